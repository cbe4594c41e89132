/*
 * Runs the game's menu layer. It covers the title and terms pages, name and coupon entry, stacked
 * toast messages, the sliding guild chat panel and the per-frame main menu loop, and leaves
 * DrawTitle and TitleTouch to subclasses. MenuLoop runs once per frame: it either launches a
 * pending battle mode, whose static start flag this class only clears, or it draws the map, popups
 * and chat and then polls reward, war, raid and notice work throttled by frame or server-time
 * counters. MenuTouch sends each touch to the topmost active layer in a fixed order, from the
 * coupon buttons down to the map or menu UI. Much of the state is static and shared with the
 * popup, map and network code, so the constructor must run before any static toast call.
 */
package com.landetix.sd3;

import android.content.Context;
import android.opengl.GLES11;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.network.PushSend;
import com.landetix.sd3.menu.EventPopup;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.RaidResult;
import com.landetix.sd3.menu.SubPopup;
import com.landetix.sd3.menu.WarMatch;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import java.util.Calendar;

/**
 * Subclasses supply DrawTitle and TitleTouch; everything else reaches the game through the static
 * gMain.
 */
public abstract class Menu {
	
	public ImageProcess im;
	public FontManager fm;
	/**
	 * Static, so the most recently constructed Menu overwrites it; static methods such as
	 * CloseKeyBoard read it and check it for null.
	 */
	public static GameMain gMain;
	/**
	 * Current menu screen id, passed to mUI for drawing and touch; 101 means the map page is fully
	 * open and replaces the normal UI.
	 */
	public int MenuState;
	/**
	 * While true, MenuLoop runs no popups or sub popups, skips ButtonAction and holds back the
	 * automatic prompts.
	 */
	public static boolean MenuPause;
	/**
	 * MenuState saved when the map is opened through ChangeMenuState(100).
	 */
	public int BeforeMapState;
	/**
	 * Map slide phase: 100 while opening, 102 while closing or after closing, 0 after MenuImgLoad;
	 * only the animated path (Opt[3] not 0) sets 100 and 102.
	 */
	public int MapOpenState;
	
	/**
	 * Mirrors whether the chat input box was last made visible, so setChatBoxVisible is called
	 * only when that changes.
	 */
	public static boolean checkChatBox;
	/**
	 * 0 when the guild chat panel is closed or closing, 1 when open or opening; ChatAction eases
	 * chatX toward the matching end.
	 */
	public static int chatOpenState;
	/**
	 * Slide offset of the chat panel, from 0 (hidden) to the width of MapImg image 111 (fully
	 * shown); the tab and the panel are drawn relative to it.
	 */
	private float chatX;
	/**
	 * X where a drag on the chat tab began, used to tell a tap (under 10 px of travel) from a
	 * drag.
	 */
	private float firstchatTouchX;
	/**
	 * Last X reached by a move of more than 3 px; at release its side relative to the finger
	 * decides whether the drag opens or closes the panel.
	 */
	private float lastchatTouchX;
	/**
	 * Set when a press lands inside the open panel, so later move and release events scroll the
	 * message list.
	 */
	private boolean chatScrollOK;
	/**
	 * Chat button code from getChatButtons (entry*10+1 or +2) captured on press, or -1; vertical
	 * movement clears it.
	 */
	private int PressChoice;
	private boolean isChatTouch;
	public static String chatString;
	/**
	 * Cycles 0..59 in ChatAction; the caret is drawn for the first 30 frames, giving a blink.
	 */
	private int chatCursorFrame;
	/**
	 * Reset to 0 here; any nonzero value holds back the automatic prompts in MenuLoop.
	 */
	public static int chatMode;
	/**
	 * Guild chat messages that arrived while the panel was not open; shown as a badge and saved
	 * through GuildAction.
	 */
	public static int chatNoShowCount;
	
	//// Title/////
	protected int TitleState;
	protected ImgStack LoginDefaultImg;
	protected FXGStack TitleStrFXG;
	protected FXGStack BandLogoFXG;
	protected FXGStack KakaoLogo;
	protected int LoginFrame;
	protected int LogoFrame;
	protected float[] TitleTouchStrFrame;
	protected int TitleFrame;
	protected float DownLoadLastWid;
	/**
	 * When set, the next eligible MenuLoop frame runs CheckNoticePopup(0) once no tutorial is
	 * playing, then clears it.
	 */
	protected boolean needCheckNotice = false;
	/**
	 * Frames left before PVP season rewards may be requested again; set to 180 after each request.
	 */
	private int SeasonRewardDelay = 0;
	/**
	 * Frames until the next request-me query; reset to 10800 after each check.
	 */
	private int GetRequestMeDelay = 0;
	/**
	 * Frames before the thief league reward request repeats; set to 180 after each request.
	 */
	private int ThiefRewardDelay = 0;
	/**
	 * Server time at which the guild raid attacker list should be fetched; 0 means none pending.
	 */
	public static long checkAttackerTime;
	/**
	 * A notice is shown only when its showType equals this value.
	 */
	public static int NoticeCheckType = 0;
	
	/**
	 * Per terms page: [0] current scroll offset, [1] lowest allowed offset, [2] scroll still to
	 * apply.
	 */
	protected float[][] AgreeScroll;
	protected ImgStack[] Agree0_MentImg;
	protected ImgStack[] Agree1_MentImg;
	/**
	 * Per terms page, whether agreement has been ticked; both start false.
	 */
	public boolean[] CheckAgree;
	
	/**
	 * One-shot start flags: MenuLoop handles at most one per frame, in the order PVP, thief, raid,
	 * war, history, and clears it before acting.
	 */
	public static boolean WarStart = false;
	/**
	 * War result polling: 0 idle, 1 after MenuLoop sent a match request, 2 handled as a received
	 * match result; this class never sets 2.
	 */
	public static int WarResultCheck;
	
	public static boolean ThiefStart = false;
	public static boolean HistoryStart = false;
	public static boolean PVPStart = false;
	public static boolean PVPFriendStart = false;
	public static int PVPFriendIndex;
	public static boolean RaidStart = false;
	/**
	 * Fixed layout size, set to 1200 by 720 in the constructor; screen coordinates throughout
	 * assume it.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	
	public MenuUI mUI;
	public boolean[] ShowSubMissionClear = new boolean[5];
	public Map map;
	public SubPopup subpop;
	public Popup pop;
	
	public boolean ShowChapterClear;
	public boolean GoKingLevelUp = false;
	public boolean GoMorePower = false;
	public boolean GoGuildOpen = false;
	public int GoOpenSlot = 0;
	public boolean FirstTimeTutorialCheck = false;
	/**
	 * True until the first normal MenuLoop frame, which checks once whether to report dropping an
	 * ongoing war attack.
	 */
	private boolean WarDropCheck = true;
	/**
	 * Server time before which the war group message refresh is not requested again.
	 */
	private long WarStateChangeDelay = 0L;
	
	////////////////
	public static ToastData[] toast;
	
	public static RaidResult lastRaid;
	public static RaidResult nowRaid;
	/**
	 * -1 idle; set to 2 when the raid end is detected, then counted down so the end request goes
	 * out one frame later, leaving 0.
	 */
	public static int RaidEndDelay;
	/**
	 * Frames to wait before the war result is checked again; set to 300 when the match was not yet
	 * finished.
	 */
	public static int WarResultDelay;
	protected int GCMCheckDelay = 0;
	
	/**
	 * Never set true in this class; when raised, MenuLoop closes the current notice and shows the
	 * next eligible one.
	 */
	public static boolean NextNotice = false;
	/**
	 * Index into GameMain.EPop of the notice being considered, kept within 0..9.
	 */
	public static int NoticeNum;
	/**
	 * Stage whose ranking text MenuLoop builds on its next frame; -1 for none.
	 */
	public static int MakeStageRankerString = -1;
	
	/**
	 * Starts RaidEndDelay at -1 so raid end detection can arm, and clears the war and attacker
	 * timers and the war result state.
	 */
	public Menu(GameMain gmain) {
		gMain = gmain;
		this.im = gMain.im;
		this.fm = gMain.fm;
		WIDTH = 1200;
		HEIGHT = 720;
		
		toast = new ToastData[4];
		for (int i = 0; i < 4; i++) {
			toast[i] = new ToastData();
		}
		
		TitleTouchStrFrame = new float[2];
		DownLoadLastWid = 0;
		chatMode = 0;
		
		RaidEndDelay = -1;
		checkAttackerTime = 0;
		WarResultDelay = 0;
		WarResultCheck = 0;
		
		lastRaid = new RaidResult();
		nowRaid = new RaidResult();
		
	}
	
	/**
	 * Frees every menu image and sound first, then loads the title assets and sets the same
	 * GameState value LoadTitle uses; DeleteTitle frees these three assets later.
	 */
	public void GoTilte() {
		
		DeleteImg();
		TitleStrFXG = this.im.LoadFXGStack(BaseActivity.getResourceID("raw.ch_title"));
		KakaoLogo = this.im.LoadFXGStack(BaseActivity.getResourceID("raw.kakaosplash"));
		LoginDefaultImg = this.im.LoadImgStack(BaseActivity.getResourceID("raw.login_default"));

		TitleFrame = 0;
		TitleTouchStrFrame[0] = 0.0f;
		TitleTouchStrFrame[1] = 0.5f;
		LoginFrame = 0;
		LogoFrame = 0;
		TitleState = 0;
		GameMain.GameState = 10;
	}

