/*
 * Handles server responses for menu and map requests. Process picks a handler from the request's
 * State code. Most handlers read the first object of a named JSON array to get a result code, and
 * on success copy values into shared static game state in GameMain, MenuUI, Popup, Menu and the
 * user data. Each handler catches and prints its own exceptions, so a parse failure returns
 * whatever result code was already read, or -1 if none was. The Queue entry that started the
 * request supplies context such as itemIdx, itemType, kingNum and who, so it must belong to the
 * response being handled. Several handlers send follow-up requests through MainNetwork.
 */
package com.landetix.network;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.StageData;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.war.WarUnitProcess;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps only the GameMain reference and the user data reference; all other state these handlers
 * touch is static in other classes.
 */
public class NR_MenuAndMapProcess {
	protected GameMain gMain;
	protected UserData ud;
	
	public NR_MenuAndMapProcess(GameMain gmain) {
		this.gMain = gmain;
		// ud is the object that GameMain.mydata held when this instance was built, and the
		// handlers below update it.
		this.ud = GameMain.mydata;
	}
	
	/**
	 * Dispatches on qd.State. A state with no case leaves the result at -1, and every handler's
	 * result code is passed back unchanged.
	 */
	public int Process(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		switch(qd.State) {
		case 300:		retCode = this.UpdateQuest(jsonObj, qd); break;				//퀘스트 진행
		case 310:	retCode = this.SetMissionInfo(jsonObj); break;				//업적 미션정보 받아오기
		case 320:	retCode = this.SetDailyMissionInfo(jsonObj); break;			//일퀘 미션정보 받아오기
		case 330:				retCode = this.GetMissionReward(jsonObj, qd);  break;		//미션 보상받기
		case 350:
			{
					// The replay request (state 9351) is sent and the trumpet check delay set to
					// 1000 only when the daily mission data parsed with code 1.
					retCode = this.SetDailyMissionInfo(jsonObj);
					if(retCode == 1) {
						MainNetwork.SEND_PVP_GetReplay(Messages.getString("NR_MenuAndMapProcess.0"), 9351);
						TimeCheck.TrumpetCheckDelay = 1000;
					}
			}
			break;
		case 5000:
			{
				// The high ranks must be parsed first, because GetNearRank copies them when the
				// near list is empty; case 5000 then reports 1 whatever either parser found.
				this.GetHighRank(jsonObj, qd);
				this.GetNearRank(jsonObj, qd);
			}
			retCode = 1; break;//랭킹가져오기
		case 5100: retCode = this.GetRoulette(jsonObj); break;				//룰렛
		case 6200: retCode = this.GetDogamReward(jsonObj, qd); break;				//도감업적 보상받기
		case 9400:		retCode = this.EventCoupon(jsonObj); break;							//이벤트 쿠폰처리 Process
		case 14000:	retCode = this.CheckPresentCount(jsonObj); break;					//선물 확인
		case 12260:	
			{
					// The guild login info request is sent whatever Bingo_Get_Info returned,
					// including failure codes and -1.
					retCode = this.Bingo_Get_Info(jsonObj); 
					MainNetwork.SEND_Guild_Info_Login();
			}
		break;					//빙고 정보
		case 12261:		retCode = this.Bingo_Reward(jsonObj, qd); break;					//빙고 구매/보상
		case 9410:		retCode = this.Event_GetVoucher(jsonObj, qd); break;					//이벤트 참여 정보
		case 15000:			retCode = this.SetInfo(jsonObj); break;								//정보 셋팅함
		case 9590:					retCode = this.GetMyTax(jsonObj);  break;							//내탑가져오기
		case 9591:				retCode = this.UpgradeTax(jsonObj); break;							//내탑업그레이드
		}
		return retCode;
	}
	
