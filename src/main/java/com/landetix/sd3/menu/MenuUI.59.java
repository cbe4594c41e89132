/*
 * Hit-testing and touch handling for the menu screens. Helper methods map a touch point (tx, ty)
 * in fixed screen coordinates to a list row, item cell or bracket slot, and return -1 when nothing
 * is hit or when butNum already holds a pressed button. Each scroll array's first element is
 * subtracted from row y, so hits follow the scrolled content, and rows outside the visible band
 * are skipped. ShopTouch and GeneralInvenTouch run per touch event: on a press (act 0) they pass
 * candidate button ids to CheckButton and remember PressChoice, and on later events they either
 * fire SetBut or turn vertical drag into scrolling.
 */
package com.landetix.sd3.menu;
import com.landetix.image.ImgStack;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;

public class MenuUI {
	
	public static ImgStack MenuImg;
	public static ImgStack GuildMenuImg;
	
	ImgStack ItemImg;
	ImgStack ShopItemIcon;
	public static WarMatch myMatch;
	public static WarMatch findMatch;
	
	/**
	 * Element 0 is the member list's scroll offset, shared by both guild member button hit-tests.
	 */
	private static float memberListScroll[];
	private float itemDogamScroll[];
	private float thiefRankerScroll[];
	
	
	InvenSortData ShopInven;
	InvenSortData GInven[];
	InvenSortData itemInven[];
	
	/**
	 * Index picked on press; set to -1 when nothing was picked or once the finger drags 5 px or
	 * more, so a drag never fires a selection.
	 */
	private int PressChoice;
	public int butNum;
	protected int ShopTab;
	
	private int thiefRankerCount;
	
	private float tLinescrollData[];
	private float bfscrollData[];
	
	
	//길드정보 > 길드원정보 > 권한위임
	private int GetGuildPassMasterButton(float tx, float ty) {
		// Only the guild master gets these buttons, and never on their own row. Rows sit 61 px
		// apart from y 161, and the index includes the master's own row, so it still takes space.
		// Example: scroll 0, i = 2 gives y = 283, button at (871, 295).
		int res = -1;
		if(butNum == -1){
			if(GameMain.myGuild.guildMaster == GameMain.mydata.userIdx){
				float x =  575;
				float y;
				for (int i = 0; i < GameMain.myGuild.memberCount; i++) {
					if(GameMain.myGuild.member[i].userIdx != GameMain.mydata.userIdx)
					{
						// Rows whose bottom lies above 161 are skipped; once a row's top reaches
						// 527 the rest are below the band.
						y = 161 + (61 * i) - memberListScroll[0];
						if(	y + 61 < 161)
							continue;
						if(	y >= 527)
							break;//end		
						if(Utils.InRect(x+296,  y+12, GuildMenuImg.si[54].wid, GuildMenuImg.si[54].hei, tx, ty) ){		 		 
							res = i;
							break;
						}
					}	
				}
			}
		}
	
		return res;
	}
	
	
	//길드정보 > 길드원정보 > 공격대장해제
	private int GetGuildRaidMasterButton(float tx, float ty) {
		// Same row layout as the pass-master test, but this button uses sprite 97 at x offset 366.
		int res = -1;
		if(butNum == -1){
			if(GameMain.myGuild.guildMaster == GameMain.mydata.userIdx){
				float x =  575;
				float y;
				for (int i = 0; i < GameMain.myGuild.memberCount; i++) {
					if(GameMain.myGuild.member[i].userIdx != GameMain.mydata.userIdx)
					{
						y = 161 + (61 * i) - memberListScroll[0];
						if(	y + 61 < 161)
							continue;
						if(	y >= 527)
							break;//end		
						if(Utils.InRect(x+366,  y+12, GuildMenuImg.si[97].wid, GuildMenuImg.si[97].hei, tx, ty) ){		 		 
							res = i;
							break;
						}
					}	
				}
			}
		}
	
		return res;
	}
	
	
	//아이템 장착 선택
	private int GetItemByItemSet(int invenNum, float tx, float ty) {
		if( butNum != -1 ) return -1;
		
		float x, y;
		// Cells form a 3-column grid spaced by scrollGap; i = 4 lands in column 1, row 1. The hit
		// box is the sprite shrunk to 72%.
		for (int i = 0; i < itemInven[invenNum].ShowCount; i++){
			x = 838 + ((i%3) * itemInven[invenNum].scrollGap);
			y = 114 + ((i/3) * itemInven[invenNum].scrollGap) - itemInven[invenNum].scrollData[0];
			
			if(	y + (118-10) <= 114)	continue;
			if(	y >= 114 + itemInven[invenNum].hei)	continue;
			if( !Utils.InRect(x, y, ItemImg.si[invenNum].wid*0.72f, ItemImg.si[invenNum].hei*0.72f, tx, ty) ) continue;		
			return i;
		
		}
	
		return -1;
	}
	
