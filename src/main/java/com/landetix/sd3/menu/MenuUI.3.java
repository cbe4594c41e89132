/*
 * Sets up the main menu by queueing every menu image and effect for loading and then resetting the
 * menu's animation, scroll, tab and selection state. Assets come from packaged raw resources
 * through InsertLoading, from the CDN through InsertLoadingCDN, or through CN_InsertLoading.
 * Shared sheets such as GameMain.GradeMark, GeneralIcon and SoldierFXG are created only when still
 * null and otherwise reused. After the assets are queued, the info setters, friend sorting,
 * MenuString text builders, raid scroll limits and history stage choice all run in one fixed
 * sequence inside LoadMenuUI. The owning menu field must already be set, because the map and
 * GameStartFrame are reached through it.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

/**
 * Holds the main menu's per-screen state: image stacks, effect stacks, animation frames, scroll
 * offsets and tab indices. Static members are shared by every instance, and LoadMenuUI replaces or
 * resets them.
 */
public class MenuUI
{
	/**
	 * Owning Menu; LoadMenuUI reaches menu.map and menu.GameStartFrame through it, so it must be
	 * non-null before that call.
	 */
	protected Menu menu;
	
	protected float BackGroundY;
	public int LastState;
	public int UpgradeGeneralMode;
	
	public float StateChangeX;
	protected float KingInfoX;

	protected int ShowUnitLevelFrame;
	public int butNum;
	public int shopButFrame;
	private float CloudX;
	private float BackMoveX;

	private float InviteScrollY;
	private float Invite_Scroll_Target;
	
	protected ImgStack []Help;
	protected int HelpMenuState;
	
	ImgStack BackImg;
	/**
	 * Static, so each LoadMenuUI call replaces the sheet that every instance draws from.
	 */
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public ImgStack MenuImg_Global;
	private int NoChangeLastState;

	ImgStack KingArrowPowerStack;
	static int KingArrowPowerUpFrame;
	public static boolean isArrowUpgrading;

	FXGStack DailyRubyFXG;
	FXGStack []KingFXG;
	public static ImgStack GuildMenuImg;
	public static ImgStack GuildMedal;
	public static ImgStack GuildMarkImg;

	FXGStack GeneralGambleFXG;
	public int GeneralGambleFrame;
	public FXGStack GameStartEffectFXG;
	
	public ImgStack justOneImg;
	int NextKing;
	
	int dailyRubyFrame;
	public static int DailyRubyEffectFrame;
	float dailyRubyAngle;
	
	public ImgStack CoinEventImg;
	/**
	 * Static king index, copied from mydata.KingType on load and passed to the slot text builders.
	 */
	public static int NowKing;
	
	FXGStack GeneralInsertEffect;

	static FXGStack LevelUpFXG;
	FXGStack []TrainingFXG;

	FXGStack GeneralShopFXG;
	FXGStack ItemShopFXG;
	private int GeneralShopButtonFrame;
	ImgStack GradeMark;
	ImgStack []GeneralIcon;

	FXGStack ItemUpgradeFXG;
	FXGStack ItemUpgradeFXG_CN;
	FXGStack ItemfireFXG_CN;

	FXGStack ItemSumFXG;
	FXGStack ItemReSumFXG;

	FXGStack KingArrowPowerUp;

	private int KingFrame[];
	private float KingChangeFrame;
	private float SkillAngle;

	private float DogamAngle;
	private int DogamChoice;
	private float Dogam_Scroll_Target;

	ImgStack PetBgImg;
	ImgStack PetIcon[];
	private float PetDownAlpha;
	private float []PetHungryFrame;
	
	ImgStack ShopItemIcon;
	FXGStack ShopCandy;
	
	private float []EquipFrame;

	public boolean isShop;
	protected int ShopCandyFrame;
	protected int ShopTab;
	protected int ShopChoice;
	private float ShopAngle;
	
	/**
	 * Each row gets two values on load: index 0 is 0.9 plus 0.01 times Utils.rand(10), and index 1
	 * is Utils.rand(2).
	 */
	public float[][] shadowFrame;

	/**
	 * Inventory views; Choice holds an index into mydata.gInven, or -1 when nothing is selected.
	 */
	InvenSortData []GInven;
	private int FriendTab;
	private float FriendScrollY;
	private float Friend_Scroll_Target;
	private int FriendChoice;
	private int ShowFriendCount;
	
