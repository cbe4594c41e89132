/*
 * Gathers the shared constants of the network package: timing values in milliseconds, server
 * result codes (RC_), client error categories (ERROR_), CDN download stages (CS_), request
 * identifiers (MNS_), currency, item and action type ids, and a table of string keys for item
 * names indexed by item id. Most fields are compile-time constants, but NoCheckServerState,
 * CDN_URL, ConnectPage, LastURL, LastRet, KakaoID, SEED_CODE and SeasonEventName are plain static
 * fields shared by every caller. Each of these can be reassigned from anywhere it is visible. The
 * logging helpers at the end write through Log.e only while BaseActivity.BuildConfig_DEBUG is
 * true. Each tag is a Messages string, joined with the caller's tag where one is given.
 */
package com.landetix.network;

import android.util.Log;

import com.landetix.sd3.BaseActivity;
import com.landetix.string.Messages;

/**
 * Every member is static (the nested enum implicitly so), so callers reach everything through the
 * class name. Members without an access modifier are package-private and visible only inside
 * com.landetix.network.
 */
public class NET {
	
	final static int RETRY_COUNT = 1;

	/**
	 * Paired with ACTION_REMAIN_TIME below, which is in milliseconds, so 2000 is two seconds.
	 */
	static final int ACTION_REMAIN_COUNT = 20;
	public static final int ACTION_REMAIN_TIME = 2000; // 밀리세컨드
	/**
	 * In milliseconds, so 5000 is five seconds, the same unit as the other delays here.
	 */
	public static final int ALL_USER_MY_INFO_REFLASH_DELAY = 5000;
	
	static final int SHOW_NETWORK_LOADING_DELAY = 3000; // 3초 이상 연결되지 않으면 연결중을 보여준다.
	/**
	 * Zero, unlike every other delay in this block.
	 */
	public static final int TRUMPET_SEND_DELAY = 0;
	
	/**
	 * Because this is static final and false, any check on it is a constant condition that the
	 * compiler can resolve at build time.
	 */
	public static final boolean isDeveloperServer = false;
	
	public static final int PING_DELAY = 120000; //2분
	
	/**
	 * A final false flag like isDeveloperServer, so it can only change by editing this line.
	 */
	public static final boolean BAND = false; //밴드 태그
	
	/**
	 * Each market constant stores an explicit index from 0 to 5, which currently equals its
	 * ordinal. Because the number is stored, INDEX() keeps returning the same value even if the
	 * constants are reordered, while ordinal() would shift.
	 */
	public enum MARKET
	{
		MARKET_TYPE_ANDROID(0),
		MARKET_TYPE_IOS(1),
		MARKET_TYPE_TSTORE(2),
		MARKET_TYPE_KAKAO_SHOP(3),
		MARKET_TYPE_NAVER_N_STORE(4),
		MARKET_TYPE_CULTURELAND_STORE(5);
		
		/**
		 * Private and assigned only in the constructor, so each constant's index is fixed once the
		 * enum is loaded.
		 */
		private int m_index;
		public int INDEX() {
			return m_index;
		}
		
		// enum의 생성자. private 이다.
		MARKET(int index) {
			this.m_index = index;
		}
		
	}
	
	/**
	 * Fixed to the Android market, so THIS_MARKET.INDEX() yields 0.
	 */
	public static final MARKET THIS_MARKET = MARKET.MARKET_TYPE_ANDROID;
	
	/**
	 * Mutable and public, starting at false, so any class can switch this shared flag at run time.
	 */
	public static boolean NoCheckServerState = false;
	
	/**
	 * Has no initializer, so it is null until code in this package assigns it.
	 */
	static String CDN_URL;
	
	/**
	 * Also null until assigned, and package-private like CDN_URL.
	 */
	static String ConnectPage;
	
	static final int RC_USER_NOT_INT_SERVER = -48; // 등록되지 않은 유저입니다. 서버정보셋팅이 한번도 된적이 없다.
	
	/**
	 * RC_NULL_ERROR has the same value, -1, as ERROR_NONE further down, so the two families must
	 * not be compared against each other. Of all the RC_ codes, only RC_SAME_UDID, RC_SUCCESS and
	 * RC_NEW_USER are zero or positive; every other one is negative.
	 */
	static final int RC_NULL_ERROR = -1;
	static final int RC_SAME_UDID = 0;
	static final int RC_SUCCESS = 1;
	static final int RC_NEW_USER = 2; // 신규유저를 설정용 마스터 디비설정후 돌려줌

	static final int RC_REWARDED_MISSION = -63;	// 이미 보상받은 미션입니다.
	static final int RC_MISSION_CLEARED = -40;	// 이미 기록을 한 미션입니다.
	static final int RC_PRODUCT_IS_CONSUMED = -73; // 이미 소모한 Product
	static final int RC_IS_BUYED_PRODUCT = -107; // 이미 한정 상품을 구입하였습니다..
	static final int RC_IS_TIME_SAME = -114; // 남아있는 시간이 같습니다
	
