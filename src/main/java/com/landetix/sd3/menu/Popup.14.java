package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

/**
 * Draws the result and confirm popups for general upgrades, selling and full-inventory rewards.
 */
public class Popup {

	public int Choice;	
	public int PopFrame;
	public int PopMode;

	protected float PopSize; 
	protected float PopTargetSize;

	FXGStack General_Promotion_Effect = null;
	FXGStack General_Overpower_Effect = null;
	FXGStack General_Superpower_Effect = null;
	FXGStack General_Remake_Effect = null;


	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	private void DrawGeneralPromotionSuccess()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Promotion_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			// While PopMode is 0, the text fades in with the effect. For example, frame 15 of a
			// 30-frame effect gives alpha 0.5.
			alp = 1.0f*PopFrame/General_Promotion_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		GeneralInven gi = GameMain.mydata.gInven.get(Choice);
		// gi.Num packs a row and an index as row*1000 + index. gdat is the general one row earlier
		// and gdat1 is the current row, so Num must be at least 1000. For example, Num 2015
		// compares GData[1][15] with GData[2][15].
		GeneralData gdat = GameMain.GData[gi.Num/1000-1][gi.Num % 1000];
		GeneralData gdat1 = GameMain.GData[gi.Num/1000][gi.Num % 1000];

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		if(gdat.NameType==0)
			str = gdat.Name;
		else
			str = String.format(Messages.getString("Popup.292"),gdat.Name);
		
