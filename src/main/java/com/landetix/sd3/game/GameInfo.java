/*
 * Shared constant tables and a few mutable globals for the battle screen. The tables cover timing
 * in frames, layout coordinates, capacity limits, king-attack animation ranges, game modes and
 * grade thresholds. Some string arrays hold message keys that callers must still resolve through
 * Messages. The GameTip arrays are resolved once, when GameInfo is first loaded. Arrays marked
 * final fix only the reference, so their elements can still be written at run time.
 */
package com.landetix.sd3.game;

import com.landetix.string.Messages;

public class GameInfo {
	public static final int UNIT_MENT_DELAY = 150;

	public static final float KING_PLUS_DAMAGE_HP = 0.3f;
	/**
	 * 15 * 60 = 900.
	 */
	public static final int KING_SKILL_DELAY = 15 * 60;

	public static final int DARK_FRAME = 90;
	public static final int DARK_LIGHT_COUNT = 200;
	public static final float DARK_LIGHT = 0.4f; // 0 = 완전어두움, 1 = 완전밝음

	public static final int SM_STAY = 0;
	public static final int SM_CLEAR = 1;
	public static final int SM_FAIL = 2;

	public static final float UNIT_RIGHT_MAX_MOVE_X = 1150;
	public static final int GATE_X = 116;
	public static final int GATE_Y = 345;
	public static final int GATE_W = 95;
	public static final float GENERAL_ATTACKING_FROM_SOLDIER = 0.5f;

	public static final float UNIT_ARROW_SPEED = 5;

	public static final int BUFF_TIME = 240;
	public static final int BUFF_COOL_TIME = 70;

	public static final int M_NONE = -1;

	public static final int GAME_END_DELAY = 120;

	public static final int MUSSANG_X = 25;
	public static final int MUSSANG_Y = 21;

	/**
	 * Thirteen rows of four floats, one row per UI button index.
	 */
	public static final float D_UI_BUTTON_POS[][] = {
			{47,532,185,185},
			{233, 580,138,137},
			{376, 580,138,137},
			{519, 580,138,137},
			{662, 564, 151,150},
			{806, 564,151,150},
			{950, 564,151,150},
			{1105,625, 85,83},
			{15,459, 81,86},
			{12,242,98,98},
			{835,506,163,48},
			{1008, 506, 163, 48},
			{12,339, 98,98},
	};

	public static final int MAKE_SOLDIER_DELAY = 15;

	/**
	 * Seven rows of two message keys each, stored unresolved. Rows 0 to 4 have named indices
	 * below; rows 5 and 6 have none.
	 */
	public static final String INSERT_TOAST_MENT[][] = {
			{"GameInfo.0",
			 "GameInfo.1"
			},

			{"GameInfo.2",
			 "GameInfo.3"
			},
			{"GameInfo.4",
			 "GameInfo.5"
			},

			{"GameInfo.6",
			 "GameInfo.7"
			},
			{"GameInfo.8",
			 "GameInfo.9"
			},
			{"GameInfo.10",
					"GameInfo.11"
			},

			{"GameInfo.12",
			 "GameInfo.13"
			},
	};

	/**
	 * Row indices into INSERT_TOAST_MENT.
	 */
	public static final int INSERT_TOAST_FLAG = 0;
	public static final int INSERT_TOAST_DRUM = 1;
	public static final int INSERT_TOAST_HEALER = 2;
	public static final int INSERT_TOAST_BETRAY = 3;
	public static final int INSERT_TOAST_CHUNGCHA = 4;

	/**
	 * The three king-attack states. Each has a frame range below.
	 */
	public static final int KS_READY = 0;
	public static final int KS_FIRE = 1;
	public static final int KS_STAY = 2;

	/**
	 * The ranges are contiguous and inclusive: ready covers frames 0 to 12 (13 frames), fire 13 to
	 * 29 (17 frames) and stay 30 to 61 (32 frames). Keep the ends adjacent when changing them.
	 */
	public static final int KF_READY_ST = 0;
	public static final int KF_READY_ED = 12;

	public static final int KF_FIRE_ST = 13;
	public static final int KF_FIRE_ED = 29;

	public static final int KF_STAY_ST = 30;
	public static final int KF_STAY_ED = 61;

	public static final int KING_ARROW_X = 125;
	public static final int KING_ARROW_Y = 183;
	public static final int KING_PLUS_Y = 200;

	public static final float KING_ARROW_SPEED = 30;

