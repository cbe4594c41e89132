package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

/**
 * Draws the PVP menu screens: the friend ranking, the top ranker list, the guild ranking, the
 * replay list, the deck setup grid and a side notice panel, all through the shared im and fm
 * helpers. Every scrolling list clips to its area, skips rows above the top edge and stops at the
 * bottom edge.
 */
public class MenuUI {
	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	static ImgStack Pvpguild;
	//랭커관련
	public static int pvpRankerCount;
	public static int pvpRankerGuildCount;
	protected float BackGroundY;
	ImgStack[] GeneralIcon;
	private int GeneralInvenAngle;
	private float NoConD_X;
	/**
	 * Above zero the popup in DrawPVPGeneralOverPower is drawn, and below 60 it is faded; it is
	 * set to zero when the chosen general has nothing to show.
	 */
	private int PVPOverPowerShowFrame;
	public ImgStack PVPTierImg;
	public float btsize;
	/**
	 * btx, bty and btsize are read right after a DrawButton call to place an overlay relative to
	 * that button, with btsize scaling every offset.
	 */
	public float btx;
	public float bty;
	/**
	 * Maps display position k to an index in KaKaoProcess.fdat, so the ranking order comes from
	 * this array rather than from fdat itself.
	 */
	private int[] pvpFriendList;
	private int pvpRankerLoadingFrame;
	/**
	 * Each of these scroll arrays holds the offset in [0] and the maximum in [1]; a scrollbar is
	 * drawn only when [1] is above zero, which also keeps the thumb formula from dividing by zero.
	 */
	private float[] pvpRankerGuildScroll;//위치, 최대위치
	private float[] pvpRankerScroll;//위치, 최대위치
	private float[] pvpFriendRankingScroll;//위치, 최대위치
	protected ImageProcess im;
	protected FontManager fm;
	InvenSortData[] GInven;
	/**
	 * Only states 1 to 3 draw the panel in DrawPVPBackgroundDefense.
	 */
	private int NoConD_State;
	
