/*
 * Draws parts of the menu screens: the free-coupon countdown gauges and shop banners, the weekly
 * featured general card, guild buff lines, and the rows of the guild member, member-management and
 * guild-list screens. Each method is a per-frame draw call and builds its pictures from the shared
 * static image stacks (MenuImg, MenuImg2, GuildMenuImg, GuildMarkImg, Map.MapImg) plus the
 * per-instance GradeMark and PVPTierImg. Countdown state is read from GameMain by comparing a
 * coupon time with GameMain.ServerTime, and animation state lives in freeAniFrame, which these
 * methods advance every time they draw. The guild rows read the static gList, myList,
 * MyGuildRanking and guildTab, and push clickable buttons whose ids carry the row index.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

/**
 * The static guild fields are shared by every instance, so whatever fills them before drawing is
 * seen by all menu screens at once.
 */
public class MenuUI {

    ImgStack GradeMark;
    public ImgStack PVPTierImg;
    protected Menu menu;
    /**
     * Shared animation state, at least six slots: [0] pulse scale offset between 0 and about 0.1,
     * [1] pulse direction flag (0 growing, 1 shrinking), [2] glow angle when a coupon is ready,
     * [3] intro scale easing toward 1, [4] frame counter 0 to 239 picking the banner text, [5]
     * glow angle while counting down.
     */
    private float[] freeAniFrame;
    /**
     * Vertical offset added to y by FreeGage and FreeItemGage, so the gauges move together with
     * the menu background.
     */
    protected float BackGroundY;
    public static GuildList[] gList;
    private static GuildList myList;
    public static int MyGuildRanking;
    public static ImgStack GuildMenuImg;
    public static ImgStack GuildMarkImg;
    public static int guildTab;

    static ImgStack MenuImg2;
    public static ImgStack MenuImg;

    protected ImageProcess im;
    protected FontManager fm;

    /**
     * Same gauge as FreeItemGage but driven by freeCouponTime and freeMakeGap; both gauges share
     * freeAniFrame slots 0 and 1, so drawing both in one frame steps the pulse twice.
     */
    private void FreeGage(float x, float y) {

        // Negative gap means server time has passed the coupon time, so the ready icon is drawn
        // instead of the filling bar.
        long gap = GameMain.freeCouponTime - GameMain.ServerTime;

        y += BackGroundY;

        if (gap < 0) {
            float size = freeAniFrame[0] + 1;
            // Scale is 1 plus the pulse offset, so the icon breathes between 1.0 and about 1.1.
            im.DrawImgSSize(Map.MapImg, 80, x, y - 2, size);

            if (freeAniFrame[1] == 0) {
                // Step of 0.005 per frame: about 20 frames to grow from 0 to 0.1 and 20 to shrink
                // back, after which the flag flips again.
                freeAniFrame[0] += 0.005f;
                if (freeAniFrame[0] >= 0.1f)
                    freeAniFrame[1] = 1;
            } else {
                freeAniFrame[0] -= 0.005f;
                if (freeAniFrame[0] <= 0) {
                    freeAniFrame[1] = 0;
                }
            }
        } else {
            im.DrawImgS(Map.MapImg, 78, x, y);
            // Fill width is the elapsed fraction of the wait: with freeMakeGap 3600 and gap 900,
            // the bar shows (3600 - 900) / 3600 = 75% of frame 79's width, offset 2 pixels inside
            // frame 78.
            float w = Map.MapImg.si[79].wid * (GameMain.freeMakeGap - gap)
                    / GameMain.freeMakeGap;
            im.DrawImgS(Map.MapImg, 79, x + 2, y + 2, 0, 0, w,
                    Map.MapImg.si[79].hei);
        }
    }

    /**
     * Item-coupon twin of FreeGage, using freeItemCouponTime and freeItemMakeGap with identical
     * drawing and pulse logic.
     */
    private void FreeItemGage(float x, float y) {

        long gap = GameMain.freeItemCouponTime - GameMain.ServerTime;

        y += BackGroundY;

        if (gap < 0) {
            float size = freeAniFrame[0] + 1;
            im.DrawImgSSize(Map.MapImg, 80, x, y - 2, size);

            if (freeAniFrame[1] == 0) {
                freeAniFrame[0] += 0.005f;
                if (freeAniFrame[0] >= 0.1f)
                    freeAniFrame[1] = 1;
            } else {
                freeAniFrame[0] -= 0.005f;
                if (freeAniFrame[0] <= 0) {
                    freeAniFrame[1] = 0;
                }
            }
        } else {
            im.DrawImgS(Map.MapImg, 78, x, y);
            float w = Map.MapImg.si[79].wid * (GameMain.freeItemMakeGap - gap)
                    / GameMain.freeItemMakeGap;
            im.DrawImgS(Map.MapImg, 79, x + 2, y + 2, 0, 0, w,
                    Map.MapImg.si[79].hei);
        }
    }

