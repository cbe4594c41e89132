/*
 * Keeps a map from PLATFORM keys to MainProcess backends and forwards account calls to the entry
 * for m_Platform, the active key; when that key has no entry, getters return null and actions do
 * nothing. isLogined can switch the active key to whichever backend reports a login, while
 * activity results and new intents go to every registered backend. The tracking, stat and
 * lifecycle hooks are empty here.
 */
package com.landetix.sd3.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landetix.TrackingData.Igaw;
import com.landetix.TrackingData.TalkingData;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlatformManager
{
	public Igaw Adbrix;
	public TalkingData TData;
	
	/**
	 * Static login progress shared by all instances; it starts at LOGIN_PROCESS_NONE (0), and the
	 * stage values below range up to LOGIN_PROCESS_FINISH (100).
	 */
	public static int State = PlatformManager.LOGIN_PROCESS_NONE;
	public static final int LOGIN_PROCESS_NONE = 0,
			  LOGIN_PROCESS_READY = 10,
			  LOGIN_PROCESS_LOGIN = 20,
			  LOGIN_PROCESS_LOGIN_ING = 25,
			  LOGIN_PROCESS_GET_FRIENDS_LIST = 30,
			  LOGIN_PROCESS_GET_PROFILES_IMAGE_READY = 40,
			  LOGIN_PROCESS_FINISH = 100;
	
	public interface PLATFORM {
		  public int INDEX();
		  public void SetIndex(int i);
		}
	public PLATFORM m_Platform;
	/**
	 * m_Platform is null until setPlatform or a successful isLogined assigns it, and every
	 * single-backend call below looks up this key.
	 */
	public PLATFORM getLoginType(){ return m_Platform; } public void setPlatform(PLATFORM pl){ m_Platform = pl; }
	
	public GooglePlayGame playgame;
	
	/**
	 * Static, so every instance shares them; the constructor shown does not assign them.
	 */
	protected static Context mContext;
	protected static Activity mAct;
	
	public int ServerID = 0;
	public String ServerName = "无";
	
	protected Map<PLATFORM,MainProcess> platformList;
	public MainProcess getPlatform(PLATFORM plID)
	{
		MainProcess mp = platformList.get(plID);
		if(mp == null)
			return null;
		return mp;
	}
	
	
	/**
	 * Only stores gmain and creates an empty registry; the Context and Activity arguments are not
	 * kept.
	 */
	public PlatformManager(GameMain gmain, Context c, Activity a)
	{
		this.gMain = gmain;
		platformList = new HashMap<PLATFORM, MainProcess>();
	}
	protected GameMain gMain;
	
	public String getID(PLATFORM plID)
	{
		MainProcess mp = platformList.get(plID);
		if(mp == null)
			return null;
		return mp.getID();
	}
	
	public void setID(PLATFORM plID, String ID)
	{
		MainProcess mp = platformList.get(plID);
		if(mp == null)
			return;
		mp.setID(ID);
	}
	public String getAccessToken(PLATFORM plID) //access token!!
	{
		MainProcess mp = platformList.get(plID);
		if(mp == null)
			return null;
		return mp.getAccessToken();
	}
	public void setAccessToken(PLATFORM plID,String AccessToken,String ServerAccessToken)
	{
		MainProcess mp = platformList.get(plID);
		if(mp == null)
			return;
		mp.setAccessToken(AccessToken, ServerAccessToken);
	}
	public void Login()
	{
		MainProcess mp = platformList.get(m_Platform);
		if(mp == null)
			return;
		mp.Login();
	}
	
	/**
	 * HashMap iteration order is unspecified, so when several backends report a login, which one
	 * becomes active is not fixed. When none do, it returns false and leaves m_Platform unchanged.
	 */
	public boolean isLogined()
	{
		@SuppressWarnings("rawtypes")
		Iterator it = platformList.keySet().iterator();
		while(it.hasNext())
		{
			PLATFORM pf = (PLATFORM) it.next();
			MainProcess mp = platformList.get(pf);
			if(mp.Check_Login())
			{
				m_Platform = pf;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Resets the server push ID and runs the exit stat hook before the backend logout; with no
	 * active backend, none of these steps run.
	 */
	public void Logout()
	{
		MainProcess mp = platformList.get(m_Platform);
		if(mp == null)
			return;
		MainNetwork.BACK_SetNewPushID("");
		exitServerStat();
		mp.Logout();
	}
	
	public void localUser()
	{
		MainProcess mp = platformList.get(m_Platform);
		if(mp == null)
			return;
		mp.localUser();
	}
	
	/**
	 * Same order as Logout, but without the push ID reset.
	 */
	public void Unregister()
	{
		MainProcess mp = platformList.get(m_Platform);
		if(mp == null)
			return;
		exitServerStat();
		mp.Unregister();
	}
	
	public static void onLogin()
	{
	}
	public static boolean PUSH_REG_COMPLETE = false;
	
	
	public void onQuit()
	{
		MainProcess mp = platformList.get(m_Platform);
		if(mp == null)
			return;
		mp.onQuit();
	}
	
	/**
	 * Every backend receives each result, so each one must check requestCode itself to ignore
	 * results that are not its own.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent Data)
	{
		Iterator<PLATFORM> it = platformList.keySet().iterator();
		while(it.hasNext())
		{
			PLATFORM pf = (PLATFORM) it.next();
			MainProcess mp = platformList.get(pf);
			if(mp == null)
				continue;
			mp.onActivityResult(requestCode, resultCode, Data);
		}
	}
	public void onNewIntent(Intent intent)
	{
		Iterator<PLATFORM> it = platformList.keySet().iterator();
		while(it.hasNext())
		{
			PLATFORM pf = (PLATFORM) it.next();
			MainProcess mp = platformList.get(pf);
			if(mp == null)
				continue;
			mp.onNewIntent(intent);
		}
		
	}
	public void enterServerStat()
	{
	}
	public void createRoleStat()
	{
	}
	public void roleLevelUpStat()
	{
	}
	
	public void exitServerStat()
	{
	}
	
	public void onStart()
	{
	}
	
	public void onStop()
	{
	}
	
	public void onRestart()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onResume()
	{
	}

	public void onDestroy()
	{
	}
	
	public void exitSdk()
	{
	}

	public void setLoginMode(int i)
	{
	}
}