	public static void InsertToast(String ment, int type) {
		
		float y = 0;
		// Shifting from the back moves each toast one slot down and drops slot 3, which frees slot
		// 0 for the new message.
		ToastData.Copy(toast[3], toast[2]);
		ToastData.Copy(toast[2], toast[1]);
		ToastData.Copy(toast[1], toast[0]);
		// Each shifted toast gets 42 px extra so it stays where it was drawn: toast 0 at y 84,
		// moved into slot 1 (base 42), keeps y 84 with plusY 42 and then eases up. The new toast
		// also starts 42 px low when slot 1 is in use.
		if (toast[1].isOn) {
			toast[1].plusY += 42;
			y += 42;
		}
		if (toast[2].isOn) {
			toast[2].plusY += 42;
		}
		if (toast[3].isOn) {
			toast[3].plusY += 42;
		}
		toast[0].ment = ment;
		// Type 4 lasts 1200 frames and the others 240; DrawToastPopup lowers the delay by one per
		// call.
		if(type == 4){
			toast[0].delay = 60 * 20;
		}else {
			toast[0].delay = 60 * 4;
		}
		
		toast[0].isOn = true;
		toast[0].type = type; 
		toast[0].plusY = y;
	}
	
	/**
	 * Overrides only the lifetime; the type still chooses the color.
	 */
	public static void InsertToastSetTime(String ment, int type, int delay) {
		
		InsertToast(ment, type);
		toast[0].delay = delay;
		
	}

	
	/**
	 * Draws slots 3 down to 0, so the newest toast comes last and lies on top; each call also ages
	 * every live toast by one frame.
	 */
	public void DrawToastPopup() {

		// The strip is image 56 stretched to 20 times its width and centered horizontally.
		float wid = GameMain.CommonImg.si[56].wid * 20;
		float x = (WIDTH - wid) / 2;
		float y;
		for (int i = 3; i >= 0; i--) {
			if (toast[i].isOn) {
				// Slot i sits 42 px above slot i-1, from base y 84, plus its sliding offset.
				y = 84 - i * 42 + toast[i].plusY;
				
				// Over its last 60 frames a toast fades: at delay 30 all channels are 0.5.
				if (toast[i].delay < 60) {
					float al = 1.0f * toast[i].delay / 60;
					ImageProcess.SetGLColor(al, al, al, al);
				}
				
				this.im.DrawImgS(GameMain.CommonImg, 56, x, y, wid, GameMain.CommonImg.si[56].hei);
				
				// The type chooses the text color; unknown types fall through to the last, green
				// case.
				if(toast[i].type == 0){
					fm.SetFont(2, 21, 255, 255, 255, 255);
				} else if (toast[i].type == 1) {
					fm.SetFont(2, 21, 255, 150, 0, 255);
				} else if (toast[i].type == 2) {
					fm.SetFont(2, 21, 255, 240, 0, 255);
				} else if (toast[i].type == 3) {
					fm.SetFont(2, 21, 255, 144, 0, 255);
				} else if(toast[i].type == 4) {
					fm.SetFont(2, 21, 0, 255, 234, 255);
				} else {
					fm.SetFont(2, 21, 12, 255, 0, 255);
				}
				this.fm.DrawStr(toast[i].ment, WIDTH / 2, y + 22, -1, 20);
				// Restores full color so later drawing is not faded.
				if (toast[i].delay < 60){
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
					
				toast[i].delay--;
				if (toast[i].delay <= 0) {
					toast[i].isOn = false;
				}
				
				// The offset shrinks by a tenth each frame, from 42 to 37.8 to 34.02, approaching
				// 0.
				if (toast[i].plusY > 0) {
					toast[i].plusY -= toast[i].plusY / 10;
				}
			}
		}
	}

	/** 타이틀 화면 그리기 */
	public abstract void DrawTitle();
	
	public abstract void TitleTouch(TouchData TData);
	
	/**
	 * Only the KR country build loads title assets here; other builds load nothing. It sets the
	 * clear color and resets the title counters like GoTilte, but frees no menu assets.
	 */
	public void LoadTitle() {

		if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
			TitleStrFXG = this.im.LoadFXGStack(BaseActivity.getResourceID("raw.title_kakao"));
			LoginDefaultImg = this.im.LoadImgStack(BaseActivity.getResourceID("raw.login_default"));
			KakaoLogo = this.im.LoadFXGStack(BaseActivity.getResourceID("raw.kakaosplash"));
		}
		GLES11.glClearColor(MenuInfo.MenuBackColor[0], MenuInfo.MenuBackColor[1], MenuInfo.MenuBackColor[2],MenuInfo.MenuBackColor[3]);
		
		TitleState=0;
		TitleFrame = 0;
		TitleTouchStrFrame[0] = 0.0f;
		TitleTouchStrFrame[1] = 0.5f;
		GameMain.GameState = 10;
		LoginFrame = 0;
		LogoFrame = 0;
		
	}
	
	protected void DeleteTitle() {
		ImageLoader.DeleteFXG(TitleStrFXG);
		ImageLoader.DeleteImgStack(LoginDefaultImg);
		// KakaoLogo is freed in every build, since GoTilte loads it in every build.
		ImageLoader.DeleteFXG(KakaoLogo);
	}
	
	/**
	 * Appends one copy of string Menu.0 per full 60 frames of LoginFrame, which wraps at 300, so 0
	 * to 4 copies; LoginFrame 130 gives 2. Each call advances the counter, so it is meant to be
	 * called once per frame.
	 */
	protected String CheckLoginFrame(String ment) {
		String str = ment;
		for (int i = 0; i < LoginFrame / 60; i++) {
			str = str + Messages.getString("Menu.0");
		}
		LoginFrame = (LoginFrame + 1) % (60 * 5);
		
		return str;
	}
	
	/** 약관 페이지 생성 */
	protected void SetAgreePage() {
		// Builds one image per terms line and sets each page's lowest offset to 389 minus the
		// total line height; lines totaling 1000 px give -611, so the text scrolls up until its
		// end shows in the box.
		AgreeScroll = new float[2][3];
		AgreeScroll[0][0] = 0;
		AgreeScroll[0][1] = 0;
		AgreeScroll[0][2] = 0;
		AgreeScroll[1][0] = 0;
		AgreeScroll[1][1] = 0;
		AgreeScroll[1][2] = 0;
		
		// Selects font face 2 before the line images below are rendered.
		FontManager.SetFontface(2);
		Agree0_MentImg = new ImgStack[AgreeMent.Agree0.length];
		Agree1_MentImg = new ImgStack[AgreeMent.Agree1.length];
		
		int i;
		for (i = 0; i < AgreeMent.Agree0.length; i++) {
			Agree0_MentImg[i] = new ImgStack();
			fm.GetImgStackByString(Agree0_MentImg[i], AgreeMent.Agree0[i], 0);
			AgreeScroll[0][1] -= Agree0_MentImg[i].si[0].hei;
		}
		AgreeScroll[0][1] += 389;
		
		for (i = 0; i < AgreeMent.Agree1.length; i++) {
			Agree1_MentImg[i] = new ImgStack();
			fm.GetImgStackByString(Agree1_MentImg[i], AgreeMent.Agree1[i], 0);
			AgreeScroll[1][1] -= Agree1_MentImg[i].si[0].hei;
		}
		AgreeScroll[1][1] += 389;
		
		CheckAgree = new boolean[2];
		CheckAgree[0] = CheckAgree[1] = false;
	}

	/**
	 * Needs SetAgreePage to have run, since it loops over the line image arrays; afterwards all
	 * terms state is null until the page is built again.
	 */
	public void DeleteAgree() {
		int i;
		for (i = 0; i < AgreeMent.Agree0.length; i++) {
			ImageLoader.DeleteImgStack(Agree0_MentImg[i]);
		}
		Agree0_MentImg = null;

		for (i = 0; i < AgreeMent.Agree1.length; i++) {
			ImageLoader.DeleteImgStack(Agree1_MentImg[i]);
		}
		Agree1_MentImg = null;

		CheckAgree = null;
		AgreeScroll = null;
	}
	
	/** 약관 페이지 안에 글을 처리합니다 */
	protected void DrawUserAgreeBox(ImgStack[] stack, float[] scroll, float x) {
		// Clips to the 470x397 box at x; lines start at y 148 plus the scroll offset, which is
		// zero or negative, and drawing stops at the first line starting at 545 or below.
		this.im.SetClip((int) x, 145, 470, 397);
		float y = 148 + scroll[0];
		int i;
		for (i = 0; i < stack.length; i++) {
			if (stack[i].si[0].hei + 148 >= 145) {
				if (y >= 545) {
					break;
				}
				this.im.DrawImgS(stack[i], 0, x, y);
				y += stack[i].si[0].hei;
			}
		}
		this.im.FreeClip();

		// Pending scroll is applied a sixth at a time, e.g. 60 moves 10 this frame and leaves 50.
		// The offset is then clamped to [scroll[1], 0], checking 0 last, so text shorter than the
		// box stays at 0.
		if (scroll[2] != 0) {
			float m = scroll[2] / 6;
			scroll[0] += m;
			scroll[2] -= m;
			if (scroll[0] < scroll[1]) {
				scroll[0] = scroll[1];
			}
			if (scroll[0] > 0) {
				scroll[0] = 0;
			}
		}
	}

	/**
	 * Sets the prompt and the nickname input filter on the shared edit box, then shows it;
	 * DeSetNameBox hides it.
	 */
	public void SetNameBox() {
		GameMain.NameBoxString = Messages.getString("Menu.32");
		gMain.NameBox.setFilters(gMain.nameFilter);
		gMain.setNameBoxVisible(true);
	}
	
