package com.landetix.sd3.game;

import com.landetix.image.FXGStack;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class GameUI {
	public int C_Mode;

	// 각종 버튼 관련 정보 //////////////////////////////////////////////
	public ImgStack UIImg[];
	public int KingArrowTouched;
	public float Food[];
	public float GateHP[];
	public int GateHPShowTime;
	private float ButFrame[];
	private float ButFireAlpha[];
	private int ButFireAngle[];
	private int ButDelay[][];
	private boolean MoveAutoBot;
	/////////////////////////////////////////////////////////////////
	private float AutoBotChangeFrame;
	private int GetFoodFrame;

	public int YangGangFrame;
	public FXGStack YangGangFXG;
	public static float KingPlusY;

	private int NowSoldier;
	private boolean SoldierOn[] = new boolean[3];

	private float D_FoodX;
	private float D_FloorY;

	////////// SD3LOOK //////////
	private int ButUseFood[];
	private int ButState[];
	///////////////////////////////////////
	Game game;
	int WIDTH;

	public void ActionDownUI() {
		/* 하단 UI 초상화 애니메이션 */
		if (D_FloorY > 0) {
			// Slide-in eases by a tenth of the remaining distance per frame, e.g. 100 -> 90 -> 81;
			// button 0 starts its entry once it reaches 40.
			D_FloorY -= D_FloorY / 10;

			if (ButState[0] == -1 && D_FloorY <= 40) {
				ButChangeState(0, 0);
			}

			// Snap to zero to stop the asymptotic decay; only then do buttons 8, 9 and 12 become
			// usable.
			if (D_FloorY < 0.05f) {
				D_FloorY = 0;
				ButState[8] = 1;
				ButState[9] = 1;
				ButState[12] = 1;
			}
		}

		// UI 고기 애니메이션
		if (D_FoodX > 0) {
			// Large offsets shrink by 1/20 per frame and small ones by 1/10. Food only accrues,
			// and soldier buttons only work, once this reaches 0.
			if (D_FoodX <= 10) {
				D_FoodX -= D_FoodX / 10;
			} else {
				D_FoodX -= D_FoodX / 20;
			}
			if (D_FoodX < 1)
				D_FoodX = 0;
		} else {
			int tutorial = GameMain.mydata.Tutorial;
			// food value is checked against its encoded copy to detect tampering
			if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
				System.err.println("ERR 2");
				GameMain.SetError(700);
				game.GoMenu = true;
			}
			Food[0] += Food[3];
			if (Food[0] >= Food[1]) {
				Food[0] = Food[1];
			} else if (Food[0] < 0) {
				Food[0] = 0;
			}

			// Re-encode right after every write to Food[0] so the next check compares against the
			// clamped value.
			game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
			// Food[2] is the displayed value. It closes a tenth of the gap per frame (a gap of 50
			// gives a step of 5) and snaps once within 1.
			if (Food[0] != Food[2]) {
				if (Food[2] < Food[0]) {
					Food[2] += (Food[0] - Food[2]) / 10;
					if (Food[2] > Food[0] - 1) {
						Food[2] = Food[0];
					}
				} else {
					Food[2] += (Food[0] - Food[2]) / 10;
					if (Food[2] < Food[0] + 1) {
						Food[2] = Food[0];
					}
				}
			}
		}

		if (GateHP[0] != GateHP[2]) {
			if (GateHP[2] < GateHP[0]) {
				GateHP[2] += (GateHP[0] - GateHP[2]) / 10;
				if (GateHP[2] > GateHP[0] - 1) {
					GateHP[2] = GateHP[0];
				}
			} else {
				GateHP[2] += (GateHP[0] - GateHP[2]) / 10;
				if (GateHP[2] < GateHP[0] + 1) {
					GateHP[2] = GateHP[0];
				}
			}
		}
		if (GateHP[0] < GateHP[1]) {
			GateHP[0] += GateHP[3];
			if (GateHP[0] > GateHP[1])
				GateHP[0] = GateHP[1];
		}
		if (GateHPShowTime > 0)
			GateHPShowTime--;

		// ButState: -1 waiting, 0 easing in, 1 ready, 2 pressed for 10 frames then back to 1.
		// ChoiceButton acts only in state 1.
		for (int i = 0; i < 13; i++) {
			switch (ButState[i]) {
			case 0:
				ButFrame[i] -= ButFrame[i] / 10;
				if (ButFrame[i] < 0.5f) {
					ButFrame[i] = 0;
					ButChangeState(i, 1);
				}
				if (i < 12) {
					// Cascade: the next button starts its entry once this one's frame drops below
					// 120.
					if (ButFrame[i] < 120 && ButState[i + 1] == -1)
						ButChangeState(i + 1, 0);
				}
				break;
			case 1:
				if (i == 0) {
					if (KingArrowTouched >= 0) {
						// The frame ramps in 0.01 steps to 0.1, so the glow alpha gains about 1
						// over 10 frames.
						if (ButFrame[i] < 0.1f) {
							ButFrame[i] += 0.01f;
							ButFireAlpha[i] += 0.1f;
						}
						ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
					} else {
						if (ButFrame[i] > 0) {
							ButFrame[i] -= 0.01f;
							ButFireAlpha[i] -= 0.1f;
							if (ButFrame[i] <= 0)
								ButFireAlpha[i] = 0;
							ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
						}
					}
				} else if (i == 9) {
					if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool <= 0 && ButFireAlpha[i] < 1) {
						ButFireAlpha[i] += 0.1f;
					} else if (ButFireAlpha[i] > 0) {
						ButFireAlpha[i] -= 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				} else if (i == 12) {
					// The speed button glow is capped at 0.8, not 1.
					if (Game.GameSpeed == 2 && ButFireAlpha[i] < 0.8f) {
						ButFireAlpha[i] += 0.1f;
					} else if (Game.GameSpeed == 1 && ButFireAlpha[i] > 0) {
						ButFireAlpha[i] -= 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 3) % 360;
				}

				break;
			case 2:
				if (i == 9)
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				ButFrame[i] += 1;
				if (ButFrame[i] >= 10) {
					ButChangeState(i, 1);
					// A defeated general (position -100) is revived only when its press animation
					// finishes.
					if (i >= 4 && i <= 6 && game.GeneralPos[i - 4] == -100) {
						game.SetGeneralRevival(i - 4);
					} else if (i == 7) {
						game.SetGameOption();
					}
				}
				break;
			}

			if (ButDelay[i][0] > 0)
				ButDelay[i][0]--;

			if (i >= 1 && i <= 3) {
				if (game.AutoUnit && NowSoldier == i - 1 && SoldierOn[NowSoldier]) {
					if (ButFireAlpha[i] < 1) {
						ButFireAlpha[i] += 0.1f;
					}
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				} else if (ButFireAlpha[i] > 0) {
					ButFireAlpha[i] -= 0.1f;
					ButFireAngle[i] = (ButFireAngle[i] + 5) % 360;
				}
			}
		}

		for (int i = 0; i < 3; i++) {
			if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
				if (game.GeneralPos[i] >= 0) {
					UnitData ud = game.uProc.udat[game.GeneralPos[i]];
					if (ud.skillCool[0] <= 0) {
						ButFireAngle[i + 4] = (ButFireAngle[i + 4] + 5) % 360;
						if (ButFireAlpha[i + 4] < 1) {
							ButFireAlpha[i + 4] += 0.1f;
						}
					} else if (ButFireAlpha[i + 4] > 0) {
						ButFireAlpha[i + 4] -= 0.1f;
					}
					// While the general is on the field, its delay is held at full.
					ButDelay[i + 4][0] = ButDelay[i + 4][1];
				} else {
					if (ButFireAlpha[i + 4] > 0) {
						ButFireAlpha[i + 4] -= 0.1f;
					}
				}
			}
		}

		if (game.KingSkillCool > 0)
			game.KingSkillCool--;

		ActionItemEffects();
		ActionMuSSang();
		ActionSpecialEffects();

		if (GetFoodFrame > 0)
			GetFoodFrame--;

		if (YangGangFrame >= 0) {
			YangGangFrame++;
			// When the animation ends, food refills to max outside GameMode 1, after the same
			// tamper check.
			if (YangGangFrame >= YangGangFXG.fxgcount) {
				if (Game.GameMode != 1) {
					if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
						System.err.println("ERR 3");
						GameMain.SetError(700);
						game.GoMenu = true;
					}
					Food[0] = Food[1];
					game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
				}
				YangGangFrame = -1;
			}
			// During the first 60 frames, each frame adds 1000 to TimeData[0], clamped at
			// TimeData[1]. That is up to 60000 in total.
			if (YangGangFrame <= 60 && (Game.GameMode == 1 || Game.GameMode == 2)) {
				game.TimeData[0] += 1000;
				if (game.TimeData[0] >= game.TimeData[1])
					game.TimeData[0] = game.TimeData[1];
			}
			if (YangGangFrame == 17) {
				game.uProc.AllEnemyKnockBack(false, 200.0f, 20.0f, -1, game.aProc.KingAtt * 10, WIDTH + 100, 3);
				Game.VibPower = 60;
			}
		}

		ActionTimer();

		// 자동 부대
		if (game.HaveAutoBot && game.AutoUnit) {
			MakeAutoSoldier();
			MakeAutoGeneral();
		}

		// 튜토리얼
		if (game.isPlayingTutorial) {
			ActionPlayingTutorial();
		}
	}

	/**
	 * Steps advance every 301 frames; the tutorial ends when step 3 is reached.
	 */
	private void ActionPlayingTutorial() {
		game.PlayingTutorialSt[1]++;
		if (game.PlayingTutorialSt[1] > 5 * 60) {
			game.PlayingTutorialSt[1] = 0;
			game.PlayingTutorialSt[0]++;
			if (game.PlayingTutorialSt[0] >= 3) {
				game.isPlayingTutorial = false;
			}
		}
	}

	/**
	 * MoveAutoBot stays set after a toggle, and button 8 ignores presses while it is set.
	 */
	public void ChangeToAutoBot() {
		game.AutoBot = !game.AutoBot;
		MoveAutoBot = true;
		game.LastAutoBotSetting = game.AutoBot;

		if (game.AutoBot) {
			KingPlusY = 1.0f;
		} else {
			AutoBotChangeFrame = 1;
		}
	}

	public void InsertGeneral(int po) {
		GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][po]);
		InGameItem.InsertData_By_GeneralInven(game.uProc.igItem[po], gi);
		game.uProc.InsertUnit(gi.Num, gi.Level, false, true, po);
		game.uProc.LastUnitStateChange(7);
	}

	private void ChoiceButton(int num) {
		if (ButState[num] == 1 && game.CheckMode < 0) {
			ButChangeState(num, 2);
			// In GameMode 1, buttons 1-6 still play the press animation but do nothing else.
			if (Game.GameMode == 1 && (num >= 1 && num <= 6)) {
			} else {
				switch (num) {
				case 1:
				case 2:
				case 3:
					int po = num - 1;
					if (game.AutoUnit) {
						SoldierOn[po] = !SoldierOn[po];
					} else {
						if (D_FoodX <= 0 && Food[0] >= ButUseFood[po] && ButDelay[num][0] <= 0) {
							game.uProc.InsertUnit(po, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][num - 1], false,
									false, -1);

							if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
								System.err.println("ERR 4");
								GameMain.SetError(700);
								game.GoMenu = true;
							}
							// num - 1 equals po, so this is the same cost that was checked above.
							Food[0] -= ButUseFood[num - 1];

							game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
							ButDelay[num][0] = ButDelay[num][1];
							Sound.PlayEffSnd(12);

							// Sub-mission ids follow the button: button 1 -> 22, button 3 -> 24.
							game.CheckSubMission(num + 22 - 1, 1.0f);
						}
					}
					break;
				case 4:
				case 5:
				case 6:
					po = num - 4;
					if (GameMain.mydata.General_Slot[GameMain.mydata.KingType][po] >= 0) {
						if (game.GeneralPos[po] == -100) {
							Sound.PlayEffSnd(12);
						} else if (game.GeneralPos[po] == -1) {
							// General costs use ButUseFood indices 3-5.
							if (D_FoodX <= 0 && Food[0] >= ButUseFood[num - 1] && ButDelay[num][0] <= 0) {
								InsertGeneral(po);
								Sound.PlayEffSnd(13);
							}
						} else {
							UnitData ud = game.uProc.udat[game.GeneralPos[po]];
							if (ud.skillPower > 0 && ud.skillCool[0] <= 0) {
								game.uProc.UseUserGeneralSkill(game.GeneralPos[po]);
								Sound.PlayEffSnd(38);
							}
						}
					}
					break;
				case 7: // 옵션
					Sound.PlayEffSnd(2);
					break;
				case 8: // 오토봇
					if (!MoveAutoBot) {
						if (Game.GameMode == 1) {
							game.AutoBot = false;
							Menu.InsertToast(Messages.getString("GameUI.40"), 0);
						} else {
							game.gMain.PlayTutorial(2, 3, 0);
							ChangeToAutoBot();
						}
						Sound.PlayEffSnd(2);
					}
					break;
				case 9: // 무쌍
					if (GameMain.mydata.SkillCount > 0 && game.KingSkillCool == 0) {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.41"), 0);
						} else {
							Game.useItemCount++;
							game.DontMoveUnit = 60;
							game.KingSkillCool = 0;
							GameMain.mydata.SkillCount--;
							game.kSkill.FireCount = 80;

							Sound.PlayEffSnd(14);
						}
					}
					break;
				case 10: // 자동전투
					if (!game.HaveAutoBot) {
						Menu.InsertToast(Messages.getString("GameUI.42"), 0);
					} else {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.43"), 0);
						} else {
							game.AutoUnit = !game.AutoUnit;
							game.LastAutoUnitSetting = game.AutoUnit;
							Sound.PlayEffSnd(13);
						}
					}
					break;
				case 11: // 반복전투
					if (!game.HaveAutoRestart) {
						Menu.InsertToast(Messages.getString("GameUI.44"), 0);
					} else {
						if (Game.GameMode == 1) {
							Menu.InsertToast(Messages.getString("GameUI.45"), 0);
						} else {
							if (GameMain.mydata.StageClearPoint[Map.HardMode][Game.NowStage] == 0) {
								Menu.InsertToast(Messages.getString("GameUI.46"), 0);
							} else {
								game.AutoRestart = !game.AutoRestart;
								game.LastAutoRestartSetting = game.AutoRestart;
								Sound.PlayEffSnd(13);
								if (!game.AutoRestart) {
									if (game.AR_PlayCount > 0) {
										game.MakeAutoRestartEndChat(Messages.getString("GameUI.47"));
									}
									game.AutoRestartSet();
								}
							}
						}
					}
					break;
				case 12: // 2배속
					if (Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE) > 0
							&& GameMain.AutoBotTime < GameMain.ServerTime) {
						game.SetSpeedUpShop();
					} else {
						Game.GameSpeed = Game.GameSpeed == 1 ? 2 : 1;
						Game.LastGameSpeed = Game.GameSpeed;
					}
					break;
				}
			}
		}
	}

	public boolean CheckButton(float tx, float ty) {
		// Button 0 is not hit-tested here.
		for (int i = 1; i < 13; i++) {
			// Without STAGE_JUST_AUTO_BOT, button 10 is hit-tested in button 11's rectangle, and
			// button 11 is never hit.
			if (VER_CONFIG.STAGE_JUST_AUTO_BOT || i != 10) {
				if (VER_CONFIG.STAGE_JUST_AUTO_BOT || i != 11) {
					// A defeated general also has a rectangle offset by (+9, +78), sized like
					// sprite 4. It is checked first.
					if (i >= 4 && i <= 6 && game.GeneralPos[i - 4] == -100) {
						if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i][0] + 9, GameInfo.D_UI_BUTTON_POS[i][1] + 78,
								UIImg[0].si[4].wid, UIImg[0].si[4].hei, tx, ty)) {
							ChoiceButton(i);
							return true;
						}
					}

					// Rectangles get a 5-pixel margin on every side.
					if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i][0] - 5, GameInfo.D_UI_BUTTON_POS[i][1] - 5,
							GameInfo.D_UI_BUTTON_POS[i][2] + 10, GameInfo.D_UI_BUTTON_POS[i][3] + 10, tx, ty)) {
						ChoiceButton(i);
						return true;
					}
				}
			} else {
				if (Utils.InRect(GameInfo.D_UI_BUTTON_POS[i + 1][0] - 5, GameInfo.D_UI_BUTTON_POS[i + 1][1] - 5,
						GameInfo.D_UI_BUTTON_POS[i + 1][2] + 10, GameInfo.D_UI_BUTTON_POS[i + 1][3] + 10, tx, ty)) {
					ChoiceButton(i);
					return true;
				}
			}
		}
		return false;
	}

	public void GameWinTouch(TouchData td) {
		// 버튼 클릭
		if (C_Mode >= 5) {
			float w = UIImg[1].si[1].wid * 2;
			float h = UIImg[1].si[1].hei;
			// The result panel is twice the sprite width and is centered on the screen.
			float sx = (Game.WIDTH - w) / 2;
			float sy = (Game.HEIGHT - h) / 2;
			// Modes 9 and 10 show no buttons. From mode 11 on there is one button after a first
			// clear, otherwise two.
			if (C_Mode < 9) {
				GameMain.menu.mUI.CheckButton(UIImg[1], 44, 286 + sx, 366 + sy, 50000, td);
			} else if (C_Mode >= 11) {
				if (game.isFirstClear) {
					GameMain.menu.mUI.CheckButton(UIImg[1], 42, 286 + sx, 366 + sy, 50000, td);
				} else {
					GameMain.menu.mUI.CheckButton(UIImg[1], 40, 199 + sx, 366 + sy, 50003, td);
					GameMain.menu.mUI.CheckButton(UIImg[1], 41, 423 + sx, 366 + sy, 50000, td);
				}
			}
		}
	}

	public void GameLoseTouch(TouchData td) {
		if (C_Mode >= 5) {
			float w = UIImg[1].si[1].wid * 2;
			float h = UIImg[1].si[1].hei;
			float sx = (Game.WIDTH - w) / 2;
			float sy = (Game.HEIGHT - h) / 2;

			GameMain.menu.mUI.CheckButton(UIImg[1], 27, 180 + sx, 375 + sy, 50002, td);
			GameMain.menu.mUI.CheckButton(UIImg[1], 41, 444 + sx, 375 + sy, 50001, td);
		}
	}
}
