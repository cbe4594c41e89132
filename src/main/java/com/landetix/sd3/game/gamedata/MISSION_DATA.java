/*
 * Holds one daily mission's progress and reward state and turns it into display strings. TYPE
 * lists the daily mission kinds, each switched on or off by a VER_CONFIG flag. GET_REWARD_NUM maps
 * a position among the enabled kinds back to an enum ordinal. The two static formatters read
 * rewardLevel, endLevel, the per-level target and reward arrays and NowCount from the same object,
 * and write TitleText, RewardText, CountText and CountSize back into it.
 */
package com.landetix.sd3.game.gamedata;

import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MISSION_DATA
{
	public enum TYPE
	{
		DAILY_TYPE_0	(0,	VER_CONFIG.DAILY_TYPE_0),
		DAILY_TYPE_1	(1,	VER_CONFIG.DAILY_TYPE_1),
		DAILY_TYPE_2	(2,	VER_CONFIG.DAILY_TYPE_2),
		DAILY_TYPE_3	(3,	VER_CONFIG.DAILY_TYPE_3),
		DAILY_TYPE_4	(4,	VER_CONFIG.DAILY_TYPE_4),
		DAILY_TYPE_5	(5,	VER_CONFIG.DAILY_TYPE_5),
		DAILY_TYPE_6	(6,	VER_CONFIG.DAILY_TYPE_6),
		DAILY_TYPE_7	(7,	VER_CONFIG.DAILY_TYPE_7),
		DAILY_TYPE_MAX	(8,	false),
		;

		private int _index;
		private boolean _enable;
		
		TYPE(int index, boolean enable)
		{
			_index = index;
			_enable = enable;
		}
		public boolean ENABLE() { return _enable; }
		public int INDEX() { return _index; }
	};

	
	public int			type;
	public String		TitleText, Explan, RewardText, CountText;
	public int			nowLevel;
	public int			endLevel;
	public String		Title;
	public int			rewardLevel;	// 보상 단계

	public int			CountSize;

	public int[]			target_count	= new int[5];
	public int[]			reward_type		= new int[5];
	public int[]			reward_count	= new int[5];

	public int			NowCount;				// 현재 진행사항
	public int			NowPlus;
	
	/**
	 * Walks the TYPE values in order, counting only enabled ones, and returns the ordinal of the
	 * num-th enabled kind, counting from zero. Example: if only kinds 1 and 3 are enabled, num 1
	 * returns 3. DAILY_TYPE_MAX is never enabled, so it is never returned. A num at or past the
	 * number of enabled kinds returns VER_CONFIG.DAILY_END_INDEX.
	 */
	public static int GET_REWARD_NUM(int num)
	{
		
		int index_count = 0;
		for( int i = 0 ; i < MISSION_DATA.TYPE.values().length ; i++ )
		{
			if( MISSION_DATA.TYPE.values()[i].ENABLE() )
			{
				if( index_count == num )
					return i;
				
				index_count++;
			}
		}
		return VER_CONFIG.DAILY_END_INDEX;
	}
	
	public static void SetTitleAndRewardText( MISSION_DATA md )
	{
		// Once rewardLevel reaches endLevel there is no next reward to show, so the reward text is
		// emptied and the title is wrapped in the STR_SOURCECOM012 format.
		if ( md.rewardLevel >= md.endLevel )
		{
			md.RewardText = "";
			md.TitleText = String.format( Messages.getString("STR_SOURCECOM012"), md.Title );
		}
		else
		{
			md.RewardText = Utils.GetMoneyNumber(md.reward_count[md.rewardLevel]);
			md.TitleText = md.Title;
		}
		
		// While levels remain, a multi-level mission gets a 1-based level suffix: Title "X" at
		// rewardLevel 0 of 3 becomes "X 1".
		if ( md.endLevel > 1 && md.rewardLevel < md.endLevel )
			md.TitleText += " " + (md.rewardLevel+1);
	}
	
	public static void SetCountText( MISSION_DATA md )
	{
		if ( md.rewardLevel >= md.endLevel )
		{
			// After the last level, a single-level mission shows its target on both sides, e.g.
			// "10/10". This reads target_count[rewardLevel-1], so rewardLevel must be at least 1
			// on this path.
			if ( md.endLevel <= 1 )
				md.CountText = md.target_count[md.rewardLevel-1] + "/" + md.target_count[md.rewardLevel-1];
			else
				md.CountText = md.NowCount + "/" + md.target_count[md.rewardLevel-1];
		}
		else
			md.CountText = md.NowCount + "/" + md.target_count[md.rewardLevel];
			
		// Longer count text gets a smaller CountSize: up to 13 characters gives 17, 14 or 15 gives
		// 16, 16 or 17 gives 15, and anything longer gives 14.
		if ( md.CountText.length() <= 13 )
			md.CountSize = 17;
		else if ( md.CountText.length() <= 15 )
			md.CountSize = 16;
		else if ( md.CountText.length() <= 17 )
			md.CountSize = 15;
		else
			md.CountSize = 14;
	}
}
