/*
 * Shared static constants and lookup tables for the menu screens: screen ids, title steps, unit
 * frame indices, screen coordinates, percentage tables, colours and Messages keys. Most String
 * arrays hold resource keys, not display text, and callers resolve them through
 * Messages.getString. Several tables are declared without an initializer and stay null until
 * assigned from outside this class. Three helpers format stat values stored as whole hundredths,
 * split into an integer part and a two-digit remainder. A private per-stage trumpet array must be
 * created by InitStage_Use_Trumpet before SetStage_Use_Trumpet or GetStage_Use_Trumpet touch it.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

/**
 * Every member shown is static, so the class is used only through its name.
 */
public class MenuInfo {
    /** @brief 메인 메뉴 타입 enum */
    public static final int MS_MAIN					= 0;
    /**
     * Each id in this chain is one more than the previous, so MS_KING_SET to
     * MS_GENERAL_SUPER_POWER take 1 to 12. Inserting an entry shifts every later id, and only
     * values 13 and 14 are free before the fixed MS_ITEM_SHOP at 15.
     */
    public static final int MS_KING_SET				= MS_MAIN+1;			///< 왕의 능력
    public static final int MS_GENERAL_SET			= MS_KING_SET+1;		///< 일반 장수 관리(장수 슬롯)
    public static final int MS_GENERAL_UP			= MS_GENERAL_SET+1;		///< 장수 강화(레벨업)
    public static final int MS_GENERAL_PRO			= MS_GENERAL_UP+1;		///< 장수 승급
    public static final int MS_GENERAL_OVER_POWER	= MS_GENERAL_PRO+1;		///< 장수 초월
    public static final int MS_GENERAL_DOGAM		= MS_GENERAL_OVER_POWER		+ 1;			///< 장수 도감
    public static final int MS_GENERAL_SHOP			= MS_GENERAL_DOGAM+1;			///< 장수 구매
    public static final int MS_PET_SET				= MS_GENERAL_SHOP		+ 1;	///< 펫 설정
    public static final int MS_ITEM_SET				= MS_PET_SET+1;			///< 아이템 설정
    public static final int MS_KING_SET_CHANGE		= MS_ITEM_SET+1;		///< 왕위 변경
    public static final int MS_GENERAL_SELL			= MS_KING_SET_CHANGE+1;		///< 장수 판매
    public static final int MS_GENERAL_SUPER_POWER	= MS_GENERAL_SELL+1;		///< 강림 장수

    /**
     * Chained block 30 to 32; MS_ITEM_RESUM is set to 33 by hand, directly after MS_ITEM_DOGAM.
     */
    public static final int MS_ITEM_UP				= 30;			///< 아이템 강화(레벨업)
    public static final int MS_ITEM_SUM				= MS_ITEM_UP+1;			///< 아이템 합성
    public static final int MS_ITEM_DOGAM			= MS_ITEM_SUM+1;		///< 아이템 도감

    /**
     * Fixed at 15, between the chained block ending at 12 and the PVP block at 20.
     */
    public static final int MS_ITEM_SHOP			= 15;				///< 아이템샵
    /**
     * PVP ids run 20 to 22, leaving 23 and 24 before MS_GUILD_MAIN at 25.
     */
    public static final int MS_PVP_SET				= 20;			///< PVP 설정
    public static final int MS_PVP_SEARCH			= MS_PVP_SET+1;			///< PVP 상대 찾기
    public static final int MS_PVP_USERINFO			= MS_PVP_SEARCH+1;		///< 유저 정보
    
    public static final int MS_ITEM_RESUM			= 33;
    public static final int MS_THIEF_LEAGUE			= 40;

    /**
     * History ids take 50 and 51; relic ids below take 55 to 57.
     */
    public static final int MS_HISTORY_CHOICE		= 50;	    	///< 관문 선택 메뉴
    public static final int MS_HISTORY_SET			= MS_HISTORY_CHOICE+1;		///< 관문 슬롯셋팅

    public static final int MS_RELIC_SET			= 55;			///< 유물 슬롯셋팅
    public static final int MS_RELIC_MATERIAL		= MS_RELIC_SET+1;		    ///< 유물 재료
    public static final int MS_RELIC_GAMBLE			= MS_RELIC_MATERIAL+1;		///< 유물 겜블(슈퍼스톤)

    /**
     * Declared out of numeric order: MS_MAP_OPEN is 100, MS_MAP 101, MS_MAP_CLOSE 102.
     */
    public static final int MS_MAP					= 101;	    	///< 마을맵
    public static final int MS_MAP_OPEN				= 100;	    	///< 열렸을때 액션
    public static final int MS_MAP_CLOSE			= 102;	    	///< 닫혔을때 액션

