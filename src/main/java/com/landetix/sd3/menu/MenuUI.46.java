/*
 * Draws the item shop and item upgrade menu screens each frame through the shared ImageProcess im
 * and FontManager fm, switching layout on VER_CONFIG.MAIN_MENU_VER. Text and icons that belong to
 * a button are placed from btx, bty and btsize, which are read right after each DrawButton call.
 * The upgrade screen reads the chosen item through itemInven[0].Choice and compares its level with
 * the imsiItemInven snapshot to pick sounds and result frames. Frame counters such as the static
 * ItemUpgradeAniFrame are only read here, except ItemfireFrame, which this code advances and
 * wraps.
 */
package com.landetix.sd3.menu;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * The static image stacks, flags and imsiItemInven are shared by every instance, while im, fm and
 * the frame counters belong to one instance.
 */
public class MenuUI {

	/**
	 * Must be set before any Draw method runs, since every draw goes through im or fm.
	 */
	protected ImageProcess im;
	protected FontManager fm;

	// 메뉴
	public static ImgStack MenuImg; // 메뉴 이미지
	static ImgStack MenuImg2; // 메뉴 이미지2
	static ImgStack CouponImg; // 쿠폰 이미지
	public ImgStack MenuImg_Global;
	ImgStack ItemMenuImg;

	// 버튼 위치정보
	public float btsize; // 버튼 비율
	/**
	 * Origin of the button most recently drawn by DrawButton; overlays add offsets multiplied by
	 * btsize, so they scale with that button.
	 */
	public float btx, bty;

	/**
	 * A negative value skips the upgrade animation; 0 to 170 plays the build-up frames, and 171
	 * and above play the result frames.
	 */
	public static int ItemUpgradeAniFrame = -2;
	FXGStack ItemUpgradeFXG;
	FXGStack ItemUpgradeFXG_CN;
	/**
	 * When true under menu version 1, the shown success rate is doubled and capped at 100, the
	 * fire effect loops, and the _CN effect set is used.
	 */
	public static boolean itemUpgradeBonusRatio = false;
	FXGStack ItemfireFXG_CN;
	/**
	 * Advanced once per DrawItemUpgrade call while the fire is shown, and wrapped to 0 at
	 * ItemfireFXG_CN.fxgcount.
	 */
	int ItemfireFrame;
	/**
	 * Read only outside menu version 1, to draw the marker on the potion button.
	 */
	boolean itemUpgradeX10;

	/**
	 * Rotation angle for the spinning image behind the upgrade title; this code only reads it.
	 */
	private float SkillAngle;

	/**
	 * When true, a focus mark is drawn at an offset from the last button drawn before the check.
	 */
	public static boolean itemDogamGet;
	public boolean Enable_HelpText;
	/**
	 * Millisecond timestamp that the 5-second help window is measured from.
	 */
	public long helpTextDisplayTime;

	/**
	 * Item state kept for comparison with the live item in GameMain.mydata.items once the
	 * animation passes frame 170.
	 */
	public static ItemInven imsiItemInven;

	/**
	 * Entry 0's Choice is the index into GameMain.mydata.items of the item being upgraded.
	 */
	InvenSortData[] itemInven;

