package com.landetix.sd3.menu;

import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.FriendData;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.Band.FBManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

// 팝업 관리하는 클래스

public class Popup {

    protected Menu menu;

    protected ImageProcess im;
    protected FontManager fm;

    public int Choice;
    /**
     * Frame counter for the animated text in BANDSUB_RequestFB. That method keeps it in the range
     * 0 to 119.
     */
    public int PopFrame;

    /**
     * Scroll offset in pixels. Both the BAND and the FB request lists share it.
     */
    private float inviteScrollY;
    /**
     * Scroll offset in pixels for the recommended friend list.
     */
    private float searchFriendScrollY;

    protected ImgStack BandFriendImg = null;

    private void BAND_FriendsTab_RequestFriends(float mox, float moy) {
        im.DrawImgS(BandFriendImg, 24, 21 + mox, 88 + moy, 542, 345);
        im.DrawImgS(BandFriendImg, 25, 596 + mox, 113 + moy);
        im.DrawImgS(BandFriendImg, 26, 789 + mox, 193 + moy);
        im.DrawImgSSizeCenter(BandFriendImg, 27, 766 + mox, 407 + moy, 1.0f);

        if(VER_CONFIG.MAIN_MENU_VER != 1) {
            fm.SetFont(2, 21, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = Messages.getString("Popup.107");
            fm.DrawStr(str, 794 + mox, 108 + moy, -1, 20);
        }

        im.DrawImgS(Map.MapImg, 114, 100 + mox, 96 + moy);
        menu.mUI.DrawButton(MenuUI.GuildMenuImg, 28, mox + 458, moy + 96, 400004, 0);

        fm.SetFont(2, 19, 255, 227, 0, 255);
        String str = Messages.getString("Popup.108");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, mox + 74, moy + 165, -1, 20);

        menu.mUI.DrawButton(BandFriendImg, 17, mox + 27, moy + 184, 400005, 0);

        if(VER_CONFIG.FRIEND_BAND_REQ_USE) {
            fm.SetFont(2, 21, 255, 255, 255, 255);
            menu.mUI.DrawButton(BandFriendImg, 10, mox + 654, moy + 200, 400006, 1);
            str = Messages.getString("Popup.109");
            fm.SetStrokeColor(0, 0, 0, 255);
            // The label is placed from btx, bty and btsize, which are read straight after
            // DrawButton, so it must be drawn after its button call.
            fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                    menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
        }

        if(VER_CONFIG.FRIEND_FB_REQ_USE) {
            menu.mUI.DrawButton(BandFriendImg, 11, mox + 654, moy + 310, 400007, 1);
            str = Messages.getString("Popup.110");
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                    menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);
        }

