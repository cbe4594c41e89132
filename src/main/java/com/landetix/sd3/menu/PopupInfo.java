/*
 * Gathers int codes for popup states and sub-states, string-key tables, coordinate and reward
 * tables, and one helper that grades PVP mission progress. Codes are plain ints rather than an
 * enum, and values are not unique: 1, 13 and 14 each belong to two PS_ constants, and several SUB_
 * values equal PS_ values. Two constants with the same value cannot both be case labels in one
 * switch, because Java rejects duplicate case labels. Tables without public are visible only
 * inside this package. A final array reference cannot be reassigned, but its elements can still be
 * changed.
 */
package com.landetix.sd3.menu;

public class PopupInfo {
	/**
	 * PS_NONE and SUB_NONE are both -1, so -1 means no state in either family.
	 */
	public static final int PS_NONE				= -1;

	public static final int SUB_NONE			= -1;
	public static final int SUB_NOT_ENOUGH_GOLD			= 1;
	public static final int SUB_NOT_ENOUGH_RUBY			= 2;
	public static final int SUB_NOT_ENOUGH_CANDY		= 3;
	public static final int SUB_NOT_ENOUGH_SUPERSTONE	= 12;
	/**
	 * SUB_GENERAL_BUYED is 0, a real code distinct from the -1 of SUB_NONE.
	 */
	public static final int SUB_GENERAL_BUYED			= 0;
	public static final int SUB_USE_RUBY				= 40;
	public static final int SUB_GENERAL_DECIDE			= 41;
	public static final int SUB_ITEM_DECIDE				= 42;

	public static final int SUB_BUYED_GOLD				= 6;
	public static final int SUB_BUYED_RUBY				= 7;
	public static final int SUB_BUYED_CANDY				= 8;
	public static final int SUB_BUYED_ITEM				= 9;
	
	/**
	 * These four take 50 to 53, the same values as PS_NOTICE, PS_SHOP_NOTICE, PS_PVP_SEASON_REWARD
	 * and PS_IN_GAME_NOTICE.
	 */
	public static final int SUB_BT_UP_BUY_GOLD			= 50;
	public static final int SUB_BT_UP_BUY_CANDY			= 51;
	public static final int SUB_BT_UP_BUY_TRUMPET		= 52;
	public static final int SUB_BT_UP_BUY_PVP_TRUMPET	= 53;
	
	public static final int SUB_BUYED_TRUMPET			= 300;
	public static final int SUB_BUYED_PVP_TRUMPET		= 301;
	public static final int SUB_NOT_ENOUGH_TRUMPET		= 4;
	public static final int SUB_NOT_ENOUGH_PVP_TRUMPET	= 5;

	public static final int SUB_GETED_MILEAGE			= 11;
	public static final int SUB_GETED_ATTEND			= 15;
	public static final int SUB_SEASON_GAMBLE			= 18;
	public static final int SUB_BUY_RUBY_0				= 20;
	public static final int SUB_LOGOUT					= 21;
	public static final int SUB_SOLDIER_LEVEL_UP_FAIL	= 100;	//용사 레벨업 실패
	public static final int PS_RELLAY_EVENT				= 110;
	public static final int PS_NEW_USER_BUY_KINGLEVEL	= 111;
	public static final int SUB_ROULETTE_REWARD			= 10;
	public static final int PS_SEASON_EVENT				= 95;	//시즈널 Event
	public static final int SUB_COIN_EVENT = 30;
	
	public static final int PS_EVENT_SHOP					= 221;	// 이벤트샵 팝업

	public static final int PS_QG_SHOP				= 224;
	public static final int PS_QG_SHARE				= 225;
	
	public static final int SUB_HELP				= 240;
	
	public static final int SUB_GET_ILLUSTRATION	= 230;
	
	public static final int PS_GUILD_SEASON_REWARD =  86;
	public static final int PS_THIEF_LEAGUE_GUILD_MEMBER =  93;
	public static final int PS_THIEF_LEAGUE_REWARD_INFO =  94;
	public static final int PS_GUILD_PASS_MASTER = 60;
	public static final int PS_GUILD_RAID_MASTER = 61;
	public static final int PS_SWEEP_ENEMY_INFO= 125;
	
	public static final int PS_PVP_RANKER_GUILD_MEMBER = 201;
	public static final int PS_PVP_SEASON_REWARD		= 52;
	
