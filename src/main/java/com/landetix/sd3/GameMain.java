/*
 * Renders the game on a GLSurfaceView and runs it as a state machine keyed by the static
 * GameState. Each onDrawFrame checks the error, end and lock flags, passes buffered touches
 * through TouchCheck, then calls the loop of the current mode object or DrawLoading. Mode switches
 * go through the Set*Loading methods: SetNewLoading resets a shared queue of LoadingData entries,
 * the mode enqueues its assets, and DrawLoading runs one entry per frame before moving GameState
 * to NextState. onTouch runs on the UI thread and only writes the td slots, while the handler
 * carries commands to the three EditText boxes. MainLoading must have run before the first frame,
 * since the initial waiting screen already draws NetLoadingFXG, and ScriptLoaded_MakeClass must
 * have run before GoTitle leaves that screen.
 */
package com.landetix.sd3;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.MacroCheck;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.CDN;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.network.QueueManager;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameUI;
import com.landetix.sd3.game.StageData;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.NPCData;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sd3.game.gamedata.TalkData;
import com.landetix.sd3.menu.BingoData;
import com.landetix.sd3.menu.EventGroupPopup;
import com.landetix.sd3.menu.EventPopup;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.menu.ItemInfo;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MapInfo;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.SubPopup;
import com.landetix.sd3.menu.TalkPlay;
import com.landetix.sd3.platform.InApp.InApp;
import com.landetix.sd3.platform.PlatformManager;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.Band.FBManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.LEAGE_INFO;
import com.landetix.sd3.pvp.TIER_INFO;
import com.landetix.sd3.war.WarRewardData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class GameMain extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener
{
	public static int		VERSION_MIN_INT;

    public static final int VERSION_INT         = BaseActivity.BuildConfig_VERSION_CODE;
    public static int       VERSION_SERVER_INT	= 0;
	public static GeneralData[][]	GData;
	public static int[][][]			GDataAttFrame;
	public static int[]				GDataAttFrameCount;
	public static int[][][]			GDataSkillFrame;
	public static int[]				GDataSkillFrameCount;
	public static GeneralData[]		SData;
	public static PETData[][]		PData;
	public static int[][][]			SDataAttFrame;
	public static int[]				SDataAttFrameCount;

	public static int War_Day_Max_AttackCount = 0;

	public static PlatformManager	Platform;
	public static NPCData[]			NData0;
	public static NPCData[]			NData1;
	public static NPCData[]			NData2;

	public static MapData			MData;

	public static StageData[]		STAGE, HISTORY_STAGE;

	public static int               StageMaxCount, HistoryStageMaxCount, ChapterMaxCount, HistoryChapterMaxCount;

	public static TalkData[]		TALK_TUTO, TALK_QUEST, TALK_SECEN;

	public static int				GENERAL_OVER_POWER_MAX;

	public static int				KING_MAX_LEVEL          = 30;

    public static int               KING_LIMIT_LEVEL        = 99;

    public static int               KING_ARROW_MAX_LEVEL    = 10;
  
	public static int				SOLDIER_MAX_LEVEL		= 35;

	public static int				KING_STAT_MAX_LEVEL		= 10;

	public static final int			KING_MAX_COUNT			= 4;

	/**
	 * Design resolution: all drawing and touch coordinates use this 1200 by 720 space, scaled to
	 * the screen by txgob and tygob.
	 */
	public final int				WIDTH					= 1200;

	public final int				HEIGHT					= 720;

	public final static int			MAX_WAR_GROUP			= 20;

	public static String			SERVER_CHECK_STRING		= "";

	public static GeneralDogam[]	GDogam;

	public static KING_STAT_INFO[]	kingStat;

	public static long				DailyMissionNextTime	= 99999999L;

	public static ImgStack			CommonImg, tw_Main;

	public FontManager				fm;

	public ImageProcess				im;

	public Game						game;

	public PVP						pvp;

	public Game_Thief				thief;

	public Game_War					war;

	public Game_History				history;

	public Game_Raid				raid;

	protected String				CDNString;

	protected String				ConnectPage_Dev;

	protected String				ConnectPage_Live;

	protected String				ConnString;

	protected MainNetwork			net;

	/**
	 * Animation shown on the loading screen; SetNewLoading replaces it with a new stack on each
	 * load, and DrawLoading frees it once the queue is done.
	 */
	private static FXGStack			LoadingGeneralFXG;

	public ImgStack					LoadingImg;

	/**
	 * Spinner shown on the initial waiting screen and over any state while a network request is
	 * pending; NetLoadingFrame cycles through its fxgcount frames and NetLoadingAlp fades it in
	 * and out.
	 */
	private FXGStack				NetLoadingFXG;

	private int						NetLoadingFrame;

	private float					NetLoadingAlp;

	/**
	 * Side bar image, loaded only when tx_start is non-zero and drawn over the side margins at the
	 * end of each frame.
	 */
	private ImgStack				IPhoneXImg;

	public static FXGStack			superFXG;

	public static int				superFXGFrame			= 0;

	public static boolean			isLogined				= false;

	public static FXGStack[]		SoldierFXG				= null;

	public static ImgStack			GradeMark				= null;

	public static ImgStack[]		GeneralIcon				= null;

	public static int[][]			itemList;

	/**
	 * Fixed pool of 500 loading entries reused for every load; ldatcount is the number queued and
	 * nowloading is the next entry LoadingProcess will run.
	 */
	private static LoadingData[]	ldat;

	public static int				ldatcount;

	public static int				nowloading;

	public static int[]				SoldierKindDataCount;

	public static int[][]			SoldierKindData;

	public static ItemInfo[]		itemInfo;

	public static LEAGE_INFO[]		LeagueInfo;

	public static TIER_INFO[]		TierInfo;

	public static GuildData			myGuild, otherGuild;

	public static UserData			mydata					= null;

	public static boolean			GoTitle					= false;

	public InputFilter[]			nameFilter, cuponFilter, guildFilter, guildNameFilter;

	public InApp					inApp					= null;

	public TalkPlay					talk					= null;

	public TutorialPlay				tutorial;

	public TimeCheck				tc;

	public static Handler			ChannelHandler			= null;

	public static Menu				menu					= null;

	public static boolean			WantGetPresentList		= false;

	public static int				GoAttendPage			= -1,
			NextAttendPage = -1, GoEventAttendPage = -1, GoEventComebackPage = -1;

	public static boolean			CloseNameBox			= false;

	public static boolean			Buyed_General			= false;

	public NativeUtils				nUtils;

	public Sound					snd;

	public CDN						cdn;

	MacroCheck						macro;

	CheckOtherProcess				otherProcess;

	int								FPSframe;

	int								LastFPS;

	int								frMem;

	int								usMem;

	long							lastTime;

	public static int				Go_UpgradeGeneral		= 0;

	public static boolean			GetPresentList			= false;

	public static boolean			GetRaidInfo				= false;

	public static int				Go_RouletteIdx			= -1;

	public static int				Go_RouletteAmount;

	public static boolean			ReceivePresentList		= false;

	public static String			GCM_RegID;

	public static int[] DAILY_RUBY_COUNT;
	public static int	DAILY_RUBY_DATE;

	public static int ONE_DAY_THIEF_COUNT;

    public static String CS_EMAIL;

	public static Activity			MainActivity;

	public static BaseActivity		MainClass;

	public static Context			mContext				= null;

	public static String			SDCARD_PATH;

	public static KaKaoProcess		kp;

	public static BANDManager		bm;

	public static FBManager			fbmanager;

	public static QueueManager		lastQueueManager;

	public static KingData[]		KData;

	public static WarRewardData[]	WAR_REWARD_DATA;

	public static int				Chapter_Clear_Reword_Ruby;

	public static int				Chapter_Clear_Reword_YeonNo;

	public static int				THIS_WEEK_GENERAL;

	public static long				timecheck;

	public static long				PVPAutoStartTime;

	public static boolean			isGetGeneralMission		= false;

	public static int				TALK_VIB				= 0;

	public static int				THIEF_LEAGUE			= 0;

	public static long				THIEF_LEAGUE_END_TIME	= 0L;

	public static int				War_RoundOfCount		= 0;

	public static int				War_TodayWinCount		= 10;

	public static int				War_Result				= 0;

	public static int				War_GetReward			= 0;

	public static int				War_CastleDefaultHP		= 20000000;

	public static int				pvpSearchFrame			= -1;

	public static boolean			pvpSearched				= false;

	public static boolean			pvpSearchedFail			= false;

	public static boolean			pvpIsRevenge			= false;

	public static boolean			pvpRevengeFind			= false;

	public static long				pvpSearchReflashTime	= 0L;

	public static int				SetNickNameRetCode		= 0;

	public static int				bgLineReward			= 0;

	public static boolean			logoutFromSDK			= false;

	public static long				ServerTime	= 0;

	public static SERVER_EVENT[]	ServerEvent;

	public static long				AutoBotTime	= 0;

	public static int				ServerEventType;

	public static long				ServerEventBooster;

	/**
	 * Each constant stores the number passed to its constructor and returns it from INDEX(), so
	 * GOOGLE gives 0 and XG gives 1.
	 */
	public enum PUSH_ENUM
	{
		GOOGLE(0),
		XG(1);

		PUSH_ENUM(int index)
		{
			SetIndex(index);
		}

		int m_Index;

		public int INDEX()
		{
			return m_Index;
		}

		public void SetIndex(int value)
		{
			m_Index = value;
		}
	}

	public String ConnectPage(boolean DEV)
	{
		if (DEV)
			return ConnectPage_Dev;
		else
			return ConnectPage_Live;
	}

	public String ConnString()
	{
		return ConnString;
	}
	
	public String CDNString()
	{
		return CDNString;
	}

	/**
	 * Queried in onDrawFrame and SetResume to tell whether the lock screen still restricts input.
	 */
	KeyguardManager	keyguardManager;

	/**
	 * Computes the screen scale first, because MakeEditBoxes, called later here, positions the
	 * boxes from tx_start, widfixgob and tygob. Field initializers such as the input filters and
	 * handler have already run after super(context), so they exist when MakeEditBoxes uses them.
	 */
	public GameMain(Context context, Activity act, BaseActivity ddd, int width, int height)
	{
		super(context);

		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

		LCD_WIDTH = width;
		LCD_HEIGHT = height;

		tx_start = 0;

		// 1.6667 is about 1200/720, the design aspect ratio. When the screen is at least 248
		// pixels wider than that ratio allows, a margin of 73/1200 of the width is kept on each
		// side. Example: 2400x1080 gives 2400 - 1800 = 600, so tx_start = 2400*73/1200 = 146;
		// 1280x720 gives 1280 - 1200 = 80, so tx_start stays 0.
		float wid_hei_gap = LCD_HEIGHT * 1.6667f;

		if (LCD_WIDTH - wid_hei_gap >= 248)
			tx_start = LCD_WIDTH * 73 / WIDTH;

		// The horizontal scale is taken over the width left between the margins and the vertical
		// scale over the full height. For 2400x1080 with tx_start 146: (2400 - 292)/1200 = 1.7567
		// and 1080/720 = 1.5, so the two scales can differ.
		widfixgob = txgob = (LCD_WIDTH - tx_start * 2) / (float) WIDTH;
		tygob = (float) LCD_HEIGHT / HEIGHT;

		// At most 500 entries can be queued per load, since the Insert methods index ldat by
		// ldatcount with no bound.
		ldat = new LoadingData[500];

		for (int i = 0; i < 500; i++)
			ldat[i] = new LoadingData();

		bgData = new BingoData[9];
		for (int i = 0; i < 9; i++)
			bgData[i] = new BingoData();

		mContext = context;
		MainActivity = act;
		MainClass = ddd;

		setRenderer(this);
		setFocusable(true);

		setOnTouchListener(this);

		nUtils = new NativeUtils();
		snd = new Sound(mContext);
		cdn = new CDN(mContext);

		MakeEditBoxes();

		// bm exists only when VER_CONFIG.INGAME_FRIEND is set; onDrawFrame checks the same flag
		// before using it, and handler commands 200 and 201 also reach it.
		if (VER_CONFIG.INGAME_FRIEND)
			bm = new BANDManager(MainActivity, mContext, this);

		// One touch slot for each pointer ID 0 to 4; onTouch ignores higher IDs.
		td = new TouchData[5];
		for (int i = 0; i < 5; i++)
			td[i] = new TouchData();

		// When external storage is not mounted, the path starts from the word unmounted instead of
		// the storage directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		else
			SDCARD_PATH = "unmounted";

		SDCARD_PATH = SDCARD_PATH + Messages.getString("GameMain.4", true);

		// Creates the first path level before the second segment is appended; the result of mkdir
		// is ignored, so an existing or uncreatable directory raises no error.
		File file = new File(SDCARD_PATH);
		file.mkdir();

		SDCARD_PATH = SDCARD_PATH + Messages.getString("GameMain.5", true);

		// -1 is the initial waiting screen: onDrawFrame draws only the spinner until GoTitle is
		// set.
		GameState = -1;

		int loadingTipNum = Utils.rand(GameInfo.GameTip_Go_Menu.length);
		Tip = GameInfo.GameTip_Go_Menu[loadingTipNum];

		ServerEventType = -1;
		ServerEventBooster = 0;

		setFocusableInTouchMode(true);
		setFocusable(true);

	}

	/**
	 * Fade-in level. While it is below 1, onDrawFrame overlays black at alpha 1 - GameFade and
	 * raises the level by 0.05 per frame, except on the title, so a fade from 0 takes 20 frames.
	 */
	public float GameFade = 1;

	/**
	 * Calendar DAY_OF_WEEK from the last CheckServerEvent call, 1 for Sunday through 7 for
	 * Saturday.
	 */
	public int weekday;

	/**
	 * Set by SetResume when the keyguard still restricts input; onDrawFrame clears it once the
	 * device is unlocked.
	 */
	private boolean isScreenLock = false;

	/**
	 * Last ERROR_CODE passed to ErrorProcess, so each code is shown once. It resets to -1 whenever
	 * ERROR_CODE drops below 0, which lets the same code show again later.
	 */
	private int shownErrorCode = -1;

	/**
	 * The setter methods below only post messages here, so every EditText change happens on the
	 * Looper thread this Handler was created on, not on the caller's thread. Each message carries
	 * a command number in its Bundle; a missing key reads as 0, which hides NameBox.
	 */
	public final Handler handler	= new Handler()
									{
										@Override
										public void handleMessage(Message msg)
										{
											Bundle b = msg.getData(); 
											// The command is read under this Messages key, and the
											// senders below write it under other Messages keys, so
											// those keys must resolve to the same text for a
											// command to arrive.
											switch (b.getInt(Messages.getString("GameMain.100")))
											{
											case 0:
												NameBox.setVisibility(View.GONE);
												break;
											// Shows the name box with the given text fully
											// selected, so typing replaces it.
											case 1:
												NameBox.setVisibility(View.VISIBLE);
												NameBox.setText(b.getString(Messages.getString("GameMain.101")));
												NameBox.selectAll();
												break;
											// Reads the entered name. Moving GettingNickNameState
											// from 1, set by GetNameBox, to 2 tells the waiting
											// caller that NameBoxString is filled.
											case 2:
												NameBoxString = NameBox.getText().toString();
												GettingNickNameState = 2;
												break;
											// Hides the chat box, closes the keyboard and keeps
											// the box's final text in Menu.chatString.
											case 3:
												GuildChatBox.setVisibility(View.GONE);
												Menu.CloseKeyBoard();
												Menu.chatString = GuildChatBox.getText().toString();
												break;
											case 4:
												GuildChatBox.setVisibility(View.VISIBLE);
												GuildChatBox.setText(b.getString(Messages.getString("GameMain.102")));
												
												GuildChatBox.selectAll();														
												break;
											case 5:
												GuildChatBox.setText(Messages.getString("GameMain.103"));
												break;
											case 6:
												GuildBox.setVisibility(View.GONE);
												break;
											// Positions the guild box before showing it: flag 1
											// places it at 576,115 in design units, any other
											// value at 427,150. Example with tx_start 0 and
											// widfixgob 1.0: leftMargin 576, topMargin 115.
											case 7:
												if (b.getInt(Messages.getString("GameMain.104")) == 1)
												{
													int box_x = (int) (tx_start + 576 * widfixgob);
													guildBoxParams.leftMargin = box_x;
													guildBoxParams.topMargin = (int) (115 * tygob);
												}
												else
												{
													int box_x = (int) (tx_start + 427 * widfixgob);
													guildBoxParams.leftMargin = box_x;
													guildBoxParams.topMargin = (int) (150 * tygob);
												}
												GuildBox.setLayoutParams(guildBoxParams);
												GuildBox.setVisibility(View.VISIBLE);
												GuildBox.setText(b.getString(Messages.getString("GameMain.105")));
												break;
											case 8:
												GuildBox.setText(Messages.getString("GameMain.106"));
												break;
											// Moves the chat cursor to the end of its text.
											case 9:
												GuildChatBox.setSelection(GuildChatBox.length());
												break;
											// Hiding also clears the friend search text; showing
											// leaves the text as it was.
											case 200:
												bm.searchFriendBox.setVisibility(View.GONE);
												bm.searchFriendBox.setText(Messages.getString("GameMain.107"));
												break;
											case 201:
												bm.searchFriendBox.setVisibility(View.VISIBLE);
												break;
											}
										}
									};

	public LoadScpritData LoadData;

	/**
	 * Left and right margin in screen pixels, 0 unless the screen is much wider than 1200:720.
	 * ty_start stays 0 here, so touch y is only scaled.
	 */
	public int tx_start = 0;

	public int ty_start = 0;

	/**
	 * widfixgob and txgob hold the same horizontal scale, in screen pixels per design unit; tygob
	 * is the vertical scale.
	 */
	public float widfixgob, txgob, tygob;

	RelativeLayout.LayoutParams nameParams, guildChatParams, guildBoxParams;

	/**
	 * Touch slots written by onTouch on the UI thread and read by TouchCheck on the GL thread each
	 * frame.
	 */
	TouchData[] td;

	/**
	 * Finds the three EditText views in the activity layout and sets their filters, size, colors
	 * and margins from design coordinates scaled by widfixgob and tygob. All three stay hidden
	 * until a handler command shows them.
	 */
	private void MakeEditBoxes()
	{
		NameBox = (EditText) MainActivity.findViewById(BaseActivity.getResourceID("id.name_box"));
		NameBox.setVisibility(View.GONE);

		// The name and guild name filters cap input at 8 characters, coupons at 20 upper-cased
		// characters and chat at 200. An InputFilter that returns a value replaces the typed text,
		// and LengthFilter cuts off input past the limit.
		nameFilter = new InputFilter[] { filterHangulAlphaNum, new InputFilter.LengthFilter(8) };
		cuponFilter = new InputFilter[] { filterAlphaNum, new InputFilter.AllCaps(), new InputFilter.LengthFilter(20) };
		guildFilter = new InputFilter[] { filterGuildChatNum, new InputFilter.LengthFilter(200) };
		guildNameFilter = new InputFilter[] { filterHangulAlphaNum, new InputFilter.LengthFilter(8) };

		// Example with tx_start 0 and widfixgob 1.0: the name box sits at x 450, y 290 and is 295
		// by 48. On a 2400x1080 screen with tx_start 146 it sits at 146 + 450*1.7567 = 936 pixels.
		int box_x = (int) (tx_start + 450 * widfixgob);
		int box_w = (int) (295 * widfixgob);
		NameBox.setWidth(box_w);
		NameBox.setHeight((int) (48 * tygob));
		NameBox.setBackgroundColor(0xFFFFFFFF);
		NameBox.setTextColor(0xFF000000);
		NameBox.setHighlightColor(0x00000000);
		NameBox.setTextSize(20);
		nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameParams.leftMargin = box_x;
		nameParams.topMargin = (int) (290 * tygob);
		NameBox.setLayoutParams(nameParams);
		// Returning false from onCreateActionMode stops the text selection action bar from
		// starting, so no copy, cut or paste menu appears for this box; the other two boxes get
		// the same callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			NameBox.setCustomSelectionActionModeCallback(new ActionMode.Callback()
			{
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode)
				{

				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

			});
		}

		box_x = (int) (tx_start + 21 * widfixgob);
		box_w = (int) (347 * widfixgob);
		GuildChatBox = (EditText) MainActivity.findViewById(BaseActivity.getResourceID("id.guild_chat"));
		GuildChatBox.setVisibility(View.GONE);
		GuildChatBox.setFilters(guildFilter);
		guildChatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		guildChatParams.leftMargin = box_x;
		guildChatParams.topMargin = (int) (102 * tygob);
		GuildChatBox.setLayoutParams(guildChatParams);
		GuildChatBox.setWidth(box_w);
		GuildChatBox.setHeight((int) (50 * tygob));
		// Background and text are both fully transparent, so the box only takes keyboard input;
		// the watcher below copies its content into Menu.chatString on every change.
		GuildChatBox.setBackgroundColor(0x00000000);
		GuildChatBox.setTextColor(0x00000000);
		GuildChatBox.setHighlightColor(0x00000000);
		// Text size is given in pixels scaled by tygob, so 19 design units become 28.5 pixels at
		// tygob 1.5.
		GuildChatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19 * tygob);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			GuildChatBox.setCustomSelectionActionModeCallback(new ActionMode.Callback()
			{
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode)
				{

				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

			});
		}
		// Updates Menu.chatString both during and after each change, so readers see the text as
		// typed before command 3 hides the box.
		GuildChatBox.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				Menu.chatString = GuildChatBox.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable arg0)
			{
				Menu.chatString = GuildChatBox.getText().toString();
			}
		});

		GuildBox = (EditText) MainActivity.findViewById(BaseActivity.getResourceID("id.guild_box"));
		GuildBox.setVisibility(View.GONE);
		GuildBox.setFilters(guildNameFilter);
		guildBoxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		box_x = (int) (tx_start + 580 * widfixgob);
		box_w = (int) (347 * widfixgob);
		guildBoxParams.leftMargin = box_x;
		guildBoxParams.topMargin = (int) (140 * tygob);
		GuildBox.setLayoutParams(guildBoxParams);
		GuildBox.setWidth(box_w);
		GuildBox.setHeight((int) (50 * tygob));
		GuildBox.setBackgroundColor(0x00000000);
		GuildBox.setTextColor(0xFF000000);
		GuildBox.setHighlightColor(0x00000000);
		GuildBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19 * tygob);
		GuildBox.setTypeface(FontManager.NGEBFont);
		GuildChatBox.setTypeface(Typeface.MONOSPACE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			GuildBox.setCustomSelectionActionModeCallback(new ActionMode.Callback()
			{
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode)
				{

				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu)
				{
					return false;
				}

			});
		}
		// Records the touch by setting Menu.chatMode to 1; returning false lets the EditText still
		// handle the touch, placing the cursor and opening the keyboard.
		GuildBox.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Menu.chatMode = 1;
				return false;
			}
		});

	}

	/**
	 * Finds the server event active at the local hour today and sets ServerEventType and
	 * ServerEventBooster from it. ServerEvent must already be filled; with no match,
	 * ServerEventType stays -1 and ServerEventBooster keeps its last value.
	 */
	public void CheckServerEvent()
	{
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);

		weekday = cal.get(Calendar.DAY_OF_WEEK);
		// Maps Calendar's Sunday=1 through Saturday=7 onto Monday=0 through Sunday=6: Monday (2)
		// gives 7 % 7 = 0, Sunday (1) gives 6 and Saturday (7) gives 5. ServerEvent weekDay is
		// compared in this numbering.
		int checkday = (weekday + 5) % 7;
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		ServerEventType = -1;

		for (int i = 0; i < ServerEvent.length; i++)
		{
			// Both hour bounds are inclusive, so startHour 20 and endHour 21 match from 20:00 to
			// 21:59. When several entries match, the last one with a known action type wins.
			if (checkday == ServerEvent[i].weekDay && hour >= ServerEvent[i].startHour
					&& hour <= ServerEvent[i].endHour)
			{
				String endStr;
				switch (ServerEvent[i].actionType)
				{
				case 3000:
					// The end time passed to Utils.GetTime_Long uses endHour + 1, the hour the
					// window closes; endHour 21 gives hour 22 today. Action types 3000, 3001 and
					// 3002 map to ServerEventType 0, 1 and 2, and any other type leaves both
					// fields unchanged.
					endStr = String.format(Messages.getString("GameMain.6"),
							year, month, day, ServerEvent[i].endHour + 1);
					ServerEventBooster = Utils.GetTime_Long(endStr);
					ServerEventType = 0;
					break;
				case 3001:
					endStr = String.format(Messages.getString("GameMain.7"),
							year, month, day, ServerEvent[i].endHour + 1);
					ServerEventBooster = Utils.GetTime_Long(endStr);
					ServerEventType = 1;
					break;
				case 3002:
					endStr = String.format(Messages.getString("GameMain.8"),
							year, month, day, ServerEvent[i].endHour + 1);
					ServerEventBooster = Utils.GetTime_Long(endStr);
					ServerEventType = 2;
					break;
				}
			}
		}

	}

	/**
	 * Loads the common images and the spinner through im, so im must be set first. The spinner is
	 * needed even on the initial waiting screen.
	 */
	public void MainLoading()
	{
		CommonImg = im.LoadImgStack(BaseActivity.getResourceID("raw.commonimg"));
		LoadingImg = im.LoadImgStack(BaseActivity.getResourceID("raw.loadingida"));
		NetLoadingFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.loadingfda"));
		NetLoadingFrame = 0;
		NetLoadingAlp = 0;
		SoldierFXG = null;
		superFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.super_effect"));

		// The side bar image is loaded only when margins exist, matching the tx_start checks
		// around its draws in onDrawFrame.
		if (tx_start != 0)
			IPhoneXImg = im.LoadImgStack(BaseActivity.getResourceID("raw.iphonex"));

	}

	/**
	 * State that DrawLoading switches to once the queue is empty.
	 */
	public static int NextState;

	public static int[] TAX_LEVELUP_PAY;

	public static int	TAX_UPGRADE_MAX = 0, TAX_TIME_LIMIT = 0, TAX_DEFAULT = 0, TAX_CHAPTER = 0;

	public static long	TAX_TIME = 0;

	public static int	TAX_LEVEL = 0;

	public static boolean NEW_HISTORY = true;

	public static boolean TEST_EVENT_NETWORK = false;

	public static boolean ABLE_MUNSANG_EVENT = false;
	public static boolean ABLE_COIN_EVENT = true;

	public static boolean EVENT_CONFIG = true;

	public static boolean EVENT_SNOW = false;

	public static boolean ABLE_FRIEND_PVP = true;

	public static boolean TEST_THIEF = true;

	public static boolean TEST_KNOCKBACK = false;

	/**
	 * Starts a new load: resets the counters to empty the queue, picks a tip for the target state
	 * and loads the loading animation at once so it can be drawn from the first loading frame.
	 * Anything queued before this call is discarded, which is why each Set*Loading method calls it
	 * before its mode queues assets.
	 */
	public static void SetNewLoading(int state)
	{
		System.gc();

		NextState = state;
		// From the title the state stays PLAY_TITLE; from any other state frames go to DrawLoading
		// until the queue is done.
		if (GameState != PLAY_TITLE)
			GameState = PLAY_LOADING;

		nowloading = 0;
		ldatcount = 0;

		switch (NextState)
		{
		case PLAY_GAME:
			int loadingTipNum = Utils.rand(GameInfo.GameTip_Go_Game.length);
			Tip = GameInfo.GameTip_Go_Game[loadingTipNum];
			break;
		case PLAY_PVP_RANK:
			loadingTipNum = Utils.rand(GameInfo.GameTip_Go_PVP.length);
			Tip = GameInfo.GameTip_Go_PVP[loadingTipNum];
			break;
		default:
			loadingTipNum = Utils.rand(GameInfo.GameTip_Go_Menu.length);
			Tip = GameInfo.GameTip_Go_Menu[loadingTipNum];
			break;
		}
		LoadingGeneralFXG = new FXGStack();
		// true asks for direct loading, so this stack is filled now instead of being queued.
		CN_InsertLoading(LoadingGeneralFXG, String.format(Messages.getString("GameMain.9"), Utils.rand(totalGeneralShopCount),
						Utils.rand(4)),
				true);

	}

	/**
	 * Queues a resource image stack as type 0, which LoadingProcess later fills from the resource
	 * ID. Entries are reused, so fields left from an earlier load stay set but are ignored by the
	 * case for this type.
	 */
	public static void InsertLoading(ImgStack stack, int ID)
	{
		ldat[ldatcount].type = 0;
		ldat[ldatcount].imgstack = stack;
		ldat[ldatcount].resID = ID;

		ldatcount++;
	}

	/**
	 * Queues a resource FXG stack as type 1.
	 */
	public static void InsertLoading(FXGStack stack, int ID)
	{
		ldat[ldatcount].type = 1;
		ldat[ldatcount].fxgstack = stack;
		ldat[ldatcount].resID = ID;

		ldatcount++;
	}

	/**
	 * Queues a background sound by name as type 2; only resName is set.
	 */
	public static void InsertLoadingBackSnd(String ID)
	{
		ldat[ldatcount].type = 2;
		ldat[ldatcount].resName = ID;

		ldatcount++;
	}

	/**
	 * Queues an effect sound into slot effnum: type 13 loads it without the CDN under
	 * CN_100_MEGABYTE_VERSION, and type 3 is used otherwise. InsertLoadingEffSndNoCDN below
	 * chooses the type the same way.
	 */
	public static void InsertLoadingEffSnd(String ID, int effnum)
	{
		if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			ldat[ldatcount].type = 13;
		else
			ldat[ldatcount].type = 3;
		ldat[ldatcount].resName = ID;
		ldat[ldatcount].effNum = effnum;

		ldatcount++;
	}

	/**
	 * Queues an image stack fetched by name through the CDN as type 10; the FXG variant below uses
	 * type 11.
	 */
	public static void InsertLoadingCDN(ImgStack stack, String ID)
	{
		ldat[ldatcount].type = 10;
		ldat[ldatcount].imgstack = stack;
		ldat[ldatcount].resName = ID;

		ldatcount++;
	}

	public static void InsertLoadingCDN(FXGStack stack, String ID)
	{
		ldat[ldatcount].type = 11;
		ldat[ldatcount].fxgstack = stack;
		ldat[ldatcount].resName = ID;

		ldatcount++;
	}

	public static void InsertLoadingEffSndNoCDN(String ID, int effnum)
	{
		if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			ldat[ldatcount].type = 13;
		else
			ldat[ldatcount].type = 3;

		ldat[ldatcount].resName = ID;
		ldat[ldatcount].effNum = effnum;

		ldatcount++;
	}

	/**
	 * Chooses between bundled resources and the CDN by VER_CONFIG.CN_100_MEGABYTE_VERSION, and
	 * between loading now and queuing by isDirectLoading. For bundled resources the file name maps
	 * to a raw resource by dropping .ida, so "abc.ida" becomes "raw.abc".
	 */
	public static void CN_InsertLoading(ImgStack stack, String ID, boolean isDirectLoading)
	{
		if (isDirectLoading)
		{
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				ImageLoader.LoadImgStack(stack, BaseActivity.getResourceID("raw." + ID.replace(".ida", "")));
			}
			else
			{
				ImageLoader.LoadImgStack_By_CDN(stack, ID);
			}
		}
		else
		{
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				InsertLoading(stack, BaseActivity.getResourceID("raw." + ID.replace(".ida", "")));
			}
			else
			{
				InsertLoadingCDN(stack, ID);
			}
		}
	}

	/**
	 * Same choice for FXG stacks, dropping .fda for the raw resource name.
	 */
	public static void CN_InsertLoading(FXGStack stack, String ID, boolean isDirectLoading)
	{
		if (isDirectLoading)
		{
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				ImageLoader.LoadFXGStack(stack, BaseActivity.getResourceID("raw." + ID.replace(".fda", "")));
			}
			else
			{
				ImageLoader.LoadFXGStack_By_CDN(stack, ID);
			}
		}
		else
		{
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				InsertLoading(stack, BaseActivity.getResourceID("raw." + ID.replace(".fda", "")));
			}
			else
			{
				InsertLoadingCDN(stack, ID);
			}
		}
	}

	/**
	 * Refreshes the max cleared stage before it is read as the default LastPlayStage, then starts
	 * a load toward PLAY_MENU. Only after that can the menu queue its images, because
	 * SetNewLoading empties the queue. A negative LastPlayStage is replaced by the cleared stage
	 * of the current KingType.
	 */
	public void SetMenuLoading(int menuState)
	{
		MapInfo.GetMaxStageClear(mydata);

		SetNewLoading(PLAY_MENU);
		if (game.LastPlayStage < 0)
			game.LastPlayStage = mydata.MaxStageClear[mydata.KingType];

		menu.MenuImgLoad(game.LastPlayStage);
		menu.MenuState = menuState;

		// State 25 opens guild tab 101; 26 is an alias that opens state 25 on tab 102.
		if (menu.MenuState == 25)
			MenuUI.guildTab = 101;
		else if (menu.MenuState == 26)
		{
			menu.MenuState = 25;
			MenuUI.guildTab = 102;
		}

		// A pending present-list request is sent once, and the flag is cleared.
		if (WantGetPresentList)
		{
			MainNetwork.BACK_GetPresentList();
			WantGetPresentList = false;
		}
	}

	/**
	 * Frees the menu images and prepares the stage, then queues the game images after
	 * SetNewLoading has emptied the queue. The other Set*Loading methods below follow the same
	 * order.
	 */
	public void SetGameLoading(int Stage)
	{
		menu.DeleteImg();
		game.AutoRestartSet();
		game.NewGameSet(Stage);
		SetNewLoading(PLAY_GAME);
		game.GameImgLoad();
	}

	public void SetPvpLoading()
	{
		menu.DeleteImg();
		pvp.SetPVP();
		SetNewLoading(PLAY_PVP_RANK);
		pvp.LoadImg();
	}

	public void SetThiefLoading()
	{
		menu.DeleteImg();
		thief.ThiefSet();
		SetNewLoading(PLAY_THIEF_MODE);
		thief.Loading();
	}

	public void SetRaidLoading()
	{
		menu.DeleteImg();
		raid.RaidSet();
		SetNewLoading(PLAY_RAID_MODE);
		raid.Loading();
	}

	public static int War_State = 0;

	public static long War_Time = 0;

	public void SetWarLoading()
	{
		menu.DeleteImg();
		war.WarSet();
		SetNewLoading(PLAY_WAR_MODE);
		war.WarLoading();
	}

	public void SetHistoryLoading()
	{
		menu.DeleteImg();
		history.HistorySet();
		SetNewLoading(PLAY_HISTORY_MODE);
		history.HistoryLoading();
	}

	/**
	 * Draws the maintenance popup from CommonImg frame 1, scaled by 1.2, centred horizontally and
	 * around y 338, then an exit button at x + 232, y + 340. TouchCheck's SERVER_CHECK branch
	 * tests the same rectangle, so both must change together.
	 */
	public void DrawServerCheck()
	{
		float x = (Menu.WIDTH - CommonImg.si[1].wid * 1.2f) / 2.0f;
		float y = 338 - (CommonImg.si[1].hei * 1.2f) / 2.0f;
		im.DrawImgSSizeNotCenter(CommonImg, 1, x, y, 1.2f);

		fm.SetFont(1, 50, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("GameMain.34"), x + 65f, y + 38f, 0, 0);

		String str;
		// An empty SERVER_CHECK_STRING falls back to SERVER_CHECK_TIME.
		if (SERVER_CHECK_STRING.isEmpty())
			str = SERVER_CHECK_TIME;
		else
			str = SERVER_CHECK_STRING;
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x + 66f, y + 110f, 0, 0);
		

		menu.mUI.DrawButton(CommonImg, 10, x + 232f, y + 340f, 19000, 0); // 게임종료
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2f,
					menu.mUI.bty + menu.mUI.bth / 2f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	/**
	 * Draws one loading frame and runs one queued entry per call. History mode shows its own start
	 * animation in place of the background, animation and tip.
	 */
	public void DrawLoading()
	{
		if (NextState != PLAY_HISTORY_MODE)
		{
			im.DrawImgS(LoadingImg, 4, -20, -20, 1240, 760);

			im.DrawImgS(LoadingImg, 3, 248, 190, 388, 225);
			im.DrawImgS(LoadingImg, 3, 541, 139, 254, 148);
			im.DrawImgS(LoadingImg, 3, 466, 366, 211, 122);
			im.DrawImgS(LoadingImg, 3, 651, 230, 307, 178);
			
			
			im.DrawFXG(LoadingGeneralFXG, 600, 420, 0);
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Centres the icon, a 6-unit gap and the tip text together on x 600. With an icon 30
			// wide and text 300 wide, x starts at 600 - 336/2 = 432 and the text at 468.
			float x = 600 - (LoadingImg.si[2].wid + 6 + FontManager.GetStrWidth_NoneCheck(Tip, -2)) / 2;
			im.DrawImgS(LoadingImg, 2, x, 444);
			x += LoadingImg.si[2].wid + 6;
			fm.DrawStr(Tip, x, 450, -2, 0);

		}

		else
		{
			menu.mUI.DrawHistoryStartAnimation(true);
		}

		im.DrawImgS(LoadingImg, 0, 374, 495);
		// Progress width scales with nowloading over ldatcount - 1 and is clamped to the bar.
		// Example: a bar 400 wide with 11 entries and 5 done gives 400 * 5 / 10 = 200.
		float w = (float) LoadingImg.si[1].wid * nowloading / (ldatcount - 1);
		if (w > LoadingImg.si[1].wid)
			w = LoadingImg.si[1].wid;
		im.DrawImgS(LoadingImg, 1, 384, 502, 0, 0, w, LoadingImg.si[1].hei);

		// After the last entry, the loading animation is freed and held touches are released, so a
		// finger kept down through loading does not act in the new state.
		if (LoadingProcess())
		{
			ImageLoader.DeleteFXG(LoadingGeneralFXG);
			System.gc();

			TouchAllRelease();
			GameState = NextState;

			if (GameState == PLAY_GAME)
			{
				game.gUI.EndLoaidngSet();
			}
		}
	}

	private static String Tip;

	/**
	 * Runs the queued entry at nowloading according to its type, then advances, returning true
	 * once every entry has run. A type with no case is skipped but still counted.
	 */
	public boolean LoadingProcess()
	{
        LoadingData ld = ldat[nowloading];
        switch (ld.type)
        {
			case 0:
				ImageLoader.LoadImgStack(ld.imgstack, ld.resID);
				break;
			case 1:
				ImageLoader.LoadFXGStack(ld.fxgstack, ld.resID);
				break;
			case 2:
				Sound.LoadBackSnd(ld.resName);
				break;
			case 3:
				Sound.LoadEffSnd(ld.effNum, ld.resName);
				break;
			case 10:
				ImageLoader.LoadImgStack_By_CDN(ld.imgstack, ld.resName);
				break;
			case 11:
				ImageLoader.LoadFXGStack_By_CDN(ld.fxgstack, ld.resName);
				break;
			case 13:
				Sound.LoadEffSnd_By_NO_CDN(ld.effNum, ld.resName);
				break;
		}

		nowloading++;
		if (nowloading >= ldatcount)
			return true;
		return false;
	}

	public void vib(int power, int delay)
	{
	}

	/**
	 * Starts tutorial step num unless a talk is already running or the step's bit in
	 * mydata.Tutorial is set. The int mask holds bits 0 to 31, so any num above 31 is ignored.
	 * Steps 1, 12 and 21 return without marking the bit; 11, 15 and 17 mark it locally without
	 * sending; every other step is marked and sent through SaveTutorial.
	 */
	public void PlayTutorial(int num, int talkNum, int Type)
	{
		// Under JP without VER_CONFIG.MAIN_MENU_GUILD, steps 13 and 14 are skipped entirely.
		if (!VER_CONFIG.MAIN_MENU_GUILD && BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP
				&& (num == 13 || num == 14))
		{
			return;
		}

		if (talk.TalkNum >= 0)
			return;
		if (num <= 31 && !Utils.GetIntBit(mydata.Tutorial, num))
		{
			if (num >= 0)
				talk.SetTalk(talkNum, Type);

			tutorial.PlayingState = num;
			tutorial.PlayingSubPage = 0;

			switch (num)
			{
				case 1 :
					return;
				case 11 :
				case 15 :
				case 17 :
					ChangeTutorial(num);
					if (menu.MenuState == 0)
						tutorial.PlayingSubPage = 1;
					return;
				case 21 :
				    if(menu.MenuState == 0)
				        tutorial.PlayingSubPage = 2;
					return;
				case 12 :
					tutorial.PlayingSubPage = 0;
					return;
				// Steps 18 to 20 and the even steps 2 to 16 below end at once: PlayingState goes
				// back to -1 before the step is saved. Example: num 4 starts its talk, sets bit 4,
				// sends the mask and leaves PlayingState at -1.
				case 18 :
				case 19 :
				case 20 :
					tutorial.PlayingState = -1;

					break;
				case 2 :
				case 4 :
				case 6 :
				case 8 :
				case 10 :
				case 14 :
				case 16 :
					tutorial.PlayingState = -1;
					break;
			}
			SaveTutorial(num);
		}
	}

	/**
	 * Marks the step done in memory only; SaveTutorial also queues network action 3 with the whole
	 * mask.
	 */
	public void ChangeTutorial(int num)
	{
		mydata.Tutorial = Utils.SetIntBit(mydata.Tutorial, num, 1);
	}

	public void SaveTutorial(int num)
	{
		mydata.Tutorial = Utils.SetIntBit(mydata.Tutorial, num, 1);
		MainNetwork.INSERT_ACTION(3, 0, 0, mydata.Tutorial, 2000);
	}

	/**
	 * Adds progress to a mission type only while its level is below 5; the daily version below
	 * stops after level 1.
	 */
	public static void CheckMission(int type, int count)
	{
		MISSION_DATA md = MissionData[type];
		if (md.nowLevel < 5)
			md.NowPlus += count;
	}

	public static void CheckDailyMission(int type, int count)
	{
		MISSION_DATA md = DailyMissionData[type];
		if (md.nowLevel < 1)
			md.NowPlus += count;
	}

	/**
	 * Mission 20's target count is the sum of the three PVP slot levels minus 1, and only the
	 * shortfall against NowCount is added and then sent. Example: levels 1, 2 and 1 give 3; with
	 * NowCount 1, 2 is added.
	 */
	public static void CheckLoginMission()
	{
		int count = 0;
		for (int i = 0; i < 3; i++)
			count += mydata.pvp_slotLevel[i];
		count--;
		MISSION_DATA md = MissionData[20];
		if (md.NowCount < count)
		{
			CheckMission(20, count - md.NowCount);
			MainNetwork.SEND_Mission();
		}
	}

	/**
	 * Full-screen viewport, used for the side bars drawn over the margins.
	 */
	private void SetMainBuffer()
	{
		GLES11.glViewport(0, 0, LCD_WIDTH, LCD_HEIGHT);
		im.SetBufferSize(0);
	}

	/**
	 * Viewport inset by tx_start on each side for the game area: with tx_start 146 on a 2400-pixel
	 * screen it starts at 146 and is 2108 wide.
	 */
	private void SetMainBufferSize()
	{
		GLES11.glViewport(tx_start, 0, LCD_WIDTH - tx_start * 2, LCD_HEIGHT);
		im.SetBufferSize(tx_start);
	}

	/**
	 * Runs from onDrawFrame once each time ERROR_CODE takes a new value of 0 or more. Only the 300 dialog puts
	 * ERROR_CODE back to -1 before logging out.
	 */
	protected void ErrorProcess()
	{
		switch (ERROR_CODE)
		{
		// Each dialog is built through runOnUiThread because onDrawFrame runs on the GL thread,
		// and each is non-cancelable, so only its button closes it. ERROR_CODE is read again when
		// the dialog is built, and codes without a case show nothing.
		case 100:
			MainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					new AlertDialog.Builder(mContext).setMessage(Messages.getString("GameMain.11") + ERROR_CODE)
							.setPositiveButton(Messages.getString("GameMain.12"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dialog.dismiss();
									GameMain.EndGame();
								}
							}).setCancelable(false).show();
				}
			});
			break;
		case 200:
			MainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					new AlertDialog.Builder(mContext).setMessage(String.format(Messages.getString("GameMain.13"),
							ERROR_CODE)).setPositiveButton(
							Messages.getString("GameMain.14"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dialog.dismiss();
									GameMain.EndGame();
								}
							}).setCancelable(false).show();
				}
			});
			break;
		case 300:
			MainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					new AlertDialog.Builder(mContext).setTitle(Messages.getString("GameMain.15")).setMessage(Messages.getString("GameMain.16"))
							.setPositiveButton(Messages.getString("GameMain.17"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
	                                // Clearing ERROR_CODE before logout lets onDrawFrame reset
	                                // shownErrorCode, so a later 300 shows again; the other
	                                // dialogs leave their code set and end the game.
	                                GameMain.ERROR_CODE = -1;
									if (VER_CONFIG.PLATFORM_LOGIN)
									{
										Platform.Logout();
									}
									else
									{
										kp.Logout();
									}
									dialog.dismiss();
								}
							}).setCancelable(false).show();
				}
			});
			break;

		case 500:
			MainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					new AlertDialog.Builder(mContext).setTitle(Messages.getString("GameMain.22")).setMessage(Messages.getString("GameMain.23"))
							.setPositiveButton(Messages.getString("GameMain.24"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dialog.dismiss();
									GameMain.EndGame();
								}
							}).setCancelable(false).show();
				}
			});
			break;

		case 600:
			MainActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					new AlertDialog.Builder(mContext).setTitle(Messages.getString("GameMain.25")).setMessage(Messages.getString("GameMain.26"))
							.setPositiveButton(Messages.getString("GameMain.27"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									GameMain.EndGame();
									dialog.dismiss();
								}
							}).setCancelable(false).show();
				}
			});
			break;

			case 700:
					MainActivity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							new AlertDialog.Builder(mContext).setTitle(Messages.getString("GameMain.28")).setMessage(Messages.getString("GameMain.29"))
									.setPositiveButton(Messages.getString("GameMain.30"),
											new DialogInterface.OnClickListener()
											{
												public void onClick(DialogInterface dialog, int whichButton)
												{
													dialog.dismiss();
													GameMain.EndGame();
												}
											}).setCancelable(false).show();
						}
					});

				break;

			case 1100:
				MainActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						new AlertDialog.Builder(mContext).setTitle(Messages.getString("GameMain.36")).setMessage(Messages.getString("GameMain.37"))
								.setPositiveButton(Messages.getString("GameMain.38"),
										new DialogInterface.OnClickListener()
										{
											public void onClick(DialogInterface dialog, int whichButton)
											{
												((BaseActivity) MainActivity).openStorePage();
												dialog.dismiss();
												GameMain.EndGame();
											}
										}).setCancelable(false).show();
					}
				});
				break;

		}
	}

	/**
	 * One frame on the GL thread. It sets the viewport and handles the error and end flags, then
	 * does one of three things: waits for sound teardown to finish, draws the initial waiting
	 * screen, or runs touch, sound and the current state's loop. The last path is followed by
	 * overlays (toast, talk or tutorial, fade, network spinner, side bars) and network calls
	 * raised by flags.
	 */
	@Override
	public void onDrawFrame(GL10 gl)
	{
		if (tx_start != 0)
			SetMainBufferSize();
		else
			SetMainBuffer();

		// Calls ErrorProcess once per distinct code: ERROR_CODE 200 shows its dialog on the first
		// frame that sees it and is then ignored while it stays 200.
		if (ERROR_CODE < 0)
			shownErrorCode = -1;
		else if (ERROR_CODE != shownErrorCode)
		{
			shownErrorCode = ERROR_CODE;
			ErrorProcess();
		}

		// EndGame only raises the flag; the state change happens here.
		if (GoEndGame)
		{
			GoEndGame = false;
			GameState = PLAY_END;
		}

		if(isScreenLock)
		{
			if( !keyguardManager.inKeyguardRestrictedInputMode() )
				isScreenLock = false;
		}

		{
			
	      if(GameState == PLAY_END)
	        {
                // The activity finishes only once Sound reports all sounds destroyed; until then
                // each frame just checks again.
                if (Sound.isAllDestroy()) {
                    MainActivity.finish();
                }
			}
			else
			{

				if(GameState == -1)
				{
					// Waits on the spinner until GoTitle is raised, then enters the title at
					// TitleState 3. The early return skips touches, sound and overlays.
					if(!GoTitle)
					{
						im.SetColor(MenuInfo.MenuBackColor[0], MenuInfo.MenuBackColor[1], MenuInfo.MenuBackColor[2], MenuInfo.MenuBackColor[3]);
						im.FillRect(0, 0, WIDTH, HEIGHT);

						im.DrawFXG(NetLoadingFXG, WIDTH/2, HEIGHT/2, NetLoadingFrame);
						NetLoadingFrame = (NetLoadingFrame + 1) % NetLoadingFXG.fxgcount;

						if (tx_start != 0)
						{
							SetMainBuffer();
							float iGap = 124;
							im.DrawImgS(IPhoneXImg, 0, 0, 0, iGap, HEIGHT);
							im.DrawImgSDir(IPhoneXImg, 0, WIDTH-iGap, 0, iGap, HEIGHT);
						}

						return;
					}
					else
					{
						GameState = PLAY_TITLE;
						menu.TitleState = 3;
						GoTitle = false;
					}
				}

				fm.SetNewFrame();

				// Touches stay buffered while a popup is closing or a general upgrade is running.
				if (!Close_Popup && Go_UpgradeGeneral <= 0)
					TouchCheck();

				Sound.Loop();

				switch (GameState)
				{
				case PLAY_TITLE:
					GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);
					menu.DrawTitle();
					break;
				case PLAY_MENU:
                    if (VER_CONFIG.INGAME_FRIEND) {
                        bm.CheckBandAndFBData();
                    }
					menu.MenuLoop();
					break;
				case PLAY_GAME:
					game.GameLoop();
					break;
				case PLAY_PVP_RANK:
					pvp.Loop();
					break;
				case PLAY_THIEF_MODE:
					thief.Loop();
					break;
				case PLAY_RAID_MODE:
					raid.Loop();
					break;
				case PLAY_WAR_MODE:
					war.Loop();
					break;
				case PLAY_HISTORY_MODE:
					history.Loop();
					break;
				case PLAY_LOADING:
					DrawLoading();
					break;
				// Server check returns right after drawing, so the overlays, side bars and flag
				// handlers below are skipped on that screen.
				case SERVER_CHECK:
					DrawServerCheck();
					return;
				}

				if (logoutFromSDK) {
					logoutFromSDK = false;
					Log.d("LGTEST", "logoutFromSDK");
					Platform.exitServerStat();
					GoTitle();
				}

				menu.DrawToastPopup();

				// Talk and tutorial overlays draw only in play states outside loading; talk takes
				// priority, and the tutorial is hidden while popup 12 is open.
				if(GameState != PLAY_LOGO && GameState != PLAY_TITLE && GameState != -1)
				{
					if(GameState != PLAY_LOADING)
					{
						if(talk.TalkNum >= 0)
							talk.DrawTalk();
						else
						{
							if(menu.pop.PopupState != 12)
								tutorial.DrawTutorial(mydata.Tutorial);
						}
					}

					// Close_Popup is consumed here, which also lets TouchCheck run again on the
					// next frame.
					if(Close_Popup)
					{
						menu.SetPopup(-1);
						Close_Popup = false;
					}

				}

				if(GameFade < 1)
				{
					im.SetColor(0.0f, 0.0f, 0.0f, 1-GameFade);
					im.FillRect(-10, -10, 1220, 740);

					if(GameState != PLAY_TITLE)
						GameFade += 0.05f;
				}

				fm.DeleteNowFrame();
				tc.TimeLoop();

				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
				{
					kp.kimgloader.CheckReadyImage();
				}

				if (GetPresentList)
				{
					MainNetwork.BACK_GetPresentList();
					GetPresentList = false;
				}

				if (GetRaidInfo)
				{
					MainNetwork.BACK_GuildRaidInfoGet();
					GetRaidInfo = false;
				}

				// Copies receive_mdat into mdat on this thread and counts scroll rows at two
				// entries per row, rounded up: 5 entries give 2 + 1 = 3.
				if (ReceivePresentList)
				{
					KaKaoProcess.mdat.clear();
					for (int i = 0; i < KaKaoProcess.receive_mdat.size(); i++)
						KaKaoProcess.mdat.add(KaKaoProcess.receive_mdat.get(i));
					KaKaoProcess.mdatcount = KaKaoProcess.mdat.size();
					KaKaoProcess.mdatScrollCount = KaKaoProcess.mdatcount / 2;
					if (KaKaoProcess.mdatcount % 2 == 1)
						KaKaoProcess.mdatScrollCount++;

					KaKaoProcess.receive_mdat.clear();

					ReceivePresentList = false;
				}

				// 네트워크 로딩
				if (MainNetwork.isShowNetworkLoading())
				{
					// The network spinner's alpha moves by 0.1 per frame, toward 1 while a request
					// is showing loading and toward 0 afterwards, about 10 frames each way; the
					// spinner is drawn only while the alpha is above 0.
					if (NetLoadingAlp < 1f)
						NetLoadingAlp += 0.1f;
				}
				else
				{
					if (NetLoadingAlp > 0f)
						NetLoadingAlp -= 0.1f;
				}

				if (NetLoadingAlp > 0f)
				{

					ImageProcess.SetGLColor(NetLoadingAlp, NetLoadingAlp,NetLoadingAlp, NetLoadingAlp);

					im.DrawFXG(NetLoadingFXG, WIDTH / 2, HEIGHT / 2, NetLoadingFrame);
					NetLoadingFrame = (NetLoadingFrame + 1) % NetLoadingFXG.fxgcount;

					// The color goes back to opaque white after the spinner so later draws are not
					// tinted.
					ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				}

				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
					if (KaKaoProcess.SendInviteProcessing)
					{
						kp.SendInviteProcess();
					}
				
				
				// Switches to the full-screen viewport last, so the side bars cover the margins on
				// top of everything drawn in the inset viewport.
				if (tx_start != 0)
				{
					SetMainBuffer();
					float iGap = 124;
					im.DrawImgS(IPhoneXImg, 0, 0, 0, iGap, HEIGHT);
					im.DrawImgSDir(IPhoneXImg, 0, WIDTH-iGap, 0, iGap, HEIGHT);
				}
				
			}
		}
	}

	/**
	 * Runs on the GL thread when the surface is created, and again if the EGL context is
	 * recreated; each time it replaces mydata and both guild objects with new ones.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		mydata = new UserData();
		myGuild = new GuildData();
		otherGuild = new GuildData();
		timecheck = System.currentTimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{

	}

	/**
	 * Creates the per-mode objects, each bound to this view; menu must already exist. Popup and
	 * SubPopup are kept if present, while Map and every mode object are replaced on each call.
	 */
	public void ScriptLoaded_MakeClass()
	{
		LoadData = new LoadScpritData(this);

		menu.map = new Map(menu);
		if (menu.pop == null)
			menu.pop = new Popup(menu);
		if (menu.subpop == null)
			menu.subpop = new SubPopup(menu);
		game = new Game(this);
		pvp = new PVP(this);
		thief = new Game_Thief(this);
		raid = new Game_Raid(this);
		war = new Game_War(this);
		history = new Game_History(this);

		talk = new TalkPlay(this);
		tutorial = new TutorialPlay(this);
	}

	public void GoTitle()
	{}

	/**
	 * In game play only, when macro.checkMacro flags the touch position, the game leaves to the
	 * menu and shows a toast.
	 */
	private void CheckMacro(float x, float y)
	{
		if (GameState == PLAY_GAME && macro.checkMacro(x, y))
		{
			game.GoMenu = true;
			Menu.InsertToast(Messages.getString("GameMain.10"), 1);
		}
	}

	/**
	 * Stores each pointer in td in design units: x' = (x - tx_start) / txgob and y' = (y -
	 * ty_start) / tygob. Example: tx_start 146, txgob 1.7567 and a touch at 1200 give 1054 /
	 * 1.7567 = 600. Pointer IDs outside 0 to 4 are dropped, and the listed actions report the
	 * event as handled.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean bTouch = false;
		int ID, action_type;
		int action = event.getAction();
		switch(action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			ID = event.getPointerId(0);
			if(ID >= 0 && ID < td.length)
			{
				// act 0 marks a new press for TouchCheck; setting ReleaseCheck to false clears any
				// pending release.
				td[ID].act = 0;
				td[ID].x = (event.getX() - tx_start) / txgob;
				td[ID].y = (event.getY() - ty_start) / tygob;
				td[ID].ReleaseCheck = false;

			}
			bTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:

			for(int i = 0; i < event.getPointerCount(); ++i)
			{
				ID = event.getPointerId(i);
				if(ID >= 0 && ID < td.length)
				{
					td[ID].x = (event.getX(i) - tx_start) / txgob;
					td[ID].y = (event.getY(i) - ty_start) / tygob;
				}
			}
			bTouch = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Index of the pointer that changed, taken from the action bits.
			action_type = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			ID = event.getPointerId(action_type);
			if(ID >= 0 && ID < td.length)
			{
				td[ID].act = 0;
				if(ID < event.getPointerCount())
				{
					td[ID].x = (event.getX(ID) - tx_start) / txgob;
					td[ID].y = (event.getY(ID) - ty_start) / tygob;
					System.err.println(event.getX(ID) + " , " + td[ID].x);
				}
				td[ID].ReleaseCheck = false;
	        }
			bTouch = true;
			break;
		// Up and cancel both use pointer index 0 and mark a release; the slot keeps its act until
		// TouchCheck has delivered the release.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ID = event.getPointerId(0);
			if(ID >= 0 && ID < td.length)
			{
				td[ID].x = (event.getX() - tx_start) / txgob;
				td[ID].y = (event.getY() - ty_start) / tygob;
				td[ID].ReleaseCheck = true;
			}
			bTouch = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			action_type = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			ID = event.getPointerId(action_type);
			if(ID >= 0 && ID < td.length)
			{
				if(ID < event.getPointerCount())
				{
					td[ID].x = (event.getX(ID) - tx_start) / txgob;
					td[ID].y = (event.getY(ID) - ty_start) / tygob;
				}
				td[ID].ReleaseCheck = true;
			}
			bTouch = true;

			break;
		}

		return bTouch;
	} 

	/**
	 * Passes each active slot to the current state's handler, then advances its lifecycle: act 0
	 * (new) becomes 2 (held), and a held slot with ReleaseCheck becomes -1. Example: a tap pressed
	 * and released within one frame is delivered once with act 0, then next frame with act 2 and
	 * ReleaseCheck true, and is then cleared.
	 */
	public void TouchCheck()
	{
		for(int i = 0; i < 5; i++)
		{
			if(td[i].act >= 0)
			{
				td[i].ID = i;

				// While the main network queue has entries, no handler runs, but slots still
				// advance, so presses made during a request are consumed.
				if (MainNetwork.main_queue.qdcount <= 0)
				{
					if(GameState == PLAY_TITLE)
					{
						menu.TitleTouch(td[i]);
					}
					else if(talk != null && talk.TalkNum >= 0)
					{
						talk.TalkTouch(td[i]);
					}
					else
					{
						switch(GameState)
						{
	                        case PLAY_MENU:
	                            menu.MenuTouch(td[i]);
	                            break;
	                        case PLAY_GAME:
	                            game.GameTouch(td[i]);
	                            break;
	                        case PLAY_PVP_RANK:
	                            pvp.PVPTouch(td[i]);
	                            break;
	                        case PLAY_THIEF_MODE:
	                            thief.Touch(td[i]);
	                            break;

	                        case PLAY_RAID_MODE:
	                            raid.RaidTouch(td[i]);
	                            break;
	                        case PLAY_WAR_MODE:
	                            war.WarTouch(td[i]);
	                            break;
	                        case PLAY_HISTORY_MODE:
	                            history.HistoryTouch(td[i]);
	                            break;
	                        case SERVER_CHECK:
	                            // Only pointer 0 can press the exit button; any other active slot
	                            // returns from TouchCheck at once, leaving later slots unadvanced
	                            // this frame.
	                            if (td[i].ID > 0)
	                                return;
	                            float x = (Menu.WIDTH - CommonImg.si[1].wid * 1.2f) / 2.0f;
	                            float y = 338 - (CommonImg.si[1].hei * 1.2f) / 2.0f;
	                            if (Utils.InRect(232f + x, 340f + y, CommonImg.si[10].wid, CommonImg.si[10].hei, td[i].x, td[i].y)) {
	                                EndGame();
	                            }
	                            break;
						}
					}

					// Keeps this frame's position so handlers can compare it on the next frame.
					td[i].lastx = td[i].x;
					td[i].lasty = td[i].y;
				}
			}

			if(td[i].act == 2 && td[i].ReleaseCheck)
			{
				td[i].act = -1;
				td[i].ReleaseCheck = false;
			}
			else if(td[i].act == 0)
				td[i].act = 2;
		}
	}

	/**
	 * Calls Release on every active slot; DrawLoading uses it when loading ends so no press
	 * carries into the new state.
	 */
	public void TouchAllRelease()
	{
		for(int i = 0; i < td.length; i++)
		{
			if(td[i].act >= 0)
			{
				td[i].Release();
			}
		}
	}

	public static boolean isGamePause = false;

	/**
	 * Decides what back does. On the logo it tears down sound and ends the game, and during
	 * loading it does nothing. In play or thief mode an unpaused game opens its options instead.
	 * Returns true only when the caller should offer exit.
	 */
	public boolean isExitPopup()
	{
		boolean isExit = false;
		if(GameState == PLAY_LOGO)
		{
			Sound.DeleteAllSoundByEnd();
			EndGame();
		}
		else if(GameState != PLAY_LOADING)
		{
			if(GameState == PLAY_GAME)
			{
	            if (Game.GamePause == false && GameUI.KingPlusY <= 0) {
					game.SetGameOption();
					return isExit;
	            }
			}
			else if(GameState == PLAY_THIEF_MODE)
            {
                if (!thief.GamePause) {
                    thief.SetGameOption();
                    return isExit;
                }
			}
			isExit = true;
		}

		return isExit;
	}

	/**
	 * An ad shown during play uses up one pause without muting, by clearing Game.isShowAD.
	 * Otherwise sound is muted and an unpaused game or thief mode opens its options.
	 */
	public void SetPause()
	{

		if (GameState == PLAY_GAME && Game.isShowAD)
		{
			Game.isShowAD = false;
			return;
		}

		isGamePause = true;
		Sound.SetVolume(0, 0);

		if(GameState == PLAY_GAME && Game.GamePause == false && GameUI.KingPlusY <= 0)
			game.SetGameOption();
		else if(GameState == PLAY_THIEF_MODE && !thief.GamePause)
			thief.SetGameOption();
		
	}	
	/**
	 * Restores the volume from mydata.Opt unless the game options are open. While the lock screen
	 * still restricts input, it sets isScreenLock and leaves the volume as it is. The null checks
	 * allow a resume before mydata or game exist.
	 */
	public void SetResume()
	{
		System.gc();

		if (tc != null)
			tc.TimeResume();

		isGamePause = false;

		if (mydata != null && game != null)
		{
			if ( !(GameState == PLAY_GAME && game.GameOption) )
			{
				if( !keyguardManager.inKeyguardRestrictedInputMode() )
					Sound.SetVolume(mydata.Opt[0], mydata.Opt[1]);						
				else
					isScreenLock = true;
			}
		}
	}

	/**
	 * Stops sounds and raises the flag that the next onDrawFrame turns into PLAY_END.
	 */
	public static void EndGame()
	{
	    Sound.DeleteAllSound();
		GoEndGame = true;
	}

	/**
	 * -1 means no error; ErrorProcess picks the dialog from any other value.
	 */
	public static int ERROR_CODE = -1;
	/**
	 * Code 1000 is dropped when the servermode preference NONE_CHECK or NET.NoCheckServerState is
	 * set. Otherwise the newest code replaces the old one while ERROR_CODE is -1 or above, and a
	 * value below -1 blocks every later code. The preference is read from SharedPreferences on
	 * every call.
	 */
	public static void SetError(int code)
	{
		boolean none_check = BaseActivity.getActivity().getSharedPreferences("servermode.pref", 0).getBoolean("NONE_CHECK", false);

		if ((none_check || NET.NoCheckServerState) && code == 1000) {
			return;
		}

		if (ERROR_CODE >= -1)
			ERROR_CODE = code;
	}

	/**
	 * Errors from deleteFile are ignored.
	 */
	public void DeleteFile(String FileName)
	{
		try
		{
			mContext.deleteFile(FileName);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Falls back to a fixed Messages string when no address is reported.
	 */
	public String getMacAddress()
	{
		WifiManager wimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		String macAddress = wimanager.getConnectionInfo().getMacAddress();
		if (macAddress == null) macAddress = Messages.getString("GameMain.44");
		return macAddress;
	}
	
	/**
	 * Builds an ID from the device ID, thirteen one-digit values and the Android ID, then hashes
	 * them with the digest named in Messages. Each digit is a Build field's length mod 10, so a
	 * 13-character BOARD gives 3. The digest bytes are returned as lowercase hex.
	 */
	public String getUDID()
	{
		TelephonyManager TelephonyMgr = (TelephonyManager)MainActivity.getSystemService("phone");
		String m_szImei = TelephonyMgr.getDeviceId(); 
	 
		String m_szDevIDShort = Messages.getString("GameMain.45") + 
			(Build.BOARD.length()%10)+ (Build.BRAND.length()%10) + 
			(Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + 
			(Build.DISPLAY.length()%10) + (Build.HOST.length()%10) + 
			(Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) + 
			(Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) + 
			(Build.TAGS.length()%10) + (Build.TYPE.length()%10) + 
			(Build.USER.length()%10) ;
		String m_szAndroidID = android.provider.Settings.Secure.getString(
				MainActivity.getContentResolver(),  android.provider.Settings.Secure.ANDROID_ID);
	 
		String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID;

		MessageDigest m = null;
		try
		{
			m = MessageDigest.getInstance(Messages.getString("GameMain.46"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(),0,m_szLongID.length());
		byte p_md5Data[] = m.digest();
	 
		String m_szUniqueID = new String();
		for (int i=0;i<p_md5Data.length;i++) 
		{
		    // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes 255 and gives
		    // ff.
		    int b =  (0xFF & p_md5Data[i]);
		    // if it is a single digit, make sure it have 0 in front (proper padding)
		    if (b <= 0xF) 
		    	m_szUniqueID += Messages.getString("GameMain.47");
		    // add number to string
		    m_szUniqueID += Integer.toHexString(b); 
		}
		m_szUniqueID = m_szUniqueID.toLowerCase();
		 
	
		return m_szUniqueID;
	}

	/**
	 * Ten flag bytes saved as they are. LoadPopOption presets each to -1, so a missing or shorter
	 * file leaves -1 in every byte it does not read.
	 */
	public static byte[]	popOpt	= new byte[10];

	/**
	 * Serializes mydata with UserData.SaveBuff into a buffer of UserData.SaveSize bytes and
	 * overwrites the private file; failures only print a message.
	 */
	public static void SaveOption()
	{
		try
		{
			byte[] savedat = new byte[UserData.SaveSize()];
			UserData.SaveBuff(savedat, mydata);

			FileOutputStream fos = mContext.openFileOutput(Messages.getString("GameMain.48"), 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(savedat);
			dos.close();
			fos.close();
		}
		catch (Exception e)
		{
			System.err.println(Messages.getString("GameMain.49"));
		}
	}

	/**
	 * Reads the whole private file, sized by available(), and passes it to UserData.LoadBuff; a
	 * missing file leaves mydata unchanged. The finally block closes the stream only if the normal
	 * path did not.
	 */
	public static void LoadOption()
	{
		FileInputStream fis = null;
		try
		{
			fis = mContext.openFileInput(Messages.getString("GameMain.50"));
			byte[] loaddat = new byte[fis.available()];
			BufferedInputStream bis = new BufferedInputStream(fis);
			bis.read(loaddat);
			bis.close();
			fis.close();
			fis = null;

			UserData.LoadBuff(loaddat, mydata);
		}
		catch (Exception e)
		{
			System.err.println(Messages.getString("GameMain.51"));
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	public static void SavePopOption()
	{
		try
		{
			FileOutputStream fos = mContext.openFileOutput(Messages.getString("GameMain.52"), 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(popOpt);
			dos.close();
			fos.close();
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("GameMain.53"));
		}
	}

	public static void LoadPopOption()
	{
		Utils.SetArray(popOpt, (byte) -1);
		try
		{
			FileInputStream fis = mContext.openFileInput(Messages.getString("GameMain.54"));
			BufferedInputStream bis = new BufferedInputStream(fis);
	        bis.read(popOpt);
			bis.close();
			fis.close();			
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("GameMain.55"));
		}
	}

	/**
	 * Stores the current KakaoMessageBlock flag as one byte, 1 or 0, for
	 * CheckLastKaKaoMessageBlockType to compare against.
	 */
	public void SaveLastKaKaoMessageBlockType()
	{
		try
		{
			byte[] savedat = new byte[1];
			if(mydata.KakaoMessageBlock)
				savedat[0] = 1;
			else
				savedat[0] = 0;

			FileOutputStream fos = mContext.openFileOutput(Messages.getString("GameMain.56"), 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(savedat);
			dos.close();
			fos.close();
		}
		catch (Exception e)
		{
			System.err.println(Messages.getString("GameMain.57"));
		}
	}
	
	/**
	 * Compares the stored byte with the current flag and, only for KR, notifies friends when they
	 * differ. A missing or empty file counts as no change, since the exception path sets isSend to
	 * false.
	 */
	public void CheckLastKaKaoMessageBlockType()
	{
		FileInputStream fis = null;
		boolean isSend = false;
		try
		{
			fis = mContext.openFileInput(Messages.getString("GameMain.58"));
			byte[] loaddat = new byte[fis.available()];
			BufferedInputStream bis = new BufferedInputStream(fis);
			bis.read(loaddat);
			bis.close();
			fis.close();
			fis = null;

			if(loaddat[0] == 0 && mydata.KakaoMessageBlock)
				isSend = true;
			else if(loaddat[0] == 1 && !mydata.KakaoMessageBlock)
				isSend = true;
		}
		catch (Exception e)
		{
			isSend = false;
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		if(isSend)
		{
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
				kp.SendAllFriendsPush_by_MessageBlockTypeChange();
		}
	}

	public static int	DogamClearCount;
	public static boolean isNewDogamReward = false;

	/**
	 * Counts every collected slot (geted above 0) over the four slots of each entry, and flags a
	 * new reward when any entry has all four slots and rewardCheck 0. Example: entries with 4, 2
	 * and 0 slots give DogamClearCount 6, and the first entry raises the flag if its reward is
	 * unclaimed.
	 */
	public static void CheckGeneralDogam()
	{
		DogamClearCount = 0;
		isNewDogamReward = false;

		for (int i = 0; i < GDogam.length; i++)
		{
			if(GDogam[i].geted[0] > 0)
				DogamClearCount++;
			if(GDogam[i].geted[1] > 0)
				DogamClearCount++;
			if(GDogam[i].geted[2] > 0)
				DogamClearCount++;

			if (GDogam[i].geted[3] > 0)
				DogamClearCount++;

			if (!isNewDogamReward && GDogam[i].rewardCheck == 0
					&& GDogam[i].geted[0] > 0 && GDogam[i].geted[1] > 0
					&& GDogam[i].geted[2] > 0 && GDogam[i].geted[3] > 0)
			{
				isNewDogamReward = true;
			}
		}

		MenuString.MakeDogamClearText();
	}

	/**
	 * Returns true when neither Wi-Fi nor mobile data is connected or connecting; an exception
	 * while querying a type counts that type as not connected.
	 */
	public boolean NetworkInfo()
	{
		boolean bNomal = false;

		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isWifi = false;
		boolean is3G = false;

		try
		{
			isWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		}
		catch (Exception e)
		{
		}
		try
		{
			is3G = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		}
		catch (Exception e)
		{
		}

		if (!isWifi && !is3G)
			bNomal = true;

		return bNomal;
	}

	/**
	 * Forwards keyboard input to Menu.textAction: 0 with committed text, 1 with composing text,
	 * and 2 on delete and 100 on enter, both on key up. It then lets BaseInputConnection update
	 * its own editable.
	 */
	public class EditableInputConnection extends BaseInputConnection {

        private final View mView;
        private SpannableStringBuilder mEditable;

        public EditableInputConnection(View textview) {
            super(textview, true);
            mView = textview;
            mEditable = (SpannableStringBuilder) Editable.Factory.getInstance().newEditable(Messages.getString("GameMain.156"));
        }

        @Override
        public Editable getEditable() {
            return mEditable;
        }

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition)
		{
			Menu.textAction(0, text.toString());

			return super.commitText(text, newCursorPosition);
		}

		@Override
		public boolean setComposingText(CharSequence text, int newCursorPosition)
		{
			Menu.textAction(1, text.toString());

			return super.setComposingText(text, newCursorPosition);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event)
		{
			if (event.getAction() == KeyEvent.ACTION_UP)
			{
				switch (event.getKeyCode())
				{
				case KeyEvent.KEYCODE_DEL:
					Menu.textAction(2, null);
					break;
				case KeyEvent.KEYCODE_ENTER:
					Menu.textAction(100, null);
					break;
				}
			}

			return super.sendKeyEvent(event);
		}

    }

	/**
	 * Reports this view as a text editor so the soft keyboard can attach to it through
	 * onCreateInputConnection.
	 */
	@Override
	public boolean onCheckIsTextEditor() {
        return true;
    }
	
	/**
	 * Requests no suggestions and reuses a single connection for every keyboard session.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.actionLabel = null;
        outAttrs.label = Messages.getString("GameMain.155");
        outAttrs.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

        if (mEii == null)
        	mEii = new EditableInputConnection(this);

        return mEii;
    }
	
	private EditableInputConnection mEii;

	public EditText NameBox, GuildChatBox, GuildBox;

	public static String NameBoxString = "";

	/**
	 * 0 when idle, 1 while GetNameBox waits for the handler, 2 once NameBoxString holds the
	 * entered name.
	 */
	public static int GettingNickNameState = 0;

	/**
	 * Posts command 1 (show with NameBoxString) or 0 (hide) to the handler; the string goes along
	 * either way, but only show uses it.
	 */
	public void setNameBoxVisible(boolean bVisible)
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();

		if (bVisible)
			b.putInt(Messages.getString("GameMain.108"), 1);
		else
			b.putInt(Messages.getString("GameMain.109"), 0);
		
		b.putString(Messages.getString("GameMain.110"), NameBoxString);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Sets state 1 before posting command 2, so the caller can poll for 2 to know the text has
	 * been read on the handler's thread.
	 */
	public void GetNameBox()
	{
		GettingNickNameState = 1;
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt(Messages.getString("GameMain.111"), 2);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Posts command 9, moving the chat cursor to the end.
	 */
	public void SetChatEnd()
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt(Messages.getString("GameMain.112"), 9);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Posts command 4 to show the chat box with Menu.chatString, or 3 to hide it and copy its text
	 * back.
	 */
	public void setChatBoxVisible(boolean bVisible)
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		
		if (bVisible)
			b.putInt(Messages.getString("GameMain.113"), 4);
		else
			b.putInt(Messages.getString("GameMain.114"), 3);
		
		b.putString(Messages.getString("GameMain.115"), Menu.chatString);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Posts command 5, which replaces the chat text with a fixed Messages string.
	 */
	public void SetChatBox()
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt(Messages.getString("GameMain.116"), 5);
		msg.setData(b);
		handler.sendMessage(msg);
	}

	/**
	 * Posts 7 to show or 6 to hide the guild box. isFind chooses the position flag and the text:
	 * MenuUI.guildFindString at the search position, MenuUI.guildMakeNameString otherwise. Command
	 * 6 ignores both.
	 */
	public void setGuildFindVisible(boolean bVisible, boolean isFind)
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		if (bVisible)
			b.putInt(Messages.getString("GameMain.117"), 7);
		else
			b.putInt(Messages.getString("GameMain.118"), 6);

		if (isFind)
		{
			b.putInt(Messages.getString("GameMain.119"), 1);
			b.putString(Messages.getString("GameMain.120"), MenuUI.guildFindString);
		}
		else
		{
			b.putInt(Messages.getString("GameMain.121"), 0);
			b.putString(Messages.getString("GameMain.122"), MenuUI.guildMakeNameString);
		}
		msg.setData(b);
		handler.sendMessage(msg);
	}

	/**
	 * Posts command 8, which resets the guild box text.
	 */
	public void SetTextGuildBox()
	{
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt(Messages.getString("GameMain.123"), 8);
		msg.setData(b);
		handler.sendMessage(msg);
	}

	public static boolean NeedSendPushID = false;
	
	/**
	 * Keeps the inserted text only when all of it matches the pattern from Messages, and otherwise
	 * substitutes another Messages string. The start and end range is not used, so the whole
	 * source is tested, and the pattern is compiled on every call.
	 */
	public InputFilter  filterHangulAlphaNum = new InputFilter()
	{
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			Pattern ps = Pattern.compile(Messages.getString("GameMain.96"));
			if(!ps.matcher(source).matches())
				return Messages.getString("GameMain.97");
			
			return source;
		}
	};
		
	public InputFilter  filterAlphaNum = new InputFilter()
	{
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			Pattern ps = Pattern.compile(Messages.getString("GameMain.98"));
			if(!ps.matcher(source).matches())
				return Messages.getString("GameMain.99");
			
			return source;
		}
	};
	
	/**
	 * Accepts every input unchanged, leaving only the 200-character LengthFilter in guildFilter.
	 */
	public InputFilter  filterGuildChatNum = new InputFilter()
	{
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			return source;
		}
	};

	/**
	 * Moves three counters saved by Background for userIdx into mydata and flags a new replay when
	 * the first or second is positive. It then writes zeros back so the same results are not
	 * reported twice.
	 */
	public static void GetBackGroundFightInfo(long userIdx, Context context)
	{
		int[] BackGroundFightInfo = new int[3];
		Background.LoadBackgroundFightInfo(context, userIdx, BackGroundFightInfo);

		mydata.backgroundFightInfo[0] = BackGroundFightInfo[0];
		mydata.backgroundFightInfo[1] = BackGroundFightInfo[1];
		mydata.backgroundFightInfo[2] = BackGroundFightInfo[2];

		if (mydata.backgroundFightInfo[0] > 0 || mydata.backgroundFightInfo[1] > 0)
			isNewReplay = true;

		BackGroundFightInfo[0] = BackGroundFightInfo[1] = BackGroundFightInfo[2] = 0;
		Background.SetBackgroundFightInfo(context, userIdx, BackGroundFightInfo);
	}

	public static boolean isNewReplay = false;

	public int		LCD_WIDTH, LCD_HEIGHT;

	/**
	 * Vibrates for time milliseconds.
	 */
	public static void Vib(long time)
	{
		Vibrator vib = (Vibrator) MainActivity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(time);
	}
	
	/**
	 * Schedules, or with isInsert false cancels, a broadcast that carries msg as JSON and the last
	 * login ID, set time milliseconds from now with RTC_WAKEUP. The request code num identifies
	 * the alarm, so the same num is used to cancel it. Returns false only when an exception was
	 * caught.
	 */
	static public boolean setAlarm(int num, long time, String msg, boolean isInsert)
	{
		boolean bResult = false;
		AlarmManager alarm = null;
		try
		{
			alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			JSONObject json = new JSONObject();
			Intent intent = new Intent();
			json.put(Messages.getString("GameMain.147"), msg);
			json.put(Messages.getString("GameMain.148"), Messages.getString("GameMain.149"));
			intent.setAction(Messages.getString("GameMain.150"));
			intent.putExtra(Messages.getString("GameMain.151"), json.toString());
			intent.putExtra(Messages.getString("GameMain.152"), Messages.getString("GameMain.153"));
			intent.putExtra(Messages.getString("GameMain.154"), mydata.LastLoginID);

			PendingIntent pender = PendingIntent.getBroadcast(mContext, num, intent, 0);
			if (isInsert == true)
			{
				alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pender);
			}
			else
			{
				alarm.cancel(pender);
			}
			bResult = true;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bResult;
	}

	public static BingoData[] bgData;
	public static boolean bgRewardOk                     = false;
  
	public static int bgLineComplet                      = 0;

	public static int SoldierEncodeData;

	public static int KingEncodeData;

	public static int GeneralSlotEncodeData;


	public static MISSION_DATA[]	MissionData;
    public static int[] MissionSort;

	public static MISSION_DATA[]	DailyMissionData;
	public static int[] DailyMissionSort;

	public static long	GENERAL_GREAT_UPGRADE_TIME;

	public static int totalSoldierCount;

	public static int totalKingCount;

	public static boolean GeneralUpgradeGo = false;

	public static boolean GeneralPromotionGo = false;

	public static boolean GeneralOverPowerGo = false;

    public static int GENERAL_SUPER_POWER_MAX = 10;
    public static boolean GeneralSuperPowerGo = false;


	public static boolean GeneralSell = false;
	public static boolean ItemSell = false;

	public static boolean isMakeSuperStone = false;
	public static int MakeSuperStoneValue = 0;

	public static int PVPSlotEncodeData;
	public static int GuildSeasonLastGuildRank;
	public static int GuildSeasonLastMyLevel;

	public static int GuildSeasonEndCheck = -1;

	public static int GuildSeasonReward = 0;

	private static boolean GoEndGame	= false;
	public static int PVPSeasonEndCheck;
	public static int PVPSeasonLastTier;
	public static long PVPSeasonTime;

	public static int PVPSeasonReward = 0;
	public static int PVPGuildRankReward = 0;
	public static int PVPGuildRankRewardLogin = 0;
	public static int PVPGuildRankRewardRank = 0;

	/**
	 * Values for GameState: the play modes are spaced by 10, while loading, end and server check
	 * lie far outside that range.
	 */
	public final static int PLAY_LOGO			= 0;
	public static final int PLAY_TITLE			= 10;
    public static final int PLAY_MENU			= 20;
	public static final int PLAY_GAME			= 30;
    public static final int PLAY_PVP_RANK		= 40;
    public static final int PLAY_THIEF_MODE		= 50;
    public static final int PLAY_RAID_MODE		= 60;
    public static final int PLAY_WAR_MODE		= 70;
    public static final int PLAY_HISTORY_MODE	= 80;
    public static final int PLAY_PVP_QUICK_RESULT	= 90;
	
	public static final int PLAY_NONE		= -1;
	public final static int PLAY_LOADING	= 1000;
	public final static int PLAY_END		= 10000;
	public final static int SERVER_CHECK	= 20000;

	/**
	 * Current state read by onDrawFrame and TouchCheck; the constructor starts it at -1.
	 */
	public static int GameState;

	public static int MAX_GENERAL_GRADE = 11;

    public static String FBID = "";

    public static int totalGeneralShopCount = 0;
    public static int totalGeneralCount = 0;

    public static long ServercurrentTimeMillis = 0;
    public static String ServerDateTimeString;

    public static boolean pvpTimeOver = false;

    public static String ERROR_DETAIL;

    public static long GAMBLE_EVENT_TIME = 0;
    public static long GAMBLE_COIN_EVENT_TIME = 0;
    public static long GAMBLE_ITEM_EVENT_TIME = 0;

    public static EventPopup EPop[];

    public static EventPopup EBannerPop[];

    public static EventPopup EBanner[];

    public static int GAMBLE_BONUS_COUNT = 0;
    public static int GAMBLE_BONUS_ITEM = 0;

    public static EventPopup SetItemPop;

    public static EventPopup CoinEventPop;

    public static int ITEM_GAMBLE_BONUS_COUNT = 0;
    public static int ITEM_GAMBLE_BONUS_ITEM = 0;

    public static EventPopup MunSangEventPop;

    public static EventPopup HotTimePop;

    public static EventGroupPopup EventGPop;

 	public static String[] COUPON_EVENT_NAME;

 	/**
 	 * 1000 * 60 * 5 = 300000 ms, five minutes, the same value as CHECK_PRESENT_FULL_TIME below.
 	 */
 	public static int CheckPresentCountTime = 1000 * 60 * 5;

    public static boolean RetryNewGame = false;
    public static int SERVER_STATE = 0;

	public static String SERVER_CHECK_TIME;

	public static int Go_KingNum = 0;

	public static int Go_RouletteType;

	public static int Go_Idx = 0;

	public static int POTION_NUMBER = 999;

	public static long PowerBoosterTime;

	public static long GoldBoosterTime;

	public static long ExpBoosterTime;


	public static long AutoRestartTime;


	public static long[] GeneralBoosterTime = new long[3];

	public static long	freeCouponTime = 0;

	public static long nextFreeCouponTime;

	public static long freeMakeGap;

	public static long freeItemCouponTime;

	public static long nextFreeItemCouponTime;

	public static long freeItemMakeGap;

	public static boolean Close_Popup = false;

	public static final int CHECK_PRESENT_FULL_TIME = 5 * 60 * 1000;

}
