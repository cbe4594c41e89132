// Stands in for com.google.firebase.iid.FirebaseInstanceId (Firebase): a push token made once per install,
// kept in the app's preferences ("com.google.android.gms.appid"), so that it is the same at each start.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public String getToken() {
		SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
		if (!prefs.contains("token"))
			prefs.edit().putString("token", UUID.randomUUID().toString()).apply();
		return prefs.getString("token", null);
	}
}
