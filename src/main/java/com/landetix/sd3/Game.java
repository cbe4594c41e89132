/*
 * Runs one stage of play. NewGameSet builds the stage state from saved player data: king attack,
 * gate HP, food, skill values and relic bonuses, plus mode and auto-play flags. GameImgLoad queues
 * images and sounds. GameLoop runs once per frame: it draws, then advances the UI, units, arrows,
 * pets, king skill and waves GameSpeed times. An ending goes through CheckClearMode, which arms a
 * countdown; when it runs out the loop sends the stage-end request or calls Lose, and ClearMode
 * then selects the result screen. Key values keep a NativeUtils.Net_Encode copy that is rechecked;
 * a mismatch calls GameMain.SetError(700) and sets GoMenu, which makes the next GameLoop unload
 * the stage and go back to the menu.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.game.ArrowProcess;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GameUI;
import com.landetix.sd3.game.KingSkill;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.PetProcess;
import com.landetix.sd3.game.UnitAction;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.game.WaveControl;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MapInfo;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

import java.util.Calendar;

public class Game
{
	public GameMain gMain;
	public ImageProcess im;
	public FontManager fm;
	public KingSkill kSkill;
	public GameUI gUI;
	public UnitProcess uProc;
	public ArrowProcess aProc;
	public PetProcess pProc;
	public WaveControl wave;
	/**
	 * Static and shared with the other game classes; while true, GameLoop skips the per-tick
	 * update but still draws.
	 */
	public static boolean GamePause;
	/**
	 * -1 while no ending is pending, otherwise the mode passed to CheckClearMode: 0 for a win
	 * countdown, 1 for a loss countdown.
	 */
	public int CheckMode;
	/**
	 * -1 during play, 0 on the win screen and 1 on the lose screen; it picks the branch in both
	 * GameLoop and GameTouch.
	 */
	private int ClearMode;
	/**
	 * Ticks left before a pending ending is acted on; it is decremented once per unpaused tick.
	 */
	private int CheckFrame;
	public boolean GameOption;
	public static int GameMode;
	/**
	 * Encoded copy of (int)GamePoint. It must be refreshed after every change to GamePoint, or the
	 * checks in GetGamePoint and GameLoop raise error 700.
	 */
	public int GamePointEncode;
	public float GamePoint;
	public int kingCri_by_Pet;
	public static boolean isHistoryMode;
	public static boolean isShowAD;
	public boolean WavePlay;
	public static int GetPlusGold;
	public int DisplayGold;
	public int DisplayLevel;
	public float DisplayPoint;
	/**
	 * Clear points of this stage for difficulty indexes 0 to 2, read at stage start; the fourth
	 * slot is not set here.
	 */
	public int[] StartPoint = new int[4];
	public int[] DisplayExp = new int[4];
	/**
	 * Static, set to 1200 by 720 in the constructor and used for the full-screen fills in
	 * GameLoop.
	 */
	public static int WIDTH, HEIGHT;
	private int LastMaxStage;
	public static int NowStage;
	public int LastPlayStage = -1;
	public static int LastGameSpeed;
	/**
	 * Simulation ticks run per GameLoop call. NewGameSet restores it from LastGameSpeed.
	 */
	public static int GameSpeed;
	/**
	 * Screen-shake strength. Each tick divides it by 1.3 and zeroes it once it is 1 or less, so 10
	 * becomes 7.69, 5.92, 4.55, 3.50, 2.69, 2.07, 1.59, 1.22 and then 0 on the ninth tick.
	 */
	public static float VibPower;
	public float vibX, vibY;
	/**
	 * Reset to 0 at the start of every tick and added into wave.DelaySpeed later in the same tick.
	 */
	public float plusDelay;
	public static int remain_yeonno;
	public int[] GeneralPos = new int[3];
	public float BonusCandy;
	public int BonusCandyEncode;
	public int BonusPoint;
	/**
	 * Countdown in ticks. While it is above 0 the screen is dimmed, new king-arrow touches are
	 * ignored, and messages are shown at 59, 49, 29 and 10.
	 */
	public int DontMoveUnit;
	public static boolean isEndGame_Tutorial = false;
	public boolean isPlayingTutorial;
	public int[] PlayingTutorialSt = new int[2];
	public int KingChoice;
	public float KingMuSSang;
	public float KingPlusDmg;
	public static int RealGetCandy;
	/**
	 * Index 0 is a reward kind and index 1 its amount. CheckAutoRestart counts kind 6 as a
	 * general, adds kind 1 to gold and kind 3 to candy.
	 */
	public static int[] RewardData = new int[2];
	public int KingSkillCool;
	public static int getPP;
	public int getNetGold, getNetExp;
	public int getNetRuby;
	public boolean isFirstClear;
	public static int result_expbooster;
	public static int result_goldbooster;
	public static int result_powerbooster;
	public static int useItemCount;
	public static int useItemSendDelay;

	/**
	 * Filled per GameMode in NewGameSet: the wave's unit total in mode 0 (raised again by
	 * InsertAutoSoldier) and the wave clear point in mode 2.
	 */
	public float[] GameModeData = new float[2];
	/**
	 * Both entries start at wave.playtime; in timer modes LastCheckSecond starts as TimeData[0] /
	 * 1000.
	 */
	public float[] TimeData = new float[2];
	public int LastCheckSecond;
	int EndDelayFrame;
	/**
	 * Two missions of six ints. By CheckSubMission's use, [0] is the type, [1] the progress, [2]
	 * the target and [3] the state: 0 open, 1 done, 2 failed.
	 */
	public int[][] SubMission = new int[2][6];
	public int checkFoodEncode;

	public int MyKillCount;
	public int MyBestKill;
	private boolean GeneralRevival;
	public int GeneralRevivalChoice;
	private boolean SpeedUpShop;
	public boolean CloseSpeedUpPopup;
	public int[] GeneralRevival_By_Pet = new int[3];
	/**
	 * The three Last* flags are the remembered choices; NewGameSet copies them into AutoBot,
	 * AutoUnit and AutoRestart at every start.
	 */
	public boolean LastAutoBotSetting = false;
	public boolean LastAutoUnitSetting = false;
	public boolean LastAutoRestartSetting = false;
	public boolean AutoBot = false;
	public boolean AutoUnit = false;
	public boolean AutoRestart = false;
	public boolean ChangeToAutoBot;
	public boolean HaveAutoBot;
	public boolean HaveAutoRestart;
	public int AutoBotFrame;
	public int AR_PlayCount;
	public int AR_GetExp;
	public int AR_GetGold;
	public int AR_GetCandy;
	public int AR_GetGeneralCount;
	public boolean DarkMode = false;
	public int DarkModeFrame;
	public int DarkModeOnSound;
	public boolean GoMenu;
	public boolean GoSetYangGang;
	public boolean GoGeneralRevival;
	/**
	 * Two countdowns, [0] for allied units and [1] for enemy units; InsertAutoSoldier adds one
	 * unit each time a count is a multiple of 15.
	 */
	public int[] InsertUnitProcess = new int[2];
	/**
	 * Relic sums indexed by relic kind and by option id, in units of 1/10000, so 500 means +5
	 * percent; RelicStateSet fills them.
	 */
	public float[] RelicMainStat = new float[6];
	public float[] RelicOptStat = new float[16];

	/**
	 * Each subsystem gets a back reference to this Game. im and fm are taken from GameMain before
	 * those subsystems are built.
	 */
	public Game(GameMain gmain)
	{
		gMain = gmain;
		im = gMain.im;
		fm = gMain.fm;
		kSkill = new KingSkill(this);
		WIDTH = 1200;
		HEIGHT = 720;
		gUI = new GameUI(this);
		uProc = new UnitProcess(this);
		aProc = new ArrowProcess(this);
		pProc = new PetProcess(this);
		wave = new WaveControl(this);

		AutoUnit = false;
		LastGameSpeed = 1;
	}

	public void NewGameSet(int Stage)
	{
		isEndGame_Tutorial = true;
		isHistoryMode = false;
		LastPlayStage = Stage;
		GetPlusGold = 0;
		GameInfo.GAME_UI_LINE_Y = 480 + 4;
		// isFirstClear holds only when the chosen stage equals the stored MaxStageClear for the
		// current difficulty. It later gates the tax request at the end of the stage.
		if (GameMain.mydata.MaxStageClear[Map.HardMode] == Stage)
			isFirstClear = true;
		else
			isFirstClear = false;

		// The tutorial runs only on stage 0, at difficulty 0, on a first clear.
		if (Stage == 0 && isFirstClear && Map.HardMode == 0) {
			isPlayingTutorial = true;

		} else {
			isPlayingTutorial = false;

		}
		//튜토리얼 진행상황
		if (isPlayingTutorial) {
			Utils.SetArray(PlayingTutorialSt, 0);
		}

		GoMenu = false;
		ClearMode = -1;
		CheckMode = -1;
		GameSpeed = LastGameSpeed;
		isShowAD = false;

		// remain_yeonno keeps the starting SkillCount; RetryNewGame and DeleteImg write it back
		// into mydata.
		remain_yeonno = GameMain.mydata.SkillCount;
		StartPoint[0] = GameMain.mydata.StageClearPoint[0][Stage];
		StartPoint[1] = GameMain.mydata.StageClearPoint[1][Stage];
		StartPoint[2] = GameMain.mydata.StageClearPoint[2][Stage];
		DisplayLevel = GameMain.mydata.King_Level[GameMain.mydata.KingType];
		DisplayExp[0] = GameMain.mydata.King_Exp[GameMain.mydata.KingType][0];
		DisplayExp[1] = GameMain.mydata.King_Exp[GameMain.mydata.KingType][1];
		LastMaxStage = GameMain.mydata.MaxStageClear[Map.HardMode];
		MyKillCount = 0;
		MyBestKill = 0;
		NowStage = Stage;

		wave.SetWave(NowStage);
		WavePlay = false;
		// King attack is the level-based base plus 5 per power-up, then doubled on HardMode 1 and
		// tripled on HardMode 2. For example, base 100 with 2 power-ups gives 110, which becomes
		// 330 on HardMode 2.
		aProc.KingAtt = KingStat.ATT(GameMain.mydata.KingType, GameMain.mydata.King_Level[GameMain.mydata.KingType]);
		aProc.KingAtt += (GameMain.mydata.KingPowerUp[GameMain.mydata.KingType] * 5);
		if (Map.HardMode == 1)
			aProc.KingAtt += aProc.KingAtt * 1.0f;
		else if (Map.HardMode == 2)
			aProc.KingAtt += aProc.KingAtt * 2.0f;

		UnitStat.SetKingArrowPower();

		// The guild bonus is the table value minus an offset of 5000; it applies only when
		// guildIdx is positive.
		if (GameMain.myGuild.guildIdx > 0)
			aProc.KingAtt += (GuildAction.guildRealLevelInfo[GameMain.myGuild.guildLevel][1] - 5000);

		// Pet stat 13 is computed from the attack reached so far and added to it.
		// kingStat[KingChoice].att is added after KingChoice is settled.
		aProc.KingAtt += PetInfo.GetPetStat(GameMain.mydata.KingType, 13, aProc.KingAtt);
		kingCri_by_Pet = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 17, 0) * 100;

		KingChoice = GameMain.mydata.KingChoice;
		if (Map.isExpMode)
			KingChoice = 1;

		aProc.KingAtt += GameMain.kingStat[KingChoice].att;

		KingPlusDmg = 0;

		// GateHP[2] is built up as the maximum and then copied into the current value [0] and the
		// restore value [1]. RelicStateSet scales [2] again and copies it again.
		gUI.GateHP[2] = KingStat.GATEHP(GameMain.mydata.KingType, GameMain.mydata.King_Level[GameMain.mydata.KingType]);
		gUI.GateHP[2] += PetInfo.GetPetStat(GameMain.mydata.KingType, 7, gUI.GateHP[2]);
		if (GameMain.myGuild.guildIdx > 0)
			gUI.GateHP[2] += (GuildAction.guildRealLevelInfo[GameMain.myGuild.guildLevel][0] - 10000);

		gUI.GateHP[0] = gUI.GateHP[1] = gUI.GateHP[2];
		gUI.GateHP[3] = 0;

		// Food[3] is Food[1] / 1450, so a base of 2900 gives 2. For king type 1 it is then raised
		// by KingStatPersent[2] times that king's stat level, as a percentage. Food[2] is zeroed
		// after the division.
		gUI.Food[0] = gUI.Food[1] = gUI.Food[2] = KingStat.FOOD(GameMain.mydata.KingType, GameMain.mydata.King_Level[GameMain.mydata.KingType])
		+ PetInfo.GetPetStat(GameMain.mydata.KingType, 15, 0);

		gUI.Food[3] = gUI.Food[1] / 1450;
		gUI.Food[2] = 0;
		if (GameMain.mydata.KingType == 1)
			gUI.Food[3] += gUI.Food[3] * GameInfo.KingStatPersent[2] * GameMain.mydata.King_Stat_Level[1][0] / (float)100;

		KingMuSSang = KingStat.SKILL_GET(GameMain.mydata.KingType, GameMain.mydata,
				GameMain.mydata.King_Level[GameMain.mydata.KingType]);

		// Any difficulty above 0 halves KingMuSSang.
		if(Map.HardMode > 0)
			KingMuSSang /= 2;
		gUI.MuSSang[3] = KingStat.SKILL_TIME(GameMain.mydata.KingType, GameMain.mydata,
				GameMain.mydata.King_Level[GameMain.mydata.KingType], GameMain.mydata.KingType);

		gUI.MuSSang[3] += PetInfo.GetPetStat(GameMain.mydata.KingType, 4, gUI.MuSSang[3]);

		// Arrow move power is 11.9 + 0.1 per king level, capped at 20, so level 50 gives 16.9 and
		// level 81 reaches the cap. The 1.1 factor for KingChoice 2 comes after the cap and can
		// raise it to 22.
		gUI.KingArrowMoveXPower = 11.9f + (GameMain.mydata.King_Level[GameMain.mydata.KingType] * 0.1f);
		if (gUI.KingArrowMoveXPower >= 20)
			gUI.KingArrowMoveXPower = 20;

		if (KingChoice == 2)
			gUI.KingArrowMoveXPower *= 1.1f;

		DisplayPoint = GamePoint = VibPower = 0;
		GamePointEncode = NativeUtils.Net_Encode((int) GamePoint);

		KingSkillCool = 0;
		GamePause = false;
		TimeData[0] = TimeData[1] = wave.playtime;
		// In mode 1 the food pool is replaced by the wave clear point, raised by 1.9 or 3.8 times
		// itself on the hard modes, then scaled by king type. For example, clear point 1000 on
		// HardMode 2 with king type 2 gives 4800 and then 5760. GameMode 3 has no case here.
		switch (GameMode) {
		case 0:
			GameModeData[0] = GameModeData[1] = wave.unitTotalCount;
			break;
		case 1:
			gUI.Food[0] = gUI.Food[1] = gUI.Food[2] = 0;
			gUI.Food[1] = wave.clearpoint;
			if (Map.HardMode == 1)
				gUI.Food[1] += gUI.Food[1] * 1.9f;
			else if (Map.HardMode == 2)
				gUI.Food[1] += gUI.Food[1] * 3.8f;

			if (GameMain.mydata.KingType == 1)
				gUI.Food[1] *= 0.8f;
			else if (GameMain.mydata.KingType == 2)
				gUI.Food[1] *= 1.2f;

			gUI.Food[3] = 0;
			break;
		case 2:
			// 시간
			GameModeData[0] = GameModeData[1] = wave.clearpoint;
			break;

		}
		// Snapshot of the starting Food[0] as an encoded check value.
		checkFoodEncode = NativeUtils.Net_Encode((int)gUI.Food[0]);

		GeneralRevival_By_Pet[0] = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 9, 0);
		GeneralRevival_By_Pet[1] = (int) PetInfo.GetPetStat(GameMain.mydata.KingType, 9, 1);
		GeneralRevival_By_Pet[2] = 0;
		PetInfo.GetPetStat(GameMain.mydata.KingType, 13, 0);

		if (isTimerMode())
			LastCheckSecond = (int) (TimeData[0] / 1000);

		EndDelayFrame = 0;
		AutoBot = LastAutoBotSetting;
		AutoUnit = LastAutoUnitSetting;
		AutoRestart = LastAutoRestartSetting;

		// A saved AutoBot setting does not start the stage active: AutoBot is turned off and
		// ChangeToAutoBot records the request.
		if (AutoBot) {
			ChangeToAutoBot = true;
			AutoBot = !AutoBot;
		} else
			ChangeToAutoBot = false;

		if (!HaveAutoBot) {
			if (AutoUnit) {
				AutoUnit = false;
			}
		}

		// Without the auto-restart feature, a leftover AutoRestart is turned off and forgotten. A
		// chat summary is posted if any runs were counted, and the run counters are reset.
		if (!HaveAutoRestart) {
			if (AutoRestart) {
				Menu.InsertToast(Messages.getString("Game.0"), 1);
				LastAutoRestartSetting = false;
				if (AR_PlayCount > 0)
					MakeAutoRestartEndChat(Messages.getString("Game.1"));

				AutoRestartSet();
			}
			AutoRestart = false;
		}

		// Mode 1 turns off all auto play. It toasts if auto-bot or auto-restart had been
		// requested; this must run before the flags are cleared below.
		if (GameMode == 1) {
			if (ChangeToAutoBot)
				Menu.InsertToast(Messages.getString("Game.2"), 1);
			if (AutoRestart)
				Menu.InsertToast(Messages.getString("Game.3"), 1);

			ChangeToAutoBot = false;
			AutoUnit = false;
			AutoRestart = false;
		}

		// Auto restart needs a stage already cleared at this difficulty, shown by a nonzero stored
		// clear point.
		if (AutoRestart) {
			if (GameMain.mydata.StageClearPoint[Map.HardMode][NowStage] == 0) {
				Menu.InsertToast(Messages.getString("Game.4"), 1);
				AutoRestart = false;
			}
		}

		AutoBotFrame = 0;

		GameOption = false;
		GeneralRevival = false;
		SpeedUpShop = false;
		GeneralPos[2] = GeneralPos[1] = GeneralPos[0] = -1;

		vibX = vibY = 0;
		BonusCandy = BonusPoint = 0;
		BonusCandyEncode = NativeUtils.Net_Encode((int)BonusCandy);
		if(BonusCandy != 0)
		{
			GameMain.SetError(700);
			GoMenu = true;
		}
		DontMoveUnit = 0;
		GoSetYangGang = false;
		GoGeneralRevival = false;
		CloseSpeedUpPopup = false;
		GameMain.menu.GoMorePower = false;
		InsertUnitProcess[0] = InsertUnitProcess[1] = 0;

		// Subsystems are reset after the stats above are set. RelicStateSet runs last, so relic
		// percentages apply on top of the level, pet, guild and mode values.
		uProc.UnitSet();
		aProc.arrowcount = 0;
		gUI.UISet();
		pProc.SetPet();
		checkGeneralInven();
		useItemCount = 0;
		useItemSendDelay = 0;
		RelicStateSet();

	}

	/**
	 * Sums up to three equipped relics; a negative slot value means an empty slot. Each relic adds
	 * its main stat to its kind and up to two option stats to their option ids. The sums are then
	 * applied as fractions of 10000: RelicMainStat[0] = 1500 turns a KingAtt of 1000 into 1150.
	 * Both arrays are zeroed first, so repeated stage starts do not add up. RelicOptStat[14] is
	 * turned into a fraction in place and added to wave.DelaySpeed every tick.
	 */
	private void RelicStateSet(){
		Utils.SetArray(RelicMainStat, 0);
		Utils.SetArray(RelicOptStat, 0);

		for(int i = 0; i< 3; i++){
			if(GameMain.mydata.relicSlot[i] >= 0){
				Relic re = GameMain.mydata.relics.get(GameMain.mydata.relicSlot[i]);
				RelicMainStat[re.kind] += re.stat;
				for(int j = 0; j < 2; j++)
					if(re.opt[j] >= 0)
						RelicOptStat[re.opt[j]] += re.opt_stat[j];
			}
		}

		aProc.KingAtt += aProc.KingAtt * ((float)RelicMainStat[0] / 10000);
		gUI.KingArrowMoveXPower += gUI.KingArrowMoveXPower * ((float)RelicMainStat[2] / 10000);
		gUI.MuSSang[3] += gUI.MuSSang[3] * ((float)RelicOptStat[0] / 10000);
		KingMuSSang += KingMuSSang * ((float)RelicOptStat[1] / 10000);
		gUI.Food[3] += gUI.Food[3] * ((float)RelicOptStat[2] / 10000);
		gUI.GateHP[2] += gUI.GateHP[2] * ((float)RelicOptStat[3] / 10000);
		gUI.GateHP[0] = gUI.GateHP[1] = gUI.GateHP[2];

		RelicOptStat[14] = (float)RelicOptStat[14] / 10000;
	}

	public void AutoRestartSet()
	{
		AR_PlayCount = 0;
		AR_GetExp = 0;
		AR_GetGold = 0;
		AR_GetCandy = 0;
		AR_GetGeneralCount = 0;
	}

	/**
	 * Runs consistency checks on saved data and calls SetError(700) when one fails. An inventory
	 * of two or more generals whose Encode values are all equal fails at once. Otherwise each
	 * general and each item must pass its own encode check. Stored soldier, general-slot and king
	 * codes must be positive where tested and must match SetEncode3 of the current row-0 levels;
	 * the first failure returns. Last, for 2 by 11 pet entries, PetLevelCheck must equal 1000
	 * minus the pet level, so level 7 needs 993.
	 */
	private void checkGeneralInven() {
		boolean isSameData = true;

		// Lists of zero or one entry count as not all equal, so they go on to the per-entry
		// checks.
		if (GameMain.mydata.gInven.size() > 1) {
			for (int i = 0; i < GameMain.mydata.gInven.size() - 1; i++) {
				if (GameMain.mydata.gInven.get(i).Encode != GameMain.mydata.gInven.get(i + 1).Encode) {
					isSameData = false;
					break;
				}
			}
		} else
			isSameData = false;

		if (!isSameData) {
			for (int i = 0; i < GameMain.mydata.gInven.size(); i++) {
				if (!GeneralInven.checkGeneralEncode(GameMain.mydata.gInven.get(i))) {
					GameMain.SetError(700);
					break;
				}
			}
			for (int i = 0; i < GameMain.mydata.items.size(); i++) {
				if (!ItemInven.checkItemEncode(GameMain.mydata.items.get(i))) {
					GameMain.SetError(700);
					break;
				}
			}
		} else {
			// 동일한 제네럴이 들어있음
			GameMain.SetError(700);
		}

		if (GameMain.SoldierEncodeData > 0) {
			if (GameMain.SoldierEncodeData != NativeUtils.SetEncode3(GameMain.mydata.Soldier_Level[0][0],
					GameMain.mydata.Soldier_Level[0][1], GameMain.mydata.Soldier_Level[0][2])) {
				GameMain.SetError(700);
				return;
			}
		} else {
			GameMain.SetError(700);
			return;
		}

		if (GameMain.GeneralSlotEncodeData != NativeUtils.SetEncode3(GameMain.mydata.General_Slot_Level[0][0],
				GameMain.mydata.General_Slot_Level[0][1], GameMain.mydata.General_Slot_Level[0][2])) {
			GameMain.SetError(700);
			return;
		}

		if (GameMain.KingEncodeData > 0) {
			if (GameMain.KingEncodeData != NativeUtils.SetEncode3(GameMain.mydata.King_Level[0], GameMain.mydata.KingPowerUp[0],
					GameMain.mydata.SkillCount)) {
				GameMain.SetError(700);
				return;
			}
		} else {
			GameMain.SetError(700);
			return;
		}

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 11; j++) {
				if (1000 - GameMain.mydata.PetLevel[0][i][j] != GameMain.mydata.PetLevelCheck[i][j]) {
					GameMain.SetError(700);
					return;
				}
			}
		}

	}

	/**
	 * In exp mode the current day of month is stored in Opt[6] and the options are saved before
	 * loading.
	 */
	public void GameImgLoad()
	{
		KingChoice = GameMain.mydata.KingChoice;
		if (Map.isExpMode) {
			KingChoice = 1;
			GameMain.mydata.Opt[6] = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			GameMain.SaveOption();
		}

		gUI.LoadGameUI();
		uProc.LoadUnit();
		aProc.LoadArrow();
		pProc.LoadPet();
		kSkill.LoadKingSkill();
		LoadGameSound();
	}

	/**
	 * Queues effect sounds by slot. Slots 0 to 66 are shared. Each general i with LoadGeneralSnd
	 * set gets three slots: 67+i, 67+N+i and 67+2N+i, where N is totalGeneralCount. With N = 40
	 * and i = 3 that gives 70, 110 and 150. The version flag only changes the loader for the first
	 * two families.
	 */
	private void LoadGameSound()
	{
		for (int i = 0; i < 67; i++) {
			String str = String.format(Messages.getString("Game.5"), i);
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION) {
				GameMain.InsertLoadingEffSndNoCDN(str, i);
			}
			else {
				GameMain.InsertLoadingEffSnd(str, i);
			}
		}

		for (int i = 0; i < GameMain.totalGeneralCount; i++) {
			if (!uProc.LoadGeneralSnd[i])
				continue;
			String str = String.format(Messages.getString("Game.6"), i);
			if (VER_CONFIG.CN_100_MEGABYTE_VERSION) {
				GameMain.InsertLoadingEffSndNoCDN(str, i + 67);
			}
			else {
				GameMain.InsertLoadingEffSnd(str, i + 67);
			}

			// This sound's name takes a random variant number as well as the general index.
			str = String.format(Messages.getString("Game.7"), Utils.rand(2), i);
			GameMain.InsertLoadingEffSnd(str, GameMain.totalGeneralCount + 67 + i);

			str = String.format(Messages.getString("Game.8"), i);
			GameMain.InsertLoadingEffSnd(str, GameMain.totalGeneralCount * 2 + 67 + i);
		}

		String str = Messages.getString("Game.9") + (2 + Utils.rand(3));
		GameMain.InsertLoadingBackSnd(str);

	}

	/**
	 * SkillCount is restored before NewGameSet, because NewGameSet reads it back into
	 * remain_yeonno.
	 */
	public void RetryNewGame()
	{
		GameMain.mydata.SkillCount = remain_yeonno;
		NewGameSet(NowStage);
	}

	public void DeleteImg()
	{
		GameMain.mydata.SkillCount = remain_yeonno;
		gUI.DeleteGameUI();
		uProc.DeleteUnit();
		aProc.DeleteArrow();
		pProc.DeletePet();
		Sound.DeleteAllSound();
	}

	/**
	 * Opens the option popup only if it is not already open. It pauses the game, sets the volume
	 * to 0 and clears the menu's button index.
	 */
	public void SetGameOption()
	{
		GameMain.menu.mUI.butNum = -1;
		if (!GameOption) {
			GameMain.menu.SetPopup(7);
			GameOption = true;
			GamePause = true;
			Sound.SetVolume(0, 0);
		}
	}

	/**
	 * Opens popup 5 and pauses. DeSetGeneralRevival is what clears SpeedUpShop again.
	 */
	public void SetSpeedUpShop()
	{
		GameMain.menu.mUI.butNum = -1;
		SpeedUpShop = true;
		GamePause = true;
		GameMain.menu.SetPopup(5);
	}

	/**
	 * Points count only outside history mode. The encoded copy is checked before the add; a
	 * mismatch flags error 700 and GoMenu, but the add still happens. Pet stat 16, computed from
	 * the points, is added first, and the encoded copy is rebuilt afterwards.
	 */
	public void GetGamePoint(float point) {

		if (isHistoryMode == false) {
			if (GamePointEncode != NativeUtils.Net_Encode((int) GamePoint)) {
				GameMain.SetError(700);
				GoMenu = true;
			}
			point += PetInfo.GetPetStat(GameMain.mydata.KingType, 16, point);
			GamePoint += point;
			GamePointEncode = NativeUtils.Net_Encode((int) GamePoint);
		}
	}

	/**
	 * Opens popup 8 for the chosen general and pauses. GameLoop finishes the revival once
	 * GoGeneralRevival is set.
	 */
	public void SetGeneralRevival(int num)
	{
		GameMain.menu.pop.KingChoice = GameMain.mydata.KingType;
		GameMain.menu.pop.Choice = num;
		GameMain.menu.SetPopup(8);
		GeneralRevivalChoice = num;
		GeneralRevival = true;
		GamePause = true;
	}

	public void DeSetGameOption()
	{
		GameMain.menu.SetPopup(-1);
		GameOption = false;
		GamePause = false;
	}

	/**
	 * Also clears SpeedUpShop, so GameLoop uses it to close the speed-up popup.
	 */
	public void DeSetGeneralRevival()
	{
		GameMain.menu.SetPopup(-1);
		SpeedUpShop = false;
		GeneralRevival = false;
		GamePause = false;
	}

	/**
	 * Updates each open mission of the given type. Type 3 copies DisplayPoint; other types add
	 * dat, and the int += float step truncates. Reaching the target clamps progress and sets state
	 * 1, or state 2 if the target is 0 or less. With a negative dat, progress at or below 0 sets
	 * state 2. For example, progress 4 with target 5 and dat 1 becomes 5 and state 1.
	 */
	public void CheckSubMission(int type, float dat)
	{
		for (int i = 0; i < 2; i++)
			if (SubMission[i][0] == type)
				if (SubMission[i][3] == 0) {
					if (SubMission[i][0] == 3)
						SubMission[i][1] = (int) DisplayPoint;
					else
						SubMission[i][1] += dat;

					if (SubMission[i][1] >= SubMission[i][2]) {
						if (SubMission[i][2] <= 0)
							SubMission[i][3] = 2;
						else
							SubMission[i][3] = 1;

						SubMission[i][1] = SubMission[i][2];
					} else {
						if (dat < 0) {
							if (SubMission[i][1] <= 0)
								SubMission[i][3] = 2;
						}
					}
				}
	}

	/**
	 * Gate damage applies only after stage 0, with no ending pending and no YangGang effect
	 * playing. Only a result below 0 clamps HP and arms the loss with 90 frames, which is 150
	 * ticks after CheckClearMode. The mission amount comes from a separate GetRanDamage call.
	 */
	public void GateDamage(float damage)
	{
		// BaseGate
		if (NowStage > 0 && CheckMode < 0 && gUI.YangGangFrame < 0) {
			CheckSubMission(21, 1);

			gUI.GateDamageFrame = 20;
			gUI.InsertEffect(1, 30 + Utils.rand(200), 197 + Utils.rand(60), 0, 0);
			gUI.GateHP[0] -= UnitAction.GetRanDamage(-1, (float) -1, damage);

			gUI.GateHPShowTime = 120;

			Sound.PlayEffSnd(33);
			if (gUI.GateHP[0] < 0) {
				gUI.GateHP[0] = 0;
				CheckClearMode(1, 90);
			} else
				GameMain.CheckMission(8, (int)UnitAction.GetRanDamage(-1, (float) -1, damage));
		}
	}

	/**
	 * Modes 1, 2 and 3 count as timer modes.
	 */
	public static boolean isTimerMode()  {
		return (GameMode == 2 || GameMode == 3 || GameMode == 1);
	}

	/**
	 * Acts only in DarkMode. Below full brightness the main color gets 0.1 more blue. The plain
	 * color is reset to white afterwards.
	 */
	public void SetDark(float alp)
	{
		if (DarkMode) {
			if (alp < 1)
				ImageProcess.SetGLMainColor(alp, alp, alp + 0.1f, 1);
			else
				ImageProcess.SetGLMainColor(alp, alp, alp, 1);

			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
	}

	/**
	 * Only the first call while no ending is pending takes effect. The countdown is frame + 60, so
	 * 120 gives 180. If a YangGang effect is playing, the countdown is extended to the effect's
	 * remaining frames: 300 total with 50 played gives 250.
	 */
	public void CheckClearMode(int mode, int frame)
	{
		if (CheckMode < 0) {
			CheckMode = mode;
			CheckFrame = frame + 60;
			if (gUI.YangGangFrame >= 0)
				if (CheckFrame < gUI.YangGangFXG.fxgcount - gUI.YangGangFrame)
					CheckFrame = gUI.YangGangFXG.fxgcount - gUI.YangGangFrame;
		}
	}

	// 첫 클리어를 했을시에 호출
	private void FirstStageClearCheck(int stage) {
		// The listed stages, and stage 0, send a first-time analytics event with the 1-based stage
		// number. The retention event is sent for every stage.
		switch (stage) {
		case 0:
			if (VER_CONFIG.ADBRIX) {
				GameMain.Platform.Adbrix.firstTimeExperience(Messages.getString("Game.10") + (stage + 1) + Messages.getString("Game.11"));
			}
			break;
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 13:
		case 20:
		case 27:
		case 34:
		case 41:
		case 55:
		case 69:
			if (VER_CONFIG.ADBRIX) {
				GameMain.Platform.Adbrix.firstTimeExperience(Messages.getString("Game.10") + (stage + 1) + Messages.getString("Game.11"));
			}
			break;
		default:
			break;
		}
		if (VER_CONFIG.ADBRIX) {
			GameMain.Platform.Adbrix.retention(Messages.getString("Game.12") + (stage + 1), Messages.getString("Game.13"));
		}
	}

	/**
	 * Win handling. It sets tutorial bits 1 (and 21 on stage 1). Gold shown is net gold minus
	 * GetPlusGold, or 0 if net gold is not positive. The stored best score rises if GamePoint
	 * beats it. A first clear with points sends missions 14, 29 or 35 by difficulty; every clear
	 * sends 6, 28 or 34. Missions are sent before CheckAutoRestart decides whether to retry.
	 */
	public void Win()
	{
		//기본 튜토리얼이 클리어 되있지 않다면
		if (!Utils.GetIntBit(GameMain.mydata.Tutorial, 1)) {
			gMain.SaveTutorial(1);
			MainNetwork.BACK_CheckProvider();
		}

		if (NowStage == 1) {
			if (!Utils.GetIntBit(GameMain.mydata.Tutorial, 21)) {
				gMain.SaveTutorial(21);
			}
		}

		int GetExp = getNetExp;
		int GetGold = getNetGold - GetPlusGold;
		if (getNetGold <= 0)
			GetGold = 0;

		if (Map.HardMode == 0) {
			if (GameMain.menu.map.QuestCastle[NowStage]) {
				if (GameMain.menu.map.QuestCheck(0, 0, 1, NowStage)) {
					GameString.MakeQuestString(GameUI.questNPCInfo, GameUI.questNPC);
				}
			}
		}

		ClearMode = 0;
		if (GameOption)
			DeSetGameOption();

		GamePause = true;
		if (GameMain.mydata.StageClearPoint[Map.HardMode][NowStage] == 0) {
			if (GamePoint > 0) {
				if (Map.HardMode == 0)
					GameMain.CheckMission(14, 1);
				
				else if (Map.HardMode == 1) {
					GameMain.CheckMission(29, 1);
				}
				else if (Map.HardMode == 2) {
					GameMain.CheckMission(35, 1);
				}

				FirstStageClearCheck(NowStage);
			}
		}

		if (GamePoint > GameMain.mydata.StageClearPoint[Map.HardMode][NowStage]) {
			GameMain.mydata.StageClearPoint[Map.HardMode][NowStage] = (int) GamePoint;
			TimeCheck.SendAllUserPush();
		}

		Sound.PlayEffSnd(0);
		DisplayGold = GetGold;
		DisplayExp[3] = DisplayExp[2] = GetExp;

		// A changed king level raises the level-up flags here. DisplayLevel itself is not updated
		// in this method.
		if (GameMain.mydata.King_Level[GameMain.mydata.KingType] != DisplayLevel) {
			// 왕레벨업시
			GameMain.Platform.TData.setLevel(GameMain.mydata.King_Level[GameMain.mydata.KingType]);	// Talking Data
			GameMain.Platform.roleLevelUpStat();
			if (GuildAction.GUILD_MAKE_LEVEL_LIMIT == GameMain.mydata.King_Level[GameMain.mydata.KingType]) {	//길드 요구레벨이 되면
				if(VER_CONFIG.MAIN_MENU_GUILD){
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
						GameMain.menu.GoGuildOpen = true;
				}
			}
			GameMain.menu.GoKingLevelUp = true;
		}

		MapInfo.GetMaxStageClear(GameMain.mydata);
		if (Map.HardMode == 0)
			GameMain.CheckMission(6, 1);
		else if (Map.HardMode == 1) {
			GameMain.CheckMission(28, 1);
		} else if (Map.HardMode == 2){
			GameMain.CheckMission(34, 1);
		}
		MainNetwork.SEND_Mission();
		GameMain.CheckDailyMission(0, 1);

		MainNetwork.SEND_DailyMission();

		CheckAutoRestart();
		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
			GameMain.Platform.playgame.Achievement_increment(GameMain.MainActivity.getString(BaseActivity.getResourceID("string.achievement_2")), 1);
	}

	/**
	 * Same quest, first-clear and mission path as Win, without the pause, result screen, sound,
	 * best-score update or auto restart. This path does update DisplayLevel.
	 */
	public void WinWithSweepEnemy()
	{
		if (Map.HardMode == 0) {
			if (GameMain.menu.map.QuestCastle[NowStage]) {
				if (GameMain.menu.map.QuestCheck(0, 0, 1, NowStage)) {
					GameString.MakeQuestString(GameUI.questNPCInfo, GameUI.questNPC);
				}
			}
		}

		if (GameMain.mydata.StageClearPoint[Map.HardMode][NowStage] == 0) {
			if (GamePoint > 0) {
				if (Map.HardMode == 0)
					GameMain.CheckMission(14, 1);
				else if (Map.HardMode == 1) {
					GameMain.CheckMission(29, 1);
				}
				else if (Map.HardMode == 2) {
					GameMain.CheckMission(35, 1);
				}
				FirstStageClearCheck(NowStage);
			}
		}
		
		if (GameMain.mydata.King_Level[GameMain.mydata.KingType] != DisplayLevel) {
			DisplayLevel = GameMain.mydata.King_Level[GameMain.mydata.KingType];

			GameMain.menu.map.CheckSubMission = true;
			GameMain.menu.GoKingLevelUp = true;
			if (GuildAction.GUILD_MAKE_LEVEL_LIMIT == GameMain.mydata.King_Level[GameMain.mydata.KingType]) {	//길드 요구레벨이 되면
				if(VER_CONFIG.MAIN_MENU_GUILD){
					if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
						GameMain.menu.GoGuildOpen = true;
				}
			}
		}

		MapInfo.GetMaxStageClear(GameMain.mydata);
		if (Map.HardMode == 0)
			GameMain.CheckMission(6, 1);
		else if (Map.HardMode == 1) {
			GameMain.CheckMission(28, 1);
		}
		else if (Map.HardMode == 2)
			GameMain.CheckMission(34, 1);

		MainNetwork.SEND_Mission();
		GameMain.CheckDailyMission(0, 1);

		MainNetwork.SEND_DailyMission();

	}

	/**
	 * Shows the lose screen and pauses. It vibrates when Opt[4] is 0. Under auto restart it posts
	 * the summary, suggests more power once ClearCount is above 1, and returns to the menu.
	 */
	public void Lose()
	{
		ClearMode = 1;

		if (GameOption)
			DeSetGameOption();

		GamePause = true;
		if (GameMain.mydata.StageClearPoint[Map.HardMode][NowStage] == 0)
			if (VER_CONFIG.ADBRIX)
				GameMain.Platform.Adbrix.retention(Messages.getString("Game.14") + (NowStage + 1), Messages.getString("Game.15"));

		Sound.PlayEffSnd(1);

		MainNetwork.SEND_Mission();
		MainNetwork.SEND_DailyMission();

		if( VER_CONFIG.ADBRIX )
			GameMain.Platform.Adbrix.retention(Messages.getString("Game.16"), (NowStage + 1) + Messages.getString("Game.17"));

		if (GameMain.mydata.Opt[4] == 0)
			GameMain.Vib(500);

		if (AutoRestart) {
			MakeAutoRestartEndChat(Messages.getString("Game.18"));
			if (GameMain.mydata.ClearCount > 1)
				GameMain.menu.GoMorePower = true;
			GoMenu = true;
		}
	}

	/**
	 * Resumes play after a loss: it clears both end modes, restores GateHP[0] from GateHP[1],
	 * starts the YangGang effect at frame 0 and unpauses.
	 */
	public void SetYangGang()
	{
		gUI.YangGangFrame = 0;
		ClearMode = -1;
		CheckMode = -1;
		gUI.SetClearData();
		GamePause = false;
		gUI.GateHPShowTime = 180;
		gUI.GateHP[0] = gUI.GateHP[1];
		Sound.PlayEffSnd(65);
	}

	/**
	 * Called on the win tick just before the stage-end request; it clears every
	 * ShowSubMissionClear flag.
	 */
	private void CheckSubMission()
	{
		// 다시 체크 하지 않게 하기 위해
		Utils.SetArray(GameMain.menu.ShowSubMissionClear, false);
	}

	/**
	 * Posts a local chat line that combines the given reason with the run, exp, gold, candy and
	 * general counters.
	 */
	public void MakeAutoRestartEndChat(String ment) {
		String str;
		str = String.format(Messages.getString("Game.19"), ment, AR_PlayCount, AR_GetExp, AR_GetGold, AR_GetCandy, AR_GetGeneralCount);
		GuildAction.InsertClientChat(Messages.getString("Game.25"), str);
	}

	/**
	 * Without auto restart it only vibrates. With it, this run's rewards are added to the totals.
	 * A retry is requested only when there are enough trumpets for the stage, the general
	 * inventory is below its maximum and net gold is positive. Otherwise it toasts, posts the
	 * summary and returns to the menu.
	 */
	private void CheckAutoRestart()
	{
		if (!AutoRestart) {
			if (GameMain.mydata.Opt[4] == 0)
				GameMain.Vib(500);
		} else {
			AR_GetExp += getNetExp;
			AR_GetGold += getNetGold;
			AR_GetCandy += RealGetCandy;
			if (RewardData[0] == 6)
				AR_GetGeneralCount++;
			else if (RewardData[0] == 1)
				AR_GetGold += RewardData[1];
			else if (RewardData[0] == 3)
				AR_GetCandy += RewardData[1];


			if (GameMain.mydata.TrumpetCount >= MenuInfo.GetStage_Use_Trumpet(Game.NowStage)) {
				if (GameMain.mydata.gInven.size() >= GameMain.mydata.MaxInvenCount) {
					if (GameMain.mydata.Opt[4] == 0)
						GameMain.Vib(500);

					Menu.InsertToast(Messages.getString("Game.26"), 1);
					MakeAutoRestartEndChat(Messages.getString("Game.27"));
					GoMenu = true;
				}
				else if (getNetGold <= 0) {
					if (GameMain.mydata.Opt[4] == 0)
						GameMain.Vib(500);

					Menu.InsertToast(Messages.getString("Game.28"), 1);
					MakeAutoRestartEndChat(Messages.getString("Game.29"));
					GoMenu = true;
				}
				else {
					AR_PlayCount++;
					MainNetwork.SEND_StageStartRetry(NowStage, GameMain.mydata.KingType);
				}
			} else {
				if (GameMain.mydata.Opt[4] == 0)
					GameMain.Vib(500);
				Menu.InsertToast(Messages.getString("Game.30"), 1);
				MakeAutoRestartEndChat(Messages.getString("Game.31"));
				GoMenu = true;
			}
		}
	}

	public void DarkModeGameSound() {
		if (DarkMode && !GoMenu) {
			// The post-increment compares the old frame count. The next trigger is 500 plus a
			// random offset, and whether that threshold is even picks sound 20 or 21.
			if (DarkModeFrame++ == DarkModeOnSound) {
				if (DarkModeOnSound % 2 == 0)
					Sound.PlayEffSnd(20);
				else
					Sound.PlayEffSnd(21);
				DarkModeFrame = 0;
				DarkModeOnSound = 500 + Utils.rand(500);
			}
		}
	}

	/**
	 * Each counter adds a unit when it is a multiple of 15 and then counts down by one, so 45
	 * inserts three units, at 45, 30 and 15.
	 */
	public void InsertAutoSoldier() {
		int ran;
		for (int j = 0; j < 2; j++) {
			if (InsertUnitProcess[j] > 0) {
				if (InsertUnitProcess[j] % 15 == 0) {
					if (j == 0) {
						// 아군
					    ran = Utils.rand(3);
						uProc.InsertUnit(ran, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][ran], false, false, -1);
						if(isHistoryMode)
							uProc.LastUnitisBonusUnit();
					} else {
						// 적
						ran = Utils.rand(3);
						// An enemy type whose average level is 0 or less is replaced by the next
						// type, wrapping mod 3, at most twice. If none of the tried types is
						// positive, no unit is added.
						if (wave.EnemySoldierAverageLevel[ran] <= 0) {
							ran = (ran + 1) % 3;
						}
						if (wave.EnemySoldierAverageLevel[ran] <= 0) {
							ran = (ran + 1) % 3;
						}
						if (wave.EnemySoldierAverageLevel[ran] > 0) {
							uProc.InsertUnit(ran, wave.EnemySoldierAverageLevel[ran], true, false, -1);
							if (GameMode == 0) {
								GameModeData[0]++;
								GameModeData[1]++;

							}
						}
					}
					uProc.LastUnitisBonusUnit();
				}
				InsertUnitProcess[j]--;
			}
		}
	}

	public void GameLoop()
	{
		DarkModeGameSound();
		// Under GoMenu every frame unloads and shows loading. If MaxStageClear rose during play,
		// the map moves to the new stage, and exp mode ends with its buy popup armed.
		if (GoMenu) {
			DeleteImg();

			gMain.SetMenuLoading(101);
			gMain.DrawLoading();
			if (LastMaxStage < GameMain.mydata.MaxStageClear[Map.HardMode]) {
				GameMain.menu.map.UnlockFrame = 0;
				GameMain.menu.map.SetCurTarget(GameMain.mydata.MaxStageClear[Map.HardMode]);
			}
			if(Map.isExpMode) {
				Map.isExpMode = false;
				Map.isCheckBuyPopup = true;
			}
		} else {
			// Deferred requests arrive as flags and are applied here, at the start of a frame.
			if(GoSetYangGang) {
				SetYangGang();
				GoSetYangGang = false;
			}
			if(GoGeneralRevival) {
				gUI.InsertGeneral(gMain.game.GeneralRevivalChoice);
				DeSetGeneralRevival();
				GoGeneralRevival = false;
			}

			if(CloseSpeedUpPopup) {
				DeSetGeneralRevival();
				CloseSpeedUpPopup = false;
			}

			// The shake offset is applied only around the world layers and the upper UI, and reset
			// before the king skill's top layer and the lower UI are drawn.
			if (VibPower > 0 && ClearMode < 0)
				im.SetScroll(vibX, vibY);

			gUI.DrawGameUI();
			kSkill.Draw(true);
			SetDark(0.4f);
			if (DontMoveUnit > 0) {
				float blackAlp = 0.6f;
				// The dim overlay holds 0.6 alpha and fades out over the last 20 ticks, for
				// example 10 ticks left gives 0.3.
				if (DontMoveUnit < 20)
					blackAlp = DontMoveUnit * 0.03f;

				im.SetColor(0.0f, 0.0f, 0.0f, blackAlp);
				im.FillRect(0, 0, WIDTH, HEIGHT);
			}

			uProc.DrawUnits();
			SetDark(0.4f);
			aProc.DrawArrows();
			pProc.DrawPets();
			SetDark(1.0f);

			gUI.DrawEffects();
			if (VibPower > 0 && ClearMode < 0)
				im.SetScroll(0, 0);

			kSkill.Draw(false);
			gUI.DrawDownUI();

			if (VibPower > 0 && ClearMode < 0) {
				im.SetScroll(vibX, vibY);
			}
			gUI.DrawUpLayerUI();

			if (VibPower > 0 && ClearMode < 0)
				im.SetScroll(0, 0);

			switch (ClearMode) {
			case 0:
				im.SetColor(0, 0, 0, 0.4f);
				im.FillRect(0, 0, WIDTH, HEIGHT);
				if (VibPower > 0)
					im.SetScroll(-VibPower / 2 + (float) Utils.rand((int) VibPower), -VibPower / 2 + Utils.rand((int) VibPower));

				gUI.DrawGameWin();

				// The result screens also step GameSpeed times per frame, and the shake keeps
				// decaying here with no per-tick update.
				for (int i = 0; i < GameSpeed; i++)
					gUI.ActionGameWin();

				GameMain.menu.mUI.ButtonAction();
				if (VibPower > 0) {
					VibPower = VibPower / 1.3f;
					if (VibPower <= 1)
						VibPower = 0;

					im.SetScroll(0, 0);
				}
				if (GameMain.RetryNewGame) {
					GameMain.RetryNewGame = false;
					RetryNewGame();
				}
				break;
			case 1:
				im.SetColor(0, 0, 0, 0.4f);
				im.FillRect(0, 0, WIDTH, HEIGHT);
				if (VibPower > 0)
					im.SetScroll(-VibPower / 2 + (float) Utils.rand((int) VibPower), -VibPower / 2 + Utils.rand((int) VibPower));
				gUI.DrawGameLose();

				for (int i = 0; i < GameSpeed; i++)
					gUI.ActionGameLose();

				GameMain.menu.mUI.ButtonAction();
				if (VibPower > 0) {
					VibPower = VibPower / 1.3f;
					if (VibPower <= 1)
						VibPower = 0;

					im.SetScroll(0, 0);
				}

				if (GameMain.menu.subpop.SubState != -1) {
					GameMain.menu.subpop.SubLoop();
					GameMain.menu.subpop.SubAction();
				}
				break;
			default:
				if (GameOption || GeneralRevival || SpeedUpShop) {
					GameMain.menu.pop.PopupLoop();
					GameMain.menu.pop.PopupAction();

					if (GameMain.menu.subpop.SubState != -1) {
						GameMain.menu.subpop.SubLoop();
						GameMain.menu.subpop.SubAction();
					}
					GameMain.menu.mUI.ButtonAction();
				}

				// With a positive speed-up price, a speed above 1 drops back to 1 once ServerTime
				// passes AutoBotTime.
				if (Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE) > 0) {
					if (GameSpeed > 1 && GameMain.AutoBotTime < GameMain.ServerTime)
						GameSpeed = 1;
				}

				for (int i = 0; i < GameSpeed; i++) {
					if (!GamePause) {
						plusDelay = 0;
						if (DontMoveUnit > 0) {
							DontMoveUnit--;
							if (DontMoveUnit == 59)
								uProc.InsertUnitMent(400 + 3, 1, Messages.getString("Game.32"));
							else if (DontMoveUnit == 49)
								uProc.InsertUnitMent(400 + 3, 1, Messages.getString("Game.33"));
							else if (DontMoveUnit == 29)
								uProc.InsertUnitMent(400 + 3, 1, Messages.getString("Game.34"));
							else if (DontMoveUnit == 10)
								uProc.InsertUnitMent(400 + 3, 1, Messages.getString("Game.35"));
						}
						gUI.ActionGameUI();
						uProc.ActionUnits();
						aProc.ActionArrows();
						pProc.ActionPets();
						kSkill.Action();
						gUI.ActionEffects();
						gUI.ActionDownUI();

						if (VibPower > 0) {
							vibX = -VibPower / 2 + (float) Utils.rand((int) VibPower);
							vibY = -VibPower / 2 + Utils.rand((int) VibPower);

							VibPower = VibPower / 1.3f;
							if (VibPower <= 1) {
								vibY = vibX = 0;
								VibPower = 0;
							}
						}

						wave.DelaySpeed = 1;
						if (Map.HardMode == 1)
							wave.DelaySpeed = 2;
						else if (Map.HardMode == 2)
							wave.DelaySpeed = 2;

						// Wave delay is 1, or 2 on either hard mode, plus plusDelay and the relic
						// fraction RelicOptStat[14].
						wave.DelaySpeed += plusDelay + RelicOptStat[14];

						if (WavePlay) {
							InsertAutoSoldier();
							CheckSubMission(3, 0);

							// A win is armed only when the wave loop reports done, no enemies
							// remain and InsertGeneralDatCount[1] is 0 or less.
							if (wave.WaveLoop(uProc.enemyCount) && (uProc.enemyCount <= 0)) {
								if (gUI.InsertGeneralDatCount[1] <= 0)
									if (CheckMode < 0)
										CheckClearMode(0, 120);
							}
						}

						if (CheckMode >= 0) {
							CheckFrame--;
							if (CheckMode == 0) {
								// At CheckFrame 1 the bonus candy and point encodings are
								// rechecked before anything is sent.
								if (CheckFrame == 1) {
									CheckSubMission();
									if (BonusCandyEncode != NativeUtils.Net_Encode((int)BonusCandy) || GamePointEncode != NativeUtils.Net_Encode((int)GamePoint)) {
										GameMain.SetError(700);
										GoMenu = true;
									}

								} else if (CheckFrame == 0) {
									// While items are still counted as used, CheckFrame is pushed
									// back to 0 each tick. The item report is sent at once and
									// then at most every 600 ticks, so the stage-end request waits
									// until useItemCount falls to 0.
									if(useItemCount > 0){
										CheckFrame++;
										if(useItemSendDelay > 0)
											useItemSendDelay--;
										else {
											MainNetwork.SEND_useGameItem_Background(2);
											useItemSendDelay = 600;
										}
									} else {
										// A tax request goes out on a first clear of stages above
										// 7 where NowStage mod 7 is 6, such as 13 or 20. At least
										// 60000 ms must have passed since TAX_TIME, since the
										// integer minutes must be above 0.
										if (isFirstClear == true && NowStage % 7 == 6 && NowStage > 7 && ((GameMain.ServerTime - GameMain.TAX_TIME) / (1000 * 60) > 0)) {
											MainNetwork.SEND_GetTAX();
										}

										MainNetwork.SEND_StageEnd(NowStage, GameMain.mydata.KingType, (int) GamePoint, (int) BonusCandy, GameMain.menu.ShowSubMissionClear);
										if (Map.isExpMode)
											Menu.InsertToast(Messages.getString("Game.36"), 0);
									}
								}
							} else {
								if (CheckFrame <= 0) {
									// Lose pauses the game, so the rest of this frame's ticks are
									// skipped and the next frame takes the lose-screen branch.
									Lose();
								}
							}
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Routes touches in priority order: nothing while leaving, then an open sub-popup, then the
	 * result screen, then the king-arrow touch during play, and otherwise popups, which only take
	 * touch ID 0.
	 */
	public void GameTouch(TouchData td)
	{
		if (GoMenu) {
			gUI.KingArrowTouched = -1;
		}
		else if (GameMain.menu.subpop.SubState != -1) {
			GameMain.menu.subpop.SubTouch(td);
		} else {
			if (!GameOption && !GeneralRevival && !SpeedUpShop) {
				if (ClearMode >= 0) {
					if (td.act == 0)
						switch (ClearMode) {
						case 0:
							gUI.GameWinTouch(td);
							break;
						case 1:
							gUI.GameLoseTouch(td);
							break;
						}

					gUI.KingArrowTouched = -1;
				} else {
					if (td.act == 0) {
						if (DontMoveUnit <= 0) {
							// A press claims the king arrow only when it misses every button and
							// no other touch holds the arrow. Only the release of that same touch
							// ID frees it.
							if (!gUI.CheckButton(td.x, td.y) && gUI.KingArrowTouched < 0)
								gUI.KingArrowTouched = td.ID;
						}
					} else {
						if (td.ReleaseCheck) {
							if (td.ID == gUI.KingArrowTouched)
								gUI.KingArrowTouched = -1;
						}
					}
				}
			} else {
				if (td.ID == 0) {
					GameMain.menu.pop.PopupTouch(td);
				}

				gUI.KingArrowTouched = -1;
			}
		}

	}
}
