package com.landetix.sd3.game;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class UnitProcess {
	public UnitData udat[];
	public int unitcount;
	Game game;
	int WIDTH;

	public int enemyCount;

	public void SetState(UnitData ud, int State, int param0) {
		// 애니메이션을 바꾼다. (이동, 공격, 죽음)

		if (ud.state == 10)
			return;
		// These three unit kinds never enter state 6, and state 4 is turned into 3 for them, so
		// they always get the single die frame with no knock-back.
		if ((UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction
				.isJungRan(ud))
				&& State == 6) {
			return;
		}
		if (ud.state == 4
				|| ud.state == 3)
			return;

		if (State == 4
				&& (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction
						.isJungRan(ud)))
			State = 3;

		// This overrides every request, death states included, with state 0 and a delay of 30. It
		// runs after the kind conversion, so the history-mode swap below still applies.
		if (game.DontMoveUnit > 0) {
			State = 0;
			param0 = 30;
		}

		// In history mode enemies take state 4 (knock-back) even when state 3 was asked for,
		// including the siege kinds converted above.
		if (Game.isHistoryMode) {
			if (ud.isEnemy && State == 3)
				State = 4;
		}

		switch (State) {
			case 0 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
				} else if (UnitAction.isChungCha(ud) && ud.isSeize) {
					ud.frame_start = 251;
					ud.frame_end = 251;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;
				}
				ud.delay = param0;
				break;
			case 3 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].DieOneFrame;
					ud.frame_end = GameMain.SData[ud.kind].DieOneFrame;
				}
				ud.delay = param0;
				ud.iceFrame[0] = 0;
				ud.sturnFrame = 0;
				if (ud.dieEvent >= 0) {
					game.wave.InsertLive(ud.dieEvent);
				}

				if (ud.isEnemy) {
					enemyCount--;
					// The mode counter is clamped at 0 so repeated deaths cannot push it negative.
					if (Game.GameMode == 0) {
						game.GameModeData[0]--;
						if (game.GameModeData[0] < 0)
							game.GameModeData[0] = 0;
					}
					// Death sound index is 67 + totalGeneralCount*2 + grade; with 10 generals and
					// grade 1 that is 88.
					if (ud.isGeneral)
						// 적 대장 죽을때
						Sound
								.PlayEffSnd(67
										+ GameMain.totalGeneralCount
										* 2
										+ ud.grade);
				} else if (ud.isGeneral) {
					// 아군 대장 죽을때
					if (GameMain.GameState == 30) {
						// The first non-zero pet revival slot is used and zeroed, so each slot
						// revives once.
						if (game.GeneralRevival_By_Pet[0] > 0) {
							ud.Revival_HP = game.GeneralRevival_By_Pet[0];
							game.GeneralRevival_By_Pet[0] = 0;
							Sound.PlayEffSnd(47);
						} else if (game.GeneralRevival_By_Pet[1] > 0) {
							ud.Revival_HP = game.GeneralRevival_By_Pet[1];
							game.GeneralRevival_By_Pet[1] = 0;
							Sound.PlayEffSnd(47);
						} else if (game.GeneralRevival_By_Pet[2] > 0) {
							ud.Revival_HP = game.GeneralRevival_By_Pet[2];
							game.GeneralRevival_By_Pet[2] = 0;
							Sound.PlayEffSnd(47);
						} else
							Sound.PlayEffSnd(67
									+ GameMain.totalGeneralCount
									* 2
									+ ud.grade);
					} else
						Sound.PlayEffSnd(67
								+ GameMain.totalGeneralCount * 2 + ud.grade);
				}

				ud.berserkFrame = 0;
				CheckKillMission(ud);

				// 사망시 인터럽트
				if (ud.PassiveType == 9) {
					// The bonus is PassiveValue*15, so PassiveValue 4 adds 60. It goes to the raid
					// counter in state 60, otherwise to the dying unit's own side (index 1 enemy,
					// 0 ally).
					if (GameMain.GameState == 60)
						// 레이드에서는 적 차징게이지 증가
						game.gMain.raid.InsertSoldierFrame += ud.PassiveValue
								* 15;
					else {
						if (ud.isEnemy)
							game.InsertUnitProcess[1] += ud.PassiveValue
									* 15;
						else
							game.InsertUnitProcess[0] += ud.PassiveValue
									* 15;
					}
					UnitAction.PassiveUse(ud);
				}
				ud.unitTargetSize = ud.unitSize;
				// Writes the dead unit back into its history slot; the button index is slot_idx /
				// 2.
				if (GameMain.GameState == 80
						&& Game.isHistoryMode && ud.slot_idx >= 0) {
					UnitData.Copy(game.gMain.history.myGeneral[ud.slot_idx], ud);
					game.gMain.history.hUI.ButtonCheck(ud.slot_idx / 2, false);
				}
				break;
			case 4 : {

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame;
				}

				ud.sturnFrame = 0;

				float dd, vv;
				// Angles are in degrees, negative meaning upward. History mode uses rand(40)-110,
				// otherwise rand(30)-80.
				if (Game.isHistoryMode) {
					dd = Utils.rand(40) - 110;
					vv = Utils.rand(20) + 20;
					Game_History.NEW_HistoryKillCount++;
					// 킬 카운트 변조 확인
					if (Game_History.NEW_NowKillCountEncode != (99984 - Game_History.NEW_NowKillCount)) {
						GameMain.SetError(700);
					}
					Game_History.NEW_NowKillCount++;
					Game_History.NEW_NowKillCountEncode = (99984 - Game_History.NEW_NowKillCount);
					game.gUI
							.InsertItemEffect(
									3,
									ud.hp_pos[0],
									ud.hp_pos[1]
											+ 40.0f,
									334,
									game.gMain.history.SpecialSkill[0]);
					// Units of size 2 or more drop the item effect twice.
					if (ud.unitSize >= 2.0f) {
						game.gUI
								.InsertItemEffect(
										3,
										ud.hp_pos[0],
										ud.hp_pos[1]
												+ 40.0f,
										334,
										game.gMain.history.SpecialSkill[0]);
					}
				} else {
					dd = Utils.rand(30) + 10 - 90;
					vv = Utils.rand(20) + 20;
				}
				ud.x_move = (float) Math.cos(((float) (dd) * Math.PI) / 180)
						* vv;
				ud.y_move = (float) Math.sin(((float) (dd) * Math.PI) / 180)
						* vv;
				// Opposite sign to y_move, so the launch slows and reverses. With dd -90 and vv
				// 20: x_move 0, y_move -20, power 0.1.
				ud.y_move_power = -ud.y_move * 0.005f;

				ud.delay = 0;
				if (ud.dieEvent >= 0) {
					game.wave.InsertLive(ud.dieEvent);
				}
				if (ud.isEnemy) {
					enemyCount--;
					// Unlike state 3, state 4 leaves GameModeData[0] alone in history mode.
					if (!Game.isHistoryMode) {
						if (Game.GameMode == 0) {
							game.GameModeData[0]--;
							if (game.GameModeData[0] < 0)
								game.GameModeData[0] = 0;
						}
					}
				}
				ud.berserkFrame = 0;

				CheckKillMission(ud);
				// 사망시 인터럽트
				if (ud.PassiveType == 9) {
					if (ud.isEnemy)
						game.InsertUnitProcess[1] += ud.PassiveValue
								* 15;
					else
						game.InsertUnitProcess[0] += ud.PassiveValue
								* 15;
					UnitAction.PassiveUse(ud);
				}
				ud.unitTargetSize = ud.unitSize;
			}
				break;
			case 6 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame
							+ Utils.rand(GameMain.GData[ud.unitStar][ud.kind].DieEndFrame
									- GameMain.GData[ud.unitStar][ud.kind].DieStartFrame);
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame + 2;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame
							+ Utils.rand(GameMain.SData[ud.kind].DieEndFrame
									- GameMain.SData[ud.kind].DieStartFrame);
					ud.frame_end = GameMain.SData[ud.kind].DieStartFrame + 2;
				}
				// param0 30 lowers y_move by 3.
				ud.y_move -= param0 / 10.0f;
				break;
			case 1 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkEndFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].WalkStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].WalkEndFrame;
				}
				break;
			case 2 :

				ud.darkframe = 90;
				// Only a general that counted nearby targets in FindEnemy and has skill power is
				// promoted to state 5.
				if ((ud.isGeneral && ud.skillCheckunitCount > 0 && ud.skillPower > 0)
						&& ((ud.y_move == 0) && (ud.y_move == 0))
						&& (ud.skillCheckunitCount > 0
								|| ud.skillCool[0] < -120 || ud.hp[0] < ud.hp[1] / 2.0f)) {

					// In history mode only one unit per side may be in state 5 at a time. Setting
					// j to unitcount ends the scan early.
					if (Game.isHistoryMode) {
						boolean checkSkill = true;
						// 같은 편이 스킬 쓰는 중인지 확인.
						for (int j = 0; j < unitcount; j++) {
							if (udat[j].isEnemy == ud.isEnemy) {
								if (udat[j].state == 5) {
									checkSkill = false;
									j = unitcount;
								}
							}
						}
						if (checkSkill)
							State = 5;

					} else
						State = 5;
				}
				if (State == 2) {
					if (ud.isGeneral) {
						ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].AttStartFrame;
						ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].AttEndFrame;
					} else {
						// isSeize is set on every attack, so from the second attack on this kind
						// starts at frame 251 and plays sound 43.
						if (UnitAction.isChungCha(ud) && ud.isSeize == true) {
							ud.frame_start = 251;
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
							Sound.PlayEffSnd(43);
						} else {
							ud.frame_start = GameMain.SData[ud.kind].AttStartFrame;
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
						}
					}
					ud.isSeize = true;
					ud.att_target = param0;
					// 공격 애니메이션 프레임 리셋.
					ud.att_frame_now = 0;

					ud.AttackCount = 1;
					// At most one double-attack source applies. Type 31 chance is PassiveValue1 +
					// 2*g_bonus percent, so 10 + 2*5 gives 20.
					if (ud.PassiveType == 20
							&& Utils.rand(100) < ud.PassiveValue) {
						ud.AttackCount = 2;
						UnitAction.PassiveUse(ud);
					} else if (ud.PassiveType == 31
							&& Utils.rand(100) < (ud.PassiveValue1 + ud.g_bonus
									* 2)) {
						ud.AttackCount = 2;
						UnitAction.PassiveUseDouble(ud, 1);
					} else if (GameMain.GameState == 60
							&& ud.isEnemy == false) {
						int percent = GuildSkill.GetSkillStat(20);
						if (Utils.rand(100) < percent) {
							ud.AttackCount = 2;
							if (ud.atttype == 0)
								UnitAction
										.UnitMent(ud, Messages.getString("UnitProcess.10")); //$NON-NLS-1$
							else
								UnitAction
										.UnitMent(ud, Messages.getString("UnitProcess.11")); //$NON-NLS-1$
						}
					}
				}

				break;
			// Non-generals cannot enter state 5; the request is dropped without changing state.
			case 5 :
				if (!ud.isGeneral)
					return;
				break;
			case 7 :
				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;
				}

				if (ud.isEnemy)
					ud.x = 1073.0f;
				else
					ud.x = 200.0f;

				ud.y = -(GameInfo.GAME_UI_LINE_Y + 50);
				ud.y_move = 5;

				ud.delay = 0;
				ud.frame_show = ud.frame_start;
				break;

			case 10 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame;
				}

				float dd2, vv2;
				// 305..334 degrees with speed 50. At 305: x_move about 28.7, y_move about -41.
				// y_move_power stores the start x here, not a force.
				dd2 = 305 + Utils.rand(30);
				vv2 = 50.0f;
				ud.x_move = (float) Math.cos(((float) (dd2) * Math.PI) / 180)
						* vv2;
				ud.y_move = (float) Math.sin(((float) (dd2) * Math.PI) / 180)
						* vv2;
				ud.y_move_power = ud.x;

				ud.delay = 0;
		}

		// Reads GData only, which holds because just generals reach state 5.
		if (State == 5) {
			ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].SkillStartFrame;
			ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].SkillEndFrame;

			ud.att_frame_now = 0;
			ud.skillEffectFrame = 0;
			// 스킬 써서 쿨다운 되는 부분
			ud.skillCool[0] = ud.skillCool[1];
			Sound.PlayEffSnd(67 + ud.grade);
		}
		ud.state = State;
		// While frozen or stunned the current frame is kept, except when entering a death state.
		if ((ud.iceFrame[0] > 0) || (ud.sturnFrame > 0)) {
			if (ud.state == 4
					|| ud.state == 3) {
				ud.frame_now = ud.frame_start;
			}
		} else {
			ud.frame_now = ud.frame_start;
		}
	}

	private void FindEnemy(int num) {
		float minLen = 99999.0f;
		int minNum = -1;
		float healminLen = 99999.0f;
		int healNum = -1;
		float gap;

		UnitData ud = udat[num];
		if ((ud.x >= WIDTH + 20))
			return;
		if (ud.sturnFrame > 0)
			return;

		if (ud.iceFrame[0] > 0)
			return;
		if (Game.isHistoryMode) {
			if (ud.x < 0)
				return;
		}

		// Soldiers of grade 3 and up always use the shortest reach.
		int ranRange = Utils.rand(ud.range_random);
		int plusRange;
		ud.skillCheckunitCount = 0;
		if (ud.isGeneral == false && ud.grade >= 3) {
			ranRange = -ud.range_random;
		}

		// These kinds skip the scan; only the enemy fallback below can give them a target.
		if (!UnitAction.isChungCha(ud) && !UnitAction.isCatapult(ud)) {
			for (int i = 0; i < unitcount; i++) {
				if (i == num)
					continue;

				UnitData ed = udat[i];
				if (!UnitAction.isCanTarget(ed))
					continue;
				if (UnitAction.isBeTray(ed))
					continue;
				// Siege kinds can be hit from further away.
				if (UnitAction.isChungCha(ed))
					plusRange = 200;
				else if (UnitAction.isCatapult(ed))
					plusRange = 90;
				else if (UnitAction.isJungRan(ed))
					plusRange = 90;
				else
					plusRange = 0;

				if (ud.isGeneral == false && ud.grade == 5
						&& ed.isEnemy == ud.isEnemy) {

					if (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud)
							|| UnitAction.isJungRan(ud)) {
					} else {
						gap = Math.abs((ud.x) - ed.x);
						// Healers only consider wounded allies ahead of them within range and pick
						// the lowest HP percent.
						if (((ud.isEnemy && (ud.x > ed.x)) || (!ud.isEnemy && (ud.x < ed.x)))
								&& gap < ud.range && ed.hp[0] < ed.hp[1]) {
							gap = (100.0f * ed.hp[0]) / ed.hp[1];
							if (gap < healminLen) {
								healminLen = gap;
								healNum = i;
							}
						}
					}
				}

				if (ed.isEnemy == ud.isEnemy)
					continue;

				gap = Math.abs((ud.x) - ed.x);
				if (ed.y > -50) {
					if (gap < ud.range + ranRange + plusRange) {
						if (gap < minLen) {
							minLen = gap;
							minNum = i;
						}
					}
					// skillCheckunitCount counts opponents within 440 or within reach. It is reset
					// every call and read by SetState case 2.
					if (Game.isHistoryMode || ud.isEnemy || game.AutoUnit) {
						if (ud.isGeneral && ud.skillCool[0] <= 0
								&& (gap < 440 || gap < ud.range + ranRange
										+ plusRange)) {
							ud.skillCheckunitCount++;
						}
					}
				}
			}
		}
		if (ud.isGeneral == false && ud.grade == 5) {
			if (healNum >= 0) {

				if (ud.sturnFrame > 0)
					return;

				if (ud.iceFrame[0] > 0)
					return;
				SetState(ud, 2, healNum);
				UnitAction.Buff(udat[healNum],
						2, game.gUI.HealEffect.fxgcount - 1,
						ud.att / (game.gUI.HealEffect.fxgcount - 1));
				Sound.PlayEffSnd(36);
			} else {
				if (minNum >= 0) {
					// 멈춘다.
					ud.move_speed = 0.0f;
				}
			}
		} else {

			// 10000 marks "no unit". It is never a valid udat index, so users of att_target must
			// check it.
			if (minNum < 0 && ud.isEnemy && !Game.isHistoryMode) {
				if (ud.x - (ud.range + Utils.rand(ud.range_random)) < 211.0f) {
					minNum = 10000;
				}
			}

			if (minNum >= 0) {
				if (ud.isGeneral) {

					if (ud.sturnFrame > 0)
						return;

					if (ud.iceFrame[0] > 0)
						return;
					SetState(ud, 2, minNum);
				} else {
					switch (ud.grade) {
						case 3 :
						case 4 :
							ud.move_speed = 0.0f;
							break;
						case 9 :
							if (minNum < 10000)
								ud.firePosX = udat[minNum].x;
							else
								ud.firePosX = 121 + Utils.rand(85);
							if (ud.sturnFrame > 0)
								return;

							if (ud.iceFrame[0] > 0)
								return;

							SetState(ud, 2, minNum);
							break;
						default :

							if (ud.sturnFrame > 0)
								return;

							if (ud.iceFrame[0] > 0)
								return;
							SetState(ud, 2, minNum);
							break;
					}
				}
			}
		}
	}

	/**
	 * Scales the healthiest basic soldier on one side; ties go to a coin flip. Power 150 gives
	 * x1.5 stats and size 1.6, capped to 1.5. Returns false if no unit qualifies.
	 */
	public boolean SizeUp(boolean isEnemy, int power) {
		float maxPersent = 0;
		int maxHPNum = -1;
		boolean ReturnValue = false;

		for (int i = 0; i < unitcount; i++) {
			UnitData ud = udat[i];
			if (ud.isEnemy == isEnemy) {
				if (!ud.isGeneral && ud.unitSize <= 1.0f && ud.grade < 3) {
					if (!UnitAction.isCanTarget(ud))
						continue;
					float persent = (ud.hp[0] * 100) / ud.hp[1];
					if (persent > maxPersent) {
						maxPersent = persent;
						maxHPNum = i;
					} else if (persent == maxPersent) {
						if (Utils.rand(100) < 50) {
							maxPersent = persent;
							maxHPNum = i;
						}
					}
				}
			}
		}
		if (maxHPNum >= 0) {

			UnitData ud = udat[maxHPNum];

			ud.hp[0] = ud.hp[0] * power / 100;
			ud.hp[1] = ud.hp[1] * power / 100;
			ud.att = ud.att * power / 100;
			ud.unitTargetSize = power / 100.0f + 0.1f;
			if (ud.unitTargetSize >= 1.5f) {
				ud.unitTargetSize = 1.5f;
			}

			ReturnValue = true;
		}
		return ReturnValue;

	}

	public void DamageAllEnemy(int num, float x, float w, int attType) {
		// 범위 데미지를 때린다.
		UnitData ud = udat[num];
		for (int i = 0; i < unitcount; i++) {
			if (i == num)
				continue;
			UnitData ed = udat[i];
			if (ed.isEnemy == ud.isEnemy)
				continue;
			if (!UnitAction.isCanTarget(ed))
				continue;
			if (UnitAction.isBeTray(ed))
				continue;

			// Units at y -300 or above it on screen are out of reach.
			if (ed.y <= -300)
				continue;
			// Both edges of the span are inclusive.
			if ((ed.x >= x && ed.x <= x + w)) {
				DamageBySkill(ud, ed, ud.att_skill * ud.skillPower, attType);
			}
		}
	}

	/**
	 * Type 0 buffs the unit's own side and type 1 the other side. It picks the highest-attack
	 * unbuffed unit in range and returns false if none. A unit with attack 0 is never picked
	 * because Point starts at 0.
	 */
	private boolean InsertMyTeamBuff(int num, int BuffType) {
		float Point = 0;
		float dat = 0;
		int PointNum = -1;
		int frame = 0;
		float gap;
		UnitData ud = udat[num];
		boolean CheckEnemy = ud.isEnemy;
		switch (BuffType) {
			case 0 :
				CheckEnemy = ud.isEnemy;
				dat = ud.att / 100;
				frame = 240;
				break;
			case 1 :
				if (ud.isEnemy == false)
					CheckEnemy = true;
				else
					CheckEnemy = false;
				dat = ud.att / 100;
				frame = 240;
				break;
		}

		for (int i = 0; i < unitcount; i++) {
			if (i == num)
				continue;
			UnitData ed = udat[i];
			if (CheckEnemy != ed.isEnemy)
				continue;
			if (!UnitAction.isCanTarget(ed))
				continue;
			if (UnitAction.isBeTray(ed))
				continue;

			if (ed.buffType != -1)
				continue;

			if (ed.isGeneral == false && ed.grade >= 3) {
				continue;
			}

			gap = Math.abs(ud.x - ed.x);
			if (gap < ud.range) {
				switch (BuffType) {
					case 0 :
					case 1 :
						gap = ed.att;
						break;
				}
				if (gap > Point) {
					Point = gap;
					PointNum = i;
				}
			}
		}
		if (PointNum >= 0) {
			UnitAction.Buff(udat[PointNum], BuffType, frame, dat);
		} else
			return false;
		return true;
	}

}
