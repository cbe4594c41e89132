package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.raid.RaidData;
import com.landetix.string.Messages;

public class Popup {
	public int PopMode;

	/** 팝업의 크기 */
	protected float PopSize;
	/** 목표 팝업의 크기 */
	protected float PopTargetSize;

	private float PreRaidScrollY;

	ImgStack PopBossMob = null;

	protected Menu menu;

	protected ImageProcess im;
	protected FontManager fm;

	private void DrawRaidReward() {

		// Ratio of the current to the target popup size; it scales every offset so the layout
		// grows with the popup during the size change.
		float DSize = PopSize/PopTargetSize;

		float x;
		float y;
		String str;
		int total;
		int exp;
		int myExp = 0;
		int rewardNum = 0;
		// Null when the player is not found in the guild list; personal lines are then skipped and
		// personal rewards show 0.
		GuildMember gm = GuildData.isSameMember(GameMain.myGuild, GameMain.mydata.userIdx);

		PopupBackBlack();

		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		fm.SetFont(2, 25, 246, 124, 65, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		// Guild damage on the boss in hundredths of a percent, from 0 to 10000. For example, total
		// HP 200000 with 50000 left gives 7500, shown as 75. The float division avoids integer
		// truncation before scaling.
		exp = (int)(10000.0f *((float)RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel] -GameMain.myGuild.raid_bossHP)/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]);
		str = String.format(Messages.getString("Popup.471"), exp/100);
		// The fractional part is only appended when it is nonzero, so 7500 prints as a whole
		// number and 7505 adds the 5.
		if(exp%100 > 0) {
			str += Messages.getString("Popup.472");
			str += String.format(Messages.getString("Popup.473"), exp%100);
		}
		str += Messages.getString("Popup.474");
		fm.DrawStrSize(str, x+296*DSize, y+44*DSize, 20, -2, DSize, DSize);

		// Picks the first tier whose threshold, in the same 1/10000 units as exp, is above exp.
		// Setting i to 4 ends the loop at that tier.
		for(int i=0 ; i<4 ; i++) {
			if(exp < PopupInfo.RaidReward[i][0]) {
				str = String.format(Messages.getString("Popup.475"), PopupInfo.RaidReward[i][0]/100, PopupInfo.RaidReward[i][1]);
				rewardNum = i;
				i = 4;
			}
		}

		fm.SetFont(2, 15, 240, 221, 175, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+296*DSize, y+69*DSize, 20, -1, DSize, DSize);

		if(gm != null) {
			str = String.format(Messages.getString("Popup.477"), gm.raid_attackCount);

			// Own share of the boss's total HP, in hundredths of a percent like exp. This scales
			// item points below.
			myExp = (int)(10000.0f *((float)gm.raid_totalDamage/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
			str += Messages.getString("Popup.479")+myExp/100;
			if(myExp%100 > 0) {
				str += Messages.getString("Popup.480");
				str += String.format(Messages.getString("Popup.481"), myExp%100);
			}
			str += Messages.getString("Popup.482");
			fm.SetFont(2, 22, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStrSize(str, x+296*DSize, y+109*DSize, 20, -2, DSize, DSize);
		}

		im.DrawImgS(MenuUI.GuildMenuImg, 87, x+80*DSize, y+134*DSize, 433*DSize, 179*DSize);


		fm.SetFont(2, 19, 255, 228, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = String.format(Messages.getString("Popup.483"), PopupInfo.RaidReward[rewardNum][2]);
		fm.DrawStrSize(str, x+296*DSize, y+153*DSize, 20, -2, DSize, DSize);

		fm.SetFont(2, 20, 219, 202, 159, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.485"), x+181*DSize, y+181*DSize, 0, -2, DSize, DSize);
		im.DrawImgS(MenuUI.GuildMenuImg, 23, x+291*DSize, y+172*DSize, 30*DSize, 36*DSize);

		// The reward times exp is computed in int before dividing by 10000, so the product must
		// stay below Integer.MAX_VALUE. For example, 5000 * 7500 / 10000 = 3750.
		total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][4] * exp / 10000;
		// Adds the tier bonus as a percentage of the base. A bonus of 10 turns 3750 into 4125.
		total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		str = Messages.getString("Popup.486")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+180*DSize, 0, -2, DSize, DSize);

		fm.SetFont(2, 20, 219, 202, 159, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("Popup.487"), x+181*DSize, y+218*DSize, 0, -2, DSize, DSize);
		im.DrawImgS(GameMain.CommonImg, 38, x+291*DSize, y+214*DSize, 30*DSize, 28*DSize);

		total = 0;
		// Only members who attacked at least once get these; a missing member or zero attacks
		// shows 0. The amount is a per-attack base plus a share scaled by guild progress (exp),
		// then the tier bonus.
		if(gm != null && gm.raid_attackCount > 0) {
			total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][0] * gm.raid_attackCount;
			total += RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][2] * exp / 10000;
			total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		}
		str = Messages.getString("Popup.488")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+216*DSize, 0, -2, DSize, DSize);