	//퀘스트 업데이트 받기
	private int UpdateQuest(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			// The response wraps its result in a one-element array, and only index 0 is read.
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.1"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.2"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.3"));
			if(retCode == 1) {
				int rewordType = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.4"));
				int rewordCount = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.5"));
				int remainCash = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.6"));
				
				// The net encode seed is refreshed from the response before any reward is applied.
				NativeUtils.SetNetEncodeSeed( jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.7") ) );
				
				// A positive PopReplaceReward means the reward was replaced by gold. That gold is
				// added to the local total, and the typed reward handling in the else branch is
				// skipped.
				Popup.PopReplaceReward = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.8"));
				if(Popup.PopReplaceReward > 0) {
					ud.Gold += Popup.PopReplaceReward;
				}
				else {
					// Without a replacement, the returned balance is applied and the map reward
					// fields are set; reword_choice starts at 0 and only reward type 6 changes it.
					Net_ReceiveProcess.SetReturnCash(ud, rewordType, remainCash, retCode);
					
					GameMain.menu.map.reword_choice = 0;
					GameMain.menu.map.reword_type = rewordType;
					GameMain.menu.map.reword_count = rewordCount;
					// Type 6 adds a new general to the inventory and type 8 unlocks a pet slot;
					// other types only set the reward fields above.
					switch(rewordType) {
					case 6:
								GeneralInven gi = new GeneralInven();
								gi.idx = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.9"));
								// For this type rewordCount holds the general's number, not a
								// quantity, and the same number is passed to CheckDogam below.
								gi.Num = rewordCount;	//고유장수 번호
								gi.Level = 1;
								gi.Exp = 0;
								gi.isUpgradeCheck = false;
								gi.isEquip = false;
								// -1 marks each of the three equip slots as empty.
								gi.equipItems[0] = -1;
								gi.equipItems[1] = -1;
								gi.equipItems[2] = -1;
								
								GeneralInven.SetStr(gi);
								GeneralInven.setGeneralEncode(gi);
								
								ud.gInven.add(gi);
								
								Net_ReceiveProcess.CheckDogam(rewordCount);
								
								// reword_choice points at the entry just added, which is the last
								// index: a size of 12 after add gives 11.
								GameMain.menu.map.reword_choice = ud.gInven.size() - 1;
								MenuUI.SetGeneralGo = true;
								
								// Receiving a general advances mission type 15 by one, and the
								// mission state is sent right away.
								GameMain.CheckMission(15, 1);
								MainNetwork.SEND_Mission();
								break;
					case 8:
								//해금하기
								ud.PetLevel[qd.kingNum][rewordCount / 11][rewordCount % 11] = 1;
								// PetLevelCheck stores 1000 minus the level just written, so an
								// unlocked slot at level 1 holds 999.
								ud.PetLevelCheck[rewordCount / 11][rewordCount % 11] = 1000 - ud.PetLevel[qd.kingNum][rewordCount / 11][rewordCount % 11];
						break;
					}
				}
				
				// Whatever the reward, on code 1 the NPC talk number comes from qd.itemType, and
				// the NPC reward target is set from qd.who only when qd.itemIdx is zero or more.
				GameMain.menu.map.NPCTalkNum = qd.itemType;
				if(qd.itemIdx >= 0) {
					GameMain.menu.map.GoNPCReword = qd.who;
				}
			}
		} catch (Exception e) {	System.err.println(e); }
		
		return retCode;
	}
	
	/**
	 * Reads only the result code and changes no state.
	 */
	private int SetInfo(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.10"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.11"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.12"));
		} catch (Exception e) {	System.err.println(e); }
		
