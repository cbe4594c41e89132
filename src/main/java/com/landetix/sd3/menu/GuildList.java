/*
 * Plain record of summary fields for one guild, with no behavior.
 */
package com.landetix.sd3.menu;

public class GuildList
{
	public long guildIdx;
	public String guildName;

	public int joinTerm;

	public int guildLevel;
	public int memberCount;
	public long guildMaster;
	public int memberMaxCount;
	public int guildExp;
	
	public int markNum;
	
	public long guildRaidMaster;

}
