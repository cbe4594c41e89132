package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;
import com.landetix.string.Messages;

public class Popup {

    protected float PopAngle;
    protected float PopSize, PopTargetSize;

    public EventPopup ePop;
    ImgStack DailyImg = null;

    public int Choice;
    public int PopMode;

    // Pointer to Menu
    protected Menu menu;
    protected ImageProcess im;
    protected FontManager fm;

    // Menu Scroll
    private float GuildInviteScrollY, GradeScrollY;

    private void DrawInGameNotice() {
        float x = 114;
        float y = 75;

        PopupBackBlack();
        EventPopup epop = ePop;
        im.DrawImgS(epop.img, 0, x, y);
        for (int i = 0; i < epop.butCount; i++) {
            // Button images start at index 1, because image 0 is the notice body. Ids run from
            // 20251 upward, one per button. butCount must not exceed the entries in butXY.
            menu.mUI.DrawButton(epop.img, i + 1, x + epop.butXY[i][0], y + epop.butXY[i][1], 20251 + i, 0);
        }

        //Exit
        im.DrawImgS(MenuUI.MenuImg, 12, x, y + 500);
        // 20050 is the exit id shared by the popups in this class.
        menu.mUI.DrawButton(MenuUI.MenuImg, 11, x + 697, y + 503, 20050, 0);
    }

