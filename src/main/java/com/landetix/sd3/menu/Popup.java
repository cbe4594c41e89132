package com.landetix.sd3.menu;

import android.opengl.GLES11;
import android.os.Build;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.MessageData;
import com.landetix.sd3.Relic;
import com.landetix.sd3.ScrollPanelListener;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.Band.FBManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Opens popup ps, or closes the current one when ps is -1. PopSize starts at 0 so the popup
     * grows toward PopTargetSize. Cases that also set PopSize skip that growth.
     */
    public void SetPopup(int ps) {
        // The current king and the chat state are captured or reset on every call, closing
        // included.
        KingNum = MenuUI.NowKing;
        PopupState = ps;
        PopSize = 0;
        PetUpgradeFrame = -1;
        Menu.chatOpenState = 0;

        // hide the guild find views while a popup is open, show them again when it closes
        if (ps != -1) {
            if (menu.MenuState == 25 && (MenuUI.guildTab == 0 || MenuUI.guildTab == 104)) {
                Menu.gMain.setGuildFindVisible(false, true);
            } else if (menu.MenuState == 25 && MenuUI.guildTab == 1) {
                Menu.gMain.setGuildFindVisible(false, false);
            }
        } else {
            if (menu.MenuState == 25 && (MenuUI.guildTab == 0 || MenuUI.guildTab == 104)) {
                Menu.gMain.setGuildFindVisible(true, true);
            } else if (menu.MenuState == 25 && MenuUI.guildTab == 1) {
                Menu.gMain.setGuildFindVisible(true, false);
            }
        }

        switch (PopupState) {
            // Every asset is released and its field set to null. This is what lets the null checks
            // in the cases below load them again next time. GoldGambleFXG must already be
            // allocated, because its three elements are indexed here.
            case -1:
                ImageLoader.DeleteImgStack(IconImg);
                IconImg = null;
                ImageLoader.DeleteFXG(IcnoFXG);
                IcnoFXG = null;
                ImageLoader.DeleteFXG(AttendMark);
                AttendMark = null;
                ImageLoader.DeleteImgStack(AttendBoard);
                AttendBoard = null;
                ImageLoader.DeleteImgStack(GameLoseImg);
                GameLoseImg = null;
                ImageLoader.DeleteFXG(ChapterClearFXG);
                ChapterClearFXG = null;
                ImageLoader.DeleteImgStack(DailyImg);
                DailyImg = null;
                ImageLoader.DeleteFXG(General_Promotion_Effect);
                General_Promotion_Effect = null;
                ImageLoader.DeleteFXG(General_Overpower_Effect);
                General_Overpower_Effect = null;
                ImageLoader.DeleteFXG(General_Superpower_Effect);
                General_Superpower_Effect = null;
                ImageLoader.DeleteFXG(General_Remake_Effect);
                General_Remake_Effect = null;
                ImageLoader.DeleteFXG(PetUpgradeFXG);
                PetUpgradeFXG = null;
                if (BuyPopupImg != null) {
                    ImageLoader.DeleteImgStack(BuyPopupImg);
                    BuyPopupImg = null;
                }
                if (GuildTierMark != null) {
                    ImageLoader.DeleteImgStack(GuildTierMark);
                    GuildTierMark = null;
                }
                if (EventImg != null) {
                    ImageLoader.DeleteImgStack(EventImg);
                    EventImg = null;
                }
                ImageLoader.DeleteImgStack(WarFindGroup);
                WarFindGroup = null;
                ImageLoader.DeleteImgStack(WarLineInfo);
                WarLineInfo = null;
                ImageLoader.DeleteImgStack(ThiefLeagueReward);
                ThiefLeagueReward = null;
                ImageLoader.DeleteImgStack(WarResult);
                WarResult = null;
                ImageLoader.DeleteImgStack(WarHelp);
                WarHelp = null;
                ImageLoader.DeleteImgStack(pvpHelp);
                pvpHelp = null;
                ImageLoader.DeleteImgStack(RellayImg);
                RellayImg = null;
                ImageLoader.DeleteImgStack(NewUserLevelUpImg);
                NewUserLevelUpImg = null;
                ImageLoader.DeleteImgStack(BandFriendImg);
                BandFriendImg = null;
                ImageLoader.DeleteImgStack(PVPEventImg);
                PVPEventImg = null;
                ImageLoader.DeleteImgStack(PopBossMob);
                PopBossMob = null;
                if (AttendEventImg != null) {
                    ImageLoader.DeleteImgStack(AttendEventImg);
                    AttendEventImg = null;
                }
                if (ComebackEventImg != null) {
                    ImageLoader.DeleteImgStack(ComebackEventImg);
                    ComebackEventImg = null;
                }
                ImageLoader.DeleteFXG(GoldGambleFXG[0]);
                GoldGambleFXG[0] = null;
                ImageLoader.DeleteFXG(GoldGambleFXG[1]);
                GoldGambleFXG[1] = null;
                ImageLoader.DeleteFXG(GoldGambleFXG[2]);
                GoldGambleFXG[2] = null;
                if (TaxFXG != null) {
                    ImageLoader.DeleteFXG(TaxFXG);
                    TaxFXG = null;
                }
                // Runs only after all popup assets have been released.
                OnStateNONE(ps);
                break;

            case 0://일러스트 승급 연출
                if (General_Promotion_Effect == null) {
                    General_Promotion_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Promotion_Effect, BaseActivity.getResourceID("raw.general_promotion_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 1://일러스트 초각 연출
                if (General_Overpower_Effect == null) {
                    General_Overpower_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Overpower_Effect, BaseActivity.getResourceID("raw.general_overpower_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 2://일러스트 리메이크 연출
                // Unlike the other effects, this one is deleted and reloaded every time, so each
                // remake starts from a fresh effect.
                ImageLoader.DeleteFXG(General_Remake_Effect);
                General_Remake_Effect = new FXGStack();
                ImageLoader.LoadFXGStack(General_Remake_Effect, BaseActivity.getResourceID("raw.general_remake_effect"));
                Sound.PlayEffSnd(23);
                menu.mUI.GeneralSoloImgSet(GameMain.mydata.gInven.get(Choice).Num, 3);
                // Choice must be a valid index into gInven. Every equipped item is flagged as
                // unequipped in the item list, and then all three slots are cleared.
                GeneralInven gi = GameMain.mydata.gInven.get(Choice);//유닛 탈착 풀기
                for (int i = 0; i < 3; i++) {
                    if (gi.equipItems[i] >= 0) {
                        // A slot whose item is not found (negative index) is skipped, but the slot
                        // is still cleared below.
                        int no = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[i]);
                        if (no >= 0) GameMain.mydata.items.get(no).isEquip = false;
                    }
                }
                gi.equipItems[2] = gi.equipItems[1] = gi.equipItems[0] = -1;
                break;
            case 3:
                PopTargetSize = 1;
                SetUnitUpgrade();
                break;

            case 5:
                PopTargetSize = 1;
                break;
            case 6:
                PopTargetSize = 0.89f;
                // The slider travel is the track width minus the knob width, plus 6. The stored
                // options are percentages, so with a travel of 266, Opt 50 places the knob at 133.
                OptScrollMax = GameMain.CommonImg.si[0].wid - GameMain.CommonImg.si[3].wid + 6;
                OptScroll[0] = OptScrollMax * GameMain.mydata.Opt[0] / 100;
                OptScroll[1] = OptScrollMax * GameMain.mydata.Opt[1] / 100;
                OptSize[0] = OptSize[1] = 1;
                OptChoice[0] = OptChoice[1] = false;
                break;

            case 7:
                PopTargetSize = 1;
                OptScrollMax = GameMain.CommonImg.si[0].wid - GameMain.CommonImg.si[3].wid + 6;
                OptScroll[0] = OptScrollMax * GameMain.mydata.Opt[0] / 100;
                OptScroll[1] = OptScrollMax * GameMain.mydata.Opt[1] / 100;
                OptSize[0] = OptSize[1] = 1;
                OptChoice[0] = OptChoice[1] = false;
                break;
            case 8:
            case 10:
                PopTargetSize = 1;
                break;
            case 9:
                if (ChapterClearFXG == null) {
                    ChapterClearFXG = new FXGStack();
                    ImageLoader.LoadFXGStack(ChapterClearFXG, BaseActivity.getResourceID("raw.chapterclear"));
                }
                Sound.PlayEffSnd(19);
                break;
            case 11:
                PopTargetSize = 1;
                IconImg = new ImgStack();
                // KingChoice 0 to 2 is formatted into the image name, and 3 uses the fixed value
                // 20. Any other value leaves IconImg allocated but with nothing queued.
                switch (GameMain.mydata.KingChoice) {
                    case 0:
                    case 1:
                    case 2:
                        GameMain.CN_InsertLoading(IconImg, String.format(Messages.getString("Popup.18"), GameMain.mydata.KingChoice), true);
                        break;
                    case 3:
                        GameMain.CN_InsertLoading(IconImg, String.format(Messages.getString("Popup.19"), 20), true);
                        break;
                }
                Sound.PlayEffSnd(21);
                break;
            case 12:
                // Reward type 5 uses a larger popup.
                if (reword_type == 5)
                    PopTargetSize = 1.3f;
                else PopTargetSize = 1.0f;
                break;
            case 14:
                PopTargetSize = 1;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                // The effect starts at the pet's first frame listed in Frame[2].
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                break;
            case 15:
                PopTargetSize = 0.9f;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                if (PetUpgradeFXG == null) {
                    PetUpgradeFXG = new FXGStack();
                    ImageLoader.LoadFXGStack(PetUpgradeFXG, BaseActivity.getResourceID("raw.petupgrade"));
                }
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                break;
            case 16:
                PopTargetSize = 0.9f;
                // First every option is dimmed and disabled, then the current petExType undims its
                // own path. Types 0, 1 and 4 also enable buttons, and types 1 and 4 do so only
                // from pet level 10.
                Utils.SetArray(PetExAlpha, true);
                Utils.SetArray(PetExBut, false);
                if (GameMain.mydata.petExType[PetTab] == 0) {
                    PetExAlpha[0] = PetExAlpha[3] = false;
                    PetExBut[0] = PetExBut[3] = true;
                } else if (GameMain.mydata.petExType[PetTab] == 1) {
                    PetExAlpha[0] = false;
                    if (GameMain.mydata.petExLevel[PetTab] >= 10) {
                        PetExAlpha[1] = PetExAlpha[2] = false;
                        PetExBut[1] = PetExBut[2] = true;
                    }
                } else if (GameMain.mydata.petExType[PetTab] == 2) {
                    PetExAlpha[0] = PetExAlpha[1] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 3) {
                    PetExAlpha[0] = PetExAlpha[2] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 4) {
                    PetExAlpha[3] = false;
                    if (GameMain.mydata.petExLevel[PetTab] >= 10) {
                        PetExAlpha[4] = PetExAlpha[5] = false;
                        PetExBut[4] = PetExBut[5] = true;
                    }
                } else if (GameMain.mydata.petExType[PetTab] == 5) {
                    PetExAlpha[3] = PetExAlpha[4] = false;
                } else if (GameMain.mydata.petExType[PetTab] == 6) {
                    PetExAlpha[3] = PetExAlpha[5] = false;
                }
                // The selection follows the current type minus one, clamped at 0. Type 0 and type
                // 1 both select 0, and type 3 selects 2.
                Choice = GameMain.mydata.petExType[PetTab] - 1;
                if (Choice < 0) Choice = 0;
                break;
            case 17:
                PopTargetSize = 1;
                if (PetTab == 0)
                    IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetNum);
                else IcnoFXG = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetNum);
                PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
                Sound.PlayEffSnd(8);
                break;

            case 18:
                PopTargetSize = 1.15f;
                // Each scroll target is truncated to a whole row, and the pixel offset is rows
                // times row height (107 for missions, 118 for boxes). A target of 2.6 becomes 2,
                // which is 214 px.
                DayMission_Scroll_Target = (int) DayMission_Scroll_Target;
                DayMissionScrollY = DayMission_Scroll_Target * 107;
                Mission_Scroll_Target = (int) Mission_Scroll_Target;
                MissionScrollY = Mission_Scroll_Target * 107;
                MBox_Scroll_Target = (int) MBox_Scroll_Target;
                MBoxScrollY = MBox_Scroll_Target * 118;

                // These are static, so the present animation state is shared with every other user
                // of this class.
                PresentsGetting = false;
                PresentsFrame = RouletteState = 0;

                PinAngle = 0;

                if (AttendMark == null) {
                    AttendMark = new FXGStack();
                    ImageLoader.LoadFXGStack(AttendMark, BaseActivity.getResourceID("raw.attendmark"));
                }
                if (AttendBoard == null) {
                    AttendBoard = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(AttendBoard, Messages.getString("Popup.20"));
                }
                // The mission lists are re-sorted every time this popup opens.
                SortMissionData(GameMain.DailyMissionData, GameMain.DailyMissionSort, GameMain.DailyMissionData.length);
                SortMissionData(GameMain.MissionData, GameMain.MissionSort, GameMain.MissionData.length);
                break;

            case 19://캠페인 죽음
                PopTargetSize = 1;
                if (GameMain.mydata.Tutorial >= 12) {
                    // The number of checks grows with tutorial progress: steps 12 to 79 give 1, 80
                    // to 119 give 2, and 120 or more give 3.
                    if (GameMain.mydata.Tutorial < 80) PopCheckCount = 1;
                    else if (GameMain.mydata.Tutorial < 120) PopCheckCount = 2;
                    else PopCheckCount = 3;

                    if (GameLoseImg == null) {
                        GameLoseImg = new ImgStack();
                        GameMain.CN_InsertLoading(GameLoseImg, Messages.getString("Popup.21"), true);
                    }
                } else return;
                break;

            case 20:
                PopAngle = 0;
                Sound.PlayEffSnd(21);
                break;
            case 21://pvp 초대
                PopTargetSize = 1;
                // A negative Choice means the invited friend is taken from the first entry marked
                // isInviteChoice. If none is marked, PopMent keeps its previous text.
                if (Choice < 0) {
                    for (int i = 0; i < KaKaoProcess.idatcount; i++)
                        if (KaKaoProcess.idat.get(i).isInviteChoice) {
                            // With more than one invite, the message names the first friend and
                            // counts the rest as Invite_Count - 1. For example, 4 invites give the
                            // name plus 3.
                            if (MenuUI.Invite_Count > 1)
                                PopMent = String.format(Messages.getString("Popup.24"), FontManager.GetLenInString(KaKaoProcess.idat.get(i).NickName, 10, Messages.getString("Popup.23")), MenuUI.Invite_Count - 1);
                            else
                                PopMent = String.format(Messages.getString("Popup.28"), FontManager.GetLenInString(KaKaoProcess.idat.get(i).NickName, 10, Messages.getString("Popup.27")));
                            // Setting i to the count ends the loop after the first marked friend.
                            i = KaKaoProcess.idatcount;
                        }
                } else {
                    // Here Choice must be a valid index into idat. Nicknames are cut to 10 by
                    // GetLenInString.
                    PopMent = String.format(Messages.getString("Popup.31"), FontManager.GetLenInString(KaKaoProcess.idat.get(Choice).NickName, 10, Messages.getString("Popup.30")));
                }
                break;
            case 210:
                // Popup 210 is popup 22 with the remake choice reset to 0.
                MenuUI.GeneralRemakeChoice = 0;
                // falls through
            case 22:
                PopTargetSize = 1.2f;
                // Resets the shared static frame to its initial value of -100.
                GeneralRemakeFrame = -100;
                // The field is shared with popup 2. If it is already loaded, whatever it holds is
                // kept and not reloaded.
                if (General_Remake_Effect == null) {
                    General_Remake_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Remake_Effect, BaseActivity.getResourceID("raw.general_ramake"));
                }
                break;

            case 23:
                if (General_Superpower_Effect == null) {
                    General_Superpower_Effect = new FXGStack();
                    ImageLoader.LoadFXGStack(General_Superpower_Effect, BaseActivity.getResourceID("raw.general_super_effect"));
                }
                Sound.PlayEffSnd(23);
                break;
            case 26:
                PopTargetSize = 1;
                break;
            case 27:
            case 28:
                PopTargetSize = 1;
                break;
            case 29:
            case 81:
            case 102:
            case 135:
                PopTargetSize = 1;
                // PopSize is set to full size, so these popups appear at once, with the angle
                // reset.
                PopSize = 1;
                PopAngle = 0;
                break;

            case 30:
                UnitStat.SetKingArrowNextLevel();
                PopTargetSize = 1;
                break;

            case 31:
            case 32:
            case 60:
            case 61:
            case 130:
                PopTargetSize = 1;
                break;

            case 33:
                // Shows the first queued send error, so SendMessageError must hold at least one
                // entry.
                PopMent = KaKaoProcess.SendMessageError.get(0);
                PopTargetSize = 1;
                break;
            case 35:
            case 34:
                PopTargetSize = 1.2f;
                // Gift rows are 65 px tall. The target is truncated to a whole row before the
                // offset is computed.
                Gift_Scroll_Target = (int) Gift_Scroll_Target;
                GiftScrollY = Gift_Scroll_Target * 65;
                PresentsGetting = false;
                PresentsFrame = 0;
                break;
            case 50:
            case 49:
                PopTargetSize = 1;
                PopSize = 1;
                // The "not today" tick is cleared each time these popups open.
                NoToday = false;
                break;
            case 52:
                PopTargetSize = 1;
                break;
            case 53:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 54://DailyBonus
                if (DailyImg == null) {
                    DailyImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(DailyImg, "dailyruby.ida");
                }
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 55:
            case 56:
                PopTargetSize = 1;
                break;
            case 57://guild invite
                PopTargetSize = 1.2f;
                GuildInvite_Scroll_Target = (int) GuildInvite_Scroll_Target;
                GuildInviteScrollY = GuildInvite_Scroll_Target * 65;
                break;
            case 58:
                PopTargetSize = 1.2f;
                break;
            case 59://grade
                PopTargetSize = 1.2f;
                Grade_Scroll_Target = (int) Grade_Scroll_Target;
                GradeScrollY = Grade_Scroll_Target * 62;
                break;


            case 70:
                PopTargetSize = 1;
                break;
            case 75://TAX
                PopTargetSize = 1;
                PopFrame = 0;
                // A new effect is loaded each time this popup opens, and it is released on close.
                TaxFXG = new FXGStack();
                ImageLoader.LoadFXGStack(TaxFXG, BaseActivity.getResourceID("raw.jingsu"));
                // Whole seconds within the current minute since the tax time. For example, 125,000
                // ms elapsed gives 125 s, and 125 % 60 leaves 5.
                int sec = (int) (GameMain.ServerTime - GameMain.TAX_TIME) / 1000 % 60;
                // Both angles start at the same point on the gauge, in proportion to the seconds
                // elapsed. Multiplying by the width before dividing by 60 keeps the result from
                // truncating to zero when the operands are integers. With width 120 and 30 s the
                // angle is 60.
                PopAngle = PopAngle1 = menu.mUI.MenuImg_Global.si[10].wid * sec / 60;
                break;

            case 76://Gold Gamble
                PopTargetSize = 1;
                GoldGambleFXG[0] = new FXGStack();
                GoldGambleFXG[1] = new FXGStack();
                GoldGambleFXG[2] = new FXGStack();
                ImageLoader.LoadFXGStack(GoldGambleFXG[0], BaseActivity.getResourceID("raw.gold_gamble_00"));
                ImageLoader.LoadFXGStack(GoldGambleFXG[1], BaseActivity.getResourceID("raw.gold_gamble_01"));
                ImageLoader.LoadFXGStack(GoldGambleFXG[2], BaseActivity.getResourceID("raw.gold_gamble_02"));
                // The static -1 marks that no gamble effect frame has started yet.
                frameGoldGambleFXG = -1;
                break;

            case 80:
            case 82:
            case 90:
            case 91:
            case 92:
                PopTargetSize = 1;
                break;
            case 83:
                PopTargetSize = 1;
                PopSize = 1;
                PopAngle = 0;
                if (PopBossMob == null) {
                    PopBossMob = new ImgStack();
                    GameMain.CN_InsertLoading(PopBossMob, Messages.getString("Popup.32"), true);
                }
                break;

            case 84://Pre raid
                PopTargetSize = 1.2f;
                PreRaid_Scroll_Target = (int) PreRaid_Scroll_Target;
                PreRaidScrollY = PreRaid_Scroll_Target * 65;
                break;
            case 85://BUY POPUP
                if (BuyPopupImg == null) {
                    BuyPopupImg = new ImgStack();
                    ImageLoader.LoadImgStack(BuyPopupImg, BaseActivity.getResourceID("raw.buypopup"));
                }
                PopTargetSize = 1;
                break;
            case 86://guild tier mark
                if (GuildTierMark == null) {
                    GuildTierMark = new ImgStack();
                    ImageLoader.LoadImgStack(GuildTierMark, BaseActivity.getResourceID("raw.guild_tier_mark"));
                }
                PopTargetSize = 1;
                break;
            case 93:
                PopTargetSize = 1.2f;
                tRankerScrollY = tRanker_Scroll_Target = 0;
                break;
            case 94://도둑 리그 보상
                PopTargetSize = 1;
                if (ThiefLeagueReward == null) {
                    ThiefLeagueReward = new ImgStack();
                    ImageLoader.LoadImgStack(ThiefLeagueReward, BaseActivity.getResourceID("raw.thiefleaguereward"));
                }
                break;
            case 95:
                PopTargetSize = 1;
                if (EventImg == null) {
                    EventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(EventImg, Messages.getString("Popup.33"));
                }
                break;
            case 96://Daily Box
                if (DailyImg == null) {
                    DailyImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(DailyImg, "dailybox.ida");
                }
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 100:
                PopTargetSize = 1;
                PopSize = 1;
                if (WarFindGroup == null) {
                    WarFindGroup = new ImgStack();
                    ImageLoader.LoadImgStack(WarFindGroup, BaseActivity.getResourceID("raw.warfindgroup"));
                }
                groupScroll[0] = 0;
                groupScroll[1] = 28;
                groupScroll[2] = 0;

                // Pre-renders the 20 numbered group labels in the same font and stroke, so they
                // are ready when the popup draws.
                for (int i = 0; i < 20; i++) {
                    fm.SetFont(1, 33, 255, 255, 255, 255);
                    fm.SetStrokeColor(0, 0, 0, 255);
                    fm.SaveText(String.format(Messages.getString("Popup.34"), i + 1), -4);
                }
                break;
            case 101://라인 정보
                PopTargetSize = 1;
                PopSize = 1;
                if (WarLineInfo == null) {
                    WarLineInfo = new ImgStack();
                    ImageLoader.LoadImgStack(WarLineInfo, BaseActivity.getResourceID("raw.warlineinfo"));
                }
                break;
            case 103://war result
                PopTargetSize = 1;
                PopSize = 1;
                if (WarResult == null) {
                    WarResult = new ImgStack();
                    ImageLoader.LoadImgStack(WarResult, BaseActivity.getResourceID("raw.warresultpop"));
                }
                break;
            case 104://war help
                PopTargetSize = 1.3f;
                PopSize = 1.3f;
                if (WarHelp == null) {
                    WarHelp = new ImgStack();
                    ImageLoader.LoadImgStack(WarHelp, BaseActivity.getResourceID("raw.warhelp"));
                }
                warhelpScroll[0] = 0;
                // The scroll range is the help image height minus the 340 px visible area (376 -
                // 36), plus 5. An image 1000 px tall gives 665. si[0] is read right after loading.
                warhelpScroll[1] = (WarHelp.si[0].hei - (376 - 36) + 5);
                warhelpScroll[2] = 0;
                break;
            case 105://pvp help
                PopTargetSize = 1.3f;
                PopSize = 1.3f;
                if (pvpHelp == null) {
                    pvpHelp = new ImgStack();
                    ImageLoader.LoadImgStack(pvpHelp, BaseActivity.getResourceID("raw.pvphelp"));
                }
                warhelpScroll[0] = 0;
                // Uses the same range formula as the war help, applied to the pvp help image.
                warhelpScroll[1] = (pvpHelp.si[0].hei - (376 - 36) + 5);
                warhelpScroll[2] = 0;
                break;
            case 110:
                PopTargetSize = 1;
                PopSize = 1;
                if (RellayImg == null) {
                    RellayImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(RellayImg, Messages.getString("Popup.36"));
                }
                break;
            case 111://new user levelup
                PopTargetSize = 1;
                PopSize = 1;
                if (NewUserLevelUpImg == null) {
                    NewUserLevelUpImg = new ImgStack();
                    if (Choice == 0) ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.37"));
                    else if (Choice == 1) ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.38"));
                    else ImageLoader.LoadImgStack_By_CDN(NewUserLevelUpImg, Messages.getString("Popup.39"));
                }
                break;
            case 115://길드 스킬 detail show
                PopTargetSize = 1;
                PopSize = 1;
                // No skill is selected, and all ten detail alphas start fully opaque.
                Choice = -1;
                showGuildSkillDetailFrame = 0;
                showGuildSkillDetailAlpha[0] = showGuildSkillDetailAlpha[1] = showGuildSkillDetailAlpha[2] =
                        showGuildSkillDetailAlpha[3] = showGuildSkillDetailAlpha[4] = showGuildSkillDetailAlpha[5] =
                                showGuildSkillDetailAlpha[6] = showGuildSkillDetailAlpha[7] = showGuildSkillDetailAlpha[8] =
                                        showGuildSkillDetailAlpha[9] = 1f;
                break;
            case 116:
            case 117:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 118:
            case 131:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 136:
                PopTargetSize = 1;
                PopSize = 1;
                break;
            case 120://PVP EVENT
                PopTargetSize = 1;
                PopSize = 1;
                if (PVPEventImg == null) {
                    PVPEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(PVPEventImg, Messages.getString("Popup.40"));
                }
                break;
            case 125:
                // Opening this popup resets the sweep popup counter and shows the level of the
                // current king type.
                Map.SweepPupupCount = 0;
                Menu.gMain.game.DisplayLevel = GameMain.mydata.King_Level[GameMain.mydata.KingType];
                PopTargetSize = 1;
                break;
            case 137:
                PopTargetSize = 1;
                break;
            case 138:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 140:
                PopTargetSize = 1;
                PopSize = 1;
                if (BingoEventImg == null) {
                    BingoEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(BingoEventImg, Messages.getString("Popup.41"));
                }
                break;

            case 150:
                PopTargetSize = 1;
                PopSize = 1;
                if (AttendEventImg == null) {
                    AttendEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(AttendEventImg, Messages.getString("Popup.42"));
                }
                break;

            case 151:
                PopTargetSize = 1;
                PopSize = 1;

                if (ComebackEventImg == null) {
                    ComebackEventImg = new ImgStack();
                    ImageLoader.LoadImgStack_By_CDN(ComebackEventImg, Messages.getString("Popup.43"));
                }
                break;

            case 155:
            case 156:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 160:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 190:
            case 191:
                PopTargetSize = 1;
                PopSize = 1;
                break;

            case 200:
                PopTargetSize = 1;
                PopSize = 1;

                PopTab = 0;

                myFriendScrollY = 0;
                myFriend_Scroll_Target = 0;
                myFriendScrollOK = false;

                FriendRequistScrollY = 0;
                FriendRequist_Scroll_Target = 0;
                // The friend tab and all three friend lists start at the top, with scrolling
                // disarmed.
                FriendRequistScrollOK = false;

                searchFriendScrollY = 0;
                searchFriend_Scroll_Target = 0;
                searchFriendScrollOK = false;

                if (BandFriendImg == null) {
                    BandFriendImg = new ImgStack();
                    ImageLoader.LoadImgStack(BandFriendImg, BaseActivity.getResourceID("raw.bndfriend"));
                }

                // -1 means no Band sub tab is selected.
                BandSubTab = -1;

                break;
            case 201:
            case 204:
                PopTargetSize = 1.2f;
                pvpGuild_Scroll_Target = 0;
                pvpGuild_ScrollY = 0;
                break;
            case 203:
            case 206:
                PopTargetSize = 1f;
                break;
            case 205:
                PopTargetSize = 1.2f;
                pvpGuild_ScrollY_Help[0] = 0;
                pvpGuild_ScrollY_Help[1] = 72 + 61 + 70;
                if (pvpGuild_ScrollY_Help[1] < 0) pvpGuild_ScrollY_Help[1] = 0;
                break;
            case 223:
                PopTargetSize = 1;
                break;
            default:
                break;
        }

        // This runs after the switch so it sees the target size each case chose. When Opt[3] is 0
        // the popup appears at full target size with no grow-in.
        if (GameMain.mydata.Opt[3] == 0) PopSize = PopTargetSize;
        // These counters are reset for every popup, so anything a case stored in them above is
        // overwritten here.
        PopFrame = PopMode = PopEffectFrame = 0;
        PressChoice = -1;
    }

    /**
     * Spins from the last target to the new one on a 12-slot wheel, adding six full turns.
     * Example: last 10, target 3 gives -7, wrapped to 5, plus 72 is 77 slots, so the move power is
     * 2310.
     */
    public void RouletteSet(int target)
    {
    	RouletteNowTarget = target;

    	int GoPoint = RouletteNowTarget - RouletteLastTarget;
    	if(GoPoint<0)GoPoint += 12;
    	GoPoint += 12*6; 
    	
    	RouletteMovePower = GoPoint*30;
    	PinAngle = 0;
    	
	    RouletteState = 1;
    }

	/**
	 * Drops every collected present from the shared list, then clamps the scroll so the box never
	 * scrolls past its last rows.
	 */
	private void CheckPresentDelete()
	{
		for(int i=0;i<KaKaoProcess.mdatcount;i++)
		{
			if(KaKaoProcess.mdat.get(i).isGeted)
			{
				// Removing shifts later entries down, so the count is refreshed and i is stepped
				// back. Otherwise the entry that moves into slot i would be skipped.
				KaKaoProcess.mdat.remove(i);
				KaKaoProcess.mdatcount = KaKaoProcess.mdat.size();
				
				// Two presents per row, so this rounds up. Example: 5 presents make 3 rows.
				KaKaoProcess.mdatScrollCount = KaKaoProcess.mdatcount/2;
				if(KaKaoProcess.mdatcount%2==1)KaKaoProcess.mdatScrollCount++;
				i--;
				
				// With the list empty, the scroll resets to 0 and the method returns at once.
				if(KaKaoProcess.mdatcount <= 0)
				{
					{
					
					if(KaKaoProcess.mdatScrollCount<3)
						MBox_Scroll_Target=0;
					else
					{
						// Three rows fit on screen. Example: 7 rows allow a top row of at most 4.
						if(MBox_Scroll_Target > KaKaoProcess.mdatScrollCount-3)MBox_Scroll_Target = KaKaoProcess.mdatScrollCount-3;
					}
					// Each row is 118 units tall.
					MBoxScrollY = MBox_Scroll_Target*118;
					}
	
					return;
				}
			}
		}
		

		if(KaKaoProcess.mdatScrollCount<3)
			MBox_Scroll_Target=0;
		else
		{
			if(MBox_Scroll_Target > KaKaoProcess.mdatScrollCount-3)MBox_Scroll_Target = KaKaoProcess.mdatScrollCount-3;
		}
		MBoxScrollY = MBox_Scroll_Target*118;
		
	}

    /**
     * Only types 5 and 8 replace the icon. Any other type keeps the previous IconImg.
     */
    public void SetReword(int num, int type, int count)
    {
    	reword_choice = num;
    	reword_type = type;
    	reword_count = count;
    	
    	if(reword_type == 5)
    	{
        	IconImg = new ImgStack();
        	GameMain.CN_InsertLoading(IconImg, String.format (Messages.getString("Popup.44"), count), true); //$NON-NLS-1$
    	}
    	else if(reword_type == 8)
    	{
    		// Pet icons come from consecutive resources after pet_icon0, one for every 11 counts.
    		// Example: a count of 25 uses offset 2.
    		IconImg = im.LoadImgStack( BaseActivity.getResourceID("raw.pet_icon0")+reword_count/11);    		
    	}
    }

	public void SetUnitUpgrade()
	{

		GetUnitFrame(menu.mUI.ChoiceUnit);
		
		PopAniFrame[2] = 1.0f;
		PopAniFrame[3] = 0.0f;
		
		PopAngle = PopAngle1 = 0.0f;
		MarkFrame[0] = 1.0f; MarkFrame[1] = 0.0f;
		
		// Gap is soldier level minus king level. A negative gap gives 100, and any gap of 9 or
		// more uses entry 9, so the table needs at least 10 entries.
		int gap = GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit] - GameMain.mydata.King_Level[KingNum];
		
		if(gap < 0)
			UpPerSent =100;
		else if(gap > 8)
			UpPerSent = MenuInfo.SoldierLevelGapPersent[9];
		else 
			UpPerSent = MenuInfo.SoldierLevelGapPersent[gap];
	}

	/**
	 * Rows 0 to 5 hold walk animations for the current level and the next five. Row 6 holds the
	 * attack animation at the current level.
	 */
	private void GetUnitFrame(int ThisPlaceNum)
	{
		int nowLevel = GameMain.mydata.Soldier_Level[KingNum][ThisPlaceNum];
		int kind;
		for(int i=0;i<6;i++)
		{
			// Levels past the maximum are marked with -1 in column 0 and their other columns are
			// left as they were.
			if(nowLevel <= GameMain.SOLDIER_MAX_LEVEL)
			{
				kind = UnitStat.KIND(ThisPlaceNum, nowLevel);
				UnitFrame[i][ 0 ] = GameMain.SData[kind].FDANum;
				UnitFrame[i][ 1 ] = GameMain.SData[kind].WalkStartFrame;
				// Column 2 is the running frame, so it starts at the first frame.
				UnitFrame[i][ 2 ] = UnitFrame[i][1];
				UnitFrame[i][ 3 ] = GameMain.SData[kind].WalkEndFrame;
				UnitFrame[i][ 4 ] = kind;
				UnitFrame[i][ 5 ] = nowLevel;
				UnitFrame[i][9] = GameMain.SData[kind].HeadImgNum;
			}
			else
			{
				UnitFrame[i][ 0 ] = -1;
			}
			
			nowLevel++;
		}
		
		int nowLevel2 = GameMain.mydata.Soldier_Level[KingNum][ThisPlaceNum];
		
		int[][][] SDataAttFrame = GameMain.SDataAttFrame;

		kind = UnitStat.KIND(ThisPlaceNum, nowLevel2);
		UnitFrame[6][ 0 ] = GameMain.SData[kind].FDANum;
		UnitFrame[6][ 1 ] = GameMain.SData[kind].AttStartFrame;
		UnitFrame[6][ 2 ] = UnitFrame[6][1];
		UnitFrame[6][ 3 ] = GameMain.SData[kind].AttEndFrame;
		UnitFrame[6][ 4 ] = kind;
		UnitFrame[6][ 5 ] = nowLevel2;

		if(ThisPlaceNum == 1)
		{
			UnitFrame[6][6] = GameMain.SData[kind].ShotFrame[0];
			UnitFrame[6][7] = GameMain.SData[kind].ShotFrame[1];
			UnitFrame[6][8] = GameMain.SData[kind].ShotFrame[2];
		}
		else
		{
			// Columns 6 to 8 hold up to three attack frames. A fourth would land in column 9 and
			// be overwritten by the head image below.
			UnitFrame[6][8] = UnitFrame[6][7] = UnitFrame[6][6] = -1;
			int count = GameMain.SDataAttFrameCount[kind];

			for(int i=0;i<count;i++)
			{
				UnitFrame[6][i+6] = SDataAttFrame[kind][i][0];
			}
		}
		UnitFrame[6][9] = GameMain.SData[kind].HeadImgNum;
	}

	private void DrawUnitStat(int ThisUnitKind, int Level, float mx, float my, float size, int odd, int passive)
	{
		GeneralData gdat = GameMain.SData[ThisUnitKind];
		String UnitKindStr = Messages.getString("Popup.45"); //$NON-NLS-1$
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 113, mx, my, size);

		// Only 0 (white) and 1 (yellow) are handled. Any other value keeps the default text and
		// the previous font.
		switch(odd)
		{
		case 0:
			fm.SetFont(1, 28, 255, 255, 255, 255);
			UnitKindStr =String.format (Messages.getString("Popup.46"), Level); //$NON-NLS-1$
			break;
		case 1:
			fm.SetFont(1, 28, 255, 255, 0, 255);
			UnitKindStr =String.format (Messages.getString("Popup.47"), Level); //$NON-NLS-1$
			break;
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(UnitKindStr, mx+29*size, my+8*size, 0, -2, size, size);
		
		fm.SetFont(2, 19, 240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.48"), (int)UnitStat.ATT(0,ThisUnitKind, Level, false)); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+39*size, 0, -1, size, size);
		
		fm.SetFontColor(240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.49"), (int)UnitStat.HP(0,ThisUnitKind, Level, false, false)); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+60*size, 0, -1, size, size);
		
		fm.SetFontColor(240, 232, 192, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		UnitKindStr = String.format(Messages.getString("Popup.50"), GameMain.SData[ThisUnitKind].Food); //$NON-NLS-1$
		fm.DrawStrSize(UnitKindStr, mx+30*size, my+81*size, 0, -1, size, size);

		
		// The passive line is drawn only when the unit has a positive passive value.
		if(gdat.Passive[0] > 0)
		{
			fm.SetFont(2, 16, 29, 223, 166, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			switch(passive)
			{
			case 0:
				UnitKindStr = String.format(Messages.getString("Popup.51"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			case 1:
				UnitKindStr = String.format(Messages.getString("Popup.53"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			default:
				UnitKindStr = String.format(Messages.getString("Popup.55"), gdat.Passive[0]); //$NON-NLS-1$
				break;
			
			}
			fm.DrawStrSize(UnitKindStr, mx+30*size, my+102*size, 0, -1, size, size);
		}
		
	}
    


	private String GetKingSubStat(int num, int level)
	{
		String str = Messages.getString("Popup.57"); //$NON-NLS-1$
		// The bonus grows linearly. Example: 2 per level at level 5 shows 10.
		str = Messages.getString(PopupInfo.KingStatSubName[num])+Messages.getString("Popup.58")+(GameInfo.KingStatPersent[num]*level)+Messages.getString("Popup.59"); //$NON-NLS-1$ //$NON-NLS-2$
		return str;
	}

	private void DrawPetInfo(float x, float y, PETData pd, int Level, float DSize, boolean IsNextlevel)
	{
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 98, x, y, DSize);
		String str;

		if(IsNextlevel == false)
		{
			fm.SetFont(1, 25, 255, 255, 255, 255);
			str = String.format(Messages.getString("Popup.61"), Level); //$NON-NLS-1$
		}
		else
		{
			fm.SetFont(1, 25, 255, 255, 0, 255);
			str = String.format(Messages.getString("Popup.60"), Level); //$NON-NLS-1$
		}
		
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+25*DSize, y+35*DSize, 0, -3, DSize, DSize);

		if(PetExMode == 0)
		{
			fm.SetFont(2, 17, 240, 232, 192, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Attack is base plus step per level above 1. Example: base 10, step 2, level 5 gives
			// 18.
			str = Messages.getString(PetInfo.AttTypeExplan[pd.AttInfo[0]])+Messages.getString("Popup.62")+(pd.AttInfo[1]+(Level-1)*pd.AttInfo[2]); //$NON-NLS-1$
			fm.DrawStrSize(str, x+150*DSize, y+17*DSize, 0, -1, DSize, DSize);
			for(int i=0;i<2;i++)
			{
				if(pd.Skill[i][0] >= 0)
				{
					fm.SetStrokeColor(0, 0, 0, 255);
					str = PetInfo.GetPetStatStr(pd.Skill[i][0], pd.Skill[i][1], pd.Skill[i][2], Level-1);
					fm.DrawStrSize(str, x+150*DSize, y+(37+20*i)*DSize, 0, -1, DSize, DSize);
				}
			}
		}
		else
		{
			// Each extra mode adds 30 levels, and the skills are shown at level 30.
			int lv = Level+(PetExMode*30);
			{
				fm.SetFont(2, 14, 240, 232, 192, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString(PetInfo.AttTypeExplan[pd.AttInfo[0]])+Messages.getString("Popup.63")+(pd.AttInfo[1]+(lv-1)*pd.AttInfo[2]); //$NON-NLS-1$
				fm.DrawStrSize(str, x+150*DSize, y+10*DSize, 0, -1, DSize, DSize);
			}
			
			
			for(int i=0;i<2;i++)
			{
				if(pd.Skill[i][0] >= 0)
				{
					fm.SetStrokeColor(0, 0, 0, 255);
					str = PetInfo.GetPetStatStr(pd.Skill[i][0], pd.Skill[i][1], pd.Skill[i][2], 30-1);
					fm.DrawStrSize(str, x+150*DSize, y+(26+16*i)*DSize, 0, -1, DSize, DSize);
				}
			}

			fm.SetFont(2, 14, 0, 255, 255, 255);
			for(int i=0;i<2;i++)
			{
				str = PetInfo.GetPetExStr(PetTab, GameMain.mydata.petExType[PetTab], i, Level);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, x+150*DSize, y+(58+16*i)*DSize, 0, -1, DSize, DSize);

			}
		}
	}

	private void DrawGuildBuffStat(int num, int guildLevel, float sx, float sy, float x, float y, float size, int mode)
	{
		// Column 0 is skipped, so buff num is read from column num+1, and zero-valued buffs are
		// not drawn.
		if(GuildAction.guildLevelInfo[guildLevel][num+1] > 0)
		{
			// Mode 1 highlights buffs that rose since the previous guild level. That comparison
			// reads guildLevel-1, so mode 1 needs a guildLevel of 1 or more.
			if( 
				(mode == 1) && (
					(GuildAction.guildLevelInfo[guildLevel][num+1] > GuildAction.guildLevelInfo
							[guildLevel-1][num+1])))	
			{
				fm.SetFont(2, 18, 210, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
			}
			else 
				fm.SetFont(2, 18, 216, 213, 209, 255);
			
			String str = Messages.getString(GuildAction.GuildBuffName[num])+(GuildAction.guildLevelInfo[guildLevel][num+1]);
			fm.DrawStrSize(str, sx+x*size, sy+y*size, 20, -1, size, size);
		}
	}
	private void DrawMission(MISSION_DATA  md, int Count,  float mx, float my, float ax, float ay, float size)
	{
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 13, mx+ax*size, my+ay*size, size);
		fm.SetFont(2, 22, 145, 41, 0, 255);
		fm.DrawStrSize(md.TitleText, mx+(36+ax)*size, my+(34+ay)*size, 40, -1, size, size);


		fm.SetFont(2, 18, 0,0,0, 255);
		fm.DrawStrSize(md.Explan, mx+(36+ax)*size, my+(57+ay)*size, 40, -1, size, size);
		
		float barlen;
		
		if(md.rewardLevel < md.endLevel)
		{
			// The bar grows with progress toward the current reward target and is capped at full
			// width. Once every reward is taken, it is drawn full.
			barlen = MenuUI.MenuImg.si[15].wid*md.NowCount/md.target_count[md.rewardLevel];
			if(barlen >= MenuUI.MenuImg.si[15].wid) barlen=MenuUI.MenuImg.si[15].wid;
		}
		else
			barlen = MenuUI.MenuImg.si[15].wid;

		im.DrawImgS(MenuUI.MenuImg, 15, mx+(40+ax)*size, my+(81+ay)*size, 0, 0, barlen, MenuUI.MenuImg.si[15].hei, barlen*size, MenuUI.MenuImg.si[15].hei*size);
		
		fm.SetFont(2, md.CountSize+1, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(md.CountText, mx+(232+ax)*size, my+(98+ay)*size, 40, 0, size, size);
		
	
		// A reward is ready when the claimed level trails the reached level. The button id is
		// 280000 plus the mission index.
		if(md.rewardLevel <md. nowLevel)
		{
			menu.mUI.DrawButtonSize(MenuUI.MenuImg, 14, mx+(369+ax)*size, my+(11+ay)*size, 280000+Count, 1, size);
			// GL_ONE, GL_ONE gives additive blending for the rotating glow. The next call restores
			// GL_ONE, GL_ONE_MINUS_SRC_ALPHA for normal drawing.
			GLES11.glBlendFunc(1, 1);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 134, menu.mUI.btx+50*size*menu.mUI.btsize, menu.mUI.bty+42*size*menu.mUI.btsize, PopAngle, menu.mUI.btsize*size);
			GLES11.glBlendFunc(1, 771);

			// Reward types not listed here draw no icon.
			switch(md.reward_type[md.rewardLevel])
			{
			case 1:
				im.DrawImgS(GameMain.CommonImg, 38, menu.mUI.btx+26*size*menu.mUI.btsize, menu.mUI.bty+12*size*menu.mUI.btsize, 51*size*menu.mUI.btsize, 52*size*menu.mUI.btsize);
				break;
			case 2:
				im.DrawImgS(GameMain.CommonImg, 39, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 50*size*menu.mUI.btsize);
				break;
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 50*size*menu.mUI.btsize);
				break;
			case 4:
				im.DrawImgS(GameMain.CommonImg, 40, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, menu.mUI.btx+29*size*menu.mUI.btsize, menu.mUI.bty+15*size*menu.mUI.btsize, 52*size*menu.mUI.btsize, 44*size*menu.mUI.btsize);
				break;
			}
			
			fm.SetFont(2, 22, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(md.RewardText, menu.mUI.btx+50*size*menu.mUI.btsize, menu.mUI.bty+60*size*menu.mUI.btsize, 20, -1, size*menu.mUI.btsize, size*menu.mUI.btsize);
		}
		else if(md.rewardLevel >= md.endLevel)
		{
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 188, mx+(374+ax)*size, my+(7+ay)*size, size);
		}
		else
		{
			switch(md.reward_type[md.rewardLevel])
			{
			case 1:
				im.DrawImgS(GameMain.CommonImg, 38, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			case 2:
				im.DrawImgS(GameMain.CommonImg, 39, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 50*size);
				break;
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 50*size);
				break;
			case 4:
				im.DrawImgS(GameMain.CommonImg, 40, mx+(397+ax)*size, my+(17+ay)*size, 52*size, 44*size);
				break;
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, mx+(394+ax)*size, my+(14+ay)*size, 51*size, 52*size);
				break;
			}
			fm.SetFont(2, 22, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(md.RewardText, mx+(418+ax)*size, my+(62+ay)*size, 20, -1, size, size);
			fm.SetFont(2, 16, 255,233, 145, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.64"), mx+(418+ax)*size, my+(84+ay)*size, 20, 0, size, size); //$NON-NLS-1$
		}
	}

	private void DrawAttend(float mx, float my, float x, float y, float size)
	{
		im.DrawImgSSizeNotCenter(AttendBoard, 0, mx+x*size, my+y*size, size);
		float nx, ny;

		for(int i=0;i<GameMain.mydata.AttendCount;i++)
		{
			// Seven stamps per row, spaced 138 by 77. Example: day 9 sits in column 2 of row 1.
			nx = mx+(2+x+((i%7)*138))*size;
			ny = my+(2+y+((i/7)*77))*size;
			// The current page's stamp animates with PopFrame. The others show the final frame.
			if(GameMain.GoAttendPage == i)
				im.DrawFXGScale(AttendMark, nx, ny, size, PopFrame);
			else
				im.DrawFXGScale(AttendMark, nx, ny, size, AttendMark.fxgcount-1);
		}
	}

	/**
	 * 친구 캡슐 메시지
	 * */
	private void DrawMessageBox(int mnum, float x, float y, float sx, float sy, float sz){
		// sx and sy are offsets in unscaled units and are scaled together with the layout by sz.
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 196, x+sx*sz, y+sy*sz, sz);
		
		MessageData tmpData = KaKaoProcess.mdat.get(mnum);
		
		// 프로필 사진
		GeneralData gdat = null;
		// A negative friendIdx means no linked friend, so the default picture is shown.
		if(tmpData.friendIdx < 0){ // SNS 기본 사진
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
		}
		else{
			String profileURL;
			if (tmpData.FriendFDataNum >= 0) {
				profileURL = KaKaoProcess.fdat.get(tmpData.FriendFDataNum).ProfileURL;
			} else {
				// Without an fdat entry, the URL comes from the message table. If the result is
				// empty, the default picture is drawn below.
				profileURL = Messages.getString("Popup.65");
			}
			
			// In in-game friend mode the chosen KingChoice image is drawn instead of the URL, so
			// profileURL is only used in the other branch.
			if (VER_CONFIG.INGAME_FRIEND) {
				if (tmpData.FriendFDataNum > 0) {
					if (KaKaoProcess.fdat.get(tmpData.FriendFDataNum) != null) {
						GameMain.kp.DrawProfileImage(
								x+(32+sx)*sz,
								y+(23+sy)*sz,
								MenuUI.MenuImg.si[197].wid*sz,
								MenuUI.MenuImg.si[197].hei*sz,
								KaKaoProcess.fdat.get(tmpData.FriendFDataNum).KingChoice
								);
					} else {
						im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
					}
				} else {
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
				}
			} else {
				if(!profileURL.isEmpty()){
					GameMain.kp.DrawProfileImage(x+(32+sx)*sz, y+(23+sy)*sz, MenuUI.MenuImg.si[197].wid*sz, MenuUI.MenuImg.si[197].hei*sz, profileURL);
				}
				else{
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 197, x+(32+sx)*sz, y+(23+sy)*sz, sz);
				}
			}
			
		}
		
		// 메시지
		fm.SetFont(2, 18, 73, 61, 36, 255);
		fm.DrawStrWidSize(tmpData.message, x+(109+sx)*sz, y+(23+sy)*sz, 0, -1, 210, sz, sz);
		
		fm.SetFont(2, 16, 0, 0, 0, 255);
		String str = String.format(Messages.getString("Popup.66"), Utils.GetTime_String(tmpData.DeleteTime));
		fm.DrawStrSize(str, x+(109+sx)*sz, y+(68+sy)*sz, 0, -1, sz, sz);
		
		// Types with no case here draw no icon but still get the default count label below.
		switch(tmpData.type){
			case 1:
				im.DrawImgS(MenuUI.MenuImg, 1, x+(353+sx)*sz, y+(25+sy)*sz, 42*sz, 43*sz);
				break;
				
			case 2:
				im.DrawImgS(MenuUI.MenuImg, 2, x+(356+sx)*sz, y+(22+sy)*sz, 46*sz, 49*sz);
				break;
				
			case 3:
				im.DrawImgS(GameMain.CommonImg, 57, x+(352+sx)*sz, y+(25+sy)*sz, 51*sz, 48*sz);
				break;
				
			case 4:
				im.DrawImgS(MenuUI.MenuImg, 3, x+(350+sx)*sz, y+(23+sy)*sz, 51*sz, 38*sz);
				break;
				
			case 6:
				// itemIdx packs two indexes: itemIdx/1000 picks the GData row and itemIdx%1000 the
				// entry in it. For example, 2035 gives row 2, entry 35.
				gdat = GameMain.GData[tmpData.itemIdx/1000][tmpData.itemIdx%1000];
				// Each GeneralIcon sheet covers 28 entries. For example, entry 35 falls on sheet
				// 1.
				int idaNum = (tmpData.itemIdx%1000)/28;
				// Each entry owns 6 consecutive icons, offset by FDANum. For example, entry 35 is
				// slot 7 on sheet 1, so the icon is 42+FDANum.
				int iconNum = ((tmpData.itemIdx%1000)-idaNum*28)*6+gdat.FDANum;
				im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 58*sz);
				break;
				
			case 11:
				im.DrawImgS(MenuUI.MenuImg, 233, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 14:
				im.DrawImgS(MenuUI.MenuImg, 236, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 15:
				im.DrawImgS(MenuUI.MenuImg, 235, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 17:
				im.DrawImgS(MenuUI.MenuImg, 187, x+(350+sx)*sz, y+(23+sy)*sz, 48*sz, 48*sz);
				break;
				
			case 18:
				im.DrawImgS(MenuUI.MenuImg, 43, x+(350+sx)*sz, y+(23+sy)*sz, 48*sz, 48*sz);
				break;
				
			case 19:
				im.DrawImgS(MenuUI.CouponImg, 0, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 20:
				im.DrawImgS(MenuUI.CouponImg, 1, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 29:
				im.DrawImgS(GameMain.CommonImg, 41, x+(352+sx)*sz, y+(25+sy)*sz, 51*sz, 48*sz);
				break;
				
			case 31:
				im.DrawImgS(MenuUI.CouponImg, 2, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 32:
				im.DrawImgS(MenuUI.CouponImg, 4, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 33:
				im.DrawImgS(MenuUI.CouponImg, 5, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 34:
				im.DrawImgS(MenuUI.CouponImg, 3, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 38:
				im.DrawImgS(MenuUI.MenuImg, 273, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 40:
				im.DrawImgS(MenuUI.MenuImg, 275, x+(346+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 44:
				im.DrawImgS(MenuUI.CouponImg, 7, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 45:
				im.DrawImgS(GameMain.CommonImg, 42, x+(355+sx)*sz, y+(21+sy)*sz, 46*sz, 52*sz);
				break;
				
			case 46:
				im.DrawImgS(MenuUI.CouponImg, 6, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 53:
				im.DrawImgS(MenuUI.CouponImg, 15, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 54:
				im.DrawImgS(MenuUI.CouponImg, 16, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 55:
				im.DrawImgS(MenuUI.CouponImg, 17, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 56:
				im.DrawImgS(MenuUI.CouponImg, 9, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 57:
				im.DrawImgS(MenuUI.CouponImg, 10, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 62:
				im.DrawImgS(MenuUI.CouponImg, 12, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 63:
				im.DrawImgS(MenuUI.CouponImg, 13, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 64:
				im.DrawImgS(MenuUI.CouponImg, 14, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 65:
				im.DrawImgS(MenuUI.CouponImg, 18, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 66:
				im.DrawImgS(MenuUI.CouponImg, 19, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 67:
				im.DrawImgS(MenuUI.CouponImg, 20, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 68:
				im.DrawImgS(MenuUI.CouponImg, 21, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 69:
				im.DrawImgS(MenuUI.CouponImg, 22, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 70:
				im.DrawImgS(MenuUI.CouponImg, 23, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 71:
				im.DrawImgS(MenuUI.CouponImg, 24, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 72:
				im.DrawImgS(MenuUI.CouponImg, 8, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 73:
				im.DrawImgS(MenuUI.CouponImg, 11, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 74:
				im.DrawImgS(MenuUI.CouponImg, 26, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 75:
				im.DrawImgS(MenuUI.CouponImg, 27, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 76:
				im.DrawImgS(MenuUI.CouponImg, 28, x+(348+sx)*sz, y+(22+sy)*sz, 58*sz, 42*sz);
				break;
				
			case 81:
				im.DrawImgS(GameMain.CommonImg, 43, x+(352+sx)*sz, y+(20+sy)*sz, 46*sz, 46*sz);
				break;
				
			case 82:
				im.DrawImgS(GameMain.CommonImg, 44, x+(352+sx)*sz, y+(20+sy)*sz, 46*sz, 46*sz);
				break;
				
			case 84:
				im.DrawImgS(MenuUI.CouponImg, 25, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 111:
				im.DrawImgS(MenuUI.CouponImg, 29, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
				
			case 112:
				im.DrawImgS(MenuUI.CouponImg, 30, x+(334+sx)*sz, y+(14+sy)*sz, 86*sz, 58*sz);
				break;
		}
		
		switch(tmpData.type){
			case 6:
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				// gdat is only assigned in the type 6 branch of the switch above.
				if(gdat != null){
					// Java adds itemIdx/1000 and 1 as integers before joining the text, so 2035
					// shows as "3" followed by the label.
					str = tmpData.itemIdx/1000+1+Messages.getString("MenuAdd.45")+gdat.Name;
				}
				else{
					str = tmpData.itemIdx/1000+1+Messages.getString("MenuAdd.45");
				}
				break;
				
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// NET.ITEM_NAME is indexed directly by the message type.
				str = Messages.getString(NET.ITEM_NAME[tmpData.type]);
				break;
				
			default:
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("Popup.67")+Utils.GetMoneyNumber(tmpData.count);
				break;
		}
		
		fm.DrawStrSize(str, x+(374+sx)*sz, y+(82+sy)*sz, 20, -1, sz, sz);
		
	}
	
	/**
	 * 친구 포인트 룰렛
	 */
	private void DrawRoulette(float x, float y, float sz){
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 99, x+145*sz, y+94*sz, sz);
		String str = Messages.getString("Popup.68");
		fm.SetFont(1, 32, 0, 0, 0, 255);
		fm.DrawStrSize(str, x+318*sz, y+164*sz, 20, -4, sz, sz);
		
		fm.SetFont(2, 20, 73, 61, 36, 255);
		str = String.format(Messages.getString("Popup.69"), MenuInfo.FRIEND_POINT_BY_ATTEND);
		fm.DrawStrSize(str, x+195*sz, y+222*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.71"), MenuInfo.FRIEND_POINT_BY_INVITE);
		fm.DrawStrSize(str, x+195*sz, y+254*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.73"), MenuInfo.FRIEND_POINT_BY_SEND_TRUMPET);
		fm.DrawStrSize(str, x+195*sz, y+286*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.75"), MenuInfo.FRIEND_POINT_BY_PVP);
		fm.DrawStrSize(str, x+195*sz, y+318*sz, 40, 0, sz, sz);
		str = String.format(Messages.getString("Popup.79"), MenuInfo.DAY_LIMIT_FRIENDLY_POINT);
		fm.DrawStrSize(str, x+195*sz, y+380*sz, 40, -1, sz, sz);
		str = Messages.getString("MenuAdd.37");
		fm.DrawStrSize(str, x+195*sz, y+412*sz, 40, -1, sz, sz);
		
		// The clip keeps the rotating wheel inside its window; FreeClip must follow before
		// anything else is drawn.
		im.SetClip((int)(x+580*sz), (int)(y+107*sz), (int)(500*sz), (int)(380*sz));
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 0, x+830*sz, y+357*sz, MenuUI.MenuImg2.si[0].wid/2, MenuUI.MenuImg2.si[0].hei/2, -RouletteAngle, sz);
		im.FreeClip();
		
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 2, x+568*sz, y+432*sz, sz);
		
		if(GameMain.mydata.FriendlyPoint >= 100){
			// Additive blending makes the two glow copies brighten the wheel. The next call must
			// restore the normal blend, or every later draw this frame would be additive.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); // 알파 블랜딩 바꾸기
			// The two copies spin in opposite directions off the same PopAngle.
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 5, x+827*sz, y+355*sz, 360-PopAngle, sz);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 5, x+827*sz, y+355*sz, PopAngle, sz);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA); // 알파 블랜딩 다시 바꾸기
		}
		
		menu.mUI.DrawButtonSize(MenuUI.MenuImg2, 4, x+771*sz, y+299*sz, 220010, 1, sz);
		
		fm.SetFont(2, 22, 240, 255, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Each 100 friendly points is one spin, so 350 points shows 3.
		str = String.format(Messages.getString("Popup.77"), GameMain.mydata.FriendlyPoint/100);
		// The label is placed from the button rectangle that DrawButtonSize just stored in mUI, so
		// this must stay after that call.
		fm.DrawStrSize(str, menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f+26*menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
		
		if(RouletteState == 2){
			// The fade runs over 30 frames. For example, frame 15 gives alpha 0.5.
			float alp = 1.0f*RouletteFrame/30.0f;
			// All four channels get the same value because the active blend expects colors already
			// multiplied by alpha.
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgS(MenuUI.MenuImg2, 3, 761+x, 125+y);
			RouletteFrame--;
			// When the countdown ends, the state returns to idle, sub popup 10 opens, and mission
			// 19 is reported once.
			if(RouletteFrame <= 0){
				RouletteState = 0;
				menu.subpop.SetSub(10);
				
				GameMain.CheckMission(19, 1);
				MainNetwork.SEND_Mission();
			}
			// Resets the tint so later draws are not faded.
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 1, x+826*sz, y+88*sz, 15, 12, PinAngle, sz);
		
		// The point counters are hidden while the state is 1.
		if(RouletteState != 1){
			str = String.format(Messages.getString("Popup.78"), GameMain.mydata.FriendlyPoint_Today);
			fm.SetFont(2, 22, 245, 255, 179, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+829*sz, y+457*sz, 20, -1, sz, sz);
			str = String.format(Messages.getString("MenuAdd.38"), (int)MenuUI.DisplayFriendlyPoint);
			fm.SetFont(2, 22, 245, 255, 179, 255);
			fm.DrawStrSize(str, x+829*sz, y+481*sz, 20, -1, sz, sz);
		}
	}
	
	
	
	/**
	 * 기부 가능 친구 리스트와 기부왕 관련 친구 리스트
	 */
	private void DrawGiftFriendBox(int num, float x, float y, float sz, boolean check){
		FriendData tmpFDat = KaKaoProcess.fdat.get(num);
		
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 94, x, y, sz);
		
		if (VER_CONFIG.INGAME_FRIEND) {
			GameMain.kp.DrawProfileImage(x+17*sz, y+5*sz, 55*sz, 55*sz, tmpFDat.KingChoice);
		} else {
			GameMain.kp.DrawProfileImage(x+17*sz, y+5*sz, 55*sz, 55*sz, tmpFDat.ProfileURL);
		}
		
		
		fm.SetFont(2, 18, 0, 0, 0, 255);
		fm.DrawStrSize(tmpFDat.ListName, x+87*sz, y+25*sz, 0, -1, sz, sz);
		
		// Choice 0 to 2 selects which of king1Get to king3Get dims the row. This condition must
		// match the one that resets the color below, or the tint leaks into later draws.
		if(check && ((Choice == 0 && tmpFDat.king1Get == 1) || (Choice == 1 && tmpFDat.king2Get == 1) || (Choice == 2 && tmpFDat.king3Get == 1))){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		
		// Below full size only the image is drawn and no button is registered, so the row cannot
		// be tapped.
		if(sz < 1){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 6, x+223*sz, y+10*sz, sz);
		}
		else{
			if(check){
				// In check mode the button id is 315000 plus the fdat index, against 310000
				// otherwise, so touch handling can tell the two lists apart. At full size the
				// position is not scaled.
				menu.mUI.DrawButton(MenuUI.MenuImg2, 6, x+223, y+10, 315000+num, 0);
			}
			else{
				menu.mUI.DrawButton(MenuUI.MenuImg2, 6, x+223, y+10, 310000+num, 0);
			}
		}
		
		if(check && ((Choice == 0 && tmpFDat.king1Get == 1) || (Choice == 1 && tmpFDat.king2Get == 1) || (Choice == 2 && tmpFDat.king3Get == 1))){
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}

	/** Guild */
	private void DrawGuildInviteFriendBox(int num, float px, float py, float scale) {
		FriendData fd = KaKaoProcess.fdat.get(num);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 94, px, py, scale);
		if (VER_CONFIG.INGAME_FRIEND)
			GameMain.kp.DrawProfileImage(px + 17 * scale, py + 5 * scale, 55 * scale, 55 * scale, fd.KingChoice);
		else
			GameMain.kp.DrawProfileImage(px + 17 * scale, py + 5 * scale, 55 * scale, 55 * scale, fd.ProfileURL);
		fm.SetFont(2, 18, 0, 0, 0, 255);
		fm.DrawStrSize(fd.ListName, px + 87 * scale, py + 25 * scale, 0, -1, scale, scale);

		int imgnum = 43;
		// A low king level takes precedence over guild membership when picking the button image.
		if (fd.KingLevel[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
			imgnum = 44;
		} else if (fd.guildIdx > 0) {
			imgnum = 50;
		}

		// Greys out the button while the invite cooldown runs. The matching reset below must run
		// under the same condition, or later draws keep the grey tint.
		if (fd.GuildInviteTime > GameMain.ServerTime)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		// Below full scale the image is drawn plainly instead of through DrawButton, so
		// scaled-down boxes register no click id.
		if (scale < 1)
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, imgnum, px + 223 * scale, py + 10 * scale, scale);
		else
			menu.mUI.DrawButton(MenuUI.GuildMenuImg, imgnum, px + 223, py + 10, (1000 * 320) + num, 0);
		if (fd.GuildInviteTime > GameMain.ServerTime)
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);

	}

	private void DrawGradeInfo(int num, float px, float py, float scale) {
		int imgnum = 52;
		// The player's own grade gets the highlighted frame, but only while in a guild.
		if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.myLevel == num)
			imgnum = 53;
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, imgnum, px, py, scale);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMedal, num, px + 20 * scale, py + 15 * scale, scale);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(GuildAction.guildUserLevelName[num], px + 89 * scale, py + 21 * scale, 0, -1, scale,
				scale);
		// Grades above the player's own: the next one up shows its requirement from
		// guildUserLevelInfo[num - 1], and higher ones show a generic message.
		if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.myLevel < num && num > 0) {
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			if (GameMain.myGuild.myLevel + 1 == num) {
				fm.DrawStrSize(
						String.format(Messages.getString("Popup.81"),
						GuildAction.guildUserLevelInfo[num - 1]),
						px + 562 * scale, py + 22 * scale, 10, -1, scale, scale);
			} else {
				fm.DrawStrSize(Messages.getString("Popup.82"),
						px + 562 * scale, py + 22 * scale, 10, -1, scale, scale);
			}
		} else if (GameMain.myGuild.guildIdx > 0
				&& GameMain.myGuild.myLevel == num) {
			fm.SetFont(2, 15, 255, 198, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.83"), px + 562 * scale, py + 22 * scale,
					10, -1, scale, scale);
		}

		// Only grades 1 to BOSS_COUNT carry a boss name, looked up at num - 1. Grade 0 shows none.
		if (num >= 1 && num < RaidData.BOSS_COUNT + 1) {
			fm.SetFont(2, 15, 255, 198, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			fm.DrawStrSize(
					String.format(Messages.getString("Popup.84"),
					Messages.getString(RaidData.BOSS_NAME[num
					- 1])), px + 300
					* scale, py + 30 * scale, 20, -1, scale, scale);
		}

	}

	private void DrawPreRaidMemberBox(RaidResult rr, int num, float px, float py, float scale) {
		// 사냥 진행후 성적
		int rank = rr.member_ranking[num];

		boolean isMine = false;
		if (rr.member_userIdx[rank] == GameMain.mydata.userIdx)
			isMine = true;

		if (isMine)
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 19, px, py, scale * 0.9f);
		else
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 18, px, py, scale * 0.9f);

		// The place label comes from the display position, num + 1.
		String str = "" + (num + 1) + Messages.getString("Popup.85");
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 29 * scale, py + 26 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(rr.member_nickName[rank], px + 62 * scale, py + 18 * scale, 0, -1, scale, scale);

		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 93, px + 253 * scale, py + 16 * scale, scale);

		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.86"),
				rr.member_attackCount[rank]);
		fm.DrawStrSize(str, px + 278 * scale, py + 19 * scale, 0, -1, scale, scale);

		// Drawed Damage
		str = rr.member_persent[rank] + Messages.getString("Popup.87")
				+ rr.member_damage[rank] + Messages.getString("Popup.88");

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 580 * scale, py + 13 * scale, 10, -1, scale, scale);

	}

	private void DrawPvpGuildMemberBox(int num, float px, float py, float scale) {
		int rank = num;

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 54, px, py, scale);

		String str = (num + 1) + Messages.getString("Popup.89");
		fm.SetFont(2, 24, 254, 223, 18, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 42 * scale, py + 32 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = MenuUI.pvpRankerGuildDetail[rank].nickName + Messages.getString("Popup.90");
		fm.DrawStrSize(str, px + 83 * scale, py + 21.5f * scale, 0, -2, scale, scale);

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Utils.GetMoneyNumber(MenuUI.pvpRankerGuildDetail[rank].rankPoint)
						+ Messages.getString("Popup.91");
		fm.DrawStrSize(str, px + 480 * scale, py + 19 * scale, 10, -2, scale, scale);

	}

	private void DrawThiefLeagueGuildMemberBox(int num, float px, float py, float scale) {
		int rank = num;

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 54, px, py, scale);

		// Unlike the PvP box, the label here uses the ranker's stored rank rather than num + 1.
		String str = tRanker[rank].rank + Messages.getString("Popup.92");
		fm.SetFont(2, 24, 254, 223, 18, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 42 * scale, py + 32 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = tRanker[rank].nickName
						+ Messages.getString("Popup.93");

		fm.DrawStrSize(str, px + 83 * scale, py + 21.5f * scale, 0, -2, scale, scale);

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.valueOf(tRanker[rank].rankPoint)
						+ Messages.getString("Popup.94");

		fm.DrawStrSize(str, px + 480 * scale, py + 19 * scale, 10, -2, scale, scale);

	}

	/** Friend */
	protected void BAND_DrawFriendBox(float px, float py, int fnum) {

		im.DrawImgS(BandFriendImg, 6, px, py);

		// A negative fnum draws only the empty frame, used as filler rows.
		if (fnum >= 0) {
			FriendData fd = KaKaoProcess.fdat.get(fnum);
			if (VER_CONFIG.INGAME_FRIEND)
				GameMain.kp.DrawProfileImage(px + 32, py + 5, 55, 55, fd.KingChoice);
			else
				GameMain.kp.DrawProfileImage(px + 32, py + 5, 55, 55, fd.ProfileURL);

			fm.SetFont(2, 18, 0, 0, 0, 255);

			im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 92, py + 6, 57, 52);
			fm.SetFont(2, 12, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 122, py + 53, -1, 20);

			fm.SetFont(2, 18, 0, 0, 0, 255);
			fm.DrawStr(fd.NickName, px + 154, py + 10, 0, 0);
			
			fm.SetFont(2, 15, 255, 247, 195, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.95"), px + 154, py + 37, -2, 0);
			fm.SetFont(2, 21, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(fd.PowerStr, px + 197, py + 33, -1, 0);
			// Button ids are (1000 * 400) + block + row index. The blocks are 100 apart, so a row
			// index of 100 or more would land in the next block's range.
			menu.mUI.DrawButton(MenuUI.MenuImg, 77, px + 418, py + 9, (1000 * 400) + 500 + fnum, 0);
		}
	}

	/** Friend */
	protected void BAND_DrawRequestMeBox(float px, float py, int fnum) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0) {
			 FriendData fd=BANDManager.requestMeFDat.get(fnum);	
			 // A negative pvp_tier skips the tier badge, since it would be an invalid image and
			 // TierInfo index.
			 if(fd.pvp_tier>=0){
				 im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 5, py + 6, 57, 52);
				 fm.SetFont(2, 12, 255, 255, 255, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 35, py + 53, -1, 20);
			 }
			 fm.SetFont(2, 18, 0, 0, 0, 255);
			 fm.DrawStr(fd.NickName, px + 70, py + 10, 0, 0);
			 fm.SetFont(2, 15, 255, 247, 195, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.96"), px + 70, py + 37, -2, 0);
			 fm.SetFont(2, 21, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.97") + fd.KingLevel[0], px + 108, py + 33, -1, 0);
			 menu.mUI.DrawButton(BandFriendImg, 7, px+244, py + 14, (1000 * 400) + 600 + fnum, 0);
			 menu.mUI.DrawButton(BandFriendImg, 8, px+301, py + 14, (1000 * 400) + 700 + fnum, 0);
		}
	}

	/** Friend */
	protected void BAND_DrawSearchFriendBox(float px, float py, int fnum) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0) {
			 FriendData fd=BANDManager.recommendeFriendDat.get(fnum);
			 
			 if(fd.pvp_tier>=0){
				 im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 5, py + 6, 57, 52);
				 fm.SetFont(2, 12, 255, 255, 255, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 35, py + 53, -1, 20);
			 }
			 // Writes the fallback name back into the shared list entry, so it persists after this
			 // draw.
			 if(fd.NickName.length()<=0)
				 fd.NickName=Messages.getString("Popup.98");
			 fm.SetFont(2, 18, 0, 0, 0, 255);
			 fm.DrawStr(fd.NickName, px + 70, py + 10, 0, 0);
			 fm.SetFont(2, 15, 255, 247, 195, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.99"), px + 70, py + 37, -2, 0);
			 fm.SetFont(2, 21, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.100") + fd.KingLevel[0], px + 108, py + 33, -1, 0);
			 if(fd.isFriend){
				 menu.mUI.DrawButton(BandFriendImg, 21, px+288, py +9, (1000 * 400) + 800 + fnum, 0);
			 }else{
				 if(fd.isRequested == false){
						 menu.mUI.DrawButton(BandFriendImg, 9, px+288, py +9, (1000 * 400) + 800 + fnum, 0);
						 
				 }else{
					 // This button id carries no row index, unlike the other two branches.
					 menu.mUI.DrawButton(BandFriendImg, 14, px+288, py +9, (1000 * 400) + 800, 0);
				 }
			 }
		}
	}
	
	/** BandManage */
	private void BAND_DrawBandAndFB_RequestBox(float px, float py, int fnum, FriendData fd) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0 && fd!=null) {
			// The button id block depends on the sub tab (900 or 1000), so the click handler can
			// tell the two request lists apart by id alone.
			int butSt=900;
			if(BandSubTab==2)butSt=1000;
			 	if(VER_CONFIG.INGAME_FRIEND){
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.KingChoice);
				 }else{
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.ProfileURL);
				 }
				 fm.SetFont(2, 18, 0, 0, 0, 255);
				 fm.DrawStr(fd.NickName, 85 + px, py + 10, -2, 0);
				 
				 if(fd.isFriend){
					 menu.mUI.DrawButton(BandFriendImg, 21, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
				 }else{
					 if(fd.isRequested == false){
							 menu.mUI.DrawButton(BandFriendImg, 9, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 }else{
						 menu.mUI.DrawButton(BandFriendImg, 18, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 }
				 }
		}
	}

	/** BandManage */
	private void BAND_DrawBandAndFB_InviteBox(float px, float py, int fnum, FriendData fd) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0 && fd!=null) {
			// The same id scheme applies here: 1100 or 1200 depending on the sub tab.
			int butSt=1100;
			if(BandSubTab==4)butSt=1200;
			
			 	if(VER_CONFIG.INGAME_FRIEND){
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.KingChoice);
				 }else{
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.ProfileURL);
				 }
				 fm.SetFont(2, 18, 0, 0, 0, 255);
				 fm.DrawStr(fd.NickName, 85 + px, py + 10, -2, 0);
				 
				 // Inviting is offered only once nextInviteTime has passed; until then the other
				 // button image is shown.
				 if(fd.nextInviteTime<GameMain.ServerTime)
				 {
					 if(fd.KakaoMessageBlock==false){
						 // The GL color is global, so it is reset right after the button.
						 // Otherwise every later draw this frame would be dimmed.
						 ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
					 }
					 menu.mUI.DrawButton(BandFriendImg, 9, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 if(fd.KakaoMessageBlock==false){
						 ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
					 }
				 }
				 else{
					 menu.mUI.DrawButton(BandFriendImg, 14, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
				 }
		}
	}
	
	/** BandManage */
	private void BAND_FriendsTab_ManageMent(float px, float py) {
		im.DrawImgS(BandFriendImg, 22, 33+px, 88+py, 536, 310);
		im.DrawImgS(BandFriendImg, 23, 579+px, 88+py, 428, 310);
		
		fm.SetFont(2, 21, 255, 255, 255, 255);
		String str = Messages.getString("Popup.101");
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 285 + px, 108 + py, -1, 20);
		
		str = Messages.getString("Popup.102");
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 772 + px, 108 + py, -1, 20);
		
		fm.SetFont(2, 21, 255, 206, 38, 255);
		str = String.format(Messages.getString("Popup.103"),
				KaKaoProcess.fdatcount - 1);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 522 + px, 108 + py-11, -1, 10);
		str = String.format(Messages.getString("Popup.104"),
				BANDManager.requestMeFDat.size() );
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 952 + px, 108 + py-11, -1, 10);

		//Friend Draw
		im.SetClip((int) px - 1, (int) py + 124, 1200, 264);
		int dCount;
		// This list holds fdatcount - 1 entries, so drawn indices run from 0 to fdatcount - 2, and
		// a count of 1 or less shows the empty message.
		if (KaKaoProcess.fdatcount - 1 <= 0) {
			fm.SetFont(1, 30, 213, 213, 213, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.105"), 280+px, 233+py, -2, 20);
		}
		else {
			
			dCount=KaKaoProcess.fdatcount - 1;
			// Pads to 4 rows, which fill the 264-pixel window, so short lists show empty frames
			// instead of blank space.
			if(dCount<4)dCount=4;
			
			for (int i = 0; i < dCount; i++) {
				float ypos = 124 + py + i * 66 - myFriendScrollY;
				// Only rows overlapping the 264-pixel window are drawn. A row may start up to one
				// row height (66) above it so a partly scrolled-out row still shows.
				if (ypos >= 124 + py - 66 && ypos <= 124 + py + 264) {
					if(i<KaKaoProcess.fdatcount - 1)
						BAND_DrawFriendBox(43 + px, ypos, i);
					else
						BAND_DrawFriendBox(43 + px, ypos, -1);
				}
			}
			
			//Clip Scroll
			if(dCount<=4) dCount=5;
			// Track background for the scroll bar, stretched to the 260-pixel track height.
			im.DrawImgS(MenuUI.MenuImg, 64, 548+px, 0+127+py, MenuUI.MenuImg.si[64].wid, 260);
			// Maps scroll offset to thumb position: the scrollable range is (dCount - 4) * 66 and
			// the thumb travels 260 minus its own height. For example, a 40-pixel thumb with 10
			// rows and an offset of 198 gives (220 * 198) / 396 = 110. Raising dCount to 5 just
			// above keeps the divisor from being zero.
			float mscrollP = ((260 - MenuUI.MenuImg.si[65].hei) * myFriendScrollY) / ((dCount - 4) * 66);
			if (mscrollP < 0) {
				mscrollP = 0;
			}
			if (mscrollP > 260 - MenuUI.MenuImg.si[65].hei) {
				mscrollP = 260 - MenuUI.MenuImg.si[65].hei;
			}
			im.DrawImgS(MenuUI.MenuImg, 65, 548+px, 0+127 + py + mscrollP);
		}
		
		//Friend Request ME
		if (BANDManager.requestMeFDat.size() <= 0) {
			fm.SetFont(1, 30, 213, 213, 213, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.106"), 777+px, 251+py, -2, 20);
		}
		else {
			
			dCount=BANDManager.requestMeFDat.size();
			if(dCount<4)dCount=4;
			
			for (int i = 0; i < dCount; i++) {
				float ypos = 124 + py + i * 66 - FriendRequistScrollY;
				if (ypos >= 124 + py - 66 && ypos <= 124 + py + 264) {
					if(i<BANDManager.requestMeFDat.size())
						BAND_DrawRequestMeBox(588 + px, ypos, i);
					else
						BAND_DrawRequestMeBox(588 + px, ypos, -1);
				}
			}
			
			//Clip Scroll
			if(dCount<=4) dCount=5;
			im.DrawImgS(MenuUI.MenuImg, 64, 978+px, 0+127+py, MenuUI.MenuImg.si[64].wid, 260);
			float mscrollP = ((260 - MenuUI.MenuImg.si[65].hei) * FriendRequistScrollY) / ((dCount - 4) * 66);
			if (mscrollP < 0) {
				mscrollP = 0;
			}
			if (mscrollP > 260 - MenuUI.MenuImg.si[65].hei) {
				mscrollP = 260 - MenuUI.MenuImg.si[65].hei;
			}
			im.DrawImgS(MenuUI.MenuImg, 65, 978+px, 0+127 + py + mscrollP);
		}
		
		im.FreeClip();
	}

    private void BAND_FriendsTab_RequestFriends(float mox, float moy) {
        im.DrawImgS(BandFriendImg, 24, 21 + mox, 88 + moy, 542, 345);
        im.DrawImgS(BandFriendImg, 25, 596 + mox, 113 + moy);
        im.DrawImgS(BandFriendImg, 26, 789 + mox, 193 + moy);
        im.DrawImgSSizeCenter(BandFriendImg, 27, 766 + mox, 407 + moy, 1.0f);

        if(VER_CONFIG.MAIN_MENU_VER != 1) {
            fm.SetFont(2, 21, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = Messages.getString("Popup.107");
            fm.DrawStr(str, 794 + mox, 108 + moy, -1, 20);
        }

        im.DrawImgS(Map.MapImg, 114, 100 + mox, 96 + moy);
        menu.mUI.DrawButton(MenuUI.GuildMenuImg, 28, mox + 458, moy + 96, 400004, 0);

        fm.SetFont(2, 19, 255, 227, 0, 255);
        String str = Messages.getString("Popup.108");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, mox + 74, moy + 165, -1, 20);

        menu.mUI.DrawButton(BandFriendImg, 17, mox + 27, moy + 184, 400005, 0);

        if(VER_CONFIG.FRIEND_BAND_REQ_USE) {
            fm.SetFont(2, 21, 255, 255, 255, 255);
            menu.mUI.DrawButton(BandFriendImg, 10, mox + 654, moy + 200, 400006, 1);
            str = Messages.getString("Popup.109");
            fm.SetStrokeColor(0, 0, 0, 255);
            // The label is placed from btx, bty and btsize, which are read straight after
            // DrawButton, so it must be drawn after its button call.
            fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                    menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
        }

        if(VER_CONFIG.FRIEND_FB_REQ_USE) {
            menu.mUI.DrawButton(BandFriendImg, 11, mox + 654, moy + 310, 400007, 1);
            str = Messages.getString("Popup.110");
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                    menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
        }

        // The clip is 264 high, four rows of 66, starting at moy + 150. FreeClip comes after the
        // scroll bar here, so the bar is clipped to the same area.
        im.SetClip((int)mox - 1, (int)moy + 150, 1200, 264);
        if (BANDManager.recommendeFriendDat.size() <= 0) {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.111"), mox + 280, moy + 233, -2, 20);
        } else {
            int dCount = BANDManager.recommendeFriendDat.size();
            for (int i = 0; i < dCount; i++) {
                // Each row is 66 high and shifted up by the scroll offset. A row is drawn only if
                // it lies between one row above the clip top and the clip bottom, so partly
                // visible rows still appear.
                float yy = (float)((moy + 150) + i * 66) - searchFriendScrollY;
                if ((yy >= (moy + 150) - 66) && (yy <= (moy + 150) + 264)) {
                    if (i < BANDManager.recommendeFriendDat.size()) {
                        BAND_DrawSearchFriendBox(mox + 120, yy, i);
                    } else {
                        BAND_DrawSearchFriendBox(mox + 120, yy, -1);
                    }
                }
            }

            // Four rows fit without scrolling. Raising dCount to at least 5 keeps the divisor
            // (dCount - 4) * 66 above zero. This only affects the thumb, not the rows drawn above.
            if (dCount <= 4) {
                dCount = 5;
            }
            im.DrawImgS(MenuUI.MenuImg, 64, mox + 537, moy + 154, MenuUI.MenuImg.si[64].wid, 260);
            // The thumb position is the scroll offset scaled to the free track length. For
            // example, with 10 entries the full scroll is (10 - 4) * 66 = 396, so a scroll of 198
            // puts the thumb halfway down the 260 track, less the thumb height. It is then clamped
            // to the track.
            float yy = ((260 - MenuUI.MenuImg.si[65].hei) * searchFriendScrollY) / ((dCount - 4) * 66);
            if (yy < 0) {
                yy = 0;
            }
            if (yy > 260 - MenuUI.MenuImg.si[65].hei) {
                yy = 260 - MenuUI.MenuImg.si[65].hei;
            }
            im.DrawImgS(MenuUI.MenuImg, 65, 537 + mox, 154 + moy + yy);
        }
        im.FreeClip();
    }

    private void BAND_FriendsTab_InviteFriends(float mox, float moy) {
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        String str = Messages.getString("Popup.112") + GameMain.mydata.TotalInviteCount + Messages.getString("Popup.113");
        fm.DrawStr(str, mox + 390, moy + 92, -1, 10);

        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.114");
        fm.DrawStr(str, mox + 794, moy + 108, -1, 20);

        menu.mUI.DrawButton(BandFriendImg, 10, mox + 654, moy + 200, 400008, 1);
        str = Messages.getString("Popup.115");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawButton(BandFriendImg, 11, mox + 654, moy + 310, 400009, 1);
        str = Messages.getString("Popup.116");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawInviteReward(27.0f, 52.0f);
    }

    private void BANDSUB_DeleteFriend() {
        FriendData fd;

        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid) / 2;
        float y = 358 - GameMain.CommonImg.si[1].hei / 2;
        im.DrawImgS(GameMain.CommonImg, 1, x, y);
        // Choice must be a valid index into KaKaoProcess.fdat while this popup is shown.
        fd = KaKaoProcess.fdat.get(Choice);
        // INGAME_FRIEND decides whether the profile image comes from KingChoice or from
        // ProfileURL.
        if (VER_CONFIG.INGAME_FRIEND) {
            GameMain.kp.DrawProfileImage(x + 268, y + 80, 55, 55, fd.KingChoice);
        } else {
            GameMain.kp.DrawProfileImage(x + 268, y + 80, 55, 55, fd.ProfileURL);
        }
        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStr(String.format(Messages.getString("Popup.117"), fd.NickName), Menu.WIDTH / 2, y + 170, -2, 20);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStr(Messages.getString("Popup.118"), Menu.WIDTH / 2, y + 200, -2, 20);
        fm.SetFont(1, 40, 255, 255, 255, 255);

        menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 41, y + 255, 400100, 0);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.119"), menu.mUI.btx + menu.mUI.btw / 2.0f,
                menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 304, y + 255, 400101, 0);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.120"), menu.mUI.btx + menu.mUI.btw / 2.0f,
                menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    }

    private void BANDSUB_RequestBAND() {
        float pSize = 1.2f;

        PopupBackBlack();
        // The panel is scaled by pSize and centred horizontally. Its vertical centre sits at 430 -
        // 92.
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * pSize) / 2;
        float y = (430 - 92) - GameMain.CommonImg.si[1].hei / 2 * pSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, pSize);

        fm.SetFont(1, 50, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.121"), x + 353, y + 49, -5, 20);

        if (BANDManager.band_appDat.size() <= 0) {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.122"), x + GameMain.CommonImg.si[1].wid * pSize / 2, y + 230, -4, 20);
        } else {
            im.SetClip((int)x - 1, (int)y + 90, 1200, 264);

            int dCount = BANDManager.band_appDat.size();
            // Padding the list to at least four rows fills the visible area. Rows past the data
            // get index -1 and null entry data.
            if (dCount < 4) {
                dCount = 4;
            }
            for (int i = 0; i < dCount; i++) {
                float yy = (float)((y + 90) + i * 66) - inviteScrollY;
                if ((yy >= (y + 90) - 66) && (yy <= (y + 90) + 264)) {
                    if (i < BANDManager.band_appDat.size()) {
                        BAND_DrawBandAndFB_RequestBox(x + 250, yy, i, BANDManager.band_appDat.get(i));
                    } else {
                        BAND_DrawBandAndFB_RequestBox(x + 250, yy, -1, null);
                    }
                }
            }

            // The clip is freed before the scroll bar because the bar starts at y + 76, above the
            // clip top at y + 90.
            im.FreeClip();
            // The bar is drawn only when there are more than four entries, so dCount is already at
            // least 5 here. The track is 295 high.
            if (BANDManager.band_appDat.size() > 4) {
                if (dCount <= 4) {
                    dCount = 5;
                }
                im.DrawImgS(MenuUI.MenuImg, 64, x + 638, y + 76, MenuUI.MenuImg.si[64].wid, 295);
                float yy = ((295 - MenuUI.MenuImg.si[65].hei) * inviteScrollY) / ((dCount - 4) * 66);
                if (yy < 0) {
                    yy = 0;
                }
                if (yy > 295 - MenuUI.MenuImg.si[65].hei) {
                    yy = 295 - MenuUI.MenuImg.si[65].hei;
                }
                im.DrawImgS(MenuUI.MenuImg, 65, 638 + x, 76 + y + yy);
            }

            String str = Messages.getString("Popup.123");
            fm.SetFont(2, 17, 255, 255, 255, 255);
            fm.DrawStr(str, x + 43, y + 114, -1, 0);

            str = Messages.getString("Popup.124");
            fm.DrawStr(str, x + 43, y + 198, -1, 0);

            fm.SetFont(2, 19, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            // Pages are counted from zero, so both numbers are shown plus one.
            str = String.format(Messages.getString("Popup.126"), GameMain.bm.band_nowPage[0] + 1, GameMain.bm.band_maxPage[0] + 1);
            fm.DrawStr(str, x + 436, y + 385, -1, 20);

            // The previous button is dimmed on the first page. The GL colour is reset right after
            // the button, so later drawing is not tinted. Every dim must be paired with this
            // reset.
            if (GameMain.bm.band_nowPage[0] <= 0) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            }
            menu.mUI.DrawButton(BandFriendImg, 19, x + 248, y + 361, 400110, 0);
            if (GameMain.bm.band_nowPage[0] <= 0) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
            // The next button is dimmed on the last page, with the same reset afterwards.
            if (GameMain.bm.band_nowPage[0] >= GameMain.bm.band_maxPage[0]) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            }
            menu.mUI.DrawButton(BandFriendImg, 20, x + 537, y + 361, 400111, 0);
            if (GameMain.bm.band_nowPage[0] >= GameMain.bm.band_maxPage[0]) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
        }
        // Both list popups use this close button with id 400100, the same id as the first button
        // of the delete popup.
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 10, y + 380, 400100, 0);
    }

    private void BANDSUB_RequestFB() {
        float pSize = 1.2f;

        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * pSize) / 2;
        float y = (430 - 92) - GameMain.CommonImg.si[1].hei / 2 * pSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, pSize);

        fm.SetFont(1, 50, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.127"), x + 353, y + 49, -5, 20);

        // Only FBState 4 shows the list. State 0 shows the button 400120, and any other state
        // shows the animated text below.
        if (FBManager.FBState == 4) {
            if (BANDManager.fb_appDat.size() <= 0) {
                fm.SetFont(1, 30, 213, 213, 213, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("Popup.128"), x + GameMain.CommonImg.si[1].wid * pSize / 2, y + 230, -4, 20);
            } else {
                im.SetClip((int)x - 1, (int)y + 90, 1200, 264);

                int dCount = BANDManager.fb_appDat.size();
                // Padding the list to at least four rows fills the visible area. Rows past the
                // data get index -1 and null entry data.
                if (dCount < 4) {
                    dCount = 4;
                }
                for (int i = 0; i < dCount; i++) {
                    float yy = (float)((y + 90) + i * 66) - inviteScrollY;
                    if ((yy >= (y + 90) - 66) && (yy <= (y + 90) + 264)) {
                        if (i < BANDManager.fb_appDat.size()) {
                            BAND_DrawBandAndFB_RequestBox(x + 250, yy, i, BANDManager.fb_appDat.get(i));
                        } else {
                            BAND_DrawBandAndFB_RequestBox(x + 250, yy, -1, null);
                        }
                    }
                }
                // The clip is freed before the scroll bar because the bar starts at y + 76, above
                // the clip top at y + 90.
                im.FreeClip();

                if (BANDManager.fb_appDat.size() > 4) {
                    if (dCount <= 4) {
                        dCount = 5;
                    }
                    im.DrawImgS(MenuUI.MenuImg, 64, x + 638, y + 76, MenuUI.MenuImg.si[64].wid, 295);
                    float yy = ((295 - MenuUI.MenuImg.si[65].hei) * inviteScrollY) / ((dCount - 4) * 66);
                    if (yy < 0) {
                        yy = 0;
                    }
                    if (yy > 295 - MenuUI.MenuImg.si[65].hei) {
                        yy = 295 - MenuUI.MenuImg.si[65].hei;
                    }
                    im.DrawImgS(MenuUI.MenuImg, 65, 638 + x, 76 + y + yy);
                }

                String str = Messages.getString("Popup.129");
                fm.SetFont(2, 17, 255, 255, 255, 255);
                fm.DrawStr(str, x + 43, y + 114, -1, 0);
                str = Messages.getString("Popup.130");
                fm.DrawStr(str, x + 43, y + 198, -1, 0);

                fm.SetFont(2, 19, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                // Pages are counted from zero, so both numbers are shown plus one.
                str = String.format(Messages.getString("Popup.132"), GameMain.bm.fb_nowPage[0] + 1, GameMain.bm.fb_maxPage[0] + 1);
                fm.DrawStr(str, x + 416, y + 385, -1, 20);

                // The previous button is dimmed on the first page, and the GL colour must be reset
                // after the button.
                if (GameMain.bm.fb_nowPage[0] <= 0) {
                    ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                }
                menu.mUI.DrawButton(BandFriendImg, 19, x + 228, y + 361, 400121, 0);

                if (GameMain.bm.fb_nowPage[0] <= 0) {
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                }
                if (GameMain.bm.fb_nowPage[0] >= GameMain.bm.fb_maxPage[0]) {
                    ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                }
                menu.mUI.DrawButton(BandFriendImg, 20, x + 517, y + 361, 400122, 0);
                if (GameMain.bm.fb_nowPage[0] >= GameMain.bm.fb_maxPage[0]) {
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                }
            }
        } else if (FBManager.FBState == 0) {
            menu.mUI.DrawButton(BandFriendImg, 16, x + 127, y + 216, 400120, 1);
            fm.SetFont(2, 21, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.133"), x + 356, y + 152, -1, 20);
        } else {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = Messages.getString("Popup.134");
            // The Popup.135 string is appended PopFrame / 30 times, so the text grows from 0 to 3
            // repeats, one step every 30 frames.
            for (int i = 0; i < (PopFrame / 30); i++) {
                str = str + Messages.getString("Popup.135");
            }
            fm.DrawStr(str, x + 354, y + 218, -4, 20);
            // The counter wraps at 120, so after three repeats the text starts again with none.
            PopFrame = (PopFrame + 1) % 120;
        }
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 10, y + 380, 400100, 0);
    }

	/**
	 * Draws a 75% black overlay only when no sub popup is open (SubState == -1) and no coupon
	 * popup is shown.
	 */
	protected void PopupBackBlack(){
		if(menu.subpop.SubState == -1 && !menu.isCuponPopup){
			im.SetColor(0,0,0,0.75f);
			im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		}
	}
	
	private void BANDSUB_InviteBAND(){
		float pSize = 1.2f;
		
		PopupBackBlack();
		
		// Centres the box horizontally and places it vertically around y = 338.
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*pSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*pSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x,y,pSize);
		fm.SetFont(1, 50, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.136"), x+353, y+49, -5, 20);
		
		im.SetClip((int)x-1, (int)y+90, 1200, 264);
		int dCount = BANDManager.band_inviteDat.size();
		// Pads to four rows so that empty invite slots still fill the list. The 264-pixel clip
		// holds exactly four rows of 66.
		if(dCount < 4){
			dCount = 4;
		}
		for(int i = 0;i < dCount;i++){
			float yy = y+90+66*i-inviteScrollY;
			// skip rows outside the visible clip area
			if(yy < y+90-66 || yy > y+90+264)continue;
			if(i < BANDManager.band_inviteDat.size())
				BAND_DrawBandAndFB_InviteBox(x+250, yy, i, BANDManager.band_inviteDat.get(i));
			else
				BAND_DrawBandAndFB_InviteBox(250+x, yy, -1, null);
		}
		im.FreeClip();
		if(BANDManager.band_inviteDat.size() > 4){
			// Keeps the divisor (dCount-4)*66 on the next lines above zero.
			if(dCount <= 4){
				dCount = 5;
			}
			im.DrawImgS(MenuUI.MenuImg, 64, x+638,y+76,MenuUI.MenuImg.si[64].wid,295);
			float yy = 0;
			// Maps the scroll offset onto the 295-pixel track minus the thumb height. With 6
			// entries the scroll range is (6-4)*66 = 132, so at inviteScrollY = 66 the thumb sits
			// halfway, at (295-h)/2.
			yy = (295-MenuUI.MenuImg.si[65].hei)*inviteScrollY / ((dCount-4)*66);
			// Clamps the thumb to the track when the scroll offset falls outside 0..range.
			if(yy < 0)yy = 0;
			if(yy > 295-MenuUI.MenuImg.si[65].hei)yy = 295-MenuUI.MenuImg.si[65].hei;
			im.DrawImgS(MenuUI.MenuImg, 65, x+638,y+76+yy);
		}
		String str = String.format(Messages.getString("Popup.137"),MenuInfo.FRIEND_POINT_BY_INVITE);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.DrawStr(str, x+43, y+114, -1, 0);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		str = Messages.getString("Popup.139");
		fm.DrawStr(str, x+43, y+176, -1, 0);
		
		
		str = Messages.getString("Popup.140")+GameMain.mydata.TodayInviteCount+ Messages.getString("Popup.141") +MenuInfo.DAY_LIMIT_INVITE_COUNT;
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x+125, y+340, -1, 20);
		
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Page indices are zero-based and are shown one-based.
		str=String.format(Messages.getString("Popup.143"),GameMain.bm.band_nowPage[1]+1,GameMain.bm.band_maxPage[1]+1);
		fm.DrawStr(str, x+436, y+385, -1, 20);
		
		// Dims the previous-page button on the first page. The tint must be reset right after, or
		// every later draw stays dimmed.
		if(GameMain.bm.band_nowPage[1]<=0){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		menu.mUI.DrawButton(BandFriendImg, 19, x+248,y+361, 400110, 0);
		if(GameMain.bm.band_nowPage[1]<=0){
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		// Dims the next-page button on the last page, with the same reset afterwards.
		if(GameMain.bm.band_nowPage[1]>=GameMain.bm.band_maxPage[1]){
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		menu.mUI.DrawButton(BandFriendImg, 20, x+537,y+361, 400111, 0);
		if(GameMain.bm.band_nowPage[1]>=GameMain.bm.band_maxPage[1]){
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-10,y+380, 400100, 0);
		
	}
	
	private void DrawUnitUpgrade(int num){
		// Ratio of the current to the final popup size. Every offset is multiplied by it so the
		// contents scale with the pop-in animation.
		float DSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = (Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
		float y = 338-PopupImg.si[0].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(PopupImg, 0, x,y,PopSize);
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x+765*DSize,y+207*DSize, MenuUI.MenuImg.si[97].wid/2, MenuUI.MenuImg.si[97].hei/2,PopAngle,DSize);
		
		int i;
		
		// Five slots show the current level and the next four. A negative UnitFrame[i][0] marks an
		// empty slot.
		for(i = 0;i < 5;i++){
			if(UnitFrame[i][0] < 0)continue;
			
			// Levels above King_Level[0] are greyed out. The colour is reset at the end of each
			// iteration.
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i > GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.5f);
			}
			
			float sx = 131+106*i;
			
			im.DrawFXGDirScale(menu.mUI.SoldierFXG[UnitFrame[i][0]], x+sx*DSize,y+152*DSize, 0.8f*DSize, UnitFrame[i][1]);
			
			if(i==0){
				fm.SetFont(1, 27, 255, 255, 255, 255);
			}else{
				fm.SetFont(1, 27, 255, 255, 0, 255);
			}
			fm.SetStrokeColor(0, 0, 0, 255);
			
			String str = Messages.getString("Popup.144")+(GameMain.mydata.Soldier_Level[KingNum][num]+i);
			fm.DrawStrSize(str, x+sx*DSize, y+160*DSize, 20, -2, DSize, DSize);
			
			// Puts a mark on every fifth level, but never on the current level in slot 0.
			if(i != 0 && (GameMain.mydata.Soldier_Level[KingNum][num]+i)%5 == 0){
				im.DrawImgSSize(MenuUI.MenuImg, 112, x+(sx-66f)*DSize, y+35*DSize, DSize*MarkFrame[0]);
			}
			
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i > GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
		}
		
		// Draws the arrows between the five slots, so there are only four. No arrow is drawn once
		// a slot's level has reached SOLDIER_MAX_LEVEL.
		for(i = 0;i < 4;i++){
			if(UnitFrame[i][0] < 0)continue;
			if(GameMain.mydata.Soldier_Level[KingNum][num]+i >= GameMain.SOLDIER_MAX_LEVEL)continue;
			float sx = 166+106*i;
			if(i==0){
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, x+sx*DSize, y+118*DSize, DSize*0.7f);
			}else{
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 108, x+sx*DSize, y+118*DSize, DSize*0.7f);
			}
		}
		
		fm.isUseSave = true;
		fm.SetFont(2, 20, 255,247,207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(PopupInfo.UpgradeUnitMent[num][0]), x+342*DSize, y+196*DSize, 20, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString(PopupInfo.UpgradeUnitMent[num][1]), x+342*DSize, y+219*DSize, 20, -1, DSize, DSize);
		fm.isUseSave = false;
		
		
		// At max level there is no next-level stat box, so the current one is moved toward the
		// centre.
		if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
			DrawUnitStat(UnitFrame[0][4], UnitFrame[0][5], x+256*DSize, y+242*DSize, DSize, 0, num);
		}else{
			DrawUnitStat(UnitFrame[0][4], UnitFrame[0][5], x+126*DSize, y+242*DSize, DSize, 0, num);
		}
		
		if(UnitFrame[1][0] >= 0){
			DrawUnitStat(UnitFrame[1][4], UnitFrame[1][5], x+378*DSize, y+242*DSize, DSize, 1, num);
		}
		
		if(GameMain.mydata.Soldier_Level[KingNum][num] < GameMain.SOLDIER_MAX_LEVEL){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 80, x+(319.5f+PopAniFrame[0]/2)*DSize, y+284*DSize, DSize);
		}
		
		im.DrawImgSSize(MenuUI.MenuImg, 27, x+783*DSize, y+235*DSize, 0.9f*DSize);
		
		im.DrawImgSRotate(MenuUI.MenuImg, 116, x+776*DSize, y+141*DSize, DSize, DSize, MenuUI.MenuImg.si[116].cx*DSize, MenuUI.MenuImg.si[116].cy*DSize, PopAngle1);
		
		
		// Must be set before the shadow draw. The talk box and level-up effect below are placed at
		// ImageDraw.CheckX/CheckY, which are read after this draw.
		ImageDraw.CheckImgNum = UnitFrame[6][9];
		menu.mUI.DrawShadowFXG(menu.mUI.SoldierFXG[UnitFrame[6][0]], x+720*DSize, y+246*DSize, UnitFrame[6][1], 1*DSize, PopAniFrame[2]*DSize, true);
		
		// Draws an additive glow only after PopAngle1 passes 2. The blend is then set back to
		// GL_ONE, GL_ONE_MINUS_SRC_ALPHA for the following draws.
		if(PopAngle1 > 2){
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 115,866+EffRan[0], 332+EffRan[1], 
					MenuUI.MenuImg.si[115].wid/2, MenuUI.MenuImg.si[115].hei/2, EffRan[2], EffRan[3]);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		if(PopMode==2){
			menu.DrawTalkBox(12, ImageDraw.CheckX,ImageDraw.CheckY+5*DSize,Messages.getString(PopupInfo.UpgradeUnitTalk[num]),DSize);
		}
		if(PopMode==3){
			im.DrawFXGScale(MenuUI.LevelUpFXG, ImageDraw.CheckX,ImageDraw.CheckY+5, DSize, PopFrame);
		}
		
		if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
			String str = String.format(Messages.getString("Popup.147"), Messages.getString(MenuInfo.SoldierJob[num]),
					GameMain.mydata.Soldier_Level[KingNum][num], GameMain.SOLDIER_MAX_LEVEL);
			fm.SetFont(2, 20, 255,211,6, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+626*DSize, y+271*DSize, 0, -2, DSize, DSize);
		}
		
		// Mode 0 draws plain images with no button ids, so nothing here can be pressed.
		if(PopMode == 0){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 0, x+20*DSize, y+180*DSize, DSize);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 61, x+900*DSize, y+180*DSize, DSize);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+386*DSize, DSize);
			
			
			// Greys out the upgrade button at max level or when the unit level has reached
			// King_Level[0]. The tint is reset after the price is drawn.
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 114, x+648*DSize, y+305*DSize, DSize);
			
			fm.SetFont(1, 29, 255,255,255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
				String str = Messages.getString("Popup.150");
				float x1 = x+(794-(FontManager.GetStrWidth_NoneCheck(str, -2)/2.0f))*DSize;
				fm.DrawStrSize(str, x1, y+333*DSize, 0, -2, DSize, DSize);
			}else{
				// The price table is indexed by level-1, so this branch needs a level of at least
				// 1.
				String str = Utils.GetMoneyNumber(PRICE.UnitUpgradePrice[GameMain.mydata.Soldier_Level[KingNum][num]-1]);
				// Centres the 37-pixel coin plus the text on x = 794. With text 100 wide it starts
				// at 794 - 137/2 = 725.5.
				float x1 = x+(794-(37f+FontManager.GetStrWidth_NoneCheck(str, -2))/2.0f)*DSize;
				im.DrawImgS(MenuUI.MenuImg, 1, x1,y+326*DSize, 37f*DSize, 39f*DSize);
				x1 += 37*DSize;
				fm.DrawStrSize(str, x1, y+333*DSize, 0, -2, DSize, DSize);
			}
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
		}else{
			menu.mUI.DrawButton(MenuUI.MenuImg, 0, x+20, y+180, 20080, 2);
			menu.mUI.DrawButton(MenuUI.MenuImg, 61, x+900, y+180, 20081, 3);
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+386, 20006, 0);
			
			// Outside mode 1 the upgrade button is also greyed out.
			if(PopMode != 1 || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			}
			menu.mUI.DrawButton(MenuUI.MenuImg, 114, x+648, y+305, 20007, 0);
			
			fm.SetFont(1, 29, 255,255,255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			if(GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL){
				String str = Messages.getString("Popup.151");
				float w = FontManager.GetStrWidth_NoneCheck(str, -2);
				// Uses btx/bty/btsize from the DrawButton call just above, so the label must stay
				// after that call.
				float x1 = menu.mUI.btx+(146-w/2.0f)*menu.mUI.btsize;
				fm.DrawStrSize(str, x1, menu.mUI.bty+28*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
			}else{
				String str = Utils.GetMoneyNumber(PRICE.UnitUpgradePrice[GameMain.mydata.Soldier_Level[KingNum][num]-1]);
				float w = 37+FontManager.GetStrWidth_NoneCheck(str, -2);
				float x1 = menu.mUI.btx+(146-w/2.0f)*menu.mUI.btsize;
				im.DrawImgS(MenuUI.MenuImg, 1, x1,menu.mUI.bty+21*menu.mUI.btsize, 37f*menu.mUI.btsize, 39f*menu.mUI.btsize);
				x1 += 37*menu.mUI.btsize;
				fm.DrawStrSize(str, x1, menu.mUI.bty+28*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
			}
			
			if(PopMode != 1 || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.SOLDIER_MAX_LEVEL || GameMain.mydata.Soldier_Level[KingNum][num] >= GameMain.mydata.King_Level[0]){
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}
	
	private void DrawGameSpeedUpShop(){
		float DSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x,y,PopSize);
		
		fm.SetFont(1, 44, 255, 230, 169, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameAdd.2"), x+296*DSize,y+51*DSize, 20, -4, DSize, DSize);
		
		im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 58, x+223*DSize,y+80*DSize, 1.5f*DSize);
		
		if(VER_CONFIG.SHOW_AD){
			fm.SetFont(1, 30, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("GameAdd.0"), x+153*DSize,y+251*DSize, 20, -3, DSize, DSize);
		}
		
		fm.SetFont(1, 30, 79, 243, 222, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameAdd.1"), x+423*DSize,y+251*DSize, 20, -3, DSize, DSize);
		
		if(PopMode == 0){
			im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 59, x+37*DSize,y+268*DSize, 1*DSize);
			im.DrawImgSSizeNotCenter(Menu.gMain.game.gUI.UIImg[1], 60, x+307*DSize,y+268*DSize, 1*DSize);
		}else{
			// Without ads, only the two shop buttons are drawn and the 50006 button is left out.
			if(VER_CONFIG.SHOW_AD){
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 59, x+37,y+268, 50008, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 60, x+307,y+268, 50009, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 61, x-70,y+310, 50006, 0);
			}else{
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 59, x+37,y+268, 50008, 0);
				menu.mUI.DrawButton(Menu.gMain.game.gUI.UIImg[1], 60, x+307,y+268, 50009, 0);
			}
		}
	}

	/* Option  Menu   */
	protected void DrawOption() {
		// DSize is the share of the final size reached so far. For example, PopSize 0.5 with
		// PopTargetSize 1.0 gives 0.5, so an offset of 120 becomes 60. PopTargetSize must not be
		// zero.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		// Centers the background horizontally on Menu.WIDTH and vertically on y = 338, both at the
		// current PopSize.
		float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2.0f;
		float y = 338.0f - PopupImg.si[0].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);

		/* 레이블 */
		fm.SetFont(2, 19, 0xff, 0xe1, 0x98, 0xff);
		// Reads OptionMent[0..4], so that array needs at least five keys. Rows are 56 apart,
		// starting at 61.
		for (int i = 0; i < 5; i++) {
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages
				.getString(PopupInfo.OptionMent[i]), x
				+ 120f * DSize, y + (i * 56 + 61) * DSize, 0, -2,
				DSize, DSize);
		}/* 사운드 사운드바 */
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 217.0f * DSize, y + 51.0f * DSize, DSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 217.0f * DSize, y + 107.0f * DSize, DSize);

		// Japan uses its own layout, with a smaller font and other positions for these two
		// strings.
		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
			fm.SetFont(2, 15, 255, 243, 189, 255);
			fm.DrawStrSize(Messages.getString("Popup.153"), x
				+ 323.0f * DSize, y + 366.0f * DSize, 20, -1, DSize,
				DSize);
			fm.DrawStrSize(Messages.getString("Popup.154"), x
				+ 707.0f * DSize, y + 366.0f * DSize, 20, -1, DSize,
				DSize);
		} else {
			fm.SetFont(2, 17, 255, 243, 189, 255);
			fm.DrawStrSize(Messages.getString("Popup.153"), x
				+ 273.0f * DSize, y + 342.0f * DSize, 20, -1, DSize,
				DSize);
			fm.DrawStrSize(Messages.getString("Popup.154"), x
				+ 639.0f * DSize, y + 342.0f * DSize, 20, -1, DSize,
				DSize);
		}

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Only OptionStr[0..2] are shown here, in rows 22 apart.
		fm.DrawStrSize(OptionStr[0], x + 469f * DSize, y + 62f
			* DSize, 0, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(OptionStr[1], x + 469f * DSize, y + 84f
			* DSize, 0, -1, DSize, DSize);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(OptionStr[2], x + 469f * DSize, y + 106f
			* DSize, 0, -1, DSize, DSize);

		/* Email */
		fm.SetStrokeColor(0, 0, 0, 255);
		// The message for Popup.155 is a format string that takes GameMain.CS_EMAIL as its
		// argument.
		fm.DrawStrSize(String.format(Messages
			.getString("Popup.155"), GameMain.CS_EMAIL), x + 469f
			* DSize, y + 128f * DSize, 0, -1, DSize, DSize);

		if (PopMode == 0) {
			/* Close */
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 60, x
				+ 799.0f * DSize, y + 17.0f * DSize, DSize);

			/* Dimmed when the version is not older than the server's */
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 64, x
					+ 794.0f * DSize, y + 80.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 64, x
					+ 731.0f * DSize, y + 83.0f * DSize, DSize);
			}
			// This test must match the dimming test above exactly. Otherwise the 0.3 tint carries
			// over to everything drawn after the version button.
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 19, x
					+ 708.0f * DSize, y + 80.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 19, x
					+ 731.0f * DSize, y + 123.0f * DSize, DSize);
			}
			/* 소셜 버튼 : JP */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 96, x
					+ 454.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 97, x
					+ 563.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 98, x
					+ 672.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 99, x
					+ 781.0f * DSize, y + 138.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 100, x
					+ 673.0f * DSize, y + 248.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 101, x
					+ 689.0f * DSize, y + 267.0f * DSize, DSize);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 102, x
					+ 802.0f * DSize, y + 259.0f * DSize, DSize);
			}
			/* 게임 종료 */
			if (Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)) {
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 20, x
						+ 762.0f * DSize, y + 280.0f * DSize, DSize);
				} else {
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 20, x
						+ 461.0f * DSize, y + 176.0f * DSize, DSize);
				}
			}
			/* 회원 이용약관 : KR */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 8, x
					+ 583.0f * DSize, y + 176.0f * DSize, DSize);
			}
			if(VER_CONFIG.OPTION_LOGOUT){
			/* SNS 로그아웃 */
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 26, x
						+ 460.0f * DSize, y + 244.0f * DSize, DSize);
			}
			
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x
				- 7f * DSize, y + 338f * DSize, DSize);

			// At OptScroll <= 0 the first knob uses sprite 4 instead of 3. Its x follows the
			// scroll offset from base 214.
			if (OptScroll[0] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 4, x
						+ (214.0f + OptScroll[0]) * DSize,
					y + 48.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 3, x
						+ (214.0f + OptScroll[0]) * DSize,
					y + 48.0f * DSize, DSize);
			}
			// Same rule for the second knob, with sprite 6 at or below zero and 5 above.
			if (OptScroll[1] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 6, x
						+ (214.0f + OptScroll[1]) * DSize,
					y + 104.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 5, x
						+ (214.0f + OptScroll[1]) * DSize,
					y + 104.0f * DSize, DSize);
			}

			// In this two-choice row, the entry equal to Opt[2] gets sprite 47 or 49 and the other
			// gets 48 or 50. The buttons sit 105 apart, at 217 and 322. A value other than 0 or 1
			// shows neither as chosen.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[2] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 47, x
							+ (i * 105 + 217) * DSize, y + 158.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 48, x
							+ (i * 105 + 217) * DSize, y + 158.0f
							* DSize, DSize);
			}

			// Same pattern for Opt[3]: sprite 51 or 53 when chosen, 52 or 54 when not.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i) {
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 51, x
							+ (i * 105 + 217) * DSize, y + 212.0f
							* DSize, DSize);
				} else {
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 52, x
							+ (i * 105 + 217) * DSize, y + 212.0f
							* DSize, DSize);
				}			
			}

			// Opt[4] reuses the sprites of the Opt[2] row.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[4] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 47, x
							+ (i * 105 + 217) * DSize, y + 268.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 48, x
							+ (i * 105 + 217) * DSize, y + 268.0f
							* DSize, DSize);			
			}

		} else {
			/* Close */
			menu.mUI.DrawButton(GameMain.CommonImg, 60, x + 799.0f, y
				+ 17.0f, 20021, 1);

			/* Dimmed when the version is not older than the server's */
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 64, x + 794.0f,
						y + 80.0f, 20023, 1);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 64, x + 731.0f,
						y + 83.0f, 20023, 1);
			}
			// The restore must use the same condition as the dimming above, so the buttons drawn
			// next are not tinted.
			if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 19, x + 708.0f, y
					+ 80.0f, 20017, 1);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 19, x + 731.0f,
						y + 123.0f, 20017, 1);
			}

			/* 소셜 버튼 : JP */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				menu.mUI.DrawButton(GameMain.CommonImg, 96, x + 454.0f,
						y + 138.0f, 20034, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 97, x + 563.0f,
						y + 138.0f, 20035, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 98, x + 672.0f,
						y + 138.0f, 20036, 1);
				menu.mUI.DrawButton(GameMain.CommonImg, 99, x + 781.0f,
						y + 138.0f, 20037, 1);
				im.DrawImgSSizeNotCenter(GameMain.CommonImg,
						100, x + 673.0f, y + 248.0f * DSize, DSize);
				menu.mUI.DrawButton(GameMain.CommonImg, 101, x + 689.0f,
						y + 267.0f, 20027, 0);
				menu.mUI.DrawButton(GameMain.CommonImg, 102, x + 802.0f,
						y + 259.0f, 20026, 0);
			}
				
			/* 게임 종료 */
			if (Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)) {
				if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
					menu.mUI.DrawButton(GameMain.CommonImg, 20, x + 762.0f,
							y + 280.0f, 20018, 1);
				} else {
					menu.mUI.DrawButton(GameMain.CommonImg, 20, x + 461.0f,
							y + 176.0f, 20018, 1);
				}
			}

			/* 회원 이용약관 : KR */
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
				menu.mUI.DrawButton(GameMain.CommonImg, 8, x + 583.0f, y + 176.0f, 20020, 1);
			}
			/* SNS 로그아웃 */
			if(VER_CONFIG.OPTION_LOGOUT){
				menu.mUI.DrawButton(GameMain.CommonImg, 26, x + 460.0f, y + 244.0f, 20019, 1);
			}
			// Offsets in this branch are unscaled, because PopMode is nonzero only at full size.
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.0f, y + 338.0f,
				20014, 0);

			// Knobs here are drawn centered at OptSize, which lets each knob scale on its own,
			// instead of with the NotCenter call.
			if (OptScroll[0] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 4, 214.0f + x
					+ OptScroll[0], y + 48.0f, OptSize[0]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 3, 214.0f + x
					+ OptScroll[0], y + 48.0f, OptSize[0]);
			}

			if (OptScroll[1] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 6, 214.0f + x
					+ OptScroll[1], y + 104.0f, OptSize[1]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 5, 214.0f + x
					+ OptScroll[1], y + 104.0f, OptSize[1]);
			}

			// Button ids are i + 20015, so 20015 picks choice 0 and 20016 picks choice 1. The
			// sprite choice follows the same rule as the scaled branch.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[2] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 47,
						x + (i * 105 + 217), y + 158.0f, i + 20015, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 48,
						x + (i * 105 + 217), y + 158.0f, i + 20015, 0);
			}

			// Ids 20030 and 20031 set Opt[3].
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i) {
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 51,
						x + (i * 105 + 217), y + 212f, i + 20030, 0);
				} else {
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 52,
						x + (i * 105 + 217), y + 212f, i + 20030, 0);
				}
			}
			// Ids 20032 and 20033 set Opt[4], with the same sprites as the Opt[2] row.
			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[4] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 47,
							x + (i * 105 + 217), y + 268.0f, i + 20032, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 48,
							x + (i * 105 + 217), y + 268.0f, i + 20032, 0);			
			}
		}
	}

	/* 게임설정 메뉴 */
	private void DrawGameOption() {
		// Uses the same DSize and centering as DrawOption, but sizes from CommonImg sprite 1
		// rather than from PopupImg.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float y = 338.0f - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		/* 레이블 */
		fm.SetFont(2, 19, 0xff, 0xe1, 0x98, 0xff);
		// GameOptionMent needs at least three keys. Rows are 60 apart, starting at 56.
		for (int i = 0; i < 3; i++) {
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages
				.getString(PopupInfo.GameOptionMent[i]), x
				+ 140.0f * DSize, y + (i * 60 + 56) * DSize, 0, -2,
				DSize, DSize);
		}
		/* 사운드 사운드바 */
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 237.0f * DSize, y + 46.0f * DSize, DSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 0, x
			+ 237.0f * DSize, y + 106.0f * DSize, DSize);

		fm.SetFont(2, 18, 255, 243, 189, 255);
		fm.DrawStrSize(Messages.getString("Popup.156"), x
			+ 293.0f * DSize, y + 236.0f * DSize, 20, -1, DSize, DSize);

		// The layout is shifted 20 right of DrawOption: knobs at 234, choice buttons at 239 and
		// 344.
		if (PopMode == 0) {
			/* 사운드 사운드바 */
			if (OptScroll[0] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 4, x
						+ (234.0f + OptScroll[0]) * DSize,
					y + 43.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 3, x
						+ (234.0f + OptScroll[0]) * DSize,
					y + 43.0f * DSize, DSize);
			}
			if (OptScroll[1] <= 0) {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 6, x
						+ (234.0f + OptScroll[1]) * DSize,
					y + 103.0f * DSize, DSize);
			} else {
				im.DrawImgSSizeNotCenter(
					GameMain.CommonImg, 5, x
						+ (234.0f + OptScroll[1]) * DSize,
					y + 103.0f * DSize, DSize);
			}

			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i)
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 51, x
							+ (i * 105 + 239) * DSize, y + 165.0f
							* DSize, DSize);
				else
					im.DrawImgSSizeNotCenter(
						GameMain.CommonImg, i * 2 + 52, x
							+ (i * 105 + 239) * DSize, y + 165.0f
							* DSize, DSize);
			}

			// One font setting serves both button labels below.
			fm.SetFont(1, 40, 255, 255, 255, 255);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x
				+ 46f * DSize, y + 269f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.157"), x
				+ 170f * DSize, y + 302f * DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x
				+ 300f * DSize, y + 269f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.158"),
				x + 424f * DSize, y + 302f * DSize, 20, -2, DSize, DSize);
		} else {
			/* 사운드 사운드바 */
			if (OptScroll[0] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 4, 234.0f
					+ x + OptScroll[0], y + 43.0f, OptSize[0]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 3, 234.0f
					+ x + OptScroll[0], y + 43.0f, OptSize[0]);
			}
			if (OptScroll[1] <= 0) {
				im.DrawImgSSize(GameMain.CommonImg, 6, 234.0f
					+ x + OptScroll[1], y + 103.0f, OptSize[1]);
			} else {
				im.DrawImgSSize(GameMain.CommonImg, 5, 234.0f
					+ x + OptScroll[1], y + 103.0f, OptSize[1]);
			}

			for (int i = 0; i < 2; i++) {
				if (GameMain.mydata.Opt[3] == i)
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 51,
						x + (i * 105 + 239), y + 165.0f, i + 20030, 0);
				else
					menu.mUI.DrawButton(GameMain.CommonImg, i * 2 + 52,
						x + (i * 105 + 239), y + 165.0f, i + 20030, 0);
			}

			fm.SetFont(1, 40, 255, 255, 255, 255);

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46f, y
				+ 269f, 50004, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Centers the label on the button just drawn, using the btx, bty, btw, bth and btsize
			// values read from menu.mUI. This line must therefore come directly after that
			// DrawButton call.
			fm.DrawStrSize(Messages.getString("Popup.159"),
				menu.mUI.btx + menu.mUI.btw / 2f,
				menu.mUI.bty + menu.mUI.bth / 2f, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300f, y
				+ 269f, 50005, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			// Same centering for the second button, id 50005, read after its own DrawButton call.
			fm.DrawStrSize(Messages.getString("Popup.160"),
				menu.mUI.btx + menu.mUI.btw / 2f,
				menu.mUI.bty + menu.mUI.bth / 2f, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGameGeneralRevival()
	{
		// Fraction of the grow-in reached so far, 1 once PopSize hits PopTargetSize. For example,
		// 0.6/1.2 gives 0.5, so an offset of 234 lands 117 pixels in.
		float DSize = PopSize/PopTargetSize;
		// KingChoice and Choice must index a filled General_Slot entry for this lookup.
		GeneralInven gi = GameMain.mydata.gInven.get( GameMain.mydata.General_Slot[KingChoice][Choice] );
		
		PopupBackBlack();
		
		// The panel is centred horizontally, and vertically on y = 338, at its current PopSize.
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		menu.mUI.DrawGeneralIconButton(gi, x+234*DSize, y+60*DSize, 0.83f*DSize, -1, false, false, false, false, false, false, false);
		
		fm.SetFont( 1, 41, 255, 230, 169, 255 );
		fm.SetStrokeColor(0,0,0,255);		
		fm.DrawStrSize( Messages.getString("Popup.161"), x + 296*DSize, y + 219*DSize, 20, -4, DSize, DSize);
		
		// while the popup is still scaling in, buttons are drawn as plain images
		if( PopMode == 0 )
		{
			fm.SetFont( 1, 25, 255, 255, 255, 255 );
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.162"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.165"), x+410*DSize, y+(GameMain.CommonImg.si[10].hei/2+269)*DSize, 20, -2, DSize, DSize );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( String.format("%d", PRICE.GENERAL_REVIVAL_PRICE), x+475*DSize, y+(GameMain.CommonImg.si[10].hei/2+269)*DSize, 20, -2, DSize, DSize );
			// Unlike the other images here, this one takes an explicit 35 by 40 size, scaled by
			// DSize.
			im.DrawImgS(GameMain.CommonImg, 39, x+431*DSize, y+280*DSize, 35*DSize, 40*DSize);
		}
		else
		{
			fm.SetFont( 1, 25, 255, 255, 255, 255 );
			
			// The label after each DrawButton reads the btx, bty, btw, bth and btsize values that
			// call leaves in menu.mUI, so each label must follow its own button and come before
			// the next DrawButton call.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 50006, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.164"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 50007, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.165"), menu.mUI.btx+110*menu.mUI.btsize, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( String.format("%d", PRICE.GENERAL_REVIVAL_PRICE), menu.mUI.btx+175*menu.mUI.btsize, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			im.DrawImgS(GameMain.CommonImg, 39, menu.mUI.btx+131*menu.mUI.btsize, menu.mUI.bty+11*menu.mUI.btsize, 35*menu.mUI.btsize, 40*menu.mUI.btsize);
		}
	}
	
	private void DrawChapterClear()
	{
		PopupBackBlack();
		
		// The clear animation plays at the origin on PopFrame, and its button only appears once
		// PopMode is above 0.
		im.DrawFXG(ChapterClearFXG, 0, 0, PopFrame);
		
		if( PopMode > 0 )
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 473-2, 480, 20040, 0);
			fm.SetFont( 1, 40, 255, 255, 255, 255 );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.166"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}	
	

	private void DrawKingLevelUp()
	{
		float DSize = PopSize/PopTargetSize;
		PopupBackBlack();
		
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// rotating glow drawn with additive blending, then normal blending restored
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		// The pivot is half the image width and height, so it spins about its own centre at
		// PopAngle.
		im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, x+157*DSize, y+160*DSize, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, PopAngle, DSize);
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		im.DrawImgSDirCPSize(IconImg, 0, x+151*DSize, y+254*DSize, 0.69f*DSize);
		
		// Japan uses a 30-point title, and every other country uses 35.
		if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP )
		{
			fm.SetFont(1, 30, 255, 237, 83, 255);
		}
		else
		{
			fm.SetFont(1, 35, 255, 237, 83, 255);
		}
		
		fm.SetStrokeColor(0,0,0,255);
		// The title message depends on whether the level is still within KING_LIMIT_LEVEL.
		if( GameMain.mydata.King_Level[KingNum] <= GameMain.KING_LIMIT_LEVEL )
		{
			fm.DrawStrSize( String.format(Messages.getString("Popup.167"), GameMain.KData[GameMain.mydata.KingChoice].Name), x+277*DSize, y+66*DSize, 0, -6, DSize, DSize);
		}
		else
		{
			fm.DrawStrSize( String.format(Messages.getString("Popup.168"), GameMain.KData[GameMain.mydata.KingChoice].Name), x+262*DSize, y+66*DSize, 0, -6, DSize, DSize);
		}
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		// stat lines show the value before and after the level up
		String str;
		// Each line formats the stat at the previous level, then at the current level, so
		// King_Level[KingNum] is expected to be at least 1.
		str = String.format(Messages.getString("Popup.170"), KingStat.ATT(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.ATT(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+132*DSize, 0, -1, DSize, DSize);
		
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.172"), KingStat.FOOD(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.FOOD(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+161*DSize, 0, -1, DSize, DSize);
		
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.174"), KingStat.GATEHP(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.GATEHP(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+190*DSize, 0, -1, DSize, DSize);
		

		// The burst effect waits until the panel reaches 80% of its target size, and a negative
		// PopEffectFrame suppresses it.
		if( DSize >= 0.8f && PopEffectFrame >= 0 )
			im.DrawFXG(PopupEffectFXG, 157+x, 160+y, PopEffectFrame);
		
		fm.SetFont( 1, 40, 255, 255, 255, 255 );
		fm.SetStrokeColor(0,0,0,255);
		if( PopMode == 0 )
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.176"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20052, 0);
			fm.DrawStrSize( Messages.getString("Popup.177"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}	

	private void DrawQuestReword() {
		// DSize is the popup's current size relative to its final size, so offsets written for the
		// full-size layout scale with it; for example, PopSize 0.6 with PopTargetSize 1.2 gives
		// 0.5, so the offset 184 becomes 92.
		float DSize = PopSize / PopTargetSize;
		
		String str = Messages.getString("Popup.178");
		String str2 = Messages.getString("Popup.179");
		
		PopupBackBlack();
		float PopX = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float PopY = 338.0F - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, PopX, PopY, PopSize);
		
		// Type 5 uses its own wide layout and ignores PopReplaceReward; every other type shares
		// the centred layout below.
		if(reword_type == 5) {
			// Sprite 16 is drawn with additive blending. The normal blend must be restored right
			// after, or every later draw in the frame would also add.
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, PopX + 184 * DSize, PopY + 232 * DSize, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, PopAngle, DSize * 1.3f);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
			im.DrawImgSSizeNotCenterDir(IconImg, 0, PopX + (229 - IconImg.si[0].cx) * DSize, PopY + (371 - IconImg.si[0].cy) * DSize, DSize);
			
			//draw title
			str = String.format(Messages.getString("STR_MENUPOP073"),GameMain.KData[reword_count].Name);		
			
			// The format string is chosen by Utils.isJongSung on the last character of the name.
			// An empty Name would make substring throw here.
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str = String.format(Messages.getString("Popup.180"), str);
			} else {
				str = String.format(Messages.getString("Popup.181"), str);
			}
						
			str = String.format(Messages.getString("Popup.182"), str);
			
			fm.SetFont(1, 59, 255, 213, 67, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, PopX + 372 * DSize, PopY + 53 * DSize, 0, -4, DSize, DSize);
			
			fm.SetFont(2, 21, 255, 247, 207, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
						
			str2 = String.format(Messages.getString("Popup.183"),GameMain.KData[reword_count].Name);		
						
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str2 = String.format(Messages.getString("Popup.184"), str2);
			} else {
				str2 += Messages.getString("Popup.185");
			}
			
			str2 = String.format(Messages.getString("Popup.186"), GameMain.KData[reword_count].Name);		
						
			if(Utils.isJongSung(GameMain.KData[reword_count].Name.substring(GameMain.KData[reword_count].Name.length() - 1, GameMain.KData[reword_count].Name.length()))) {
				str2 = String.format(Messages.getString("Popup.187"), str2);
			} else {
				str2 = String.format(Messages.getString("Popup.188"), str2);
			}
			
			str2 = String.format(Messages.getString("Popup.189"), str2);
			
			fm.SetLinegap(29);				
			fm.DrawStrSize(str2, PopX + 374 * DSize, PopY + 147 * DSize, 40, -1, DSize, DSize);			
			
			fm.SetLinegap(0);	
			
			
			// The burst effect starts only once the popup has grown to 80% of its final size and
			// PopEffectFrame is non-negative.
			if(DSize >= 0.8f && PopEffectFrame >= 0) {						
				im.DrawFXG(PopupEffectFXG, 184 + PopX, 232 + PopY, PopEffectFrame);																
			}
			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);	
												
			// With PopMode 0 the button is drawn as a plain image at the scaled size. Otherwise
			// mUI.DrawButton runs first, because the label is centred on the btx, bty, btw, bth
			// and btsize values it leaves in mUI.
			if(PopMode == 0) {													
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, PopX + 377 * DSize, PopY + 345 * DSize, DSize);
				fm.DrawStrSize(Messages.getString("Popup.190"), PopX + 501*DSize, PopY + 378 * DSize, 20, -2, DSize, DSize);
			} else {		
				menu.mUI.DrawButton(GameMain.CommonImg, 10, PopX + 377, PopY + 345, 20050, 0);		
				fm.DrawStrSize(Messages.getString("Popup.191"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			}	
		} else {
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, PopY + 141 * DSize, GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2, PopAngle, DSize);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// A positive PopReplaceReward takes priority over reword_type in this layout.
			if(PopReplaceReward > 0) {
				str = Messages.getString("Popup.192");
				str2 = Messages.getString("Popup.193");
				
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, Menu.WIDTH / 2 - GameMain.CommonImg.si[38].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[38].hei / 2) * DSize, DSize);
				fm.SetFont(1, 34, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Messages.getString("Popup.194") + PopReplaceReward, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
			} else {
				// Types with no case here keep the Popup.178 and Popup.179 texts set at the top of
				// the method.
				switch(reword_type) {
					case 1:
						str = Messages.getString("Popup.195");
						
						str2 = Messages.getString("Popup.196");
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, Menu.WIDTH / 2 - GameMain.CommonImg.si[38].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[38].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.197") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);	
						break;
						
					case 2:		
						str = Messages.getString("Popup.198");
						
						str2 = Messages.getString("Popup.199");								
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 39, Menu.WIDTH / 2 - GameMain.CommonImg.si[39].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[39].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.200") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
						break;
					case 3:		
						str = Messages.getString("Popup.214");
						
						str2 = Messages.getString("Popup.215");								
						
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, Menu.WIDTH / 2 - GameMain.CommonImg.si[57].wid / 2 * DSize, PopY + (144 - GameMain.CommonImg.si[57].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.216") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);
						break;
					case 6:
						// reword_count packs two indices as major * 1000 + minor. For example,
						// 2015 reads GData[2][15].
						if(GameMain.GData[reword_count / 1000][reword_count % 1000].NameType == 0) {
							str = String.format(Messages.getString("Popup.201"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name); 																	
							str2 = String.format(Messages.getString("Popup.202"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name);
						} else {
							str = String.format(Messages.getString("Popup.203"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name); 									
							str2 = String.format(Messages.getString("Popup.205"),GameMain.GData[reword_count / 1000][reword_count % 1000].Name);
						}

						if(Utils.isJongSung(GameMain.GData[reword_count / 1000][reword_count % 1000].Name)) {
							str2 = String.format(Messages.getString("Popup.206"), str2);
						} else {
							str2 = String.format(Messages.getString("Popup.207"), str2);
						}
												
						str2 = String.format(Messages.getString("Popup.208"), str2);
						
						// The icon comes from the inventory entry at reword_choice, not from
						// reword_count.
						menu.mUI.DrawGeneralIconButton(GameMain.mydata.gInven.get(reword_choice), PopX + 234 * DSize, PopY + 86 * DSize, 0.83f*DSize, -1, false, false, false, false, false, false, false);
						
						break;
					case 8:
						// Here reword_count packs the indices as row * 11 + column. For example,
						// 25 reads PData[2][3] and draws IconImg frame 3, sized from frame 0.
						str = String.format(Messages.getString("Popup.209"),GameMain.PData[reword_count / 11][reword_count % 11].Name); 									
						str2 = Messages.getString("Popup.210");
																
						im.DrawImgSSizeNotCenter(IconImg, reword_count % 11, Menu.WIDTH / 2 - IconImg.si[0].wid / 2 * DSize, PopY + (144 - IconImg.si[0].hei / 2) * DSize, DSize);
						break;							
					case 10:
						str = Messages.getString("Popup.211");
						// A count of exactly 1 gets its own message.
						if(reword_count == 1)
							str2 = Messages.getString("Popup.212");
						else
							str2 = Messages.getString("Popup.213");
						
						im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 73, Menu.WIDTH / 2 - MenuUI.MenuImg.si[73].wid / 2 * DSize, PopY + (144 - MenuUI.MenuImg.si[73].hei / 2) * DSize, DSize);
						break;
					case 19:
						str = Messages.getString("Popup.217");
						str2 = Messages.getString("Popup.218");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 0, Menu.WIDTH / 2 - MenuUI.CouponImg.si[0].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[0].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.219") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break;       
					case 20:
						str = Messages.getString("Popup.220");
						str2 = Messages.getString("Popup.221");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 1, Menu.WIDTH / 2 - MenuUI.CouponImg.si[1].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[1].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.222") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break; 
					case 31:
						str = Messages.getString("Popup.223");
						str2 = Messages.getString("Popup.224");
						
						im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 2, Menu.WIDTH / 2 - MenuUI.CouponImg.si[2].wid / 2 * DSize, PopY + (144 - MenuUI.CouponImg.si[2].hei / 2) * DSize, DSize);
						fm.SetFont(1, 34, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(Messages.getString("Popup.225") + reword_count, Menu.WIDTH / 2, PopY + 210 * DSize, 20, -4, DSize, DSize);							
						break;
				}
			}
			fm.SetFont(1, 49, 255, 246, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
								
			fm.DrawStrSize(str, Menu.WIDTH / 2, PopY + 55 * DSize, 20, -4, DSize, DSize);
	
			fm.SetFont(2, 20, 255, 247, 207, 255);
			fm.SetStrokeColor(0, 0, 0, 255);								
			fm.DrawStrSize(str2, Menu.WIDTH / 2, PopY + 245 * DSize, 20, -1, DSize, DSize);							
			
			if(DSize >= 0.8f && PopEffectFrame >= 0) {
				im.DrawFXG(PopupEffectFXG, Menu.WIDTH / 2, PopY + 144, PopEffectFrame);
			}
			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);	
			if(PopMode == 0) {					
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, PopX + 170 * DSize, PopY + 271 * DSize, DSize);
				fm.DrawStrSize(Messages.getString("Popup.226"), PopX + 294*DSize, PopY + 304 * DSize, 20, -2, DSize, DSize);
			} else {
				menu.mUI.DrawButton(GameMain.CommonImg, 10, PopX + 170, PopY + 271, 20050, 0);					
				fm.DrawStrSize(Messages.getString("Popup.227"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			}
		}
	}
	
	/**
	 * Slots below rellayPurchase draw frame 21. The slot equal to it is the live button, with id
	 * 20830 + no and a pulsing overlay. Slots above it draw frame size + 1.
	 */
	private void DrawRellayButton(float x, float y, int no, int size) {

		if (GameMain.mydata.rellayPurchase > no) {
			im.DrawImgS(RellayImg, 21, x, y);
		} else if (GameMain.mydata.rellayPurchase == no) {
			
			menu.mUI.DrawButton(RellayImg, size, x, y, 20830 + no, 1);

			float Pcol;

			// pulse the highlight between 0.5 and 1.0 as PopAngle cycles over [0, 2)
			if (PopAngle < 1)
				Pcol = 0.5f + PopAngle / 2;
			else
				Pcol = 0.5f + (2.0f - PopAngle) / 2;

			ImageProcess.SetGLColor(Pcol, Pcol, Pcol, Pcol);
			im.DrawImgS(RellayImg, 22, x - 8, y - 89);
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

			// PopAngle is shared with the glow rotation in DrawQuestReword. Stepping it by 0.01
			// and wrapping at 2 gives one pulse cycle every 200 calls.
			PopAngle = (PopAngle + 0.01f) % 2;
		} else {
			im.DrawImgS(RellayImg, size + 1, x, y);
		}
	}

	private void DrawGuildSkillDetail(int skCnt, float x, float y, int posX) {
		// The panel fades in over the first 30 frames. For example, frame 15 gives col 0.5. The
		// closing block uses the same <= 30 test to restore full colour, so the two conditions
		// must stay identical.
		if (showGuildSkillDetailFrame <= 30) {
			float col = 1.0f * showGuildSkillDetailFrame / 30;
			ImageProcess.SetGLMainColor(col, col, col, col);
			ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		im.SetColor(0.0f, 0.0f, 0.0f, 0.7f);
		im.FillRect(x, y, 318, 193);

		String temp = Messages.getString(GuildSkill.SkillName[posX]) + Messages.getString("Popup.228")
				+ (GuildSkill.nextSkillLevel[skCnt][0] + 1);
		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 12, y + 19, -2, 0);
		temp = GuildSkill.GetMySkillStr(posX, GuildSkill.nextSkillLevel[skCnt][0]);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrWid(temp, x + 10, y + 56, -1, 0, 310);

		// Only values 0 to 2 set a colour and label. Any other value redraws the GetMySkillStr
		// text from the line above in the previous font.
		switch (GuildSkill.skillInfo[posX][1]) {
		case 0:
			fm.SetFont(2, 16, 255, 255, 255, 255);
			temp = Messages.getString("Popup.229");
			break;
		case 1:
			fm.SetFont(2, 16, 208, 82, 211, 255);
			temp = Messages.getString("Popup.230");
			break;
		case 2:
			fm.SetFont(2, 16, 248, 181, 33, 255);
			temp = Messages.getString("Popup.231");
			break;
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 303, y + 12, -1, 10);

		// skillStat[posX][0] is multiplied by 60 * 1000 before formatting. For example, 90 becomes
		// 5,400,000.
		temp = String.format(Messages.getString("Popup.232"), Utils.GetTime_String(GuildSkill.skillStat[posX][0] * 60 * 1000));

		fm.SetFont(2, 15, 232, 212, 147, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(temp, x + 303, y + 33, -1, 10);

		fm.SetFont(2, 25, 255, 101, 101, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// A negative nextSkillLevel[skCnt][1] shows the Popup.233 message instead of the
		// requirement. Otherwise that value indexes guildUserLevelInfo and is shown plus 1.
		if (GuildSkill.nextSkillLevel[skCnt][1] < 0) {
			fm.DrawStr(Messages.getString("Popup.233"), x + 12, y + 151, -2, 0);
		} else {
			temp = Messages.getString(GuildSkill.SkillName[posX]) + Messages.getString("Popup.234")
					+ (GuildSkill.nextSkillLevel[skCnt][0] + 2);
			fm.DrawStr(temp, x + 12, y + 154, -2, 0);
			temp = Messages.getString("Popup.235") + (GuildSkill.nextSkillLevel[skCnt][1] + 1)
					+ Messages.getString("Popup.236")
					+ Utils.GetMoneyNumber(GuildAction.guildUserLevelInfo[GuildSkill.nextSkillLevel[skCnt][1]])
					+ Messages.getString("Popup.237");

			fm.SetFont(2, 20, 255, 101, 101, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(temp, x + 312, y + 159, -2, 10);
		}

		if (showGuildSkillDetailFrame <= 30) {
			ImageProcess.SetGLMainColor(1.0F, 1.0F, 1.0F, 1.0F);
			ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	private void DrawNewOpenGeneral() {
	}

    private void DrawPetBuy() {
    	
    	// DSize is the pop scale relative to its target, so it reaches 1 when PopSize reaches
    	// PopTargetSize. For example, PopSize 0.6 with a target of 1.2 gives 0.5, and a 153 offset
    	// becomes 76.5.
    	float DSize = PopSize / PopTargetSize;
		float x,y;
		float sx,sy;
		
		PETData pd = GameMain.PData[PetTab][PetNum];
		
		PopupBackBlack();
		
		// 몹 상점 본팝업창
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		// This centers the popup vertically on y = 338 at the current PopSize.
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// 몹 카드 그림자
		if ( PetTab == 0 ) {
        	sx = Menu.WIDTH / 2 - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 153 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
    		// The shadow and icon are tinted dark here. Both colors are reset to white right
    		// after, so later images and text draw untinted.
    		ImageProcess.SetGLMainColor(MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, Menu.WIDTH / 2, y + 153 * DSize, DSize, PopFXGFrame);
        	ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
        	// On this tab the shadow is shifted by the pet's LandPetXPos entry, while the icon
        	// stays at the fixed 195 offset.
        	sx = x + (285 + PetInfo.LandPetXPos[PetNum]) * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 153 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
    		ImageProcess.SetGLMainColor(MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, MenuInfo.CLOSE_UNIT_DARK, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
    		
        	im.DrawFXGScale(IcnoFXG, x + 195 * DSize, y + 153 * DSize, DSize, PopFXGFrame);
        	ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
    		ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
		
		fm.SetFont(1,42,240,232,192,255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		
		str = Messages.getString("Popup.238");
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 202 * DSize, 20, -4, DSize, DSize);
		
		int grade;
		if ( PetTab == 0 ) {
			// Tab 0 reads price rows from Grade + 10 upward, and the other tab reads rows by Grade
			// directly. Both methods must use the same mapping.
			grade = pd.Grade + 10;
		} else {
			grade = pd.Grade;
		}
		
    	// With PopMode 0, plain images are drawn at scaled offsets. Otherwise real buttons are
    	// drawn at unscaled offsets, and their labels are placed from the btx, bty and btsize
    	// values that DrawButton leaves behind.
    	if ( PopMode == 0 ) {
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,78, x - 7 * DSize, y + 298 * DSize, DSize);
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,149, x + 189 * DSize, y + 243 * DSize, DSize);
    		
    		// 가격
    		str = PetInfo.PetUpgradePrice[grade][GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum]] + Messages.getString("Popup.239");
    		fm.SetFont(1,28,255,255,255,255);
    		fm.SetStrokeColor(0,0,0,255);
        	fm.DrawStrSize(str, x + 273 * DSize, y + 284 * DSize, 10, -3, DSize, DSize);
    	} else {
    		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 298, 20050, 0);
    		
    		// Level 30 is the cap, so button 150 and a fixed label replace the priced upgrade
    		// button.
    		if ( GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum] >= 30 ) {
    			// 만랩
    			menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 595, y + 256, 20065, 0);
    			str = Messages.getString("Popup.240");
    			fm.SetFont(2,18,255,255,255,255);
    			fm.SetStrokeColor(0,0,0,255);
    			fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    		} else {
    			// 업그레이드 하기 버튼
        		menu.mUI.DrawButton(MenuUI.MenuImg, 149, x + 189, y + 243, 20065, 0);
    			
        		str = PetInfo.PetUpgradePrice[grade][GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum]] + Messages.getString("Popup.241");
        		fm.SetFont(1,28,255,255,255,255);
        		fm.SetStrokeColor(0,0,0,255);
    	    	fm.DrawStrSize(str, menu.mUI.btx + 84 * menu.mUI.btsize, menu.mUI.bty + 41 * menu.mUI.btsize, 10, -3, menu.mUI.btsize, menu.mUI.btsize);
    		}
    	}
    	
    }

    private void DrawPetUpgrade() {
    	
    	// 팝업창
    	
    	float DSize = PopSize / PopTargetSize;
		float x,y;
		float x1;	
		float sx,sy;
		
		int lev = GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
		int price = 0;
		PETData pd = GameMain.PData[PetTab][PetNum];
		
		// 뒤에 블랙 백
		PopupBackBlack();
		x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
		y = 338 - PopupImg.si[0].hei / 2 * PopSize;
		
		// 윗 팝업창
		im.DrawImgSSizeNotCenter(PopupImg,0, x, y, PopSize);
		
		// 이름
		String str;
		
		fm.SetFont(1,49,234,255,0,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(pd.Name, x + 82 * DSize, y + 51 * DSize, 0, -4, DSize, DSize);
		
		// This is the name width at unscaled size plus a 10 px gap. It is multiplied by DSize
		// below, so the level text starts just after the name.
		x1 = FontManager.GetStrWidth_NoneCheck(pd.Name, -4) + 10;
		
		// 레브 표시
		if ( PetExMode > 0 ) {
			// + 표시
			 str = String.format(Messages.getString("Popup.242"), PetExMode);
			 fm.SetFont(2,18,0,255,255,255);
			 fm.SetStrokeColor(0,0,0,255);
			 fm.DrawStrSize(str, x + ( 82 + x1 ) * DSize, y + 55 * DSize, 0, -2, DSize, DSize);
			// From here on, lev holds the tab's extra level instead of the pet's own level. Every
			// later level check, info row and price lookup uses it.
			lev = GameMain.mydata.petExLevel[PetTab];
		}
		str = String.format(Messages.getString("Popup.244"), lev, 30);
		fm.SetFont(2,21,255,255,255,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, x + ( 82 + x1 ) * DSize, y + 75 * DSize, 0, -2, DSize, DSize);
		
		// 현재 펫 정보
		DrawPetInfo(x + 60 * DSize, y + 119 * DSize, pd, lev, DSize, false);
		
		// The next-level row and its arrow appear only below the cap. The arrow bobs by half of
		// PopAniFrame[0].
		if ( lev < 30 ) {
			// 다음 레벨 펫 정보
			DrawPetInfo(x + 60 * DSize, y + 232 * DSize, pd, lev + 1, DSize, true);
			
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg,231, x + 111 * DSize, y + ( 201.5f + PopAniFrame[0] / 2 ) * DSize, DSize);
		}
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,97, x + 696 * DSize, y + 202 * DSize, MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);
			
		if ( PetExMode > 0 ) {
			// (PetTab + 1) % 2 is 1 for tab 0 and 0 for tab 1. With type 1, tab 0 draws image 101
			// and tab 1 draws image 95, so the type must be at least 1.
			im.DrawImgS(MenuUI.MenuImg2, 95 + ( (PetTab + 1) % 2 ) * 6 + GameMain.mydata.petExType[PetTab] - 1, x + 680 * DSize, y + 50 * DSize, 59 * DSize, 60 * DSize);
		}
				
		// 몹 카드 그림자
		if ( PetTab == 0 ) {
        	sx = x + 695 * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 221 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, x + 695 * DSize, y + 221 * DSize, DSize, PopFXGFrame);
        	
        	// A negative PetUpgradeFrame means no upgrade effect is playing. This effect and the
        	// level-up one are placed with unscaled offsets.
        	if ( PetUpgradeFrame >= 0 ) {
            	im.DrawFXG(PetUpgradeFXG, 695 + x, sy - 30, PetUpgradeFrame);
        	}
        	
        	if ( PopFrame > 0 ) {
        		im.DrawFXGScale(MenuUI.LevelUpFXG, 695 + x + PetInfo.LandPetXPos[PetNum], y + 100, DSize, PopFrame);
        	}
        	
        } else {
        	sx = x + ( 690 + PetInfo.LandPetXPos[PetNum] ) * DSize - MenuUI.MenuImg.si[27].wid / 2 * menu.mUI.shadowFrame[1][0] * DSize;
            sy = y + 221 * DSize - MenuUI.MenuImg.si[27].hei / 2 * menu.mUI.shadowFrame[1][0] * DSize;
        	im.DrawImgSSizeNotCenter(MenuUI.MenuImg,27,
        			sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
        	
        	im.DrawFXGScale(IcnoFXG, x + 600 * DSize, y + 221 * DSize, DSize, PopFXGFrame);
        	
        	if ( PetUpgradeFrame >= 0 ) {
            	im.DrawFXG(PetUpgradeFXG, 695 + x, sy - 30, PetUpgradeFrame);
        	}
        	
        	if ( PopFrame > 0 ) {
        		im.DrawFXGScale(MenuUI.LevelUpFXG, 695 + x + PetInfo.LandPetXPos[PetNum], y + 100, DSize, PopFrame);
        	}
        }
		
		int grade;
		if (PetTab == 0) {
			grade = pd.Grade + 10;
		} else {
			grade = pd.Grade;
		}
    		
		
		// 급업 비용
		if ( PetExMode == 0 ) {
			if ( lev < 30 ) {
				str = String.format(Messages.getString("Popup.246"), PetInfo.PetUpgradePrice[grade][lev]);
			} else {
				str = Messages.getString("Popup.248");
			}
		} else {
			if ( lev < 30 ) {
				// The extra price is indexed by the extra level and by PetExMode - 1. Tab 1 pays
				// half, with integer division, so 7 becomes 3.
				price = PRICE.Pet_Ex_Price[GameMain.mydata.petExLevel[PetTab]][PetExMode - 1];
				if ( PetTab == 1 ) {
					price /= 2;
				}
				// price stays 0 whenever this branch is skipped, and later price labels still read
				// it.
				str = Messages.getString("Popup.249") + price + Messages.getString("Popup.250");
			} else {
				str = Messages.getString("Popup.251");
			}
		}
		fm.SetFont(2,20,240,232,192,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, x + 700 * DSize, y + 234 * DSize, 20, 0, DSize, DSize);
		
		if ( PopMode == 0 ) {
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,78, x - 7 * DSize, y + 347 * DSize, DSize);
    		
    		im.DrawImgSSizeNotCenter(MenuUI.MenuImg,149, x + 595 * DSize, y + 256 * DSize, DSize);
    		
    		if ( PetExMode == 0 ) {
    			str = PetInfo.PetUpgradePrice[grade][lev] + Messages.getString("Popup.252");
    		} else {
    			str = price + Messages.getString("Popup.253");
    		}
    		
			fm.SetFont(1,28,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(str, x + 679 * DSize, y + 297 * DSize, 10, -3, DSize, DSize);
        } else {
    		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 347, 20050, 0);
    		
    		if ( lev >= 30 ) {
    			// 만렙
    			menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 595, y + 256, 20065, 0);
    			str = Messages.getString("Popup.254");
    			fm.SetFont(2,18,255,255,255,255);
    			fm.SetStrokeColor(0,0,0,255);
    			fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    		} else {
        		// 업그레이드 하기 버튼
        		menu.mUI.DrawButton(MenuUI.MenuImg, 149, x + 595, y + 256, 20065, 0);
        		
        		if ( PetExMode == 0 ) {
        			str = PetInfo.PetUpgradePrice[grade][lev] + Messages.getString("Popup.255");
        		} else {
        			str = price + Messages.getString("Popup.256");
        		}
        		
        		fm.SetFont(1,28,255,255,255,255);
        		fm.SetStrokeColor(0,0,0,255);
    	    	fm.DrawStrSize(str, menu.mUI.btx + 84 * menu.mUI.btsize, menu.mUI.bty + 41 * menu.mUI.btsize, 10, -3, menu.mUI.btsize, menu.mUI.btsize);
        	}
    	}
		
    }

	// ペット経験付与POPUPの表示
	private void DrawPetEX() {
		// Offsets below are in units of the popup at its target size; DSize rescales them, e.g.
		// PopSize 0.6 with PopTargetSize 1.2 gives 0.5, so an offset of 234 lands at 117.
		float DSize = PopSize /PopTargetSize;
		PETData pd = GameMain.PData[PetTab][PetNum];
		int price;
		String str;

		// 画面暗転
		PopupBackBlack();

		float x = (Menu.WIDTH - PopupImg.si[0].wid *PopSize) / 2;
		float y = 338.0F - PopupImg.si[0].hei /2 * PopSize;

		// ポップアップ背景
		im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);

		// ペット名前表示
		fm.SetFont(1, 49, 234, 255, 0, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.257"), pd.Name), (x + 234 * DSize), (y + 51 * DSize), 20, -4,DSize,DSize);//$NON-NLS-1$
		// ペットアイコン枠
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 98, x + 457 * DSize, y + 77 * DSize, DSize);

		// 成長タイプ表示
		fm.SetFont(2, 22, 240, 232, 192, 255);

		for(int i = 0; i < 2; i++){
			fm.SetStrokeColor(0,0,0,255);
			// PetEx_Explan holds six rows per tab, so PetTab*6+Choice expects Choice in 0..5.
			fm.DrawStrSize(Messages.getString(PopupInfo.PetEx_Explan[PetTab *6 + Choice][i]), x + 673 * DSize, y + (111 + i *32) * DSize, 20, -2 , DSize, DSize);
		}

		// スキル確率アップボタン
		if(GameMain.mydata.petExType[PetTab] == 4 || GameMain.mydata.petExType[PetTab] == 5 || GameMain.mydata.petExType[PetTab] == 6)
			ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 272, x + 67 * DSize, y + 167 * DSize, DSize);

		if(GameMain.mydata.petExType[PetTab] == 4 || GameMain.mydata.petExType[PetTab] == 5 || GameMain.mydata.petExType[PetTab] == 6)
			ImageProcess.SetGLColor(1f,1f,1f,1f);

		// スキルレア確率アップボタン
		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 2 || GameMain.mydata.petExType[PetTab] == 3)
			ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 272, x + 277 * DSize, y + 167 * DSize, DSize);

		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 2 || GameMain.mydata.petExType[PetTab] == 3)
			ImageProcess.SetGLColor(1f,1f,1f,1f);

		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		//スキル確率
		fm.DrawStrSize(Messages.getString("Popup.258"), (x + 241 * DSize), (y + 334 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$

		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.259"), (x + 673 * DSize), (y + 206 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$
		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.260"), (x + 673 * DSize), (y + 360 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$

		// 戻るボタン
		if(PopMode == 0){
			// This branch scales every offset by DSize; the DrawButton branch below passes offsets
			// unscaled.
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 347 * DSize, DSize);

			for(int i = 0; i < 6; i++){
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);
				// Icon index 95 + (PetTab+1)%2*6 + i gives 101..106 for PetTab 0 and 95..100 for
				// PetTab 1.
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + i, x + PopupInfo.PetEx_ButPos[i][0] * DSize, y + PopupInfo.PetEx_ButPos[i][1] * DSize, DSize);
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(1f,1f,1f,1f);

				if(PetExBut[i]){
					menu.mUI.FocusMark(x + PopupInfo.PetEx_ButPos[i][0] * DSize, y + PopupInfo.PetEx_ButPos[i][1] * DSize, 0.9f * DSize);
				}
			}
			if(PetExBut[Choice]){
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 270, x + 501 * DSize, y + 256 * DSize, DSize);

				// Choices 0 and 3 cost the first price, the other four the second; tab 1 halves it
				// with integer division, so 1001 becomes 500.
				if(Choice == 0 || Choice == 3)
					price = PRICE.Pet_Ex_Price[0][0];
				else
					price = PRICE.Pet_Ex_Price[0][1];
				if(PetTab == 1)
					price =price / 2;
				str = Utils.GetMoneyNumber(price);
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(str, (x + 554 * DSize), (y + 313 * DSize), 20, -2,DSize,DSize);
			}
			else{
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 150, x + 501 * DSize, y + 256 * DSize, DSize);

				fm.SetFont(1, 35, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(Messages.getString("Popup.261"), (x + (501 + MenuUI.MenuImg.si[150].wid / 2) * DSize), (y + (256 + MenuUI.MenuImg.si[150].hei / 2) * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$
			}

			// A type of 0 greys out the button at image 271.
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 271, x + 741 * DSize, y + 256 * DSize, DSize);
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(1f,1f,1f,1f);
		}else{
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 347, 20050, 0);
			for(int i = 0; i < 6; i++){
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);
				menu.mUI.DrawButton(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + i, x + PopupInfo.PetEx_ButPos[i][0], y + PopupInfo.PetEx_ButPos[i][1], 20130 + i, 0);
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(1f,1f,1f,1f);

				if(PetExBut[i]){
					menu.mUI.FocusMark(x + PopupInfo.PetEx_ButPos[i][0], y + PopupInfo.PetEx_ButPos[i][1], 0.9f);
				}
			}
			if(PetExBut[Choice]){
				menu.mUI.DrawButton(MenuUI.MenuImg, 270, x + 501, y + 256, 20140, 0);

				if(Choice == 0 || Choice == 3)
					price = PRICE.Pet_Ex_Price[0][0];
				else
					price = PRICE.Pet_Ex_Price[0][1];
				if(PetTab == 1)
					price =price / 2;
				str = Utils.GetMoneyNumber(price);
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				// The price is placed against menu.mUI.btx, bty and btsize, read right after the
				// DrawButton call for image 270, so nothing may be drawn between them.
				fm.DrawStrSize(str, (menu.mUI.btx + 53 * menu.mUI.btsize), (menu.mUI.bty + 57 * menu.mUI.btsize), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);
			}
			else{
				menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 501, y + 256, 20140, 0);

				fm.SetFont(1, 35, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(Messages.getString("Popup.262"), (menu.mUI.btx + menu.mUI.btw / 2.0f), (menu.mUI.bty + menu.mUI.bth / 2.0f), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);//$NON-NLS-1$
			}
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			menu.mUI.DrawButton(MenuUI.MenuImg, 271, x + 741, y + 256, 20141, 0);
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(1f,1f,1f,1f);
		}

		//成長選択
		float sx,sy;
		//選択時点滅枠
		sx = x + (PopupInfo.PetEx_ButPos[Choice][0] + 42) * DSize;
		sy = y + (PopupInfo.PetEx_ButPos[Choice][1] + 42) * DSize;
		// The highlight uses additive blending; the blend mode and GL colour must be set back
		// afterwards, or every later draw turns additive and tinted.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
		im.DrawImgSRotateCenterSize(GameMain.CommonImg,14, sx, sy, GameMain.CommonImg.si[14].wid /2, GameMain.CommonImg.si[14].hei /2, PopAngle, 0.65f * DSize);
		ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
	}

	// 成長付与成功POPUPの表示
	private void DrawPetExSuccess() {
		float DSize = PopSize /PopTargetSize;
		PETData pd = GameMain.PData[PetTab][PetNum];
		String str;

		// 画面暗転
		PopupBackBlack();

		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid *PopSize) / 2;
		float y = 338.0F - GameMain.CommonImg.si[1].hei /2 * PopSize;

		// ポップアップ背景
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, x + 300 * DSize, y + 174 * DSize, MenuUI.MenuImg.si[86].wid /2, MenuUI.MenuImg.si[86].hei /2, PopAngle, 1.2f * DSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		if(PetTab == 0){
			float sx,sy;
			// The shadow is scaled by shadowFrame[1][0] on top of DSize and centred on the screen
			// middle for tab 0.
			sx =  Menu.WIDTH /2 - MenuUI.MenuImg.si[27].wid /2 * menu.mUI.shadowFrame[1][0] * DSize;
			sy = 153 * DSize + y - MenuUI.MenuImg.si[27].hei /2 * menu.mUI.shadowFrame[1][0] * DSize;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 27, sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
			im.DrawFXGScale(IcnoFXG, Menu.WIDTH /2, y + 227 * DSize, DSize, PopFXGFrame);
		}else{
			float sx,sy;
			// Tabs other than 0 shift the shadow by the pet's LandPetXPos entry, and the FXG is
			// drawn at a fixed offset instead of the screen middle.
			sx = x + (285 + PetInfo.LandPetXPos[PetNum]) * DSize - MenuUI.MenuImg.si[27].wid /2 * menu.mUI.shadowFrame[1][0] * DSize;
			sy = 153 * DSize + y - MenuUI.MenuImg.si[27].hei /2 * menu.mUI.shadowFrame[1][0] * DSize;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 27, sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
			im.DrawFXGScale(IcnoFXG, x + 195 * DSize, y + 227 * DSize, DSize, PopFXGFrame);
		}
		// Expects petExType 1..6; a type of 0 on tab 0 would pick index 100, which is a tab 1
		// icon.
		im.DrawImgS(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + GameMain.mydata.petExType[PetTab] -1, x + 275 * DSize, y + 75 * DSize, 44 * DSize, 45 * DSize);

		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0,0,0,255);

		// Types 1 and 4 share one title, the other types another.
		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 4)
			str = Messages.getString("Popup.263");
		else
			str = Messages.getString("Popup.264");
		fm.DrawStrSize(str, Menu.WIDTH /2, y + 54 * DSize, 20, -4,DSize,DSize);

		// ペットの説明
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.265"), pd.Name);//$NON-NLS-1$
		fm.DrawStrSize(str, Menu.WIDTH /2, y + 241 * DSize, 20, -2,DSize,DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if(PopMode == 0){
			// 戻るボタン
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 173 * DSize, y + 258 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.266"), x + 296 * DSize, y + 288 * DSize, 20, -2, DSize, DSize);//$NON-NLS-1$
		}else{
			// 戻るボタン
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 173, y + 258, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.267"), (menu.mUI.btx + menu.mUI.btw / 2.0f), (menu.mUI.bty + menu.mUI.bth / 2.0f), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);//$NON-NLS-1$
		}
	}

	/**
	 * Reorders indices in sort so that missions with rewardLevel below nowLevel come first, in
	 * their original order; the rest follow in no set order. For example, with four entries where
	 * only 1 and 3 qualify, the result is [1,3,2,0]. dat[i] can be read by position because
	 * sort[i] still equals i when i is reached. A length of 0 leaves sort unchanged.
	 */
	public void SortMissionData(MISSION_DATA[] dat,int[] sort,int length){
		int okNum = 0;

		for(int i=0;i<length;i++) sort[i] = i;
		for(int i=0;i<length;i++){
			if(dat[i].rewardLevel < dat[i].nowLevel){
				int c = sort[okNum];
				sort[okNum] = sort[i];
				sort[i] = c;
				okNum ++;
			}
		}
	}

	private void DrawGetTax() {
	}
	
	private void DrawMissionInfo() {
		// DSize is 1 once PopSize reaches PopTargetSize. Mode 0 positions everything by DSize,
		// while mode 1 uses unscaled offsets and real buttons with hit ids.
		float DSize=PopSize/PopTargetSize;
		PopupBackBlack();
		
		// The popup is centred horizontally on the screen and vertically on y=338, scaled by
		// PopSize.
		float sx=(Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
		float sy=338.0f-(PopupImg.si[0].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(PopupImg, 0,sx,sy,PopSize);
		// Each tab uses two consecutive images (156+i*2), and the selected tab takes the second
		// one.
		if(PopMode==0){
			for(int i=0;i<5;i++){
				int num=156+i*2;
				if(PopTab==i)num++;
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, num, sx+ (i*190+96)*DSize, sy+27*DSize, DSize);
			}
		}else{
			for(int i=0;i<5;i++){
				int num=156+i*2;
				if(PopTab==i)num++;
				menu.mUI.DrawButton(MenuUI.MenuImg, num, sx+(i*190+96), sy+27,20100+i,4);
			}
		}
		if(MenuUI.isNewDailyMission)menu.mUI.FocusMark(sx+430*DSize,sy+20*DSize,DSize);
        if(MenuUI.isNewMission)menu.mUI.FocusMark(sx+620*DSize,sy+20*DSize,DSize);
        
		if(GameMain.mydata.FriendlyPoint>=100){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 8, sx+805*DSize,sy+20*DSize,DSize);
			// Integer division: 250 points shows as 2.
			String str=GameMain.mydata.FriendlyPoint/100+Messages.getString("Popup.268"); //$NON-NLS-1$
			fm.SetFont(2, 16, 0xff, 0xff, 0xff,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, sx+833*DSize, sy+39*DSize, 20,-1,DSize,DSize);
		}
		
		if(KaKaoProcess.mdatcount>0){
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 8, sx+995*DSize, sy+20*DSize, DSize);
			String str = KaKaoProcess.mdatcount+Messages.getString("Popup.269"); //$NON-NLS-1$
			fm.SetFont(2, 16, 0xff, 0xff, 0xff,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, sx+1023*DSize, sy+39*DSize, 20,-1,DSize,DSize);
		}
		
		String str;
		switch(PopTab){ 
		case 0://출석체크
			DrawAttend(sx, sy, 104, 120, DSize);

			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			
			str=String.format(Messages.getString("Popup.270"),Utils.GetTime_String(GameMain.DailyMissionNextTime)); //$NON-NLS-1$
			
			fm.DrawStrSize(str, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 1://일일미션
			// The visible list area is 318 tall, from y=114 to y=432. The row test below uses the
			// same bounds.
			if(PopMode==1)im.SetClip((int)sx+99, (int)sy+114, 963, 318);
			// count advances for every enabled type, visible or not, so the grid stays compact and
			// disabled types leave no gap.
			int count=0;
			for(int i=0;i<GameMain.DailyMissionData.length;i++){
				// This assumes MISSION_DATA.TYPE has at least as many values as DailyMissionData
				// has entries, in the same order.
				if(!MISSION_DATA.TYPE.values()[i].ENABLE())continue;
				float dx=(count%2)*485+99;
				float dy=(count/2)*107+114-DayMissionScrollY;
				if(dy+107>114&&dy<432){
					DrawMission(GameMain.DailyMissionData[i],count, sx, sy,dx,dy,DSize);
					count++;
				}else{
					count++;
				}
			}
			if(PopMode==1)im.FreeClip();
			im.DrawImgS(MenuUI.MenuImg, 64, sx+1076*DSize, sy+120*DSize, MenuUI.MenuImg.si[64].wid*DSize, 307*DSize);
			// This maps the scroll offset onto a 248-pixel thumb track. For example, with 10
			// missions the range is (10-6)*53=212, so a scroll of 106 puts the thumb at 124.
			float Scroll=((248*DayMissionScrollY)/((VER_CONFIG.DAILY_MISSION_COUNT-6)*53));
			if(Scroll<0)Scroll=0;
			if(Scroll>248)Scroll=248;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1076*DSize, sy+(120+Scroll)*DSize, DSize);
			
			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			
			str=String.format(Messages.getString("Popup.272"),Utils.GetTime_String(GameMain.DailyMissionNextTime)); //$NON-NLS-1$
			
			fm.DrawStrSize(str, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 2://일반미션
			if(PopMode==1)im.SetClip((int)sx+99, (int)sy+114, 963, 318);
			// Row i is drawn at grid position i, but the data comes from MissionSort[i], so
			// sorting changes only which mission fills each slot.
			for(int i=0;i<GameMain.MissionData.length;i++){
				float dx=(i%2)*485+99;
				float dy=(i/2)*107+114-MissionScrollY;
				if(PopMode==0)dx-=1;
				if(dy+107>114&&dy<432)
					DrawMission(GameMain.MissionData[GameMain.MissionSort[i]],GameMain.MissionSort[i], sx, sy,dx,dy,DSize);
			}
			if(PopMode==1)im.FreeClip();
			im.DrawImgS(MenuUI.MenuImg, 64, sx+1076*DSize, sy+120*DSize, MenuUI.MenuImg.si[64].wid*DSize, 307*DSize);
			Scroll=(float)((248*MissionScrollY)/((GameMain.MissionData.length-6)*53));
			if(Scroll<0)Scroll=0;
			if(Scroll>248)Scroll=248;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1076*DSize, sy+(120+Scroll)*DSize, DSize);
			
			fm.SetFont(2, 20, 255, 247, 207,0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(MenuUI.MissionClearPersent, sx+1061*DSize, sy+463*DSize, 50,0,DSize,DSize);
			
			break;
		case 3://룰렛 				
			DrawRoulette(sx,sy,DSize);
			break;
		case 4://메시지함
			if(PopMode==1)im.SetClip((int)sx+122, (int)sy+89, 923, 352);
			// Messages use a 2-column grid with 118-pixel rows, clipped to y 89..440.
			for(int i=0;i<KaKaoProcess.mdatcount;i++){
				float dx=(i%2)*473+122;
				if(PopMode==1)dx+=.5f;
				float dy=(i/2)*118+89-MBoxScrollY;
				if(dy+118>89&&dy<440)
					DrawMessageBox(i, sx, sy,dx,dy,DSize);
			}
			// Fewer than 6 messages are padded with dimmed empty slots so that three full rows
			// always show.
			if(KaKaoProcess.mdatcount<6){
				for(int i=KaKaoProcess.mdatcount;i<6;i++){
					float dx=(i%2)*473+122;
					if(PopMode==1)dx+=.5f;
					float dy=(i/2)*118+89-MBoxScrollY;
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					im.DrawImgSSizeNotCenter(MenuUI.MenuImg,196,sx+dx*DSize,sy+dy*DSize,DSize,DSize);
					// The colour is restored right after each placeholder, so later draws are not
					// tinted.
					ImageProcess.SetGLColor(1,1,1,1);
				}
			}
			if(PopMode==1)im.FreeClip();
			// The scrollbar appears only when there are more than 3 rows to scroll. The thumb
			// travels 339 minus its own height.
			if(KaKaoProcess.mdatScrollCount>3){
				im.DrawImgS(MenuUI.MenuImg, 64, sx+1057*DSize, sy+90*DSize, MenuUI.MenuImg.si[64].wid*DSize, 339*DSize);
				Scroll=((float)((339- MenuUI.MenuImg.si[65].hei)*MBoxScrollY)/((KaKaoProcess.mdatScrollCount-3)*118));
				if(Scroll<0)Scroll=0;
				if(Scroll>339- MenuUI.MenuImg.si[65].hei)Scroll=339- MenuUI.MenuImg.si[65].hei;
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, sx+1057*DSize, sy+(90+Scroll)*DSize, DSize);
			}
			if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 200, sx+146*DSize, sy+435*DSize, DSize);
			else menu.mUI.DrawButton(MenuUI.MenuImg, 200, sx+146, sy+435,220000,0);
			
			if(PopMode==0){

				// The refresh button is dimmed while MessageReflashTime is still ahead of server
				// time. The same test restores the colour, so dim and reset stay paired.
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 199, sx+877*DSize, sy+437*DSize, DSize);
				
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(1,1,1,1);
				
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 201, sx+892*DSize, sy+447*DSize, DSize);
				
				fm.SetFont(2, 20, 224, 183, 41,0xff);
				str=KaKaoProcess.mdatcount+Messages.getString("Popup.274")+"100";
				fm.DrawStrSize(str, sx+943*DSize, sy+463*DSize, 20, 0, DSize, DSize);
			}else{
				
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				menu.mUI.DrawButton(MenuUI.MenuImg, 199, sx+877, sy+437,220001,1);
				if(MenuUI.MessageReflashTime>GameMain.ServerTime)ImageProcess.SetGLColor(1,1,1,1);
				// btx, bty and btsize describe the button drawn just before, so this must come
				// right after DrawButton.
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 201, menu.mUI.btx+15*menu.mUI.btsize, menu.mUI.bty+10*menu.mUI.btsize, menu.mUI.btsize);
				
				fm.SetFont(2, 20, 224, 183, 41,0xff);
				str=KaKaoProcess.mdatcount+Messages.getString("Popup.275")+"100";
				fm.DrawStrSize(str, menu.mUI.btx+66*menu.mUI.btsize, menu.mUI.bty+26*menu.mUI.btsize, 20, 0, menu.mUI.btsize, menu.mUI.btsize);
			}
			
			fm.SetFont(2, 20, 224, 210, 162,0xff);
			str=String.format(Messages.getString("Popup.276"),100);//$NON-NLS-1$
			fm.DrawStrSize(str, sx+349*DSize, sy+451*DSize, 0, -1, DSize, DSize);

			// These static flags are cleared before opening the sub popup, so each one opens it
			// once.
			if(General_Decide){
				General_Decide=false;
				menu.subpop.SetSub(41);
			}else if(Item_Decide){
				Item_Decide=false;
				menu.subpop.SetSub(42);
			}
			
			break;
		}
		if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, sx-7*DSize, sy+469*DSize, DSize);
		else menu.mUI.DrawButton(MenuUI.MenuImg, 78, sx-7, sy+469,20050,0);
	}

	private void DrawMorePower() {
		float DSize=PopSize/PopTargetSize;
		int Num 		= PopCheckCount;
		float pw		= GameLoseImg.si[0].wid;
		float space		= 19;
		
		// Total width of the panels plus the gaps between them. For example, 3 panels 300 wide
		// give 900+2*19=938.
		float wid	= (Num*pw)+((Num-1)*space);
		PopupBackBlack();
		float sx=(Menu.WIDTH-wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		if(PopMode==0)im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, sx, sy+412*DSize, DSize);
		else menu.mUI.DrawButton(MenuUI.MenuImg, 78, sx, sy+412,20050,0);
		for(int i=0;i<PopCheckCount;i++){
			im.DrawImgSSizeNotCenter(GameLoseImg, i, sx,sy,PopSize);
			if(PopMode==0){
				im.DrawImgSSizeNotCenter(GameLoseImg, 3, sx+(66*DSize), sy+325*DSize,DSize);
			}else{
				// Each panel's button gets its own hit id, 20110+i.
				menu.mUI.DrawButton(GameLoseImg, 3, sx+66, sy+325,20110+i,0);
			}
			// The next panel starts one panel width plus one gap to the right, scaled by PopSize.
			sx+=(GameLoseImg.si[0].wid+space)*PopSize;
		}
	}
	private void DrawSendInvite() {
		float DSize=PopSize/PopTargetSize;
		String str;
		Messages.getString("Popup.278"); //$NON-NLS-1$
		PopupBackBlack();
		float sx=(Menu.WIDTH-GameMain.CommonImg.si[1].wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, sx,sy,PopSize);
		
		fm.SetFont(1, 40, 0xea, 0xd1, 0x2c,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);
		str=Messages.getString("Popup.279");
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+60*DSize,20,-4,DSize,DSize);

		fm.SetFont(2, 20, 255, 247, 207,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStrSize(PopMent,Menu.WIDTH/2,sy+140*DSize,20,-2,DSize,DSize);

		fm.SetStrokeColor(0, 0, 0, 0xff);	
		str=Messages.getString("Popup.280");
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+164*DSize,20,-2,DSize,DSize);
		
		fm.SetStrokeColor(0, 0, 0, 0xff);		
		// A negative Choice shows the total points for Invite_Count invites. Otherwise it shows
		// the points for a single invite.
		if(Choice<0){
			str=String.format(Messages.getString("Popup.281"),MenuInfo.FRIEND_POINT_BY_INVITE*MenuUI.Invite_Count,MenuUI.Invite_Count);//$NON-NLS-1$
		}else{
			str=String.format(Messages.getString("Popup.284"),(MenuInfo.FRIEND_POINT_BY_INVITE));//$NON-NLS-1$
		}
		fm.DrawStrSize(str,Menu.WIDTH/2,sy+188*DSize,20,-2,DSize,DSize);

		fm.SetFont(1, 40, 255, 255, 255,0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		
	    if(PopMode==0){
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+44*DSize, sy+271*DSize, DSize);
          	str=Messages.getString("Popup.286");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+168*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+299*DSize, sy+271*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 0xff);	
          	str=Messages.getString("Popup.287");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+423*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    }else{
	    	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+44,sy+271,20050,0);
	    	str=Messages.getString("Popup.288");//$NON-NLS-1$
          	// The label is centred on the button that was just drawn, read from btx, btw, bty and
          	// bth.
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
          	
          	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+299,sy+271,20120,0);
			fm.SetStrokeColor(0, 0, 0, 0xff);	
          	str=Messages.getString("Popup.289");//$NON-NLS-1$
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
	    }
	}
	
	private void DrawSendErrorMessage() {
		float DSize=PopSize/PopTargetSize;
		PopupBackBlack();
		float sx=(Menu.WIDTH-GameMain.CommonImg.si[1].wid*(PopSize))/2;
		float sy=338.0f-(GameMain.CommonImg.si[1].hei/2)*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, sx,sy,PopSize);
		
		fm.SetFont(2, 20, 255, 247, 207,0xff);	
		fm.SetStrokeColor(0, 0, 0, 0xff);		    
		 	
    	fm.DrawStrSize(PopMent,Menu.WIDTH/2,sy+140*DSize,20,-2,DSize,DSize);
    	
        fm.SetFont(1, 40, 255, 255, 255,0xff);	
        fm.SetStrokeColor(0, 0, 0, 0xff);	
	    if(PopMode==0){
	    	im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, sx+170*DSize, sy+271*DSize, DSize);
          	String str=Messages.getString("Popup.290");//$NON-NLS-1$
          	fm.DrawStrSize(str,sx+294*DSize,sy+304*DSize,20,-2,DSize,DSize);
	    }else{
	    	menu.mUI.DrawButton(GameMain.CommonImg, 10, sx+170,sy+271,20062,0);
          	String str=Messages.getString("Popup.291");//$NON-NLS-1$
          	fm.DrawStrSize(str,menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f,20,-2,menu.mUI.btsize,menu.mUI.btsize);
	    }
	}

	private void DrawGeneralPromotionSuccess()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Promotion_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			// While PopMode is 0, the text fades in with the effect. For example, frame 15 of a
			// 30-frame effect gives alpha 0.5.
			alp = 1.0f*PopFrame/General_Promotion_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		GeneralInven gi = GameMain.mydata.gInven.get(Choice);
		// gi.Num packs a row and an index as row*1000 + index. gdat is the general one row earlier
		// and gdat1 is the current row, so Num must be at least 1000. For example, Num 2015
		// compares GData[1][15] with GData[2][15].
		GeneralData gdat = GameMain.GData[gi.Num/1000-1][gi.Num % 1000];
		GeneralData gdat1 = GameMain.GData[gi.Num/1000][gi.Num % 1000];

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		if(gdat.NameType==0)
			str = gdat.Name;
		else
			str = String.format(Messages.getString("Popup.292"),gdat.Name);
		
		// Utils.isJongSung on the built name picks which of two wrapping formats is used.
		if(Utils.isJongSung(str))
			str = String.format(Messages.getString("Popup.293"),str);
		else
			str = String.format(Messages.getString("Popup.294"),str);						
		// The two numbers are the rows before and after, e.g. 2 and 3 for Num 2015.
		str = String.format(Messages.getString("Popup.296"),str,gi.Num/1000,gi.Num/1000+1);
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 33, -1, 20);

		fm.SetFont(2, 19, 76, 240, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = Messages.getString("Popup.298");
		// A skill level change takes precedence over a passive level change. If neither level
		// differs, the Popup.298 text is kept.
		if(gdat.SkillLevel != gdat1.SkillLevel)
		{
			if(gdat1.SkillLevel == 1)str = Messages.getString("Popup.299");
			else str = Messages.getString("Popup.300");
		}
		else
		{
			if(gdat.PassiveLevel != gdat1.PassiveLevel)
			{
				if(gdat1.PassiveLevel == 1)str = Messages.getString("Popup.301");
				else str = Messages.getString("Popup.302");
			}
		}
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 66, -1, 20);

		// SetGLColor is global state, so it goes back to opaque white before the button and later
		// draws. At alpha 1 no reset is needed.
		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		// The button is only drawn once PopMode leaves 0, so it cannot be pressed during the fade.
		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20000, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.303"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	private void DrawGeneralOverPower()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Overpower_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Overpower_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);

		// The text at x 599 lines up 132 px right of this image.
		im.DrawImgS(Map.MapImg, 101, 467, 404);

		String str = Messages.getString(MenuInfo.OverPowerStat[MenuUI.OverPowerNowType]) + Messages.getString("Popup.304") +GameInfo.GeneralOverPowerPoint[MenuUI.OverPowerNowType] + Messages.getString("Popup.305");
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.DrawStr(str, 599, 425, -1, 20);

		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(Messages.getString(MenuInfo.OverPowerExplan[MenuUI.OverPowerNowType]), Menu.WIDTH/2, 462, -2, 20);

		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.306"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralSuperPower()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Superpower_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Superpower_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);

		// A superCount of 5 or 10 splits the panel into two, at x 334 and 601, instead of one
		// centred at 467. Each label sits 132 px right of its image.
		if(GameMain.mydata.gInven.get(Choice).superCount == 5 || GameMain.mydata.gInven.get(Choice).superCount == 10)
		{
			im.DrawImgS(MenuUI.MenuImg2, 134, 334, 404);
			String str = Messages.getString("Popup.307");
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 466, 425, -1, 20);

			switch(GameMain.mydata.gInven.get(Choice).superCount)
			{
				case 5: str = Messages.getString("Popup.308"); break;
				case 10: str =Messages.getString("Popup.309"); break;
			}		
			im.DrawImgS(MenuUI.MenuImg2, 134, 601, 404);
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 733, 425, -1, 20);
		}
		else
		{
			im.DrawImgS(MenuUI.MenuImg2, 134, 467, 404);

			String str = Messages.getString("Popup.310");
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 599, 425, -1, 20);
		}

		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(Messages.getString("Popup.311"), Menu.WIDTH/2, 462, -2, 20);

		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.312"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralRemakeEnd()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Remake_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Remake_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);
		
		GeneralInven gi = GameMain.mydata.gInven.get(Choice);
		// Unlike the promotion popup, this reads the general's current row, Num/1000, with no
		// previous-row lookup.
		GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num % 1000];

		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		if(gdat.NameType==0)
			str = gdat.Name;
		else
			str = String.format(Messages.getString("Popup.313"),gdat.Name);
		str = String.format(Messages.getString("Popup.314"),str);						
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 33, -1, 20);
		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.315"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralSell()
	{
		// DSize scales every inner offset with the popup's grow animation. For example, PopSize
		// 0.5 against a target of 1.0 draws everything at half size.
		float DSize = PopSize/PopTargetSize;

		Messages.getString("Popup.316");
		PopupBackBlack();
		// These keep the frame centred horizontally and its vertical centre at y 338 at any
		// PopSize.
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
				
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.317"), Menu.WIDTH/2, y + 55*DSize, 20, -4, DSize, DSize);

		fm.SetFont(12, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str = String.format(Messages.getString("Popup.318"), menu.mUI.GeneralSellCount);
		fm.DrawStrSize(str, Menu.WIDTH/2, y + 160*DSize, 20, -4, DSize, DSize);

		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = Messages.getString("Popup.319") + menu.mUI.totalSellMoney;
		// The 37 px coin icon is counted in the width, so icon and text are centred together.
		float strTotalWidth = 37+FontManager.GetStrWidth_NoneCheck(str, -1);
		float moneyX = (Menu.WIDTH - strTotalWidth * DSize)/2;
		im.DrawImgS(MenuUI.MenuImg, 1, moneyX, y + 210*DSize, 37*DSize, 39*DSize);
		// The text starts right after the scaled icon.
		moneyX += 37*DSize;
		fm.DrawStrSize(str, moneyX, y + 224*DSize, 0, -1, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// In PopMode 0, plain scaled images stand in for the buttons while the popup is still
		// animating.
		if(PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 44*DSize, y + 271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.320"), x + 168*DSize, y + 304*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 299*DSize, y + 271*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.321"), x + 423*DSize, y + 304*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			// DrawButton sets btx, bty, btw, bth and btsize, so it must run before the label that
			// reads them. These offsets are not scaled by DSize; they equal the PopMode 0 offsets
			// at DSize 1.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.322"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20057, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.323"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawCantRewardByInven()
	{
		float DSize = PopSize/PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float y= 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 43, x+227*DSize, y + 41*DSize, DSize);
	
		String str = Messages.getString("Popup.324");

		fm.SetFont(2, 21, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH/2, y + 200*DSize, 20, -2, DSize, DSize);

		String str1 = Messages.getString("Popup.325");
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str1, Menu.WIDTH/2, y + 228*DSize, 20, -2, DSize, DSize);
	
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if(PopMode == 0)
		{
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 46*DSize, y + 269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.326"), x + 170*DSize, y + 302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 300*DSize, y + 269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.327"), x + 424*DSize, y + 302*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			// DrawButton must run before each label, because the label is centred on the bounds it
			// stores.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.326"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20058, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.327"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawInvenUpgrade(){
		int i;
		String str;
		float w;
		float x, y, x1;
		// Scale of the popup relative to its final size, so offsets and text grow with the pop-in.
		// A zero PopTargetSize gives Infinity or NaN rather than an exception.
		float DSize = (float)PopSize / PopTargetSize;

		PopupBackBlack();	
		x = (Menu.WIDTH - GameMain.CommonImg.si[ 1 ].wid * PopSize) / 2;
		y = 338 - (GameMain.CommonImg.si[ 1 ].hei / 2 * PopSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, (float)PopSize);

		str = Messages.getString("Popup.330");
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (98 * DSize), 20, -5, DSize, DSize);
		
		if (Choice == 0){
			str = String.format(Messages.getString("Popup.331"), GameMain.mydata.MaxInvenCount, GameMain.mydata.MaxInvenCount + MenuInfo.INVEN_UPGRADE_COUNT);
		}else if (Choice == 1){
			str = GameMain.mydata.MaxItemInvenCount + Messages.getString("Popup.333") +  (GameMain.mydata.MaxItemInvenCount + MenuInfo.INVEN_UPGRADE_COUNT) +Messages.getString("Popup.334");
		}else if (Choice == 2){
			str = GameMain.mydata.MaxRelicInvenCount + Messages.getString("Popup.335") +  (GameMain.mydata.MaxRelicInvenCount + MenuInfo.INVEN_UPGRADE_COUNT) +Messages.getString("Popup.336");
		}
		fm.SetFont(1, 24, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (162 * DSize), 20, 0, DSize, DSize);

		//가격
		
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		if (Choice == 0){
			// Number of upgrades already bought, using integer division. For example, default + 2
			// × INVEN_UPGRADE_COUNT gives 2, so the price is DEFAULT + 2 × PLUS.
			i = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT) / MenuInfo.INVEN_UPGRADE_COUNT; 	
		}else if (Choice == 1){
			i = (GameMain.mydata.MaxItemInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)  / MenuInfo.INVEN_UPGRADE_COUNT;
		}else{
			i = (GameMain.mydata.MaxRelicInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)  / MenuInfo.INVEN_UPGRADE_COUNT;	
		}
		
		i = PRICE.INVEN_UPGRADE_PRICE_DEFAULT + (i * PRICE.INVEN_UPGRADE_PRICE_PLUS);
		str = i + Messages.getString("Popup.337");
		
		// Width is measured with the same -2 letter spacing used to draw it, so the coin icon plus
		// the text stay centred.
		w = 40 + FontManager.GetStrWidth_NoneCheck(str, -2);
		x1 = (Menu.WIDTH - w * DSize) / 2;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + (192 * DSize), 40 * DSize, 40 * DSize);
		x1 += (38 * DSize);
		fm.DrawStrSize(str, x1, y + (199 * DSize), 0, -2, DSize, DSize);
		
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// In PopMode 0 the buttons are drawn as plain images without DrawButton. Outside mode 0
		// the button offsets are not multiplied by DSize.
		if (PopMode == 0){
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (46 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.338"), x + (170 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (300 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.339"), x + (424 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
		}else{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			// btx, bty, btw, bth and btsize come from the DrawButton call just before. Each label
			// must be drawn right after its own button.
			fm.DrawStrSize(Messages.getString("Popup.338"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
	
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20059, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.339"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	

	
	private void DrawGeneralSlotUpgrade(){
		int i;
		float w ,w1, x1;
		float x, y;
		x = 215;
		y = 156;
		float alp, size;
		
		PopupBackBlack();
		for (i = 0 ; i < 3; ++i){
			im.DrawImgS(MenuUI.MenuImg, 254, x, y);	
			// Highlights the slot when it is open and its level is below King_Level / 3, or when
			// it is closed (-100) and the king meets its open level. For example, king level 10
			// allows slot levels up to 2.
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing ][ i] != -100 && GameMain.mydata.King_Level[ MenuUI.NowKing ] / 3 > GameMain.mydata.General_Slot_Level[ MenuUI.NowKing  ][ i]
					|| GameMain.mydata.General_Slot[ MenuUI.NowKing ][ i] == -100 && GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
				im.DrawImgS(MenuUI.MenuImg, 253, 38 + x, 23 + y, 156, 156);	
			}
			im.DrawImgS(MenuUI.MenuImg, 250 + i, 41 + x, 27 + y);	
			
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] == -100){
				im.DrawImgS(MenuUI.MenuImg, 261, 48 + x, 51 + y);	
				
				if (GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
					// One glow pulse while PopAngle is in 0..180. Alpha rises to 1 at 90 and falls
					// back to 0 at 180, while scale grows from 1 to 1.25.
					if (PopAngle < 180){
						if (PopAngle < 90){
							alp = (float)(1 * PopAngle) / (float)90;
						}else{
							alp = (float)(1 * (180 - PopAngle)) / (float)90;	
						}
						size = ((float)(1 * PopAngle) / (float)180) / (float)4;
						// Additive blending (GL_ONE, GL_ONE), so alpha is applied to every colour
						// channel.
						GLES11.glBlendFunc(1, 1);	
						ImageProcess.SetGLColor( alp, alp, alp, alp );
						im.DrawImgSSizeCenter(MenuUI.MenuImg, 261, 117.5f + x, 111 + y, 1 + size);
						ImageProcess.SetGLColor( 1, 1, 1, 1 );
						// Restores GL_ONE, GL_ONE_MINUS_SRC_ALPHA. Skipping this would leave every
						// later draw additive.
						GLES11.glBlendFunc(1, 0x0303);
					}
				}else{
					fm.SetFont(2, 16, 228, 255, 0, 255);
					fm.SetStrokeColor(0,0,0,255);
					// Line gap is state on fm and is reset to 0 right after drawing.
					fm.SetLinegap(-1);
					fm.DrawStr(MenuString.GENERAL_SLOT_OPEN_TERMS[ i],  41 + x + 75, 27 + y + 85, -1, 20);
					fm.SetLinegap(0);
				}
				
				
			}	

			
			
			
			//큰 타이틀
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][0], x + 118,  204 + y, -1, 20);
			
			//작은 타이틀
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);	
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] != -100){
				if (GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i] < 30){
					w1 = FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][2], -1);
					// Total width is both strings plus 20 px, which is 5 before the icon and 15
					// after it.
					w = w1 + 20 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][3], -1);
					x1 = 118 + x - (w / 2);
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][2], x1, 254 + y, -1, 40);
					x1 += 5 + w1;
					im.DrawImgS(MenuUI.MenuImg, 138, x1, 237 + y);
					x1 += 15;
					fm.SetFont(2, 18, 204, 255, 0, 255);
					fm.SetStrokeColor(0,0,0,255);	
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][3], x1, 254 + y, -1, 40);	
				}else{
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][1], x + 120,  247 + y, -1, 20);
				}
				
			}else{
				fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][1], x + 120,  247 + y, -1, 20);
			}
			
			
			fm.SetFont(1, 29, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			if (GameMain.mydata.General_Slot[ MenuUI.NowKing][i] == -100){
				if (GameMain.mydata.King_Level[ MenuUI.NowKing ] >= MenuInfo.GeneralSlotOpenTerms[ i][0]){
					menu.mUI.DrawButton(MenuUI.MenuImg, 255, x + 31, y + 267, i + 20200, 0);
					// 42 px for the icon, the text, and 6 px of padding, centred inside the button
					// at btsize.
					w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
					x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
					im.DrawImgS(GameMain.CommonImg, 57,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
					x1 += 42 * menu.mUI.btsize;
					fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
				}else{
					menu.mUI.DrawButton(MenuUI.MenuImg, 257, x + 31, y + 267, i + 20200, 0);	
					w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
					x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
					im.DrawImgS(GameMain.CommonImg, 39,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
					x1 += 42 * menu.mUI.btsize;
					fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
				}
			}else{
				// Slot level 30 is the cap, shown by a different button with no price.
				if (GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i] >= 30){
					menu.mUI.DrawButton(MenuUI.MenuImg, 276, x + 31, y + 267, i + 20200, 0);	
				}else{
					// Same rule as the highlight: upgrading needs King_Level / 3 above the slot
					// level.
					if (GameMain.mydata.King_Level[ MenuUI.NowKing ] / 3 > GameMain.mydata.General_Slot_Level[ MenuUI.NowKing][i]){ 
						menu.mUI.DrawButton(MenuUI.MenuImg, 255, x + 31, y + 267, i + 20200, 0);	
						w = 42 + FontManager.GetStrWidth(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], -2) + 6;
						x1 = menu.mUI.btx + ((menu.mUI.btw / 2.0f) - ((w * menu.mUI.btsize) / 2));
						im.DrawImgS(GameMain.CommonImg, 57,  x1, menu.mUI.bty + (9 * menu.mUI.btsize), 42 * menu.mUI.btsize, 40 * menu.mUI.btsize);
						x1 += 42 * menu.mUI.btsize;
						fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4], x1, menu.mUI.bty + (16 * menu.mUI.btsize), 0, -2, menu.mUI.btsize, menu.mUI.btsize);
					}else{
						menu.mUI.DrawButton(MenuUI.MenuImg, 256, x + 31, y + 267, i + 20200, 0);	
						fm.SetFont(2, 16, 255, 234, 0, 255);
						fm.SetStrokeColor(0,0,0,255);
						x1 = menu.mUI.btx + (menu.mUI.btw / 2.0f);
						fm.SetLinegap(-1);
						fm.DrawStrSize(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][4],  x1, menu.mUI.bty + (19 * menu.mUI.btsize), 20, -1, menu.mUI.btsize, menu.mUI.btsize );
						fm.SetLinegap(0);
					}
					
				}
			}

			// Slots are laid out 260 px apart, starting at x = 215.
			x += 260;
		}
		
		if (PopSlotFrame >= 0)
		{
			// x was moved during the loop, so the effect position is recomputed from Choice.
			x = Choice * 260 + 215;
			im.DrawFXG(menu.mUI.GeneralSlotUpgrade, 115 + x, 105 + y, PopSlotFrame);
		}
		
		// Shares button id 20050 with the first button of the other popups.
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, 208, 522, 20050, 0);
	}	
	
	
	
	
	private void DrawKingArrowUpgrade(){
		String str, str1;
		float w;
		float x, y, x1;
		float DSize = (float)PopSize / PopTargetSize;

		PopupBackBlack();	
		x = (Menu.WIDTH - GameMain.CommonImg.si[ 1 ].wid * PopSize) / 2;
		y = 338 - (GameMain.CommonImg.si[ 1 ].hei / 2 * PopSize);
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, (float)PopSize);

		str = Messages.getString("Popup.342");
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (88 * DSize), 20, -5, DSize, DSize);
		
		// Each power-up level is shown as 5. For example, level 3 reads 15 → 20.
		str = String.format(Messages.getString("Popup.343"), GameMain.mydata.KingPowerUp[ KingChoice ] * 5, (GameMain.mydata.KingPowerUp[ KingChoice ] + 1) * 5);
		fm.SetFont(1, 26, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + (146 * DSize), 20, -1, DSize, DSize);
		
		fm.SetFont(1, 26, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		str1 = String.format(Messages.getString("Popup.345"), UnitStat.KingCri / 100, UnitStat.KingNextCri / 100);
		if (UnitStat.KingNextCriLevel > 0){
			// A different suffix is used when the next upgrade reaches the level that unlocks the
			// next critical value.
			if (UnitStat.KingNextCriLevel - 1 == GameMain.mydata.KingPowerUp[ KingChoice ]){
				str1 += Messages.getString("Popup.348")+ UnitStat.KingNextCriLevel +Messages.getString("Popup.349");
			}else{
				str1 += Messages.getString("Popup.350")+ UnitStat.KingNextCriLevel +Messages.getString("Popup.351");
			}
		}
		fm.DrawStrSize(str1, Menu.WIDTH / 2, y + (174 * DSize), 20, -1, DSize, DSize);
		
		// The raid line is hidden only for JP when MAIN_MENU_GUILD is off.
		if( BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP  || VER_CONFIG.MAIN_MENU_GUILD  ){
			fm.SetFont(1, 26, 255, 247, 207, 255);
			fm.SetStrokeColor(0,0,0,255);
			str1 = String.format(Messages.getString("Popup.352"), UnitStat.KingRaid / 100, UnitStat.KingNextRaid / 100);
			if (UnitStat.KingNextRaidLevel > 0){
				if (UnitStat.KingNextRaidLevel - 1 == GameMain.mydata.KingPowerUp[ KingChoice ]){
					str1 += Messages.getString("Popup.355")+ UnitStat.KingNextRaidLevel +Messages.getString("Popup.356");
				}else{
					str1 += Messages.getString("Popup.357")+ UnitStat.KingNextRaidLevel +Messages.getString("Popup.358");
				}
			}
			fm.DrawStrSize(str1, Menu.WIDTH / 2, y + (200 * DSize), 20, -1, DSize, DSize  );	
		}
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// Price is indexed by the current power-up level, so the table needs an entry for every
		// level that can be bought.
		str1 = Utils.GetMoneyNumber(PRICE.King_Arrow_Upgrade_Price[ GameMain.mydata.KingPowerUp[ KingChoice ] ]);
		
		// Measured at -1 spacing to match the DrawStrSize call below.
		w = 40 + FontManager.GetStrWidth(str1, -1);
		x1 = (Menu.WIDTH - w * DSize) / 2;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + (220 * DSize), 40 * DSize, 40 * DSize);
		x1 += (38 * DSize);
		fm.DrawStrSize(str1, x1, y + (227 * DSize), 0, -1, DSize, DSize);
		
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if (PopMode == 0){
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (46 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.359"), x + (170 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (300 * DSize), y + (269 * DSize), (float)DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.360"), x + (424 * DSize), y + (302 * DSize), 20, -2, DSize, DSize);
		}else{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.361"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
	
			// Id 20060 is distinct from the 20059 used by the inventory popup, which keeps the two
			// confirm actions separate.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20060, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.362"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f , 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawSendTrumpet() {
		// Layout offsets below are in full-size units and are multiplied by DSize. At half the
		// target size, the title's 98 becomes 49.
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		PopupBackBlack();

		float x,y;
		// Centers panel image 1 at its current scale. For example, with WIDTH 1280 and a 640-wide
		// panel at PopSize 1, x = 320.
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.363"), CenterX, y+98*DSize, 20, -5, DSize, DSize);
		
		String str;
		if (KaKaoProcess.fdat!=null && KaKaoProcess.fdat.get(Choice).KakaoMessageBlock) {
			fm.SetFont(2, 22, 255, 247, 207, 255);
			str = String.format(Messages.getString("Popup.367"), FontManager.GetLenInString(KaKaoProcess.fdat.get(Choice).NickName, 8, Messages.getString("Popup.366")));
		} else {
			fm.SetFont(2, 24, 255, 247, 207, 255);
			str = String.format(Messages.getString("Popup.371"), FontManager.GetLenInString(KaKaoProcess.fdat.get(Choice).NickName, 8, Messages.getString("Popup.370")));
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+180*DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.372"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.373"), x+424*DSize, y+302*DSize, 20, -2, DSize, DSize);
		} else {
			// Button offsets here are not scaled by DSize. The label that follows is centered on
			// the bounds this DrawButton call leaves in mUI, so it must come after the call.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 20050, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.374"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 20061, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.375"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawSendTrumpetAll() {
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.376"), CenterX, y+98*DSize, 20, -5, DSize, DSize);
		
		String str;
		str = Messages.getString("Popup.377");
		fm.SetFont(2, 22, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+180*DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.378"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.379"), x+424*DSize, y+302*DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 20050, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.380"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 20069, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.381"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawCanOpenGeneralSlot() {
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		String str = Messages.getString("Popup.382");

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// additive blending for the rotating glow
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		
		im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH/2, y+146*DSize, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, PopAngle, DSize);
		
		// Restores ONE / ONE_MINUS_SRC_ALPHA blending. Without it, everything drawn later would
		// also be additive.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		if (Choice == 1) {
			str = String.format(Messages.getString("Popup.384"), Messages.getString(MenuString.SlotName[Choice]));
		} else {
			str = String.format(Messages.getString("Popup.386"), Messages.getString(MenuString.SlotName[Choice]));
		}

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+250, Menu.WIDTH/2-MenuUI.MenuImg.si[250].wid/2*DSize, y+(149-MenuUI.MenuImg.si[250].hei/2)*DSize, DSize);
		
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.387"), CenterX, y+53*DSize, 20, -4, DSize, DSize);

		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+245*DSize, 20, -1, DSize, DSize);

		// The burst effect waits until the panel is at 80% of its target size. A negative
		// PopEffectFrame skips it.
		if (DSize >= 0.8F && PopEffectFrame >= 0)
			im.DrawFXG(PopupEffectFXG, Menu.WIDTH/2, 144+y, PopEffectFrame);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.388"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.389"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGiftFriendChoice() {
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		float sx,sy;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		sx = x+71*DSize;
		sy = y+38*DSize;
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 35, sx, sy, DSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+221, sx+MenuInfo.Shop_Ruby_Pos[Choice][0]*DSize, sy+MenuInfo.Shop_Ruby_Pos[Choice][1]*DSize, DSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+208, sx, sy+154*DSize, DSize);

		fm.SetFont(2, 20, 0x40, 0x2f, 0x1b, 0xff);
		String str = String.format(Messages.getString("Popup.390"), Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[Choice][0]));
		fm.DrawStrSize(str, sx+78*DSize, sy+226*DSize, 20, -1, DSize, DSize);

		FontManager.SetFontSize(18);
		str = String.format(Messages.getString("Popup.392"), PRICE.Shop_Ruby_Price[Choice][2]);
		fm.DrawStrSize(str, sx+78*DSize, sy+250*DSize, 20, -1, DSize, DSize);
		
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[Choice][1])+Messages.getString("Popup.394");
		fm.DrawStrSize(str, sx+78*DSize, sy+299*DSize, 20, -1, DSize, DSize);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.395");
		fm.DrawStrSize(str, x+441*DSize, y+32*DSize, 20, -1, DSize, DSize);
		
		if (PopMode == 1) {
			// Clips the friend list to its 365x325 area while buttons are live. Rows cut off by
			// scrolling then stay inside the list box.
			im.SetClip((int)(255+x),(int)(49+y),365,325);
		}

		// Rows are 65 high, and the visible band runs from 49 to 374, which fits five rows. With
		// GiftScrollY 100, row 0 sits at py -51 and is skipped, while row 1 sits at 14 and is
		// drawn partly clipped.
		for (int i=0;i<KaKaoProcess.fdatcount-1;i++) {
			sx = x+255*DSize;
			if (PopMode == 1) sx+=0.3f;
			float py=i*65+49 - GiftScrollY;
			// skip rows scrolled above the list, stop below it
			if (py+65<=49) continue;
			if (py>=374) break;

			sy = y+py*DSize;
			
			DrawGiftFriendBox(i,sx,sy,DSize, false);
		}
		
		if (PopMode == 1) {
			im.FreeClip();
		}

		// The scroll bar appears only when there are more than five rows. This also keeps the
		// divisor below positive.
		if (KaKaoProcess.fdatcount - 1 > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x + 635 * DSize, y + 52 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);
			
			// The thumb travels in proportion to the scroll, where the maximum scroll is
			// (rows-5)*65. With 8 rows, the maximum is 195, so GiftScrollY 97.5 puts the thumb
			// halfway down its 321-high track. The result is clamped to that track.
			sy = (321-MenuUI.MenuImg.si[65].hei) * GiftScrollY / (((KaKaoProcess.fdatcount-1)-5)*65);
			if (sy < 0) sy = 0;
			if (sy > 321-MenuUI.MenuImg.si[65].hei)
				sy = 321-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 635 * DSize, y + (52+sy) * DSize, DSize);
		}

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+392, 20050, 0);
		}
	}

	private void DrawGiftKingChoice() {
		float DSize = PopSize / PopTargetSize;
		
		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		float sx,sy;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		sx = x+71*DSize;
		sy = y+38*DSize;
		// Choice 2 uses image 128. Every other choice maps to image Choice+113.
		if (Choice == 2) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 128, sx, sy, DSize);
		} else {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, Choice+113, sx, sy, DSize);
		}


		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = Messages.getString("Popup.396");
		fm.DrawStrSize(str, x+441*DSize, y+32*DSize, 20, -1, DSize, DSize);

		if (PopMode == 1) {
			// Uses the same clip, row layout and scroll bar as the friend gift list.
			im.SetClip((int)(255+x),(int)(49+y),365,325);
		}

		for (int i=0;i<KaKaoProcess.fdatcount-1;i++) {
			sx = x+255*DSize;
			if (PopMode == 1) sx+=0.3f;
			float py=i*65+49 - GiftScrollY;
			if (py+65<=49) continue;
			if (py>=374) break;
			
			sy = y+py*DSize;
			
			DrawGiftFriendBox(i,sx,sy,DSize, true);
		}
		
		if (PopMode == 1) {
			im.FreeClip();
		}

		if (KaKaoProcess.fdatcount - 1 > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x + 635 * DSize, y + 52 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);
			
			sy = (321-MenuUI.MenuImg.si[65].hei) * GiftScrollY / (((KaKaoProcess.fdatcount-1)-5)*65);
			if (sy < 0) sy = 0;
			if (sy > 321-MenuUI.MenuImg.si[65].hei)
				sy = 321-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 635 * DSize, y + (52+sy) * DSize, DSize);
		}

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+392, 20050, 0);
		}
	}
	
	/**
	 * Event banner drawn at a fixed position and size, with no pop-in scaling. Its buttons get ids
	 * 20210+i in the order listed in butXY.
	 */
	private void DrawBannerPopup() {
		float x = 114;
		float y = 75;
		
		PopupBackBlack();
		
		EventPopup epop = GameMain.EBannerPop[Choice];
		im.DrawImgS(epop.img, 0, x, y);
		for (int i=0;i<epop.butCount;i++) {
			menu.mUI.DrawButton(epop.img, i+1, epop.butXY[i][0]+x, epop.butXY[i][1]+y, i+20210, 0);
		}

		im.DrawImgS(MenuUI.MenuImg, 12, x, y+500);
		menu.mUI.DrawButton(MenuUI.MenuImg, 11, 697+x, 503+y, 20078, 0);
	}
	
	/**
	 * Notice popup. Its own buttons use ids 20251+i, and 20250 toggles NoToday.
	 */
	private void DrawNoticePopup() {
		float x = 114;
		float y = 75;
		
		PopupBackBlack();
		
		EventPopup epop = GameMain.EPop[Choice];
		im.DrawImgS(epop.img, 0, x, y);
		for (int i=0;i<epop.butCount;i++) {
			menu.mUI.DrawButton(epop.img, i+1, epop.butXY[i][0]+x, epop.butXY[i][1]+y, i+20251, 0);
		}
		
		im.DrawImgS(MenuUI.MenuImg, 12, x, y+500);
		menu.mUI.DrawButton(MenuUI.MenuImg, 21, 58+x, 511+y, 20250, 0);
		fm.SetFont(2, 18, 65, 65, 65, 255);
		fm.DrawStr(Messages.getString("Popup.397"), 118+x, 521+y, -1, 0);
		// The check mark is drawn over the toggle only while NoToday is set.
		if (NoToday)
			im.DrawImgS(MenuUI.MenuImg, 63, 54+x, 511+y);
		
		menu.mUI.DrawButton(MenuUI.MenuImg, 11, 697+x, 503+y, 20063, 0);
		
	}

	private void DrawPVPSeasonReward() {
		float DSize = PopSize / PopTargetSize;
		// The rotating glow image is drawn 2.76 times larger than the panel contents.
		float CSize = 2.76f*DSize;
		
		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		
		// Dims the additive glow to 0.8. The color is reset to 1 before text is drawn.
		ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 43, x+297*DSize, y+145*DSize, MenuUI.MenuImg2.si[43].wid/2, MenuUI.MenuImg2.si[43].hei/2, PopAngle, CSize);
		
		ImageProcess.SetGLColor(1, 1, 1, 1);
		
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.398"), x+296*DSize, y+51*DSize, 20, -4, DSize, DSize);

		// PVPSeasonLastTier indexes both the tier images and TierInfo, so it must be valid for
		// both.
		im.DrawImgSSizeNotCenter(menu.mUI.PVPTierImg, GameMain.PVPSeasonLastTier, x+242*DSize, y+95*DSize, DSize);

		fm.SetFont(2, 20, 255, 238, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = String.format(Messages.getString("Popup.399"),GameMain.TierInfo[GameMain.PVPSeasonLastTier].Name);
		fm.DrawStrSize(str, x+296*DSize, y+219*DSize, 20, -2, DSize, DSize);
		
		str = String.format(Messages.getString("Popup.402"),GameMain.PVPSeasonReward);
		// center the icon and the reward text together
		float x1 = x+(296 - (40+FontManager.GetStrWidth(str, -2.0F))/2)*DSize;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y+229*DSize, 40*DSize, 40*DSize);
		x1+=40*DSize;
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x1, y + 241 * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.403"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		} else {
			// The confirm button uses id 20022, which differs from the 20050 used by the other
			// single-button popups.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20022, 0);
			fm.DrawStrSize(Messages.getString("Popup.404"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

    private void DrawInGameNotice() {
        float x = 114;
        float y = 75;

        PopupBackBlack();
        EventPopup epop = ePop;
        im.DrawImgS(epop.img, 0, x, y);
        for (int i = 0; i < epop.butCount; i++) {
            // Button images start at index 1, because image 0 is the notice body. Ids run from
            // 20251 upward, one per button. butCount must not exceed the entries in butXY.
            menu.mUI.DrawButton(epop.img, i + 1, x + epop.butXY[i][0], y + epop.butXY[i][1], 20251 + i, 0);
        }

        //Exit
        im.DrawImgS(MenuUI.MenuImg, 12, x, y + 500);
        // 20050 is the exit id shared by the popups in this class.
        menu.mUI.DrawButton(MenuUI.MenuImg, 11, x + 697, y + 503, 20050, 0);
    }

    public void DrawDailyRuby() {
        float x = 105;
        float y = 110;

        PopupBackBlack();
        im.DrawImgS(DailyImg, 0, x, y);
        // Unlike the image above, this button uses screen coordinates, not offsets from x and y.
        menu.mUI.DrawButton(DailyImg, 1, 575, 509, 20300, 0);

        //Exit
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, 127, 581, 20050, 0);
    }

    private void DrawGuildOut() {

        // Scale of the pop-in animation relative to its final size; 1 once fully open. With
        // PopSize 0.5 and PopTargetSize 1.0 every offset below is halved. PopTargetSize must not
        // be zero.
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        // Centres the scaled frame horizontally and around y = 338 vertically, so the popup grows
        // from the centre.
        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.405"), Menu.WIDTH / 2, y + (55 * DSize), 20, -4, DSize, DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.406"), Menu.WIDTH / 2, y + (157 * DSize), 20, -2, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.407"), Menu.WIDTH / 2, y + (183 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        // Mode 0 is the opening animation: the buttons are drawn only as scaled images and are not
        // clickable.
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (44 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.408"), x + (168 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (299 * DSize), y + (271 * DSize), DSize);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.409"), x + (423 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            // Fully opened: buttons use unscaled offsets, because DSize is 1 by then. The label
            // after each DrawButton reads btx/bty/btw/bth/btsize from the button just drawn, so it
            // must stay directly after its own button.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("Popup.410"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20066, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.409"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    private void DrawGuildKick() {

        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.412"), Menu.WIDTH / 2, y + (55 * DSize), 20, -4, DSize, DSize);

        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice indexes myGuild.member, so it must name a valid member while this popup is shown.
        fm.DrawStrSize(Messages.getString("Popup.413") + GameMain.myGuild.member[Choice].nickName + Messages.getString("Popup.414"), Menu.WIDTH / 2, y + (135 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.415"), Menu.WIDTH / 2, y + (181 * DSize), 20, -2, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.416"), Menu.WIDTH / 2, y + (207 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (44 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.417"), x + (168 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (299 * DSize), y + (271 * DSize), DSize);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.418"), x + (423 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("Popup.419"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20067, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.420"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    private void DrawGuildInvite() {
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        //Guild Mark
        im.DrawImgS(MenuUI.GuildMarkImg, GameMain.myGuild.markNum, x + 119 * DSize, y + 85 * DSize, 62 * DSize, 72 * DSize);

        // Guild Info
        fm.SetFont(2, 33, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // guildLevel is zero-based, so the level shown is guildLevel + 1.
        String str = new StringBuilder().append(GameMain.myGuild.guildLevel + 1).append(Messages.getString("Popup.421")).toString();
        fm.DrawStrSize(str, x + 151 * DSize, y + 144 * DSize, 20, -3, DSize, DSize);
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(GameMain.myGuild.guildName, x + 151 * DSize, y + 180 * DSize, 20, -2, DSize, DSize);
        fm.SetFont(2, 22, 220, 230, 58, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.422"), x + 151 * DSize, y + 215 * DSize, 20, -2, DSize, DSize);

        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.423"), x + 151 * DSize, y + 246 * DSize, 20, -2, DSize, DSize);

        str = String.format(Messages.getString("Popup.424"), GameMain.myGuild.memberCount, GameMain.myGuild.memberMaxCount);

        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, x + 151 * DSize, y + 295 * DSize, 20, -2, DSize, DSize);

        fm.SetFont(2, 16, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.426"), x + 469 * DSize, y + 379 * DSize, 20, -2, DSize, DSize);

        // Clip to the list area only when open; its rectangle is unscaled, which matches the rows
        // only at DSize 1.
        if (PopMode == 1)
            im.SetClip((int) (x + 284), (int) (y + 31), 365, 325);

        // The list shows fdatcount - 1 entries; with fdatcount of 1 or less, no rows are drawn.
        for (int i = 0; i < KaKaoProcess.fdatcount - 1; i++) {
            float sx = x + (284 * DSize);
            if (PopMode == 1)
                sx += 0.3f;
            // Rows are 65 high and the visible band is 31 to 356, which fits five rows. With
            // scroll 100, row 0 sits at -69 and ends at -4, so it is skipped. Row 1 sits at -4 and
            // is drawn, partly clipped.
            float py = i * 65 + 31 - GuildInviteScrollY;
            if (py + 65 <= 31)
                continue;
            // Rows are in order, so once one starts below the band, all later rows do too.
            if (py >= 356)
                break;
            float sy = y + (py * DSize);

            DrawGuildInviteFriendBox(i, sx, sy, DSize);
        }

        if (PopMode == 1)
            im.FreeClip();

        // Scroll 
        if (KaKaoProcess.fdatcount - 1 > 5) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 653 * DSize, y + 36 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);

            // Thumb travel is proportional to scroll over the maximum scroll, 65 × (entries − 5);
            // fdatcount - 6 is entries − 5. With 8 entries the maximum is 195, so a scroll of 97.5
            // puts the thumb halfway down the 321-high track.
            float sy = (321 - MenuUI.MenuImg.si[65].hei) * GuildInviteScrollY / (65 * (KaKaoProcess.fdatcount - 6));

            // Clamps the thumb to the track when scrolled past either end.
            if (sy < 0)
                sy = 0;
            if (sy > 321 - MenuUI.MenuImg.si[65].hei)
                sy = 321 - MenuUI.MenuImg.si[65].hei;

            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 653 * DSize, y + (36 + sy) * DSize, DSize);
        }

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawGuildBuff() {
        // Popup Frame
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // Title
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.427"), Menu.WIDTH / 2, y + (49 * DSize), 20, -2, DSize, DSize);

        im.DrawImgS(MenuUI.GuildMenuImg, 47, x + (54 * DSize), y + (68 * DSize), 605 * DSize, 129 * DSize);
        String str = String.format(Messages.getString("Popup.428"), GameMain.myGuild.guildLevel + 1);

        fm.SetFont(2, 20, 255, 198, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + (88 * DSize), 20, -2, DSize, DSize);

        DrawGuildBuffStat(0, GameMain.myGuild.guildLevel, x, y, 227, 129, DSize, 0);

        DrawGuildBuffStat(1, GameMain.myGuild.guildLevel, x, y, 473, 129, DSize, 0);

        DrawGuildBuffStat(2, GameMain.myGuild.guildLevel, x, y, 227, 168, DSize, 0);

        DrawGuildBuffStat(3, GameMain.myGuild.guildLevel, x, y, 473, 168, DSize, 0);

        DrawGuildBuffStat(4, GameMain.myGuild.guildLevel, x, y, 526, 87, DSize, 0);

        // Next level buffs
        if (GameMain.myGuild.guildLevel < GuildAction.GUILD_MAX_LEVEL) {
            fm.SetFont(2, 21, 210, 255, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.429"), Menu.WIDTH / 2, y + (239 * DSize), 20, -2, DSize, DSize);

            im.DrawImgS(MenuUI.GuildMenuImg, 47, x + (54 * DSize), y + (258 * DSize), 605 * DSize, 129 * DSize);
            str = new StringBuilder().append(GameMain.myGuild.guildLevel + 2).append(Messages.getString("Popup.430")).toString();

            fm.SetFont(2, 20, 255, 198, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(str, Menu.WIDTH / 2, y + (278 * DSize), 20, -2, DSize, DSize);

            DrawGuildBuffStat(0, GameMain.myGuild.guildLevel + 1, x, y, 227, 319, DSize, 1);

            DrawGuildBuffStat(1, GameMain.myGuild.guildLevel + 1, x, y, 473, 319, DSize, 1);

            DrawGuildBuffStat(2, GameMain.myGuild.guildLevel + 1, x, y, 227, 358, DSize, 1);

            DrawGuildBuffStat(3, GameMain.myGuild.guildLevel + 1, x, y, 473, 358, DSize, 1);

            DrawGuildBuffStat(4, GameMain.myGuild.guildLevel + 1, x, y, 526, 277, DSize, 1);
        }
        fm.SetFont(2, 15, 226, 195, 121, 255);
        fm.DrawStrSize(Messages.getString("Popup.431"), Menu.WIDTH / 2, y + (403 * DSize), 20, -1, DSize, DSize);

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, (x - 7 * DSize), y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawGuildGrade() {
        // Popup Frame
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        if (PopMode == 1)
            im.SetClip((int) (x + 60), (int) (y + 63), 585, 309);

        for (int i = 0; i < GuildAction.GUILD_MAX_USER_LEVEL; i++) {
            float sx = x + (60 * DSize);
            if (PopMode == 1)
                sx += 0.3f;
            // Grade rows are 62 high and the visible band is 63 to 372. Rows wholly above it are
            // skipped, and the loop stops at the first row below it.
            float py = i * 62 + 63 - GradeScrollY;
            if (py + 62 <= 63)
                continue;
            if (py >= 372)
                break;
            float sy = y + (py * DSize);

            DrawGradeInfo(i, sx, sy, DSize);
        }

        if (PopMode == 1)
            im.FreeClip();

        // Scroll 
        im.DrawImgS(MenuUI.MenuImg, 64, x + 662 * DSize, y + 62 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
        // The thumb is proportional to GradeScrollY, clamped below to the 307-high track.
        float sy = (307 - MenuUI.MenuImg.si[65].hei) * GradeScrollY / (65 * (GuildAction.GUILD_MAX_USER_LEVEL - 6));
        if (sy < 0)
            sy = 0;
        if (sy > 307 - MenuUI.MenuImg.si[65].hei)
            sy = 307 - MenuUI.MenuImg.si[65].hei;
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 662 * DSize, y + (62 + sy) * DSize, DSize);

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawNowGuildOpen() {
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // Switch to additive blending so the rotating glow only brightens the frame beneath it.
        // Blending must be restored straight after, or every later draw this frame is also added.
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, y + (141 * DSize), GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2,
                PopAngle, 1.0f * DSize);
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.432"), x + (296 * DSize), y + (55 * DSize), 20, -4, DSize, DSize);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 265, x + (243 * DSize), y + (101 * DSize), DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.433"), x + (296 * DSize), y + (239 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (170 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.434"), x + (294 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            // When open, the single button is clickable with id 20024; during the animation it is
            // only drawn, centred with the scaled offset 170.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170, y + 271, 20024, 0);
            fm.DrawStrSize(Messages.getString("Popup.435"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize,
                    menu.mUI.btsize);
        }
    }

	private void DrawGuildPassMaster() {
		// Offsets below are scaled by the popup's current size relative to its target size, so
		// they grow with the popup; PopSize 0.5 with PopTargetSize 1.0 puts an offset of 100 at
		// 50.
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		// Centers the background image horizontally at its current scale and vertically around y =
		// 338.
		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.436"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice must be a valid index into myGuild.member.
        fm.DrawStrSize(Messages.getString("Popup.437")+GameMain.myGuild.member[Choice].nickName+Messages.getString("Popup.438"), Menu.WIDTH/2, y+135*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$ //$NON-NLS-2$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.439"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.440"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.441"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        
		} else {
			// These offsets are not multiplied by DSize, so they match the PopMode 0 layout only
			// when DSize is 1.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        // Reads btx, bty, btw, bth and btsize set by the DrawButton call just above, so each
	        // label must follow its own button.
	        fm.DrawStrSize(Messages.getString("Popup.442"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20068, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.443"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        
		}		
	}
	
	private void DrawGuildRaidMaster() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // The title, body text and right button label all depend on whether the chosen member is
        // already the raid master; the same test is repeated at each of those places.
        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
            fm.DrawStrSize(Messages.getString("Popup.444"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
        } else {
            fm.DrawStrSize(Messages.getString("Popup.445"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$
        }
		
		fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.446")+GameMain.myGuild.member[Choice].nickName+Messages.getString("Popup.447"), Menu.WIDTH/2, y+135*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$ //$NON-NLS-2$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
            fm.DrawStrSize(Messages.getString("Popup.448"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
        } else {
            // The member who is not yet raid master gets an extra line at y+206.
            fm.DrawStrSize(Messages.getString("Popup.449"), Menu.WIDTH/2, y+181*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.450"), Menu.WIDTH/2, y+206*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
        }
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.451"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
	            fm.DrawStrSize(Messages.getString("Popup.452"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        } else {
	            fm.DrawStrSize(Messages.getString("Popup.453"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        }
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.454"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20071, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[Choice].userIdx) {
	            fm.DrawStrSize(Messages.getString("Popup.455"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        } else {
	            fm.DrawStrSize(Messages.getString("Popup.456"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        }
	        
		}		
	}

	private void DrawRaidStart() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		String str;

		// Boss_Pos holds a per-boss offset for the boss image, which is drawn at 0.73 of the popup
		// scale.
		im.DrawImgSSizeNotCenterDir(MenuUI.GuildRaidMob, Choice, x+PopupInfo.Boss_Pos[Choice][0]*DSize, y+PopupInfo.Boss_Pos[Choice][1]*DSize, 0.73f*DSize);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, Choice+100, x+54*DSize, y+180*DSize, DSize);
		
		float x1, y1;
		boolean isCant;
		
		if (PopMode == 0) {
			for (int i = 0; i < 5; i++) {
				x1 = x+250*DSize;
				// Rows start at 27 and are spaced 50 apart, so the five rows sit at 27, 77, 127,
				// 177 and 227 before scaling.
				y1 = y+(27+(i*50))*DSize;
				
				// Levels not yet unlocked are drawn dimmed
				isCant = false;
				// Level i (0 to 4) is open once bossClearCount[Choice] >= i, so a count of 2 opens
				// levels 1 to 3. Every boss after the first also needs the previous boss's count
				// to be at least 5.
				if (Choice == 0 && GameMain.myGuild.bossClearCount[Choice] >= i || Choice > 0 && GameMain.myGuild.bossClearCount[Choice] >= i && GameMain.myGuild.bossClearCount[Choice-1] >= 5) {
				} else {
					// This dim color stays in effect for everything drawn in the row until it is
					// reset below.
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					isCant = true;
				}
				im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 65, x1, y1, DSize, DSize);
		        fm.SetFont(2, 17, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        // Levels are labelled 1 to 5, one more than the loop index.
		        str = Messages.getString(RaidData.BOSS_NAME[Choice])+Messages.getString("Popup.457")+(i+1); //$NON-NLS-1$
		        fm.DrawStrSize(str, x1+46*DSize, y1+15*DSize, 0, -2, DSize, DSize);
		        
		        im.DrawImgS(MenuUI.GuildMenuImg, 23, x1+158*DSize, y1+9*DSize, 28*DSize, 30*DSize);
		        
		        fm.SetFont(2, 15, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        if (isCant) {
		        	str = Messages.getString("Popup.458"); //$NON-NLS-1$
		        } else {
		        	// The reward amount is shown only for open levels.
		        	str = Messages.getString("Popup.459")+Utils.GetMoneyNumber(RaidData.BOSS_REWARD[Choice][i][4]); //$NON-NLS-1$
		        }
		        fm.DrawStrSize(str, x1+245*DSize, y1+16*DSize, 10, -1, DSize, DSize);
		        
		        if (isCant) {
		        	// Restores full color so the next row and the later buttons are not drawn
		        	// dimmed.
		        	ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}
			
		} else {
			for (int i = 0; i < 5; i++) {
				x1 = x+250;
				y1 = y+(27+(i*50));
				
				isCant = false;
				if (Choice == 0 && GameMain.myGuild.bossClearCount[Choice] >= i || Choice > 0 && GameMain.myGuild.bossClearCount[Choice] >= i && GameMain.myGuild.bossClearCount[Choice-1] >= 5) {
				} else {
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					isCant = true;
				}
				// Each level row is its own button, with ids 20500 to 20504.
				menu.mUI.DrawButton(MenuUI.GuildMenuImg, 65, x1, y1, i+20500, 0);
		        fm.SetFont(2, 17, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        str = Messages.getString(RaidData.BOSS_NAME[Choice])+Messages.getString("Popup.460")+(i+1); //$NON-NLS-1$
		        // Row contents are placed from the button's own position and scale, not from x1,
		        // y1 and DSize.
		        fm.DrawStrSize(str, menu.mUI.btx+46*menu.mUI.btsize, menu.mUI.bty+15*menu.mUI.btsize, 0, -2, menu.mUI.btsize, menu.mUI.btsize);
		        
		        im.DrawImgS(MenuUI.GuildMenuImg, 23, menu.mUI.btx+158*menu.mUI.btsize, menu.mUI.bty+9*menu.mUI.btsize, 28*menu.mUI.btsize, 30*menu.mUI.btsize);
		        
		        fm.SetFont(2, 15, 255, 255, 255, 255);
		        fm.SetStrokeColor(0, 0, 0, 255);
		        if (isCant) {
		        	str = Messages.getString("Popup.461"); //$NON-NLS-1$
		        } else {
		        	str = Messages.getString("Popup.462")+Utils.GetMoneyNumber(RaidData.BOSS_REWARD[Choice][i][4]); //$NON-NLS-1$
		        }
		        fm.DrawStrSize(str, menu.mUI.btx+245*menu.mUI.btsize, menu.mUI.bty+16*menu.mUI.btsize, 10, -1, menu.mUI.btsize, menu.mUI.btsize);
		        
		        if (isCant) {
		        	ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
			}			
		}
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+173*DSize, y+280*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.463"), x+297*DSize, y+313*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
	        
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+173, y+280, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.464"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	        
		}
		
	}
	
	private void DrawRaidAttackDrop() {
		float DSize = PopSize/PopTargetSize;
		float x, y;
		
		PopupBackBlack();

		x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.465"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize); //$NON-NLS-1$

		fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.466"), Menu.WIDTH/2, y+170*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$

		fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
	        fm.DrawStrSize(Messages.getString("Popup.467"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.468"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize); //$NON-NLS-1$
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
	        fm.DrawStrSize(Messages.getString("Popup.469"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$

			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20070, 0);
	        fm.SetStrokeColor(0, 0, 0, 255);
	        fm.DrawStrSize(Messages.getString("Popup.470"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
		}		
	}

	private void DrawRaidReward() {

		// Ratio of the current to the target popup size; it scales every offset so the layout
		// grows with the popup during the size change.
		float DSize = PopSize/PopTargetSize;

		float x;
		float y;
		String str;
		int total;
		int exp;
		int myExp = 0;
		int rewardNum = 0;
		// Null when the player is not found in the guild list; personal lines are then skipped and
		// personal rewards show 0.
		GuildMember gm = GuildData.isSameMember(GameMain.myGuild, GameMain.mydata.userIdx);

		PopupBackBlack();

		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(2, 25, 246, 124, 65, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Guild damage on the boss in hundredths of a percent, from 0 to 10000. For example, total
		// HP 200000 with 50000 left gives 7500, shown as 75. The float division avoids integer
		// truncation before scaling.
		exp = (int)(10000.0f *((float)RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel] -GameMain.myGuild.raid_bossHP)/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]);
		str = String.format(Messages.getString("Popup.471"), exp/100);
		// The fractional part is only appended when it is nonzero, so 7500 prints as a whole
		// number and 7505 adds the 5.
		if(exp%100 > 0) {
			str += Messages.getString("Popup.472");
			str += String.format(Messages.getString("Popup.473"), exp%100);
		}
		str += Messages.getString("Popup.474");
		fm.DrawStrSize(str, x+296*DSize, y+44*DSize, 20, -2, DSize, DSize);

		// Picks the first tier whose threshold, in the same 1/10000 units as exp, is above exp.
		// Setting i to 4 ends the loop at that tier.
		for(int i=0 ; i<4 ; i++) {
			if(exp < PopupInfo.RaidReward[i][0]) {
				str = String.format(Messages.getString("Popup.475"), PopupInfo.RaidReward[i][0]/100, PopupInfo.RaidReward[i][1]);
				rewardNum = i;
				i = 4;
			}
		}

		fm.SetFont(2, 15, 240, 221, 175, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+296*DSize, y+69*DSize, 20, -1, DSize, DSize);

		if(gm != null) {
			str = String.format(Messages.getString("Popup.477"), gm.raid_attackCount);

			// Own share of the boss's total HP, in hundredths of a percent like exp. This scales
			// item points below.
			myExp = (int)(10000.0f *((float)gm.raid_totalDamage/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
			str += Messages.getString("Popup.479")+myExp/100;
			if(myExp%100 > 0) {
				str += Messages.getString("Popup.480");
				str += String.format(Messages.getString("Popup.481"), myExp%100);
			}
			str += Messages.getString("Popup.482");
			fm.SetFont(2, 22, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+296*DSize, y+109*DSize, 20, -2, DSize, DSize);
		}

		im.DrawImgS(MenuUI.GuildMenuImg, 87, x+80*DSize, y+134*DSize, 433*DSize, 179*DSize);


		fm.SetFont(2, 19, 255, 228, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.483"), PopupInfo.RaidReward[rewardNum][2]);
		fm.DrawStrSize(str, x+296*DSize, y+153*DSize, 20, -2, DSize, DSize);

		fm.SetFont(2, 20, 219, 202, 159, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.485"), x+181*DSize, y+181*DSize, 0, -2, DSize, DSize);
		im.DrawImgS(MenuUI.GuildMenuImg, 23, x+291*DSize, y+172*DSize, 30*DSize, 36*DSize);

		// The reward times exp is computed in int before dividing by 10000, so the product must
		// stay below Integer.MAX_VALUE. For example, 5000 * 7500 / 10000 = 3750.
		total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][4] * exp / 10000;
		// Adds the tier bonus as a percentage of the base. A bonus of 10 turns 3750 into 4125.
		total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		str = Messages.getString("Popup.486")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+180*DSize, 0, -2, DSize, DSize);

		fm.SetFont(2, 20, 219, 202, 159, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.487"), x+181*DSize, y+218*DSize, 0, -2, DSize, DSize);
		im.DrawImgS(GameMain.CommonImg, 38, x+291*DSize, y+214*DSize, 30*DSize, 28*DSize);

		total = 0;
		// Only members who attacked at least once get these; a missing member or zero attacks
		// shows 0. The amount is a per-attack base plus a share scaled by guild progress (exp),
		// then the tier bonus.
		if(gm != null && gm.raid_attackCount > 0) {
			total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][0] * gm.raid_attackCount;
			total += RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][2] * exp / 10000;
			total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		}
		str = Messages.getString("Popup.488")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+216*DSize, 0, -2, DSize, DSize);

		im.DrawImgS(GameMain.CommonImg, 57, x+290*DSize, y+246*DSize, 31*DSize, 29*DSize);

		total = 0;
		if(gm != null && gm.raid_attackCount > 0) {
			total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][1] * gm.raid_attackCount;
			total += RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][3] * exp / 10000;
			total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		}
		str = Messages.getString("Popup.489")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+248*DSize, 0, -2, DSize, DSize);

		im.DrawImgS(MenuUI.CouponImg, 3, x+289*DSize, y+280*DSize, 34*DSize, 25*DSize);

		total = 0;
		if(gm != null && gm.raid_attackCount > 0) {
			// Item points scale with the player's own damage share (myExp), not guild progress,
			// and get no tier bonus.
			total = RaidData.BOSS_ITEM_POINT[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel] * myExp / 10000;
		}
		str = Messages.getString("Popup.490")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+280*DSize, 0, -2, DSize, DSize);

		fm.SetFont(2, 15, 240, 221, 175, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.491");
		fm.DrawStrSize(str, x+296*DSize, y+330*DSize, 20, -1, DSize, DSize);

		// Mode 0 draws the button as a plain image that scales with DSize. Other modes draw the
		// clickable button with id 20050 at unscaled offsets.
		if(PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x-7*DSize, y+298*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+298, 20050, 0);

		}
	}
	
	private static final int RAID_END_Y = 245;
	private static final int RAID_END_X = 604;

	private void DrawRaidEnd() {
		String str;
		RaidResult rr;

		this.PopupBackBlack();
		rr = Menu.nowRaid;

		im.DrawImgS(MenuUI.GuildMenuImg, 82, 141, 101, 916, 468);
		im.DrawImgS(MenuUI.GuildMenuImg, 83, 209, 94);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 83, 209, 577, 1, -1);

		// Each boss type has its own frame rectangle; a type outside 0 to 7 draws no boss image.
		switch(rr.raid_bossType) {
		case 0:
		case 3:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 675, 132, 182, 178);
			break;
		case 1:
		case 4:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 638, 119, 268, 181);
			break;
		case 2:
		case 5:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 648, 107, 231, 197);
			break;
		case 6:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 657, 116, 190, 186);
			break;
		case 7:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 647, 101, 228, 202);
			break;
		}

		if(rr.raid_bossHP <= 0) {
			im.DrawImgS(MenuUI.GuildMenuImg, 85, 643, RAID_END_Y);

			this.fm.SetFont(2, 16, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.492");
			this.fm.DrawStr(str, 760, 334, -1, 0);
		}
		else {
			im.DrawImgS(MenuUI.GuildMenuImg, 84, 643, RAID_END_Y);

			this.fm.SetFont(2, 16, 255, 90, 90, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.493");
			this.fm.DrawStr(str, 760, 334, -1, 0);
		}

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		// Level is stored 0-based and shown 1-based.
		str = Messages.getString(RaidData.BOSS_NAME[rr.raid_bossType]) + Messages.getString("Popup.494") + (rr.raid_bossLevel+1);
		this.fm.DrawStr(str, 669, 334, -1, 0);


		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.495"), RAID_END_X+80, RAID_END_Y+120, -1, 20);
		im.DrawImgS(MenuUI.GuildMenuImg, 23, RAID_END_X, RAID_END_Y+142, 48, 55);
		this.fm.SetFont(2, 27, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.496")+Utils.GetMoneyNumber(rr.getPP);
		this.fm.DrawStr(str, RAID_END_X+54, RAID_END_Y+158, -2, 0);

		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.497"), RAID_END_X+250, RAID_END_Y+120, -1, 20);
		im.DrawImgS(GameMain.CommonImg, 38, RAID_END_X+193, RAID_END_Y+133, 39, 40);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.498")+Utils.GetMoneyNumber(rr.getGold);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+145, -2, 0);
		im.DrawImgS(GameMain.CommonImg, 57, RAID_END_X+186, RAID_END_Y+172, 44, 41);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.499")+Utils.GetMoneyNumber(rr.getCandy);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+183, -2, 0);
		im.DrawImgS(MenuUI.CouponImg, 3, RAID_END_X+186, RAID_END_Y+211, 46, 34);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.500")+Utils.GetMoneyNumber(rr.getItemPoint);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+218, -2, 0);

		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.501"), 322, 136, -1, 0);
		this.fm.SetFont(2, 52, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(rr.totalPersent, 323, 210, -5, 40);
		float percentWidth = FontManager.GetStrWidth_NoneCheck(rr.totalPersent, -3);
		this.fm.SetFont(2, 30, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.502")+rr.totalDamage+Messages.getString("Popup.503");
		// The damage text starts 5 pixels after the measured width of the percentage.
		this.fm.DrawStr(str, 323+percentWidth+5, 207, -3, 40);

		int num;
		float y;
		// At most three ranked rows; member_ranking maps a rank to a member index, and the loop
		// stops early when there are fewer members.
		for(int i=0 ; i<3 ; i++) {
			y = 241 + i*80;
			if(rr.memberCount <= i) break;
			num = rr.member_ranking[i];
			this.fm.SetFont(2, 16, 245, 217, 140, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = (i+1) + Messages.getString("Popup.504") + rr.member_nickName[num];
			this.fm.DrawStr(str, 323, y, -1, 0);

			if(i==0) {
				percentWidth = FontManager.GetStrWidth_NoneCheck(str, -1);
				im.DrawImgS(MenuUI.GuildMenuImg, 86, 323+percentWidth+5, y-3);
			}

			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(rr.member_persent[num], 323, y+56, -3, 40);
			percentWidth = FontManager.GetStrWidth_NoneCheck(rr.member_persent[num], -3);
			this.fm.SetFont(2, 20, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.505")+rr.member_damage[num]+Messages.getString("Popup.506");
			this.fm.DrawStr(str, 323+percentWidth+3, y+54, -2, 40);
		}

		y = 481;
		// A negative myRank means the player has no ranking entry. Only a rank of 0 or more is
		// used to index member_ranking.
		if(rr.myRank >= 0) {
			str = String.format(Messages.getString("Popup.508"), rr.myRank+1, GameMain.mydata.NickName);
		} else {
			str = String.format(Messages.getString("Popup.509"), GameMain.mydata.NickName);
		}
		this.fm.SetFont(2, 16, 204, 255, 0, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(str, 323, y, -1, 0);
		if(rr.myRank >= 0) {
			num = rr.member_ranking[rr.myRank];
			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(rr.member_persent[num], 323, y+56, -3, 40);
			percentWidth = FontManager.GetStrWidth_NoneCheck(rr.member_persent[num], -3);
			this.fm.SetFont(2, 20, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.510")+rr.member_damage[num]+Messages.getString("Popup.511");
			this.fm.DrawStr(str, 323+percentWidth+3, y+54, -2, 40);
		} else {
			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(Messages.getString("Popup.512"), 323, y+56, -3, 40);
		}

		this.fm.SetFont(2, 15, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.513"), Menu.WIDTH/2, 598, -1, 20);

		this.fm.SetFont(1, 40, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.menu.mUI.DrawButton(GameMain.CommonImg, 10, 630, 496, 20050, 0);
		// The label is centred on the bounds DrawButton just stored in btx, bty, btw and bth, so
		// it must follow that call.
		this.fm.DrawStrSize(Messages.getString("Popup.514"), this.menu.mUI.btx+this.menu.mUI.btw/2.0f, this.menu.mUI.bty+this.menu.mUI.bth/2.0f, 20, -2, this.menu.mUI.btsize, this.menu.mUI.btsize);
	}

	private void DrawPreRaid() {

		float DSize = PopSize/PopTargetSize;

		float x;
		float y;
		float startX;
		float startY;
		String str;
		float rowY;
		// Menu.lastRaid must be set before this popup is drawn.
		RaidResult rr = Menu.lastRaid;

		PopupBackBlack();

		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 94, x+237*DSize, y+23*DSize, DSize);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString(RaidData.BOSS_NAME[rr.raid_bossType]) + Messages.getString("Popup.515") + (rr.raid_bossLevel+1);
		fm.DrawStrSize(str, x+69*DSize, y+85*DSize, 0, -1, DSize, DSize);

		str = String.format(Messages.getString("Popup.516"), rr.totalPersent);
		fm.SetFont(2, 18, 255, 228, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+355*DSize, y+95*DSize, 20, -1, DSize, DSize);

		im.DrawImgS(MenuUI.GuildMenuImg, 23, x+534*DSize, y+77*DSize, 31*DSize, 34*DSize);//PP img
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.517")+Utils.GetMoneyNumber(rr.getPP);
		fm.DrawStrSize(str, x+570*DSize, y+87*DSize, 0, -1, DSize, DSize);

		if(PopMode == 1) {
			// The 604 by 265 clip matches the row window from 112 to 377, where 377 minus 112 is
			// 265. That is exactly five 53-pixel rows.
			im.SetClip((int)(x+38), (int)(y+112), 604, 265);
		}

		for(int i=0 ; i<rr.memberCount ; i++) {

			startX = x+38*DSize;

			if(PopMode == 1) startX += 0.3f;

			// Rows are 53 pixels tall from 112, shifted up by the scroll. Rows wholly above the
			// window are skipped, and the loop stops at the first row starting at or below its
			// bottom.
			rowY = (112+53*i)-PreRaidScrollY;
			if(rowY+53 <= 112) continue;
			if(rowY >= 377) break;

			startY = y+rowY*DSize;
			DrawPreRaidMemberBox(rr, i, startX, startY, DSize);
		}

		if(PopMode == 1) {
			im.FreeClip();
		}

		// More than five members overflow the 265-pixel window, so a scrollbar is drawn.
		if(rr.memberCount > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x+655*DSize, y+116*DSize, MenuUI.MenuImg.si[64].wid*DSize, 260*DSize);

			// Thumb offset is the free track length times scroll over the maximum scroll,
			// (memberCount-5)*53. With 8 members the maximum is 159, so a scroll of 79.5 puts the
			// thumb halfway, and the result is clamped to the track.
			float sy = (260-MenuUI.MenuImg.si[65].hei)*PreRaidScrollY/((rr.memberCount-5)*53);
			if(sy < 0) sy = 0;
			if(sy > 260-MenuUI.MenuImg.si[65].hei) sy = 260-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x+655*DSize, y+(116+sy)*DSize, DSize);
		}

		if(PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+392, 20050, 0);
		}
	}

	private void DrawBuySonGwon() 
	{
		// DSize is 1 when PopSize equals PopTargetSize. A zero PopTargetSize gives a float
		// Infinity or NaN here, not an exception.
		float DSize = PopSize / (float)PopTargetSize;
		PopupBackBlack();
		// Centres the panel horizontally. The vertical centre is fixed at 338, so y moves up by
		// half the scaled height.
		float x = (Menu.WIDTH - (float) (BuyPopupImg.si[0].wid * PopSize)) / 2;
		float y = 338 - (float) (BuyPopupImg.si[0].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(BuyPopupImg, 0, x, y, PopSize);		
		// Only the PopMode 0 branch scales offsets by DSize. The button branch adds unscaled
		// offsets, so both line up only when DSize is 1.
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7.0f * DSize, y + 436.0f * DSize, DSize);
			im.DrawImgSSizeNotCenter(BuyPopupImg, 1, x + 92.0f * DSize, y + 331.0f * DSize, DSize);
		} else {
			// The last two arguments go to DrawButton unchanged; keep them paired with the image
			// they were set for.
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.f, y + 436.0f, 20050, 0);
			menu.mUI.DrawButton(BuyPopupImg, 1, x + 92.0f, y + 331.0f, 20064, 0);
		}
	}
	
	private void DrawGuildSeasonReward()
	{
		float DSize = PopSize / (float)PopTargetSize;
		float drawSize = 2.76f * DSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
        // 반짝거림 이펙트
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 43, x + 297.0f * DSize, y + 145.0f * DSize,
        		MenuUI.MenuImg2.si[43].wid / 2, MenuUI.MenuImg2.si[43].hei / 2, PopAngle, drawSize);
        // Colour and blend must be reset right after the glow, or every later draw in the frame
        // stays tinted and additive.
        ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.518"), x + 296.0f * DSize, y + 51.0f * DSize, 20, -4, DSize, DSize);
		im.DrawImgSSizeNotCenter(GuildTierMark, GameMain.GuildSeasonLastGuildRank - 1, x + 232.0f * DSize, y + 91.0f * DSize, DSize);
		fm.SetFont(2, 20, 255, 238, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The rank is 1-based: rank 1 reads entry 0 of GuildSeasonRankStr and GuildTierMark.
		if (GameMain.GuildSeasonLastGuildRank > 0) {
			String str = Messages.getString(PopupInfo.GuildSeasonRankStr[GameMain.GuildSeasonLastGuildRank - 1]);
			fm.DrawStrSize(str, x + 296.0f * DSize, y + 219.0f * DSize, 20, -2, DSize, DSize);
		}
		
		String str = String.format(Messages.getString("Popup.519"), GameMain.GuildSeasonReward);
		// Centres the 40-wide coin icon plus the text around offset 296. A 160-wide string gives
		// (40 + 160) / 2 = 100, so the icon starts at x + 196 * DSize.
		float x1 = x + (296.0f - (40.0f + FontManager.GetStrWidth(str, -2.0f)) / 2.0f)* DSize;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + 229.0f * DSize, 40.0f * DSize, 40.0f * DSize);
		x1 += 40.0f * DSize;		
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x1, y + 241.0f * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.521"), x + 294.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170.0f, y + 271.0f, 20025, 0);
			// The label is centred on the rectangle DrawButton just left in menu.mUI, so it must
			// stay directly after the button it labels.
			fm.DrawStrSize(Messages.getString("Popup.522"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
		
	}
	
	private void DrawRaidTimeReset()
	{
		float DSize = PopSize / (float)PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.523"), x + 296.0f * DSize, y + 61.0f * DSize, 20, -4, DSize, DSize);
				
		String str = Messages.getString("Popup.524");
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 130.0f * DSize, 20, -2, DSize, DSize);
		
		str = String.format(Messages.getString("Popup.525"), Utils.GetTime_String(GameMain.mydata.raidCanTime - GameMain.ServerTime));
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, Menu.WIDTH / 2, y + 175.0f * DSize, 20, -2, DSize, DSize);
		
		fm.SetFont(1, 28, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		int price = 0;
		// A time already passed leaves price 0, which the floor below lifts to 1.
		if (GameMain.mydata.raidCanTime <= GameMain.ServerTime)
			price = 0;
		else
			price = (int) ((GameMain.mydata.raidCanTime - GameMain.ServerTime) / 60000);
		
		// half the remaining minutes, rounded up, at least 1
		price = (price + 1) / 2;
		if (price < 1) price = 1;
		str = price + Messages.getString("Popup.526");
		float w = 40.0f + FontManager.GetStrWidth_NoneCheck(str, -2.0f);
		float x1 = (Menu.WIDTH - w * DSize) / 2.0f;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y + 210.0f * DSize, 40.0f * DSize, 40.0f * DSize);
		// The text starts 38 past the icon, while the width above reserves 40 for it.
		x1 += 38.0f * DSize;
		fm.DrawStrSize(str, x1, y + 217.0f * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{			
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 46.0f * DSize, y + 269.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.527"), x + 170.0f * DSize, y + 302.0f * DSize, 20, -2, DSize, DSize);	
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 300.0f * DSize, y + 269.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.528"), x + 424.0f * DSize, y + 302.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46.0f, y + 269.0f, 20050, 0);	
			fm.SetStrokeColor(0, 0, 0, 255);
			// This reads the rectangle from the first DrawButton. The second call replaces it, so
			// this order matters.
			fm.DrawStrSize(Messages.getString("Popup.529"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300.0f, y + 269.0f, 20072, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.530"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
		
	}
	
	private void DrawItemSell()
	{
		float DSize = PopSize / (float)PopTargetSize;
		String str = Messages.getString("Popup.531");
		// Choice must index an existing item; get throws if it is out of range.
		ItemInven iv = GameMain.mydata.items.get(Choice);
		
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		menu.mUI.DrawItemIcon(iv, x + 234.0f * DSize, y + 86.0f * DSize, 0.75f * DSize, -1, false, false, false, false);
		
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.532"), Menu.WIDTH / 2, y + 55.0f * DSize, 20, -4, DSize, DSize);
		
		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The price row is picked by the thousands of iv.num. num 3045 reads row 3, column 0.
		str = Messages.getString("Popup.533") + PRICE.ITEM_PRICE[iv.num / 1000][0];
		// The reserved 37 is the width of the coin icon drawn beside the text.
		float w = 37.0f + FontManager.GetStrWidth_NoneCheck(str, -1.0f);
		float x1 = (Menu.WIDTH - w * DSize) / 2.0f;
		im.DrawImgS(MenuUI.MenuImg, 1, x1, y + 220.0f * DSize, 37.0f * DSize, 39.0f * DSize);
		x1 += 37.0f * DSize;
		fm.DrawStrSize(str, x1, y + 224.0f * DSize, 0, -1, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{	
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 44.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.534"), x + 168.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);		
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 299.0f * DSize, y + 271.0f * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.535"), x + 423.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);			
		}
		else
		{	
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44.0f, y + 271.0f, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.536"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299.0f, y + 271.0f, 20073, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.537"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	private void DrawItemSum() {
		float DSize = PopSize / (float)PopTargetSize;
		ItemInven iv = GameMain.mydata.items.get(Choice);
		
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
		float y = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// Additive blend for the rotating glow behind the item icon. It is restored right after.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, x + 180.0f * DSize, y + 166.0f * DSize,
				MenuUI.MenuImg.si[86].wid / 2, MenuUI.MenuImg.si[86].hei / 2, PopAngle, 1.35f * DSize);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				
		menu.mUI.DrawItemIcon(iv, x + 105.0f * DSize, y + 92.0f * DSize, DSize, -1, false, false, false, false);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.538"), x + 296.0f * DSize, y + 51.0f * DSize, 20, -4, DSize, DSize);
		
		String str;
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// stat[0] is always shown. Slots 1 to 3 show only when their type is not negative.
		str = MenuInfo.getItemStat(iv.stat[0][0], iv.stat[0][1]);
		fm.DrawStrSize(str, x + 324.0f * DSize, y + 124.0f * (float)DSize, 40, -1, DSize, DSize);
		
		for (int i = 0; i < 3; i++)
		{
			if (iv.stat[i+1][0] >= 0) {
				str = MenuInfo.getItemStat(iv.stat[i+1][0], iv.stat[i+1][1]);
				fm.SetFont(2, 16, 234, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				// Extra stat rows sit 19 apart at offsets 149, 168 and 187.
				fm.DrawStrSize(str, x + 334.0f * DSize, y + (149.0f + i * 19) * (float)DSize, 40, -1, DSize, DSize);
			}
		}
    	
    	if (GameMain.itemInfo[iv.No].g_bonus > 0)
    	{	
    		// The GData row is g_bonus / 6. g_bonus 26 reads GData[4][26].
    		int gnum = GameMain.itemInfo[iv.No].g_bonus / 6;

    		GeneralData gdat = GameMain.GData[gnum][GameMain.itemInfo[iv.No].g_bonus];
    		
    		// 적용장군 이름
    		if (gdat.NameType == 1)
    			str = String.format(Messages.getString("Popup.539"), gdat.Name);
    		else
    			str = String.format(Messages.getString("Popup.542"), gdat.Name);
    		
    		fm.SetFont(2, 16, 236, 88, 241, 255);
    		fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x + 334.0f * DSize, y + 212.0f * (float)DSize, 40, -1, DSize, DSize);
    		
    		// 추가보너스 설명
    		str = MenuInfo.ItemGeneralBonus[GameMain.itemInfo[iv.No].g_bonus - 24];
    		// No SetFont here, so the 16-size colour set above carries over.
    		fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x + 334.0f * DSize, y + 232.0f * (float)DSize, 40, -1, DSize, DSize);
    	}
    	
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.543"), x + 295.0f * DSize, y + 258.0f * (float)DSize, 20, -1, DSize, DSize);

    	
		// button
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		if (PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170.0f * DSize, y + 271.0f * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.544"), x + 294.0f * DSize, y + 304.0f * DSize, 20, -2, DSize, DSize);	
		}
		else 
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170.0f, y + 271.0f, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.545"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f,
					20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawPvpGuildRecent()
	{
		float DSize = PopSize / (float)PopTargetSize;
		// With no previous rankers the popup closes itself before drawing and shows a toast
		// instead.
		if (MenuUI.pvpRankerGuildCountPrev == 0)
		{
			Menu.InsertToast(Messages.getString("Popup.546"), 1);
			menu.SetPopup(-1);
			return;
		}
		PopupBackBlack();
		float x = (Menu.WIDTH - (float) (PopupImg.si[0].wid * PopSize)) / 2.0F;
	    float y = 338.0F - (float) (PopupImg.si[0].hei / 2) * PopSize;
	    im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
	    
	    // title
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 3, x + 98.0f*DSize, y + 34.0f*DSize, DSize);
	    fm.SetFont(2, 36, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(Messages.getString("Popup.547"), x + 278.0f*DSize, y + 65.0f*DSize, 20, -1, DSize, DSize);
	    
	    // 1,2,3등
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 0, x + 42.0f*DSize, y + 135.0f*DSize, DSize);
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    // The podium reads entries 0 to 2 and the board reads 3 to 9. The array must hold at least
	    // 10 entries whenever the count is non-zero.
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[0].guildName, x + 111.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[0].rankPoint), x + 111.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 1, x + 206.0f*DSize, y + 135.0f*DSize, DSize);
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[1].guildName, x + 278.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);   
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[1].rankPoint), x + 278.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 2, x+ 373.0f*DSize, y + 135.0f*DSize, DSize);	    
	    fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
	    fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[2].guildName, x + 445.0f*DSize, y + 307.0f*DSize, 20, -1, DSize, DSize);
	    fm.SetFont(2, 24, 73, 207, 219, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[2].rankPoint), x + 445.0f*DSize, y + 344.0f*DSize, 20, -1, DSize, DSize);
	    
	    // right board
	    im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 4, x + 540.0f*DSize, y + 32.0f*DSize, DSize);
	    int info_x = 582;
	    int info_y = 68;
	    int rankindex = 3;
	    String str = Messages.getString("Popup.548");
	    String rankedGuildString = Utils.GetMoneyNumber(1111111);
	    for (int i = 0; i < 7; i++)
	    {
	    	fm.SetFont(2, 24, 254, 223, 18, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	// Board rows are 47 apart from offset 68, so the seventh row lands at 6 * 47 + 68 =
	    	// 350.
	    	fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[rankindex + i].rank + Messages.getString("Popup.549"), x + (float)info_x*DSize, y+ (float)(i*47 + info_y)*DSize, 0, -1, DSize, DSize);	    	
	    	fm.SetFont(2, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStrSize(MenuUI.pvpRankerGuildPrev[rankindex + i].guildName, x + (float)658*DSize, y+ (float)(i*47 + info_y)*DSize, 0, -1, DSize, DSize);	    	
	    	fm.SetFont(2, 24, 98, 242, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStrSize(Utils.GetMoneyNumber(MenuUI.pvpRankerGuildPrev[rankindex + i].rankPoint), x + 907.0f*DSize, y + (float)(i*47 + info_y)*DSize, 10, -1, DSize, DSize);	    	
	    }
	    
	    // button
	    if (PopMode == 0) {
	    	// This popup has a single close button, at offset 392 instead of 436 as in
	    	// DrawBuySonGwon.
	    	im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7.0f * DSize, y + 392.0f * DSize, DSize);
	    } else {	    	
	    	menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7.f, y + 392.0f, 20050, 0);	    	
	    }	    
	 }

	private void DrawPvpGuildReward() {
		// DSize is the grow progress, reaching 1 when fully open. Every offset is multiplied by it
		// so the contents scale with the frame. A PopTargetSize of 0 gives infinity or NaN.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();

		// Centres the frame horizontally. For example, a width of 1280 with a 700-wide frame at
		// size 1 gives x = 290. 338 is the vertical centre line.
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(2, 30, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.550"), x + 354 * DSize, y + 43 * DSize, 20, -1, DSize, DSize);


		 // Fits image 200 into a 325 by 325 box whatever its own size.
		 float sx = (float)325 / (float)MenuUI.GuildMenuImg.si[200].wid;
		 float sy = (float)325 / (float)MenuUI.GuildMenuImg.si[200].hei;

		 im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 200, x + 15 * DSize, y + 37 * DSize, sx * DSize, sy * DSize);

		 //rank
		 im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 5, x + 53 * DSize, y + 98 * DSize, DSize);
		 im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 8, x + 80 * DSize, y + 282 * DSize, DSize);


		 sx = (float)312 / (float)MenuUI.GuildMenuImg.si[110].wid;
		 sy = (float)300 / (float)MenuUI.GuildMenuImg.si[110].hei;

		 im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 110, x + 365 * DSize, y + 74 * DSize, sx * DSize, sy * DSize);

		 //contents

		 fm.SetFont(2, 16, 235, 218, 165, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(Messages.getString("Popup.551"), x + 355 * DSize, y + 404 * DSize, 20, -1, DSize, DSize);


			String[] Left = {Messages.getString("Popup.552"),Messages.getString("Popup.553"),Messages.getString("Popup.554"),
					Messages.getString("Popup.555"),Messages.getString("Popup.556"),Messages.getString("Popup.557"),Messages.getString("Popup.558"),
					Messages.getString("Popup.559")};
			String[] Right = {Messages.getString("Popup.560"),Messages.getString("Popup.561"),Messages.getString("Popup.562"),
					Messages.getString("Popup.563"),Messages.getString("Popup.564"),Messages.getString("Popup.565"),Messages.getString("Popup.566"),
					Messages.getString("Popup.567")};
			// Eight rows, 35 apart from 92. The count must match the lengths of Left and Right.
			for (int i = 0; i < 8; i++) {
				fm.SetFont(2, 20, 235, 218, 165, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Left[i], x + 393 * DSize, y + (92 + (35 * i)) * DSize, 0, -1, DSize, DSize);

				fm.SetFont(2, 20, 255, 208, 19, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Right[i], x + 582 * DSize, y + (92 + (35 * i)) * DSize, 0, -1, DSize, DSize);
			}

			 if (PopMode == 0) {
				 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
			 } else {
				 // Unlike mode 0, these offsets are not multiplied by DSize, so both positions
				 // agree only when DSize is 1.
				 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
			 }
			
	}

	private void DrawPvpGuildHelp() {
		// The help page skips the grow animation: the size jumps straight to its target and all
		// offsets are used unscaled.
		PopSize =PopTargetSize;
		float DSize  =1;
		PopupBackBlack();
		
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		 fm.SetFont(2, 30, 240, 200, 103, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(Messages.getString("Popup.568"), x + 352 , y + 41 , 20, -2, DSize, DSize);

		 // visible text area of the help page
		 int cx = (int)x + 49;
		 int cy = (int)y + 81;
		 int w = 517;
		 int h = 307;

		 // The clip exists only in mode 1 and is freed before the scrollbar and button are drawn,
		 // so they stay unclipped. Keep SetClip and FreeClip under the same condition.
		 if(PopMode == 1)
		 {
			 im.SetClip(cx, cy, w, h);
		 }

		 // Each line sits at a fixed offset below the scrolled top py and is drawn only while its
		 // y is strictly inside the text area. In mode 0 there is no clip, so this test alone
		 // keeps text in the box.
		 float py = cy - pvpGuild_ScrollY_Help[0];
		 float sy = py + 3;
		 
		 if( sy >cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.569"), cx + 14, sy, 0, -2, DSize, DSize);
		 }


		 sy = py + 68;
		 if(sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.570"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 93;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.571"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 118;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.572"), cx + 14, sy, 0, -2, DSize, DSize);
		 }
		 sy = py + 216;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.573"), cx + 14, sy, 0, -2, DSize, DSize);
		 }
		 sy = py + 264;
		 if(sy> cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.574"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 378;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.575"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 435;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.576"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 460;
		 if(sy>cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.577"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 485;
		 if(sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.578"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
	 
		 // Index 0 is the current offset and index 1 the full range. The bar appears only when the
		 // range is positive, which also keeps the division below from dividing by zero.
		 if(pvpGuild_ScrollY_Help[1] >0)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid  * DSize, 307 * DSize);
			 sy = cy + ((307-MenuUI.MenuImg.si[65].hei) * pvpGuild_ScrollY_Help[0] / pvpGuild_ScrollY_Help[1]);
			 im.DrawImgS(MenuUI.MenuImg, 65, 641 * DSize + x, sy);
		 }

		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
		
	}

		private void DrawPvpGuildMember() {
		float DSize = PopSize / PopTargetSize;
		
		MenuUI.PVPRankingGuildDetailPopup = false;
		// An empty member list shows a toast and closes the popup before anything is drawn. The
		// flag above is cleared on every call either way.
		if(MenuUI.pvpRankerGuildDetailCount ==0)
		{
			Menu.InsertToast(Messages.getString("Popup.579"), 1);
			menu.SetPopup(-1);
			return;
		}

		//Popup BG
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y = 338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		 im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);		
		 
		 fm.SetFont(2, 25, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildName, x + 173 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRank, x + 358 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRankPoint, x + 544 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);
		 
		 int  tx = 83;
		 int  ty = 85;

		 if(PopMode == 1)
		 {
			 im.SetClip((int)(x+tx), (int)(y+ty) , 130+391, 300);
		 }

		 for(int i =0; i < MenuUI.pvpRankerGuildDetailCount; i++)
		 {
			 float sx  = x + tx  * DSize;
			 if(PopMode == 1) sx += 0.3f;
			 // Rows are 60 apart from ty and shift up with the scroll. Rows wholly above the
			 // viewport are skipped. The first row starting at 385 or lower ends the loop, since
			 // later rows lie further down. 85 to 385 is 300 high, matching the clip height, which
			 // fits five rows.
			 float ry = i * 60+ty - pvpGuild_ScrollY;
			 
			 if(ry + 60 <= ty) continue;
			 
			 if(ry >= 385 ) break;
			 float sy = y+ry*DSize;
			 
			 DrawPvpGuildMemberBox(i, sx, sy, DSize);
		 }
		 
		 
		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
		 
		 // Only more than five rows can scroll, and this test also keeps the divisor (count-5)*60
		 // above zero. The thumb travels 307 minus its own height. For example, 8 rows give a
		 // range of 180, so a scroll of 90 with a 40-high thumb puts it 133.5 down. It is clamped
		 // because the scroll value is not bounded here.
		 if(MenuUI.pvpRankerGuildDetailCount >5)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
			 float sy = (307-MenuUI.MenuImg.si[65].hei) * pvpGuild_ScrollY / ((MenuUI.pvpRankerGuildDetailCount-5) * 60);
			 if(sy < 0) sy = 0;
			 if(sy > (307-MenuUI.MenuImg.si[65].hei) )sy =  307-MenuUI.MenuImg.si[65].hei;
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 641 * DSize, y  + (83+sy )* DSize, DSize);
		 }
			
		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
	
			
	}

		/**
		 * Same layout as DrawPvpGuildMember, but it uses tRankerCount and tRankerScrollY and has
		 * no empty check. Zero rows just leave the list area blank.
		 */
		private void DrawThiefLeagueGuildMember() {
		float DSize = PopSize / PopTargetSize;
		
		//Popup BG
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y = 338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		 im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);		
		 
		 fm.SetFont(2, 25, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildName, x + 173 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRank, x + 358 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRankPoint, x + 544 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);
		 
		 int  tx = 83;
		 int  ty = 85;

		 if(PopMode == 1)
		 {
			 im.SetClip((int)(x+tx), (int)(y+ty) , 130+391, 300);
		 }

		 for(int i =0; i < tRankerCount; i++)
		 {
			 float sx  = x + tx  * DSize;
			 if(PopMode == 1) sx += 0.3f;
			 float ry = i * 60+ty - tRankerScrollY;
			 
			 if(ry + 60 <= ty) continue;
			 
			 if(ry >= 385 ) break;
			 float sy = y+ry*DSize;
			 
			 DrawThiefLeagueGuildMemberBox(i, sx, sy, DSize);
		 }
		 
		 
		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
		 
		 if(tRankerCount >5)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
			 float sy = (307-MenuUI.MenuImg.si[65].hei) * tRankerScrollY / ((tRankerCount-5) * 60);
			 if(sy < 0) sy = 0;
			 if(sy > (307-MenuUI.MenuImg.si[65].hei) )sy =  307-MenuUI.MenuImg.si[65].hei;
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 641 * DSize, y  + (83+sy )* DSize, DSize);
		 }
			
		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
	
			
	}

	private void DrawPVPGuildRankReward()
	{
		float DSize = PopSize / PopTargetSize;

		float SSize = PopSize/PopTargetSize * 2.76f;

		PopupBackBlack();

		// map the guild rank to its reward tier
		int rank = (GameMain.PVPGuildRankRewardRank +1);
		int rankindex = 0;
		if(rank == 1) rankindex =0; else if(rank == 2) rankindex =1; else if(rank == 3) rankindex=2;
		else if(rank >=4 && rank<=10) rankindex =3;
		else if(rank >=11 && rank<=50) rankindex =4;
		else if(rank >=51 && rank<=100) rankindex =5;
		else if(rank >=101 && rank<=300) rankindex =6;
		else rankindex =7;

		String[] top = { Messages.getString("Popup.580"),Messages.getString("Popup.581"),
			Messages.getString("Popup.582"),Messages.getString("Popup.583"),Messages.getString("Popup.584"),
			Messages.getString("Popup.585"),Messages.getString("Popup.586"),Messages.getString("Popup.587")};
		String[] bottom = { Messages.getString("Popup.588"),Messages.getString("Popup.589"),
			Messages.getString("Popup.590"),Messages.getString("Popup.591"),Messages.getString("Popup.592"),
			Messages.getString("Popup.593"),Messages.getString("Popup.594"),Messages.getString("Popup.595")};   

		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		// Additive blending for the rotating sprite. Colour and blend function are global GL
		// state, so both are reset right after it; otherwise every later draw in the frame would
		// also be additive and dimmed to 0.8.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

		ImageProcess.SetGLColor(0.8f,0.8f,0.8f,0.8f);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, (232 + x + 60) * DSize, (98 + y + 50) * DSize, MenuUI.MenuImg.si[86].wid / 2, MenuUI.MenuImg.si[86].hei / 2, PopAngle, 0.8f * DSize);

		ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		fm.SetFont(1, 45, 255, 195, 59, 255);						
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.596"), x + 296 * DSize, y + 51 * DSize, 20, -4, DSize,DSize);

		im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 25, x + 232 * DSize, y + 98 * DSize, DSize);

		fm.SetFont(2, 20, 255, 255, 255, 255);	
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.597"), top[rankindex]), x + 296 * DSize, y + 219 * DSize, 20, -2, DSize, DSize);

		fm.SetFont(2, 20, 255, 238, 171, 255);	
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.598"), bottom[rankindex]), x + 296 * DSize, y + 250 * DSize, 20, -2, DSize, DSize);

		// This font serves the label in both branches. In mode 1 the label is centred on mUI.btx,
		// bty, btw and bth, which are read after DrawButton is called.
		fm.SetFont(1, 40, 255, 255, 255, 255);	
		fm.SetStrokeColor(0,0,0,255);
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170 * DSize, y + 271 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.600"), x + 294 * DSize, y + 304 * DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170 , y + 271 , 372000, 0);
			fm.DrawStrSize(Messages.getString("Popup.601"), menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}

	}

    private void DrawThiefLeagueRewardInfo() {
        // Offsets below are in pixels of the panel at PopTargetSize. DSize rescales them to the
        // current PopSize. With PopSize 0.5 and a target of 1.0, an offset of 356 lands 178 from
        // x.
        final float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
        // The panel is centred horizontally, and vertically around screen row 338.
        float y = 338 - (PopupImg.si[0].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
        fm.SetFont(2, 30, 234, 209, 44, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.602"), x + 356 * DSize, y + 42 * DSize,
                20, -3, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.603"), x + 790 * DSize, y + 42 * DSize,
                20, -3, DSize, DSize);

        for (int i = 0; i < 6; i++) {
            // This is a 2-column by 3-row grid, with i / 3 as the column and i % 3 as the row. For
            // i = 4 the offset is (372, 179).
            float sx = x + ((i / 3) * 275 + 97) * DSize;
            float sy = y + ((i % 3) * 109 + 70) * DSize;
            im.DrawImgSSizeNotCenter(ThiefLeagueReward, i, sx, sy, DSize);
        }

        float sx = x + 677 * DSize;
        for (int i = 0; i < 5; i++) {
            float sy = y + (i * 66 + 70) * DSize;
            // The second column holds images 6 to 10.
            im.DrawImgSSizeNotCenter(ThiefLeagueReward, i + 6, sx, sy, DSize);
        }

        fm.SetFont(2, 17, 255, 255, 255, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.604"), Menu.WIDTH / 2, y + 413 * DSize,
                20, -1, DSize, DSize);

        // 확인버튼
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 386 * DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0);
        }
    }

    private void DrawSeasonEvent() {
        String str;
        final float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - EventImg.si[0].wid * PopSize) / 2;
        float y = 338 - (EventImg.si[0].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(EventImg, 0, x, y, PopSize);

        // 이벤트 진행 수
        fm.SetFont(2, 26, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = GameMain.mydata.eventNowCount + Messages.getString("Popup.605");
        fm.DrawStrSize(str, x + 190 * DSize, y + 69 * DSize,
                20, -2, DSize, DSize);

        // 이벤트 진행도
        float h = ((float) EventImg.si[3].hei * GameMain.mydata.eventTotalCount / 200f);
        if (h > EventImg.si[3].hei) {
            h = EventImg.si[3].hei;
        }
        // Only the bottom h rows of the source are drawn, moved down by sy, so the bar grows
        // upward from its base.
        float sy = EventImg.si[3].hei - h;
        im.DrawImgS(EventImg, 3, x + 885 * DSize, y + (147 + sy) * DSize,
                0, sy, EventImg.si[3].wid, h, EventImg.si[3].wid * DSize, h * DSize);
        // The marker and its label sit at the next goal still ahead: 50, 100 or 200. A count of 70
        // puts the marker at the 100/200 height.
        if (GameMain.mydata.eventTotalCount < 50) {
            h = EventImg.si[3].hei * 50 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.606");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else if (GameMain.mydata.eventTotalCount < 100) {
            h = EventImg.si[3].hei * 100 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.607");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else if (GameMain.mydata.eventTotalCount < 200) {
            h = EventImg.si[3].hei * 200 / 200f;
            sy = EventImg.si[3].hei - h;
            im.DrawImgSSizeNotCenter(EventImg, 4, x + 885 * DSize, y + (121 + sy) * DSize, DSize);
            fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            str = Messages.getString("Popup.608");
            fm.DrawStrSize(str, x + 950 * DSize, y + (121 + sy + 47) * DSize,
                    20, -2, DSize, DSize);
        } else {
            // Additive blending makes the completion glow brighten what lies under it. The next
            // line restores the premultiplied-alpha blend; without that, every later draw would
            // also be additive.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 188, x + 855 * DSize, y + 42 * DSize, DSize);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }

        // 이벤트 진행상태
        fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(35, 12, 0, 255);
        // At 200 or more the text is fixed and carries no count.
        if (GameMain.mydata.eventTotalCount < 50) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.609");
        } else if (GameMain.mydata.eventTotalCount < 100) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.610");
        } else if (GameMain.mydata.eventTotalCount < 200) {
            str = GameMain.mydata.eventTotalCount + Messages.getString("Popup.611");
        } else {
            str = Messages.getString("Popup.612");
        }
        fm.DrawStrSize(str, x + 898 * DSize, y + 405 * DSize,
                20, -2, DSize, DSize);

        // 확인버튼
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 386 * DSize, DSize);
            im.DrawImgSSizeNotCenter(EventImg, 1, x + 246 * DSize, y + 272 * DSize, DSize);
            im.DrawImgSSizeNotCenter(EventImg, 2, x + 649 * DSize, y + 272 * DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0);
            menu.mUI.DrawButton(EventImg, 1, x + 246, y + 272, 20600, 0);
            menu.mUI.DrawButton(EventImg, 2, x + 649, y + 272, 20601, 0);
        }
    }

    private void DrawGeneralRemake() {
        String str;
        final float DSize = PopSize / PopTargetSize;
        // Choice must be a valid index into gInven.
        final GeneralInven gi = GameMain.mydata.gInven.get(Choice);

        PopupBackBlack();

        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // 도형
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x + 357 * DSize, y + 226 * DSize,
                MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);

        // 장수이펙트
        im.DrawFXGDirScale(menu.mUI.GeneralFXG[0][3], Menu.WIDTH / 2, y + 300 * DSize, 0.65f * DSize, menu.mUI.GeneralFxgData[0][3][7]);

        fm.SetFont(1, 44, 255, 195, 59, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.613"), Menu.WIDTH / 2, y + 51 * DSize,
                20, -4, DSize, DSize);

        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (GeneralRemakeFrame == -100) {
            // Num / 1000 is the tier, and it also indexes GENERAL_REMAKE_PRICE below. Num 3012
            // gives tier 3 and shows 5 here, or 7 in the other text. PRICE needs an entry for
            // every tier that can occur.
            str = String.format(Messages.getString("Popup.614"), gi.Num / 1000 + 2);
        } else {
            str = String.format(Messages.getString("Popup.615"), gi.Num / 1000 + 4);
        }
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 102 * DSize,
                20, -2, DSize, DSize);
        fm.SetFont(2, 19, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.616");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 122 * DSize,
                20, -2, DSize, DSize);
        int price = PRICE.GENERAL_REMAKE_PRICE[gi.Num / 1000];
        str = Utils.GetMoneyNumber(price);

        // 비용
        fm.SetFont(1, 30, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 118, x + 230 * DSize, y + 339 * DSize, DSize);

            // The 42-wide coin, a 6 gap and the text are centred as one group on offset 395. The
            // text then starts 48 (42 + 6) after the coin.
            float x1 = x + (395 - (42 + FontManager.GetStrWidth(str, -1) + 6) / 2) * DSize;
            im.DrawImgS(GameMain.CommonImg, 38, x1, y + 347 * DSize, 42 * DSize, 43 * DSize);
            x1 += 48 * DSize;
            fm.DrawStrSize(str, x1, y + 353 * DSize,
                    0, -2, DSize, DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
            if (GeneralRemakeFrame == -100) {
                menu.mUI.DrawButton(MenuUI.MenuImg2, 118, x + 230, y + 339, 20700, 0);
                float w = 42 + FontManager.GetStrWidth(str, -1) + 6;
                // btx, bty and btsize are read right after the DrawButton call above, so this cost
                // label follows that button's position and scale. Keep the two calls together. The
                // icon and text are centred on offset 165 of the button.
                float x1 = menu.mUI.btx + (165 - w / 2) * menu.mUI.btsize;
                im.DrawImgS(GameMain.CommonImg, 38, x1, menu.mUI.bty + 8 * menu.mUI.btsize, 42 * menu.mUI.btsize, 43 * menu.mUI.btsize);
                x1 += 48 * menu.mUI.btsize;
                fm.DrawStrSize(str, x1, menu.mUI.bty + 14 * menu.mUI.btsize,
                        0, -2, menu.mUI.btsize, menu.mUI.btsize);
            }
        }

        if (GeneralRemakeFrame >= 0) {
            im.DrawFXG(General_Remake_Effect, 0, 0, GeneralRemakeFrame);
        }
    }

    private void DrawGeneralRemakeNew() {
        String str;
        final float DSize = PopSize / PopTargetSize;
        GeneralInven gi = GameMain.mydata.gInven.get(Choice);

        PopupBackBlack();

        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // 도형
        im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 97, x + 357 * DSize, y + 226 * DSize,
                MenuUI.MenuImg.si[97].wid / 2, MenuUI.MenuImg.si[97].hei / 2, PopAngle, DSize);

        fm.SetFont(1, 44, 255, 195, 59, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.778"), Menu.WIDTH / 2, y + 51 * DSize,
                20, -4, DSize, DSize);

        fm.SetFont(2, 19, 255, 251, 184, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.779");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 85 * DSize,
                20, -2, DSize, DSize);

        fm.SetFont(2, 19, 255, 251, 184, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.780");
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + 107 * DSize,
                20, -2, DSize, DSize);

        int price = PRICE.GENERAL_REMAKE_PRICE[gi.Num / 1000];
        str = Utils.GetMoneyNumber(price);

        // 비용
        fm.SetFont(1, 30, 0xff, 0xff, 0xff, 0xff);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 118, x + 230 * DSize, y + 339 * DSize, DSize);

            float x1 = x + (395 - (42 + FontManager.GetStrWidth(str, -1) + 6) / 2) * DSize;
            im.DrawImgS(GameMain.CommonImg, 38, x1, y + 347 * DSize, 42 * DSize, 43 * DSize);
            x1 += 48 * DSize;
            fm.DrawStrSize(str, x1, y + 353 * DSize,
                    0, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 216, x + 59 * DSize, y + 100 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 217, x + 412 * DSize, y + 100 * DSize, DSize);
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 218, x + 59 * DSize, y + 100 * DSize, 3 * DSize);
        } else {
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
            menu.mUI.DrawButton(MenuUI.GuildMenuImg, 216, x + 59, y + 100, 20701, 0);
            menu.mUI.DrawButton(MenuUI.GuildMenuImg, 217, x + 412, y + 100, 20702, 0);

            float cx = x;
            // GeneralRemakeChoice 0 or 1 moves the selection marker to the matching option. Any
            // other value leaves it at x.
            switch (MenuUI.GeneralRemakeChoice) {
                case 0:
                    cx += 59;
                    break;
                case 1:
                    cx += 412;
                    break;
                default:
                    break;
            }
            im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 218, cx * DSize, y + 100 * DSize, 3 * DSize);

            if (GeneralRemakeFrame == -100) {
                menu.mUI.DrawButton(MenuUI.MenuImg2, 118, x + 230, y + 339, 20703, 0);
                float w = 42 + FontManager.GetStrWidth(str, -1) + 6;
                float x1 = menu.mUI.btx + (165 - w / 2) * menu.mUI.btsize;
                im.DrawImgS(GameMain.CommonImg, 38, x1, menu.mUI.bty + 8 * menu.mUI.btsize, 42 * menu.mUI.btsize, 43 * menu.mUI.btsize);
                x1 += 48 * menu.mUI.btsize;
                fm.DrawStrSize(str, x1, menu.mUI.bty + 14 * menu.mUI.btsize,
                        0, -2, menu.mUI.btsize, menu.mUI.btsize);
            }
        }

        if (GeneralRemakeFrame >= 0) {
            im.DrawFXG(General_Remake_Effect, 0, 0, GeneralRemakeFrame);
        }
    }

    private void DrawDailyRandomBox() {
        // This popup uses fixed, unscaled coordinates.
        float x = 242;
        float y = 179;

        PopupBackBlack();
        im.DrawImgS(DailyImg, 0, x, y);

        // 버튼
        menu.mUI.DrawButton(DailyImg, 1, x + 506, y + 290, 20310, 0); //랜덤상자 정보
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 22, y + 326, 20050, 0); //확인버튼
    }

    private void DrawGuildWarFindGroup() {
        PopupBackBlack();

        // 배경
        float x = (Menu.WIDTH - PopupImg.si[0].wid) / 2;
        float y = 338 - (PopupImg.si[0].hei / 2);
        im.DrawImgS(PopupImg, 0, x, y);

        // 제목
        im.DrawImgS(WarFindGroup, 3, 429 + x, 18 + y);

        // 조직 리스트
        im.SetClip((int) x + 37, (int) y + 79, 910, 300);
        fm.isUseSave = true;
        for (int i = 0; i < 20; i++) {
            // For i = 9 this gives column 1 and row 2, so x1 is 272 and y1 is 217 minus the
            // scroll.
            float x1 = 45 + (i % 4) * 227;
            float y1 = 87 + (i / 4) * 65 - groupScroll[0];
            // 클립 영역 밖의 항목은 그리지 않음
            if (y1 - 8 > 347 + 32) continue;
            if (y1 + 76 + 8 < 79) continue;

            // Each group gets its own button id, from 363000 to 363019.
            menu.mUI.DrawButton(WarFindGroup, 0, x + x1, y + y1, 363000 + i, 1);
            fm.SetFont(1, 33, 0xff, 0xff, 0xff, 0xff);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = String.format(Messages.getString("Popup.617"), i + 1);
            fm.DrawStrSize(str, menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F,
                    20, -4, menu.mUI.btsize, menu.mUI.btsize);

            // A guildIdx above 0 means the player is in a guild, and only then is their group
            // marked.
            if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.warGroup == i) {
                im.DrawImgSSizeNotCenter(WarFindGroup, 1,
                        menu.mUI.btx + 17 * menu.mUI.btsize,
                        menu.mUI.bty + 8 * menu.mUI.btsize, menu.mUI.btsize);
            }

            // 선택함
            if (Choice == i) {
                // This uses the same additive switch as the season event glow. It must be undone
                // before the loop continues, or the next tiles would draw additively.
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                im.DrawImgSSizeNotCenter(WarFindGroup, 2, menu.mUI.btx - 8 * menu.mUI.btsize,
                        menu.mUI.bty - 8 * menu.mUI.btsize, 2 * menu.mUI.btsize);
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            }
        }
        // isUseSave is only on while the list loop draws.
        fm.isUseSave = false;
        im.FreeClip();

        // 스크롤
        if (groupScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 968, y + 92, MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 92 + y + ((284 - MenuUI.MenuImg.si[65].hei) * groupScroll[0] / groupScroll[1]);
            im.DrawImgS(MenuUI.MenuImg, 65, 968 + x, y1);
        }

        // 설명
        fm.SetFont(2, 21, 255, 230, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice is 0-based, so it is shown plus one.
        String str = String.format(Messages.getString("Popup.619"), Choice + 1);
        fm.DrawStr(str, 810 + x, 40 + y, -2, 20);
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Each group covers 32 slots, so Choice 2 shows 65 to 96.
        str = String.format(Messages.getString("Popup.621"), Choice * 32 + 1, Choice * 32 + 32);
        fm.DrawStr(str, 810 + x, 66 + y, -2, 20);

        // 버튼
        menu.mUI.DrawButton(WarFindGroup, 4, x + 762, y + 381, 20800, 0); //그룹보기
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 386, 20050, 0); //확인
    }

	private void DrawGuildWarLineInfo()
	{
		PopupBackBlack();
		WarMatch wm;
		// Show our own match when the searched match is the same one; otherwise show the searched
		// match.
		if(WarMatch.isSameMatch(MenuUI.myMatch, MenuUI.findMatch))
			wm = MenuUI.myMatch;
		else
			wm = MenuUI.findMatch;
		
		String str;
		final float wdSize = 1024;		
		float x = (Menu.WIDTH-PopupImg.si[0].wid)/2;
		float y = 338 -PopupImg.si[0].hei/2;
		im.DrawImgS(PopupImg, 0, x, y);
		im.DrawImgS(WarLineInfo, Choice+5, x+455, y+21);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.623"),wm.guildRank[0],wm.guildName[0]);
		fm.DrawStr(str, x+152, y+62, -2, 20);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.624"),wm.lineAttackCount[0] [Choice]);
		fm.DrawStr(str, x+152, y+91, -2, 20);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.626"),wm.lineAttackDamage[0][Choice]);
		fm.DrawStr(str, x+152, y+114, -2, 20);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.627"),wm.guildRank[1],wm.guildName[1]);
		fm.DrawStr(str, x+873, y+62, -2, 20);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.628"),wm.lineAttackCount[1][Choice]);
		fm.DrawStr(str, x+873, y+91, -2, 20);	
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.630"),wm.lineAttackDamage[1][Choice]);
		fm.DrawStr(str, x+873, y+114, -2, 20);

		im.DrawImgS(WarLineInfo, 0, x+246, y+103);
		// HP bar width is HP over twice War_CastleDefaultHP, so a line at exactly the default HP
		// fills half the bar.
		float w = WarLineInfo.si[1].wid * ((float)wm.HP[Choice]/(GameMain.War_CastleDefaultHP * 2));
		im.DrawImgS(WarLineInfo,1,x+252,y+109,0,0,w,WarLineInfo.si[1].hei,w,WarLineInfo.si[1].hei);
		if(wm.linePersent[Choice][1] < 10000)
		{
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			// While matchState is 1 the glow scale gets a fresh random offset every frame, so it
			// flickers; otherwise it stays fixed.
			if(wm.matchState == 1)
				im.DrawImgSSizeCenter(WarLineInfo, 14, x+252+w, y+117, 0.7f + Utils.rand(15)*0.01f, 1.1f + Utils.rand(30) * 0.01f);
			else
				im.DrawImgSSizeCenter(WarLineInfo, 14, x+252+w, y+117, 0.7f, 1.1f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		// Only linePersent values 0 and 1 have a marker (images 12 and 13) and a stroke colour: 1
		// is blue, 0 is red. Any other value shows the fallback message instead.
		if(wm.linePersent[Choice][0] < 2)
		{			
			// Centre the marker on the bar tip using the width of image 13.
			float x2 = x+252+w - WarLineInfo.si[13].wid/2;
			im.DrawImgS(WarLineInfo, 12 + wm.linePersent[Choice][0], x2, y+77);				
				
			fm.SetFont(2, 13, 255, 255, 255, 255);				
			if(wm.linePersent[Choice][0] == 1)
				fm.SetStrokeColor(3, 0, 116, 255);
			else
				fm.SetStrokeColor(151, 20, 0, 255);			
			str = WarMatch.GetPersentStr(wm.linePersent[Choice][1]) + Messages.getString("Popup.631");
			fm.DrawStr(str, x2+WarLineInfo.si[13].wid/2+1,y+92, -1, 20);			

			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// At exactly 10000 a fixed message replaces the formatted percentage.
			if(wm.linePersent[Choice][1] == 10000) {
				if(wm.linePersent[Choice][0] == 1)
					str = Messages.getString("Popup.632");
				else
					str = Messages.getString("Popup.633");			
			} else if(wm.linePersent[Choice][0] == 1){
				str = String.format(Messages.getString("Popup.634"),str);									
			}
			else
			{
				str = String.format(Messages.getString("Popup.636"),str);				
			}
					
			fm.DrawStr(str, x+wdSize/2, y+407, -2,20);
		}
		else
		{
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.638");
			fm.DrawStr(str, x+wdSize/2, y+407, -2,20);
		}


		fm.SetFont(2, 15, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Header x positions match the per-user columns below: 131/276/420 on the left,
		// 599/744/889 on the right.
		fm.DrawStr(Messages.getString("Popup.639"), x+420, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.640"), x+276, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.641"), x+131, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.642"), x+599, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.643"), x+744, y+154, -1, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.644"), x+889, y+154, -1, 20);
		
		// Five user slots per side. Slots whose isInsert is false are skipped, so their rows stay
		// empty.
		for(int i = 0; i < 5; i++){

			WarMatchUser wmu = wm.user[0][Choice][i];
			if(wmu.isInsert)
			{
				float x2 = x+67;
				float y2 = y+165 + i*45;
				im.DrawImgS(WarLineInfo, 2, x2, y2);
				// Scaled to this line's highest attack, so the top attacker's bar is full width.
				w = WarLineInfo.si[4].wid * ((float)wmu.totalDamage/wm.lineAttackMax[0][Choice]);
				im.DrawImgS(WarLineInfo,4,x2+5,y2+5,0,0,w,WarLineInfo.si[4].hei,w,WarLineInfo.si[4].hei);
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.totalDamage+Messages.getString("Popup.645"), x+420, y2+23, -2, 20);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.attackCount+Messages.getString("Popup.646"), x+276, y2+23, -2, 20);
				fm.SetFont(2, 15, 243, 244, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.nickName+Messages.getString("Popup.647"), x+131, y2+23, -2, 20);
				im.DrawImgS(menu.mUI.PVPTierImg, wmu.tier, x2-34, y2+3, 38, 33);
			}
			wmu = wm.user[1][Choice][i];
			if(wmu.isInsert)
			{
				float x2 = x+534;
				float y2 = y+165 + i*45;
				im.DrawImgS(WarLineInfo, 2, x2, y2);
				w = WarLineInfo.si[3].wid * ((float)wmu.totalDamage/wm.lineAttackMax[1][Choice]);
				// The right-side bar is cropped from its left edge and shifted by the same amount,
				// so it fills toward the left.
				im.DrawImgS(WarLineInfo,3,x2+5+(WarLineInfo.si[3].wid-w),y2+5,WarLineInfo.si[3].wid-w,0,w,WarLineInfo.si[3].hei,w,WarLineInfo.si[3].hei);
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.totalDamage+Messages.getString("Popup.648"), x+599, y2+23, -2, 20);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.attackCount+Messages.getString("Popup.649"), x+744, y2+23, -2, 20);
				fm.SetFont(2, 15, 243, 244, 166, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(wmu.nickName+Messages.getString("Popup.650"), x+889, y2+23, -2, 20);
				im.DrawImgS(menu.mUI.PVPTierImg, wmu.tier, x2+WarLineInfo.si[2].wid-3, y2+3, 38, 33);
			}
		}
		
		menu.mUI.DrawButton(MenuUI.MenuImg,  0, x-64, y+201, 20810, 2);
		menu.mUI.DrawButton(MenuUI.MenuImg, 61, x+983, y+210, 20811, 3);
		//btn_OK
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+386, 20050, 0);
	}

	private void DrawWarAttackDrop()
	{
		// DSize is the current popup scale relative to its final size. It is applied to every
		// offset while the popup grows.
		float DSize = PopSize / PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2.0f;
		float y = 338.0f - GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.651"), Menu.WIDTH/2, y+55*DSize, 20, -4, DSize, DSize);
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.652"), Menu.WIDTH/2, y+170*DSize, 20, -2, DSize, DSize);
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Mode 0 draws plain images that are not buttons. Other modes draw real buttons at
		// unscaled offsets.
		if(PopMode == 0) {

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+44*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.653"), x+168*DSize, y+304*DSize, 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+299*DSize, y+271*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.654"), x+423*DSize, y+304*DSize, 20, -2, DSize, DSize);

		}
		else
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+44, y+271, 20050, 0);
			// Text is centred on btx/bty/btw/bth from the DrawButton call just before, so it must
			// come after that call.
			fm.DrawStrSize(Messages.getString("Popup.655"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+299, y+271, 20074, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.656"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
		}
	}

    /**
     * 繪製戰鬥結果
     */
    private void DrawWarResult() {
        WarMatch wm = resultMatch;
        int winNum = WarMatch.GetWinCount(wm.roundOfCount);
        PopupBackBlack();
        if (wm.myCamp == wm.whoWin) {
            im.DrawImgS(WarResult, 0, 141, 101, 916, 468);
        } else {
            im.DrawImgS(WarResult, 1, 141, 101, 916, 468);
        }
        im.DrawImgS(WarResult, 2, 208, 94);
        im.DrawImgSHir(WarResult, 2, 208, 563);
        // The win count offsets from image 6, so image 6 + winNum must exist for every count
        // GetWinCount returns.
        im.DrawImgS(WarResult, 6 + winNum, 471, 121);
        if (wm.myCamp == wm.whoWin) {
            im.DrawImgS(WarResult, 11, 608, 120);
        } else {
            im.DrawImgS(WarResult, 12, 608, 120);
        }
        im.DrawImgS(WarResult, 16, 238, 208);
        // The float cast avoids integer division. The bar width is the image width times totalHP
        // over 14 castles' default HP, so a total of 7 default HP fills half the bar.
        float w = WarResult.si[17].wid
                * ((float) wm.totalHP /
                (GameMain.War_CastleDefaultHP * 14));
        im.DrawImgS(WarResult, 17, 243, 211, 0, 0, w,
                WarResult.si[17].hei, w, WarResult.si[17].hei);
        if (wm.totalPersent[1] < 10000) {
            /* 以加法混合绘制血条末端 */
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            im.DrawImgSSizeCenter(WarResult, 13, 243 + w, 230, 1, 1);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }
        // 總血量比率
        if (wm.totalPersent[0] < 2) {
            // Centres the marker on the bar end. Image 14's width is used for image 15 too.
            float x1 = 243 + w - WarResult.si[14].wid / 2;
            im.DrawImgS(WarResult, 14 + wm.totalPersent[0], x1, 178);
            fm.SetFont(2, 13, 255, 255, 255, 255);
            if (wm.totalPersent[0] == 1) {
                fm.SetStrokeColor(3, 0, 116, 255);
            } else {
                fm.SetStrokeColor(151, 20, 0, 255);
            }
            String str = WarMatch.GetPersentStr(wm.totalPersent[1])
                    + Messages.getString("Popup.657");
            fm.DrawStr(str, x1 + WarResult.si[14].wid / 2 + 1, 193,
                    -1, 20);
            // Puts the font back to the default size 16 white with black stroke for the draws that
            // follow.
            fm.SetFont(2, 16, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
        }

        String str;
        // 公會名稱
        if (wm.myCamp == 0) {
            str = String.format(Messages.getString("Popup.658"), wm.guildRank[0],
                    wm.guildName[0]);
        } else {
            str = String.format(Messages.getString("Popup.659"), wm.guildRank[0],
                    wm.guildName[0]);
        }
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 288, 264, -2, 40);
        // 公會名稱
        if (wm.myCamp == 1) {
            str = String.format(Messages.getString("Popup.660"), wm.guildRank[1],
                    wm.guildName[1]);
        } else {
            str = String.format(Messages.getString("Popup.661"), wm.guildRank[1],
                    wm.guildName[1]);
        }
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 913, 264, -2, 50);

        im.DrawImgS(WarResult, 3, 326, 283);
        im.DrawImgS(WarResult, 4, 497, 283);
        // 我隊標題
        if (wm.myCamp == 0) {
            im.DrawImgS(WarResult, 5, 321, 278);
        } else {
            im.DrawImgS(WarResult, 5, 492, 278);
        }

        // Seven lines are drawn 30 px apart. The player's own line is yellow, and each camp's
        // break count is yellow only for the player's own camp.
        for (int i = 0; i < 7; i++) {
            float y = 332 + i * 30;
            if (i == wm.myLine) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 243, 224, 166, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString(PopupInfo.WarCastleName[i]), 243, y,
                    -1, 0);
            // 攻破次數
            if (i == wm.myLine && wm.myCamp == 0) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 255, 255, 255, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            str = String.format(Messages.getString("Popup.662"), wm.lineAttackCount[0][i]);
            fm.DrawStr(str, 354, y + 11, -1, 20);
            // 攻破次數
            if (i == wm.myLine && wm.myCamp == 1) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 255, 255, 255, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            str = String.format(Messages.getString("Popup.663"), wm.lineAttackCount[1][i]);
            fm.DrawStr(str, 524, y + 11, -1, 20);

            // 血量百分比
            if (wm.linePersent[i][0] == 2) {
                str = Messages.getString("Popup.664");
                fm.SetFont(2, 18, 243, 224, 166, 255);
            } else {
                str = WarMatch.GetPersentStr(wm.linePersent[i][1])
                        + Messages.getString("Popup.665");
                // (myCamp + 1) % 2 is the opposing camp. Its line percentages are drawn larger, at
                // size 22 instead of 18, and in red for camp 0 or blue for camp 1.
                if (wm.linePersent[i][0] == (wm.myCamp + 1) % 2) {
                    // 对方
                    if (wm.linePersent[i][0] == 0) {
                        fm.SetFont(2, 22, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 22, 70, 197, 255, 255);
                    }
                } else {
                    if (wm.linePersent[i][0] == 0) {
                        fm.SetFont(2, 18, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 18, 70, 197, 255, 255);
                    }
                }
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 439, y + 11, -1, 20);
        }

        // 全部攻破次數
        fm.SetFont(2, 25, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.666"), 748, 310, -2,
                20);
        fm.SetFont(2, 38, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.667"), 748, 353, -2,
                20);
        // Your own camp's total is drawn larger, at size 38 with wider spacing, while the other
        // camp's total uses size 27.
        if (wm.myCamp == 0) {
            str = String.format(Messages.getString("Popup.668"), wm.totalAttackCount[0]);
            fm.SetFont(2, 38, 70, 179, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 717, 377, -4, 50);

            str = String.format(Messages.getString("Popup.669"), wm.totalAttackCount[1]);
            fm.SetFont(2, 27, 255, 70, 70, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 779, 372, -2, 40);
        } else {
            str = String.format(Messages.getString("Popup.670"), wm.totalAttackCount[0]);
            fm.SetFont(2, 27, 70, 179, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 717, 372, -2, 50);

            str = String.format(Messages.getString("Popup.671"), wm.totalAttackCount[1]);
            fm.SetFont(2, 38, 255, 70, 70, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 779, 377, -4, 40);
        }

        fm.SetFont(2, 25, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.672"), 748, 412, -2,
                20);

        // TOP 3
        for (int i = 0; i < 3; i++) {
            if (wm.totalDamageRanker[i] >= 0) {
                // totalDamageRanker packs three indices into one number: hundreds for the first,
                // tens for the second and units for the third, so 123 reads user[1][2][3]. The
                // second and third indices can only be 0 to 9, and a negative entry leaves that
                // rank undrawn.
                WarMatchUser wmu = wm.user[wm.totalDamageRanker[i] / 100][(wm.totalDamageRanker[i]
                        % 100) / 10][wm.totalDamageRanker[i] % 10];
                str = (i + 1) + Messages.getString("Popup.673") + wmu.nickName;
                float x;
                float y;
                // Rank 1 uses a bigger font and its own position. Ranks 2 and 3 share x 615 at y
                // 472 and 504, and the same y places the damage value on that row.
                if (i == 0) {
                    if (wmu.userIdx == GameMain.mydata.userIdx) {
                        fm.SetFont(2, 26, 255, 234, 0, 255);
                    } else {
                        fm.SetFont(2, 26, 255, 255, 255, 255);
                    }
                    x = 590;
                    y = 437;
                } else {
                    if (wmu.userIdx == GameMain.mydata.userIdx) {
                        fm.SetFont(2, 21, 255, 234, 0, 255);
                    } else {
                        fm.SetFont(2, 21, 255, 255, 255, 255);
                    }
                    x = 615;
                    if (i == 1) {
                        y = 472;
                    } else {
                        y = 504;
                    }
                }
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, x, y, -2, 0);

                // 個人傷害
                str = Utils.GetMoneyNumber(wmu.totalDamage);

                if (i == 0) {
                    if (wm.totalDamageRanker[i] > 100) {
                        fm.SetFont(2, 26, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 26, 70, 197, 255, 255);
                    }
                    x = 915;
                } else {
                    if (wm.totalDamageRanker[i] > 100) {
                        fm.SetFont(2, 21, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 21, 70, 197, 255, 255);
                    }
                    x = 889;
                }
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, x, y, -3, 10);
            }
        }

        menu.mUI.DrawButton(WarResult, 18, 475, 585, 20050, 0);
    }

    /**
     * 繪製攻城說明
     */
    private void DrawWarHelp() {
        float f = PopSize / PopTargetSize;
        PopupBackBlack();
        // Centres the scaled frame across Menu.WIDTH and vertically around y 338.
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 45, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.674"),
                x + 387, y + 50, -4, 20);

        // The help image is drawn inside a 666 x 340 clip and shifted up by the scroll position.
        // warhelpScroll must be set before this popup draws.
        im.SetClip((int) x + 40, (int) y + 80, 666, 340);
        im.DrawImgS(WarHelp, 0, 40 + x, 80 + y - warhelpScroll[0]);
        im.FreeClip();
        // The scrollbar is drawn only when there is something to scroll, which also keeps the next
        // division away from zero. The thumb travels 284 minus its own height, so with a 40 px
        // thumb at half scroll it sits 122 below the track top.
        if (warhelpScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 728, y + 94,
                    MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 94 + y + (284 - MenuUI.MenuImg.si[65].hei) * warhelpScroll[0]
                    / warhelpScroll[1];
            im.DrawImgS(MenuUI.MenuImg, 65, 728 + x, y1);
        }
        menu.mUI.DrawButton(WarHelp, 1, x + 584, y + 34, 20820, 0);
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 55, y + 408,
                20050, 0);
    }

    /**
     * 繪製PVP說明
     */
    private void DrawPVPHelp() {
        float f = PopSize / PopTargetSize;
        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 45, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuAdd.46"),
                x + 387, y + 50, -4, 20);

        im.SetClip((int) x + 40, (int) y + 80, 666, 340);
        im.DrawImgS(pvpHelp, 0, 40 + x, 80 + y - warhelpScroll[0]);
        im.FreeClip();
        if (warhelpScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 728, y + 94,
                    MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 94 + y + (284 - MenuUI.MenuImg.si[65].hei) * warhelpScroll[0]
                    / warhelpScroll[1];
            im.DrawImgS(MenuUI.MenuImg, 65, 728 + x, y1);
        }
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 55, y + 408,
                20050, 0);
    }

    /**
     * 繪製接力活動
     */
    private void DrawRellayEvent() {
        float x = 105;
        float y = 110;
        PopupBackBlack();
        im.DrawImgS(RellayImg, 0, x, y);
        // Each call pairs a screen position with two image arguments. The pairs for 6 and 7 are
        // listed out of order, so move pairs as a whole.
        DrawRellayButton(174, 316, 0, 1);
        DrawRellayButton(174, 506, 1, 3);
        DrawRellayButton(356, 506, 2, 5);
        DrawRellayButton(356, 316, 3, 7);
        DrawRellayButton(538, 316, 4, 9);
        DrawRellayButton(538, 506, 5, 11);
        DrawRellayButton(720, 316, 7, 15);
        DrawRellayButton(720, 506, 6, 13);
        DrawRellayButton(902, 316, 8, 17);
        DrawRellayButton(902, 506, 9, 19);
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x + 22, y + 471, 20050,
                0);
    }

    /**
     * 新手等级奖励
     */
    private void DrawNewUserLevelUp() {
        float x = 240;
        float y = 177;
        PopupBackBlack();
        im.DrawImgS(NewUserLevelUpImg, 0, x, y);
        // 領取
        menu.mUI.DrawButton(NewUserLevelUpImg, 1, x + 255, y + 254,
                20900, 0);
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 40, y + 332,
                20050, 0);
    }

    /*
     * 顯示戰盟各國家技能資訊
     */
    private void DrawAllGuildSkillInfo() {
        // Dims the background only when no sub-tab is set.
        if (BandSubTab < 0) {
            PopupBackBlack();
        }
        float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
        float y = 338 - PopupImg.si[0].hei / 2 * PopSize;

        im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
        im.DrawImgS(MenuUI.GuildMenuImg, 209, x + 42, y + 114,
                139, 196);
        im.DrawImgS(MenuUI.GuildMenuImg, 190
                + GuildSkill.countryNum, x + 65, y + 126, 91, 116);

        fm.SetFont(2, 30, 255, 198, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // myLevel is shown plus one.
        String str = Messages.getString("Popup.675") + (GameMain.myGuild.myLevel + 1);
        fm.DrawStr(str, x + 111, y + 259, -3, 20);
        str = Utils.GetMoneyNumber(GameMain.myGuild.myExp)
                + Messages.getString("Popup.676");
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        fm.DrawStr(str, x + 111, y + 290, -2, 20);

        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.677"),
                x + 511, y + 404, -1, 20);

        float sx, sy;
        int num, iconNum;
        // Ten slots are laid out in two rows of five, 160 px apart across and 170 px down. Slot 7
        // lands in column 2 of row 1.
        for (int i = 0; i < 10; i++) {
            sx = 195 + x + (i % 5) * 160;
            sy = 59 + y + (i / 5) * 170;
            im.DrawImgS(MenuUI.GuildMenuImg, 199, sx, sy, 143, 143);
            // Each country owns a block of 20 rows in skillInfo, and only the first 10 appear
            // here. With countryNum 2, slot 3 reads row 43.
            num = i + GuildSkill.countryNum * 20;
            iconNum = GuildSkill.skillInfo[num][0];

            // A negative nextSkillLevel[i][0] marks a locked slot: it is drawn dark grey, skips
            // the fade, and gets a lock overlay with the required level. [i][1] is shown plus one
            // and also indexes guildUserLevelInfo.
            if (GuildSkill.nextSkillLevel[i][0] < 0) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 1f);
            } else {
                // Each frame the alpha moves a tenth of the remaining distance toward its target,
                // for example 0.2, 0.28, 0.352 toward 1. With nothing chosen every icon fades in.
                // While a skill is chosen, the other icons fade toward 0.2 from frame 390 up, fade
                // back in at frame 30 or below, and sit at 0.2 in between.
                if (Choice < 0 || Choice == i) {
                    // 显示状态透明度自增
                    if (showGuildSkillDetailAlpha[i] < 1) {
                        showGuildSkillDetailAlpha[i] += (1 - showGuildSkillDetailAlpha[i]) / 10.0f;
                    }
                } else {
                    // 其他图标透明度自减至显示状态时的保持透明度
                    if (showGuildSkillDetailFrame >= 390) {
                        if (showGuildSkillDetailAlpha[i] > 0.2f) {
                            showGuildSkillDetailAlpha[i] -=
                                    (showGuildSkillDetailAlpha[i] - 0.2f) / 10.0f;
                        }
                    } else if (showGuildSkillDetailFrame <= 30) {
                        if (showGuildSkillDetailAlpha[i] < 1) {
                            showGuildSkillDetailAlpha[i] += (1 - showGuildSkillDetailAlpha[i]) / 10.0f;
                        }
                    } else {
                        showGuildSkillDetailAlpha[i] = 0.2f;
                    }
                }

                // All four channels get the same alpha because the blend mode is ONE,
                // ONE_MINUS_SRC_ALPHA and expects premultiplied colour. Tinting only the alpha
                // would brighten the icon instead of fading it.
                if (showGuildSkillDetailAlpha[i] < 1) {
                    ImageProcess.SetGLColor(showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i]);
                }
            }

            menu.mUI.DrawButtonSize(menu.mUI.GuildSkillIcon, iconNum,
                    11 + sx, 13 + sy, 500050 + i, 1, 0.75f);

            if (GuildSkill.skillInfo[num][1] > 0) {
                im.DrawImgS(MenuUI.GuildMenuImg, 206
                        + GuildSkill.skillInfo[num][1], 2 + sx, 2 + sy, 44, 54);
            }
            // Resets the tint only on the branches that changed it, so the badge and later draws
            // are not left grey or faded.
            if (GuildSkill.nextSkillLevel[i][0] < 0 || showGuildSkillDetailAlpha[i] < 1) {
                ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
            }

            if (GuildSkill.nextSkillLevel[i][0] < 0) {

                im.DrawImgS(MenuUI.MenuImg, 261, 4 + sx, 23 + sy, 136, 117);
                fm.SetFont(2, 18, 255, 88, 88, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                str = String.format(Messages.getString("Popup.679"),
                        GuildSkill.nextSkillLevel[i][1] + 1,
                        Utils.GetMoneyNumber(GuildAction.guildUserLevelInfo[GuildSkill.nextSkillLevel[i][1]])
                );
                fm.DrawStr(str, 71 + sx, 85 + sy, -1, 20);
            }
        }
        // Bottom-row details open 100 px below the slot and top-row details 150 px above it. Both
        // are shifted 88 px left.
        if (Choice >= 0) {
            sx = 195 + x + (Choice % 5) * 160;
            sy = 59 + y + (Choice / 5) * 170;
            num = Choice + GuildSkill.countryNum * 20;
            if (Choice >= 5) {
                DrawGuildSkillDetail(Choice, -88 + sx, 100 + sy, num);
            } else {
                DrawGuildSkillDetail(Choice, -88 + sx, sy - 150, num);
            }
        }
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 50, y + 383,
                20050, 0);
    }

	private void DrawGuildSkillChange() {

		PopupBackBlack();

		// Centers the scaled panel horizontally and puts its scaled middle at y 338. All later
		// positions are offsets from px and py.
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.681"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.682"), px + 298, py + 136, -2, 20);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.683"), px + 298, py + 166, -2, 20);

		fm.SetFont(2, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// price is counted per started minute of remaining skill time, at least one
		int remainT = 0;
		int needSoul = GuildSkill.SkillChangePrice;
		if (GuildSkill.mySkillTime[Choice] > GameMain.ServerTime) {
			remainT = (int) (GuildSkill.mySkillTime[Choice] - GameMain.ServerTime);
			// Rounds up to started minutes. For example, 90,000 ms left gives 90000 / 60000 + 1 =
			// 2, and exactly 60,000 ms also gives 2 because the +1 always applies.
			remainT = remainT / 60000 + 1;
		} else {
			remainT = 1;
		}
		// Total cost is the unit price times the minutes. A price of 10 with 2 minutes shows 20.
		needSoul *= remainT;

		String needSoulStr = needSoul + Messages.getString("Popup.684");

		// The 51 covers the 49 px icon plus a 2 px gap, so icon and text together are centered on
		// px + 296.
		float fWidth = 51 + FontManager.GetStrWidth(needSoulStr, -3.0F);
		float cPosX = px + 296 - (fWidth / 2);
		im.DrawImgS(GameMain.CommonImg, 57, cPosX, py + 187, 49, 50);
		// Moves past the icon so the text starts right after it.
		cPosX += 51;
		fm.DrawStr(needSoulStr, cPosX, py + 200, -3, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The label is centered on btx, bty, btw and bth, which the DrawButton call just above
		// sets. It must stay after that call.
		fm.DrawStrSize(Messages.getString("Popup.685"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500100, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.686"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);

	}

	private void DrawGuildSkillMake() {
		PopupBackBlack();

		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.687"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.688"), px + 298, py + 151, -2, 20);

		fm.SetFont(2, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// Unlike the change popup, expired or unset time gives 0 instead of 1. That switches the
		// line below to a text-only message.
		int remainT = 0;
		if (GuildSkill.mySkillTime[Choice] > GameMain.ServerTime) {
			remainT = (int) (GuildSkill.mySkillTime[Choice] - GameMain.ServerTime);
			remainT = remainT / 60000 + 1;
		} else {
			remainT = 0;
		}

		if (remainT <= 0) {
			String str = Messages.getString("Popup.689");

			float fWidth = FontManager.GetStrWidth(str, -3.0F);
			float cPosX = px + 296 - (fWidth / 2);

			fm.DrawStr(Messages.getString("Popup.690"), cPosX, py + 200, -3, 0);
		} else {
			String needSoulStr = remainT + Messages.getString("Popup.691");

			// The 48 is the 46 px icon plus a 2 px gap, centered the same way as in the change
			// popup.
			float fWidth = 48 + FontManager.GetStrWidth(needSoulStr, -3.0F);
			float cPosX = px + 296 - (fWidth / 2);
			im.DrawImgS(GameMain.CommonImg, 39, cPosX, py + 187, 46, 53);
			cPosX += 46;
			fm.DrawStr(needSoulStr, cPosX, py + 200, -3, 0);
		}

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.692"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500101, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.693"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawGuildSkillChangeCountry() {
		PopupBackBlack();

		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.694"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.695"), px + 298, py + 120, -2, 20);

		im.DrawImgS(GameMain.CommonImg, 39, px + 235, py + 196, 54, 57);
		fm.SetFont(2, 35, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// This price is a constant and does not depend on the remaining skill time.
		fm.DrawStr(GuildSkill.COUNTRY_CHANGE_PRICE + Messages.getString("Popup.696"), px + 290, py + 210, -3, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.697"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500110, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.698"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawRelicDestroy() {
		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.699"), px + 293, py + 60, -3, 20);

		// Description
		fm.SetFont(2, 20, 252, 226, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.700"), px + 175, py + 108, -2, 20);

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.701"), px + 399, py + 108, -2, 20);

		String str = "";

		// Choice must be a valid index into mydata.relics here.
		Relic re = GameMain.mydata.relics.get(Choice);

		menu.mUI.DrawRelicIcon(px + 124, py + 121, 1.0f, re.kind, re.grade, -1);

		// Column 3 of the grade row is shown with image 38 when it is positive. Otherwise column 4
		// is shown with image 39.
		if (MenuInfo.RELIC_GRADE_INFO[re.grade][3] > 0) {
			str = Messages.getString("Popup.702") + MenuInfo.RELIC_GRADE_INFO[re.grade][3];
			im.DrawImgS(GameMain.CommonImg, 38, px + 366, py + 141, 67, 69);
		} else {
			str = Messages.getString("Popup.703") + MenuInfo.RELIC_GRADE_INFO[re.grade][4];
			im.DrawImgS(GameMain.CommonImg, 39, px + 366, py + 141, 65, 69);
		}

		fm.SetFont(2, 25, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, px + 401, py + 182, -2, 0);

		im.DrawImgS(MenuUI.MenuImg, 80, 274 + px, 152 + py);

		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("Popup.704"), px + 298, py + 241, -2, 20);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 46, py + 269, 20050, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.705"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 300, py + 269, 500110, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.706"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawHistoryPause() {
		// Ratio of the current to the final size, so it reaches 1.0 when the popup is fully open.
		// PopTargetSize must not be zero.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2, py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Offsets are multiplied by DSize so the text shrinks with the panel while it animates.
		fm.DrawStrSize(Messages.getString("Popup.707"), Menu.WIDTH / 2, py + 55 * DSize, 20, -4, DSize, DSize);

		// Description
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.708"), Menu.WIDTH / 2, py + 170 * DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		// In PopMode 0 the button art is drawn as plain scaled images, not through DrawButton.
		// Other modes draw real buttons with ids 20050 and 20075.
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, px + 44 * DSize, py + 271 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.709"), px + 168 * DSize, py + 304 * DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, px + 299 * DSize, py + 271 * DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.710"), px + 423 * DSize, py + 304 * DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 44, py + 271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.711"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
					menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 299, py + 271, 20075, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.712"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
					menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawHistoryUpgrade() {

		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();
		float px = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float py = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, px, py, PopSize);

		// title

		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.713"), Menu.WIDTH / 2, py + 55 * DSize, 20, -4, DSize, DSize);

		// Slot rows use unscaled offsets, unlike the title, which scales with DSize.
		float TyPos = py + 95;
		for (int i = 0; i < 3; i++) {
			// Three slots, each 180 px apart horizontally.
			float dx = px + 27 + i * 180;
			im.DrawImgS(menu.mUI.HistoryInven, 7, dx, TyPos);

			String str = String.format(Messages.getString("Popup.714"), Messages.getString(MenuInfo.HistorySlotName[i]));
			fm.SetFont(2, 18, MenuInfo.HistorySlotColor[i][0], MenuInfo.HistorySlotColor[i][1], MenuInfo.HistorySlotColor[i][2], 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, dx + 61, TyPos + 26, -1, 20);

			if (GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL) {
				fm.SetFont(2, 14, 255, 255, 255, 255);
				str = Messages.getString("Popup.715") + GameMain.mydata.historySlotLevel[i];
			} else {
				fm.SetFont(2, 14, 240, 0, 255, 255);
				str = Messages.getString("Popup.716");
			}

			fm.DrawStr(str, dx + 130, TyPos + 26, 0, 20);

			// The current stat is the per-level stat times the level. A stat of 5 at level 3 shows
			// 15.
			str = Messages.getString(MenuInfo.HistorySlotStatName[i]) + Messages.getString("Popup.717")
					+ MenuInfo.HistorySlotStat[i] * GameMain.mydata.historySlotLevel[i] + Messages.getString("Popup.718");
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, dx + 88, TyPos + 50, -1, 20);

			// next level's stat and upgrade button, or the max level mark
			if (GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL) {
				im.DrawImgS(menu.mUI.HistoryInven, 8, 80 + dx, 61 + TyPos);
				// Shows the value after one more level. With the same numbers it shows 20.
				str = Messages.getString(MenuInfo.HistorySlotStatName[i]) + Messages.getString("Popup.719") + MenuInfo.HistorySlotStat[i]
						* (GameMain.mydata.historySlotLevel[i] + 1) + Messages.getString("Popup.720");
				fm.SetFont(2, 15, 204, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, dx + 88, TyPos + 87, -1, 20);

				// The button id is 21010 plus the slot index, so 21010 to 21012.
				menu.mUI.DrawButton(menu.mUI.HistoryInven, 4, px + 29 + i * 180, py + 208, i + 21010, 1);
				// The price table is indexed by the current level. It is only read below the max
				// level, so it needs entries for levels 0 to HISTORY_SLOT_MAX_LEVEL - 1.
				str = Utils.GetMoneyNumber(PRICE.History_Slot_Upgrade_Price[GameMain.mydata.historySlotLevel[i]]);
				fm.SetFont(2, 20, 255, 255, 255, 255);

				fm.SetStrokeColor(0, 0, 0, 255);
				// The price sits 108 px into the button, scaled by btsize so it tracks the button.
				fm.DrawStrSize(str, menu.mUI.btx + 108 * menu.mUI.btsize, menu.mUI.bty + menu.mUI.bth / 2.0F + 2 * menu.mUI.btsize,
						20, -2, menu.mUI.btsize, menu.mUI.btsize);
			} else {
				im.DrawImgS(menu.mUI.HistoryInven, 9, px + 29 + i * 180, py + 208);
			}
		}

		menu.mUI.DrawButton(GameMain.CommonImg, 10, px + 170, py + 268, 20050, 0);
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.721"), menu.mUI.btx + menu.mUI.btw / 2.0F, menu.mUI.bty + menu.mUI.bth / 2.0F, 20, -2,
				menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawBingoEvent(){
		float midx, midy;
		
		PopupBackBlack();
		
		// This centers the popup horizontally at its current scale. Vertically it is centered on
		// y=338.
		midx = (Menu.WIDTH - BingoEventImg.si[0].wid * PopSize)/2;
		midy = 338 - BingoEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(BingoEventImg, 0, midx, midy,PopSize);
		
		// Image index 13+n shows the count of completed lines. For example, 1 line gives image 14.
		if(GameMain.bgLineComplet > 0)im.DrawImgSSizeCenter(BingoEventImg, 13+GameMain.bgLineComplet, midx+214, midy+74, 1);
		
		int i;
		float sx,sy;
		
		// The bingo board is a 3x3 grid with a 90 px pitch. For example, cell 4 sits at column 1,
		// row 1, which is midx+171, midy+196.
		for(i=0;i<9;i++){
			sx = midx + 81 + (i%3) * 90; 
			sy = midy + 106 + (i/3) * 90;
			BingoData bgdat = GameMain.bgData[i];
			
			String str;
			
			if(bgdat.count < bgdat.targetCount){
				// kind packs a sheet number and a slot, 28 slots per sheet. For example, kind 30
				// gives sheet 1 and image (30-28)*6 = 12, since each slot spans 6 images.
				int index1= bgdat.kind / 28;
				int index2= (bgdat.kind - 28 * index1) * 6;
				im.DrawImgS(GameMain.GeneralIcon[index1], index2, sx+6,sy+6,74,74);
				fm.SetFont(2, 18, 0xFF, 105,105,0xFF);
				fm.SetStrokeColor(0, 0, 0,0xFF);
				str = ""+bgdat.count+Messages.getString("Popup.722")+bgdat.targetCount; //$NON-NLS-2$
				fm.DrawStr(str, sx+41.5f, sy+72, -1, 20);
			}else{
				if(bgdat.reward == 0){
					// Each claimable cell gets its own button id, 500200 to 500208. The line
					// reward uses 500210.
					menu.mUI.DrawButton(BingoEventImg, 1, sx, sy, (500200+i),0);
					// FocusMark reads btx, bty and btsize, which the DrawButton just above sets,
					// so it must follow that call.
					menu.mUI.FocusMark(menu.mUI.btx+52*menu.mUI.btsize, menu.mUI.bty-3*menu.mUI.btsize, menu.mUI.btsize);
				}else{
					im.DrawImgS(BingoEventImg, 2, sx, sy);
					
					int index1= bgdat.kind / 28;
					int index2= (bgdat.kind - 28 * index1) * 6;
					
					// Color and alpha are dimmed by the same factor to match the premultiplied
					// blend. The color must be reset to white afterwards, or the rest of the frame
					// is tinted.
					ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f,0.4f);
					im.DrawImgS(GameMain.GeneralIcon[index1], index2, sx+6,sy+6,74,74);
					ImageProcess.SetGLColor(1, 1, 1, 1);
					
					fm.SetFont(2, 18, 0xFF, 0xFF,0xFF,0xFF);
					fm.SetStrokeColor(0, 0, 0,0xFF);
					fm.DrawStr(Messages.getString("Popup.723"), sx+41.5f, sy+43, -1, 20); //$NON-NLS-2$
				}
			}
		}
		// The line-reward panel shows only while fewer than 8 line rewards are claimed. This keeps
		// the reward image index bgLineReward+6 within 6 to 13.
		if(GameMain.bgLineReward < 8){
			fm.SetFont(2, 25, 0xFF, 0xFF,0xFF,0xFF);
			fm.SetStrokeColor(0x35, 0x20, 0x10,0xFF);
			String str = String.format(Messages.getString("Popup.724"), GameMain.bgLineReward+1); //$NON-NLS-1$
			fm.DrawStr(str, midx+866, midy+131, -2, 20);
			
			if(GameMain.bgLineComplet > GameMain.bgLineReward){
				// Blend (1,1) is GL_ONE/GL_ONE, which is additive, for the glow. It must be
				// restored to GL_ONE/GL_ONE_MINUS_SRC_ALPHA (0x0303) right after, or every later
				// draw in the frame stays additive.
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(BingoEventImg, 5, midx+787, midy+147, BingoEventImg.si[5].wid/2, BingoEventImg.si[5].hei/2, PopAngle);
				GLES11.glBlendFunc(1, 0x0303);	
			}
			
			im.DrawImgS(BingoEventImg, GameMain.bgLineReward + 6, midx+812, midy+169);
			
			// The button is greyed while no completed line is left unclaimed. The reset below uses
			// the same test so the color is always restored.
			if(GameMain.bgLineComplet <= GameMain.bgLineReward)ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
			menu.mUI.DrawButton(BingoEventImg, 4, midx+803, midy+297, 500210,0);
			if(GameMain.bgLineComplet <= GameMain.bgLineReward)ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		if(GameMain.bgLineReward > 0){
			GLES11.glBlendFunc(1, 1);
			// One mark is drawn per claimed line, stacked 34 px apart.
			for(i=0;i<GameMain.bgLineReward;i++){
				sx = midx + 704;
				sy = midy + 103 + i * 34;
				im.DrawImgS(MenuUI.MenuImg, 188, sx, sy, 32, 32);
			}
			GLES11.glBlendFunc(1, 0x0303);	
		}
		
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, midx-7, midy+386, 20050,0);
		
		
		
	}
	
	private void DrawAttendEvent(){
		String str;
		
		str = Messages.getString("Popup.725"); //$NON-NLS-1$
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - AttendEventImg.si[0].wid * PopSize)/2;
		float midy = 360 - AttendEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(AttendEventImg, 0, midx, midy,PopSize);
		
		str = String.format(Messages.getString("Popup.726"), GameMain.mydata.AttendEventCount); //$NON-NLS-1$
		fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 600, 236, -1, 20);		
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 478, 20050,0);
		fm.SetFont(1, 37, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		// The label is centered on the button using the bounds that the preceding DrawButton
		// stored, so that call must come first.
		fm.DrawStrSize(Messages.getString("Popup.727"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,0,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	}
	
	private void DrawComebackEvent(){
		String str;
		
		str = Messages.getString("Popup.728"); //$NON-NLS-1$
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - ComebackEventImg.si[0].wid * PopSize)/2;
		float midy = 362 - ComebackEventImg.si[0].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(ComebackEventImg, 0, midx, midy,PopSize);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 37, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		
		fm.DrawStrSize(Messages.getString("Popup.729"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,0,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$
	}

	private void DrawCouponEventSuccess(){
		float f = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float midy = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, midx, midy,PopSize);
		
		GLES11.glBlendFunc(1, 1);
		ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f,0.4f);
		// The same sprite is drawn twice under additive blending, so its dimmed 0.4 color adds up
		// to twice the brightness.
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,107,Menu.WIDTH/2,296,MenuUI.MenuImg.si[107].wid/2,MenuUI.MenuImg.si[107].hei/2,SkillAngle,0.82f);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg,107,Menu.WIDTH/2,296,MenuUI.MenuImg.si[107].wid/2,MenuUI.MenuImg.si[107].hei/2,SkillAngle,0.82f);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		GLES11.glBlendFunc(1, 0x0303);
		// The rotation advances one unit per draw call, so its speed follows the frame rate. The
		// success and fail popups share this angle.
		SkillAngle += 1;
		
		fm.SetFont(1, 36, 0xFF,0xF6,0x00,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(Messages.getString("Popup.730"), Menu.WIDTH/2, midy+55, -1, 20); //$NON-NLS-1$
		im.DrawImgS(menu.mUI.MunSangImg, 1, 540, 260);
		
		String str = Messages.getString("Popup.731"); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xF7,0xCF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, Menu.WIDTH/2, 375, -1, 20);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 40, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStrSize(Messages.getString("Popup.732"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,-2,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$	
	}
	
	private void DrawCouponEventFail(){
		float f = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float midx = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float midy = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, midx, midy,PopSize);
		
		GLES11.glBlendFunc(1, 1);
		im.DrawImgSRotateCenterSize(Map.MapImg,25,Menu.WIDTH/2,300,Map.MapImg.si[25].wid/2,Map.MapImg.si[25].hei/2,SkillAngle,1.3f);
		GLES11.glBlendFunc(1, 0x0303);
		SkillAngle += 1;
		
		fm.SetFont(1, 36, 0xFF,0xF6,0x00,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(Messages.getString("Popup.733"), Menu.WIDTH/2, midy+55, -1, 20); //$NON-NLS-1$
		im.DrawImgS(menu.mUI.MunSangImg, 2, Menu.WIDTH/2 - menu.mUI.MunSangImg.si[2].wid /2, 265);
		
		String str = Messages.getString("Popup.734"); //$NON-NLS-1$
		fm.SetFont(2, 25, 0xFF,0xF7,0xCF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, Menu.WIDTH/2, 400, -1, 20);
		
		menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 438, 20050,0);
		fm.SetFont(1, 40, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStrSize(Messages.getString("Popup.735"), menu.mUI.btx + menu.mUI.btw/2, menu.mUI.bty + menu.mUI.bth/2, 20,-2,menu.mUI.btsize, menu.mUI.btsize); //$NON-NLS-1$		
	}
	
	private void DrawPVPEvent(){
		float f = PopSize/PopTargetSize;
		String str;
		int sk;
		
		PopupBackBlack();
		
		
		
		float midx = (Menu.WIDTH - PVPEventImg.si[0].wid * PopSize)/2;
		float midy = 338 - PVPEventImg.si[0].hei/2 * PopSize;
	
		im.DrawImgSSizeNotCenter(PVPEventImg, 0, midx, midy,PopSize);
		
		//리워드 확인된게 있으면 픽업!
		sk = PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[0],GameMain.mydata.pvpEventReward[0]);
		if(sk < 0){
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f,0.5f);
			im.DrawImgS(PVPEventImg, 6, (732+midx), (128+midy));
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1, 1);
			im.DrawImgS(PVPEventImg, 12, (814+midx), (128+midy));
			GLES11.glBlendFunc(1, 0x0303);
		}else{
			// sk%100 is the tier, 0 to 4, and picks the label. sk of 100 or more means the tier's
			// reward can be taken, and then it is drawn as a button.
			switch(sk%100){
				case  0 : str = Messages.getString("Popup.736"); break;
				case  1 : str = Messages.getString("Popup.737"); break;
				case  2 : str = Messages.getString("Popup.738"); break;
				case  3 : str = Messages.getString("Popup.739"); break;
				default : str = Messages.getString("Popup.740"); break;
			};
			if(sk >= 100){
				menu.mUI.DrawButton(PVPEventImg, 6, (732+midx), (128+midy), 21000,1);
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(PVPEventImg, 13, (784+midx), (114+midy), PVPEventImg.si[13].wid/2, PVPEventImg.si[13].hei/2, this.PopAngle);
				GLES11.glBlendFunc(1, 0x0303);
				
				if(sk%100 < 2)im.DrawImgS(PVPEventImg, 14, (912+midx), (138+midy));
				else im.DrawImgS(PVPEventImg, 15, (912+midx), (138+midy));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy, -2, 20);
			}else{
				// Here sk is below 100, so 7+sk selects the tier image directly, images 7 to 11.
				im.DrawImgS(PVPEventImg, 7+sk, (732+midx), (128+midy));
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				if(sk < 2)im.DrawImgS(PVPEventImg, 14, (912+midx), (138+midy));
				else im.DrawImgS(PVPEventImg, 15, (912+midx), (138+midy));
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy, -2, 20);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		
		im.DrawImgS(PVPEventImg, 1, (42+midx), (128+midy));
		im.DrawImgS(PVPEventImg, 2, (62+midx), (135+midy));
		
		
		str = String.format(Messages.getString("Popup.741"), GameMain.mydata.pvpEventCount[0]); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 98+midx,201+midy, -1, 20);
		
		// The bar fills in proportion to count out of 200. For example, count 50 gives a quarter
		// of the sprite width. The multiply comes before the divide, and counts of 200 or more are
		// clamped to the full width.
		float w = PVPEventImg.si[4].wid*GameMain.mydata.pvpEventCount[0]/200;
		
		if(w > PVPEventImg.si[4].wid)w=PVPEventImg.si[4].wid;
		
		im.DrawImgS(PVPEventImg,4,145+midx,165+midy,0,0,w,PVPEventImg.si[4].hei);
		
		if(sk >= 0){
			switch(sk%100){
			case 0: im.DrawImgS(PVPEventImg, 18, 202+midx, 114+midy);break;
			case 1: im.DrawImgS(PVPEventImg, 19, 284+midx, 114+midy);break;
			case 2: im.DrawImgS(PVPEventImg, 20, 448+midx, 114+midy);break;
			case 3: im.DrawImgS(PVPEventImg, 21, 612+midx, 114+midy);break;
			case 4: im.DrawImgS(PVPEventImg, 22, 775+midx, 114+midy);break;
			}
		}
		
		
		//리워드 확인된게 있으면 픽업!****************
		sk = PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[1],GameMain.mydata.pvpEventReward[1]);
		
		// The second PVP row repeats the first with data index 1, shifted down 143 px. It uses
		// images 16/17 instead of 14/15.
		if(sk < 0){
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f,0.5f);
			im.DrawImgS(PVPEventImg, 6, (732+midx), (128+midy+143));
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1, 1);
			im.DrawImgS(PVPEventImg, 12, (814+midx), (128+midy+143));
			GLES11.glBlendFunc(1, 0x0303);
		}else{
			switch(sk%100){
				case  0 : str = Messages.getString("Popup.742"); break;
				case  1 : str = Messages.getString("Popup.743"); break;
				case  2 : str = Messages.getString("Popup.744"); break;
				case  3 : str = Messages.getString("Popup.745"); break;
				default : str = Messages.getString("Popup.746"); break;
			};
			if(sk >= 100){
				menu.mUI.DrawButton(PVPEventImg, 6, (732+midx), (128+midy+143), 21001,1);
				GLES11.glBlendFunc(1, 1);
				im.DrawImgSRotate(PVPEventImg, 13, (784+midx), (114+midy+143), PVPEventImg.si[13].wid/2, PVPEventImg.si[13].hei/2, this.PopAngle);
				GLES11.glBlendFunc(1, 0x0303);
				
				if(sk%100 < 2)im.DrawImgS(PVPEventImg, 16, (912+midx), (138+midy+143));
				else im.DrawImgS(PVPEventImg, 17, (912+midx), (138+midy+143));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy+143, -2, 20);
			}else{
				im.DrawImgS(PVPEventImg, 7+sk, (732+midx), (128+midy+143));
				
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f,0.3f);
				
				if(sk < 2)im.DrawImgS(PVPEventImg, 16, (912+midx), (138+midy+143));
				else im.DrawImgS(PVPEventImg, 17, (912+midx), (138+midy+143));
				
				fm.SetFont(2, 25, 0xFF,0xFF,0xFF,0xFF);
				fm.DrawStr(str, 951+midx,200+midy+143, -2, 20);
				
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			
		
		}
		im.DrawImgS(PVPEventImg, 1, (42+midx), (271+midy));
		im.DrawImgS(PVPEventImg, 3, (62+midx), (278+midy));
		
		str = String.format(Messages.getString("Popup.747"), GameMain.mydata.pvpEventCount[1]); //$NON-NLS-1$
		fm.SetFont(2, 22, 0xFF,0xFF,0xFF,0xFF);
		fm.SetStrokeColor(0, 0, 0,0xFF);
		fm.DrawStr(str, 98+midx,344+midy, -1, 20);
		
		w = PVPEventImg.si[5].wid*GameMain.mydata.pvpEventCount[1]/200;
		
		if(w > PVPEventImg.si[5].wid)w=PVPEventImg.si[5].wid;
		
		im.DrawImgS(PVPEventImg,5,145+midx,308+midy,0,0,w,PVPEventImg.si[5].hei);
		
		// sk now holds the result for the second row, because it was reassigned above.
		if(sk >= 0){
			switch(sk%100){
			case 0: im.DrawImgS(PVPEventImg, 18, 202+midx, 114+midy+143);break;
			case 1: im.DrawImgS(PVPEventImg, 19, 284+midx, 114+midy+143);break;
			case 2: im.DrawImgS(PVPEventImg, 20, 448+midx, 114+midy+143);break;
			case 3: im.DrawImgS(PVPEventImg, 21, 612+midx, 114+midy+143);break;
			case 4: im.DrawImgS(PVPEventImg, 22, 775+midx, 114+midy+143);break;
			}
		}
		menu.mUI.DrawButton(MenuUI.MenuImg, 78, midx-7, midy+386, 20050,0);
	}

	private void DrawBreakLimit() {
		float DSize;
		float x, y;

		// DSize is the growth ratio, so in-frame offsets shrink with the frame while it opens. The
		// frame is centred horizontally and vertically on y = 338.
		DSize = PopSize / PopTargetSize;
		
		PopupBackBlack();

		
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 42,234,209,44,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStrSize(Messages.getString("Popup.748"),
    			x+293*DSize,y+58*DSize,20,-3,DSize,DSize);

		fm.SetFont(1, 28, 255, 255, 255, 255);
    	fm.SetStrokeColor(0, 0, 0,255);
		fm.DrawStrSize(Messages.getString("Popup.749"),x+298*DSize,y+138*DSize,
				20,-2,DSize,DSize);

		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0,255);
    	fm.DrawStrSize(Messages.getString("Popup.750"),x+298*DSize,y+192*DSize,
    			20,-2,DSize,DSize);

    	fm.SetFont(1, 40,255,255,255,255);
    	fm.SetStrokeColor(0, 0, 0,255);

    	// In mode 0 the button is only an image scaled with the frame. In other modes it is a live
    	// button (id 20076) whose offsets are not scaled, and the label is centred in its bounds.
    	if(PopMode == 0){
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			
			fm.DrawStrSize(Messages.getString("Popup.751"), 
					x+294*DSize, y+304*DSize, 20, -2, DSize,DSize);
			
    	}else{
    		menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20076, 0);
			
    		fm.DrawStrSize(Messages.getString("Popup.752"),
    				menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
    				-2,menu.mUI.btsize,menu.mUI.btsize);
    	}
	}
	
	private void DrawResultItemUprade_x10() {
		String str;
		float x, y, mx, my;
		float DSize;
		int i, win, lose;

		win = 0;
		lose = 0;


		DSize = PopSize / PopTargetSize;
		str = Messages.getString("Popup.753");
		
		PopupBackBlack();

		
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		
		fm.SetFont(1, 41,234,209,44,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStrSize(Messages.getString("Popup.754"),
    			x+293*DSize,y+57*DSize,20,-3,DSize,DSize);

		im.DrawImgS(menu.mUI.ItemMenuImg, 1, x+41, y+87);

		// One cell is drawn per attempt, 10 - ItemUpgradeAutoCount in all, five per row. For
		// example, i = 7 sits in column 2 of row 1, at +202, +30.
		for (i = 0; i < 10-menu.mUI.ItemUpgradeAutoCount; i++) {
			mx = x + 41 + 57 + (i % 5) * 101;
			my = y + 87 + 17 + (i / 5) * 30;
			if (menu.mUI.ItemUpgradeSuccess[i] == true) {
				win++;
				str = Messages.getString("Popup.755");
				fm.SetFont(2, 21,201,255,56,255);
			}else {
				lose++;
				str = Messages.getString("Popup.756");
				fm.SetFont(2, 21,255,56,56,255);
			}

	    	fm.SetStrokeColor(0, 0, 0, 255);
	    	fm.DrawStr(str,mx,my,-2,0);
			
		}
		
		str="";
		switch(menu.mUI.ItemUpgradeEndState){
		case 1:str = Messages.getString("Popup.757");break;
		case 2:str = Messages.getString("Popup.758");break;
		case 3:str = Messages.getString("Popup.759");break;
		case 4:str = Messages.getString("Popup.760");break;
		// Unknown end states show the raw state number between two strings.
		default:str = Messages.getString("Popup.761")+menu.mUI.ItemUpgradeEndState+Messages.getString("Popup.762");break;
		}
		
		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+298,y+202,-2,20);

    	// win and lose are only counted by the loop above, so this line must stay after it.
    	str = String.format(Messages.getString("Popup.763"),win,lose);

    	
		fm.SetFont(2, 24,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+51,y+231,-2,0);

    
		if(menu.mUI.itemUpgradeWithGold){
			im.DrawImgS(GameMain.CommonImg, 38, x+385, y+222, 37, 39);
		}else{
			im.DrawImgS(GameMain.CommonImg, 57, x+376, y+218, 48, 46);
		}

		str = Messages.getString("Popup.765");

		fm.SetFont(2, 24,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+316,y+231,-2,0);
    	
    	// Cost is the unit price times the attempts shown. The price row is num/1000; column 1 is
    	// used for gold and column 3 otherwise.
    	if(menu.mUI.itemUpgradeWithGold){
    		
    		str = Utils.GetMoneyNumber(PRICE.ITEM_PRICE[MenuUI.imsiItemInven.num/1000][1]*(10 - menu.mUI.ItemUpgradeAutoCount));
    		
    	}else{
    		str = Utils.GetMoneyNumber(PRICE.ITEM_PRICE[MenuUI.imsiItemInven.num/1000][3]*(10 - menu.mUI.ItemUpgradeAutoCount));
    	}

		fm.SetFont(2, 21,255,247,207,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	fm.DrawStr(str,x+428,y+231,-2,0);
    	
		fm.SetFont(1, 40,255,255,255,255);
    	fm.SetStrokeColor(0, 0, 0, 255);
    	
    	menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20076, 0);

    	fm.DrawStrSize(Messages.getString("Popup.766"),
    			menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
    			-2,menu.mUI.btsize,menu.mUI.btsize);
	}
	
	
		private void DrawManagementFriends(){

			 // The dark backdrop is drawn only while no sub-popup is open.
			 if(BandSubTab<0) PopupBackBlack();
			
			float x, y;
					
			x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
			y = 338 - PopupImg.si[0].hei / 2 * PopSize;
			im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);


			
			// Without the invite tab only two tabs exist. The selected tab uses image i*2+1, the
			// others i*2, and ids run from 400001.
			int tabCnt = 3;
			if(!VER_CONFIG.FRIEND_INVITE_TAB_USE) tabCnt = 2;
			
				for(int i = 0; i < tabCnt; i++){
					if(PopTab == i)
						menu.mUI.DrawButton(BandFriendImg, i*2+1, 70+x+i*190, y+27, 400001 + i, 0);
					else
						menu.mUI.DrawButton(BandFriendImg, i*2, 70+x+i*190, y+27, 400001 + i, 0);
					
				}
		
			switch(PopTab){
				
			case 0 : 
				BAND_FriendsTab_ManageMent(x,y);
				break;
			case 1 :
				BAND_FriendsTab_RequestFriends(x,y);
				break;
			case 2 : 
				// This is checked again so a PopTab of 2 draws nothing when the invite tab is off.
				if(VER_CONFIG.FRIEND_INVITE_TAB_USE)
					BAND_FriendsTab_InviteFriends(x,y);
				break;
			}	
			
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-50, y+383, 400000, 0);

			// Sub-popups are drawn last so they appear over the friend list.
			switch (BandSubTab) {
			case -1: 
				break;
			case 0: BANDSUB_DeleteFriend(); 
				break;
			case 1: BANDSUB_RequestBAND(); 
				break;
			case 2: BANDSUB_RequestFB(); 
				break;
			case 3: BANDSUB_InviteBAND(); 
				break;
			}
		}
		
		public void DrawCoinEvent(){
			float x,y;
			String str = "";
			float DSize;
			
			DSize = PopSize / PopTargetSize;
			
			PopupBackBlack();
			x = (Menu.WIDTH - menu.mUI.CoinEventImg.si[6].wid * PopSize) / 2;
			y = 338 - menu.mUI.CoinEventImg.si[6].hei / 2 * PopSize;

			
			im.DrawImgSSizeNotCenter(menu.mUI.CoinEventImg, 6, x, y,PopSize);
			
			fm.SetFont(1, 36, 255,255,255,255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// The time left is the event end minus the current server time.
			str = String.format(Messages.getString("Popup.767"), 
				Utils.GetTime_String(GameMain.GAMBLE_COIN_EVENT_TIME-GameMain.ServerTime));
			fm.DrawStr(str, x+38, y+36, -1, 0);
			
			fm.SetFont(1, 20,255,204,0,255);
			fm.SetStrokeColor(0, 0, 0,255);
			str = String.valueOf(GameMain.mydata.Coin);
			
			fm.DrawStr(str,x+843,y+37,-1,0);


			// Four choice buttons are spaced 210 px apart with ids 20260 to 20263.
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 7,x+76,y+270,20260,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 8,x+286,y+270,20261,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 9,x+496,y+270,20262,0);
			menu.mUI.DrawButton(menu.mUI.CoinEventImg, 10,x+706,y+270,20263,0);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10,x+342,y+393,20050,0);
		
			fm.SetFont(1, 40,255,255,255,255);
    		fm.SetStrokeColor(0, 0, 0, 255);

    		fm.DrawStrSize(Messages.getString("Popup.768"),
				    		menu.mUI.btx + menu.mUI.btw / 2,menu.mUI.bty + menu.mUI.bth / 2, 20,
							-2,menu.mUI.btsize,menu.mUI.btsize);
			
		}
		
		/**
		 * Draws the popup chosen by PopupState. States with no case draw nothing.
		 */
		public void PopupLoop() {
			switch (PopupState) {
			
			case 0:		DrawGeneralPromotionSuccess();		break;
			case 1:		DrawGeneralOverPower();		break;
			case 2:		DrawGeneralRemakeEnd();		break;
			case 3:		DrawUnitUpgrade(menu.mUI.ChoiceUnit);			break;
			case 5:				
						DrawGameSpeedUpShop();			break;
			case 6:		
						DrawOption();			break;
			case 7:		DrawGameOption();			break;
			case 8:		DrawGameGeneralRevival();			break;
			case 9:		DrawChapterClear();			break;
			case 11:	DrawKingLevelUp();			break;
			case 12:	DrawQuestReword();			break;
			case 13:	DrawNewOpenGeneral();	break;
			case 14:	DrawPetBuy();	break;
			case 15:	DrawPetUpgrade();	break;
			case 16:	DrawPetEX();	break;
			case 17:	DrawPetExSuccess();	break;
			case 18:	DrawMissionInfo();	break;
			case 19:	DrawMorePower();	break;
			case 20:	DrawGetTax();	break;
			case 21:	DrawSendInvite();	break;
			case 22:	DrawGeneralRemake();	break;
			case 23:	DrawGeneralSuperPower();	break;
			case 26:	DrawGeneralSell();	break;
			case 27:	DrawCantRewardByInven();	break;
			case 28:	DrawInvenUpgrade();	break;
			case 29:	DrawGeneralSlotUpgrade();	break;
			case 30:	DrawKingArrowUpgrade();	break;
			case 31:	DrawSendTrumpet();	break;
			case 32:	DrawCanOpenGeneralSlot();	break;
			
			case 33:	DrawSendErrorMessage();	break;
			case 34:	DrawGiftFriendChoice();	break;
			case 35:	DrawGiftKingChoice();	break;
			case 49:	DrawBannerPopup();	break;
			case 50:	DrawNoticePopup();	break;
			case 52:	DrawPVPSeasonReward();	break;
			case 53:	DrawInGameNotice();	break;
			case 54:	DrawDailyRuby();	break;
			case 55:	DrawGuildOut();	break;
			case 56:	DrawGuildKick();	break;
			case 57:	DrawGuildInvite();	break;
			case 58:	DrawGuildBuff();	break;
			case 59:	DrawGuildGrade();	break;
			case 60:	DrawGuildPassMaster();	break;
			case 61:	DrawGuildRaidMaster();	break;
			case 70:	DrawNowGuildOpen();	break;
			case 75:	DrawGet_Tax();	break;
			case 76:	DrawBuyGold();	break;
			
			case 80: DrawRaidStart(); break;
			case 81: DrawRaidAttackDrop(); break;
			case 82: DrawRaidReward(); break;
			case 83: DrawRaidEnd(); break;
			case 84: DrawPreRaid(); break;
			case 85: DrawBuySonGwon(); break;
			case 86: DrawGuildSeasonReward(); break;
			case 90: DrawRaidTimeReset(); break;
			case 91: DrawItemSell(); break;
			case 92: DrawItemSum(); break;
			case 93: DrawThiefLeagueGuildMember(); break;
			case 94: DrawThiefLeagueRewardInfo(); break;
			case 95: DrawSeasonEvent(); break;
			case 96: DrawDailyRandomBox(); break;

			case 100: DrawGuildWarFindGroup(); break;
			case 101: DrawGuildWarLineInfo(); break;
			case 102: DrawWarAttackDrop(); break;
			case 103: DrawWarResult(); break;
			case 104: DrawWarHelp(); break;
			case 105: DrawPVPHelp(); break;
			case 110: DrawRellayEvent(); break;
			case 111: DrawNewUserLevelUp(); break;
			case 115:DrawAllGuildSkillInfo(); break;
			case 116:DrawGuildSkillChange(); break;
			case 117:DrawGuildSkillMake(); break;
			case 118:DrawGuildSkillChangeCountry(); break;
			case 120:DrawPVPEvent(); break;
			case 125:DrawSweepEnemyInfo(); break;
			case 130:DrawSendTrumpetAll(); break;
			case 131:DrawRelicDestroy(); break;
			case 135:DrawHistoryPause(); break;
			case 136:DrawHistoryUpgrade(); break;
			case 137:DrawBreakLimit(); break;
			case 138:DrawResultItemUprade_x10(); break;
			
			case 140:
				DrawBingoEvent(); break;
			case 150: DrawAttendEvent();break;
			case 151: DrawComebackEvent(); break;
			case 155: DrawCouponEventSuccess();break;
			case 156: DrawCouponEventFail();break;
			case 160: DrawCoinEvent();break;

			case 190:
				DrawBonusMessageCN();break;
			case 191:
				DrawBonusMessageCN_1();break;
			case 200:
				DrawManagementFriends();
				break;
			case 201:DrawPvpGuildMember();break;  
			case 203: DrawPvpGuildRecent();break;
			case 204: DrawPvpGuildReward();break;
			case 205: DrawPvpGuildHelp();break;			
			case 206: DrawPVPGuildRankReward();break;			
			case 210: DrawGeneralRemakeNew();break;
			case 223: DrawServerCheck();break;
			}
		}

		/**
		 * Eases PopSize a quarter of the remaining gap per call, e.g. 0 toward 1 gives 0.25,
		 * 0.4375, 0.578. Within 0.001 of the target it snaps exactly and switches PopMode to
		 * goMode. A size already at or above the target snaps at once.
		 */
		protected void SizeChangePopup(int goMode) {
			PopSize += (PopTargetSize - PopSize) / 4;
			if (PopSize >= PopTargetSize - 0.001f) {
				PopSize = PopTargetSize;
				PopMode = goMode;
			}
		}

		/**
		 * Only UnitFrame[0] is animated. A negative [0] skips it; [1] counts frames and wraps back
		 * to [2] on reaching [3].
		 */
		private void UnitAct() {
			for (int i = 0; i < 1; i++) {
				if (UnitFrame[i][0] < 0)
					continue;
				UnitFrame[i][1]++;
				if (UnitFrame[i][1] >= UnitFrame[i][3])
					UnitFrame[i][1] = UnitFrame[i][2];
			}

			// PopAniFrame[2] pulses between 0.9 and 1 in steps of 0.01, and PopAniFrame[3] holds
			// the direction.
			if (PopMode == 2 || menu.subpop.SubState == 100) {
				if (PopAniFrame[3] == 0) {
					PopAniFrame[2] -= 0.01f;
					if (PopAniFrame[2] <= 0.9f)
						PopAniFrame[3] = 1;
				} else {
					PopAniFrame[2] += 0.01f;
					if (PopAniFrame[2] >= 1)
						PopAniFrame[3] = 0;
				}

			}

		}

		/**
		 * Spins the roulette one frame. Each step is a fifteenth of the remaining power, and steps
		 * above 12 are damped. For example, power 300 gives 20, which becomes 12 + 8/10 = 12.8.
		 */
		private void RouletteAction() {
			float gap;

			// Below 0.05 the whole remaining power is used as the step, so power lands exactly on
			// 0 and the spin always ends.
			if (RouletteMovePower < 0.05f)
				gap = RouletteMovePower;
			else {
				gap = RouletteMovePower / 15;
				if (gap >= 12)
					gap = 12 + (gap - 12) / 10;
			}

			RouletteAngle += gap;
			RouletteMovePower -= gap;

			// The pin rises while the angle sits 13 to 28 degrees into each 30-degree segment, and
			// the rise is capped at 85.
			if (RouletteAngle % 30 >= 13 && RouletteAngle % 30 < 28) {
				PinAngle += gap * 2.15f;
				if (PinAngle > 85)
					PinAngle = 85;
				PinUp = true;
			} else {
				// The tick sound plays once per segment, only on the frame the pin leaves the
				// raised window.
				if (PinUp)
					Sound.PlayEffSnd(24);

				PinUp = false;
				// The pin falls back by an eighth per frame, e.g. 80 to 70.
				PinAngle -= PinAngle / 8;
			}

			// When the spin stops, the result is taken from the static RouletteNowTarget, the
			// state moves to 2 for 30 frames, and the pin is reset.
			if (RouletteMovePower <= 0) {
				RouletteLastTarget = RouletteNowTarget;
				RouletteState = 2;
				RouletteFrame = 30;
				PinAngle = 0;
			}

		}

	public void PopupAction() {
		// The scroll panel updates for every state, before the state's own step.
		scrollPanel.Action(PopupState);
		
		switch (PopupState) {

		case 0: {
			switch(PopMode) {
			case 0:
				// States 0, 1, 2 and 23 work the same way. Mode 0 plays the whole effect once,
				// then mode 1 loops frames 37 to fxgcount-1. Example: with 60 frames, frames
				// 37..59 repeat.
				if(++PopFrame > General_Promotion_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Promotion_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;	

		case 1: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Overpower_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Overpower_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		
		case 2: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Remake_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Remake_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		case 3: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 2:
				// Runs the step twice per tick, so the unit animation and PopFrame advance at
				// double speed. UnitFrame[6][1] is the current frame, [2] the loop start, [3] the
				// loop end, and a hit on frame [6], [7] or [8] restarts the shake.
				for (int i=0; i<2; i++) {
					++PopFrame;
					if (UnitFrame[6][1] == UnitFrame[6][6] || UnitFrame[6][1] == UnitFrame[6][7] || UnitFrame[6][1] == UnitFrame[6][8])
					{
						// The shake sets PopAngle1 to 5, which then decays by 0.5 per step, so it
						// fades out over 10 steps. The random offsets are 0..9, the angle is
						// 0..359 and the scale is 0.80..1.19.
						PopAngle1 = 5;
						EffRan[0] = Utils.rand(10);
						EffRan[1] = Utils.rand(10);
						EffRan[2] = Utils.rand(360);
						EffRan[3] = 0.8f + 0.01f * Utils.rand(40);
					}				
					else
					{
						if (PopAngle1 > 0) PopAngle1 -= 0.5f;
					}
					++UnitFrame[6][1];
					if (UnitFrame[6][1] >= UnitFrame[6][3]) {
						UnitFrame[6][1] = UnitFrame[6][2];
						// The result is decided only when PopFrame has reached 120 and the unit
						// loop has just wrapped. Because of the double step, that takes at least
						// 60 ticks.
						if(PopFrame >= 120)
						{
							if(isSuccessSoldierUpgrade)
							{
								Sound.PlayEffSnd(10);
								PopMode = 3;					
							}
							else
							{
								PopAngle1 = 0;
								PopMode = 1;	

								menu.subpop.SetSub(100);
							}

							// Resets the frame so mode 3 plays the level-up effect from its first
							// frame.
							PopFrame = 0;
						}
					}
				}
				break;
			case 3:
				if (PopAngle1 > 0) PopAngle1 -= 0.5f;
				++PopFrame;
				if (PopFrame >= MenuUI.LevelUpFXG.fxgcount) {
					PopMode      = 1;
					PopFrame     = 0;
					// The soldier level is raised only after the level-up effect ends, and before
					// SetSoldierInfo and GetUnitFrame, so both read the new level.
					++GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit];
					menu.mUI.SetSoldierInfo();
					GetUnitFrame(menu.mUI.ChoiceUnit);
					// A level gap below 0 gives 100, and a gap above 8 is capped at index 9, so
					// SoldierLevelGapPersent needs at least 10 entries. Example: soldier 12 and
					// king 5 give gap 7, which reads entry 7.
					int gap = GameMain.mydata.Soldier_Level[KingNum][menu.mUI.ChoiceUnit] - GameMain.mydata.King_Level[KingNum];
					if(gap < 0)
						this.UpPerSent = 100;
					else if(gap > 8)
						this.UpPerSent = MenuInfo.SoldierLevelGapPersent[9];
					else
						this.UpPerSent = MenuInfo.SoldierLevelGapPersent[gap];
					// Recomputed after each level change, but only from the three row-0 entries,
					// whatever KingNum is.
					GameMain.SoldierEncodeData = NativeUtils.SetEncode3(GameMain.mydata.Soldier_Level[0][0], GameMain.mydata.Soldier_Level[0][1], GameMain.mydata.Soldier_Level[0][2]);
				}
				break;
			}

			UnitAct();

			// Ping-pong between 0 and 10 in steps of 0.5, 20 ticks each way. PopAniFrame[1] holds
			// the direction.
			if (PopAniFrame[1] == 0) {
				PopAniFrame[0] += 0.5f;
				if (PopAniFrame[0] >= 10) {
					PopAniFrame[1] = 1;
				}
			} else {
				PopAniFrame[0] -= 0.5f;
				if (PopAniFrame[0] <= 0) {
					PopAniFrame[1] = 0;
				}
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
			// Pulses the mark scale between 1.0 and 1.1 in steps of 0.01, about 10 ticks each way.
			if (MarkFrame[1] == 0) {
				MarkFrame[0] += 0.01f;
				if (MarkFrame[0] >= 1.1f) {
					MarkFrame[1] = 1;
				}
			} else {
				MarkFrame[0] -= 0.01f;
				if (MarkFrame[0] <= 1) {
					MarkFrame[1] = 0;
				}
			}
		}
		break;
		case 6: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				for (int i = 0; i < 2; i++) {
					// Each option eases toward 1.4 when chosen and back to 1 when not, in steps of
					// 0.04, about 10 ticks for the full range.
					if (OptChoice[i] && OptSize[i] < 1.4f) {
						OptSize[i] += 0.04f;
					} else if (!OptChoice[i] && OptSize[i] > 1) {
						OptSize[i] -= 0.04f;
					}
				}
				break;
			}
		}
		break;
		case 7: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				for (int i = 0; i < 2; i++) {
					if (OptChoice[i] && OptSize[i] < 1.4f) {
						OptSize[i] += 0.04f;
					} else if (!OptChoice[i] && OptSize[i] > 1) {
						OptSize[i] -= 0.04f;
					}
				}
				break;
			}
		}
		break;
		case 8:
		case 32:
		case 52:
		case 86: {

			switch (PopMode) {
			case 0:
				// PopSize is 0 only on the first grow-in tick, so the sound plays once. State 8
				// shares this case but stays silent.
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 9: {
			switch (PopMode) {
			case 0:

				if (++PopFrame >= ChapterClearFXG.fxgcount - 1) {
					PopMode = 1;
				}
				break;
			case 1:
				break;
			}
		}
		break;
		case 10: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 11: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 12: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 13: {
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 14: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			// Frame[2] holds the loop range [start, end) of the pet animation.
			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}
		}
		break;
		case 15: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// PetUpgradeFrame counts frames while it is 0 or more, and -1 means idle. Setting
				// PopFrame to 1 afterwards starts the level-up overlay below, which stops itself
				// at 0.
				if (PetUpgradeFrame >= 0) {
					if(PetUpgradeFrame == 0) Sound.PlayEffSnd(17);
					if (++PetUpgradeFrame >= PetUpgradeFXG.fxgcount) {
						PetUpgradeFrame = -1;
						PopFrame = 1;
						if(PetExMode == 0) {
							++GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
							// PetLevelCheck is kept equal to 1000 minus the pet level and moves
							// with every increment. Example: level 7 gives 993.
							GameMain.mydata.PetLevelCheck[PetTab][PetNum] = 1000
									- GameMain.mydata.PetLevel[MenuUI.NowKing][PetTab][PetNum];
						}
						else ++GameMain.mydata.petExLevel[PetTab];
						MenuUI.CheckPetEx();
						menu.mUI.PetSet();
						Sound.PlayEffSnd(10);
					}
				}
				break;
			}

			if (PopAniFrame[1] == 0) {
				PopAniFrame[0] += .5f;
				if (PopAniFrame[0] >= 10) {
					PopAniFrame[1] = 1;
				}
			} else {
				PopAniFrame[0] -= .5f;
				if (PopAniFrame[0] <= 0) {
					PopAniFrame[1] = 0;
				}
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}

			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}

			// PopFrame 0 means no overlay. Any positive value plays the level-up overlay once.
			if (PopFrame > 0)
			{
				if(++PopFrame >= MenuUI.LevelUpFXG.fxgcount) {
					PopFrame = 0;
				}
			}
		}
		break;
		case 16: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
			// This state spins 20 times faster than the usual 0.25 per tick.
			PopAngle += 5.f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 17: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
			if (++PopFXGFrame >= GameMain.PData[PetTab][PetNum].Frame[2][1]) {
				PopFXGFrame = GameMain.PData[PetTab][PetNum].Frame[2][0];
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360) {
				PopAngle -= 360;
			}
		}
		break;
		case 18: {
			switch (PopMode) {
			case 0:

				SizeChangePopup(1);
				break;
			case 1:
				switch (PopTab) {
				case 0: {
					// A page of 0 or more is pending. When the mark animation ends, sub popup 15
					// opens on that page, NextAttendPage moves up, and -1 marks no next page, so
					// two queued pages are shown one after the other.
					if (GameMain.GoAttendPage >= 0) {
						if (++PopFrame >= AttendMark.fxgcount) {
							menu.subpop.SetSub(15);
							menu.subpop.Choice = GameMain.GoAttendPage;
							PopFrame = 0;

							GameMain.GoAttendPage = GameMain.NextAttendPage;
							GameMain.NextAttendPage = -1;
						}
					}
				}
				break;
				case 1: {
					PopAngle = (PopAngle + 0.2f) % 360;
					DayMissionScrollY = MenuCheck.GetTargetScroll(DayMissionScrollY, DayMission_Scroll_Target, 107.0f, 5);
					// SortMission is a one-shot request. The list is sorted once and the flag is
					// cleared.
					if (SortMission) {
						SortMissionData(GameMain.DailyMissionData, GameMain.DailyMissionSort,
								GameMain.DailyMissionData.length);
						SortMission = false;
					}
				}
				break;
				case 2: {
					PopAngle = (PopAngle + 0.2f) % 360;
					MissionScrollY = MenuCheck
							.GetTargetScroll(MissionScrollY, Mission_Scroll_Target, 107.0f, 5);
					if (SortMission) {
						SortMissionData(GameMain.MissionData, GameMain.MissionSort,
								GameMain.MissionData.length);
						SortMission = false;
					}
				}
				break;
				case 3: {
					PopAngle = (PopAngle + 0.2f) % 360;

					// RouletteState 1 means the roulette is spinning. Otherwise a pending index
					// starts it and is reset to -1, so it starts only once.
					if(RouletteState == 1)
					{
						RouletteAction();
					}
					else if(GameMain.Go_RouletteIdx >= 0)
					{
						RouletteSet(GameMain.Go_RouletteIdx);
						GameMain.Go_RouletteIdx = -1;
					}
				}
				break;
				case 4: {
					MBoxScrollY = MenuCheck.GetTargetScroll(MBoxScrollY, MBox_Scroll_Target, 118.0f, 5);
					// PresentsFrame counts up from 1. Past 30 it is held at 30 while
					// PresentsGetting is true, and once that clears the delete check runs and the
					// counter goes back to 0.
					if (PresentsFrame > 0) {
						++PresentsFrame;
						if (PresentsFrame > 30) {
							if (PresentsGetting) {

								PresentsFrame = 30;
							} else {

								CheckPresentDelete();
								PresentsFrame = 0;
							}
						}
					}
				}
				break;
				}
			}
		}
		break;
		case 5:
		case 19: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 21: {

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 210: {
			
			switch(PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// -1 is the first tick, which plays the sound. When the effect ends, the popup
				// switches to state 2 to show the remake result.
				if(GeneralRemakeFrame >= -1) {
					if(GeneralRemakeFrame == -1) {
						Sound.PlayEffSnd(9);
					}
					
					if(++GeneralRemakeFrame >= General_Remake_Effect.fxgcount)
					{
						SetPopup(2);
					}
				}
				break;
			}

			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 22: {
			
			switch(PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				if(GeneralRemakeFrame >= -1) {
					if(GeneralRemakeFrame == -1) {
						Sound.PlayEffSnd(9);
					}
					
					if(++GeneralRemakeFrame >= General_Remake_Effect.fxgcount)
					{
						SetPopup(2);
					}
				}
				break;
			}
			
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 23: {
			switch(PopMode) {
			case 0:
				if(++PopFrame > General_Superpower_Effect.fxgcount - 1)
				{
					PopMode = 1;
					PopFrame = 37;
				}
				break;
			case 1:
				if (++PopFrame > General_Superpower_Effect.fxgcount - 1)
				{
					PopFrame = 37;
				}
				break;
			}
		}
		break;
		case 26: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 27: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 28: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 29: {
			// This state wraps its angle at 240, not 360.
			PopAngle = (PopAngle + 1) % 240;
			// PopSlotFrame counts while it is 0 or more, and -1 means idle. Unlike the pet
			// upgrade, the sound plays on frame 1. When the animation ends, the slot level rises,
			// a toast is shown and the encoded slot data is rebuilt from row 0.
			if (PopSlotFrame >= 0) {
				if(PopSlotFrame == 1) Sound.PlayEffSnd(29);
				if (++PopSlotFrame >= menu.mUI.GeneralSlotUpgrade.fxgcount) {
					PopSlotFrame = -1;
					++GameMain.mydata.General_Slot_Level[KingChoice][Choice];
					MenuString.MakeSlotDetail(KingChoice);
					Menu.InsertToast( String.format( Messages.getString("Popup.769"), Messages.getString(MenuString.SlotName[Choice])), 0);
					GameMain.GeneralSlotEncodeData = NativeUtils.SetEncode3(GameMain.mydata.General_Slot_Level[0][0], GameMain.mydata.General_Slot_Level[0][1], GameMain.mydata.General_Slot_Level[0][2]);
				}
			}
		}
		break;
		case 30:
		case 31: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		
		case 33:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
			break;
			
		}
		case 34:
		case 35: {
			GiftScrollY = MenuCheck.GetTargetScroll(GiftScrollY, Gift_Scroll_Target, 65.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			
			}
		}
		break;
		case 55: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 56: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 57:
		{
			GuildInviteScrollY = MenuCheck.GetTargetScroll(GuildInviteScrollY, GuildInvite_Scroll_Target, 65.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 58: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 59: {
			GradeScrollY = MenuCheck.GetTargetScroll(GradeScrollY, Grade_Scroll_Target, 62.0f, 5);
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		case 60: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 61: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 70:
		{
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			case 1:
				
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 75: {
			switch(PopMode)
			{
			case 0:
				// This state skips the grow-in and goes straight to mode 1.
				PopMode = 1;
				break;
			case 1:
				
				break;
			}
			
			// Loops the tax effect forever, so TaxFXG must have at least one frame.
			PopFrame = (PopFrame+1) % TaxFXG.fxgcount;
		}
		break;
		case 76: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
		}
		break;
		case 80: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 81: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 82: {
			
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		
		case 83:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case 84: {
			
			PreRaidScrollY = MenuCheck.GetTargetScroll(PreRaidScrollY, PreRaid_Scroll_Target, 53.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}		
		}
		break;
		case 85: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
				break;
			}
		}
		break;
		case  90: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				break;
			}
		}
		break;
		
		case 91:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		
		case  92:
		{
			switch (PopMode) {
			case 0:
				if (PopSize == 0 && PopupState != 8)
				{
					Sound.PlayEffSnd(21);
				}
				SizeChangePopup(1);
				break;
			}
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
		}
		break;
		case 93: {
			tRankerScrollY = MenuCheck.GetTargetScroll(tRankerScrollY, tRanker_Scroll_Target, 60.0f, 5);
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
			InsertTRanker();
		}
		break;
		case 94:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 95:{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				// This flag is consumed once. It opens sub popup 18 and is then cleared.
				if(seasonGambleOk) {
					seasonGambleOk = false;
					menu.subpop.SetSub(18);
				}
				break;
			}
		}
		break;
		case 100: {
			MenuCheck.CheckScroll(groupScroll);
		}
		break;
		case 102:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				
			}
		}
		break;
		
		
		case 104: {
			
			MenuCheck.CheckScroll(warhelpScroll);
		}
		break;
		case 105: {
			

			MenuCheck.CheckScroll(warhelpScroll);
		}
		break;
		case 115: {
			if(Choice >= 0)
			{
				--showGuildSkillDetailFrame;
				// Counts down while a skill is chosen. At 0 the detail is hidden by setting Choice
				// to -1.
				if(showGuildSkillDetailFrame <= 0) Choice = -1;
			}
		}
		break;
		
		case 120:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
			PopAngle = (PopAngle + 0.25f) % 360;
		}
		break;
		case 125: {
			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 130:
		case 135: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 137: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 140:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
			PopAngle = (PopAngle + 0.25f) % 360;
		}
		break;

		case 155:
		case 156: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 190: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 191: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 200: 	
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			case 1:
				switch(PopTab) {
				case 0: {
					FriendRequistScrollY = MenuCheck.GetTargetScroll(FriendRequistScrollY, FriendRequist_Scroll_Target, 66.0f, 5);
					myFriendScrollY = MenuCheck.GetTargetScroll(myFriendScrollY, myFriend_Scroll_Target, 66.0f, 5);
				}
				break;
				case 1: {
					searchFriendScrollY = MenuCheck.GetTargetScroll(searchFriendScrollY, searchFriend_Scroll_Target, 66.0f, 5);
				}
				break;
				}
				switch(BandSubTab) {
				case 1:
				case 2:
				case 3:
				case 4:
					inviteScrollY = MenuCheck.GetTargetScroll(inviteScrollY, invite_Scroll_Target, 66.0f, 5);
					// PopFrame cycles 0..119 while band sub-tab 1 to 4 is open.
					PopFrame = (PopFrame+1)%120;
					break;
				}
				
				break;
			}
		}
		break;
		case 201: {
			pvpGuild_ScrollY = MenuCheck.GetTargetScroll(pvpGuild_ScrollY, pvpGuild_Scroll_Target, 60.0f, 5);

			switch (PopMode) {
			case 0:
				SizeChangePopup(1);
				break;
			}		
			menu.mUI.InsertPVPGuildRankerDetail();
		}
		break;
		// Falls through to 203/204 so this state also gets the grow-in.
		case 205:
			MenuCheck.CheckScroll(pvpGuild_ScrollY_Help);
		case 203:
		case 204: {
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 206:
		{
			PopAngle += 0.25f;
			if (PopAngle >= 360)
				PopAngle -= 360;
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		case 223:
		{
			switch(PopMode)
			{
			case 0:
				SizeChangePopup(1);
				break;
			}
		}
		break;
		}
		// The popup's own effect plays once, starting when the popup reaches 80% of its target
		// size. With a target of 1.0 it starts at 0.8. -1 marks it as finished.
		if (PopupEffectFXG != null && PopSize >= PopTargetSize * 0.8f) {
			if (PopEffectFrame >= 0) {
				if (++PopEffectFrame >= PopupEffectFXG.fxgcount) {
					PopEffectFrame = -1;
				}
			}
		}
	}

	/**
	 * Fills tRanker from the JSON array in tRankerStr, using each entry's 1-based rank as its
	 * slot. For example, rank 3 goes to tRanker[2].
	 */
	private void InsertTRanker() {
		if(Popup.tRankerStr != null){
			try {
				JSONArray RankerJ = new JSONArray(tRankerStr);
				for(int i = 0; i < RankerJ.length(); i++){
					JSONObject one = RankerJ.getJSONObject(i);
					int tTRanker = one.getInt(Messages.getString("Popup.770")) - 1;
					this.tRanker[tTRanker].rank =  tTRanker + 1;
					this.tRanker[tTRanker].nickName = one.getString(Messages.getString("Popup.771"));
					this.tRanker[tTRanker].rankPoint = Utils.GetMoneyNumber(one.getInt(Messages.getString("Popup.772")));
				}
				// Counts entries received, not the highest rank seen.
				this.tRankerCount = RankerJ.length();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cleared even when parsing failed, so each string is parsed at most once.
			Popup.tRankerStr = null;
		}
	}

	/**
	 * Returns -1 while a menu button is held, so a list cell never fires together with a button.
	 */
	private int GetchoiceMBox(float X,float Y,float tx,float ty){

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.mdatcount; i++){
			// Two columns 473 apart and rows 118 tall. For example, i = 3 gives x 595 and y 207
			// minus the scroll.
			float cspx = 122 + ((i%2)*473);
			float cspy = 89 + ((i/2)*118) -MBoxScrollY;
			// Skips cells wholly outside the visible band 89..440.
			if(cspy + 118 < 89 || cspy > 440)continue;
			if(Utils.InRect(X+cspx,Y+cspy,MenuUI.MenuImg.si[196].wid,MenuUI.MenuImg.si[196].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}

	private int GetchoiceGiftFriend(float X,float Y,float tx,float ty){

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.fdatcount - 1; i++){
			float cspx = 255;
			float cspy = 49 + i*65 -GiftScrollY;
			if(cspy + 65 <= 49)continue;
			// Rows are ordered by y, so once a row starts below the window, none of the later rows
			// can be visible.
			if(cspy >= 374)break;
			// The hit area is the button at +223, +10 inside the row, not the whole row.
			if(Utils.InRect(X+cspx + 223,Y+cspy + 10,MenuUI.MenuImg2.si[6].wid,MenuUI.MenuImg2.si[6].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}

	private int GetchoiceGuildInviteFriend(float X,float Y,float tx,float ty){
		

		if(menu.mUI.butNum != -1)return -1;
		
		for(int i  = 0 ; i < KaKaoProcess.fdatcount-1; i++){
			float cspx = 284;
			float cspy = 31 + i*65 -GuildInviteScrollY;
			if(cspy + 65 <= 31)continue;
			if(cspy >= 356)break;
			if(Utils.InRect(X+cspx + 223,Y+cspy + 10,MenuUI.GuildMenuImg.si[43].wid,MenuUI.GuildMenuImg.si[43].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}
	private int ChoiceDailyMissionReward(float X,float Y,float tx,float ty){
		if(menu.mUI.butNum != -1)return -1;

		int count = 0;
		// DailyMissionData is walked in step with MISSION_DATA.TYPE.values(), so both must share
		// order and length. Disabled types take no slot, and the return is the slot among enabled
		// ones, not the array index.
		for(int i = 0 ; i < GameMain.DailyMissionData.length ; i++){
			if(MISSION_DATA.TYPE.values()[i].ENABLE()){
				MISSION_DATA md = GameMain.DailyMissionData[i];

				float cspx = 99 + ((count%2)*485);
				float cspy = 114 + ((count/2)*107)-DayMissionScrollY;
				if(md.rewardLevel < md.nowLevel){
					if(Utils.InRect(X+cspx+369,Y+cspy+11,MenuUI.MenuImg.si[14].wid,MenuUI.MenuImg.si[14].hei, tx, ty)){
						return count;
					}
				}
				// Counts every enabled mission, claimable or not, so slots line up with the
				// two-column grid.
				++count;
			}
		}
		return -1;
	}
	private int ChoiceMissionReward(float X,float Y,float tx,float ty){
		if(menu.mUI.butNum != -1)return -1;

		for(int i = 0 ; i < GameMain.MissionData.length ; i++){
			// Walks in display order through MissionSort and returns the underlying mission index,
			// unlike the daily list, which returns a slot.
			MISSION_DATA md = GameMain.MissionData[GameMain.MissionSort[i]];

			float cspx = 99 + ((i%2)*485);
			float cspy = 114 + ((i/2)*107)-MissionScrollY;
			
			if(md.rewardLevel < md.nowLevel){
				if(Utils.InRect(X+cspx+369,Y+cspy+11,MenuUI.MenuImg.si[14].wid,MenuUI.MenuImg.si[14].hei, tx, ty)){
					return GameMain.MissionSort[i];
				}
			}
		}
		return -1;
	}
	private int ChoiceWarGroup(float X,float Y,float tx,float ty){
		for(int i = 0 ; i < 20 ; i++){
			// A fixed 20 slots in four columns 227 apart. Cells are culled with an 8-pixel margin
			// around the 79..379 band.
			float cspx = 45 + ((i%4)*227);
			float cspy = 87 + ((i/4)*65)-groupScroll[0];
			if(cspy-8 > 379)continue;
			if(cspy+76+8 < 79)continue;
			if(Utils.InRect(X+cspx,Y+cspy,WarFindGroup.si[0].wid,WarFindGroup.si[0].hei, tx, ty)){
				return i;
			}
		}
		return -1;
	}
	protected int BAND_ChoiceMyFriendBar(float X,float Y,float tx,float ty){
		
		for(int j = 0 ; j < KaKaoProcess.fdatcount - 1 ; j++){
			float cspx = X + 461;
			float cspy = Y + 133 + (j*66) - myFriendScrollY;
			float height= 264;
			if(cspy + MenuUI.MenuImg.si[77].hei < Y + 133)continue;
			if(cspy > Y + 133+height)continue;
			
			
			
			if(Utils.InRect(cspx,cspy,MenuUI.MenuImg.si[77].wid,MenuUI.MenuImg.si[77].hei, tx, ty)){
				// Ids run 400500+j, with requests at 400600/400700+j, so the ranges stay distinct
				// only while j stays under 100.
				return 400500+j;
			}
		}
		
		return -1;
	}
	
	
	/**
	 * Each request row has two buttons, at +244 and +301, returning 400600+j and 400700+j
	 * respectively.
	 */
	private int BAND_ChoiceFriendRequestOK(float X,float Y,float tx,float ty){
		
		float initY = 14;
		int count = BANDManager.requestMeFDat.size();
		float height = 264;
		
		
		for(int j = 0 ; j < count  ; j++){
			float cspx = X + 588;
			float cspy = initY + 124 + Y + (j*66) - FriendRequistScrollY;
			if(cspy + BandFriendImg.si[7].hei < initY + 124 + Y)continue;
			if(cspy > initY + 124 + Y+height)continue;
			
			if(Utils.InRect(244+cspx,cspy,BandFriendImg.si[7].wid,BandFriendImg.si[7].hei, tx, ty))
				return 400600+j;
			
			if(Utils.InRect(301+cspx,cspy,BandFriendImg.si[8].wid,BandFriendImg.si[8].hei, tx, ty))
				return 400700+j;
		}
		
		return -1;
	}
	private int BAND_ChoiceRecommendFriend(float X,float Y,float tx,float ty){
		
		for(int j = 0 ; j < BANDManager.recommendeFriendDat.size() ; j++){
			float cspx = 408;
			float cspy = 150 + (j*66)-searchFriendScrollY;
			if(cspy + BandFriendImg.si[9].hei < 150)continue;
			if(cspy > 150+264)continue;
			
			if(Utils.InRect(X+cspx,Y+cspy+9,BandFriendImg.si[9].wid,BandFriendImg.si[9].hei, tx, ty)){
				// Entries already friends or already requested return -1, so no further request id
				// is produced.
				if(BANDManager.recommendeFriendDat != null && (BANDManager.recommendeFriendDat.get(j).isFriend || BANDManager.recommendeFriendDat.get(j).isRequested)){
					return -1;
				}
				
				return 400800+j;
			}
		}
		
		return -1;
	}
	
	private int BAND_ChoiceRequestAndInvite(float X,float Y,float tx,float ty){
		
		ArrayList<FriendData> checkArray = null;
		int count = 0;
		int butSt = 0;
		int snsType = 0;//0: invite list, 1: app user list
		// The sub-tab picks both the list and the id base. Sub-tabs 0 and 4 have no list here.
		switch(BandSubTab){
		case 3:
			checkArray = BANDManager.band_inviteDat;
			count = BANDManager.band_inviteDat.size();
			butSt = 401100;
			snsType = 0;
			break;
		case 1:
			checkArray = BANDManager.band_appDat;
			count = BANDManager.band_appDat.size();
			butSt = 400900;
			snsType = 1;
			break;
		case 2:
			checkArray = BANDManager.fb_appDat;
			count = BANDManager.fb_appDat.size();
			butSt = 401000;
			snsType = 1;
			break;
		default : return -1;
		}
		float initY = 90;
		
		float height = 264;
		
		for(int j = 0 ; j < count  ; j++){
			float cspx = X + 250 + 290;
			float cspy = initY + Y + (j*66) - inviteScrollY;
			if(cspy + BandFriendImg.si[13].hei < initY + Y)continue;
			if(cspy > initY  + Y+height)continue;
			
			if(Utils.InRect(cspx,cspy,BandFriendImg.si[13].wid,BandFriendImg.si[13].hei, tx, ty)){
				if(snsType == 0){
					// Invite entries stay blocked until nextInviteTime has passed the server time.
					if(checkArray != null && checkArray.get(j).nextInviteTime >= GameMain.ServerTime){
						return -1;
					}
				}else if(snsType == 1){
					if(checkArray != null && (checkArray.get(j).isFriend || checkArray.get(j).isRequested)){
						return -1;
					}
				}
				return butSt+j;
			}
			
		}
		
		return -1;
	}
	
	private void BANDSubTabTouch(TouchData td){
		switch(BandSubTab){
		
		case 0:
			// The plain sub-tab centres the common popup frame and offers two buttons, 400100 and
			// 400101.
			float bandStartX = (Menu.WIDTH-GameMain.CommonImg.si[1].wid)/2;
			float bandInitY = 358-GameMain.CommonImg.si[1].hei/2;
			
			 if(td.act == 0){
				 
				menu.mUI.CheckButton(GameMain.CommonImg, 10, bandStartX +41, bandInitY+255, 400100, td);
				menu.mUI.CheckButton(GameMain.CommonImg, 10, bandStartX +304, bandInitY+255, 400101, td);
			}
			break;
		case 1://band app
		case 2://fb app
		case 3://band invite
		case 4://daum app
			// List sub-tabs lay out against the common frame scaled by 1.2.
			float startX = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*1.2f)/2;
			float InitY = 338-GameMain.CommonImg.si[1].hei/2*1.2f;
			if(td.act == 0 ){
				menu.mUI.CheckButton(MenuUI.MenuImg, 78, startX -10, InitY+380, 400100, td);
				switch(BandSubTab){
				case 1://band app
					if(GameMain.bm.band_nowPage[0] > 0)
						menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400110, td);
					if(GameMain.bm.band_nowPage[0] < GameMain.bm.band_maxPage[0])
						menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400111, td);
					break;
				case 2://fb app
					// FB state 0 shows only the connect button. Paging appears in state 4.
					if(FBManager.FBState == 0){
						menu.mUI.CheckButton(BandFriendImg, 16, startX +127, InitY+216, 400120, td);
					}else if(FBManager.FBState == 4 ){
						if(GameMain.bm.fb_nowPage[0] > 0)
							menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400121, td);
						if(GameMain.bm.fb_nowPage[0] < GameMain.bm.fb_maxPage[0])
							menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400122, td);
					}
					break;
				case 3://band invite
					if(GameMain.bm.band_nowPage[1] > 0)
						menu.mUI.CheckButton(BandFriendImg, 19, startX +248, InitY+361, 400110, td);
					if(GameMain.bm.band_nowPage[1] < GameMain.bm.band_maxPage[1])
						menu.mUI.CheckButton(BandFriendImg, 20, startX +537, InitY+361, 400111, td);
				
					break;
				}
				
				
				// Press records which invite row is under the finger; the release branch fires it
				// only if the same row is still under the finger, so a drag that ends on another
				// row does nothing.
				PressChoice = BAND_ChoiceRequestAndInvite(startX, InitY, td.x, td.y);
				
				// Scrolling is armed only when no button took the press and the touch lies inside
				// the 365x264 list area at (230, 90) from the popup origin.
				inviteScrollOK = false;
				if(menu.mUI.butNum != -1)break;
				
				if(td.x >= startX +230 && td.x <= startX +230 + 365){
					if(td.y >= InitY +90 && td.y <= InitY +90 + 264){
						inviteScrollOK = true;
					}
				}
				

			}else{
				
				if(inviteScrollOK){
					if(td.ReleaseCheck){
						if(PressChoice >= 0)
							if(PressChoice == BAND_ChoiceRequestAndInvite(startX, InitY, td.x, td.y)){
								menu.mUI.SetBut(PressChoice);
							}
						PressChoice = -1;
					}
					
					if(Math.abs(td.lasty-td.y) > 3)invite_Scroll_Target += (td.lasty-td.y)/40.f;
					
					int count = 4;
					switch(BandSubTab){
					case 1:
						count = BANDManager.band_appDat.size();
						break;
					case 3:
						count = BANDManager.band_inviteDat.size();
						break;
					}
					
					// The floor of 4 matches the four visible rows, so short lists never scroll.
					// Tabs 2 and 4 keep the default of 4 and so never scroll.
					if(count < 4)count = 4;
					
					
					if(td.x >= startX +230 && td.x <= startX +230 + 365){
						if(td.y >= InitY +90 && td.y <= InitY +90 + 264){
							invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, td.ReleaseCheck);
						}else {
							inviteScrollOK = false;
							invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, true);
						}
					}else{
						
						inviteScrollOK = false;
						invite_Scroll_Target = MenuCheck.GetTargetScrollTarget(invite_Scroll_Target, 4, count, true);
					}
					
				}
			}
			break;
		}
	}
	protected void BANDTouch(TouchData td){
		if(BandSubTab >= 0){
			BANDSubTabTouch(td);
		}else{
			float StartX = 0;
			switch(PopupState){
			case 200:// 친구 호스트
				
				StartX = (Menu.WIDTH-PopupImg.si[0].wid*PopSize)/2;
				float InitY = 338-PopupImg.si[0].hei/2*PopSize;
				
				if(td.act == 0){
					
					
					// Tab buttons use frames 1, 3 and 5 with ids 400001+i. The third tab is left
					// out when the invite tab is disabled.
					int addScroll = 3;
					if(!VER_CONFIG.FRIEND_INVITE_TAB_USE)addScroll = 2;
					
					for(int i = 0 ; i < addScroll ; i++){
						menu.mUI.CheckButton(BandFriendImg, 1+(i*2), 70 + StartX+i*190, 27 + InitY, 400001+i, td);
					}
					
					menu.mUI.CheckButton(MenuUI.MenuImg, 78, StartX -50, 383 + InitY, 400000, td);
				}
				switch(PopTab){
				case 0://친구
					if(td.act == 0){
						
						myFriendScrollOK = false;
						
						if(menu.mUI.butNum == -1){
							// The friend list spans x 43..523 and the request list x 588..953, so
							// one press arms at most one of them. Both share PressChoice.
							if(td.x >= StartX +43 && td.x <= StartX +43 + 480){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									myFriendScrollOK = true;
								
									PressChoice = BAND_ChoiceMyFriendBar(StartX,InitY,td.x, td.y);
								}
							}
						}
						
						FriendRequistScrollOK = false;
						if(menu.mUI.butNum != -1)break;
						if(td.x >= StartX +588 && td.x <= StartX +588 + 365){
							if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
								FriendRequistScrollOK = true;
								PressChoice = BAND_ChoiceFriendRequestOK(StartX,InitY,td.x, td.y);
							}
						}
						
					
					}else{
						float gap = Math.abs(td.lasty-td.y);
						
						if(myFriendScrollOK){
							if(td.ReleaseCheck){
								
								if(PressChoice >= 0){
									if(PressChoice == BAND_ChoiceMyFriendBar(StartX,InitY,td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								}
								PressChoice = -1;
							}
							
							// Drag deltas over 3 pixels move the scroll target by the delta/50.
							// The search list uses /30 and the invite lists /40.
							if(gap > 3)myFriend_Scroll_Target += (td.lasty-td.y)/50.f;
							// fdatcount - 1 matches the row count used by BAND_ChoiceMyFriendBar.
							int count = KaKaoProcess.fdatcount - 1;
							if(count < 4)count = 4;
							if(td.x >= StartX +43 && td.x <= StartX +43 + 480){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, td.ReleaseCheck);
								}else {
									myFriendScrollOK = false;
									myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, true);
								}
							}else{
								myFriendScrollOK = false;
								myFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(myFriend_Scroll_Target, 4, count, true);
							}
							
							
						}
						
						
						if(FriendRequistScrollOK){
							if(td.ReleaseCheck){
								

								if(PressChoice >= 0){
									if(PressChoice == BAND_ChoiceFriendRequestOK(StartX,InitY,td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								}
							
								PressChoice = -1;
								
								
							}
							
							if(gap > 3)FriendRequist_Scroll_Target += (td.lasty-td.y)/50.f;
							int count = BANDManager.requestMeFDat.size();
							if(count < 4)count = 4;
							if(td.x >= StartX +588 && td.x <= StartX +588 + 365){
								if(td.y >= InitY +124 && td.y <= InitY +124 + 264){
									FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, td.ReleaseCheck);
								}else{
									FriendRequistScrollOK = false;
									FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, true);
								}
							}else{
								FriendRequistScrollOK = false;
								FriendRequist_Scroll_Target = MenuCheck.GetTargetScrollTarget(FriendRequist_Scroll_Target, 4, count, true);
							}
							
						}
					}
					break;
				case 1://친구추가
					
					if(td.act == 0){
						menu.mUI.CheckButton(MenuUI.GuildMenuImg, 28, 458+StartX, 96+InitY, 400004, td);
						menu.mUI.CheckButton(BandFriendImg, 17, 27+StartX, 184+InitY, 400005, td);
						
						if(VER_CONFIG.FRIEND_BAND_REQ_USE)
							menu.mUI.CheckButton(BandFriendImg, 10, 654+StartX, 200+InitY, 400006, td);
						if(VER_CONFIG.FRIEND_FB_REQ_USE)
							menu.mUI.CheckButton(BandFriendImg, 11, 654+StartX, 310+InitY, 400007, td);
					
						
						PressChoice = BAND_ChoiceRecommendFriend(StartX, InitY, td.x, td.y);
						
						searchFriendScrollOK = false;
						if(menu.mUI.butNum != -1)break;
						if(td.x >= StartX +120 && td.x <= StartX +120 + 365){
							if(td.y >= InitY +150 && td.y <= InitY +150 + 264){
								searchFriendScrollOK = true;
							}
						}
						
					}else{
						
						if(searchFriendScrollOK){
							if(td.ReleaseCheck){
								
								if(PressChoice >= 0)
									if(PressChoice == BAND_ChoiceRecommendFriend(StartX, InitY, td.x, td.y)){
										menu.mUI.SetBut(PressChoice);
									}
								PressChoice = -1;
							}
							
							
							if(Math.abs(td.lasty-td.y) > 3)searchFriend_Scroll_Target += (td.lasty-td.y)/30.f;
							
							int count = BANDManager.recommendeFriendDat.size();
							if(count < 4)count = 4;
							if(td.x >= StartX +120 && td.x <= StartX +120 + 365){
								if(td.y >= InitY +150 && td.y <= InitY +150 + 264){
									searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, td.ReleaseCheck);
								}else{
									searchFriendScrollOK = false;
									searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, true);
								}
							}else{
								searchFriendScrollOK = false;
								searchFriend_Scroll_Target = MenuCheck.GetTargetScrollTarget(searchFriend_Scroll_Target, 4, count, true);
							}
						}
						
					}
					break;
				case 2://친구초대
					// Keeps the disabled invite tab inert, matching the two tab buttons created
					// above.
					if(!VER_CONFIG.FRIEND_INVITE_TAB_USE)break;
					if(td.act == 0){
						menu.mUI.CheckButton(BandFriendImg, 10, 654+StartX, 200+InitY, 400008, td);
						menu.mUI.CheckButton(BandFriendImg, 11, 654+StartX, 310+InitY, 400009, td);
						
					}
					break;
				}
				break;
			}
		}
	}

	/**
	 * Touch handling for the guild skill overview. It runs on every touch event, not just presses,
	 * but only reacts to act 0.
	 */
	private void AllSkillTouch(TouchData td){
		// Centres the scaled popup image horizontally and around screen row 338. The same formula
		// is repeated in PopupTouch so hit areas line up with what is drawn.
		float x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
		float y = 338 - PopupImg.si[0].hei/2*PopSize;
		
		if(td.act == 0){
			menu.mUI.CheckButton(MenuUI.MenuImg,78,x-50,383+y,20050,td);
			
			// Ten icons in two rows of five, 160 px apart horizontally and 170 px vertically. For
			// example, i = 7 is column 2, row 1, at (x+515, y+229).
			for(int i=0;i<10;i++){
				float sx = x+195+i%5*160;
				float sy = y+59+i/5*170;
				
				// An icon only gets a button while nextSkillLevel[i][0] is non-negative. Button
				// ids are 500050 + i.
				if(GuildSkill.nextSkillLevel[i][0] >= 0)
					menu.mUI.CheckButtonSize(menu.mUI.GuildSkillIcon,0,sx+11,sy+13,500050+i,td,0.75f);
			}
			
			// A press that hits no button while a skill is chosen caps showGuildSkillDetailFrame
			// at 30.
			if(menu.mUI.butNum == -1 && Choice >= 0){
				if(showGuildSkillDetailFrame > 30) showGuildSkillDetailFrame = 30;
			}
		}
	}
	
	/**
	 * Entry point for popup touches. Presses (act 0) register buttons and start list drags. All
	 * other events move sliders or lists, and confirm list rows on release.
	 */
	public void PopupTouch(TouchData td){
		float	x,y;
		
		// The scroll panel gets every touch, even while the animation guard below blocks the rest.
		scrollPanel.Touch(PopupState,td);
		
		// touches are ignored while a roulette, present or slot/pet animation is running
		if(RouletteState == 0 && GameMain.Go_RouletteIdx < 0 && PresentsFrame <= 0 && PresentsGetting == false
				&& PopSlotFrame < 0 && PetUpgradeFrame < 0){
			// State 115 has its own handler and skips both switch statements.
			if(PopupState == 115)
				AllSkillTouch(td);
			else{
				// Buttons are only registered on a press. In most states they are only registered
				// when PopMode is 1; states without that check take presses in any mode.
				if (td.act == 0) {
					switch(PopupState) {
					case 0:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,482,20000,td);
						break;
					case 1:
					case 2:
					case 23:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,482,20008,td);
						break;
					case 3:		// Soldier upgrade
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,0,x+20	,180 +y ,20080,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,61,x+900,180 +y ,20081,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20006,td);
							// The upgrade button is hidden once this unit reaches
							// SOLDIER_MAX_LEVEL.
							if(GameMain.mydata.Soldier_Level[ KingNum ][ menu.mUI.ChoiceUnit ] < GameMain.SOLDIER_MAX_LEVEL ){
								menu.mUI.CheckButton(MenuUI.MenuImg,114,x+648,305+y ,20007,td);
							}
						}
						break;
					case 5:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],59,x+37	,268 +y ,50008,td);
							menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],60,x+307,268 +y ,50009,td);
							
							// The button with id 50006 exists only when SHOW_AD is set.
							if(VER_CONFIG.SHOW_AD)
								menu.mUI.CheckButton(Menu.gMain.game.gUI.UIImg[1],61,x-70	,310 +y ,50006,td);
						}
						break;
					case 6: // options
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,60,x+799	,17 +y ,20021,td);
							
							// Options layout differs by country. The JP layout adds four more
							// buttons (ids 20034–20037) and moves 20023 and 20017.
							if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
								menu.mUI.CheckButton(GameMain.CommonImg,64,x+794	,80 +y ,20023,td);
								menu.mUI.CheckButton(GameMain.CommonImg,19,x+708,	80 +y,20017,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,96,x+454	,138 +y ,20034,td);
								menu.mUI.CheckButton(GameMain.CommonImg,97,x+563,	138 +y,20035,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,98,x+672	,138 +y ,20036,td);
								menu.mUI.CheckButton(GameMain.CommonImg,99,x+781,	138 +y,20037,td);
								
								menu.mUI.CheckButton(GameMain.CommonImg,101,x+689,	267 +y,20027,td);
								menu.mUI.CheckButton(GameMain.CommonImg,102,x+802	,259 +y ,20026,td);
							} else {
								menu.mUI.CheckButton(GameMain.CommonImg,64,x+731,	83 +y,20023,td);
								menu.mUI.CheckButton(GameMain.CommonImg,19,x+731,	123 +y,20017,td);
							}
							
							// The button with id 20018 appears only when OPTION_GAMEOUT (from
							// Messages, default from VER_CONFIG) is true. Its position depends on
							// the JP layout.
							if( Messages.getBoolean("OPTION_GAMEOUT", VER_CONFIG.OPTION_GAMEOUT)){	
								if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
									menu.mUI.CheckButton(GameMain.CommonImg,20,x+762	,280 +y ,20018,td);
								} else 
									menu.mUI.CheckButton(GameMain.CommonImg,20,x+461	,176 +y ,20018,td);
							}
							if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR){
								menu.mUI.CheckButton(GameMain.CommonImg,8,x+583,	176 +y,20020,td);
							}
							
							if( VER_CONFIG.OPTION_LOGOUT){	
								menu.mUI.CheckButton(GameMain.CommonImg,26,x+460,	244 +y,20019,td);
							}
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7  ,338 +y ,20014,td);
							
							// volume slider knobs
							if(Utils.InRect(214+OptScroll[0]+x-5,48+y-5,GameMain.CommonImg.si[3].wid+10,GameMain.CommonImg.si[3].hei+10,td.x,td.y)){
								OptChoice[0] = true;
							}else
							if(Utils.InRect(214+OptScroll[1]+x-5,104+y-5,GameMain.CommonImg.si[5].wid+10,GameMain.CommonImg.si[5].hei+10,td.x,td.y)){
								OptChoice[1] = true;
							}
							
							// Three rows of two buttons each, 105 px apart. Ids are 20015+i,
							// 20030+i and 20032+i. Image frames are 47/49 for the first and third
							// rows and 51/53 for the second.
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,47+i*2,x+217+i*105	,158 +y ,20015+i,td);
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,51+i*2,x+217+i*105	,212 +y ,20030+i,td);
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,47+i*2,x+217+i*105	,268 +y ,20032+i,td);
						}
						break;
					case 7:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							// Knob hit boxes are the knob image grown by 5 px on every side.
							// Because of the else-if, a press can grab at most one knob, and the
							// first slider wins where the boxes overlap.
							if(Utils.InRect(234+OptScroll[0]+x-5,43+y-5,GameMain.CommonImg.si[3].wid+10,GameMain.CommonImg.si[3].hei+10,td.x,td.y)){
								OptChoice[0] = true;
							}else
							if(Utils.InRect(234+OptScroll[1]+x-5,103+y-5,GameMain.CommonImg.si[5].wid+10,GameMain.CommonImg.si[5].hei+10,td.x,td.y)){
								OptChoice[1] = true;
							} 
							
							for(int i=0;i<2;i++)
								menu.mUI.CheckButton(GameMain.CommonImg,51+i*2,x+239+i*105	,165 +y ,20030+i,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,	269 +y,50004,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269 +y,50005,td);
						}
						break;
					case 8:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,	269 +y,50006,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269 +y,50007,td);
						}
						break;
					case 9:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,471,480,20040,td);
						break;
					case 11:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20052,td);
						}
						break;
					case 12:
					case 32:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							// When reword_type is 5, the button with id 20050 is moved by (207,
							// 74).
							if (reword_type == 5)
								menu.mUI.CheckButton(GameMain.CommonImg, 10, x + 170 + 207, 271 + 74 + y, 20050, td);
							else
								menu.mUI.CheckButton(GameMain.CommonImg, 10, x + 170, 271 + y, 20050, td);
						}
						break;
					case 13:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20051,td);
						}
						break;
					case 14:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,298+y,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,149,x+189,243 +y,20065,td);
						}
						break;
					case 15:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,347+y,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,149,x+595,256 +y,20065,td);
						}
						break;
					case 16:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,347+y,20050,td);
							
							// Each pet tab uses its own block of six image frames, starting at 95
							// + PetTab*6. For example, PetTab 2 and i = 3 use frame 110. Ids are
							// 20130 + i.
							for(int i=0;i<6;i++)
								menu.mUI.CheckButton(MenuUI.MenuImg2,95+PetTab * 6+i,x+PopupInfo.PetEx_ButPos[i][0],PopupInfo.PetEx_ButPos[i][1]+y ,20130+i,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,150,x+501,256 +y,20140,td);
							menu.mUI.CheckButton(MenuUI.MenuImg,271,x+741,256 +y,20141,td);
						}
						break;
					case 17:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10	,x+173,258 +y,20050,td);
						}
						break;
					case 18: // missions
						if(PopMode == 1){
							// On tab 0, presses are dropped while PopFrame is still positive. The
							// return also skips BANDTouch at the end of this method.
							if( PopTab == 0 && PopFrame > 0 ){
								return;
							}
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							
							// Five tab buttons 190 px apart, ids 20100 + i.
							for(int i=0;i<5;i++)
								menu.mUI.CheckButton(MenuUI.MenuImg,156,x+96+i*190	,27 +y ,20100+i,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,469+y,20050,td);
							switch(PopTab){
							case 1 : // Daily missions
								// Remembers which reward row was pressed. The row only fires on
								// release if the finger is still over the same row.
								PressChoice = ChoiceDailyMissionReward(x,y,td.x,td.y);
								// Dragging the mission list starts only when the press is inside
								// the 963×318 list area and no button took it.
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318)
									DayMissionScrollOK = true;
								else
									DayMissionScrollOK = false;
								break;
							case 2 :
								PressChoice = ChoiceMissionReward(x,y,td.x,td.y);
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318)
									MissionScrollOK = true;
								else
									MissionScrollOK = false;
								break;
							case 3 :
								menu.mUI.CheckButton(MenuUI.MenuImg2,4,x+771,299+y,220010,td);
								break;
							case 4 :
								menu.mUI.CheckButton(MenuUI.MenuImg,200,x+146,435+y,220000,td);
								menu.mUI.CheckButton(MenuUI.MenuImg,199,x+897,437+y,220001,td);
								PressChoice = GetchoiceMBox(x,y,td.x,td.y);
								MBoxScrollOK = false;
								// The mail box list only scrolls when mdatScrollCount is above 3.
								// That is the same 3 passed to GetTargetScrollTarget for this
								// list.
								if(menu.mUI.butNum == -1 && KaKaoProcess.mdatScrollCount > 3 && td.x >= x+122   && td.x <= x+122+923   && td.y >= y+89   && td.y <= y+89+352   ){
									MBoxScrollOK = true;
								}
								break;
							default:
								break;
							}
						}
						break;
					case 19:
						if(PopMode == 1){
							// Centres a row of PopCheckCount buttons with 19 px gaps. For example,
							// 3 buttons of width 200 span 3*200 + 2*19 = 638, scaled by PopSize
							// before centring.
							x = (Menu.WIDTH - (PopCheckCount*GameLoseImg.si[0].wid+(PopCheckCount-1)*19 ) *PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							// The close button must be checked before the loop, because the loop
							// moves x forward.
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x,412	+y ,20050,td);
							
							for(int i=0;i<PopCheckCount;i++){
								menu.mUI.CheckButton(GameLoseImg,3,66	+x ,325 +y,20110+i,td);
								// Each button steps right by one image width plus the 19 px gap.
								x += GameLoseImg.si[0].wid+19;
							}
						}
						break;
					case 20:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20054,td);
						}
						break;
					case 21:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20120,td);
						}
						break;
					case 22:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							menu.mUI.CheckButton(MenuUI.MenuImg2,118,x+230,339+y ,20700,td);
						}
						break;
					case 26:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20057,td);
						}
						break;
					case 27:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20058,td);
						}	
						break;
					case 28:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,	269+y,20059,td);
						}	
						break;
					case 29:
						x=215;
						y=156;
						
						// Three buttons 260 px apart at fixed screen positions, ids 20200 + i.
						// This state has no PopMode check.
						for(int i=0 ;i<3 ;i++){
							menu.mUI.CheckButton(MenuUI.MenuImg,257,x+31,267	+y ,20200+i,td);
							
							x += 260;
						}
						
						menu.mUI.CheckButton(MenuUI.MenuImg,78,208,522,20050,td);
						break;
					case 30:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20060,td);
						} 
						break;
					case 31:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269 +y,20061,td);
						}
						break;
					case 33:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20062,td);
						}
						break;	
					case 34: // gift friend list
					case 35:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							PressChoice = GetchoiceGiftFriend(x,y,td.x,td.y);
							GiftScrollOK = false;
							// The friend list scrolls only when fdatcount - 1 is above 5. That is
							// the same limit of 5 passed to GetTargetScrollTarget on drag.
							if(menu.mUI.butNum == -1 && KaKaoProcess.fdatcount -1 > 5 && td.x >= x+255   && td.x <= x+255+365   && td.y >= y+49   && td.y <= y+49+325   ){
								GiftScrollOK = true;
							}
						}
						break;	
					case 49:
						x = 114;
						y = 75;
						
						// Buttons come from the banner data. Button i uses image frame i+1, and
						// Choice must be a valid index into EBannerPop.
						for(int i=0;i<GameMain.EBannerPop[Choice].butCount;i++){
							menu.mUI.CheckButton(GameMain.EBannerPop[Choice].img,i+1,x+GameMain.EBannerPop[Choice].butXY[i][0],y+GameMain.EBannerPop[Choice].butXY[i][1],20210+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20078,td);
						break;
					case 50:
						x = 114;
						y = 75;
						
						// States 50 and 53 both use ids starting at 20251, so the handler cannot
						// tell them apart by id alone.
						for(int i=0;i<GameMain.EPop[Choice].butCount;i++){
							menu.mUI.CheckButton(GameMain.EPop[Choice].img,i+1,x+GameMain.EPop[Choice].butXY[i][0],y+GameMain.EPop[Choice].butXY[i][1],20251+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,21,x + 58,511+y ,20250,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20063,td);
						break;
					case 52:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20022,td);
						}
						break;
					case 53:
						x = 114;
						y = 75;
						for(int i=0;i<ePop.butCount;i++){
							menu.mUI.CheckButton(ePop.img,i+1,x+ePop.butXY[i][0],y+ePop.butXY[i][1],20251+i,td);
						}
						menu.mUI.CheckButton(MenuUI.MenuImg,11,x + 697,503+y ,20050,td);
						break;
					case 54:
						menu.mUI.CheckButton(DailyImg,1,575,509,20300,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,127,581,20050,td);
						break;
					case 55:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20066,td);
						}	
						break;
					case 56:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20067,td);
						}	
						break;
					case 57: // guild invite friend list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
							
							PressChoice = GetchoiceGuildInviteFriend(x,y,td.x,td.y);
							GuildInviteScrollOK = false;
							if(menu.mUI.butNum == -1 && KaKaoProcess.fdatcount -1 > 5 && td.x >= x+284   && td.x <= x+284+365   && td.y >= y+31   && td.y <= y+31+325   ){
								GuildInviteScrollOK = true;
							}
						}
						break;
					case 58:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
						}
						break;
					case 59: // guild grade list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7, 392 +y,  20050,td);
							GradeScrollOK = false;
							if(menu.mUI.butNum == -1 && td.x >= x+60   && td.x <= x+60+585   && td.y >= y+63   && td.y <= y+63+309   ){
								GradeScrollOK = true;
							}
						}
						break;
					case 60:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20068,td);
						}
						break;
					case 61:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20071,td);
						}
						break;
					case 70:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20024,td);
						}
						break;
					case 75:
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,14,376,542,1302,td);
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,15,726,542,1301,td);
						menu.mUI.CheckButton(menu.mUI.MenuImg_Global,45,13,550,20050,td);
						break;		
					case 76:
						if(Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN))
							menu.mUI.CheckButton(menu.mUI.MenuImg_Global,46,930,94	,2200,td);
						
						for(int i=0;i<3;i++){
							menu.mUI.CheckButton(menu.mUI.MenuImg_Global,31,232+277*i,502,1304+i,td);
						}
						
						menu.mUI.CheckButton(MenuUI.MenuImg,78,96,512,20050,td);
						break;
					case 80:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							for(int i=0;i<5;i++){
								float xp = x+250;
								float yp = y+27+i*50;
								menu.mUI.CheckButton(MenuUI.GuildMenuImg,65,xp,yp,20500+i,td);
							}
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+173,280+y,20050,td);
						}
						break;
					case 81:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,	271 +y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y ,20070,td);
						}
						break;
					case 82:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,298+y,20050,td);
						}
						break;
					case 83:
						menu.mUI.CheckButton(GameMain.CommonImg,10,630,496,20050,td);
						break;
					case 84: // last raid members
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							PreRaidScrollOK = false;
							if(menu.mUI.butNum == -1 && Menu.lastRaid.memberCount > 5 && td.x >= x+38   && td.x <= x+38+604   && td.y >= y+112   && td.y <= y+112+267   ){
								PreRaidScrollOK = true;
							}
						}
						break;
					case 85:
						if(PopMode == 1){
							x = (Menu.WIDTH - BuyPopupImg.si[0].wid*PopSize)/2;
							y = 338 - BuyPopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,436+y,20050,td);
							menu.mUI.CheckButton(BuyPopupImg,1,x+92,331+y,20064,td);
						}
						break;
					case 86:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20025,td);
						}
						break;	
					case 90:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,20072,td);
						}
						break;
					case 91:	
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20073,td);
						}	
						break;
					case 92:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20050,td);
						}
						break;
					case 93: // ranker list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							tRankerScrollOK = false;
							if(menu.mUI.butNum == -1 && tRankerCount > 5 && td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								tRankerScrollOK = true;
							}
						}
						break;
					case 94:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5				,386+y,20050,td);
						}
						break;
					case 95:
						if(PopMode == 1){
							x = (Menu.WIDTH - EventImg.si[0].wid*PopSize)/2;
							y = 338 - EventImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
							menu.mUI.CheckButton(EventImg,1,x+246,272+y,20600,td);
							menu.mUI.CheckButton(EventImg,2,x+649,272+y,20601,td);
						}
						break;
					case 96:
						menu.mUI.CheckButton(DailyImg,1,748,469,20310,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,220,505,20050,td);
						break;
					case 100: // war group list
						// This popup is centred without PopSize. The drag branch uses the same
						// unscaled formula, so row hit tests agree between press and release.
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						menu.mUI.CheckButton(WarFindGroup,4,x+762,381+y,20800,td);
						
						groupScrollOK = false;
						// PressChoice is only updated when the press lands in the list. A press
						// elsewhere keeps the old value.
						if(menu.mUI.butNum == -1 && td.x >= x+37 && td.x <= x+37+910   && td.y >= y+79   && td.y <= y+79+300){
							groupScrollOK = true;
							PressChoice = ChoiceWarGroup(x,y,td.x,td.y);
						}
						break;
					case 101:
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						menu.mUI.CheckButton(MenuUI.MenuImg,0,x-64,201+y,20810,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,61,x+983,210+y,20811,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						break;
					case 102:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20074,td);
						}
						break;
					case 103:
						menu.mUI.CheckButton(WarResult,18,475,585,20050,td);
						break;
					case 104: // war help
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						
						menu.mUI.CheckButton(WarHelp,1,x+584,34	+y ,20820,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-55, 408 +y,20050,td);
						
						warhelpScrollOK = false;
						if(menu.mUI.butNum == -1 && td.x >= x+40 && td.x <= x+40+666 && td.y >= y+80   && td.y <= y+80+340   ){
							warhelpScrollOK= true;
						}
						break;
					case 105:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						
						// Same list area as state 104, but without the button with id 20820.
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-55, 408 +y,20050,td);
						
						warhelpScrollOK = false;
						if(menu.mUI.butNum == -1 && td.x >= x+40 && td.x <= x+40+666 && td.y >= y+80   && td.y <= y+80+340   ){
							warhelpScrollOK= true;
						}
						break;
					case 110: // only the button of the current purchase step is active
						menu.mUI.CheckButton(MenuUI.MenuImg,78,127,581,20050,td);
						if(GameMain.mydata.rellayPurchase == 0)
							menu.mUI.CheckButton(RellayImg,1,174,316,20830,td);
						else if(GameMain.mydata.rellayPurchase == 1)
							menu.mUI.CheckButton(RellayImg,1,174,506,20831,td);
						else if(GameMain.mydata.rellayPurchase == 2)
							menu.mUI.CheckButton(RellayImg,3,356,506,20832,td);
						else if(GameMain.mydata.rellayPurchase == 3)
							menu.mUI.CheckButton(RellayImg,3,356,316,20833,td);
						else if(GameMain.mydata.rellayPurchase == 4)
							menu.mUI.CheckButton(RellayImg,5,538,316,20834,td);
						else if(GameMain.mydata.rellayPurchase == 5)
							menu.mUI.CheckButton(RellayImg,5,538,506,20835,td);
						else if(GameMain.mydata.rellayPurchase == 6)
							menu.mUI.CheckButton(RellayImg,7,720,506,20836,td);
						else if(GameMain.mydata.rellayPurchase == 7)
							menu.mUI.CheckButton(RellayImg,7,720,316,20837,td);
						else if(GameMain.mydata.rellayPurchase == 8)
							menu.mUI.CheckButton(RellayImg,8,902,316,20838,td);
						else if(GameMain.mydata.rellayPurchase == 9)
							menu.mUI.CheckButton(RellayImg,9,902,506,20839,td);
						break;
					case 111:
						menu.mUI.CheckButton(NewUserLevelUpImg,1,495,431,20900,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,200,509,20050,td);
						break;
					case 116:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500100,td);
						break;
					case 117:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500101,td);
						break;
					case 118:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500110,td);
						break;
					case 120:
						if(PopMode == 1) {
							x = (Menu.WIDTH - PVPEventImg.si[0].wid*PopSize)/2;
							y = 338 - PVPEventImg.si[0].hei/2*PopSize;	
							// A reward button appears for each of the two PVP event rows only when
							// checkPVPEvent returns 100 or more. The second row is 143 px lower.
							if(PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[0],GameMain.mydata.pvpEventReward[0]) >= 100)
								menu.mUI.CheckButton(PVPEventImg,6,x+732,128 +y ,21000,td);
							
							if(PopupInfo.checkPVPEvent(GameMain.mydata.pvpEventCount[1],GameMain.mydata.pvpEventReward[1]) >= 100)
								menu.mUI.CheckButton(PVPEventImg,6,x+732,128 +y+143 ,21001,td);
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						}
						break;
					case 125:
						// The close button is only offered while trumpets are short of the stage
						// cost, or while no sweep enemies are left and no sweep delay is pending.
						if(PopMode == 1 && (GameMain.mydata.TrumpetCount < MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice) || (Map.SweepEnemyCount == 0 && Map.bSweepEnemyDelay == false))){
							// This popup is drawn 1.2 times larger than PopSize, so it is centred
							// with the extra factor.
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize*1.2f)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize*1.2f;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+ y,20050,td);
						}
						break;
					case 130:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,20069,td);
						}
						break;
					case 131:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+46,269+y,20050,td);
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+300,269+y,500120,td);
						break;
					case 135:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+44,271+y,20050,td);
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+299,271+y,20075,td);
						}
						break;
					case 136: // history slots
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						// Three history slots 180 px apart. An upgrade button appears only below
						// HISTORY_SLOT_MAX_LEVEL, with ids 21010 + i.
						for(int i=0;i<3;i++){
							if(GameMain.mydata.historySlotLevel[i] < GameInfo.HISTORY_SLOT_MAX_LEVEL)
								menu.mUI.CheckButton(menu.mUI.HistoryInven,4,29+x+i*180,208+y,21010+i,td);
						}
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,268+y,20050,td);
						break;
					case 137:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20076,td);
						break;
					case 138:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,20077,td);
						break;
					case 140: // bingo event
						x = (Menu.WIDTH - BingoEventImg.si[0].wid*PopSize)/2;
						y = 338 - BingoEventImg.si[0].hei/2*PopSize;
						// 3×3 bingo grid of 90 px cells. For example, i = 5 is column 2, row 1, at
						// (x+261, y+196).
						for(int i=0;i<9;i++){
							float sx = 81+x+i%3*90;
							float sy = 106+y+i/3*90;
							BingoData bgdat = GameMain.bgData[i];
							// A cell can be claimed once its count reaches the target and its
							// reward is still 0.
							if(bgdat.count >= bgdat.targetCount && bgdat.reward == 0)
								menu.mUI.CheckButton(BingoEventImg,1,sx,sy,500200+i,td);
						}
						// The line reward button shows while fewer than 8 line rewards were taken
						// and more lines are complete than rewarded.
						if(GameMain.bgLineReward < 8 && GameMain.bgLineComplet > GameMain.bgLineReward)
							menu.mUI.CheckButton(BingoEventImg,4,x+803,297+y,500210,td);
						menu.mUI.CheckButton(MenuUI.MenuImg,78,x-5,386+y,20050,td);
						break;
					case 150:
						menu.mUI.CheckButton(GameMain.CommonImg,10,476,	478 ,20050,td);
						break;
					case 151:
						menu.mUI.CheckButton(GameMain.CommonImg,10,476,438 ,20050,td);
						break;
					case 155:
					case 156:
						if(PopMode == 1)
							menu.mUI.CheckButton(GameMain.CommonImg,10,476,	438 ,20050,td);
						break;
					case 160: // coin event
						// Four buttons 210 px apart, using image frames 10 down to 7 from left to
						// right.
						x = (Menu.WIDTH - menu.mUI.CoinEventImg.si[6].wid*PopSize)/2;
						y = 338 - menu.mUI.CoinEventImg.si[6].hei/2*PopSize;
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,10,x+76,270+y,20260,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,9,x+286,270+y,20261,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,8,x+496,270+y,20262,td);
						menu.mUI.CheckButton(menu.mUI.CoinEventImg,7,x+706,270+y,20263,td);
						
						menu.mUI.CheckButton(GameMain.CommonImg,10,x+342,393+y,20050,td);
						break;
					case 190:
					case 191: 
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,	271 +y,20050,td);
						}
						break;
					case 201: // guild rank detail list
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							
							pvpGuild_ScrollOK = false;
							if(menu.mUI.butNum == -1 && MenuUI.pvpRankerGuildDetailCount  > 5 && td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								pvpGuild_ScrollOK= true;
							}
						}
						break;
					case 203:
						if(PopMode == 1){
							x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
							y = 338 - PopupImg.si[0].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
						}
						break;
					case 204:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
						}
						break;
					case 205:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							int cx = (int)x + 49;
							int cy = (int)y + 81;
							int w = 517;
							int h = 307;
							pvpGuild_ScrollOK = false;
							if(menu.mUI.butNum == -1 && td.x >= cx && td.x <= cx+w && td.y >= cy && td.y <= cy+h){
								pvpGuild_ScrollOK = true;
							}
						}
						break;
					case 206:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+170,271+y,372000,td);
						}
						break;
					case 210:
						if(PopMode == 1){
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
							y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
							
							menu.mUI.CheckButton(MenuUI.MenuImg,78,x-7,392	+y ,20050,td);
							menu.mUI.CheckButton(MenuUI.GuildMenuImg,216,x+59	,100 +y ,20701,td);
							menu.mUI.CheckButton(MenuUI.GuildMenuImg,217,x+412	,100 +y ,20702,td);
							menu.mUI.CheckButton(MenuUI.MenuImg2,118,x+230,339+y ,20703,td);
						}
						break;
					case 223:
						if(PopMode == 1){
							// Fixed 1.2 scale, with PopSize ignored for this state.
							x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*1.2f)/2;
							y = 338 - GameMain.CommonImg.si[1].hei*1.2f/2;
							menu.mUI.CheckButton(GameMain.CommonImg,10,x+232,340+y,19000,td);
						}
						break;
					default:
						break;
					}
				} else {
					// drag / release handling
					switch (PopupState){
					case 6:
					case 7: // volume sliders
						for(int i=0;i<2;i++){
							if(OptChoice[i]){
								// The old percentage is kept so the volume is only pushed when the
								// integer value actually changes.
								int lastVol = (int)(100*OptScroll[i]/OptScrollMax);
								// Moves the knob by the horizontal drag distance, then clamps it
								// to 0..OptScrollMax.
								OptScroll[i] -= td.lastx - td.x;
								if(OptScroll[i] < 0)
									OptScroll[i] = 0;
								else if(OptScroll[i] > OptScrollMax)
									OptScroll[i] = OptScrollMax;
								// Knob offset as a percentage. For example, OptScrollMax 200 and
								// an offset of 130 give 65.
								GameMain.mydata.Opt[i] = (int)(100*OptScroll[i]/OptScrollMax);
								// Both channels are set together whenever either slider's
								// percentage changes.
								if(GameMain.mydata.Opt[i] != lastVol)
									Sound.SetVolume(GameMain.mydata.Opt[0],GameMain.mydata.Opt[1]);
							}
						}
						// Releasing the effect slider plays a sample effect, choosing a different
						// sound in game states 30 and 50. Both knobs are then let go.
						if(td.ReleaseCheck){
							if(OptChoice[1]){
								if(GameMain.GameState != 30 && GameMain.GameState != 50)
									Sound.PlayEffSnd(0);
								else
									Sound.PlayEffSnd(12);
							}
							OptChoice[0] = OptChoice[1] = false;
						}
						break;
					case 18:
						// Recomputed with the press-time formula, so row hit tests match the ones
						// made on press.
						x = (Menu.WIDTH - PopupImg.si[0].wid*PopSize)/2;
						y = 338 - PopupImg.si[0].hei/2*PopSize;
						switch(PopTab){
						case 1:
							// The release is checked before the movement test below. A release
							// still confirms the row if the finger ends on the row it pressed.
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == ChoiceDailyMissionReward(x,y,td.x,td.y))
									menu.mUI.SetBut(280000 + PressChoice);
								PressChoice = -1;
							}
							if(DayMissionScrollOK){
								// Moving more than 3 px cancels the pending row press, so the
								// gesture becomes a scroll.
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								// Vertical drag in pixels becomes scroll rows: every 50 px counts
								// as one. For example, dragging up 100 px adds 2.0.
								if(PressChoice == -1) DayMission_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318){
									// The item count is half the mission count, rounded down by
									// integer division. For example, 10 missions pass 5.
									DayMission_Scroll_Target = MenuCheck.GetTargetScrollTarget(DayMission_Scroll_Target,3,VER_CONFIG.DAILY_MISSION_COUNT/2,td.ReleaseCheck);
								}else{
									// Leaving the list ends the drag and settles the target as if
									// the finger had been released.
									DayMissionScrollOK = false;
									DayMission_Scroll_Target = MenuCheck.GetTargetScrollTarget(DayMission_Scroll_Target,3,VER_CONFIG.DAILY_MISSION_COUNT/2,true);
								}
							}
							break;
						case 2:
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == ChoiceMissionReward(x,y,td.x,td.y))
									menu.mUI.SetBut(280000 + PressChoice);
								PressChoice = -1;
							}
							if(MissionScrollOK){
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								if(PressChoice == -1) Mission_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(menu.mUI.butNum == -1 && td.x >= x+99 && td.x <= x+99+963 && td.y >= y+114 && td.y <= y+114+318){
									Mission_Scroll_Target = MenuCheck.GetTargetScrollTarget(Mission_Scroll_Target,3,GameMain.MissionData.length/2,td.ReleaseCheck);
								}else{
									MissionScrollOK = false;
									Mission_Scroll_Target = MenuCheck.GetTargetScrollTarget(Mission_Scroll_Target,3,GameMain.MissionData.length/2,true);
								}
							}
							break;
						case 4:
							if(td.ReleaseCheck){
								if(PressChoice >= 0 && PressChoice == GetchoiceMBox(x,y,td.x,td.y))
									menu.mUI.SetBut(200000 + PressChoice);
								PressChoice = -1;
							}
							if(MBoxScrollOK){
								if(Math.abs(td.lasty - td.y) > 3) PressChoice = -1;
								if(PressChoice == -1) MBox_Scroll_Target += (td.lasty - td.y)/50.0f;
								if(KaKaoProcess.mdatScrollCount > 3 && td.x >= x+122 && td.x <= x+122+923 && td.y >= y+89 && td.y <= y+89+352){
									MBox_Scroll_Target = MenuCheck.GetTargetScrollTarget(MBox_Scroll_Target,3,KaKaoProcess.mdatScrollCount,td.ReleaseCheck);
								}else{
									MBoxScrollOK = false;
									MBox_Scroll_Target = MenuCheck.GetTargetScrollTarget(MBox_Scroll_Target,3,KaKaoProcess.mdatScrollCount,true);
								}
							}
							break;
						default:
							break;
						}
						break;
					case 34:
					case 35:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(td.ReleaseCheck){
							if(PressChoice >= 0 && PressChoice == GetchoiceGiftFriend(x,y,td.x,td.y)){
								// The same list gives different ids by state: 315000 + row for 35,
								// 310000 + row for 34.
								if(PopupState == 35)
									menu.mUI.SetBut(315000 + PressChoice);
								else
									menu.mUI.SetBut(310000 + PressChoice);
							}
							PressChoice = -1;
						}
						if(GiftScrollOK){
							// Friend lists use a 5 px movement threshold, where the mission tabs
							// use 3 px.
							if(Math.abs(td.lasty - td.y) > 5) PressChoice = -1;
							if(PressChoice == -1) Gift_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(KaKaoProcess.fdatcount -1 > 5 && td.x >= x+255   && td.x <= x+255+365   && td.y >= y+49   && td.y <= y+49+325   ){
								Gift_Scroll_Target = MenuCheck.GetTargetScrollTarget(Gift_Scroll_Target,5,KaKaoProcess.fdatcount-1,td.ReleaseCheck);
							}else{
								GiftScrollOK = false;
								Gift_Scroll_Target = MenuCheck.GetTargetScrollTarget(Gift_Scroll_Target,5,KaKaoProcess.fdatcount-1,true);
							}
						}
						break;
					case 57:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(td.ReleaseCheck){
							if(PressChoice >= 0 && PressChoice == GetchoiceGuildInviteFriend(x,y,td.x,td.y))
								menu.mUI.SetBut(320000 + PressChoice);
							PressChoice = -1;
						}
						if(GuildInviteScrollOK){
							if(Math.abs(td.lasty - td.y) > 5) PressChoice = -1;
							if(PressChoice == -1) GuildInvite_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(KaKaoProcess.fdatcount -1 > 5 && td.x >= x+284   && td.x <= x+284+365   && td.y >= y+31   && td.y <= y+31+325   ){
								GuildInvite_Scroll_Target = MenuCheck.GetTargetScrollTarget(GuildInvite_Scroll_Target,5,KaKaoProcess.fdatcount-1,td.ReleaseCheck);
							}else{
								GuildInviteScrollOK = false;
								GuildInvite_Scroll_Target = MenuCheck.GetTargetScrollTarget(GuildInvite_Scroll_Target,5,KaKaoProcess.fdatcount-1,true);
							}
						}
						break;
					case 59:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(GradeScrollOK){
							// These lists keep no row press, so every move while dragging scrolls.
							Grade_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+60   && td.x <= x+60+585   && td.y >= y+63   && td.y <= y+63+309   ){
								Grade_Scroll_Target = MenuCheck.GetTargetScrollTarget(Grade_Scroll_Target,5,GuildAction.GUILD_MAX_USER_LEVEL,td.ReleaseCheck);
							}else{
								GradeScrollOK = false;
								Grade_Scroll_Target = MenuCheck.GetTargetScrollTarget(Grade_Scroll_Target,5,GuildAction.GUILD_MAX_USER_LEVEL,true);
							}
						}
						break;
					case 84:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(PreRaidScrollOK){
							PreRaid_Scroll_Target += (td.lasty - td.y)/50.0f;
							// The area that keeps a drag going runs from y to y+432, taller than
							// the area that starts one.
							if(td.x >= x+38   && td.x <= x+38+604   && td.y >= y   && td.y <= y+432   ){
								PreRaid_Scroll_Target = MenuCheck.GetTargetScrollTarget(PreRaid_Scroll_Target,5,Menu.lastRaid.memberCount,td.ReleaseCheck);
							}else{
								PreRaidScrollOK = false;
								PreRaid_Scroll_Target = MenuCheck.GetTargetScrollTarget(PreRaid_Scroll_Target,5,Menu.lastRaid.memberCount,true);
							}
						}
						break;
					case 93:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(tRankerScrollOK){
							tRanker_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								tRanker_Scroll_Target = MenuCheck.GetTargetScrollTarget(tRanker_Scroll_Target,5,tRankerCount,td.ReleaseCheck);
							}else{
								tRankerScrollOK = false;
								tRanker_Scroll_Target = MenuCheck.GetTargetScrollTarget(tRanker_Scroll_Target,5,tRankerCount,true);
							}
						}
						break;
					case 100:
						// Must match the unscaled centring used on press.
						x = (Menu.WIDTH - PopupImg.si[0].wid)/2;
						y = 338 - PopupImg.si[0].hei/2;
						if(groupScrollOK) {
							if(td.ReleaseCheck) {
								if(PressChoice >= 0 && PressChoice == ChoiceWarGroup(x,y,td.x,td.y))
									menu.mUI.SetBut(363000 + PressChoice);
								PressChoice = -1;
							}
							// From 2 px of movement the pending row press is dropped. Scroll
							// offset then follows half the drag distance, and index 3 is reset on
							// each move.
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								groupScroll[2] += (td.lasty - td.y) / 2f;
								groupScroll[3] = 0;
							}
						}
						break;
					case 104:
					case 105:
						if(warhelpScrollOK){
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								warhelpScroll[2] += (td.lasty - td.y) / 2f;
								warhelpScroll[3] = 0;
							}
						}
						break;
					case 201:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						if(pvpGuild_ScrollOK){
							pvpGuild_Scroll_Target += (td.lasty - td.y)/50.0f;
							if(td.x >= x+83   && td.x <= x+83+521   && td.y >= y+85   && td.y <= y+85+301   ){
								pvpGuild_Scroll_Target = MenuCheck.GetTargetScrollTarget(pvpGuild_Scroll_Target,5,MenuUI.pvpRankerGuildDetailCount,td.ReleaseCheck);
							}else{
								pvpGuild_ScrollOK = false;
								pvpGuild_Scroll_Target = MenuCheck.GetTargetScrollTarget(pvpGuild_Scroll_Target,5,MenuUI.pvpRankerGuildDetailCount,true);
							}
						}
						break;
					case 205:
						x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
						y = 338 - GameMain.CommonImg.si[1].hei/2*PopSize;
						int cx = (int)x + 49;
						int cy = (int)y + 81;
						if(pvpGuild_ScrollOK){
							if(Math.abs(td.lasty - td.y) >= 2) PressChoice = -1;
							if(PressChoice == -1) {
								pvpGuild_ScrollY_Help[2] += (td.lasty - td.y) / 2f;
								pvpGuild_ScrollY_Help[3] = 0;
							}
						}
						break;
					default:
						break;
					}
				}
				
				// Runs after every popup touch when INGAME_FRIEND is set, except when the
				// animation guard blocks input or state 18 returns early.
				if(VER_CONFIG.INGAME_FRIEND)
					BANDTouch(td);
			}
		}
	}

	private void DrawSweepEnemyInfo() {
		// sizeRatio scales every fixed offset with the popup's grow animation, so the contents
		// stay aligned to the frame while it opens.
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		// The frame is drawn 1.2 times larger here, so both centring terms include the same 1.2
		// factor.
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize * 1.2f) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize * 1.2f;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, 1.2f * PopSize);
		im.DrawImgS(MenuUI.Pvpguild, 4, startX + 43.0f * sizeRatio, startY + 83.0f * sizeRatio, 295.0f * sizeRatio, 309.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 147.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 208.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 269.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 9, startX + 45.0f * sizeRatio, startY + 330.0f * sizeRatio, 290.0f * sizeRatio, 2.0f * sizeRatio);

		im.DrawImgS(MenuUI.MenuImg, 97, startX + 365.0f * sizeRatio, startY + 89 * sizeRatio, 306 * sizeRatio, 306 * sizeRatio);

		fm.SetFont(1, 44, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.773"), Menu.WIDTH / 2, startY + 55.0f * sizeRatio, 20, -4, sizeRatio, sizeRatio);

		im.DrawImgS(GameMain.CommonImg, 38, startX + 60.0f * sizeRatio, startY + 92.0f * sizeRatio, 62.0f * sizeRatio, 58.0f * sizeRatio);
		im.DrawImgS(GameMain.CommonImg, 57, startX + 61.0f * sizeRatio, startY + 150.0f * sizeRatio, 59.0f * sizeRatio, 56.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 26, startX + 55.0f * sizeRatio, startY + 212.0f * sizeRatio, 69.0f * sizeRatio, 55.0f * sizeRatio);
		im.DrawImgS(MenuUI.Pvpguild, 16, startX + 66.0f * sizeRatio, startY + 271.0f * sizeRatio, 50.0f * sizeRatio, 56.0f * sizeRatio);
		im.DrawImgS(GameMain.tw_Main, 1, startX + 63.0f * sizeRatio, startY + 332.0f * sizeRatio, 56.0f * sizeRatio, 54.0f * sizeRatio);

		fm.SetFont(1, 30, 255, 243, 1, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.774") + Menu.gMain.game.getNetGold, startX + 315.0f * sizeRatio, startY + 134.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 5, 227, 230, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.775") + Game.RealGetCandy, startX + 315.0f * sizeRatio, startY + 197.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 180, 225, 2, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.776") + Menu.gMain.game.getNetExp, startX + 315.0f * sizeRatio, startY + 253.0f * sizeRatio, 50, -4, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 5, 227, 230, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.777") + Game.getPP, startX + 315.0f * sizeRatio, startY + 317.0f * sizeRatio, 50, -2, sizeRatio, sizeRatio);
		fm.SetFont(1, 30, 254, 128, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.781") + Map.SweepPupupCount, startX + 315.0f * sizeRatio, startY + 375.0f * sizeRatio, 50, -2, sizeRatio, sizeRatio);

		// ease the general list toward its scroll target
		if (Map.getGeneralCount >= 10) {
			// With 10 or more generals, the list eases toward 106 px of scroll. Each frame halves
			// the remaining gap, and the value snaps once the gap is under 3 so it settles instead
			// of creeping forever.
			int targetScroll = 106;
			if (Map.SweepEnemyScrollY != targetScroll) {
				float gab = targetScroll - Map.SweepEnemyScrollY;
				if (Math.abs(gab) < 3)
					Map.SweepEnemyScrollY = targetScroll;
				else
					Map.SweepEnemyScrollY += gab / 2;
			}
		}
		if (PopMode == 1) {
			im.SetClip(605, 210, 318, 314);
		}
		for (int i = 0; i < Map.getGeneralCount; i++) {
			// getGenerals entries hold grade * 1000 + general index. The index selects an icon
			// sheet in blocks of 28, with 6 icons per general. For example, 2045 gives grade 2,
			// sheet 1, and icon (45 - 28) * 6 + FDANum = 102 + FDANum.
			int idaNum = (Map.getGenerals[i] % 1000) / 28;
			int gradeNum = Map.getGenerals[i] / 1000;
			int iconNum = ((Map.getGenerals[i] % 1000) - idaNum * 28) * 6 + (GameMain.GData[Map.getGenerals[i] / 1000][Map.getGenerals[i] % 1000].FDANum);

			// The icons sit in a 3-column grid with a 106 px pitch, starting at (605, 210). They
			// are shifted up by the eased scroll offset.
			im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, ((i % (3)) * (36 + 70) + 605), ((i / (3)) * (36 + 70) + 210) - Map.SweepEnemyScrollY, 106, 105);
			im.DrawImgS(GameMain.GradeMark, gradeNum, ((i % (3)) * (36 + 70) + 605) + 2, ((i / (3)) * (36 + 70) + 210 + 1) - Map.SweepEnemyScrollY, 44, 40);
		}
		if (PopMode == 1) {
			im.FreeClip();
		}

		// Close is only offered when there are too few trumpets, or when all sweeps are spent and
		// no request is pending. This keeps the popup open while sweeps are still running.
		if (PopMode == 1 && (GameMain.mydata.TrumpetCount < MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice) || (Map.SweepEnemyCount == 0 && !Map.bSweepEnemyDelay))) {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, startX - 7.0f, startY + 392.0f, 20050, 0); // 닫기
		}

		if (PopMode == 1) {
			// The flag is cleared before playing, so the effect sounds once per time it is set
			// rather than every frame.
			if (Map.bSweepEnemySound) {
				Map.bSweepEnemySound = false;
				Sound.PlayEffSnd(18);
			}
			// bSweepEnemyDelay lets only one sweep request be in flight. The count is lowered
			// before the send, so a frame drawn while the reply is pending does not issue another
			// request.
			if (!Map.bSweepEnemyDelay && Map.SweepEnemyCount > 0 && GameMain.mydata.TrumpetCount >= MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice)) {
				Map.bSweepEnemyDelay = true;
				Map.SweepEnemyCount--;
				MainNetwork.SEND_UseSweepEnemy(menu.map.MapChoice, GameMain.mydata.KingType, GameMain.menu.ShowSubMissionClear);
			}
		}
	}

	private void DrawBonusMessageCN() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, PopSize);
		im.DrawImgS(MenuUI.CouponImg, 13, 233.0f + startX, 99.0f + startY);

		fm.SetFont(1, 50, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.33"), startX + 293.0f, startY + 55.0f, -3, 20);

		fm.SetFont(1, 28, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.34"), startX + 293.0f, startY + 238.0f, -3, 20);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 170.0f, startY + 271.0f, 20050, 0); // 확인
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The label is centred on the rectangle of the most recently drawn button, so it must come
		// right after that button.
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawBonusMessageCN_1() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * PopSize) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, PopSize);
		im.DrawImgS(MenuUI.CouponImg, 8, 233.0f + startX, 99.0f + startY);

		fm.SetFont(1, 50, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.35"), startX + 293.0f, startY + 55.0f, -3, 20);

		fm.SetFont(1, 28, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.36"), startX + 293.0f, startY + 238.0f, -3, 20);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 170.0f, startY + 271.0f, 20050, 0); // 확인
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}

	private void DrawBuyGold() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();

		if (Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN)) {
			menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 46, 930, 94, 2200, 0);
		}

		for (int i = 0; i < 3; i++) {
			im.DrawImgS(menu.mUI.MenuImg_Global, 25 + i, 185 + 277 * i, 156);

			// frameGoldGambleFXG packs the running slot and its frame: value / 200 is the slot
			// index and value % 200 is the local frame, while -1 means nothing is playing. The
			// slot that is animating skips its idle frame here so the two don't overlap.
			if (frameGoldGambleFXG < 0 || frameGoldGambleFXG / 200 != i)
				im.DrawFXG(GoldGambleFXG[i], 320 + 277 * i, 248, 0.0f);

			menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 31, 232 + 277 * i, 502, 1304 + i, 0); // 결제

			if (GameMain.mydata.goldCoupon[i] > 0) {
				// btx, bty and btsize describe the button drawn just above. These overlays must
				// follow that DrawButton call to land on it.
				im.DrawImgS(menu.mUI.MenuImg_Global, 32 + i, menu.mUI.btx + 7 * menu.mUI.btsize, menu.mUI.bty + 10 * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[32].wid * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[32].hei * menu.mUI.btsize);

				fm.SetFont(1, 34, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				String str = String.format("x%d", GameMain.mydata.goldCoupon[i]);
				fm.DrawStrSize(str, menu.mUI.btx + 125 * menu.mUI.btsize, menu.mUI.bty + 30 * menu.mUI.btsize, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

				menu.mUI.FocusMark(menu.mUI.btx + 150 * menu.mUI.btsize, menu.mUI.bty - 5 * menu.mUI.btsize, 1);

			} else {
				im.DrawImgS(menu.mUI.MenuImg_Global, 35 + i, menu.mUI.btx + 21 * menu.mUI.btsize, menu.mUI.bty + 13 * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[35].wid * menu.mUI.btsize, menu.mUI.MenuImg_Global.si[35].hei * menu.mUI.btsize);
			}
		}

		menu.mUI.DrawButton(MenuUI.MenuImg, 78, 96, 512, 20050, 0); // 구매 닫기

		im.DrawImgS(menu.mUI.MenuImg_Global, 40, 381, 576);

		if (frameGoldGambleFXG >= 0) {
			// This fires at local frame 40 of whichever slot is playing, for example at values 40,
			// 240 or 440.
			if (frameGoldGambleFXG % 200 == 40) {
				Sound.PlayFlashEffect("e66");
			}

			// Each slot owns a band of 200 frame values. When the local frame reaches that slot's
			// fxgcount, sub-popup 311 opens and the counter returns to -1. The banding only holds
			// while each animation is at most 200 frames long.
			if (frameGoldGambleFXG < 200) {
				im.DrawFXG(GoldGambleFXG[0], 320, 248, frameGoldGambleFXG);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[0].fxgcount) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			} else if (frameGoldGambleFXG < 400) {
				im.DrawFXG(GoldGambleFXG[1], 320 + 277, 248, frameGoldGambleFXG - 200);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[1].fxgcount + 200) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			} else if (frameGoldGambleFXG < 600) {
				im.DrawFXG(GoldGambleFXG[2], 320 + 277 * 2, 248, frameGoldGambleFXG - 400);
				frameGoldGambleFXG++;
				if (frameGoldGambleFXG >= GoldGambleFXG[2].fxgcount + 400) {
					menu.SetSubPopup(311);
					frameGoldGambleFXG = -1;
				}
			}
		}
	}

	private void DrawGet_Tax() {
		float sizeRatio = PopSize / PopTargetSize;

		// The backdrop is only dimmed when no sub-popup or coupon popup is layered on top.
		if (menu.subpop.SubState == -1 && !menu.isCuponPopup) {
			im.SetColor(0, 0, 0, 0.8f);
			im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
		}

		// This is whole minutes elapsed since TAX_TIME, capped at TAX_TIME_LIMIT so the payout
		// stops growing once the limit is reached.
		int min = (int) ((GameMain.ServerTime - GameMain.TAX_TIME) / 60000);
		if (min >= GameMain.TAX_TIME_LIMIT)
			min = GameMain.TAX_TIME_LIMIT;

		// Each of the three MaxStageClear entries counts one chapter per 7 cleared stages, with
		// the remainder dropped. So 20 gives 2 chapters.
		int chapter = GameMain.mydata.MaxStageClear[0] / 7 + GameMain.mydata.MaxStageClear[1] / 7 + GameMain.mydata.MaxStageClear[2] / 7;

		int getGold_in_min = GameMain.TAX_DEFAULT + GameMain.TAX_CHAPTER * chapter;
		// This adds 10% per tax level, using integer math. For example, with a default of 10, a
		// per-chapter rate of 5 and 3 chapters, the rate is 25 per minute. At level 2 it becomes
		// 25 + 25*2*10/100 = 30, and 60 capped minutes pay 1800.
		getGold_in_min += GameMain.TAX_LEVEL * getGold_in_min * 10 / 100;

		int getGold = getGold_in_min * min;

		// 타이틀
		fm.SetFont(1, 60, 234, 209, 44, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.55"), 613, 132, -2, 20);

		im.DrawImgS(menu.mUI.MenuImg_Global, 12, 336, 208);

		String str = "x" + chapter;
		fm.SetFont(1, 39, 93, 255, 249, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 502, 321, -1, 20);

		str = "+" + (GameMain.TAX_LEVEL * 10) + "%";
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 502, 466, -1, 20);

		str = "Lv." + GameMain.TAX_LEVEL;
		fm.SetFont(1, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 404, 480, 0, 20);

		im.DrawFXGScale(TaxFXG, 802, 394, 1.3f, PopFrame);

		// 게이지
		im.DrawImgS(menu.mUI.MenuImg_Global, 9, 732, 414);
		if (min >= GameMain.TAX_TIME_LIMIT) {
			im.DrawImgS(menu.mUI.MenuImg_Global, 10, 732, 414);
		} else {
			int ms = (int) (GameMain.ServerTime - GameMain.TAX_TIME) % 60000;
			float w = menu.mUI.MenuImg_Global.si[10].wid * ms / 60000;
			im.DrawImgS(menu.mUI.MenuImg_Global, 10, 732, 414, 0, 0, w, menu.mUI.MenuImg_Global.si[10].hei, w, menu.mUI.MenuImg_Global.si[10].hei);
		}
		str = "[" + min + "/" + GameMain.TAX_TIME_LIMIT + "]";
		fm.SetFont(1, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 807, 445, -1, 20);

		// 이번에 받는 금액
		str = String.format(Messages.getString("MenuAdd.58"), getGold_in_min);
		fm.SetFont(1, 32, 93, 255, 249, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 882, 406, -4, 0);

		str = Utils.GetMoneyNumber(getGold);
		float x_p = 802 - (68 + fm.GetFontWidGab(str, 1, 60, -4)) / 2;

		im.DrawImgS(menu.mUI.MenuImg_Global, 18, x_p, 464);
		x_p += 68;

		fm.SetFont(1, 60, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x_p, 470, -4, 0);

		// The upgrade button is greyed out at max level. The colour must be reset before the next
		// button, or the collect button would also be drawn dimmed.
		if (GameMain.TAX_LEVEL >= GameMain.TAX_UPGRADE_MAX)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 14, 376, 542, 1302, 0);

		if (GameMain.TAX_LEVEL >= GameMain.TAX_UPGRADE_MAX)
			ImageProcess.SetGLColor(1, 1, 1, 1);
		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 15, 726, 542, 1301, 0);

		menu.mUI.DrawButton(menu.mUI.MenuImg_Global, 45, 13, 550, 20050, 0);

		fm.SetFont(1, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.61"), 453, 642, -2, 20);

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuAdd.56"), 799, 642, -2, 20);
	}

	private void DrawServerCheck() {
		float sizeRatio = PopSize / PopTargetSize;
		PopupBackBlack();
		// Unlike the other popups, this one uses a fixed 1.2 scale rather than PopSize, so it does
		// not follow the grow animation.
		float startX = (Menu.WIDTH - (float) GameMain.CommonImg.si[1].wid * 1.2f) / 2.0f;
		float startY = 338 - (float) (GameMain.CommonImg.si[1].hei * 1.2f) / 2.0f;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, startX, startY, 1.2f);

		fm.SetFont(1, 50, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("GameMain.34"), startX + 65, startY + 38, 0, 0);

		String str;
		// The check time is shown only when no server check message was supplied.
		if (GameMain.SERVER_CHECK_STRING.isEmpty())
			str = GameMain.SERVER_CHECK_TIME;
		else
			str = GameMain.SERVER_CHECK_STRING;
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, startX + 66, startY + 123, 0, 0);

		menu.mUI.DrawButton(GameMain.CommonImg, 10, startX + 232.0f, startY + 340, 19000, 0);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.514"), menu.mUI.btx + menu.mUI.btw / 2.0f, menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
	}
	
}
