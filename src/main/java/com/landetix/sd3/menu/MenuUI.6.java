package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.string.Messages;

/**
 * Menu screen state for the four kings: the general, item and relic lists are InvenSortData views
 * whose Show arrays hold indices into GameMain.mydata.gInven or mydata.items, and the FXG tables
 * hold the loaded animations and frame data that the menu draws.
 */
public class MenuUI {
	
	/**
	 * Static, and used as the king index into GeneralFXG and GeneralFxgData whenever a single
	 * general image is loaded in GeneralSoloImgSet.
	 */
	public static int NowKing;
	/**
	 * Set back to -1 each time the upgrade or promotion material list is rebuilt.
	 */
	public int UpgradeGeneralMode;
	private int UpgradeGeneralFrame;
	private float UpgradeGeneralX;
	private int GeneralPromotionChoice;
	private float GeneralPromotionMoveX;
	private float GeneralPromotionStarAngle;
	private int soloGeneralFrameCount;
	
	/**
	 * Indexed [king][slot][field]. For slots filled by GeneralSoloImgSet, field 0 is FDANum, 1 to
	 * 4 are walk frames, 5 and 6 are attack frames, 7 to 9 are derived from 3 and 4, 10 is the
	 * head image, 11 and 12 are die frames, and 13 and 14 are skill frames.
	 */
	int[][][] GeneralFxgData;
	private int[][][] SoldierFxgData;

	private int[][][] SoldierInfo;

	/**
	 * Sized [4][6]: slots 0 to 2 hold each king's equipped generals, slot 3 the general chosen in
	 * the inventory, and slot 5 the general chosen on the item screen.
	 */
	FXGStack[][] GeneralFXG;
	private float[] GeneralUpgradeDisplayExp;
	private int GeneralUpgradeDisplayLevel;
	public boolean[] isAbleSoldier;
	
	int GeneralInsertCount,ItemInsertCount;
	int[] GeneralInsertSlot;
	int[] ItemInsertSlot;		
	
	/**
	 * The UnitInfo tables are indexed [king][column]: column 0 is the king, 1 to 3 are generals, 4
	 * to 6 are soldiers and 7 and 8 are pets. UnitOverCount and UnitSuperCount are indexed by
	 * column only, so each king's write replaces the previous king's value.
	 */
	private int[][] UnitInfoLevel;
	private int[][] UnitInfoGrade;
	private String[][] UnitInfoName;
	private int[] UnitOverCount;
	private int[] UnitSuperCount;

	/**
	 * GInven[0] is the whole general inventory, [1] the upgrade materials, [2] the promotion
	 * materials and [6] the general picked from the item screen. itemInven[0] is every item, and
	 * [1] and [2] are the material lists.
	 */
	InvenSortData[] GInven;
	InvenSortData[] itemInven;
	InvenSortData RelicInven;
	
	/**
	 * Scrolls GInven[invenNum] so that the row holding gInven index num sits one row below the
	 * top, and it stops at the first match. With wCount 4 and scrollGap 100, position 8 is row 2,
	 * so y = 200 - 100 = 100. Rows 0 and 1 give y <= 0, which is stored as -1, and y is capped at
	 * scrollData[1]. A negative num leaves the scroll unchanged.
	 */
	private void FindGeneralSlot(int invenNum,int num) {
		float y=0;
		if(num < 0)
			return;
		
		for(int i = 0 ; i < GInven[invenNum].Count ; i++){			
			if(GInven[invenNum].Show[i] == num){
				y = i/GInven[invenNum].wCount*GInven[invenNum].scrollGap;
				y-=GInven[invenNum].scrollGap;
				if(y<=0)y=-1;
				if(y>GInven[invenNum].scrollData[1])
					y = GInven[invenNum].scrollData[1];
				GInven[invenNum].scrollData[3] =y;
				i = GInven[invenNum].Count;
			}
		}
	}
			
	/**
	 * Same scroll rule as FindGeneralSlot, applied to itemInven[invenNum].
	 */
	private void FindItemSlot(int invenNum,int num) {
		float y=0;
		if(num < 0)
			return;
		
		for(int i = 0 ; i < itemInven[invenNum].Count ; i++){
			if(itemInven[invenNum].Show[i] == num){

				y = i/itemInven[invenNum].wCount*itemInven[invenNum].scrollGap;
				y-=itemInven[invenNum].scrollGap;
				if(y<=0)y=-1;
				if(y>itemInven[invenNum].scrollData[1])
					y = itemInven[invenNum].scrollData[1];
				itemInven[invenNum].scrollData[3] =y;
				i = itemInven[invenNum].Count;
			}
		}
	}
	