    public void DrawDailyRuby() {
        float x = 105;
        float y = 110;

        PopupBackBlack();
        im.DrawImgS(DailyImg, 0, x, y);
        // Unlike the image above, this button uses screen coordinates, not offsets from x and y.
        menu.mUI.DrawButton(DailyImg, 1, 575, 509, 20300, 0);

        //Exit
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, 127, 581, 20050, 0);
    }

    private void DrawGuildOut() {

        // Scale of the pop-in animation relative to its final size; 1 once fully open. With
        // PopSize 0.5 and PopTargetSize 1.0 every offset below is halved. PopTargetSize must not
        // be zero.
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        // Centres the scaled frame horizontally and around y = 338 vertically, so the popup grows
        // from the centre.
        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.405"), Menu.WIDTH / 2, y + (55 * DSize), 20, -4, DSize, DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.406"), Menu.WIDTH / 2, y + (157 * DSize), 20, -2, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.407"), Menu.WIDTH / 2, y + (183 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        // Mode 0 is the opening animation: the buttons are drawn only as scaled images and are not
        // clickable.
        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (44 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.408"), x + (168 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (299 * DSize), y + (271 * DSize), DSize);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.409"), x + (423 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            // Fully opened: buttons use unscaled offsets, because DSize is 1 by then. The label
            // after each DrawButton reads btx/bty/btw/bth/btsize from the button just drawn, so it
            // must stay directly after its own button.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("Popup.410"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20066, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.409"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    private void DrawGuildKick() {

        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 49, 255, 246, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.412"), Menu.WIDTH / 2, y + (55 * DSize), 20, -4, DSize, DSize);

        fm.SetFont(2, 20, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // Choice indexes myGuild.member, so it must name a valid member while this popup is shown.
        fm.DrawStrSize(Messages.getString("Popup.413") + GameMain.myGuild.member[Choice].nickName + Messages.getString("Popup.414"), Menu.WIDTH / 2, y + (135 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.415"), Menu.WIDTH / 2, y + (181 * DSize), 20, -2, DSize, DSize);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.416"), Menu.WIDTH / 2, y + (207 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (44 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.417"), x + (168 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);

            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (299 * DSize), y + (271 * DSize), DSize);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.418"), x + (423 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 44, y + 271, 20050, 0);
            fm.DrawStrSize(Messages.getString("Popup.419"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 299, y + 271, 20067, 0);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.420"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
        }
    }

    private void DrawGuildInvite() {
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        //Guild Mark
        im.DrawImgS(MenuUI.GuildMarkImg, GameMain.myGuild.markNum, x + 119 * DSize, y + 85 * DSize, 62 * DSize, 72 * DSize);

        // Guild Info
        fm.SetFont(2, 33, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // guildLevel is zero-based, so the level shown is guildLevel + 1.
        String str = new StringBuilder().append(GameMain.myGuild.guildLevel + 1).append(Messages.getString("Popup.421")).toString();
        fm.DrawStrSize(str, x + 151 * DSize, y + 144 * DSize, 20, -3, DSize, DSize);
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(GameMain.myGuild.guildName, x + 151 * DSize, y + 180 * DSize, 20, -2, DSize, DSize);
        fm.SetFont(2, 22, 220, 230, 58, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.422"), x + 151 * DSize, y + 215 * DSize, 20, -2, DSize, DSize);

        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.423"), x + 151 * DSize, y + 246 * DSize, 20, -2, DSize, DSize);

        str = String.format(Messages.getString("Popup.424"), GameMain.myGuild.memberCount, GameMain.myGuild.memberMaxCount);

        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, x + 151 * DSize, y + 295 * DSize, 20, -2, DSize, DSize);

        fm.SetFont(2, 16, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.426"), x + 469 * DSize, y + 379 * DSize, 20, -2, DSize, DSize);

        // Clip to the list area only when open; its rectangle is unscaled, which matches the rows
        // only at DSize 1.
        if (PopMode == 1)
            im.SetClip((int) (x + 284), (int) (y + 31), 365, 325);

        // The list shows fdatcount - 1 entries; with fdatcount of 1 or less, no rows are drawn.
        for (int i = 0; i < KaKaoProcess.fdatcount - 1; i++) {
            float sx = x + (284 * DSize);
            if (PopMode == 1)
                sx += 0.3f;
            // Rows are 65 high and the visible band is 31 to 356, which fits five rows. With
            // scroll 100, row 0 sits at -69 and ends at -4, so it is skipped. Row 1 sits at -4 and
            // is drawn, partly clipped.
            float py = i * 65 + 31 - GuildInviteScrollY;
            if (py + 65 <= 31)
                continue;
            // Rows are in order, so once one starts below the band, all later rows do too.
            if (py >= 356)
                break;
            float sy = y + (py * DSize);

            DrawGuildInviteFriendBox(i, sx, sy, DSize);
        }

        if (PopMode == 1)
            im.FreeClip();

        // Scroll 
        if (KaKaoProcess.fdatcount - 1 > 5) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 653 * DSize, y + 36 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 321 * DSize);

            // Thumb travel is proportional to scroll over the maximum scroll, 65 × (entries − 5);
            // fdatcount - 6 is entries − 5. With 8 entries the maximum is 195, so a scroll of 97.5
            // puts the thumb halfway down the 321-high track.
            float sy = (321 - MenuUI.MenuImg.si[65].hei) * GuildInviteScrollY / (65 * (KaKaoProcess.fdatcount - 6));

            // Clamps the thumb to the track when scrolled past either end.
            if (sy < 0)
                sy = 0;
            if (sy > 321 - MenuUI.MenuImg.si[65].hei)
                sy = 321 - MenuUI.MenuImg.si[65].hei;

            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 653 * DSize, y + (36 + sy) * DSize, DSize);
        }

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawGuildBuff() {
        // Popup Frame
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // Title
        fm.SetFont(2, 21, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.427"), Menu.WIDTH / 2, y + (49 * DSize), 20, -2, DSize, DSize);

        im.DrawImgS(MenuUI.GuildMenuImg, 47, x + (54 * DSize), y + (68 * DSize), 605 * DSize, 129 * DSize);
        String str = String.format(Messages.getString("Popup.428"), GameMain.myGuild.guildLevel + 1);

        fm.SetFont(2, 20, 255, 198, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(str, Menu.WIDTH / 2, y + (88 * DSize), 20, -2, DSize, DSize);

        DrawGuildBuffStat(0, GameMain.myGuild.guildLevel, x, y, 227, 129, DSize, 0);

        DrawGuildBuffStat(1, GameMain.myGuild.guildLevel, x, y, 473, 129, DSize, 0);

        DrawGuildBuffStat(2, GameMain.myGuild.guildLevel, x, y, 227, 168, DSize, 0);

        DrawGuildBuffStat(3, GameMain.myGuild.guildLevel, x, y, 473, 168, DSize, 0);

        DrawGuildBuffStat(4, GameMain.myGuild.guildLevel, x, y, 526, 87, DSize, 0);

        // Next level buffs
        if (GameMain.myGuild.guildLevel < GuildAction.GUILD_MAX_LEVEL) {
            fm.SetFont(2, 21, 210, 255, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(Messages.getString("Popup.429"), Menu.WIDTH / 2, y + (239 * DSize), 20, -2, DSize, DSize);

            im.DrawImgS(MenuUI.GuildMenuImg, 47, x + (54 * DSize), y + (258 * DSize), 605 * DSize, 129 * DSize);
            str = new StringBuilder().append(GameMain.myGuild.guildLevel + 2).append(Messages.getString("Popup.430")).toString();

            fm.SetFont(2, 20, 255, 198, 0, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStrSize(str, Menu.WIDTH / 2, y + (278 * DSize), 20, -2, DSize, DSize);

            DrawGuildBuffStat(0, GameMain.myGuild.guildLevel + 1, x, y, 227, 319, DSize, 1);

            DrawGuildBuffStat(1, GameMain.myGuild.guildLevel + 1, x, y, 473, 319, DSize, 1);

            DrawGuildBuffStat(2, GameMain.myGuild.guildLevel + 1, x, y, 227, 358, DSize, 1);

            DrawGuildBuffStat(3, GameMain.myGuild.guildLevel + 1, x, y, 473, 358, DSize, 1);

            DrawGuildBuffStat(4, GameMain.myGuild.guildLevel + 1, x, y, 526, 277, DSize, 1);
        }
        fm.SetFont(2, 15, 226, 195, 121, 255);
        fm.DrawStrSize(Messages.getString("Popup.431"), Menu.WIDTH / 2, y + (403 * DSize), 20, -1, DSize, DSize);

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, (x - 7 * DSize), y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawGuildGrade() {
        // Popup Frame
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        if (PopMode == 1)
            im.SetClip((int) (x + 60), (int) (y + 63), 585, 309);

        for (int i = 0; i < GuildAction.GUILD_MAX_USER_LEVEL; i++) {
            float sx = x + (60 * DSize);
            if (PopMode == 1)
                sx += 0.3f;
            // Grade rows are 62 high and the visible band is 63 to 372. Rows wholly above it are
            // skipped, and the loop stops at the first row below it.
            float py = i * 62 + 63 - GradeScrollY;
            if (py + 62 <= 63)
                continue;
            if (py >= 372)
                break;
            float sy = y + (py * DSize);

            DrawGradeInfo(i, sx, sy, DSize);
        }

        if (PopMode == 1)
            im.FreeClip();

        // Scroll 
        im.DrawImgS(MenuUI.MenuImg, 64, x + 662 * DSize, y + 62 * DSize, MenuUI.MenuImg.si[64].wid * DSize, 307 * DSize);
        // The thumb is proportional to GradeScrollY, clamped below to the 307-high track.
        float sy = (307 - MenuUI.MenuImg.si[65].hei) * GradeScrollY / (65 * (GuildAction.GUILD_MAX_USER_LEVEL - 6));
        if (sy < 0)
            sy = 0;
        if (sy > 307 - MenuUI.MenuImg.si[65].hei)
            sy = 307 - MenuUI.MenuImg.si[65].hei;
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 65, x + 662 * DSize, y + (62 + sy) * DSize, DSize);

        //Exit
        if (PopMode == 0)
            im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x - 7 * DSize, y + 392 * DSize, DSize);
        else
            menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 7, y + 392, 20050, 0);
    }

    private void DrawNowGuildOpen() {
        float DSize = PopSize / PopTargetSize;

        PopupBackBlack();

        float x = (Menu.WIDTH - (GameMain.CommonImg.si[1].wid * PopSize)) / 2;
        float y = 338 - (GameMain.CommonImg.si[1].hei / 2 * PopSize);

        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        // Switch to additive blending so the rotating glow only brightens the frame beneath it.
        // Blending must be restored straight after, or every later draw this frame is also added.
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, Menu.WIDTH / 2, y + (141 * DSize), GameMain.CommonImg.si[16].wid / 2, GameMain.CommonImg.si[16].hei / 2,
                PopAngle, 1.0f * DSize);
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

        fm.SetFont(1, 48, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.432"), x + (296 * DSize), y + (55 * DSize), 20, -4, DSize, DSize);
        im.DrawImgSSizeNotCenter(MenuUI.MenuImg, 265, x + (243 * DSize), y + (101 * DSize), DSize);

        fm.SetFont(2, 20, 255, 247, 207, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStrSize(Messages.getString("Popup.433"), x + (296 * DSize), y + (239 * DSize), 20, -2, DSize, DSize);

        fm.SetFont(1, 40, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        if (PopMode == 0) {
            im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + (170 * DSize), y + (271 * DSize), DSize);
            fm.DrawStrSize(Messages.getString("Popup.434"), x + (294 * DSize), y + (304 * DSize), 20, -2, DSize, DSize);
        } else {
            // When open, the single button is clickable with id 20024; during the animation it is
            // only drawn, centred with the scaled offset 170.
            menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 170, y + 271, 20024, 0);
            fm.DrawStrSize(Messages.getString("Popup.435"), menu.mUI.btx + menu.mUI.btw / 2, menu.mUI.bty + menu.mUI.bth / 2, 20, -2, menu.mUI.btsize,
                    menu.mUI.btsize);
        }
    }

}
