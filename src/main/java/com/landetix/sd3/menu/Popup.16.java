package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

/**
 * Draws modal popups over the menu. Each one scales from its own current PopSize, so the contents
 * grow together with the panel during the pop-in animation.
 */
public class Popup {
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	public int PopMode;
	public int Choice;

	public boolean NoToday;

	/**
	 * PopSize is the panel's current scale and PopTargetSize the scale it settles at. Their ratio,
	 * DSize, is 1 once the popup is fully open.
	 */
	protected float PopSize;
	protected float PopTargetSize;
	protected float PopAngle;
	protected int PopEffectFrame;

	FXGStack PopupEffectFXG;

	private float GiftScrollY;
	
	private void DrawSendTrumpet() {
		// Layout offsets below are in full-size units and are multiplied by DSize. At half the
		// target size, the title's 98 becomes 49.
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		PopupBackBlack();

		float x,y;
		// Centers panel image 1 at its current scale. For example, with WIDTH 1280 and a 640-wide
		// panel at PopSize 1, x = 320.
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.363"), CenterX, y+98*DSize, 20, -5, DSize, DSize);
		
		String str;
		if (KaKaoProcess.fdat!=null && KaKaoProcess.fdat.get(Choice).KakaoMessageBlock) {
			fm.SetFont(2, 22, 255, 247, 207, 255);
			str = String.format(Messages.getString("Popup.367"), FontManager.GetLenInString(KaKaoProcess.fdat.get(Choice).NickName, 8, Messages.getString("Popup.366")));
		} else {
			fm.SetFont(2, 24, 255, 247, 207, 255);
			str = String.format(Messages.getString("Popup.371"), FontManager.GetLenInString(KaKaoProcess.fdat.get(Choice).NickName, 8, Messages.getString("Popup.370")));
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+180*DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.372"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.373"), x+424*DSize, y+302*DSize, 20, -2, DSize, DSize);
		} else {
			// Button offsets here are not scaled by DSize. The label that follows is centered on
			// the bounds this DrawButton call leaves in mUI, so it must come after the call.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 20050, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.374"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 20061, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.375"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawSendTrumpetAll() {
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		fm.SetFont(1, 49, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.376"), CenterX, y+98*DSize, 20, -5, DSize, DSize);
		
		String str;
		str = Messages.getString("Popup.377");
		fm.SetFont(2, 22, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+180*DSize, 20, -2, DSize, DSize);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			fm.SetFont(1, 40, 255, 255, 255, 255);
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.378"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);

			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.379"), x+424*DSize, y+302*DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 20050, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.380"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 20069, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.381"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawCanOpenGeneralSlot() {
		float DSize = PopSize / PopTargetSize;

		float CenterX = Menu.WIDTH / 2;
		float CenterY = 338;

		String str = Messages.getString("Popup.382");

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = CenterY - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// additive blending for the rotating glow
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		
		im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH/2, y+146*DSize, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, PopAngle, DSize);
		
		// Restores ONE / ONE_MINUS_SRC_ALPHA blending. Without it, everything drawn later would
		// also be additive.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		if (Choice == 1) {
			str = String.format(Messages.getString("Popup.384"), Messages.getString(MenuString.SlotName[Choice]));
		} else {
			str = String.format(Messages.getString("Popup.386"), Messages.getString(MenuString.SlotName[Choice]));
		}

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+250, Menu.WIDTH/2-MenuUI.MenuImg.si[250].wid/2*DSize, y+(149-MenuUI.MenuImg.si[250].hei/2)*DSize, DSize);
		
		fm.SetFont(1, 49, 255, 246, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.387"), CenterX, y+53*DSize, 20, -4, DSize, DSize);

		fm.SetFont(2, 20, 255, 247, 207, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, CenterX, y+245*DSize, 20, -1, DSize, DSize);

		// The burst effect waits until the panel is at 80% of its target size. A negative
		// PopEffectFrame skips it.
		if (DSize >= 0.8F && PopEffectFrame >= 0)
			im.DrawFXG(PopupEffectFXG, Menu.WIDTH/2, 144+y, PopEffectFrame);

		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.388"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20050, 0);
			fm.DrawStrSize(Messages.getString("Popup.389"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

	private void DrawGiftFriendChoice() {
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		float sx,sy;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		sx = x+71*DSize;
		sy = y+38*DSize;
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 35, sx, sy, DSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+221, sx+MenuInfo.Shop_Ruby_Pos[Choice][0]*DSize, sy+MenuInfo.Shop_Ruby_Pos[Choice][1]*DSize, DSize);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, Choice+208, sx, sy+154*DSize, DSize);

		fm.SetFont(2, 20, 0x40, 0x2f, 0x1b, 0xff);
		String str = String.format(Messages.getString("Popup.390"), Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[Choice][0]));
		fm.DrawStrSize(str, sx+78*DSize, sy+226*DSize, 20, -1, DSize, DSize);

		FontManager.SetFontSize(18);
		str = String.format(Messages.getString("Popup.392"), PRICE.Shop_Ruby_Price[Choice][2]);
		fm.DrawStrSize(str, sx+78*DSize, sy+250*DSize, 20, -1, DSize, DSize);
		
		fm.SetFont(1, 30, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Utils.GetMoneyNumber(PRICE.Shop_Ruby_Price[Choice][1])+Messages.getString("Popup.394");
		fm.DrawStrSize(str, sx+78*DSize, sy+299*DSize, 20, -1, DSize, DSize);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.395");
		fm.DrawStrSize(str, x+441*DSize, y+32*DSize, 20, -1, DSize, DSize);
		
		if (PopMode == 1) {
			// Clips the friend list to its 365x325 area while buttons are live. Rows cut off by
			// scrolling then stay inside the list box.
			im.SetClip((int)(255+x),(int)(49+y),365,325);
		}

		// Rows are 65 high, and the visible band runs from 49 to 374, which fits five rows. With
		// GiftScrollY 100, row 0 sits at py -51 and is skipped, while row 1 sits at 14 and is
		// drawn partly clipped.
		for (int i=0;i<KaKaoProcess.fdatcount-1;i++) {
			sx = x+255*DSize;
			if (PopMode == 1) sx+=0.3f;
			float py=i*65+49 - GiftScrollY;
			// skip rows scrolled above the list, stop below it
			if (py+65<=49) continue;
			if (py>=374) break;

			sy = y+py*DSize;
			
			DrawGiftFriendBox(i,sx,sy,DSize, false);
		}
		
		if (PopMode == 1) {
			im.FreeClip();
		}

		// The scroll bar appears only when there are more than five rows. This also keeps the
		// divisor below positive.
		if (KaKaoProcess.fdatcount - 1 > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x + 635 * DSize, y + 52 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);
			
			// The thumb travels in proportion to the scroll, where the maximum scroll is
			// (rows-5)*65. With 8 rows, the maximum is 195, so GiftScrollY 97.5 puts the thumb
			// halfway down its 321-high track. The result is clamped to that track.
			sy = (321-MenuUI.MenuImg.si[65].hei) * GiftScrollY / (((KaKaoProcess.fdatcount-1)-5)*65);
			if (sy < 0) sy = 0;
			if (sy > 321-MenuUI.MenuImg.si[65].hei)
				sy = 321-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 635 * DSize, y + (52+sy) * DSize, DSize);
		}

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+392, 20050, 0);
		}
	}

	private void DrawGiftKingChoice() {
		float DSize = PopSize / PopTargetSize;
		
		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;
		float sx,sy;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		sx = x+71*DSize;
		sy = y+38*DSize;
		// Choice 2 uses image 128. Every other choice maps to image Choice+113.
		if (Choice == 2) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 128, sx, sy, DSize);
		} else {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, Choice+113, sx, sy, DSize);
		}


		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = Messages.getString("Popup.396");
		fm.DrawStrSize(str, x+441*DSize, y+32*DSize, 20, -1, DSize, DSize);

		if (PopMode == 1) {
			// Uses the same clip, row layout and scroll bar as the friend gift list.
			im.SetClip((int)(255+x),(int)(49+y),365,325);
		}

		for (int i=0;i<KaKaoProcess.fdatcount-1;i++) {
			sx = x+255*DSize;
			if (PopMode == 1) sx+=0.3f;
			float py=i*65+49 - GiftScrollY;
			if (py+65<=49) continue;
			if (py>=374) break;
			
			sy = y+py*DSize;
			
			DrawGiftFriendBox(i,sx,sy,DSize, true);
		}
		
		if (PopMode == 1) {
			im.FreeClip();
		}

		if (KaKaoProcess.fdatcount - 1 > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x + 635 * DSize, y + 52 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);
			
			sy = (321-MenuUI.MenuImg.si[65].hei) * GiftScrollY / (((KaKaoProcess.fdatcount-1)-5)*65);
			if (sy < 0) sy = 0;
			if (sy > 321-MenuUI.MenuImg.si[65].hei)
				sy = 321-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 635 * DSize, y + (52+sy) * DSize, DSize);
		}

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x+-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x+-7, y+392, 20050, 0);
		}
	}
	
	/**
	 * Event banner drawn at a fixed position and size, with no pop-in scaling. Its buttons get ids
	 * 20210+i in the order listed in butXY.
	 */
	private void DrawBannerPopup() {
		float x = 114;
		float y = 75;
		
		PopupBackBlack();
		
		EventPopup epop = GameMain.EBannerPop[Choice];
		im.DrawImgS(epop.img, 0, x, y);
		for (int i=0;i<epop.butCount;i++) {
			menu.mUI.DrawButton(epop.img, i+1, epop.butXY[i][0]+x, epop.butXY[i][1]+y, i+20210, 0);
		}

		im.DrawImgS(MenuUI.MenuImg, 12, x, y+500);
		menu.mUI.DrawButton(MenuUI.MenuImg, 11, 697+x, 503+y, 20078, 0);
	}
	
	/**
	 * Notice popup. Its own buttons use ids 20251+i, and 20250 toggles NoToday.
	 */
	private void DrawNoticePopup() {
		float x = 114;
		float y = 75;
		
		PopupBackBlack();
		
		EventPopup epop = GameMain.EPop[Choice];
		im.DrawImgS(epop.img, 0, x, y);
		for (int i=0;i<epop.butCount;i++) {
			menu.mUI.DrawButton(epop.img, i+1, epop.butXY[i][0]+x, epop.butXY[i][1]+y, i+20251, 0);
		}
		
		im.DrawImgS(MenuUI.MenuImg, 12, x, y+500);
		menu.mUI.DrawButton(MenuUI.MenuImg, 21, 58+x, 511+y, 20250, 0);
		fm.SetFont(2, 18, 65, 65, 65, 255);
		fm.DrawStr(Messages.getString("Popup.397"), 118+x, 521+y, -1, 0);
		// The check mark is drawn over the toggle only while NoToday is set.
		if (NoToday)
			im.DrawImgS(MenuUI.MenuImg, 63, 54+x, 511+y);
		
		menu.mUI.DrawButton(MenuUI.MenuImg, 11, 697+x, 503+y, 20063, 0);
		
	}

	private void DrawPVPSeasonReward() {
		float DSize = PopSize / PopTargetSize;
		// The rotating glow image is drawn 2.76 times larger than the panel contents.
		float CSize = 2.76f*DSize;
		
		PopupBackBlack();

		float x,y;
		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		y = 338 - GameMain.CommonImg.si[1].hei/2 * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		
		// Dims the additive glow to 0.8. The color is reset to 1 before text is drawn.
		ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
		
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg2, 43, x+297*DSize, y+145*DSize, MenuUI.MenuImg2.si[43].wid/2, MenuUI.MenuImg2.si[43].hei/2, PopAngle, CSize);
		
		ImageProcess.SetGLColor(1, 1, 1, 1);
		
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		
		fm.SetFont(1, 45, 255, 195, 59, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.398"), x+296*DSize, y+51*DSize, 20, -4, DSize, DSize);

		// PVPSeasonLastTier indexes both the tier images and TierInfo, so it must be valid for
		// both.
		im.DrawImgSSizeNotCenter(menu.mUI.PVPTierImg, GameMain.PVPSeasonLastTier, x+242*DSize, y+95*DSize, DSize);

		fm.SetFont(2, 20, 255, 238, 171, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		String str = String.format(Messages.getString("Popup.399"),GameMain.TierInfo[GameMain.PVPSeasonLastTier].Name);
		fm.DrawStrSize(str, x+296*DSize, y+219*DSize, 20, -2, DSize, DSize);
		
		str = String.format(Messages.getString("Popup.402"),GameMain.PVPSeasonReward);
		// center the icon and the reward text together
		float x1 = x+(296 - (40+FontManager.GetStrWidth(str, -2.0F))/2)*DSize;
		im.DrawImgS(GameMain.CommonImg, 39, x1, y+229*DSize, 40*DSize, 40*DSize);
		x1+=40*DSize;
		fm.SetFont(2, 20, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x1, y + 241 * DSize, 0, -2, DSize, DSize);
		
		fm.SetFont(1, 40, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);

		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.403"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		} else {
			// The confirm button uses id 20022, which differs from the 20050 used by the other
			// single-button popups.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20022, 0);
			fm.DrawStrSize(Messages.getString("Popup.404"), menu.mUI.btx+menu.mUI.btw/2.0F, menu.mUI.bty+menu.mUI.bth/2.0F, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}

}
