/*
 * Static tables and state codes for eight raid bosses; most arrays are indexed first by boss
 * number 0 to 7, then by level or slot. Several tables are computed during class initialization
 * from tables declared above them: BOSS_ATT_RANGE scales base distances by BOSS_SIZE, and
 * BOSS_SKILL_TERMS copies column 1 of BOSS_ATT_RANGE. Java runs these initializers in declaration
 * order, so moving a source table below its user would make the derived values read zeros or fail
 * with a null array.
 */
package com.landetix.sd3.raid;

public class RaidData
{
	public static int BOSS_COUNT = 8;
	public static int BOSS_MAX_LEVEL = 5;

	public static int RAID_SLOT_MAX_LEVEL = 20;

	/**
	 * Boss state codes: 0 stay, 1 move, 2 die, 3 to 7 the five attacks, 10 none; the attack codes
	 * are contiguous, so GetFXGNum effectively returns state minus 2 for them.
	 */
	static final int BS_MOVE = 1;
	static final int BS_STAY = 0;
	public static final int BS_DIE = 2;

	static final int BS_ATT_0 = 3;
	static final int BS_ATT_1 = 4;
	static final int BS_ATT_2 = 5;
	static final int BS_ATT_3 = 6;
	static final int BS_ATT_4 = 7;

	public static final int BS_NONE = 10;

	public static final int BOSS_RAGE = 20;

	// Maps an attack state to its effect index (1-5), or 0 for any other state
	static int GetFXGNum(int state)
	{
		// Example: BS_ATT_2 (5) yields 3, while BS_DIE (2) or BS_NONE (10) fall through every test
		// to 0.
		return state == BS_ATT_0 ? 1 : 	state == BS_ATT_1 ? 2 : state == BS_ATT_2 ? 3 :
			state == BS_ATT_3 ? 4 : state == BS_ATT_4 ? 5 : 0;
	}

	/**
	 * Each boss has eight {first, last} frame pairs; in every row the first three pairs are
	 * consecutive ranges, e.g. boss 0 runs 0-124, 125-241, 242-371. Rows 3, 4 and 5 repeat rows 0,
	 * 1 and 2 exactly.
	 */
	static final int[][][] RAID_FRAME = { { { 0, 124 }, { 125, 241 }, { 242, 371 }, { 0, 122 }, { 0, 269 }, { 0, 124 }, { 0, 285 }, { 0, 205 } },

	{ { 0, 29 }, { 30, 58 }, { 59, 173 }, { 0, 29 }, { 0, 44 }, { 0, 59 }, { 0, 164 }, { 0, 164 } },
	{ { 0, 65 }, { 66, 137 }, { 138, 332 }, { 0, 46 }, { 0, 84 }, { 0, 88 }, { 0, 250 }, { 0, 171 } },
	{ { 0, 124 }, { 125, 241 }, { 242, 371 }, { 0, 122 }, { 0, 269 }, { 0, 124 }, { 0, 285 }, { 0, 205 } },
	{ { 0, 29 }, { 30, 58 }, { 59, 173 }, { 0, 29 }, { 0, 44 }, { 0, 59 }, { 0, 164 }, { 0, 164 } },
	{ { 0, 65 }, { 66, 137 }, { 138, 332 }, { 0, 46 }, { 0, 84 }, { 0, 88 }, { 0, 250 }, { 0, 171 } },
	{ { 0, 59 }, { 60, 131 }, { 132, 308 }, { 0, 59 }, { 0, 84 }, { 0, 124 }, { 0, 259 }, { 0, 259 } },
	{ { 0, 59 }, { 60, 131 }, { 132, 291 }, { 0, 59 }, { 0, 79 }, { 0, 119 }, { 0, 199 }, { 0, 169 } },
	};