	/**
	 * Same scroll rule as FindGeneralSlot, applied to the single relic list.
	 */
	private void FindRelicSlot(int num) {
		float y=0;
		if(num < 0)
			return;
		
		for(int i = 0 ; i < RelicInven.Count ; i++){
			if(RelicInven.Show[i] == num){
				y = i/RelicInven.wCount*RelicInven.scrollGap;
				y-=RelicInven.scrollGap;
				if(y<=0)y=-1;
				if(y>RelicInven.scrollData[1])
					y = RelicInven.scrollData[1];
				RelicInven.scrollData[3] =y;
				i = RelicInven.Count;
			}
		}
	}
	
	/**
	 * Loads the soldier info and frame data, then fills columns 0 and 4 to 6 of all four kings
	 * with the king's level from King_Level[0] and the per-king soldier levels.
	 */
	public void SetSoldierInfo() {
		MenuCheck.GetMenuSoldierInfo(SoldierInfo, GameMain.mydata);
		MenuCheck.GetMenuUnitFXGData(SoldierFxgData, false, GameMain.mydata);
		
		for(int i = 0 ; i < 4 ; i++){
			UnitInfoLevel[i][0] = GameMain.mydata.King_Level[0];
			UnitInfoName[i][0] = Messages.getString(Popup.KingName[i]);
			UnitInfoGrade[i][0] = -1;
			UnitOverCount[0]=0;
			UnitSuperCount[0]=0;
			for(int j = 0 ; j < 3 ; j++){
				UnitInfoLevel[i][j+4] = GameMain.mydata.Soldier_Level[i][j];
				UnitInfoName[i][j+4] = Messages.getString(MenuInfo.SoldierJob[j]);
				UnitInfoGrade[i][j+4] = -1;
				UnitOverCount[j+4]=0;
				UnitSuperCount[j+4]=0;
			}
		}
		
		
		// Only king 0's soldier levels are checked. With the king at level 10, a soldier at level
		// 9 can be upgraded, and one at 10 cannot. A soldier that reaches SOLDIER_MAX_LEVEL is
		// also blocked.
		for(int k = 0; k < 3; k++)
		{
			if(GameMain.mydata.Soldier_Level[0][k] < GameMain.mydata.King_Level[0] && GameMain.mydata.Soldier_Level[0][k] < GameMain.SOLDIER_MAX_LEVEL)
			{	//캐릭터가 주인공 보다 낮을 경우에만 강화가 가능함.
				isAbleSoldier[k] = true;
			}
			else
			{
				isAbleSoldier[k] = false;
			}
		}
		
	}
	/**
	 * Fills pet columns 7 and 8. A negative PetSlot entry means an empty slot: its level and name
	 * keep their earlier values, but the grade and counts are still reset.
	 */
	public void PetSet(){
		for(int i = 0 ; i < 4 ; i++){
			for(int k = 0 ; k < 2 ; k++){
				if(GameMain.mydata.PetSlot[i][k] >= 0){
					UnitInfoLevel[i][k+7] = GameMain.mydata.PetLevel[i][k][GameMain.mydata.PetSlot[i][k]];
					UnitInfoName[i][k+7] = GameMain.PData[k][GameMain.mydata.PetSlot[i][k]].Name;
				}
				UnitInfoGrade[i][k+7] = -1;
				UnitOverCount[k+7]=0;
				UnitSuperCount[k+7]=0;
			}
		}
	}
	
