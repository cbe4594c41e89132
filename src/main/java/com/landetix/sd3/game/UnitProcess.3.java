package com.landetix.sd3.game;

import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class UnitProcess {
	//////////////////////////////////////////////////////////////////////////////////////////////
	////////////UNIT
	//////////////////////////////////////////////////////////////////////////////////////////////
	Game game;
	public int unitcount;

	public UnitData[] udat;

	////////////////히스토리 모드에서 유닛 생성
	public void InsertUnit_History(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx,
			boolean isBoss, int DayType) {
		if(InsertUnit(GradeOrKind, level, isEnemy, isGeneral, slotIdx) == true){
			// InsertUnit returned true, so the new unit is the last filled slot.
			UnitData ud = udat[unitcount-1];
			// Kind and graphic both follow the grade, e.g. grade 3 gives 30.
			ud.kind = ud.grade*10;
			ud.fxgnum = ud.grade*10;
			if(ud.grade == 1){
				ud.arrow_imgnum = GameMain.SData[ud.kind].MissileNum;
			}
			if(isBoss){
				ud.move_maxspeed *= 0.5f;
				ud.move_speed *= 0.5f;
				ud.att *= 1.5f;
				ud.hp[1] *= 10.0f;
				// Current HP is refilled after the max changes, so the unit starts at full health.
				ud.hp[0] = ud.hp[1];
				ud.unitTargetSize = 2;
				ud.unitSize = 2;
			}else{
				int ran = Utils.rand(40);
				ud.move_maxspeed += (ud.move_maxspeed*ran) * 0.01f;
				ud.move_speed += (ud.move_speed*ran) * 0.01f;
				ud.hp[1] *= 0.7f;
				ud.hp[0] = ud.hp[1];
			}
			ud.att_knockback /= 2;
			
			switch(DayType){
			case 0://랜덤
				// Adds 50 plus a random amount as a percent of the speed.
				int ran = Utils.rand(50) + 50;
				ud.move_maxspeed += (ud.move_maxspeed*ran) * 0.01f;
				ud.move_speed += (ud.move_speed*ran) * 0.01f;
				break;
			case 1:
				ud.skill_armor += 5000;
				break;
			case 2:
				ud.att *= 1.5f;
				break;
			case 3:
				ud.arrow_armor += 5000;
				break;
			case 4:
				ud.sword_armor += 5000;
				break;
			case 5:
				ud.att_speed *= 2;
				break;
			case 6:
				ud.hp[1] *= 2;
				ud.hp[0] = ud.hp[1];
				break;
			}	
		}
	}
	/*  히스토리 모드용 유닛을 생성한다.
		지휘관은 그레이드 값을 그대로 종류값으로 쓰고,
		일반 유닛은 그레이드와 레벨로 종류값을 구한다.
		입력된 값을 기준으로 유닛의 종류값 및 능력치를 구해낸다.
		
		isSaveMode가 참이면 슬롯에 저장된 지휘관 데이터에 능력치를 채우고,
		거짓이면 저장된 지휘관을 전장 유닛으로 복사한다.
		*/  

	private boolean[] firstInsertCheck;
	public boolean InsertUnit_In_HistoryMode(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx,boolean isSaveMode) {
		float SkillAttPlus = 0;
		int Star =0;
		UnitData ud;
		if(slotIdx >= 0){
			if(Game_History.myHystoryInven[slotIdx] == null){
				return false;	
			}else if(isSaveMode == false){
				// Restores the general saved in this slot into the next free battle slot, then
				// resets position, motion and status timers so no stale battle state carries over.
				UnitData copy = udat[unitcount];
				UnitData.Copy(copy, game.gMain.history.myGeneral[slotIdx]);
				unitcount++;
				
				copy.state = 0;
				SetState(copy, 0, 30);
				copy.frame_now = copy.frame_start;
				copy.x = 100;
				copy.y = 0;
				copy.x_move = 0;
				copy.y_move = 0;
				copy.y_move_power = 0;
				
				copy.iceFrame[0] = 0;
				copy.iceFrame[1] = 0;
				copy.shieldFrame = 0;
				copy.sturnFrame = 0;
				copy.fireFrame = 0;
				copy.lightningFrame = -1;
				copy.lightningPower = 0;
				copy.knockback_power = 0;
				
				// Must follow the unitcount increment above, because LastUnitStateChange acts on
				// udat[unitcount-1].
				LastUnitStateChange(7);
				
				return true;
			}else{
				ud = game.gMain.history.myGeneral[slotIdx];
			}
			
		}else{
			ud = udat[unitcount];
		}
		
		//그레이드가 1000 이상이면 천의 자리는 별 등급이다.
		if(GradeOrKind >= 1000){
			Star = GradeOrKind / 1000;
			GradeOrKind = GradeOrKind % 1000;
		}
		
		if(isGeneral == true){
			ud.kind = GradeOrKind;
		}else{
			ud.kind = UnitStat.KIND(GradeOrKind, level);
		}
		ud.isEnemy = isEnemy;
		ud.isGeneral = isGeneral;
		ud.grade = GradeOrKind;
		ud.level = level;
		ud.unitStar = Star;
		ud.slot_idx = slotIdx;
		ud.OverPower = 0;
		ud.SuperPower = 0;
		ud.move_maxspeed = UnitStat.MOVE_MAX(ud.unitStar, ud.kind, ud.isGeneral, ud.isEnemy);//유닛의 최고 스피드
		// Walking speed is one tenth of the top speed.
		ud.move_speed = ud.move_maxspeed / 10;//유닛이 걸어가는 속도
		if(isEnemy == true){
			ud.x = WIDTH+150;	//화면 밖에서 시작
		}else{
			ud.x = -200;	//화면 밖에서 시작
		}
		
		ud.y = 0;
		GeneralData gdat;
		if(ud.isGeneral){
			gdat = GameMain.GData[ud.unitStar][ud.kind];
		}else{
			gdat = GameMain.SData[ud.kind];
		}
		if(ud.isGeneral){
			if(GameMain.GData[ud.unitStar][ud.grade].NameType == 0){
				ud.general_name_num = GameString.MakeGeneralName(GameMain.GData[ud.unitStar][ud.grade].Name);
				GameString.MakeGeneralName(Messages.getString("UnitProcess.7")+ud.level); //$NON-NLS-1$
			}else
			{
				ud.general_name_num = GameString.MakeGeneralName(String.format(Messages.getString("UnitProcess.8"),GameMain.GData[ud.unitStar][ud.grade].Name)); //$NON-NLS-1$
				GameString.MakeGeneralName(Messages.getString("UnitProcess.9")+ud.level); //$NON-NLS-1$
			}
		}else{//일반적 병사는 이름이 없다~
			ud.general_name_num = 0;
		}
		ud.Gender = gdat.Gender;
		ud.range = gdat.AttRange;
		ud.range_random = gdat.AttRangeRan;
		ud.headimgnum = gdat.HeadImgNum;//유닛 얼굴 그림 번호
		ud.fxgnum = gdat.FDANum;
		ud.att_knockback = gdat.MoveSpeed[1]/100.0f;
		if(ud.isEnemy == false && ud.atttype==0){
			ud.att_knockback *= 2;
		}
		
		ud.atttype = gdat.AttKind;
		ud.arrow_frame[0] = gdat.ShotFrame[0];
		ud.arrow_frame[1] = gdat.ShotFrame[1];
		ud.arrow_frame[2] = gdat.ShotFrame[2];
		ud.arrow_imgnum = gdat.MissileNum;
		ud.knockback_frame = gdat.DieStartFrame;
		ud.att_speed = 1.5f;//공격 스피드 곱값
		if(ud.isEnemy){
			ud.att_speed = 1;//공격 스피드 곱값
		}
		ud.knockback_power = 0;
		
		
		if(ud.isGeneral == true){
			ud.skillCool[1] = UnitStat.SKILL_COOLTIME_G(ud.unitStar,GradeOrKind, level, gdat.Style);
			
			if(isEnemy){
				ud.skillCool[1] *= 1;
			}	
		}else{
			ud.skillCool[1] = 0;
		}
		ud.skillCool[0] = ud.skillCool[1];
		ud.att_delay = gdat.AttDelay;//딜레이 
		ud.cri = 0;
		ud.criPlusPower = 0;
		ud.knockback_reg = gdat.KnockBackReg;
		
		ud.att = UnitStat.ATT(ud.unitStar,ud.kind, level, ud.isGeneral);
		ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);
		ud.hp[1] = UnitStat.HP(ud.unitStar,ud.kind, level, ud.isGeneral, ud.isEnemy);//최대 체력
		ud.plus_dmg = 0;
		
		ud.isSprite = false;
		ud.unitSize = 1.0f;
		if(ud.isGeneral == false){
			if(ud.fxgnum<30){
				ud.isSprite = true;
			}else if(ud.fxgnum>=37){
				ud.isSprite = true;
			}
			if(ud.isEnemy){
				ud.unitSize = EnemyUnitSize/100.0f;
			}
		}
		if(ud.isEnemy){//적 능력치 조정
			// Percent scale, e.g. 150 gives 1.5 times the base attack.
			ud.att = ud.att * EnemyATTPersent /100;//적의 공격력 퍼센트
			ud.hp[1] = ud.hp[1] * EnemyHPPersent /100;//HP퍼센트
		}
		ud.hp[0] = ud.hp[1];//현재체력을 최대체력으로 변경
		ud.hp_displayTime = 120;
		ud.noneTargetArrowCount = 0;
		
		ud.iceFrame[0] = 0;
		ud.iceFrame[1] = 0;
		ud.sturnFrame = 0;
		ud.fireFrame = 0;
		ud.lightningFrame = -1;
		ud.lightningPower = 0;
		ud.mentState = -1;
		ud.buffType = -1;
		ud.buffCoolTime = 0;
		ud.darkframe = 0;
		
		
		if(UnitAction.isBeTray(ud) == true){
			ud.beTrayState = 6;
			UnitAction.BeTrayMoveCurrent(ud, 0);
		}
		
		ud.isSeize = false;
		ud.dieEvent = -1;
		ud.firstDamageEvent = -1;
		ud.att_snd_type = gdat.SndNum;
		ud.state = 0;
		SetState(ud, 0,30);
		ud.frame_now = ud.frame_start;
		ud.optStrCount = 0;
		
		// In save mode the stats are written into the slot's stored general, not a battle slot, so
		// the unit count stays unchanged.
		if(isSaveMode == false){
			unitcount++;	//유닛데이터 증가
		}
		
		if(isEnemy == true){
			enemyCount++;
			if(isGeneral == false){//적이고 일반병사일때
				if(ud.grade >= 3){
					// Grade 3 maps to index 0, so each grade from 3 up has its own
					// first-appearance flag.
					CheckFirstInsert(ud.grade - 3);
				}
				switch(ud.grade){
				case 7:
				case 8:
				case 9:
					Sound.PlayEffSnd(37);
					break;
				case 4:
					Sound.PlayEffSnd(34);
					break;
				case 3:
					Sound.PlayEffSnd(35);
					break;
				}					
			}else if(EnemyGeneralInsertEvent >= 0){
				game.wave.InsertLive(EnemyGeneralInsertEvent);
				EnemyGeneralInsertEvent = -1;
			}
		}
		ud.slowFrame = 0;
		ud.berserkFrame = 0;	//광폭
		ud.shieldFrame = 0;		//쉴드
		ud.Revival_HP = 0;	
		
		if(isGeneral && slotIdx >= 0)
		{
			// Non-null here, because a null inventory for this slot already returned false at the
			// top.
			GeneralInven gi = Game_History.myHystoryInven[slotIdx];
			if(gi.superCount>= 5){
				SkillAttPlus = gdat.SkillAttPlus;
			}
			ud.OverPower = gi.overPowerCount;
			ud.SuperPower = gi.superCount;
			//오버 파워
			if(gi.overPowerAtt > 0)
			{
				// Percent bonus, e.g. point 5 with overPowerAtt 2 adds 10% to att.
				ud.att += (ud.att * (GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt)/ 100); 
			}
			
			if(gi.overPowerHP > 0)
			{
				ud.hp[1] += (ud.hp[1] * (GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP)/ 100); 
				ud.hp[0] = ud.hp[1];;
			}
			//슈퍼 파워
			if(gi.superCount > 0)
			{
				// Adds 10% per super count on top of the over power bonus, so the two compound; a
				// count of 3 adds 30% to the already raised values.
				ud.att += (ud.att * (10 * gi.superCount) / 100);
				ud.hp[1] += (ud.hp[1] * (10 * gi.superCount) / 100);
				ud.hp[0] = ud.hp[1];
			}
			//쿨타임
			if(gi.overPowerSkill > 0)
			{
				ud.skillCool[1] -= (ud.skillCool[1] * (GameInfo.GeneralOverPowerPoint[2] * gi.overPowerSkill) / 100);
				ud.skillCool[0] = ud.skillCool[1];
			}
		}
		// E.g. SkillAtt 150 with no plus gives a skill power of 3.0.
		ud.skillPower = ((gdat.SkillAtt + SkillAttPlus) / 100.0f) * 2;//스킬의 위력
		if(ud.isGeneral == true && gdat.PassiveLevel > 0){
			ud.PassiveType = gdat.PassiveType;
			ud.PassiveValue = gdat.PassiveValue;
			ud.PassiveValue1 = gdat.PassiveValue1;
		}else{
			ud.PassiveType = -1;
			ud.PassiveValue = 0;
			ud.PassiveValue1 = 0;
		}
		ud.PassiveCount = 0;
		ud.PassiveCount1 = 0;
		
		ud.absolut_armor = 0;//절대방어력
		ud.sword_armor = 0;	//칼에 대한 방어력
		ud.arrow_armor = 0;	//화살에 대한 방어력
		ud.skill_armor = 0;	//장술에 대한 방어력
		
		ud.plusSoldier = 0;
		ud.plusGeneral = 0;
		ud.plusBoss = 0;
		ud.def_shield = 0;		//쉴드
		ud.def_berserk = 0;		//광폭
		ud.reg_sturn = 0;
		ud.reg_ice = 0;
		ud.reg_airbone = 0;
		ud.att_sturn = 0;
		ud.att_ice = 0;
		ud.att_double = 0;
		ud.att_slow = 0;
		ud.g_bonus = 0;
		ud.x_move = 0;
		ud.y_move = 0;
		if(ud.isGeneral == false){
			switch(ud.grade){
			case 0://화살 방어력
				ud.arrow_armor = gdat.Passive[0]*100;    
				break;
			case 1://사정거리 증가
				ud.range += (ud.range * gdat.Passive[0])/100.0f;		
				break;
			case 2:
				ud.PassiveValue = gdat.Passive[0];	//응용하기 쉽게 여기다 능력치를 저장해놓음.
				break;
			}
		}
		// Slots pair up by stat: 0 and 1 raise HP, 2 and 3 raise attack, 4 and 5 raise critical
		// power.
		if(ud.slot_idx>=0){//히스토리 장수들인 경우
			switch(ud.slot_idx){
			case 0:
			case 1:
				ud.hp[1] += (ud.hp[1] * (GameMain.mydata.historySlotLevel[0] * MenuInfo.HistorySlotStat[0]) / 100.0f);//HP퍼센트
				ud.hp[0] = ud.hp[1];//현재체력을 최대체력으로 변경
				break;
			case 2:
			case 3:
				ud.att += (ud.att * (GameMain.mydata.historySlotLevel[1] * MenuInfo.HistorySlotStat[1]) / 100.0f);
				break;
			case 4:
			case 5:
				ud.criPlusPower += (GameMain.mydata.historySlotLevel[2] * MenuInfo.HistorySlotStat[2]);
				break;
			}
		}
		// Skill attack copies att after the slot bonus but before item stats are applied.
		ud.att_skill = ud.att;
		if(slotIdx >= 0){
			UnitStat.General_Stat_By_Item(ud,game.gMain.history.historyItems[slotIdx]);
		}
		//스킬 쿨타임 보정
		if(ud.isGeneral && ud.unitStar > 1){
			// Each star above 1 cuts the current cooldown by 10%, e.g. star 3 cuts it by 20%; the
			// max cooldown in skillCool[1] is left as it was.
			ud.skillCool[0] -=  (ud.skillCool[0] * (ud.unitStar - 1) * 10 / 100);
		}
		
		//패시브 능력 사용.
		switch(ud.PassiveType){
				case 2: {
					if(ud.isEnemy){
						ArcherAttackSpeed[1] += ud.PassiveValue / 100.0f;
					}else{
						ArcherAttackSpeed[0] += ud.PassiveValue / 100.0f;
					}
					UnitAction.PassiveUse(ud);
					break;
				}
				case 4: {
					if(ud.isEnemy){
						SpearAttackPower[1] += ud.PassiveValue / 100.0f + ud.g_bonus * (0.1f);
					}else{
						SpearAttackPower[0] += ud.PassiveValue / 100.0f + ud.g_bonus * (0.1f);
					}
					UnitAction.PassiveUse(ud);	
					break;
				}
				case 5: {
					ud.PassiveValue += ud.g_bonus*5;		
					UnitAction.PassiveUse(ud);
					break;
				} 
				case 9: {
					ud.PassiveValue += ud.g_bonus;
					break;
				} 
				case 10: {
					ud.PassiveValue += ud.g_bonus * 5;
					break;
				} 
				case 12: {
					UnitAction.PassiveUse(ud);
					ud.arrow_armor += ud.PassiveValue * 100;
					break;
				} 
				case 13: {
					if(ud.isEnemy){
						SwordDefence[1] += ud.PassiveValue / 100.0f;
					}else{
						SwordDefence[0] += ud.PassiveValue / 100.0f;
					}
					UnitAction.PassiveUse(ud);
					break;
				}
				case 16: {
					ud.PassiveValue += ud.g_bonus * 10;
					UnitAction.PassiveUse(ud);
					break;
				}
				case 25:
					UnitAction.PassiveUse(ud);
					break;
				case 26: {
					ud.PassiveValue += ud.g_bonus * 5;
					if(ud.isEnemy){
						SoldierAttack[1] += ud.PassiveValue / 100.0f;
					}else{
						SoldierAttack[0] += ud.PassiveValue / 100.0f;
					}
					UnitAction.PassiveUse(ud);
					break;
				}
				case 28: {
					UnitAction.PassiveUse(ud);
					break;
				}
				case 32: {
					UnitAction.PassiveUseDouble(ud, 1);	//광역 패시브
					ud.arrow_armor += (ud.PassiveValue1 + ud.g_bonus * 2) * 100;
					
					break;
				}
				case 33: {
					ud.skill_armor += (ud.PassiveValue1 + ud.g_bonus * 3) * 100;
					break;
				}
				case 38: {
					ud.PassiveValue1 +=  ud.g_bonus * 10;
					UnitAction.PassiveUseDouble(ud, 1);		//광역 패시브
					break;
				}
				case 39: {
					ud.PassiveValue +=  ud.g_bonus * 5;
					if(ud.isEnemy){
						SoldierAttack[1] += ud.PassiveValue / 100.0f;
					}else{
						SoldierAttack[0] += ud.PassiveValue / 100.0f;
					}
					UnitAction.PassiveUseDouble(ud, 1);		//광역 패시브
					break;
				}
			}
			
		// The target size follows unitSize only after every size change above.
		ud.unitTargetSize = ud.unitSize;
		return true;
	}
	
	////////////////////히스토리 모드에서 해당 슬롯의 살아있는 유닛을 상태 10으로 바꾼다.
	public boolean ChangeInUnit_HistoryMode(int slotIdx){
		boolean Change = false;
		for(int i=0;i<unitcount;i++){
			// States 3 and 4 are skipped as not alive; only the first match is changed.
			if(udat[i].slot_idx == slotIdx && udat[i].state != 3 && udat[i].state != 4){
				SetState(udat[i], 10, 0);
				Change = true;
				break;
			}
		}
		return Change;
	}
	////////////////////히스토리 모드 장수들의 현재/최대 HP를 슬롯 두 개씩 묶어 얻어온다.
	public void GetPlayerGeneralHP_HistoryMode(float[][] hp){
		// Only current HP is cleared. Slots 0 and 1 share row 0, and so on, so the later slot in a
		// pair overwrites the earlier one.
		hp[0][0] = hp[1][0] = hp[2][0] = 0;
		for(int i=0;i<unitcount;i++){
			if(udat[i].slot_idx>=0){
				hp[udat[i].slot_idx/2][0] = udat[i].hp[0];
				hp[udat[i].slot_idx/2][1] = udat[i].hp[1];
			}
		}
	}
	//히스토리 모드의 버프기능
	public void SetBuff_HistoryMode(int type){
		switch(type){
		case 0:
			game.InsertUnitProcess[0] += 105;
			break;
		default:
			for(int i =0; i < unitcount; i++) {
				UnitData ud = udat[i];
				if(ud.isEnemy == false){
					switch(type){
					case 1://쉴드
						ud.shieldFrame = -150;
						ud.berserkFrame = 0;		//광폭
						UnitAction.ShieldEffect(ud, 360	);
						
						break;
					case 2://광폭
						ud.shieldFrame = -150;		//쉴드
						ud.berserkFrame = 0;
						UnitAction.BerserkEffect(ud, 360	);
						break;
					default://회복
						ud.buffType = -1;			
						// Heals 30% of max HP spread over fxgcount-1 ticks, e.g. 1000 HP over 10
						// ticks gives 30 per tick.
						UnitAction.Buff(ud, 2, game.gUI.HealEffect.fxgcount-1, ud.hp[1] * 0.30f /(game.gUI.HealEffect.fxgcount-1));
						break;
					}
				}
			}
		}
	}

	private void CheckFirstInsert(int num)
	{
		// The toast is shown only once per index, because the flag is cleared here.
		if(firstInsertCheck[num] == true)
		{
			firstInsertCheck[num] = false;
			game.gUI.InsertInsertToast(num);
		}
	}
	
	//마지막으로 추가된 유닛의 상태를 변경한다.
	public void LastUnitStateChange(int state) {
		SetState(udat[unitcount-1], state, 0);
	}
	
	public void LastUnitisBonusUnit() {
		if(udat[unitcount-1].isEnemy == true){
			// Enemy bonus units drop in from above, right of the leftmost living enemy. E.g. with
			// the leftmost at 400, maxX becomes 450 and x becomes 420 plus a random value below
			// WIDTH-450.
			float maxX = Menu.WIDTH;
			for(int i=0;i<unitcount-1;i++){
				if(udat[i].isEnemy == udat[unitcount-1].isEnemy && udat[i].state != 3 && udat[i].state != 4 && udat[i].x  < maxX){
					maxX = udat[i].x;
				}
			}
			maxX += 50;;
			udat[unitcount-1].x = Utils.rand(Menu.WIDTH - (int)maxX) + maxX - 30;
			udat[unitcount-1].y = -600;
		}else{
			// Player bonus units drop in left of the rightmost living ally.
			float maxX = 0;
			for(int i=0;i<unitcount-1;i++){
				if(udat[i].isEnemy == udat[unitcount-1].isEnemy && udat[i].state != 3 && udat[i].state != 4 && udat[i].x > maxX){
					maxX = udat[i].x;
				}
			}
			maxX -= 50;
			udat[unitcount-1].x = Utils.rand((int)maxX) + 30;
			udat[unitcount-1].y = -600;
		}
		udat[unitcount-1].state = 6;
		udat[unitcount-1].y_move = 10;
	}

	public void LastUnitInsertDieEvent(int event){
		udat[unitcount-1].dieEvent = event;
	}
	public void LastUnitInsertFirstDamageEvent(int event){
		udat[unitcount-1].firstDamageEvent = event;
	}	
	
	public int enemyCount;//현재 존재하는 적들의 숫자
	public int EnemyUnitSize;	//적 유닛의 사이즈(퍼센트)
	public int EnemyHPPersent;		//적 유닛의 HP퍼센트
	public int EnemyATTPersent;		//적 유닛의 공격력 퍼센트
	public int EnemyGeneralInsertEvent;//0 이상이면 다음 적 지휘관이 들어올 때 이 이벤트를 실행한다.	
	int WIDTH;
	
	private void CheckMyGeneral() {
		int i;
		// -100 marks an unused slot and is kept; the others reset to -1 until a matching general
		// is found.
		for(i=0;i<3;i++){
			if(game.GeneralPos[i] != -100)//-100은 사용안함.
				game.GeneralPos[i] = -1;
		}
		for(i=0;i<unitcount;i++){
			if(udat[i].isEnemy == false && udat[i].isGeneral == true){
				for(int j=0;j<3;j++){
					if(udat[i].slot_idx == j){
						game.GeneralPos[j] = i;
						// Setting j to 3 ends the inner loop once the slot is matched.
						j = 3;
					}
				}
			}
		}
	}

	float[] SoldierAttack;	
	private float[] ArcherAttackSpeed;
	private float[] SpearAttackPower;
	private float[] SwordDefence;
}
