/*
 * Install broadcast receiver that sets the Presto instance from the context, then passes the same
 * context and intent to a new IgawReceiver.
 */
package com.cyrenor.jp.sd3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bishopsoft.Presto.SDK.Presto;
import com.igaworks.IgawReceiver;

public class MultipleInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Presto.setInstance(context);

        IgawReceiver receiver = new IgawReceiver();
        receiver.onReceive(context, intent);
    }
}