	static final int RC_NOT_ENOUGH_INVENTORY = -59;	// 인벤토리공간남김.
	static final int RC_USED_COUPON = -87;			// 이전구매시 이미 보너스를 받았음.
	static final int RC_IS_NOT_COUPON = -88;			// 쿠폰정보가 없습니다.
	static final int RC_IS_REWARDED_USER = -89;		// 이미 보상을 받았습니다.
	
	static final int RC_PVP_TIMEOVER = -85;			// PVP 시간초과
	/**
	 * This and the next two codes are the only public RC_ values, so these three alone are visible
	 * outside the package.
	 */
	public static final int RC_HISTORY_OVER_PLAY = -163;	// 플레이 기회가 초과됬습니다.
	public static final int RC_HISTORY_ERROR_DAY = -164;
	public static final int RC_NO_SUPERSTONECHIP = -165;	// 재료 아이템이 모자랍니다.
	
	static final int RC_IS_INVITE_GUILD = -102;
	static final int RC_IS_MEMBER_FULL = -103;
	static final int RC_IS_NOT_ENOUGH_LEVEL = -99;
	static final int RC_IS_NOT_EXIST_GUILD = -101;
	static final int RC_IS_NOT_MY_GUILD = -104;
	static final int RC_IS_NOT_OUR_MEMBER = -105;
	
	static final int RC_IS_TIME_OVER_RAID_ATTACK = -110;	// 레이드 보스의 공격시간이 만료됬습니다
	static final int RC_IS_OVER_RAID = -111;	// 레이드 이벤트가 종료됬습니다.
	static final int RC_IS_NO_TIME_ATTACK_RAID = -112;	// 공격을 시도하지 않습니다.	
	static final int RC_IS_ATTAKCIN_USER = -113;	// 이미 레이드 공격시도중인 상태입니다.
	static final int RC_IS_MAX_UPGRADE_RAID_SLOT = -116;	// 최대업그레이드에 도달했습니다.
	static final int RC_IS_RAIDING = -117;	// 레이드 진행중입니다.
	static final int RC_IS_NOT_ENOUGH_LEVEL_RAID = -118;	// 레이드보스 이벤트 개방조건 레벨 미달입니다.
	static final int RC_IS_RAID_ENDING = -119;	// 레이드 이벤트 종료중입니다.
	static final int RC_IS_NOT_END_RAID = -120;	// 진행중인 레이드가 없습니다.
	static final int RC_IS_SAME_LEVEL = -125;	// 같은레벨의 캐릭터임..
	
	static final int RC_SEND_TRUMPET_NEED_MORE_TIME = -49; // 트럼펫 전송 대기 시간이 아직 지나지 않았음

	static final int RC_TRUMPET_SHORTAGE = -4; //트럼펫 부족
	static final int RC_TRUMPET_RECEIVE_LIMIT = -91;
	static final int RC_UPGRADE_GENERAL_FAIL = -24; //강화 실패
	static final int RC_BLOCK_USER = -76;
	
	static final int RC_UPGRADE_SOLDIER_FAIL = -28; //강화 실패
	
	static final int RC_FRIENDS_MESSAGE_FULL = -50;
	
	static final int RC_IS_CANT_FIND_REPLAY = -136;
	
	static final int RC_IS_NOT_CHANGE_TIEM = -145;		// 이미 변경된 이전 시간입니다;
	
	static final int RC_RECOMMEND_FRIEND = -10;
	
	static final int RC_IS_NO_WAR_DATA = -140;
	static final int RC_IS_PERFECT_DAMAGE = -142;
	static final int RC_IS_NOT_JOIN_WAR = -146;
	static final int RC_IS_NO_REWARD = -147; // 보상할 아이템이 없습니다.
	
	static final int RC_AREADY_PVP_SEASON_REWARD = -80;// 보상을 받았습니다.
	
	static final int RC_PURCHASE_PROCESSING = -614; // 결제 요청이 처리중입니다
	
	static final int RC_RECEIPT_ERROR = -71;
	
	static final int RC_BUY_COIN_EVENT_SCARCE = -171; // 재고소비
	
