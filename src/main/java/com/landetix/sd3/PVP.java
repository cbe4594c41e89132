/*
 * Sets up and runs a two-camp battle, with army[0] filled from the player's own data, and keeps up
 * to ten stored replays. Every random choice that shapes the fight reads a 300-entry table through
 * a wrapping cursor. The table is saved as a seed string, so a replay that reloads it and makes
 * the same calls in the same order rebuilds the same fight. SetPVP resets state, builds each
 * camp's soldier order and places slot 0 of both armies. For a replay, PlayReplay runs first.
 * NextArmy brings in later slots, and Loop draws each frame and then advances the simulation
 * PlaySpeed times through STAY, PLAY, END and RESULT.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.pvp.ArmyData;
import com.landetix.sd3.pvp.PVPUI;
import com.landetix.sd3.pvp.PVPUnitProcess;
import com.landetix.sd3.pvp.QuickPlayer;
import com.landetix.sd3.pvp.ReplayData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class PVP{
	/**
	 * Values for the static PVPState. Loop draws only the result screen in PVP_RESULT and runs the
	 * simulation in the other three.
	 */
	public static final int PVP_STAY = 0;
	public static final int PVP_PLAY = 1;
	public static final int PVP_END = 2;
	public static final int PVP_RESULT = 3;
	
	public GameMain gMain;
	public ImageProcess im;
	public FontManager fm;
	public PVPUnitProcess puProc;
	public PVPUI pUI;
	public static final int DEFAULT_SOLDIER_COUNT = 3;
	
	public static int startMyTier;
	public static int endMyTier;
	public static int endMyPoint;
	
	
	public static int getRankPoint;	//얻은 랭크포인트
	public static int getPvpguildPoint;//얻은 PVP길드포인트
	public static int getPP;		// 얻은 PP
	
	public static int endGetCandy;	// 보상관련 
	public static int endGetGold;
	public static int endGetRankPoint;
	
	public static int PVP_FIND_COUNT_MAX;
	public static int PVP_FIND_COUNT;
	public static int PVP_TRUMPET_MAX;
	public static int PVP_SLOT_MAX_LEVEL;
	
	public static int WIDTH;
	public static int HEIGHT;
	public static int PVPState = PVP_STAY;
	public static boolean isDefence;	//방어로 들어갈것인지 아닌지
	
	public static long enemyIdx;		// 적의 인덱스
	public static boolean isReplay;	// replay중인가?
	/**
	 * Slot in replay[] written by the latest InsertReplay; stays -1 until the first one.
	 */
	public static int currentReplay = -1;
	
	public static int PlaySpeed;
	
	/**
	 * Serialized armies of both camps, built by SetPVP for a live fight only.
	 */
	public static String[] CampString = new String[2];
	public static String RandomSeedString;
	public static ArmyData[] army;
	public static ReplayData[] replay;
	public static int[] replayShowNum;		//보여지는 replay순서
	public static int replayCount;	//replay 개수
	public static float[] replayListScroll;	//replay리스트 스크롤바 저장 0:스크롤위치 1:스크롤사이즈
	public static boolean replayListScrollOK;

	public static String endReplayTime;		//replay 시간
	
	public int[] pRandom;		//pvp랜덤 , 0~99
	public static int winMode;
	public static int winEncode;
	
	public static boolean goResult = false;	//결과 화면으로 넘어갈지 여부

	public float pvpRandomDamage(float damage)
	{
		// The cast applies before the division, so 100 gives 100 - 10 + (0..19), that is 90..109.
		return damage 	- damage/10 + getPVPRand((int)damage/5);
	}
	/**
	 * Scales the current table entry to num and moves the cursor on, wrapping at the table length.
	 * With entry 67 and num 3 this gives 201/100 = 2. Each call uses up one entry, so adding or
	 * reordering calls changes every later draw and breaks replays.
	 */
	public int getPVPRand(int num)
	{
		int ret;
		ret = pRandom[pRPoint] * num / 100;
		pRPoint++;
		pRPoint%=pRandom.length;
		return ret;
	}
	public int[] ArmyNum;				//현재 군대가 몇번 나왔는지 확인
	public int[] ArmyMaxNum;			//사용되는 슬롯 수
	/**
	 * Read cursor into pRandom; PVPDefaultSet and PlayReplay set it back to 0.
	 */
	public int pRPoint;
	public int[] InsertUnitProcess;	//유닛 나오는 과정
	private int[] InsertDelay;			//유닛 나오다가 대기되는 시간
	public int StateDelay;

	/**
	 * Screen shake offsets; Loop recomputes them from VibPower with Utils.rand, which does not
	 * touch the battle table.
	 */
	private float vibX, vibY;
	public static float VibPower;

	/**
	 * Remembered by PlayReplay so RePlayReplay can run the same slot again.
	 */
	private int LastReplayNum;
	public boolean isQuickMode;
	public QuickPlayer qPlayer;

	public PVP(GameMain gmain){
		gMain = gmain;
		im = gmain.im;
		fm = gmain.fm;
		WIDTH = 1200;
		HEIGHT = 720;
		army = new ArmyData[2];
		army[0] = new ArmyData();
		army[1] = new ArmyData();
		puProc = new PVPUnitProcess(this);
		pUI = new PVPUI(this);
		// Battle random table; its length is the wrap point used in getPVPRand.
		pRandom = new int[300];
		ArmyNum = new int[2];
		ArmyMaxNum = new int[2];
		InsertUnitProcess = new int[2];
		InsertDelay = new int[2];
		replay = new ReplayData[10];
		for(int i=0;i<replay.length;i++)	replay[i] = new ReplayData();
		replayShowNum = new int[replay.length];
		replayCount = 0;
		replayListScroll = new float[5];
		replayListScroll[0] = 0;
		GeneralInsert = new int[2][3];
		qPlayer = new QuickPlayer(this);
		isQuickMode = false;
	}
	public void PlayerQuickPVP(){
		SetPVP();
		qPlayer.SetQuickPVP();
	}
	public void LoadImg(){
		pUI.LoadImg();
		puProc.LoadImg();
		LoadGameSound();
	}
    /**
     * Queues 67 shared effect sounds at indices 0..66. Each general flagged in LoadGeneralSnd then
     * gets three more, at 67+i, 67+total+i and 67+2*total+i, so the three blocks never overlap.
     */
    private void LoadGameSound(){
    	String str;
    	isQuickMode=false;
    	int i;
    	for(i=0;i<67;i++){
    		str = String.format(Messages.getString("PVP.0"),i);
    		// The config flag only picks the loader for the shared effect sounds; general sounds
    		// always use InsertLoadingEffSnd.
    		if (VER_CONFIG.CN_100_MEGABYTE_VERSION)
    			GameMain.InsertLoadingEffSndNoCDN(str, i);
    		else
    			GameMain.InsertLoadingEffSnd(str, i);
    	}
    	for(i=0;i<GameMain.totalGeneralCount;i++){
    		if(puProc.LoadGeneralSnd[i]){	//사운드를 로드할 장수만
    			str = String.format(Messages.getString("PVP.1"),i);
        		GameMain.InsertLoadingEffSnd(str, 67+i);
        		// This variant index comes from Utils.rand, not from pRandom, so it does not shift
        		// the battle draws.
        		str = String.format(Messages.getString("PVP.2"),Utils.rand(2),i);
        		GameMain.InsertLoadingEffSnd(str, 67+GameMain.totalGeneralCount+i);
        		str = String.format(Messages.getString("PVP.3"),i);
        		GameMain.InsertLoadingEffSnd(str, 67+GameMain.totalGeneralCount*2+i);
    		}
    	}
    	str = Messages.getString("PVP.4");
    	GameMain.InsertLoadingBackSnd(str);
    }

	public void DeleteImg(){
		pUI.DeleteImg();
		puProc.DeleteImg();
		Sound.DeleteAllSound();
	}
	/**
	 * Stores one finished fight. It is skipped when the same enemy and time already exist, and
	 * otherwise goes into an empty slot or the slot picked by GetLastestReplayNum when all ten are
	 * full.
	 */
	public static void InsertReplay(long enemyIdx,int isWin,int RankPoint,String myCamp,String enemyCamp,String randomSeed,String replayTime,int revenge)
	{
		if(ReplayData.CheckSameReplay(replay,enemyIdx,Utils.GetTime_Long(replayTime)))	return;	// 중복된 리플레이가 있으면 넣지 않는다.
		
		int replayNum = ReplayData.GetEmptyReplayNum(replay);
		if(replayNum < 0)		//모든 리플레이가 찼다면		
			replayNum = ReplayData.GetLastestReplayNum(replay);
		currentReplay = replayNum;
		ReplayData rd = replay[replayNum];
		rd.enemyIdx = enemyIdx;
		rd.isWin = isWin;
		rd.getRankPoint = RankPoint;
		rd.myCamp = myCamp;
		rd.enemyCamp = enemyCamp;
		rd.randomSeed = randomSeed;
		rd.relpayTime = replayTime;
		rd.replayTimeLong = Utils.GetTime_Long(replayTime);
		rd.revenge = revenge;

		ArmyData.GetEnemyDefaultInfo(rd,rd.myCamp,rd.enemyCamp);

		// Rebuilds the display order and returns how many replays are shown.
		replayCount = ReplayData.GetReplayShowNum(replay,replayShowNum);
		
		//replay list의 scroll bar를 조절
		replayListScroll[1] = (float)replayCount * 70 - 420;
		// Each entry counts 70, less 420. Eight replays give 140, and five would give -70, which
		// is clamped to 0.
		if(replayListScroll[1] < 0)	replayListScroll[1] = 0;
	}
	/**
	 * Scans all ten slots and needs an exact match of both enemy index and time string.
	 */
	public static boolean SameReplayCheck(long idx, String replayTime){
		boolean isSame = false;
		for(int i=0;i<replay.length;i++)
		{
			if(replay[i].enemyIdx == idx && replay[i].relpayTime.compareTo(replayTime) == 0)
			{
				isSame = true;
				break;
			}
		}
		return isSame;
	}
	
	/**
	 * Restores both armies and the random table from the stored seed. It does not start the fight;
	 * SetPVP must follow.
	 */
	public void PlayReplay(int num)
	{
		pRPoint = 0;
		LastReplayNum = num;	//다시하기를 위해 값저장
		ReplayData.SetReplayToGame(army, replay[num]);
		Utils.GetArrayByString(pRandom, replay[num].randomSeed,Messages.getString("PVP.5"));
		isReplay = true;
		// A replay where the stored enemy is the player is shown as a defence.
		if(replay[num].enemyIdx == GameMain.mydata.userIdx)
			isDefence = true;
		else
			isDefence = false;		
	}
	
	public void RePlayReplay()	//마지막 리플레이를 처음부터 다시 재생
	{
		// PlayReplay must come first so SetPVP keeps the restored data instead of drawing a new
		// table.
		PlayReplay(LastReplayNum);
		SetPVP();
	}
	
	/**
	 * Gives each used slot level/5 + 3 soldiers and deals them soldier types 0,1,2 repeating,
	 * after a shuffle. For slot levels 15, 20 and 0 that is 6 + 7 = 13 soldiers, and slot 2 is
	 * skipped.
	 */
	private void SetSoldierInfo(ArmyData army,int camp)
	{	
		int totslSoldierCount = 0;
		int i;

		for(i=0;i<DEFAULT_SOLDIER_COUNT;i++)
			if(army.SlotLevel[i] > 0)
				totslSoldierCount += army.SlotLevel[i]/5 + DEFAULT_SOLDIER_COUNT;
		
		int soldierNum[] = new int[totslSoldierCount];
		for(i=0;i<totslSoldierCount;i++)
			soldierNum[i] = i%DEFAULT_SOLDIER_COUNT;

		//순서 섞기
		for(i=0;i<totslSoldierCount;i++)
		{
			// ran1 is ran moved on by 1..n-2, so for three or more soldiers each step swaps two
			// different positions.
			int ran = getPVPRand(totslSoldierCount);
			int ran1 = ran + 1 + getPVPRand(totslSoldierCount - 2);
			ran1%=totslSoldierCount;
			int c;	
			c = soldierNum[ran];
			soldierNum[ran] = soldierNum[ran1];
			soldierNum[ran1] = c;
		}
		
		//순서에 맞게 슬롯 채우기
		int c = 0;
		for(i=0;i<DEFAULT_SOLDIER_COUNT;i++)
		{
			int j;
			if(army.SlotLevel[i] > 0)
			{
				// Ends as one past the highest slot with a level above zero.
				ArmyMaxNum[camp] = i+1;
				army.SoldierCount[i] = army.SlotLevel[i]/5+DEFAULT_SOLDIER_COUNT;
				for(j=0;j<army.SoldierCount[i];j++)
				{
					army.SoldierInfo[i][j] = soldierNum[c];
					c++;
				}
				//슬롯의 장수 수 세기
				army.GeneralCount[i] = 0;
				// A general number below zero marks an empty place, so only the non-negative ones
				// are counted.
				for(j=0;j<2;j++)if(army.GeneralNum[i][j] >= 0)army.GeneralCount[i]++;
			}
		}
	}
	
	//pvp상태값들 초기화
	private void PVPDefaultSet()
	{
		pRPoint = 0;
		PVPState = PVP_STAY;
		// Frames spent in PVP_STAY before the fight starts; Loop plays a sound when it reaches
		// 120.
		StateDelay = 180;
		InsertUnitProcess[0] = InsertUnitProcess[1] = 0;
		InsertDelay[0] = InsertDelay[1] = 0;
		GameInfo.GAME_UI_LINE_Y = 502;
		GameString.SetPVPString();
		ArmyNum[0] = ArmyNum[1] = 0;
		winMode = -1;
		winEncode = 1013;
		gMain.game.aProc.arrowcount = 0;
		gMain.game.gUI.killeffectcount = 0;
		gMain.game.gUI.effectcount = 0;
		//유닛및 ui값들 초기화
		pUI.PVPUISet();
		puProc.NewSet(false);
		PlaySpeed = 1;
	}
	
	/**
	 * Fixed army used when enemyIdx is -100. Slot 2 has level 0 and no generals, so SetSoldierInfo
	 * leaves it out.
	 */
	private void SetMyData_vs_Bot()
	{
		ArmyData.SetNew(army[0]);
		
		army[0].tier = 0;
		army[0].rankPoint = 5532;
		army[0].Name = Messages.getString("PVP.6");
		army[0].GuildName = Messages.getString("PVP.7");
		
		//유닛종류별 레벨
		army[0].SoldierLevel[0] = 10;
		army[0].SoldierLevel[1] = 10;
		army[0].SoldierLevel[2] = 10;
		
		army[0].SlotLevel[0] = 15;
		army[0].GeneralNum[0][0] = 3002; 
		army[0].GeneralLevel[0][0] = 15;
		army[0].GeneralNum[0][1] = 4012; 
		army[0].GeneralLevel[0][1] = 13;
		army[0].SlotLevel[1] = 20;
		army[0].GeneralNum[1][0] = 4016; 
		army[0].GeneralLevel[1][0] = 21;
		army[0].GeneralNum[1][1] = 5019; 
		army[0].GeneralLevel[1][1] = 22;
		
		army[0].SlotLevel[2] = 0;
		army[0].GeneralNum[2][0] = -1; 
		army[0].GeneralLevel[2][0] = 5;
		army[0].GeneralNum[2][1] = -1; 
		army[0].GeneralLevel[2][1] = 1;
	}
	
	private void SetMyData_vs_User()
	{
		ArmyData.SetNew(army[0]);
		
		army[0].tier = GameMain.mydata.pvp_tier;
		army[0].rankPoint = GameMain.mydata.pvp_rankpoint;
		army[0].Name = GameMain.mydata.NickName;
		
		// A guild index of 0 or less takes the fallback name string.
		if(GameMain.myGuild.guildIdx > 0)	army[0].GuildName = GameMain.myGuild.guildName;
		else							army[0].GuildName = Messages.getString("PVP.8");
			// pvp_slotNum entries index gInven; a negative entry leaves that general place at -1.
			for(int i=0;i<3;i++)
			{
				army[0].SoldierLevel[i] = GameMain.mydata.Soldier_Level[0][i];
				army[0].SlotLevel[i] = GameMain.mydata.pvp_slotLevel[i];
				//장수 0번 슬롯
				if(GameMain.mydata.pvp_slotNum[i][0] >= 0)
				{
					army[0].GeneralNum[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).Num; 
					army[0].GeneralLevel[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).Level;
					army[0].OverCount[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).overPowerCount; 
					army[0].OverAtt[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).overPowerAtt;
					army[0].OverHP[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).overPowerHP; 
					army[0].OverSkill[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).overPowerSkill;
					army[0].superCount[i][0] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]).superCount; 
					ArmyData.SetItemBy_GeneralInven(army[0],i,0,GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][0]));
				}
				else	army[0].GeneralNum[i][0] = -1; 
				
				//장수 1번 슬롯
				if(GameMain.mydata.pvp_slotNum[i][1] >= 0)
				{
					army[0].GeneralNum[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).Num;
					army[0].GeneralLevel[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).Level; 
					army[0].OverCount[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).overPowerCount;
					army[0].OverAtt[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).overPowerAtt;
					army[0].OverHP[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).overPowerHP;
					army[0].OverSkill[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).overPowerSkill;
					army[0].superCount[i][1] = GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]).superCount; 
					ArmyData.SetItemBy_GeneralInven(army[0],i,1,GameMain.mydata.gInven.get(GameMain.mydata.pvp_slotNum[i][1]));
				}
				else	army[0].GeneralNum[i][1] = -1;
			}

	}
	
	public void SetPVPRandom(){
		for(int i=0;i<pRandom.length;i++)
			pRandom[i] = Utils.rand(100);
	}
	
	/**
	 * The order matters. Defaults reset the cursor, then a live fight draws a fresh table and
	 * records it before any draw is used. SetSoldierInfo for camp 0 then camp 1, and the two
	 * InsertArmy calls, use up table entries in a fixed order that a replay repeats.
	 */
	public void SetPVP(){
		PVPDefaultSet();
		if(!isReplay){
			SetPVPRandom();
			RandomSeedString = Utils.GetStringByArray(pRandom,Messages.getString("PVP.9"));
			
			//봇 대전 여부에 따라 내 군대 설정
			if(enemyIdx == -100)SetMyData_vs_Bot();
			else				SetMyData_vs_User();
			// army[1] is serialized as it stands; this method does not fill it.
			CampString[0] = ArmyData.MakeReplayArmyData(army[0]);
			CampString[1] = ArmyData.MakeReplayArmyData(army[1]);
			isDefence = false;
		}
		
		VibPower = 0;
		vibY = vibX = 0;
		
		army[0].PointString = String.format(Messages.getString("PVP.10"), Utils.GetMoneyNumber(army[0].rankPoint));
		army[1].PointString = String.format(Messages.getString("PVP.11"), Utils.GetMoneyNumber(army[1].rankPoint));
		
		SetSoldierInfo(army[0],0);
		SetSoldierInfo(army[1],1);
		// x_move 0 is the opening placement, so generals appear at once and every unit gets a
		// random height offset.
		InsertArmy(0,ArmyNum[0],0);
		InsertArmy(1,ArmyNum[1],0);
		// Slot 0 is on the field, so the next NextArmy brings in slot 1.
		ArmyNum[0] = 1;
		ArmyNum[1] = 1;
		goResult = false;
	}
	
	/**
	 * Starts the camp's next slot half a screen outside its own edge, 600 to the left for camp 0
	 * and 600 to the right for camp 1.
	 */
	public void NextArmy(int camp)
	{
		if(camp == 0)	InsertArmy(camp,ArmyNum[camp],-WIDTH/2);
		else			InsertArmy(camp,ArmyNum[camp],WIDTH/2);
		ArmyNum[camp]++;
	}
	
	private int[][] GeneralInsert;//[캠프][0:슬롯 번호(-1이면 없음) / 1:몇번째 장수가 나오는지 / 2:나오는걸 대기하는 delay]
	/**
	 * Generals stand at 90 and 190 from the camp's edge, mirrored for camp 1 at 1110 and 1010, and
	 * shifted by x_move.
	 */
	private void InsertArmy(int camp,int num, float x_move)
	{
		ArmyData a = army[camp];
		float startx,addx;
		float startSoldier;
		
		boolean isEnemy;
		
		if(camp == 0)
		{
			startx = 90 + x_move;
			addx = 100;
			isEnemy = false;
		}
		else
		{
			startx = WIDTH-90 +x_move;
			addx = -100;
			isEnemy = true;
		}
		
		for(int i=0;i<2;i++)
		{

			if(x_move == 0)			// 처음 배치일 때는 장수를 바로 집어 넣는다.
			{
				if(a.GeneralNum[num][i] >= 0)
				{
					puProc.InsertUnit( 
							a.GeneralNum[num][i],a.GeneralLevel[num][i], 
							isEnemy,true,
							startx,num,i,
							a.OverCount[num][i],a.OverAtt[num][i], a.OverHP[num][i], a.OverSkill[num][i],a.superCount[num][i]);
					// Height offset from -1000 down to -1495, since table values reach 99 and
					// 99*500/100 is 495.
					puProc.LastYChange(-1000 - getPVPRand(500));
				}
				GeneralInsert[camp][0] = -1;
			}			
			else		// 교체 시에는 InsertAutoSoldier에서 지연 후 순서대로 넣는다.
			{
				// Queues the slot's two generals for InsertAutoSoldier, the first after 10 ticks.
				GeneralInsert[camp][0] = num;
				GeneralInsert[camp][1] = 0;
				GeneralInsert[camp][2] = 10;
			}
			startx = startx + addx;
		}
		
		//병사들 집어넣기
		int count = a.SoldierCount[num];
		// Soldiers share 350 pixels by integer division. Seven give a 50 step, so camp 0 gets 50,
		// 100 ... 350, while 13 give a step of 26.
		if(count > 0)
		{
			if(camp == 0){
				startSoldier = 50 + x_move;
				addx = 350 / count;
				isEnemy = false;
			}
			else{
				startSoldier = WIDTH-50 + x_move;
				addx = -(350 / count);
				isEnemy = true;
			}
			
			for(int i=0;i<a.SoldierCount[num];i++)
			{	
				// 병사 유닛 데이터를 입력한다.
				puProc.InsertUnit(a.SoldierInfo[num][i],a.SoldierLevel[a.SoldierInfo[num][i]], isEnemy , false, startSoldier, num, -1, 0, 0, 0, 0, 0);
				// Only the opening placement draws height offsets, which keeps reinforcement draws
				// aligned between live play and replay.
				if(x_move == 0){
					puProc.LastYChange(-1000 - getPVPRand(500));
				}
				startSoldier += addx;
			}
		}
	}	

	/**
	 * Called once per simulation tick in PVP_PLAY. While a camp's InsertUnitProcess counter is
	 * above zero, it sends in a random soldier type from off-screen each time the counter is a
	 * multiple of 15. After each one it waits 20..39 ticks before counting on. It also releases
	 * generals queued by InsertArmy.
	 */
	public void InsertAutoSoldier()
	{
		//병사들 처리과정
		int i;
		for(i=0;i<2;i++)
		{
			// For example, 30 spawns at once, then counts down to 15 for the next spawn and to 0
			// to stop.
			if(InsertUnitProcess[i] > 0)
			{
				//대기 중이면 이 캠프의 이번 처리는 건너뛴다
				if(InsertDelay[i] > 0)
				{
					InsertDelay[i]--;
					continue;
				}
				//새로운 유닛이 나오기 위한 처리 과정
				if(InsertUnitProcess[i] % 15 == 0)
				{
					if(i == 0)
					{
						int ran = getPVPRand(3);
						puProc.InsertUnit(ran,army[i].SoldierLevel[ran], false, false,  -50, -1, -1, 0, 0, 0, 0, 0);
					}
					else
					{
						int ran = getPVPRand(3);
						puProc.InsertUnit(ran,army[i].SoldierLevel[ran], true, false, WIDTH+50, -1, -1, 0, 0, 0, 0, 0);
					}
					InsertDelay[i] = getPVPRand(20) + 20;
				}
				// The counter only drops on ticks that are not spent waiting.
				InsertUnitProcess[i]--;
			}
			
			//장수 나오기 위한 처리
			if(GeneralInsert[i][0] >= 0)
			{
				// The general queue runs even when no soldiers are pending.
				if(--GeneralInsert[i][2] <= 0)
				{
					ArmyData a = army[i];
					boolean isEnemy;
					
					if(i == 0)	isEnemy = false;
					else		isEnemy = true; 
					
					if(a.GeneralNum[GeneralInsert[i][0]][GeneralInsert[i][1]] >= 0)
					{
						puProc.InsertUnit( 
								a.GeneralNum[GeneralInsert[i][0]][GeneralInsert[i][1]],a.GeneralLevel[GeneralInsert[i][0]][GeneralInsert[i][1]], 
								isEnemy,true,
								0,GeneralInsert[i][0],GeneralInsert[i][1], 
								a.OverCount[GeneralInsert[i][0]][GeneralInsert[i][1]],a.OverAtt[GeneralInsert[i][0]][GeneralInsert[i][1]], 
								a.OverHP[GeneralInsert[i][0]][GeneralInsert[i][1]], a.OverSkill[GeneralInsert[i][0]][GeneralInsert[i][1]],
								a.superCount[GeneralInsert[i][0]][GeneralInsert[i][1]] );
						puProc.LastUnitStateChange(7);
					}
					// After both general places of the slot, the queue is cleared; otherwise the
					// second place follows 30 ticks later.
					if(++GeneralInsert[i][1] >= 2)	GeneralInsert[i][0] = -1;
					GeneralInsert[i][2] = 30;
				}
			}
		}
	}	
	
	/**
	 * Each frame draws the scene under the shake offset and resets the offset before the shake
	 * update. It then either draws the result or runs PlaySpeed simulation ticks, so a speed of 2
	 * advances twice per frame.
	 */
	public void Loop(){
		//흔들리는값 설정
		if(VibPower > 0)	im.SetScroll(vibX,vibY);
		
		//배경 그리기
		pUI.PVPBackGround();
		
		//유닛 그리기
		puProc.DrawUnits();
		
		//화살 그리기
		gMain.game.aProc.DrawArrows();
		
		//이펙트 그리기
		pUI.DrawEffects();
		
		//아래 ui값들 그리기
		pUI.PVPDownUI();
		// Shake is cleared after this, so later drawing in the frame is not offset.
		pUI.DrawUpUI();
		
		//흔들림 제거
		if(VibPower > 0)	im.SetScroll(0,0);
		
		//흔들림 처리
		if(VibPower > 0)
		{
			vibX = (float) - VibPower/2 + Utils.rand((int)VibPower); 
			vibY = (float) - VibPower/2 + Utils.rand((int)VibPower); 
			// Starting at 10 the power drops 7.69, 5.92, 4.55 ... 1.22, 0.94, so it ends at zero
			// about ten frames later.
			VibPower /= 1.3f;
			if(VibPower <= 1)	vibY = vibX = VibPower = 0;
		}
		
		// 결과창을 출력하면, 이 밑의 내용은 출력 안함 ㅡㅡㅋ
		if(PVPState == PVP_RESULT)
			pUI.DrawPVPResult();
		
		else{
			
			//PVP진행과정
			
			for(int i=0;i<PlaySpeed;i++){
				//유닛, 화살, 이펙트 처리
				puProc.ActionUnits();
				gMain.game.aProc.ActionArrows();
				pUI.ActionEffects();
				
				
				//pvp상태에 따른 진행
				switch(PVPState)
				{
				case PVP_STAY:
					if(--StateDelay <= 0)	PVPState = PVP_PLAY;
					// Fires 60 ticks into the 180-tick wait.
					if(StateDelay == 120)	Sound.PlayEffSnd(3);
					break;
				case PVP_PLAY:
					InsertAutoSoldier();
					break;
				// StateDelay counts up from wherever it stood, so the sound at 50 and the step at
				// 60 assume it is below 50 on entry.
				case PVP_END:
					if(++StateDelay == 50)	Sound.PlayEffSnd(winMode);
					// A replay goes straight to the result. A live fight only sends the end packet
					// here and waits for goResult.
					if(StateDelay == 60){	
						// replay mode 일대는 따로 패킷을 보내서는 안된다.
						if(isReplay)	PVPState = PVP_RESULT; 
						else{
							//PVP 종료 패킷 전송
							if(!Menu.PVPFriendStart)	MainNetwork.SEND_PVP_End();
							else						MainNetwork.SEND_PVP_Friend_End();
						}
						
					}
					break;
				}
				
				// goResult is static, so it can be set outside this loop; it is checked on every
				// tick.
				if(goResult){
					goResult = false;
					PVPState = PVP_RESULT;
					// The device vibrates only when option slot 4 is 0.
					if(GameMain.mydata.Opt[4] == 0)	GameMain.Vib(500);
				}
			}
		}
		
		// Runs every frame, including on the result screen.
		GameMain.menu.mUI.ButtonAction();

	}
	public void PVPTouch(TouchData tt)
	{
		// Only the pointer with ID 0 reaches the UI.
		if(tt.ID > 0)	return;//멀티 터치 안받음
		pUI.PVPUITouch(tt);
	}
}