    /**
     * Guild ids 25 and 26 sit between the PVP block ending at 22 and MS_ITEM_UP at 30, so no two
     * screen ids in this class share a value.
     */
    public static final int MS_GUILD_MAIN			= 25;	    	///< 길드 메인
    public static final int MS_GUILD_MAIN_WAR		= MS_GUILD_MAIN+1;	    	///< 길드전 메인

    /**
     * Three run states with values 0, 1 and 2.
     */
    public static final int RS_STAY					= 0;
    public static final int RS_RUN					= 1;
    public static final int RS_END					= 2;

    public static final float UPGRADE_MOVE_X		= 400.f;
    
    public static final int KING_CHANGE_MOVE			= 500;

    /**
     * RGBA components in the 0 to 1 range, each from an 8-bit channel over 255, e.g. 237/255 is
     * about 0.929. Casting to float before dividing keeps integer division from giving 0.
     */
    public static final float[] MenuBackColor	= { (float)237/255, (float)228/255, (float)194/255, 1.f    };

    /**
     * Four ascending thresholds, as many entries as rows in Invite_Reward_Ruby_Pos below.
     */
    public static final int[] Invite_Check_Count	= { 5, 15, 30, 40 };

    /**
     * The brackets after the name still give the type float[][]; each row is an {x, y} pair.
     */
    public static final float Invite_Reward_Ruby_Pos[][]	= {
    	{ 322f, -1f },
    	{ 300f, -7f },
    	{ 259f, -18f},
    	{ 271f, -18f}
    };

    /**
     * Null until assigned.
     */
    public static int[][] AttendReward;

    // 타이틀 진행 단계
    public static final int TITLE_LOGO_PUBLISHER									= 0;
    /**
     * Title steps chain by one from 0, so TITLE_GO_MENU_FADE_IN is 10; inserting a step renumbers
     * every later one.
     */
    public static final int TITLE_LOGO_DEVELOPER									= TITLE_LOGO_PUBLISHER+1;
    public static final int TITLE_AGREE											= TITLE_LOGO_DEVELOPER+1;
    public static final int TITLE_PLAY_FXG											= TITLE_AGREE				+ 1;
    public static final int TITLE_CHECK_CDN										= TITLE_PLAY_FXG			+ 1;
    public static final int TITLE_PLATFORM_LOGIN									= TITLE_CHECK_CDN			+ 1;
    public static final int TITLE_GAME_LOGIN										= TITLE_PLATFORM_LOGIN		+ 1;
    public static final int TITLE_SET_NICKNAME										= TITLE_GAME_LOGIN			+ 1;
    public static final int TITLE_GAME_IMAGE_LOADING								= TITLE_SET_NICKNAME		+ 1;
    public static final int TITLE_STAY_TOUCH										= TITLE_GAME_IMAGE_LOADING	+ 1;
    public static final int TITLE_GO_MENU_FADE_IN									= TITLE_STAY_TOUCH			+ 1;

    // 장수 슬롯 표시 타입
    public static final int GENERAL_SLOT_MAX_LEVEL									= 30;			///< 최대 레벨
    public static final int GENERAL_PASSIVE_COUNT									= 16;			///< 최대 패시브 개수
    public static final int GENERAL_PROMITION_LEVEL									= 5;			///< 승급 레벨
    public static final int GENERAL_UPGRADE_MOVE_X									= 648;			///< 장수 강화의 슬롯 총 길이
    public static final int GENERAL_SHOP_GAP								= 219;
    // 장수 슬릇 패시브 기타
    public static final int[] GENERAL_SLOT_STAT										= { 2, 2, 1 };

    public static final int TOAST_POPUP_DELAY										= 240;        	///< 알림창 자동으로 닫기
    /**
     * 20 * 60 is 1200, five times TOAST_POPUP_DELAY.
     */
    public static final int TOAST_POPUP_IN_GAME_NOTICE_DELAY						= 20 * 60; 	    ///< 게임내 공지창 자동으로 닫기