	/**
	 * ERROR_ codes form a separate family from RC_. Apart from ERROR_NONE (-1),
	 * ERROR_IN_ERROR_PROCESS (-100) and ERROR_PARAM_ACCESS_TOKEN (-603), they are positive. The
	 * positive codes run in steps of 100 from 100 to 1100, plus 10000 for a blocked user.
	 */
	public static final int ERROR_NONE = -1; // 에러 없음.
	public static final int ERROR_DEFAULT = 100; // 알 수 없는 에러.
	public static final int ERROR_BY_CDN = 200; // CDN 문제로 에러. 해당 메시지 : [알림] 서버와의 연결이 원활하지 못합니다. 잠시 후 다시 접속해 주시기 바랍니다.
	public static final int ERROR_BY_UDID = 300; // UDID를 얻지 못해서 나가야함. 잘못된 셋팅데이터임.
	public static final int ERROR_RETRY = 400; // 재시도하다가 실패해도 값이 안들어옴
	public static final int ERROR_LOGOUT = 500; // 로그아웃을 수행해야함
	public static final int ERROR_UNREGISTER = 600; // 등록되지 않은 유저. 설정값에 역행하는 요청을 받음.
	public static final int ERROR_IN_ERROR_PROCESS = -100; // 에러 처리 중에, 또 에러가 난 경우.
	public static final int ERROR_WRONG_DATA = 700; // 클라 또는 서버에서 데이터가 이상함. 순서가 꼬였다던지, 버전이 잘못됬다던지, 데이터가 깨져버렸다던지.
	public static final int ERROR_SPEED_HACK = 800; // HACK 에러
	public static final int ERROR_SERVER_CHECK = 1000; // 서버 점검
	
	public static final int ERROR_NEED_UPGRADE = 1100; // 업그레이드필요
	
	public static final int ERROR_BLOCK_USER = 10000; //블록 & 블락당한 계정은 게임불가
	/**
	 * Negative, and declared without a comment, unlike the other ERROR_ values.
	 */
	public static final int ERROR_PARAM_ACCESS_TOKEN = -603;
	
	/**
	 * The four CS_ stages take consecutive values 0 to 3 in the order declared, starting with
	 * CS_STAY at 0.
	 */
	public static final int CS_STAY = 0;
	public static final int CS_REQUEST_FILELIST = 1;
	public static final int CS_ANALYZE_FILELIST = 2;
	public static final int CS_DOWNLOADING_FILES = 3;
	
	/**
	 * In milliseconds, so 10000 is ten seconds, twice ALL_USER_MY_INFO_REFLASH_DELAY.
	 */
	public static final int CDN_ERROR_DELAY = 10000;
	
	/**
	 * At -1 this lies below every other MNS_ id, all of which are zero or greater, so it cannot
	 * collide with a real request id.
	 */
	static final int MNS_NONE = -1;
	
	static final int MNS_GET_SERVER_ADDRESS = 0;
	static final int MNS_GET_MASTER_DB = 1;
	
	static final int MNS_LOGIN = 10;
	static final int MNS_SET_NICKNAME = 15;
	static final int MNS_GET_FRIENDS_LIST = 20;
	/**
	 * Each _BACK id sits just above its base id. Here 20 becomes 21, and MNS_GET_PRESENT_LIST_BACK
	 * likewise is 30 + 1.
	 */
	static final int MNS_GET_FRIENDS_LIST_BACK = 21;

	static final int MNS_GET_PRESENT_LIST = 30;
	static final int MNS_GET_PRESENT_LIST_BACK = 31;
	
	static final int MNS_SEND_TRUMPET = 700;
	static final int MNS_SEND_TRUMPET_ALL = 710;
	static final int MNS_GET_PRESENT = 800;
	
	static final int MNS_SEASON_EVENT_GAMBLE = 10800;
	
	static final int MNS_SEND_NEW_PUSH_ID = 22000;
	
	static final int MNS_SET_INFO = 15000;
	
	static final int MNS_TRUMPET_CHECK = 900;
	static final int MNS_PVPTRUMPET_CHECK = 910;
	static final int MNS_HISTORYTRUMPET_CHECK = 920;

	static final int MNS_USE_GAME_ITEM = 500;
	
	static final int MNS_DAILY_MISSION_SET = 320;
	static final int MNS_DAILY_MISSION_CHECK_LOGIN = 350;
	static final int MNS_UPDATE_QUEST = 300;
	static final int MNS_MISSION_SET = 310;
	static final int MNS_MISSION_REWARD = 330;

	static final int MNS_STAGE_START = 200;
	/**
	 * The retry variant is the start id plus one, 200 and 201, following the same pattern as the
	 * _BACK pairs.
	 */
	static final int MNS_STAGE_START_RETRY = 201;
	static final int MNS_STAGE_END = 210;
	static final int MNS_USE_SWEEP_ENEMY = 211;
	
	static final int MNS_SERVER_PUSH = 50000;
	
	static final int MNS_GET_STAGERANK = 5000;
	
	static final int MNS_BUY_GENERAL_GAMBLE = 60;
	static final int MNS_BUY_ITEM = 50;
	static final int MNS_BUY_ITEM_GAMBLE = 70;

	static final int MNS_GET_ROULETTE = 5100; 

	static final int MNS_SET_TAX = 5200;
	static final int MNS_GUILD_INFO_REFLASH = 50100;

	static final int MNS_CHANGE_KING = 360;
	static final int MNS_GET_INVITE_LIST = 40;
	static final int MNS_INVITE = 600;
	
	static final int MNS_UPGRADE_GENERAL = 100;
	static final int MNS_OVERPOWER_GENERAL = 110;
	
	static final int MNS_REMAKE_GENERAL = 115;
	
