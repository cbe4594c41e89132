package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.string.Messages;

/**
 * Draws parts of the guild-war and unit menus through the shared image processor and font manager:
 * the scrolling tournament bracket, one camp's castle with its users for a war match line, and a
 * fading unit level label.
 */
public class MenuUI {
	public static ImgStack MenuImg; // 이미지 스택

	public static ImgStack GuildMenuImg; // 이미지 스택

	/**
	 * Supplies the bracket data: 32 guild names and indices (0 to 15 on the left column, 16 to 31
	 * on the right), the win line flags read by index 0 and by DrawWinCheckLine, and group_idx,
	 * which picks the gold reward row.
	 */
	public static WarGroup wGroup; // 길드전 대진 길드 리스트

	public ImgStack PVPTierImg; // 결투장 티어 이미지

	protected ImageProcess im; // 이미지 프로세스

	protected FontManager fm; // 폰트 매니져

	/**
	 * While above zero, DrawUnitLevel draws the label; below 120 the label fades, with alpha equal
	 * to the frame divided by 120.
	 */
	protected int ShowUnitLevelFrame; // 유닛 별 정보를 보여주는 프레임

	ImgStack GradeMark; // 유닛 등급 표시 이미지

	/**
	 * Holds the top and bottom of the current clip window. TournamentLine sets it to 176 and 587,
	 * and WarCastleAndUser reads it to skip user sprites that fall outside that window.
	 */
	private int[] checkClipY; // 클립되는 Y좌표 위치를 파악하기 위한 배열

	FXGStack WarFireFXG; // 길드전 성 불 이펙트
	FXGStack WarUnitFXG; // 길드전 성 유저 FXG
	FXGStack attackerFXG; // 길드전 성 공격자 이펙트

	/**
	 * Rotation angle for the additive image at the centre of the bracket, MenuImg index 86.
	 */
	private float WarAngle; // 대진표 중앙 이미지 회전 각도
	
	/**
	 * Indexed as [KingNum][unitNum], where unitNum 0 is the king. The over and super counts below
	 * are indexed by unitNum alone.
	 */
	private int[][] UnitInfoLevel; // 유닛들 레벨 정보 알려주기 위해서 사용
	private int[][] UnitInfoGrade; // 유닛들 레벨 정보 알려주기 위해서 사용[2]
	private String[][] UnitInfoName; // 유닛들 레벨 정보 알려주기 위해서 사용[2]
	private int[] UnitOverCount; // 한계돌파 횟수
	private int[] UnitSuperCount; // 신의 가호 횟수

	/**
	 * Same layout as the arrays above; DrawUnitLevel reads these when isMine is false.
	 */
	private int[][] FriendUnitInfoLevel; // 유닛들 레벨 정보 알려주기 위해서 사용
	private int[][] FriendUnitInfoGrade; // 유닛들 레벨 정보 알려주기 위해서 사용[2]
	private String[][] FriendUnitInfoName; // 유닛들 레벨 정보 알려주기 위해서 사용[2]
	private int[] FriendUnitOverCount; // 한계돌파 횟수
	private int[] FriendUnitSuperCount; // 신의 가호 횟수
	
