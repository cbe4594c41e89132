/*
 * Draws the PVP menu panels with OpenGL ES 1.1 calls and a shared font manager: the player's PVP
 * slots with their generals and upgrade prices, enemy general cards, replay rows, tier goal and
 * reward cards with league rewards, and player and guild ranking rows. Each method reads state
 * from GameMain.mydata, GameMain tables and strings prepared in MenuString or Messages, and
 * assigns no fields. Clickable areas go through DrawButton with numeric ids that encode the slot
 * or row. Methods that switch blend mode or tint restore premultiplied-alpha blending and white
 * before going on, because every later draw shares that GL state.
 */
package com.landetix.sd3.menu;
import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.pvp.LEAGE_INFO;
import com.landetix.sd3.pvp.PVPRankerData;
import com.landetix.sd3.pvp.ReplayData;
import com.landetix.string.Messages;

public class MenuUI {


    /////////////////////////////////////////////////
    //초기화
    /////////////////////////////////////////////////
    protected ImageProcess im;
    protected FontManager fm;
    public static ImgStack MenuImg;
    static ImgStack MenuImg2;
    ImgStack[] GeneralIcon;
    public static PVPRankerData[] pvpRanker;
    public static PvpGuildRanker[] pvpRankerGuild;
    /**
     * Rotation angle for the spinning highlight drawn over the general currently chosen in
     * inventory GInven[3].
     */
    private int GeneralInvenAngle;
    /**
     * Phase for the pulsing glow in DrawAllTierInfo; only its value modulo 90 is used there.
     */
    private float pvpTierBackAngle;
    InvenSortData GInven[];
    public float btx, bty, btw, btsize;
    FXGStack PVPSlotUpgradeFXG;
    /**
     * Frame of the slot upgrade effect; a negative value means no effect is drawn, and
     * PVPSlotUpgradeNum picks the slot that shows it.
     */
    public int PVPSlotUpgradeFrame;
    public static int PVPSlotUpgradeNum;
    public ImgStack PVPTierImg;
    /**
     * Element 0 is added to the y position of the arrow drawn over an empty slot cell, so it works
     * as a vertical offset for that arrow.
     */
    private float[] EquipFrame;

