package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sound.Sound;

public class UnitProcess {

	public int unitcount, enemyCount;
	int WIDTH;

	private float[] ArcherAttackSpeed;

	Game game;
	public UnitData[] udat;
	public ImgStack SP_SoldierImg[], SP_SoldierImg_History[], SturnEffect;
	public FXGStack GeneralFXG[][], SoldierFXG[], General_Effect_Die,
			General_Effect_Revival, IceEffect, SkillEffect,
			GeneralInsertEffect, BerserkEffect, ShieldEffect, LightningEffect,
			SlowEffect;

	ImageProcess im;

	public void DrawUnit(UnitData ud) {
		FXGStack fxg;
		int drawFrame;
		boolean isDir = false;
		if (ud.state == 3) {
			if (ud.delay < 50) {
				// Fades all four channels together over the last 50 ticks, so delay 25 gives 0.5.
				float alp = 0.02f * ud.delay;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
		}
		// A later SetGLColor replaces an earlier one, so an ice or fire tint replaces the state 3
		// fade.
		if (ud.iceFrame[0] > 0) {
			ImageProcess.SetGLColor(0.5882353f, 0.5882353f, 1.0f, 1);
		} else if (ud.fireFrame > 0) {
			// Darkens as fireFrame grows: 30 gives 0.7.
			float alp = 1.0f - 0.01f * ud.fireFrame;
			ImageProcess.SetGLColor(alp, alp, alp, 1.0f);
		}

		if (ud.state == 7) {
			if (ud.delay <= 40) {
				// Fades in over 40 ticks: delay 20 gives 0.5 and delay 40 gives full colour.
				float alp = 0.025f * ud.delay;
				ImageProcess.SetGLColor(alp, alp, alp, 1.0f);
			}
		} else if (ud.berserkFrame > 0) {
			ImageProcess.SetGLColor(1.0f, 0.7f, 0.7f, 1.0f);
		}

		if (ud.isGeneral) {
			fxg = GeneralFXG[ud.unitStar][ud.kind];
		} else {
			fxg = SoldierFXG[ud.fxgnum];
		}

		// A betraying unit is mirrored only while beTrayCurrent is 0. Otherwise allies are
		// mirrored and enemies are not.
		if (UnitAction.isBeTray(ud)) {
			if (ud.beTrayCurrent == 0)
				isDir = true;
		} else {
			if (ud.isEnemy) {
				isDir = false;
			} else {
				isDir = true;
			}
		}

		if (Game.isHistoryMode && ud.state == 4) {
			float alp = (100 - ud.delay) * 0.01f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
		}

		// 이미지 버전
		if (ud.isSprite) {
			ImgStack drawStack;
			if (Game.isHistoryMode && ud.isEnemy)
				drawStack = SP_SoldierImg_History[ud.grade];
			else
				drawStack = SP_SoldierImg[ud.fxgnum];

			// 유닛 사망
			if (isDir) {
				if (ud.frame_show >= drawStack.count) {
					drawFrame = drawStack.count - 1;
					// Past the last frame the last frame is rotated instead: with count 10,
					// frame_show 10 gives 18 degrees, 11 gives 0 and 12 gives -18, so each extra
					// frame turns it 18 degrees further.
					int angle = 18 * (drawStack.count - ud.frame_show + 1);
					im.DrawImgSRotateCenterSizeDir(drawStack, drawFrame,
							ud.x,
							ud.y + GameInfo.GAME_UI_LINE_Y,
							drawStack.si[drawFrame].cx, drawStack.si[drawFrame].cy
									- 40, angle, ud.unitSize);
				} else {
					drawFrame = ud.frame_show;
					im.DrawImgSDirCPSize(drawStack, drawFrame,
							ud.x,
							ud.y + GameInfo.GAME_UI_LINE_Y,
							ud.unitSize);
				}
				// The mirrored sprite anchors from the right edge (wid - cx), so the HP bar point
				// is measured from that side.
				ud.hp_pos[0] = ud.x
						- (drawStack.si[drawFrame].wid - drawStack.si[drawFrame].cx)
						* ud.unitSize
						+ (drawStack.si[drawFrame].wid - drawStack.si[drawFrame].rx)
						* ud.unitSize;
				ud.hp_pos[1] = ud.y
						+ GameInfo.GAME_UI_LINE_Y
						- drawStack.si[drawFrame].cy
						* ud.unitSize
						+ drawStack.si[drawFrame].ry
						* ud.unitSize;
				if(ud.unitTargetSize > ud.unitSize)
				{
					// Glow pass, drawn larger by the gap still to grow: target 1.2 and size 1.0
					// give 1.4. It uses additive blending, and the next glBlendFunc must restore
					// the normal mode or every later draw stays additive.
					float alpSize = ud.unitTargetSize + (ud.unitTargetSize - ud.unitSize);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					if (ud.frame_show >= drawStack.count) {
						drawFrame = drawStack.count - 1;
						int angle = 18 * (drawStack.count - ud.frame_show + 1);
						im.DrawImgSRotateCenterSizeDir(drawStack, drawFrame,
								ud.x,
								ud.y + GameInfo.GAME_UI_LINE_Y,
								drawStack.si[drawFrame].cx, drawStack.si[drawFrame].cy
										- 40, angle, ud.unitSize);
					} else {
						drawFrame = ud.frame_show;
						im.DrawImgSDirCPSize(drawStack, drawFrame,
								ud.x,
								ud.y + GameInfo.GAME_UI_LINE_Y,
								alpSize);
					}
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			} else {
				if (ud.state != 4 && ud.frame_show < drawStack.count) {
					drawFrame = ud.frame_show;
					im.DrawImgSCPSize(drawStack, drawFrame,
							ud.x,
							ud.y + GameInfo.GAME_UI_LINE_Y,
							ud.unitSize);
				} else {
					drawFrame = drawStack.count - 1;
					int angle = 18 * (drawStack.count - ud.frame_show + 1);
					im.DrawImgSRotateCenterSize(drawStack, drawFrame,
							ud.x,
							ud.y + GameInfo.GAME_UI_LINE_Y,
							drawStack.si[drawFrame].cx, drawStack.si[drawFrame].cy
									- 40, angle, ud.unitSize);
				}
				ud.hp_pos[0] = ud.x
						- drawStack.si[drawFrame].cx
						* ud.unitSize
						+ drawStack.si[drawFrame].rx
						* ud.unitSize;
				ud.hp_pos[1] = ud.y
						+ GameInfo.GAME_UI_LINE_Y
						- drawStack.si[drawFrame].cy
						* ud.unitSize
						+ drawStack.si[drawFrame].ry
						* ud.unitSize;
				if(ud.unitTargetSize > ud.unitSize)
				{
					float alpSize = ud.unitTargetSize + (ud.unitTargetSize - ud.unitSize);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					if (ud.state != 4 && ud.frame_show < drawStack.count) {
						drawFrame = ud.frame_show;
						im.DrawImgSCPSize(drawStack, drawFrame,
								ud.x,
								ud.y + GameInfo.GAME_UI_LINE_Y,
								alpSize);
					} else {
						drawFrame = drawStack.count - 1;
						int angle = 18 * (drawStack.count - ud.frame_show + 1);
						im.DrawImgSRotateCenterSize(drawStack, drawFrame,
								ud.x,
								ud.y + GameInfo.GAME_UI_LINE_Y,
								drawStack.si[drawFrame].cx, drawStack.si[drawFrame].cy
										- 40, angle, alpSize);
					}
					 
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}

		} else {
			// Clamps and stores frame_show so it never indexes past the last FXG frame.
			if (ud.frame_show >= fxg.fxgcount)
				ud.frame_show = fxg.fxgcount - 1;
			if (isDir)
				im.DrawUnitDirFXG(fxg, ud, ud.x, ud.y
						+ GameInfo.GAME_UI_LINE_Y, ud.frame_show);
			else
				im.DrawUnitFXG(fxg, ud, ud.x, ud.y
						+ GameInfo.GAME_UI_LINE_Y, ud.frame_show);

			if (ud.SuperPower > 0) {
				int frame = ud.frame_super;

				// Tier offset into superFXG: SuperPower 7 with frame_super 12 uses frame 102.
				if (ud.SuperPower >= 10) {
					frame += 180;
				} else if (ud.SuperPower >= 5) {
					frame += 90;
				}

				if (isDir) {
					im.DrawFXG(GameMain.superFXG, ud.x + 45, ud.y
							+ GameInfo.GAME_UI_LINE_Y, frame);
				} else {
					im.DrawFXGDir(GameMain.superFXG, ud.x - 45, ud.y
							+ GameInfo.GAME_UI_LINE_Y, frame);
				}
			}
		}
		if (Game.isHistoryMode && ud.state == 4) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		if (ud.lightningFrame >= 0) {
			// lightningFrame -1 means off. Alpha grows 0.1 per count, and the effect plays
			// backwards, ending on frame 0.
			float alp = ud.lightningCount * 0.1f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
			im.DrawFXG(LightningEffect, ud.hp_pos[0], ud.y
					+ GameInfo.GAME_UI_LINE_Y, LightningEffect.fxgcount - 1
					- ud.lightningFrame);
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		if (ud.state == 7) {
			if (ud.delay <= 40) {
				ImageProcess.SetGLColor(1, 1, 1, 1);
			}
			if (ud.y == 0) {
				if (!isDir)
					im.DrawFXG(GeneralInsertEffect, -50, 0, ud.delay);
				else
					im.DrawFXGDir(GeneralInsertEffect, WIDTH + 130, 0, ud.delay);
			}
		}

		if (ud.berserkFrame > 0) {
			if (ud.berserkFrame < 50) {
				float alp = 0.02f * ud.berserkFrame;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			// The cast applies before %, so the effect cycles backwards: fxgcount 8 and
			// berserkFrame 19 give 8 - 3 - 1 = 4.
			drawFrame = BerserkEffect.fxgcount
					- (int) ud.berserkFrame % BerserkEffect.fxgcount - 1;
			im.DrawFXGScale(BerserkEffect, ud.x - 2.0f * ud.unitSize, ud.y
					+ GameInfo.GAME_UI_LINE_Y - 15.0f * ud.unitSize,
					ud.unitSize, drawFrame);
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		if (ud.shieldFrame > 0) {
			if (ud.shieldFrame < 50) {
				float alp = 0.02f * ud.shieldFrame;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			drawFrame = ShieldEffect.fxgcount - ud.shieldFrame
					% ShieldEffect.fxgcount - 1;
			// Generals get a 1.2 times larger shield, and its offsets scale with it.
			float alp = 1.0f * ud.unitSize;
			if (ud.isGeneral)
				alp *= 1.2f;
			im.DrawFXGScale(ShieldEffect, ud.x + 53.0f * alp, ud.y
					+ GameInfo.GAME_UI_LINE_Y + 35.0f * alp, alp, drawFrame);
			if (ud.shieldFrame < 50) {
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}

		if (ud.slowFrame > 0) {
			if (ud.slowFrame < 50) {
				float alp = 0.02f * ud.slowFrame;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			drawFrame = SlowEffect.fxgcount - ud.slowFrame
					% SlowEffect.fxgcount - 1;
			im.DrawFXGScale(SlowEffect, ud.x + 73.0f * ud.unitSize, ud.y
					+ GameInfo.GAME_UI_LINE_Y + 35.0f * ud.unitSize,
					ud.unitSize, drawFrame);
			if (ud.slowFrame < 50) {
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}

		// 빙결
		if (ud.iceFrame[0] > 0) {
			// Resets the blue ice tint so the ice effect itself draws untinted.
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1);
			if (ud.state == 4) {
				im.DrawFXG(IceEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y,
						48 + ud.delay);
			} else {
				im.DrawFXG(IceEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y,
						ud.iceFrame[1]);
			}
		}

		if (ud.sturnFrame > 0) {
			// Centred on hp_pos, so this must come after hp_pos is updated above.
			im.DrawImgS(SturnEffect, (ud.sturnFrame % SturnEffect.count),
					ud.hp_pos[0] - SturnEffect.si[0].wid / 2, ud.hp_pos[1]
							- SturnEffect.si[0].hei / 2);
		}

		if ((ud.state == 3 && ud.delay < 50) || ud.fireFrame > 0) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		if (ud.state == 5
				&& ud.skillEffectFrame <= SkillEffect.fxgcount - 1) {
			im.DrawFXG(SkillEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y - 50,
					ud.skillEffectFrame);
		}

		if (ud.state == 3 && ud.isGeneral) {
			if (ud.Revival_HP > 0) {
				// Plays forward as delay counts down: delay equal to fxgcount shows frame 0.
				if (ud.delay > 0 && ud.delay <= General_Effect_Revival.fxgcount) {
					im.DrawFXG(General_Effect_Revival, ud.x + 30, ud.y
							+ GameInfo.GAME_UI_LINE_Y,
							General_Effect_Revival.fxgcount - ud.delay);
				}
			} else {
				if (ud.delay > 0
						&& ud.delay <= General_Effect_Die.fxgcount) {
					im.DrawFXG(General_Effect_Die, ud.x + 30, ud.y
							+ GameInfo.GAME_UI_LINE_Y, General_Effect_Die.fxgcount
							- ud.delay);
				}
			}
		}
	}

	public void CheckUnitDark(UnitData ud) {
		if (ud.isEnemy) {
			// Enemies brighten with darkframe, from 0.1 at 0 to 0.4 at 90. Allies always get 0.4.
			float alp = 0.1f + 0.3f * ud.darkframe / 90.0f;
			game.SetDark(alp);
		} else {
			game.SetDark(0.4f);
		}
	}

	/**
	 * Three passes set the draw order: state 4 at the back, then ordinary states, then states 5
	 * and 7 on top. Each unit resets darkness to 1.0 after it is drawn.
	 */
	public void DrawUnits() {
		im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
		for (int i = 0; i < unitcount; i++) {
			if (udat[i].state == 4) {
				CheckUnitDark(udat[i]);
				DrawUnit(udat[i]);
				game.gUI.DrawUnitHP(udat[i]);
				DrawUnitMent(udat[i]);
				game.SetDark(1.0f);
			}
		}
		for (int i = 0; i < unitcount; i++) {
			if (udat[i].state != 5
					&& udat[i].state != 7
					&& udat[i].state != 4) {
				CheckUnitDark(udat[i]);
				DrawUnit(udat[i]);
				game.gUI.DrawUnitHP(udat[i]);
				DrawUnitMent(udat[i]);
				game.SetDark(1.0f);
			}
		}
		for (int i = 0; i < unitcount; i++) {
			if (udat[i].state == 5
					|| udat[i].state == 7) {
				CheckUnitDark(udat[i]);
				DrawUnit(udat[i]);
				game.gUI.DrawUnitHP(udat[i]);
				DrawUnitMent(udat[i]);
				game.SetDark(1.0f);
			}
		}
		im.FreeClip();
	}

	public void AttSound(UnitData ud, int type) {
		// Quick mode plays no attack sounds.
		if (!game.gMain.pvp.isQuickMode) {

			switch (type) {

			// 근접
			case 0:
				switch (ud.att_snd_type) {
				case 0:
					Sound.PlayEffSnd(24);
					break;
				case 1:
					Sound.PlayEffSnd(44);
					break;
				case 2:
					Sound.PlayEffSnd(31);
					break;
				case 3:
					Sound.PlayEffSnd(27);
					break;
				case 4:
					Sound.PlayEffSnd(32);
					break;
				}
				break;

			// 원거리
			case 1:
				if (!UnitAction.isChungCha(ud)) {
					switch (ud.att_snd_type) {
					case 0:
						Sound.PlayEffSnd(22 + Utils.rand(2));
						break;
					case 2:
						Sound.PlayEffSnd(28 + Utils.rand(3));
						break;
					case 3:
						Sound.PlayEffSnd(31);
						break;
					}
				}
				break;
			}
		}
	}

	private void Action_Stay(int num) {
		UnitData ud = udat[num];

		// The per-tick countdown starts at att_speed. It is 1 less while still dropping and 4 more
		// when berserk. Grade 1 soldiers add ArcherAttackSpeed for their side: index 1 for
		// enemies, index 0 for allies.
		float delayMinus = ud.att_speed;

		// 드롭
		if (ud.y < 0.0f) {
			// Falling units gain 0.8 speed per tick and land clamped at y = 0.
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			if (ud.y >= 0.0f) {
				ud.y = 0.0f;
			} else {
				delayMinus -= 1;
			}
		}
		UnitAction.NextFrame(ud, 1, true);
		if (UnitAction.UnitMove(ud, false) == 0
				&& !UnitAction.isChungCha(ud)
				&& !UnitAction.isCatapult(ud) && !UnitAction.isJungRan(ud)) {
			ud.frame_show = ud.knockback_frame;
		} else
			ud.frame_show = ((int) ud.frame_now);

		if (ud.berserkFrame > 0) {
			delayMinus += 4;
		}

		if (!ud.isGeneral && ud.grade == 1) {
			if (ud.isEnemy) {
				delayMinus += ArcherAttackSpeed[1];
			} else {
				delayMinus += ArcherAttackSpeed[0];
			}
		}

		// While DontMoveUnit is positive the countdown is frozen.
		if (game.DontMoveUnit > 0) {

		} else {
			ud.delay -= delayMinus;
		}

		if (ud.delay <= 0) {
			SetState(ud, 1, 0);
			FindEnemy(num);
		}
	}

	private boolean Action_Run(int num) {
		boolean result = false;

		UnitData ud = udat[num];
		if (game.DontMoveUnit > 0) {
			// Frozen units drop back to state 0 with a delay of 30.
			SetState(ud, 0, 30);
		} else {

			// 드롭
			if (ud.y < 0.0f) {
				ud.y += ud.y_move;
				ud.y_move += 0.8f;
				if (ud.y >= 0.0f) {
					ud.y = 0.0f;
				} else
					return result;
			}

			// move_speed 10 animates at 3 frames per tick.
			UnitAction.NextFrame(ud, ud.move_speed / 5.0f + 1, true);

			if(UnitAction.isBeTray(ud))
			{
				if(UnitAction.BeTrayMove(ud))
				{
					// Betrayal finished: the enemy count drops, mode 0's counter is clamped at 0,
					// and sub-mission 19 is decremented. Only this path returns true.
					enemyCount --;
					if (Game.GameMode == 0)
					{
						game.GameModeData[0] -= 1;
						if (game.GameModeData[0] < 0)
							game.GameModeData[0] = 0;
					}

					// 서브 미션수 카운트
					game.CheckSubMission(19, -1);
					
					return true;
				}
			} else {
				// UnitMove returning 1 knocks back enemies for isChungCha and isCatapult units,
				// then looks for a target.
				if (UnitAction.UnitMove(ud, true) == 1) {
					if (UnitAction.isChungCha(ud))
						AllEnemyKnockBack(ud.isEnemy, ud.x, 5, -1, 0,
								220, 0);
					else if (UnitAction.isCatapult(ud))
						AllEnemyKnockBack(ud.isEnemy, ud.x, 4, -1, 0, 90, 0);

					FindEnemy(num);
				} else if (UnitAction.isChungCha(ud)
						|| UnitAction.isCatapult(ud)
						|| UnitAction.isJungRan(ud)) {
					ud.frame_show = ((int) ud.frame_now);
				} else {
					ud.frame_now = ud.knockback_frame;
				}
			}
			// Grade 3 and 4 soldiers try buff types 0 and 1. On success darkframe 90 lights them
			// fully and they rest for att_delay.
			if (!ud.isGeneral) {
				switch (ud.grade) {
				case 3:
					if (this.InsertMyTeamBuff(num, 0)) {
						ud.darkframe = 90;
						SetState(ud, 0, ud.att_delay);
					}
					break;
				case 4:
					if (this.InsertMyTeamBuff(num, 1)) {
						ud.darkframe = 90;
						SetState(ud, 0, ud.att_delay);
					}
					break;
				}
			}
		}
		return result;
	}

}
