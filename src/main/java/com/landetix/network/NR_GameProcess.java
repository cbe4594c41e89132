/*
 * Applies the server's replies to stage, sweep, in-game item and thief-mode requests to the shared
 * client state. Process picks a handler by queue.State, and each handler takes the first object of
 * a JSON array in the reply, logs it and reads a result code. Most handlers copy values into the
 * UserData held in ud, the Game and GameMain statics, the guild record and menu flags only when
 * that code is 1. The stage-end and sweep handlers also send follow-up requests through
 * MainNetwork and refresh the native encode seed and the king encode data. Every handler catches
 * any exception, prints it and returns the result code it had already read, or -1 if it failed
 * before reading one.
 */
package com.landetix.network;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Thief;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameUI;
import com.landetix.sd3.menu.BingoData;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuString;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.Popup;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_GameProcess {

	/**
	 * Used only to reach the running game object (gMain.game) for stage flags, earned amounts and
	 * the Win calls.
	 */
	protected GameMain gMain;
	/**
	 * Captured once from GameMain.mydata when the object is built, so if that static is later
	 * pointed at another object, these handlers keep writing into the old one.
	 */
	protected UserData ud;

	public NR_GameProcess(GameMain _gMain) {
		gMain = _gMain;
		ud = GameMain.mydata;
	}

	/**
	 * Returns the handler's result code; a queue.State that matches no case leaves retCode at -1
	 * without reading the reply.
	 */
	public int Process(JSONObject jsonObj, Queue queue) {
		int retCode = -1;

		switch (queue.State) {
		case 200:
			retCode = this.StartStage(jsonObj, queue);
			break;
		case 201:
			retCode = this.StartRetryStage(jsonObj, queue);
			break;
		case 210:
			retCode = this.EndStage(jsonObj, queue);
			break;
		case 211:
			retCode = this.UseSweepEnemy(jsonObj, queue);
			break;
		case 500:
			retCode = this.UseGameItem(jsonObj, queue);
			break;
		case 9800:
			retCode = StartThief(jsonObj);
			break;
		case 9801:
			retCode = EndThief(jsonObj);
			break;
		case 10600:
			retCode = ThiefLeagueGetSoloRanker(jsonObj);
			break;
		case 10610:
			retCode = ThiefLeagueGetGuildRanker(jsonObj);
			break;
		case 10620:
			retCode = ThiefLeagueGetGuildMember(jsonObj);
			break;
		case 10700:
			retCode = ThiefLeagueGetReward(jsonObj);
			break;
		default:
			break;
		}
		return retCode;
	}

	/**
	 * Stage-start reply: the start animation frame is set only on result 1, but the trumpet and
	 * auto-play fields below are read whatever the code is, so a missing field throws and the
	 * already-read code is returned.
	 */
	private int StartStage(JSONObject jsonObj, Queue queue) {
		int retCode = -1;

		try {
			// If the value under this key is not a JSON array, the cast throws ClassCastException,
			// which the catch below turns into a printed error.
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.0"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.1"), json.toString());

			retCode = json.getInt(Messages.getString("NR_GameProcess.2"));
			// Tutorial step 4 starts the frame at the effect's frame count (the end of that
			// effect); every other case starts at frame 1.
			if (retCode == 1) {
				if (ud.Tutorial == 4)
					GameMain.menu.GameStartFrame = GameMain.menu.mUI.GameStartEffectFXG.fxgcount;
				else
					GameMain.menu.GameStartFrame = 1;
			}
			ud.TrumpetCount = json.getInt(Messages.getString("NR_GameProcess.3"));
			ud.NextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.4")))
					- 0L;
			
			// The build flag overrides the server value, so with FREE_AUTO_BOT set HaveAutoBot
			// always becomes true, even when the server sends 0.
			int autoBotCheck = json.getInt(Messages.getString("NR_GameProcess.5"));
			if(VER_CONFIG.FREE_AUTO_BOT) {
				autoBotCheck = 1;
			}
			// Only the exact value 1 enables the feature; 0, 2 or any other number disables it.
			if (autoBotCheck == 1)
				gMain.game.HaveAutoBot = true;
			else
				gMain.game.HaveAutoBot = false;
			
			int autoRestartCheck = json.getInt(Messages.getString("NR_GameProcess.6"));
			if(VER_CONFIG.FREE_AUTO_RESTART) {
				autoRestartCheck = 1;
			}
			if (autoRestartCheck == 1)
				gMain.game.HaveAutoRestart = true;
			else
				gMain.game.HaveAutoRestart = false;
			
			// The retention report is sent only when the build flag is on, after all fields have
			// parsed without an exception.
			if(VER_CONFIG.ADBRIX) {
				GameMain.Platform.Adbrix.retention(Messages.getString("NR_GameProcess.7"), Messages.getString("NR_GameProcess.8"));
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Same parsing as StartStage without the start-frame step, and it also raises
	 * GameMain.RetryNewGame to mark the start as a retry.
	 */
	private int StartRetryStage(JSONObject jsonObj, Queue queue) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.9"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.10"), json.toString());

			retCode = json.getInt(Messages.getString("NR_GameProcess.11"));
			ud.TrumpetCount = json.getInt(Messages.getString("NR_GameProcess.12"));
			ud.NextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.13")))
					- 0L;
			
			int autoBotCheck = json.getInt(Messages.getString("NR_GameProcess.14"));
			if(VER_CONFIG.FREE_AUTO_BOT) {
				autoBotCheck = 1;
			}
			if (autoBotCheck == 1)
				gMain.game.HaveAutoBot = true;
			else
				gMain.game.HaveAutoBot = false;

			int autoRestartCheck = json.getInt(Messages.getString("NR_GameProcess.15"));
			if(VER_CONFIG.FREE_AUTO_RESTART) {
				autoRestartCheck = 1;
			}
			if (autoRestartCheck == 1)
				gMain.game.HaveAutoRestart = true;
			else
				gMain.game.HaveAutoRestart = false;

			// Set only after every earlier field parsed; a parse failure leaves RetryNewGame
			// unchanged.
			GameMain.RetryNewGame = true;

			if(VER_CONFIG.ADBRIX) {
				GameMain.Platform.Adbrix.retention(Messages.getString("NR_GameProcess.16"), Messages.getString("NR_GameProcess.17"));
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Stage-clear reply: on result 1 it stores rewards, king progress, currencies, guild progress,
	 * event and bingo counts, credits the flagged sub-missions, calls Win and requests the stage
	 * rank; on any other result it returns at once.
	 */
	private int EndStage(JSONObject jsonObj, Queue queue) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.18"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.19"), json.toString());

			retCode = json.getInt(Messages.getString("NR_GameProcess.20"));

			// This return still runs the finally block, so MakeKingInfo is called even for a
			// failed clear.
			if (retCode != 1)
				return retCode;

			gMain.game.getNetExp = json.getInt(Messages.getString("NR_GameProcess.21"));
			gMain.game.getNetGold = json.getInt(Messages.getString("NR_GameProcess.22"));
			gMain.game.getNetRuby = json.getInt(Messages.getString("NR_GameProcess.23"));

			// queue.kingNum selects which king's level and two experience values are overwritten;
			// an index out of range throws and skips the rest of the reply.
			ud.King_Level[queue.kingNum] = json.getInt(Messages.getString("NR_GameProcess.24"));
			ud.King_Exp[queue.kingNum][0] = json.getInt(Messages.getString("NR_GameProcess.25"));
			ud.King_Exp[queue.kingNum][1] = json.getInt(Messages.getString("NR_GameProcess.26"));

			// The tax time is read only when both config switches allow it; if the key is absent,
			// getString throws and every later field stays at its old value.
			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				if (VER_CONFIG.GET_TAX)
					GameMain.TAX_TIME = Utils.GetTime_Long(json
							.getString("retTaxTime"));
			}
			ud.Gold = json.getInt(Messages.getString("NR_GameProcess.27"));

			// The candy gain is the server's new total minus the old one, e.g. 100 before and 130
			// after gives RealGetCandy 30.
			int preCandy = ud.Candy;
			ud.Candy = json.getInt(Messages.getString("NR_GameProcess.28"));
			ud.Ruby = json.getInt(Messages.getString("NR_GameProcess.29"));
			Game.RealGetCandy = ud.Candy - preCandy;

			ud.TrumpetCount = json.getInt(Messages.getString("NR_GameProcess.30"));
			ud.TrumpetCount_Max = json.getInt(Messages.getString("NR_GameProcess.31"));
			ud.NextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.32")))
					- 0L;

			Game.RewardData[0] = json.getInt(Messages.getString("NR_GameProcess.33"));
			Game.RewardData[1] = json.getInt(Messages.getString("NR_GameProcess.34"));
			Game.result_goldbooster = json.getInt(Messages.getString("NR_GameProcess.35"));
			Game.result_expbooster = json.getInt(Messages.getString("NR_GameProcess.36"));
			Game.result_powerbooster = json.getInt(Messages.getString("NR_GameProcess.37"));
			Game.remain_yeonno = json.getInt(Messages.getString("NR_GameProcess.38"));
			GameMain.myGuild.guildExp = json.getInt(Messages.getString("NR_GameProcess.39"));
			GameMain.myGuild.guildLevel = json.getInt(Messages.getString("NR_GameProcess.40"));
			// The old guild values are saved so the level-up check and the experience gain below
			// can compare against them.
			int preExp = GameMain.myGuild.myExp;
			int preLevel = GameMain.myGuild.myLevel;
			
			GameMain.myGuild.myExp = json.getInt(Messages.getString("NR_GameProcess.41"));
			GameMain.myGuild.myLevel = json.getInt(Messages.getString("NR_GameProcess.42"));
			GameMain.myGuild.todayGetExp = json.getInt(Messages.getString("NR_GameProcess.43"));
			
			// A rise in the player's guild level triggers a fresh guild-skill request; an equal or
			// lower level sends nothing.
			if(preLevel < GameMain.myGuild.myLevel) {
				MainNetwork.SEND_GuildSkill_GetGuildSkill(-1);
			}

			// Experience gain is new minus old, e.g. 50 to 80 gives getPP 30, and the same 30 is
			// pushed to GuildAction.
			Game.getPP = GameMain.myGuild.myExp - preExp;
			GuildAction.GetExpPush(GameMain.myGuild.myExp - preExp);
			
			Game.GetPlusGold = json.getInt(Messages.getString("NR_GameProcess.44"));

			// Rebuilt after remain_yeonno was overwritten above, so the encoded block matches king
			// 0's level, power-up and the new remain value.
			GameMain.KingEncodeData = NativeUtils.SetEncode3(
					ud.King_Level[0], ud.KingPowerUp[0], Game.remain_yeonno);

			// The event mark shows only when the event counter went up, e.g. 4 to 5 gives true and
			// 5 to 5 gives false.
			int prePoint = ud.eventNowCount;
			ud.eventNowCount = json.getInt(Messages.getString("NR_GameProcess.45"));
			ud.eventTotalCount = json.getInt(Messages.getString("NR_GameProcess.46"));
			if(ud.eventNowCount > prePoint) {
				GameUI.seeEventMark = true;
			} else {
				GameUI.seeEventMark = false;
			}
			
			// Values 1 to 3 each show a two-second-style toast (type 2, time 600) with the season
			// event name and reset CheckPresentCountTime to 0; 0 or any other value does nothing.
			int totalPresentCheck = json.getInt(Messages.getString("NR_GameProcess.47"));
			switch (totalPresentCheck) {
			case 0:
				break;
			case 1:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.48"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			case 2:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.50"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			case 3:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.52"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			}

			// The seed from each clear reply replaces the native encode seed, so it must be
			// applied before later encoded requests are made.
			String encodeseed = json.getString(Messages.getString("NR_GameProcess.54"));
			NativeUtils.SetNetEncodeSeed(encodeseed);

			// 보조미션 클리어 보상 지급
			for (int i = 0; i < 5; i++) {
				// Each of the five sub-mission flags set on the request shows its reward and adds
				// one to the clear count of stage queue.itemIdx, so two flagged entries add 2.
				if (queue.checkSubMission[i] == true) {
					GameMain.menu.mUI.SubMissionDisplayReword(
							GameMain.STAGE[queue.itemIdx], i, -1);
					ud.SubMissionClearCount[queue.itemIdx]++;
				}
			}

			// Any nonzero value counts as a chapter clear; the held ruby total is then lowered by
			// GameMain.Chapter_Clear_Reword_Ruby right after being set from the server.
			int isChapterClear = json.getInt(Messages.getString("NR_GameProcess.55"));
			if (isChapterClear == 0) {
				GameMain.menu.ShowChapterClear = false;
			} else {
				GameMain.menu.ShowChapterClear = true;
				ud.Ruby -= GameMain.Chapter_Clear_Reword_Ruby;
			}

			// Reward type 6 adds a new level-1 entry to ud.gInven built from the server index and
			// RewardData[1], with no equipped items (all three slots -1).
			if (Game.RewardData[0] == 6) {
				GeneralInven gi = new GeneralInven();
				gi.idx = json.getInt(Messages.getString("NR_GameProcess.56"));
				gi.Num = Game.RewardData[1];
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

				// Counts one toward mission 15 and sends the mission data, then checks the
				// collection for this reward.
				GameMain.CheckMission(15, 1);
				// 서버에 미션 데이터 전송
				MainNetwork.SEND_Mission();
				// 도감 체크해 주는 함수 부른다.
				Net_ReceiveProcess.CheckDogam(Game.RewardData[1]);

				// 장수 인벤토리 수량 체크
				if (ud.gInven.size() >= ud.MaxInvenCount) {
					// When the inventory has reached or passed MaxInvenCount, two type-1 toasts
					// are queued one after the other.
					Menu.InsertToastSetTime(
							Messages.getString("NR_GameProcess.57"), 1, 600); //$NON-NLS-1$
					Menu.InsertToastSetTime(
							Messages.getString("NR_GameProcess.58"), 1, 600); //$NON-NLS-1$
				}
			} else if (Game.RewardData[0] == 3) {
				// For reward type 3 the reward amount is taken off the candy gain, e.g. a gain of
				// 30 with a reward of 20 leaves RealGetCandy at 10.
				Game.RealGetCandy -= Game.RewardData[1];
			}

			// 빙고 체크
			int bingoIdx = json.getInt(Messages.getString("NR_GameProcess.59"));
			// A negative index means no bingo update; otherwise the cell's count is replaced and
			// the completed-line state is recomputed over the whole board.
			if (bingoIdx >= 0) {
				GameMain.bgData[bingoIdx].count = json.getInt(Messages.getString("NR_GameProcess.60"));
				GameMain.bgLineComplet = BingoData.GetCompletLine(GameMain.bgData);
			}
			// Win runs only after all reward fields are stored, so it sees the new values.
			gMain.game.Win();
			// Only the remainder of itemIdx divided by 10000 is sent, e.g. 20105 requests the rank
			// for 105.
			MainNetwork.SEND_GetStageRank(queue.itemIdx % 10000);

		} catch (Exception e) {
			System.err.println(e);
		} finally {
			// Runs on every path, including the early return and an exception, so the king info
			// text is rebuilt even when the reply failed.
			MenuString.MakeKingInfo();
		}
		return retCode;
	}

	/**
	 * Sweep reply: mostly the same fields as EndStage, but experience, gold, candy gain and guild
	 * gain are added to running totals, and it ends with WinWithSweepEnemy and the Map sweep
	 * flags.
	 */
	private int UseSweepEnemy(JSONObject jsonObj, Queue queue) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.61"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.62"), json.toString());

			retCode = json.getInt(Messages.getString("NR_GameProcess.63"));

			// Result -4 is reported to the caller as 1 without touching any state; this return
			// also skips the Map flag updates after the finally block.
			if (retCode != 1) {
				if (retCode == -4)
					retCode = 1;
				return retCode;
			}

			// Experience and gold are added, but ruby is overwritten, so several sweeps keep only
			// the last ruby value.
			gMain.game.getNetExp += json.getInt(Messages.getString("NR_GameProcess.64"));
			gMain.game.getNetGold += json.getInt(Messages.getString("NR_GameProcess.65"));
			gMain.game.getNetRuby = json.getInt(Messages.getString("NR_GameProcess.66"));

			ud.King_Level[queue.kingNum] = json.getInt(Messages.getString("NR_GameProcess.67"));
			ud.King_Exp[queue.kingNum][0] = json.getInt(Messages.getString("NR_GameProcess.68"));
			ud.King_Exp[queue.kingNum][1] = json.getInt(Messages.getString("NR_GameProcess.69"));

			ud.Gold = json.getInt(Messages.getString("NR_GameProcess.70"));

			int preCandy = ud.Candy;
			ud.Candy = json.getInt(Messages.getString("NR_GameProcess.71"));
			ud.Ruby = json.getInt(Messages.getString("NR_GameProcess.72"));
			ud.SweepEnemy = json.getInt(Messages.getString("NR_GameProcess.73"));
			// Added rather than assigned, so the candy gain builds up over several sweep replies.
			Game.RealGetCandy += (ud.Candy - preCandy);

			ud.TrumpetCount = json.getInt(Messages.getString("NR_GameProcess.74"));
			ud.TrumpetCount_Max = json.getInt(Messages.getString("NR_GameProcess.75"));
			ud.NextTrumpetTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.76")))
					- 0L;

			Game.RewardData[0] = json.getInt(Messages.getString("NR_GameProcess.77"));
			Game.RewardData[1] = json.getInt(Messages.getString("NR_GameProcess.78"));

			Game.result_goldbooster = json.getInt(Messages.getString("NR_GameProcess.79"));
			Game.result_expbooster = json.getInt(Messages.getString("NR_GameProcess.80"));
			Game.result_powerbooster = json.getInt(Messages.getString("NR_GameProcess.81"));
			Game.remain_yeonno = json.getInt(Messages.getString("NR_GameProcess.82"));

			GameMain.myGuild.guildExp = json.getInt(Messages.getString("NR_GameProcess.83"));
			GameMain.myGuild.guildLevel = json.getInt(Messages.getString("NR_GameProcess.84"));
			int preExp = GameMain.myGuild.myExp;
			int preLevel = GameMain.myGuild.myLevel;
			
			GameMain.myGuild.myExp = json.getInt(Messages.getString("NR_GameProcess.85"));
			GameMain.myGuild.myLevel = json.getInt(Messages.getString("NR_GameProcess.86"));
			GameMain.myGuild.todayGetExp = json.getInt(Messages.getString("NR_GameProcess.87"));
			
			if(preLevel < GameMain.myGuild.myLevel) {
				MainNetwork.SEND_GuildSkill_GetGuildSkill(-1);
			}
			
			// The guild gain is added to getPP across sweeps, while only this reply's difference
			// is pushed to GuildAction.
			Game.getPP += GameMain.myGuild.myExp - preExp;
			GuildAction.GetExpPush(GameMain.myGuild.myExp - preExp);

			Game.GetPlusGold = json.getInt(Messages.getString("NR_GameProcess.88"));

			GameMain.KingEncodeData = NativeUtils.SetEncode3(
					ud.King_Level[0], ud.KingPowerUp[0], Game.remain_yeonno);

			int prePoint = ud.eventNowCount;
			ud.eventNowCount = json.getInt(Messages.getString("NR_GameProcess.89"));
			ud.eventTotalCount = json.getInt(Messages.getString("NR_GameProcess.90"));
			if(ud.eventNowCount > prePoint) {
				GameUI.seeEventMark = true;
			} else {
				GameUI.seeEventMark = false;
			}
			
			int totalPresentCheck = json.getInt(Messages.getString("NR_GameProcess.91"));
			switch (totalPresentCheck) {
			case 0:
				break;
			case 1:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.92"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			case 2:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.94"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			case 3:
				Menu.InsertToastSetTime(String.format(
						Messages.getString("NR_GameProcess.96"),
						NET.SeasonEventName), 2, 600); //$NON-NLS-1$
				GameMain.CheckPresentCountTime = 0;
				break;
			}

			String encodeseed = json.getString(Messages.getString("NR_GameProcess.98"));
			NativeUtils.SetNetEncodeSeed(encodeseed);

			// 보조미션 클리어 보상 지급
			for (int i = 0; i < 5; i++) {
				if (queue.checkSubMission[i] == true) {
					GameMain.menu.mUI.SubMissionDisplayReword(
							GameMain.STAGE[queue.itemIdx], i, -1);
					ud.SubMissionClearCount[queue.itemIdx]++;
				}
			}

			int isChapterClear = json.getInt(Messages.getString("NR_GameProcess.99"));
			if (isChapterClear == 0) {
				GameMain.menu.ShowChapterClear = false;
			} else {
				GameMain.menu.ShowChapterClear = true;
				ud.Ruby -= GameMain.Chapter_Clear_Reword_Ruby;
			}

			if (Game.RewardData[0] == 6) {
				GeneralInven gi = new GeneralInven();
				gi.idx = json.getInt(Messages.getString("NR_GameProcess.100"));
				gi.Num = Game.RewardData[1];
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

				// Records the won entry in Map's list; the array has no bounds check here, so an
				// index past its end throws and skips the rest of the reply.
				Map.getGenerals[Map.getGeneralCount] = gi.Num;
				Map.getGeneralCount++;

				GameMain.CheckMission(15, 1);
				// 서버에 미션 데이터 전송
				MainNetwork.SEND_Mission();

				// 도감 체크해 주는 함수 부른다.
				Net_ReceiveProcess.CheckDogam(Game.RewardData[1]);

				// 장수 인벤토리 수량 체크
				if (ud.gInven.size() >= ud.MaxInvenCount) {
					Menu.InsertToastSetTime(
							Messages.getString("NR_GameProcess.101"), 1, 600); //$NON-NLS-1$
					Menu.InsertToastSetTime(
							Messages.getString("NR_GameProcess.102"), 1, 600); //$NON-NLS-1$
				}
				
				// Raised only for a type-6 reward.
				MenuUI.SetGeneralGo = true;
			} else if (Game.RewardData[0] == 3) {
				Game.RealGetCandy -= Game.RewardData[1];
			}

			// 빙고 체크
			int bingoIdx = json.getInt(Messages.getString("NR_GameProcess.103"));
			if (bingoIdx >= 0) {
				GameMain.bgData[bingoIdx].count = json.getInt(Messages.getString("NR_GameProcess.104"));
				GameMain.bgLineComplet = BingoData.GetCompletLine(GameMain.bgData);
			}

			// The sweep version of the win step, called once all values from this reply are
			// stored.
			gMain.game.WinWithSweepEnemy();

		} catch (Exception e) {
			System.err.println(e);
		} finally {
			// Runs on every path, like the stage-end handler.
			MenuString.MakeKingInfo();
		}
		// Reached on success or after a caught exception, but not after the early return inside
		// the try.
		Map.bSweepEnemyDelay = false;
		Map.bSweepEnemySound = true;
		// Counted only when the event counter rose in this reply, or when an earlier reply left
		// the mark on and this one failed before resetting it.
		if(GameUI.seeEventMark == true)
			Map.SweepPupupCount += 1;

		return retCode;
	}

	/**
	 * In-game item reply: on result 1 it passes the returned cash type and amount to
	 * SetReturnCash, then acts on queue.itemIdx.
	 */
	private int UseGameItem(JSONObject jsonObj, Queue queue) {
		int retCode = -1;
		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.105"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.106"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.107"));

			// Any result other than 1 changes no state, and the raw code is returned.
			if (retCode == 1) {
				int retCashType = json.getInt(Messages.getString("NR_GameProcess.108"));
				int retCash = json.getInt(Messages.getString("NR_GameProcess.109"));
				Net_ReceiveProcess.SetReturnCash(ud, retCashType, retCash,
						retCode);

				// Only indexes 0, 1 and 2 have an effect; any other index changes nothing beyond
				// SetReturnCash.
				switch (queue.itemIdx) {
				case 0: {
					this.gMain.game.GoSetYangGang = true;
				}
					break;
				case 1: {
					this.gMain.game.GoGeneralRevival = true;
				}
					break;
				case 2: {
					// For item 2 the returned amount is the new remain value, and the king encode
					// block is rebuilt from it right away.
					Game.remain_yeonno = retCash;
					GameMain.KingEncodeData = NativeUtils.SetEncode3(
							ud.King_Level[0], ud.KingPowerUp[0],
							Game.remain_yeonno);
					// Lowers the pending use count and sets the send delay to 1 for the next item
					// request.
					Game.useItemCount--;
					Game.useItemSendDelay = 1;
				}
					break;
				}
				
				if(VER_CONFIG.ADBRIX) {
					GameMain.Platform.Adbrix.retention(Messages.getString("NR_GameProcess.110"), String.valueOf(queue.itemIdx) + Messages.getString("NR_GameProcess.111"));
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Thief-mode start reply: on result 1 it stores the play count, the encode seed and ruby, then
	 * raises Menu.ThiefStart so the mode can begin.
	 */
	private int StartThief(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.112"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.113"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.114"));
			
			if (retCode == 1) {
				// The mileage key is optional; isNull is true both when the key is absent and when
				// its value is JSON null, and either way the old value is kept.
				if(json.isNull("useRubyMileage") == false) {
					ud.use_ruby_mileage = json.getInt("useRubyMileage");
				}
				ud.todayThiefPlayCount = json.getInt(Messages.getString("NR_GameProcess.115"));
				
				String encodeseed = json.getString(Messages.getString("NR_GameProcess.116"));
				// The seed is stored before ThiefStart is raised, so a missing seed leaves
				// ThiefStart false.
				NativeUtils.SetNetEncodeSeed(encodeseed);

				ud.Ruby = json.getInt(Messages.getString("NR_GameProcess.117"));
				
				Menu.ThiefStart = true;
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Thief-mode end reply: on result 1 it stores gold and the item point total, then raises
	 * GoResult.
	 */
	private int EndThief(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.118"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.119"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.120"));

			if (retCode == 1) {

				ud.Gold = json.getInt(Messages.getString("NR_GameProcess.121"));

				int userPoint = ud.itemPoint;
				ud.itemPoint = json.getInt(Messages.getString("NR_GameProcess.122"));
				// The points won are the new total minus the old, e.g. 120 to 150 gives 30.
				Game_Thief.GetItemPoint = ud.itemPoint - userPoint;
				Game_Thief.GoResult = true;
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Solo ranking reply: on result 1 it stores the ranker array as one JSON string and clears the
	 * guild flag, so the menu treats that string as a solo list.
	 */
	private int ThiefLeagueGetSoloRanker(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.123"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.124"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.125"));

			if (retCode == 1) {
				JSONArray rank_data = json.getJSONArray(Messages.getString("NR_GameProcess.126"));
				// The flag is set before the string, so the list type and its data change together
				// on success.
				MenuUI.thieRankerGuild = false;
				MenuUI.thiefRankerStr = rank_data.toString();
				
				ud.thiefMyRank = json.getInt(Messages.getString("NR_GameProcess.127"));
				ud.thiefBestPoint = json.getInt(Messages.getString("NR_GameProcess.128"));
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Guild ranking reply: the same as the solo one except it sets the guild flag and stores the
	 * guild's rank and points in GuildAction.
	 */
	private int ThiefLeagueGetGuildRanker(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.129"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.130"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.131"));

			if (retCode == 1) {
				JSONArray rank_data = json.getJSONArray(Messages.getString("NR_GameProcess.132"));
				MenuUI.thieRankerGuild = true;
				MenuUI.thiefRankerStr = rank_data.toString();
				
				GuildAction.myGuildThiefRank = (int) json.getInt(Messages.getString("NR_GameProcess.133"));
				GuildAction.myGuildRankThiefPoint = (int) json.getInt(Messages.getString("NR_GameProcess.134"));
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Guild-member ranking reply: on result 1 only the popup's ranker string is replaced.
	 */
	private int ThiefLeagueGetGuildMember(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.135"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.136"), json.toString());
			retCode = json.getInt(Messages.getString("NR_GameProcess.137"));

			if (retCode == 1) {
				JSONArray rank_data = json.getJSONArray(Messages.getString("NR_GameProcess.138"));
				Popup.tRankerStr = rank_data.toString();
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}

	/**
	 * Thief league reward reply: on result 1 it handles the player reward, the guild state, the
	 * three booster end times and the guild reward, then clears ud.thiefRewardCheck.
	 */
	private int ThiefLeagueGetReward(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = ((JSONArray) jsonObj.get(Messages.getString("NR_GameProcess.139"))).getJSONObject(0);
			NET.DEBUG(Messages.getString("NR_GameProcess.140"), json.toString());

			retCode = json.getInt(Messages.getString("NR_GameProcess.141"));

			if (retCode == 1) {

				int userReward = json.getInt(Messages.getString("NR_GameProcess.142"));
				// Only value 1 resets CheckPresentCountTime to 0 and shows the toast; other values
				// skip both.
				if (userReward == 1) {
					GameMain.CheckPresentCountTime = 0;
					Menu.InsertToast(Messages
							.getString("NR_GameProcess.143"), 2); //$NON-NLS-1$
				}
				int guildReward = json.getInt(Messages.getString("NR_GameProcess.144"));

				GameMain.myGuild.guildExp = json.getInt(Messages.getString("NR_GameProcess.145"));
				GameMain.myGuild.guildLevel = json.getInt(Messages.getString("NR_GameProcess.146"));
				GameMain.ExpBoosterTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.147")));
				GameMain.GoldBoosterTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.148")));
				GameMain.PowerBoosterTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_GameProcess.149")));
				// A guild reward pushes zero experience to GuildAction; any other value skips the
				// push.
				if(guildReward == 1){
					GuildAction.GetExpPush(0);
				}
				
				// Cleared last, so a parse failure earlier in the reply leaves the reward check at
				// its old value.
				ud.thiefRewardCheck = 0;
			}
		} catch (Exception e) {
			System.err.println(e);
		}

		return retCode;
	}
}