    /**
     * Draws one PVP slot panel: two general cells, name and level, three info lines, the upgrade
     * button with its price, and any running upgrade effect. Each cell's overlay is placed from
     * btx, bty and btsize as they stand right after that cell's DrawButton call.
     */
    private void DrawPvpSlot(int num, float x, float y) {
        im.DrawImgS(MenuImg2, 32 + num, x, y);

        for (int i = 0; i < 2; i++) {
            float px = 24 + x + i * 117;
            // Cell button ids are 240 + num*2 + i, so slot 1, cell 1 gives 243; the remove button
            // below follows the same pattern from 246, giving 249.
            DrawButton(MenuImg2, 35, px, y + 7, 240 + num * 2 + i, 0);
            // A level of zero or less means the slot is locked, so the lock image replaces any
            // general.
            if (GameMain.mydata.pvp_slotLevel[num] <= 0) {
                im.DrawImgSSizeNotCenter(MenuImg, 136, btx + 1 * btsize, bty + 8 * btsize, btsize);
            } else if (GameMain.mydata.pvp_slotNum[num][i] < 0) {
                // An empty cell is highlighted only while a general is chosen in GInven[3] and
                // that general is not already placed in a PVP slot.
                if (GInven[3].Choice >= 0 && !GameMain.mydata.gInven.get(GInven[3].Choice).isPVPEquip) {
                    ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
                    im.DrawImgS(MenuImg, 75, btx, bty - 1 * btsize, 116 * btsize, 116 * btsize);
                    ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
                    im.DrawImgS(MenuImg, 76, 22 + px, y - 36 + EquipFrame[0]);
                }
            } else {
                DrawGeneralIconButton(GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[num][i]), btx + 5 * btsize, bty + 5 * btsize, 0.71f * btsize, -1, false, false, false, false, false, false, false);
                DrawButton(MenuImg, 77, px + 77.39f, y, 246 + num * 2 + i, 0);
                if (GInven[3].Choice == GameMain.mydata.pvp_slotNum[num][i]) {
                    // Additive blending (GL_ONE, GL_ONE) for the rotating glow, then back to
                    // GL_ONE, GL_ONE_MINUS_SRC_ALPHA; leaving it additive would brighten
                    // everything drawn afterwards.
                    GLES11.glBlendFunc(1, 1);
                    im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, 5 + px + GeneralIcon[0].si[0].wid * 0.71f / 2, 7 + y + 5 + GeneralIcon[0].si[0].hei * 0.71f / 2, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2, GeneralInvenAngle, 0.82f * btsize);
                    GLES11.glBlendFunc(1, 771);
                }
            }
        }
        fm.SetFont(1, 36, 255, 204, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(MenuString.PVP_SLOT_NAME[num], x + 283, y + 16, -6, 0);
        // The level text starts right after the name, using the name's measured width at the same
        // font settings plus the 283 offset.
        float gab = 283 + fm.GetFontWidGab(MenuString.PVP_SLOT_NAME[num], 1, 36, 3);

        // Level colour has three cases: maxed slots, open slots below max, and locked slots.
        if (GameMain.mydata.pvp_slotLevel[num] > 0) {
            if (GameMain.mydata.pvp_slotLevel[num] >= PVP.PVP_SLOT_MAX_LEVEL) {
                fm.SetFont(2, 20, 190, 33, 255, 255);
            } else {
                fm.SetFont(2, 20, 0, 252, 255, 255);
            }
        } else {
            fm.SetFont(2, 20, 211, 85, 60, 255);
        }
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(MenuString.PVP_SLOT_LEVEL[num], x + gab, y + 30, -2, 0);

        // Locked slots draw their info lines at 0.3 tint; the tint returns to white right after
        // the loop.
        if (GameMain.mydata.pvp_slotLevel[num] <= 0) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
        }
        for (int i = 0; i < 3; i++) {
            fm.SetFont(2, 16, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(MenuString.PVP_SLOT_INFO[num][i * 2], x + 284, 57 + y + i * 20, -2, 0);
            // Odd entries hold a bonus value; it and its icon are drawn only when its width is
            // positive, placed after the width of the even entry on the same line.
            if (MenuString.PVP_SLOT_INFO_WID[num][1 + i * 2] > 0) {
                im.DrawImgS(MenuImg, 138, 284 + x + MenuString.PVP_SLOT_INFO_WID[num][i * 2] + 5, 57 + y + i * 20);
                fm.SetFont(2, 16, 204, 255, 0, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(MenuString.PVP_SLOT_INFO[num][1 + i * 2], 284 + x + MenuString.PVP_SLOT_INFO_WID[num][i * 2] + 23, 57 + y + i * 20, -2, 0);
            }
        }

        if (GameMain.mydata.pvp_slotLevel[num] <= 0) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Slot 2 is dimmed while slot 1 is still locked, covering its upgrade button and price
        // until the reset further down.
        if (num == 2 && GameMain.mydata.pvp_slotLevel[1] <= 0) {
            ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
        }

        if (GameMain.mydata.pvp_slotLevel[num] > 0) {//슬롯이 열려있음
            if (GameMain.mydata.pvp_slotLevel[num] >= PVP.PVP_SLOT_MAX_LEVEL) {//최대가 레벨이면
                DrawButton(MenuImg2, 44, x + 479, y + 25, num + 260, 0);
            } else {
                DrawButton(MenuImg2, 36, x + 479, y + 25, num + 260, 0);
            }
        } else {
            DrawButton(MenuImg2, 37, x + 479, y + 25, num + 260, 0);
        }

        // The price is hidden once the slot reaches PVP_SLOT_MAX_LEVEL.
        if (GameMain.mydata.pvp_slotLevel[num] < PVP.PVP_SLOT_MAX_LEVEL) {
            fm.SetFont(2, 20, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            // Width of coin icon plus price text, used to centre both on the button: with a price
            // 40 wide, w is 77, so the icon starts 38.5*btsize left of the button centre minus
            // 2*btsize, and the text starts 37*btsize after it.
            float w = 39 + FontManager.GetStrWidth(MenuString.PVP_SLOT_UPGRADE_PRICE[num], -2) - 2;
            float x1 = btx + (btw / 2 - 2 * btsize) - btsize * w / 2;
            im.DrawImgS(GameMain.CommonImg, 57, x1, bty + 17 * btsize, 39 * btsize, 36 * btsize);
            x1 += 37 * btsize;
            fm.DrawStrSize(MenuString.PVP_SLOT_UPGRADE_PRICE[num], x1, bty + 24 * btsize, 0, -2, btsize, btsize);
        }

        if (num == 2 && GameMain.mydata.pvp_slotLevel[1] <= 0) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // The effect is centred on the slot background image and shown only on the slot named by
        // PVPSlotUpgradeNum.
        if (PVPSlotUpgradeFrame >= 0 && PVPSlotUpgradeNum == num) {
            im.DrawFXG(PVPSlotUpgradeFXG, MenuImg2.si[32].wid / 2 + x, MenuImg2.si[32].hei / 2 + y, PVPSlotUpgradeFrame);
        }
    }

    /**
     * Draws an enemy general card at 113x113. num is negative for an empty card, otherwise
     * grade*1000 + general index; idx selects the prepared name string, and a positive superCount
     * wins over overCount for the badge.
     */
    private void DrawPvpGeneralIcon(int num, int idx, float x, float y, int overCount, int superCount) {
        if (num < 0) {
            im.DrawImgS(MenuImg2, 35, x, y, 113, 113);
        } else {
            float drawSize = 0.748f;

            GeneralData gdat = GameMain.GData[num / 1000][num % 1000];
            int idaNum = (num % 1000) / 28;
            int gradeNum = num / 1000;
            // Icons are packed 28 generals per sheet with 6 frames each; for num 2061 the grade is
            // 2, index 61, sheet 2, frame (61-56)*6 + FDANum = 30 + FDANum.
            int iconNum = ((num % 1000) - idaNum * 28) * 6 + gdat.FDANum;

            im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, x, y, 113, 113);
            im.DrawImgSSizeNotCenter(GameMain.GradeMark, gradeNum, x + 2 * drawSize, y + 4 * drawSize, drawSize * 0.82f, drawSize * 0.82f);

            // NameType 0 gets a plain name; other types shift the name right, place a mark left of
            // it using half the measured name width, and draw the badge 6 units higher.
            if (gdat.NameType == 0) {
                fm.SetFont(2, 25, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);

                fm.DrawStrSize(MenuString.PVP_ENEMY_GENERAL_NAME[idx], x + 72 * drawSize, y + 123 * drawSize, 20, -2, drawSize, drawSize);
                if (superCount > 0) {
                    im.DrawImgSSizeNotCenter(GameMain.CommonImg, superCount + 80, x + 3 * drawSize, y + 70 * drawSize, drawSize * 0.50f, drawSize * 0.50f);
                } else if (overCount > 0) {
                    im.DrawImgSSizeNotCenter(GameMain.CommonImg, overCount + 65, x + 3 * drawSize, y + 70 * drawSize, drawSize * 0.50f, drawSize * 0.50f);
                }
            } else {
                fm.SetFont(2, 25, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStrSize(MenuString.PVP_ENEMY_GENERAL_NAME[idx], x + 76 * drawSize, y + 123 * drawSize, 20, -2, drawSize, drawSize);

                float w = FontManager.GetStrWidth_NoneCheck(MenuString.PVP_ENEMY_GENERAL_NAME[idx], -2) / 2.0f;
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 71, x + (79 - w) * drawSize, y + 105 * drawSize, 0.7f * drawSize, 0.7f * drawSize);

                if (superCount > 0) {
                    im.DrawImgSSizeNotCenter(GameMain.CommonImg, superCount + 80, x + 3 * drawSize, y + 64 * drawSize, drawSize * 0.50f, drawSize * 0.50f);
                } else if (overCount > 0) {
                    im.DrawImgSSizeNotCenter(GameMain.CommonImg, overCount + 65, x + 3 * drawSize, y + 64 * drawSize, drawSize * 0.50f, drawSize * 0.50f);
                }
            }
        }
    }

    /**
     * Draws one replay row from PVP.replay[num]: isWin 0 and 1 choose their own frames and any
     * other value a third, and the icon differs by whether enemyIdx is the player's own userIdx.
     */
    private void DrawReplayListBox(int num, float x, float y) {
        ReplayData re = PVP.replay[num];
        int boxNum;
        if (re.isWin == 0) {
            boxNum = 45;
        } else if (re.isWin == 1) {
            boxNum = 46;
        } else {
            boxNum = 51;
        }
        im.DrawImgS(MenuImg2, boxNum, x, y);

        if (re.enemyIdx == GameMain.mydata.userIdx) {
            im.DrawImgS(MenuImg2, 48, 13 + x, 10 + y);
        } else {
            im.DrawImgS(MenuImg2, 49, 12 + x, 12 + y);
        }

        im.DrawImgS(PVPTierImg, re.__enemyTier, 154 + x, 11 + y, 50, 46);

        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(re.__enemyName, 215 + x, 24 + y, -1, 0);

        // The rank point text uses the orange colour whenever isWin is positive, so the value 2
        // shares it with a win.
        if (re.isWin > 0) {
            fm.SetFont(2, 18, 255, 90, 0, 255);
        } else {
            fm.SetFont(2, 18, 253, 255, 48, 255);
        }

        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(re.__rankPointString, 388 + x, 24 + y, -1, 0);

        // Shows the time since the match, computed as server time minus the replay timestamp,
        // without seconds.
        String str = String.format(Messages.getString("MenuUI.222"), Utils.GetTime_String_Not_Seconds(GameMain.ServerTime - re.replayTimeLong));
        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, x + 577, y + 24, -1, 10);


        // Rows with isWin 2 get no buttons. Others get ids 290+num and 280+num, plus 300+num only
        // when enemyIdx is the player, isWin is 1 and revenge is 0.
        if (re.isWin != 2)
        {
            if (re.enemyIdx == GameMain.mydata.userIdx && re.isWin == 1 && re.revenge == 0)
            {
                DrawButton(MenuImg2, 120, x + 588, y + 7, num + 300, 0);
            }
            DrawButton(MenuImg2, 119, x + 663, y + 7, num + 290, 0);
            DrawButton(MenuImg2, 47, x + 737, y + 7, num + 280, 0);
        }
    }

    /**
     * Draws a tier card for TierInfo[tier]; type 0 adds the target point line used for a goal
     * tier, any other type leaves it out, and gold and candy rewards are drawn in both cases.
     */
    private void DrawTierInfoBox(int type, int tier, float x, float y) {
        im.DrawImgS(MenuImg2, 57, x, y);
        im.DrawImgS(PVPTierImg, tier, x + 20, y + 18, 67, 60);

        fm.SetFont(2, 13, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        if (type == 0) {
            fm.DrawStr(Messages.getString("MenuUI.223"), 54 + x, 14 + y, -1, 20);
            fm.SetFont(2, 13, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(GameMain.TierInfo[tier].TargetPoint, 54 + x, 83 + y, -2, 20);//목표포인트
        } else {
            fm.DrawStr(Messages.getString("MenuUI.224"), 54 + x, 14 + y, -1, 20);
        }

        fm.SetFont(2, 13, 229, 187, 92, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(GameMain.TierInfo[tier].RewardGold, 54 + x, 98 + y, -2, 20);

        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(GameMain.TierInfo[tier].RewardCandy, 54 + x, 113 + y, -2, 20);
    }

    /**
     * Draws the tier goal screen: a pulsing additive glow, the current and next tier cards, each
     * league's reward lines at positions from MenuInfo.League_Info_Pos, and a footer message.
     */
    private void DrawAllTierInfo() {
        GLES11.glBlendFunc(1, 1);
        float siz;
        float alp;
        // The glow follows a triangle wave over each 90 units of phase: at 0 it has size 1 and
        // tint 0.7, at 45 it peaks at 1.15 and 0.95, and at 60 it is back to 1.1 and about 0.87.
        if (pvpTierBackAngle % 90 < 45) {
            siz = 1 + 0.15f * (pvpTierBackAngle % 90) / 45;
            alp = 0.7f + 0.25f * (pvpTierBackAngle % 90) / 45;
        } else {
            siz = 1 + 0.15f * (90 - pvpTierBackAngle % 90) / 45;
            alp = 0.7f + 0.25f * (90 - pvpTierBackAngle % 90) / 45;
        }
        ImageProcess.SetGLColor(alp, alp, alp, alp);
        im.DrawImgSSizeCenter(MenuImg2, 43, 379, 232, 9.28f * siz, 2.21f * siz);
        ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES11.glBlendFunc(1, 771);


        // At the top tier only the player's own card is drawn, in the middle; otherwise the goal
        // card uses pvp_tier + 1, which stays in range because the top tier is handled here.
        if (GameMain.mydata.pvp_tier == GameMain.TierInfo.length - 1)//최상급일때
        {
            DrawTierInfoBox(1, GameMain.TierInfo.length - 1, 92, 307);
        } else {

            DrawTierInfoBox(0, GameMain.mydata.pvp_tier + 1, 92, 210);    //goal 상단
            DrawTierInfoBox(1, GameMain.mydata.pvp_tier, 92, 400);    //my 하단

            im.DrawImgS(MenuImg2, 58, 131, 356);
        }
        im.DrawImgS(MenuImg2, 52, 221, 180);
        // League i is drawn at League_Info_Pos[i], so that table needs at least as many rows as
        // LeagueInfo.
        for (int i = 0; i < GameMain.LeagueInfo.length; i++) {
            LEAGE_INFO league = GameMain.LeagueInfo[i];
            float x = MenuInfo.League_Info_Pos[i][0];
            float y = MenuInfo.League_Info_Pos[i][1];

            fm.SetFont(2, 18, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(league.rewardString, x, y, -3, 0);

            fm.SetFont(2, 14, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(league.name, 5 + x, 28 + y, -1, 20);

            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(league.pointString, 5 + x, 44 + y, -1, 20);
        }
        im.DrawImgS(MenuImg, 259, 202 - 30, 589, 410, 30);
        fm.SetFont(2, 17, 255, 210, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuUI.225"), 377, 605, -2, 20);
    }

    /**
     * Draws one player ranking row from pvpRanker[num]. isMyrank picks the pinned own-rank frame,
     * the player's own entry inside the list gets a second frame, and only the plain frame 54 gets
     * the button with id 310+num.
     */
    private void DrawNormalRankerBox(int num, float x, float y, boolean isMyrank) {
        PVPRankerData pr = pvpRanker[num];

        int imgnum = 54;
        if (isMyrank) {
            imgnum = 59;
        } else if (pr.userIdx == GameMain.mydata.userIdx) {
            imgnum = 53;
        }

        im.DrawImgS(MenuImg2, imgnum, x, y);

        // Font shrinks as the rank grows: rank 5 uses 38, 42 uses 34, 150 up to 99999 use 32,
        // 123456 uses 29, 1000000 uses 26 and 10000000 or more uses 24.
        int fontsize = 38;
        if (pr.rank >= 10000000) {
            fontsize = 24;
        } else if (pr.rank >= 1000000) {
            fontsize = 26;
        } else if (pr.rank >= 100000) {
            fontsize = 29;
        } else if (pr.rank >= 100) {
            fontsize = 32;
        } else if (pr.rank >= 10) {
            fontsize = 34;
        }

        // A negative rank means unranked: size 24, and the tier icon and tier name are skipped.
        if (pr.rank < 0) {
            fontsize = 24;
        }

        fm.SetFont(1, fontsize, 255, 255, 255, 255);
        fm.SetStrokeColor(81, 74, 66, 255);
        fm.DrawStr(pr.RankStr, x + 52, y + 33, -3, 20);

        if (pr.rank >= 0) {
            // The player's own tier is dimmed to 0.2 when pvp_weekPlayCount is zero or less, and
            // the tint is reset right after the tier name.
            if (pr.userIdx == GameMain.mydata.userIdx && GameMain.mydata.pvp_weekPlayCount <= 0) {
                ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
            }
            im.DrawImgS(PVPTierImg, pr.tier, x + 75, y + 1, 66, 60);

            fm.SetFont(2, 12, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(GameMain.TierInfo[pr.tier].Name, x + 108, y + 53, -1, 20);

            if (pr.userIdx == GameMain.mydata.userIdx && GameMain.mydata.pvp_weekPlayCount <= 0) {
                ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        fm.SetFont(2, 18, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(pr.NickName, x + 160, y + 11, -1, 0);//이름

        fm.SetFont(2, 16, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(pr.guildName, x + 415, y + 12, -1, 10);

        fm.SetFont(2, 18, 255, 210, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(pr.RankPointStr, x + 160, y + 33, -1, 0);
        if (imgnum == 54) {
            DrawButton(MenuImg2, 55, x + 418, y + 12, num + 310, 0);
        }
    }

    /**
     * Draws one guild ranking row; a negative num means the player's own guild, read from
     * GuildAction and GameMain.myGuild, otherwise the row comes from pvpRankerGuild[num].
     */
    private void DrawRankerGuildBox(int num, float x, float y) {
        int rank;
        String guildName;
        String rankPoint;

        int imgnum;
        int fontsize;
        imgnum = 54;
        fontsize = 24;

        if (num < 0) {
            imgnum = 59;
            rank = GuildAction.myGuildPvpRank;
            guildName = GameMain.myGuild.guildName;
            rankPoint = Utils.GetMoneyNumber(GuildAction.myGuildPvpRankPoint);
        } else {
            PvpGuildRanker pr = pvpRankerGuild[num];
            rank = pr.rank;
            guildName = pr.guildName;
            rankPoint = Utils.GetMoneyNumber(pr.rankPoint);
        }

        // With no guild (guildIdx zero or less) only the frame and a message are drawn and the
        // method returns early.
        if (num < 0) {
            if (GameMain.myGuild.guildIdx <= 0)//길드미가입
            {
                im.DrawImgS(MenuImg2, imgnum, x, y);
                fm.SetFont(2, 17, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(Messages.getString("MenuUI.226"), 268 + x, 24 + y, -1, 20);
                return;
            }
            rank = GuildAction.myGuildPvpRank;
        }


        im.DrawImgS(MenuImg2, imgnum, x, y);

        // Rank font is 24 below 10000, 22 from 10000 and 20 from 100000.
        if (rank >= 100000) {
            fontsize = 20;
        } else if (rank >= 10000) {
            fontsize = 22;
        }

        // A rank of zero or less shows a message in place of a number.
        if (rank <= 0) {
            fm.SetFont(2, 18, 254, 223, 18, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString("MenuUI.227"), 55 + x, 25 + y, -2, 20);
        } else {
            fm.SetFont(2, fontsize, 254, 223, 18, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(rank + Messages.getString("MenuUI.229"), 55 + x, 25 + y, -2, 20);

        }

        fm.SetFont(2, 17, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(guildName, x + 93, y + 15, -1, 0);

        fm.SetFont(2, 23, 98, 242, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(rankPoint, x + 505, y + 13, -2, 10);	//팀포인트

        // The own guild row uses id 371000 and list rows use 370000 + num, so the ids stay
        // distinct only while num is below 1000.
        if (num < 0) {
            DrawButton(Map.MapImg, 139, x + 242, y + 12, 371000, 0);
        } else {
            DrawButton(Map.MapImg, 139, x + 242, y + 12, 370000 + num, 0);
        }
    }
}
