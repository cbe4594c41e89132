package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

public class Popup {

	private float FriendRequistScrollY;

	// Menu Links
	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	protected float myFriendScrollY;

	/** Guild */
	private void DrawGuildInviteFriendBox(int num, float px, float py, float scale) {
		FriendData fd = KaKaoProcess.fdat.get(num);
		im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 94, px, py, scale);
		if (VER_CONFIG.INGAME_FRIEND)
			GameMain.kp.DrawProfileImage(px + 17 * scale, py + 5 * scale, 55 * scale, 55 * scale, fd.KingChoice);
		else
			GameMain.kp.DrawProfileImage(px + 17 * scale, py + 5 * scale, 55 * scale, 55 * scale, fd.ProfileURL);
		fm.SetFont(2, 18, 0, 0, 0, 255);
		fm.DrawStrSize(fd.ListName, px + 87 * scale, py + 25 * scale, 0, -1, scale, scale);

		int imgnum = 43;
		// A low king level takes precedence over guild membership when picking the button image.
		if (fd.KingLevel[0] < GuildAction.GUILD_MAKE_LEVEL_LIMIT) {
			imgnum = 44;
		} else if (fd.guildIdx > 0) {
			imgnum = 50;
		}

		// Greys out the button while the invite cooldown runs. The matching reset below must run
		// under the same condition, or later draws keep the grey tint.
		if (fd.GuildInviteTime > GameMain.ServerTime)
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
		// Below full scale the image is drawn plainly instead of through DrawButton, so
		// scaled-down boxes register no click id.
		if (scale < 1)
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, imgnum, px + 223 * scale, py + 10 * scale, scale);
		else
			menu.mUI.DrawButton(MenuUI.GuildMenuImg, imgnum, px + 223, py + 10, (1000 * 320) + num, 0);
		if (fd.GuildInviteTime > GameMain.ServerTime)
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);

	}

	private void DrawGradeInfo(int num, float px, float py, float scale) {
		int imgnum = 52;
		// The player's own grade gets the highlighted frame, but only while in a guild.
		if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.myLevel == num)
			imgnum = 53;
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, imgnum, px, py, scale);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMedal, num, px + 20 * scale, py + 15 * scale, scale);
		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(GuildAction.guildUserLevelName[num], px + 89 * scale, py + 21 * scale, 0, -1, scale,
				scale);
		// Grades above the player's own: the next one up shows its requirement from
		// guildUserLevelInfo[num - 1], and higher ones show a generic message.
		if (GameMain.myGuild.guildIdx > 0 && GameMain.myGuild.myLevel < num && num > 0) {
			fm.SetFont(2, 15, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			if (GameMain.myGuild.myLevel + 1 == num) {
				fm.DrawStrSize(
						String.format(Messages.getString("Popup.81"),
						GuildAction.guildUserLevelInfo[num - 1]),
						px + 562 * scale, py + 22 * scale, 10, -1, scale, scale);
			} else {
				fm.DrawStrSize(Messages.getString("Popup.82"),
						px + 562 * scale, py + 22 * scale, 10, -1, scale, scale);
			}
		} else if (GameMain.myGuild.guildIdx > 0
				&& GameMain.myGuild.myLevel == num) {
			fm.SetFont(2, 15, 255, 198, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(Messages.getString("Popup.83"), px + 562 * scale, py + 22 * scale,
					10, -1, scale, scale);
		}

		// Only grades 1 to BOSS_COUNT carry a boss name, looked up at num - 1. Grade 0 shows none.
		if (num >= 1 && num < RaidData.BOSS_COUNT + 1) {
			fm.SetFont(2, 15, 255, 198, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);

			fm.DrawStrSize(
					String.format(Messages.getString("Popup.84"),
					Messages.getString(RaidData.BOSS_NAME[num
					- 1])), px + 300
					* scale, py + 30 * scale, 20, -1, scale, scale);
		}

	}

	private void DrawPreRaidMemberBox(RaidResult rr, int num, float px, float py, float scale) {
		// 사냥 진행후 성적
		int rank = rr.member_ranking[num];

		boolean isMine = false;
		if (rr.member_userIdx[rank] == GameMain.mydata.userIdx)
			isMine = true;

		if (isMine)
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 19, px, py, scale * 0.9f);
		else
			im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 18, px, py, scale * 0.9f);

		// The place label comes from the display position, num + 1.
		String str = "" + (num + 1) + Messages.getString("Popup.85");
		fm.SetFont(2, 24, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 29 * scale, py + 26 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(rr.member_nickName[rank], px + 62 * scale, py + 18 * scale, 0, -1, scale, scale);

		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 93, px + 253 * scale, py + 16 * scale, scale);

		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.86"),
				rr.member_attackCount[rank]);
		fm.DrawStrSize(str, px + 278 * scale, py + 19 * scale, 0, -1, scale, scale);

		// Drawed Damage
		str = rr.member_persent[rank] + Messages.getString("Popup.87")
				+ rr.member_damage[rank] + Messages.getString("Popup.88");

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 580 * scale, py + 13 * scale, 10, -1, scale, scale);

	}

	private void DrawPvpGuildMemberBox(int num, float px, float py, float scale) {
		int rank = num;

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 54, px, py, scale);

		String str = (num + 1) + Messages.getString("Popup.89");
		fm.SetFont(2, 24, 254, 223, 18, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 42 * scale, py + 32 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = MenuUI.pvpRankerGuildDetail[rank].nickName + Messages.getString("Popup.90");
		fm.DrawStrSize(str, px + 83 * scale, py + 21.5f * scale, 0, -2, scale, scale);

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Utils.GetMoneyNumber(MenuUI.pvpRankerGuildDetail[rank].rankPoint)
						+ Messages.getString("Popup.91");
		fm.DrawStrSize(str, px + 480 * scale, py + 19 * scale, 10, -2, scale, scale);

	}

	public ThiefLeagueRanker[] tRanker;
	public int BandSubTab = -1;

	private void DrawThiefLeagueGuildMemberBox(int num, float px, float py, float scale) {
		int rank = num;

		im.DrawImgSSizeNotCenter(MenuUI.MenuImg2, 54, px, py, scale);

		// Unlike the PvP box, the label here uses the ranker's stored rank rather than num + 1.
		String str = tRanker[rank].rank + Messages.getString("Popup.92");
		fm.SetFont(2, 24, 254, 223, 18, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, px + 42 * scale, py + 32 * scale, 20, -2, scale, scale);

		fm.SetFont(2, 17, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = tRanker[rank].nickName
						+ Messages.getString("Popup.93");

		fm.DrawStrSize(str, px + 83 * scale, py + 21.5f * scale, 0, -2, scale, scale);

		fm.SetFont(2, 23, 98, 242, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.valueOf(tRanker[rank].rankPoint)
						+ Messages.getString("Popup.94");

		fm.DrawStrSize(str, px + 480 * scale, py + 19 * scale, 10, -2, scale, scale);

	}

	/** Friend */
	protected void BAND_DrawFriendBox(float px, float py, int fnum) {

		im.DrawImgS(BandFriendImg, 6, px, py);

		// A negative fnum draws only the empty frame, used as filler rows.
		if (fnum >= 0) {
			FriendData fd = KaKaoProcess.fdat.get(fnum);
			if (VER_CONFIG.INGAME_FRIEND)
				GameMain.kp.DrawProfileImage(px + 32, py + 5, 55, 55, fd.KingChoice);
			else
				GameMain.kp.DrawProfileImage(px + 32, py + 5, 55, 55, fd.ProfileURL);

			fm.SetFont(2, 18, 0, 0, 0, 255);

			im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 92, py + 6, 57, 52);
			fm.SetFont(2, 12, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 122, py + 53, -1, 20);

			fm.SetFont(2, 18, 0, 0, 0, 255);
			fm.DrawStr(fd.NickName, px + 154, py + 10, 0, 0);
			
			fm.SetFont(2, 15, 255, 247, 195, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.95"), px + 154, py + 37, -2, 0);
			fm.SetFont(2, 21, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(fd.PowerStr, px + 197, py + 33, -1, 0);
			// Button ids are (1000 * 400) + block + row index. The blocks are 100 apart, so a row
			// index of 100 or more would land in the next block's range.
			menu.mUI.DrawButton(MenuUI.MenuImg, 77, px + 418, py + 9, (1000 * 400) + 500 + fnum, 0);
		}
	}

	/** Friend */
	protected void BAND_DrawRequestMeBox(float px, float py, int fnum) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0) {
			 FriendData fd=BANDManager.requestMeFDat.get(fnum);	
			 // A negative pvp_tier skips the tier badge, since it would be an invalid image and
			 // TierInfo index.
			 if(fd.pvp_tier>=0){
				 im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 5, py + 6, 57, 52);
				 fm.SetFont(2, 12, 255, 255, 255, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 35, py + 53, -1, 20);
			 }
			 fm.SetFont(2, 18, 0, 0, 0, 255);
			 fm.DrawStr(fd.NickName, px + 70, py + 10, 0, 0);
			 fm.SetFont(2, 15, 255, 247, 195, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.96"), px + 70, py + 37, -2, 0);
			 fm.SetFont(2, 21, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.97") + fd.KingLevel[0], px + 108, py + 33, -1, 0);
			 menu.mUI.DrawButton(BandFriendImg, 7, px+244, py + 14, (1000 * 400) + 600 + fnum, 0);
			 menu.mUI.DrawButton(BandFriendImg, 8, px+301, py + 14, (1000 * 400) + 700 + fnum, 0);
		}
	}
	
	protected ImgStack BandFriendImg=null;
	/** Friend */
	protected void BAND_DrawSearchFriendBox(float px, float py, int fnum) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0) {
			 FriendData fd=BANDManager.recommendeFriendDat.get(fnum);
			 
			 if(fd.pvp_tier>=0){
				 im.DrawImgS(menu.mUI.PVPTierImg, fd.pvp_tier, px + 5, py + 6, 57, 52);
				 fm.SetFont(2, 12, 255, 255, 255, 255);
				 fm.SetStrokeColor(0, 0, 0, 255);
				 fm.DrawStr(GameMain.TierInfo[fd.pvp_tier].Name, px + 35, py + 53, -1, 20);
			 }
			 // Writes the fallback name back into the shared list entry, so it persists after this
			 // draw.
			 if(fd.NickName.length()<=0)
				 fd.NickName=Messages.getString("Popup.98");
			 fm.SetFont(2, 18, 0, 0, 0, 255);
			 fm.DrawStr(fd.NickName, px + 70, py + 10, 0, 0);
			 fm.SetFont(2, 15, 255, 247, 195, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.99"), px + 70, py + 37, -2, 0);
			 fm.SetFont(2, 21, 255, 255, 255, 255);
			 fm.SetStrokeColor(0, 0, 0, 255);
			 fm.DrawStr(Messages.getString("Popup.100") + fd.KingLevel[0], px + 108, py + 33, -1, 0);
			 if(fd.isFriend){
				 menu.mUI.DrawButton(BandFriendImg, 21, px+288, py +9, (1000 * 400) + 800 + fnum, 0);
			 }else{
				 if(fd.isRequested == false){
						 menu.mUI.DrawButton(BandFriendImg, 9, px+288, py +9, (1000 * 400) + 800 + fnum, 0);
						 
				 }else{
					 // This button id carries no row index, unlike the other two branches.
					 menu.mUI.DrawButton(BandFriendImg, 14, px+288, py +9, (1000 * 400) + 800, 0);
				 }
			 }
		}
	}
	
	/** BandManage */
	private void BAND_DrawBandAndFB_RequestBox(float px, float py, int fnum, FriendData fd) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0 && fd!=null) {
			// The button id block depends on the sub tab (900 or 1000), so the click handler can
			// tell the two request lists apart by id alone.
			int butSt=900;
			if(BandSubTab==2)butSt=1000;
			 	if(VER_CONFIG.INGAME_FRIEND){
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.KingChoice);
				 }else{
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.ProfileURL);
				 }
				 fm.SetFont(2, 18, 0, 0, 0, 255);
				 fm.DrawStr(fd.NickName, 85 + px, py + 10, -2, 0);
				 
				 if(fd.isFriend){
					 menu.mUI.DrawButton(BandFriendImg, 21, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
				 }else{
					 if(fd.isRequested == false){
							 menu.mUI.DrawButton(BandFriendImg, 9, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 }else{
						 menu.mUI.DrawButton(BandFriendImg, 18, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 }
				 }
		}
	}

	/** BandManage */
	private void BAND_DrawBandAndFB_InviteBox(float px, float py, int fnum, FriendData fd) {
		im.DrawImgS(MenuUI.MenuImg, 94, px, py);
		if (fnum >= 0 && fd!=null) {
			// The same id scheme applies here: 1100 or 1200 depending on the sub tab.
			int butSt=1100;
			if(BandSubTab==4)butSt=1200;
			
			 	if(VER_CONFIG.INGAME_FRIEND){
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.KingChoice);
				 }else{
					 GameMain.kp.DrawProfileImage(15 + px, py + 5, 55, 55, fd.ProfileURL);
				 }
				 fm.SetFont(2, 18, 0, 0, 0, 255);
				 fm.DrawStr(fd.NickName, 85 + px, py + 10, -2, 0);
				 
				 // Inviting is offered only once nextInviteTime has passed; until then the other
				 // button image is shown.
				 if(fd.nextInviteTime<GameMain.ServerTime)
				 {
					 if(fd.KakaoMessageBlock==false){
						 // The GL color is global, so it is reset right after the button.
						 // Otherwise every later draw this frame would be dimmed.
						 ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
					 }
					 menu.mUI.DrawButton(BandFriendImg, 9, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
					 if(fd.KakaoMessageBlock==false){
						 ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
					 }
				 }
				 else{
					 menu.mUI.DrawButton(BandFriendImg, 14, px+290, py +9, (1000 * 400) + butSt + fnum, 0);
				 }
		}
	}
	
	/** BandManage */
	private void BAND_FriendsTab_ManageMent(float px, float py) {
		im.DrawImgS(BandFriendImg, 22, 33+px, 88+py, 536, 310);
		im.DrawImgS(BandFriendImg, 23, 579+px, 88+py, 428, 310);
		
		fm.SetFont(2, 21, 255, 255, 255, 255);
		String str = Messages.getString("Popup.101");
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 285 + px, 108 + py, -1, 20);
		
		str = Messages.getString("Popup.102");
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 772 + px, 108 + py, -1, 20);
		
		fm.SetFont(2, 21, 255, 206, 38, 255);
		str = String.format(Messages.getString("Popup.103"),
				KaKaoProcess.fdatcount - 1);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 522 + px, 108 + py-11, -1, 10);
		str = String.format(Messages.getString("Popup.104"),
				BANDManager.requestMeFDat.size() );
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, 952 + px, 108 + py-11, -1, 10);

		//Friend Draw
		im.SetClip((int) px - 1, (int) py + 124, 1200, 264);
		int dCount;
		// This list holds fdatcount - 1 entries, so drawn indices run from 0 to fdatcount - 2, and
		// a count of 1 or less shows the empty message.
		if (KaKaoProcess.fdatcount - 1 <= 0) {
			fm.SetFont(1, 30, 213, 213, 213, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.105"), 280+px, 233+py, -2, 20);
		}
		else {
			
			dCount=KaKaoProcess.fdatcount - 1;
			// Pads to 4 rows, which fill the 264-pixel window, so short lists show empty frames
			// instead of blank space.
			if(dCount<4)dCount=4;
			
			for (int i = 0; i < dCount; i++) {
				float ypos = 124 + py + i * 66 - myFriendScrollY;
				// Only rows overlapping the 264-pixel window are drawn. A row may start up to one
				// row height (66) above it so a partly scrolled-out row still shows.
				if (ypos >= 124 + py - 66 && ypos <= 124 + py + 264) {
					if(i<KaKaoProcess.fdatcount - 1)
						BAND_DrawFriendBox(43 + px, ypos, i);
					else
						BAND_DrawFriendBox(43 + px, ypos, -1);
				}
			}
			
			//Clip Scroll
			if(dCount<=4) dCount=5;
			// Track background for the scroll bar, stretched to the 260-pixel track height.
			im.DrawImgS(MenuUI.MenuImg, 64, 548+px, 0+127+py, MenuUI.MenuImg.si[64].wid, 260);
			// Maps scroll offset to thumb position: the scrollable range is (dCount - 4) * 66 and
			// the thumb travels 260 minus its own height. For example, a 40-pixel thumb with 10
			// rows and an offset of 198 gives (220 * 198) / 396 = 110. Raising dCount to 5 just
			// above keeps the divisor from being zero.
			float mscrollP = ((260 - MenuUI.MenuImg.si[65].hei) * myFriendScrollY) / ((dCount - 4) * 66);
			if (mscrollP < 0) {
				mscrollP = 0;
			}
			if (mscrollP > 260 - MenuUI.MenuImg.si[65].hei) {
				mscrollP = 260 - MenuUI.MenuImg.si[65].hei;
			}
			im.DrawImgS(MenuUI.MenuImg, 65, 548+px, 0+127 + py + mscrollP);
		}
		
		//Friend Request ME
		if (BANDManager.requestMeFDat.size() <= 0) {
			fm.SetFont(1, 30, 213, 213, 213, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("Popup.106"), 777+px, 251+py, -2, 20);
		}
		else {
			
			dCount=BANDManager.requestMeFDat.size();
			if(dCount<4)dCount=4;
			
			for (int i = 0; i < dCount; i++) {
				float ypos = 124 + py + i * 66 - FriendRequistScrollY;
				if (ypos >= 124 + py - 66 && ypos <= 124 + py + 264) {
					if(i<BANDManager.requestMeFDat.size())
						BAND_DrawRequestMeBox(588 + px, ypos, i);
					else
						BAND_DrawRequestMeBox(588 + px, ypos, -1);
				}
			}
			
			//Clip Scroll
			if(dCount<=4) dCount=5;
			im.DrawImgS(MenuUI.MenuImg, 64, 978+px, 0+127+py, MenuUI.MenuImg.si[64].wid, 260);
			float mscrollP = ((260 - MenuUI.MenuImg.si[65].hei) * FriendRequistScrollY) / ((dCount - 4) * 66);
			if (mscrollP < 0) {
				mscrollP = 0;
			}
			if (mscrollP > 260 - MenuUI.MenuImg.si[65].hei) {
				mscrollP = 260 - MenuUI.MenuImg.si[65].hei;
			}
			im.DrawImgS(MenuUI.MenuImg, 65, 978+px, 0+127 + py + mscrollP);
		}
		
		im.FreeClip();
	}
}
