package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.string.Messages;

public class Popup {
    /**
     * 战斗结果数据
     */
    public static WarMatch resultMatch = null;
    /**
     * 当前点中的物件
     */
    public int Choice;
    /** popup 图片 */
    protected ImgStack PopupImg;
    /** 上级menu */
    protected Menu menu;
    /**
     * 图片处理
     */
    protected ImageProcess im;
    /**
     * 字体处理
     */
    protected FontManager fm;
    /** 弹出的尺寸, 用于显示动画 */
    protected float PopSize;
    /** 弹出的目标尺寸, 用于动画结束后停住的尺寸 */
    protected float PopTargetSize;
    /** 技能详情显示的帧计数 */
    public int showGuildSkillDetailFrame;
    /** 战斗报告_结果 Img */
    ImgStack WarResult = null;
    /** 攻城战帮助 */
    ImgStack WarHelp = null;
    /** PVP帮助 */
    ImgStack pvpHelp = null;
    /** 接力活动 Img */
    ImgStack RellayImg = null;
    /** 新手等级奖励 Img */
    ImgStack NewUserLevelUpImg = null;
    /**
     * 標籤種類TAG
     */
    public int BandSubTab = -1;
    /** 帮助内容的滚动位置[0]与最大滚动量[1] */
    private float[] warhelpScroll = null;
    /** 各技能图标的透明度 */
    private float[] showGuildSkillDetailAlpha = null;

