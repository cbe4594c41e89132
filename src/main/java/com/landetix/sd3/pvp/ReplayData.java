/*
 * Holds saved replay records and static helpers over a fixed array of them. A replayTimeLong of 0
 * marks an empty slot. The helpers check for duplicates, find a free slot, pick the slot with the
 * smallest time, and sort the slots for display. Loading a replay goes two ways. SetReplayUserInfo
 * parses one camp's JSON into MenuUI's static display fields. SetReplayToGame builds both armies
 * from the stored camp strings.
 */
package com.landetix.sd3.pvp;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayData {
	public String relpayTime = null;
	/**
	 * Zero means the slot is empty; every helper below relies on this.
	 */
	public long replayTimeLong = 0;
	public int isWin, revenge, getRankPoint;
	public String __enemyName, __rankPointString;
	public int __enemyTier;
	public long enemyIdx;
	/**
	 * Camp fields are JSON strings, parsed on demand by the methods below.
	 */
	public String myCamp, enemyCamp, randomSeed;
	
	public static boolean CheckSameReplay(ReplayData [] re, long otherIdx, long otherTime){
		// A replay counts as the same only if both the opponent index and the time match.
		for(int a = 0; a < re.length; a++) if(re[a].enemyIdx == otherIdx && re[a].replayTimeLong == otherTime) return true;
		return false;
	}
	
	public static int GetEmptyReplayNum(ReplayData [] re){
		for(int a = 0; a < re.length; a++) if(re[a].replayTimeLong == 0) return a;
		return -1;
	}
	
	public static void SetReplayUserInfo(ReplayData re){
		JSONObject camp_info;
		try{

			//리플레이에 유저의 정보를 담아 왔을때.. 거기에있는 유저의 정보를 보여주기위한.. 함수
			if(re.enemyIdx == GameMain.mydata.userIdx){
				camp_info = new JSONObject(re.myCamp);
			}else{
				camp_info = new JSONObject(re.enemyCamp);
			}

			//에너미의 티어
			MenuUI.pvpShow_tier = camp_info.getInt(Messages.getString("ReplayData.0")); //$NON-NLS-1$
			//에너미의 닉네임
			MenuUI.pvpShow_nickName = camp_info.getString(Messages.getString("ReplayData.1")); //$NON-NLS-1$
			//상대방의 ELO 점수
			MenuUI.pvpShow_rankPoint = String.format(Messages.getString("ReplayData.3"), camp_info.getInt(Messages.getString("ReplayData.2"))); //$NON-NLS-1$ //$NON-NLS-2$

			JSONObject soldier = camp_info.getJSONObject(Messages.getString("ReplayData.4")); //$NON-NLS-1$
			MenuUI.pvpShow_SoldierLevel[0] = soldier.getInt(Messages.getString("ReplayData.5")); //$NON-NLS-1$
			MenuUI.pvpShow_SoldierLevel[1] = soldier.getInt(Messages.getString("ReplayData.6")); //$NON-NLS-1$
			MenuUI.pvpShow_SoldierLevel[2] = soldier.getInt(Messages.getString("ReplayData.7")); //$NON-NLS-1$

			JSONArray slot_info = (JSONArray) camp_info.get(Messages.getString("ReplayData.8")); //$NON-NLS-1$
			// Each slot entry fills two general rows, i*2 and i*2+1.
			for(int i=0; i<slot_info.length(); i++){
				JSONObject a = slot_info.getJSONObject(i);
				MenuUI.pvpShow_GeneralInfo[i*2][0] = a.getInt(Messages.getString("ReplayData.9")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralInfo[i*2+1][0] = a.getInt(Messages.getString("ReplayData.10")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralInfo[i*2][1] = a.getInt(Messages.getString("ReplayData.11")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralInfo[i*2+1][1] = a.getInt(Messages.getString("ReplayData.12")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralOverCount[i*2] = a.getInt(Messages.getString("ReplayData.13")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralOverCount[i*2+1] = a.getInt(Messages.getString("ReplayData.14")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralSuperCount[i*2] = a.getInt(Messages.getString("ReplayData.15")); //$NON-NLS-1$
				MenuUI.pvpShow_GeneralSuperCount[i*2+1] = a.getInt(Messages.getString("ReplayData.16")); //$NON-NLS-1$
			}

			JSONArray item_info = camp_info.getJSONArray(Messages.getString("ReplayData.17")); //$NON-NLS-1$
			for(int i=0; i<item_info.length(); i++){
				JSONObject a = item_info.getJSONObject(i);
				int idx = a.getInt(Messages.getString("ReplayData.18")); //$NON-NLS-1$
				int generalidx = a.getInt(Messages.getString("ReplayData.19")); //$NON-NLS-1$
				int itemidx = a.getInt(Messages.getString("ReplayData.20")); //$NON-NLS-1$
				// The three index fields read just above place the entry, so each must be in range
				// for the display array.
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][0] = a.getInt(Messages.getString("ReplayData.21")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][1] = a.getInt(Messages.getString("ReplayData.22")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][2] = a.getInt(Messages.getString("ReplayData.23")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][3] = a.getInt(Messages.getString("ReplayData.24")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][4] = a.getInt(Messages.getString("ReplayData.25")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][5] = a.getInt(Messages.getString("ReplayData.26")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][6] = a.getInt(Messages.getString("ReplayData.27")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][7] = a.getInt(Messages.getString("ReplayData.28")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][8] = a.getInt(Messages.getString("ReplayData.29")); //$NON-NLS-1$
				MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][9] = a.getInt(Messages.getString("ReplayData.30")); //$NON-NLS-1$
			}
		}catch(JSONException e){
			// On a parse error the fields already written stay set; fields not yet reached keep
			// older values.
			e.printStackTrace();
		}
	}
	
	public static void SetReplayToGame(ArmyData [] army, ReplayData re){
		ArmyData.SetNew(army[0]);
		// Army 0 is always built from myCamp and army 1 from enemyCamp, each after a reset.
		ArmyData.SetArmyInReplay(army[0], re.myCamp);
		ArmyData.SetNew(army[1]);
		ArmyData.SetArmyInReplay(army[1], re.enemyCamp);

		PVP.getRankPoint = PVP.endGetRankPoint = re.getRankPoint;
	}

	public static int GetLastestReplayNum(ReplayData [] re) {	
		int returner = 0;
		// Starts from the value returned for this key and keeps the smallest time that is lower.
		// If none is lower, index 0 is returned. An empty slot (0) is lower than any positive
		// time, so it wins. For example, times {500, 0, 300} give 1.
		long nowTime = Utils.GetTime_Long(Messages.getString("ReplayData.31")), compareTime = 0; //$NON-NLS-1$
		for(int a = 0; a < re.length; a++){
			
			compareTime = re[a].replayTimeLong;
			
			if(compareTime < nowTime){
				nowTime = compareTime;
				returner = a;
			}
		}		
		return returner;
	}
	
	public static int GetReplayShowNum(ReplayData [] re, int [] showOrder){
		// 0~ max-1 까지 저장해놓는다.
		for(int a = 0; a < showOrder.length; a++) showOrder[a] = a;
			
		for(int a = 0; a < showOrder.length; a++){
			for(int b = a + 1; b < showOrder.length; b++){
				// After this exchange sort, filled slots come in descending time order with empty
				// slots last. For example, times {100, 0, 300} give the order {2, 0, 1}.
				if(	(re[showOrder[a]].replayTimeLong == 0 && re[showOrder[b]].replayTimeLong > 0 ) || // 읽어야될 녀석이 숫자인경우
					(re[showOrder[a]].replayTimeLong > 0  && re[showOrder[b]].replayTimeLong > 0 && re[showOrder[a]].replayTimeLong < re[showOrder[b]].replayTimeLong) // 두개다 숫자인데 시간이 작아서 읽어야 될때
				){ // SWAP
					int c = showOrder[a]; showOrder[a] = showOrder[b]; showOrder[b] = c;
				}
			}
		}
		
		for(int a = 0; a < showOrder.length; a++){ // 이미 여기까지 왔으면 다 정렬된 상태임. 비어있는 녀석 처음으로 나오면 뿌리고 끝내면 됨.
			// Returns the number of filled slots, 2 in that example.
			if(re[showOrder[a]].replayTimeLong <= 0) return a;
		}
		return showOrder.length;
	}
}
