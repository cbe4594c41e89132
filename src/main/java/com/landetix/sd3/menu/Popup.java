package com.landetix.sd3.menu;

import android.os.Build;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ScrollPanelListener;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.platform.country_kr.Band.FBManager;
import com.landetix.string.Messages;

/**
 * Holds the state, images and effects of the menu popups; several counters are static, so every
 * instance shares them.
 */
public class Popup {
	protected Menu menu;
	
	protected ImageProcess im;
	protected FontManager fm;
	
	public int PopupState;
	protected int PressChoice;
	public int Choice;		// 입력받을 결과
	public boolean NoToday;		//하루동안 보지않기
	private String PopMent;
	private int PopCheckCount;
	
	public int PopFrame;
	protected int PopEffectFrame;
	private float[] EffRan = new float[4];
	protected float PopSize;
	protected float PopTargetSize;
	protected float PopAngle;
	protected float PopAngle1;
	private float PinAngle;
	float[] PopAniFrame = new float[4];
	private boolean PinUp = false;
	private float MarkFrame[] = new float[2];
	
	protected ImgStack PopupImg;
	FXGStack PopupEffectFXG;
	FXGStack IcnoFXG;
	ImgStack IconImg;
	public static int PopSlotFrame;
	public static int PopReplaceReward;
	public static int PresentsFrame;
	public static int PresentNum;
	public static boolean PresentsGetting = false;
	protected int PopFXGFrame;
	public static int frameGoldGambleFXG = -1;
	public static int GoldGambleAkind = -1;
	public static int GetGold = 0;
	FXGStack[] GoldGambleFXG;
	public static final String[] KingName = {"Popup.0","Popup.1","Popup.2","Popup.3"};
	public static String[] OptionStr = new String[4];
	public static String tRankerStr = null;
	public static WarMatch resultMatch;
	public static boolean seasonGambleOk=false;
	public static int GeneralRemakeFrame = -100;
	public static boolean SortMission = false;
	public static int RouletteNowTarget;
	
	FXGStack ChapterClearFXG = null;
	ImgStack AttendBoard = null;
	FXGStack AttendMark = null;
	
	FXGStack General_Promotion_Effect = null;
	FXGStack General_Overpower_Effect = null;
	FXGStack General_Superpower_Effect = null;
	FXGStack PetUpgradeFXG = null;
	ImgStack GameLoseImg = null;
	FXGStack General_Remake_Effect = null;
	ImgStack DailyImg = null;
	ImgStack BuyPopupImg = null;
	ImgStack GuildTierMark = null;
	ImgStack EventImg = null;
	ImgStack WarFindGroup = null;
	ImgStack WarLineInfo = null;
	ImgStack WarResult = null;
	ImgStack WarHelp = null;
	ImgStack pvpHelp = null;
	ImgStack RellayImg = null;
	ImgStack NewUserLevelUpImg = null;
	ImgStack ThiefLeagueReward = null;
	protected ImgStack BandFriendImg = null;
	ImgStack PVPEventImg = null; // PVP
	ImgStack PopBossMob = null; // 레이드 진입 보스 소개
	
	ImgStack BingoEventImg = null; // 빙고 이벤트
	ImgStack AttendEventImg = null; // 출석 이벤트
	ImgStack ComebackEventImg = null; // 복귀 이벤트
	FXGStack TaxFXG = null;
	
	public int BandSubTab = -1;	// -1은 서브탭이 없는 상태, 그 이상은 서브탭 정보.
	
	
	public int PopMode;
	public int MissionType;
	
	public int Price;
	public int level;
	public boolean isSuccessSoldierUpgrade;
	
	public EventPopup ePop;
	public int PopTab;
	private int UpPerSent;
	protected ScrollPanel scrollPanel;
	
	protected boolean[] OptChoice = new boolean[2];
	protected float[] OptSize = new float[2];
	protected float[] OptScroll = new float[2];
	protected float OptScrollMax;
	
