/*
 * Holds the menu screen's shared state and the setup and bookkeeping behind several panels. This
 * covers badge flags for missions, item collection, pets and general slots, and friend and PvP
 * friend rankings built from KaKaoProcess.fdat, whose last entry holds the player's own data. It
 * also lays out the history mini-game, relic draw results and falling snow, and runs the general
 * upgrade, promotion, over-power and super-power flows. The Check* methods test costs against
 * PRICE tables and only send a request through MainNetwork, the Start* methods reset animation
 * state, and EndUpgradeGeneral and EndPromotionGeneral apply a result by deleting material
 * generals from gInven and renumbering every team slot that points past them. GInven[0].Choice is
 * the gInven index of the general being worked on throughout.
 */
package com.landetix.sd3.menu;

import com.landetix.network.MainNetwork;
import com.landetix.network.Net_ReceiveProcess;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class MenuUI {
	static int KingArrowPowerUpFrame;

	// 열 수 있는 장수 슬롯이 있으면 true
	public static boolean isAbleGeneralSlot;

	public static boolean isNewMission;
	public static boolean isArrowUpgrading;
	public static int NowKing;

	public static boolean isNewDailyMission;
	public static boolean PowerUpgrade = false;

	static String MissionClearPersent;
	public static boolean itemDogamGet;
	public static String itemDogamPersent;

	/**
	 * One flag per pet (index 0 and 1), set by CheckPetEx.
	 */
	private static boolean[] isPetFocus = new boolean[2];

	public int History_GambleFrame;

	public static int History_GambleGetCount;

	/******************** 랭킹 ***********************/
	private float[] pvpFriendRankingScroll;

	private int[] FriendList;
	private int[] pvpFriendList;
	private int ShowFriendCount;

	protected Menu menu;

	/**
	 * Six rows of x, y and a flag set to 1, one per entry of HistoryGameGeneral, filled by
	 * SetHistoryStart.
	 */
	private float[][] historyGPox;

	/**
	 * Per snowflake: [0] x, [1] y, [2] fall speed, [3] reset to 0, [5] and [6] random values;
	 * SetSnow writes 90 rows.
	 */
	private float[][] snowdat;

	private void SetHistoryStart() {
		int i;
		// Picks two different cells in each of three columns of four, so column i gets cells i*4
		// plus an offset from Utils.rand(4).
		for (i = 0; i < 3; i++) {
			HistoryGameGeneral[i * 2] = i * 4 + Utils.rand(4);

			// The j-- undoes the loop step, so the second cell is drawn again until it differs
			// from the first.
			for (int j = 0; j < 1; j++) {
				HistoryGameGeneral[i * 2 + 1] = i * 4 + Utils.rand(4);
				if (HistoryGameGeneral[i * 2] == HistoryGameGeneral[i * 2 + 1])
					j--;
			}
		}

		for (i = 0; i < 6; i++) {
			// Cell index / 4 gives the column and % 4 the row; for example, index 6 is column 1,
			// row 2, giving x = 180 + 129 = 309 and y = 2 * 94 + 88 = 276.
			historyGPox[i][0] = (HistoryGameGeneral[i] / 4) * 180 + 102 + 27;
			historyGPox[i][1] = (HistoryGameGeneral[i] % 4) * 94 + 88;
			historyGPox[i][2] = 1;
		}
		historyStartFrame = 0;
	}

	public int[] HistoryGameGeneral;
	public int historyStartFrame;

	int[] GeneralInsertSlot;
	InvenSortData[] GInven;
	int GeneralInsertCount;

	/**
	 * Per drawn relic: [0] start x, [1] row y, [2] x step per frame.
	 */
	private float[][] History_GamblePos;

	public int UpgradeGeneralMode;
	private int UpgradeGeneralFrame;
	private float UpgradeGeneralX;
	private int GeneralPromotionChoice;

	static int UpgradeGeneralMent;

	public static int GeneralUpgradeGetExp_Geted;

	private int GeneralLevelUpCount;

	private void SetRelicGamble() {
		History_GambleFrame = 0;
		float startX;
		// More than nine results are split over two rows, with the first row taking the odd one;
		// for example, 11 gives 11 / 2 = 5 plus 1, so 6 on top and 5 below.
		if (History_GambleGetCount > 9) {
			int count = History_GambleGetCount / 2;
			if ((History_GambleGetCount % 2) == 1)
				count++;
			// Total row width is (count - 1) gaps of 110 plus one 102-wide card; for 6 cards that
			// is 652, centred by halving WIDTH minus 652.
			startX = (count - 1) * 110 + 102;
			startX = (Menu.WIDTH - startX) / 2f;
			for (int i = 0; i < count; i++) {
				float checkX = startX + i * 110;
				// Every card starts at the screen centre and moves by [2] each frame, reaching its
				// slot x after 15 frames.
				History_GamblePos[i][0] = (Menu.WIDTH - 102) / 2;
				History_GamblePos[i][1] = 260;
				History_GamblePos[i][2] = (checkX - History_GamblePos[i][0]) / 15f;
			}
			int count1 = History_GambleGetCount - count;
			startX = (count1 - 1) * 110 + 102;
			startX = (Menu.WIDTH - startX) / 2f;
			for (int i = 0; i < count1; i++) {
				float checkX = startX + i * 110;
				History_GamblePos[i + count][0] = (Menu.WIDTH - 102) / 2;
				History_GamblePos[i + count][1] = 370;
				History_GamblePos[i + count][2] = (checkX - History_GamblePos[i + count][0]) / 15f;
			}
		} else {
			int count = History_GambleGetCount;
			startX = (count - 1) * 110 + 102;
			startX = (Menu.WIDTH - startX) / 2f;
			for (int i = 0; i < count; i++) {
				float checkX = startX + i * 110;
				History_GamblePos[i][0] = (Menu.WIDTH - 102) / 2;
				History_GamblePos[i][1] = 314;
				History_GamblePos[i][2] = (checkX - History_GamblePos[i][0]) / 15f;
			}
		}
	}

	/**
	 * Writes the player's current data into the last fdat entry before sorting, so the player is
	 * ranked with fresh values.
	 */
	public void SetFriends_Band() {
		// 내 정보 업데이트
		FriendData.SetMyData(KaKaoProcess.fdat.get(KaKaoProcess.fdatcount - 1), GameMain.mydata);

		// 친구리스트 업데이트
		SortFriendList();
		// The friend list always shows at least six rows, even with fewer friends.
		ShowFriendCount = KaKaoProcess.fdatcount;
		if (ShowFriendCount < 6) {
			ShowFriendCount = 6;
		}
	}

	private void SetSnow() {
		if (GameMain.EVENT_SNOW) {
			for (int i = 0; i < 90; i++) {
				snowdat[i][0] = Utils.rand(Menu.WIDTH);
				// Starts each flake at a random height above the visible area so flakes drift in
				// from the top.
				snowdat[i][1] = Utils.rand(650) - Menu.HEIGHT;
				snowdat[i][2] = 1.f + 0.2f * Utils.rand(11);
				snowdat[i][3] = 0;
				snowdat[i][5] = Utils.rand(2);
				snowdat[i][6] = 10 + Utils.rand(5);
			}
		}
	}

	/**
	 * A slot counts as openable only when it holds -100 and king 0's level has reached the level
	 * in GeneralSlotOpenTerms for that slot; only row 0 of General_Slot is checked.
	 */
	public static void CheckGeneralSlotAble() {
		isAbleGeneralSlot = false;
		for (int i = 0; i < 3; i++) {
			if (GameMain.mydata.General_Slot[0][i] == -100
					&& GameMain.mydata.King_Level[0] >= MenuInfo.GeneralSlotOpenTerms[i][0]) {
				isAbleGeneralSlot = true;
				break;
			}
		}
	}

	public static void CheckMissionMark() {
		int clearCount = 0;
		isNewMission = false;
		for (int i = 0; i < GameMain.MissionData.length; i++) {
			// A mission has an unclaimed reward when its nowLevel is ahead of rewardLevel.
			if (!isNewMission && GameMain.MissionData[i].rewardLevel < GameMain.MissionData[i].nowLevel) {
				isNewMission = true;
			}
			clearCount += GameMain.MissionData[i].rewardLevel;
		}

		// Treats every mission as having five reward levels; for example, 10 missions with
		// rewardLevel summing to 20 give 20 * 100 / 50 = 40 percent.
		MissionClearPersent = String.format(Messages.getString("MenuUI.18"),
				(clearCount * 100) / (GameMain.MissionData.length * 5));
	}

	public static void CheckDailyMissionMark() {

		isNewDailyMission = false;
		for (int i = 0; i < GameMain.DailyMissionData.length; i++) {
			// Daily mission i is paired with MISSION_DATA.TYPE value i, so DailyMissionData must
			// follow the enum order; types that are not enabled never raise the flag.
			if ((MISSION_DATA.TYPE.values()[i].ENABLE())
					&& GameMain.DailyMissionData[i].rewardLevel < GameMain.DailyMissionData[i].nowLevel) {
				isNewDailyMission = true;
				break;
			}
		}
	}

	/**
	 * Sets the flag and loads the 105-frame counter together so the effect always starts from its
	 * full length.
	 */
	public static void SetKingArrowPowerUp() {

		isArrowUpgrading = true;
		KingArrowPowerUpFrame = 105;
	}

	public static void CheckItemDogam() {
		int count = 0;
		itemDogamGet = false;
		for (int i = 0; i < GameMain.itemInfo.length; i++) {
			if (GameMain.itemInfo[i].isGeted) { // Save된 아이템 갖고 있음
				count++;
				if (!itemDogamGet && !GameMain.itemInfo[i].reward) {
					itemDogamGet = true;
				}
			}
		}
		// Works in hundredths of a percent so two decimals survive integer maths; for example, 37
		// of 120 items gives 3083, printed as 30 and 83.
		int per = count * 10000 / GameMain.itemInfo.length;
		itemDogamPersent = String.format(Messages.getString("MenuUI.20"), per / 100, per % 100);
	}

	/**
	 * A pet gets focus when entry 10 of its PetLevel for NowKing is at least 10, and its petExType
	 * is 0, or is 1 or 4 with petExLevel at least 10.
	 */
	public static void CheckPetEx() {
		isPetFocus[1] = false;
		isPetFocus[0] = false;

		for (int i = 0; i < 2; i++) {
			if (GameMain.mydata.PetLevel[NowKing][i][10] >= 10) {

				if (GameMain.mydata.petExType[i] == 0) {
					isPetFocus[i] = true;
				} else if (GameMain.mydata.petExType[i] == 1 || GameMain.mydata.petExType[i] == 4) {
					if (GameMain.mydata.petExLevel[i] >= 10) {
						isPetFocus[i] = true;
					}
				}
			}
		}
	}

	/**
	 * Builds FriendList as indices into fdat ordered by PowerTotal, highest first, by swapping
	 * each later entry that beats position i; fdat itself is never reordered.
	 */
	private void SortFriendList() {
		// With no friends the list is a single slot holding index 0.
		if (KaKaoProcess.fdatcount <= 0) {
			FriendList = null;
			FriendList = new int[1];
		} else {
			FriendList = null;
			FriendList = new int[KaKaoProcess.fdatcount];
			int i, j;
			for (i = 0; i < KaKaoProcess.fdatcount; i++) {
				FriendList[i] = i;
			}
			for (i = 0; i < KaKaoProcess.fdatcount; i++) {
				for (j = i; j < KaKaoProcess.fdatcount; j++) {
					if (KaKaoProcess.fdat.get(FriendList[j]).PowerTotal > KaKaoProcess.fdat
							.get(FriendList[i]).PowerTotal) {
						int c = FriendList[i];
						FriendList[i] = FriendList[j];
						FriendList[j] = c;
					}
				}
			}
		}
	}

	/**
	 * Same index sort as SortFriendList but keyed on pvp_rankPoint, and it also writes each
	 * entry's rank text.
	 */
	private void SortPVPFriendList() {
		if (KaKaoProcess.fdatcount <= 0) {
			pvpFriendList = null;
			pvpFriendList = new int[1];
		} else {
			pvpFriendList = null;
			pvpFriendList = new int[KaKaoProcess.fdatcount];
			int i, j;
			for (i = 0; i < KaKaoProcess.fdatcount; i++) {
				pvpFriendList[i] = i;
			}

			// pvp ranking 정보 추가
			KaKaoProcess.fdat.get(KaKaoProcess.fdatcount - 1).pvp_tier = GameMain.mydata.pvp_tier;
			KaKaoProcess.fdat.get(KaKaoProcess.fdatcount - 1).pvp_rankPoint = GameMain.mydata.pvp_rankpoint;
			for (i = 0; i < KaKaoProcess.fdatcount; i++) {
				for (j = i; j < KaKaoProcess.fdatcount; j++) {
					if (KaKaoProcess.fdat.get(pvpFriendList[j]).pvp_rankPoint > KaKaoProcess.fdat
							.get(pvpFriendList[i]).pvp_rankPoint) {
						int c = pvpFriendList[i];
						pvpFriendList[i] = pvpFriendList[j];
						pvpFriendList[j] = c;
					}
				}
			}
			for (i = 0; i < KaKaoProcess.fdatcount; i++) {
				// Rank numbers start at 1 in sorted order; entries with no points get a fixed text
				// instead of a formatted point value.
				KaKaoProcess.fdat.get(pvpFriendList[i]).pvpRankStr = i + 1 + Messages.getString("MenuUI.21");
				if (KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint > 0) {
					KaKaoProcess.fdat.get(pvpFriendList[i]).pvpRankPointStr = String
							.format(Messages.getString("MenuUI.22"),
									Utils.GetMoneyNumber(KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint));
				} else {
					KaKaoProcess.fdat.get(pvpFriendList[i]).pvpRankPointStr = Messages.getString("MenuUI.23");
				}
			}

			// 스크롤
			pvpFriendRankingScroll[1] = KaKaoProcess.fdatcount * 61;
			pvpFriendRankingScroll[1] -= (470 - 43);
			if (pvpFriendRankingScroll[1] < 0)
				pvpFriendRankingScroll[1] = 0;
		}
	}

	/*************************************************/
	// GUI에서 업그레이드가 일어날때 일어나는 함수
	/**************************************************/
	private void CheckCanUpgrade(boolean isPromotion) {
		// Num / 1000 is the grade row for GData and the PRICE tables and Num % 1000 the entry
		// within it; for example, 4012 is grade 4, entry 12.
		GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
		GeneralData gdat = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
		if (isPromotion) {
			if (GeneralPromotionChoice >= 0) {
				if (GameMain.mydata.Gold < PRICE.General_Upgrade_Info[gi.Num / 1000][1]) {
					menu.subpop.SetSub(1); // 금이 부족합니다.
				} else {
					// Promotion sends exactly one material general in slot 0 and marks every other
					// slot -1.
					Utils.SetArray(GeneralInsertSlot, -1);
					GeneralInsertSlot[0] = GeneralPromotionChoice;

					MainNetwork.SEND_UpgradeGeneral(GInven[0].Choice, GeneralInsertSlot, 0); // 강화
																								// 시도([장수고유번호],[재료장수],[타입(일반,초강력)])
				}
			} else {
				Menu.InsertToast(Messages.getString("MenuUI.24"), 1); // 재료장수를
																		// 선택하세요.
			}
		} else {
			// With no materials chosen the call does nothing and shows no message.
			if (GeneralInsertCount > 0) { // 한장도 선택하지 않았다면 무시해야...

				// The level cap rises by one for each superCount.
				if (gi.Level < gdat.MaxLevel + gi.superCount) {

					int PlusUpgradeLevel = 4000;
					if (VER_CONFIG.MAIN_MENU_VER == 1)
						PlusUpgradeLevel = 2000;

					// Generals at or above the threshold (4000, or 2000 when MAIN_MENU_VER is 1)
					// pay rubies from column 4 and send type 1 when PowerUpgrade is set; all
					// others pay gold from column 0 and send type 0. Cost is per material general.
					if (gi.Num >= PlusUpgradeLevel && PowerUpgrade)
					{
						if (GameMain.mydata.Ruby < PRICE.General_Upgrade_Info[gi.Num / 1000][4] * GeneralInsertCount) // 루비부족
						{
							menu.subpop.SetSub(2); // 루비가 부족합니다.
						} else {
							// Slots past the chosen materials are marked -1 up to the tenth slot
							// before sending.
							for (int i = GeneralInsertCount; i < 10; i++) {
								GeneralInsertSlot[i] = -1;
							}
							MainNetwork.SEND_UpgradeGeneral(GInven[0].Choice, GeneralInsertSlot, 1); // 초강화
																										// 시도
						}
					} else {
						if (GameMain.mydata.Gold < PRICE.General_Upgrade_Info[gi.Num / 1000][0] * GeneralInsertCount) {
							menu.subpop.SetSub(1); // 금이 부족합니다.
						} else {
							for (int i = GeneralInsertCount; i < 10; i++) {
								GeneralInsertSlot[i] = -1;
							}
							MainNetwork.SEND_UpgradeGeneral(GInven[0].Choice, GeneralInsertSlot, 0); // 강화
																										// 시도([장수고유번호],[재료장수],[타입(일반,초강력)])
						}
					}
				} else {
					Menu.InsertToast(Messages.getString("MenuUI.25"), 1); // 이미
																			// 최대레벨입니다.
				}
			}
		}
	}

	private void CheckOverPower(boolean isRuby) {
		GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
		int price;
		if (isRuby) {
			// Price rows start at grade 3 and are picked by the current overPowerCount, with
			// column 1 for rubies and column 0 for gold.
			price = PRICE.OVER_POWER_PRICE[gi.Num / 1000 - 3][gi.overPowerCount][1];
			if (GameMain.mydata.Ruby < price) {
				menu.subpop.SetSub(2); // 루비가 부족합니다.
			} else {
				// The ruby path clears material slot 0 and sends -1 as the material; the gold path
				// sends GeneralPromotionChoice as the material general.
				OutInsertGeneral(0);
				MainNetwork.SEND_OverPowerGeneral(GInven[0].Choice, -1); // 오버파워 시도
			}
		} else {
			price = PRICE.OVER_POWER_PRICE[gi.Num / 1000 - 3][gi.overPowerCount][0];

			if (GameMain.mydata.Gold < price) {
				menu.subpop.SetSub(1); // 금이 부족합니다.
			} else {
				MainNetwork.SEND_OverPowerGeneral(GInven[0].Choice, GeneralPromotionChoice); // 오버파워 시도
			}
		}
	}

	private void CheckSuperPower() {
		GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
		// Rows start at grade 8 and are picked by superCount, with column 0 for gold and column 1
		// for super stones; gold is checked first, so its message wins when both are short.
		int price = PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][0];
		int price2 = PRICE.SUPER_POWER_PRICE[gi.Num / 1000 - 8][gi.superCount][1];

		if (GameMain.mydata.Gold < price) {
			menu.subpop.SetSub(1); // 금이 부족합니다.
		} else if (GameMain.mydata.SuperStone < price2) {
			menu.subpop.SetSub(12); // 슈퍼 강화석이 부족합니다.
		} else {
			MainNetwork.SEND_SuperPowerGeneral(GInven[0].Choice); // 초월 시도
																	// ([장수고유번호])
		}
	}

	/*****************************************************/
	// UpgradeGeneral함수, 재료장수선택완료후 업그레이드를 돌리는 함수.
	/*****************************************************/
	public void StartGeneralUpgrade() {
		// Resets the animation counters and the experience tally for the upgrade result, and picks
		// one of three random texts.
		Menu.chatOpenState = 0;
		UpgradeGeneralMode = 0;
		UpgradeGeneralX = 0.0f;
		UpgradeGeneralFrame = 0;
		UpgradeGeneralMent = Utils.rand(3);
		Sound.PlayEffSnd(6);
		GeneralUpgradeGetExp_Geted = 0;
		GeneralLevelUpCount = 0;

	}

	public void StartGeneralPromotion() {
		Menu.chatOpenState = 0;
		UpgradeGeneralMode = 0;
	}

	public void StartGeneralOverPower() {
		Menu.chatOpenState = 0;
		UpgradeGeneralMode = 0;
	}

	public void StartGeneralSuperPower() {
		Menu.chatOpenState = 0;
		UpgradeGeneralMode = 0;
	}

	private void EndUpgradeGeneral() {
		// 재료장수들을 삭제한다.
		for (int i = 0; i < GeneralInsertCount; i++) {
			// Entries equal to POTION_NUMBER are not inventory generals, so they are neither
			// removed nor renumbered.
			if (GeneralInsertSlot[i] != GameMain.POTION_NUMBER) {
				ItemInven.CheckDeleteGeneral(GameMain.mydata, GameMain.mydata.gInven.get(GeneralInsertSlot[i]));
				GameMain.mydata.gInven.remove(GeneralInsertSlot[i]);

				// 삭제된 장수보다 큰 장수번호를 가진 놈들을 1씩 줄인다.
				for (int j = i + 1; j < GeneralInsertCount; j++) {
					if (GeneralInsertSlot[j] > GeneralInsertSlot[i] && GeneralInsertSlot[j] != GameMain.POTION_NUMBER) {
						GeneralInsertSlot[j]--;
					}
				}
				// The same renumbering covers the 3x3 general slots, PvP pairs, 9 raid slots, 12
				// war slots, 12 history slots and the selected general.
				for (int j = 0; j < 3; j++) {
					for (int k = 0; k < 3; k++) {
						if (GameMain.mydata.General_Slot[j][k] > GeneralInsertSlot[i]) {
							GameMain.mydata.General_Slot[j][k]--;
						}
					}
				}
				for (int j = 0; j < 3; j++) {
					if (GameMain.mydata.pvp_slotNum[j][0] > GeneralInsertSlot[i]) {
						GameMain.mydata.pvp_slotNum[j][0]--;
					}
					if (GameMain.mydata.pvp_slotNum[j][1] > GeneralInsertSlot[i]) {
						GameMain.mydata.pvp_slotNum[j][1]--;
					}
				}

				for (int j = 0; j < 9; j++) {
					if (GameMain.mydata.raidSlot[j] > GeneralInsertSlot[i]) {
						GameMain.mydata.raidSlot[j]--;
					}
				}

				for (int j = 0; j < 12; j++) {
					if (GameMain.mydata.warSlot[j] > GeneralInsertSlot[i]) {
						GameMain.mydata.warSlot[j]--;
					}
				}

				for (int j = 0; j < 12; j++) {
					if (GameMain.mydata.historyGeneralSlot[j] > GeneralInsertSlot[i]) {
						GameMain.mydata.historyGeneralSlot[j]--;
					}
				}

				if (GInven[0].Choice > GeneralInsertSlot[i]) {
					GInven[0].Choice--;
				}
			}
		}
		// 장수이미지 재편성
		SetGeneralInfo();
		SetGeneralUpgradeInven(GInven[0].Choice);
		MenuString.MakeInvenChoiceInfo(NowKing, GInven[0].Choice);
		GeneralInven.SetStr(GameMain.mydata.gInven.get(GInven[0].Choice));
		GeneralInven.setGeneralEncode(GameMain.mydata.gInven.get(GInven[0].Choice));
		GeneralImgSet();
		UpgradeGeneralMode = -1; // mode -1이면 암것도 업뎃하지않는다.
	}

	private void EndPromotionGeneral() {
		menu.MenuState = 2;
		// 업그레이드를 실제로 진행함
		int i;
		// Adding 1000 raises the grade row of Num; level and experience restart at 1 and 0.
		GameMain.mydata.gInven.get(GInven[0].Choice).Num += 1000;
		GameMain.mydata.gInven.get(GInven[0].Choice).Level = 1;
		GameMain.mydata.gInven.get(GInven[0].Choice).Exp = 0;

		// Registers the new Num before the material is removed.
		Net_ReceiveProcess.CheckDogam(GameMain.mydata.gInven.get(GInven[0].Choice).Num);

		// Removes the single material general and renumbers every stored index above it, the same
		// way EndUpgradeGeneral does.
		ItemInven.CheckDeleteGeneral(GameMain.mydata, GameMain.mydata.gInven.get(GeneralPromotionChoice));
		GameMain.mydata.gInven.remove(GeneralPromotionChoice);

		// 삭제된 장수보다 큰 장수번호를 가진 놈들을 1씩 줄인다.

		for (i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (GameMain.mydata.General_Slot[i][j] > GeneralPromotionChoice) {
					GameMain.mydata.General_Slot[i][j]--;
				}
			}
		}

		for (i = 0; i < 3; i++) {
			if (GameMain.mydata.pvp_slotNum[i][0] > GeneralPromotionChoice) {
				GameMain.mydata.pvp_slotNum[i][0]--;
			}
			if (GameMain.mydata.pvp_slotNum[i][1] > GeneralPromotionChoice) {
				GameMain.mydata.pvp_slotNum[i][1]--;
			}
		}

		for (i = 0; i < 9; i++) {
			if (GameMain.mydata.raidSlot[i] > GeneralPromotionChoice) {
				GameMain.mydata.raidSlot[i]--;
			}
		}

		for (i = 0; i < 12; i++) {
			if (GameMain.mydata.warSlot[i] > GeneralPromotionChoice) {
				GameMain.mydata.warSlot[i]--;
			}
		}

		for (i = 0; i < 12; i++) {
			if (GameMain.mydata.historyGeneralSlot[i] > GeneralPromotionChoice) {
				GameMain.mydata.historyGeneralSlot[i]--;
			}
		}

		if (GInven[0].Choice > GeneralPromotionChoice) {
			GInven[0].Choice--;
		}

		// 장수이미지 재편성
		SetGeneralInfo();
		GeneralImgSet();
		UpgradeGeneralMode = -1; // mode -1이면 암것도 업뎃하지않는다.
		// The selected general's image and strings are refreshed only while Choice is a valid
		// index.
		if (GInven[0].Choice >= 0) {
			GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num, 3);
			GeneralInven.SetStr(GameMain.mydata.gInven.get(GInven[0].Choice));
			GeneralInven.setGeneralEncode(GameMain.mydata.gInven.get(GInven[0].Choice));
		}
	}

}
