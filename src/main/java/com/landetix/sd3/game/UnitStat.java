/*
 * Derives unit combat numbers from the shared game tables in GameMain and keeps king arrow tiers
 * in static fields. The two king methods read the king's power level and set the current tier, or
 * the tier one level ahead, for display and later use. The per-unit formulas return base attack,
 * HP, speed and cooldown. General_Stat_By_Item then adds equipment bonuses into a UnitData built
 * from those values. The speed percentages must be set before MOVE_MAX is called.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.GameMain;

public class UnitStat {

	public static int OurMoveSpeed;		// Game in_battle_speed. 해당변수는 이동 속도 계산시 %값으로 들어올때 사용된다.
	public static int EnemyMoveSpeed;		// Game in_battle_speed. 해당변수는 이동 속도 계산시 %값으로 들어올때 사용된다.

	public static int KingRaid, KingCri;	// 왕 아이템 하급 중급 이런거 리스트용	
	public static int KingNextRaid, KingNextCri;	// 왕 아이템 하급 중급 강화 하면 된다는 레벨	
	public static int KingNextRaidLevel, KingNextCriLevel;	// 강화시 강화 레벨.
	/**
	 * Reads the king's level from KingPowerUp[0] and picks tiers. For example, level 12 gives
	 * KingCri 500 with next level 15, and KingRaid 5000 with next level 20; a next level of 0
	 * means no further step is reported.
	 */
	public static void SetKingArrowPower(){
		
		int lv = GameMain.mydata.KingPowerUp[0];
		KingCri = 0;
		KingNextCriLevel = 0;
		if( lv>=35 ){
			KingCri = 2000;
		}else if( lv>=25 ){
			KingCri = 1500;
		}else if( lv>=15 ){
			KingCri = 1000;
			KingNextCriLevel = 25;
		}else if( lv>=5 ){
			KingCri = 500;
			KingNextCriLevel = 15;
		}else{
			KingNextCriLevel=5;
		}
		KingRaid = 0;
		KingNextRaidLevel=0;
		if( lv>=40 ){
			KingRaid = 20000;
		}else if( lv>=30 ){
			KingRaid = 15000;
		}else if( lv>=20 ){
			KingRaid = 10000;
			KingNextRaidLevel = 30;
		}else if( lv>=10 ){
			KingRaid = 5000;
			KingNextRaidLevel = 20;
		}else{
			KingNextRaidLevel=10;
		}
	}

	/**
	 * Uses the same thresholds one level ahead. For example, level 9 checks 10 and sets
	 * KingNextRaid 5000 and KingNextCri 500.
	 */
	public static void SetKingArrowNextLevel(){
		
		int lv = GameMain.mydata.KingPowerUp[0]+1;
		KingNextCri = 0;
		if( lv>=35 ){
			KingNextCri = 2000;
		}else if( lv>=25 ){
			KingNextCri = 1500;
		}else if( lv>=15 ){
			KingNextCri = 1000;
		}else if( lv>=5 ){
			KingNextCri = 500;
		}
	
		KingNextRaid = 0;
		if( lv>=40 ){
			KingNextRaid = 20000;
		}else if( lv>=30 ){
			KingNextRaid = 15000;
		}else if( lv>=20 ){
			KingNextRaid = 10000;
		}else if( lv>=10 ){
			KingNextRaid = 5000;
		}else{
			KingNextRaid = 0;
		}
		
	}
	
	
	public static int KIND(int Grade,int level)		// 일반병사는 Kind 셋팅
	{
		// Each soldier kind row covers 5 levels: levels 0 to 4 use column 0 and levels 5 to 9 use
		// column 1.
		if (Grade<3) {				// 일반병사 검, 창, 활
			return GameMain.SoldierKindData[Grade][level/5];
		}
		else if (Grade==UnitInfo.GRADE_FLAG)
		{
			return 30;
		}
		else if (Grade==UnitInfo.GRADE_DRUM)
		{
			return 31;
		}
		else if (Grade==UnitInfo.GRADE_HEALER)
		{
			return 32;
		}
		else if (Grade==UnitInfo.GRADE_BETRAY)
		{
			return 33;
		}
		else if (Grade==UnitInfo.GRADE_CHUNGCHA)
		{
			return 34;
		}
		else if (Grade==UnitInfo.GRADE_CATAPULT)
		{
			return 35;
		}
		else if (Grade==UnitInfo.GRADE_JUNGRAN)
		{
			return 36;
		}
		else
			return 46;
		
	}
	public static float MOVE_MAX(int grade, int kind, boolean isGeneral, boolean isEnemy )
	{
		float result;
		// Table speed is a percent. For example, MoveSpeed[0] 150 with a battle speed of 120 gives
		// 1.5 * 120 / 100 = 1.8.
		if( isGeneral )
			result = (float)( GameMain.GData[grade][kind].MoveSpeed[0]/100.0f );
		else
			result = (float)( GameMain.SData[kind].MoveSpeed[0]/100.0f );
		if( isEnemy )
			return (result * (float)EnemyMoveSpeed)/100.0f;
		else
			return (result * (float)OurMoveSpeed)/100.0f;
	}
	
	public static float ATT(int grade, int kind, int level, boolean isGeneral)
	{
		if (level<=0) level = 1;

		if (isGeneral)
		{
			return	GameMain.GData[grade][kind].Att	+ GameMain.GData[grade][kind].AttUp *(level-1);
		}
		else
		{
			// Soldiers grow only within their 5-level band, which matches KIND. For example, level
			// 7 gives Att + 2 * AttUp.
			return	GameMain.SData[kind].Att	+ GameMain.SData[kind].AttUp *(level%5);
		}
	}
	
	public static float ATT_BY_ATTACKCOUNT( UnitData ud ){
		int framecount=0;
		if( ud.atttype!=UnitInfo.UAT_RANGE ){
			if( ud.isGeneral )
				framecount=GameMain.GDataAttFrameCount[ud.kind];
			else
				framecount=GameMain.SDataAttFrameCount[ud.kind];
		}else{
			for( int i=0; i<3; i++ ){
				if( ud.arrow_frame[i] < 0 )
					continue;

				framecount++;
			}
		}
		// A ranged unit with every arrow_frame negative counts 0 hit frames; the clamp to 1 avoids
		// dividing by zero. For example, att 90 with frames {3, 7, -1} gives 90 / 2 = 45 per hit.
		if( framecount<=0 )
			framecount=1;

		return ud.att/framecount;		
	}

	// 초당 공격력을 계산한다.
	public static float ATT_BY_SECOND(int grade, int kind, int level)
	{
		float att= GameMain.GData[grade][kind].Att	+ GameMain.GData[grade][kind].AttUp *(level-1);
		// AttDelay is counted in frames at 60 per second. For example, Att 120 with AttDelay 90
		// means one hit every 1.5 s, or 80 per second.
		float retDat= att / (GameMain.GData[grade][kind].AttDelay / 60.0f ); 
		return retDat;
	}
	
	public static float HP(int grade, int kind, int level, boolean isGeneral, boolean isEnemy )
	{
		if (level<=0) level = 1;

		if (isGeneral) {
			return	GameMain.GData[grade][kind].Hp + GameMain.GData[grade][kind].HpUp *(level-1);
		}
		else {
			return	GameMain.SData[kind].Hp + GameMain.SData[kind].HpUp *(level%5);
		}
	}
	
	public static int SKILL_COOLTIME_G(int grade, int kind ,int level, int style)
	{
		int cool = GameMain.GData[grade][kind].SkillDelay;
		return cool;
	}
	
	// 아이템 장비에 따른 스텟을 계산 해놓는다.
	public static void General_Stat_By_Item( UnitData ud, InGameItem item){
		if( !ud.isGeneral )
			return;

		int stat;

		// Adds to the unit's current values rather than setting them, so each call stacks again.
		// Slots with a negative item num are empty and are skipped.
		for( int i =0; i<3; i++ ){
			if( item.num[i]<0 )
				continue;

			if(item.g_bonus[i] == ud.kind )
			{
				ud.g_bonus++;
			}
			for( int j =0; j<4; j++ ){
				if(item.stat[i][j][0] <0)
					continue;


				stat = item.stat[i][j][1];
				if(j==0)		// 첫 번째 스탯은 아이템 레벨당 20% 증가
				{
					// Integer math: a stat of 100 on an item of level 3 gives 100 + 100 * 3 * 20 /
					// 100 = 160.
					stat = stat + stat*item.level[i]*20/100;
				}
				
				switch(item.stat[i][j][0]){
				case UnitInfo.STYLE_ATT:
					// Converts a per-second bonus into one attack's worth. For example, 60 with
					// att_delay 90 gives 90. The result uses att_delay as it stands at that point,
					// so a type-5 stat applied earlier in the loop changes it.
					stat = (ud.att_delay * stat)/60;
					ud.att +=stat;
					ud.att_skill +=(stat/3.0f);
					break;
				case UnitInfo.STYLE_HP:
					ud.hp[1] += stat;
					ud.hp[0] = ud.hp[1];
					break;
				case 2:
					ud.cri += stat;
					break;
				case 3:
					ud.skill_armor += stat;
					if( ud.skill_armor>=8000 )
						ud.skill_armor = 8000;
					break;
				case 4:
					ud.absolut_armor += stat;
					break;
				case 5:
					// Basis points: att_delay 100 with a stat of 1500 loses 15 and becomes 85.
					ud.att_delay-= (ud.att_delay*stat)/10000;
					break;
				case 6:
					ud.arrow_armor += stat;
					if( ud.arrow_armor>=8000 )
						ud.arrow_armor = 8000;
					break;
				case 7:
					ud.att_sturn += stat;
					break;
				case 8:
					ud.att_ice += stat;
					break;
				case 9:
					ud.skillPower +=   ud.skillPower * stat/10000.0f;
					break;
				case 10:
					ud.skillCool[1]-=  ud.skillCool[1] * stat/10000.0f;
					ud.skillCool[0]	= ud.skillCool[1];
					break;
				case 11:
					ud.plusSoldier += stat;
					break;
				case 12:
					ud.plusGeneral += stat;
					break;
				case 13:
					ud.plusBoss += stat;
					break;
				case 14:
					ud.def_shield += stat;
					break;
				case 15:
					ud.def_berserk += stat;
					break;
				case 16:
					ud.reg_sturn += stat;
					break;
				case 17:
					ud.reg_ice += stat;
					break;
				case 18:
					ud.reg_airbone += stat;
					break;
				case 20:
					// Types 20 and 21 raise the double-attack chance only for melee and only for
					// ranged units respectively.
					if( ud.atttype==UnitInfo.UAT_MELEE ){
						ud.att_double += stat;
					}
					break;
				case 21:
					if( ud.atttype==UnitInfo.UAT_RANGE )
						ud.att_double += stat;
					break;
				case 22:
					ud.att_slow += stat;
					break;
				}				
			}
		}
	}
	
	public static int GENERAL_MAX_LEVEL(int grade, int GeneralNum){
		return GameMain.GData[grade][GeneralNum].MaxLevel;
	}
}
