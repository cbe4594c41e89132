package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.PetInfo;
import com.landetix.sd3.game.gamedata.MISSION_DATA;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.string.Messages;

public class Popup {

	protected Menu menu;

	protected ImageProcess im;
	protected FontManager fm;

	protected ImgStack PopupImg;
	/** Fxg image */
	FXGStack IcnoFXG;
	protected int PopFXGFrame;
	protected float PopAngle;
	public int PopMode,Choice;
	public int PetTab, PetNum;
	/** ペット経験付与 */
	private boolean[] PetExAlpha;
	public boolean[] PetExBut;

	protected float PopSize;
	protected float PopTargetSize;

	// ペット経験付与POPUPの表示
	private void DrawPetEX() {
		// Offsets below are in units of the popup at its target size; DSize rescales them, e.g.
		// PopSize 0.6 with PopTargetSize 1.2 gives 0.5, so an offset of 234 lands at 117.
		float DSize = PopSize /PopTargetSize;
		PETData pd = GameMain.PData[PetTab][PetNum];
		int price;
		String str;

		// 画面暗転
		PopupBackBlack();

		float x = (Menu.WIDTH - PopupImg.si[0].wid *PopSize) / 2;
		float y = 338.0F - PopupImg.si[0].hei /2 * PopSize;

		// ポップアップ背景
		im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);

		// ペット名前表示
		fm.SetFont(1, 49, 234, 255, 0, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.257"), pd.Name), (x + 234 * DSize), (y + 51 * DSize), 20, -4,DSize,DSize);//$NON-NLS-1$
		// ペットアイコン枠
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 98, x + 457 * DSize, y + 77 * DSize, DSize);

		// 成長タイプ表示
		fm.SetFont(2, 22, 240, 232, 192, 255);

		for(int i = 0; i < 2; i++){
			fm.SetStrokeColor(0,0,0,255);
			// PetEx_Explan holds six rows per tab, so PetTab*6+Choice expects Choice in 0..5.
			fm.DrawStrSize(Messages.getString(PopupInfo.PetEx_Explan[PetTab *6 + Choice][i]), x + 673 * DSize, y + (111 + i *32) * DSize, 20, -2 , DSize, DSize);
		}

