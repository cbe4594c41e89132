/*
 * Runs on the IntentService worker thread, one intent at a time. It fetches the Firebase token and
 * leaves it in GameMain's static fields for sending. It stores success or failure under
 * SENT_TOKEN_TO_SERVER, then broadcasts REGISTRATION_COMPLETE locally whatever the outcome.
 */
package com.cyrenor.jp.sd3.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landetix.sd3.GameMain;

/**
 * Gets the push token for GameMain, which sends it to the game server (TimeCheck), records in the
 * default preferences whether that worked, and tells MainActivity through REGISTRATION_COMPLETE.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        // The IntentService constructor uses this name for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Any value returned without an exception, null included, counts as success below.
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.i(TAG, "Push token: " + token);
            GameMain.GCM_RegID = token;
            // Marks the stored token as pending, so GameMain knows to send it.
            GameMain.NeedSendPushID = true;
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to get the push token", e);
            // On any failure the flag is written false, so an earlier success is overwritten.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Sent after either branch and carrying no result, so the receiver has to read
        // SENT_TOKEN_TO_SERVER to learn the outcome.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
}
