package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;

public class UnitProcess {
	public FXGStack GeneralInsertEffect;
	public FXGStack LightningEffect;
	public int unitcount;

	int WIDTH;

	Game game;

	public UnitData[] udat;

	private void Action_Attack(int num) {
		UnitData ud = udat[num];
		float attSpeed = 1.0f;

		if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0)
			return;

		UnitAction.UnitMove(ud, false);

		if (GameMain.GameState == 30 && ud.isEnemy == false)
			attSpeed += game.RelicOptStat[10] / 10000.0f;

		if (ud.isGeneral == false && ud.grade == 5) {
			if (UnitAction.NextFrame(ud, attSpeed, false)) {
				SetState(ud, 0, ud.att_delay);
			}
		} else if (ud.atttype == 1) {
			if (ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now] >= 0
					&& ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
				if (UnitAction.isCatapult(ud)) {
					game.aProc.InsertArrow(ud,
							ud.arrow_frame[ud.att_frame_now] - 1, 2, num);
				} else {
					game.aProc.InsertArrow(ud,
							ud.arrow_frame[ud.att_frame_now] - 1, 0, num);
					AttSound(ud, 0);
				}

				ud.att_frame_now++;
				if (ud.PassiveType == 27) {
					// The chance is in percent, e.g. PassiveValue 10 with g_bonus 2 gives 16%.
					if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 3) {
						UnitAction.BerserkEffect(ud, 120 * 1);
					}
				} else if (ud.PassiveType == 30) {
					if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 2) {
						// This takes 60 ticks off the skill cooldown, which otherwise drops by at
						// most 1 per tick.
						ud.skillCool[0] -= 10 * 6;

						UnitAction.PassiveUseDouble(ud, 0);
					}
				}
			}

			if (ud.AttackCount > 1) {
				attSpeed += 1.0f;
			}

			if (UnitAction.NextFrame(ud, attSpeed, false)) {
				// The arrow check runs again after advancing, so a release frame that is reached
				// inside this step still fires. att_frame_now < 3 keeps the index within
				// arrow_frame.
				if (ud.att_frame_now < 3
						&& ud.arrow_frame[ud.att_frame_now] >= 0
						&& ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
					if (UnitAction.isCatapult(ud)) {
						game.aProc.InsertArrow(ud,
								ud.arrow_frame[ud.att_frame_now] - 1, 2, num);
					} else {
						game.aProc.InsertArrow(ud,
								ud.arrow_frame[ud.att_frame_now] - 1, 0, num);
						AttSound(ud, 0);
					}
					if (ud.PassiveType == 27) {
						if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 3) {
							UnitAction.BerserkEffect(ud, 120 * 1);
						}
					} else if (ud.PassiveType == 30) {
						if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 2) {
							ud.skillCool[0] -= 10 * 6;

							UnitAction.PassiveUseDouble(ud, 0);
						}
					}
				}

				if (ud.AttackCount > 1) // repeat the attack animation
				{
					ud.AttackCount--;
					ud.frame_now = ud.frame_start;
					ud.att_frame_now = 0;
				} else {
					// att_double is out of 10000, so 2500 gives a 25% chance of attacking again
					// with no delay.
					if (Utils.rand(10000) < ud.att_double) {
						SetState(ud, 0, 0);
						UnitAction.InsertOptStr(ud, 5);
					} else {
						// The animation length is subtracted so one full attack cycle lasts
						// att_delay ticks, e.g. att_delay 60 with a 20-frame animation waits 40
						// more.
						SetState(ud, 0, ud.att_delay
								- (ud.frame_end - ud.frame_start));
					}
				}
			}
		} else // melee attack
		{
			int attRet = UnitAction.isAttack(ud);

			if (attRet > 0) {
				DamageUnit(ud, attRet);

				AttSound(ud, 1);

				if (ud.PassiveType == 27) {
					if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 3) {
						UnitAction.BerserkEffect(ud, 120 * 1);
					}
				} else if (ud.PassiveType == 30) {
					if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 2) {
						ud.skillCool[0] -= 10 * 6;

						UnitAction.PassiveUseDouble(ud, 0);
					}
				}
			}

			if (UnitAction.NextFrame(ud, attSpeed, false)) {
				if (attRet == 0) {
					attRet = UnitAction.LastAttackCheck(ud);
					if (attRet > 0) {
						DamageUnit(ud, attRet);
						AttSound(ud, 1);

						if (ud.PassiveType == 27) {
							if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus
									* 3) {
								UnitAction.BerserkEffect(ud, 120);
							}
						} else if (ud.PassiveType == 30) {
							if (Utils.rand(100) < ud.PassiveValue + ud.g_bonus
									* 2) {
								ud.skillCool[0] -= 10 * 6;

								UnitAction.PassiveUseDouble(ud, 0);
							}
						}
					}
				}
				if (ud.PassiveType == 1
						&& ud.PassiveCount == 1) {
					SetState(ud, 0, 0);
				} else {
					if (Utils.rand(10000) < ud.att_double) {
						SetState(ud, 0, 0);
						UnitAction.InsertOptStr(ud, 6);
					} else {
						SetState(ud, 0, ud.att_delay
								- (ud.frame_end - ud.frame_start));
					}
				}
			}
		}
	}

	private boolean Action_Die(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.UnitMove(ud, false);
		// A unit killed while airborne keeps falling with gravity 0.8 and is clamped to the ground
		// line.
		if (ud.y < 0) {
			ud.y += ud.y_move;
			ud.y_move += 0.8f;

			if (ud.y >= 0) {
				ud.y = 0;
			}
		}

		ud.delay -= 1.0f;
		if (ud.delay <= 0.0f) {
			if (ud.Revival_HP > 0) {
				ud.state = 0;
				// Restores a percentage of max hp, e.g. 1000 * 30 / 100 = 300. Revival_HP is
				// cleared so a unit revives only once.
				ud.hp[0] = ud.hp[1] * ud.Revival_HP / 100.0f;
				ud.Revival_HP = 0;

				SetState(ud, 0, 0);

				UnitAction.ShieldEffect(ud, 120);
			} else {
				isDelete = true;
			}
		}

		return isDelete;
	}

	private boolean Action_DieByKing(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.NextFrame(ud, 1, true);

		ud.x += ud.x_move;
		ud.y += ud.y_move;

		ud.y_move += ud.y_move_power;
		ud.y_move += 0.4f;

		if (Game.isHistoryMode) {
			float maxP = ud.delay;

			// Past 50 the push grows ten times slower, e.g. delay 80 gives maxP 58 and a shift of
			// 2.9 times historyWaveSpeed.
			if (ud.delay > 50)
				maxP = 50 + ud.delay / 10.0f;

			ud.x -= (WaveControl.historyWaveSpeed * (0.05f * maxP));

		}

		if (ud.delay < 100)
			ud.delay += 1.0f;

		if (ud.y >= GameInfo.GAME_UI_LINE_Y + 100) {
			isDelete = true;
		}

		return isDelete;
	}

	private void Action_Skill(int num) {
		UnitData ud = udat[num];

		if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0)
			return;

		int attRet = UnitAction.isSkill(ud);
		float x, w;

		if (attRet >= 0) {
			w = GameMain.GDataSkillFrame[ud.kind][attRet][3];

			// The hit box extends right of the unit for enemies and left for the player, e.g. x
			// 500, offset 30, width 100 gives 370 to 470 for the player.
			if (ud.isEnemy)
				x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
			else
				x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w;

			DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
		}

		ud.skillEffectFrame++;

		if (UnitAction.NextFrame(ud, 1, true)) {
			if (attRet < 0) {
				attRet = UnitAction.LastSkillCheck(ud);

				if (attRet >= 0) {
					w = GameMain.GDataSkillFrame[ud.kind][attRet][3];

					if (ud.isEnemy)
						x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
					else
						x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2]
								- w;

					DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
				}
			}
			SetState(ud, 0, ud.att_delay);
		}
	}

	private void Action_AirBone(int num) {
		UnitData ud = udat[num];

		ud.y += ud.y_move;
		ud.y_move += 0.8f;

		UnitAction.UnitMove(ud, false);

		if (ud.y >= 0) {
			ud.y = 0;

			// A hard landing bounces again with a delay of four times the speed, e.g. speed 25
			// gives 100 ticks and adds 12.5 to VibPower.
			if (ud.y_move > 20) {
				float power = ud.y_move;

				ud.y_move = 0;

				Game.VibPower += (power / 2);

				SetState(ud, 6, (int) (power * 4));
			} else {
				ud.y_move = 0;

				SetState(ud, 0, 0);
			}
		}
	}

	private void Action_Sky_Insert(int num) {
		UnitData ud = udat[num];

		ud.y += ud.y_move;
		// The speed grows geometrically, so it must start positive or the unit never reaches the
		// ground.
		ud.y_move *= 1.5f;

		if (ud.y >= 0) {
			ud.y = 0;
			ud.y_move = 0;

			// delay is 0 only on the first grounded tick, so the impact sound, shake and knockback
			// happen once.
			if (ud.delay == 0) {
				Sound.PlayEffSnd(18);
				Game.VibPower = 80;
				AllEnemyKnockBack(ud.isEnemy, ud.x, 20, num, 0, WIDTH, 0);
			}

			ud.delay++;
			if (ud.delay >= GeneralInsertEffect.fxgcount) {
				SetState(ud, 0, 0);

				Sound.PlayEffSnd(GameMain.totalGeneralCount + 67 + ud.grade);
			}
		}
	}

	private boolean Action_Change(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.NextFrame(ud, 2, true);

		ud.x -= ud.x_move;
		ud.y += ud.y_move;

		ud.delay++;

		// Once off screen the history slot entry is synced with this unit before it is deleted.
		if (ud.x < -50) {

			UnitData.Copy(game.gMain.history.myGeneral[ud.slot_idx], ud);

			isDelete = true;
		}

		return isDelete;
	}

	private void Action_Default(int num) {
		UnitData ud = udat[num];
		float pluspower = 0;

		// Stormlighting!!
		if (ud.lightningFrame >= 0) {
			// The chain jumps to the next unit 10 frames into the effect, and only while
			// lightningCount is above 0.
			if (--ud.lightningFrame == LightningEffect.fxgcount - 10
					&& ud.lightningCount > 0)
				NextLightningUnit(num);

			if (ud.lightningFrame % 6 == 0) {
				// Damage fades with the frames left, e.g. 300 damage at frame 30 of 60 deals 150.
				// At frame 0 the hit deals 0 but still darkens and knocks back.
				int dmg = (int) (ud.lightningDamage * ud.lightningFrame / LightningEffect.fxgcount);

				UnitHPMinus(ud, dmg, 3);
				ud.darkframe = 90;

				UnitAction.Knockback(ud, 0.5f);
			}
		}

		if (ud.lightningPower > 0) {
			ud.lightningPower--;
		}

		if (ud.darkframe > 0)
			ud.darkframe--;

		// states 3 and 4 skip this block
		if (ud.state != 3
				&& ud.state != 4) {
			if (ud.isEnemy == false) {
				if (ud.x >= 1000)
					pluspower = 0.3f;
				else if (ud.x >= 800)
					pluspower = 0.2f;
				else if (ud.x >= 600)
					pluspower = 0.1f;

				// A general at x 900 adds 0.8 per tick instead of 0.2.
				if (ud.isGeneral)
					pluspower *= 4;

				game.plusDelay += pluspower;
			}

			if (ud.iceFrame[0] > 0) {
				ud.iceFrame[0]--;
				ud.iceFrame[1]++;
				if (ud.iceFrame[1] >= 47)
					ud.iceFrame[1] = 47;
			}

			if (ud.sturnFrame > 0) {
				ud.sturnFrame--;
			}

			// The cooldown keeps falling to a floor of -200.
			if (ud.isGeneral && ud.skillCool[0] > -200) // skill cooldown
			{
				if (Game.isHistoryMode && ud.isEnemy == false)
					ud.skillCool[0] -= 0.6f;
				else
					ud.skillCool[0] -= 1.0f;
			}

			if (ud.buffType != -1) {
				switch (ud.buffType) {
				case 0:
				case 1:
					switch (ud.buffAniState) {
					case 0:
						// Eases buffY toward 40, then bobs between 40 and 44. The alpha fades over
						// the last 10 frames.
						ud.buffY += (40.0f - ud.buffY) / 10.0f;
						if (ud.buffY >= 39.0f)
							ud.buffAniState = 1;
						break;
					case 1:
						ud.buffY += 0.2f;
						if (ud.buffY >= 40.0f + 4.0f)
							ud.buffAniState = 2;
						break;
					case 2:
						ud.buffY -= 0.2f;
						if (ud.buffY <= 40.0f)
							ud.buffAniState = 1;
						break;
					}
					ud.buffSize += (1.0f - ud.buffSize) / 10.0f;
					if (ud.buffSize >= 0.99f)
						ud.buffSize = 1.0f;

					if (ud.buffFrame >= ud.buffEndFrame - 10)
						ud.buffAlpha -= 0.1f;

					break;
				}

				ud.buffFrame++;
				if (ud.buffFrame >= ud.buffEndFrame) {
					ud.buffType = -1;
				} else if (ud.buffType == 2) {
					// A type 2 buff heals buffDat every tick, capped at max hp.
					ud.hp[0] += ud.buffDat;

					if (ud.hp[0] > ud.hp[1])
						ud.hp[0] = ud.hp[1];

					ud.hp_displayTime = 120;
				}
			}

			if (ud.hp[0] <= 0) {
				SetState(ud, 3, 100);
			}
		}

		if (GameMain.mydata.Opt[3] == 0 && ud.hp_displayTime > 0) {
			ud.hp_displayTime--;
		}

		if (ud.fireFrame > 0) {
			ud.fireFrame--;
		}

		if (ud.berserkFrame > 0) {
			if (GameMain.GameState == 30) {
				ud.berserkFrame -= (1.0f - game.RelicOptStat[9] / 10000.0f);
			} else {
				ud.berserkFrame--;
			}
		}

		// The shield counter keeps running down to -600 after the shield ends.
		if (ud.shieldFrame > -600) {
			ud.shieldFrame--;
		}

		if (ud.slowFrame > 0) {
			ud.slowFrame--;
		}

		switch (ud.mentState) {
		case 0: // wait
			if (ud.x < (WIDTH - 100) || ud.mentSize > 0) {
				ud.mentSize += (1.0f - ud.mentSize) / 5.0f;
				if (ud.mentSize >= 0.99f) {
					ud.mentState = 1;
				}
			}
			break;
		case 1: // run
			if (--ud.mentDelay <= 0 || ud.state == 3
					|| ud.state == 4) {
				ud.mentState = 2;
			}
			break;
		case 2: // end
			ud.mentSize -= ud.mentSize / 3.0f;
			if (ud.mentSize <= 0.3f) {
				ud.mentState = -1;
			}
			break;
		}

		if (ud.unitSize < ud.unitTargetSize) {
			ud.unitSize += (ud.unitTargetSize - ud.unitSize) / 30.0f;

			// The size snaps to the target once it is within 0.005, so the easing ends.
			if ((ud.unitTargetSize - ud.unitSize) < 0.005f)
				ud.unitSize = ud.unitTargetSize;
		}

		// passive abilities
		switch (ud.PassiveType) {
		case 3:
			if (++ud.PassiveCount >= 600
					- ud.g_bonus * 60) {
				if (SizeUp(ud.isEnemy, ud.PassiveValue)) {
					ud.PassiveCount = 0;
					UnitAction.PassiveUse(ud);
				} else {
					// If SizeUp fails, the next try comes 60 ticks later.
					ud.PassiveCount -= 60;
				}
			}

			break;

		case 17:
			if (++ud.PassiveCount >= ud.PassiveValue * 60) {
				ud.PassiveCount = 0;

				if (ud.isEnemy) {
					InsertUnit(1, game.wave.EnemySoldierAverageLevel[1], true,
							false, -1);
					if (Game.GameMode == 0) {
						game.GameModeData[0]++;
						game.GameModeData[1]++;
					}
				} else {
					InsertUnit(1,
							GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][1],
							false, false, -1);
				}

				UnitAction.PassiveUse(ud);
				// This is called right after InsertUnit so the newly spawned soldier is marked.
				LastUnitisBonusUnit();
			}
			break;

		case 18:
			if (++ud.PassiveCount >= ud.PassiveValue * 60 - ud.g_bonus
					* 30) {
				ud.PassiveCount = 0;

				if (ud.isEnemy) {
					InsertUnit(2, game.wave.EnemySoldierAverageLevel[2], true,
							false, -1);
					if (Game.GameMode == 0) {
						game.GameModeData[0]++;
						game.GameModeData[1]++;
					}
				} else {
					InsertUnit(2,
							GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][2],
							false, false, -1);
				}

				UnitAction.PassiveUse(ud);
				LastUnitisBonusUnit();
			}
			break;

		case 22:
			if (++ud.PassiveCount >= ud.PassiveValue * 60 - ud.g_bonus
					* 30) {
				ud.PassiveCount = 0;

				if (ud.isEnemy) {
					InsertUnit(0, game.wave.EnemySoldierAverageLevel[0], true,
							false, -1);
					if (Game.GameMode == 0) {
						game.GameModeData[0]++;
						game.GameModeData[1]++;
					}
				} else {
					InsertUnit(0,
							GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][0],
							false, false, -1);
				}

				UnitAction.PassiveUse(ud);
				LastUnitisBonusUnit();
			}
			break;

		case 34:
			if (++ud.PassiveCount >= ud.PassiveValue * 60 - ud.g_bonus
					* 60) {
				ud.PassiveCount = 0;

				int count = 0, i = 0;
				for (i = 0; i < unitcount; i++) {
					if (udat[i].isGeneral && ud.isEnemy == udat[i].isEnemy
							&& udat[i].berserkFrame <= 0)
						count++;
				}

				if (count > 0) {
					// The pick is rand(100) % count, so with counts that do not divide 100 the
					// lower indexes are slightly favoured. Setting i to unitcount ends the loop.
					int idx = Utils.rand(100) % count;
					count = 0;
					for (i = 0; i < unitcount; i++) {
						if (udat[i].isGeneral
								&& ud.isEnemy == udat[i].isEnemy
								&& udat[i].berserkFrame <= 0) {
							if (idx == count) {
								UnitAction.BerserkEffect(udat[i], 180);
								UnitAction.PassiveUseDouble(ud, 0);
								i = unitcount;
							}
							count++;
						}
					}
				}
			}

			if (++ud.PassiveCount1 >= ud.PassiveValue1 * 60 - ud.g_bonus
					* 60) {
				boolean useSkill = false;

				for (int i = 0; i < unitcount; i++) {
					if (udat[i].isGeneral && ud.isEnemy != udat[i].isEnemy
							&& udat[i].shieldFrame > 0) {
						udat[i].shieldFrame = 0; // remove the enemy shield

						UnitAction.PassiveUseDouble(ud, 1);

						i = unitcount;
						useSkill = true;
					}
				}

				if (useSkill) {
					ud.PassiveCount1 = 0;
				} else {
					// If no opposing shield was found, it retries 60 ticks later.
					ud.PassiveCount1 -= 60;
				}
			}

			break;
		}

		UnitAction.OptStrPlay(ud);

		// automatic general swap in history mode
		if (Game.isHistoryMode) {
			if (Game_History.isAutoHistory == 1 && ud.isEnemy == false
					&& UnitAction.isCanTarget(ud) && ud.state != 10
					&& ud.isGeneral && ud.slot_idx >= 0) {
				// Slots come in pairs, and slotPo selects the active one, e.g. slot_idx 5 with
				// slotPo 0 gives nextNum 4.
				int nextNum = ud.slot_idx / 2 * 2
						+ game.gMain.history.slotPo[ud.slot_idx / 2];

				if (Game_History.myHystoryInven[nextNum] != null) {
					if (game.gMain.history.myGeneral[nextNum].hp[0] > 0) {
						// The swap waits 540 ticks of pair cooldown and needs hp below half.
						if (game.gMain.history.slotCool[ud.slot_idx / 2] >= 9 * 60) {
							if (ud.hp[0] < ud.hp[1] * 0.5f) {
								if (game.uProc.ChangeInUnit_HistoryMode(ud.slot_idx
										/ 2
										* 2
										+ (game.gMain.history.slotPo[ud.slot_idx / 2] + 1)
										% 2))
									game.gMain.history.slotCool[ud.slot_idx / 2] = 0;

								game.uProc.InsertUnit_In_HistoryMode(0, 0,
										false, true, nextNum, false);

								// Toggles the active slot of the pair between 0 and 1.
								game.gMain.history.slotPo[ud.slot_idx / 2] = (game.gMain.history.slotPo[ud.slot_idx / 2] + 1) % 2;
							}
						}
					}
				}
			}
		}
	}

	public void ActionUnits() {
		if (Game.isHistoryMode)
			UnitAction.getMoveMax(udat, unitcount);

		for (int i = 0; i < unitcount; i++) {
			UnitData ud = udat[i];

			// Action_Default runs before the state switch and may set state 3 when hp drops to 0
			// or below, so the switch already sees the new state this tick.
			Action_Default(i);

			switch (ud.state) {
			case 0:
				Action_Stay(i);
				break;
			case 1:
				if (Action_Run(i)) {
					DeleteUnit(i, false);
					// Stepping i back makes the loop revisit this index after a deletion, and
					// unitcount is reread on every pass, so no unit is skipped.
					i--;
				}
				break;
			case 2:
				Action_Attack(i);
				// A second Action_Attack in the same tick lets a berserk unit run its attack
				// animation at double rate.
				if (ud.berserkFrame > 0)
					Action_Attack(i);
				break;
			case 3:
				if (Action_Die(i)) {
					DeleteUnit(i, true);
					i--;
				}
				break;
			case 4:
				if (Action_DieByKing(i)) {
					DeleteUnit(i, true);
					i--;
				}
				break;
			case 5:
				Action_Skill(i);
				break;
			case 6:
				Action_AirBone(i);
				break;
			case 7:
				Action_Sky_Insert(i);
				break;
			case 10:
				if (Action_Change(i)) {
					DeleteUnit(i, true);
					i--;
				}
				break;
			}
		}
	}

}
