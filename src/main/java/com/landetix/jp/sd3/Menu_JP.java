/*
 * Runs the title screen as a per-frame state machine held in TitleState. Its stages are logo and
 * sound setup, the server-address request, terms agreement, the title animation, CDN download,
 * platform login, game-server login, nickname entry, loading, and a touch-to-start fade. DrawTitle
 * is called each frame: its first switch paints the background for the current state, and its
 * second advances the state, draws overlays and picks the status text drawn in a shared footer.
 * TitleTouch reads the same TitleState to press buttons and scroll the agreement texts. LoadTitle
 * or GoTilte must run before drawing, because they load LoginDefaultImg and TitleStrFXG, which the
 * states dereference.
 */
package com.landetix.jp.sd3;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.jp.sd3.platform.InGameProcess;
import com.landetix.jp.sd3.platform.PlatformManager_JP;
import com.landetix.network.CDN;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.CantName;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.platform.PlatformManager;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;
import com.landetix.string.Price;

/**
 * Overrides the Menu title hooks; the frame counters, CheckAgree, AgreeScroll and TitleState it
 * uses all come from Menu.
 */
public class Menu_JP extends Menu{	
	public Menu_JP(GameMain gmain) { super(gmain);	}
	
	@Override
	public void LoadTitle() {
		// Base title assets load first; the JP build then adds its title FXG, splash FXG and login
		// image set.
		super.LoadTitle();
		
		if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
			
			TitleStrFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.jp_title"));
			KakaoLogo = im.LoadFXGStack(BaseActivity.getResourceID("raw.kakaosplash"));
			LoginDefaultImg = im.LoadImgStack(BaseActivity.getResourceID("raw.login_default"));
		}		
		
