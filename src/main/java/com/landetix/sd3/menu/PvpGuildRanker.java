/*
 * Mutable record for one guild ranking row, all fields public, no behavior.
 */
package com.landetix.sd3.menu;

public class PvpGuildRanker {
	public int rank;
	public int rankPoint;
	public long guildIdx;
	public String guildName;
	public String nickName;
}
