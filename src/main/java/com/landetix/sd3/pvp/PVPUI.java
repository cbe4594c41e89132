/*
 * Draws the PVP battle screen over the shared PVP object: the bottom HP bars and remaining-army
 * icons, the HP plates and names above each unit, hit sparks and floating numbers, the start
 * countdown, the banners shown when a side brings in its next army, the result panel, and touch
 * checks for its buttons. LoadImg must run before any drawing and DeleteImg releases the images
 * afterwards. PVPUISet resets per-battle state, and SetHP then HPChange keep the two HPManager
 * totals current. Each tick ActionEffects advances the effects and HP bars and can call
 * pvp.NextArmy, while the Draw methods render that state each frame.
 */
package com.landetix.sd3.pvp;

import android.opengl.GLES11;
import android.view.MotionEvent;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.EffectData;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.UnitData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class PVPUI {
	ImageProcess im;
	FontManager fm;
	PVP pvp;
	/**
	 * Image sets filled by LoadImg; PUIImg holds most frames, addressed by index throughout this
	 * class.
	 */
	ImgStack PUIImg, SoldierLevelImg, NumberWhiteSmallImg, PVPTierImg, OptStrImg, GradeMark;
	FXGStack HealEffect;

	/**
	 * Fixed pool of 50 hit-spark effects; the first effectcount entries are live, and DeleteEffect
	 * keeps them packed at the front.
	 */
	EffectData[] edat;
	/**
	 * Fixed pool of 50 floating-number effects, packed the same way with killeffectcount.
	 */
	EffectData[] killedat;
	/**
	 * Index 0 is the player's side and index 1 the enemy's, both here and in every per-side array
	 * in this class.
	 */
	public HPManager[] hpmanager;

	public static boolean pvpFriendPoint = false;

	/**
	 * Reinforcement banners indexed [side][slot]. State 0 is hidden, 1 slides in, 2 holds and 3
	 * slides out. InsertFrame is the visible width in pixels and InsertDelay counts the hold
	 * frames.
	 */
	private int[][] InsertState;
	private float[][] InsertFrame;
	private int[][] InsertDelay;
	int effectcount;
	int killeffectcount;

	/**
	 * Number of live type-0 effects; when Opt[3] is 0 it caps them at nine.
	 */
	private int AttEffectCount;

	public PVPUI(PVP connect) {
		pvp = connect;
		im = connect.im;
		fm = connect.fm;
		edat = new EffectData[50];
		for (int i = 0; i < 50; i++)
			edat[i] = new EffectData();
		killedat = new EffectData[50];
		for (int i = 0; i < 50; i++)
			killedat[i] = new EffectData();
		hpmanager = new HPManager[2];
		for (int i = 0; i < hpmanager.length; i++)
			hpmanager[i] = new HPManager();

		InsertState = new int[2][2];
		InsertFrame = new float[2][2];
		InsertDelay = new int[2][2];
	}

	/**
	 * Only the hit-effect count is cleared here; the floating-number pool keeps its count.
	 */
	public void PVPUISet() {
		effectcount = 0;
		AttEffectCount = 0;
		InsertState[0][0] = InsertState[0][1] = InsertState[1][0] = InsertState[1][1] = 0;
		InsertFrame[0][0] = InsertFrame[0][1] = InsertFrame[1][0] = InsertFrame[1][1] = 0;
		InsertDelay[0][0] = InsertDelay[0][1] = InsertDelay[1][0] = InsertDelay[1][1] = 0;

		HPManager.SetNew(hpmanager[0]);
		HPManager.SetNew(hpmanager[1]);

		pvpTierBackAngle = 0f;
	}

	/**
	 * Rebuilds one side's totals from scratch by summing current and maximum hp over that side's
	 * units, skipping state 3. Example: units at 50/100 and 30/60 give nowHP 80 and totalHP 160.
	 */
	public void SetHP(UnitData[] udat, int unitcount, boolean isEnemy) {
		HPManager hp;
		if (isEnemy)
			hp = hpmanager[1];
		else
			hp = hpmanager[0];
		hp.nowHP = 0f;
		hp.totalHP = 0f;
		for (int i = 0; i < unitcount; i++) {
			if (udat[i].isEnemy == isEnemy) {
				if (udat[i].state != 3) {
					hp.nowHP += udat[i].hp[0];
					hp.totalHP += udat[i].hp[1];
				}
			}
		}
	}

	/**
	 * A positive point is a heal and goes straight into nowHP. Zero or negative is damage, and its
	 * magnitude is passed to InsertPiece.
	 */
	public void HPChange(int point, boolean isEnemy) {
		if (point > 0) {
			if (isEnemy) {
				hpmanager[1].nowHP += point;
			} else {
				hpmanager[0].nowHP += point;
			}
		} else {
			if (isEnemy) {
				HPManager.InsertPiece(hpmanager[1], -point);
			} else {
				HPManager.InsertPiece(hpmanager[0], -point);
			}
		}
	}

	public void LoadImg() {
		PUIImg = new ImgStack();
		GameMain.InsertLoading(PUIImg, BaseActivity.getResourceID("raw.pvpui"));

		SoldierLevelImg = new ImgStack();
		GameMain.InsertLoadingCDN(SoldierLevelImg, Messages.getString("PVPUI.3"));

		// GradeMark is kept on GameMain and loaded only on first use; DeleteImg leaves it loaded.
		if (GameMain.GradeMark == null) {
			GameMain.GradeMark = new ImgStack();
			GameMain.InsertLoadingCDN(GameMain.GradeMark, Messages.getString("PVPUI.4"));
		}
		GradeMark = GameMain.GradeMark;

		HealEffect = new FXGStack();
		GameMain.InsertLoading(HealEffect, BaseActivity.getResourceID("raw.heal"));

		NumberWhiteSmallImg = new ImgStack();
		GameMain.InsertLoading(NumberWhiteSmallImg, BaseActivity.getResourceID("raw.white_small_num"));

		PVPTierImg = new ImgStack();
		GameMain.InsertLoading(PVPTierImg, BaseActivity.getResourceID("raw.pvp_tier_mark"));

		OptStrImg = new ImgStack();
		GameMain.InsertLoading(OptStrImg, BaseActivity.getResourceID("raw.optstring"));
	}

	public void DeleteImg() {
		ImageLoader.DeleteImgStack(PUIImg);
		ImageLoader.DeleteImgStack(SoldierLevelImg);
		ImageLoader.DeleteFXG(HealEffect);
		ImageLoader.DeleteImgStack(NumberWhiteSmallImg);
		ImageLoader.DeleteImgStack(PVPTierImg);
		ImageLoader.DeleteImgStack(OptStrImg);
	}

	public void PVPBackGround() {
		// Clears to near-black so any area outside background frame 0 stays dark.
		GLES11.glClearColor(0.05f, 0.05f, 0.05f, 1f);
		GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);

		im.DrawImgS(PUIImg, 0, 0, 0);
	}

	public void PVPDownUI() {
		im.DrawImgS(PUIImg, 1, -30, GameInfo.GAME_UI_LINE_Y, PVP.WIDTH + 70, PUIImg.si[1].hei);
		im.DrawImgS(PUIImg, 15, 49, 510);

		fm.SetFont(2, 16, 0, 198, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(GameString.PVP_GET_POINT_STRING, 600, 651, -1, 20);

		// The player's bar drains from the left. Only the rightmost w pixels of frame 16 are
		// drawn, at 64 + x, so the right edge stays fixed. Example: width 400 and showHP 75 give w
		// 300, x 100, drawn from 164.
		float w, x;
		// When showPersent runs ahead of showHP, that larger span is drawn first in half-dim
		// colour behind the live bar.
		if (hpmanager[0].showPersent > hpmanager[0].showHP) {
			w = PUIImg.si[16].wid * hpmanager[0].showPersent / 100f;
			x = PUIImg.si[16].wid - w;
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			im.DrawImgS(PUIImg, 16, 64 + x, 532, x, 0, w, PUIImg.si[16].hei);
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		}
		w = PUIImg.si[16].wid * hpmanager[0].showHP / 100f;
		x = PUIImg.si[16].wid - w;
		im.DrawImgS(PUIImg, 16, 64 + x, 532, x, 0, w, PUIImg.si[16].hei);
		// Pieces use piece[i][0] as a width percent, piece[i][1] as a left-position percent and
		// piece[i][2] as a vertical offset. While piece[i][4] is under 10, a marker (frame 18) at
		// the piece's right end is drawn up to nearly twice its height.
		for (int i = 0; i < hpmanager[0].pieceCount; i++) {
			w = PUIImg.si[16].wid * hpmanager[0].piece[i][0] / 100f;
			x = PUIImg.si[16].wid * hpmanager[0].piece[i][1] / 100f;
			im.DrawImgS(PUIImg, 16, 64 + x, 532 + hpmanager[0].piece[i][2], x, 0, w, PUIImg.si[16].hei);
			if (hpmanager[0].piece[i][4] < 10f) {
				float h = PUIImg.si[18].hei * (1f + hpmanager[0].piece[i][4] * 0.1f);
				im.DrawImgS(PUIImg, 18, 64 + x + w - 3, 580 - h / 2f, PUIImg.si[18].wid, h);
			}
		}
		// Each army not yet brought in gets one icon, stepping 80 px left from 367. CampName has
		// three entries, so ArmyNum + i stays in range only while ArmyMaxNum is at most three.
		int count = pvp.ArmyMaxNum[0] - pvp.ArmyNum[0];
		for (int i = 0; i < count; i++) {
			x = 367 - i * 80;
			// Frames 41 and 27 trade sides when isDefence is set, so each colour follows attacker
			// or defender rather than left or right.
			if (PVP.isDefence) {
				im.DrawImgS(PUIImg, 41, x, 628);
			} else {
				im.DrawImgS(PUIImg, 27, x, 628);
			}
			fm.SetFont(1, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(122, 122, 122, 122);
			fm.DrawStr(CampName[pvp.ArmyNum[0] + i], x + 20, 630, -3, 0);
		}

		// The enemy bar is anchored at 668 and drains from the right, so its source always starts
		// at column 0.
		if (hpmanager[1].showPersent > hpmanager[1].showHP) {
			w = PUIImg.si[17].wid * hpmanager[1].showPersent / 100f;
			x = PUIImg.si[17].wid - w;
			ImageProcess.SetGLColor(0.5f, 0.5f, 0.5f, 0.5f);
			im.DrawImgS(PUIImg, 17, 668, 532, 0, 0, w, PUIImg.si[17].hei);
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		}
		w = PUIImg.si[17].wid * hpmanager[1].showHP / 100f;
		x = PUIImg.si[17].wid - w;
		im.DrawImgS(PUIImg, 17, 668, 532, 0, 0, w, PUIImg.si[17].hei);
		for (int i = 0; i < hpmanager[1].pieceCount; i++) {
			w = PUIImg.si[17].wid * hpmanager[1].piece[i][0] / 100f;
			// Piece positions are mirrored for the right-hand bar: x is measured from the far end
			// and then moved back by the piece width, so the marker sits at the piece's left end.
			x = PUIImg.si[17].wid * (100f - hpmanager[1].piece[i][1]) / 100f - w;
			im.DrawImgS(PUIImg, 17, 668 + x, 532 + hpmanager[1].piece[i][2], x, 0, w, PUIImg.si[17].hei);
			if (hpmanager[1].piece[i][4] < 10f) {
				float h = PUIImg.si[18].hei * (1f + hpmanager[1].piece[i][4] * 0.1f);
				im.DrawImgS(PUIImg, 18, 668 + x - 3, 580 - h / 2f, PUIImg.si[18].wid, h);
			}
		}
		// Enemy army icons step 80 px right from 754, using the mirrored draw call.
		count = pvp.ArmyMaxNum[1] - pvp.ArmyNum[1];
		for (int i = 0; i < count; i++) {
			x = 754 + i * 80;
			if (PVP.isDefence) {
				im.DrawImgSDir(PUIImg, 27, x, 628);
			} else {
				im.DrawImgSDir(PUIImg, 41, x, 628);
			}
			fm.SetFont(1, 35, 255, 255, 255, 255);
			fm.SetStrokeColor(122, 122, 122, 122);
			fm.DrawStr(CampName[pvp.ArmyNum[1] + i], x + 10, 630, -3, 0);
		}
	}

	private String[] CampName = { Messages.getString("PVPUI.0"),  Messages.getString("PVPUI.1"),  Messages.getString("PVPUI.2"), };

	public void DrawUnitHP(UnitData ud) {
		float x, y, w;
		// A first hp_pos value of -999 means no screen position; units in state 3 or 4 are skipped
		// as well.
		if (ud.hp_pos[0] != -999f) {
			if (ud.state != 3) {
				if (ud.state != 4)
				{
					if (ud.isGeneral) {
						x = ud.hp_pos[0] - PUIImg.si[5].wid / 2;
						y = ud.hp_pos[1] - PUIImg.si[5].hei / 2;
						// The fill width scales frame 6 by hp[0] / hp[1].
						w = PUIImg.si[6].wid * ud.hp[0] / ud.hp[1];
						im.DrawImgS(PUIImg, 5, x, y);
						// Frame 6 or 7 is picked by isEnemy combined with isDefence, so each bar
						// colour follows the attacking or defending side.
						if (PVP.isDefence) {
							if (ud.isEnemy) {
								im.DrawImgS(PUIImg, 6, x, y, 0, 0, w, PUIImg.si[7].hei);
							} else {
								im.DrawImgS(PUIImg, 7, x, y, 0, 0, w, PUIImg.si[6].hei);
							}
						} else {
							if (ud.isEnemy) {
								im.DrawImgS(PUIImg, 7, x, y, 0, 0, w, PUIImg.si[7].hei);
							} else {
								im.DrawImgS(PUIImg, 6, x, y, 0, 0, w, PUIImg.si[6].hei);
							}
						}
						// Star units get a second plate, 11 px lower, showing skill cooldown. It
						// fills as skillCool[0] falls toward 0 against skillCool[1]. When the
						// skill is ready, it is drawn again 2 px larger with additive blending for
						// a glow, and normal blending is restored after.
						if (ud.unitStar >= 1) {
							y += 11;
							im.DrawImgS(PUIImg, 5, x, y);
							//스타 유닛
							if (ud.skillCool[0] > 0f) {
								w = PUIImg.si[42].wid * (1f - ud.skillCool[0] / ud.skillCool[1]);
								im.DrawImgS(PUIImg, 42, x, y, 0, 0, w, PUIImg.si[42].hei);
							} else {
								w = PUIImg.si[42].wid;
								im.DrawImgS(PUIImg, 42, x, y);
								GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
								im.DrawImgS(PUIImg, 42, x - 1, y - 1, w + 2, PUIImg.si[42].hei + 2);
								GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
							}
						}
						fm.SetFont(2, 20, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);

						// The name has two parts, general_name_num and the next entry, with 40 px
						// before them for the grade mark; the whole line is centred on hp_pos[0].
						// Example: part widths 60 and 40 give 140, so drawing starts 70 px left of
						// centre.
						w = FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num], -2f);
						x = ud.hp_pos[0] - (40 + w + FontManager.GetStrWidth_NoneCheck(GameString.GENERAL_NAME[ud.general_name_num + 1], -2f)) / 2f;
						im.DrawImgSSizeNotCenter(GradeMark, ud.unitStar, x, ud.hp_pos[1] - 42f, 0.55f);

						x += 40;
						fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num], x, ud.hp_pos[1] - 32f, -2, 0);
						x += w;
						fm.SetFont(2, 20, 255, 222, 13, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						fm.DrawStr(GameString.GENERAL_NAME[ud.general_name_num + 1], x, ud.hp_pos[1] - 32f, -2, 0);
						// SuperPower takes priority over OverPower; each value is added to a fixed
						// CommonImg index base (80 or 65).
						if (ud.SuperPower > 0) {
							x = ud.hp_pos[0] - (GameMain.CommonImg.si[80].wid / 2) * 0.5f;
							y = ud.hp_pos[1] - 65f;
							im.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.SuperPower + 80, x, y, 0.5f, 0.5f);
						} else if (ud.OverPower > 0) {
							x = ud.hp_pos[0] - (GameMain.CommonImg.si[65].wid / 2) * 0.4f;
							y = ud.hp_pos[1] - 65f - 10f;
							im.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.OverPower + 65, x, y, 0.5f, 0.5f);
						}
						float size;
						// optStr[i][0] picks the label frame and optStr[i][1] is its age. Labels
						// rise 0.8 px per unit of age and shrink from 1.3 to 1.0 over ages 0 to
						// 40. From 40 to 60 they fade at full size, so age 50 gives alpha 0.5.
						for (int i = 0; i < ud.optStrCount; i++) {
							x = ud.hp_pos[0] - OptStrImg.si[ud.optStr[i][0]].wid / 2;
							y = ud.hp_pos[1] - 30f - ud.optStr[i][1] * 0.8f;
							if (ud.optStr[i][1] > 40) {
								float alp = 1f * (60 - ud.optStr[i][1]) / 20f;
								ImageProcess.SetGLColor(alp, alp, alp, alp);
								size = 1f;
							} else {
								size = 1.3f - 0.3f * ud.optStr[i][1] / 40f;
							}
							im.DrawImgSSize(OptStrImg, ud.optStr[i][0], x, y, size);
							if (ud.optStr[i][1] > 40) {
								ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
							}
						}
					} else {
						x = ud.hp_pos[0] - PUIImg.si[2].wid / 2;
						y = ud.hp_pos[1] - PUIImg.si[2].hei / 2;
						w = PUIImg.si[3].wid * ud.hp[0] / ud.hp[1];
						im.DrawImgS(PUIImg, 2, x, y);
						// Soldier level 1 maps to frame 0 of SoldierLevelImg.
						im.DrawImgS(SoldierLevelImg, ud.level - 1, 3 + x, 3 + y);
						if (PVP.isDefence) {
							if (ud.isEnemy) {
								im.DrawImgS(PUIImg, 3, x + 24, y + 6, 0, 0, w, PUIImg.si[4].hei);
							} else {
								im.DrawImgS(PUIImg, 4, x + 24, y + 6, 0, 0, w, PUIImg.si[3].hei);
							}
						} else {
							if (ud.isEnemy) {
								im.DrawImgS(PUIImg, 4, x + 24, y + 6, 0, 0, w, PUIImg.si[4].hei);
							} else {
								im.DrawImgS(PUIImg, 3, x + 24, y + 6, 0, 0, w, PUIImg.si[3].hei);
							}
						}
					}
					// The heal effect is drawn at the unit's own position, shifted down by
					// GAME_UI_LINE_Y, using buffFrame as its frame.
					if (ud.buffType == 2) {
						im.DrawFXG(HealEffect, ud.x, GameInfo.GAME_UI_LINE_Y + ud.y, ud.buffFrame);
					}
				}
			}
		}
	}

	/**
	 * Ignored in quick mode or when all 50 slots are in use. The next free slot is filled in place
	 * and counted only when the insert is accepted, so a rejected insert leaves the live count
	 * unchanged.
	 */
	public void InsertEffect(int type, float x, float y, float angle, int imgnum) {
		if (pvp.isQuickMode) {
			return;
		}
		if (effectcount >= 50)
			return;
		EffectData ed = edat[effectcount];
		ed.type = type;
		ed.x = x;
		ed.y = y;
		ed.size = 1f;
		ed.angle = angle;
		switch (type) {
		case 0:
			// Sparks always go in when Opt[3] is set. Otherwise only while fewer than nine are
			// live. Each spark picks a frame from 12 upward and a random angle, ignoring the angle
			// passed in.
			if (GameMain.mydata.Opt[3] != 0 || AttEffectCount + 1 < 10) {
				ed.imgnum = 12 + Utils.rand(3);
				ed.angle = Utils.rand(360);
				AttEffectCount++;
			} else
				return;
			break;
		}
		ed.frame = 0;
		effectcount++;
	}

	/**
	 * dat is the number to display. Types 6 to 9 are stored only when Opt[3] is non-zero; 8 and 9
	 * start larger, at 1.4.
	 */
	public void InsertKillEffect(int type, float x, float y, int dat) {
		if (pvp.isQuickMode) {
			return;
		}
		if (killeffectcount >= 50)
			return;
		EffectData ed = killedat[killeffectcount];
		ed.type = type;
		ed.x = x;
		ed.y = y;
		ed.size = 1f;
		switch (type) {
		case 6:
		case 7:
			if (GameMain.mydata.Opt[3] != 0) {
				ed.imgnum = dat;
				ed.size = 1f;
			} else
				return;
			break;
		case 8:
		case 9:
			if (GameMain.mydata.Opt[3] != 0) {
				ed.imgnum = dat;
				ed.size = 1.4f;
			} else
				return;
			break;
		}
		ed.frame = 0;
		killeffectcount++;
	}

	/**
	 * Removal shifts every later entry down one slot, keeping order, so callers iterating forward
	 * must step back one index. The spark counter is decreased first, while the removed entry is
	 * still in place.
	 */
	private void DeleteEffect(int num) {
		if (edat[num].type == 0) {
			AttEffectCount--;
		}
		for (int i = num; i < effectcount - 1; i++) {
			EffectData.Copy(edat[i], edat[i + 1]);
		}
		effectcount--;
	}

	private void DeleteKillEffect(int num) {
		for (int i = num; i < killeffectcount - 1; i++) {
			EffectData.Copy(killedat[i], killedat[i + 1]);
		}
		killeffectcount--;
	}

	private void DrawEffect(int num) {
		EffectData ed = edat[num];
		switch (ed.type) {
		case 0:
			// Additive blending brightens the spark; the default blend is restored right after.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			im.DrawImgSRotateCenterSize(PUIImg, ed.imgnum, ed.x, ed.y, ed.angle, ed.size);
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			break;
		}
	}

	private void DrawKillEffect(int num) {
		EffectData ed = killedat[num];
		switch (ed.type) {
		case 6:
		case 8:
			float alp;
			// After frame 30, alpha falls 0.1 per frame, reaching 0 at frame 40 when the effect is
			// removed. Example: frame 35 gives 0.5.
			if (ed.frame > 30) {
				alp = 1f - (ed.frame - 30) * 0.1f;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum, NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
			break;
		// Types 7 and 9 draw the same digits tinted red and reset the colour unconditionally.
		case 7:
		case 9:
			if (ed.frame > 30) {
				alp = 1f - (ed.frame - 30) * 0.1f;
				ImageProcess.SetGLColor(alp, alp * 0.2f, alp * 0.2f, alp);
			} else {
				ImageProcess.SetGLColor(1f, 0.2f, 0.2f, 1f);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum, NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			break;
		}
	}

	/**
	 * Sparks are drawn before floating numbers, so numbers appear on top.
	 */
	public void DrawEffects() {
		int i;
		for (i = 0; i < effectcount; i++) {
			DrawEffect(i);
		}
		for (i = 0; i < killeffectcount; i++) {
			DrawKillEffect(i);
		}
	}

	private boolean ActionEffect(int num) {
		boolean done = false;
		EffectData ed = edat[num];
		switch (ed.type) {
		case 0:
			// Size grows 0.2 per frame for frames 0 to 3, reaching 1.8, and the spark is removed
			// once frame reaches 7.
			if (ed.frame < 4) {
				ed.size += 0.2f;
			}
			ed.frame++;
			if (ed.frame >= 7)
				done = true;
			break;
		}
		return done;
	}

	/**
	 * Previous surviving number in the current ActionEffects pass and its y, used to keep numbers
	 * from overlapping.
	 */
	private int LastKENum;
	private float LastKEY;

	private boolean ActionKillEffect(int num) {
		boolean done = false;
		EffectData ed = killedat[num];
		switch (ed.type) {
		case 6:
		case 7:
		case 8:
		case 9:
			// Numbers rise 1 px per tick, grow slightly after frame 30 and are removed at frame
			// 40.
			if (ed.frame >= 30)
				ed.size += 0.01f;
			ed.y -= 1f;
			ed.frame++;
			if (ed.frame >= 40)
				done = true;
			else {
				// If this number is within 30 px of the previous survivor, that one is pushed up
				// by a tenth of the overlap. Example: a 10 px gap moves it 2 px.
				if (LastKENum >= 0) {
					float gap = Math.abs(LastKEY - ed.y);
					if (gap < 30f) {
						killedat[LastKENum].y -= (30f - gap) / 10f;
					}
				}
				LastKENum = num;
				LastKEY = ed.y;
			}
			break;
		}
		return done;
	}

	public void ActionEffects() {
		int i;
		for (i = 0; i < effectcount; i++) {
			if (ActionEffect(i)) {
				// Stepping i back makes the entry shifted into this slot get processed this pass.
				DeleteEffect(i);
				i--;
			}
		}

		// Reset so the first number in the pass is not compared with a stale entry.
		LastKENum = -1;
		for (i = 0; i < killeffectcount; i++) {
			if (ActionKillEffect(i)) {
				DeleteKillEffect(i);
				i--;
			}
		}

		// HP bars and army changes are frozen only while the countdown (state 0) has StateDelay at
		// 90 or more.
		if (PVP.PVPState != 0 || pvp.StateDelay < 90)
			for (i = 0; i < 2; i++) {
				HPManager.Loop(hpmanager[i]);
				if (pvp.ArmyNum[i] < pvp.ArmyMaxNum[i]) {
					// The threshold drops 20 points per army already fielded: with ArmyNum 1 it is
					// below 60 percent, with 2 below 40. The banner slot is ArmyNum - 1, taken
					// before NextArmy is called, so ArmyNum must be at least 1 here.
					if (hpmanager[i].persent < 80 - pvp.ArmyNum[i] * 20) {
						InsertState[i][pvp.ArmyNum[i] - 1] = 1;
						InsertFrame[i][pvp.ArmyNum[i] - 1] = 0;
						InsertDelay[i][pvp.ArmyNum[i] - 1] = 0;
						pvp.NextArmy(i);
						if (!pvp.isQuickMode) {
							Sound.PlayEffSnd(4);
						}
					}
				}
			}
	}

	private float pvpTierBackAngle;

	/**
	 * Left block shows army[0] and right block army[1]. The name of the side that isDefence marks
	 * as opponent is drawn in red.
	 */
	private void DrawTierInfo() {
		im.DrawImgS(PVPTierImg, PVP.army[0].tier, 35, 13, 53f, 53f);
		if (!PVP.isDefence) {
			fm.SetFont(2, 22, 255, 255, 255, 255);
		} else {
			fm.SetFont(2, 22, 234, 90, 90, 255);
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[0].Name, 90, 28, -2, 0);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[0].GuildName, 90, 55, -2, 0);
		fm.SetFont(2, 17, 255, 232, 123, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[0].PointString, 90, 82, -1, 0);

		im.DrawImgS(PVPTierImg, PVP.army[1].tier, PVP.WIDTH - 88, 13, 53f, 53f);
		if (PVP.isDefence) {
			fm.SetFont(2, 22, 255, 255, 255, 255);
		} else {
			fm.SetFont(2, 22, 234, 90, 90, 255);
		}
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[1].Name, PVP.WIDTH - 90, 28, -2, 10);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[1].GuildName, PVP.WIDTH - 90, 55, -2, 10);
		fm.SetFont(2, 17, 255, 232, 123, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(PVP.army[1].PointString, PVP.WIDTH - 90, 82, -1, 10);
	}

	public void DrawUpUI() {
		DrawTierInfo();

		if (PVP.PVPState == 0) {
			float size;
			float alp;
			// Each 60-tick block shows one countdown frame, with imgnum counting down from 10 as
			// StateDelay grows. Example: StateDelay 130 gives frame 10 and image 8. Past frame 40
			// the image grows to 6x while fading out. Below StateDelay 5 it shrinks from 4x while
			// fading in.
			int frame = pvp.StateDelay % 60;
			int imgnum = 10 - pvp.StateDelay / 60;
			if (frame > 40) {
				size = 1f + 5f * (frame - 40) / 20f;
				alp = 1f - 1f * (frame - 40) / 20f;
			} else {
				if (pvp.StateDelay < 5) {
					size = 1f + 3f * (5 - pvp.StateDelay) / 5f;
					alp = 1f * pvp.StateDelay / 5f;
				} else {
					size = 1f;
					alp = 1f;
				}
			}
			if (alp < 1f) {
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawImgSSizeCenter(PUIImg, imgnum, PVP.WIDTH / 2, 308, size);
			if (alp < 1f)
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		}

		int imgnum;
		// Left banners slide in from off-screen left, right ones from the right edge; slot j sets
		// the row, 54 px apart from y 102. Animation state advances inside this draw call, so its
		// speed follows the frame rate.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				if (InsertState[i][j] > 0) {
					if (i == 0) {
						imgnum = j + 22;
						im.DrawImgS(PUIImg, imgnum, InsertFrame[i][j] - PUIImg.si[imgnum].wid, j * 54 + 102);
					} else {
						imgnum = j + 25;
						im.DrawImgS(PUIImg, imgnum, PVP.WIDTH - InsertFrame[i][j], j * 54 + 102);
					}
					switch (InsertState[i][j]) {
					case 1:
						// Easing covers a tenth of the remaining width per frame and snaps to full
						// width once within 0.1 px. Then 180 frames of hold, then it eases back
						// out and hides below 0.2.
						InsertFrame[i][j] += (PUIImg.si[imgnum].wid - InsertFrame[i][j]) / 10f;
						if (PUIImg.si[imgnum].wid - InsertFrame[i][j] < 0.1f) {
							InsertFrame[i][j] = PUIImg.si[imgnum].wid;
							InsertState[i][j] = 2;
						}
						break;
					case 2:
						InsertDelay[i][j]++;
						if (InsertDelay[i][j] >= 180)
							InsertState[i][j] = 3;
						break;
					case 3:
						InsertFrame[i][j] -= InsertFrame[i][j] / 10f;
						if (InsertFrame[i][j] < 0.2f)
							InsertState[i][j] = 0;
						break;
					}
				}
			}
		}

		// The speed button frame is PlaySpeed + 18. Button ids 270 to 273 must match those checked
		// in PVPUITouch.
		GameMain.menu.mUI.DrawButton(PUIImg, PVP.PlaySpeed + 18, 21f, 633, 272, 0); //배속버튼
		if (PVP.isReplay) {
			// The replay button is dimmed outside state 1, the only state in which PVPUITouch
			// checks it.
			if (PVP.PVPState != 1)
				ImageProcess.SetGLColor(0.3f, 0.3f, 0.3f, 0.3f);
			GameMain.menu.mUI.DrawButton(PUIImg, 11, 1095, 633, 273, 0);
			if (PVP.PVPState != 1)
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
		}
	}

	public void DrawPVPResult() {
		ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
		im.DrawImgS(GameMain.CommonImg, 15, -20, -20, PVP.WIDTH + 40, PVP.HEIGHT + 40);
		ImageProcess.SetGLColor(1f, 1f, 1f, 1f);

		im.DrawImgS(PUIImg, 28, 191, 216);
		im.DrawImgS(PUIImg, PVP.winMode + 34, 457, 165);

		if (PVP.isReplay) {
			GameMain.menu.mUI.DrawButton(PUIImg, 40, 541, 329, 271, 0); //리플레이 종료.
		} else {
			// An unchanged tier shows one centred emblem over a rotating glow. A change shows old
			// and new emblems with an arrow (frame 38) and a promotion or demotion message chosen
			// by comparing the tiers.
			if (PVP.startMyTier == PVP.endMyTier) {
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
				im.DrawImgSRotateCenterSize(PUIImg, 39, 600, 324, PUIImg.si[39].wid / 2, PUIImg.si[39].hei / 2, pvpTierBackAngle, 2.7f);
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				im.DrawImgS(PVPTierImg, PVP.startMyTier, 557, 281, 85f, 85f);
			} else {
				im.DrawImgS(PVPTierImg, PVP.startMyTier, 489, 281, 85f, 85f);

				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				ImageProcess.SetGLColor(0.8f, 0.8f, 0.8f, 0.8f);
				im.DrawImgSRotateCenterSize(PUIImg, 39, 671, 324, PUIImg.si[39].wid / 2, PUIImg.si[39].hei / 2, pvpTierBackAngle, 2.7f);
				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);

				im.DrawImgS(PVPTierImg, PVP.endMyTier, 629, 281, 85f, 85f);

				im.DrawImgS(PUIImg, 38, 590, 308);

				String str;
				if (PVP.endMyTier > PVP.startMyTier)
					str = String.format(Messages.getString("PVPUI.5"), GameMain.TierInfo[PVP.endMyTier].Name);
				else
					str = String.format(Messages.getString("PVPUI.7"), GameMain.TierInfo[PVP.endMyTier].Name);
				fm.SetFont(2, 20, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, PVP.WIDTH / 2, 374, -1, 20);
			}
			// The glow turns 0.2 degrees per call and wraps at 360; PVPUISet resets it.
			pvpTierBackAngle = (pvpTierBackAngle + 0.2f) % 360f;

			fm.SetFont(2, 18, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = String.format(Messages.getString("PVPUI.8"), Utils.GetMoneyNumber(PVP.endMyPoint));
			fm.DrawStr(str, PVP.WIDTH / 2, 405, -1, 20);

			if (!Menu.PVPFriendStart) {
				// When PP were earned, a wider 735 px strip holds four rewards with everything
				// shifted 75 px left. Otherwise a 552 px strip holds three. A rank change of zero
				// or less is drawn red, with the text after the number.
				if (PVP.getPP > 0) {
					im.DrawImgS(PUIImg, 29, 230, 439, 735, 43);
					im.DrawImgS(PUIImg, 31, 319, 445);
					if (PVP.endGetRankPoint > 0) {
						fm.SetFont(2, 21, 255, 255, 255, 255);
						str = Messages.getString("PVPUI.9") + PVP.endGetRankPoint;
					} else {
						fm.SetFont(2, 21, 255, 66, 66, 255);
						str = PVP.endGetRankPoint + Messages.getString("PVPUI.10");
					}
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 381, 451, -1, 0);
					
					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("PVPUI.11") + PVP.endGetGold;
					// The gold icon and its text are centred as one unit around screen centre.
					im.DrawImgS(PUIImg, 32, PVP.WIDTH / 2 - (PUIImg.si[32].wid + FontManager.GetStrWidth(str, -1f)) / 2f - 75f, 441);
					fm.DrawStr(str, PVP.WIDTH / 2 - (PUIImg.si[32].wid + FontManager.GetStrWidth(str, -1f)) / 2f + PUIImg.si[32].wid - 75f, 451, -1, 0);
					im.DrawImgS(PUIImg, 33, 629, 441);
					str = Messages.getString("PVPUI.12") + PVP.endGetCandy;

					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 672, 451, -1, 0);
					im.DrawImgS(PUIImg, 43, 769, 442, 33, 38);
					str = Messages.getString("PVPUI.13") + PVP.getPP;

					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 804, 451, -1, 0);
				} else {
					im.DrawImgS(PUIImg, 29, 322, 439, 552, 43);

					im.DrawImgS(PUIImg, 31, 394, 445);
					if (PVP.endGetRankPoint > 0) {
						fm.SetFont(2, 21, 255, 255, 255, 255);
						str = Messages.getString("PVPUI.14") + PVP.endGetRankPoint;
					} else {
						fm.SetFont(2, 21, 255, 66, 66, 255);
						str = PVP.endGetRankPoint + Messages.getString("PVPUI.15");
					}
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 456, 451, -1, 0);

					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("PVPUI.16") + PVP.endGetGold;
					im.DrawImgS(PUIImg, 32, PVP.WIDTH / 2 - (PUIImg.si[32].wid + FontManager.GetStrWidth(str, -1f)) / 2f, 441);
					fm.DrawStr(str, PVP.WIDTH / 2 - (PUIImg.si[32].wid + FontManager.GetStrWidth(str, -1f)) / 2f + PUIImg.si[32].wid, 451, -1, 0);
					im.DrawImgS(PUIImg, 33, 704, 441);
					str = Messages.getString("PVPUI.17") + PVP.endGetCandy;

					fm.SetFont(2, 21, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					fm.DrawStr(str, 747, 451, -1, 0);
				}
			} else {
				// Friend matches show only a message chosen by pvpFriendPoint, in place of
				// rewards.
				im.DrawImgS(PUIImg, 29, 230, 439, 735, 43);
				if (pvpFriendPoint)
					str = Messages.getString("PVPUI.18");
				else
					str = Messages.getString("PVPUI.19");
				fm.SetFont(2, 19, 248, 226, 172, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, Menu.WIDTH / 2, 460, -1, 20);

				str = Messages.getString("PVPUI.20");
				fm.SetFont(2, 19, 248, 226, 172, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, Menu.WIDTH / 2, 603, -1, 20);
			}

		}
		
		GameMain.menu.mUI.DrawButton(PUIImg, 30, 476, 499, 270, 0); //확인 버튼.
	}

	/**
	 * Only ACTION_DOWN is handled here. State 1 checks the speed button (frame 20) and the replay
	 * button. State 3 checks the result buttons, using the same positions and ids as the draw
	 * calls.
	 */
	public void PVPUITouch(TouchData td) {
		switch (td.act) {
		case MotionEvent.ACTION_DOWN:
			switch (PVP.PVPState) {
			case 1:
				GameMain.menu.mUI.CheckButton(PUIImg, 20, 21f, 633, 272, td);
				if (PVP.isReplay)
					GameMain.menu.mUI.CheckButton(PUIImg, 11, 1095, 633, 273, td);
				break;
			case 3:
				if (PVP.isReplay)
					GameMain.menu.mUI.CheckButton(PUIImg, 40, 541, 329, 271, td);
				GameMain.menu.mUI.CheckButton(PUIImg, 30, 476, 499, 270, td);
				break;
			}
			break;
		}
	}
}