		// スキル確率アップボタン
		if(GameMain.mydata.petExType[PetTab] == 4 || GameMain.mydata.petExType[PetTab] == 5 || GameMain.mydata.petExType[PetTab] == 6)
			ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 272, x + 67 * DSize, y + 167 * DSize, DSize);

		if(GameMain.mydata.petExType[PetTab] == 4 || GameMain.mydata.petExType[PetTab] == 5 || GameMain.mydata.petExType[PetTab] == 6)
			ImageProcess.SetGLColor(1f,1f,1f,1f);

		// スキルレア確率アップボタン
		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 2 || GameMain.mydata.petExType[PetTab] == 3)
			ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 272, x + 277 * DSize, y + 167 * DSize, DSize);

		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 2 || GameMain.mydata.petExType[PetTab] == 3)
			ImageProcess.SetGLColor(1f,1f,1f,1f);

		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		//スキル確率
		fm.DrawStrSize(Messages.getString("Popup.258"), (x + 241 * DSize), (y + 334 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$

		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.259"), (x + 673 * DSize), (y + 206 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$
		fm.SetFont(2, 15, 240, 232, 192, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.260"), (x + 673 * DSize), (y + 360 * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$

		// 戻るボタン
		if(PopMode == 0){
			// This branch scales every offset by DSize; the DrawButton branch below passes offsets
			// unscaled.
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 347 * DSize, DSize);

			for(int i = 0; i < 6; i++){
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);
				// Icon index 95 + (PetTab+1)%2*6 + i gives 101..106 for PetTab 0 and 95..100 for
				// PetTab 1.
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + i, x + PopupInfo.PetEx_ButPos[i][0] * DSize, y + PopupInfo.PetEx_ButPos[i][1] * DSize, DSize);
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(1f,1f,1f,1f);

				if(PetExBut[i]){
					menu.mUI.FocusMark(x + PopupInfo.PetEx_ButPos[i][0] * DSize, y + PopupInfo.PetEx_ButPos[i][1] * DSize, 0.9f * DSize);
				}
			}
			if(PetExBut[Choice]){
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 270, x + 501 * DSize, y + 256 * DSize, DSize);

				// Choices 0 and 3 cost the first price, the other four the second; tab 1 halves it
				// with integer division, so 1001 becomes 500.
				if(Choice == 0 || Choice == 3)
					price = PRICE.Pet_Ex_Price[0][0];
				else
					price = PRICE.Pet_Ex_Price[0][1];
				if(PetTab == 1)
					price =price / 2;
				str = Utils.GetMoneyNumber(price);
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(str, (x + 554 * DSize), (y + 313 * DSize), 20, -2,DSize,DSize);
			}
			else{
				im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 150, x + 501 * DSize, y + 256 * DSize, DSize);

				fm.SetFont(1, 35, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(Messages.getString("Popup.261"), (x + (501 + MenuUI.MenuImg.si[150].wid / 2) * DSize), (y + (256 + MenuUI.MenuImg.si[150].hei / 2) * DSize), 20, -2,DSize,DSize);//$NON-NLS-1$
			}

			// A type of 0 greys out the button at image 271.
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 271, x + 741 * DSize, y + 256 * DSize, DSize);
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(1f,1f,1f,1f);
		}else{
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 347, 20050, 0);
			for(int i = 0; i < 6; i++){
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(0.1f,0.1f,0.1f,0.3f);
				menu.mUI.DrawButton(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + i, x + PopupInfo.PetEx_ButPos[i][0], y + PopupInfo.PetEx_ButPos[i][1], 20130 + i, 0);
				if(PetExAlpha[i])
					ImageProcess.SetGLColor(1f,1f,1f,1f);

				if(PetExBut[i]){
					menu.mUI.FocusMark(x + PopupInfo.PetEx_ButPos[i][0], y + PopupInfo.PetEx_ButPos[i][1], 0.9f);
				}
			}
			if(PetExBut[Choice]){
				menu.mUI.DrawButton(MenuUI.MenuImg, 270, x + 501, y + 256, 20140, 0);

				if(Choice == 0 || Choice == 3)
					price = PRICE.Pet_Ex_Price[0][0];
				else
					price = PRICE.Pet_Ex_Price[0][1];
				if(PetTab == 1)
					price =price / 2;
				str = Utils.GetMoneyNumber(price);
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				// The price is placed against menu.mUI.btx, bty and btsize, read right after the
				// DrawButton call for image 270, so nothing may be drawn between them.
				fm.DrawStrSize(str, (menu.mUI.btx + 53 * menu.mUI.btsize), (menu.mUI.bty + 57 * menu.mUI.btsize), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);
			}
			else{
				menu.mUI.DrawButton(MenuUI.MenuImg, 150, x + 501, y + 256, 20140, 0);

				fm.SetFont(1, 35, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStrSize(Messages.getString("Popup.262"), (menu.mUI.btx + menu.mUI.btw / 2.0f), (menu.mUI.bty + menu.mUI.bth / 2.0f), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);//$NON-NLS-1$
			}
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			menu.mUI.DrawButton(MenuUI.MenuImg, 271, x + 741, y + 256, 20141, 0);
			if(GameMain.mydata.petExType[PetTab] == 0)
				ImageProcess.SetGLColor(1f,1f,1f,1f);
		}

		//成長選択
		float sx,sy;
		//選択時点滅枠
		sx = x + (PopupInfo.PetEx_ButPos[Choice][0] + 42) * DSize;
		sy = y + (PopupInfo.PetEx_ButPos[Choice][1] + 42) * DSize;
		// The highlight uses additive blending; the blend mode and GL colour must be set back
		// afterwards, or every later draw turns additive and tinted.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
		im.DrawImgSRotateCenterSize(GameMain.CommonImg,14, sx, sy, GameMain.CommonImg.si[14].wid /2, GameMain.CommonImg.si[14].hei /2, PopAngle, 0.65f * DSize);
		ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
	}

	// 成長付与成功POPUPの表示
	private void DrawPetExSuccess() {
		float DSize = PopSize /PopTargetSize;
		PETData pd = GameMain.PData[PetTab][PetNum];
		String str;

		// 画面暗転
		PopupBackBlack();

		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid *PopSize) / 2;
		float y = 338.0F - GameMain.CommonImg.si[1].hei /2 * PopSize;

		// ポップアップ背景
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, x + 300 * DSize, y + 174 * DSize, MenuUI.MenuImg.si[86].wid /2, MenuUI.MenuImg.si[86].hei /2, PopAngle, 1.2f * DSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		if(PetTab == 0){
			float sx,sy;
			// The shadow is scaled by shadowFrame[1][0] on top of DSize and centred on the screen
			// middle for tab 0.
			sx =  Menu.WIDTH /2 - MenuUI.MenuImg.si[27].wid /2 * menu.mUI.shadowFrame[1][0] * DSize;
			sy = 153 * DSize + y - MenuUI.MenuImg.si[27].hei /2 * menu.mUI.shadowFrame[1][0] * DSize;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 27, sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
			im.DrawFXGScale(IcnoFXG, Menu.WIDTH /2, y + 227 * DSize, DSize, PopFXGFrame);
		}else{
			float sx,sy;
			// Tabs other than 0 shift the shadow by the pet's LandPetXPos entry, and the FXG is
			// drawn at a fixed offset instead of the screen middle.
			sx = x + (285 + PetInfo.LandPetXPos[PetNum]) * DSize - MenuUI.MenuImg.si[27].wid /2 * menu.mUI.shadowFrame[1][0] * DSize;
			sy = 153 * DSize + y - MenuUI.MenuImg.si[27].hei /2 * menu.mUI.shadowFrame[1][0] * DSize;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 27, sx, sy, menu.mUI.shadowFrame[1][0] * DSize);
			im.DrawFXGScale(IcnoFXG, x + 195 * DSize, y + 227 * DSize, DSize, PopFXGFrame);
		}
		// Expects petExType 1..6; a type of 0 on tab 0 would pick index 100, which is a tab 1
		// icon.
		im.DrawImgS(MenuUI.MenuImg2, 95 + (PetTab + 1) % 2 *6 + GameMain.mydata.petExType[PetTab] -1, x + 275 * DSize, y + 75 * DSize, 44 * DSize, 45 * DSize);

		fm.SetFont(1, 40, 234, 209, 44, 255);
		fm.SetStrokeColor(0,0,0,255);

		// Types 1 and 4 share one title, the other types another.
		if(GameMain.mydata.petExType[PetTab] == 1 || GameMain.mydata.petExType[PetTab] == 4)
			str = Messages.getString("Popup.263");
		else
			str = Messages.getString("Popup.264");
		fm.DrawStrSize(str, Menu.WIDTH /2, y + 54 * DSize, 20, -4,DSize,DSize);

		// ペットの説明
		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.265"), pd.Name);//$NON-NLS-1$
		fm.DrawStrSize(str, Menu.WIDTH /2, y + 241 * DSize, 20, -2,DSize,DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if(PopMode == 0){
			// 戻るボタン
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 173 * DSize, y + 258 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.266"), x + 296 * DSize, y + 288 * DSize, 20, -2, DSize, DSize);//$NON-NLS-1$
		}else{
			// 戻るボタン
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 173, y + 258, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.267"), (menu.mUI.btx + menu.mUI.btw / 2.0f), (menu.mUI.bty + menu.mUI.bth / 2.0f), 20, -2 , menu.mUI.btsize, menu.mUI.btsize);//$NON-NLS-1$
		}
	}

	/**
	 * Reorders indices in sort so that missions with rewardLevel below nowLevel come first, in
	 * their original order; the rest follow in no set order. For example, with four entries where
	 * only 1 and 3 qualify, the result is [1,3,2,0]. dat[i] can be read by position because
	 * sort[i] still equals i when i is reached. A length of 0 leaves sort unchanged.
	 */
	public void SortMissionData(MISSION_DATA[] dat,int[] sort,int length){
		int okNum = 0;

		for(int i=0;i<length;i++) sort[i] = i;
		for(int i=0;i<length;i++){
			if(dat[i].rewardLevel < dat[i].nowLevel){
				int c = sort[okNum];
				sort[okNum] = sort[i];
				sort[i] = c;
				okNum ++;
			}
		}
	}

}
