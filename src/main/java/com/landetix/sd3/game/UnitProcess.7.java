package com.landetix.sd3.game;

import com.landetix.image.ImageProcess;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;

public class UnitProcess {
	Game game;
	ImageProcess im;
	FontManager fm;
	
	public UnitData[] udat;
		
	private float[] SwordDefence;
	

	
	/**
	 * Damage is built in a fixed order: troop defence, then passive and general modifiers, then
	 * crit, then armor, then a floor of 1. Reordering changes results, because each step scales
	 * the running value.
	 */
	public void DamageUnit(ArrowData ad, int target, float efx, float efy){
		if(GameMain.GameState == 70){
			game.gMain.war.uProc.DamageUnit(ad, target, efx, efy);
			return;
		}
		
		if(game.CheckMode < 0 ){				// 틀린 미션, 세팅 상태일 경우 공격 액션 X 
			float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
			boolean isBigGeneralEffect = false;

			// Target 10000 is the gate, not an index into udat.
			if(target == 10000){	// 성문
				if(ad.PassiveType == 28 ){
					dmg += ad.PassiveValue * 100 + ad.g_bonus * 100;
				}
				game.GateDamage(dmg);
			}
			else{
				
				UnitData ed = udat[target];
				
				UnitAction.Knockback(ed, ad.att_knockback);
				
				if( Utils.rand(100) < ad.SlowPersent){
					UnitAction.SlowEffect(ed, 120);
				}				
				
				// 대미지 계산
				
				if( ed.isGeneral == false && ed.grade <3 ){
					if( ed.isEnemy ){
						 // Troop defence only reduces hits on non-general units below grade 3.
						 // Index 1 is used for enemies and 0 for allies; a value of 0.2 turns 100
						 // into 80.
						 dmg -= SwordDefence[1] * dmg;
					}else{
						dmg -= SwordDefence[0] * dmg;
					}
				}
				
				
				
				
				if(ad.PassiveType == 5   && ed.isGeneral){
					dmg += ad.PassiveValue * dmg / 100;
					isBigGeneralEffect = true;
				}
				
				if(ed.isGeneral && !ad.isGeneral){
					dmg *= 0.5f;
				}
				
				if(ed.isGeneral ){
					// plusGeneral and plusSoldier are in hundredths of a percent, so 500 adds 5%.
					dmg += ad.plusGeneral * dmg /10000.f;
				}else if( !ed.isGeneral){
					dmg += ad.plusSoldier * dmg / 10000.f;
				}
				
				
				if(ad.PassiveType == 28 ){
					// Passive 28 adds a share of the target's hp[1]. With PassiveValue 2 and
					// g_bonus 1 that is 300/10000 = 3%, so hp[1] 5000 gives 150. Against
					// catapult-type units it is cut to 30%, giving 45.
					float plusDmg = ed.hp[1] * (ad.PassiveValue * 100 + ad.g_bonus * 100) / 10000.f;
	
					if(UnitAction.isCatapult(ed) || UnitAction.isChungCha(ed) || UnitAction.isJungRan(ed)  ){
						plusDmg *= 0.3f;
					}
					
					dmg += plusDmg;
				}
				
				// A crit doubles the damage, then adds criPlusPower percent of the doubled value.
				// For example, 100 becomes 200, and with criPlusPower 50 it becomes 300.
				if(ad.cri > 0){
					dmg *= 2.0f;
					dmg += ad.criPlusPower * dmg / 100.f;
					
					isBigGeneralEffect = true;
				}
				
				
				// arrow_armor is in hundredths of a percent and absolut_armor is flat. The clamp
				// below keeps every hit at 1 or more.
				dmg -= ed.arrow_armor * dmg / 10000;
				dmg -= ed.absolut_armor;
				
				
				
				if(dmg < 1)
					dmg = 1;
				
				// A target with passive 30 dodges with chance PassiveValue + 3*g_bonus percent.
				// The early return skips HP loss, status effects, and the hit effect and sound at
				// the end.
				if( ed.PassiveType == 30 ){
					if( Utils.rand(100) < ed.PassiveValue + ed.g_bonus * 3 ){
						UnitAction.PassiveUseDouble(ed, 1);
						return;
					}
				}
				
				
				// The number shown is the damage before the HP change, and it only appears while
				// the target has no shield.
				if(ad.isGeneral  && ed.shieldFrame <= 0){
					if(isBigGeneralEffect){
						if(ad.isEnemy)
							game.gUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
						else
							game.gUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
					}else{
						if(ad.isEnemy )
							game.gUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
						else	
							game.gUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
					}
				}
				
				
				
				boolean isKill = UnitHPMinus(ed, dmg, 3);
				
				if( !ad.isEnemy && ad.isGeneral && isKill == true){	// 아군 장수가 적을 죽이면
					game.CheckSubMission( 25, 1);
				}
				
				
				// Status effects and defensive procs only apply to units that survive the hit.
				if(isKill == false){
					// 슬로우 효과
					if(ad.slowFrame > 0){
						UnitAction.SlowEffect(ed, ad.slowFrame);
					}
					
					
					// 기절 
					if(ad.sturnFrame>0){
						UnitAction.SturnEffect(ed, ad.sturnFrame, Utils.rand(10000));
					}
					
					// 냉기 
					if(ad.iceFrame > 0){
						UnitAction.IceEffect(ed, ad.iceFrame, Utils.rand(10000));
					}else if( ad.PassiveType == 23 && ed.isGeneral   && ed.Gender == 0 ){
						if(Utils.rand(100) < ad.PassiveValue + ad.g_bonus * 3 ){
							UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
							
							// A negative unitNum means there is no source unit to index.
							if(ad.unitNum >= 0)
								UnitAction.PassiveUse(udat[ad.unitNum]);
						}
					}
					
					// 광폭 효과
					if( ed.PassiveType == 15 && Utils.rand(100) < ed.PassiveValue){
						if(UnitAction.BerserkEffect(ed, 120) == true)
							UnitAction.PassiveUse(ed);
					}else if( ed.berserkFrame < 60.f && ed.PassiveType == 32 && Utils.rand(100) < ed.PassiveValue ){
						if(UnitAction.BerserkEffect(ed, ed.g_bonus * 30 + 120) == true)
							UnitAction.PassiveUseDouble(ed, 0);
					}else if( ed.PassiveType == 19 && Utils.rand(100) < ed.PassiveValue + ad.g_bonus * 2){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.PassiveUse(ed);
					}else if(ed.shieldFrame <60 && ed.PassiveType == 38 && Utils.rand(100) < ed.PassiveValue + ad.g_bonus * 3 ){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.PassiveUseDouble(ed, 0);
					}
					
					
					
					
					
					// The shield proc is tried before berserk, and only one of them can fire.
					if( ed.shieldFrame < 60.f && Utils.rand(10000) < ed.def_shield ){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.InsertOptStr(ed, 2);
					}else if( ed.berserkFrame < 60.f && Utils.rand(10000) < ed.def_berserk ){
						if(UnitAction.BerserkEffect(ed, 120) == true)
							UnitAction.InsertOptStr(ed, 0);
					}
					
				}	
			}
			
			game.gUI.InsertEffect(0, efx, GameInfo.GAME_UI_LINE_Y+efy, 0, 0);
			
			
			if(ad.type == 5){
				Sound.PlayEffSnd(8 + Utils.rand(2));
			}
			
		}
	}
	////////////////////////////////////////////////////////////////////////////////////  
	

	
	
