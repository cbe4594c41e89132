/*
 * Holds the state behind the game's menu screens: animation frames, inventory sort tabs, ranking
 * lists, guild and war data, history chapter layout and help flags. The constructor borrows the
 * parent Menu's image and font managers, then allocates every array and fills in starting values
 * so later drawing and input code never finds a null slot. Instance fields with initializers are
 * set before the constructor body runs, even though they are declared below it. Static fields are
 * reassigned on each construction, so every reader of them sees the arrays of the most recently
 * built instance.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.pvp.PVPRankerData;
import com.landetix.string.Messages;

public class MenuUI{

	/*==================================================
	공용 변수
	==================================================*/
	public static int[][] History_GambleData;
	/**
	 * One entry per relic grade; its length comes from MenuInfo.RELIC_GRADE_COUNT in the
	 * constructor.
	 */
	public static int[] SaveRelicMaterial;
	public static Attacker[] attacker;
	public static WarMatch findMatch;
	public static GuildList[] gList;
	public static int gListCount;
	public static ItemInven imsiItemInven;
	private static float[] memberListScroll;
	private static int myGuildRankGrade;
	private static GuildList myList;
	public static WarMatch myMatch;
	public static PVPRankerData[] pvpRanker;
	public static int pvpRankerCount;
	public static PvpGuildRanker[] pvpRankerGuild;
	public static int pvpRankerGuildCount;
	public static PvpGuildRanker[] pvpRankerGuildDetail;
	public static int pvpRankerGuildDetailCount;
	public static PvpGuildRanker[] pvpRankerGuildPrev;
	public static int[][] pvpShow_GeneralInfo;
	public static int[] pvpShow_GeneralOverCount;
	public static int[] pvpShow_GeneralSuperCount;
	public static int[][][][] pvpShow_ItemInfo;
	public static int[] pvpShow_SoldierLevel;
	public static WarGroup wGroup;

	/**
	 * The upgrade states run 1 to 6; MAXSTATE, at 7, is one past the last real state. These are
	 * instance constants, not static, so each MenuUI carries its own copy.
	 */
	final int GENERAL_UPGRADE_STATE_UP = 1;
	final int GENERAL_UPGRADE_STATE_PRO = 2;
	final int GENERAL_UPGRADE_STATE_OVER = 3;
	final int GENERAL_UPGRADE_STATE_SUM_SUPER = 4;
	final int GENERAL_UPGRADE_STATE_SUM = 5;
	final int GENERAL_UPGRADE_STATE_SUPER = 6;
	final int GENERAL_UPGRADE_STATE_MAXSTATE = 7;
	
	/*==================================================
	생성자
	==================================================*/
	public MenuUI(Menu parentMenu) {
	
		/*==================================================
		부모 객체 받아오기
		==================================================*/
		menu = parentMenu;
		// The image and font managers are shared with the parent menu, not created here, so
		// anything drawn through them uses the parent's resources.
		im=parentMenu.im;
		fm=parentMenu.fm;

		
		/*==================================================
		자료 구조 초기화
		==================================================*/
		// 눈효과
		if(GameMain.EVENT_SNOW)	snowdat = new float[90][7];
		
		// Only the array of four slots is made here; each FXGStack entry stays null until assigned
		// elsewhere.
		KingFXG = new FXGStack[4];
		
		// 펫
		PetTab = 0;
		PetStar = new float[8][5];
		PetChoice = new int[2];
		PetFrame = new int[2];
		FriendPetFrame = new int[4][2][3];
		PetHungryFrame = new float[2];
		UnitInfoLevel = new int[4][9];
		UnitInfoGrade = new int[4][9];
		UnitInfoName = new String[4][9];
		UnitOverCount = new int[9];
		UnitSuperCount = new int[9];
		FriendUnitInfoLevel = new int[4][9];
		FriendUnitInfoGrade = new int[4][9];
		FriendUnitInfoName = new String[4][9];
		FriendUnitOverCount = new int[9];
		FriendUnitSuperCount = new int[9];
		
		// Ten sort tabs are created before any Init call, because Init is called on an existing
		// object.
		GInven = new  InvenSortData[10];
		for (int i=0; i<GInven.length; i++) {
			GInven[i] = new InvenSortData();
		}
		GInven[ 0].Init(GInven[0], 3, 438, 110);
		GInven[ 1].Init(GInven[1], 3, 495, 110);
		GInven[ 2].Init(GInven[2], 3, 495, 110);
		GInven[ 3].Init(GInven[3], 3, 335, 110);
		GInven[ 4].Init(GInven[4], 3, 445, 110);
		GInven[ 5].Init(GInven[5], 3, 345, 110);
		// Tab 6 is the only one set up with 2 instead of 3 as its second argument, and the only
		// one given SortType 1.
		GInven[ 6].Init(GInven[6], 2, 430, 110); GInven[6].SortType = 1;
		GInven[ 7].Init(GInven[7], 3, 367, 110);
		GInven[ 8].Init(GInven[8], 3, 495, 110);
		GInven[ 9].Init(GInven[9], 3, 452, 110);
		
		itemInven = new InvenSortData[3];
		for (int i=0; i<itemInven.length; i++) {
			itemInven[i] = new InvenSortData();
		}
		itemInven[0].Init(itemInven[0], 3, 370, 105);
		itemInven[1].Init(itemInven[1], 3, 510, 105);
		itemInven[2].Init(itemInven[2], 3, 452, 105);
		
		ShopInven = new InvenSortData();
		ShopInven.hei = 383;
		ShopInven.ShowCount = 24;	
		ShopInven.Show = new int[ShopInven.ShowCount];

		// Builds the shop's display order. Slots 0-3 map to 8-11, 4-11 to 16-23, 12-15 to
		// themselves, and 16-23 to 0-7, since both upper branches use k2-16. For example k2=5
		// gives 17 and k2=20 gives 4. Every value from 0 to 23 appears exactly once.
		for( int k2 = 0; k2 < ShopInven.ShowCount; ++k2)
		{
			if(k2>=20)
				ShopInven.Show[k2] = k2-16;						// 증표
			else if(k2>=16)
				ShopInven.Show[k2] = k2-16;						// 증표
			else if(k2>=12)
				ShopInven.Show[k2] = k2+0;						// 용발톱
			else if(k2<4)
				ShopInven.Show[k2] = k2+8;						// 혼석
			else
				ShopInven.Show[k2] = k2+12;						// 조각
		}
		
		// ShowCount and Show are filled in before Init and SetScroll are called on the same
		// object.
		ShopInven.Init(ShopInven, 4, 383, 120);
		ShopInven.SetScroll();
		
		RelicInven = new InvenSortData();
		RelicInven.Init(RelicInven,3, 428, 105);		
		
		butNum=-1;
		// This loop uses the literal 100, while the PVP arrays below loop up to their own length.
		thiefRanker = new ThiefLeagueRanker[100];
		for (int i = 0; i < 100; ++i) {
			thiefRanker[i] = new ThiefLeagueRanker();
		}
		thiefRankerCount = 0;
		
		// 101 entries are created up front and the count starts at zero, so every slot is a real
		// object before any data arrives.
		pvpRanker = new PVPRankerData[101];
		for (int i=0; i<pvpRanker.length; i++)
			pvpRanker[i] = new PVPRankerData();
		pvpRankerCount = 0;
		
		pvpRankerGuild = new PvpGuildRanker[101];
		for (int i=0; i<pvpRankerGuild.length; i++)
			pvpRankerGuild[i] = new PvpGuildRanker();
		pvpRankerGuildPrev = new PvpGuildRanker[10];
		for (int i=0; i<pvpRankerGuildPrev.length; i++)
			pvpRankerGuildPrev[i] = new PvpGuildRanker();
		pvpRankerGuildCount = 0;
		
		pvpRankerGuildDetail = new PvpGuildRanker[30];
		for (int i=0; i<pvpRankerGuildDetail.length; i++)
			pvpRankerGuildDetail[i] = new PvpGuildRanker();
		pvpRankerGuildDetailCount = 0;
		
		pvpShow_GeneralInfo = new int[6][2];
		pvpShow_GeneralOverCount = new int[6];
		pvpShow_GeneralSuperCount = new int[6];
		pvpShow_SoldierLevel = new int[3];
		pvpShow_ItemInfo = new int[6][2][3][10];
		
		/*==================================================
		길드
		==================================================*/
		NoConD_State = 0;
		
		// The list size comes from GuildAction.GUILD_LIST_MAX_COUNT, and every slot is filled so
		// entries can be reused in place.
		gList = new GuildList[GuildAction.GUILD_LIST_MAX_COUNT];
		for (int i=0; i<gList.length; i++)
			gList[i] = new GuildList();
		gListCount = 0;
		
		// -1 is the starting grade, before any guild rank has been set.
		myGuildRankGrade   = -1;
		gListScroll = new float[5];
		myList = new GuildList();
		memberListScroll = new float[5];
		raidScroll = new float[5];
		raidChoiceScroll = new float[5];
		
		// Six entries are created up front, so code that indexes 0 to 5 never meets null.
		attacker = new Attacker[6];
		for(int i = 0; i < 6; i++) {
			attacker[i] = new Attacker();
		}
		
		imsiItemInven = new ItemInven();
		wGroup = new WarGroup();
		wGroup.group_idx = -1;
		WarGroup.SetNew(wGroup);
		
		myMatch = new WarMatch();
		WarMatch.SetNew(myMatch);
		
		findMatch = new  WarMatch();
		// actionCount is set after SetNew, so -100 is the value findMatch holds when the
		// constructor returns.
		WarMatch.SetNew(findMatch); findMatch.actionCount=-100;
		
		// Only indices 0 and 1 are set; the remaining three stay at Java's default of zero. The
		// second entry, 460, is the value set for this view, and the battlefield scroll below uses
		// 1640.
		tLinescrollData = new float[5];
		tLinescrollData[0] = 0f;
		tLinescrollData[1] = 460f;
		bfscrollData = new float[5];
		bfscrollData[0] = 0f;
		bfscrollData[1] = 1640f;
		
		choiceGuildSkill_Country = 0;
		choiceGuildSkill_Skill = 0;
		choiceGuildSkill_Angle = 0f;
		
		
		historyChapterdat= new  float[7][10];
		historyOpenChapter=-1;
		historyCloseChapter=-1;
		historyPosition_start=115f;
		historyPosition_width=140;
		// Lays out seven chapters left to right, 140 apart, starting at 115: chapter 0 is at x=115
		// and chapter 6 at x=955, all at y=124. Column 2 starts at 1, column 3 at 0, and columns 4
		// to 9 stay zero.
		for(int i = 0; i < 7; i++) {
			historyChapterdat[i][0]=historyPosition_start+i*historyPosition_width;
			historyChapterdat[i][1]=124f;
			historyChapterdat[i][2]=1;
			historyChapterdat[i][3]=0;
		}
		HistoryGameGeneral=new  int[6];
		historyGPox=new  float[6][3];
		History_GambleData= new int[30][3];
		History_GamblePos= new float[30][3];
		
		SaveRelicMaterial= new int[MenuInfo.RELIC_GRADE_COUNT];
		
		// 도움말
		HelpMenuState = 0;
		HelpMenuOn = false;
	}

	