	// 길드전 대진표 표현
	private void TournamentLine(float plusY) {
		// Draws the whole bracket shifted vertically by plusY: reward boxes, win lines, round
		// buttons, the rotating centre image and both guild name columns.
		float y;
		int i;
		// The clip is 411 tall starting at 176, so checkClipY becomes 176 and 587; CheckClipY and
		// the user culling use these bounds.
		im.SetClip(0, 176, Menu.WIDTH, 411);
		checkClipY[0] = 176;
		checkClipY[1] = checkClipY[0] + 411;
		y = 341 + plusY;
		if (CheckClipY(y, 150))//PVP
		{
			im.DrawImgS(GuildMenuImg, 14, 586, y, 143, 150);
			im.DrawImgS(GuildMenuImg, 23, 619, y + 6, 33, 38);

			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.122"), 656, y + 17, -2, 0);

			// Five rank rows 18 pixels apart, so row 2 is drawn at y + 86.
			for (i = 0; i < 5; i++) {
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(MenuString.War_Reward_Rank[i], 603, 50 + y + i * 18, -2, 0);
				String str = PRICE.War_PP_Reward[i] + Messages.getString("MenuUI.123");
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 713, 50 + y + i * 18, -2, 10);
			}
		}
		y = 730 + plusY;
		if (CheckClipY(y, 150))//gold
		{
			im.DrawImgS(GuildMenuImg, 14, 586, y, 143, 150);
			im.DrawImgS(GameMain.CommonImg, 38, 621, y + 9, 31, 33);

			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.124"), 656, y + 17, -2, 0);

			for (i = 0; i < 3; i++) {
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(MenuString.War_Reward_Rank[i], 603, 60 + y + i * 27, -2, 0);
				// Gold rewards have three rows 27 pixels apart and are looked up by the bracket's
				// group_idx as well as the rank.
				String str = String.format(Messages.getString("MenuUI.125"), PRICE.War_Gold_Reward[wGroup.group_idx][i]);
				fm.SetFont(2, 17, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 713, 60 + y + i * 27, -2, 10);
			}
		}
		y = 607 + plusY;
		if (CheckClipY(y, GuildMenuImg, 132)) {
			if (wGroup.winLineCheck[0] == 1) {
				im.DrawImgS(GuildMenuImg, 137, 552, y);
			} else if (wGroup.winLineCheck[0] == 2) {
				im.DrawImgSDir(GuildMenuImg, 137, 552, y);
			} else {
				im.DrawImgS(GuildMenuImg, 132, 552, y);
			}
		}
		int num;
		// Button image for a round of size r (2 here, then 4, 8, 16, 32): a count below r, or
		// equal to r with state 2, gives 127. A count above r hides the button. Equal to r with
		// state 1 gives 186 plus a fight icon, and otherwise 126. For example, count 4 with state
		// 1 hides this final button, gives the semifinal 186, and gives the quarterfinal 127.
		if (GameMain.War_RoundOfCount < 2 || (GameMain.War_RoundOfCount == 2 && GameMain.War_State == 2))
		{
			num = 127;
		} else if (GameMain.War_RoundOfCount > 2){
			num = 0; // 아직 2강전이 아니면 버튼 안그림
		} else {
			if (GameMain.War_State == 1) {
				num = 186;
			} else {
				num = 126;
			}
		}
		if (num > 0) {
			y = 664 + plusY;
			if (CheckClipY(y, GuildMenuImg, num)) {
				DrawButton(GuildMenuImg, num, 633, y, 1090, 0);
				if (num == 186)
					DrawFightIcon(30);
			}
		}
		y = 391 + plusY;
		if (CheckClipY(y, GuildMenuImg, 131)) {
			// Final-round lines use index 1 on the left and index 2 mirrored on the right.
			DrawWinCheckLine(502, y, 1, 131, 136, false);
			DrawWinCheckLine(761, y, 2, 131, 136, true);
		}