	public static boolean isWantSortFriendList;
	
	public static int Invite_Count;
	
	FXGStack []SoldierFXG;
	
	private int GeneralShopScroll[];
	private int GeneralShopTab;

	public static int guildTab;
	private int SkillDetailInfo[];

	FXGStack GeneralSlotUpgrade;
	private int UpgradeEndMentFrame;
	
	//PVP
	public ImgStack PVPTierImg;
	FXGStack PVPSearchFXG;
	static FXGStack pvploading_todac;
	
	private int pvpSearchFrame;
	private float pvpTierBackAngle;
	private float[] pvpFriendRankingScroll;
	private float[] pvpRankerScroll;
	private float[] pvpRankerGuildScroll;
	private int pvpTab;
	
	static ImgStack Pvpguild;
	static ImgStack CouponImg;
	
	FXGStack PVPSlotUpgradeFXG;
	public static int PVPSlotUpgradeNum;
	public int PVPSlotUpgradeFrame;
	private int pvpRankerLoadingFrame;

	protected float FriendMoveX;
	private int FriendMoveState;
	public static int RaidSlotUpgradeNum;
	public int RaidSlotUpgradeFrame;

	public int FocusFrame;
	private float []freeAniFrame;
	public FXGStack PVPFinderFXG;
	
	private int choiceGuildSkill_Country;
	private String []countrySkillInfo;
	
	//raid
	private int cursorFrame;
	FXGStack attackerFXG;
	FXGStack raidSlotFXG;
	FXGStack WarUnitFXG;
	FXGStack WarFireFXG;
	/**
	 * Only index 0 is reset on load, to 0.
	 */
	private float raidScroll[];
	/**
	 * Index 0 is the current raid boss list offset and index 1 its upper limit; LoadMenuUI keeps
	 * index 0 at or below index 1.
	 */
	private float raidChoiceScroll[];
	
	ImgStack WhiteMidNumber;

	public static boolean StartHistoryMode;
	public int historyStartFrame;
	/**
	 * Chapter index read after a new history clear; its five stage flags sit at
	 * historyStageClear[chapter*5] through [chapter*5+4].
	 */
	private int historyOpenChapter;
	private int HistoryChoiceStage;
	FXGStack ItemGambleFXG;
	public int ItemGambleFrame;
	ImgStack ItemImg;
	public ImgStack ItemGradeMark;
	public static boolean ItemGambleStart;
	public static boolean GeneralGambleStart;
	protected ImgStack MenuMoneyNum;
	public static boolean History_GambleStart;
	public int History_GambleFrame;
	public int RelicUpgradeFrame;
	public int RelicMakeFrame;
	
	
	/**
	 * Must run before the menu is drawn; it queues loads rather than waiting for them, then fills
	 * state from GameMain.mydata and GameMain.myGuild.
	 */
	public void LoadMenuUI()
	{
		int i;
		Help = new ImgStack[10];
		HelpMenuState=0;
		// Ten help pages, named help_00.ida to help_09.ida by the two-digit format.
		for(i = 0; i < 10; i++)
		{
			Help[i] = new ImgStack();
			GameMain.InsertLoadingCDN(Help[i], String.format("help_%02d.ida", i)); //$NON-NLS-1$
		}

		// 여기서 튜토리얼 CDN로딩함
		if(GameMain.tw_Main==null) {
			GameMain.tw_Main = new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.tw_Main, Messages.getString("MenuUI.4")); //$NON-NLS-1$
		}

		// Loaded only while the coin event is enabled and not yet loaded; this one goes through
		// ImageLoader directly instead of the loading queue.
		if(CoinEventImg==null && GameMain.ABLE_COIN_EVENT) {
			CoinEventImg = new ImgStack();
			ImageLoader.LoadImgStack_By_CDN(CoinEventImg, Messages.getString("MenuUI.5")); //$NON-NLS-1$
		}
				
		
		BackImg=new ImgStack();
		GameMain.InsertLoading(BackImg, BaseActivity.getResourceID("raw.menubackground"));
		
