package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.string.Messages;

/**
 * Draws popups as a frame from CommonImg image 1, scaled by PopSize around a fixed centre. Mode 0
 * draws buttons as plain images with no clipping; mode 1 uses DrawButton and clips the scrolling
 * areas.
 */
public class Popup {

	public int PopMode;

	protected float PopAngle, PopSize = 0, PopTargetSize;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	private void DrawPvpGuildReward() {
		// DSize is the grow progress, reaching 1 when fully open. Every offset is multiplied by it
		// so the contents scale with the frame. A PopTargetSize of 0 gives infinity or NaN.
		float DSize = PopSize / PopTargetSize;

		PopupBackBlack();

		// Centres the frame horizontally. For example, a width of 1280 with a 700-wide frame at
		// size 1 gives x = 290. 338 is the vertical centre line.
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(2, 30, 240, 200, 103, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.550"), x + 354 * DSize, y + 43 * DSize, 20, -1, DSize, DSize);


		 // Fits image 200 into a 325 by 325 box whatever its own size.
		 float sx = (float)325 / (float)MenuUI.GuildMenuImg.si[200].wid;
		 float sy = (float)325 / (float)MenuUI.GuildMenuImg.si[200].hei;

		 im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 200, x + 15 * DSize, y + 37 * DSize, sx * DSize, sy * DSize);

		 //rank
		 im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 5, x + 53 * DSize, y + 98 * DSize, DSize);
		 im.DrawImgSSizeNotCenter(MenuUI.Pvpguild, 8, x + 80 * DSize, y + 282 * DSize, DSize);


		 sx = (float)312 / (float)MenuUI.GuildMenuImg.si[110].wid;
		 sy = (float)300 / (float)MenuUI.GuildMenuImg.si[110].hei;