	/**
	 * 아이템 상점
	 */
	private void DrawItemShop() {

		// Three boxes spaced 300 apart, so x is 156, 456 and 756.
		for (int i = 0; i < 3; i++) {
			float x = 156 + 300 * i;
			float y = 108;
			DrawItemShopBox(x, y, i);
		}
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.721"), 184, 68, -1, 0);

			// 쿠폰아이콘
			im.DrawImgS(CouponImg, 3, 646, 550, 115, 78);
			// 쿠폰수량 근처 쿠폰 텍스트
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.722"), 812, 577, -2, 20);
			// 쿠폰수량
			fm.SetFont(2, 25, 112, 171, 239, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			// The coupon count is drawn as a plain integer, while the potion count below is
			// formatted with Utils.GetMoneyNumber.
			fm.DrawStr(Integer.toString(GameMain.mydata.itemPoint), 812, 603, -2, 20);
		} else {
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.721"), 435, 580, -1, 20);

			// 쿠폰아이콘
			im.DrawImgS(CouponImg, 3, 686, 552, 115, 78);
			// 쿠폰수량 근처 쿠폰 텍스트
			fm.SetFont(2, 17, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.722"), 852, 577, -2, 20);
			// 쿠폰수량
			fm.SetFont(2, 25, 112, 171, 239, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Integer.toString(GameMain.mydata.itemPoint), 852, 603, -2, 20);
		}
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			// The link button appears only when the "URL_LINK_BTN" message flag is true;
			// VER_CONFIG.URL_LINK_BTN is the default passed to getBoolean.
			if(Messages.getBoolean("URL_LINK_BTN", VER_CONFIG.URL_LINK_BTN)) {
				DrawButton(MenuImg_Global, 46, 760, 48, 2200, 1);
			}
			DrawButton(MenuImg, 29, 842, 47, 465, 1);
		} else {
			DrawButton(MenuImg, 29, 973, 556, 465, 1);
		}

		if (itemDogamGet) {
			// Uses btx and bty from the MenuImg 29 button drawn just above, so the mark sits 161
			// scaled units to its right and 2 above.
			FocusMark(btx + 161 * btsize, bty - 2 * btsize, btsize);
		}

		FreeInItemShop();
		if (VER_CONFIG.MAIN_MENU_VER == 1) {
			// 포션
			im.DrawImgS(MenuImg2, 137, 868, 564);
			im.DrawImgS(MenuImg2, 151, 872, 560, 59, 64);
			// 포션 갯수
			fm.SetFont(2, 20, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Utils.GetMoneyNumber(GameMain.mydata.itemPotion), 982, 596, -1, 20);

			// 도움말은 5초 동안만 표시
			long displaytime = System.currentTimeMillis() - this.helpTextDisplayTime;
			// For example, with helpTextDisplayTime at t the help shows at t+3000, but from t+5000
			// on the flag is cleared. An elapsed time of zero or less also clears it, so the help
			// stays hidden until the flag is set again.
			if (this.Enable_HelpText && (displaytime > 0L) && (displaytime < 5000L)) {
				im.DrawImgS(MenuImg_Global, 42, 731, 474);
			} else {
				this.Enable_HelpText = false;
			}

		}

		// Drawn last in both layouts, with the same id 1500 and position as the bottom-left button
		// on the upgrade screen.
		DrawButton(MenuImg, 52, 13, 550, 1500, 0);

	}