	static final int MNS_UPGRADE_PET = 120;
	
	static final int MNS_SUPERSTONE_MAKE = 13010;
	
	static final int MNS_UPGRADE_SOLDIER = 130;
	static final int MNS_SELL_GENERAL = 140;
	static final int MNS_SELL_GENERAL_ALL = 12019;
	static final int MNS_SELL_ITEM = 145;
	
	/**
	 * These two ids, 100080 and 100081, fall inside the 100000 range used by the MNS_BAND_ ids
	 * below, though they carry no BAND prefix.
	 */
	static final int MNS_CREATE_ID = 100080;
	static final int MNS_CHECK_PASSWORD = 100081;
	
	static final int MNS_UNREGISTER = 8000;
	
	static final int MNS_OPEN_GENERAL_SLOT = 7000;
	static final int MNS_UPGRADE_GENERAL_SLOT = 7001;
	
	static final int MNS_PURCHASE_REQUEST = 9000;
	static final int MNS_PURCHASE_CONSUME = 9010;
	static final int MNS_PURCHASE_SUCCESS = 9011;
	
	/**
	 * The BAND ids are not declared in ascending order. MNS_BAND_REQUEST_NO (100021) sits next to
	 * MNS_BAND_REQUEST_OK (100020), and MNS_BAND_DELETE_FRIEND (100010) comes after both.
	 */
	static final int MNS_BAND_GET_REQUESTLIST = 100000;
	static final int MNS_BAND_REQUEST_OK = 100020;
	static final int MNS_BAND_DELETE_FRIEND = 100010;
	static final int MNS_BAND_RECOMMAND = 100030;
	static final int MNS_BAND_FIND_FRIEND = 100040;
	static final int MNS_BAND_REQUEST = 100050;
	static final int MNS_BAND_REQUEST_NO = 100021;
	static final int MNS_BAND_FB_INGAME_CHECK = 100070;
	static final int MNS_BAND_SEND_MY_REQUEST = 100060;

		
	static final int MNS_ITEM_UPGRADE = 10100;
	static final int MNS_ITEM_DOGAM_REWARD = 10300;
	static final int MNS_ITEM_SUM = 10200;
	static final int MNS_ITEM_RESUM = 10210;
	static final int MNS_ITEM_EQUIP = 10000;
	static final int MNS_PET_EX_EX = 10500;
	
	static final int MNS_SUPERPOWER_GENERAL = 113;
	
	static final int MNS_GUILD_MAKE = 9900;
	static final int MNS_GUILD_OUT = 9901;
	static final int MNS_GUILD_OUT_UNREGIST = 9902;
	static final int MNS_GUILD_KICK = 9903;
	static final int MNS_GUILD_INFO_LOGIN = 9904;
	static final int MNS_GUILD_INFO = 9905;
	static final int MNS_GUILD_OPTION_SAVE = 9906;
	static final int MNS_GUILD_FIND = 9910;
	static final int MNS_GUILD_JOIN = 9920;
	static final int MNS_GUILD_MASTER_CHECK = 9930;
	
	static final int MNS_GUILD_RAID_GENERAL_SET = 9970;
	static final int MNS_GUILD_RAID_START = 9960;
	static final int MNS_GUILD_RAID_END = 9961;
	static final int MNS_GUILD_RAID_INFO = 9950;
	static final int MNS_GUILD_RAID_INFO_LOGIN = 9951;
	static final int MNS_GUILD_RAID_SLOT_UPGRADE = 9990;
	
	static final int MNS_GUILD_RAID_ATTACK_START = 9980;
	static final int MNS_GUILD_RAID_ATTACK_TIME_SET = 9979;	
	static final int MNS_GUILD_RAID_ATTACK_END = 9981;	
	static final int MNS_GUILD_RAID_ATTACK_DROP = 9982;	
	static final int MNS_GUILD_RAID_ATTACK_PING = 9983;
	static final int MNS_GUILD_RAID_ATTACKER = 9984;
	
	static final int MNS_GUILD_WAR_GET_GROUP = 11000;
	static final int MNS_GUILD_WAR_GET_MATCH = 11010;
	static final int MNS_GUILD_WAR_GET_MATCH_ENDGAME = 11011;
	static final int MNS_GUILD_WAR_SET_GENERAL = 11020;
	static final int MNS_GUILD_WAR_ATTACK_START = 11030;
	static final int MNS_GUILD_WAR_ATTACK_END = 11031;
	static final int MNS_GUILD_WAR_ATTACK_DROP = 11032;
	static final int MNS_GUILD_WAR_ATTACK_PING = 11035;
	static final int MNS_GUILD_WAR_RESULT_SET = 11036;
	static final int MNS_GUILD_WAR_GET_REWARD = 11040;
	
	static final int MNS_GUILD_SEASON_REWARD = 9391;
	
	static final int MNS_BUY_COIN_EVENT_ITEM	= 9420;
	
