/*
 * Declares what each login platform backend must provide: login and account actions, ID and
 * access-token accessors, and the Activity lifecycle and result callbacks that PlatformManager
 * forwards to the registered implementation.
 */
package com.landetix.sd3.platform;

import android.content.Intent;

public abstract class MainProcess
{
	public abstract void Login();
	
	public abstract void setLoginMode(int mode);
	
	/**
	 * PlatformManager.isLogined polls this, and the first backend that answers true becomes the
	 * active one.
	 */
	public abstract boolean Check_Login();  
	
	public abstract void Logout();
	
	public abstract void localUser();
	 
	public abstract void Unregister();
	
	public abstract void onQuit();
	
	public abstract void setID(String ID);
	public abstract String getID();
	
	public abstract void setAccessToken(String AccessToken, String ServerAccessToken);
	
	public abstract String getAccessToken();
	
	public abstract void onActivityResult(int requestCode, int resultCode, Intent Data);
	
	public abstract void onNewIntent(Intent intent);
	
	public abstract void onRestart();
	public abstract void onStop();
	public abstract void onStart();
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onDestroy();

	public abstract void exitSdk();
}
