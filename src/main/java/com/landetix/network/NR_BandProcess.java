/*
 * Handles server responses for friend features, choosing a handler by the queue entry's state
 * number. Each handler reads a JSON array from the response and takes a result code from its first
 * element, or from every element for the request-me list. On success it refills the shared static
 * lists and flags in BANDManager, shows toasts, sends pushes or queues follow-up requests through
 * MainNetwork. Handlers catch every exception and print it, returning whatever result code was
 * reached; several show a toast and map server error codes to 1.
 */
package com.landetix.network;

import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_BandProcess {

	GameMain gMain;
	public NR_BandProcess(GameMain gmain) {
		gMain = gmain;	
	}
	
	/**
	 * Returns -1 for a state with no case here; otherwise returns the handler's code.
	 */
	public int Process(JSONObject jsonObj, Queue qd) {		
		int retCode = -1;
		switch(qd.State) {			
			
			case 100000 :		retCode = GetRequestMeList(jsonObj);				break;
			case 100010 :		retCode = DeleteFriend(jsonObj, qd);								break;
			case 100020 :		retCode = Request_OK(jsonObj, qd);					break;
			case 100021 :		retCode = Request_NO(jsonObj, qd);					break;
			case 100030 :		retCode = GetRecommandList(jsonObj);				break;
			case 100040 :		retCode = FindFriend(jsonObj);								break;
			case 100050 :		retCode = RequestFriend(jsonObj, qd);				break;
			case 100060 :		retCode = GetMySendRequestList(jsonObj);		break;
			case 100070 :		retCode = FBInGameCheck(jsonObj);						break;
		}
		
		return retCode;
	}
	
	//-1 : 리스트 없음
	private int GetRequestMeList(JSONObject jsonObj) {
		int retCode = -1;
		// The list is cleared before parsing. A failed parse therefore leaves only the entries
		// read before the error, and requestDataReceived stays unset.
		BANDManager.receiveRequestMeFDat.clear();
		
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.0"));
						
			for(int i=0; i<jsonArray.length(); i++){
				
				JSONObject json = jsonArray.getJSONObject(i);					
				NET.DEBUG(Messages.getString("NR_BandProcess.1")+i, json.toString());
				// The code is overwritten by each element, and entries whose code is not 1 are
				// skipped, so the result reflects the last element. For example, codes 1 then 0
				// add the first list yet return 0, and an empty array returns -1 while still
				// marking the data received.
				retCode = json.getInt(Messages.getString("NR_BandProcess.2"));
				if(retCode != 1) continue;
				
				//정상적인 친구 리스트
				JSONArray requestList =(JSONArray) json.getJSONArray(Messages.getString("NR_BandProcess.3"));
				
				for(int j=0; j<requestList.length(); j++) {
					
					JSONObject jsonList = requestList.getJSONObject(j);						
					FriendData udat = new FriendData();					
					udat.userIdx = jsonList.getLong(Messages.getString("NR_BandProcess.4"));
					udat.NickName = jsonList.getString(Messages.getString("NR_BandProcess.5"));
					udat.pvp_tier = jsonList.getInt(Messages.getString("NR_BandProcess.6"));
					udat.KingLevel[0] = jsonList.getInt(Messages.getString("NR_BandProcess.7"));
					BANDManager.receiveRequestMeFDat.add(udat);	
				}
			}
			
			BANDManager.requestDataReceived = true;
			
		} catch(Exception e) { System.err.println(e); }		
		return retCode;
	}
	
	private int DeleteFriend(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.8"));
			NET.DEBUG(Messages.getString("NR_BandProcess.9"), jsonArray.toString());
			
			// Only the first element of the response array is read.
			JSONObject json = jsonArray.getJSONObject(0);					
			retCode = json.getInt(Messages.getString("NR_BandProcess.10"));
			if(retCode == 1){	
				
				Menu.InsertToast(Messages.getString("NR_BandProcess.11"), 2);
				
				//친구쪽에 삭제하라고 푸시발송
				int idx = KaKaoProcess.getFriendNumByFriendIdx(qd.Idx);
				if(idx >= 0) {
					BANDManager.CheckRequested(KaKaoProcess.fdat.get(idx).KakaoID, false);
					
					PushSend.SendMyFriendsPush(idx, 200, GameMain.mydata.KakaoID, KaKaoProcess.fdat);
				}
			
				MainNetwork.BACK_GetFriendList(Messages.getString("NR_BandProcess.12"));
			}
			
		} catch(Exception e) { System.err.println(e); }		
		return retCode;
	}
	
	private int Request_OK(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.13"));
			NET.DEBUG(Messages.getString("NR_BandProcess.14"), jsonArray.toString());
			
			JSONObject json = jsonArray.getJSONObject(0);					
			// Error codes -203, -204 and -206 each get their own toast and any other code gets a
			// generic one. All of them return 1 rather than the server code.
			retCode = json.getInt(Messages.getString("NR_BandProcess.15"));
			
			// On success both the friend list and the incoming requests are re-requested, and the
			// entry's Idx is stored in NR_FriendProcess for a later push.
			if(retCode == 1){	
				
				//retCode == 1 이면 정상적으로 등록완료
				MainNetwork.BACK_GetFriendList(Messages.getString("NR_BandProcess.20"));
				MainNetwork.BAND_BACK_GetRequestMe();
				NR_FriendProcess.SendPushFriendIdx = qd.Idx;
								
			} else if(retCode == -203) {
				
				Menu.InsertToast(Messages.getString("NR_BandProcess.16"), 1);
				return 1;
				
			} else if(retCode == -204) {
				
				Menu.InsertToast(Messages.getString("NR_BandProcess.17"), 1);
				return 1;
			
			} else if(retCode == -206) {				
				Menu.InsertToast(Messages.getString("NR_BandProcess.18"), 1);
				return 1;
			
			} else {
				Menu.InsertToast(Messages.getString("NR_BandProcess.19"), 1);
				return 1;
				
			}			
		} catch(Exception e) { System.err.println(e); }		
		return retCode;
	}
	
	private int Request_NO(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			// Stays empty when the push type is neither GOOGLE nor XG.
			String friendPushID = "";
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.21"));
			NET.DEBUG(Messages.getString("NR_BandProcess.22"), jsonArray.toString());
			
			JSONObject json = jsonArray.getJSONObject(0);					
			retCode = json.getInt(Messages.getString("NR_BandProcess.23"));
			
			// A failed result shows a toast and returns 1, skipping the push and the refresh.
			if(retCode != 1){	
				Menu.InsertToast(Messages.getString("NR_BandProcess.24"), 1);
				return 1;
			} 
			
			long friendIdx = json.getLong("friendIdx");
			
			// The push target is the server-sent push ID for GOOGLE. For XG it is either that ID
			// or the friend's index as text, depending on PUSH_SEND_PUSUID.
			if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE) {
				friendPushID = json.getString(Messages.getString("NR_BandProcess.25"));
			
			} else if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG) {
				if(VER_CONFIG.PUSH_SEND_PUSUID) {
					friendPushID = json.getString(Messages.getString("NR_BandProcess.25"));
					
				} else {
					friendPushID = Long.toString(friendIdx);
				}
			}
			
			// Push 202 goes out first, then the incoming request list is re-requested and a toast
			// confirms.
			PushSend.SendOnePush(friendPushID, 202, Messages.getString("NR_BandProcess.26"));
			
			//BACK_GetRequestMe 요청해서 날려줘야 된다
			MainNetwork.BAND_BACK_GetRequestMe();
			Menu.InsertToast(Messages.getString("NR_BandProcess.27"), 0);
						
		} catch(Exception e) { System.err.println(e); }		
		return retCode;
	}
	
	//-1 : 리스트 없음
	//1 : 검색 성공
	private int GetRecommandList(JSONObject jsonObj) {
		int retCode = -1;
		
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.28"));
			// Code 1 replaces the shared recommendation list. Code -10 is reported as success 1
			// but leaves the previous list untouched, and other codes are returned as received.
			retCode = jsonArray.getJSONObject(0).getInt(Messages.getString("NR_BandProcess.29"));
			
			if(retCode == 1){
					
				//정상적인 리스트
				JSONArray friendList = jsonArray.getJSONObject(0).getJSONArray(Messages.getString("NR_BandProcess.30"));
				BANDManager.receiveRecommendeFriendDat.clear();
				
				for(int i=0; i<friendList.length(); i++){
						
					FriendData fd = new FriendData();	
					JSONObject json = friendList.getJSONObject(i);						
					NET.DEBUG(Messages.getString("NR_BandProcess.31")+i, json.toString());	
					
					fd.userIdx = json.getLong(Messages.getString("NR_BandProcess.32"));
					fd.pvp_tier = json.getInt(Messages.getString("NR_BandProcess.33"));
					fd.KingLevel[0] = json.getInt(Messages.getString("NR_BandProcess.34"));
					fd.NickName = json.getString(Messages.getString("NR_BandProcess.35"));
					// Recommendations start unrequested; FindFriend does not set this field.
					fd.isRequested = false;
					
					BANDManager.receiveRecommendeFriendDat.add(fd);						
				}			
				
				BANDManager.recommendDataReceived = true;
				// False marks the list as recommendations; FindFriend fills the same list and sets
				// true for search results.
				BANDManager.listIsSearchChange = false;
				
			} else if(retCode == -10) { //친구 없음
				retCode = 1;
			}
			
		} catch(Exception e) { System.err.println(e); }		
		return retCode;
	}
	
	//-1 : 리스트 없음
	//1 : 검색 성공
	private int FindFriend(JSONObject jsonObj) {
		
		int retCode = -1;
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.36"));
			retCode = jsonArray.getJSONObject(0).getInt(Messages.getString("NR_BandProcess.37"));
			
			if(retCode == 1){
					
				//정상적인 리스트
				JSONArray friendList = jsonArray.getJSONObject(0).getJSONArray(Messages.getString("NR_BandProcess.38"));
				// Search results share the recommendation list and replace its contents only on
				// code 1. Any other code is returned unchanged and leaves the list as it was.
				BANDManager.receiveRecommendeFriendDat.clear();
				
				for(int i=0; i<friendList.length(); i++){
						
					FriendData fd = new FriendData();	
					JSONObject json = friendList.getJSONObject(i);						
					NET.DEBUG(Messages.getString("NR_BandProcess.39")+i, json.toString());	
					
					fd.userIdx = json.getLong(Messages.getString("NR_BandProcess.40"));
					fd.pvp_tier = json.getInt(Messages.getString("NR_BandProcess.41"));
					fd.KingLevel[0] = json.getInt(Messages.getString("NR_BandProcess.42"));
					// optString gives an empty name instead of throwing when the field is missing.
					fd.NickName = json.optString(Messages.getString("NR_BandProcess.43"));
					BANDManager.receiveRecommendeFriendDat.add(fd);						
				}
				
				BANDManager.recommendDataReceived = true;
				BANDManager.listIsSearchChange = true;
				
			}
			
		} catch(Exception e) { System.err.println(e); }	
		return retCode;
	}
	
	private int RequestFriend(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		// The initial value comes from the message table; on a result of 1 every branch below
		// replaces it before it is used.
		String friendPushID = Messages.getString("NR_BandProcess.44");
		
		try {			
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.45"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_BandProcess.46"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_BandProcess.47"));
			

			if(retCode != 1){	
								
				// Each known error code shows its own toast and others a generic one, and the
				// method returns 1 instead of the server code.
				switch(retCode) {
					case -201:	Menu.InsertToast(Messages.getString("NR_BandProcess.48"), 1); break;
					case -202:	Menu.InsertToast(Messages.getString("NR_BandProcess.49"), 1); break;
					case -203:	Menu.InsertToast(Messages.getString("NR_BandProcess.50"), 1); break;
					case -205:	Menu.InsertToast(Messages.getString("NR_BandProcess.51"), 1); break;
					default:		Menu.InsertToast(Messages.getString("NR_BandProcess.52"), 1); break;
				}
				
				return 1;
			} 
			
			long friendIdx = json.getLong(Messages.getString("NR_BandProcess.53"));
			
			// Unlike Request_NO, any non-GOOGLE push type uses PUSH_SEND_PUSUID to choose between
			// the server push ID and the friend's index as text.
			if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE) {
				friendPushID = json.getString(Messages.getString("NR_BandProcess.54"));
			
			} else if(VER_CONFIG.PUSH_SEND_PUSUID) {
				friendPushID = json.getString(Messages.getString("NR_BandProcess.54"));
				
			} else {
				friendPushID = Long.toString(friendIdx);
			}		
									
			// The index is recorded even when no push is sent; push 201 goes out only for a
			// non-empty ID.
			BANDManager.sendRequestIdx.add(friendIdx);				
			if(friendPushID.length() > 0) {
				PushSend.SendOnePush(friendPushID, 201, Messages.getString("NR_BandProcess.55"));
			}
		
			// itemIdx 0 records the request by pid in sendRequestKakaoID and flags it as
			// requested. Any other value marks it through SetRequestFriend with the entry's Idx.
			switch(qd.itemIdx) {
				case 0:	BANDManager.sendRequestKakaoID.add(qd.pid); 			BANDManager.CheckRequested(qd.pid, true); 	break;
				default:	BANDManager.SetRequestFriend(qd.Idx);																												break;
			}
			
			Menu.InsertToast(Messages.getString("NR_BandProcess.56"), 0);
			
		} catch(Exception e) { System.err.println(e); }	
		return retCode;
	}
	
	//1 : 검색 성공
	private int GetMySendRequestList(JSONObject jsonObj) {
		int retCode = -1;
		
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.57"));
			JSONObject json = jsonArray.getJSONObject(0);				
			retCode = json.getInt(Messages.getString("NR_BandProcess.58"));
			
			// A code other than 1 returns 1 and keeps the previous list and flag.
			if(retCode != 1) return 1;				
			
			JSONArray requestList = json.getJSONArray(Messages.getString("NR_BandProcess.59"));
			// On success the list is rebuilt from each entry's KakaoID and user index.
			// mySendDataReceived is set only after all entries parse.
			BANDManager.receiveMySendRequestDat.clear();
				
			for(int i=0; i<requestList.length(); i++){
					
				JSONObject req = requestList.getJSONObject(i);						
				NET.DEBUG(Messages.getString("NR_BandProcess.60"), req.toString());
				
				FriendData fd = new FriendData();						
				fd.KakaoID = req.getString(Messages.getString("NR_BandProcess.61"));
				fd.userIdx = req.getLong(Messages.getString("NR_BandProcess.62"));
				BANDManager.receiveMySendRequestDat.add(fd);						
			}			
			
			BANDManager.mySendDataReceived = true;
			
		} catch(Exception e) { System.err.println(e); }	
		return retCode;
		
	}
	
	
	//-1 : 리스트 없음
	//1 : 검색 성공
	private int FBInGameCheck(JSONObject jsonObj) {
		int retCode = -1;
		
		try {
			
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_BandProcess.63"));
			retCode = jsonArray.getJSONObject(0).getInt(Messages.getString("NR_BandProcess.64"));
			
			if(retCode == 1){
					
				//정상적인 리스트
				JSONArray inGameList = jsonArray.getJSONObject(0).getJSONArray(Messages.getString("NR_BandProcess.65"));
				
				for(int i=0; i<inGameList.length(); i++){
						
					JSONObject json = inGameList.getJSONObject(i);						
					NET.DEBUG(Messages.getString("NR_BandProcess.66")+i, json.toString());	
					
					String facebookID = json.getString(Messages.getString("NR_BandProcess.67"));
					long userIdx = json.getLong(Messages.getString("NR_BandProcess.68"));
					
					// Each returned Facebook ID fills the user index of the first matching entry
					// in fb_receiveInAppData, compared as strings. IDs with no match are ignored,
					// and the list is not cleared.
					for(int j=0; j<BANDManager.fb_receiveInAppData.size(); j++) {
						if(facebookID.compareTo(BANDManager.fb_receiveInAppData.get(j).KakaoID) == 0) {
							BANDManager.fb_receiveInAppData.get(j).userIdx = userIdx;
							break;
						}
					}
				}
				BANDManager.fbInAppDataReceived = true;
				
				//체크가 끝난후에 FBID가 없으면 알림을 띄운다
				if(GameMain.FBID.length() <= 0) {
					Menu.InsertToast(Messages.getString("NR_BandProcess.69"), 0);
				}
			
			}
			
		} catch(Exception e) { System.err.println(e); }		
	
		return retCode;
	}
	
}
