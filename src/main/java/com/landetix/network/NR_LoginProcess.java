/*
 * Turns the server's JSON replies for login, nickname setting and account removal into client
 * state, mostly fields of the shared UserData object and static fields of GameMain. Process picks
 * a handler from the queue state, and a login reply of 1 or 2 then runs LoginSuccess, which calls
 * the per-table readers in a fixed order. That order matters: KingInfo_Get stores server record
 * indices for equipped generals, history slots and relics; GeneralInfo_Get and RelicInfo_Get build
 * the lists those indices are searched in; and the PVP, guild and item readers depend on the
 * general list built before them. Every reader parses inside a try block that swallows the
 * exception, so a missing or malformed table leaves its targets as they were and the later readers
 * still run.
 */
package com.landetix.network;

import android.text.format.DateFormat;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Relic;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.NPCData;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.menu.MapInfo;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_LoginProcess {
	protected GameMain gMain;
	protected UserData ud;

	/**
	 * Each SaveServer array holds the server's record idx for one kind of slot, copied from a
	 * login row. A resolver later turns each value into a position in ud.gInven or ud.relics. Any
	 * negative value is passed through unchanged instead of being searched for.
	 */
	private long[][] SaveServerGeneralSlotIdx = new long[4][3];
	private long[][] SaveServerPVPSlotIdx = new long[3][2];
	private long[] SaveServerRaidSlotIdx = new long[9];
	private long[] SaveServerWarSlotIdx = new long[12];
	private long[] SaveServerHistorySlotIdx = new long[12];
	private long[] SaveServerRelicSlotIdx = new long[3];

	public NR_LoginProcess(GameMain gmain) {
		this.gMain = gmain;
		this.ud = GameMain.mydata;

		// Only rows 0 to 2 are preset here. In a general row, slot 0 gets -1 and slots 1 and 2 get
		// -100, and in a PVP row both slots get -1. Because the resolvers return negative values
		// as they are, a row that login never fills resolves to these values instead of searching
		// for record 0. The Raid, War, History and Relic arrays keep Java's default of 0.
		for (int i = 0; i < 3; i++) {
			SaveServerGeneralSlotIdx[i][0] = -1;
			SaveServerGeneralSlotIdx[i][1] = -100;
			SaveServerGeneralSlotIdx[i][2] = -100;

			SaveServerPVPSlotIdx[i][0] = -1;
			SaveServerPVPSlotIdx[i][1] = -1;
		}
	}

	/**
	 * Any state other than 10, 15 or 8000 returns -1 without reading the reply. State 15 always
	 * returns 1, because the nickname outcome is stored in GameMain.SetNickNameRetCode rather than
	 * returned.
	 */
	public int Process(JSONObject jsonObj, Queue qd) {
		int retCode = -1;

		switch (qd.State) {
		case 10: {
			retCode = Login(jsonObj);

			// Codes 1 and 2 both count as success. On 2, Login skips most account fields, but
			// LoginSuccess still loads every other table.
			if (retCode == 1 || retCode == 2) {
				LoginSuccess(jsonObj);
			}
		}
			break;
		case 15: {
			retCode = 1;
			SetNickName(jsonObj);
		}
			break;
		case 8000: {
			retCode = Unregister(jsonObj);
		}
			break;
		}

		return retCode;
	}

	/**
	 * These are static, so the last PVP opponent read at login is shared by all instances and
	 * survives the creation of a new NR_LoginProcess.
	 */
	static long LastPVP_enemyIdx = -1;
	static String LastPVP_enemyCamp;

	/**
	 * Runs the table readers in dependency order and then starts the follow-up requests. Friend
	 * and ranker requests, chat reloads and the pet check come only after every table is in ud and
	 * GameMain.
	 */
	public void LoginSuccess(JSONObject jsonObj) {
		KingInfo_Get(jsonObj);
		GeneralInfo_Get(jsonObj);
		NPCInfo_Get(jsonObj);
		PetInfo_Get(jsonObj);
		StageInfo_Get(jsonObj);
		MissionInfo_Get(jsonObj);
		DailyMissionInfo_Get(jsonObj);
		PVPInfo_Get(jsonObj);
		PVPSaveInfo_Get(jsonObj);
		GuildInfo_Get(jsonObj);
		Item_List(jsonObj);
		ItemInfo_Get(jsonObj);
		ItemDogamList(jsonObj);
		Coupon_List(jsonObj);
		PetExInfo(jsonObj);
		HistoryInfo_Get(jsonObj);
		RelicInfo_Get(jsonObj);

		MapInfo.GetMaxStageClear(ud);

		// With in-game friends off, SetFriendsList is queued here. The friends-list request below
		// is sent in both cases.
		if (!VER_CONFIG.INGAME_FRIEND)
			MakeQueue.SetFriendsList();

		MainNetwork.SEND_GetFriendsList();
		MainNetwork.BACK_PVP_Get_Ranker(1);
		TimeCheck.TrumpetCheckDelay = 1000;
		TimeCheck.PVPTrumpetCheckDelay = 1000;
		// CheckLoginMission runs after MissionInfo_Get and DailyMissionInfo_Get have filled the
		// mission arrays earlier in this method.
		GameMain.CheckLoginMission();
		
		GuildAction.getAllGuildChat(GameMain.mContext, 1);
		GuildAction.checkAllChat();
		// The hidden chat count is read only after the full chat reload and check above have run.
		Menu.chatNoShowCount = GuildAction.getChatShowCount(GameMain.mContext);
		MenuUI.CheckPetEx();

		// The two BAND request lists are fetched only when in-game friends are on, the opposite of
		// the SetFriendsList branch above.
		if (VER_CONFIG.INGAME_FRIEND) {
			MainNetwork.BAND_BACK_MySendRequestList();
			MainNetwork.BAND_BACK_GetRequestMe();
		}
	}

	/**
	 * Reads only the first row of the login table. The result code is read before anything else,
	 * so if a later field is missing, the catch keeps that code and Process may still call
	 * LoginSuccess with ud partly filled.
	 */
	private int Login(JSONObject jsonObj) {
		int retCode = -1;
		try {
			JSONArray al = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.0"));
			JSONObject jboData = al.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_LoginProcess.1"), jboData.toString());

			retCode = jboData.getInt(Messages.getString("NR_LoginProcess.2"));

			// Code -603 only shows a toast. Every other code, including other negative ones, goes
			// on to read userIdx and the fields after it. A reply lacking those fields throws and
			// is caught here.
			if (retCode == -603)
				Menu.InsertToast(Messages.getString("NR_LoginProcess.276"), 1);
			else {
				// The cbt_reward field is optional and is overwritten only when it is present and
				// not JSON null.
				if (!jboData.isNull("cbt_reward"))
					ud.cbt_reward = jboData.getInt("cbt_reward");

				ud.userIdx = jboData.getLong(Messages.getString("NR_LoginProcess.3"));
				NativeUtils.SetNetEncodeSeed(jboData.getString(Messages.getString("NR_LoginProcess.4")));
				ud.LastLoginID = jboData.getString(Messages.getString("NR_LoginProcess.5"));
				// One server time string feeds three values: ServerTime from GetTime_Long, a
				// reparsed date-time string, and a millisecond value derived from that reparsed
				// string rather than from the raw field.
				GameMain.ServerTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.6")));
				GameMain.ServerDateTimeString = Utils.ParseDateTimeString(jboData.getString(Messages.getString("NR_LoginProcess.6")));
				GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);

				GameMain.Platform.TData.setAccount(Integer.valueOf((int) ud.userIdx));
				GameMain.Platform.TData.setAccountType(GameMain.Platform.getLoginType());

				// If the name key is absent or null, no account name is given to the platform. An
				// empty name falls back to the platform ID for the current login type.
				if (!jboData.isNull(Messages.getString("NR_LoginProcess.33"))) {
					String AccountName = jboData.getString(Messages.getString("NR_LoginProcess.33"));

					if (!AccountName.isEmpty()) {
						GameMain.Platform.TData.setAccountName(AccountName);
					} else {
						GameMain.Platform.TData.setAccountName(GameMain.Platform.getID(GameMain.Platform.getLoginType()));
					}
				}

				// On code 2, every field in this block keeps whatever value ud already held. Any
				// other code that reaches this point reloads all of them from the reply.
				if (retCode != 2) {
					ud.KingType = 0;
					ud.KingChoice = jboData.getInt(Messages.getString("NR_LoginProcess.7"));
					ud.king1Get = jboData.getInt(Messages.getString("NR_LoginProcess.8"));
					ud.king2Get = jboData.getInt(Messages.getString("NR_LoginProcess.9"));
					ud.king3Get = jboData.getInt(Messages.getString("NR_LoginProcess.10"));
					ud.Gold = jboData.getInt(Messages.getString("NR_LoginProcess.11"));
					ud.Ruby = jboData.getInt(Messages.getString("NR_LoginProcess.12"));
					ud.Candy = jboData.getInt(Messages.getString("NR_LoginProcess.13"));
					ud.SweepEnemy = jboData.getInt(Messages.getString("NR_LoginProcess.14"));
					ud.Coin = jboData.getInt(Messages.getString("NR_LoginProcess.15"));
					ud.SuperStone = jboData.getInt(Messages.getString("NR_LoginProcess.16"));
					ud.SuperStoneChip = jboData.getInt(Messages.getString("NR_LoginProcess.17"));
					ud.TrumpetCount = jboData.getInt(Messages.getString("NR_LoginProcess.18"));
					ud.TrumpetCount_Max = jboData.getInt(Messages.getString("NR_LoginProcess.19"));
					ud.NextTrumpetTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.20"))) - 0;
					ud.Tutorial = jboData.getInt(Messages.getString("NR_LoginProcess.21"));
					ud.LastLoginTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.22")));
					ud.WantTrumpet = jboData.getInt(Messages.getString("NR_LoginProcess.23"));
					ud.SkillCount = jboData.getInt(Messages.getString("NR_LoginProcess.24"));
					ud.FriendlyPoint = jboData.getInt(Messages.getString("NR_LoginProcess.25"));
					// The MenuUI display copies of the friendly point and the three mileages are
					// set equal to the loaded values, so the menu starts in step with ud.
					MenuUI.DisplayFriendlyPoint = ud.FriendlyPoint;
					ud.FriendlyPoint_Today = jboData.getInt(Messages.getString("NR_LoginProcess.26"));
					ud.todayTaxCount = jboData.getInt(Messages.getString("NR_LoginProcess.27"));
					ud.GambleCupon[0] = jboData.getInt(Messages.getString("NR_LoginProcess.28"));
					ud.GambleCupon[1] = jboData.getInt(Messages.getString("NR_LoginProcess.29"));
					ud.GambleCupon[2] = jboData.getInt(Messages.getString("NR_LoginProcess.30"));
					ud.MaxInvenCount = jboData.getInt(Messages.getString("NR_LoginProcess.31"));
					ud.LastPurchaseMonth = jboData.getInt(Messages.getString("NR_LoginProcess.32"));
					ud.NickName = jboData.getString(Messages.getString("NR_LoginProcess.33"));
					ud.purchaseEventCheck = jboData.getInt(Messages.getString("NR_LoginProcess.34"));
					ud.rellayPurchase = jboData.getInt(Messages.getString("NR_LoginProcess.35"));
					ud.GoldMileage = jboData.getInt(Messages.getString("NR_LoginProcess.36"));
					MenuUI.DisplayGoldMileage = ud.GoldMileage;
					ud.RubyMileage = jboData.getInt(Messages.getString("NR_LoginProcess.37"));
					MenuUI.DisplayRubyMileage = ud.RubyMileage;
					ud.CandyMileage = jboData.getInt(Messages.getString("NR_LoginProcess.38"));
					MenuUI.DisplayCandyMileage = ud.CandyMileage;
					GameMain.AutoBotTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.39")));
					GameMain.AutoRestartTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.40")));
					GameMain.ExpBoosterTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.41")));
					GameMain.GoldBoosterTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.42")));
					GameMain.PowerBoosterTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.43")));
					// The per-king booster times are read only in menu version 1. The tax time and
					// level additionally need GET_TAX.
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						GameMain.GeneralBoosterTime[0] = Utils.GetTime_Long(jboData.getString("king1_time"));
						GameMain.GeneralBoosterTime[1] = Utils.GetTime_Long(jboData.getString("king2_time"));
						GameMain.GeneralBoosterTime[2] = Utils.GetTime_Long(jboData.getString("king3_time"));

						if (VER_CONFIG.GET_TAX) {
							GameMain.TAX_TIME = Utils.GetTime_Long(jboData.getString("tax_time"));
							GameMain.TAX_LEVEL = jboData.getInt("tax_level");
						}
					}

					// The chained assignment starts the next and current free coupon times at the
					// same parsed value. The item coupon pair below does the same.
					GameMain.nextFreeCouponTime = GameMain.freeCouponTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.44")));
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						GameMain.nextFreeItemCouponTime = GameMain.freeItemCouponTime = Utils.GetTime_Long(jboData.getString("freeItemCouponTime"));
					}

					// If the comeback page key is missing or null, the page is reset to 0 rather
					// than left at its old value.
					if (!jboData.isNull(Messages.getString("NR_LoginProcess.45"))) {
						GameMain.GoEventComebackPage = jboData.getInt(Messages.getString("NR_LoginProcess.45"));
					} else {
						GameMain.GoEventComebackPage = 0;
					}

					// Month and day are cut by character position: characters 5-6 and 8-9, which
					// fits a yyyy-MM-dd layout. A string shorter than that throws, the exception
					// is caught, and the rest of this block is skipped.
					ud.NowMonth = Integer.parseInt(jboData.getString(Messages.getString("NR_LoginProcess.46")).substring(5, 7));
					ud.NowDay = Integer.parseInt(jboData.getString(Messages.getString("NR_LoginProcess.47")).substring(8, 10));

					GameMain.THIEF_LEAGUE = jboData.getInt(Messages.getString("NR_LoginProcess.48"));

					if (GameMain.THIEF_LEAGUE > 0) {
						// Only the first 10 characters, the date part, are kept, and a suffix
						// string is appended before parsing. 86400000 is 24 × 60 × 60 × 1000 ms,
						// added to the parsed start.
						String str = jboData.getString(Messages.getString("NR_LoginProcess.49")).substring(0, 10) + Messages.getString("NR_LoginProcess.50");

						// 하루 뒤 종료
						GameMain.THIEF_LEAGUE_END_TIME = Utils.GetTime_Long(str) + 86400000L;
					}
				}
			}
		} catch (Exception ex) {
			// The exception is printed and the method returns the code as read, or -1 if the code
			// itself could not be read.
			System.err.println(ex);
		}

		return retCode;
	}

	/**
	 * Only rows whose king index is 0 are read; rows for other indices are skipped. The slot
	 * indices saved here are resolved later by GeneralInfo_Get and RelicInfo_Get. The finally
	 * block makes MakeKingInfo run even when the table is missing.
	 */
	private void KingInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.51"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.52") + jarrIndex, jboData.toString());

				int KingIdx = jboData.getInt(Messages.getString("NR_LoginProcess.53"));

				if (KingIdx == 0) {
					ud.King_Level[KingIdx] = jboData.getInt(Messages.getString("NR_LoginProcess.54"));
					ud.King_Exp[KingIdx][0] = jboData.getInt(Messages.getString("NR_LoginProcess.55"));
					ud.King_Exp[KingIdx][1] = jboData.getInt(Messages.getString("NR_LoginProcess.56"));

					ud.Soldier_Level[KingIdx][0] = jboData.getInt(Messages.getString("NR_LoginProcess.57"));
					ud.Soldier_Level[KingIdx][1] = jboData.getInt(Messages.getString("NR_LoginProcess.58"));
					ud.Soldier_Level[KingIdx][2] = jboData.getInt(Messages.getString("NR_LoginProcess.59"));

					SaveServerGeneralSlotIdx[KingIdx][0] = jboData.getLong(Messages.getString("NR_LoginProcess.60"));
					SaveServerGeneralSlotIdx[KingIdx][1] = jboData.getLong(Messages.getString("NR_LoginProcess.61"));
					SaveServerGeneralSlotIdx[KingIdx][2] = jboData.getLong(Messages.getString("NR_LoginProcess.62"));

					ud.General_Slot_Level[KingIdx][0] = jboData.getInt(Messages.getString("NR_LoginProcess.63"));
					ud.General_Slot_Level[KingIdx][1] = jboData.getInt(Messages.getString("NR_LoginProcess.64"));
					ud.General_Slot_Level[KingIdx][2] = jboData.getInt(Messages.getString("NR_LoginProcess.65"));

					ud.PetSlot[KingIdx][0] = jboData.getInt(Messages.getString("NR_LoginProcess.66"));
					ud.PetSlot[KingIdx][1] = jboData.getInt(Messages.getString("NR_LoginProcess.67"));
					// A second pet slot value of 11 or more is reduced by 11 once. For example, 13
					// becomes 2 and 25 becomes 14.
					if (ud.PetSlot[KingIdx][1] >= 11)
						ud.PetSlot[KingIdx][1] -= 11;
					ud.KingPowerUp[KingIdx] = jboData.getInt(Messages.getString("NR_LoginProcess.68"));

					// The three encode triples are built only after every king-0 value is set.
					// KingEncodeData also uses ud.SkillCount, which Login filled before
					// LoginSuccess started.
					GameMain.SoldierEncodeData = NativeUtils.SetEncode3(ud.Soldier_Level[0][0], ud.Soldier_Level[0][1], ud.Soldier_Level[0][2]);
					GameMain.GeneralSlotEncodeData = NativeUtils.SetEncode3(ud.General_Slot_Level[0][0], ud.General_Slot_Level[0][1], ud.General_Slot_Level[0][2]);
					GameMain.KingEncodeData = NativeUtils.SetEncode3(ud.King_Level[0], ud.KingPowerUp[0], ud.SkillCount);

					// The relic slot values are read with getInt and widened to long. The twelve
					// history slot indices are read with getLong.
					SaveServerRelicSlotIdx[0] = jboData.getInt(Messages.getString("NR_LoginProcess.69"));
					SaveServerRelicSlotIdx[1] = jboData.getInt(Messages.getString("NR_LoginProcess.70"));
					SaveServerRelicSlotIdx[2] = jboData.getInt(Messages.getString("NR_LoginProcess.71"));

					SaveServerHistorySlotIdx[0] = jboData.getLong(Messages.getString("NR_LoginProcess.72"));
					SaveServerHistorySlotIdx[1] = jboData.getLong(Messages.getString("NR_LoginProcess.73"));
					SaveServerHistorySlotIdx[2] = jboData.getLong(Messages.getString("NR_LoginProcess.74"));
					SaveServerHistorySlotIdx[3] = jboData.getLong(Messages.getString("NR_LoginProcess.75"));
					SaveServerHistorySlotIdx[4] = jboData.getLong(Messages.getString("NR_LoginProcess.76"));
					SaveServerHistorySlotIdx[5] = jboData.getLong(Messages.getString("NR_LoginProcess.77"));
					SaveServerHistorySlotIdx[6] = jboData.getLong(Messages.getString("NR_LoginProcess.78"));
					SaveServerHistorySlotIdx[7] = jboData.getLong(Messages.getString("NR_LoginProcess.79"));
					SaveServerHistorySlotIdx[8] = jboData.getLong(Messages.getString("NR_LoginProcess.80"));
					SaveServerHistorySlotIdx[9] = jboData.getLong(Messages.getString("NR_LoginProcess.81"));
					SaveServerHistorySlotIdx[10] = jboData.getLong(Messages.getString("NR_LoginProcess.82"));
					SaveServerHistorySlotIdx[11] = jboData.getLong(Messages.getString("NR_LoginProcess.83"));

					ud.historySlotLevel[0] = jboData.getInt(Messages.getString("NR_LoginProcess.84"));
					ud.historySlotLevel[1] = jboData.getInt(Messages.getString("NR_LoginProcess.85"));
					ud.historySlotLevel[2] = jboData.getInt(Messages.getString("NR_LoginProcess.86"));
				}
			}
		} catch (Exception e) {
		} finally {
			MenuString.MakeKingInfo();
		}
	}

	/**
	 * Turns a saved general slot into a position in ud.gInven by linear search on
	 * GeneralInven.idx. For example, a saved 5012 found at list position 3 returns 3, and a saved
	 * -100 returns -100 directly. A non-negative value with no match sends INSERT_ACTION(1,
	 * kingNum, idx, -1, 0) and returns -1. Only this resolver sends that action.
	 */
	private int GetGeneralIdx_by_ServerIdx(int kingNum, int idx) {
		if (SaveServerGeneralSlotIdx[kingNum][idx] >= 0) {
			for (int i = 0; i < ud.gInven.size(); i++) {
				GeneralInven gi = ud.gInven.get(i);
				if (gi.idx == SaveServerGeneralSlotIdx[kingNum][idx])
					return i;
			}

			MainNetwork.INSERT_ACTION(1, kingNum, idx, -1, 0);

			return -1;
		} else
			return (int) SaveServerGeneralSlotIdx[kingNum][idx];
	}

	/**
	 * Does the same list search for one general of a PVP row, but a missing match just returns -1
	 * with no action sent.
	 */
	private int GetGeneralIdx_by_ServerIdx_PVP(int idx, int subidx) {
		if (SaveServerPVPSlotIdx[idx][subidx] >= 0) {
			for (int i = 0; i < ud.gInven.size(); i++) {
				GeneralInven gi = ud.gInven.get(i);
				if (gi.idx == SaveServerPVPSlotIdx[idx][subidx])
					return i;
			}
			return -1;
		} else
			return (int) SaveServerPVPSlotIdx[idx][subidx];
	}

	/**
	 * Resolves one of the twelve history slots. A saved 0, the array's default, is treated as a
	 * real record index and searched for.
	 */
	private int GetGeneralIdx_by_ServerIdx_History(int idx) {
		if (SaveServerHistorySlotIdx[idx] >= 0) {
			for (int i = 0; i < ud.gInven.size(); i++) {
				GeneralInven gi = ud.gInven.get(i);
				if (gi.idx == SaveServerHistorySlotIdx[idx])
					return i;
			}
			return -1;
		} else
			return (int) SaveServerHistorySlotIdx[idx];
	}

	/**
	 * Raid and war slot values are written only by GuildInfo_Get, which resolves each of them
	 * right after storing it.
	 */
	private int GetGeneralIdx_by_ServerIdx_Raid(int idx) {
		if (SaveServerRaidSlotIdx[idx] >= 0) {
			for (int i = 0; i < ud.gInven.size(); i++) {
				GeneralInven gi = ud.gInven.get(i);
				if (gi.idx == SaveServerRaidSlotIdx[idx])
					return i;
			}
			return -1;
		} else
			return (int) SaveServerRaidSlotIdx[idx];
	}

	private int GetGeneralIdx_by_ServerIdx_War(int idx) {
		if (SaveServerWarSlotIdx[idx] >= 0) {
			for (int i = 0; i < ud.gInven.size(); i++) {
				GeneralInven gi = ud.gInven.get(i);
				if (gi.idx == SaveServerWarSlotIdx[idx])
					return i;
			}
			return -1;
		} else
			return (int) SaveServerWarSlotIdx[idx];
	}

	/**
	 * Works like the general resolvers but searches ud.relics by Relic.idx. It must run after
	 * RelicInfo_Get has appended the relics, which is where it is called.
	 */
	private int RelicIdx_by_ServerIdx(int idx) {
		if (SaveServerRelicSlotIdx[idx] >= 0) {
			for (int i = 0; i < ud.relics.size(); i++) {
				Relic rl = ud.relics.get(i);
				if (rl.idx == SaveServerRelicSlotIdx[idx])
					return i;
			}
			return -1;
		} else
			return (int) SaveServerRelicSlotIdx[idx];
	}

	/**
	 * Appends one GeneralInven per row in server order. Each general's list position is what the
	 * slot arrays end up holding. The equip flags start false and are set later by slot
	 * resolution, here and in the PVP and guild readers.
	 */
	private void GeneralInfo_Get(JSONObject jsonObj) {
		// 보유 장수
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.87"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.88") + jarrIndex, jboData.toString());

				GeneralInven gi = new GeneralInven();

				gi.idx = jboData.getInt(Messages.getString("NR_LoginProcess.89"));
				gi.Num = jboData.getInt(Messages.getString("NR_LoginProcess.90"));
				gi.Level = jboData.getInt(Messages.getString("NR_LoginProcess.91"));
				gi.Exp = jboData.getInt(Messages.getString("NR_LoginProcess.92"));
				gi.isUpgradeCheck = false;
				gi.isEquip = false;

				gi.isLock = jboData.getInt(Messages.getString("NR_LoginProcess.93"));

				gi.overPowerCount = jboData.getInt(Messages.getString("NR_LoginProcess.94"));
				gi.overPowerAtt = jboData.getInt(Messages.getString("NR_LoginProcess.95"));
				gi.overPowerHP = jboData.getInt(Messages.getString("NR_LoginProcess.96"));
				gi.overPowerSkill = jboData.getInt(Messages.getString("NR_LoginProcess.97"));

				gi.equipItems[0] = jboData.getLong(Messages.getString("NR_LoginProcess.98"));
				gi.equipItems[1] = jboData.getLong(Messages.getString("NR_LoginProcess.99"));
				gi.equipItems[2] = jboData.getLong(Messages.getString("NR_LoginProcess.100"));
				gi.superCount = jboData.getInt(Messages.getString("NR_LoginProcess.101"));

				// A general at or beyond GENERAL_OVER_POWER_MAX gets one point added to each of
				// its three over-power stats after reading. For example, stored 4/3/2 become
				// 5/4/3.
				if (gi.overPowerCount >= GameMain.GENERAL_OVER_POWER_MAX) {
					gi.overPowerAtt++;
					gi.overPowerHP++;
					gi.overPowerSkill++;
				}

				// The encode data and display string are built after that bump, so they reflect
				// the adjusted stats.
				GeneralInven.setGeneralEncode(gi);
				GeneralInven.SetStr(gi);

				ud.gInven.add(gi);
			}
		} catch (Exception e) {}

		// 보유 장수 도감
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.102"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.103") + jarrIndex, jboData.toString());

				// The row's index is used directly as a position in GDogam. CheckGeneralDogam runs
				// only if every row parsed without throwing.
				int idx = jboData.getInt(Messages.getString("NR_LoginProcess.105"));
				GameMain.GDogam[idx].geted[0] = jboData.getInt(Messages.getString("NR_LoginProcess.106"));
				GameMain.GDogam[idx].geted[1] = jboData.getInt(Messages.getString("NR_LoginProcess.107"));
				GameMain.GDogam[idx].geted[2] = jboData.getInt(Messages.getString("NR_LoginProcess.108"));
				GameMain.GDogam[idx].geted[3] = jboData.getInt(Messages.getString("NR_LoginProcess.109"));
				GameMain.GDogam[idx].rewardCheck = jboData.getInt(Messages.getString("NR_LoginProcess.110"));
			}

			GameMain.CheckGeneralDogam();
		} catch (Exception e) {}

		// 장수 슬롯
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				ud.General_Slot[i][j] = GetGeneralIdx_by_ServerIdx(i, j);

				if (ud.General_Slot[i][j] >= 0) {
					GeneralInven gi = ud.gInven.get(ud.General_Slot[i][j]);
					gi.isEquip = true;
				}
			}
		}

		// 기록보기 슬롯
		for (int i = 0; i < 12; i++) {
			// Only the twelve history slots are resolved. A matched general is flagged
			// isHistoryEquip, independently of its isEquip flag.
			ud.historyGeneralSlot[i] = GetGeneralIdx_by_ServerIdx_History(i);

			if (ud.historyGeneralSlot[i] >= 0) {
				GeneralInven gi = ud.gInven.get(ud.historyGeneralSlot[i]);
				gi.isHistoryEquip = true;
			}
		}

		// The history index table is dropped once its twelve slots are resolved. Nothing later in
		// LoginSuccess reads it.
		SaveServerHistorySlotIdx = null;
	}

	/**
	 * Each row updates one NPC of ud.npc before its data table is chosen. King index 0 picks
	 * NData0, 1 picks NData1, and any other value picks NData2.
	 */
	private void NPCInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.111"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.112") + jarrIndex, jboData.toString());

				int KingIdx = jboData.getInt(Messages.getString("NR_LoginProcess.113"));
				int NPCIdx = jboData.getInt(Messages.getString("NR_LoginProcess.114"));
				ud.npc[KingIdx][NPCIdx].State = jboData.getInt(Messages.getString("NR_LoginProcess.115"));
				ud.npc[KingIdx][NPCIdx].NowNum = jboData.getInt(Messages.getString("NR_LoginProcess.116"));
				ud.npc[KingIdx][NPCIdx].SaveCount = jboData.getInt(Messages.getString("NR_LoginProcess.117"));

				NPCData[] ndat;

				switch (KingIdx) {
				case 0:
					ndat = GameMain.NData0;
					break;
				case 1:
					ndat = GameMain.NData1;
					break;
				default:
					ndat = GameMain.NData2;
					break;
				}

				// 상태가 0인데 다음 데이터가 남아 있으면 다음 데이터로 넘긴다.
				if (ud.npc[KingIdx][NPCIdx].State == 0 && ndat[NPCIdx].datcount > (ud.npc[KingIdx][NPCIdx].NowNum + 1)) {
					ud.npc[KingIdx][NPCIdx].State = 1;
					ud.npc[KingIdx][NPCIdx].NowNum++;
					ud.npc[KingIdx][NPCIdx].SaveCount = 0;
				}
			}
		} catch (Exception e) {}
	}

	private void PetInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.118"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.119") + jarrIndex, jboData.toString());

				int KingIdx = jboData.getInt(Messages.getString("NR_LoginProcess.120"));
				int PetIdx = jboData.getInt(Messages.getString("NR_LoginProcess.121"));

				// The pet index is split into a group and a position. For example, index 25 maps
				// to group 25/11 = 2 and position 25%11 = 3.
				ud.PetLevel[KingIdx][PetIdx / 11][PetIdx % 11] = jboData.getInt(Messages.getString("NR_LoginProcess.122"));

				// PetLevelCheck holds 1000 minus the level, so level 7 stores 993. It has no king
				// dimension, so when several kings list the same pet index, the last row read sets
				// it.
				ud.PetLevelCheck[PetIdx / 11][PetIdx % 11] = 1000 - ud.PetLevel[KingIdx][PetIdx / 11][PetIdx % 11];
			}
		} catch (Exception e) {}
	}

	private void StageInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.123"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.124") + jarrIndex, jboData.toString());

				int StageIdx = jboData.getInt(Messages.getString("NR_LoginProcess.125"));
				// Each listed stage stores three clear points. SubMissionClearCount is reset to 0
				// only for stages that appear in the table.
				ud.StageClearPoint[0][StageIdx] = jboData.getInt(Messages.getString("NR_LoginProcess.126"));
				ud.StageClearPoint[1][StageIdx] = jboData.getInt(Messages.getString("NR_LoginProcess.127"));
				ud.StageClearPoint[2][StageIdx] = jboData.getInt(Messages.getString("NR_LoginProcess.128"));

				ud.SubMissionClearCount[StageIdx] = 0;
			}
		} catch (Exception e) {}
	}

	private void MissionInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.129"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.130") + jarrIndex, jboData.toString());

				int type = jboData.getInt(Messages.getString("NR_LoginProcess.131"));

				// The type is 1-based, so type 1 writes MissionData[0]. A type of 0 indexes -1,
				// which throws and stops the remaining rows.
				GameMain.MissionData[type - 1].nowLevel = jboData.getInt(Messages.getString("NR_LoginProcess.132"));
				GameMain.MissionData[type - 1].NowCount = jboData.getInt(Messages.getString("NR_LoginProcess.133"));
				GameMain.MissionData[type - 1].rewardLevel = jboData.getInt(Messages.getString("NR_LoginProcess.134"));
			}
		} catch (Exception e) {}

		// The texts are rebuilt for every mission outside the try block, so missions absent from
		// the reply still get text from their current values.
		for (int i = 0; i < GameMain.MissionData.length; i++) {
			MISSION_DATA.SetTitleAndRewardText(GameMain.MissionData[i]);
			MISSION_DATA.SetCountText(GameMain.MissionData[i]);
		}
	}

	private void DailyMissionInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.135"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.136") + jarrIndex, jboData.toString());

				int type = jboData.getInt(Messages.getString("NR_LoginProcess.137"));

				// The type also picks the MISSION_DATA.TYPE constant at ordinal type - 1. Rows for
				// disabled types are ignored.
				if (MISSION_DATA.TYPE.values()[type - 1].ENABLE()) {
					GameMain.DailyMissionData[type - 1].nowLevel = jboData.getInt(Messages.getString("NR_LoginProcess.138"));
					GameMain.DailyMissionData[type - 1].NowCount = jboData.getInt(Messages.getString("NR_LoginProcess.139"));
					GameMain.DailyMissionData[type - 1].rewardLevel = jboData.getInt(Messages.getString("NR_LoginProcess.140"));
				}
			}
		} catch (Exception e) {}

		// This pairs DailyMissionData[i] with the i-th TYPE constant and refreshes the text only
		// for enabled types.
		for (int i = 0; i < GameMain.DailyMissionData.length; i++) {
			if (!MISSION_DATA.TYPE.values()[i].ENABLE())
				continue;

			MISSION_DATA.SetTitleAndRewardText(GameMain.DailyMissionData[i]);
			MISSION_DATA.SetCountText(GameMain.DailyMissionData[i]);
		}
	}

	private void PVPInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray al = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.141"));
			JSONObject jboData = al.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_LoginProcess.142"), jboData.toString());

			ud.pvp_rankpoint = jboData.getInt(Messages.getString("NR_LoginProcess.143"));
			ud.pvp_tier = jboData.getInt(Messages.getString("NR_LoginProcess.144"));
			ud.pvp_record[0] = jboData.getInt(Messages.getString("NR_LoginProcess.145"));
			ud.pvp_record[1] = jboData.getInt(Messages.getString("NR_LoginProcess.146"));
			// 5000 ms is added to the season time as read from the server.
			GameMain.PVPSeasonTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.147"))) + 5000L;
			// PVP 종료
			GameMain.PVPSeasonEndCheck = jboData.getInt(Messages.getString("NR_LoginProcess.148"));
			ud.pvp_weekPlayCount = jboData.getInt(Messages.getString("NR_LoginProcess.149"));

			// 나팔
			ud.PVPTrumpetCount = jboData.getInt(Messages.getString("NR_LoginProcess.150"));
			ud.PVPNextTrumpetTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.151"))) - 0;

			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				// In menu version 1, a per-user PVPSeasonTime is also stored in ud, separate from
				// GameMain.PVPSeasonTime.
				ud.PVPSeasonTime = Utils.GetTime_Long(jboData.getString("pvpInitTime"));
			}

			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.152"));

			// Each slot row's idx selects a level entry and a pair of saved general indices. There
			// are two generals per PVP row.
			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.153") + jarrIndex, jboData.toString());

				int idx = jboData.getInt(Messages.getString("NR_LoginProcess.154"));
				ud.pvp_slotLevel[idx] = jboData.getInt(Messages.getString("NR_LoginProcess.155"));
				SaveServerPVPSlotIdx[idx][0] = jboData.getLong(Messages.getString("NR_LoginProcess.156"));
				SaveServerPVPSlotIdx[idx][1] = jboData.getLong(Messages.getString("NR_LoginProcess.157"));
			}

			// The encode triple is built after all slot rows, so it covers the final three levels.
			GameMain.PVPSlotEncodeData = NativeUtils.SetEncode3(ud.pvp_slotLevel[0], ud.pvp_slotLevel[1], ud.pvp_slotLevel[2]);

		} catch (Exception e) {}

		// This runs outside the try block. If the header or slot table failed, rows keep their
		// constructor value of -1 and resolve to -1. A matched general is flagged isPVPEquip.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				ud.pvp_slotNum[i][j] = GetGeneralIdx_by_ServerIdx_PVP(i, j);

				if (ud.pvp_slotNum[i][j] >= 0) {
					GeneralInven gi = ud.gInven.get(ud.pvp_slotNum[i][j]);
					gi.isPVPEquip = true;
				}
			}
		}
		SaveServerPVPSlotIdx = null;
	}

	private void PVPSaveInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray al = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.158"));
			JSONObject jboData = al.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_LoginProcess.159"), jboData.toString());

			LastPVP_enemyIdx = jboData.getLong(Messages.getString("NR_LoginProcess.160"));
			LastPVP_enemyCamp = jboData.getString(Messages.getString("NR_LoginProcess.161"));

		} catch (Exception e) {}
	}

	/**
	 * Nothing changes when the guild table is empty. Otherwise only its first row is read.
	 */
	private void GuildInfo_Get(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.162"));

			if (jarr.length() > 0) {
				JSONObject jboData = jarr.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_LoginProcess.163"), jboData.toString());

				GameMain.myGuild.guildIdx = jboData.getLong(Messages.getString("NR_LoginProcess.164"));
				GameMain.myGuild.myExp = jboData.getInt(Messages.getString("NR_LoginProcess.165"));
				GameMain.myGuild.myLevel = jboData.getInt(Messages.getString("NR_LoginProcess.166"));
				GameMain.myGuild.todayGetExp = jboData.getInt(Messages.getString("NR_LoginProcess.167"));
				GameMain.myGuild.myBossAttackTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.168")));

				// 길드 종료 및 보상 체크
				GameMain.GuildSeasonEndCheck = jboData.getInt(Messages.getString("NR_LoginProcess.169"));

				// All nine raid indices are stored before resolving, and resolution relies on
				// ud.gInven having been filled by GeneralInfo_Get.
				SaveServerRaidSlotIdx[0] = jboData.getInt(Messages.getString("NR_LoginProcess.170"));
				SaveServerRaidSlotIdx[1] = jboData.getInt(Messages.getString("NR_LoginProcess.171"));
				SaveServerRaidSlotIdx[2] = jboData.getInt(Messages.getString("NR_LoginProcess.172"));

				SaveServerRaidSlotIdx[3] = jboData.getInt(Messages.getString("NR_LoginProcess.173"));
				SaveServerRaidSlotIdx[4] = jboData.getInt(Messages.getString("NR_LoginProcess.174"));
				SaveServerRaidSlotIdx[5] = jboData.getInt(Messages.getString("NR_LoginProcess.175"));

				SaveServerRaidSlotIdx[6] = jboData.getInt(Messages.getString("NR_LoginProcess.176"));
				SaveServerRaidSlotIdx[7] = jboData.getInt(Messages.getString("NR_LoginProcess.177"));
				SaveServerRaidSlotIdx[8] = jboData.getInt(Messages.getString("NR_LoginProcess.178"));

				for (int i = 0; i < 9; i++) {
					ud.raidSlot[i] = GetGeneralIdx_by_ServerIdx_Raid(i);

					if (ud.raidSlot[i] >= 0) {
						GeneralInven gi = ud.gInven.get(ud.raidSlot[i]);
						gi.isRaidEquip = true;
					}
				}

				ud.raidSlotLevel[0] = jboData.getInt(Messages.getString("NR_LoginProcess.179"));
				ud.raidSlotLevel[1] = jboData.getInt(Messages.getString("NR_LoginProcess.180"));
				ud.raidSlotLevel[2] = jboData.getInt(Messages.getString("NR_LoginProcess.181"));

				ud.raidCanTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.182")));
				
				ud.thiefBestPoint = jboData.getInt(Messages.getString("NR_LoginProcess.183"));
				ud.thiefRewardCheck = jboData.getInt(Messages.getString("NR_LoginProcess.184"));

				SaveServerWarSlotIdx[0] = jboData.getLong(Messages.getString("NR_LoginProcess.185"));
				SaveServerWarSlotIdx[1] = jboData.getLong(Messages.getString("NR_LoginProcess.186"));
				SaveServerWarSlotIdx[2] = jboData.getLong(Messages.getString("NR_LoginProcess.187"));

				SaveServerWarSlotIdx[3] = jboData.getLong(Messages.getString("NR_LoginProcess.188"));
				SaveServerWarSlotIdx[4] = jboData.getLong(Messages.getString("NR_LoginProcess.189"));
				SaveServerWarSlotIdx[5] = jboData.getLong(Messages.getString("NR_LoginProcess.190"));

				SaveServerWarSlotIdx[6] = jboData.getLong(Messages.getString("NR_LoginProcess.191"));
				SaveServerWarSlotIdx[7] = jboData.getLong(Messages.getString("NR_LoginProcess.192"));
				SaveServerWarSlotIdx[8] = jboData.getLong(Messages.getString("NR_LoginProcess.193"));

				SaveServerWarSlotIdx[9] = jboData.getLong(Messages.getString("NR_LoginProcess.194"));
				SaveServerWarSlotIdx[10] = jboData.getLong(Messages.getString("NR_LoginProcess.195"));
				SaveServerWarSlotIdx[11] = jboData.getLong(Messages.getString("NR_LoginProcess.196"));

				for (int i = 0; i < 12; i++) {
					ud.warSlot[i] = GetGeneralIdx_by_ServerIdx_War(i);

					if (ud.warSlot[i] >= 0) {
						GeneralInven gi = ud.gInven.get(ud.warSlot[i]);
						gi.isWarEquip = true;
					}
				}

				ud.WarAttackDelayTime = Utils.GetTime_Long(jboData.getString(Messages.getString("NR_LoginProcess.197")));

				GuildSkill.countryNum = jboData.getInt(Messages.getString("NR_LoginProcess.198"));

				// The player's own entry is added to myGuild using NickName and userIdx from Login
				// and pvp_tier from PVPInfo_Get, both of which ran before this. The list is then
				// sorted by exp.
				GuildData.InsertGuildMember(GameMain.myGuild, ud.userIdx, GameMain.myGuild.myExp, GameMain.myGuild.myLevel, ud.NickName, ud.pvp_tier, GameMain.GCM_RegID, NET.THIS_MARKET.INDEX(), GuildSkill.countryNum);

				GuildData.SortGuildMemberByExp(GameMain.myGuild);

				GuildSkill.myDepSkillLevel[0] = jboData.getInt(Messages.getString("NR_LoginProcess.199"));
				GuildSkill.myDepSkillLevel[1] = jboData.getInt(Messages.getString("NR_LoginProcess.200"));

				GameMain.PVPGuildRankRewardLogin = jboData.getInt(Messages.getString("NR_LoginProcess.201"));
			}
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	 * Appends one ItemInven per row. FindNo maps the item number to its table position before the
	 * encode data and display string are built.
	 */
	private void Item_List(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.202"));
			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);

				NET.DEBUG(Messages.getString("NR_LoginProcess.203") + jarrIndex, jboData.toString());

				ItemInven iv = new ItemInven();
				iv.idx = jboData.getLong(Messages.getString("NR_LoginProcess.204"));
				iv.num = jboData.getInt(Messages.getString("NR_LoginProcess.205"));
				iv.level = jboData.getInt(Messages.getString("NR_LoginProcess.206"));
				iv.stat[0][0] = jboData.getInt(Messages.getString("NR_LoginProcess.207"));
				iv.stat[0][1] = jboData.getInt(Messages.getString("NR_LoginProcess.208"));

				iv.stat[1][0] = jboData.getInt(Messages.getString("NR_LoginProcess.209"));
				iv.stat[1][1] = jboData.getInt(Messages.getString("NR_LoginProcess.210"));

				iv.stat[2][0] = jboData.getInt(Messages.getString("NR_LoginProcess.211"));
				iv.stat[2][1] = jboData.getInt(Messages.getString("NR_LoginProcess.212"));

				iv.stat[3][0] = jboData.getInt(Messages.getString("NR_LoginProcess.213"));
				iv.stat[3][1] = jboData.getInt(Messages.getString("NR_LoginProcess.214"));
				iv.isLock = jboData.getInt(Messages.getString("NR_LoginProcess.215"));

				iv.No = ItemInven.FindNo(iv.num);
				ItemInven.setItemEncode(iv);
				ItemInven.SetStr(iv);
				ud.items.add(iv);
			}

			// The coupon and point fields come from the first item row again. An empty item list
			// throws at getJSONObject(0) and skips them. ItemInfo_Get overwrites these fields
			// later whenever its own table is present.
			JSONObject jboData = jarr.getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_LoginProcess.216"), jboData.toString());

			ud.itemCoupon[0] = jboData.getInt(Messages.getString("NR_LoginProcess.217"));
			ud.itemCoupon[1] = jboData.getInt(Messages.getString("NR_LoginProcess.218"));
			ud.itemPoint = jboData.getInt(Messages.getString("NR_LoginProcess.219"));
			ud.MaxItemInvenCount = jboData.getInt(Messages.getString("NR_LoginProcess.220"));
		} catch (Exception e) {}

		// This runs even if the item table failed. Each general's three equipped item ids that are
		// 0 or more are looked up with FindIdx, matches are flagged isEquip, and ids with no match
		// are ignored.
		for (int i = 0; i < ud.gInven.size(); i++) {
			GeneralInven gi = ud.gInven.get(i);

			for (int j = 0; j < 3; j++) {
				if (gi.equipItems[j] >= 0) {
					int no = ItemInven.FindIdx(ud, gi.equipItems[j]);

					if (no >= 0)
						ud.items.get(no).isEquip = true;
				}
			}
		}
	}

	/**
	 * This is an empty protected hook. ItemInfo_Get calls it last with the whole reply, so a
	 * subclass can read extra fields there.
	 */
	protected void ItemInfo_Get_Module(JSONObject jsonObj) {
	};

	/**
	 * The whole block is skipped when the key is absent or JSON null, leaving the values set by
	 * Item_List in place.
	 */
	private void ItemInfo_Get(JSONObject jsonObj) {
		try {
			if (!jsonObj.isNull(Messages.getString("NR_LoginProcess.221"))) {
				JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.221"));

				JSONObject jboData = jarr.getJSONObject(0);
				NET.DEBUG(Messages.getString("NR_LoginProcess.222"), jboData.toString());

				ud.itemCoupon[0] = jboData.getInt(Messages.getString("NR_LoginProcess.223"));
				ud.itemCoupon[1] = jboData.getInt(Messages.getString("NR_LoginProcess.224"));
				ud.itemPoint = jboData.getInt(Messages.getString("NR_LoginProcess.225"));
				ud.MaxItemInvenCount = jboData.getInt(Messages.getString("NR_LoginProcess.226"));

				ud.eventNowCount = jboData.getInt(Messages.getString("NR_LoginProcess.227"));
				ud.eventTotalCount = jboData.getInt(Messages.getString("NR_LoginProcess.228"));

				ud.pvpEventCount[0] = jboData.getInt(Messages.getString("NR_LoginProcess.229"));
				ud.pvpEventCount[1] = jboData.getInt(Messages.getString("NR_LoginProcess.230"));

				ud.pvpEventReward[0] = jboData.getInt(Messages.getString("NR_LoginProcess.231"));
				ud.pvpEventReward[1] = jboData.getInt(Messages.getString("NR_LoginProcess.232"));

				// The personal trumpet count read here drives the daily mission sync below, which
				// relies on DailyMissionInfo_Get having filled DailyMissionData earlier.
				ud.HistoryTrumpetCount = jboData.getInt("historyTrumpetCount");
				ud.HistoryNextTrumpetTime = Utils.GetTime_Long(jboData.getString("historyTrumpetNextTime"));

				// 개인 나팔 수에 맞춰 일일 미션 카운트 변경
				if (MISSION_DATA.TYPE.DAILY_TYPE_6.ENABLE()) {
					// A lower count is raised by the difference: NowCount 2 with 5 personal
					// trumpets passes 3. A higher count is set back to the trumpet count. The
					// mission update is sent only when the counts differ.
					if (GameMain.DailyMissionData[MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX()].NowCount != ud.HistoryTrumpetCount) {
						if (GameMain.DailyMissionData[MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX()].NowCount < ud.HistoryTrumpetCount) {
							GameMain.CheckDailyMission(MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX(), (ud.HistoryTrumpetCount - GameMain.DailyMissionData[MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX()].NowCount));
						} else {
							GameMain.DailyMissionData[MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX()].NowCount = ud.HistoryTrumpetCount;
							MISSION_DATA.SetCountText(GameMain.DailyMissionData[MISSION_DATA.TYPE.DAILY_TYPE_6.INDEX()]);
						}

						MainNetwork.SEND_DailyMission();
					}
				}

				ud.relicCoupon = jboData.getInt(Messages.getString("NR_LoginProcess.235"));
				ud.MaxRelicInvenCount = jboData.getInt(Messages.getString("NR_LoginProcess.236"));

				// These four counters are read only in menu version 1, after the relic fields and
				// before the hook.
				if (VER_CONFIG.MAIN_MENU_VER == 1) {
					ud.itemPotion = jboData.getInt("item_potion");
					ud.potion = jboData.getInt("general_potion");
					ud.generalBonusCount = jboData.getInt("gamble_count");
					ud.itemBonusCount = jboData.getInt("item_gamble_count");
				}

				ItemInfo_Get_Module(jsonObj);
			}
		} catch (Exception e) {}
	}

	private void ItemDogamList(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.237"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.238"), jboData.toString());

				int num = jboData.getInt(Messages.getString("NR_LoginProcess.239"));

				// Item numbers that FindNo cannot place, where it returns a negative value, are
				// skipped. Any nonzero reward flag counts as true.
				int no = ItemInven.FindNo(num);
				if (no >= 0) {
					GameMain.itemInfo[no].isGeted = true;
					if (jboData.getInt(Messages.getString("NR_LoginProcess.240")) == 0)
						GameMain.itemInfo[no].reward = false;
					else
						GameMain.itemInfo[no].reward = true;
				}
			}
		} catch (Exception e) {}

		// The item dogam check runs even when the table failed to parse.
		MenuUI.CheckItemDogam();
	}

	private void Coupon_List(JSONObject jsonObj) {
		// Coupons are read only when both MAIN_MENU_VER is 1 and ABLE_BUY_GOLD is set. Then the
		// first row gives the three gold coupon counts.
		if (VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.ABLE_BUY_GOLD) {
			try {
				JSONArray jarr = (JSONArray) jsonObj.get("tbl_user_gamble_coupon");
				JSONObject jboData = jarr.getJSONObject(0);
				NET.DEBUG("COUPON_LIST", jboData.toString());

				if (VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.ABLE_BUY_GOLD) {
					ud.goldCoupon[0] = jboData.getInt("gold_coupon_normal");
					ud.goldCoupon[1] = jboData.getInt("gold_coupon_premium");
					ud.goldCoupon[2] = jboData.getInt("gold_coupon_special");
				}
			} catch (Exception ex) {
				System.err.println("Coupon_List : " + ex);
			}
		}
	}

	private void PetExInfo(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.241"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.242"), jboData.toString());

				// The +1 then %2 swaps the two slots: 0 maps to 1, 1 maps to 0, and 2 maps to 1.
				int index = (jboData.getInt(Messages.getString("NR_LoginProcess.243")) + 1) % 2;
				ud.petExType[index] = jboData.getInt(Messages.getString("NR_LoginProcess.244")); 
				ud.petExLevel[index] = jboData.getInt(Messages.getString("NR_LoginProcess.245")); 
			}
		} catch (Exception e) {}
		MenuUI.CheckItemDogam();
	}

	private void CheckBandRequestFriend(JSONObject jsonObj) {
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.246"));

			BANDManager.receiveMySendRequestDat.clear();

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);
				NET.DEBUG(Messages.getString("NR_LoginProcess.247"), jboData.toString());

				FriendData fd = new FriendData();
				fd.KakaoID = jboData.getString(Messages.getString("NR_LoginProcess.248"));
				fd.userIdx = jboData.getLong(Messages.getString("NR_LoginProcess.249"));

				BANDManager.receiveMySendRequestDat.add(fd);
			}

			BANDManager.mySendDataReceived = true;
		} catch (Exception e) {}

		MenuUI.CheckItemDogam();
	}

	/**
	 * The two flag lists only set entries to true and never clear any here, so a flag that is
	 * already true stays true.
	 */
	private void HistoryInfo_Get(JSONObject jsonObj) {
		// 역사 보기
		try {
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.250"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);

				int idx = jboData.getInt(Messages.getString("NR_LoginProcess.251"));
				ud.historyStageClear[idx] = true;
			}

			JSONArray forReward = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.252"));

			for (int jarrIndex = 0; jarrIndex < forReward.length(); jarrIndex++) {
				JSONObject jboData = forReward.getJSONObject(jarrIndex);

				int idx = jboData.getInt(Messages.getString("NR_LoginProcess.253"));
				ud.historyReward[idx] = true;
			}

			// 직접 클리어한 데이터
			Utils.SetArray(ud.HistoryClearInfo, 0);

			JSONArray clearInfo = (JSONArray) jsonObj.get("tbl_user_history_stage");
			for (int jarrIndex = 0; jarrIndex < clearInfo.length(); jarrIndex++) {
				JSONObject jboData = clearInfo.getJSONObject(jarrIndex);

				int idx = jboData.getInt("stageIdx");
				ud.HistoryClearInfo[idx][0] = jboData.getInt("clear_count");
				ud.HistoryClearInfo[idx][1] = jboData.getInt("is_clear");
			}
		} catch (Exception e) {}

		// With NEW_HISTORY set, the first 35 stage flags and the first 7 reward flags are forced
		// true, whatever the server sent.
		if (GameMain.NEW_HISTORY) {
			for (int i = 0; i < 35; i++)
				ud.historyStageClear[i] = true;

			for (int i = 0; i < 7; i++)
				ud.historyReward[i] = true;
		}
	}

	private void RelicInfo_Get(JSONObject jsonObj) {
		// 유물
		try {
			// Material counts are stored at [kind][grade]. Each relic row is then appended to
			// ud.relics in server order.
			JSONArray jarr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.254"));

			for (int jarrIndex = 0; jarrIndex < jarr.length(); jarrIndex++) {
				JSONObject jboData = jarr.getJSONObject(jarrIndex);

				int kind = jboData.getInt(Messages.getString("NR_LoginProcess.255"));
				int grade = jboData.getInt(Messages.getString("NR_LoginProcess.256"));

				ud.relicMaterial[kind][grade] = jboData.getInt(Messages.getString("NR_LoginProcess.257"));
			}

			JSONArray reArr = (JSONArray) jsonObj.get(Messages.getString("NR_LoginProcess.258"));

			for (int jarrIndex = 0; jarrIndex < reArr.length(); jarrIndex++) {
				JSONObject jboData = reArr.getJSONObject(jarrIndex);

				Relic re = new Relic();

				re.idx = jboData.getLong(Messages.getString("NR_LoginProcess.259"));
				re.kind = jboData.getInt(Messages.getString("NR_LoginProcess.260"));
				re.grade = jboData.getInt(Messages.getString("NR_LoginProcess.261"));
				re.stat = jboData.getInt(Messages.getString("NR_LoginProcess.262"));

				re.opt[0] = jboData.getInt(Messages.getString("NR_LoginProcess.263"));
				re.opt_stat[0] = jboData.getInt(Messages.getString("NR_LoginProcess.264"));
				re.opt[1] = jboData.getInt(Messages.getString("NR_LoginProcess.265"));
				re.opt_stat[1] = jboData.getInt(Messages.getString("NR_LoginProcess.266"));
				ud.relics.add(re);
			}
		} catch (Exception e) {}

		// 유물 슬롯
		for (int i = 0; i < 3; i++) {
			ud.relicSlot[i] = RelicIdx_by_ServerIdx(i);

			if (ud.relicSlot[i] >= 0) {
				Relic ri = ud.relics.get(ud.relicSlot[i]);
				ri.isEquip = true;
			}
		}
	}

	private void SetNickName(JSONObject jsonObj) {
		try {
			NET.DEBUG(Messages.getString("NR_LoginProcess.267"), jsonObj.toString());
			JSONArray al = (JSONArray) jsonObj.getJSONArray(Messages.getString("NR_LoginProcess.268"));
			JSONObject jboData = al.getJSONObject(0);

			// The result code goes to GameMain, because Process returns 1 for this state whatever
			// the server answered.
			GameMain.SetNickNameRetCode = jboData.getInt(Messages.getString("NR_LoginProcess.269"));

			// Server time is refreshed only when the reply carries serverTime, using the same
			// three-step parse as Login.
			if (!jboData.isNull("serverTime")) {
				GameMain.ServerTime = Utils.GetTime_Long(jboData.getString("serverTime"));
				GameMain.ServerDateTimeString = Utils.ParseDateTimeString(jboData.getString("serverTime"));
				GameMain.ServercurrentTimeMillis = Utils.ParseDateTimeStringMillis(GameMain.ServerDateTimeString);
			}
			DateFormat.format("yyyy-MM-dd-HH-mm-ss", GameMain.ServerTime).toString();

			// On code 1, the nickname is taken from GameMain.NameBoxString, the name box is marked
			// to close, and the platform gets the register and role calls. Codes -82, -83 and -84
			// each show their own toast. Any other code is only stored.
			switch (GameMain.SetNickNameRetCode) {
			case 1:
				GameMain.CloseNameBox = true;
				ud.NickName = GameMain.NameBoxString;

				// Platform CreateRole 함수 호출
				GameMain.Platform.createRoleStat();
				GameMain.Platform.TData.onRegister(ud.NickName);
				GameMain.Platform.TData.onCreateRole(ud.NickName);
				break;
			case -82:
				Menu.InsertToast(Messages.getString("NR_LoginProcess.270"), 0);
				break;
			case -83:
				Menu.InsertToast(Messages.getString("NR_LoginProcess.271"), 1);
				break;
			case -84:
				Menu.InsertToast(Messages.getString("NR_LoginProcess.272"), 0);
				break;
			}
		} catch (Exception e) {}
	}

	/**
	 * Returns the server's code, or -1 if the reply cannot be parsed. Only code 1 triggers an
	 * unregister call, and VER_CONFIG.PLATFORM_LOGIN chooses which of the two calls runs.
	 */
	private int Unregister(JSONObject jsonObj) {
		int retCode = -1;

		// 회원 탈퇴
		try {
			NET.DEBUG(Messages.getString("NR_LoginProcess.273"), jsonObj.toString());
			JSONArray al = (JSONArray) jsonObj.getJSONArray(Messages.getString("NR_LoginProcess.274"));
			JSONObject jboData = al.getJSONObject(0);

			retCode = jboData.getInt(Messages.getString("NR_LoginProcess.275"));

			if (retCode == 1) {
				if (VER_CONFIG.PLATFORM_LOGIN)
					GameMain.Platform.Unregister();
				else
					GameMain.kp.Unregister();
			}
		} catch (Exception e) {}

		return retCode;
	}
}
