/*
 * Applies the game server's PVP replies to the game's shared static state. Process picks one
 * private handler by the request state in the Queue entry. Each handler takes the first object of
 * a top-level array, reads a result code from it, and changes state only when that code is 1.
 * Handlers write into static fields of PVP, GameMain, MenuUI and GuildAction and into the UserData
 * held in ud, and some queue follow-up requests through MainNetwork. Handlers that use the Queue's
 * itemIdx, generalIdx or who need the same entry that built the request, because those fields
 * carry its context back.
 */
package com.landetix.network;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.ArmyData;
import com.landetix.sd3.pvp.PVPUI;
import com.landetix.sd3.pvp.QuickPlayer;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_PVPProcess {
	GameMain gMain;
	/**
	 * Captured once from GameMain.mydata in the constructor. If mydata is later replaced, ud still
	 * points at the old object, while EndPVP's vibration check reads GameMain.mydata directly.
	 */
	UserData ud;
	
	public NR_PVPProcess(GameMain gmain) {
		gMain = gmain;
		ud = GameMain.mydata;
	}

	/**
	 * Returns the chosen handler's result code. A state not listed in the switch returns -1 and
	 * changes nothing. Some cases also queue more requests after their handler, whatever code it
	 * returned.
	 */
	public int Process(JSONObject jsonObj, Queue qd) {
		int retCode = -1;

		switch (qd.State) {
		case 9350 :
			retCode = GetReplay(jsonObj, false);
			break;
		case 9351 :
			retCode = GetReplay(jsonObj, true);
			// After the full replay list is loaded, a leftover enemy index from login (any
			// positive value, or exactly -100) triggers the drop request first. Otherwise the
			// chain goes straight on to bingo or guild info. Case 9540 resumes the same chain once
			// the drop reply arrives.
			if (NR_LoginProcess.LastPVP_enemyIdx > 0 || NR_LoginProcess.LastPVP_enemyIdx == -100) {
				MainNetwork.SEND_PVP_DropGame();	
			} else {
				if (GameInfo.Config_event_bingo == 1) {
					MainNetwork.SEND_Bingo_getInfo();
				} else {
					MainNetwork.SEND_Guild_Info_Login();
				}
			}
			break;

		case 9360 :
			retCode = PVPSlotUpgrade(jsonObj, qd);
			break;
		case 9370 :
			retCode = PVPGetRanker(jsonObj);
			break;
		case 9371 :
			retCode = PVPGetRankerGuild(jsonObj);
			break;
		case 9372 :
			retCode = PVPGetRankerGuildMember(jsonObj);
			break;
		case 9373 :
			retCode = PVPGuildRankReward(jsonObj);
			break;

		case 9380 :
			retCode = PVPGetUserInfo(jsonObj);
			break;
		case 9390 :
			retCode = PVPSeasonReard(jsonObj);
			// The guild season reward call is queued even when the season reply failed or threw.
			MainNetwork.BACK_GUILD_SEASON_REWARD();
			break;
		case 9580 :
			retCode = GetSeasonTime(jsonObj);
			break;

		case 9500 :
			retCode = SetPvpGeneralSlot(jsonObj, qd);
			break;
		case 9510 :
			retCode = SearchPVP(jsonObj, qd, false);
			break;
			
		case 9520 :
			retCode = StartPVP(jsonObj);
			break;		
		case 9530 :
			retCode = EndPVP(jsonObj);
			break;
		case 9540 :
			retCode = DropPVP(jsonObj);
			// The login chain continues whatever DropPVP returned, so a failed drop does not stall
			// the requests that follow it.
			if (GameInfo.Config_event_bingo == 1) {
				MainNetwork.SEND_Bingo_getInfo();
			} else {
				MainNetwork.SEND_Guild_Info_Login();
			}
			break;
		case 9550 :
			retCode = SearchPVP(jsonObj, qd, true);
			break;
		case 13000 :
			retCode = PVPEventReward(jsonObj);
			break;
			
		case 9560 :
			retCode = SearchPVPFriend(jsonObj);
			break;
		case 9570 :
			retCode = EndPVPFriend(jsonObj);
			break;
		}
		return retCode;
	}
	/**
	 * Equips or unequips one PVP general slot. qd.itemIdx is the slot row, qd.generalIdx the
	 * position within it, and qd.who the inventory index to place there; a negative who means
	 * clear the position. Example: who=7, itemIdx=1, generalIdx=0 flags gInven item 7 as
	 * PVP-equipped and stores 7 in pvp_slotNum[1][0].
	 */
	private int SetPvpGeneralSlot(JSONObject jsonObj, Queue qd) {
		int retCode = -1;
		
		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.0"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.1"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.2"));
			if (retCode == 1) {
				if (qd.who < 0) {
					// The current occupant must be read before the position is overwritten with
					// -1, or its flag could not be cleared. If the position already holds -1,
					// gInven.get throws, the catch prints it, and the method still returns 1 with
					// nothing changed.
					ud.gInven.get(ud.pvp_slotNum[qd.itemIdx][qd.generalIdx]).isPVPEquip = false;
					ud.pvp_slotNum[qd.itemIdx][qd.generalIdx] = -1;
				} else {
					// Only the new item's flag and index are set here. Nothing in this branch
					// touches the item that held the position before.
					ud.gInven.get(qd.who).isPVPEquip = true;
					ud.pvp_slotNum[qd.itemIdx][qd.generalIdx] = qd.who;
				}
			}
			
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Loads a matched opponent into PVP.army[1]. For a revenge search, qd.itemIdx is the index of
	 * the replay entry being avenged. The result code is returned even when no opponent was found,
	 * so callers must also check pvpSearchedFail.
	 */
	private int SearchPVP(JSONObject jsonObj, Queue qd, boolean isRevenge) {
		int retCode = -1;

		try 
		{
			if (isRevenge) {
				// Set before the reply is parsed, so the replay entry stays marked for revenge
				// even if the reply fails or finds no one.
				PVP.replay[qd.itemIdx].revenge = 1;
			}
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.3"));
			JSONObject json = jsonArray.getJSONObject(0);
			JSONArray jsonArray_2;
			int i;
			
			NET.DEBUG(Messages.getString("NR_PVPProcess.4"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.5"));
			if (retCode == 1) {
				PVP.enemyIdx = json.getLong(Messages.getString("NR_PVPProcess.6"));
				// An enemy index of -1 means the search found no opponent. The next search is held
				// off 10500 ms past ServerTime (e.g. 200000 becomes 210500); debug builds allow it
				// at once.
				if (PVP.enemyIdx == -1) {
					Menu.InsertToast(Messages.getString("NR_PVPProcess.7"), 1);
					if (BaseActivity.BuildConfig_DEBUG) {
						GameMain.pvpSearchReflashTime = GameMain.ServerTime;
					} else {
						GameMain.pvpSearchReflashTime = GameMain.ServerTime+10500; // 10.5초
					}
					GameMain.pvpSearchedFail = true;
				} else {
					PVP.army[1].Name = json.getString(Messages.getString("NR_PVPProcess.8"));
					PVP.army[1].GuildName = json.getString(Messages.getString("NR_PVPProcess.9"));
					PVP.army[1].rankPoint = json.getInt(Messages.getString("NR_PVPProcess.10"));
					PVP.army[1].tier = json.getInt(Messages.getString("NR_PVPProcess.11"));
					PVP.getRankPoint = json.getInt(Messages.getString("NR_PVPProcess.12"));
					
					// Runs after the name, guild, rank and tier fields are written and before the
					// levels and slot arrays, so every value written below lands on the army as
					// SetNew leaves it.
					ArmyData.SetNew(PVP.army[1]);
					PVP.army[1].SoldierLevel[0] = json.getInt(Messages.getString("NR_PVPProcess.13")); 
					PVP.army[1].SoldierLevel[1] = json.getInt(Messages.getString("NR_PVPProcess.14"));
					PVP.army[1].SoldierLevel[2] = json.getInt(Messages.getString("NR_PVPProcess.15"));

					ud.PVPTrumpetCount = json.getInt(Messages.getString("NR_PVPProcess.16"));
					// The next trumpet time arrives as a string and is turned into a long by
					// Utils.GetTime_Long.
					ud.PVPNextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_PVPProcess.17")))-0;
					PVP.PVP_FIND_COUNT = json.getInt(Messages.getString("NR_PVPProcess.18"));

					jsonArray_2 = (JSONArray)json.get(Messages.getString("NR_PVPProcess.19"));
					// Each slot entry carries its own idx, so entries may come in any order. Slots
					// missing from the reply keep whatever SetNew left. idx has to fit the army
					// arrays, or the whole parse stops in the catch.
					for (i = 0; i < jsonArray_2.length(); i++) {
						JSONObject enemy = jsonArray_2.getJSONObject(i);
						int idx =  enemy.getInt(Messages.getString("NR_PVPProcess.20"));

						PVP.army[1].SlotLevel[idx] = enemy.getInt(Messages.getString("NR_PVPProcess.21")); 

						PVP.army[1].GeneralNum[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.22"));
						PVP.army[1].GeneralNum[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.23"));

						PVP.army[1].GeneralLevel[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.24"));
						PVP.army[1].GeneralLevel[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.25"));
						
						PVP.army[1].OverCount[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.26"));
						PVP.army[1].OverAtt[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.27"));
						PVP.army[1].OverHP[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.28"));
						PVP.army[1].OverSkill[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.29"));
						PVP.army[1].superCount[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.30"));
						PVP.army[1].superCount[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.31"));
						// Five or more over counts raise attack, HP and skill by one each.
						// Example: OverCount 5 with OverAtt 3 stores 4; OverCount 4 keeps 3.
						if (PVP.army[1].OverCount[idx][0] >= 5) {
							PVP.army[1].OverAtt[idx][0]++;
							PVP.army[1].OverHP[idx][0]++;
							PVP.army[1].OverSkill[idx][0]++;
						}

						// The second general of the slot follows the same rule. Both of its super
						// counts were already read above, together with the first general's
						// values.
						PVP.army[1].OverCount[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.32"));
						PVP.army[1].OverAtt[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.33"));
						PVP.army[1].OverHP[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.34"));
						PVP.army[1].OverSkill[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.35"));
						if (PVP.army[1].OverCount[idx][1] >= 5) {
							PVP.army[1].OverAtt[idx][1]++;
							PVP.army[1].OverHP[idx][1]++;
							PVP.army[1].OverSkill[idx][1]++;
						}
					}
					
					jsonArray_2 = (JSONArray)json.get(Messages.getString("NR_PVPProcess.36"));
					// Each item entry is addressed by slot, general and item position. It carries
					// the item number, its level and four stat pairs.
					for (i = 0; i < jsonArray_2.length(); i++) {
						JSONObject item = jsonArray_2.getJSONObject(i);
						int idx = item.getInt(Messages.getString("NR_PVPProcess.37"));
						int generalidx = item.getInt(Messages.getString("NR_PVPProcess.38"));
						int itemidx = item.getInt(Messages.getString("NR_PVPProcess.39"));

						PVP.army[1].item[idx][generalidx].num[itemidx] = item.getInt(Messages.getString("NR_PVPProcess.40"));
						PVP.army[1].item[idx][generalidx].level[itemidx] = item.getInt(Messages.getString("NR_PVPProcess.41"));

						PVP.army[1].item[idx][generalidx].stat[itemidx][0][0] = item.getInt(Messages.getString("NR_PVPProcess.42"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][0][1] = item.getInt(Messages.getString("NR_PVPProcess.43"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][1][0] = item.getInt(Messages.getString("NR_PVPProcess.44"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][1][1] = item.getInt(Messages.getString("NR_PVPProcess.45"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][2][0] = item.getInt(Messages.getString("NR_PVPProcess.46"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][2][1] = item.getInt(Messages.getString("NR_PVPProcess.47"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][3][0] = item.getInt(Messages.getString("NR_PVPProcess.48"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][3][1] = item.getInt(Messages.getString("NR_PVPProcess.49"));

						// The bonus is looked up from the item table with the number just stored.
						// This must follow the num assignment, or FindNo would see the old number.
						int no = ItemInven.FindNo(PVP.army[1].item[idx][generalidx].num[itemidx]);
						PVP.army[1].item[idx][generalidx].g_bonus[itemidx] = GameMain.itemInfo[no].g_bonus;
					}
					
					// Marks this as a normal, non-friend match before the search text is built.
					// The text is built last so it sees the fully loaded army.
					Menu.PVPFriendStart = false;
					MenuString.MakePVPSearchString();
					
					GameMain.pvpSearchedFail = false;
					// Revenge and normal searches raise different flags. pvpIsRevenge records
					// which kind it was, and isReplay is cleared so the coming battle is not
					// treated as a replay.
					if (isRevenge) {
						GameMain.pvpRevengeFind = true;
						PVP.replay[qd.itemIdx].revenge = 1;
						if (VER_CONFIG.ADBRIX) GameMain.Platform.Adbrix.retention(Messages.getString("NR_PVPProcess.50"), Messages.getString("NR_PVPProcess.51"));
					} else {
						GameMain.pvpSearched = true;
						if (VER_CONFIG.ADBRIX) GameMain.Platform.Adbrix.retention(Messages.getString("NR_PVPProcess.52"), Messages.getString("NR_PVPProcess.53"));
					}
					GameMain.pvpIsRevenge = isRevenge;
					PVP.isReplay = false;
				}
			}
			
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Records the player's tier at battle start so the result screen can compare it with the
	 * endMyTier an end reply sets.
	 */
	private int StartPVP(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.54"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.55"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.56"));
			if (retCode == 1) {
				Menu.PVPStart = true;
				PVP.isDefence = false;
				PVP.startMyTier = ud.pvp_tier;
			}
			
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Reads a finished match's result. The gold and candy amounts are gains that get added to the
	 * player's totals, and the match is added to the replay list. Guild progress is read only when
	 * winMode is 0; the event counters and the daily mission run for every ending.
	 */
	private int EndPVP(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.57"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.58"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.59"));
			if (retCode == 1) {

				PVP.endMyTier = json.getInt(Messages.getString("NR_PVPProcess.60"));
				PVP.endGetRankPoint = json.getInt(Messages.getString("NR_PVPProcess.61"));
				
				PVP.endGetGold = json.getInt(Messages.getString("NR_PVPProcess.62"));
				PVP.endGetCandy = json.getInt(Messages.getString("NR_PVPProcess.63"));
				PVP.endReplayTime = json.getString(Messages.getString("NR_PVPProcess.64"));
				
				ud.pvp_weekPlayCount = json.getInt(Messages.getString("NR_PVPProcess.65"));
				// The rank point is an absolute total, copied to both the profile and the result
				// screen.
				PVP.endMyPoint = ud.pvp_rankpoint = json.getInt(Messages.getString("NR_PVPProcess.66"));

				// These are increments, not totals. Example: Gold 1000 and endGetGold 50 give
				// 1050.
				ud.Gold += PVP.endGetGold;
				ud.Candy += PVP.endGetCandy;
				
				// The replay is built from values kept locally during the match (winMode, both
				// camp strings, the random seed) plus the server's replay time, with revenge 0.
				PVP.InsertReplay(PVP.enemyIdx, PVP.winMode, PVP.endGetRankPoint, PVP.CampString[0], PVP.CampString[1], PVP.RandomSeedString, PVP.endReplayTime, 0);
				PVP.goResult = true; // 결과창으로 이동
				
				// PVP 상대가 친구면 친구목록의 포인트를 최신 점수로 갱신
				int friendIdx = KaKaoProcess.getFriendNumByFriendIdx(PVP.enemyIdx);
				if (friendIdx >= 0) {
					MainNetwork.BACK_GetFriendList(KaKaoProcess.fdat.get(friendIdx).KakaoID);
				}
				
				// Guild values are absolute and replace the local ones. The personal gain is the
				// exp difference. Example: myExp 120 before and 150 after gives getPP 30 and
				// pushes 30. A higher personal level also triggers a guild skill refresh.
				if (PVP.winMode == 0) {
					GameMain.myGuild.guildExp = json.getInt(Messages.getString("NR_PVPProcess.67"));
					GameMain.myGuild.guildLevel = json.getInt(Messages.getString("NR_PVPProcess.68"));
					int preExp = GameMain.myGuild.myExp;
					GameMain.myGuild.myExp = json.getInt(Messages.getString("NR_PVPProcess.69"));								
					int preLevel = GameMain.myGuild.myLevel;
					GameMain.myGuild.myLevel = json.getInt(Messages.getString("NR_PVPProcess.70"));								
					if (preLevel < GameMain.myGuild.myLevel) {
						MainNetwork.SEND_GuildSkill_GetGuildSkill(-1);
					}
					GameMain.myGuild.todayGetExp = json.getInt(Messages.getString("NR_PVPProcess.71"));
					PVP.getPP = GameMain.myGuild.myExp - preExp;
					int getPvpguildPoint = PVP.getPvpguildPoint;
					if (!json.isNull(Messages.getString("NR_PVPProcess.72"))) {
						PVP.getPvpguildPoint = json.getInt(Messages.getString("NR_PVPProcess.73"));
					} else {
						PVP.getPvpguildPoint = 0;
						// 길드가 없으면 얻은 포인트를 0으로 해주기 위해.
					}
					GuildAction.GetExpPush(GameMain.myGuild.myExp - preExp);
					
					// 길드미션
					GameMain.CheckMission(21, 1);	
					
					MainNetwork.SEND_Mission();
				} else {
					PVP.getPP = 0;
					PVP.getPvpguildPoint = 0;
				}
				
				// PVP 이벤트 카운트
				ud.pvpEventCount[0] = json.getInt(Messages.getString("NR_PVPProcess.74"));
				ud.pvpEventCount[1] = json.getInt(Messages.getString("NR_PVPProcess.75"));
				
				// 일일미션
				GameMain.CheckDailyMission(4, 1);
				MainNetwork.SEND_DailyMission();
				
				if (QuickPlayer.State  == 3) {
					QuickPlayer.State = 4; // 원위치
					// 옵션이 바이브레이션 일때
					if(GameMain.mydata.Opt[4]==0) {
						GameMain.Vib(500);
					}
				}
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Settles a match left unfinished at login. It is like EndPVP, but the enemy index and enemy
	 * camp come from NR_LoginProcess, winMode is fixed at 2, and the weekly count, guild progress
	 * and missions are left alone.
	 */
	private int DropPVP(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.76"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.77"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.78"));
			if (retCode == 1) {
				PVP.endMyTier = json.getInt(Messages.getString("NR_PVPProcess.79"));
				PVP.endGetRankPoint = json.getInt(Messages.getString("NR_PVPProcess.80"));
				
				PVP.endGetGold = json.getInt(Messages.getString("NR_PVPProcess.81"));
				PVP.endGetCandy = json.getInt(Messages.getString("NR_PVPProcess.82"));
				PVP.endReplayTime = json.getString(Messages.getString("NR_PVPProcess.83"));
				
				// Only the profile rank point is updated here; PVP.endMyPoint keeps its previous
				// value.
				ud.pvp_rankpoint = json.getInt(Messages.getString("NR_PVPProcess.84"));

				ud.Gold += PVP.endGetGold;
				ud.Candy += PVP.endGetCandy;
									
				PVP.InsertReplay(NR_LoginProcess.LastPVP_enemyIdx, 2, PVP.endGetRankPoint, Messages.getString("NR_PVPProcess.85"), NR_LoginProcess.LastPVP_enemyCamp, PVP.RandomSeedString, PVP.endReplayTime, 0);
			}
			
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Loads the player's rank point and tier, then adds every replay in the order the server sends
	 * them. getedReplayList is set only after all entries are in, so a parse failure partway
	 * leaves it unset.
	 */
	private int GetReplay(JSONObject jsonObj, boolean makeAll) {
		int retCode = -1;
		
		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.86"));
			JSONObject json = jsonArray.getJSONObject(0);
			JSONArray jsonArray_2;
			int i;

			NET.DEBUG(Messages.getString("NR_PVPProcess.87"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.88"));
			if (retCode == 1) {
				ud.pvp_rankpoint = json.getInt(Messages.getString("NR_PVPProcess.89"));
				ud.pvp_tier = json.getInt(Messages.getString("NR_PVPProcess.90"));

				jsonArray_2 = (JSONArray)json.get(Messages.getString("NR_PVPProcess.91"));
				for (i = 0; i < jsonArray_2.length(); i++) {
					// json is reused for each entry, so any field of the outer object has to be
					// read before this loop.
					json = jsonArray_2.getJSONObject(i);
					
					long enemyIdx = json.getLong(Messages.getString("NR_PVPProcess.92"));
					int isWin = json.getInt(Messages.getString("NR_PVPProcess.93"));
					int getRankPoint = json.getInt(Messages.getString("NR_PVPProcess.94"));
					String myCamp = json.getString(Messages.getString("NR_PVPProcess.95"));
					String enemyCamp = json.getString(Messages.getString("NR_PVPProcess.96"));
					String randomSeed = json.getString(Messages.getString("NR_PVPProcess.97"));
					String replayTime = json.getString(Messages.getString("NR_PVPProcess.98"));
					int revenge = json.getInt(Messages.getString("NR_PVPProcess.99"));
					PVP.InsertReplay(enemyIdx, isWin, getRankPoint, myCamp, enemyCamp, randomSeed, replayTime, revenge);
				}
				
				MainNetwork.getedReplayList = true;
			}
			
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Unlike the match-end handlers, candy here is a new total that replaces the local value.
	 * qd.itemIdx, the upgraded slot, is handed to the UI.
	 */
	private int PVPSlotUpgrade(JSONObject jsonObj, Queue qd) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.100"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.101"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.102"));
			if (retCode == 1) {

				ud.Candy = json.getInt(Messages.getString("NR_PVPProcess.103"));
				
				MenuUI.PVPSlotUpgradeNum = qd.itemIdx;
				
				// 길드미션
				GameMain.CheckMission(20, 1);	
					
				MainNetwork.SEND_Mission();
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Keeps the ranker list as raw JSON text in MenuUI.PVPRankingStr; it is parsed from that
	 * string later.
	 */
	private int PVPGetRanker(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.104"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.105"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.106"));
			if (retCode == 1) {
				ud.pvp_rank = json.getInt(Messages.getString("NR_PVPProcess.107"));
				JSONArray high_ranker; 
				high_ranker = (JSONArray)json.get(Messages.getString("NR_PVPProcess.108")); 
				MenuUI.PVPRankingStr = high_ranker.toString();
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	// 길드 랭킹 받아오기.
	private int PVPGetRankerGuild(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.109"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.110"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.111"));
			// A null or missing rank list clears the stored guild ranking text to null. The
			// player's own guild rank is taken only when pvpRankerGuildPrevCheck is false, so
			// browsing a previous ranking does not overwrite it.
			if (retCode == 1) {
				if (!json.isNull(Messages.getString("NR_PVPProcess.112"))){
					JSONArray rank_array; 
					rank_array = (JSONArray)json.get(Messages.getString("NR_PVPProcess.113")); 
					if (!MenuUI.pvpRankerGuildPrevCheck) {
						GuildAction.myGuildPvpRank = json.getInt(Messages.getString("NR_PVPProcess.114"));
					}
					MenuUI.PVPRankingGuildStr = rank_array.toString();
				} else {
					MenuUI.PVPRankingGuildStr = null;
				}
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	// 길드 멤버 랭킹 받아오기
	private int PVPGetRankerGuildMember(JSONObject jsonObj) {
		// org.json's isNull is true for a missing key as well as a null value. In that case the
		// reply counts as success and the member list, member count and both guild PVP point
		// fields are reset. Otherwise the normal result code decides.
		int retCode = -1;
		JSONObject json = null;
		
		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.115"));
			json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.116"), json.toString());

			if (!json.isNull(Messages.getString("NR_PVPProcess.117"))){
				retCode = json.getInt(Messages.getString("NR_PVPProcess.118"));
				if (retCode == 1) {
					JSONArray rank_data;
					rank_data = (JSONArray)json.get(Messages.getString("NR_PVPProcess.119")); //길드 멤버 리스트
					MenuUI.PVPRankingGuildDetailStr = rank_data.toString();
				}	
			} else {
				retCode = 1;
				
				MenuUI.PVPRankingGuildDetailStr = null;
				MenuUI.pvpRankerGuildDetailCount = 0;
				
				GuildAction.myGuildPvpRankPoint = 0;
				GameMain.myGuild.myPvpGuildPoint = 0;
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * A result of -173 is handled as success: it clears the login reward flag and leaves the
	 * reward fields untouched. The reward rank is read only when the reward is above 0; otherwise
	 * the old rank stays.
	 */
	private int PVPGuildRankReward(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.120"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.121"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.122"));
			if (retCode == -173) {
				retCode = 1;
				GameMain.PVPGuildRankRewardLogin = 0;
			}
			else if (retCode == 1) {			
				GameMain.PVPGuildRankReward = json.getInt(Messages.getString("NR_PVPProcess.123"));
				GameMain.PVPGuildRankRewardLogin = 0;
				if (GameMain.PVPGuildRankReward > 0) {
					GameMain.PVPGuildRankRewardRank = json.getInt(Messages.getString("NR_PVPProcess.124"));
				}
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Fills the MenuUI display arrays for another player's profile. The general tables are flat,
	 * two rows per slot: slot idx uses rows idx*2 and idx*2+1, so slot 2 fills rows 4 and 5. Each
	 * item entry fills ten values at its slot, general and item position. GoPVPUserInfo is set
	 * only after all of this parses.
	 */
	private int PVPGetUserInfo(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.125"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.126"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.127"));
			if (retCode == 1) {
				MenuUI.pvpShow_SoldierLevel[0] = json.getInt(Messages.getString("NR_PVPProcess.128")); 
				MenuUI.pvpShow_SoldierLevel[1] = json.getInt(Messages.getString("NR_PVPProcess.129"));
				MenuUI.pvpShow_SoldierLevel[2] = json.getInt(Messages.getString("NR_PVPProcess.130"));
				JSONArray slot_info; 
				slot_info = (JSONArray)json.get(Messages.getString("NR_PVPProcess.131")); 
				for (int i = 0; i < slot_info.length(); i++) {
					JSONObject slot = slot_info.getJSONObject(i);
					int idx = slot.getInt(Messages.getString("NR_PVPProcess.132"));
					
					MenuUI.pvpShow_GeneralInfo[idx*2][0] = slot.getInt(Messages.getString("NR_PVPProcess.133"));
					MenuUI.pvpShow_GeneralInfo[idx*2+1][0] = slot.getInt(Messages.getString("NR_PVPProcess.134"));
					
					MenuUI.pvpShow_GeneralInfo[idx*2][1] = slot.getInt(Messages.getString("NR_PVPProcess.135"));
					MenuUI.pvpShow_GeneralInfo[idx*2+1][1] = slot.getInt(Messages.getString("NR_PVPProcess.136"));

					MenuUI.pvpShow_GeneralOverCount[idx*2] = slot.getInt(Messages.getString("NR_PVPProcess.137"));
					MenuUI.pvpShow_GeneralOverCount[idx*2+1] = slot.getInt(Messages.getString("NR_PVPProcess.138"));
					
					// The super counts have their own catch so a reply without them still loads
					// the rest. If only the second is missing, the first is still written.
					try {
						MenuUI.pvpShow_GeneralSuperCount[idx*2] = slot.getInt(Messages.getString("NR_PVPProcess.139"));
						MenuUI.pvpShow_GeneralSuperCount[idx*2+1] = slot.getInt(Messages.getString("NR_PVPProcess.140"));
					} catch (Exception e) {
						System.err.println(Messages.getString("NR_PVPProcess.141") + e);
					}
				}
				
				JSONArray item_info = json.getJSONArray(Messages.getString("NR_PVPProcess.142"));
				for (int i = 0; i < item_info.length(); i++) {
					JSONObject item = item_info.getJSONObject(i);
					int idx = item.getInt(Messages.getString("NR_PVPProcess.143"));
					int generalidx = item.getInt(Messages.getString("NR_PVPProcess.144"));
					int itemidx = item.getInt(Messages.getString("NR_PVPProcess.145"));
					
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][0] = item.getInt(Messages.getString("NR_PVPProcess.146"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][1] = item.getInt(Messages.getString("NR_PVPProcess.147"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][2] = item.getInt(Messages.getString("NR_PVPProcess.148"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][3] = item.getInt(Messages.getString("NR_PVPProcess.149"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][4] = item.getInt(Messages.getString("NR_PVPProcess.150"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][5] = item.getInt(Messages.getString("NR_PVPProcess.151"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][6] = item.getInt(Messages.getString("NR_PVPProcess.152"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][7] = item.getInt(Messages.getString("NR_PVPProcess.153"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][8] = item.getInt(Messages.getString("NR_PVPProcess.154"));
					MenuUI.pvpShow_ItemInfo[idx][generalidx][itemidx][9] = item.getInt(Messages.getString("NR_PVPProcess.155"));
				}

				MenuUI.GoPVPUserInfo = true;
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	private int PVPSeasonReard(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.156"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.157"), json.toString());
			GameMain.PVPSeasonTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_PVPProcess.158")))+5000; // 5초 더해줌
			ud.pvp_weekPlayCount = json.getInt(Messages.getString("NR_PVPProcess.159"));
			
			// The season time and weekly count above are read before the result code. They are
			// updated even when the code is not 1, and if they throw, -1 is returned.
			retCode = json.getInt(Messages.getString("NR_PVPProcess.160"));
			if (retCode == 1) {
				GameMain.PVPSeasonReward = json.getInt(Messages.getString("NR_PVPProcess.161"));
				GameMain.PVPSeasonLastTier = json.getInt(Messages.getString("NR_PVPProcess.162"));
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Stores two reward values, shows a toast and sets GetPresentList so the present list is
	 * fetched again.
	 */
	private int PVPEventReward(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.163"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.164"), json.toString());

			retCode = json.getInt(Messages.getString("NR_PVPProcess.165"));
			if (retCode == 1) {
				ud.pvpEventReward[0] = json.getInt(Messages.getString("NR_PVPProcess.166"));
				ud.pvpEventReward[1] = json.getInt(Messages.getString("NR_PVPProcess.167"));

				Menu.InsertToast(Messages.getString("NR_PVPProcess.168"), 0);
				GameMain.GetPresentList = true;
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Loads a friend opponent the same way SearchPVP loads a random one, and also copies soldier
	 * and general levels into MenuUI's display arrays. This path has no refresh delay on failure,
	 * no revenge handling and no trumpet or find counts. It sets PVPFriendStart to true.
	 */
	private int SearchPVPFriend(JSONObject jsonObj) {
		int retCode = -1;
		
		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.169"));
			JSONObject json = jsonArray.getJSONObject(0);
			JSONArray jsonArray_2;
			int i;
			
			NET.DEBUG(Messages.getString("NR_PVPProcess.170"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.171"));
			if (retCode == 1) {
				PVP.enemyIdx = json.getLong(Messages.getString("NR_PVPProcess.172"));
				if (PVP.enemyIdx == -1) {
					Menu.InsertToast(Messages.getString("NR_PVPProcess.173"), 1);
					GameMain.pvpSearchedFail = true;
				} else {
					PVP.army[1].Name = json.getString(Messages.getString("NR_PVPProcess.174"));
					PVP.army[1].GuildName = json.getString(Messages.getString("NR_PVPProcess.175"));
					PVP.army[1].rankPoint = json.getInt(Messages.getString("NR_PVPProcess.176"));
					PVP.army[1].tier = json.getInt(Messages.getString("NR_PVPProcess.177"));
					PVP.getRankPoint = json.getInt(Messages.getString("NR_PVPProcess.178"));
					
					ArmyData.SetNew(PVP.army[1]);
					PVP.army[1].SoldierLevel[0] = json.getInt(Messages.getString("NR_PVPProcess.179")); 
					PVP.army[1].SoldierLevel[1] = json.getInt(Messages.getString("NR_PVPProcess.180"));
					PVP.army[1].SoldierLevel[2] = json.getInt(Messages.getString("NR_PVPProcess.181"));

					MenuUI.pvpShow_SoldierLevel[0] = PVP.army[1].SoldierLevel[0];
					MenuUI.pvpShow_SoldierLevel[1] = PVP.army[1].SoldierLevel[1];
					MenuUI.pvpShow_SoldierLevel[2] = PVP.army[1].SoldierLevel[2];

					jsonArray_2 = (JSONArray)json.get(Messages.getString("NR_PVPProcess.182"));
					for (i = 0; i < jsonArray_2.length(); i++) {
						JSONObject enemy = jsonArray_2.getJSONObject(i);
						int idx =  enemy.getInt(Messages.getString("NR_PVPProcess.183"));

						PVP.army[1].SlotLevel[idx] = enemy.getInt(Messages.getString("NR_PVPProcess.184")); 

						PVP.army[1].GeneralNum[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.185"));
						PVP.army[1].GeneralNum[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.186"));

						PVP.army[1].GeneralLevel[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.187"));
						PVP.army[1].GeneralLevel[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.188"));
						
						MenuUI.pvpShow_GeneralInfo[idx*2][0] = PVP.army[1].GeneralNum[idx][0];
						MenuUI.pvpShow_GeneralInfo[idx*2+1][0] = PVP.army[1].GeneralNum[idx][1];
						MenuUI.pvpShow_GeneralInfo[idx*2][1] = PVP.army[1].GeneralLevel[idx][0];
						MenuUI.pvpShow_GeneralInfo[idx*2+1][1] = PVP.army[1].GeneralLevel[idx][1];
						
						PVP.army[1].OverCount[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.189"));
						PVP.army[1].OverAtt[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.190"));
						PVP.army[1].OverHP[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.191"));
						PVP.army[1].OverSkill[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.192"));
						PVP.army[1].superCount[idx][0] = enemy.getInt(Messages.getString("NR_PVPProcess.193"));
						if (PVP.army[1].OverCount[idx][0] >= 5) {
							PVP.army[1].OverAtt[idx][0]++;
							PVP.army[1].OverHP[idx][0]++;
							PVP.army[1].OverSkill[idx][0]++;
						}

						PVP.army[1].OverCount[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.194"));
						PVP.army[1].OverAtt[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.195"));
						PVP.army[1].OverHP[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.196"));
						PVP.army[1].OverSkill[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.197"));
						// Here the second general's super count is read together with its other
						// values, while the first general's is read in its own block above.
						PVP.army[1].superCount[idx][1] = enemy.getInt(Messages.getString("NR_PVPProcess.198"));
						if (PVP.army[1].OverCount[idx][1] >= 5) {
							PVP.army[1].OverAtt[idx][1]++;
							PVP.army[1].OverHP[idx][1]++;
							PVP.army[1].OverSkill[idx][1]++;
						}
					}
					
					jsonArray_2 = (JSONArray)json.get(Messages.getString("NR_PVPProcess.199"));
					for (i = 0; i < jsonArray_2.length(); i++) {
						JSONObject item = jsonArray_2.getJSONObject(i);
						int idx = item.getInt(Messages.getString("NR_PVPProcess.200"));
						int generalidx = item.getInt(Messages.getString("NR_PVPProcess.201"));
						int itemidx = item.getInt(Messages.getString("NR_PVPProcess.202"));

						PVP.army[1].item[idx][generalidx].num[itemidx] = item.getInt(Messages.getString("NR_PVPProcess.203"));
						PVP.army[1].item[idx][generalidx].level[itemidx] = item.getInt(Messages.getString("NR_PVPProcess.204"));

						PVP.army[1].item[idx][generalidx].stat[itemidx][0][0] = item.getInt(Messages.getString("NR_PVPProcess.205"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][0][1] = item.getInt(Messages.getString("NR_PVPProcess.206"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][1][0] = item.getInt(Messages.getString("NR_PVPProcess.207"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][1][1] = item.getInt(Messages.getString("NR_PVPProcess.208"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][2][0] = item.getInt(Messages.getString("NR_PVPProcess.209"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][2][1] = item.getInt(Messages.getString("NR_PVPProcess.210"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][3][0] = item.getInt(Messages.getString("NR_PVPProcess.211"));
						PVP.army[1].item[idx][generalidx].stat[itemidx][3][1] = item.getInt(Messages.getString("NR_PVPProcess.212"));

						int no = ItemInven.FindNo(PVP.army[1].item[idx][generalidx].num[itemidx]);
						PVP.army[1].item[idx][generalidx].g_bonus[itemidx] = GameMain.itemInfo[no].g_bonus;
					}
					
					// The start tier is taken here because the friend flow records its own
					// starting tier when the opponent loads.
					PVP.startMyTier = ud.pvp_tier;
					Menu.PVPFriendStart = true;
					MenuString.MakePVPSearchString();
					PVP.startMyTier = ud.pvp_tier;
					GameMain.pvpSearched = true;
					PVP.isReplay = false;
				}
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Settles a friendly match. Rank point and tier stay as they were, so the end and start values
	 * are set to the current ones and the result screen shows no tier change. pvpFriendPoint is
	 * true only when the new friendly point total is higher than before, e.g. 40 to 45 but not 45
	 * to 45.
	 */
	private int EndPVPFriend(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get(Messages.getString("NR_PVPProcess.213"));
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_PVPProcess.214"), json.toString());
			
			retCode = json.getInt(Messages.getString("NR_PVPProcess.215"));
			if (retCode == 1) {
				int prePoint = ud.FriendlyPoint;
				
				ud.FriendlyPoint = json.getInt(Messages.getString("NR_PVPProcess.216"));
				ud.FriendlyPoint_Today = json.getInt(Messages.getString("NR_PVPProcess.217"));
				
				if (prePoint < ud.FriendlyPoint) {
					PVPUI.pvpFriendPoint = true;
				} else {
					PVPUI.pvpFriendPoint = false;
				}
				
				PVP.goResult = true; // 결과창으로 이동
				PVP.endMyPoint = ud.pvp_rankpoint;
				PVP.endMyTier = ud.pvp_tier;
				PVP.startMyTier = ud.pvp_tier;
				
				// PVP 상대가 친구면 친구목록의 포인트를 최신 점수로 갱신
				int friendIdx = KaKaoProcess.getFriendNumByFriendIdx(PVP.enemyIdx);
				if (friendIdx >= 0) {
					MainNetwork.BACK_GetFriendList(KaKaoProcess.fdat.get(friendIdx).KakaoID);
				}
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Uses literal JSON keys and stores the parsed time in ud.PVPSeasonTime without an offset.
	 * That is a different field from GameMain.PVPSeasonTime, which the season reward reply sets
	 * with 5000 added.
	 */
	private int GetSeasonTime(JSONObject jsonObj) {
		int retCode = -1;

		try 
		{
			JSONArray jsonArray = (JSONArray)jsonObj.get("serverTime");
			JSONObject json = jsonArray.getJSONObject(0);
			NET.DEBUG("GetSeasonTime", json.toString());

			retCode = json.getInt("retCode");
			if (retCode == 1) {
				ud.PVPSeasonTime = Utils.GetTime_Long(json.getString("pvpInitTime"));
			}
		}	
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
}
