/*
 * Draws the equipment screen in one pass: the general inventory list on the left, the chosen
 * general's portrait, stats and three equipment slots in the middle, and the item inventory grid
 * with its detail box on the right. Selection, sort and scroll state are read from InvenSortData
 * entries (GInven[6] for generals, itemInven[0] for items) and from GameMain.mydata, and this code
 * never writes to them. Each list is clipped to its panel and skips rows outside it. Each list
 * draws its chosen entry last, enlarged and with an additive rotating glow, so it sits above its
 * neighbours. Labels and overlays are placed from btx, bty, btw, bth and btsize, read right after
 * the DrawButton call they belong to.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI
{
	/**
	 * Static, so every MenuUI instance draws from the same sprite set.
	 */
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	FXGStack[][] GeneralFXG;

	protected ImageProcess im;
	protected FontManager fm;

	public float[][] shadowFrame;

	/**
	 * Button bounds and scale read after each DrawButton call to position that button's label or
	 * overlay.
	 */
	public float btw;
	public float bth;
	public float btx;
	public float bty;

	/**
	 * First index into GeneralFXG and GeneralFxgData when the chosen general's portrait is drawn.
	 */
	public static int NowKing;
	public static boolean itemDogamGet;
	ImgStack GradeMark;
	ImgStack ItemImg;
	public ImgStack ItemGradeMark;
	public float btsize;

	ImgStack[] GeneralIcon;
	int[][][] GeneralFxgData;
	/**
	 * Rotation angle of the glow drawn on the chosen general and the chosen item; it is only read
	 * here.
	 */
	private int GeneralInvenAngle;
	/**
	 * Item inventory index of the item in each of the three equipment slots; a negative value
	 * means the slot is empty.
	 */
	private int[] generalEquipItemIdx;

	InvenSortData[] GInven;			// 장수 인벤 정렬정보
	InvenSortData[] itemInven;		// 아이템 인벤 정렬정보

	/**
	 * Draws the whole screen each call; it only reads state and leaves the GL blend mode as it
	 * found it.
	 */
	private void DrawItemSet()
	{
		int ic;
		int pi = -1;

		// 배경 화면처리.
		im.SetColor(0.f, 0.f, 0.f, 0.2f);
		im.FillRect(0,0,Menu.WIDTH,Menu.HEIGHT);

		im.SetColor(0.f, 0.f, 0.f, 0.5f);
		im.FillRect(0, 0, 335, 720);

		float x, y, px = -999, py = -999;

		String str;

		// ============================================================
		// 장수 인벤,장비 탭
		// ============================================================

		// 정렬 버튼
		for ( int i=0; i<2; i++ ){
			// Two sort buttons 109 pixels apart; the active one shows its label plus a suffix
			// picked by SortType_Detail and is shifted 2*btsize to the right.
			x = 72 + i * 109;
			y = 76;
			if ( GInven[6].SortType == i )
			{
				str = Messages.getString(MenuInfo.GeneralInvenSortMent[i]);
				if ( GInven[6].SortType_Detail[i] == 0 ) str += Messages.getString("MenuUI.706");//$NON-NLS-1$
				else str += Messages.getString("MenuUI.707");//$NON-NLS-1$

				DrawButton(MenuImg, 69, x, y, 60+i, 0);
				fm.SetFont(2,21, 255,244,74,255);
				fm.DrawStrSize(str,btx+btw/2+2*btsize,bty+bth/2,20,-1,btsize,btsize);
			} else {
				DrawButton(MenuImg, 70, x, y, 60+i, 0);
				fm.SetFont(2,21, 241,211,163,255);
				fm.DrawStrSize(Messages.getString(MenuInfo.GeneralInvenSortMent[i]),btx+btw/2,bty+bth/2,20,-1,btsize,btsize);
			}
		}

		// Clips the general grid so rows scrolled past the top or bottom are cut at the panel
		// edge.
		im.SetClip(47,121,265,GInven[6].hei);

		// 장수 아이콘(두개씩 붙어서)
		for ( int i=0; i<GInven[6].ShowCount; i++ ){
			// Two columns: even entries go left and odd entries go right, and each row moves down
			// by scrollGap minus the scroll offset in scrollData[0].
			x = 20 + 47 + (i%2  ) * GInven[6].scrollGap;
			y = 121 + (i/2) * GInven[6].scrollGap - GInven[6].scrollData[0];

			// Skips icons that lie wholly above the clip top (a bottom edge at most 121) or start
			// below the clip bottom.
			if ( y+113 <= 121 || y >= GInven[6].hei+121 )
				continue;

			// The chosen general is only noted here and drawn after the loop, so its larger icon
			// is not covered by later icons.
			if ( GInven[6].Choice == GInven[6].Show[i] )
			{
				px = x - 10;
				py = y - 10;
			} else {
				// 장수 1장그려주기
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[6].Show[i]),
						x, y, 0.75f, GInven[6].Show[i]+10000, false,false,false,false,true,false, false);

			}
		}

		// The -999 value marks that the chosen general is not in a visible row, so no highlight is
		// drawn.
		if ( px != -999 && py != -999 )
		{
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[6].Choice),
					px, py, 0.9f, GInven[6].Choice+10000, false,false,false,false,true,false, false);

			// Additive blending for the glow; the following line restores the alpha blend, or
			// every later draw would be added onto the screen.
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg,14,
					px+GeneralIcon[0].si[0].wid*0.9f/2,py+GeneralIcon[0].si[0].hei*0.9f/2,
					GameMain.CommonImg.si[14].wid/2,GameMain.CommonImg.si[14].hei/2,
					GeneralInvenAngle,0.95f);
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		im.FreeClip();

		// 장수 리스트 스크롤바 및 버튼
		{
			// 스크롤바.
			if ( GInven[6].scrollData[1] > 0 )
			{
				im.DrawImgS(MenuImg,64,20+286,149,MenuImg.si[64].wid,383);
				x = 20 + 286;
				// The thumb travels over the 383-pixel track minus its own height. For example, a
				// 43-pixel thumb scrolled 50 of 100 lands at 149 + 340*50/100 = 319. The guard
				// above also keeps the divisor positive.
				y = 149 + (383-MenuImg.si[65].hei) * GInven[6].scrollData[0] / GInven[6].scrollData[1];
				im.DrawImgS(MenuImg,65,x,y);
			}

			DrawButtonSize(MenuImg, 29, 850-177, 95-35, 465, 1,0.7f);
			if ( itemDogamGet )
				FocusMark(btx+112.7f*btsize, bty-1.4f*btsize, 0.7f*btsize);
		}

		// 장수의 세부사항 등등
		im.FillRect(370, 81, 203, 203);

		if ( GInven[6].Choice >= 0 )
		{
			im.SetClip(370, 81, 203, 203);
			DrawShadowFXG(GeneralFXG[NowKing][5],470,284,
					GeneralFxgData[NowKing][5][7],0.8f, 1.7f*shadowFrame[7][0],true);
			im.FreeClip();

			// 장수 정보 데이터
			int GeneralNum = GInven[6].Choice;
			GeneralInven gi = GameMain.mydata.gInven.get(GeneralNum);
			// Num holds the grade in the thousands and the index in the remainder: Num 8005 reads
			// GData[8][5].
			GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];

			// 장수이름
			fm.SetFont(1, 42, 255,255,255,255);
			fm.SetStrokeColor( 0,0,0,255);
			float w;
			// With NameType other than 0, an icon precedes the name, and w covers icon, gap and
			// text so the grade mark lands just after both.
			if ( gdat.NameType == 0 ){
				fm.DrawStr(gdat.Name, 640, 161, -5,40);
				w = FontManager.GetStrWidth_NoneCheck(gdat.Name,-5);
			} else {
				im.DrawImgS(GameMain.CommonImg,71,646,161-GameMain.CommonImg.si[71].hei);
				w = GameMain.CommonImg.si[71].wid+2;
				fm.DrawStr(gdat.Name,640+w, 161, -5,40);
				w += FontManager.GetStrWidth_NoneCheck(gdat.Name,-5);
			}

			// 등급 표시.
			int GradeCount;
			ic = gi.Num / 1000;
			// Grades 8 and up count 3, grades 4 to 7 count 2, and lower grades count 1.
			if ( ic >= 8 ) GradeCount = 3;
			else if ( ic >= 4 ) GradeCount = 2;
			else GradeCount = 1;

			im.DrawImgS(GradeMark, ic, 640+w,118,50,45);

			// 경험치 게이지
			fm.SetFont(2,20, 207,232,67,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(MenuString.GENERAL_ITEM_INVEN[0], 643, 187,-2,40);
			im.DrawImgS(MenuImg2,9,641,194);
			// The bar fills in proportion to Exp over (grade+1)*100. At grade 4 with Exp 250, a
			// 200-pixel bar shows 200*250/500 = 100 pixels.
			w = MenuImg2.si[10].wid * gi.Exp / (((gi.Num/1000)+1)*100);
			im.DrawImgS(MenuImg2, 10,641,194,0,0,w,MenuImg2.si[10].hei);

			// 속성
			fm.SetFont(2, 16, 241,229,201,255);
			fm.SetStrokeColor(0,0,0,255);
			if ( gdat.AttKind == 0 )
				str = Messages.getString("MenuUI.708");//$NON-NLS-1$
			else str = Messages.getString("MenuUI.709");//$NON-NLS-1$
			fm.DrawStr(str,643, 207,-1,0);

			// 각성 데이터 표시.
			if ( gi.overPowerCount > 0 )
			{
				ImageProcess.SetGLColor(0.8f,0.8f,0.8f,0.8f);
				im.DrawImgS(Map.MapImg,98,640, 228, 145, 61);
				ImageProcess.SetGLColor(1f,1f,1f,1f);

				// The awakening lines stack upward from y 287, 18 pixels apart, so only the
				// bonuses that are present take up rows.
				y = 287;
				if ( gi.overPowerSkill > 0 ){
					fm.SetFont(2, 15, 255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStr(MenuString.GENERAL_ITEM_INVEN[3], 780, y,-2,50);
					y -= 18;
				}
				if ( gi.overPowerHP > 0 ){
					fm.SetFont(2, 15, 255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStr(MenuString.GENERAL_ITEM_INVEN[2], 780, y,-2,50);
					y -= 18;
				}
				if ( gi.overPowerAtt > 0 ){
					fm.SetFont(2, 15, 255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStr(MenuString.GENERAL_ITEM_INVEN[1], 780, y,-2,50);
				}

				// Badge frame is 65 plus overPowerCount, so a count of 1 uses frame 66.
				im.DrawImgS(GameMain.CommonImg,gi.overPowerCount+65,641,228,44,49);
			}


			// 장비
			w = GradeCount*102 + (GradeCount-1)*15;
			x = 576 - w/2;
			int EquipCount = 1;
			// Open slots follow the same grade steps as GradeCount: Num 4000 to 7999 opens two
			// slots, and 8000 or more opens three.
			if ( gi.Num >= 8000 ) EquipCount = 3;
			else if ( gi.Num >= 4000 ) EquipCount = 2;

			for ( ic=0; ic<3; ic++ )
			{
				x = 402+ic*120;
				y = 300;
				// Locked slots are drawn dimmed through the shared GL colour, which is reset at
				// the end of the same iteration so the next slot is drawn normally.
				if ( ic >= EquipCount )				// 안열려있으면 좀 희미하게..
					ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
				if ( generalEquipItemIdx[ic] >= 0 )	//장비가 있는경우
				{
					DrawItemIcon(GameMain.mydata.items.get(generalEquipItemIdx[ic]), x, y, 0.71f, 72+ic,  false, true, false, false);
					DrawButton( MenuImg,77,x+73,y-5, 75+ic, 0);
					// Glows when the equipped item is also the item chosen in the inventory grid.
					if ( generalEquipItemIdx[ic] == itemInven[0].Choice ){
						GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
						im.DrawImgSRotateCenterSize(GameMain.CommonImg,14,
								x+ItemImg.si[0].wid*0.71f/2,y+ItemImg.si[0].hei*0.71f/2,
								GameMain.CommonImg.si[14].wid/2,GameMain.CommonImg.si[14].hei/2,
								GeneralInvenAngle,0.9f);
						GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
				} else {		// 장비가 없으면 빈 슬롯.
					DrawButton( MenuImg,34, x, y, 72+ic,0);

					// Marks an open empty slot as a target while the chosen inventory item is not
					// yet equipped.
					if ( ic < EquipCount && itemInven[0].Choice >= 0
							&& GameMain.mydata.items.get(itemInven[0].Choice).isEquip == false )
					{
						im.DrawImgS(MenuImg,266,btx+3*btsize,bty+3*btsize,
								102*btsize,102*btsize);
					}
				}

				if ( ic >= EquipCount )
					ImageProcess.SetGLColor(1,1,1,1);
			}
		}

		// ===========================================================
		// 인벤 아이템.
		// ===========================================================
	    im.FillRect(1200-377, 0, 377, 720);
		int ItemIdx = 0;

		// 정렬 버튼
		for ( int i=0; i<2; i++ ){
			x = 914 + i*109;
			y = 65;
			if ( itemInven[ItemIdx].SortType == i )
			{
				str = Messages.getString(MenuInfo.GeneralInvenSortMent[i]);
				if ( itemInven[ItemIdx].SortType_Detail[i] == 0 ) str += Messages.getString("MenuUI.710"); //$NON-NLS-1$
				else str += Messages.getString("MenuUI.711"); //$NON-NLS-1$

				DrawButton(MenuImg, 69, x, y, 54+i, ItemIdx);
				fm.SetFont(2,21, 255,244,74,255);
				fm.DrawStrSize(str,btx+btw/2+2*btsize,bty+bth/2,20,-1,btsize,btsize);
			} else {
				DrawButton(MenuImg, 70, x, y, 54+i, ItemIdx);
				fm.SetFont(2,21, 241,211,163,255);
				fm.DrawStrSize(Messages.getString(MenuInfo.GeneralInvenSortMent[i]),btx+btw/2,bty+bth/2,20,-1,btsize,btsize);
			}
		}


		im.SetClip(818, 104, 359, itemInven[0].hei+10);
		px = -999;
		py = -999;
	    // 인벤 아이템
		for ( int i=0; i<itemInven[0].ShowCount; i++ )
		{
			// Three columns, with the same scroll and culling scheme as the general grid but a
			// 114-pixel top and 108-pixel icons.
			x = 838 + i%3*itemInven[0].scrollGap;
			y = 114 + i/3*itemInven[0].scrollGap - itemInven[0].scrollData[0];

			if ( y+108 <= 114 || y >= itemInven[0].hei+114 )
				continue;

			// ShowCount can exceed Count, and the extra positions are drawn as empty slots.
			if ( i >= itemInven[0].Count ) {
				DrawItemEmptySlot(x, y, i, 360000+i);
			} else {
				int idx = itemInven[ItemIdx].Show[i];
				ItemInven iv = GameMain.mydata.items.get(idx);

				if ( itemInven[ItemIdx].Choice == idx )
				{
					px = x - 8;
					py = y - 8;
					// Keeps the grid position so the enlarged redraw reuses the same button id,
					// 360000+pi.
					pi = i;
				} else{
					// 아이템.. 아이콘 그리기.
					DrawItemIcon(iv, x, y, 0.71f, 360000+i, true, true, false, true);
				}
			}
		}

		if ( px != -999 && py != -999 )
		{
			int idx = itemInven[ItemIdx].Choice;
			ItemInven iv = GameMain.mydata.items.get(idx);
			// 아이템.. 아이콘 그리기.
			DrawItemIcon(iv, px, py, 0.82f, 360000+pi, true, true, false, true);

			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg,14,
					px+ItemImg.si[0].wid*0.82f/2,py+ItemImg.si[0].hei*0.82f/2,
					GameMain.CommonImg.si[14].wid/2,GameMain.CommonImg.si[14].hei/2,
					GeneralInvenAngle,0.9f);
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		im.FreeClip();

	    // 하단 인벤 확장 버튼.
		DrawButton(MenuImg,62,829,488, 79,1);
		fm.SetFont(2,17,255,215,57,255);
		fm.SetStrokeColor(0,0,0,255);
		// 최대치로 업그레이드 후
		if ( GameMain.mydata.MaxItemInvenCount >= MenuInfo.MAX_INVEN_COUNT )
		{
			str = Messages.getString("MenuUI.712");  //$NON-NLS-1$
			fm.DrawStrSize(str, btx+btw/2*btsize, bty+20*btsize, 20,-2,btsize,btsize);
			// The count turns red once the item count reaches the capacity.
			if ( GameMain.mydata.items.size() >= GameMain.mydata.MaxItemInvenCount )
				fm.SetFont(2,14,255,0,0,255);
			else fm.SetFont(2,14,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			str = String.format("(%d/%d)", GameMain.mydata.items.size(),GameMain.mydata.MaxItemInvenCount); //$NON-NLS-1$
			fm.DrawStrSize(str, btx+btw/2*btsize, bty+38*btsize, 20,0,btsize, btsize);

		} else { // 업그레이드 필요
			// 인벤 업그레이드.
			str = String.format(Messages.getString("MenuUI.716"), MenuInfo.INVEN_UPGRADE_COUNT);  //$NON-NLS-1$
			fm.DrawStrSize(str, btx+102*btsize, bty+20*btsize, 20,-2,btsize,btsize);
			if ( GameMain.mydata.items.size() >= GameMain.mydata.MaxItemInvenCount )
				fm.SetFont(2,14,255,0,0,255);
			else fm.SetFont(2,14,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			str = String.format("(%d/%d)", GameMain.mydata.items.size(),GameMain.mydata.MaxItemInvenCount); //$NON-NLS-1$
			fm.DrawStrSize(str, btx+102*btsize, bty+38*btsize, 20,0,btsize, btsize);

			im.DrawImgS(GameMain.CommonImg,39,btx+207*btsize,bty+8*btsize, 42*btsize, 40*btsize);

			// Upgrades bought so far, from which the price grows linearly: two steps above the
			// default capacity cost the default price plus twice the increment.
			ic = (GameMain.mydata.MaxItemInvenCount-MenuInfo.INVEN_DEFAULT_COUNT) / MenuInfo.INVEN_UPGRADE_COUNT;
			str = Utils.GetMoneyNumber(PRICE.INVEN_UPGRADE_PRICE_DEFAULT+PRICE.INVEN_UPGRADE_PRICE_PLUS*ic);
			fm.SetFont(1,28,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(str, btx+246*btsize, bty+16*btsize, 0,-3,btsize,btsize);
		}

		// 인벤 스크롤바.
		if ( itemInven[0].scrollData[1] > 0 )
		{
			x = 1170;
			im.DrawImgS(MenuImg,64,x,132,MenuImg.si[64].wid,344);
			// Same thumb formula as the general list, on a 344-pixel track starting at y 132.
			y = 132 + (344-MenuImg.si[65].hei) * itemInven[0].scrollData[0] / itemInven[0].scrollData[1];
			im.DrawImgS(MenuImg,65,x,y);
		}

		// 아이템이미지 박스.
		x = 356; y = 419;
		im.DrawImgS(MenuImg, 31, x, y, 442, 215);
		if ( itemInven[0].Choice >= 0 ){
			ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);
			// 1. 아이템 이미지
			im.DrawImgS(ItemImg, iv.No, x+43, y+ 51,109,109);
			// 2. 아이템 이름
			fm.SetFont(1,30,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(iv.NameStr, x+96, y+161, -3,20);
			// 3. 아이템 설명
			fm.SetFont(2, 20, 255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(MenuString.ITEM_INFO[0][0], x+156,y+38, -1, 40);

			for ( int i=0; i<5; i++ )
			{
				// Rows 1 to 5 of the info text keep fixed 19-pixel spacing, so an empty row leaves
				// a gap. The first three rows are yellow and the last two are purple.
				if ( MenuString.ITEM_INFO[0][i+1].length() > 0 )
				{
					if ( i < 3 ) fm.SetFont(2, 16, 234,255,0,255);
					else fm.SetFont(2, 16, 236,88,241,255);
					fm.SetStrokeColor(0,0,0,255);

					fm.DrawStr(MenuString.ITEM_INFO[0][i+1], x+170, y+61+i*19, -1, 40);
				}
			}

			// 4. 아이템 등급.
			im.DrawImgS(ItemGradeMark, iv.num/1000, x-2,y+4, 62, 69);

			// 5. 강화 아이콘.
			if ( iv.level >= 5 )
			{
				// At level 5 or more, the upgrade button stays only while the item's grade,
				// num/1000, is below ITEM_UPGRADE_GRADE; below level 5 the other upgrade image is
				// shown.
				if ( iv.num < (VER_CONFIG.ITEM_UPGRADE_GRADE*1000) )
				{
					DrawButton(MenuImg,33, x+176,y+145, 470, 0);
				}
			} else {
				// 강화 버튼 이미지.
				DrawButton(MenuImg,32, x+176,y+145, 470, 0);
			}

			// 6. 잠금 아이콘.
			if ( iv.isLock == 0 ){
				DrawButtonWH(MenuImg,239, x+282,y+146,64,58, 471, 0);
			}else {
				DrawButtonWH(MenuImg,240, x+282,y+146,64,58, 471, 0);
			}

			// 7. 버튼
			DrawButtonWH(MenuImg,267, x+359,y+146,64,58, 472, 0);
		}

		// The focus mark appears when there are 1000 or more item points, an unused coupon of
		// either kind, the itemDogamGet flag, or a free coupon time already passed by ServerTime.
		DrawButton(MenuImg, 23, 883, 767-214, 460,0);
		// 포커스 처리
		if ( GameMain.mydata.itemPoint >= 1000 || GameMain.mydata.itemCoupon[0] > 0 ||
				GameMain.mydata.itemCoupon[1] > 0 || itemDogamGet
				|| GameMain.freeItemCouponTime < GameMain.ServerTime )
			FocusMark(btx+198*btsize,bty-8*btsize,btsize);

		DrawButton(MenuImg,47,13,550,1500,0);
	}
}