	/**
	 * num indexes fdat, while rank is the 1-based list position and only picks the font size,
	 * because the text drawn is fd.pvpRankStr; the player's own row uses image 53 instead of 54.
	 */
	private void DrawFriendRankingBox(int num, int rank, float x, float y) {
		int imgnum = 54;

		FriendData fd = KaKaoProcess.fdat.get(num);
		if(fd.userIdx == GameMain.mydata.userIdx)
			imgnum = 53;
		
		im.DrawImgS(MenuImg2, imgnum, x, y);
		
		// Fewer digits get a bigger font: rank 5 gives 38, 150 gives 32 and 2000000 gives 26, and
		// every rank from 100 to 99999 shares 32.
		int fontsize = 38;
		if(rank >= 10000000)
			fontsize = 24;
		else if(rank >= 1000000)
			fontsize = 26;
		else if(rank >= 100000)
			fontsize = 29;
		else if(rank >= 100)
			fontsize = 32;
		else if(rank >= 10)	//2자리
			fontsize = 34;
		
		// A row with no rank points shows a fixed message in place of the rank and tier.
		if(fd.pvp_rankPoint > 0)
		{
			fm.SetFont(1, fontsize, 255, 255, 255, 255);
			fm.SetStrokeColor(81, 74, 66, 255);
			fm.DrawStr(fd.pvpRankStr, x+52, y+33, -3, 20);
			// Dims the player's own tier image and tier name when no match was played this week;
			// the colour is reset below, otherwise later draws would stay dim.
			if(fd.userIdx == GameMain.mydata.userIdx && GameMain.mydata.pvp_weekPlayCount <= 0)
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
			im.DrawImgS(PVPTierImg, fd.pvp_tier, x+79, y+1, 66, 60);
			fm.SetFont(2, 12, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, x+112, y+53, -1, 20);
			if(fd.userIdx == GameMain.mydata.userIdx && GameMain.mydata.pvp_weekPlayCount <= 0)
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		else
		{
			fm.SetFont(1, 24, 255, 255, 255, 255);
			fm.SetStrokeColor(81, 74, 66, 255);
			fm.DrawStr(Messages.getString("MenuUI.230"), x+52, y+33, -3, 20);
		}

		if(VER_CONFIG.INGAME_FRIEND)
			GameMain.kp.DrawProfileImage(x+152, y+3, 55, 55, fd.KingChoice);
		else
			GameMain.kp.DrawProfileImage(x+152, y+3, 55, 55, fd.ProfileURL);
		
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// The own row shows the current nickname instead of the list name.
		if(fd.userIdx == GameMain.mydata.userIdx)//내캐릭닉네임을 쓴다
			fm.DrawStr(GameMain.mydata.NickName, x+217, y+11, -1, 0);
		else
			fm.DrawStr(fd.ListName, x+217, y+11, -1, 0);
		
		fm.SetFont(2, 18, 255, 210, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(fd.pvpRankPointStr, x+217, y+33, -1, 0);
		
		// Only other players' ranked rows get buttons; the ids 335000+num and 330000+num stay
		// distinct while num is below 5000.
		if(imgnum == 54 && fd.pvp_rankPoint > 0)
		{
			DrawButton(MenuImg2, 56, x+333, y+12, 335000+num, 0);
			// The badge is placed from btx, bty and btsize after the 335000 button is drawn.
			if(fd.isPVP == 0)
			{
				im.DrawImgS(MenuImg2, 131, btx-21*btsize, bty-10*btsize, 36*btsize, 35*btsize);
				fm.SetFont(2, 12, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Messages.getString("MenuUI.231"),btx-6*btsize, bty+12*btsize, 0, -2, btsize, btsize);
			}
		}
		
		if(imgnum == 54 && fd.pvp_rankPoint > 0)
			DrawButton(MenuImg2, 55, x+418, y+12, 330000+num, 0);
	}
	
	//친구 랭킹 모드
	private void DrawPVPFriendsRaning()
	{
		DrawAllTierInfo();
		
		im.SetClip(585, 189, 521, 366+61);
		for (int k = 0; k < KaKaoProcess.fdatcount; k++) {
			float x = 585;
			// Rows are 61 px tall; with scroll 100, row 0 sits at 89 and is skipped because 89+61
			// is under 189, while row 1 at 150 is drawn partly clipped.
			float y = 189 + k * 61 - pvpFriendRankingScroll[0];
			if (y + 61 < 189)
				continue;
			// 616 is the clip bottom, 189+366+61.
			if (y >= 616)
				break;
			
			DrawFriendRankingBox(pvpFriendList[k], k+1, x, y);
		}
		im.FreeClip();
		
		if (pvpFriendRankingScroll[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1109, 209);
			// The thumb moves over the track height minus the thumb height in proportion to
			// offset/max, so it reaches the track end exactly at the maximum scroll.
			float y = 209 + (MenuImg.si[64].hei - MenuImg.si[65].hei)
					* pvpFriendRankingScroll[0] / pvpFriendRankingScroll[1];
			im.DrawImgS(MenuImg, 65, 1109, y);
		}
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

	}
	/**
	 * Shows the stats and equipped items of gInven entry num beside the chosen icon, and closes
	 * itself by zeroing PVPOverPowerShowFrame when the general has no over-power points and no
	 * items.
	 */
	private void DrawPVPGeneralOverPower(int num, float x, float y)
	{
		if(PVPOverPowerShowFrame > 0)
		{
			GeneralInven gi = GameMain.mydata.gInven.get(num);

			if(gi.overPowerCount > 0 || gi.equipItems[0] >= 0
					|| gi.equipItems[1] >= 0 || gi.equipItems[2] >= 0)
			{
				// sx and sy keep the start position because y moves down with each stat line while
				// the item icons stay anchored to the top.
				float sx = x;
				float sy = y;
				if(PVPOverPowerShowFrame<60) {
					// Frame 30 gives alpha 0.5; all four channels are scaled alike, and the colour
					// is reset to white at the end of this block.
					float alp = PVPOverPowerShowFrame * 1.0f / 60;
					ImageProcess.SetGLColor(alp, alp, alp, alp);
				}
				if(gi.equipItems[0] < 0 && gi.equipItems[1] < 0 && gi.equipItems[2] < 0)
					im.DrawImgS(MenuImg2, 69, x, y);
				else
				{
					// With items equipped the background is stretched to 146 by 116 to make room
					// for the icon row.
					im.DrawImgS(MenuImg2, 69, x, y, 146, 116);
				}
				
				// With a super count both badges are stacked; otherwise one over-power badge is
				// centred lower.
				if(gi.superCount > 0)
				{
					im.DrawImgS(GameMain.CommonImg, 65+gi.overPowerCount, x+16, y-1, 30, 33);
					im.DrawImgS(GameMain.CommonImg, 80+gi.superCount, x+17, y+32, 30, 33);
				}
				else if(gi.overPowerCount > 0)
					im.DrawImgS(GameMain.CommonImg, 65+gi.overPowerCount, x+16, y+16, 30, 33);
				
				y+=4;
				String str;
				if(gi.overPowerAtt > 0)
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[0]);
					str += Messages.getString("MenuUI.232");
					// The value shown is the per-point amount times the points spent, e.g. 10 per
					// point and 3 points gives 30; each present stat takes one 19 px row, so
					// absent stats leave no gap.
					str += GameInfo.GeneralOverPowerPoint[0]*gi.overPowerAtt;
					str += Messages.getString("MenuUI.233");
					fm.SetFont(2, 15, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x+140, y+21, -2, 50);
					y+=19;
				}
				if(gi.overPowerHP > 0)
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[1]);
					str += Messages.getString("MenuUI.234");
					str += GameInfo.GeneralOverPowerPoint[1]*gi.overPowerHP;
					str += Messages.getString("MenuUI.235");
					fm.SetFont(2, 15, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x+140, y+21, -2, 50);
					y+=19;
				}
				if(gi.overPowerSkill > 0)
				{
					str = Messages.getString(MenuInfo.OverPowerStatSimple[2]);
					str += Messages.getString("MenuUI.236");
					str += GameInfo.GeneralOverPowerPoint[2]*gi.overPowerSkill;
					str += Messages.getString("MenuUI.237");
					fm.SetFont(2, 15, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, x+140, y+21, -2, 50);
					y+=19;
				}
				if(gi.equipItems[0] >= 0 || gi.equipItems[1] >= 0 || gi.equipItems[2] >= 0)
				{
					int no;
					for(int i = 0; i < 3; ++i)
					{
						if(gi.equipItems[i] >= 0) {
							// equipItems holds item ids that FindIdx turns into positions in
							// items; ids that are not found are skipped.
							no = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[i]);
							if (no >= 0)
								DrawItemIcon(GameMain.mydata.items.get(no),
										sx + 4 + i * 47, sy + 65, 0.3f, -1, false, false, false, false);
						}
					}
				}
				if(PVPOverPowerShowFrame<60) {
					ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
			else
				PVPOverPowerShowFrame = 0;
		}
	}
	
	/**
	 * Draws the three deck slots and a 3-column grid of generals from GInven[3], then draws the
	 * chosen one last so it sits on top.
	 */
	private void DrawPVPSet() {
		int len = 3;
		int showcnt = GInven[len].ShowCount;
		
		DrawPvpSlot(0, 69, 205);
		DrawPvpSlot(1, 99, 340);
		DrawPvpSlot(2, 119, 475);

		// -999 means the chosen general is not visible, so no highlight or popup is drawn.
		float px = -999;
		float py = -999;

		im.SetClip(640, 186, Menu.WIDTH-640, GInven[len].hei + 5);
		for (int k = 0; k < showcnt; ++k) {
			// Entry k goes to column k%3 and row k/3, so k=4 lands in column 1, row 1 shifted up
			// by the scroll offset.
			float x = 760 + k % 3 * GInven[len].scrollGap;
			float y = 192 + k / 3 * GInven[len].scrollGap - GInven[len].scrollData[0];
			
			// Icons are about 113 px tall; ones wholly outside the clip are skipped, not stopped
			// on, because later indices can still fall inside.
			if(y+113 <= 192) continue;
			if(y >= 192+ GInven[len].hei) continue;
			
			int no = GInven[len].Show[k];
			
			// The chosen icon is left out here and redrawn at 0.9 scale 10 px up and left after
			// the loop.
			if (GInven[len].Choice == no) {
				px = x - 10;
				py = y - 10;
			} else {
				DrawGeneralIconButton(
						GameMain.mydata.gInven.get(no),
						x,
						y,
						0.75f,
						no + 10000,
						false, true, false, true, false, false, false);
			}
		}

		if (px != -999 && py != -999) {
			int sel = GInven[len].Choice;
			DrawGeneralIconButton(GameMain.mydata.gInven.get(sel),
					px, py, 0.9f,
					sel + 10000,
					false, false, false, true, false, false, false);
			// Additive blending for the rotating glow; the standard blend is restored right after,
			// or every later draw would be added.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14,
					px+GeneralIcon[0].si[0].wid*0.9f/2,py+GeneralIcon[0].si[0].hei*0.9f/2,
					GameMain.CommonImg.si[14].wid/2,GameMain.CommonImg.si[14].hei/2, GeneralInvenAngle, 0.95f);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			
			// Drawn before FreeClip, so the popup is clipped to the grid area.
			DrawPVPGeneralOverPower(sel, px-93, py+1);
		}
		
		im.FreeClip();
		
		if(GInven[len].scrollData[1] > 0)
		{
			im.DrawImgS(MenuImg, 64, 1106, 203, MenuImg.si[64].wid, 311);
			// The track is stretched to a fixed 311 px, so the thumb moves over 311 minus its own
			// height.
			float y = 203 + (311-MenuImg.si[65].hei)*GInven[len].scrollData[0]/GInven[len].scrollData[1];
			im.DrawImgS(MenuImg, 65, 1106, y);
		}
		
		if(GInven[len].Count <= 0)
		{
			float ax = 704;
			float ay = 340;
			float img_wid = 439;
			float img_hei = 35;
			im.DrawImgS(MenuImg, 83, ax, ay, img_wid, img_hei);
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.238"), 923, 358, -1, 20);
		}
		
		
		// The refresh button (id 277) is dimmed until ServerTime reaches pvpSearchReflashTime.
		if(GameMain.ServerTime < GameMain.pvpSearchReflashTime) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		DrawButton(MenuImg2, 38, 763, 531, 277, 0);
		if(GameMain.ServerTime < GameMain.pvpSearchReflashTime) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		DrawButton(MenuImg, 47, 13, 550, 1500, 0);

	}
	
	/**
	 * A header is drawn before every 20 rankers and shifts all later rows down by 20 px, so y is
	 * accumulated row by row instead of computed from k.
	 */
	private void DrawPVPHighRanker()	//PVP최고의유저
	{
		DrawAllTierInfo();
		
		if(pvpRankerCount <= 0)
		{
			String str = Messages.getString("MenuUI.239");
			// The loading text gets a different suffix after 60 and after 120 frames.
			if(pvpRankerLoadingFrame >= 60*2)
				str += Messages.getString("MenuUI.240");
			else if(pvpRankerLoadingFrame >= 60)
				str += Messages.getString("MenuUI.241");
			
			fm.SetFont(1, 28, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, 585+260, 189+214, -2, 20);
		}
		
		im.SetClip(585, 189, 521, 366);
		float x = 585;
		float y = 189 - pvpRankerScroll[0];
		for (int k = 0; k < pvpRankerCount; k++) {
			if(k%20 == 0)
			{
				if(y+20 >= 189 && y < 555)
				{
					fm.SetFont(2, 15, 210, 201, 181, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					// The header shows k+20, so the first one reads 20 and the next 40.
					fm.DrawStr(Messages.getString("MenuUI.242")+(k+20), x+25, y+3, -1, 0);
				}
				y += 20;
			}
			// Skipped rows still advance y so that the rows after them land in the right place.
			if (y + 61 < 189) {
				y += 61;
				continue;
			}
			if (y >= 555)
				break;
			
			DrawNormalRankerBox(k, x, y, false);
			y += 61;
		}
		im.FreeClip();
		
		// Drawn after FreeClip at y 555, just below the 366 px list, with index pvpRankerCount.
		DrawNormalRankerBox(pvpRankerCount, 585, 555, true);

		if (pvpRankerScroll[1] > 0) {
			im.DrawImgS(MenuImg, 64, 1109, 209);
			float y2 = 209 + (MenuImg.si[64].hei - MenuImg.si[65].hei)
					* pvpRankerScroll[0] / pvpRankerScroll[1];
			im.DrawImgS(MenuImg, 65, 1109, y2);
		}
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

	}
	private void DrawPVPRankergGuild()
	{
		// Offsets the two point panels vertically; at 0 they sit at their base positions.
		float yplus = 0;
		
		im.DrawImgS(Map.MapImg, 136, 750, 245 + yplus);
		fm.SetFont(2, 17, 237, 225, 187, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.243"), 927, 269 + yplus, -1, 20);
		// A point total of zero shows a message instead of the number.
		if(GuildAction.myGuildPvpRankPoint == 0)
		{
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.244"), 927, 325 + yplus, -2, 20);
		}
		else
		{
			fm.SetFont(1, 60, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Utils.GetMoneyNumber(GuildAction.myGuildPvpRankPoint), 927, 325 + yplus, -6, 20);
		}
		
		im.DrawImgS(Map.MapImg, 136, 750, 388 + yplus);
		fm.SetFont(2, 17, 237, 225, 187, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.245"), 927, 417 + yplus, -1, 20);
		if(GameMain.myGuild.myPvpGuildPoint == 0)
		{
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.246"), 927, 470 + yplus, -2, 20);
		}
		else
		{
			fm.SetFont(1, 80, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Utils.GetMoneyNumber(GameMain.myGuild.myPvpGuildPoint), 927, 470 + yplus, -9, 20);
		}
		
		DrawButton(Pvpguild, 6, 764, 191, 274, 0);
		DrawButton(Map.MapImg, 140, 883, 191, 275, 0);
		DrawButton(GuildMenuImg, 121, 1000, 191, 276, 0);
		if(GameMain.ServerTime < GameMain.pvpSearchReflashTime) {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		}
		DrawButton(MenuImg2, 38, 763, 531, 277, 0);
		if(GameMain.ServerTime < GameMain.pvpSearchReflashTime) {
			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		
		float x = 120;
		float y = 190;
		int w = 553;
		int h = 305;
		im.SetClip((int)x, (int)y, w, h);
		// sy scrolls while y stays the top edge for the skip test; rows are 61 px and the list
		// stops at y+h.
		float sy = y - pvpRankerGuildScroll[0];
		for (int k = 0; k < pvpRankerGuildCount; k++) {
			if (sy + 61 < y) {
				sy += 61;
				continue;
			}
			if (sy >= h + y)
				break;
			
			DrawRankerGuildBox(k, x, sy);
			sy += 61;
		}
		im.FreeClip();
		
		// Drawn outside the clip at the bottom edge with index -1.
		DrawRankerGuildBox(-1, x, h + y);

		if (pvpRankerGuildScroll[1] > 0) {
			im.DrawImgS(MenuImg, 64, 521 + x, y);
			// y is reused here as the thumb position, so nothing after this line may rely on it as
			// the list top.
			y += (MenuImg.si[64].hei - MenuImg.si[65].hei)
					* pvpRankerGuildScroll[0] / pvpRankerGuildScroll[1];
			im.DrawImgS(MenuImg, 65, 521 + x, y);
		}
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);
	}
	
	//PVP리스트
	private void DrawPVPReplayList() {
		// Six 70 px rows are visible; replayShowNum maps list position to the replay drawn.
		im.SetClip(279, 198, 814, 70*6);
		for (int k = 0; k < PVP.replayCount; k++) {
			float x = 279;
			float y = 198 + k * 70 - PVP.replayListScroll[0];
			if (y + 70 < 198)
				continue;
			if (y >= 198+420)
				break;
			DrawReplayListBox(PVP.replayShowNum[k], x, y);
			
		}
		im.FreeClip();
		
		im.DrawImgS(MenuImg2, 50, 86, 199);
		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrWid(Messages.getString("MenuUI.247"),86+24, 199+71, -1, 0, 150);
		fm.DrawStrWid(Messages.getString("MenuUI.248"),86+24, 199+141, -1, 0, 150);
		// With no replays a message replaces the scrollbar.
		if(PVP.replayCount <= 0)
		{
			fm.SetFont(1, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.249"), 686, 407, -3, 20);
		}
		else if (PVP.replayListScroll[1] > 0) {
			
			im.DrawImgS(MenuImg, 64, 1109, 209);
			float y = 209 + (MenuImg.si[64].hei - MenuImg.si[65].hei)
					* PVP.replayListScroll[0] / PVP.replayListScroll[1];
			im.DrawImgS(MenuImg, 65, 1109, y);
		}
		
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

	}
	
	/**
	 * The panel's right edge sits at NoConD_X plus xplus because its width is subtracted, and it
	 * follows BackGroundY vertically.
	 */
	private void DrawPVPBackgroundDefense(float xplus)
	{
		if(NoConD_State >= 1 && NoConD_State <= 3)
		{
			float x = NoConD_X-Map.MapImg.si[70].wid+xplus;
			float y = 154+BackGroundY;
			im.DrawImgS(Map.MapImg, 70, x, y);
			
			fm.SetFont(2, 16, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.PVP_NO_CONNECT_DEFENSE[0], x+153, y+70, -1, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.PVP_NO_CONNECT_DEFENSE[1], x+153, y+90, -1, 0);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(MenuString.PVP_NO_CONNECT_DEFENSE[2], x+153, y+110, -1, 0);

			DrawButton(Map.MapImg, 71, x+331, y+10, 39, 0);
		}
	}
}
