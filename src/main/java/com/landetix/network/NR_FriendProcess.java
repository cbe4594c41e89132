/*
 * Applies the server's replies to friend, invite, present and trumpet requests. Process picks a
 * handler from the queued request's State, and each handler parses the JSON reply and writes the
 * results into shared static state: the KaKaoProcess friend and message lists, the BANDManager
 * lists, GameMain timers and the shared UserData. Handlers also show toasts and return the reply's
 * result code, which stays -1 when parsing fails early. Some replies start the next request: the
 * first present list (state 30) asks for the invite list, the invite list asks for the
 * daily-mission login check, and the friend list keeps requesting pages until none remain. Each
 * handler catches its own exceptions and prints them, so fields written before a failure keep
 * their new values.
 */
package com.landetix.network;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.MessageData;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-request state of its own; every handler reads the reply passed in and writes into
 * static state elsewhere, plus the UserData referenced by ud.
 */
public class NR_FriendProcess {

	/**
	 * Kept from the constructor; none of the handlers here read it.
	 */
	protected GameMain gMain;
	/**
	 * Set once in the constructor from GameMain.mydata. If GameMain.mydata is later reassigned,
	 * this field still points at the object it held at construction.
	 */
	protected UserData ud;
	
	public NR_FriendProcess(GameMain gMain)
	{
		this.gMain = gMain;
		
		ud = GameMain.mydata;
	}
	
	/**
	 * Returns the selected handler's result code, or -1 when qd.State matches no case. States 30
	 * and 31 share a parser, and so do 20 and 21; only the follow-up requests they send differ.
	 */
	public int Process(JSONObject jsonObj, Queue qd)
	{
		int RetCode = -1;

		switch(qd.State)
		{
		// For state 30, the invite list is requested only when the present list parsed and the
		// server reported 1. State 31 parses the same reply but sends nothing afterwards.
		case 30 : RetCode = GetPresentList(jsonObj);
			if(RetCode == 1)
			{
				MainNetwork.SEND_GetInviteList();
			}
			break;
		case 31 : RetCode = GetPresentList(jsonObj);
			break;
			
		case 40 : RetCode = GetInviteList(jsonObj);
				  // Sent whatever GetInviteList returned, so the login chain moves on even when
				  // the invite reply fails to parse.
				  MainNetwork.SEND_DailyMission_Check_Login();
			break;
		case 600 : RetCode = Invite_Result(jsonObj);
			break;
		case 700 : RetCode = SendTrumpet(jsonObj, qd);
			break;
		case 710 : RetCode = SendTrumpetAll(jsonObj);
			break;
		case 800 : RetCode = GetPresent(jsonObj, qd);
			break;
		case 900 : RetCode = CheckTrumpet(jsonObj);
			break;
		case 910 : RetCode = CheckPVPTrumpet(jsonObj);
			break;
		case 920 : RetCode = CheckHistoryTrumpet(jsonObj);
			break;
			
		// With INGAME_FRIEND, the full friend list arrives in one reply and is built from scratch.
		// That path reports 1 regardless of the parse result and goes straight to the provider
		// check.
		case 20: if(VER_CONFIG.INGAME_FRIEND)
					{
						GetFriendsList_Band(jsonObj);
						// Forced to 1 because GetFriendsList_Band's own return value is ignored
						// here.
						RetCode = 1;
						
						MainNetwork.getedFriendsList = true;
						MainNetwork.SEND_CheckProvider();
					}
					else
					{
						RetCode = GetFriendsList(jsonObj);
						
						if(RetCode == 1)
						{
							//남은 친구 목록이 있으면 추가정보 요청
							if(MakeQueue.isRemainFriendsList() == true)
							{
								// Asks for the next page. This response comes back as state 20
								// again, so pruning and the provider check wait until the last
								// page.
								MainNetwork.SEND_GetFriendsList();
							}
							else
							{
								// Runs only after the last page. Pruning earlier would drop
								// friends whose details are still in a page yet to arrive.
								CheckNotLoadedFriends();
								
								MainNetwork.getedFriendsList = true;
								MainNetwork.SEND_CheckProvider();
							}
						}
						else
						{
							// A failed or non-1 page still reports 1 here, so login continues with
							// whatever friends were filled in. Friends without details are pruned.
							RetCode = 1;
							
							CheckNotLoadedFriends();
							
							MainNetwork.getedFriendsList = true;
							MainNetwork.SEND_CheckProvider();
						}
					}
			break;
			
		// Fetches extra friend data on demand. It never pages, prunes or sends the provider check;
		// it only flags the friend list for re-sorting.
		case 21 : RetCode = GetFriendsList(jsonObj);
			
					//추가로 가져온 친구 데이터를 처리한 뒤 목록 정렬 요청
					MenuUI.isWantSortFriendList = true;
			break;
		}
		
		return RetCode;
	}
	
	/**
	 * Drops every entry except the player's own entry whose userIdx was never filled in, that is,
	 * whose value is 0 or below. The i-- after a removal makes the loop check the element that
	 * shifted into slot i. For example, with [me, A(0), B(5)], A at index 1 is removed, i goes
	 * back to 0, and the next pass checks B at index 1.
	 */
	private void CheckNotLoadedFriends() 
	{
		//추가정보를 불러오지 않은 카카오 친구는 목록에서 제거
		for (int i = 0; i < KaKaoProcess.fdat.size(); i++) 
		{
			if(KaKaoProcess.fdat.get(i).isMe == false)
			{
				if(KaKaoProcess.fdat.get(i).userIdx <= 0)
				{
					KaKaoProcess.fdat.remove(i);
					i--;
				}
			}
		}
		
		// Keeps the cached count in step with the pruned list.
		KaKaoProcess.fdatcount = KaKaoProcess.fdat.size();
	}
	