		 im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 110, x + 365 * DSize, y + 74 * DSize, sx * DSize, sy * DSize);

		 //contents

		 fm.SetFont(2, 16, 235, 218, 165, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(Messages.getString("Popup.551"), x + 355 * DSize, y + 404 * DSize, 20, -1, DSize, DSize);


			String[] Left = {Messages.getString("Popup.552"),Messages.getString("Popup.553"),Messages.getString("Popup.554"),
					Messages.getString("Popup.555"),Messages.getString("Popup.556"),Messages.getString("Popup.557"),Messages.getString("Popup.558"),
					Messages.getString("Popup.559")};
			String[] Right = {Messages.getString("Popup.560"),Messages.getString("Popup.561"),Messages.getString("Popup.562"),
					Messages.getString("Popup.563"),Messages.getString("Popup.564"),Messages.getString("Popup.565"),Messages.getString("Popup.566"),
					Messages.getString("Popup.567")};
			// Eight rows, 35 apart from 92. The count must match the lengths of Left and Right.
			for (int i = 0; i < 8; i++) {
				fm.SetFont(2, 20, 235, 218, 165, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Left[i], x + 393 * DSize, y + (92 + (35 * i)) * DSize, 0, -1, DSize, DSize);

				fm.SetFont(2, 20, 255, 208, 19, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Right[i], x + 582 * DSize, y + (92 + (35 * i)) * DSize, 0, -1, DSize, DSize);
			}

			 if (PopMode == 0) {
				 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
			 } else {
				 // Unlike mode 0, these offsets are not multiplied by DSize, so both positions
				 // agree only when DSize is 1.
				 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
			 }
			
	}
	
	
	private float pvpGuild_ScrollY;
	private float pvpGuild_ScrollY_Help[] = new float[2];
	private void DrawPvpGuildHelp() {
		// The help page skips the grow animation: the size jumps straight to its target and all
		// offsets are used unscaled.
		PopSize =PopTargetSize;
		float DSize  =1;
		PopupBackBlack();
		
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		 fm.SetFont(2, 30, 240, 200, 103, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(Messages.getString("Popup.568"), x + 352 , y + 41 , 20, -2, DSize, DSize);

		 // visible text area of the help page
		 int cx = (int)x + 49;
		 int cy = (int)y + 81;
		 int w = 517;
		 int h = 307;

		 // The clip exists only in mode 1 and is freed before the scrollbar and button are drawn,
		 // so they stay unclipped. Keep SetClip and FreeClip under the same condition.
		 if(PopMode == 1)
		 {
			 im.SetClip(cx, cy, w, h);
		 }

		 // Each line sits at a fixed offset below the scrolled top py and is drawn only while its
		 // y is strictly inside the text area. In mode 0 there is no clip, so this test alone
		 // keeps text in the box.
		 float py = cy - pvpGuild_ScrollY_Help[0];
		 float sy = py + 3;
		 
		 if( sy >cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.569"), cx + 14, sy, 0, -2, DSize, DSize);
		 }


		 sy = py + 68;
		 if(sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.570"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 93;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.571"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 118;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.572"), cx + 14, sy, 0, -2, DSize, DSize);
		 }
		 sy = py + 216;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.573"), cx + 14, sy, 0, -2, DSize, DSize);
		 }
		 sy = py + 264;
		 if(sy> cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.574"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 378;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 24, 223, 112, 13, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.575"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 435;
		 if( sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.576"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 460;
		 if(sy>cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.577"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 sy = py + 485;
		 if(sy > cy && sy < cy + h)
		 {
			 fm.SetFont(2, 20, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStrSize( Messages.getString("Popup.578"), cx + 14, sy, 0, -2, DSize, DSize);
		 }

		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
	 
		 // Index 0 is the current offset and index 1 the full range. The bar appears only when the
		 // range is positive, which also keeps the division below from dividing by zero.
		 if(pvpGuild_ScrollY_Help[1] >0)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid  * DSize, 307 * DSize);
			 sy = cy + ((307-MenuUI.MenuImg.si[65].hei) * pvpGuild_ScrollY_Help[0] / pvpGuild_ScrollY_Help[1]);
			 im.DrawImgS(MenuUI.MenuImg, 65, 641 * DSize + x, sy);
		 }

		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
		
	}
	
	public String tRankerGuildName;
	public String tRankerGuildRank;
	public String tRankerGuildRankPoint;
	public int tRankerCount;

	
	
	private float tRankerScrollY;
		private void DrawPvpGuildMember() {
		float DSize = PopSize / PopTargetSize;
		
		MenuUI.PVPRankingGuildDetailPopup = false;
		// An empty member list shows a toast and closes the popup before anything is drawn. The
		// flag above is cleared on every call either way.
		if(MenuUI.pvpRankerGuildDetailCount ==0)
		{
			Menu.InsertToast(Messages.getString("Popup.579"), 1);
			menu.SetPopup(-1);
			return;
		}

		//Popup BG
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y = 338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		 im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);		
		 
		 fm.SetFont(2, 25, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildName, x + 173 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRank, x + 358 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRankPoint, x + 544 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);
		 
		 int  tx = 83;
		 int  ty = 85;

		 if(PopMode == 1)
		 {
			 im.SetClip((int)(x+tx), (int)(y+ty) , 130+391, 300);
		 }

		 for(int i =0; i < MenuUI.pvpRankerGuildDetailCount; i++)
		 {
			 float sx  = x + tx  * DSize;
			 if(PopMode == 1) sx += 0.3f;
			 // Rows are 60 apart from ty and shift up with the scroll. Rows wholly above the
			 // viewport are skipped. The first row starting at 385 or lower ends the loop, since
			 // later rows lie further down. 85 to 385 is 300 high, matching the clip height, which
			 // fits five rows.
			 float ry = i * 60+ty - pvpGuild_ScrollY;
			 
			 if(ry + 60 <= ty) continue;
			 
			 if(ry >= 385 ) break;
			 float sy = y+ry*DSize;
			 
			 DrawPvpGuildMemberBox(i, sx, sy, DSize);
		 }
		 
		 
		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
		 
		 // Only more than five rows can scroll, and this test also keeps the divisor (count-5)*60
		 // above zero. The thumb travels 307 minus its own height. For example, 8 rows give a
		 // range of 180, so a scroll of 90 with a 40-high thumb puts it 133.5 down. It is clamped
		 // because the scroll value is not bounded here.
		 if(MenuUI.pvpRankerGuildDetailCount >5)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
			 float sy = (307-MenuUI.MenuImg.si[65].hei) * pvpGuild_ScrollY / ((MenuUI.pvpRankerGuildDetailCount-5) * 60);
			 if(sy < 0) sy = 0;
			 if(sy > (307-MenuUI.MenuImg.si[65].hei) )sy =  307-MenuUI.MenuImg.si[65].hei;
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 641 * DSize, y  + (83+sy )* DSize, DSize);
		 }
			
		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
	
			
	}

		/**
		 * Same layout as DrawPvpGuildMember, but it uses tRankerCount and tRankerScrollY and has
		 * no empty check. Zero rows just leave the list area blank.
		 */
		private void DrawThiefLeagueGuildMember() {
		float DSize = PopSize / PopTargetSize;
		
		//Popup BG
		PopupBackBlack();
		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y = 338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		 im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);		
		 
		 fm.SetFont(2, 25, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildName, x + 173 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRank, x + 358 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);

		 fm.SetFont(2, 20, 255, 255, 255, 255);
		 fm.SetStrokeColor(0, 0, 0, 255);
		 fm.DrawStrSize(tRankerGuildRankPoint, x + 544 * DSize, y + 51 * DSize, 20, -2, DSize, DSize);
		 
		 int  tx = 83;
		 int  ty = 85;

		 if(PopMode == 1)
		 {
			 im.SetClip((int)(x+tx), (int)(y+ty) , 130+391, 300);
		 }

		 for(int i =0; i < tRankerCount; i++)
		 {
			 float sx  = x + tx  * DSize;
			 if(PopMode == 1) sx += 0.3f;
			 float ry = i * 60+ty - tRankerScrollY;
			 
			 if(ry + 60 <= ty) continue;
			 
			 if(ry >= 385 ) break;
			 float sy = y+ry*DSize;
			 
			 DrawThiefLeagueGuildMemberBox(i, sx, sy, DSize);
		 }
		 
		 
		 if(PopMode == 1)
		 {
			 im.FreeClip();
		 }
		 
		 if(tRankerCount >5)
		 {
			 im.DrawImgS(MenuUI.MenuImg, 64, x + 641 * DSize, y + 83 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
			 float sy = (307-MenuUI.MenuImg.si[65].hei) * tRankerScrollY / ((tRankerCount-5) * 60);
			 if(sy < 0) sy = 0;
			 if(sy > (307-MenuUI.MenuImg.si[65].hei) )sy =  307-MenuUI.MenuImg.si[65].hei;
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 641 * DSize, y  + (83+sy )* DSize, DSize);
		 }
			
		 if(PopMode == 0) {
			 im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
		 } else {
			 menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7 , y + 392 , 20050, 0);
		 }
	
			
	}

	private void DrawPVPGuildRankReward()
	{
		float DSize = PopSize / PopTargetSize;

		float SSize = PopSize/PopTargetSize * 2.76f;

		PopupBackBlack();

		// map the guild rank to its reward tier
		int rank = (GameMain.PVPGuildRankRewardRank +1);
		int rankindex = 0;
		if(rank == 1) rankindex =0; else if(rank == 2) rankindex =1; else if(rank == 3) rankindex=2;
		else if(rank >=4 && rank<=10) rankindex =3;
		else if(rank >=11 && rank<=50) rankindex =4;
		else if(rank >=51 && rank<=100) rankindex =5;
		else if(rank >=101 && rank<=300) rankindex =6;
		else rankindex =7;

		String[] top = { Messages.getString("Popup.580"),Messages.getString("Popup.581"),
			Messages.getString("Popup.582"),Messages.getString("Popup.583"),Messages.getString("Popup.584"),
			Messages.getString("Popup.585"),Messages.getString("Popup.586"),Messages.getString("Popup.587")};
		String[] bottom = { Messages.getString("Popup.588"),Messages.getString("Popup.589"),
			Messages.getString("Popup.590"),Messages.getString("Popup.591"),Messages.getString("Popup.592"),
			Messages.getString("Popup.593"),Messages.getString("Popup.594"),Messages.getString("Popup.595")};   

		float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
		float y =  338.0F - (GameMain.CommonImg.si[1].hei / 2) * PopSize;

		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		// Additive blending for the rotating sprite. Colour and blend function are global GL
		// state, so both are reset right after it; otherwise every later draw in the frame would
		// also be additive and dimmed to 0.8.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

		ImageProcess.SetGLColor(0.8f,0.8f,0.8f,0.8f);
		im.DrawImgSRotateCenterSize(MenuUI.MenuImg, 86, (232 + x + 60) * DSize, (98 + y + 50) * DSize, MenuUI.MenuImg.si[86].wid / 2, MenuUI.MenuImg.si[86].hei / 2, PopAngle, 0.8f * DSize);

		ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		fm.SetFont(1, 45, 255, 195, 59, 255);						
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(Messages.getString("Popup.596"), x + 296 * DSize, y + 51 * DSize, 20, -4, DSize,DSize);

		im.DrawImgSSizeNotCenter(MenuUI.CouponImg, 25, x + 232 * DSize, y + 98 * DSize, DSize);

		fm.SetFont(2, 20, 255, 255, 255, 255);	
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.597"), top[rankindex]), x + 296 * DSize, y + 219 * DSize, 20, -2, DSize, DSize);

		fm.SetFont(2, 20, 255, 238, 171, 255);	
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStrSize(String.format(Messages.getString("Popup.598"), bottom[rankindex]), x + 296 * DSize, y + 250 * DSize, 20, -2, DSize, DSize);

		// This font serves the label in both branches. In mode 1 the label is centred on mUI.btx,
		// bty, btw and bth, which are read after DrawButton is called.
		fm.SetFont(1, 40, 255, 255, 255, 255);	
		fm.SetStrokeColor(0,0,0,255);
		if (PopMode == 0) {
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 170 * DSize, y + 271 * DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.600"), x + 294 * DSize, y + 304 * DSize, 20, -2, DSize, DSize);
		} else {
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170 , y + 271 , 372000, 0);
			fm.DrawStrSize(Messages.getString("Popup.601"), menu.mUI.btx + menu.mUI.btw/2.0f, menu.mUI.bty + menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}

	}

}
