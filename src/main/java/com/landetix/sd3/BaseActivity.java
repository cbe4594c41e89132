/*
 * Base activity that hosts the game: onCreate sets up the SDK, landscape orientation, the layout
 * and a static GameMain renderer, then checks for listed running apps and for root and, for KR,
 * binds the billing service. A failed check shows a dialog and ends the game three seconds later
 * from a background thread. Pause and resume are forwarded to GameMain and the GL view, and the
 * back key opens a quit prompt. The static activity field, set during onCreate, backs getActivity,
 * getUUID, R, Resources and the hack-app check.
 */
package com.landetix.sd3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bishopsoft.Presto.SDK.Presto;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;
import com.jaredrummler.android.processes.ProcessManager;

import ddd.engine.PreferenceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends Activity {
	public static final int ANDROID_BUILD_GINGERBREAD = 9;
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
    private GLSurfaceView mGLView = null;
    /**
     * Static so the first window's metrics are measured once and reused by later creations.
     */
    protected static DisplayMetrics displayMetrics = null;
    Background gBack = null;
    boolean StartOn = false;
	protected ServiceConnection mServiceConn = null;
	private boolean mServiceBound = false;
	
	Context context;
	static Activity activity;
	static boolean useRootingCheck = false;
	public Context activityContext;
	public String myPackage;
	public static boolean BuildConfig_DEBUG;
	public static int BuildConfig_VERSION_CODE;

	/**
	 * Each candidate path is the external storage root followed by a system path;
	 * checkRootingFiles reports root if any of them is an existing regular file.
	 */
	public static String[] RootFilesPath = new String[]{
		Background.ROOT_PATH + Background.ROOTING_PATH_1,
		Background.ROOT_PATH + Background.ROOTING_PATH_2,
		Background.ROOT_PATH + Background.ROOTING_PATH_3,
		Background.ROOT_PATH + Background.ROOTING_PATH_4,
	};
	
	protected static HashMap<String, Integer> ResourceID = new HashMap<String, Integer>();
	/**
	 * Looks up the id stored under keys such as "layout.main" or "id.surfaceframe"; a key with no
	 * entry throws NullPointerException on unboxing.
	 */
	public static int getResourceID(String str)
	{
		return ResourceID.get(str);
	}
	
	public static boolean BuildConfig_RESALL = false;
	public static GameMain gMain = null;
	public static Activity getActivity(){
		return activity;
	}
	public static String getUUID(){
		return Utils.getUUID(activity);
	}
	List<ActivityManager.RunningAppProcessInfo> app_list;

	public void openStorePage()
	{
		if(VER_CONFIG.LINK_STORE)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=" + myPackage));
			startActivity(i);
		}
	}

	public enum COUNTRY
	{  
		KR(0),
		CN(1),
		JP(2);
		
		private int m_index;
		public int INDEX(){return m_index;}
		
		COUNTRY(int i) 
		{  
			m_index = i;  
	    }
	}
	/**
	 * Defaults to CN, so the KR-only branches in onCreate and onActivityResult run only when this
	 * is changed.
	 */
	public static COUNTRY THIS_COUNTRY = COUNTRY.CN;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		activityContext = this;
        Presto.getInstance().Presto_Init(this);
		super.onCreate(savedInstanceState);
		System.err.println("onCreate");
		try{
			// Forces android.os.AsyncTask to load and initialize on this thread; the Class
			// reference is not kept.
			Class<?> asyncTask = Class.forName("android.os.AsyncTask");
		}
		catch(ClassNotFoundException e){
			e.printStackTrace();
			
		}  

		// Reads the "NONE_CHECK" flag from the "servermode.pref" preferences; when true a
		// non-cancelable notice is shown until OK is pressed.
		boolean none_check = getSharedPreferences("servermode.pref", 0).getBoolean("NONE_CHECK", false);
		if(none_check){
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					new android.app.AlertDialog.Builder(GameMain.mContext)
						.setMessage("NONE CHECK MODE = TRUE")
						.setPositiveButton(
								"OK",
								new android.content.DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											android.content.DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setCancelable(false)
						.show();
				}}
			);
		}
		
		// 9 is the Gingerbread API level and 6 is the sensor-landscape orientation value, defined
		// locally as constants.
		if(Build.VERSION.SDK_INT>=ANDROID_BUILD_GINGERBREAD)//2.3 이상일경우(gingerbread)
			setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		// gMain is static and survives recreation of the activity. Its size is taken from the
		// first window's metrics. The layout is set on every creation unless a subclass already set
		// it (MainActivity does, before its gMain looks up the edit boxes in it).
		if(findViewById(BaseActivity.getResourceID("id.surfaceframe")) == null)
			setContentView(BaseActivity.getResourceID("layout.main"));
		if(displayMetrics == null)
		{
        	displayMetrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
	       
		if(gMain == null){	
			gMain = new GameMain(this, this, this, displayMetrics.widthPixels, displayMetrics.heightPixels);
		}
		
		
		gBack = new Background();
		mGLView = new GLSurfaceView(this);	
		mGLView.setRenderer(gMain);
		
		
		FrameLayout frame = (FrameLayout)findViewById(BaseActivity.getResourceID("id.surfaceframe"));
		frame.addView(gMain);
		
		context = getApplicationContext();
		// activity must be set before isActivateHackApp below, which reads the system service
		// through it.
		activity = this;
		
		if(VER_CONFIG.ADBRIX){
		}
		setVisible(true);

		// Either failed check shows its dialog and then ends the game after a three-second delay;
		// the rest of onCreate still runs meanwhile.
		if(isActivateHackApp()){ 
			ShowDialogBeforeExit("Memory Hack Application Detected", getResources().getString(BaseActivity.getResourceID("string.util_context")));
		}
		
		if(checkRootingDevice()){
			ShowDialogBeforeExit("앱 종료 안내","" + getResources().getString(BaseActivity.getResourceID("string.ERROR_SU_EXEC")));
		}

		// The billing service is bound only when a subclass supplied mServiceConn, the country is
		// KR and exactly one matching service was found; mServiceBound lets onDestroy unbind only
		// what was bound.
		if(mServiceConn != null && THIS_COUNTRY == COUNTRY.KR)
		{
			Intent iapIntent = getExplicitIapIntent2();
			if(iapIntent != null)
			{
				bindService(iapIntent, mServiceConn, Context.BIND_AUTO_CREATE);
				mServiceBound = true;
			}
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		
	}
	/**
	 * Tasks go to the GL view's render thread once onCreate has created it; before that they run
	 * on the UI thread.
	 */
	public void runOnGLThread(Runnable task) 
	{
		if (mGLView != null) 
		{
			Log.d("BaseActivity", "runOnGLThread");
			mGLView.queueEvent(task);
		} 
		else 
			runOnUiThread(task);
	}
	public static Resources R(){
		return activity.getResources();
	}

	/**
	 * Returns an explicit intent for the billing service only when exactly one service resolves
	 * for the action in that package; zero or several give null.
	 */
	private Intent getExplicitIapIntent() {
		/*
		 * IMPORTANT: Google Play's In-App Billing API::
		 * Google Play requires that explicitly specify the "package name"
		 * for the InAppBillingService by using Intent#setPackage().
		 */
		PackageManager pm = getPackageManager();
		Intent implicitIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		implicitIntent.setPackage("com.android.vending");
		List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
		// Check if we found the InAppBillingService
		Intent iapIntent = null;
		if (resolveInfos != null && resolveInfos.size() == 1) {
			ResolveInfo serviceInfo = resolveInfos.get(0);
			String packageName = serviceInfo.serviceInfo.packageName;
			String className = serviceInfo.serviceInfo.name;
			ComponentName component = new ComponentName(packageName, className);
			iapIntent = new Intent();
			iapIntent.setComponent(component);
		}
		return iapIntent;
	}
	
	/**
	 * Same lookup as getExplicitIapIntent, but the action string is decoded from Base64 and any
	 * exception gives null instead of propagating.
	 */
	private Intent getExplicitIapIntent2() {
		/*
		 * IMPORTANT: Google Play's In-App Billing API::
		 * Google Play requires that explicitly specify the "package name"
		 * for the InAppBillingService by using Intent#setPackage().
		 */
		PackageManager pm = getPackageManager();
		
		Intent intent = null;
		
		try
		{
			String BILLING_BIND = new String(Base64.decode("Y29tLmFuZHJvaWQudmVuZGluZy5iaWxsaW5nLkluQXBwQmlsbGluZ1NlcnZpY2UuQklORA==", Base64.DEFAULT));		
			
			Intent implicitIntent = new Intent(BILLING_BIND);
			implicitIntent.setPackage("com.android.vending");
			List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
			if (resolveInfos != null && resolveInfos.size() == 1) {
				ResolveInfo serviceInfo = resolveInfos.get(0);
				String packageName = serviceInfo.serviceInfo.packageName;
				String className = serviceInfo.serviceInfo.name;
				ComponentName component = new ComponentName(packageName, className);
				intent = new Intent();
				intent.setComponent(component);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			intent = null;
		}
		
		return intent;
	}
	
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * GameMain is paused before the GL view, and onResume resumes them in the same order.
	 */
	protected void onPause() {
		super.onPause();
		System.err.println("onPause");
		if(gMain != null)
			gMain.SetPause();
		if(mGLView != null)
			mGLView.onPause();
		
		if(VER_CONFIG.ADBRIX)
			GameMain.Platform.Adbrix.endSession();
		
	}

	
	protected void onResume() {
		super.onResume();
		System.err.println("onResume");
		if(gMain != null)
			gMain.SetResume();
		if(mGLView != null)
			mGLView.onResume();		
		
		if(VER_CONFIG.ADBRIX)
			GameMain.Platform.Adbrix.startSession();
	}
	
	protected void onStart() {
		super.onStart();
	}
	
	protected void onStop() {
		super.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Stops the SDK scan started through Presto_Init in onCreate, then unbinds the billing
		// service only if onCreate bound it.
		Presto.getInstance().StopScan();

		if(mServiceConn != null && mServiceBound) unbindService(mServiceConn);
	}

	
	/**
	 * The back key is always consumed, even when SetGameOutPopup shows nothing; other keys go to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				SetGameOutPopup();
				ret = true;
				break;
			}
		}

		if (ret == false)
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}

	public void showAD(int value){

	}

	private void SetGameOutPopup() {
		// The quit prompt appears only when gMain allows it; its positive button ends the game and
		// its negative button just closes the dialog.
		if(gMain.isExitPopup()) {
			if(VER_CONFIG.ADBRIX) gMain.Platform.Adbrix.protectSessionTracking();

			new AlertDialog.Builder(this)
				.setMessage(Messages.getString("QuitMessages.0"))
				.setPositiveButton(Messages.getString("QuitMessages.1"),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(android.content.DialogInterface dialog, int which) {
								dialog.dismiss();
								GameMain.EndGame();
							}
						})
				.setNegativeButton(Messages.getString("QuitMessages.2"),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(android.content.DialogInterface dialog, int which) {

								if(VER_CONFIG.ADBRIX){
								}

								dialog.dismiss();
			
							}
						}).show();
		}
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.err.println("### onActivityResult ### " + requestCode);
		if(THIS_COUNTRY == COUNTRY.KR){
			if(!GameMain.isLogined){
			}
		}

		// Only request code 1001 is passed to the in-app purchase handler.
		if(requestCode == 1001)
			gMain.inApp.InAppResult(requestCode, resultCode, data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns "" when no id is stored or when it was stored under another app version code; for
	 * example, an id saved at version 5 is dropped once the app is at version 6.
	 */
	private String getRegistrationId() {
		
		String registrationId = PreferenceUtil.instance(
				getApplicationContext()).regId();
		if (TextUtils.isEmpty(registrationId)) {
			registrationId = "";
		} else {
			int registeredVersion = PreferenceUtil
					.instance(getApplicationContext()).appVersion();
			int currentVersion = getAppVersion();
			if (registeredVersion != currentVersion) {
				registrationId = "";
			}
		}
		return registrationId;
	}

	/**
	 * A missing own package is turned into a RuntimeException rather than a default value.
	 */
	private int getAppVersion() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Stores the id together with the current version code, which getRegistrationId compares
	 * against.
	 */
	private void storeRegistrationId(String regId) {
		int appVersion = getAppVersion();
		PreferenceUtil.instance(getApplicationContext()).putRedId(regId);
		PreferenceUtil.instance(getApplicationContext()).putAppVersion(
				appVersion);
	}
	
	
	/**
	 * Returns true as soon as any running process name equals one listed name exactly; the list is
	 * only of package names, so a renamed process is not matched.
	 */
	public boolean isActivateHackApp(){
		String[] hackAppPackageName = { //check Hack App List
	    		"com.cih.gamecih",				// CIH		
				"com.cih.game_cih",				// CIH		
	    		"cn.luomao.gamekiller",			// Game Killer
				"cn.maocai.gamekiller",			// Game Killer
				"idv.aqua.bulldog",				// BullDog
				"com.google.android.gg",
				"com.android.mms.Bulldog",
				"appzzang.andl.ver0",			// About APPzzang
				"appzzang.andl.ver1",
				"appzzang.andl.ver2",
				"appzzang.andl.ver3",
				"appzzang.andl.ver4",
				"appzzang.andl.ver5",
				"appzzang.andl.ver6",
				"appzzang.andl.ver7",
				"appzzang.andl.ver8",
				"appzzang.andl.ver9",
				"appzzang.andl.ver10",
				"appzzang.andl.ver11",
				"appzzang.andl.ver12",
				"appzzang.andl.ver13"
		};

		ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningTask = am.getRunningAppProcesses();

        for (int i = 0; i < runningTask.size(); i++) {
            for (int j = 0; j < hackAppPackageName.length; j++) {
                if (runningTask.get(i).processName.compareTo(hackAppPackageName[j]) == 0) {
                    return true;//find hack app
                }
            }
        }
        return false;//can't find hack app
    }
    
	/**
	 * The process list is fetched only when app_list is null or empty, so later calls reuse the
	 * cached list. It needs myPackage and context to be set, since the own entry is found by name
	 * and the kill calls go through context.
	 */
	public void allKillRunningApps() {
		// 1. running process가 있는지 확인한다.
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

		if (app_list != null && app_list.size() > 0) {

		}
		else {
			app_list = ProcessManager.getRunningAppProcessInfo(this);

			// Remove Current Application Process
			for ( int i=0; i<app_list.size(); i++ ) {
				if ( app_list.get(i).processName.compareTo(myPackage)==0 ) {
					app_list.remove(i);
					// Setting i to the size ends the loop after the first matching entry is
					// removed.
					i = app_list.size();
				}     			
			}
		}
		
		// Each remaining process gets both a background-kill request by name and a kill by pid.
		for ( int i=0; i<app_list.size(); i++ ) {
			ActivityManager activitymanager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			activitymanager.killBackgroundProcesses(app_list.get(i).processName);  
			android.os.Process.killProcess(app_list.get(i).pid);
		}    	
		System.gc();
        System.err.println("total : "+app_list.size());
	}
	
	/**
	 * Runs only when useRootingCheck is true and the market is the Kakao shop type;
	 * useRootingCheck starts as false, so by default this returns false.
	 */
	private static boolean checkRootingDevice(){
		boolean isRootingFlag = false;
		
		if(useRootingCheck && NET.THIS_MARKET == NET.MARKET.MARKET_TYPE_KAKAO_SHOP)
		{
			try{
		        // If starting "su" succeeds the device counts as rooted and the process is
		        // destroyed at once; if it throws, the file paths are checked instead.
		        java.lang.Process suProcess = Runtime.getRuntime().exec("su");
		        suProcess.destroy();
		        isRootingFlag =  true;
		    }catch(Exception e){isRootingFlag = false; }
			if(!isRootingFlag)
				isRootingFlag = checkRootingFiles(RootFilesPath);
		}

		return isRootingFlag;
	}
	
	private static boolean checkRootingFiles(String[] filePaths){
		boolean isRootingFlag = false;
		File file = null;
		for(String path : filePaths){
			file = new File(path);
			if (file != null && file.exists() && file.isFile()){
				isRootingFlag = true;
				break;
			}
		}
		return isRootingFlag;
	}
	
	/**
	 * The dialog has no buttons; a separate thread deletes all sounds, waits 3000 ms and then
	 * calls GameMain.EndGame, so the exit happens whatever the user does.
	 */
	public void ShowDialogBeforeExit(String title, String message) {
		AlertDialog.Builder ExtDialog = new AlertDialog.Builder(this);
		
		ExtDialog.setTitle(title);
		ExtDialog.setMessage(message);

		ExtDialog.create();
		ExtDialog.show();
		Thread dely = new Thread() {
			public void run() {
				Sound.DeleteAllSoundByEnd();
				try {
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				GameMain.EndGame();
			}
		};
		dely.start();
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus after the present list has been fetched resets the present check timer
        // to zero.
        if(hasFocus && MainNetwork.getedPresentsList) {
            GameMain.CheckPresentCountTime = 0;
        }
    }
   public static Resources Resources(){
       return activity.getResources();
   }

	private String param_result;
	/**
	 * Created as the activity is constructed, so posted tasks run on the thread that constructed
	 * it.
	 */
	private Handler resultHandler = new Handler();

	/**
	 * Stores the text in param_result and posts the dialog, so the dialog shows whatever text the
	 * field holds when it runs; its only button finishes the activity.
	 */
	public void Result_Scanning(String result) {
		param_result = result;
		resultHandler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDlg = new AlertDialog.Builder(activityContext );
				alertDlg.setTitle( "Warning" );
				alertDlg.setMessage( param_result );
				alertDlg.setCancelable(false);
				alertDlg.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				alertDlg.show();
			}
		});
	}
}
