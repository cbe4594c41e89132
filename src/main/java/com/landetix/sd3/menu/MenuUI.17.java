/*
 * Draws parts of a menu screen for the player's generals: a sortable, scrolling inventory grid and
 * a detail panel for one selected general. DrawGeneralInven reads the sort, scroll and selection
 * state kept per inventory in GInven and clips the grid while drawing it. DrawGeneralInfo takes a
 * general index, such as that selection, and draws its name, grade, experience, skills, equipment
 * and the two extra stat panels. It then asks GetGeneralUpgradeButtonState which upgrade buttons
 * to show. All drawing goes through the shared image stacks, the ImageProcess and FontManager
 * helpers, and the button rectangle fields.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	
	/**
	 * Button rectangle read right after each DrawButton call to place that button's label, so the
	 * label text must be drawn after its button.
	 */
	public float btx, bty, btw, bth;
	protected Menu menu;
	protected int butFrame;
	protected ImageProcess im;
	protected FontManager fm;
	
	//스프라이트버튼 용
	public float btsize;
	
	//--------------------------------------------------------------------------
	//							전설의 인벤토리 관련 변수
	ImgStack GeneralIcon[]; //인벤토리에서 쓰일 용 이미지
	
	ImgStack GradeMark;
	
	/**
	 * Per-inventory state: item count, sorting, selection, shown order, scroll offset and limit,
	 * slot gap and visible height.
	 */
	InvenSortData GInven[];
	
	private int GeneralInvenAngle;
	
	public int butNum;
	
	private void DrawItemEmptySlot(float x, float y, int num, int butKind) {
		// The size is 1.0 unless butKind matches butNum, then the MBT scale is used; the scaled
		// image is centred on the unscaled slot, e.g. width 100 at 1.1 gives w 110 and sx = x - 5.
		float highsize = 0.75f * MBT.GetSize(butFrame, 0.02f);
		float size = 1.0f;
		if (butKind == butNum)
			size = MBT.GetSize(butFrame, 0.015f);

		float w, h;
		w = MenuImg.si[34].wid * size;
		h = MenuImg.si[34].hei * size;
		
		float sx, sy;
		sx = x + (MenuImg.si[34].wid - w) / 2.0f;
		sy = y + (MenuImg.si[34].hei - h) / 2.0f;
		
		im.DrawImgS(MenuImg, 34, sx, sy, w, h);
	}
	
	//인벤토리 (무기 방어구 장신구)
	private void DrawGeneralInven(int InvenNum, float xplus)
	{
		// The panel starts at x 800 shifted by xplus, so nothing is drawn once it is pushed past
		// the screen's right edge.
		if(800 + xplus >= Menu.WIDTH) return;

		// An empty inventory drops any selection, so the detail panel later gets -1 and draws
		// nothing.
		if (GInven[InvenNum].Count <= 0) {
			GInven[InvenNum].Choice = -1;
		}
		
		for (int c = 0; c < 3; c++) {
			float bx = 815 + 109 * c + xplus;
			float by = 75;

			// Only the active sort tab uses image 69 and gets a suffix chosen by that tab's
			// SortType_Detail (0 or not); its label is nudged right by 2*btsize.
			if (GInven[InvenNum].SortType == c) {
				String listStr = Messages.getString(MenuInfo.GeneralInvenSortMent[c]);
				if( GInven[InvenNum].SortType_Detail[c] == 0 )
					listStr += Messages.getString("MenuUI.158");
				else
					listStr += Messages.getString("MenuUI.159");
				
				DrawButton(MenuImg, 69, bx, by, 60 + c, 0);
				
				fm.SetFont(2, 21, 255, 244, 74, 255);
				fm.DrawStrSize(listStr, btx + btw / 2.0f + 2.0f * btsize, bty + bth
						/ 2.0f, 20, -1, btsize, btsize);
			}
			else
			{
				DrawButton(MenuImg, 70, bx, by, 60 + c, 0);
				fm.SetFont(2, 21, 241, 211, 163, 255);
				fm.DrawStrSize(Messages.getString(MenuInfo.GeneralInvenSortMent[c]), btx + btw / 2.0f, bty + bth
						/ 2.0f, 20, -1, btsize, btsize);
			}
		}

		// The grid is clipped to the area below the tabs, so rows scrolled partly out are cut at
		// the edge.
		im.SetClip(800, 120, Menu.WIDTH - 800, GInven[InvenNum].hei + 5);
		float pickx = -999, picky = -999;
		for (int c = 0; c < GInven[InvenNum].ShowCount; c++) {
			// Three columns; e.g. c=4, gap 110, scroll 50 gives column 1, row 1, bx = 917+xplus,
			// by = 126+110-50 = 186.
			float bx = 807 + (c % 3) * GInven[InvenNum].scrollGap + xplus;
			float by = 126 + (c / 3) * GInven[InvenNum].scrollGap - GInven[InvenNum].scrollData[0];

			// skip slots outside the visible area
			if (by + 113 <= 126 || by >= 126 + GInven[InvenNum].hei)
				continue;

			// Slots past Count are padding and use ids 11000+c, apart from the 10000+index ids of
			// filled slots.
			if( c >= GInven[InvenNum].Count ) //빈슬롯일 경우
			{
				DrawGeneralEmptySlot(bx, by, c, 11000+c);
				continue;				
			}
			
			// the chosen general is drawn last, on top
			if(GInven[InvenNum].Choice == GInven[InvenNum].Show[c])
			{
				// Moved up-left by 10 so the larger 0.9 scale icon still covers the 0.75 slot;
				// -999 marks that no selected icon was seen.
				pickx = bx-10;
				picky = by-10;
				continue;
			}
			
			// Inventory 0 passes a different set of flags to the icon button than the other
			// inventories.
			if( InvenNum == 0 )
			{
				DrawGeneralIconButton( GameMain.mydata.gInven.get(GInven[InvenNum].Show[c]), bx, by, 0.75f, 10000+GInven[InvenNum].Show[c], true, true, false, false, false, false, false );
			}
			else
			{
				DrawGeneralIconButton( GameMain.mydata.gInven.get(GInven[InvenNum].Show[c]), bx, by, 0.75f, 10000+GInven[InvenNum].Show[c], false, true, true, false, false, false, false );
			}
		}
		
		if( pickx != -999 && picky != -999 )
		{
			DrawGeneralIconButton( GameMain.mydata.gInven.get(GInven[InvenNum].Choice), pickx, picky, 0.9f, 10000+GInven[InvenNum].Choice, true, false, false, false, false, false, false );
			
	    	// Additive blending makes the rotating CommonImg 14 glow over the selected icon,
	    	// centred on its 0.9 scaled size; the usual blend must be restored before any other
	    	// drawing.
	    	GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
	    	im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, 
	    			pickx + GeneralIcon[0].si[0].wid * 0.9f/2.0f, picky + GeneralIcon[0].si[0].hei * 0.9f/2.0f, 
	    			GameMain.CommonImg.si[14].wid/2, GameMain.CommonImg.si[14].hei/2, GeneralInvenAngle, 0.95f );
	    	GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		// Freed only after the selected icon and glow, so they are clipped like the grid.
		im.FreeClip();

		//+=====================스크롤바

		if (GInven[InvenNum].scrollData[1] > 0) {
			// scrollData[1] > 0 also keeps the thumb formula from dividing by zero; thumb y = 155
			// + (track - thumb height) * offset / max, e.g. track 365, thumb 40, offset 100, max
			// 400 gives about 236.
			if(  InvenNum == 4 )
			{
				// Inventory 4 stretches the track to 365 and ignores xplus.
				im.DrawImgS(MenuImg, 64, 1156, 155, MenuImg.si[64].wid, 365);
				
				float sy = (155) + (365-MenuImg.si[65].hei) * GInven[InvenNum].scrollData[0]
						/ GInven[InvenNum].scrollData[1];
				im.DrawImgS( MenuImg, 65, 1156, sy);
			}
			else
			{
				im.DrawImgS( MenuImg, 64, 1156+xplus, 155);
				
				float sy = (155) + (MenuImg.si[64].hei-MenuImg.si[65].hei) * GInven[InvenNum].scrollData[0]
						/ GInven[InvenNum].scrollData[1];
				
				im.DrawImgS( MenuImg, 65, 1156+xplus, sy);				
			}
		}

	}

	private void DrawGeneralInfo(int GeneralNum, int clipX)
	{
		// A negative index, such as the -1 of no selection, draws nothing.
		if( GeneralNum < 0 ) return;
		
		GeneralInven now_general = GameMain.mydata.gInven.get(GeneralNum);
		// Num holds the grade in the thousands and the index within that grade below, e.g. 5012 is
		// grade 5, entry 12.
		GeneralData generalBaseInfo = GameMain.GData[now_general.Num / 1000][now_general.Num % 1000];
		
		int idx;
		
		//제너럴 이름 텍스트
		DrawButton(MenuImg, 37, 758, 100, 82, 0);
		
		// Names of three or more characters get the smaller font.
		if (generalBaseInfo.Name.length() >= 3)
			fm.SetFont(1, 35, 255, 255, 255, 255);
		else
			fm.SetFont(1, 42, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		float namelen = 0.0f;
		
		// With a non-zero NameType an icon comes first and the name shifts by its width + 2;
		// namelen then places the grade mark after both.
		if( generalBaseInfo.NameType == 0 )
		{
			fm.DrawStr( generalBaseInfo.Name, 636, 98, -5, 40);
			namelen = FontManager.GetStrWidth_NoneCheck(generalBaseInfo.Name, -5.0f);
		}
		else
		{
			im.DrawImgS( GameMain.CommonImg, 71, 636, 96 - GameMain.CommonImg.si[71].hei );
			namelen = GameMain.CommonImg.si[71].wid + 2;
			
			fm.DrawStr( generalBaseInfo.Name, 636+namelen, 98, -5, 40);
			namelen += FontManager.GetStrWidth_NoneCheck(generalBaseInfo.Name, -5.0f);
		}
		
		im.DrawImgS( GradeMark, now_general.Num / 1000, 636+namelen, 56, 50.0f, 45.0f );
		
		fm.SetFont(2, 22, 207, 232, 67, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[0], 639, 122, -1, 40);
		
		im.DrawImgS( MenuImg2, 9, 637, 124  );
		
		// experience bar
		float level_rate = MenuImg2.si[10].wid * now_general.Exp / ((now_general.Num / 1000 + 1) * 100);
		// The bar is cut to width * Exp / ((grade+1)*100), e.g. width 200, grade 2, Exp 150 gives
		// 100, half full.
		im.DrawImgS(  MenuImg2, 10, 637, 124, 0, 0, level_rate, MenuImg2.si[10].hei );
		
		fm.SetFont(2, 18, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[1], 639, 138, -1, 0);
		

		fm.SetFont(2, 18, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[2], 639, 177, -1, 40);
		
		fm.SetFont(2, 18, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[3], 639, 197, -1, 40);
		
		fm.SetFont(2, 18, 241, 229, 201, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[4], 639, 217, -1, 40);
		
		
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[5], 673, 235, -1, 20);
		
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.GENERAL_INVEN_CHOICE_INFO[6], 746, 235, -2, 20);
		
		DrawGeneralSkillIconSuperCount( now_general.Num/1000, now_general.Num%1000, 638, 242, 0.46f, 0, 47, now_general.superCount);
		DrawGeneralSkillIconSuperCount( now_general.Num/1000, now_general.Num%1000, 711, 242, 0.46f, 1, 48, now_general.superCount);
		
		for (int k = 0; k < 3; k++)
		{
			if( now_general.equipItems[k] >= 0 )
			{
				// Equipped items are stored by id and looked up; an id that is not found draws no
				// icon.
				idx = ItemInven.FindIdx(GameMain.mydata, now_general.equipItems[k]);
				if( idx >= 0 ) DrawItemIcon( GameMain.mydata.items.get( idx ), 643+k*47, 311, 0.3f, -1, false, false, false, false );
			}
			else
			{
				//현재 장비 해금 상태를 확인합니다
				if( now_general.Num >= k*4000 )
				{
					im.DrawImgS( MenuImg, 34, 643+k*47, 311, 45, 45 );
				}
				else
				{
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
					im.DrawImgS( MenuImg, 34, 643+k*47, 311, 45, 45 );
					// Colour is reset so the dimming does not reach later drawing.
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
		}
		
		//+=====================각성기 표시
		if( VER_CONFIG.GENERAL_GAKSUNG_IS_ON )
			DrawOverPowerInfo( now_general, 635, 359 );
		
		if( VER_CONFIG.GENERAL_CHOWALL_IS_ON )
			DrawSuperPowerInfo( now_general, 635, 427 );
		
		DrawButton(MenuImg2, 8, 638, 562, 64, 0);
		
		// The lock button image follows isLock: 239 when it is 0, else 240.
		if( now_general.isLock == 0 )
		{
			DrawButton(MenuImg, 239, 709, 562, 65, 0);			
		}
		else
		{
			DrawButton(MenuImg, 240, 709, 562, 65, 0);
		}
		
		// The upgrade row only appears in menu state 2; states 4 to 6 draw two buttons (ids 63 and
		// 330), with 5 dimming the second and 6 dimming the first.
		if( menu.MenuState == 2 )
		{
			switch( GetGeneralUpgradeButtonState(now_general) )
			{
			case 1 : DrawButton(MenuImg, 67, 637, 500, 63, 0); break;
			case 2 : DrawButton(MenuImg, 68, 637, 500, 63, 0); break;
				
			case 3 : DrawButton(Map.MapImg, 99, 637, 500, 63, 0); break;
				
			case 4 :
				DrawButton(MenuImg2, 117, 637, 500, 63, 0);
				DrawButton(MenuImg2, 140, 709, 500, 330, 0); break;
			
			case 5 :
				DrawButton(MenuImg2, 117, 637, 500, 63, 0);
				ImageProcess.SetGLColor( 0.3f, 0.3f, 0.3f, 0.3f );
				DrawButton(MenuImg2, 140, 709, 500, 330, 0);
				ImageProcess.SetGLColor( 1, 1, 1, 1 ); break;
			
			case 6 :
				ImageProcess.SetGLColor( 0.3f, 0.3f, 0.3f, 0.3f );
				DrawButton(MenuImg2, 117, 637, 500, 63, 0);
				ImageProcess.SetGLColor( 1, 1, 1, 1 );
				DrawButton(MenuImg2, 140, 709, 500, 330, 0); break;
				
			case 7 : DrawButton(MenuImg, 140, 637, 500, 63, 0); break;
			}
		}		
	}
	
	void DrawOverPowerInfo(GeneralInven gInfo, float gx, float gy)
	{
		String str = Messages.getString("MenuUI.160");
		
		im.DrawImgS(MenuImg2, 138, gx, gy );
		
		// Only stats above zero get a line, stacked 18 px apart from y 28; each value is the stat
		// count times its GeneralOverPowerPoint entry, and the icon frame is 65+count.
		if( gInfo.overPowerCount > 0 )
		{
			float str_y = 28;
			if( gInfo.overPowerAtt > 0 )
			{
				str = Messages.getString(MenuInfo.OverPowerStatSimple[0]) + Messages.getString("MenuUI.161") + (GameInfo.GeneralOverPowerPoint[0]*gInfo.overPowerAtt) + Messages.getString("MenuUI.162");
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
				str_y += 18;
			}
			if( gInfo.overPowerHP > 0 )
			{
				str = Messages.getString(MenuInfo.OverPowerStatSimple[1]) + Messages.getString("MenuUI.163") + (GameInfo.GeneralOverPowerPoint[1]*gInfo.overPowerHP) + Messages.getString("MenuUI.164");
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
				str_y += 18;
			}
			if( gInfo.overPowerSkill > 0 )
			{
				str = Messages.getString(MenuInfo.OverPowerStatSimple[2]) + Messages.getString("MenuUI.165") + (GameInfo.GeneralOverPowerPoint[2]*gInfo.overPowerSkill) + Messages.getString("MenuUI.166");
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
			}
			im.DrawImgS(  GameMain.CommonImg, 65+gInfo.overPowerCount, gx+7, gy+9, 44, 49 );
		}
	}

	void DrawSuperPowerInfo(GeneralInven gInfo, float gx, float gy)
	{
		String str = Messages.getString("MenuUI.167");
		
		im.DrawImgS(MenuImg2, 138, gx, gy );
		
		if( gInfo.superCount > 0 )
		{
			float str_y = 28;
			
			// The first line shows superCount*10.
			str = String.format( Messages.getString("MenuUI.168"), (gInfo.superCount*10) );
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
			str_y += 18;
			
			if( gInfo.superCount >= 5 )
			{
				// (superCount+5)/10 rounds to the nearest ten, half up: 5 and 14 give 1, 15 gives
				// 2.
				str = String.format(Messages.getString("MenuUI.170"), (((gInfo.superCount+5)/10)));
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
				str_y += 18;
			}
			if( gInfo.superCount >= 10 )
			{
				// Plain integer division: 10 to 19 give 1.
				str = String.format(Messages.getString("MenuUI.171"), ((gInfo.superCount/10)));
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, gx+143, gy+str_y, -2, 50);
			}
			// The icon frame is chosen by 80 + superCount.
			im.DrawImgS(  GameMain.CommonImg, 80+gInfo.superCount, gx+7, gy+9, 44, 49 );
		}
	}

	int GetGeneralUpgradeButtonState(GeneralInven gInfo)
	{
		GeneralData GData = GameMain.GData[gInfo.Num/1000][gInfo.Num%1000];
		
		// Each superCount raises the level cap by one, e.g. MaxLevel 30 with superCount 2 returns
		// 1 until Level 32.
		if( gInfo.Level >= GData.MaxLevel+gInfo.superCount )
		{
			if( GData.FDANum == 3 )
			{
				// Once capped with FDANum 3, state 3 comes first while GENERAL_OVER_POWER_MAX is
				// not reached and the feature flag is on.
				if( gInfo.overPowerCount < GameMain.GENERAL_OVER_POWER_MAX && VER_CONFIG.GENERAL_GAKSUNG_IS_ON  )
					return 3;
				else
				{
					// Grades 7 up to the one before MAX_GENERAL_GRADE-1 give 4, 5 or 7 depending
					// on both flags; 4 also needs grade 8 or above and superCount below its max.
					if( gInfo.Num >= 7000 && gInfo.Num < (GameMain.MAX_GENERAL_GRADE-1)*1000 )
					{
						if( gInfo.Num >= 8000 && gInfo.superCount < GameMain.GENERAL_SUPER_POWER_MAX && VER_CONFIG.GENERAL_HWANSENG_IS_ON && VER_CONFIG.GENERAL_CHOWALL_IS_ON )
							return 4;
						else if( VER_CONFIG.GENERAL_HWANSENG_IS_ON ) return 5;
						else return 7;
					}
					else
					{
						// Outside that grade range only the CHOWALL flag matters: state 6 needs
						// grade 8 or above and superCount below its max, else 7.
						if( gInfo.Num >= 8000 && gInfo.superCount < GameMain.GENERAL_SUPER_POWER_MAX && VER_CONFIG.GENERAL_CHOWALL_IS_ON ) return 6;
						else return 7;
					}
				}
			}
			else
				return 2;
		}
		else
			return 1;
	}
}