	/**
	 * The PS_ codes from here are small and overlap in pairs: PS_GOLD_CHECK and
	 * PS_GENERAL_OVERPOWER are both 1, PS_NEW_OPEN_GENERAL and PS_ITEM_GAMBLE_CHECK are both 13,
	 * and PS_GENERAL_GAMBLE_CHECK and PS_PET_BUY are both 14.
	 */
	public static final int PS_GENERAL_PROMITION_SUCCESS 	= 0;
	public static final int PS_GOLD_CHECK				= 1;
	public static final int PS_GENERAL_OVERPOWER		= 1;
	public static final int PS_GENERAL_REMAKE_END		= 2;
	public static final int PS_UNIT_UPGRADE				= 3;
	public static final int PS_GAME_SPEEDUP_SHOP		= 5;
	public static final int PS_OPTION					= 6;
	public static final int PS_GAME_OPTION				= 7;
	public static final int PS_GAME_GENERAL_REVIVAL			= 8;
	public static final int PS_CHAPTER_CLEAR			= 9;
	public static final int PS_CHAPTER_CLEAR_REWORD		= 10;
	public static final int PS_KING_LEVEL_UP_REWORD		= 11;
	public static final int PS_QUEST_REWORD				= 12;
	public static final int PS_NEW_OPEN_GENERAL			= 13;
	public static final int PS_ITEM_GAMBLE_CHECK		= 13;
	public static final int PS_GENERAL_GAMBLE_CHECK		= 14;
	public static final int PS_PET_BUY					= 14;
	public static final int PS_PET_UPGRADE				= 15;
	public static final int PS_PET_EX					= 16;
	public static final int PS_PET_EX_SUCCESS			= 17;
	public static final int PS_MISSION_INFO				= 18;
	
	public static final int PS_MORE_POWER				= 19;	//부족한 파워를 알려준다.
	public static final int PS_GET_TAX					= 20;	//유지비를 부과한다.
	public static final int PS_INVITE_SEND				= 21;
	/**
	 * SUB_PET_EX_EX and SUB_PET_EX_RESET take 16 and 17, the same values as PS_PET_EX and
	 * PS_PET_EX_SUCCESS.
	 */
	public static final int SUB_PET_EX_EX				= 16;	//펫을 강화한다.
	public static final int SUB_PET_EX_RESET			= 17;
	public static final int PS_GENERAL_REMAKE			= 22;	//재영입
	public static final int PS_GENERAL_SUPERPOWER		= 23;	//초월
	/**
	 * SUB_UNREGISTER is 22, the same as PS_GENERAL_REMAKE.
	 */
	public static final int SUB_UNREGISTER				= 22;
	public static final int PS_GENERAL_SELL				= 26;	//영웅판매
	public static final int PS_CANT_REWARD_BY_INVEN		= 27;	//인벤토리 공간 부족
	public static final int PS_INVEN_UPGRADE			= 28;	//인벤토리 업그레이드
	public static final int PS_GENERAL_SLOT_UPGRADE		= 29;
	/**
	 * Declared before 30 and 31, so declaration order does not follow value order here.
	 */
	public static final int PS_CAN_OPEN_GENERAL_SLOT		= 32;
	public static final int PS_KING_ARROW_UPGRADE		= 30;	//화살 업그레이드
	public static final int PS_SEND_TRUMPET				= 31;	//트럼펫 전송
	public static final int PS_SEND_TRUMPET_ALL				= 130;
	public static final int PS_GIFT_KING_CHOICE			= 35;
	public static final int PS_GIFT_FRIEND_CHOICE		= 34;	//선물정보
	public static final int PS_SEND_MESSAGE_ERROR		= 33;	//메시지 전송에러
	public static final int PS_BREAK_LIMIT_KING_LEVEL	= 137;
	public static final int PS_RESULT_ITEM_UPGRADE_X10	= 138;
	public static final int PS_HISTORY_PAUSE			= 135;
	public static final int PS_HISTORY_SLOT_UPGRADE		= 136;
	public static final int PS_RELIC_DESTROY			= 131;
	
	/**
	 * Both the SUB_ and PS_ forms are 220, so either name works where the code is compared.
	 */
	public static final int SUB_PAY_POPUP				= 220;
	public static final int PS_PAY_POPUP				= 220;
	
	
	public static final int PS_GUILD_GRADE = 59;
	public static final int PS_RAID_REWARD				= 82;	//레이드 결과

