/*
 * Builds the login back-ends for this build and forwards activity lifecycle calls to whichever one
 * is currently selected. The constructor checks Google Play services first. On SUCCESS it creates
 * a GooglePlayGame_JP and gives that same object to the FirebaseProcess. Otherwise it creates a
 * plain GooglePlayGame and gives FirebaseProcess null. Guest and, if configured, in-game processes
 * are then registered in platformList under PLATFORM_ENUM keys. Each override later looks up
 * m_Platform in platformList and calls the same method on the process it finds, doing nothing if
 * none is registered.
 */
package com.landetix.jp.sd3.platform;

import android.app.Activity;
import android.content.Context;

import com.landetix.TrackingData.Igaw_JP;
import com.landetix.TrackingData.TalkingData_JP;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.GooglePlayGame;
import com.landetix.sd3.platform.MainProcess;
import com.landetix.sd3.platform.PlatformManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

public class PlatformManager_JP extends PlatformManager {
	


	@Override
    public void Unregister(){
		// An empty push ID goes to the network layer before the base-class unregister runs.
		MainNetwork.BACK_SetNewPushID("");
		super.Unregister();
	}

	/**
	 * These are the keys used in platformList, and each one carries the numeric index passed to
	 * its constructor, e.g. FIREBASE reports INDEX() of 3.
	 */
	public enum PLATFORM_ENUM implements PLATFORM
	{
		GUEST(2),
		FIREBASE(3),
		INGAME(999);

		int m_Index;
		@Override
		public int INDEX() {
			return m_Index;
		}

		@Override
		public void SetIndex(int index_) {
			// SetIndex is public, so calling it changes the index of that constant for every user
			// of it, not for one caller only.
			m_Index = index_;
		}

		private PLATFORM_ENUM(int platform_index)
		{
			SetIndex(platform_index);
		}
	}
	public PlatformManager_JP(GameMain parent_, Context con_, Activity act_)
	{
		super(parent_, con_, act_);
		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		// The value starts at -1 so that a null GoogleApiAvailability falls through to the else
		// branch, since -1 never equals ConnectionResult.SUCCESS.
		int check = -1;
		if(api != null)
		{
			check = api.isGooglePlayServicesAvailable(con_);
		}
		if (check == ConnectionResult.SUCCESS) {
			playgame = new GooglePlayGame_JP(con_, act_);
			// FIREBASE shares the playgame instance, so both fields refer to one object.
			platformList.put(PLATFORM_ENUM.FIREBASE, new FirebaseProcess(con_, act_,playgame));
		}
		else
		{
			playgame = new GooglePlayGame(con_, act_);
			// Without Play services, FirebaseProcess is given null instead of a Play Games object.
			platformList.put(PLATFORM_ENUM.FIREBASE, new FirebaseProcess(con_, act_,null));
		}
		platformList.put(PLATFORM_ENUM.GUEST, new GuestProcess(con_, act_));
		if(VER_CONFIG.INGAME_LOGIN)
			platformList.put(PLATFORM_ENUM.INGAME, new InGameProcess(con_, act_));

		if(VER_CONFIG.PLATFORM_LOGIN) {
			// FIREBASE is selected and State is set to 20 only when PLATFORM_LOGIN is on;
			// otherwise both stay as the base constructor left them.
			setPlatform(PLATFORM_ENUM.FIREBASE);
			State = 20;
		}

		mContext = con_;
		mAct = act_;
		TData = new TalkingData_JP(con_, "", "", "");
		Adbrix = new Igaw_JP(act_, con_);
	}

	@Override
	public void onStart() {
		// m_Platform may name a platform with no registered process, hence the null check here and
		// in each forwarding method below.
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onStart();
	}

	@Override
	public void onStop() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onStop();
	}

	@Override
	public void onRestart() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onRestart();
	}

	@Override
	public void onPause() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onPause();
	}

	@Override
	public void onResume() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onResume();
	}

	@Override
	public void onDestroy() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.onDestroy();
	}

	@Override
	public void exitSdk() {
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.exitSdk();
	}

	/**
	 * These fields are static, so the friend list and its received flag are shared by all
	 * instances and reachable without one.
	 */
	public static ArrayList<FriendData> receiveFdat;
	public static boolean friendDataReceived = false;

	@Override
	public void setLoginMode(int mode)
	{
		MainProcess mainProcess = platformList.get(m_Platform);
		if(mainProcess!=null)
			mainProcess.setLoginMode(mode);

	}
}
