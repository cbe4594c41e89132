/*
 * Hit-tests touches on the menu screens, turning a touch point into the list entry or button it
 * landed on, or -1 for a miss. DownUIButtonCheck passes the touch to CheckButton and
 * CheckButtonGap for each bottom-bar button, with positions chosen by VER_CONFIG.MAIN_MENU_VER,
 * country and menu state. The GetChoice and Get...Button helpers all work the same way: they act
 * only while butNum is -1, place each row or grid cell from a fixed origin minus a scroll offset,
 * skip cells outside the visible band, and test the touch with Utils.InRect. They read shared
 * state that must be filled in before they are called: the scroll arrays, FriendList and
 * pvpFriendList, the KaKaoProcess friend and invite lists, GameMain data, and the static image
 * atlases whose sprite sizes give the hit boxes.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralDogam;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.sd3.pvp.PVPRankerData;
import com.landetix.sd3.raid.RaidData;

public class MenuUI {

	ImgStack[] GeneralIcon;
	public ImgStack MenuImg_Global;
	static ImgStack MenuImg2;
	/**
	 * Maps each visible friend row to an index into KaKaoProcess.fdat; the friend hit tests return
	 * the row, and callers must map it through this array.
	 */
	private int FriendList[];
	/**
	 * Row-to-fdat index map for the PVP friend ranking; the loops read it up to
	 * KaKaoProcess.fdatcount, so it must hold at least that many entries.
	 */
	private int pvpFriendList[];

	private int ShowFriendCount;// 친구 리스트에 보일 친구 수
	protected float FriendMoveX;

	/**
	 * In this class only element [0] is read, as the list's current vertical scroll offset in
	 * pixels.
	 */
	private float pvpRankerScroll[];
	private float raidChoiceScroll[];
	private float[] pvpFriendRankingScroll;

	private float DogamScrollY;

	private float FriendScrollY;

	private float InviteScrollY;

	public static int pvpRankerCount;
	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	public static PVPRankerData[] pvpRanker;

	InvenSortData[] GInven;
	InvenSortData RelicInven;
	/**
	 * -1 means no button is currently held; while it holds any other value, every hit test here
	 * returns -1.
	 */
	public int butNum;

	//길드용
	public static int gListCount;
	private float[] gListScroll;
	private static float[] memberListScroll;
	public static int guildTab;
	private float pvpRankerGuildScroll[];
	public static int pvpRankerGuildCount;

	protected Menu menu;

	/**
	 * Bottom-bar buttons differ between MAIN_MENU_VER 0 and 1; for values other than 0 or 1, only
	 * the version-independent checks at the end can run.
	 */
	public void DownUIButtonCheck(TouchData td) {
		// 하단 버튼
		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButtonGap(MenuImg, 265, 21, 627, 36, td, -3);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {

			if (BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP || VER_CONFIG.MAIN_MENU_GUILD)// 일본은 길드 설정이 켜져 있을 때만
			{
				CheckButtonGap(MenuImg, 265, 143, 627, 36, td, -3);
			}
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButtonGap(MenuImg, 16, 126, 634, 35, td, -3);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButton(MenuImg, 19, 219, 624, 4, td);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
				if (VER_CONFIG.MAIN_MENU_GUILD) {
					CheckButton(MenuImg, 38, 17, 626, 12, td);
				} else {
					CheckButton(MenuImg, 38, 143, 626, 12, td);

					// On the Japanese layout without guild, this extra button is checked only once
					// bit 5 of the tutorial flags is set.
					if(Utils.GetIntBit(GameMain.mydata.Tutorial, 5)) {
						CheckButton(MenuImg, 19, 15, 622, 4, td);
					}
				}
			} else {
				CheckButton(MenuImg, 38, 17, 626, 12, td);
			}
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButton(MenuImg, 4, 332, 644, 32, td);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			CheckButton(MenuImg, 4, 277, 644, 32, td);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButton(MenuImg, 5, 473, 644, 33, td);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			CheckButton(MenuImg, 5, 417, 644, 33, td);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButton(MenuImg, 6, 614, 644, 28, td);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			CheckButton(MenuImg, 6, 557, 644, 28, td);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 0) {
			CheckButton(MenuImg, 30, 755, 644, 34, td);
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {		
			CheckButton(MenuImg, 30, 697, 644, 34, td);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			CheckButton(MenuImg, 282, 837, 644, 1235, td);
		}

		if (menu.MenuState == 20 || menu.MenuState == 50 || menu.MenuState == 51
				|| (menu.MenuState == 25 && guildTab == 101)) { // 이 상태에서는 출격 버튼을 확인하지 않음
		} else if(menu.MenuState==101){
			// In state 101 the sortie button uses the map atlas and is checked only after a map
			// has been chosen (MapChoice >= 0).
			if(menu.map.MapChoice>=0){
				if (VER_CONFIG.MAIN_MENU_VER == 0) {
					CheckButton(Map.MapImg, 42, 905, 627, 13, td);
				} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
					CheckButton(Map.MapImg, 42, 978, 627, 13, td);
				}				
			}						
		}else if (VER_CONFIG.MAIN_MENU_VER == 0) {
			// While MapOpenState is 100, or is 102 with the map page slid past x = 80, the battle
			// button is not hit-tested.
			if (menu.MapOpenState == 100 || (menu.MapOpenState == 102 && menu.map.MapPageX > 80)) {
			} else {
				// 전투 버튼
				CheckButton(MenuImg, 9, 905, 627, 13, td);
			}
		} else if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (menu.MapOpenState == 100 || (menu.MapOpenState == 102 && menu.map.MapPageX > 80)) {
			} else {
				CheckButton(MenuImg, 9, 978, 624, 13, td);
			}
		}

	}
	
	/**
	 * Uses a 3-column grid with a 110 px pitch starting at (807, 126), scrolled by scrollData[0].
	 * For example, with scroll 0, i = 4 sits at column 1, row 1, so (917, 236). Cells wholly above
	 * y = 126 or starting below 126 + hei are skipped.
	 */
	private int GetChoiceGeneralInven(int InvenNum, float tx, float ty) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < GInven[InvenNum].ShowCount; i++) {
				sx = (i % 3) * 110 + 807;
				sy = ((i / 3) * 110 + 126) - GInven[InvenNum].scrollData[0];

				if (sy + 113 <= 126)// 설명영역
					continue;
				if (sy >= 126 + GInven[InvenNum].hei)
					continue;

				if (Utils.InRect(sx, sy, GeneralIcon[0].si[0].wid * 0.75f, GeneralIcon[0].si[0].hei * 0.75f, tx, ty)) {
					// Cells past Count are empty slots and return i + 11000, which keeps them
					// apart from real entries; i = 12 with Count 10 gives 11012.
					if (i >= GInven[InvenNum].Count) {
						return i + 11000;
					}
					return GInven[InvenNum].Show[i];
				}
			}

		}
		return -1;
	}
	
	/**
	 * Same grid test on inventory 3, with pitch scrollGap and origin (760, 192); it has no
	 * empty-slot code, so it returns Show[i] for any shown cell.
	 */
	private int GetChoiceGeneralInvenInPVP(float tx, float ty) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < GInven[3].ShowCount; i++) {
				sx = (i % 3) * GInven[3].scrollGap + 760;
				sy = ((i / 3) * GInven[3].scrollGap + 192) - GInven[3].scrollData[0];

				if (sy + 113 <= 192)// 설명영역
					continue;
				if (sy >= 192 + GInven[3].hei)
					continue;

				if (Utils.InRect(sx, sy, GeneralIcon[0].si[0].wid * 0.75f, GeneralIcon[0].si[0].hei * 0.75f, tx, ty)) {
					return GInven[3].Show[i];
				}
			}

		}
		return -1;
	}
	
	/**
	 * Same 3-column test on inventory 9, with origin (838, 71).
	 */
	private int GetChoiceGeneralInvenInHistory(float tx, float ty) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < GInven[9].ShowCount; i++) {
				sx = (i % 3) * GInven[9].scrollGap + 838;
				sy = ((i / 3) * GInven[9].scrollGap + 71) - GInven[9].scrollData[0];

				if (sy + 113 <= 71)// 설명영역
					continue;
				if (sy >= 71 + GInven[9].hei)
					continue;

				if (Utils.InRect(sx, sy, GeneralIcon[0].si[0].wid * 0.75f, GeneralIcon[0].si[0].hei * 0.75f, tx, ty)) {
					return GInven[9].Show[i];
				}
			}

		}
		return -1;
	}
	
	/**
	 * Same 3-column test on the inventory chosen by num, with origin (838, 142).
	 */
	private int GetChoiceGeneralInvenInRaidAndWar(float tx, float ty, int num) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < GInven[num].ShowCount; i++) {
				sx = (i % 3) * GInven[num].scrollGap + 838;
				sy = ((i / 3) * GInven[num].scrollGap + 142) - GInven[num].scrollData[0];

				if (sy + 113 <= 142)// 설명영역
					continue;
				if (sy >= 142 + GInven[num].hei)
					continue;

				if (Utils.InRect(sx, sy, GeneralIcon[0].si[0].wid * 0.75f, GeneralIcon[0].si[0].hei * 0.75f, tx, ty)) {
					return GInven[num].Show[i];
				}
			}

		}
		return -1;
	}

	/**
	 * Uses a 2-column grid on inventory 6 starting at (67, 121), so the row is i / 2 rather than i
	 * / 3.
	 */
	private int GetChoiceGeneralInven_ItemSet(float tx, float ty) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < GInven[6].ShowCount; i++) {
				sx = (i % 2) * GInven[6].scrollGap + 67;
				sy = ((i / 2) * GInven[6].scrollGap + 121) - GInven[6].scrollData[0];

				if (sy + 113 <= 121)// 설명영역
					continue;
				if (sy >= 121 + GInven[6].hei)
					continue;

				if (Utils.InRect(sx, sy, GeneralIcon[0].si[0].wid * 0.75f, GeneralIcon[0].si[0].hei * 0.75f, tx, ty)) {
					return GInven[6].Show[i];
				}
			}

		}
		return -1;
	}

	/**
	 * Relic cells use a fixed 102 x 102 hit box, and the same 102 is used to cull rows above y =
	 * 109.
	 */
	private int GetchoiceRelicInven(float tx, float ty) {
		if (butNum == -1) {
			int i;
			float sx, sy;
			for (i = 0; i < RelicInven.ShowCount; i++) {
				sx = (i % 3) * RelicInven.scrollGap + 842;
				sy = ((i / 3) * RelicInven.scrollGap + 109) - RelicInven.scrollData[0];

				if (sy + 102 <= 109)// 설명영역
					continue;
				if (sy >= 109 + RelicInven.hei)
					continue;

				if (Utils.InRect(sx, sy, 102, 102, tx, ty)) {
					return RelicInven.Show[i];
				}
			}

		}
		return -1;
	}

	// 카카오 용
	private int GetchoiceFriendSendTrumpet(float tx, float ty) {
		// Returns the row index i, not a friend index. Rows are skipped when they lie past
		// fdatcount, when the friend's nextSendTrumpetTime is still after ServerTime, or when the
		// row is the player's own entry.
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;

			for (i = 0; i < ShowFriendCount; i++) {
				if (i >= KaKaoProcess.fdatcount) {
					continue;
				}

				if (KaKaoProcess.fdat.get(FriendList[i]).nextSendTrumpetTime > GameMain.ServerTime) {
					continue;
				}

				if (KaKaoProcess.fdat.get(FriendList[i]).isMe) {
					continue;
				}

				// Rows are 65 px tall from y = 137 and are treated as visible up to y = 527. The
				// button is the si[3] sprite scaled to 0.46, drawn 7 px down and offset
				// horizontally by FriendMoveX.
				sx = 1125 + FriendMoveX;
				sy = (i * 65 + 137) - FriendScrollY;

				if (sy + 65 < 137) {
					continue;
				}
				if (sy > 527) {
					continue;
				}

				if (Utils.InRect(sx, sy + 7, MenuImg.si[3].wid * 0.46f, MenuImg.si[3].hei * 0.46f, tx, ty)) {
					return i;
				}

			}

		}
		return -1;

	}

	private int GetchoiceFriendBox(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;

			for (i = 0; i < ShowFriendCount; i++) {
				if (i >= KaKaoProcess.fdatcount) {
					continue;
				}

				// Tests the whole row box (si[94]) at x = 830; unlike the send button, it applies
				// no cooldown or self filter.
				sx = 830 + FriendMoveX;
				sy = (i * 65 + 137) - FriendScrollY;

				if (sy + 65 < 137) {
					continue;
				}
				if (sy > 527) {
					continue;
				}

				if (Utils.InRect(sx, sy, MenuImg.si[94].wid, MenuImg.si[94].hei, tx, ty)) {
					return i;
				}

			}

		}
		return -1;

	}

	// 초대 리스트 보여주는 것
	// 카카오 용
	private int GetChoiceInviteButton(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;

			for (i = 0; i < KaKaoProcess.idatcount; i++) {
				// Only invites whose nextInviteTime is strictly earlier than ServerTime are
				// clickable; the returned value is the idat index. The visible band ends at y =
				// 462, which is shorter than the friend list.
				if (KaKaoProcess.idat.get(i).nextInviteTime < GameMain.ServerTime) {

					sx = 1069 + FriendMoveX;
					sy = (i * 65 + 137) - InviteScrollY;

					if (sy + 65 < 137) {
						continue;
					}
					if (sy > 462) {
						continue;
					}

					if (Utils.InRect(sx, sy + 12, MenuImg.si[185].wid, MenuImg.si[185].hei, tx, ty)) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	// 초대 리스트 보여주는 것
	// 카카오 용
	private int GetchoiceInviteBox(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;

			for (i = 0; i < KaKaoProcess.idatcount; i++) {
				// Uses the same availability rule as GetChoiceInviteButton, written inverted, so
				// the box and its button are always active together.
				if (KaKaoProcess.idat.get(i).nextInviteTime >= GameMain.ServerTime) {
					continue;
				}

				sx = 830 + FriendMoveX;
				sy = (i * 65 + 137) - InviteScrollY;

				if (sy + 65 < 137) {
					continue;
				}

				if (sy > 462) {
					continue;
				}

				if (Utils.InRect(sx, sy, MenuImg.si[94].wid, MenuImg.si[94].hei, tx, ty)) {
					return i;
				}

			}

		}
		return -1;

	}

	// 도감
	private int GetChoiceDogamIcon(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;
			// Each collection row is 105 px tall in the band from y = 81 to 605 and holds 4 icons
			// at a 91 px pitch from x = 684. The result packs row and column as i * 4 + j, so row
			// 2, icon 3 gives 11.
			for (i = 0; i < GameMain.totalGeneralShopCount; i++) {
				sx = 575;
				sy = (i * 105 + 81) - DogamScrollY;

				if (sy + 105 <= 81)
					continue;
				if (sy >= 81 + 524)
					continue;

				int j;
				for (j = 0; j < 4; j++) {
					if (Utils.InRect(sx + 109 + j * 91, sy + 7, GeneralIcon[0].si[0].wid * 0.6f,
							GeneralIcon[0].si[0].hei * 0.6f, tx, ty)) {
						return i * 4 + j;
					}
				}
			}
		}
		return -1;

	}

	// 도감
	private int GetChoiceDogamReward(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;
			for (i = 0; i < GameMain.totalGeneralShopCount; i++) {
				sx = 575;
				sy = (i * 105 + 81) - DogamScrollY;

				if (sy + 105 <= 81)
					continue;
				if (sy >= 81 + 524)
					continue;

				GeneralDogam gdata = GameMain.GDogam[i];

				// The reward button counts only for rows not yet rewarded whose four geted entries
				// are all non-zero; it returns the row index.
				if (gdata.rewardCheck == 1) {
					continue;
				}

				if (gdata.geted[0] == 0 || gdata.geted[1] == 0 || gdata.geted[2] == 0 || gdata.geted[3] == 0) {
					continue;
				}

				if (Utils.InRect(sx + 482, sy + 9, MenuImg.si[14].wid * 1.03f, MenuImg.si[14].hei * 1.03f, tx, ty)) {
					return i;
				}
			}
		}
		return -1;

	}

	// 도감
	// 일러스트 보기
	private int GetChoiceDogamillustration(float tx, float ty) {
		if (butNum == -1)// 버튼 눌렀는지 확인용
		{
			int i;
			float sx, sy;
			for (i = 0; i < GameMain.totalGeneralShopCount; i++) {
				sx = 575;
				sy = (i * 105 + 81) - DogamScrollY;

				if (sy + 105 <= 81)
					continue;
				if (sy >= 81 + 524)
					continue;

				GeneralDogam gdata = GameMain.GDogam[i];

				// The illustration button is the reverse case: it is live only on rows whose
				// reward has already been taken (rewardCheck == 1).
				if (gdata.rewardCheck != 1) {
					continue;
				}

				if (Utils.InRect(sx + 479, sy + 4, MenuImg_Global.si[6].wid, MenuImg_Global.si[6].hei, tx, ty)) {
					return i;
				}
			}
		}
		return -1;

	}

	// pvp rank 유저 정보 가져오기
	private int GetPVPUserInfoGetButton(float tx, float ty) {
		if (butNum == -1) {
			// sy is accumulated rather than computed from i, because a 20 px gap is added before
			// every block of 20 ranks. With scroll 0, entry 0 is at 209, and entry 20 is at 209 +
			// 20 * 61 + 20 = 1449.
			float sx = 585;
			float sy = 189 - pvpRankerScroll[0];

			for (int i = 0; i < pvpRankerCount; i++) {
				if (i%20==0) {
					sy+=20;
				}
				
				// The player's own entry still advances sy by one row but is never hit-tested.
				if (pvpRanker[i].userIdx == GameMain.mydata.userIdx) {
					sy += 61;
				} else {
					
					if (sy + 61 < 189) {
						sy += 61;
						continue; //그릴 필요 없는 친구
					}

					// Rows only move further down, so the first row at or below y = 555 ends the
					// scan.
					if (sy >= 555) // 보여지는 리스트 범위 바깥
						break;

					
					if (Utils.InRect(sx + 418, sy + 12, MenuImg2.si[55].wid, MenuImg2.si[55].hei, tx, ty)) {
						return i;
					}
					
					sy += 61;
				}
				
			}

		}
		return -1;

	}
	
	// pvp Guild rank 유저 정보 가져오기
		private int GetPVPGuildUserInfoGetButton(float tx, float ty) {
			if (butNum == -1) {
				int sx = 362;
				int baseY = 190;
				// Guild ranking rows are 61 px from y = 190, tested against map atlas sprite 139
				// at x = 362. The scan stops at y = 495 and returns the list index.
				float sy = baseY - pvpRankerGuildScroll[0];
				for (int i = 0; i < pvpRankerGuildCount; i++) {
					if(sy+61<baseY)
					{
						sy+=61;
					}
					else
					{
						// 보여지는 리스타 범위 바깥
						if (sy >= 445 + 50)
							break;

						if (Utils.InRect(sx, sy + 12, Map.MapImg.si[139].wid, Map.MapImg.si[139].hei, tx, ty)) {
							return i;
						}
						
						
						sy += 61;
					}

				}

			}
			return -1;

		}
	
	// pvp Friend 유저 정보 가져오기
	private int GetPVPFriendUserInfoGetButton(float tx, float ty) {
		if (butNum == -1) {

			for (int i = 0; i < KaKaoProcess.fdatcount; i++) {
				// The player's own row is skipped only when it has rank points; its row slot is
				// still kept, since sy is computed from i.
				if (KaKaoProcess.fdat.get(pvpFriendList[i]).userIdx == GameMain.mydata.userIdx
						&& KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint > 0) {
					continue;
				}

				float sx = 585;
				float sy = i * 61 + 189 - pvpFriendRankingScroll[0];

				if (sy + 61 < 189) {
					continue;
				}

				if (sy >= 616) // 보여지는 리스타 범위 바깥
					break;

				if (Utils.InRect(sx + 418, sy + 12, MenuImg2.si[55].wid, MenuImg2.si[55].hei, tx, ty)) {
					// Returns the fdat index through pvpFriendList. A hit on a friend with no rank
					// points returns -1 at once and ends the search.
					return KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint > 0 ? pvpFriendList[i] : -1;
				}

			}

		}
		return -1;

	}
	
	// pvp Friend 대전 버튼
	private int GetPVPFriendFightButton(float tx, float ty) {
		if (butNum == -1) {

			for (int i = 0; i < KaKaoProcess.fdatcount; i++) {
				if (KaKaoProcess.fdat.get(pvpFriendList[i]).userIdx == GameMain.mydata.userIdx
						&& KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint > 0) {
					continue;
				}

				float sx = 585;
				float sy = i * 61 + 189 - pvpFriendRankingScroll[0];

				if (sy + 61 < 189) {
					continue;
				}

				if (sy >= 616) // 보여지는 리스타 범위 바깥
					break;

				// Same row layout as the info button, but tests the fight sprite si[56] at x
				// offset 333.
				if (Utils.InRect(sx + 333, sy + 12, MenuImg2.si[56].wid, MenuImg2.si[56].hei, tx, ty)) {
					return KaKaoProcess.fdat.get(pvpFriendList[i]).pvp_rankPoint > 0 ? pvpFriendList[i] : -1;
				}

			}

		}
		return -1;

	}
	
	// Replay 익스펜드, 도전하기
	private int GetPVPReplayPlayButton(float tx, float ty) {
		if (butNum == -1) {

			// Replays with isWin == 2 are skipped. Rows are 70 px from y = 198, and the scan stops
			// at y = 618.
			for (int i = 0; i < PVP.replayCount; i++) {
				if (PVP.replay[PVP.replayShowNum[i]].isWin == 2) {
					continue;
				}

				float sx = 279;
				float sy = i * 70 + 198 - PVP.replayListScroll[0];

				if (sy + 70 < 198) {
					continue;
				}

				if (sy >= 618) // 보여지는 리스타 범위 바깥
					break;
				
				// The extra button is offered only when the player was the enemy in the replay,
				// isWin is 1 and revenge is 0. Results encode which button was hit: with
				// replayShowNum[i] = 5, this button gives 2005, the si[119] button gives 1005, and
				// the si[47] button gives 5.
				if (PVP.replay[PVP.replayShowNum[i]].enemyIdx == GameMain.mydata.userIdx && PVP.replay[PVP.replayShowNum[i]].isWin == 1 && PVP.replay[PVP.replayShowNum[i]].revenge==0) {
					if (Utils.InRect(sx + 588, sy + 7, MenuImg2.si[120].wid, MenuImg2.si[120].hei, tx, ty)) {
						return PVP.replayShowNum[i]+2000; //2000 더해서 나갚아줄래 보내기
					}
				}
				
				if (Utils.InRect(sx+ 663, sy + 7, MenuImg2.si[119].wid, MenuImg2.si[119].hei , tx, ty)) {
					return PVP.replayShowNum[i]+1000;
				}
				if (Utils.InRect(sx + 737, sy + 7, MenuImg2.si[47].wid, MenuImg2.si[47].hei , tx, ty)) {
					return PVP.replayShowNum[i];
				}

			}

		}
		return -1;

	}
	
	private int GetGuildRaidChoiceButton(float tx, float ty) {
		if (butNum == -1) {
			float sx, sy;
			for (int i = 0; i < RaidData.BOSS_COUNT; i++) {
				// Three or fewer bosses sit in one row lowered by 125 px, and up to six use a
				// 3-column, two-row grid. More bosses use two fixed rows with columns scrolled
				// horizontally; for example, boss 5 of 8 is at x = 795 - scroll, y = 371.
				if (RaidData.BOSS_COUNT <= 3) {
					sx = (i % 3) * 330 + 135;
					sy = (i / 3) * 250 + 121 + 125;
				} else if (RaidData.BOSS_COUNT <= 6) {
					sx = (i % 3) * 330 + 135;
					sy = (i / 3) * 250 + 121;
				} else {
					sx = (i / 2) * 330 + 135 - raidChoiceScroll[0];
					sy = (i % 2) * 250 + 121;
				}

				if (Utils.InRect(sx, sy, GuildMenuImg.si[68].wid, GuildMenuImg.si[68].hei, tx, ty)) {
					return i;
				}
			}

		}
		
		return -1;
	}

	// 길드 창 -> 길드 검색 - > 길드 리스트
	private int GetGuildSeeButton(float tx, float ty, float startY) {
		if (butNum == -1) {
			float sx = 454;
			float sy;
			for (int i = 0; i < gListCount; i++) {
				// Rows are 61 px from the caller's startY, and the list shows 427 px; the return
				// value is the gList index.
				sy = i * 61 + startY - gListScroll[0];

				if (sy + 61 < startY) {
					continue; // 그릴 필요 없는 친구
				}

				if (sy >= startY + 427) // 보여지는 리스타 범위 바깥
					break;

				if (Utils.InRect(sx + 552, sy + 12, GuildMenuImg.si[41].wid, GuildMenuImg.si[41].hei, tx, ty)) {
					return i;
				}
			}

		}
		return -1;

	}
	
	private int GetGuildKickButton(float tx, float ty) {
		if (butNum == -1) {

			// Only the guild master gets kick buttons; for any other player this always returns
			// -1.
			if (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx) {
				float sx = 575;
				float sy;
				for (int i = 0; i < GameMain.myGuild.memberCount; i++) {
					if (GameMain.myGuild.member[i].userIdx == GameMain.mydata.userIdx) {
						continue;
					}
					// The master's own member entry is skipped but keeps its row slot, because sy
					// comes from i. The returned i is an index into myGuild.member.
					sy = i * 61 + 161 - memberListScroll[0];

					if (sy + 61 < 161) {
						continue; // 그릴 필요 없는 친구
					}

					if (sy >= 527) { // 보여지는 리스타 범위 바깥
						break;
					}

					if (Utils.InRect(sx + 436, sy + 12, GuildMenuImg.si[39].wid, GuildMenuImg.si[39].hei, tx, ty)) {
						return i;
					}
				}
			}

		}
		return -1;

	}
	
}