		WhiteMidNumber=new ImgStack();
		GameMain.InsertLoading(WhiteMidNumber, BaseActivity.getResourceID("raw.white_mid_num"));
		
		MenuImg=new ImgStack();
		GameMain.InsertLoading(MenuImg, BaseActivity.getResourceID("raw.menuimg_part00"));

		MenuImg2=new ImgStack();
		GameMain.InsertLoading(MenuImg2, BaseActivity.getResourceID("raw.menuimg2_part00"));
		
		MenuImg_Global=new ImgStack();
		GameMain.InsertLoading(MenuImg_Global, BaseActivity.getResourceID("raw.menuimgglobal"));
		
		Pvpguild=new ImgStack();
		GameMain.InsertLoadingCDN(Pvpguild, Messages.getString("MenuUI.6")); //$NON-NLS-1$
		
		pvploading_todac=new FXGStack();
		GameMain.InsertLoadingCDN(pvploading_todac, Messages.getString("MenuUI.7")); //$NON-NLS-1$
		pvpRankerGuildScroll[0] = 0;


		CouponImg = new ImgStack();
		GameMain.InsertLoadingCDN(CouponImg,Messages.getString("MenuUI.8")); //$NON-NLS-1$
		
		KingArrowPowerStack=new ImgStack();
		GameMain.CN_InsertLoading(KingArrowPowerStack, Messages.getString("MenuUI.9"), false); //$NON-NLS-1$