	/**
	 * Reuses the same edit box with the coupon filter but does not show it; DrawGetCupon shows it
	 * on the next frame it finds it hidden.
	 */
	public void SetCuponBox() {
		GameMain.NameBoxString = Messages.getString("Menu.33");
		gMain.NameBox.setFilters(gMain.cuponFilter);
		isCuponPopup = true;
		gMain.NameBox.setPrivateImeOptions(Messages.getString("Menu.34"));
	}
	
	/**
	 * While true, MenuLoop draws the coupon popup every frame and MenuTouch checks only its two
	 * buttons.
	 */
	public boolean isCuponPopup = false;

	public void DeSetNameBox() {
		gMain.setNameBoxVisible(false);
	}
	
	/** 이름 입력 박스 그리기 */
	protected void DrawGetNameBox() {
		// Dims the whole screen at half alpha, then draws the 474x294 dialog centered at y 243.
		im.SetColor(0.f, 0.f, 0.f, 0.5f);
		im.FillRect(0, 0, WIDTH, HEIGHT);
		
		float x = (WIDTH - 474) / 2;
		float y = 243;
		this.im.DrawImgS(GameMain.CommonImg, 1, x, y, 474, 294);
		
		// From API 14 a white 295x47 rectangle is filled at (450,290) behind the edit box and the
		// hints sit lower; older versions draw only the hints, higher up.
		if (Build.VERSION.SDK_INT >= 14) {
			this.im.SetColor(1, 1, 1, 1);
			
			this.im.FillRect(450, 290, 295, 47);
			fm.SetFont(2, 20, 255, 247, 207, 255);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.35"), WIDTH / 2, y + 122, 20,
					-2, 1.0f, 1.0f);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.36"), WIDTH / 2, y + 144, 20,
					-2, 1.0f, 1.0f);
			
		} else {
			fm.SetFont(2, 20, 255, 247, 207, 255);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.37"), WIDTH / 2, y + 42, 20,
					-2, 1.0f, 1.0f);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.38"), WIDTH / 2, y + 64, 20,
					-2, 1.0f, 1.0f);
		}
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		
		x = (WIDTH - GameMain.CommonImg.si[10].wid) / 2;
		// The label is centered on the button's current rectangle and scaled by its btsize, so it
		// follows the button as drawn.
		this.mUI.DrawButton(GameMain.CommonImg, 10, x, 441, 30050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Menu.39"), this.mUI.btx + this.mUI.btw / 2.0f,
				this.mUI.bty + this.mUI.bth / 2.0f, 20, -2,
				this.mUI.btsize, this.mUI.btsize);
		
		this.mUI.ButtonAction();
	}

	private void DrawGetCupon() {
		
		im.SetColor(0.f, 0.f, 0.f, 0.5f);
		im.FillRect(0, 0, WIDTH, HEIGHT);
		
		float x = (WIDTH - GameMain.CommonImg.si[1].wid) / 2;
		float y = 177;
		
		// img
		this.im.DrawImgS(GameMain.CommonImg, 1, x, y);
		
		if (Build.VERSION.SDK_INT >= 14) {
			fm.SetFont(1, 40, 234, 209, 44, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			fm.DrawStr(Messages.getString("Menu.40"), WIDTH / 2, y + 61,
					-4, 20);
			
			this.im.SetColor(1, 1, 1, 1);
			
			this.im.FillRect(450, 290, 295, 47);
			fm.SetFont(2, 20, 216, 255, 0, 255);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.41"), WIDTH / 2, y + 200, 20,
							-2, 1.0f, 1.0f);
		} else {
			fm.SetFont(1, 40, 234, 209, 44, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Menu.42"), WIDTH / 2, y + 61,
					-4, 20);
			
			fm.SetFont(2, 20, 216, 255, 0, 255);
			fm.SetStrokeColor(57, 44, 30, 255);
			fm.DrawStrSize(Messages.getString("Menu.43"), WIDTH / 2, y + 110, 20,
					-2, 1.0f, 1.0f);
		}
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		
		x = 347;
		// Ids 30060 and 30061 and x positions 347 and 607 must match the CheckButton calls in
		// MenuTouch.
		this.mUI.DrawButton(GameMain.CommonImg, 10, x, 441, 30060, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Menu.44"), this.mUI.btx + this.mUI.btw / 2.0f,
				this.mUI.bty + this.mUI.bth / 2.0f, 20, -2,
				this.mUI.btsize, this.mUI.btsize);
		
		x = 607;
		this.mUI.DrawButton(GameMain.CommonImg, 10, x, 441, 30061, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Menu.45"), this.mUI.btx + this.mUI.btw / 2.0f,
				this.mUI.bty + this.mUI.bth / 2.0f, 20, -2,
				this.mUI.btsize, this.mUI.btsize);
		
		this.mUI.ButtonAction();

		// State 2 means entry is done: non-empty text is sent as a coupon code, empty text shows a
		// type 1 toast, and the state returns to 0 either way.
		if (GameMain.GettingNickNameState == 2) {
			if (GameMain.NameBoxString.length() > 0) {
				MainNetwork.SEND_EventCoupon(GameMain.NameBoxString);
			} else {
				InsertToast(Messages.getString("Menu.46"), 1);
			}
			GameMain.GettingNickNameState = 0;
		} else if (!gMain.NameBox.isShown()) {
			gMain.setNameBoxVisible(true);
		}
	}
	
	/** 공지 팝업 확인 */
	public void CheckNoticePopup(int num) {

		// Advances by num, then scans up to slot 9 and opens popup 50 for the first notice that is
		// unexpired, matches NoticeCheckType and passes its showTerm rule; after notice 3 closes,
		// a call with 1 resumes at 4.
		NoticeNum += num;
		EventPopup epop;
		while (NoticeNum < 10) {
			epop = GameMain.EPop[NoticeNum];
			if (epop.showLimitTime >= System.currentTimeMillis()) {
				// A notice of another showType is passed over but kept.
				if (epop.showType == NoticeCheckType) {
					// showTerm 0 always qualifies; 1 needs fewer than 40 invites, 2 needs NowMonth
					// to differ from LastPurchaseMonth, 3 needs purchaseEventCheck of 0.
					if (epop.showTerm==0||
						(epop.showTerm==1&&GameMain.mydata.TotalInviteCount<40)||
						(epop.showTerm==2&&GameMain.mydata.NowMonth!=GameMain.mydata.LastPurchaseMonth)||
						(epop.showTerm==3&&GameMain.mydata.purchaseEventCheck==0)) {
						// 오늘 이미 표시하지 않은 공지만 띄운다
						if (GameMain.popOpt[NoticeNum] != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
							pop.Choice = NoticeNum;
							SetPopup(50);
							break;
						}
						// A qualifying notice already shown today is freed instead of shown.
						EventPopup.Delete(GameMain.EPop[NoticeNum]);
					} else {
						EventPopup.Delete(GameMain.EPop[NoticeNum]);
					}
				}
			} else {
				// Expired notices are freed unless their limit time is negative.
				if (epop.showLimitTime >= 0) {
					EventPopup.Delete(GameMain.EPop[NoticeNum]);
				}
			}
			NoticeNum++;
		}
		
		// Keeps NoticeNum a valid EPop index after the scan runs off the end.
		if (NoticeNum >= 10)
			NoticeNum = 9;
	}
	
	public void DrawEventBooster(float x, float y, boolean isButton) {
		
		// A negative ServerEventType means no event: only the plain map-image button is drawn, and
		// only when isButton. Otherwise image 61 plus the type is drawn with the remaining time,
		// ServerEventBooster minus ServerTime; as a button, the text offsets 60 and 103 are scaled
		// by btsize from the button's current position.
		if (GameMain.ServerEventType < 0) {
			if (isButton) {
				mUI.DrawButton(Map.MapImg, 88, x, y, 900, 0);
			}
		} else {
			fm.SetFont(2, 15, 255, 240, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.format(Messages.getString("Menu.47"),
					Utils.GetTime_String(GameMain.ServerEventBooster - GameMain.ServerTime));
			if (isButton) {
				mUI.DrawButton(GameMain.CommonImg, GameMain.ServerEventType + 61, x, y, 900, 0);
				fm.DrawStrSize(str, mUI.btsize * 60 + mUI.btx, mUI.btsize * 103 + mUI.bty, 20, -2,
						mUI.btsize, mUI.btsize);
			} else {
				this.im.DrawImgS(GameMain.CommonImg, GameMain.ServerEventType + 61, x, y);
				fm.DrawStr(str, x + 60, y + 103, -2, 20);
			}
		}
	}
	
	/** 튜토리얼 진행 확인 */
	private void CheckTutorials() {

		// Clears the flag first so MenuLoop runs this only once; the chain then acts on only the
		// first matching tutorial bit and stage condition, so an earlier unseen tutorial holds
		// back later ones.
		FirstTimeTutorialCheck = false;
		gMain.PlayTutorial(0, 0, 0);

		// map.CheckSubMission makes the next idle MenuLoop frame run CheckSubMissionClear.
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 3)==false && GameMain.mydata.King_Level[0] >= 2) {
			map.CheckSubMission = true;
		} else if (GameMain.mydata.MaxStageClear[0] == 1 && Utils.GetIntBit(GameMain.mydata.Tutorial, 21)==false) {
			map.CheckSubMission = true;
		} else if(GameMain.mydata.MaxStageClear[0] >= 21  && Utils.GetIntBit(GameMain.mydata.Tutorial, 15)==false) {
			gMain.PlayTutorial(15, 13, 0);
			map.CheckSubMission = true;
		} else if (Utils.GetIntBit(GameMain.mydata.Tutorial, 5)==false && GameMain.mydata.MaxStageClear[0] >= 4) {
			gMain.PlayTutorial(5, 0, 2);
			map.CheckSubMission = true;
		} else if (Utils.GetIntBit(GameMain.mydata.Tutorial, 7)==false && GameMain.mydata.MaxStageClear[0] >= 7) {
			map.CheckSubMission = true;
		} else if (Utils.GetIntBit(GameMain.mydata.Tutorial, 9)==false && GameMain.mydata.MaxStageClear[0] >= 10) {
			gMain.PlayTutorial(9, -1, 2);
		} else if (Utils.GetIntBit(GameMain.mydata.Tutorial, 11)==false && GameMain.mydata.MaxStageClear[0] >= 14) {
			gMain.PlayTutorial(11, 17, 0);
		} else if (GameMain.mydata.MaxStageClear[0] >= 21 && Utils.GetIntBit(GameMain.mydata.Tutorial, 15)==false) {
			gMain.PlayTutorial(15, 13, 0);
		} else if (GameMain.mydata.MaxStageClear[0] >= 28 && Utils.GetIntBit(GameMain.mydata.Tutorial, 17)==false) {
			gMain.PlayTutorial(17, 15, 0);
		}
		
	}
	
	/**
	 * Loads the menu UI, popups, the map for chapter num and the sounds. ChangeMenuState(0) runs
	 * before MapOpenState is zeroed because it can change MapOpenState itself. Every start flag is
	 * cleared so no request left from before the reload starts a battle.
	 */
	public void MenuImgLoad(int num) {

		this.mUI.LoadMenuUI();
		this.pop.LoadPopup();
		this.subpop.LoadSubPopup();
		
		ChangeMenuState(0);
		MapOpenState = 0;
		this.map.LoadMap(num);
		LoadMenuSound();

		MenuPause = false;
		PVPStart = false;
		PVPFriendStart = false;
		ThiefStart = false;
		RaidStart = false;
		WarStart = false;
		HistoryStart = false;

		// The chat panel starts closed, with the caret at the start of its blink.
		chatX = 0;
		chatOpenState = 0;
		isChatTouch = false;
		chatMode = 0;
		chatString = Messages.getString("Menu.48");
		chatCursorFrame = 0;
		
		GuildAction.setGuildChatScroll();
	}
	
	/** 메뉴 사운드 사용할것을 로딩을 합니다 */
	private void LoadMenuSound() {
		// Queues 35 effect sounds, indices 0..34, named by formatting string Menu.49 with the
		// index; the CN_100_MEGABYTE_VERSION build uses the non-CDN loader. One of two background
		// tracks is then picked by appending Utils.rand(2) to Menu.50.
		String str;
		int i = 0;
		for (i = 0; i < 35; i++) {
			str = String.format(Messages.getString("Menu.49"), i);
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
				GameMain.InsertLoadingEffSndNoCDN(str, i);
			else
				GameMain.InsertLoadingEffSnd(str, i);
		}
		int rnd = Utils.rand(2);
		str = Messages.getString("Menu.50") + rnd;
		GameMain.InsertLoadingBackSnd(str);
	}
	
	/**
	 * Releases what MenuImgLoad loaded, plus all sounds; GoTilte calls it before it loads the
	 * title assets.
	 */
	public void DeleteImg() {
		this.mUI.DeleteMenuUI();
		this.pop.DeletePopup();
		this.subpop.DeleteSubPopup();
		this.map.DeleteMap();
		Sound.DeleteAllSound();
	}
	
	/**
	 * Every change closes the shop and hides help text. 100 opens the map, 102 returns to menu
	 * state 0, and any other value is a normal screen change that also closes an open or opening
	 * map.
	 */
	public void ChangeMenuState(int State) {

		if (mUI.isShop) {
			mUI.isShop = false;
		}
		
		mUI.Enable_HelpText = false;
		mUI.helpTextDisplayTime = 0;
		
		// Opening remembers the current state and clears the map choice. With Opt[3] 0 the map
		// opens at once (MenuState 101); otherwise MapOpenState 100 starts a slide from x 1275,
		// and scrollX is pushed 200 ahead while mapOpenScroll -200 pulls it back over later
		// MenuLoop frames.
		if (State == 100) {
			System.gc();
			map.InitSweepEnemyPosition();
			BeforeMapState = MenuState;
			map.MapChoice = -1;

			// 언락프래임을 초기화
			if (GameMain.mydata.Tutorial == 19) { 
				map.UnlockFrame = 0;
			}
			
			if (GameMain.mydata.Opt[3] == 0) {
				map.MapPageX = -75.0f;
				MenuState = 101;
			} else {
				MapOpenState = State;
				map.MapPageX = 1275.0f;
				map.scrollX += 200.0f;
				map.mapOpenScroll = -200;
			}
			gMain.PlayTutorial(1, 2, 0);

		} else if (State == 102) {
			System.gc();
			MenuState = 0;
			mUI.StateChangeX = 0.0f;
			mUI.LastState = 0;
			
			if (GameMain.mydata.Opt[3] == 0) {
				map.MapPageX = -75.0f;
			} else {
				if (MapOpenState == 100) {
					// Closing while the map is still opening mirrors the page position so the
					// slide reverses from where it is; MapPageX 400 becomes 800.
					map.MapPageX = WIDTH - map.MapPageX;
				} else {
					map.MapPageX = 1275.0f;
				}
				MapOpenState = State;
			}
		} else { // 일반적인 상태변화

			// A normal change reverses an opening map the same way; a fully open map closes at
			// once or slides from 1275, depending on Opt[3].
			if (MapOpenState == 100) {
				
				MapOpenState = 102;
				map.MapPageX = WIDTH - map.MapPageX;

			} else if(MenuState == 101) {
				if (GameMain.mydata.Opt[3] == 0) {
					map.MapPageX = -75.0f;
				} else {
					MapOpenState = 102;
					map.MapPageX = 1275.0f;
				}
			}

			// A chapter change at step 1 moves to step 2 with its offset reset.
			if (map.ChangeChapterState == 1) {
				map.ChangeChapterX = 0;
				map.ChangeChapterState = 2;
			}

			// mUI receives the new and the old state before MenuState is overwritten.
			mUI.ChangeStateSet(State, MenuState);
			MenuState = State;
		}

	}
	
	/** 팝업 교체하기 */
	public void SetPopup(int ps) {
		this.pop.SetPopup(ps);
	}
	
	/** 팝업위에 팝업 교체하기 */
	public void SetSubPopup(int ps) {
		this.subpop.SetSub(ps);
	}
	
	/** 말풍선 그리기 */
	public void DrawTalkBox(int num, float x, float y, String ment, float size) {
		
		float wid = GameMain.CommonImg.si[num].wid;
		float hei = GameMain.CommonImg.si[num].hei;
		
		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN) {
			if (ment.length() >= 4) {
				wid *= (1 + 0.05f * (ment.length() - 2));
			}
		}
		
		if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
			fm.SetFont(1, 26, 57, 46, 21, 255);
		} else {
			fm.SetFont(1, 30, 57, 46, 21, 255);
		}
		// The width used is the measured text width at the current font size plus 30. The bubble
		// is centered on x with its bottom 5 px above y, all scaled by size; text 100 px wide at
		// size 1 gives width 130 and a left edge at x-65.
		wid = fm.GetFontWidGab(ment, 1, FontManager.FontSize, -3) + 30;
		float cx = x;
		x -= wid / 2 * size;
		y -= hei * size;
		y -= 5;
		
		this.im.DrawImgS(GameMain.CommonImg, num, x, y, wid * size, hei * size);
		fm.DrawStrSize(ment, cx, y + 29.0f * size, 20,
				-3, size, size);
	}
	
	///////

	public int GameStartFrame;

	// ///////////////////////
	
	private boolean checkGeneralInven() {
		
		// Checked before PVP and raid starts; any failure sets error 700. It fails when the
		// general inventory has fewer than two entries or all its Encode values are equal, then
		// checks each general, each item, and the soldier and PVP slot levels against the stored
		// encoded values.
		boolean isSameData = true;
		
		if (GameMain.mydata.gInven.size() > 1) {

			for(int i=0; i < GameMain.mydata.gInven.size() -1; ++i) {

				if(GameMain.mydata.gInven.get(i).Encode != GameMain.mydata.gInven.get(i+1).Encode) {
					// 서로다른 값
					isSameData = false;
					break;
				}
			}
		} else {
			isSameData = false;
		}
		
		if(!isSameData) {
			for (int i = 0; i < GameMain.mydata.gInven.size(); ++i) {
				if (!GeneralInven.checkGeneralEncode(GameMain.mydata.gInven.get(i))) {
					// 오류 발생
					GameMain.SetError(700);
					return false;
				}
			}
			
			// A failing item sets error 700 and ends the item scan, but the result is still
			// decided by the checks after it.
			for (int i = 0; i < GameMain.mydata.items.size(); ++i) {
				if (!ItemInven.checkItemEncode(GameMain.mydata.items.get(i))) {
					// 오류 발생
					GameMain.SetError(700);
					break;
				}
			}
			
			int encode = 0;
			
			// A stored soldier value of 0 or less fails outright.
			if (GameMain.SoldierEncodeData > 0) {
				
				encode = NativeUtils.SetEncode3(GameMain.mydata.Soldier_Level[0][0],	
						GameMain.mydata.Soldier_Level[0][1], 
						GameMain.mydata.Soldier_Level[0][2]);
				
				if (GameMain.SoldierEncodeData != encode) {
					// 오류 발생
					GameMain.SetError(700);
					return false;
				}
				
				if(GameMain.PVPSlotEncodeData != NativeUtils.SetEncode3(GameMain.mydata.pvp_slotLevel[0], 
						GameMain.mydata.pvp_slotLevel[1], GameMain.mydata.pvp_slotLevel[2])) {
					// 오류 발생
					GameMain.SetError(700);
					return false;
				}
			} else {
				// 오류 발생
				GameMain.SetError(700);
				return false;
			}
			
		} else {
			// 오류 발생
			GameMain.SetError(700);
			return false;
		}
		
		return true;
	}
	
	private void DrawGeneralBox(float x, float y, int gNum) {
		// gNum packs the grade times 1000 plus a general index; the index selects icon sheet
		// index/28 and, in that sheet, slot (index mod 28)*6 + FDANum. For 2031: grade 2, index
		// 31, sheet 1, slot 18 + FDANum.
		GeneralData gdat = GameMain.GData[gNum / 1000][gNum % 1000];
		int fda = gNum % 1000 / 28;
		int gr = gNum / 1000;
		int num = gNum % 1000 - fda * 28;
		num = num * 6 + gdat.FDANum;
		this.im.DrawImgS(GameMain.GeneralIcon[fda], num, x, y, 75, 74);
		this.im.DrawImgS(GameMain.GradeMark, gr, x + 1, y + 2, 32, 29);
		fm.SetFont(2, 12, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(gdat.Name, x + 36, y + 62, -1, 20);
	}
	
	private float DrawGuildChatBox(float x, float y, int num) {
		GChat cht = GuildAction.gChat[num];
		// A 5 px inset for the content; the return takes it off again, so each entry advances y by
		// exactly cht.hei.
		y += 5;
		
		// Only entries that overlap the list area from 150 to 620 are drawn; the next position is
		// returned for all of them.
		if (cht.hei + y > 150 && y < 620) {
			// Own messages, entries with userIdx -1 and other members' messages each get their own
			// name color.
			if (cht.userIdx == GameMain.mydata.userIdx) {
				fm.SetFont(2, 19, 0, 192, 247, 255);
			} else if(cht.userIdx == -1) {
				fm.SetFont(2, 19, 180, 180, 180, 255);
			} else {
				fm.SetFont(2, 19, 255, 210, 0, 255);
			}
			// A tier icon, when present, pushes the name 41 px right.
			if(cht.pvpTier >= 0) {
				this.im.DrawImgS(mUI.PVPTierImg, cht.pvpTier, x + 33, y, 34, 31);
				fm.DrawStr(cht.nickName, x + 74, y + 8, -1, 0);
			} else {
				fm.DrawStr(cht.nickName, x + 33, y + 8, -1, 0);
			}
			
			// code selects a message template; 2000 and unknown codes show talkMent as written.
			switch (cht.code) {
				case 0 :
					fm.SetFont(2, 17, 0, 255, 240, 255);
					fm.DrawStrWid(Messages.getString("Menu.51"), x + 38,
							y + 35, -1, 0, 320);
					break;
				case 10 :
					fm.SetFont(2, 17, 255, 0, 0, 255);
					if (cht.userIdx == GameMain.mydata.userIdx) {
						fm.DrawStrWid(String.format(Messages.getString("Menu.53"), cht.guildName),
							x + 38, y + 35, -1, 0, 320);
					} else {
						fm.DrawStrWid(Messages.getString("Menu.54"), x + 38,
								y + 35, -1, 0, 320);
					}
					
					break;
				case 20 :
					fm.SetFont(2, 17, 255, 0, 0, 255);
					if (cht.userIdx == GameMain.mydata.userIdx) {
						fm.DrawStrWid(String.format(Messages.getString("Menu.56"), cht.guildName),
							x + 38, y + 35, -1, 0, 320);
					} else {
						fm.DrawStrWid(Messages.getString("Menu.57"), x + 38,
								y + 35, -1, 0, 320);
					}
					
					break;
				case 30 :
					fm.SetFont(2, 17, 246, 163, 32, 255);
					fm.DrawStrWid(Messages.getString("Menu.58"), x + 38, y + 35,
							-1, 0, 320);
					
					break;
				case 40 :
					fm.SetFont(2, 17, 0, 255, 240, 255);
					fm.DrawStrWid(String.format(Messages.getString("Menu.60"), cht.guildName),
							x + 38,	y + 35, -1, 0, 320);
					// Button ids 340000 + entry*10 + 1 or 2 match the codes getChatButtons returns
					// for taps.
					mUI.DrawButton(MenuUI.GuildMenuImg, 45, x + 33, y + 65,
							340000 + num * 10 + 1, 0);
					mUI.DrawButton(MenuUI.GuildMenuImg, 46, x + 146, y + 65,
							340000 + num * 10 + 2, 0);
					break;
				case 50 :
					
					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.DrawStrWid(Messages.getString("Menu.61"), x + 38, y + 35,
							-1, 0, 320);
					// Shows the six generals in gNum in steps of 73 px.
					for (int i = 0; i < 6; ++i) {
						DrawGeneralBox(x + 25 + i * 73, y + 60, cht.gNum[i]);
					}
					break;
				case 2000 :
					fm.SetFont(2, 17, 96, 255, 0, 255);
					fm.DrawStrWid(cht.talkMent, x + 38, y + 35, -1, 0, 320);		
					break;
				default :
					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.DrawStrWid(cht.talkMent, x + 38, y + 35, -1, 0, 320);
					break;
			}
			
			String str;
			// Elapsed time since the message, ServerTime minus talkTime.
			str = String.format(Messages.getString("Menu.62"), Utils.GetTime_String_Not_Seconds((GameMain.ServerTime - cht.talkTime)));
			fm.SetFont(2, 15, 217, 191, 134, 255);
			fm.DrawStr(str, x + 460, cht.hei + y - 10, -1, 50);

			this.im.DrawImgS(Map.MapImg, 116, x + 11, cht.hei + y - 8);
		}
		
		return cht.hei + y - 5;
	}
	
	private void DrawGuildChat() {
		
		// The panel is not drawn while a history battle is starting.
		if (HistoryStart == false) {
			// From historyStartFrame 60 to 120 the panel fades out: at 90 the alpha is 0.5.
			if (this.mUI.historyStartFrame > 60) {
				float al = 1.0f * (120 - this.mUI.historyStartFrame) / 60;
				ImageProcess.SetGLColor(al, al, al, al);
			}
			// The tab sits at the panel's right edge; chatOpenState picks image 112 or 113.
			float x = chatX - 1;
			this.im.DrawImgS(Map.MapImg, 112 + chatOpenState, x, 178);

			if (chatNoShowCount > 0) {
				this.im.DrawImgS(MenuUI.MenuImg, 8, x + 30, 169);
				String str;
				str = chatNoShowCount + Messages.getString("Menu.63");
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x + 30 + 28, 188, -1, 20);
			}
			
			// A closed panel shows only the tab, so only the color is restored.
			if (chatX <= 0) {
				if (this.mUI.historyStartFrame > 60)
					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);	
			} else {
				float px = 0;
				// The panel's left edge is chatX minus its width, so it slides in from off screen.
				x = chatX - Map.MapImg.si[111].wid;
				float sx = x;
				this.im.DrawImgS(Map.MapImg, 111, x, 50);
				if (GameMain.myGuild.guildIdx <= 0) {
					fm.SetFont(2, 20, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("Menu.64"), x + 39, 75,
							-2, 0);
					// Without a guild the rest of the panel is drawn dimmed at 0.3.
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				} else {
					this.im.DrawImgS(MenuUI.GuildMarkImg, GameMain.myGuild.markNum, x + 30, 56, 46, 53);
					fm.SetFont(2, 19, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(GameMain.myGuild.guildName, x + 94, 62, -2, 0);
					String ment = String.format(Messages.getString("Menu.65"), GameMain.myGuild.memberCount, 
							GameMain.myGuild.memberMaxCount);
					fm.SetFont(2, 15, 243, 224, 166, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(ment, x + 94, 85, -2, 0);
				}
				x = sx + 15;
				this.im.DrawImgS(Map.MapImg, 114, x, 107);
				String str2 = chatString;
				fm.SetFont(0, 19, 0, 0, 0, 255);
				FontManager.nonCheckScript = true;
				// xs is the caret position after the text; once it passes sx+340, the text is
				// shifted left by px so the caret stays inside the 340 px clipped field.
				float xs = 20 + sx + 10;
				xs += FontManager.GetStrWidth(str2, 0.0f);
				if (chatString.length() > 0) {
					xs -= 16;
				}
				if(xs >= sx + 340) {
					px = xs - (sx + 340);
				}
				this.im.SetClip((int) sx + 25, 107, 340, 40);
				if (GameMain.myGuild.guildIdx > 0) {
					if (chatCursorFrame < 30) { // 깜빡 깜빡
						this.im.SetColor(0, 0, 0, 1);
						this.im.FillRect(xs - px, 139, 17, 2);
					}
				}
				x = sx + 20;
				fm.DrawStr(str2, x + 10 - px, 138, 0, 40);
				FontManager.nonCheckScript = false;
				this.im.FreeClip();

				gMain.SetChatEnd();

				this.mUI.DrawButton(Map.MapImg, 115, sx + 374, 106, 950, 0);
				this.mUI.DrawButton(MenuUI.GuildMenuImg, 41, sx + 370, 62, 951, 0);
				
				if (GameMain.myGuild.guildIdx <= 0)
					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				// Entries are laid out downward from 150 minus the scroll offset, and each top is
				// stored in guildChatY for getChatButtons to hit-test.
				float y = 150 - GuildAction.guildChatScroll[0];
				this.im.SetClip((int) sx, 150, 480, 470);
				for (int i = 0; i < GuildAction.guildChatCount; ++i) {
					GuildAction.guildChatY[i] = y;
					y = DrawGuildChatBox(sx, y, i);
				}
				this.im.FreeClip();
				if (this.mUI.historyStartFrame > 60)
					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
		}
	}
	
	private void ChatAction() {

		// When not dragged, the panel moves a tenth of the remaining distance per frame; closing
		// from 100 gives 90, 81, 72.9. The input box appears once an open panel passes half its
		// width, only for guild members, and hides while closing or dragged.
		if (isChatTouch == false) {
			if (chatOpenState == 0 && chatX > 0) {
				chatX -= chatX / 10;
				
				if(checkChatBox) {
					checkChatBox = false;
					gMain.setChatBoxVisible(false);
				}
			} else if (chatOpenState == 1 && chatX < Map.MapImg.si[111].wid) {
				chatX += (Map.MapImg.si[111].wid - chatX) / 10;				
			}
			if(chatOpenState == 1 && GameMain.myGuild.guildIdx > 0 && !checkChatBox) {
				if(chatX > Map.MapImg.si[111].wid/2) {
					checkChatBox = true;
					gMain.setChatBoxVisible(true);
				}
			}
		} else {
			if(checkChatBox) {
				checkChatBox = false;
				gMain.setChatBoxVisible(false);
			}
		}
		MenuCheck.CheckScroll(GuildAction.guildChatScroll);
		chatCursorFrame = (chatCursorFrame + 1) % 60;
		
		// After a guild join: push setup, the guild tab and state 25, then a notice to friends
		// built from user index, guild index and name, joined by strings Menu.67 and Menu.68.
		if (MenuUI.GoGuildJoin) {
			GuildAction.MakeGuildPushID();
			GuildAction.JoinPushMake();
			MenuUI.ChangeGuildTab(100);
			MenuUI.GoGuildJoin = false;
			if (MenuState != 25) {
				ChangeMenuState(25);
			}
			
			PushSend.SendMyFriendsPush(-1, 8,
					GameMain.mydata.userIdx + Messages.getString("Menu.67") + GameMain.myGuild.guildIdx+
					Messages.getString("Menu.68") + GameMain.myGuild.guildName, KaKaoProcess.fdat);
		}
		// setGuildScroll and makeGuildPushID are public static requests, handled and cleared here
		// on the menu loop.
		if (setGuildScroll) {
			GuildAction.setGuildChatScroll();
			setGuildScroll = false;
		}
		if (makeGuildPushID) {
			GuildAction.MakeGuildPushID();
			makeGuildPushID = false;
		}
	}
	
	private void ShowChat() {

		// Clears the unread badge and saves the zero count through GuildAction.
		if (chatNoShowCount > 0) {
			chatNoShowCount = 0;
			GuildAction.noConnectChatCount(GameMain.mContext, chatNoShowCount);
		}
	}

	/**
	 * A new message counts as unread only while chatOpenState is not 1.
	 */
	public static void CheckChatCount() {
		if (chatOpenState != 1) {
			++chatNoShowCount;
			GuildAction.noConnectChatCount(GameMain.mContext, chatNoShowCount);
		}
	}
	
	/**
	 * Returns War_Result when the guild has at least the minimum win count for the current round
	 * and War_Result does not exceed it, else -1; also -1 when the round has no minimum.
	 */
	private int CheckResultCheck() {
		int minMatchCode = WarMatch.GetWinByRoundOfCount(GameMain.War_RoundOfCount);
		if(minMatchCode == -1) {
			return -1;
		}
			
		if(GameMain.myGuild.warWinCount >= minMatchCode && 
				GameMain.War_Result <= minMatchCode) {
			return GameMain.War_Result;
		}
		return -1;
	}
	
	/**
	 * Requests never set true in this class; ChatAction or MenuLoop handles each one once and
	 * clears it.
	 */
	public static boolean setGuildScroll = false;
	public static boolean makeGuildPushID = false;
	public static boolean checkAttacker = false;
	public static boolean raidEnd = false;
	
	/**
	 * Frames before the war reward request repeats; set to 180 after each request.
	 */
	public static int WarRewardCheckDelay = 0;
	
	public void MenuLoop() {
		
		// Runs the sub mission clear check once it is requested, but only when no tutorial, popup,
		// pressed button or talk is active.
		if (gMain.tutorial.PlayingState == -1 && map.CheckSubMission
				&& pop.PopupState == -1 && mUI.butNum == -1
				&& gMain.talk.TalkNum < 0) {
			map.CheckSubMission = false;
			map.CheckSubMissionClear();
		}

		if(checkAttacker) {
			GuildData.CheckAttackerCount(GameMain.myGuild);
			checkAttacker = false;
		}
		
		MenuString.CheckMoneyStr();

		// Builds the requested stage ranking text here on the menu loop and clears the request.
		if (MakeStageRankerString >= 0) {
			MenuString.MakeMapRankingText(MakeStageRankerString, 1);
			MakeStageRankerString = -1;
		}
		
		// Off the full map the menu UI is drawn first; on the full map only the game start effect
		// is advanced.
		if (MenuState != 101) {
			mUI.DrawUI(MenuState);
		} else {

			if(GameStartFrame > 0) {
				GameStartFrame++;
				// When the start effect ends, stage loading begins for the chosen map, or the
				// effect is cancelled if nothing is chosen; either way the rest of the frame is
				// skipped.
				if(GameStartFrame >= mUI.GameStartEffectFXG.fxgcount){
					if (map.MapChoice >= 0) {
						gMain.SetGameLoading(map.MapChoice);
						gMain.DrawLoading();
					} else {
						GameStartFrame = 0;
					}
					return;
				}
			}

		}

		// Only the first raised start flag is handled this frame; the normal menu frame below runs
		// only when none is raised.
		if (PVPStart == true) {
			PVPStart = false;

			if(checkGeneralInven()) {
				// 개인대전 시작
				if(gMain.pvp.isQuickMode) {
					gMain.pvp.PlayerQuickPVP();
				} else {
					gMain.SetPvpLoading();
					gMain.DrawLoading();
				}
			} else {
				// A failed check also cancels any scheduled automatic PVP start.
				GameMain.PVPAutoStartTime = 0;
			}
			
			if(gMain.pvp.isQuickMode && PVPFriendStart==false)
				mUI.DrawPVPSearch();
		} else if (ThiefStart == true) {

			ThiefStart = false;
			// A thief run starts only when the stored king value is positive and equals the
			// encoded king level, power-up and skill count; it first counts toward daily mission
			// 5.
			if (GameMain.KingEncodeData > 0 && GameMain.KingEncodeData == NativeUtils.
					SetEncode3(GameMain.mydata.King_Level[0], GameMain.mydata.KingPowerUp[0], 
					GameMain.mydata.SkillCount)) {
				// 데일리 미션
				GameMain.CheckDailyMission(5, 1);
				MainNetwork.SEND_DailyMission();
				gMain.SetThiefLoading();
				gMain.DrawLoading();
			} else {
				// 오류 발생
				GameMain.SetError(700);
			}

		} else if(RaidStart) {
			RaidStart = false;
			
			if(checkGeneralInven()) {
				gMain.SetRaidLoading();
				gMain.DrawLoading();
			}
			
		} else if(WarStart){
			
			WarStart = false;
			gMain.SetWarLoading();
			gMain.DrawLoading();
			
		}else if(HistoryStart) {
			HistoryStart = false;
			gMain.SetHistoryLoading();
			gMain.DrawLoading();
		}
		else {

			if (MapOpenState == 100 || 
					MenuState == 101 || 
					MapOpenState == 102) {
				
				this.map.DrawMap();
			}
			
			mUI.DrawUpLayerUI();
			if (MenuState == 21) {
				this.mUI.DrawPVPSearch();	
			} else if(MenuState == 22) {
				this.mUI.DrawPVPUserInfo();
			}
			
			if (GameMain.pvpSearchFrame >= 0) {
				
				// The PVP finder effect loops through its frames while pvpSearchFrame is not
				// negative.
				im.DrawFXG(mUI.PVPFinderFXG, WIDTH / 2, 374, GameMain.pvpSearchFrame);
				
				GameMain.pvpSearchFrame = (GameMain.pvpSearchFrame + 1) % mUI.PVPFinderFXG.fxgcount;
			}
			
			// The page edge is drawn at MapPageX while opening and mirrored while closing.
			if (this.MapOpenState == 100) {
				map.DrawMapScroll(this.map.MapPageX);
			} else if (this.MapOpenState == 102) {
				map.DrawMapScroll(WIDTH - this.map.MapPageX);
			}
			
			if (this.MenuState != 101) {
				mUI.ActionUI(MenuState);
			}
			
			// Map input runs only while no popup is open.
			if ((this.MapOpenState == 100
					|| this.MenuState == 101 || this.MapOpenState == 102)
					&& this.pop.PopupState == -1) {
				this.map.ActionMap();
			}
			
			mUI.shopButFrame = (mUI.shopButFrame + 1) % 400;
			
			if(VER_CONFIG.MAIN_MENU_GUILD || BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP) {
				DrawGuildChat();
			}
			// Runs in every build: it also takes the step after a join (GoGuildJoin); without the
			// panel's touch the closed panel stays closed.
			ChatAction();
			
			// Popups run only when not paused; NextNotice closes the current notice and moves on
			// to the next one.
			if (MenuPause == false && this.pop.PopupState != -1) {
				this.pop.PopupLoop();
				this.pop.PopupAction();
				
				if(Menu.NextNotice) {
					Menu.NextNotice = false;
					mUI.CloseNoticePopup();
					CheckNoticePopup(1);
				}
				
			}
			
			if (MenuPause == false && this.subpop.SubState != -1) {
				this.subpop.SubLoop();
				this.subpop.SubAction();
			}
			
			// Drawn after the popups so the coupon dialog lies on top.
			if (isCuponPopup) {
				DrawGetCupon();
			}
			
			if (!MenuPause)
				this.mUI.ButtonAction();
			
			int step = MenuState;
			
			// Automatic prompts wait while the menu state is 3 or 4, the coupon popup or chat mode
			// is active, a game is starting, the menu is paused or a sub popup is open. The
			// else-if chain then handles at most one kind per frame, in priority order, and most
			// kinds wait until no popup is open.
			if(step != 3 && step != 4 && 
					!isCuponPopup && 
					Menu.chatMode == 0 && GameStartFrame <= 0 && !MenuPause &&
					subpop.SubState == -1) {
				
				// Notices wait until no tutorial is playing.
				if (needCheckNotice && gMain.tutorial.PlayingState < 0) {
					CheckNoticePopup(0);
					needCheckNotice = false;
				}
				else if(KaKaoProcess.SendMessageError.size()>0) {
					if(pop.PopupState == -1) {
						SetPopup(33);
					}
				}
				else if(GameMain.GoEventComebackPage>=1) {
					if(pop.PopupState == -1) {
						GameMain.GoEventComebackPage = 0;
						SetPopup(151);
					}
				}
				else if(GameMain.GoEventAttendPage==1) {
					if(pop.PopupState == -1) {
						GameMain.GoEventAttendPage = 0;
						SetPopup(150);
					}
				}
				else if(GameMain.GoAttendPage>=0) {
					// Attendance popup 18 is opened, or moved back to tab 0 if it already shows
					// another tab.
					if(pop.PopupState == -1) {
						SetPopup(18);
						pop.PopTab = 0;
					} else if(pop.PopupState == 18 && pop.PopTab != 0) {
						pop.PopTab = 0;
						pop.PopFrame = 0;
					}
				}
				else if (GameMain.PVPSeasonReward > 0) {
					if(pop.PopupState == -1) {
						SetPopup(52);
					}
				} else if (GameMain.GuildSeasonReward > 0) {
					if(pop.PopupState == -1) {
						SetPopup(86);
					}
				} else if (GameMain.PVPGuildRankReward > 0){
					if(pop.PopupState == -1) {
						SetPopup(206);
					}
				} else if(GameMain.PVPGuildRankRewardLogin == 1) {
					MainNetwork.BACK_PVP_GUILD_RANK_REWARD();
				} else if(raidEnd) {
					// A raid end first closes popup 82, 83 or 84, then opens 83 on a later frame
					// once none is open, and clears raidEnd.
					if(pop.PopupState == 82 ||
							pop.PopupState == 83 ||
							pop.PopupState == 84) {
						SetPopup(-1);
					} else if(pop.PopupState == -1) {
						SetPopup(83);
						raidEnd = false;
					}
				} else if(GameMain.THIEF_LEAGUE == 0 && 
						GameMain.mydata.thiefBestPoint > 0 && 
						GameMain.mydata.thiefRewardCheck == 1){
					
					// Requests the thief league reward every 180 frames while the reward stays
					// flagged.
					if(ThiefRewardDelay<=0) {
						MainNetwork.BACK_ThiefLeague_Get_Reward();
						ThiefRewardDelay = 60 * 3;
					} else {
						ThiefRewardDelay--;
					}
				} else if(pop.PopupState == -1 &&
						GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.warGroup >= 0) {
					// In step 0, once WarResultDelay runs out, a qualifying result is advanced and
					// the match for the previous result's round is requested.
					if(WarResultCheck == 0) {
						if(WarResultDelay>0) {
							WarResultDelay--;
							
						} else {
							
							int checkCode = CheckResultCheck();
							if(checkCode >= 0) {
								WarResultCheck = 1;
								GameMain.War_Result++;
								
								MainNetwork.BACK_GuildWar_GetMatch(GameMain.myGuild.guildIdx, WarMatch.GetRoundOfCount(GameMain.War_Result-1),
										-1, 2, false);
							}
						}
					} else if(WarResultCheck == 2) {
						// In step 2, a finished match (matchState 2) is posted and shown as popup
						// 103; otherwise the increment is undone and the check retries after 300
						// frames.
						if(pop.PopupState==-1) {
							WarResultCheck=0;
							if(Popup.resultMatch.matchState==2){
								MainNetwork.BACK_GuildWar_ResultSet();
								SetPopup(103);
								WarResultDelay=0;
							} else {
								WarResultDelay = 60 * 5;
								GameMain.War_Result--;
							}
						}
					}
				} else if(FirstTimeTutorialCheck) {
					// Left pending while a popup is open; CheckTutorials clears the flag.
					if(pop.PopupState==-1) {
						CheckTutorials();
					}
				}
			}
			
			// Season end, by flag or by the season time passing, requests the PVP season and guild
			// rank rewards and drops any pending guild season check; it repeats at most every 180
			// frames while the condition holds.
			if (GameMain.PVPSeasonEndCheck == 1 || (GameMain.PVPSeasonTime < GameMain.ServerTime && GameMain.PVPSeasonTime > 0)) {
				if (SeasonRewardDelay <= 0) {
					GameMain.PVPSeasonTime = 0;
					GameMain.PVPSeasonEndCheck = 0;
					MainNetwork.BACK_PVP_SEASON_REWARD();
					MainNetwork.BACK_PVP_GUILD_RANK_REWARD();
					GameMain.GuildSeasonEndCheck = -1;
					SeasonRewardDelay = 60 * 3;
				} else
					SeasonRewardDelay--;
			} else {
				if (GameMain.GuildSeasonEndCheck >= 0) {
					GameMain.GuildSeasonEndCheck = -1;
					MainNetwork.BACK_GUILD_SEASON_REWARD();
				} else if (GameMain.myGuild.raid_state == 1) {
					// The raid end is armed at 2 once the network queue is empty and the raid
					// timed out or the boss died. The next frame takes the else branch, counts
					// down to 1 and sends the end request, leaving 0 so it is not sent again.
					if (MainNetwork.main_queue.qdcount <= 0 && RaidEndDelay < 0) {
						if (GameMain.myGuild.raid_time < GameMain.ServerTime || GameMain.myGuild.raid_bossHP <= 0) {
							RaidEndDelay = 2;
						}
					} else {
						if (RaidEndDelay > 0) {
							RaidEndDelay--;
							if (RaidEndDelay == 1) {
								RaidEndDelay = 0;
								MainNetwork.BACK_GuildRaidEnd();
							}
						}
					}
				}
			}
			
			// On the first normal frame only: reports an attack drop if the guild's current match
			// is in state 1 with myState 1 while on menu state 0.
			if(WarDropCheck) {
				if(GameMain.myGuild.warGroup >= 0 && MenuUI.myMatch.roundOfCount > 0) {
					
					if(MenuUI.myMatch.matchState == 1 && MenuUI.myMatch.myState == 1 && MenuState == 0) {
						MainNetwork.SEND_GuildWar_AttackDrop(1);
					}
					
				}
				WarDropCheck = false;
			} else {
				// After that, the war reward is requested every 180 frames while War_GetReward is
				// positive.
				if(GameMain.War_GetReward>0) {
					if(WarRewardCheckDelay<=0) {
						MainNetwork.BACK_GuildWar_GetReward();
						WarRewardCheckDelay = 60 * 3;
					} else {
						WarRewardCheckDelay--;
					}
				}
			}
			
			// Once ServerTime is more than 500 past War_Time, the war group messages are refreshed
			// at most once per 3000 ServerTime units, for the viewed group or else the guild's
			// own.
			if (GameMain.War_Time + 500 < GameMain.ServerTime) {
				if (WarStateChangeDelay <= GameMain.ServerTime) {
					if (MenuUI.wGroup.group_idx >= 0) {
						MainNetwork.BACK_GuildWar_GetGroup_Ment(MenuUI.wGroup.group_idx, -1);
					} else if (GameMain.myGuild.warGroup >= 0) {
						MainNetwork.BACK_GuildWar_GetGroup_Ment(GameMain.myGuild.warGroup, -1);
					}
					WarStateChangeDelay = GameMain.ServerTime + 3000;
				}
			}
			
			// Every 10800 frames the request list is fetched, unless it already holds entries.
			if(GetRequestMeDelay<=0) {
				if (BANDManager.requestMeFDat.size() <= 0) {
					MainNetwork.BAND_BACK_GetRequestMe();
				}
				GetRequestMeDelay = 60 * 180;
			} else {
				GetRequestMeDelay--;
			}

			float dd;
			// Applies the map scroll offset from ChangeMenuState a twentieth per frame: -200 moves
			// -10 and leaves -190; once it is within 0.1 of zero the rest is applied at once.
			if (this.map.mapOpenScroll != 0) {
				dd = map.mapOpenScroll / 20;
				if (map.mapOpenScroll >= -0.1f)
					dd = map.mapOpenScroll;
				map.scrollX += dd;
				map.mapOpenScroll -= dd;
			}
			mUI.FocusFrame = (mUI.FocusFrame + 1) % 240;
			// For a guild with attackers, the attacker list is fetched once when checkAttackerTime
			// comes due.
			if(GameMain.myGuild.guildIdx != 0 && GameMain.myGuild.attackerCount > 0) {
				
				if(checkAttackerTime > 0 && checkAttackerTime <= GameMain.ServerTime) {
					checkAttackerTime = 0;
					MainNetwork.BACK_GuildRaid_AttackerList();
				}
			}
		}
	}
	
	public static void textAction(int act, String txt) {

	}
	
	/**
	 * Resets chatMode and hides the soft keyboard for gMain's window; each step is skipped when
	 * the context, the service or gMain is null.
	 */
	public static void CloseKeyBoard() {
		chatMode = 0;
		if (GameMain.mContext != null) {
			InputMethodManager imm = (InputMethodManager) GameMain.mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				if (gMain != null) {
					imm.hideSoftInputFromWindow(gMain.getWindowToken(), 0);
				}
			}
		}
	}
	
	///// other
	private int getChatButtons(float x, float gtx, float gty) {

		// Uses the guildChatY tops saved by the last DrawGuildChat; the scan stops at the first
		// entry starting at 620 or below and skips entries ending above 150. Only code 40 entries
		// have buttons: the result is entry*10+1 for the left one, +2 for the right one, or -1.
		float y;
		int i;
		for (i = 0; i < GuildAction.guildChatCount; ++i) {
			y = GuildAction.guildChatY[i];
			if (y >= 620)
				break;
			GChat cht = GuildAction.gChat[i];
			if (cht.hei + y < 150)
				continue;
			switch (cht.code) {
			case 40 :
				if (Utils.InRect(x + 33, y + 65, MenuUI.GuildMenuImg.si[45].wid, 
						MenuUI.GuildMenuImg.si[45].hei, gtx, gty))
					return i * 10 + 1;
				else if (Utils.InRect(x + 146, y + 65, MenuUI.GuildMenuImg.si[46].wid,
						MenuUI.GuildMenuImg.si[46].hei, gtx, gty))
					return i * 10 + 2;
				break;
			}
		}
		return -1;
	}
	
	private boolean chatTouch(TouchData TData) {
		
		// Returns true when the chat panel took the touch; nothing is handled during a tutorial or
		// in builds where the panel is not drawn.
		if (gMain.tutorial.PlayingState < 0) {

			if(VER_CONFIG.MAIN_MENU_GUILD || BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP) {
				
				// On press, a hit on the tab starts a drag; otherwise guild members' presses are
				// checked against panel buttons 950 and 951.
				if (TData.act == 0) {
					PressChoice = -1;

					isChatTouch = false;
					chatScrollOK = false;
					if (Utils.InRect(chatX, 178, Map.MapImg.si[112].wid,
							Map.MapImg.si[112].hei, TData.x, TData.y)) {
						lastchatTouchX = firstchatTouchX = TData.x;
						isChatTouch = true;
						
						return true;
					}
					float x = chatX - Map.MapImg.si[111].wid;
					if (GameMain.myGuild.guildIdx > 0) {
						this.mUI.CheckButton(Map.MapImg, 115, x + 374, 106, 950, TData);
						this.mUI.CheckButton(MenuUI.GuildMenuImg, 41, x + 370, 62, 951, TData);
					}
					
					// With no button hit, a tap on the input field only plays a sound, and a press
					// elsewhere in the panel arms scrolling and records which chat button, if any,
					// lies under it.
					if (this.mUI.butNum == -1) {
						if (GameMain.myGuild.guildIdx > 0
								&& Utils.InRect(x + 15, 107,
										Map.MapImg.si[114].wid,
										Map.MapImg.si[114].hei, TData.x, TData.y)) {
							Sound.PlayEffSnd(0);
							
						} else if (TData.x <= x + Map.MapImg.si[111].wid) {
							chatScrollOK = true;
							PressChoice = getChatButtons(x, TData.x, TData.y);
						}
						
						// Any such press while the panel is more than half open hides the
						// keyboard.
						if(chatX>Map.MapImg.si[111].wid/2) {
							CloseKeyBoard();
						}
						
					} else {
						if (this.mUI.butNum == 951) {
							CloseKeyBoard();
						}
					}
				} else {
					if (isChatTouch) {
						// On release, under 10 px of travel toggles the panel (press at 100,
						// release at 105); a longer drag opens it if the finger last moved right
						// and closes it if left. Returning false lets MenuTouch pass the release
						// on.
						if (TData.ReleaseCheck == true) {
							isChatTouch = false;
							if (Math.abs(TData.x - firstchatTouchX) < 10) {
								chatOpenState++;
								chatOpenState %= 2;
								
								if (chatOpenState == 1) {
									ShowChat();
								}
								Sound.PlayEffSnd(0);
								
							} else {
								if (TData.x > lastchatTouchX) {
									chatOpenState = 1;
									ShowChat();
								} else {
									chatOpenState = 0;
								}
							}
							return false;
						} else {
							if (Math.abs(TData.x - lastchatTouchX) > 3) {
								lastchatTouchX = TData.x;
							}
							// While dragging, the panel follows the finger, clamped between closed
							// and fully open.
							chatX -= (TData.lastx - TData.x);
							if (chatX < 0) {
								chatX = 0;
							} else if (chatX > Map.MapImg.si[111].wid) {
								chatX = Map.MapImg.si[111].wid;
							}
						}
						return true;
					} else if (chatScrollOK) {
						if (TData.ReleaseCheck == true) {
							float x = chatX - Map.MapImg.si[111].wid;
							// A chat button fires only when the release lands on the same button
							// that was pressed.
							if (PressChoice >= 0) {
								if (PressChoice == getChatButtons(x, TData.x, TData.y)) {
									this.mUI.SetBut(340000 + PressChoice);
									PressChoice = -1;
								}
							}
						}
						// Vertical movement of 3 px or more cancels the press; scrolling then adds
						// two thirds of the movement to the pending scroll.
						if (Math.abs(TData.lasty - TData.y) >= 3) {
							PressChoice = -1;
						}
						if (PressChoice == -1) {
							GuildAction.guildChatScroll[2] += (TData.lasty - TData.y) / 1.5f;
							GuildAction.guildChatScroll[3] = 0;
						}
					}
				}
				// Any touch over the visible panel area is taken, so it does not reach the map
				// behind.
				if (TData.x < chatX && TData.y > 50 && TData.y < 633)
					return true;
			}
		}

		return false;
	}

	public void MenuTouch(TouchData TData) {
		
		// Only the primary touch (ID 0 or less) is handled, and nothing while the history start
		// animation runs.
		if(TData.ID <= 0 && this.mUI.historyStartFrame < 0) {
			// Nickname entry in progress blocks every menu touch.
			if (GameMain.GettingNickNameState != 0)
				return;
			
			// Touches are ignored during upgrade, gamble and relic animations, except at gamble
			// frames 237 and 285, history gamble frame 237 and relic make frames from 94 on.
			if (MenuUI.PVPSlotUpgradeNum >= 0 || MenuUI.RaidSlotUpgradeNum >= 0 || MenuUI.ItemUpgradeAniFrame >= 0 ||  Popup.frameGoldGambleFXG >= 0 ||
				(this.mUI.GeneralGambleFrame >= 0 && this.mUI.GeneralGambleFrame != 237 && this.mUI.GeneralGambleFrame != 285)	
				|| (this.mUI.History_GambleFrame >= 0 && this.mUI.History_GambleFrame != 237)
				|| this.mUI.UpgradeGeneralMode >= 0
				|| this.mUI.RelicUpgradeFrame > 0 || (this.mUI.RelicMakeFrame > 0 && this.mUI.RelicMakeFrame < 94)) { 
				return;
			}
			
			// Also blocked during arrow and slot upgrades, a PVP search or found match, invite
			// sending and the daily ruby effect.
			if (MenuUI.isArrowUpgrading || this.mUI.PVPSlotUpgradeFrame >= 0 || GameMain.pvpSearchFrame >= 0 || GameMain.pvpSearched || KaKaoProcess.SendInviteProcessing) {
				return;
			}
			if(MenuUI.DailyRubyEffectFrame >= 0) {
				return;
			}
			
			// The coupon popup accepts only presses on its two buttons.
			if(isCuponPopup) {
				if (TData.act == 0) {
					this.mUI.CheckButton(GameMain.CommonImg, 10, 347, 441, 30060,
							TData);
					this.mUI.CheckButton(GameMain.CommonImg, 10, 607, 441, 30061,
							TData);
				}
			} else {
				// Otherwise the topmost layer takes the touch: sub popup, popup, the PVP search or
				// user info screen, the relic material panel, and then the chat panel.
				if (GameStartFrame <= 0) {
					if (this.subpop.SubState != -1) {
						this.subpop.SubTouch(TData);
					} else
						if (this.pop.PopupState != -1) {
							this.pop.PopupTouch(TData);
						} else
							if (MenuUI.GeneralGambleStart == false && MenuUI.History_GambleStart == false
									&& this.mUI.BuyCandyMode <= 0) {
								if (MenuState == 21) {
									this.mUI.PVPSearchTouch(TData);
								} else if(MenuState == 22) {
									this.mUI.PVPUserInfoTouch(TData);
								} else if (this.mUI.RelicMakeFrame >= 94) { //레어 아이템 제작창에서는 제작창 터치 메소드를 쓰도록
									this.mUI.RelicMaterialTouch(TData);
								} else {
									if(!chatTouch(TData)){
										// Touches the chat panel passes on go to the map when it
										// is fully open or opening with its page at x 200 or less.
										// They go to the top and bottom UI bars while it opens
										// past 200 or closes with its page above 200, and to the
										// current menu screen otherwise.
										if (MapOpenState == 100 && this.map.MapPageX <= 200 || 
												MenuState == 101) {
											this.map.MapTouch(TData);
										} else if (MapOpenState == 102 && this.map.MapPageX > 200 || 
												MapOpenState == 100) {
											this.mUI.UpUIButtonCheck(TData);
											this.mUI.DownUIButtonCheck(TData);
										} else {
											this.mUI.MenuUITouch(this.MenuState, TData);
										}
									}
								}
							}
				}
			}
		}
	}
		
}
