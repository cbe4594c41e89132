/*
 * Keeps one guild's state in a fixed pool of 30 member slots, with static helpers that insert,
 * update, remove and rank members. A slot is in use when its userIdx is above 0, and memberCount
 * counts those slots. Used slots stay packed from index 0: inserts take the first free slot and
 * deletion shifts later members down. The sorts never move slots. Instead they fill showNum or
 * showRaidNum with slot indexes ordered by exp or raid damage. The raid helpers reset, update and
 * count attacking members and feed MenuUI.attacker through Attacker.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.VER_CONFIG;

public class GuildData 
{
	public GuildMember member[] ;
	public long guildIdx = 0;
	public int memberCount;
	public String guildName;
	public int guildLevel;
	public int guildExp;
	public long guildMaster;
	public int memberMaxCount;
	public int joinTerm;
	
	public int warWinCount;
	
	public long raid_time;
	public int raid_bossType;
	public int raid_NO;
	public int raid_bossHP;
	public long guildRaidMaster;
	public int raid_state;
	public long myBossAttackTime;
	
	
	public long warAttackDelay;
	public int warGroup;
	
	
	
	public int myExp;

	public int myLevel;
	
	public int myPvpGuildPoint;
	
	public int todayGetExp;
	
	public int markNum;
	
	
	public int warJoin;
	
	public int[] showOptionNum;
	public int[] showNum;
	
	public int showRaidCount;
	public int[] showRaidNum;
	
	public int attackerCount;
	public int[] bossClearCount;
	
	public int raid_bossLevel;
	
	public GuildData()
	{
		int i;
		// The 30 slots are allocated once and reused. GuildClearMember and all three sorts also
		// loop to exactly 30.
		member = new GuildMember[30];

		for(i=0;i<member.length;i++)
		{
			member[i] = new GuildMember();
		}
		
		showNum = new int[30];
		showOptionNum = new int[30];
		showRaidNum = new int[30];
		
		guildName = "";
		guildRaidMaster = 0;
		
		raid_state = 0;
		
		bossClearCount = new int[50];
		for(i=0;i<bossClearCount.length;i++)
		{
			bossClearCount[i] = 0;
		}
		
		attackerCount = 0;
		
		warGroup = -1;
		
		warWinCount = 0;
	}

	
	
	public static int guildCount;
	
	/**
	 * Returns the first slot whose userIdx is 0 or below, or null when every slot is taken.
	 */
	private static GuildMember getEmptyMember(GuildData gd)
	{
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx<=0)
			{
				return gd.member[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Linear search by userIdx. A userIdx of 0 returns the first free slot, since free slots hold
	 * 0.
	 */
	public static GuildMember isSameMember(GuildData gd,long userIdx)
	{
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx == userIdx)
			{
				return gd.member[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Same search as isSameMember, but it returns the slot index, or -1 when the user is absent.
	 */
	private static int getMemberNum(GuildData gd,long userIdx)
	{
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx == userIdx)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public static void SetCountry(GuildData gd,long userIdx,int countryNum)
	{
		GuildMember gm = isSameMember(gd, userIdx);
		
		if(gm!=null)
		{
			gm.countryNum = countryNum;
		}
	}
	
	/**
	 * Updates an existing member in place, or claims the first free slot and counts it. When the
	 * guild is full, a new member is dropped without notice.
	 */
	public static void InsertGuildMember(GuildData gd,long userIdx,int myExp,int myLevel,String nickName,int pvpTier,String pushID,int marketType,int countryNum)
	{
		GuildMember gm;
		
		boolean isNew = false;
		
		gm = isSameMember(gd,userIdx);
		
		if(gm==null)
		{
			gm = getEmptyMember(gd);
			if(gm==null)
			{
				return;
			}
			
			isNew = true;
			
			gd.memberCount++;
		}
		
		gm.userIdx = userIdx;
		gm.myExp = myExp;
		gm.myLevel = myLevel;
		gm.nickName = nickName;
		gm.pvpTier = pvpTier;
		
		
		// For Google push, pushID stores the given id. For XG it stores either the given id or
		// userIdx as text, depending on PUSH_SEND_PUSUID. Other push types leave pushID as it was.
		if(VER_CONFIG.IsPushType==VER_CONFIG.PUSH_ENUM.GOOGLE)
		{
			gm.pushID = pushID;
		}
		else if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
		{
			if(VER_CONFIG.PUSH_SEND_PUSUID)
			{
				gm.pushID = pushID;
			}
			else 
			{
				gm.pushID = Long.toString(userIdx);
			}
		}
		
		
		gm.marketType = marketType;
		
		gm.countryNum = countryNum;
		
		// Raid counters reset only for newly claimed slots, so re-inserting a known member keeps
		// their raid progress.
		if(isNew)
		{
			gm.raid_attackCount = 0;
			gm.raid_attackState = 0;
			gm.raid_totalDamage = 0;
		}
	}
	
	public static void UpdateGuildExp(GuildData gd,long userIdx,int myExp,int myLevel,int guildExp,int guildLevel)
	{
		GuildMember gm;
		gm = isSameMember(gd, userIdx);
		
		if(gm!=null)
		{
			gm.myExp = myExp;
			gm.myLevel = myLevel;
		}
		
		// Guild exp and level only rise here, and a lower value from the caller is ignored. A
		// level increase also reloads memberMaxCount from column 5 of guildLevelInfo for the new
		// level.
		if(gd.guildExp < guildExp)  gd.guildExp = guildExp;
		if(gd.guildLevel < guildLevel)
		{
			gd.guildLevel = guildLevel;
			gd.memberMaxCount = GuildAction.guildLevelInfo[gd.guildLevel][5];
		}
	}
	public static void DeleteMember(GuildData gd,long userIdx)
	{
		int num,i;
		
		num = getMemberNum(gd, userIdx);
		if(num>=0)
		{
			// Shifts each later member down one slot to close the gap, then frees the last used
			// slot. For example, removing slot 1 of 4 copies 2 into 1 and 3 into 2, then clears
			// slot 3.
			for(i=num;i<gd.memberCount-1;i++)
			{
				GuildMember.Copy(gd.member[i], gd.member[i+1]);
			}
			gd.memberCount--;
			gd.member[gd.memberCount].userIdx = 0;
			gd.member[gd.memberCount].raid_totalDamage = 0;
			// Slot indexes have moved, so the exp ranking is rebuilt.
			SortGuildMemberByExp(gd);
		}
	}
		
	public static void GuildClear(GuildData gd)
	{
		gd.guildIdx =0 ;
		gd.memberCount = 0;
		gd.guildName = "";
		
		// GuildMember.Clear resets only userIdx and myExp, so the other fields keep their old
		// values until the slot is reused.
		GuildClearMember(gd);
	}

	public static void GuildClearMember(GuildData gd)
	{
		int i;
		for(i=0;i<30;i++)
		{
			GuildMember.Clear(gd.member[i]);
		}
	}
	
	/**
	 * For each position i, every later entry j whose member is in use and has more exp is swapped
	 * into i. For example, exps [5,9,7] become [9,5,7] at i=0 and then [9,7,5] at i=1.
	 */
	public static void SortGuildMemberByExp(GuildData gd)
	{
		int i,j,c;
		
		for(i=0;i<30;i++) 
		{
			gd.showNum[i] = i;
		}
		
		for(i=0;i<gd.member.length;i++)
		{
			for(j=i;j<gd.member.length;j++)
			{
				if(gd.member[gd.showNum[j]].userIdx>0)
				{
					if(gd.member[gd.showNum[i]].myExp < gd.member[gd.showNum[j]].myExp)
					{
						c = gd.showNum[i];
						gd.showNum[i] = gd.showNum[j];
						gd.showNum[j] = c;
					}
				}
			}
		}
	}
		
	public static void AllUserAttackStateChange(GuildData gd,int attState)
	{
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx>0)
			{
				gd.member[i].raid_attackState = attState;
			}
		}
	}
	
	/**
	 * Also zeroes showRaidCount, so the damage ranking counts no entries until it is sorted again.
	 */
	public static void AllUserDamageReset(GuildData gd)
	{
		gd.showRaidCount = 0;
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx>0)
			{
				gd.member[i].raid_attackCount = 0;
				gd.member[i].raid_totalDamage = 0;
			}
		}
	}
	
	public static void UpdateGuildAttackState(GuildData gd,long userIdx,int attState)
	{
		GuildMember gm = isSameMember(gd, userIdx);
		
		if(gm!=null)
		{
			gm.raid_attackState = attState;
		}
	}
	
	public static void UpdateGuildAttackEnd(GuildData gd,long userIdx,int totalDamage,int attackCount,int bossHP)
	{
		GuildMember gm = isSameMember(gd, userIdx);
		
		if(gm!=null)
		{
			gm.raid_attackState = 0;
			gm.raid_totalDamage = totalDamage;
			// checkRaidDamage is set to the same total so the CheckMy ranking starts from the
			// stored damage.
			gm.checkRaidDamage = totalDamage;
			gm.raid_attackCount = attackCount;
		}
		
		// Boss HP only moves down, so a report with higher HP than the current value is ignored.
		if(bossHP<gd.raid_bossHP)
		{
			gd.raid_bossHP = bossHP;
		}
	}
	
	public static void CheckAttackerCount(GuildData gd)
	{
		gd.attackerCount=0;
		
		// Attacker.noAttackerCheck runs on the shared MenuUI.attacker list first. Then each in-use
		// member with attack state 1 is inserted into it and counted.
		Attacker.noAttackerCheck(MenuUI.attacker, gd);
		
		for(int i=0;i<gd.member.length;i++)
		{
			if(gd.member[i].userIdx>0)
			{
				if(gd.member[i].raid_attackState==1)
				{
					Attacker.insertAttacker(MenuUI.attacker, gd.member[i].userIdx, gd.member[i].nickName);
					gd.attackerCount++;
				}
			}
		}
	}

	public static void SortGuildMemberByRaidDamage(GuildData gd)
	{
		gd.showRaidCount=0;
		
		int i,j,c;
		for(i=0;i<30;i++) 
		{
			gd.showRaidNum[i] = i;
			
			// showRaidCount counts slots with positive stored damage. The sort below does not
			// change it.
			if(gd.member[i].raid_totalDamage>0)
			{
				gd.showRaidCount++;
			}
		}
		
		for(i=0;i<gd.member.length;i++)
		{
			for(j=i;j<gd.member.length;j++)
			{
				if(gd.member[gd.showRaidNum[j]].userIdx>0)
				{
					if(gd.member[gd.showRaidNum[i]].raid_totalDamage < gd.member[gd.showRaidNum[j]].raid_totalDamage)
					{
						c = gd.showRaidNum[i];
						gd.showRaidNum[i] = gd.showRaidNum[j];
						gd.showRaidNum[j] = c;
					}
				}
			}
		}
	}
	
	/**
	 * Ranks like SortGuildMemberByRaidDamage but on checkRaidDamage, where the local player's slot
	 * (matched by GameMain.mydata.userIdx) gets myDamage added. For example, stored 100 plus 40
	 * ranks as 140, while showRaidCount still counts stored damage only.
	 */
	public static void SortGuildMemberByRaidDamage_CheckMy(GuildData gd,int myDamage)
	{
		gd.showRaidCount=0;
		
		int i,j,c;
		for(i=0;i<30;i++) 
		{
			gd.showRaidNum[i] = i;
			
			if(gd.member[i].userIdx == GameMain.mydata.userIdx)
			{
				gd.member[i].checkRaidDamage = gd.member[i].raid_totalDamage + myDamage;
			}
			else 
			{
				gd.member[i].checkRaidDamage = gd.member[i].raid_totalDamage;
			}
			
			
			if(gd.member[i].raid_totalDamage>0)
			{
				gd.showRaidCount++;
			}
		}
		
		for(i=0;i<gd.member.length;i++)
		{
			for(j=i;j<gd.member.length;j++)
			{
				if(gd.member[gd.showRaidNum[j]].userIdx>0)
				{
					if(gd.member[gd.showRaidNum[i]].checkRaidDamage < gd.member[gd.showRaidNum[j]].checkRaidDamage)
					{
						c = gd.showRaidNum[i];
						gd.showRaidNum[i] = gd.showRaidNum[j];
						gd.showRaidNum[j] = c;
					}
				}
			}
		}
	}

	
}
