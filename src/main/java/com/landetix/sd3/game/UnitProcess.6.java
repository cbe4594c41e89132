package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.sd3.Game;
import com.landetix.sd3.Utils;

public class UnitProcess {
	Game game;
	int WIDTH;
	public UnitData[] udat;
	public int unitcount;
	public int LastInsertGold;
	public FXGStack LightningEffect;

	private void InsertUnitRandomEffect(UnitData ed) {
		//Insert random effect about battle
		float x,y;

		if(ed.isGeneral){
			if(ed.isEnemy)
			x = ed.x-Utils.rand(30);
			else
			x = ed.x+Utils.rand(30);
			y = ed.y-10.0f-Utils.rand(50);
		}else{
			if(ed.isEnemy)
			x = ed.x-Utils.rand(15);
			else
			x = ed.x+Utils.rand(15);

			y = ed.y-10.0f-Utils.rand(30);

			// Siege objects are wide, so their hit effects are shifted left.
			if(UnitAction.isChungCha(ed))
				x-=200.0f;//오브젝트 특별대우
			else
			if(UnitAction.isCatapult(ed))
				x-=90.0f;//오브젝트 특별대우
			else
			if(UnitAction.isJungRan(ed))
				x-=90.0f;//오브젝트 특별대우
		}

		game.gUI.InsertEffect(0,x,GameInfo.GAME_UI_LINE_Y+y,0,0);
	}
	public void AllEnemyKnockBack(boolean isEnemy,float x,float power,int noneTargetNum,float damage,float range,int type) {
		//사방 살아있는 놈들 넉백
		for(int i=0;i<unitcount;i++)
		{
			if(i!=noneTargetNum)
			{
			UnitData ed = udat[i];
			
			// Betrayed units, ChungCha and catapults are never knocked back.
			if(ed.isEnemy != isEnemy &&
			   UnitAction.isCanTarget(ed)&&
			   !UnitAction.isBeTray(ed) &&
			   !UnitAction.isChungCha(ed) &&
			   !UnitAction.isCatapult(ed)
			  )
			{
				float gap = Math.abs(x-ed.x);
				if(gap < range)
				{
					// Knockback falls off with distance. Example: gap 200, power 10 gives
					// 800*10/1000 = 8.
					UnitAction.Knockback(ed,(1000.0f - gap) * power / 1000.0f);
					
					if(ed.isEnemy){
						game.GetGamePoint(damage);
						ed.darkframe = 90;
						}
					
					if(damage>0.0f){
						boolean isKill;
						// Type 3 uses death state 3. All other types use death state 4.
						if(type == 3) isKill = UnitHPMinus(ed,damage,3);
						else isKill = UnitHPMinus(ed,damage,4);
						if(!isEnemy&&isKill){
							if(ed.isGeneral)
							game.gUI.InsertItemEffect(4,ed.x,GameInfo.GAME_UI_LINE_Y+ed.y,LastInsertGold,-1);
							game.gUI.InsertItemEffect(4,ed.x,GameInfo.GAME_UI_LINE_Y+ed.y,LastInsertGold,-1);
						}
					}
					if(type == 1)ed.fireFrame = 100;
				}
			}
			}
		}
	}
	public void ManyAttack(UnitData ud,float dmg) {

		for(int i=0;i<unitcount;i++)
		{
			if(i!=ud.att_target)
			{
				UnitData ed = udat[i];
				
				if(ud.isEnemy != ed.isEnemy && !(ed.y<-50.0f) &&
				   UnitAction.isCanTarget(ed)&&
				   !UnitAction.isBeTray(ed)
				)
				{
					float gap = Math.abs(ud.x-ed.x);
					// The splash reach is the attacker's range plus its random range.
					if(gap < ud.range + ud.range_random)
					{
						UnitHPMinus(ed,dmg,3);
					}
				}
			}
		}
	}
	/**
	 * Passes the lightning to the nearest eligible unit on the same side as the struck unit,
	 * within 200 px. The lowest lightningPower wins, but a candidate within 60 of the current best
	 * that is closer also wins. Each hop adds 120 power, so the chain tends to move on to fresh
	 * units.
	 */
	public void NextLightningUnit(int num) {

		UnitData ud = udat[num];
		int MaxPoint = 9999999;
		int MaxUnit = -1;
		for(int i=0;i<unitcount;i++)
		{
			if(i!=num)
			{
			UnitData ed = udat[i];
			
			if(ed.isEnemy == ud.isEnemy && !(ed.x>WIDTH) &&
			   UnitAction.isCanTarget(ed)
			)
			{
				float gap = Math.abs(ud.x-ed.x);
				if(gap < 200.0f && ud.y>-200.0f)
					if(	MaxPoint > ed.lightningPower ||( 
						MaxUnit >= 0 && Math.abs(MaxPoint-ed.lightningPower) <= 60 && Math.abs(udat[MaxUnit].x-ed.x) > gap))
					{
						MaxPoint = ed.lightningPower;
						MaxUnit = i;	
					}
			}
			}
		}
		if(MaxUnit>=0)
		{
			UnitData ed = udat[MaxUnit];
			
			ed.lightningFrame = (LightningEffect.fxgcount - 1);
			ed.lightningPower+=120;
			ed.lightningCount = ud.lightningCount-1;
			ed.fireFrame = 80;
			ed.lightningDamage = ud.lightningDamage;
		}
	}
	private float[] SpearAttackPower;
	private float[] SwordDefence;
	float[] SoldierAttack;
	private boolean UnitHPMinus(UnitData ud,float damage,int DIE_State){
		boolean z=false;

		// Shielded units and units in state 10 take no damage and never count as killed.
		if(ud.shieldFrame >0 || ud.state==10)return z;
		ud.hp_displayTime = 120;
		
		// The first-damage event fires once and is then cleared to -1.
		if(ud.firstDamageEvent>=0)
		{
			game.wave.InsertLive(ud.firstDamageEvent);
			ud.firstDamageEvent=-1;
		}
		
		if(ud.isEnemy){
			game.GetGamePoint(damage);
			ud.darkframe = 90;
		}

		ud.hp[0] -= damage;

		if(ud.PassiveType==21&&ud.PassiveCount==0&&ud.hp[0] < ud.hp[1]*0.2f){
			ud.buffType = -1;
			// Heal for units with passive 21 once HP falls below 20%, used once per unit. Example:
			// max 1000, value 30, HP -50 gives plusHP 300-51=249 and HP 1, ending at 250, the same
			// as healing from -50.
			float plusHP = ud.hp[1] * ud.PassiveValue / 100.0f;
			if(ud.hp[0]<=0)
			{
			 	plusHP += ud.hp[0]-1;
				ud.hp[0] = 1;
			}
			ud.PassiveCount = 1;						//힐 회수 기록
			// The heal is spread over the heal effect's frames, fxgcount-1 of them, per frame.
			UnitAction.Buff(ud, 2, (game.gUI.HealEffect.fxgcount-1), (plusHP/(game.gUI.HealEffect.fxgcount-1)));
			UnitAction.PassiveUse(ud);
		}else
		if(ud.PassiveType==29&&ud.PassiveCount1==0&&ud.hp[0]<ud.hp[1]*0.2f){
			ud.buffType = -1;
			float plusHP = ud.hp[1] * (ud.PassiveValue1 + ud.g_bonus*5) / 100.0f;
			if(ud.hp[0]<=0)
			{
			 	plusHP += ud.hp[0]-1;
				ud.hp[0] = 1;
			}

			ud.PassiveCount1 = 1;
			UnitAction.Buff(ud, 2, (game.gUI.HealEffect.fxgcount-1), (plusHP/(game.gUI.HealEffect.fxgcount-1)));
			UnitAction.PassiveUseDouble(ud,1);
		}
		if(Game.isHistoryMode){
			if(!ud.isEnemy&&ud.slot_idx>=0){
				// Two slots share one entry, so slots 4 and 5 both use entry 2.
				game.gMain.history.hUI.SlotDamageFrame[ud.slot_idx/2] = 20;
			}
		}
		if(ud.hp[0] <=0){
			SetState(ud,DIE_State,100);
			z = true;
		}
		return z;
	}
	private boolean UnitHPMinusByKing(ArrowData ad,UnitData ud,float damage){
		boolean z=false;
		
		if(ud.shieldFrame >0)return z;
	
		if(ud.firstDamageEvent>=0)
		{
			game.wave.InsertLive(ud.firstDamageEvent);
			ud.firstDamageEvent=-1;
		}
		
		if(ud.isEnemy){
			game.GetGamePoint(damage);
			ud.darkframe = 90;
		}
		ud.hp_displayTime = 120;
		ud.hp[0] -= damage;
		
		if(UnitAction.isBeTray(ud))
		{
			int insertFood;
			// Food is half the HP actually removed. Example: HP 30 hit for 100 leaves -70, so
			// (30)/2 = 15.
			if(ud.hp[0] <= 0)insertFood=(int)(ud.hp[0]+damage)/2;
			else insertFood=(int)damage/2;
			game.gUI.InsertItemEffect(0,ud.x,GameInfo.GAME_UI_LINE_Y+ud.y,insertFood,-1);
		}
		
		if(ud.hp[0] <=0){
			SetState(ud,4,100);
			if(ud.isEnemy){
				game.GetGamePoint(damage);
				ad.bonusPoint += damage;
			}
			// Stage 5 gives 5*2+100 = 110 gold. A general drops two gold effects.
			LastInsertGold = (Game.NowStage*2)+100;
			if(ud.isGeneral)
			game.gUI.InsertItemEffect(4,ud.x,GameInfo.GAME_UI_LINE_Y+ud.y,LastInsertGold,-1);
			game.gUI.InsertItemEffect(4,ud.x,GameInfo.GAME_UI_LINE_Y+ud.y,LastInsertGold,-1);
			z = true;
		}
		
		return z;
	}
	private void DamageUnit(UnitData ud,int attType) {
		
		if(ud.att_target>=0&&game.CheckMode<0)
		{

		float knockbackPower = ud.att_knockback,dmg=UnitAction.GetRanDamage(ud.buffType,ud.buffDat,ud.att);
		int StunTime=0,IceTime=0,SlowTime=0;
		boolean isBigGeneralEffect=false;

		// Berserk doubles damage and raises knockback by half.
		if(ud.berserkFrame > 0.0f){
			dmg *= 2.0f;
			knockbackPower = (float)(knockbackPower * 1.5);
			isBigGeneralEffect = true;
		}

		switch(ud.PassiveType){
		// Every 8th hit gets the bonus, and the counter then resets to 0.
		case 0:if(++ud.PassiveCount>=8){ud.PassiveCount=0;dmg+=dmg*ud.PassiveValue/100.0f;UnitAction.PassiveUse(ud);isBigGeneralEffect=true;}break;
		case 1:if(Utils.rand(100)<ud.PassiveValue+ud.g_bonus*5){ud.PassiveCount=1;knockbackPower=0.0f;UnitAction.PassiveUse(ud);}else{ud.PassiveCount=0;}break;
		case 6:if(Utils.rand(100)<ud.PassiveValue){StunTime=180;UnitAction.PassiveUse(ud);}break;
		case 10:if(++ud.PassiveCount>=3){UnitAction.Buff(ud, 2, (game.gUI.HealEffect.fxgcount-1), (dmg*ud.PassiveValue/100.0f/(game.gUI.HealEffect.fxgcount-1)));ud.PassiveCount=0;UnitAction.PassiveUse(ud);}break;
		case 11:if(Utils.rand(100)<ud.PassiveValue){IceTime=180;UnitAction.PassiveUse(ud);}break;
		case 39:if(Utils.rand(100)<ud.PassiveValue){IceTime=180;UnitAction.PassiveUseDouble(ud,0);}break;
		default:
				break;
		}
		
		// Rates are out of 10000. At most one of stun, ice or slow is rolled per hit, checked in
		// this order with a fresh roll each.
		if(Utils.rand(10000)<ud.att_sturn){
			StunTime = 120;
			UnitAction.InsertOptStr(ud,1);
		}else
		if(Utils.rand(10000)<ud.att_ice){
			IceTime = 120;
			UnitAction.InsertOptStr(ud,4);//얼음
		}else
		if(Utils.rand(10000)<ud.att_slow){
			SlowTime = 120;
			UnitAction.InsertOptStr(ud,3);//둔화
		}
		
		if(!ud.isGeneral&&ud.grade==2)
		if(ud.isEnemy)dmg += SpearAttackPower[1]*dmg;
		else
		dmg += SpearAttackPower[0]*dmg;
		if(!ud.isGeneral&&ud.grade<3)
		if(ud.isEnemy)dmg += SoldierAttack[1]*dmg;
		else
		dmg += SoldierAttack[0]*dmg;
		
		// 10000 marks the gate as the attack target
		if(ud.att_target == 10000)
		{
			float x=231-Utils.rand(15),y=Utils.rand(30)+425;
			
			game.GateDamage(dmg);
			game.gUI.InsertEffect(0,x,y,0,0);
			
			if(UnitAction.isChungCha(ud))game.CheckSubMission(15,1.0f);else
			if(UnitAction.isJungRan(ud))game.CheckSubMission(16,1.0f);else
			if(UnitAction.isCatapult(ud))game.CheckSubMission(17,-1.0f);
		}else
		{
			UnitData ed = udat[ud.att_target];
			if(UnitAction.isCanTarget(ed))
			{
				if(!ed.isGeneral&&ed.grade<3)
				if(ed.isEnemy)dmg -= SwordDefence[1]*dmg;
				else
				dmg -= SwordDefence[0]*dmg;
				
				if(ud.PassiveType==5&&ed.isGeneral) {dmg += dmg*ud.PassiveValue/100.0f;isBigGeneralEffect=true;}
				if(ud.PassiveType==38&&ed.isGeneral) {dmg += dmg*ud.PassiveValue1/100.0f;isBigGeneralEffect=true;}
				// A soldier hitting a general does half damage.
				if(ed.isGeneral&&!ud.isGeneral) dmg*=0.5f;
				if(ud.PassiveType==16&&!ed.isGeneral) {dmg += dmg*ud.PassiveValue/100.0f;isBigGeneralEffect=true;}
				if(!ud.isGeneral&&ed.isGeneral&&ud.grade==2)dmg += dmg*ud.PassiveValue/100.0f;
				
				// Values are in hundredths of a percent, so 500 adds 5%.
				if(ed.isGeneral)
				dmg+=(dmg*ud.plusGeneral)/10000.0f;
				else
				dmg+=(dmg*ud.plusSoldier)/10000.0f;

				if(Utils.rand(10000)<ud.cri)
				{
					dmg *= 2.0f;
					// Example: 50 doubles to 100, and criPlusPower 20 adds 20 for 120.
					dmg +=  ud.criPlusPower*dmg/100.0f;
					isBigGeneralEffect = true;
					UnitAction.InsertOptStr(ud,7);//필살
				}
				
				// Percent armor out of 10000, then flat armor, with at least 1 damage. Example:
				// 100 with 2000 and 10 gives 80-10 = 70.
				dmg -= ed.sword_armor*dmg / 10000.0f;
				dmg -= (float)ed.absolut_armor;
				if(dmg<1.0f)dmg = 1.0f;
				
				// Passive 30 lets the defender ignore the whole hit, with no knockback, effect or
				// damage.
				if(ed.PassiveType == 30 && Utils.rand(100)< ed.PassiveValue1+ed.g_bonus*3 ){UnitAction.PassiveUseDouble(ed,1);}
				else
				{
				if(ud.isGeneral&& ed.shieldFrame<=0 )
				{
					if(isBigGeneralEffect){
						if(ud.isEnemy)game.gUI.InsertKillEffect(9 ,ed.hp_pos[0],ed.hp_pos[1]-40.0f,(int)dmg);
						else game.gUI.InsertKillEffect(8 ,ed.hp_pos[0],ed.hp_pos[1]-40.0f,(int)dmg);
					}else{
					if(ud.isEnemy)game.gUI.InsertKillEffect(7 ,ed.hp_pos[0],ed.hp_pos[1]-40.0f,(int)dmg);
					else game.gUI.InsertKillEffect(6 ,ed.hp_pos[0],ed.hp_pos[1]-40.0f,(int)dmg);
					}
				}
                
				UnitAction.Knockback(ed,knockbackPower);
				InsertUnitRandomEffect(ed);
				boolean isKill = UnitHPMinus(ed,dmg,3);
				if(!ud.isEnemy&&ud.isGeneral&&isKill){
                    game.CheckSubMission(25,1.0f);
				}
				if(!isKill){//죽지 않앗다면
					if(ud.PassiveType==8&&Utils.rand(100)<ud.PassiveValue){UnitAction.SlowEffect(ed,360);UnitAction.PassiveUse(ud);}else
					if(ud.PassiveType==23&&ed.isGeneral&&ed.Gender==0&&Utils.rand(100)<ud.PassiveValue+ud.g_bonus*3){UnitAction.SturnEffect(ed,120,Utils.rand(10000));UnitAction.PassiveUse(ud);}
				
					// Only one status is applied, with stun taking priority over ice and ice over
					// slow.
					if(StunTime>0){
						UnitAction.SturnEffect(ed,StunTime,Utils.rand(10000));
					}else
					if(IceTime>0){
						UnitAction.IceEffect(ed,IceTime,Utils.rand(10000));
					}else
					if(SlowTime>0){
						UnitAction.SlowEffect(ed,SlowTime);
					}
				
					if(ed.berserkFrame<60&&ed.PassiveType==15&&Utils.rand(100)<ed.PassiveValue){if(UnitAction.BerserkEffect(ed,120))UnitAction.PassiveUse(ed);}else
					if(ed.berserkFrame<60&&ed.PassiveType==32&&Utils.rand(100)<ed.PassiveValue){if(UnitAction.BerserkEffect(ed,ed.g_bonus*30+120))UnitAction.PassiveUseDouble(ed,0);}else
					if(ed.shieldFrame<60&&ed.PassiveType==19&&Utils.rand(100)<ed.PassiveValue+ud.g_bonus*2){if(UnitAction.ShieldEffect(ed,240))UnitAction.PassiveUse(ed);}else
					if(ed.shieldFrame<60&&ed.PassiveType==38&&Utils.rand(100)<ed.PassiveValue+ud.g_bonus*3){if(UnitAction.ShieldEffect(ed,240))UnitAction.PassiveUseDouble(ed,0);}else
					if(ed.PassiveType == 7 && Utils.rand(100) < ed.PassiveValue+ud.g_bonus*3 ){UnitAction.IceEffect(ud,240,Utils.rand(10000));UnitAction.PassiveUse(ed);}
					
					// Defence shield and berserk are only rolled when fewer than 60 frames of that
					// effect remain.
					if(ed.shieldFrame<60&&Utils.rand(10000) < ed.def_shield)
					{
						if(UnitAction.ShieldEffect(ed,240)){UnitAction.InsertOptStr(ed,2);}
					}
					else
					if(ed.berserkFrame<60&&Utils.rand(10000) < ed.def_berserk)
					{
						UnitAction.BerserkEffect(ed,120);
						UnitAction.InsertOptStr(ed,0);
					}
				}
				else{
					if( ud.PassiveType == 24 && Utils.rand(100) < ud.PassiveValue){if(UnitAction.BerserkEffect(ud,(ud.g_bonus*30)+120))UnitAction.PassiveUse(ud);}else
					if( ud.PassiveType == 29 && Utils.rand(100) < ud.PassiveValue){if(UnitAction.BerserkEffect(ud,(ud.g_bonus*30)+120))UnitAction.PassiveUseDouble(ud,0);}
				}
				
				if(ud.PassiveType==25 || ud.PassiveType==33){
					ed.lightningFrame = (LightningEffect.fxgcount - 1);
					ed.lightningPower+=120;
					ed.lightningCount = 3;
					ed.fireFrame = 80;
					// Example: value 45 and dmg 100 give 10, and g_bonus 2 adds 20% for 12.
					ed.lightningDamage = ud.PassiveValue * dmg / 450.0f;
					ed.lightningDamage+=(ed.lightningDamage*(ud.g_bonus*10))/100.0f;
				}
				}
			}
		}
		}
	}
}
