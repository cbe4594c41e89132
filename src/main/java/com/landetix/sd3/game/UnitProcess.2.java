package com.landetix.sd3.game;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

/**
 * Inserts units into the shared udat pool and tracks side-wide passive totals.
 */
public class UnitProcess {

	Game game;

	public int unitcount; // UData count.
	public int enemyCount;
	int WIDTH;

	public UnitData[] udat;


	public int EnemyUnitSize;
	public int EnemyATTPersent, EnemyHPPersent;
	public int EnemyGeneralInsertEvent;


	private float ArcherAttackSpeed[];
	private float SpearAttackPower[];
	private float SwordDefence[];
	float SoldierAttack[];

	InGameItem[] igItem;

	public boolean InsertUnit(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx) {
		// The pool holds at most 120 units. Each insert fills udat[unitcount] and then advances
		// the count, so the slot object is reused and every field must be reset below.
		if (unitcount >= 120)
			return false;
		if (Game.isHistoryMode)
			return InsertUnit_In_HistoryMode(GradeOrKind, level, isEnemy, isGeneral, slotIdx, false);

		int star = 0;
		// Values of 1000 and up carry the star count in the thousands, e.g. 2015 gives star 2 and
		// kind 15.
		if (GradeOrKind >= 1000) {
			star = GradeOrKind / 1000;
			GradeOrKind = GradeOrKind % 1000;
		}

		UnitData ud = udat[unitcount];

		if (isGeneral)
			ud.kind = GradeOrKind;
		else
			ud.kind = UnitStat.KIND(GradeOrKind, level);
		ud.isEnemy = isEnemy;
		ud.isGeneral = isGeneral;
		ud.grade = GradeOrKind;
		ud.level = level;
		ud.unitStar = star;
		ud.slot_idx = slotIdx;

		ud.OverPower = 0;
		ud.SuperPower = 0;

		ud.move_maxspeed = UnitStat.MOVE_MAX(ud.unitStar, ud.kind, ud.isGeneral, ud.isEnemy);

		// Units start at a tenth of their top speed, e.g. 30 gives 3.
		ud.move_speed = ud.move_maxspeed / 10.0f;
		// Enemies appear 150 past the screen width, and player units at x 200.
		if (isEnemy)
			ud.x = WIDTH + 150;
		else
			ud.x = 200;
		ud.y = 0;

		GeneralData gdat;

		if (ud.isGeneral)
			gdat = GameMain.GData[ud.unitStar][ud.kind];
		else
			gdat = GameMain.SData[ud.kind];

		if (ud.isGeneral) {
			if (GameMain.GData[ud.unitStar][ud.grade].NameType == 0) {
				ud.general_name_num = GameString.MakeGeneralName(GameMain.GData[ud.unitStar][ud.grade].Name);
				GameString.MakeGeneralName(Messages.getString("UnitProcess.4") + ud.level); //$NON-NLS-1$
			} else {
				ud.general_name_num = GameString.MakeGeneralName(
						String.format(Messages.getString("UnitProcess.5"), GameMain.GData[ud.unitStar][ud.grade].Name)); //$NON-NLS-1$
				GameString.MakeGeneralName(Messages.getString("UnitProcess.6") + ud.level); //$NON-NLS-1$
			}
		} else
			ud.general_name_num = 0;

		ud.Gender = gdat.Gender;
		ud.range = gdat.AttRange;
		ud.range_random = gdat.AttRangeRan;
		ud.headimgnum = gdat.HeadImgNum;
		ud.fxgnum = gdat.FDANum;
		ud.att_knockback = gdat.MoveSpeed[1] / 100.f;

		ud.atttype = gdat.AttKind;
		ud.arrow_frame[0] = gdat.ShotFrame[0];
		ud.arrow_frame[1] = gdat.ShotFrame[1];
		ud.arrow_frame[2] = gdat.ShotFrame[2];
		ud.arrow_imgnum = gdat.MissileNum;
		ud.knockback_frame = gdat.DieStartFrame;
		ud.att_speed = 1f;
		ud.knockback_power = 0f;

		if (ud.isGeneral) {
			ud.skillCool[1] = UnitStat.SKILL_COOLTIME_G(ud.unitStar, GradeOrKind, level, gdat.Style);
			if (isEnemy)
				ud.skillCool[1] = ud.skillCool[1] * 1.0f;
		} else
			ud.skillCool[1] = 0;

		ud.skillCool[0] = ud.skillCool[1];
		ud.att_delay = gdat.AttDelay;

		ud.cri = 0;
		ud.criPlusPower = 0;

		ud.knockback_reg = gdat.KnockBackReg;
		ud.att = UnitStat.ATT(ud.unitStar, ud.kind, level, ud.isGeneral);
		ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);

