/*
 * Runs a guild raid fight against the guild's current boss. RaidSet resets the per-fight state
 * from the guild's boss data and the player's raid slots. Loading queues images and sounds, and
 * Loop is called once per frame to draw the scene and then advance the simulation GameSpeed times.
 * Generals enter slot by slot through InsertGeneral, while InsertAutoSoldier and CheckEnemySoldier
 * add soldiers for each side. RaidUI and RaidUnitProcess hold the drawing and unit state these
 * steps share, and many fields are static so other classes can read or set them.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.InGameItem;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.raid.RaidUI;
import com.landetix.sd3.raid.RaidUnitProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Game_Raid {

    public static final int RAID_STAY = 0;
    public static final int RAID_PLAY = 1;
    public static final int RAID_END = 2;
    public static final int RAID_RESULT = 3;

    /**
     * Number of simulation steps Loop runs per frame; drawing still happens once, so every
     * step-based timer below runs that many times faster in real time.
     */
    public static int GameSpeed = 1;
	public static boolean GoMenu;
	public static boolean reflashMemberList;
	public static boolean isDropGame;
	public static boolean isEnd;
	public static int endTotalDamage;
    /**
     * Damage dealt in this fight, truncated to int whenever it is encoded, used to sort the member
     * list or sent to the server.
     */
    public float thisStageDamage;
    public float targetDamage;
    public float bossTotalHP;
    public float bossTargetHP;
    public static float bossNowHP;

	/**
	 * Frames until the next raid ping; RaidSet starts it at 600 and Loop resets it to 900 after
	 * each ping.
	 */
	private int PingDelay;
	
	public static int RaidState;
	public static int BossKind;
	public static int BossLevel;
	
    public static final int MAX_RAID_GENERAL_COUNT = 9;
    
    /**
     * Server time of the last connection check; Loop shows a toast whenever ServerTime is 30000 or
     * more past it and then moves it forward.
     */
    public static long PingNetworkCheckTime;

    public GeneralInven[] raidGeneral;

	/**
	 * Index of the next raid slot to deploy, from 0 to 9; at 9 every slot has had its turn.
	 */
	public int nowGeneral;
    public int nextGeneralDelay;
	public int KingMuSSang;

	/**
	 * Steps of automatic soldier spawning still pending; a soldier appears on each multiple of 15,
	 * so adding 90 to zero yields six soldiers, at 90, 75, 60, 45, 30 and 15.
	 */
	public int InsertSoldierFrame;

    /**
     * Countdown of 45 steps between generals inside a group of three; at 20 the slot's lift
     * animation starts.
     */
    private int InsertGeneralSubDelay;
    private int EnemySoldierDelay;
    private int EnemySoldierCount;
    private int EnemySoldierFrame;
    private int bossRageDelay;

	public float VibPower;
	public float vibX, vibY;

	boolean isSend;

	int who=0;

    public GameMain gMain;
    public ImageProcess im;
    public FontManager fm;
    public RaidUI rUI;
    public RaidUnitProcess uProc;

    /**
     * The nine GeneralInven objects are allocated once here and refilled by RaidSet, so
     * raidGeneral never holds null.
     */
    public Game_Raid(GameMain gameMain) {
        gMain = gameMain;
        im = gMain.im;
        fm = gMain.fm;
        rUI = new RaidUI(this);
        uProc = new RaidUnitProcess(this);

        raidGeneral = new GeneralInven[MAX_RAID_GENERAL_COUNT];
        for (int i = 0; i < MAX_RAID_GENERAL_COUNT; i++) {
            raidGeneral[i] = new GeneralInven();
        }
    }

    /**
     * LoadGameSound reads BossKind, so RaidSet has to run before Loading for the boss sounds to
     * match the boss.
     */
    public void RaidSet() {
    	RaidState=RAID_STAY;

        BossKind = GameMain.myGuild.raid_bossType;
        BossLevel= GameMain.myGuild.raid_bossLevel;
        
        GameInfo.GAME_UI_LINE_Y=484;
    	
    	VibPower=0;
    	vibX=vibY=0;
		nowGeneral = 0;
		thisStageDamage=targetDamage=0;

        // Loop later compares this with a fresh encoding of thisStageDamage and raises error 700
        // on a mismatch, so any change to thisStageDamage must be matched by updating
        // damageEncode.
        damageEncode = NativeUtils.Net_Encode((int) thisStageDamage);

        GuildData.SortGuildMemberByRaidDamage_CheckMy(GameMain.myGuild, 0);

        bossRageDelay = 0;

        bossTotalHP = RaidData.BOSS_TOTAL_HP[BossKind][BossLevel];
        // Current and target HP start from the guild's stored raid_bossHP rather than the table
        // total.
        bossTargetHP = bossNowHP = GameMain.myGuild.raid_bossHP;

        GameString.SetRaidString();

		uProc.NewSet();
        uProc.bossAttDamage = RaidData.BOSS_ATT_DAMAGE[BossKind][BossLevel];
		
		for(int i=0;i<MAX_RAID_GENERAL_COUNT;i++){
			// A non-negative slot value is an index into gInven; an empty slot gets Num -1, and
			// InsertGeneral skips it while still using up its turn.
			if(GameMain.mydata.raidSlot[i]>=0){
				GeneralInven.Copy(GameMain.mydata.gInven.get(GameMain.mydata.raidSlot[i]), raidGeneral[i]);
			}else{
                raidGeneral[i].Num = -1;
			}
		}
		
    	//KING세팅
		gMain.game.aProc.arrowcount=0;
		
    	// King attack is the base for type and level, plus 5 per power-up (3 power-ups add 15),
    	// plus the chosen king stat's att.
    	gMain.game.aProc.KingAtt = KingStat.ATT(GameMain.mydata.KingType, GameMain.mydata.King_Level[GameMain.mydata.KingType]);
        gMain.game.aProc.KingAtt += GameMain.mydata.KingPowerUp[GameMain.mydata.KingType]*5;
        gMain.game.aProc.KingAtt += GameMain.kingStat[GameMain.mydata.KingChoice].att;

        UnitStat.SetKingArrowPower();

		KingMuSSang = 200;

        rUI.MuSSang[3] = KingStat.SKILL_TIME(GameMain.mydata.KingType, GameMain.mydata, GameMain.mydata.King_Level[GameMain.mydata.KingType], GameMain.mydata.KingType);
        rUI.MuSSang[3] *= 2;

		// Arrow speed is 11.9 plus 0.1 per king level, capped at 20; KingChoice 2 multiplies after
		// the cap, so level 30 gives 14.9 and then 16.39.
		rUI.KingArrowMoveXPower = 11.9f + (GameMain.mydata.King_Level[GameMain.mydata.KingType] * 0.1f);
		if(rUI.KingArrowMoveXPower>=20)rUI.KingArrowMoveXPower= 20.0f;
        if (GameMain.mydata.KingChoice == 2) rUI.KingArrowMoveXPower *= 1.1f;
        nextGeneralDelay = 0;

    	InsertGeneralSubDelay=45;

    	InsertSoldierFrame=0;
        EnemySoldierDelay = 60;
        EnemySoldierCount = 0;

        rUI.RaidUISet();
		endDelay =0;
		isEnd =false;
		GoMenu =false;

		isDropGame =false;

		reflashMemberList =false;
		PingDelay=60*10;
        PingNetworkCheckTime = GameMain.ServerTime;
        GuildSkill.GetNowCanSkill(2); // 카운트 설정

        isSend = false;
        Game.isHistoryMode = false;
    }
    public void Loading(){
    	rUI.Loading();
    	uProc.Loading();
    	gMain.game.aProc.LoadArrow();
    	
    	gMain.game.gUI.LoadRaidUI();
        LoadGameSound();
    }
    /**
     * Effect sound indices are laid out as 0–66 common sounds, then three blocks of
     * totalGeneralCount for the flagged generals, then the boss block at totalGeneralCount*3+67.
     * With 50 generals the boss block starts at 217, and 225 is the sound Loop plays on the result
     * screen.
     */
    private void LoadGameSound() {
        for (int i = 0; i < 67; i++) {
            String filePath = String.format(Messages.getString("Game_Raid.0"), i);
            if(VER_CONFIG.CN_100_MEGABYTE_VERSION){
                GameMain.InsertLoadingEffSndNoCDN(filePath, i);
            } else {
                GameMain.InsertLoadingEffSnd(filePath, i);
            }
        }

		for (int i = 0; i < GameMain.totalGeneralCount; i++) {
            if(uProc.LoadGeneralSnd[i]) {
                String filePath = String.format(Messages.getString("Game_Raid.1"), i);
                GameMain.InsertLoadingEffSnd(filePath, 67 + i);

                filePath = String.format(Messages.getString("Game_Raid.2"), Utils.rand(2), i);
                GameMain.InsertLoadingEffSnd(filePath, (GameMain.totalGeneralCount + 67) + i);

                filePath = String.format(Messages.getString("Game_Raid.3"), i);
                GameMain.InsertLoadingEffSnd(filePath, (GameMain.totalGeneralCount * 2 + 67) + i);
            }
		}

        // Bosses share sound groups by kind modulo 3 (bases 0, 9 and 18), except kinds 6 and 7,
        // which use bases 28 and 37; the attack sound is one of the first two files in the group,
        // and the next seven follow.
        int bossStart = (BossKind % 3) * 9;
        int bossStartIdx = GameMain.totalGeneralCount * 3 + 67; //BOSS ATT
        if(BossKind==6){
            bossStart=28;
        }else if(BossKind==7){
            bossStart=37;
        }
        String filePath = String.format(Messages.getString("Game_Raid.4"), bossStart + Utils.rand(2));
        GameMain.InsertLoadingEffSnd(filePath, bossStartIdx);
        for (int i = 0; i < 7; i++) {
            filePath = String.format(Messages.getString("Game_Raid.5"), bossStart + 2 + i);
            GameMain.InsertLoadingEffSnd(filePath, bossStartIdx + 1 + i);
        }
        filePath = Messages.getString("Game_Raid.6");
        GameMain.InsertLoadingEffSnd(filePath, bossStartIdx + 8);

        GameMain.InsertLoadingBackSnd(Messages.getString("Game_Raid.7"));
    }
    public void DeleteImg(){
    	rUI.DeleteImg();
    	uProc.DeleteImg();
    	gMain.game.aProc.DeleteArrow();
    	gMain.game.gUI.DeleteRaidUI();
    	Sound.DeleteAllSound();
    }
	/**
	 * The scroll offset applied for screen shake covers all drawing up to the start UI and is
	 * cleared before popups and buttons are handled.
	 */
	public void Loop(){
		if(VibPower>0)im.SetScroll(vibX, vibY);
		rUI.DrawBackGround();

		uProc.DrawUnits();
		uProc.DrawBoss();
		uProc.DrawEnemyUnits();
		uProc.DrawUnitsStateSkill();
		gMain.game.aProc.DrawArrows();
		
		gMain.game.gUI.DrawEffects_In_Raid();
    	rUI.DrawEffects();
    	rUI.DrawDownUI();
    	if(RaidState==RAID_STAY)rUI.DrawStartUI();
    	
		if(VibPower>0)im.SetScroll(0, 0);
    	GameMain.menu.pop.PopupLoop();
		GameMain.menu.pop.PopupAction();
		GameMain.menu.mUI.ButtonAction();
		
		if(RaidState==RAID_RESULT){
	    	rUI.DrawRaidResult();
	        if(GoMenu){
	            DeleteImg();
	            gMain.SetMenuLoading(25);
	            gMain.DrawLoading();
	        }
		}else{
            // Re-sorts the guild list with the live damage on request, but not once isEnd is set,
            // so the final ordering is kept.
            if(reflashMemberList){
            	if(!isEnd) {
                    GuildData.SortGuildMemberByRaidDamage_CheckMy(GameMain.myGuild, (int) thisStageDamage);
            	}
            	reflashMemberList=false;
            }
            
            PingDelay--;
            if(PingDelay<=0){
                PingDelay=60*15;
            	MainNetwork.BACK_GuildRaid_Attack_Ping();
            }
            if(PingNetworkCheckTime+30000<=GameMain.ServerTime ){
                Menu.InsertToast(Messages.getString("Game_Raid.8"), 1);
                PingNetworkCheckTime=GameMain.ServerTime;
            }
            
	        if(GoMenu){
	            DeleteImg();
	            gMain.SetMenuLoading(25);
	            gMain.DrawLoading();
	        }else{
    			// Every timer in this block counts simulation steps, not frames.
    			for(int gSpeed=0;gSpeed<GameSpeed;gSpeed++) {
    		    	uProc.ActionUnits();
    		    	gMain.game.aProc.ActionArrows();
    		    	gMain.game.gUI.ActionEffects_In_Raid();
    		    	rUI.ActionEffects();
                    rUI.ActionGuildSkill();
            		if(VibPower>0){
            			// The shake offset is random within about ±VibPower/2, and the power
            			// decays by 1.3 per step; a power of 10 falls to 0.94 after nine steps and
            			// is then zeroed.
            			vibX = -VibPower/2 + Utils.rand((int) VibPower);
            			vibY = -VibPower/2 + Utils.rand((int) VibPower);
            			VibPower /= 1.3f;
            			if(VibPower<=1)vibX=vibY = VibPower = 0;
            		}
            		
            		InsertAutoSoldier();

                    // During play the delay drops by 1 per step, by 1 more each when fewer than 5
                    // and fewer than 3 own units remain after the first general, and by up to 3
                    // more as the boss gets within 400, 300 and 200 of the centre. With 2 units
                    // and the boss at centre+250 it drops 5 per step, so 900 ends in 180 steps.
                    // Outside RAID_PLAY the delay holds, but a delay already at zero still lets
                    // InsertGeneral run.
                    if (nowGeneral < 9) {
                        if (RaidState == RAID_PLAY) {
                            if (nowGeneral > 0 && uProc.myUnitCount < 5) nextGeneralDelay--;
                            if (nowGeneral > 0 && uProc.myUnitCount < 3) nextGeneralDelay--;
                            if (uProc.bossX < Game.WIDTH / 2 + 400) nextGeneralDelay--;
                            if (uProc.bossX < Game.WIDTH / 2 + 300) nextGeneralDelay--;
                            if (uProc.bossX < Game.WIDTH / 2 + 200) nextGeneralDelay--;
                            nextGeneralDelay--;
                        }
                        if (nextGeneralDelay <= 0)
                            InsertGeneral();
                    }
                    
            		if(RaidState==RAID_PLAY){
                        CheckEnemySoldier(); //소환 체크
                        bossRageDelay++;
                        // Every 1800 steps the boss attack grows by 20%, compounding to 1.44 times
                        // after 3600.
                        if (bossRageDelay >= 60 * 30) {
                            uProc.bossAttDamage *= 1.2f;
                            bossRageDelay = 0;
                        }
                        // The fight ends only when no own units remain, all nine slots are used
                        // and no automatic soldiers are pending.
                        if (uProc.myUnitCount <= 0 && nowGeneral >= 9 && InsertSoldierFrame == 0) {
                            RaidState = RAID_END;
                        }
                        GuildSkill.checkSendSkill();
            		}
            		if(!isDropGame){// 드롭게임이면 결과 안봄
                		if(RaidState==RAID_END){
                			// Exactly once, 60 steps into the end state, the damage is checked
                			// against its encoded copy.
                			if(endDelay==60){// 결과 나올때 한번 검사
                				if(damageEncode != NativeUtils.Net_Encode((int)thisStageDamage)){
                					GameMain.SetError(700);
                					GoMenu=true;
                				}
                			}else if(endDelay>60){// 결과 전송은 한 번만
                                // The end result waits until checkSendSkill returns true, and
                                // isSend keeps it to a single send.
                                if (GuildSkill.checkSendSkill()) {
                                    if (!isSend) {
                                        MainNetwork.SEND_GuildRaid_AttackEnd((int) thisStageDamage);
                                        isSend = true;
                                    }
                                }
                			}
                			endDelay++;
                			// The result screen needs isEnd to be set as well as at least 70 end
                			// steps.
                			if(isEnd==true&&endDelay>=70){
                    			RaidState=RAID_RESULT;
                                Sound.PlayEffSnd(67 + GameMain.totalGeneralCount * 3 + 8);
                            }
                		}
            		}
    			}
	        }
        }
	}
	private int endDelay;
	public int damageEncode;
	/**
	 * Both timers run faster by myUnitCount/18 per step (integer division), so 36 own units add 2
	 * per step. A wave holds 6 soldiers plus the same bonus at level BossLevel+1 and is followed
	 * by a 300-step pause.
	 */
	private void CheckEnemySoldier() {
	    if(uProc.bossState==10||uProc.bossState==2||uProc.enemyUnitCount > 12) return; //CT중 또는 유닛 적당히 있으면

	    EnemySoldierDelay-=uProc.myUnitCount/18;
        if (EnemySoldierCount > 0) {
			EnemySoldierFrame-=uProc.myUnitCount/18; //지금 소환중이면
            if (--EnemySoldierFrame <= 0) {
                uProc.InsertUnit(10, BossLevel + 1, true, false, -1);
                EnemySoldierFrame = Utils.rand(30) + 30;
                EnemySoldierCount--;
            }
        } else if (--EnemySoldierDelay <= 0) {
	        EnemySoldierCount=6; //기본소환횟수
	    	EnemySoldierCount+=uProc.myUnitCount/18; //아군유닛이 많을경우 추가소환
            EnemySoldierFrame = Utils.rand(30) + 30;
            EnemySoldierDelay = 60 * 5;
        }
    }
	
	/**
	 * Each spawned soldier is a random one of three types at the player's level for that type and
	 * is marked as a bonus unit.
	 */
	private void InsertAutoSoldier() {
		if(InsertSoldierFrame>0){
			if(InsertSoldierFrame%15==0) {
                int num = Utils.rand(3);
                uProc.InsertUnit(num, GameMain.mydata.Soldier_Level[0][num], false, false, -1);
                uProc.LastUnitisBonusUnit();
			}
			InsertSoldierFrame--;
		}
	}
	/**
	 * nextGeneralDelay stays at or below zero within a group, so the three generals of a group
	 * come 45 steps apart. The first of each group (slots 0, 3 and 6) also adds 90 soldier steps.
	 * After slots 2, 5 and 8 a 900-step wait begins and the UI moves to the next slot group.
	 */
	private void InsertGeneral() {
        if (nowGeneral < 9) {
            if (InsertGeneralSubDelay == 20) {
                rUI.GeneralSlotY[nowGeneral] = 1.0f;
            }
            if (--InsertGeneralSubDelay <= 0) {
                GeneralInven gi = raidGeneral[nowGeneral];
                if (gi.Num >= 0) {
                    InGameItem.InsertData_By_GeneralInven(uProc.igItem[nowGeneral], gi);
                    uProc.InsertUnit(gi.Num, gi.Level, false, true, nowGeneral);
                    uProc.LastUnitStateChange(7);
                }
                InsertGeneralSubDelay = 45;
                if (nowGeneral % 3 == 0) {
                    InsertSoldierFrame += 90;
                    rUI.InsertType = rUI.NowGeneralSlot;
                    rUI.InsertFrame = 0;
                    Sound.PlayEffSnd(3);
                }
                nowGeneral++;
                if (nowGeneral % 3 == 0) {
                    nextGeneralDelay = 60 * 15;
                    rUI.NowGeneralSlot++;
                }
            }
        }
	}

    /**
     * While a popup is open it receives only touches with ID 0. Otherwise only presses (act 0) are
     * checked, with guild skill icons spaced 101 apart and negative skill entries skipped.
     */
    public void RaidTouch(TouchData td) {
        if(GameMain.menu.pop.PopupState!=-1){
			//팝업이 있으면 팝업만
			if(td.ID==0)GameMain.menu.pop.PopupTouch(td);
    	}else{
			if(td.act==0){
		    	if(RaidState==RAID_PLAY){
                    GameMain.menu.mUI.CheckButton(rUI.RaidUI, 13, 1109, 8, 978, td);
                    if (VER_CONFIG.RAID_GAMESPEED) {
                        GameMain.menu.mUI.CheckButton(rUI.RaidUI, 100 + GameSpeed, 1024, 8, 1009, td);
                    }
                    if (GuildSkill.nowCanCount > 0) {
                        GameMain.menu.mUI.CheckButton(rUI.RaidUI, 40, 14, 601, 50045, td);
                        float sy = 604 - 10 - rUI.skillBoxY;
                        for (int i = 0; i < GuildSkill.nowCanCount; i++) {
                            if (GuildSkill.nowCanUseSkill[i] < 0) continue;
                            GameMain.menu.mUI.CheckButtonSize(rUI.SkillIcon, 0, 24, 17 + sy + i * 101, 50050 + i, td, 0.53f);
                        }
                    }
    		    }
		    	if(RaidState==RAID_RESULT){
		    		GameMain.menu.mUI.CheckButton(rUI.RaidUI, 26, 476, 567, 973, td);
		    	}
			}
    	}
    }
}
