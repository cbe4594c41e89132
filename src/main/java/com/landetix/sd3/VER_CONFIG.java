package com.landetix.sd3;

/**
 * Build switches held as public static, non-final fields. Any code can change them at runtime and
 * the change is seen process-wide. They are also not compile-time constants.
 */
public class VER_CONFIG
{
	public static boolean 			USE_CHANNEL 				= false; // CHANNEL 사용
	public static boolean			ADBRIX				 		= false; //ADBRIX 사용
	public static boolean			TALKINGDATA					= false; // talkingdata 사용
	
	public static int MAIN_MENU_VER = 1 ; // 메인화면 크기 설정
	public static int KING_COUNT = 2 ; //케릭터 인원체크
	public static boolean GUILD_WAR_IS_ON = false;
	public static boolean GENERAL_GAKSUNG_IS_ON = false;
	public static boolean GENERAL_CHOWALL_IS_ON = false;
	public static boolean GENERAL_HWANSENG_IS_ON = false;
	public static boolean FIRST_TIME_LEVEL_BUFF_IS_ON = false; //처음부터 레벨 스택
	public static int FIRST_TIME_BUFF_LEVEL = 50;
	public static int ITEM_UPGRADE_GRADE = 2 ; //2등급부터 강화 가능
										
	public static int HARDMODE_OPEN = 1 ; // 하드 모드 오픈 오프
	public static int HISTORY_MODE_LEVEL = 3 ; // 역사모드 오픈 레벨
	public static int PET_GROUND_OPEN_COUNT = 4 ; // 펫 지상 오픈 카운트
	public static int PET_AIR_OPEN_COUNT = 4 ; //펫 공중 오픈 카운트
	
    public static boolean			USE_SWEEP_ENEMY					= false; // 적소탕 사용
	public static boolean			PVP_GUILD				 	= false; //pvp에 길드 사용
	public static boolean			FREE_AUTO_RESTART 			= false; //자동반복대기 - 프리return 형
	public static boolean			FREE_AUTO_BOT 				= true;  //자동 로봇용 어드민 작업
	
	public static boolean 			STAGE_JUST_AUTO_BOT			= false; //자동 로봇 오토시 부대 전멸해도 클리어 했는지 모르게
	public static boolean 			IS_QUICK_PVPMODE			= false; //pvp 빨리보기
	public static int 				SHOP_VER					= 1; // 상점 시트 구분자
	public static boolean 			POP_PURCHASE_MOD			= false; //구매페이지 다시 6개 unReal = false, real = true
	public static boolean			FRIEND_IS_ME_NICKNAME		= true; // 친구화면 접속유저 닉네임을 자기 닉네임으로 바꾸기
	
	public static boolean			PUSH_SEND_PUSUID			= true; // 푸시 보내기할때 pusUID를 함계 보낼 것이냐
	
	public static boolean			FRIEND_BAND_REQ_USE			= false; // 밴드 친구 요청 기능 사용 유무
	public static boolean			FRIEND_FB_REQ_USE			= false; // FB 친구 요청 기능 사용 유무
	public static boolean			FRIEND_INVITE_TAB_USE		= false; // 초대 탭 추가 유무
	public static boolean 			DEBUG_PAY					= false; // 구매 정보 롤백 디버깅
	
	public static boolean 			DAILY_TYPE_0				= true; //데일리 미션 0번 - 판테라 점령
	public static boolean 			DAILY_TYPE_1				= true; //데일리 미션 1번 - 판테라 원정
	public static boolean 			DAILY_TYPE_2				= true; //데일리 미션 2번 - 제단 이동
	public static boolean 			DAILY_TYPE_3				= true; //데일리 미션 3번 - 제단 복구
	public static boolean 			DAILY_TYPE_4				= true; //데일리 미션 4번 - 지금 바로 이동
	public static boolean 			DAILY_TYPE_5				= false; //데일리 미션 5번 - 유적 탐색, 현재 부산물
	public static boolean 			DAILY_TYPE_6				= false;
	