	private float tRanker_Scroll_Target;
	private float tRankerScrollY;
	private boolean tRankerScrollOK;
	
	public static boolean General_Decide;
	public static boolean Item_Decide;
	
	private int RouletteFrame;
	private int RouletteState;
	private int RouletteLastTarget;
	private float RouletteAngle;
	
	/**
	 * Takes the image and font helpers from the given menu; PopupState starts at -1.
	 */
	public Popup(Menu mEnu){
		menu = mEnu;
		im = mEnu.im;
		fm = mEnu.fm;
		PopupState = -1;
		PopTab = 0;
		// PopReplaceReward is static, so building any Popup resets it for all instances.
		PopReplaceReward = 0;
		
		RouletteLastTarget = 1;
		// The angle is the last target times 30, so it starts at 30.
		RouletteAngle = RouletteLastTarget*30;
		// 랭커 초기화
		tRanker = new ThiefLeagueRanker[10];
		// The ten ranker slots are allocated once and reused; tRankerCount says how many are
		// valid, and it starts at zero.
		for( int i=0; i<10; ++i ) tRanker[i] = new ThiefLeagueRanker();
		tRankerCount = 0;
		
		resultMatch = new WarMatch();
		General_Decide = false;
		Item_Decide = false;
		GoldGambleFXG = new FXGStack[3];
		// Gold gamble effects start empty and are filled later.
		for( int i=0; i<3; i++ ) GoldGambleFXG[i] = null;
	}
	int[][] UnitFrame = new int [7][10];
	
	protected baseScrollListener mScrollListener;
	/**
	 * Default listener that ignores taps; subclasses override what they need.
	 */
	public class baseScrollListener implements ScrollPanelListener{
		@Override
		public void TouchAction(int tp, ScrollPanel.Panel pn, TouchData ts) {
			
		}
		@Override
		public int GetTouch(int tp, ScrollPanel.Panel pn, TouchData ts) {
			// Returns -1 for every touch.
			return -1;
		}
	};
	
	private boolean GiftScrollOK;
	private float GiftScrollY;
	private float Gift_Scroll_Target;
	public int reword_choice;
	public int reword_type;
	public int reword_count;
	
	protected boolean myFriendScrollOK;
	protected float myFriendScrollY;
	protected float myFriend_Scroll_Target;
	
	private boolean FriendRequistScrollOK;
	private float FriendRequistScrollY;
	private float FriendRequist_Scroll_Target;
	
	private boolean MissionScrollOK;
	private float MissionScrollY;
	private float Mission_Scroll_Target;
	
	private boolean DayMissionScrollOK;
	private float DayMissionScrollY;
	private float DayMission_Scroll_Target;
	
	private boolean MBoxScrollOK;
	private float MBoxScrollY;
	private float MBox_Scroll_Target;
	
	private boolean GradeScrollOK;
	private float GradeScrollY;
	private float Grade_Scroll_Target;
	
	private boolean PreRaidScrollOK;
	private float PreRaidScrollY;
	private float PreRaid_Scroll_Target;		
	
	private boolean GuildInviteScrollOK;
	private float GuildInviteScrollY;
	private float GuildInvite_Scroll_Target;		

	private boolean searchFriendScrollOK;
	private float searchFriendScrollY;
	public float searchFriend_Scroll_Target;
	private boolean inviteScrollOK;	
	private float inviteScrollY;
	public float invite_Scroll_Target;
	private boolean pvpGuild_ScrollOK;
	private float pvpGuild_ScrollY;
	public float pvpGuild_Scroll_Target;
	private float[] pvpGuild_ScrollY_Help = new float[5];
	
	public String tRankerGuildName;
	public String tRankerGuildRank;
	public String tRankerGuildRankPoint;	//등급 포인트
	public ThiefLeagueRanker tRanker[];
	public int tRankerCount;
	
	public int PetUpgradeFrame;
	private float RouletteMovePower;
	
