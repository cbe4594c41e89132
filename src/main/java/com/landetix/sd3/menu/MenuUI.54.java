/*
 * Turns a pressed menu button into its action, one press at a time. ButtonAction is meant to be
 * called every frame. A press is stored in butNum, and it fires only after butFrame has counted
 * ten frames. The id is offered first to BANDBut, when INGAME_FRIEND is on, and then to ModuleBut.
 * If neither handles it, a switch handles it. Most branches check local data first, such as gold,
 * ruby, candy, coupons, inventory room or guild role. Then they show a toast or subpopup, open a
 * popup through menu.SetPopup, change state through menu.ChangeMenuState, or send a MainNetwork
 * request. The handlers share state through this class's fields, GameMain.mydata and the popup
 * object menu.pop.
 */
package com.landetix.sd3.menu;

import android.content.Intent;
import android.net.Uri;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TimeCheck;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.gamedata.NDATA;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.QuickPlayer;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.war.WarUI;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

// Menu screen controller. This part handles the button actions: one large method that maps
// each button id to its behaviour.
public class MenuUI {

	/**
	 * Count of generals from the last gamble; case 119 boasts them only when there are at least
	 * six.
	 */
	public static int GeneralGambleCount;
	/**
	 * Index in GameMain.mydata.gInven of the first of the six consecutive generals that case 119
	 * passes to GuildAction.BoastGenerals.
	 */
	public static int GeneralGambleStartNum;
	/**
	 * Sub tab of guild tab 102; the back button sends a nonzero value back to 0 with
	 * ChangeGuildWarTab before it leaves the tab.
	 */
	private static int GuildWarTab;
	/**
	 * Must be positive for the invite button 180000 to open its popup.
	 */
	public static int Invite_Count;
	/**
	 * Tab to return to from guild tab 2 on back; a negative value means leave the guild screen for
	 * state 0 instead.
	 */
	private static int LastGuildTab;
	/**
	 * Current king, 0 to 3, used to index every per-king array; buttons 57 and 58 cycle it and
	 * skip kings whose King_Level is 0 or less.
	 */
	public static int NowKing;
	/**
	 * Raid preparation sub tab, 0 or 1; button 971 flips it, and the raid slot buttons first move
	 * it to 1.
	 */
	private static int RaidReadyTab;
	/**
	 * Set to 1 by button 979; the back button on guild tab 101 resets it to 0 before it leaves the
	 * tab.
	 */
	private static int RaidStayTab;
	/**
	 * Join term 0 or 1 from buttons 940 and 941; it is sent with choiceMark in every
	 * SEND_GuildOptionChange here.
	 */
	private static int choiceJoinTerm;
	/**
	 * Guild mark 0 to 9, picked with buttons 920 to 929.
	 */
	private static int choiceMark;
	/**
	 * Guild search results; button 350000 + i asks for the guild info of gList[i].
	 */
	public static GuildList[] gList;
	/**
	 * Text read from GuildBox by button 955; it is reset to a message string after each search.
	 */
	public static String guildFindString;
	/**
	 * Current guild screen tab; this code sets it to 0, 1, 2, 100 to 105 and 150, and the back
	 * button's case on it picks where to return.
	 */
	public static int guildTab;
	/**
	 * One of the flags that chooses the tab button 12 opens the mission popup on, when no present
	 * messages are waiting.
	 */
	public static boolean isNewDailyMission;
	public static boolean isNewMission;
	/**
	 * Current war match; when its roundOfCount equals GameMain.War_RoundOfCount while a war is
	 * running, the first three war slots cannot be changed.
	 */
	public static WarMatch myMatch;
	/**
	 * Guild PVP rankers; button 370000 + i fills the detail popup from entry i.
	 */
	public static PvpGuildRanker[] pvpRankerGuild;
	/**
	 * Potion count used to work out the experience shown in the general upgrade screen.
	 */
	public static int usePotionCount;
	/**
	 * Loaded war group; its group_idx is compared with the chosen group to decide between a new
	 * request and WarGroup.GetMyGuildPos.
	 */
	public static WarGroup wGroup;
	/**
	 * Remake mode 0 or 1 from buttons 20701 and 20702; button 20703 sends it as the third
	 * argument.
	 */
	public static int GeneralRemakeChoice = 0;
	public static boolean PVPRankingGuildDetailMyGuild = false;
	public static boolean PVPRankingGuildDetailPopup = false;
	/**
	 * Bonus result after a gamble; button 99 opens popup 190 for 1 and popup 191 for 2 under menu
	 * version 1, and then clears it to 0.
	 */
	public static int Gamble_Bonus_State = 0;
	/**
	 * Power upgrade toggle of the general upgrade screen; button 111 flips it, and it changes the
	 * experience that is shown.
	 */
	public static boolean PowerUpgrade = false;
	/**
	 * Server time before which button 220001 refuses to refresh messages; each refresh moves it
	 * 30000 ms ahead.
	 */
	public static long MessageReflashTime = 0L;
	public static boolean MessageReflash = false;
	/**
	 * Unit index 0 to 2; buttons 50 to 52 set it directly, and buttons 20080 and 20081 step it
	 * with wrap around.
	 */
	public int ChoiceUnit;
	/**
	 * Friend army tab 0 to 2; it is set only when the chosen friend has a positive king level on
	 * that tab.
	 */
	private int FriendArmy;
	/**
	 * Index into FriendList of the friend being viewed; the back button resets it to -1.
	 */
	private int FriendChoice;
	/**
	 * Maps a displayed friend row to an index in the friend data list, for buttons 80000+ and
	 * 180001 to 180003.
	 */
	private int[] FriendList;
	private int FriendMoveState;
	private int FriendTab;
	/**
	 * General gamble animation frame; button 99 and button 119 set it to -1 when the result is
	 * dismissed in state 7.
	 */
	public int GeneralGambleFrame;
	/**
	 * Number of filled entries in GeneralInsertSlot; button 109 removes the last one, and button
	 * 117 adds a potion only while it is below 10.
	 */
	int GeneralInsertCount;
	/**
	 * Number of generals queued in GeneralSellSlot, never raised past 20 by button 64; button
	 * 20057 sends exactly this many ids.
	 */
	public int GeneralSellCount;
	private int GeneralShopTab;
	private int HistoryChoiceStage;
	/**
	 * Stage to start in history mode, chapter * 5 + stage, set by button 1145 and sent by button
	 * 1147.
	 */
	public int HistoryGameStage;
	public int History_GambleFrame;
	public int ItemGambleFrame;
	int ItemInsertCount;
	/**
	 * State the menu was in before a back press that slides to state 0 with StateChangeX set to
	 * Menu.WIDTH.
	 */
	public int LastState;
	/**
	 * Return target for the back button from states 6 and 32; in states 7 and 15 a value of 0
	 * returns to state 0 and any other value returns elsewhere.
	 */
	private int NoChangeLastState;
	FXGStack[] PetFXG;
	public int RelicMakeFrame;
	private int RelicMatChoice;
	private int RelicMatTab;
	private int RelicMaterialLastState;
	private int RelicSetLastState;
	protected int ShopChoice;
	protected int ShopTab;
	/**
	 * Start offset of the state change slide; the back button sets it to Menu.WIDTH or 0, and it
	 * is forced to 0 whenever option 3 is 0.
	 */
	public float StateChangeX;
	/**
	 * Frames counted since the pending press; an action fires once it reaches 10.
	 */
	protected int butFrame;
	private int historyCloseChapter_Choice;
	/**
	 * True while the shop is shown over another state; the back button first only clears it.
	 */
	public boolean isShop;
	private int pvpTab;
	private int thiefRankerTab;
	/**
	 * Banner shown; button 20 acts on it only when it is 0 or more.
	 */
	int viewBannerIndex;
	/**
	 * Indices into gInven of the generals inserted as upgrade material; OutInsertGeneral removes
	 * by position.
	 */
	int[] GeneralInsertSlot;
	/**
	 * Indices into items of the inserted items; item sum reads positions 0 to 4, and resum reads 0
	 * and 1, where -100 in position 1 marks the ruby resum.
	 */
	int[] ItemInsertSlot;
	/**
	 * Filled by MenuCheck.GetGeneralUpgradePrice when button 20055 puts the menu into state 3.
	 */
	private int[] UpgradePrice;
	/**
	 * Scroll offsets of the general shop; element 1 holds a value from -(totalGeneralCount) - 5 to
	 * 0, set by button 20051.
	 */
	private int[] GeneralShopScroll;
	public int BuyCandyMode;
	public int ItemUpgradeAutoCount;
	/**
	 * Experience to show for the upgrade; element 1 holds the projected total after the inserted
	 * material.
	 */
	private float[] GeneralUpgradeDisplayExp;
	/**
	 * Skill detail panel: element 0 is the open panel (0 or 1, or -1 for closed) and element 1 is
	 * a frame count, set to 240 on open.
	 */
	private int[] SkillDetailInfo;
	/**
	 * Indices into gInven of the generals queued for bulk sale, up to 20.
	 */
	public int[] GeneralSellSlot;
	/**
	 * Frame count for the break limit text; button 320 in state 1 sets it to 240, or back to 0 if
	 * it is still running.
	 */
	private int frame_breakLimitComent;
	protected Menu menu;
	protected ImageProcess im;
	public int PetTab;
	/**
	 * Chosen pet per tab (0 or 1); index 10 is the slot that has the ex upgrade path.
	 */
	private int[] PetChoice;
	private int[] PetFrame;
	/**
	 * Inventory views; this method uses index 0 for the main general screen, 5 for raid, 7 for war
	 * and 9 for history, and each Choice is an index into gInven.
	 */
	InvenSortData[] GInven;
	InvenSortData[] itemInven;
	InvenSortData RelicInven;
	/**
	 * Id of the pending press, or -1 when none is waiting.
	 */
	public int butNum;
	private ThiefLeagueRanker[] thiefRanker;
	/**
	 * Country chosen for guild skills, sent by button 500010.
	 */
	private int choiceGuildSkill_Country;
	/**
	 * Guild skill choice: 0 to 4 are normal skills, limited to GuildSkill.skillOpenCount, and 5
	 * and 6 are the skills that button 500032 upgrades at index minus 5.
	 */
	private int choiceGuildSkill_Skill;
	/**
	 * History chapter now expanded, 0 to 6, or -1 for none; button 1136 claims its chapter reward.
	 */
	private int historyOpenChapter;
	/**
	 * Chapter collapsed last, with historyCloseChapter_Choice keeping the stage chosen when it
	 * closed.
	 */
	private int historyCloseChapter;
	protected boolean HelpMenuOn;

	/**
	 * Called each frame, it runs at most one button action: it waits until the press has aged ten
	 * frames, then clears butNum and dispatches by id, either through an explicit case or by range
	 * in the default branch.
	 */
	public void ButtonAction() {

		// Nothing happens until a button press has stored an id other than -1 in butNum.
		if (butNum != -1) {
			butFrame++;
			// The ten frame wait delays every action after the press; butFrame is not reset in
			// this method.
			if (butFrame < 10) {
				return;
			} else {
				// The id is copied and butNum is cleared before dispatch, so a handler that stores
				// a new press is not overwritten when this one ends.
				int LastBut = butNum;
				butNum = -1;

				// A true result from BANDBut or ModuleBut means the press was handled and the
				// switch is skipped.
				if (VER_CONFIG.INGAME_FRIEND && BANDBut(LastBut)) {
					return;
				}

				if (ModuleBut(LastBut)) {
					return;
				}

				// Ranges of ids map to one index by taking away the base of the range, for example
				// 51 - 50 gives unit 1.
				switch (LastBut) {
				case 0:
					// Menu version 1 opens a shop subpopup; other versions switch to the shop with
					// a preset tab and, in some cases, a preset item.
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						menu.subpop.SetSub(50);
					} else {
						GoShop();
						ShopTab = 0;
					}
					break;
				case 1:
					// The event popup tab is chosen before popup 221 opens, so that the popup
					// opens on that tab.
					GameMain.EventGPop.currentTab = GameMain.EventGPop.rubyPakageTab();
					menu.SetPopup(221);
					ShopTab = 1;
					break;
				case 2:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						menu.subpop.SetSub(51);
					} else {
						GoShop();
						ShopTab = 3;
					}
					break;
				case 3:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						menu.subpop.SetSub(52);
					} else {
						GoShop();
						ShopTab = 4;
						ShopChoice = 7;
					}
					break;
				case 4:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						// Under menu version 1 the shop stays closed until bit 5 of the tutorial
						// flags is set.
						if (Utils.GetIntBit(GameMain.mydata.Tutorial, 5)) {
							GoShop();
						} else {
							Menu.InsertToast(Messages.getString("MenuAdd.4"), 1);
						}
					} else {
						GoShop();
					}
					break;
				case 5:
					menu.SetPopup(6);
					break;
				case 6:
					menu.subpop.SetSub(53);
					break;
				case 7:
					HelpMenuOn = true;
					break;
				case 9:
					menu.SetPopup(130);
					break;
				case 10:
					menu.SetPopup(18);
					menu.pop.PopTab = 3;
					break;
				case 12:
					menu.SetPopup(18);
					// Present messages come first and give tab 4; after that a new daily mission
					// gives tab 1 and a new mission gives tab 2, and tab 4 is the default.
					if (KaKaoProcess.mdatcount > 0) {
						menu.pop.PopTab = 4;
					} else if (isNewDailyMission) {
						menu.pop.PopTab = 1;
					} else if (isNewMission) {
						menu.pop.PopTab = 2;
					} else {
						menu.pop.PopTab = 4;
					}
					break;
				case 20:
					// Banners act only in the JP build and only when a banner index is set.
					if ((BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) && (viewBannerIndex >= 0)) {
						ActionBanner();
					}
					break;
				case 21:
					menu.SetPopup(140);
					break;
				case 22:
					menu.ChangeMenuState(55);
					break;
				case 23:
					menu.SetPopup(96);
					break;
				case 24:
					menu.SetPopup(110);
					break;
				case 25:
					menu.SetPopup(95);
					break;
				case 26:
					menu.SetPopup(120);
					break;
				case 29:
					// If the current king has no level, NowKing steps down until it finds a king
					// that has one; this needs a lower index with a positive level.
					if (GameMain.mydata.King_Level[NowKing] <= 0) {
						NowKing--;
						while (GameMain.mydata.King_Level[NowKing] <= 0) {
							NowKing--;
						}
						KingChange();
					}
					menu.ChangeMenuState(7);
					GeneralShopTab = 1;
					break;
				case 35:
					menu.SetPopup(18);
					// Tab 2 opens when the last daily mission entry has a reward level, and tab 1
					// opens otherwise.
					if (GameMain.DailyMissionData[VER_CONFIG.DAILY_END_INDEX].rewardLevel > 0) {
						menu.pop.PopTab = 2;
					} else {
						menu.pop.PopTab = 1;
					}
					break;
				case 36:
					// Making a guild needs the level of king 0 to reach
					// GuildAction.GUILD_MAKE_LEVEL_LIMIT.
					if (GameMain.mydata.King_Level[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
						Menu.InsertToast(Messages.getString("tutorial.5"), 0);
					} else {
						menu.ChangeMenuState(25);
					}
					break;
				case 41:
					if (VER_CONFIG.MAIN_MENU_VER != 1) {
						GoShop();
						ShopTab = 4;
						ShopChoice = 3;
					}
					break;
				case 42:
					GoShop();
					ShopTab = 4;
					ShopChoice = 11;
					break;
				case 43:
					GoShop();
					ShopTab = 4;
					ShopChoice = 19;
					break;
				case 44:
					GoShop();
					ShopTab = 4;
					ShopChoice = 17;
					break;
				case 45:
					if (VER_CONFIG.MAIN_MENU_VER != 1) {
						GoShop();
						ShopTab = 4;
						ShopChoice = 23;
					}
					break;
				case 47:
				case 48: {
					// Buttons 47 and 48 give panel 0 and panel 1; a second press on the open panel
					// closes it, and opening panel 1 first builds its passive data with
					// MakePassive.
					int num = LastBut - 47;
					if (num == SkillDetailInfo[0]) {
						SkillDetailInfo[0] = -1;
					} else {
						SkillDetailInfo[0] = num;
						SkillDetailInfo[1] = 240;
						if (SkillDetailInfo[0] == 1) {
							MakePassive();
						}
					}
					break;
				}
				case 50:
				case 51:
				case 52:
					ChoiceUnit = LastBut - 50;
					menu.SetPopup(3);
					break;
				case 53:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						CheckKingTime();
					}
					menu.ChangeMenuState(10);
					break;
				case 54:
				case 55:
					SortingItem(LastBut - 54);
					break;
				case 57:
					// Steps to the previous king with wrap around, skipping kings with no level;
					// with levels [5,0,0,3] and NowKing 0, it goes to 3 and stops there.
					NowKing--;
					if (NowKing < 0)
						NowKing = 3;
					while (GameMain.mydata.King_Level[NowKing] <= 0) {
						NowKing--;
						if (NowKing < 0)
							NowKing = 3;
					}
					KingChange();
					break;
				case 58:
					// Steps to the next king modulo 4, skipping empty ones; from 3 with level 0 at
					// index 0 it would try 0 and then 1.
					NowKing = (NowKing + 1) % 4;
					while (GameMain.mydata.King_Level[NowKing] <= 0) {
						NowKing = (NowKing + 1) % 4;
					}
					KingChange();
					break;
				case 59:
					// The arrow power up popup opens only below GameMain.KING_ARROW_MAX_LEVEL.
					if (GameMain.mydata.KingPowerUp[NowKing] >= GameMain.KING_ARROW_MAX_LEVEL) {
						Menu.InsertToast(Messages.getString("MenuUI.878"), 1);
					} else {
						menu.pop.KingChoice = NowKing;
						menu.SetPopup(30);
					}
					break;
				case 60:
				case 61:
				case 62:
					SortingGeneral(LastBut - 60);
					break;
				case 63:
					UpgradeGeneralButton();
					break;
				case 64:
					// After SellGeneralCheck passes, the menu moves to the sell state and the
					// selected general is queued as a sale, unless it is already marked or 20 are
					// already queued.
					if (SellGeneralCheck()) {
						menu.ChangeMenuState(11);
						SortingGeneral(0);
						if (!GameMain.mydata.gInven.get(GInven[0].Choice).isSell && GeneralSellCount < 20) {
							GeneralSellSlot[GeneralSellCount] = GInven[0].Choice;
							GameMain.mydata.gInven.get(GInven[0].Choice).isSell = true;
							GeneralSellCount++;
							accSellGeneralMoney();
						}
					}
					break;
				case 65:
					// Lock toggles between 0 and 1 through (x + 1) % 2; the new value is sent as
					// action 5 with the general's idx, and the toast matches the new state.
					GameMain.mydata.gInven.get(GInven[0].Choice).isLock = (GameMain.mydata.gInven.get(GInven[0].Choice).isLock
							+ 1) % 2;

