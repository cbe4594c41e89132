/*
 * Draws menu and PVP screens: a row of king cards with select buttons, a two-sided PVP header, and
 * the PVP result panel. Every method reads shared static game state from GameMain, PVP and
 * VER_CONFIG and draws through the image stacks held here. They must run inside a frame where im
 * and fm are ready. The only state that changes is the glow angle, which DrawPVPResult moves on
 * each time it runs outside replay.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;
import javax.microedition.khronos.opengles.GL10;

public class MenuUI
{
	/**
	 * Image and font drawers used by every draw method; nothing in the code shown sets them.
	 */
	protected ImageProcess im;
	protected FontManager fm;
	
	public ImgStack MenuImg_Global;
	
	public ImgStack PVPTierImg;
	static ImgStack Pvpguild;
	
	/**
	 * Rotation in degrees of the glow behind the tier icon on the result screen, kept in [0, 360).
	 */
	private float pvpTierBackAngle;
	
	private void DrawKingChange()
	{
		// Cards are 290 apart, and each card fewer than four shifts the row by half a step to keep
		// it centred: with KING_COUNT 4 the row starts at 35, with 2 at 325.
		float tempX = (4-VER_CONFIG.KING_COUNT)*145+35;

		float tempY = 114;
		// The highlight frame is drawn before the card so the card covers its centre; the chosen
		// card gets no button.
		if (GameMain.mydata.KingChoice == 0)
			im.DrawImgS(MenuImg2,110,tempX-16,tempY-16,316, 469);
		im.DrawImgS(MenuImg2,63,tempX, tempY);
		if (GameMain.mydata.KingChoice != 0) DrawButton(MenuImg2,66,tempX+64,tempY+363,450, 0);

		
		tempX += 290;
		if (GameMain.mydata.KingChoice == 1)
			im.DrawImgS(MenuImg2,110,tempX-16,tempY-16,316, 469);
		// With KING_CARD_BLACK_COLOR set, a king not yet owned (king1Get 0) shows the
		// MenuImg_Global frame instead, and its button uses frame 67 rather than 66.
		if(VER_CONFIG.KING_CARD_BLACK_COLOR)
		{
			if(GameMain.mydata.king1Get == 0) im.DrawImgS(MenuImg_Global,3,tempX, tempY);
			else im.DrawImgS(MenuImg2,64,tempX, tempY);
		}
		else
		im.DrawImgS(MenuImg2,64,tempX, tempY);
		if (GameMain.mydata.KingChoice != 1)
		{
			if(GameMain.mydata.king1Get == 0) DrawButton(MenuImg2,67,tempX+64,tempY+363,451, 0);
			else DrawButton(MenuImg2,66,tempX+64,tempY+363,451, 0);
		}
		// The booster countdown is drawn over the second card, and only while
		// GeneralBoosterTime[0] is still later than ServerTime.
		if (GameMain.GeneralBoosterTime[0] - GameMain.ServerTime > 0)
		{
			fm.SetFont(1,20,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			String str = String.format(Messages.getString("MenuString.164"), Utils.GetTime_String(GameMain.GeneralBoosterTime[0] - GameMain.ServerTime));
			fm.DrawStr(str,0+tempX+208,0+tempY+232,-1,20);
		}
		
		// The first two cards are always drawn; the third and fourth appear only when KING_COUNT
		// allows, each moving tempX on another 290.
		if (VER_CONFIG.KING_COUNT > 2)
		{		
		tempX += 290;
		if (GameMain.mydata.KingChoice == 2)
			im.DrawImgS(MenuImg2,110,tempX-16,tempY-16,316, 469);
		if(VER_CONFIG.KING_CARD_BLACK_COLOR)
		{
			if(GameMain.mydata.king2Get == 0) im.DrawImgS(MenuImg_Global,4,tempX, tempY);
			else im.DrawImgS(MenuImg2,65,tempX, tempY);
		}
		else
			im.DrawImgS(MenuImg2,65,tempX, tempY);
		if (GameMain.mydata.KingChoice != 2)
		{
			if(GameMain.mydata.king2Get == 0) DrawButton(MenuImg2,67,tempX+64,tempY+363,452, 0);
			else DrawButton(MenuImg2,66,tempX+64,tempY+363,452, 0);
		}
		}
		
		if (VER_CONFIG.KING_COUNT > 3)
		{
			tempX += 290;
			if (GameMain.mydata.KingChoice == 3)
				im.DrawImgS(MenuImg2,110,tempX-16,tempY-16,316, 469);
			if(VER_CONFIG.KING_CARD_BLACK_COLOR)
			{
				if(GameMain.mydata.king3Get == 0) im.DrawImgS(MenuImg_Global,5,tempX, tempY);
				else im.DrawImgS(MenuImg2,127,tempX, tempY);			
			}
			else
				im.DrawImgS(MenuImg2,127,tempX, tempY);
			if (GameMain.mydata.KingChoice != 3)
			{
				if(GameMain.mydata.king3Get == 0) DrawButton(MenuImg2,67,tempX+64,tempY+363,453, 0);
				else DrawButton(MenuImg2,66,tempX+64,tempY+363,453, 0);
			}
		}
		
		fm.SetFont(2,19,241,224,190,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(Messages.getString("MenuUI.615"),158,567,-1,0);
		fm.SetStrokeColor(0,0,0,255);		
		fm.DrawStr(Messages.getString("MenuUI.616"),158,590,-1,0);
		// The third help line is skipped when MAIN_MENU_VER is 1.
		if (VER_CONFIG.MAIN_MENU_VER != 1)
		{
			fm.SetStrokeColor(0,0,0,255);	
			fm.DrawStr(Messages.getString("MenuUI.617"),158,613,-1,0);
		}

		DrawButton(MenuImg,52,13,550,1500, 0);
	}
	
	private void DrawTierInfo()
	{
		// Two mirrored sides: army[0] on the left and army[1] measured from PVP.WIDTH on the
		// right. isDefence picks which side's name and guild are white and which are red.
		im.DrawImgS(PVPTierImg, PVP.army[0].tier,35,13,53,53);

		if (!PVP.isDefence)fm.SetFont(2,22,255,255,255,255);
		else fm.SetFont(2,22,234,90,90,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[0].Name,90,28,-2,0);
		
		if (!PVP.isDefence)fm.SetFont(2,22,255,255,255,255);
		else fm.SetFont(2,22,234,90,90,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[0].GuildName,90,55,-2,0);
		
		fm.SetFont(2,17,255,232,123,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[0].PointString,90,82,-1,0);


		im.DrawImgS(PVPTierImg, PVP.army[1].tier,PVP.WIDTH-88,13,53,53);
		
		if (PVP.isDefence)fm.SetFont(2,22,255,255,255,255);
		else fm.SetFont(2,22,234,90,90,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[1].Name,PVP.WIDTH-90,28,-2,10);
		
		if (PVP.isDefence)fm.SetFont(2,22,255,255,255,255);
		else fm.SetFont(2,22,234,90,90,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[1].GuildName,PVP.WIDTH-90,55,-2,10);
		
		fm.SetFont(2,17,255,232,123,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(PVP.army[1].PointString,PVP.WIDTH-90,82,-1,10);
	}
	
	/**
	 * Static, so these stacks are shared by every MenuUI instance.
	 */
	public static ImgStack MenuImg;static ImgStack MenuImg2;
	public void DrawPVPResult()
	{		
		String str;
		float Width;

		// A dimmed CommonImg frame drawn 20 past each screen edge darkens the whole screen behind
		// the panel.
		ImageProcess.SetGLColor(0.80f,0.80f,0.80f,0.80f);
		im.DrawImgS(GameMain.CommonImg,15,-20,-20,PVP.WIDTH+40,PVP.HEIGHT+40);
		ImageProcess.SetGLColor(1,1,1,1);
		
		im.DrawImgS(Pvpguild,28,191,216);
		im.DrawImgS(Pvpguild,34+PVP.winMode,457,165);
		
		// A replay shows only this button, with no tier change and no rewards.
		if (PVP.isReplay)		
		{
			GameMain.menu.mUI.DrawButton(Pvpguild,40,541,329,271,0);
		}
		else
		{
			// With an unchanged tier, one icon is centred on the glow (557 + 85/2 ≈ 600).
			// Otherwise the old tier sits at 489 and the new one at 629 over a glow at 671.
			if (PVP.startMyTier == PVP.endMyTier)
			{
				// The glow is drawn additively; the blend must go back to ONE, ONE_MINUS_SRC_ALPHA
				// afterwards or every later draw in the frame would also add.
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				ImageProcess.SetGLColor(0.80f,0.80f,0.80f,0.80f);
				im.DrawImgSRotateCenterSize(Pvpguild,39,600,324,Pvpguild.si[39].wid/2,Pvpguild.si[39].hei/2,pvpTierBackAngle,2.7f);
				
				ImageProcess.SetGLColor(1,1,1,1);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				im.DrawImgS(PVPTierImg, PVP.startMyTier,557,281,85,85);
			}
			else
			{
				im.DrawImgS(PVPTierImg, PVP.startMyTier,489,281,85,85);
				
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				ImageProcess.SetGLColor(0.80f,0.80f,0.80f,0.80f);
				im.DrawImgSRotateCenterSize(Pvpguild,39,671,324,Pvpguild.si[39].wid/2,Pvpguild.si[39].hei/2,pvpTierBackAngle,2.7f);

				ImageProcess.SetGLColor(1,1,1,1);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				im.DrawImgS(PVPTierImg, PVP.endMyTier,629,281,85,85);
				
				// A higher end tier picks one message and an equal or lower one the other; both
				// name the end tier.
				if (PVP.endMyTier > PVP.startMyTier)
				{
					str = String.format(Messages.getString("MenuUI.618"), GameMain.TierInfo[PVP.endMyTier].Name);
				}
				else
				{
					str = String.format(Messages.getString("MenuUI.620"), GameMain.TierInfo[PVP.endMyTier].Name);
				}
				fm.SetFont(2,20,255,255,255,255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStr(str,PVP.WIDTH/2, 374,-1,20);
			}
			// Moves 0.2 degrees per call, so the spin speed follows the frame rate.
			pvpTierBackAngle += 0.2f;pvpTierBackAngle %= 360;
			
			fm.SetFont(2,18,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			str = String.format(Messages.getString("MenuUI.621"), Utils.GetMoneyNumber(PVP.endMyPoint));
			fm.DrawStr(str,PVP.WIDTH/2, 405,-1,20);
			
			//보상정리
			if (PVP.getPvpguildPoint > 0)
			{
				// Each reward slot is 156 wide, so 468, 624 and 780 fit three, four or five slots.
				Width = 624;
				if (PVP.getPP>0) Width = 780;
			}
			else Width = 468;

			// The row starts half its width left of centre plus 50; with Width 468 the first icon
			// is 184 left of centre.
			float tempPos = PVP.WIDTH/2 - Width/2+50;
			im.DrawImgS(Pvpguild,31,tempPos,445);// 랭킹 포인트
			// Zero or negative rank points fall to the red branch, where the number comes first
			// and keeps its own minus sign.
			if (PVP.endGetRankPoint > 0)
			{
				fm.SetFont(2,21,255,255,255,255);
				str = Messages.getString("MenuUI.622")+PVP.endGetRankPoint;
			}
			else
			{
				fm.SetFont(2,21,255,66,66,255);
				str = PVP.endGetRankPoint+Messages.getString("MenuUI.623");
			}
			fm.SetStrokeColor(0,0,0,255);
			// Text starts right after the icon's width.
			fm.DrawStr(str,tempPos + Pvpguild.si[31].wid,451,-1,0);

			tempPos += 156;
			str = Messages.getString("MenuUI.624")+PVP.endGetGold;// 골드
			fm.SetFont(2,21,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			im.DrawImgS(Pvpguild,32,tempPos,441);
			fm.DrawStr(str,tempPos + Pvpguild.si[32].wid,451,-1,0);

			tempPos += 156;
			str = Messages.getString("MenuUI.625")+PVP.endGetCandy;// 캔디
			im.DrawImgS(Pvpguild,33,tempPos,441);
			fm.SetFont(2,21,255,255,255,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStr(str,tempPos + Pvpguild.si[33].wid,451,-1,0);
			
			// Optional slots each move on 156, in this order: PP, then guild points.
			if (PVP.getPP > 0)
			{
				tempPos += 156;
				str = Messages.getString("MenuUI.626")+PVP.getPP;// 대항전 포인트
				im.DrawImgS(Pvpguild,16,tempPos,442,33,38);
				fm.SetFont(2,21,255,255,255,255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStr(str,tempPos + Pvpguild.si[16].wid,451,-1,0);
			}
			if (PVP.getPvpguildPoint > 0)
			{
				tempPos += 156;
				str = Messages.getString("MenuUI.627")+PVP.getPvpguildPoint;// 길드 포인트
				im.DrawImgS(Pvpguild,17,tempPos,442,33,38);
				fm.SetFont(2,21,255,255,255,255);
				fm.SetStrokeColor(0,0,0,255);
				fm.DrawStr(str,tempPos + Pvpguild.si[17].wid,451,-1,0);
			}
		}

		// These two buttons are drawn in every case, replay included.
		GameMain.menu.mUI.DrawButton(MenuImg2,47,363,504,279,0);
		GameMain.menu.mUI.DrawButton(Pvpguild,30,476,499,278,0);
	}
}
