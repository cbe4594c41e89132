// Stands in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging): a Service that is handed messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** A message arrives as the start of the service with the action MESSAGING_EVENT and the message's data as extras. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()))
			onMessageReceived(new RemoteMessage(intent.getExtras()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}
}