    // 전투관련 세팅
    public static final int UNIT_FXGNUM												= 0;
    /**
     * Indices 0 to 14; each _ST value is followed by its _ED value one higher, for stay, move,
     * attack, die and skill.
     */
    public static final int UNIT_STAY_ST											= 1;
    public static final int UNIT_STAY_ED											= 2;
    public static final int UNIT_MOVE_ST											= 3;
    public static final int UNIT_MOVE_ED											= 4;
    public static final int UNIT_ATT_ST												= 5;
    public static final int UNIT_ATT_ED												= 6;
    public static final int UNIT_FRAME_NOW											= 7;
    public static final int UNIT_FRAME_START										= 8;
    public static final int UNIT_FRAME_END											= 9;
    public static final int UNIT_HEAD_NUM											= 10;
    public static final int UNIT_DIE_ST												= 11;
    public static final int UNIT_DIE_ED												= 12;
    public static final int UNIT_SKILL_ST											= 13;
    public static final int UNIT_SKILL_ED											= 14;

    /**
     * Three consecutive indices 0 to 2.
     */
    public static final int SINFO_USE_FOOD											= 0;		// 일반 장수 군량
    public static final int SINFO_ATT												= 1;		// 장수 공격력
    public static final int SINFO_HP												= 2;		// 장수 체력

    public static float CLOSE_UNIT_DARK			= 0.3f;

    /**
     * Both sentinels are negative and differ from each other, so neither matches a zero or
     * positive value.
     */
    public static final int G_SLOT_NONE								= -1;
    public static final int G_SLOT_LOCK								= -100;

    /**
     * Sort modes chain from 0 to 3.
     */
    public static final int G_SORT_TIME												= 0;
    public static final int G_SORT_CLASS												= G_SORT_TIME		+ 1;
    public static final int G_SORT_LEVEL												= G_SORT_CLASS		+ 1;
    public static final int G_SORT_PVP												= G_SORT_LEVEL		+ 1;

    public static final int MESSAGE_MAX_COUNT = 100;

    public static final int PET_STAR_COUNT = 8;

    /**
     * Unlike the key arrays, this value is resolved through Messages once, when the class is
     * initialised.
     */
    static final String CAFE_WAR_DETAIL_EXPLAN_URL	= Messages.getString("MenuInfo.0");

    /**
     * These fields are not final, so any code can overwrite them at run time.
     */
    public static int WAR_FIND_REFLASH_DELAY		= 1200;
    public static int FRIEND_POINT_BY_ATTEND		= 50;
    public static int FRIEND_POINT_BY_SEND_TRUMPET	= 10;
    public static int FRIEND_POINT_BY_INVITE		= 30;
    public static int DAY_LIMIT_INVITE_COUNT		= 30;
    public static int INVITE_NEXT_DELAY				= 60;
    public static int DAY_LIMIT_FRIENDLY_POINT		= 500;
    public static int FRIEND_POINT_BY_TAX			= 10;
    public static int FRIEND_POINT_BY_PVP			= 5;

    /**
     * Null until assigned.
     */
    public static int Stage_Drop_General[][];

    /**
     * Six {x, y} pairs; Shop_Ruby_Pos also has six rows, Shop_Candy_Pos four.
     */
    final static int[][] Shop_Gold_Pos		= {	{ 29, 55},
    															{ 13, 36},
    															{ 0, 63},
    															{ 18, 38},
    															{ 6, 12},
    															{ 2, 15}	};

    final static int[][] Shop_Ruby_Pos		= {	{ 29, 50},
    		 													{ 13, 36},
    		 													{ 0, 64},
    		 													{ 16, 34},
    		 													{ 6, 12},
    		 													{ 2, 26}	};


    final static int[][] Shop_Candy_Pos		= {	{ 28, 55},
																{ 13, 36},
																{ 0, 59},
																{ 13, 31}	};

    /**
     * Four prices, the same count as the rows of Shop_Candy_Pos.
     */
    final static int[] Shop_Trumpet_Price	= { 5, 18, 35, 50 };

    public static int MAX_INVEN_COUNT = 180;                             ///<인벤토리용량(하드코딩 주의.)
    /**
     * Growing capacity from INVEN_DEFAULT_COUNT by this amount per step, 52 steps take 24 to 180
     * exactly: (180 - 24) / 3.
     */
    public static int INVEN_UPGRADE_COUNT = 3;                             ///<인벤토리를 업그레이드시(한번에 추가되는) 늘어나는 량
    public static int INVEN_DEFAULT_COUNT = 24;                             ///<인벤토리 기본값

    /* 승급 확률표 */

