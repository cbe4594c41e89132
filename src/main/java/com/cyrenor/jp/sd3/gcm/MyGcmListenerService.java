/*
 * Receives Google Cloud Messaging messages and dispatches the JSON string in the bundle key "msg"
 * on its integer "type". AnalyzeMessage posts notifications, stores a NONE_CHECK flag in
 * "servermode.pref", broadcasts "registrationComplete" locally and finally calls
 * Background.InGamePush. On Android O and later, onCreate registers the JP_SD3_CHANNEL channel
 * that sendNotification posts to, so it must run before any notification. isPushOK reads a flag
 * from the "SaveGame" file, and a stored 1 suppresses system notifications only.
 */
package com.cyrenor.jp.sd3.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.landetix.sd3.Background;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Utils;
import com.google.android.gms.gcm.GcmListenerService;
import com.cyrenor.jp.sd3.MainActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    LocalBroadcastManager mBroadcaster;
    /**
     * Assigned only on Android O and later; stays null on earlier versions.
     */
    NotificationChannel notificationChannel;
    
	@Override
    public void onCreate() {
        super.onCreate();
        mBroadcaster = LocalBroadcastManager.getInstance(this);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

            // NotificationChannelを生成
            notificationChannel = new NotificationChannel(QuickstartPreferences.NOTIFICATIONCHANNEL_ID, QuickstartPreferences.NOTIFICATIONCHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // These settings belong to the channel; once it exists, Android keeps the user's
            // settings and ignores later changes. The vibration pattern is off 100 ms, on 200 ms,
            // off 100 ms, on 200 ms.
            notificationChannel.setDescription("channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            manager.createNotificationChannel(notificationChannel);

        }

    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // "message" is read only for logging; the handled payload comes from "msg".
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        if (from != null && from.startsWith("/topics/")) {
            // message received from some topic.
        }

        String alert = data.getString("msg");

        // A null or non-JSON alert makes the JSONObject constructor throw inside AnalyzeMessage,
        // where it is caught and printed, so nothing is shown.
        AnalyzeMessage(alert);

    }

	/**
	 * Expects {"type": int, "message": string}; a missing key throws, skipping both the
	 * notification and Background.InGamePush.
	 */
	private void AnalyzeMessage ( String msg) {
		try {
			// {type":[TYPE],"message":[MESSAGE]}
			// {type:5, message: "MESSAGE}

			SharedPreferences pref = null;
			SharedPreferences.Editor editor = null;
			JSONObject json = new JSONObject (msg);
			int type = json.getInt("type");
			String message = json.getString("message");
            String home_str = "";
			

			switch (type) {
				case 0: // Local Push
					sendNotification(message);
					// Returning here makes type 0 the only type that never reaches
					// Background.InGamePush.
					return;
				case 5:
                    // Fixed Japanese text with a %s$01 placeholder, passed as home_str; types
                    // other than 5 and the matching 50 codes leave it empty.
                    home_str = "%s$01様から攻撃を受けました";
					break;
				case 10:
					sendNotification(message);
					break;
				case 30:
                    pref = getSharedPreferences("servermode.pref",
                            MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putBoolean("NONE_CHECK", true);
                    // commit writes synchronously, so the flag (true for 30, false for 40) is
                    // stored before the notification and broadcast.
                    editor.commit();

					sendNotification(message);
					Intent intent = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
                    // DATA is a literal 30 here and 40 in the next case, matching the type that
                    // reached each branch.
                    intent.putExtra("DATA", 30);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					break;


				case 40:
					
					pref = getSharedPreferences("servermode.pref",
			          	    MODE_PRIVATE);
			        editor = pref.edit();
			        editor.putBoolean("NONE_CHECK", false);
			        editor.commit();

					sendNotification(message);
					// This literal equals QuickstartPreferences.REGISTRATION_COMPLETE, so the same
					// receivers get both the 30 and the 40 broadcast.
					intent = new Intent("registrationComplete");
                    intent.putExtra("DATA", 40);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					
					
					break;
				case 50:
					try {
						// Type 50 needs a decimal integer message; only 30, 36 and 47 select a
						// text, while other numbers or a NumberFormatException leave home_str
						// empty and still reach InGamePush.
						int kingType = Integer.parseInt (message);
						switch (kingType) {
							case (30) :
                                home_str = "友達から「孫権」が届きました";
								break;
							case (36) :
                                home_str = "友達から「曹操」が届きました";
								break;
							case (47) :
                                home_str = "友達から「袁紹」が届きました";
								break;
						}
					}catch (Exception e) {
						System.err.println( e );
					}
					break;
			}
			Background.InGamePush(type, message, this, home_str);
		}catch (Exception e) {
			System.err.println( e );
		}
	}


    /**
     * True for a null or empty code, false otherwise: "" gives true, "a" gives false.
     */
    private boolean isNotNewPush( String udidCode) {
        if (udidCode == null || udidCode.length() <= 0)
            return true;
        else
            return false;

    }



    /**
     * Reads the whole "SaveGame" file and takes the int Utils.getInt decodes at offset 8; only 1
     * returns false, and any exception keeps the default true.
     */
    private boolean isPushOK() {
        FileInputStream in = null;
        int pushFlag = 0;
        try {
            in = openFileInput ("SaveGame");
            byte[] loaddat = new byte[in.available()];
            BufferedInputStream bis = new BufferedInputStream(in);
            bis.read(loaddat);
            bis.close();
            in.close();
            in = null;
            pushFlag = Utils.getInt(loaddat, 8);
            if (pushFlag == 1) {
                return false;
            }
        } catch (Exception e) {
            System.err.println("Option save file not exist.");
        } finally {
            // Only closes a stream left open when an exception interrupted the read; the normal
            // path already closed it and set in to null.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return true;

    }


    /**
     * Posts only when isPushOK allows it and msg is non-empty, building the same content on both
     * branches.
     */
    public void sendNotification(String msg) {

        if (isPushOK() && !msg.isEmpty()) {

            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msg", msg);
            // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent, so the latest msg
            // extra wins for every posted notification.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder;

            // Only Android O and later pass the channel id, which must match the channel onCreate
            // registered or the notification is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification Channel
                mBuilder =
                        new NotificationCompat.Builder(this, QuickstartPreferences.NOTIFICATIONCHANNEL_ID)
                                .setSmallIcon(BaseActivity.getResourceID("drawable.icon_large"))
                                .setContentTitle(BaseActivity.getActivity()
                                        .getString(BaseActivity.getResourceID("string.app_name")))
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                                .setContentText(msg)
                                .setAutoCancel(true)
                                .setVibrate(new long[]{0, 500});


                //---vibrate the device---
                long[] pattern = new long[] {
                        1000,
                        1000
                };
                // Replaces the {0, 500} pattern above: wait 1000 ms, then vibrate 1000 ms.
                mBuilder.setVibrate(pattern);

                mBuilder.setContentIntent(contentIntent);
                // The fixed id 1 makes each notification replace the previous one.
                mNotificationManager.notify(1, mBuilder.build());

            }else{
                // Below Android O the one-argument builder is used, and the notification has no
                // channel.
                mBuilder =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(BaseActivity.getResourceID("drawable.icon_large"))
                                .setContentTitle(BaseActivity.getActivity()
                                        .getString(BaseActivity.getResourceID("string.app_name")))
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                                .setContentText(msg)
                                .setAutoCancel(true)
                                .setVibrate(new long[]{0, 500});


                //---vibrate the device---
                long[] pattern = new long[] {
                        1000,
                        1000
                };
                mBuilder.setVibrate(pattern);

                mBuilder.setContentIntent(contentIntent);
                mNotificationManager.notify(1, mBuilder.build());

            }
        }

    }
}
