/*
 * Entry activity for the JP build that prepares the game, then starts its services. onCreate
 * indexes the generated R classes by "type.name", creates the notification channel, reads the push
 * token, builds GameMain_JP, registers two local broadcast receivers, starts the registration
 * service when Play services are available and binds the billing service, whose binder is written
 * into gMain.inApp.mService. Lifecycle, result, intent and key callbacks forward to gMain.Platform
 * when VER_CONFIG.PLATFORM_LOGIN is on. Rewarded ads go through showAD and PlayAD, which share
 * AD_Type so the ad-hidden callback knows which server request to send.
 */
package com.cyrenor.jp.sd3;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.bishopsoft.Presto.SDK.Presto;
import com.landetix.jp.sd3.GameMain_JP;
import com.landetix.jp.sd3.VER_CONFIG_JP;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;
import com.landetix.string.Price;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cyrenor.jp.sd3.gcm.RegistrationIntentService;

import ddd.engine.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    VER_CONFIG_JP mConfig;
    /**
     * True while both local receivers are registered. registerReceiver checks it, so the calls
     * from onCreate and onResume register only once, and onPause clears it after unregistering.
     */
    private boolean isReceiverRegistered;
    /**
     * Request code handed to the Play services error dialog when the failure is one the user can
     * resolve.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Billing connection whose callbacks write into gMain.inApp.mService, so gMain must exist
     * before the bind in onCreate.
     */
    ServiceConnection mServiceConn = null;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private BroadcastReceiver mGCMBroadcastReceiver;

    /**
     * Suffixes of the nested R classes scanned in onCreate. Each becomes the key prefix in
     * ResourceID, and a suffix with no matching class is skipped.
     */
    String Rtype[] = {"anim", "attr", "color", "dimen", "drawable", "array", "id", "layout", "menu", "raw", "string", "style"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies the build flags into inherited fields first, because the token code and the
        // receivers below read BuildConfig_DEBUG.
        BuildConfig_DEBUG = BuildConfig.DEBUG;
        BuildConfig_VERSION_CODE = BuildConfig.VERSION_CODE;
        mConfig = new VER_CONFIG_JP();
        THIS_COUNTRY = COUNTRY.JP;

        // The string, billing and price tables are loaded before GameMain_JP is built further
        // down.
        Messages.load(this);
        Billing.load(this);
        Price.load(this);

        // The content view is set on every creation, the screen metrics only on the first in the
        // process. Later instances reuse the static metrics, so gMain gets the same width and height.
        setContentView(R.layout.main);
        if (MainActivity.displayMetrics == null) {
            MainActivity.displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(MainActivity.displayMetrics);
        }

        // Index every int field of the generated R classes by "type.name"
        myPackage = this.getApplicationContext().getPackageName();
        for (String typestr : Rtype) {
            Class clazz = null;
            try {
                // For "string" this loads the app's R$string class, and a field app_name would be
                // stored under the key "string.app_name" with its int id.
                clazz = Class.forName(myPackage + ".R$" + typestr);
            } catch (ClassNotFoundException e) {
                continue;
            }

            Field fields[] = clazz.getFields();
            for (int k = 0; k < fields.length; k++) {

                try {
                    Class type = fields[k].getType();

                    if (type != null) {
                        String typeName = type.getName();
                        // Only plain int fields are indexed. An int[] field has the type name "[I"
                        // and is left out.
                        if (typeName.equals("int")) {
                            ResourceID.put(typestr + "." + fields[k].getName(), fields[k].getInt(null));
                        }
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped, and the rest of the class
                    // is still indexed.
                    e.printStackTrace();
                }
            }
        }

        // Channels exist only from API 26, so older devices skip this. The id and name are looked
        // up through the index just built, so this block must stay after the reflection loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(BaseActivity.getResourceID("string.default_notification_channel_id"));
            String channelName = getString(BaseActivity.getResourceID("string.default_notification_channel_name"));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // The token can be null before Firebase has produced one. In that case NeedSendPushID is
        // left unchanged and nothing is logged.
        GameMain.GCM_RegID = FirebaseInstanceId.getInstance().getToken();
        if (GameMain.GCM_RegID != null) {
            GameMain.NeedSendPushID = true;
            Log.d("FCM_TOKEN", "FCM_RegID: " + GameMain.GCM_RegID);

            if (BuildConfig_DEBUG) {
                Toast.makeText(this, "token : " + GameMain.GCM_RegID, Toast.LENGTH_LONG).show();
            }
        }

        // Built from the cached screen size. It must exist before the billing callbacks and the
        // lifecycle hooks below dereference gMain.
        gMain = new GameMain_JP(this, this, this, MainActivity.displayMetrics.widthPixels, MainActivity.displayMetrics.heightPixels);

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The stored flag only decides which debug toast appears. With DEBUG false,
                // neither is shown.
                Presto.setInstance(context);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    if (BuildConfig_DEBUG) {
                        Toast.makeText(com.cyrenor.jp.sd3.MainActivity.this, "token : " + GameMain.GCM_RegID, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (BuildConfig_DEBUG) {
                        Toast.makeText(com.cyrenor.jp.sd3.MainActivity.this, "token_error", Toast.LENGTH_SHORT).show();
                    }
                }

                // The DATA extra picks a dialog: 30 shows the TRUE message and 40 the FALSE
                // message. A missing extra gives -1, which shows nothing. The dialog is posted to
                // the UI thread and cannot be cancelled, only dismissed with OK.
                switch (intent.getIntExtra("DATA", -1)) {
                    case 30:
                        com.cyrenor.jp.sd3.MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog
                                        .Builder(GameMain.mContext)
                                        .setMessage("NONE CHECK MODE = TRUE")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        });
                        break;
                    case 40:
                        com.cyrenor.jp.sd3.MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog
                                        .Builder(GameMain.mContext)
                                        .setMessage("NONE CHECK MODE = FALSE")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        });
                        break;
                }

            }
        };
        mGCMBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Presto.setInstance(context);

                // The bundle string is used only for the debug toast.
                String message = intent.getStringExtra("bundle");

                if (BuildConfig_DEBUG) {
                    Toast.makeText(com.cyrenor.jp.sd3.MainActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Registers both receivers now. The call in onResume is then a no-op until onPause
        // unregisters them.
        registerReceiver();
        // The registration service starts only when Play services report SUCCESS. Otherwise
        // checkPlayServices has already shown a dialog or finished the activity.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Reset to null when the billing service drops, the same state as when binding
                // never happened.
                gMain.inApp.mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                gMain.inApp.mService = IInAppBillingService.Stub.asInterface(service);
            }
        };
        if (mServiceConn != null) {
            // Binding is skipped when no single Play Store billing service is found, which leaves
            // gMain.inApp.mService null.
            Intent betterIntent = getExplicitIapIntent();
            if (betterIntent != null) {
                bindService(betterIntent, mServiceConn, Context.BIND_AUTO_CREATE);
            }
        }

        // The base onCreate runs only after gMain, the receivers and the billing binding are set
        // up.
        super.onCreate(savedInstanceState);

        // Starts a preload at once with no listener, so a later showAD finds an ad ready if that
        // preload has finished.
        AppLovinSdk.initializeSdk(this);
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload(null);

    }

    private AppLovinIncentivizedInterstitial myIncent;
    /**
     * Ad kind from the latest showAD call, read in adHidden to choose the server request. A second
     * showAD before the ad closes overwrites it.
     */
    private int AD_Type;

    @Override
    public void showAD(final int type) {

        AD_Type = type;

        // A preloaded ad plays directly. Otherwise a new preload plays the ad on arrival, or
        // queues two toasts if loading fails.
        if (myIncent.isAdReadyToDisplay()) {
            PlayAD();
        } else {
            myIncent.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {

                    PlayAD();
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    Menu.InsertToast(Messages.getString("GameAdd.3"), 0);
                    Menu.InsertToast(Messages.getString("GameAdd.4"), 0);
                }
            });
        }
    }

    public void PlayAD() {

        // The reward listener callbacks are empty. The server request is sent from adHidden in the
        // display listener instead.
        myIncent.show(
                MainActivity.this,
                new AppLovinAdRewardListener() {

                    @Override
                    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                    }

                    @Override
                    public void userOverQuota(AppLovinAd ad,
                                              Map<String, String> response) {

                    }

                    @Override
                    public void userRewardRejected(AppLovinAd ad,
                                                   Map<String, String> response) {

                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd ad,
                                                        int responseCode) {

                    }

                    @Override
                    public void userDeclinedToViewAd(AppLovinAd ad) {

                    }
                }, null, new AppLovinAdDisplayListener() {

                    @Override
                    public void adDisplayed(AppLovinAd arg0) {
                        // Background music stops while the ad is on screen and restarts in
                        // adHidden.
                        Sound.StopBackSnd();
                    }

                    @Override
                    public void adHidden(AppLovinAd arg0) {

                        Sound.PlayBackSnd();
                        // Types 0, 1 and 2 each send a different request, plus a retention event
                        // when ADBRIX is on. Any other type only resumes the sound.
                        switch (AD_Type) {
                            case 0:
                                MainNetwork.SEND_BuyItem(11, -1, 0, 2);
                                if(VER_CONFIG.ADBRIX) gMain.Platform.Adbrix.retention("VIEW_AD", "SPEED_UP");
                                break;
                            case 1:
                                MainNetwork.SEND_FreeCoupon();
                                if(VER_CONFIG.ADBRIX) gMain.Platform.Adbrix.retention("VIEW_AD", "FREE_GENERAL");
                                break;
                            case 2:
                                MainNetwork.SEND_FreeItemCoupon();
                                if(VER_CONFIG.ADBRIX) gMain.Platform.Adbrix.retention("VIEW_AD", "FREE_ITEM");
                                break;
                        }

                    }
                }, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle hook calls the base method first, then forwards to gMain.Platform only
        // when PLATFORM_LOGIN is on.
        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onPause();

        // Both receivers are removed and the flag is cleared, so the registerReceiver call in
        // onResume adds them again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGCMBroadcastReceiver);
        isReceiverRegistered = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onResume();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onDestroy();

        // Ends the whole process after the platform hook, so every static, including the cached
        // display metrics, starts fresh at the next launch.
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform receives every activity result after the base class does.
        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && data != null) {
            data.getStringExtra("we_chat_auth_code");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(VER_CONFIG.PLATFORM_LOGIN) gMain.Platform.onNewIntent(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;

        // Only a back press is consumed, and only while USE_CHANNEL is on and the game reports an
        // exit popup; it calls exitSdk. Every other key, and every other back press, goes to the
        // base class.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                {
                    if(VER_CONFIG.USE_CHANNEL && gMain.isExitPopup())
                    {
                        gMain.Platform.exitSdk();
                        res = true;
                    }
                    break;
                }
            }
        }
        if( res == false)
            res = super.onKeyDown(keyCode,event);

        return res;
    }
    public void registerInBackground() {
    }

    private void storeRegistrationId(String regid) {

        // Saves the id together with the current VERSION_CODE through PreferenceUtil, both under
        // the application context.
        int appVersion = BuildConfig.VERSION_CODE;

        PreferenceUtil.instance(this.getApplicationContext()).putRedId(regid);
        PreferenceUtil.instance(this.getApplicationContext()).putAppVersion(appVersion);

    }

    private void registerReceiver() {

        // The flag stops the same receivers from being registered twice. They listen for the
        // registrationComplete and gcmDebugMessages actions.
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mGCMBroadcastReceiver, new IntentFilter("gcmDebugMessages"));
            isReceiverRegistered = true;
        }
    }

    private boolean checkPlayServices() {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Returns true only on SUCCESS. A user-resolvable error shows the Play services dialog,
        // and any other error logs and finishes the activity; both failure paths return false.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.i("MainActivity", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private Intent getExplicitIapIntent() {
        PackageManager pm = this.getPackageManager();
        // The implicit billing bind action, limited to the Play Store package, is resolved into an
        // explicit component below.
        Intent implicitIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        implicitIntent.setPackage("com.android.vending");
        Intent explicitIntent = null;
        try {
            List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
            // An explicit intent is built only when exactly one service matches. Zero or several
            // matches, or an exception from the query, return null.
            if (resolveInfo != null && resolveInfo.size() == 1) {
                ResolveInfo service = resolveInfo.get(0);
                String packageName = service.serviceInfo.packageName;
                String className = service.serviceInfo.name;
                ComponentName component = new ComponentName(packageName, className);
                explicitIntent = new Intent();
                explicitIntent.setComponent(component);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return explicitIntent;
    }

}