	static final int MNS_PVP_END_FRIEND = 9570;
	static final int MNS_PVP_SEARCH_FRIEND = 9560;
	static final int MNS_PVP_REVENGE = 9550;
	static final int MNS_PVP_DROPOUT = 9540;
	static final int MNS_PVP_END = 9530;
	static final int MNS_PVP_START = 9520;
	static final int MNS_PVP_SEARCH = 9510;
	static final int MNS_PVP_SLOT_GENERAL_SET = 9500;
	
	static final int MNS_CHECK_PROVIDER = 9600;
	/**
	 * Here the _BACK id is the base plus 10 (9600 to 9610), not plus 1 as with the friends and
	 * present lists.
	 */
	static final int MNS_CHECK_PROVIDER_BACK = 9610;
	
	static final int MNS_CHECK_PRESENT_COUNT = 14000;
	
	static final int MNS_PVP_GET_USER_INFO = 9380;
	
	static final int MNS_PVP_SEASON_TIME = 9580;
	
	static final int MNS_GET_TAX = 9590;
	static final int MNS_UPGRADE_TAX = 9591;
	static final int MNS_USE_GOLD_COUPON = 9592;
	
	static final int MNS_RELIC_GAMBLE = 12200;
	static final int MNS_HISTORY_GENERAL_SET = 12100;
	static final int MNS_HISTORY_START_GAME = 12110;
	static final int MNS_HISTORY_END_GAME = 12120;
	static final int MNS_HISTORY_CHAPTER_REWARD = 12130;
	static final int MNS_RELIC_MAKE = 12211;
	static final int MNS_RELIC_UPGRADE = 12210;
	
	static final int MNS_RELIC_SET = 12220;
	static final int MNS_RELIC_DESTROY = 12230;
	
	static final int MNS_HISTORY_SLOT_UPGRADE = 12250;
	static final int MNS_BINGO_GET_INFO = 12260;
	static final int MNS_BINGO_REWARD = 12261;
	
	static final int MNS_GUILD_SKILL_GET_SKILL = 12010;
	static final int MNS_GUILD_SKILL_CHOICE_COUNTRY = 12000;
	static final int MNS_GUILD_SKILL_CHANGE_COUNTRY = 12005;
	static final int MNS_GUILD_SKILL_CHANGE_SKILL = 12020;
	
	static final int MNS_GUILD_SKILL_MAKE_SKILL = 12030;
	static final int MNS_GUILD_SKILL_USE_SKILL = 12050;
	static final int MNS_GUILD_SKILL_DEP_UPGRADE = 12060;
	
	static final int MNS_PVP_GET_REPLAY_LOGIN = 9351;
	/**
	 * The only public MNS_ id in the class; all the others are package-private.
	 */
	public static final int MNS_PVP_GET_REPLAY = 9350;
	static final int MNS_PVP_GET_RANKER_GUILD = 9371;
	static final int MNS_PVP_GET_RANKER_GUILD_MEMBER = 9372;
	static final int MNS_PVP_GUILD_RANKER_REWARD = 9373;
	
	static final int MNS_PVP_GET_RANKER = 9370;
	static final int MNS_PVP_SEASON_REWARD = 9390;
	static final int MNS_PVP_SLOT_UPGRADE = 9360;
	
	static final int MNS_THIEF_START = 9800;
	static final int MNS_THIEF_END = 9801;
	static final int MNS_GET_DAILY_RUBY = 9810;

	static final int MNS_FREE_COUPON = 9700;

	static final int MNS_FREE_ITEM_COUPON = 9701;
	static final int MNS_INVEN_UPGRADE = 6000;
	
	static final int MNS_KINGARROW_UPGRADE = 6100;

	
	static final int MNS_DOGAM_REWARD = 6200;
	
	static final int	MNS_PVP_EVENT_REWARD = 13000; 	// 랭커 보상
	
	static final int MNS_EVENT_VOUCHER = 9410;
	static final int MNS_EVENT_COUPON = 9400;

	static final int MNS_THIEF_LEAGUE_SOLO_RANKER = 10600;
	static final int MNS_THIEF_LEAGUE_GUILD_RANKER  = 10610;
	static final int MNS_THIEF_LEAGUE_GUILD_MEMBER  = 10620;
	
	static final int MNS_THIEF_LEAGUE_REWARD = 10700;
		
	static final int MNS_EVENT_USE_RUBY_REWARD = 200000;
	
	static final int MNS_EVENT_BILLING_REWARD = 200001;
	static final int MNS_EVENT_GROWTH_REWARD = 200002;
	
	static final int MNS_EVENT_CBT_REWARD = 200003;
	
	
	static final int MNS_SEND_PUSH = 20000;
	static final int MNS_SEND_PUSH_CHECK_ID = 21000;
	
	static final int MNS_PING = 30000;
	