	private int KingNum;
	public int KingChoice;
	
	private boolean warhelpScrollOK;
	private float warhelpScroll[] = new float[5];
	private boolean groupScrollOK;
	private float groupScroll[] = new float[5];
	public int PetExMode;
	public int PetNum;
	public int PetTab;
	private boolean []PetExAlpha = new boolean[6];
	public boolean []PetExBut = new boolean[6];
	
	public int showGuildSkillDetailFrame;
	private float[] showGuildSkillDetailAlpha = new float[10];
	private float SkillAngle = 0.0F;
	
	/**
	 * Queues the shared popup images and effect for loading rather than loading them here.
	 */
	public void LoadPopup(){
		PopupImg = new ImgStack();
		GameMain.InsertLoading(PopupImg,BaseActivity.getResourceID("raw.popup"));
		
		PopupEffectFXG = new FXGStack();
		GameMain.InsertLoading(PopupEffectFXG,BaseActivity.getResourceID("raw.popup_common_effect"));
		
		// PopSlotFrame is static and is reset on every load.
		PopSlotFrame = -1;	
	}
	
	/**
	 * Frees popup resources and the font manager's saved text.
	 */
	public void DeletePopup(){
		fm.DeleteAllSaveText();
		// PopupImg and PopupEffectFXG come from LoadPopup and are freed with no null check. The
		// optional ones below are nulled after freeing, so a second call skips them.
		ImageLoader.DeleteImgStack(PopupImg);
		
		ImageLoader.DeleteFXG(PopupEffectFXG);
		
		if(General_Promotion_Effect != null) {
			ImageLoader.DeleteFXG(General_Promotion_Effect);
			General_Promotion_Effect = null;
		}
		if(General_Overpower_Effect != null) {
			ImageLoader.DeleteFXG(General_Overpower_Effect);
			General_Overpower_Effect = null;
		}
		if(General_Superpower_Effect != null) {
			ImageLoader.DeleteFXG(General_Superpower_Effect);
			General_Superpower_Effect = null;
		}
		if(General_Remake_Effect != null) {
			ImageLoader.DeleteFXG(General_Remake_Effect);
			General_Remake_Effect = null;
		}
		
		if(PetUpgradeFXG != null){
			ImageLoader.DeleteFXG(PetUpgradeFXG);
			PetUpgradeFXG = null;
		}
		
		if(WarFindGroup != null){
			ImageLoader.DeleteImgStack(WarFindGroup);
			WarFindGroup = null;
		}
		if(WarLineInfo != null){
			ImageLoader.DeleteImgStack(WarLineInfo);
			WarLineInfo = null;
		}
		
		if(WarResult != null){
			ImageLoader.DeleteImgStack(WarResult);
			WarResult = null;
		}
		
		if(WarHelp != null){
			ImageLoader.DeleteImgStack(WarHelp);
			WarHelp = null;
		}
		
		if(RellayImg != null){
			ImageLoader.DeleteImgStack(RellayImg);
			RellayImg = null;
		}

		if(NewUserLevelUpImg != null){
			ImageLoader.DeleteImgStack(NewUserLevelUpImg);
			NewUserLevelUpImg = null;
		}
		
		if(ThiefLeagueReward != null){
			ImageLoader.DeleteImgStack(ThiefLeagueReward);
			ThiefLeagueReward = null;
		}
		
		if(BandFriendImg != null){
			ImageLoader.DeleteImgStack(BandFriendImg);
			BandFriendImg = null;
		}
		if(PVPEventImg != null){
			ImageLoader.DeleteImgStack(PVPEventImg);
			PVPEventImg = null;
		}
		if( AttendMark != null ) {
			ImageLoader.DeleteFXG(AttendMark);
			AttendMark = null;
		}
		if( ChapterClearFXG != null ) {
			ImageLoader.DeleteFXG(ChapterClearFXG);
			ChapterClearFXG = null;
		}
		if( DailyImg != null ) {
			ImageLoader.DeleteImgStack(DailyImg);
			DailyImg = null;
		}
		if( EventImg != null ) {
			ImageLoader.DeleteImgStack(EventImg);
			EventImg = null;
		}
		if( AttendBoard != null ) {
			ImageLoader.DeleteImgStack(AttendBoard);
			AttendBoard = null;
		}
		if( GameLoseImg != null ) {
			ImageLoader.DeleteImgStack(GameLoseImg);
			GameLoseImg = null;
		}
		if(PopBossMob != null){
			ImageLoader.DeleteImgStack(PopBossMob);
			PopBossMob = null;
		}
	}
	