		if (GameMain.War_RoundOfCount < 4 || (GameMain.War_RoundOfCount == 4 && GameMain.War_State == 2)) {
			num = 127;
		} else if (GameMain.War_RoundOfCount > 4) {
			num = 0; // 아직 4강전이 아니면 버튼 안그림
		} else {
			if (GameMain.War_State == 1) {
				num = 186;
			} else {
				num = 126;
			}
		}		
		if (num > 0) {
			y = 585 + plusY;
			if (CheckClipY(y, GuildMenuImg, num)) {
				// Semifinal buttons use ids 1088 and 1089 and fight icons 28 and 29.
				DrawButton(GuildMenuImg, num, 526, y, 1088, 0);
				if (num == 186)
					DrawFightIcon(28);
				DrawButton(GuildMenuImg, num, 738, y, 1089, 0);
				if (num == 186)
					DrawFightIcon(29);
			}
		}
		if (GameMain.War_RoundOfCount < 8 || (GameMain.War_RoundOfCount == 8 && GameMain.War_State == 2)) {
			num = 127;
		} else if (GameMain.War_RoundOfCount > 8) {
			num = 0; // 아직 8강전이 아니면 버튼 안그림
		} else {
			if (GameMain.War_State == 1) {
				num = 186;
			} else {
				num = 126;
			}
		}		
		// Quarterfinal rows are 432 pixels apart. They use line indices 3 to 4 on the left and 5
		// to 6 on the right, button ids 1084 to 1087, and icons 24 to 27.
		for (i = 0; i < 2; i++) {
			y = 283 + i * 432 + plusY;
			if (CheckClipY(y, GuildMenuImg, 130)) {
				DrawWinCheckLine(452, y, i + 3, 130, 135, false);
				DrawWinCheckLine(811, y, i + 5, 130, 135, true);
			}
			if (num > 0) {
				y = 369 + i * 432 + plusY;
				if (CheckClipY(y, GuildMenuImg, num)) {
					DrawButton(GuildMenuImg, num, 476, y, 1084 + i, 0);
					if (num == 186) {
						DrawFightIcon(24 + i);
					}
					DrawButton(GuildMenuImg, num, 788, y, 1086 + i, 0);
					if (num == 186) {
						DrawFightIcon(26 + i);
					}
				}
			}
		}
		if (GameMain.War_RoundOfCount < 16 || (GameMain.War_RoundOfCount == 16 && GameMain.War_State == 2)) {
			num = 127;
		} else if (GameMain.War_RoundOfCount > 16) {
			num = 0; // 아직 16강전이 아니면 버튼 안그림
		} else {
			if (GameMain.War_State == 1) {
				num = 186;
			} else {
				num = 126;
			}
		}		
		for (i = 0; i < 4; i++) {
			y = 229 + i * 216 + plusY;
			if (CheckClipY(y, GuildMenuImg, 129)) {
				DrawWinCheckLine(402, y, i + 7, 129, 134, false);
				DrawWinCheckLine(861, y, i + 11, 129, 134, true);
			}
			if (num > 0) {
				y = 261 + i * 216 + plusY;
				if (CheckClipY(y, GuildMenuImg, num)) {
					DrawButton(GuildMenuImg, num, 426, y, 1076 + i, 0);
					if (num == 186) {
						DrawFightIcon(16 + i);
					}
					DrawButton(GuildMenuImg, num, 838, y, 1080 + i, 0);
					if (num == 186) {
						DrawFightIcon(20 + i);
					}
				}
			}
		}
		// The first round has no hidden case, so num is always positive and its buttons are always
		// drawn.
		if (GameMain.War_RoundOfCount < 32 || (GameMain.War_RoundOfCount == 32 && GameMain.War_State == 2)) {
			num = 127;
		} else {
			if (GameMain.War_State == 1) {
				num = 186;
			} else {
				num = 126;
			}
		}		
		for (i = 0; i < 8; i++) {
			y = 202 + i * 108 + plusY;
			if (CheckClipY(y, GuildMenuImg, 128)) {
				DrawWinCheckLine(352, y, i + 15, 128, 133, false);
				DrawWinCheckLine(911, y, i + 23, 128, 133, true);
			}
			y = 207 + i * 108 + plusY;
			if (CheckClipY(y, GuildMenuImg, num)) {
				DrawButton(GuildMenuImg, num, 375, y, 1060 + i, 0);
				if (num == 186) {
					DrawFightIcon(i);
				}
				DrawButton(GuildMenuImg, num, 889, y, 1068 + i, 0);
				if (num == 186) {
					DrawFightIcon(8 + i);
				}
			}
		}
		// The centre image is drawn additively at half colour. Normal blending and white colour
		// must be restored right after, or every later draw would blend additively or stay tinted.
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
		ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
		// Rotated about its own centre by passing half the sprite's width and height.
		im.DrawImgSRotateCenterSize(MenuImg, 86, 656, 608 + plusY, MenuImg.si[86].wid / 2, MenuImg.si[86].hei / 2, WarAngle, 1);
		ImageProcess.SetGLColor(1, 1, 1, 1);
		GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		im.DrawImgS(GuildMenuImg, 124, 601, 539 + plusY);
		fm.SetFont(2, 15, 255, 255, 255, 255);
		// Sixteen rows 54 pixels apart per column. The player's guild gets the highlight image 140
		// only when the player belongs to a guild (guildIdx above zero).
		for (i = 0; i < 16; i++) {
			// 길드명
			y = 188 + i * 54 + plusY;
			im.DrawImgS(GuildMenuImg, 138, 215, y);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(wGroup.guildName[i], 288, y + 18, -1, 20);
			if (GameMain.myGuild.guildIdx > 0) {
				if (wGroup.guildIdx[i] == GameMain.myGuild.guildIdx) {
					im.DrawImgS(GuildMenuImg, 140, 213, y - 1, 151, 37);
				}
			}

			im.DrawImgS(GuildMenuImg, 138, 952, y);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(wGroup.guildName[i + 16], 1025, y + 18, -1, 20);
			if (GameMain.myGuild.guildIdx > 0) {
				if (wGroup.guildIdx[i + 16] == GameMain.myGuild.guildIdx) {
					im.DrawImgS(GuildMenuImg, 140, 950, y - 1, 151, 37);
				}
			}
		}
		// checkClipY keeps the last window after the clip is released.
		im.FreeClip();
	}

	/**
	 * Draws one camp's castle on one line in back-to-front order: the join highlight, the castle
	 * back, fire slot 0, the users, the castle front, the attackers, fire slots 1 and 2, then the
	 * full-damage overlay.
	 */
	private void WarCastleAndUser(WarMatch wm, float sx, float sy, int camp, int line) {
		WarMatchUser user;
		float x, y;
		int i, black = 0;
		float blackColor = 1;
		// linePersent[line] holds the owning camp and a value out of 10000. From 500 up, the
		// castle is darkened by 1 - 0.8 * value / 10000; for example, 5000 gives 0.6 and 10000
		// gives 0.2.
		if (wm.linePersent[line][0] == camp) {
			if (wm.linePersent[line][1] >= 500) {
				black = 1;
				blackColor = 1 - 0.8f * wm.linePersent[line][1] / 10000.0f;
			}
		}
		for (i = 0; i < 6; i++) {
			user = wm.user[camp][line][wm.useLayer[camp][line][i]];
			if (user.isInsert == false) {
			}
		}
		// The additive highlight appears only on the player's own line and camp when warJoin is 1.
		if (wm.myLine == line && wm.myCamp == camp) {
			if (GameMain.myGuild.warJoin == 1) {
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgS(GuildMenuImg, 163, sx - 9, sy - 8, 292, 224);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		y = sy;
		if (CheckClipY(y, GuildMenuImg, 159)) {
			if (black > 0) {
				ImageProcess.SetGLColor(blackColor, blackColor, blackColor, 1);
			}
			// Camp selects the castle sprite pair: camp 0 uses 159 (back) and 160 (front), and
			// camp 1 uses 161 and 162.
			im.DrawImgS(GuildMenuImg, 159 + camp * 2, sx, y);
			if (black > 0) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		if (black > 0) {
			// Each fire slot holds scale, frame and x/y offsets. Its frame advances by one per
			// draw and wraps at fxgcount; slot 0 sits behind the users.
			for (i = 0; i < 1; i++) {
				if (wm.fireEffect[line][i][0] > 0) {
					x = sx + wm.fireEffect[line][i][2];
					y = sy + wm.fireEffect[line][i][3];
					im.DrawFXGScale(WarFireFXG, x, y, wm.fireEffect[line][i][0], (int) wm.fireEffect[line][i][1]);
					wm.fireEffect[line][i][1] = (wm.fireEffect[line][i][1] + 1) % WarFireFXG.fxgcount;
				}
			}
		}
		fm.SetFont(2, 15, 255, 255, 255, 255);
		// Users are drawn in useLayer order, so later entries overlap earlier ones. Users that are
		// not inserted, or have actionState 1, are skipped.
		for (i = 0; i < 6; i++) {
			user = wm.user[camp][line][wm.useLayer[camp][line][i]];
			if (user.isInsert == false || user.actionState == 1) {
				continue;
			}
			x = 38 + sx + user.x;
			y = 83 + sy + user.y;
			// The sprite spans from 80 above to 28 below its anchor, so it is skipped when it lies
			// wholly below or above the clip window.
			if (y - 80 > checkClipY[1])
				continue;
			if (y + 28 < checkClipY[0])
				continue;
			if (black > 0) {
				ImageProcess.SetGLColor(blackColor, blackColor, blackColor, 1);
			}
			if (user.current) {
				// The current user is drawn mirrored, with a tier badge offset to match. Adding
				// camp * 31 to the frame picks that camp's set of animation frames.
				im.DrawFXGDirScale(WarUnitFXG, x, y, 1.2f, user.frame + camp * 31);
				im.DrawImgSSizeNotCenter(PVPTierImg, user.tier, x - 21.6f, y - 69.600006f, 0.33600003f);
			} else {
				im.DrawFXGScale(WarUnitFXG, x, y, 1.2f, user.frame + camp * 31);
				im.DrawImgSSizeNotCenter(PVPTierImg, user.tier, x - 15.6f, y - 69.600006f, 0.33600003f);
			}
			if (black > 0) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(user.unitName, x, y + 15, -1, 20);
		}
		y = sy + 21;
		if (CheckClipY(y, GuildMenuImg, 160)) {
			if (black > 0) {
				ImageProcess.SetGLColor(blackColor, blackColor, blackColor, 1);
			}
			// The castle front is drawn after the users so that it overlaps them.
			im.DrawImgS(GuildMenuImg, 160 + camp * 2, sx - 27, y);
			if (black > 0) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
		// An attacker index of zero or more points into the opposing camp's users ((camp + 1) %
		// 2). Its effect frame advances and wraps like the fire frames.
		for (i = 0; i < 5; i++) {
			if (wm.fightAttacker[camp][line][i][0] >= 0) {
				user = wm.user[(camp + 1) % 2][line][wm.fightAttacker[camp][line][i][0]];
				x = sx + MenuInfo.WarFightPos[i][0];
				y = sy + MenuInfo.WarFightPos[i][1];
				im.DrawFXGScale(attackerFXG, x, y, 0.8f, wm.fightAttacker[camp][line][i][1]);
				wm.fightAttacker[camp][line][i][1] = (wm.fightAttacker[camp][line][i][1] + 1) % attackerFXG.fxgcount;
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(user.unitName, x, y + 27, -1, 20);
			}
		}
		if (black > 0) {
			for (i = 1; i < 3; i++) {
				if (wm.fireEffect[line][i][0] > 0) {
					x = sx + wm.fireEffect[line][i][2];
					y = sy + wm.fireEffect[line][i][3];
					im.DrawFXGScale(WarFireFXG, x, y, wm.fireEffect[line][i][0], (int) wm.fireEffect[line][i][1]);
					wm.fireEffect[line][i][1] = (wm.fireEffect[line][i][1] + 1) % WarFireFXG.fxgcount;
				}
			}
			// A line at the full 10000 gets the additive overlay 184 + camp on top.
			if (wm.linePersent[line][1] >= 10000) {
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				im.DrawImgS(GuildMenuImg, 184 + camp, sx + 50, sy + 26, 174, 174);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
	}
	
	/**
	 * Draws one unit's name and level label at x, y, choosing between the player's arrays and the
	 * friend arrays; it does nothing while ShowUnitLevelFrame is zero or less.
	 */
	private void DrawUnitLevel(float x, float y, int KingNum, int unitNum, boolean isMine) {
		if (ShowUnitLevelFrame > 0) {
			float alp;
			String str = "";
			// All four channels are scaled by alp, so frame 60 draws at half strength; the colour
			// is reset at the end.
			if (ShowUnitLevelFrame < 120) {
				alp = 1.0f * ShowUnitLevelFrame / 120;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			str = Messages.getString("MenuUI.126");
			im.DrawImgS(MenuImg, 39, x, y);
			int[][] grade;
			int[][] level;
			String[][] name;
			int[] overCount;
			int[] superCount;

			if (isMine) {
				grade = UnitInfoGrade;
				level = UnitInfoLevel;
				name = UnitInfoName;
				overCount = UnitOverCount;
				superCount = UnitSuperCount;
			} else {
				grade = FriendUnitInfoGrade;
				level = FriendUnitInfoLevel;
				name = FriendUnitInfoName;
				overCount = FriendUnitOverCount;
				superCount = FriendUnitSuperCount;
			}
			
			// A negative grade means no mark; otherwise the mark is drawn and the text moves 10
			// pixels right.
			if (grade[KingNum][unitNum] >= 0) {
				im.DrawImgS(GradeMark, grade[KingNum][unitNum], x - 12, y - 5, 40, 36);
				x += 10;
			}

			// For the king, a level above KING_LIMIT_LEVEL is shown with a different message as
			// the excess, so the limit plus 3 is shown as 3.
			if (unitNum == 0) {
				// 킹!
				if (level[KingNum][unitNum] > GameMain.KING_LIMIT_LEVEL) {
					str = name[KingNum][unitNum] + Messages.getString("MenuUI.127") + (level[KingNum][unitNum] - GameMain.KING_LIMIT_LEVEL) + Messages.getString("MenuUI.128");
				} else {
					str = name[KingNum][unitNum] + Messages.getString("MenuUI.129") + level[KingNum][unitNum] + Messages.getString("MenuUI.130");
				}
			} else {
				str = name[KingNum][unitNum] + Messages.getString("MenuUI.131") + level[KingNum][unitNum] + Messages.getString("MenuUI.132");
			}
			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, x + 19, y + 5, -1, 0);
			// A super count takes precedence over an over count. The icon index is 80 plus the
			// super count or 65 plus the over count, and both arrays are read by unitNum only.
			if (superCount[unitNum] > 0) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80 + superCount[unitNum], x + 24, y - 33, 0.4f);				
			} else if (overCount[unitNum] > 0) {
				im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65 + overCount[unitNum], x + 24, y - 33, 0.4f);				
			}
			
			if (ShowUnitLevelFrame < 120) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
		}
	}

}