		ud.hp[1] = UnitStat.HP(ud.unitStar, ud.kind, level, ud.isGeneral, ud.isEnemy);
		
		// 펫스탯
		float pethpPlus = 0;

		if (!ud.isEnemy) {
			if (ud.isGeneral)
				pethpPlus += PetInfo.GetPetStat(GameMain.mydata.KingType, 3, ud.hp[1]);
			else
				pethpPlus += PetInfo.GetPetStat(GameMain.mydata.KingType, 2, ud.hp[1]);
		}

		ud.plus_dmg = 0;

		ud.isSprite = false;
		ud.unitSize = 1f;

		// A soldier uses a sprite only when fxgnum is below 30 or 37 and up. A general never does.
		if (!ud.isGeneral) {
			if (ud.fxgnum < 30) {
				ud.isSprite = true;
			} else if (ud.fxgnum >= 37) {
				ud.isSprite = true;
			}

			if (ud.isEnemy)
				ud.unitSize = EnemyUnitSize / 100f;
		}

		if (ud.isEnemy) {
			// For example, 200 attack at 150 percent gives 300.
			ud.att = ud.att * EnemyATTPersent / 100f;
			ud.hp[1] = ud.hp[1] * EnemyHPPersent / 100f;
		}

		// The pet bonus is taken from base HP and added after enemy scaling. It still feeds the
		// slot, overpower and super percentages below.
		ud.hp[1] += pethpPlus;
		// hp[1] is the maximum and hp[0] the current value. Each later change to hp[1] resets
		// hp[0] to full.
		ud.hp[0] = ud.hp[1];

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
		// A BeTray unit starts in state 6.
		if (UnitAction.isBeTray(ud)) {
			ud.beTrayState = 6;
			UnitAction.BeTrayMoveCurrent(ud, 0);
		}
		ud.isSeize = false;
		ud.dieEvent = -1;
		ud.firstDamageEvent = -1;
		ud.att_snd_type = gdat.SndNum;
		ud.state = 0;
		SetState(ud, 0, 30);
		ud.frame_now = ud.frame_start;
		ud.optStrCount = 0;

		// The count advances before CheckMyGeneral, so the new unit is included. Later stat
		// changes still go through ud.
		unitcount++;

		CheckMyGeneral();

		if (isEnemy) {
			enemyCount++;

			if (!ud.isGeneral) {

				// Soldier grades 3 and up pass a zero-based index, so grade 3 gives 0.
				if (ud.grade >= 3)
					CheckFirstInsert(ud.grade - 3);

				switch (ud.grade) {
				case 3:
					Sound.PlayEffSnd(35);
					break;
				case 4:
					Sound.PlayEffSnd(34);
					break;
				case 7:
				case 8:
				case 9:
					Sound.PlayEffSnd(37);
					break;
				}

			} else {
				// The live event fires once for the next enemy general, then it is cleared.
				if (EnemyGeneralInsertEvent >= 0) {
					game.wave.InsertLive(EnemyGeneralInsertEvent);
					EnemyGeneralInsertEvent = -1;
				}
			}
		} else {
			if (isGeneral) {
				if (GameMain.mydata.KingType == gdat.Camp) {
					game.CheckSubMission(GameMain.mydata.KingType + 6, 1f);
				}
			} else {
				if (GameMain.mydata.KingType == 1)
					game.CheckSubMission(4, 1f);
			}

		}

		ud.slowFrame = 0;
		ud.berserkFrame = 0;
		ud.shieldFrame = 0;
		ud.Revival_HP = 0;

