/*
 * Runs a timed thief minigame on a fixed 1200x720 game area. ThiefSet resets king attack, arrow
 * speed, the 60000 timer, combo and money, storing encoded copies of the last three. Loop draws
 * each frame and advances UI, arrows, units and effects unless GamePause is set; the static
 * GoResult flag switches it to the result screen, and GoMenu frees assets and loads the menu.
 * Touch sends input to the options popup, the result screen or play, and only once StateDelay has
 * reached zero.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.thief.ThiefUI;
import com.landetix.sd3.thief.ThiefUnitProcess;
import com.landetix.sound.Sound;

public class Game_Thief {

    /**
     * One-shot request: Loop clears it and calls SetResult on the next frame.
     */
    public static boolean GoResult;
    public static int GetItemPoint;

    public boolean GamePause;
    public boolean GameOption;
    public boolean isResult;
    public boolean GoMenu;

    public int EndDelay;
    public int StateDelay; // 시작과 끝 딜레이

    public int[] TimeData;

    /**
     * Encoded copies of money, combo and time are taken here at their starting values.
     */
    public int checkEncode;
    public int checkComboEncode;
    public int checkTimeEncode;

    public GameMain gMain;
    public ImageProcess im;
    public FontManager fm;
    public ThiefUI ui;
    public ThiefUnitProcess uProc;

    public Game_Thief(GameMain gameMain) {
        gMain = gameMain;
        im = gMain.im;
        fm = gMain.fm;
        Game.WIDTH = 1200;
        Game.HEIGHT = 720;
        ui = new ThiefUI(this);
        uProc = new ThiefUnitProcess(this);

        TimeData = new int[2];
    }

    public void ThiefSet() {
        GameInfo.GAME_UI_LINE_Y = 484;
        //KING세팅
        if (GameMain.THIEF_LEAGUE == 2) {
            gMain.game.aProc.KingAtt = KingStat.ATT(GameMain.mydata.KingType, GameMain.KING_MAX_LEVEL);
        } else {
            gMain.game.aProc.KingAtt = KingStat.ATT(GameMain.mydata.KingType, GameMain.mydata.King_Level[GameMain.mydata.KingType]);
        }
        gMain.game.aProc.KingAtt += GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]*5;
        gMain.game.aProc.KingAtt += GameMain.kingStat[GameMain.mydata.KingChoice].att;
        UnitStat.SetKingArrowPower();

        if (GameMain.THIEF_LEAGUE == 2) {
            ui.KingArrowMoveXPower = 11.9f + (GameMain.KING_MAX_LEVEL * 0.1f);
        } else {
            ui.KingArrowMoveXPower = 11.9f + (GameMain.mydata.King_Level[GameMain.mydata.KingType] * 0.1f);
        }
        if(ui.KingArrowMoveXPower >= 20) ui.KingArrowMoveXPower = 20.0f;
        // The 1.2 boost applies after the cap of 20, so speed can reach 24, or 26.4 with
        // KingChoice 2; level 30 gives 14.9 and then 17.88.
        ui.KingArrowMoveXPower *= 1.2f;
        if (GameMain.mydata.KingChoice == 2) ui.KingArrowMoveXPower *= 1.1f;

        gMain.game.aProc.arrowcount = 0;
        gMain.game.gUI.effectcount = 0;
        gMain.game.gUI.itemcount = 0;

        TimeData[1] = TimeData[0] = 60000;
        checkTimeEncode = NativeUtils.Net_Encode(TimeData[0]);

        ui.comboCount = 0;
        checkComboEncode = NativeUtils.Net_Encode(ui.comboCount);
        ui.comboSize = 1.0f;
        ui.ThiefKingFrame = 0;
        ui.SetClearData();
        uProc.unitcount = 0;
        uProc.InsertType1Delay = 10 + Utils.rand(8);
        uProc.InsertType2Delay = 15 + Utils.rand(10);

        GoMenu = false;
        GamePause = false;
        GameOption = false;
        isResult = false;
        ui.showMoney[0] = ui.showMoney[1] = 0;
        checkEncode = NativeUtils.Net_Encode((int) ui.showMoney[1]);

        StateDelay = 180;
        EndDelay=150;

        GoResult=false;
        Game.isHistoryMode = false;

    }

    public void Loading() {
        ui.Loading();
        uProc.Loading();
        gMain.game.aProc.LoadArrow();
        gMain.game.gUI.LoadThiefUI();
    }

    public void DeleteImg() {
        ui.DeleteImg();
        uProc.DeleteImg();
        gMain.game.aProc.DeleteArrow();
        gMain.game.gUI.DeleteThiefUI();
    }

    /**
     * Opening the options pauses play and sets the sound volume to zero; the GameOption guard
     * makes repeat calls do nothing beyond clearing butNum.
     */
    public void SetGameOption() {
        GameMain.menu.mUI.butNum = -1;
        if (!GameOption) {
            GameMain.menu.SetPopup(7);
            GameOption = true;
            GamePause = true;
            Sound.SetVolume(0, 0);
        }
    }

    public void DeSetGameOption() {
        GameMain.menu.SetPopup(-1);
        GameOption = false;
        GamePause = false;
    }

    private void SetResult() {
        isResult = true;
        GamePause = true;
    }

    public void Loop() {
        ui.DrawBackground();
        ui.DrawKing();
        ui.DrawThiefUI();

        gMain.game.aProc.DrawArrows();
        gMain.game.gUI.DrawEffects();
        ui.DrawDownUI();
        gMain.game.gUI.DrawItemEffects();

        uProc.DrawUnits();
        ui.DrawCountDown();

        // Once the result is showing, the game no longer advances; the screen is dimmed and only
        // result drawing and buttons run.
        if (isResult) {
            im.SetColor(0, 0, 0, 0.4f);
            im.FillRect(0, 0, Game.WIDTH, Game.HEIGHT);
            ui.DrawResult();
            ui.ActionResult();
            GameMain.menu.mUI.ButtonAction();

            if (GoMenu) {
                DeleteImg();
                GameMain.menu.mUI.ChoiceThiefRankerTab(0);
                gMain.SetMenuLoading(40);
                gMain.DrawLoading();
            }
        } else {
            if (GameOption) {
                GameMain.menu.pop.PopupLoop();
                GameMain.menu.pop.PopupAction();

                if(GameMain.menu.subpop.SubState!=-1) {
                    GameMain.menu.subpop.SubLoop();
                    GameMain.menu.subpop.SubAction();
                }
            }

            GameMain.menu.mUI.ButtonAction();

            if (!GamePause) {
                ui.ActionThiefUI();
                gMain.game.aProc.ActionArrows();
                uProc.Actions();
                gMain.game.gUI.ActionEffects();
                gMain.game.gUI.ActionItemEffects();
            }
            // GoResult is checked first, so if both flags are set in one frame the result screen
            // wins.
            if (GoResult) {
                GoResult = false;
                SetResult();
            } else if (GoMenu) {
                DeleteImg();
                gMain.SetMenuLoading(40);
                gMain.DrawLoading();
            }
        }
    }

    public void Touch(TouchData td) {
        if (GameOption) {
            GameMain.menu.pop.PopupTouch(td);
            // The king arrow touch is cleared so no aim stays held while the popup takes input.
            ui.KingArrowTouched = -1;
        } else {
            if(StateDelay<=0) {
                if (isResult) {
                    ui.ResultTouch(td);
                } else {
                    ui.Touch(td);
                }
            }
        }
    }
}
