/*
 * Runs a stage's scripted enemy waves. SetWave or SetHistory loads a StageData, resets the enemy
 * modifiers and fills the sub-mission table; WaveLoop or HistoryWaveLoop is then called repeatedly
 * to advance the main script and every running event or talk thread. Each script is a list of
 * SD_Script steps executed by ActionScript, which spawns units or generals, changes modifiers,
 * starts threads, or returns a delay that pauses that script. Threads live in live_thread as ints
 * whose range picks the list: below 10000 is an event index, 10000s are talk_0 and 20000s are
 * talk_1. CheckUseSpriteAndGeneralNum reads sdat, so it needs a prior SetWave or SetHistory.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.gamedata.SD_Event;
import com.landetix.sd3.game.gamedata.SD_Script;
import com.landetix.sd3.game.gamedata.SD_SubMission;
import com.landetix.sd3.game.gamedata.SD_Talk;

public class WaveControl
{
    /**
     * Stage currently being driven; its pos_now and pos_delay hold the main script's cursor and
     * remaining wait, and its lists hold per-thread cursors.
     */
    StageData sdat;
    /**
     * Amount subtracted from every pending delay per loop call; it is not assigned in this class.
     */
    public float DelaySpeed;
    /**
     * Ramped by HistoryWaveLoop in steps of 0.01, rising toward 5.0 while the main script runs and
     * falling toward 0.2 when it is paused or done; SetHistory resets it to 0.
     */
    public static float historyWaveSpeed;
    private int NowStage;
    public int clearpoint;
    /**
     * Incremented for every unit-spawn step scanned by CheckUseSpriteAndGeneralNum and never reset
     * here, so it accumulates across calls.
     */
    int count;
    public int unitTotalCount;
    /**
     * Counts steps that spawned a unit or general, reset to 0 by SetWave and SetHistory.
     */
    public int insertUnitCount;
    /**
     * Stage mission time times 1000, e.g. a main_mission_time of 90 gives 90000.
     */
    public int playtime;
    float delay;
    private final int PLAY_GAME = 0;
    private final int PLAY_HISTORY = 1;
    /**
     * Number of active entries at the front of live_thread; entries past it are stale.
     */
    private int live_count;
    int now;
    private int[] live_thread;
    Game game;
    /**
     * Indexed by spawn Act 0 to 2; each slot keeps the first nonzero Value1 met for that Act,
     * because the add only happens while the slot is still 0.
     */
    public int[] EnemySoldierAverageLevel;
    
    public WaveControl(final Game gAme) {
        super();
        // Fixed room for 1000 concurrently running threads.
        this.live_thread = new int[1000];
        this.game = gAme;
        EnemySoldierAverageLevel = new int[3];
    }
    
    public void SetWave(final int stagenum) {
        this.sdat = GameMain.STAGE[stagenum];
        StageData.StageInit(this.sdat);

        // Drops any threads left over from the previous stage.
        this.live_count = 0;
        Game.GameMode = this.sdat.main_mission;
        // Environment 1 turns on dark mode and restarts its frame counter, with DarkModeOnSound
        // set to 500 plus a random offset.
        if (this.sdat.environment == 1) {
            this.game.DarkMode = true;
            this.game.DarkModeFrame = 0;
            this.game.DarkModeOnSound = Utils.rand(500) + 500;
        }
        else {
            this.game.DarkMode = false;
        }
        // Loads per-stage targets from the stage data into this object's counters.
        this.unitTotalCount = this.sdat.unit_count;
        this.insertUnitCount = 0;
        this.playtime = this.sdat.main_mission_time * 1000;
        this.clearpoint = this.sdat.main_mission_count;
        // All enemy modifiers and both move speeds go back to 100 so script changes from the last
        // stage do not carry over.
        this.game.uProc.EnemyHPPersent = 100;
        this.game.uProc.EnemyATTPersent = 100;
        this.game.uProc.EnemyUnitSize = 100;
        UnitStat.EnemyMoveSpeed = 100;
        UnitStat.OurMoveSpeed = 100;
        // Must follow the assignment of sdat, since CheckSubMission reads the stage's sub-mission
        // list.
        this.CheckSubMission(stagenum);
        this.NowStage = stagenum;
    }
    
    /**
     * Scans main, event, talk_0 and talk_1 scripts to flag the sprite files (by the unit kind's
     * FDANum) and the general sounds and images the stage needs. For general steps (Act 10) Value0
     * packs a row and an index: e.g. 2015 sets gImg[2][15] and gSnddat[15].
     */
    public void CheckUseSpriteAndGeneralNum(final boolean[] dat, final boolean[] gSnddat, final boolean[][] gImg) {
    	// Clears the per-Act level slots so the first-nonzero rule starts fresh for this stage.
    	EnemySoldierAverageLevel[1] = EnemySoldierAverageLevel[0] = (EnemySoldierAverageLevel[2] = 0);
        for (int i = 0; i < this.sdat.s_main_count; ++i) {
            final SD_Script script = this.sdat.s_main[i];
            switch (script.Act) {
            case 0:
            case 1:
            case 2: {
                final int k = UnitStat.KIND(script.Act, script.Value1);
                dat[GameMain.SData[k].FDANum] = true;
                if (EnemySoldierAverageLevel[script.Act] == 0)
                	EnemySoldierAverageLevel[script.Act] += script.Value1;
                ++this.count;
                break;
            }
            case 10: {
                gSnddat[script.Value0 % 1000] = true;
                gImg[script.Value0 / 1000][script.Value0 % 1000] = true;
                break;
            }
            }
        }
        for (int i = 0; i < this.sdat.event_count; ++i) {
            for (int j = 0; j < this.sdat.event[i].script_count; ++j) {
                final SD_Script script = this.sdat.event[i].script[j];
                switch (script.Act) {
                case 0:
                case 1:
                case 2: {
                    final int k = UnitStat.KIND(script.Act, script.Value1);
                    dat[GameMain.SData[k].FDANum] = true;
                    if (EnemySoldierAverageLevel[script.Act] == 0)
                    	EnemySoldierAverageLevel[script.Act] += script.Value1;
                    ++this.count;
                    break;
                }
                case 10: {
                    gSnddat[script.Value0 % 1000] = true;
                    gImg[script.Value0 / 1000][script.Value0 % 1000] = true;
                    break;
                }
                }
            }
        }
        for (int i = 0; i < this.sdat.talk_0_count; ++i) {
            for (int j = 0; j < this.sdat.talk_0[i].script_count; ++j) {
                final SD_Script script = this.sdat.talk_0[i].script[j];
                switch (script.Act) {
                case 0:
                case 1:
                case 2: {
                    final int k = UnitStat.KIND(script.Act, script.Value1);
                    dat[GameMain.SData[k].FDANum] = true;
                    if (EnemySoldierAverageLevel[script.Act] == 0)
                    	EnemySoldierAverageLevel[script.Act] += script.Value1;
                    ++this.count;
                    break;
                }
                case 10: {
                    gSnddat[script.Value0 % 1000] = true;
                    gImg[script.Value0 / 1000][script.Value0 % 1000] = true;
                    break;
                }
                }
            }
        }
        for (int i = 0; i < this.sdat.talk_1_count; ++i) {
            for (int j = 0; j < this.sdat.talk_1[i].script_count; ++j) {
                final SD_Script script = this.sdat.talk_1[i].script[j];
                switch (script.Act) {
                case 0:
                case 1:
                case 2: {
                    final int k = UnitStat.KIND(script.Act, script.Value1);
                    dat[GameMain.SData[k].FDANum] = true;
                    if (EnemySoldierAverageLevel[script.Act] == 0)
                    	EnemySoldierAverageLevel[script.Act] += script.Value1;
                    ++this.count;
                    break;
                }
                case 10: {
                    gSnddat[script.Value0 % 1000] = true;
                    gImg[script.Value0 / 1000][script.Value0 % 1000] = true;
                    break;
                }
                }
            }
        }
    }
    
    /**
     * Sub-missions with these numbers start already met: CheckSubMission copies their target into
     * their progress.
     */
    public boolean isEndClearMission(final int num) {
        switch (num) {
            case 13:
            case 17:
            case 19:
            case 20: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Returns true for mission numbers 13 and 15 through 24.
     */
    public boolean isStayClearMission(final int num) {
        switch (num) {
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Copies the stage's sub-missions that the player has not cleared into game.SubMission rows,
     * one row per kept mission in order.
     */
    private void CheckSubMission(final int stagenum) {
        // Column 0 of -1 marks rows 0 and 1 as empty, so a stage with fewer kept missions leaves
        // those rows blank.
        this.game.SubMission[0][0] = (this.game.SubMission[1][0] = -1);
        int count = 0;
        for (int i = 0; i < this.sdat.sub_mission_count; ++i) {
            // A SubMissionClear value above 0 means the player already cleared it on this stage,
            // so it is skipped.
            if (GameMain.mydata.SubMissionClear[stagenum][i] <= 0) {
                final SD_SubMission sm = this.sdat.sub_mission[i];
                // Numbers below 3 are never kept.
                if (sm.num >= 3) {
                    // Numbers 3 to 8 are kept only when num % 3 matches the player's KingType,
                    // e.g. num 7 needs KingType 1; numbers 9 and up are always kept.
                    if (sm.num < 9 && GameMain.mydata.KingType != sm.num % 3) {
                        continue;
                    }
                    // Row layout: number, progress, target count, a zeroed column, reward type and
                    // reward data.
                    this.game.SubMission[count][0] = sm.num;
                    this.game.SubMission[count][1] = 0;
                    this.game.SubMission[count][2] = sm.count;
                    this.game.SubMission[count][3] = 0;
                    this.game.SubMission[count][4] = sm.reword_type;
                    this.game.SubMission[count][5] = sm.reword_data;
                    if (this.isEndClearMission(sm.num)) {
                        this.game.SubMission[count][1] = this.game.SubMission[count][2];
                    }
                    ++count;
                }
            }
        }
    }
    
    /**
     * Appends a thread id and rewinds the script it names so it runs from its first step; a talk_1
     * id also posts its line through InsertUnitMent at once, e.g. 20003 plays talk_1[3].
     */
    public void InsertLive(final int num) {
        this.live_thread[this.live_count] = num;
        if (num >= 20000) {
            final SD_Talk talk = this.sdat.talk_1[num - 20000];
            this.game.uProc.InsertUnitMent(talk.param0, talk.param1, talk.talk);
            talk.pos_now = 0;
            talk.pos_delay = 0.0f;
        }
        else if (num >= 10000) {
            final SD_Talk talk = this.sdat.talk_0[num - 10000];
            talk.pos_now = 0;
            talk.pos_delay = 0.0f;
        }
        else {
            final SD_Event event = this.sdat.event[num];
            event.pos_now = 0;
            event.pos_delay = 0.0f;
        }
        ++this.live_count;
    }
    
    /**
     * Shifts later entries left by one, keeping thread order.
     */
    private void DeleteLive(final int num) {
        for (int i = num; i < this.live_count - 1; ++i) {
            this.live_thread[i] = this.live_thread[i + 1];
        }
        --this.live_count;
    }
    
    public void SetTimer(final boolean timer) {
        this.sdat.TimerStop = timer;
    }
    
    public boolean isTimerStop() {
        return this.sdat.TimerStop;
    }
    
    /**
     * Executes one step. The return value becomes the wait before the next step of the same
     * script; 0 lets the caller run the next step in the same call. type is 0 for the main script
     * and 1 for threads.
     */
    private int ActionScript(final SD_Script script, final int type) {
        switch (script.Act) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                // In GameMode 0, units spawned by threads also bump GameModeData slots 0 and 1;
                // main-script spawns do not.
                if (Game.GameMode == 0 && type == 1) {
                    final float[] gameModeData = this.game.GameModeData;
                    final int n = 0;
                    ++gameModeData[n];
                    final float[] gameModeData2 = this.game.GameModeData;
                    final int n2 = 1;
                    ++gameModeData2[n2];
                }
                ++this.insertUnitCount;
                this.game.uProc.InsertUnit(script.Act, script.Value1, true, false, -1);
                break;
            }
            case 10: {
                // In history mode a general step spawns a unit of kind Value0; otherwise it is
                // queued with the current attack and HP percents, so modifier steps placed before
                // it decide its strength.
                if (Game.isHistoryMode) {
                    this.game.uProc.InsertUnit(script.Value0, script.Value1, true, true, -1);
                }
                else {
                    if (Game.GameMode == 0 && type == 1) {
                        final float[] gameModeData3 = this.game.GameModeData;
                        final int n3 = 0;
                        ++gameModeData3[n3];
                        final float[] gameModeData4 = this.game.GameModeData;
                        final int n4 = 1;
                        ++gameModeData4[n4];
                    }
                    this.game.gUI.InsertGeneralStack(script.Value0, script.Value1, true, this.game.uProc.EnemyATTPersent, this.game.uProc.EnemyHPPersent);
                }
                ++this.insertUnitCount;
                break;
            }
            case 100: {
                // A wait step: the script pauses for Value1 worth of DelaySpeed decrements.
                return script.Value1;
            }
            case 101: {
                this.game.uProc.EnemyHPPersent = script.Value1;
                break;
            }
            case 102: {
                // Restarts the main script after a timer stop.
                this.SetTimer(false);
                break;
            }
            case 103: {
                // In history mode this also stops the timer, halting the main script until a 102
                // step in a thread restarts it; in every mode it waits 1.
                if (Game.isHistoryMode) {
                    this.SetTimer(true);
                    return 1;
                }
                return 1;
            }
            case 104: {
                UnitStat.EnemyMoveSpeed = script.Value1;
                break;
            }
            case 105: {
                this.game.uProc.EnemyUnitSize = script.Value1;
                break;
            }
            case 106: {
                this.game.uProc.EnemyATTPersent = script.Value1;
                break;
            }
            case 107: {
                UnitStat.OurMoveSpeed = script.Value1;
                break;
            }
            case 200: {
                // 200, 201 and 301 start talk_0, talk_1 or event threads by adding the range
                // offset to Value1.
                this.InsertLive(script.Value1 + 10000);
                break;
            }
            case 201: {
                this.InsertLive(script.Value1 + 20000);
                break;
            }
            case 300: {
                // 300 and 302 bind event Value1 to the most recently inserted unit, for its death
                // or its first damage.
                this.game.uProc.LastUnitInsertDieEvent(script.Value1);
                break;
            }
            case 301: {
                this.InsertLive(script.Value1);
                break;
            }
            case 302: {
                this.game.uProc.LastUnitInsertFirstDamageEvent(script.Value1);
                break;
            }
            case 303: {
                this.game.uProc.EnemyGeneralInsertEvent = script.Value1;
                break;
            }
        }
        return 0;
    }
    
    /**
     * Advances one event thread; returns true once its script is exhausted, telling LiveAction to
     * remove it.
     */
    private boolean LiveEvent(final int num) {
        final SD_Event event = this.sdat.event[num];
        // A pending wait only counts down this call; with delay 3 and DelaySpeed 1 the next step
        // runs on the fourth call.
        if (event.pos_delay > 0.0f) {
            event.pos_delay -= this.DelaySpeed;
            return false;
        }
        // Runs consecutive zero-delay steps in one call until a step returns a wait or the script
        // ends.
        while (event.pos_delay <= 0.0f) {
            if (event.pos_now >= event.script_count) {
                return true;
            }
            event.pos_delay = (float)this.ActionScript(event.script[event.pos_now], 1);
            ++event.pos_now;
        }
        return false;
    }
    
    /**
     * Same cursor and wait handling as LiveEvent, applied to a talk_0 script.
     */
    private boolean LiveTalk_0(final int num) {
        final SD_Talk talk = this.sdat.talk_0[num];
        if (talk.pos_delay > 0.0f) {
            talk.pos_delay -= this.DelaySpeed;
            return false;
        }
        while (talk.pos_delay <= 0.0f) {
            if (talk.pos_now >= talk.script_count) {
                return true;
            }
            talk.pos_delay = (float)this.ActionScript(talk.script[talk.pos_now], 1);
            ++talk.pos_now;
        }
        return false;
    }
    
    /**
     * Same cursor and wait handling as LiveEvent, applied to a talk_1 script.
     */
    private boolean LiveTalk_1(final int num) {
        final SD_Talk talk = this.sdat.talk_1[num];
        if (talk.pos_delay > 0.0f) {
            talk.pos_delay -= this.DelaySpeed;
            return false;
        }
        while (talk.pos_delay <= 0.0f) {
            if (talk.pos_now >= talk.script_count) {
                return true;
            }
            talk.pos_delay = (float)this.ActionScript(talk.script[talk.pos_now], 1);
            ++talk.pos_now;
        }
        return false;
    }
    
    /**
     * Nothing advances while the timer is stopped or once the main script has run out.
     */
    private void MainWaveAction() {
        if (!this.sdat.TimerStop && this.sdat.pos_now < this.sdat.s_main_count) {
            if (this.sdat.pos_delay > 0.0f) {
                this.sdat.pos_delay -= this.DelaySpeed;
                return;
            }
            while (this.sdat.pos_delay <= 0.0f && this.sdat.pos_now < this.sdat.s_main_count) {
                this.sdat.pos_delay = (float)this.ActionScript(this.sdat.s_main[this.sdat.pos_now], 0);
                ++this.sdat.pos_now;
                // In timer mode the main script wraps to its first step and repeats; otherwise the
                // loop ends with pos_now at the script length.
                if (this.sdat.pos_now >= this.sdat.s_main_count) {
                    if (!Game.isTimerMode()) {
                        break;
                    }
                    this.sdat.pos_now = 0;
                }
            }
        }
    }
    
    /**
     * Threads started during this pass are appended and, since live_count is reread each
     * iteration, also run in the same pass.
     */
    private void LiveAction() {
        for (int i = 0; i < this.live_count; ++i) {
            if (this.live_thread[i] >= 20000) {
                if (this.LiveTalk_1(this.live_thread[i] - 20000)) {
                    this.DeleteLive(i);
                    // The entry after the removed one has shifted into slot i, so i is stepped
                    // back to visit it.
                    --i;
                }
            }
            else if (this.live_thread[i] >= 10000) {
                if (this.LiveTalk_0(this.live_thread[i] - 10000)) {
                    this.DeleteLive(i);
                    --i;
                }
            }
            else if (this.LiveEvent(this.live_thread[i])) {
                this.DeleteLive(i);
                --i;
            }
        }
    }
    
    /**
     * Runs the main script, then the threads, and reports the wave finished when the main script
     * is done and no thread remains; in timer mode pos_now wraps to 0, so this stays false.
     */
    public boolean WaveLoop(final float unitCount) {
        this.MainWaveAction();
        this.LiveAction();
        return this.sdat.pos_now >= this.sdat.s_main_count && this.live_count <= 0;
    }
    
    /**
     * Like SetWave but reads HISTORY_STAGE and leaves GameMode and dark mode unchanged.
     */
    public void SetHistory(final int stagenum) {

        this.sdat = GameMain.HISTORY_STAGE[stagenum];
        StageData.StageInit(this.sdat);

        this.live_count = 0;
        this.unitTotalCount = this.sdat.unit_count;
        this.playtime = this.sdat.main_mission_time * 1000;
        this.clearpoint = this.sdat.main_mission_count;
        this.game.uProc.EnemyHPPersent = 100;
        this.game.uProc.EnemyATTPersent = 100;
        this.game.uProc.EnemyUnitSize = 100;
        UnitStat.EnemyMoveSpeed = 100;
        UnitStat.OurMoveSpeed = 100;
        this.CheckSubMission(stagenum);
        this.NowStage = stagenum;
        this.insertUnitCount = 0;
        WaveControl.historyWaveSpeed = 0.0f;
    }
    
    /**
     * Adjusts historyWaveSpeed before running the same steps as WaveLoop; from 0 it takes about
     * 500 running calls to reach 5.0.
     */
    public boolean HistoryWaveLoop(final float unitCount) {
        if (this.sdat.TimerStop || this.sdat.pos_now >= this.sdat.s_main_count) {
            if (WaveControl.historyWaveSpeed > 0.2f) {
                WaveControl.historyWaveSpeed -= 0.01f;
            }
        }
        else if (WaveControl.historyWaveSpeed < 5.0f) {
            WaveControl.historyWaveSpeed += 0.01f;
        }
        this.MainWaveAction();
        this.LiveAction();
        return this.sdat.pos_now >= this.sdat.s_main_count && this.live_count <= 0;
    }
}
