package com.landetix.jp.sd3;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.VER_CONFIG;

/**
 * Applies the Japan build's values by overwriting the shared VER_CONFIG fields in a static
 * initializer, so they only take effect once this class has been loaded, and that must happen
 * before anything reads VER_CONFIG.
 */
public class VER_CONFIG_JP {
	static {
		VER_CONFIG.ADBRIX										= true;
		VER_CONFIG.TALKINGDATA								= false;
		
		VER_CONFIG.MAIN_MENU_VER							= 1;			// 메인 메뉴 버전정보
		VER_CONFIG.KING_COUNT								= 2;			// 왕국 개수
		VER_CONFIG.GUILD_WAR_IS_ON						= false;		// 왕국 대항전 ON/OFF
		VER_CONFIG.GENERAL_GAKSUNG_IS_ON				= true;			// 각성 장군 ON/OFF
		VER_CONFIG.GENERAL_CHOWALL_IS_ON				= false;		// 초월 장군 ON/OFF
		VER_CONFIG.GENERAL_HWANSENG_IS_ON				= false;		// 환성 장군 ON/OFF
		VER_CONFIG.FIRST_TIME_LEVEL_BUFF_IS_ON			= false;		// 일본 생체버프 온오프 기능
		VER_CONFIG.FIRST_TIME_BUFF_LEVEL				= 50;			// 일본 생체버프 스테이지
		VER_CONFIG.ITEM_UPGRADE_GRADE				= 3;			// 아이템 최대 진화 레벨별 제한
		VER_CONFIG.HARDMODE_OPEN						= 1;
		VER_CONFIG.HISTORY_MODE_LEVEL					= 3;
		VER_CONFIG.PET_GROUND_OPEN_COUNT				= 4;			// 지상 펫 오픈수
		VER_CONFIG.PET_AIR_OPEN_COUNT					= 4;			// 공중 펫 오픈수
		VER_CONFIG.USE_SWEEP_ENEMY						= false;		// 다회 채굴 기능
		VER_CONFIG.PVP_GUILD							= false;		// PVP 랭킹상점에서 길드 포인트 사용 유무
		VER_CONFIG.FREE_AUTO_RESTART   				= true; 		// 보상형 광고 기능 On/Off
		VER_CONFIG.FREE_AUTO_BOT   				    = true;
		VER_CONFIG.STAGE_JUST_AUTO_BOT				    = true;			// 스테이지 즉시 클리어 기능 On/Off
		VER_CONFIG.IS_QUICK_PVPMODE 					= false; 		// PVP모드 설정 (true : 퀵모드, false : 표준모드)
		VER_CONFIG.SHOP_VER								= 1;			// 캔디 상점 버전정보
		VER_CONFIG.POP_PURCHASE_MOD					= false;		// 유료 광고 삭제 프로모션 팝업
		VER_CONFIG.FRIEND_IS_ME_NICKNAME				= true;			// 친구 찾기 닉네임 , 나를 찾기 닉네임 on/off
		VER_CONFIG.PUSH_SEND_PUSUID					= true;			// 푸시 PUSID 전송 여부
		VER_CONFIG.FRIEND_BAND_REQ_USE					= false;
		VER_CONFIG.FRIEND_FB_REQ_USE					= false;		// 페이스북 초대 버튼
		VER_CONFIG.FRIEND_INVITE_TAB_USE				= false;		// 친구 초대 탭
		// Payment debug mode follows the build's debug flag instead of a fixed value.
		VER_CONFIG.DEBUG_PAY							= BaseActivity.BuildConfig_DEBUG;
		VER_CONFIG.DAILY_TYPE_0							= true;			// 콜로세움
		VER_CONFIG.DAILY_TYPE_1							= true;			// 랭커전
		VER_CONFIG.DAILY_TYPE_2							= true;			// 스테이지+
		VER_CONFIG.DAILY_TYPE_3							= true;			// 스테이지 +3
		VER_CONFIG.DAILY_TYPE_4							= true;			// 축복
		VER_CONFIG.DAILY_TYPE_5							= false;		// 콜로세움 스코어
		VER_CONFIG.DAILY_TYPE_6							= false;		// 랭커전 도전
		VER_CONFIG.DAILY_TYPE_7							= true;			// 수동채굴
		// DAILY_END_INDEX is the last DAILY_TYPE_n index (7). Six of types 0 to 7 are enabled,
		// which matches DAILY_MISSION_COUNT, so change these together.
		VER_CONFIG.DAILY_END_INDEX							    = 7;
		VER_CONFIG.DAILY_MISSION_COUNT						    = 6;			// 일일 미션 개수
		VER_CONFIG.INGAME_FRIEND							= true;			// 인게임 친구기능 활성화
		VER_CONFIG.IsPushType							= VER_CONFIG.PUSH_ENUM.GOOGLE;	// 푸시 타입

		VER_CONFIG.COUNTRY_MOD 							= false;		// 국가별 대응 true : 일본
		
		VER_CONFIG.LOGO_FRAME_COUNT							= 300;		// 로고 연출 프레임
		VER_CONFIG.MAINMENU_EVENT_OPEN						= true;		// 메인메뉴 이벤트 버튼 열기
		VER_CONFIG.EVENT_BUTTON							= true;		// 이벤트 버튼 사용 여부

		VER_CONFIG.INGAME_LOGIN 							= false;		// 인게임에서 로그인 버튼 활성화.
		VER_CONFIG.KING_CARD_BLACK_COLOR					= true;		// 왕의 방패 블랙 모드 사용 여부
		VER_CONFIG.OPTION_GAMEOUT 							= false;		// 게임 종료 버튼	
		VER_CONFIG.OPTION_LOGOUT 							= false;		// 로그아웃 버튼
		VER_CONFIG.DOGAM_ILLUSTRATION 						= false;		// 일러스트 버튼
		VER_CONFIG.VOICE_ACTOR_NAME 						= true;		// 성우 이름 표시
		VER_CONFIG.LINK_STORE 								= true;		// 자동으로 플레이 오픈
		VER_CONFIG.SHOW_AD									= true;		// 광고버튼 보여주기 
		VER_CONFIG.CN_100_MEGABYTE_VERSION					= false;
		VER_CONFIG.CANDY_TRADE_VALUE							= 200;		// 옥트레이드  할때 지급되는 다이아 
		VER_CONFIG.GAME_SPEED_UP_PRICE 						= 30; 			// 게임스피드 모드 가격
		VER_CONFIG.RAID_GAMESPEED   						= true; 			// 레이드 게임스피드
		VER_CONFIG.GAMEHISTORY_AUTO_CHANGE     			= true; 			// 야마타자동모드
		VER_CONFIG.GAMEHISTORY_SPEED       			    = true; 			// 야마타스피드모드
		VER_CONFIG.ABLE_BUY_GOLD                           = true;          //야마타 골드 상점 판매
		VER_CONFIG.URL_LINK_BTN                           = false;
	}
}