    public final static int[][] GeneralPromotionPersent	= { {95, 0, 0, 0, 0, 0, 0, 0, 0, 0},		// 승급 0 -> 1
																		{90, 80, 0, 0, 0, 0, 0, 0, 0, 0},			// 승급 1 -> 2
    																	{90, 80, 70, 0, 0, 0, 0, 0, 0, 0},			// 승급 2 -> 3
    																	{90, 80, 70, 60, 0, 0, 0, 0, 0, 0},			// 승급 3 -> 4
    																	{85, 75, 65, 55, 50, 0, 0, 0, 0, 0},		// 승급 4 -> 5
    																	{85, 75, 65, 55, 50, 45, 0, 0, 0, 0},		// 승급 5 -> 6
    																	{85, 75, 65, 55, 50, 45, 40, 0, 0, 0},		// 승급 6 -> 7
    																	{85, 75, 65, 55, 50, 45, 40, 35, 0, 0},		// 승급 7 -> 8
    																	{80, 70, 60, 55, 50, 45, 40, 35, 30, 0},	// 승급 8 -> 9
    																	{80, 70, 60, 55, 50, 45, 40, 35, 30, 25} } ;	// 승급 9 -> 10

    // 각종 텍스트 (Messages 키)
    static final String[] OverPowerStat		= { "MenuInfo.29", "MenuInfo.30", "MenuInfo.31" };
    /**
     * These two arrays and OverPowerStat each hold three keys at matching positions.
     */
    static final String[] OverPowerStatSimple	= { "MenuInfo.32", "MenuInfo.33", "MenuInfo.34" };
    static final String[] OverPowerExplan		= { "MenuInfo.35", "MenuInfo.36", "MenuInfo.37" };

    public final static int HISTORY_CHAPTER_COUNT = 7;                                      ///<역사챕터카운트

    /**
     * Three keys, as many as the rows of ItemShop_Grade.
     */
    public static String[] ItemShop_Ment			= { "MenuInfo.38", "MenuInfo.39", "MenuInfo.40" };

    /**
     * Three keys; KingSkillColor below has three RGB rows in the same order.
     */
    public final static String[] KingSkillExplan={		"MenuInfo.1",
																		"MenuInfo.2",
																		"MenuInfo.3"	};

    /**
     * RGB triples with channels in 0 to 255.
     */
    public final static int[][] KingSkillColor	= { {255, 88, 18},
    																{98, 198, 255},
    																{221, 59, 240}		};

    public final static int[][] CountryColor	= { {190, 205, 25},
    																{161, 73, 206},
    																{73, 176, 206}		};

    /**
     * A negative num returns the text of key MenuInfo.179 alone. Otherwise num selects a row of
     * ItemStat_String and must be 0 to 22, or the array access throws.
     */
    static String getItemStat(int num, int stat) {
        if(num < 0)
        	return Messages.getString("MenuInfo.179");

        // Starts with the stat name from column 0 followed by the separator text.
        String str = new String(Messages.getString(ItemStat_String[num][0]) + Messages.getString("MenuInfo.180"));

        // A non-empty column 1 text marks a stat stored in hundredths.
        if(Messages.getString(ItemStat_String[num][1]).length() > 0) {
            // Splits into whole part and two-digit remainder, e.g. stat 1234 gives 12, the key 181
            // text, 34 formatted by key 182, then the column 1 text.
            return str + stat/100 + Messages.getString("MenuInfo.181") + String.format(Messages.getString("MenuInfo.182"), stat%100) + Messages.getString(ItemStat_String[num][1]);
        }
        // Plain stats append the raw integer, e.g. 35 gives the name, separator and 35.
        return str + stat;
    }

    /**
     * Splits num into hundreds and remainder, e.g. 250 yields 2, the key 184 text, then 50 through
     * the key 185 format.
     */
    public static String getSkillStat(int num) {
    	Messages.getString("MenuInfo.183");
    	return num/100 + Messages.getString("MenuInfo.184") + String.format(Messages.getString("MenuInfo.185"), num%100);
    }

    /**
     * num indexes GameMain.itemInfo; statNum 0 reads the base stat pair and statNum n reads opt[n
     * - 1]. In both, element 0 picks the ItemStat_String row and element 1 is the value.
     */
    static String getItemStat_Dogam(int num, int statNum) {
        Messages.getString("MenuInfo.186");
        int num1;
        int num2;

        if(statNum == 0) {
            num1 = GameMain.itemInfo[num].stat[0];
            num2 = GameMain.itemInfo[num].stat[1];
        } else {
            num1 = GameMain.itemInfo[num].opt[statNum-1][0];
            num2 = GameMain.itemInfo[num].opt[statNum-1][1];
        }

        String str = new String();
        // The stat kind's column 1 text decides between hundredths and plain integer output, as in
        // getItemStat.
        if(Messages.getString(ItemStat_String[num1][1]).length() > 0)
        {
            // Passes half the value and the full value, each split into hundreds and remainder:
            // num2 350 gives 1, 75, 3, 50. Halving is integer division, so 351 also gives 175.
            str = String.format(Messages.getString("MenuInfo.187"), num2/2/100, num2/2%100, num2/100, num2%100);
        }
        else
        {
            // Plain form joins half and full value around the key 188 text, e.g. 40 gives 20 and
            // 40; 35 gives 17 and 35.
            str = num2/2 + Messages.getString("MenuInfo.188") + num2;
        }

        return str;
    }