	/**
	 * 아이템업그레이드 화면
	 */
	private void DrawItemUpgrade() {
		// 선택한 아이템
		ItemInven iv = GameMain.mydata.items.get(itemInven[0].Choice);

		// Rotates about the image's own centre, half its width and height, by SkillAngle at scale
		// 1.
		im.DrawImgSRotateCenterSize(MenuImg, 97, 601, 314, MenuImg.si[97].wid / 2, MenuImg.si[97].hei / 2, SkillAngle, 1);
        fm.SetFont(1, 73, 226, 186, 110, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.724"), Menu.WIDTH/2, 145, -6, 20);

		// 제목표시
		if (iv.level >= 5) {
			// Level 5 or above counts as maxed: only current stats are shown, centred. Below 5,
			// current stats go left and the next level's stats (mode 1) go right.
			fm.SetFont(1, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.725"), 600, 199, -2, 20);

			// 아이템 능력치정보 표시
			DrawItemStatInfo(iv, 0, 391, 216);
		} else {
			fm.SetFont(1, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.726"), 328, 199, -2, 20);

			// 아이템 능력치정보 표시
			DrawItemStatInfo(iv, 0, 119, 216);

			im.DrawImgS(MenuImg, 80, 581, 294);
			fm.SetFont(1, 25, 24, 177, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.727"), 876, 199, -2, 20); 
			
			// 아이템 업그레이드 정보
			DrawItemStatInfo(iv, 1, 667, 216);
		}

		// 보너스 확률 강화시에만 불길 표시
        if ((VER_CONFIG.MAIN_MENU_VER == 1) && itemUpgradeBonusRatio) {
            if (iv.level < 5) {
				// Only below level 5, so a maxed item never shows the fire.
				this.im.DrawFXGScale(ItemfireFXG_CN, 600, 420,4, this.ItemfireFrame);
                ItemfireFrame++;
                if (ItemfireFrame >= ItemfireFXG_CN.fxgcount) {
                    ItemfireFrame = 0;
                }
            }
        }

        String str;
        if (VER_CONFIG.MAIN_MENU_VER == 1) {
            if (iv.level >= 5) {
				this.im.DrawImgS(MenuImg, 83, 482, 413, 237, 65);
                this.fm.SetFont(2, 17, 255, 255, 255, 255);
                this.fm.SetStrokeColor(0, 0, 0, 255);
                str = Messages.getString("MenuUI.729");
                this.fm.DrawStr(str, 600, 446, -1, 20);

            } else {
                // 성공률 표시
                if (itemUpgradeBonusRatio) {
					this.im.DrawImgS(MenuImg, 287, 482, 413, 237, 65);
                    this.fm.SetFont(2, 26, 255, 255, 255, 255);
                    this.fm.SetStrokeColor(0, 0, 0, 255);
                    // Row is iv.num / 1000 and column is iv.level, which is below 5 here. A table
                    // value of 40 shows 80, and 60 doubles to 120, which is capped to 100.
                    int personetValCall = MenuInfo.ItemUpgradePersent_CN[iv.num / 1000][iv.level] * 2;

                    if (personetValCall > 100) {
                        personetValCall = 100;
                    }
                    str = Messages.getString("MenuUI.728") + " " + personetValCall + Messages.getString("MenuUI.730");
                } else {
					this.im.DrawImgS(MenuImg, 83, 482, 413, 237, 65);
                    this.fm.SetFont(2, 22, 255, 255, 255, 255);
                    this.fm.SetStrokeColor(0, 0, 0, 255);
                    str = Messages.getString("MenuUI.728") + " " + MenuInfo.ItemUpgradePersent_CN[iv.num / 1000][iv.level] + Messages.getString("MenuUI.730");
                }
                this.fm.DrawStr(str, 600, 446, -1, 20);
            }

        } else {

			// Outside menu version 1 the rate comes from MenuInfo.ItemUpgradePersent, indexed by
			// level only, without the item's row.
			this.im.DrawImgS(MenuImg, 83, 482, 413, 237, 65);
            this.fm.SetFont(2, 17, 255, 255, 255, 255);
            this.fm.SetStrokeColor(0, 0, 0, 255);
            this.fm.DrawStr(Messages.getString("MenuUI.728"), 600, 436, -1, 20);
            this.fm.SetStrokeColor(0, 0, 0, 255);
            if (iv.level >= 5) {
                str = Messages.getString("MenuUI.729");
            } else {
                str = MenuInfo.ItemUpgradePersent[iv.level] + Messages.getString("MenuUI.730");
            }
            this.fm.DrawStr(str, 600, 458, -1, 20);
        }
        // 강화 소비아이템 표시
        int cuponConsume = 0;
        if (iv.level >= 5) {
            // Dims everything drawn until the color is reset to white further down, so both cost
            // buttons look disabled on a maxed item.
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
        }

        // Items whose num / 1000 is at least 3 get two cost buttons, using price columns 1 and 3
        // with icons 38 and 57. Other items get one centred button priced from column 1.
        if ((iv.num / 1000) >= 3) {

            DrawButton(MenuImg2, 80, 317, 488, 480, 0); // 버튼

            if (iv.level >= 5) {
                fm.SetFont(1, 30, 236, 88, 255, 241);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(Messages.getString("MenuUI.731"), btx + 164*btsize, bty + 35 * btsize, 20, -3, btsize, btsize);
            } else {
                fm.SetFont(1, 30, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                cuponConsume = PRICE.ITEM_PRICE[iv.num / 1000][1];
                str = Utils.GetMoneyNumber(cuponConsume);
                float strWidth = 37 + FontManager.GetStrWidth_NoneCheck(str, -3);
                // Centres icon plus text on the button at 168 scaled units. For example, text 63
                // wide gives strWidth 100, so drawing starts at btx + 118*btsize and the text
                // starts 37*btsize after the icon.
                float drawpos = btx + 168 * btsize - strWidth * btsize / 2;
                im.DrawImgS(GameMain.CommonImg, 38, drawpos, bty + 16 * btsize, 37*btsize, 39*btsize);
                fm.DrawStrSize(str, drawpos + 37*btsize, bty + 20*btsize, 0, -3, btsize, btsize);
            }

            DrawButton(MenuImg2, 80, 616, 488, 481, 0); // 버튼
            if (iv.level >= 5) {
                fm.SetFont(1, 30, 236, 88, 255, 241);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(Messages.getString("MenuUI.732"), btx + 164 * btsize, bty + 35 * btsize, 20, -3, btsize, btsize);
            } else {
                fm.SetFont(1, 30, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                // Second button uses price column 3 of the same row.
                cuponConsume = PRICE.ITEM_PRICE[iv.num / 1000][3];
                str = Utils.GetMoneyNumber(cuponConsume);
                float strWidth = 37 + FontManager.GetStrWidth_NoneCheck(str, -3);
                float drawpos = btx + 168 * btsize - strWidth * btsize / 2;
                im.DrawImgS(GameMain.CommonImg, 57, drawpos, bty + 16 * btsize, 37*btsize, 39*btsize);
                fm.DrawStrSize(str, drawpos + 37 * btsize, bty + 20 * btsize, 0, -3, btsize, btsize);
            }
        } else {
            DrawButton(MenuImg2, 80, 466, 488, 480, 0); // 버튼
            if (iv.level >= 5) {
                fm.SetFont(1, 30, 236, 88, 255, 241);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(Messages.getString("MenuUI.733"), btx + 164 * btsize, bty + 35 * btsize, 20, -3, btsize, btsize);
            } else {
                fm.SetFont(1, 30, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                cuponConsume = PRICE.ITEM_PRICE[iv.num / 1000][1];
                str = Utils.GetMoneyNumber(cuponConsume);
                float strWidth = 37 + FontManager.GetStrWidth_NoneCheck(str, -3);
                float drawpos = btx + 168 * btsize - strWidth * btsize / 2;
                im.DrawImgS(GameMain.CommonImg, 38, drawpos, bty + 16 * btsize, 37*btsize, 39*btsize);
                fm.DrawStrSize(str, drawpos + 37 * btsize, bty + 20 * btsize, 0, -3, btsize, btsize);
            }
        }

        if (iv.level >= 5) {
            ImageProcess.SetGLColor(1, 1, 1, 1);
        }

        if (VER_CONFIG.MAIN_MENU_VER == 1) {

            // Shows the potion count over this button, using btx and bty from this call.
            DrawButton(ItemMenuImg, 0, 932, 488, 483, 0); // 버튼

        	im.DrawImgS(MenuImg2, 151, btx + 6*btsize, bty - 2*btsize, 64*btsize, 69*btsize);
        	str = Utils.GetMoneyNumber(GameMain.mydata.itemPotion);
        	fm.SetFont(2, 20,255, 255, 255, 255);
        	fm.SetStrokeColor(0, 0, 0, 255);
        	fm.DrawStrSize(str, btx + 50*btsize, bty + 50 * btsize, 20, -2, btsize, btsize);

        	if (itemUpgradeBonusRatio) {
        		im.DrawImgSSizeNotCenter(MenuImg, 63, btx + 76 * btsize, bty + 15 * btsize, btsize);
            }

        	fm.SetFont(2, 18, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
        	fm.DrawStr(Messages.getString("MenuAdd.5"), 1015, 580, 0, 20);
        } else {
            DrawButton(ItemMenuImg, 0, 932, 488, 482, 0); // 버튼

            if (itemUpgradeX10) {
                // 10배 표시
                im.DrawImgSSizeNotCenter(MenuImg, 63, btx + 76 * btsize, bty + 15 * btsize, btsize);
            }

            fm.SetFont(2, 16, 241, 229, 201, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.734"), 1010, 580, -1, 20);
        }

        fm.SetFont(2, 16, 241, 229, 201, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.735"), 605, 574, 0, 20);
        DrawButton(MenuImg, 78, 13, 550, 1500, 0);

        // This method only reads the frame, and effect sound 31 plays on frames 44, 92 and 168.
        // Frame 171 draws nothing because the result branch acts only from 172 on.
        if (ItemUpgradeAniFrame >= 0) {
            if (ItemUpgradeAniFrame <= 170) {
                if ((VER_CONFIG.MAIN_MENU_VER == 1) && itemUpgradeBonusRatio) {
                    im.DrawFXG(ItemUpgradeFXG_CN, 0, 0, ItemUpgradeAniFrame);
                } else {
                    im.DrawFXG(ItemUpgradeFXG, 0, 0, ItemUpgradeAniFrame);
                }
                if (ItemUpgradeAniFrame == 44 || ItemUpgradeAniFrame == 92 || ItemUpgradeAniFrame == 168) {
                    Sound.PlayEffSnd(31);
                }
            } else {
                // 아이템강화 소리 출력
                if (ItemUpgradeAniFrame == 172) {
                    // Sound 11 plays when the live level still equals the snapshot, and sound 10
                    // plays otherwise, once at frame 172.
                    if (GameMain.mydata.items.get(itemInven[0].Choice).level == imsiItemInven.level) {
                        Sound.PlayEffSnd(11);
                    } else
                        Sound.PlayEffSnd(10);
                }
                // 성공 혹은 실패 애니메이션
                if ((VER_CONFIG.MAIN_MENU_VER == 1)) {
                    if (itemUpgradeBonusRatio) {
                        // An unchanged level shifts the FXG frame by 94, so frame 172 draws frame
                        // 266 of the same effect set.
                        if (GameMain.mydata.items.get(itemInven[0].Choice).level == imsiItemInven.level)
// 실패
                            im.DrawFXG(ItemUpgradeFXG_CN, 0, 0, ItemUpgradeAniFrame + 94);
                        else // 성공
                            im.DrawFXG(ItemUpgradeFXG_CN, 0, 0, ItemUpgradeAniFrame);
                    } else {
                        if (GameMain.mydata.items.get(itemInven[0].Choice).level == imsiItemInven.level)
// 실패
                            im.DrawFXG(ItemUpgradeFXG, 0, 0, ItemUpgradeAniFrame + 94);
                        else // 성공
                            im.DrawFXG(ItemUpgradeFXG, 0, 0, ItemUpgradeAniFrame);
                    }
                } else {
                    if (GameMain.mydata.items.get(itemInven[0].Choice).level == imsiItemInven.level)
// 실패
                        im.DrawFXG(ItemUpgradeFXG, 0, 0, ItemUpgradeAniFrame + 94);
                    else // 성공
                        im.DrawFXG(ItemUpgradeFXG, 0, 0, ItemUpgradeAniFrame);
                }

            }

        }
    }

}
