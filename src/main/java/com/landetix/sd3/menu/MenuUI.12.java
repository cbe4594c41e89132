/*
 * Draws the main-menu status strip: a row of timed booster icons, each captioned with its
 * remaining time or with a text string when inactive, followed by the monthly ruby widget that
 * either pulses or shows days left. Everything is drawn in immediate mode, so each dimmed icon
 * must reset the GL colour and the glow must reset the blend function, or the tint leaks into
 * every later draw. Labels are placed from the shared btx/bty/btw/bth/btsize fields right after
 * each DrawButtonSize call. The smaller helpers test vertical visibility against checkClipY, pick
 * war-line segment images from wGroup.winLineCheck, and loop the attacker effect per button.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.string.Messages;

public class MenuUI {

    /**
     * Two-element vertical band used by both CheckClipY overloads: index 0 is the top limit and
     * index 1 the bottom limit.
     */
    private int[] checkClipY;

    /**
     * BackGroundY minus KingInfoX is added to every y position below, so these two fields shift
     * the whole icon strip vertically together.
     */
    protected float BackGroundY;
    protected float KingInfoX;
    public static WarGroup wGroup;
    /**
     * Shared frame for the daily ruby effect; any negative value suppresses the effect in both
     * icon layouts.
     */
    public static int DailyRubyEffectFrame;
    public static ImgStack MenuImg;
    public static ImgStack GuildMenuImg;

    /**
     * Button geometry fields read by the label and effect placement code; they are consumed right
     * after a DrawButtonSize call, so their values must describe that button when the label is
     * drawn.
     */
    public float btw;
    public float bth;
    public float btx, bty;
    public float btsize;
    protected ImageProcess im;
    protected FontManager fm;

    /**
     * Animation state read by the ruby widget: dailyRubyAngle rotates the glow, and dailyRubyFrame
     * drives the pulse, whose formula gives scales from 1.0 to 1.05 for frames 0 to 40.
     */
    float dailyRubyAngle;
    int dailyRubyFrame;
    FXGStack DailyRubyFXG;
    FXGStack attackerFXG;

    /**
     * Icons are laid out 74 units apart at scale 0.9, and addY shifts the booster row while addX
     * shifts the ruby widget.
     */
    protected void DrawMainBuffIcon_CN(float addX, float addY)
    {
        float posY;
        float posX = 126 + addY;
        posY = 51 + BackGroundY - KingInfoX;

        String str;
        fm.SetFont(2, 14, 0xff, 0xff, 0xff, 0xff);

        // A booster counts as expired only when its end time is strictly before ServerTime; at
        // equality it is still shown as active with a zero remaining time.
        if (GameMain.PowerBoosterTime < GameMain.ServerTime) {
            // Dimming scales every channel, alpha included, to 0.3 for the button and its caption;
            // the matching reset after the caption restores full colour.
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.115");
        } else {
            str = Utils.GetTime_String(GameMain.PowerBoosterTime - GameMain.ServerTime);
        }
        // The caption sits horizontally centred on the button, 72 units down scaled by btsize and
        // the same 0.9 factor, so changing the icon scale means changing both numbers.
        DrawButtonSize(MenuImg, 273, posX, posY, -1, 4, 0.9f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.9f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.PowerBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        posX += 74;
        if (GameMain.ExpBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.116");
        } else {
            str = Utils.GetTime_String(GameMain.ExpBoosterTime - GameMain.ServerTime);

        }
        DrawButtonSize(MenuImg, 235, posX, posY, 43, 0, 0.9f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.9f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.ExpBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        posX += 74;
        if (GameMain.GoldBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.117");
        } else {
            str = Utils.GetTime_String(GameMain.GoldBoosterTime - GameMain.ServerTime);
        }
        DrawButtonSize(MenuImg, 236, posX, posY, 44, 0, 0.9f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.9f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.GoldBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // The auto-bot slot is drawn only when this price is positive; when it is skipped posX is
        // not advanced, so no gap is left in the row.
        int GAME_SPEED_UP_PRICE = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
        if (GAME_SPEED_UP_PRICE > 0) {
            posX += 74;
            if (GameMain.AutoBotTime < GameMain.ServerTime) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                str = Messages.getString("MenuUI.118");
            } else {
                str = Utils.GetTime_String(GameMain.AutoBotTime - GameMain.ServerTime);
            }
            DrawButtonSize(MenuImg, 233, posX, posY, 41, 0, 0.9f);
            fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.9f, 20, -1, 0.9f * btsize, 0.9f * btsize);
            if (GameMain.AutoBotTime < GameMain.ServerTime) {
                ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        // An expired pass shows only the static image; an active one shows the days left and, if
        // today's reward is unclaimed, the pulsing icon.
        if (GameMain.mydata.monthCashTime < GameMain.ServerTime) {

            DrawButton(Map.MapImg, 190, 766 + 300 + addX, 50 + BackGroundY - KingInfoX, 910, 0);
        } else {
            DrawButton(Map.MapImg, 189, 766 + 300 + addX, 50 + BackGroundY - KingInfoX, 910, 0);
            fm.SetFont(1, 20, 255, 255, 255, 255);
            fm.SetStrokeColor(0, 0, 0, 255);
            String DayStr = Utils.GetTime_String_Day(GameMain.mydata.monthCashTime - GameMain.ServerTime);
            fm.DrawStr(DayStr, 809 + 300 + addX, 155 + BackGroundY - KingInfoX, -1, 20);

            if (GameMain.mydata.monthCashTodayGet == 0) {
                // pulse the daily ruby icon over a 40-frame cycle
                float iscale = 1.0f;
                if (dailyRubyFrame >= 20) {
                    // The scale rises then falls symmetrically: frame 10 gives 1.025, frame 20
                    // peaks at 1.05, frame 30 returns to 1.025.
                    iscale += 0.05f * (40 - dailyRubyFrame) / 20.0f;
                } else {
                    iscale += 0.05f * dailyRubyFrame / 20.0f;
                }
                float tempX, tempY;
                // monthCashBig selects between two icon images with the same pulse and centring.
                if (GameMain.mydata.monthCashBig == 0) {
                    // Subtracting half the growth keeps the scaled image centred: for a 100-wide
                    // image at scale 1.05 the offset is (100 - 105) / 2 = -2.5.
                    tempX = 766 + 225 + addX + (Map.MapImg.si[188].wid - Map.MapImg.si[188].wid * iscale) / 2.0f;
                    tempY = 51 + BackGroundY - KingInfoX + (Map.MapImg.si[188].hei - Map.MapImg.si[188].hei * iscale) / 2.0f;
                    im.DrawImgSSize(Map.MapImg, 188, tempX, tempY, iscale);
                } else {
                    tempX = 766 + 225 + addX + (Map.MapImg.si[195].wid - Map.MapImg.si[195].wid * iscale) / 2.0f;
                    tempY = 51 + BackGroundY - KingInfoX + (Map.MapImg.si[195].hei - Map.MapImg.si[195].hei * iscale) / 2.0f;
                    im.DrawImgSSize(Map.MapImg, 195, tempX, tempY, iscale);
                }
            }
            if (DailyRubyEffectFrame >= 0)
                im.DrawFXG(DailyRubyFXG, 766 + 267 + addX, 56 + 50 + BackGroundY - KingInfoX, DailyRubyEffectFrame);

        }

    }

    /**
     * Denser layout at scale 0.7 with icons 60.899998 apart in two rows, adding an auto-restart
     * icon and a skill-count icon after the boosters.
     */
    private void DrawMainBuffIcon(float addY)
    {
        float posY;
        float posX = 837 + addY;
        posY = 54 + BackGroundY - KingInfoX;

        String str;
        fm.SetFont(2, 14, 0xff, 0xff, 0xff, 0xff);

        if (GameMain.PowerBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.115");
        } else {
            str = Utils.GetTime_String(GameMain.PowerBoosterTime - GameMain.ServerTime);
        }
        DrawButtonSize(MenuImg, 273, posX, posY, -1, 4, 0.7f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.PowerBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        posX += 60.899998f;
        if (GameMain.ExpBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.116");
        } else {

            str = Utils.GetTime_String(GameMain.ExpBoosterTime - GameMain.ServerTime);
        }
        DrawButtonSize(MenuImg, 235, posX, posY, 43, 0, 0.7f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.ExpBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        posX += 60.899998f;
        if (GameMain.GoldBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.117");
        } else {
            str = Utils.GetTime_String(GameMain.GoldBoosterTime - GameMain.ServerTime);
        }
        DrawButtonSize(MenuImg, 236, posX, posY, 44, 0, 0.7f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.GoldBoosterTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        int GAME_SPEED_UP_PRICE = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
        // From here on the icons move to a second row, one spacing step below the first.
        if (GAME_SPEED_UP_PRICE > 0) {
            posX += 837 + addY;
            posY = 54 + BackGroundY - KingInfoX + 60.899998f;

            if (GameMain.AutoBotTime < GameMain.ServerTime) {
                ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
                str = Messages.getString("MenuUI.118");
            } else {
                str = Utils.GetTime_String(GameMain.AutoBotTime - GameMain.ServerTime);
            }
            DrawButtonSize(MenuImg, 233, posX, posY, 41, 0, 0.7f);
            fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
            if (GameMain.AutoBotTime < GameMain.ServerTime) {
                ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
            }

            posX += 60.899998f;
        } else {
            posX += 837 + addY;
            posY = 54 + BackGroundY - KingInfoX + 60.899998f;
        }

        // Same expiry rule as the boosters, showing a text string when AutoRestartTime has passed.
        if (GameMain.AutoRestartTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.119");
        } else {
            str = Utils.GetTime_String(GameMain.AutoRestartTime - GameMain.ServerTime);
        }
        DrawButtonSize(MenuImg, 275, posX, posY, 45, 0, 0.7f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.AutoRestartTime < GameMain.ServerTime) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        posX += 60.899998f;
        // Zero or negative skill counts dim the icon; otherwise the count is formatted into a
        // localized template string.
        if (GameMain.mydata.SkillCount <= 0) {
            ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
            str = Messages.getString("MenuUI.120");
        } else {
            str = String.format(Messages.getString("MenuUI.121"), GameMain.mydata.SkillCount);
        }
        DrawButtonSize(MenuImg, 234, posX, posY, 42, 0, 0.7f);
        fm.DrawStrSize(str, btx + btw / 2.0f, bty + 72.0f * btsize * 0.7f, 20, -1, 0.7f * btsize, 0.7f * btsize);
        if (GameMain.mydata.SkillCount <= 0) {
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        if (GameMain.mydata.monthCashTime < GameMain.ServerTime) {
            DrawButton(Map.MapImg, 90, 737 + 290 + addY, 47 + BackGroundY - KingInfoX, 910, 0);
        } else {
            if (GameMain.mydata.monthCashTodayGet == 0) {
                float iscale = 1.0f;
                // additive blending for the rotating glow behind the ruby icon
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                im.DrawImgSRotateCenterSize(Map.MapImg, 91, 790 + 290 + addY, 123 + BackGroundY - KingInfoX, Map.MapImg.si[91].wid / 2,
                        Map.MapImg.si[91].hei / 2, dailyRubyAngle, 1);
                // Restores the normal blend mode; without this every later draw in the frame would
                // also be additive.
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

                // Same 40-frame pulse as the other layout, peaking at 1.05 when dailyRubyFrame is
                // 20.
                if (dailyRubyFrame >= 20) {
                    iscale += 0.05f * (40 - dailyRubyFrame) / 20.0f;
                } else {
                    iscale += 0.05f * dailyRubyFrame / 20.0f;
                }
                float tempX, tempY;
                if (GameMain.mydata.monthCashBig == 0) {
                    tempX = 713 + addY + (Map.MapImg.si[92].wid - Map.MapImg.si[92].wid * iscale) / 2.0f;
                    tempY = 64 + BackGroundY - KingInfoX + (Map.MapImg.si[92].hei - Map.MapImg.si[92].hei * iscale) / 2.0f;

                    DrawButtonSize(Map.MapImg, 92, tempX + 321, tempY, 910, 1, iscale);
                    im.DrawImgS(Map.MapImg, 95, 1032 + addY, 50 + BackGroundY - KingInfoX + 75);
                } else {
                    tempX = 714 + addY + (Map.MapImg.si[94].wid - Map.MapImg.si[94].wid * iscale) / 2.0f;
                    tempY = 50 + BackGroundY - KingInfoX + (Map.MapImg.si[94].hei - Map.MapImg.si[94].hei * iscale) / 2.0f;
                    DrawButtonSize(Map.MapImg, 94, 1035 + addY, 50 + BackGroundY - KingInfoX, 910, 1, iscale);
                    im.DrawImgS(Map.MapImg, 93, 1020 + addY, 55 + 77 + BackGroundY - KingInfoX);
                }
            } else {
                // After today's reward is claimed, a static icon is drawn with the remaining days
                // of the pass underneath.
                DrawButton(Map.MapImg, 96, 1038 + addY, 68 + BackGroundY - KingInfoX, 910, 1);
                str = Utils.GetTime_String_Day(GameMain.mydata.monthCashTime - GameMain.ServerTime);
                fm.SetFont(2, 14, 255, 255, 255, 255);
                fm.SetStrokeColor(0, 0, 0, 255);
                fm.DrawStr(str, 1079 + addY, 142 + BackGroundY - KingInfoX, -1, 0x14);
            }
            if (DailyRubyEffectFrame >= 0)
                im.DrawFXG(DailyRubyFXG, 1080 + addY, 50 + 73 + BackGroundY - KingInfoX, DailyRubyEffectFrame);
        }

    }

    /**
     * Returns false when the image starts below the bottom limit or ends above the top limit,
     * using the image's stored height; touching an edge counts as visible. With limits 100 and
     * 400, ty 420 fails, ty 50 with height 40 ends at 90 and fails, height 60 ends at 110 and
     * passes.
     */
    private boolean CheckClipY(float ty, ImgStack tmpStack, int n) {

        if (ty > checkClipY[1])
            return false;
        if (tmpStack.si[n].hei + ty < checkClipY[0])
            return false;

        return true;

    }

    /**
     * Same band test with an explicit height dh instead of an image's height.
     */
    private boolean CheckClipY(float ty, float dh) {

        if (ty > checkClipY[1])
            return false;
        if (ty + dh < checkClipY[0])
            return false;

        return true;

    }

    /**
     * A winLineCheck value of 1 or 2 draws image off2, with 2 using the H variants of the draw
     * calls; any other value draws the plain image off. dir picks the Dir variant in each case.
     */
    private void DrawWinCheckLine(float dx, float dy, int num, int off, int off2, boolean dir) {

        if (wGroup.winLineCheck[num] == 1) {
            if (dir)
                im.DrawImgSDir(GuildMenuImg, off2, dx, dy);
            else
                im.DrawImgS(GuildMenuImg, off2, dx, dy);
        } else if (wGroup.winLineCheck[num] == 2) {
            if (dir)
                im.DrawImgSHDir(GuildMenuImg, off2, dx, dy);
            else
                im.DrawImgSHir(GuildMenuImg, off2, dx, dy);

        } else if (dir)
            im.DrawImgSDir(GuildMenuImg, off, dx, dy);
        else
            im.DrawImgS(GuildMenuImg, off, dx, dy);
    }

    /**
     * Draws the attacker effect centred horizontally on the current button, 60 percent down its
     * height, at half the button scale.
     */
    private void DrawFightIcon(int i) {

        im.DrawFXGScale(attackerFXG, btx + btw / 2.0f, bty + bth * 0.6f, 0.5f * btsize, wGroup.butFrame[i]);

        // Each button index keeps its own frame in wGroup.butFrame and advances once per call,
        // wrapping modulo fxgcount: with 12 frames, frame 11 becomes 0.
        wGroup.butFrame[i] = (wGroup.butFrame[i] + 1) % attackerFXG.fxgcount;

    }
}