    public static final String[]	GeneralInvenSortMent		= { "MenuInfo.4", "MenuInfo.5", "MenuInfo.6" };

    /**
     * Null until assigned.
     */
    public static String[] ItemGeneralBonus;

    /**
     * Three keys each in this array and GeneralStyle.
     */
    public final static String[] SoldierJob		= { "MenuInfo.11", "MenuInfo.12", "MenuInfo.13" };
    public final static String[] GeneralStyle		= { "MenuInfo.14", "MenuInfo.15", "MenuInfo.16" };

    /**
     * Three rows of two keys; GeneralPromotionMent below has two rows of three.
     */
    public static final String[][] GeneralUpgradeMent	= { { "MenuInfo.17", "MenuInfo.18" }, { "MenuInfo.19", "MenuInfo.20" }, { "MenuInfo.21", "MenuInfo.22" } };
    public final static String[][] GeneralPromotionMent	= {	{ "MenuInfo.23", "MenuInfo.24", "MenuInfo.25" },
    															{ "MenuInfo.26", "MenuInfo.27", "MenuInfo.28" }};

    /**
     * Tax timing and count values, all non-final and adjustable at run time.
     */
    public static int TAX_GET_DELAY_TIME			= 80;
    public static int TAX_GET_MINUS_TIME			= 20;
    public static int TAX_COUNT_BY_KING			= 2;

    /**
     * Only GAMBLE_GENERAL_START_NUM is public; the gap and frame delay are package-private.
     */
    public static int GAMBLE_GENERAL_START_NUM 	= 21;
    static int GAMBLE_Y_GAP  		= 172;
    static int GAMBLE_FRAME_DELAY 	= 3;

    static int GENERAL_EXP_BY_GRADE = 100;

    static int GENERAL_EXP_BY_LEVEL_PERSENT = 25;

    /**
     * Both counts are 6; RELIC_GRADE_INFO and RELIC_STAT_INFO stay null until assigned.
     */
    public static int RELIC_KIND_COUNT				= 6;
    public static int RELIC_GRADE_COUNT			= 6;
    public static int RELIC_UPGRADE_NEED_COUNT   = 5;
    public static int RELIC_MAKE_NEED_COUNT = 3;
    public static int RELIC_GRADE_INFO[][];
    public static int RELIC_STAT_INFO[][][];

    /**
     * Six {x, y} float pairs.
     */
    final static float[][] HistoryLoadingPos = {
    		{381, 241},
    		{371, 361},
    		{561, 241},
    		{551, 361},
    		{740, 241},
    		{730, 361},
    };

    /**
     * Seven {x, y} float pairs.
     */
    final static float[][] League_Info_Pos = {
		{ 461, 324},
		{ 287, 331},
		{ 305, 437},
		{ 447, 437},
		{ 488, 523},
		{ 375, 523},
		{ 262, 523},
    };

    /**
     * Null until assigned.
     */
    public static int[][] GeneralShop_PotionInfo;

    /**
     * Four int pairs; rows 0 and 1 are equal, as are rows 2 and 3.
     */
    public  static int[][] GeneralShop_GradeInfo = {  {0, 2},
    																{0, 2},
    																{2, 4},
    																{2, 4}};

    /**
     * Null until assigned.
     */
    public static int[][] General_Dogam_Info;

    /**
     * Ten percentages falling from 90 to 5.
     */
    public static final int[] SoldierLevelGapPersent = { 90, 80, 70, 60, 50, 40, 30, 20, 10, 5 };

    public static final String[] PetStarName = { "MenuInfo.41", "MenuInfo.42" };

    /**
     * Two entries, as in PetStarName above and PetStarPos below.
     */
    public static final float[][] PetImagePos = { {85f, 92f}, {64f, 183f} };

