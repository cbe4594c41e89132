/*
 * Holds one thief-league ranking row: rank, nickname, points and guild.
 */
package com.landetix.sd3.menu;

public class ThiefLeagueRanker {
	int rank;
	String nickName;
	String rankPoint;
	
	long guildIdx;
	String guildName;
}