	/**
	 * Small ids 11 to 14 sit between MNS_LOGIN (10) and MNS_SET_NICKNAME (15) in value, even
	 * though they are declared far from them.
	 */
	static final int MNS_GET_WECHAT_ACCESSTOKEN = 11;
	static final int MNS_GET_WECHAT_GLOBAL_ACCESSTOKEN = 12;
	static final int MNS_GET_WECHAT_PAY_ORDER = 13;
	static final int MNS_GET_WECHAT_USERPROFILE = 14;
	
	/**
	 * The four CASH_ values match ITEM_NONE_CASH, ITEM_GOLD, ITEM_RUBY and ITEM_CANDY one for one
	 * (0 to 3). For example, CASH_RUBY and ITEM_RUBY are both 2, so both pick the same ITEM_NAME
	 * entry.
	 */
	public static final int CASH_NONE_CASH = 0;
	public static final int CASH_GOLD = 1;
	public static final int CASH_RUBY = 2;
	public static final int CASH_CANDY = 3;
	
	/**
	 * A numbering of its own that does not follow the ITEM_ ids. GAME_ITEM_YEON_NO is 2 while
	 * ITEM_YEON_NO is 9, so one cannot stand in for the other.
	 */
	public static final int GAME_ITEM_RETRY = 0;
	public static final int GAME_ITEM_GENERAL_REVIVAL = 1;
	public static final int GAME_ITEM_YEON_NO = 2;

		
	/**
	 * ITEM_ ids double as indexes into ITEM_NAME. For example, ITEM_TRUMPET (4) selects the key at
	 * position 4. Values are not declared in numeric order, and several numbers between 21 and 80
	 * have no constant here.
	 */
	public static final int ITEM_NONE_CASH = 0;
	public static final int ITEM_GOLD = 1;
	public static final int ITEM_RUBY = 2;
	public static final int ITEM_CANDY = 3;
	public static final int ITEM_TRUMPET = 4; 
	public static final int ITEM_KING = 5;
	public static final int ITEM_GENERAL = 6;
	public static final int ITEM_SOLDIER = 7;
	public static final int ITEM_PET = 8;
	public static final int ITEM_YEON_NO = 9;
	public static final int ITEM_GENERAL_SLOT = 10;
	public static final int ITEM_AUTOBOT = 11;
	public static final int ITEM_GENERAL_RIVIVAL = 12;	
	public static final int ITEM_YANGGANG = 13;	
	public static final int ITEM_GOLD_BOOSTER = 14;		
	public static final int ITEM_EXP_BOOSTER = 15;	
	public static final int ITEM_AUTOBOT_BOOSTER = 16;	
	public static final int ITEM_FRIENDLY_POINT = 17;	
	public static final int ITEM_ROULETTE_PLAY = 18;	
	public static final int ITEM_GENERAL_GAMBLE_CUPON_0 = 19;	
	public static final int ITEM_GENERAL_GAMBLE_CUPON_1 = 20;	
	
	/**
	 * Ids 21 to 28 have no ITEM_ constant in this class, although ITEM_NAME still holds keys at
	 * those positions.
	 */
	public static final int ITEM_GENERAL_GAMBLE_CUPON_2 = 31;
	
	public static final int ITEM_ITEM_1_COUPON = 32;		// 아이템 일단 1일단 아이템조합을 랜덤하게 만드는쿠폰
	public static final int ITEM_ITEM_6_COUPON = 33;		// 아이템 일단 6일단 아이템조합을 랜덤하게 만드는쿠폰
	public static final int ITEM_ITEM_POINT = 34;			// 아이템 포인트 ( 제작)
	public static final int ITEM_ITEM_LOG = 35;				// 아이템 로그
	
	public static final int ITEM_KING_2 = 36;
	public static final int ITEM_EVENT_POINT = 37;		// 이벤트포인트(이벤트화폐)
	public static final int ITEM_POWER_BOOSTER = 38;	// 힘부
	public static final int ITEM_RANDOM_BOX = 39;
		
	/**
	 * The king-related ids do not follow their suffixes. ITEM_KING is 5, ITEM_KING_1 is 30,
	 * ITEM_KING_2 is 36 and ITEM_KING_3 is 47.
	 */
	public static final int ITEM_KING_1 = 30;	
	public static final int ITEM_PVPTRUMPET = 29;	
	public static final int ITEM_AUTO_RESTART = 40;	//자동이어하기	
	
	public static final int ITEM_KING_3 = 47;	//왕 5번째 버프 보상	

	public static final int ITEM_RELIC_COUPON = 44;	//유물 쿠폰

	public static final int ITEM_RELIC_NORMAL_COUPON = 46;	//유물 일반뽑기 쿠폰
	public static final int ITEM_HISTORY_TRUMPET = 45;	//이벤트 트럼펫(고금탐험)

	public static final int ITEM_KING_WONSO = 61;	//왕4 / 원소보유
	public static final int ITEM_SPEED_BOOSTER = 60;	//왕6 / 전투속도보정
	