    /**
     * Two layouts of eleven {x, y} points each; both end at the same point.
     */
    public static final float[][][] PetStarPos = {
    	{ {101.5f, 430.5f}, {186.5f, 256.5f}, {348.5f, 192.5f}, {496.5f, 302.5f}, {342.5f, 341.5f}, {646.5f, 438.5f},
    	  {274.5f, 471.5f}, {453.5f, 461.5f}, {631.5f, 245.5f}, {774.5f, 321.5f}, {894.5f, 172.5f} },
    	{ {101.5f, 219.5f}, {146.5f, 375.5f}, {300.5f, 466.5f}, {492.5f, 439.5f}, {377.5f, 315.5f}, {667.5f, 416.5f},
    	  {282.5f, 204.5f}, {514.5f, 204.5f}, {667.5f, 231.5f}, {809.5f, 311.5f}, {894.5f, 172.5f} }
    };

    /**
     * Twenty-three rows, so valid indices are 0 to 22. Column 0 is the stat name key; when column
     * 1 resolves to empty text, getItemStat and getItemStat_Dogam print plain integers instead of
     * hundredths.
     */
    final static String[][] ItemStat_String = {
        { "MenuInfo.133", "MenuInfo.134" },
        { "MenuInfo.135", "MenuInfo.136" },
        { "MenuInfo.137", "MenuInfo.138" },

        { "MenuInfo.139", "MenuInfo.140" },
        { "MenuInfo.141", "MenuInfo.142" },
        { "MenuInfo.143", "MenuInfo.144" },

        { "MenuInfo.145", "MenuInfo.146" },
        { "MenuInfo.147", "MenuInfo.148" },
        { "MenuInfo.149", "MenuInfo.150" },

        { "MenuInfo.151", "MenuInfo.152" },
        { "MenuInfo.153", "MenuInfo.154" },
        { "MenuInfo.155", "MenuInfo.156" },

        { "MenuInfo.157", "MenuInfo.158" },
        { "MenuInfo.159", "MenuInfo.160" },
        { "MenuInfo.161", "MenuInfo.162" },

        { "MenuInfo.163", "MenuInfo.164" },
        { "MenuInfo.165", "MenuInfo.166" },
        { "MenuInfo.167", "MenuInfo.168" },

        { "MenuInfo.169", "MenuInfo.170" },
        { "MenuInfo.171", "MenuInfo.172" },
        { "MenuInfo.173", "MenuInfo.174" },

        { "MenuInfo.175", "MenuInfo.176" },
        { "MenuInfo.177", "MenuInfo.178" },
    };

    /**
     * Null until assigned.
     */
    public static int[][] GeneralSlotOpenTerms;

    /**
     * Five percentages falling from 100 to 20.
     */
    static int[] ItemUpgradePersent			= { 100, 80, 60, 40,  20 };			///< 아이템 강화 확률표
    /**
     * Six rows, each the base row scaled by 1.0, 0.9 down to 0.5; row 0 equals ItemUpgradePersent,
     * and row 3 holds 80 * 0.7 = 56 at index 1.
     */
    static int[][] ItemUpgradePersent_CN= {
								    			{ 100, 80, 60, 40,  20 },
								    			{ 90, 72, 54, 36, 18},				//base persent * 0.9
								    			{ 80, 64, 48, 32, 16},				//base persent * 0.8
								    			{ 70, 56, 42, 28, 14},				//base persent * 0.7
								    			{ 60, 48, 36, 24, 12},				//base persent * 0.6
								    			{ 50, 40, 30, 20, 10},				//base persent * 0.5
    										};

    /**
     * Five {x, y} pairs.
     */
    static int[][] WarFightPos = { {134, 215}, {90, 207}, {183, 213}, {111, 176}, {159, 173} };

    /**
     * Six grade keys.
     */
    final static String[] ItemGrade = { "MenuInfo.127",
    															"MenuInfo.128",
    															"MenuInfo.129",
    															"MenuInfo.130",
    															"MenuInfo.131",
    															"MenuInfo.132"

    };

    public static int[][] ItemShop_Grade = {
        {1, 2},
        {1, 2},
        {0, 3},
    };

    /**
     * Twelve title keys; Shop_Item_Explan_Middle has twelve rows of two keys.
     */
    final static String[] Shop_Item_Explan_Title = {
        "MenuInfo.43",
        "MenuInfo.44",
        "MenuInfo.45",
        "MenuInfo.46",
        "MenuInfo.47",
        "MenuInfo.48",
        "MenuInfo.49",
        "MenuInfo.50",
        "MenuInfo.51",
        "MenuInfo.52",
        "MenuInfo.53",
        "MenuInfo.54",
    };

