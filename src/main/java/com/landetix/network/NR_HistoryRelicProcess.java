/*
 * Handles server replies for history mode and relic actions, choosing a handler from the state of
 * the Queue entry. Each handler takes the first object of a reply array and reads its result code.
 * On success it copies server values into the shared UserData and into static fields of MenuUI and
 * Game_History, which other code reads afterwards. Queue fields such as itemIdx, itemType and who
 * carry the slot and item indices of the request. Each reply must therefore be handled with the
 * Queue entry of its own request.
 */
package com.landetix.network;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Relic;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_HistoryRelicProcess{
	// == 메인 게임 객체
	protected GameMain gMain;
	/**
	 * Holds the same reference as GameMain.mydata at construction time, so handlers change that
	 * object in place unless the field is later reassigned.
	 */
	protected UserData ud;

	// == Constructor
	public NR_HistoryRelicProcess(GameMain gmain)
	{
		this.gMain = gmain;
		this.ud = GameMain.mydata;
	}

	//--------------------------------------------------------------------------
	// 수신 Process
	public int Process(JSONObject jsonObj,Queue qd)
	{
		int retCode = -1;
		// Any state not listed here leaves the result at -1.
		switch(qd.State)
		{
		case 12100:retCode = SetHistoryGeneralSlot(jsonObj,qd); break;
		case 12110:retCode = StartHistoryGame(jsonObj); break;
		case 12120:retCode = EndHistoryGame(jsonObj,qd); break;
		case 12130:retCode = HistoryChapterReward(jsonObj,qd); break;
		case 12200:retCode=RelicGamble(jsonObj); break;
		case 12210:retCode=RelicUpgrade(jsonObj,qd); break;
		case 12211:retCode=RelicMake(jsonObj,qd); break;
		case 12220:retCode=RelicSet(jsonObj,qd); break;
		case 12230:retCode=RelicDestroy(jsonObj); break;
		case 12250:retCode=HistorySlotUpgrade(jsonObj,qd); break;
		}
		return retCode;
	}
	private int SetHistoryGeneralSlot(JSONObject jsonObj,Queue qd)
	{
		int retCode=-1;
		// A failure before the result code is read returns -1. A later failure returns the code
		// already read, with the updates after the failing line not done; the other handlers
		// follow the same pattern.
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.0"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.1"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.2"));
			if(retCode==1){
				// A negative who means unequip: the general in slot itemIdx loses its equip flag
				// and the slot is set to -1. Otherwise general index who is flagged and placed in
				// the slot.
				if(qd.who<0){
					ud.gInven.get(ud.historyGeneralSlot[qd.itemIdx]).isHistoryEquip=false;
					ud.historyGeneralSlot[qd.itemIdx]=-1;//아무것도 아닌것.
				}else{
					ud.gInven.get(qd.who).isHistoryEquip=true;
					ud.historyGeneralSlot[qd.itemIdx]=qd.who;
				}
			}
		}catch(Exception e)
		{
			System.err.println(e);
		}
		return retCode;
	}
	private int StartHistoryGame(JSONObject jsonObj)
	{
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.3"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.4"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.5"));
			if(retCode==1)
			{
				// Both fields are optional; a missing or null value keeps the previous count or
				// time.
				if(!json.isNull("remainHistoryTrumpet"))
					ud.HistoryTrumpetCount						= json.getInt("remainHistoryTrumpet");
				if(!json.isNull("nextHistoryTrumpetTime"))
					ud.HistoryNextTrumpetTime						= Utils.GetTime_Long(json.getString("nextHistoryTrumpetTime"));
				MenuUI.StartHistoryMode						= true;
			}
			else if(retCode==-4)
			{
				// (-4) 트럼펫 부족
				retCode = 1;
				// The -4 case is reported as 1 after a toast, with the local count set to 0 and a
				// trumpet recheck requested.
				Menu.InsertToast(Messages.getString("MenuUI.930"), 1);
				ud.HistoryTrumpetCount							= 0;
				MainNetwork.BACK_HistoryTrumpetcheck();
			}
		}catch(Exception e)
		{
			System.err.println(e);
		}
		return retCode;
	}

	private int EndHistoryGame(JSONObject jsonObj,Queue qd)
	{
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.6"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.7"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.8"));
			// For -163 and -164 only a toast is shown, and the code is reported as 1 with no state
			// changed.
			switch(retCode)
			{
			case -163:Menu.InsertToast(Messages.getString("NR_HistoryRelicProcess.9"), 0); retCode		= 1; break;
			case -164:Menu.InsertToast(Messages.getString("NR_HistoryRelicProcess.10"), 0); retCode		= 1; break;
			case 1:
		    {
		    	// The network encode seed is replaced by the value sent in this reply.
		    	NativeUtils.SetNetEncodeSeed(json.getString(Messages.getString("NR_HistoryRelicProcess.11")));
		    	JSONArray relicData = json.getJSONArray(Messages.getString("NR_HistoryRelicProcess.12"));
				// Row i of GetMaterial takes the first two fields of entry i. The first field also
				// picks the relicMaterial row whose column 0 gets the third field.
				// GetMaterialCount then records how many rows were filled.
				for(int i=0;i<relicData.length();i++)
				{
					JSONObject relic = relicData.getJSONObject(i);
					Game_History.GetMaterial[i][0]					= relic.getInt(Messages.getString("NR_HistoryRelicProcess.13"));
					Game_History.GetMaterial[i][1]					= relic.getInt(Messages.getString("NR_HistoryRelicProcess.14"));
					ud.relicMaterial[Game_History.GetMaterial[i][0]][0]	= relic.getInt(Messages.getString("NR_HistoryRelicProcess.15"));
				}
				Game_History.GetMaterialCount					= relicData.length();
		    	
				Game_History.GetHistoryItemNum					= json.getInt(Messages.getString("NR_HistoryRelicProcess.16"));
				int receiveItemCount							= json.getInt(Messages.getString("NR_HistoryRelicProcess.17"));

				// The server sends the new total, so the gain is the difference from the local
				// value. For example, with 100 rubies held and 130 received, GetHistoryItemCount
				// is 30 and Ruby becomes 130. Other item numbers leave both unchanged.
				switch(Game_History.GetHistoryItemNum) {
				case 2: // (루비)
					Game_History.GetHistoryItemCount			= receiveItemCount - ud.Ruby;
					ud.Ruby += Game_History.GetHistoryItemCount;
					break;
				case 82: // (슈퍼 스톤 조각)
					Game_History.GetHistoryItemCount			= receiveItemCount - ud.SuperStoneChip;
					ud.SuperStoneChip += Game_History.GetHistoryItemCount;
					break;
				}
				// itemIdx modulo 5 picks the row, so itemIdx 7 uses row 2. Column 0 takes the
				// clear count, and column 1 is set to 1 once that count reaches
				// NEW_HistoryKillTarget, which also picks EndCheckMode 2 instead of 11.
				ud.HistoryClearInfo[qd.itemIdx%5][0] = json.getInt("clear_count");
				if(ud.HistoryClearInfo[qd.itemIdx%5][0] >= Game_History.NEW_HistoryKillTarget)
				{
					ud.HistoryClearInfo[qd.itemIdx%5][1] = 1;
					Game_History.EndCheckMode 					= 2;
				} else
				{
					Game_History.EndCheckMode 					= 11;
				}
				// Daily mission progress is counted locally first, then sent.
				GameMain.CheckDailyMission(6, 1);
		    	MainNetwork.SEND_DailyMission();
				
				break;
		    }
			}
		}catch(Exception e)
		{
			System.err.println(e);
		}
		return retCode;
	}

	private int HistoryChapterReward(JSONObject jsonObj,Queue qd)
	{
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.18"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.19"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.20"));
			switch(retCode)
			{
			// For -157 only a toast is shown, and the code is reported as 1.
			case -157:		Menu.InsertToast(Messages.getString("NR_HistoryRelicProcess.21"), 0); retCode		= 1; break;
			case 1:
			{
				int getRuby									= json.getInt(Messages.getString("NR_HistoryRelicProcess.22"));
				// Ruby is overwritten with the server total; the gained amount is used only in the
				// toast, and the chapter at itemIdx is marked as rewarded.
				ud.Ruby 									= json.getInt(Messages.getString("NR_HistoryRelicProcess.23"));// 루비
				ud.historyReward[qd.itemIdx] 				= true;
				Menu.InsertToast(String.format(Messages.getString("NR_HistoryRelicProcess.24"), getRuby), 2);
			}
			}
		}catch(Exception e)
		{
			System.err.println(e);
		}
		return retCode;
	}
	
	private int RelicGamble(JSONObject jsonObj){
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.26"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.27"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.28"));
			if(retCode==1){
				JSONArray relicData = json.getJSONArray(Messages.getString("NR_HistoryRelicProcess.29"));
				// The first two fields of each entry give the relicMaterial row and column, which
				// get the fourth field. The first three fields are kept in History_GambleData row
				// i, and History_GambleGetCount gives the number of rows filled.
				for(int i=0;i<relicData.length();i++){
					JSONObject relic = relicData.getJSONObject(i);
					MenuUI.History_GambleData[i][0]							= relic.getInt(Messages.getString("NR_HistoryRelicProcess.30"));
					MenuUI.History_GambleData[i][1]							= relic.getInt(Messages.getString("NR_HistoryRelicProcess.31"));
					MenuUI.History_GambleData[i][2]							= relic.getInt(Messages.getString("NR_HistoryRelicProcess.32"));
					ud.relicMaterial[MenuUI.History_GambleData[i][0]][MenuUI.History_GambleData[i][1]]=relic.getInt(Messages.getString("NR_HistoryRelicProcess.33"));
				}
				// Ruby, item points and coupons are server totals that replace the local values.
				ud.Ruby														= json.getInt(Messages.getString("NR_HistoryRelicProcess.34"));
				ud.itemPoint												= json.getInt(Messages.getString("NR_HistoryRelicProcess.35"));
				ud.relicCoupon												= json.getInt(Messages.getString("NR_HistoryRelicProcess.36"));
				MenuUI.History_GambleGetCount								= relicData.length();
				MenuUI.History_GambleStart									= true;
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
	
	private int RelicUpgrade(JSONObject jsonObj,Queue qd){
		int retCode=-1;
		try{
			JSONArray jsonArray =(JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.37"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.38"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.39"));
			switch(retCode){
			// For -124 nothing changes and no toast is shown, yet 1 is returned.
			case -124:retCode		= 1; break;
			case 1:
				// The material row for itemIdx is copied into SaveRelicMaterial, then entries
				// itemType and itemType+1 are overwritten with server counts. For example,
				// itemType 2 updates entries 2 and 3. ud.relicMaterial itself is not changed here.
				for(int i=0;i<MenuInfo.RELIC_GRADE_COUNT;i++){
					MenuUI.SaveRelicMaterial[i]=ud.relicMaterial[qd.itemIdx][i];
				}
				MenuUI.SaveRelicMaterial[qd.itemType]								= json.getInt(Messages.getString("NR_HistoryRelicProcess.40"));
				MenuUI.SaveRelicMaterial[qd.itemType+1]								= json.getInt(Messages.getString("NR_HistoryRelicProcess.41"));
				MenuUI.RelicUpgrade													= true;
				ud.Gold 										= json.getInt(Messages.getString("NR_HistoryRelicProcess.42"));
				break;
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
	
	private int RelicMake(JSONObject jsonObj,Queue qd){
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.43"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.44"), json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.45"));
			switch(retCode){
			// For -59 a toast is shown and 1 is returned.
			case -59:retCode		= 1; Menu.InsertToast(Messages.getString("NR_HistoryRelicProcess.46"), 0); break;
			case 1:
				// A new Relic is built from the reply fields and added to ud.relics.
				Relic re	= new Relic();
				re.idx		= json.getLong(Messages.getString("NR_HistoryRelicProcess.47"));
				re.kind		= json.getInt(Messages.getString("NR_HistoryRelicProcess.48"));
				re.grade	= json.getInt(Messages.getString("NR_HistoryRelicProcess.49"));
				re.stat		= json.getInt(Messages.getString("NR_HistoryRelicProcess.50"));
				re.opt[0]			= json.getInt(Messages.getString("NR_HistoryRelicProcess.51"));
				re.opt_stat[0]		= json.getInt(Messages.getString("NR_HistoryRelicProcess.52"));
				re.opt[1]			= json.getInt(Messages.getString("NR_HistoryRelicProcess.53"));
				re.opt_stat[1]		= json.getInt(Messages.getString("NR_HistoryRelicProcess.54"));
				
				
				ud.relics.add(re);
				
				// As in the upgrade, the material row is copied, but only entry itemType takes the
				// server count.
				for(int i=0;i<MenuInfo.RELIC_GRADE_COUNT;i++)
				{
					MenuUI.SaveRelicMaterial[i]						= ud.relicMaterial[qd.itemIdx][i];
				}
				MenuUI.SaveRelicMaterial[qd.itemType]								= json.getInt(Messages.getString("NR_HistoryRelicProcess.55"));
				MenuUI.RelicMake													= true;
				ud.Gold 										= json.getInt(Messages.getString("NR_HistoryRelicProcess.56"));
				break;
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
	
	private int RelicSet(JSONObject jsonObj,Queue qd){
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.57"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.58"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.59"));
			switch(retCode)
			{
			// For -164 only a toast is shown, and the code is reported as 1.
			case -164:Menu.InsertToast(Messages.getString("NR_HistoryRelicProcess.60"), 0); retCode		= 1; break;
			case 1:
				// A negative Idx clears slot itemIdx, first clearing the equip flag of the relic
				// held there unless the slot already holds -1. Otherwise relic index who is
				// flagged and stored in the slot.
				if(qd.Idx<0)
				{
					if(ud.relicSlot[qd.itemIdx]>=0)
					{
						ud.relics.get(ud.relicSlot[qd.itemIdx]).isEquip=false;
					}
					ud.relicSlot[qd.itemIdx]=-1;//아무것도 아닌것.
				}else
				{
					ud.relics.get(qd.who).isEquip=true;
					ud.relicSlot[qd.itemIdx]=qd.who;
				}
				break;
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
	
	private int RelicDestroy(JSONObject jsonObj){
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.61"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.62"),json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.63"));
			if(retCode==1){
				// The gained amounts only drive the toasts, each shown only when positive, while
				// the totals overwrite Gold and Ruby.
				int getGold									= json.getInt(Messages.getString("NR_HistoryRelicProcess.64"));
				int getRuby									= json.getInt(Messages.getString("NR_HistoryRelicProcess.65"));
				ud.Gold												= json.getInt(Messages.getString("NR_HistoryRelicProcess.66"));
				ud.Ruby												= json.getInt(Messages.getString("NR_HistoryRelicProcess.67"));
				if(getGold>0)
				{
					Menu.InsertToast(String.format(Messages.getString("NR_HistoryRelicProcess.68"), getGold), 2);
				}
				if(getRuby>0)
				{
					Menu.InsertToast(String.format(Messages.getString("NR_HistoryRelicProcess.70"), getRuby), 2);
				}
				// Only the flag is set here; nothing is removed from ud.relics in this method.
				MenuUI.RelicDestroy=true;
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
	private int HistorySlotUpgrade(JSONObject jsonObj,Queue qd)
	{
		int retCode=-1;
		try{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_HistoryRelicProcess.72"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_HistoryRelicProcess.73"), json.toString());
			retCode = json.getInt(Messages.getString("NR_HistoryRelicProcess.74"));
			if(retCode==1){
				// Candy and the level of slot itemIdx take server values, and the toast uses the
				// localized name of that slot.
				ud.Candy								= json.getInt(Messages.getString("NR_HistoryRelicProcess.75"));
				ud.historySlotLevel[qd.itemIdx]			= json.getInt(Messages.getString("NR_HistoryRelicProcess.76"));
				Menu.InsertToast(String.format(Messages.getString("NR_HistoryRelicProcess.77"), Messages.getString(MenuInfo.HistorySlotName[qd.itemIdx])), 0);
			}
		}catch(Exception e){
			System.err.println(e);
		}
		return retCode;
	}
}