		// The grade mark sheet is shared through GameMain; the local field only aliases it.
		if(GameMain.GradeMark==null)
		{
			GameMain.GradeMark=new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.GradeMark,Messages.getString("MenuUI.10")); //$NON-NLS-1$
		}
		GradeMark=GameMain.GradeMark;
		
		ItemGradeMark=new ImgStack();
		GameMain.InsertLoading(ItemGradeMark, BaseActivity.getResourceID("raw.item_grade"));

		ItemImg=new ImgStack();
		GameMain.InsertLoadingCDN(ItemImg,Messages.getString("MenuUI.11")); //$NON-NLS-1$ 
		
		MenuMoneyNum=new ImgStack();
		GameMain.InsertLoading(MenuMoneyNum, BaseActivity.getResourceID("raw.menu_money_num"));
		
		DailyRubyFXG=new FXGStack();
		GameMain.InsertLoading(DailyRubyFXG, BaseActivity.getResourceID("raw.dailyrubyeffect"));
		
		GuildMenuImg = new ImgStack();
		GameMain.InsertLoading(GuildMenuImg, BaseActivity.getResourceID("raw.guildmenu_part00"));

		GuildMarkImg = new ImgStack();
		GameMain.InsertLoading(GuildMarkImg, BaseActivity.getResourceID("raw.guild_mark"));

		GuildMedal = new ImgStack();
		GameMain.InsertLoading(GuildMedal, BaseActivity.getResourceID("raw.guild_medal"));

		// Each of the four king wait effects is found by adding i to the resource ID of
		// raw.kingwait00, so the four resources must have consecutive IDs.
		for(i=0;i<4;i++)
		{
			KingFXG[i]=new FXGStack();
			GameMain.InsertLoading(KingFXG[i], BaseActivity.getResourceID("raw.kingwait00")+i);
		}
		
		
		if(GameMain.GradeMark==null)
		{
			GameMain.GradeMark=new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("MenuUI.12")); //$NON-NLS-1$
		}
		GradeMark=GameMain.GradeMark;

		if(justOneImg==null)
		{
			justOneImg=new ImgStack();
			GameMain.InsertLoadingCDN(justOneImg,Messages.getString("MenuUI.13")); //$NON-NLS-1$
		}
		
		if(GameMain.GeneralIcon==null)
		{
			// One icon sheet per 28 generals, rounded up: with 57 generals, (57-1)/28+1 = 3
			// sheets.
			GameMain.GeneralIcon=new ImgStack[(GameMain.totalGeneralCount-1)/28+1];
			for(i=0;i<(GameMain.totalGeneralCount-1)/28+1;i++)
			{
				GameMain.GeneralIcon[i]=new ImgStack();
				GameMain.CN_InsertLoading(GameMain.GeneralIcon[i],String.format(Messages.getString("MenuUI.14"), i), false); //$NON-NLS-1$
			}
		}
		GeneralIcon=GameMain.GeneralIcon;
		
		if(GameMain.SoldierFXG==null)
		{
			// One effect stack per soldier type, cached in GameMain so it loads only once.
			GameMain.SoldierFXG=new FXGStack[GameMain.totalSoldierCount];
			for(i=0;i<GameMain.totalSoldierCount;i++)
			{
				GameMain.SoldierFXG[i]=new FXGStack();
				GameMain.CN_InsertLoading(GameMain.SoldierFXG[i], String.format(Messages.getString("MenuUI.15"), i), false); //$NON-NLS-1$
			}
		}
		SoldierFXG=GameMain.SoldierFXG;

		// All four training effect slots start null; nothing in this method fills them.
		TrainingFXG=new FXGStack[4];
		TrainingFXG[0]=null;
		TrainingFXG[1]=null;
		TrainingFXG[2]=null;
		TrainingFXG[3] = null;
		
		GeneralInsertEffect=new FXGStack();
		GameMain.InsertLoading(GeneralInsertEffect, BaseActivity.getResourceID("raw.generalinsert"));

		LevelUpFXG=new FXGStack();
		GameMain.InsertLoading(LevelUpFXG, BaseActivity.getResourceID("raw.levelup"));

		GameStartEffectFXG = new FXGStack();
		GameMain.InsertLoading(GameStartEffectFXG, BaseActivity.getResourceID("raw.gamestarteffect"));

		GeneralShopFXG = new FXGStack();
		GameMain.InsertLoading(GeneralShopFXG, BaseActivity.getResourceID("raw.general_shop_button"));

		ItemShopFXG = new FXGStack();
		GameMain.InsertLoading(ItemShopFXG, BaseActivity.getResourceID("raw.item_shop_button"));

		ShopCandy = new FXGStack();
		GameMain.InsertLoading(ShopCandy, BaseActivity.getResourceID("raw.shop_candy"));

		ShopItemIcon = new ImgStack();
		GameMain.InsertLoadingCDN(ShopItemIcon,Messages.getString("MenuUI.16")); //$NON-NLS-1$
		
		PetIcon=new ImgStack[2];
		PetIcon[0] = new ImgStack();
		GameMain.InsertLoading(PetIcon[0],BaseActivity.getResourceID("raw.pet_icon0"));
		PetIcon[1] = new ImgStack();
		GameMain.InsertLoading(PetIcon[1],BaseActivity.getResourceID("raw.pet_icon1"));
			

		GeneralGambleFXG=new FXGStack();
		GameMain.CN_InsertLoading(GeneralGambleFXG, "general_gamble.fda", false);

		ItemGambleFXG = new FXGStack();
		GameMain.CN_InsertLoading(ItemGambleFXG, Messages.getString("MenuUI.17"),false); //$NON-NLS-1$

		ItemUpgradeFXG=new FXGStack();
		GameMain.InsertLoading(ItemUpgradeFXG, BaseActivity.getResourceID("raw.item_upgrade"));
		
		// The two extra CDN effects load only when MAIN_MENU_VER is 1; otherwise those fields keep
		// whatever they held before.
		if (VER_CONFIG.MAIN_MENU_VER == 1)
		{
			ItemUpgradeFXG_CN=new FXGStack();
			GameMain.InsertLoadingCDN(ItemUpgradeFXG_CN, "item_upgrade_2.fda"); //$NON-NLS-1$
		}
		ItemSumFXG=new FXGStack();
		GameMain.InsertLoading(ItemSumFXG, BaseActivity.getResourceID("raw.item_sum"));
		
		ItemReSumFXG=new FXGStack();
		GameMain.InsertLoading(ItemReSumFXG, BaseActivity.getResourceID("raw.item_remake"));
		
		KingArrowPowerUp = new FXGStack();
		GameMain.InsertLoading(KingArrowPowerUp, BaseActivity.getResourceID("raw.kingarrowpowerup"));

		GeneralSlotUpgrade=new FXGStack();
		GameMain.InsertLoading(GeneralSlotUpgrade, BaseActivity.getResourceID("raw.slot_upgrade"));
		
		PetBgImg=new ImgStack();
		GameMain.InsertLoading(PetBgImg, BaseActivity.getResourceID("raw.petbgimg_part00"));
		
		
		PVPTierImg=new ImgStack();
		GameMain.InsertLoading(PVPTierImg, BaseActivity.getResourceID("raw.pvp_tier_mark"));
		
		PVPSearchFXG=new FXGStack();
		GameMain.InsertLoading(PVPSearchFXG, BaseActivity.getResourceID("raw.pvp_search"));
		
		PVPFinderFXG=new FXGStack();
		GameMain.InsertLoading(PVPFinderFXG, BaseActivity.getResourceID("raw.pvp_finder"));
		
		PVPSlotUpgradeFXG=new FXGStack();
		GameMain.InsertLoading(PVPSlotUpgradeFXG, BaseActivity.getResourceID("raw.pvp_slot_upgrade"));
		
		attackerFXG=new FXGStack();
		GameMain.InsertLoading(attackerFXG, BaseActivity.getResourceID("raw.raid_attacker"));
		
		raidSlotFXG=new FXGStack();
		GameMain.InsertLoading(raidSlotFXG, BaseActivity.getResourceID("raw.raid_slot_upgrade"));
		
		WarUnitFXG=new FXGStack();
		GameMain.InsertLoading(WarUnitFXG, BaseActivity.getResourceID("raw.warunit"));
		
		WarFireFXG = new FXGStack();
		GameMain.InsertLoading(WarFireFXG, BaseActivity.getResourceID("raw.war_fire"));
		
		if (VER_CONFIG.MAIN_MENU_VER == 1)
		{
			ItemfireFXG_CN = new FXGStack();
			GameMain.InsertLoadingCDN(ItemfireFXG_CN,"ch_itemfire.fda"); //$NON-NLS-1$
		}

		// The clear color is taken as RGBA from the four entries of MenuInfo.MenuBackColor.
		GLES11.glClearColor(MenuInfo.MenuBackColor[0], MenuInfo.MenuBackColor[1], MenuInfo.MenuBackColor[2], MenuInfo.MenuBackColor[3]);
		
		BackMoveX=0;
		CloudX=0;

		// NowKing is set before the MenuString slot text calls below, which take it as an
		// argument.
		NowKing=GameMain.mydata.KingType;
		KingFrame[0]=KingFrame[1]=KingFrame[2]=0;
		
		SetSoldierInfo();
		SetGeneralInfo();
		GeneralImgSet();
		SetItemInfo();

		
		// The first entry in GInven[0].Show becomes the selected general; with an empty inventory
		// Choice becomes -1 and the solo image below is skipped.
		if(GInven[0].Count>0)
			GInven[0].Choice=GInven[0].Show[0];
		else
			GInven[0].Choice=-1;
		
		if(GInven[0].Choice >= 0)
			GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num,3);

		// The king map is placed from the highest stage cleared in the current Map.HardMode.
		menu.map.KingMapSet(GameMain.mydata.MaxStageClear[Map.HardMode]);
		menu.map.NPCSet();
		menu.map.CheckQuestCastle();
		menu.map.SetFriendsFlag(Map.HardMode);
		
		for(i=0;i < shadowFrame.length;i++)
		{
			shadowFrame[i][0]=0.9f+(0.01f)*Utils.rand(10);
			shadowFrame[i][1] = Utils.rand(2);
		}
		NextKing=-1;
		KingChangeFrame=0;
		
		butNum=-1;
		shopButFrame=0;
		
		// A zero in option 3 puts the king info panel at offset 0; any other value puts it at 500.
		if(GameMain.mydata.Opt[3]==0)
		{
			KingInfoX = 0;
		}
		else
		{
			KingInfoX = 500;
		}
		StateChangeX=0;
		LastState=0;
		// Both state fields start at 0 together.
		NoChangeLastState=LastState;
		
		EquipFrame[0]=EquipFrame[1]=0;

		KingArrowPowerUpFrame=0;
		
		// For KR, a friend list of 3 entries still shows 6 slots, while 10 entries show 10.
		if(BaseActivity.THIS_COUNTRY==BaseActivity.COUNTRY.KR)
		{
			// -1은 자신의 정보이기 때문에 소트를 하지 않는다
			FriendData.SetMyData(KaKaoProcess.fdat.get(KaKaoProcess.fdatcount-1), GameMain.mydata);
			SortFriendList();
			ShowFriendCount = KaKaoProcess.fdatcount;
			if(ShowFriendCount < 6) //개수가 작으면 말풍선 오차 적으므로 작은 놈들은 6으로 고정
				ShowFriendCount = 6;
		}
		
		UpgradeEndMentFrame=0;
		
		GetGeneralShopSort();
		// Index 4 holds the general shop scroll limit, 219 units for each shop entry past the
		// first five; 12 shop generals give 7*219 = 1533.
		GeneralShopScroll[4]=(GameMain.totalGeneralShopCount-5)*219;
		
		menu.GameStartFrame=0;
		SkillAngle=0.0f;
		GeneralShopButtonFrame=0;
		BackGroundY=0;
		
		SetPetByKing(true);
		MakePetStar();
		PetDownAlpha=0.0f;
		// Hunger animation starts with index 0 at 1.0 and index 1 at 0.
		PetHungryFrame[0]=1.0f;
		PetHungryFrame[1]=0.0f;
		
		isShop = false;
		ShopTab = 0;
		ShopCandyFrame = 0;
		ShopChoice = 0;
		ShopAngle=0.0f;
		FriendChoice = -1;
		FriendTab = 0;
		FriendScrollY = 0.0f;
		Friend_Scroll_Target = 0.0f;
		
		Invite_Count = 0;
		InviteScrollY = 0.0f;
		Invite_Scroll_Target = 0.0f;

		isWantSortFriendList = false;
		
		GeneralShopTab=0;
		
		UpgradeGeneralMode=-1;
		
		// A false start flag together with frame -1 marks the general and item gamble animations
		// as idle.
		GeneralGambleStart = false;
		GeneralGambleFrame = -1;
		ItemGambleStart = false;
		ItemGambleFrame = -1;
		
		// This call runs for every country, after the KR-only block above.
		SortFriendList();
		CheckMissionMark();
		CheckDailyMissionMark();
		ShowUnitLevelFrame=300;
		
		isArrowUpgrading=false;
		
		DogamAngle=0.0f;
		Dogam_Scroll_Target = 0.0f;
		DogamChoice = -1;
		// The header text is rebuilt from the current gold, ruby, candy and trumpet counts.
		MenuString.SetNewStr(GameMain.mydata.Gold,GameMain.mydata.Ruby,GameMain.mydata.Candy,GameMain.mydata.TrumpetCount, GameMain.mydata.TrumpetCount_Max);
		MenuString.MakeGeneralShopText();
		MenuString.MakeSlotOpenTerms(NowKing);
		MenuString.MakeSlotDetail(NowKing);
		MenuString.MakeMapChapterText();

		MenuString.MakePVPSetString();
		MenuString.MakePVP_MyInfo();

		// -1 in SkillDetailInfo[0] means no skill detail is open.
		SkillDetailInfo[0]=-1;
		pvpSearchFrame=0;
		pvpTierBackAngle=0.0f;
		pvpTab=0;
		
		guildTab=0;

		// -1 in these fields means no PVP or raid slot upgrade animation is playing.
		PVPSlotUpgradeNum=-1;
		PVPSlotUpgradeFrame=-1;
		RaidSlotUpgradeNum=-1;
		RaidSlotUpgradeFrame=-1;
		
		pvpRankerScroll[0]=0.0f;
		pvpFriendRankingScroll[0]=0.0f;
		
		pvpRankerLoadingFrame=0;
		
		
		//튜토리얼 설정
		FocusFrame=0;
		// Six tutorial animation values; only index 3 starts at 1.0, the rest at 0.
		freeAniFrame[0]=freeAniFrame[1]=freeAniFrame[2]=0;
		freeAniFrame[3]=1.0f;
		freeAniFrame[4]=0;
		freeAniFrame[5]=0;
		
		CheckGeneralSlotAble();
		
		dailyRubyAngle=0;
		dailyRubyFrame=0;
		DailyRubyEffectFrame=-1;
		
		cursorFrame=0;
		
		//레이드 설정, 랭킹 설정
		raidScroll[0]=0.0f;
		
		GInven[6].Choice=-1;
		FriendMoveState=0;
		FriendMoveX=378.0f;

		// The limit is the boss count halved and rounded up, minus 3, times 330: 9 bosses give
		// (4+1-3)*330 = 660.
		raidChoiceScroll[1]=(RaidData.BOSS_COUNT/2+RaidData.BOSS_COUNT%2-3)*330;
		int maxclear=0;
		// Finds the last boss in the unbroken run of cleared bosses from index 0; setting i to
		// BOSS_COUNT ends the loop at the first uncleared boss. Clear counts 1,1,1,1,0 give
		// maxclear 3; if boss 0 is uncleared, maxclear stays 0.
		for(i=0;i<RaidData.BOSS_COUNT;i++)
			if(GameMain.myGuild.bossClearCount[i]>0)
				maxclear=i;
			else
				i=RaidData.BOSS_COUNT;
		// Two bosses share each 330 step, so maxclear 3 gives 330.
		raidChoiceScroll[0]=(maxclear/2)*330;
		if(raidChoiceScroll[0]>raidChoiceScroll[1])
		{
			raidChoiceScroll[0]=raidChoiceScroll[1];
		}
		// With fewer than six bosses the formula goes negative (4 bosses give -330), so both
		// offsets are set to 0.
		if(RaidData.BOSS_COUNT<6)
			raidChoiceScroll[1]=raidChoiceScroll[0]=0;
		SetSnow();

		//guild map
		if(countrySkillInfo==null)
		{
			countrySkillInfo = new String[6];
			GuildSkill.MakeCountrySkillInfo(countrySkillInfo, choiceGuildSkill_Country);
		}
		
		// One guild skill opens per five guild levels, starting at 1 and capped at 5: level 7
		// gives 2, and level 30 gives 7, which is capped to 5.
		GuildSkill.skillOpenCount = GameMain.myGuild.myLevel/5+1;
		if(GuildSkill.skillOpenCount>5)
			GuildSkill.skillOpenCount = 5;
		
		GuildSkill.GetNextLevel();

		historyStartFrame=-1;
		StartHistoryMode=false;
		History_GambleStart=false;
		History_GambleFrame=-1;
		RelicUpgradeFrame=-1;
		RelicMakeFrame=-1;
		// Defaults to the last history level, then moves to the first level whose
		// HistoryClearInfo[i][1] is 0; setting i to the level count stops the loop there.
		HistoryChoiceStage=VER_CONFIG.HISTORY_MODE_LEVEL-1;
		for(i=0;i<VER_CONFIG.HISTORY_MODE_LEVEL;i++)
		{
			if(GameMain.mydata.HistoryClearInfo[i][1]==0)
			{
				HistoryChoiceStage=i;
				i=VER_CONFIG.HISTORY_MODE_LEVEL;
			}
		}

		// After a new clear, the choice moves to the stage after the highest cleared one in the
		// open chapter, staying at 4 when stage 3 or 4 is cleared. With nothing cleared it is 0 if
		// the previous chapter's last stage is cleared, else -1. Resetting NewStageClear keeps
		// this from running again on the next load.
		if(Game_History.NewStageClear&&historyOpenChapter>=0)
		{
			if(GameMain.mydata.historyStageClear[historyOpenChapter*5+4])
			{
				HistoryChoiceStage=4;
			}
			else if(GameMain.mydata.historyStageClear[historyOpenChapter*5+3])
			{
				HistoryChoiceStage=4;
			}
			else if(GameMain.mydata.historyStageClear[historyOpenChapter*5+2])
			{
				HistoryChoiceStage=3;
			}
			else if(GameMain.mydata.historyStageClear[historyOpenChapter*5+1])
			{
				HistoryChoiceStage=2;
			}
			else if(GameMain.mydata.historyStageClear[historyOpenChapter*5])
			{
				HistoryChoiceStage=1;
			}
			else if(historyOpenChapter>0 && GameMain.mydata.historyStageClear[historyOpenChapter*5-1])
			{
				HistoryChoiceStage=0;
			}
			else
			{
				HistoryChoiceStage=-1;
			}
			
			Game_History.NewStageClear=false;
		}
		// The banner check runs only for the JP build.
		if(BaseActivity.THIS_COUNTRY==BaseActivity.COUNTRY.JP)
			CheckAbleBanner();
	}
}