	static final float[] BOSS_SIZE =
	{ 1.5f, 1.3f, 1.1f, 1.5f, 1.3f, 1.1f, 1.1f, 1f };
	static final int[] RAID_BOSS_WID =
	{ 80, 160, 70, 80, 160, 70, 80, 90 };
	/**
	 * Each entry is a base distance times that boss's BOSS_SIZE, e.g. boss 0 column 1 is 240 * 1.5
	 * = 360. Rows differ in length (five to seven entries), so a reader must not assume a fixed
	 * column count.
	 */
	static final float[][] BOSS_ATT_RANGE =
	{
	{ 196 * BOSS_SIZE[0], 240 * BOSS_SIZE[0], 470 * BOSS_SIZE[0], 0, 0, 0 },
			{ 320 * BOSS_SIZE[1], 340 * BOSS_SIZE[1], 350 * BOSS_SIZE[1], 350 * BOSS_SIZE[1], 550 * BOSS_SIZE[1] },
			{ 270 * BOSS_SIZE[2], 320 * BOSS_SIZE[2], 475 * BOSS_SIZE[2], 390 * BOSS_SIZE[2], 495 * BOSS_SIZE[2], 370 * BOSS_SIZE[2], 350 * BOSS_SIZE[2] },
			{ 196 * BOSS_SIZE[3], 240 * BOSS_SIZE[3], 470 * BOSS_SIZE[3], 0, 0, 0 },
			{ 320 * BOSS_SIZE[4], 340 * BOSS_SIZE[4], 350 * BOSS_SIZE[4], 350 * BOSS_SIZE[4], 550 * BOSS_SIZE[4] },
			{ 270 * BOSS_SIZE[5], 320 * BOSS_SIZE[5], 475 * BOSS_SIZE[5], 390 * BOSS_SIZE[5], 495 * BOSS_SIZE[5], 370 * BOSS_SIZE[5], 350 * BOSS_SIZE[5] },
			{ 270 * BOSS_SIZE[6], 390 * BOSS_SIZE[6], 700 * BOSS_SIZE[6], 0, 0, 0 },
			{ 220 * BOSS_SIZE[7], 240 * BOSS_SIZE[7], 550 * BOSS_SIZE[7], 400 * BOSS_SIZE[7], 240 * BOSS_SIZE[7], 240 * BOSS_SIZE[7], 50 * BOSS_SIZE[7] } };
	static final int[] BOSS_STAY_COUNT =
	{ 1, 5, 2, 1, 5, 2, 2, 2 };
	static final float[] BOSS_MOVE_SPEED =
	{ 0.5f, 2f, 1f, 0.5f, 2f, 1f, 0.4f, 0.5f };

	/**
	 * This array and the next four have no initializer, so they stay null until some code assigns
	 * them; reading them earlier throws NullPointerException.
	 */
	public static int[][] BOSS_TOTAL_HP;

	public static int[][] BOSS_USE_TRUMPET;

	public static int[][] BOSS_ATT_LEVEL;

	public static int[][] BOSS_ITEM_POINT;

	public static int[][][] BOSS_REWARD;

	/**
	 * Per-boss float multipliers, one per boss in the same 0 to 7 order as the other tables.
	 */
	public static final float[] BOSS_ATT_SOLDIER_PERSENT =
	{ 1.5f, 2.2f, 1.6f, 1.7f, 2.0f, 1.5f, 1.0f, 1.0f };

	public static final float[] BOSS_DAMAGE_BY_SOLDIER_PERSENT =
	{ 0.3f, 0.2f, 0.3f, 0.5f, 0.2f, 0.25f, 0.5f, 0.4f };

	/**
	 * Indexed as [boss][level] with five levels, matching BOSS_MAX_LEVEL; for example boss 7 at
	 * level index 2 gives 3500.
	 */
	public static final int[][] BOSS_ATT_DAMAGE =
	{
	{ 700, 780, 860, 940, 1020 },
			{ 900, 980, 1060, 1140, 1220 },
			{ 1000, 1080, 1160, 1240, 1320 },
			{ 1300, 1400, 1500, 1600, 1700 },
			{ 1000, 1080, 1160, 1240, 1320 },
			{ 1400, 1450, 1500, 1600, 1700 },
			{ 1900, 1950, 2000, 2050, 2100 },
			{ 2900, 3200, 3500, 3800, 4100 },
		};

	public static final int NEXT_GENERAL_INSERT_DELAY = 900;
	public static final int ENEMY_SOLDIER_DELAY = 300;
	public static final int ENEMY_SOLDIER_COUNT = 6;

