/*
 * Handles a button press on the main menus and turns it into a local state change, a menu or popup
 * switch, or a server request. ButtonBeforeAction takes the pending id from butNum and gives
 * ButtonBeforeModuleAction the first chance at it. Only when that returns false does the large
 * switch run. There, fixed ids set tab, choice and flag fields, while id ranges are decoded into
 * list indexes by subtracting each range's base. Replies to MainNetwork requests arrive elsewhere.
 * CheckKingTime runs before a stage starts so that an expired king 1 grant falls back to king 0.
 */
package com.landetix.sd3.menu;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

public class MenuUI {
	/**
	 * Static index into GameMain.mydata.King_Level; the stage start copies it into KingType as
	 * MenuUI.NowKing when that king's level is positive.
	 */
	public static int NowKing;// 현재 왕국.
	private int NoConD_State;// 연결끊김 팝업 종류.
	/**
	 * Holds 0 to 3, taken from button ids 20260 to 20263 just before the coin event purchase is
	 * sent.
	 */
	public int CoinEventBuyIdx;// 상테 구매할 이벤트 탭.

	private int FriendChoice;
	private int FriendTab;
	public int butNum;
	private int FriendMoveState;
	private int itemDogamChoice;

	private int choiceGuildSkill_Country;

	public static boolean itemUpgradeBonusRatio = false;

	/**
	 * One selected pet per PetTab value: entry 0 is checked against the air open count and entry 1
	 * against the ground open count.
	 */
	private int[] PetChoice;
	public int PetTab;

	public static boolean PVPRankingGuildDetailMyGuild = false;// 길드랭킹 상세를 위한 변수 false : 전체보기, true : 내길드 보기

	private int pvpTab;
	public float pvploading_Frame;
	/**
	 * Set to 10 by an upgrade button only when the x10 toggle is on; otherwise the upgrade buttons
	 * leave it unchanged.
	 */
	public int ItemUpgradeAutoCount;
	public int ItemUpgradeEndState;
	public boolean itemUpgradeWithGold;
	boolean itemUpgradeX10;
	/**
	 * Receives a copy of the selected item just before each upgrade request, so it keeps the
	 * item's state from before the request.
	 */
	public static ItemInven imsiItemInven;

