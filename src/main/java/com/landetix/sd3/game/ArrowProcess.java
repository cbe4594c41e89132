/*
 * Drives the projectiles of a battle: unit arrows, king arrows, catapult stones and their impact
 * animation, JungRan shots and pet shots, plus the PVP, raid, thief and war variants named by the
 * type constants. Projectiles live in a fixed pool of 100 ArrowData objects, and the first
 * arrowcount entries are the live ones. The Insert methods fill the next free slot, ActionArrows
 * moves and hit-tests each live projectile once per frame, and DrawArrows renders them. A finished
 * projectile is removed by shifting later slots down, and the arrow indices that units keep in
 * noneTargetArrow are renumbered to match. LoadArrow must run before drawing, because king arrows
 * read ArrowFireImg and arrowLevel.
 */
package com.landetix.sd3.game;

import com.landetix.image.FXGData;
import com.landetix.image.FXGImageData;
import com.landetix.image.FXGStack;
import com.landetix.image.ImageDraw;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_Raid;
import com.landetix.sd3.Utils;
import com.landetix.sd3.raid.RaidData;
import com.landetix.sd3.thief.ThiefUnitProcess;
import com.landetix.sd3.thief.unitdata_thief;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class ArrowProcess {
	Game game;
	ImageProcess im;
	int WIDTH, HEIGHT;
	public static final int ARROW_UNIT = 0;
	public static final int ARROW_KING = 1;
	public static final int ARROW_CATAPULT_0 = 2;
	public static final int ARROW_CATAPULT_1 = 3;
	public static final int ARROW_JUNGRAN = 4;
	public static final int ARROW_PET = 5;
	public static final int ARROW_UNIT_IN_PVP = 6;
	public static final int ARROW_KING_IN_THIEF = 7;
	public static final int ARROW_UNIT_IN_RAID = 8;
	public static final int ARROW_KING_IN_RAID = 9;
	public static final int ARROW_KING_IN_WAR = 10;
	/**
	 * Pool of 100 reusable records, filled once in the constructor; the Insert methods overwrite a
	 * slot instead of allocating, so every field an arrow type reads must be reset on insert.
	 */
	public ArrowData adat[];
	/**
	 * Number of live arrows; slots 0 to arrowcount-1 are active, and the order matters because
	 * units refer to arrows by slot index.
	 */
	public int arrowcount;
	/**
	 * Attack given to each king arrow outside war mode; InsertKingArrow reads it but never sets
	 * it.
	 */
	public float KingAtt;
	/**
	 * War-mode king attack per shot kind, indexed by the type argument of InsertKingArrow.
	 */
	public float KingAttWar[] = new float[10];

	public ImgStack ArrowImg;
	public ImgStack ArrowFireImg;
	/**
	 * Base index into ArrowFireImg. Each power-up level owns two neighbouring images, plain at
	 * arrowLevel and fire at arrowLevel+1, so power-up 2 uses images 4 and 5.
	 */
	public int arrowLevel;

	/**
	 * Allocates all 100 ArrowData slots up front; the insert and delete paths assume that every
	 * slot is non-null.
	 */
	public ArrowProcess(Game g) {
		game = g;
		im = game.im;
		WIDTH = Game.WIDTH;
		HEIGHT = Game.HEIGHT;
		adat = new ArrowData[100];
		for (int i = 0; i < 100; i++) {
			adat[i] = new ArrowData();
		}
	}

	/**
	 * Queues both arrow image stacks for loading and fixes arrowLevel from the current king's
	 * power-up; this must happen before DrawArrow handles any king arrow.
	 */
	public void LoadArrow() {
		ArrowImg = new ImgStack();
		GameMain.InsertLoading(ArrowImg, BaseActivity.getResourceID("raw.arrow00"));

		ArrowFireImg = new ImgStack();
		GameMain.CN_InsertLoading(ArrowFireImg, Messages.getString("ArrowProcess.0"), false); //$NON-NLS-1$

		arrowLevel = (GameMain.mydata.KingPowerUp[GameMain.mydata.KingType] * 2);
	}

	public void DeleteArrow() {
		ImageLoader.DeleteImgStack(ArrowImg);
		ImageLoader.DeleteImgStack(ArrowFireImg);
	}

	/**
	 * Places a unit arrow at the layer of the unit's current animation frame that shows the arrow
	 * image. The layer offsets are scaled by unitSize, and for non-enemy units the x offset is
	 * mirrored. Only the first matching layer is used; if none matches, x and y stay 0 and the
	 * collision widths keep their old values. For non-enemy units colwid is the scaled image width
	 * and checkWid is its negative, so the hit probes in CheckHit run from the tip backwards. For
	 * enemies colwid is 0 and checkWid is the unscaled width.
	 */
	private void GetArrowXY(ArrowData ad, UnitData ud, int checkFrame) {
		FXGStack fxg;
		if (ad.isGeneral)
			fxg = game.uProc.GeneralFXG[ad.unitStar][ad.fxgnum];
		else
			fxg = game.uProc.SoldierFXG[ad.fxgnum];
		FXGData fd = fxg.fd[checkFrame];
		ad.y = 0;
		ad.x = 0;
		for (int i = 0; i < fd.imgcount; i++) {
			FXGImageData id = fd.id[i];
			if (id.imgnum == ad.imgnum) {
				if (ad.isEnemy) {
					ad.x = ud.x + id.x * ud.unitSize + id.sx * ud.unitSize;
					ad.colwid = 0;
					ad.checkWid = fxg.img.si[ad.imgnum].wid;
				} else {
					ad.x = ud.x - id.x * ud.unitSize + id.sx * ud.unitSize;
					ad.colwid = (int) ((float) fxg.img.si[ad.imgnum].wid * ud.unitSize);
					ad.checkWid = (int) (-(float) fxg.img.si[ad.imgnum].wid * ud.unitSize);
				}
				ad.colhei = (int) ((float) fxg.img.si[ad.imgnum].hei * ud.unitSize / 2f);
				ad.y += id.y * ud.unitSize + id.sy * ud.unitSize;
				// Forces the loop to end after the first matching layer.
				i = fd.imgcount;
			}
		}
		ad.size = ud.unitSize;
	}

	/**
	 * Pet version of GetArrowXY. Unlike the unit version it adds the pet's own y and does not
	 * scale the offsets, so size is fixed at 1.
	 */
	private void GetPetArrowXY(ArrowData ad, PetData pd, int checkFrame) {
		FXGStack fxg = game.pProc.PetFXG[pd.PetTab];
		FXGData fd = fxg.fd[checkFrame];
		ad.y = 0;
		ad.x = 0;
		for (int i = 0; i < fd.imgcount; i++) {
			FXGImageData id = fd.id[i];
			if (id.imgnum == ad.imgnum) {
				ad.x = pd.x + id.x + id.sx;
				ad.y = pd.y + id.y + id.sy;
				i = fd.imgcount;
			}
		}
		ad.size = 1;
	}

	/**
	 * Starts a unit arrow in the next free slot and copies the shooter's stats into it, so later
	 * damage does not depend on the shooter still being alive. The call is silently ignored once
	 * 100 arrows are live. Base attack is doubled while berserk and then raised by the side's
	 * SoldierAttack fraction for non-general units of grade below 3; for example 100 becomes 200
	 * and then 240 with a fraction of 0.2.
	 */
	public void InsertArrow(UnitData ud, int checkFrame, int type, int unitNum) {
		if (arrowcount < 100) {
			ArrowData ad = adat[arrowcount];
			ad.unitStar = ud.unitStar;
			// JungRan units always fire the JungRan kind, whatever type the caller passed, and the
			// switch below uses this replaced type.
			if (UnitAction.isJungRan(ud))
				type = ARROW_JUNGRAN;
			ad.type = type;
			ad.isEnemy = ud.isEnemy;
			ad.isGeneral = ud.isGeneral;
			ad.unitNum = unitNum;
			ad.buffType = ud.buffType;
			ad.buffDat = ud.buffDat;
			ad.plusSoldier = ud.plusSoldier;
			ad.plusGeneral = ud.plusGeneral;
			ad.plusBoss = ud.plusBoss;
			ad.g_bonus = ud.g_bonus;

			ad.cri = 0;
			// The shooter's criPlusPower is only carried over in history mode; otherwise it is
			// cleared so that no value left in the reused slot survives.
			if (Game.isHistoryMode)
				ad.criPlusPower = ud.criPlusPower;
			else
				ad.criPlusPower = 0;
			ad.att = ud.att;
			if (ud.berserkFrame > 0)
				ad.att *= 2f;

			if (ad.type == ARROW_UNIT_IN_PVP) {
				if (ud.isGeneral == false && ud.grade < 3) {
					if (ud.isEnemy)
						ad.att += ad.att * game.gMain.pvp.puProc.SoldierAttack[1];
					else
						ad.att += ad.att * game.gMain.pvp.puProc.SoldierAttack[0];
				}
			} else if (ad.type == ARROW_UNIT_IN_RAID) {
				if (ud.isGeneral == false && ud.grade < 3) {
					if (ud.isEnemy)
						ad.att += ad.att * game.gMain.raid.uProc.SoldierAttack[1];
					else
						ad.att += ad.att * game.gMain.raid.uProc.SoldierAttack[0];
				}
			} else {
				if (ud.isGeneral == false && ud.grade < 3) {
					if (ud.isEnemy)
						ad.att += ad.att * game.uProc.SoldierAttack[1];
					else
						ad.att += ad.att * game.uProc.SoldierAttack[0];
				}
			}
			if (ud.isGeneral == true)
				ad.fxgnum = ud.kind;
			else
				ad.fxgnum = ud.fxgnum;
			ad.imgnum = ud.arrow_imgnum;
			ad.killCount = 0;
			ad.att_knockback = ud.att_knockback;
			ad.bonusPoint = 0;
			ad.GateHit = false;
			ad.isDamaged = false;
			ad.HitSlave = false;
			ad.SlowPersent = 0;
			ad.PassiveType = ud.PassiveType;
			ad.PassiveValue = ud.PassiveValue;
			GetArrowXY(ad, ud, checkFrame);

			float tx, ty;
			// Only the catapult and JungRan kinds need a computed flight path; the other kinds
			// move in ActionArrow without using these fields.
			switch (type) {
			case ARROW_CATAPULT_0:
				if (GameMain.GameState == 70)
					tx = WIDTH - 116 - 47 + 20;
				else
					tx = 163;
				ad.angle = 0;
				ad.x_move = 8;
				ad.angle_power = 10f;
				// Launch speed upward (negative y) grows with the horizontal gap plus the height.
				// With x+41-tx equal to 40 and y equal to -20, the sum is 60, so the launch speed
				// is -2.
				float yp = -Math.abs(ad.x + 41 - tx - ad.y) / 30f;
				ad.y_move = yp;
				// count the frames until the shot lands to spread the x distance over them
				ty = ad.y;
				// Runs the same gravity that ActionArrow applies (add y_move, then add 0.8) to
				// count the frames until landing. From y -20 with speed -2 this takes 11 frames,
				// and the shot then lands at y 2.0.
				int count = 0;
				while (ty <= 0) {
					ty += yp;
					yp += 0.8f;
					count++;
				}
				// Spreads the horizontal gap evenly over the counted frames so the stone lands on
				// tx; in the example above -40/11 gives about -3.64 per frame. This overwrites the
				// placeholder x_move of 8.
				ad.x_move = (tx - (ad.x + 41)) / count;
				break;
			case ARROW_JUNGRAN:
				// Aims from a point offset from the arrow toward the unit's firePosX on the ground
				// line.
				tx = ud.firePosX;
				ty = 0;
				ad.angle = Utils.GetAngleFloat(tx, ty, ad.x + 60, ad.y + 10);
				// Farther targets get faster shots; a gap of 330 gives 25 + 10 = 35 per frame.
				ad.move_speed = 25f + Math.abs(tx - ad.x) / 33f;
				ad.x_move = -(float) Math.cos((double) ad.angle * Math.PI / 180d) * ad.move_speed;
				ad.y_move = -(float) Math.sin((double) ad.angle * Math.PI / 180d) * ad.move_speed;
				break;
			}

			// These are cleared again after the switch so that the random rolls below always start
			// from zero.
			ad.SlowPersent = 0;
			ad.areaDamage = 0;
			ad.PierceCount = 0;
			ad.sturnFrame = 0;
			ad.iceFrame = 0;
			ad.slowFrame = 0;
			// PVP rolls use the PVP random source, while every other mode uses Utils.rand. The
			// crit, stun, ice and slow chances are out of 10000, so a cri of 2500 is a 25% chance.
			// Passive chances are out of 100.
			if (ad.type == ARROW_UNIT_IN_PVP) {
				if (game.gMain.pvp.getPVPRand(10000) < ud.cri) {
					UnitAction.InsertOptStr(ud, 7);
					ad.cri = 1;
				}
				// At most one passive can trigger per shot because the branches form an else-if
				// chain; the first listed passive whose roll succeeds wins. Types 14 and 31 give
				// three pierces, 8 gives slow, and 11 and 39 give ice.
				if (ad.PassiveType == 8 && game.gMain.pvp.getPVPRand(100) < ad.PassiveValue) {
					ad.slowFrame = 360;
					UnitAction.PassiveUse(ud);
				} else if (ad.PassiveType == 11 && game.gMain.pvp.getPVPRand(100) < ad.PassiveValue + ud.g_bonus * 3) {
					ad.iceFrame = 180;
					UnitAction.PassiveUse(ud);
				} else if (ud.PassiveType == 14 && game.gMain.pvp.getPVPRand(100) < ud.PassiveValue) {
					ad.PierceCount += 3;
					UnitAction.PassiveUse(ud);
				} else if (ud.PassiveType == 31 && game.gMain.pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 2) {
					ad.PierceCount += 3;
					UnitAction.PassiveUseDouble(ud, 0);
				} else if (ad.PassiveType == 39 && game.gMain.pvp.getPVPRand(100) < ad.PassiveValue + ud.g_bonus * 3) {
					ad.iceFrame = 180;
					UnitAction.PassiveUseDouble(ud, 0);
				}

				// Stun, ice and slow are rolled independently of each other and of the passive,
				// and they add frames to it, so ice can reach 180 + 120 = 300 frames.
				if (game.gMain.pvp.getPVPRand(10000) < ud.att_sturn) {
					ad.sturnFrame += 120;
					UnitAction.InsertOptStr(ud, 1);
				}
				if (game.gMain.pvp.getPVPRand(10000) < ud.att_ice) {
					ad.iceFrame += 120;
					UnitAction.InsertOptStr(ud, 4);
				}
				if (game.gMain.pvp.getPVPRand(10000) < ud.att_slow) {
					ad.slowFrame += 120;
					UnitAction.InsertOptStr(ud, 3);
				}
			} else {
				int checkCri = ud.cri;
				// In GameState 60 or 70, own units get guild bonuses. Generals gain crit chance of
				// the skill value times 100 (5 becomes +500, which is 5%). ChungCha, catapult and
				// JungRan units gain attack by the skill value as a percent.
				if ((GameMain.GameState == 60 || GameMain.GameState == 70) && ud.isEnemy == false) {
					if (ud.isGeneral)
						checkCri += GuildSkill.GetSkillStat(0) * 100;
					else if (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction.isJungRan(ud)) {
						ad.att += (ad.att * GuildSkill.GetSkillStat(24)) / 100f;
					}
				}

				if (Utils.rand(10000) < checkCri) {
					UnitAction.InsertOptStr(ud, 7);
					ad.cri = 1;
				}
				if (ad.PassiveType == 8 && Utils.rand(100) < ad.PassiveValue) {
					ad.slowFrame = 360;
					UnitAction.PassiveUse(ud);
				} else if (ad.PassiveType == 11 && Utils.rand(100) < ad.PassiveValue + ud.g_bonus * 3) {
					ad.iceFrame = 180;
					UnitAction.PassiveUse(ud);
				} else if (ud.PassiveType == 14 && Utils.rand(100) < ud.PassiveValue) {
					ad.PierceCount += 3;
					UnitAction.PassiveUse(ud);
				} else if (ud.PassiveType == 31 && Utils.rand(100) < ud.PassiveValue + ud.g_bonus * 2) {
					ad.PierceCount += 3;
					UnitAction.PassiveUseDouble(ud, 0);
				} else if (ad.PassiveType == 39 && Utils.rand(100) < ad.PassiveValue + ud.g_bonus * 3) {
					ad.iceFrame = 180;
					UnitAction.PassiveUseDouble(ud, 0);
				}

				if (Utils.rand(10000) < ud.att_sturn) {
					ad.sturnFrame += 120;
					UnitAction.InsertOptStr(ud, 1);
				}
				if (Utils.rand(10000) < ud.att_ice) {
					ad.iceFrame += 120;
					UnitAction.InsertOptStr(ud, 4);
				}
				if (Utils.rand(10000) < ud.att_slow) {
					ad.slowFrame += 120;
					UnitAction.InsertOptStr(ud, 3);
				}
			}
			// The slot becomes live only after every field is set, so a full pool leaves
			// arrowcount unchanged.
			arrowcount++;
		}
	}

	/**
	 * Starts a king arrow on a circle of radius 90 around the king: (125, 183) normally, or
	 * (WIDTH-125, 183) for the war enemy king. It then flies along angle in screen coordinates.
	 * type becomes attType, where a value above 0 selects the fire image and the extra effects.
	 */
	public void InsertKingArrow(float angle, float checkX, int type, int arrowType) {
		if (arrowcount < 100) {
			ArrowData ad = adat[arrowcount];
			ad.type = arrowType;
			if (arrowType == ARROW_KING_IN_WAR)
				ad.isEnemy = true;
			else
				ad.isEnemy = false;
			ad.unitNum = -1;
			ad.angle = angle;
			ad.buffType = -1;
			ad.buffDat = 0;
			ad.plusBoss = 0;
			ad.plusGeneral = 0;
			ad.plusSoldier = 0;
			ad.cri = 0;
			ad.g_bonus = 0;
			// In war, attack comes from KingAttWar[type] reduced by guild skill 22 as a percent;
			// with 10, 1000 becomes 900. type is then forced to 0, so war king arrows always draw
			// the plain image.
			if (arrowType == ARROW_KING_IN_WAR) {
				ad.att = KingAttWar[type];
				type = 0;
				ad.att -= ad.att * GuildSkill.GetSkillStat(22) / 100f;
			} else
				ad.att = KingAtt;

			if (arrowType == ARROW_KING_IN_WAR)
				ad.x = (WIDTH - 125) + (float) Math.cos((double) angle * Math.PI / 180d) * 90f;
			else
				ad.x = 125 + (float) Math.cos((double) angle * Math.PI / 180d) * 90f;
			ad.y = 183 + (float) Math.sin((double) angle * Math.PI / 180d) * 90f;

			// Speed runs from 30 to 60 in proportion to the aim distance over WIDTH-75: checkX 0
			// gives 30 and checkX equal to WIDTH-75 gives 60. War measures the distance from the
			// right side instead.
			if (arrowType == ARROW_KING_IN_WAR)
				ad.move_speed = ((WIDTH + 50 - 125) - checkX) * 30f / (WIDTH + 50 - 125) + 30f;
			else
				ad.move_speed = 30f * checkX / (WIDTH + 50 - 125) + 30f;

			ad.x_move = ((float) Math.cos((double) angle * Math.PI / 180d)) * ad.move_speed;
			ad.y_move = ((float) Math.sin((double) angle * Math.PI / 180d)) * ad.move_speed;
			ad.att_knockback = 1.5f;
			ad.killCount = 0;
			ad.bonusPoint = 0;
			ad.attType = type;
			ad.size = 1;
			ad.GateHit = false;
			ad.isDamaged = false;
			ad.HitSlave = false;
			ad.SlowPersent = 0;
			ad.areaDamage = 0;
			ad.isSound = true;

			ad.PassiveType = -1;
			ad.PassiveValue = -1;
			ad.PierceCount = 0;
			ad.sturnFrame = 0;
			ad.iceFrame = 0;
			ad.slowFrame = 0;

			arrowcount++;
			// Missions are only counted for the plain king arrow type, and mission 12 only for
			// shots with attType above 0.
			if (ad.type == ARROW_KING) {
				game.CheckSubMission(13, -1);
				if (type > 0) {
					GameMain.CheckMission(12, 1);
				}
			}
		}
	}

	/**
	 * Starts a pet shot from the pet's attack frame toward targetX on the ground line at a fixed
	 * speed of 20. The image and frame come from Frame[3] of the pet's PData entry.
	 */
	public void InsertPetArrow(PetData pd, float targetX) {
		if (arrowcount < 100) {
			ArrowData ad = adat[arrowcount];
			ad.type = ARROW_PET;
			ad.isEnemy = false;
			ad.isGeneral = false;
			ad.buffType = -1;
			ad.buffDat = 0;
			ad.att = pd.AttDamage;
			ad.unitNum = -1;
			ad.fxgnum = pd.PetTab;
			ad.imgnum = GameMain.PData[pd.PetTab][pd.PetNum].Frame[3][1];
			ad.killCount = 0;
			ad.att_knockback = 0;
			ad.bonusPoint = 0;

			ad.plusBoss = 0;
			ad.plusGeneral = 0;
			ad.plusSoldier = 0;
			ad.cri = 0;

			ad.g_bonus = 0;
			// GateHit starts true, so the pet kind never takes part in gate damage.
			ad.GateHit = true;
			ad.isDamaged = false;
			ad.HitSlave = false;
			ad.PassiveType = -1;
			ad.PassiveValue = -1;

			ad.SlowPersent = pd.SlowPersent;
			// Splash damage is a percentage of the hit damage; attack 200 with AreaDamage 50 gives
			// 100. A value above 0 also keeps the shot flying after its first hit.
			ad.areaDamage = (ad.att * pd.AreaDamage / 100f);
			ad.sturnFrame = 0;
			ad.iceFrame = 0;
			ad.slowFrame = 0;

			GetPetArrowXY(ad, pd, GameMain.PData[pd.PetTab][pd.PetNum].Frame[3][0]);

			ad.angle = Utils.GetAngleFloat(targetX, 0, ad.x, ad.y);
			ad.move_speed = 20f;
			ad.x_move = -(float) Math.cos((double) ad.angle * Math.PI / 180d) * ad.move_speed;
			ad.y_move = -(float) Math.sin((double) ad.angle * Math.PI / 180d) * ad.move_speed;

			arrowcount++;
		}
	}

	/**
	 * Removes slot num and keeps the per-unit lists of already-hit arrows valid. Entries equal to
	 * num are dropped, and entries above num are decreased by one because those arrows move down a
	 * slot. Without this, units would ignore or wrongly block unrelated arrows. In GameState 50
	 * the thief units use the count only as a hit flag, so it is simply cleared for all of them.
	 */
	private void DeleteArrow(int num) {

		if (GameMain.GameState == 50) {
			for (int u = 0; u < game.gMain.thief.uProc.unitcount; u++) {
				game.gMain.thief.uProc.udat[u].noneTargetArrowCount = 0;
			}
		} else if (GameMain.GameState == 60) {
			for (int u = 0; u < game.gMain.raid.uProc.unitcount; u++) {
				for (int j = 0; j < game.gMain.raid.uProc.udat[u].noneTargetArrowCount; j++) {
					if (game.gMain.raid.uProc.udat[u].noneTargetArrow[j] == num) {
						for (int k = j; k < game.gMain.raid.uProc.udat[u].noneTargetArrowCount - 1; k++) {
							game.gMain.raid.uProc.udat[u].noneTargetArrow[k] = game.gMain.raid.uProc.udat[u].noneTargetArrow[k + 1];
						}
						// Steps back so the entry shifted into position j is examined too.
						j--;
						game.gMain.raid.uProc.udat[u].noneTargetArrowCount--;
					} else if (game.gMain.raid.uProc.udat[u].noneTargetArrow[j] > num) {
						game.gMain.raid.uProc.udat[u].noneTargetArrow[j]--;
					}
				}
			}
		} else {
			for (int u = 0; u < game.uProc.unitcount; u++) {
				for (int j = 0; j < game.uProc.udat[u].noneTargetArrowCount; j++) {
					if (game.uProc.udat[u].noneTargetArrow[j] == num) {
						for (int k = j; k < game.uProc.udat[u].noneTargetArrowCount - 1; k++) {
							game.uProc.udat[u].noneTargetArrow[k] = game.uProc.udat[u].noneTargetArrow[k + 1];
						}
						j--;
						game.uProc.udat[u].noneTargetArrowCount--;
					} else if (game.uProc.udat[u].noneTargetArrow[j] > num) {
						game.uProc.udat[u].noneTargetArrow[j]--;
					}
				}
			}
		}
		// Copies between neighbouring slots so every later arrow moves down one place and the
		// active prefix stays contiguous.
		for (int i = num; i < arrowcount - 1; i++) {
			ArrowData.Copy(adat[i], adat[i + 1]);
		}
		arrowcount--;
	}

	/**
	 * Same removal as DeleteArrow, applied to the PVP unit lists.
	 */
	private void DeleteArrowPVP(int num) {
		for (int u = 0; u < game.gMain.pvp.puProc.unitcount; u++) {
			for (int j = 0; j < game.gMain.pvp.puProc.udat[u].noneTargetArrowCount; j++) {
				if (game.gMain.pvp.puProc.udat[u].noneTargetArrow[j] == num) {
					for (int k = j; k < game.gMain.pvp.puProc.udat[u].noneTargetArrowCount - 1; k++) {
						game.gMain.pvp.puProc.udat[u].noneTargetArrow[k] = game.gMain.pvp.puProc.udat[u].noneTargetArrow[k + 1];
					}
					j--;
					game.gMain.pvp.puProc.udat[u].noneTargetArrowCount--;
				} else if (game.gMain.pvp.puProc.udat[u].noneTargetArrow[j] > num) {
					game.gMain.pvp.puProc.udat[u].noneTargetArrow[j]--;
				}
			}
		}
		for (int i = num; i < arrowcount - 1; i++) {
			ArrowData.Copy(adat[i], adat[i + 1]);
		}
		arrowcount--;
	}

	/**
	 * Unit arrows are drawn relative to GAME_UI_LINE_Y, while king arrows are already in screen
	 * coordinates.
	 */
	private void DrawArrow(ArrowData ad) {
		float x, y, alp;
		FXGStack fxg;
		switch (ad.type) {
		case ARROW_UNIT:
		case ARROW_UNIT_IN_PVP:
		case ARROW_UNIT_IN_RAID:
			if (ad.isGeneral)
				fxg = game.uProc.GeneralFXG[ad.unitStar][ad.fxgnum];
			else
				fxg = game.uProc.SoldierFXG[ad.fxgnum];

			// Piercing arrows get a red copy scaled 0.1 larger, and its alpha rises by 0.2 per
			// extra pierce; three pierces give 0.4. The x offset of (w*s - w*(s+0.1))/2, which is
			// -0.05w, keeps the larger copy centred on the arrow.
			if (ad.PierceCount > 1) {
				alp = 0.2f * (ad.PierceCount - 1);
				ImageProcess.SetGLColor(1f, 0f, 0f, alp);

				x = ad.x + (fxg.img.si[ad.imgnum].wid * ad.size - (fxg.img.si[ad.imgnum].wid * (ad.size + 0.1f))) / 2f;
				y = ad.y + (fxg.img.si[ad.imgnum].hei * ad.size - (fxg.img.si[ad.imgnum].hei * (ad.size + 0.1f))) / 2f;

				if (ad.isEnemy)
					im.DrawImgSSizeNotCenter(fxg.img, ad.imgnum, x, y + GameInfo.GAME_UI_LINE_Y, ad.size + 0.1f);
				else
					im.DrawImgSSizeNotCenterDir(fxg.img, ad.imgnum, x, y + GameInfo.GAME_UI_LINE_Y, ad.size + 0.1f);

				ImageProcess.SetGLColor(1f, 1f, 1f, 1f);
			}
			if (ad.isEnemy)
				im.DrawImgSSizeNotCenter(fxg.img, ad.imgnum, ad.x, GameInfo.GAME_UI_LINE_Y + ad.y, ad.size);
			else
				im.DrawImgSSizeNotCenterDir(fxg.img, ad.imgnum, ad.x, GameInfo.GAME_UI_LINE_Y + ad.y, ad.size);
			break;
		case ARROW_KING:
		case ARROW_KING_IN_THIEF:
		case ARROW_KING_IN_RAID:
		case ARROW_KING_IN_WAR:
			// The position is always offset by the plain image's centre, even when the fire image
			// at arrowLevel+1 is drawn.
			x = ad.x - ArrowFireImg.si[arrowLevel].cx;
			y = ad.y - ArrowFireImg.si[arrowLevel].cy;
			if (ad.attType > 0)
				im.DrawImgSRotate(ArrowFireImg, arrowLevel + 1, x, y, ArrowFireImg.si[arrowLevel + 1].cx, ArrowFireImg.si[arrowLevel + 1].cy, ad.angle);
			else
				im.DrawImgSRotate(ArrowFireImg, arrowLevel, x, y, ArrowFireImg.si[arrowLevel].cx, ArrowFireImg.si[arrowLevel].cy, ad.angle);
			break;
		case ARROW_CATAPULT_0:
			fxg = game.uProc.SoldierFXG[ad.fxgnum];
			im.DrawImgSRotate(fxg.img, ad.imgnum, ad.x, GameInfo.GAME_UI_LINE_Y + ad.y, 41, 41, ad.angle);

			break;
		// After a stone lands, imgnum is advanced by ActionArrow and used as the animation frame
		// to draw.
		case ARROW_CATAPULT_1:
			im.DrawFXG(game.uProc.SoldierFXG[ad.fxgnum], ad.x, GameInfo.GAME_UI_LINE_Y + ad.y, ad.imgnum);
			break;
		case ARROW_JUNGRAN:
			fxg = game.uProc.SoldierFXG[ad.fxgnum];
			x = ad.x - fxg.img.si[ad.imgnum].cx;
			y = GameInfo.GAME_UI_LINE_Y + ad.y - fxg.img.si[ad.imgnum].cy;
			im.DrawImgSRotate(fxg.img, ad.imgnum, x, y, fxg.img.si[ad.imgnum].wid / 2, fxg.img.si[ad.imgnum].hei / 2, ad.angle);
			break;
		case ARROW_PET:
			fxg = game.pProc.PetFXG[ad.fxgnum];
			x = ad.x - fxg.img.si[ad.imgnum].cx;
			y = GameInfo.GAME_UI_LINE_Y + ad.y - fxg.img.si[ad.imgnum].cy;
			im.DrawImgSRotate(fxg.img, ad.imgnum, x, y, fxg.img.si[ad.imgnum].wid / 2, fxg.img.si[ad.imgnum].hei / 2, ad.angle);
			break;
		}
	}

	public void DrawArrows() {
		for (int i = 0; i < arrowcount; i++) {
			DrawArrow(adat[i]);
		}
	}

	/**
	 * Tests one unit arrow against the opposing units and the gate, and damages at most one target
	 * per call. Each unit is probed at three points along the arrow: the tip, the middle and the
	 * tail, using colwid and checkWid from GetArrowXY. Units already hit by this piercing arrow
	 * are skipped.
	 */
	private boolean CheckHit(ArrowData ad, int num) {
		boolean isColl;
		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && UnitAction.isCanTarget(ud) && UnitAction.isBeTray(ud) == false) {
				FXGStack fxg;
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				// Collision y is the arrow's y plus half its scaled height.
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.uProc.DamageUnit(ad, i, ad.x + ad.colwid, ad.y + ad.colhei);
					// Only arrows that will still be alive after this hit are recorded, because an
					// arrow at one pierce or fewer is removed right after.
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}
					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, ((int) ad.x + ad.colwid + ad.checkWid / 2), (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.uProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid / 2, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}
					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid + ad.checkWid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.uProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}
					return true;
				}

			}

		}
		// If no unit was hit, the gate check follows, with unit index 10000 passed to DamageUnit.
		// In GameState 70, own arrows past the war gate image's left edge hit it. Otherwise,
		// outside history mode, enemy arrows at x 211 or less hit it.
		if (GameMain.GameState == 70) {
			if (ad.isEnemy == false && ad.x + ad.colwid >= WIDTH - game.gMain.war.wUI.GateImg.si[0].wid - 116) {
				game.uProc.DamageUnit(ad, 10000, ad.x + ad.colwid, ad.y + ad.colhei);
				return true;
			}
		} else {
			if (Game.isHistoryMode == false) {
				if (ad.isEnemy == true && ad.x + ad.colwid <= 211) {
					game.uProc.DamageUnit(ad, 10000, ad.x + ad.colwid, ad.y + ad.colhei);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks a king arrow against every opposing unit and can hit several units in one frame. Each
	 * unit is tested once per frame and then added to noneTargetArrow, so it is never hit twice by
	 * the same arrow.
	 */
	private void CheckHitByKingArrow(ArrowData ad, int num) {

		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && UnitAction.isCanTarget(ud)) {
				FXGStack fxg;
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				float x, y;
				// King arrows move 30 to 60 pixels per frame, so 8 points along the last step are
				// tested to keep thin units from being skipped.
				for (int j = 0; j < 8; j++) {
					x = ad.x - ad.x_move * j / 8f;
					y = ad.y - ad.y_move * j / 8f;
					if (im.CheckCollision(fxg, (int) ud.x, (int) (GameInfo.GAME_UI_LINE_Y + ud.y), (int) x, (int) y, (int) ud.frame_now, !ud.isEnemy, ud.unitSize)) {
						ad.isDamaged = true;
						// A kill is counted for ActionArrow's multi-kill bonus, and the x of the
						// first kill anchors that effect.
						if (game.uProc.DamageUnitByKingArrow(ad, i, x, y)) {
							if (ad.killCount == 0)
								ad.firstKillX = ad.x;
							ad.killCount++;
							game.gUI.InsertKillEffect(0, ud.x, GameInfo.GAME_UI_LINE_Y - 140, 0);
						}
						UnitAction.InsertNoneTargetArrow(ud, num);
						j = 8;
					}
				}

			}
		}
	}

	/**
	 * Raid version of the king arrow check. The boss is damaged at most once, and only while
	 * isDamaged is false. Because unit hits also set isDamaged, an arrow that has already struck a
	 * unit no longer damages the boss.
	 */
	private void CheckHitByKingArrowInRaid(ArrowData ad, int num) {
		float dmg;
		int checkCri = UnitStat.KingCri;
		if (ad.isDamaged == false) {
			for (int j = 0; j < 8; j++) {
				float x = ad.x - ad.x_move * j / 8f;
				float y = ad.y - ad.y_move * j / 8f;
				if (ad.isDamaged == false && game.gMain.raid.uProc.BossDamageCheck(x, y - GameInfo.GAME_UI_LINE_Y, 0, 0)) {
					// These additions run only once per arrow, since a boss hit sets isDamaged and
					// ends the loop. With KingChoice 3 they add 1000, which is 10%.
					checkCri += (GuildSkill.GetSkillStat(5) * 100);
					if (GameMain.mydata.KingChoice == 3)
						checkCri += 1000;//+10%
					dmg = ad.att;
					if (ad.attType > 0 && GameMain.mydata.KingChoice == 3)
						dmg += 8000;
					if (Utils.rand(10000) < checkCri)
						dmg *= 2f;
					// The damage chain goes: KingRaid adds a 1/10000 fraction, fire multiplies by
					// 1.3, boss kind 6 or 7 multiplies by 1.2 or 1.3, and guild skill 25 adds a
					// percent. For example, 1000 with KingRaid 500 becomes 1050, fire makes it
					// 1365, kind 6 makes it 1638, and a skill of 10 makes it about 1802.
					dmg += UnitStat.KingRaid * dmg / 10000f;
					if (ad.attType > 0)
						dmg *= 1.3f;
					if (Game_Raid.BossKind == 6)
						dmg *= 1.2f;
					else if (Game_Raid.BossKind == 7)
						dmg *= 1.3f;
					dmg += (GuildSkill.GetSkillStat(25) * dmg / 100f);
					dmg = UnitAction.GetRanDamage(-1, 0, dmg);
					game.gMain.raid.uProc.BossDamage(dmg, 0.2f, x, y - GameInfo.GAME_UI_LINE_Y, false);
					game.gUI.InsertKillEffect(5, x, y - 40, (int) dmg);
					game.gUI.InsertEffect(3, ad.x, ad.y, ad.angle, 0);
					game.gMain.raid.rUI.InsertItemEffect(3, ad.x, ad.y, game.gMain.raid.KingMuSSang * 2, 0);

					ad.isDamaged = true;
					j = 8;
				}
			}
		}

		FXGStack fxg;
		// Raid units are hit-tested like CheckHitByKingArrow but use the raid unit process, and no
		// kill effect is shown here.
		for (int i = 0; i < game.gMain.raid.uProc.unitcount; i++) {
			UnitData ud = game.gMain.raid.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && UnitAction.isCanTarget(ud)) {
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				float x, y;
				for (int j = 0; j < 8; j++) {
					x = ad.x - ad.x_move * j / 8f;
					y = ad.y - ad.y_move * j / 8f;
					if (im.CheckCollision(fxg, (int) ud.x, (int) (GameInfo.GAME_UI_LINE_Y + ud.y), (int) x, (int) y, (int) ud.frame_now, !ud.isEnemy, ud.unitSize)) {
						ad.isDamaged = true;
						if (game.gMain.raid.uProc.DamageUnitByKingArrow(ad, i, x, y)) {
							if (ad.killCount == 0)
								ad.firstKillX = ad.x;
							ad.killCount++;
						}
						UnitAction.InsertNoneTargetArrow(ud, num);
						j = 8;
					}
				}

			}
		}
	}

	/**
	 * JungRan shots hit every opposing unit they pass, once each, and then damage the enemy's gate
	 * once when they reach it. After damage is dealt, the gate part is skipped because GateHit is
	 * set.
	 */
	private void CheckHitByJungRan(ArrowData ad, int num) {

		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && UnitAction.isCanTarget(ud)) {
				FXGStack fxg;
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				float x, y;
				for (int j = 0; j < 8; j++) {
					x = ad.x - ad.x_move * j / 8f;
					// JungRan y is stored relative to GAME_UI_LINE_Y, so it is converted to screen
					// space for the test and converted back for DamageUnit.
					y = GameInfo.GAME_UI_LINE_Y + ad.y - ad.y_move * j / 8f;
					if (im.CheckCollision(fxg, (int) ud.x, (int) (GameInfo.GAME_UI_LINE_Y + ud.y), (int) x, (int) y, ud.frame_show, !ud.isEnemy, ud.unitSize)) {
						if (ud.isEnemy)
							game.uProc.DamageUnit(ad, i, 20 + x, y - GameInfo.GAME_UI_LINE_Y);
						else
							game.uProc.DamageUnit(ad, i, x, y - GameInfo.GAME_UI_LINE_Y);
						UnitAction.InsertNoneTargetArrow(ud, num);
						j = 8;
					}
				}

			}
		}

		// GATE HIT
		if (ad.GateHit == false) {
			// The randomised damage is rolled before knowing whether the gate is reached; an arrow
			// short of its gate returns without effects.
			float dmg = UnitAction.GetRanDamage(-1, -1, ad.att);
			if (ad.isEnemy) {
				// Enemy shots hit the player's gate at x 211 or less; own shots hit the war gate
				// at WIDTH-211 or more.
				if (ad.x <= 211) {
					ad.GateHit = true;
					game.GateDamage(dmg);
				} else
					return;
			} else {
				if (ad.x + ad.colwid >= WIDTH - 116 - 95) {
					ad.GateHit = true;
					game.gMain.war.GateDamage(dmg);
				} else
					return;
			}
			game.gUI.InsertEffect(0, ad.x + ad.colwid, GameInfo.GAME_UI_LINE_Y + ad.y + ad.colhei, 0, 0);
			if (ad.isEnemy == false)
				game.gMain.war.wUI.InsertKillEffect(8, ad.x + ad.colwid, GameInfo.GAME_UI_LINE_Y + ad.y - 40, (int) (dmg));
		}
	}

	/**
	 * A pet shot hits only the first opposing unit found and keeps no per-unit list; ActionArrow
	 * stops calling this once isDamaged is set.
	 */
	private boolean CheckHitByPet(ArrowData ad, int num) {

		for (int i = 0; i < game.uProc.unitcount; i++) {
			UnitData ud = game.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && UnitAction.isCanTarget(ud)) {
				FXGStack fxg;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				float x, y;
				// The probes lie ahead of the shot, from x+x_move back to x+x_move/4, because the
				// position is only advanced after this check.
				for (int j = 0; j < 4; j++) {
					x = ad.x - ad.x_move * j / 4f + ad.x_move;
					y = GameInfo.GAME_UI_LINE_Y + ad.y - ad.y_move * j / 4f + ad.y_move;
					if (im.CheckCollision(fxg, (int) ud.x, (int) (GameInfo.GAME_UI_LINE_Y + ud.y), (int) x, (int) y, ud.frame_show, !ud.isEnemy, ud.unitSize)) {
						game.uProc.DamageUnit(ad, i, x, y - GameInfo.GAME_UI_LINE_Y);

						return true;
					}
				}

			}
		}

		return false;
	}

	/**
	 * PVP version of CheckHit. It uses the PVP unit list, filters on state 3 instead of
	 * isCanTarget, and has no gate check. Image stacks still come from game.uProc.
	 */
	private boolean CheckHitInPVP(ArrowData ad, int num) {
		boolean isColl;
		for (int i = 0; i < game.gMain.pvp.puProc.unitcount; i++) {
			UnitData ud = game.gMain.pvp.puProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && ud.state != 3) {
				FXGStack fxg;
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.pvp.puProc.DamageUnit(ad, i, ad.x + ad.colwid, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, ((int) ad.x + ad.colwid + ad.checkWid / 2), (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.pvp.puProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid / 2, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid + ad.checkWid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.pvp.puProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}

			}

		}
		return false;
	}

	/**
	 * Raid version of CheckHit. The boss is tried at the three probes first, and then the raid
	 * units.
	 */
	private boolean CheckHitInRaid(ArrowData ad, int num) {
		// Damage is 90% of attack plus a roll of up to a fifth of it; attack 100 gives 90 plus
		// Utils.rand(20). It is computed on every call, even when nothing is hit.
		float dmg = ad.att - ad.att / 10f;
		dmg += Utils.rand((int) (ad.att / 5f));
		// Soldiers use the per-boss table multiplier, while generals get 1.3 against kinds 2 and
		// 5. The kind multipliers then apply, so a general's 100 against kind 2 becomes 130 and
		// then 195.
		if (ad.isGeneral == false)
			dmg *= RaidData.BOSS_DAMAGE_BY_SOLDIER_PERSENT[Game_Raid.BossKind];
		else {
			if (Game_Raid.BossKind == 2)
				dmg *= 1.3f;
			else if (Game_Raid.BossKind == 5)
				dmg *= 1.3f;
		}
		if (Game_Raid.BossKind == 1) {
			dmg *= 0.8f;
		} else if (Game_Raid.BossKind == 2) {
			dmg *= 1.5f;
		} else if (Game_Raid.BossKind == 4) {
			dmg *= 0.75f;
		} else if (Game_Raid.BossKind == 5) {
			dmg *= 1.6f;
		}
		// plusBoss is in 1/10000 units, passive 28 adds a flat (PassiveValue + g_bonus) * 100, and
		// a crit doubles the final total.
		dmg += (ad.plusBoss * dmg / 10000f);
		if (ad.PassiveType == 28) {
			dmg += (ad.PassiveValue * 100 + ad.g_bonus * 100);
		}
		if (ad.cri == 1)
			dmg *= 2f;
		// Unlike the unit tests, the boss check receives colwid and colhei as separate arguments
		// and only shifts x by the checkWid offsets.
		boolean isColl = game.gMain.raid.uProc.BossDamageCheck(ad.x, ad.y, ad.colwid, ad.colhei);
		if (isColl) {
			game.gMain.raid.uProc.BossDamage(dmg, 0, ad.x + ad.colwid, ad.y + ad.colhei, ad.isGeneral);
			return true;
		}
		isColl = game.gMain.raid.uProc.BossDamageCheck(ad.x + ad.checkWid / 2, ad.y, ad.colwid, ad.colhei);
		if (isColl) {
			game.gMain.raid.uProc.BossDamage(dmg, 0, ad.x + ad.colwid + ad.checkWid / 2, ad.y + ad.colhei, ad.isGeneral);
			return true;
		}
		isColl = game.gMain.raid.uProc.BossDamageCheck(ad.x + ad.checkWid, ad.y, ad.colwid, ad.colhei);
		if (isColl) {
			game.gMain.raid.uProc.BossDamage(dmg, 0, ad.x + ad.colwid + ad.checkWid, ad.y + ad.colhei, ad.isGeneral);
			return true;
		}

		for (int i = 0; i < game.gMain.raid.uProc.unitcount; i++) {
			UnitData ud = game.gMain.raid.uProc.udat[i];
			if (ud.isEnemy != ad.isEnemy && ud.state != 3) {
				FXGStack fxg;
				boolean checkContinue = false;
				for (int j = 0; j < ud.noneTargetArrowCount; j++)
					if (ud.noneTargetArrow[j] == num) {
						j = ud.noneTargetArrowCount;
						checkContinue = true;
					}
				if (checkContinue)
					continue;
				if (ud.isGeneral)
					fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
				else
					fxg = game.uProc.SoldierFXG[ud.fxgnum];

				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.raid.uProc.DamageUnit(ad, i, ad.x + ad.colwid, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, ((int) ad.x + ad.colwid + ad.checkWid / 2), (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.raid.uProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid / 2, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}
				isColl = im.CheckCollision(fxg, (int) ud.x, (int) ud.y, (int) ad.x + ad.colwid + ad.checkWid, (int) ad.y + ad.colhei, ud.frame_show, !ud.isEnemy, ud.unitSize);
				if (isColl) {
					game.gMain.raid.uProc.DamageUnit(ad, i, ad.x + ad.colwid + ad.checkWid, ad.y + ad.colhei);
					if (ad.PierceCount > 1) {
						UnitAction.InsertNoneTargetArrow(ud, num);
					}

					return true;
				}

			}

		}

		return false;
	}

	/**
	 * In thief mode noneTargetArrowCount is used as a hit flag. Once any king arrow hits a thief,
	 * later king arrows skip that thief until some arrow is deleted, because DeleteArrow clears
	 * every flag.
	 */
	private void CheckHitByKingArrow_In_Thief(ArrowData ad, int num) {

		for (int i = 0; i < game.gMain.thief.uProc.unitcount; i++) {
			unitdata_thief ud = game.gMain.thief.uProc.udat[i];
			if (ud.noneTargetArrowCount > 0)
				continue;
			if (ud.hp[0] <= 0f)
				continue;
			boolean isCheck;
			float x, y;
			for (int j = 0; j < 8; j++) {
				x = ad.x - ad.x_move * j / 8f;
				y = ad.y - ad.y_move * j / 8f;
				// Type 2 thieves are tested against an animated FXG frame; the others are tested
				// against image 0 of their own stack, mirrored by isLeftMove.
				if (ud.type == 2) {
					isCheck = im.CheckCollision(ThiefUnitProcess.chFxg, (int) ud.x, (int) (ud.y + GameInfo.GAME_UI_LINE_Y), (int) x, (int) y, (int) ud.frame, true, 1f);
				} else {
					isCheck = ImageDraw.CheckCollision_ImgStack(ThiefUnitProcess.chImg[ud.type], 0, (int) ud.x, (int) (ud.y + GameInfo.GAME_UI_LINE_Y), (int) x, (int) y, ud.isLeftMove);
				}
				if (isCheck) {
					ad.isDamaged = true;
					if (ud.type == 2) {
						// Type 2 gets a small push of 3 to about 5. Other types get 8 to about 15,
						// doubled if they are already moving vertically, plus an upward kick;
						// thieves moving left also lose two thirds of their speed.
						ud.plusXPower += 3f + Utils.rand(20) * 0.1f;
					} else {
						ud.plusXPower += 8f + Utils.rand(70) * 0.1f;
						if (ud.ymovePower != 0)
							ud.plusXPower *= 2f;
						ud.ymovePower -= 5f + Utils.rand(10) * 0.1f;
						if (ud.isLeftMove)
							ud.moveSpeed /= 3f;
					}
					game.gMain.thief.uProc.DamageUnit(ud, ad.att);
					game.gUI.InsertEffect(3, ad.x, ad.y, ad.angle, 0);
					ud.noneTargetArrowCount = 1;
					j = 8;
				}
			}
		}
	}

	/**
	 * Advances one projectile by one frame and returns true when it should be removed. Most kinds
	 * hit-test before moving, so the test covers the path travelled since the previous frame.
	 */
	private boolean ActionArrow(int num) {
		ArrowData ad = adat[num];

		switch (ad.type) {
		case ARROW_KING:
			CheckHitByKingArrow(ad, num);
			ad.x += ad.x_move;
			ad.y += ad.y_move;

			// When GameMode is 2, a king arrow in the top-right area triggers the slave state once
			// per arrow.
			if (Game.GameMode == 2 && ad.x >= WIDTH - 212 && ad.y <= 452 && ad.HitSlave == false) {
				game.gUI.SetSlaveState(1, ad.att);
				ad.HitSlave = true;
			}

			// A king arrow ends when it passes 10 pixels below the ground line. The ground
			// effect's angle is tilted by up to 10 degrees: angle 30 adds 6.67, and angle 60
			// subtracts 6.67.
			if (ad.y >= GameInfo.GAME_UI_LINE_Y + 10) {
				float movepower;
				if (ad.angle < 45f)
					movepower = 10f * ad.angle / 45f;
				else
					movepower = -10f * ad.angle / 90;

				game.gUI.InsertEffect(2, ad.x, ad.y, ad.angle + movepower, ad.attType);
				if (ad.attType == 1 || ad.attType == 4)
					game.gUI.InsertSpecialEffect(0, ad.x, GameInfo.GAME_UI_LINE_Y, ad.att / 2f);
				if (GameMain.mydata.KingType == 2) {
					if (ad.killCount > 0) {
						game.CheckSubMission(5, ad.killCount);
					}
				}
				// An arrow that hit nothing counts toward sub-mission 18.
				if (ad.isDamaged == false) {
					game.CheckSubMission(18, 1);
				}

				game.MyKillCount += ad.killCount;
				if (ad.killCount >= game.MyBestKill)
					game.MyBestKill = ad.killCount;

				// Multi-kills multiply bonusPoint by 1.5 for two kills, 2 for three, 2.5 for four,
				// and 3 for five or more, each with its own effect, sub-mission and sound.
				if (ad.killCount >= 2)
					switch (ad.killCount) {
					case 2:
						ad.bonusPoint += ad.bonusPoint * 0.5f;
						game.gUI.InsertKillEffect(1, ad.firstKillX, 350, 0);
						game.CheckSubMission(9, 1); // 더블 킬
						Sound.PlayEffSnd(61);
						break;
					case 3:
						ad.bonusPoint += ad.bonusPoint * 1f;
						game.gUI.InsertKillEffect(2, ad.firstKillX, 350, 0);
						game.CheckSubMission(10, 1); // 트리플 킬
						Sound.PlayEffSnd(62);
						break;
					case 4:
						ad.bonusPoint += ad.bonusPoint * 1.5f;
						game.gUI.InsertKillEffect(3, ad.firstKillX, 350, 0);
						game.CheckSubMission(11, 1); // 포그 킬
						Sound.PlayEffSnd(63);
						break;
					default:
						ad.bonusPoint += ad.bonusPoint * 2f;
						game.gUI.InsertKillEffect(4, ad.firstKillX, 350, 0);
						game.CheckSubMission(12, 1); // 펜타킬
						GameMain.CheckMission(13, 1);
						Sound.PlayEffSnd(64);
						break;
					}

				// One extra gold effect is shown for each kill after the first.
				if (ad.killCount >= 2) {
					for (int i = 0; i < ad.killCount - 1; i++)
						game.gUI.InsertItemEffect(4, ad.firstKillX, GameInfo.GAME_UI_LINE_Y, game.uProc.LastInsertGold, -1);
				}

				game.GetGamePoint(ad.bonusPoint);
				game.BonusPoint += ad.bonusPoint;
				return true;
			}
			break;
		case ARROW_CATAPULT_0:
			// The stone spins faster every frame, since its turn rate starts at 10 degrees and
			// grows by 0.2.
			ad.angle = (ad.angle + ad.angle_power) % 360;
			ad.angle_power += 0.2f;
			ad.x += ad.x_move;
			ad.y += ad.y_move;
			ad.y_move += 0.8f;

			// The stone lands once it is falling and at or below the ground line, matching the
			// frame count planned in InsertArrow.
			if (ad.y_move > 0 && ad.y >= 0) {

				if (ad.isEnemy) {
					game.CheckSubMission(17, -1);
					game.GateDamage(UnitAction.GetRanDamage(-1, -1, ad.att));
					Game.VibPower += 40f;
					ad.x += 82;
					ad.y = 0;
					// The landed stone becomes the CATAPULT_1 kind, which plays frames from 266
					// upward and is removed at 332, 66 frames later.
					ad.type = 3;
					ad.imgnum = 266;
					game.uProc.AllEnemyKnockBack(ad.isEnemy, ad.x, ad.angle_power, -1, ad.att, 110f, 3);
				} else {
					float dmg = UnitAction.GetRanDamage(-1, -1, ad.att);
					game.gMain.war.GateDamage(dmg);
					Game.VibPower += 40f;
					ad.x += 30;
					ad.y = 0;
					game.gMain.war.wUI.InsertKillEffect(8, ad.x, GameInfo.GAME_UI_LINE_Y - 100, (int) (dmg));
					ad.type = 3;
					ad.imgnum = 266;
					game.gMain.war.uProc.AllEnemyKnockBack(ad.isEnemy, ad.x, ad.angle_power, -1, ad.att, 110f, 3);
				}
				Sound.PlayEffSnd(45);
			}
			break;
		case ARROW_CATAPULT_1:
			ad.imgnum++;
			if (ad.imgnum >= 332)
				return true;
			break;
		case ARROW_JUNGRAN:
			CheckHitByJungRan(ad, num);
			ad.x += ad.x_move;
			ad.y += ad.y_move;

			// JungRan y is relative to the ground line, so 0 is ground level.
			if (ad.y >= 0) {
				ad.y = 0;
				game.gUI.InsertEffect(4, ad.x, GameInfo.GAME_UI_LINE_Y + ad.y, ad.angle, 0);
				return true;
			}
			break;

		case ARROW_PET:
			// A pet shot with splash damage keeps flying after its first hit so that the splash
			// effect fires where it lands.
			if (ad.isDamaged == false) {
				if (CheckHitByPet(ad, num)) {
					if (ad.areaDamage > 0)
						ad.isDamaged = true;
					else
						return true;
				}
			}
			ad.x += ad.x_move;
			ad.y += ad.y_move;

			if (ad.y >= 0) {
				if (ad.areaDamage > 0) {
					game.gUI.InsertSpecialEffect(1, ad.x, GameInfo.GAME_UI_LINE_Y, ad.areaDamage);
				}
				return true;
			}
			break;

		case ARROW_UNIT:
			// Speed is 5 per frame plus 1 for each pierce above one; three pierces give 7. The PVP
			// and raid kinds add 2.5 per pierce, which gives 10.
			float movepower = 5f;
			if (ad.PierceCount > 1)
				movepower += (movepower / 5f) * (ad.PierceCount - 1);
			if (ad.isEnemy) {
				ad.x -= (movepower);
				if (ad.x < -50)
					return true;
			} else {
				ad.x += (movepower);
				if (ad.x > WIDTH + 150)
					return true;
			}
			// Every hit uses up one pierce. A normal arrow (0) is removed at its first hit, and a
			// three-pierce arrow is removed at its third.
			if (CheckHit(ad, num)) {
				ad.PierceCount--;
				if (ad.PierceCount <= 0)
					return true;
			}
			break;

		case ARROW_UNIT_IN_PVP:
			movepower = 5f;
			if (ad.PierceCount > 1)
				movepower += (movepower / 2f) * (ad.PierceCount - 1);
			if (ad.isEnemy) {
				ad.x -= (movepower);
				if (ad.x < -50)
					return true;
			} else {
				ad.x += (movepower);
				if (ad.x > WIDTH + 150)
					return true;
			}
			if (CheckHitInPVP(ad, num)) {
				ad.PierceCount--;
				if (ad.PierceCount <= 0)
					return true;
			}
			break;

		case ARROW_UNIT_IN_RAID:
			movepower = 5f;
			if (ad.PierceCount > 1)
				movepower += (movepower / 2f) * (ad.PierceCount - 1);
			if (ad.isEnemy) {
				ad.x -= (movepower);
				if (ad.x < -50)
					return true;
			} else {
				ad.x += (movepower);
				if (ad.x > WIDTH + 150)
					return true;
			}
			if (CheckHitInRaid(ad, num)) {
				ad.PierceCount--;
				if (ad.PierceCount <= 0)
					return true;
			}
			break;

		case ARROW_KING_IN_WAR:
			CheckHitByKingArrow(ad, num);
			ad.x += ad.x_move;
			ad.y += ad.y_move;
			// War king arrows fly mirrored, so the ground effect is turned by 180 degrees.
			if (ad.y >= GameInfo.GAME_UI_LINE_Y + 10) {
				float movefactor;
				if (ad.angle < 135f)
					movefactor = 10f * ad.angle / 135f;
				else
					movefactor = 10f * ad.angle / 180;
				// The effect angle only varies by -3 plus a tenth of Utils.rand(61).
				movefactor = -3f + 0.1f * Utils.rand(61);
				game.gUI.InsertEffect(2, ad.x, ad.y, ad.angle + movefactor + 180f, ad.attType);
				return true;
			}
			break;
		case ARROW_KING_IN_RAID:
			CheckHitByKingArrowInRaid(ad, num);
			ad.x += ad.x_move;
			ad.y += ad.y_move;
			if (ad.y >= GameInfo.GAME_UI_LINE_Y + 10) {
				float movepower2;
				if (ad.angle < 45f)
					movepower2 = 10f * ad.angle / 45f;
				else
					movepower2 = -10f * ad.angle / 90;

				game.gUI.InsertEffect(2, ad.x, ad.y, ad.angle + movepower2, ad.attType);

				if (ad.attType == 1 || ad.attType == 4)
					game.gMain.raid.rUI.InsertItemEffect(0, ad.x, GameInfo.GAME_UI_LINE_Y, (int) (ad.att / 2f), -1);
				// A raid king arrow that hit nothing resets the thief combo count.
				if (ad.isDamaged == false)
					game.gMain.thief.ui.comboCount = 0;
				return true;
			}
			break;

		case ARROW_KING_IN_THIEF:
			CheckHitByKingArrow_In_Thief(ad, num);
			ad.x += ad.x_move;
			ad.y += ad.y_move;
			if (ad.y >= GameInfo.GAME_UI_LINE_Y + 10) {
				float movepower2;
				if (ad.angle < 45f)
					movepower2 = 10f * ad.angle / 45f;
				else
					movepower2 = -10f * ad.angle / 90;

				game.gUI.InsertEffect(2, ad.x, ad.y, ad.angle + movepower2, ad.attType);
				// The encoded copy of the combo count is refreshed together with the count so that
				// both stay in step.
				if (ad.isDamaged == false) {
					game.gMain.thief.ui.comboCount = 0;
					game.gMain.thief.checkComboEncode = NativeUtils.Net_Encode(game.gMain.thief.ui.comboCount);
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Call once per frame. Arrows are processed in slot order.
	 */
	public void ActionArrows() {
		for (int i = 0; i < arrowcount; i++) {
			// adat[i].type is read before deletion because deletion overwrites slot i with the
			// next arrow.
			if (ActionArrow(i)) {
				if (adat[i].type == ARROW_UNIT_IN_PVP)
					DeleteArrowPVP(i);
				else
					DeleteArrow(i);
				// Slot i now holds the next arrow, so stepping back makes sure it is processed
				// this frame instead of skipped.
				i--;
			}
		}
	}

}