	// 아이템 도감 선택
	private int GetItemByItemDogam(float tx, float ty) {
		if( butNum != -1 ) return -1;
		
		
		int res = -1;
		
		// Each itemList entry is a section: [0] holds its item count and [1] its height, and the
		// next section starts height + 25 px lower.
		float x = 549, y = 109 - itemDogamScroll[0];
		int no =0;
		
		for (int i = 0; i < GameMain.itemList.length; i++) {
			// Sections scrolled above the view still add their counts to no, so the returned index
			// stays global across all sections.
			if(	y + GameMain.itemList[i][1] < 109)
			{
				y += (GameMain.itemList[i][1] + 25);
				no += GameMain.itemList[i][0];
				continue;
			}
			if(	y > 629)
				break;//end
			
			// Five cells per row, 124 px apart horizontally and 110 px vertically, each a 109 px
			// square. Example: first section of 7 items, first cell of the second section returns
			// 7.
			for (int j = 0; j < GameMain.itemList[i][0]; j++) {
				float x1 = x + ((j%5) * 124);
				float y1 = 2 + y + ((j/5) * 110);
						
				if(tx >= x1 && ty >= y1 && tx <= x1 + 109 && ty <= y1 + 109){		 		 
					return no+j;				
				}
			}
			y += (GameMain.itemList[i][1] + 25);
			no += GameMain.itemList[i][0];
		}
		
		return res;
		
	}
	
	
	