					MainNetwork.INSERT_ACTION(5, NowKing, GameMain.mydata.gInven.get(GInven[0].Choice).idx,
							GameMain.mydata.gInven.get(GInven[0].Choice).isLock, 2000);
					if (GameMain.mydata.gInven.get(GInven[0].Choice).isLock == 1)
						Menu.InsertToast(Messages.getString("MenuUI.886"), 0);
					else
						Menu.InsertToast(Messages.getString("MenuUI.887"), 0);
					break;
				case 66:
				case 67:
				case 68: {
					// Slots 0 to 2: -100 marks a locked slot and opens popup 29, 0 or more selects
					// the general already in it, and any other negative value lets the selected
					// general be equipped if it is not equipped yet.
					int sol = LastBut - 66;

					if (GameMain.mydata.General_Slot[NowKing][sol] == -100) { // locked slot
						menu.SetPopup(29);
					} else if (GameMain.mydata.General_Slot[NowKing][sol] >= 0) {
						if (GInven[0].Choice != GameMain.mydata.General_Slot[NowKing][sol]) {
							GInven[0].Choice = GameMain.mydata.General_Slot[NowKing][sol];
							if (GInven[0].Choice >= 0)
								GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num, 3);
						}
						FindGeneralSlot(0, GInven[0].Choice);
					} else if (GInven[0].Choice >= 0
							&& !GameMain.mydata.gInven.get(GInven[0].Choice).isEquip) {
						// Equipping updates the local flag and the slot before it rebuilds the
						// info text and images, plays a voice effect built from a random variant
						// and Num % 1000, and sends action 1 with the general's idx.
						GameMain.mydata.gInven.get(GInven[0].Choice).isEquip = true;
						GameMain.mydata.General_Slot[NowKing][sol] = GInven[0].Choice;
						MenuString.MakeInvenChoiceInfo(NowKing, GInven[0].Choice);
						GeneralImgSet();
						Sound.PlayFlashEffect(String.format(Messages.getString("MenuUI.888"),
								Utils.rand(2),
								(GameMain.mydata.gInven.get(GInven[0].Choice).Num % 1000)));

						MainNetwork.INSERT_ACTION(1, NowKing, sol,
								GameMain.mydata.gInven.get(GInven[0].Choice).idx, 0);
						TimeCheck.SendAllUserPush();
					}
					break;
				}
				case 69:
				case 70:
				case 71: {
					int sol = LastBut - 69;

					// Unequipping reads the slot's general index before it clears the slot, so the
					// slot must hold a general; action 1 is then sent with -1 as the idx.
					GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[NowKing][sol]).isEquip = false;
					GameMain.mydata.General_Slot[NowKing][sol] = -1;
					MenuString.MakeInvenChoiceInfo(NowKing, GInven[0].Choice);
					GeneralImgSet();
					MainNetwork.INSERT_ACTION(1, NowKing, sol, -1L, 0);
					TimeCheck.SendAllUserPush();
					break;
				}
				case 72:
				case 73:
				case 74:
					InsertItem(LastBut - 72);
					break;
				case 75:
				case 76:
				case 77:
					UnEquipItem(LastBut - 75);
					break;
				case 78:
					// Upgrades stop at MenuInfo.MAX_INVEN_COUNT; the ruby check here only decides
					// between the ruby subpopup and popup 28.
					if (GameMain.mydata.MaxInvenCount >= MenuInfo.MAX_INVEN_COUNT) {
						Menu.InsertToast(Messages.getString("MenuUI.889"), 1);
					} else {
						int line = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)
								/ MenuInfo.INVEN_UPGRADE_COUNT;
						int price = PRICE.INVEN_UPGRADE_PRICE_DEFAULT + (PRICE.INVEN_UPGRADE_PRICE_PLUS * line);
						if (GameMain.mydata.Ruby < price) {
							menu.subpop.SetSub(2);
						} else {
							// menu.pop.Choice records the inventory, 0 for generals, 1 for items
							// and 2 for relics; button 20059 passes it to SEND_Inven_Upgrade.
							menu.pop.Choice = 0;
							menu.SetPopup(28);
						}
					}
					break;
				case 79:
					if (GameMain.mydata.MaxItemInvenCount >= MenuInfo.MAX_INVEN_COUNT) {
						Menu.InsertToast(Messages.getString("MenuUI.890"), 1);
					} else {
						int line = (GameMain.mydata.MaxItemInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)
								/ MenuInfo.INVEN_UPGRADE_COUNT;
						int price = PRICE.INVEN_UPGRADE_PRICE_DEFAULT + (PRICE.INVEN_UPGRADE_PRICE_PLUS * line);
						if (GameMain.mydata.Ruby < price) {
							menu.subpop.SetSub(2);
						} else {
							menu.pop.Choice = 1;
							menu.SetPopup(28);
						}
					}
					break;
				case 80:
					if (GameMain.mydata.MaxRelicInvenCount >= MenuInfo.MAX_INVEN_COUNT) {
						Menu.InsertToast(Messages.getString("MenuUI.891"), 1);
					} else {
						int line = (GameMain.mydata.MaxRelicInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)
								/ MenuInfo.INVEN_UPGRADE_COUNT;
						int price = PRICE.INVEN_UPGRADE_PRICE_DEFAULT + (PRICE.INVEN_UPGRADE_PRICE_PLUS * line);
						if (GameMain.mydata.Ruby < price) {
							menu.subpop.SetSub(2);
						} else {
							menu.pop.Choice = 2;
							menu.SetPopup(28);
						}
					}
					break;
				case 81:
					menu.ChangeMenuState(6);
					break;
				case 82:
					menu.ChangeMenuState(6);
					ChoiceInvenGotoDogam();
					break;
				case 85:
				case 86:
				case 87: {
					// Kind 0 and kind 1 cost ruby, and each has its own coupon: itemCoupon[1] for
					// kind 0 and itemCoupon[0] for kind 1. Kind 2 costs item points.
					int itemNum = LastBut - 85;

					// Lack of ruby blocks the gamble only when the matching coupon count is 0 or
					// less.
					if (itemNum < 2 && GameMain.mydata.Ruby < PRICE.ITEM_GAMBLE_PRICE[itemNum]
							&& (itemNum != 0 || GameMain.mydata.itemCoupon[1] <= 0)
							&& (itemNum != 1 || GameMain.mydata.itemCoupon[0] <= 0)) {
						menu.subpop.SetSub(2);
					} else if (itemNum == 2 && GameMain.mydata.itemPoint < PRICE.ITEM_GAMBLE_PRICE[2]) {
						Menu.InsertToast(Messages.getString("MenuUI.880"), 1);
					} else if (itemNum == 0 && GameMain.mydata.items.size() + 6 > GameMain.mydata.MaxItemInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.881"), 1);
					} else if (itemNum > 0 && GameMain.mydata.items.size() + 1 > GameMain.mydata.MaxItemInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.882"), 1);
					} else if (itemNum == 1 && GameMain.mydata.itemCoupon[0] > 0) {
						MainNetwork.SEND_BuyItemGamble(itemNum);
					} else if (itemNum == 0 && GameMain.mydata.itemCoupon[1] > 0) {
						MainNetwork.SEND_BuyItemGamble(itemNum);
					} else if (VER_CONFIG.MAIN_MENU_VER == 1 && itemNum != 2) {
						menu.subpop.UseRubyCheck(itemNum, 13);
					} else {
						MainNetwork.SEND_BuyItemGamble(itemNum);
					}
					break;
				}
				case 88:
					if (VER_CONFIG.ADBRIX) {
						// With the ADBRIX flag on, the platform's user id is set from userIdx plus
						// a message suffix before the offer wall opens.
						GameMain.Platform.Adbrix.setUserId(GameMain.mydata.userIdx
								+ Messages.getString("MenuUI.879"));
						GameMain.Platform.Adbrix.openOfferWall(GameMain.MainActivity);
					}
					break;
				case 90:
					ChoiceThiefRankerTab(0);
					menu.ChangeMenuState(40);
					break;
				case 91:
					menu.ChangeMenuState(20);
					break;
				case 92:
					menu.ChangeMenuState(7);
					break;
				case 93:
					menu.ChangeMenuState(50);
					SetHistoryDay();
					break;
				case 94:
					menu.SetPopup(29);
					break;
				case 95:
				case 96:
				case 97:
				case 98: {
					// num 0 to 3 indexes General_Shop_Price, where column 0 is gold and column 1
					// is ruby; GambleCupon[0] covers num 0 for gold, and GambleCupon[1] and [2]
					// cover num 2 and 3 for ruby.
					int num = LastBut - 95;
					if (GameMain.mydata.Gold < PRICE.General_Shop_Price[num][0]
							&& (num != 0 || GameMain.mydata.GambleCupon[0] <= 0)) {
						menu.subpop.SetSub(1);
					} else if (GameMain.mydata.Ruby < PRICE.General_Shop_Price[num][1]
							&& (num != 2 || GameMain.mydata.GambleCupon[1] <= 0)
							&& (num != 3 || GameMain.mydata.GambleCupon[2] <= 0)) {
						menu.subpop.SetSub(2);
					} else if (num % 2 == 0) {
						if (GameMain.mydata.gInven.size() + 1 > GameMain.mydata.MaxInvenCount) {
							Menu.InsertToast(Messages.getString("MenuUI.883"), 1);
						} else if (num != 0 && GameMain.mydata.Ruby >= PRICE.General_Shop_Price[num][1]
								&& (num != 0 || GameMain.mydata.GambleCupon[0] <= 0)
								&& (num != 2 || GameMain.mydata.GambleCupon[1] <= 0)
								&& (num != 3 || GameMain.mydata.GambleCupon[2] <= 0)) {
							menu.subpop.UseRubyCheck(num, 14);
						} else {
							MainNetwork.SEND_BuyGeneral(num);
						}
					} else {
						if (GameMain.mydata.gInven.size() + 6 > GameMain.mydata.MaxInvenCount) {
							Menu.InsertToast(Messages.getString("MenuUI.884"), 1);
						} else if (num != 1 && GameMain.mydata.Ruby >= PRICE.General_Shop_Price[num][1]
								&& (num != 0 || GameMain.mydata.GambleCupon[0] <= 0)
								&& (num != 2 || GameMain.mydata.GambleCupon[1] <= 0)
								&& (num != 3 || GameMain.mydata.GambleCupon[2] <= 0)) {
							menu.subpop.UseRubyCheck(num, 14);
						} else {
							MainNetwork.SEND_BuyGeneral(num);
						}
					}
					break;
				}
				case 99:
					// Closes the gamble result of the current screen: state 7 is generals, state
					// 15 is items, and any other state is history.
					if (menu.MenuState == 7) {
						GeneralGambleFrame = -1;
						// In the general screen, the coin event subpopup and the munsang popups
						// are shown as the result closes, and munsang state 0 marks the popup as
						// handled.
						if (GameMain.ABLE_COIN_EVENT && GameInfo.event_coin_gamble > 0) {
							GameMain.menu.subpop.SetSub(30);
						}
						if (GameMain.ABLE_MUNSANG_EVENT) {
							switch (GameInfo.event_myMunsang_state) {
							case 1:
								menu.SetPopup(155);
								break;
							case 2:
								menu.SetPopup(156);
								break;
							}
							GameInfo.event_myMunsang_state = 0;
						}
					} else if (menu.MenuState == 15) {
						ItemGambleFrame = -1;
					} else {
						History_GambleFrame = -1;
					}
					// Under menu version 1 a pending bonus result opens its popup once and is then
					// cleared.
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						switch (Gamble_Bonus_State) {
						case 1:
							menu.SetPopup(190);
							break;
						case 2:
							menu.SetPopup(191);
							break;
						}
						Gamble_Bonus_State = 0;
					}
					break;
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
					// Buttons 100 to 104 remove inserted slots 0 to 4; button 105 removes the
					// first slot and button 109 removes the last filled slot.
					OutInsertGeneral(LastBut - 100);
					break;
				case 105:
					OutInsertGeneral(0);
					break;
				case 109:
					if (GeneralInsertCount > 0) {
						OutInsertGeneral(GeneralInsertCount - 1);
					}
					break;
				case 110:
					CheckCanUpgrade(false);
					break;
				case 111:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						// The power upgrade needs Num of at least 2000 under menu version 1 and at
						// least 4000 otherwise; Num / 1000 acts as the grade.
						if (GameMain.mydata.gInven.get(GInven[0].Choice).Num < 2000) {
							Menu.InsertToast(Messages.getString("MenuUI.892"), 0);
						} else {
							PowerUpgrade = !PowerUpgrade;
							// The level cap is checked for the new toggle before the projected
							// experience is worked out again from the current Exp plus
							// MenuCheck.GeneralExpUpPoint.
							CheckMaxLevel_PowerUpgrade();
							GeneralUpgradeDisplayExp[1] = (GameMain.mydata.gInven.get(GInven[0].Choice).Exp
									+ MenuCheck.GeneralExpUpPoint(GeneralInsertSlot, GeneralInsertCount, GameMain.mydata,
											GameMain.mydata.gInven.get(GInven[0].Choice).Num, PowerUpgrade));
							// experience added by the potions in use, tripled under a power upgrade
							if (VER_CONFIG.MAIN_MENU_VER == 1) {
								if (GameMain.mydata.gInven.get(GInven[0].Choice).Num >= 2000 && PowerUpgrade) {
									// Example: Num 2345 gives factor 2345 / 1000 + 1 = 3, and two
									// potions add 6 * GENERAL_EXP_BY_GRADE, or 18 times with the
									// power upgrade on.
									GeneralUpgradeDisplayExp[1] += ((GameMain.mydata.gInven.get(GInven[0].Choice).Num
											/ 1000) + 1) * usePotionCount
											* MenuInfo.GENERAL_EXP_BY_GRADE * 3;
								} else {
									GeneralUpgradeDisplayExp[1] += ((GameMain.mydata.gInven.get(GInven[0].Choice).Num
											/ 1000) + 1) * usePotionCount
											* MenuInfo.GENERAL_EXP_BY_GRADE;
								}
							}
						}
					} else if (GameMain.mydata.gInven.get(GInven[0].Choice).Num < 4000) {
						Menu.InsertToast(Messages.getString("MenuUI.892"), 0);
					} else {
						PowerUpgrade = !PowerUpgrade;
						GeneralUpgradeDisplayExp[1] = (GameMain.mydata.gInven.get(GInven[0].Choice).Exp
								+ MenuCheck.GeneralExpUpPoint(GeneralInsertSlot, GeneralInsertCount, GameMain.mydata,
										GameMain.mydata.gInven.get(GInven[0].Choice).Num, PowerUpgrade));
					}
					break;
				case 112:
					CheckCanUpgrade(true);
					break;
				case 113:
					CheckOverPower(false);
					break;
				case 114:
					CheckOverPower(true);
					break;
				case 115:
					CheckSuperPower();
					break;
				case 117:
					// Under menu version 1 a potion is inserted as material only while fewer than
					// 10 slots are filled.
					if (VER_CONFIG.MAIN_MENU_VER == 1 && GeneralInsertCount < 10) {
						ChoiceGeneralInven(GameMain.POTION_NUMBER);
					}
					break;
				case 118:
					InsertAutoGeneral();
					break;
				case 119:
					// A guildIdx of 0 means the player has no guild; in every case the gamble
					// frame is reset.
					if (GameMain.myGuild.guildIdx == 0L)
						Menu.InsertToast(Messages.getString("MenuUI.885"), 0);
					else {
						if (GeneralGambleCount >= 6) {
							GuildAction.BoastGenerals(GameMain.mydata.gInven.get(GeneralGambleStartNum).Num,
									GameMain.mydata.gInven.get(GeneralGambleStartNum + 1).Num,
									GameMain.mydata.gInven.get(GeneralGambleStartNum + 2).Num,
									GameMain.mydata.gInven.get(GeneralGambleStartNum + 3).Num,
									GameMain.mydata.gInven.get(GeneralGambleStartNum + 4).Num,
									GameMain.mydata.gInven.get(GeneralGambleStartNum + 5).Num);
						}
					}
					GeneralGambleFrame = -1;
					break;
				case 122:
				case 123: {
					// Buttons 122 and 123 select pet tab 0 or 1; the first press only switches
					// tabs, and a press on the open tab equips its chosen pet.
					int Tab = LastBut - 122;

					if (PetTab != Tab) {
						PetTab = Tab;
					} else if (GameMain.mydata.PetLevel[NowKing][Tab][PetChoice[Tab]] > 0
							&& (GameMain.mydata.PetSlot[NowKing][Tab] < 0
									|| (GameMain.mydata.PetSlot[NowKing][Tab] >= 0
											&& GameMain.mydata.PetSlot[NowKing][Tab] != PetChoice[Tab]))) {
						// The old pet image is freed before the new one is loaded, and the action
						// sends the pet id PetChoice + Tab * 11, for example tab 1, choice 3 gives
						// 14.
						ImageLoader.DeleteFXG(PetFXG[Tab]);
						MainNetwork.INSERT_ACTION(2, NowKing, Tab, PetChoice[Tab] + Tab * 11, 0);

						GameMain.mydata.PetSlot[NowKing][Tab] = PetChoice[Tab];

						// Pet images are the resource raw.pet000 or raw.pet100 plus the choice,
						// which requires those resource ids to be consecutive.
						if (Tab == 0)
							PetFXG[Tab] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + PetChoice[Tab]);
						else
							PetFXG[Tab] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + PetChoice[Tab]);

						PetFrame[Tab] = GameMain.PData[Tab][GameMain.mydata.PetSlot[NowKing][Tab]].Frame[2][0];
						PetSet();
					}
					break;
				}
				case 124:
				case 125: {
					int Tab = LastBut - 124;
					// Unequipping sends -1, clears the slot and frees the image of that tab.
					MainNetwork.INSERT_ACTION(2, NowKing, Tab, -1L, 0);
					GameMain.mydata.PetSlot[NowKing][Tab] = -1;
					ImageLoader.DeleteFXG(PetFXG[Tab]);
					break;
				}
				case 126:
					// Choice 10 with an ex type uses the ex upgrade popup up to ex level 30; types
					// 1 and 4 use mode 1 and the others use mode 2.
					if (PetChoice[PetTab] == 10 && GameMain.mydata.petExType[PetTab] > 0) {
						if (GameMain.mydata.petExLevel[PetTab] < 30) {
							menu.pop.PetTab = PetTab;
							menu.pop.PetNum = PetChoice[PetTab];
							if (GameMain.mydata.petExType[PetTab] != 1 && GameMain.mydata.petExType[PetTab] != 4) {
								menu.pop.PetExMode = 2;
							} else {
								menu.pop.PetExMode = 1;
							}
							menu.SetPopup(15);
						}
					} else if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] <= 0) {
						if (PetInfo.isCanBuy(NowKing, PetTab, PetChoice[PetTab])) {
							menu.pop.PetTab = PetTab;
							menu.pop.PetNum = PetChoice[PetTab];
							menu.SetPopup(14);
						}
					} else if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] < 30) {
						menu.pop.PetTab = PetTab;
						menu.pop.PetNum = PetChoice[PetTab];
						menu.pop.PetExMode = 0;
						menu.SetPopup(15);
					}
					break;
				case 127:
					// Popup 16 needs the pet to be owned and at level 10 or higher; below that,
					// the toast names the pet.
					if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] == 0) {
						Menu.InsertToast(Messages.getString("MenuUI.893"), 1);
					} else if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] < 10) {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.894"),
								GameMain.PData[PetTab][PetChoice[PetTab]].Name), 1);
					} else {
						menu.pop.PetTab = PetTab;
						menu.pop.PetNum = PetChoice[PetTab];
						menu.SetPopup(16);
					}
					break;
				case 128:
					SellGeneralButton();
					break;
				case 160:
				case 161:
				case 162:
				case 163:
				case 164:
				case 165:
				case 166:
				case 167:
				case 168:
				case 169:
					ShopAction(LastBut - 160);
					break;
				case 170:
				case 171:
				case 172:
				case 173:
				case 174:
					// Both 170 to 174 and 175 to 179 remove inserted items 0 to 4.
					OutInsertItem(LastBut - 170);
					break;
				case 175:
				case 176:
				case 177:
				case 178:
				case 179:
					OutInsertItem(LastBut - 175);
					break;
				case 254:
					menu.SetPopup(105);
					break;
				case 270:
					// Leaving a finished PVP match frees its images, starts menu loading and
					// stores the end tier unless it was a replay.
					Menu.gMain.pvp.DeleteImg();
					Menu.gMain.SetMenuLoading(20);
					if (!PVP.isReplay) {
						GameMain.mydata.pvp_tier = PVP.endMyTier;
					}
					// A match started against a friend marks that friend's isPVP once, using the
					// PVPFriendIndex stored by buttons 335000+.
					if (Menu.PVPFriendStart) {
						if (KaKaoProcess.fdat.get(Menu.PVPFriendIndex).isPVP == 0) {
							KaKaoProcess.fdat.get(Menu.PVPFriendIndex).isPVP = 1;
						}
						Menu.PVPFriendStart = false;
					}
					break;
				case 271:
					Menu.gMain.pvp.RePlayReplay();
					break;
				case 272:
					// Any speed other than 1 is reset to 1.
					if (PVP.PlaySpeed == 1) {
						PVP.PlaySpeed = 2;
					} else {
						PVP.PlaySpeed = 1;
					}
					break;
				case 273:
					Menu.gMain.pvp.DeleteImg();
					Menu.gMain.SetMenuLoading(20);
					break;
				case 278:
					// The menu state is set directly to 20 instead of going through
					// ChangeMenuState; guild members also get their guild ranking and member
					// ranking requested.
					Menu.gMain.pvp.isQuickMode = false;
					QuickPlayer.State = 0;
					menu.MenuState = 20;
					if (!PVP.isReplay) {
						GameMain.mydata.pvp_tier = PVP.endMyTier;
					}
					if (GameMain.myGuild.guildIdx > 0L) {
						MainNetwork.BACK_PVP_Get_RankerGuild(0);
						if (GameMain.myGuild.guildIdx > 0L) {
							PVPRankingGuildDetailMyGuild = true;
							MainNetwork.BACK_PVP_Get_RankerGuild_Member(GameMain.myGuild.guildIdx);
						}
					}
					break;
				case 279:
					Menu.gMain.pvp.isQuickMode = false;
					QuickPlayer.State = 0;
					Menu.gMain.pvp.PlayReplay(PVP.currentReplay);
					Menu.PVPStart = true;
					break;
				case 280:
				case 281:
				case 282:
				case 283:
				case 284:
				case 285:
				case 286:
				case 287:
				case 288:
				case 289:
					// Buttons 280 to 289 play stored replays 0 to 9.
					Menu.gMain.pvp.PlayReplay(LastBut - 280);
					Menu.PVPStart = true;
					break;
				case 290:
				case 291:
				case 292:
				case 293:
				case 294:
				case 295:
				case 296:
				case 297:
				case 298:
				case 299:
					ShowPVPUserInfoSet(2, LastBut - 290);
					break;
				case 300:
				case 301:
				case 302:
				case 303:
				case 304:
				case 305:
				case 306:
				case 307:
				case 308:
				case 309: {
					int num = LastBut - 300;
					// Revenge needs a PVP trumpet and sends the replay time of entry num.
					if (GameMain.mydata.PVPTrumpetCount <= 0) {
						menu.subpop.SetSub(5);
					} else {
						MainNetwork.SEND_PVP_Revenge(PVP.replay[num].relpayTime, num);
					}
					break;
				}
				case 320:
					// Outside the special state, id 320 falls into the 310 to 410 range and shows
					// PVP user 10, and id 330 shows user 20.
					if (menu.MenuState == 2 && LastBut == 330) {
						SuperGeneralButton();
					} else if (menu.MenuState == 1 && LastBut == 320) {
						if (frame_breakLimitComent <= 0) {
							frame_breakLimitComent = 240;
						} else {
							frame_breakLimitComent = 0;
						}
					} else if (LastBut >= 310 && LastBut < 411) {
						ShowPVPUserInfoSet(0, LastBut - 310);
					}
					break;
				case 330:
					if (menu.MenuState == 2 && LastBut == 330) {
						SuperGeneralButton();
					} else if (menu.MenuState == 1 && LastBut == 320) {
						if (frame_breakLimitComent <= 0) {
							frame_breakLimitComent = 240;
						} else {
							frame_breakLimitComent = 0;
						}
					} else if (LastBut >= 310 && LastBut < 411) {
						ShowPVPUserInfoSet(0, LastBut - 310);
					}
					break;
				case 450:
					MainNetwork.SEND_ChangeKing(0);
					break;
				case 451:
					// Kings 1 to 3 are first bought with their kingStat code, and once owned they
					// are switched to.
					if (GameMain.mydata.king1Get == 0) {
						MainNetwork.SEND_PurchaseRequest(GameMain.kingStat[1].Code, GameMain.mydata.userIdx);
					} else {
						MainNetwork.SEND_ChangeKing(1);
					}
					break;
				case 452:
					if (GameMain.mydata.king2Get == 0) {
						MainNetwork.SEND_PurchaseRequest(GameMain.kingStat[2].Code, GameMain.mydata.userIdx);
					} else {
						MainNetwork.SEND_ChangeKing(2);
					}
					break;
				case 453:
					if (GameMain.mydata.king3Get == 0) {
						MainNetwork.SEND_PurchaseRequest(GameMain.kingStat[3].Code, GameMain.mydata.userIdx);
					} else {
						MainNetwork.SEND_ChangeKing(3);
					}
					break;
				case 456:
				case 457:
				case 458:
					menu.pop.Choice = LastBut - 456;
					menu.SetPopup(35);
					break;
				case 459:
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString("PRICE.1")),
							GameMain.mydata.userIdx);
					break;
				case 460:
					menu.ChangeMenuState(15);
					break;
				case 465:
					menu.ChangeMenuState(32);
					break;
				case 470:
					// Items below level 5 open state 30; otherwise equipped or locked items are
					// refused, and the grade num / 1000 picks state 33 at or above
					// VER_CONFIG.ITEM_UPGRADE_GRADE and state 31 below it.
					if (GameMain.mydata.items.get(itemInven[0].Choice).level < 5) {
						menu.ChangeMenuState(30);
					} else if (GameMain.mydata.items.get(itemInven[0].Choice).isEquip) {
						Menu.InsertToast(Messages.getString("MenuUI.895"), 1);
					} else if (GameMain.mydata.items.get(itemInven[0].Choice).isLock == 1) {
						Menu.InsertToast(Messages.getString("MenuUI.896"), 1);
					} else if (GameMain.mydata.items.get(itemInven[0].Choice).num >= VER_CONFIG.ITEM_UPGRADE_GRADE * 1000) {
						menu.ChangeMenuState(33);
					} else {
						menu.ChangeMenuState(31);
					}
					break;
				case 471:
					// Item lock toggles between 0 and 1 and is sent as action 7, in the same way
					// as the general lock.
					GameMain.mydata.items.get(itemInven[0].Choice).isLock = (GameMain.mydata.items.get(itemInven[0].Choice).isLock
							+ 1) % 2;
					MainNetwork.INSERT_ACTION(7, NowKing, GameMain.mydata.items.get(itemInven[0].Choice).idx,
							GameMain.mydata.items.get(itemInven[0].Choice).isLock, 2000);
					if (GameMain.mydata.items.get(itemInven[0].Choice).isLock == 1)
						Menu.InsertToast(Messages.getString("MenuUI.897"), 0);
					else
						Menu.InsertToast(Messages.getString("MenuUI.898"), 0);
					break;
				case 472:
					SellItemButton();
					break;
				case 490:
					// An item sum needs five inserted items and gold equal to column 2 of
					// ITEM_PRICE for the grade of the selected item; the five idx values are
					// joined with message separator strings.
					if (ItemInsertCount < 5) {
						Menu.InsertToast(Messages.getString("MenuUI.899"), 1);
					} else if (GameMain.mydata.Gold
							< PRICE.ITEM_PRICE[GameMain.mydata.items.get(itemInven[0].Choice).num / 1000][2]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_ItemSum(GameMain.mydata.items.get(ItemInsertSlot[0]).idx
								+ Messages.getString("MenuUI.900") + GameMain.mydata.items.get(ItemInsertSlot[1]).idx
								+ Messages.getString("MenuUI.901") + GameMain.mydata.items.get(ItemInsertSlot[2]).idx
								+ Messages.getString("MenuUI.902") + GameMain.mydata.items.get(ItemInsertSlot[3]).idx
								+ Messages.getString("MenuUI.903") + GameMain.mydata.items.get(ItemInsertSlot[4]).idx);
					}
					break;
				case 491:
					// The gold resum needs two items; the ruby resum marks slot 1 with -100 and
					// sends -1 in place of a second idx.
					if (ItemInsertCount < 2) {
						Menu.InsertToast(Messages.getString("MenuUI.904"), 1);
					} else if (GameMain.mydata.Gold < PRICE.Item_ReSum_Price[0]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_ItemReSum(0, GameMain.mydata.items.get(ItemInsertSlot[0]).idx,
								GameMain.mydata.items.get(ItemInsertSlot[1]).idx);
					}
					break;
				case 492:
					if (GameMain.mydata.Ruby < PRICE.Item_ReSum_Price[1]) {
						menu.subpop.SetSub(2);
					} else {
						ItemInsertSlot[1] = -100;
						MainNetwork.SEND_ItemReSum(1, GameMain.mydata.items.get(ItemInsertSlot[0]).idx, -1L);
					}
					break;
				case 495:
					// Free runs are allowed below ONE_DAY_THIEF_COUNT; after that a run needs an
					// active league with more than 300000 ms (5 minutes) before it ends, plus a
					// ruby price.
					if (VER_CONFIG.MAIN_MENU_VER == 1 && CheckKingTime()) {
						break;
					}
					if (GameMain.mydata.todayThiefPlayCount >= GameMain.ONE_DAY_THIEF_COUNT) {
						if (GameMain.THIEF_LEAGUE == 0) {
							Menu.InsertToast(Messages.getString("MenuUI.905"), 0);
						} else if (GameMain.THIEF_LEAGUE_END_TIME - GameMain.ServerTime < 300000L) {
							Menu.InsertToast(Messages.getString("MenuUI.906"), 0);
						} else {
							// The price is half the level of king 0, or 15 in league 2, and at
							// least 1: level 1 gives 0, raised to 1, and level 41 gives 20.
							int price = GameMain.mydata.King_Level[0] / 2;
							if (GameMain.THIEF_LEAGUE == 2) {
								price = 15;
							}
							if (price <= 0) {
								price = 1;
							}
							if (GameMain.mydata.Ruby < price) {
								menu.subpop.SetSub(2);
							} else {
								MainNetwork.SEND_ThiefStart();
							}
						}
					} else {
						MainNetwork.SEND_ThiefStart();
					}
					break;
				case 496:
				case 497: {
					int num = LastBut - 496;
					// Ranker data is reloaded only when the tab actually changes.
					if (thiefRankerTab != num) {
						ChoiceThiefRankerTab(num);
					}
					break;
				}
				case 498:
					menu.SetPopup(94);
					break;
				case 509:
					menu.map.ChangeChapterState = 2;
					break;
				case 511:
				case 512:
				case 513:
					menu.map.ChangeHardMode(LastBut - 511);
					break;
				case 900:
					menu.pop.ePop = GameMain.HotTimePop;
					menu.SetPopup(53);
					break;
				case 901:
					menu.pop.ePop = GameMain.SetItemPop;
					menu.SetPopup(53);
					break;
				case 902:
					if (GameMain.ABLE_MUNSANG_EVENT) {
						menu.pop.ePop = GameMain.MunSangEventPop;
						menu.SetPopup(53);
					}
					break;
				case 903:
					if (GameMain.ABLE_COIN_EVENT) {
						menu.SetPopup(160);
					}
					break;
				case 910:
					// An expired monthly pass opens popup 54; an active one gives the daily ruby
					// once, with monthCashTodayGet at 0 meaning not yet taken today.
					if (GameMain.mydata.monthCashTime < GameMain.ServerTime) {
						menu.SetPopup(54);
					} else if (GameMain.mydata.monthCashTodayGet == 0) {
						MainNetwork.SEND_GetDailyRuby();
					} else {
						Menu.InsertToast(Messages.getString("MenuUI.907"), 0);
					}
					break;
				case 911:
				case 912:
				case 913:
				case 914:
				case 915:
				case 916:
					// Buttons 911 to 916 map to guild tabs 100 to 105.
					ChangeGuildTab(LastBut - 911 + 100);
					break;
				case 920:
				case 921:
				case 922:
				case 923:
				case 924:
				case 925:
				case 926:
				case 927:
				case 928:
				case 929:
					choiceMark = LastBut - 920;
					break;
				case 940:
				case 941:
					choiceJoinTerm = LastBut - 940;
					break;
				case 945:
					GuildMakeCheck();
					break;
				case 950:
					// Only non-empty text that passes CantName.checkCanMake is pushed, after one
					// message string in it is replaced by another; the chat box and chatString are
					// reset either way.
					if (Menu.chatString.length() > 0) {
						if (CantName.checkCanMake(Menu.chatString)) {
							GuildAction.MakePush(100, Menu.chatString.replace(Messages.getString("MenuUI.908"),
									Messages.getString("MenuUI.909")));
						} else {
							Menu.InsertToast(Messages.getString("MenuUI.833"), 1);
						}
					}
					Menu.gMain.SetChatBox();
					Menu.chatString = Messages.getString("MenuUI.910");
					break;
				case 951:
					menu.ChangeMenuState(25);
					break;
				case 955:
					guildFindString = Menu.gMain.GuildBox.getText().toString();
					// Typed text searches by name (type 1); with no text on tab 0 the default list
					// is requested (type 0), and on other tabs a toast is shown.
					if (guildFindString.length() > 0) {
						MainNetwork.SEND_GetGuildList(1, guildFindString);
					} else if (guildTab == 0) {
						MainNetwork.SEND_GetGuildList(0, Messages.getString("MenuUI.911"));
					} else {
						Menu.InsertToast(Messages.getString("MenuUI.912"), 0);
					}
					Menu.gMain.SetTextGuildBox();
					guildFindString = Messages.getString("MenuUI.913");
					break;
				case 956:
					ChangeGuildTab(1);
					break;
				case 957:
					MainNetwork.SEND_GuildJoin(GameMain.otherGuild.guildIdx, 0);
					break;
				case 958:
					MainNetwork.SEND_GuildOptionChange(GameMain.myGuild.guildIdx, choiceMark, choiceJoinTerm,
							GameMain.myGuild.guildMaster, GameMain.myGuild.guildRaidMaster);
					break;
				case 959:
					menu.SetPopup(55);
					break;
				case 960:
					menu.SetPopup(57);
					break;
				case 961:
					menu.SetPopup(58);
					break;
				case 962:
					menu.SetPopup(59);
					break;
				case 963:
					menu.SetPopup(84);
					break;
				case 968:
					ChangeGuildTab(150);
					break;
				case 969:
					ChangeGuildTab(102);
					break;
				case 970:
					ChangeGuildTab(101);
					break;
				case 971:
					// Flips the raid preparation tab between 0 and 1.
					RaidReadyTab = (RaidReadyTab + 1) % 2;
					break;
				case 972:
					if (VER_CONFIG.MAIN_MENU_VER == 1 && CheckKingTime()) {
						break;
					}
					// Checks run in this order: personal attack cooldown, raid over, boss dead,
					// guild level below BOSS_ATT_LEVEL, trumpets below BOSS_USE_TRUMPET, then the
					// shared wait raidCanTime, which opens popup 90.
					if (GameMain.myGuild.myBossAttackTime > GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.914"), 1);
					} else if (GameMain.myGuild.raid_time < GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.915"), 1);
					} else if (GameMain.myGuild.raid_bossHP <= 0) {
						Menu.InsertToast(Messages.getString("MenuUI.916"), 1);
					} else if (GameMain.myGuild.myLevel
							< RaidData.BOSS_ATT_LEVEL[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
						Menu.InsertToast(Messages.getString("MenuUI.917"), 1);
					} else if (GameMain.mydata.TrumpetCount
							< RaidData.BOSS_USE_TRUMPET[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]) {
						menu.subpop.SetSub(4);
					} else if (GameMain.mydata.raidCanTime > GameMain.ServerTime) {
						menu.SetPopup(90);
					} else {
						Sound.PlayEffSnd(5);
						MainNetwork.SEND_GuildRaid_AttackStart();
					}
					break;
				case 973:
					Game_Raid.GoMenu = true;
					break;
				case 974:
					menu.SetPopup(82);
					break;
				case 975:
				case 976:
				case 977: {
					int num = LastBut - 975;
					// Slot upgrades stop at RaidData.RAID_SLOT_MAX_LEVEL, and the candy price is
					// indexed by the current level.
					if (GameMain.mydata.raidSlotLevel[num] >= RaidData.RAID_SLOT_MAX_LEVEL) {
						Menu.InsertToast(Messages.getString("MenuUI.919"), 0);
					} else if (GameMain.mydata.Candy
							< PRICE.RAID_SLOT_UPGRADE_PRICE[GameMain.mydata.raidSlotLevel[num]]) {
						menu.subpop.SetSub(3);
					} else {
						Sound.PlayEffSnd(30);
						MainNetwork.SEND_GuildRaid_SlouUpgrade(num);
					}
					break;
				}
				case 978:
					menu.SetPopup(81);
					break;
				case 979:
					// The tab switches even for members who are neither master nor raid master;
					// they only get a toast.
					RaidStayTab = 1;
					if (GameMain.mydata.userIdx != GameMain.myGuild.guildMaster
							&& GameMain.mydata.userIdx != GameMain.myGuild.guildRaidMaster) {
						Menu.InsertToast(Messages.getString("MenuUI.918"), 0);
					}
					break;
				case 980:
				case 981:
				case 982:
				case 983:
				case 984:
				case 985:
				case 986:
				case 987:
				case 988:
					// While the raid is in state 1, the first slot press only moves the view to
					// tab 1.
					if (RaidReadyTab == 0 && GameMain.myGuild.raid_state == 1) {
						RaidReadyTab = 1;
					} else {
						int num = LastBut - 980;
						// An empty slot takes the selected raid general if that general is not
						// already raid equipped; a filled slot instead selects its general.
						if (GameMain.mydata.raidSlot[num] < 0) {
							if (GInven[5].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[5].Choice).isRaidEquip) {
								MainNetwork.SEND_GuildRaidGeneralSet(num, GInven[5].Choice,
										GameMain.mydata.gInven.get(GInven[5].Choice).idx);
							}
						} else {
							GInven[5].Choice = GameMain.mydata.raidSlot[num];
							FindGeneralSlot(5, GInven[5].Choice);
						}
					}
					break;
				case 990:
				case 991:
				case 992:
				case 993:
				case 994:
				case 995:
				case 996:
				case 997:
				case 998:
					// Removing a general first moves the view to tab 1 and then sends -1 for the
					// slot.
					if (RaidReadyTab == 0) {
						RaidReadyTab = 1;
					}
					MainNetwork.SEND_GuildRaidGeneralSet(LastBut - 990, -1, -1L);
					break;
				case 1000:
				case 1001:
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007: {
					int num = LastBut - 1000;
					// Boss num needs five clears of boss num - 1, master or raid master rights, no
					// raid running and a guild level of at least BOSS_ATT_LEVEL[num][0]; popup 80
					// then offers difficulties 20500 to 20504.
					if (num != 0 && GameMain.myGuild.bossClearCount[num - 1] < 5) {
						Menu.InsertToast(Messages.getString("MenuUI.920"), 1);
					} else if (GameMain.mydata.userIdx != GameMain.myGuild.guildMaster
							&& GameMain.mydata.userIdx != GameMain.myGuild.guildRaidMaster) {
						Menu.InsertToast(Messages.getString("MenuUI.921"), 1);
					} else if (GameMain.myGuild.raid_time > GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.922"), 1);
					} else if (GameMain.myGuild.myLevel < RaidData.BOSS_ATT_LEVEL[num][0]) {
						Menu.InsertToast(Messages.getString("MenuUI.923"), 1);
					} else {
						menu.pop.Choice = num;
						menu.SetPopup(80);
					}
					break;
				}
				case 1009:
					// Only speeds 1 and 2 are flipped; other values are left as they are.
					switch (Game_Raid.GameSpeed) {
					case 1:
						Game_Raid.GameSpeed = 2;
						break;
					case 2:
						Game_Raid.GameSpeed = 1;
						break;
					}
					break;
				case 1010:
				case 1011:
				case 1012:
				case 1013:
				case 1014:
				case 1015:
				case 1016:
				case 1017:
				case 1018:
				case 1019:
				case 1020:
				case 1021: {
					// War slots 0 to 11 follow the raid slot pattern, but slots 0 to 2 are frozen
					// while the guild is in a group, its match is in the current round, War_State
					// is 1 and warJoin is 1.
					int num = LastBut - 1010;
					if (GameMain.mydata.warSlot[num] < 0) {
						if (GInven[7].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[7].Choice).isWarEquip) {
							if (num < 3 && GameMain.myGuild.warGroup >= 0
									&& myMatch.roundOfCount == GameMain.War_RoundOfCount
									&& GameMain.War_State == 1 && GameMain.myGuild.warJoin == 1) {
								Menu.InsertToast(Messages.getString("MenuUI.924"), 1);
							} else {
								MainNetwork.SEND_GuildWar_GeneralSet(num, GInven[7].Choice,
										GameMain.mydata.gInven.get(GInven[7].Choice).idx);
							}
						}
					} else {
						GInven[7].Choice = GameMain.mydata.warSlot[num];
						FindGeneralSlot(7, GInven[7].Choice);
					}
					break;
				}
				case 1030:
				case 1031:
				case 1032:
				case 1033:
				case 1034:
				case 1035:
				case 1036:
				case 1037:
				case 1038:
				case 1039:
				case 1040:
				case 1041: {
					int num = LastBut - 1030;
					// The same freeze applies to removing a general from slots 0 to 2.
					if (num < 3 && GameMain.myGuild.warGroup >= 0
							&& myMatch.roundOfCount == GameMain.War_RoundOfCount && GameMain.War_State == 1
							&& GameMain.myGuild.warJoin == 1) {
						Menu.InsertToast(Messages.getString("MenuUI.925"), 1);
					} else {
						MainNetwork.SEND_GuildWar_GeneralSet(num, -1, -1L);
					}
					break;
				}
				case 1049:
					Menu.InsertToast(Messages.getString("MenuUI.926"), 0);
					break;
				case 1050:
					menu.SetPopup(100);
					menu.pop.Choice = 0;
					break;
				case 1051:
					menu.SetPopup(104);
					break;
				case 1094:
					MoveMyBattleField();
					break;
				case 1095:
				case 1096:
				case 1097:
					ChangeGuildWarTab(LastBut - 1095);
					break;
				case 1103:
				case 1104:
				case 1105:
				case 1106:
				case 1107:
				case 1108:
				case 1109:
					menu.pop.Choice = LastBut - 1103;
					menu.SetPopup(101);
					break;
				case 1110:
					// An attack needs the personal delay to be over and at least one attack left
					// in the match.
					if (GameMain.mydata.WarAttackDelayTime > GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.927"), 0);
					} else if (myMatch.myAttackCount <= 0) {
						Menu.InsertToast(Messages.getString("MenuUI.928"), 0);
					} else {
						MainNetwork.SEND_GuildWar_AttackStart();
					}
					break;
				case 1120:
				case 1121:
				case 1122:
				case 1123:
				case 1124:
				case 1125:
				case 1126: {
					int ChoiceT = LastBut - 1120;
					// Pressing the open chapter closes it; pressing another chapter closes the
					// previous one, if any, and opens the new one, keeping the stage chosen at
					// close for the closing animation.
					if (historyOpenChapter == ChoiceT) {
						historyOpenChapter = -1;
						historyCloseChapter = ChoiceT;
						historyCloseChapter_Choice = HistoryChoiceStage;
					} else {
						if (historyOpenChapter >= 0) {
							historyCloseChapter = historyOpenChapter;
							historyCloseChapter_Choice = HistoryChoiceStage;
						}
						historyOpenChapter = ChoiceT;

						// Chapter to weekday: chapter 0 gives (0+1)%7+1 = 2, chapter 5 gives 7 and
						// chapter 6 gives 1, which is compared with gMain.weekday.
						int day = (historyOpenChapter + 1) % 7 + 1;
						if (day == Menu.gMain.weekday) {

							// On today's chapter the first stage not yet cleared is preselected,
							// defaulting to the last; setting i to the limit ends the loop at the
							// first match.
							HistoryChoiceStage = VER_CONFIG.HISTORY_MODE_LEVEL - 1;

							for (int i = 0; i < VER_CONFIG.HISTORY_MODE_LEVEL; i++) {
								if (GameMain.mydata.HistoryClearInfo[i][1] == 0) {
									HistoryChoiceStage = i;
									i = VER_CONFIG.HISTORY_MODE_LEVEL;
								}
							}
						} else
							HistoryChoiceStage = 0;
					}
					break;
				}
				case 1136:
					MainNetwork.SEND_History_Chapter_Reward(historyOpenChapter);
					break;
				case 1140:
				case 1141:
				case 1142:
				case 1143:
				case 1144:
					HistoryChoiceStage = LastBut - 1140;
					break;
				case 1145: {
					// A start is allowed only on today's chapter and only for a stage not yet
					// cleared; chapter 3, stage 2 gives HistoryGameStage 17.
					int day = (historyOpenChapter + 1) % 7 + 1;
					if (day != Menu.gMain.weekday)
						Menu.InsertToast(Messages.getString("MenuUI.929"), 2);
					else if (GameMain.mydata.HistoryClearInfo[HistoryChoiceStage][1] == 1)
						Menu.InsertToast(Messages.getString("CHINAPLUS_2"), 2);
					else {
						HistoryGameStage = historyOpenChapter * 5 + HistoryChoiceStage;
						menu.ChangeMenuState(51);
					}
					break;
				}
				case 1146:
					menu.SetPopup(136);
					break;
				case 1147:
					if (GameMain.mydata.HistoryTrumpetCount > 0) {
						// Of the 12 history slots, fewer than 7 filled blocks the start, 7 to 11
						// gives a warning toast but still starts, and 12 starts with no toast.
						int okCount = 0;
						for (int i = 0; i < 12; i++) {
							if (GameMain.mydata.historyGeneralSlot[i] >= 0)
								okCount++;
						}

						if (okCount < 7) {
							Menu.InsertToast(Messages.getString("CHINAPLUS_10"), 1);
						} else if (okCount < 12) {
							Menu.InsertToast(Messages.getString("CHINAPLUS_1"), 1);
						}
						if (okCount >= 7) {
							MainNetwork.SEND_History_StartGame(HistoryGameStage);
						}
					} else {
						Menu.InsertToast(Messages.getString("MenuUI.930"), 1);
					}
					break;
				case 1150:
				case 1151:
				case 1152:
				case 1153:
				case 1154:
				case 1155:
				case 1156:
				case 1157:
				case 1158:
				case 1159:
				case 1160:
				case 1161: {
					int num = LastBut - 1150;
					// History slots use the raid slot pattern, checked against isHistoryEquip;
					// buttons 1170 to 1181 clear them.
					if (GameMain.mydata.historyGeneralSlot[num] < 0) {
						if (GInven[9].Choice >= 0
								&& !GameMain.mydata.gInven.get(GInven[9].Choice).isHistoryEquip) {
							MainNetwork.SEND_History_GeneralSet(num, GInven[9].Choice,
									GameMain.mydata.gInven.get(GInven[9].Choice).idx);
						}
					} else {
						GInven[9].Choice = GameMain.mydata.historyGeneralSlot[num];
						FindGeneralSlot(9, GInven[9].Choice);
					}
					break;
				}
				case 1170:
				case 1171:
				case 1172:
				case 1173:
				case 1174:
				case 1175:
				case 1176:
				case 1177:
				case 1178:
				case 1179:
				case 1180:
				case 1181:
					MainNetwork.SEND_History_GeneralSet(LastBut - 1170, -1, -1L);
					break;
				case 1200:
				case 1201:
				case 1202:
				case 1203:
				case 1204:
				case 1205:
				case 1206:
				case 1207:
				case 1208:
				case 1209:
					RelicMatTab = LastBut - 1200;
					break;
				case 1220:
				case 1221:
				case 1222:
				case 1223:
				case 1224:
				case 1225:
				case 1226:
				case 1227:
				case 1228:
				case 1229:
					RelicMatChoice = LastBut - 1220;
					break;
				case 1240:
					// Upgrading needs RELIC_UPGRADE_NEED_COUNT of the chosen material and gold
					// from column 0 of RELIC_GRADE_INFO; making needs RELIC_MAKE_NEED_COUNT and
					// column 1.
					if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice]
							< MenuInfo.RELIC_UPGRADE_NEED_COUNT) {
						Menu.InsertToast(Messages.getString("MenuUI.931"), 1);
					} else if (GameMain.mydata.Gold < MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][0]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_Relic_Upgrade(RelicMatTab, RelicMatChoice);
					}
					break;
				case 1241:
					if (GameMain.mydata.relicMaterial[RelicMatTab][RelicMatChoice] < MenuInfo.RELIC_MAKE_NEED_COUNT) {
						Menu.InsertToast(Messages.getString("MenuUI.932"), 1);
					} else if (GameMain.mydata.Gold < MenuInfo.RELIC_GRADE_INFO[RelicMatChoice][1]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_Relic_Make(RelicMatTab, RelicMatChoice);
					}
					break;
				case 1242:
					RelicMakeFrame = -1;
					break;
				case 1245:
					if (VER_CONFIG.MAIN_MENU_VER == 1) {
						menu.ChangeMenuState(50);
						SetHistoryDay();
					} else
						menu.ChangeMenuState(57);
					break;
				case 1246:
					menu.ChangeMenuState(56);
					break;
				case 1247:
					// Only an unequipped relic opens the popup, which gets the relic index.
					if (GameMain.mydata.relics.get(RelicInven.Choice).isEquip) {
						Menu.InsertToast(Messages.getString("MenuUI.933"), 1);
					} else {
						menu.pop.Choice = RelicInven.Choice;
						menu.SetPopup(131);
					}
					break;
				case 1248:
					GameMain.isMakeSuperStone = true;
					// The number of stones to make is found by integer division, so 25 chips at a
					// cost of 10 gives 2.
					GameMain.MakeSuperStoneValue = GameMain.mydata.SuperStoneChip / MenuInfo.SUPERSTONE_MAKE_COST;
					break;
				case 1250:
				case 1251:
				case 1252: {
					int num = LastBut - 1250;
					// Gamble 0 and gamble 1 cost ruby, and the relic coupon is used for gamble 0
					// only when ruby is short; gamble 2 costs item points.
					if (num < 2) {
						if (GameMain.mydata.Ruby < PRICE.Relic_Gamble_Price[num]) {
							if (num == 0 && GameMain.mydata.relicCoupon > 0) {
								MainNetwork.SEND_Relic_Gamble(num);
							} else {
								menu.subpop.SetSub(2);
							}
						} else {
							MainNetwork.SEND_Relic_Gamble(num);
						}
					} else if (GameMain.mydata.itemPoint < PRICE.Relic_Gamble_Price[num]) {
						Menu.InsertToast(Messages.getString("MenuUI.934"), 1);
					} else {
						MainNetwork.SEND_Relic_Gamble(num);
					}
					break;
				}
				case 1260:
				case 1261:
				case 1262: {
					int num = LastBut - 1260;
					// Relic slots 0 to 2 follow the same empty-or-select pattern as general slots.
					if (GameMain.mydata.relicSlot[num] < 0) {
						if (RelicInven.Choice >= 0 && !GameMain.mydata.relics.get(RelicInven.Choice).isEquip) {
							MainNetwork.SEND_Relic_Set(num, RelicInven.Choice,
									GameMain.mydata.relics.get(RelicInven.Choice).idx);
						}
					} else {
						RelicInven.Choice = GameMain.mydata.relicSlot[num];
						FindRelicSlot(RelicInven.Choice);
					}
					break;
				}
				case 1265:
				case 1266:
				case 1267: {
					int num = LastBut - 1265;
					MainNetwork.SEND_Relic_Set(num, num, -1L);
					break;
				}
				case 1300:
					// This popup needs stage 7 cleared in the current difficulty.
					if (GameMain.mydata.MaxStageClear[Map.HardMode] < 7) {
						Menu.InsertToast(Messages.getString("MenuAdd.51"), 1);
					} else {
						menu.SetPopup(75);
					}
					break;
				case 1301:
					// Tax can be collected only after at least one full minute: 59999 ms divides
					// to 0 and gives the toast.
					if ((GameMain.ServerTime - GameMain.TAX_TIME) / 60000L <= 0L) {
						Menu.InsertToast(Messages.getString("MenuAdd.53"), 1);
					} else {
						MainNetwork.SEND_GetTAX();
					}
					break;
				case 1302:
					if (GameMain.TAX_LEVEL < GameMain.TAX_UPGRADE_MAX) {
						menu.SetSubPopup(310);
					} else {
						Menu.InsertToast(Messages.getString("MenuAdd.52"), 1);
					}
					break;
				case 1303:
					menu.SetPopup(76);
					break;
				// The friend view is reset first; the map view and an open shop are handled before
				// the per-state return.
				case 1500:
					// back button
					FriendMoveState = 0;
					FriendTab = 0;
					FriendChoice = -1;
					if (menu.MapOpenState == 100) {
						if (isShop) {
							isShop = false;
						}
						menu.ChangeMenuState(102);
						break;
					}
					if (isShop) {
						isShop = false;
						break;
					}
					if (menu.MenuState == 101) {
						menu.ChangeMenuState(102);
						if (GameMain.mydata.Opt[3] == 0) {
							StateChangeX = 0.0F;
						}
						break;
					}
					// Each state returns to its parent; the default records LastState and slides
					// back to state 0.
					switch (menu.MenuState) {
					case 0:
						FriendTab = 0;
						break;
					case 3:
					case 4:
					case 5:
					case 11:
					case 12:
						menu.ChangeMenuState(2);
						break;
					case 6:
						// States reached from several places return to the NoChangeLastState they
						// recorded.
						menu.ChangeMenuState(NoChangeLastState);
						break;
					case 7:
						if (NoChangeLastState == 0) {
							menu.ChangeMenuState(0);
						} else {
							menu.ChangeMenuState(2);
						}
						break;
					case 10:
						menu.ChangeMenuState(1);
						break;
					case 15:
						if (NoChangeLastState == 0) {
							menu.ChangeMenuState(0);
						} else {
							menu.ChangeMenuState(9);
						}
						break;
					case 20:
						// On the PVP screen, a sub tab returns to tab 0 before the screen itself
						// is left.
						if (pvpTab == 0) {
							menu.ChangeMenuState(0);
							StateChangeX = 0.0F;
						} else {
							pvpTab = 0;
						}
						break;
					case 21:
						menu.ChangeMenuState(20);
						StateChangeX = 0.0F;
						break;
					case 22:
						menu.ChangeMenuState(20);
						StateChangeX = 0.0F;
						DeleteUserInfoSoldierIcon();
						break;
					case 25:
						switch (guildTab) {
						case 0:
						case 100:
							LastState = menu.MenuState;
							StateChangeX = Menu.WIDTH;
							menu.ChangeMenuState(0);
							break;
						case 1:
							ChangeGuildTab(0);
							break;
						case 2:
							// A negative LastGuildTab leaves the guild screen; otherwise guild tab
							// 2 returns to it.
							if (LastGuildTab < 0) {
								LastState = menu.MenuState;
								StateChangeX = Menu.WIDTH;
								menu.ChangeMenuState(0);
							} else {
								guildTab = LastGuildTab;
							}
							break;
						case 101:
							if (RaidStayTab == 1) {
								RaidStayTab = 0;
							} else {
								ChangeGuildTab(100);
							}
							break;
						case 102:
							if (GuildWarTab == 0) {
								ChangeGuildTab(100);
							} else {
								ChangeGuildWarTab(0);
							}
							break;
						default:
							ChangeGuildTab(100);
							break;
						}
						break;
					case 30:
					case 31:
					case 33:
						menu.ChangeMenuState(9);
						break;
					case 32:
						menu.ChangeMenuState(NoChangeLastState);
						break;
					case 51:
						menu.ChangeMenuState(50);
						break;
					case 55:
						// A relic set screen opened from state 101 returns to state 100.
						if (RelicSetLastState == 101) {
							menu.ChangeMenuState(100);
						} else {
							menu.ChangeMenuState(RelicSetLastState);
						}
						break;
					case 56:
						menu.ChangeMenuState(RelicMaterialLastState);
						break;
					case 57:
						menu.ChangeMenuState(56);
						break;
					default:
						LastState = menu.MenuState;
						StateChangeX = Menu.WIDTH;
						menu.ChangeMenuState(0);
						break;
					}
					// With option 3 at 0 every back press has no slide offset.
					if (GameMain.mydata.Opt[3] == 0) {
						StateChangeX = 0.0F;
					}
					break;
				case 2100:
					if (menu.map.SweepEnemyMoveState == 0) {
						menu.map.SweepEnemyMoveState = 1;
					} else {
						menu.map.SweepEnemyMoveState = 0;
					}
					break;
				case 2101:
					// A single sweep needs a chosen stage, a sweep ticket, a cleared stage, a free
					// general slot, gold and candy below 2100000000 (just under the int maximum of
					// 2147483647) and enough trumpets.
					if (menu.map.MapChoice < 0) {
						Menu.InsertToast(Messages.getString("MenuUI.864"), 2);
					} else if (GameMain.mydata.SweepEnemy < 1) {
						Menu.InsertToast(Messages.getString("MenuUI.865"), 2);
					} else if (menu.map.MapChoice >= GameMain.mydata.MaxStageClear[Map.HardMode]) {
						Menu.InsertToast(Messages.getString("MenuUI.866"), 2);
					} else if (GameMain.mydata.gInven.size() + 1 > GameMain.mydata.MaxInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.867"), 2);
					} else if (GameMain.mydata.Gold >= 2100000000) {
						Menu.InsertToast(Messages.getString("MenuUI.868"), 2);
					} else if (GameMain.mydata.Candy >= 2100000000) {
						Menu.InsertToast(Messages.getString("MenuUI.869"), 2);
					} else if (GameMain.mydata.TrumpetCount < MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice)) {
						Menu.InsertToast(Messages.getString("MenuUI.870"), 2);
					} else {
						// The game's reward totals and the sweep display state are cleared before
						// the sweep popup opens, so it starts counting from zero.
						Menu.gMain.game.getNetExp = 0;
						Menu.gMain.game.getNetGold = 0;
						Game.RealGetCandy = 0;
						Game.getPP = 0;

						Map.bSweepEnemyDelay = false;
						Map.getGeneralCount = 0;
						Map.SweepEnemyScrollY = 0.0F;
						Map.bSweepEnemySound = false;

						Map.SweepEnemyCount = 1;
						menu.SetPopup(125);
					}
					break;
				case 2102:
					if (menu.map.MapChoice < 0) {
						Menu.InsertToast(Messages.getString("MenuUI.871"), 2);
					} else if (GameMain.mydata.SweepEnemy < 10) {
						Menu.InsertToast(Messages.getString("MenuUI.872"), 2);
					} else if (menu.map.MapChoice >= GameMain.mydata.MaxStageClear[Map.HardMode]) {
						Menu.InsertToast(Messages.getString("MenuUI.873"), 2);
					} else if (GameMain.mydata.gInven.size() + 10 > GameMain.mydata.MaxInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.874"), 2);
					} else if (GameMain.mydata.Gold >= 2100000000) {
						Menu.InsertToast(Messages.getString("MenuUI.875"), 2);
					} else if (GameMain.mydata.Candy >= 2100000000) {
						Menu.InsertToast(Messages.getString("MenuUI.876"), 2);
					} else if (GameMain.mydata.TrumpetCount < MenuInfo
							.GetStage_Use_Trumpet(menu.map.MapChoice) * 10) {
						Menu.InsertToast(Messages.getString("MenuUI.877"), 2);
					} else {
						Menu.gMain.game.getNetExp = 0;
						Menu.gMain.game.getNetGold = 0;
						Game.RealGetCandy = 0;
						Game.getPP = 0;

						Map.bSweepEnemyDelay = false;
						Map.getGeneralCount = 0;
						Map.SweepEnemyScrollY = 0.0F;
						Map.bSweepEnemySound = false;

						Map.SweepEnemyCount = 10;
						menu.SetPopup(125);
					}
					break;
				case 2200: {
					// Opens a URL from the message table in an external viewer through an
					// ACTION_VIEW intent.
					Uri uri = Uri.parse(Messages.getString("MenuAdd.81"));
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					GameMain.MainActivity.startActivity(intent);
					break;
				}
				case 3000:
					// Platform login takes priority; otherwise only the KR build logs in through
					// kp.
					if (VER_CONFIG.PLATFORM_LOGIN) {
						GameMain.Platform.Login();
					} else if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
						GameMain.kp.Login();
					}
					break;
				case 5000:
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.Event_PID)),
							GameMain.mydata.userIdx);
					break;
				case 5001:
					menu.SetPopup(222);
					break;
				case 5010:
					menu.ChangeMenuState(10);
					break;
				case 5020:
					Map.isExpMode = !Map.isExpMode;
					break;
				case 19000:
					menu.SetPopup(-1);
					GameMain.EndGame();
					break;
				case 20000:
					menu.SetPopup(-1);
					break;
				case 20001:
				case 20006:
				case 20010:
				case 20050:
					menu.SetPopup(-1);
					break;
				case 20007:
					// Unit level is capped at the level of king 0, and the gold price is indexed
					// by level - 1, so level 1 uses entry 0.
					if (GameMain.mydata.Soldier_Level[NowKing][ChoiceUnit] >= GameMain.mydata.King_Level[0]) {
						Menu.InsertToast(Messages.getString("CHINAPLUS_0"), 1);
					} else if (GameMain.mydata.Gold
							< PRICE.UnitUpgradePrice[GameMain.mydata.Soldier_Level[NowKing][ChoiceUnit] - 1]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_UpgradeSoldier(NowKing, ChoiceUnit);
					}
					break;
				case 20008:
					menu.SetPopup(-1);
					break;
				case 20011:
					// The gold is deducted locally before the popup moves to mode 2 with choice 0;
					// button 20012 moves to mode 2 with choice 1 and checks no price.
					if (GameMain.mydata.Gold
							< PRICE.Upgrade_King_Stat_Price[0][GameMain.mydata.King_Stat_Level[NowKing][0]]) {
						menu.subpop.SetSub(1);
					} else {
						GameMain.mydata.Gold -= PRICE.Upgrade_King_Stat_Price[0][GameMain.mydata.King_Stat_Level[NowKing][0]];
						menu.pop.Choice = 0;
						menu.pop.PopMode = 2;
						Sound.PlayEffSnd(16);
					}
					break;
				case 20012:
					menu.pop.Choice = 1;
					menu.pop.PopMode = 2;
					Sound.PlayEffSnd(16);
					break;
				case 20014:
					menu.SetPopup(-1);
					GameMain.SaveOption();
					// Options are saved to storage and then passed to kp.
					GameMain.kp.localUser_By_OptionChange();
					break;
				case 20015:
				case 20016:
					GameMain.mydata.Opt[2] = LastBut - 20015;
					break;
				case 20017:
					menu.pop.CopyClipBoard();
					break;
				case 20018:
					menu.subpop.SetSub(22);
					break;
				case 20019:
					menu.subpop.SetSub(21);
					break;
				case 20020:
					GameMain.kp.MessageBlock();
					break;
				case 20021:
					menu.SetCuponBox();
					break;
				case 20022:
					menu.SetPopup(-1);
					// The present list is refreshed only if no guild season reward is still
					// pending; the PVP reward flag is cleared either way.
					if (GameMain.GuildSeasonReward <= 0) {
						GameMain.GetPresentList = true;
					}
					GameMain.PVPSeasonReward = 0;
					break;
				case 20023:
					// The store opens only when the local version number is below the server's.
					if (GameMain.VERSION_INT >= GameMain.VERSION_SERVER_INT) {
						Menu.InsertToast(Messages.getString("MenuUI.935"), 0);
					} else {
						((BaseActivity) GameMain.MainActivity).openStorePage();
					}
					break;
				case 20024:
					menu.SetPopup(-1);
					menu.map.CheckSubMissionClear();
					break;
				case 20025:
					menu.SetPopup(-1);
					GameMain.GetPresentList = true;
					GameMain.GuildSeasonReward = 0;
					break;
				case 20030:
				case 20031:
					GameMain.mydata.Opt[3] = LastBut - 20030;
					break;
				case 20032:
				case 20033:
					GameMain.mydata.Opt[4] = LastBut - 20032;
					break;
				case 20040:
					// The chapter clear reward is added to the local totals before sub missions
					// are checked.
					GameMain.mydata.Ruby += GameMain.Chapter_Clear_Reword_Ruby;
					GameMain.mydata.SkillCount += GameMain.Chapter_Clear_Reword_YeonNo;
					menu.SetPopup(-1);
					menu.map.CheckSubMissionClear();
					break;
				case 20051:
					menu.SetPopup(-1);
					menu.ChangeMenuState(7);
					// The scroll is -(Choice - 2), clamped to the range -(totalGeneralCount) - 5
					// to 0: Choice 10 gives -8 and Choice 1 gives 1, clamped to 0.
					GeneralShopScroll[1] = -(menu.pop.Choice - 2);
					if (GeneralShopScroll[1] > 0) {
						GeneralShopScroll[1] = 0;
					} else if (GeneralShopScroll[1] < -GameMain.totalGeneralCount - 5) {
						GeneralShopScroll[1] = -GameMain.totalGeneralCount - 5;
					}
					break;
				case 20052:
					menu.SetPopup(-1);
					// A slot that is still locked (-100) is opened when the king's level equals
					// its open level in GeneralSlotOpenTerms, slot 1 first and then slot 2.
					if (GameMain.mydata.King_Level[NowKing] == MenuInfo.GeneralSlotOpenTerms[1][0]
							&& GameMain.mydata.General_Slot[NowKing][1] == -100) {
						menu.GoOpenSlot = 1;
					} else if (GameMain.mydata.King_Level[NowKing] == MenuInfo.GeneralSlotOpenTerms[2][0]
							&& GameMain.mydata.General_Slot[NowKing][2] == -100) {
						menu.GoOpenSlot = 2;
					}
					menu.map.CheckSubMissionClear();
					break;
				case 20054:
					GameMain.mydata.Gold += menu.pop.Price;
					menu.SetPopup(-1);
					break;
				case 20055:
					menu.SetPopup(-1);
					menu.MenuState = 3;
					// The state is set directly to 3 and the upgrade prices are worked out again
					// for the selected general.
					MenuCheck.GetGeneralUpgradePrice(UpgradePrice, NowKing, GInven[0].Choice, GameMain.mydata);
					break;
				case 20057:
					menu.SetPopup(-1);
					if (GeneralSellCount > 0) {
						// The sale list is built from message strings, with the separator added
						// only before the second and later entries.
						String buyIds = Messages.getString("MenuUI.938");
						for (int i = 0; i < GeneralSellCount; i++) {
							if (i > 0) {
								buyIds += Messages.getString("MenuUI.939");
							}
							buyIds += Messages.getString("MenuUI.940")
									+ GameMain.mydata.gInven.get(GeneralSellSlot[i]).idx;
						}
						MainNetwork.SEND_SellGeneralAll(buyIds);
					}
					break;
				case 20058:
					menu.SetPopup(-1);
					MainNetwork.SEND_StageStart(menu.map.MapChoice, GameMain.mydata.KingType);
					break;
				case 20059:
					menu.SetPopup(-1);
					MainNetwork.SEND_Inven_Upgrade(menu.pop.Choice);
					break;
				case 20060:
					menu.SetPopup(-1);
					// The arrow upgrade price is indexed by the king's current KingPowerUp level.
					if (GameMain.mydata.Ruby < PRICE.King_Arrow_Upgrade_Price[GameMain.mydata.KingPowerUp[NowKing]]) {
						menu.subpop.SetSub(2);
					} else {
						MainNetwork.SEND_KingArrow_Upgrade(NowKing);
					}
					break;
				case 20061:
					menu.SetPopup(-1);
					MainNetwork.SEND_SendTrumpet(menu.pop.Choice);
					break;
				case 20062:
					menu.SetPopup(-1);
					// Removes the first queued message error, which the dismissed popup presumably
					// showed.
					KaKaoProcess.SendMessageError.remove(0);
					break;
				case 20063:
					CloseNoticePopup();
					menu.CheckNoticePopup(1);
					break;
				case 20064:
					menu.SetPopup(-1);
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.SonGwonBuy_PID)),
							GameMain.mydata.userIdx);
					break;
				case 20065:
					// Below level 30, pets on tab 0 use grade + 10 rows of PetUpgradePrice and
					// pets on tab 1 use their own grade; level 0 buys and higher levels upgrade,
					// both with the id tab * 11 + choice.
					if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] < 30) {
						int grade;
						if (PetTab == 0) {
							grade = GameMain.PData[PetTab][PetChoice[PetTab]].Grade + 10;
						} else {
							grade = GameMain.PData[PetTab][PetChoice[PetTab]].Grade;
						}
						if (GameMain.mydata.Candy
								< PetInfo.PetUpgradePrice[grade][GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]]]) {
							menu.subpop.SetSub(3);
						} else if (GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]] == 0) {
							MainNetwork.SEND_BuyPet(NowKing, PetTab * 11 + PetChoice[PetTab]);
						} else {
							MainNetwork.SEND_UpgradePet(NowKing, PetTab * 11 + PetChoice[PetTab]);
						}
					} else if (PetChoice[PetTab] == 10 && GameMain.mydata.petExType[PetTab] > 0
							&& GameMain.mydata.petExLevel[PetTab] < 30) {
						// The ex price is indexed by ex level and by PetExMode - 1 and is halved
						// on tab 1; the tab value sent is flipped, so 0 becomes 1 and 1 becomes 0.
						int price = PRICE.Pet_Ex_Price[GameMain.mydata.petExLevel[PetTab]][menu.pop.PetExMode - 1];
						if (PetTab == 1) {
							price /= 2;
						}
						if (GameMain.mydata.Candy < price) {
							menu.subpop.SetSub(3);
						} else {
							MainNetwork.SEND_PetEx((menu.pop.PetTab + 1) % 2, GameMain.mydata.petExType[PetTab]);
						}
					}
					break;
				case 20066:
					menu.SetPopup(-1);
					MainNetwork.SEND_GuildOut();
					break;
				case 20067:
					menu.SetPopup(-1);
					MainNetwork.SEND_GuildKick(GameMain.myGuild.member[menu.pop.Choice].userIdx);
					break;
				case 20068:
					menu.SetPopup(-1);
					// The new master is written locally, then the full option set is sent with it.
					GameMain.myGuild.guildMaster = GameMain.myGuild.member[menu.pop.Choice].userIdx;
					MainNetwork.SEND_GuildOptionChange(GameMain.myGuild.guildIdx, choiceMark, choiceJoinTerm,
							GameMain.myGuild.guildMaster, GameMain.myGuild.guildRaidMaster);
					break;
				case 20069:
					menu.SetPopup(-1);
					MainNetwork.SEND_SendTrumpetAll();
					break;
				case 20070:
					menu.SetPopup(-1);
					Game_Raid.isDropGame = true;
					MainNetwork.SEND_GuildRaid_AttackDrop();
					break;
				case 20071:
					menu.SetPopup(-1);
					// Choosing the member who is already raid master clears the role to 0;
					// otherwise that member becomes raid master.
					if (GameMain.myGuild.guildRaidMaster == GameMain.myGuild.member[menu.pop.Choice].userIdx) {
						GameMain.myGuild.guildRaidMaster = 0L;
					} else {
						GameMain.myGuild.guildRaidMaster = GameMain.myGuild.member[menu.pop.Choice].userIdx;
					}
					MainNetwork.SEND_GuildOptionChange(GameMain.myGuild.guildIdx, choiceMark, choiceJoinTerm,
							GameMain.myGuild.guildMaster, GameMain.myGuild.guildRaidMaster);
					break;
				case 20072:
					menu.SetPopup(-1);
					// Example: 270000 ms left gives 4 minutes, (4 + 1) / 2 = 2 ruby; 30000 ms
					// gives (0 + 1) / 2 = 0, which is raised to 1.
					if (GameMain.mydata.raidCanTime <= GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.946"), 0);
					} else {
						// one ruby per two remaining minutes
						int count = ((int) ((GameMain.mydata.raidCanTime - GameMain.ServerTime) / 60000L) + 1) / 2;
						if (count < 1) {
							count = 1;
						}
						if (GameMain.mydata.Ruby < count) {
							menu.subpop.SetSub(2);
						} else {
							Sound.PlayEffSnd(8);
							MainNetwork.SEND_GuildRaid_AttackTimeSet(count);
						}
					}
					break;
				case 20073:
					menu.SetPopup(-1);
					MainNetwork.SEND_SellItem(GameMain.mydata.items.get(itemInven[0].Choice).idx);
					break;
				case 20074:
					menu.SetPopup(-1);
					Menu.gMain.war.DropPlay();
					break;
				case 20075:
					menu.SetPopup(-1);
					Game_History.GoMenu = true;
					break;
				case 20076:
					menu.SetPopup(-1);
					menu.SetPopup(11);
					break;
				case 20077:
					menu.SetPopup(-1);
					ItemUpgradeAutoCount = 0;
					break;
				case 20078:
					CloseBannerPopup();
					break;
				case 20080:
					// Steps the unit back with wrap from 0 to 2; button 20081 steps forward modulo
					// 3.
					if (--ChoiceUnit < 0)
						ChoiceUnit = 2;
					menu.pop.SetUnitUpgrade();
					break;
				case 20081:
					ChoiceUnit = (ChoiceUnit + 1) % 3;
					menu.pop.SetUnitUpgrade();
					break;
				case 20110:
					menu.SetPopup(-1);
					menu.ChangeMenuState(1);
					break;
				case 20111:
					menu.SetPopup(-1);
					menu.ChangeMenuState(2);
					break;
				case 20112:
					menu.SetPopup(-1);
					menu.ChangeMenuState(8);
					PetTab = 1;
					break;
				case 20120:
					menu.SetPopup(-1);
					KaKaoProcess.InsertInviteList(menu.pop.Choice);
					break;
				case 20130:
				case 20131:
				case 20132:
				case 20133:
				case 20134:
				case 20135:
					menu.pop.Choice = LastBut - 20130;
					break;
				case 20140:
					// A disabled ex type shows one toast when it is already the current type and
					// another otherwise.
					if (!menu.pop.PetExBut[menu.pop.Choice]) {
						if (menu.pop.Choice + 1 == GameMain.mydata.petExType[PetTab]) {
							Menu.InsertToast(Messages.getString("MenuUI.941"), 0);
						} else {
							Menu.InsertToast(Messages.getString("MenuUI.942"), 0);
						}
					} else {
						int price;
						// Choices 0 and 3 use column 0 of the first Pet_Ex_Price row and the
						// others use column 1; the price is halved on tab 1, and with enough candy
						// subpopup 16 is shown, after which button 30100 sends choice + 1.
						if (menu.pop.Choice != 0 && menu.pop.Choice != 3) {
							price = PRICE.Pet_Ex_Price[0][1];
						} else {
							price = PRICE.Pet_Ex_Price[0][0];
						}
						if (PetTab == 1) {
							price /= 2;
						}
						if (GameMain.mydata.Candy < price) {
							menu.subpop.SetSub(3);
						} else {
							menu.subpop.SetSub(16);
						}
					}
					break;
				case 20141:
					// Resetting needs an existing ex type; button 30101 sends type 0.
					if (GameMain.mydata.petExType[menu.pop.PetTab] == 0) {
						Menu.InsertToast(Messages.getString("MenuUI.943"), 1);
					} else {
						menu.subpop.SetSub(17);
					}
					break;
				case 20200:
				case 20201:
				case 20202: {
					int generalSlot = LastBut - 20200;
					ChoiceGeneralSlotUpgrade(generalSlot);
					break;
				}
				case 20210:
				case 20211:
				case 20212:
				case 20213:
				case 20214: {
					int buttonIndex = LastBut - 20210;
					ChoiceBannerButton(buttonIndex);
					break;
				}
				case 20250:
					menu.pop.NoToday = !menu.pop.NoToday;
					break;
				case 20251:
				case 20252:
				case 20253:
				case 20254:
				case 20255: {
					int choice = LastBut - 20251;
					ChoiceNoticeButton(choice);
					break;
				}
				case 20300:
					menu.SetPopup(-1);
					if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
						MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString("PRICE.36")),
								GameMain.mydata.userIdx);
					} else {
						MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.SonGwonBuy_PID)),
								GameMain.mydata.userIdx);
					}
					break;
				case 20310:
					menu.SetPopup(-1);
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString("PRICE.37")),
							GameMain.mydata.userIdx);
					break;
				case 20500:
				case 20501:
				case 20502:
				case 20503:
				case 20504: {
					int num = LastBut - 20500;
					// Difficulty num needs at least num clears of the boss chosen in popup 80.
					if (GameMain.myGuild.bossClearCount[menu.pop.Choice] < num) {
						Menu.InsertToast(Messages.getString("MenuUI.944"), 1);
					} else {
						menu.SetPopup(-1);
						MainNetwork.SEND_GuildRaidStart(menu.pop.Choice, num);
					}
					break;
				}
				case 20600:
				case 20601: {
					int choice = LastBut - 20600;
					// Season gamble 0 needs 10 event points and gamble 1 needs 2.
					if (choice == 0 && GameMain.mydata.eventNowCount < 10
							|| choice == 1 && GameMain.mydata.eventNowCount < 2) {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.945"), NET.SeasonEventName), 0);
					} else {
						MainNetwork.SEND_SeasonGamble(choice);
					}
					break;
				}
				case 20700:
					// The remake price is indexed by grade Num / 1000; this button sends mode 0,
					// and button 20703 sends GeneralRemakeChoice.
					if (GameMain.mydata.Gold
							< PRICE.GENERAL_REMAKE_PRICE[GameMain.mydata.gInven.get(menu.pop.Choice).Num / 1000]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_RemakeGeneralNew(GameMain.mydata.gInven.get(menu.pop.Choice).idx,
								menu.pop.Choice, 0);
					}
					break;
				case 20701:
				case 20702:
					GeneralRemakeChoice = LastBut - 20701;
					break;
				case 20703:
					if (GameMain.mydata.Gold
							< PRICE.GENERAL_REMAKE_PRICE[GameMain.mydata.gInven.get(menu.pop.Choice).Num / 1000]) {
						menu.subpop.SetSub(1);
					} else {
						MainNetwork.SEND_RemakeGeneralNew(GameMain.mydata.gInven.get(menu.pop.Choice).idx,
								menu.pop.Choice, GeneralRemakeChoice);
					}
					break;
				case 20800:
					// A different group is requested from the server; the group already loaded
					// only moves the view to the player's own guild.
					if (wGroup.group_idx != menu.pop.Choice) {
						MainNetwork.BACK_GuildWar_GetGroup(menu.pop.Choice, -1);
					} else {
						WarGroup.GetMyGuildPos(wGroup);
					}
					menu.SetPopup(-1);
					break;
				case 20810:
					// Group choice wraps within 0 to 6.
					if (--menu.pop.Choice < 0)
						menu.pop.Choice = 6;
					break;
				case 20811:
					menu.pop.Choice = (menu.pop.Choice + 1) % 7;
					break;
				case 20820: {
					Uri uri = Uri.parse(MenuInfo.CAFE_WAR_DETAIL_EXPLAN_URL);
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					GameMain.MainActivity.startActivity(intent);
					break;
				}
				case 20830:
				case 20831:
				case 20832:
				case 20833:
				case 20834:
				case 20835:
				case 20836:
				case 20837:
				case 20838:
				case 20839: {
					int choice = LastBut - 20830;
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.Rellay_PID[choice])),
							GameMain.mydata.userIdx);
					break;
				}
				case 20900:
					menu.SetPopup(-1);
					MainNetwork.SEND_PurchaseRequest(
							Billing.getString(Messages.getString(PRICE.NewUserLevelUp_PID[menu.pop.Choice])),
							GameMain.mydata.userIdx);
					break;
				case 21000:
				case 21001:
					MainNetwork.SEND_PVPEventReward(LastBut - 21000);
					break;
				case 21010:
				case 21011:
				case 21012: {
					int Slot = LastBut - 21010;
					// The candy price is indexed by the current level of that history slot.
					if (GameMain.mydata.Candy < PRICE.History_Slot_Upgrade_Price[GameMain.mydata.historySlotLevel[Slot]])
						menu.subpop.SetSub(3);
					else {
						MainNetwork.SEND_History_Slot_Upgrade(Slot);
					}
					break;
				}
				case 24012:
					menu.SetSubPopup(240);
					break;
				case 24013:
					menu.SetSubPopup(-1);
					menu.subpop.DeleteSubPopup();
					break;
				case 30000:
					menu.subpop.SetSub(-1);
					BuyCandyMode = 0;
					break;
				case 30001:
					menu.subpop.SetSub(-1);
					menu.SetPopup(-1);
					menu.ChangeMenuState(2);
					StateChangeX = Menu.WIDTH;
					if (GameMain.mydata.Opt[3] == 0) {
						StateChangeX = 0.0F;
					}
					break;
				case 30005:
					menu.subpop.SetSub(-1);
					// Resends the gamble that UseRubyCheck held back: state 13 is an item gamble
					// and state 14 a general gamble, with the same number.
					switch (menu.subpop.Sub_Ruby_State) {
					case 13:
						MainNetwork.SEND_BuyItemGamble(menu.subpop.Sub_Ruby_Num);
						break;
					case 14:
						MainNetwork.SEND_BuyGeneral(menu.subpop.Sub_Ruby_Num);
						break;
					}
					break;
				case 30010:
					menu.subpop.SetSub(50);
					break;
				case 30011:
					menu.subpop.SetSub(-1);
					menu.SetPopup(-1);
					GameMain.EventGPop.currentTab = GameMain.EventGPop.rubyPakageTab();
					menu.SetPopup(221);
					break;
				case 30012:
					menu.subpop.SetSub(51);
					break;
				case 30013:
					menu.subpop.SetSub(52);
					break;
				case 30014:
					menu.subpop.SetSub(53);
					break;
				case 30015:
					menu.subpop.SetSub(-1);
					break;
				case 30016:
					menu.subpop.SetSub(-1);
					MainNetwork.SEND_PurchaseRequest(Billing.getString(Messages.getString(PRICE.Shop_PID[0])),
							GameMain.mydata.userIdx);
					break;
				case 30017:
					menu.subpop.SetSub(-1);
					menu.pop.ePop = GameMain.SetItemPop;
					menu.SetPopup(53);
					break;
				case 30020:
					menu.subpop.SetSub(-1);
					GameMain.GetPresentList = true;
					break;
				case 30030:
					if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
						GameMain.kp.Logout();
					} else {
						GameMain.Platform.Logout();
					}
					break;
				case 30040:
					MainNetwork.SEND_GameUnregister();
					break;
				case 30045:
					// Tax that is at least a minute old is collected before the upgrade request is
					// sent.
					if (GameMain.mydata.Ruby < GameMain.TAX_LEVELUP_PAY[GameMain.TAX_LEVEL]) {
						Menu.InsertToast(Messages.getString("MenuAdd.54"), 1);
					} else {
						if ((GameMain.ServerTime - GameMain.TAX_TIME) / 60000L > 0L) {
							MainNetwork.SEND_GetTAX();
						}
						menu.SetSubPopup(-1);
						MainNetwork.SEND_UpgradeTAX();
					}
					break;
				case 30050:
					Menu.gMain.GetNameBox();
					break;
				case 30051: {
					// The ruby price comes from a message string; Integer.parseInt throws
					// NumberFormatException if it is not an integer.
					int enough = Integer.parseInt(Messages.getString("MenuAdd.25"));
					if (GameMain.mydata.Ruby < enough) {
						menu.subpop.SetSub(2);
					} else {
						// With USE_CHANNEL on, the purchase is also reported to TData before the
						// request.
						if (VER_CONFIG.USE_CHANNEL) {
							GameMain.Platform.TData.onPurchase("ITEM_GOLD", 1, enough);
						}
						MainNetwork.SEND_BuyItem(1, -1, 0, 2);
					}
					break;
				}
				case 30052: {
					int enough = Integer.parseInt(Messages.getString("MenuAdd.25"));
					if (GameMain.mydata.Ruby < enough) {
						menu.subpop.SetSub(2);
					} else {
						if (VER_CONFIG.USE_CHANNEL) {
							GameMain.Platform.TData.onPurchase("ITEM_CANDY", 1, enough);
						}
						MainNetwork.SEND_BuyItem(3, -1, 0, 2);
					}
					break;
				}
				case 30053: {
					int enough = Integer.parseInt(Messages.getString("MenuAdd.26"));
					if (GameMain.mydata.Ruby < enough) {
						menu.subpop.SetSub(2);
					} else {
						if (VER_CONFIG.USE_CHANNEL) {
							GameMain.Platform.TData.onPurchase("ITEM_TRUMPET", 1, enough);
						}
						MainNetwork.SEND_BuyItem(4, -1, 4, 2);
					}
					break;
				}
				case 30054: {
					int enough = Integer.parseInt(Messages.getString("MenuAdd.26"));
					if (GameMain.mydata.Ruby < enough) {
						menu.subpop.SetSub(2);
					} else {
						if (VER_CONFIG.USE_CHANNEL) {
							GameMain.Platform.TData.onPurchase("ITEM_PVPTRUMPET", 1, enough);
						}
						MainNetwork.SEND_BuyItem(29, -1, 12, 2);
					}
					break;
				}
				case 30060:
					menu.DeSetNameBox();
					menu.isCuponPopup = false;
					break;
				case 30061:
					Menu.gMain.GetNameBox();
					break;
				case 30070:
					// A free coupon needs one free slot; with SHOW_AD an advertisement of kind 1
					// is shown instead of the direct request.
					if (GameMain.mydata.gInven.size() + 1 > GameMain.mydata.MaxInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.947"), 1);
					} else if (VER_CONFIG.SHOW_AD) {
						GameMain.MainClass.showAD(1);
					} else {
						MainNetwork.SEND_FreeCoupon();
					}
					break;
				case 30071:
					if (GameMain.mydata.items.size() + 1 > GameMain.mydata.MaxItemInvenCount) {
						Menu.InsertToast(Messages.getString("MenuUI.1020"), 1);
					} else if (VER_CONFIG.SHOW_AD) {
						GameMain.MainClass.showAD(2);
					} else {
						MainNetwork.SEND_FreeItemCoupon();
					}
					break;
				case 30100:
					MainNetwork.SEND_PetEx((menu.pop.PetTab + 1) % 2, menu.pop.Choice + 1);
					break;
				case 30101:
					MainNetwork.SEND_PetEx((menu.pop.PetTab + 1) % 2, 0);
					break;
				case 50000:
					// Modes below 9 skip the win sequence and modes 11 and up return to the menu;
					// modes 9 and 10 do nothing.
					if (Menu.gMain.game.gUI.C_Mode < 9) {
						Menu.gMain.game.gUI.WinSkip();
					} else if (Menu.gMain.game.gUI.C_Mode >= 11) {
						Menu.gMain.game.GoMenu = true;
					}
					break;
				case 50001:
					Menu.gMain.game.GoMenu = true;
					// After more than one clear, the menu is flagged to guide the player toward
					// getting stronger.
					if (GameMain.mydata.ClearCount > 1) {
						menu.GoMorePower = true;
					}
					break;
				case 50002:
					if (GameMain.mydata.Ruby < PRICE.RETRY_PRICE) {
						menu.subpop.SetSub(20);
					} else {
						MainNetwork.SEND_useGameItem_Now(0);
					}
					break;
				case 50003:
					// In experience mode a retry is refused; without enough trumpets the player is
					// sent to the menu.
					if (Map.isExpMode) {
						Menu.InsertToast(Messages.getString("MenuUI.948"), 0);
					} else if (GameMain.mydata.TrumpetCount >= MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice)) {
						MainNetwork.SEND_StageStartRetry(Game.NowStage, GameMain.mydata.KingType);
					} else {
						Menu.InsertToast(Messages.getString("MenuUI.949"), 1);
						Menu.gMain.game.GoMenu = true;
					}
					break;
				case 50004:
					menu.SetPopup(-1);
					// GameState 30 marks the stage game, and any other state is taken as the thief
					// game.
					if (GameMain.GameState == 30) {
						Menu.gMain.game.GoMenu = true;
					} else {
						Menu.gMain.thief.GoMenu = true;
					}
					GameMain.SaveOption();
					Sound.SetVolume(GameMain.mydata.Opt[0], GameMain.mydata.Opt[1]);
					break;
				case 50005:
					if (GameMain.GameState == 30) {
						Menu.gMain.game.DeSetGameOption();
					} else {
						Menu.gMain.thief.DeSetGameOption();
					}
					GameMain.SaveOption();
					Sound.SetVolume(GameMain.mydata.Opt[0], GameMain.mydata.Opt[1]);
					break;
				case 50006:
					Menu.gMain.game.DeSetGeneralRevival();
					break;
				case 50007:
					if (GameMain.mydata.Ruby < PRICE.GENERAL_REVIVAL_PRICE) {
						menu.subpop.SetSub(20);
					} else {
						MainNetwork.SEND_useGameItem_Now(1);
					}
					break;
				case 50008:
					if (VER_CONFIG.SHOW_AD) {
						Game.isShowAD = true;
						GameMain.MainClass.showAD(0);
					} else {
						Menu.gMain.game.DeSetGeneralRevival();
					}
					break;
				case 50009: {
					// The price comes from the message table, with VER_CONFIG.GAME_SPEED_UP_PRICE
					// as the default.
					int rubyPrice = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
					if (GameMain.mydata.Ruby < rubyPrice) {
						menu.subpop.SetSub(20);
					} else {
						if (VER_CONFIG.USE_CHANNEL) {
							GameMain.Platform.TData.onPurchase("ITEM_AUTOBOT", 1, rubyPrice);
						}
						MainNetwork.SEND_BuyItem(11, -1, 1, 2);
					}
					break;
				}
				case 50010:
					Menu.gMain.thief.SetGameOption();
					break;
				case 50011:
					Menu.gMain.thief.GoMenu = true;
					break;
				case 50020:
					menu.SetPopup(102);
					break;
				case 50021:
					Game_War.GoMenu = true;
					break;
				case 50022:
					WarUI.DefInfo = !WarUI.DefInfo;
					break;
				case 50030:
				case 50031:
				case 50032:
				case 50033:
				case 50034:
					// Buttons 50030 to 50034 use guild skills 0 to 4 in war, and buttons 50050 to
					// 50054 use them in raid.
					Menu.gMain.war.wUI.UseGuildSkill(LastBut - 50030);
					break;
				case 50050:
				case 50051:
				case 50052:
				case 50053:
				case 50054:
					Menu.gMain.raid.rUI.UseGuildSkill(LastBut - 50050);
					break;
				case 50080:
				case 50081:
				case 50082:
					Menu.gMain.history.hUI.ButtonCheck(LastBut - 50080, true);
					break;
				case 50085:
					Game_History.GoMenu = true;
					break;
				case 50090:
					menu.SetPopup(135);
					break;
				case 50100:
					// Both history flags toggle between 0 and 1.
					Game_History.HistorySpeed = (Game_History.HistorySpeed + 1) % 2;
					break;
				case 50110:
					Game_History.isAutoHistory = (Game_History.isAutoHistory + 1) % 2;
					break;
				case 55100:
				case 55101: {
					int num = LastBut - 55100;
					// Each agreement box toggles on its own; button 55102 then removes the screen,
					// resets GameState to -1, asks for the server address and saves option 5 as 1.
					menu.CheckAgree[num] = !menu.CheckAgree[num];
					break;
				}
				case 55102:
					menu.DeleteAgree();
					GameMain.GameState = -1;
					MainNetwork.SEND_GetGameServerAddress();
					GameMain.mydata.Opt[5] = 1;
					GameMain.SaveOption();
					break;
				case 60000:
					Menu.gMain.talk.EndTalk();
					break;
				case 60001:
					Menu.gMain.talk.SkipTalk();
					break;
				case 60002:
					Menu.gMain.talk.EndTalk();
					MainNetwork.SEND_ThiefStart();
					break;
				case 180000:
					// Today's invites left are DAY_LIMIT_INVITE_COUNT - TodayInviteCount; these
					// failures are queued as message errors, not shown as toasts.
					if (MenuInfo.DAY_LIMIT_INVITE_COUNT - GameMain.mydata.TodayInviteCount <= 0) {
						KaKaoProcess.SendMessageError.add(Messages.getString("MenuUI.950"));
					} else if (Invite_Count <= 0) {
						KaKaoProcess.SendMessageError.add(Messages.getString("MenuUI.951"));
					} else {
						menu.pop.Choice = -1;
						menu.SetPopup(21);
					}
					break;
				case 180001:
				case 180002:
				case 180003: {
					int ArmyTab = LastBut - 180001;
					// An army tab is chosen only if the viewed friend has that king.
					if (KaKaoProcess.fdat.get(FriendList[FriendChoice]).KingLevel[ArmyTab] > 0) {
						FriendArmy = ArmyTab;
					}
					break;
				}
				case 220000:
					if (KaKaoProcess.mdatcount > 0) {
						MainNetwork.SEND_GetPresent(-1);
					}
					break;
				case 220001:
					// Refreshing is held to once per 30000 ms of server time.
					if (MessageReflashTime > GameMain.ServerTime) {
						Menu.InsertToast(Messages.getString("MenuUI.952"), 0);
					} else {
						MessageReflashTime = GameMain.ServerTime + 30000L;
						MessageReflash = true;
						MainNetwork.BACK_CheckProvider();
					}
					break;
				case 220010:
					// A roulette spin needs 100 friendly points.
					if (GameMain.mydata.FriendlyPoint < 100) {
						Menu.InsertToast(Messages.getString("MenuUI.953"), 1);
					} else {
						MainNetwork.SEND_Roulette();
					}
					break;
				case 372000:
					menu.SetPopup(-1);
					GameMain.PVPGuildRankReward = 0;
					break;
				case 500010:
					MainNetwork.SEND_GuildSkill_ChoiceCountry(choiceGuildSkill_Country);
					break;
				case 500020:
				case 500021:
				case 500022:
				case 500023:
				case 500024: {
					int num = LastBut - 500020;
					// Skills beyond GuildSkill.skillOpenCount cannot be chosen.
					if (num < GuildSkill.skillOpenCount) {
						choiceGuildSkill_Skill = num;
					}
					break;
				}
				case 500025:
				case 500026:
					choiceGuildSkill_Skill = LastBut - 500025 + 5;
					break;
				case 500030:
					menu.pop.Choice = choiceGuildSkill_Skill;
					menu.SetPopup(116);
					break;
				case 500031:
					menu.pop.Choice = choiceGuildSkill_Skill;
					menu.SetPopup(117);
					break;
				case 500032:
					if (GameMain.mydata.Candy
							< GuildSkill.depSkillPrice[GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill - 5]]) {
						menu.subpop.SetSub(3);
					} else {
						MainNetwork.SEND_GuildSkill_DepUpgrade(choiceGuildSkill_Skill - 5);
					}
					break;
				case 500040:
					menu.SetPopup(118);
					break;
				case 500041:
					menu.SetPopup(115);
					break;
				case 500050:
				case 500051:
				case 500052:
				case 500053:
				case 500054:
				case 500055:
				case 500056:
				case 500057:
				case 500058:
				case 500059:
					menu.pop.Choice = LastBut - 500050;
					menu.pop.showGuildSkillDetailFrame = 420;
					break;
				case 500100: {
					// one unit per remaining minute of the current skill
					int price;
					// Example: 90000 ms left gives 90000 / 60000 + 1 = 2, which is then multiplied
					// by SkillChangePrice; an expired skill counts as 1.
					if (GuildSkill.mySkillTime[menu.pop.Choice] > GameMain.ServerTime) {
						price = (int) (GuildSkill.mySkillTime[menu.pop.Choice] - GameMain.ServerTime) / 60000 + 1;
					} else {
						price = 1;
					}
					price *= GuildSkill.SkillChangePrice;
					menu.SetPopup(-1);
					if (GameMain.mydata.Candy < price) {
						menu.subpop.SetSub(3);
					} else {
						MainNetwork.SEND_GuildSkill_ChangeGuildSkill(menu.pop.Choice);
					}
					break;
				}
				case 500101: {
					int price;
					// An expired skill has price 0 and only gives a toast; otherwise one ruby is
					// charged per remaining minute, plus 1.
					if (GuildSkill.mySkillTime[menu.pop.Choice] > GameMain.ServerTime) {
						price = (int) (GuildSkill.mySkillTime[menu.pop.Choice] - GameMain.ServerTime) / 60000 + 1;
					} else {
						price = 0;
					}
					menu.SetPopup(-1);
					if (price <= 0) {
						Menu.InsertToast(Messages.getString("MenuUI.954"), 0);
					} else if (GameMain.mydata.Ruby < price) {
						menu.subpop.SetSub(2);
					} else {
						MainNetwork.SEND_GuildSkill_MakeGuildSkill(menu.pop.Choice);
					}
					break;
				}
				case 500110:
					if (GameMain.mydata.Ruby < GuildSkill.COUNTRY_CHANGE_PRICE) {
						menu.subpop.SetSub(2);
					} else {
						MainNetwork.SEND_GuildSkill_ChangeCountry();
					}
					break;
				case 500120:
					MainNetwork.SEND_Relic_Destroy(GameMain.mydata.relics.get(RelicInven.Choice).idx);
					break;
				case 500200:
				case 500201:
				case 500202:
				case 500203:
				case 500204:
				case 500205:
				case 500206:
				case 500207:
				case 500208: {
					int type = LastBut - 500200;
					// A bingo cell pays out once, when its reward is still 0 and its count has
					// reached the target.
					if (GameMain.bgData[type].reward == 0) {
						if (GameMain.bgData[type].count >= GameMain.bgData[type].targetCount) {
							MainNetwork.SEND_Bingo_Reward(0, type);
						}
					}
					break;
				}
				case 500210:
					// A line reward is claimed while completed lines are more than rewarded lines.
					if (GameMain.bgLineComplet > GameMain.bgLineReward) {
						MainNetwork.SEND_Bingo_Reward(1, 0);
					}
					break;

				default:
					// Ids without their own case are matched here by range, where the offset
					// inside the range is the row index.
					if (menu.MenuState == 2 && LastBut == 330) {
						SuperGeneralButton();
					} else if (menu.MenuState == 1 && LastBut == 320) {
						if (frame_breakLimitComent <= 0) {
							frame_breakLimitComent = 240;
						} else {
							frame_breakLimitComent = 0;
						}
					} else if (LastBut >= 310 && LastBut < 411) {
						int choice = LastBut - 310;
						ShowPVPUserInfoSet(0, choice);
					} else if (LastBut >= 1060 && LastBut < 1091) {
						int choice = LastBut - 1060;
						ChoiceWarInfo(choice);
					} else if (LastBut >= 40000 && LastBut < 40000 + GameMain.ChapterMaxCount) {
						int choice = LastBut - 40000;
						menu.map.GoChapterMove(choice);
					} else if (LastBut >= 70000 && LastBut < 70000 + NDATA.MAX_NPC_COUNT) {
						int choice = LastBut - 70000;
						menu.map.TouchNPC(choice);
					} else if (LastBut >= 80000 && LastBut < 100000) {
						int choice = LastBut - 80000;
						// Friend rows are turned into friend data indices through FriendList.
						menu.pop.Choice = FriendList[choice];
						menu.SetPopup(31);
					} else if (LastBut >= 140000 && LastBut < 160000) {
						int choice = LastBut - 140000;

						// An invite checks the daily limit first, then whether the device is
						// supported and whether messages are blocked, and names the friend in the
						// toasts.
						if (MenuInfo.DAY_LIMIT_INVITE_COUNT - GameMain.mydata.TodayInviteCount <= 0) {
							KaKaoProcess.SendMessageError.add(Messages.getString("MenuUI.955"));
						} else if (!KaKaoProcess.idat.get(choice).isSupported_Device) {
							Menu.InsertToast(String.format(Messages.getString("MenuUI.956"),
									KaKaoProcess.idat.get(choice).NickName), 0);
						} else if (KaKaoProcess.idat.get(choice).KakaoMessageBlock) {
							Menu.InsertToast(String.format(Messages.getString("MenuUI.957"),
									KaKaoProcess.idat.get(choice).NickName), 0);
						} else {
							menu.pop.Choice = choice;
							menu.SetPopup(21);
						}
					} else if (LastBut >= 240000 && LastBut < 260000) {
						// this range has no action
					} else if (LastBut >= 280000 && LastBut < 290000) {
						int choice = LastBut - 280000;
						// Tab 1 claims a daily mission reward (type 1), and any other tab claims
						// type 0.
						if (menu.pop.PopTab == 1)
							MainNetwork.SEND_MissionReward(1, choice);
						else
							MainNetwork.SEND_MissionReward(0, choice);
					} else if (LastBut >= 330000 && LastBut < 335000) {
						int choice = LastBut - 330000;
						ShowPVPUserInfoSet(1, choice);
					} else if (LastBut >= 335000 && LastBut < 340000) {
						int choice = LastBut - 335000;
						// The index is stored so that button 270 can later mark this friend as
						// played.
						Menu.PVPFriendIndex = choice;
						MainNetwork.SEND_PVP_SearchFriend(KaKaoProcess.fdat.get(choice).userIdx);
					} else if (LastBut >= 340000 && LastBut < 350000) {
						int choice = LastBut - 340000;
						ChoiceGuildChatButtons(choice);
					} else if (LastBut >= 350000 && LastBut < 351000) {
						int choice = LastBut - 350000;
						MainNetwork.SEND_Guild_Info(gList[choice].guildIdx, 1);
					} else if (LastBut >= 351000 && LastBut < 352000) {
						menu.pop.Choice = LastBut - 351000;
						menu.SetPopup(56);
					} else if (LastBut >= 352000 && LastBut < 353000) {
						menu.pop.Choice = LastBut - 352000;
						menu.SetPopup(60);
					} else if (LastBut >= 353000 && LastBut < 354000) {
						// Choosing a raid boss needs master or raid master rights and no raid
						// running.
						if (GameMain.mydata.userIdx != GameMain.myGuild.guildMaster
								&& GameMain.mydata.userIdx != GameMain.myGuild.guildRaidMaster) {
							Menu.InsertToast(Messages.getString("MenuUI.958"), 1);
						} else if (GameMain.myGuild.raid_time > GameMain.ServerTime) {
							Menu.InsertToast(Messages.getString("MenuUI.959"), 1);
						} else {
							SelectRaidBoss(LastBut - 353000);
						}
					} else if (LastBut >= 354000 && LastBut < 360000) {
						menu.pop.Choice = LastBut - 354000;
						menu.SetPopup(61);
					} else if (LastBut == 274) {
						MainNetwork.BACK_PVP_Get_RankerGuild(1);
					} else if (LastBut == 275) {
						menu.SetPopup(204);
					} else if (LastBut == 276) {
						menu.SetPopup(205);
					} else if (LastBut == 371000) {
						menu.pop.tRankerGuildName = GameMain.myGuild.guildName;
						menu.pop.tRankerGuildRank = String.format(Messages.getString("MenuUI.960"),
								GuildAction.myGuildPvpRank);
						menu.pop.tRankerGuildRankPoint = String.format(Messages.getString("MenuUI.961"),
								Utils.GetMoneyNumber(GuildAction.myGuildPvpRankPoint));
						PVPRankingGuildDetailPopup = true;
						PVPRankingGuildDetailMyGuild = true;
						MainNetwork.BACK_PVP_Get_RankerGuild_Member(GameMain.myGuild.guildIdx);
					} else if (LastBut >= 370000 && LastBut < 371000) {
						int choice = LastBut - 370000;
						menu.pop.tRankerGuildName = pvpRankerGuild[choice].guildName;
						menu.pop.tRankerGuildRank = String.format(Messages.getString("MenuUI.962"),
								pvpRankerGuild[choice].rank);
						menu.pop.tRankerGuildRankPoint = String.format(Messages.getString("MenuUI.963"),
								pvpRankerGuild[choice].rankPoint);
						PVPRankingGuildDetailPopup = true;
						MainNetwork.BACK_PVP_Get_RankerGuild_Member(pvpRankerGuild[choice].guildIdx);
					} else if (LastBut == 361999) {
						menu.pop.tRankerGuildName = GameMain.myGuild.guildName;
						menu.pop.tRankerGuildRank = String.format(Messages.getString("MenuUI.964"),
								GuildAction.myGuildThiefRank);
						menu.pop.tRankerGuildRankPoint = String.format(Messages.getString("MenuUI.965"),
								Utils.GetMoneyNumber(GuildAction.myGuildRankThiefPoint));
						menu.pop.tRankerCount = 0;
						MainNetwork.SEND_ThiefLeague_Get_GuildMember(GameMain.myGuild.guildIdx);
						menu.SetPopup(93);
					} else if (LastBut >= 362000 && LastBut < 363000) {
						int choice = LastBut - 362000;
						menu.pop.tRankerGuildName = thiefRanker[choice].guildName;
						menu.pop.tRankerGuildRank = String.format(Messages.getString("MenuUI.966"),
								thiefRanker[choice].rank);
						menu.pop.tRankerGuildRankPoint = String.format(Messages.getString("MenuUI.967"),
								thiefRanker[choice].rankPoint);
						menu.pop.tRankerCount = 0;
						MainNetwork.SEND_ThiefLeague_Get_GuildMember(thiefRanker[choice].guildIdx);
						menu.SetPopup(93);
					} else if (LastBut >= 363000 && LastBut < 364000) {
						int choice = LastBut - 363000;
						// In the war group list, the first press selects a group and a second
						// press on it loads it and closes the popup.
						if (choice == menu.pop.Choice) {
							if (wGroup.group_idx != menu.pop.Choice) {
								MainNetwork.BACK_GuildWar_GetGroup(menu.pop.Choice, -1);
							} else {
								WarGroup.GetMyGuildPos(wGroup);
							}
							menu.SetPopup(-1);
						} else {
							menu.pop.Choice = choice;
						}
					}
					break;
				}
			}
		}
	}

}
