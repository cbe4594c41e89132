/*
 * Draws the screen where a king's three general slots are filled, from a single frame routine that
 * reads shared player data in GameMain.mydata and the current selection in GInven[0]. The xplus
 * argument is a horizontal slide offset: the slot row, event booster and side buttons move left by
 * xplus, the inventory footer moves right by it, and the dark detail panel grows or shrinks with
 * it. Several labels and badges are placed from btx, bty, btw and btsize, which are read straight
 * after a DrawButton or DrawButtonSize call and used as that button's origin and scale. Any change
 * to blend mode, GL color or clip is undone before the next unrelated draw.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI {
	/**
	 * Static image sheet shared by every instance; most buttons and frames on this screen are
	 * drawn from it by index.
	 */
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	/**
	 * Static king index; the slot-unlock check compares King_Level at this index, not at the
	 * KingNum passed in.
	 */
	public static int NowKing;
	/**
	 * When true, a focus mark is drawn over the slot button near the bottom of the screen.
	 */
	public static boolean isAbleGeneralSlot;
	ImgStack[] GeneralIcon;
	/**
	 * Rotation passed to the rotating glow drawn over a selected general who already sits in a
	 * slot.
	 */
	private int GeneralInvenAngle;
	/**
	 * Read together with menu.MenuState to choose which way the detail backdrop animates.
	 */
	public int LastState;

	/**
	 * Origin, width and scale of the most recently placed button; the labels beside a button are
	 * positioned from these.
	 */
	public float btsize, btw, btx, bty;
	FXGStack[][] GeneralFXG;
	/**
	 * Indexed as [king][slot][field]; field 7 is passed along with each slot's FXG when its shadow
	 * is drawn.
	 */
	int GeneralFxgData[][][];
	/**
	 * Rows 4, 5 and 6 hold the shadow frames for slots 0, 1 and 2, scaled by 1.4 when used.
	 */
	public float[][] shadowFrame;
	private float EquipFrame[];
	/**
	 * Element 0 selects which skill box is open (0 or 1) and element 1 is a fade counter; values
	 * under 20 fade the box in.
	 */
	private int[] SkillDetailInfo;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;
	/**
	 * GInven[0].Choice is an index into mydata.gInven, or negative when no general is chosen.
	 */
	InvenSortData[] GInven;

	private void DrawGeneralSet(int KingNum, float xplus) {
		// Slots and their shadows are skipped once the screen has slid more than half its width
		// away.
		if (xplus < Menu.WIDTH / 2) {
			// Shadows are drawn for slots 0, 2 and then 1, so the middle figure lands on top of
			// its neighbours; a negative slot value means nothing is equipped there.
			if (GameMain.mydata.General_Slot[KingNum][0] >= 0)
				DrawShadowFXG(GeneralFXG[KingNum][0], 175 - xplus, 297, GeneralFxgData[KingNum][0][7], 0.75f, shadowFrame[4][0] * 1.4f, true);
			if (GameMain.mydata.General_Slot[KingNum][2] >= 0)
				DrawShadowFXG(GeneralFXG[KingNum][2], 474 - xplus, 297, GeneralFxgData[KingNum][2][7], 0.75f, shadowFrame[6][0] * 1.4f, true);
			if (GameMain.mydata.General_Slot[KingNum][1] >= 0)
				DrawShadowFXG(GeneralFXG[KingNum][1], 324 - xplus, 297, GeneralFxgData[KingNum][1][7], 0.75f, shadowFrame[5][0] * 1.4f, true);

			for (int i = 0; i < 3; i++) {
				// Slot columns are 150 apart: with xplus at 0 they start at x = 100, 250 and 400.
				float x = i * 150 + 100 - xplus;
				float y = 366;

				{
					// Header plate and two text lines above each slot; Japanese uses a 16 point
					// title instead of 18.
					im.DrawImgS(MenuImg, 259, x - 8, y - 59, 160, 49);
					if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
						fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
					else
						fm.SetFont(2, 18, 0xff, 0xff, 0xff, 0xff);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][0], x + 74, y - 43, -1, 20);

					fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.GENERAL_SLOT_DETAIL_EXPLAN[i][1], x + 74, y - 21, -1, 20);
				}

				// Slot value -100 means the slot cannot be opened yet, -1 means it is open but
				// empty, and any other value is an index into mydata.gInven.
				switch (GameMain.mydata.General_Slot[KingNum][i]) {
				case -100:// 슬롯 개방 불가
					DrawButton(MenuImg, 250 + i, x, y, 66 + i, 0);
					im.DrawImgSSizeNotCenter(MenuImg, 261, btx + 6 * btsize, bty + 24 * btsize, btsize);

					// While the king's level is below the slot's opening term, only the
					// requirement text is drawn and the case ends here.
					if (GameMain.mydata.King_Level[NowKing] < MenuInfo.GeneralSlotOpenTerms[i][0]) {
						fm.SetFont(2, 16, 0xe4, 0xff, 0x00, 0xff);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.SetLinegap(-1);
						fm.DrawStrSize(MenuString.GENERAL_SLOT_OPEN_TERMS[i], btx + 75 * btsize, bty + 85 * btsize, 20, -1, btsize, btsize);
						fm.SetLinegap(0);
						break;
					}
					
					
					// Once the level is reached, the slot shows a plate, a CommonImg icon and the
					// term text at 21 point.
					im.DrawImgSSizeNotCenter(MenuImg, 258, btx + 15 * btsize, bty + 76 * btsize, btsize);
					im.DrawImgS(GameMain.CommonImg, 57, btx + 28 * btsize, bty + 78 * btsize, (float)43 * btsize, 41 * btsize);
					
					fm.SetFont(2, 21, 0xff, 0xff, 0xff, 0xff);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(MenuString.GENERAL_SLOT_OPEN_TERMS[i], btx + 72 * btsize, bty + 88 * btsize, 0, -1, btsize, btsize);
					break;

				case -1: // 빈 슬롯
					DrawButton(MenuImg, 250 + i, x, y, 66 + i, 0);
					// 선택 장군 표시
					if (GInven[0].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[0].Choice).isEquip) {
						ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
						im.DrawImgSSizeNotCenter(MenuImg, 75, btx - 2 * btsize, bty - 3 * btsize, btsize);
						ImageProcess.SetGLColor(1, 1, 1, 1);
						// EquipFrame[0] shifts the marker up and down as it changes between
						// frames.
						im.DrawImgS(MenuImg, 76, x + 37, y - 46 + EquipFrame[0]);
					}
					break;

				default:// 이미지 세팅
					// The extra button beside the icon uses ids 69 to 71 for slots 0 to 2, while
					// the slot itself uses 66 to 68.
					DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[KingNum][i]), x, y, 1, 66 + i, false, false, false, false, false, false,
							false);
					DrawButton(MenuImg, 77, x + 109, y - 4, 69 + i, 0);
					// 선택 장군 표시
					if (GInven[0].Choice == GameMain.mydata.General_Slot[KingNum][i]) {
						// Additive blending makes the glow brighten what lies under it; the
						// standard blend is restored straight after, or every later draw would
						// also be additive.
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
						im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, GeneralIcon[0].si[0].wid / 2 + x, GeneralIcon[0].si[0].hei / 2 + y, GameMain.CommonImg.si[14].wid / 2,
								GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 1 * btsize);
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
					break;
				}
			}
		}
		
		// 상세정보 뒷판
		im.SetColor(0, 0, 0, 0.6f);
		if (xplus > 0) {
			// xgap is how much of the screen is uncovered; it reaches Menu.WIDTH when xplus is 0.
			float xgap = Menu.WIDTH - xplus;
			if (menu.MenuState != 0 && LastState != 0 && LastState != 7) {
				// Backdrop slides right as xgap falls: at xgap = WIDTH - 200 it starts at 822, and
				// at xgap 0 it starts at 1176.
				float x = 822 + (354 - 354 * xgap / (Menu.WIDTH - 200));
				im.FillRect(x, 0, Menu.WIDTH - x, Menu.HEIGHT);
			} else {
				if (xgap <= Menu.WIDTH - 200) {
					// Here the backdrop widens leftward instead: 822 at xgap 0, down to 625 at
					// xgap = WIDTH - 200; beyond that it is fixed at 629.
					float x = 822 - 197 * xgap / (Menu.WIDTH - 200);
					im.FillRect(x, 0, Menu.WIDTH - x, Menu.HEIGHT);
				} else
					im.FillRect(629, 0, Menu.WIDTH - 629, Menu.HEIGHT);
			}

			// 상세정보
			if (xgap > Menu.WIDTH - 200) {
				// In the last 200 units of the slide the info panel grows from 0 to 162 wide and
				// fades in; at xplus 100 it is 81 wide with alpha 0.5.
				float x = 162 * (xgap - (Menu.WIDTH - 200)) / 200;
				im.FillRect(629, 0, x, Menu.HEIGHT);
				// The clip keeps the growing panel's content from spilling past its current width
				// and must be freed after drawing.
				im.SetClip(629, 0, (int) x, Menu.HEIGHT);
				float alp = 1 * (xgap - (Menu.WIDTH - 200)) / 200;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
				
				DrawGeneralInfo(GInven[0].Choice, (int)x);
				
				ImageProcess.SetGLColor(1, 1, 1, 1);
				im.FreeClip();
			}
		} else {
			// 상세정보
			im.FillRect(629, 0, Menu.WIDTH - 629, Menu.HEIGHT);
			// Fully slid in: the panel is at full width and the info is drawn with a fixed 143 and
			// no fade.
			im.FillRect(629, 0, 162, Menu.HEIGHT);
			im.SetClip(629, 0, Menu.WIDTH - 629, Menu.HEIGHT);
			
			DrawGeneralInfo(GInven[0].Choice, 143);
			
			im.FreeClip();
		}
		// Inventory list is drawn after the panel so it lies on top of the backdrop.
		DrawGeneralInven(0, xplus);
		float alp;
		// Skill box 0 is drawn at x 543 and box 1 at x 616; both fade in over the first 20 counts,
		// so a count of 10 gives alpha 0.5.
		if (GInven[0].Choice >= 0 && SkillDetailInfo[0] == 0) { // 스킬창
			GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
			if (SkillDetailInfo[1] < 20) {
				alp = (float) 1 * SkillDetailInfo[1] / 20;
				// The main color is scaled for the fade and must be reset afterwards so later
				// draws are not dimmed.
				ImageProcess.SetGLMainColor(alp, alp, alp, alp);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			else alp = 1;
			
			// gi.Num holds two numbers: for 12034, 12 is passed first and 34 second.
			DrawGeneralSkillInfoBox(gi.Num / 1000, gi.Num % 1000, 543, 172, 0, -1, 0.9f, true, alp, gi.superCount);
			if (SkillDetailInfo[1] < 20) {
				ImageProcess.SetGLMainColor(1, 1, 1, 1);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		if (GInven[0].Choice >= 0 && SkillDetailInfo[0] == 1) { // 스킬창
			GeneralInven gi = GameMain.mydata.gInven.get(GInven[0].Choice);
			if (SkillDetailInfo[1] < 20) {
				alp = (float) 1 * SkillDetailInfo[1] / 20;
				ImageProcess.SetGLMainColor(alp, alp, alp, alp);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			else alp = 1;
			DrawGeneralSkillInfoBox(gi.Num / 1000, gi.Num % 1000, 616, 172, 1, -1, 0.9f, true, alp, gi.superCount);
			if (SkillDetailInfo[1] < 20) {
				ImageProcess.SetGLMainColor(1, 1, 1, 1);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		// Three footer layouts exist, chosen by build config; each shows the inventory count and,
		// until the cap is reached, the upgrade price.
		if(VER_CONFIG.GENERAL_CHOWALL_IS_ON) {
			im.DrawImgS(MenuImg2, 137, 808+xplus, 570);
			im.DrawImgS(GameMain.CommonImg, 43, 821+xplus, 576, 44, 44);
			DrawButton(MenuImg, 18, 930+xplus, 579, 901, 0);
			fm.SetFont(2, 19, 0xff, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Utils.GetMoneyNumber(GameMain.mydata.SuperStone);
			fm.DrawStr(str, 927+xplus, 588, -2, 10);
			
			DrawButton(MenuImg2, 139, 843 + 145+xplus, 570, 78, 1);
			fm.SetFont(2, 17, 0xff, 0xd7, 0x39, 0xff);
			fm.SetStrokeColor(0, 0, 0, 255);
			// At the inventory cap only the count is shown and no price.
			if(GameMain.mydata.MaxInvenCount >= MenuInfo.MAX_INVEN_COUNT){
				str = Messages.getString("MenuUI.510"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				// The count is drawn red once the inventory is full.
				if(GameMain.mydata.gInven.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("MenuUI.511"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
			}
			else{	
				str = Messages.getString("MenuUI.514"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				if(GameMain.mydata.gInven.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);

				str = String.format(Messages.getString("MenuUI.515"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
				
				im.DrawImgS(GameMain.CommonImg,39, btx + (97+ 110) * btsize, bty+ (8)* btsize , 42*btsize,40*btsize );
				
				// Price rises in steps: if MaxInvenCount is two upgrade steps above the default,
				// the index is 2 and the price is the default plus twice the per-step increase.
				int stonePriceIndex = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)/MenuInfo.INVEN_UPGRADE_COUNT;
				str = Utils.GetMoneyNumber(PRICE.INVEN_UPGRADE_PRICE_DEFAULT + PRICE.INVEN_UPGRADE_PRICE_PLUS*stonePriceIndex);
				fm.SetFont(1, 28, 0xff , 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str , btx + 246 * btsize, bty + (16)* btsize, 0, -3, btsize, btsize);
			}
		}
		else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			DrawButton(MenuImg2, 139, 843 + 145+xplus, 570, 78, 1);
			fm.SetFont(2, 17, 0xff, 0xd7, 0x39, 0xff);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str;
			if(GameMain.mydata.MaxInvenCount >= MenuInfo.MAX_INVEN_COUNT){
				str = Messages.getString("MenuUI.510"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				if(GameMain.mydata.gInven.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("MenuUI.511"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
			}
			else{	
				str = Messages.getString("MenuUI.514"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				if(GameMain.mydata.gInven.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);

				str = String.format(Messages.getString("MenuUI.515"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
				
				im.DrawImgS(GameMain.CommonImg,39, btx + (97+ 110) * btsize, bty+ (8)* btsize , 42*btsize,40*btsize );
				
				int stonePriceIndex = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)/MenuInfo.INVEN_UPGRADE_COUNT;
				str = Utils.GetMoneyNumber(PRICE.INVEN_UPGRADE_PRICE_DEFAULT + PRICE.INVEN_UPGRADE_PRICE_PLUS*stonePriceIndex);
				fm.SetFont(1, 28, 0xff , 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str , btx + 246 * btsize, bty + (16)* btsize, 0, -3, btsize, btsize);
				//potion
				im.DrawImgS(MenuImg2,137,804+xplus, 570);
				im.DrawImgS(MenuImg2,146,804+xplus, 570 - 3,89,62);
				
				fm.SetFont(2, 24, 0xff , 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Utils.GetMoneyNumber(GameMain.mydata.potion),929+xplus, 601, -2, 20);
			}
		} else {
			// The fallback layout places its button at 808 and centres labels at btx + 102 instead
			// of half the button width.
			DrawButton(MenuImg, 62, 808+xplus, 570, 78, 1);
			fm.SetFont(2, 17, 0xff, 0xd7, 0x39, 0xff);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str;
			if(GameMain.mydata.MaxInvenCount >= MenuInfo.MAX_INVEN_COUNT){
				str = Messages.getString("MenuUI.510"); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				if(GameMain.mydata.items.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("MenuUI.511"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (btw/2) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
			}
			else{	
				str = String.format(Messages.getString("MenuUI.514"), MenuInfo.INVEN_UPGRADE_COUNT); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (97+ 5) * btsize, bty + (20) * btsize, 20, -2, btsize, btsize);
				
				if(GameMain.mydata.items.size()>=GameMain.mydata.MaxInvenCount){
					fm.SetFont(2, 14, 0xff , 0x0, 0x0, 0xff);
				}else{
					fm.SetFont(2, 14, 0xff , 0xff, 0xff, 0xff);
				}
				fm.SetStrokeColor(0, 0, 0, 255);

				str = String.format(Messages.getString("MenuUI.515"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount); //$NON-NLS-1$
				fm.DrawStrSize(str, btx + (97+ 5) * btsize, bty + (38) * btsize, 20, 0, btsize, btsize);
				
				im.DrawImgS(GameMain.CommonImg,39, btx + (97+ 110) * btsize, bty+ (8)* btsize , 42*btsize,40*btsize );
				
				int stonePriceIndex = (GameMain.mydata.MaxInvenCount - MenuInfo.INVEN_DEFAULT_COUNT)/MenuInfo.INVEN_UPGRADE_COUNT;
				str = Utils.GetMoneyNumber(PRICE.INVEN_UPGRADE_PRICE_DEFAULT + PRICE.INVEN_UPGRADE_PRICE_PLUS*stonePriceIndex);
				fm.SetFont(1, 28, 0xff , 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str , btx + 246 * btsize, bty + (16)* btsize, 0, -3, btsize, btsize);
			}
		}
		
		// These controls move left with xplus, so they leave the screen on the opposite side from
		// the footer.
		menu.DrawEventBooster(10 - xplus, 54, true);
		DrawButtonSize(MenuImg, 56, 473 - xplus, 54, 81, 1, 0.7f);
		// FocusMark is positioned from the button just drawn, so it must follow that
		// DrawButtonSize call.
		if (GameMain.isNewDogamReward)
			FocusMark(btx + 112.7f * btsize, bty - 1.4f * btsize, 0.7f * btsize);
		DrawButton(MenuImg, 260, 508 - xplus, 527, 94, 0);

		// 장군슬롯
		if (isAbleGeneralSlot)
			FocusMark(btx + 62 * btsize, bty - 8 * btsize, btsize);

		// 507 - 320 puts this button at x 187 before the slide.
		DrawButton(MenuImg, 128, 507 - 320 - xplus, 495, 92, 0);
		// A mark appears while any dogam reward or gamble coupon is pending, or once the free
		// coupon time is earlier than the server time.
		if (GameMain.isNewDogamReward || GameMain.mydata.GambleCupon[0] > 0 || GameMain.mydata.GambleCupon[1] > 0 || GameMain.mydata.GambleCupon[2] > 0 || GameMain.freeCouponTime < GameMain.ServerTime)
			FocusMark(btx + (221) * btsize, bty + 42 * btsize, btsize);
		DrawButton(MenuImg, 47, 13 - xplus, 550, 1500, 0);
	}
}