		// With in-game login enabled, the in-game platform loads its own title assets; this is
		// skipped when the manager returns no such platform.
		if(VER_CONFIG.INGAME_LOGIN){
			InGameProcess platform = (InGameProcess)GameMain.Platform.getPlatform(PlatformManager_JP.PLATFORM_ENUM.INGAME);
			if(platform!=null)	platform.LoadTitle();
		}
	}
	
	@Override
	public void GoTilte() {
		// Frees current images, reloads the title set and re-enters at state 3, so the logo,
		// agreement and server-address steps are skipped and the title animation replays from
		// frame 0.
		DeleteImg();		

		TitleStrFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.jp_title"));
		KakaoLogo = im.LoadFXGStack(BaseActivity.getResourceID("raw.kakaosplash"));
		LoginDefaultImg = im.LoadImgStack(BaseActivity.getResourceID("raw.login_default"));		
		
		TitleFrame = 0;
		// Index 0 is the pulse direction (0 brightening, 1 dimming) and index 1 is the brightness,
		// starting at 0.5, used by the touch prompt in state 9.
		TitleTouchStrFrame[0] = 0;
		TitleTouchStrFrame[1] = 0.5f;	
		LoginFrame = 0;
		LogoFrame = 0;
		TitleState = 3;
		
		GameMain.GameState = 10;		
	}
	
	@Override
	protected void DeleteTitle() {
		super.DeleteTitle();		
		TitleStrFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.jp_title"));		
		ImageLoader.DeleteFXG(KakaoLogo);
				
		// Lets the in-game platform release what its LoadTitle loaded.
		if(VER_CONFIG.INGAME_LOGIN){
			InGameProcess platform = (InGameProcess)GameMain.Platform.getPlatform(PlatformManager_JP.PLATFORM_ENUM.INGAME);
			if(platform!=null)	platform.DeleteTitle();
		}
	}
	
	@Override
	public void DrawTitle(){	
		// Default footer text; most states overwrite it, and the footer is only drawn when
		// TitleState is above 3.
		String str = Messages.getString("Menu.9");
		
		// First pass paints the full-screen background: states 0 and 1 vary by country, and all
		// other states use the menu back colour plus the current title FXG frame.
		switch( TitleState )
		{
			case 0:
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN){
					im.SetColor( 0,0,0,1 );
					im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_0"), 600, 210, 0xffffffff, 20);
					fm.SetFont(2, 40 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_1"), 600, 300, 0xffffffff, 20);
					fm.SetFont(2, 40 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_2"), 600, 360, 0xffffffff, 20);
					fm.SetFont(2, 40 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_3"), 600, 420, 0xffffffff, 20);
					fm.SetFont(2, 40 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_4"), 600, 480, 0xffffffff, 20);
				}else{
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
						im.SetColor( 1,1,1,1 );
						im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
						im.DrawImgSSizeCenter(LoginDefaultImg, 1, Menu.WIDTH/2, Menu.HEIGHT/2, 1);	
					}else{
						im.SetColor( 1,235/255.f,0,1 );
						im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
					}
				}
				break;
			case 1:
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN){
					im.SetColor( 0,0,0,1 );
					im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_0"), 600, 200, 0xffffffff, 20);
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_1"), 600, 275, 0xffffffff, 20);
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_2"), 600, 350, 0xffffffff, 20);
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_3"), 600, 425, 0xffffffff, 20);
					fm.SetFont(2, 60 , 255, 255, 255, 255);
					fm.DrawStr(Messages.getString("ch_goodgame_4"), 600, 500, 0xffffffff, 20);
				}else{				
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
						im.SetColor( 1,1,1,1 );
						im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );						
						// Centres image 1 in the left half shifted 40 right and image 2 in the
						// right half shifted 40 left; e.g. if WIDTH were 1200 and image 1 were 400
						// wide, it would sit at x = (600-400)/2+40 = 140.
						im.DrawImgS(LoginDefaultImg, 1, ( WIDTH/2  - LoginDefaultImg.si[1].wid )/2 + 40, ( HEIGHT - LoginDefaultImg.si[1].hei )/2);
						im.DrawImgS(LoginDefaultImg, 2, WIDTH/2 + ( WIDTH/2  - LoginDefaultImg.si[2].wid )/2 - 40, ( HEIGHT - LoginDefaultImg.si[2].hei )/2);
					}else{
						im.SetColor( 1,1,1,1 );
						im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );
					}
				}
				break;
				
			default:	
				im.SetColor(MenuInfo.MenuBackColor[0],MenuInfo.MenuBackColor[1],MenuInfo.MenuBackColor[2], MenuInfo.MenuBackColor[3] );
				im.FillRect( 0, 0, Menu.WIDTH, Menu.HEIGHT );					
				im.DrawFXG( TitleStrFXG, 0, 0, TitleFrame);
				break;
		}		
		
		// Second pass runs the state logic and draws overlays over that background.
		switch( TitleState )
		{
			case 0:	// 로고 출력.
				// Sound is set up once, on the first logo frame; a non-zero return code is shown
				// in a toast, and the volumes from options 0 and 1 are applied only on success.
				if( LogoFrame == 0 )
				{
					int retcode = Sound.SetSound();
					
					if(retcode != 0)
					{
						Menu.InsertToast(Messages.getString("Menu.10") +retcode + Messages.getString("Menu.11"), 1);
					}else{
						Sound.SetVolume( GameMain.mydata.Opt[0], GameMain.mydata.Opt[1] );
					}
				}			
				
				// Only CN and JP advance past the logo here; after LOGO_FRAME_COUNT frames the
				// server address is requested with GameState set to -1.
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN|| BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP){
					if( ++LogoFrame >= VER_CONFIG.LOGO_FRAME_COUNT )
					{		
						TitleState = 1;
						GameMain.GameState = -1;
						MainNetwork.SEND_GetGameServerAddress();
						// With LogoFrame at 0, the decrement in state 1 reaches -1 on its first
						// frame, so that branch fires at once.
						LogoFrame = 0;						
					}
				}
				break;
			case 1:
				if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN){
					LogoFrame--;
					if(LogoFrame <= 0){
						
					}
				}else{
					im.DrawImgS(LoginDefaultImg, 1, ( WIDTH/2  - LoginDefaultImg.si[1].wid )/2 + 40, ( HEIGHT - LoginDefaultImg.si[1].hei )/2);
					im.DrawImgS(LoginDefaultImg, 2, WIDTH/2 + ( WIDTH/2  - LoginDefaultImg.si[2].wid )/2 - 40, ( HEIGHT - LoginDefaultImg.si[2].hei )/2);
					
					LogoFrame--;
					if(LogoFrame <= 0){
						// Option 5 at 0 opens the agreement page; otherwise the server address is
						// requested again with GameState -1 and TitleState left at 1.
						if(GameMain.mydata.Opt[5] == 0)
						{
							SetAgreePage();
							TitleState = 2;
						}else
						{
							GameMain.GameState = -1;						
							MainNetwork.SEND_GetGameServerAddress();
						}						
					}
				}
				break;
				
			case 2:	// 약관 동의 화면.
				// Two nested frames and two white panels, one for each agreement text, at fixed
				// layout coordinates.
				im.SetColor(190/255.f, 177/255.f, 156/255.f,1);
				im.FillRect(56, 60, 1088, 594);
				im.SetColor(159/255.f, 148/255.f, 131/255.f,1);
				im.FillRect(73, 77, 1054, 560);				
				im.SetColor(1,1,1,1);
				im.FillRect(106, 143, 488, 470);
				im.SetColor(1,1,1,1);
				im.FillRect(605, 143, 488, 470);	
				
				for(int i =0; i < 2; i++)
				{
					im.DrawImgS(LoginDefaultImg, i+5, 183 + 500*i, 91);					
					
					// Buttons 55100 and 55101 are the two agree checkboxes; TitleTouch hit-tests
					// them at the same coordinates, so both places must change together.
					mUI.DrawButton(LoginDefaultImg, i+7, 108+499*i, 552, 55100+i, 1);					
					
					if(CheckAgree[i])
					{
						im.DrawImgSSizeNotCenter(LoginDefaultImg, 4, mUI.btx + 11*mUI.btsize, mUI.bty + 8*mUI.btsize, mUI.btsize);						
					}
					
					// The scroll thumb maps position [0] over range [1] onto 397 minus the thumb
					// height; e.g. [0] equal to [1] puts the thumb's bottom at y 547.
					im.DrawImgS(LoginDefaultImg, 9, 583+499*i, 150 + AgreeScroll[i][0] * (397-LoginDefaultImg.si[9].hei) / AgreeScroll[i][1]);
					
					if(i == 0)
						DrawUserAgreeBox(Agree0_MentImg, AgreeScroll[i], 116+1);
					else
						DrawUserAgreeBox(Agree1_MentImg, AgreeScroll[i], 615+1);
				}
				
				// Confirm button 55102 is dimmed until both boxes are checked; the colour is reset
				// right after so later draws are not tinted.
				if(CheckAgree[0] && CheckAgree[1])
					ImageProcess.SetGLColor(1,1,1,1);
				else
					ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);				
				mUI.DrawButton(LoginDefaultImg, 10, 483, 657, 55102, 1);
				ImageProcess.SetGLColor(1,1,1,1);
				
				
				mUI.ButtonAction();
				
				break;
			case 3: // 타이틀 FXG 출력.
				// The flash sound starts on frame 1 rather than 0, together with a toast when the
				// server version is newer than the client.
				if( TitleFrame == 1 ) // 첫 프레임 이후 사운드.
				{
					Sound.Asset_PlayFlashSnd(Messages.getString("Menu.13", true));					
					if(GameMain.VERSION_INT < GameMain.VERSION_SERVER_INT){
						Menu.InsertToast(Messages.getString("Menu.14"), 0);						
					}
				}
				// Moves to the CDN step one frame before the last FXG frame.
				if(++TitleFrame >= TitleStrFXG.fxgcount-1)
				{
					TitleState = 4;					
				}
				break;
			case 4:	// CDN 다운로드.
				// CDN state 0 starts the downloader thread once; states 1 and 2 show waiting text,
				// and state 3 shows a percentage, e.g. 50 of 200 gives 25.
				switch(gMain.cdn.CDNState)
				{
					case 0:
						gMain.cdn.CDNState = 1;
						gMain.cdn.start();						
						str = CheckLoginFrame(Messages.getString("Menu.15"));					
						break;
					case 1:
						str = CheckLoginFrame(Messages.getString("Menu.16"));
						break;
					case 2:
						str = CheckLoginFrame(Messages.getString("Menu.17"));						
						break;
					case 3:
						str = Messages.getString("Menu.18");
						if( CDN.TotalDownSize > 0 )	str += Messages.getString("Menu.19") + (int)( (CDN.NowDownSize * 100)/ CDN.TotalDownSize ) + Messages.getString("Menu.20");
						break;
				}			
				
				// Finishes only when the downloader has cleared isRun and its thread has ended;
				// the CDN object is dropped, script classes and player data are built, and the
				// string, forbidden-name, billing and price tables are loaded through loadCDN.
				if( gMain.cdn.isRun == false && gMain.cdn.isAlive() == false)
				{
					gMain.cdn = null;
					TitleState = 5;			
					
					this.gMain.ScriptLoaded_MakeClass();
					GameMain.mydata.SetMyData();	// mycharinfo등록.
					
					LoginFrame = 0;
					
					Messages.loadCDN(GameMain.mContext, "string_table.ini");
					CantName.loadCDN(GameMain.mContext, "forbidden.ini");
					Billing.loadCDN(GameMain.mContext, "android_billing.ini");
					Price.loadCDN(GameMain.mContext, "android_price.ini");
				}
				break;
				
			case 5:	// 플랫폼 로그인.
				if(VER_CONFIG.INGAME_FRIEND){
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR){
						if(PlatformManager.State == 30){
							str = CheckLoginFrame( Messages.getString("Menu.21") );
						}else{
							str = CheckLoginFrame( Messages.getString("Menu.22") );
						}
					}else{
						str = "";
					}
				}else{
					str = CheckLoginFrame( Messages.getString("Menu.23") );
				}
				
				// PlatformManager.State drives login: 10 requests the local user and 20 calls
				// Login (both only when PLATFORM_LOGIN is set), 0 shows connect button 3011, and
				// 100 proceeds to the game login.
				switch( PlatformManager.State )
				{
					case 10:
						if(VER_CONFIG.PLATFORM_LOGIN == true)
						{
							GameMain.Platform.localUser();						
						}
						break;						
						
					case 0:
						str = Messages.getString("Menu.24");
						// Centres the button drawn at 1.2 scale; TitleTouch uses the same formula
						// for its hit test.
						float btx = (Menu.WIDTH - LoginDefaultImg.si[8].wid*1.2f)/2;
						mUI.DrawButtonSize(LoginDefaultImg, 8, btx, 542, 3011, 1, 1.2f);						
						mUI.ButtonAction();		
						break;	
						
					case 25:
						str = CheckLoginFrame( Messages.getString("Menu.23") );
						break;
						
					case 20:
						if(VER_CONFIG.PLATFORM_LOGIN == true)	GameMain.Platform.Login();
						break;						
					case 100:
						// The game login waits until a registration ID is present or 180 frames
						// have passed, and the text changes after 120 frames; for CN the counter
						// only advances while PUSH_REG_COMPLETE is false.
						if(GameMain.GCM_RegID != null && GameMain.GCM_RegID.length() > 0 || GCMCheckDelay >= 180)
						{
							MainNetwork.SEND_GameLogin();
							LoginFrame = 0;
							TitleState = 6;
						}else
						{
							if(GCMCheckDelay < 120) str = CheckLoginFrame( Messages.getString("Menu.25") );
							else str = CheckLoginFrame( Messages.getString("Menu.26") );
							
							if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN){
								if(PlatformManager.PUSH_REG_COMPLETE == false)
								GCMCheckDelay++;
							}else{
								GCMCheckDelay++;
							}							
						}
						break;
				}				
				break;
				
			case 6: // 서버 로그인 중.
				str = CheckLoginFrame( Messages.getString("Menu.27") );
				// Once logged in, pings are enabled, the platform ID is stored, owned items are
				// checked and background fight info is fetched; a stored nickname skips the name
				// entry.
				if(GameMain.isLogined)
				{
					TimeCheck.CheckPingOK = true;
					GameMain.mydata.KakaoID = GameMain.Platform.getID(GameMain.Platform.getLoginType());
					gMain.inApp.InAppCheckOwnedItmes();
					GameMain.GetBackGroundFightInfo(GameMain.mydata.userIdx, GameMain.mContext);
					
					if(GameMain.mydata.NickName != null && GameMain.mydata.NickName.length() > 0)
					{		
						TitleState = 8;
						gMain.SetMenuLoading(0);
						GameMain.GameState = 10;
					}else
					{
						TitleState = 7;	
						SetNameBox();
					}
					
					MainNetwork.BACK_Push_ID_Check();
					
					Popup.SetOptionStr();
					
					LoginFrame = 0;
				}				
				break;
				
			case 7: // 이름입력 기다림.
				str = Messages.getString("Menu.28");
				DrawGetNameBox();
				// GettingNickNameState 2 marks a submitted name; an empty name only shows a toast,
				// and the state returns to 0 either way so each submission is handled once.
				if(GameMain.GettingNickNameState == 2){
					if(GameMain.NameBoxString.length() > 0){						
						MainNetwork.SEND_SetNickName(GameMain.NameBoxString);
					}else{
						Menu.InsertToast(Messages.getString("Menu.29"), 1);
					}
					GameMain.GettingNickNameState = 0;
				}else{
					// Closing the name box leads into the same loading step as a stored nickname
					// does.
					if(GameMain.CloseNameBox == true){
						GameMain.CloseNameBox = false;
						DeSetNameBox();
						TitleState = 8;		
						gMain.SetMenuLoading(0);
						GameMain.GameState = 10;
					}
				}		
				break;
			case 8: // 메인으로 이동.
				str = Messages.getString("Menu.30");
				// Loading runs until LoadingProcess reports done; all touches are then released
				// before waiting for a new tap.
				if(gMain.LoadingProcess() == true){
					TitleState = 9;
					gMain.TouchAllRelease();
				}
				break;
			case 9: // 어디를 터치하면 이동.
				str = Messages.getString("Menu.31");
				break;
			
			case 10:
				break;
		}
		
		if( TitleState > 3 )
		{
			fm.SetFont(2, 24 , 255, 255, 255, 255);
			// TitleState is tested first, so gMain.cdn is not read once case 4 has set it to null
			// and moved to state 5 in this frame.
			if(TitleState == 4 && gMain.cdn.CDNState == 3)
			{
				fm.DrawStr(str,  Menu.WIDTH/2, 567, 0xffffffff, 20);
				
				im.DrawImgS(gMain.LoadingImg, 0, 374 , 582 );		
				
				if(CDN.TotalDownSize > 0)
				{
					// The target is the downloaded fraction of image 1's width, capped;
					// DownLoadLastWid only grows, by a tenth of the gap per frame, e.g. toward 100
					// it goes 10, then 19.
					float w = (float)gMain.LoadingImg.si[1].wid * CDN.NowDownSize / (float)CDN.TotalDownSize;
					if(w > gMain.LoadingImg.si[1].wid) w = gMain.LoadingImg.si[1].wid;
					if(DownLoadLastWid < w) DownLoadLastWid += (w - DownLoadLastWid) / 10;
					im.DrawImgS(gMain.LoadingImg, 1, 384 , 589, 0, 0, DownLoadLastWid, gMain.LoadingImg.si[1].hei);
				}
			}else if(TitleState == 8)
			{
				fm.DrawStr(str,  Menu.WIDTH/2, 567, 0xffffffff, 20);
				
				im.DrawImgS(gMain.LoadingImg, 0, 374 , 582 );		
				
				// Loading bar width is nowloading over ldatcount-1; e.g. 5 of 11 entries fills
				// half.
				float w = (float)gMain.LoadingImg.si[1].wid * (float)GameMain.nowloading / (float)(GameMain.ldatcount-1);
				if(w > gMain.LoadingImg.si[1].wid) w = gMain.LoadingImg.si[1].wid;
				im.DrawImgS(gMain.LoadingImg, 1, 384 , 589, 0, 0, w, gMain.LoadingImg.si[1].hei);
			}else if(TitleState == 9)
			{
				fm.SetFont(2, 31 , 56, 243, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Brightness pulses between 0.5 and 1 in steps of 0.01, about 50 frames each way.
				if(TitleTouchStrFrame[0] == 0)
				{
					TitleTouchStrFrame[1] += 0.01f;
					if(TitleTouchStrFrame[1] >= 1) TitleTouchStrFrame[0] = 1;
				}else
				{
					TitleTouchStrFrame[1] -= 0.01f;
					if(TitleTouchStrFrame[1] <= 0.5f) TitleTouchStrFrame[0] = 0;
				}				
				
				ImageProcess.SetGLColor(TitleTouchStrFrame[1], TitleTouchStrFrame[1], TitleTouchStrFrame[1], TitleTouchStrFrame[1]);
				fm.DrawStr(str,  Menu.WIDTH/2, 583, 0xffffffff, 20);
				ImageProcess.SetGLColor(1,1,1,1);
			}else
			{
				fm.DrawStr(str,  Menu.WIDTH/2, 583, 0xffffffff, 20);
			}
		}		
		
		
		// The fade lowers GameFade by 0.05 per frame, 20 frames from 1; at zero the title is
		// freed, GameState switches to NextState, and the notice and tutorial checks are re-armed.
		if(TitleState == 10){
			gMain.GameFade -= 0.05f;
			if(gMain.GameFade <= 0)
			{
				DeleteTitle();
				
				GameMain.GameState = GameMain.NextState;
				GameMain.LoadPopOption();
				
				NoticeNum = 0;
				NoticeCheckType = 0;
				needCheckNotice = true;
				FirstTimeTutorialCheck = true;
			}
		}
	}
	
	@Override
	public void TitleTouch(TouchData td){
		// Only the first pointer is handled; other touch IDs are ignored.
		if(td.ID > 0) return;
				
		// act 0 hit-tests the buttons of the current state; act 2 scrolls the agreement texts
		// using the movement since lasty.
		if(td.act == 0){
			switch( TitleState )
			{
				case 2:
					for(int i =0; i < 2; i++)
					{
						mUI.CheckButton(LoginDefaultImg, i+7, 108+499*i, 552, 55100+i, td);
					}				

					// The confirm button accepts a press only once both boxes are checked,
					// matching its dimmed drawing.
					if(CheckAgree[0] && CheckAgree[1])
					{
						mUI.CheckButton(LoginDefaultImg, 10, 483, 657, 55102, td);
					}
					break;
					
				case 5:	// 연결
					if(PlatformManager.State == 0){
						float btx = (Menu.WIDTH - LoginDefaultImg.si[8].wid*1.2f)/2;
						mUI.CheckButtonSize(LoginDefaultImg, 8, btx, 542, 3011, td, 1.2f);
					}
					break;	
					
				case 7: // 이름정하기.
					// Name-box confirm button 30050, centred from the width of CommonImg image 10.
					float btx = (Menu.WIDTH - GameMain.CommonImg.si[10].wid) /2;					
					mUI.CheckButton(GameMain.CommonImg, 10, btx, 441, 30050, td);	// 만들기 이름.					
					break;
					
				case 9:	// 터치 시 페이드아웃 시작.
					// A press in state 9 starts the fade handled at the end of DrawTitle.
					TitleState = 10;						
					break;
			}				
		}else if(td.act == 2){
			if(TitleState == 2){
				for(int i=0; i < 2; i++)
				{
					// A drag inside a text area (x 109-579 or 608-1078, y 146-543) scrolls it by
					// twice the finger movement; dragging down 10 px adds 20 to AgreeScroll[i][2].
					if(td.x > 109+499*i && td.x < 579+499*i && td.y > 146 && td.y < 543)
					{
						AgreeScroll[i][2] -= (td.lasty - td.y) * 2;
					}
				}
			}
		}
	}
}