	public static final int PS_NOTICE					= 50;
	public static final int PS_IN_GAME_NOTICE					= 53;
	public static final int PS_NOTICE_BANNER					= 49;
	public static final int PS_SHOP_NOTICE				= 51;


	public static final int PS_ITEM_SELL =  91;
	public static final int PS_ITEM_SUM =  92;
	
	public static final int PS_WAR_FIND_GROUP = 100;
	
	public static final int PS_NOW_MAKE_GUILD =  70;
	/**
	 * PS_GETTAX is 75 and PS_GET_TAX is 20, two different codes with near-identical names.
	 */
	public static final int PS_GETTAX =  75;
	public static final int PS_WAR_RESULT =  103;
	public static final int PS_BUY_GOLD					= 76;
	public static final int PS_BUY_SON_GWON				= 85;
	/**
	 * SUB_BUY_GOLD is 311 while PS_BUY_GOLD is 76; the two are not interchangeable.
	 */
	public static final int SUB_LEVELUP_TAX				= 310;	//레벨업 세금
	public static final int SUB_BUY_GOLD				= 311;	//골드구매
	
	public static final int PS_RAID_TIME_RESET			= 90;
	public static final int PS_RAID_START				= 80;	//레이드 시작 
	public static final int PS_RAID_ATTACK_DROP			= 81;	//공격결과 드랍품 
	public static final int PS_PRE_RAID					= 84;
	public static final int PS_RAID_END					= 83;	//종료
	public static final int PS_GENERAL_REMAKE_NEW		= 210;
	public static final int PS_GUILD_OUT = 55;
	public static final int PS_GUILD_KICK = 56;
	public static final int PS_GUILD_INVITE = 57;
	public static final int PS_GUILD_BUFF = 58;
	
	public static final int PS_MANAGEMENT_FRIENDS = 200;
	public static final int PS_JUST_ONE = 222;
	public static final int PS_PVP_GUILD_RANK_REWARD = 206;
	
	
	public static final int PS_GUILD_SKILL_ALL_INFO = 115;//스킬 상세정보
	public static final int PS_GUILD_SKILL_CHANGE = 116;//스킬 사용중으로 변경
	public static final int PS_GUILD_SKILL_CHANGE_COUNTRY = 118;//국가별 적용 대표 스킬 변경
	public static final int PS_GUILD_SKILL_MAKE = 117;//스킬 생성
	
	public static final int PS_WAR_LINE_INFO= 101;
	public static final int PS_WAR_HELP= 104;
	public static final int PS_WAR_ATTACK_DROP= 102;
	public static final int PS_PVP_HELP= 105;
	
	public static final int PS_PVP_EVENT = 120;//격전장 보상
	public static final int PS_PVP_GUILD_LEAGUE_RECENT= 203;
	public static final int PS_PVP_GUILD_LEAGUE_REWARD= 204;
	public static final int PS_PVP_GUILD_LEAGUE_HELP= 205;
	
	public static final int PS_BONUS_MESSAGE_CN= 190;
	public static final int PS_BONUS_MESSAGE_CN_1= 191;
	
	public static final int PS_BINGO_EVENT = 140;

	public static final int PS_COUPON_EVENT_SUCCESS = 155;
	public static final int PS_COUPON_EVENT_FAIL = 156;
	
	public static final int PS_COIN_EVENT = 160;
	public static final int PS_ATTEND_EVENT = 150;
	public static final int PS_COMEBACK_EVENT = 151;
	
	public static final int PS_DAILY_RANDOM_BOX = 96;
	public static final int PS_DAILY_RUBY = 54;
	public static final int PS_SERVER_CHECK = 223;
	