	public void DamageUnit(AData ad, int target, float damage){
		if(GameMain.GameState == 70){
			game.gMain.war.uProc.DamageUnit(ad.x, ad.y, target, damage);
			return;
		}
			
		
		if(game.CheckMode < 0 ){				// 틀린 미션, 세팅 상태일 경우 공격 액션 X 
			float dmg = UnitAction.GetRanDamage(-1, -1, damage);
			
			if(target == 10000){	// 성문
				game.GateDamage(dmg);
			}else{
			
				UnitData ed = udat[target];
				UnitAction.Knockback(ed, 0.2f);
				UnitHPMinus(ed, dmg, 3);
				
				if(UnitAction.isBeTray(ed)){
					int insertFood;
					
					if(ed.hp[0] <= 0){
						// On a kill, hp[0] is zero or negative, so food is half the damage that
						// was actually absorbed. For example, hp[0] -30 with damage 100 gives 35.
						insertFood = (int)(ed.hp[0] + damage) / 2;
					}else
						insertFood = (int)damage / 2;
					game.gUI.InsertItemEffect(0, ad.x, GameInfo.GAME_UI_LINE_Y +ad.y,insertFood, -1);
				}
			}
			
			
			game.gUI.InsertEffect(0, ad.x, ad.y, 0, 0);
			
		}
	}
	
	
	public void DamageBySkill(UnitData ud, UnitData ed, float damage, int attType){
		// This skips only when GameState is 30 with CheckMode 0 or more; otherwise it proceeds,
		// unlike the arrow paths.
		if( GameMain.GameState == 30 && game.CheckMode >= 0)				// 틀린 미션, 세팅 상태일 경우 공격 액션 X
			return;
		
		float dmg = UnitAction.GetRanDamage(ud.buffType, ud.buffDat, damage);
			
		if(ud.PassiveType == 16   && !ed.isGeneral){
			dmg += ud.PassiveValue * dmg / 100;
		}
	
		
		
		// Crowd control is applied before damage and regardless of the kill. Type 13 applies none,
		// and unlisted types get a light knockback.
		switch(attType){
		case 3:			// 기절
			UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
			break;
		case 4:			// 냉동
			UnitAction.IceEffect(ed, 120, Utils.rand(10000));
			break;
		case 6:			//넉백
			UnitAction.Knockback(ed, 2.0f + Utils.rand(5) * 0.1f);
			break;
		case 7:			//넉백
			UnitAction.Knockback(ed, 4.0f + Utils.rand(5) * 0.1f);
			break;
		case 8:			//넉백
			UnitAction.Knockback(ed, 6.0f + Utils.rand(5) * 0.1f);
			
			break;
			
		case 9:			//날리기
			UnitAction.Knockback(ed, 20 + Utils.rand(5) * 0.1f);
			// reg_airbone is a chance out of 10000. On success the target resists, showing text 10
			// instead of entering state 6.
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 150 + Utils.rand(50));
			break;
		case 10:			//띄우기
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 90 + Utils.rand(20));
			break;
		case 11:			//띄우기 강함
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 120 + Utils.rand(40));
			break;
		case 12:		
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 150 + Utils.rand(50));
			break;
			
		case 13:
			break;
		default:
			UnitAction.Knockback(ed, 0.8f + Utils.rand(3) * 0.1f);
			
			break;
		
	}
		
		// 대미지 계산
		float skill_armor = ed.skill_armor;
		
		// In state 70, allied targets also get the guild skill armor and a flat reduction.
		if(GameMain.GameState == 70 && ed.isEnemy == false){
			skill_armor += GuildSkill.GetSkillStat(6) * 100;
		}
		// 대미지 계산
		dmg -= dmg * skill_armor / 10000;
		dmg -= ed.absolut_armor;
		if( GameMain.GameState == 70 && ed.isEnemy == false){
			dmg -= GuildSkill.GetSkillStat(7);
		}
		
		if(dmg < 1)
			dmg = 1;
		
		InsertUnitRandomEffect(ed);
		
		// In state 70, HP loss goes through the war processor and no sub-mission is counted.
		if( GameMain.GameState != 70){
			boolean isKill = UnitHPMinus(ed, dmg, 3);
			
			if( !ud.isEnemy && ud.isGeneral && isKill == true){	// 아군 장수가 적을 죽이면
				game.CheckSubMission( 25, 1);
			}
		}else
			game.gMain.war.uProc.UnitHPMinus(ed, dmg, 3);
	}
	////////////////////////////////////////////////////////////////////////////////////  
	
   public boolean DamageUnitByKingArrow(ArrowData ad, int target, float eff_x, float eff_y){
	   boolean isKill;
		   
	   if( GameMain.GameState == 70){
		   isKill = game.gMain.war.uProc.DamageUnitByKingArrow(ad, target, eff_x, eff_y);
	   }else{
		   
		   UnitData ed = udat[target];
		   
		   UnitAction.Knockback(ed, ad.att_knockback);
		   
		   
		  float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);   
		   
		  if( ad.attType == 4 ){
			  // attType 4 adds 8% of hp[1], so 1000 gives +80.
			  dmg += ed.hp[1] * 0.08f;
		  }
		  
		  
		  // The crit chance is out of 10000; KingChoice 3 adds 1000, which is 10 points.
		  int cri = (int)(UnitStat.KingCri + game.RelicOptStat[15] + game.kingCri_by_Pet);
		  if( GameMain.mydata.KingChoice  == 3){
			  cri += 1000;
		  }
		  
		  if( Utils.rand(10000) < cri ){
			  // The crit multiplier is 2 + RelicMainStat[1]/10000, so 5000 gives 2.5x.
			  dmg *=  2 + (game.RelicMainStat[1] / 10000.f);
		  }
		  
		  
		  if(ed.shieldFrame <= 0){
			  game.gUI.InsertKillEffect(5, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
		  }
		  
		  isKill = UnitHPMinusByKing(ad, ed, dmg);
		  
		  
		  
		  game.gUI.InsertEffect(3, eff_x, eff_y, ad.angle, 0);
		  
		  if(ad.attType == 2){
			  UnitAction.IceEffect(ed, 90, Utils.rand(10000));
		  }
		  
		  if(game.gUI.MuSSangState == 0  && GameMain.mydata.Tutorial >= 30  ){
			  game.gUI.MuSSangState = 1;
			  game.gUI.MuSSangFrame = 335;
		  }
			  
		  if(game.gUI.MuSSangState != 3  && GameMain.mydata.Tutorial >= 30  )
			  game.gUI.InsertItemEffect(3, ed.hp_pos[0], ed.hp_pos[1] + 40, (int)game.KingMuSSang,-1);
		  
		  
		  // 사운드 처리
		  
		  if(isKill == true){
			  if(UnitAction.isBeTray(ed) )
					game.CheckSubMission(14, 1);
			  
			  
			  GameMain.CheckDailyMission(2, 1);
			  
			  if(ed.isGeneral)
				  Sound.PlayEffSnd(10);
			  else{
				  switch(ed.grade){
					  case 6:
					  case 7:
					  case 8:
					  case 9:
						  Sound.PlayEffSnd(39);
						  break;
						  
					default:
						 Sound.PlayEffSnd(10);
					 break;
				  
				  }
			  }
		  }else{
			  if(ad.attType > 0 && ad.attType < 3 ){
				  
				  // For attType 1 and 2 the voice plays only once per arrow, because isSound is
				  // cleared.
				  if(ad.isSound)
					  Sound.PlayEffSnd(40 + game.KingChoice);
				  ad.isSound = false;
			  }else
				  Sound.PlayEffSnd(8 + Utils.rand(2));
			  
			  
			  // Relic stun and ice procs only apply to survivors.
			  if(Utils.rand(10000) < game.RelicOptStat[12] ){
					UnitAction.SturnEffect(ed, 60, 0);
				}
				
				if( Utils.rand(10000) < game.RelicOptStat[13] ){
					UnitAction.IceEffect(ed, 120, 0);
				}
			  
		  }
	  
	   
		  if(!Game.isHistoryMode){
			  GameMain.CheckMission(7, 1);
		  }
	   }
	   
	   return isKill;
   }
	   
   
   ///////////////////////////////////////////////////////////////////
	public void DamageUnitByPet(int target, float dmg, float KnockBack, int SturnPersent, int IcePersent){
		// Pet damage skips random variance and armor. The stun and ice chances are percents
		// checked against 0–99.
		UnitData ed = udat[target];
	
		InsertUnitRandomEffect(ed);
	
		UnitAction.Knockback(ed, KnockBack);
		if(Utils.rand(100) < SturnPersent){
			UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
		}
		if(Utils.rand(100) < IcePersent){
			UnitAction.IceEffect(ed, 120, Utils.rand(10000));
		}
		
		UnitHPMinus(ed, dmg, 3);
	}
		
	
		
	/////////////////////////////////////////////////////////////////////////////////////
	

	
	
	
	public void DrawUnitMent(UnitData ud){
		if(ud.mentState >= 0){
			float x = ud.hp_pos[0] - GameMain.CommonImg.si[ud.mentBox].wid / 2  * ud.mentSize;
			float y = ud.hp_pos[1] - GameMain.CommonImg.si[ud.mentBox].hei * ud.mentSize-5  ;
			
			
			if( ud.isGeneral){
				y -= 30;
			}
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.mentBox , x,y , ud.mentSize);
			
			
			fm.SetFont(1, 32, 57, 46, 21, 255);
			fm.SetLinegap(-5);
			fm.DrawStrSize(ud.ment, ud.hp_pos[0], y + 29* ud.mentSize, 20 , -3, ud.mentSize, ud.mentSize);
			// The line gap is reset so later text is drawn with the default spacing.
			fm.SetLinegap(0);
		}
	}
}
