package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.Game;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;

/**
 * Per-frame battle UI. ActionGameUI advances the state once per tick, and DrawUpLayerUI draws the
 * layer that sits above the units from that state.
 */
public class GameUI {

    Game game;
    ImageProcess im;

    int WIDTH;
    float[] KingXMove;
    private float BackCloudX;
    private float BackMoveX;
    private float[] BackCloudAlpha = new float[2];
    private int[] BackAlpha = new int[2];
    ImgStack BackImg;
    private float CastleX;
    private boolean DontMoveKing;
    private float StartCloudX;
    int KingState;
    int KingFireCount;
    FXGStack KingSkillEffect;
    private int KingSkillEffectFrame;
    float KingArrowAngle;
    float KingArrowTargetAngle;
    float KingArrowTargetX;
    public float KingArrowMoveXPower;
    public int KingArrowTouched;
    ImgStack NumberWhiteBigImg;
    int KingFrame;
    int KingFrame_start;
    int KingFrame_end;
    public ImgStack[] UIImg;
    static public float KingPlusY;
    private float NowPointX;
    private float RealPointX;
    public int MuSSangState;
    public int GateDamageFrame;
    private float GateRanX;
    private float GateRanY;
    static float[][] MissionPosX;
    private boolean MoveAutoBot;
    private float AutoBotChangeFrame;
    FXGStack ScoutFXG;
    public FXGStack YangGangFXG;
    public int[] StartEffectFrame;
    public int LastKENum;
    public int killeffectcount;
    private int[][][] InsertGeneralDat;
    public int[] InsertGeneralDatCount;
    public int YangGangFrame;