		im.DrawImgS(GameMain.CommonImg, 57, x+290*DSize, y+246*DSize, 31*DSize, 29*DSize);

		total = 0;
		if(gm != null && gm.raid_attackCount > 0) {
			total = RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][1] * gm.raid_attackCount;
			total += RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][3] * exp / 10000;
			total += (PopupInfo.RaidReward[rewardNum][2]) * total / 100;
		}
		str = Messages.getString("Popup.489")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+248*DSize, 0, -2, DSize, DSize);

		im.DrawImgS(MenuUI.CouponImg, 3, x+289*DSize, y+280*DSize, 34*DSize, 25*DSize);

		total = 0;
		if(gm != null && gm.raid_attackCount > 0) {
			// Item points scale with the player's own damage share (myExp), not guild progress,
			// and get no tier bonus.
			total = RaidData.BOSS_ITEM_POINT[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel] * myExp / 10000;
		}
		str = Messages.getString("Popup.490")+Utils.GetMoneyNumber(total);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+328*DSize, y+280*DSize, 0, -2, DSize, DSize);

		fm.SetFont(2, 15, 240, 221, 175, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.491");
		fm.DrawStrSize(str, x+296*DSize, y+330*DSize, 20, -1, DSize, DSize);

		// Mode 0 draws the button as a plain image that scales with DSize. Other modes draw the
		// clickable button with id 20050 at unscaled offsets.
		if(PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x-7*DSize, y+298*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+298, 20050, 0);

		}
	}
	
	private static final int RAID_END_Y = 245;
	private static final int RAID_END_X = 604;

	private void DrawRaidEnd() {
		String str;
		RaidResult rr;

		this.PopupBackBlack();
		rr = Menu.nowRaid;

		im.DrawImgS(MenuUI.GuildMenuImg, 82, 141, 101, 916, 468);
		im.DrawImgS(MenuUI.GuildMenuImg, 83, 209, 94);
		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 83, 209, 577, 1, -1);

		// Each boss type has its own frame rectangle; a type outside 0 to 7 draws no boss image.
		switch(rr.raid_bossType) {
		case 0:
		case 3:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 675, 132, 182, 178);
			break;
		case 1:
		case 4:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 638, 119, 268, 181);
			break;
		case 2:
		case 5:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 648, 107, 231, 197);
			break;
		case 6:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 657, 116, 190, 186);
			break;
		case 7:
			im.DrawImgS(this.PopBossMob, rr.raid_bossType, 647, 101, 228, 202);
			break;
		}

		if(rr.raid_bossHP <= 0) {
			im.DrawImgS(MenuUI.GuildMenuImg, 85, 643, RAID_END_Y);

			this.fm.SetFont(2, 16, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.492");
			this.fm.DrawStr(str, 760, 334, -1, 0);
		}
		else {
			im.DrawImgS(MenuUI.GuildMenuImg, 84, 643, RAID_END_Y);

			this.fm.SetFont(2, 16, 255, 90, 90, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.493");
			this.fm.DrawStr(str, 760, 334, -1, 0);
		}

		this.fm.SetFont(2, 16, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		// Level is stored 0-based and shown 1-based.
		str = Messages.getString(RaidData.BOSS_NAME[rr.raid_bossType]) + Messages.getString("Popup.494") + (rr.raid_bossLevel+1);
		this.fm.DrawStr(str, 669, 334, -1, 0);


		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.495"), RAID_END_X+80, RAID_END_Y+120, -1, 20);
		im.DrawImgS(MenuUI.GuildMenuImg, 23, RAID_END_X, RAID_END_Y+142, 48, 55);
		this.fm.SetFont(2, 27, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.496")+Utils.GetMoneyNumber(rr.getPP);
		this.fm.DrawStr(str, RAID_END_X+54, RAID_END_Y+158, -2, 0);

		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.497"), RAID_END_X+250, RAID_END_Y+120, -1, 20);
		im.DrawImgS(GameMain.CommonImg, 38, RAID_END_X+193, RAID_END_Y+133, 39, 40);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.498")+Utils.GetMoneyNumber(rr.getGold);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+145, -2, 0);
		im.DrawImgS(GameMain.CommonImg, 57, RAID_END_X+186, RAID_END_Y+172, 44, 41);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.499")+Utils.GetMoneyNumber(rr.getCandy);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+183, -2, 0);
		im.DrawImgS(MenuUI.CouponImg, 3, RAID_END_X+186, RAID_END_Y+211, 46, 34);
		this.fm.SetFont(2, 21, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.500")+Utils.GetMoneyNumber(rr.getItemPoint);
		this.fm.DrawStr(str, RAID_END_X+237, RAID_END_Y+218, -2, 0);

		this.fm.SetFont(2, 16, 245, 217, 140, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.501"), 322, 136, -1, 0);
		this.fm.SetFont(2, 52, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(rr.totalPersent, 323, 210, -5, 40);
		float percentWidth = FontManager.GetStrWidth_NoneCheck(rr.totalPersent, -3);
		this.fm.SetFont(2, 30, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.502")+rr.totalDamage+Messages.getString("Popup.503");
		// The damage text starts 5 pixels after the measured width of the percentage.
		this.fm.DrawStr(str, 323+percentWidth+5, 207, -3, 40);

		int num;
		float y;
		// At most three ranked rows; member_ranking maps a rank to a member index, and the loop
		// stops early when there are fewer members.
		for(int i=0 ; i<3 ; i++) {
			y = 241 + i*80;
			if(rr.memberCount <= i) break;
			num = rr.member_ranking[i];
			this.fm.SetFont(2, 16, 245, 217, 140, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = (i+1) + Messages.getString("Popup.504") + rr.member_nickName[num];
			this.fm.DrawStr(str, 323, y, -1, 0);

			if(i==0) {
				percentWidth = FontManager.GetStrWidth_NoneCheck(str, -1);
				im.DrawImgS(MenuUI.GuildMenuImg, 86, 323+percentWidth+5, y-3);
			}

			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(rr.member_persent[num], 323, y+56, -3, 40);
			percentWidth = FontManager.GetStrWidth_NoneCheck(rr.member_persent[num], -3);
			this.fm.SetFont(2, 20, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.505")+rr.member_damage[num]+Messages.getString("Popup.506");
			this.fm.DrawStr(str, 323+percentWidth+3, y+54, -2, 40);
		}

		y = 481;
		// A negative myRank means the player has no ranking entry. Only a rank of 0 or more is
		// used to index member_ranking.
		if(rr.myRank >= 0) {
			str = String.format(Messages.getString("Popup.508"), rr.myRank+1, GameMain.mydata.NickName);
		} else {
			str = String.format(Messages.getString("Popup.509"), GameMain.mydata.NickName);
		}
		this.fm.SetFont(2, 16, 204, 255, 0, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(str, 323, y, -1, 0);
		if(rr.myRank >= 0) {
			num = rr.member_ranking[rr.myRank];
			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(rr.member_persent[num], 323, y+56, -3, 40);
			percentWidth = FontManager.GetStrWidth_NoneCheck(rr.member_persent[num], -3);
			this.fm.SetFont(2, 20, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			str = Messages.getString("Popup.510")+rr.member_damage[num]+Messages.getString("Popup.511");
			this.fm.DrawStr(str, 323+percentWidth+3, y+54, -2, 40);
		} else {
			this.fm.SetFont(2, 34, 255, 255, 255, 255);
			this.fm.SetStrokeColor(0, 0, 0, 255);
			this.fm.DrawStr(Messages.getString("Popup.512"), 323, y+56, -3, 40);
		}

		this.fm.SetFont(2, 15, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.fm.DrawStr(Messages.getString("Popup.513"), Menu.WIDTH/2, 598, -1, 20);

		this.fm.SetFont(1, 40, 255, 255, 255, 255);
		this.fm.SetStrokeColor(0, 0, 0, 255);
		this.menu.mUI.DrawButton(GameMain.CommonImg, 10, 630, 496, 20050, 0);
		// The label is centred on the bounds DrawButton just stored in btx, bty, btw and bth, so
		// it must follow that call.
		this.fm.DrawStrSize(Messages.getString("Popup.514"), this.menu.mUI.btx+this.menu.mUI.btw/2.0f, this.menu.mUI.bty+this.menu.mUI.bth/2.0f, 20, -2, this.menu.mUI.btsize, this.menu.mUI.btsize);
	}

	private void DrawPreRaid() {

		float DSize = PopSize/PopTargetSize;

		float x;
		float y;
		float startX;
		float startY;
		String str;
		float rowY;
		// Menu.lastRaid must be set before this popup is drawn.
		RaidResult rr = Menu.lastRaid;

		PopupBackBlack();

		x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid*PopSize)/2;
		y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

		im.DrawImgSSizeNotCenter(MenuUI.GuildMenuImg, 94, x+237*DSize, y+23*DSize, DSize);

		fm.SetFont(2, 18, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString(RaidData.BOSS_NAME[rr.raid_bossType]) + Messages.getString("Popup.515") + (rr.raid_bossLevel+1);
		fm.DrawStrSize(str, x+69*DSize, y+85*DSize, 0, -1, DSize, DSize);

		str = String.format(Messages.getString("Popup.516"), rr.totalPersent);
		fm.SetFont(2, 18, 255, 228, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(str, x+355*DSize, y+95*DSize, 20, -1, DSize, DSize);

		im.DrawImgS(MenuUI.GuildMenuImg, 23, x+534*DSize, y+77*DSize, 31*DSize, 34*DSize);//PP img
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		str = Messages.getString("Popup.517")+Utils.GetMoneyNumber(rr.getPP);
		fm.DrawStrSize(str, x+570*DSize, y+87*DSize, 0, -1, DSize, DSize);

		if(PopMode == 1) {
			// The 604 by 265 clip matches the row window from 112 to 377, where 377 minus 112 is
			// 265. That is exactly five 53-pixel rows.
			im.SetClip((int)(x+38), (int)(y+112), 604, 265);
		}

		for(int i=0 ; i<rr.memberCount ; i++) {

			startX = x+38*DSize;

			if(PopMode == 1) startX += 0.3f;

			// Rows are 53 pixels tall from 112, shifted up by the scroll. Rows wholly above the
			// window are skipped, and the loop stops at the first row starting at or below its
			// bottom.
			rowY = (112+53*i)-PreRaidScrollY;
			if(rowY+53 <= 112) continue;
			if(rowY >= 377) break;

			startY = y+rowY*DSize;
			DrawPreRaidMemberBox(rr, i, startX, startY, DSize);
		}

		if(PopMode == 1) {
			im.FreeClip();
		}

		// More than five members overflow the 265-pixel window, so a scrollbar is drawn.
		if(rr.memberCount > 5) {
			im.DrawImgS(MenuUI.MenuImg, 64, x+655*DSize, y+116*DSize, MenuUI.MenuImg.si[64].wid*DSize, 260*DSize);

			// Thumb offset is the free track length times scroll over the maximum scroll,
			// (memberCount-5)*53. With 8 members the maximum is 159, so a scroll of 79.5 puts the
			// thumb halfway, and the result is clamped to the track.
			float sy = (260-MenuUI.MenuImg.si[65].hei)*PreRaidScrollY/((rr.memberCount-5)*53);
			if(sy < 0) sy = 0;
			if(sy > 260-MenuUI.MenuImg.si[65].hei) sy = 260-MenuUI.MenuImg.si[65].hei;
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x+655*DSize, y+(116+sy)*DSize, DSize);
		}

		if(PopMode == 0) {
			im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x-7*DSize, y+392*DSize, DSize);
		} else {
			menu.mUI.DrawButton(MenuUI.MenuImg, 78, x-7, y+392, 20050, 0);
		}
	}
}