		// Utils.isJongSung on the built name picks which of two wrapping formats is used.
		if(Utils.isJongSung(str))
			str = String.format(Messages.getString("Popup.293"),str);
		else
			str = String.format(Messages.getString("Popup.294"),str);						
		// The two numbers are the rows before and after, e.g. 2 and 3 for Num 2015.
		str = String.format(Messages.getString("Popup.296"),str,gi.Num/1000,gi.Num/1000+1);
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 33, -1, 20);

		fm.SetFont(2, 19, 76, 240, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = Messages.getString("Popup.298");
		// A skill level change takes precedence over a passive level change. If neither level
		// differs, the Popup.298 text is kept.
		if(gdat.SkillLevel != gdat1.SkillLevel)
		{
			if(gdat1.SkillLevel == 1)str = Messages.getString("Popup.299");
			else str = Messages.getString("Popup.300");
		}
		else
		{
			if(gdat.PassiveLevel != gdat1.PassiveLevel)
			{
				if(gdat1.PassiveLevel == 1)str = Messages.getString("Popup.301");
				else str = Messages.getString("Popup.302");
			}
		}
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 66, -1, 20);

		// SetGLColor is global state, so it goes back to opaque white before the button and later
		// draws. At alpha 1 no reset is needed.
		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		// The button is only drawn once PopMode leaves 0, so it cannot be pressed during the fade.
		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20000, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.303"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
	
	private void DrawGeneralOverPower()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Overpower_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Overpower_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);

		// The text at x 599 lines up 132 px right of this image.
		im.DrawImgS(Map.MapImg, 101, 467, 404);

		String str = Messages.getString(MenuInfo.OverPowerStat[MenuUI.OverPowerNowType]) + Messages.getString("Popup.304") +GameInfo.GeneralOverPowerPoint[MenuUI.OverPowerNowType] + Messages.getString("Popup.305");
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.DrawStr(str, 599, 425, -1, 20);

		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(Messages.getString(MenuInfo.OverPowerExplan[MenuUI.OverPowerNowType]), Menu.WIDTH/2, 462, -2, 20);

		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.306"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralSuperPower()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Superpower_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Superpower_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);

		// A superCount of 5 or 10 splits the panel into two, at x 334 and 601, instead of one
		// centred at 467. Each label sits 132 px right of its image.
		if(GameMain.mydata.gInven.get(Choice).superCount == 5 || GameMain.mydata.gInven.get(Choice).superCount == 10)
		{
			im.DrawImgS(MenuUI.MenuImg2, 134, 334, 404);
			String str = Messages.getString("Popup.307");
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 466, 425, -1, 20);

			switch(GameMain.mydata.gInven.get(Choice).superCount)
			{
				case 5: str = Messages.getString("Popup.308"); break;
				case 10: str =Messages.getString("Popup.309"); break;
			}		
			im.DrawImgS(MenuUI.MenuImg2, 134, 601, 404);
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 733, 425, -1, 20);
		}
		else
		{
			im.DrawImgS(MenuUI.MenuImg2, 134, 467, 404);

			String str = Messages.getString("Popup.310");
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.DrawStr(str, 599, 425, -1, 20);
		}

		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(Messages.getString("Popup.311"), Menu.WIDTH/2, 462, -2, 20);

		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.312"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralRemakeEnd()
	{
		float alp = 1.0f;

		PopupBackBlack();
		im.DrawFXG(General_Remake_Effect, 0, 0, PopFrame);
		if(PopMode == 0)
		{
			alp = 1.0f*PopFrame/General_Remake_Effect.fxgcount;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
		}

		menu.mUI.DrawShadowFXG(menu.mUI.GeneralFXG[MenuUI.NowKing][3], Menu.WIDTH/2, 390, 
				menu.mUI.GeneralFxgData[MenuUI.NowKing][3][7], 1, 1.7f*menu.mUI.shadowFrame[7][0], true);
		
		GeneralInven gi = GameMain.mydata.gInven.get(Choice);
		// Unlike the promotion popup, this reads the general's current row, Num/1000, with no
		// previous-row lookup.
		GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num % 1000];

		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str;
		if(gdat.NameType==0)
			str = gdat.Name;
		else
			str = String.format(Messages.getString("Popup.313"),gdat.Name);
		str = String.format(Messages.getString("Popup.314"),str);						
		fm.DrawStr(str, Menu.WIDTH/2, 390 + 33, -1, 20);
		if(alp<1.0f)ImageProcess.SetGLColor(1,1,1,1);

		if(PopMode > 0)
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 476, 390 + 92, 20008, 0);
			fm.SetFont(1, 40, 255, 255, 255, 255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.315"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGeneralSell()
	{
		// DSize scales every inner offset with the popup's grow animation. For example, PopSize
		// 0.5 against a target of 1.0 draws everything at half size.
		float DSize = PopSize/PopTargetSize;

		Messages.getString("Popup.316");
		PopupBackBlack();
		// These keep the frame centred horizontally and its vertical centre at y 338 at any
		// PopSize.
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
				
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.317"), Menu.WIDTH/2, y + 55*DSize, 20, -4, DSize, DSize);

		fm.SetFont(12, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		String str = String.format(Messages.getString("Popup.318"), menu.mUI.GeneralSellCount);
		fm.DrawStrSize(str, Menu.WIDTH/2, y + 160*DSize, 20, -4, DSize, DSize);

		fm.SetFont(1, 29, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		str = Messages.getString("Popup.319") + menu.mUI.totalSellMoney;
		// The 37 px coin icon is counted in the width, so icon and text are centred together.
		float strTotalWidth = 37+FontManager.GetStrWidth_NoneCheck(str, -1);
		float moneyX = (Menu.WIDTH - strTotalWidth * DSize)/2;
		im.DrawImgS(MenuUI.MenuImg, 1, moneyX, y + 210*DSize, 37*DSize, 39*DSize);
		// The text starts right after the scaled icon.
		moneyX += 37*DSize;
		fm.DrawStrSize(str, moneyX, y + 224*DSize, 0, -1, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		// In PopMode 0, plain scaled images stand in for the buttons while the popup is still
		// animating.
		if(PopMode == 0)
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 44*DSize, y + 271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.320"), x + 168*DSize, y + 304*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 299*DSize, y + 271*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.321"), x + 423*DSize, y + 304*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			// DrawButton sets btx, bty, btw, bth and btsize, so it must run before the label that
			// reads them. These offsets are not scaled by DSize; they equal the PopMode 0 offsets
			// at DSize 1.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.322"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20057, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.323"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawCantRewardByInven()
	{
		float DSize = PopSize/PopTargetSize;
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize)/2;
		float y= 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 43, x+227*DSize, y + 41*DSize, DSize);
	
		String str = Messages.getString("Popup.324");

		fm.SetFont(2, 21, 255, 247, 207, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str, Menu.WIDTH/2, y + 200*DSize, 20, -2, DSize, DSize);

		String str1 = Messages.getString("Popup.325");
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(str1, Menu.WIDTH/2, y + 228*DSize, 20, -2, DSize, DSize);
	
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		if(PopMode == 0)
		{
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 46*DSize, y + 269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.326"), x + 170*DSize, y + 302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 300*DSize, y + 269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.327"), x + 424*DSize, y + 302*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			// DrawButton must run before each label, because the label is centred on the bounds it
			// stores.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 46, y + 269, 20050, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.326"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 300, y + 269, 20058, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize(Messages.getString("Popup.327"), menu.mUI.btx + menu.mUI.btw/2,menu.mUI.bty + menu.mUI.bth/2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}
}