	public static boolean 			DAILY_TYPE_7				= true; //데일리 미션 - 에이스
	/**
	 * DAILY_TYPE_0 through DAILY_TYPE_7 make eight flags, so 7 is the index of the last one.
	 */
	public static int 				DAILY_END_INDEX				= 7 ;
	/**
	 * Six DAILY_TYPE flags are currently true (0 to 4, and 7), which equals this count.
	 */
	public static int				DAILY_MISSION_COUNT			= 6;
	
	public static boolean			INGAME_FRIEND				= true ; //인게임 친구창 관리
	/**
	 * Can only be GOOGLE or XG, since the enum has no other values.
	 */
	public static PUSH_ENUM		IsPushType					= PUSH_ENUM.GOOGLE ; // 푸시 사용구분 태그 XG : 스카이 버젼, GOOGLE : 기존버젼
	public static boolean			COUNTRY_MOD					= false; // 길드창 국가별 보상 설정
	public static int				LOGO_FRAME_COUNT			= 300; //로고와 하얀박수 카운트
	public static boolean			MAINMENU_EVENT_OPEN			= false; //메인메뉴 이벤트 아이콘 사용 설정
	public static boolean			PLATFORM_LOGIN				= true; //플랫폼 로그인 사용 설정
	public static boolean			INGAME_LOGIN				= false; //인게임 로그인 사용 설정
	public static boolean			EVENT_BUTTON				= false;//메인메뉴 이벤트창 버튼 생성
	public static boolean			KING_CARD_BLACK_COLOR		= false; //장군카드 배경색을 검은색 ON
	public static boolean			OPTION_GAMEOUT				= true; //게임종료 사용 버튼 ON 
	public static boolean			OPTION_LOGOUT				= false;  //게임종료 사용후 로그아웃 사용버튼 ON 
	public static boolean			MAIN_MENU_GUILD				= false; //길드를 사용하든 미사용중이든 무조건 사용
	public static boolean			DOGAM_ILLUSTRATION			= false; //도감 정렬 및 일러스트 리스트 사용
	public static boolean			VOICE_ACTOR_NAME			= false; //성우님 이름 추가
	public static boolean			LINK_STORE					= false;//스토어 링크 주소 사용
	public static boolean 			SHOW_AD 					= false; // 광고 뷰 사용여부
	public static boolean			SERVER_CHECK_POP			= true; //서버 상태 체크
	public static boolean			RATIO_SCREEN				= true; //비율화면 사용 Y/N
	public static int 				CANDY_TRADE_VALUE			= 500; // 캔디 교환비율
	public static boolean 			CN_100_MEGABYTE_VERSION 	= false; //cn버전 1백메가 전용 
	public static int				EVENT_GROUP_MAX_COUNT		= 10; //최대 이벤트 그룹 카운트
	public static int				GAME_SPEED_UP_PRICE			= 0;//배속 유료화
	public static boolean 			RAID_GAMESPEED				= true;//강제 배속 0 : 레이드
	public static boolean 			GAMEHISTORY_AUTO_CHANGE		= true;//강제 자동 0 : 역사
	public static boolean 			GAMEHISTORY_SPEED			= true;//강제 배속 0 : 역사
	public static boolean 			GET_TAX						= true; //국가 세율 설정
	public static boolean			ABLE_BUY_GOLD				= false; 
	public static int				GUILD_COUNT					= 1280;// 길드 전용
	
	public static int BUY_TO_GET_GOLD_0 = 30000;
	public static int BUY_TO_GET_GOLD_1 = 80000;
	public static int BUY_TO_GET_GOLD_2 = 250000;
	public static boolean URL_LINK_BTN = false; 
	
	/**
	 * Each constant carries an int index set when it is constructed: GOOGLE is 0 and XG is 1.
	 */
	public enum PUSH_ENUM
	{
		GOOGLE(0),
		XG(1);
		
		int m_Index;
		public int INDEX() { return m_Index; }
		/**
		 * An enum constant exists once per process, so changing its index here changes it for
		 * every holder of that constant.
		 */
		public void SetIndex( int i ) { m_Index = i; }

		PUSH_ENUM( int i )
		{
			SetIndex( i );
		}
	}
}
