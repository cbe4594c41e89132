package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MapInfo;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class GameUI {

	static float[][] MissionPosX;

	Game game;
	ImageProcess im;
	FontManager fm;
	int WIDTH;

	public EffectData[] itemdat;
	EffectData[] spdat;

	public int itemcount;
	int spcount;

	public float[] Food;

	public float[] MuSSang;
	public int MuSSangState;
	public float MuSSangDodge;
	private float MuSSangTargetX, MuSSangTargetY;

	public ImgStack[] UIImg;

	ImgStack NumberYellowBigImg;
	
	FXGStack FireEffect;
	FXGStack PersentEffect;

	private int GetFoodFrame;

	private void DrawSpecialEffects() {
		int i;
		EffectData ed;

		for (i = 0; i < spcount; i++) {
			ed = spdat[i];
			switch (ed.type) {
			case 0:
			case 1:
				if (ed.type == 0 && GameMain.mydata.KingChoice == 3) {
					im.DrawFXGScale(PersentEffect, ed.x, ed.y, ed.size, ed.frame);
				} else {
					im.DrawFXGScale(FireEffect, ed.x, ed.y, ed.size, ed.frame);
				}
				break;
			}
		}
	}

	private void ActionSpecialEffects() {
		int i;
		EffectData ed;

		for (i = 0; i < spcount; i++) {
			ed = spdat[i];
			switch (ed.type) {
			case 0:
				// Knockback and vibration apply only on the first frame. Type 0 hits harder than
				// type 1.
				if (ed.frame == 0) {
					game.uProc.AllEnemyKnockBack(false, ed.x, 3.0f, -1, ed.angle_power, 150, 1);
					Game.VibPower += 10.0f;
				}

				if (++ed.frame >= FireEffect.fxgcount - 1) {
					DeleteSpecialEffect(i);
					i--;
				}
				break;
			case 1:
				if (ed.frame == 0) {
					game.uProc.AllEnemyKnockBack(false, ed.x, 1.0f, -1, ed.angle_power, 100, 1);
					Game.VibPower += 5.0f;
				}

				if (++ed.frame >= FireEffect.fxgcount - 1) {
					DeleteSpecialEffect(i);
					i--;
				}
				break;
			}
		}
	}

	/**
	 * Drops the effect when 100 are active. itemdat must already hold an object in every slot up
	 * to 100.
	 */
	public void InsertItemEffect(int type, float x, float y, int dat, int FoodType) {
		if (itemcount < 100) {
			EffectData ed = itemdat[itemcount];

			float angle;

			ed.type = type;
			ed.x = x;
			ed.y = y;
			ed.size = 1.0f;

			switch (type) {
			case 0:
				// The random part adds up to 90 degrees to -315, so the launch is always upward
				// and spreads sideways. At -270, x_move is 0 and y_move is -18, and gravity adds 1
				// per frame.
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.FoodType = FoodType;
				ed.imgnum = dat;

				// A food item skips the flight and starts bobbing where it spawned.
				if (FoodType >= 0) {
					ed.type = 1;
				}
				break;
			case 10:
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.FoodType = FoodType;
				ed.imgnum = dat;
				break;
			case 3:
				ed.size += 1.0f + Utils.rand(10) * 0.1f;
				// Adding 630 keeps the sum positive before the modulo and is 270 more than a whole
				// turn.
				ed.angle_target = (630.0f + Utils.GetAngleFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y)) % 360;
				if (Utils.rand(100) < 50) {
					ed.angle = ed.angle_target + Utils.rand(360);
				} else {
					ed.angle = ed.angle_target - Utils.rand(360);
				}
				ed.angle_power = 1.0f;
				ed.ran = 300;
				ed.imgnum = dat;
				ed.frame = Utils.rand(100);
				ed.FoodType = FoodType;
				break;
			case 4:
			case 7:
				ed.type = 4;
				angle = -315.0f + Utils.rand(900) * 0.1f;
				ed.x_move = (float) Math.cos(angle * Math.PI / 180) * 15.0f;
				ed.y_move = -(float) Math.sin(angle * Math.PI / 180) * 18.0f;
				ed.imgnum = dat;
				if (type == 7) {
					ed.size = 1.1f;
				} else {
					ed.size = 0.7f;
				}

				ed.alpha = 1.0f;
				break;
			}

			ed.frame = 0;
			itemcount++;
		}
	}

	/**
	 * Keeps order by copying each later entry's contents down one slot, so the objects in itemdat
	 * never move. num must be below itemcount, and itemcount must be above zero.
	 */
	public void DeleteItemEffect(int num) {
		int i;

		for (i = num; i < itemcount - 1; i++) {
			EffectData.Copy(itemdat[i], itemdat[i + 1]);
		}

		itemcount--;
	}

	public void DrawItemEffects() {
		int i;
		EffectData ed;

		for (i = 0; i < itemcount; i++) {
			ed = itemdat[i];
			switch (ed.type) {
			case 0:
			case 1:
				float x = ed.x;
				float y = ed.y;

				if (ed.FoodType >= 0) {
					im.DrawImgS(game.pProc.PetFXG[1].img, ed.FoodType, x, y);
				} else {
					im.DrawImgS(UIImg[0], 6, x - UIImg[0].si[6].wid / 2, y - UIImg[0].si[6].hei / 2);
				}
				break;
			case 2:
				ImageProcess.SetGLColor(ed.size, ed.size, ed.size, ed.size);

				x = ed.x;
				y = ed.y;

				if (ed.FoodType >= 0) {
					im.DrawImgS(game.pProc.PetFXG[1].img, ed.FoodType, x, y);
				} else {
					im.DrawImgS(UIImg[0], 6, x - UIImg[0].si[6].wid / 2, y - UIImg[0].si[6].hei / 2);
				}

				// Reset the color to white so later draws are not tinted.
				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

				break;
			case 3:
				// Additive blend, drawn only when option 3 is on. The blend mode must be restored
				// afterwards, or later sprites draw additively.
				if (GameMain.mydata.Opt[3] > 0) {
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);

					float alp;

					// Brightness ramps from 0.1 up to 0.6 at frame 50 and back down over the
					// 100-frame cycle.
					if (ed.frame < 50) {
						alp = 0.1f + ed.frame * 0.01f;
					} else {
						alp = 0.1f + (100 - ed.frame) * 0.01f;
					}

					ImageProcess.SetGLColor(alp, alp, alp, alp);

					im.DrawImgSSize(UIImg[0], 5, ed.x, ed.y, ed.size);

					ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
				break;
			case 4:
			case 5:
				if (GameMain.GameState == 50) {
					x = ed.x - GameMain.CommonImg.si[38].wid / 2 * ed.size;
					y = ed.y - GameMain.CommonImg.si[38].hei * ed.size + 3.0f * ed.size;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, ed.size);
				} else {
					x = ed.x - GameMain.CommonImg.si[57].wid / 2 * 0.7f;
					y = ed.y - GameMain.CommonImg.si[57].hei / 2 * 0.7f;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, 0.7f);
				}
				break;
			case 6:
				ImageProcess.SetGLColor(ed.alpha, ed.alpha, ed.alpha, ed.alpha);

				if (GameMain.GameState == 50) {
					x = ed.x - GameMain.CommonImg.si[38].wid / 2 * ed.size;
					y = ed.y - GameMain.CommonImg.si[38].hei * ed.size;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 38, x, y, ed.size);
				} else {
					x = ed.x - GameMain.CommonImg.si[57].wid / 2 * 0.7f;
					y = ed.y - GameMain.CommonImg.si[57].hei / 2 * 0.7f;
					im.DrawImgSSizeNotCenter(GameMain.CommonImg, 57, x, y, 0.7f);
				}

				ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);

				break;
			}
		}
	}

	/**
	 * Moves collectible effects one frame. Entries are removed during the loop, so every removal
	 * is followed by i-- to process the entry that slid into slot i.
	 */
	public void ActionItemEffects() {
		int i;
		EffectData ed;
		float len, angle, power;

		for (i = 0; i < itemcount; i++) {
			ed = itemdat[i];
			switch (ed.type) {
			case 0:
				ed.x += ed.x_move;
				ed.y += ed.y_move;
				ed.y_move += 1.0f;

				if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y - 30) {
					ed.y = GameInfo.GAME_UI_LINE_Y - 30;

					ed.type = 1;
					ed.frame = 0;
				}
				break;
			case 1:
				if (ed.frame % 30 < 15) {
					ed.y -= 0.2f;
				} else {
					ed.y += 0.2f;
				}

				// Waits in the bob state until CheckMode is negative. Otherwise it restarts the
				// 30-frame bob.
				if (++ed.frame >= 30) {
					if (game.CheckMode < 0) {
						ed.type = 2;
						ed.angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y) - 40.0f;
					}
					ed.frame = 0;
				}
				break;
			case 2:
				// Speed ramps up by half a unit per frame and is capped at 20.
				power = ed.frame / 2;
				if (power > 20.0f) {
					power = 20.0f;
				}

				ed.x -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.sin(ed.angle * Math.PI / 180) * power;

				angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y);
				// The 40-degree offset shrinks by one each frame, so the path curves in and points
				// straight at the target after 40 frames.
				if (ed.frame < 40) {
					ed.angle = angle + 40.0f - ed.frame;
					ed.frame++;
				}

				power = Utils.GetLengthFloat(274.0f, 539.0f, ed.x, ed.y);
				if (power < 120.0f) {
					// Shrinks within 120 units of the target. At 120 the size is 1.0, and at 20 it
					// is 0, where the item is collected.
					ed.size = (power - 20) * 0.01f;
				}

				if (power <= 20.0f) {
					if (game.CheckMode < 0) {
						GetFoodFrame = 10;

						// The stored encoding must match the current Food[0] before adding. A
						// mismatch raises error 700 and returns to the menu, so any other write to
						// Food[0] must also refresh checkFoodEncode.
						if (game.checkFoodEncode != NativeUtils.Net_Encode((int) Food[0])) {
							System.err.println("ERR 0");
							GameMain.SetError(700);
							game.GoMenu = true;
						}

						Food[0] += ed.imgnum;

						Sound.PlayEffSnd(17);

						// Food is clamped to Food[1]. In mode 1, reaching the cap triggers the
						// clear check.
						if (Food[0] > Food[1]) {
							Food[0] = Food[1];

							if (Game.GameMode == 1) {
								game.CheckClearMode(0, 90);
							}
						}

						// Re-encode after the clamp so the check value matches the stored amount.
						game.checkFoodEncode = NativeUtils.Net_Encode((int) Food[0]);
					}

					DeleteItemEffect(i);
					i--;
				}
				break;
			case 3:
				power = ed.angle_power;
				if (ed.angle_power < 10.0f) {
					ed.angle_power += 0.05f;
				}

				ed.x += (float) Math.sin(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.frame = (ed.frame + 1) % 100;

				// Turns 4 degrees per frame toward the target, comparing whole degrees. It re-aims
				// only once the heading matches.
				if ((int) ed.angle < (int) ed.angle_target) {
					ed.angle += 4.0f;
					if (ed.angle >= ed.angle_target) {
						ed.angle = ed.angle_target;
					}
				} else if ((int) ed.angle > (int) ed.angle_target) {
					ed.angle -= 4.0f;
					if (ed.angle <= ed.angle_target) {
						ed.angle = ed.angle_target;
					}
				} else {
					ed.angle_target = (630.0f + Utils.GetAngleFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y)) % 360;
					if (ed.ran > 0) {
						if (Utils.rand(100) < 50) {
							ed.angle_target += Utils.rand(ed.ran);
						} else {
							ed.angle_target -= Utils.rand(ed.ran);
						}

						// With ran starting at 300, there are three randomly offset re-aims before
						// the particle homes straight in and speeds up to 15.
						ed.ran -= 100;
					} else {
						if (ed.angle_power < 15.0f) {
							ed.angle_power += 0.1f;
						}

						len = Utils.GetLengthFloat(MuSSangTargetX, MuSSangTargetY, ed.x, ed.y);

						// The pickup radius grows with speed, so a fast particle cannot step past
						// the target.
						if (len < ed.angle_power * 1.8f) {
							// In state 3, the gain is scaled by MuSSang[3] parts in 10000.
							if (MuSSangState == 3) {
								MuSSang[0] += (ed.imgnum) * MuSSang[3] / 10000.0f;
							} else {
								MuSSang[0] += ed.imgnum;
							}

							MuSSangDodge = 1;

							if (MuSSang[0] > MuSSang[1]) {
								MuSSang[0] = MuSSang[1];
							}

							DeleteItemEffect(i);
							i--;
						}
					}
				}
				break;
			case 4:
				ed.x += ed.x_move;
				ed.y += ed.y_move;
				ed.y_move += 1.0f;

				if (GameMain.GameState == 50) {
					if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y) {
						ed.y = GameInfo.GAME_UI_LINE_Y;

						ed.type = 5;
						ed.frame = 0;
					}
				} else {
					if (ed.y_move > 0.0f && ed.y >= GameInfo.GAME_UI_LINE_Y - 30) {
						ed.y = GameInfo.GAME_UI_LINE_Y - 30;

						ed.type = 5;
						ed.frame = 0;
					}
				}
				break;
			case 5:
				if (ed.frame % 30 < 15) {
					ed.y -= 0.2f;
				} else {
					ed.y += 0.2f;
				}

				if (++ed.frame >= 30) {
					ed.type = 6;
					ed.angle = Utils.GetAngleFloat(95, 180, ed.x, ed.y) - 40.0f;
					ed.frame = 0;
				}
				break;
			case 6:
				power = ed.frame / 2;
				if (power > 20.0f) {
					power = 20.0f;
				}

				ed.x -= (float) Math.cos(ed.angle * Math.PI / 180) * power;
				ed.y -= (float) Math.sin(ed.angle * Math.PI / 180) * power;

				if (GameMain.GameState == 50) {
					angle = Utils.GetAngleFloat(274.0f, 539.0f, ed.x, ed.y);
					if (ed.frame < 40) {
						ed.angle = angle + 40.0f - ed.frame;
						ed.frame++;
					}

					power = Utils.GetLengthFloat(274.0f, 539.0f, ed.x, ed.y);
					if (power < 120.0f) {
						ed.alpha = (power - 20) * 0.01f;
					}

					if (power <= 20.0f) {
						// Same encoded check as food: it is verified before adding and re-encoded
						// after.
						if (game.gMain.thief.checkEncode != NativeUtils.Net_Encode((int) game.gMain.thief.ui.showMoney[1])) {
							GameMain.SetError(700);
							game.gMain.thief.GoMenu = true;
						}

						game.gMain.thief.ui.showMoney[1] += ed.imgnum / 100.0f;

						game.gMain.thief.checkEncode = NativeUtils.Net_Encode((int) game.gMain.thief.ui.showMoney[1]);

						Sound.PlayEffSnd(17);

						DeleteItemEffect(i);
						i--;
					}
				} else {
					angle = Utils.GetAngleFloat(95, 180, ed.x, ed.y);
					if (ed.frame < 40) {
						ed.angle = angle + 40.0f - ed.frame;
						ed.frame++;
					}

					power = Utils.GetLengthFloat(95, 180, ed.x, ed.y);
					if (power < 120.0f) {
						ed.size = (power - 20) * 0.01f;
					}

					if (power <= 20.0f) {
						if (game.BonusCandyEncode != NativeUtils.Net_Encode((int) game.BonusCandy)) {
							GameMain.SetError(700);
							game.GoMenu = true;
						}

						game.BonusCandy += ed.imgnum / 100.0f;

						game.BonusCandyEncode = NativeUtils.Net_Encode((int) game.BonusCandy);
						Sound.PlayEffSnd(58);

						DeleteItemEffect(i);
						i--;
					}
				}

				break;
			}
		}
	}
	

	private void DrawMission(String str, int dat0, int dat1) {
		float x = GameMain.CommonImg.si[28].wid * 0.72f + 3.0f;

		fm.SetFont(2, 19, 255, 255, 255, 255);

		float fw = FontManager.GetStrWidth_NoneCheck(str, -2.0f);

		float w;
		if (dat1 > 0) {
			w = NumberYellowBigImg.si[12].wid;
			w += im.GetNumSizeWid(dat1, NumberYellowBigImg, -8, 0, 0, 0.6f) * 2.0f - 10.0f;
		} else {
			w = 0.0f;
		}

		x += fw + w + 14.0f + 15.0f;

		// Records the panel width in MissionPosX[0][1]. The draw position comes from
		// MissionPosX[0][0].
		MissionPosX[0][1] = x;
		x = WIDTH - MissionPosX[0][0];
		float y = 88.0f;

		im.DrawImgS(UIImg[1], 18, x, y);

		x += 14.0f;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 28, x, y, 0.72f);

		x += GameMain.CommonImg.si[28].wid * 0.72f + 5;

		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(str, x, y + 13, -2, 0);

		x += fw - 2.0f;

		if (dat1 > 0) {
			x += w / 2.0f;

			im.DrawImgSSizeNotCenter(NumberYellowBigImg, 12, x, y + 6.0f, 0.6f);

			im.DrawNumSize(x, y + 6.0f, dat0, NumberYellowBigImg, -8, 0, 10, 0, 0.6f);

			x += NumberYellowBigImg.si[12].wid * 0.6f - 3;
			im.DrawNumSize(x, y + 6.0f, dat1, NumberYellowBigImg, -8, 0, 0, 0, 0.6f);
		}
	}

	private void DrawMainMission() {
		switch (Game.GameMode) {
		case 0:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[0]), (int) game.GameModeData[0], (int) game.GameModeData[1]);
			break;
		case 1:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[1]), (int) Food[2], (int) Food[1]);
			break;
		case 2:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[2]), 0, 0);
			break;
		case 3:
			DrawMission(Messages.getString(MapInfo.ClearModeMent[3]), 0, 0);
			break;
		}
	}
}