    /**
     * General-shop banner: shows a spinning glow and the claim button once the coupon time has
     * passed, otherwise a scaled-in panel with rotating text and a countdown bar.
     */
    private void FreeInGeneralShop() {

        long gap = GameMain.freeCouponTime - GameMain.ServerTime;

        if (gap < 0) {

            // Additive blending makes the rotating glow brighten what lies under it.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

            im
                    .DrawImgSRotateCenterSize(MenuImg, 86, 249, 591,
                            MenuImg.si[86].wid / 2,
                            MenuImg.si[86].hei / 2, freeAniFrame[2], 0.8f);

            // Blending is put back to the premultiplied-alpha mode afterwards; without this every
            // later draw in the frame would also be additive.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

            // Button id 30070 is what the touch handling receives for the claim button; FocusMark
            // is then placed relative to the button position and scale that menu.mUI holds after
            // drawing it.
            DrawButton(Map.MapImg, 73, 192, 552, 30070, 0);
            menu.mUI.FocusMark(menu.mUI.btx + (310 - 219) * menu.mUI.btsize,
                    menu.mUI.bty - 5 * menu.mUI.btsize, menu.mUI.btsize);

            fm.SetFont(2, 20, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.250"), 309, 562, -1, 0); //$NON-NLS-1$

            im.DrawImgS(Map.MapImg, 75, 308, 586);
            im.DrawImgS(Map.MapImg, 77, 310, 588);

            // Japanese text gets a 20-point font here and in the countdown branch, other countries
            // 16.
            if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
                fm.SetFont(2, 20, 0, 255, 175, 255);
            else
                fm.SetFont(2, 16, 0, 255, 175, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.251"), 311, 605, -1, 0); //$NON-NLS-1$

            // Slot 2 only moves while a coupon is ready: 0.2 degrees a frame, wrapping at 360.
            freeAniFrame[2] = (freeAniFrame[2] + 0.2f) % 360;

        } else {

            // Slot 3 scales the panel and its glow together, so it grows in as slot 3 eases toward
            // 1.
            im.DrawImgSSize(Map.MapImg, 72, 192, 552, freeAniFrame[3]);

            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

            im
                    .DrawImgSRotateCenterSize(Map.MapImg, 74, 249, 591,
                            Map.MapImg.si[74].wid / 2,
                            Map.MapImg.si[74].hei / 2, freeAniFrame[5],
                            freeAniFrame[3]);

            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

            fm.SetFont(2, 18, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String str;
            // Slot 4 counts 0 to 239, so each of the four messages stays for 60 frames before the
            // next one appears.
            if (freeAniFrame[4] < 60)
                str = Messages.getString("MenuUI.252"); //$NON-NLS-1$
            else if (freeAniFrame[4] < 120)
                str = Messages.getString("MenuUI.253"); //$NON-NLS-1$
            else if (freeAniFrame[4] < 180)
                str = Messages.getString("MenuUI.254"); //$NON-NLS-1$
            else
                str = Messages.getString("MenuUI.255"); //$NON-NLS-1$
            fm.DrawStr(str, 309, 562, -2, 0);

            im.DrawImgS(Map.MapImg, 75, 308, 586);
            // Same elapsed-fraction width as FreeGage, but on bar frame 76.
            float w = Map.MapImg.si[76].wid * (GameMain.freeMakeGap - gap)
                    / GameMain.freeMakeGap;
            im.DrawImgS(Map.MapImg, 76, 310, 588, 0, 0, w,
                    Map.MapImg.si[76].hei);

            // Remaining time is formatted by Utils.GetTime_String and put into the localized
            // template.
            str = String.format(Messages.getString("MenuUI.256"), Utils.GetTime_String(gap)); //$NON-NLS-1$

            if (BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP)
                fm.SetFont(2, 20, 0, 255, 175, 255);
            else
                fm.SetFont(2, 16, 0, 255, 175, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 311, 605, -1, 0);

            freeAniFrame[4] = (freeAniFrame[4] + 1) % 240;
            // Moves 10% of the remaining distance each frame: 0 to 0.1, 0.19, 0.271 and so on,
            // nearing 1 without overshooting.
            if (freeAniFrame[3] < 1)
                freeAniFrame[3] += (1 - freeAniFrame[3]) / 10;
            freeAniFrame[5] = (freeAniFrame[5] + 0.5f) % 360;
        }
    }

    /**
     * Item-shop variant of FreeInGeneralShop, using the item coupon fields, button id 30071 and
     * panel frames 185 and 186 with fixed 16-point text; it draws nothing unless
     * VER_CONFIG.MAIN_MENU_VER is 1.
     */
    private void FreeInItemShop() {

        long gap = GameMain.freeItemCouponTime - GameMain.ServerTime;

        if (VER_CONFIG.MAIN_MENU_VER == 1) {

            if (gap < 0) {

                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

                im
                        .DrawImgSRotateCenterSize(MenuImg, 86, 249, 591,
                                MenuImg.si[86].wid / 2,
                                MenuImg.si[86].hei / 2, freeAniFrame[2], 0.8f);

                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

                DrawButton(Map.MapImg, 185, 192, 552, 30071, 0);
                menu.mUI.FocusMark(menu.mUI.btx + (310 - 219) * menu.mUI.btsize,
                        menu.mUI.bty - 5 * menu.mUI.btsize, menu.mUI.btsize);

                fm.SetFont(2, 18, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("MenuUI.250"), 309, 562, -2, 0); //$NON-NLS-1$

                im.DrawImgS(Map.MapImg, 75, 308, 586);
                im.DrawImgS(Map.MapImg, 77, 310, 588);

                fm.SetFont(2, 16, 0, 255, 175, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("MenuUI.251"), 311, 605, -1, 0); //$NON-NLS-1$

                freeAniFrame[2] = (freeAniFrame[2] + 0.2f) % 360;

            } else {

                im.DrawImgSSize(Map.MapImg, 186, 192, 552, freeAniFrame[3]);

                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

                im
                        .DrawImgSRotateCenterSize(Map.MapImg, 74, 249, 591,
                                Map.MapImg.si[74].wid / 2,
                                Map.MapImg.si[74].hei / 2, freeAniFrame[5],
                                freeAniFrame[3]);

                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

                fm.SetFont(2, 18, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                String str;
                if (freeAniFrame[4] < 60)
                    str = Messages.getString("MenuUI.252"); //$NON-NLS-1$
                else if (freeAniFrame[4] < 120)
                    str = Messages.getString("MenuUI.253"); //$NON-NLS-1$
                else if (freeAniFrame[4] < 180)
                    str = Messages.getString("MenuUI.254"); //$NON-NLS-1$
                else
                    str = Messages.getString("MenuUI.255"); //$NON-NLS-1$
                fm.DrawStr(str, 309, 562, -2, 0);

                im.DrawImgS(Map.MapImg, 75, 308, 586);
                float w = Map.MapImg.si[76].wid * (GameMain.freeItemMakeGap - gap)
                        / GameMain.freeItemMakeGap;
                im.DrawImgS(Map.MapImg, 76, 310, 588, 0, 0, w,
                        Map.MapImg.si[76].hei);

                str = String.format(Messages.getString("MenuUI.256"), Utils.GetTime_String(gap)); //$NON-NLS-1$

                fm.SetFont(2, 16, 0, 255, 175, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 311, 605, -1, 0);

                // The item banner shares slots 2 to 5 with the general banner, so both screens
                // continue one animation instead of restarting it.
                freeAniFrame[4] = (freeAniFrame[4] + 1) % 240;
                if (freeAniFrame[3] < 1)
                    freeAniFrame[3] += (1 - freeAniFrame[3]) / 10;
                freeAniFrame[5] = (freeAniFrame[5] + 0.5f) % 360;

            }
        }
    }

    /**
     * Draws nothing while GameMain.THIS_WEEK_GENERAL is negative.
     */
    private void DrawThisWeekGeneral(float x, float y) {

        if (GameMain.THIS_WEEK_GENERAL >= 0) {

            im.DrawImgS(Map.MapImg, 86, x, y);

            GeneralData gdat = GameMain.GData[GameMain.THIS_WEEK_GENERAL / 6][GameMain.THIS_WEEK_GENERAL];

            // Icons are packed 28 generals to a sheet, six frames each: general 30 gives sheet 1
            // and frame (30 - 28) * 6 = 12.
            final int idaNum = GameMain.THIS_WEEK_GENERAL / 28;
            final int iconNum = (GameMain.THIS_WEEK_GENERAL - (idaNum * 28)) * 6;

            im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, 20 + 6 + x, 0 + 6 + y,
                    79, 78);
            // Grade mark frame is the general number divided by 6, so general 30 uses mark 5.
            im.DrawImgS(GradeMark, GameMain.THIS_WEEK_GENERAL / 6, 28 + 2 + x, 0 + 7 + y,
                    35, 31);

            fm.SetFont(2, 18, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(gdat.Name, x + 68, y + 65, -1, 20);

            im.DrawImgS(Map.MapImg, 87, 21.f + x, 75.f + y);
        }
    }

    /**
     * Buff values sit in guildLevelInfo[level] after a leading column, so buff num reads column
     * num + 1; a value of zero or less hides the line.
     */
    private void DrawGuildBuff(int num, int level, float x, float y) {

        if (GuildAction.guildLevelInfo[level][num + 1] > 0) {
            String str = Messages.getString(GuildAction.GuildBuffName[num])
                    + GuildAction.guildLevelInfo[level][num + 1];

            fm.SetFont(2, 14, 214, 212, 210, 255);
            fm.DrawStr(str, x, y, -1, 20);
        }
    }

    /**
     * One row of the guild member list; rank is zero-based and shown plus one.
     */
    private void DrawGuild_MemberBox(GuildData gd, int num, float x, float y, int rank) {

        GuildMember gm = gd.member[num];

        // Highlights the player's own row with a different frame.
        if (gm.userIdx == GameMain.mydata.userIdx)
            im.DrawImgS(GuildMenuImg, 19, x, y);
        else
            im.DrawImgS(GuildMenuImg, 18, x, y);

        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        String str = rank + 1 + Messages.getString("MenuUI.257"); //$NON-NLS-1$
        fm.DrawStr(str, 39 + x, 29 + y, -1, 20);

        im.DrawImgS(PVPTierImg, gm.pvpTier, 65 + x, 1 + y, 67, 60);

        fm.SetFont(2, 17, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // The master check comes first, so a member who is both master and raid master gets the
        // master label.
        if (gd.guildMaster == gm.userIdx) {
            fm.DrawStr(String.format(Messages.getString("MenuUI.258"), gm.nickName), //$NON-NLS-1$
                    141 + x, 21 + y, -1, 0);
        } else if (gd.guildRaidMaster == gm.userIdx) {
            fm.DrawStr(String.format(Messages.getString("MenuUI.259"), gm.nickName), //$NON-NLS-1$
                    141 + x, 21 + y, -1, 0);
        } else {
            fm.DrawStr(gm.nickName, 141 + x, 21 + y, -1, 0);
        }

        im.DrawImgS(GuildMenuImg, 21, 411 + x, 7 + y);

        float gap, exp;
        // Bar shows progress inside the current level: with thresholds 100 and 250 at levels 1 and
        // 2, a level-2 member with 160 exp gets 60 of 150, filling 40% of frame 22.
        if (gm.myLevel <= 0) {
            gap = GuildAction.guildUserLevelInfo[0];
            exp = gm.myExp;
        } else {
            gap = GuildAction.guildUserLevelInfo[gm.myLevel]
                    - GuildAction.guildUserLevelInfo[gm.myLevel - 1];
            exp = gm.myExp - GuildAction.guildUserLevelInfo[gm.myLevel - 1];
        }
        float w = GuildMenuImg.si[22].wid * exp / gap;
        im.DrawImgS(GuildMenuImg, 22, x + 421, y + 14, 0, 0, w, GuildMenuImg.si[22].hei);

        // The text, unlike the bar, shows the total exp against the threshold of the current
        // level.
        str = gm.myExp + Messages.getString("MenuUI.260") + GuildAction.guildUserLevelInfo[gm.myLevel]; //$NON-NLS-1$
        fm.SetFont(2, 14, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 490 + x, 44 + y, -1, 20);

        // Country flags start at frame 190; a negative countryNum falls back to frame 210.
        if (gm.countryNum >= 0)
            im.DrawImgS(GuildMenuImg, 190 + gm.countryNum, x + 590, y, 47, 56);
        else
            im.DrawImgS(GuildMenuImg, 190 + 20, x + 590, y, 47, 56);
        fm.SetFont(2, 15, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(GuildAction.guildUserLevelName[gm.myLevel], x + 613, y + 47, -1, 20);
    }

    /**
     * Member row for the guild-management screen, reading GameMain.myGuild directly instead of
     * taking guild data as a parameter.
     */
    private void DrawGuild_MemberBox_Option(int num, float x, float y) {

        GuildMember gm = GameMain.myGuild.member[num];

        if (GameMain.myGuild.guildMaster == gm.userIdx)
            im.DrawImgS(MenuImg2, 53, x, y);
        else
            im.DrawImgS(MenuImg2, 54, x, y);

        im.DrawImgS(PVPTierImg, gm.pvpTier, 41 + x, 5 + y, 57, 52);

        fm.SetFont(2, 17, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(gm.nickName, 113 + x, 21 + y, -1, 0);

        // Kick, raid-master and third action buttons appear only when the player is the guild
        // master and the row is someone else; ids 352000, 354000 and 351000 plus num let the click
        // handler recover both the action and the row.
        if (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx
                && gm.userIdx != GameMain.mydata.userIdx) {
            DrawButton(GuildMenuImg, 54, x + 296, y + 12, 352000 + num, 0);
        }

        if (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx
                && gm.userIdx != GameMain.mydata.userIdx) {
            // Frame 98 marks a member who is already raid master, 97 one who is not, both with the
            // same button id.
            if (gm.userIdx == GameMain.myGuild.guildRaidMaster) {
                DrawButton(GuildMenuImg, 98, x + 366, y + 12, 354000 + num, 0);
            } else {
                DrawButton(GuildMenuImg, 97, x + 366, y + 12, 354000 + num, 0);
            }
        }

        if (GameMain.myGuild.guildMaster == GameMain.mydata.userIdx
                && gm.userIdx != GameMain.mydata.userIdx) {
            DrawButton(GuildMenuImg, 39, x + 436, y + 12, 351000 + num, 0);
        }

        if (GameMain.myGuild.guildMaster == gm.userIdx) {
            fm.SetFont(2, 20, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.261"), 451 + x, 31 + y, -2, 20); //$NON-NLS-1$
        }

        if (gm.countryNum >= 0)
            im.DrawImgS(GuildMenuImg, 190 + gm.countryNum, 221 + x, y, 47, 56);
        else
            im.DrawImgS(GuildMenuImg, 190 + 20, 221 + x, y, 47, 56);
        fm.SetFont(2, 15, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(GuildAction.guildUserLevelName[gm.myLevel], 246 + x, 47 + y, -1, 20);
    }

    /**
     * Row of the guild list; isMy draws the player's own guild from myList, otherwise gList[num].
     */
    private void DrawGuld_GuildListBox(int num, float x, float y, boolean isMy) {

        GuildList list;
        if (isMy)
            list = myList;
        else
            list = gList[num];

        if (isMy)
            im.DrawImgS(GuildMenuImg, 20, x, y);
        else
            im.DrawImgS(GuildMenuImg, 18, x, y);

        im.DrawImgS(GuildMarkImg, list.markNum, 71 + x, 1 + y, 48, 56);

        fm.SetFont(2, 25, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // guildLevel is zero-based and shown plus one.
        String str = list.guildLevel + 1 + Messages.getString("MenuUI.262"); //$NON-NLS-1$
        fm.DrawStr(str, 95 + x, 41 + y, -2, 20);

        // Tab 103 shows a rank column and lifts the name; other tabs show the name higher with a
        // join-condition icon under it.
        if (guildTab == 103) {

            fm.SetFont(2, 19, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            if (isMy)
                str = MyGuildRanking + Messages.getString("MenuUI.263"); //$NON-NLS-1$
            else
                str = num + 1 + Messages.getString("MenuUI.264"); //$NON-NLS-1$
            fm.DrawStr(str, 40 + x, 29 + y, -2, 20);

            fm.SetFont(2, 17, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(list.guildName, x + 140, y + 22, -1, 0);

        } else {

            fm.SetFont(2, 17, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(list.guildName, x + 140, y + 10, -1, 0);

            // joinTerm 0 picks icon 30; any other value picks 31.
            if (list.joinTerm == 0)
                im.DrawImgS(GuildMenuImg, 30, 139 + x, 34 + y);
            else
                im.DrawImgS(GuildMenuImg, 31, 139 + x, 34 + y);
        }

        im.DrawImgS(GuildMenuImg, 23, x + 300, y + 12, 33, 38);
        str = Utils.GetMoneyNumber(list.guildExp);
        fm.SetFont(2, 17, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 339 + x, 22 + y, -1, 0);

        str = list.memberCount + Messages.getString("MenuUI.265") + list.memberMaxCount; //$NON-NLS-1$
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 477 + x, 22 + y, -1, 0);

        // Only other guilds get the button, with id 350000 plus num so the handler knows which
        // gList entry was chosen.
        if (!isMy)
            DrawButton(GuildMenuImg, 41, x + 552, y + 12, 350000 + num, 0);
    }
}