    final static String[][] Shop_Item_Explan_Middle = {
        { "MenuInfo.55", "MenuInfo.56" },
        { "MenuInfo.57", "MenuInfo.58" },
        { "MenuInfo.59", "MenuInfo.60" },
        { "MenuInfo.61", "MenuInfo.62" },
        { "MenuInfo.63", "MenuInfo.64" },
        { "MenuInfo.65", "MenuInfo.66" },
        { "MenuInfo.67", "MenuInfo.68" },
        { "MenuInfo.69", "MenuInfo.70" },
        { "MenuInfo.71", "MenuInfo.72" },
        { "MenuInfo.73", "MenuInfo.74" },
        { "MenuInfo.75", "MenuInfo.76" },
        { "MenuInfo.77", "MenuInfo.78" },
    };

    /**
     * Twenty-four rows of two keys, twice the count of title keys.
     */
    final static String[][] Shop_Item_Explan_Bottom = {
        { "MenuInfo.79", "MenuInfo.80" },
        { "MenuInfo.81", "MenuInfo.82" },

        { "MenuInfo.83", "MenuInfo.84" },
        { "MenuInfo.85", "MenuInfo.86" },

        { "MenuInfo.87", "MenuInfo.88" },
        { "MenuInfo.89", "MenuInfo.90" },

        { "MenuInfo.91", "MenuInfo.92" },
        { "MenuInfo.93", "MenuInfo.94" },

        { "MenuInfo.95", "MenuInfo.96" },
        { "MenuInfo.97", "MenuInfo.98" },

        { "MenuInfo.99", "MenuInfo.100" },
        { "MenuInfo.101", "MenuInfo.102" },

        { "MenuInfo.103", "MenuInfo.104" },
        { "MenuInfo.105", "MenuInfo.106" },
        { "MenuInfo.107", "MenuInfo.108" },

        { "MenuInfo.109", "MenuInfo.110" },
        { "MenuInfo.111", "MenuInfo.112" },
        { "MenuInfo.113", "MenuInfo.114" },

        { "MenuInfo.115", "MenuInfo.116" },
        { "MenuInfo.117", "MenuInfo.118" },

        { "MenuInfo.119", "MenuInfo.120" },
        { "MenuInfo.121", "MenuInfo.122" },
        { "MenuInfo.123", "MenuInfo.124" },
        { "MenuInfo.125", "MenuInfo.126" },
    };

    /**
     * Three keys; HistorySlotStatName, HistorySlotStat and HistorySlotColor below also have three
     * entries each.
     */
    public static String[] HistorySlotName = {
        "MenuInfo.189",
        "MenuInfo.190",
        "MenuInfo.191"
    };

    /**
     * Null until InitStage_Use_Trumpet runs, so setting or getting a stage before that throws
     * NullPointerException.
     */
    private static int _Stage_Use_Trumpet[] = null;
    /**
     * Replaces any earlier array with a zero-filled one of cnt entries, discarding all values set
     * before; valid stages become 0 to cnt - 1.
     */
    public static void InitStage_Use_Trumpet(int cnt) {
        _Stage_Use_Trumpet = new int[cnt];
    }

    /**
     * A stage outside 0 to cnt - 1 throws ArrayIndexOutOfBoundsException.
     */
    public static void SetStage_Use_Trumpet(int stage, int num) {
        _Stage_Use_Trumpet[stage] = num;
    }

    // 난이도에 따라 스테이지 나팔 소모량을 늘린다
    public static int GetStage_Use_Trumpet(int stage) {
        // Stays 1 unless version 1 is active and HardMode is 1 or 2.
        int scale = 1;

        // Under version 1, HardMode 1 doubles the cost and 2 quadruples it; any other HardMode
        // keeps the base cost.
        if(VER_CONFIG.MAIN_MENU_VER == 1) {
            switch(Map.HardMode) {
            case 1: scale = 2; break;
            case 2: scale = 4; break;
            }
        }

        int trumpet;
        // Elsewhere the multiplier grows linearly: HardMode 0, 1, 2 give 1, 2, 3. A base of 5 at
        // HardMode 2 costs 20 under version 1 and 15 otherwise.
        if(VER_CONFIG.MAIN_MENU_VER == 1) {
            trumpet = _Stage_Use_Trumpet[stage] * scale;
        } else {
            trumpet = _Stage_Use_Trumpet[stage] * (Map.HardMode+1);
        }
        
        return trumpet;
    }

