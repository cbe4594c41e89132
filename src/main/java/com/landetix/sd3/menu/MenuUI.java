/*
 * Holds the menu's state as plain fields and has no behaviour of its own, so every read and write
 * happens in other code. Static fields are one copy shared by all instances and by every class
 * that can see them, so a public static flag or result value set by one screen stays set until
 * some code clears it. Instance fields belong to a single MenuUI. Arrays, strings and objects
 * without initializers start as null and numbers as zero, while a few fields start at -1, -2 or
 * -100 instead. The guild tab constants give each guild screen a distinct integer id.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.pvp.PVPRankerData;

// Static game-state values and per-screen UI fields for the menu, guild, raid, PVP and gamble screens.
public class MenuUI
{
	public static String PID = "";
	/**
	 * A static final int with a constant initializer is a compile-time constant, so code that uses
	 * it copies the value when compiled; changing it means recompiling those users as well.
	 */
	static final int SNOW_COUNT = 90;
	private float[][] snowdat;
	
	FXGStack[] KingFXG = null;
	public static int[] SaveRelicMaterial = null;
	/**
	 * The tab ids fall into two blocks, 0 to 2 and 100 to 105, plus 150. Every value is distinct,
	 * so comparisons never confuse two tabs, and a new tab needs a value not already used. Only
	 * GUILD_TAB_MAKEGUILD and GUILD_TAB_GUILDINFO are package-private, so code outside this
	 * package cannot name them.
	 */
	public static final int		GUILD_TAB_NEWUSER		= 0;
	static final int		GUILD_TAB_MAKEGUILD		= 1;
	static final int		GUILD_TAB_GUILDINFO		= 2;
	public static final int		GUILD_TAB_MAIN		= 100;
	public static final int		GUILD_TAB_RAID			= 101;
	public static final int		GUILD_TAB_WAR			= 102;
	public static final int		GUILD_TAB_RANK			= 103;
	public static final int		GUILD_TAB_FIND			= 104;
	public static final int		GUILD_TAB_OPTION		= 105;
	public static final int		GUILD_GUILD_SKILL		= 150;
	
	static final float		MENU_BUFF_SIZE				= 0.7f;	// 전체적인 스탯버프 위치를 위한 리사이즈비율
	/**
	 * As a worked number, applying the 0.7f ratio to a length of 100 gives 70, while this 0.9f
	 * ratio gives 90.
	 */
	static final float		MENU_BUFF_SIZE_CN			= 0.9f;	// 전체적인 스탯버프 위치를 위한 리사이즈비율(국가별 다름)
	ImgStack[] GeneralIcon;
	public int PetTab = 0;
	ImgStack ShopItemIcon;
	ImgStack PetBgImg;
	private float[][] PetStar;
	private int[] PetChoice;
	private int[] PetFrame;
	private int[][][] FriendPetFrame;
	private float[] PetHungryFrame;
	private float PetDownAlpha;
	
	private int[][] UnitInfoLevel;
	private int[][] UnitInfoGrade;
	private String[][] UnitInfoName;
	private int[]	UnitOverCount;
	private int[]	UnitSuperCount;
	protected int		ShowUnitLevelFrame = 0;
	
	private int[][] FriendUnitInfoLevel;
	private int[][] FriendUnitInfoGrade;
	private String[][] FriendUnitInfoName;
	private int[] FriendUnitOverCount;
	private int[]	FriendUnitSuperCount;
	
	/**
	 * All pvpShow_ fields are public static, so there is one set of values for the whole program;
	 * writing them for one player replaces what any other screen reads.
	 */
	public static int[][] pvpShow_GeneralInfo;
	public static int[] pvpShow_GeneralOverCount;
	public static int[] pvpShow_GeneralSuperCount;
	public static int pvpShow_tier;
	public static String pvpShow_rankPoint;
	public static String pvpShow_nickName;
	/**
	 * A four-dimensional int array that stays null until some code allocates it, so every level
	 * must exist before it is indexed.
	 */
	public static int[][][][] pvpShow_ItemInfo;
	public static int[] pvpShow_SoldierLevel;
	private ImgStack[] pvpShow_SoldierIcon;
	private int pvpTab = 0;
	private float pvpTierBackAngle;
	public static WarMatch findMatch = null;
	private int WarFindMatchReScanDelay;
	
	private float KingChangeFrame;
	
	/**
	 * These protected references are visible to subclasses and to the package. They start null and
	 * must be assigned before any code calls through them.
	 */
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	
	FXGStack[]				SoldierFXG;
	private int[][][] SoldierFxgData;
	/**
	 * Brackets after the name add a dimension, so GeneralFXG is an FXGStack[][], the same type as
	 * FriendPetFXG; FriendGeneralFXG is declared the same way.
	 */
	FXGStack[]				GeneralFXG[];
	int[][][] GeneralFxgData;
	FXGStack[]				FriendGeneralFXG[];
	private int[][][] FriendGeneralFxgData;
	private int[][][] FriendSoldierFxgData;
	FXGStack[][] FriendPetFXG;
	FXGStack[] PetFXG;
	
	private int GeneralShopButtonFrame;
	
	/**
	 * The brackets after the name make this an ordinary int[]. It is explicitly null until
	 * allocated, so reads must check for null first.
	 */
	private int 	SkillDetailInfo[] = null;
	private float[] GeneralUpgradeDisplayExp;
	private int UpgradeGeneralFrame;
	public int		UpgradeGeneralMode;	
	/**
	 * These are blank final fields. Java requires each to be assigned exactly once while the
	 * object is constructed, and after that none can change, so they act as per-instance constants
	 * rather than shared static ones.
	 */
	final int 		GENERAL_UPGRADE_STATE_UP;
	final int 		GENERAL_UPGRADE_STATE_PRO;
	final int 		GENERAL_UPGRADE_STATE_OVER;
	final int 		GENERAL_UPGRADE_STATE_SUM_SUPER;
	final int 		GENERAL_UPGRADE_STATE_SUM;
	final int		GENERAL_UPGRADE_STATE_SUPER;
	final int		GENERAL_UPGRADE_STATE_MAXSTATE;
	
	
	ImgStack[] PetIcon;
	private int GeneralShopTab;
	
	
	private int[] FriendList;
	private int FriendKingChoice;
	private float UpgradeGeneralAngle;
	private float UpgradeGeneralX;
	private float GeneralPromotionStarAngle;
	private float GeneralPromotionMoveX;
	private int[] GeneralShopScroll;
	
	private int GeneralPromotionChoice;
	private int FriendArmy;
	
	private int		FriendTab	= 0;
	
	public static boolean isArrowUpgrading = false;
	
	private float[]				freeAniFrame;
	private int[] generalEquipItemIdx;
	/**
	 * Static, so a single ItemInven reference is shared by all instances; replacing it affects
	 * every screen that reads it.
	 */
	public static ItemInven			imsiItemInven;
	private float[] EquipFrame;
	
	
	public float 					btsize;
	public static int 				RaidSlotUpgradeNum;
	public int 					RaidSlotUpgradeFrame;
	FXGStack						raidSlotFXG;
	public int						PVPSlotUpgradeFrame;
	public boolean					isShop;
	
	private int[] UpgradePrice;
	/**
	 * The five statics on this line start at zero and, being public static, hold a single shared
	 * set of values.
	 */
	public static int 				OverPowerNowType, OverPowerHP, OverPowerAtt, OverPowerSkill, OverPowerCount;
	
	public static boolean isNewMission = false;
	public static boolean isNewDailyMission = false;
	
	protected ImgStack[]			Help;
	
	protected int butFrame;

	public int shopButFrame;
	/**
	 * ShopTab and ShopCandyFrame share this declaration, so both are protected ints that start at
	 * zero.
	 */
	protected int ShopTab, ShopCandyFrame;
	
	public int ChoiceUnit;
	int GeneralInsertCount;
	int[] GeneralInsertSlot;
	FXGStack				ShopCandy;
	ImgStack				WhiteMidNumber;
	private int				GeneralUpgradeDisplayLevel;
	
	private int				FriendChoice;
	private float					Friend_Scroll_Target;
	private boolean					FriendScrollOK;
	private float					FriendScrollY;
	private int						FriendMoveState;
	protected float					FriendMoveX;
	private int[] GeneralLevelUpFrame;
	private float[] GeneralLevelUpGap;
	private int						GeneralLevelUpCount;
	
	public static int				GeneralGambleStartNum;
	public static boolean			GeneralGambleStart;
	
	public static int 				GeneralGambleCount;
	public static ImgStack 			GuildMedal;
	public static int 				NowKing;
	public static int 				MyGuildRanking;
	/**
	 * Private static, so the value survives when a new MenuUI is created and is shared by every
	 * instance, yet only this class can change it. RaidReadyTab, GuildWarTab, LastGuildTab,
	 * choiceMark and choiceJoinTerm follow the same rule.
	 */
	private static int						RaidStayTab;
	private int NoChangeLastState;
	int NextKing;
	
	public static boolean			ItemGambleStart;
	
	private float GambleEffectSize;
	private float	GambleEffectAngle;
	public static float DisplayFriendlyPoint;

	public static int 				usePotionCount;
	
	/**
	 * These flags start false. Once one is set to true it stays true for every instance until some
	 * code sets it back.
	 */
	public static boolean					SetGeneralGo = false;
	public static boolean					SetItemGo = false;
	public static boolean					SetRelicGo = false;
	public int		LastState;
	
	public int[] GeneralSoloFXG;
	protected float					BackGroundY;
	private float					CloudX;
	private float					Dogam_Scroll_Target;
	private float					ShopAngle;
	private float					Invite_Scroll_Target;
	
	private float					DogamScrollY;
	public static int Invite_Count;
	private float					DogamAngle;
	private int						DogamChoice;
	private boolean					DogamScrollOK;
	private float					DogamScrollMaxY;
	private int[] KingFrame;
	
	private float					InviteScrollY;
	private int						InviteChoice;
	private boolean					InviteScrollOK;
	public static boolean			isWantSortFriendList;
	private int ShowFriendCount;
	
	private float					WarAngle;
	private int						PVPOverPowerShowFrame;
	
	protected float KingInfoX;
	private float LastPlusX;
	
	public static boolean ItemUpgradeEnd = false;
	public static boolean itemUpgradeBonusRatio;
	public static boolean ItemSumEnd = false;
	public static boolean ItemReSumEnd = false;

	public static int GoldMileageRewardCash;
    
	public static boolean isAbleGeneralSlot = false;
	/**
	 * Starts at -2 rather than zero. A negative value used directly as an array index throws
	 * ArrayIndexOutOfBoundsException, so it must be raised before any such use.
	 */
	public static int ItemUpgradeAniFrame = -2;
	private float[] KingSkillAngle;
	private float SkillAngle;
	public static float DisplayCandyMileage;
	public static float DisplayGoldMileage;
	public static int GeneralUpgradeType;
	
	public static int GeneralUpgradeGetExp_Geted;
	
	/**
	 * Starts at -1, which is not a valid array index, so any use as an index needs a check that it
	 * has been set to zero or more. itemEquipState below also starts at -1 and follows the same
	 * rule.
	 */
	public static 	int ChangeKingIdx = -1;
	public static boolean PowerUpgrade = false;
	public static int itemEquipState = -1;

	public static boolean itemDogamGet;
	public static String itemDogamPersent;
	/**
	 * Allocated once with two entries, both false. Only indexes 0 and 1 exist, and as a static
	 * array it is shared by every instance.
	 */
	private static boolean[] isPetFocus = new boolean[2];
	
	public static WarMatch myMatch;
	
	public static boolean PetExSuccess = false;
	public static boolean PetExResetSuccess = false;
	private float[] pvpRankerScroll;
	private boolean pvpRankerScrollOK;
	/**
	 * The ranker array and its count are separate fields, and nothing here ties the count to the
	 * array's length. A loop bounded by the count reads past the end whenever the count is larger
	 * than the array.
	 */
	public static PVPRankerData[] pvpRanker;
	public static int pvpRankerCount;
	private float[] pvpFriendRankingScroll;
	private boolean pvpFriendRankingScrollOK;
	private int[] pvpFriendList;
	private int pvpSearchFrame;
	public static boolean thieRankerGuild = false;
	private float[] thiefRankerScroll;
	private ThiefLeagueRanker[] thiefRanker;
	private int thiefRankerCount;
	private int thiefRankerTab;
	private int NoConD_State;
	private int NoConD_Frame;
	private float NoConD_X;
	/**
	 * Each guild ranking array pairs with its own count in the same way, with current, previous
	 * and detail lists kept apart. A count must be kept no larger than the length of its matching
	 * array.
	 */
	public static int pvpRankerGuildCount;
	public static int pvpRankerGuildCountPrev;
	public static int pvpRankerGuildDetailCount;
	public static PvpGuildRanker [] pvpRankerGuild;
	public static PvpGuildRanker [] pvpRankerGuildPrev;
	public static PvpGuildRanker [] pvpRankerGuildDetail;
	private float[] pvpRankerGuildScroll;
	private boolean pvpRankerGuildScrollOK;
	public static boolean pvpRankerGuildPrevCheck = false;
	/**
	 * Starts null rather than empty, so code must check for null before calling methods on it.
	 * GuildListStr, PVPRankingStr, thiefRankerStr and MissionClearPersent also start null.
	 */
	public static String PVPRankingGuildStr = null;
	
	public static boolean PVPRankingGuildDetailMyGuild = false;
	public static boolean PVPRankingGuildDetailPopup = false;
	public static String PVPRankingGuildDetailStr = null;

	private int pvpRankerLoadingFrame;
	public static int PVPSlotUpgradeNum;
	FXGStack PVPSlotUpgradeFXG;
	
	public static WarGroup wGroup;
	
	public static int guildTab;
	
	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	ImgStack ItemMenuImg;
	ImgStack GuildSkillIcon;
	
	public static ImgStack GuildRaidMob = null;

	static ImgStack CouponImg;
	
	private boolean bfscrollOK;
	
	public static float DisplayRubyMileage;
	public static float BeforeGoldMileage;
	FXGStack GeneralSlotUpgrade;
	
	static FXGStack LevelUpFXG;
	
	public static boolean GeneralGambleFrame_fast = false;
	
	public static boolean  War_Go_BattleField= false;
	
	public static boolean GeneralGambleBoastCan;
	
	private float BackMoveX;
	static final int WAR_CASTLE_Y_GAP = 280;
	private static int GuildWarTab;
	
	public static int GeneralRemakeChoice = 0;
	
	public static int Gamble_Bonus_State = 0;
	boolean itemUpgradeX10;
	
	public float pvploading_Frame = 0.0f;
	static ImgStack Pvpguild;
	
	private boolean WarAutoTabMove = false;
	
	public int History_GambleFrame;
	public static int History_GambleGetCount;
	public static int[][] History_GambleData;
	public static boolean History_GambleStart = false;
	
	public static boolean StartHistoryMode = false;
	
	public FXGStack GameStartEffectFXG;
	public ImgStack MunSangImg;
	public static long KickUserIdx;
	/**
	 * These result flags start false and are public static, so a true value left by one action is
	 * still visible to later screens until some code resets it.
	 */
	public static boolean MakeGuildOk = false;
	public static boolean GuildOutOk = false;
	public static boolean GuildOutUnreg = false;
	public static boolean GuildKickOk = false;
	public static boolean RaidStartOk = false;
	private static int 				RaidReadyTab;
	public static String			guildFindString;
	public static String			guildMakeNameString;
	private static int						choiceMark;
	private static int choiceJoinTerm;
	/**
	 * Allocated with three entries, all zero, so only indexes 0 to 2 are valid.
	 */
	public static int[] GambleRewardGold = new int[3];
	
	/**
	 * gList and gListCount are kept separately, so the count, not gList.length, is the only field
	 * here that records how many entries were filled.
	 */
	public static GuildList[]		gList;
	private static GuildList			myList;
	public static int				gListCount;					// 조회된 길드숫자
	public static String			GuildListStr = null;
	private int						choiceGuildSkill_Country;
	private int						choiceGuildSkill_Skill;
	private float					choiceGuildSkill_Angle;

	public static boolean			GoGuildSee = false;
	public static boolean			GoGuildJoin = false;
	public static boolean			GoGuildOptionChange = false;
	public static boolean			GoPVPUserInfo = false;

	public int butNum;				// 메뉴에서의 버튼 갯수

	private float					mainFriendGuildX;

	public boolean[]				ItemUpgradeSuccess;
	public int						ItemUpgradeEndState;

	private boolean gListScrollOk;
	private float[] gListScroll;
	public static int			GeneralUpgradeGetExp;
	
	private int historyCloseChapter_Choice;
	
	InvenSortData[] GInven;
	InvenSortData[] itemInven;
	InvenSortData ShopInven;
	InvenSortData RelicInven;
	
	private int	PressChoice;
	private int soloGeneralFrameCount;
	
	public int GeneralSellCount;
	
	static int KingArrowPowerUpFrame = 0;
	
	public boolean 	Enable_HelpText = false;
	public long 	helpTextDisplayTime;
	static String 	MissionClearPersent = null;
	
	public FXGStack PVPFinderFXG;
	static FXGStack pvploading_todac;
	
	private int GeneralInvenAngle = 0;
	FXGStack PVPSearchFXG;
	
	FXGStack ItemUpgradeFXG;
	FXGStack ItemUpgradeFXG_CN;
	FXGStack ItemShopFXG;
	FXGStack ItemReSumFXG;
	FXGStack ItemSumFXG;
	FXGStack GeneralShopFXG;
	FXGStack RelicGambleFXG;
	
	private int HistoryChoiceStage;
	
	FXGStack[] TrainingFXG;
	FXGStack WarUnitFXG;
	FXGStack WarFireFXG;
	FXGStack attackerFXG;
	protected int ShopChoice;
	
	private String PassiveExplan;
	private int [] checkClipY;
	
	ImgStack RelicUIImg;
	public ImgStack RelicMaterialImg;
	ImgStack RelicImg;
	private int RelicMatTab;
	private int RelicMatChoice;
	public int RelicUpgradeFrame;
	public int RelicMakeFrame;
	FXGStack RelicUpgradeFXG;
	FXGStack RelicMakeFXG;
	
	public static boolean 			RelicUpgrade = false;
	public static boolean 		RelicDestroy = false;
	public static boolean 			RelicMake = false;
	
	/**
	 * Starts at -100 rather than at Java's default of zero for an int field.
	 */
	public static int 		GuildCountryChange = -100;
	
	String[] HistoryExplan;
	
	public static long	MessageReflashTime = 0;
	public static boolean	MessageReflash = false;
	
	FXGStack ItemfireFXG_CN;
	int ItemfireFrame;
	
	private float[][] historyChapterdat;
	
	private int historyOpenChapter;
	private int historyCloseChapter;
	
	public ImgStack HistoryInven;
	public ImgStack HistoryChapterImg;
	
	ImgStack KingArrowPowerStack;
	FXGStack KingArrowPowerUp;
	
	float historyPosition_start;
	float historyPosition_width;
	
	public int HistoryGameStage=0;
	
	FXGStack GeneralGambleFXG;
	FXGStack ItemGambleFXG;

	public ImgStack ItemGradeMark;
	
	float bannerStartX;
	
	private float[] tLinescrollData;
	private boolean tLinescrollOK;
	
	public static String PVPRankingStr = null;
	
	public static String thiefRankerStr  = null;
	
	boolean [] ableBanner;
	
	FXGStack makeSuperStoneFXG;
	int makeSuperStoneFrame;
	
	protected int HelpMenuState;
	protected boolean HelpMenuOn;
	
	float dailyRubyAngle;

	public static int DailyRubyEffectFrame;
	
	public static ImgStack GuildMarkImg;
	private static int LastGuildTab;
	static int UpgradeGeneralMent;
	/**
	 * A static array that stays null until assigned and is shared by every instance.
	 */
	public static Attacker[] attacker;
	private static float[] memberListScroll;
	private static int myGuildRankGrade;
	
	ImgStack BackImg;
	public int CoinEventBuyIdx;
	public ImgStack CoinEventImg;
	FXGStack DailyRubyFXG;
	public int FocusFrame;
	public int GeneralGambleFrame;
	FXGStack GeneralInsertEffect;
	ImgStack GradeMark;
	public int ItemGambleFrame;
	ImgStack ItemImg;
	int ItemInsertCount;
	public ImgStack MenuImg_Global;
	protected ImgStack MenuMoneyNum;
	public ImgStack PVPTierImg;
	private int RelicMaterialLastState;
	private int RelicSetLastState;
	public float StateChangeX;
	private int UpgradeEndMentFrame;
	int bannerCount;
	float banner_move_x;
	float banner_pre_td;
	float banner_start_td;
	public float bth;
	public float btw;
	public float btx;
	public float bty;
	private int cursorFrame;
	int dailyRubyFrame;
	public int historyStartFrame;
	private int itemDogamChoice;
	private boolean itemDogamScrollOk;
	private boolean memberListScrollOk;
	long nextBannerTime;
	private boolean raidChoiceScrollOk;
	private boolean raidScrollOK;
	private boolean thiefRankerScrollOK;
	int viewBannerIndex;
	public ImgStack justOneImg;
	/**
	 * A three-dimensional int array, private to this class and null until allocated.
	 */
	private int[][][] SoldierInfo;
	public float[][] shadowFrame;
	int[] ItemInsertSlot;
	public int BuyCandyMode;
	public int ItemUpgradeAutoCount;
	public boolean itemUpgradeWithGold;
	public int ItemSumAniFrame;
	public boolean[] isAbleSoldier;
	private float[] itemDogamScroll;
	private String[] countrySkillInfo;
	private String[] countryDepSkillInfo;
	public int[] GeneralSellSlot;
	public int totalSellMoney;
	private int frame_breakLimitComent;
	float banner_x;
	float banner_y;
	boolean banner_press;
	private float[] raidScroll;
	private float[] raidChoiceScroll;
	private float[] bfscrollData;
	public int[] HistoryGameGeneral;
	/**
	 * Each two-dimensional float array here is an array of row arrays. The outer array and every
	 * row must be allocated separately, and the rows may differ in length.
	 */
	private float[][] historyGPox;
	private float[][] History_GamblePos;

}
