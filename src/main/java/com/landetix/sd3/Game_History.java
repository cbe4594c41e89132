/*
 * Runs the history game mode. HistorySet prepares one stage, HistoryLoading queues images and
 * sounds, and Loop draws and advances the mode each frame until GoMenu sends it back to the menu.
 * It borrows the wave, unit and arrow processors from the shared Game object and keeps most round
 * state in static fields, so NowStage, EndCheckMode and the kill counters are shared across
 * instances. EndCheckMode tracks the end of a round: 0 while playing, 1 once a win is reported, 3
 * on the win page, 10 once a loss is reported and 12 on the lose page.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.game.ArrowProcess;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.HistoryUI;
import com.landetix.sd3.game.InGameItem;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.WaveControl;
import com.landetix.sound.Sound;

public class Game_History {

        public GameMain gMain;
        public ImageProcess im;
        public FontManager fm;

        public int WIDTH;
        public int HEIGHT;

        Game game;

        public WaveControl wave;
        public UnitProcess uProc;
        ArrowProcess aProc;

        public HistoryUI hUI;
        public static int NowStage;						//현재 진행중인 스테이지
        public static int EndCheckMode;						//게임이 끝난 상태 설정(0=평상시)
        public static boolean GoMenu;						//메인메뉴로 가야할 때
        /**
         * Counts frames after EndCheckMode reaches 2. At 60 the win page is shown.
         */
        private int CheckFrame;							//종료 대기 카운터

        public UnitData[] myGeneral;					//상대방 혹은 나의 영웅 데이터
        public static GeneralInven[] myHystoryInven;			//히스토리모드 영웅들

        public InGameItem[] historyItems;						//게임중 사용하는 아이템
        public static int GetHistoryItemCount;				//먹은 아이템
        public static int GetHistoryItemNum;					//아이템 번호

        public static int[][] GetMaterial;					//얻은 재료정보
        public static int GetMaterialCount;					//게임중 얻은 재료 수

        public static int HistorySpeed;
        public static int isAutoHistory;

        //히스토리 오토 처치
        public static int NEW_NowKillCount;
        public static int NEW_HistoryKillCount = 0;
        public static int NEW_HistoryKillTarget = 300;
        public static int NEW_NowKillCountEncode;
        public int NEW_HistoryEnemyMaxCount;
        public int NEW_EnemyDelay;
        /**
         * The minimum number of frames between enemy spawns, checked against NEW_EnemyDelay.
         */
        private int ENEMY_COOL_TIME;
        public static int NEW_HistoryEnemyLevel;
        public int[] SpecialSkill;	//특공대 특수능력(먼저4개를 순서대로 채운다음 무작위 슬롯을 다섯번 교환해서 랜덤하게.)

        public int[] slotCool;
        public int[] slotPo;//슬롯당 런닝 판정 카운터

        private boolean WavePlay;	//웨이브가 움직이려면 true
        private boolean GamePause;				//일시정지 활성화

        private final int BOSS_IN_COUNT = 30;	//30마리마다 보스가 등장한다
        private int bossCount;	//보스 등장 카운팅

        public static boolean NewStageClear = false; //이번에 새로운 스테이지를 클리어 하는 상태인가?

        /**
         * This only allocates buffers. Round state is reset by HistorySet, which must run before
         * Loop.
         */
        public Game_History(GameMain g)
        {
                NEW_HistoryEnemyMaxCount = 24;
                NEW_EnemyDelay = 0;
                ENEMY_COOL_TIME = 12;

                gMain = g;
                im = g.im;
                fm = g.fm;
                WIDTH = 1200;
                HEIGHT = 720;

                game = gMain.game;

                wave = game.wave;
                uProc = game.uProc;
                aProc = game.aProc;

                hUI = new HistoryUI(this);

                // Six general entries, two per lane: index 2*i and 2*i+1 belong to lane i.
                myHystoryInven = new GeneralInven[6];
                myGeneral = new UnitData[6];
                historyItems = new InGameItem[6];


                for(int i = 0;i < 6;i++)
                {
                        myHystoryInven[i] = new GeneralInven();
                        myGeneral[i] = new UnitData();
                        historyItems[i] = new InGameItem();
                }


                slotPo = new int[3];
                slotCool = new int[3];//슬롯당 런닝 판정 카운터

                GetMaterial = new int[6][2];//얻은 재료정보

                SpecialSkill = new int[4];

                HistorySpeed = 0;
                isAutoHistory = 0;
        }

        public void HistorySet()//히스토리 첨에 딱 1번 설정
        {
                game.DarkMode = false;
                Game.isHistoryMode = true;

                NowStage = gMain.menu.mUI.HistoryGameStage;//현재 진행중인 스테이지

                // A stage not yet marked cleared counts as a new clear if it is won.
                if(GameMain.mydata.historyStageClear[NowStage] == false)
                        NewStageClear = true;
                else
                        NewStageClear = false;

                GameInfo.GAME_UI_LINE_Y = 484;

                Game.GameMode = 0;

                wave.SetHistory(NowStage);


                uProc.HistoryUnitSet();

                aProc.arrowcount = 0;

                hUI.SetUI();

                GamePause = false;
                vibY = vibX = Game.VibPower = 0f;//진동 초기화

                WavePlay = true;
                game.CheckMode = -1; //팝업이 나온 상태가 아니다.

                SetMyGeneral();
                GoMenu = false;
                EndCheckMode = 0;											//게임이 끝난 상태 설정(0=평상시)
                CheckFrame = 0;

                // The boss counter continues from the kills saved for this stage group. With 95
                // saved kills it starts at 95 % 30 = 5, so a boss comes after 25 more spawns.
                bossCount = GameMain.mydata.HistoryClearInfo[(NowStage % 5)][0] % BOSS_IN_COUNT;

                game.InsertUnitProcess[0] = game.InsertUnitProcess[1] = 0;

                for(int i = 0;i < 4;i++)
                        SpecialSkill[i] = i;

                // Five random swaps of distinct slots. ran2 offsets ran by 1 plus rand(3), modulo
                // 4, so with ran 3 and rand(3) giving 1, slot 3 swaps with slot 1.
                for(int i = 0;i < 5;i++)
                {
                        int ran = Utils.rand(4);
                        int ran2 = (ran + 1 + Utils.rand(3)) % 4;

                        int c = SpecialSkill[ran];

                        SpecialSkill[ran] = SpecialSkill[ran2];
                        SpecialSkill[ran2] = c;
                }

                // Enemy level rises by 23 per stage within a group of five. Stage 7 gives 7 + 2 *
                // 23 = 53.
                NEW_HistoryEnemyLevel = (5 + 2) + ((NowStage % 5)) * 23;
                NEW_HistoryKillCount = GameMain.mydata.HistoryClearInfo[(NowStage % 5)][0];
                NEW_NowKillCount = 0;
                // Kept as 99984 minus the kill count, so starting at zero kills it is 99984.
                NEW_NowKillCountEncode = 99984 - NEW_NowKillCount;
        }

        /**
         * Clears all six entries first, so an empty choice stays null and is skipped by CheckLose
         * and InsertFirstGeneral. Menu picks map through historyGeneralSlot to a gInven index, and
         * a negative index means no general.
         */
        private void SetMyGeneral()
        {
                slotCool[2] = slotCool[1] = slotCool[0] = 0;
                slotPo[2] = slotPo[1] = slotPo[0] = 1;


                int slotNum;

                for(int i = 0;i < 3;i++)
                {
                        myHystoryInven[2 * i] = null;
                        myHystoryInven[2 * i + 1] = null;

                        //히스토리게임 영웅 정보.
                        slotNum = gMain.mydata.historyGeneralSlot[gMain.menu.mUI.HistoryGameGeneral[(2 * i)]];
                        if(slotNum >= 0)
                        {
                                myHystoryInven[2 * i] = gMain.mydata.gInven.get(slotNum);//내 장군 설정

                                InGameItem.InsertData_By_GeneralInven(historyItems[2 * i], myHystoryInven[2 * i]);

                                uProc.InsertUnit_In_HistoryMode(myHystoryInven[2 * i].Num, myHystoryInven[2 * i].Level, false, true, 2 * i, true);
                        }

                        //히스토리게임 영웅 정보.
                        slotNum = gMain.mydata.historyGeneralSlot[gMain.menu.mUI.HistoryGameGeneral[(2 * i + 1)]];
                        if(slotNum >= 0)
                        {
                                myHystoryInven[2 * i + 1] = gMain.mydata.gInven.get(slotNum);//내 장군 설정

                                InGameItem.InsertData_By_GeneralInven(historyItems[2 * i + 1], myHystoryInven[2 * i + 1]);
                                uProc.InsertUnit_In_HistoryMode(myHystoryInven[2 * i + 1].Num, myHystoryInven[2 * i + 1].Level, false, true, 2 * i + 1, true);

                        }
                }


        }

        /**
         * Re-inserts the first general of a lane if it exists, otherwise the second one. In that
         * case slotPo for the lane is set to 0.
         */
        public void InsertFirstGeneral(int slot)
        {
                if(myHystoryInven[2 * slot] != null)
                        uProc.InsertUnit_In_HistoryMode(myHystoryInven[2 * slot].Num, myHystoryInven[2 * slot].Level, false, true, 2 * slot, false);
                else if(myHystoryInven[2 * slot + 1] != null)
                {
                        uProc.InsertUnit_In_HistoryMode(myHystoryInven[2 * slot + 1].Num, myHystoryInven[2 * slot + 1].Level, false, true, 2 * slot + 1, false);
                        slotPo[slot] = 0;
                }
        }

        public void HistoryLoading()															//이미지 리소스 로딩
        {
            hUI.LoadHistoryUI();
            uProc.LoadUnit();
            aProc.LoadArrow();

            LoadGameSound();
        }

        /**
         * Effect sounds fill ids 0 to 66. Each loaded general then takes three more ids spaced
         * totalGeneralCount apart. With 40 generals, general 5 uses 72, 112 and 152.
         */
        private void LoadGameSound()
        {
            for(int i = 0; i < 67; i++) {
                String temp1 = "e";
                temp1 += String.format("%02d", i);
                if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
                    GameMain.InsertLoadingEffSndNoCDN(temp1, i);
                else
                    GameMain.InsertLoadingEffSnd(temp1, i);
            }

            for(int i = 0; i < GameMain.totalGeneralCount; i++) {
                if(uProc.LoadGeneralSnd[i] == false) continue;

                String temp1 = "s";
                temp1 += String.format("%02d", i);
                GameMain.InsertLoadingEffSnd(temp1, i + 67);

                temp1 = "insert_";
                // Picks between two insert voice variants at random on each load.
                temp1 += String.format("%d_", Utils.rand(2));
                temp1 += String.format("%02d", i);
                GameMain.InsertLoadingEffSnd(temp1, i + 67 + GameMain.totalGeneralCount);

                temp1 = "die";
                temp1 += String.format("%02d", i);
                GameMain.InsertLoadingEffSnd(temp1, i + 67 + GameMain.totalGeneralCount * 2);
            }
            {
                String temp1 = "b0";
                temp1 += String.format("%d", 2 + Utils.rand(3));
                GameMain.InsertLoadingBackSnd(temp1);
            }
        }

        public void DeleteImg()																//이미지 리소스 해제
        {
                hUI.DeleteHistoryUI();
                uProc.DeleteUnit();
                aProc.DeleteArrow();
                Sound.DeleteAllSound();
        }

        /**
         * Gives the round 60 play frames before checking. It then returns as soon as any present
         * general has hp left, and otherwise reports the loss once and moves to 10.
         */
        private void CheckLose()
        {
                if(EndCheckMode > 0) return;

                if(hUI.PlayFrame < 60)
                        return;

                for(int i = 0;i < 6;i++)
                {
                        if(myHystoryInven[i] != null)
                        {
                                if(myGeneral[i].hp[0] > 0)
                                        return;
                        }
                }

                EndCheckMode = 10;

                MainNetwork.SEND_History_EndGame(NowStage, NEW_NowKillCount);
        }

        private void HistoryEnemyWave()
    {

        // Near the 300-kill target the wave slows by 0.01 each tick. With 280 kills, 280 + 24 >=
        // 300 already triggers this.
        if(NEW_HistoryKillCount + NEW_HistoryEnemyMaxCount >= NEW_HistoryKillTarget)
        {
            if(WaveControl.historyWaveSpeed > 0)
                WaveControl.historyWaveSpeed -= 0.01f;
        }

        // The round is won only when kills plus living enemies reach the target and no enemy is
        // left. The win is reported once, as the step from 0 to 1.
        if(NEW_HistoryKillCount + uProc.enemyCount >= NEW_HistoryKillTarget)
        {
            if(uProc.enemyCount <= 0)
            {
                if(EndCheckMode == 0)
                {
                    MainNetwork.SEND_History_EndGame(NowStage, NEW_NowKillCount);
                    EndCheckMode = 1;
                }
                else if(EndCheckMode == 2)
                {
                    CheckFrame++;

                    if(CheckFrame >= 60)
                    {
                        EndCheckMode = 3;
                        Sound.PlayEffSnd(0);
                    }
                }
            }
        }
        else
        {
            NEW_EnemyDelay++;

            // After a spawn the delay restarts below zero, so the next spawn waits between about
            // 12 and 24 ticks. Nothing spawns while 24 enemies are alive.
            if(NEW_EnemyDelay >= ENEMY_COOL_TIME)
            {
                if(uProc.enemyCount < NEW_HistoryEnemyMaxCount)
                {
                    NEW_EnemyDelay = -Utils.rand(ENEMY_COOL_TIME);

                    bossCount++;

                    // Every 30th spawn is a boss, and then the counter restarts.
                    if(bossCount >= BOSS_IN_COUNT)
                    {
                        uProc.InsertUnit_History(Utils.rand(3), NEW_HistoryEnemyLevel, true, false, -1, true, (NowStage / 5));
                        bossCount = 0;
                    }
                    else
                    {
                        uProc.InsertUnit_History(Utils.rand(3), NEW_HistoryEnemyLevel, true, false, -1, false, (NowStage / 5));
                    }
                }
            }

            if(WaveControl.historyWaveSpeed < 8.0f)
                WaveControl.historyWaveSpeed += 0.01f;
        }

    }



        private float vibX, vibY;



        /**
         * Draws once per frame but runs game logic HistorySpeed + 1 times. The shake offset is
         * applied only around the world layers and is cleared before the lower UI is drawn.
         */
        public void Loop()
        {
                if(GoMenu == true) {
                        DeleteImg();
                        gMain.SetMenuLoading(50);
                        gMain.DrawLoading();
                        Game.isHistoryMode = false;
                }
                else
                {
                        if(Game.VibPower > 0)
                                im.SetScroll(vibX, vibY);

                        hUI.DrawHistoryUI();
                        uProc.DrawUnits();

                        aProc.DrawArrows();

                        hUI.DrawEffects();

                        hUI.DrawUpLayerUI();

                        if(Game.VibPower > 0)
                                im.SetScroll(0.0f, 0.0f);


                        hUI.DrawDownUI();


                        // Pausing stops unit, arrow and UI actions. The popup and button handling
                        // below still runs, so the result pages stay interactive.
                        if(EndCheckMode == 3)
                        {
                                hUI.DrawWinPage();
                                GamePause = true;
                        }
                        else if(EndCheckMode == 12)
                        {
                                hUI.DrawLosePage();
                                GamePause = true;
                        }


                        for(int speed = 0; speed < HistorySpeed + 1; speed++) {
                                if (GamePause == false) {
                                        wave.DelaySpeed = 1;

                                        hUI.ActionHistoryUI();

                                        uProc.ActionUnits();
                                        aProc.ActionArrows();
                                        game.gMain.game.gUI.ActionEffects();

                                        if (Game.VibPower > 0)
                                        {
                                                vibX = -(Game.VibPower / 2) + Utils.rand((int) Game.VibPower);
                                                vibY = -(Game.VibPower / 2) + Utils.rand((int) Game.VibPower);

                                                // Shake decays by a factor of 1.3 per tick and stops
                                                // at 1 or below. A power of 10 lasts nine ticks.
                                                Game.VibPower /= 1.3f;

                                                if (Game.VibPower <= 1) {
                                                        vibX = vibY = Game.VibPower = 0;
                                                }
                                        }
                                }


                                if(WavePlay == true)
                                {
                                        game.InsertAutoSoldier();
                                        //플레이중일때 자동 소환을 시킨다.
                                        HistoryEnemyWave();	//웨이브 뿌리는 함수
                                        CheckLose();
                                }

                                {
                                        // Any popup left open is closed once the round has ended.
                                        if(EndCheckMode > 0 && gMain.menu.pop.PopupState != -1)
                                                gMain.menu.SetPopup(-1);//게임 종료 시 팝업 닫기

                                        gMain.menu.pop.PopupLoop(); //거의 그럴일 없겠지만 그래도 팝업은 나와야 한다
                                        gMain.menu.pop.PopupAction();
                                        // Moving from 11 to 12 shows the lose page on the next
                                        // frame and plays effect 1 just once.
                                        if(EndCheckMode == 11) {
                                                EndCheckMode = 12;
                                                Sound.PlayEffSnd(1);
                                        }
                                }


                                gMain.menu.mUI.ButtonAction();
                        }
                }
        }

        /**
         * While a popup is open, every touch goes to it (only ID 0 is passed on) and none reaches
         * the game. Otherwise only act 0 is forwarded to the history UI.
         */
        public void HistoryTouch(TouchData td)
        {

                if(gMain.menu.pop.PopupState != -1) {
                        if(td.ID == 0)
                                gMain.menu.pop.PopupTouch(td);
                        return;
                }
                if(td.act == 0) {
                        hUI.HistoryTouch(td);
                }
        }
}