	/**
	 * Same value as KING_ARROW_SPEED, so the starting speed is already at this cap.
	 */
	public static final float KING_ARROW_SPEED_MAX = 30.0f;
	public static final int KING_ARROW_POWER_UP_DAMAGE = 5;

	/**
	 * Fixed capacities for the per-kind object pools, counted in entries.
	 */
	public static final int MAX_UNIT_COUNT = 120;
	public static final int MAX_EFFECT_COUNT = 50;
	public static final int MAX_ITEM_EFFECT_COUNT = 100;
	public static final int MAX_ARROW_COUNT = 100;
	public static final int MAX_KILL_EFFECT_COUNT = 50;
	public static final int MAX_SPECIAL_EFFECT_COUNT = 50;
	public static final int MAX_GENERAL_STACK_COUNT = 5;

	/**
	 * Values 0 to 4, one per battle mode.
	 */
	public static final int GAME_MODE_NORMAL = 0;
	public static final int GAME_MODE_FOOD = 1; // 무궁이 소탕시 식량 습득모드
	public static final int GAME_MODE_SLAVE = 2; // 견마지로
	public static final int GAME_MODE_TIME = 3; // 수비, 변방
	public static final int GAME_MODE_THIEF = 4;

	public static final int HP_DISPLAY_TIME = 120;

	public static final int SKILL_GENERAL_RANGE = 440;
	// KingStat
	public static final int[] KingStatPersent = {
			1,1,1,1,1,1
	};

	/**
	 * Three multipliers. Index by the same position as GeneralOverPowerPoint below, which also has
	 * three entries.
	 */
	public static final float KingSkillPower[] = new float[]
			{
					1.6f,
					2.0f,
					1.2f
			};

	public static final int GeneralOverPowerPoint[] = new int[] // 장군 장 투입 전력
	{
			30, 40, 10
	};

	/**
	 * Not final; stays 0 until something assigns it.
	 */
	public static int HISTORY_SLOT_MAX_LEVEL = 0;

	/**
	 * Both arrays are null until assigned elsewhere, so any read before loading fails with
	 * NullPointerException.
	 */
	public static byte[][] HistoryBonus;
	public static int[] KingExp;

	public static final int GAME_EFFECT_SOUND_COUNT = 67;

	// 이벤트 설정 값 ( 설정값자체가 시즌1, 시즌2 이런거 * ( 인게임 만 해당
	public static int Config_event_season = 1; // 기본 시즌은 1 이겠지.
	/**
	 * Mutable event globals. Each default applies until another class overwrites it.
	 */
	public static int Config_event_pvp = 0; // 이벤트 설정값 0 : 없음.
	public static int Config_event_bingo = 0; // 빙고 얼마나 했냐?
	// 공통 추가 이벤트
	public static int event_munsang_count = 500;
	public static int event_myMunsang_count = 0;
	public static int event_myMunsang_state = 0;
	// 공통 아닌 이벤트
	public static int event_coin_gamble = 0;

	/**
	 * Thirteen ascending thresholds, indices 0 to 12. GRADE_WAR_MY below has the same length, so
	 * both can be read with one grade index.
	 */
	public static final int[] GRADE_WAR =
			{
	/* 0 */200,
	/* 1 */300,
	/* 2 */400,
	/* 3 */500,
	/* 4 */600,
	/* 5 */700,
	/* 6 */800,
	/* 7 */900,
	/* 8 */1200,
	/* 9 */1600,
	/* 10 */2200,
	/* 11 */2700,
	/* 12 */3200
			};

	public static final int[] GRADE_WAR_MY =
			{
	/* 0 */10100,
	/* 1 */10200,
	/* 2 */10300,
	/* 3 */10400,
	/* 4 */10550,
	/* 5 */10700,
	/* 6 */10850,
	/* 7 */11000,
	/* 8 */11200,
	/* 9 */11400,
	/* 10 */11600,
	/* 11 */11900,
	/* 12 */12200
			};

	/**
	 * Not final, so the y value can be changed at run time.
	 */
	public static int GAME_UI_LINE_Y = 484;

	/**
	 * Eleven pairs of unresolved message keys. The last pair uses 121 and 122, because 120 appears
	 * in GeneralPassiveSkillName.
	 */
	public static final String[][] PassiveDoubleMent =
			{

					{"GameInfo.100",
					"GameInfo.101"},

					{"GameInfo.102",
					"GameInfo.103"},

					{"GameInfo.104",
					"GameInfo.105"},

					{"GameInfo.106",
					"GameInfo.107"},

					{"GameInfo.108",
					"GameInfo.109"},

					{"GameInfo.110",
					"GameInfo.111"},

					{"GameInfo.112",
					"GameInfo.113"},

					{"GameInfo.114",
					"GameInfo.115"},

					{"GameInfo.116",
					"GameInfo.117"},

					{"GameInfo.118",
					"GameInfo.119"},

					{"GameInfo.121",
					"GameInfo.122"}
			};