    public void DrawUpLayerUI()
    {
        float x;
        float y;
        if(KingState == 0)
        {
            // Clip to the play area so the rotated bow sprite never spills below GAME_UI_LINE_Y
            // into the UI panel.
            im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
            if(MuSSangState == 3)
            {
                // Sprite 58 is placed with sprite 22's pivot, so both sprites must share the same
                // pivot.
                im.DrawImgSRotate(UIImg[0], 58, 125 - (float)UIImg[0].si[22].cx, 183 - (float)UIImg[0].si[22].cy, UIImg[0].si[22].cx, UIImg[0].si[22].cy, KingArrowAngle);
            } else
            {
                im.DrawImgSRotate(UIImg[0], 22, 125 - (float)UIImg[0].si[22].cx, 183 - (float)UIImg[0].si[22].cy, UIImg[0].si[22].cx, UIImg[0].si[22].cy, KingArrowAngle);
            }
            im.FreeClip();
            x = KingArrowTargetX - (float)UIImg[0].si[23].cx;
            y = (float)GameInfo.GAME_UI_LINE_Y - (float)UIImg[0].si[23].cy;
            if(MuSSangState == 3)
            {
                 	im.DrawImgSRotate(UIImg[0], 59, x, y, UIImg[0].si[23].cx, UIImg[0].si[23].cy, KingArrowTargetAngle);
            } else
            {
                 	im.DrawImgSRotate(UIImg[0], 23, x, y, UIImg[0].si[23].cx, UIImg[0].si[23].cy, KingArrowTargetAngle);
            }
        }
        
        for(int i = 0; i < killeffectcount; i++)
            DrawKillEffect(i);

        // NowPointX right-aligns the score so its end stays at x = 1058 as the digit count grows.
        // RealPointX eases toward it in ActionGameUI and only ever moves left.
        float w = im.GetNumMoneyWid((int)game.DisplayPoint, NumberWhiteBigImg, -8, 0, 0, 11, 1.0F);
        NowPointX = 1034 + 24 - w;
        im.DrawImgS(UIImg[0], 3, RealPointX, 22);
        im.DrawNumMoney(RealPointX + 130F, 15F, (int)game.DisplayPoint, NumberWhiteBigImg, -8, 0, 0, 0, 11, 1.0F, 1.0F);
        DrawMainMission();
        DrawQuestText();
        game.SetDark(0.4F);
        if(game.DarkMode)
        {
            float alp = BackCloudAlpha[0];
            // Additive blend for the dark-mode cloud overlay. The normal blend is restored right
            // after, or every later draw would come out additive.
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            ImageProcess.SetGLColor(alp, alp, alp, alp);
            im.DrawImgSSizeNotCenter(UIImg[1], 22, -BackCloudX, (float)GameInfo.GAME_UI_LINE_Y - 295, 5F);
            // The second copy sits 2010 px to the right. Together with the wrap at 2010 in
            // ActionGameUI, this gives a seamless horizontal loop.
            im.DrawImgSSizeNotCenter(UIImg[1], 22, (-BackCloudX + 2010F) - 0, (float)GameInfo.GAME_UI_LINE_Y - 295, 5F);
            ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }
        game.SetDark(1.0F);
        for(int i = 0; i < 2; i++)
        {
            if(InsertGeneralDatCount[i] > 0)
            {
                // The scout FXG plays frames 0..17 on the counter, holds frame 18 while the
                // counter is 18..137, then plays 18..33. For example, counter 140 gives frame 20.
                // From counter 154 on it is not drawn.
                if(i == 1)
                    if(InsertGeneralDat[i][0][2] < 18)
                        im.DrawFXG(ScoutFXG, 0, 0, (float)InsertGeneralDat[i][0][2]);
                    else
                    if(InsertGeneralDat[i][0][2] < 18 + 120)
                        im.DrawFXG(ScoutFXG, 0, 0, (float)18);
                    else
                    if(InsertGeneralDat[i][0][2] < 18 + 120 + 16)
                        im.DrawFXG(ScoutFXG, 0, 0, (float)((InsertGeneralDat[i][0][2] - (18 + 120)) + 18));
                game.SetDark(0.4F);
                // The counter runs to 300 before the unit is inserted, so num steps through 0..4
                // and selects sprites 12..16.
                int num = InsertGeneralDat[i][0][2] / 60;
                x = (float)(126 + i * 947);
                y = 441 - 0;
                // Turns 6 degrees per tick, so each full turn takes 60 ticks and lines up with one
                // step of num.
                im.DrawImgSRotate(UIImg[0], 114, x, y, UIImg[0].si[114].cx, UIImg[0].si[114].cy, (float)InsertGeneralDat[i][0][2] * 6F);
                float size = 1.0F;
                int frame = InsertGeneralDat[i][0][2] % 60;
                // During the first 20 ticks of each step, the sprite shrinks from 1.5 toward 1.0
                // and fades in. For example, frame 10 gives size 1.25 and alpha 0.6.
                if(frame < 20)
                {
                    size = 1.5F - (float)frame * 0.025F;
                    float alp = 0.2F + (float)frame * 0.04F;
                    ImageProcess.SetGLColor(alp, alp, alp, alp);
                }
                // Centre the scaled sprite on sprite 114's pivot.
                x += (float)UIImg[0].si[114].cx - (((float)UIImg[1].si[num + 12].wid * size) / 2.0F);
                y += (float)UIImg[0].si[114].cy - (((float)UIImg[1].si[num + 12].hei * size) / 2.0F);
                im.DrawImgSSizeNotCenter(UIImg[1], num + 12, x, y, size);
                game.SetDark(1.0F);
                if(frame < 20)
                    ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
        if(StartCloudX > 0.0F)
        {
            // Alpha follows StartCloudX down from 1500, so 750 gives 0.5. The clouds drift apart
            // by 1500 - StartCloudX.
            float alp = 1.0F * StartCloudX / 1500F;
            ImageProcess.SetGLColor(alp, alp, alp, alp);
            im.DrawImgSDirSize(UIImg[0], 27, -1463F - (1500F - StartCloudX), -11F + (1500F - StartCloudX) / 5F, 5.14F);
            im.DrawImgSSizeNotCenter(UIImg[0], 27, 328F + (1500F - StartCloudX), 152F + (1500F - StartCloudX) / 5F, 3.57F);
            ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        for(int i = 0; i < 3; i++)
        {
            if(StartEffectFrame[i] > 0)
            {
                int frame = StartEffectFrame[i];
                // Stage i starts at frame i*20+29, so its size starts at 1.2 and grows 0.2 per
                // tick. Alpha starts at 0.027 * frame (0.783 for stage 0). Index 3 is only a sound
                // timer and is not drawn.
                float size = 1.0F + 0.2F * (float)((i * 20 + 30) - frame);
                float alp = 0.027F * (float)frame;
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
                ImageProcess.SetGLColor(alp, alp, alp, alp);
                im.DrawImgSSize(UIImg[0], 110, WIDTH - 110, (float)GameInfo.GAME_UI_LINE_Y - 120, size);
                ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
                GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
            }
        }
        im.FreeClip();
        if(YangGangFrame >= 0)
            im.DrawFXG(YangGangFXG, 0, 0, YangGangFrame);
        game.SetDark(1.0F);
        DrawToast();

    }


    private void ActionKing()
    {
        switch(KingState)
        {
        case 0:
            KingFrame++;
            if(KingFrame > KingFrame_end)
            {
                KingFrame = KingFrame_end;
                if(KingXMove[1] == 0.0F)
                {
                    // Once the animation rests on its last frame, KingXMove[0] swings between -1
                    // and 1 in 0.5 steps. KingXMove[1] holds the direction.
                    KingXMove[0] -= 0.5F;
                    if(KingXMove[0] <= -1F)
                        KingXMove[1] = 1.0F;
                } else
                {
                    KingXMove[0] += 0.5F;
                    if(KingXMove[0] >= 1.0F)
                        KingXMove[1] = 0.0F;
                }
            }
            if(game.DontMoveUnit <= 0)
            {
                if(game.AutoBot)
                {
                    // Autobot fires as soon as a unit is found at the target x. Otherwise the
                    // target sweeps right, and the king fires anyway once it passes WIDTH + 50.
                    if(game.uProc.GetAutoBotThereUnit(KingArrowTargetX))
                        SetKingState(1);
                    else
                    {
                        KingArrowTargetX += KingArrowMoveXPower;
                        KingArrowAngle = Utils.GetAngleFloat(125F, 183F, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
                        KingArrowTargetAngle = (KingArrowTargetAngle + 10F) % 360F;
                        if(KingArrowTargetX > WIDTH + 50)
                            SetKingState(1);
                    }
                } else
                {
                    if(KingArrowTouched < 0)
                        SetKingState(1);
                    else
                    {
                        // The manual sweep runs 6% faster than the autobot sweep.
                        KingArrowTargetX += KingArrowMoveXPower + (KingArrowMoveXPower * 0.06F);
                        KingArrowAngle = Utils.GetAngleFloat(125F, 183F, KingArrowTargetX, GameInfo.GAME_UI_LINE_Y);
                        KingArrowTargetAngle = (KingArrowTargetAngle + 10F) % 360F;
                        if(KingArrowTargetX > WIDTH + 50)
                            SetKingState(1);
                    }
                    game.uProc.GetAutoBotThereUnit(KingArrowTargetX);
                }
            }
            break;

        case 1:
            KingFrame++;
            if(KingFrame > KingFrame_end)
            {
                // Each finished fire animation uses one count. The decrement that reaches zero
                // switches to state 2 instead of firing.
                KingFireCount--;
                if(KingFireCount <= 0)
                {
                    SetKingState(2);
                    if(game.DontMoveUnit > 0)
                        KingArrowTouched = -1;
                    break;
                }
                FireArrow();
                // Later shots loop animation frames 23..29.
                KingFrame_start = 23;
                KingFrame = 23;
                KingFrame_end = 29;
            }
            break;

        case 2:
            KingFrame++;
            if(KingFrame > KingFrame_end)
                KingFrame = KingFrame_start;
            if(game.AutoBot)
            {
                if(!MoveAutoBot && game.uProc.enemyCount > 0)
                    SetKingState(0);
            } else
            if(KingArrowTouched >= 0)
                SetKingState(0);
            break;
        }
        if(MuSSangState == 3)
        {
            KingSkillEffectFrame += 2;
            // Wrap by subtraction. This keeps the frame in range as long as fxgcount is at least
            // 2.
            if(KingSkillEffectFrame >= KingSkillEffect.fxgcount)
                KingSkillEffectFrame -= KingSkillEffect.fxgcount;
        }
    }

    public void ActionGameUI()
    {
        BackAlpha[1]++;
        if(BackAlpha[1] >= 300)
        {
            // BackAlpha[0] cycles 0..3 and advances every 300 ticks.
            BackAlpha[0] = (BackAlpha[0] + 1) % 4;
            BackAlpha[1] = 0;
        }
        if(GateDamageFrame > 0)
            GateDamageFrame--;
        if(game.DarkMode)
        {
            BackCloudX += 1.0F;
            if(CastleX > 0.0F)
                BackCloudX += CastleX / 30F;
            // Dark mode wraps at 2010 to match the draw offset. Normal mode wraps at 1042.
            if(BackCloudX >= 2010F)
                BackCloudX -= 2010F;
            // The cloud alpha ping-pongs between 0 and 0.7 in dark mode, and between 0.5 and 1.0
            // in normal mode.
            if(BackCloudAlpha[1] == 0.0F)
            {
                BackCloudAlpha[0] -= 0.002F;
                if(BackCloudAlpha[0] <= 0.0F)
                    BackCloudAlpha[1] = 1.0F;
            } else
            {
                BackCloudAlpha[0] += 0.002F;
                if(BackCloudAlpha[0] >= 0.7F)
                    BackCloudAlpha[1] = 0.0F;
            }
        } else
        {
            BackMoveX += 0.2F;
            if(CastleX > 0.0F)
                BackMoveX += CastleX / 30F;
            if(BackMoveX > (float)BackImg.si[0].wid)
                BackMoveX -= BackImg.si[0].wid;
            BackCloudX += 1.0F;
            if(CastleX > 0.0F)
                BackCloudX += CastleX / 30F;
            if(BackCloudX >= 1042F)
                BackCloudX -= 1042F;
            if(BackCloudAlpha[1] == 0.0F)
            {
                BackCloudAlpha[0] -= 0.001F;
                if(BackCloudAlpha[0] <= 0.5F)
                    BackCloudAlpha[1] = 1.0F;
            } else
            {
                BackCloudAlpha[0] += 0.001F;
                if(BackCloudAlpha[0] >= 1.0F)
                    BackCloudAlpha[1] = 0.0F;
            }
        }
        LastKENum = -1;
        for(int i = 0; i < killeffectcount; i++)
            if(ActionKillEffect(i))
            {
                DeleteKillEffect(i);
                // Re-check index i after a deletion so the entry that now sits there is not
                // skipped.
                i--;
            }

        if(StartCloudX > 0.0F)
        {
            // Moves 1/300 of the remaining distance, at least 1 per tick. For example, 1500
            // becomes 1495. It snaps to 0 at 100 or below.
            float MoveGap = StartCloudX / 300F;
            if(MoveGap < 1.0F)
                MoveGap = 1.0F;
            StartCloudX -= MoveGap;
            if(StartCloudX <= 100F)
                StartCloudX = 0.0F;
        }
        if(CastleX > 0.0F)
        {
            // Decays by 5% per tick. The king and mission animations only run once it drops below
            // 20.
            CastleX /= 1.05F;
            if(CastleX <= 1.0F)
                CastleX = 0.0F;
        }
        if(CastleX < 20F)
        {
            if(DontMoveKing)
            {
                if(MoveAutoBot)
                {
                    if(game.AutoBot)
                    {
                        if(KingPlusY < 200F)
                        {
                            // KingPlusY eases toward 200 by a quarter of the remaining gap and
                            // snaps to 200 at 199. AutoBotChangeFrame only starts shrinking once
                            // KingPlusY has passed 100, so one panel slides out before the other
                            // comes in.
                            KingPlusY += (200F - KingPlusY) / 4F;
                            if(KingPlusY >= 199F)
                                KingPlusY = 200F;
                        }
                        if(KingPlusY >= 100F && AutoBotChangeFrame > 0.0F)
                        {
                            AutoBotChangeFrame -= AutoBotChangeFrame / 4F;
                            if(AutoBotChangeFrame <= 1.0F)
                                MoveAutoBot = false;
                        }
                    } else
                    {
                        if(AutoBotChangeFrame < 200F)
                        {
                            AutoBotChangeFrame += (200F - AutoBotChangeFrame) / 4F;
                            if(AutoBotChangeFrame >= 199F)
                                AutoBotChangeFrame = 200F;
                        }
                        if(AutoBotChangeFrame >= 100F && KingPlusY > 0.0F)
                        {
                            KingPlusY -= KingPlusY / 4F;
                            if(KingPlusY <= 1.0F)
                                MoveAutoBot = false;
                        }
                    }
                }
                // Loops over 4 slots because slot 3 is the dark-mode sound timer, so
                // StartEffectFrame needs at least 4 entries.
                for(int i = 0; i < 4; i++)
                    if(StartEffectFrame[i] > 0)
                    {
                        StartEffectFrame[i]--;
                        // Chain step. When stage i reaches i*20+3, add vibration and start stage
                        // i+1 at (i+1)*20+29. For example, stage 0 at frame 3 adds 15 and starts
                        // stage 1 at 49. Stage 1 at frame 23 adds 20 and starts stage 2 at 69.
                        if(i < 2 && StartEffectFrame[i] == i * 20 + 3)
                        {
                            Game.VibPower += i * 5 + 15;
                            StartEffectFrame[i + 1] = (i + 1) * 20 + 29;
                        }
                        if(i == 2 && StartEffectFrame[i] == 0)
                        {
                            if(game.DarkMode)
                            {
                                if(Utils.rand(2) == 0)
                                    Sound.PlayEffSnd(20);
                                else
                                    Sound.PlayEffSnd(21);
                                // A second random voice plays 60 ticks later, when slot 3 reaches
                                // 0.
                                StartEffectFrame[3] = 60;
                            } else
                            {
                                Sound.PlayEffSnd(4);
                            }
                        }
                        if(i == 3 && StartEffectFrame[i] == 0 && game.DarkMode)
                            if(Utils.rand(2) == 0)
                                Sound.PlayEffSnd(20);
                            else
                                Sound.PlayEffSnd(21);
                    }

                if(game.ChangeToAutoBot)
                {
                    ChangeToAutoBot();
                    game.ChangeToAutoBot = false;
                }
                ActionKing();
            } else
            {
                game.WavePlay = true;
                if(KingPlusY > 0.0F)
                {
                    // The entrance drop shrinks KingPlusY by a factor of 1.2 per tick. When it
                    // falls to 1 or below, the king lands, the scenario check runs, and the start
                    // effect chain begins at frame 29.
                    KingPlusY /= 1.2F;
                    if(KingPlusY <= 1.0F)
                    {
                        game.gMain.talk.CheckSecenario(Game.NowStage);
                        KingPlusY = 0.0F;
                        StartEffectFrame[0] = 29;
                        Game.VibPower += 10F;
                        DontMoveKing = true;
                        Sound.PlayEffSnd(3);
                    }
                }
            }
            if(RealPointX > NowPointX)
                if(RealPointX - NowPointX < 1.0F)
                    RealPointX = NowPointX;
                else
                    RealPointX -= (RealPointX - NowPointX) / 20F;
            if(RealPointX < WIDTH - 120)
            {
                for(int i = 0; i < 3; i++)
                    if(MissionPosX[i][0] < MissionPosX[i][1])
                        if(MissionPosX[i][0] + 1.0F >= MissionPosX[i][1])
                            MissionPosX[i][0] = MissionPosX[i][1];
                        else
                            MissionPosX[i][0] += (MissionPosX[i][1] - MissionPosX[i][0]) / 20F;

            }
        }
        if(game.DontMoveUnit <= 0)
        {
            for(int i = 0; i < 2; i++)
                if((InsertGeneralDatCount[i]) > 0)
                {
                    InsertGeneralDat[i][0][2]++;
                    // The head of the queue is inserted after it has waited 300 ticks.
                    if(InsertGeneralDat[i][0][2] >= 300)
                    {
                        if(i == 0)
                        {
                            game.uProc.InsertUnit(InsertGeneralDat[i][0][0], InsertGeneralDat[i][0][1], false, true, -1);
                        } else
                        {
                            // enemy generals use their own attack/HP percentages for this insert only
                            int lastAtt = game.uProc.EnemyATTPersent;
                            int lastHP = game.uProc.EnemyHPPersent;
                            game.uProc.EnemyATTPersent = InsertGeneralDat[i][0][3];
                            game.uProc.EnemyHPPersent = InsertGeneralDat[i][0][4];
                            game.uProc.InsertUnit(InsertGeneralDat[i][0][0], InsertGeneralDat[i][0][1], true, true, -1);
                            game.uProc.EnemyATTPersent = lastAtt;
                            game.uProc.EnemyHPPersent = lastHP;
                        }
                        game.uProc.LastUnitStateChange(7);
                        // shift the remaining queued generals forward
                        for(int j = 0; j < (InsertGeneralDatCount[i]); j++)
                        {
                            // j + 1 reaches at most 4, so each queue holds up to 5 entries.
                            if(j < 4)
                            {
                                InsertGeneralDat[i][j][0] = InsertGeneralDat[i][j + 1][0];
                                InsertGeneralDat[i][j][1] = InsertGeneralDat[i][j + 1][1];
                                InsertGeneralDat[i][j][2] = InsertGeneralDat[i][j + 1][2];
                            }
                        }
                        InsertGeneralDatCount[i]--;
                    }
                }
        }
        if(GateDamageFrame > 10)
        {
            // While GateDamageFrame is above 10, the gate gets a small random offset. After that
            // it rests at 0.
            GateRanX = Utils.rand(2) * 2 - 2;
            GateRanY = Utils.rand(3) * 2 - 2;
        } else
        {
            GateRanX = 0.0F;
            GateRanY = 0.0F;
        }
        if(game.DisplayPoint < (float)game.GamePoint)
        {
            float addpoint;
            // Score display easing. A gap under 1 closes at once, a gap under 5 closes by 1 per
            // tick, and larger gaps close by a fifth. For example, 100 becomes +20, then +16.
            if((float)game.GamePoint - game.DisplayPoint < 1.0F)
                addpoint = ((float)game.GamePoint - game.DisplayPoint);
            else
            if((float)game.GamePoint - game.DisplayPoint < 5F)
                addpoint = 1.0F;
            else
                addpoint = ((float)game.GamePoint - game.DisplayPoint) / 5F;
            game.DisplayPoint += addpoint;
            if(game.DisplayPoint > (float)game.GamePoint)
                game.DisplayPoint = game.GamePoint;
        }
        ActionSlave();
        ActionToast();
    }


}