	/**
	 * The ACT_ ids cover 0 to 7, with ACT_KING_CHANGE (0) declared last, after ids 1 to 7.
	 */
	public static final int ACT_GENERAL_SLOT_CHANGE = 1;	// 아군용 슬롯 바뀌어야한다.
	public static final int ACT_PET_SLOT_CHANGE = 2;	// 펫용 슬롯 바뀌어야한다.
	public static final int ACT_TUTORIAL_CHANGE = 3;	// 튜토리얼 정보 바뀌어야한다.
	public static final int ACT_QUEST_CHANGE = 4;	// 퀘스트체인지
	public static final int ACT_GENERAL_LOCK = 5;	// 장수 락 아이템
	public static final int ACT_MESSAGE_BLOCK_TYPE = 6;	// 메세지 블록
	public static final int ACT_ITEM_LOCK = 7;	// 아이템 락 아이템
	public static final int ACT_KING_CHANGE = 0;	// 왕 교체
	
	/**
	 * The number in each name does not map to the id by a single offset. Levels 4 to 6 use 62 to
	 * 64, levels 7 to 9 use 53 to 55, and levels 10 and 11 use 65 and 66.
	 */
	public static final int ITEM_GENERAL_4_DECIDE = 62;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_5_DECIDE = 63;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_6_DECIDE = 64;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_7_DECIDE = 53;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_8_DECIDE = 54;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_9_DECIDE = 55;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_10_DECIDE = 65;	// 아이템 조합 장수
	public static final int ITEM_GENERAL_11_DECIDE = 66;	// 아이템 조합 장수
	
	/**
	 * Ids 56 to 59 are consecutive in declaration order, while the B and SS variants jump to 72
	 * and 73.
	 */
	public static final int ITEM_ITEM_A_1_DECIDE = 56;	// 아이템 조합
	public static final int ITEM_ITEM_S_1_DECIDE = 57;	// 아이템 조합
	public static final int ITEM_ITEM_A_6_DECIDE = 58;	// 아이템 조합
	public static final int ITEM_ITEM_S_6_DECIDE = 59;	// 아이템 조합
	public static final int ITEM_ITEM_B_1_DECIDE = 72;	// ST 조합 B급
	public static final int ITEM_ITEM_SS_1_DECIDE = 73;	// ST 조합 A급 이상

	/**
	 * These five are consecutive, so each id is the level in its name plus 63. For example,
	 * ITEM_GENERAL_BORN_6 is 6 + 63 = 69.
	 */
	public static final int ITEM_GENERAL_BORN_4 = 67;	// 장수 환생
	public static final int ITEM_GENERAL_BORN_5 = 68;	// 장수 환생
	public static final int ITEM_GENERAL_BORN_6 = 69;	// 장수 환생
	public static final int ITEM_GENERAL_BORN_7 = 70;	// 장수 환생
	public static final int ITEM_GENERAL_BORN_8 = 71;	// 장수 환생
	
	/**
	 * Three consecutive coupon ids, 74 to 76, each with its own key in ITEM_NAME.
	 */
	public static final int ITEM_GOLD_NORMAL_COUPON = 74;	// 황금 일반 뽑기 쿠폰
	public static final int ITEM_GOLD_PREMIUM_COUPON = 75;	// 황금 고급 뽑기 쿠폰
	public static final int ITEM_GOLD_SPECIAL_COUPON = 76;	// 황금 특급 뽑기 쿠폰
	
	
	public static final int ITEM_SUPERSTONE = 81;	// 대시련 슈퍼스톤
	public static final int ITEM_SUPERSTONECHIP = 82;	// 대시련 슈퍼스톤 조각
	
	/**
	 * Ids 111 and 112 are the last two positions of ITEM_NAME, which has 113 entries (0 to 112).
	 * Positions 85 to 110 hold empty strings rather than keys. Any id above 112 or below 0 used as
	 * an index there throws ArrayIndexOutOfBoundsException.
	 */
	public static final int ITEM_GENERAL_POTION = 111;	// 영웅 소생 포션
	public static final int ITEM_ITEM_POTION = 112;	// 보물 소생 포션
	
	
	/**
	 * The highest id below the run of empty ITEM_NAME entries, so 84 is the last keyed position
	 * before 111.
	 */
	public static final int ITEM_SWEEP_ENEMY = 84;	// 소탕권

	static final int SEND_FRIENDS_LIST_ONE_COUNT = 50;
	
	/**
	 * This field and LastRet below are public mutable strings with no initializer, so they read as
	 * null until something assigns them.
	 */
	public static String LastURL;
	public static String LastRet;

	/**
	 * Initialized through Messages when NET is first initialized, in textual order before
	 * SeasonEventName. Reading a compile-time constant such as NET.ERROR_NONE does not trigger
	 * that initialization, because such constants are inlined by the compiler.
	 */
	public static String KakaoID = Messages.getString("NET.14"); //카카오 확인용 닉네임 임시

