/*
 * Handles taps on the menu screens: shop purchases, choosing a friend to view, opening the shop,
 * and the general and item buttons. Shop taps branch on ShopTab and either send a billing or
 * item-buy request, open a popup, or start a local animation. Friend selection rebuilds display
 * strings, per-army unit tables and image stacks, freeing the old stacks first. The Friend* info
 * arrays and FriendList must already be allocated, because ChoiceFriend writes into them without
 * creating them. The general and item buttons act on GInven[0].Choice or itemInven[0].Choice and
 * either change the menu state, open a popup or show a toast.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

public class MenuUI {

	protected ImageProcess im;
	protected FontManager fm;
	protected Menu menu;

	/**
	 * Reset to 0 by GoShop when it switches to state 102 while GameMain.mydata.Opt[3] is 0.
	 */
	public float StateChangeX;
	/**
	 * Set to 177 when candy slot 4 is bought, together with BuyCandyMode 1.
	 */
	protected int ShopCandyFrame;
	/**
	 * Set to 600 whenever a different friend is chosen.
	 */
	protected int ShowUnitLevelFrame;
	public int BuyCandyMode; // mode 1 : BuyCandy motion
	private float GeneralPromotionMoveX;
	private float UpgradeGeneralX;
	private int UpgradeGeneralFrame;
	/**
	 * Index into FriendList of the friend being shown, or -1 when the chosen entry is the player's
	 * own.
	 */
	private int FriendChoice;
	private int FriendKingChoice;
	private int FriendArmy;
	/**
	 * Maps a displayed friend index to an index in KaKaoProcess.fdat.
	 */
	private int[] FriendList;
	FXGStack[][] FriendGeneralFXG;
	FXGStack[][] FriendPetFXG;
	private int[] FriendUnitOverCount;
	private int[] FriendUnitSuperCount;
	/**
	 * Indexed [army 0-3][slot]: slot 0 is the king, 1-3 generals, 4-6 soldiers, 7-8 pets; the
	 * grade and name arrays use the same layout.
	 */
	private int[][] FriendUnitInfoLevel;
	private int[][] FriendUnitInfoGrade;
	private String[][] FriendUnitInfoName;
	/**
	 * Indexed [army][slot][field]; ChoiceFriend overwrites fields 7-9 from fields 3 and 4 after
	 * filling.
	 */
	private int[][][] FriendGeneralFxgData;
	private int[][][] FriendSoldierFxgData;
	/**
	 * Indexed [army][pet slot][3]: entries 0 and 1 start at the pet's Frame[2][0], and entry 2
	 * holds Frame[2][1].
	 */
	private int[][][] FriendPetFrame;
	private float GeneralPromotionStarAngle;

	InvenSortData[] GInven;
	InvenSortData[] itemInven;

	public int UpgradeGeneralMode; // -1: first entry
	/**
	 * Must be above zero before the sell popup opens.
	 */
	public int GeneralSellCount;

	public boolean isShop;

	/**
	 * Selects which branch ShopAction takes.
	 */
	protected int ShopTab;
	/**
	 * Used by the item tab in place of the num argument, for both the price check and the item
	 * index sent.
	 */
	protected int ShopChoice;

	/**
	 * Tabs 0 and 1 send a billing purchase request for the product id at slot num; tab 2 opens
	 * popup 34; tabs 3 and 4 spend Ruby and open sub-popup 2 when the balance is too low.
	 */
	protected void ShopAction(int num) {
		switch (ShopTab) {
		case 0:
			// Gold
			com.landetix.network.MainNetwork.SEND_PurchaseRequest(Billing
					.getString(Messages
							.getString(PRICE.Shop_Gold_PID[num])),
                    GameMain.mydata.userIdx);
			break;
		case 1:
			// double product for slots 3 and 4 when no purchase was made this month
			if (num == 3 || num == 4) {
				// When the last purchase month equals the current month, the normal product is
				// used; otherwise Shop_PID_Double at num-3, so slot 3 uses index 0 and slot 4 uses
				// index 1.
				if (GameMain.mydata.LastPurchaseMonth == GameMain.mydata.NowMonth) {
					com.landetix.network.MainNetwork
							.SEND_PurchaseRequest(
									Billing.getString(Messages
											.getString(PRICE.Shop_PID[num])),
                                    GameMain.mydata.userIdx);
				} else {
					com.landetix.network.MainNetwork
							.SEND_PurchaseRequest(
									Billing.getString(Messages
											.getString(PRICE.Shop_PID_Double[num - 3])),
                                    GameMain.mydata.userIdx);
				}
			} else
			com.landetix.network.MainNetwork.SEND_PurchaseRequest(
					Billing.getString(Messages
							.getString(PRICE.Shop_PID[num])),
                    GameMain.mydata.userIdx);
			break;
		case 2:
			menu.pop.Choice = num;
			menu.SetPopup(34);
			break;
		case 3:
			// Candy
			if (GameMain.mydata.Ruby < PRICE.Shop_Candy_Price[num][1]) {
				menu.subpop.SetSub(2);
			} else {
				// Slot 4 sends no request here; it starts the candy-buying motion and plays effect
				// 17 instead.
				if (num != 4) {
					// The onPurchase report goes out only when USE_CHANNEL is set, and it is sent
					// before the server request.
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_CANDY",1,PRICE.Shop_Candy_Price[num][1]);

					}
					com.landetix.network.MainNetwork
						.SEND_BuyItem(
								3,
								-1, num,
								2);
				}else
				{
				BuyCandyMode = 1;
				ShopCandyFrame = 177;
				Sound.PlayEffSnd(17);
				}
			}
			break;
		case 4:
			// Item
			if (GameMain.mydata.Ruby < PRICE.Shop_Item_Price[ShopChoice]) {
				menu.subpop.SetSub(2);
			} else {
				// Each range of ShopChoice maps to one item type code: 0-3→11, 4-7→4, 8-11→9,
				// 12-15→29, 16-17→14, 18-19→15, 20-23→40. For example, 13 reports ITEM_PVPTRUMPET
				// and sends type 29 with index 13. Other values send nothing.
				switch (ShopChoice) {
				case 0:
				case 1:
				case 2:
				case 3:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_AUTOBOT",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
							.SEND_BuyItem(
									11,
									-1,
									ShopChoice,
									2);
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_TRUMPET",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
							.SEND_BuyItem(
									4,
									-1,
									ShopChoice,
									2);
					break;
				case 8:
				case 9:
				case 10:
				case 11:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_YEON_NO",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
							.SEND_BuyItem(
									9,
									-1,
									ShopChoice,
									2);
					break;
				case 12:
				case 13:
				case 14:
				case 15:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_PVPTRUMPET",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
					.SEND_BuyItem(
							29,
							-1,
							ShopChoice,
							2);

					break;
				case 16:
				case 17:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_GOLD_BOOSTER",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
					.SEND_BuyItem(
							14,
							-1,
							ShopChoice,
							2);
					break;
				case 18:
				case 19:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_EXP_BOOSTER",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
					.SEND_BuyItem(
							15,
							-1,
							ShopChoice,
							2);
					break;
				case 20:
				case 21:
				case 22:
				case 23:
					if(VER_CONFIG.USE_CHANNEL
							){
						GameMain.Platform.TData
						.onPurchase("ITEM_AUTO_RESTART",1,PRICE.Shop_Item_Price[ShopChoice]);

					}
					com.landetix.network.MainNetwork
					.SEND_BuyItem(
							40,
							-1,
							ShopChoice,
							2);
					break;

				}
			}
			break;
		}
	}

	private void ChoiceFriend(int num, int army)
	{
		// Choosing the friend already shown, or having an empty friend list, does nothing, so
		// repeated taps do not reload images.
		if (num != FriendChoice && KaKaoProcess.fdatcount > 0)
		{
			FriendData fd = KaKaoProcess.fdat.get(FriendList[num]);
			ShowUnitLevelFrame = 600;
			// Choosing the player's own entry only clears FriendChoice and leaves the previous
			// friend data in place.
			if (fd.isMe) FriendChoice = -1;
			else
			{
				FriendChoice = num;
				FriendKingChoice = fd.KingChoice;
				FriendArmy = 0;
				// Levels up to KING_LIMIT_LEVEL are shown as they are; higher levels show only the
				// excess over the limit, using another prefix and 30 extra pixels of width. For
				// example, the limit plus 5 displays 5.
				if(fd.KingLevel[FriendArmy] <= GameMain.KING_LIMIT_LEVEL)
				{
					MenuString.FRIEND_NAME = FontManager.GetWidInStringEmoji(fd.NickName, 400, -3, Messages.getString("MenuUI.796")) +
							Messages.getString("MenuUI.797");
					MenuString.FRIEND_LEVEL = Messages.getString("MenuUI.798") + fd.KingLevel[FriendArmy];

					// The font is set before the width measurements that follow.
					fm.SetFont(1,35, 255, 255, 255, 255);
					MenuString.FRIEND_NAME_WID= FontManager.GetStrWidth(MenuString.FRIEND_NAME,-3);
					MenuString.FRIEND_NAME_WID_0= FontManager.GetStrWidth(MenuString.FRIEND_LEVEL,-3)+72;

				}
				else
				{
					MenuString.FRIEND_NAME = FontManager.GetWidInStringEmoji(fd.NickName, 400, -3, Messages.getString("MenuUI.799")) +
							Messages.getString("MenuUI.800");

					MenuString.FRIEND_LEVEL = Messages.getString("MenuUI.801") + (fd.KingLevel[FriendArmy]-GameMain.KING_LIMIT_LEVEL);
					fm.SetFont(1,35, 255, 255, 255, 255);
					MenuString.FRIEND_NAME_WID= FontManager.GetStrWidth(MenuString.FRIEND_NAME,-3);
					MenuString.FRIEND_NAME_WID_0= FontManager.GetStrWidth(MenuString.FRIEND_LEVEL,-3)+72+30;
				}
				fm.SetFont(2, 16, 255, 255, 255, 255);
				// When guildIdx is 0, the width of a fixed message is used in place of guildName;
				// 201 is added in both cases.
				if(fd.guildIdx==0) MenuString.FRIEND_NAME_WID1 = FontManager.GetStrWidth(Messages.getString("MenuUI.802"), -1) + 201;
				else MenuString.FRIEND_NAME_WID1 = FontManager.GetStrWidth(fd.guildName, -1) + 201;

				// Old general stacks are released through DeleteFXG before the new 4x4 array
				// replaces them.
				if (FriendGeneralFXG != null)
				{
					for (int i = 0; i < FriendGeneralFXG.length; i++)
					{
						for (int j = 0; j < FriendGeneralFXG[0].length; j++)
						{
							ImageLoader.DeleteFXG(FriendGeneralFXG[i][j]);
							FriendGeneralFXG[i][j] = null;
						}
					}
					FriendGeneralFXG = null;
				}
				FriendGeneralFXG = new FXGStack[4][4];

				for (int i = 0; i < 4; i++)
				{
					FriendUnitInfoLevel[i][0] = fd.KingLevel[0];
					FriendUnitInfoName[i][0] = Messages.getString(Popup.KingName[i]);
					FriendUnitInfoGrade[i][0] = -1;
					FriendUnitOverCount[0] = 0;
					FriendUnitSuperCount[0] = 0;
					for (int j = 0; j < 3; j++) {
						FriendUnitInfoLevel[i][j + 4] = fd.SoldierLevel[i][j];
						FriendUnitInfoName[i][j + 4] = Messages.getString(MenuInfo.SoldierJob[j]);
						FriendUnitInfoGrade[i][j + 4] = -1;
						FriendUnitOverCount[j + 4] = 0;
						FriendUnitSuperCount[j + 4] = 0;
					}
					for (int j = 0; j < 3; j++)
					{
						if (fd.GeneralSlot[i][j] >= 0)
						{
							int gNum = fd.GeneralSlot[i][j];
							// gNum holds the grade in the thousands and the index in the
							// remainder; for example, 2015 reads GData[2][15] and records grade 2.
							GeneralData gdat = GameMain.GData[gNum / 1000][gNum % 1000];
							FriendGeneralFXG[i][j] = new FXGStack();
							// The image is queued for loading rather than loaded at once; its name
							// is formatted from the general index and FDANum.
							GameMain.CN_InsertLoading(FriendGeneralFXG[i][j], String.format(Messages.getString("MenuUI.803"), gNum % 1000, gdat.FDANum), true);

							FriendUnitInfoLevel[i][j + 1] = fd.GeneralLevel[i][j];
							FriendUnitInfoGrade[i][j + 1] = gNum / 1000;
							FriendUnitInfoName[i][j + 1] = gdat.Name;
							FriendUnitOverCount[j + 1] = fd.GeneralOverCount[j];
							FriendUnitSuperCount[j + 1] = fd.superCount[j];
						} else FriendGeneralFXG[i][j] = null;
					}
					for (int j = 0; j < 2; j++)
					{
						if (fd.PetSlot[i][j] >= 0)
						{
							FriendUnitInfoLevel[i][j + 7] = fd.PetLevel[i][j];
							FriendUnitInfoName[i][j + 7] = GameMain.PData[j][fd.PetSlot[i][j]].Name;
							FriendUnitOverCount[j + 7] = 0;
							FriendUnitSuperCount[j + 7] = 0;
						}
						// Pet grades are always -1, whether or not the slot is filled.
						FriendUnitInfoGrade[i][j + 7] = -1;
					}
				}
				MenuCheck.GetMenuFriendFXGData(FriendGeneralFxgData, true, fd);
				MenuCheck.GetMenuFriendFXGData(FriendSoldierFxgData, false, fd);
				// For every army and slot, field 3 is copied into fields 8 and 7 and field 4 into
				// field 9, for both the general and soldier data.
				int SetNum = 3;
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 3; j++) {
						FriendGeneralFxgData[i][j][8] = FriendGeneralFxgData[i][j][SetNum];
						FriendGeneralFxgData[i][j][9] = FriendGeneralFxgData[i][j][4];
						FriendGeneralFxgData[i][j][7] = FriendGeneralFxgData[i][j][8];
						FriendSoldierFxgData[i][j][8] = FriendSoldierFxgData[i][j][SetNum];
						FriendSoldierFxgData[i][j][9] = FriendSoldierFxgData[i][j][4];
						FriendSoldierFxgData[i][j][7] = FriendSoldierFxgData[i][j][8];
					}
				}
				// Both pet stacks of every army are released before reallocation.
				if (FriendPetFXG != null) {
					for (int i = 0; i < 4; i++) {
						ImageLoader.DeleteFXG(FriendPetFXG[i][0]);
						ImageLoader.DeleteFXG(FriendPetFXG[i][1]);
					}
					FriendPetFXG = null;
				}
				FriendPetFXG = new FXGStack[4][2];
				for (int i = 0; i < 4; i++) {
					if (fd.PetSlot[i][0] >= 0) {
						// The resource id is raw.pet000 offset by the pet number.
						FriendPetFXG[i][0] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + fd.PetSlot[i][0]);
						FriendPetFrame[i][0][0] = FriendPetFrame[i][0][1] = GameMain.PData[0][fd.PetSlot[i][0]].Frame[2][0];
						FriendPetFrame[i][0][2] = GameMain.PData[0][fd.PetSlot[i][0]].Frame[2][1];
					}
					else FriendPetFrame[i][0][1] = 0;
					if (fd.PetSlot[i][1] >= 0) {
						// The second pet slot is reduced modulo 11 for both the resource offset
						// and the PData row; for example, slot value 14 uses offset 3 and
						// PData[1][3].
						FriendPetFXG[i][1] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + (fd.PetSlot[i][1] % 11));
						FriendPetFrame[i][1][0] = FriendPetFrame[i][1][1] = GameMain.PData[1][fd.PetSlot[i][1] % 11].Frame[2][0];
						FriendPetFrame[i][1][2] = GameMain.PData[1][fd.PetSlot[i][1] % 11].Frame[2][1];
					}
					else FriendPetFrame[i][1][1] = 0;
				}
			}
		}
	}

	private void GoShop() {
		// Shop version 0 switches the menu into shop state; version 1 opens popup 221 on the event
		// popup's first tab.
		switch (VER_CONFIG.SHOP_VER) {
		case 0:
			// isShop stops re-entry; the state changes to 102 only from MenuState 101 or
			// MapOpenState 100.
			if (!isShop) {
				if (menu.MenuState == 101 || menu.MapOpenState == 100) {
					menu.ChangeMenuState(102);
					if (GameMain.mydata.Opt[3] == 0)
						StateChangeX = 0;
				}
				isShop = true;
				// The notice counters are reset before CheckNoticePopup(0) runs.
				Menu.NoticeNum = 0;
				Menu.NoticeCheckType = 1;
				menu.CheckNoticePopup(0);
			}
			break;
		case 1:
			GameMain.EventGPop.currentTab = GameMain.EventGPop.FirstTab();
			menu.SetPopup(221);
			break;
		}
	}

	/**
	 * Resets the promotion animation values, sets UpgradeGeneralMode to -1 and switches to menu
	 * state 12.
	 */
	private void SuperGeneralButton()	{
		GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
		GeneralData data = GameMain.GData[gi.Num / 1000][gi.Num % 1000];
		GeneralPromotionMoveX = 0;
		UpgradeGeneralMode = -1;
		UpgradeGeneralX = UpgradeGeneralFrame = 0;

		GeneralPromotionStarAngle = 0;

		menu.ChangeMenuState(12);
	}

	private void UpgradeGeneralButton() {
		GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
		// States 1, 2 and 3 prepare the upgrade, promotion or over-power inventory and switch to
		// states 3, 4 or 5. States 4 and 5 open a popup, and 7 shows a toast; any other value does
		// nothing.
		switch (GetGeneralUpgradeButtonState(gi)) {
		case 1:
			SetGeneralUpgradeInven(GInven[0].Choice);
			menu.ChangeMenuState(3);
			break;
		case 2:
			SetGeneralPromotionInven(GInven[0].Choice);
			menu.ChangeMenuState(4);
			break;
		case 3:
			SetGeneralOverPowerInven(GInven[0].Choice);
			menu.ChangeMenuState(5);
			break;
		case 4:
		case 5:
			// A general with any of the three equip flags gets a toast and no popup.
			if (gi.isEquip) 				Menu.InsertToast(Messages.getString("MenuUI.804"), 1);
			else if (gi.isPVPEquip) 		Menu.InsertToast(Messages.getString("MenuUI.805"), 1);
			else if (gi.isRaidEquip) 		Menu.InsertToast(Messages.getString("MenuUI.806"), 1);
			else
			{
				menu.pop.Choice = GInven[0].Choice;
				// Num 9000-9999 is grade 9 under the thousands encoding; with overPowerCount
				// exactly 5, popup 210 opens instead of 22.
				if(gi.Num>=9000&&gi.Num<10000&&gi.overPowerCount == 5){
					menu.SetPopup(210);
				}else
					menu.SetPopup(22);
			}
			break;
		case 7:
			Menu.InsertToast(Messages.getString("MenuUI.807"), 1);
			break;
		}
	}

	/**
	 * With no sellable generals only a toast appears; otherwise popup 26 opens for the chosen
	 * general.
	 */
	private void SellGeneralButton() {
		if (GeneralSellCount <= 0)
			Menu.InsertToast(Messages.getString("MenuUI.808"), 1);
		else {
			menu.pop.Choice = GInven[0].Choice;
			menu.SetPopup(26);
		}
	}

	private void SellItemButton() {
		// A negative choice does nothing; an equipped item, or one whose isLock is 1, gets a
		// toast, and any other item opens popup 91.
		if (itemInven[0].Choice >= 0) {
			if (GameMain.mydata.items.get(itemInven[0].Choice).isEquip)
				Menu.InsertToast(Messages.getString("MenuUI.809"), 1);
		else if (GameMain.mydata.items.get(itemInven[0].Choice).isLock == 1)
				Menu.InsertToast(Messages.getString("MenuUI.810"), 1);
			else {
				menu.pop.Choice = itemInven[0].Choice;
				menu.SetPopup(91);
			}
		}
	}
}
