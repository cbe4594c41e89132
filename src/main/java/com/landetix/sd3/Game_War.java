/*
 * Runs one guild-war siege battle. WarSet rebuilds per-battle state from the static king, guild
 * and country arrays and the player's warSlot entries. WarLoading queues UI, unit, arrow,
 * king-skill and sound assets. Loop draws one frame and, only in WAR_PLAY, advances units, arrows,
 * automatic spawns, king skills and the network ping and end handshake. WarTouch routes input, and
 * WarDelete frees everything once GoMenu is raised. Damage passed to GateDamage accumulates in
 * WarUI.myRealDamage toward GateTotalDamage, adds an enemy general at each fifth of it and starts
 * the end sequence when the total is reached.
 */
package com.landetix.sd3;

import com.landetix.image.ImageProcess;
import com.landetix.network.MainNetwork;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.KingSkill;
import com.landetix.sd3.game.KingStat;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.war.GeneralInWar;
import com.landetix.sd3.war.WarUI;
import com.landetix.sd3.war.WarUnitProcess;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class Game_War
{
	/**
	 * WarSet stores this constant minus the truncated starting TimeData[0] in wUI.TimeEncode, a
	 * shadow value tied to the timer.
	 */
	public static final int TIMER_ENCODE_CHECK = 489090201;
	/**
	 * Same scheme for food: FOOD_ENCODE holds this constant minus the truncated FOOD[0].
	 */
	public static final int FOOD_ENCODE_CHECK = 1312475;

	/**
	 * Loop advances the battle only in WAR_PLAY. WAR_STAY and WAR_PLAY run ActionWarUI, WAR_END
	 * runs ActionTimerAndDamage, and WAR_DROP runs neither, so a dropped war only draws and
	 * handles popups.
	 */
	public static final int	WAR_STAY                = 0;
	public static final int	WAR_PLAY                = 1;
	public static final int	WAR_END                 = 2;
	public static final int	WAR_DROP                = 3;
	
	/**
	 * warSlot entries 0 to 2 form this defence line; SetMyGeneral reads the attacking generals
	 * from entry 3 onward.
	 */
	public static final int	DEFENCE_LINE_GENERAL_COUNT = 3;

	/**
	 * Indexed [unit][stat]; WarSet fills only columns 0 and 1 of rows 0 to 2.
	 */
	public float[][]		SiegeStat;						// 공성 스탯(총 체력, 총 데미지)

	/**
	 * The static king, country and guild arrays below hold one row per defending user; WarSet
	 * reads the first ENEMY_DEFENCE_USER_COUNT rows, so they must be filled before it runs.
	 */
	public static int[]			KingLevel;						          
	public static int[]	KingPower;	
	/**
	 * Per-side countdowns, [0] own side and [1] enemy side, consumed one per frame by
	 * InsertAutoSoldier; WarSet zeroes both.
	 */
	public int[]		InsertUnitProcess;
	public static int[][]		KingSoldierLevel;
	/**
	 * Per soldier type, the KingSoldierLevel row that WarSet uses for the enemy level.
	 */
	public static int[]		KingMaxSoldierIdx;				// 왕의 병사 레벨
	public int[][]		SoldierLevel;					// [0]아군 병사 레벨, [1]적군 병사 레벨
	public static int[]		EnemyCountry;					// 점령자 정보
	public static int[][]		DepSkillLevel;					// 파병 길드 유저 정보

	public int				WarState, WarStateFrame;		// 전쟁 상태 0 대기, 1 전투,공격연타	, 2 끝, 3 드랍요청
	public int				enemyWave;						// 적군에 대한 변수 묶음
	public int				enemyWaveCount;
	public int				enemyWaveFrame;
	/**
	 * Static but recreated by every constructor, so a new Game_War replaces the arrays that any
	 * other code reads through these fields.
	 */
	public static GeneralInWar[]	myGeneral;
	public static GeneralInWar[]	enemyGeneral;

	public WarUI			wUI;
	public WarUnitProcess	uProc;
	public KingSkill 		kSkill;

	public ImageProcess		im;
	public FontManager		fm;

	public int				WIDTH, HEIGHT;

	/**
	 * Must not exceed 10, the length of KingLevel, KingPower, EnemyCountry and DepSkillLevel,
	 * which WarSet indexes up to this count.
	 */
	static public int		ENEMY_DEFENCE_USER_COUNT;
	static public int		KingPowerMax;
	static public int[]		GateStat;
	/**
	 * Damage needed to finish the gate: War_CastleDefaultHP / 10 in integer arithmetic, set by
	 * WarSet.
	 */
	public int				GateTotalDamage;
	/**
	 * End handshake: 0 while fighting, 1 after EndPlay, 2 once AttackEnd has been sent; Loop
	 * switches to WAR_END when it sees 3.
	 */
	static public int			EndCheckStay;
	
	static public int		GET_RUBY;
	static public boolean	GoMenu = false;

	static public long		PingNetworkCheckTime;
	/**
	 * Frames until the next ping: 600 after WarSet, then 300 after each ping.
	 */
	private int				PingDelay;

	public GameMain			gMain;
	/**
	 * One flag per damage fifth, so each extra enemy general is granted only once.
	 */
	private boolean[]		PlusGeneralCheck;
	
	/**
	 * Sizes every array WarSet uses and fills both general arrays with fresh GeneralInWar objects;
	 * kSkill is shared with gMain.game rather than created here.
	 */
	public Game_War(GameMain gmain)
	{
		gMain = gmain;

		im = gMain.im;
		fm = gMain.fm;
		WIDTH = 1200;
		HEIGHT = 720;

		InsertUnitProcess = new int[2];
		PlusGeneralCheck  = new boolean[4];
		
		wUI = new WarUI(this);
		uProc = new WarUnitProcess(this);
		kSkill = gMain.game.kSkill;

		myGeneral = new GeneralInWar[9];
		for (int i = 0; i < myGeneral.length; i++) myGeneral[i] = new GeneralInWar();

		enemyGeneral = new GeneralInWar[30];
		for (int i = 0; i < enemyGeneral.length; i++) enemyGeneral[i] = new GeneralInWar();

		SiegeStat = new float[3][10];

		KingLevel = new int[10];
		
		KingPower = new int[10];			
		
		KingSoldierLevel = new int[10][3];
		KingMaxSoldierIdx = new int[3];
		EnemyCountry = new int[10];
		DepSkillLevel = new int[10][2];
		GateStat = new int[4];
		SoldierLevel = new int[2][3];
	}

	/**
	 * Resets every per-battle value and must run before Loop, because Loop's spawn counters,
	 * timers, food, gate totals and end state all start here.
	 */
	public void WarSet()
	{
		GameInfo.GAME_UI_LINE_Y = 484;
		
		wUI.WarUISet();

		uProc.UnitSet();

		Utils.SetArray( GateStat, 0 );
		
		gMain.game.aProc.KingAtt = 0;
		
		for( int i = 0 ; i < ENEMY_DEFENCE_USER_COUNT ; i++ )
		{
			// Each defending king contributes ATT(0, level) plus 5 per power point, scaled by 0.3.
			// For example, ATT 1000 and power 10 give (1000 + 50) * 0.3 = 315, and KingAtt is the
			// sum over all defenders.
			gMain.game.aProc.KingAttWar[i] = KingStat.ATT( 0, KingLevel[i] );
			gMain.game.aProc.KingAttWar[i] += KingPower[i] * 5;
			gMain.game.aProc.KingAttWar[i] *= 0.3f;
			gMain.game.aProc.KingAtt += gMain.game.aProc.KingAttWar[i];

			// Only defenders with a country (EnemyCountry >= 0) add guild skill levels. Slot 0
			// gets the first level and slot 1 + country the second, so the country must be 0 to 2
			// to stay inside the four-entry GateStat.
			if( EnemyCountry[i] >= 0 )
			{
				GateStat[0] += DepSkillLevel[i][0];
				GateStat[1 +EnemyCountry[i]] += DepSkillLevel[i][1];
			}
		}
		
		// After summing, each GateStat entry becomes its total level times the matching
		// GuildSkill.DepSkillStat factor.
		for( int i = 0 ; i < 4 ; i++ )
		{
			GateStat[i] = GateStat[i] * GuildSkill.DepSkillStat[i];
		}

		wUI.KingArrowMoveXPower = 11.9f;

		if( wUI.KingArrowMoveXPower >= 20 )
		{
			wUI.KingArrowMoveXPower = 20;
		}

		wUI.KingArrowMoveXPower = 9.9f;
		wUI.KingMuSSang = 30;

		// The first three food entries start at the war maximum. FOOD[3] is max / (1600 + 10 *
		// king level) * 1.6, so 3200 food at level 0 gives 3200 / 1600 * 1.6 = 3.2.
		wUI.FOOD[0] = wUI.FOOD[1] = wUI.FOOD[2] = MenuCheck.GetWarMaxFood();
		wUI.FOOD[3] = wUI.FOOD[0] / (1600 + (GameMain.mydata.King_Level[0] * 10)) * 1.6f;
		
		wUI.FOOD_ENCODE = FOOD_ENCODE_CHECK - (int)wUI.FOOD[0];
		
		// Grows by 0.01 per defending user, so 3 defenders give 0.40.
		wUI.NextGeneralPlus = 0.37f + ENEMY_DEFENCE_USER_COUNT * 0.01f;

		// Both timer entries start at 1000 * 60 * 2 = 120000; GateDamage ignores hits once
		// TimeData[0] is zero or below.
		wUI.TimeData[0] = wUI.TimeData[1] = (1000 * 60 * 2);
		wUI.TimeEncode = TIMER_ENCODE_CHECK - (int)wUI.TimeData[0];
				
		GateTotalDamage = GameMain.War_CastleDefaultHP / 10;
		
		Utils.SetArray(PlusGeneralCheck, false);

		InsertUnitProcess[1] = InsertUnitProcess[0] = 0;
		
		
		SiegeStat[0][0] = 250000;	// 적 본대
		SiegeStat[0][1] = 8000f;	// 데미지
		SiegeStat[1][0] = 150000;	// 적 길드 본대
		SiegeStat[1][1] = 2000f;
		SiegeStat[2][0] = 180000;	// 적 길드 본대
		SiegeStat[2][1] = 1500f;
		
		// Own soldier levels come from saved data; the enemy level for each type k comes from the
		// king row chosen by KingMaxSoldierIdx[k].
		SoldierLevel[0][0] = GameMain.mydata.Soldier_Level[0][0];
		SoldierLevel[0][1] = GameMain.mydata.Soldier_Level[0][1];
		SoldierLevel[0][2] = GameMain.mydata.Soldier_Level[0][2];
		SoldierLevel[1][0] = KingSoldierLevel[KingMaxSoldierIdx[0]][0];
		SoldierLevel[1][1] = KingSoldierLevel[KingMaxSoldierIdx[1]][1];
		SoldierLevel[1][2] = KingSoldierLevel[KingMaxSoldierIdx[2]][2];

		gMain.game.aProc.arrowcount = 0;

		SetMyGeneral();

		enemyWave = enemyWaveCount = enemyWaveFrame = 0;
		GameString.MakeStageNumber();

		GeneralInWar.MakeName(myGeneral);
		GeneralInWar.MakeName(enemyGeneral);

		wUI.SetCard();

		//2 카드첫 2개가 적이라서 바로 등장
		float ypo = 0.7f + Utils.rand(300) * 0.001f;
		// The two immediate enemy generals get vertical positions 0.7 and 0.4 plus rand(300)
		// thousandths. Cards 2 to 6 use a fixed 0.5, and all seven states restart at 0.
		wUI.SetNextEnemyGeneral(0, ypo);

		ypo = 0.4f + Utils.rand(300) * 0.001f;
		wUI.SetNextEnemyGeneral(1, ypo);

		for (int i = 2; i < 7; i++)
		{
			wUI.SetNextEnemyGeneral( i, 0.5f );
		}
		for (int i = 0; i < 7; i++)
		{
			wUI.NextEnemyGeneralState[i] = 0;
		}

		GoMenu = false;

		// WarSet leaves the battle in WAR_STAY, so units and spawns stay frozen until WarState is
		// set to WAR_PLAY.
		WarState = WAR_STAY;

		WarStateFrame = 0;
		

		Game.VibPower = 0;

		EndCheckStay = 0;

		// Starting the ping clock at the current server time gives Loop a full 1000 * 30 before
		// its first connection toast, and PingDelay 600 holds back the first ping for 600 WAR_PLAY
		// frames.
		PingNetworkCheckTime = GameMain.ServerTime;
		PingDelay = 600;

		GuildSkill.GetNowCanSkill( 1 );

		Game.isHistoryMode = false;
	}

	/**
	 * Fills enemyGeneral 0 to 2 from the player's own defence-line warSlot entries, skipping
	 * negative (empty) slots. It sets a single defender and all enemy soldier levels to 40.
	 */
	private void SetEnemyGeneral()
	{
		ENEMY_DEFENCE_USER_COUNT = 1;

		SoldierLevel[1][0] = SoldierLevel[1][1] = SoldierLevel[1][2] = 40;

		for( int i = 0 ; i < DEFENCE_LINE_GENERAL_COUNT ; i++ )
		{
			if( GameMain.mydata.warSlot[i] >= 0 )
			{
				GeneralInWar.InsertMyGeneral(enemyGeneral[i], GameMain.mydata.gInven.get(GameMain.mydata.warSlot[i]));
			}
		}

	}

	/**
	 * Copies the generals in warSlot entries 3 to 11 into myGeneral 0 to 8, so slot i goes to i -
	 * 3. A negative slot is empty and leaves that GeneralInWar untouched, so warSlot needs at
	 * least 12 entries.
	 */
	private void SetMyGeneral()
	{
		// 명장
		for( int i = DEFENCE_LINE_GENERAL_COUNT ; i < 12 ; i++ )
		{
			if (GameMain.mydata.warSlot[i] >= 0)
			{
				GeneralInWar.InsertMyGeneral(myGeneral[i - DEFENCE_LINE_GENERAL_COUNT], GameMain.mydata.gInven.get(GameMain.mydata.warSlot[i]) );
			}
		}
	}

	public void WarLoading()
	{
		wUI.LoadingWarUI();

		uProc.Loading();

		gMain.game.aProc.LoadArrow();

		kSkill.LoadKingSkill();
		
		LoadWaround();
	}

	/**
	 * Queues 67 shared effect sounds into slots 0 to 66. It then queues three sounds for each
	 * general flagged in uProc.LoadGeneralSnd, at 67 + i, total + 67 + i and 2 * total + 67 + i.
	 * With totalGeneralCount 50, general 4 uses slots 71, 121 and 171; the blocks never overlap
	 * while i < totalGeneralCount.
	 */
	private void LoadWaround()
	{

		for (int i = 0; i < 67; i++)
		{
			String str = String.format( Messages.getString( "Game_War.0" ), i );
			
			// In the CN_100_MEGABYTE_VERSION build only these shared sounds go through
			// InsertLoadingEffSndNoCDN; general sounds always use InsertLoadingEffSnd.
			if( VER_CONFIG.CN_100_MEGABYTE_VERSION ) GameMain.InsertLoadingEffSndNoCDN(str, i );
			else GameMain.InsertLoadingEffSnd(str, i);		
		}

		for( int i = 0 ; i < GameMain.totalGeneralCount ; i++ )
		{
			if( uProc.LoadGeneralSnd[i] )
			{
				String str = String.format( Messages.getString( "Game_War.1" ), i );
				GameMain.InsertLoadingEffSnd(str, 67 + i );
			
				// Utils.rand(2) fills the first format argument, so which file loads varies from
				// battle to battle.
				str = String.format( Messages.getString( "Game_War.2" ), Utils.rand(2), i );
				GameMain.InsertLoadingEffSnd(str, GameMain.totalGeneralCount + 67 + i );
				
				str = String.format( Messages.getString( "Game_War.3" ), i );
				GameMain.InsertLoadingEffSnd(str, GameMain.totalGeneralCount * 2 + 67 + i );
			}
		}
		
		// One background track, with 2 + Utils.rand(3) appended to the base name.
		String str = Messages.getString( "Game_War.4" ) + (2 + Utils.rand(3));
		GameMain.InsertLoadingBackSnd(str);
	}

	/**
	 * Releases what WarLoading loaded plus all sounds; Loop calls it when GoMenu is set.
	 */
	public void WarDelete()
	{
		wUI.DeleteWarUI();

		uProc.Deleteing();

		gMain.game.aProc.DeleteArrow();

		Sound.DeleteAllSound();
	}

	/**
	 * Only the first call moves EndCheckStay from 0 to 1 and zeroes TimeCheck.GuildWarCheckTime.
	 * Loop then sends the end message once GuildSkill.checkSendSkill allows it.
	 */
	public void EndPlay()
	{
		if( EndCheckStay == 0 )
		{
			EndCheckStay = 1;
			TimeCheck.GuildWarCheckTime = 0;
		}
	}

	/**
	 * Reports the drop to the server and enters WAR_DROP, after which Loop stops advancing units,
	 * spawns and the end handshake.
	 */
	public void DropPlay()
	{
		MainNetwork.SEND_GuildWar_AttackDrop(0);
		WarState = WAR_DROP;
	}

	public void GateDamage( float dmg )
	{
		// No damage counts after TimeData[0] reaches zero.
		if( wUI.TimeData[0] <= 0 ) return;

		wUI.GateDamageFrame = 20;

		wUI.InsertEffect( 1, WIDTH - (30 + Utils.rand( 200 )), 197 + Utils.rand( 60 ), 0, 0);

		//EncodingTest
		if( wUI.DamageEncode != 523192226 - (int)WarUI.myRealDamage )
		{
			// Reached when DamageEncode no longer equals 523192226 minus the truncated damage
			// stored on the previous call. Error 700 is set and Loop leaves for the menu, but the
			// hit below is still applied.
			GameMain.SetError( 700 );
			GoMenu = true;
		}

		WarUI.myRealDamage += dmg;
		
		// Damage is clamped at GateTotalDamage, and reaching it calls EndPlay, which acts only the
		// first time.
		if( WarUI.myRealDamage >= GateTotalDamage )
		{
			WarUI.myRealDamage	= GateTotalDamage;

			EndPlay();
		}
		//EncodingTest
		wUI.DamageEncode = 523192226 - (int)WarUI.myRealDamage;	

		// Each fifth of GateTotalDamage, computed with integer division, adds one enemy general
		// the first time it is crossed. With 10000 the marks are 2000, 4000, 6000 and 8000, so a
		// hit going from 1900 to 4100 adds two generals. A hit that finishes the gate adds none.
		if( WarUI.myRealDamage < GateTotalDamage )
		{
			for( int i = 0 ; i < 4 ; i++ )
			{
				if( PlusGeneralCheck[i] == false && WarUI.myRealDamage >= GateTotalDamage / 5 * ( i + 1 ) )
				{
					PlusGeneralCheck[i] = true;
					
					wUI.NextEnemyGeneralCount++;
					
					wUI.InsertSystemEffect(0);
				}	
			}
		}
	}

	/**
	 * For each side with a positive countdown, inserts a soldier of random type Utils.rand(3) at
	 * that side's level whenever the countdown is a multiple of 15, then decrements it. A
	 * countdown of 45 yields units at 45, 30 and 15 and stops at 0. Side 0 inserts own units and
	 * side 1 enemy units, told apart by the third InsertUnit argument.
	 */
	private void InsertAutoSoldier()
	{
		for( int j = 0 ; j < 2 ; j++ )
		{
			if( InsertUnitProcess[j] > 0 )
			{
				if( InsertUnitProcess[j] % 15 == 0 )
				{
					if( j == 0 )
					{
						int ran = Utils.rand(3);
						
						uProc.InsertUnit( ran, SoldierLevel[0][ran], false, false, -1);
					}
					else
					{
						int ran = Utils.rand(3);
						
						uProc.InsertUnit( ran, SoldierLevel[1][ran], true, false, -1);
					}
					
					gMain.game.uProc.LastUnitisBonusUnit();
				}

				InsertUnitProcess[j]--;
			}
		}
	}

	/**
	 * Paces enemy waves with enemyWaveCount. While the count is at most NextEnemyGeneralCount + 3,
	 * an enemy spawns every 15 frames; otherwise the count just advances every 60 frames. It wraps
	 * to 0 at 24 - 2 * NextEnemyGeneralCount. With NextEnemyGeneralCount 0, a cycle is 4 spawns,
	 * then 20 idle steps over 1200 frames; each extra general adds one spawn and removes three
	 * idle steps.
	 */
	private void InsertAutoEnemy()
	{
		enemyWaveFrame++;
		if( enemyWaveCount <= wUI.NextEnemyGeneralCount + DEFENCE_LINE_GENERAL_COUNT )
		{
			if (enemyWaveFrame >= 15)
			{
				int ran = Utils.rand( 3 );
				uProc.InsertUnit( ran, SoldierLevel[1][ran], true, false, -1);
				enemyWaveCount++;
				enemyWaveFrame = 0;
			}
		}
		else
		{
			if( enemyWaveFrame >= 60 )
			{
				enemyWaveCount++;
				enemyWaveFrame = 0;
			}
		}
		if( enemyWaveCount >= 24 - (wUI.NextEnemyGeneralCount * 2) )
		{
			enemyWaveCount = 0;
		}
	}

	/**
	 * Draw order sets the layering: king-skill layer true under units, then arrows and effects,
	 * king-skill layer false above them, then the upper UI. The screen-shake scroll covers only
	 * these and is cleared before DrawDownUI.
	 */
	public void Loop()
	{
		if( Game.VibPower > 0 ) im.SetScroll(-Game.VibPower/2.0f + Utils.rand((int)Game.VibPower), -Game.VibPower/2.0f + Utils.rand((int)Game.VibPower));		
			
		wUI.DrawWarUI();

		kSkill.Draw( true );

		uProc.DrawUnits();

		gMain.game.aProc.DrawArrows();

		wUI.DrawEffects();
		
		kSkill.Draw( false );

		wUI.DrawUpLayerUI();

		if( Game.VibPower > 0 ) im.SetScroll(0, 0);

		wUI.DrawDownUI();
		
    if (WarState == WAR_PLAY)
		{
			uProc.ActionUnits();

			gMain.game.aProc.ActionArrows();

			InsertAutoSoldier();		// 아군 소환
			
			InsertAutoEnemy();			// 적군 소환

			kSkill.Action();
			gMain.game.gUI.ActionEffects();

			// Until the end message goes out, a ping is sent every 300 frames. A toast appears
			// each time ServerTime passes PingNetworkCheckTime by 1000 * 30, and that time is then
			// reset. With EndCheckStay at 1, the end message is sent once checkSendSkill returns
			// true.
			if( EndCheckStay <= 1 )
			{
				if( --PingDelay <= 0 )
				{
					PingDelay = 300;
					MainNetwork.BACK_GuildWar_Attack_Ping();
				}

				if( PingNetworkCheckTime + 1000*30 <= GameMain.ServerTime )
				{
					Menu.InsertToast(Messages.getString("Game_War.5"), 1 );
					PingNetworkCheckTime = GameMain.ServerTime;
				}

				if( GuildSkill.checkSendSkill() && EndCheckStay == 1 )
				{
					EndCheckStay = 2;
					MainNetwork.SEND_GuildWar_AttackEnd();

					Sound.PlayEffSnd(60);
				}
			}
			else if( EndCheckStay == 3 )
			{
				// EndCheckStay 2 waits here with no action; only 3 ends the battle.
				WarState = WAR_END;
			}
		}
		
    // WAR_STAY still runs the gUI effects, so they animate before the battle starts.
    if( WarState == WAR_STAY )gMain.game.gUI.ActionEffects();
		
		if (WarState == WAR_END)
		{
			wUI.ActionTimerAndDamage();
		}
		else if (WarState <= WAR_PLAY)
		{
			wUI.ActionWarUI();
		}

		GameMain.menu.pop.PopupLoop();
		GameMain.menu.pop.PopupAction();

		// Shake decays by a factor of 1.25 per frame and snaps to 0 at 1 or below. 10 falls to 8,
		// 6.4, 5.12 and reaches 0 after eleven frames.
		if( Game.VibPower > 0 )
		{
			Game.VibPower /= 1.25f;
						
			if( Game.VibPower <= 1 ) Game.VibPower = 0;
		}

		GameMain.menu.mUI.ButtonAction();

		// Leaving tears down the war resources first, then starts menu loading 26 and draws the
		// loading screen in the same frame.
		if (GoMenu)
		{
			WarDelete();
			gMain.SetMenuLoading(26);
			gMain.DrawLoading();
		}
	}

	/**
	 * While a popup is open (PopupState != -1), only touch ID 0 reaches it and all other touches
	 * are dropped; otherwise every touch goes to the war UI.
	 */
	public void WarTouch(TouchData td)
	{
		if( GameMain.menu.pop.PopupState != -1 )
		{
			if( td.ID == 0 ) GameMain.menu.pop.PopupTouch(td);
		}
		else
		{
			wUI.WarUITouch(td);
		}
	}
}
