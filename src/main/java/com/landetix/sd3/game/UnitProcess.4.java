package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.Map;

public class UnitProcess {

////////////////////////////////////////////// Define Var
	private int [] talkCheck = new int[ 120 ];
	private int [] CheckAutoBotPoint = new int [ 100 ];
	private float [] CheckAutoBotXMove = new float [ 120 ];
	private boolean [] CheckAutoBotNoneCheck = new boolean[ 120 ];
	private int talkCheckCount;
	
	public UnitData [] udat;
	

	Game game;
	ImageProcess im;
	public int unitcount;
	public int enemyCount;
	private float [] ArcherAttackSpeed;//유닛 패시브 적용 변수
	private float [] SpearAttackPower;
	private float [] SwordDefence;
	float [] SoldierAttack;
	int WIDTH;
	
	private void CheckKillMission( UnitData ud )
	{
		if( ud.isEnemy ){
			if( !Game.isHistoryMode ){
				if( ud.isGeneral ){
					if( Map.HardMode == 0 ){
						GameMain.CheckMission(3, 1);//적장 사망
					}else if( Map.HardMode == 1 ){
						GameMain.CheckMission(27,1);
					}else if( Map.HardMode == 2){
						GameMain.CheckMission(33,1);
					}
				}else
					switch( ud.grade ){
						case 0:
						case 1:
						case 2:
							if( Map.HardMode == 0 ){
								GameMain.CheckMission(ud.grade, 1);//병사 사망
							}else if( Map.HardMode == 1 ){
								GameMain.CheckMission(ud.grade+24,1);
							}else if( Map.HardMode == 2){
								GameMain.CheckMission(ud.grade+30,1);
							}
							break;
						case 3:
						case 4:
						case 5:
							// Cavalry and armored kills count toward the same mission whatever the
							// HardMode.
							GameMain.CheckMission(4, 1);//기병 사망
							break;
						case 7:
						case 8:
						case 9:
							GameMain.CheckMission(5, 1);//장갑 사망	
							break;	
					}
			}
		}		
	}
	

	public void DeleteUnit( int num , boolean checkQuest )
	{		
		if( GameMain.GameState == 30 )
		{
			if( checkQuest && GameMain.menu.map.QuestCastle[ Game.NowStage ] && udat[ num ].isEnemy == true  )
			{
				if( udat[ num ].isGeneral ){
					// The quest key packs star and grade. For example, star 2 and grade 5 give
					// 2005.
					if( GameMain.menu.map.QuestCheck( 1, udat[ num ].unitStar*1000 + udat[ num ].grade, 1, Game.NowStage ) )
					{
						GameString.MakeQuestString(  GameUI.questNPCInfo,  GameUI.questNPC);
					}
				}else{
					if( GameMain.menu.map.QuestCheck( 2, udat[ num ].grade, 1, Game.NowStage) )
					{
						GameString.MakeQuestString(  GameUI.questNPCInfo,  GameUI.questNPC);
					}
				}
			}
			if( !udat[ num ].isEnemy && udat[ num ].isGeneral && udat[num].slot_idx >= 0 )
			{
				// -100 frees this general's slot position.
				game.GeneralPos[ udat[ num ].slot_idx ] = -100;
			}			
		}
		
		// This undoes the side-wide bonus this unit gave: slot 1 is the enemy side and slot 0 is
		// the player side.
		switch( udat[ num ].PassiveType )
		{
			case 2:
				if (udat[num].isEnemy)
					ArcherAttackSpeed[1] -= udat[num].PassiveValue / 100.0f;
				else
					ArcherAttackSpeed[0] -= udat[num].PassiveValue / 100.0f;
				break;
				
			case 13:
				if (udat[num].isEnemy)
					SwordDefence[1] -= udat[num].PassiveValue / 100.0f;
				else
					SwordDefence[0] -= udat[num].PassiveValue / 100.0f;
				break;
				
			case 4:
				if (udat[num].isEnemy)
					SpearAttackPower[1] -= udat[num].PassiveValue / 100.0f + (udat[num].g_bonus * 0.1f);
				else
					SpearAttackPower[0] -= udat[num].PassiveValue / 100.0f + (udat[num].g_bonus * 0.1f);
				break;
			case 26:
			case 39:
				if (udat[num].isEnemy)
					SoldierAttack[1] -= udat[num].PassiveValue / 100.0f;
				else
					SoldierAttack[0] -= udat[num].PassiveValue / 100.0f;
				
			default:
				break;
		}
		int i;
		// Arrows keep their owner's index. Arrows fired by the removed unit get -1, and those of
		// later units move down by one to match the compaction below.
		for( i = 0; i < game.aProc.arrowcount; i++)
		{
			if( game.aProc.adat[i].unitNum == num ) game.aProc.adat[i].unitNum = -1;
			else if( game.aProc.adat[i].unitNum > num ) game.aProc.adat[i].unitNum--;
		}
		for( i = 0; i < unitcount; i++)
		{
			if( i == num ) continue;
			// 10000 is not a unit index, so it is left untouched by the shift.
			if( udat[i].att_target == 10000 ) continue;
			// A target that is the removed unit is dropped (-1). Targets past it shift down one,
			// the same as the arrow owners.
			if( udat[i].att_target == num ) udat[i].att_target = -1;
			else if( udat[i].att_target > num ) udat[i].att_target-- ;

		}
		// The removed unit's passive and quest data are read above while udat[num] still holds it,
		// because this loop overwrites that slot with the next unit.
		for( i= num; i < unitcount-1; i++)
		{
			UnitData.Copy( udat[i], udat[i+1] );
		}
		unitcount--;	
		if( GameMain.GameState == 30 )
		{
			CheckMyGeneral();
		}
	}