	/**
	 * Builds the log tag by appending the caller's Tab to a fixed Messages string and logs at
	 * error level whatever the content. When the debug flag is off nothing is logged. The caller
	 * still evaluates the Text argument before the call.
	 */
	public static void DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.16")+Tab, Text); //$NON-NLS-1$
		}
	}

	/**
	 * Same pattern as DEBUG with a different prefix key. It is package-private, so only classes in
	 * this package can call it.
	 */
	static void CDN_DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.17")+Tab, Text); //$NON-NLS-1$
		}
	}
	
	/**
	 * Same gating and tag building as DEBUG, with its own prefix key so these lines can be
	 * filtered apart.
	 */
	public static void GCM_DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.18")+Tab, Text); //$NON-NLS-1$
		}
	}
	
	/**
	 * Same gating and tag building as DEBUG, with a distinct prefix key.
	 */
	public static void KAKAO_DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.19")+Tab, Text); //$NON-NLS-1$
		}
	}
	
	/**
	 * Same gating and tag building as DEBUG, with a distinct prefix key.
	 */
	public static void FB_DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.20")+Tab, Text); //$NON-NLS-1$
		}
	}		
	
	/**
	 * Same gating and tag building as DEBUG, with a prefix key different from KAKAO_DEBUG's.
	 */
	public static void KAKAO_LIST_DEBUG(String Tab, String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.21")+Tab, Text); //$NON-NLS-1$
		}
	}	
	
	/**
	 * Takes no Tab, so every call logs under one fixed tag read from Messages.
	 */
	public static void INAPP_DEBUG(String Text) {
		if (BaseActivity.BuildConfig_DEBUG) {
			Log.e(Messages.getString("NET.22"), Text); //$NON-NLS-1$
		}
	}
	
	/**
	 * A package-private mutable counter that starts at 0 and has no other assignment in this
	 * class.
	 */
	static int SEED_CODE = 0;
	
	/**
	 * Public and mutable, set from Messages during class initialization, so any caller can replace
	 * the shown value at run time.
	 */
	public static String SeasonEventName = Messages.getString("NET.15");
	
	// 아이템 번호별 문자열 키
	public static final String[] ITEM_NAME = {
			"NET.23", // 0
			"NET.24", // 1
			"NET.25", // 2
			"NET.26", // 3
			"NET.27", // 4
			"NET.28", // 5
			"NET.29", // 6
			"NET.30", // 7
			"NET.31", // 8
			"NET.32", // 9
			"NET.33", // 10
			"NET.34", // 11
			"NET.35", // 12
			"NET.36", // 13
			"NET.37", // 14
			"NET.38", // 15
			"NET.39", // 16
			"NET.40", // 17
			"NET.41", // 18
			"NET.42", // 19
			"NET.43", // 20
			"NET.44", // 21
			"NET.45", // 22
			"NET.46", // 23
			"NET.47", // 24
			"NET.48", // 25
			"NET.49", // 26
			"NET.50", // 27
			"NET.51", // 28
			"NET.52", // 29
			"NET.53", // 30
			"NET.54", // 31
			"NET.55", // 32
			"NET.56", // 33
			"NET.57", // 34
			"NET.58", // 35
			"NET.59", // 36
			"NET.60", // 37
			"NET.61", // 38
			"NET.62", // 39
			"NET.63", // 40
			"NET.64", // 41
			"NET.65", // 42
			"NET.66", // 43
			"NET.67", // 44
			"NET.68", // 45
			"NET.69", // 46
			"NET.70", // 47
			"NET.71", // 48
			"NET.72", // 49
			"NET.73", // 50
			"NET.74", // 51
			"NET.75", // 52
			"NET.76", // 53
			"NET.77", // 54
			"NET.78", // 55
			"NET.79", // 56
			"NET.80", // 57
			"NET.81", // 58
			"NET.82", // 59
			"NET.83", // 60
			"NET.84", // 61
			"NET.85", // 62
			"NET.86", // 63
			"NET.87", // 64
			"NET.88", // 65
			"NET.89", // 66
			"NET.90", // 67
			"NET.91", // 68
			"NET.92", // 69
			"NET.93", // 70
			"NET.94", // 71
			"NET.95", // 72
			"NET.96", // 73
			"NET.97", // 74
			"NET.98", // 75
			"NET.99", // 76
			"NET.100", // 77
			"NET.101", // 78
			"NET.102", // 79
			"NET.103", // 80
			"NET.104", // 81
			"NET.105", // 82
			"NET.106", // 83
			"NET.107", // 84
			"", // 85
			"", // 86
			"", // 87
			"", // 88
			"", // 89
			"", // 90
			"", // 91
			"", // 92
			"", // 93
			"", // 94
			"", // 95
			"", // 96
			"", // 97
			"", // 98
			"", // 99
			"", // 100
			"", // 101
			"", // 102
			"", // 103
			"", // 104
			"", // 105
			"", // 106
			"", // 107
			"", // 108
			"", // 109
			"", // 110
			"NET.108", // 111
			"NET.109", // 112
	  };
}