/*==================================================

변수

==================================================*/

	FXGStack GeneralFXG[][] = null;
	FXGStack FriendGeneralFXG[][] = null;
	FXGStack FriendPetFXG[][] = null;

	FXGStack RelicGambleFXG = null;

	ImgStack GuildSkillIcon = null;
	ImgStack ItemMenuImg = null;
	
	public ImgStack MunSangImg = null;
	public ImgStack justOneImg = null;
	public ImgStack HistoryInven = null;
	public ImgStack HistoryChapterImg = null;
	
	FXGStack makeSuperStoneFXG = null;
	int makeSuperStoneFrame = 0;
	ImgStack RelicUIImg = null;
	public ImgStack RelicMaterialImg = null;
	ImgStack RelicImg = null;
	FXGStack RelicUpgradeFXG = null;
	FXGStack RelicMakeFXG= null;
	

	/**
	 * Each scroll array has five floats, matching the size of the scroll arrays the constructor
	 * allocates.
	 */
	private float pvpRankerScroll[] = new float[5];
	private float pvpFriendRankingScroll[] = new float[5];
	
	private float[] pvpRankerGuildScroll = new float[5];

	private int SoldierFxgData[][][] = new int[4][3][11];
	
	int GeneralFxgData[][][] = new int[4][6][15];
	private int SoldierInfo[][][] = new int[4][3][3];
	public float shadowFrame[][] = new float[8][2];
	public int GeneralSoloFXG[] = new int[6];

	private int KingFrame[] = new int[4];
	private float[] KingSkillAngle = new float[3];
	int GeneralInsertSlot[] = new int[10];
	int ItemInsertSlot[] = new int[5];
	private float EquipFrame[] = new float[2];
	private int UpgradePrice[] = new int[3];
	private int GeneralShopScroll[] = new int[5];
	
	public int BuyCandyMode = 0;
	private int FriendGeneralFxgData[][][] = new int[4][3][10];
	private int FriendSoldierFxgData[][][] = new int[4][3][10];
	public int ItemUpgradeAutoCount = 0;
	public int ItemUpgradeEndState = 0;
	/**
	 * Ten result flags, one per attempt in a batch of upgrades.
	 */
	public boolean ItemUpgradeSuccess[] = new boolean[10];
	public boolean itemUpgradeWithGold = true;
	boolean itemUpgradeX10 = false;
	public int ItemSumAniFrame = -1;
	private float GeneralUpgradeDisplayExp[] = new float[3];
	private int GeneralLevelUpFrame[] = new int[30];
	private float GeneralLevelUpGap[] = new float[30];
	private int SkillDetailInfo[] = new int[2];
	public boolean isAbleSoldier[] = new boolean[3];
	private float freeAniFrame[]= new float[6];
	private int generalEquipItemIdx[] = new int[3];
	private float itemDogamScroll[] = new float[5];
	private float thiefRankerScroll[] = new float[5];

	private int checkClipY[] = new int[2];
	private boolean WarAutoTabMove = false;
	private String countrySkillInfo[] = null;
	/**
	 * The Messages lookups run when the instance is created, so these strings are fixed at
	 * construction.
	 */
	private String countryDepSkillInfo[] = new String[] {
			Messages.getString("MenuUI.0"),
			Messages.getString("MenuUI.1"),
			Messages.getString("MenuUI.2"),
			Messages.getString("MenuUI.3")
	};

	/**
	 * Seven explanation strings, the same count as the seven chapter rows in historyChapterdat.
	 */
	String HistoryExplan[] = new String[] {
			Messages.getString("CHINAPLUS_3"),
			Messages.getString("CHINAPLUS_4"),
			Messages.getString("CHINAPLUS_5"),
			Messages.getString("CHINAPLUS_6"),
			Messages.getString("CHINAPLUS_7"),
			Messages.getString("CHINAPLUS_8"),
			Messages.getString("CHINAPLUS_9")
	};
	/**
	 * Up to twenty sell slots; totalSellMoney starts at zero.
	 */
	public int GeneralSellSlot[] = new int[20];
	public int totalSellMoney = 0;
	private int frame_breakLimitComent;
	
	boolean[] ableBanner = new boolean[10];
	/**
	 * The banner position starts at (700, 100) and banner_press starts false.
	 */
	float banner_x = 700;
	float banner_y = 100;
	boolean banner_press = false;

	public boolean Enable_HelpText = false;
	public long helpTextDisplayTime = 0;
	
	
	// 메뉴 프레임
	protected Menu menu;

	// 이미지 및 폰트 매니저
	protected ImageProcess im;
	protected FontManager fm;

	/**
	 * Stays null unless GameMain.EVENT_SNOW was true when the constructor ran, so any use must
	 * check for the snow event first.
	 */
	private float[][] snowdat;
	FXGStack[] KingFXG;

	// 펫
	public int PetTab;
	private float[][] PetStar;
	private int[] PetChoice;
	private int[] PetFrame;
	private int[][][] FriendPetFrame;
	private float[] PetHungryFrame;
	private int[][] UnitInfoLevel;
	private int[][] UnitInfoGrade;
	private String[][] UnitInfoName;
	private int[] UnitOverCount;
	private int[] UnitSuperCount;
	private int[][] FriendUnitInfoLevel;
	private int[][] FriendUnitInfoGrade;
	private String[][] FriendUnitInfoName;
	private int[] FriendUnitOverCount;
	private int[] FriendUnitSuperCount;

	/**
	 * Ten tabs for one set of views and three for item views; all are created and initialized in
	 * the constructor.
	 */
	InvenSortData[] GInven;
	InvenSortData[] itemInven;
	InvenSortData ShopInven;
	/**
	 * Set to -1 by the constructor, meaning no button is selected.
	 */
	public int butNum;
	
}