	public static final String[] BOSS_NAME =
	{ "RaidData.0", "RaidData.1", "RaidData.2", "RaidData.3", "RaidData.4", "RaidData.5", "RaidData.6", "RaidData.7" };
	public static final String[][] BOSS_STAT_EXPLAN =
	{
	{ "RaidData.8", "RaidData.9", "RaidData.10", "RaidData.11", "RaidData.12" }, { "RaidData.13", "RaidData.14", "RaidData.15", "RaidData.16", "RaidData.17" }, { "RaidData.18", "RaidData.19", "RaidData.20", "RaidData.21", "RaidData.22" }, { "RaidData.23", "RaidData.24", "RaidData.25", "RaidData.26", "RaidData.27" }, { "RaidData.28", "RaidData.29", "RaidData.30", "RaidData.31", "RaidData.32" }, { "RaidData.33", "RaidData.34", "RaidData.35", "RaidData.36", "RaidData.37" }, { "RaidData.38", "RaidData.39", "RaidData.40", "RaidData.41", "RaidData.42" }, { "RaidData.43", "RaidData.44", "RaidData.45", "RaidData.46", "RaidData.47" } };

	/**
	 * Each boss has four entries of three floats; the integer literals are stored as floats, and
	 * the third value is copied from BOSS_ATT_RANGE at class init. Rows 3 to 5 read the ranges of
	 * bosses 0 to 2, which give equal numbers because those bosses share sizes 1.5, 1.3 and 1.1;
	 * for example boss 3 gets 240 * 1.5 = 360.
	 */
	public static final float[][][] BOSS_SKILL_TERMS =
	{
	{
	{ 20000, 600, BOSS_ATT_RANGE[0][1] }, { 80000, 900, BOSS_ATT_RANGE[0][1] }, { 160000, 1200, BOSS_ATT_RANGE[0][1] }, { 250000, 1500, BOSS_ATT_RANGE[0][1] } },
			{ { 5000, 120, BOSS_ATT_RANGE[1][1] }, { 50000, 720, BOSS_ATT_RANGE[1][1] }, { 150000, 1080, BOSS_ATT_RANGE[1][1] }, { 200000, 1380, BOSS_ATT_RANGE[1][1] } },
			{ { 15000, 600, BOSS_ATT_RANGE[2][1] }, { 50000, 720, BOSS_ATT_RANGE[2][1] }, { 110000, 1080, BOSS_ATT_RANGE[2][1] }, { 170000, 1380, BOSS_ATT_RANGE[2][1] } },
			{ { 20000, 600, BOSS_ATT_RANGE[0][1] }, { 80000, 900, BOSS_ATT_RANGE[0][1] }, { 160000, 1200, BOSS_ATT_RANGE[0][1] }, { 250000, 1500, BOSS_ATT_RANGE[0][1] } },
			{ { 5000, 120, BOSS_ATT_RANGE[1][1] }, { 50000, 720, BOSS_ATT_RANGE[1][1] }, { 150000, 1080, BOSS_ATT_RANGE[1][1] }, { 200000, 1380, BOSS_ATT_RANGE[1][1] } },
			{ { 15000, 600, BOSS_ATT_RANGE[2][1] }, { 50000, 720, BOSS_ATT_RANGE[2][1] }, { 110000, 1080, BOSS_ATT_RANGE[2][1] }, { 170000, 1380, BOSS_ATT_RANGE[2][1] } },
			{ { 25000, 660, BOSS_ATT_RANGE[6][1] }, { 60000, 780, BOSS_ATT_RANGE[6][1] }, { 120000, 1260, BOSS_ATT_RANGE[6][1] }, { 180000, 1500, BOSS_ATT_RANGE[6][1] } },
			{ { 25000, 540, BOSS_ATT_RANGE[7][1] }, { 80000, 900, BOSS_ATT_RANGE[7][1] }, { 180000, 1320, BOSS_ATT_RANGE[7][1] }, { 250000, 1560, BOSS_ATT_RANGE[7][1] } },

		};
}