    /**
     * 繪製戰鬥結果
     */
    private void DrawWarResult() {
        WarMatch wm = resultMatch;
        int winNum = WarMatch.GetWinCount(wm.roundOfCount);
        PopupBackBlack();
        if (wm.myCamp == wm.whoWin) {
            im.DrawImgS(WarResult, 0, 141, 101, 916, 468);
        } else {
            im.DrawImgS(WarResult, 1, 141, 101, 916, 468);
        }
        im.DrawImgS(WarResult, 2, 208, 94);
        im.DrawImgSHir(WarResult, 2, 208, 563);
        // The win count offsets from image 6, so image 6 + winNum must exist for every count
        // GetWinCount returns.
        im.DrawImgS(WarResult, 6 + winNum, 471, 121);
        if (wm.myCamp == wm.whoWin) {
            im.DrawImgS(WarResult, 11, 608, 120);
        } else {
            im.DrawImgS(WarResult, 12, 608, 120);
        }
        im.DrawImgS(WarResult, 16, 238, 208);
        // The float cast avoids integer division. The bar width is the image width times totalHP
        // over 14 castles' default HP, so a total of 7 default HP fills half the bar.
        float w = WarResult.si[17].wid
                * ((float) wm.totalHP /
                (GameMain.War_CastleDefaultHP * 14));
        im.DrawImgS(WarResult, 17, 243, 211, 0, 0, w,
                WarResult.si[17].hei, w, WarResult.si[17].hei);
        if (wm.totalPersent[1] < 10000) {
            /* 以加法混合绘制血条末端 */
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            im.DrawImgSSizeCenter(WarResult, 13, 243 + w, 230, 1, 1);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }
        // 總血量比率
        if (wm.totalPersent[0] < 2) {
            // Centres the marker on the bar end. Image 14's width is used for image 15 too.
            float x1 = 243 + w - WarResult.si[14].wid / 2;
            im.DrawImgS(WarResult, 14 + wm.totalPersent[0], x1, 178);
            fm.SetFont(2, 13, 255, 255, 255, 255);
            if (wm.totalPersent[0] == 1) {
                fm.SetStrokeColor(3, 0, 116, 255);
            } else {
                fm.SetStrokeColor(151, 20, 0, 255);
            }
            String str = WarMatch.GetPersentStr(wm.totalPersent[1])
                    + Messages.getString("Popup.657");
            fm.DrawStr(str, x1 + WarResult.si[14].wid / 2 + 1, 193,
                    -1, 20);
            // Puts the font back to the default size 16 white with black stroke for the draws that
            // follow.
            fm.SetFont(2, 16, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
        }

        String str;
        // 公會名稱
        if (wm.myCamp == 0) {
            str = String.format(Messages.getString("Popup.658"), wm.guildRank[0],
                    wm.guildName[0]);
        } else {
            str = String.format(Messages.getString("Popup.659"), wm.guildRank[0],
                    wm.guildName[0]);
        }
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 288, 264, -2, 40);
        // 公會名稱
        if (wm.myCamp == 1) {
            str = String.format(Messages.getString("Popup.660"), wm.guildRank[1],
                    wm.guildName[1]);
        } else {
            str = String.format(Messages.getString("Popup.661"), wm.guildRank[1],
                    wm.guildName[1]);
        }
        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(str, 913, 264, -2, 50);

        im.DrawImgS(WarResult, 3, 326, 283);
        im.DrawImgS(WarResult, 4, 497, 283);
        // 我隊標題
        if (wm.myCamp == 0) {
            im.DrawImgS(WarResult, 5, 321, 278);
        } else {
            im.DrawImgS(WarResult, 5, 492, 278);
        }

        // Seven lines are drawn 30 px apart. The player's own line is yellow, and each camp's
        // break count is yellow only for the player's own camp.
        for (int i = 0; i < 7; i++) {
            float y = 332 + i * 30;
            if (i == wm.myLine) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 243, 224, 166, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(Messages.getString(PopupInfo.WarCastleName[i]), 243, y,
                    -1, 0);
            // 攻破次數
            if (i == wm.myLine && wm.myCamp == 0) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 255, 255, 255, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            str = String.format(Messages.getString("Popup.662"), wm.lineAttackCount[0][i]);
            fm.DrawStr(str, 354, y + 11, -1, 20);
            // 攻破次數
            if (i == wm.myLine && wm.myCamp == 1) {
                fm.SetFont(2, 18, 255, 234, 0, 255);
            } else {
                fm.SetFont(2, 18, 255, 255, 255, 255);
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            str = String.format(Messages.getString("Popup.663"), wm.lineAttackCount[1][i]);
            fm.DrawStr(str, 524, y + 11, -1, 20);

            // 血量百分比
            if (wm.linePersent[i][0] == 2) {
                str = Messages.getString("Popup.664");
                fm.SetFont(2, 18, 243, 224, 166, 255);
            } else {
                str = WarMatch.GetPersentStr(wm.linePersent[i][1])
                        + Messages.getString("Popup.665");
                // (myCamp + 1) % 2 is the opposing camp. Its line percentages are drawn larger, at
                // size 22 instead of 18, and in red for camp 0 or blue for camp 1.
                if (wm.linePersent[i][0] == (wm.myCamp + 1) % 2) {
                    // 对方
                    if (wm.linePersent[i][0] == 0) {
                        fm.SetFont(2, 22, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 22, 70, 197, 255, 255);
                    }
                } else {
                    if (wm.linePersent[i][0] == 0) {
                        fm.SetFont(2, 18, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 18, 70, 197, 255, 255);
                    }
                }
            }
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 439, y + 11, -1, 20);
        }

        // 全部攻破次數
        fm.SetFont(2, 25, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.666"), 748, 310, -2,
                20);
        fm.SetFont(2, 38, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.667"), 748, 353, -2,
                20);
        // Your own camp's total is drawn larger, at size 38 with wider spacing, while the other
        // camp's total uses size 27.
        if (wm.myCamp == 0) {
            str = String.format(Messages.getString("Popup.668"), wm.totalAttackCount[0]);
            fm.SetFont(2, 38, 70, 179, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 717, 377, -4, 50);

            str = String.format(Messages.getString("Popup.669"), wm.totalAttackCount[1]);
            fm.SetFont(2, 27, 255, 70, 70, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 779, 372, -2, 40);
        } else {
            str = String.format(Messages.getString("Popup.670"), wm.totalAttackCount[0]);
            fm.SetFont(2, 27, 70, 179, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 717, 372, -2, 50);

            str = String.format(Messages.getString("Popup.671"), wm.totalAttackCount[1]);
            fm.SetFont(2, 38, 255, 70, 70, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            fm.DrawStr(str, 779, 377, -4, 40);
        }

        fm.SetFont(2, 25, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.672"), 748, 412, -2,
                20);

        // TOP 3
        for (int i = 0; i < 3; i++) {
            if (wm.totalDamageRanker[i] >= 0) {
                // totalDamageRanker packs three indices into one number: hundreds for the first,
                // tens for the second and units for the third, so 123 reads user[1][2][3]. The
                // second and third indices can only be 0 to 9, and a negative entry leaves that
                // rank undrawn.
                WarMatchUser wmu = wm.user[wm.totalDamageRanker[i] / 100][(wm.totalDamageRanker[i]
                        % 100) / 10][wm.totalDamageRanker[i] % 10];
                str = (i + 1) + Messages.getString("Popup.673") + wmu.nickName;
                float x;
                float y;
                // Rank 1 uses a bigger font and its own position. Ranks 2 and 3 share x 615 at y
                // 472 and 504, and the same y places the damage value on that row.
                if (i == 0) {
                    if (wmu.userIdx == GameMain.mydata.userIdx) {
                        fm.SetFont(2, 26, 255, 234, 0, 255);
                    } else {
                        fm.SetFont(2, 26, 255, 255, 255, 255);
                    }
                    x = 590;
                    y = 437;
                } else {
                    if (wmu.userIdx == GameMain.mydata.userIdx) {
                        fm.SetFont(2, 21, 255, 234, 0, 255);
                    } else {
                        fm.SetFont(2, 21, 255, 255, 255, 255);
                    }
                    x = 615;
                    if (i == 1) {
                        y = 472;
                    } else {
                        y = 504;
                    }
                }
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, x, y, -2, 0);

                // 個人傷害
                str = Utils.GetMoneyNumber(wmu.totalDamage);

                if (i == 0) {
                    if (wm.totalDamageRanker[i] > 100) {
                        fm.SetFont(2, 26, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 26, 70, 197, 255, 255);
                    }
                    x = 915;
                } else {
                    if (wm.totalDamageRanker[i] > 100) {
                        fm.SetFont(2, 21, 255, 70, 70, 255);
                    } else {
                        fm.SetFont(2, 21, 70, 197, 255, 255);
                    }
                    x = 889;
                }
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, x, y, -3, 10);
            }
        }