	/**
	 * Resolved through Messages when GameInfo loads, so these hold text, not keys. Later changes
	 * to what Messages returns do not update them. The three arrays have 10, 9 and 22 entries.
	 */
	public static final String[] GameTip_Go_Game ={
			Messages.getString("GameInfo.42"),
			Messages.getString("GameInfo.43"),
			Messages.getString("GameInfo.44"),
			Messages.getString("GameInfo.45"),
			Messages.getString("GameInfo.46"),
			Messages.getString("GameInfo.47"),
			Messages.getString("GameInfo.48"),
			Messages.getString("GameInfo.49"),
			Messages.getString("GameInfo.50"),
			Messages.getString("GameInfo.51")
	};

	public static final String[] GameTip_Go_PVP={
			Messages.getString("GameInfo.52"),
			Messages.getString("GameInfo.53"),
			Messages.getString("GameInfo.54"),
			Messages.getString("GameInfo.55"),
			Messages.getString("GameInfo.56"),
			Messages.getString("GameInfo.57"),
			Messages.getString("GameInfo.58"),
			Messages.getString("GameInfo.59"),
			Messages.getString("GameInfo.60")
	};

	public static final String[] GameTip_Go_Menu = {
			Messages.getString("GameInfo.20"),
			Messages.getString("GameInfo.21"),
			Messages.getString("GameInfo.22"),
			Messages.getString("GameInfo.23"),
			Messages.getString("GameInfo.24"),
			Messages.getString("GameInfo.25"),
			Messages.getString("GameInfo.26"),
			Messages.getString("GameInfo.27"),
			Messages.getString("GameInfo.28"),
			Messages.getString("GameInfo.29"),
			Messages.getString("GameInfo.30"),
			Messages.getString("GameInfo.31"),
			Messages.getString("GameInfo.32"),
			Messages.getString("GameInfo.33"),
			Messages.getString("GameInfo.34"),
			Messages.getString("GameInfo.35"),
			Messages.getString("GameInfo.36"),
			Messages.getString("GameInfo.37"),
			Messages.getString("GameInfo.38"),
			Messages.getString("GameInfo.39"),
			Messages.getString("GameInfo.40"),
			Messages.getString("GameInfo.41")
	};

	/**
	 * Six unresolved keys, GameInfo.14 to GameInfo.19.
	 */
	public static final String Clear_Best_Kill_Ment[] = {
			"GameInfo.14",
			"GameInfo.15",
			"GameInfo.16",
			"GameInfo.17",
			"GameInfo.18",
			"GameInfo.19"
	};

	/**
	 * Three x,y pairs, one per clear mark.
	 */
	public static final float[][] Clear_Mark_Pos = {
			{241,52},
			{356,33},
			{467,48}
	};

	/**
	 * Forty unresolved keys: GameInfo.61 to GameInfo.99, then GameInfo.120 at index 39.
	 */
	public static final String GeneralPassiveSkillName[] =
			{
					"GameInfo.61",
					"GameInfo.62",
					"GameInfo.63",
					"GameInfo.64",
					"GameInfo.65",
					"GameInfo.66",
					"GameInfo.67",
					"GameInfo.68",
					"GameInfo.69",
					"GameInfo.70",
					"GameInfo.71",
					"GameInfo.72",
					"GameInfo.73",
					"GameInfo.74",
					"GameInfo.75",
					"GameInfo.76",
					"GameInfo.77",
					"GameInfo.78",
					"GameInfo.79",
					"GameInfo.80",
					"GameInfo.81",
					"GameInfo.82",
					"GameInfo.83",
					"GameInfo.84",
					"GameInfo.85",
					"GameInfo.86",
					"GameInfo.87",
					"GameInfo.88",
					"GameInfo.89",
					"GameInfo.90",
					"GameInfo.91",
					"GameInfo.92",
					"GameInfo.93",
					"GameInfo.94",
					"GameInfo.95",
					"GameInfo.96",
					"GameInfo.97",
					"GameInfo.98",
					"GameInfo.99",
					"GameInfo.120"
			};




}
