/*
 * Holds the image and effect resources the menu screens draw with, and applies the inventory
 * changes that finish menu actions: general over-power and super-power upgrades, selling generals
 * and items, and item synthesis. All changes act on the shared GameMain.mydata lists. The GInven
 * and itemInven sort tables index into those lists: entry 0 is the full list, and entries 6 and 8
 * are filtered views rebuilt from it. Removing a general shifts later list positions, so every
 * stored slot index above the removed one is decremented to keep pointing at the same general.
 * DeleteMenuUI releases the loaded images when the menu is torn down.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI {
	// 픽쳐 처리 관련
	protected ImageProcess im;
	// 폰트 관리 관련
	protected FontManager fm;

	protected Menu menu;

	ImgStack BackImg;
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public ImgStack MenuImg_Global;
	/**
	 * Row index into GameMain.mydata.PetSlot, read by SetPetByKing to pick which pair of pets to
	 * load.
	 */
	public static int NowKing;
	static ImgStack Pvpguild;
	static ImgStack CouponImg;
	ImgStack KingArrowPowerStack;
	protected ImgStack MenuMoneyNum;

	public static ImgStack GuildMedal;

	public static ImgStack GuildMarkImg;

	FXGStack DailyRubyFXG;
	
	FXGStack PVPSlotUpgradeFXG;
	FXGStack PVPSearchFXG;

	public FXGStack PVPFinderFXG;
	static FXGStack pvploading_todac;
	
	public static ImgStack GuildMenuImg;
	FXGStack[] KingFXG;

	FXGStack KingArrowPowerUp;
	public ImgStack PVPTierImg;

	FXGStack WarFireFXG;
	FXGStack WarUnitFXG;

	FXGStack raidSlotFXG;
	FXGStack attackerFXG;

	FXGStack[] TrainingFXG;

	FXGStack GeneralInsertEffect;
	static FXGStack LevelUpFXG;

	protected ImgStack[] Help;
	public ImgStack CoinEventImg;

	ImgStack PetBgImg;
	public FXGStack GameStartEffectFXG;
	FXGStack GeneralShopFXG;
	FXGStack ItemShopFXG;
	FXGStack ShopCandy;
	ImgStack ShopItemIcon;

	FXGStack ItemGambleFXG;

	FXGStack GeneralGambleFXG;
	FXGStack GeneralSlotUpgrade;
	FXGStack ItemReSumFXG;
	FXGStack ItemSumFXG;
	FXGStack ItemUpgradeFXG;
	FXGStack ItemUpgradeFXG_CN;
	FXGStack ItemfireFXG_CN;

	public ImgStack ItemGradeMark;
	ImgStack ItemImg;

	ImgStack WhiteMidNumber;
	FXGStack[][] FriendGeneralFXG;
	FXGStack[][] FriendPetFXG;
	FXGStack[][] GeneralFXG;

	public ImgStack justOneImg;
	/**
	 * Three positions into GameMain.mydata.items, one per equip slot of the general chosen in
	 * GInven[6]; -1 means nothing is equipped there.
	 */
	private int[] generalEquipItemIdx;
	InvenSortData GInven[];
	InvenSortData itemInven[];
	// =========================OverPower================================
	public int UpgradeGeneralMode;
	/**
	 * Position in gInven of the general consumed by the over-power step; a negative value means
	 * none is removed.
	 */
	private int GeneralPromotionChoice;
	/**
	 * Pending over-power values, copied onto the chosen general by EndOverPowerGeneral.
	 */
	public static int OverPowerCount;
	public static int OverPowerAtt;
	public static int OverPowerHP;
	public static int OverPowerSkill;

	/**
	 * Writes the pending over-power values onto the general at GInven[0].Choice, then deletes the
	 * consumed general if one was picked. Only slot values strictly greater than the removed
	 * position are decremented. For example, removing position 4 turns a stored 7 into 6, so it
	 * still names the same general after the list shifts left.
	 */
	private void EndOverPowerGeneral() {
		menu.MenuState = 2;

		// The values are written before the removal because Choice still holds the pre-removal
		// position at this point.
		GameMain.mydata.gInven.get(GInven[0].Choice).overPowerCount = OverPowerCount;
		GameMain.mydata.gInven.get(GInven[0].Choice).overPowerAtt = OverPowerAtt;
		GameMain.mydata.gInven.get(GInven[0].Choice).overPowerHP = OverPowerHP;
		GameMain.mydata.gInven.get(GInven[0].Choice).overPowerSkill = OverPowerSkill;
		if (GeneralPromotionChoice >= 0) {
			ItemInven.CheckDeleteGeneral(GameMain.mydata,
					GameMain.mydata.gInven.get(GeneralPromotionChoice));
			GameMain.mydata.gInven.remove(GeneralPromotionChoice);

			int i, j;
			for (i = 0; i < 3; i++)
				for (j = 0; j < 3; j++) {
					if (GameMain.mydata.General_Slot[i][j] > GeneralPromotionChoice)
						GameMain.mydata.General_Slot[i][j]--;
				}
			for (i = 0; i < 3; i++) {
				if (GameMain.mydata.pvp_slotNum[i][0] > GeneralPromotionChoice)
					GameMain.mydata.pvp_slotNum[i][0]--;
				if (GameMain.mydata.pvp_slotNum[i][1] > GeneralPromotionChoice)
					GameMain.mydata.pvp_slotNum[i][1]--;
			}
			for (i = 0; i < 9; i++) {
				if (GameMain.mydata.raidSlot[i] > GeneralPromotionChoice)
					GameMain.mydata.raidSlot[i]--;
			}
			for (i = 0; i < 12; i++) {
				if (GameMain.mydata.warSlot[i] > GeneralPromotionChoice)
					GameMain.mydata.warSlot[i]--;
			}
			for (i = 0; i < 12; i++) {
				if (GameMain.mydata.historyGeneralSlot[i] > GeneralPromotionChoice)
					GameMain.mydata.historyGeneralSlot[i]--;
			}
			// The selection shifts like the slots do: with Choice 5 and position 2 removed, Choice
			// becomes 4.
			if (GInven[0].Choice > GeneralPromotionChoice) {
				GInven[0].Choice--;
			}
			// The views are refreshed only after every index has been corrected, since they read
			// gInven through these positions.
			SetGeneralInfo();
			GeneralImgSet();
			// The per-general refresh runs only while something is still selected.
			if (GInven[0].Choice >= 0) {
				GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num,
						3);
				GeneralInven.SetStr(GameMain.mydata.gInven.get(GInven[0].Choice));
				GeneralInven.setGeneralEncode(GameMain.mydata.gInven
						.get(GInven[0].Choice));
			}
		}

		// -1 leaves no upgrade mode active.
		UpgradeGeneralMode = -1;
	}

	/**
	 * Raises superCount on the selected general by one and refreshes the same views that
	 * EndOverPowerGeneral refreshes.
	 */
	private void EndSuperPowerGeneral() {
		menu.MenuState = 2;
		GameMain.mydata.gInven.get(GInven[0].Choice).superCount++;
		// A count above GENERAL_SUPER_POWER_MAX is only logged; the raised value is kept.
		if (GameMain.mydata.gInven.get(GInven[0].Choice).superCount > GameMain.GENERAL_SUPER_POWER_MAX)
			System.err.println(Messages.getString("MenuUI.26")+GameMain.mydata.gInven.get(GInven[0].Choice).superCount); //$NON-NLS-1$
		SetGeneralInfo();
		GeneralImgSet();
		if (GInven[0].Choice >= 0) {
			GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num,
					3);
			GeneralInven.SetStr(GameMain.mydata.gInven.get(GInven[0].Choice));
			GeneralInven.setGeneralEncode(GameMain.mydata.gInven
					.get(GInven[0].Choice));
		}
		UpgradeGeneralMode = -1;
	}

	// ================================GeneralSell===============================
	public int totalSellMoney;

	/**
	 * Sums column 3 of PRICE.General_Upgrade_Info over the generals queued in GeneralSellSlot,
	 * using row Num / 1000. For example, a general with Num 3012 adds the price in row 3.
	 * SellGeneral shows this total in its toast, so it must run first.
	 */
	private void accSellGeneralMoney() {

		totalSellMoney = 0;
		for (int i = 0; i < GeneralSellCount; i++) {
			int num = GeneralSellSlot[i];
			GeneralInven gi = GameMain.mydata.gInven.get(num);
			totalSellMoney += PRICE.General_Upgrade_Info[gi.Num / 1000][3];
		}
	}

	/**
	 * Removes the queued generals one at a time. After each removal, it lowers the later queue
	 * entries and every team slot that pointed past the removed position.
	 */
	private void SellGeneral() {

		// The count is saved here because GeneralSellCount is reset to 0 before the toast decides
		// whether anything was sold.
		int total = GeneralSellCount;

		for (int k = 0; k < GeneralSellCount; k++) {
			int i, j;
			int Choice = GeneralSellSlot[k];
			ItemInven.CheckDeleteGeneral(GameMain.mydata,
					GameMain.mydata.gInven.get(Choice));
			GameMain.mydata.gInven.remove(Choice);

			// Update Slot
			for (j = k + 1; j < GeneralSellCount; j++)
				if (GeneralSellSlot[j] > Choice)
					GeneralSellSlot[j]--;

			for (i = 0; i < 3; i++)
				for (j = 0; j < 3; j++) {
					if (GameMain.mydata.General_Slot[i][j] > Choice)
						GameMain.mydata.General_Slot[i][j]--;
				}
			for (i = 0; i < 3; i++) // PVP
			{
				if (GameMain.mydata.pvp_slotNum[i][0] > Choice)
					GameMain.mydata.pvp_slotNum[i][0]--;
				if (GameMain.mydata.pvp_slotNum[i][1] > Choice)
					GameMain.mydata.pvp_slotNum[i][1]--;
			}
			for (i = 0; i < 9; i++) // Raid
			{
				if (GameMain.mydata.raidSlot[i] > Choice)
					GameMain.mydata.raidSlot[i]--;
			}
			for (j = 0; j < 12; j++) // War
			{
				if (GameMain.mydata.warSlot[j] > Choice)
					GameMain.mydata.warSlot[j]--;
			}
			for (j = 0; j < 12; j++) // History
			{
				if (GameMain.mydata.historyGeneralSlot[j] > Choice)
					GameMain.mydata.historyGeneralSlot[j]--;
			}
		}
		// This runs before SetGeneralSellInven, which reads GInven[0].Count and Show to rebuild
		// the sell view.
		SetGeneralInfo();
		GInven[0].Choice = -1;
		SetGeneralSellInven();
		GeneralSellCount = 0;
		if (total > 0) {
			String str = String.format(Messages.getString("MenuUI.28"), //$NON-NLS-1$
					totalSellMoney);
			Menu.InsertToast(str, 2);

		}
		totalSellMoney = 0;
	}

	public int GeneralSellCount;
	public int GeneralSellSlot[];

	// ==============================GeneralSell===============================

	// ========================ItemSell===========================
	private void SellItem() {
		// The item is read before it is removed because the toast needs its name and its price
		// from PRICE.ITEM_PRICE row num / 1000, column 0.
		ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);
		String str = String.format(Messages.getString("MenuUI.29"), iv.NameStr, Utils.GetMoneyNumber(PRICE.ITEM_PRICE[iv.num / 1000][0])); //$NON-NLS-1$
		Menu.InsertToast(str, 2);
		GameMain.mydata.items.remove(itemInven[0].Choice);
		SetItemInfo();

		itemInven[0].Choice = -1;
		// Item positions shifted, so the equip positions of the general chosen in GInven[6] are
		// looked up again.
		ChoiceGeneral_In_ItemSet();
	}

	// ========================ItemSell===========================

	// ========================ItemSum===========================
	int ItemInsertSlot[];

	/**
	 * Consumes the five items in ItemInsertSlot and then selects the item that was last in the
	 * list before the removal.
	 */
	private void EndItemSum() {
		// The five positions are first turned into idx values, because each removal shifts
		// positions and FindIdx then locates each item again by idx.
		long idx[] = new long[5];
		// The idx of the current last item is kept so the same item can be found again after the
		// list is rebuilt.
		long lastIdx = GameMain.mydata.items.get(
				GameMain.mydata.items.size() - 1).idx;
		int i;
		for (i = 0; i < 5; i++)
			idx[i] = GameMain.mydata.items.get(ItemInsertSlot[i]).idx;
		for (i = 0; i < 5; i++) {
			int idx2 = ItemInven.FindIdx(GameMain.mydata, idx[i]);
			if (idx2 >= 0)
				GameMain.mydata.items.remove(idx2);
		}
		SetItemInfo();
		menu.ChangeMenuState(9);
		// Searches the rebuilt view for the kept idx. Setting i to Count ends the loop after the
		// first match. If nothing matches, Choice keeps its earlier value.
		for (i = 0; i < itemInven[0].Count; i++) {
			if (GameMain.mydata.items.get(itemInven[0].Show[i]).idx == lastIdx) {
				itemInven[0].Choice = itemInven[0].Show[i];
				MenuString.MakeItemString(itemInven[0].Choice, 0);
				FindItemSlot(0, itemInven[0].Choice);
				i = itemInven[0].Count;
			}
		}
		menu.pop.Choice = itemInven[0].Choice;
		// The popup opens with Choice from the search result.
		menu.SetPopup(92);
	}
	/**
	 * Works like EndItemSum, but over two slots. A negative slot is skipped in both passes, so its
	 * idx entry is never looked up.
	 */
	private void EndItemReSum() {
		long idx[] = new long[2];
		long lastIdx = GameMain.mydata.items.get(
				GameMain.mydata.items.size() - 1).idx;
		int i;
		for (i = 0; i < 2; i++)
		{
			if(ItemInsertSlot[i] >= 0)
				idx[i] = GameMain.mydata.items.get(ItemInsertSlot[i]).idx;
		}
		for (i = 0; i < 2; i++) {
			if(ItemInsertSlot[i] >= 0)
			{
				int idx2 = ItemInven.FindIdx(GameMain.mydata, idx[i]);
				if (idx2 >= 0)
					GameMain.mydata.items.remove(idx2);
			}
		}
		SetItemInfo();
		menu.ChangeMenuState(9);
		for (i = 0; i < itemInven[0].Count; i++) {
			if (GameMain.mydata.items.get(itemInven[0].Show[i]).idx == lastIdx) {
				itemInven[0].Choice = itemInven[0].Show[i];
				MenuString.MakeItemString(itemInven[0].Choice, 0);
				FindItemSlot(0, itemInven[0].Choice);
				i = itemInven[0].Count;
			}
		}
		menu.pop.Choice = itemInven[0].Choice;
		menu.SetPopup(92);
	}

	// ========================ItemSum===========================

	// ========================GeneralSell===========================
	private void SetGeneralSellInven() {
		int i;
		int count = 0;
		for (i = 0; i < GInven[0].Count; i++) {
			if (GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock == 0)
				count++;
		}
		GInven[8].Count = count;
		GInven[8].ShowCount = GInven[8].Count;
		GInven[8].Show = null;
		GInven[8].Show = new int[GInven[8].Count];
		GInven[8].Count = 0;

		for (i = 0; i < GInven[0].Count; i++) {
			if (GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip == false
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock == 0) {
				GInven[8].Show[GInven[8].Count] = GInven[0].Show[i];
				GInven[8].Count++;
			}
			// These flags are cleared by raw list position 0 to GInven[0].Count-1, not through
			// Show, which starts each sell selection fresh.
			GameMain.mydata.gInven.get(i).isSell = false;
			GameMain.mydata.gInven.get(i).isUpgradeCheck = false;
		}
		// Sorting and scroll setup run after filling, and the selection is cleared because earlier
		// positions may no longer be valid.
		GInven[8].Sorting(GameMain.mydata);
		GInven[8].Choice = -1;
		GInven[8].SetScroll();
	}

	// ========================GeneralSell===========================
	// ==============================KingSet===============================
	private void SetPetByKing(boolean FirstLoading) {
		// PetChoice falls back to 0 when the slot is negative (empty), so it always holds a usable
		// index.
		for (int i = 0; i < 2; i++) {
			PetChoice[i] = GameMain.mydata.PetSlot[NowKing][i];
			if (PetChoice[i] < 0)
				PetChoice[i] = 0;
		}
		// A fresh array is made on every call; an empty pet slot leaves its entry null, and
		// DeleteMenuUI passes that entry to DeleteFXG.
		PetFXG = new FXGStack[2];
		if (GameMain.mydata.PetSlot[NowKing][0] >= 0) {
			if (FirstLoading) {
				PetFXG[0] = new FXGStack();
				// The resource id is the id of raw.pet000 plus the pet number, so pet 3 uses that
				// id plus 3.
				GameMain.InsertLoading(
						PetFXG[0],
						BaseActivity.getResourceID("raw.pet000") + GameMain.mydata.PetSlot[NowKing][0]); //$NON-NLS-1$
			} else {
				PetFXG[0] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet000") + GameMain.mydata.PetSlot[NowKing][0]); //$NON-NLS-1$
			}
			// The starting frame comes from frame table [2][0] of the pet's PData entry; row 0 of
			// PData covers the first pet slot and row 1 covers the second.
			PetFrame[0] = GameMain.PData[0][GameMain.mydata.PetSlot[NowKing][0]].Frame[2][0];
		}
		if (GameMain.mydata.PetSlot[NowKing][1] >= 0) {
			if (FirstLoading) {
				PetFXG[1] = new FXGStack();
				GameMain.InsertLoading(
						PetFXG[1],
						BaseActivity.getResourceID("raw.pet100") + GameMain.mydata.PetSlot[NowKing][1]); //$NON-NLS-1$
			} else {
				PetFXG[1] = im.LoadFXGStack(BaseActivity.getResourceID("raw.pet100") + GameMain.mydata.PetSlot[NowKing][1]); //$NON-NLS-1$
			}
			PetFrame[1] = GameMain.PData[1][GameMain.mydata.PetSlot[NowKing][1]].Frame[2][0];
		}
	}

	ImgStack[] PetIcon;
	FXGStack[] PetFXG;

	private int[] PetChoice;
	private int[] PetFrame;
	private float[][] PetStar;

	
	
	public void KingChange() {

	}

	// random position, angle, scale and phase for the pet background stars
	private void MakePetStar() {
		// PetStar needs at least 8 rows of 5 values: x, y, angle, scale and phase.
		for (int i = 0; i < 8; i++) {
			PetStar[i][0] = Utils.rand(950) + 10;
			PetStar[i][1] = Utils.rand(400) + 100;
			PetStar[i][2] = Utils.rand(360);
			// The scale starts at 0.2 and adds rand(81) in hundredths.
			PetStar[i][3] = 0.2f + Utils.rand(81) * 0.01f;
			PetStar[i][4] = Utils.rand(180);
		}
	}

	private void GetGeneralShopSort() {

	}

	/**
	 * Frees every image and effect the menu loaded. Arrays that are set to null afterwards are
	 * skipped on a later call.
	 */
	public void DeleteMenuUI() {

		// delete main menu pic
		if (Help != null&&Help.length>0) {
			for(int i=0; i<Help.length; i++){
				ImageLoader.DeleteImgStack(Help[i]);
			}
		}
		// CoinEventImg is freed only while GameMain.ABLE_COIN_EVENT is true.
		if (CoinEventImg != null&&GameMain.ABLE_COIN_EVENT) {
			ImageLoader.DeleteImgStack(CoinEventImg);
			CoinEventImg = null;
		}
		ImageLoader.DeleteImgStack(BackImg);
		ImageLoader.DeleteImgStack(WhiteMidNumber);
		ImageLoader.DeleteImgStack(MenuImg);
		ImageLoader.DeleteImgStack(MenuImg2);
		ImageLoader.DeleteImgStack(MenuImg_Global);
		ImageLoader.DeleteImgStack(Pvpguild);
		ImageLoader.DeleteFXG(pvploading_todac);
		ImageLoader.DeleteImgStack(CouponImg);
		ImageLoader.DeleteImgStack(KingArrowPowerStack);
		ImageLoader.DeleteImgStack(MenuMoneyNum);
		ImageLoader.DeleteFXG(DailyRubyFXG);
		ImageLoader.DeleteImgStack(GuildMenuImg);
		ImageLoader.DeleteImgStack(GuildMarkImg); // 길드 마크 이미지
		ImageLoader.DeleteImgStack(GuildMedal); // 길드 메달 이미지
		// This loop expects KingFXG to be allocated with at least four entries.
		for(int c=0;c<4;c++){
			ImageLoader.DeleteFXG(KingFXG[c]);
		}
		if(TrainingFXG != null){
			ImageLoader.DeleteFXG(TrainingFXG[0]);
			ImageLoader.DeleteFXG(TrainingFXG[1]);
			ImageLoader.DeleteFXG(TrainingFXG[2]);
			ImageLoader.DeleteFXG(TrainingFXG[3]);
			TrainingFXG = null;
		}
		
		ImageLoader.DeleteFXG(GeneralInsertEffect);
		ImageLoader.DeleteFXG(LevelUpFXG);
		// delete pet pic
		ImageLoader.DeleteImgStack(PetBgImg);
		ImageLoader.DeleteFXG(GameStartEffectFXG);
		// delete shop pic
		ImageLoader.DeleteFXG(GeneralShopFXG);
		ImageLoader.DeleteFXG(ItemShopFXG);
		ImageLoader.DeleteFXG(ShopCandy);
		ImageLoader.DeleteImgStack(ShopItemIcon);
		ImageLoader.DeleteFXG(GeneralGambleFXG);
		ImageLoader.DeleteFXG(ItemGambleFXG);
		ImageLoader.DeleteFXG(ItemUpgradeFXG);
		// The two _CN effects are freed only when MAIN_MENU_VER is 1.
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			ImageLoader.DeleteFXG(ItemUpgradeFXG_CN);
		}
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			ImageLoader.DeleteFXG(ItemfireFXG_CN);
		}
		ImageLoader.DeleteFXG(ItemSumFXG);
		ImageLoader.DeleteFXG(ItemReSumFXG);
		ImageLoader.DeleteFXG(KingArrowPowerUp);
		ImageLoader.DeleteFXG(GeneralSlotUpgrade);

		ImageLoader.DeleteImgStack(ItemGradeMark); // delete inven pic

		ImageLoader.DeleteImgStack(ItemImg);

		ImageLoader.DeleteImgStack(justOneImg);
		justOneImg = null;

		if (PetIcon != null) {
			ImageLoader.DeleteImgStack(PetIcon[0]);
			ImageLoader.DeleteImgStack(PetIcon[1]);
			PetIcon = null;
		}
		if (PetFXG != null) {
			ImageLoader.DeleteFXG(PetFXG[0]);
			ImageLoader.DeleteFXG(PetFXG[1]);
			PetFXG = null;
		}
		if (FriendPetFXG != null) {
			// FriendPetFXG is treated as three rows of two.
			for (int i = 0; i < 3; i++) {
				ImageLoader.DeleteFXG(FriendPetFXG[i][0]);
				ImageLoader.DeleteFXG(FriendPetFXG[i][1]);
			}
			FriendPetFXG = null;
		}
		if (GeneralFXG != null) {
			for (int i = 0; i < GeneralFXG.length; i++) {
				// Every row is walked using the length of row 0, so all rows are expected to be
				// the same length.
				for (int j = 0; j < GeneralFXG[0].length; j++) {
					ImageLoader.DeleteFXG(GeneralFXG[i][j]);
					GeneralFXG[i][j] = null;
				}
			}
			GeneralFXG = null;
		}

		if (FriendGeneralFXG != null) {
			for (int i = 0; i < FriendGeneralFXG.length; i++)
				for (int j = 0; j < FriendGeneralFXG[0].length; j++) {
					ImageLoader.DeleteFXG(FriendGeneralFXG[i][j]);
				}
			FriendGeneralFXG = null;
		}
		ImageLoader.DeleteImgStack(PVPTierImg);

		ImageLoader.DeleteFXG(PVPSearchFXG);
		ImageLoader.DeleteFXG(PVPFinderFXG);
		ImageLoader.DeleteFXG(PVPSlotUpgradeFXG);
		ImageLoader.DeleteFXG(attackerFXG);
		ImageLoader.DeleteFXG(raidSlotFXG);
		ImageLoader.DeleteFXG(WarUnitFXG);
		ImageLoader.DeleteFXG(WarFireFXG);
		// Saved text is released last, after the images.
		fm.DeleteAllSaveText();
	}

	/**
	 * Fills GInven[6] with every general position from 0 to GInven[0].Count-1 and sorts it. The
	 * choice is dropped to -1 when the list is empty or the old choice is at or beyond the new
	 * count.
	 */
	private void SetItemPage() {
		GInven[6].Count = GInven[0].Count;
		GInven[6].ShowCount = GInven[6].Count;
		GInven[6].Show = null;
		GInven[6].Show = new int[GInven[6].Count];

		GInven[1].Count = 0;
		for (int i = 0; i < GInven[6].Count; i++) {
			GInven[6].Show[i] = i;
		}
		GInven[6].Sorting(GameMain.mydata);

		if (GInven[6].Count <= 0) {
			GInven[6].Choice = -1;
		} else if (GInven[6].Choice >= GInven[6].Count) {
			GInven[6].Choice = -1;
		}
		GInven[6].SetScroll();
	}

	/**
	 * When a general is chosen in GInven[6], all three equip entries are reset to -1, and each
	 * non-negative equipItems idx is replaced by its list position from FindIdx. With no general
	 * chosen, the earlier values remain.
	 */
	private void ChoiceGeneral_In_ItemSet() {
		if (GInven[6].Choice >= 0) {
			generalEquipItemIdx[2] = generalEquipItemIdx[1] = generalEquipItemIdx[0] = -1;
			GeneralInven gi = GameMain.mydata.gInven.get(GInven[6].Choice);
			for (int i = 0; i < 3; i++) {
				if (gi.equipItems[i] >= 0) {
					generalEquipItemIdx[i] = ItemInven.FindIdx(GameMain.mydata,
							gi.equipItems[i]);
				}
			}
		}
	}
}
