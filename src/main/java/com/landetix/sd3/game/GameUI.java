package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.gamedata.NPC;
import com.landetix.sd3.game.gamedata.NPCInfo;
import com.landetix.sd3.menu.Map;
import com.landetix.string.Messages;

public class GameUI {
    ImgStack BackImg;
    ImgStack GateImg;
    FXGStack KingFXG;
    public ImgStack[] UIImg;
    public ImgStack[] ButImg;

    private static final int BUT_COUNT = 13;

    ImgStack NumberWhiteBigImg;
    public ImgStack NumberWhiteMidImg;
    public ImgStack NumberWhiteSmallImg;
    public ImgStack TimeNumber;

    ImgStack NumberYellowBigImg;
    ImgStack NumberBrownSmallImg;

    FXGStack LevelUpFXG;
    public ImgStack GradeMark;

    public ImgStack OptStrImg;

    FXGStack FireEffect;
    FXGStack PersentEffect;

    public FXGStack KingArrowEffect;
    float KingArrowTargetX;
    float[] KingXMove;

    int KingFrame;
    int KingFrame_start, KingFrame_end;
    int KingState;
    float KingArrowAngle, KingArrowTargetAngle;
    public float KingArrowMoveXPower;
    int KingFireCount;

    int spcount;

    ImgStack KingArrowPowerStack;

    private float NowPointX;
    private float RealPointX;

    FXGStack AutoBotFXG;
    public FXGStack YangGangFXG;
    FXGStack ScoutFXG;
    public FXGStack HealEffect;

    FXGStack KingSkillEffect;
    private int KingSkillEffectFrame;

    public int YangGangFrame;

    FXGStack LoseYangGang;
    private float LoseYangangAlpha;
    private int LoseYanggangFrame;
    public ImgStack SoldierLevelImg;
    private int[][][] InsertGeneralDat;
    public int[] InsertGeneralDatCount;
    ImgStack NumberRedBigImg;

    public static float KingPlusY;

    private int ButState[];
    private float ButFrame[];
    private float ButFireAlpha[];
    private int ButFireAngle[];
    private int [][] ButDelay;
    private int [] GeneralButStartNum;

    private int ButUseFood[]; // 식량 감소 시키도록

    FXGStack BestScoreFXG;

    private static final int BS_MAKE = 0;
    private static final int BS_STAY = 1;
    private static final int BS_CHOICE = 2;
    private static final int BS_NONE = -1;

    public static final int SPECIAL_EFFECT_FIRE_ARROW = 0;
    public static final int SPECIAL_EFFECT_FIRE_PET = 1;

    private float D_FloorY;
    private float D_FoodX;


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

    public static final int EFFECT_ATT=0;
    public static final int EFFECT_CASTLE_STONE=1;
    public static final int EFFECT_KING_ARROW=2;
    public static final int EFFECT_KING_ARROW_DAMAGE=3;
    public static final int EFFECT_JUNGRAN_ARROW=4;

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
    public static final int MS_NONE=0;
    public static final int MS_INSERT=1;
    public static final int MS_STAY=2;
    public static final int MS_PLAY=3;
    public EffectData[] edat;

    EffectData[] killedat;
    public EffectData[] itemdat;

    EffectData[] spdat;
    private float C_Power;
    public int effectcount;
    public int killeffectcount;
    public int itemcount;

    public int GateDamageFrame;
    FXGStack RewardBox;
    public static boolean seeEventMark;
    public static NPC questNPC;
    public static NPCInfo questNPCInfo;
    private int GetFoodFrame;
    public int GateHPShowTime;
    private boolean DontMoveKing;
    private float CastleX;
    public float[] MuSSang;
    public float MuSSangFrame;
    private float MuSSangTargetX;
    private float MuSSangTargetY;
    public float MuSSangDodge;
    private int NowSoldier;
    private float StartCloudX;
    private float BackMoveX;

    private int gateImgNum;
    public int KingArrowTouched;
    private boolean MoveAutoBot;

    private int SoldierMakeDelay;
    private int GeneralAutoInsertDelay;

    public float[] Food;
    public float[] GateHP;
    static float[][] MissionPosX;
    private float GateRanX;
    private float GateRanY;
    ImgStack[] GeneralIcon;
    private float BackCloudX;

    private float[] BackCloudAlpha = new float[2];
    private int[] InsertToastNum;
    private int InsertToastCount;
    private float InsertToastNow[];

    public int[] StartEffectFrame;
    private int AttEffectCount;
    FXGStack ModeSlaveFXG;
    private int SlaveFrame;
    private int SlaveState;

    private boolean[] SoldierOn = new boolean[3];
    public int LastKENum;
    private int C_Frame;
    private float LastKEY;
    private float C_X;
    private float C_Y;
    private float C_W;
    private float C_H;

    private int C_DisplayPoint;
    private int C_LevelUpFrame;
    private int C_RewardBoxFrame;
    private int C_RewardItemFrame;
    private int[] BackAlpha = new int[2];
    private int C_BestScoreFrame;
    private float AutoBotChangeFrame;
    private float[] C_Cloud = new float[2];
    private float C_RewardAngle;
    public int C_Mode;

    private float endButSize;

    public int MuSSangState;
    private float MussangEffect[] = new float[2];

    private GeneralInven C_GInven;
    FontManager fm;
    ImageProcess im;
    Game game;
    int WIDTH;
    int HEIGHT;