        menu.mUI.DrawButton(WarResult, 18, 475, 585, 20050, 0);
    }

    /**
     * 繪製攻城說明
     */
    private void DrawWarHelp() {
        float f = PopSize / PopTargetSize;
        PopupBackBlack();
        // Centres the scaled frame across Menu.WIDTH and vertically around y 338.
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 45, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.674"),
                x + 387, y + 50, -4, 20);

        // The help image is drawn inside a 666 x 340 clip and shifted up by the scroll position.
        // warhelpScroll must be set before this popup draws.
        im.SetClip((int) x + 40, (int) y + 80, 666, 340);
        im.DrawImgS(WarHelp, 0, 40 + x, 80 + y - warhelpScroll[0]);
        im.FreeClip();
        // The scrollbar is drawn only when there is something to scroll, which also keeps the next
        // division away from zero. The thumb travels 284 minus its own height, so with a 40 px
        // thumb at half scroll it sits 122 below the track top.
        if (warhelpScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 728, y + 94,
                    MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 94 + y + (284 - MenuUI.MenuImg.si[65].hei) * warhelpScroll[0]
                    / warhelpScroll[1];
            im.DrawImgS(MenuUI.MenuImg, 65, 728 + x, y1);
        }
        menu.mUI.DrawButton(WarHelp, 1, x + 584, y + 34, 20820, 0);
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 55, y + 408,
                20050, 0);
    }

    /**
     * 繪製PVP說明
     */
    private void DrawPVPHelp() {
        float f = PopSize / PopTargetSize;
        PopupBackBlack();
        float x = (Menu.WIDTH - GameMain.CommonImg.si[1].wid * PopSize) / 2;
        float y = 338 - GameMain.CommonImg.si[1].hei / 2 * PopSize;
        im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);

        fm.SetFont(1, 45, 234, 209, 44, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("MenuAdd.46"),
                x + 387, y + 50, -4, 20);

        im.SetClip((int) x + 40, (int) y + 80, 666, 340);
        im.DrawImgS(pvpHelp, 0, 40 + x, 80 + y - warhelpScroll[0]);
        im.FreeClip();
        if (warhelpScroll[1] > 0) {
            im.DrawImgS(MenuUI.MenuImg, 64, x + 728, y + 94,
                    MenuUI.MenuImg.si[64].wid, 284);
            float y1 = 94 + y + (284 - MenuUI.MenuImg.si[65].hei) * warhelpScroll[0]
                    / warhelpScroll[1];
            im.DrawImgS(MenuUI.MenuImg, 65, 728 + x, y1);
        }
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 55, y + 408,
                20050, 0);
    }

    /**
     * 繪製接力活動
     */
    private void DrawRellayEvent() {
        float x = 105;
        float y = 110;
        PopupBackBlack();
        im.DrawImgS(RellayImg, 0, x, y);
        // Each call pairs a screen position with two image arguments. The pairs for 6 and 7 are
        // listed out of order, so move pairs as a whole.
        DrawRellayButton(174, 316, 0, 1);
        DrawRellayButton(174, 506, 1, 3);
        DrawRellayButton(356, 506, 2, 5);
        DrawRellayButton(356, 316, 3, 7);
        DrawRellayButton(538, 316, 4, 9);
        DrawRellayButton(538, 506, 5, 11);
        DrawRellayButton(720, 316, 7, 15);
        DrawRellayButton(720, 506, 6, 13);
        DrawRellayButton(902, 316, 8, 17);
        DrawRellayButton(902, 506, 9, 19);
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x + 22, y + 471, 20050,
                0);
    }

    /**
     * 新手等级奖励
     */
    private void DrawNewUserLevelUp() {
        float x = 240;
        float y = 177;
        PopupBackBlack();
        im.DrawImgS(NewUserLevelUpImg, 0, x, y);
        // 領取
        menu.mUI.DrawButton(NewUserLevelUpImg, 1, x + 255, y + 254,
                20900, 0);
        // 关闭
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 40, y + 332,
                20050, 0);
    }

    /*
     * 顯示戰盟各國家技能資訊
     */
    private void DrawAllGuildSkillInfo() {
        // Dims the background only when no sub-tab is set.
        if (BandSubTab < 0) {
            PopupBackBlack();
        }
        float x = (Menu.WIDTH - PopupImg.si[0].wid * PopSize) / 2;
        float y = 338 - PopupImg.si[0].hei / 2 * PopSize;

        im.DrawImgSSizeNotCenter(PopupImg, 0, x, y, PopSize);
        im.DrawImgS(MenuUI.GuildMenuImg, 209, x + 42, y + 114,
                139, 196);
        im.DrawImgS(MenuUI.GuildMenuImg, 190
                + GuildSkill.countryNum, x + 65, y + 126, 91, 116);

        fm.SetFont(2, 30, 255, 198, 0, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        // myLevel is shown plus one.
        String str = Messages.getString("Popup.675") + (GameMain.myGuild.myLevel + 1);
        fm.DrawStr(str, x + 111, y + 259, -3, 20);
        str = Utils.GetMoneyNumber(GameMain.myGuild.myExp)
                + Messages.getString("Popup.676");
        fm.SetFont(2, 22, 255, 255, 255, 255);
        fm.SetStrokeColor(0, 0, 0, 255);

        fm.DrawStr(str, x + 111, y + 290, -2, 20);

        fm.SetFont(2, 18, 243, 224, 166, 255);
        fm.SetStrokeColor(0, 0, 0, 255);
        fm.DrawStr(Messages.getString("Popup.677"),
                x + 511, y + 404, -1, 20);

        float sx, sy;
        int num, iconNum;
        // Ten slots are laid out in two rows of five, 160 px apart across and 170 px down. Slot 7
        // lands in column 2 of row 1.
        for (int i = 0; i < 10; i++) {
            sx = 195 + x + (i % 5) * 160;
            sy = 59 + y + (i / 5) * 170;
            im.DrawImgS(MenuUI.GuildMenuImg, 199, sx, sy, 143, 143);
            // Each country owns a block of 20 rows in skillInfo, and only the first 10 appear
            // here. With countryNum 2, slot 3 reads row 43.
            num = i + GuildSkill.countryNum * 20;
            iconNum = GuildSkill.skillInfo[num][0];

            // A negative nextSkillLevel[i][0] marks a locked slot: it is drawn dark grey, skips
            // the fade, and gets a lock overlay with the required level. [i][1] is shown plus one
            // and also indexes guildUserLevelInfo.
            if (GuildSkill.nextSkillLevel[i][0] < 0) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 1f);
            } else {
                // Each frame the alpha moves a tenth of the remaining distance toward its target,
                // for example 0.2, 0.28, 0.352 toward 1. With nothing chosen every icon fades in.
                // While a skill is chosen, the other icons fade toward 0.2 from frame 390 up, fade
                // back in at frame 30 or below, and sit at 0.2 in between.
                if (Choice < 0 || Choice == i) {
                    // 显示状态透明度自增
                    if (showGuildSkillDetailAlpha[i] < 1) {
                        showGuildSkillDetailAlpha[i] += (1 - showGuildSkillDetailAlpha[i]) / 10.0f;
                    }
                } else {
                    // 其他图标透明度自减至显示状态时的保持透明度
                    if (showGuildSkillDetailFrame >= 390) {
                        if (showGuildSkillDetailAlpha[i] > 0.2f) {
                            showGuildSkillDetailAlpha[i] -=
                                    (showGuildSkillDetailAlpha[i] - 0.2f) / 10.0f;
                        }
                    } else if (showGuildSkillDetailFrame <= 30) {
                        if (showGuildSkillDetailAlpha[i] < 1) {
                            showGuildSkillDetailAlpha[i] += (1 - showGuildSkillDetailAlpha[i]) / 10.0f;
                        }
                    } else {
                        showGuildSkillDetailAlpha[i] = 0.2f;
                    }
                }

                // All four channels get the same alpha because the blend mode is ONE,
                // ONE_MINUS_SRC_ALPHA and expects premultiplied colour. Tinting only the alpha
                // would brighten the icon instead of fading it.
                if (showGuildSkillDetailAlpha[i] < 1) {
                    ImageProcess.SetGLColor(showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i],
                            showGuildSkillDetailAlpha[i]);
                }
            }

            menu.mUI.DrawButtonSize(menu.mUI.GuildSkillIcon, iconNum,
                    11 + sx, 13 + sy, 500050 + i, 1, 0.75f);

            if (GuildSkill.skillInfo[num][1] > 0) {
                im.DrawImgS(MenuUI.GuildMenuImg, 206
                        + GuildSkill.skillInfo[num][1], 2 + sx, 2 + sy, 44, 54);
            }
            // Resets the tint only on the branches that changed it, so the badge and later draws
            // are not left grey or faded.
            if (GuildSkill.nextSkillLevel[i][0] < 0 || showGuildSkillDetailAlpha[i] < 1) {
                ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
            }

            if (GuildSkill.nextSkillLevel[i][0] < 0) {

                im.DrawImgS(MenuUI.MenuImg, 261, 4 + sx, 23 + sy, 136, 117);
                fm.SetFont(2, 18, 255, 88, 88, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                str = String.format(Messages.getString("Popup.679"),
                        GuildSkill.nextSkillLevel[i][1] + 1,
                        Utils.GetMoneyNumber(GuildAction.guildUserLevelInfo[GuildSkill.nextSkillLevel[i][1]])
                );
                fm.DrawStr(str, 71 + sx, 85 + sy, -1, 20);
            }
        }
        // Bottom-row details open 100 px below the slot and top-row details 150 px above it. Both
        // are shifted 88 px left.
        if (Choice >= 0) {
            sx = 195 + x + (Choice % 5) * 160;
            sy = 59 + y + (Choice / 5) * 170;
            num = Choice + GuildSkill.countryNum * 20;
            if (Choice >= 5) {
                DrawGuildSkillDetail(Choice, -88 + sx, 100 + sy, num);
            } else {
                DrawGuildSkillDetail(Choice, -88 + sx, sy - 150, num);
            }
        }
        menu.mUI.DrawButton(MenuUI.MenuImg, 78, x - 50, y + 383,
                20050, 0);
    }

}
