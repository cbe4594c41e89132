// Stands in for com.igaworks.IgawReceiver (IGAWorks install tracking): no analytics service here, so it records nothing.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IgawReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
