/*
 * Drives the menu screens: it builds the filtered and sorted general and relic lists from
 * GameMain.mydata, switches between numbered menu states, draws the scrolling background and draws
 * pulsing buttons. ChangeStateSet is the hub. It first frees the per-state FXG animation stacks,
 * then loads whatever the new state needs and sets the transition fields LastState, StateChangeX
 * and BackGroundY, which the drawing code then reads. The list builders fill the InvenSortData
 * entries of GInven in place, and several of them expect GInven[0] to be filled already.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI {
	/**
	 * btx, bty, btw and bth hold the rectangle of the button most recently drawn by DrawButton,
	 * including its pulse scaling; btsize holds the scale that was used.
	 */
	public float btx;
	public float bty;
	public float btw;
	public float bth;
	/**
	 * butFrame is the animation frame passed to MBT.GetSize; butNum selects which button id
	 * DrawButton animates.
	 */
	protected int butFrame;
	public float btsize;
	public int butNum;
	
	private int RelicMatChoice;
	private int RelicMatTab;

	/**
	 * Four slots, loaded on entry to states 3, 4, 5 and 12 respectively and all released by
	 * CheckUseImage.
	 */
	FXGStack[] TrainingFXG;

	
	private int GeneralPromotionChoice;
	private float GeneralPromotionMoveX;
	private float GeneralPromotionStarAngle;
	
	private int PressChoice;
	private float UpgradeGeneralX;
	private int UpgradeGeneralFrame;
	private int NoChangeLastState;
	private int RelicSetLastState;
	private int RelicMaterialLastState;
	
	
	
	/**
	 * LastState and StateChangeX are set together on every state change; StateChangeX is 0 when no
	 * transition is running.
	 */
	public int LastState;
	public float StateChangeX;
	protected Menu menu;
	ImgStack BackImg;
	private int[] SkillDetailInfo;

	public int UpgradeGeneralMode;

	/**
	 * Reset to 0 each time state 3 is entered.
	 */
	public static int usePotionCount;
	
	private float BackMoveX;
	private float CloudX;

	/**
	 * Truncated to a whole row on entry to state 6, where each row is 105 units.
	 */
	private float Dogam_Scroll_Target;
	private int PVPOverPowerShowFrame;

	private ImgStack[] pvpShow_SoldierIcon;

	protected float BackGroundY;

	private float DogamScrollY, DogamScrollMaxY;
	
	
	protected ImageProcess im;
	protected FontManager fm;
	InvenSortData[] GInven;
	private int thiefRankerCount;
	
	private int itemDogamChoice;
	private float[] itemDogamScroll; //위치, 크기(스크롤바)
	
	
	InvenSortData RelicInven;
	private float[] KingSkillAngle;

	public static String guildFindString;
	public static String guildMakeNameString;
	public static int guildTab;
	private static int choiceMark;
	private static int choiceJoinTerm;
	
	/**
	 * Three levels, one per soldier slot, read by SetUserInfoSoldierIcon; they must be filled
	 * before states 21 or 22 are entered.
	 */
	public static int[] pvpShow_SoldierLevel;

	/**
	 * Two passes with identical conditions. The first pass counts candidates: not the general
	 * itself, not equipped in any of the five slots, unlocked, and with the same Num and Level.
	 * The second pass fills an array of exactly that size.
	 */
	private void SetGeneralOverPowerInven(int GeneralNum){		//슈퍼장군 초월같은장군표시
		int count = 0;
		
		for(int i=0;i<GInven[0].Count;i++){
			if(GInven[0].Show[i] != GeneralNum &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip == false &&  
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip == false &&  
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock == 0){ 
				if(GameMain.mydata.gInven.get(GInven[0].Show[i]).Num == GameMain.mydata.gInven.get(GeneralNum).Num && GameMain.mydata.gInven.get(GInven[0].Show[i]).Level == GameMain.mydata.gInven.get(GeneralNum).Level)  
					++count;
			}
		}

		// Count briefly holds the first-pass total for sizing, then is reset to 0 and reused as
		// the write cursor; if the two passes' conditions ever differ, the fill overruns or leaves
		// unused slots.
		GInven[4].Count = count;
		GInven[4].ShowCount = GInven[4].Count;
		GInven[4].Show = null;
		GInven[4].Show = new int[GInven[4].Count];
		GInven[4].Count = 0;
		
		for(int i=0;i<GInven[0].Count;i++){
			if(GInven[0].Show[i]!=GeneralNum && 
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip == false &&  
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip == false &&  
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip == false &&
			   GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock == 0){ 
				if(GameMain.mydata.gInven.get(GInven[0].Show[i]).Num == GameMain.mydata.gInven.get(GeneralNum).Num && GameMain.mydata.gInven.get(GInven[0].Show[i]).Level == GameMain.mydata.gInven.get(GeneralNum).Level){
					
					GInven[4].Show[GInven[4].Count] = GInven[0].Show[i];
					GInven[4].Count++;
						
				}
			}
			// Clears isUpgradeCheck on gInven entries 0 to GInven[0].Count-1 by position, not on
			// the listed indices.
			GameMain.mydata.gInven.get(i).isUpgradeCheck = false;
		}

		// After sorting, nothing is selected, and every promotion animation value is rewound so
		// the screen starts fresh.
		GInven[4].Sorting(GameMain.mydata);
		GInven[4].Choice = -1;
		GInven[4].SetScroll();
		
		GeneralPromotionMoveX = 0.0f;
		GeneralPromotionChoice = -1;
		UpgradeGeneralMode = -1;
		UpgradeGeneralX = 0;
		UpgradeGeneralFrame = 0;
		GeneralPromotionStarAngle = 0.0f;

		
	}
	
	
	
	
	
	
	/**
	 * Shows every general: Show becomes the identity list 0..Count-1 over GInven[0].Count, sorted
	 * with type 3. The first sorted entry is preselected, or -1 when the list is empty.
	 */
	private void SetGeneralInven(int invenNum){
		
		GInven[invenNum].Count = GInven[0].Count;
		
		GInven[invenNum].ShowCount = GInven[invenNum].Count;
		GInven[invenNum].Show = null;
		GInven[invenNum].Show = new int[GInven[invenNum].Count];
		for(int i=0;i<GInven[invenNum].Count;i++){
			GInven[invenNum].Show[i] = i;
		}

		GInven[invenNum].SortType = 3;
		GInven[invenNum].Sorting(GameMain.mydata);

		GInven[invenNum].SetScroll();
		// Adds 10 units of padding only when the list already scrolls, so a list that fits stays
		// unscrollable.
		if(GInven[invenNum].scrollData[1] > 0)
			GInven[invenNum].scrollData[1] += 10;
		if(GInven[invenNum].Count <= 0)
			GInven[invenNum].Choice = -1;
		else
			GInven[invenNum].Choice = GInven[invenNum].Show[0];
	}
	
	/**
	 * Same pattern as SetGeneralInven, but over GameMain.mydata.relics and using the relic sort.
	 */
	public void SetRelicInven(){
		
		RelicInven.Count = GameMain.mydata.relics.size();
		
		RelicInven.ShowCount = RelicInven.Count;
		RelicInven.Show = null;
		RelicInven.Show = new int[RelicInven.Count];
		for(int i=0;i<RelicInven.Count;i++){
			RelicInven.Show[i] = i;
		}

		
		InvenSortData.SortRelic(RelicInven, GameMain.mydata);

		RelicInven.SetScroll();
		if(RelicInven.scrollData[1] > 0)
			RelicInven.scrollData[1] += 10;
		if(RelicInven.Count <= 0)
			RelicInven.Choice = -1;
		else
			RelicInven.Choice = RelicInven.Show[0];
	}
	
	
	
	
	/**
	 * Releases all four stacks; because ChangeStateSet calls this first, at most the new state's
	 * stack stays loaded.
	 */
	public void CheckUseImage(){
		if(TrainingFXG[0] != null){
			ImageLoader.DeleteFXG(TrainingFXG[0]);
			TrainingFXG[0] = null;
		}
		if(TrainingFXG[1] != null){
			ImageLoader.DeleteFXG(TrainingFXG[1]);
			TrainingFXG[1] = null;
		}
		if(TrainingFXG[2] != null){
			ImageLoader.DeleteFXG(TrainingFXG[2]);
			TrainingFXG[2] =null;
		}
		if(TrainingFXG[3] != null){
			ImageLoader.DeleteFXG(TrainingFXG[3]);
			TrainingFXG[3] = null;
		}
	}
	
	
	
	/**
	 * Leaves the old state (freeing images, dropping cached text, running exit actions for states
	 * 25 and 11), then runs the new state's setup. Finally, when Opt[3] is 0, it cancels any
	 * transition.
	 */
	public void ChangeStateSet(int state, int laststate){
		CheckUseImage();
		System.gc();
		NoChangeLastState = laststate;
		fm.DeleteAllSaveText();
		if(laststate == 25){
			Menu.gMain.setGuildFindVisible(false, true);
		}else if(laststate == 11){
			GeneralInven.SetSellState(GameMain.mydata.gInven);
		}
		switch(state){
		case 0:
			// The entry at fdatcount-1 receives the player's own data before the friend list is
			// sorted.
			if(KaKaoProcess.fdat.size() > 0){
				FriendData.SetMyData(KaKaoProcess.fdat.get(KaKaoProcess.fdatcount-1), GameMain.mydata);
				SortFriendList();
			}
			// Coming from state 8 the slide starts at a quarter of Menu.HEIGHT; coming from 1 or 2
			// both StateChangeX and LastState stay as they were.
			if(laststate == 8){
				StateChangeX = Menu.HEIGHT/4;
			}else if(laststate == 1 || laststate == 2){
				// keep the running transition
			}else{
				StateChangeX = 0;
				LastState = state;
			}
			break;
		case 1:
			LastState = laststate;
			UnitStat.SetKingArrowPower();
			if(LastState==0){
				// Mirrors the remaining offset. For example, with StateChangeX at 300 the new
				// offset becomes Menu.WIDTH-300, so a slide still in progress continues from the
				// other side.
				StateChangeX = Menu.WIDTH - StateChangeX;
				if(GameMain.mydata.Opt[3]!=0){
					KingSkillAngle[0] = 90;
					KingSkillAngle[1] = 180;
					KingSkillAngle[2] = 270;
				}
			}else{
				StateChangeX = 0;
			}
			
			menu.gMain.PlayTutorial(4, 4, 0);
			
			break;
		case 2:
			LastState = laststate;
			// FindGeneralSlot is skipped when returning from states 3 to 7, so the selection made
			// there is kept.
			if(LastState !=6 && LastState !=4 && LastState !=3
			   && LastState !=7 && LastState !=5){
				FindGeneralSlot(0, GInven[0].Choice);
			}
			if(LastState==0){
				StateChangeX = Menu.WIDTH - StateChangeX;
			}else if(LastState == 3){
				StateChangeX = 0;
			}else{
				StateChangeX = 0;
			}
			PressChoice=-1;

			menu.gMain.PlayTutorial(6, 5, 0);
			break;
		
		case 3:
			if(TrainingFXG[0] == null){
				TrainingFXG[0] = new FXGStack();
				ImageLoader.LoadFXGStack(TrainingFXG[0], BaseActivity.getResourceID("raw.training"));
			}
			LastState = laststate;
			StateChangeX = 0;
			usePotionCount = 0;					
			break;
		case 4:
			if(TrainingFXG[1] == null){
				TrainingFXG[1] = new FXGStack();
				ImageLoader.LoadFXGStack(TrainingFXG[1], BaseActivity.getResourceID("raw.generalpromotion"));
			}
			LastState = laststate;
			StateChangeX = 0;
			break;
		case 5:
			if(TrainingFXG[2] == null){
				TrainingFXG[2] = new FXGStack();
				ImageLoader.LoadFXGStack(TrainingFXG[2], BaseActivity.getResourceID("raw.generaloverpower"));
			}
			LastState = laststate;
			StateChangeX = 0;
			break;
		case 6:
			LastState = laststate;
			StateChangeX = 0;


			
			Dogam_Scroll_Target = (int)Dogam_Scroll_Target;
			DogamScrollY = Dogam_Scroll_Target*105;
			
			// With, say, 12 shop generals the limit is (12-5)*105 = 735; fewer than 5 gives a
			// negative limit.
			DogamScrollMaxY = (GameMain.totalGeneralShopCount - 5)*105;
			
			break;
		case 7:
			LastState = laststate;						
			// Only a return from state 2 slides in from Menu.WIDTH; otherwise LastState becomes 7
			// itself.
			if(LastState == 2){
				StateChangeX = Menu.WIDTH;
			}else{
				StateChangeX = 0;
				LastState = state;
			}
			break;
		case 8:
			LastState = laststate;	
			// The background starts at 0 when coming from state 0, and at Menu.HEIGHT from
			// anywhere else.
			if(LastState == 0){
				BackGroundY = 0;
			}else{
				BackGroundY = Menu.HEIGHT;
			}
			
			menu.gMain.PlayTutorial(10, 10, 0);
			
			
			break;

		case 9:
			SetItemPage();	
			// SetItemPage runs first so that GInven[6].Choice is current before the solo image is
			// chosen.
			if(GInven[6].Choice >=0)
				GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[6].Choice).Num, 5);

			LastState = laststate;
			StateChangeX = 0;


			menu.gMain.PlayTutorial(8, 9, 0);

			break;
		case 12:
			if(TrainingFXG[3] == null){
				TrainingFXG[3] = new FXGStack();
				ImageLoader.LoadFXGStack(TrainingFXG[3], BaseActivity.getResourceID("raw.generalsuper"));
			}
			LastState = laststate;
			StateChangeX = 0;
			break;
			
		case 15:
			LastState = laststate;
			StateChangeX = 0;
			break;
		case 20:
			LastState = laststate;	
			StateChangeX = 0;
			SetGeneralInven(3);
			FindGeneralSlot(3, GInven[3].Choice);
			PVPOverPowerShowFrame = 0;
			// Entry is still allowed with no weekly plays left; only a toast is shown.
			if(GameMain.mydata.pvp_weekPlayCount <= 0){
				Menu.InsertToast(Messages.getString("MenuUI.33"), 2);
			}
			
			menu.gMain.PlayTutorial(12, 7, 0);

			break;
		case 21:
			LastState = laststate;	
			StateChangeX = 0;
			// Soldier icons and the user info string are built only for a friend match; state 22
			// always builds the icons.
			if(Menu.PVPFriendStart){
				SetUserInfoSoldierIcon();
				MenuString.MakePVPUserInfoString();
			}
			
			break;
		case 22:
			SetUserInfoSoldierIcon();
			LastState = laststate;	
			StateChangeX = 0;
			break;
		case 25:
			LastState = laststate;
			StateChangeX = 0;
	
			// Guild search text, the static mark and join-term choices, and the tab are reset each
			// time. The tab is then set to 0 without a guild (guildIdx <= 0) or to 100 with one.
			guildFindString = Messages.getString("MenuUI.34");
			guildMakeNameString = Messages.getString("MenuUI.35");
			choiceMark = 0;
			choiceJoinTerm = 0;
			guildTab = -1;
			
			SetGeneralInven(5);
			SetGeneralInven(7);
			
			if(GameMain.myGuild.guildIdx <= 0){
				ChangeGuildTab(0);
			}else{
				ChangeGuildTab(100);
			}
			menu.gMain.PlayTutorial(14, 12, 0);
			break;
		case 31:
			LastState = laststate;
			StateChangeX = 0;
			SetItem_In_Sum();
			break;
		case 32:
			itemDogamChoice = -1;
			itemDogamScroll[1] = 0;
			// The scroll size is the sum of each item's height entry plus 25, minus 535. For
			// example, heights 300 and 400 give 325+425-535 = 215.
			for(int i=0;i<GameMain.itemList.length;i++){
				itemDogamScroll[1] += GameMain.itemList[i][1]+25;
			}
			itemDogamScroll[1] -= 535;	//535는 리스트의 크기 
			itemDogamScroll[0] = 0;
			LastState = laststate;
			StateChangeX = 0;
			break;
		case 33:
			LastState = laststate;
			StateChangeX = 0;
			SetItem_In_ReSum();
			break;

		case 40:
			LastState = laststate;		
			thiefRankerCount = 0;
			StateChangeX = 0;


			menu.gMain.PlayTutorial(16, 14, 0);
			
			break;

		case 50:
			LastState = laststate;		
			StateChangeX = 0;
			
			menu.gMain.PlayTutorial(18, 16, 0);

			break;
		case 51:
			LastState = laststate;		
			
			SetGeneralInven(9);
			
			StateChangeX = 0;
			break;
		case 55:
			SetRelicInven();
			// RelicSetLastState is not overwritten on return from state 56, so leaving state 55
			// still goes back to where relics were first opened.
			if(laststate != 56){
				RelicSetLastState = laststate;
			}
			LastState = laststate;
			StateChangeX = 0;
			break;
		
		case 56:
			// RelicMaterialLastState is kept across returns from 57; state 56 leaves LastState
			// untouched.
			if(laststate != 57){
				RelicMaterialLastState = laststate;
			}
			StateChangeX = 0;
			RelicMatTab = 0;
			RelicMatChoice = 0;
			break;
			
		case 57:
			LastState = laststate;
			StateChangeX = 0;
			break;
		}

		// With Opt[3] at 0 every transition is cancelled after the switch, and state 8 is pinned
		// at Menu.HEIGHT.
		if(GameMain.mydata.Opt[3]==0){
			StateChangeX = 0;
			LastState = state;
			if(state == 8){
				BackGroundY = Menu.HEIGHT;
			}
		}
		
		// The skill detail marker is reset to -1 on every state change.
		SkillDetailInfo[0] = -1;
		
		// With no slide running, every state except 8 draws its background at 0.
		if(StateChangeX==0 && state!=8) BackGroundY = 0;
}
	/**
	 * For each of the three slots, UnitStat.KIND maps the slot and level to an SData index; its
	 * FDANum is formatted into the image name and queued through CN_InsertLoading. A new array is
	 * allocated on each call.
	 */
	private void SetUserInfoSoldierIcon() {
		pvpShow_SoldierIcon = new ImgStack[3];
		int code;
		for(int i=0; i<3; i++) {
			pvpShow_SoldierIcon[i] = new ImgStack();
			code = UnitStat.KIND(i, pvpShow_SoldierLevel[i]);
			code = GameMain.SData[code].FDANum;
			GameMain.CN_InsertLoading(pvpShow_SoldierIcon[i], String.format(Messages.getString("MenuUI.36"), code), true); //$NON-NLS-1$
		}
	}

	/**
	 * Expects the array built by SetUserInfoSoldierIcon, with all three entries.
	 */
	private void DeleteUserInfoSoldierIcon(){
		for(int i=0; i<3; ++i) {
			ImageLoader.DeleteImgStack(pvpShow_SoldierIcon[i]);
		}
		pvpShow_SoldierIcon = null;
	}
	
	/**
	 * Draws layers back to front, all shifted by BackGroundY. The ground strip is stretched from
	 * -50 to Menu.WIDTH+50 and anchored to the bottom. Layers 0 and 5 to 8 scroll with BackMoveX.
	 * The cloud is drawn twice, Menu.WIDTH apart and offset by -CloudX, so it tiles horizontally.
	 * It appears only when Opt[3] is 1.
	 */
	private void DrawBackGround() {
		GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);

		im.DrawImgS(BackImg, 4, -50, BackGroundY+Menu.HEIGHT-BackImg.si[4].hei, Menu.WIDTH+100, BackImg.si[4].hei);
		
		im.DrawImgS(BackImg, 0, BackMoveX+262, BackGroundY+89);
		im.DrawImgS(BackImg, 5, BackMoveX+0, BackGroundY+102);
		im.DrawImgS(BackImg, 6, BackMoveX+271, BackGroundY+346);
		im.DrawImgS(BackImg, 7, BackMoveX+407, BackGroundY+214);
		im.DrawImgS(BackImg, 8, BackMoveX+834, BackGroundY+148);

		if(GameMain.mydata.Opt[3] == 1){
			im.DrawImgS(BackImg, 3, -CloudX, BackGroundY+330, BackImg.si[3].wid*2, BackImg.si[3].hei);
			im.DrawImgS(BackImg, 3, -CloudX+Menu.WIDTH, BackGroundY+330, BackImg.si[3].wid*2, BackImg.si[3].hei);
		}

		im.DrawImgSSizeNotCenter(BackImg, 1, -1, 524+BackGroundY, 2);
		
		im.DrawImgSSizeNotCenter(BackImg, 2, 921, 406+BackGroundY, 2);
	}

	/**
	 * Always records an unscaled rectangle first; only the button whose id matches butNum is
	 * animated, according to exType.
	 */
	public void DrawButton(ImgStack img, int imgNum, float x, float y, int butNumC, int exType){
		btx = x;
		bty = y;
		btw = img.si[imgNum].wid;
		bth = img.si[imgNum].hei;
		btsize = 1.0f;
		if(butNum==butNumC){
			float d, dx;
			// Types 0 and 1 pulse around the center with steps 0.03 and 0.01. For example, a
			// 100-wide image at d = 1.1 gives btw 110 and btx = x-5.
			if(exType == 0){
				d = MBT.GetSize(butFrame, 0.03f);
				btsize = d;
				btw = img.si[imgNum].wid*d;
				bth = img.si[imgNum].hei*d;
				btx = x - (btw-img.si[imgNum].wid)/2;
				bty = y - (bth-img.si[imgNum].hei)/2;
				im.DrawImgSSize(img, imgNum, x, y, d);
			}else if(exType == 1){
				d = MBT.GetSize(butFrame, 0.01f);
				btsize = d;
				btw = img.si[imgNum].wid*d;
				bth = img.si[imgNum].hei*d;
				btx = x - (btw-img.si[imgNum].wid)/2;
				bty = y - (bth-img.si[imgNum].hei)/2;
				im.DrawImgSSize(img, imgNum, x, y, d);
			}else if(exType == 2){
				// Types 2, 3, 8 and 9 slide left, right, up or down by GetSize*50-50 and leave the
				// recorded rectangle unscaled; type 4 draws the image still.
				dx = MBT.GetSize(butFrame, 0.03f)*50-50;
				im.DrawImgS(img, imgNum, x-dx, y);
			}else if(exType == 3){
				dx = MBT.GetSize(butFrame, 0.03f)*50-50;
				im.DrawImgS(img, imgNum, x+dx, y);
			}else if(exType == 4){
				im.DrawImgS(img, imgNum, x, y);
			}else if(exType == 5){
				d = MBT.GetSize(butFrame, 0.03f);
				btsize = d;
				btw = img.si[imgNum].wid*d;
				bth = img.si[imgNum].hei*d;
				btx = x - (btw-img.si[imgNum].wid)/2;
				// Type 5 grows upward from a fixed bottom edge: the full height increase is
				// subtracted, not half of it.
				bty = y - (bth-img.si[imgNum].hei);
				im.DrawImgS(img, imgNum, btx, bty, btw, bth);
			}else if(exType == 6){
				// Type 6 grows linearly with the frame. For example, butFrame 10 gives d = 1.22;
				// exType 7 or values above 9 draw nothing while highlighted.
				d = 1 + 0.022f*butFrame;
				btsize = d;
				btw = img.si[imgNum].wid*d;
				bth = img.si[imgNum].hei*d;
				btx = x - (btw-img.si[imgNum].wid)/2;
				bty = y - (bth-img.si[imgNum].hei)/2;
				im.DrawImgS(img, imgNum, btx, bty, btw, bth);
			}else if(exType == 8){
				dx = MBT.GetSize(butFrame, 0.03f)*50-50;
				im.DrawImgS(img, imgNum, x, y-dx);
			}else if(exType == 9){
				dx = MBT.GetSize(butFrame, 0.03f)*50-50;
				im.DrawImgS(img, imgNum, x, y+dx);
			}
		}else{
			im.DrawImgS(img, imgNum, x, y);
		}
	}

	
}