	private int GetThiefGuildMember(float tx, float ty) {
		if( butNum != -1 ) return -1;
		
		int res = -1;
		
		float x = 106, y = 149 - thiefRankerScroll[0];
		
		// Rows are 50 px apart; the hit box is the sprite grown by 2 px on every side.
		for (int j = 0; j < thiefRankerCount; j++) {
			if(	y + 49 < 149){
				y += 50;
				continue;
			}
			if(	y >= 498)
				break;//end
			if(Utils.InRect(x+242-2,  y+12-2, Map.MapImg.si[139].wid+4, Map.MapImg.si[139].hei+4, tx, ty) ){		 
				res = j;
				break;
			}
			y += 50;	
		}
		
		return res;
		
	}
	

	
	//전쟁 정보 캐릭터정보
	private int GetWarLineInfo(float tx, float ty) {
		// Slot ids: outermost round 0-15 (left column 0-7, right 8-15), next round 16-23, then
		// 24-27, 28-29 and the final 30. Inner rounds are tested only when War_RoundOfCount is
		// small enough, e.g. 4 enables the 28/29 pair but not 30, which needs 2 or less.
		if( butNum != -1 ) return -1;
		
		float x, y;
		
		
		// 1패
		float positionY = -tLinescrollData[0];
		if(GameMain.War_RoundOfCount <= 2){
			
			
			x = 629;
			y = 664 + positionY;
			// Every bracket box is widened by 8 px and nudged up 4 px to make it easier to hit.
			if(CheckClipY(y,GuildMenuImg, 126) ){			
				if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) )
						return 30;
			}
		
		}
		
		// 2패(4강)
		if(GameMain.War_RoundOfCount <= 4){
			x = 522;
			y = 585 + positionY;
			if(CheckClipY(y,GuildMenuImg, 126) ){					
				if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) ){						
					return 28;
				}
			
				x = 734;
				if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) )
					return 29;
			}
		
		}
		
		// 3패(8강)
		if(GameMain.War_RoundOfCount <= 8){
			for (int i = 0; i < 2; i++) {					
				x = 472;
				y = 369 + (i * 432) + positionY;
				
				if(CheckClipY(y,GuildMenuImg, 126) ){					
					if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) ){						
						return 24 + i;
					}
				
					x = 784;
					if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) )
						return 26 + i;
				}
			
			}
			
		}
		
		// 4패(16강)
		if(GameMain.War_RoundOfCount <= 16){
			for (int i = 0; i < 4; i++) {					
				x = 422;
				y = 261 + (i * 216) + positionY;
				
				if(CheckClipY(y,GuildMenuImg, 126) ){					
					if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) ){						
						return 16 + i;
					}
				
					x = 834;
					if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) )
						return 20 + i;
				}
			
			}
			
		}
		
		// 5패
		for (int i = 0; i < 8; i++) {					
			x = 371;
			y = 207 + (i * 108) + positionY;
			
			if(CheckClipY(y,GuildMenuImg, 126) ){					
				if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) ){						
					return i;
				}
			
				x = 885;
				if( Utils.InRect(x, y-4, GuildMenuImg.si[126].wid+8, GuildMenuImg.si[126].hei+8, tx, ty) )
					return 8 + i;
			}
		
		}
		
	
		return -1;
	}
	//전쟁 정보 공격전정보
	private int GetWarFightInfo(float tx, float ty) {

		WarMatch wm;
		// Shows the player's own match when the searched match is the same one, otherwise the
		// searched one.
		if(WarMatch.isSameMatch(myMatch, findMatch)){
			wm = myMatch;
		}else{
			wm = findMatch;
		}
		
		int res = -1;
		
		float x, y;
		

		// Seven attack lines, 280 px apart; touching a line's button returns its index.
		for (int attackLinei = 0; attackLinei < 7; attackLinei++) {
			x = 604;
			y = 359 + (attackLinei * 280) - bfscrollData[0];
			
			if(CheckClipY(y,GuildMenuImg, 158) ){	
				if( Utils.InRect(x, y-4, GuildMenuImg.si[158].wid, GuildMenuImg.si[158].hei+8, tx, ty) ){			
					res = attackLinei;
					break;
				}
			}
				
			// An extra button 70 px below appears only on the player's own line while matchState
			// is 1 and that line's second linePersent value is under 10000; hitting it returns
			// 10000.
			if( wm.myLine == attackLinei && 
					wm.matchState == 1 && 
					wm.linePersent[attackLinei][1] < 10000){
				
				x = 536;
				y = 429 + (attackLinei * 280) - bfscrollData[0];
				
				if(CheckClipY(y,GuildMenuImg, 172) ){					
					if( Utils.InRect(x, y, GuildMenuImg.si[172].wid, GuildMenuImg.si[172].hei, tx, ty) ){						
						res = 10000;
						break;
					}
				}
			}
		}
		
		
		
		return res;
	}
	private void ShopTouch(TouchData td){
		
		if(td.act == 0) {
			
			// Fixed ids: 1500 for one button, 150-154 for the five tabs, 901 for the Map sprite
			// button.
			CheckButton(MenuImg,78, 7, 559, 1500, td);
			
			for (int i = 0; i < 5; i++) {
				float x = 65+(i * 163) ;
				float y = 68;
				
				CheckButton(MenuImg,162, x, y, 150+i, td);
				
			}
			
			CheckButton(Map.MapImg, 89, 876f, 52f, 901, td);
			
			// Tab contents are tested only if none of the fixed buttons above claimed the press.
			if(butNum < 0) {
				switch (ShopTab) {
				case 0:
				case 1:
				case 2:
					
					for (int i = 0; i < 6; i++) {
						float x = 132 + (i * 156) ;
						
						float y = 145;
						CheckButton(MenuImg,96, x+9, y+271, 160+i, td);
					}
					
					
					break;
				// Tab 3 has four slot buttons instead of six, plus button 164.
				case 3:
					
					for (int i = 0; i < 4; i++) {
						float x = 132 + (i * 156) ;
						
						float y = 145;
						CheckButton(MenuImg,96, x+9, y+271, 160+i, td);
					}

					
					CheckButton(MenuImg,146, 806, 413, 164, td);
					break;
				case 4:

					// 구입 가능한 아이템 버튼 검사
					for (int i = 0; i < ShopInven.ShowCount; i++) {
						float x, y;
						
						// Icons follow their Show index in a 4-column grid, 121 px by 120 px, and
						// get ids 180 + i.
						x = 128 + ((ShopInven.Show[i]%4) * 121);
						y = 172 + ((ShopInven.Show[i]/4) * 120) - ShopInven.scrollData[0] ;
						
						CheckButton(ShopItemIcon, i, x, y, 180 + i, td);
					}
						
					
					ShopInven.scrollOK = false;
					PressChoice = -1;
					// Scrolling is armed only when the press lands inside the list area and
					// scrollData[1] is positive.
					if( td.x >= 120 && td.x < 620 && td.y > 165 && td.y < 540 && ShopInven.scrollData[1] > 0){
						ShopInven.scrollOK = true;					
					}					
					
					CheckButton(MenuImg,102, 744, 464, 160, td);
					
					break;
				}
			}
		}
		else
		{
			if( ShopTab == 4){
				if(ShopInven.scrollOK ) {
					// Drag delta divided by 1.5 is added to scrollData[2] with scrollData[3]
					// reset; a 15 px upward drag adds 10.
					if(Math.abs(td.lasty - td.y) >= 5 ) {
						PressChoice = -1;
					}		
					if(PressChoice == -1) {
						ShopInven.scrollData[2]+= (td.lasty - td.y)/1.5f;	
						ShopInven.scrollData[3] = 0;	
					}
				}
			}	
		}
	}
	
	private void GeneralInvenTouch(int num, TouchData td){
		if( butNum != -1) return;
		
		
		if( td.act == 0 ) {
			// Tabs 3, 5/7 and 9 each have their own list origin and choice lookup; every other tab
			// shares the 790 px column and three header buttons 60-62.
			if( num == 3){ // 천하제일 무도회 
				
				GInven[num].scrollOK = false;
				PressChoice = -1;
				if(butNum == -1 && td.x >= 740 && td.y >= 186 && td.y <= 186 + GInven[num].hei)		{
					PressChoice = GetChoiceGeneralInvenInPVP( td.x, td.y);

					if(GInven[num].scrollData[1] > 0){
						GInven[num].scrollOK = true;					
					}						
				}
				
				
			} 
			else if( num == 5 || num == 7){ // 레이드 및 길드 전쟁
				GInven[num].scrollOK = false;
				PressChoice = -1;
				if(butNum == -1 && td.x >= 838 && td.y >= 142 && td.y <= GInven[num].hei + 142)		{
					PressChoice = GetChoiceGeneralInvenInRaidAndWar( td.x, td.y, num);
					
					if(GInven[num].scrollData[1] > 0){
						GInven[num].scrollOK = true;					
					}						
				}
				
				
			} 
			else if( num == 9){ // 기록
				GInven[num].scrollOK = false;
				PressChoice = -1;
				if(butNum == -1 && td.x >= 838 && td.y >= 71 && td.y <= GInven[num].hei + 71)		{
					PressChoice = GetChoiceGeneralInvenInHistory( td.x, td.y);
					if(GInven[num].scrollData[1] > 0){
						GInven[num].scrollOK = true;					
					}						
				}
				
				
			} 
			else {
				
				
				for (int i = 0; i < 3; i++) {
					float x = 815 + (i * 109);
					float y = 75;
					CheckButton(MenuImg,69, x, y, 60+i, td);
					
				}
				// On tab 0 with a general chosen, two buttons 47 and 48 use the general icon
				// scaled to 46%.
				if( num == 0 && GInven[num].Choice >= 0 ){
					CheckButtonSize(GameMain.GeneralIcon[0], 0, 638f, 242, 47, td, 0.46f);
					CheckButtonSize(GameMain.GeneralIcon[0], 0, 711f, 242, 48, td, 0.46f);
					
				}
			
				GInven[num].scrollOK = false;
				PressChoice = -1;
				if(butNum == -1 && td.x >= 790)		{
					PressChoice = GetChoiceGeneralInven( num, td.x, td.y);
					if(GInven[num].scrollData[1] > 0){
						GInven[num].scrollOK = true;					
					}						
				}	
			}
			
			// Scrolling stays off while Tutorial is between 61 and 79.
			if( GameMain.mydata.Tutorial > 60 && GameMain.mydata.Tutorial < 80 )
				GInven[num].scrollOK = false;
			
			
		}	
		else
		{

			// A release fires only if it lands on the same choice as the press, so sliding off
			// cancels it.
			if(td.ReleaseCheck ) {
				if( num == 3){
					if(PressChoice >= 0 && PressChoice == GetChoiceGeneralInvenInPVP(td.x, td.y) )	{
						SetBut(10000+PressChoice);
					}
				} 
				else if( num == 5 || num == 7){
					if(PressChoice >= 0 && PressChoice == GetChoiceGeneralInvenInRaidAndWar(td.x, td.y, num) )	{
						SetBut(10000+PressChoice);
					}
				} 
				else if( num == 9){
					if(PressChoice >= 0 && PressChoice == GetChoiceGeneralInvenInHistory(td.x, td.y) )	{
						SetBut(10000+PressChoice);
					}
				} 
				else {
					if(PressChoice >= 0 && PressChoice == GetChoiceGeneralInven( num, td.x, td.y) )	{
						// Choices of 11000 or more are already button ids and pass through
						// unchanged; smaller ones are offset by 10000.
						if( PressChoice >= 11000 ){
							SetBut(PressChoice);
							
						}
						else {
							SetBut(10000+PressChoice);
						}
					}
				
				}
			
			}
			else
			{
				// Same drag rule as the shop: a move of 5 px or more drops the press and feeds the
				// scroll.
				if(GInven[num].scrollOK ) {
					if(Math.abs(td.lasty - td.y) >= 5 ) {
						PressChoice = -1;
					}		
					if(PressChoice == -1) {
						GInven[num].scrollData[2]+= (td.lasty - td.y)/1.5f;	
						GInven[num].scrollData[3] = 0;	
					}
				}
			}
		
		}
	}
	
	
}
