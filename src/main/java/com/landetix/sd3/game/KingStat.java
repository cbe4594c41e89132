/*
 * Computes king stats as a base value plus a per-level step, using each type's pairs in
 * GameMain.KData. STAT_LEVEL turns a level into the step count, capped at KING_LIMIT_LEVEL-1. ATT,
 * FOOD and GATEHP also add a per-level bonus for each level above the limit.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.UserData;

public class KingStat {
    /**
     * Level 1 gives 0 steps, and 0 or negative levels are raised to 0; anything above the limit
     * gives limit-1 steps.
     */
    private static int STAT_LEVEL(int Level)
    {
        if (Level > GameMain.KING_LIMIT_LEVEL) Level = GameMain.KING_LIMIT_LEVEL;	
        Level--;
        if (Level < 0) Level = 0;
        return Level;
    }	
	public static int ATT(int KingType, int Level)
	{
        float att = GameMain.KData[KingType].ArrowAtt[0] + GameMain.KData[KingType].ArrowAtt[1]*STAT_LEVEL(Level);
        // Levels past the cap still count here; e.g. limit+3 gives limit-1 steps plus 3 times
        // BreakLimitAddAtt.
        int bl = Level-GameMain.KING_LIMIT_LEVEL;
        if (bl>0) {
            att+=GameMain.KData[KingType].BreakLimitAddAtt * bl;
        }
		return (int)att;
	}
	public static int ATT_PLUS(int KingType, UserData mydata, int Level)
	{
        return GameMain.KData[KingType].PlusDmg[0] + GameMain.KData[KingType].PlusDmg[1] * STAT_LEVEL(Level);
	}
	public static int FOOD(int KingType, int Level)
	{
		int food = GameMain.KData[KingType].Food[0] + GameMain.KData[KingType].Food[1] * STAT_LEVEL(Level);
        int bl = Level-GameMain.KING_LIMIT_LEVEL;
        if (bl>0) {
            food += GameMain.KData[KingType].BreakLimitAddFood * bl;
        }
		return food;
	}
	public static int FOOD_PLUS(int KingType, UserData mydata, int Level)
	{
		// The sum is divided by 10 after it is computed; e.g. 25 returns 2.
		return (GameMain.KData[KingType].FoodPlus[0] + GameMain.KData[KingType].FoodPlus[1] * STAT_LEVEL(Level))/10;
	}
	public static int GATEHP(int KingType, int Level)
	{
        int gateHP = GameMain.KData[KingType].GateHP[0] + GameMain.KData[KingType].GateHP[1] * STAT_LEVEL(Level);
        int bl = Level-GameMain.KING_LIMIT_LEVEL;
        if (bl>0) {	
            gateHP += GameMain.KData[KingType].BreakLimitAddGateHP * bl;
        }
		return gateHP;
	}
	public static int GATEHP_PLUS(int KingType, UserData mydata, int Level)
	{
		return GameMain.KData[KingType].GateHPPlus[0] + GameMain.KData[KingType].GateHPPlus[1] * STAT_LEVEL(Level);
	}
	public static int SKILL_GET(int KingType, UserData mydata, int Level)
	{
		return GameMain.KData[KingType].SkillGet[0] + GameMain.KData[KingType].SkillGet[1] * STAT_LEVEL(Level);
	}
	public static int SKILL_TIME(int KingType, UserData mydata, int Level, int KingNum)
	{
        int retTime = GameMain.KData[KingType].SkillTime[0] + GameMain.KData[KingType].SkillTime[1] * STAT_LEVEL(Level);
        if (KingNum == 0) { // playerKing 에서의 지속 시간
            // For king 0 the time grows by KingStatPersent[1] times the stat level percent; e.g.
            // 2, 100 and 5 add 10.
            retTime += GameInfo.KingStatPersent[1] * retTime * mydata.King_Stat_Level[0][1]/100;
        }
        return retTime;
	}
}