    public GameUI(Game g) {
        game = g;
		im = game.im;
		fm = g.fm;
		WIDTH=Game.WIDTH;
		HEIGHT=Game.HEIGHT;

		KingXMove = new float[2];

        // The effect pools are allocated once here and reused, so no objects are created while
        // playing. The sizes (50 attack, 50 kill, 100 item, 50 special) cap how many of each can
        // be active at once.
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

        // Two sides, each with 5 entries of 5 values. InsertGeneralDatCount holds the count per
        // side.
        InsertGeneralDat = new int[2][5][5];
        InsertGeneralDatCount = new int[2];

        StartEffectFrame = new int[4];

        // The per-button arrays are all sized to BUT_COUNT (13) and indexed by the same button
        // number.
        ButState = new int[13];
        ButFrame = new float[13];
        ButFireAlpha = new float[13];
        ButFireAngle = new int[13];
        ButDelay = new int[13][2];

        GeneralButStartNum = new int[3];

        // This holds 3 soldier slots followed by 3 general slots, matching ButImg 1 to 6.
        ButUseFood = new int[6];

        Food = new float[4];
        GateHP = new float[4];
        MuSSang = new float[4];

        // MissionPosX is static, so each new GameUI replaces the array shared by all instances.
        MissionPosX = new float[3][2];

        InsertToastNum = new int[10];
        InsertToastNow = new float[3];

        // All three soldier types start enabled.
        Utils.SetArray(SoldierOn, true);
        C_GInven = new GeneralInven();
    }

    public void LoadGameUI() {
        // 배경이미지 로드
        if (!game.DarkMode) {
            BackImg = new ImgStack();
            if (Map.HardMode == 0) { // 노말모드
                // Adding the random offset to the back00 ID relies on the following background
                // resources having consecutive IDs.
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

        // TimeNumber exists only in timer mode.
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
            // Icons come 28 to a sheet, so this rounds up. For example, 57 generals gives 56 / 28
            // + 1 = 3 sheets. With a count of 0, -1 / 28 truncates to 0 in Java, so one sheet is
            // still made.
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
        // The king choice is added to the resource ID, so the kingicon00 series must have
        // consecutive raw IDs. The same holds for king00 and king_skill_effect0 below.
        GameMain.InsertLoading(ButImg[0], BaseActivity.getResourceID("raw.kingicon00") + game.KingChoice);
        ButDelay[0][0] = 0;
        for (int i = 0; i < 3; ++i) {
            // Buttons 1 to 3 are the three soldier types at the player's current soldier level for
            // this king type. Their food cost goes in ButUseFood[0..2].
            int kind = UnitStat.KIND(i,
                    GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
            ButUseFood[i] = GameMain.SData[kind].Food; // 군사에 필요한 식량 셋팅
            kind = GameMain.SData[kind].FDANum;
            ButImg[i + 1] = new ImgStack();
            GameMain.CN_InsertLoading(ButImg[i + 1],
                    String.format(Messages.getString("GameUI.2"), kind), false); //$NON-NLS-1$

            ButDelay[i + 1][0] = 0;
            ButDelay[i + 1][1] = GameMain.SData[kind].InsertDelay;
            if (GameMain.mydata.KingType == 1) {
                // This applies only for KingType 1. The compound assignment narrows the result
                // back to int. For example, a delay of 100 with a percent of 2 and level 5 becomes
                // 100 - 10 = 90.
                ButDelay[i + 1][1] -= ButDelay[i + 1][1]
                        * GameInfo.KingStatPersent[3]
                        * GameMain.mydata.King_Stat_Level[1][1] / 100;
            }
            // The pet reduction comes after the king reduction, so it is computed from the already
            // reduced delay.
            ButDelay[i + 1][1] -= PetInfo.GetPetStat(
                    GameMain.mydata.KingType, 11,
                    ButDelay[i + 1][1]);
        }

        int i=0;
        for (i = 0; i < 3; ++i) {
            // A negative slot means no general is equipped. In that case ButImg[i + 4] stays null
            // and ButDelay[i + 4][1] keeps its earlier value.
            if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
                // General buttons use ButUseFood[3..5] and cost no food.
                ButUseFood[i + 3] = 0;
                GeneralInven gi = GameMain.mydata.gInven
                        .get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]);
                // The sheet index and the start frame both use Num % 1000, and each general has 6
                // frames on its sheet. For example, Num 1030 gives 30, so sheet 1, slot 2 and
                // start frame 12. This slot points into the shared GameMain.GeneralIcon array,
                // which is why DeleteGameUI only frees ButImg 0 to 3.
                ButImg[i + 4] = GeneralIcon[gi.Num % 1000 / 28];
                GeneralButStartNum[i] = gi.Num % 1000 % 28 * 6;
                ButDelay[i + 4][0] = 0; // 장수 출진딜레이 0
                ButDelay[i + 4][1] = 0; // 장수 출진딜레이 0
            } else {
                ButUseFood[i + 3] = 0;
                ButDelay[i + 4][0] = 0; // 장수 출진딜레이 0
            }
        }
        // ButDelay has 13 rows (BUT_COUNT), so index 7 and above are valid even though ButImg has
        // only 7 entries.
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

        // ModeSlaveFXG exists only in game mode 2.
        if (Game.GameMode == 2) {
            ModeSlaveFXG = new FXGStack();
            GameMain.InsertLoading(ModeSlaveFXG,
                    BaseActivity.getResourceID("raw.mode_slave"));
        }
    }

    /**
     * This must run once per LoadGameUI. UIImg and ButImg are set to null here, so a second call
     * would fail on UIImg[0].
     */
    public void DeleteGameUI() {
        // In dark mode, BackImg may be null or may still hold the stack from an earlier load.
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
        // TimeNumber is only created in timer mode, so this can be passed null.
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
        // ModeSlaveFXG is only created in game mode 2, so this can be passed null.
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
     * This loads only the arrow effect and resets the effect count, so no old attack effects carry
     * over. It pairs with DeleteThiefUI.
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
}
