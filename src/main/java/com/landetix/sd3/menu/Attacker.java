/*
 * Manages a fixed array of slots in which userIdx 0 marks a free slot. New ids go into a free slot
 * found from a random start, and ids already present are skipped. The guild check frees the slots
 * of members whose raid_attackState is 0.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.Utils;

public class Attacker
{
	public long userIdx;
	public String nickName;
	public int frame;
	
	public static void SetNewAttackers(Attacker[] att)
	{
		for(int i=0; i<att.length; i++)
		{
			att[i].userIdx = 0;
		}
	}
	
	private static int isSameNum(Attacker[] att, long idx)
	{
		for(int i=0; i<att.length; i++)
		{
			if(att[i].userIdx == idx)
				return i;
		}
		return -1;
	}
	
	public static void noAttackerCheck(Attacker[] att, GuildData gd)
	{
		int num;
		
		for(int i=0; i<gd.member.length; i++)
		{
			if(gd.member[i].userIdx > 0 && gd.member[i].raid_attackState == 0)
			{
				num = isSameNum(att, gd.member[i].userIdx);
				if(num >= 0)
					att[num].userIdx = 0;
			}
		}
	}
	public static void insertAttacker(Attacker[] att, long idx, String nickName)
	{
		int num = isSameNum(att, idx);
		
		if(num < 0)
		{
			// Probes each slot once from a random start, wrapping around: with length 4 and a
			// start of 3 it visits 3, 0, 1, 2. If the array is full, the id is dropped.
			num = Utils.rand(att.length);
			for(int i=0; i<att.length; i++)
			{
				if(att[num].userIdx == 0)	//빈자리를 찾았으니 그 자리에 넣을것.
				{
					att[num].userIdx = idx;
					att[num].frame = Utils.rand(100);
					att[num].nickName = FontManager.GetLenInString(nickName, 5, "..");
					break;
				}				
				num = (num +1) % att.length;
			}
		}
	}
}