    static String[] HistorySlotStatName = {
        "MenuInfo.192",
        "MenuInfo.193",
        "MenuInfo.194",
    };

    public final static int HistorySlotStat[] =	{	2,
    														2,
    														4 };

    /**
     * Eleven chapter keys.
     */
    public static String HistoryChapterName[] = { "MenuInfo.195",
    																"MenuInfo.196",
    																"MenuInfo.197",
    																"MenuInfo.198",
    																"MenuInfo.199",
    																"MenuInfo.200",
    																"MenuInfo.201",
    																"MenuInfo.202",
    																"MenuInfo.203",
    																"MenuInfo.204",
    																"MenuInfo.205" };

    /**
     * Four rows of five keys.
     */
    static String[][] HistoryStory = {	{ "MenuInfo.243",
        														"MenuInfo.244",
        														"MenuInfo.245",
        														"MenuInfo.246",
        														"MenuInfo.247" },

        												{ "MenuInfo.248",
        														"MenuInfo.249",
        														"MenuInfo.250",
        														"MenuInfo.251",
        														"MenuInfo.252" },

        												{ "MenuInfo.253",
        														"MenuInfo.254",
        														"MenuInfo.255",
        														"MenuInfo.256",
        														"MenuInfo.257" },

        												{ "MenuInfo.258",
        														"MenuInfo.259",
        														"MenuInfo.260",
        														"MenuInfo.261",
        														"MenuInfo.262" } };

    static int[][] HistorySlotColor = { {124, 241, 248},
    												{229, 80, 40},
    												{255, 171, 32}
    											 };

    /**
     * 60 * 60 * 1000 is 3,600,000; read as milliseconds, one hour.
     */
    public static int HISTORY_TRUMPET_MAKE_TIME 	= 60 * 60 * 1000;
    public static int HISTORY_TRUMPET_MAX_COUNT 	= 8;
    public static int HISTORY_MAX_DAY_COUNT		= 0;
    public static int SUPERSTONE_MAKE_COST			= 1;

    /**
     * Three kind keys; RelicKindColor below has three RGB rows in the same order.
     */
    static String[] RelicKindName = { "MenuInfo.206",
    											"MenuInfo.207",
    											"MenuInfo.208" };

    static int[][] RelicKindColor = {	{232, 70, 59},
    												{32, 163, 87},
    												{39, 120, 195} };

    /**
     * Six keys each in this array and RelicMaterialName.
     */
    static String[] RelicName 			= {  "MenuInfo.209",
        														"MenuInfo.210",
        														"MenuInfo.211",
        														"MenuInfo.212",
        														"MenuInfo.213",
        														"MenuInfo.214" };

    static String[] RelicMaterialName 	= {  "MenuInfo.215",
																"MenuInfo.216",
																"MenuInfo.217",
																"MenuInfo.218",
																"MenuInfo.219",
																"MenuInfo.220" };

    /**
     * Six stat keys; RelicOptName below has sixteen.
     */
    static String[] RelicStatName = {	"MenuInfo.221",
        										"MenuInfo.222",
        										"MenuInfo.223",
        										"MenuInfo.224",
        										"MenuInfo.225",
        										"MenuInfo.226" };

    static String[] RelicOptName = {	"MenuInfo.227",
        											"MenuInfo.228",
        											"MenuInfo.229",
        											"MenuInfo.230",
        											"MenuInfo.231",
        											"MenuInfo.232",
        											"MenuInfo.233",
        											"MenuInfo.234",
        											"MenuInfo.235",
        											"MenuInfo.236",
        											"MenuInfo.237",
        											"MenuInfo.238",
        											"MenuInfo.239",
        											"MenuInfo.240",
        											"MenuInfo.241",
        											"MenuInfo.242" };

	/**
	 * Eight int pairs; rows 0 and 3 and rows 1 and 4 repeat. The trailing comma adds no element.
	 */
	static final int[][] RAID_BOSS_CHOICE_POS= { {71,24},
            													{23,23},
            													{39,0},
            													{71,24},
            													{23,23},
            													{39,-10},
            													{64,-6},
            													{49,0}, };
    /**
     * Six {x, y} pairs, as in GUILD_REWARD_POS below.
     */
    static final int[][] RAID_ATTACKER_POS= { {980,191},
            												{923,230},
            												{1015,312},
            												{1040,212},
            												{993,265},
            												{923,321} };
    static final int[][] GUILD_REWARD_POS= { {245,245},
            												{173,349},
            												{313,349},
            												{375,467},
            												{245,467},
            												{117,467} };

}