	/**
	 * The first call allocates the [4][6] table. Later calls first free slots 0 to 2 of every
	 * king, so the equipped-general animations are never loaded twice.
	 */
	private void GeneralImgSet(){
		
		if(GeneralFXG==null){
			FXGStack[][] cFxgData = new FXGStack[4][6];
			GeneralFXG = cFxgData;
		}else{
			for(int i = 0 ; i < 4 ; i++){
				for(int k = 0 ; k < 3 ; k++){
					ImageLoader.DeleteFXG(GeneralFXG[i][k]);
					GeneralFXG[i][k]=null;
				}
			}
		}
		for(int i = 0 ; i < 3 ; i++){
			UnitInfoLevel[i][0] = GameMain.mydata.King_Level[0];
			UnitInfoName[i][0] = Messages.getString(Popup.KingName[i]);
			UnitInfoGrade[i][0] = -1;
			UnitOverCount[0]=0;
			UnitSuperCount[0]=0;
			for(int k = 0 ; k < 3 ; k++){				
				// General_Slot holds an index into gInven, and a negative value means the slot is
				// empty. Num packs the grade in its thousands: Num 2015 reads GData[2][15] and
				// stores grade 2.
				if(GameMain.mydata.General_Slot[i][k]>=0){		
					GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[i][k]);
					GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
					
					GeneralFXG[i][k] = new FXGStack();
					GameMain.CN_InsertLoading(GeneralFXG[i][k], String.format(Messages.getString("MenuUI.31"), (gi.Num%1000), gdat.FDANum), true);
					
					UnitInfoLevel[i][k+1] = gi.Level;
					UnitInfoGrade[i][k+1] = gi.Num/1000;
					UnitInfoName[i][k+1] = gdat.Name;
					UnitOverCount[k+1]=gi.overPowerCount;
					UnitSuperCount[k+1]=gi.superCount;
				}else
					GeneralFXG[i][k]=null;
				
			}
	}
		// The soldier part of the loop below reads SoldierFxgData as SetSoldierInfo last filled
		// it, so that call has to come first for the copied frames to be current.
		PetSet();
	MenuCheck.GetMenuUnitFXGData(GeneralFxgData, true, GameMain.mydata);
		// Field 3 is WalkStartFrame and field 4 is WalkEndFrame, so fields 7 and 8 start at the
		// walk start and field 9 ends the walk range.
		int SetNum = 3;
		for(int i = 0 ; i < 4 ; i++){
			for(int k = 0 ; k < 3 ; k++){
				GeneralFxgData[i][k][8] = GeneralFxgData[i][k][SetNum];
				GeneralFxgData[i][k][9] = GeneralFxgData[i][k][4];
				GeneralFxgData[i][k][7] = GeneralFxgData[i][k][8];
				
				SoldierFxgData[i][k][8] = SoldierFxgData[i][k][SetNum];
				SoldierFxgData[i][k][9] = SoldierFxgData[i][k][4];
				SoldierFxgData[i][k][7] = SoldierFxgData[i][k][8];
			}
		}
	}
	/**
	 * Rebuilds Show as 0..Count-1 before Sorting reorders it. Count is the real list size, and
	 * ShowCount is the inventory capacity. An existing Choice (a gInven index) is kept. An empty
	 * list sets it to -1, and on the first fill the first sorted general is chosen and its image
	 * is loaded into slot 3.
	 */
	public void SetGeneralInfo(){
		GInven[0].Count = GameMain.mydata.gInven.size();		
		GInven[0].ShowCount = GameMain.mydata.MaxInvenCount;
		GInven[0].Show = null;
		GInven[0].Show = new int[GInven[0].Count];
		for(int i = 0 ; i < GInven[0].Count ; i++){
			GInven[0].Show[i] = i;
		}
		GInven[0].Sorting(GameMain.mydata);
		GInven[0].SetScroll();
		if(GInven[0].Count <=0){
			GInven[0].Choice = -1;
		}else{
			if(GInven[0].Choice<0){
				GInven[0].Choice = GInven[0].Show[0];
				if(GInven[0].Choice >= 0){
					GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[0].Choice).Num,3);					
				}
			}
		}
		
	}

	/**
	 * Same rebuild for items. On the first pick, if the chosen item is equipped, the general
	 * wearing it becomes GInven[6].Choice. That general's image is reloaded into slot 5 only if
	 * the choice changed, and the general list is then scrolled to show it.
	 */
	public void SetItemInfo() {
		itemInven[0].Count = GameMain.mydata.items.size();		
		itemInven[0].ShowCount = GameMain.mydata.MaxItemInvenCount;
		itemInven[0].Show = null;
		itemInven[0].Show = new int[itemInven[0].Count];
		
		for(int i = 0 ; i < itemInven[0].Count ; i++){
			itemInven[0].Show[i] = i;
		}
		itemInven[0].SortingItem(GameMain.mydata);
		itemInven[0].SetScroll();
		if(itemInven[0].Count <=0){
			itemInven[0].Choice = -1;
		}else{
			if(itemInven[0].Choice<0){
				itemInven[0].Choice = itemInven[0].Show[0];
				MenuString.MakeItemString(itemInven[0].Choice, 0);

				ItemInven iv=GameMain.mydata.items.get(itemInven[0].Choice);	
				if(iv.isEquip){				
					int no = GeneralInven.FindItemEquip(GameMain.mydata,iv.idx);										
					if(no>=0){
						if(GInven[6].Choice != no){
							GInven[6].Choice = no;						
							GeneralSoloImgSet(GameMain.mydata.gInven.get(GInven[6].Choice).Num,5);
						}
						FindGeneralSlot(6,no);		
					}
				}
			}
		}
	}


	/**
	 * Builds itemInven[1] in two passes, a count and then a fill, because Show is a fixed-size
	 * array. An item qualifies if it is unequipped, unlocked and at least level 5, and if its
	 * num/1000 matches the chosen item's. For example, with 3007 chosen, 3012 at level 5
	 * qualifies, but 3012 at level 4 and 2007 do not. The loop runs to itemInven[0].Count, so
	 * SetItemInfo must have set that count.
	 */
	private void SetItem_In_Sum() {
		int count=0;
		ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);
		for(int i = 0 ; i < itemInven[0].Count ; i++){
			ItemInven iv2 = GameMain.mydata.items.get(i);
			if(
					!iv2.isEquip&&iv2.isLock==0&&iv2.level>=5&&iv.num/1000==iv2.num/1000
				){
				count++;
			}
		}
		itemInven[1].Count = count;
		itemInven[1].ShowCount = itemInven[1].Count;
		itemInven[1].Show = null;
		itemInven[1].Show = new int[itemInven[1].Count];
		itemInven[1].Count=0;
		for(int i = 0 ; i < itemInven[0].Count ; i++){
			ItemInven iv2 = GameMain.mydata.items.get(i);
			if(
					!iv2.isEquip&&iv2.isLock==0&&iv2.level>=5&&iv.num/1000==iv2.num/1000
				){
				itemInven[1].Show[itemInven[1].Count] = i;
				itemInven[1].Count++;
			}
			// When the chosen item passes the filter, it is the entry just appended, so slot 0
			// takes its index. Every other item is marked -1.
			if(itemInven[0].Choice==i){
				GameMain.mydata.items.get(i).isSumCheck=0;
				ItemInsertSlot[0] = itemInven[1].Show[itemInven[1].Count-1];
			}else
				GameMain.mydata.items.get(i).isSumCheck=-1;
		}
			
		itemInven[1].SortingItem(GameMain.mydata);		
		itemInven[1].Choice = -1;
		itemInven[1].SetScroll();				
		ItemInsertSlot[1]=
		ItemInsertSlot[2]=
		ItemInsertSlot[3]=
		ItemInsertSlot[4]=-1;
		
		// One slot is filled, the chosen item in slot 0, and slots 1 to 4 are left empty.
		ItemInsertCount = 1;
	}