		if (!ud.isEnemy && ud.isGeneral) {
			switch (slotIdx) {
			case 0:
				// Slot 0 raises HP, slot 1 attack, and slot 2 shortens the cooldown. For example,
				// slot level 3 with a slot stat of 5 gives 15%.
				ud.hp[1] = (ud.hp[1]
						+ ud.hp[1] * GameMain.mydata.General_Slot_Level[GameMain.mydata.KingType][0] * (float)MenuInfo.GENERAL_SLOT_STAT[0] / 100f);
				ud.hp[0] = ud.hp[1];
				break;
			case 1:
				ud.att = (ud.att
						+ (ud.att * GameMain.mydata.General_Slot_Level[GameMain.mydata.KingType][1] * (float)MenuInfo.GENERAL_SLOT_STAT[1] / 100f));
				break;
			case 2:
				ud.skillCool[1] = (ud.skillCool[1] - (ud.skillCool[1] * GameMain.mydata.General_Slot_Level[GameMain.mydata.KingType][2] * (float)MenuInfo.GENERAL_SLOT_STAT[2] / 100f));
				ud.skillCool[0] = ud.skillCool[1];
				break;
			}
		}
		float SkillAttPlus = 0;
		if (isGeneral && slotIdx >= 0) { // 오버파워에 따른 스텟
			// Only a general with a slot index of 0 or more reads its inventory entry for the
			// current KingType.
			GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][slotIdx]);
			// Five or more supers add the skill bonus. Each super also adds 10% attack and HP,
			// e.g. 3 gives +30%.
			if (gi.superCount >= 5)
				SkillAttPlus = gdat.SkillAttPlus;

			ud.OverPower = gi.overPowerCount;
			ud.SuperPower = gi.superCount;

			if (gi.overPowerAtt > 0) {
				ud.att = (ud.att + (ud.att * (GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt) / 100f));
			}

			if (gi.overPowerHP > 0) {
				ud.hp[1] = (ud.hp[1]
						+ ud.hp[1] * (GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP) / 100f);
				ud.hp[0] = ud.hp[1];
			}
			if (gi.superCount > 0) {
				ud.att = (ud.att + (ud.att * gi.superCount * 10f) / 100f);
				ud.hp[1] = (ud.hp[1] + (ud.hp[1] * gi.superCount * 10f) / 100f);
				ud.hp[0] = ud.hp[1];
			}
			if (gi.overPowerSkill > 0) {
				ud.skillCool[1] = (ud.skillCool[1] - (ud.skillCool[1] * (GameInfo.GeneralOverPowerPoint[2]
						* gi.overPowerSkill) / 100f));
				ud.skillCool[0] = ud.skillCool[1];
			}
		}
		// For example, SkillAtt 150 with no bonus gives a skillPower of 3.0.
		ud.skillPower = (gdat.SkillAtt + SkillAttPlus) / 100f * 2;
		if (!ud.isEnemy && !ud.isGeneral && ud.grade < 3) {
			if (!Game.isHistoryMode)
				GameMain.CheckMission(ud.grade + 9, 1);
		}
		if (ud.isGeneral && gdat.PassiveLevel > 0) {
			ud.PassiveType = gdat.PassiveType;
			ud.PassiveValue = gdat.PassiveValue;
			ud.PassiveValue1 = gdat.PassiveValue1;
		} else {
			ud.PassiveType = -1;
			ud.PassiveValue = 0;
			ud.PassiveValue1 = 0;
		}

		ud.PassiveCount = 0;
		ud.PassiveCount1 = 0;
		// 패시브 옵션 초기화.
		ud.absolut_armor = 0;
		ud.sword_armor = 0;
		ud.arrow_armor = 0;
		ud.skill_armor = 0;
		ud.plusSoldier = 0;
		ud.plusGeneral = 0;
		ud.plusBoss = 0;
		ud.def_shield = 0;
		ud.def_berserk = 0;
		ud.reg_sturn = 0;
		ud.reg_ice = 0;
		ud.reg_airbone = 0;
		ud.att_sturn = 0;
		ud.att_ice = 0;
		ud.att_double = 0;
		ud.att_slow = 0;
		ud.g_bonus = 0;
		ud.y_move = 0;

		if (!ud.isGeneral) {
			switch (ud.grade) {
			case 0:
				ud.arrow_armor = gdat.Passive[0] * 100;
				break;
			case 1:
				ud.range += ud.range * gdat.Passive[0] / 100f;
				break;
			case 2:
				ud.PassiveValue = gdat.Passive[0];
				break;
			}
		}

		// att_skill keeps the attack as it is here. Item, pet, hard-mode and relic changes made
		// after this line do not reach it.
		ud.att_skill = ud.att;
		// Any unit with a slot index of 0 or more, not only a general, takes stats from igItem.
		if (slotIdx >= 0) { // 아이템 장착 정보.
			UnitStat.General_Stat_By_Item(ud, igItem[slotIdx]);
		}

		// Each star above 1 shortens only the current cooldown by 10%, e.g. star 3 gives 20% off.
		// Hard mode repeats this after resetting it from skillCool[1].
		if (ud.isGeneral && ud.unitStar > 1) {
			ud.skillCool[0] = (ud.skillCool[0] - (ud.skillCool[0] * (ud.unitStar-1) * 10f) / 100f);
		}

		// Side-wide passives add into shared arrays, index 0 for the player and 1 for the enemy.
		// Each general inserted with such a passive stacks onto the total.
		switch (ud.PassiveType) {
		case 2:
			if (ud.isEnemy) {
				ArcherAttackSpeed[1] += ud.PassiveValue / 100f;
			} else {
				ArcherAttackSpeed[0] += ud.PassiveValue / 100f;
			}
			UnitAction.PassiveUse(ud);
			break;
		case 4:
			if (ud.isEnemy) {
				SpearAttackPower[1] += (ud.PassiveValue / 100f) + ud.g_bonus*0.1f;
			} else {
				SpearAttackPower[0] += (ud.PassiveValue / 100f) + ud.g_bonus*0.1f;
			}
			UnitAction.PassiveUse(ud);
			break;
		case 5:
			ud.PassiveValue += ud.g_bonus*5;
			UnitAction.PassiveUse(ud);
			break;
		case 9:
			ud.PassiveValue += ud.g_bonus;
			break;
		case 10:
			ud.PassiveValue += ud.g_bonus*5;
			break;
		case 12:
			UnitAction.PassiveUse(ud);
			ud.arrow_armor += (ud.PassiveValue) * 100;
			break;
		case 13:
			if (ud.isEnemy) {
				SwordDefence[1] += ud.PassiveValue / 100f;
			} else {
				SwordDefence[0] += ud.PassiveValue / 100f;
			}
			UnitAction.PassiveUse(ud);
			break;
		case 16:
			ud.PassiveValue += ud.g_bonus*10;
			UnitAction.PassiveUse(ud);
			break;
		case 25:
			UnitAction.PassiveUse(ud);
			break;
		case 26:
			ud.PassiveValue += ud.g_bonus*5;
			if (ud.isEnemy) {
				SoldierAttack[1] += ud.PassiveValue / 100f;
			} else {
				SoldierAttack[0] += ud.PassiveValue / 100f;
			}
			UnitAction.PassiveUse(ud);
			break;
		case 28:
			UnitAction.PassiveUse(ud);
			break;
		case 32:
			UnitAction.PassiveUseDouble(ud, 1);
			ud.arrow_armor += (ud.PassiveValue1+ud.g_bonus*2) * 100;
			break;
		case 33:
			UnitAction.PassiveUseDouble(ud, 0);
			ud.skill_armor += (ud.PassiveValue1+ud.g_bonus*3) * 100;
			break;
		case 38:
			ud.PassiveValue1 += ud.g_bonus*10;
			UnitAction.PassiveUseDouble(ud, 1);
			break;
		case 39:
			ud.PassiveValue += ud.g_bonus*5;
			if (ud.isEnemy) {
				SoldierAttack[1] += ud.PassiveValue / 100f;
			} else {
				SoldierAttack[0] += ud.PassiveValue / 100f;
			}
			UnitAction.PassiveUseDouble(ud, 1);
			break;
		}

		// This is copied after unitSize is final.
		ud.unitTargetSize = ud.unitSize;

		if (!ud.isEnemy) {
			if (ud.isGeneral) {
				ud.hp[1] += ud.hp[1] * game.pProc.petHPPlus[1] / 100f;
			} else {
				ud.hp[1] += ud.hp[1] * game.pProc.petHPPlus[0] / 100f;
			}
			ud.hp[0] = ud.hp[1];

			ud.sword_armor += game.pProc.petReg[0];
			ud.skill_armor += game.pProc.petReg[1];

			// Pet and relic options are in hundredths of a percent. For example, 500 means 5%, and
			// 10000 means 100%.
			ud.att_delay -= (ud.att_delay * game.pProc.petAttOpt[0] / 10000f);
			ud.cri += game.pProc.petAttOpt[1];
		}

			
			// Hard modes scale only enemies. HP depends on attack type, and the ChungCha, JungRan
			// and Catapult units get a smaller share of it.
			if (Map.HardMode == 1 && ud.isEnemy) {
				
				if (ud.atttype == 0)
					ud.hp[1] *= 4.5f; 
				else
					ud.hp[1] *= 5.5f;
				if(UnitAction.isChungCha(ud) || UnitAction.isJungRan(ud) || UnitAction.isCatapult(ud)) ud.hp[1] *= 0.6f;
				
				ud.hp[0] = ud.hp[1];
				if(UnitAction.isCatapult(ud)) ud.att *= 1.8f;
				else if (ud.atttype == 0)
					ud.att *= 2.5f; 
				else
					ud.att *= 2.5f;
				// Halving the delay doubles the attack rate for all but JungRan and Catapult.
				if(!UnitAction.isJungRan(ud) && !UnitAction.isCatapult(ud)) ud.att_delay /= 2;
				
				ud.move_maxspeed *= 1.5f;
				ud.move_speed *= 1.5f;

				if (ud.isGeneral) {
					ud.skillCool[1] *= 0.85f;
					ud.skillCool[0] = ud.skillCool[1];
					if (ud.unitStar > 1) {
						ud.skillCool[0] = (ud.skillCool[0] - (ud.skillCool[0] * (ud.unitStar-1) * 10f) / 100f);
					}
				}

			} else if (Map.HardMode == 2 && ud.isEnemy) {

				if (ud.atttype == 0)
					ud.hp[1] *= 5f; 
				else
					ud.hp[1] *= 6f;
				if(UnitAction.isChungCha(ud) || UnitAction.isJungRan(ud) || UnitAction.isCatapult(ud)) ud.hp[1] *= 0.5f;
				
				ud.hp[0] = ud.hp[1];
				if(UnitAction.isCatapult(ud)) ud.att *= 2.0f;
				else if (ud.atttype == 0)
					ud.att *= 3f; 
				else
					ud.att *= 3f;
				if(!UnitAction.isJungRan(ud) && !UnitAction.isCatapult(ud)) ud.att_delay /= 2;

				ud.move_maxspeed *= 1.5f;
				ud.move_speed *= 1.5f;

				if (ud.isGeneral) {
					ud.skillCool[1] *= 0.8f; 
					ud.skillCool[0] = ud.skillCool[1];
					if (ud.unitStar > 1) {
						ud.skillCool[0] = (ud.skillCool[0] - (ud.skillCool[0] * (ud.unitStar-1) * 10f) / 100f);
					}
				}
				
				// Integer division capped at 130, e.g. a speed of 100 gives 117 frames and 80
				// gives 130.
				int berFrame = 11700 / UnitStat.EnemyMoveSpeed;
				if (berFrame > 130) berFrame = 130;

				UnitAction.BerserkEffect(ud, berFrame);
			}		


		if (!ud.isEnemy) {
			ud.sword_armor += game.RelicMainStat[4];
			ud.arrow_armor += game.RelicMainStat[5];
			ud.hp[1] = (ud.hp[1] + ((ud.hp[1] * (game.RelicOptStat[5] / 10000f))));
			ud.hp[0] = ud.hp[1];
			ud.att_speed = ud.att_speed + (game.RelicOptStat[10] / 10000f);
			ud.move_maxspeed = ud.move_maxspeed + (ud.move_maxspeed * (game.RelicOptStat[11] / 10000f));
			ud.move_speed = ud.move_speed + (ud.move_speed * (game.RelicOptStat[11] / 10000f));

		} else {
			ud.move_maxspeed = ud.move_maxspeed - (ud.move_maxspeed * (game.RelicOptStat[4] / 10000f));
			ud.move_speed = ud.move_speed - (ud.move_speed * (game.RelicOptStat[4] / 10000f));
			ud.att = (ud.att - (ud.att * (game.RelicOptStat[6] / 10000f)));
			ud.hp[1] = (ud.hp[1] - (ud.hp[1] * (game.RelicOptStat[7] / 10000f)));
			ud.hp[0] = ud.hp[1];
		}
		
		return true;
	}

}
