/*
 * Touch handlers for the menu screens: general super power, dogam, shop and sell, pet set, item
 * set, shop, upgrade, sum and re-sum, item dogam, king change and the three PVP tabs. Each handler
 * splits on td.act, where 0 is the first press and other values are later move and release events.
 * On press it passes screen rects and button codes to CheckButton and may store a list index in
 * PressChoice and turn on a scroll flag. Later events read that state, so a press must come before
 * them. On release, SetBut gets a base code plus PressChoice only if the finger lifts on the same
 * entry. Drags past a threshold set PressChoice to -1 and add to the scroll value instead.
 */
package com.landetix.sd3.menu;
import com.landetix.image.ImgStack;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI {

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	/**
	 * Used for the buttons that only show when the URL_LINK_BTN message flag is on, and for the
	 * general sell button.
	 */
	public ImgStack MenuImg_Global;
	/**
	 * Index into GameMain.mydata.PetSlot's first dimension, so the pet screen works on that king's
	 * two pet slots.
	 */
	public static int NowKing = 0;

	protected float BackGroundY;
	public ImgStack CoinEventImg;
	/**
	 * One entry per item sum slot; a negative entry means the slot is empty and gets no touch
	 * rect.
	 */
	int[] ItemInsertSlot;
	public int ItemSumAniFrame = 0;
	public boolean Enable_HelpText;
	public long helpTextDisplayTime;
	private int[] generalEquipItemIdx;
	public int PetTab = 0;
	private int[] PetChoice;
	ImgStack[] PetIcon;
	ImgStack ItemImg;
	ImgStack ItemMenuImg;
	private boolean DogamScrollOK;
	private boolean pvpRankerScrollOK;
	private boolean pvpFriendRankingScrollOK;
	private boolean itemDogamScrollOk;
	public ImgStack MunSangImg;
	/**
	 * Scroll position of the general dogam list, moved by drags and handed to
	 * MenuCheck.GetTargetScrollTarget with a step of 5 and GameMain.totalGeneralShopCount entries.
	 */
	private float Dogam_Scroll_Target;  //도감스크롤 목표. 
	/**
	 * For the scroll arrays, index 1 must be above 0 before PVP dragging is enabled, index 2 takes
	 * drag deltas and index 3 is reset to 0 on every applied drag.
	 */
	private float [] pvpRankerScroll;
	private float [] pvpFriendRankingScroll;
	private float [] itemDogamScroll;
	/**
	 * List index picked on press and compared again on release; -1 means no pending pick, so a
	 * drag that sets it to -1 cancels the tap.
	 */
	private int PressChoice;
	InvenSortData[] GInven;
	InvenSortData [] itemInven;
	public int butNum;
	
	private void GeneralSuperPowerTouch(TouchData td){
		if(td.act == 0)
		{
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			CheckButton(MenuImg, 82, 532,518, 115, td);
		}
	}
	
	
	private void GeneralDogamTouch(TouchData td){
		if(td.act == 0)
		{
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			// Looks up the icon first, then the reward, then (when DOGAM_ILLUSTRATION is on) the
			// illustration, keeping the first non-negative hit.
			PressChoice = GetChoiceDogamIcon(td.x,td.y);
			
			if(PressChoice < 0)
			{
				PressChoice = GetChoiceDogamReward(td.x,td.y);
			}
			
			if(PressChoice < 0 && VER_CONFIG.DOGAM_ILLUSTRATION)
			{
				PressChoice = GetChoiceDogamillustration(td.x,td.y);
			}

			DogamScrollOK = false;
			// Scrolling starts only when butNum is -1 and the press is in the list column, x at
			// least 575 and y from 81 to 605.
			if(butNum == -1 && td.x >= 575 && td.y >= 81 && td.y <= 605)
			{
				DogamScrollOK = true;
			}
		}
		else
		{
			if(td.ReleaseCheck && PressChoice >= 0)
			{
				// The release must land on the same kind of entry with the same index. That entry
				// picks the code: icon gives 290000+index, reward 300000+index, illustration
				// 305000+index.
				if(PressChoice == GetChoiceDogamIcon(td.x,td.y))
				{
					SetBut(290000 + PressChoice);
				}
				else if(PressChoice == GetChoiceDogamReward(td.x,td.y))
				{
					SetBut(300000 + PressChoice);
				}
				else if(PressChoice == GetChoiceDogamillustration(td.x,td.y))
				{
					SetBut(305000 + PressChoice);
				}
			}
			
			if(DogamScrollOK){

				// Any frame with more than 3 pixels of vertical travel ends the tap and turns the
				// gesture into a scroll.
				if(Math.abs(td.lasty - td.y) > 3.0f)
				{
					PressChoice = -1;
				}
				
				if(PressChoice == -1)
				{
					// Drag is scaled down by 60, so a 30 pixel upward move raises the target by
					// 0.5.
					Dogam_Scroll_Target += (td.lasty - td.y)/60.0f;
				}
				
				// While the finger stays in the list column, the release flag decides the final
				// call; once it leaves, scrolling stops and the call is made with true as if
				// released.
				if (butNum == -1
						&& td.x >= 575 && td.y >= 81 && td.y <= 605) {
					Dogam_Scroll_Target = MenuCheck.GetTargetScrollTarget(
							Dogam_Scroll_Target, 5,
							GameMain.totalGeneralShopCount, td.ReleaseCheck);
				}
				else
				{
					DogamScrollOK = false;
					Dogam_Scroll_Target = MenuCheck.GetTargetScrollTarget(
							Dogam_Scroll_Target, 5,
							GameMain.totalGeneralShopCount, true);
				}
				

			}
		}
	}

	private void GeneralShopTouch(TouchData td)
	{
		if (td.act == 0) {
			// Four buy buttons right to left: i=3 sits at x=17 and i=0 at x=890, 291 apart, each
			// hit rect offset to (x+42, 465) with codes 98 down to 95.
			for (int i = 3; i >= 0; i--) {
				float x = 890 - i * 291;
				float y = 108;
				CheckButton(MenuImg, 57, x+42, y+357,
						95 + i, td);
			}
			
			// The free coupon button is only live once GameMain.freeCouponTime has passed
			// GameMain.ServerTime.
			if(GameMain.freeCouponTime < GameMain.ServerTime)
			{
				CheckButton(Map.MapImg, 73, 192, 552, 30070, td);
			}
			
			if(GameMain.ABLE_MUNSANG_EVENT)
			{
				CheckButton(MunSangImg, 1, 641, 554, 902, td);
			}
			
			if(GameMain.ABLE_COIN_EVENT)
			{
				if(CoinEventImg != null)
				{
					CheckButton(CoinEventImg, 2, 679, 553, 903, td);
				}
			}
			
			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				CheckButton(MenuImg, 56, 975, 47, 81, td);
				if(Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN))
				{
					CheckButton(MenuImg_Global, 46, 887, 48, 2200, td);
				}
			} else {
				CheckButton(MenuImg, 56, 978, 555, 81, td);
			}
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			// A press inside the help icon rect shows the help text and stamps the time; any other
			// press hides it and clears the stamp to 0.
			if(Utils.InRect(1001, 561, 89, 62, td.x, td.y))
			{
				Enable_HelpText  = true;
				helpTextDisplayTime = System.currentTimeMillis();
			}
			else
			{
				Enable_HelpText = false;
				helpTextDisplayTime = 0;
			}
		}
	}
	
	private void GeneralSellTouch(TouchData td)
	{
		if (td.act == 0) {
			CheckButton(Map.MapImg, 173, 477, 515, 128, td);
			// Code 118 is only checked while inventory 8 holds at least one entry.
			if (GInven[8].Count > 0) {
				CheckButton(MenuImg_Global, 0, 710, 464, 118, td);
			}
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
		}
		// Runs for every act value, not just the press, so inventory 8 also sees drag and release
		// events.
		GeneralInvenTouch(8, td);
	}
	
	
	private void PetSetTouch(TouchData td)
	{
		if (td.act == 0) {
			// Presses are ignored until BackGroundY has reached within 100 of Menu.HEIGHT.
			if (BackGroundY < Menu.HEIGHT - 100)
				return;

			CheckButton(MenuImg, 151, 598, 56, 120, td);
			CheckButton(MenuImg, 152, 363, 56, 121, td);

			// Two pet slots at x=992 and x=847; the clear button (124, 125) is live only when the
			// current king has a pet in that slot.
			for (int i = 0; i < 2; i++) {
				float x = 992 - i * 145;
				float y = 454;
				if (GameMain.mydata.PetSlot[NowKing][i] >= 0) {

					CheckButton(MenuImg, 77, x+92, y-4,
							124 + i, td);
				}
			}

			CheckButton(MenuImg, 154, 992, 463, 122, td);
			CheckButton(MenuImg, 155, 847, 463, 123, td);

			// Eleven pet icons placed by MenuInfo.PetStarPos minus each sprite's cx and cy, giving
			// codes 130 to 140 for the current tab.
			for (int i = 0; i < 11; i++) {
				float x = MenuInfo.PetStarPos[PetTab][i][0] - PetIcon[PetTab].si[i].cx;
				float y = MenuInfo.PetStarPos[PetTab][i][1] - PetIcon[PetTab].si[i].cy;
				
				CheckButton(PetIcon[PetTab], i, x, y, 130 + i, td);
			}
			
			float x = 589;
			// When choice 10 is selected on the tab, code 127 appears at x=743 and code 126 moves
			// left from x=589 to x=529.
			if (PetChoice[PetTab] == 10){
				CheckButton(MenuImg, 269, 743, 541, 127, td);
				x = 529;
			}
			CheckButton(MenuImg, 149, x, 541, 126, td);
			
			
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			
		}
	}

	
	private void ItemSetTouch(TouchData td)
	{

		if (td.act == 0) {

			for (int i = 0; i < 2; i++) {
				float x = i * 109 + 72 ;
				float y = 76;
				CheckButton(MenuImg, 69, x, y, 60 + i, td);
			}
			for (int i = 0; i < 2; i++) {
				float x = i * 109 + 914 ;
				float y = 65;
				
				CheckButton(MenuImg, 69, x, y, 54 + i, td);
			}
			
			// Button 465 is tested at 0.7 of its sprite size.
			CheckButtonSize(MenuImg, 29, 673, 60, 465, td, 0.7f);
			
			if(GInven[6].Choice >= 0)
			{
				// Three equip slots at x=402, 522 and 642 (codes 72 to 74), each with a clear
				// button (75 to 77) only when generalEquipItemIdx holds an item.
				for (int i = 0; i < 3; i++) {
					float x = i * 120 + 402 ;
					float y = 300;
					
					if(generalEquipItemIdx[i]>=0)
						CheckButtonGap(MenuImg, 77, x+73, y-5, 75 + i, td, 5);
					CheckButton(MenuImg, 34, x, y, 72 + i, td);
				}
			}

			// Requires itemInven[0].Choice to be a valid index into GameMain.mydata.items.
			if (itemInven[0].Choice >= 0) {
				ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);

				// At level 5 or more, code 470 is only live while num is below
				// VER_CONFIG.ITEM_UPGRADE_GRADE*1000. Below level 5 it is always live.
				if (iv.level >= 5) {
					if(GameMain.mydata.items.get(itemInven[0].Choice).num < VER_CONFIG.ITEM_UPGRADE_GRADE*1000)
					{
						CheckButton(MenuImg, 32, 532, 564, 470, td);
					}
				} else
					CheckButton(MenuImg, 32, 532, 564, 470, td);
				
				CheckButtonSize(MenuImg, 239, 638, 565, 471, td, 0.88f);
				CheckButtonSize(MenuImg2, 8, 715, 565, 472, td, 0.88f);
			}

			CheckButton(MenuImg, 62, 829, 488, 79, td);
			CheckButton(MenuImg, 23, 883, 553, 460, td);
			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			
			GInven[6].scrollOK = false;
			itemInven[0].scrollOK = false;
			// The general list spans x 67 to 292 and grows with GInven[6].hei; the item list spans
			// x 838 to 1157, y 114 to 486. Only the list that was pressed scrolls.
			if(td.x >= 67 && td.x <= 292 && td.y >= 121 && td.y <=  121 + GInven[6].hei)
			{
				GInven[6].scrollOK = true;
				PressChoice = GetChoiceGeneralInven_ItemSet(td.x,td.y);
			}
			else if(td.x >= 838 && td.x <= 1157 && td.y >= 114 && td.y <=  486)
			{
				itemInven[0].scrollOK = true;
				PressChoice = GetItemByItemSet(0,td.x,td.y);
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				if(PressChoice >= 0 && PressChoice == GetChoiceGeneralInven_ItemSet(td.x,td.y))
				{
					// General picks report 10000+index and item picks 360000+index.
					SetBut(10000 + PressChoice);					
				}
				else if(PressChoice >= 0 && PressChoice == GetItemByItemSet(0, td.x,td.y))
				{
					SetBut(360000+ PressChoice);
				}
			}
			else
			{
				if(GInven[6].scrollOK){
					
					float gap = Math.abs(td.lasty - td.y);
					
					if(gap >= 6)
					{
						PressChoice = -1;
					}
					
					// A 6 pixel or larger move cancels the pick. Moves under 2 pixels scroll
					// anyway, but a 2 to 5 pixel move with a live pick does not. A 9 pixel drag
					// adds 6 to scrollData[2].
					if(gap < 2 || PressChoice == -1){
						GInven[6].scrollData[2] += (td.lasty - td.y)/1.5f;
						GInven[6].scrollData[3] = 0;
					}
				}
				else if(itemInven[0].scrollOK){
					float gap = Math.abs(td.lasty - td.y);
					
					if(gap >= 6)
					{
						PressChoice = -1;
					}
					
					if(gap < 2 || PressChoice == -1){
						itemInven[0].scrollData[2] += (td.lasty - td.y)/1.5f;
						itemInven[0].scrollData[3] = 0;
					}
				}
			}			
		}
	}
	
	private void ItemShopTouch(TouchData td)
	{
		if (td.act == 0) {
			{
				// Buy buttons at x=156+300i, so i=3 lands at 1056, checked right to left with
				// codes 88 down to 85.
				for (int i = 3; i >= 0; i--) {
					float x = i * 300 + 156;
					float y = 108;
					
					CheckButton(MenuImg, 57, x+42, y+357,
							85 + i, td);
				}			
			}

			if(VER_CONFIG.MAIN_MENU_VER == 1) {

				if(Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN))
				{
					CheckButton(MenuImg_Global, 46, 760, 48, 2200, td);
				}
				CheckButton(MenuImg, 29, 842, 47, 465, td);
			} else {
				CheckButton(MenuImg, 29, 973, 556, 465, td);
			}
			
			// The free item coupon only applies to MAIN_MENU_VER 1 and only after its time has
			// passed ServerTime.
			if(VER_CONFIG.MAIN_MENU_VER == 1 && GameMain.freeItemCouponTime < GameMain.ServerTime)
			{
				CheckButton(Map.MapImg, 185, 192, 552, 30071, td);
			}

			CheckButton(MenuImg, 47, 13, 550, 1500, td);
			// The help rect uses the size of MenuImg2 frame 151 at (872, 560); the same show and
			// hide rule as the general shop applies.
			if(Utils.InRect(872, 560, MenuImg2.si[151].wid, MenuImg2.si[151].hei, td.x, td.y))
			{
				Enable_HelpText  = true;
				helpTextDisplayTime = System.currentTimeMillis();
			}
			else
			{
				Enable_HelpText = false;
				helpTextDisplayTime = 0;
			}
		}
	}
	
	
	private void ItemUpgradeTouch(TouchData td)
	{
		if (td.act == 0) {
			// num divided by 1000 is the grade, so num 3020 gives grade 3 and two buttons (480 at
			// 317, 481 at 616); lower grades get only 480, centered at 466. itemInven[0].Choice
			// must index an existing item.
			if(GameMain.mydata.items.get(itemInven[0].Choice).num/1000 >= 3)
			{
				CheckButton(MenuImg2, 80, 317, 488, 480, td);
				CheckButton(MenuImg2, 80, 616, 488, 481, td);
			}
			else
			{
				CheckButton(MenuImg2, 80, 466, 488, 480, td);
			}
			
			// The same button frame reports 483 on MAIN_MENU_VER 1 and 482 otherwise.
			if(VER_CONFIG.MAIN_MENU_VER == 1){
				CheckButton(ItemMenuImg, 0, 932, 488, 483, td);
			}else{
				CheckButton(ItemMenuImg, 0, 932, 488, 482, td);
			}
			CheckButton(MenuImg, 78, 13, 550, 1500, td);
		}
	}
	
	private void ItemSumTouch(TouchData td)
	{
		if (td.act == 0) {
			for (int i = 0; i < 2; i++) {
				float x = i * 109 + 914 ;
				float y = 65;
				CheckButton(MenuImg, 69, x, y, 54 + i, td);
			}
			
			
			// Five sum slots at x=132+126i, checked at 0.71 size (170 to 174). Filled slots after
			// the first also get a clear button (176 to 179).
			for (int i = 0; i < 5; i++) {
				float x = i * 126 + 132 ;
				float y = 213;
				if (ItemInsertSlot[i] >= 0) {
					if (i > 0)
						CheckButton(MenuImg, 77, x+73, y-6,
								175 + i, td);
					CheckButtonSize(ItemImg, 0, x, y, 170 + i, td,
							0.71f);
				}
			}

			
			// Button 490 is only live when ItemSumAniFrame is -1.
			if (ItemSumAniFrame == -1) {
				CheckButton(MenuImg2, 81, 303, 489, 490, td);	
			}
			
			CheckButton(MenuImg, 78, 13, 550, 1500, td);

			itemInven[1].scrollOK = false;
			// The sum list area reaches y=606, taller than the item set list's 486.
			if(td.x >= 838 && td.x <= 1157 && td.y >= 114 && td.y <=  606)
			{
				itemInven[1].scrollOK = true;
				PressChoice = GetItemByItemSet(1,td.x,td.y);
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				if(PressChoice >= 0 && PressChoice == GetItemByItemSet(1, td.x,td.y))
				{
					SetBut(360000+ PressChoice);
				}
			}
			else
			{
				if(itemInven[1].scrollOK){
					float gap = Math.abs(td.lasty - td.y);
					
					if(gap >= 6)
					{
						PressChoice = -1;
					}
					
					if(gap < 2 || PressChoice == -1){
						itemInven[1].scrollData[2] += (td.lasty - td.y)/1.5f;
						itemInven[1].scrollData[3] = 0;
					}
				}
			}	
		}
	}
	
	private void ItemReSumTouch(TouchData td)
	{
		if (td.act == 0) {

			CheckButton(MenuImg, 78, 13, 550, 1500, td);
			
			for (int i = 0; i < 2; i++) {
				float x = i * 109 + 914 ;
				float y = 65;			
				CheckButton(MenuImg, 69, x, y, 54 + i, td);
			}
			
			if(ItemInsertSlot[1] >= 0 )
			{
				CheckButton(MenuImg, 77, 601, 207, 176, td);
			}
			
			if (ItemSumAniFrame == -1) {
				CheckButton(Map.MapImg, 162, 303, 521, 491, td);				
			}
			
			CheckButton(Map.MapImg, 164, 1036, 571, 492, td);
			
			itemInven[2].scrollOK = false;
			if(td.x >= 838 && td.x <= 1157 && td.y >= 114 && td.y <=  566)
			{
				itemInven[2].scrollOK = true;
				PressChoice = GetItemByItemSet(2,td.x,td.y);
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				if(PressChoice >= 0 && PressChoice == GetItemByItemSet(2, td.x,td.y))
				{
					SetBut(360000+ PressChoice);
				}
			}
			else
			{
				if(itemInven[2].scrollOK){
					
					float gap = Math.abs(td.lasty - td.y);
					
					// This list cancels a pick at 3 pixels rather than 6, so the only dead zone is
					// a move of exactly 2 pixels with a live pick.
					if(gap >= 3)
					{
						PressChoice = -1;
					}
					
					if(gap < 2 || PressChoice == -1){
						itemInven[2].scrollData[2] += (td.lasty - td.y)/1.5f;
						itemInven[2].scrollData[3] = 0;
					}	
				}
			}	
		}
	}
	
	private void ItemDogamTouch(TouchData td){
		if(td.act == 0)
		{
			CheckButton(MenuImg, 52, 13, 550, 1500, td);
			
			itemDogamScrollOk = false;
			// A pick also needs butNum to be -1, with the press at x 549 or more and y between 109
			// and 629.
			if(butNum== -1 && td.x >= 549 && td.y >= 109 && td.y <= 629)
			{
				itemDogamScrollOk = true;
				PressChoice = GetItemByItemDogam(td.x, td.y);
			}
		}
		else {
			if(td.ReleaseCheck)
			{
				if(PressChoice >= 0 && PressChoice == GetItemByItemDogam(td.x, td.y))
				{
					SetBut(361000+ PressChoice);
				}
			}
			else {
				
				if(itemDogamScrollOk){

					if(Math.abs(td.lasty - td.y) >= 3)
					{
						PressChoice = -1;
					}
					// Unlike the item lists, even small moves do not scroll until the pick has
					// been cancelled; then deltas are added scaled by 1/1.5.
					if(PressChoice == -1)
					{
						itemDogamScroll[2] += (td.lasty - td.y)/1.5f;
						itemDogamScroll[3] = 0;
					}
				}
			}
		}
	}
	
	private void KingChangeTouch(TouchData td)
	{
		if (td.act == 0) {
			// The first king button starts further right when there are fewer kings. With
			// KING_COUNT 2, sx is 325 and the hit rects sit at x=389 and x=679, 290 apart.
			float sx = 35 + (4-VER_CONFIG.KING_COUNT)*145;
			float sy = 114;
			// The king already chosen gets no button, so it can't be picked again; king 0 uses
			// frame 66 and the others frame 67.
			if(GameMain.mydata.KingChoice != 0)
				CheckButton(MenuImg2, 66, sx+64, sy+363, 450, td);
			sx += 290;
			if(GameMain.mydata.KingChoice != 1)
				CheckButton(MenuImg2, 67, sx+64, sy+363, 451, td);
			if(VER_CONFIG.KING_COUNT > 2){
				sx += 290;
				if(GameMain.mydata.KingChoice != 2)
					CheckButton(MenuImg2, 67, sx+64, sy+363, 452, td);
			}
			if(VER_CONFIG.KING_COUNT > 3){
				sx += 290;
				if(GameMain.mydata.KingChoice != 3)
					CheckButton(MenuImg2, 67, sx+64, sy+363, 453, td);
			}
			CheckButton(MenuImg, 47, 13, 550, 1500, td);	
		}		
	}
	
	private void PVPTab0_Touch(TouchData td)
	{
		if (td.act == 0) {
			// The refresh button (277) is only live once ServerTime reaches pvpSearchReflashTime.
			if(GameMain.ServerTime >= GameMain.pvpSearchReflashTime)
			{
				CheckButton(MenuImg2, 38, 763, 531, 277, td);
			}
			
			float x = 69;
			float y = 205;
			
			// Three PVP rows at (69,205), (99,340) and (119,475). Row r has slot codes 240+2r+i,
			// clear codes 246+2r+i shown only for filled slots, and a row button 260+r.
			for(int i = 0; i < 2 ; i++)
			{
				float px = x + 24 + i*117;
				if(GameMain.mydata.pvp_slotNum[0][i] >= 0)
				{
					CheckButton(MenuImg, 77, px + 77.39f, y, 246 + i, td);
				}
				CheckButton(MenuImg2, 35, px, y + 7, 240 + i, td);
			}
			CheckButton(MenuImg2, 36, x + 479, y + 25, 260, td);
			
			// Lower rows are only tested while butNum is still -1.
			if(butNum == -1)
			{
				x = 99;
				y = 340;
				
				for(int i = 0; i < 2 ; i++)
				{
					float px = x + 24 + i*117;
					if(GameMain.mydata.pvp_slotNum[1][i] >= 0)
					{
						CheckButton(MenuImg, 77, px + 77.39f, y, 248 + i, td);
					}
					CheckButton(MenuImg2, 35, px, y + 7, 242 + i, td);
				}
				
				CheckButton(MenuImg2, 36, x + 479, y + 25, 261, td);
				
				if(butNum == -1)
				{
					x = 119;
					y = 475;
					
					for(int i = 0; i < 2 ; i++)
					{
						float px = x + 24 + i*117;
						if(GameMain.mydata.pvp_slotNum[2][i] >= 0)
						{
							CheckButton(MenuImg, 77, px + 77.39f, y, 250 + i, td);
						}
						CheckButton(MenuImg2, 35, px, y + 7, 244 + i, td);
					}
					
					CheckButton(MenuImg2, 36, x + 479, y + 25, 262, td);
				}
			}
		}	
		// Inventory 3 gets every event, press or not.
		GeneralInvenTouch(3, td);
	}

	
	private void PVPTab1_Touch(TouchData td)
	{
		if (td.act == 0) {
			pvpRankerScrollOK = false;
			// Reset on each press so a press outside x 585 leaves no stale pick for the release.
			PressChoice = -1;
			
			if(butNum == -1 && td.x >= 585)
			{
				PressChoice = GetPVPUserInfoGetButton(td.x,td.y);
				// Dragging is only enabled when pvpRankerScroll[1] is above 0.
				if(pvpRankerScroll[1] > 0)
				{
					pvpRankerScrollOK = true;
				}
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				if(PressChoice >= 0 && PressChoice == GetPVPUserInfoGetButton(td.x,td.y))
				{
					// The ranker list reports 310+index on release.
					SetBut(310+ PressChoice);
				}
			}
			else
			{
				if(pvpRankerScrollOK)
				{
					// A 5 pixel move cancels the pick; from then on every move scrolls.
					if(Math.abs(td.lasty - td.y) >= 5)
					{
						PressChoice = -1;
					}
					if(PressChoice == -1)
					{
						pvpRankerScroll[2] += (td.lasty - td.y)/1.5f;
						pvpRankerScroll[3] = 0;
					}
				}
			}
		}		
	}
	
	private void PVPTab2_Touch(TouchData td)
	{
		if (td.act == 0) {
			pvpFriendRankingScrollOK = false;
			PressChoice = -1;
			
			if(butNum == -1 && td.x >= 585)
			{
				PressChoice = GetPVPFriendUserInfoGetButton(td.x,td.y);
				
				// The info button takes priority; the fight button is only looked up when no info
				// button was hit.
				if(PressChoice < 0)
				{
					PressChoice = GetPVPFriendFightButton(td.x,td.y);
				}
				
				if(pvpFriendRankingScroll[1] > 0)
				{
					pvpFriendRankingScrollOK = true;
				}
			}
		}
		else
		{
			if(td.ReleaseCheck)
			{
				// Info picks report 330000+index and fight picks 335000+index, and the release
				// must hit the same button kind.
				if(PressChoice >= 0 && PressChoice == GetPVPFriendUserInfoGetButton(td.x,td.y))
				{
					SetBut(330000+ PressChoice);
				}
				else if(PressChoice >= 0 && PressChoice == GetPVPFriendFightButton(td.x,td.y))
				{
					SetBut(335000+ PressChoice);
				}
			}
			else
			{
				if(pvpFriendRankingScrollOK)
				{
					if(Math.abs(td.lasty - td.y) >= 5)
					{
						PressChoice = -1;
					}
					if(PressChoice == -1)
					{
						pvpFriendRankingScroll[2] += (td.lasty - td.y)/1.5f;
						pvpFriendRankingScroll[3] = 0;
					}
				}
			}
		}		
	}
	
}
