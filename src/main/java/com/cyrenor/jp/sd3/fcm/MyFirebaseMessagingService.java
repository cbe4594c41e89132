/*
 * Receives Firebase Cloud Messaging messages, takes the JSON string under the data key "msg" and
 * dispatches it on its integer "type". Depending on the type, AnalyzeMessage posts a system
 * notification, stores a NONE_CHECK flag in "servermode.pref", broadcasts REGISTRATION_COMPLETE
 * locally, and then hands the type, the message and a Japanese home text to Background.InGamePush.
 * sendNotification asks isPushOK first, so a flag stored in the "SaveGame" file can suppress
 * system notifications but not the in-game push.
 */
package com.cyrenor.jp.sd3.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.landetix.sd3.Background;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Utils;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrenor.jp.sd3.MainActivity;
import com.cyrenor.jp.sd3.gcm.QuickstartPreferences;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * When true, data messages are deferred to a MyJobService job and str stays empty; the initial
     * value false handles them inline.
     */
    boolean Job_Dispatcher = false;

	LocalBroadcastManager mBroadcaster;

	@Override

	public void onCreate() {

		super.onCreate();

		mBroadcaster = LocalBroadcastManager.getInstance(this);

	}
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Stays empty unless an inline data payload supplies "msg"; AnalyzeMessage then fails to
        // parse "" as JSON and only prints the exception.
        String str = "";
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            if(Job_Dispatcher){
                scheduleJob();
            }else{
                handleNow();

                //これでBackgroundクラスに渡す処理をしている。
             	str = (String)remoteMessage.getData().get("msg");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        AnalyzeMessage(str);
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // The job names only MyJobService and a tag, with no constraints or trigger set here.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**


     * @param messageBody FCM message body received.

     */
	private void sendNotification(String messageBody) {

		// An empty body posts nothing, and isPushOK re-reads the save file on each call.
		if (isPushOK() && !messageBody.isEmpty()) {

			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("msg", messageBody);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each
			// notification overwrites its "msg" extra and tapping any of them opens MainActivity
			// with the latest text.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Looked up by resource name and used both for the builder and for the channel created
			// below on Android O and later.
			String channelId = getString(BaseActivity.getResourceID("string.default_notification_channel_id"));
			RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder =
					new NotificationCompat.Builder(this, channelId)
							.setSmallIcon(BaseActivity.getResourceID("drawable.icon_large"))
							.setContentTitle(BaseActivity.getActivity()
									.getString(BaseActivity.getResourceID("string.app_name")))
							.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
							.setContentText(messageBody)
							.setAutoCancel(true)
							.setVibrate(new long[]{0, 500});


			//---vibrate the device---
			long[] pattern = new long[] {
					1000,
					1000
			};
			// Replaces the {0, 500} pattern given above: wait 1000 ms, then vibrate 1000 ms.
			notificationBuilder.setVibrate(pattern);

			notificationBuilder.setContentIntent(pendingIntent);

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// Since android Oreo notification channel is needed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel whose id already exists does not add a second one, so
				// repeating this per notification keeps a single channel.
				NotificationChannel channel = new NotificationChannel(channelId,
						"Channel human readable title",
						NotificationManager.IMPORTANCE_DEFAULT);
				notificationManager.createNotificationChannel(channel);
			}

			// The fixed id 0 makes each notification replace the previous one.
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
		}
	}

	/**
	 * Reads the whole "SaveGame" file and takes the int Utils.getInt decodes at offset 8; only 1
	 * disables notifications, and any exception, such as a missing file, leaves the default true.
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
			// Only reached with an open stream when an exception interrupted the read; the normal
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
     * Needs JSON with an int "type" and a string "message"; a missing key or non-JSON input is
     * only printed by the outer catch, skipping notification and InGamePush.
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
					// Type 0 is the only type that returns before Background.InGamePush.
					return;
				case 5:
					// Types other than 5 and the matching 50 codes leave home_str empty.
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
                    // commit writes synchronously, so NONE_CHECK is stored (true here, false for
                    // type 40) before the notification and broadcast go out.
                    editor.commit();
					sendNotification(message);
                    Intent intent = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
                    intent.putExtra("DATA", type);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					break;
				case 40:  //Start push     + InGamePush
                    pref = getSharedPreferences("servermode.pref",
                            MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putBoolean("NONE_CHECK", false);
                    editor.commit();
					sendNotification(message);
					intent = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
                    intent.putExtra("DATA", type);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					break;
				case 50:
					try {
						// The message must be a decimal integer; only 30, 36 and 47 pick a text,
						// and other numbers or a parse failure leave home_str empty while
						// InGamePush still runs.
						int kingType = Integer.parseInt (message);
						switch (kingType) {
							case 30:
								home_str = "友達から「孫権」が届きました";
								break;
							case 36:
								home_str = "友達から「曹操」が届きました";
								break;
							case 47:
								home_str = "友達から「袁紹」が届きました";
								break;
						}
					}catch (Exception e) {
						System.err.println( e );
					}
					break;
			}
			Background.InGamePush(type, message, this, home_str);
		} catch (Exception e) {
			System.err.println( e );
		}
	}

}
