package com.landetix.sd3.game;

import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.war.WarUI;
import com.landetix.string.Messages;

/**
 * Guild skills. Each country owns a block of 20 skill numbers (global = local + country*20) and
 * uses locals 0..9: countryOnlySkill are its own, the other four (1, 3, 8, 9) every country has.
 * A slot holds a local skill; once used in a battle the slot waits skillStat[num][0] minutes
 * (mySkillTime) before it can be used again. A skill has 4 levels, opened by the player's guild
 * level, and skillStat[num][1+level] is its effect at that level.
 */
public class GuildSkill
{
	public static final int COUNTRY_CHANGE_PRICE = 300;		// Ruby
	public static int SkillChangePrice;						// Candy per started minute left
	public static int countryNum = -1;						// -1 : no country chosen yet

	public static int skillOpenCount = 1;
	public static int[][] mySkillSlot = new int[5][2];		// [0] local skill (-1 empty), [1] level from 0
	public static long[] mySkillTime = new long[5];			// usable again from this server time
	// Own country's 10 skills: [0] level (-1 locked), [1] guild level opening the next (-1 none).
	public static int[][] nextSkillLevel = new int[10][2];

	public static int[][] skillStat;						// [num][0] minutes, [num][1..4] effect at levels 1..4
	/** [num][0] icon, [num][1] grade (0 normal, 1 top, 2 legend). */
	public static int[][] skillInfo = new int[60][2];
	public static int[] countryOnlySkill = { 0, 2, 4, 5, 6, 7 };

	public static int[] myDepSkillLevel = new int[2];		// [0] shared, [1] own country
	public static int[] depSkillPrice;
	public static int[] DepSkillStat = { 10, 10, 10, 10 };	// 1/100 % per level: [0] shared, [1+country]

	public static String[] SkillName = new String[60];
	public static String[] SkillExplan_Simple = new String[60];
	private static String[] SkillExplan = new String[60];	// format of GetMySkillStr, %d = effect
	public static String[] countryName = { "GuildSkill.180", "GuildSkill.181", "GuildSkill.182" };
	public static String[] DepSkillName = { "GuildSkill.183", "GuildSkill.184", "GuildSkill.185", "GuildSkill.186" };
	public static String[] DepSkillStatName = { "GuildSkill.187", "GuildSkill.188", "GuildSkill.189", "GuildSkill.190" };

	// Battle state: usable slots (-1 once used, keeping its row) and the running skills.
	public static int nowCanCount;
	public static int[] nowCanUseSkill = new int[5];
	public static int usedCount;
	// Running skills: [0] global num, [1] effect, [2] slot, [3] frames left, [4] frames in all.
	public static int[][] usedSkill = new int[5][5];
	public static boolean[] guildSkillSend = new boolean[5];	// use of the slot not yet answered by the server
	public static int guildSkillSendDelay;					// frames waited for that answer

	private static final int MAX_LEVEL = 4, LEVEL_STEP = 3;		// level L of local i opens at guild level i + L*3
	private static final int SKILL_FRAME = 60 * 60;			// a used skill runs 60 s
	private static final int SEND_WAIT = 60 * 30;			// an unanswered use report is dropped after 30 s
	// Bit i: local skill i has an effect in [war, raid][country] (the battle code's uses of it).
	// Local 5 is raid only; the raid has 0, 1, 3, 9 and 5, and country 1's 4 (siege units).
	private static final int[][] MODE_SKILL = { { 0x3DF, 0x3DF, 0x3DF }, { 0x22B, 0x23B, 0x22B } };

	static
	{
		for( int i = 0 ; i < 60 ; i++ )
		{
			SkillName[i] = "GuildSkill." + i;
			SkillExplan_Simple[i] = "GuildSkill." + (60 + i);
			SkillExplan[i] = "GuildSkill." + (120 + i);
		}
		// Icons 0..21: country 0's ten, then the six country-only ones of country 1 and of
		// country 2; shared skills use country 0's icons.
		for( int c = 0, icon = 10 ; c < 3 ; c++ )
		{
			for( int i = 0 ; i < 10 ; i++ )
			{
				skillInfo[c * 20 + i][0] = c == 0 || !isCountryOnly( i ) ? i : icon++;
				skillInfo[c * 20 + i][1] = i < 4 ? 0 : i < 7 ? 1 : 2;
			}
		}
	}

	private static boolean isCountryOnly( int local )
	{
		for( int i = 0 ; i < countryOnlySkill.length ; i++ )
			if( countryOnlySkill[i] == local ) return true;
		return false;
	}

	/** Level of a local skill at the player's guild level, -1 while locked. */
	private static int GetLevel( int local )
	{
		int gap = GameMain.myGuild.myLevel - local;
		return gap < 0 ? -1 : Math.min( MAX_LEVEL - 1, gap / LEVEL_STEP );
	}

