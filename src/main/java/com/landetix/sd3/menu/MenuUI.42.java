/*
 * Draws several menu screens, one frame per call: the PVP opponent search and quick-match flow,
 * the PVP page with its tabs, the guild page with its tabs, and the weekday history chapter picker
 * with its super stone making animation. Each screen reads global game state from GameMain, PVP,
 * QuickPlayer and Menu and draws through the shared ImageProcess and FontManager. The tab fields
 * pvpTab, guildTab and RaidStayTab choose which sub-screen is drawn. Frame counters such as
 * pvploading_Frame and makeSuperStoneFrame advance on each draw call, so animations move only as
 * fast as the screen is redrawn. The end of the super stone animation sends a network request and
 * clears the global making flag.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.pvp.QuickPlayer;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class MenuUI {
	public static ImgStack MenuImg, GuildMenuImg;
	static ImgStack MenuImg2;
	/**
	 * Frame index into pvploading_todac; it is advanced and wrapped by DrawPVPSearch on each
	 * quick-match loading frame, and a value of 0 triggers the loading sound.
	 */
	public float pvploading_Frame;
	/**
	 * Used only while the guild raid is waiting (raid_state 0): 0 draws the raid waiting screen,
	 * and any other value draws the raid choice screen.
	 */
	private static int RaidStayTab;
	static FXGStack pvploading_todac;
	/**
	 * Values 0 to 2 select screens without the tab row; 100 to 105 select one of the six tabs; 150
	 * selects guild skills, which hides the tab row.
	 */
	public static int guildTab; // 길드 탭
	FXGStack PVPSearchFXG;
	public ImgStack PVPTierImg;
	/**
	 * Passed as the frame for PVPSearchFXG but never advanced here; it is a different field from
	 * the static GameMain.pvpSearchFrame checked below.
	 */
	private int pvpSearchFrame;
	private ImgStack[] pvpShow_SoldierIcon;
	/**
	 * Selects the PVP page sub-screen, 0 to 4; any other value draws only the background and the
	 * top info.
	 */
	private int pvpTab;
	public ImgStack HistoryChapterImg;
	FXGStack makeSuperStoneFXG;
	/**
	 * Advanced once per DrawHistoryChoice call while GameMain.isMakeSuperStone is set, and reset
	 * to 0 when the animation ends.
	 */
	int makeSuperStoneFrame;
	protected ImageProcess im;
	protected FontManager fm;
	/**
	 * One row per history chapter, indexed 0 to 6, holding the x position, the y position and the
	 * size passed to DrawButtonSize.
	 */
	private float[][] historyChapterdat;

	public void DrawPVPSearch() // PVP 적 검색
	{
		String s01 = Messages.getString("MenuUI.628"); //$NON-NLS-1$
		// In replay mode nothing is drawn, not even the search effect.
		if (PVP.isReplay == true)
			return;
		im.DrawFXG(PVPSearchFXG, 0, 0, pvpSearchFrame);

		// The detailed opponent panel is drawn only when GameMain.pvpSearchFrame is negative;
		// otherwise only the search effect is shown.
		if (GameMain.pvpSearchFrame < 0) {
			String s = null;
			if (Menu.gMain.pvp.isQuickMode) {
				// 0 shows the matched opponent, 1 to 3 play the loading animation, and 4 shows the
				// result; any other state draws only the search effect.
				switch (QuickPlayer.State) {
				case 0:
					im.DrawImgS(PVPTierImg, PVP.army[1].tier, 544, 62);

					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.DrawStr(PVP.army[1].Name, Menu.WIDTH / 2, 178,
							-1, 20);

					// The six icons map to GeneralNum[i / 2][i % 2], so for example i = 3 reads
					// slot [1][1] and is drawn at x = 270 + 3 * 110 = 600.
					for (int i = 0; i < 6; i++) {
						float x = 270 + i * 110, y = 341;
						DrawPvpGeneralIcon(PVP.army[1].GeneralNum[i / 2][i % 2],
								i, x, y, PVP.army[1].OverCount[i / 2][i % 2],
								PVP.army[1].superCount[i / 2][i % 2]);
					}

					fm.SetFont(2, 20, 0, 198, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.629"), 536, 221, //$NON-NLS-1$
							-1, 20);

					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[0], 536,
							248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[1], 536,
							271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[2], 536,
							294, -1, 20);

					fm.SetFont(2, 20, 255, 48, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.630"), 657, //$NON-NLS-1$
							221, -1, 20);

					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[3], 657,
							248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[4], 657,
							271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[5], 657,
							294, -1, 20);

					fm.SetFont(2, 17, 231, 192, 128, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.631"), //$NON-NLS-1$
							Menu.WIDTH / 2, 248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.632"), //$NON-NLS-1$
							Menu.WIDTH / 2, 271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.633"), //$NON-NLS-1$
							Menu.WIDTH / 2, 294, -1, 20);

					// The remaining search count is MAX minus COUNT: with MAX 10 and COUNT 7 it
					// shows 3 plus the suffix and the next button; at 0 the next button is left
					// out and the bottom message depends on whether this is a revenge match.
					if (PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT > 0) {
						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.634"), //$NON-NLS-1$
								835 + 100, 520, -1, 10);

						s = PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT
								+ Messages.getString("MenuUI.635"); //$NON-NLS-1$
						fm.SetFont(2, 30, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(s, 837 + 100, 514,
								0, 0);

						DrawButton(MenuImg2, 41, 814, 545, 269, 0); // 다음

						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.636"), //$NON-NLS-1$
								Menu.WIDTH / 2, 670, -1, 20);
					} else {
						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						if (GameMain.pvpIsRevenge == true) {
							fm.DrawStr(
									String.format(
											Messages.getString("MenuUI.637"), PVP.army[1].Name), //$NON-NLS-1$
									Menu.WIDTH / 2, 670, -1,
									20);
						} else {
							fm.DrawStr(
									Messages.getString("MenuUI.638"), Menu.WIDTH / 2, 670, //$NON-NLS-1$
									-1, 20);
						}
					}

					im.DrawImgS(MenuImg, 259, 396, 483, 410, 49);

					String publicTitle;
					if (GameMain.PVPAutoStartTime <= 0)
						publicTitle = Messages.getString("MenuUI.639"); //$NON-NLS-1$
					else {
						// Whole seconds until the automatic start, truncated by integer division:
						// a gap of 5500 ms shows 5.
						long time = (GameMain.PVPAutoStartTime - GameMain.ServerTime) / 1000;
						publicTitle = String.format(
								Messages.getString("MenuUI.640"), time); //$NON-NLS-1$
					}

					fm.SetFont(2, 20, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(publicTitle, Menu.WIDTH / 2, 508,
							-1, 20);

					// Both the quick branch and the normal branch draw the same pair of bottom
					// buttons with the same ids.
					DrawButton(MenuImg2, 39, 249, 550, 1500, 0);
					DrawButton(MenuImg2, 40, 439, 538, 268, 0);
					break;
				case 1:
				case 2:
				case 3:
					DrawTierInfo();
					// Frame 0 comes back each time the modulo below wraps, so the sound plays at
					// the start and again on every loop of the animation.
					if (pvploading_Frame == 0) {
						Sound.PlayEffSnd(34);
					}
					im.DrawFXG(pvploading_todac, Menu.WIDTH / 2,
							Menu.HEIGHT / 2, pvploading_Frame);
					// Wraps the float frame within the effect length: with fxgcount 20, frame 19
					// becomes 0.
					pvploading_Frame = (pvploading_Frame + 1)
							% pvploading_todac.fxgcount;

					// In state 2, EndQuickPVP is called on every draw after the loading frame is
					// shown, for as long as the state stays 2.
					if (QuickPlayer.State == 2) {
						Menu.gMain.pvp.qPlayer.EndQuickPVP();
					}

					break;
				case 4:
					DrawTierInfo();
					DrawPVPResult();
					break;
				}
			} else {
				// The normal (non-quick) mode repeats the quick state 0 layout for the opponent's
				// tier, name and generals.
				im.DrawImgS(PVPTierImg, PVP.army[1].tier, 544, 62);

				fm.SetFont(2, 25, 255, 255, 255, 255);
				fm.DrawStr(PVP.army[1].Name, Menu.WIDTH / 2, 178,
						-1, 20);

				for (int i = 0; i < 6; i++) {
					float x = 270 + i * 110, y = 341;
					DrawPvpGeneralIcon(PVP.army[1].GeneralNum[i / 2][i % 2], i,
							x, y, PVP.army[1].OverCount[i / 2][i % 2],
							PVP.army[1].superCount[i / 2][i % 2]);
				}

				// When the match is not a friend match, the ranked comparison layout and the
				// search count are shown; a friend match instead shows rank points and the three
				// enemy soldier icons.
				if (Menu.PVPFriendStart == false) {
					fm.SetFont(2, 20, 0, 198, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.641"), 536, 221, //$NON-NLS-1$
							-1, 20);

					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[0], 536,
							248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[1], 536,
							271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[2], 536,
							294, -1, 20);

					fm.SetFont(2, 20, 255, 48, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.642"), 657, //$NON-NLS-1$
							221, -1, 20);

					fm.SetFont(2, 17, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[3], 657,
							248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[4], 657,
							271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(MenuString.PVP_SEARCH_STRING[5], 657,
							294, -1, 20);

					fm.SetFont(2, 17, 231, 192, 128, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.643"), //$NON-NLS-1$
							Menu.WIDTH / 2, 248, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.644"), //$NON-NLS-1$
							Menu.WIDTH / 2, 271, -1, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.645"), //$NON-NLS-1$
							Menu.WIDTH / 2, 294, -1, 20);

					if (PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT > 0) {
						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.646"), //$NON-NLS-1$
								835 + 100, 520, -1, 10);

						s = PVP.PVP_FIND_COUNT_MAX - PVP.PVP_FIND_COUNT
								+ Messages.getString("MenuUI.647"); //$NON-NLS-1$
						fm.SetFont(2, 30, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(s, 837 + 100, 514,
								0, 0);

						DrawButton(MenuImg2, 41, 814, 545, 269, 0); // 다음

						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(Messages.getString("MenuUI.648"), //$NON-NLS-1$
								Menu.WIDTH / 2, 670, -1, 20);
					} else {
						fm.SetFont(2, 20, 248, 226, 172, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						if (GameMain.pvpIsRevenge == true) {
							fm.DrawStr(
									String.format(
											Messages.getString("MenuUI.649"), PVP.army[1].Name), //$NON-NLS-1$
									Menu.WIDTH / 2, 670, -1,
									20);
						} else {
							fm.DrawStr(
									Messages.getString("MenuUI.650"), Menu.WIDTH / 2, 670, //$NON-NLS-1$
									-1, 20);
						}
					}
				} else {
					s = PVP.army[1].rankPoint + Messages.getString("MenuUI.651"); //$NON-NLS-1$
					fm.SetFont(2, 15, 248, 226, 172, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(s, Menu.WIDTH / 2, 206,
							-1, 20);

					for (int i = 0; i < 3; i++) {
						// The icons sit 100 px apart starting at x 455, and each level label is
						// offset by +44 in x and +71 in y from its icon.
						float x = 455 + i * 100, y = 239;
						im.DrawImgS(pvpShow_SoldierIcon[i], 0, x, y,
								96, 96);

						fm.SetFont(2, 16, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(MenuString.PVP_ENEMY_SOLDIER_LEVEL[i],
								x + 44, y + 71, -1, 20);
					}
					fm.SetFont(2, 20, 248, 226, 172, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(Messages.getString("MenuUI.652"), //$NON-NLS-1$
							Menu.WIDTH / 2, 670, -1, 20);
				}

				im.DrawImgS(MenuImg, 259, 396, 483, 410, 49);

				String publicTitle;
				if (GameMain.PVPAutoStartTime <= 0)
					publicTitle = Messages.getString("MenuUI.653"); //$NON-NLS-1$
				else {
					long time = (GameMain.PVPAutoStartTime - GameMain.ServerTime) / 1000;
					publicTitle = String.format(
							Messages.getString("MenuUI.654"), time); //$NON-NLS-1$
				}

				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(publicTitle, Menu.WIDTH / 2, 508,
						-1, 20);

				DrawButton(MenuImg2, 39, 249, 550, 1500, 0);
				DrawButton(MenuImg2, 40, 439, 538, 268, 0);
			}
		}

	}

	private void DrawPVPPage() {
		// The background is drawn 40 px wider than the screen starting at x -20, so it overhangs
		// by 20 px on each side.
		im.DrawImgS(MenuImg2, 42, -20, 0, Menu.WIDTH + 40, Menu.HEIGHT);

		// 상단에 내 정보 표시
		DrawPvpMyInfoAndTab();

		// 각종 설정 화면
		switch (pvpTab) {
		case 0:
			DrawPVPSet();
			break;
		case 1:
			DrawPVPHighRanker();
			break;
		case 2:
			DrawPVPFriendsRaning();
			break;
		case 3:
			DrawPVPReplayList();
			break;
		case 4:
			DrawPVPRankergGuild();
			break;
		}
	}

	private void DrawGuildPage() {
		// As on the PVP page, the background overhangs the screen, here by 40 px on each side.
		im.DrawImgS(GuildMenuImg, 0, -40, 0, Menu.WIDTH + 80, Menu.HEIGHT);
		im.DrawImgS(GuildMenuImg, 1, 0, 50);
		// 각종 탭 표시
		if (guildTab >= 100 && guildTab != 150) {
			for (int i = 0; i < 6; i++) {
				float x = 401 + i * 130, y = 65;
				// Each tab uses an even image for its normal look and the next odd image when
				// selected: guildTab 102 makes tab 2 use image 7 instead of 6. Button ids run from
				// 911 to 916.
				int imgnum = 2 + i * 2;
				if (guildTab - 100 == i)
					imgnum += 1;
				DrawButton(GuildMenuImg, imgnum, x, y, 911 + i, 0);
			}
		}
		// 각종 설정 화면
		switch (guildTab) {
		case 0:
			DrawNewGuild();
			break;
		case 1:
			DrawMakeGuild();
			break;
		case 2:
			DrawGuild_GeneralList(false);
			break;
		case 100:
			DrawGuild_GeneralList(true);
			break; // 길드 멤버
		case 101:
			// A raid_state of 0 means waiting, and the waiting screen is chosen by RaidStayTab;
			// any other value draws the raid in progress.
			if (GameMain.myGuild.raid_state == 0) // 대기(0 이면 대기 , 아니면
													// 진행)
			{
				if (RaidStayTab == 0)
					DrawGuild_RaidStay();
				else
					DrawGuild_RaidChoice();
			} else
				DrawGuild_RaidPlaying();
			break;
		case 102:
			DrawGuild_War();
			break;
		case 150:
			DrawGuild_GuildSkill();
			break;
		case 103:
			DrawGuild_GuildRanking();
			break; // 길드랭킹
		case 104:
			DrawGuild_FindOtherGuild();
			break;// 길드찾기
		case 105:
			DrawGuild_Option();
			break; // 설정
		}
		// Drawn after the sub-screen so the bottom button always sits on top of it.
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}

	private void DrawHistoryChoice() {
		for ( int i = 0; i < 7; i++) {
			DrawHistoryChapter_Detail(i);
			// Chapter i is active only when (i + 1) % 7 + 1 equals the weekday: i = 0 maps to 2, i
			// = 5 maps to 7 and i = 6 wraps to 1. The grey tint is set after the chapter detail is
			// drawn, so only the button is dimmed.
			if ((i + 1) % 7 + 1 != Menu.gMain.weekday)
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 1.0f);

			DrawButtonSize( HistoryChapterImg, i, historyChapterdat[i][0],
					historyChapterdat[i][1], 1120 + i, 1, historyChapterdat[i][2]);

			// Restores opaque white so that the next chapter and the later drawing are not left
			// dimmed.
			if ((i + 1) % 7 + 1 != Menu.gMain.weekday)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		im.DrawImgS(GameMain.CommonImg, 42, 1041, 55, 39, 49); // 나팔

		String s = GameMain.mydata.HistoryTrumpetCount + Messages.getString("MenuUI.655") //$NON-NLS-1$
				+ MenuInfo.HISTORY_TRUMPET_MAX_COUNT;
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(s, 1083, 69, -1, 0);

		// The refill timer shows only below the maximum count; once the next trumpet time has
		// passed, it shows (00:00).
		if (GameMain.mydata.HistoryTrumpetCount < MenuInfo.HISTORY_TRUMPET_MAX_COUNT) {
			fm.SetFont(2, 16, 232, 212, 147, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			if (GameMain.mydata.HistoryNextTrumpetTime - GameMain.ServerTime > 0)
				s = "("
						+ Utils.GetTime_String_Simple(GameMain.mydata.HistoryNextTrumpetTime
								- GameMain.ServerTime) + ")";
			else
				s = "(00:00)";

			fm.DrawStr(s, 1091, 112, -1, 20);
		}

		// The super stone section, meaning the counts and the make button, is drawn only when this
		// config flag is on.
		if (VER_CONFIG.GENERAL_CHOWALL_IS_ON) {
			im.DrawImgS(HistoryChapterImg, 11, 404, 546); // 석돋보기
			DrawButton(MenuImg, 18, 528, 554, 901, 0); // 석돋보기 버튼

			fm.SetFont(2, 22, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			s = Utils.GetMoneyNumber(GameMain.mydata.SuperStone);
			fm.DrawStr(s, 492, 576, -2, 20);

			im.DrawImgS(HistoryChapterImg, 12, 594, 546); // 슈퍼석조각

			fm.SetFont(2, 22, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			s = GameMain.mydata.SuperStoneChip
					+ Messages.getString("MenuUI.656") //$NON-NLS-1$
					+ MenuInfo.SUPERSTONE_MAKE_COST;
			fm.DrawStr(s, 692, 576, -2, 20);

			// Making is offered only with enough chips and when no making is already running. The
			// label's chips / cost is integer division done before the string is joined: 25 chips
			// at a cost of 10 shows 2.
			if (GameMain.mydata.SuperStoneChip >= MenuInfo.SUPERSTONE_MAKE_COST
					&& GameMain.isMakeSuperStone == false) {
				DrawButton(HistoryChapterImg, 14, 742, 524, 1248, 1); // 슈퍼석조각
				fm.SetFont(2, 27, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				s = Messages.getString("MenuUI.657") + GameMain.mydata.SuperStoneChip //$NON-NLS-1$
						/ MenuInfo.SUPERSTONE_MAKE_COST;
				fm.DrawStr(s, 795, 570, -1, 20);
			} else
				DrawButton(HistoryChapterImg, 13, 742, 524, -1, 1); // 슈퍼석조각
																	// 버튼
		}

		DrawButton(HistoryChapterImg, 22, 867, 524, 1246, 1); // 나팔
		DrawButton(MenuImg, 47, 13, 550, 1500, 0);

		if (GameMain.isMakeSuperStone) {
			im.DrawFXG(makeSuperStoneFXG, 0, 0, makeSuperStoneFrame);

			if (makeSuperStoneFrame == 0) {
				Sound.PlayEffSnd(33);
			}

			// During frames 71 to 110 the result text rises 1 px per frame from y 575: at frame 90
			// it is at y 556.
			if (makeSuperStoneFrame >= 71 && makeSuperStoneFrame < 111) {
				fm.SetFont(2, 30, 255, 255, 0, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				s = Messages.getString("MenuUI.658") + GameMain.MakeSuperStoneValue; //$NON-NLS-1$
				fm.DrawStr(s, 437, 575 - (makeSuperStoneFrame - 71), -1, 20);
			}

			// The pre-increment means the last frame drawn is fxgcount - 1; after it, the frame
			// resets and the flag clears, and only then is the super stone making request sent to
			// the server.
			if (++makeSuperStoneFrame >= makeSuperStoneFXG.fxgcount) {
				makeSuperStoneFrame = 0;
				GameMain.isMakeSuperStone = false;

				MainNetwork.SEND_MakeSuperStone();
			}

		}
	}

}
