/*
 * Runs the in-battle interface of a stage. It queues the stage's image stacks, draws the scrolling
 * background, the castle and king, and the upper layer (score, mission and quest panels, kill
 * numbers, general entrance banners, toasts). It draws the lower bar (buttons, food bar, gate HP,
 * skill gauge, timer), advances all of these once per frame, and turns button touches into unit
 * production and mode toggles. Food, GateHP and MuSSang are small arrays that hold a real value, a
 * maximum and an eased on-screen copy. The four EffectData pools are fixed-size arrays kept packed
 * so that the first count entries are live. The expected order is constructor, LoadGameUI,
 * EndLoaidngSet once loading ends, and UISet per stage. After that, each frame runs the Action
 * methods before the Draw methods. Once a stage ends, ActionGameWin with DrawGameWin, or
 * ActionGameLose with DrawGameLose, drive the result panel through the shared C_ fields.
 */
package com.landetix.sd3.game;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.game.gamedata.NDATA;
import com.landetix.sd3.game.gamedata.NPC;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MapInfo;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class GameUI {
    /**
     * Background strip for the stage; only loaded and drawn when the game is not in DarkMode, and
     * scrolled horizontally by BackMoveX.
     */
    ImgStack BackImg;
    /**
     * Gate sprites; the frame shown is gateImgNum, chosen from the king level in EndLoaidngSet
     * once the stack's frame count is known.
     */
    ImgStack GateImg;
    FXGStack KingFXG;
    /**
     * Two interface sheets: index 0 is the main game interface, index 1 the second part; every
     * numeric sprite index in the draw code refers to one of these two sheets.
     */
    public ImgStack[] UIImg;
    /**
     * Seven button images: [0] the king icon, [1..3] the three soldier icons, [4..6] point into
     * the shared GameMain.GeneralIcon sheets, which this class does not free.
     */
    public ImgStack[] ButImg;

    private static final int BUT_COUNT = 13;

    ImgStack NumberWhiteBigImg;
    public ImgStack NumberWhiteMidImg;
    public ImgStack NumberWhiteSmallImg;
    /**
     * Digit sheet for the countdown; created only when Game.isTimerMode() is true at load time, so
     * DrawTimer must stay behind the same check.
     */
    public ImgStack TimeNumber;

    ImgStack NumberYellowBigImg;
    ImgStack NumberBrownSmallImg;

    FXGStack LevelUpFXG;
    public ImgStack GradeMark;

    public ImgStack OptStrImg;

    FXGStack FireEffect;
    FXGStack PersentEffect;

    public FXGStack KingArrowEffect;
    /**
     * X position on the UI ground line where the aiming marker sits; reset to 125 when aiming
     * starts and advanced by KingArrowMoveXPower each frame in ActionKing.
     */
    float KingArrowTargetX;
    /**
     * Idle sway of the king: [0] is an offset that swings between -1 and 1 by 0.5 per frame, [1]
     * is the direction flag (0 moving left, 1 moving right).
     */
    float[] KingXMove;

    /**
     * Current frame of KingFXG, kept between KingFrame_start and KingFrame_end, which SetKingState
     * sets for each state.
     */
    int KingFrame;
    int KingFrame_start, KingFrame_end;
    /**
     * King state: 0 aiming (marker sweeps right), 1 firing, 2 idle; changed only through
     * SetKingState so the frame range is set together with the state.
     */
    int KingState;
    /**
     * KingArrowAngle rotates the aiming line from its pivot at (125,183) to the marker;
     * KingArrowTargetAngle only spins the marker sprite by 10 degrees per frame.
     */
    float KingArrowAngle, KingArrowTargetAngle;
    public float KingArrowMoveXPower;
    /**
     * Shots left in the current firing state; SetKingState(1) sets it to 1, 2 or 7 and ActionKing
     * decrements it after each animation pass.
     */
    int KingFireCount;

    /**
     * Number of live entries at the front of spdat.
     */
    int spcount;

    ImgStack KingArrowPowerStack;

    /**
     * NowPointX is where the score panel should sit so that the whole number fits; RealPointX is
     * where it is drawn, eased toward NowPointX by 1/20 of the gap per frame.
     */
    private float NowPointX;
    private float RealPointX;

    FXGStack AutoBotFXG;
    public FXGStack YangGangFXG;
    FXGStack ScoutFXG;
    public FXGStack HealEffect;

    FXGStack KingSkillEffect;
    /**
     * Frame of the king skill aura, advanced by 2 per frame while MuSSangState is 3 and wrapped by
     * the FXG frame count.
     */
    private int KingSkillEffectFrame;

    /**
     * -1 when the full-screen food drop effect is off; otherwise the frame being shown. When it
     * finishes, ActionDownUI refills Food[0] to the maximum (outside GameMode 1).
     */
    public int YangGangFrame;

    FXGStack LoseYangGang;
    /**
     * Alpha of the lose-panel animation; grows by 0.02 per frame in lose mode 5, so it reaches 1
     * after about 50 frames.
     */
    private float LoseYangangAlpha;
    private int LoseYanggangFrame;
    public ImgStack SoldierLevelImg;
    /**
     * Two queues of pending general entrances, [0] for the player side and [1] for the enemy side,
     * each up to 5 entries of {unit type, level, timer, attack percent, HP percent}; only entry 0
     * of each queue is timed and shown.
     */
    private int[][][] InsertGeneralDat;
    public int[] InsertGeneralDatCount;
    ImgStack NumberRedBigImg;

    /**
     * Vertical offset of the king sprite: 200 means hidden below the wall, 0 means standing;
     * static, and read outside the drawing code of this class as well.
     */
    public static float KingPlusY;

    /**
     * Per-button state for the 13 lower buttons: -1 hidden, 0 sliding in, 1 ready, 2 playing the
     * press pulse; ButChangeState sets it together with ButFrame.
     */
    private int ButState[];
    /**
     * Meaning depends on ButState: the slide-in offset in state 0 (starts at 190), the king glow
     * amount in state 1 (0 to 0.1), and the pulse frame in state 2 (0 to 10).
     */
    private float ButFrame[];
    private float ButFireAlpha[];
    private int ButFireAngle[];
    /**
     * Cooldown per button: [n][0] frames remaining, [n][1] full cooldown; the remaining count is
     * decremented each frame in ActionDownUI and reloaded from [n][1] after a unit is made.
     */
    private int [][] ButDelay;
    /**
     * For each general slot, the first frame of that general's six-frame group inside its
     * 28-general icon sheet.
     */
    private int [] GeneralButStartNum;

    /**
     * Food cost per button, indexed by button number minus 1; soldiers get their unit's Food
     * value, general slots are always 0.
     */
    private int ButUseFood[]; // 식량 감소 시키도록

    FXGStack BestScoreFXG;

    private static final int BS_MAKE = 0;
    private static final int BS_STAY = 1;
    private static final int BS_CHOICE = 2;
    private static final int BS_NONE = -1;

    /**
     * Types accepted by InsertSpecialEffect: 0 is the fire burst with the larger knockback, 1 the
     * smaller pet burst.
     */
    public static final int SPECIAL_EFFECT_FIRE_ARROW = 0;
    public static final int SPECIAL_EFFECT_FIRE_PET = 1;

    private float D_FloorY;
    private float D_FoodX;


    /**
     * Types for InsertKillEffect: 0 is the bouncing kill icon, 1 to 4 the combo stamps, 5 to 9
     * floating damage numbers by source and size.
     */
    public static final int KILL_EFFECT_LAST_DAMAGE=0;
    public static final int KILL_EFFECT_LAST_DAMAGEx2=1;
    public static final int KILL_EFFECT_LAST_DAMAGEx3=2;
    public static final int KILL_EFFECT_LAST_DAMAGEx4=3;
    public static final int KILL_EFFECT_LAST_DAMAGEx5=4;
    public static final int KILL_EFFECT_DAMAGE_BY_KING=5;
    public static final int KILL_EFFECT_DAMAGE_BY_GENERAL=6;
    public static final int KILL_EFFECT_DAMAGE_BY_GENERAL_ENEMY=7;
    public static final int KILL_EFFECT_DAMAGE_BY_GENERAL_BIG=8;
    public static final int KILL_EFFECT_DAMAGE_BY_GENERAL_ENEMY_BIG=9;

    /**
     * Types for InsertEffect, handled in DrawEffect and ActionEffect by the same numbers.
     */
    public static final int EFFECT_ATT=0;
    public static final int EFFECT_CASTLE_STONE=1;
    public static final int EFFECT_KING_ARROW=2;
    public static final int EFFECT_KING_ARROW_DAMAGE=3;
    public static final int EFFECT_JUNGRAN_ARROW=4;

    /**
     * Types for InsertItemEffect; the drop types move through a flying, landed and collected
     * sequence (for example food goes 0, 1, 2 and candy 4, 5, 6), with 7 inserted as a larger
     * version of 4.
     */
    public static final int ITEM_EFFECT_FOOD=0;
    public static final int ITEM_EFFECT_FOOD_STAY=1;
    public static final int ITEM_EFFECT_FOOD_GET=2;
    public static final int ITEM_EFFECT_MUSSANG=3;
    public static final int ITEM_EFFECT_CANDY=4;
    public static final int ITEM_EFFECT_CANDY_STAY=5;
    public static final int ITEM_EFFECT_CANDY_GET=6;
    public static final int ITEM_EFFECT_CANDY_BIG=7;
    public static final int ITEM_EFFECT_WOOD=10;
    public static final int ITEM_EFFECT_WOOD_STAY=11;
    public static final int ITEM_EFFECT_WOOD_GET=12;
    /**
     * Numbers used for MuSSangState by ActionMuSSang and DrawMuSSang: 1 gauge sliding in, 2 gauge
     * filling, 3 skill active and draining.
     */
    public static final int MS_NONE=0;
    public static final int MS_INSERT=1;
    public static final int MS_STAY=2;
    public static final int MS_PLAY=3;
    /**
     * Pool of 50 general effects; only the first effectcount entries are live, and DeleteEffect
     * shifts later entries down so the live ones stay packed.
     */
    public EffectData[] edat;

    /**
     * Pool of 50 kill effects, packed the same way with killeffectcount.
     */
    EffectData[] killedat;
    /**
     * Pool of 100 item drops (food, candy, gauge orbs), packed with itemcount.
     */
    public EffectData[] itemdat;

    /**
     * Pool of 50 special effects, packed with spcount.
     */
    EffectData[] spdat;
    /**
     * Speed of the result banner in win and lose modes 1 and 2; reset to 0.5 and multiplied by
     * 1.05 each frame, so the drop and the rise speed up.
     */
    private float C_Power;
    public int effectcount;
    public int killeffectcount;
    public int itemcount;

    /**
     * Frames of the gate-hit flash; counts down each frame, tints the gate with alpha 0.05 per
     * frame left, and shakes the gate while above 10.
     */
    public int GateDamageFrame;
    FXGStack RewardBox;
    /**
     * When true, the win panel draws an event mark from C_Mode 11 on.
     */
    public static boolean seeEventMark;
    /**
     * Quest NPC for the current stage and its info; set by GetStageQuestNPC, and questNPCInfo is
     * null when no NPC has a quest on this stage.
     */
    public static NPC questNPC;
    public static NPCInfo questNPCInfo;
    /**
     * Set to 10 when a food drop is collected; counts down and enlarges the food icon by 2 percent
     * per frame left.
     */
    private int GetFoodFrame;
    /**
     * Frames for which the gate HP bar is shown; the bar fades over its last 20 frames.
     */
    public int GateHPShowTime;
    /**
     * False during the stage entrance; set true once the king has landed, after which ActionKing
     * and the start effects run.
     */
    private boolean DontMoveKing;
    /**
     * Horizontal offset of the castle during the entrance; starts at 286 and is divided by 1.05
     * per frame until it snaps to 0.
     */
    private float CastleX;
    /**
     * Skill gauge: [0] current value, [1] value needed to fill, [2] eased value drawn on screen,
     * [3] value the gauge is set to when the skill starts and the scale used while it drains.
     */
    public float[] MuSSang;
    public float MuSSangFrame;
    private float MuSSangTargetX;
    private float MuSSangTargetY;
    /**
     * Brightness of the flash over the gauge when an orb arrives; set to 1 and reduced by 0.1 per
     * frame.
     */
    public float MuSSangDodge;
    /**
     * Soldier slot (0 to 2) that automatic production is currently waiting on.
     */
    private int NowSoldier;
    /**
     * Distance left for the opening clouds to part; starts at 1500 and snaps to 0 once it falls to
     * 100.
     */
    private float StartCloudX;
    private float BackMoveX;

    private int gateImgNum;
    /**
     * Negative when the king button is not held; zero or more while it is, which starts aiming and
     * grows the button glow.
     */
    public int KingArrowTouched;
    /**
     * True while the king and autobot sprites are swapping places after ChangeToAutoBot; blocks
     * another toggle until the swap finishes.
     */
    private boolean MoveAutoBot;

    /**
     * Frames to wait between two automatic soldiers; set to 30 after each one.
     */
    private int SoldierMakeDelay;
    /**
     * Countdown before the next automatic general; 120 at stage start, 60 after each insertion,
     * and -1 once no general was left to send.
     */
    private int GeneralAutoInsertDelay;

    /**
     * Food: [0] current, [1] maximum, [2] eased value drawn on the bar, [3] amount added each
     * frame.
     */
    public float[] Food;
    /**
     * Gate HP: [0] current, [1] maximum, [2] eased value drawn, [3] amount regenerated each frame.
     */
    public float[] GateHP;
    /**
     * Slide-in state of the right-hand panels, static: [i][0] how far the panel has slid in from
     * the right edge, [i][1] its full width; row 0 is the main mission, row 1 the quest.
     */
    static float[][] MissionPosX;
    private float GateRanX;
    private float GateRanY;
    ImgStack[] GeneralIcon;
    private float BackCloudX;

    /**
     * [0] cloud alpha, [1] direction flag (0 fading out, 1 fading in).
     */
    private float[] BackCloudAlpha = new float[2];
    /**
     * Waiting toast message numbers, at most 10; InsertToastNow holds the toast on screen as
     * {phase, message number, x}, with phase -1 meaning none.
     */
    private int[] InsertToastNum;
    private int InsertToastCount;
    private float InsertToastNow[];

    /**
     * Four countdowns for the landing effect; each one starts the next when it reaches a set
     * value, so the rings appear one after another.
     */
    public int[] StartEffectFrame;
    /**
     * Number of live type-0 effects in edat; kept in step by InsertEffect and DeleteEffect and
     * used to cap hit sparks when Opt[3] is 0.
     */
    private int AttEffectCount;
    FXGStack ModeSlaveFXG;
    /**
     * Frame and state of the slave-mode figure: state 0 loops frames 0 to 76, 1 plays 77 to 246, 2
     * plays 247 to 416 and holds.
     */
    private int SlaveFrame;
    private int SlaveState;

    /**
     * Per-soldier switch for automatic production; all true at construction and flipped by the
     * soldier buttons while AutoUnit is on.
     */
    private boolean[] SoldierOn = new boolean[3];
    /**
     * Index and y of the last damage number handled this frame; ActionKillEffect uses them to push
     * overlapping numbers apart, and ActionGameUI resets the index to -1 each frame.
     */
    public int LastKENum;
    /**
     * General frame counter for the result sequence; its meaning depends on C_Mode (count-up hold,
     * reward box frame).
     */
    private int C_Frame;
    private float LastKEY;
    /**
     * Slide offset of the king level block and reward box on the win panel; set to 250 and eased
     * to 0.
     */
    private float C_X;
    /**
     * Y offset of the result banner; SetClearData puts it at 700 and win and lose modes 0 to 2
     * move it.
     */
    private float C_Y;
    /**
     * Scale of the result panel; C_W reaches 2.0 and C_H 1.0 at rest, where DrawWinPage's DSize
     * values become 1.
     */
    private float C_W;
    private float C_H;

    /**
     * Score shown on the win panel, counted up toward GamePoint in win mode 6.
     */
    private int C_DisplayPoint;
    /**
     * Frame of the level-up animation on the win panel, -1 when not playing.
     */
    private int C_LevelUpFrame;
    private int C_RewardBoxFrame;
    /**
     * Frame of the reward item rising out of the box in win mode 10, -1 before the box opens.
     */
    private int C_RewardItemFrame;
    /**
     * [0] which of the four animated backgrounds is shown, [1] a 0-to-299 crossfade counter toward
     * the next one.
     */
    private int[] BackAlpha = new int[2];
    /**
     * Frame of the best-score stamp, -1 when no new best was set.
     */
    private int C_BestScoreFrame;
    /**
     * Vertical offset of the autobot sprite; 200 hidden, eased toward 0 when the autobot is
     * switched on.
     */
    private float AutoBotChangeFrame;
    /**
     * [0] bob offset of the win-panel clouds, [1] direction flag.
     */
    private float[] C_Cloud = new float[2];
    private float C_RewardAngle;
    /**
     * Step of the win or lose sequence; drawing, touch checks and the Action methods all branch on
     * it.
     */
    public int C_Mode;

    /**
     * Scale of the retry-style button on the win panel, set once per stage to a small random value
     * near 1.
     */
    private float endButSize;

    public int MuSSangState;
    private float MussangEffect[] = new float[2];

    /**
     * Scratch inventory entry used only to draw a general reward icon; Num and Level are
     * overwritten before each draw.
     */
    private GeneralInven C_GInven;
    FontManager fm;
    ImageProcess im;
    Game game;
    int WIDTH;
    int HEIGHT;

    /**
     * Keeps references to the game, its image and font helpers, and allocates every array once,
     * filling the effect pools with objects. The Insert methods reuse these objects rather than
     * allocating during play. The pool sizes (50, 50, 100, 50) must match the limits those methods
     * check.
     */
    public GameUI(Game g) {
        game = g;
		im = game.im;
		fm = g.fm;
		WIDTH=Game.WIDTH;
		HEIGHT=Game.HEIGHT;

		KingXMove = new float[2];

        edat = new EffectData[50];
        for (int something = 0; something < 50; ++something) {
            edat[something] = new EffectData();
        }

        killedat = new EffectData[50];
        for (int something = 0; something < 50; ++something) {
            killedat[something] = new EffectData();
        }

        itemdat = new EffectData[100];
        for (int something = 0; something < 100; ++something) {
            itemdat[something] = new EffectData();
        }

        spdat = new EffectData[50];
        for (int something = 0; something < 50; ++something) {
            spdat[something] = new EffectData();
        }

        InsertGeneralDat = new int[2][5][5];
        InsertGeneralDatCount = new int[2];

        StartEffectFrame = new int[4];

        ButState = new int[13];
        ButFrame = new float[13];
        ButFireAlpha = new float[13];
        ButFireAngle = new int[13];
        ButDelay = new int[13][2];

        GeneralButStartNum = new int[3];

        ButUseFood = new int[6];

        Food = new float[4];
        GateHP = new float[4];
        MuSSang = new float[4];

        MissionPosX = new float[3][2];

        InsertToastNum = new int[10];
        InsertToastNow = new float[3];

        // All three soldiers start switched on for automatic production.
        Utils.SetArray(SoldierOn, true);
        C_GInven = new GeneralInven();
    }

    /**
     * Queues every image stack used during a stage through GameMain's loader and sets the button
     * costs and cooldowns. Several resource ids are the base id plus an offset (background, king
     * icon, king sprite), so the nth resource after the base is used. GradeMark and GeneralIcon
     * are loaded once into GameMain and shared, and the delete method leaves them in place. Must
     * run before EndLoaidngSet and before any draw, since drawing reads the frame tables of these
     * stacks.
     */
    public void LoadGameUI() {
        // 배경이미지 로드
        if (!game.DarkMode) {
            BackImg = new ImgStack();
            if (Map.HardMode == 0) { // 노말모드
                GameMain.InsertLoading(
                        BackImg,
                        BaseActivity.getResourceID("raw.back00")
                                + Utils.rand(5)); // 배경 이미지는 5개 중 1개를 사용함
            } else if (Map.HardMode == 1) { // 하드모드
                GameMain.InsertLoading(BackImg,
                        BaseActivity.getResourceID("raw.back05"));
            } else {
                GameMain.InsertLoading(BackImg,
                        BaseActivity.getResourceID("raw.back06"));
            }
        }

        GateImg = new ImgStack();
        GameMain.InsertLoading(GateImg, BaseActivity.getResourceID("raw.gate"));

        // 기본 UI 이미지 로드
        UIImg = new ImgStack[2];
        UIImg[0] = new ImgStack();
        GameMain.InsertLoading(UIImg[0],
                BaseActivity.getResourceID("raw.game_interface"));

        UIImg[1] = new ImgStack();
        GameMain.InsertLoading(UIImg[1],
                BaseActivity.getResourceID("raw.game_interface2_part00"));

        NumberWhiteBigImg = new ImgStack();
        GameMain.InsertLoading(NumberWhiteBigImg,
                BaseActivity.getResourceID("raw.white_big_num"));
        
        NumberWhiteMidImg = new ImgStack();
        GameMain.InsertLoading(NumberWhiteMidImg,
                BaseActivity.getResourceID("raw.white_mid_num"));

        NumberWhiteSmallImg = new ImgStack();
        GameMain.InsertLoading(NumberWhiteSmallImg,
                BaseActivity.getResourceID("raw.white_small_num"));

        NumberYellowBigImg = new ImgStack();
        GameMain.InsertLoading(NumberYellowBigImg,
                BaseActivity.getResourceID("raw.yellow_big_num"));

        NumberBrownSmallImg = new ImgStack();
        GameMain.InsertLoading(NumberBrownSmallImg,
                BaseActivity.getResourceID("raw.brown_small_num"));

        YangGangFXG = new FXGStack();
        GameMain.InsertLoading(YangGangFXG,
                BaseActivity.getResourceID("raw.yanggangdrop"));

        LevelUpFXG = new FXGStack();
        GameMain.InsertLoading(LevelUpFXG,
                BaseActivity.getResourceID("raw.levelup"));

        // 등급 마크는 한 번만 로드해서 공유함
        if (GameMain.GradeMark == null) {
            GameMain.GradeMark = new ImgStack();
            GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("GameUI.0")); //$NON-NLS-1$
        }
        GradeMark = GameMain.GradeMark;

        OptStrImg = new ImgStack();
        GameMain.InsertLoading(OptStrImg,
                BaseActivity.getResourceID("raw.optstring"));

        if (Game.isTimerMode()) { // 타이머 모드 적용시!
            TimeNumber = new ImgStack();
            GameMain.InsertLoading(TimeNumber,
                    BaseActivity.getResourceID("raw.time_number"));
        }
        FireEffect = new FXGStack();
        GameMain.InsertLoading(FireEffect,
                BaseActivity.getResourceID("raw.fireeffect"));

        PersentEffect = new FXGStack();
        GameMain.InsertLoading(PersentEffect,
                BaseActivity.getResourceID("raw.percenteffect"));

        // 장수 아이콘 로드
        if (GameMain.GeneralIcon == null) {
            // One icon sheet per 28 generals, rounded up: with 60 generals, (60 - 1) / 28 + 1
            // gives 3 sheets.
            GameMain.GeneralIcon = new ImgStack[(GameMain.totalGeneralCount - 1)
                    / 28 + 1];
            for (int i = 0; i < (GameMain.totalGeneralCount - 1) / 28 + 1; ++i) {
                GameMain.GeneralIcon[i] = new ImgStack();
                GameMain.CN_InsertLoading(
                        GameMain.GeneralIcon[i],
                        String.format(Messages.getString("GameUI.1"), i), false); //$NON-NLS-1$
            }
        }

        GeneralIcon = GameMain.GeneralIcon;

        ButImg = new ImgStack[7];

        ButImg[0] = new ImgStack();
        // The king icon is the resource KingChoice places after kingicon00.
        GameMain.InsertLoading(ButImg[0], BaseActivity.getResourceID("raw.kingicon00") + game.KingChoice);
        ButDelay[0][0] = 0;
        for (int i = 0; i < 3; ++i) {
            // For each soldier slot, the unit kind depends on the king type and the soldier level.
            // The kind gives the food cost, the icon number and the base cooldown.
            int kind = UnitStat.KIND(i,
                    GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
            ButUseFood[i] = GameMain.SData[kind].Food; // 군사에 필요한 식량 셋팅
            int imgNum = GameMain.SData[kind].FDANum;
            ButImg[i + 1] = new ImgStack();
            GameMain.CN_InsertLoading(ButImg[i + 1],
                    String.format(Messages.getString("GameUI.2"), imgNum), false); //$NON-NLS-1$

            ButDelay[i + 1][0] = 0;
            ButDelay[i + 1][1] = GameMain.SData[kind].InsertDelay;
            // King type 1 shortens the cooldown by KingStatPersent[3] times the stat level, as a
            // percent: a 300-frame delay with 2 and 5 loses 30 frames. The pet bonus is then
            // subtracted from the result.
            if (GameMain.mydata.KingType == 1) {
                ButDelay[i + 1][1] -= ButDelay[i + 1][1]
                        * GameInfo.KingStatPersent[3]
                        * GameMain.mydata.King_Stat_Level[1][1] / 100;
            }
            ButDelay[i + 1][1] -= PetInfo.GetPetStat(
                    GameMain.mydata.KingType, 11,
                    ButDelay[i + 1][1]);
        }

        int i=0;
        for (i = 0; i < 3; ++i) {
            // A slot value of 0 or more is an index into the general inventory. The general's
            // number modulo 1000 picks the sheet (divided by 28) and the frame group (remainder
            // times 6). For number 2035 that is 35, so sheet 1 and first frame 42. An empty slot
            // leaves ButImg for that button unset, and DrawDownButton draws the empty frame
            // instead.
            if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
                ButUseFood[i + 3] = 0;
                GeneralInven gi = GameMain.mydata.gInven
                        .get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]);
                ButImg[i + 4] = GeneralIcon[gi.Num % 1000 / 28];
                GeneralButStartNum[i] = gi.Num % 1000 % 28 * 6;
                ButDelay[i + 4][0] = 0; // 장수 출진딜레이 0
                ButDelay[i + 4][1] = 0; // 장수 출진딜레이 0
            } else {
                ButUseFood[i + 3] = 0;
                ButDelay[i + 4][0] = 0; // 장수 출진딜레이 0
            }
        }
        ButDelay[7][0] = 0;

        KingFXG = new FXGStack();
        GameMain.InsertLoading(KingFXG,
                BaseActivity.getResourceID("raw.king00") + game.KingChoice);

        KingArrowPowerStack = new ImgStack();
        GameMain.CN_InsertLoading(KingArrowPowerStack, Messages.getString("GameUI.3"), false); //$NON-NLS-1$

        AutoBotFXG = new FXGStack();
        GameMain.InsertLoading(AutoBotFXG,
                BaseActivity.getResourceID("raw.autobot0"));

        KingArrowEffect = new FXGStack();
        GameMain.InsertLoading(KingArrowEffect,
                BaseActivity.getResourceID("raw.kingarroweffect"));

        ScoutFXG = new FXGStack();
        GameMain.InsertLoading(ScoutFXG,
                BaseActivity.getResourceID("raw.scout"));

        HealEffect = new FXGStack();
        GameMain.InsertLoading(HealEffect,
                BaseActivity.getResourceID("raw.heal"));

        LoseYangGang = new FXGStack();
        GameMain.InsertLoading(LoseYangGang,
                BaseActivity.getResourceID("raw.loseyanggang"));

        SoldierLevelImg = new ImgStack();
        GameMain.InsertLoadingCDN(SoldierLevelImg, Messages.getString("GameUI.4")); //$NON-NLS-1$

        NumberRedBigImg = new ImgStack();
        GameMain.InsertLoading(NumberRedBigImg,
                BaseActivity.getResourceID("raw.red_big_num"));

        BestScoreFXG = new FXGStack();
        GameMain.InsertLoading(BestScoreFXG,
                BaseActivity.getResourceID("raw.bestscorestamp"));


        KingSkillEffect = new FXGStack();
        GameMain.InsertLoading(KingSkillEffect,
                BaseActivity.getResourceID("raw.king_skill_effect0") + game.KingChoice);

        RewardBox = new FXGStack();
        GameMain.InsertLoading(RewardBox,
                BaseActivity.getResourceID("raw.rewardbox"));

        // The slave-mode figure is only needed, and only loaded, in GameMode 2.
        if (Game.GameMode == 2) {
            ModeSlaveFXG = new FXGStack();
            GameMain.InsertLoading(ModeSlaveFXG,
                    BaseActivity.getResourceID("raw.mode_slave"));
        }
    }

    /**
     * Frees the stacks created by LoadGameUI and clears UIImg and ButImg, so LoadGameUI must run
     * again before any draw. Only the king and soldier button images are freed. ButImg[4..6] are
     * the shared general sheets.
     */
    public void DeleteGameUI() {
        ImageLoader.DeleteImgStack(BackImg);

        ImageLoader.DeleteImgStack(GateImg);

        ImageLoader.DeleteImgStack(UIImg[0]);
        ImageLoader.DeleteImgStack(UIImg[1]);
        UIImg = null;

        ImageLoader.DeleteImgStack(NumberWhiteBigImg);
        ImageLoader.DeleteImgStack(NumberWhiteMidImg);
        ImageLoader.DeleteImgStack(NumberWhiteSmallImg);
        ImageLoader.DeleteImgStack(NumberYellowBigImg);
        ImageLoader.DeleteImgStack(NumberBrownSmallImg);
        ImageLoader.DeleteImgStack(TimeNumber);
        ImageLoader.DeleteFXG(FireEffect);
        ImageLoader.DeleteFXG(PersentEffect);

        // 장수 아이콘은 공유되므로 왕/군사 버튼만 해제
        for (int i = 0; i < 4; ++i) {
            ImageLoader.DeleteImgStack(ButImg[i]);
        }
        ButImg = null;
        ImageLoader.DeleteImgStack(OptStrImg);

        // KingImg
        ImageLoader.DeleteFXG(KingFXG);
        ImageLoader.DeleteImgStack(KingArrowPowerStack);
        ImageLoader.DeleteFXG(AutoBotFXG);
        ImageLoader.DeleteFXG(KingArrowEffect);
        ImageLoader.DeleteFXG(ScoutFXG);
        ImageLoader.DeleteFXG(HealEffect);
        ImageLoader.DeleteFXG(ModeSlaveFXG);

        ImageLoader.DeleteImgStack(SoldierLevelImg);

        ImageLoader.DeleteImgStack(NumberRedBigImg);
        ImageLoader.DeleteFXG(YangGangFXG);
        ImageLoader.DeleteFXG(LevelUpFXG);

        ImageLoader.DeleteFXG(BestScoreFXG);

        ImageLoader.DeleteFXG(KingSkillEffect);

        ImageLoader.DeleteFXG(LoseYangGang);

        ImageLoader.DeleteFXG(RewardBox);
    }

    /**
     * Loads only the king arrow effect for the thief mode and empties the general effect pool, so
     * entries left from a previous stage are not drawn.
     */
    public void LoadThiefUI(){
        KingArrowEffect = new FXGStack();
        GameMain.InsertLoading(KingArrowEffect,
                BaseActivity.getResourceID("raw.kingarroweffect"));
        effectcount=0;
    }
    public void DeleteThiefUI(){
        ImageLoader.DeleteFXG(KingArrowEffect);
    }

	/**
	 * Loads the few stacks the raid mode draws through this class and empties both the general and
	 * kill effect pools.
	 */
	public void LoadRaidUI() {
		KingArrowEffect = new FXGStack();
		GameMain.InsertLoading(KingArrowEffect, BaseActivity.getResourceID("raw.kingarroweffect"));
		NumberYellowBigImg = new ImgStack();
		GameMain.InsertLoading(NumberYellowBigImg, BaseActivity.getResourceID("raw.yellow_big_num"));
		NumberWhiteSmallImg = new ImgStack();
		GameMain.InsertLoading(NumberWhiteSmallImg, BaseActivity.getResourceID("raw.white_small_num"));
		effectcount = 0;
		killeffectcount = 0;
	}

	public void DeleteRaidUI() {
		ImageLoader.DeleteFXG(KingArrowEffect);
		ImageLoader.DeleteImgStack(NumberYellowBigImg);
		ImageLoader.DeleteImgStack(NumberWhiteSmallImg);
	}

	
	/**
	 * Picks the gate look from the current king's level, one step per 6 levels, and clamps it to
	 * the frames the gate stack holds. Level 20 gives 3, which becomes 2 if the stack has three
	 * frames. It reads GateImg.count, so it must run after loading has finished.
	 */
	public void EndLoaidngSet()
	{	
		gateImgNum = GameMain.mydata.King_Level[GameMain.mydata.KingType]/6;		
		if(gateImgNum >= GateImg.count){gateImgNum =GateImg.count-1;}
	}

	/**
	 * Scans the current king's NPC list for the first NPC in state 3 whose quest stage is the
	 * current stage. The scan stops at that NPC. questNPCInfo stays null when none matches, and
	 * questNPC then keeps its old value.
	 */
	private void GetStageQuestNPC() {
		questNPCInfo = null;
		for (int i = 0; i < NDATA.MAX_NPC_COUNT; i++) {
			if (GameMain.mydata.npc[MenuUI.NowKing][i].State == 3) {
				NPCInfo nInfo = MenuCheck.GetNPCInfo(i,
						GameMain.mydata.npc[MenuUI.NowKing][i].NowNum);
				if (nInfo.questStage == Game.NowStage) {
					questNPCInfo = nInfo;
					questNPC = GameMain.mydata.npc[MenuUI.NowKing][i];
					break;
				}
			}
		}
	}

	/**
	 * Draws the quest panel only once its width has been set (MissionPosX[1][1] above 0). It is
	 * placed WIDTH minus its slide-in distance from the left, so it enters from the right edge.
	 */
	public void DrawQuestText() {
		if (MissionPosX[1][1] <= 0) return;
		float px = WIDTH - MissionPosX[1][0];
		float py = 130;
		im.DrawImgS(UIImg[1], 17, px, py);
		fm.SetFont(2, 19, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(GameString.QUEST_STRING, px + 20, py + 13, -2, 0);	// 퀘스트 텍스트 출력 부분

		if (GameString.QUEST_CLEAR)
		{	// 퀘스트 완료 텍스트
			// The clear mark is shifted by the part of the panel not yet slid in, so it moves in
			// with the panel.
			im.DrawImgS(UIImg[0], 32, 1160 -UIImg[0].si[32].wid/2 + (MissionPosX[1][1] - MissionPosX[1][0]), py - 4);
		}

	}		

	
	/**
	 * Resets all per-stage interface state. It hides the buttons so they slide in again, puts the
	 * king in idle, parks the castle, king and clouds at their entrance positions, and clears
	 * every effect pool by count. It also recomputes the soldier costs and builds the stage, cost
	 * and quest strings. GetStageQuestNPC must run before MakeQuestString, because the string is
	 * built from the NPC it finds.
	 */
	public void UISet()
	{		
		BackAlpha[0] =0;
		BackAlpha[1] =0;
		BackCloudX =0;
		BackCloudAlpha[0] =0.5f;
		BackCloudAlpha[1] =0;		

		effectcount =0;
		killeffectcount =0;
		itemcount =0;
		spcount =0;

		GateDamageFrame =0;
		SetKingState(2);
		KingArrowTouched = -1;
		InsertGeneralDatCount[1] =0;
		InsertGeneralDatCount[0] =0;
		
		NowPointX = RealPointX = WIDTH;		
		CastleX = 286;
		KingPlusY = 200;
		StartEffectFrame[0] = StartEffectFrame[1] = StartEffectFrame[2] = StartEffectFrame[3] = 0;
		StartCloudX = 1500;
		D_FloorY = 110;
		GetFoodFrame =0;
		for(int i=0;i<13;i++)
		{
			ButState[i] = -1;
			ButFrame[i] =0;
			ButFireAlpha[i] =0;
			ButFireAngle[i] =0;
		}
		// The option, auto-battle and auto-restart buttons start ready and are not part of the
		// slide-in chain. They are drawn offset by D_FloorY, so they still move in with the floor.
		ButState[7] = ButState[10] = ButState[11] =1;
		D_FoodX = 160;
		MuSSangState =0;
		MuSSang[0] = MuSSang[2] =0;
		// The skill gauge needs 10000 to fill.
		MuSSang[1] = 10000;
		MuSSangDodge =0;
		GateHPShowTime =0;
		AutoBotChangeFrame = 200;
		DontMoveKing = false;
		MoveAutoBot = false;
		for(int i=0;i<3;i++)
		{
			for(int j=0;j<2;j++) MissionPosX[i][j] = 0;
		}

		InsertToastCount = 0;
		InsertToastNow[0] = -1;

		SlaveState = 0;
		if (Game.GameMode == 2) {
			SetSlaveState(0, 0);
		}

		YangGangFrame = -1;
		KingSkillEffectFrame = 0;
		SetClearData();
		NowSoldier = 0;
		SoldierMakeDelay = 0;
		MussangEffect[0] = 0;
		MussangEffect[1] = 0;
		AttEffectCount = 0;

		// Clears the cooldowns of buttons 1 to 6 so nothing from the last stage carries over.
		for(int i=0;i<6;i++) ButDelay[i+1][0] = 0;
		for(int i=0;i<3;i++)
		{
			int kind = UnitStat.KIND(i, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
			ButUseFood[i] = GameMain.SData[kind].Food;
		}
		// The first automatic general waits 120 frames after the stage starts.
		GeneralAutoInsertDelay =120;
		GameString.MakeStageNumber();
		GameString.MakeButtonFoodText(ButUseFood);
		GetStageQuestNPC();
		GameString.MakeQuestString(questNPCInfo, questNPC);		
	}

	/**
	 * Resets the state of the win and lose sequence: banner far below the screen, panel collapsed,
	 * no stamp, level-up or reward animation. The end button gets a random scale between 0.95 and
	 * about 1.04.
	 */
	public void SetClearData()
	{
		C_Mode =0;
		C_DisplayPoint = 0;
		C_W =0;
		C_H =1;
		C_Y =700;
		C_BestScoreFrame =-1;
		C_Cloud[0] = C_Cloud[1] = 0;
		C_LevelUpFrame =-1;
		C_RewardBoxFrame =0;
		C_RewardAngle =0;
		C_RewardItemFrame =-1;
		LoseYangangAlpha =0;
		LoseYanggangFrame =0;

		endButSize = 0.95f+0.01f*Utils.rand(10);
	}	

	/**
	 * Draws the two side bars of the result panel, with their height scaled by the panel's
	 * vertical scale. While the banner is still moving (C_Mode up to 2), a glow is added with
	 * additive blending (GL_ONE, GL_ONE). The blend is then set back to GL_ONE,
	 * GL_ONE_MINUS_SRC_ALPHA, the value 771.
	 */
	private void DrawScrollBar(float px, float w, float h) {
		if (C_Mode <= 2)  {
			GLES11.glBlendFunc(1,1);
			im.DrawImgSSizeNotCenter(UIImg[1], 9, px - UIImg[1].si[0].wid + 2 - 14, 88 - C_Y - 13, 2);
			GLES11.glBlendFunc(1,771);
		}

		float barH = UIImg[1].si[0].hei*h;
		float y = 88 - C_Y + ((UIImg[1].si[0].hei - barH) / 2);
		im.DrawImgS(UIImg[1], 0, px - UIImg[1].si[0].wid + 2, y, UIImg[1].si[0].wid, barH);
		im.DrawImgS(UIImg[1], 0, px + w - 2, y, UIImg[1].si[0].wid, barH);
	}

	/**
	 * Jumps the win sequence straight to mode 9: the final score is shown at once, the slide
	 * offset is cleared, and a best-score stamp that had started jumps to its last frame.
	 * StartPoint is set to the stored clear points so later comparisons use the saved record.
	 */
	public void WinSkip()
	{
		game.StartPoint[Map.HardMode] = GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
		C_DisplayPoint = (int)game.GamePoint;
		C_Mode = 9;
		C_X =0;	
		if(C_BestScoreFrame >=0) C_BestScoreFrame = BestScoreFXG.fxgcount-1;	
	}	

	/**
	 * Draws the win panel at the current pop-in scale. size_x is the C_W value, which rests at 2,
	 * so DSize_X is 1 at rest, as is DSize_Y. Most fixed offsets are multiplied by these two
	 * factors so the contents grow with the panel. Parts appear by C_Mode: ranking from 7, the
	 * king level block from 8, the gained experience from 9, the reward from 11, buttons from 5,
	 * and the reward-opening overlay in 10.
	 */
	private void DrawWinPage(float size_x, float size_y) {
		float w = UIImg[1].si[1].wid*size_x;
		float h = UIImg[1].si[1].hei*size_y;
		float sx = (Game.WIDTH-w)/2.0f;
		float sy = (Game.HEIGHT-h)/2.0f;
		float DSize_X = size_x/2.0f, DSize_Y = size_y;
		if(Map.HardMode==0)
			im.DrawImgS(UIImg[1],1,sx,sy,w,h);
		else if(Map.HardMode==1)
			im.DrawImgS(UIImg[1],45,sx,sy,w,h);
		else
			im.DrawImgS(UIImg[1],53,sx,sy,w,h);
		
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 7, sx+302*DSize_X, sy+62*DSize_Y, DSize_X, DSize_Y);
		
		// Returns half the drawn width of the score, later used to place the best-score stamp just
		// right of the number.
		float temp_x = im.DrawNumMoney(sx+405*DSize_X, sy+110*DSize_Y, C_DisplayPoint, NumberRedBigImg, -2, 0, 20, 0, 11, DSize_X, DSize_Y)/2.0f;

		fm.SetFont(2, 20, 62,49,29,255);
		im.DrawImgSSizeNotCenter(UIImg[1], 3, sx+201*DSize_X, sy+202*DSize_Y, DSize_X, DSize_Y);
		String str = String.format(Messages.getString("GameUI.5"), Utils.GetMoneyNumber(game.DisplayGold));
		fm.DrawStrSize(str, sx+302.5f*DSize_X, sy+221*DSize_Y, 20, -2, DSize_X, DSize_Y);
		im.DrawImgSSizeNotCenter(UIImg[1], 3, sx+408*DSize_X, sy+202*DSize_Y, DSize_X, DSize_Y);
		str = String.format(Messages.getString("GameUI.6"), Utils.GetMoneyNumber(Game.RealGetCandy));
		fm.DrawStrSize(str, sx+508.5f*DSize_X, sy+221*DSize_Y, 20, -2, DSize_X, DSize_Y);
		
		if(C_Mode>=7){
			// When no points were gained, only the stored clear points are shown centered;
			// otherwise the points gained are shown next to an extra icon.
			if(Game.getPP<=0){
				GameMain.menu.map.DrawRanking(sx+263,sy+256,0.8f,58,Game.NowStage,1,false);
				
				fm.SetFont(2, 19, 255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("GameUI.7"), Utils.GetMoneyNumber(GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]));
				fm.DrawStrSize(str, sx+w/2, sy+339*DSize_Y, 20, -1, DSize_X, DSize_Y);
			}
			else{
				GameMain.menu.map.DrawRanking(sx+263,sy+256,0.8f,58,Game.NowStage,1,false);
				
				fm.SetFont(2, 19, 255,255,255,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = String.format(Messages.getString("GameUI.9"), Utils.GetMoneyNumber(GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]));
				fm.DrawStrSize(str, sx+460*DSize_X, sy+329*DSize_Y, 10, -1, DSize_X, DSize_Y);
				im.DrawImgS(UIImg[1], 46, sx+492*DSize_X, sy+321*DSize_Y, 33*DSize_X, 38*DSize_Y);
				fm.SetFont(2, 19, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				str = Messages.getString("GameUI.11")+Game.getPP;
				fm.DrawStrSize(str, sx+530*DSize_X, sy+329*DSize_Y, 0, -1, DSize_X, DSize_Y);
			}
		}
		
		if(C_Mode>=8){
			// The level block fades in as it slides: alpha is 1 - C_X / 230, so about 0.5 at C_X
			// 115 and 1 at 0. The block is clipped to the panel so it can slide in from outside.
			float alp=1-1*C_X/230.0f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.SetClip((int)sx, (int)sy, (int)w, (int)h);
			im.DrawImgS(GameMain.CommonImg, 17, sx-C_X - 25, 314+sy + C_Cloud[0]/1.5f);
			if(game.KingChoice==3)
				im.DrawImgS(GameMain.CommonImg, 78, sx-C_X + 32, sy+226);
			else
				im.DrawImgS(GameMain.CommonImg, 32+game.KingChoice, sx-C_X + 32, sy+226);
			im.DrawImgS(GameMain.CommonImg, 18, sx-C_X + 17-20, sy+348 - C_Cloud[0]);
			if(game.KingChoice==3)
				im.DrawImgS(GameMain.CommonImg, 77, sx-C_X + 30, sy+364);
			else
				im.DrawImgS(GameMain.CommonImg, 23+game.KingChoice, sx-C_X + 30, sy+364);
			// At or below the level limit, the normal level text and bar are shown. Above it, the
			// level is shown as the excess over the limit, with a second set of sprites.
			if(game.DisplayLevel<=GameMain.KING_LIMIT_LEVEL){
				str = Messages.getString("GameUI.12")+game.DisplayLevel;
				fm.SetFont(1, 30, 192,226,33,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, sx-C_X + 96, sy + 379, -4, 0);
				
				im.DrawImgS(UIImg[1], 34, sx-C_X + 24, sy + 406);
				
				// The bar width is the share of the current level's experience: 30 of 120 draws a
				// quarter of the sprite.
				float expw = UIImg[1].si[35].wid*((float)game.DisplayExp[0]/game.DisplayExp[1]);
				im.DrawImgS(UIImg[1], 35, sx-C_X + 38, sy + 415, 0, 0,
						expw, UIImg[1].si[35].hei);
				
			}
			else{
				str = Messages.getString("GameUI.13")+(game.DisplayLevel-GameMain.KING_LIMIT_LEVEL);
				fm.SetFont(1, 24, 203,0,241,255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, sx-C_X + 96+26, sy + 379, -4, 0);
				
				im.DrawImgS(GameMain.CommonImg, 79, sx-C_X + 96+2, sy+379-4);
				
				im.DrawImgS(UIImg[1], 55, sx-C_X + 25, sy + 399);
				
				float expw = UIImg[1].si[56].wid*((float)game.DisplayExp[0]/game.DisplayExp[1]);
				im.DrawImgS(UIImg[1], 56, sx-C_X + 41, sy + 413, 0, 0,
						expw, UIImg[1].si[56].hei);
			}
			if(Game.GetPlusGold>0){
				fm.SetFont(2, 14, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("GameUI.14")+Game.GetPlusGold;
				float w1 = FontManager.GetStrWidth_NoneCheck(str, -1.0f);
				im.DrawImgS(GameMain.CommonImg, 38, sx+95-w1/2.0f - 26 -C_X, sy+436,26,27);
				fm.DrawStr(str, sx+95-C_X, sy+436+15,-1,20);
			}

			if(C_Mode>=9){
				fm.SetFont(2, 14, 0, 252, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString("GameUI.15")+game.DisplayExp[3];
				fm.DrawStr(str, sx+85-C_X, sy+425,-1,0);
				if(C_LevelUpFrame>=0)
					im.DrawFXG(LevelUpFXG, sx+90, sy+228, C_LevelUpFrame);
			}
			if(C_Mode>10 && seeEventMark){
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, sx+181, sy+265
						, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 0.84f);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				im.DrawImgS(GameMain.tw_Main, 1, sx+145, sy+228+C_Cloud[0]/2.0f);
			}
			
			// A reward exists when RewardData[0] is 0 or more. Until mode 11 the closed box is
			// shown sliding in. Afterwards the reward is drawn by kind: 1 and 3 as an icon with an
			// amount, 6 as a general icon.
			if(Game.RewardData[0]>=0){
				if(C_Mode<=10)
					im.DrawFXGScale(RewardBox, sx+710+C_X, sy+400, 0.65f, C_RewardBoxFrame);
				else{
					im.DrawImgS(UIImg[1], 31, sx+645, sy+285);
					
					GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
					im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, sx+713, sy+303
							, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 1.05f);
					GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
					switch(Game.RewardData[0]){
					case 1:
						float alp1=0.7f;
						float x = sx + 713 - GameMain.CommonImg.si[38].wid*alp1/2.0f;
						float y = sy+300 - GameMain.CommonImg.si[38].hei*alp1/2.0f;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, alp1);
						str = Messages.getString("GameUI.16")+Utils.GetMoneyNumber(Game.RewardData[1]);
						fm.SetFont(2, 24, 255, 210, 0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(str, sx+713, y+110*alp1, 20, -2, alp1, alp1);
						break;
					case 3:
						alp1=0.7f;		
						x = sx + 713 - GameMain.CommonImg.si[57].wid*alp1/2.0f;
						y = sy+300 - GameMain.CommonImg.si[57].hei*alp1/2.0f;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, alp1);
						str = Messages.getString("GameUI.17")+Utils.GetMoneyNumber(Game.RewardData[1]);
						fm.SetFont(2, 24, 255, 210, 0, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(str, sx+713, y+110*alp1, 20, -2, alp1, alp1);
						break;
					case 6:
						C_GInven.Num = Game.RewardData[1];
						C_GInven.Level=1;
						GameMain.menu.mUI.DrawGeneralIconButton(C_GInven, sx+660, sy+253, 0.7f,-1,false,false,false,false
								,false,false,false);
						break;
						
					}
				}
			}
			else
				im.DrawImgS(UIImg[1], 5, sx+645+C_X, sy+328);
		
			im.FreeClip();
		
			float dx = sx + 35;
			// Each active booster adds an icon and moves the next one 70 pixels right.
			if(Game.result_expbooster == 1) {
				im.DrawImgS(UIImg[1], 38, dx, sy+41);
				dx += 70;
			}
			if(Game.result_goldbooster== 1) {
				im.DrawImgS(UIImg[1], 39, dx, sy+41);
				dx += 70;
			}
			if(Game.result_powerbooster == 1) {
				im.DrawImgS(UIImg[1], 49, dx, sy+41);
			}
			if(VER_CONFIG.FIRST_TIME_LEVEL_BUFF_IS_ON)
				if(game.DisplayLevel< VER_CONFIG.FIRST_TIME_BUFF_LEVEL )
					im.DrawImgS(UIImg[1], 47, sx + 35, sy + 112);

			GameMain.menu.DrawEventBooster(sx+670,sy+29,false);
		
			
			ImageProcess.SetGLColor(1,1,1,1);
		}
		
		// From mode 5 the panel is interactive. Modes 5 to 8 show a single button. From mode 11 a
		// first clear shows one button; otherwise two buttons and the trumpet cost are shown.
		// GameWinTouch checks the same sprites at the same positions.
		if(C_Mode>=5){
			if(C_Mode<9){
				GameMain.menu.mUI.DrawButton(UIImg[1], 44, sx+286*DSize_X,sy+366*DSize_Y, 50000, 0);
			}
			else{
				if(C_Mode>=11){
					if(game.isFirstClear) {
						GameMain.menu.mUI.DrawButton(UIImg[1],42,sx+286*DSize_X,sy+366*DSize_Y,50000,0);		
					}
					else {
						GameMain.menu.mUI.DrawButton(UIImg[1],41,sx+423,sy+366,50000,0);
						if(Map.isExpMode)
							ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
						// When the button is scaled by endButSize, movex keeps its right edge in
						// place and movey keeps it centered vertically.
						float movex = UIImg[1].si[40].wid-UIImg[1].si[40].wid*endButSize;
						float movey = (UIImg[1].si[40].hei-UIImg[1].si[40].hei*endButSize)/2.0f;
						
						GameMain.menu.mUI.DrawButtonSize(UIImg[1],40,sx+199+movex,sy+366+movey,50003,0,endButSize);
						if(Map.isExpMode) {
							ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
						}
						else {
							if(VER_CONFIG.MAIN_MENU_VER == 1) {
								switch(Map.HardMode) {
								default:
									break;
								}
							}

							im.DrawImgSSizeNotCenter(UIImg[1], 43, sx+181*DSize_X, sy+324*DSize_Y, DSize_X, DSize_Y);
							fm.SetFont(1, 30, 255,255,255,255);
							fm.SetStrokeColor(0, 0, 0, 255);
							str = Messages.getString("GameUI.18")+MenuInfo.GetStage_Use_Trumpet(Game.NowStage);
							fm.DrawStr(str, sx+181+64, sy+324+35, -3, 10);
						}
					}
				}
			}
		}
		
		DrawScrollBar(sx, w, size_y);

		if(C_BestScoreFrame>=0)
			im.DrawFXG(BestScoreFXG, sx+390+temp_x+99, sy+133, C_BestScoreFrame);
				
		// Mode 10 darkens the whole screen and plays the box opening. C_Frame enters this mode at
		// 89, so the dark layer goes from alpha 0 at frame 89 to 0.6 at frame 99 and then stays.
		if(C_Mode==10){
			float alp;
			if(C_Frame<99){
				alp = 0.06f * (C_Frame-89);
			}
			else
				alp=0.6f;
			im.SetColor(0, 0, 0, alp);
			im.FillRect(-10, -10, WIDTH+20, HEIGHT+20);
			im.DrawFXG(RewardBox, WIDTH/2-10, 400, C_Frame);
			
			if(C_RewardItemFrame>=0){
				float y1;
				// The item rises 70 pixels over its first 60 frames while its scale grows from 0.7
				// to 1. A rotating ray sprite behind it is drawn additively.
				if(C_RewardItemFrame<60){
					alp=0.7f+0.3f*C_RewardItemFrame/60.0f;
					y1 = C_RewardItemFrame*70/60;
				}
				else{
					alp = 1;
					y1=70;
				}
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, WIDTH/2, 315-y1/2.0f-39
						, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, C_RewardAngle, 1.5f*alp);
				GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				switch(Game.RewardData[0]){
				case 1:
					float x = WIDTH/2 - GameMain.CommonImg.si[38].wid*alp/2.0f;
					float y = 315 - GameMain.CommonImg.si[38].hei*alp/2.0f-y1;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, alp);
					str = Messages.getString("GameUI.19")+Utils.GetMoneyNumber(Game.RewardData[1]);
					fm.SetFont(2, 24, 255, 210, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(str, WIDTH/2, y+110*alp, 20, -2, alp, alp);
					str = String.format(Messages.getString("GameUI.20"), Utils.GetMoneyNumber(Game.RewardData[1]));
					break;
				case 3:
					x = WIDTH/2 - GameMain.CommonImg.si[57].wid*alp/2.0f;
					y = 315 - GameMain.CommonImg.si[57].hei*alp/2.0f -y1;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, alp);
					str = Messages.getString("GameUI.22")+Utils.GetMoneyNumber(Game.RewardData[1]);
					fm.SetFont(2, 24, 255, 210, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(str, WIDTH/2, y+110*alp, 20, -2, alp, alp);
					str = String.format(Messages.getString("GameUI.23"), Utils.GetMoneyNumber(Game.RewardData[1]));
					break;
				case 6:
					x = WIDTH/2 - GeneralIcon[0].si[0].wid*alp/2.0f;
					y = 315 - GeneralIcon[0].si[0].hei*alp/2.0f -y1;
					C_GInven.Num = Game.RewardData[1];
					C_GInven.Level=1;
					GameMain.menu.mUI.DrawGeneralIconButton(C_GInven, x,y, alp,-1,false,false,false,false
							,false,false,false);
					
					GeneralData gdat = GameMain.GData[C_GInven.Num/1000][C_GInven.Num%1000];
					str = String.format(Messages.getString("GameUI.25"), gdat.Name, C_GInven.Num/1000+1);
					break;
				}
				// The caption starts at item frame 55. Over the next 10 frames it fades in and
				// slides from 12 pixels up to its resting place. It uses the str chosen in the
				// reward switch above.
				if(C_RewardItemFrame>=55){
					if(C_RewardItemFrame<65){
						alp=0.1f*(C_RewardItemFrame-55);
						y1=-12+1.2f*(C_RewardItemFrame-55);
						ImageProcess.SetGLColor(alp, alp, alp, alp);
					}
					else
						y1=0;
					im.DrawImgS(UIImg[1], 32,410, 444+y1,377,62);
					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, WIDTH/2, 463+y1, -2, 20);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("GameUI.28");
					fm.DrawStr(str, WIDTH/2, 486+y1, -2, 20);
					
					if(C_RewardItemFrame<65)
						ImageProcess.SetGLColor(1, 1, 1, 1);
				}
			}
			
		}
	}

	/**
	 * Draws the win panel, then the banner over it while the banner is still moving (C_Mode 2 or
	 * less).
	 */
	public void DrawGameWin(){
		DrawWinPage(C_W,C_H);
		if(C_Mode<=2){im.DrawImgS(UIImg[1], 7, Game.WIDTH/2 - UIImg[1].si[7].wid/2,   91 - C_Y+118); }
	}

	/**
	 * 게임 승리 그림 애니메이션 처리
	 */
	public void ActionGameWin(){
		// Each case runs one frame of the sequence and sets the next C_Mode once its target is
		// reached. The sequence goes: banner in, bounce down and up, pop-in, settle, score
		// count-up, optional best-score stamp, level block, experience count, optional reward box,
		// idle. The cloud bob and level-up frame below run in every mode from 8 except 10.
		switch(C_Mode){
		case 0: //스테이지 클리어 나타남
			// C_Y moves a third of the way toward -10 each frame, so from 700 it reaches -9 in a
			// few frames. Then the downward bounce starts at speed 0.5.
			if((C_Y -= (C_Y+10)/3)<=-9){C_Power=0.5f;C_Mode=1;}
			break;
		case 1: // 아래로 떨어짐
			C_Y += (C_Power);
			C_Power *= 1.05f;
			if(C_Y>=3){C_Power=0.5f;C_Mode=2;}
			break;
		case 2: // 위로 사라짐
			C_Y -= (C_Power);
			C_Power *= 1.05f;
			if(C_Y<=0){C_W=0;C_H=1;C_Mode=3;}
			break;
		case 3: // 팝업
			// The panel grows toward width scale 2.2 and height 0.95 by a fifth of the gap per
			// frame. It overshoots before mode 4 eases it back to 2.0 and 1.0.
			C_W += (2.2f-C_W)/5;
			C_H -= (C_H-0.95f)/5;
			if(C_W>=2.18f){C_Mode=4;}
			break;
		case 4: // 제자리
			C_W -= (C_W-2.0f)/10;
			C_H += (1-C_H)/10;
			if(C_W<=2.01f){
				C_W =2.0f;
				C_H = 1.0f;

				// With an earlier score on record, the sound is skipped and the count-up starts at
				// once. Both paths set StartPoint to the stored clear points, which mode 6
				// compares with GamePoint to decide on a new best.
				if(game.StartPoint[Map.HardMode] > 0){
					C_Mode=6;
					C_Frame=0;
					game.StartPoint[Map.HardMode]=GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
				}
				else{
					Sound.PlayEffSnd(56);
					C_Mode=5;
					C_Frame=0;
				}
			}
			break;

		case 5:	// 게임 포인트 점수 카운트 대기
			C_Mode=6;
			C_Frame=0;
			game.StartPoint[Map.HardMode]=GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage];
			break;


		case 6:
			if(C_Frame<30){C_Frame++;}

			// The step grows with the amount already shown, since GamePoint minus dis is
			// C_DisplayPoint. From 0 it adds 1 per frame, and at 2000 of 5000 it adds 200. The
			// count starts slow and speeds up, and it is clamped so it never passes GamePoint.
			if(C_DisplayPoint<(int)game.GamePoint){
				int add,dis=((int)game.GamePoint-C_DisplayPoint);
				if(game.GamePoint-dis>100000) 	{add = ((int)game.GamePoint-dis)/30;}
				else if((int)game.GamePoint-dis>10000) 	{add = ((int)game.GamePoint-dis)/20;}
				else if((int)game.GamePoint-dis>1000)	{add = ((int)game.GamePoint-dis)/10;}
				else if((int)game.GamePoint-dis>100) 	{add = ((int)game.GamePoint-dis)/5;}
				else if((int)game.GamePoint-dis>10)	    {add = ((int)game.GamePoint-dis)/3;}
				else					{add = 1;}
				if((C_DisplayPoint+=add)>(int)game.GamePoint){C_DisplayPoint=(int)game.GamePoint;}
			}
			else if(C_Frame>=30){
				//최고 점수 갱신
				if(game.StartPoint[Map.HardMode]<game.GamePoint){Sound.PlayEffSnd(57);C_Mode=7;C_BestScoreFrame=0;}
				//레벨업
				else{C_Mode=8;C_X=250;}
			}
			break;
			
		case 7: // 최고 기록 갱신
			// The stamp hits at frame 11, so the vibration starts there; the level block follows
			// after the last stamp frame.
			if(C_BestScoreFrame==11){Game.VibPower=50;}
			if(++C_BestScoreFrame>=BestScoreFXG.fxgcount-1){C_Mode=8;C_X=250;}
			break;
		case 8: // 레벨업
			// C_X loses a tenth per frame, so from 250 it needs about 38 frames to drop to 5.
			C_X -= C_X/10;
			if(C_X<=5){
				C_Mode++;
				C_Frame=0;
			}
			C_RewardBoxFrame = (C_RewardBoxFrame+1)%89;
			break;
		case 9:
			C_X -= C_X/10;
			if(C_Frame<30){C_Frame++;}

			// The gained experience moves into the bar by a sixth of what is left, or at least 1.
			// With 60 left it adds 10. Each time the bar fills, the excess carries over, the level
			// goes up, and the next requirement comes from KingExp.
			if(game.DisplayExp[2]>0){
				int add = (game.DisplayExp[2] > 6 ? game.DisplayExp[2]/6 :  1);
				game.DisplayExp[0] += add;
				game.DisplayExp[2] -=add;
				if(game.DisplayExp[0]>=game.DisplayExp[1]){
					game.DisplayExp[0] -= game.DisplayExp[1];
					game.DisplayLevel++;
					// 킹 최대 레벨 달성
					if(game.DisplayLevel == GameMain.KING_MAX_LEVEL && VER_CONFIG.ADBRIX) {
						GameMain gMain = BaseActivity.gMain;
						GameMain.Platform.Adbrix.retention(Messages.getString("GameUI.29") + GameMain.KING_MAX_LEVEL);
					}
					Sound.PlayEffSnd(59);
					game.DisplayExp[1] = GameInfo.KingExp[game.DisplayLevel-1];

					if(C_LevelUpFrame<0){C_LevelUpFrame=0;}
				}
			}
			else if(C_Frame>=30){
				// 미션 클리어로 획득한 보상이 있을 경우
				if(Game.RewardData[0]>=0){C_Mode=10;C_Frame=89;}
				// 보상이 없는 경우
				else{C_Mode=11;}
			}
			
			C_RewardBoxFrame = (C_RewardBoxFrame+1)%89;
			break;
		case 10: // 보상 얻는 박스
			if(C_Frame==150){Sound.PlayEffSnd(66);}
			// The box animation loops frames 234 to 295 after its first pass. The item starts
			// rising from frame 230, and after 120 item frames the sequence moves to mode 11.
			if(++C_Frame>295){C_Frame=234;}
			C_RewardAngle = (C_RewardAngle+1)%360;
			if(C_Frame>=230 && ++C_RewardItemFrame >= 120){
				C_Mode++;
				{
					// The mission toast is shown once, and the flag is cleared so it does not
					// repeat.
					if(GameMain.isGetGeneralMission){
						GameMain.isGetGeneralMission = false;
						Menu.InsertToast(String.format(Messages.getString("GameUI.31"), GameMain.MissionData[15].Title),2);
					}
				}
			}
			break;
		case 11:
			C_RewardAngle = (C_RewardAngle+1)%360;
			break;
		}

		if(C_Mode>=8&&C_Mode!=10){
			if(C_Cloud[1]==0){
				// The clouds bob between 0 and 4 in steps of 0.2, turning at each end.
				if((C_Cloud[0] += 0.2f)>=4){C_Cloud[1]=1;}
			}
			else{
				if((C_Cloud[0] -= 0.2f)<=0){C_Cloud[1]=0;}
			}
			if(C_LevelUpFrame>=0){
				if((++C_LevelUpFrame)>=LevelUpFXG.fxgcount){C_LevelUpFrame=-1;}
			}
		}
	}

	/**
	 * Draws the lose panel with the same scale rules as the win panel. Before mode 5 the two
	 * buttons and the retry price are drawn dimmed at scaled positions. From mode 5 they are live
	 * buttons, and the animated figure fades in behind them.
	 */
	private void DrawLosePage(float size_x,float size_y) {
		float w = (UIImg[1].si[1].wid)*size_x;
		float h = (UIImg[1].si[1].hei)*size_y;
		float sx = (Game.WIDTH - w)/2;
		float sy = (Game.HEIGHT - h)/2;
		float DSize_X = size_x/2;
		float DSize_Y = size_y;
		if(Map.HardMode==0){im.DrawImgS(UIImg[1], 1 , sx, sy, w, h);}
		else if(Map.HardMode==1){im.DrawImgS(UIImg[1], 45 , sx, sy, w, h);}
		else{im.DrawImgS(UIImg[1], 53 , sx, sy, w, h);}

		fm.SetFont(1,0x33,255,255,255,255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStrSize(Messages.getString("GameUI.32")	, sx+410*DSize_X, sy+73*DSize_Y, 20, -4, DSize_X, DSize_Y);

		fm.SetFont(2,0x12,50,40,21,255);
		fm.DrawStrSize(Messages.getString("GameUI.33"), sx+410*DSize_X, sy+126*DSize_Y, 20, -2, DSize_X, DSize_Y);

		im.DrawImgSSizeNotCenter(UIImg[1], 4, sx+126*DSize_X, sy+223*DSize_Y, DSize_X, DSize_Y);
		im.DrawImgSSizeNotCenter(UIImg[1], 37, sx+468*DSize_X, sy+174*DSize_Y, DSize_X, DSize_Y);

		if(C_Mode>=5){

			// The main color carries the fade-in alpha for the figure and is reset to white right
			// after, so later draws are not faded.
			ImageProcess.SetGLMainColor(LoseYangangAlpha, LoseYangangAlpha, LoseYangangAlpha, LoseYangangAlpha);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
			im.DrawFXG(LoseYangGang, 410+sx, 255+sy, LoseYanggangFrame);

			ImageProcess.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
			ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);

			GameMain.menu.mUI.DrawButton(UIImg[1], 41, sx+444,  sy+375, 50001, 0);
			GameMain.menu.mUI.DrawButton(UIImg[1], 27, sx+180,  sy+375, 50002, 0);
			String str = "";
			str = Utils.GetMoneyNumber(PRICE.RETRY_PRICE);

			fm.SetFont(1, 0x1b, 255, 255, 255, 255);
			// The price icon and text are centered over the retry button using the button position
			// and scale stored in mUI (btx, bty, btsize).
			float _w = 32 + FontManager.GetStrWidth(str, -2);
			float x = (GameMain.menu.mUI.btsize*(200-_w/2))+GameMain.menu.mUI.btx;
			im.DrawImgS(GameMain.CommonImg, 39, x, (GameMain.menu.mUI.bty+15*GameMain.menu.mUI.btsize), 32*GameMain.menu.mUI.btsize, 38*GameMain.menu.mUI.btsize);
			x += 32*GameMain.menu.mUI.btsize;
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, x , GameMain.menu.mUI.bty+22*GameMain.menu.mUI.btsize,	0, -2,
					GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize);

		}
		else{
			float alp = 0.5f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawImgSSizeNotCenter(UIImg[1], 41, sx+444*DSize_X, sy+375*DSize_Y, DSize_X, DSize_Y);
			im.DrawImgSSizeNotCenter(UIImg[1], 27, sx+180*DSize_X, sy+375*DSize_Y, DSize_X, DSize_Y);

			String str = Utils.GetMoneyNumber(PRICE.RETRY_PRICE);

			fm.SetFont(1, 0x1b, 255, 255, 255, 255);
			float x = sx+(380-(32 + FontManager.GetStrWidth(str, -2))/2)*DSize_X;
			im.DrawImgS(GameMain.CommonImg, 39, x, sy+390*DSize_Y, 32*DSize_X, 38*DSize_Y);
			x += 32*DSize_X;
			fm.SetStrokeColor(0, 0, 0, 0xff);
			fm.DrawStrSize(str, x , sy+397*DSize_Y,	0, -2,
					DSize_X, DSize_Y);

			ImageProcess.SetGLColor(1, 1, 1, 1);
		}
		DrawScrollBar(sx, w, size_y);
	}

	/**
	 * Draws the lose panel, then the lose banner while it is still moving; the banner is centered
	 * with the win banner's width.
	 */
	public void DrawGameLose(){
		DrawLosePage(C_W,C_H);
		if(C_Mode<=2){im.DrawImgS(UIImg[1], 8, Game.WIDTH/2 - UIImg[1].si[7].wid/2,  91-C_Y+118); }
	}

	/**
	 * 게임 패배 그림 애니메이션 처리
	 */
	public void ActionGameLose(){
		// Same banner and pop-in steps as the win sequence. Mode 5 then loops the figure animation
		// and fades it in. The clouds bob here in every mode, between 0 and 5 in steps of 0.1.
		switch(C_Mode){
		case 0: //패배 그림 나타남
			if((C_Y -= (C_Y+10)/3)<=-9){C_Power=0.5f;C_Mode=1;}
			break;
		case 1: // 아래로 떨어짐
			C_Y += (C_Power);
			C_Power *= 1.05f;
			if(C_Y>=3){C_Power=0.5f;C_Mode=2;}
			break;
		case 2: // 위로 사라짐
			C_Y -= (C_Power);
			C_Power *= 1.05f;
			if(C_Y<=0){C_W=0;C_H=1;C_Mode=3;}
			break;
		case 3: // 팝업
			C_W += (2.2f-C_W)/5;
			C_H -= (C_H-0.95f)/5;
			if(C_W>=2.18f){C_Mode=4;}
			break;
		case 4: // 제자리
			C_W -= (C_W-2.0f)/10;
			C_H += (1-C_H)/10;
			if(C_W<=2.01f){
				C_W =2.0f;
				C_H = 1.0f;

				C_Mode=5;
			}
			break;
		case 5:
			if(LoseYangangAlpha<1.0f)LoseYangangAlpha +=0.02f;
			LoseYanggangFrame=(LoseYanggangFrame+1)%LoseYangGang.fxgcount;
			
			break;
		}
		if(C_Cloud[1]==0){
			if((C_Cloud[0] += 0.1f)>=5){C_Cloud[1]=1;}
		}
		else{
			if((C_Cloud[0] -= 0.1f)<=0){C_Cloud[1]=0;}
		}
	}

	/**
	 * 슬레이브 모드 표시
	 */
	private void DrawSlave(){
		// Only GameMode 2 has the slave figure and its health bar.
		if(Game.GameMode!=2){return;}

        im.DrawFXG(ModeSlaveFXG, WIDTH, GameInfo.GAME_UI_LINE_Y, SlaveFrame);
		float x=0;
		x = 1020;
		float y=0;
			y = 251;

		// The bar width is GameModeData[0] out of GameModeData[1] of the full sprite width.
		float w = (UIImg[0].si[12].wid*game.GameModeData[0])/game.GameModeData[1];

		im.DrawImgS(UIImg[0], 16, x , y);
		im.DrawImgS(UIImg[0], 12,x, y, 0, 0, w, UIImg[0].si[12].hei);
	}

	/**
	 * 슬레이브 모드 애니메이션
	 */
	private void ActionSlave(){
		// Frame ranges by state: 0 loops 0 to 76, 1 plays 77 to 246 and returns to state 0, 2
		// plays 247 to 416. State 2 then holds frame 416 and calls CheckClearMode each frame.
		if(Game.GameMode!=2){return;}

		switch(SlaveState){
		case 0: // 기본
			if(++SlaveFrame>76){SlaveFrame=0;}
			break;
		case 1: // 공격 당함
			if(++SlaveFrame>246){SlaveState=0;SlaveFrame=0;}
			break;
		case 2:	//아작
			if(++SlaveFrame>416){
				SlaveFrame=416;
				game.CheckClearMode(0,90);
			}
			break;

		}
	}
	/**
	 * 슬레이브 모드 애니메이션 설정
	 */
	public void SetSlaveState(int state , float dmg)
	{
		// Ignored once the result is being checked or the figure is already destroyed. A hit costs
		// 1 point, and reaching 0 forces the destroyed state with its sound.
		if(game.CheckMode>=0||SlaveState==2) return;
		if(state==1)	game.GameModeData[0]-=1;
		if(game.GameModeData[0]<=0)
		{
			state = 2;
			game.GameModeData[0] = 0;
			Sound.PlayEffSnd(39);
		}
		// The starting frame is set to the first frame of the chosen state's range, matching the
		// ranges in ActionSlave.
		SlaveState=state;
		switch(state){
			case 0:SlaveFrame=0;break;
			case 1:SlaveFrame=77;break;
			case 2:SlaveFrame=247;break;
		}
	}

	// ---------------------------------------

	public void DrawGameUI() {
		// 세팅
		GLES11.glClearColor(0.05f, 0.05f, 0.05f, 1);
		// Clears the frame buffer, then draws the background layers, the castle and king dimmed,
		// and the slave figure. Drawing order sets layering: background, clouds, castle, figure.
		GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);

		// 기본 이미지

		if (!game.DarkMode) {
			if (Map.HardMode == 0) {
				// With Opt[3] at 0 a single static background is drawn. Otherwise two frames are
				// crossfaded: BackAlpha[1] / 3 percent goes to the next frame. At 150 both frames
				// are drawn at half alpha, and at 299 the next frame is almost fully shown.
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 28, -100, -100, 1400, 604);
				} else {
					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 28 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 28 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			} else if (Map.HardMode == 1) {
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 65, -100, -100, 1400, 604);
				} else {

					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 65 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 65 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			} else {
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 69, -100, -100, 1400, 604);
				} else {

					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 69 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 69 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			}

		}

		// Dark mode draws one fixed background and dims what follows; other modes draw BackImg at
		// y 85.
		if (game.DarkMode) { // 다크 모드일때는 배경이 하나만 나온다.
			im.DrawImgS(UIImg[1], 23, 140, 0); // 배경
			game.SetDark(0.1f); // 검은색으로..
		} else {
			if (GameMain.mydata.Opt[3] == 0) // 이미지
				im.DrawImgS(BackImg, 0, 0, 85);
			else {
				// 배경 스크롤
				im.DrawImgS(BackImg, 0, -BackMoveX, 85);
				im.DrawImgS(BackImg, 0, BackImg.si[0].wid - BackMoveX,
						85, 0, 0, WIDTH - (BackImg.si[0].wid - BackMoveX),
						BackImg.si[0].hei);
			}
		}

		// Two cloud copies are drawn 1042 pixels apart at double size. The second one fades in
		// over the first 30 pixels of travel, so the wrap in ActionGameUI does not pop. Hard modes
		// tint them to 60 percent.
		if (!game.DarkMode && GameMain.mydata.Opt[3] != 0) {
			if (Map.HardMode == 0) {
				float alpha = BackCloudAlpha[0];
				im.SetGLColor(alpha, alpha, alpha, alpha);
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX,
						GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름
				if (BackCloudX < 30) {
					alpha = BackCloudX * alpha / 30;
					im.SetGLColor(alpha, alpha, alpha, alpha);
				}
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX
						+ 1042, GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름2
				im.SetGLColor(1, 1, 1, 1);
			} else {
				// 구름 먼저 2장
				float alpha = BackCloudAlpha[0];
				im.SetGLColor((float) 0.6 * alpha,
						(float) 0.6 * alpha, (float) 0.6 * alpha, alpha);
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX,
						GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름
				if (BackCloudX < 30) {
					alpha = BackCloudX * alpha / 30;
					im.SetGLColor((float) 0.6 * alpha,
							(float) 0.6 * alpha, (float) 0.6 * alpha, alpha);
				}
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX
						+ 1042, GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름2
				im.SetGLColor(1, 1, 1, 1);
			}
		}

		// 왕성가드+성--------------------------------
		game.SetDark((float) 0.4); // 다크 설정
		DrawKingAndCastle();
		game.SetDark(1);

		DrawSlave();

		return;
	}

	/**
	 * Draws the castle back, the king or autobot, the gate and its hit flash, then the castle
	 * front. The king thus appears between the wall layers. Everything is offset by the entrance
	 * slide CastleX and the gate shake GateRanX and GateRanY.
	 */
	private void DrawKingAndCastle() // 왕성관련 드로잉
	{
		im.DrawImgS(UIImg[0], 1, GateRanX - CastleX, 25 + GateRanY); // 왕성

		// 왕 드로잉 (플러스 해서 서 있지 않을때만)
		if (KingPlusY < 200) {
			// The king is hidden while KingPlusY is 200. During the skill he uses the frames 62
			// after the normal ones, with the skill aura on top. The arrow power image is switched
			// before each draw to match what is shown.
			if (MuSSangState == 3) {
				MenuCheck.SetKingArrowPowerImgaeChange(2,
						GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
						KingArrowPowerStack);
				im.DrawFXG(KingFXG, KingXMove[0] + 100 - CastleX,
						KingPlusY + 245, KingFrame + 2 * 31);
				im.DrawFXG(KingSkillEffect, 160 + KingXMove[0]
						- CastleX, KingPlusY + 245, KingSkillEffectFrame);
			} else {
				MenuCheck.SetKingArrowPowerImgaeChange(1,
						GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
						KingArrowPowerStack);
				im.DrawFXG(KingFXG, KingXMove[0] + 100 - CastleX,
						KingPlusY + 245, KingFrame);
			}

		}
		// 자동봇
		if (AutoBotChangeFrame < 200) {
			MenuCheck.SetKingArrowPowerImgaeChange(3,
					GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
					KingArrowPowerStack);
			im.DrawFXG(AutoBotFXG, KingXMove[0] + 100 - CastleX,
					AutoBotChangeFrame + 245, KingFrame);
			if (MuSSangState == 3) {
				im.DrawFXG(KingSkillEffect, 160 + KingXMove[0]
						- CastleX, AutoBotChangeFrame + 245, KingSkillEffectFrame);
			}
		}

		// 성문 드로잉
		im.DrawImgS(GateImg, gateImgNum, 116 + GateRanX - CastleX,
				345 + GateRanY);
		// The hit flash is a second gate sprite drawn over the gate with alpha 0.05 per remaining
		// frame: 10 frames left gives 0.5.
		if (GateDamageFrame > 0) {
			float alpha = 0.05f * GateDamageFrame;
			im.SetGLColor(alpha, alpha, alpha, alpha);
			im.DrawImgS(UIImg[0], 24, 116 + GateRanX - CastleX,
					345 + GateRanY);
			im.SetGLColor(1, 1, 1, 1);
		}

		im.DrawImgS(UIImg[0], 0, GateRanX - CastleX, 25 + 182
				+ GateRanY);
		return;
	}

	// ----왕이랑 성이랑 드로잉 끝

	// 토스트 추가
	public void InsertInsertToast(int dat) {
		if (InsertToastCount > 9)
			return;

		InsertToastNum[InsertToastCount] = dat;
		InsertToastCount++;
		return;
	}

	// ++++-이펙트-----------------------------------------------------

	// 토스트
	private void DrawToast() {
		// Draws the active toast with its title and, right after the title's measured width, its
		// body text. The strings come from the toast table at the message number.
		if (InsertToastNow[0] < 0)
			return;
		int num = (int) InsertToastNow[1];
		im.DrawImgS(UIImg[1], 2, InsertToastNow[2], 82);
		fm.SetFont(1, 53, 255, 234, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][0]),
				InsertToastNow[2] + 32, 111, -3, 0);
		float xend = FontManager.GetStrWidth_NoneCheck(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][0]),
				-3);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][1]),
				InsertToastNow[2] + 32 + 10 + xend, 136, 0, 0);
	}

	// 액션!!
	private void ActionToast() {
		// When no toast is on screen, the oldest queued one starts at the right edge and the queue
		// shifts down by one. Phase 0 eases from WIDTH toward 400 by a twentieth of the gap until
		// it reaches 420. Phase 1 drifts 1 pixel per frame to 360. Phase 2 speeds off to the left
		// and ends the toast past -630. The next toast then starts on the following frame.
		if (InsertToastNow[0] < 0) {
			if (InsertToastCount > 0) {
				InsertToastNow[0] = 0;
				InsertToastNow[1] = InsertToastNum[0];
				InsertToastNow[2] = WIDTH;
				for (int i = 0; i < (InsertToastCount - 1); i++) {
					InsertToastNum[i] = InsertToastNum[i + 1];
				}
				InsertToastCount--;
			}
		} else {
			switch ((int) InsertToastNow[0]) {
			case 0:
				if (InsertToastNow[2] > 420) {
					InsertToastNow[2] -= ((InsertToastNow[2] - 400)) / 20;
					if (InsertToastNow[2] <= 420)
						InsertToastNow[0] = 1;
				}
				break;
			case 1:
				InsertToastNow[2] -= 1;
				if (InsertToastNow[2] <= 360)
					InsertToastNow[0] = 2;
				break;
			case 2:
				InsertToastNow[2] -= (InsertToastNow[2] + 1500) / 20;
				if (InsertToastNow[2] < -630)
					InsertToastNow[0] = -1;
				break;
			default:
				break;
			}
		}
		return;
	}

	// 장수 연출 추가
	public void InsertGeneralStack(int typ, int level, boolean rever,
			int ATPer, int HPPer) {
		// Enemy entrances (rever true) go to queue 1 and player entrances to queue 0. Each queue
		// holds 5, extra requests are dropped, and the timer starts at 0. ActionGameUI inserts the
		// unit when the head's timer reaches 300.
		int rever2 = 0;
		if (rever)
			rever2 = 1;

		if (InsertGeneralDatCount[rever2] < 5) {
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][0] = typ;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][1] = level;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][2] = 0;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][3] = ATPer;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][4] = HPPer;
			InsertGeneralDatCount[rever2]++;
		}
		return;
	}

	// 킬 이펙트 추가
	public void InsertKillEffect(int num, float x, float y, int IMGnum) {
		// Fills the next free kill-effect slot. Types 5 to 9 are damage numbers, with IMGnum being
		// the value to draw. They are skipped when Opt[3] is 0, and because the return comes
		// before the count is raised, the slot stays free.
		if (killeffectcount < 50) {
			EffectData ed = killedat[killeffectcount];
			ed.type = num;
			ed.x = x;
			ed.y = y;
			ed.size = 1;

			switch (num)
			{
			case 0:
				// The bounce distance is a seventh of the kill sprite's size. ActionKillEffect
				// divides it by the frame number, so each step is smaller than the last.
				ed.x_move = UIImg[0].si[25].wid / 7.0f;
				ed.y_move = UIImg[0].si[25].hei / 7.0f;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				ed.angle = 0;
				ed.size = 1.8f;
				// Combo stamps 1 to 4 use four consecutive sprites from 38. Their x is kept at
				// least 100 pixels from the right edge so the enlarged stamp stays on screen.
				ed.imgnum = 38 + (num - 1);
				if (ed.x >= WIDTH - 100)
					ed.x = WIDTH - 100;
				break;
			case 5:
				if (GameMain.mydata.Opt[3] != 0)
					ed.imgnum = IMGnum;
				else
					return;
				break;

			case 6: // 아군
			case 7: // 적
				if (GameMain.mydata.Opt[3] != 0) {
					ed.imgnum = IMGnum;
					ed.size = 1;
				} else
					return;
				break;

			case 8: // 아군
			case 9: // 적
				if (GameMain.mydata.Opt[3] != 0) {
					ed.imgnum = IMGnum;
					ed.size = 1.4f;
				} else
					return;
				break;
			}
			ed.frame = 0;
			killeffectcount++;
		}
		return;
	}

	// /죽이기 삭제
	public void DeleteKillEffect(int num) {
		// Shifts the later entries down by one, so the pool stays packed and in order. A caller
		// looping upward must step its index back by one after a delete.
		for (int i = num; i < (killeffectcount - 1); i++) {
			EffectData.Copy(killedat[i], killedat[i + 1]);
		}
		killeffectcount--;
		return;
	}

	// 죽이기 드로잉
	public void DrawKillEffect(int num) {
		// Draws one kill effect by its type. The damage numbers fade out from frame 30, losing 0.1
		// alpha per frame, so they are invisible at frame 40, the frame at which ActionKillEffect
		// removes them. Enemy numbers are tinted red by scaling green and blue to 0.2.
		EffectData ed = killedat[num];
		float alp;
		switch (ed.type) {
		case 0:
			im.DrawImgS(UIImg[0], 25, ed.x, ed.y);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			im.DrawImgSRotateCenterSize(UIImg[0], 37, ed.x, ed.y,
					ed.angle, ed.size);
			// The combo picture sits on a rotating burst. It is placed from its top-left corner so
			// that it is centered at 1.2 times the burst scale.
			float x = ed.x - UIImg[0].si[ed.imgnum].wid * ed.size / 2 * 1.2f;
			float y = ed.y - UIImg[0].si[ed.imgnum].hei * ed.size / 2 * 1.2f;
			im.DrawImgSSizeNotCenter(UIImg[0], ed.imgnum, x, y,
					ed.size * 1.2f);
			break;

		case 5:
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum, NumberYellowBigImg,
					-5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 6: // 아군
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 7: // 적
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp * 0.2f, alp * 0.2f, alp);
			} else
				im.SetGLColor(1, 0.2f, 0.2f, 1);
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			im.SetGLColor(1, 1, 1, 1);
			break;
		case 8: // 아군
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 9: // 적
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp * 0.2f, alp * 0.2f, alp);
			} else
				im.SetGLColor(1, 0.2f, 0.2f, 1);
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			im.SetGLColor(1, 1, 1, 1);
			break;
		}
		return;
	}

	// 액션!
	public boolean ActionKillEffect(int num) {
		// Advances one kill effect and returns true when it should be removed. Type 0 shifts left
		// and down in frames 1 to 6, and right and up in frames 7 and 8, by x_move or y_move
		// divided by the frame number. It is removed after 30 frames.
		EffectData ed = killedat[num];
		switch (ed.type) {
		case 0:
			ed.frame++;
			if (ed.frame < 30) // 이동
			{
				if (ed.frame < 7) {
					ed.x -= ed.x_move / ed.frame;
					ed.y += ed.y_move / ed.frame;
				} else if (ed.frame < 9) {
					ed.x += ed.x_move / ed.frame;
					ed.y -= ed.y_move / ed.frame;
				}
			} else
				return true;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// Combo stamps shrink by 0.02 and spin ever slower during their first 40 frames. They
			// rise 24, 22, 20 and so on pixels during their first 12 frames. They are removed at
			// frame 100.
			if (ed.frame < 40) {
				ed.size -= 0.02f;
				ed.angle += (20 - (ed.frame / 2));
			}
			if (ed.frame < 12)
				ed.y -= (12 - ed.frame) * 2;
			ed.frame++;
			if (ed.frame >= 100)
				return true;
			break;
		case 5:
		case 8:
		case 9:
		case 6:
		case 7:
			// Damage numbers rise 1 pixel per frame, grow slightly after frame 30 and end at frame
			// 40.
			if (ed.frame >= 30) {
				ed.size += 0.01f;
			}
			ed.y -= 1;
			ed.frame++;
			if (ed.frame >= 40)
				return true;
			else {
				// If this number is within 30 pixels of the one handled just before it, that
				// earlier number is pushed up by a tenth of the overlap: a 10-pixel gap pushes it
				// 2 pixels. The numbers spread apart over a few frames.
				if (LastKENum >= 0) {
					float gap = Math.abs(LastKEY - ed.y);
					if (gap < 30) {
						// 이전 숫자와 겹치면 그만큼 위로 밀어줌
						killedat[LastKENum].y -= (30 - gap) / 10;
					}
				}
				LastKENum = num;
				LastKEY = ed.y;
			}
			break;
		}
		return false;
	}

	// -----------------이펙트

	// 스페셜 이펙트 넣기
	public void InsertSpecialEffect(int typ, float x, float y, float pow) {
		// Fills the next free special-effect slot, drawn 50 pixels left of the given x. pow is
		// stored as the knockback power used on the effect's first frame.
		if (spcount < 50) {
			EffectData ed = spdat[spcount];
			ed.type = typ;
			ed.x = x;
			ed.y = y;
			switch (typ) {
			case 0:
				ed.x -= 50;
				ed.angle_power = pow;
				ed.size = 2;
				break;
			case 1:
				ed.x -= 50;
				ed.angle_power = pow;
				ed.size = 1.5f;
				break;
			}
			ed.frame = 0;
			spcount++;
		}
		return;
	}

	// 스페셜 삭제
	private void DeleteSpecialEffect(int num) {
		// Same packing as DeleteKillEffect; callers step their index back after deleting.
		for (int i = num; i < (spcount - 1); i++) {
			EffectData.Copy(spdat[i], spdat[i + 1]);
		}
		spcount--;
		return;
	}

	private void DrawSpecialEffects() {
		int i;
		EffectData ed;

		for (i = 0; i < spcount; i++) {
			ed = spdat[i];
			switch (ed.type) {
			case 0:
			case 1:
				// The fire burst is drawn with PersentEffect when the chosen king is 3 and with
				// FireEffect otherwise; the pet burst always uses FireEffect.
				if (ed.type == 0 && GameMain.mydata.KingChoice == 3) {
					im.DrawFXGScale(PersentEffect, ed.x, ed.y, ed.size, ed.frame);
				} else {
					im.DrawFXGScale(FireEffect, ed.x, ed.y, ed.size, ed.frame);
				}
				break;
			}
		}
	}

	private void ActionSpecialEffects() {
		int i;
		EffectData ed;

		// Both types knock enemies back once, on frame 0, with different strength and reach, and
		// add vibration. Both end when the frame reaches FireEffect's count minus 1, even when the
		// other animation was drawn.
		for (i = 0; i < spcount; i++) {
			ed = spdat[i];
			switch (ed.type) {
			case 0:
				if (ed.frame == 0) {
					game.uProc.AllEnemyKnockBack(false, ed.x, 3.0f, -1, ed.angle_power, 150, 1);
					Game.VibPower += 10.0f;
				}

				if (++ed.frame >= FireEffect.fxgcount - 1) {
					DeleteSpecialEffect(i);
					i--;
				}
				break;
			case 1:
				if (ed.frame == 0) {
					game.uProc.AllEnemyKnockBack(false, ed.x, 1.0f, -1, ed.angle_power, 100, 1);
					Game.VibPower += 5.0f;
				}

				if (++ed.frame >= FireEffect.fxgcount - 1) {
					DeleteSpecialEffect(i);
					i--;
				}
				break;
			}
		}
	}

	/**
	 * Fills the next free item slot. For food and candy drops, the launch angle is -315 plus up to
	 * 89.9 degrees, which is between 45 and about 135 degrees. cos times 15 and minus sin times 18
	 * then give an upward throw, left or right. imgnum holds the amount granted on collection.
	 */
	public void InsertItemEffect(int type, float x, float y, int dat, int FoodType) {
		if (itemcount < 100) {
			EffectData ed = itemdat[itemcount];

			float angle;

			ed.type = type;
			ed.x = x;
			ed.y = y;
			ed.size = 1.0f;

			switch (type) {
			case 0:
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.FoodType = FoodType;
				ed.imgnum = dat;

				// Food that comes with a FoodType (a pet food image) skips the thrown phase and
				// starts already landed.
				if (FoodType >= 0) {
					ed.type = 1;
				}
				break;
			case 10:
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.FoodType = FoodType;
				ed.imgnum = dat;
				break;
			case 3:
				// Gauge orbs get a scale of 2 to 2.9. Their target angle points at the gauge end:
				// adding 630 turns the helper's angle into the sin/cos convention used when they
				// move and keeps it positive before the modulo. They start up to a full turn off
				// that heading, with a wander budget of 300 and a random pulse phase.
				ed.size += 1.0f + Utils.rand(10) * 0.1f;
				ed.angle_target = (630.0f + Utils.GetAngleFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y)) % 360;
				if (Utils.rand(100) < 50) {
					ed.angle = ed.angle_target + Utils.rand(360);
				} else {
					ed.angle = ed.angle_target - Utils.rand(360);
				}
				ed.angle_power = 1.0f;
				ed.ran = 300;
				ed.imgnum = dat;
				ed.frame = Utils.rand(100);
				ed.FoodType = FoodType;
				break;
			case 4:
			case 7:
				// Big candy (type 7) is stored as type 4 with a larger scale, so it follows the
				// same steps.
				ed.type = 4;
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.imgnum = dat;
				if (type == 7) {
					ed.size = 1.1f;
				} else {
					ed.size = 0.7f;
				}

				ed.alpha = 1.0f;
				break;
			}

			// Orbs keep their random starting frame, since it sets the phase of their pulsing
			// glow.
			if (type != 3) ed.frame = 0;
			itemcount++;
		}
	}

	/**
	 * Packs the pool as DeleteKillEffect does; the loops in ActionItemEffects step back after
	 * calling it.
	 */
	public void DeleteItemEffect(int num) {
		int i;

		for (i = num; i < itemcount - 1; i++) {
			EffectData.Copy(itemdat[i], itemdat[i + 1]);
		}

		itemcount--;
	}

	public void DrawItemEffects() {
		int i;
		EffectData ed;

		for (i = 0; i < itemcount; i++) {
			ed = itemdat[i];
			// Food types 0 and 1 draw a pet food frame or the meat sprite centered. Type 2 is the
			// same picture faded by ed.size, which shrinks as it nears the collection point.
			switch (ed.type) {
			case 0:
			case 1:
				float x = ed.x;
				float y = ed.y;

				if (ed.FoodType >= 0) {
					im.DrawImgS(game.pProc.PetFXG[1].img, ed.FoodType, x, y);
				} else {
					im.DrawImgS(UIImg[0], 6, x - UIImg[0].si[6].wid / 2, y - UIImg[0].si[6].hei / 2);
				}
				break;
			case 2:
				ImageProcess.SetGLColor(ed.size, ed.size, ed.size, ed.size);

				x = ed.x;
				y = ed.y;

				if (ed.FoodType >= 0) {
					im.DrawImgS(game.pProc.PetFXG[1].img, ed.FoodType, x, y);
				} else {
					im.DrawImgS(UIImg[0], 6, x - UIImg[0].si[6].wid / 2, y - UIImg[0].si[6].hei / 2);
				}

				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

				break;
			case 3:
				// Orbs are drawn only with Opt[3] on, additively. Their alpha climbs from 0.1 to
				// 0.6 and back over the 100-frame loop.
				if (GameMain.mydata.Opt[3] > 0) {
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

					float alp;

					if (ed.frame < 50) {
						alp = 0.1f + ed.frame * 0.01f;
					} else {
						alp = 0.1f + (100 - ed.frame) * 0.01f;
					}

					ImageProcess.SetGLColor(alp, alp, alp, alp);

					im.DrawImgSSize(UIImg[0], 5, ed.x, ed.y, ed.size);

					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
				break;
			case 4:
			case 5:
				// In GameState 50 the candy is drawn from its bottom-center at ed.size. Elsewhere
				// it is drawn centered at 0.7.
				if (GameMain.GameState == 50) {
					x = ed.x - GameMain.CommonImg.si[38].wid / 2 * ed.size;
					y = ed.y - GameMain.CommonImg.si[38].hei * ed.size + 3.0f * ed.size;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, ed.size);
				} else {
					x = ed.x - GameMain.CommonImg.si[57].wid / 2 * 0.7f;
					y = ed.y - GameMain.CommonImg.si[57].hei / 2 * 0.7f;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, 0.7f);
				}
				break;
			case 6:
				ImageProcess.SetGLColor(ed.alpha, ed.alpha, ed.alpha, ed.alpha);

				if (GameMain.GameState == 50) {
					x = ed.x - GameMain.CommonImg.si[38].wid / 2 * ed.size;
					y = ed.y - GameMain.CommonImg.si[38].hei * ed.size;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, ed.size);
				} else {
					x = ed.x - GameMain.CommonImg.si[57].wid / 2 * 0.7f;
					y = ed.y - GameMain.CommonImg.si[57].hei / 2 * 0.7f;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, 0.7f);
				}

				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

				break;
			}
		}
	}

	public void ActionItemEffects() {
		int i;
		EffectData ed;
		float len, angle, power;

		// Advances each item drop. The index is stepped back after each removal, so the entry
		// shifted into that slot is not skipped.
		for (i = 0; i < itemcount; i++) {
			ed = itemdat[i];
			switch (ed.type) {
			case 0:
				// Thrown food falls with gravity adding 1 to the vertical speed each frame. It
				// lands 30 pixels above the UI line only while moving down, so a throw that starts
				// below the line still rises first.
				ed.x += ed.x_move;
				ed.y += ed.y_move;
				ed.y_move += 1.0f;

				if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y - 30) {
					ed.y = GameInfo.GAME_UI_LINE_Y - 30;

					ed.type = 1;
					ed.frame = 0;
				}
				break;
			case 1:
				// Landed food bobs 0.2 pixels for 30 frames. If the stage is still running
				// (CheckMode below 0), it then flies toward the food icon at (274,539), starting
				// 40 degrees off the direct line so it curves. Otherwise it keeps bobbing.
				if (ed.frame % 30 < 15) {
					ed.y -= 0.2f;
				} else {
					ed.y += 0.2f;
				}

				if (++ed.frame >= 30) {
					if (game.CheckMode < 0) {
						ed.type = 2;
						ed.angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y) - 40.0f;
					}
					ed.frame = 0;
				}
				break;
			case 2:
				// Flight speed is half the frame count, up to 20 pixels per frame. The heading
				// closes the 40-degree offset one degree per frame, and the drop shrinks over its
				// last 100 pixels.
				power = ed.frame / 2;
				if (power > 20.0f) {
					power = 20.0f;
				}

				ed.x -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.sin(ed.angle * Math.PI / 180) * power;

				angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y);
				if (ed.frame < 40) {
					ed.angle = angle + 40.0f - ed.frame;
					ed.frame++;
				}

				power = Utils.GetLengthFloat(274.0f, 539.0f, ed.x, ed.y);
				if (power < 120.0f) {
					ed.size = (power - 20) * 0.01f;
				}

				// On arrival the food amount is added to Food[0] and clamped to Food[1]. The
				// stored encoded copy is compared before the change and renewed after it; a
				// mismatch raises error 700 and returns to the menu. The drop is removed even if
				// the stage has ended.
				if (power <= 20.0f) {
					if (game.CheckMode < 0) {
						GetFoodFrame = 10;

						if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
							System.err.println("ERR 0");
							GameMain.SetError(700);
							game.GoMenu = true;
						}

						Food[0] += ed.imgnum;

						Sound.PlayEffSnd(17);

						if (Food[0] > Food[1]) {
							Food[0] = Food[1];

							// In GameMode 1, filling the food store ends the stage.
							if (Game.GameMode == 1) {
								game.CheckClearMode(0, 90);
							}
						}

						game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
					}

					DeleteItemEffect(i);
					i--;
				}
				break;
			case 3:
				// Orbs speed up by 0.05 per frame up to 10. They move by sin on x and minus cos on
				// y, and turn 4 degrees per frame toward their target heading, snapping to it when
				// they would pass it.
				power = ed.angle_power;
				if (ed.angle_power < 10.0f) {
					ed.angle_power += 0.05f;
				}

				ed.x += (float) Math.sin(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.frame = (ed.frame + 1) % 100;

				// Angles are compared as ints, so the orb is on course once the integer parts
				// match. At that point a new heading to the gauge is taken with random wander of
				// up to ran degrees. ran drops by 100 each time, so there are three wandering
				// legs, from 300, 200 and 100.
				if ((int) ed.angle < (int) ed.angle_target) {
					ed.angle += 4.0f;
					if (ed.angle >= ed.angle_target) {
						ed.angle = ed.angle_target;
					}
				} else if ((int) ed.angle > (int) ed.angle_target) {
					ed.angle -= 4.0f;
					if (ed.angle <= ed.angle_target) {
						ed.angle = ed.angle_target;
					}
				} else {
					ed.angle_target = (630.0f + Utils.GetAngleFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y)) % 360;
					if (ed.ran > 0) {
						if (Utils.rand(100) < 50) {
							ed.angle_target += Utils.rand(ed.ran);
						} else {
							ed.angle_target -= Utils.rand(ed.ran);
						}

						ed.ran -= 100;
					} else {
						// Once the wander budget is spent, the orb speeds up to 15. It is
						// collected when its distance to the gauge end is under 1.8 times its
						// speed.
						if (ed.angle_power < 15.0f) {
							ed.angle_power += 0.1f;
						}

						len = Utils.GetLengthFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y);

						if (len < ed.angle_power * 1.8f) {
							// While the skill is active, the orb's value is scaled by MuSSang[3] /
							// 10000. A value of 50 with 8000 gives 40. The gauge is capped at
							// MuSSang[1].
							if (MuSSangState == 3) {
								MuSSang[0] += (ed.imgnum) * MuSSang[3] / 10000.0f;
							} else {
								MuSSang[0] += ed.imgnum;
							}

							MuSSangDodge = 1;

							if (MuSSang[0] > MuSSang[1]) {
								MuSSang[0] = MuSSang[1];
							}

							DeleteItemEffect(i);
							i--;
						}
					}
				}
				break;
			case 4:
				ed.x += ed.x_move;
				ed.y += ed.y_move;
				ed.y_move += 1.0f;

				// Candy lands on the UI line in GameState 50 and 30 pixels above it elsewhere.
				if (GameMain.GameState == 50) {
					if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y) {
						ed.y = GameInfo.GAME_UI_LINE_Y;

						ed.type = 5;
						ed.frame = 0;
					}
				} else {
					if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y - 30) {
						ed.y = GameInfo.GAME_UI_LINE_Y - 30;

						ed.type = 5;
						ed.frame = 0;
					}
				}
				break;
			case 5:
				if (ed.frame % 30 < 15) {
					ed.y -= 0.2f;
				} else {
					ed.y += 0.2f;
				}

				// After 30 frames of bobbing, candy flies with a curve toward (95,180), starting
				// 40 degrees off.
				if (++ed.frame >= 30) {
					ed.type = 6;
					ed.angle = Utils.GetAngleFloat(95, 180, ed.x, ed.y) - 40.0f;
					ed.frame = 0;
				}
				break;
			case 6:
				power = ed.frame / 2;
				if (power > 20.0f) {
					power = 20.0f;
				}

				ed.x -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.sin(ed.angle * Math.PI / 180) * power;

				// In GameState 50 candy flies instead to (274,539) and is added to the thief
				// mode's money. The candy's amount is divided by 100, with the same encoded-copy
				// check as food.
				if (GameMain.GameState == 50) {
					angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y);
					if (ed.frame < 40) {
						ed.angle = angle + 40.0f - ed.frame;
						ed.frame++;
					}

					power = Utils.GetLengthFloat(274.0f, 539.0f, ed.x, ed.y);
					if (power < 120.0f) {
						ed.alpha = (power - 20) * 0.01f;
					}

					if (power <= 20.0f) {
						if (game.gMain.thief.checkEncode != NativeUtils.Net_Encode((int) game.gMain.thief.ui.showMoney[1])) {
							GameMain.SetError(700);
							game.gMain.thief.GoMenu = true;
						}

						game.gMain.thief.ui.showMoney[1] += ed.imgnum / 100.0f;

						game.gMain.thief.checkEncode = NativeUtils.Net_Encode((int) game.gMain.thief.ui.showMoney[1]);

						Sound.PlayEffSnd(17);

						DeleteItemEffect(i);
						i--;
					}
				} else {
					angle = Utils.GetAngleFloat(95, 180, ed.x, ed.y);
					if (ed.frame < 40) {
						ed.angle = angle + 40.0f - ed.frame;
						ed.frame++;
					}

					power = Utils.GetLengthFloat(95, 180, ed.x, ed.y);
					if (power < 120.0f) {
						ed.size = (power - 20) * 0.01f;
					}

					// Elsewhere collected candy goes to BonusCandy, divided by 100, with the same
					// encoded-copy check.
					if (power <= 20.0f) {
						if (game.BonusCandyEncode != NativeUtils.Net_Encode((int) game.BonusCandy)) {
							GameMain.SetError(700);
							game.GoMenu = true;
						}

						game.BonusCandy += ed.imgnum / 100.0f;

						game.BonusCandyEncode = NativeUtils.Net_Encode((int) game.BonusCandy);
						Sound.PlayEffSnd(58);

						DeleteItemEffect(i);
						i--;
					}
				}

				break;
			}
		}
	}
	

	/**
	 * Draws the main mission panel: icon, text, and an optional "dat0 of dat1" progress shown with
	 * sprite 12 between the numbers (only when dat1 is above 0). The panel's full width is written
	 * to MissionPosX[0][1] as its slide target. It is drawn WIDTH minus the distance already slid
	 * in from the left, so it enters from the right.
	 */
	private void DrawMission(String str, int dat0, int dat1) {
		float x = GameMain.CommonImg.si[28].wid * 0.72f + 3.0f;

		fm.SetFont(2, 19, 255, 255, 255, 255);

		float fw = FontManager.GetStrWidth_NoneCheck(str, -2.0f);

		float w;
		if (dat1 > 0) {
			w = NumberYellowBigImg.si[12].wid;
			// The progress block is the separator width plus twice the width of dat1 at 0.6 scale,
			// less 10, so dat0 has as much room as dat1.
			w += im.GetNumSizeWid(dat1, NumberYellowBigImg, -8, 0, 0, 0.6f) * 2.0f - 10.0f;
		} else {
			w = 0.0f;
		}

		x += fw + w + 14.0f + 15.0f;

		MissionPosX[0][1] = x;
		x = WIDTH - MissionPosX[0][0];
		float y = 88.0f;

		im.DrawImgS(UIImg[1], 18, x, y);

		x += 14.0f;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 28, x, y, 0.72f);

		x += GameMain.CommonImg.si[28].wid * 0.72f + 5;

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x, y + 13, -2, 0);

		x += fw - 2.0f;

		if (dat1 > 0) {
			x += w / 2.0f;

			im.DrawImgSSizeNotCenter(NumberYellowBigImg, 12, x, y + 6.0f, 0.6f);

			im.DrawNumSize(x, y + 6.0f, dat0, NumberYellowBigImg, -8, 0, 10, 0, 0.6f);

			x += NumberYellowBigImg.si[12].wid * 0.6f - 3;
			im.DrawNumSize(x, y + 6.0f, dat1, NumberYellowBigImg, -8, 0, 0, 0, 0.6f);
		}
	}

	/**
	 * Chooses the mission text and progress by GameMode. Mode 0 shows GameModeData, mode 1 the
	 * shown food against the maximum, and modes 2 and 3 the text only.
	 */
	private void DrawMainMission() {
		switch (Game.GameMode) {
		case 0:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[0]), (int) game.GameModeData[0], (int) game.GameModeData[1]);
			break;
		case 1:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[1]), (int) Food[2], (int) Food[1]);
			break;
		case 2:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[2]), 0, 0);
			break;
		case 3:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[3]), 0, 0);
			break;
		}
	}

    /**
     * Draws everything above the field. This covers the aiming line and marker while aiming, kill
     * effects, the score panel, the mission and quest panels, the dark-mode mist, general entrance
     * banners, the opening clouds and landing rings, the food drop effect, and the toast. Dark
     * level is raised for some layers and reset to 1 afterwards.
     */
    public void DrawUpLayerUI()
    {
        float x;
        float y;
        if(KingState == 0)
        {
            // The aiming line rotates around (125,183) toward the marker and is clipped at the UI
            // line so it does not cross the lower bar. The skill versions of both sprites are used
            // while MuSSangState is 3.
            im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
            if(MuSSangState == 3)
            {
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

        // The panel target is 1058 minus the score's width, so a longer number pulls the panel
        // left. ActionGameUI then eases RealPointX to it.
        float w = im.GetNumMoneyWid((int)game.DisplayPoint, NumberWhiteBigImg, -8, 0, 0, 11, 1.0F);
        NowPointX = 1034 + 24 - w;
        im.DrawImgS(UIImg[0], 3, RealPointX, 22);
        im.DrawNumMoney(RealPointX + 130F, 15F, (int)game.DisplayPoint, NumberWhiteBigImg, -8, 0, 0, 0, 11, 1.0F, 1.0F);
        DrawMainMission();
        DrawQuestText();
        game.SetDark(0.4F);
        // Dark mode adds two additive mist layers at five times size, 2010 pixels apart, moved by
        // BackCloudX.
        if(game.DarkMode)
        {
            float alp = BackCloudAlpha[0];
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
            ImageProcess.SetGLColor(alp, alp, alp, alp);
            im.DrawImgSSizeNotCenter(UIImg[1], 22, -BackCloudX, (float)GameInfo.GAME_UI_LINE_Y - 295, 5F);
            im.DrawImgSSizeNotCenter(UIImg[1], 22, (-BackCloudX + 2010F) - 0, (float)GameInfo.GAME_UI_LINE_Y - 295, 5F);
            ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }
        game.SetDark(1.0F);
        for(int i = 0; i < 2; i++)
        {
            // For each queue with a pending general, the head entry's timer drives the banner. The
            // enemy side first plays a scout animation: frames 0 to 17 in, frame 18 held for 120
            // frames, then 16 frames out.
            if(InsertGeneralDatCount[i] > 0)
            {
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
                // Over the 300-frame wait, timer / 60 picks one of five countdown sprites starting
                // at 12. In each 60-frame second the sprite shrinks from 1.5 to 1 and fades in
                // over the first 20 frames, while the medallion behind it turns 6 degrees per
                // frame.
                int num = InsertGeneralDat[i][0][2] / 60;
                x = (float)(126 + i * 947);
                y = 441 - 0;
                im.DrawImgSRotate(UIImg[0], 114, x, y, UIImg[0].si[114].cx, UIImg[0].si[114].cy, (float)InsertGeneralDat[i][0][2] * 6F);
                float size = 1.0F;
                int frame = InsertGeneralDat[i][0][2] % 60;
                if(frame < 20)
                {
                    size = 1.5F - (float)frame * 0.025F;
                    float alp = 0.2F + (float)frame * 0.04F;
                    ImageProcess.SetGLColor(alp, alp, alp, alp);
                }
                x += (float)UIImg[0].si[114].cx - (((float)UIImg[1].si[num + 12].wid * size) / 2.0F);
                y += (float)UIImg[0].si[114].cy - (((float)UIImg[1].si[num + 12].hei * size) / 2.0F);
                im.DrawImgSSizeNotCenter(UIImg[1], num + 12, x, y, size);
                game.SetDark(1.0F);
                if(frame < 20)
                    ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }

        im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
        // The opening clouds separate as StartCloudX falls from 1500. One moves left and one
        // right, both drift down by a fifth of the distance, and they fade with the same ratio.
        if(StartCloudX > 0.0F)
        {
            float alp = 1.0F * StartCloudX / 1500F;
            ImageProcess.SetGLColor(alp, alp, alp, alp);
            im.DrawImgSDirSize(UIImg[0], 27, -1463F - (1500F - StartCloudX), -11F + (1500F - StartCloudX) / 5F, 5.14F);
            im.DrawImgSSizeNotCenter(UIImg[0], 27, 328F + (1500F - StartCloudX), 152F + (1500F - StartCloudX) / 5F, 3.57F);
            ImageProcess.SetGLColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        for(int i = 0; i < 3; i++)
        {
            // Each landing ring shrinks toward full size as its countdown falls, drawn additively
            // with alpha 0.027 per remaining frame.
            if(StartEffectFrame[i] > 0)
            {
                int frame = StartEffectFrame[i];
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


    /**
     * Runs one frame of the king state machine. In aiming, the attack frames play once and then
     * hold while the king sways. The marker moves only while units may move.
     */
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
                // With the autobot, the shot goes as soon as the unit helper reports a target at
                // the marker. Otherwise the marker keeps sweeping right and fires once it passes
                // 50 pixels beyond the screen.
                if(game.AutoBot)
                {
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
                    // By hand, letting go of the king button fires. While held, the marker moves 6
                    // percent faster than with the autobot. The target query still runs each frame
                    // in this branch.
                    if(KingArrowTouched < 0)
                        SetKingState(1);
                    else
                    {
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
                // Each completed firing pass uses one shot. Further shots replay frames 23 to 29
                // and fire again. When none are left the king goes idle, and a touch is dropped if
                // units are frozen, so aiming does not restart at once.
                KingFireCount--;
                if(KingFireCount <= 0)
                {
                    SetKingState(2);
                    if(game.DontMoveUnit > 0)
                        KingArrowTouched = -1;
                    break;
                }
                FireArrow();
                KingFrame_start = 23;
                KingFrame = 23;
                KingFrame_end = 29;
            }
            break;

        case 2:
            KingFrame++;
            if(KingFrame > KingFrame_end)
                KingFrame = KingFrame_start;
            // From idle, aiming restarts when the autobot sees enemies and no swap is running, or
            // by hand as soon as the king button is held.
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
            if(KingSkillEffectFrame >= KingSkillEffect.fxgcount)
                KingSkillEffectFrame -= KingSkillEffect.fxgcount;
        }
    }

    /**
     * Advances the upper-layer state once per frame. It runs the background crossfade and scroll,
     * kill effects, the entrance sequence (castle slide, king drop, landing rings), the king or
     * autobot swap and the king itself. It also moves the score and mission panels, the general
     * entrance queues, the gate shake, the score count-up, the slave figure and the toasts.
     */
    public void ActionGameUI()
    {
        // Every 300 frames the background moves on to the next of its four frames, and the
        // crossfade counter starts over.
        BackAlpha[1]++;
        if(BackAlpha[1] >= 300)
        {
            BackAlpha[0] = (BackAlpha[0] + 1) % 4;
            BackAlpha[1] = 0;
        }
        if(GateDamageFrame > 0)
            GateDamageFrame--;
        if(game.DarkMode)
        {
            BackCloudX += 1.0F;
            // While the castle is still sliding in, the clouds and background move faster by a
            // thirtieth of CastleX, adding to the feeling of travel.
            if(CastleX > 0.0F)
                BackCloudX += CastleX / 30F;
            if(BackCloudX >= 2010F)
                BackCloudX -= 2010F;
            // Dark-mode mist alpha swings between 0 and 0.7; normal clouds swing between 0.5 and
            // 1, at half the speed.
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
        // Reset before the kill effects run, so the overlap push compares numbers of this frame
        // only.
        LastKENum = -1;
        for(int i = 0; i < killeffectcount; i++)
            if(ActionKillEffect(i))
            {
                DeleteKillEffect(i);
                i--;
            }

        if(StartCloudX > 0.0F)
        {
            // The opening clouds move a three-hundredth of the distance left per frame, at least 1
            // pixel, and snap shut at 100.
            float MoveGap = StartCloudX / 300F;
            if(MoveGap < 1.0F)
                MoveGap = 1.0F;
            StartCloudX -= MoveGap;
            if(StartCloudX <= 100F)
                StartCloudX = 0.0F;
        }
        if(CastleX > 0.0F)
        {
            // Dividing by 1.05 each frame brings 286 down to 1 in about 116 frames, after which
            // the castle snaps into place.
            CastleX /= 1.05F;
            if(CastleX <= 1.0F)
                CastleX = 0.0F;
        }
        // The king and interface wait until the castle is within 20 pixels of its place.
        if(CastleX < 20F)
        {
            if(DontMoveKing)
            {
                // During a swap to the autobot, the king first sinks toward 200. Once he is
                // halfway, the autobot rises by a quarter of its offset per frame, and the swap
                // ends when it is within 1. The swap back mirrors this.
                if(MoveAutoBot)
                {
                    if(game.AutoBot)
                    {
                        if(KingPlusY < 200F)
                        {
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
                // The landing effect chains its countdowns. The first starts at 29. At 3 it
                // vibrates and starts the second at 49, which at 23 vibrates harder and starts the
                // third at 69. When the third ends, a sound plays; in dark mode a fourth countdown
                // of 60 plays a second random sound.
                for(int i = 0; i < 4; i++)
                    if(StartEffectFrame[i] > 0)
                    {
                        StartEffectFrame[i]--;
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

                // A swap requested from elsewhere is carried out here, once the king is in place,
                // and the request is cleared.
                if(game.ChangeToAutoBot)
                {
                    ChangeToAutoBot();
                    game.ChangeToAutoBot = false;
                }
                ActionKing();
            } else
            {
                // Before landing, the wave is allowed to start and the king drops by dividing his
                // offset by 1.2 each frame. Under 1 he lands: the stage scenario is checked, the
                // landing effect starts, and DontMoveKing becomes true.
                game.WavePlay = true;
                if(KingPlusY > 0.0F)
                {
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
            // The mission panels slide in only after the score panel has moved 120 pixels in from
            // the right edge, each by a twentieth of its remaining distance.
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
        // The general queues wait while units are frozen.
        if(game.DontMoveUnit <= 0)
        {
            for(int i = 0; i < 2; i++)
                if((InsertGeneralDatCount[i]) > 0)
                {
                    InsertGeneralDat[i][0][2]++;
                    // After 300 frames the head general enters the field and its state is changed.
                    // The rest of the queue shifts forward, keeping the next entry's own timer.
                    if(InsertGeneralDat[i][0][2] >= 300)
                    {
                        if(i == 0)
                        {
                            game.uProc.InsertUnit(InsertGeneralDat[i][0][0], InsertGeneralDat[i][0][1], false, true, -1);
                        } else
                        {
                            // enemy generals use their own attack/HP percentages for this insert only
                            int lastAtt = game.uProc.EnemyATTPersent;
                            // The previous enemy percentages are restored right after the insert,
                            // so other enemies keep theirs.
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
                            // The guard keeps j + 1 within the five entries.
                            if(j < 4)
                            {
                                InsertGeneralDat[i][j][0] = InsertGeneralDat[i][j + 1][0];
                                InsertGeneralDat[i][j][1] = InsertGeneralDat[i][j + 1][1];
                                InsertGeneralDat[i][j][2] = InsertGeneralDat[i][j + 1][2];
                                InsertGeneralDat[i][j][3] = InsertGeneralDat[i][j + 1][3];
                                InsertGeneralDat[i][j][4] = InsertGeneralDat[i][j + 1][4];
                            }
                        }
                        InsertGeneralDatCount[i]--;
                    }
                }
        }
        // The gate shakes by random even offsets only during the first part of a hit flash, while
        // more than 10 frames are left.
        if(GateDamageFrame > 10)
        {
            GateRanX = Utils.rand(2) * 2 - 2;
            GateRanY = Utils.rand(3) * 2 - 2;
        } else
        {
            GateRanX = 0.0F;
            GateRanY = 0.0F;
        }
        // The score shown closes a fifth of the gap per frame. A gap under 5 moves 1 per frame and
        // a gap under 1 snaps, so a gap of 100 adds 20.
        if(game.DisplayPoint < (float)game.GamePoint)
        {
            float addpoint;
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

	/**
	 * Draws a unit's HP bar and markers while it has a valid position (not -999), is not in state
	 * 3 or 4, and its display time is running. History mode hands this to its own interface. The
	 * whole group fades over the last 20 display frames at 0.05 alpha per frame.
	 */
	public void DrawUnitHP(UnitData ud) {
		if((ud.hp_pos[0] != -999)&&(ud.state != 3)&&(ud.state != 4)&&(ud.hp_displayTime > 0)) {
			if(Game.isHistoryMode) {
				game.gMain.history.hUI.DrawUnitHP(ud);
				
			}else{
				if(ud.hp_displayTime < 20) {
					float alp;
					alp = (float)(0.05F*ud.hp_displayTime);
					ImageProcess.SetGLColor(alp,alp,alp,alp);
				}

				float x,y,hp_x;
				// Generals get a wider bar: red for enemies and the other color for allies, cut to
				// the HP share. Generals with at least one star get a second bar that fills as the
				// skill cooldown runs out. When the skill is ready, a brightened copy is drawn
				// additively, one pixel larger on each side.
				if(ud.isGeneral) {
					x = ud.hp_pos[0]-UIImg[0].si[16].wid/2;
					y = ud.hp_pos[1]-UIImg[0].si[16].hei/2;
					hp_x = UIImg[0].si[16].wid*ud.hp[0]/ud.hp[1];
					im.DrawImgS(UIImg[0],16,x,y);
					if(ud.isEnemy) im.DrawImgS(UIImg[0],12,x,y,0,0,hp_x,UIImg[0].si[12].hei);
					else im.DrawImgS(UIImg[0],17,x,y,0,0,hp_x,UIImg[0].si[17].hei);

					if(ud.unitStar >= 1) {
						y += 11;
						im.DrawImgS(UIImg[0],16,x,y);//스킬쿨 빽판
						if(ud.skillCool[0] > 0) {
							hp_x = (float)UIImg[0].si[47].wid*(float)(1-(float)ud.skillCool[0]/(float)ud.skillCool[1]);
							im.DrawImgS(UIImg[0],47,x,y,0,0,hp_x,UIImg[0].si[47].hei);
						}else{
							hp_x = (float)UIImg[0].si[47].wid;
							im.DrawImgS(UIImg[0],47,x,y);
							android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE);
							im.DrawImgS(UIImg[0],47,x-1,y-1,hp_x+2,UIImg[0].si[47].hei+2);
							android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE_MINUS_SRC_ALPHA);
						}
					}

					fm.SetFont(2,20,255,255,255,255);
					fm.SetStrokeColor(0,0,0,255);

					// The name is drawn in two parts from consecutive GENERAL_NAME entries, the
					// second in yellow. The grade mark and both parts together are centered over
					// the bar.
					hp_x = FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num],-2.0F);
					x = ud.hp_pos[0]-(40+hp_x+FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num+1],-2.0F))/2;
					im.DrawImgSSizeNotCenter(GradeMark,ud.unitStar,x,ud.hp_pos[1]-42,0.55F);
					x += 40;
					fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num],x,ud.hp_pos[1]-32,-2,0);
					x += hp_x;
					fm.SetFont(2,20,255,222,13,255);
					fm.SetStrokeColor(0,0,0,255);
					fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num+1],x,ud.hp_pos[1]-32,-2,0);

					// A super rank icon wins over an overpower icon; only one is shown.
					if(ud.SuperPower > 0) {
						x = ud.hp_pos[0]-GameMain.CommonImg.si[80].wid/2*0.4F;
						y = ud.hp_pos[1]-65;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg,80+ud.SuperPower,x,y,0.4F,0.4F);
					}else if(ud.OverPower > 0) {
						x = ud.hp_pos[0]-GameMain.CommonImg.si[65].wid/2*0.4F;
						y = ud.hp_pos[1]-65;
						im.DrawImgSSizeNotCenter(GameMain.CommonImg,65+ud.OverPower,x,y,0.4F,0.4F);
					}

					// Each floating text rises 0.8 pixels per frame of its age. Up to 40 it
					// shrinks from 1.3 to 1; from 40 to 60 it fades out.
					for(int i=0;i<ud.optStrCount;i++) {
						x = ud.hp_pos[0]-OptStrImg.si[ud.optStr[i][0]].wid/2;
						y = ud.hp_pos[1]-30-(float)ud.optStr[i][1]*0.8F;
						
						float size=1;
						if(ud.optStr[i][1] > 40) {
							float alp = (float)1.0F*(60-ud.optStr[i][1])/20;
							ImageProcess.SetGLColor(alp,alp,alp,alp);
						}else{
							size = (float)(1.3F-0.3F*ud.optStr[i][1]/40);
						}
						im.DrawImgSSize(OptStrImg,ud.optStr[i][0],x,y,size);

						if(ud.optStr[i][1] > 40) {
							ImageProcess.SetGLColor(1,1,1,1);
						}
					}

				}else{
					// Soldiers get a compact bar with their level sprite on the left; the bar
					// starts 24 pixels in.
					x = ud.hp_pos[0]-UIImg[0].si[13].wid/2;
					y = ud.hp_pos[1]-UIImg[0].si[13].hei/2;
					hp_x = UIImg[0].si[11].wid*ud.hp[0]/ud.hp[1];
					im.DrawImgS(UIImg[0],13,x,y);
	
					im.DrawImgS(SoldierLevelImg,ud.level-1,x+3,y+3);
	
					if(ud.isEnemy) im.DrawImgS(UIImg[0],11,x+24,y+6,0,0,hp_x,UIImg[0].si[11].hei);
					else im.DrawImgS(UIImg[0],14,x+24,y+6,0,0,hp_x,UIImg[0].si[14].hei);
	
				}

				int imgnum;
				//버프표시
				if((ud.buffType == 0)||(ud.buffType == 1)) {
					if(ud.buffType == 0) imgnum = 109;
					else imgnum = 108;
					ImageProcess.SetGLColor(ud.buffAlpha,ud.buffAlpha,ud.buffAlpha,ud.buffAlpha);
					x = ud.hp_pos[0]-UIImg[0].si[imgnum].wid/2*ud.buffSize;
					y = ud.hp_pos[1]-UIImg[0].si[imgnum].hei/2*ud.buffSize-ud.buffY;
					im.DrawImgSSizeNotCenter(UIImg[0],imgnum,x,y,ud.buffSize);
					ImageProcess.SetGLColor(1,1,1,1);

				}else if(ud.buffType == 2) {
					im.DrawFXG(HealEffect,ud.x,ud.y+GameInfo.GAME_UI_LINE_Y,ud.buffFrame);
				}

				if(ud.hp_displayTime < 20) {
					ImageProcess.SetGLColor(1,1,1,1);
				}
			}
		}
	}
	
	/**
	 * Fills the next free general effect slot. Type 0 sparks pick one of three sprites by game
	 * state and a random angle. With Opt[3] off at most 9 may be live at once, counted by
	 * AttEffectCount.
	 */
	public void InsertEffect(int type,float x,float y,float angle,int imgnum) {
		if(effectcount < 50) {
			EffectData ed = edat[effectcount];
			ed.type = type;
			ed.x = x;
			ed.y = y;
			ed.size = 1;
			ed.angle = angle;

			int count;
			switch(type) {
			case 0:
				if(GameMain.mydata.Opt[3] == 0) {
					if((AttEffectCount+1) >= 10) return;
				}

				if(GameMain.GameState == 70) {
					ed.imgnum = Utils.rand(3)+9;
				}else if(GameMain.GameState == 80) {
					ed.imgnum = Utils.rand(3)+24;
				}else{
					ed.imgnum = Utils.rand(3)+34;
				}
				ed.angle = Utils.rand(360);
				AttEffectCount++;
				break;
			case 1:
				// Debris is limited by the number already live: 2 with Opt[3] off, 3 otherwise. It
				// gets a random spin of 5 to 9 degrees per frame in either direction and a small
				// upward start.
				count = 0;
				for(int i=0;i<effectcount;i++) {
					if(edat[i].type == type) {
						if(GameMain.mydata.Opt[3] == 0) {
							count++;
							if(count >= 2) return;
						}else{
							count++;
							if(count >= 3) return;
						}
					}
				}

				if(GameMain.GameState == 70) {
					ed.imgnum = Utils.rand(5)+12;
				}else{
					ed.imgnum = Utils.rand(5)+42;
				}
				ed.angle = Utils.rand(360);
				ed.angle_power = Utils.rand(5)+5;
				if(Utils.rand(100) < 50) ed.angle_power = -ed.angle_power;

				ed.ypower = -0.1F*Utils.rand(15);
				break;

			case 2:
				// Type 2 stores which arrow sprite rule DrawEffect should use.
				ed.imgnum = imgnum;
				break;

			}
			ed.frame = 0;
			effectcount++;
		}
	}

	/**
	 * A removed spark lowers AttEffectCount, so the spark cap stays correct; the pool is then
	 * packed as in the other delete methods.
	 */
	private void DeleteEffect(int num) {
		if(edat[num].type == 0) {
			AttEffectCount--;
		}

		for(int i=num;i<effectcount-1;i++) {
			EffectData.Copy(edat[i], edat[i+1]);
		}
		effectcount--;
	}

	/**
	 * Draws one general effect: additive sparks, fading debris (from frame 30, gone at 50), arrows
	 * stuck in the ground, the king arrow hit animation, and a second arrow kind. The two arrow
	 * types are clipped at the UI line and fade from frame 50, reaching 0 at frame 100.
	 */
	private void DrawEffect(int num) {
		EffectData ed = edat[num];
		float alp;
		
		switch(ed.type) {
		case 0:
			android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(UIImg[0],ed.imgnum,ed.x,ed.y,ed.angle,ed.size);
			android.opengl.GLES11.glBlendFunc(android.opengl.GLES11.GL_ONE,android.opengl.GLES11.GL_ONE_MINUS_SRC_ALPHA);
			break;

		case 1:
			if(ed.frame > 30) {
				alp = (float)(1.0F-(ed.frame-30)*0.05F);
			}else alp = 1;
			ImageProcess.SetGLColor(alp,alp,alp,alp);

			im.DrawImgSRotateCenterSize(UIImg[0],ed.imgnum,ed.x,ed.y,UIImg[0].si[ed.imgnum].wid/2,UIImg[0].si[ed.imgnum].hei/2,ed.angle,ed.size);
			if(alp < 1)	ImageProcess.SetGLColor(1,1,1,1);
			break;

		case 2:
			im.SetClip(0,0,WIDTH,GameInfo.GAME_UI_LINE_Y);
			if(ed.frame > 50) {
				alp = (float)(1.0F-(ed.frame-50)*0.02F);
			}else alp = 1;
			if(alp < 1) ImageProcess.SetGLColor(alp,alp,alp,alp);
			int inum;
			// A stored 0 draws the arrow at the current arrow level, 4 draws sprite 4, and any
			// other value the next level up.
			if(ed.imgnum == 0) inum = game.aProc.arrowLevel;
			else if(ed.imgnum == 4) inum = 4;
			else inum = game.aProc.arrowLevel+1;
			float x,y;
			x = ed.x-game.aProc.ArrowFireImg.si[inum].cx;
			y = ed.y-game.aProc.ArrowFireImg.si[inum].cy;

			im.DrawImgSRotate(game.aProc.ArrowFireImg,inum,x,y,game.aProc.ArrowFireImg.si[inum].cx,game.aProc.ArrowFireImg.si[inum].cy,ed.angle);
			if(alp < 1) ImageProcess.SetGLColor(1,1,1,1);
			im.FreeClip();
			break;

		case 3:
			im.DrawFXGRotate(KingArrowEffect,ed.x,ed.y,ed.frame,ed.angle);
			break;

		case 4:
			im.SetClip(0,0,WIDTH,GameInfo.GAME_UI_LINE_Y);
			if(ed.frame > 50) {
				alp = (float)(1.0F-(ed.frame-50)*0.02F);
			}else alp = 1;
			ImageProcess.SetGLColor(alp,alp,alp,alp);
			inum = 5;
			x = ed.x-game.aProc.ArrowImg.si[inum].cx;
			y = ed.y-game.aProc.ArrowImg.si[inum].cy;

			im.DrawImgSRotate(game.aProc.ArrowImg,inum,x,y,game.aProc.ArrowImg.si[inum].wid/2,game.aProc.ArrowImg.si[inum].hei/2,ed.angle);
			if(alp < 1) ImageProcess.SetGLColor(1,1,1,1);
			im.FreeClip();
			break;

		}
	}

	/**
	 * Sets the king state with its frame range and restarts the animation. Aiming puts the marker
	 * at x 125 with the line pointing straight down. Firing shoots at once and sets the shot
	 * count. Idle loops frames 30 to 61. The sway is reset in every case.
	 */
	public void SetKingState(int state) {
		KingState = state;
		if(state == 0) {
			KingFrame_start = 0;
			KingFrame_end = 12;
			KingArrowTargetX = 125.0F;
			KingArrowAngle = Utils.GetAngleFloat(KingArrowTargetX,183.0F,KingArrowTargetX,GameInfo.GAME_UI_LINE_Y);
			KingArrowTargetAngle = 0;

		}else if(state == 1) {
			FireArrow();
			KingFireCount = 1;
			// King 2 during the skill fires 7 shots in the short loop from frame 23. Other kings
			// fire once and have a RelicMainStat[3] in 10000 chance of a second shot, so 1500
			// means 15 percent.
			if((game.KingChoice == 2)&&(MuSSangState == 3)) {
				KingFireCount = 7;
				KingFrame_start = 23;
			}else{
				KingFrame_start = 13;
				if(Utils.rand(10000) < game.RelicMainStat[3])
					KingFireCount = 2;
			}
			KingFrame_end = 29;
		}else if(state == 2) {
			KingFrame_start = 30;
			KingFrame_end = 61;
		}

		KingXMove[1] = KingXMove[0] = 0;
		KingFrame = KingFrame_start;
	}

	/**
	 * Sends a king arrow at the current angle and marker. During the skill it uses the arrow kind
	 * for the chosen king, and king 2 scatters the target by 0.4 times rand(300) minus 60 pixels.
	 * Either of two firing sounds plays.
	 */
	private void FireArrow() {
		if(MuSSangState == 3) {
			if(game.KingChoice == 2) {
				game.aProc.InsertKingArrow(KingArrowAngle,(float)(KingArrowTargetX-60+0.4F*Utils.rand(300)),game.KingChoice+1,1);
			}else{
				game.aProc.InsertKingArrow(KingArrowAngle,KingArrowTargetX,game.KingChoice+1,1);
			}
		}else{
			game.aProc.InsertKingArrow(KingArrowAngle,KingArrowTargetX,0,1);
		}

		Sound.PlayEffSnd(Utils.rand(2)+5);
	}

	public void DrawEffects() {
		for(int i=0;i<effectcount;i++) DrawEffect(i);
	}
	
	/**
	 * The raid mode draws its kill effects here, since it does not use DrawUpLayerUI.
	 */
	public void DrawEffects_In_Raid() {
		for(int i=0;i<effectcount;i++) DrawEffect(i);
		for(int i=0;i<killeffectcount;i++) DrawKillEffect(i);
	}

	/**
	 * Advances one general effect and returns true when it is done. Sparks grow 0.2 for 4 frames
	 * and end at 7. Debris falls with gravity 0.2 up to 5 pixels per frame while spinning and ends
	 * at 50. Arrows last 100 frames. The hit animation ends with its last frame.
	 */
	private boolean ActionEffect(int num) {
		EffectData ed = edat[num];
		switch(ed.type) {
		case 0:
			if(ed.frame < 4) ed.size += 0.2F;
			if(++ed.frame >= 7) return true;
			break;
			
		case 1:
			ed.y += ed.ypower;
			if(ed.ypower < 5) ed.ypower += 0.2F;

			ed.angle += ed.angle_power;
			if(++ed.frame >= 50) return true;
			break;

		case 2:
		case 4:
			if(++ed.frame >= 100) return true;
			break;
			
		case 3:
			if(++ed.frame >= KingArrowEffect.fxgcount) return true;
			break;
		}
		return false;
	}
	
	/**
	 * Steps the index back after each delete so the entry moved into that slot is still advanced
	 * this frame.
	 */
	public void ActionEffects() {
		for(int i=0;i<effectcount;i++) {
			if(ActionEffect(i)) {
				DeleteEffect(i);
				i--;
			}
		}
	}
	
	public void ActionEffects_In_Raid() {
		for(int i=0;i<effectcount;i++) {
			if(ActionEffect(i)) {
				DeleteEffect(i);
				i--;
			}
		}
		for(int i=0;i<killeffectcount;i++) {
			if(ActionKillEffect(i)) {
				DeleteKillEffect(i);
				i--;
			}
		}
	}

	/**
	 * State 0 starts the slide-in 190 pixels below the button's place; states 1 and 2 start their
	 * frame count at 0.
	 */
	private void ButChangeState(int num,int state) {
		switch(state) {
		case 0:
			ButFrame[num] = 190;
			break;

		case 1:
			ButFrame[num] = 0;
			break;

		case 2:
			ButFrame[num] = 0;
			break;
		}
		ButState[num] = state;
	}

	/**
	 * Draws one lower button scaled about its own center, then the extras that depend on the
	 * button. GeneralMode 1 is a deployed general whose skill state is shown. Other extras are the
	 * king skill cooldown and count, the food cost under soldier buttons, the cooldown gauge and
	 * the rotating glow.
	 */
	private void DrawButton(ImgStack img, int Num, int ButNum, float x, float y, float size, boolean FireDraw, float F_Size, int GeneralMode) {
		float DW, DH;
		DW = img.si[Num].wid * size;
		DH = img.si[Num].hei * size;
		x -= ((DW - img.si[Num].wid) / 2);
		y -= ((DH - img.si[Num].hei) / 2);

		// For a deployed general, the darkened picture is drawn first. Then the top part is drawn
		// again at full color, with a height that grows as the skill cooldown runs out. The
		// picture stays dark when F_Size is 0, meaning the skill cannot be used.
		if (GeneralMode == 1) {
			im.DrawImgS(UIImg[0], 21, x, y, DW, DH);
			UnitData ud = game.uProc.udat[game.GeneralPos[ButNum - 4]];

			// 스킬 쿨타임 표시.
			if (ud.skillCool[0] > 0) {
				float SkillTime = (DH - 20) * ud.skillCool[0] / ud.skillCool[1];
				float StartCool_y = y + 8 * size;
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, y, DW, DH);
				ImageProcess.SetGLColor(1, 1, 1, 1);
				im.DrawImgS(img, Num, x, StartCool_y, 0, 8, img.si[Num].wid, img.si[Num].hei - 20 - (img.si[Num].hei - 20) * ud.skillCool[0]
						/ ud.skillCool[1], DW, DH - 20 * size - SkillTime);
			} else {
				if (F_Size <= 0)
					ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, y, DW, DH);
				if (F_Size <= 0)
					ImageProcess.SetGLColor(1, 1, 1, 1);
			}

		} else {
			// GameMode 1 dims all soldier and general buttons.
			if (Game.GameMode == 1
					&& (ButNum >= 1 && ButNum <= 6))
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
			im.DrawImgS(img, Num, x, y, DW, DH);	
			
			// 아래에 문장 출력. 장군
			if ((ButNum >= 4 && ButNum <= 6)
					&& (GameMain.mydata.General_Slot[GameMain.mydata.KingType][ButNum - 4] >= 0)
					&& (game.GeneralPos[ButNum - 4] != -100)) {
				GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][ButNum - 4]);
				im.DrawImgSSizeNotCenter(GameMain.GradeMark, gi.Num / 1000, x + 2 * size, y + 4 * size, 0.82f * size, 0.82f * size);

				if (gi.NameType == 0) {
					if (gi.superCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80 + gi.superCount, x - 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);
					else if (gi.overPowerCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65 + gi.overPowerCount, x + 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);

					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStrSize(gi.NameStr, x + 72 * size, y + 123 * size, 20, -2, size, size);
				} else {

					if (gi.superCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 80 + gi.superCount, x - 3 * size, y + 70 * size, 0.5f * size,
								0.5f * size);
					else if (gi.overPowerCount > 0)
						im.DrawImgSSizeNotCenter(GameMain.CommonImg, 65 + gi.overPowerCount, x + 3 * size, y + 64 * size, 0.5f * size,
								0.5f * size);

					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					DH = fm.DrawStrSize(gi.NameStr, x + 76 * size, y + 123 * size, 20, -2, size, size);

					DW = FontManager.GetStrWidth_NoneCheck(gi.NameStr, -2) / 2;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 71, x + (79 - DW) * size, y + 105 * size, 0.7f * size, 0.7f * size);
				}
			}
			if ((Game.GameMode == 1 && (ButNum >= 1 && ButNum <= 6)))
				ImageProcess.SetGLColor(1, 1, 1, 1);

		}

		// 왕 스킬 버튼: 쿨타임과 남은 횟수 표시.
		if (ButNum == 9) {
			im.DrawImgS(img, Num, x, y, DW, DH);
			if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool > 0) {
				float SkillTime = img.si[Num].hei * game.KingSkillCool / 900;
				float Real_H = (img.si[Num].hei - SkillTime);
				float StartCool_y = y + Real_H * size;
				ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 1);
				im.DrawImgS(img, Num, x, StartCool_y, 0, Real_H, img.si[Num].wid, SkillTime, DW, SkillTime * size);
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}

			im.DrawNumSize(x + 80 * size, y + 5 * size, GameMain.mydata.SkillCount, NumberWhiteMidImg, -6, 0, 10, 0, 0.6f * size);
		}
		// 병사생산, 장군 버튼의 비용 표시.
		else if (GeneralMode == 0 && (ButNum >= 1 && ButNum <= 6) && ButUseFood[ButNum - 1] > 0) {
			// GameMode 1 shows one fixed label instead of a cost. Elsewhere only soldier buttons
			// show a cost. It is drawn as the meat icon and the number centered under the button,
			// in red when Food[0] cannot pay it.
			if (Game.GameMode == 1) {
				float Item_y;
				if (ButNum >= 4)
					Item_y = 100;
				else
					Item_y = 87;

				float Item_x = x + DW / 2;
				fm.SetFont(1, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrSize(Messages.getString("GameUI.34"), Item_x, y + (6 + Item_y) * size, 20, -1, size, size);
			} else {
				if (ButNum - 1 >= 0 && ButNum - 1 < 3) {
					float Item_y;
					if (ButNum >= 4)
						Item_y = 100;
					else
						Item_y = 87;

					float Item_x = x + DW / 2;
					if (Food[0] < ButUseFood[ButNum - 1])
						fm.SetFont(1, 29, 223, 70, 70, 255);
					else
						fm.SetFont(1, 29, 255, 255, 255, 255);

					fm.SetStrokeColor(0, 0, 0, 255);
					float width = FontManager.GetStrWidth_NoneCheck(GameString.BUTTON_USE_FOOD[ButNum - 1], -1);
					Item_x -= ((36 + width) * size / 2.0f + 1);

					im.DrawImgSSizeNotCenter(UIImg[0], 6, Item_x, y + Item_y * size, 0.4f * size);
					Item_x += 36 * size;
					fm.DrawStrSize(GameString.BUTTON_USE_FOOD[ButNum - 1], Item_x, y + (6 + Item_y) * size, 0, -1, size, size);
					
				}
			}
		}

		// 버튼 딜레이 게이지.
		if ((!game.AutoUnit || ((ButNum - 1 < 0 || ButNum - 1 >= 3) || SoldierOn[ButNum - 1])) && GeneralMode == 0 && ButNum < 4

				&& ButDelay[ButNum][1] > 0 && ButDelay[ButNum][0] > 0) {
			float StX = x + DW / 2 - UIImg[0].si[19].wid / 2 * size;
			float StY = y + DH / 2 - UIImg[0].si[19].hei / 2 * size;
			im.DrawImgSSizeNotCenter(UIImg[0], 19, StX, StY, size);

			float BarW = (float) UIImg[0].si[20].wid * ButDelay[ButNum][0] / ButDelay[ButNum][1];
			float BarH = UIImg[0].si[20].hei;
			im.DrawImgS(UIImg[0], 20, StX, StY, 0, 0, BarW, BarH, BarW * size, BarH * size);

			StX = x + DW / 2;
			StY -= 4 * size;
			im.DrawNumSize(StX, StY, ButDelay[ButNum][0] / 60, NumberBrownSmallImg, -2, 0, 20, 0, 1.0f * size);

		}

		// 버튼 화염 효과.
		if (FireDraw && ButFireAlpha[ButNum] > 0) {
			float alp = ButFireAlpha[ButNum];
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			ImageProcess.SetGLColor(alp, alp, alp, alp);

			x += img.si[Num].wid / 2 * size;
			y += img.si[Num].hei / 2 * size;
			im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x, y, GameMain.CommonImg.si[14].wid / 2, GameMain.CommonImg.si[14].hei / 2,
					ButFireAngle[ButNum], F_Size * size);

			ImageProcess.SetGLColor(1, 1, 1, 1);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

		}

	}

	// 다운버튼 그리기 (밑에있는 버튼).
	private void DrawDownButton(int Num) {
		// Draws lower button Num at its table position, shifted or scaled by its state, with the
		// picture that matches its situation. Button 0 is the king; 1 to 3 are soldiers; 4 to 6
		// are general slots; 7 to 12 are options, autobot, skill, auto-battle, auto-restart and
		// speed.
		float x, y, size;
		size = 1;

		x = GameInfo.D_UI_BUTTON_POS[Num][0];
		y = GameInfo.D_UI_BUTTON_POS[Num][1];
		
		// Without the config flag, button 11 is not drawn and button 10 takes button 11's place;
		// CheckButton uses the same rule for touches.
		if (!VER_CONFIG.STAGE_JUST_AUTO_BOT) {
			// 11번 버튼은 그리지 않고, 10번 버튼을 11번 위치에 그린다.
			if (Num == 11)
				return;
			
			if (Num == 10) {
				x = GameInfo.D_UI_BUTTON_POS[Num + 1][0];
				y = GameInfo.D_UI_BUTTON_POS[Num + 1][1];
			}
					
		}
		
		// State 1 grows the king button by its glow amount. State 2 swells up to 10 percent at
		// pulse frame 5 and back by frame 10. State 0 draws the button lower by its remaining
		// slide offset.
		switch (ButState[Num]) {
		case 1:
			if (Num == 0){
				size += ButFrame[Num];
			}
			break;
		case 2:
			if (ButFrame[Num] < 5){
				size += 0.02f * ButFrame[Num];
			}
			else{
				size += 0.02f * (10 - ButFrame[Num]);
			}
			break;
		case 0:
			y += ButFrame[Num];
			break;
	
		}
		
		switch (Num) {
		case 0:
			DrawButton(ButImg[Num], 0,Num, x, y, size,true, 1.2f, 0);
			break;

		case 1: case 2: case 3:
			if(Game.GameMode ==1) DrawButton(ButImg[Num], 0, Num, x, y, size,true, 1.0f, 0);
			else {
				// Soldier buttons show their disabled frame when switched off for auto production,
				// short of food, or cooling down. With auto production on, a small on or off mark
				// sits on the corner.
				if(game.AutoUnit && (Num-1>=0 && Num-1<3) && !SoldierOn[Num-1]){
					DrawButton(ButImg[Num], 1, Num, x, y, size, true, 1.0f, 0);
				}
				else if((Food[0] < ButUseFood[Num-1]) || ButDelay[Num][0] > 0){
					DrawButton(ButImg[Num], 1, Num, x, y, size,true, 1.0f, 0);
				}
				else DrawButton(ButImg[Num], 0, Num, x, y, size,true, 1.0f, 0);
			}
			
			if(game.AutoUnit){
				if(SoldierOn[Num-1]){
					im.DrawImgS(UIImg[0], 60, 8+x, (y-8) );
				}
				else im.DrawImgS(UIImg[0], 61, 8+x, (y-8) );
			}
		
			break;
		case 4: case 5: case 6:
			
			int Po = Num-4;
			if(GameMain.mydata.General_Slot[GameMain.mydata.KingType][Po] >=0){

				GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][Po]);
				int ImgNum = GeneralButStartNum[Po]+GameMain.GData[gi.Num/1000][gi.Num%1000].FDANum;
				
				if(Game.GameMode ==1) DrawButton(ButImg[Num], ImgNum, Num, x, y, size,true, 1.0f, 0);
				else { 
					// A dead general (-100) is drawn dimmed with its grade and name, plus a
					// separate revive button at +9, +78, the spot CheckButton tests first. A
					// general not yet sent (-1) shows its normal picture. A deployed one shows its
					// skill frame, lit only while the skill can be used, or is dimmed if it has no
					// skill.
					if(game.GeneralPos[Po]==-100){

						ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
						im.DrawImgS(ButImg[Num], ImgNum, x, y);
						im.DrawImgSSizeNotCenter(GameMain.GradeMark, gi.Num / 1000,x+2,y+4, 0.82f,0.82f);
					
						fm.SetFont(2, 25, 255,255,255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStrSize(gi.NameStr, x + 72 * size, y + 123 * size, 20, -2, 1.0f, 1.0f);
						
						ImageProcess.SetGLColor(1, 1, 1, 1);
						DrawButton(UIImg[0], 4, Num, x+9, y+78, size,false, 0.0f, 0);
						
						
					}
					else if(game.GeneralPos[Po] == -1) DrawButton(ButImg[Num], ImgNum, Num, x, y, size,true,1.0f,0);
					else {
						if(GameMain.GData[gi.Num/1000][gi.Num%1000].SkillLevel >0){
							if(game.uProc.isCanSkill(game.GeneralPos[Po])){
								DrawButton(ButImg[Num], GeneralButStartNum[Po]+4, Num, x, y, size,true,1.0f, 1);	
							}
							else{

								DrawButton(ButImg[Num], GeneralButStartNum[Po]+4, Num, x, y, size,true,0.0f, 1);
							}
						}
						else {
							ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f, 0.2f);
							im.DrawImgS(ButImg[Num], ImgNum, x, y);
							ImageProcess.SetGLColor(1, 1, 1, 1);
						}
					}
					
				}
								
			}
			else {
				
				DrawButton(UIImg[0], 21, Num, x, y, size,false,1.0f, 0);
			}

			break;
		case 7:
			// The option button is drawn offset by the floor slide. Auto-battle and auto-restart
			// are offset by three times that, so they come in from further away.
			DrawButton(UIImg[0], 7, Num, x, y+D_FloorY, size,false, 0.0f, 0);
			break;
		case 8: 
			if(Game.GameMode ==1) ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			if(game.AutoBot==true)DrawButton(UIImg[1], 11, Num, x, y, size,false, 1.0f, 0);
			else DrawButton(UIImg[1], 10, Num, x, y, size,false, 1.0f, 0);
			
			if(Game.GameMode ==1) ImageProcess.SetGLColor(1,1,1,1);
			
			break;
		case 9: 
			if(Game.GameMode ==1){
					ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);// 색이어두워짐.
					DrawButton(UIImg[1], 24, Num, x, y, size,false, 0.6f, 0);
					ImageProcess.SetGLColor(1,1,1,1);
			}
			else DrawButton(UIImg[1], 24, Num, x, y, size,true, 0.6f, 0);
		break;
		case 10: 
			if(Game.GameMode ==1) ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			if(game.HaveAutoBot){
				if(game.AutoUnit) DrawButton(UIImg[0], 62, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);	
				else DrawButton(UIImg[0], 63, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);	
			}
			else DrawButton(UIImg[0], 64, Num, x, y+D_FloorY*3, size, false, 1.0f, 0);
			
			if(Game.GameMode ==1) 
				ImageProcess.SetGLColor(1,1,1,1);
			break;
		case 11: 
			// Auto-restart is also dimmed when this stage has no stored clear points, because
			// ChoiceButton refuses it then.
			if(Game.GameMode ==1 || GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]==0) 
				ImageProcess.SetGLColor(0.3f,0.3f,0.3f,0.3f);
			
			
			if(game.HaveAutoRestart){
				if(game.AutoRestart) DrawButton(UIImg[1], 50, Num, x, y+D_FloorY*3, size,false, 1.0f, 0);	
				else DrawButton(UIImg[1], 51, Num, x, y+D_FloorY*3, size,false, 1.0f, 0);	
			}
			else  DrawButton(UIImg[1], 52, Num, x, y+D_FloorY*3,size,false, 1.0f, 0);	
			
			if(Game.GameMode ==1 || GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage]==0) 
				ImageProcess.SetGLColor(1,1,1,1);
			break;
		case 12:
		{
			// When speed-up has a price and the paid time has run out, the button is grayed.
			// Otherwise it glows at double speed. The remaining paid time, or a fixed text, is
			// drawn under it.
			int TotalPrice = Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE);
			
			String Str;
			// 무료일때는 다르게 처리.
			if (TotalPrice > 0 && GameMain.AutoBotTime < GameMain.ServerTime) {
				
				ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
				DrawButton(UIImg[1], 58, Num, x, y, size,false, 1.0f, 0);

				ImageProcess.SetGLColor(1,1,1,1);
				
				
			}
			else if(Game.GameSpeed ==2) DrawButton(UIImg[1], 58, Num, x, y, size,true, 0.6f, 0);
			else  DrawButton(UIImg[1], 58, Num, x, y, size,false, 1.0f, 0);
			
			
			if (TotalPrice > 0) {
				if(GameMain.AutoBotTime - GameMain.ServerTime >0) Str = Utils.GetTime_String_Simple(GameMain.AutoBotTime - GameMain.ServerTime);
				else Str = Messages.getString("MenuUI.115");
				
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				fm.DrawStr(Str, 62, 435, -1, 20);
			}
		}
			
		break;
		}
	}

	/**
	 * Draws the skill gauge for the chosen king and records where its fill ends, as the point
	 * gauge orbs fly to. In state 1 it slides in from the left. While the skill runs, the fill
	 * shows the draining value against MuSSang[3]; otherwise it shows the eased value against the
	 * fill threshold.
	 */
	private void DrawMuSSang()
	{
		float x;
		switch(MuSSangState)
		{
		case 0:
			return;
		case 1: //slides in from the left
			x=-MuSSangFrame;
			break;
		default:
			x=0;
			break;
		}

		if(game.KingChoice==3) im.DrawImgS(UIImg[1],54,25-8+x, 10);
		else im.DrawImgS(UIImg[1],19+game.KingChoice,25-8+x, 10);

		float w;
		if(MuSSangState==3)
		{
			w= UIImg[0].si[56].wid* MuSSang[2] / MuSSang[3];
			if(w> UIImg[0].si[56].wid) w= UIImg[0].si[56].wid;
			im.DrawImgS(UIImg[0],57,25+x,21,0,0,w, UIImg[0].si[57].hei);
		}
		else
		{
			w= UIImg[0].si[56].wid* MuSSang[2] / MuSSang[1];
			if(w> UIImg[0].si[56].wid) w= UIImg[0].si[56].wid;
			im.DrawImgS(UIImg[0],56,25+x,21,0,0,w, UIImg[0].si[56].hei);

			if(MuSSangState==2&&MuSSangDodge>0)
			{
				//additive flash over the gauge
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
				ImageProcess.SetGLColor(MuSSangDodge,MuSSangDodge,MuSSangDodge,MuSSangDodge);
				im.DrawImgS(UIImg[0],56,25+x,21,0,0,w, UIImg[0].si[56].hei);
				ImageProcess.SetGLColor(1,1,1,1);
				GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		// This target is updated only when the gauge is drawn, so orbs aim at the fill end shown
		// in the last frame.
		MuSSangTargetX=25+w;
		MuSSangTargetY=21;
	}

	/**
	 * Draws the countdown centered at the top. TimeData[0] is in milliseconds, shown as minutes,
	 * seconds, tenths and hundredths. The total width depends on how many digits are needed, so
	 * the time stays centered.
	 */
	private void DrawTimer()
	{
    	if(Game.isTimerMode())
    	{
            float x=WIDTH/2;
            float y=20;

            float size=0.8f;
            // While the food drop effect plays, the timer shrinks from 1.0 toward 0.8.
            if(YangGangFrame>=0) { size=1.0f-0.2f*(float)YangGangFrame/(float)YangGangFXG.fxgcount; }

            float w;
            // Under 10 seconds, the timer turns red and pulses larger. At exactly 5000 ms the
            // millisecond part adds nothing and the five seconds left add 0.25, so the size is
            // 1.25.
            if(game.TimeData[0]>=600000)        { w=346;    }
            else if(game.TimeData[0]>=60000)    { w=293; }
            else if(game.TimeData[0]>=10000)    { w=226;       }
            else                                { w=173;    if(YangGangFrame<0) { ImageProcess.SetGLColor(1,0,0,1); size=1f+(game.TimeData[0]%1000)/2*0.001f+(10-game.TimeData[0]/1000)*0.05f; } }
            x-=w*size/2;

            int num;
            if(game.TimeData[0]>=600000)
            {
                num=(int)(game.TimeData[0]/600000);
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=53*size;
            }
            if(game.TimeData[0]>=60000)
            {
                num=(int)(game.TimeData[0]%600000)/60000;
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=57*size;
                im.DrawImgSSizeNotCenter(TimeNumber,10,x,y,size);
                x+=10*size;
            }
            if(game.TimeData[0]>=10000)
            {
                num=(int)(game.TimeData[0]%60000)/10000;
                im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
                x+=53*size;
            }
            // The sprite index 11 between seconds and tenths and index 10 after the minutes are
            // separators; every other index is the digit value.
            num=(int)(game.TimeData[0]%10000)/1000;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
            x+=57*size;
            im.DrawImgSSizeNotCenter(TimeNumber,11,x,y,size);
            x+=10*size;
            num=(int)(game.TimeData[0]%1000)/100;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);
            x+=57*size;
            num=(int)(game.TimeData[0]%100)/10;
            im.DrawImgSSizeNotCenter(TimeNumber,num,x,y,size);

            if(game.TimeData[0]<10000||YangGangFrame>=0) ImageProcess.SetGLColor(1,1,1,1);
        }
	}

	/**
	 * Draws the lower bar: floor, lower buttons (except hidden ones), food icon and bar, stage
	 * text, auto-restart counters, food numbers and gate HP. It then draws the items, skill gauge,
	 * special effects, timer and tutorial hints, in that order, over the bar.
	 */
	public void DrawDownUI()
	{

		im.DrawImgS(UIImg[0],18,-50, GameInfo.GAME_UI_LINE_Y,WIDTH+100,HEIGHT-GameInfo.GAME_UI_LINE_Y+100);
		im.DrawImgS(UIImg[0],2,0, GameInfo.GAME_UI_LINE_Y);
		im.DrawImgS(UIImg[0],10,0, 610+D_FloorY);
		for(int i=0;i<13;i++) if(ButState[i]!=-1) DrawDownButton(i);

		// While the floor slides in, the food and stage block is shifted left in proportion: -681
		// at the start (D_FloorY 110) and 0 when the floor is in place.
		float x;
		//horizontal offset while the floor slides in
		if(D_FloorY>0) x=-681*D_FloorY/110; else x=0;

		im.DrawImgS(UIImg[0],49, 220+x,502);
		im.DrawImgS(UIImg[0],50, 424+x-D_FoodX,535);
		if(GetFoodFrame>0) im.DrawImgSSize(UIImg[0],54, 221+x,497,1+GetFoodFrame*0.02f);
		else im.DrawImgS(UIImg[0],53, 221+x,497);

		// The food bar appears once the meat icon has slid in. While the shown food is still
		// catching up, the real amount is drawn as a second bar under it, showing the gain still
		// to come.
		if(D_FoodX<=0)
		{
			float w;
			if(Food[2]<Food[0])
			{
				w= UIImg[0].si[52].wid* Food[0] / Food[1];
				im.DrawImgS(UIImg[0],52,316+x,540,0,0, w, UIImg[0].si[52].hei);
				w= UIImg[0].si[51].wid* Food[2] / Food[1];
				im.DrawImgS(UIImg[0],51,316+x,540,0,0, w,UIImg[0].si[51].hei);
			}
			else
			{
				w= UIImg[0].si[51].wid* Food[2] / Food[1];
				im.DrawImgS(UIImg[0],51,316+x,540,0,0, w, UIImg[0].si[51].hei);
			}
		}

		im.DrawImgS(UIImg[1],36,627+x,497);


		fm.SetFont(2, 25, 249,242,213,255);
		fm.DrawStr(GameString.STAGE_NUMBER_TEXT,708+x,513+0,-2,20);


		if( game.AutoRestart)
		{
			fm.SetFont(2, 16, 255,174,  0,255);
			fm.SetStrokeColor(0,0,0,255);

			String str;

			str = String.format( Messages.getString("GameUI.35"), game.AR_PlayCount);
			fm.DrawStr(str,1095,556-x,-2,0);

			fm.SetStrokeColor(0,0,0,255);

    		if( GameMain.mydata.TrumpetCount > 999)
    			str = Messages.getString("GameUI.36");
    		else
    			str = String.format( Messages.getString("GameUI.37"), GameMain.mydata.TrumpetCount);
    		fm.DrawStr(str,1095,574-x,-2,0);

    		fm.SetStrokeColor(0,0,0,255);
    		str = String.format( Messages.getString("GameUI.38"), GameMain.mydata.gInven.size(), GameMain.mydata.MaxInvenCount);
    		fm.DrawStr(str,1095,592-x,-2,0);
		}

		// The maximum's width sets where the separator goes. The shown food is drawn before it and
		// the maximum after it.
		float wid=im.GetNumSizeWid((int)Food[1], NumberWhiteMidImg,-5,0,0,0.6f);
		float numX=384+wid;
		im.DrawImgSSizeNotCenter(NumberWhiteMidImg,16,numX+x,510, 0.6f);
		im.DrawNumSize(numX-2+x, 510, (int)Food[2],NumberWhiteMidImg, -5, 0, 10, 0,0.6f);
		im.DrawNumSize(12+numX+x, 510, (int)Food[1],NumberWhiteMidImg, -5, 0, 0, 0,0.6f);

		// The gate bar fades over its last 20 frames, 0.05 alpha per frame.
		if(GateHPShowTime>0)
		{
			float alp;
			//fade out during the last 20 frames
			if(GateHPShowTime<20)
			{
				alp= 0.05f*GateHPShowTime;
				ImageProcess.SetGLColor(alp,alp,alp,alp);
			}
			im.DrawImgS(UIImg[0],8,102,298);
			float w= UIImg[0].si[9].wid* GateHP[2] / GateHP[1];
			im.DrawImgS(UIImg[0],9,105,301,0,0, w, UIImg[0].si[9].hei);

			im.DrawNum(UIImg[0].si[9].wid/2+105, 293, (int) GateHP[2], NumberBrownSmallImg, -6, 0, 20, 0);
			if(GateHPShowTime<20) ImageProcess.SetGLColor(1,1,1,1);
		}

		DrawItemEffects();

		DrawMuSSang();

		DrawSpecialEffects();

		DrawTimer();

		if(game.isPlayingTutorial) DrawPlayingTutorial();
	}

	/**
	 * Shows the tutorial text for the current step with a blinking hand. Step 0 blinks at a fixed
	 * spot after 100 frames. Step 1 moves 143 pixels every 70 frames after 90 frames. The banner
	 * drops in over the first 20 frames as 100 minus half the square of the frames left: from -100
	 * to 100.
	 */
	private void DrawPlayingTutorial()
	{
		String str;
		switch(game.PlayingTutorialSt[0])
		{
		case 0:	str=Messages.getString("tutorial.6");break;
		case 1:	str=Messages.getString("tutorial.7");break;
		default: str=Messages.getString("tutorial.8");break;
		}

		switch(game.PlayingTutorialSt[0])
		{

		case 0:
			if(game.PlayingTutorialSt[1]>100)
			{
				if(game.PlayingTutorialSt[1]%100<20) im.DrawImgS(UIImg[0],120,60,540);
				else im.DrawImgS(UIImg[0],121,60,540);
			}
			break;
		case 1:
			if(game.PlayingTutorialSt[1]>90)
			{
				if((game.PlayingTutorialSt[1]-90)%70<35) im.DrawImgS(UIImg[0],120,215+(game.PlayingTutorialSt[1]-90)/70*143,570);
				else im.DrawImgS(UIImg[0],121,215+(game.PlayingTutorialSt[1]-90)/70*143,570);
			}
			break;
		case 2:
			break;
		}

		float y;
		if(game.PlayingTutorialSt[1]<20) y=100-(20-game.PlayingTutorialSt[1])*(20-game.PlayingTutorialSt[1])/2;
		else y=100;
		im.DrawImgS(UIImg[0],119,(WIDTH-UIImg[0].si[119].wid)/2,y);

		fm.SetFont(2,34,255,255,255,255);
		fm.SetStrokeColor(0,0,0,255);
		fm.DrawStr(str,WIDTH/2,y+35,-3,20);
	}



	//========================================================================================================================
	//========================================================================================================================
	private void ActionMuSSang()
	{
		// Advances the gauge. The slide-in ends when less than 1 pixel is left. While filling, the
		// shown value closes a tenth of the gap per frame. On reaching the threshold, the skill
		// starts with both values set to MuSSang[3]. While active, the value drains by 1 per
		// unmoving-frame-free frame, and when the shown value drops under 1 the gauge empties and
		// filling starts again.
		switch(MuSSangState)
		{
		case 1:
			MuSSangFrame-=(MuSSangFrame/10);
			if(MuSSangFrame<1)
			{
				MuSSangState=2;
			}
			break;
		case 2:
			if(MuSSang[2]<MuSSang[0])
			{
				MuSSang[2]+=(MuSSang[0]-MuSSang[2])/10;
				if(MuSSang[2]>MuSSang[0]-1) MuSSang[2]=MuSSang[0];
				if(MuSSang[2]>=MuSSang[1])
				{
					MuSSang[2]=MuSSang[3];
					MuSSang[0]=MuSSang[3];
					MuSSangState=3;

					Sound.PlayEffSnd( 11);
				}
			}
			break;
		case 3:  //drains while units are allowed to move
			if(game.DontMoveUnit<=0) MuSSang[0]-=1;
			MuSSang[2]+=(MuSSang[0]-MuSSang[2])/10;
			if(MuSSang[2]<1)
			{
				MuSSangState=2;
				MuSSang[0]=0;
			}
			break;
		}

		if(MuSSangDodge>0) MuSSangDodge-=0.1f;
	}

	/**
	 * Counts down only during play: timer mode, time left, no food drop effect, result not being
	 * checked, and units free to move. Each frame takes 16 ms.
	 */
	private void ActionTimer()
	{
    	if(Game.isTimerMode()&&game.TimeData[0]>0&&YangGangFrame<0&&game.CheckMode<0&&game.DontMoveUnit<=0)
    	{
       	    game.TimeData[0]-=16;

            // When time runs out, mode 3 calls CheckClearMode with 0 and modes 1 and 2 with 1, and
            // a sound plays.
            if(game.TimeData[0]<=0)
        	{
                game.TimeData[0]=0;

                if(Game.GameMode==3)      game.CheckClearMode(0,0x3c);
                else if(Game.GameMode==2) game.CheckClearMode(1,0x3c);
        	    else if(Game.GameMode==1) game.CheckClearMode(1,0x3c);

                Sound.PlayEffSnd( 0x3c);
        	}
        	else
        	{
        	    // Once per whole second passed, the sub-mission check runs.
        	    if(game.LastCheckSecond!=(int)(game.TimeData[0]/1000))
        	    {
        	        game.CheckSubMission(0x14,-1);
        	        game.LastCheckSecond=(int)(game.TimeData[0]/1000);
        	    }
        	}

    	}
	}

	//==============================================================================================================
	private void MakeAutoSoldier()
	{
		// A switched-off soldier is skipped, one slot per frame. Otherwise the helper waits out
		// the spacing delay. It then stays on the same soldier until the food bar is shown, the
		// food is there and the cooldown has ended, so the three slots take turns.
		if(SoldierOn[NowSoldier]==false)
		{
			NowSoldier=(NowSoldier+1)%3;
		}
		else
		{
    		if(SoldierMakeDelay>0) SoldierMakeDelay--;
    		else
    		{
    		    if(D_FoodX>0) return;
    		    if(Food[0]<ButUseFood[NowSoldier]) return;
    		    if(ButDelay[NowSoldier+1][0]>0) return;

                // Same steps as a button press: insert the unit, check and take the food, renew
                // the encoded copy, start the cooldown. The sub-mission id 22 plus slot matches
                // the one ChoiceButton reports.
                game.uProc.InsertUnit(NowSoldier,GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][NowSoldier], false, false, -1);

    		    //tamper check on the food value
    		    if(game.checkFoodEncode!=NativeUtils.Net_Encode((int)Food[0]))
    		    {
    		        System.err.println("ERR 1");
    		        GameMain.SetError(700);
    		        game.GoMenu=true;
    		    }

    		    Food[0]-=ButUseFood[NowSoldier];
    		    game.checkFoodEncode=NativeUtils.Net_Encode((int)Food[0]);

    		    ButDelay[NowSoldier+1][0]=ButDelay[NowSoldier+1][1];
        		Sound.PlayEffSnd( 12);
        		game.CheckSubMission(0x16+NowSoldier,1);

        		SoldierMakeDelay=30;
        		NowSoldier=(NowSoldier+1)%3;
    		}
		}
	}

	/**
	 * Sends generals automatically, one every 60 frames, choosing the first filled slot whose
	 * general has not been sent (-1). Never in GameMode 1. When a pass finds none, the delay
	 * becomes -1 and the helper stops until UISet resets it.
	 */
	private void MakeAutoGeneral()
	{
		if( Game.GameMode == 1 )  return;
		if(GeneralAutoInsertDelay<0) return;

		if(GeneralAutoInsertDelay>0) {GeneralAutoInsertDelay--; return;}


		int i;
		for(i=0;i<3;i++)
		{
			if(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]>=0&&game.GeneralPos[i]==-1)
			{
				InsertGeneral(i);
				Sound.PlayEffSnd( 13);
				GeneralAutoInsertDelay=60;
				i=30; //marks that a general was inserted
				break;
			}
		}

		//nothing left to insert: stop auto insertion
		if(i<30)
		{
			GeneralAutoInsertDelay=-1;
		}
	}

	/**
	 * Advances the lower bar once per frame: floor slide and button chain, food icon slide, food
	 * gain, gate HP, button states and cooldowns, general glows, king skill cooldown, items,
	 * gauge, special effects, the food drop effect, the timer, auto production and the tutorial.
	 */
	public void ActionDownUI() {
		/* 하단 UI 초상화 애니메이션 */
		if (D_FloorY > 0) {
			D_FloorY -= D_FloorY / 10;

			// The king button starts sliding in once the floor is 40 pixels from its place. When
			// the floor settles, autobot, skill and speed become ready at once, without a slide.
			if (ButState[0] == -1 && D_FloorY <= 40) {
				ButChangeState(0, 0);
			}

			if (D_FloorY < 0.05f) {
				D_FloorY = 0;
				ButState[8] = 1;
				ButState[9] = 1;
				ButState[12] = 1;
			}
		}

		// UI 고기 애니메이션
		if (D_FoodX > 0) {
			// The meat icon slides in a twentieth of the distance per frame, then a tenth over its
			// last 10 pixels. Food is only gained once it is in place.
			if (D_FoodX <= 10) {
				D_FoodX -= D_FoodX / 10;
			} else {
				D_FoodX -= D_FoodX / 20;
			}
			if (D_FoodX < 1)
				D_FoodX = 0;
		} else {
			int tutorial = GameMain.mydata.Tutorial;
			// food value is checked against its encoded copy to detect tampering
			if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
				System.err.println("ERR 2");
				GameMain.SetError(700);
				game.GoMenu = true;
			}
			// The per-frame gain may be negative; the result is kept between 0 and the maximum.
			// The encoded copy is checked before and renewed after, as everywhere Food[0] changes.
			Food[0] += Food[3];
			if (Food[0] >= Food[1]) {
				Food[0] = Food[1];
			} else if (Food[0] < 0) {
				Food[0] = 0;
			}

			game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
			// The shown value closes a tenth of the gap per frame in either direction and snaps
			// when within 1.
			if (Food[0] != Food[2]) {
				if (Food[2] < Food[0]) {
					Food[2] += (Food[0] - Food[2]) / 10;
					if (Food[2] > Food[0] - 1) {
						Food[2] = Food[0];
					}
				} else {
					Food[2] += (Food[0] - Food[2]) / 10;
					if (Food[2] < Food[0] + 1) {
						Food[2] = Food[0];
					}
				}
			}
		}

		if (GateHP[0] != GateHP[2]) {
			if (GateHP[2] < GateHP[0]) {
				GateHP[2] += (GateHP[0] - GateHP[2]) / 10;
				if (GateHP[2] > GateHP[0] - 1) {
					GateHP[2] = GateHP[0];
				}
			} else {
				GateHP[2] += (GateHP[0] - GateHP[2]) / 10;
				if (GateHP[2] < GateHP[0] + 1) {
					GateHP[2] = GateHP[0];
				}
			}
		}
		// The gate regains GateHP[3] per frame up to its maximum.
		if (GateHP[0] < GateHP[1]) {
			GateHP[0] += GateHP[3];
			if (GateHP[0] > GateHP[1])
				GateHP[0] = GateHP[1];
		}
		if (GateHPShowTime > 0)
			GateHPShowTime--;

		for (int i = 0; i < 13; i++) {
			switch (ButState[i]) {
			// A button sliding in closes a tenth of its offset per frame. Once under 120 pixels,
			// the next hidden button starts its slide. The buttons therefore come in one after
			// another, starting with the king.
			case 0:
				ButFrame[i] -= ButFrame[i] / 10;
				if (ButFrame[i] < 0.5f) {
					ButFrame[i] = 0;
					ButChangeState(i, 1);
				}
				if (i < 12) {
					if (ButFrame[i] < 120 && ButState[i + 1] == -1)
						ButChangeState(i + 1, 0);
				}
				break;
			case 1:
				// While the king button is held, its glow grows by 0.01 size and 0.1 alpha per
				// frame up to 0.1 size. Ten frames reach full alpha, and it fades back the same
				// way when released.
				if (i == 0) {
					if (KingArrowTouched >= 0) {
						if (ButFrame[i] < 0.1f) {
							ButFrame[i] += 0.01f;
							ButFireAlpha[i] += 0.1f;
						}
						ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
					} else {
						if (ButFrame[i] > 0) {
							ButFrame[i] -= 0.01f;
							ButFireAlpha[i] -= 0.1f;
							if (ButFrame[i] <= 0)
								ButFireAlpha[i] = 0;
							ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
						}
					}
				} else if (i == 9) {
					if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool <= 0 && ButFireAlpha[i] < 1) {
						ButFireAlpha[i] += 0.1f;
					} else if (ButFireAlpha[i] > 0) {
						ButFireAlpha[i] -= 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				} else if (i == 12) {
					if (Game.GameSpeed == 2 && ButFireAlpha[i] < 0.8f) {
						ButFireAlpha[i] += 0.1f;
					} else if (Game.GameSpeed == 1 && ButFireAlpha[i] > 0) {
						ButFireAlpha[i] -= 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 3) % 360;
				}

				break;
			// After a 10-frame pulse the button is ready again. A dead general's slot then starts
			// revival, and the option button opens the options. Those two actions therefore run
			// after the pulse, not on the touch.
			case 2:
				if (i == 9)
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				ButFrame[i] += 1;
				if (ButFrame[i] >= 10) {
					ButChangeState(i, 1);
					if (i >= 4 && i <= 6 && game.GeneralPos[i - 4] == -100) {
						game.SetGeneralRevival(i - 4);
					} else if (i == 7) {
						game.SetGameOption();
					}
				}
				break;
			}

			if (ButDelay[i][0] > 0)
				ButDelay[i][0]--;

			// With auto production on, the soldier being waited on glows; the others fade out.
			if (i >= 1 && i <= 3) {
				if (game.AutoUnit && NowSoldier == i - 1 && SoldierOn[NowSoldier]) {
					if (ButFireAlpha[i] < 1) {
						ButFireAlpha[i] += 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				} else if (ButFireAlpha[i] > 0) {
					ButFireAlpha[i] -= 0.1f;
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				}
			}
		}

		for (int i = 0; i < 3; i++) {
			if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
				// A deployed general's button glows while its skill is ready. Its cooldown entry
				// is kept at the full value while it is on the field.
				if (game.GeneralPos[i] >= 0) {
					UnitData ud = game.uProc.udat[game.GeneralPos[i]];
					if (ud.skillCool[0] <= 0) {
						ButFireAngle[i + 4] = (ButFireAngle[i + 4] + 5) % 360;
						if (ButFireAlpha[i + 4] < 1) {
							ButFireAlpha[i + 4] += 0.1f;
						}
					} else if (ButFireAlpha[i + 4] > 0) {
						ButFireAlpha[i + 4] -= 0.1f;
					}
					ButDelay[i + 4][0] = ButDelay[i + 4][1];
				} else {
					if (ButFireAlpha[i + 4] > 0) {
						ButFireAlpha[i + 4] -= 0.1f;
					}
				}
			}
		}

		if (game.KingSkillCool > 0)
			game.KingSkillCool--;

		ActionItemEffects();
		ActionMuSSang();
		ActionSpecialEffects();

		if (GetFoodFrame > 0)
			GetFoodFrame--;

		// The food drop effect refills the food to the maximum when it ends (not in GameMode 1).
		// In GameMode 1 and 2 it adds 1000 ms of time per frame for its first 61 frames, up to
		// TimeData[1]. At frame 17 it knocks back all enemies with ten times the king's attack.
		if (YangGangFrame >= 0) {
			YangGangFrame++;
			if (YangGangFrame >= YangGangFXG.fxgcount) {
				if (Game.GameMode != 1) {
					if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
						System.err.println("ERR 3");
						GameMain.SetError(700);
						game.GoMenu = true;
					}
					Food[0] = Food[1];
					game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
				}
				YangGangFrame = -1;
			}
			if (YangGangFrame <= 60 && (Game.GameMode == 1 || Game.GameMode == 2)) {
				game.TimeData[0] += 1000;
				if (game.TimeData[0] >= game.TimeData[1])
					game.TimeData[0] = game.TimeData[1];
			}
			if (YangGangFrame == 17) {
				game.uProc.AllEnemyKnockBack(false, 200.0f, 20.0f, -1, game.aProc.KingAtt * 10, WIDTH + 100, 3);
				Game.VibPower = 60;
			}
		}

		ActionTimer();

		// 자동 부대
		if (game.HaveAutoBot && game.AutoUnit) {
			MakeAutoSoldier();
			MakeAutoGeneral();
		}

		// 튜토리얼
		if (game.isPlayingTutorial) {
			ActionPlayingTutorial();
		}
	}

	/**
	 * Each tutorial step lasts 300 frames; after the third the tutorial ends.
	 */
	private void ActionPlayingTutorial() {
		game.PlayingTutorialSt[1]++;
		if (game.PlayingTutorialSt[1] > 5 * 60) {
			game.PlayingTutorialSt[1] = 0;
			game.PlayingTutorialSt[0]++;
			if (game.PlayingTutorialSt[0] >= 3) {
				game.isPlayingTutorial = false;
			}
		}
	}

	/**
	 * Flips the autobot and starts the swap animation that ActionGameUI plays. Turning it on
	 * starts the king sinking from 1. Turning it off starts the autobot sinking from 1.
	 */
	public void ChangeToAutoBot() {
		game.AutoBot = !game.AutoBot;
		MoveAutoBot = true;
		game.LastAutoBotSetting = game.AutoBot;

		if (game.AutoBot) {
			KingPlusY = 1.0f;
		} else {
			AutoBotChangeFrame = 1;
		}
	}

	/**
	 * Sends the general in slot po: its item data is loaded into the slot's item entry first,
	 * because InsertUnit is given the slot index.
	 */
	public void InsertGeneral(int po) {
		GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][po]);
		InGameItem.InsertData_By_GeneralInven(game.uProc.igItem[po], gi);
		game.uProc.InsertUnit(gi.Num, gi.Level, false, true, po);
		game.uProc.LastUnitStateChange(7);
	}

	/**
	 * Acts only on a ready button while the stage is running, and starts the press pulse. GameMode
	 * 1 pulses soldier and general buttons without acting.
	 */
	private void ChoiceButton(int num) {
		if (ButState[num] == 1 && game.CheckMode < 0) {
			ButChangeState(num, 2);
			if (Game.GameMode == 1 && (num >= 1 && num <= 6)) {
			} else {
				switch (num) {
				case 1:
				case 2:
				case 3:
					int po = num - 1;
					// With auto production on, a soldier button only switches that slot on or off.
					// Otherwise it makes the unit when the food icon is in place, the food is
					// there and the cooldown is over.
					if (game.AutoUnit) {
						SoldierOn[po] = !SoldierOn[po];
					} else {
						if (D_FoodX <= 0 && Food[0] >= ButUseFood[po] && ButDelay[num][0] <= 0) {
							game.uProc.InsertUnit(po, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][num - 1], false,
									false, -1);

							if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
								System.err.println("ERR 4");
								GameMain.SetError(700);
								game.GoMenu = true;
							}
							Food[0] -= ButUseFood[num - 1];

							game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
							ButDelay[num][0] = ButDelay[num][1];
							Sound.PlayEffSnd(12);

							game.CheckSubMission(num + 22 - 1, 1.0f);
						}
					}
					break;
				case 4:
				case 5:
				case 6:
					po = num - 4;
					if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][po] >= 0) {
						// A dead general only plays a sound here; revival starts when the pulse
						// ends in ActionDownUI. A general not yet sent is sent. A deployed one
						// uses its skill when it has one and it is ready.
						if (game.GeneralPos[po] == -100) {
							Sound.PlayEffSnd(12);
						} else if (game.GeneralPos[po] == -1) {
							if (D_FoodX <= 0 && Food[0] >= ButUseFood[num - 1] && ButDelay[num][0] <= 0) {
								InsertGeneral(po);
								Sound.PlayEffSnd(13);
							}
						} else {
							UnitData ud = game.uProc.udat[game.GeneralPos[po]];
							if (ud.skillPower > 0 && ud.skillCool[0] <= 0) {
								game.uProc.UseUserGeneralSkill(game.GeneralPos[po]);
								Sound.PlayEffSnd(38);
							}
						}
					}
					break;
				case 7: // 옵션
					Sound.PlayEffSnd(2);
					break;
				case 8: // 오토봇
					if (!MoveAutoBot) {
						if (Game.GameMode == 1) {
							game.AutoBot = false;
							Menu.InsertToast(Messages.getString("GameUI.40"), 0);
						} else {
							game.gMain.PlayTutorial(2, 3, 0);
							ChangeToAutoBot();
						}
						Sound.PlayEffSnd(2);
					}
					break;
				case 9: // 무쌍
					// The skill freezes units for 60 frames, takes one charge, and starts 80
					// firings of the king skill.
					if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool == 0) {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.41"), 0);
						} else {
							Game.useItemCount++;
							game.DontMoveUnit = 60;
							game.KingSkillCool = 0;
							GameMain.mydata.SkillCount--;
							game.kSkill.FireCount = 80;

							Sound.PlayEffSnd(14);
						}
					}
					break;
				case 10: // 자동전투
					if (!game.HaveAutoBot) {
						Menu.InsertToast(Messages.getString("GameUI.42"), 0);
					} else {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.43"), 0);
						} else {
							game.AutoUnit = !game.AutoUnit;
							game.LastAutoUnitSetting = game.AutoUnit;
							Sound.PlayEffSnd(13);
						}
					}
					break;
				case 11: // 반복전투
					if (!game.HaveAutoRestart) {
						Menu.InsertToast(Messages.getString("GameUI.44"), 0);
					} else {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.45"), 0);
						} else {
							// Auto-restart needs a cleared stage. Switching it off ends the
							// current run, with a chat message if any rounds were played.
							if (GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage] == 0) {
								Menu.InsertToast(Messages.getString("GameUI.46"), 0);
							} else {
								game.AutoRestart = !game.AutoRestart;
								game.LastAutoRestartSetting = game.AutoRestart;
								Sound.PlayEffSnd(13);
								if (!game.AutoRestart) {
									if (game.AR_PlayCount > 0) {
										game.MakeAutoRestartEndChat(Messages.getString("GameUI.47"));
									}
									game.AutoRestartSet();
								}
							}
						}
					}
					break;
				case 12: // 2배속
					// Speed-up that has a price and no paid time left opens the shop; otherwise
					// speed toggles between 1 and 2.
					if (Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE) > 0
							&& GameMain.AutoBotTime < GameMain.ServerTime) {
						game.SetSpeedUpShop();
					} else {
						Game.GameSpeed = Game.GameSpeed == 1 ? 2 : 1;
						Game.LastGameSpeed = Game.GameSpeed;
					}
					break;
				}
			}
		}
	}

	/**
	 * Tests buttons 1 to 12 and acts on the first hit. Each rectangle is padded by 5 pixels on
	 * every side, and a dead general's revive button is tested before its slot. Without the config
	 * flag, button 10 uses button 11's rectangle and button 11 is never tested, matching
	 * DrawDownButton. Returns true when a button took the touch.
	 */
	public boolean CheckButton(float tx, float ty) {
		for (int i = 1; i < 13; i++) {
			if (VER_CONFIG.STAGE_JUST_AUTO_BOT || i != 10) {
				if (VER_CONFIG.STAGE_JUST_AUTO_BOT || i != 11) {
					if (i >= 4 && i <= 6 && game.GeneralPos[i - 4] == -100) {
						if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i][0] + 9, GameInfo.D_UI_BUTTON_POS[i][1] + 78,
								UIImg[0].si[4].wid, UIImg[0].si[4].hei, tx, ty)) {
							ChoiceButton(i);
							return true;
						}
					}

					if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i][0] - 5, GameInfo.D_UI_BUTTON_POS[i][1] - 5,
							GameInfo.D_UI_BUTTON_POS[i][2] + 10, GameInfo.D_UI_BUTTON_POS[i][3] + 10, tx, ty)) {
						ChoiceButton(i);
						return true;
					}
				}
			} else {
				if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i + 1][0] - 5, GameInfo.D_UI_BUTTON_POS[i + 1][1] - 5,
						GameInfo.D_UI_BUTTON_POS[i + 1][2] + 10, GameInfo.D_UI_BUTTON_POS[i + 1][3] + 10, tx, ty)) {
					ChoiceButton(i);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the panel at rest (width scale 2, height 1), so buttons answer only from mode 5, after
	 * the pop-in has settled. Positions match those in DrawWinPage.
	 */
	public void GameWinTouch(TouchData td) {
		// 버튼 클릭
		if (C_Mode >= 5) {
			float w = UIImg[1].si[1].wid * 2;
			float h = UIImg[1].si[1].hei;
			float sx = (Game.WIDTH - w) / 2;
			float sy = (Game.HEIGHT - h) / 2;
			if (C_Mode < 9) {
				GameMain.menu.mUI.CheckButton(UIImg[1], 44, 286 + sx, 366 + sy, 50000, td);
			} else if (C_Mode >= 11) {
				if (game.isFirstClear) {
					GameMain.menu.mUI.CheckButton(UIImg[1], 42, 286 + sx, 366 + sy, 50000, td);
				} else {
					GameMain.menu.mUI.CheckButton(UIImg[1], 40, 199 + sx, 366 + sy, 50003, td);
					GameMain.menu.mUI.CheckButton(UIImg[1], 41, 423 + sx, 366 + sy, 50000, td);
				}
			}
		}
	}

	/**
	 * Same rest-size panel as DrawLosePage, with both buttons live from mode 5.
	 */
	public void GameLoseTouch(TouchData td) {
		if (C_Mode >= 5) {
			float w = UIImg[1].si[1].wid * 2;
			float h = UIImg[1].si[1].hei;
			float sx = (Game.WIDTH - w) / 2;
			float sy = (Game.HEIGHT - h) / 2;

			GameMain.menu.mUI.CheckButton(UIImg[1], 27, 180 + sx, 375 + sy, 50002, td);
			GameMain.menu.mUI.CheckButton(UIImg[1], 41, 444 + sx, 375 + sy, 50001, td);
		}
	}
}
