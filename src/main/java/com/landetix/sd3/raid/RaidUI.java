/*
 * Runs the raid battle screen's HUD and its per-frame animation: it loads the screen's image
 * stacks, draws the background, the king archer and his aim marker, the boss HP and damage
 * readouts, general slots, guild skills, member damage shares, unit HP bars, the start banner and
 * the result panel. ActionEffects advances the king's aim/fire state machine, a pool of 50 hit
 * effects, a pool of 100 item effects and the MuSSang gauge, and eases the shown boss HP and
 * damage toward the real values. The Draw methods then render from that same state. The effect
 * pools exist only between Loading and DeleteImg, and RaidUISet resets the per-raid counters.
 */
package com.landetix.sd3.raid;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.EffectData;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.menu.GuildMember;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.war.WarUI;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class RaidUI {
    // common variable
    Game_Raid game;
    /**
     * Screen point at the right end of the filled gauge, rewritten by DrawMuSSang on every draw;
     * gauge orbs (item effects of type 3) steer toward it.
     */
    private float MuSSangTargetX, MuSSangTargetY;
    private float[] MussangEffect = new float[2];
    /**
     * Explosion animation drawn for type 0 item effects instead of FireEffect when KingChoice is
     * 3.
     */
    FXGStack PersentEffect;

    // UI
    ImgStack BackImg, SoldierLevelImg, RaidNumber, GuildMedal, OptStrImg, GradeMark;
    public ImgStack RaidUI, SkillIcon;
    FXGStack HealEffect, FireEffect;

    // effect
    int effectcount;
    /**
     * Count of live type 0 entries in edat; InsertEffect raises it and DeleteEffect lowers it, so
     * it caps hit effects when Opt[3] is 0.
     */
    private int AttEffectCount;
    /**
     * Fixed pool of 50 hit effects; only the first effectcount entries are live, and deletion
     * shifts the rest down to keep them packed.
     */
    EffectData edat[];
    public int itemcount;
    /**
     * Fixed pool of 100 item effects (explosions and gauge orbs), packed the same way with
     * itemcount live entries.
     */
    EffectData itemdat[];
    private float GuildSkillAngle;
    /**
     * Gauge state: 0 hidden, 1 sliding in, 2 filling from collected orbs, 3 full with the king's
     * skill active while it drains.
     */
    public int MuSSangState;
    /**
     * Leftward offset of the gauge while sliding in; DrawStartUI sets it to 335 and ActionMuSSang
     * shrinks it by a tenth each frame.
     */
    public float MuSSangFrame;
    /**
     * Brightness of the additive flash over the gauge; set to 1 when an orb lands and lowered by
     * 0.1 per update.
     */
    private float MuSSangDodge;
    private int KingSkillEffectFrame;

    // start
    private int startState;
    private float startBoxScale, startX;

    // king
    int KingState, KingFrame, KingFrame_start, KingFrame_end, KingFireCount;
    /**
     * KingArrowTargetX is the aim marker's x on the ground line; KingArrowAngle points from the
     * king's bow at (125,183) to it, and KingArrowTargetAngle spins the marker.
     */
    float KingArrowTargetX, KingArrowAngle, KingArrowTargetAngle;
    /**
     * Distance the aim marker advances per aiming update; ActionKing applies it twice while any of
     * guild skill stats 5, 25 or 45 is above zero.
     */
    public float KingArrowMoveXPower;
    /**
     * [0] is the king's horizontal sway offset in pixels and [1] its direction flag (0 moving
     * left, 1 moving right).
     */
    float KingXMove[];
    FXGStack KingFXG, KingSkillEffect;
    ImgStack KingArrowPowerStack;
    /**
     * GeneralSlotY holds a vertical offset for each of nine general slots (three pages of three):
     * 0 at rest, negative sliding in from below, positive sliding up and out. MuSSang holds [0]
     * the gauge's target value, [1] its maximum, [2] the shown value easing toward [0], and [3]
     * the value loaded when it fills.
     */
    public float[] GeneralSlotY, MuSSang;
    /**
     * [0] is the pulsing brightness of the guild skill glow, swinging between 0.5 and 1, and [1]
     * the pulse direction.
     */
    private float[] GuildSkillFrame = new float[2];

    // another
    public int  InsertType, InsertFrame, NowGeneralSlot;
    /**
     * How far the guild skill box has slid up; ActionGuildSkill eases it toward nowCanCount*101
     * when open and back to 0 when closed.
     */
    public float skillBoxY;
    public boolean skillBoxOpen;
    ImageProcess im;
    FontManager fm;

    /**
     * Only takes the shared ImageProcess and FontManager from the raid game and sizes the small
     * arrays; the effect pools and images are created later in Loading.
     */
    public RaidUI(Game_Raid gRaid) {
        game = gRaid;
        im = game.im;
        fm = game.fm;
        KingXMove = new float[2];
        GeneralSlotY = new float[9];
        MuSSang = new float[4];
    }

    /**
     * Resets per-raid state; the king starts in the post-fire state 2, and ActionKing switches it
     * to aiming once RaidState is 1.
     */
    public void RaidUISet() {
        effectcount = 0;
        AttEffectCount = 0;
        itemcount = 0;
        SetKingState(2);
        GeneralSlotY[0] = GeneralSlotY[1] = GeneralSlotY[2] = 0.0f;
        // Slots of the later pages start 50 pixels low (half transparent), so when their page is
        // shown DrawGeneralIcon eases them up into place.
        for(int i=3; i<9; i++) GeneralSlotY[i] = -50.0f;
        NowGeneralSlot = 0;
        startState = 0;
        startBoxScale = 1.0f;
        startX = 900.0f;
        InsertType = -1;
        MuSSangState = 0;
        MuSSang[0] = MuSSang[2] = 0.0f;
        // Gauge maximum; orbs add to MuSSang[0] until it reaches this and the gauge turns into the
        // skill state.
        MuSSang[1] = 10000.0f;
        MuSSangDodge = 0.0f;
        MussangEffect[0] = MussangEffect[1] = 0.0f;
        KingSkillEffectFrame = 0;
        GuildSkillAngle = 0.0f;
        GuildSkillFrame[0] = 1.0f;
        GuildSkillFrame[1] = 0.0f;
    }

    /**
     * Creates both effect pools and queues every image this screen draws; InsertEffect and
     * InsertItemEffect index the pools, so they need this to have run first.
     */
    public void Loading() {
        edat = new EffectData[50];
        for(int i=0; i<50; i++)	edat[i] = new EffectData();
        itemdat = new EffectData[100];
        for(int i=0; i<100; i++) itemdat[i] = new EffectData();

        BackImg = new ImgStack();
        GameMain.InsertLoading(BackImg, BaseActivity.getResourceID("raw.raidbackground"));
        HealEffect = new FXGStack();
        GameMain.InsertLoading(HealEffect, BaseActivity.getResourceID("raw.heal"));
        RaidUI = new ImgStack();
        GameMain.InsertLoading(RaidUI, BaseActivity.getResourceID("raw.raid_ui"));
        // The grade mark sheet is kept in GameMain and queued only when absent, so later raids
        // reuse it, and DeleteImg leaves it loaded.
        if(GameMain.GradeMark==null) {
            GameMain.GradeMark = new ImgStack();
            GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("RaidUI.0"));
        }
        GradeMark = GameMain.GradeMark;
        SoldierLevelImg = new ImgStack();
        GameMain.InsertLoadingCDN(SoldierLevelImg, Messages.getString("RaidUI.1"));
        KingFXG = new FXGStack();
        // The king animation is chosen by adding KingChoice to the resource id of raw.king00; the
        // skill effect on the following lines works the same way.
        GameMain.InsertLoading(KingFXG, BaseActivity.getResourceID("raw.king00")+GameMain.mydata.KingChoice);
        KingArrowPowerStack = new ImgStack();
        GameMain.CN_InsertLoading(KingArrowPowerStack, Messages.getString("RaidUI.2"), false);
        RaidNumber = new ImgStack();
        GameMain.InsertLoading(RaidNumber, BaseActivity.getResourceID("raw.raid_number"));
        GuildMedal = new ImgStack();
        GameMain.InsertLoading(GuildMedal, BaseActivity.getResourceID("raw.guild_medal"));
        OptStrImg = new ImgStack();
        GameMain.InsertLoading(OptStrImg, BaseActivity.getResourceID("raw.optstring"));
        KingSkillEffect = new FXGStack();
        GameMain.InsertLoading(KingSkillEffect, BaseActivity.getResourceID("raw.king_skill_effect0")+GameMain.mydata.KingChoice);
        FireEffect = new FXGStack();
        GameMain.InsertLoading(FireEffect, BaseActivity.getResourceID("raw.fireeffect"));
        PersentEffect = new FXGStack();
        GameMain.InsertLoading(PersentEffect, BaseActivity.getResourceID("raw.percenteffect"));
        SkillIcon = new ImgStack();
        GameMain.CN_InsertLoading(SkillIcon, Messages.getString("RaidUI.3"), false);
        skillBoxOpen = false;
        skillBoxY = 0.0f;
        // Shared with WarUI; zero hides the guild skill banner that DrawGuildSkill shows and
        // counts down.
        WarUI.Use_GuildSkillFrame = 0;
    }

    /**
     * Drops both pools and frees the images created in Loading; any effect insert or draw after
     * this fails until Loading runs again.
     */
    public void DeleteImg() {
        for(int i=0; i<50; i++)	edat[i] = null;
        edat = null;
        for(int i=0; i<100; i++)	itemdat[i] = null;
        itemdat = null;

        ImageLoader.DeleteImgStack(BackImg);
        ImageLoader.DeleteFXG(HealEffect);
        ImageLoader.DeleteImgStack(RaidUI);
        ImageLoader.DeleteImgStack(SoldierLevelImg);
        ImageLoader.DeleteFXG(KingFXG);
        ImageLoader.DeleteImgStack(KingArrowPowerStack);
        ImageLoader.DeleteImgStack(RaidNumber);
        ImageLoader.DeleteImgStack(GuildMedal);
        ImageLoader.DeleteImgStack(OptStrImg);
        ImageLoader.DeleteFXG(KingSkillEffect);
        ImageLoader.DeleteFXG(FireEffect);
        ImageLoader.DeleteFXG(PersentEffect);
        ImageLoader.DeleteImgStack(SkillIcon);
    }

    /**
     * Sets the animation range for the new state, and in each case restarts the sway and sets
     * KingFrame to the first frame of that range.
     */
    public void SetKingState(int state) {
        KingState = state;
        switch(KingState) {
            case 0:
                KingFrame_start = 0;
                KingFrame_end = 12;
                KingArrowTargetX = 125.0f;
                // Aiming starts with the marker straight below the bow at x=125, and the angle is
                // recomputed toward the ground line.
                KingArrowAngle = Utils.GetAngleFloat(125,183, KingArrowTargetX,GameInfo.GAME_UI_LINE_Y);
                KingArrowTargetAngle = 0.0f;
                break;
            case 1: // FIRE!
                // The first shot leaves right away; ActionKing fires the rest each time the frame
                // range ends.
                FireArrow();
                KingFireCount = 1;
                // During the skill KingChoice 2 fires a volley of seven: the shot here and six
                // more, since ActionKing re-fires while the count stays above zero after each
                // 23..29 loop. The count 1 case decrements to zero and ends after one shot.
                if(GameMain.mydata.KingChoice == 2 && MuSSangState == 3) {
                    KingFireCount = 7;
                    KingFrame_start = 23;
                }
                else KingFrame_start = 13;
                KingFrame_end = 29;
                break;
            case 2: // after FIRE!
                KingFrame_start = 30; // 30~61
                KingFrame_end = 61;
                break;
        }
        KingXMove[0] = KingXMove[1] = 0.0f;
        KingFrame = KingFrame_start;
    }

    /**
     * Arrow type 0 is the normal shot; while the skill is active the type is KingChoice+1, and
     * KingChoice 2 also scatters the target by -60 plus 0.4 times rand(300).
     */
    private void FireArrow() {
        if(MuSSangState == 3) { // skil King
            if(GameMain.mydata.KingChoice == 2) {
                game.gMain.game.aProc.InsertKingArrow(KingArrowAngle, (KingArrowTargetX-60.0f+0.4f*Utils.rand(300)), GameMain.mydata.KingChoice+1, 9);
            } else {
                game.gMain.game.aProc.InsertKingArrow(KingArrowAngle, KingArrowTargetX, GameMain.mydata.KingChoice+1, 9);
            }
        } else {
            game.gMain.game.aProc.InsertKingArrow(KingArrowAngle, KingArrowTargetX, 0, 9);
        }
        Sound.PlayEffSnd(Utils.rand(2)+5);
    }

    /**
     * Clears to near-black, draws the background and then the king, so the king sits behind
     * everything drawn later in the frame.
     */
    public void DrawBackGround() {
        GLES11.glClearColor(0.05f, 0.05f, 0.05f, 1.0f);
        GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);

        im.DrawImgS(BackImg, 0, 0, 0);

        DrawKing();
    }

    /**
     * Skill animation frames sit 62 after the normal ones in the same FXG, and the bow power image
     * is switched between its normal and skill forms before drawing.
     */
    private void DrawKing() { // 왕 그리기
        if(MuSSangState == 3) { // skill
            MenuCheck.SetKingArrowPowerImgaeChange(2, GameMain.mydata.KingPowerUp[GameMain.mydata.KingType], KingArrowPowerStack);
            im.DrawFXG(KingFXG, 100+KingXMove[0], 245, KingFrame+62); // skill
            im.DrawFXG(KingSkillEffect, 160+KingXMove[0], 245, KingSkillEffectFrame);
        } else {
            MenuCheck.SetKingArrowPowerImgaeChange(1, GameMain.mydata.KingPowerUp[GameMain.mydata.KingType], KingArrowPowerStack);
            im.DrawFXG(KingFXG, 100+KingXMove[0], 245, KingFrame);
        }
        im.DrawImgS(RaidUI, 9, -21,186);

        // Stat index countryNum*20+5 suggests twenty skill entries per country; when that skill is
        // held, an additive glow rotates under the king.
        if(GuildSkill.countryNum>=0 && GuildSkill.GetSkillStat(GuildSkill.countryNum*20+5)>0) {
            // Additive blending brightens the glow, and the default blend set afterwards must be
            // restored or every later sprite would be drawn additively.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            ImageProcess.SetGLColor(GuildSkillFrame[0], GuildSkillFrame[0], GuildSkillFrame[0], GuildSkillFrame[0]);
            im.DrawImgSRotateCenterSize(RaidUI, 43, 167, 173, RaidUI.si[43].wid / 2, RaidUI.si[43].hei / 2, GuildSkillAngle, 2.0f);
            ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

            GuildSkillAngle += 1.0f;
            // Brightness steps 0.005 per frame, so one swing from 1 down to 0.5 and back takes
            // about 100 frames each way while the glow turns 1 degree per frame.
            if (GuildSkillFrame[1] == 0) {
                GuildSkillFrame[0] -= 0.005f;
                if (GuildSkillFrame[0] <= 0.5f) GuildSkillFrame[1] = 1.0f;
            } else {
                GuildSkillFrame[0] += 0.005f;
                if (GuildSkillFrame[0] >= 1.0f) GuildSkillFrame[1] = 0.0f;
            }
        }
    }

    /**
     * Draws, for each of the six members listed in showRaidNum, their damage as a share of the
     * boss's total HP, skipping members with no damage; the local player's row gets a highlight
     * and is shifted 8 pixels right and up.
     */
    private void DrawMemberPersent() {
        for(int i=0; i<6; i++) {
            GuildMember gm = GameMain.myGuild.member[GameMain.myGuild.showRaidNum[i]];
            if(gm.checkRaidDamage > 0) {
                float x = i*160+125+160;
                float y = 638.0f;
                if(gm.userIdx == GameMain.mydata.userIdx) {
                    im.DrawImgS(RaidUI, 12, i*160+30+160, 601);
                    x+=8;
                    y-=8;
                }

                // Share in hundredths of a percent, split into whole and fractional parts below;
                // for example damage 12345 of a total of 1,000,000 gives int(123.45)=123, shown as
                // 1 with remainder 23.
                int exp = (int)(10000*((float)gm.checkRaidDamage/(float)RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
                String str = (exp/100)+ Messages.getString("RaidUI.4");
                if(exp%100 > 0) {
                    str += Messages.getString("RaidUI.5");
                    str += String.format(Messages.getString("RaidUI.6"), (exp%100));
                }
                str += Messages.getString("RaidUI.7");
                fm.SetFont(1, 45, 255,255,255,255);
                fm.SetStrokeColor(0,0,0, 255);
                fm.DrawStr(str, x, y, -4, 20);

                fm.SetFont(2, 15, 240,221,175,255);
                fm.SetStrokeColor(0,0,0, 255);
                if(gm.userIdx == GameMain.mydata.userIdx) fm.DrawStr(gm.nickName, i*160+47+160, 665, -1,0);
                else fm.DrawStr(gm.nickName, i*160+45+160, 673, -1,0);
            }
        }
    }

    /**
     * The skill box rises by skillBoxY from y=594, listing the usable skills 101 pixels apart as
     * buttons with ids 50050+i.
     */
    private void DrawGuildSkill() {
        float sy = 594.0f-skillBoxY;
        if(GuildSkill.nowCanCount>0) {
            im.DrawImgS(RaidUI, 39, 8, sy);
            for (int i = 0; i < GuildSkill.nowCanCount; i++) {
                // Negative entries mark slots with nothing usable and are skipped, but their row
                // spacing is still kept.
                if(GuildSkill.nowCanUseSkill[i] < 0) continue;

                // The slot's first field plus countryNum*20 selects the row of skillInfo whose
                // first column is the icon index.
                int iconNum = GuildSkill.skillInfo[GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[i]][0]+GuildSkill.countryNum*20][0];

                GameMain.menu.mUI.DrawButtonSize(SkillIcon, iconNum, 24, 17+sy+i*101, 50050+i, 1, 0.53f);

                fm.SetFont(2, 13, 255, 255, 255, 255);
                fm.SetStrokeColor(0,0,0, 255);
                String str = Messages.getString("RaidUI.8") + (GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[i]][1]+1);
                // The caption is placed from the button geometry and scale that DrawButtonSize
                // just left in mUI, so it must follow that call.
                fm.DrawStrSize(str, GameMain.menu.mUI.btx+GameMain.menu.mUI.btw/2.0f,GameMain.menu.mUI.bty+14*GameMain.menu.mUI.btsize , 20, -1, GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize);
            }
        }

        // With no usable skills the toggle button (id 50045) is drawn dimmed, and full colour is
        // restored after it.
        if(GuildSkill.nowCanCount<=0) ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
        if(skillBoxOpen) GameMain.menu.mUI.DrawButton(RaidUI, 41, 14, 601, 50045, 0);
        else GameMain.menu.mUI.DrawButton(RaidUI, 40, 14, 601, 50045, 0);
        if(GuildSkill.nowCanCount<=0) ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);

        float x,y;
        y = 88.0f;
        // Active skills line up at y=88, 109 pixels apart from x=340: a dark full icon, with a
        // bright part on top whose height is the fraction usedSkill[i][3]/usedSkill[i][4], cut
        // from the icon's top.
        for(int i=0; i<GuildSkill.usedCount; i++) {
            x = i*109+340;
            int iconNum = GuildSkill.skillInfo[GuildSkill.usedSkill[i][0]][0];

            ImageProcess.SetGLColor(0.1f, 0.1f, 0.1f, 0.1f);
            im.DrawImgS(SkillIcon, iconNum, x,y, 89, 89);

            ImageProcess.SetGLColor(0.9f, 0.9f, 0.9f, 0.9f);
            float h = (float)GuildSkill.usedSkill[i][3]/GuildSkill.usedSkill[i][4];
            im.DrawImgS(SkillIcon, iconNum, x,y, 0,0, SkillIcon.si[iconNum].wid, SkillIcon.si[iconNum].hei*h, 89, 89*h);
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

            fm.SetFont(2, 14, 255,255,255, 255);
            fm.SetStrokeColor(0,0,0,80);
            fm.DrawStr(Messages.getString(GuildSkill.SkillExplan_Simple[GuildSkill.usedSkill[i][0]]), x+41, y+99, -1,20 );
        }

        // The banner is counted down once per draw; in its last 60 frames its alpha falls with the
        // count, so at 30 it is drawn at 0.5.
        if(WarUI.Use_GuildSkillFrame>0) {
            if(WarUI.Use_GuildSkillFrame<60) {
                float alp = (1.0f*WarUI.Use_GuildSkillFrame)/60.0f;
                ImageProcess.SetGLColor(alp,alp,alp,alp);
            }
            im.DrawImgS(RaidUI, 42, 468, 206);
            if(WarUI.Use_GuildSkillFrame<60) ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
            WarUI.Use_GuildSkillFrame--;
        }
    }

    /**
     * Draws the lower HUD and overlays: the aim line and marker while aiming, the boss HP bar and
     * numbers, the general slots, the insert banner, guild skills, member shares and, while the
     * raid runs, the top-right buttons.
     */
    public void DrawDownUI() {
        if(KingState == 0) {
            ImageProcess.SetGLColor(0.4f, 0.4f, 0.4f,0.4f);
            // The aim line is clipped to the area above the UI line so it never draws over the
            // HUD; image 37 is placed with image 10's centre.
            im.SetClip(0,0, Game.WIDTH, GameInfo.GAME_UI_LINE_Y);
            if (MuSSangState == 3) {
                im.DrawImgSRotate(RaidUI, 37, 125 - RaidUI.si[10].cx, 183 - RaidUI.si[10].cy, RaidUI.si[10].cx, RaidUI.si[10].cy, KingArrowAngle);
            } else {
                im.DrawImgSRotate(RaidUI, 10, 125 - RaidUI.si[10].cx, 183 - RaidUI.si[10].cy, RaidUI.si[10].cx, RaidUI.si[10].cy, KingArrowAngle);
            }
            im.FreeClip();
            float x = KingArrowTargetX - RaidUI.si[11].cx;
            float y = GameInfo.GAME_UI_LINE_Y - RaidUI.si[11].cy;
            if (MuSSangState == 3) im.DrawImgSRotate(RaidUI, 38, x, y, RaidUI.si[11].cx, RaidUI.si[11].cy, KingArrowTargetAngle);
            else im.DrawImgSRotate(RaidUI, 11, x, y, RaidUI.si[11].cx, RaidUI.si[11].cy, KingArrowTargetAngle);
            ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // draw boss hp
        im.DrawImgS(BackImg, 1, 0, GameInfo.GAME_UI_LINE_Y);
        float x = 431.0f;
        float y = 515.0f;
        // The bar drains from the left: the width follows shown HP over total, is clamped, and is
        // drawn from source offset sx so the right end stays put. For example a 400-wide bar at
        // half HP gives w=200, sx=200 and draws from x=631.
        float w = (RaidUI.si[14].wid * game.bossTargetHP) / game.bossTotalHP;
        if(w>RaidUI.si[14].wid) w = RaidUI.si[14].wid;
        else if(w<0.0f) w = 0.0f;
        float sx = RaidUI.si[14].wid-w;
        x += sx;
        im.DrawImgS(RaidUI, 14, x,y, sx,0, w,RaidUI.si[14].hei);
        // Both per values are hundredths of a percent passed to the number drawer; only the three
        // listed countries draw the damage number.
        int per = (int)(10000.0f*game.bossTargetHP/game.bossTotalHP);
        im.DrawRaidBossHPNum(1033.0f, 541.0f, (int)game.bossTargetHP, (int)game.bossTotalHP, per, RaidNumber, -3);
        per = (int)(10000.0f*game.targetDamage/game.bossTotalHP);
        if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.KR) im.DrawRaidDamageNum(571, 544, (int)game.targetDamage, per, RaidNumber,-3);
        else if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.CN) im.DrawRaidDamageNum(575, 544, (int)game.targetDamage, per, RaidNumber,-3);
        else if(BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP) im.DrawRaidDamageNum(585, 544, (int)game.targetDamage, per, RaidNumber,-3);
        fm.SetFont(2, 16, 255,255,255, 255);
        fm.SetStrokeColor(0,0,0,255);
        fm.DrawStr(Messages.getString(RaidData.BOSS_NAME[Game_Raid.BossKind]), 1074, 528, -1,20);
        fm.SetFont(2, 16, 255,198,0, 255);
        fm.SetStrokeColor(0,0,0,255);
        String str = Messages.getString("RaidUI.9") + (Game_Raid.BossLevel+1);
        fm.DrawStr(str, 1074, 548, -1,20);

        // draw general
        im.SetClip(0,GameInfo.GAME_UI_LINE_Y, Game.WIDTH, 125);
        // The current page's three slots are slots NowGeneralSlot*3 to NowGeneralSlot*3+2, clipped
        // to the 125-pixel strip below the UI line.
        for(int i=0; i<3; i++) DrawGeneralIcon(126+i*88, 502, NowGeneralSlot*3+i);
        if(NowGeneralSlot<3) {
            im.DrawImgS(RaidUI, NowGeneralSlot+15,38,504);
            // The timer bar fills as nextGeneralDelay counts down from 900: at 450 it is half
            // full, and at 0 it is full.
            w = ((RaidUI.si[27].wid * (900-game.nextGeneralDelay))/900);
            im.DrawImgS(RaidUI, 27, 42, 576, 0,0,w,RaidUI.si[27].hei);
        }
        im.FreeClip();

        // Banner timing over 100 frames: frames 0-19 fade in while moving from y=118 down to 137,
        // frames 20-80 hold at 138, and frames 81-99 fade out while rising. For example frame 90
        // has alpha 0.5 at y=128. At 100 InsertType returns to -1.
        if(InsertType >= 0) {
            if(InsertFrame<20) {
                float alp = 0.05f*InsertFrame;
                ImageProcess.SetGLColor(alp,alp,alp,alp);
                im.DrawImgS(RaidUI, InsertType+28,219, 118+InsertFrame);
                ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
            }
            else if(InsertFrame > 80) {
                float alp = 0.05f*(100-InsertFrame);
                ImageProcess.SetGLColor(alp,alp,alp,alp);
                im.DrawImgS(RaidUI, InsertType+28,219, 138-(InsertFrame-80));
                ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
            }
            else im.DrawImgS(RaidUI, InsertType+28, 219, 138);
            InsertFrame++;
            if(InsertFrame>=100) InsertType=-1;
        }

        DrawGuildSkill();
        DrawMemberPersent();

        if(Game_Raid.RaidState == 1) {
            GameMain.menu.mUI.DrawButton(RaidUI, 13, 1109, 8, 978, 0);

            // The speed button's image is GameSpeed+100, so it shows the current speed setting.
            if(VER_CONFIG.RAID_GAMESPEED) GameMain.menu.mUI.DrawButton(RaidUI, Game_Raid.GameSpeed+100, 1024, 8, 1009, 0);
        }
    }

    /**
     * Draws the gauge frame for the king choice and its fill, and records the fill's right end as
     * the orb target; in state 1 everything is shifted left by the slide-in offset.
     */
    private void DrawMuSSang() {
        float x=0.0f;
        switch (MuSSangState) {
            case 1: x = -MuSSangFrame; break;
            case 0: return;
        }

        if(GameMain.mydata.KingChoice == 3) im.DrawImgS(RaidUI, 44, 17+x, 10);
        else im.DrawImgS(RaidUI, 32+GameMain.mydata.KingChoice, 17+x, 10);

        float w;
        // In the skill state the fill shows the draining MuSSang[2] against MuSSang[3]; otherwise
        // it shows progress toward the maximum MuSSang[1], with the flash drawn additively over
        // it.
        if (MuSSangState == 3) { // skill effect on
            w = RaidUI.si[35].wid * MuSSang[2] / MuSSang[3];
            if (w > RaidUI.si[35].wid) w = RaidUI.si[35].wid;
            im.DrawImgS(RaidUI, 36, x + 25.0f, 21.0f, 0, 0, w, RaidUI.si[36].hei);
        }
        else {
            w = RaidUI.si[35].wid * MuSSang[2] / MuSSang[1];
            if (w > RaidUI.si[35].wid) w = RaidUI.si[35].wid;
            im.DrawImgS(RaidUI, 35, x + 25.0f, 21.0f, 0, 0, w, RaidUI.si[35].hei);
            if(MuSSangState == 2 && MuSSangDodge>0.0f) {
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                ImageProcess.SetGLColor(MuSSangDodge, MuSSangDodge, MuSSangDodge, MuSSangDodge);
                im.DrawImgS(RaidUI, 35, x + 25.0f, 21.0f, 0, 0, w, RaidUI.si[35].hei);
                ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            }
        }
        MuSSangTargetX = 25.0f+w;
        MuSSangTargetY = 21.0f;
    }

    /**
     * Advances the gauge: state 1 ends after the slide offset falls below 1, which from 335 at 0.9
     * per frame takes 56 updates.
     */
    private void ActionMuSSang() {
        switch(MuSSangState) {
            case 1:
                MuSSangFrame -= MuSSangFrame/10.0f;
                if(MuSSangFrame<1.0f) MuSSangState = 2;
                break;
            case 2:
                // The shown value closes a tenth of the gap each frame and snaps once within 1;
                // because landing orbs cap MuSSang[0] at MuSSang[1], a full gauge snaps exactly to
                // the maximum and trips the switch.
                if (MuSSang[2] < MuSSang[0]) {
                    MuSSang[2] += (MuSSang[0] - MuSSang[2]) / 10.0f;
                    if (MuSSang[2] > MuSSang[0] - 1.0f) MuSSang[2] = MuSSang[0];
                    if (MuSSang[2] >= MuSSang[1]) {
                        // On filling, both the target and the shown value jump to MuSSang[3], and
                        // the skill state begins with sound 11.
                        MuSSang[2] = MuSSang[0] = MuSSang[3];
                        MuSSangState = 3;
                        Sound.PlayEffSnd(11);
                    }
                }
                break;
            case 3:
                // The skill drains one unit per frame; the shown value trails it, and when it
                // falls below 1 the gauge returns to filling from zero.
                MuSSang[0] -= 1.0f;
                MuSSang[2] += (MuSSang[0] - MuSSang[2]) / 10.0f;
                if (MuSSang[2] < 1.0f) {
                    MuSSangState = 2;
                    MuSSang[0] = 0.0f;
                }
                break;
        }
        if(MuSSangDodge>0.0f) MuSSangDodge -= 0.1f;
    }

    /**
     * Slots past 8 or with a negative Num are left empty. Num packs grade*1000 plus an index: the
     * index divided by 28 picks the icon sheet, and the remainder times 6 plus FDANum picks the
     * icon. For example Num 2059 gives grade 2, sheet 2 and icon 18+FDANum.
     */
    private void DrawGeneralIcon(float x, float y, int num) {
        if(num>=9) return;
        GeneralInven gi = game.raidGeneral[num];
        if(game.raidGeneral[num].Num < 0) return;
        GeneralData gdat = GameMain.GData[gi.Num/1000][gi.Num%1000];
        int idaNum = (gi.Num%1000)/28;
        int gradeNum = gi.Num/1000;
        int iconNum = (gi.Num%1000-idaNum*28)*6+gdat.FDANum;
        y-=GeneralSlotY[num];
        // Transparency follows the offset: at -50 the icon is at half alpha and 50 pixels low.
        if(GeneralSlotY[num]!=0.0f) {
            float alp = 1.0f-Math.abs(GeneralSlotY[num])/100.0f;
            ImageProcess.SetGLColor(alp,alp,alp,alp);
        }
        im.DrawImgS(GameMain.GeneralIcon[idaNum], iconNum, x, y, 88, 87);
        im.DrawImgS(GameMain.GradeMark, gradeNum, x+2, y+1, 39,34);
        if(GeneralSlotY[num]!=0.0f) ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
        // A positive offset grows 1.5 times per frame up to 100, so the icon rises and fades out
        // fully; for example 10, 15, 22.5 and on. Once at 100 it stays there.
        if(GeneralSlotY[num]>0.0f && GeneralSlotY[num]<100.0f) {
            GeneralSlotY[num] *= 1.5f;
            if(GeneralSlotY[num]>100.0f) GeneralSlotY[num] = 100.0f;
        } else if(GeneralSlotY[num]<0.0f) {
            GeneralSlotY[num] -= GeneralSlotY[num]/10.0f;
            if(GeneralSlotY[num]>-0.1f) {
                GeneralSlotY[num] = 0.0f;
            }
        }
    }

    /**
     * Removes entry num by copying each later entry's contents one place down, so the pool objects
     * stay in place and order is kept; callers looping over the pool must then step their index
     * back.
     */
    private void DeleteEffect(int num) // 이펙트 소멸
    {
        if(edat[num].type == 0) AttEffectCount--;
        for(int i=num; i<effectcount-1; i++) EffectData.Copy(edat[i], edat[i+1]);
        effectcount--;
    }

    public void InsertEffect(int type, float x, float y, float angle, int imgnum) {
        // Inserts into a full pool are dropped; a dropped type 0 insert leaves the slot's fields
        // written but the count unchanged, so nothing shows.
        if(effectcount >= 50) return;
        EffectData ed = edat[effectcount];
        ed.type = type;
        ed.x = x;
        ed.y = y;
        ed.size = 1.0f;
        ed.angle = angle;
        switch(type) {
            case 0: // att effect
                // With Opt[3] at 0 at most nine hit effects live at once: at nine, the check
                // 9+1>=10 rejects the insert.
                if(GameMain.mydata.Opt[3] == 0 && AttEffectCount+1 >= 10) return;
                ed.imgnum = Utils.rand(3)+0;
                ed.angle = Utils.rand(360);
                AttEffectCount++;
                break;
        }
        ed.frame = 0;
        effectcount++;
    }

    private void DrawEffect(int num) {
        EffectData ed = edat[num];
        switch(ed.type) {
            case 0: // att effect
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                im.DrawImgSRotateCenterSize(RaidUI, ed.imgnum, ed.x, ed.y, ed.angle, ed.size);
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
                break;
        }
    }

    /**
     * The gauge is drawn before the item effects, and its draw also refreshes the orb target point
     * that ActionItemEffects steers toward.
     */
    public void DrawEffects() {
        for(int i=0; i<effectcount; i++) DrawEffect(i);

        DrawMuSSang();
        DrawItemEffects();
    }

    /**
     * Aiming plays frames 0-12 and then holds the last frame while swaying between -1 and +1
     * pixels in 0.5 steps.
     */
    private void ActionKing() {
        switch(KingState) {
            case 0: // 대기중
                KingFrame++;
                if(KingFrame > KingFrame_end) {
                    KingFrame = KingFrame_end;

                    if(KingXMove[1]==0) {
                        KingXMove[0] -= 0.5f;
                        if(KingXMove[0] <=-1) KingXMove[1] = 1;
                    } else {
                        KingXMove[0] += 0.5f;
                        if(KingXMove[0] >=1) KingXMove[1] = 0;
                    }
                }
                // A shot is fired when the marker reaches the boss or runs past Game.WIDTH+50;
                // otherwise the marker advances, the angle is recomputed, and the marker spins 10
                // degrees per frame.
                if(game.uProc.KingArrowTargetBoss(KingArrowTargetX) == true) SetKingState(1);
                else {
                    KingArrowTargetX+=KingArrowMoveXPower;
                    if(GuildSkill.GetSkillStat(5)>0 || GuildSkill.GetSkillStat(25)>0 || GuildSkill.GetSkillStat(45)>0) KingArrowTargetX+=KingArrowMoveXPower;
                    KingArrowAngle = Utils.GetAngleFloat(125,183, KingArrowTargetX,GameInfo.GAME_UI_LINE_Y);
                    KingArrowTargetAngle = (KingArrowTargetAngle+10.0f)%360.0f;
                    if(KingArrowTargetX > Game.WIDTH+50) SetKingState(1);
                }
                break;
            case 1: // fire
                KingFrame++;
                if(KingFrame > KingFrame_end) {
                    KingFireCount--;
                    if(KingFireCount<=0) {
                        SetKingState(2);
                    } else {
                        FireArrow();
                        KingFrame_start = 23;
                        KingFrame = KingFrame_start;
                        KingFrame_end = 29;
                    }
                }
                break;
            case 2: // after fire
                KingFrame++;
                if(KingFrame > KingFrame_end) KingFrame = KingFrame_start;
                // While the raid is running, the post-fire state lasts one update before aiming
                // restarts; otherwise the king idles on frames 30-61.
                if(Game_Raid.RaidState == 1) SetKingState(0);
                break;
        }

        if(MuSSangState == 3) { // effect 추가
            KingSkillEffectFrame += 2;
            // The skill effect advances two frames per update and wraps by the FXG's frame count.
            if(KingSkillEffectFrame >= KingSkillEffect.fxgcount) KingSkillEffectFrame -= KingSkillEffect.fxgcount;
        }
    }

    /**
     * A hit effect grows 0.2 per update for its first four updates (size 1 to 1.8) and is marked
     * for removal on its seventh update.
     */
    private boolean ActionEffect(int num) // true 면 소멸
    {
        EffectData ed = edat[num];
        boolean Del = false;
        switch(ed.type) {
            case 0: // att effect
                if(ed.frame < 4) ed.size += 0.2f;
                ed.frame++;
                if(ed.frame < 7) Del = false;
                else Del = true;
                break;
        }
        return Del;
    }

    /**
     * Order per frame: king, hit effects, item effects, and then the gauge, so orbs landing this
     * frame are eased into the gauge in the same update.
     */
    public void ActionEffects() {
        ActionKing();

        for(int i=0; i<effectcount; i++) {
            if(ActionEffect(i)==true) {
                DeleteEffect(i);
                i--;
            }
        }

        ActionItemEffects();
        ActionMuSSang();

        // The shown boss HP only moves down, closing a tenth of the gap per frame; for example
        // 1000 toward 0 goes 900, 810 and on. It snaps to the real value within 0.1. Shown damage
        // rises the same way.
        if(game.bossTargetHP>Game_Raid.bossNowHP) {
            game.bossTargetHP -= (game.bossTargetHP- Game_Raid.bossNowHP)/10.0f;
            if(game.bossTargetHP- Game_Raid.bossNowHP < 0.1f) game.bossTargetHP = Game_Raid.bossNowHP;
        }
        if(game.targetDamage < game.thisStageDamage) {
            game.targetDamage += (game.thisStageDamage- game.targetDamage)/10.0f;
            if(game.thisStageDamage - game.targetDamage < 0.1f) game.targetDamage = game.thisStageDamage;
        }
    }

    /**
     * Type 0 is an explosion shifted 50 pixels left, with dat kept as its knockback power. Type 3
     * is a gauge orb worth dat, not created while the skill is active.
     */
    public void InsertItemEffect(int type, float x, float y, int dat, int FoodType) {
        if(itemcount >= 100) return;
        EffectData ed = itemdat[itemcount];
        ed.type = type;
        ed.x = x;
        ed.y = y;
        ed.size = 1.0f;
        switch(type) {
            case 0: // explan
                ed.x -= 50;
                ed.angle_power = dat;
                ed.size = 2.0f;
                break;
            case 3: // miso
                if(MuSSangState==3) return;
                // Orb size is 1 plus 1 plus rand(10)*0.1, so 2.0 to 2.9 if rand(10) yields 0-9,
                // and doubled when FoodType is 0.
                ed.size += Utils.rand(10)*0.1f+1.0f;
                if(FoodType == 0) ed.size*=2;
                // Adding 630 and taking mod 360 shifts the angle from GetAngleFloat by 270 degrees
                // into the heading used by the sin/cos motion. The start heading is then thrown
                // off by a random amount to either side.
                ed.angle_target = (630.0f+Utils.GetAngleFloat(MuSSangTargetX,MuSSangTargetY,ed.x,ed.y))%360.0f;
                if(Utils.rand(100)<50) ed.angle = ed.angle_target+Utils.rand(360);
                else ed.angle = ed.angle_target-Utils.rand(360);
                ed.angle_power = 1.0f;
                // Wobble budget: each retarget spreads the heading by up to ran and then lowers it
                // by 100, so an orb retargets at 300, 200 and 100 before homing straight in.
                ed.ran = 300;
                ed.imgnum = dat;
                // A random start frame stops orbs from pulsing in step; the line below keeps it by
                // resetting the frame only for other types.
                ed.frame = Utils.rand(100);
                break;
        }
        if(type != 3) ed.frame = 0;
        itemcount++;
    }

    /**
     * Same packed removal as DeleteEffect, for the item pool; the caller steps its index back.
     */
    private void DeleteItemEffect(int num) // 아이템 이펙트 소멸
    {
        for(int i=num; i<itemcount-1; i++) EffectData.Copy(itemdat[i], itemdat[i+1]);
        itemcount--;
    }

    /**
     * The explosion picks its animation by king choice. Orbs are drawn only when Opt[3] is above
     * 0, with alpha rising from 0.1 to 0.6 over frames 0-50 and falling back by frame 99.
     */
    private void DrawItemEffects() {
        for(int i=0; i<itemcount; i++) {
            EffectData ed = itemdat[i];
            switch(ed.type) {
                case 0: // explan
                    if(GameMain.mydata.KingChoice == 3) im.DrawFXGScale(PersentEffect, ed.x, ed.y, ed.size, ed.frame);
                    else im.DrawFXGScale(FireEffect, ed.x, ed.y, ed.size, ed.frame);
                    break;
                case 3: // miso icon
                    if(GameMain.mydata.Opt[3] > 0) {
                        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                        float alp;
                        if(ed.frame<50) alp = 0.1f+ed.frame*0.01f;
                        else alp = 0.1f+(100-ed.frame)*0.01f;
                        ImageProcess.SetGLColor(alp, alp, alp, alp);
                        im.DrawImgSSize(RaidUI, 31, ed.x, ed.y,ed.size);
                        ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
                        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
                    }
                    break;
            }
        }
    }

    private void ActionItemEffects() {
        for(int i=0; i<itemcount; i++) {
            EffectData ed = itemdat[i];
            switch(ed.type) {
                case 0: // explan
                    // The explosion's knockback on all enemies and its screen shake happen once,
                    // on its first update; its life uses FireEffect's frame count even when
                    // PersentEffect is drawn.
                    if(ed.frame==0) {
                        game.uProc.AllEnemyKnockBack(false, ed.x, 3.0f,-1, ed.angle_power, 150.0f, 1);
                        Game.VibPower+=10;
                    }
                    ed.frame++;
                    if(ed.frame >= FireEffect.fxgcount-1) {
                        DeleteItemEffect(i);
                        i--;
                    }
                    break;
                case 3: // miso icon
                    // Movement uses the speed from before this frame's increase; speed climbs 0.05
                    // per frame to 10. Heading 0 moves up and 90 moves right, since y is
                    // subtracted by the cosine.
                    float power = ed.angle_power;
                    if(ed.angle_power < 10.0f) ed.angle_power += 0.05f;
                    ed.x += (float)Math.sin(ed.angle*Math.PI/180.0f)*power;
                    ed.y -= (float)Math.cos(ed.angle*Math.PI/180.0f)*power;
                    ed.frame = (ed.frame+1)%100;

                    // The heading turns 4 degrees per frame toward the target, comparing whole
                    // degrees, and clamps when it passes the target; once equal, the orb retargets
                    // or homes.
                    if((int)ed.angle < (int)ed.angle_target) {
                        ed.angle+=4.0f;
                        if(ed.angle >= ed.angle_target) ed.angle = ed.angle_target;
                    } else if((int)ed.angle > (int)ed.angle_target) {
                        ed.angle-=4.0f;
                        if(ed.angle <= ed.angle_target) ed.angle = ed.angle_target;
                    } else {
                        ed.angle_target = (630.0f+Utils.GetAngleFloat(MuSSangTargetX,MuSSangTargetY,ed.x,ed.y))%360.0f;

                        if(ed.ran > 0) {
                            if(Utils.rand(100)<50) ed.angle_target += (float)Utils.rand(ed.ran);
                            else ed.angle_target -= (float)Utils.rand(ed.ran);
                            ed.ran -= 100;
                        } else {
                            // Homing speed climbs 0.1 per frame to 15, and the orb is caught when
                            // closer to the gauge end than 1.8 times its speed, so fast orbs
                            // cannot skip past it.
                            if(ed.angle_power < 15.0f) ed.angle_power += 0.1f;
                            if(Utils.GetLengthFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y) < ed.angle_power*1.8f) {
                                float getMussang;
                                // During the skill an orb's value is scaled by MuSSang[3]/10000.
                                // Guild skill stat 45 then adds that many percent; for example
                                // value 20 with stat 10 gives 22. The result is capped at the
                                // gauge maximum.
                                if(MuSSangState == 3) {
                                    getMussang = ed.imgnum*MuSSang[3]/10000.0f;
                                }
                                else getMussang = (float)ed.imgnum;
                                getMussang = getMussang+GuildSkill.GetSkillStat(45)*getMussang/100.0f;
                                MuSSang[0] += getMussang;
                                MuSSangDodge = 1.0f;
                                if(MuSSang[0] > MuSSang[1]) MuSSang[0] = MuSSang[1];
                                DeleteItemEffect(i);
                                i--;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The box eases a sixth of the gap per frame, for example toward 202 with two usable skills.
     * It then runs the guild skill processing once for this frame.
     */
    public void ActionGuildSkill() {
        if(skillBoxOpen) {
            float maxY = GuildSkill.nowCanCount*101;
            if(skillBoxY < maxY) {
                skillBoxY += (maxY-skillBoxY)/6.0f;
                if(maxY-skillBoxY<0.01f) skillBoxY = maxY;
            }
        } else {
            if(skillBoxY > 0.0f) {
                skillBoxY -= skillBoxY / 6.0f;
                if(skillBoxY<0.01f) skillBoxY = 0.0f;
            }
        }

        GuildSkill.SkillProcess();
    }

    public void DrawUnitHP(UnitData ud) { // 유닛 이름 + HP 표시
        // Units whose hp_pos[0] is -999 or whose state is 3 or 4 get no bar.
        if(ud.hp_pos[0] == -999 || ud.state == 3 || ud.state == 4) return;

        if(ud.isGeneral) {
            float x = ud.hp_pos[0]-RaidUI.si[3].wid/2;
            float y = ud.hp_pos[1]-RaidUI.si[3].hei/2;
            // The fill width is the HP fraction of the fill image; the second bar below it, shown
            // only when unitStar is at least 1, fills as skillCool[0] counts down to 0 against
            // skillCool[1].
            float w = (RaidUI.si[4].wid*ud.hp[0])/ud.hp[1];
            im.DrawImgS(RaidUI, 3, x, y);
            im.DrawImgS(RaidUI, 4, x,y, 0,0, w,RaidUI.si[4].hei);
            if(ud.unitStar >= 1) {
                y+=11;
                im.DrawImgS(RaidUI, 3, x, y);
                if(ud.skillCool[0] > 0) {
                    w = (RaidUI.si[5].wid*(1.0f-ud.skillCool[0]/ud.skillCool[1]));
                    im.DrawImgS(RaidUI, 5, x, y, 0,0, w, RaidUI.si[5].hei);
                } else {
                    // When the skill is ready, the full bar gets an additive copy one pixel larger
                    // on each side as a highlight.
                    w = RaidUI.si[5].wid;
                    im.DrawImgS(RaidUI, 5, x, y);

                    GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                    im.DrawImgS(RaidUI, 5, x-1,y-1, w+2,RaidUI.si[5].hei+2);
                    GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
                }
            }

            fm.SetFont(2, 20, 255,255,255, 255);
            fm.SetStrokeColor(0,0,0,255);
            w = FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num], -2.0f);
            // Name entries num and num+1 are centred together with a 40-pixel slot for the grade
            // mark in front; the second part is drawn in a second colour after the first.
            x = ud.hp_pos[0] - (40.0f+w+FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num+1], -2.0f))/2;
            im.DrawImgSSizeNotCenter(GradeMark, ud.unitStar, x, ud.hp_pos[1]-42.0f, 0.55f);
            x+=40.0f;
            fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num], x, ud.hp_pos[1]-32.0f, -2, 0);
            x += w;
            fm.SetFont(2, 20, 255,222,13, 255);
            fm.SetStrokeColor(0,0,0,255);
            fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num+1], x, ud.hp_pos[1]-32.0f, -2, 0);

            // SuperPower's icon takes precedence; OverPower's icon shows only when SuperPower is
            // 0.
            if(ud.SuperPower>0) {
                x = ud.hp_pos[0]-(GameMain.CommonImg.si[80].wid/2)*0.4f;
                y = ud.hp_pos[1]-65.0f;
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80+ud.SuperPower, x,y,0.4f,0.4f);
            } else if(ud.OverPower>0) {
                x = ud.hp_pos[0]-(GameMain.CommonImg.si[65].wid/2)*0.4f;
                y = ud.hp_pos[1]-65.0f;
                im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65+ud.OverPower, x,y,0.4f,0.4f);
            }

            // Each floating text rises 0.8 pixels per unit of its age optStr[i][1], shrinking from
            // scale 1.3 to 1.0 over ages 0-40 and then fading; for example at age 50 alpha is 0.5.
            for(int i=0; i<ud.optStrCount; i++) {
                x = ud.hp_pos[0]-OptStrImg.si[ud.optStr[i][0]].wid/2;
                y = ud.hp_pos[1]-30.0f-(float)ud.optStr[i][1]*0.8f;
                float size;

                if(ud.optStr[i][1]>40) {
                    float alp = ((float)(60-ud.optStr[i][1]))*1.0f/20.0f;
                    ImageProcess.SetGLColor(alp, alp, alp, alp);
                    size = 1.0f;
                } else {
                    size = 1.3f - 0.3f*(float)ud.optStr[i][1]/40.0f;
                }
                im.DrawImgSSize(OptStrImg, ud.optStr[i][0], x,y, size);
                if(ud.optStr[i][1]>40) ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
            }
        }
        else {
            // Soldiers get a compact bar: a level icon from the sheet, indexed by level-1, and a
            // fill image chosen by whether the unit is an enemy.
            float x = ud.hp_pos[0]-RaidUI.si[6].wid/2;
            float y = ud.hp_pos[1]-RaidUI.si[6].hei/2;
            float w = (RaidUI.si[7].wid*ud.hp[0])/ud.hp[1];
            im.DrawImgS(RaidUI, 6, x, y);
            im.DrawImgS(SoldierLevelImg, ud.level-1, 3+x, 3+y);
            if(ud.isEnemy) im.DrawImgS(RaidUI, 8, 24+x, 6+y, 0,0, w,RaidUI.si[8].hei);
            else im.DrawImgS(RaidUI, 7, 24+x, 6+y, 0,0, w,RaidUI.si[7].hei);
        }

        if(ud.buffType == 2) {
            im.DrawFXG(HealEffect, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, ud.buffFrame);
        }
    }

    /**
     * Plays the start banner. The box scale grows 15% per frame from 1 and is clamped at 10.8
     * after 18 frames, then eases back toward 10. The text slides in as startX decays by 1/15 from
     * 900 until it is at most 80, then drifts 4 pixels per frame to -100.
     */
    public void DrawStartUI() {
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        im.DrawImgSSizeCenter(RaidUI, 18, Game.WIDTH/2,324,10,startBoxScale);
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

        switch(startState) {
            case 0:
                startBoxScale = startBoxScale*1.15f;
                if(startBoxScale>=10.8f) {
                    startBoxScale = 10.8f;
                    startState = 1;
                }

                im.DrawImgS(RaidUI, 19, startX+500,251);
                startX-=startX/15.0f;
                break;
            case 1:
                if(startBoxScale>10.0f) startBoxScale -= (startBoxScale-10.0f)/20.0f;

                im.DrawImgS(RaidUI, 19, startX+500,251);
                startX-=startX/15.0f;

                if(startX/20.0f <= 4.0f) {
                    startState = 2;
                }
                break;
            case 2:
                im.DrawImgS(RaidUI, 19, startX+500,251);
                startX-=4.0f;

                if(startX <= -100.0f) {
                    startState = 3;
                }
                break;
            // startX is negative here, so adding a tenth of it speeds the text leftward. Past -700
            // the box shrinks by 1.3 per frame, and once the text passes -900 with the box below
            // scale 1 the raid starts and the gauge slides in from 335.
            case 3:
                im.DrawImgS(RaidUI, 19, startX+500,251);
                startX+=startX/10.0f;

                if(startX <= -700.0f) {
                    startBoxScale /= 1.3f;
                }

                if(startX <= -900.0f && startBoxScale<1.0f) {
                    Game_Raid.RaidState = 1;
                    MuSSangState = 1;
                    MuSSangFrame = 335.0f;
                }
                break;
        }
    }

    /**
     * Fills in the result panel with three rows of damage, each as a share of the boss's total HP
     * in hundredths of a percent like DrawMemberPersent: this run's damage, endTotalDamage, and
     * total HP minus the remaining raid_bossHP. Below them it shows the two reward amounts and a
     * button with id 973.
     */
    public void DrawRaidResult() {
        im.DrawImgS(RaidUI, 20, -9, -2, 1218,727);
        im.DrawImgS(RaidUI, 21, 474,95);

        im.DrawImgS(RaidUI, 22, 420,201);
        fm.SetFont(2, 16, 206,190,149, 255);
        fm.DrawStr(Messages.getString("RaidUI.10"), 600,216, -1,20);
        int exp = (int)(10000.0f*(game.thisStageDamage/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
        String expStr = (exp/100)+Messages.getString("RaidUI.11");
        if(exp%100 > 0) {
            expStr += Messages.getString("RaidUI.12");
            expStr += String.format(Messages.getString("RaidUI.13"), (exp%100));
        }
        expStr += Messages.getString("RaidUI.14");
        fm.SetFont(2, 44, 240,42,42,255);
        // Each row is centred on x=600 by measuring both strings first, with the matching font set
        // before each measurement, and then drawing them side by side with a 6- or 5-pixel gap.
        float expWid = FontManager.GetStrWidth_NoneCheck(expStr, -4.0f);
        String dmgStr =  Messages.getString("RaidUI.15") + (int)game.thisStageDamage + Messages.getString("RaidUI.16");
        fm.SetFont(2, 30, 240,42,42,255);
        float dmgWid = FontManager.GetStrWidth_NoneCheck(dmgStr, -4.0f);
        float x = 600 - (6+expWid+dmgWid)/2;
        fm.SetFont(2, 44, 240,42,42,255);
        fm.DrawStr(expStr, x, 274, -4,40);
        x+=6+expWid;
        fm.SetFont(2, 30, 240,42,42,255);
        fm.DrawStr(dmgStr, x, 271, -4,40);

        im.DrawImgS(RaidUI, 22, 420,290);
        fm.SetFont(2, 16, 206,190,149, 255);
        fm.DrawStr(Messages.getString("RaidUI.17"), 600,313, -1,20);
        exp = (int)(10000.0f*(((float)Game_Raid.endTotalDamage)/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
        expStr = (exp/100)+Messages.getString("RaidUI.18");
        if(exp%100 > 0) {
            expStr += Messages.getString("RaidUI.19");
            expStr += String.format(Messages.getString("RaidUI.20"), (exp%100));
        }
        expStr += Messages.getString("RaidUI.21");
        fm.SetFont(2, 25, 240,42,42,255);
        expWid = FontManager.GetStrWidth_NoneCheck(expStr, -2.0f);
        dmgStr = Messages.getString("RaidUI.22") + Game_Raid.endTotalDamage + Messages.getString("RaidUI.23");
        fm.SetFont(2, 20, 240,42,42,255);
        dmgWid = FontManager.GetStrWidth_NoneCheck(dmgStr, -2.0f);
        x = 600 - (5+expWid+dmgWid)/2;
        fm.SetFont(2, 25, 255,255,255,255);
        fm.DrawStr(expStr, x, 357, -2,40);
        x+=5+expWid;
        fm.SetFont(2, 20, 255,255,255,255);
        fm.DrawStr(dmgStr, x, 355, -2,40);

        im.DrawImgS(RaidUI, 22, 420,380);
        fm.SetFont(2, 16, 206,190,149, 255);
        fm.DrawStr(Messages.getString("RaidUI.24"), 600,402, -1,20);
        int dmg = RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]-GameMain.myGuild.raid_bossHP;
        exp = (int)(10000.0f*(((float)dmg)/RaidData.BOSS_TOTAL_HP[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel]));
        expStr = (exp/100)+Messages.getString("RaidUI.25");
        if(exp%100 > 0) {
            expStr += Messages.getString("RaidUI.26");
            expStr += String.format(Messages.getString("RaidUI.27"), (exp%100));
        }
        expStr += Messages.getString("RaidUI.28");
        fm.SetFont(2, 25, 240,42,42,255);
        expWid = FontManager.GetStrWidth_NoneCheck(expStr, -2.0f);
        dmgStr = Messages.getString("RaidUI.29") + dmg + Messages.getString("RaidUI.30");
        fm.SetFont(2, 20, 240,42,42,255);
        dmgWid = FontManager.GetStrWidth_NoneCheck(dmgStr, -2.0f);
        x = 600 - (5+expWid+dmgWid)/2;
        fm.SetFont(2, 25, 255,255,255,255);
        fm.DrawStr(expStr, x, 447, -2,40);
        x+=5+expWid;
        fm.SetFont(2, 20, 255,255,255,255);
        fm.DrawStr(dmgStr, x, 445, -2,40);

        im.DrawImgS(RaidUI, 23, 331,480,533,43);
        fm.SetFont(2, 16, 206,190,149, 255);
        fm.SetStrokeColor(0,0,0,255);
        fm.DrawStr(Messages.getString("RaidUI.31"), 452, 502,-1,20);
        im.DrawImgS(GameMain.CommonImg, 38, 543,482,39,40);
        String str = Messages.getString("RaidUI.32") + Utils.GetMoneyNumber(RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][0]);
        fm.SetFont(2, 21, 255,255,255, 255);
        fm.SetStrokeColor(0,0,0,255);
        fm.DrawStr(str, 584,492, -2,0);
        im.DrawImgS(GameMain.CommonImg, 57, 707,482,44,41);
        str = Messages.getString("RaidUI.33") + Utils.GetMoneyNumber(RaidData.BOSS_REWARD[GameMain.myGuild.raid_bossType][GameMain.myGuild.raid_bossLevel][1]);
        fm.SetFont(2, 21, 255,255,255, 255);
        fm.SetStrokeColor(0,0,0,255);
        fm.DrawStr(str, 753,492, -2,0);
        fm.SetFont(2, 16, 191,228,113, 255);
        fm.SetStrokeColor(0,0,0,255);
        fm.DrawStr(Messages.getString("RaidUI.34"), 600,546, -1,20);

        GameMain.menu.mUI.DrawButton(RaidUI, 26, 476,567, 973, 0);
    }

    /**
     * The argument indexes nowCanUseSkill; the resolved skill number adds countryNum*20 like the
     * icon lookup.
     */
    public void UseGuildSkill(int num) {
        int skillNum = GuildSkill.mySkillSlot[GuildSkill.nowCanUseSkill[num]][0]+GuildSkill.countryNum*20;

        // Skill 40 is handled here: its Stat value heals units and the skill is removed from the
        // usable list directly. Every other skill goes through UseSkill, and a false result shows
        // a toast instead of the sound.
        if(skillNum == 40) { // 즉시 회복
            game.uProc.GuildSkill_Heal(GuildSkill.Stat(skillNum));
            GuildSkill.DeleteNowSkill(num);
            Sound.PlayEffSnd(11);
        } else {
            if (GuildSkill.UseSkill(num) == true) {
                Sound.PlayEffSnd(11);
            } else {
                Menu.InsertToast(Messages.getString("RaidUI.35"), 0);
            }
        }
    }
}
