/*
 * Draws a pet panel for a menu screen. It draws the tab background, additively blended fading star
 * sprites, the chosen king with a shadow, two pet slot buttons with their equipped icons and
 * animated pets, then the selected pet's name, level, attack and skill text, and finally an
 * upgrade or unlock button with its price or requirement. Every y coordinate subtracts py so the
 * panel moves with BackGroundY. Text, icons and focus marks read btx, bty, btw, bth and btsize
 * right after a DrawButton call, so each read depends on the button drawn just before it. The
 * state read comes from GameMain.mydata arrays, indexed by NowKing, PetTab (0 or 1) and
 * PetChoice[PetTab].
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.PetInfo;
import com.landetix.string.Messages;

public class MenuUI {

	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public static int NowKing;
	/**
	 * Holds one flag per pet tab; a set flag adds a FocusMark beside that tab's button and, when
	 * level allows, beside the extra button for pet 10.
	 */
	private static boolean[] isPetFocus = new boolean[2];
	public float btx, bty, btw, bth;	// 버튼의 좌표
	public float btsize;	// 버튼의 비율
	protected float	BackGroundY;
	
	FXGStack[] KingFXG;
	ImgStack	KingArrowPowerStack;
	ImgStack	PetBgImg;
	FXGStack[]	PetFXG;
	ImgStack[]	PetIcon;
	public int	PetTab;
	public float[][]	shadowFrame;
	private int[]		KingFrame;		// 왕들의 그림 프레임
	/**
	 * Holds one row per star, with x, y and two size values for the rotated sprite, plus a phase
	 * in index 4 that drives its fade. Only rows 0 to 7 are drawn here.
	 */
	private float[][]	PetStar;
	/**
	 * Holds the index of the pet selected on each tab. Index 10 is a special pet with its own
	 * extra button, ex type and ex level.
	 */
	private int[]			PetChoice;
	private int[]			PetFrame;
	private float[]		EquipFrame;
	/**
	 * Scales the black strip behind the character area; its alpha is 0.5 times this value.
	 */
	private float		PetDownAlpha;
	
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * 펫 창 그리기
	 */
	private void DrawPetSet(int KingNum) {
		// If BackGroundY equals Menu.HEIGHT, py is 0 and everything draws at its designed
		// position. A BackGroundY 100 smaller gives py = 100 and lifts the whole panel by 100.
		float py = Menu.HEIGHT-BackGroundY;
		
		im.DrawImgS(PetBgImg, PetTab, 0, 48-py);

		//펫 팔레트
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		// Alpha fades in over phases 0 to 50 and out over 155 to 180, and is 1 in between. For
		// example, phase 25 gives 0.5 and phase 170 gives (180-170)*0.04 = 0.4.
		for(int i = 0; i < 8; i++) {
			float alp = 1;
			if(PetStar[i][4] < 50) alp = PetStar[i][4] * 0.02f;
			else if(PetStar[i][4] > 155) alp = (180 - PetStar[i][4]) * 0.04f;

			// Blending is GL_ONE, GL_ONE here, so scaling all four channels by alp dims the star's
			// additive glow.
			if(alp < 1) ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgSRotateCenterSize(MenuImg, 145 , PetStar[i][0], PetStar[i][1]-py,
					MenuImg.si[145].wid/2, MenuImg.si[145].hei/2,
					PetStar[i][2], PetStar[i][3]);

			// Resets the tint so the next star, and everything after the loop, draws at full
			// color.
			if(alp < 1) ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		// Restores premultiplied-alpha blending for the rest of the panel.
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//캐릭터 영역
		float alp = 0.5f * PetDownAlpha;
		im.SetColor(0, 0, 0, alp);
		im.FillRect(0, 531-py, Menu.WIDTH, 108);
		
		// Prepares the arrow power image from NowKing's KingPowerUp before the king figure of
		// KingChoice is drawn with a shadow scaled by twice shadowFrame[0][0].
		MenuCheck.SetKingArrowPowerImgaeChange(0, GameMain.mydata.KingPowerUp[NowKing], KingArrowPowerStack);
		DrawShadowFXG(KingFXG[GameMain.mydata.KingChoice], 1022, 434-py, KingFrame[GameMain.mydata.KingChoice], 0.9f, shadowFrame[0][0]*2, true);
		
		// 펫 출격
		for(int i = 0; i < 11; i++)
			DrawPetStar(KingNum, PetTab, i, py);
			
		// 탭선택
		if(PetTab == 0) {
			// The active tab draws at full size with glow image 153 added at scale 2. The inactive
			// tab draws at 0.8 scale and shifted, so the focus mark moves with it.
			DrawButton(MenuImg, 151, 578, 66-py, 120, 4);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSSizeNotCenter(MenuImg, 153, 575, 63-py, 2);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if(isPetFocus[0])
				FocusMark(763, 66-py-9, 1);
		}
		else {
			im.DrawImgSSizeNotCenter(MenuImg, 151, 622, 72-py, 0.8f);
			if(isPetFocus[0])
				FocusMark(770, 72-py-7.2f, 0.8f);
		}
		
		if(PetTab == 1) {
			DrawButton(MenuImg, 152, 383, 66-py, 121, 4);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			im.DrawImgSSizeNotCenter(MenuImg, 153, 380, 63-py, 2);
			GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if(isPetFocus[1])
				FocusMark(568, 66-py-9, 1);
		}
		else {
			im.DrawImgSSizeNotCenter(MenuImg, 152, 387, 72-py, 0.8f);
			if(isPetFocus[1])
				FocusMark(535, 72-py-7.2f, 0.8f);
		}
		
		float x, y;
		// Loops over two slot buttons: slot 0 at x = 992 and slot 1 at x = 992 - 145 = 847, both
		// on the same row.
		for(int i = 0; i < 2; i++) {
			x = 992-145*i;
			y = 454-py;
			DrawButton(MenuImg, 154+i , x, y, 122+i, 0);
			// A negative PetSlot means the slot is empty. The equip hint shows only on the active
			// tab, and only when the selected pet is owned (level above 0).
			if(GameMain.mydata.PetSlot[NowKing][i] < 0) {
				if(PetTab == i && GameMain.mydata.PetLevel[NowKing][i][PetChoice[i]] > 0) {
					im.DrawImgSSizeNotCenter(MenuImg, 148, btx+4*btsize, bty+4*btsize, btsize, btsize);
					im.DrawImgS(MenuImg, 76, 30+x, bty-46+EquipFrame[0]);
				}
			}
			else {
				// Centres the pet icon in the button by starting at the button centre and
				// subtracting the icon's cx and cy scaled by btsize.
				float x1 = btx + btw / 2 - PetIcon[i].si[GameMain.mydata.PetSlot[NowKing][i]].cx * btsize;
				float y1 = bty + bth / 2 - PetIcon[i].si[GameMain.mydata.PetSlot[NowKing][i]].cy * btsize;
				im.DrawImgSSizeNotCenterDir(PetIcon[i], GameMain.mydata.PetSlot[NowKing][i], x1, y1, btsize);
				// Picks the badge frame as 95 + type - 1, plus 6 for slot 0 only. For example,
				// slot 0 with ex type 2 uses frame 102, and slot 1 with the same type uses 96.
				if(GameMain.mydata.PetSlot[NowKing][i] == 10 && GameMain.mydata.petExType[i] > 0)
					im.DrawImgS(MenuImg2, 95+GameMain.mydata.petExType[i]+((i+1)%2)*6-1, btx+76*btsize, bty+75*btsize, 59*btsize, 60*btsize);
				// The equip marker appears when the selected, owned pet differs from the one
				// already equipped in this slot.
				if(PetTab == i && PetChoice[i] != GameMain.mydata.PetSlot[NowKing][i]
				   && GameMain.mydata.PetLevel[NowKing][i][PetChoice[i]] > 0)
					im.DrawImgS(MenuImg, 76, 30+x, bty-46+EquipFrame[0]);
		
				DrawButton(MenuImg, 77 , x+92, y-4, 124+i, 0);
				
				if(i == 0)
					im.DrawFXGDir(PetFXG[i], 1128, 262-py, PetFrame[i]);
				else {
					// Slot 1's pet stands on the ground, so its shadow is placed under it using a
					// per-pet x offset from PetInfo.LandPetXPos.
					float sx = 1122-PetInfo.LandPetXPos[GameMain.mydata.PetSlot[NowKing][i]]-MenuImg.si[27].wid/2*shadowFrame[1][0];
					float sy = 440-MenuImg.si[27].hei/2*shadowFrame[1][0]-py;
					im.DrawImgSSizeNotCenter(MenuImg, 27, sx, sy, shadowFrame[1][0]);
					im.DrawFXGDir(PetFXG[i], 1220, 440-py, PetFrame[i]);
				}
			}
		}
		
		//설명
		int Level = GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]];
		String str;
		// Japanese text uses size 35 instead of 49 for the name line.
		if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
			fm.SetFont(1, 35, 234, 255, 0, 255);
		else
			fm.SetFont(1, 49, 234, 255, 0, 255);
			
		fm.SetStrokeColor(0, 0, 0, 255);
		// Owned pets show their data name. Unowned pet 10 shows a special message in gold, and any
		// other unowned pet shows a generic message.
		if(Level > 0)		str = GameMain.PData[PetTab][PetChoice[PetTab]].Name;
		else if(PetChoice[PetTab] == 10) {
			str = Messages.getString("MenuUI.588");
			fm.SetFontColor(255, 198, 0, 255);
		}
		else				str = Messages.getString("MenuUI.589");
		fm.DrawStr(str, 220, 565-py, -4, 20);
		
		// When pet 10 has an ex type, the level text describes the ex level, capped at 30, instead
		// of the normal pet level.
		if(PetChoice[PetTab] == 10 && GameMain.mydata.petExType[PetTab] > 0) {
			fm.SetFont(2, 16, 0, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 4)
				str = Messages.getString("MenuUI.590");
			else
				str = Messages.getString("MenuUI.591");
			fm.DrawStr(str, 220, 597-py, -2, 20);
			
			fm.SetFont(2, 18, 255, 255, 255, 255);
			if(GameMain.mydata.petExLevel[PetTab] >= 30) {
				str = Messages.getString("MenuUI.592");
				fm.SetFontColor(0, 255, 252, 255);
			} else
				str = String.format(Messages.getString("MenuUI.593"), GameMain.mydata.petExLevel[PetTab], 30);
			fm.DrawStr(str, 220, 617-py, -2, 20);
		} else {
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if(Level > 0) {
				if(Level >= 30) {
					str = Messages.getString("MenuUI.595");
					fm.SetFontColor(0, 255, 252, 255);
				}
				else
					str = String.format(Messages.getString("MenuUI.596"), GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]], 30);
			}
			else
				str = Messages.getString("MenuUI.598");
			fm.DrawStr(str, 220, 604-py, -2, 20);
		}
		
		// Stats use a zero-based level, so an unowned pet (0) and a level 1 pet show the same
		// values.
		if(Level > 0) Level -= 1;
		if(PetChoice[PetTab] == 10 && GameMain.mydata.petExType[PetTab] > 0) {
			int k;
			if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 4)
				k = 0;
			else
				k = 1;
			// Adds 30 to the attack level for ex types other than 1 and 4. For example, pet level
			// 30 (29 after the shift), k = 1 and ex level 5 give AttLevel = 29 + 30 + 5 = 64.
			int AttLevel = Level + (k * 30) + GameMain.mydata.petExLevel[PetTab];
			
			fm.SetFont(2, 15, 240, 232, 192, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// The appended part is computed as a number first (AttInfo[1] + AttInfo[2] * level)
			// and then concatenated onto the label.
			str = Messages.getString(PetInfo.AttTypeExplan[GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[0]]) + Messages.getString("MenuUI.599");
			str += GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[1]
					+ GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[2] * AttLevel;
				
			if(GameMain.PData[PetTab][PetChoice[PetTab]].AttCount > 1) {
				str = String.format(Messages.getString("MenuUI.600"), str, GameMain.PData[PetTab][PetChoice[PetTab]].AttCount);
			}
			fm.DrawStr(str, 307, 560-py, -1, 40);
			
			// A negative skill id marks an empty skill row, which is skipped without shifting the
			// rows below it.
			for(int i = 0; i < 2; i++) {
				if(GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][0] < 0)	continue;
				x = 307;
				y = 579+i*19-py;
				str = PetInfo.GetPetStatStr(GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][0],
					GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][1],
					GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][2], Level);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 40);
			}
			fm.SetFont(2, 15, 0, 255, 255, 255);
			for(int i = 0; i < 2; i++) {
				x = 307;
				y = 617+i*19-py;
				str = PetInfo.GetPetExStr(PetTab, GameMain.mydata.petExType[PetTab], i, GameMain.mydata.petExLevel[PetTab]);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 40);
			}
		} else {
			fm.SetFont(2, 18, 240, 232, 192, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			str = Messages.getString(PetInfo.AttTypeExplan[GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[0]]) + Messages.getString("MenuUI.602");
			str += GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[1]
					+ GameMain.PData[PetTab][PetChoice[PetTab]].AttInfo[2] * Level;
				
			if(GameMain.PData[PetTab][PetChoice[PetTab]].AttCount > 1) {
				str = String.format(Messages.getString("MenuUI.603"), str, GameMain.PData[PetTab][PetChoice[PetTab]].AttCount);
			}
			fm.DrawStr(str, 307, 564-py, -1, 40);
			
			for(int i = 0; i < 2; i++) {
				if(GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][0] < 0)	continue;
				x = 307;
				y = 587+i*23-py;
				str = PetInfo.GetPetStatStr(GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][0],
					GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][1],
					GameMain.PData[PetTab][PetChoice[PetTab]].Skill[i][2], Level);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, x, y, -1, 40);
			}
		}
		
		//업그레이드
		Level = GameMain.mydata.PetLevel[NowKing][PetTab][PetChoice[PetTab]];
		// Normal pets put the upgrade button at x = 589. Pet 10 also gets a second button at 743,
		// and its upgrade button moves left to 529.
		if(PetChoice[PetTab] != 10)
			x = 589;
		else {
			// Below level 10 the extra button is drawn dimmed and shows no focus mark; the tint is
			// reset right after it.
			if(Level < 10) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			DrawButton(MenuImg, 269, 743, 541-py, 127, 0);
			if(Level < 10) ImageProcess.SetGLColor(1, 1, 1, 1);
			else if(isPetFocus[PetTab])
				FocusMark(btx+btw-30, bty-5, btsize);
			x = 529;
		}
		
		// For ex pets, the price comes from PRICE.Pet_Ex_Price indexed by ex level and by k,
		// chosen as for the attack level. Tab 1 shows half that price.
		if(PetChoice[PetTab] == 10 && GameMain.mydata.petExType[PetTab] > 0) {
			if(GameMain.mydata.petExLevel[PetTab] >= 30) {
				DrawButton(MenuImg, 150, x, 541-py, 126, 0);
				str = Messages.getString("MenuUI.605");
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx+btw/2, bty+bth/2, 20, -2, btsize, btsize);
			} else {
				DrawButton(MenuImg, 149, x, 541-py, 126, 0);
				int k;
				if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 4)
					k = 0;
				else
					k = 1;
				if(PetTab == 1)
					str = PRICE.Pet_Ex_Price[GameMain.mydata.petExLevel[PetTab]][k]/2 + Messages.getString("MenuUI.606");
				else
					str = PRICE.Pet_Ex_Price[GameMain.mydata.petExLevel[PetTab]][k] + Messages.getString("MenuUI.607");
				fm.SetFont(1, 28, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx+84*btsize, bty+41*btsize, 10, -3, btsize, btsize);
			}
		}
		else {
			// Level 30 is the cap, so the button shows a finished label instead of a price.
			if(Level >= 30) {
				DrawButton(MenuImg, 150, x, 541-py, 126, 0);
				str = Messages.getString("MenuUI.608");
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx+btw/2, bty+bth/2, 20, -2, btsize, btsize);
			} else if(PetChoice[PetTab] != 0 && Level <= 0 && PetInfo.isCanBuy(KingNum, PetTab, PetChoice[PetTab]) == false) {
				// Maps a locked pet to the pet whose level 30 unlocks it: choices 1 to 4 use the
				// pet before them, 5 uses 3, 6 and 7 use 4, and 8 and 9 use 5. For example, choice
				// 7 gives OpenNum 4. Pet 10 instead names the star of its tab.
				int OpenNum = -1;
				DrawButton(MenuImg, 150, x, 541-py, 126, 0);
				switch (PetChoice[PetTab]) {
				case 1:
				case 2:
				case 3:
				case 4: {
					OpenNum = PetChoice[PetTab]-1;
					break;
				}
				case 5: {
					OpenNum = 3;
					break;
				}
				case 6:
				case 7: {
					OpenNum = 4;
					break;
				}
				case 8:
				case 9: {
					OpenNum = 5;
					break;
				}
				case 10: {
					str = String.format(Messages.getString("MenuUI.610"), Messages.getString(MenuInfo.PetStarName[PetTab]));
					break;
				}
				default:
					break;
				}

				if(OpenNum >= 0) {
					str = String.format(Messages.getString("MenuUI.612"), GameMain.PData[PetTab][OpenNum].Name, 30);
				}
				fm.SetFont(2, 18, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx+btw/2, bty+29*btsize, 20, -2, btsize, btsize);
			} else {
				DrawButton(MenuImg, 149, x, 541-py, 126, 0);
				int k;
				// Tab 0 uses price rows 10 above the grade, while tab 1 uses the grade directly.
				// The column is the current one-based level, because Level was reloaded from
				// PetLevel after the zero-based shift.
				if(PetTab == 0)
					k = GameMain.PData[PetTab][PetChoice[PetTab]].Grade + 10;
				else
					k = GameMain.PData[PetTab][PetChoice[PetTab]].Grade;
				str = PetInfo.PetUpgradePrice[k][Level] + Messages.getString("MenuUI.609");
				fm.SetFont(1, 28, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx+84*btsize, bty+41*btsize, 10, -3, btsize, btsize);
			}
		}
		
		//아래 버튼
		DrawButton(MenuImg, 47, 13, 550-py, 1500, 0);
	}
}
