/*
 * Keeps the battle-time copy of each general placed in a slot: its number, level, over-power and
 * super-power counts, items and display name. SetNew clears an array of slots, then each slot is
 * filled either from the player's inventory (InsertMyGeneral) or from a JSON entry
 * (InsertGeneralJSON). MakeName runs after the slots are filled and builds names from
 * GameMain.GData. A slot whose Num is below zero counts as empty and gets no name.
 */
package com.landetix.sd3.war;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.game.InGameItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralInWar
{
	public int Num;
	public int Level;
	public int overPowerCount;
	public int overPowerAtt;
	public int overPowerHP;
	public int overPowerSkill;
	public String NameStr;
	public int NameType;
	public int superPowerCount;
	
	InGameItem item=new InGameItem();
	
	public static void SetNew(GeneralInWar []gdat)
	{
		int i,n;
		if(gdat!=null){
			for(i=0;i<gdat.length;i++){
				// Num -1 marks the slot empty, which MakeName checks before looking the general
				// up.
				gdat[i].Num=-1;
				gdat[i].Level=0;
				gdat[i].overPowerCount=0;
				gdat[i].overPowerAtt=0;
				gdat[i].overPowerHP=0;
				gdat[i].overPowerSkill=0;
				gdat[i].superPowerCount=0;
				
				// 아이템 슬롯 3개를 비움
				for(n=0;n<3;n++)
					gdat[i].item.num[n]=-1;
				
				gdat[i].NameStr="";
			}
		}
	}
	
	public static void InsertMyGeneral(GeneralInWar gw,GeneralInven gi)
	{
		gw.Num=gi.Num;
		gw.Level=gi.Level;
		gw.overPowerCount=gi.overPowerCount;
		gw.overPowerAtt=gi.overPowerAtt;
		gw.overPowerHP=gi.overPowerHP;
		gw.overPowerSkill=gi.overPowerSkill;
		gw.superPowerCount=gi.superCount;
				
		InGameItem.InsertData_By_GeneralInven(gw.item,gi);
	}
	
	public static void InsertGeneralJSON(GeneralInWar[] gwList, int lineDetail,JSONObject jo,boolean checkOverPower)
	{
		try
		{
			int idx=jo.getInt("slotIdx");
			// Slots are grouped three per line. For example, lineDetail 2 with slotIdx 1 gives
			// index 7.
			GeneralInWar gw=gwList[lineDetail*3+idx];
			
			gw.Num=jo.getInt("num");
			gw.Level=jo.getInt("level");			
			gw.overPowerCount=jo.getInt("overPowerCount");
			gw.overPowerAtt=jo.getInt("overPowerAtt");
			gw.overPowerHP=jo.getInt("overPowerHP");
			gw.overPowerSkill=jo.getInt("overPowerSkill");
			gw.superPowerCount=jo.getInt("superPowerCount");
			
			// With the check on, five or more over-powers raise each of the three over-power stats
			// by one. For example, overPowerAtt 3 becomes 4.
			if(checkOverPower && gw.overPowerCount>=5)
			{
				gw.overPowerAtt++;
				gw.overPowerHP++;
				gw.overPowerSkill++;
			}
			
			JSONArray ja=jo.getJSONArray("itemInfo");
			InGameItem.InsertData_By_JSONArray(gw.item,ja);
		}
		catch(JSONException e)
		{
			// A missing key stops the fill at that field. Fields already set keep their new
			// values, and the rest keep their old ones.
			e.printStackTrace();
		}
	}
	
	public static void MakeName(GeneralInWar[] gList)
	{
		for(int i=0;i<gList.length;i++)
		{
			if(gList[i].Num>=0)
			{
				// Num packs both table indices. For example, 2015 looks up GData[2][15].
				GeneralData gdat=GameMain.GData[gList[i].Num/1000][gList[i].Num%1000];
				// The marker changes once Level reaches MaxLevel plus superPowerCount. For
				// example, with MaxLevel 50, two super powers and Level 52, the $33 form is used.
				if(gList[i].Level>=gdat.MaxLevel+gList[i].superPowerCount)
					gList[i].NameStr=gdat.Name+" $33Lv."+gList[i].Level;
				else
					gList[i].NameStr=gdat.Name+" $32Lv."+gList[i].Level;
				gList[i].NameType=gdat.NameType;
			}
		}
		
	}
}