	/**
	 * Acts only when king1Get is 1. The grant has expired when GeneralBoosterTime[0] is below
	 * ServerTime, for example 1000 - 1200 = -200; a difference of exactly 0 still counts as
	 * active. On expiry the grant is cleared. If king 1 was the chosen king, a change to king 0 is
	 * sent and true is returned, so the stage start stops.
	 */
	public boolean CheckKingTime() {
		long t = GameMain.mydata.king1Get;
		if (t == 1) {
			long gettime = GameMain.GeneralBoosterTime[0]
					- GameMain.ServerTime;
			Utils.GetTime_String(GameMain.GeneralBoosterTime[0] - GameMain.ServerTime);
			if (gettime < 0) {
				GameMain.mydata.king1Get = 0;
				if (GameMain.mydata.KingChoice == 1) {// 1번킹 선택 했을때 0번 킹으로
														// 변경시켜주자.
					MainNetwork.SEND_ChangeKing(0);// 킹 변경.
					Menu.InsertToast(Messages.getString("MenuUI.1022"), 1);

					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	protected Menu menu;
	public boolean isShop;
	protected int ShopChoice;
	protected int ShopTab;

	// 내아군 인벤 관련 리스트
	InvenSortData[] GInven;
	/**
	 * Element 0's Choice is the index into GameMain.mydata.items that the upgrade buttons 480 and
	 * 481 act on.
	 */
	InvenSortData[] itemInven;

	private String[] countrySkillInfo;

	private void ButtonBeforeAction() {
		int LastBut = butNum;
		// LastBut keeps the pressed id. When ButtonBeforeModuleAction returns true, it has handled
		// the press and the switch is skipped.
		if (ButtonBeforeModuleAction(LastBut) == false)
			switch (butNum) {
			case 120:// 팻 선택 탭 변경
				PetTab = 0;
				break;
			case 121:
				PetTab = 1;
				break;

			case 130:
			case 131:
			case 132:
			case 133:
			case 134:
			case 135:
			case 136:
			case 137:
			case 138:
			case 139:
			case 140:
				// 팻 선택
			{
				// 팻 번호
				int petCount = butNum - 130;
				// 팻 탭에 따라 열린 팻 수 비교
				switch (PetTab) {
				case 0:
					// 열린 펫이면 선택
					if (petCount < VER_CONFIG.PET_AIR_OPEN_COUNT)
						PetChoice[PetTab] = butNum - 130;
					break;
				case 1:
					// 열린 펫이면 선택
					if (petCount < VER_CONFIG.PET_GROUND_OPEN_COUNT)
						PetChoice[PetTab] = butNum - 130;
					break;
				}

			}
				break;
			case 13:
				// Outside state 101 this button only opens map state 100. If the current king has
				// level 0, NowKing steps down until it finds a king with a positive level.
				if (menu.MenuState != 101) {
					if (GameMain.mydata.King_Level[NowKing] <= 0) {
						NowKing--;
						while (GameMain.mydata.King_Level[NowKing] <= 0)
							NowKing--;
						KingChange();// 킹 그림 변경시키자.
					}

					menu.ChangeMenuState(100);
					return;
				}
				// Stage start order: hard mode gates, then the king time check, then the trumpet
				// cost, then the inventory cap, and only then SEND_StageStart.
				if ((menu.MenuState == 101 || menu.MapOpenState == 100)
						&& menu.map.MapChoice >= 0) {
					// In hard mode 1, MapChoice must be below MaxStageClear[0]. For example,
					// MapChoice 4 with MaxStageClear[0] = 4 is blocked, and the toast shows stage
					// 5 (MapChoice + 1).
					if (Map.HardMode == 1
							&& menu.map.MapChoice >= GameMain.mydata.MaxStageClear[0]) {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.855"),
								menu.map.MapChoice + 1), 1);
						return;
					}
					if (Map.HardMode == 2
							&& menu.map.MapChoice >= GameMain.mydata.MaxStageClear[1]) {
						Menu.InsertToast(String.format(Messages.getString("MenuUI.857"),
								menu.map.MapChoice + 1), 1);
						return;
					}

					if (VER_CONFIG.MAIN_MENU_VER == 1) { // 킹타임 기간이 지났으면 킹자동 변경
						// 해줘야 한다.

						if (CheckKingTime())
							return;
						switch (Map.HardMode) {
						default:
							break;
						}
					}

					// The trumpet cost is looked up per stage from MenuInfo; too few trumpets
					// opens sub popup 4 instead.
					if (GameMain.mydata.TrumpetCount >= MenuInfo
							.GetStage_Use_Trumpet(menu.map.MapChoice)) {

						if (GameMain.mydata.King_Level[MenuUI.NowKing] > 0)// 현재 왕국
																			// 레벨 체크후
						// 0이면 0번 왕국이다.
						{
							GameMain.mydata.KingType = MenuUI.NowKing;
						} else {
							GameMain.mydata.KingType = 0;
							KingChange();// 킹 그림 변경시키자.
						}
						// When the general inventory has reached MaxInvenCount, popup 27 is shown
						// and no start request is sent.
						if (GameMain.mydata.gInven.size() >= GameMain.mydata.MaxInvenCount) {
							menu.SetPopup(27);// 인벤 가득 참 팝업
						} else
							MainNetwork.SEND_StageStart(menu.map.MapChoice,
									GameMain.mydata.KingType);
					} else {
						menu.subpop.SetSub(4);
					}
				}
				break;
			case 27:
				// Alternates between 0 and 1 and resets the friend selection and tab.
				FriendMoveState = (FriendMoveState + 1) % 2;
				FriendChoice = -1;
				FriendTab = 0;
				break;
			case 28: {
				// Tutorial bit 7 must be set to open menu 9. Pressing the button again while
				// already in 9 only clears isShop.
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 7) == false) {
					Menu.InsertToast(Messages.getString("tutorial.2"), 0);
					return;
				}

				if (menu.MenuState == 9) {
					if (isShop)
						isShop = false;
					return;
				}
				menu.ChangeMenuState(9);
				isShop = false;
			}
				break;
			case 30:
				SetKingChange(-1);
				KingChange();// 킹 그림 변경시키자.
				break;
			case 31:
				SetKingChange(1);// 다음 왕으로 넘기트.
				KingChange();// 킹 그림 변경시키자.
				break;
			case 32:
				// Requires King_Level[0] to be at least 2 before menu 1 opens; king 0 is the only
				// king checked here.
				if (GameMain.mydata.King_Level[0] < 2) {
					Menu.InsertToast(Messages.getString("tutorial.0"), 0);
					return;
				}
				if (menu.MenuState == 1) {
					if (isShop)
						isShop = false;

					return;
				}
				if (GameMain.mydata.King_Level[NowKing] <= 0) {
					NowKing--;
					while (GameMain.mydata.King_Level[NowKing] <= 0)
						NowKing--;
					KingChange();// 킹 그림 변경시키자.
				}
				menu.ChangeMenuState(1);
				isShop = false;
				break;
			case 33:
			{
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 5) == false) {
					Menu.InsertToast(Messages.getString("tutorial.1"), 0);
					return;
				}
				if (menu.MenuState == 2) {
					if (isShop)
						isShop = false;
					return;
				}
				if (GameMain.mydata.King_Level[NowKing] <= 0) {
					NowKing--;
					while (GameMain.mydata.King_Level[NowKing] <= 0)
						NowKing--;
					KingChange();// 킹 그림 변경시키자.
				}
				menu.ChangeMenuState(2);
				isShop = false;
			}
				break;
			case 34:
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 9) == false) {
					Menu.InsertToast(Messages.getString("tutorial.3"), 0);
					return;
				}
				if (menu.MenuState == 8) {
					if (isShop)
						isShop = false;
					return;
				}
				menu.ChangeMenuState(8);
				PetTab = 1;
				isShop = false;
				break;
			case 37:
			case 38:
				// 친구 탭 버튼
				FriendTab = LastBut - 37;
				if (FriendTab == 1) {
					if (VER_CONFIG.INGAME_FRIEND == true) {
						FriendTab = 0;
						menu.SetPopup(200);
						if (BANDManager.requestMeFDat.size() <= 0)
							MainNetwork.BAND_BACK_GetRequestMe();
					} else {
						InviteListReSt();
					}
				}
				break;
			case 39:
				NoConD_State = 3;
				break;
			case 40:
				MainFriendGuildButton();// 따로 모듈로 뺏음
				break;

			case 150:
			case 151:
			case 152:
			case 153:
			case 154:

				// Ids 150 to 154 give shop tabs 0 to 4.
				ShopTab = butNum - 150;
				break;
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
			case 187:
			case 188:
			case 189:
			case 190:
			case 191:
			case 192:
			case 193:
			case 194:
			case 195:
			case 196:
			case 197:
			case 198:
			case 199:
			case 200:
			case 201:
			case 202:
			case 203:
				// Ids 180 to 203 give shop choices 0 to 23.
				ShopChoice = butNum - 180;
				break;
			case 240:
			case 241:
			case 242:
			case 243:
			case 244:
			case 245:
				// PVP 장수 슬롯중 무엇을 선택?!
				ChoicePVPGeneralSlot(butNum - 240);
				break;
			case 246:
			case 247:
			case 248:
			case 249:
			case 250:
			case 251:
				// PVP 무슨 슬롯에 무슨 장수를 설정 할것인가
			{
				// Ids 246 to 251 split into slot type 0 to 2 and slot 0 or 1; for example, 249
				// gives offset 3, so type 1, slot 1. The last two arguments are always -1.
				int slottype = (butNum - 246) / 2;
				int slot = (butNum - 246) % 2;
				MainNetwork.SEND_PVP_Slot_GeneralSet(slottype, slot, -1, -1);
			}
				break;
			case 269:// PVP 빠른대전 버튼
				MainNetwork.SEND_PVP_Search(1);
				GameMain.pvpSearchFrame = 0;
				break;
			case 268:
				if (Menu.PVPFriendStart == false)
					MainNetwork.SEND_PVP_Start(PVP.enemyIdx);
				else
					MainNetwork.SEND_PVP_StartFriend(PVP.enemyIdx);
				break;
			// There is no break here, so after the frame reset and the quick mode setting, control
			// falls into case 267's trumpet check.
			case 277:
				pvploading_Frame = 0; // 로딩 프레임 초기화

				Menu.gMain.pvp.isQuickMode = VER_CONFIG.IS_QUICK_PVPMODE;
			case 267:
				// 나팔이 없으면 부족 팝업, 있으면 대전 검색
				if (GameMain.mydata.PVPTrumpetCount <= 0)
					menu.subpop.SetSub(5);
				else
					MainNetwork.SEND_PVP_Search(0);
				break;
			case 255:
			case 256:
			case 257:
			case 258:
			case 259:
				// Runs only when the tab actually changes. The guild tab needs a guild: without
				// one, a toast is shown, SetBut(255) is called and the method returns before any
				// request.
				if (pvpTab != butNum - 255) {
					pvpTab = butNum - 255;
					if (pvpTab == 1) {// 랭커 보기를 눌렀다.
						MainNetwork.BACK_PVP_Get_Ranker(0);
					} else if (pvpTab == 2) {
						SortPVPFriendList();
					} else if (pvpTab == 4) {
						if (GameMain.myGuild.guildIdx <= 0) {
							Menu.InsertToast(
									Messages.getString("MenuUI.859"), 1);
							SetBut(255);
							return;
						}
						MainNetwork.BACK_PVP_Get_RankerGuild(0);

						if (GameMain.myGuild.guildIdx > 0) {
							// Switches guild ranking detail to own-guild view and requests this
							// guild's members alongside the guild ranking.
							PVPRankingGuildDetailMyGuild = true;
							MainNetwork.BACK_PVP_Get_RankerGuild_Member(GameMain.myGuild.guildIdx);
						}
					}

				}
				break;
			case 260:
			case 261:
			case 262:
				// 슬롯 레벨 업 버튼
			{
				int choice = butNum - 260;
				// Ids 260 to 262 pick slots 0 to 2. Slot 2 needs slot 1 above level 0. The candy
				// price is indexed by the slot's current level, so it must stay below
				// PVP_SLOT_MAX_LEVEL.
				if (GameMain.mydata.pvp_slotLevel[choice] < PVP.PVP_SLOT_MAX_LEVEL) {
					if (choice == 2 && GameMain.mydata.pvp_slotLevel[1] <= 0) {
						Menu.InsertToast(Messages.getString("MenuUI.860"), 1);
						return;
					}

					if (GameMain.mydata.Candy >= PRICE.PVP_Slot_Upgrade_Price[GameMain.mydata.pvp_slotLevel[choice]]) {

						Sound.PlayEffSnd(30);
						MainNetwork.SEND_PVP_Slot_Upgrade(choice);
					} else {
						// 돈 부족 팝업
						menu.subpop.SetSub(3);
					}
				} else
					Menu.InsertToast(Messages.getString("MenuUI.861"), 0);
			}

				break;
			case 480:
				// 골드 강화 올리기
				if (GameMain.mydata.items.get(itemInven[0].Choice).level >= 5) {
					Menu.InsertToast(Messages.getString("MenuUI.862"), 0);
					return;
				}

				if (GameMain.mydata.Gold < PRICE.ITEM_PRICE[GameMain.mydata.items
						.get(itemInven[0].Choice).num / 1000][1]) {
					menu.subpop.SetSub(1); // 골드 부족 팝업
				} else { // 업그레이드 하라라라라
					// The upgrade type, end state and auto count are set before the request, and
					// the item snapshot is taken before sending. The last argument 0 marks gold,
					// while the candy path passes 1.
					itemUpgradeWithGold = true;
					ItemUpgradeEndState = 0;
					if (itemUpgradeX10)
						ItemUpgradeAutoCount = 10;

					ItemInven.Copy(GameMain.mydata.items
							.get(itemInven[0].Choice), imsiItemInven);
					MainNetwork.SEND_ItemUpgrade(
							GameMain.mydata.items.get(itemInven[0].Choice).idx,
							GameMain.mydata.items.get(itemInven[0].Choice).level,
							itemInven[0].Choice,
							0);
				}
				break;
			case 481:
				// 캔디강화 올리기
				if (GameMain.mydata.items.get(itemInven[0].Choice).level >= 5) {
					Menu.InsertToast(Messages.getString("MenuUI.863"), 0);
					return;
				}

				// The candy price comes from column 3 of the same price row.
				if (GameMain.mydata.Candy < PRICE.ITEM_PRICE[GameMain.mydata.items
						.get(itemInven[0].Choice).num / 1000][3]) {
					menu.subpop.SetSub(3); // 젬 부족 팝업
				} else { // 업그레이드 하라라라라
					itemUpgradeWithGold = false;
					ItemUpgradeEndState = 0;
					if (itemUpgradeX10)
						ItemUpgradeAutoCount = 10;

					ItemInven.Copy(GameMain.mydata.items
							.get(itemInven[0].Choice), imsiItemInven);

					MainNetwork.SEND_ItemUpgrade(
							GameMain.mydata.items.get(itemInven[0].Choice).idx,
							GameMain.mydata.items.get(itemInven[0].Choice).level,
							itemInven[0].Choice,
							1);
				}
				break;
			case 482:
				itemUpgradeX10 = !itemUpgradeX10;
				break;
			case 483:
				// Turning the bonus on needs at least one itemPotion; turning it off is always
				// allowed.
				if (itemUpgradeBonusRatio == false) {
					if (GameMain.mydata.itemPotion <= 0) {
						Menu.InsertToast(Messages.getString("MenuAdd.9"), 1);
						return;
					}
					itemUpgradeBonusRatio = !itemUpgradeBonusRatio;
				} else {
					itemUpgradeBonusRatio = !itemUpgradeBonusRatio;
				}
				break;
			case 1235: {
				if (Utils.GetIntBit(GameMain.mydata.Tutorial, 17) == false) {
					Menu.InsertToast(Messages.getString("tutorial.4"), 0);
					return;
				}

				menu.ChangeMenuState(55);
			}
				break;
			case 508:// 무조건 다음 챕터로 넘어간다.
				menu.map.ChangeChapterState = 1;
				break;
			case 20100:
			case 20101:
			case 20102:
			case 20103:
			case 20104:
				// Ids 20100 to 20104 give popup tabs 0 to 4.
				menu.pop.PopTab = butNum - 20100;
				break;
			case 20260:
			case 20261:
			case 20262:
			case 20263:
				CoinEventBuyIdx = butNum - 20260;
				MainNetwork.SEND_BuyCoinEvent(CoinEventBuyIdx);

				break;
			case 50025:// 스킬 보기 누룰때
				Menu.gMain.war.wUI.skillBoxOpen = !Menu.gMain.war.wUI.skillBoxOpen;

				break;
			case 50045:
				Menu.gMain.raid.rUI.skillBoxOpen = !Menu.gMain.raid.rUI.skillBoxOpen;

				break;

			case 500000:// 길드 스킬 국가 버튼 팝업
			case 500001:// 길드 스킬 국가 버튼 팝업
			case 500002:// 길드 스킬 국가 버튼 팝업
				// Acts only while GuildSkill.countryNum is negative. The country skill text is
				// rebuilt only when a different tab is picked.
				int tabNum = LastBut - 500000;
				if (GuildSkill.countryNum < 0) {
					if (choiceGuildSkill_Country != tabNum)
						GuildSkill.MakeCountrySkillInfo(countrySkillInfo,
								tabNum);
					choiceGuildSkill_Country = tabNum;
				}
				break;
			default:
				// 아군 장수 리스트 확인
				if (LastBut >= 10000
						&& LastBut < 10000 + GInven[0].Count) {
					ChoiceGeneralInven(LastBut - 10000);
				} else if (LastBut >= 13000
						&& LastBut < 14000)
					menu.map.SetCurTarget(LastBut - 13000);
				else if (butNum >= 14000
						&& butNum < 15000)
					menu.map.TouchFriendsFlag(butNum
							- 14000);
				else if (butNum >= 15000
						&& butNum < 16000)
					ChoiceRelicInven(LastBut - 15000);
				else if (LastBut >= 120000
						&& LastBut < 140000) {
					int num = LastBut - 120000;
					// The friend index is used only when it is below KaKaoProcess.fdatcount.
					if (num < KaKaoProcess.fdatcount)
						ChoiceFriend(num, 0);
				} else if (LastBut >= 160000
						&& LastBut < 180000)
					CheckInviteBox(LastBut - 160000);
				else if (LastBut >= 200000
						&& LastBut < 220000) {
					int num = LastBut - 200000;
					MainNetwork.SEND_GetPresent(num);
				} else if (LastBut >= 290000
						&& LastBut < 290000 + 10000)
					ChoiceDogam(LastBut - 290000);
				else if (LastBut >= 300000
						&& LastBut < 300000 + 5000) {
					int num = LastBut - 300000;
					MainNetwork.SEND_DogamReward(num);
				} else if (LastBut >= 305000
						&& LastBut < 305000 + 5000) {
					int idx = LastBut - 305000;
					menu.SetSubPopup(230);
				} else if (LastBut >= 310000
						&& LastBut < 310000 + 5000) {
					int num = LastBut - 310000;
					// The gift product comes from Shop_Gift_PID at menu.pop.Choice, and the
					// recipient is the friend at index num.
					MainNetwork.SEND_PurchaseRequest(Billing
							.getString(Messages
									.getString(PRICE.Shop_Gift_PID[menu.pop.Choice])),
							KaKaoProcess.fdat.get(num).userIdx);
				} else if (LastBut >= 315000
						&& LastBut < 315000 + 5000) {
					// Same as the shop gift, but the product id comes from King_Gift_PID.
					int num = LastBut - 315000;
					MainNetwork.SEND_PurchaseRequest(Billing
							.getString(Messages
									.getString(PRICE.King_Gift_PID[menu.pop.Choice])),
							KaKaoProcess.fdat.get(num).userIdx);
				} else if (LastBut >= 320000
						&& LastBut < 320000 + 10000)
					GuildInvite(LastBut - 320000);
				else if (LastBut >= 360000
						&& LastBut < 360000 + 1000)
					ChoiceItemInven(LastBut - 360000);
				else if (LastBut >= 361000
						&& LastBut < 361999) {
					itemDogamChoice = LastBut - 361000;
					// The item dogam reward is requested only for an item already obtained whose
					// reward is not yet taken.
					if (GameMain.itemInfo[itemDogamChoice].isGeted
							&& !GameMain.itemInfo[itemDogamChoice].reward)
						MainNetwork
								.SEND_GetItemDogamReward(GameMain.itemInfo[itemDogamChoice].idx);
				}
				break;

			}
	}
}
