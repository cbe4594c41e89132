/*
 * Draws the guild-war page of the menu: the guild header, then one of three tabs picked by
 * GuildWarTab, the tab buttons, and an attack button with cooldown or remaining-attack text. The
 * setting tab lays out twelve war slots, a clipped and scrollable general inventory kept in
 * GInven[7], and the info panel for the chosen general. Everything reads shared static state
 * (GameMain.mydata, GameMain.myGuild, myMatch, wGroup) each frame. Overlays read btx, bty and
 * btsize right after a button is drawn, so each overlay has to follow its own button call.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

public class MenuUI 
{
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public static ImgStack GuildMenuImg;
	public static ImgStack GuildMarkImg;

	public static WarGroup wGroup;
	public static WarMatch myMatch;
	private static int GuildWarTab;
	private float WarAngle;
	private float[] EquipFrame;
	private int GeneralInvenAngle;

	ImgStack GeneralIcon[];
	InvenSortData GInven[];
	
	protected FontManager fm;
	protected ImageProcess im;

	public float btx, bty, btw, bth, btsize;
	
	private void DrawGuild_War_Setting()
	{
		int i;
		float x, y;
		String str;

		im.DrawImgS(GuildMenuImg, 145, 172, 135);
		im.DrawImgS(GuildMenuImg, 141, 161, 159, 486, 104);
		im.DrawImgS(GuildMenuImg, 144, 192, 171);
		DrawGuild_War_GradeBuff(270, 223, 0);
		
		im.DrawImgS(GuildMenuImg, 146, 172, 280);
		im.DrawImgS(GuildMenuImg, 142, 161, 304, 486, 310);
		im.DrawImgS(GuildMenuImg, 144, 192, 336);
		DrawGuild_War_GradeBuff(270, 395, 1);
		DrawGuild_War_GradeBuff(270, 428, 2);
		DrawGuild_War_GradeBuff(270, 461, 3);
		
		//필요 식량
		im.DrawImgS(GuildMenuImg, 148, 171, 516);
		fm.SetFont(2, 34, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = MenuCheck.GetWarMaxFood() + Messages.getString("MenuUI.407");
		fm.DrawStr(str, 247, 547, -4, 0);
		
		im.DrawImgS(GuildMenuImg, 147, 698, 561);
		im.DrawImgS(GuildMenuImg, 143, 814, 521, 346, 104);
		
		DrawButton(GuildMenuImg, 150, 838, 511, 1049, 5);
		
		for (i = 0; i < 12; i++)
		{
			// Three columns 93 apart starting at x 348; slots 0-2 sit on row y 164 and later rows
			// start at 307 with a 104 step, e.g. slot 5 gives x 534, y 307 and slot 11 gives y
			// 515.
			x = ((i % 3) * 93) + 348;
			if(i < 3) y = 164;
			else y = ((i/3) - 1) * 104 + 307;
			DrawButtonSize(MenuImg2, 35, x, y, 1010 + i, 0, 0.82f);
			if(GameMain.mydata.warSlot[i] < 0)
			{
				//비어 있는자리
				boolean b = true;
				// The first three slots are locked while the guild is in a group, the match is on
				// the current round, War_State is 1 and warJoin is 1; locked empty slots get no
				// placement hint.
				if (i < 3 && GameMain.myGuild.warGroup >= 0 && myMatch.roundOfCount == GameMain.War_RoundOfCount && GameMain.War_State == 1 && GameMain.myGuild.warJoin == 1) b = false;
				// The hint only shows when an inventory general is chosen and that general is not
				// already equipped for war.
				if(b == true && GInven[7].Choice >= 0 && GameMain.mydata.gInven.get(GInven[7].Choice).isWarEquip == false)
				{
					// Tint is global GL state, so it is reset to white right after the dimmed
					// frame or every later draw would stay grey.
					ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
					im.DrawImgS(MenuImg, 75, btx, bty - btsize * 1, btw, bth);
					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
					im.DrawImgSSizeNotCenter(MenuImg, 76, x + 17, y - 35 + EquipFrame[0] * 0.8f, 0.8f); 
				}	
			}else
			{
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.warSlot[i]), btx + 5 * btsize, bty + 5 * btsize, 0.57f * btsize, -1, false, false, false, false, false, false, false);
				// The same lock test dims the remove button of a filled front slot, and the colour
				// is restored straight after.
				if (i < 3 && GameMain.myGuild.warGroup >= 0 && myMatch.roundOfCount == GameMain.War_RoundOfCount && GameMain.War_State == 1 && GameMain.myGuild.warJoin == 1)
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				DrawButtonSize(MenuImg, 77, x + 60, y - 7, 1030 + i, 0, 0.8f);
				if (i < 3 && GameMain.myGuild.warGroup >= 0 && myMatch.roundOfCount == GameMain.War_RoundOfCount && GameMain.War_State == 1 && GameMain.myGuild.warJoin == 1)
					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

				if(GInven[7].Choice == GameMain.mydata.warSlot[i])
				{
					// Additive blending makes the rotating glow brighten the icon; the normal
					// blend must be restored before anything else is drawn.
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, 5+x + GeneralIcon[0].si[0].wid  * 0.57f / 2f, 5+y + GeneralIcon[0].si[0].hei  * 0.57f / 2f, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f * btsize * 0.8f);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
		}

		//장수 인벤토리
		im.SetColor(0, 0, 0, 0.2f);
		im.FillRect(676, 135, 524, 375);
		im.FillRect(676, 135, 162, 375);

		// Clipping keeps scrolled icons inside the inventory panel; it is released at FreeClip
		// before the scrollbar, which lies outside it.
		im.SetClip(818, 136, Menu.WIDTH - 818, GInven[7].hei + 5);

		//선택 되어있는 장수
		float sx = -999, sy = -999;
		for (i = 0; i < GInven[7].ShowCount; i++)
		{
			// Three icons per row, spaced by scrollGap and shifted up by the scroll offset in
			// scrollData[0]; rows wholly above 142 or below 142 plus hei are skipped.
			x = 838 + ((i % 3) * GInven[7].scrollGap);
			y = 142 + ((i / 3) * GInven[7].scrollGap) - GInven[7].scrollData[0];
			if(y + 113 <= 142 || y >= GInven[7].hei + 142) continue;
			// The chosen general is not drawn in the loop; its position is kept so it can be drawn
			// last, on top, 10 pixels up-left and at scale 0.9 instead of 0.75.
			if(GInven[7].Choice == GInven[7].Show[i])
			{
				sx = x - 10;
				sy = y - 10;
			}else 
			{
				DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[7].Show[i]), x, y, 0.75f, GInven[7].Show[i] + 10000, false, true, false, false, false, true, false);
			}
		}

		// -999 marks that the chosen general was not in the visible rows, so nothing enlarged is
		// drawn.
		if(sx != -999 && sy != -999)
		{
			DrawGeneralIconButton(GameMain.mydata.gInven.get(GInven[7].Choice), sx, sy, 0.9f, GInven[7].Choice + 10000, false, false, false, false, false, true, false);
			//빛효과
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, sx + GeneralIcon[0].si[0].wid * 0.9f / 2f, sy + GeneralIcon[0].si[0].hei * 0.9f / 2f, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.95f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		im.FreeClip();

		// The bar only appears when scrollData[1] is positive, which also keeps the division below
		// from dividing by zero.
		if (GInven[7].scrollData[1] > 0)
		{
			im.DrawImgS(MenuImg, 64, 1173, 151, MenuImg.si[64].wid, 318);

			//스크롤 바
			float gap = 318 - MenuImg.si[65].hei;
			// The thumb travels over the track length minus its own height; with a thumb 48 high
			// the gap is 270, so at half of scrollData[1] y is 151 + 135 = 286.
			y = 151 + ((gap * GInven[7].scrollData[0]) / GInven[7].scrollData[1]);
			im.DrawImgS(MenuImg, 65, 1173, y);
		}

		//장수 설명창
		DrawGuild_RaidSet_GeneralInfo(GInven[7].Choice, 0, true);
	}

	private void DrawGuild_War()
	{
		GuildData gd = GameMain.myGuild;
		String str;
		int i;
		
		//길드 마크
		im.DrawImgS(GuildMarkImg, gd.markNum, 97, 49);
		//길드 레벨
		fm.SetFont(2, 33, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// guildLevel is stored from zero and shown from one.
		str = (gd.guildLevel + 1) + Messages.getString("MenuUI.408");
		fm.DrawStr(str, 129, 108, -3, 20);

		//길드 이름
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(gd.guildName, 176, 86, -1, 40);

		//길드원수
		str = String.format(Messages.getString("MenuUI.409"), gd.memberCount, gd.memberMaxCount);
		fm.SetFont(2, 18, 243, 224, 166, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 174, 114, -2, 40);

		// With no war running or no group the not-started page replaces all tabs and the attack
		// button.
		if (GameMain.War_State == -1 || wGroup.group_idx < 0)
		{
			DrawGuild_War_NotStart();

			return;
		}
		
		//탭 인터페이스
		switch(GuildWarTab)
		{
			case 0:
				//경기 일정
				DrawGuild_War_Tournament();
				break;
			case 1:
				//전장
				DrawGuild_War_BattleField();
				break;
			case 2:
				//길드원 설정
				DrawGuild_War_Setting();
			break;
		}

		//좌측 탭 버튼
		for (i = 0; i < 3; i++)
		{
			// The selected tab uses the image one index after the normal one, e.g. 112 instead of
			// 111 for tab 0; button ids run 1095 to 1097.
			if(GuildWarTab == i)
			{
				DrawButton(GuildMenuImg, (i * 2) + 112, 17, 360 + (i * 52), i + 1095, 0);
			}else
			{
				DrawButton(GuildMenuImg, (i * 2) + 111, 17, 360 + (i * 52), i + 1095, 0);
			}
			
			// The setting tab is flagged when the guild has joined, matchState is not 1 and any of
			// the three front slots is empty.
			if(i == 2 && myMatch.matchState != 1 && GameMain.myGuild.warJoin == 1 && (GameMain.mydata.warSlot[0] < 0 || GameMain.mydata.warSlot[1] < 0 || GameMain.mydata.warSlot[2] < 0) )
			{
				FocusMark(btx + 97 * btsize, bty -7 * btsize, btsize);
			}
		}

		// With no group the grey tint stays on through the attack button and is reset only in the
		// else branch at the end.
		if (GameMain.myGuild.warGroup < 0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		else if (myMatch.myLinePersent < 10000 && myMatch.roundOfCount == GameMain.War_RoundOfCount && myMatch.matchState == 1 && GameMain.myGuild.warJoin == 1 && myMatch.myAttackCount > 0)
		{
			// While WarAttackDelayTime is ahead of ServerTime the remaining cooldown is shown;
			// otherwise the glow and the attack count are shown.
			if (GameMain.mydata.WarAttackDelayTime > GameMain.ServerTime)
			{
				//쿨타임 남은 시간
				fm.SetFont(2, 15, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.411"), 108, 304, -1, 20);
				str = Utils.GetTime_String(GameMain.mydata.WarAttackDelayTime - GameMain.ServerTime);
				fm.SetFont(2, 15, 255, 234, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 108, 321, -1, 20);
			}else
			{
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgSRotateCenterSize(MenuImg, 86, 110, 254, MenuImg.si[86].wid / 2, MenuImg.si[86].hei / 2, WarAngle * 2f, 0.7f);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

				fm.SetFont(2, 15, 255, 0, 132, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(Messages.getString("MenuUI.412"), 108, 304, -1, 20);
				str = String.format(Messages.getString("MenuUI.413"), myMatch.myAttackCount);
				fm.SetFont(2, 15, 255, 234, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 108, 321, -1, 20);
			}
		}

		DrawButton(GuildMenuImg, 157, 73, 216, 1094, 0);
		if(GameMain.myGuild.warGroup >= 0)
		{
			// The attack button is flagged only when every attack condition holds and the cooldown
			// has passed.
			if (myMatch.myLinePersent < 10000 && myMatch.myAttackCount > 0 && myMatch.roundOfCount == GameMain.War_RoundOfCount && myMatch.matchState == 1 && GameMain.myGuild.warJoin == 1 && GameMain.mydata.WarAttackDelayTime <= GameMain.ServerTime)
			{
				FocusMark(btx + 44 * btsize, bty -7 * btsize, btsize);
			}
		}else ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

}
