/*
 * Shared integer codes for units, plus one lookup that maps a general's grade and level to a flat
 * upgrade index. Other code stores these codes in UnitData fields such as atttype, grade and
 * state, and matches against them. Grade codes below 3 are plain soldiers in UnitStat.KIND;
 * GRADE_FLAG through GRADE_JUNGRAN each map there to one fixed kind. The upgrade index is the
 * grade's start offset plus the level, counted from 1.
 */
package com.landetix.sd3.game;

public class UnitInfo {

	/**
	 * Values stored in UnitData.atttype; UnitStat uses them to choose melee frame counts or ranged
	 * arrow frames.
	 */
	public static final int UAT_MELEE = 0;
	public static final int UAT_RANGE = 1;
	
	public static final int GRADE_SWORD = 0;
	public static final int GRADE_BOW = 1;
	public static final int GRADE_SPEAR = 2;
	public static final int GRADE_FLAG = 3;
	public static final int GRADE_DRUM = 4;
	public static final int GRADE_HEALER = 5;
	public static final int GRADE_BETRAY = 6;
	public static final int GRADE_CHUNGCHA = 7;
	public static final int GRADE_CATAPULT = 8;
	public static final int GRADE_JUNGRAN = 9;
	public static final int GRADE_RAID_SOLDIER = 10;
	
	
	/**
	 * Item stat type codes read by UnitStat.General_Stat_By_Item; only the first two are matched
	 * there by name, and later types are matched as plain numbers.
	 */
	public static final int STYLE_ATT = 0;
	public static final int STYLE_HP = 1;
	public static final int STYLE_SKILL_COOL = 2;
	public static final int STYLE_ATT_DELAY = 3;
	public static final int STYLE_KNOCK_POWER = 4;
	public static final int STYLE_KNOCK_REG = 5;
	public static final int STYLE_MOVE_SPEED = 6;
	
	/**
	 * Values for UnitData.state; 0 to 3 follow the comment on that field, and later codes add
	 * further states.
	 */
	public static final int US_STAY = 0;
	public static final int US_RUN = 1;
	public static final int US_ATTACK = 2;
	public static final int US_DIE = 3;
	public static final int US_DIE_BY_KING = 4;		// 왕에게 죽음
	public static final int US_SKILL = 5;	// 장군 스킬 쓸때
	public static final int US_AIR_BONE = 6;
	public static final int US_SKY_INSERT = 7;
	public static final int US_CHANGE_IN_HISTORY = 10;
	
	public final static int UMENT_INSERT = 0;
	public final static int UMENT_DAMAGE_BY_SKILL = 1;
	public final static int UMENT_ATTACK = 2;
	public final static int UMENT_SKILL = 3;
	
	
	/**
	 * BUFF_NONE is -1, so any buff code of 0 or above means a buff is set.
	 */
	public final static int BUFF_NONE = -1;
	public final static int BUFF_ATT_UP = 0;
	public final static int BUFF_ATT_DOWN = 1;
	public final static int BUFF_HEAL = 2;
	
	public final static int LIGHTING_COUNT = 3;
	public final static float ENEMY_GENERAL_SKILL_COOLTIME_PERSENT = 1.0f;// 적장군 스킬 쿨타임 비율
	public final static int[] KING_LEVEL_PASSIVE_STAT={30,3,3};		// [0] : 스턴 [1] : 얼음 [2] : 슬로우
	
	public static final int PS_8TH_ATTACK=0;
	public static final int PS_NAN_MU=1;
	public static final int PS_GUNG_SUL=2;
	public static final int PS_BIG_UNIT=3;
	public static final int PS_CHANG_SUL=4;
	public static final int PS_ASSASSINATE=5;
	public static final int PS_STUN=6;
	public static final int PS_ICE_ARMOR=7;
	public static final int PS_SLOW=8;
	public static final int PS_MANY_MAN=9;
	public static final int PS_BLOOD=10;
	public static final int PS_ICE_ATTACK=11;
	public static final int PS_ARROW_ARMOR=12;
	public static final int PS_SWORD_DEFENCE=13;
	public static final int PS_PIERCE_ARROW=14;
	public static final int PS_BERSERKER=15;
	public static final int PS_1_100=16;
	public static final int PS_MAKE_ARCHER=17;
	public static final int PS_MAKE_SPEAR=18;
	public static final int PS_SHIELD=19;
	public static final int PS_DOUBLE_SHOT=20;
	public static final int PS_NO_DIE=21;
	public static final int PS_MAKE_SWORD=22;
	public static final int PS_BEAUTIFUL=23;
	public static final int PS_HAK_SAL=24;
	public static final int PS_CHO_TO_HWA=25;
	public static final int PS_SOLDIER_ATTACK=26;
	public static final int PS_BUNNO_FAIL=27;

	public static final int PS_PERSENT_DAMAGE=28;
	public static final int PS_HAK_SAL__NO_DIE=29;	
	public static final int PS_STEAL__DODGE=30;
	public static final int PS_PIERCE__DOUBLE=31;
	public static final int PS_BERSERKER__ARRARMOR=32;
	public static final int PS_MANY__SKILLREG=33;
	public static final int PS_RMVSHIELD_BRESS=34;
	public static final int PS_ICE_AND_SOLDIER=39;
	public static final int PS_SHIELD__ASSASSINATE=38;

	/**
	 * Level 1 maps to the grade's start index. For example, grade 2 at level 3 gives 15 + 2 = 17.
	 * Grade must be 0 to 10 to index the table below.
	 */
	public static final int GENERAL_NET_UPGRADE_IDX_BY_GRADE(int Grade, int Level){		
		return (GENERAL_NET_UPGRADE_START_IDX[Grade] + (Level-1 ));
	}
	
	/**
	 * Each grade's block is 5 entries larger than the one before it (5, 10, 15 ... 50 wide), so a
	 * grade's levels stay inside its block only up to that width.
	 */
	static private final int[] GENERAL_NET_UPGRADE_START_IDX = {		// 등급별 강화 시작 인덱스
		0,
		5,
		15,
		30,
		50,
		75,
		105,
		140,
		180,
		225,
		275,
	};

}