	public static void CheckMySkillLevel()
	{
		for( int i = 0 ; i < 5 ; i++ )
			mySkillSlot[i][1] = mySkillSlot[i][0] < 0 ? 0 : Math.max( 0, GetLevel( mySkillSlot[i][0] ) );
	}

	public static void GetNextLevel()
	{
		for( int i = 0 ; i < 10 ; i++ )
		{
			int lv = GetLevel( i );
			nextSkillLevel[i][0] = lv;
			nextSkillLevel[i][1] = lv < MAX_LEVEL - 1 ? i + ( lv + 1 ) * LEVEL_STEP : -1;
		}
	}

	public static String GetMySkillStr( int num, int level )
	{
		return String.format( Messages.getString( SkillExplan[num] ), skillStat[num][1 + level] );
	}

	public static void MakeCountrySkillInfo( String[] out, int country )
	{
		for( int i = 0 ; i < countryOnlySkill.length ; i++ )
			out[i] = GetMySkillStr( countryOnlySkill[i] + country * 20, 0 );
	}

	/** Effect of global skill skillNum at the level of the slot holding it, 0 if no slot does. */
	public static int Stat( int skillNum )
	{
		for( int i = 0 ; i < 5 ; i++ )
			if( mySkillSlot[i][0] >= 0 && mySkillSlot[i][0] + countryNum * 20 == skillNum )
				return skillStat[skillNum][1 + mySkillSlot[i][1]];
		return 0;
	}

	/** At battle start (mode 1 war, 2 raid): the open, filled and ready slots whose skill works there. */
	public static void GetNowCanSkill( int mode )
	{
		nowCanCount = usedCount = 0;
		if( countryNum < 0 ) return;
		for( int i = 0 ; i < skillOpenCount ; i++ )
		{
			if( mySkillSlot[i][0] >= 0 && mySkillTime[i] <= GameMain.ServerTime
					&& ( MODE_SKILL[mode - 1][countryNum] >> mySkillSlot[i][0] & 1 ) != 0 )
				nowCanUseSkill[nowCanCount++] = i;
		}
	}

	/** Starts the duration skill of usable entry num; false if the same skill is running. */
	public static boolean UseSkill( int num )
	{
		int slot = nowCanUseSkill[num];
		int skillNum = mySkillSlot[slot][0] + countryNum * 20;
		if( CheckSkillUsed( skillNum % 20 ) ) return false;
		int[] u = usedSkill[usedCount++];
		u[0] = skillNum;
		u[1] = Stat( skillNum );
		u[2] = slot;
		u[3] = u[4] = SKILL_FRAME;
		DeleteNowSkill( num );
		return true;
	}

	/** Uses up entry num: its row stays (-1) and the slot's use is reported by checkSendSkill. */
	public static void DeleteNowSkill( int num )
	{
		guildSkillSend[nowCanUseSkill[num]] = true;
		nowCanUseSkill[num] = -1;
		WarUI.Use_GuildSkillFrame = 120;
	}

	/** Whether a running skill has local number n (all skills in a battle are of one country). */
	public static boolean CheckSkillUsed( int n )
	{
		for( int k = 0 ; k < usedCount ; k++ )
			if( usedSkill[k][0] % 20 == n ) return true;
		return false;
	}

	/** Effect of running skill skillNum, else 0. A shared skill matches its copy in any country. */
	public static int GetSkillStat( int skillNum )
	{
		for( int k = 0 ; k < usedCount ; k++ )
		{
			int n = usedSkill[k][0];
			if( n == skillNum || ( n % 20 == skillNum % 20 && !isCountryOnly( n % 20 ) ) )
				return usedSkill[k][1];
		}
		return 0;
	}

	/** Each frame: running skills count down and end. */
	public static void SkillProcess()
	{
		for( int k = 0 ; k < usedCount ; k++ )
		{
			if( --usedSkill[k][3] > 0 ) continue;
			int[] u = usedSkill[k];
			usedCount--;
			System.arraycopy( usedSkill, k + 1, usedSkill, k, usedCount - k );
			usedSkill[usedCount] = u;
			k--;
		}
	}

	/**
	 * Each frame: sends the pending use reports one at a time (the reply clears the flag and the
	 * delay). True once none is pending.
	 */
	public static boolean checkSendSkill()
	{
		for( int i = 0 ; i < 5 ; i++ )
		{
			if( !guildSkillSend[i] ) continue;
			if( guildSkillSendDelay++ == 0 ) MainNetwork.SEND_GuildSkill_UseGuildSkill( i );
			else if( guildSkillSendDelay >= SEND_WAIT )
			{
				guildSkillSend[i] = false;
				guildSkillSendDelay = 0;
			}
			return false;
		}
		return true;
	}
}
