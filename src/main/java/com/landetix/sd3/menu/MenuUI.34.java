/*
 * Draws the main lobby screen each frame and runs a swipeable event-banner carousel. DrawMainMenu
 * lays out, in order, the shop buttons with their event timers, the mode buttons, buff icons, king
 * exp, the king, the banner and the friend list. Tutorial bits in GameMain.mydata.Tutorial decide
 * which buttons are live and which are drawn dimmed with a caption. The banner uses fields shared
 * across calls: PressBanner, MoveBanner and UpBanner record touch state. DrawBanner reads that
 * state every frame, applies the drag, eases the slide and advances autoplay. CheckAbleBanner
 * fills the per-slot enable flags that GetNextBanner and GetPreBanner scan.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class MenuUI {

	/**
	 * X position where the current banner press began; UpBanner compares it with the release X to
	 * decide whether the touch was a tap.
	 */
	float banner_start_td;
	/**
	 * banner_pre_td is the last touch X seen. banner_move_x is the drag delta since that touch;
	 * MoveBanner writes it and DrawBanner adds it once to bannerStartX, then zeroes it.
	 */
	float banner_pre_td, banner_move_x;
	/**
	 * Horizontal offset of the shown banner. Positive slides toward the previous banner, negative
	 * toward the next, and zero means it is at rest.
	 */
	float bannerStartX = 0;
	/**
	 * Server time at which autoplay next advances the banner. Every move or release pushes it 4000
	 * ms ahead, so autoplay waits while the user interacts.
	 */
	long nextBannerTime;
	/**
	 * Index into GameMain.EBanner of the banner on screen; -1 means no banner is drawn or handled.
	 */
	int viewBannerIndex;
	/**
	 * One flag per banner slot 0..9, set by CheckAbleBanner and read by the next/previous scans.
	 */
	boolean ableBanner[];

	int bannerCount;
	float banner_x, banner_y;

	boolean banner_press;

	protected Menu menu;
	protected ImageProcess im;
	protected FontManager fm;

	// 메인 메뉴 이미지
	public static ImgStack MenuImg;
	static ImgStack MenuImg2;
	public ImgStack MenuImg_Global;

	// 상단 UI 위치 정보
	protected float BackGroundY;

	/**
	 * Subtracted from left-side items and added to right-side items, so a larger value pushes both
	 * groups outward in opposite directions.
	 */
	protected float KingInfoX;

	/**
	 * Drives the dimming in DrawMainMenu: at 378 or more the menu draws at full strength, and
	 * smaller values dim it proportionally.
	 */
	protected float FriendMoveX;

	// 버튼 위치 정보
	public float btsize, btx, bty, btw, bth;

	// 추첨이벤트
	FXGStack GeneralShopFXG;
	/**
	 * Frame passed to both the general-shop and item-shop effects; nothing here advances it.
	 */
	private int GeneralShopButtonFrame = 0;
	FXGStack ItemShopFXG;

	// 무료이면서 도감에 등록된게 있는 경우
	public static boolean itemDogamGet = false;

	/**
	 * Added to image 107 to pick the friend-list tab image for the current state.
	 */
	private int FriendMoveState;

	// 현재 왕정보
	public static int NowKing;

	// 쿠폰이벤트 이미지.
	public ImgStack CoinEventImg;

	/**
	 * Right-side items subtract xplus and left-side items add it, so xplus slides the two groups
	 * apart. FocusMark and FocusCount are placed from btx, bty and btsize, so each one follows the
	 * DrawButton call for the button it decorates.
	 */
	private void DrawMainMenu(float xplus) {
		float kingsoldierX = xplus;

		// 친구 목록이 펼쳐진 정도에 따라 메인 메뉴를 흐리게 그림
		float fAlp = (1.0f * FriendMoveX) / 378.0f;
		if (fAlp < 1.f) {
			ImageProcess.SetGLMainColor(fAlp, fAlp, fAlp, fAlp);
			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
		}

		// 로비 버튼 묶음
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 5)) {
			if (GameMain.ABLE_COIN_EVENT) {
				// Once the coin event has expired, the flag is cleared for good, so later frames
				// take the gamble-event branch instead.
				if (GameMain.GAMBLE_COIN_EVENT_TIME > GameMain.ServerTime) {
					if (CoinEventImg != null) {
						im.DrawImgS(CoinEventImg, 0, 1017 - xplus + KingInfoX, 409 +
								BackGroundY - 20);
						String str = String.format(Messages.getString("MenuUI.489"),
								Utils.GetTime_String((GameMain.GAMBLE_COIN_EVENT_TIME - GameMain.ServerTime)));

						fm.SetFont(2, 14, 255, 255,
								255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 1085 - xplus + KingInfoX, 476
								+ BackGroundY - 20,
								-1, 20);
					}
				} else {
					GameMain.ABLE_COIN_EVENT = false;
				}
			} else {

				if (GameMain.GAMBLE_EVENT_TIME > GameMain.ServerTime) {
					// With a weekly general set (non-negative), the timer image moves up 90 and
					// its text 110, leaving room for DrawThisWeekGeneral at y 377.
					if (GameMain.THIS_WEEK_GENERAL < 0) {
						im.DrawImgS(Map.MapImg, 85, 1017 - xplus + KingInfoX, 409 +
								BackGroundY - 20);
						String str = String.format(Messages.getString("MenuUI.490"),
								Utils.GetTime_String((GameMain.GAMBLE_EVENT_TIME - GameMain.ServerTime)));

						fm.SetFont(2, 14, 255, 255,
								255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 1085 - xplus + KingInfoX, 476
								+ BackGroundY - 20,
								-1, 20);
					} else {
						im.DrawImgS(Map.MapImg, 85, 1017 - xplus + KingInfoX, 409 +
								BackGroundY - 20 - 90);
						String str = String.format(Messages.getString("MenuUI.490"),
								Utils.GetTime_String((GameMain.GAMBLE_EVENT_TIME - GameMain.ServerTime)));

						fm.SetFont(2, 14, 255, 255,
								255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(str, 1085 - xplus + KingInfoX, 476
								+ BackGroundY - 20 - 90 - 20, -1,
								20);
					}
				}
			}
			DrawButton(MenuImg, 10, (1018 - xplus) + KingInfoX, 468
					+ BackGroundY, 92, 0);
			im.DrawFXGScale(GeneralShopFXG, btx + btw / 2,
					bty + bth / 2 + btsize * 5, btsize,
					GeneralShopButtonFrame);

			DrawThisWeekGeneral(1017 - xplus + KingInfoX, 377 + BackGroundY);
			// A focus mark shows when there is a new dogam reward, any of the three gamble coupons
			// is held, or the free-coupon time has already passed.
			if (GameMain.isNewDogamReward
					|| GameMain.mydata.GambleCupon[0] > 0
					|| GameMain.mydata.GambleCupon[1] > 0
					|| GameMain.mydata.GambleCupon[2] > 0
					|| GameMain.freeCouponTime < GameMain.ServerTime) {
				FocusMark(btx + 85 * btsize, bty + 15 * btsize, btsize);
			}
			FreeGage(1031 - xplus + KingInfoX, 612);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 1 && VER_CONFIG.ABLE_BUY_GOLD) {
			DrawButton(MenuImg_Global, 39, 1022 - xplus + KingInfoX, 274
					+ BackGroundY, 1303,
					0);

			if (GameMain.mydata.goldCoupon[0] > 0
					|| GameMain.mydata.goldCoupon[1] > 0
					|| GameMain.mydata.goldCoupon[2] > 0) {
				menu.mUI.FocusMark(menu.mUI.btx + 62
						* menu.mUI.btsize, menu.mUI.bty
						+ 0 * menu.mUI.btsize, menu.mUI.btsize);
			}
		}

		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 7)) {
			if (GameMain.GAMBLE_ITEM_EVENT_TIME > GameMain.ServerTime) {
				im.DrawImgS(MenuImg2, 78, 878 - xplus + KingInfoX, 409 +
						BackGroundY - 20);
				String str = String
						.format(Messages.getString("MenuUI.491"),
								Utils.GetTime_String((GameMain.GAMBLE_ITEM_EVENT_TIME - GameMain.ServerTime)));
				fm.SetFont(2, 14, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 946 - xplus + KingInfoX, 476
						+ BackGroundY - 20, -1,
						20);
			}

			if (VER_CONFIG.MAIN_MENU_VER == 1) {
				DrawButton(MenuImg, 268, (877 - xplus) + KingInfoX,
						478 + BackGroundY, 460, 0);
				im.DrawFXGScale(ItemShopFXG, btx + btw / 2,
						bty + bth / 2 + btsize * 5, btsize,
						GeneralShopButtonFrame);

				// The item-shop mark needs Tutorial of at least 61, plus 1000 item points, a
				// coupon, a free dogam item or an elapsed free-item time.
				if (GameMain.mydata.Tutorial >= 61
						&& (GameMain.mydata.itemPoint >= 1000
								|| GameMain.mydata.itemCoupon[0] > 0
								|| GameMain.mydata.itemCoupon[1] > 0
								|| itemDogamGet
								|| GameMain.freeItemCouponTime < GameMain.ServerTime)) {
					FocusMark(btx + 85 * btsize, bty + 5 * btsize,
							btsize);
				}

				FreeItemGage(890 - xplus + KingInfoX, 612);

			} else {
				DrawButton(MenuImg, 268, (877 - xplus) + KingInfoX,
						485 + BackGroundY, 460, 0);
				im.DrawFXGScale(ItemShopFXG, btx + btw / 2,
						bty + bth / 2 + btsize * 5, btsize,
						GeneralShopButtonFrame);

				if (GameMain.mydata.Tutorial >= 61
						&& (GameMain.mydata.itemPoint >= 1000
								|| GameMain.mydata.itemCoupon[0] > 0
								|| GameMain.mydata.itemCoupon[1] > 0 || itemDogamGet)) {
					FocusMark(btx + 85 * btsize, bty + 15 * btsize,
							btsize);
				}

			}
		}
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 11)) {
			DrawButton(Map.MapImg, 69, 21 + xplus - KingInfoX,
					489 + BackGroundY, 91,
					1);
		 if(GameMain.isNewReplay){
			 FocusMark(btx + 80 *
			 btsize, bty + 28 * btsize, btsize);
			 }
		} else {
			// Locked mode: the icon draws at 0.3 with a caption. The color is reset before the
			// text so later draws are not tinted.
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(Map.MapImg, 69, 21 + xplus - KingInfoX,
					489 + BackGroundY);
			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
			fm.SetFont(2, 13, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Messages.getString("MenuUI.492");
			fm.DrawStr(str, 75 + xplus - KingInfoX, 622 +
					BackGroundY, -1, 20);
		}
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 15)) {
			DrawButton(Map.MapImg, 81, 136 + xplus - KingInfoX,
					485 + BackGroundY, 90,
					0);

			if (GameMain.THIEF_LEAGUE==2 ) {
				im.DrawImgS(Map.MapImg, 154, btx + 11 * btsize, bty + 63*btsize, 82 * btsize,33 * btsize);
			}
			 // Plays left today. The badge shows only when this is positive, so a count at or over
			 // the daily limit hides it.
			 int toplaycount = GameMain.ONE_DAY_THIEF_COUNT - GameMain.mydata.todayThiefPlayCount;
			if (toplaycount > 0) {
				FocusCount(btx + 82 * btsize, bty + 70 * btsize,btsize, toplaycount);
			}
			
		} else {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(Map.MapImg, 81, 136 + xplus - KingInfoX,
					485 + BackGroundY);
			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
			fm.SetFont(2, 13, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Messages.getString("MenuUI.493");
			fm.DrawStr(str, 188 + xplus - KingInfoX, 622 +
					BackGroundY, -1, 20);
		}
		if (Utils.GetIntBit(GameMain.mydata.Tutorial, 17)) {
			DrawButton(Map.MapImg, 181, 250 + xplus - KingInfoX,
					495 + BackGroundY, 93,
					0);
			int count = GameMain.mydata.HistoryTrumpetCount;
			if (count > 0) {
				FocusCount(btx + 82 * btsize, bty + 70 * btsize,
						btsize, count);
			}
		} else {
			ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(Map.MapImg, 181, 250 + xplus - KingInfoX,
					495 + BackGroundY);
			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
			fm.SetFont(2, 13, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Messages.getString("MenuUI.494");
			fm.DrawStr(str, 307 + xplus - KingInfoX, 622 +
					BackGroundY, -1, 20);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			DrawMainBuffIcon_CN(-kingsoldierX, xplus - KingInfoX);
		} else {
			DrawMainBuffIcon(-kingsoldierX);
		}

		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			if (BaseActivity.THIS_COUNTRY != BaseActivity.COUNTRY.JP
					|| VER_CONFIG.MAIN_MENU_GUILD) {
				// The event button is darkened while tutorial bit 5 is unset. The restore below
				// checks the same bit, so the tint never leaks past this block.
				if (!Utils.GetIntBit(GameMain.mydata.Tutorial, 5)) {
					ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
				}
				if (VER_CONFIG.MAINMENU_EVENT_OPEN) {
					DrawButton(MenuImg, 19, xplus + 15 - KingInfoX, 390
							+ BackGroundY, 4, 0);
					GameMain.EventGPop.Process();
					if (EventGroupPopup.IsHighLight) {
						FocusMark(btx + 80 * btsize, bty + 28 * btsize,
								btsize);
					}
				}
				if (!Utils.GetIntBit(GameMain.mydata.Tutorial, 5)) {
					ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
				}
			}
		} else {
			DrawButton(MenuImg, 38, 213 + xplus, 63 + BackGroundY
					- KingInfoX, 12,
					0);
			// A count badge and text are added next to the button only when mdatcount is above
			// zero.
			if (KaKaoProcess.mdatcount > 0) {
				im.DrawImgSSizeNotCenter(MenuImg, 8,
						btx + 50 * btsize, bty - 3 * btsize, btsize);
				String str = KaKaoProcess.mdatcount
						+ Messages.getString("MenuUI.495");
				fm.SetFont(2, 16, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(str, btx + 78 * btsize, bty
						+ 16 * btsize, 20, -1, btsize, btsize);
			}
		}

		// ※주의 -KingInfoX 임!!!!!
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			menu.DrawEventBooster(0 + xplus, 55 + BackGroundY - KingInfoX, true);
		} else {
			menu.DrawEventBooster(71 + xplus, 59 + BackGroundY - KingInfoX,
					true);
		}

		DrawKingExpInfo(xplus, 0);

		if(VER_CONFIG.FIRST_TIME_LEVEL_BUFF_IS_ON){
		if (GameMain.mydata.King_Level[0] < VER_CONFIG.FIRST_TIME_BUFF_LEVEL) {
			im.DrawImgS(Map.MapImg, 153, 423 + xplus, 58
					+ BackGroundY - KingInfoX);
		}
		}
		DrawEvent(xplus);

		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) {
			DrawButtonSize(MenuImg2, 115, 20 + xplus - KingInfoX, 416 +
					BackGroundY, 24,
					1, 0.85f);
		}
		if (VER_CONFIG.MAIN_MENU_VER != 1) {
			if (GameMain.mydata.randomBox == 0) {
				DrawButton(MenuImg, 274, 1012 - xplus + KingInfoX, 213 +
						BackGroundY, 23, 0);
			}
		}
		// Undoes the dimming, then draws the overlay button at the inverse strength. Example: fAlp
		// 0.25 leaves the menu at 0.25 and draws this overlay at 0.75.
		if (fAlp < 1.f) {
			ImageProcess.SetGLMainColor(1.f, 1.f, 1.f, 1.f);
			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
			ImageProcess.SetGLColor(1.f - fAlp, 1.f - fAlp, 1.f - fAlp,
					1.f - fAlp);
			DrawButton(MenuImg, 78, 13 - xplus, 550 + BackGroundY,
					1500, 0);

			ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
		}

		// 왕 이미지
		DrawKingAndSoldier(NowKing, kingsoldierX);


		if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) {
			DrawBanner();
		}

		// 친구 리스트
		DrawButton(MenuImg2, FriendMoveState + 107,
				773 + FriendMoveX - xplus, 178 + BackGroundY,
				27, 4);

		// 친구 수락하겠다는 리스트
		if (BANDManager.requestMeFDat.size() > 0) {
			// The request badge fades with the menu and is skipped entirely when fAlp is 0.
			if (fAlp > 0.f) {
				ImageProcess.SetGLColor(fAlp, fAlp, fAlp, fAlp);
				FocusCount(btx + 10 * btsize, bty - 14 * btsize,
						btsize * 1.2f, BANDManager.requestMeFDat.size());
				ImageProcess.SetGLColor(1.f, 1.f, 1.f, 1.f);
			}
		}
		FriendsList(FriendMoveX);

			// 수비병이미지
			DrawPVPBackgroundDefense(xplus);


	}

	/**
	 * Each frame it starts an autoplay slide when due, eases any slide toward a full banner width,
	 * and applies the pending drag. It then draws the current banner with its neighbour, clipped
	 * to the banner area. When the offset comes within 5 pixels of a full width, the index
	 * switches to the neighbour and the offset returns to 0.
	 */
	private void DrawBanner() {
		if (viewBannerIndex >= 0) {
			// Autoplay runs only with more than one banner and no finger down. Setting the offset
			// to -1 starts a slide toward the next banner, which the easing below completes.
			if (nextBannerTime < GameMain.ServerTime && bannerCount > 1
					&& !banner_press) {
				nextBannerTime = GameMain.ServerTime + 4000;
				bannerStartX = -1;

			}

			// 손을 뗀 뒤 배너가 다음/이전 배너 위치로 미끄러지듯 이동
			if (!banner_press && banner_move_x == 0) {
				// The gap to a full width shrinks by 20% per frame. Example: width 400 and offset
				// 1 give 400 - 399*0.8 = 80.8, then 144.64, and so on. Roughly twenty frames later
				// the gap is under 5 and the previous banner becomes current.
				if (bannerStartX > 0) {
					bannerStartX = GameMain.EBanner[viewBannerIndex].img.si[0].wid
							- (GameMain.EBanner[viewBannerIndex].img.si[0].wid - bannerStartX)
							* 0.8f;

					float value = Math
							.abs(GameMain.EBanner[viewBannerIndex].img.si[0].wid
									- bannerStartX);
					if (value < 5) {
						bannerStartX = 0;
						viewBannerIndex = GetPreBanner(-1);
					}

				} else if (bannerStartX < 0) {

					// Mirror of the branch above. Width 400 and offset -1 give -80.8 on the next
					// frame, and the slide ends at the next enabled banner.
					bannerStartX = -(GameMain.EBanner[viewBannerIndex].img.si[0].wid
							- (GameMain.EBanner[viewBannerIndex].img.si[0].wid + bannerStartX)
							* 0.8f);
					float value = Math
							.abs(GameMain.EBanner[viewBannerIndex].img.si[0].wid
									+ bannerStartX);
					if (value < 5) {
						bannerStartX = 0;
						viewBannerIndex = GetNextBanner(1);
					}

				}
			}
			// The drag is applied after easing, and easing runs only once banner_move_x is zero,
			// so a moving finger is never also eased.
			if (banner_move_x != 0) {
				bannerStartX = bannerStartX + banner_move_x;
				banner_move_x = 0;
			}
			// The previous banner is drawn one width to the left of the sliding current banner.
			// The clip hides whatever falls outside the banner rectangle.
			if (bannerStartX > 0) {
				im
						.SetClip((int) banner_x, (int) banner_y,
								GameMain.EBanner[viewBannerIndex].img.si[0].wid,

								GameMain.EBanner[viewBannerIndex].img.si[0].hei);
				im.DrawImgS(
						GameMain.EBanner[viewBannerIndex].img, 0,
						banner_x + bannerStartX, banner_y);

				int nextNum = GetPreBanner(-1);

				im
						.DrawImgS(
								GameMain.EBanner[nextNum].img,
								0,
								banner_x
										+ bannerStartX
										- GameMain.EBanner[viewBannerIndex].img.si[0].wid,
								banner_y);
				im.FreeClip();

			} else if (bannerStartX < 0) {
				// Sliding left shows the next enabled banner one width to the right of the current
				// one.
				im
						.SetClip((int) banner_x,

								(int) banner_y,
								GameMain.EBanner[viewBannerIndex].img.si[0].wid,
								GameMain.EBanner[viewBannerIndex].img.si[0].hei);
				im.DrawImgS(
						GameMain.EBanner[viewBannerIndex].img, 0,
						banner_x + bannerStartX, banner_y);

				int nextNum = GetNextBanner(1);

				im
						.DrawImgS(
								GameMain.EBanner[nextNum].img,
								0,
								banner_x
										+ bannerStartX
										+ GameMain.EBanner[viewBannerIndex].img.si[0].wid,
								banner_y);
				im.FreeClip();

			} else {
				im.DrawImgS(GameMain.EBanner[viewBannerIndex].img,
						0, banner_x, banner_y);
			}
		}
	}

	/**
	 * Opens the popup for the current banner: showType 0 opens popup 49 with Choice set to the
	 * banner index. Type 1 opens popup 221 and selects the tab matching showTerm; any other type
	 * does nothing.
	 */
	private void ActionBanner() {
		if (viewBannerIndex < 0 || bannerCount == 0)
			return;

		switch (GameMain.EBanner[viewBannerIndex].showType) {
		case 0:
			menu.pop.Choice = viewBannerIndex;
			menu.SetPopup(49);
			break;
		case 1:
			menu.SetPopup(221);
			GameMain.EventGPop.currentTab = GameMain.EventGPop
					.GetCurrentTab(GameMain.EBanner[viewBannerIndex].showTerm);
			break;
		}
	}

	/**
	 * A touch inside the current banner's image rectangle starts drag tracking from that X.
	 */
	private void PressBanner(TouchData td) {
		if (viewBannerIndex >= 0 || bannerCount > 0) {
			if (td.x >= banner_x
					&& td.x < banner_x
							+ GameMain.EBanner[viewBannerIndex].img.si[0].wid
					&& td.y >= banner_y
					&& td.y < banner_y
							+ GameMain.EBanner[viewBannerIndex].img.si[0].hei) {
				banner_press = true;
				banner_start_td = td.x;
				banner_pre_td = banner_start_td;
				banner_move_x = 0;

			}
		}
	}

	/**
	 * Drag only counts with more than one banner. The delta is taken from the previous touch
	 * event, and autoplay is held off 4 s.
	 */
	private void MoveBanner(TouchData td) {
		if (banner_press && bannerCount > 1) {
			banner_move_x = td.x - banner_pre_td;
			banner_pre_td = td.x;

			nextBannerTime = GameMain.ServerTime + 4000;
		}
	}

	/**
	 * On release inside the banner, a small movement (release X less than 10 past the start) with
	 * an offset under 10 counts as a tap. The tap goes to CheckButton with the banner image. Press
	 * state is cleared and autoplay restarted in every case.
	 */
	private void UpBanner(TouchData td) {
		if (banner_press) {
			if (td.x >= banner_x
					&& td.x < banner_x
							+ GameMain.EBanner[viewBannerIndex].img.si[0].wid
					&& td.y >= banner_y
					&& td.y < banner_y
							+ GameMain.EBanner[viewBannerIndex].img.si[0].hei) {
				if (td.x - banner_start_td < 10
						&& Math.abs(bannerStartX) < 10) {
					if (viewBannerIndex >= 0) {
						CheckButton(GameMain.EBanner[viewBannerIndex].img, 0,
								banner_x, banner_y, 20, td);
						bannerStartX = 0;
					}
				}
			}
			banner_press = false;
			banner_move_x = 0;
			banner_pre_td = 0;
			nextBannerTime = GameMain.ServerTime + 4000;
		}
	}

	/**
	 * Scans the 10 slots forward from viewBannerIndex + start, wrapping with modulo 10, and
	 * returns the first enabled slot, or -1 if none. Example: index 8, start 1, only slot 2
	 * enabled gives checks 9, 0, 1, 2 and a result of 2.
	 */
	private int GetNextBanner(int start) {
		int ret = -1;
		int value;
		for (int i = 0; i < 10; i++) {
			value = viewBannerIndex + start + i;
			value = value % 10;

			if (ableBanner[value]) {
				ret = value;
				break;
			}
		}
		return ret;
	}

	/**
	 * Scans backward from viewBannerIndex + start, adding 10 when the value drops below zero, and
	 * returns the first enabled slot or -1. Example: index 0, start -1 checks 9, 8, 7 and so on.
	 */
	private int GetPreBanner(int start) {
		int ret = -1;
		int value;
		for (int i = 0; i < 10; i++) {
			value = viewBannerIndex + start - i;
			if (value < 0) {
				value = value + 10;
			}
			if (ableBanner[value]) {
				ret = value;
				break;
			}
		}
		return ret;
	}

	/**
	 * Enables each of the 10 slots whose showLimitTime is not yet past. The comparison uses the
	 * device clock (System.currentTimeMillis), not GameMain.ServerTime. It then resets the
	 * autoplay timer and the shown index.
	 */
	public void CheckAbleBanner() {
		EventPopup epop;
		int count = 0;
		for (int i = 0; i < 10; i++) {
			epop = GameMain.EBanner[i];
			ableBanner[i] = false;
			if (epop.showLimitTime >= System.currentTimeMillis()) {
				ableBanner[i] = true;
				count++;
			}
		}
		bannerCount = count;

		nextBannerTime = GameMain.ServerTime + 4000;
		viewBannerIndex = 0;
		bannerCount = 0;
		if (bannerCount == 0) {
			viewBannerIndex = -1;
		} else {
			viewBannerIndex = GetNextBanner(0);
		}
	}

}
