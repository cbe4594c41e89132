/*
 * Draws the main menu's shared interface: animated buttons, the pulsing focus mark with its count,
 * the game-start trumpet effect and the top status bar of currencies and trumpet timer. The two
 * button drawers compare the caller's button id with butNum and, only for that highlighted button,
 * resize or shift the image using butFrame and the animation type. Both leave the placement and
 * scale they used in btx, bty, btw, bth and btsize, where callers can read them after the call.
 * FocusCount and FocusMark share one pulse timeline driven by FocusFrame. DrawUpUI lays out the
 * bar left to right from MenuString.MoneyData.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI {

	/**
	 * Shared image set for every menu screen; the bar reads entries 1, 2, 3, 17, 18 and 20, and
	 * the focus mark reads entry 7.
	 */
	public static ImgStack	MenuImg;
	
	protected Menu			menu ;
	protected ImageProcess	im ;
	protected FontManager	fm ;
	
	/**
	 * Overwritten by every DrawButtonWH or DrawButtonSize call, so these hold the most recently
	 * drawn button's rectangle and scale.
	 */
	public float			btx ;
	public float			bty ;	
	
	public float			btw ;
	public float			bth ;
	
	public float			btsize ;
	
	/**
	 * Only the button whose id equals butNum is animated, using butFrame as its animation clock.
	 */
	public int				butNum ;				
	protected int			butFrame ;
	/**
	 * From 180 to 240 this frame drives the focus mark's two-step pulse; below 180 the mark is
	 * drawn unscaled.
	 */
	public int 				FocusFrame;
	protected ImgStack		MenuMoneyNum;
	protected ImgStack[]	Help;
	public FXGStack			GameStartEffectFXG;

	/**
	 * Scales or shifts the highlighted button inside a caller-given box; any type outside 0 to 6
	 * draws nothing for the highlighted button.
	 */
	public void DrawButtonWH(ImgStack img, int num, float x, float y, float wid, float hei, int bn, int type) {
		btx = x;
		bty = y;		
		btw = wid;
		bth = hei;
		btsize = 1.0F;
		if (this.butNum == bn) {
			switch (type) {
			case 0: // 부푸는버튼
				btsize = MBT.GetSize(this.butFrame, 0.03F);
				this.btw *= btsize;
				this.bth *= btsize;
				// Keeps the centre fixed: with wid 100 and btsize 1.03, btw is 103 and btx moves
				// 1.5 left.
				this.btx = (x - (this.btw - wid) / 2.0F);
				this.bty = (y - (this.bth - hei) / 2.0F);				
				im.DrawImgS(img, num, this.btx, bty, this.btw, this.bth);
				break;
			case 1: // 커졌다 작어졌다
				btsize = MBT.GetSize(this.butFrame, 0.01F);
				this.btw *= btsize;
				this.bth *= btsize;
				this.btx = (x - (this.btw - wid) / 2.0F);
				this.bty = (y - (this.bth - hei) / 2.0F);
				im.DrawImgS(img, num, this.btx, this.bty, this.btw, this.bth);
				break;
			case 2: // 좌우로 흔들면서 오기
				// Horizontal offset is 50 times how far the GetSize factor is from 1; a factor of
				// 1.02 gives 1 pixel, and btx and bty still equal x and y here.
				float size = MBT.GetSize(this.butFrame, 0.03F) * 50.0F
						- 50.0F;
				im.DrawImgS(img, num, this.btx - size, bty, this.btw, this.bth);
				break;
			case 3: // 좌우로 흔들면서 오기
				size = MBT.GetSize(this.butFrame, 0.03F) * 50.0F - 50.0F;

				im.DrawImgS(img, num, this.btx + size, bty, this.btw, this.bth);
				break;
			case 4: // 그냥 그린다
				im.DrawImgS(img, num, x, y, wid, hei);
				break;
			case 5:                                                                                                      
				btsize = MBT.GetSize(this.butFrame, 0.03F);
				this.btw *= btsize;
				this.bth *= btsize;
				this.btx = (x - (this.btw - wid) / 2.0F);
				// Subtracts the whole height growth so the bottom edge stays put while the button
				// grows upward and sideways from its centre.
				this.bty = (y - (this.bth - hei));				
				im.DrawImgS(img, num, this.btx, this.bty, btw, bth);
				break;
			case 6: // 부푸는버튼
				// Grows linearly with the frame instead of using MBT; butFrame 10 gives a scale of
				// 1.22.
				btsize = 1+(0.022F*this.butFrame);
				this.btw *= btsize;
				this.bth *= btsize;
				this.btx = (x - (this.btw - wid) / 2.0F);
				this.bty = (y - (this.bth - hei) / 2.0F);				
				im.DrawImgS(img, num, this.btx, bty, this.btw, this.bth);
				break;
						
			}
		} else
			im.DrawImgS(img, num, x, y, wid, hei);
	}

	/**
	 * Same idea as DrawButtonWH, but the box comes from the image's own size times size;
	 * highlighted types 5 and 6 draw nothing.
	 */
	public void DrawButtonSize(ImgStack img, int num, float x, float y, int bn,int type, float size) {
		this.btx = x;
		this.bty = y;
		this.btw = (img.si[num].wid * size);
		this.bth = (img.si[num].hei * size);
		btsize = 1.0F;
		if (this.butNum == bn) {
			switch (type) {
			case 0: // 부푸는버튼
				// Linear growth: butFrame 5 gives 1.05, applied on top of size and centred on the
				// unscaled box.
				btsize = 1.0F + this.butFrame * 0.01F;
				this.btw = (img.si[num].wid * (btsize * size));
				this.bth = (img.si[num].hei * (btsize * size));
				this.btx = (x - (this.btw - img.si[num].wid * size)
						/ 2.0F);
				this.bty = (y - (this.bth - img.si[num].hei
						* size) / 2.0F);
				im.DrawImgS(img, num, this.btx, this.bty,
						this.btw, this.bth);
				break;
			case 1: // 커졌다 작어졌다
				btsize = MBT.GetSize(this.butFrame, 0.01F);
				this.btw = (img.si[num].wid * (btsize * size));
				this.bth = (img.si[num].hei * (btsize * size));
				this.btx = (x - (this.btw - img.si[num].wid
						* size) / 2.0F);
				this.bty = (y - (this.bth - img.si[num].hei
						* size) / 2.0F);
				im.DrawImgS(img, num, this.btx, this.bty,
						this.btw, this.bth);
				break;
			case 2: // 좌우로 흔들면서 오기
				float size2 = MBT.GetSize(this.butFrame, 0.03F) * 50.0F
						- 50.0F;
				im.DrawImgSSize(img, num, x-size2, y, size);
				break;
			case 3: // 좌우로 흔들면서 오기
				size2 = MBT.GetSize(this.butFrame, 0.03F) * 50.0F - 50.0F;
				im.DrawImgSSize(img, num, x+size2, y, size);
				break;
			case 4://가운데 기준이 아닌 사이즈 확대
				im.DrawImgSSizeNotCenter(img, num, x, y, size);
				break;	
			case 7:                  // 일정시간후에 다시 사이즈 원래값으로.
				// Treats x and y as the centre and eases from natural size at frame 0 to size at
				// frame 10; with size 1.5 and frame 5 the scale is 1.25.
				btsize = 1.0F + (size-1.0F)*this.butFrame/10;
				this.btw = (img.si[num].wid * btsize);
				this.bth = (img.si[num].hei * btsize);
				this.btx = (x - (this.btw )	/ 2.0F);
				this.bty = (y - (this.bth ) / 2.0F);
				im.DrawImgS(img, num, this.btx, this.bty,this.btw, this.bth);
				break;
			}
		} else {
			// Only type 7 is centred on x and y when not highlighted, matching where the
			// highlighted type 7 draws.
			if(type == 7)
			{
				this.btsize = size;
				this.btw = (img.si[num].wid * size);
				this.bth = (img.si[num].hei * size);
				this.btx = (x - (this.btw )	/ 2.0F);
				this.bty = (y - (this.bth ) / 2.0F);
				im.DrawImgS(img, num, this.btx, this.bty,
						this.btw, this.bth);
			}
			else
			im.DrawImgSSizeNotCenter(img, num, x, y, size);
		}
	}

	/**
	 * Draws nothing until a map is chosen; the trumpet cost is 0 unless MAIN_MENU_VER is 1.
	 */
	private void DrawGameStartTrumpetFXG(float yplus) {
		if (menu.map.MapChoice >= 0) {
			int need_trumpet = 0;

			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				switch (Map.HardMode) {
				default:
					break;
				}
			}
			if (VER_CONFIG.MAIN_MENU_VER == 1)
				need_trumpet = MenuInfo.GetStage_Use_Trumpet(menu.map.MapChoice);
			
			String str = Messages.getString("MenuUI.37") + need_trumpet; //$NON-NLS-1$
			int frame = menu.GameStartFrame;
			// Holds the effect on its last frame: with fxgcount 20, frame 25 becomes 19.
			if (frame >= GameStartEffectFXG.fxgcount - 1)
				frame = GameStartEffectFXG.fxgcount - 1;
			
			im.DrawFXG(GameStartEffectFXG, 1130, 682+yplus, frame);
			// The cost text shows only before the start animation advances past frame 0.
			if (menu.GameStartFrame < 1) {
				fm.SetFont(1, 30, 255, 255, 255, 255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStr(str, 1190, 644+yplus, -3, 10);
			}
		}
	}
	
	/**
	 * Pulse timeline: 180 to 194 grows toward 1.1, 195 to 209 shrinks back, 210 to 224 grows
	 * toward 1.2, 225 to 240 returns to 1.0; beyond 240 the scale drops below 1.
	 */
	public void FocusCount(float x, float y, float botton_size, int focus_count)
	{
		float size = botton_size;		
		float fx = x;
		float fy = y;
			
		if(FocusFrame >= 180)
			{
				if(FocusFrame>=225)//작아졌다가 원래 사이즈로 커진다.
				{
					// At frame 230, plus is 10, so size is multiplied by about 1.133.
					float plus = 240-FocusFrame;
					size *=1.0f+0.2f*(float)(plus)/15;	
				}
				else if(FocusFrame>=210)
				{
					float plus = FocusFrame-210;
					size *=1.0f+0.2f*(float)(plus)/15;	
				}
				else if(FocusFrame>=195)
				{
					float plus = 210-FocusFrame;
					size *=1.0f+0.1f*(float)(plus)/15;
				}
				else if(FocusFrame>=180)
				{
					float plus = FocusFrame-180;
					size *=1.0f+0.1f*(float)(plus)/15;	
				}			
				// keep the scaled mark centred on its unscaled position
				fx = x-(Map.MapImg.si[82].wid*size-Map.MapImg.si[82].wid*botton_size)/2.0f;
				fy = y-(Map.MapImg.si[82].hei*size-Map.MapImg.si[82].hei*botton_size)/2.0f;					                  
			}
		
		im.DrawImgSSizeNotCenter(Map.MapImg, 82, fx, fy, size);	
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);	
		String str = focus_count+Messages.getString("MenuUI.38");
		// Text offsets scale with size so the count stays on the pulsing mark.
		fm.DrawStrSize(str, fx+18.0f*size,fy+15.0f*size, 20, -1, size,size);	
	}
	/**
	 * Same pulse as FocusCount, applied to MenuImg entry 7 with no count text.
	 */
	public void FocusMark(float x, float y, float botton_size)
	 {
	 	float size = botton_size;		
	 	float fx = x;
	 	float fy = y;
	 		
	 	if(FocusFrame >= 180)
	 		{
	 			if(FocusFrame>=225)//작아졌다가 원래 사이즈로 커진다.
	 			{
	 				float plus = 240-FocusFrame;
	 				size *=1.0f+0.2f*(float)(plus)/15;	
	 			}
	 			else if(FocusFrame>=210)
	 			{
	 				float plus = FocusFrame-210;
	 				size *=1.0f+0.2f*(float)(plus)/15;	
	 			}
	 			else if(FocusFrame>=195)
	 			{
	 				float plus = 210-FocusFrame;
	 				size *=1.0f+0.1f*(float)(plus)/15;
	 			}
	 			else if(FocusFrame>=180)
	 			{
	 				float plus = FocusFrame-180;
	 				size *=1.0f+0.1f*(float)(plus)/15;	
	 			}			
	 			// keep the scaled mark centred on its unscaled position
	 			fx = x-(MenuImg.si[7].wid*size-MenuImg.si[7].wid*botton_size)/2.0f;
	 			fy = y-(MenuImg.si[7].hei*size-MenuImg.si[7].hei*botton_size)/2.0f;					                  
	 		}
	 	
	 	im.DrawImgSSizeNotCenter(MenuImg, 7, fx, fy, size);	
	 }
	
	/**
	 * Lays out the top bar left to right and places buttons 0, 1, 2, 3, 5 and 7 over their
	 * counters.
	 */
	protected void DrawUpUI() { 
		im.DrawImgS(MenuImg, 17, 0f, 0f);
		
		im.DrawImgS(MenuImg, 1, 104f, 3f, 42f, 43f);
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);		
		im.DrawNumMoney(208f, 12f, MenuString.MoneyData[0], MenuMoneyNum, -2, 0, 20, 0, 11,1f,1f);
		DrawButton(MenuImg, 18, 270f, 3f, 0, 0);
		
		float movex=0;
		
		float wid = im.GetNumMoneyWid(MenuString.MoneyData[1], MenuMoneyNum, -2, 0,0,11,1f);
		
		float temp1=64;			
		
		// shift the icon left when the number is wider than the reserved space
		if(wid > temp1)
		{
			// A measured width of 80 gives movex 16: the icon moves 16 left and the number 8 left.
			movex = wid-temp1;			
		}
		
	
		im.DrawImgS(MenuImg, 2, 362-(movex), 1f, 40f, 46f);
		
		
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		im.DrawNumMoney(436-(movex/2), 12f, MenuString.MoneyData[1], MenuMoneyNum, -2, 0, 20, 0, 11,1f,1f);
		
		
		if(VER_CONFIG.MAINMENU_EVENT_OPEN)
			DrawButton(MenuImg, 18, 470f, 3f, 1, 0);

		im.DrawImgS(GameMain.CommonImg, 57, 545f, -2f, 49f, 49f);
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		float fontsize=1f;
		// Values of 100000 or more are drawn at 0.9 scale to fit the slot.
		if (MenuString.MoneyData[2] >= 100000)
		{
			fontsize = 0.9f;
		}
		im.DrawNumMoney(665f, 12f, MenuString.MoneyData[2], MenuMoneyNum, -2, 0, 10, 0, 11,fontsize,fontsize);		
		DrawButton(MenuImg, 18, 665f, 3f, 2, 0);
		
		im.DrawImgS(MenuImg, 3, 759f, 2f, 55f, 41f);
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		float x=884;
		float len = im.DrawNumMoney(x, 12f, MenuString.MoneyData[4], MenuMoneyNum, -2, 0,10,0,11, 1f,1f);
		
		// The returned width walks x leftward, so MoneyData[4], glyph 10 and MoneyData[3] sit side
		// by side with a 3-pixel overlap; len 40 puts the glyph's right edge at 847.
		x-=(len-3);
		im.DrawImgS(MenuMoneyNum, 10, x-MenuMoneyNum.si[10].wid, 12f );
		x-=MenuMoneyNum.si[10].wid;

		im.DrawNumMoney(x, 12f, MenuString.MoneyData[3], MenuMoneyNum, -2, 0, 10, 0, 11,1f,1f);
				
		// Under version 1, button 3 is always shown; otherwise it shows only while trumpets are
		// below their maximum.
		if(VER_CONFIG.MAIN_MENU_VER==1)
		{
			if ( GameMain.mydata.TrumpetCount < GameMain.mydata.TrumpetCount_Max )			
			{
				fm.SetFont(2, 18, 232, 212, 147, 255);
				fm.SetStrokeColor(0,0,0,255);
				String draw_string;
				// A positive remaining time shows a countdown; zero or less shows the alternate
				// message.
				if( GameMain.mydata.NextTrumpetTime-GameMain.ServerTime > 0 )
				{

					draw_string = Messages.getString("MenuUI.39") +Utils.GetTime_String_Simple( GameMain.mydata.NextTrumpetTime-GameMain.ServerTime ) + Messages.getString("MenuUI.40");
				}
				else
				{
					draw_string = Messages.getString("MenuUI.41"); //$NON-NLS-1$
				}				
				fm.DrawStr(draw_string, 886f, 13f, -1, 0);	
			}			
			DrawButton(MenuImg, 18, 944f, 3f, 3, 0);
		}
		else
		{
			if ( GameMain.mydata.TrumpetCount < GameMain.mydata.TrumpetCount_Max )
			{
				fm.SetFont(2, 18, 232, 212, 147, 255);
				fm.SetStrokeColor(0,0,0,255);
				String draw_string;
				if( GameMain.mydata.NextTrumpetTime-GameMain.ServerTime > 0 )
				{
					draw_string = Messages.getString("MenuUI.39") +Utils.GetTime_String_Simple( GameMain.mydata.NextTrumpetTime-GameMain.ServerTime ) + Messages.getString("MenuUI.40");
				}
				else
				{
					draw_string = Messages.getString("MenuUI.41"); //$NON-NLS-1$
				}				
				fm.DrawStr(draw_string, 886f, 13f, -1, 0);			
				DrawButton(MenuImg, 18, 944f, 3f, 3, 0);
			}			
		}
		
		
		DrawButton(MenuImg, 20, 1010f, 0f, 5, 0);
		
		// The help button appears only in these menu states, and GetHelpMenuState runs before it
		// is drawn.
		switch (menu.MenuState) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 8:
		case 9:
		case 20:
		case 25:
		case 50:
		case 55:
		{
		
				GetHelpMenuState();				 
				DrawButton(Help[0], 1, 1131f, 0f, 7, 0);
		}
			
			break;
		
		}
	}


}
