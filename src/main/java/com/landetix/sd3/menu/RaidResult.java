/*
 * Turns a raid result JSON string into each member's damage share, a damage ranking and this
 * player's rewards, stored in package-visible fields. SetResult fills a given instance in place,
 * reading boss HP and reward tables from RaidData and the player's id from GameMain.mydata. Copy
 * duplicates one instance into another. Shares are kept as ints in hundredths of a percent and
 * also as formatted strings.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.raid.RaidData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaidResult 
{
	/**
	 * -1 means no result; SetResult sets it for an empty string.
	 */
	int raid_bossType = -1;
	int raid_bossLevel;
	int raid_bossHP;
	int totalDamage;
	int bonusPersent;
	int exp;
	String totalPersent;
	
	int memberCount;
	/**
	 * Member arrays are parallel, indexed by position in memberList, and fixed at 30 slots. A
	 * longer list throws ArrayIndexOutOfBoundsException, which SetResult does not catch.
	 */
	long member_userIdx[] = new long[30];
	String member_nickName[] = new String[30];
	String member_persent[] = new String[30];
	int member_damage[] = new int[30];
	int member_attackCount[] = new int[30];
	
	/**
	 * After sorting, member_ranking[r] holds the member index at rank r.
	 */
	int member_ranking[] = new int[30];
	int myRank;	//0베이스
	int getPP;
	int getGold;
	int getCandy;
	int getItemPoint;
	
	public static void SetResult(RaidResult rr, String serverString)
	{
		// An empty string only resets raid_bossType and leaves other fields as they were; a null
		// string throws NullPointerException.
		if(serverString.length() <= 0)
		{
			rr.raid_bossType = -1;
			return;
		}
		
		try 
		{
			JSONObject JSON = new JSONObject(serverString);
			
			rr.raid_bossType = JSON.getInt("raid_bossType");
			rr.raid_bossLevel = JSON.getInt("raid_bossLevel");
			rr.raid_bossHP = JSON.getInt("raid_bossHP");
			rr.bonusPersent = JSON.getInt("bonusPersent");
			// Damage dealt is the table's full HP minus the HP left.
			rr.totalDamage = RaidData.BOSS_TOTAL_HP[rr.raid_bossType][rr.raid_bossLevel]-rr.raid_bossHP;	
			
			
			//멤버
			JSONArray array = JSON.getJSONArray("memberList");
			rr.memberCount = array.length();
			
			for(int i=0; i<array.length(); i++)
			{
				JSONObject userJson = array.getJSONObject(i);
				rr.member_userIdx[i] = userJson.getLong("userIdx");
				rr.member_nickName[i] = userJson.getString("userNickName");
				
				rr.member_attackCount[i] = userJson.getInt("userAttackCount");
				
				rr.member_damage[i] = userJson.getInt("userDamage");
				rr.member_ranking[i] = i;
				
				// The share is in hundredths of a percent: 1234 damage against 10000 HP gives
				// 1234.
				int persent = (int)(((float)rr.member_damage[i]/((float)RaidData.BOSS_TOTAL_HP[rr.raid_bossType][rr.raid_bossLevel])) * 10000);
				
				rr.member_persent[i] = ""+persent/100;
				// The fraction is added only when nonzero: 1234 gives "12.34%", 1200 gives "12%",
				// and 505 gives "5.05%".
				if(persent%100 > 0)
				{
					rr.member_persent[i] += ".";
					rr.member_persent[i] += String.format("%02d", persent%100);
				}
				rr.member_persent[i] += "%";
			}
			
			// Same scale for the whole raid: 7500 means 75% of the boss HP was removed.
			rr.exp = (int)(((float)rr.totalDamage/((float)RaidData.BOSS_TOTAL_HP[rr.raid_bossType][rr.raid_bossLevel])) * 10000);
			// Reward column 4 scaled by exp, then bonus added: 200 at exp 5000 gives 100, and a 20
			// bonus adds 20 for 120.
			rr.getPP = RaidData.BOSS_REWARD[rr.raid_bossType][rr.raid_bossLevel][4]*rr.exp/10000;
			rr.getPP += rr.getPP*rr.bonusPersent/100;
			rr.getGold = 0;
			rr.getCandy = 0;
			
			//소트
			for(int i=0; i<rr.memberCount; i++)
			{
				for(int j=i; j<rr.memberCount; j++)
				{
					if(rr.member_damage[rr.member_ranking[i]] < rr.member_damage[rr.member_ranking[j]])
					{
						int temp = rr.member_ranking[i];
						rr.member_ranking[i] = rr.member_ranking[j];
						rr.member_ranking[j] = temp;
					}
				}
			}
			
			rr.myRank = -1;
			//본인
			for(int i=0; i<rr.memberCount; i++)
			{
				// Only the first matching entry is used. The loop breaks even when attackCount is
				// 0, which leaves myRank -1 and gold and candy at 0.
				if(rr.member_userIdx[rr.member_ranking[i]] == GameMain.mydata.userIdx)
				{
					if(rr.member_attackCount[rr.member_ranking[i]] > 0)
					{
						rr.myRank = i;
						// Gold is column 0 per attack plus column 2 scaled by exp, then the bonus.
						// Candy uses columns 1 and 3 in the same way.
						rr.getGold = RaidData.BOSS_REWARD[rr.raid_bossType][rr.raid_bossLevel][0]*rr.member_attackCount[rr.member_ranking[i]];
						rr.getGold += RaidData.BOSS_REWARD[rr.raid_bossType][rr.raid_bossLevel][2]*rr.exp/10000;
						rr.getGold += rr.getGold*rr.bonusPersent/100;
						
						rr.getCandy = RaidData.BOSS_REWARD[rr.raid_bossType][rr.raid_bossLevel][1]*rr.member_attackCount[rr.member_ranking[i]];
						rr.getCandy += RaidData.BOSS_REWARD[rr.raid_bossType][rr.raid_bossLevel][3]*rr.exp/10000;
						rr.getCandy += rr.getCandy*rr.bonusPersent/100;
						
						int persent = (int)(((float)rr.member_damage[rr.member_ranking[i]]/((float)RaidData.BOSS_TOTAL_HP[rr.raid_bossType][rr.raid_bossLevel])) * 10000);
						// Item points use this player's own share, not the raid-wide exp.
						rr.getItemPoint = RaidData.BOSS_ITEM_POINT[rr.raid_bossType][rr.raid_bossLevel] * persent /10000;
					}
					break;
				}				
			}
			
			//토탈
			rr.totalPersent = ""+rr.exp/100;
			if(rr.exp%100 > 0)
			{
				rr.totalPersent += ".";
				rr.totalPersent += String.format("%02d", rr.exp%100);
			}
			rr.totalPersent += "%";
		} 
		catch (JSONException e) 
		{
			// On a parse error, fields assigned before the failure keep their new values and the
			// rest keep their old ones.
			e.printStackTrace();
		}
	}
	
	public static void Copy(RaidResult sour, RaidResult dest)
	{
		dest.raid_bossType = sour.raid_bossType;
		dest.raid_bossLevel = sour.raid_bossLevel;
		dest.raid_bossHP = sour.raid_bossHP;
		dest.totalDamage = sour.totalDamage;
		dest.bonusPersent = sour.bonusPersent;
		dest.exp = sour.exp;
		
		dest.memberCount = sour.memberCount;
		
		// Copies element by element, so dest keeps its own arrays. All 30 slots are copied, not
		// only memberCount.
		for(int i=0; i<30; i++)
		{
			dest.member_userIdx[i] = sour.member_userIdx[i];
			dest.member_nickName[i] = sour.member_nickName[i];
			dest.member_persent[i] = sour.member_persent[i];
			dest.member_damage[i] = sour.member_damage[i];
			dest.member_attackCount[i] = sour.member_attackCount[i];
			dest.member_ranking[i] = sour.member_ranking[i];
		}
		
		dest.getPP = sour.getPP;
		dest.getGold = sour.getGold;
		dest.getCandy = sour.getCandy;
		dest.getItemPoint = sour.getItemPoint;
		dest.myRank = sour.myRank;
		dest.totalPersent = sour.totalPersent;
	}
}
