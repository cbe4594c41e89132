/*
 * Holds a 32-guild knockout bracket in which winCount counts rounds won. The 31 slots in
 * winLineCheck are match nodes: 0 is the final, 1-2 next, then 3-6, 7-14 and 15-30 for the first
 * round.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;

public class WarGroup {

	public long[] guildIdx = new long[32];
	public int[] guildRank = new int[32];
	public String[] guildName = new String[32];
	public int[] lineMemberCount = new int[32];
	public int[] winCount = new int[32];
	public int group_idx;
	int[] winLineCheck = new int[31];

	int[] butFrame = new int[31];

	float myGuildPosY;

	public int State;
	
	static final int MAX_MEMBER = 32;

	public static void SetNew( WarGroup wg )
	{
		Utils.SetArray( wg.guildIdx , 0 );
		Utils.SetArray( wg.winCount , 0 );
		Utils.SetArray( wg.winLineCheck , 0 );
		Utils.SetArray( wg.guildName , "" );
		wg.myGuildPosY = 0;
		for( int i=0;i<31;i++ )
		{
			// Gives each match node a random start frame from Utils.rand(180).
			wg.butFrame[i] = Utils.rand( 180 );
		}
	}
	public static void GetMyGuildPos( WarGroup wg )
	{
		int mypo = -1;
		for( int i=0;i<MAX_MEMBER;i++ )
		{
			if( wg.guildIdx[i] == GameMain.myGuild.guildIdx )
			{
				// Uses the row within a half-bracket and scrolls 54 pixels per row so the guild
				// sits four rows down; e.g. index 26 gives row 10 and 324. A guild that is not
				// found, or rows 0-4, clamp to 0.
				mypo = i % 16;
				i = MAX_MEMBER;
			}
		}
		wg.myGuildPosY = ( mypo - 4 ) * 54;
		if( wg.myGuildPosY < 0 ) wg.myGuildPosY = 0;
	}
	public static long GetWinGuildIdx( WarGroup wg , int roundOfCount , int num )
	{
		int checkWin ;
		int st , ed;
		if( roundOfCount >= 32 )
		{
			checkWin = 0;
			st = num*2;
			ed = st + 2;
		}
		else if( roundOfCount >= 16 )
		{
			checkWin = 1;
			st = (num-16)*4;
			ed = st + 4;
		}
		else if( roundOfCount >= 8 )
		{
			checkWin = 2;
			st = (num-24)*8;
			ed = st + 8;
		}
		else if( roundOfCount >= 4 )
		{
			checkWin = 3;
			st = (num-28)*16;
			ed = st + 16;
		}
		else 
		{
			checkWin = 4;
			st = 0;
			ed = MAX_MEMBER;
		}
		
		// Returns the first guild in the block with at least checkWin wins, or -1; e.g. a count of
		// 16 with num 17 checks guilds 4-7 for one win.
		for( int i=st;i<ed;i++ )
		{
			if( wg.winCount[i] >= checkWin ) return wg.guildIdx[i];
		}
		
		return -1;
	}
	
	public static void GetWinLineCheck( WarGroup wg )
	{
		Utils.SetArray(wg.winLineCheck, 0);
		for( int i=0;i<MAX_MEMBER;i++ )
		{
			// Each slot records which side won, 1 or 2; e.g. guild 5 with two wins sets slot 17 to
			// 2 and slot 8 to 1.
			if( wg.winCount[i] >= 5 ){ int po = 0; wg.winLineCheck[po] = i/16 + 1; }
			if( wg.winCount[i] >= 4 ){ int po = (i/16) + 1; wg.winLineCheck[po] = (i%16)/8 + 1; }
			if( wg.winCount[i] >= 3 ){ int po = (i/8) + 3; wg.winLineCheck[po] = (i%8)/4 + 1; }
			if( wg.winCount[i] >= 2 ){ int po = (i/4) + 7; wg.winLineCheck[po] = (i%4)/2 + 1; }
			if( wg.winCount[i] >= 1 ){ int po = (i/2) + 15; wg.winLineCheck[po] = i%2 + 1; }
		}
	}
	
	

}