	/**
	 * Fills in entries that already exist in KaKaoProcess.fdat, matching each one by the ID string
	 * in the reply. IDs with no local entry are logged and skipped. The return value is the code
	 * from the summary object read after the loop, so any exception leaves it at -1.
	 */
	private int GetFriendsList(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray friend_array = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.0")); 
			
			for(int i = 0; i < friend_array.length(); i++)
			{
				JSONObject iObj = friend_array.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.1") + i, iObj.toString());
				
				String kakaoID = iObj.getString(Messages.getString("NR_FriendProcess.2"));
				
				FriendData fd = KaKaoProcess.getFriendsData(kakaoID);
				if(fd == null) 
				{
					NET.DEBUG(Messages.getString("NR_FriendProcess.3"), kakaoID);
				}
				else
				{
					//정보 설정
					fd.userIdx = iObj.getLong(Messages.getString("NR_FriendProcess.4"));
					fd.WantTrumpet = iObj.getInt(Messages.getString("NR_FriendProcess.5"));
					fd.nextSendTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.6")));
					
					fd.KingChoice = iObj.getInt(Messages.getString("NR_FriendProcess.7"));
					
					fd.king1Get = iObj.getInt(Messages.getString("NR_FriendProcess.8"));
					fd.king2Get = iObj.getInt(Messages.getString("NR_FriendProcess.9"));
					fd.king3Get = iObj.getInt(Messages.getString("NR_FriendProcess.10"));
					
					fd.pvp_tier = iObj.getInt(Messages.getString("NR_FriendProcess.11"));
					fd.pvp_rankPoint = iObj.getInt(Messages.getString("NR_FriendProcess.12"));
					
					fd.isPVP = iObj.getInt(Messages.getString("NR_FriendProcess.13"));
					
					//길드
					fd.guildIdx = iObj.getLong(Messages.getString("NR_FriendProcess.14"));
					fd.guildName = iObj.getString(Messages.getString("NR_FriendProcess.15"));

					fd.marketType = iObj.getInt(Messages.getString("NR_FriendProcess.16"));
					
					// pushID is set only for the GOOGLE and XG push types. For any other type, the
					// existing value is left unchanged.
					if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
					{							
						fd.pushID = iObj.getString(Messages.getString("NR_FriendProcess.17"));
					}
					else if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.XG)
					{
						if(VER_CONFIG.PUSH_SEND_PUSUID)
						{
							fd.pushID = iObj.getString(Messages.getString("NR_FriendProcess.17"));
						}
						else
						{
							// With XG and PUSH_SEND_PUSUID off, the push target is the friend's
							// userIdx in decimal, matching the way SendTrumpet addresses the same
							// case.
							fd.pushID = Long.toString(fd.userIdx);
						}
					}
					
					int mb = iObj.getInt(Messages.getString("NR_FriendProcess.18"));
					
					// Any non-zero value marks messages as blocked, for example 1 or 2 both set
					// true.
					if(mb == 0 )
					{
						fd.KakaoMessageBlock = false;
					}
					else
					{
						fd.KakaoMessageBlock = true;
					}
					
					// Sets the earliest time for the next info fetch to one minute after the
					// current server time, in milliseconds (60*1000 = 60,000).
					fd.getInfoDelay = GameMain.ServerTime + 60*1000;
					
					JSONArray friendKingInfo = (JSONArray) iObj.get(Messages.getString("NR_FriendProcess.19"));
						
					// Each entry writes into the arrays at the index KingNum taken from the reply.
					// An out-of-range KingNum throws, which the catch below handles, so the
					// remaining friends are not processed and the method returns -1.
					for(int j = 0; j < friendKingInfo.length(); j++)
					{
						JSONObject jObj = friendKingInfo.getJSONObject(j);
						
						int KingNum = jObj.getInt(Messages.getString("NR_FriendProcess.20"));
						
						fd.KingLevel[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.21"));
						fd.clearMaxStage[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.22"));
						
						fd.SoldierLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.23"));
						fd.SoldierLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.24"));
						fd.SoldierLevel[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.25"));
						
						fd.GeneralSlot[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.26"));
						fd.GeneralSlot[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.27"));
						fd.GeneralSlot[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.28"));
						
						fd.GeneralLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.29"));
						fd.GeneralLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.30"));
						fd.GeneralLevel[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.31"));
						
						// Unlike the per-king arrays above, these counters have no KingNum index,
						// so with several entries the last one's values remain.
						fd.GeneralOverCount[0] = jObj.getInt(Messages.getString("NR_FriendProcess.32"));
						fd.GeneralOverCount[1] = jObj.getInt(Messages.getString("NR_FriendProcess.33"));
						fd.GeneralOverCount[2] = jObj.getInt(Messages.getString("NR_FriendProcess.34"));
						
						fd.superCount[0] = jObj.getInt(Messages.getString("NR_FriendProcess.35"));
						fd.superCount[1] = jObj.getInt(Messages.getString("NR_FriendProcess.36"));
						fd.superCount[2] = jObj.getInt(Messages.getString("NR_FriendProcess.37"));
						
						// The remainder keeps the stored slot value between -10 and 10. For
						// example, a reply value of 23 is stored as 23 % 11 = 2.
						fd.PetSlot[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.38")) % 11;
						fd.PetSlot[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.39")) % 11;
						fd.PetLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.40"));
						fd.PetLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.41"));
						
						fd.KingPowerUpLevel[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.42"));
					}
					
					// Runs after all king entries are written, so the computed power reflects the
					// full set for this friend.
					FriendData.MakePowerPoint(fd);
				}
			}
			
			// Read only after every friend was applied; a friend array that throws partway skips
			// this, so the method returns -1.
			JSONObject iObj = (JSONObject) jsonObj.getJSONObject(Messages.getString("NR_FriendProcess.43"));
			ret_num = iObj.getInt(Messages.getString("NR_FriendProcess.44"));
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("NR_FriendProcess.45") + e);
		}
		
		return ret_num;
	}
	
	//친구 정보 불러오기 : 인게임에 사용될 BAND전용
	private int GetFriendsList_Band(JSONObject jsonObj)
	{
		// Starts at 1 and is set to 1 again on success, so this method returns 1 even when parsing
		// throws.
		int ret_num = 1;
		
		// Cleared before parsing, so each reply replaces the whole list. If parsing fails, the
		// list holds only the friends added before the failure.
		BANDManager.receiveFdat.clear();
		
		try
		{
			JSONArray friend_array = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.46")); 
			
			for(int i = 0; i < friend_array.length(); i++)
			{
				JSONObject iObj = friend_array.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.47") + i, iObj.toString());
								
				FriendData fd = new FriendData();
				
				// The isQQ field is optional; when it is missing or null, fd.isQQ keeps the
				// default from the FriendData constructor.
				if(!iObj.isNull("isQQ"))
				{
					fd.isQQ = iObj.getInt("isQQ") > 0; // 0 -> false... 1 -> true
				}
				
				fd.KakaoID = iObj.getString(Messages.getString("NR_FriendProcess.48"));	
				fd.NickName = iObj.getString(Messages.getString("NR_FriendProcess.49"));	
				fd.userIdx = iObj.getLong(Messages.getString("NR_FriendProcess.50"));
				fd.WantTrumpet = iObj.getInt(Messages.getString("NR_FriendProcess.51"));
				fd.nextSendTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.52")));
				
				fd.KingChoice = iObj.getInt(Messages.getString("NR_FriendProcess.53"));
				
				fd.king1Get = iObj.getInt(Messages.getString("NR_FriendProcess.54"));
				fd.king2Get = iObj.getInt(Messages.getString("NR_FriendProcess.55"));
				fd.king3Get = iObj.getInt(Messages.getString("NR_FriendProcess.56"));
				
				fd.pvp_tier = iObj.getInt(Messages.getString("NR_FriendProcess.57"));
				fd.pvp_rankPoint = iObj.getInt(Messages.getString("NR_FriendProcess.58"));
				
				// Reads the same key that GetFriendsList uses for isPVP, while the neighbouring
				// fields use keys of their own.
				fd.isPVP = iObj.getInt(Messages.getString("NR_FriendProcess.13"));
				
				//길드
				fd.guildIdx = iObj.getLong(Messages.getString("NR_FriendProcess.59"));
				fd.guildName = iObj.getString(Messages.getString("NR_FriendProcess.60"));	
				
				fd.marketType = iObj.getInt(Messages.getString("NR_FriendProcess.61"));
				fd.pushID = iObj.getString(Messages.getString("NR_FriendProcess.62"));
				
				int mb = iObj.getInt(Messages.getString("NR_FriendProcess.63"));
				
				if(mb == 0 )
				{
					fd.KakaoMessageBlock = false;
				}
				else
				{
					fd.KakaoMessageBlock = true;
				}
				
				fd.getInfoDelay = GameMain.ServerTime + 60*1000;
				
				JSONArray friendKingInfo = (JSONArray) iObj.get(Messages.getString("NR_FriendProcess.64"));
					
				for(int j = 0; j < friendKingInfo.length(); j++)
				{
					JSONObject jObj = friendKingInfo.getJSONObject(j);
					
					int KingNum = jObj.getInt(Messages.getString("NR_FriendProcess.65"));
					
					fd.KingLevel[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.66"));
					fd.clearMaxStage[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.67"));
					
					fd.SoldierLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.68"));
					fd.SoldierLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.69"));
					fd.SoldierLevel[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.70"));
					
					fd.GeneralSlot[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.71"));
					fd.GeneralSlot[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.72"));
					fd.GeneralSlot[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.73"));
					
					fd.GeneralLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.74"));
					fd.GeneralLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.75"));
					fd.GeneralLevel[KingNum][2] = jObj.getInt(Messages.getString("NR_FriendProcess.76"));
					
					fd.GeneralOverCount[0] = jObj.getInt(Messages.getString("NR_FriendProcess.77"));
					fd.GeneralOverCount[1] = jObj.getInt(Messages.getString("NR_FriendProcess.78"));
					fd.GeneralOverCount[2] = jObj.getInt(Messages.getString("NR_FriendProcess.79"));
					
					fd.superCount[0] = jObj.getInt(Messages.getString("NR_FriendProcess.80"));
					fd.superCount[1] = jObj.getInt(Messages.getString("NR_FriendProcess.81"));
					fd.superCount[2] = jObj.getInt(Messages.getString("NR_FriendProcess.82"));
					
					fd.PetSlot[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.83")) % 11;
					fd.PetSlot[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.84")) % 11;
					fd.PetLevel[KingNum][0] = jObj.getInt(Messages.getString("NR_FriendProcess.85"));
					fd.PetLevel[KingNum][1] = jObj.getInt(Messages.getString("NR_FriendProcess.86"));
					
					fd.KingPowerUpLevel[KingNum] = jObj.getInt(Messages.getString("NR_FriendProcess.87"));
				}

				FriendData.MakePowerPoint(fd);
				// Added before the push check below, so size()-1 is this friend's index in
				// receiveFdat.
				BANDManager.receiveFdat.add(fd);
				
				// A friend recorded in SendPushFriendIdx gets a toast and a push once this friend
				// appears in the list. Resetting the field to -1 makes this happen only once per
				// recorded friend.
				if(fd.userIdx == SendPushFriendIdx)
				{
					Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.88"), fd.NickName), 2);
					
					PushSend.SendMyFriendsPush(BANDManager.receiveFdat.size()-1, 200, Messages.getString("NR_FriendProcess.89"), BANDManager.receiveFdat);
					SendPushFriendIdx = -1;
				}
			}
			
			ret_num = 1;
			// Set only after the whole array parsed. A failure skips this flag and the
			// CheckBandAndFBData call below.
			BANDManager.friendDataReceived = true;
			
			if(VER_CONFIG.INGAME_FRIEND)
			{
				GameMain.bm.CheckBandAndFBData();
			}

		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("NR_FriendProcess.90") + e);
		}
		
		return ret_num;
	}
	
	/**
	 * Rebuilds KaKaoProcess.receive_mdat from the reply; a parse failure leaves it holding only
	 * the entries added before the error. Returns the summary code, or -1 on failure.
	 */
	private int GetPresentList(JSONObject jsonObj)
	{
		int ret_num = -1;
		
	 	KaKaoProcess.receive_mdat.clear();
		
		try
		{
			JSONArray amessage_info = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.91")); 
			
			for(int i = 0; i < amessage_info.length(); i++)
			{
				JSONObject iObj = amessage_info.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.92") + i, iObj.toString());
				
				long presentIdx = iObj.getLong(Messages.getString("NR_FriendProcess.93"));

				MessageData md = new MessageData();
				md.presentIDX = presentIdx;
				md.friendIdx = iObj.getLong(Messages.getString("NR_FriendProcess.94"));
				md.type = iObj.getInt(Messages.getString("NR_FriendProcess.95"));
				md.count = iObj.getInt(Messages.getString("NR_FriendProcess.96"));
				
				md.message = iObj.getString(Messages.getString("NR_FriendProcess.97"));
				
				// Stored as time left in milliseconds rather than an absolute time. For example, a
				// deletion time 3,600,000 ms after ServerTime gives DeleteTime = 3,600,000.
				md.DeleteTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.98"))) - GameMain.ServerTime;
				// Links the present to the sender's friend entry through the friend index.
				md.FriendFDataNum = KaKaoProcess.getFriendNumByFriendIdx(md.friendIdx);
				md.isGeted = false;
				
				// The itemIdx field is optional; when it is missing, md.itemIdx keeps its default.
				if(!iObj.isNull("itemIdx"))
					md.itemIdx = iObj.getInt("itemIdx");
				
				KaKaoProcess.receive_mdat.add(md);
			}
			
			// The two received flags are set only when the summary object parses, after all
			// presents have been added.
			JSONObject iObj = jsonObj.getJSONObject(Messages.getString("NR_FriendProcess.99"));
			ret_num = iObj.getInt(Messages.getString("NR_FriendProcess.100"));
			MainNetwork.getedPresentsList = true;
			GameMain.ReceivePresentList = true;
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("NR_FriendProcess.101") + e);
		}
		
		// Runs even when parsing failed, so a pending refresh request always gets its toast and is
		// cleared.
		if(MenuUI.MessageReflash)
		{
			MenuUI.MessageReflash = false;
			Menu.InsertToast(Messages.getString("NR_FriendProcess.102"), 0);
		}
		
		return ret_num;
	}
	
	/**
	 * Uses two separate try blocks, so a failure in the invited-friend array does not stop the
	 * user's invite counts from being read. Only the second block sets the return code.
	 */
	private int GetInviteList(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray invite_friend = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.103")); 
			
			for(int i = 0; i < invite_friend.length(); i++)
			{
				JSONObject iObj = invite_friend.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.104") + i, iObj.toString());
				
				String kakaoID = iObj.getString(Messages.getString("NR_FriendProcess.105"));
				
				//인게임에선 다르게 처리
				if(VER_CONFIG.INGAME_FRIEND)
				{
					// sendInviteID and sendInviteTime are parallel lists; they must stay the same
					// length, with entry k of one matching entry k of the other.
					BANDManager.sendInviteID.add(kakaoID);
					BANDManager.sendInviteTime.add(Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.106"))));
				}
				
				// The per-friend invite timer is updated only without platform login and for the
				// KR country setting. IDs with no local invite entry are logged and skipped.
				if(VER_CONFIG.PLATFORM_LOGIN == false && BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR)
				{
					FriendData fd = KaKaoProcess.getInviteData(kakaoID);
					if(fd == null) 
					{
						NET.DEBUG(Messages.getString("NR_FriendProcess.107"), kakaoID);
					}
					else
					{
						fd.nextInviteTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.108")));
					}
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("NR_FriendProcess.109") + e);
		}
		
		try
		{
			// Only the first element of this array is read; an empty array throws, leaving ret_num
			// at -1 and the counts unchanged.
			JSONArray invite_user = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.110")); 
			
			{
				JSONObject iObj = invite_user.getJSONObject(0);
				ret_num = iObj.getInt(Messages.getString("NR_FriendProcess.111"));
				
				ud.TodayInviteCount = iObj.getInt(Messages.getString("NR_FriendProcess.112"));
				ud.TotalInviteCount = iObj.getInt(Messages.getString("NR_FriendProcess.113"));
			}
		}
		catch(Exception e)
		{
			System.err.println(Messages.getString("NR_FriendProcess.114") + e);
		}
		
		return ret_num;
	}
	
	/**
	 * Returns 1 unless the server reports a failure code other than -46 or -10 on the
	 * INGAME_FRIEND path, in which case that code is returned. Rewards and user info are applied
	 * only when the loop finishes without an early return.
	 */
	private int Invite_Result(JSONObject jsonObj)
	{
		int ret_num = 1;
		
		if(VER_CONFIG.INGAME_FRIEND)
		{
			try
			{
				JSONArray invite_result = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.115")); 
				
				for(int i = 0; i < invite_result.length(); i++)
				{
					JSONObject iObj = invite_result.getJSONObject(i);
					NET.DEBUG(Messages.getString("NR_FriendProcess.116") + i, iObj.toString());
					
					// Overwritten for each entry, so after a full loop it holds the last entry's
					// code, which is 1.
					ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.117"));
					
					if(ret_num == 1)
					{
						String kakaoID = iObj.getString(Messages.getString("NR_FriendProcess.120"));
						
						FriendData fd = BANDManager.getInviteData(kakaoID);
					
						if(fd == null) 
						{
							NET.DEBUG(Messages.getString("NR_FriendProcess.121"), kakaoID);
						}
						else
						{
							if(fd != null)
							{
								fd.nextInviteTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.122")));
							}
							
							// Appended only when a matching invite entry exists, keeping the two
							// parallel lists aligned.
							BANDManager.sendInviteID.add(kakaoID);
							BANDManager.sendInviteTime.add(Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.123"))));
							
							// The per-friend toast appears only when exactly one invite was sent.
							if(fd != null && invite_result.length() == 1)
								Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.124"), fd.NickName), 0);
						}
					}
					else
					{
						// These two codes show a toast and return 1, which skips the reward and
						// user-info blocks below; any other failure code is returned as is.
						if(ret_num == -46)
						{
							Menu.InsertToast(Messages.getString("NR_FriendProcess.118"), 1);
							return 1;
						}
						
						if(ret_num == -10)
						{
							Menu.InsertToast(Messages.getString("NR_FriendProcess.119"), 1);
							return 1;
						}
						
						return ret_num;
					}
				}
			}
			catch(Exception e)
			{
				System.err.println(e);
			}
		}
		else
		{
			try
			{
				JSONArray invite_result = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.125")); 
				
				for(int i = 0; i < invite_result.length(); i++)
				{
					JSONObject iObj = invite_result.getJSONObject(i);
					NET.DEBUG(Messages.getString("NR_FriendProcess.126") + i, iObj.toString());
					
					ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.127"));
					
					if(ret_num == 1)
					{
						String kakaoID = iObj.getString(Messages.getString("NR_FriendProcess.128"));
						
						FriendData fd = KaKaoProcess.getInviteData(kakaoID);
					
						if(fd == null) 
						{
							NET.DEBUG(Messages.getString("NR_FriendProcess.129"), kakaoID);
						}
						else
						{
							fd.nextInviteTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.130")));
							// Clearing the choice and decrementing Invite_Count keeps the menu's
							// selection count equal to the number of friends still chosen.
							if(fd.isInviteChoice)
							{
								MenuUI.Invite_Count--;
								fd.isInviteChoice = false;
							}
							
							
							if(invite_result.length() == 1)
								Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.131"), fd.NickName), 0);
						}
					}
					else
					{
						// Any failure on this path returns 1 right away, skipping the summary
						// toast, rewards and user info.
						return 1;
					}
				}
				
				// Invites to several friends get one summary toast with the count instead of a
				// toast per friend.
				if(invite_result.length() > 1)
					Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.132"), invite_result.length()), 0);
			}
			catch(Exception e)
			{
				System.err.println(e);
			}
		}
		
		try
		{
			// Shows one toast per reward entry, then sets a flag so the present list is fetched
			// again.
			JSONArray reward_info = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.133")); 
			
			for(int i = 0; i < reward_info.length(); i++)
			{
				JSONObject iObj = reward_info.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.134") + i, iObj.toString());
				
				Menu.InsertToast(Messages.getString("NR_FriendProcess.135"), 0);
			}
			
			if(reward_info.length() > 0)
				GameMain.GetPresentList = true;
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		try
		{
			// Each field here overwrites the counts held in UserData. A missing key throws partway
			// through, leaving the fields read before it updated.
			JSONObject invite_user_info = (JSONObject) jsonObj.get(Messages.getString("NR_FriendProcess.136")); 
			
			ud.TrumpetCount = invite_user_info.getInt(Messages.getString("NR_FriendProcess.137"));
			ud.NextTrumpetTime = Utils.GetTime_Long(invite_user_info.getString(Messages.getString("NR_FriendProcess.138"))) - 0;
			ud.FriendlyPoint = invite_user_info.getInt(Messages.getString("NR_FriendProcess.139"));
			ud.FriendlyPoint_Today = invite_user_info.getInt(Messages.getString("NR_FriendProcess.140"));
			
			ud.TodayInviteCount = invite_user_info.getInt(Messages.getString("NR_FriendProcess.141"));
			ud.TotalInviteCount = invite_user_info.getInt(Messages.getString("NR_FriendProcess.142"));
			
			// Warns once the daily friendly-point total reaches the limit, which includes any
			// total above it.
			if(ud.FriendlyPoint_Today >= MenuInfo.DAY_LIMIT_FRIENDLY_POINT)
			{
				//오늘 친근도를 모두 받았습니다.
				Menu.InsertToast(Messages.getString("NR_FriendProcess.143"), 0);
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	
	/**
	 * -1 means no push is pending. GetFriendsList_Band sends the push when this userIdx appears
	 * and then resets the field.
	 */
	public static long SendPushFriendIdx = -1; //누구에게 선물을 보냈는지 (푸시날려주려고)
	private int SendTrumpet(JSONObject jsonObj, Queue qd)
	{
		// qd.itemIdx must be a valid index into KaKaoProcess.fdat. This lookup is outside the try,
		// so an invalid index throws to the caller.
		FriendData fd = KaKaoProcess.fdat.get(qd.itemIdx);
		int ret_num = -1;
		
		try
		{
			JSONArray send_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.144")); 
			
			{
				JSONObject iObj = send_trumpet.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_FriendProcess.145"), iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.146"));
				
				// -50 shows nothing; -49, -91 and any other failure each show a different error
				// toast, and the code is returned to Process.
				if(ret_num != 1)
				{
					if(ret_num == -50)
					{
						
					}
					else if(ret_num == -49)
					{
						Menu.InsertToast(Messages.getString("NR_FriendProcess.147"), 1);
					}
					else if(ret_num == -91)
					{
						//이미 보낸 건! 
						Menu.InsertToast(Messages.getString("NR_FriendProcess.148"), 1);
					}
					else
					{
						Menu.InsertToast(Messages.getString("NR_FriendProcess.149"), 1);
					}
					

				}
				else
				{
					// The success path updates points, the friend's cooldown, missions, an in-app
					// message and a push, in that order.
					ud.FriendlyPoint = iObj.getInt(Messages.getString("NR_FriendProcess.150"));
					ud.FriendlyPoint_Today = iObj.getInt(Messages.getString("NR_FriendProcess.151"));
					
					if(ud.FriendlyPoint_Today >= MenuInfo.DAY_LIMIT_FRIENDLY_POINT)
					{
						//오늘 친근도를 모두 받았습니다.
						Menu.InsertToast(Messages.getString("NR_FriendProcess.152"), 0);
					}
					
					fd.nextSendTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.153")));
					Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.154"), fd.NickName), 0);
					
					//일일 미션(1) 1회 체크
					GameMain.CheckDailyMission(1, 1);
					//일일 미션 정보 서버로 전송
					MainNetwork.SEND_DailyMission();
					
					//미션(18) 1회 체크
					GameMain.CheckMission(18, 1);
					//미션 정보 서버로 전송
					MainNetwork.SEND_Mission();

					GameMain.kp.SendMessage(fd.KakaoID, 2196);
						
					// The sender's nickname is cut to 10 characters, with emoji handling, before
					// it is formatted into the push text.
					String myName = FontManager.GetLenInStringEmojiNone(ud.NickName, 10, Messages.getString("NR_FriendProcess.155"));
					String strMsg = String.format(Messages.getString("NR_FriendProcess.156"), myName);
					
					// Push types other than GOOGLE address the friend by pushID only when
					// PUSH_SEND_PUSUID is set, and by userIdx otherwise, matching how
					// GetFriendsList filled pushID.
					if(VER_CONFIG.IsPushType == VER_CONFIG.PUSH_ENUM.GOOGLE)
					{
						PushSend.SendOnePush(fd.pushID, 1, strMsg);
					}
					else
					{
						if(VER_CONFIG.PUSH_SEND_PUSUID)
						{
							PushSend.SendOnePush(fd.pushID, 1, strMsg);
						}
						else
						{
							PushSend.SendOnePush(new Long(fd.userIdx).toString(), 1, strMsg);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	
	/**
	 * Handles the result of sending to many friends at once. The reply lists the friends who
	 * succeeded, so only those friends get the new cooldown and the push.
	 */
	private int SendTrumpetAll(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray send_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.157")); 
			
			{
				JSONObject iObj = send_trumpet.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_FriendProcess.158"), iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.159"));

				if(ret_num != 1)
				{
					if(ret_num == -50)
					{
						
					}
					else if(ret_num == -49)
					{
						Menu.InsertToast(Messages.getString("NR_FriendProcess.160"), 1);
					}
					else if(ret_num == -91)
					{
						//이미 보낸 건! (두번 들어감.. 버튼 빨리 눌렀을 당..)
						Menu.InsertToast(Messages.getString("NR_FriendProcess.161"), 1);
					}
					else
					{
						Menu.InsertToast(Messages.getString("NR_FriendProcess.162"), 1);
					}
				}
				else
				{
					ud.FriendlyPoint = iObj.getInt(Messages.getString("NR_FriendProcess.163"));
					ud.FriendlyPoint_Today = iObj.getInt(Messages.getString("NR_FriendProcess.164"));
					
					if(ud.FriendlyPoint_Today >= MenuInfo.DAY_LIMIT_FRIENDLY_POINT)
					{
						//오늘 친근도를 모두 받았습니다.
						Menu.InsertToast(Messages.getString("NR_FriendProcess.165"), 0);
					}
					
					// Every friend in the success list gets this same next-send time.
					long nextTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.166")));

					String strFriendIDX = iObj.getString(Messages.getString("NR_FriendProcess.167"));
					// Holds up to 1000 indices; len is the number of indices GetArrayByString
					// wrote.
					long []fidx = new long[1000];
					
					//친구IDX로 나눈다
					int len = Utils.GetArrayByString(fidx, strFriendIDX, Messages.getString("NR_FriendProcess.168"));
					
					//우선 한번 모두 끄고
					KaKaoProcess.setFriendTrumpet(false);
					//해당하는 정보만 켜준다.
					int successCount = 0;
					// The flags were all cleared just before this loop, so afterwards only friends
					// in the success list have sendTrumpet set, and the push call below targets
					// those friends.
					for(int i = 0; i < len; i++)
					{
						FriendData fd = KaKaoProcess.getFriendsData(fidx[i]);
						if(fd != null)
						{
							// Counts only indices that match a local friend. For example, if the
							// server lists 5 and 4 are found, the toast and both missions use 4.
							successCount++;
							
							fd.nextSendTrumpetTime = nextTime;
							fd.sendTrumpet = true;
						}
					}

					Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.169"), successCount), 0);
					
					//일일 미션(1) count 체크
					GameMain.CheckDailyMission(1, successCount);
					//일일 미션 정보 서버로 전송
					MainNetwork.SEND_DailyMission();

					//미션(18) count 체크
					GameMain.CheckMission(18, successCount);
					//미션 정보 서버로 전송
					MainNetwork.SEND_Mission();
					
					String myName = FontManager.GetLenInStringEmojiNone(ud.NickName, 10, Messages.getString("NR_FriendProcess.170"));
					String strMsg = String.format(Messages.getString("NR_FriendProcess.171"), myName);
					PushSend.SendMyFriendsPush_By_TrumpetCheck(1, strMsg, KaKaoProcess.fdat);
					
					
					// Clears the flags again after the push, so a later
					// SendMyFriendsPush_By_TrumpetCheck does not reuse this selection.
					KaKaoProcess.setFriendTrumpet(false);
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
			// Any exception in this handler also shows a toast, unlike the single-send handler.
			Menu.InsertToast(Messages.getString("NR_FriendProcess.172"), 0);
		}
		
		return ret_num;
	}
	
	/**
	 * Applies each claimed present from the reply. The first entry with a non-1 code returns that
	 * code at once; presents applied before it remain, and the booster times, summary toast and
	 * PresentsGetting reset are skipped.
	 */
	private int GetPresent(JSONObject jsonObj, Queue qd)
	{
		
		int ret_num = -1;
		
		try
		{
			int errorCount = 0;
			JSONArray get_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.173")); 
			
			for(int i = 0; i < get_trumpet.length(); i++)
			{
				JSONObject iObj = get_trumpet.getJSONObject(i);
				NET.DEBUG(Messages.getString("NR_FriendProcess.174") + i, iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.175"));
				
				if(ret_num != 1)
				{
					
					return ret_num;
				}
				
				long presentIdx = iObj.getLong(Messages.getString("NR_FriendProcess.176"));
				// A negative pNum means no matching message entry, so the isGeted marking below is
				// skipped.
				int pNum = KaKaoProcess.getMessageDataNum(presentIdx);
				
				if(ret_num == 1)
				{
					int type = iObj.getInt(Messages.getString("NR_FriendProcess.177"));
					int count = iObj.getInt(Messages.getString("NR_FriendProcess.178"));
					int amt = iObj.getInt(Messages.getString("NR_FriendProcess.179"));
					
					// Called for every present before the type switch; the switch then handles the
					// types that add inventory or extend timers.
					Net_ReceiveProcess.SetReturnCash(ud, type, amt, ret_num);

					
					switch(type)
					{
					// Uses the fixed keys objectKey and itemIdx. The new general starts at level 1
					// with no experience and all three equipment slots empty (-1).
					case 6 :
						{
							GeneralInven gi = new GeneralInven();
							gi.idx = iObj.getInt("objectKey");
							gi.Num = iObj.getInt("itemIdx");
							
							gi.Level = 1;
							gi.Exp = 0;
							gi.isUpgradeCheck = false;
							gi.isEquip = false;
							gi.equipItems[0] = -1;
							gi.equipItems[1] = -1;
							gi.equipItems[2] = -1;

							GeneralInven.SetStr(gi);
							GeneralInven.setGeneralEncode(gi);
							
							ud.gInven.add(gi);
							
							Net_ReceiveProcess.CheckDogam(gi.Num);
							
							// The general is added even when this puts the inventory at or above
							// MaxInvenCount; the toast only warns.
							if(ud.gInven.size() >= ud.MaxInvenCount)
							{
								Menu.InsertToast(Messages.getString("NR_FriendProcess.182"), 1);
							}
							
							//장수가 1회 이상 발견되는지 유무
							MenuUI.SetGeneralGo = true;
						}
						break;
					case 38 : 
						{
							// An expired booster restarts from ServerTime and a running one is
							// extended. For example, count 30 adds 60*1000*30 = 1,800,000 ms, so a
							// booster 10 minutes from ending ends 40 minutes from now. The product
							// is long arithmetic, so large counts do not overflow.
							if(GameMain.PowerBoosterTime <= GameMain.ServerTime)
								GameMain.PowerBoosterTime = GameMain.ServerTime + 60*1000L*count;
							else
							{
								GameMain.PowerBoosterTime  += 60*1000L*count;
							}
						}
						break;
					case 11 : 
					case 16 : 
						{
							// Uses the same rule as the power booster: restart from ServerTime
							// when expired, extend otherwise, adding 60,000 ms per unit of count.
							if(GameMain.AutoBotTime <= GameMain.ServerTime)
								GameMain.AutoBotTime = GameMain.ServerTime + 60*1000L*count;
							else
							{
								GameMain.AutoBotTime  += 60*1000L*count;
							}
						}
						break;
					case 40 : 
						{
							// Uses the same expire-or-extend rule, applied to AutoRestartTime.
							if(GameMain.AutoRestartTime <= GameMain.ServerTime)
								GameMain.AutoRestartTime = GameMain.ServerTime + 60*1000L*count;
							else
							{
								GameMain.AutoRestartTime  += 60*1000L*count;
							}
						}
						break;
						
					case 53 :
					case 54 :
					case 55 :
					case 62 :
					case 63 :
					case 64 : 
					case 65 : 
					case 66 :
					case 67 :
					case 68 :
					case 69 :
					case 70 :
					case 71 :
					{
						// Records the inventory size before the add, which is the index of the
						// newly added general.
						MenuUI.GeneralGambleStartNum = ud.gInven.size();

						GeneralInven gi = new GeneralInven();
						gi.idx = iObj.getInt(Messages.getString("NR_FriendProcess.180"));
						gi.Num = iObj.getInt(Messages.getString("NR_FriendProcess.181"));
						
						gi.Level = 1;
						gi.Exp = 0;
						gi.isUpgradeCheck = false;
						gi.isEquip = false;
						gi.equipItems[0] = -1;
						gi.equipItems[1] = -1;
						gi.equipItems[2] = -1;

						GeneralInven.SetStr(gi);
						GeneralInven.setGeneralEncode(gi);
						
						ud.gInven.add(gi);
						
						Net_ReceiveProcess.CheckDogam(gi.Num);
						
						if(ud.gInven.size() >= ud.MaxInvenCount)
						{
							Menu.InsertToast(Messages.getString("NR_FriendProcess.182"), 1);
						}
						//장수가 1회 이상 발견되는지 유무
						MenuUI.SetGeneralGo = true;

						// Only the general types in this group play the sound; case 6 adds a
						// general without it.
						Sound.PlayEffSnd(21);
					}
					break;

					case 56 :
					case 57 :
					case 72 :
					case 73 :
					{
						// Records the item list size before the add, which is the index of the new
						// item.
						MenuUI.GeneralGambleStartNum = ud.items.size();

						ItemInven iv = new ItemInven();
						iv.idx = iObj.getInt(Messages.getString("NR_FriendProcess.183"));
						iv.num = iObj.getInt(Messages.getString("NR_FriendProcess.184"));
						iv.level = iObj.getInt(Messages.getString("NR_FriendProcess.185"));
						
						iv.stat[0][0] = iObj.getInt(Messages.getString("NR_FriendProcess.186"));
						iv.stat[0][1] = iObj.getInt(Messages.getString("NR_FriendProcess.187"));
						iv.stat[1][0] = iObj.getInt(Messages.getString("NR_FriendProcess.188"));
						iv.stat[1][1] = iObj.getInt(Messages.getString("NR_FriendProcess.189"));
						iv.stat[2][0] = iObj.getInt(Messages.getString("NR_FriendProcess.190"));
						iv.stat[2][1] = iObj.getInt(Messages.getString("NR_FriendProcess.191"));
						iv.stat[3][0] = iObj.getInt(Messages.getString("NR_FriendProcess.192"));
						iv.stat[3][1] = iObj.getInt(Messages.getString("NR_FriendProcess.193"));
						
						iv.isLock = 0;
						// The catalogue index found here is used below to mark itemInfo[iv.No] as
						// obtained, so FindNo must return a valid index.
						iv.No = ItemInven.FindNo(iv.num);
						iv.isEquip = false;
						ItemInven.setItemEncode(iv);
						ItemInven.SetStr(iv);
						
						ud.items.add(iv);
						GameMain.itemInfo[iv.No].isGeted = true;
						
						MenuUI.CheckItemDogam();
						
						//아이템이 1회 이상 발견되는지 유무
						MenuUI.SetItemGo = true;
					}
					break;
					
					}
					
					// Marks the entry in KaKaoProcess.mdat, not in receive_mdat, which
					// GetPresentList fills.
					if(pNum >= 0)
					{
						KaKaoProcess.mdat.get(pNum).isGeted = true; //선물 획득 표시
					}
					
					
					// A non-negative qd.itemIdx means a single present was claimed and gets a
					// per-present toast or popup; a negative value means a batch, summed up in one
					// toast after the loop.
					if(qd.itemIdx >= 0)
					{

						// type indexes NET.ITEM_NAME, so every present type that reaches these
						// toasts needs an entry there.
						if(type == 17 || type == 34)
						{
							Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.195"), Messages.getString(NET.ITEM_NAME[type]), Utils.GetMoneyNumber(count)), 0);
						}
						else if(type == 38 
								|| type == 15 
								|| type == 14 
								|| type == 40 
								|| type == 11)
						{
							Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.197"), Messages.getString(NET.ITEM_NAME[type]), Utils.GetMoneyNumber(count)), 0);
						}
						//장수가 들어오면 장수 획득 표시
						else if(type == 62 
								|| type == 63 
								|| type == 64 
								|| type == 53 
								|| type == 54 
								|| type == 55
								|| type == 65
								|| type == 66
								|| type == 67
								|| type == 68
								|| type == 69
								|| type == 70
								|| type == 71)
						{
							// Generals and items set popup flags instead of showing a toast, so
							// the new entry can be shown directly.
							Popup.General_Decide = true;
						}
						//아이템 들어오면 바로 표시할 수 있게
						else if(type == 72 
								|| type == 56 
								|| type == 57 
								|| type == 73)
						{
							Popup.Item_Decide = true;
						}
						
						else
						{
							Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.199"), Messages.getString(NET.ITEM_NAME[type]), Utils.GetMoneyNumber(count)), 0);
						}
					}
					
					
				}
				else
				{
					
					if(qd.itemIdx >= 0)
					{
						Menu.InsertToast(Messages.getString("NR_FriendProcess.200"), 1);
					}
					
					errorCount++;
				}
			}
			
			// Has its own try, so a missing time field is printed and the batch summary and
			// PresentsGetting reset below still run.
			try
			{
				JSONObject invite_time_info = (JSONObject) jsonObj.get(Messages.getString("NR_FriendProcess.201")); 
				
				GameMain.GoldBoosterTime = Utils.GetTime_Long(invite_time_info.getString(Messages.getString("NR_FriendProcess.202")));
				GameMain.ExpBoosterTime = Utils.GetTime_Long(invite_time_info.getString(Messages.getString("NR_FriendProcess.203")));
				
				// monthCashTime is optional; when it is absent, ud.monthCashTime is left
				// unchanged.
				if(!invite_time_info.isNull("monthCashTime"))
					ud.monthCashTime = Utils.GetTime_Long(invite_time_info.getString("monthCashTime")); 
				
				ud.NextTrumpetTime = Utils.GetTime_Long(invite_time_info.getString(Messages.getString("NR_FriendProcess.204"))) - 0;
			}
			catch(Exception e)
			{
				System.err.println(Messages.getString("NR_FriendProcess.205") + e);
			}
			
			// The batch summary reports errorCount when it is above zero, and a plain success
			// toast otherwise.
			if(qd.itemIdx < 0)
			{
				if(errorCount > 0)
				{
					Menu.InsertToast(String.format(Messages.getString("NR_FriendProcess.206"), errorCount), 1);
				}
				else
				{
					Menu.InsertToast(Messages.getString("NR_FriendProcess.207"), 0);
				}
			}
			
			// Reached only when the outer try gets this far, so an early return or an exception
			// leaves PresentsGetting set.
			Popup.PresentsGetting = false;
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	
	/**
	 * Reads only the first element of the reply array and updates the trumpet count, its maximum
	 * and the next refill time only when the code is 1. An empty array throws, leaving -1.
	 */
	private int CheckTrumpet(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray send_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.208")); 
			
			{
				JSONObject iObj = send_trumpet.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_FriendProcess.209"), iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.210"));
				
				if(ret_num == 1)
				{
					ud.TrumpetCount = iObj.getInt(Messages.getString("NR_FriendProcess.211"));
					ud.TrumpetCount_Max = iObj.getInt(Messages.getString("NR_FriendProcess.212"));
					ud.NextTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.213"))) - 0;
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	
	/**
	 * Follows the same pattern as CheckTrumpet for the PVP count and next time; there is no
	 * maximum field.
	 */
	private int CheckPVPTrumpet(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray send_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.214")); 
			
			{
				JSONObject iObj = send_trumpet.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_FriendProcess.215"), iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.216"));
				
				if(ret_num == 1)
				{
					ud.PVPTrumpetCount = iObj.getInt(Messages.getString("NR_FriendProcess.217"));
					
					ud.PVPNextTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.218"))) - 0;
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	
	/**
	 * Follows the same pattern as CheckPVPTrumpet, writing to the History count and next time.
	 */
	private int CheckHistoryTrumpet(JSONObject jsonObj)
	{
		int ret_num = -1;
		
		try
		{
			JSONArray send_trumpet = (JSONArray) jsonObj.get(Messages.getString("NR_FriendProcess.219")); 
			
			{
				JSONObject iObj = send_trumpet.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_FriendProcess.220"), iObj.toString());
				
				ret_num  = iObj.getInt(Messages.getString("NR_FriendProcess.221"));
				
				if(ret_num == 1)
				{
					ud.HistoryTrumpetCount = iObj.getInt(Messages.getString("NR_FriendProcess.222"));
					
					ud.HistoryNextTrumpetTime = Utils.GetTime_Long(iObj.getString(Messages.getString("NR_FriendProcess.223"))) - 0;
				}
			}
		}
		catch(Exception e)
		{
			System.err.println(e);
		}
		
		return ret_num;
	}
	

}