	private int GetEnemyGeneralPos(int num)
	{
		int i;
		for( i = 0; i < unitcount; i++)
		{
			if( udat[i].isEnemy && udat[i].isGeneral && udat[i].state != 3 && udat[i].kind == num ) return i;
		}
		return -1;
	}
	
	private void CheckTalk( boolean t_Enemy )
	{
		talkCheckCount = 0;
		for( int i = 0; i < unitcount; i++)
		{
			// A unit can take a line only if it is alive, is not already talking, and stands at
			// least 100 short of the right edge.
			if( (udat[i].isEnemy == t_Enemy) && udat[i].state != 3 && udat[i].mentState < 0 && !(udat[i].x >= WIDTH-100) ){
				talkCheck[ talkCheckCount ] = i;
				talkCheckCount++;
			}
		}
		int ran1;
		int ran2;
		// shuffle the candidates by random pairwise swaps
		for( int i = 0; i < talkCheckCount; i++)
		{
			// The second index is offset from the first by at least one, so a swap never pairs a
			// slot with itself.
			ran1 = Utils.rand( talkCheckCount );
			ran2 = (ran1 + 1 + Utils.rand( talkCheckCount-1 ) ) % talkCheckCount;
			int c = talkCheck[ran1];
			talkCheck[ran1] = talkCheck[ran2];
			talkCheck[ran2] = c;
		}
	}
	

	
	public void InsertUnitMent( int type, int data, String str )
	{
		switch( type )
		{
			case 400:
				// Case 400 targets the most recently added unit.
				InsertUnitText( udat[ unitcount-1 ], str );
				break;
			
			case 401:
			{
				int Pos = GetEnemyGeneralPos( data );
				if( Pos >= 0 ) InsertUnitText( udat[ Pos ], str );
			}
			break;
			
			case 402:
			{
				CheckTalk( false );
				int MAX = data;
				// The request is capped at the number of eligible talkers.
				if( MAX > talkCheckCount) MAX = talkCheckCount;
				for( int i = 0; i < MAX; i++ ) InsertUnitText( udat[ talkCheck[ i ] ], str );
			}
			break;
			
			case 403:
			{
				CheckTalk( true );
				int MAX = data;
				if( MAX > talkCheckCount) MAX = talkCheckCount;
				for( int i = 0; i < MAX; i++ ) InsertUnitText( udat[ talkCheck[ i ] ], str );
			}
			break;
		}
	}
	
	private void InsertUnitText( UnitData ud, String str )
	{
		// Strings of length 0 or 1 are ignored.
		if( str == null || str.length() <= 1 ) return;
		ud.ment = str;
		ud.mentState = 0;
		ud.mentSize = 0;
		FontManager.SetFontSize( 32 );
		float wid = FontManager.GetStrWidth_NoneCheck( str, -3.0f );
		// pick the speech bubble and its display time by text width
		if( wid < 0 ){
			ud.mentBox = 11;
			ud.mentDelay = 150;
		}else if( wid < 80 ){
			ud.mentBox = 13;
			ud.mentDelay = 75;
		}else{
			ud.mentBox = 12;
			ud.mentDelay = 100;
		}
	}

	
	public boolean isCanSkill( int num)
	{
		if( udat[ num ].y < 0) return false;
		if( udat[ num ].sturnFrame > 0) return false;
		if( udat[ num ].iceFrame[ 0 ] > 0 ) return false;
		return true;
	}
	public void UseUserGeneralSkill(int num)
	{
		if( isCanSkill( num ) ){
			SetState( udat[ num ], 5, 0 );
		}
	}
	public boolean GetAutoBotThereUnit( float pos_x )
	{
		if( Game.GameMode == 2 ){
			if( pos_x >= 1200 ) return true;
			return false;
		}else{
			for( int i = 0; i < unitcount; i++)
			{
				if( !udat[ i ].isEnemy ) continue;
				if( udat[ i ].state ==  3
				 || udat[ i ].state ==  4) continue;
				float dist = pos_x - udat[ i ].x;
				if( dist < 0) continue;
				
				dist /= udat[ i ].unitSize;
				if( dist >= pos_x/5  ) return true;
			}
			return false;
		}
	}
	
