/*
 * Sets up the game core: the constructor picks connection strings, in-app billing and the platform
 * manager, and onSurfaceCreated builds the image, font, timing, network and menu objects in a
 * fixed order before loading options and the title. GoTitle discards user, guild and network state
 * to return to the title while keeping any existing CDN object. ErrorProcess runs the base error
 * handling and then, by ERROR_CODE, shows a blocking dialog or an in-game popup, and finally
 * negates ERROR_CODE.
 */
package com.landetix.jp.sd3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.landetix.image.ImageProcess;
import com.landetix.jp.sd3.menu.MenuUI_JP;
import com.landetix.jp.sd3.menu.Popup_JP;
import com.landetix.jp.sd3.menu.SubPopup_JP;
import com.landetix.jp.sd3.platform.InApp_JP;
import com.landetix.jp.sd3.platform.InGameProcess;
import com.landetix.jp.sd3.platform.PlatformManager_JP;
import com.landetix.network.CDN;
import com.landetix.network.MainNetwork_JP;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.UserData;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.platform.PlatformManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameMain_JP extends GameMain {
	/**
	 * Copied into CS_EMAIL by the constructor and formatted into the message shown for error code
	 * 10000.
	 */
	public static final String CONST_CS_EMAIL = "";
	public GameMain_JP(Context xctx, Activity xact, BaseActivity xmact, int xMax_Width, int xMax_Height) {
		super(xctx, xact, xmact, xMax_Width, xMax_Height);
		CS_EMAIL = CONST_CS_EMAIL;
		ConnectPage_Dev = Messages.getString("NET.6");
		ConnectPage_Live = Messages.getString("NET.8");
		ConnString = Messages.getString("NET.10");
		CDNString = Messages.getString("NET.12");

		inApp  = new InApp_JP();
		Platform = new PlatformManager_JP(this, xctx, xact);
		
		// The edit box is set up only when in-game login is enabled and the platform manager
		// returns an INGAME platform; a null result skips it.
		if(VER_CONFIG.INGAME_LOGIN)
		{
			InGameProcess kp = (InGameProcess)Platform.getPlatform(PlatformManager_JP.PLATFORM_ENUM.INGAME);
			if(kp != null) kp.InitEditBox(this);
		}
	}
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		super.onSurfaceCreated(unused, config);
		// 어플리케이션 처음 실행시 최초로 호출됨
		im = new ImageProcess(this);
		fm = new FontManager_JP(this);
		tc = new TimeCheck(this);
		kp = new KaKaoProcess(this);
		
		// Created before MainLoading runs; GoTitle later replaces it with a fresh instance.
		net = new MainNetwork_JP(this);
		
		MainLoading();

		menu = new Menu_JP(this);
		menu.mUI = new MenuUI_JP(menu);

	    // Options are loaded before the volume call because Sound.SetVolume reads the first two
	    // option slots of mydata.
	    LoadOption();
		Sound.SetVolume(mydata.Opt[0], mydata.Opt[1]);
		menu.LoadTitle();
		// State 10 is set only when platform login is enabled and the platform already reports a
		// login; GoTitle resets it to 0.
		if(VER_CONFIG.PLATFORM_LOGIN && Platform.isLogined())
		{
			PlatformManager.State = 10;
		}
		
	}
	public void ScriptLoaded_MakeClass() {
		// Both popups are installed on the menu before the base handler runs.
		menu.pop = new Popup_JP(menu);
		menu.subpop = new SubPopup_JP(menu);
		super.ScriptLoaded_MakeClass();
	}
	public void GoTitle() {
		PlatformManager.State = 0;
		
		// The CDN object is created only once and reused across returns to the title, while user,
		// guild and network objects below are rebuilt fresh.
		if(menu.gMain.cdn == null) 
			menu.gMain.cdn = new CDN(mContext);
		
		mydata = new UserData();
		myGuild = new GuildData();
		otherGuild = new GuildData();
		net =  new MainNetwork_JP(this);
		ServerEventType = -1;
		ServerEventBooster = 0;
		isLogined = false;
		GetPresentList = false;
		GetRaidInfo = false;
		ReceivePresentList = false;
		menu.GoTilte();
	}

	public void SetMenuLoading(int type) {
		super.SetMenuLoading(type);
		if(menu.MenuState == 0) {

		}
	}
	protected void ErrorProcess(){
		super.ErrorProcess();
		switch(ERROR_CODE) {
		case 400:
			// AlertDialog must be built on the UI thread, so each dialog is posted there;
			// setCancelable(false) forces the user to pick a button.
			MainActivity.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(mContext)
					.setTitle(Messages.getString("GameMain.18"))
					.setMessage(Messages.getString("GameMain.19") + NET.LastRet)
					.setPositiveButton(Messages.getString("GameMain.20"),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
							EndGame();
						}
					})
					.setNegativeButton(Messages.getString("GameMain.21"),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Retries the last queued request instead of ending the game, so code
							// 400 is the only case the player can recover from.
							lastQueueManager.Retry();
							dialog.dismiss();
						}
					})
					.setCancelable(false).show();
				}
			});
			break;
		case 800:
			MainActivity.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(mContext)
					.setTitle(Messages.getString("GameMain.31"))
					.setMessage("" + Messages.getString("GameMain.32"))
					.setPositiveButton(Messages.getString("GameMain.33"),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
							EndGame();
						}
					}).setCancelable(false).show();				
				}
			});
			break;
		case 1000:
			// Popup mode loads the common image on demand; if GameState is negative no popup is
			// shown and GameState is set to 20000 instead.
			if(VER_CONFIG.SERVER_CHECK_POP == true) {
				if(CommonImg == null) CommonImg = im.LoadImgStack(BaseActivity.getResourceID("raw.commonimg"));
				if(GameState >= 0) menu.pop.SetPopup(223);
				else  GameState = 20000;
			}else {
				MainActivity.runOnUiThread(new Runnable() {
					public void run() {
						// The announcement string takes priority over the scheduled time; if both
						// are empty no dialog appears.
						if(SERVER_CHECK_STRING.isEmpty() == true) {
							if(!SERVER_CHECK_TIME.isEmpty()) {
								new AlertDialog.Builder(mContext)
								.setTitle(Messages.getString("GameMain.34"))
								.setMessage(SERVER_CHECK_TIME).setPositiveButton(Messages.getString("GameMain.35"),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
										EndGame();
									}
								})
								.setCancelable(false).show();
							}							
						}
						else {
							new AlertDialog.Builder(mContext)
							.setTitle(Messages.getString("GameMain.34"))
							.setMessage(SERVER_CHECK_STRING)
							.setPositiveButton(Messages.getString("GameMain.35"),
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									dialog.dismiss();
									EndGame();
								}
							}).setCancelable(false).show();
						}
					}
				});
			}
			break;
		case 10000:
			MainActivity.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(mContext)
					.setTitle(Messages.getString("GameMain.41"))
					.setMessage(String.format(Messages.getString("GameMain.42"), CONST_CS_EMAIL))
					.setPositiveButton(Messages.getString("GameMain.43"),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
							EndGame();
						}
					})
					.setCancelable(false).show();
				}
			});
			break;
		}
		// Negation applies to every code, matched or not: 400 becomes -400, which no case matches
		// on a later pass, and a second call would flip it back to 400.
		ERROR_CODE *= -1;
	}
}