	/**
	 * Three rows of two keys each; callers pick a row, then one of two columns.
	 */
	static final String[][] UpgradeUnitMent = {
		{"PopupInfo.0", "PopupInfo.1"},
		{"PopupInfo.2", "PopupInfo.3"},
		{"PopupInfo.4", "PopupInfo.5"}
	};
	/**
	 * Five keys, against three in GameOptionMent.
	 */
	public static final String[] OptionMent = {
		"PopupInfo.6",
		"PopupInfo.7",
		"PopupInfo.8",
		"PopupInfo.9",
		"PopupInfo.10",
	};
	public static final String[] GameOptionMent = {
		"PopupInfo.11",
		"PopupInfo.12",
		"PopupInfo.13",
	};
	/**
	 * Four rows of three ints; each column rises row by row: 2500 to 10000, 10 to 100, and 0 to
	 * 50, with a zero in the first row's last column.
	 */
	static final int RaidReward[][] = {
		{2500, 10, 0},
		{5000, 30, 10},
		{7500, 50, 30},
		{10000, 100, 50},
	};
	/**
	 * KingStatName, KingStatSubName and KingStatExplan each hold six keys.
	 */
	static final String[] KingStatName = {
		"PopupInfo.17", "PopupInfo.18", "PopupInfo.19", "PopupInfo.20", "PopupInfo.21", "PopupInfo.22"
	};
	static final String[] GuildSeasonRankStr = {
		"PopupInfo.23",
		"PopupInfo.24",
		"PopupInfo.25",
		"PopupInfo.26",
		"PopupInfo.27",
		"PopupInfo.28",
	};
	static final String[] KingStatSubName = {
		"PopupInfo.29", 
		"PopupInfo.30", 
		"PopupInfo.31", 
		"PopupInfo.32", 
		"PopupInfo.33", 
		"PopupInfo.34"
	};
	static final String[] KingStatExplan = {
		"PopupInfo.35", "PopupInfo.36", "PopupInfo.37", "PopupInfo.38", "PopupInfo.39", "PopupInfo.40"
	};
	/**
	 * Six x,y pairs stored as float, unlike the int pair tables in this class.
	 */
	static final float TaxKingMarkPos[][] = {
		{58, 302},
		{152, 304},
		{241, 299},
		{107, 361},
		{199, 361},
		{289, 361}
	};
	/**
	 * Twelve rows of two keys, while PetEx_ButPos below has six pairs.
	 */
	static final String[][] PetEx_Explan = {
		{"PopupInfo.41", "PopupInfo.42"},
		{"PopupInfo.43", "PopupInfo.44"},
		{"PopupInfo.45", "PopupInfo.46"},
		{"PopupInfo.47", "PopupInfo.48"},
		{"PopupInfo.49", "PopupInfo.50"},
		{"PopupInfo.51", "PopupInfo.52"},
		{"PopupInfo.53", "PopupInfo.54"},
		{"PopupInfo.55", "PopupInfo.56"},
		{"PopupInfo.57", "PopupInfo.58"},
		{"PopupInfo.59", "PopupInfo.60"},
		{"PopupInfo.61", "PopupInfo.62"},
		{"PopupInfo.63", "PopupInfo.64"},
	};
	static final int[][] PetEx_ButPos = {
		{88, 87},
		{33, 226},
		{139, 226},
		{298, 87},
		{243, 226},
		{349, 226},
	};
	static final String[] UpgradeUnitTalk = {
		"PopupInfo.14", 
		"PopupInfo.15", 
		"PopupInfo.16", 
	};
	/**
	 * Eight int pairs; rows 3 to 5 repeat rows 0 to 2 exactly.
	 */
	static final int[][] Boss_Pos = {
		{56, 75},
		{0, 54},
		{19, 41},
		{56, 75},
		{0, 54},
		{19, 41},
		{44, 45},
		{29, 41},
	};
	/**
	 * Not final, so the whole seven-key array can be replaced, not only its elements.
	 */
	static String[] WarCastleName = {
		"PopupInfo.65", "PopupInfo.66", "PopupInfo.67", "PopupInfo.68", "PopupInfo.69", "PopupInfo.70", "PopupInfo.71"
	};
	
	// 단계(type) 0~4: 목표 달성 시 100+type, 미달 시 type, 그 외 -1
	static int checkPVPEvent(int mission, int type)
	{
		// Starts at -1, so a type outside 0 to 4 matches no case and returns -1.
		int result = -1;
		
		// Thresholds rise by stage: 25, 50, 100, 150, 200. The check uses >=, so a mission exactly
		// at the threshold counts as reached. For example, (120, 2) returns 102, (120, 3) returns
		// 3, and (120, 5) returns -1.
		switch(type)
		{
		case 0:
			if(mission >= 25)
				result = 100;
			else
				result = 0;
			break;
		case 1:
			if(mission >= 50)
				result = 101;
			else
				result = 1;
			break;
		case 2:
			if(mission >= 100)
				result = 102;
			else
				result = 2;
			break;		
		case 3:
			if(mission >= 150)
				result = 103;
			else
				result = 3;
			break;
		case 4:
			if(mission >= 200)
				result = 104;
			else
				result = 4;
			break;
		}
		
		return result;
	}
}