/**
 * Same filter, marks and slot setup as SetItem_In_Sum, but written into itemInven[2].
 */
private void SetItem_In_ReSum() {
	int count=0;
	ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);
	for(int i = 0 ; i < itemInven[0].Count ; i++){
		ItemInven iv2 = GameMain.mydata.items.get(i);
		if(
				!iv2.isEquip&&iv2.isLock==0&&iv2.level>=5&&iv.num/1000==iv2.num/1000
			){
			count++;
		}
	}
	itemInven[2].Count = count;
	itemInven[2].ShowCount = itemInven[2].Count;
	itemInven[2].Show = null;
	itemInven[2].Show = new int[itemInven[2].Count];
	itemInven[2].Count=0;	
	for(int i = 0 ; i < itemInven[0].Count ; i++){
		ItemInven iv2 = GameMain.mydata.items.get(i);
		if(
				!iv2.isEquip&&iv2.isLock==0&&iv2.level>=5&&iv.num/1000==iv2.num/1000
			){
			itemInven[2].Show[itemInven[2].Count] = i;
			itemInven[2].Count++;
		}
		if(itemInven[0].Choice==i){
			GameMain.mydata.items.get(i).isSumCheck=0;
			ItemInsertSlot[0] = itemInven[2].Show[itemInven[2].Count-1];
		}else
			GameMain.mydata.items.get(i).isSumCheck=-1;
	}		
	itemInven[2].SortingItem(GameMain.mydata);		
	itemInven[2].Choice = -1;
	itemInven[2].SetScroll();				
	ItemInsertSlot[1]=
	ItemInsertSlot[2]=
	ItemInsertSlot[3]=
	ItemInsertSlot[4]=-1;
	
	ItemInsertCount = 1;
}
	
	/**
	 * Loads one general's animation into slot num of the current king. A negative GeneralNum
	 * returns before any state changes. Slot 3 refreshes the inventory info text, and slot 5
	 * refreshes the item-screen text and selection. Any old FXG in that slot is freed before the
	 * new one is loaded.
	 */
	public void GeneralSoloImgSet(int GeneralNum,int num) {
		if(GeneralNum < 0)
			return;
		
		if(num==3)
			MenuString.MakeInvenChoiceInfo(NowKing,GInven[0].Choice);			
		else if(num==5){
			MenuString.MakeItemGeneralStr(GInven[6].Choice);	
			ChoiceGeneral_In_ItemSet();				
		}
		GeneralData gdat = GameMain.GData[GeneralNum/1000][GeneralNum%1000];		
		
		if(GeneralFXG==null){
			FXGStack[][] cFxgData = new FXGStack[4][6];
			GeneralFXG = cFxgData;
		}
		
		if(GeneralFXG[NowKing][num]	!=null){
			ImageLoader.DeleteFXG(GeneralFXG[NowKing][num]);
			GeneralFXG[NowKing][num]=null;
		}
		
		GeneralFXG[NowKing][num] = new FXGStack();
		GameMain.CN_InsertLoading(GeneralFXG[NowKing][num],  String.format(Messages.getString("MenuUI.32"), (GeneralNum%1000), gdat.FDANum), true);
		
		
		GeneralFxgData[NowKing][num][0] = gdat.FDANum; 
		GeneralFxgData[NowKing][num][1] = gdat.WalkStartFrame;
		GeneralFxgData[NowKing][num][2] = gdat.WalkStartFrame;
		GeneralFxgData[NowKing][num][3] = gdat.WalkStartFrame;
		GeneralFxgData[NowKing][num][4] = gdat.WalkEndFrame;
		GeneralFxgData[NowKing][num][5] = gdat.AttStartFrame;
		GeneralFxgData[NowKing][num][6] = gdat.AttEndFrame;
		GeneralFxgData[NowKing][num][10] = gdat.HeadImgNum;
		
		GeneralFxgData[NowKing][num][11] = gdat.DieStartFrame;
		GeneralFxgData[NowKing][num][12] = gdat.DieEndFrame;

		GeneralFxgData[NowKing][num][13] = gdat.SkillStartFrame;
		GeneralFxgData[NowKing][num][14] = gdat.SkillEndFrame;
		
		int st = 3; 
		GeneralFxgData[NowKing][num][8] = GeneralFxgData[NowKing][num][st];
		GeneralFxgData[NowKing][num][9] = GeneralFxgData[NowKing][num][4];
		GeneralFxgData[NowKing][num][7] = GeneralFxgData[NowKing][num][8];
		
		// Restarts the solo animation count from zero for the newly loaded general.
		soloGeneralFrameCount = 0;
	}

	/**
	 * GeneralNum here is a gInven index, the same kind of value that Show holds. Material
	 * candidates exclude the target itself, any general equipped in any mode and any locked
	 * general. The count pass and the fill pass must use the same test.
	 */
	private void SetGeneralUpgradeInven(int GeneralNum) {
		int count=0;
		for(int i = 0 ; i < GInven[0].Count ; i++){
			if(GInven[0].Show[i] != GeneralNum ){
				
				if(!GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip
						&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock==0){						
					count++;
				}
			}			
		}
		GInven[1].Count = count;
		GInven[1].ShowCount = GInven[1].Count;
		GInven[1].Show = null;
		GInven[1].Show = new int[GInven[1].Count];
		GInven[1].Count = 0;
		for(int i = 0 ; i < GInven[0].Count ; i++){
			if(GInven[0].Show[i] != GeneralNum ){
				if(!GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip
						&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock==0){						
					GInven[1].Show[GInven[1].Count] = GInven[0].Show[i];
					GInven[1].Count++;
				}
			}	
			// Positions 0..Count-1 cover every gInven entry, so all upgrade marks are cleared,
			// including those on excluded generals.
			GameMain.mydata.gInven.get(i).isUpgradeCheck=false;
		}
		
		GInven[1].Sorting(GameMain.mydata);
		GInven[1].Choice =-1;
		GInven[1].SetScroll();
		// All ten material slots start empty, and the three display exp values and the level start
		// from the target's current values, ready for the preview animation.
		GeneralInsertSlot[0] =
				GeneralInsertSlot[1] =
				GeneralInsertSlot[2] =
				GeneralInsertSlot[3] =
				GeneralInsertSlot[4] =-1;

		GeneralInsertSlot[5] =
				GeneralInsertSlot[6] =
				GeneralInsertSlot[7] =
				GeneralInsertSlot[8] =
				GeneralInsertSlot[9] =-1;

		GeneralInsertCount = 0;
		GeneralUpgradeDisplayExp[0] = GameMain.mydata.gInven.get(GeneralNum).Exp;
		GeneralUpgradeDisplayExp[1] = GeneralUpgradeDisplayExp[0];
		GeneralUpgradeDisplayExp[2] = GeneralUpgradeDisplayExp[0];
		GeneralUpgradeDisplayLevel = GameMain.mydata.gInven.get(GeneralNum).Level;
		UpgradeGeneralMode=-1;
		UpgradeGeneralFrame=0;
		UpgradeGeneralX=0;
	}
	/**
	 * Uses the same exclusions as the upgrade list, and also requires the same grade (Num/1000) as
	 * the target and a level of at least MaxLevel + superCount. With MaxLevel 30 and superCount 2,
	 * a material must be level 32 or higher.
	 */
	private void SetGeneralPromotionInven(int GeneralNum) {
		int count=0;		
		for(int i = 0 ; i < GInven[0].Count ; i++){
			if(GInven[0].Show[i] != GeneralNum ){ //자기자신인가
				
				if(
						!GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip//장비중인가
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip
						&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip
						&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock==0
					){					
					
					GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Show[i]);
					GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];					
					if(gi.Num/1000==GameMain.mydata.gInven.get(GeneralNum).Num/1000
							&&gi.Level>=gdat.MaxLevel+gi.superCount
							){//레벨 이 최대 레벨이 되었는가
												
						count++;
					}
				}
							
			}			
		}
		GInven[2].Count = count;
		GInven[2].ShowCount = GInven[2].Count;
		GInven[2].Show = null;
		GInven[2].Show = new int[GInven[2].Count];
		GInven[2].Count = 0;
		GeneralInven gi;
		GeneralData gdat;
		for(int i = 0 ; i < GInven[0].Count ; i++){
			if(GInven[0].Show[i] != GeneralNum ){				
				if(
					!GameMain.mydata.gInven.get(GInven[0].Show[i]).isEquip					
					&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isPVPEquip
					&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isRaidEquip
					&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isWarEquip
					&& !GameMain.mydata.gInven.get(GInven[0].Show[i]).isHistoryEquip
					&& GameMain.mydata.gInven.get(GInven[0].Show[i]).isLock==0
				){		
					gi = GameMain.mydata.gInven.get(GInven[0].Show[i]);	
					gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];					
					if(gi.Num/1000==GameMain.mydata.gInven.get(GeneralNum).Num/1000
							&&gi.Level>=gdat.MaxLevel+gi.superCount
							){//레벨 이 최대 레벨이 되었는가											
						GInven[2].Show[GInven[2].Count] = GInven[0].Show[i];
						GInven[2].Count++;
				}
							
			}	
			}
			GameMain.mydata.gInven.get(i).isUpgradeCheck=false;
		}
		
		GInven[2].Sorting(GameMain.mydata);
		GInven[2].Choice =-1;
		GInven[2].SetScroll();
		// Clears the promotion pick and the slide, star and upgrade animation state, so the screen
		// opens with nothing selected.
		GeneralPromotionMoveX=0;
		GeneralPromotionChoice = -1;

		UpgradeGeneralMode=-1;
		UpgradeGeneralX=0;
		UpgradeGeneralFrame=0;
		GeneralPromotionStarAngle=0;
	}
	
}