        // The clip is 264 high, four rows of 66, starting at moy + 150. FreeClip comes after the
        // scroll bar here, so the bar is clipped to the same area.
        im.SetClip((int)mox - 1, (int)moy + 150, 1200, 264);
        if (BANDManager.recommendeFriendDat.size() <= 0) {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.111"), mox + 280, moy + 233, -2, 20);
        } else {
            int dCount = BANDManager.recommendeFriendDat.size();
            for (int i = 0; i < dCount; i++) {
                // Each row is 66 high and shifted up by the scroll offset. A row is drawn only if
                // it lies between one row above the clip top and the clip bottom, so partly
                // visible rows still appear.
                float yy = (float)((moy + 150) + i * 66) - searchFriendScrollY;
                if ((yy >= (moy + 150) - 66) && (yy <= (moy + 150) + 264)) {
                    if (i < BANDManager.recommendeFriendDat.size()) {
                        BAND_DrawSearchFriendBox(mox + 120, yy, i);
                    } else {
                        BAND_DrawSearchFriendBox(mox + 120, yy, -1);
                    }
                }
            }

            // Four rows fit without scrolling. Raising dCount to at least 5 keeps the divisor
            // (dCount - 4) * 66 above zero. This only affects the thumb, not the rows drawn above.
            if (dCount <= 4) {
                dCount = 5;
            }
            im.DrawImgS(MenuUI.MenuImg, 64, mox + 537, moy + 154, MenuUI.MenuImg.si[64].wid, 260);
            // The thumb position is the scroll offset scaled to the free track length. For
            // example, with 10 entries the full scroll is (10 - 4) * 66 = 396, so a scroll of 198
            // puts the thumb halfway down the 260 track, less the thumb height. It is then clamped
            // to the track.
            float yy = ((260 - MenuUI.MenuImg.si[65].hei) * searchFriendScrollY) / ((dCount - 4) * 66);
            if (yy < 0) {
                yy = 0;
            }
            if (yy > 260 - MenuUI.MenuImg.si[65].hei) {
                yy = 260 - MenuUI.MenuImg.si[65].hei;
            }
            im.DrawImgS(MenuUI.MenuImg, 65, 537 + mox, 154 + moy + yy);
        }
        im.FreeClip();
    }

    private void BAND_FriendsTab_InviteFriends(float mox, float moy) {
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        String str = Messages.getString("Popup.112") + GameMain.mydata.TotalInviteCount + Messages.getString("Popup.113");
        fm.DrawStr(str, mox + 390, moy + 92, -1, 10);

        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        str = Messages.getString("Popup.114");
        fm.DrawStr(str, mox + 794, moy + 108, -1, 20);

        menu.mUI.DrawButton(BandFriendImg, 10, mox + 654, moy + 200, 400008, 1);
        str = Messages.getString("Popup.115");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawButton(BandFriendImg, 11, mox + 654, moy + 310, 400009, 1);
        str = Messages.getString("Popup.116");
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, menu.mUI.btx + 184 * menu.mUI.btsize,
                menu.mUI.bty + 25 * menu.mUI.btsize, 20, -1, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawInviteReward(27.0f, 52.0f);
    }

    private void BANDSUB_DeleteFriend() {
        FriendData fd;

        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid) / 2;
        float y = 358 - GameMain.CommonImg.si[1].hei / 2;
        im.DrawImgS(GameMain.CommonImg, 1, x, y);
        // Choice must be a valid index into KaKaoProcess.fdat while this popup is shown.
        fd = KaKaoProcess.fdat.get(Choice);
        // INGAME_FRIEND decides whether the profile image comes from KingChoice or from
        // ProfileURL.
        if (VER_CONFIG.INGAME_FRIEND) {
            GameMain.kp.DrawProfileImage(x + 268, y + 80, 55, 55, fd.KingChoice);
        } else {
            GameMain.kp.DrawProfileImage(x + 268, y + 80, 55, 55, fd.ProfileURL);
        }
        fm.SetFont(2, 25, 255, 247, 207, 255);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStr(String.format(Messages.getString("Popup.117"), fd.NickName), Menu.WIDTH / 2, y + 170, -2, 20);
        fm.SetStrokeColor(57, 44, 30, 255);
        fm.DrawStr(Messages.getString("Popup.118"), Menu.WIDTH / 2, y + 200, -2, 20);
        fm.SetFont(1, 40, 255, 255, 255, 255);

        menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 41, y + 255, 400100, 0);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.119"), menu.mUI.btx + menu.mUI.btw / 2.0f,
                menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);

        menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 304, y + 255, 400101, 0);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.120"), menu.mUI.btx + menu.mUI.btw / 2.0f,
                menu.mUI.bty + menu.mUI.bth / 2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
    }

    private void BANDSUB_RequestBAND() {
        float pSize = 1.2f;

        PopupBackBlack();
        // The panel is scaled by pSize and centred horizontally. Its vertical centre sits at 430 -
        // 92.
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * pSize) / 2;
        float y = (430 - 92) - GameMain.CommonImg.si[1].hei / 2 * pSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, pSize);

        fm.SetFont(1, 50, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.121"), x + 353, y + 49, -5, 20);

        if (BANDManager.band_appDat.size() <= 0) {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.122"), x + GameMain.CommonImg.si[1].wid * pSize / 2, y + 230, -4, 20);
        } else {
            im.SetClip((int)x - 1, (int)y + 90, 1200, 264);

            int dCount = BANDManager.band_appDat.size();
            // Padding the list to at least four rows fills the visible area. Rows past the data
            // get index -1 and null entry data.
            if (dCount < 4) {
                dCount = 4;
            }
            for (int i = 0; i < dCount; i++) {
                float yy = (float)((y + 90) + i * 66) - inviteScrollY;
                if ((yy >= (y + 90) - 66) && (yy <= (y + 90) + 264)) {
                    if (i < BANDManager.band_appDat.size()) {
                        BAND_DrawBandAndFB_RequestBox(x + 250, yy, i, BANDManager.band_appDat.get(i));
                    } else {
                        BAND_DrawBandAndFB_RequestBox(x + 250, yy, -1, null);
                    }
                }
            }

            // The clip is freed before the scroll bar because the bar starts at y + 76, above the
            // clip top at y + 90.
            im.FreeClip();
            // The bar is drawn only when there are more than four entries, so dCount is already at
            // least 5 here. The track is 295 high.
            if (BANDManager.band_appDat.size() > 4) {
                if (dCount <= 4) {
                    dCount = 5;
                }
                im.DrawImgS(MenuUI.MenuImg, 64, x + 638, y + 76, MenuUI.MenuImg.si[64].wid, 295);
                float yy = ((295 - MenuUI.MenuImg.si[65].hei) * inviteScrollY) / ((dCount - 4) * 66);
                if (yy < 0) {
                    yy = 0;
                }
                if (yy > 295 - MenuUI.MenuImg.si[65].hei) {
                    yy = 295 - MenuUI.MenuImg.si[65].hei;
                }
                im.DrawImgS(MenuUI.MenuImg, 65, 638 + x, 76 + y + yy);
            }

            String str = Messages.getString("Popup.123");
            fm.SetFont(2, 17, 255, 255, 255, 255);
            fm.DrawStr(str, x + 43, y + 114, -1, 0);

            str = Messages.getString("Popup.124");
            fm.DrawStr(str, x + 43, y + 198, -1, 0);

            fm.SetFont(2, 19, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            // Pages are counted from zero, so both numbers are shown plus one.
            str = String.format(Messages.getString("Popup.126"), GameMain.bm.band_nowPage[0] + 1, GameMain.bm.band_maxPage[0] + 1);
            fm.DrawStr(str, x + 436, y + 385, -1, 20);

            // The previous button is dimmed on the first page. The GL colour is reset right after
            // the button, so later drawing is not tinted. Every dim must be paired with this
            // reset.
            if (GameMain.bm.band_nowPage[0] <= 0) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            }
            menu.mUI.DrawButton(BandFriendImg, 19, x + 248, y + 361, 400110, 0);
            if (GameMain.bm.band_nowPage[0] <= 0) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
            // The next button is dimmed on the last page, with the same reset afterwards.
            if (GameMain.bm.band_nowPage[0] >= GameMain.bm.band_maxPage[0]) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            }
            menu.mUI.DrawButton(BandFriendImg, 20, x + 537, y + 361, 400111, 0);
            if (GameMain.bm.band_nowPage[0] >= GameMain.bm.band_maxPage[0]) {
                ImageProcess.SetGLColor(1, 1, 1, 1);
            }
        }
        // Both list popups use this close button with id 400100, the same id as the first button
        // of the delete popup.
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 10, y + 380, 400100, 0);
    }

    private void BANDSUB_RequestFB() {
        float pSize = 1.2f;

        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * pSize) / 2;
        float y = (430 - 92) - GameMain.CommonImg.si[1].hei / 2 * pSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, pSize);

        fm.SetFont(1, 50, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.127"), x + 353, y + 49, -5, 20);

        // Only FBState 4 shows the list. State 0 shows the button 400120, and any other state
        // shows the animated text below.
        if (FBManager.FBState == 4) {
            if (BANDManager.fb_appDat.size() <= 0) {
                fm.SetFont(1, 30, 213, 213, 213, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("Popup.128"), x + GameMain.CommonImg.si[1].wid * pSize / 2, y + 230, -4, 20);
            } else {
                im.SetClip((int)x - 1, (int)y + 90, 1200, 264);

                int dCount = BANDManager.fb_appDat.size();
                // Padding the list to at least four rows fills the visible area. Rows past the
                // data get index -1 and null entry data.
                if (dCount < 4) {
                    dCount = 4;
                }
                for (int i = 0; i < dCount; i++) {
                    float yy = (float)((y + 90) + i * 66) - inviteScrollY;
                    if ((yy >= (y + 90) - 66) && (yy <= (y + 90) + 264)) {
                        if (i < BANDManager.fb_appDat.size()) {
                            BAND_DrawBandAndFB_RequestBox(x + 250, yy, i, BANDManager.fb_appDat.get(i));
                        } else {
                            BAND_DrawBandAndFB_RequestBox(x + 250, yy, -1, null);
                        }
                    }
                }
                // The clip is freed before the scroll bar because the bar starts at y + 76, above
                // the clip top at y + 90.
                im.FreeClip();

                if (BANDManager.fb_appDat.size() > 4) {
                    if (dCount <= 4) {
                        dCount = 5;
                    }
                    im.DrawImgS(MenuUI.MenuImg, 64, x + 638, y + 76, MenuUI.MenuImg.si[64].wid, 295);
                    float yy = ((295 - MenuUI.MenuImg.si[65].hei) * inviteScrollY) / ((dCount - 4) * 66);
                    if (yy < 0) {
                        yy = 0;
                    }
                    if (yy > 295 - MenuUI.MenuImg.si[65].hei) {
                        yy = 295 - MenuUI.MenuImg.si[65].hei;
                    }
                    im.DrawImgS(MenuUI.MenuImg, 65, 638 + x, 76 + y + yy);
                }

                String str = Messages.getString("Popup.129");
                fm.SetFont(2, 17, 255, 255, 255, 255);
                fm.DrawStr(str, x + 43, y + 114, -1, 0);
                str = Messages.getString("Popup.130");
                fm.DrawStr(str, x + 43, y + 198, -1, 0);

                fm.SetFont(2, 19, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                // Pages are counted from zero, so both numbers are shown plus one.
                str = String.format(Messages.getString("Popup.132"), GameMain.bm.fb_nowPage[0] + 1, GameMain.bm.fb_maxPage[0] + 1);
                fm.DrawStr(str, x + 416, y + 385, -1, 20);

                // The previous button is dimmed on the first page, and the GL colour must be reset
                // after the button.
                if (GameMain.bm.fb_nowPage[0] <= 0) {
                    ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                }
                menu.mUI.DrawButton(BandFriendImg, 19, x + 228, y + 361, 400121, 0);

                if (GameMain.bm.fb_nowPage[0] <= 0) {
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                }
                if (GameMain.bm.fb_nowPage[0] >= GameMain.bm.fb_maxPage[0]) {
                    ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                }
                menu.mUI.DrawButton(BandFriendImg, 20, x + 517, y + 361, 400122, 0);
                if (GameMain.bm.fb_nowPage[0] >= GameMain.bm.fb_maxPage[0]) {
                    ImageProcess.SetGLColor(1, 1, 1, 1);
                }
            }
        } else if (FBManager.FBState == 0) {
            menu.mUI.DrawButton(BandFriendImg, 16, x + 127, y + 216, 400120, 1);
            fm.SetFont(2, 21, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("Popup.133"), x + 356, y + 152, -1, 20);
        } else {
            fm.SetFont(1, 30, 213, 213, 213, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str = Messages.getString("Popup.134");
            // The Popup.135 string is appended PopFrame / 30 times, so the text grows from 0 to 3
            // repeats, one step every 30 frames.
            for (int i = 0; i < (PopFrame / 30); i++) {
                str = str + Messages.getString("Popup.135");
            }
            fm.DrawStr(str, x + 354, y + 218, -4, 20);
            // The counter wraps at 120, so after three repeats the text starts again with none.
            PopFrame = (PopFrame + 1) % 120;
        }
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 10, y + 380, 400100, 0);
    }
}