		return retCode;
	}
	
	//업적 미션
	private int SetMissionInfo(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.13"));
			// The first array holds only the result row. The per-mission rows come from a second
			// array, which is read only on code 1.
			JSONObject json = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.14"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_MenuAndMapProcess.15"));
			if(retCode == 1) {
				jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.16"));
				for(int i=0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);
					
					// Server mission numbers are 1-based, so number 1 maps to MissionData[0]. A
					// number outside the array throws, and the remaining rows are dropped.
					int idx = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.17")) - 1;
					
					// A server level above the local one counts as newly reached. Mission index 15
					// while GameState is 30 sets isGetGeneralMission instead of showing a toast,
					// and both paths mark a new mission.
					if(GameMain.MissionData[idx].nowLevel < jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.18"))) {
						if(idx == 15 && GameMain.GameState == 30) {
							GameMain.isGetGeneralMission = true;
						} else {
							Menu.InsertToast(String.format(Messages.getString("NR_MenuAndMapProcess.20"), GameMain.MissionData[idx].Title), 2);
						}
						
						MenuUI.isNewMission = true;
					}
					
					// Level, count and reward level are overwritten from the server for every row,
					// raised or not, and then the count text is rebuilt.
					GameMain.MissionData[idx].nowLevel = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.21"));
					GameMain.MissionData[idx].NowCount = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.22"));
					GameMain.MissionData[idx].rewardLevel = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.23"));
					
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.MissionData[idx]);
				}
			}
		} catch (Exception e) {	System.err.println(e); }
		
		return retCode;
	}
	
	//일일 미션
	private int SetDailyMissionInfo(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.24"));
			
			// As with regular missions, row 0 of the first array carries only the result code, and
			// the mission rows come from a second array.
			JSONObject json = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.25"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_MenuAndMapProcess.26"));
			if(retCode == 1) {
				jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.27"));
				for(int i=0; i < jsonArray.length(); i++) {
					NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.28") + i, json.toString());
					json = jsonArray.getJSONObject(i);
					
					// Same 1-based numbering as the regular missions: number 1 maps to
					// DailyMissionData[0].
					int idx = json.getInt(Messages.getString("NR_MenuAndMapProcess.29")) - 1;
					
					if(GameMain.DailyMissionData[idx].nowLevel < json.getInt(Messages.getString("NR_MenuAndMapProcess.30"))) {
						Menu.InsertToast(String.format(Messages.getString("NR_MenuAndMapProcess.32"), GameMain.DailyMissionData[idx].Title), 2);
						MenuUI.isNewDailyMission = true;
					}
					GameMain.DailyMissionData[idx].nowLevel = json.getInt(Messages.getString("NR_MenuAndMapProcess.33"));
					GameMain.DailyMissionData[idx].NowCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.34"));
					GameMain.DailyMissionData[idx].rewardLevel = json.getInt(Messages.getString("NR_MenuAndMapProcess.35"));
					
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.DailyMissionData[idx]);
				}
				
				// A third array holds one row of day-level values; it is read only after all
				// mission rows have been applied.
				jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.36"));
				json = jsonArray.getJSONObject(0);
				
				int DayChange = json.getInt(Messages.getString("NR_MenuAndMapProcess.37"));
				GameMain.DailyMissionNextTime = json.getLong(Messages.getString("NR_MenuAndMapProcess.38"));
				GameMain.DailyMissionNextTime += 2000 + Utils.rand(3000);
				
				ud.AttendCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.39"));
				ud.AttendEventCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.40"));
				System.err.println("---------------ud.AttendEventCount : "+ud.AttendEventCount);
				ud.todayTaxCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.41"));
				
				NativeUtils.SetNetEncodeSeed( json.getString(Messages.getString("NR_MenuAndMapProcess.42") ) );
				
				ud.todayThiefPlayCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.43"));
				
				ud.monthCashTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_MenuAndMapProcess.44")));
				ud.monthCashTodayGet = json.getInt(Messages.getString("NR_MenuAndMapProcess.45"));
				ud.monthCashBig = json.getInt(Messages.getString("NR_MenuAndMapProcess.46"));
				ud.randomBox = json.getInt(Messages.getString("NR_MenuAndMapProcess.47"));
				// DayChange equal to 1 starts a new day: friendly points are reloaded and the
				// per-day state below is reset. Any other value keeps these local values.
				if(DayChange == 1) {
					ud.FriendlyPoint = json.getInt(Messages.getString("NR_MenuAndMapProcess.48"));
					ud.FriendlyPoint_Today = json.getInt(Messages.getString("NR_MenuAndMapProcess.49"));
					
					//일일퀘 초기화
					for(int i=0; i < GameMain.DailyMissionData.length; i++) {
						if(com.landetix.sd3.game.gamedata.MISSION_DATA.TYPE.values()[i].ENABLE()) {
							GameMain.DailyMissionData[i].nowLevel = 0;
							GameMain.DailyMissionData[i].NowCount = 0;
							GameMain.DailyMissionData[i].NowPlus = 0;
							GameMain.DailyMissionData[i].rewardLevel = 0;
							
							com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.DailyMissionData[i]);
							com.landetix.sd3.game.gamedata.MISSION_DATA.SetTitleAndRewardText(GameMain.DailyMissionData[i]);
						}
					}
					
					//오늘 획득한 길드경험치 초기화
					GameMain.myGuild.todayGetExp = 0;
					
					// Attendance pages are queued only once Tutorial is 60 or more. AttendCount is
					// 1-based, so a count of 3 targets page 2.
					if(ud.Tutorial >= 60) {
						//이동할 출석 페이지가 이미 있으면 다음 페이지로 예약함
						if(GameMain.GoAttendPage >= 0) {
							// A page already waiting to open is kept, and today's page is queued
							// after it instead of replacing it.
							GameMain.NextAttendPage = ud.AttendCount - 1;
						} else {
							GameMain.GoAttendPage = ud.AttendCount - 1;
						}
					}
					
					//이벤트 달력
					if(ud.AttendEventCount > 0 && ud.AttendEventCount <= 7) {
						GameMain.GoEventAttendPage = 1;
					} else {
						GameMain.GoEventAttendPage = 0;
					}
					
					ud.TodayInviteCount = 0;	//친구초대 횟수 초기화
					
					Utils.SetArray(ud.HistoryClearInfo, 0);
					
					//친구 PVP 정보 초기화
					for(int i=0; i < KaKaoProcess.fdat.size(); i++) {
						KaKaoProcess.fdat.get(i).isPVP = 0;
					}
					
					MainNetwork.BACK_PVP_Get_Ranker(0);
				}
				
				ud.thiefBestPoint = json.getInt(Messages.getString("NR_MenuAndMapProcess.50"));
				ud.thiefRewardCheck = json.getInt(Messages.getString("NR_MenuAndMapProcess.51"));
				
				GameMain.THIEF_LEAGUE = json.getInt(Messages.getString("NR_MenuAndMapProcess.52"));
				// THIEF_LEAGUE above 0 means a league is running. Its end time is the current
				// ServerTime plus the value from the response, and on a new day the toast tells
				// league 1 apart from any other league.
				if(GameMain.THIEF_LEAGUE > 0) {
					GameMain.THIEF_LEAGUE_END_TIME = GameMain.ServerTime + json.getLong(Messages.getString("NR_MenuAndMapProcess.53"));
					
					if(DayChange == 1) {
						if(GameMain.THIEF_LEAGUE == 1) {
							Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.54"), 5);
						} else {
							Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.55"), 5);
						}
					}
				}
				
				//길드전 정보
				GameMain.War_State = json.getInt(Messages.getString("NR_MenuAndMapProcess.56"));
				GameMain.War_Time = Utils.GetTime_Long(json.getString(Messages.getString("NR_MenuAndMapProcess.57")));
				GameMain.War_TodayWinCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.58"));
				GameMain.War_Result = json.getInt(Messages.getString("NR_MenuAndMapProcess.59"));
				GameMain.War_GetReward = json.getInt(Messages.getString("NR_MenuAndMapProcess.60"));
				GameMain.myGuild.warJoin = json.getInt(Messages.getString("NR_MenuAndMapProcess.61"));
				
				// The previous round count is kept so the group reload below can tell whether the
				// round changed.
				int beforeRound = GameMain.War_RoundOfCount;
				GameMain.War_RoundOfCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.62"));
				
				WarUnitProcess.WAR_BUFF_UNIT[0] = json.getInt(Messages.getString("NR_MenuAndMapProcess.63"));
				WarUnitProcess.WAR_BUFF_UNIT[1] = json.getInt(Messages.getString("NR_MenuAndMapProcess.64"));
				WarUnitProcess.WAR_BUFF_UNIT[2] = json.getInt(Messages.getString("NR_MenuAndMapProcess.65"));
				WarUnitProcess.WAR_BUFF_UNIT[3] = json.getInt(Messages.getString("NR_MenuAndMapProcess.66"));
				
				//1~3번 버프 유닛을 오름차순 정렬
				for(int i=1; i < 4; i++) {
					for(int j=i+1; j < 4; j++) {
						if(WarUnitProcess.WAR_BUFF_UNIT[i] > WarUnitProcess.WAR_BUFF_UNIT[j]) {
							int temp = WarUnitProcess.WAR_BUFF_UNIT[i];
							WarUnitProcess.WAR_BUFF_UNIT[i] = WarUnitProcess.WAR_BUFF_UNIT[j];
							WarUnitProcess.WAR_BUFF_UNIT[j] = temp;
						}
					}
				}
				
				GameMain.myGuild.warGroup = json.getInt(Messages.getString("NR_MenuAndMapProcess.67"));
				GameMain.myGuild.warWinCount = json.getInt(Messages.getString("NR_MenuAndMapProcess.68"));
				
				// If a war group is selected in the UI (group_idx 0 or more) and the round
				// changed, that group is reloaded. Otherwise, including an unchanged round, the
				// guild's own group is reloaded when it is 0 or more.
				if(MenuUI.wGroup.group_idx >= 0 && beforeRound != GameMain.War_RoundOfCount) {
					MainNetwork.BACK_GuildWar_GetGroup(MenuUI.wGroup.group_idx, -1);
				} else {
					if(GameMain.myGuild.warGroup >= 0) {
						MainNetwork.BACK_GuildWar_GetGroup(GameMain.myGuild.warGroup, -1);
					}
				}
			}
		} catch (Exception e) {	System.err.println(e); }
		return retCode;
	}
	
	//미션 보상받기
	private int GetMissionReward(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.69"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.70"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.71"));
			// Code -63 is treated like success for balances and reward level. For daily missions,
			// though, it skips the server's completion flag and checks completion locally instead.
			if(retCode == 1 || retCode == -63) {
				ud.Gold = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.72"));
				ud.Ruby = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.73"));
				ud.Candy = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.74"));
				
				// SuperStone is read in its own try block. A missing value only prints a message,
				// and the rest of the reward still applies.
				try {
					ud.SuperStone = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.75"));
				} catch(Exception e) { System.err.println(Messages.getString("NR_MenuAndMapProcess.76") + e); }
				
				String str = "";
				// qd.itemType 0 selects the regular mission list, with qd.itemIdx as its index;
				// any other itemType selects the daily list.
				if(qd.itemType == 0) {
					//일반미션
					GameMain.MissionData[qd.itemIdx].rewardLevel = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.77"));
					str = String.format(Messages.getString("NR_MenuAndMapProcess.78"), GameMain.MissionData[qd.itemIdx].Title, GameMain.MissionData[qd.itemIdx].rewardLevel);
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetTitleAndRewardText(GameMain.MissionData[qd.itemIdx]);
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.MissionData[qd.itemIdx]);
					MenuUI.CheckMissionMark();
				}
				else {
					//일일미션
					ud.TrumpetCount = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.81"));
					ud.NextTrumpetTime = Utils.GetTime_Long(jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.82"))) - 0;
					
					GameMain.DailyMissionData[qd.itemIdx].rewardLevel = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.83"));
					str = String.format(Messages.getString("NR_MenuAndMapProcess.84"), GameMain.DailyMissionData[qd.itemIdx].Title);
					
					// Claiming any daily mission below DAILY_END_INDEX adds one to the count of
					// the mission at DAILY_END_INDEX; claiming that mission itself does not.
					if(qd.itemIdx < VER_CONFIG.DAILY_END_INDEX) {
						GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX].NowCount++;
					}
					
					if(retCode != -63) {
						// With code 1, the mission at DAILY_END_INDEX is marked done only when the
						// response flag equals 1.
						if(jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.86")) == 1) {
							GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX].nowLevel = 1;
						}
					} else {
						//-63일때 사용 중인 일일퀘가 모두 완료되었으면 마지막 미션을 완료로 표시함
						boolean update = true;
						for(int i=0; i < GameMain.DailyMissionData.length; i++) {
							if(com.landetix.sd3.game.gamedata.MISSION_DATA.TYPE.values()[i].ENABLE() && GameMain.DailyMissionData[i].nowLevel != 1) {
								update = false;
								break;
							}
						}
						if(update) {
							GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX].nowLevel = 1;
						}
					}
					
					// Both the claimed mission and the one at DAILY_END_INDEX get their texts
					// rebuilt, because the count or level of the latter may have just changed.
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetTitleAndRewardText(GameMain.DailyMissionData[qd.itemIdx]);
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.DailyMissionData[qd.itemIdx]);
					
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetTitleAndRewardText(GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX]);
					com.landetix.sd3.game.gamedata.MISSION_DATA.SetCountText(GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX]);
					
					MenuUI.CheckDailyMissionMark();
					
					if(VER_CONFIG.ADBRIX) GameMain.Platform.Adbrix.retention(Messages.getString("NR_MenuAndMapProcess.87"), qd.itemIdx + Messages.getString("NR_MenuAndMapProcess.88"));
				}
				
				// A single toast is built from the text chosen by either branch, so str is always
				// set before this line on code 1 or -63.
				Menu.InsertToast(String.format(Messages.getString("NR_MenuAndMapProcess.89"), str), 0);
				
				Popup.SortMission = true;
			}
		} catch (Exception e) {	System.err.println(e); }
		return retCode;
	}
	
	//스테이지 랭커 가져오기
	private void GetHighRank(JSONObject jsonObj, Queue qd) {
		// qd.itemIdx selects the stage. Ranker[0] holds the top list and Ranker[1] the near list.
		// Each row holds a rank, then who it is (-1 for the player, otherwise the friend number),
		// then a third value from the response.
		StageData sd = GameMain.STAGE[qd.itemIdx];
		int idx;
		try {
			// Ranks in all five rows are cleared to -1 first, so rows the response does not fill
			// stay marked empty.
			for(int k=0; k < 5; k++) {
				sd.Ranker[0][k][0] = -1;
			}
			
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.90"));
			for(idx=0; idx < jsonArray.length(); idx++) {
				jsonObj = jsonArray.getJSONObject(idx);
				
				NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.91") + idx, jsonObj.toString());
				
				sd.Ranker[0][idx][0] = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.92"));
				long userIdx = jsonObj.getLong(Messages.getString("NR_MenuAndMapProcess.93"));
				if(userIdx == ud.userIdx) {
					sd.Ranker[0][idx][1] = -1;	//나
				} else {
					sd.Ranker[0][idx][1] = KaKaoProcess.getFriendNumByFriendIdx(userIdx);	//친구 번호
				}
				sd.Ranker[0][idx][2] = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.94"));
			}
		} catch (Exception e) {	System.err.println(e); }
	}
	
	private void GetNearRank(JSONObject jsonObj, Queue qd) {
		StageData sd = GameMain.STAGE[qd.itemIdx];
		int idx=0;
		int start=0;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.95"));
			
			// An empty near list falls back to a copy of the five top-list rows, and returns
			// before the near list is cleared.
			if(jsonArray.length() <= 0) {
				
				for(int k=0; k < 5; k++) {
					sd.Ranker[1][k][0] = sd.Ranker[0][k][0];
					sd.Ranker[1][k][1] = sd.Ranker[0][k][1];
					sd.Ranker[1][k][2] = sd.Ranker[0][k][2];
				}
				return;
			}
			
			for(int k=0; k < 5; k++) {
				sd.Ranker[1][k][0] = -1;
			}
			
			// With more than 6 entries, the start offset skips leading rows: start 2 when entry 6
			// has a rank of 0 or more, 1 when only entry 5 does, otherwise 0. For example, 7
			// entries that all have ranks fill rows from entries 2 to 6.
			if(jsonArray.length() > 6) {
				jsonObj = jsonArray.getJSONObject(6);
				int rank = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.96"));
				if(rank >= 0) {
					start = 2;
				} else {
					jsonObj = jsonArray.getJSONObject(5);
					rank = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.97"));
					if(rank >= 0) {
						start = 1;
					} 
				}
			}
			
			for(int i=start; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				int rank = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.98"));
				// Entries with a negative rank are skipped and fill no row, and filling stops once
				// five rows are written.
				if(rank >= 0) {
					sd.Ranker[1][idx][0] = rank;
					long userIdx = jsonObj.getLong(Messages.getString("NR_MenuAndMapProcess.99"));
					if(userIdx == ud.userIdx) {
						sd.Ranker[1][idx][1] = -1;	//나
					} else {
						sd.Ranker[1][idx][1] = KaKaoProcess.getFriendNumByFriendIdx(userIdx);	//친구 번호
					}
					sd.Ranker[1][idx][2] = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.100"));
					idx++;
					if(idx >= 5) return;
				}
			}
		} catch(Exception e) {
			System.err.println(e);
		} finally {
			// The finally block sets MakeStageRankerString to the stage index on every path,
			// including the early return for an empty list and any exception.
			Menu.MakeStageRankerString = qd.itemIdx;
		}
	}
	
	private int GetRoulette(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.101"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.102"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.103"));
			// On code 1 the roulette index, type and amount are recorded along with the friendly
			// point balance before the type-specific fields are read.
			if(retCode == 1) {
				GameMain.Go_RouletteIdx = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.104"));
				GameMain.Go_RouletteType = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.105"));
				GameMain.Go_RouletteAmount = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.106"));
				ud.FriendlyPoint = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.107"));
				// Type 4 also refreshes the trumpet count and next trumpet time. Types 14, 15 and
				// 16 set the gold booster, exp booster and auto bot times. Other types only record
				// index, type and amount.
				switch(GameMain.Go_RouletteType) {
				case 4:
					ud.TrumpetCount = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.108"));
					ud.NextTrumpetTime = Utils.GetTime_Long(jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.109")))-0;
					break;
				case 14:
					GameMain.GoldBoosterTime = Utils.GetTime_Long(jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.110")));
					break;
				case 15:
					GameMain.ExpBoosterTime = Utils.GetTime_Long(jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.111")));
					break;
				case 16:
					GameMain.AutoBotTime = Utils.GetTime_Long(jsonObj.getString(Messages.getString("NR_MenuAndMapProcess.112")));
					break;
				}
			}
		} catch (Exception e) { System.err.println(e); }
		return retCode;
	}
	
	private int GetDogamReward(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.113"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG( Messages.getString("NR_MenuAndMapProcess.114"), jsonObj.toString() );
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.115"));
			if(retCode == 1) {
				
				ud.Ruby = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.116"));
				// qd.itemIdx selects the GDogam entry, which is marked rewarded before
				// CheckGeneralDogam runs over all entries.
				GameMain.GDogam[qd.itemIdx].rewardCheck = 1;
				GameMain.CheckGeneralDogam();
				
				Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.117"), 0);
			}
		} catch (Exception e) { System.err.println(e); }
		return retCode;
	}
	
	//이벤트축제 쿠폰처리
	private int EventCoupon(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.118"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.119"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.120"));
			// Any nonzero code first reads the event type, which is 1-based so 1 maps to
			// COUPON_EVENT_NAME[0]. Codes other than -87, -88, -89 and 1 then show nothing.
			if(retCode != 0) {
				int eventType = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.121")) - 1;
				switch(retCode) {
				case -87:
					Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.122"), 1);	
					break;
				case -88:
					Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.123"), 1);	
					break;
				case -89:
					Menu.InsertToast(String.format(Messages.getString("NR_MenuAndMapProcess.124"), GameMain.COUPON_EVENT_NAME[eventType]), 1);	
					break;
				case 1: 
					{
						Menu.InsertToast(String.format(Messages.getString("NR_MenuAndMapProcess.127"), GameMain.COUPON_EVENT_NAME[eventType]), 2);
						
						// On success the present list is requested again so the coupon's items can
						// show up.
						MainNetwork.BACK_GetPresentList();
					}
					break;
				}
			}
		} catch(Exception e) { System.err.println(e); }
		return retCode;
	}
	
	//선물 도착 여부 확인
	private int CheckPresentCount(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.128"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.129"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.130"));
			// Any code other than 1 is returned as 1 without reading the count, and GetPresentList
			// is raised only when the count is exactly 1.
			if(retCode != 1) {
				return 1;
			}
			int cnt = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.131"));
			if(cnt == 1) {
				GameMain.GetPresentList = true;
			}
		} catch (Exception e) { System.err.println(e); }
		
		return retCode;
	}
	
	private int Bingo_Get_Info(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.132"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.133"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.134"));
			// A failure code returns at once and leaves all bingo data unchanged.
			if(retCode != 1) {
				return retCode;
			}
			
			JSONArray jsonRow = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.135"));
			for(int i=0; i < jsonRow.length(); i++) {
				JSONObject row = jsonRow.getJSONObject(i);
				// Each row carries its own cell index into bgData, so rows can arrive in any order
				// and cells not sent keep their values.
				int idx = row.getInt(Messages.getString("NR_MenuAndMapProcess.136"));
				GameMain.bgData[idx].kind = row.getInt(Messages.getString("NR_MenuAndMapProcess.137"));
				GameMain.bgData[idx].targetCount = row.getInt(Messages.getString("NR_MenuAndMapProcess.138"));
				GameMain.bgData[idx].count = row.getInt(Messages.getString("NR_MenuAndMapProcess.139"));
				GameMain.bgData[idx].reward = row.getInt(Messages.getString("NR_MenuAndMapProcess.140"));
			}
			
			GameMain.bgLineReward = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.141"));
			// bgLineComplet is recomputed from the updated cells after the line reward value is
			// stored.
			GameMain.bgLineComplet = com.landetix.sd3.menu.BingoData.GetCompletLine(GameMain.bgData);
		} catch (Exception e) { System.err.println(e); }
		
		return retCode;
	}
	
	private int Bingo_Reward(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.142"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.143"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.144"));
			if(retCode == 1) {
				// qd.itemType 0 is a single-cell reward at qd.itemIdx; any other value is a line
				// reward, where a negative value from the server leaves bgLineReward unchanged.
				if(qd.itemType == 0) {
					GameMain.bgData[qd.itemIdx].reward = 1;
					
					Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.145"), 3);
				} else {
					int bingoLineReward = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.146"));
					if(bingoLineReward >= 0) GameMain.bgLineReward = bingoLineReward;
					
					Menu.InsertToast(Messages.getString("NR_MenuAndMapProcess.147"), 3);	
				}
				
				// Completed lines are recomputed and GetPresentList is raised after every
				// successful reward of either kind.
				GameMain.bgLineComplet = com.landetix.sd3.menu.BingoData.GetCompletLine(GameMain.bgData);
				
				GameMain.GetPresentList = true;
			}
		} catch (Exception e) { System.err.println(e); }
		
		return retCode;
	}
	
	//이벤트참여 완료처리
	private int Event_GetVoucher(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get(Messages.getString("NR_MenuAndMapProcess.148"));
			jsonObj = jsonArray.getJSONObject(0);
			
			NET.DEBUG(Messages.getString("NR_MenuAndMapProcess.149"), jsonObj.toString());
			
			retCode = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.150"));
			// Both counts are replaced only on code 1; other codes leave the previous values.
			if(retCode == 1) {
				GameInfo.event_munsang_count = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.151"));
				GameInfo.event_myMunsang_count = jsonObj.getInt(Messages.getString("NR_MenuAndMapProcess.152"));
			}
		} catch (Exception e) { System.err.println(e); }
		return retCode;
	}
	
	//과세확인
	private int GetMyTax(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get("getTax");
			JSONObject json = jsonArray.getJSONObject(0);
			
			NET.DEBUG("GetMyTax : ", json.toString());
			
			retCode = json.getInt("retCode");
			// On success the gained gold is shown in a toast while the balance is set to the
			// remaining gold the server reported, and TAX_TIME is updated.
			if (retCode == 1)
			{
				int getGold = json.getInt("getGold");
				ud.Gold = json.getInt("remainGold");
				GameMain.TAX_TIME = Utils.GetTime_Long(json.getString("tax_time"));
				
				Menu.InsertToast(String.format(Messages.getString("MenuAdd.64"), getGold), 1);
			}
			else
			{
				// Any code other than 1 is returned as 1, and no state changes.
				retCode = 1;
			}
		} catch (Exception e) { System.err.println(e); }
		return retCode;
	}
	
	//과세업그레이드
	private int UpgradeTax(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray jsonArray = (JSONArray) jsonObj.get("upgradeTax");
			JSONObject json = jsonArray.getJSONObject(0);
			
			NET.DEBUG("UpgradeTax : ", json.toString());
			
			retCode = json.getInt("retCode");
			if (retCode == 1)
			{
				GameMain.TAX_LEVEL = json.getInt("tax_level");
				ud.Ruby = json.getInt("remainRuby");
				// use_ruby_mileage is optional and is written only when the key is present and not
				// JSON null; it is written through GameMain.mydata rather than ud.
				if(!json.isNull("use_ruby_mileage")) {
					GameMain.mydata.use_ruby_mileage = json.getInt("use_ruby_mileage");
				}
				
				Menu.InsertToast(Messages.getString("MenuAdd.62"), 1);
			}
			else
			{
				// As in GetMyTax, any code other than 1 is returned as 1, and the level and ruby
				// stay as they were.
				retCode = 1;
			}
		} catch (Exception e) { System.err.println(e); }
		return retCode;
	}
}
