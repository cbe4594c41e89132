/*
 * Tracks the Facebook login progress in the static FBState through the FBS_ constants. Logout
 * clears GameMain.FBID, resets the state and notifies the server through MainNetwork.
 * CheckComplete derives the invite count and writes zero-based page limits into GameMain.bm's fb_
 * arrays before GetAppFriend.
 */
package com.landetix.sd3.platform.country_kr.Band;

import android.app.Activity;
import android.content.Intent;

import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.GameMain;

public class FBManager
{
	private String IPbefore;
	private String IPafter;
	private int checkCount;

	public int inviteCount;
	public int inAppCount;
	public int totalCount;

	String inviteID;

	public static int FBState;

	public static final int FBS_NONE = 0;
	public static final int FBS_LOGINING = 1;
	public static final int FBS_CHECKUSER = 2;
	public static final int FBS_LOADING = 3;
	public static final int FBS_COMPLETE = 4;

	public static int InviteMode = 0;

	Activity m_activity;

	public FBManager(Activity activity, GameMain gmain)
	{
		FBState = FBS_NONE;

		m_activity = activity;
	}

	private void initFacebook()
	{
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void onDestroy()
	{
	}

	public void Login()
	{
		FBState = FBS_LOGINING;
	}

	public void Logout()
	{
		GameMain.FBID = "";
		FBState = FBS_NONE;

		MainNetwork.BAND_SEND_FBInGameCheck();
	}

	public void GetMyProfile()
	{
		
	}

	public void InviteFriends()
	{
		
		
	}

	public void CheckAppFriendsCount()
	{
		FBState = FBS_CHECKUSER;
	}

	private void CheckComplete()
	{	
		// Friends not already in the app count as invite candidates.
		inviteCount = totalCount - inAppCount;

		FBState = FBS_LOADING;

		GameMain.bm.fb_nowPage[0] = GameMain.bm.fb_nowPage[1] = 0;
		// Last page index at 50 per page: inAppCount 120 gives 119/50 = 2, and 0 gives -1/50,
		// which truncates to 0.
		GameMain.bm.fb_maxPage[0] = (inAppCount - 1) / 50;
		GameMain.bm.fb_maxPage[1] = (inviteCount - 1) / 50;

		NET.FB_DEBUG("InApp Max Page", GameMain.bm.fb_maxPage[0] + "");

		GetAppFriend();
	}

	public void GetAppFriend()
	{	

	}


}