	public void SetBandSubTab(int tab){
		BandSubTab = tab;
		// Only a positive tab resets the invite list scroll; tab 0 and -1 keep it.
		if(tab > 0 ){
			inviteScrollY = 0;
			invite_Scroll_Target = 0;
		}
		// On tab 1 the search box is shown only when there is no sub tab (negative value).
		if(PopTab == 1){
			if(BandSubTab < 0)
				GameMain.bm.setSearchBoxShow(true);
			else
				GameMain.bm.setSearchBoxShow(false);
		}
		// Sub tab 2 asks for the app friends count only when FBState is 0 and an FBID is set.
		if(BandSubTab == 2 && FBManager.FBState == 0 && GameMain.FBID.length() > 0){
			GameMain.fbmanager.CheckAppFriendsCount();
		}
	}
	

	/**
	 * Must run before CopyClipBoard, which concatenates these strings. An unset entry is joined as
	 * the text "null".
	 */
	public static void SetOptionStr() {
		OptionStr[0] = String.format(Messages.getString("Popup.5"), GameMain.mydata.KakaoID);
		// Splits the version number into three digits, so 123 gives 1, 2, 3. Only the first part
		// can exceed 9: 1234 gives 12, 3, 4.
		OptionStr[1] = String.format(Messages.getString("Popup.6"),
				GameMain.VERSION_INT/100, GameMain.VERSION_INT%100/10 ,GameMain.VERSION_INT%10);
		OptionStr[2] = String.format(Messages.getString("Popup.9"),
				GameMain.VERSION_SERVER_INT/100, GameMain.VERSION_SERVER_INT%100/10, GameMain.VERSION_SERVER_INT%10);
		OptionStr[3] = String.format(Messages.getString("Popup.12"), GameMain.CS_EMAIL);
	}
	
	public void CopyClipBoard() {
		// The clipboard is accessed from the UI thread, so this is posted there.
		GameMain.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			  //텍스트를 복사해서 클립보드에 복사한다
				String str = OptionStr[0]+Messages.getString("Popup.13")+ OptionStr[1]+Messages.getString("Popup.14")+ OptionStr[2]+Messages.getString("Popup.15")+ OptionStr[3];
				// android.content.ClipboardManager and ClipData need API 11; older devices use the
				// text-only android.text.ClipboardManager.
				if( Build.VERSION.SDK_INT >= 11 ) {
					android.content.ClipboardManager c;
					c = (android.content.ClipboardManager) GameMain.mContext.getSystemService(GameMain.mContext.CLIPBOARD_SERVICE);
					android.content.ClipData data = android.content.ClipData.newPlainText(Messages.getString("Popup.16"),str );
					c.setPrimaryClip(data);
			    }
			    else {
			    	// Pre-API-11 path: stores plain text with no label.
			    	android.text.ClipboardManager c;
					c = (android.text.ClipboardManager) GameMain.mContext.getSystemService(GameMain.mContext.CLIPBOARD_SERVICE);
					c.setText( str );
			    }
				// The toast is shown after the copy in both branches.
				Menu.InsertToast(Messages.getString("Popup.17"), 0);
			}
		});
	}
	
	/**
	 * Empty hook for subclasses.
	 */
	protected void OnStateNONE(int ps) {}
	
}
