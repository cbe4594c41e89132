// Stands in for com.igaworks.IgawReceiver (IGAWorks install tracking): no analytics service here; it keeps
// the install referrer in the app's preferences ("igaworks", key "referrer"), as the SDK keeps it to report.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IgawReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra("referrer");
		System.out.println("igaworks: install referrer " + referrer);
		context.getSharedPreferences("igaworks", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
	}
}
