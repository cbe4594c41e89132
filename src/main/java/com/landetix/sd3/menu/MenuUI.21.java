/*
 * Draws parts of the menu screens with OpenGL ES 1.1: one row of the general collection (dogam)
 * with four grade icons and a reward button, the detail panel for the chosen general with its two
 * skill boxes, and the PVP header with tier, profile, trumpet count, season time and tab buttons.
 * All drawing goes through the shared ImageProcess and FontManager, and GL blend mode and colour
 * are global state. So each glowing or dimmed draw switches to additive blending (GL_ONE, GL_ONE)
 * or a dark colour, then restores normal blending (GL_ONE, GL_ONE_MINUS_SRC_ALPHA) and white. The
 * reward overlay reads btx, bty and btsize right after the DrawButtonSize call so that it sits on
 * that button.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralDogam;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg;
	/**
	 * First index into GeneralFXG and GeneralFxgData when the chosen general's shadow animation is
	 * drawn.
	 */
	public static int NowKing;

	public float btx;
	public float bty;
	public float btsize;

	ImgStack[] GeneralIcon;
	static ImgStack MenuImg2;
	FXGStack[][] GeneralFXG;
	protected ImageProcess im;
	protected FontManager fm;

	int[][][] GeneralFxgData;
	public float[][] shadowFrame;
	public ImgStack MenuImg_Global;
	/**
	 * Rotation angle of the glow behind a claimable collection reward.
	 */
	private float DogamAngle;
	/**
	 * Selected collection cell, encoded as row * 4 + grade slot; for example row 2, slot 1 gives
	 * 9.
	 */
	private int DogamChoice;
	/**
	 * Rotation angle of the highlight spun over the selected icon.
	 */
	private int GeneralInvenAngle;
	/**
	 * Selected PVP tab, used as an index 0..4 into the tab image array.
	 */
	private int pvpTab;
	private float pvpTierBackAngle;
	public ImgStack PVPTierImg;
	static ImgStack Pvpguild;


	private String PassiveExplan;

	/**
	 * Draws one collection row at (x, y) for general num; the grade of slot i is
	 * General_Dogam_Info[num][0] + i.
	 */
	private void DrawGeneralDogamBox(float x, float y, int num) {

		GeneralDogam dogam = GameMain.GDogam[num];
		GeneralData gdat = GameMain.GData[MenuInfo.General_Dogam_Info[num][0]][num];

		// The -999 and -1 values mean no icon in this row is selected; pi becomes the selected
		// slot if the loop finds one.
		float px = -999, py = -999;
		int pi = -1;
		if (dogam.rewardCheck == 0)
			im.DrawImgS(Map.MapImg, 28, x, y);
		else
			im.DrawImgS(Map.MapImg, 29, x, y);
		// Picks a smaller name font for long names; menu version 1 shrinks names of three or more
		// characters, other versions only names longer than three.
		if(VER_CONFIG.MAIN_MENU_VER==1) {
			if (gdat.Name.length() >=3)
				fm.SetFont(1, 0x26, 0x90, 0x10, 0x10, 0xff);
			else
				fm.SetFont(1, 0x2c, 0x90, 0x10, 0x10, 0xff);
		}else
		{
			if (gdat.Name.length() >3)
				fm.SetFont(1, 0x26, 0x90, 0x10, 0x10, 0xff);
			else
				fm.SetFont(1, 0x2c, 0x90, 0x10, 0x10, 0xff);
		}
		fm.DrawStr(gdat.Name, 59+ x, 38+ y, -4, 20);
		if (gdat.NameType == 1)
			im.DrawImgS(GameMain.CommonImg, 71, 3 + x, 16 + y);

		fm.SetFont(1, 0x1a, 0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_STAR_INFO_TEXT[num][0], 59+ x, 75+ y, -2, 20);

		// Icons the player has not collected are drawn with a dark GL colour, and the colour is
		// reset after each icon so the next one starts white.
		for (int i = 0; i < 4; i++) {
			if (dogam.geted[i] == 0)
				ImageProcess.SetGLColor(0.15F, 0.15F, 0.15F, 0.15F);
			// The selected icon is skipped here and drawn after the loop at scale 0.7, 7 pixels up
			// and left, so it overlaps its neighbours; for num 2, slot 1 its button id is 290009
			// and it sits at 109 + x + 91 - 7.
			if (this.DogamChoice == num * 4 + i) {
				px = 109+ x + i * 91 - 7;
				py = 7+ y - 7;
				pi = i;
			} else {
				DrawGeneralIconButtonInDogam(MenuInfo.General_Dogam_Info[num][0] + i, num, 109+ x + i * 91, 7 + y, (290000 + num * 4 + i), 0.6F);
			}
			if (dogam.geted[i] == 0) {
				ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
		}
		if (pi >= 0) {
			if (dogam.geted[pi] == 0)
				ImageProcess.SetGLColor(0.15F, 0.15F, 0.15F, 0.15F);
			DrawGeneralIconButtonInDogam(MenuInfo.General_Dogam_Info[num][0] + pi, num, px, py, 290000 + num * 4 + pi, 0.7F);
			if (dogam.geted[pi] == 0) {
				ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
			}

			// Additive blend for the spinning highlight, centred on the icon by half of
			// GeneralIcon[0]'s size times 0.7.
			GLES11.glBlendFunc(1, 1);


			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, px + this.GeneralIcon[0].si[0].wid * 0.7F / 2.0F, py + this.GeneralIcon[0].si[0].hei * 0.7F / 2.0F, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, this.GeneralInvenAngle, 0.8F);

			GLES11.glBlendFunc(1, 771);
		}

		// Three reward states: already claimed, all four grades collected (claim button id 300000
		// + num with a glow and label), or locked with a hint message.
		if (dogam.rewardCheck == 1) {
			if (VER_CONFIG.DOGAM_ILLUSTRATION)
				this.DrawButton(MenuImg_Global, 6, x+ 479, y+ 4, 305000, 1);
			else
				im.DrawImgS(MenuImg, 188, x+ 487, y+ 8);
		} else if ((dogam.geted[0] > 0) && (dogam.geted[1] > 0) && (dogam.geted[2] > 0) && (dogam.geted[3] > 0)) {
			this.DrawButtonSize(MenuImg, 14, x+ 482, y+ 9, 300000 + num, 1, 1.03F);

			GLES11.glBlendFunc(1, 1);
			im.DrawImgSRotateCenterSize(MenuImg, 134, this.btx + 51.0F * this.btsize, this.bty + 43.0F * this.btsize, this.DogamAngle, this.btsize);
			GLES11.glBlendFunc(1, 771);
			im.DrawImgS(GameMain.CommonImg, 39, this.btx + 28 * this.btsize, this.bty + 15 * this.btsize, 52 * this.btsize, 50 * this.btsize);
			fm.SetFont(2, 0x15, 255, 255, 255, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(MenuString.DOGAM_STAR_INFO_TEXT[num][1], this.btx + 52 * this.btsize, this.bty + 60 * this.btsize, 20, -1, this.btsize, this.btsize);
		} else {
			im.DrawImgS(GameMain.CommonImg, 39, 506+ x, 16+ y, 57, 55);
			fm.SetFont(2, 0x15, 255, 255, 255, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(MenuString.DOGAM_STAR_INFO_TEXT[num][1], 532+ x, 65+ y, -2, 20);
			fm.SetFont(2, 0x0e, 0xff, 0xe9, 0x91, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(Messages.getString("MenuUI.211"), 532+ x, 85+ y, -1, 20);
		}
	}

	/**
	 * Draws a 272x125 translucent black skill panel; type 0 shows the active skill, type 1 the
	 * passive skill using PassiveExplan, and any other type shows only the box and icon.
	 */
	private void DrawGeneralSkillInfoBox(int grade, int num, float x, float y, int type, int butKind, float boxAlpha, boolean fillWhiteColor, float alp, int superCount) {
		float fAlp;
		GeneralData gdat = GameMain.GData[grade][num];

		// Optional 1-pixel border: a 274x127 rect one pixel up and left, behind the black box,
		// with every channel set to alp * 0.3.
		if (fillWhiteColor) {
			fAlp = alp * 0.3F;
			im.SetColor(fAlp, fAlp, fAlp, fAlp);
			im.FillRect(x - 1, y - 1, 274, 127);
		}
		im.SetColor(0, 0, 0, boxAlpha * alp);
		im.FillRect(x, y, 272, 125);

		switch (type) {
			case 0:
				fm.SetFont(2, 16, 0xff, 216, 0, 0xff);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(String.format(Messages.getString("MenuUI.212"), gdat.SkillName), 91+ x, 6+ y, -1, 0);

				fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStrWid(gdat.SkillExplan[0], 91+ x, 26+ y, -1, 0, 190);
				break;
			case 1:
				fm.SetFont(2, 16, 0xff, 216, 0, 0xff);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStr(String.format(Messages.getString("MenuUI.213"), Messages.getString(GameInfo.GeneralPassiveSkillName[gdat.PassiveType])), 91+ x, 6+ y, -1, 0);

				fm.SetFont(2, 16, 0xff, 0xff, 0xff, 0xff);
				fm.SetStrokeColor(0, 0, 0, 0xff);
				fm.DrawStrWid(PassiveExplan, 91+ x, 26+ y, -1, 0, 190);
				break;
		}
		DrawGeneralSkillIcon(grade, num, x + 3.0F, y + 19.0F, 0.59F, type, butKind, superCount);
	}

	/**
	 * Draws the detail panel for DogamChoice: num = DogamChoice / 4 and grade = row base +
	 * DogamChoice % 4, so choice 9 shows row 2 at its base grade + 1.
	 */
	private void DrawGeneralDogamGeneralInfo() {

		int num = this.DogamChoice / 4;
		int grade = MenuInfo.General_Dogam_Info[this.DogamChoice / 4][0] + this.DogamChoice % 4;

		GeneralData gdat = GameMain.GData[grade][num];
		float fy;
		float strX = 340.0F;
		float fy1 = 200.0F;
		// With voice actor names, the name moves up 23 and a voice line is drawn 30 below it, with
		// stats 23 further down; otherwise the stats start 30 below the name.
		if(VER_CONFIG.VOICE_ACTOR_NAME)
			fy1 -= 23;
		this.DrawShadowFXG(this.GeneralFXG[NowKing][4], 160.0F, 399.0F, this.GeneralFxgData[NowKing][4][7], 1.0F, this.shadowFrame[7][0] * 1.7F, true);


		if (gdat.NameType == 1) {

			im.DrawImgS(GameMain.CommonImg, 71, strX - 22.0F, fy1 - GameMain.CommonImg.si[71].hei - 2.0F);
		}
		fm.SetFont(1, 0x35, 232, 70, 70, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(gdat.Name, strX - 2.0F, fy1, -5, 40);
		// The grade mark is placed right after the measured name width, so long names push it to
		// the right.
		float w = FontManager.GetStrWidth_NoneCheck(gdat.Name, -5.0F);
		im.DrawImgS(GameMain.GradeMark, grade, strX - 5.0F + w, fy1 - 63.0F);

		if(VER_CONFIG.VOICE_ACTOR_NAME) {
			fy1 += 30;
			fm.SetFont(2, 0x12, 0xff, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(Messages.getString("cv_"+num), strX, fy1, -2, 40);
			fy = fy1 + 23;
		}
		else
			fy = fy1 + 30.0F;

		fm.SetFont(2, 0x12, 0xff, 0xff, 0xff, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[0], strX, fy, -1, 40);


		fy += 23.0F;
		fm.SetFont(2, 0x12, 190, 33, 0xff, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[1], strX, fy, -1, 40);


		fy += 23.0F;
		fm.SetFont(2, 0x12, 0xff, 0xff, 0xff, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[2], strX, fy, -1, 40);

		fy += 23.0F;
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[3], strX, fy, -1, 40);


		fy += 23.0F;
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[4], strX, fy, -1, 40);


		fy += 23.0F;
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[5], strX, fy, -1, 40);


		fy += 23.0F;
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[6], strX, fy, -1, 40);


		// The line position advances even when the skill level line is hidden, so the drop area
		// line keeps the same spot.
		fy += 23.0F;
		if (gdat.SkillLevel > 0) {
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(MenuString.DOGAM_GENERAL_STAT[7], strX, fy, -1, 40);
		}

		fy += 3.0F;


		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.DOGAM_DROP_AREA, strX, fy, -2, 0);

		// Active skill box on the left, passive on the right, both without a button (-1) and
		// without a border.
		DrawGeneralSkillInfoBox(grade, num, 25.0F, 422.0F, 0, -1, 0.3F, false, 1.0F, 0);
		DrawGeneralSkillInfoBox(grade, num, 298.0F, 422.0F, 1, -1, 0.3F, false, 1.0F, 0);
	}

	/**
	 * Draws the player's PVP summary card, trumpet stock and timer, season text with a small tier
	 * icon, and the tab row.
	 */
	private void DrawPvpMyInfoAndTab() {
		float x=71,y=77,w=0;
		int []imgnum=new int[5];


		im.DrawImgS(MenuImg2, 22, x,y);
		// Players with games this week get their tier over a spinning additive backdrop; otherwise
		// the tier is dimmed and two hint lines are shown.
		if(GameMain.mydata.pvp_weekPlayCount>0) {
			GLES11.glBlendFunc(1, 1);
			ImageProcess.SetGLColor(0.5F, 0.5F, 0.5F, 0.5F);
			im.DrawImgSRotateCenterSize(MenuImg2, 43, 166, 130, MenuImg2.si[43].wid/2, MenuImg2.si[43].hei/2, pvpTierBackAngle, 2.7f);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(1, 771);
			im.DrawImgS(PVPTierImg,GameMain.mydata.pvp_tier,x+40,y+3);
		}else {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(PVPTierImg,GameMain.mydata.pvp_tier,x+40,y+3);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			fm.SetFont(2, 0x12, 0xff, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(Messages.getString("MenuUI.214"), 166, 120, -1, 0x14);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStr(Messages.getString("MenuUI.215"), 166, 140, -1, 0x14);
		}

		im.DrawImgS(GameMain.CommonImg, 35, 179+x,  22+y, 57, 57);
		if(VER_CONFIG.INGAME_FRIEND){
			GameMain.kp.DrawProfileImage(x + 180,23 + y,55,55,GameMain.mydata.KingChoice);
		}else {
			GameMain.kp.DrawProfileImage(x + 180,23 + y,55,55,GameMain.mydata.ProfileURL);
		}
		fm.SetFont(2, 0x12, 0, 0, 0, 0xff);
		fm.DrawStr(MenuString.PVP_MYINFO[0], 248+x, 29+y, -1, 0);




		fm.SetFont(2, 0x16, 0xff, 0xff, 0xff, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		fm.DrawStr(MenuString.PVP_MYINFO[1], 317, 131, -2, 0);


		if(VER_CONFIG.MAIN_MENU_VER==1){
			DrawButton(MenuImg,18,  520, 86, 6, 0);
		}

		im.DrawImgS(GameMain.CommonImg, 41, 501+x,  9+y, 48, 44);
		fm.SetFont(2, 0x14, 0xff, 0xff, 0xff, 0xff);
		fm.SetStrokeColor(0, 0, 0, 0xff);
		String str=String.format(Messages.getString("MenuUI.216"), GameMain.mydata.PVPTrumpetCount,PVP.PVP_TRUMPET_MAX);
		fm.DrawStr(str, 555+x, 21+y, -1, 0);

		// The trumpet countdown shows only below the maximum; once the next refill time has
		// passed, a different message replaces the timer.
		if (GameMain.mydata.PVPTrumpetCount < PVP.PVP_TRUMPET_MAX) {
			fm.SetFont(2, 0xf, 0xff, 0xff, 0xff, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xff);
			if (GameMain.mydata.PVPNextTrumpetTime - GameMain.ServerTime > 0L) {
				str =Messages.getString("MenuUI.218") + Utils.GetTime_String_Simple(GameMain.mydata.PVPNextTrumpetTime - GameMain.ServerTime) + Messages.getString("MenuUI.219");
			} else {
				str =Messages.getString("MenuUI.220");
			}
			fm.DrawStr(str, 635+x, 24+y, -1, 0);
		}

		// Version 1 draws two season lines, and w keeps the wider of the two so the tier icon
		// below can sit left of both.
		if(VER_CONFIG.MAIN_MENU_VER==1) {
			fm.SetFont(2, 0x12, 0xff, 0xe9, 0x91, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xFF);
			str=String.format(Messages.getString("MenuUI.221"), MenuString.PVP_NEW_SEASON_TIME);
			float w1=FontManager.GetStrWidth(str,-1);
			fm.DrawStr(str,1010+x,7+y,-1,10);

			fm.SetFont(2, 0x12, 0xff, 0xe9, 0x91, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xFF);
			str=String.format(Messages.getString("MenuAdd.47"), MenuString.PVP_SEASON_TIME);
			float w2=FontManager.GetStrWidth(str,-1);
			fm.DrawStr(str,1010+x,29+y,-1,10);

			w=w1>w2?w1:w2;
			this.DrawButton(MenuImg, 37, x+1014, y+9, 254, 0);
			// Once ServerTime passes PVPSeasonTime + 70000, this asks for season time and rankers,
			// then sets PVPSeasonTime to ServerTime - 1000, so the check fires again only 69000
			// later and not on every frame.
			if (GameMain.mydata.PVPSeasonTime+70000 < GameMain.ServerTime) {
				MainNetwork.SEND_GetPVPTime();
				GameMain.mydata.PVPSeasonTime=GameMain.ServerTime-1000;
				MainNetwork.BACK_PVP_Get_Ranker(0);
			}
		}else
		{
			fm.SetFont(2, 0x12, 0xff, 0xe9, 0x91, 0xff);
			fm.SetStrokeColor(0, 0, 0, 0xFF);
			str=String.format(Messages.getString("MenuUI.221"), MenuString.PVP_SEASON_TIME);
			fm.DrawStr(str,1010+x,19+y,-1,10);
		}

		if(GameMain.mydata.pvp_weekPlayCount<=0)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		// Small tier icon right of the season text block: its left edge is 1010 + x - w - 40, 40
		// left of the widest line; it is dimmed when nothing was played this week.
		im.DrawImgS(PVPTierImg,GameMain.mydata.pvp_tier,1010+x-w-40,y+12,36,33);
		if(GameMain.mydata.pvp_weekPlayCount<=0)
			ImageProcess.SetGLColor(1, 1, 1, 1);


		y=128;
		// Base image per tab; adding one to the selected tab's entry draws the next image in its
		// place.
		imgnum[0]=24;imgnum[1]=26;imgnum[2]=28;imgnum[3]=30;imgnum[4]=11;
		imgnum[pvpTab]++;
		// With guild PVP the first tab moves to 422 and the guild tab from Pvpguild takes 556;
		// button ids run 255 to 259.
		if(VER_CONFIG.PVP_GUILD) {
			DrawButton(MenuImg2, imgnum[0], 422, y, 255, 0);
			DrawButton(MenuImg2, imgnum[1], 690, y, 256, 0);
			DrawButton(MenuImg2, imgnum[2], 824, y, 257, 0);
			DrawButton(MenuImg2, imgnum[3], 958, y, 258, 0);
			DrawButton(Pvpguild, imgnum[4], 556, y, 259, 0);
		}else
		{
			DrawButton(MenuImg2, imgnum[0], 556, y, 255, 0);
			DrawButton(MenuImg2, imgnum[1], 690, y, 256, 0);
			DrawButton(MenuImg2, imgnum[2], 824, y, 257, 0);
			DrawButton(MenuImg2, imgnum[3], 958, y, 258, 0);
		}

	}
}