	private int GetAutoBotCheckHitCount( float AX, float AY, float amx, float amy )
	{
		int Power = 0;
		for( int i = 0; i < game.uProc.unitcount; i++)
		{
			UnitData ud = udat[ i ];
			if( !ud.isEnemy ) continue;
			// Moving enemies are advanced once per simulated step so the hit test uses where they
			// would be. This runs before the skip below, so units already counted keep moving too.
			if( ud.state == 1 ) CheckAutoBotXMove[ i ] -= ud.move_speed;
			if( CheckAutoBotNoneCheck[ i ] ) continue;
			if( !UnitAction.isCanTarget( ud ) ) continue;
			FXGStack fxg;
			if (ud.isGeneral) fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
			else		fxg = game.uProc.SoldierFXG[ud.fxgnum];
			// sample eight points along the last arrow step
			for( int ii = 0; ii < 8; ii++ )
			{
				float checkax = AX - (amx * ii / 8) ;
				float checkay = AY - (amy * ii / 8) ;
				if( im.CheckCollision( fxg, (int)(ud.x + CheckAutoBotXMove[i]), (int)(GameInfo.GAME_UI_LINE_Y + ud.y), (int)checkax, (int)checkay, (int)ud.frame_now, !ud.isEnemy, ud.unitSize ) )
				{
					Power += 80;
					// Each enemy counts at most once per trajectory. The flags are cleared for
					// every new frame.
					CheckAutoBotNoneCheck[ i ] = true;
					// This ends the sampling loop after the first hit.
					ii = 8;
				}
			}
		}
		return Power;
		
	}
	public int GetAutoBotFrame()
	{
		if( enemyCount <= 0 ) return -1;
		
		if( Game.GameMode == 2 ){
			return 90;
		}		
		
		int MaxFrame = 0;
		float kx = 125.0f;
		
		for( int i = 0; i < unitcount; i++) CheckAutoBotXMove[i] = 0;
		Utils.SetArray( CheckAutoBotPoint, 0 );
		// Only odd frames from 9 upward are tried. The aim point kx moves right each step, and the
		// loop ends once kx passes WIDTH+50.
		for( int cnt = 9; cnt < 100; cnt+=2)
		{
			float Angle = Utils.GetAngleFloat( 125.0f, 183.0f, kx, GameInfo.GAME_UI_LINE_Y );
			float AX = 125.0f + (float)Math.cos( Angle * Math.PI / 180 ) * 90;
			float AY = 183.0f + (float)Math.sin( Angle * Math.PI / 180 ) * 90;
			float Power = 30 + 30*kx/(WIDTH+50 - 125 );
			float amx = (float)Math.cos( Angle * Math.PI/180 ) * Power; 
			float amy = (float)Math.sin( Angle * Math.PI/180 ) * Power; 
			
			Utils.SetArray( CheckAutoBotNoneCheck, false );
			AX += amx * 2;
			AY += amy * 2;
			// simulate the arrow flight until it reaches the ground line
			while( AY < GameInfo.GAME_UI_LINE_Y + 10 )
			{
				AX += amx * 2;
				AY += amy * 2;
				int CheckPower = GetAutoBotCheckHitCount( AX, AY, amx, amy );
				if( CheckPower > 0 ){
					// Earlier frames get a bonus. For example, a hit at frame 9 adds (30-9)*400 =
					// 8400 on top of 80 per enemy hit.
					if( cnt <= 30) CheckPower += ( 30-cnt) * 400;
					else if( cnt <= 40) CheckPower += ( 40-cnt) * 50;
					else if( cnt <= 50) CheckPower += ( 50-cnt) * 30;
				}
				if( CheckAutoBotPoint[cnt] < CheckPower ) CheckAutoBotPoint[cnt] = CheckPower;
			}
			if( CheckAutoBotPoint[cnt] > CheckAutoBotPoint[MaxFrame] ) MaxFrame = cnt;
			
			kx += game.gUI.KingArrowMoveXPower * 2;
			if( kx > WIDTH+50 ) cnt = 100;
		}
		
		// MaxFrame starts at 0, which is never a tried frame, so a 0 here means no trajectory hit
		// anything.
		if( MaxFrame <= 0 ) MaxFrame = -1;
		return MaxFrame;
	}
	
	

}
