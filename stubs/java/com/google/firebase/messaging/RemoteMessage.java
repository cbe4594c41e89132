// Stands in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging): a message read from its Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** As delivered: "from" is the sender, "gcm.notification.body" the notification text, other "gcm."/"google." keys are metadata, the rest is data. */
public class RemoteMessage {
	private final Bundle bundle;

	public RemoteMessage(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getFrom() {
		return bundle.getString("from");
	}

	public Map<String, String> getData() {
		Map<String, String> data = new HashMap<String, String>();
		for (String key : bundle.keySet()) {
			String value = bundle.getString(key);
			if (value != null && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) data.put(key, value);
		}
		return data;
	}

	public Notification getNotification() {
		return bundle.containsKey("gcm.notification.body") ? new Notification(bundle.getString("gcm.notification.body")) : null;
	}

	public static class Notification {
		private final String body;

		Notification(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}
	}
}
