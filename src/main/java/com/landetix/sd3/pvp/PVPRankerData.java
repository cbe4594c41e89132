/*
 * Plain record of one ranked player: tier, rank, points, names, user index.
 */
package com.landetix.sd3.pvp;

public class PVPRankerData {
	public String RankStr = "", RankPointStr = "";
	
	public int tier, rank, rankPoint;
	public String guildName, NickName;
	public long userIdx;
}
