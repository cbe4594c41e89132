/*
 * One guild member slot that is reused in place. Clear frees it and Copy moves a member between
 * slots.
 */
package com.landetix.sd3.menu;

public class GuildMember 
{
	public long userIdx;

	public int myExp;
	
	public int myLevel;
	
	public String nickName;

	public int pvpTier;
	
	public String pushID;
	
	public int raid_attackCount;
	public int raid_totalDamage;
	public int raid_attackState;
	
	
	public int checkRaidDamage;
	
	public int marketType;
	public int countryNum;

	
	public GuildMember()
	{
		Clear(this);
	}
	
	/**
	 * Only userIdx and myExp are reset. A userIdx of 0 is what marks the slot as free, and the
	 * other fields keep their previous values.
	 */
	public static void Clear(GuildMember member)
	{
		member.userIdx = 0;
		member.myExp = 0;
	}
	
	/**
	 * Copies every field except marketType and countryNum, so those keep the destination's values.
	 */
	public static void Copy(GuildMember dst,GuildMember src)
	{
		dst.userIdx = src.userIdx;
		dst.myExp = src.myExp;
		dst.myLevel = src.myLevel;
		dst.nickName = src.nickName;
		dst.pvpTier = src.pvpTier;
		dst.pushID = src.pushID;
		dst.raid_attackState = src.raid_attackState;
		
		dst.raid_attackCount = src.raid_attackCount;
		dst.raid_totalDamage = src.raid_totalDamage;
		
		dst.checkRaidDamage = src.checkRaidDamage;
	}
}
