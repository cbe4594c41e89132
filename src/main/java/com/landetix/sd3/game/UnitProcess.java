/*
 * Runs the units of a battle: it loads their images, builds each unit's stats when it enters,
 * advances every unit each frame through a numbered state machine, resolves damage from melee
 * hits, arrows, skills, pets and the king's arrow, and draws the units in layers. All units live
 * in the fixed pool udat, where only the first unitcount entries are live. Insertion writes at
 * index unitcount, and deletion shifts later entries down, so stored indices (attack targets,
 * arrow owners, GeneralPos) are renumbered on every removal. LoadUnit runs before drawing, UnitSet
 * or HistoryUnitSet resets counters for a stage, ActionUnits moves units between states through
 * SetState each frame, and DrawUnits renders them. Passives add team-wide bonuses to two-entry
 * arrays, index 0 for the player side and 1 for the enemy, which are added on insertion and
 * subtracted on deletion.
 */
package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_History;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuInfo;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class UnitProcess {

	/**
	 * Count of first-appearance flags that UnitSet and HistoryUnitSet reset; it equals the length
	 * of firstInsertCheck.
	 */
	final static public int TEST_NUM = 10;
	final static public int TEST_LEVEL = 35;
	/**
	 * Copied from Game in the constructor; WIDTH bounds spawn positions, targeting and the drawing
	 * clip.
	 */
	int WIDTH, HEIGHT;

	Game game;
	ImageProcess im;
	FontManager fm;

	/**
	 * One-off effect animations created in LoadUnit and released by DeleteUnit().
	 */
	public FXGStack IceEffect, SkillEffect, GeneralInsertEffect;
	/**
	 * Shared with GameMain.SoldierFXG, which is loaded once and kept across stages, so
	 * DeleteUnit() does not free it.
	 */
	public FXGStack[] SoldierFXG;
	/**
	 * Indexed by star grade, then general number; only entries flagged in LoadGeneralFXG are
	 * created, the rest stay null.
	 */
	public FXGStack[][] GeneralFXG;
	/**
	 * Per-soldier sprite stacks indexed by fxgnum, used when a unit's isSprite is true; null for
	 * soldiers not flagged in LoadSpCheck.
	 */
	public ImgStack[] SP_SoldierImg;
	/**
	 * Three per-grade sprite stacks drawn for enemies in history mode; the array exists only after
	 * LoadUnit runs in history mode.
	 */
	public ImgStack[] SP_SoldierImg_History;
	public ImgStack SturnEffect;
	public FXGStack LightningEffect, BerserkEffect, ShieldEffect, SlowEffect,
			General_Effect_Die;
	public FXGStack General_Effect_Revival;
	/**
	 * Number of valid entries in talkCheck after CheckTalk; talkCheck holds pool indices and is
	 * sized like the 120-entry pool.
	 */
	private int talkCheckCount;
	private int[] talkCheck = new int[120];

	/**
	 * Number of live entries at the front of udat; it never exceeds 120 because InsertUnit refuses
	 * to add beyond that.
	 */
	public int unitcount;
	/**
	 * Raised when an enemy is inserted and lowered when one enters death state 3 or 4 or a betray
	 * unit leaves; GetAutoBotFrame returns -1 when it is zero or less.
	 */
	public int enemyCount;
	/**
	 * Percentages applied to enemy attack and HP at insertion, so 100 leaves stats unchanged and
	 * 150 raises them by half.
	 */
	public int EnemyHPPersent, EnemyATTPersent;
	/**
	 * Percent scale for enemy soldiers: 120 makes unitSize 1.2.
	 */
	public int EnemyUnitSize;
	/**
	 * -1 means nothing pending; a value of 0 or more is passed to game.wave.InsertLive when the
	 * next enemy general is inserted, then cleared.
	 */
	public int EnemyGeneralInsertEvent;
	/**
	 * Gold shown when the king's arrow kills, computed as NowStage * 2 + 100 (stage 10 gives 120);
	 * AllEnemyKnockBack reuses the last value for its kill popups.
	 */
	public int LastInsertGold;

	/**
	 * Fixed pool of 120 preallocated unit records; entries are reused in place and never replaced
	 * by new objects.
	 */
	public UnitData[] udat;
	/**
	 * One flag per enemy soldier grade from 3 up (index grade - 3); true means the entry toast has
	 * not been shown this stage.
	 */
	private boolean firstInsertCheck[];
	/**
	 * Load flags rebuilt by LoadUnit: soldier sprites by fxg number, general sounds by general
	 * number, and general animations by star grade and general number.
	 */
	public boolean LoadSpCheck[];
	public boolean LoadGeneralSnd[];
	public boolean LoadGeneralFXG[][];

	/**
	 * Team-wide passive sums, index 0 for the player and 1 for the enemy, stored as fractions: two
	 * player generals with passive 2 and value 20 give ArcherAttackSpeed[0] = 0.4, added to
	 * archers' wait countdown each frame.
	 */
	private float ArcherAttackSpeed[];
	private float SpearAttackPower[];
	private float SwordDefence[];
	/**
	 * Team fraction added to soldier damage by passives 26 and 39; InsertUnit adds to it and
	 * DeleteUnit(int, boolean) subtracts the same amount.
	 */
	float[] SoldierAttack;

	/**
	 * Scratch space for GetAutoBotFrame: the best score per simulated hold count (indices up to
	 * 99), each unit's predicted horizontal drift, and whether a unit was already counted for the
	 * current simulated shot.
	 */
	private int CheckAutoBotPoint[] = new int[100];
	private float CheckAutoBotXMove[] = new float[120];
	private boolean CheckAutoBotNoneCheck[] = new boolean[120];

	/**
	 * One item set per player general slot; InsertUnit applies igItem[slotIdx] through
	 * UnitStat.General_Stat_By_Item.
	 */
	InGameItem[] igItem;

	/**
	 * Allocates every array once; the GameMain soldier and general totals must already be set,
	 * since they size the load flags.
	 */
	public UnitProcess(Game g) {
		int i;
		game = g;
		im = game.im;
		fm = game.fm;
		WIDTH = Game.WIDTH;
		HEIGHT = Game.HEIGHT;
		udat = new UnitData[120];
		for (i = 0; i < 120; i++) {
			udat[i] = new UnitData();
		}
		firstInsertCheck = new boolean[10];

		LoadSpCheck = new boolean[GameMain.totalSoldierCount];

		LoadGeneralSnd = new boolean[GameMain.totalGeneralCount];
		LoadGeneralFXG = new boolean[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];

		ArcherAttackSpeed = new float[2];
		SpearAttackPower = new float[2];
		SwordDefence = new float[2];
		SoldierAttack = new float[2];

		igItem = new InGameItem[3];

		for (i = 0; i < 3; i++) {
			igItem[i] = new InGameItem();
		}
	}

	/**
	 * Creates every image stack a battle needs and hands each to GameMain.InsertLoading with a
	 * resource id or to CN_InsertLoading with a formatted name. It first clears the load flags,
	 * marks the soldiers and generals the player brought, lets the wave add the units it will
	 * spawn, and then creates only the flagged general and sprite stacks.
	 */
	public void LoadUnit() {
		int i, j;
		GeneralInven gi;
		// Soldier animations are created only on the first call; later stages reuse the shared
		// array.
		if (GameMain.SoldierFXG == null) {
			GameMain.SoldierFXG = new FXGStack[GameMain.totalSoldierCount];
			for (i = 0; i < GameMain.totalSoldierCount; i++) {
				GameMain.SoldierFXG[i] = new FXGStack();
				GameMain.CN_InsertLoading(GameMain.SoldierFXG[i],
						String.format(Messages.getString("UnitProcess.0"), i),
						false);
			}
		}
		SoldierFXG = GameMain.SoldierFXG;

		IceEffect = new FXGStack();
		GameMain.InsertLoading(IceEffect, BaseActivity
				.getResourceID("raw.iceeffect"));
		SkillEffect = new FXGStack();
		GameMain.InsertLoading(SkillEffect, BaseActivity
				.getResourceID("raw.skilleffect"));

		GeneralInsertEffect = new FXGStack();
		GameMain.InsertLoading(GeneralInsertEffect, BaseActivity
				.getResourceID("raw.generalinsert"));

		SturnEffect = new ImgStack();
		GameMain.InsertLoading(SturnEffect, BaseActivity
				.getResourceID("raw.stunimg"));
		LightningEffect = new FXGStack();
		GameMain.InsertLoading(LightningEffect, BaseActivity
				.getResourceID("raw.lightningeffect"));
		BerserkEffect = new FXGStack();
		GameMain.InsertLoading(BerserkEffect, BaseActivity
				.getResourceID("raw.buff_berserk"));
		ShieldEffect = new FXGStack();
		GameMain.InsertLoading(ShieldEffect, BaseActivity
				.getResourceID("raw.buff_shield"));
		SlowEffect = new FXGStack();
		GameMain.InsertLoading(SlowEffect, BaseActivity
				.getResourceID("raw.buff_slow"));

		// Flags are cleared before marking so sprites from an earlier stage are not loaded again.
		Utils.SetArray(LoadSpCheck, false);
		Utils.SetArray(LoadGeneralSnd, false);
		Utils.SetArray(LoadGeneralFXG, false);
		int kind;
		// Marks the sprite of the soldier kind each of the three slots produces at its current
		// level, for the current king type.
		for (i = 0; i < 3; i++) {
			kind = UnitStat.KIND(i,
					GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
			LoadSpCheck[GameMain.SData[kind].FDANum] = true;
			if (!Game.isHistoryMode
					&& GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
				gi = GameMain.mydata.gInven
						.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]);
				// Inventory numbers pack the star grade in the thousands and the general index
				// below: Num 2015 flags grade 2, general 15.
				LoadGeneralSnd[gi.Num % 1000] = true;
				LoadGeneralFXG[gi.Num / 1000][gi.Num % 1000] = true;
			}
		}

		// History mode brings up to six generals from its own inventory instead of the slots
		// above.
		if (Game.isHistoryMode) {
			for (i = 0; i < 6; i++) {
				if (Game_History.myHystoryInven[i] != null) {
					gi = Game_History.myHystoryInven[i];
					LoadGeneralSnd[gi.Num % 1000] = true;
					LoadGeneralFXG[gi.Num / 1000][gi.Num % 1000] = true;
				}
			}
		}

		// Game mode 4 skips general animations and soldier sprites altogether; GeneralFXG and
		// SP_SoldierImg keep whatever they held, which is null after DeleteUnit().
		if (Game.GameMode != 4) {
			if (Game.isHistoryMode) {
				// History enemies use three sprite sets chosen by stage group, NowStage / 5, so
				// stages 0 to 4 share a set.
				SP_SoldierImg_History = new ImgStack[3];
				for (i = 0; i < 3; i++) {
					SP_SoldierImg_History[i] = new ImgStack();
					GameMain.CN_InsertLoading(SP_SoldierImg_History[i], String
							.format("history_soldier_%d%d.ida",
									Game_History.NowStage / 5, i), false);
				}
			} else {
				// Outside history mode the wave adds flags for every soldier and general it will
				// spawn, so their images load here too.
				game.wave.CheckUseSpriteAndGeneralNum(LoadSpCheck,
						LoadGeneralSnd, LoadGeneralFXG);
			}

			GeneralFXG = new FXGStack[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
			for (i = 0; i < GameMain.MAX_GENERAL_GRADE; i++) {

				for (j = 0; j < GameMain.totalGeneralCount; j++) {
					if (LoadGeneralFXG[i][j]) {
						GeneralFXG[i][j] = new FXGStack();
						GeneralData gdat = GameMain.GData[i][j];
						GameMain.CN_InsertLoading(GeneralFXG[i][j], String
								.format(Messages.getString("UnitProcess.1"),
										j, gdat.FDANum), false);
					} else {
						GeneralFXG[i][j] = null;
					}
				}
			}

			SP_SoldierImg = new ImgStack[GameMain.totalSoldierCount];
			for (i = 0; i < SP_SoldierImg.length; i++) {
				if (LoadSpCheck[i]) {
					SP_SoldierImg[i] = new ImgStack();
					// Sprite indices 25, 27, 28, 39, 40, 42 and every index above 42 use the
					// UnitProcess.2 name pattern; all others use UnitProcess.3.
					if (i == 25 || i== 27||i==28||i==39|| i==40||i==42 || i > 42)
						GameMain.CN_InsertLoading(SP_SoldierImg[i], String
								.format(Messages.getString("UnitProcess.2"), i),
								false);
					else
						GameMain.CN_InsertLoading(SP_SoldierImg[i], String
								.format(Messages.getString("UnitProcess.3"), i),
								false);

				} else
					SP_SoldierImg[i] = null;
			}
		}

		// Die and revival effects are created in every mode, including game mode 4.
		General_Effect_Die = new FXGStack();
		GameMain.InsertLoading(General_Effect_Die, BaseActivity
				.getResourceID("raw.general_effect_die"));
		General_Effect_Revival = new FXGStack();
		GameMain.InsertLoading(General_Effect_Revival, BaseActivity
				.getResourceID("raw.general_effect_revival"));

	}

	/**
	 * Resets per-stage counters and team passive sums before a normal battle, then recomputes
	 * GeneralPos; with no units left every used general slot becomes -1.
	 */
	public void UnitSet() {

		for (int k = 0; k < TEST_NUM; k++)
			firstInsertCheck[k] = true;
		EnemyGeneralInsertEvent = -1;
		enemyCount = 0;
		// Chained assignment zeroes both sides of every team-wide passive sum.
		ArcherAttackSpeed[1] = ArcherAttackSpeed[0] = SpearAttackPower[1] = SpearAttackPower[0] = 0;
		SwordDefence[1] = SwordDefence[0] = SoldierAttack[1] = SoldierAttack[0] = 0;
		unitcount = 0;

		CheckMyGeneral();
	}

	/**
	 * Same reset as UnitSet, without recomputing GeneralPos.
	 */
	public void HistoryUnitSet() {
		for (int k = 0; k < TEST_NUM; k++)
			firstInsertCheck[k] = true;
		EnemyGeneralInsertEvent = -1;
		enemyCount = 0;
		ArcherAttackSpeed[1] = ArcherAttackSpeed[0] = SpearAttackPower[1] = SpearAttackPower[0] = 0;
		SwordDefence[1] = SwordDefence[0] = SoldierAttack[1] = SoldierAttack[0] = 0;
		unitcount = 0;
	}

	/**
	 * Releases the stacks LoadUnit created and nulls the arrays so a later LoadUnit starts fresh.
	 */
	public void DeleteUnit() {
		ImageLoader.DeleteFXG(IceEffect);
		ImageLoader.DeleteFXG(SkillEffect);
		ImageLoader.DeleteFXG(GeneralInsertEffect);
		ImageLoader.DeleteImgStack(SturnEffect);
		ImageLoader.DeleteFXG(LightningEffect);
		ImageLoader.DeleteFXG(BerserkEffect);
		ImageLoader.DeleteFXG(ShieldEffect);
		ImageLoader.DeleteFXG(SlowEffect);

		// The null check in the loop condition covers game mode 4, where GeneralFXG may never have
		// been built.
		for (int i = 0; GeneralFXG != null && i < GameMain.MAX_GENERAL_GRADE; i++) {

			for (int j = 0; j < GameMain.totalGeneralCount; j++) {
				if (GeneralFXG[i][j] != null)
					ImageLoader.DeleteFXG(GeneralFXG[i][j]);

				GeneralFXG[i][j] = null;
			}

		}
		GeneralFXG = null;

		for (int i = 0; SP_SoldierImg != null && i < SP_SoldierImg.length; i++) {
			ImageLoader.DeleteImgStack(SP_SoldierImg[i]);
			SP_SoldierImg[i] = null;
		}
		SP_SoldierImg = null;
		// The history sprite array exists only if LoadUnit ran in history mode, so
		// Game.isHistoryMode must still have that value here.
		if (Game.isHistoryMode) {
			for (int i = 0; i < SP_SoldierImg_History.length; i++) {
				ImageLoader.DeleteImgStack(SP_SoldierImg_History[i]);
				SP_SoldierImg_History[i] = null;
			}
			SP_SoldierImg_History = null;
		}

		ImageLoader.DeleteFXG(General_Effect_Die);
		ImageLoader.DeleteFXG(General_Effect_Revival);
	}

	/**
	 * Builds a new unit at index unitcount and returns false only when all 120 entries are in use.
	 * GradeOrKind of 1000 or more carries a star level in its thousands: 2003 gives star 2, grade
	 * 3. For generals grade is the general number; for soldiers the kind is derived from grade and
	 * level. Stats are built in a fixed order: base stats, enemy percentages, pet HP, slot and
	 * overpower bonuses, items, star cooldown, passives, pet options, hard mode, then relics, so
	 * each multiplier acts on the results before it.
	 */
	public boolean InsertUnit(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx) {
		if (unitcount >= 120)
			return false;
		// History mode builds units through its own routine, which has its own slot and save
		// rules.
		if (Game.isHistoryMode)
			return InsertUnit_In_HistoryMode(GradeOrKind, level, isEnemy, isGeneral, slotIdx, false);

		int star = 0;
		if (GradeOrKind >= 1000) {
			star = GradeOrKind / 1000;
			GradeOrKind = GradeOrKind % 1000;
		}

		// The record is reused, so every field a unit relies on is reset below; after a deletion
		// this entry still holds a copy of the former last unit.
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

		// Walking speed starts at a tenth of the maximum: maximum 30 gives 3.
		ud.move_speed = ud.move_maxspeed / 10.0f;
		// Enemies spawn 150 pixels past the right edge; player units start at x 200.
		if (isEnemy)
			ud.x = WIDTH + 150;
		else
			ud.x = 200;
		ud.y = 0;

		GeneralData gdat;

		// General data is indexed by star and general number, soldier data by kind alone.
		if (ud.isGeneral)
			gdat = GameMain.GData[ud.unitStar][ud.kind];
		else
			gdat = GameMain.SData[ud.kind];

		// NameType 0 registers the raw name; any other type formats it through UnitProcess.5. The
		// number of the first registered string is kept for display.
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
		// Knockback applied to targets is the second MoveSpeed entry over 100: 150 gives 1.5.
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

		// skillCool[1] is the full cooldown and skillCool[0] the live countdown; starting them
		// equal makes a fresh general wait one full cooldown before its first skill.
		ud.skillCool[0] = ud.skillCool[1];
		ud.att_delay = gdat.AttDelay;

		ud.cri = 0;
		ud.criPlusPower = 0;

		ud.knockback_reg = gdat.KnockBackReg;
		// Base attack is adjusted afterwards by the unit's attack count through
		// ATT_BY_ATTACKCOUNT.
		ud.att = UnitStat.ATT(ud.unitStar, ud.kind, level, ud.isGeneral);
		ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);

		ud.hp[1] = UnitStat.HP(ud.unitStar, ud.kind, level, ud.isGeneral, ud.isEnemy);
		
		// 펫스탯
		float pethpPlus = 0;

		// Pet HP bonus is computed from the base HP before enemy percentages and added after them;
		// only player units get it, stat type 3 for generals and 2 for soldiers.
		if (!ud.isEnemy) {
			if (ud.isGeneral)
				pethpPlus += PetInfo.GetPetStat(GameMain.mydata.KingType, 3, ud.hp[1]);
			else
				pethpPlus += PetInfo.GetPetStat(GameMain.mydata.KingType, 2, ud.hp[1]);
		}

		ud.plus_dmg = 0;

		ud.isSprite = false;
		ud.unitSize = 1f;

		// Soldiers with fxgnum below 30 or at 37 and up are drawn from sprite images; 30 through
		// 36 and all generals use FXG animations.
		if (!ud.isGeneral) {
			if (ud.fxgnum < 30) {
				ud.isSprite = true;
			} else if (ud.fxgnum >= 37) {
				ud.isSprite = true;
			}

			if (ud.isEnemy)
				ud.unitSize = EnemyUnitSize / 100f;
		}

		// Enemy scaling by percent: attack 200 with EnemyATTPersent 150 becomes 300.
		if (ud.isEnemy) {
			ud.att = ud.att * EnemyATTPersent / 100f;
			ud.hp[1] = ud.hp[1] * EnemyHPPersent / 100f;
		}

		ud.hp[1] += pethpPlus;
		// hp[0] is current HP and hp[1] the maximum; every step below that changes the maximum
		// copies it back into the current value.
		ud.hp[0] = ud.hp[1];

		// The HP bar stays visible for 120 frames after entry or a hit.
		ud.hp_displayTime = 120;
		ud.noneTargetArrowCount = 0;
		ud.iceFrame[0] = 0;
		ud.iceFrame[1] = 0;
		ud.sturnFrame = 0;
		ud.fireFrame = 0;
		// -1 means no lightning, no speech bubble and no buff; Action_Default and DrawUnit test
		// these markers.
		ud.lightningFrame = -1;
		ud.lightningPower = 0;
		ud.mentState = -1;
		ud.buffType = -1;
		ud.buffCoolTime = 0;
		ud.darkframe = 0;
		// Betray units start in beTrayState 6 and get their first move set immediately.
		if (UnitAction.isBeTray(ud)) {
			ud.beTrayState = 6;
			UnitAction.BeTrayMoveCurrent(ud, 0);
		}
		ud.isSeize = false;
		ud.dieEvent = -1;
		ud.firstDamageEvent = -1;
		ud.att_snd_type = gdat.SndNum;
		// State is cleared before SetState because SetState refuses to change units in state 3, 4
		// or 10, which this reused record may still hold.
		ud.state = 0;
		SetState(ud, 0, 30);
		ud.frame_now = ud.frame_start;
		ud.optStrCount = 0;

		// The count rises before CheckMyGeneral so the new general is found at its index.
		unitcount++;

		CheckMyGeneral();

		if (isEnemy) {
			enemyCount++;

			if (!ud.isGeneral) {

				// Enemy soldier grades 3 and up show an entry toast once per grade per stage:
				// grade 5 uses flag 2.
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
				// A pending enemy-general event fires on the first enemy general inserted and is
				// then cleared.
				if (EnemyGeneralInsertEvent >= 0) {
					game.wave.InsertLive(EnemyGeneralInsertEvent);
					EnemyGeneralInsertEvent = -1;
				}
			}
		} else {
			if (isGeneral) {
				// A player general from the king's own camp advances sub mission KingType + 6.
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

		// Slot bonus grows with the slot's level: slot 0 at level 3 with GENERAL_SLOT_STAT[0] of 5
		// raises max HP by 15 percent; slot 1 raises attack and slot 2 shortens the cooldown the
		// same way.
		if (!ud.isEnemy && ud.isGeneral) {
			switch (slotIdx) {
			case 0:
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
		// Overpower and super bonuses come from the inventory entry in this general slot; any
		// general inserted with slotIdx 0 or more needs an entry in General_Slot.
		float SkillAttPlus = 0;
		if (isGeneral && slotIdx >= 0) { // 오버파워에 따른 스텟
			GeneralInven gi = GameMain.mydata.gInven.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][slotIdx]);
			// Five or more super levels unlock the extra skill attack from the general's data.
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
			// Each super level adds 10 percent to attack and max HP: superCount 3 gives 30
			// percent.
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
		// Skill multiplier is twice SkillAtt over 100: SkillAtt 150 gives 3.0, which
		// DamageAllEnemy multiplies with att_skill.
		ud.skillPower = (gdat.SkillAtt + SkillAttPlus) / 100f * 2;
		// Player soldiers of grades 0 to 2 count toward missions 9 to 11 outside history mode.
		if (!ud.isEnemy && !ud.isGeneral && ud.grade < 3) {
			if (!Game.isHistoryMode)
				GameMain.CheckMission(ud.grade + 9, 1);
		}
		// Only generals whose passive level is above 0 get a passive; every other unit is marked
		// -1.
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

		// Soldier grade bonuses: grade 0 gets arrow armor in hundredths of a percent (Passive 10
		// becomes 1000, cutting arrow damage by 10 percent), grade 1 longer range by Passive
		// percent, grade 2 keeps Passive as its bonus against generals.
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

		// Skill damage uses this snapshot of attack, taken before item stats, pet options, hard
		// mode and relics change att.
		ud.att_skill = ud.att;
		// Player slots index igItem, so slotIdx must be below 3 here.
		if (slotIdx >= 0) { // 아이템 장착 정보.
			UnitStat.General_Stat_By_Item(ud, igItem[slotIdx]);
		}

		// Stars shorten only the first countdown, not the full cooldown: star 3 cuts 600 to 480,
		// and after the first skill SetState restores the full 600.
		if (ud.isGeneral && ud.unitStar > 1) {
			ud.skillCool[0] = (ud.skillCool[0] - (ud.skillCool[0] * (ud.unitStar-1) * 10f) / 100f);
		}

		// Team-wide sums added here for types 2, 4, 13, 26 and 39 are subtracted again by
		// DeleteUnit(int, boolean), so both places must use the same formula; g_bonus here is
		// whatever the item step left in it.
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

		// Target size starts equal to the drawn size; Action_Default eases unitSize toward it when
		// a passive or SizeUp raises the target.
		ud.unitTargetSize = ud.unitSize;

		// Pet options for player units: HP in percent, armor added to the sword and skill armor
		// values, attack delay cut by petAttOpt[0] over 10000 (2000 removes a fifth), and crit
		// chance out of 10000.
		if (!ud.isEnemy) {
			if (ud.isGeneral) {
				ud.hp[1] += ud.hp[1] * game.pProc.petHPPlus[1] / 100f;
			} else {
				ud.hp[1] += ud.hp[1] * game.pProc.petHPPlus[0] / 100f;
			}
			ud.hp[0] = ud.hp[1];

			ud.sword_armor += game.pProc.petReg[0];
			ud.skill_armor += game.pProc.petReg[1];

			ud.att_delay -= (ud.att_delay * game.pProc.petAttOpt[0] / 10000f);
			ud.cri += game.pProc.petAttOpt[1];
		}

			
			// Hard mode 1 multiplies enemy HP by 4.5 when atttype is 0 and 5.5 otherwise, then by
			// 0.6 for the three object types: a 1000 HP catapult with atttype 1 ends at 3300.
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
				// Every enemy except JungRan and catapult units waits only half as long between
				// attacks.
				if(!UnitAction.isJungRan(ud) && !UnitAction.isCatapult(ud)) ud.att_delay /= 2;
				
				ud.move_maxspeed *= 1.5f;
				ud.move_speed *= 1.5f;

				// Hard mode restores the countdown from the shortened full cooldown, so the star
				// cut is applied again to the new value.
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
				
				// Hard mode 2 enemies spawn berserk for 11700 / EnemyMoveSpeed frames in integer
				// division, capped at 130: speed 100 gives 117 and speed 60 gives 130.
				int berFrame = 11700 / UnitStat.EnemyMoveSpeed;
				if (berFrame > 130) berFrame = 130;

				UnitAction.BerserkEffect(ud, berFrame);
			}		


		// Relic stats for player units; RelicOptStat values are hundredths of a percent, so 500
		// adds 5 percent.
		if (!ud.isEnemy) {
			ud.sword_armor += game.RelicMainStat[4];
			ud.arrow_armor += game.RelicMainStat[5];
			ud.hp[1] = (ud.hp[1] + ((ud.hp[1] * (game.RelicOptStat[5] / 10000f))));
			ud.hp[0] = ud.hp[1];
			ud.att_speed = ud.att_speed + (game.RelicOptStat[10] / 10000f);
			ud.move_maxspeed = ud.move_maxspeed + (ud.move_maxspeed * (game.RelicOptStat[11] / 10000f));
			ud.move_speed = ud.move_speed + (ud.move_speed * (game.RelicOptStat[11] / 10000f));

		} else {
			// Relics also weaken enemies: options 4, 6 and 7 reduce their speed, attack and HP by
			// hundredths of a percent.
			ud.move_maxspeed = ud.move_maxspeed - (ud.move_maxspeed * (game.RelicOptStat[4] / 10000f));
			ud.move_speed = ud.move_speed - (ud.move_speed * (game.RelicOptStat[4] / 10000f));
			ud.att = (ud.att - (ud.att * (game.RelicOptStat[6] / 10000f)));
			ud.hp[1] = (ud.hp[1] - (ud.hp[1] * (game.RelicOptStat[7] / 10000f)));
			ud.hp[0] = ud.hp[1];
		}
		
		return true;
	}

	////////////////히스토리 모드에서 유닛 생성
	public void InsertUnit_History(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx,
			boolean isBoss, int DayType) {
		// Inserts through InsertUnit, which in history mode goes on to InsertUnit_In_HistoryMode,
		// then adjusts the new unit at index unitcount - 1 for history stages; nothing happens
		// when the pool is full.
		if(InsertUnit(GradeOrKind, level, isEnemy, isGeneral, slotIdx) == true){
			UnitData ud = udat[unitcount-1];
			// History soldiers take their data and animation from grade * 10, and grade 1
			// refreshes its missile image from that data.
			ud.kind = ud.grade*10;
			ud.fxgnum = ud.grade*10;
			if(ud.grade == 1){
				ud.arrow_imgnum = GameMain.SData[ud.kind].MissileNum;
			}
			// Bosses move at half speed with 1.5 times attack, ten times HP and double size;
			// non-bosses get up to 39 percent extra speed but only 70 percent HP.
			if(isBoss){
				ud.move_maxspeed *= 0.5f;
				ud.move_speed *= 0.5f;
				ud.att *= 1.5f;
				ud.hp[1] *= 10.0f;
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
			// History units push targets back only half as far.
			ud.att_knockback /= 2;
			
			// Day modifiers: day 0 adds 50 to 99 percent speed, days 1, 3 and 4 add 5000 to skill,
			// arrow or sword armor (half the damage of that kind), day 2 raises attack, day 5
			// doubles attack speed and day 6 doubles HP.
			switch(DayType){
			case 0://랜덤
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

	/**
	 * Builds or restores a history unit along one of three paths. A player slot whose inventory
	 * entry is empty returns false. A filled slot with isSaveMode false copies the general saved
	 * in history.myGeneral into the pool and drops it in from the sky. With isSaveMode true the
	 * stats are built straight into myGeneral[slotIdx] and the pool count stays unchanged. A
	 * negative slotIdx builds a new pool unit the same way.
	 */
	public boolean InsertUnit_In_HistoryMode(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx,boolean isSaveMode) {
		float SkillAttPlus = 0;
		int Star =0;
		UnitData ud;
		if(slotIdx >= 0){
			if(Game_History.myHystoryInven[slotIdx] == null){
				return false;	
			}else if(isSaveMode == false){
				// The saved record keeps HP and cooldowns; only position, motion and status
				// effects are reset below.
				UnitData copy = udat[unitcount];
				UnitData.Copy(copy, game.gMain.history.myGeneral[slotIdx]);
				unitcount++;
				
				// State is cleared first because SetState will not change a unit still in state 3,
				// 4 or 10.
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
				
				// State 7 makes the restored general fall from above and land at x 200.
				LastUnitStateChange(7);
				
				return true;
			}else{
				// Save mode writes into the stored general, not the pool, so the pool count is not
				// raised further down.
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
		ud.move_speed = ud.move_maxspeed / 10;//유닛이 걸어가는 속도
		if(isEnemy == true){
			ud.x = WIDTH+150;	//화면 밖에서 시작
		}else{
			// History player units start 200 pixels left of the screen.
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
		// Player melee units push targets back twice as far in history mode.
		if(ud.isEnemy == false && gdat.AttKind==0){
			ud.att_knockback *= 2;
		}
		
		ud.atttype = gdat.AttKind;
		ud.arrow_frame[0] = gdat.ShotFrame[0];
		ud.arrow_frame[1] = gdat.ShotFrame[1];
		ud.arrow_frame[2] = gdat.ShotFrame[2];
		ud.arrow_imgnum = gdat.MissileNum;
		ud.knockback_frame = gdat.DieStartFrame;
		// History player units count down their attack wait 1.5 times as fast as enemies, since
		// Action_Stay subtracts att_speed each frame.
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
		
		if(isSaveMode == false){
			unitcount++;	//유닛데이터 증가
		}
		
		if(isEnemy == true){
			enemyCount++;
			if(isGeneral == false){//적이고 일반병사일때
				if(ud.grade >= 3){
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
		
		// Overpower and super bonuses use the history inventory entry for this slot, with the same
		// formulas as normal mode.
		if(isGeneral && slotIdx >= 0)
		{
			GeneralInven gi = Game_History.myHystoryInven[slotIdx];
			if(gi.superCount>= 5){
				SkillAttPlus = gdat.SkillAttPlus;
			}
			ud.OverPower = gi.overPowerCount;
			ud.SuperPower = gi.superCount;
			//오버 파워
			if(gi.overPowerAtt > 0)
			{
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
		// History slots work in pairs: slots 0 and 1 gain HP, 2 and 3 attack, and 4 and 5 crit
		// power, each by pair level times the stat percent.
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
		ud.att_skill = ud.att;
		if(slotIdx >= 0){
			// History generals take items from the history item set for their own slot.
			UnitStat.General_Stat_By_Item(ud,game.gMain.history.historyItems[slotIdx]);
		}
		//스킬 쿨타임 보정
		if(ud.isGeneral && ud.unitStar > 1){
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
			
		ud.unitTargetSize = ud.unitSize;
		return true;
	}
	
	////////////////////히스토리 모드에서 해당 슬롯의 살아있는 유닛을 상태 10으로 바꾼다.
	public boolean ChangeInUnit_HistoryMode(int slotIdx){
		// Sends the first live unit found in a slot out of battle with state 10; units in state 3
		// or 4 are skipped. Returns whether a unit was found.
		boolean Change = false;
		for(int i=0;i<unitcount;i++){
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
		// Slots pair up, so slot_idx / 2 picks rows 0 to 2; only the current-HP column is cleared
		// first, and when both slots of a pair are present the later pool entry wins.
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
		// Type 0 speeds the player's unit spawn gauge by 105; type 1 shields and type 2 berserks
		// every player unit for 360 frames; any other type heals 30 percent of max HP spread over
		// the heal animation frames.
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
						// Heal per frame is the total over fxgcount - 1 frames: with 31 frames and
						// max HP 1000, 10 HP each for 30 frames.
						UnitAction.Buff(ud, 2, game.gUI.HealEffect.fxgcount-1, ud.hp[1] * 0.30f /(game.gUI.HealEffect.fxgcount-1));
						break;
					}
				}
			}
		}
	}

	/**
	 * Shows the toast for a grade index only the first time it is reached this stage.
	 */
	private void CheckFirstInsert(int num)
	{
		if(firstInsertCheck[num] == true)
		{
			firstInsertCheck[num] = false;
			game.gUI.InsertInsertToast(num);
		}
	}
	
	//마지막으로 추가된 유닛의 상태를 변경한다.
	public void LastUnitStateChange(int state) {
		// Acts on the most recently inserted unit, so unitcount must be above zero.
		SetState(udat[unitcount-1], state, 0);
	}
	
	/**
	 * Drops the newest unit from above near its own front line. An enemy lands between 20 pixels
	 * past the leftmost live enemy and the right side; a player unit lands between x 30 and 20
	 * pixels short of the rightmost live player unit.
	 */
	public void LastUnitisBonusUnit() {
		if(udat[unitcount-1].isEnemy == true){
			float maxX = Menu.WIDTH;
			for(int i=0;i<unitcount-1;i++){
				if(udat[i].isEnemy == udat[unitcount-1].isEnemy && udat[i].state != 3 && udat[i].state != 4 && udat[i].x  < maxX){
					maxX = udat[i].x;
				}
			}
			// Example: leftmost live enemy at 600 gives maxX 650, and x becomes rand(630) + 620
			// when the width is 1280.
			maxX += 50;;
			udat[unitcount-1].x = Utils.rand(Menu.WIDTH - (int)maxX) + maxX - 30;
			udat[unitcount-1].y = -600;
		}else{
			float maxX = 0;
			for(int i=0;i<unitcount-1;i++){
				if(udat[i].isEnemy == udat[unitcount-1].isEnemy && udat[i].state != 3 && udat[i].state != 4 && udat[i].x > maxX){
					maxX = udat[i].x;
				}
			}
			// Example: rightmost live player unit at 500 gives 450, and x becomes rand(450) + 30.
			maxX -= 50;
			udat[unitcount-1].x = Utils.rand((int)maxX) + 30;
			udat[unitcount-1].y = -600;
		}
		// Setting state 6 directly skips SetState's frame setup; the unit falls through
		// Action_AirBone from y -600 with starting speed 10.
		udat[unitcount-1].state = 6;
		udat[unitcount-1].y_move = 10;
	}

	/**
	 * The event is passed to game.wave.InsertLive when this unit enters death state 3 or 4.
	 */
	public void LastUnitInsertDieEvent(int event){
		udat[unitcount-1].dieEvent = event;
	}
	/**
	 * The event is passed to game.wave.InsertLive on the first damage this unit takes, then
	 * cleared.
	 */
	public void LastUnitInsertFirstDamageEvent(int event){
		udat[unitcount-1].firstDamageEvent = event;
	}	

	/**
	 * Rebuilds game.GeneralPos so each of the three player general slots holds the pool index of
	 * its live general, or -1 when absent. Entries at -100 stay so, as they mark a slot whose
	 * general was removed. It runs after inserts and deletions because deletions shift pool
	 * indices.
	 */
	private void CheckMyGeneral() {
		int i;
		for(i=0;i<3;i++){
			if(game.GeneralPos[i] != -100)//-100은 사용안함.
				game.GeneralPos[i] = -1;
		}
		for(i=0;i<unitcount;i++){
			if(udat[i].isEnemy == false && udat[i].isGeneral == true){
				for(int j=0;j<3;j++){
					if(udat[i].slot_idx == j){
						game.GeneralPos[j] = i;
						// Setting j to 3 ends the inner loop once the slot matches.
						j = 3;
					}
				}
			}
		}
	}

	/**
	 * Counts kills toward missions for enemies outside history mode. Generals use missions 3, 27
	 * or 33 by hard mode, soldier grades 0 to 2 add 0, 24 or 30 to the grade (grade 1 in hard mode
	 * 2 gives 31), grades 3 to 5 always count mission 4, grades 7 to 9 mission 5, and grade 6
	 * counts none.
	 */
	private void CheckKillMission( UnitData ud )
	{
		if( ud.isEnemy ){
			if( !Game.isHistoryMode ){
				if( ud.isGeneral ){
					if( Map.HardMode == 0 ){
						GameMain.CheckMission(3, 1);//적장 사망
					}else if( Map.HardMode == 1 ){
						GameMain.CheckMission(27,1);
					}else if( Map.HardMode == 2){
						GameMain.CheckMission(33,1);
					}
				}else
					switch( ud.grade ){
						case 0:
						case 1:
						case 2:
							if( Map.HardMode == 0 ){
								GameMain.CheckMission(ud.grade, 1);//병사 사망
							}else if( Map.HardMode == 1 ){
								GameMain.CheckMission(ud.grade+24,1);
							}else if( Map.HardMode == 2){
								GameMain.CheckMission(ud.grade+30,1);
							}
							break;
						case 3:
						case 4:
						case 5:
							GameMain.CheckMission(4, 1);//기병 사망
							break;
						case 7:
						case 8:
						case 9:
							GameMain.CheckMission(5, 1);//장갑 사망	
							break;	
					}
			}
		}		
	}
	

	/**
	 * Removes pool entry num and closes the gap. During a battle (GameState 30) it first updates
	 * quests and marks a lost general's slot -100. It then undoes the unit's team-wide passive,
	 * renumbers arrow owners and attack targets, and shifts later entries down. Example: removing
	 * 4 of 7 turns targets at 4 into -1 and at 6 into 5, copies entries 5 and 6 into 4 and 5, and
	 * leaves 6 units.
	 */
	public void DeleteUnit( int num , boolean checkQuest )
	{		
		if( GameMain.GameState == 30 )
		{
			if( checkQuest && GameMain.menu.map.QuestCastle[ Game.NowStage ] && udat[ num ].isEnemy == true  )
			{
				if( udat[ num ].isGeneral ){
					// Quest keys for generals use star * 1000 + grade, the same packing InsertUnit
					// accepts.
					if( GameMain.menu.map.QuestCheck( 1, udat[ num ].unitStar*1000 + udat[ num ].grade, 1, Game.NowStage ) )
					{
						GameString.MakeQuestString(  GameUI.questNPCInfo,  GameUI.questNPC);
					}
				}else{
					if( GameMain.menu.map.QuestCheck( 2, udat[ num ].grade, 1, Game.NowStage) )
					{
						GameString.MakeQuestString(  GameUI.questNPCInfo,  GameUI.questNPC);
					}
				}
			}
			if( !udat[ num ].isEnemy && udat[ num ].isGeneral && udat[num].slot_idx >= 0 )
			{
				game.GeneralPos[ udat[ num ].slot_idx ] = -100;
			}			
		}
		
		// Subtracts exactly what InsertUnit added for these passive types; types 26 and 39 fall
		// through into default, which only breaks.
		switch( udat[ num ].PassiveType )
		{
			case 2:
				if (udat[num].isEnemy)
					ArcherAttackSpeed[1] -= udat[num].PassiveValue / 100.0f;
				else
					ArcherAttackSpeed[0] -= udat[num].PassiveValue / 100.0f;
				break;
				
			case 13:
				if (udat[num].isEnemy)
					SwordDefence[1] -= udat[num].PassiveValue / 100.0f;
				else
					SwordDefence[0] -= udat[num].PassiveValue / 100.0f;
				break;
				
			case 4:
				if (udat[num].isEnemy)
					SpearAttackPower[1] -= udat[num].PassiveValue / 100.0f + (udat[num].g_bonus * 0.1f);
				else
					SpearAttackPower[0] -= udat[num].PassiveValue / 100.0f + (udat[num].g_bonus * 0.1f);
				break;
			case 26:
			case 39:
				if (udat[num].isEnemy)
					SoldierAttack[1] -= udat[num].PassiveValue / 100.0f;
				else
					SoldierAttack[0] -= udat[num].PassiveValue / 100.0f;
				
			default:
				break;
		}
		int i;
		// Arrows whose owner is removed get owner -1; owners above num move down one to match the
		// shift.
		for( i = 0; i < game.aProc.arrowcount; i++)
		{
			if( game.aProc.adat[i].unitNum == num ) game.aProc.adat[i].unitNum = -1;
			else if( game.aProc.adat[i].unitNum > num ) game.aProc.adat[i].unitNum--;
		}
		for( i = 0; i < unitcount; i++)
		{
			if( i == num ) continue;
			// 10000 marks the gate as target and is left untouched.
			if( udat[i].att_target == 10000 ) continue;
			if( udat[i].att_target == num ) udat[i].att_target = -1;
			else if( udat[i].att_target > num ) udat[i].att_target-- ;

		}
		// Entries are copied field by field into the existing records; the record at the new
		// unitcount keeps a stale copy until the next insert overwrites it.
		for( i= num; i < unitcount-1; i++)
		{
			UnitData.Copy( udat[i], udat[i+1] );
		}
		unitcount--;	
		if( GameMain.GameState == 30 )
		{
			CheckMyGeneral();
		}
	}

	/**
	 * Returns the pool index of the first enemy general of kind num not in state 3, or -1.
	 */
	private int GetEnemyGeneralPos(int num)
	{
		int i;
		for( i = 0; i < unitcount; i++)
		{
			if( udat[i].isEnemy && udat[i].isGeneral && udat[i].state != 3 && udat[i].kind == num ) return i;
		}
		return -1;
	}
	
	/**
	 * Collects units of side t_Enemy that are not in state 3, have no speech bubble and stand left
	 * of WIDTH - 100, then shuffles them so InsertUnitMent picks speakers at random.
	 */
	private void CheckTalk( boolean t_Enemy )
	{
		talkCheckCount = 0;
		for( int i = 0; i < unitcount; i++)
		{
			if( (udat[i].isEnemy == t_Enemy) && udat[i].state != 3 && udat[i].mentState < 0 && !(udat[i].x >= WIDTH-100) ){
				talkCheck[ talkCheckCount ] = i;
				talkCheckCount++;
			}
		}
		int ran1;
		int ran2;
		// shuffle the candidates by random pairwise swaps
		for( int i = 0; i < talkCheckCount; i++)
		{
			ran1 = Utils.rand( talkCheckCount );
			// The second index always differs from the first: with 5 candidates, ran1 4 and an
			// offset of 2, ran2 is (4 + 1 + 2) % 5 = 2.
			ran2 = (ran1 + 1 + Utils.rand( talkCheckCount-1 ) ) % talkCheckCount;
			int c = talkCheck[ran1];
			talkCheck[ran1] = talkCheck[ran2];
			talkCheck[ran2] = c;
		}
	}
	

	
	/**
	 * Types 400 to 403 pick speakers: 400 the last inserted unit, 401 the enemy general of kind
	 * data, and 402 and 403 up to data random player or enemy units.
	 */
	public void InsertUnitMent( int type, int data, String str )
	{
		switch( type )
		{
			case 400:
				InsertUnitText( udat[ unitcount-1 ], str );
				break;
			
			case 401:
			{
				int Pos = GetEnemyGeneralPos( data );
				if( Pos >= 0 ) InsertUnitText( udat[ Pos ], str );
			}
			break;
			
			case 402:
			{
				CheckTalk( false );
				int MAX = data;
				// The requested count is capped at the number of eligible speakers.
				if( MAX > talkCheckCount) MAX = talkCheckCount;
				for( int i = 0; i < MAX; i++ ) InsertUnitText( udat[ talkCheck[ i ] ], str );
			}
			break;
			
			case 403:
			{
				CheckTalk( true );
				int MAX = data;
				if( MAX > talkCheckCount) MAX = talkCheckCount;
				for( int i = 0; i < MAX; i++ ) InsertUnitText( udat[ talkCheck[ i ] ], str );
			}
			break;
		}
	}
	
	/**
	 * Starts a speech bubble; null strings and strings of at most one character are ignored.
	 * Action_Default then grows, holds and shrinks the bubble.
	 */
	private void InsertUnitText( UnitData ud, String str )
	{
		if( str == null || str.length() <= 1 ) return;
		ud.ment = str;
		ud.mentState = 0;
		ud.mentSize = 0;
		FontManager.SetFontSize( 32 );
		// Width is measured at font size 32: a negative width selects box 11 for 150 frames, under
		// 80 box 13 for 75 frames, otherwise box 12 for 100 frames.
		float wid = FontManager.GetStrWidth_NoneCheck( str, -3.0f );
		// pick the speech bubble and its display time by text width
		if( wid < 0 ){
			ud.mentBox = 11;
			ud.mentDelay = 150;
		}else if( wid < 80 ){
			ud.mentBox = 13;
			ud.mentDelay = 75;
		}else{
			ud.mentBox = 12;
			ud.mentDelay = 100;
		}
	}

	
	/**
	 * A unit in the air (y below 0), stunned or frozen cannot start a skill.
	 */
	public boolean isCanSkill( int num)
	{
		if( udat[ num ].y < 0) return false;
		if( udat[ num ].sturnFrame > 0) return false;
		if( udat[ num ].iceFrame[ 0 ] > 0 ) return false;
		return true;
	}
	/**
	 * SetState itself refuses state 5 for soldiers and resets the cooldown for generals.
	 */
	public void UseUserGeneralSkill(int num)
	{
		if( isCanSkill( num ) ){
			SetState( udat[ num ], 5, 0 );
		}
	}
	/**
	 * Tells the auto play whether an enemy stands near pos_x. Game mode 2 only checks pos_x
	 * against 1200. Otherwise a live enemy at or left of pos_x counts when its distance, divided
	 * by its size, is at least pos_x / 5: pos_x 500 and an enemy at 350 of size 1 gives 150, above
	 * 100, so true.
	 */
	public boolean GetAutoBotThereUnit( float pos_x )
	{
		if( Game.GameMode == 2 ){
			if( pos_x >= 1200 ) return true;
			return false;
		}else{
			for( int i = 0; i < unitcount; i++)
			{
				if( !udat[ i ].isEnemy ) continue;
				if( udat[ i ].state ==  3
				 || udat[ i ].state ==  4) continue;
				float dist = pos_x - udat[ i ].x;
				if( dist < 0) continue;
				
				dist /= udat[ i ].unitSize;
				if( dist >= pos_x/5  ) return true;
			}
			return false;
		}
	}
	
	/**
	 * Scores one simulated arrow position against every enemy: each enemy it touches adds 80 once
	 * per shot, and walking enemies (state 1) drift left by their move speed on every call to
	 * model their advance.
	 */
	private int GetAutoBotCheckHitCount( float AX, float AY, float amx, float amy )
	{
		int Power = 0;
		for( int i = 0; i < game.uProc.unitcount; i++)
		{
			UnitData ud = udat[ i ];
			if( !ud.isEnemy ) continue;
			// Drift is updated before the already-hit check, so hit enemies keep moving in the
			// simulation.
			if( ud.state == 1 ) CheckAutoBotXMove[ i ] -= ud.move_speed;
			if( CheckAutoBotNoneCheck[ i ] ) continue;
			if( !UnitAction.isCanTarget( ud ) ) continue;
			FXGStack fxg;
			if (ud.isGeneral) fxg = game.uProc.GeneralFXG[ud.unitStar][ud.kind];
			else		fxg = game.uProc.SoldierFXG[ud.fxgnum];
			// sample eight points along the last arrow step
			for( int ii = 0; ii < 8; ii++ )
			{
				float checkax = AX - (amx * ii / 8) ;
				float checkay = AY - (amy * ii / 8) ;
				// Eight points back along the last step are tested so a fast arrow cannot pass
				// through a unit between two steps.
				if( im.CheckCollision( fxg, (int)(ud.x + CheckAutoBotXMove[i]), (int)(GameInfo.GAME_UI_LINE_Y + ud.y), (int)checkax, (int)checkay, (int)ud.frame_now, !ud.isEnemy, ud.unitSize ) )
				{
					Power += 80;
					CheckAutoBotNoneCheck[ i ] = true;
					ii = 8;
				}
			}
		}
		return Power;
		
	}
	/**
	 * Picks the hold count, from 9 up in steps of 2, whose simulated king arrow would hit most;
	 * returns -1 when there are no enemies or no simulated shot hits, and 90 in game mode 2.
	 */
	public int GetAutoBotFrame()
	{
		if( enemyCount <= 0 ) return -1;
		
		if( Game.GameMode == 2 ){
			return 90;
		}		
		
		int MaxFrame = 0;
		float kx = 125.0f;
		
		// Drift is cleared once here and then accumulates over every simulated count, so later
		// counts see enemies further advanced.
		for( int i = 0; i < unitcount; i++) CheckAutoBotXMove[i] = 0;
		Utils.SetArray( CheckAutoBotPoint, 0 );
		for( int cnt = 9; cnt < 100; cnt+=2)
		{
			// The arrow leaves from (125, 183) aimed at kx on the ground line and starts 90 pixels
			// out along that angle.
			float Angle = Utils.GetAngleFloat( 125.0f, 183.0f, kx, GameInfo.GAME_UI_LINE_Y );
			float AX = 125.0f + (float)Math.cos( Angle * Math.PI / 180 ) * 90;
			float AY = 183.0f + (float)Math.sin( Angle * Math.PI / 180 ) * 90;
			// Speed grows with target distance: with WIDTH 1280 and kx 125 it is 30 + 30 * 125 /
			// 1205, about 33.1.
			float Power = 30 + 30*kx/(WIDTH+50 - 125 );
			float amx = (float)Math.cos( Angle * Math.PI/180 ) * Power; 
			float amy = (float)Math.sin( Angle * Math.PI/180 ) * Power; 
			
			Utils.SetArray( CheckAutoBotNoneCheck, false );
			// Each step moves twice the velocity with no gravity, until the arrow passes 10 pixels
			// below the ground line.
			AX += amx * 2;
			AY += amy * 2;
			// simulate the arrow flight until it reaches the ground line
			while( AY < GameInfo.GAME_UI_LINE_Y + 10 )
			{
				AX += amx * 2;
				AY += amy * 2;
				int CheckPower = GetAutoBotCheckHitCount( AX, AY, amx, amy );
				if( CheckPower > 0 ){
					// Early counts score higher: count 9 adds (30 - 9) * 400 = 8400 to a hit,
					// counts 31 to 40 add (40 - cnt) * 50, counts 41 to 50 add (50 - cnt) * 30.
					if( cnt <= 30) CheckPower += ( 30-cnt) * 400;
					else if( cnt <= 40) CheckPower += ( 40-cnt) * 50;
					else if( cnt <= 50) CheckPower += ( 50-cnt) * 30;
				}
				if( CheckAutoBotPoint[cnt] < CheckPower ) CheckAutoBotPoint[cnt] = CheckPower;
			}
			// MaxFrame starts at index 0, whose score stays 0, so only a positive score wins, and
			// ties keep the earlier count.
			if( CheckAutoBotPoint[cnt] > CheckAutoBotPoint[MaxFrame] ) MaxFrame = cnt;
			
			// Aim moves right as the hold grows; the search stops once the aim passes WIDTH + 50.
			kx += game.gUI.KingArrowMoveXPower * 2;
			if( kx > WIDTH+50 ) cnt = 100;
		}
		
		if( MaxFrame <= 0 ) MaxFrame = -1;
		return MaxFrame;
	}

	/**
	 * Central state change: sets animation frames, timers and side effects for the new state, and
	 * applies rules that can block or replace the request. States handled: 0 wait, 1 walk, 2
	 * attack (which may become 5, skill), 3 die in place, 4 fly away dying, 6 airborne, 7 drop in,
	 * 10 leave the field. param0 is a wait time for 0 and 3, the target for 2, and the launch
	 * force for 6.
	 */
	public void SetState(UnitData ud, int State, int param0) {
		// 애니메이션을 바꾼다. (이동, 공격, 죽음)

		if (ud.state == 10)
			return;
		// The three object types cannot be thrown into the air.
		if ((UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction
				.isJungRan(ud))
				&& State == 6) {
			return;
		}
		// States 3 and 4 are final; a revival first writes state 0 directly and then calls here.
		if (ud.state == 4
				|| ud.state == 3)
			return;

		// Object types never fly away; they die in place instead.
		if (State == 4
				&& (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction
						.isJungRan(ud)))
			State = 3;

		// While units are held still, every request becomes a 30-frame wait.
		if (game.DontMoveUnit > 0) {
			State = 0;
			param0 = 30;
		}

		// In history mode enemies dying in place fly away instead, so they go through
		// Action_DieByKing.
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
				// Action_Stay counts this delay down and switches to walking at zero.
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
				// Death fires the unit's die event and lowers the enemy count; in game mode 0 the
				// remaining-enemy counter drops too but not below zero.
				if (ud.dieEvent >= 0) {
					game.wave.InsertLive(ud.dieEvent);
				}

				if (ud.isEnemy) {
					enemyCount--;
					if (Game.GameMode == 0) {
						game.GameModeData[0]--;
						if (game.GameModeData[0] < 0)
							game.GameModeData[0] = 0;
					}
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
						// A fallen player general in battle consumes the first positive pet
						// revival value; Action_Die later revives it with that percent of max HP,
						// so 50 brings back half.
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
					// Passive 9 adds PassiveValue * 15 to a spawn gauge when its owner dies: value
					// 4 gives 60, into the raid gauge in GameState 60 and otherwise into the
					// owner's side.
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
				// In history battles (GameState 80) the fallen general is saved back into its slot
				// and the button of its slot pair is disabled.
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
				if (Game.isHistoryMode) {
					dd = Utils.rand(40) - 110;
					vv = Utils.rand(20) + 20;
					// The kill counter is kept together with a paired value that must match before
					// each increment and is rewritten after it; a mismatch raises error 700.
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
					// Units of size 2 or more, such as history bosses, drop the item effect twice.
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
					// Launch angle is rand(30) - 80 degrees here and rand(40) - 110 in history
					// mode, with speed 20 to 39: -90 degrees at speed 20 gives x_move 0 and y_move
					// -20, straight up.
					dd = Utils.rand(30) + 10 - 90;
					vv = Utils.rand(20) + 20;
				}
				ud.x_move = (float) Math.cos(((float) (dd) * Math.PI) / 180)
						* vv;
				ud.y_move = (float) Math.sin(((float) (dd) * Math.PI) / 180)
						* vv;
				// Extra gravity grows with launch height: y_move -20 adds 0.1 per frame on top of
				// the 0.4 in Action_DieByKing.
				ud.y_move_power = -ud.y_move * 0.005f;

				ud.delay = 0;
				if (ud.dieEvent >= 0) {
					game.wave.InsertLive(ud.dieEvent);
				}
				if (ud.isEnemy) {
					enemyCount--;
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
			// Airborne units show a random frame of their die animation and get an upward kick of
			// param0 / 10: 150 gives -15.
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
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame + 2;
				}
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
			// Attacking lights the unit for 90 frames in CheckUnitDark. A general switches to its
			// skill when FindEnemy counted opponents while its cooldown was ready, its skill
			// multiplier is positive and it is not moving vertically.
			case 2 :

				ud.darkframe = 90;
				if ((ud.isGeneral && ud.skillCheckunitCount > 0 && ud.skillPower > 0)
						&& ((ud.y_move == 0) && (ud.y_move == 0))
						&& (ud.skillCheckunitCount > 0
								|| ud.skillCool[0] < -120 || ud.hp[0] < ud.hp[1] / 2.0f)) {

					// In history mode only one unit per side may be in its skill at a time.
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
						if (UnitAction.isChungCha(ud) && ud.isSeize == true) {
							ud.frame_start = 251;
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
							Sound.PlayEffSnd(43);
						} else {
							ud.frame_start = GameMain.SData[ud.kind].AttStartFrame;
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
						}
					}
					// isSeize marks that the unit has attacked; the ChungCha branches above use it
					// to choose a fixed start frame.
					ud.isSeize = true;
					ud.att_target = param0;
					// 공격 애니메이션 프레임 리셋.
					ud.att_frame_now = 0;

					// Two attacks make the ranged branch of Action_Attack replay the animation at
					// higher speed; passive 20 rolls PassiveValue percent, passive 31 rolls
					// PassiveValue1 + 2 * g_bonus percent, and player units in GameState 60 use
					// guild skill 20.
					ud.AttackCount = 1;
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
			// Returning leaves a soldier's state unchanged, so only generals can enter a skill.
			case 5 :
				if (!ud.isGeneral)
					return;
				break;
			// Drop-in: the unit starts above the ground line at a fixed x with fall speed 5, which
			// Action_Sky_Insert multiplies by 1.5 each frame.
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

			// Leaving the field: launched at 305 to 334 degrees with speed 50; at 305 degrees
			// x_move is about 28.7 and y_move about -41, and Action_Change subtracts x_move so the
			// unit flies up and left.
			case 10 :

				if (ud.isGeneral) {
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame;
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame;
				} else {
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame;
				}

				float dd2, vv2;
				dd2 = 305 + Utils.rand(30);
				vv2 = 50.0f;
				ud.x_move = (float) Math.cos(((float) (dd2) * Math.PI) / 180)
						* vv2;
				ud.y_move = (float) Math.sin(((float) (dd2) * Math.PI) / 180)
						* vv2;
				// The starting x is kept in y_move_power.
				ud.y_move_power = ud.x;

				ud.delay = 0;
		}

		// Starting a skill refills the countdown from the full cooldown, so the next skill waits a
		// whole cooldown.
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
		// A frozen or stunned unit keeps its current frame unless it is dying, so its pose does
		// not jump.
		if ((ud.iceFrame[0] > 0) || (ud.sturnFrame > 0)) {
			if (ud.state == 4
					|| ud.state == 3) {
				ud.frame_now = ud.frame_start;
			}
		} else {
			ud.frame_now = ud.frame_start;
		}
	}

	/**
	 * Chooses what a unit attacks, heals or stops for, and counts opponents near enough for a
	 * general to start its skill. Units off the right edge, stunned or frozen, and in history mode
	 * those left of x 0, do nothing. ChungCha and catapult units skip the search; an enemy that
	 * finds no target near the gate attacks the gate, marked 10000.
	 */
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

		// Random extra reach per search; soldiers of grade 3 and up instead reach range_random
		// less.
		int ranRange = Utils.rand(ud.range_random);
		int plusRange;
		ud.skillCheckunitCount = 0;
		if (ud.isGeneral == false && ud.grade >= 3) {
			ranRange = -ud.range_random;
		}

		if (!UnitAction.isChungCha(ud) && !UnitAction.isCatapult(ud)) {
			for (int i = 0; i < unitcount; i++) {
				if (i == num)
					continue;

				UnitData ed = udat[i];
				if (!UnitAction.isCanTarget(ed))
					continue;
				if (UnitAction.isBeTray(ed))
					continue;
				// Large targets can be hit from further away: 200 extra pixels for ChungCha, 90
				// for catapult and JungRan.
				if (UnitAction.isChungCha(ed))
					plusRange = 200;
				else if (UnitAction.isCatapult(ed))
					plusRange = 90;
				else if (UnitAction.isJungRan(ed))
					plusRange = 90;
				else
					plusRange = 0;

				// Grade 5 soldiers look for a hurt ally ahead of them (at lower x for enemies,
				// higher x for the player) within range.
				if (ud.isGeneral == false && ud.grade == 5
						&& ed.isEnemy == ud.isEnemy) {

					if (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud)
							|| UnitAction.isJungRan(ud)) {
					} else {
						gap = Math.abs((ud.x) - ed.x);
						if (((ud.isEnemy && (ud.x > ed.x)) || (!ud.isEnemy && (ud.x < ed.x)))
								&& gap < ud.range && ed.hp[0] < ed.hp[1]) {
							// The ally with the lowest HP percent is healed first: 30 of 100 (30)
							// beats 50 of 100 (50).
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
				// Targets higher than 50 pixels in the air cannot be reached.
				if (ed.y > -50) {
					if (gap < ud.range + ranRange + plusRange) {
						if (gap < minLen) {
							minLen = gap;
							minNum = i;
						}
					}
					// Skill readiness is counted only for sides the game drives: history mode,
					// enemies, or the player with auto play on; a ready general counts opponents
					// within 440 pixels or its reach.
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
				// A healer plays its attack and spreads its attack value as healing over the heal
				// animation frames.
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

			// Example: an enemy at x 400 with range 150 and a random 50 reaches 200, below 211, so
			// it attacks the gate.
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
					// Grades 3 and 4 only stop when an opponent is in reach; they act through
					// InsertMyTeamBuff while walking.
					switch (ud.grade) {
						case 3 :
						case 4 :
							ud.move_speed = 0.0f;
							break;
						// Grade 9 remembers where to fire: the target's x, or a random point from
						// 121 for the gate.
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
	 * Grows one soldier of side isEnemy by power percent; returns false when no grade 0 to 2
	 * soldier of size 1 or less can be targeted. The soldier with the highest HP percent is
	 * chosen, ties by coin flip.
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

			// HP and attack scale together, so a full-health unit stays at full health.
			ud.hp[0] = ud.hp[0] * power / 100;
			ud.hp[1] = ud.hp[1] * power / 100;
			ud.att = ud.att * power / 100;
			// Target size is power / 100 + 0.1, capped at 1.5: power 120 gives 1.3 and power 150
			// gives 1.5; Action_Default eases the drawn size toward it.
			ud.unitTargetSize = power / 100.0f + 0.1f;
			if (ud.unitTargetSize >= 1.5f) {
				ud.unitTargetSize = 1.5f;
			}

			ReturnValue = true;
		}
		return ReturnValue;

	}

	/**
	 * Deals skill damage (att_skill times skillPower) to every targetable opponent whose x lies in
	 * [x, x + w]; the attacker and betray units are skipped.
	 */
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

			// Units 300 pixels or more in the air are out of reach of skills.
			if (ed.y <= -300)
				continue;
			if ((ed.x >= x && ed.x <= x + w)) {
				DamageBySkill(ud, ed, ud.att_skill * ud.skillPower, attType);
			}
		}
	}

	/**
	 * Grade 3 soldiers buff an ally (type 0) and grade 4 soldiers an opponent (type 1); the
	 * receiver is the unbuffed unit in range with the highest attack, soldiers of grade 3 and up
	 * excluded. The strength is attack / 100 for 240 frames; returns false when nobody qualifies.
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
				// Only attack above zero can win, so units with zero attack are never buffed.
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

	/**
	 * Places a hit spark near the unit: generals get a wider spread than soldiers, and the three
	 * object types are shifted left by their extra body length.
	 */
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
	/**
	 * Pushes back every targetable opponent of side isEnemy within range of x, except
	 * noneTargetNum and ChungCha or catapult units. Force falls with distance: power 5 at 200
	 * pixels gives (1000 - 200) * 5 / 1000 = 4.
	 */
	public void AllEnemyKnockBack(boolean isEnemy,float x,float power,int noneTargetNum,float damage,float range,int type) {
		//사방 살아있는 놈들 넉백
		for(int i=0;i<unitcount;i++)
		{
			if(i!=noneTargetNum)
			{
			UnitData ed = udat[i];
			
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
					UnitAction.Knockback(ed,(1000.0f - gap) * power / 1000.0f);
					
					if(ed.isEnemy){
						game.GetGamePoint(damage);
						ed.darkframe = 90;
						}
					
					// Damage of type 3 kills in place; any other type makes the victim fly away;
					// player kills drop gold, twice for generals.
					if(damage>0.0f){
						boolean isKill;
						if(type == 3) isKill = UnitHPMinus(ed,damage,3);
						else isKill = UnitHPMinus(ed,damage,4);
						if(!isEnemy&&isKill){
							if(ed.isGeneral)
							game.gUI.InsertItemEffect(4,ed.x,GameInfo.GAME_UI_LINE_Y+ed.y,LastInsertGold,-1);
							game.gUI.InsertItemEffect(4,ed.x,GameInfo.GAME_UI_LINE_Y+ed.y,LastInsertGold,-1);
						}
					}
					// Type 1 leaves a 100-frame scorch tint on every unit pushed.
					if(type == 1)ed.fireFrame = 100;
				}
			}
			}
		}
	}
	/**
	 * Splash hit: every targetable opponent other than the main target, within range plus
	 * range_random and not more than 50 pixels up, takes dmg.
	 */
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
					if(gap < ud.range + ud.range_random)
					{
						UnitHPMinus(ed,dmg,3);
					}
				}
			}
		}
	}
	/**
	 * Passes lightning from unit num to another unit of the same side within 200 pixels that is
	 * not off the right edge. It prefers the lowest lightningPower, or a nearer unit whose power
	 * is within 60 of the best, so chains spread instead of striking the same unit.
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
			
			// Each jump restarts the full effect, adds 120 power and uses one of the remaining
			// jumps.
			ed.lightningFrame = (LightningEffect.fxgcount - 1);
			ed.lightningPower+=120;
			ed.lightningCount = ud.lightningCount-1;
			ed.fireFrame = 80;
			ed.lightningDamage = ud.lightningDamage;
		}
	}

	/**
	 * Subtracts HP and returns true when this hit drops HP to 0 or below, after switching to
	 * DIE_State with delay 100. Shielded units and units leaving the field take nothing. Enemies
	 * hit award points and darken.
	 */
	private boolean UnitHPMinus(UnitData ud,float damage,int DIE_State){
		boolean z=false;

		if(ud.shieldFrame >0 || ud.state==10)return z;
		ud.hp_displayTime = 120;
		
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

		// Passive 21 rescues once when HP falls below 20 percent: max 1000 and value 30 heal 300,
		// and if the hit took HP to -50 the unit is held at 1 HP and the heal drops to 249.
		if(ud.PassiveType==21&&ud.PassiveCount==0&&ud.hp[0] < ud.hp[1]*0.2f){
			ud.buffType = -1;
			float plusHP = ud.hp[1] * ud.PassiveValue / 100.0f;
			if(ud.hp[0]<=0)
			{
			 	plusHP += ud.hp[0]-1;
				ud.hp[0] = 1;
			}
			ud.PassiveCount = 1;						//힐 회수 기록
			UnitAction.Buff(ud, 2, (game.gUI.HealEffect.fxgcount-1), (plusHP/(game.gUI.HealEffect.fxgcount-1)));
			UnitAction.PassiveUse(ud);
		}else
		if(ud.PassiveType==29&&ud.PassiveCount1==0&&ud.hp[0]<ud.hp[1]*0.2f){
			// Passive 29 works the same with PassiveValue1 + 5 * g_bonus percent and its own
			// once-only counter.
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
		// In history mode a hit player general flashes its slot pair for 20 frames.
		if(Game.isHistoryMode){
			if(!ud.isEnemy&&ud.slot_idx>=0){
				game.gMain.history.hUI.SlotDamageFrame[ud.slot_idx/2] = 20;
			}
		}
		if(ud.hp[0] <=0){
			SetState(ud,DIE_State,100);
			z = true;
		}
		return z;
	}
	/**
	 * King-arrow version of HP loss: shields block it, betray units drop food, and kills always
	 * fly away with gold, twice for generals.
	 */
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
		
		// Food is half the damage, or half the HP left before a killing hit: HP 30 hit for 100
		// gives (int)(-70 + 100) / 2 = 15.
		if(UnitAction.isBeTray(ud))
		{
			int insertFood;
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
			// Gold grows with stage: NowStage * 2 + 100, so stage 10 gives 120.
			LastInsertGold = (Game.NowStage*2)+100;
			if(ud.isGeneral)
			game.gUI.InsertItemEffect(4,ud.x,GameInfo.GAME_UI_LINE_Y+ud.y,LastInsertGold,-1);
			game.gUI.InsertItemEffect(4,ud.x,GameInfo.GAME_UI_LINE_Y+ud.y,LastInsertGold,-1);
			z = true;
		}
		
		return z;
	}
	/**
	 * Resolves a melee hit on ud.att_target, only while a target is set and game.CheckMode is
	 * below 0. Damage goes through buffs, berserk, passives, team bonuses, the target's defences,
	 * crit and armor with a floor of 1, and then the status effects of the hit.
	 */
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
		// Passive 0 boosts every eighth hit by PassiveValue percent.
		case 0:if(++ud.PassiveCount>=8){ud.PassiveCount=0;dmg+=dmg*ud.PassiveValue/100.0f;UnitAction.PassiveUse(ud);isBigGeneralEffect=true;}break;
		// Passive 1 may cancel knockback; its count of 1 makes Action_Attack skip the wait after
		// the swing.
		case 1:if(Utils.rand(100)<ud.PassiveValue+ud.g_bonus*5){ud.PassiveCount=1;knockbackPower=0.0f;UnitAction.PassiveUse(ud);}else{ud.PassiveCount=0;}break;
		case 6:if(Utils.rand(100)<ud.PassiveValue){StunTime=180;UnitAction.PassiveUse(ud);}break;
		// Passive 10 heals every third hit for PassiveValue percent of that hit's damage, spread
		// over the heal frames.
		case 10:if(++ud.PassiveCount>=3){UnitAction.Buff(ud, 2, (game.gUI.HealEffect.fxgcount-1), (dmg*ud.PassiveValue/100.0f/(game.gUI.HealEffect.fxgcount-1)));ud.PassiveCount=0;UnitAction.PassiveUse(ud);}break;
		case 11:if(Utils.rand(100)<ud.PassiveValue){IceTime=180;UnitAction.PassiveUse(ud);}break;
		case 39:if(Utils.rand(100)<ud.PassiveValue){IceTime=180;UnitAction.PassiveUseDouble(ud,0);}break;
		default:
				break;
		}
		
		// Option rolls are out of 10000 and at most one of stun, freeze or slow is chosen per hit.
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
		
		// Spear and soldier team bonuses are fractions: SoldierAttack 0.2 turns 100 damage into
		// 120.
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
			
			// Gate hits credit sub missions 15 to 17 by the attacker's object type.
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
				// Soldiers deal half damage to generals.
				if(ed.isGeneral&&!ud.isGeneral) dmg*=0.5f;
				if(ud.PassiveType==16&&!ed.isGeneral) {dmg += dmg*ud.PassiveValue/100.0f;isBigGeneralEffect=true;}
				if(!ud.isGeneral&&ed.isGeneral&&ud.grade==2)dmg += dmg*ud.PassiveValue/100.0f;
				
				// plusGeneral and plusSoldier are hundredths of a percent: 1500 adds 15 percent.
				if(ed.isGeneral)
				dmg+=(dmg*ud.plusGeneral)/10000.0f;
				else
				dmg+=(dmg*ud.plusSoldier)/10000.0f;

				// Crit doubles then adds criPlusPower percent: 100 with 20 becomes 200, then 240.
				if(Utils.rand(10000)<ud.cri)
				{
					dmg *= 2.0f;
					dmg +=  ud.criPlusPower*dmg/100.0f;
					isBigGeneralEffect = true;
					UnitAction.InsertOptStr(ud,7);//필살
				}
				
				// Sword armor cuts a fraction (2500 removes a quarter), then absolute armor is
				// subtracted flat, and damage never drops below 1.
				dmg -= ed.sword_armor*dmg / 10000.0f;
				dmg -= (float)ed.absolut_armor;
				if(dmg<1.0f)dmg = 1.0f;
				
				// A passive 30 target dodges with PassiveValue1 + 3 * g_bonus percent, which skips
				// the damage, its effects and the lightning below.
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
				// Damage numbers appear only when a general hits an unshielded target; the
				// attacker gets sub mission 25 for a player general's kill.
				boolean isKill = UnitHPMinus(ed,dmg,3);
				if(!ud.isEnemy&&ud.isGeneral&&isKill){
                    game.CheckSubMission(25,1.0f);
				}
				if(!isKill){//죽지 않앗다면
					// Effects on survivors: slowing or stunning passives of the attacker, then the
					// rolled stun, freeze or slow, then at most one reactive buff of the target.
					if(ud.PassiveType==8&&Utils.rand(100)<ud.PassiveValue){UnitAction.SlowEffect(ed,360);UnitAction.PassiveUse(ud);}else
					if(ud.PassiveType==23&&ed.isGeneral&&ed.Gender==0&&Utils.rand(100)<ud.PassiveValue+ud.g_bonus*3){UnitAction.SturnEffect(ed,120,Utils.rand(10000));UnitAction.PassiveUse(ud);}
				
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
					// Kill passives 24 and 29 may berserk the attacker for 120 frames plus 30 per
					// g_bonus.
					if( ud.PassiveType == 24 && Utils.rand(100) < ud.PassiveValue){if(UnitAction.BerserkEffect(ud,(ud.g_bonus*30)+120))UnitAction.PassiveUse(ud);}else
					if( ud.PassiveType == 29 && Utils.rand(100) < ud.PassiveValue){if(UnitAction.BerserkEffect(ud,(ud.g_bonus*30)+120))UnitAction.PassiveUseDouble(ud,0);}
				}
				
				if(ud.PassiveType==25 || ud.PassiveType==33){
					ed.lightningFrame = (LightningEffect.fxgcount - 1);
					ed.lightningPower+=120;
					ed.lightningCount = 3;
					ed.fireFrame = 80;
					// Lightning damage is PassiveValue * dmg / 450, raised by 10 percent per
					// g_bonus: value 45 and dmg 1000 give 100, or 110 with g_bonus 1;
					// Action_Default applies it over the effect's frames.
					ed.lightningDamage = ud.PassiveValue * dmg / 450.0f;
					ed.lightningDamage+=(ed.lightningDamage*(ud.g_bonus*10))/100.0f;
				}
				}
			}
		}
		}
	}

	/**
	 * Resolves an arrow hit on pool index target, or on the gate for 10000; in GameState 70 the
	 * war's unit process handles it instead. Unlike melee it uses arrow armor, takes crit from the
	 * arrow, and adds passive 28's percent-of-max-HP bonus.
	 */
	public void DamageUnit(ArrowData ad, int target, float efx, float efy){
		if(GameMain.GameState == 70){
			game.gMain.war.uProc.DamageUnit(ad, target, efx, efy);
			return;
		}
		
		if(game.CheckMode < 0 ){				// 틀린 미션, 세팅 상태일 경우 공격 액션 X 
			float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
			boolean isBigGeneralEffect = false;

			if(target == 10000){	// 성문
				// At the gate passive 28 adds a flat 100 per point: value 5 with g_bonus 1 adds
				// 600.
				if(ad.PassiveType == 28 ){
					dmg += ad.PassiveValue * 100 + ad.g_bonus * 100;
				}
				game.GateDamage(dmg);
			}
			else{
				
				UnitData ed = udat[target];
				
				UnitAction.Knockback(ed, ad.att_knockback);
				
				// SlowPersent is a percent chance for a 120-frame slow, rolled before damage.
				if( Utils.rand(100) < ad.SlowPersent){
					UnitAction.SlowEffect(ed, 120);
				}				
				
				// 대미지 계산
				
				if( ed.isGeneral == false && ed.grade <3 ){
					if( ed.isEnemy ){
						 dmg -= SwordDefence[1] * dmg;
					}else{
						dmg -= SwordDefence[0] * dmg;
					}
				}
				
				
				
				
				if(ad.PassiveType == 5   && ed.isGeneral){
					dmg += ad.PassiveValue * dmg / 100;
					isBigGeneralEffect = true;
				}
				
				if(ed.isGeneral && !ad.isGeneral){
					dmg *= 0.5f;
				}
				
				if(ed.isGeneral ){
					dmg += ad.plusGeneral * dmg /10000.f;
				}else if( !ed.isGeneral){
					dmg += ad.plusSoldier * dmg / 10000.f;
				}
				
				
				// Passive 28 adds (PassiveValue + g_bonus) percent of the target's max HP: 6
				// percent of 2000 is 120, cut to 36 against the three object types.
				if(ad.PassiveType == 28 ){
					float plusDmg = ed.hp[1] * (ad.PassiveValue * 100 + ad.g_bonus * 100) / 10000.f;
	
					if(UnitAction.isCatapult(ed) || UnitAction.isChungCha(ed) || UnitAction.isJungRan(ed)  ){
						plusDmg *= 0.3f;
					}
					
					dmg += plusDmg;
				}
				
				if(ad.cri > 0){
					dmg *= 2.0f;
					dmg += ad.criPlusPower * dmg / 100.f;
					
					isBigGeneralEffect = true;
				}
				
				
				// Arrow armor is in hundredths of a percent: 5000 halves damage before flat armor.
				dmg -= ed.arrow_armor * dmg / 10000;
				dmg -= ed.absolut_armor;
				
				
				
				if(dmg < 1)
					dmg = 1;
				
				// A target with passive 30 dodges with chance PassiveValue1 + 3*g_bonus percent.
				// The early return skips HP loss, status effects, and the hit effect and sound at
				// the end.
				if( ed.PassiveType == 30 ){
					// A dodge returns before HP loss, status effects and the hit spark and sound
					// below.
					if( Utils.rand(100) < ed.PassiveValue1 + ed.g_bonus * 3 ){
						UnitAction.PassiveUseDouble(ed, 1);
						return;
					}
				}
				
				
				if(ad.isGeneral  && ed.shieldFrame <= 0){
					if(isBigGeneralEffect){
						if(ad.isEnemy)
							game.gUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
						else
							game.gUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
					}else{
						if(ad.isEnemy )
							game.gUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
						else	
							game.gUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
					}
				}
				
				
				
				boolean isKill = UnitHPMinus(ed, dmg, 3);
				
				if( !ad.isEnemy && ad.isGeneral && isKill == true){	// 아군 장수가 적을 죽이면
					game.CheckSubMission( 25, 1);
				}
				
				
				if(isKill == false){
					// 슬로우 효과
					if(ad.slowFrame > 0){
						UnitAction.SlowEffect(ed, ad.slowFrame);
					}
					
					
					// 기절 
					if(ad.sturnFrame>0){
						UnitAction.SturnEffect(ed, ad.sturnFrame, Utils.rand(10000));
					}
					
					// 냉기 
					if(ad.iceFrame > 0){
						UnitAction.IceEffect(ed, ad.iceFrame, Utils.rand(10000));
					}else if( ad.PassiveType == 23 && ed.isGeneral   && ed.Gender == 0 ){
						if(Utils.rand(100) < ad.PassiveValue + ad.g_bonus * 3 ){
							UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
							
							// The passive is credited to the arrow's owner only while it is still
							// in the pool; DeleteUnit sets the owner to -1 when it goes.
							if(ad.unitNum >= 0)
								UnitAction.PassiveUse(udat[ad.unitNum]);
						}
					}
					
					// 광폭 효과
					if( ed.PassiveType == 15 && Utils.rand(100) < ed.PassiveValue){
						if(UnitAction.BerserkEffect(ed, 120) == true)
							UnitAction.PassiveUse(ed);
					}else if( ed.berserkFrame < 60.f && ed.PassiveType == 32 && Utils.rand(100) < ed.PassiveValue ){
						if(UnitAction.BerserkEffect(ed, ed.g_bonus * 30 + 120) == true)
							UnitAction.PassiveUseDouble(ed, 0);
					}else if( ed.PassiveType == 19 && Utils.rand(100) < ed.PassiveValue + ad.g_bonus * 2){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.PassiveUse(ed);
					}else if(ed.shieldFrame <60 && ed.PassiveType == 38 && Utils.rand(100) < ed.PassiveValue + ad.g_bonus * 3 ){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.PassiveUseDouble(ed, 0);
					}
					
					
					
					
					
					// Option shield and berserk chances are out of 10000, and only one may trigger
					// per hit.
					if( ed.shieldFrame < 60.f && Utils.rand(10000) < ed.def_shield ){
						if(UnitAction.ShieldEffect(ed, 240) == true)
							UnitAction.InsertOptStr(ed, 2);
					}else if( ed.berserkFrame < 60.f && Utils.rand(10000) < ed.def_berserk ){
						if(UnitAction.BerserkEffect(ed, 120) == true)
							UnitAction.InsertOptStr(ed, 0);
					}
					
				}	
			}
			
			// Every arrow hit, gate or unit, shows a spark at the impact point; type 5 arrows also
			// play one of two hit sounds.
			game.gUI.InsertEffect(0, efx, GameInfo.GAME_UI_LINE_Y+efy, 0, 0);
			
			
			if(ad.type == 5){
				Sound.PlayEffSnd(8 + Utils.rand(2));
			}
			
		}
	}
	////////////////////////////////////////////////////////////////////////////////////  
	

	
	
	public void DamageUnit(AData ad, int target, float damage){
		// Applies damage from another attack source to a unit or to the gate (10000), with fixed
		// knockback 0.2 and no passive or armor steps; in GameState 70 the war's unit process
		// handles it.
		if(GameMain.GameState == 70){
			game.gMain.war.uProc.DamageUnit(ad.x, ad.y, target, damage);
			return;
		}
			
		
		if(game.CheckMode < 0 ){				// 틀린 미션, 세팅 상태일 경우 공격 액션 X 
			float dmg = UnitAction.GetRanDamage(-1, -1, damage);
			
			if(target == 10000){	// 성문
				game.GateDamage(dmg);
			}else{
			
				UnitData ed = udat[target];
				UnitAction.Knockback(ed, 0.2f);
				UnitHPMinus(ed, dmg, 3);
				
				// Betray units drop food worth half the damage, or half their remaining HP when
				// killed.
				if(UnitAction.isBeTray(ed)){
					int insertFood;
					
					if(ed.hp[0] <= 0){
						insertFood = (int)(ed.hp[0] + damage) / 2;
					}else
						insertFood = (int)damage / 2;
					game.gUI.InsertItemEffect(0, ad.x, GameInfo.GAME_UI_LINE_Y +ad.y,insertFood, -1);
				}
			}
			
			
			game.gUI.InsertEffect(0, ad.x, ad.y, 0, 0);
			
		}
	}
	
	
	/**
	 * Applies a general's skill hit to one unit: a crowd effect chosen by attType, then skill
	 * armor, absolute armor and a floor of 1. In a normal battle nothing happens unless
	 * game.CheckMode is below 0. In GameState 70 player units gain guild skill armor and the HP
	 * loss goes to the war's unit process.
	 */
	public void DamageBySkill(UnitData ud, UnitData ed, float damage, int attType){
		if( GameMain.GameState == 30 && game.CheckMode >= 0)				// 틀린 미션, 세팅 상태일 경우 공격 액션 X
			return;
		
		float dmg = UnitAction.GetRanDamage(ud.buffType, ud.buffDat, damage);
			
		if(ud.PassiveType == 16   && !ed.isGeneral){
			dmg += ud.PassiveValue * dmg / 100;
		}
	
		
		
		// Types 3 and 4 stun or freeze for 120 frames; 6, 7 and 8 knock back by 2, 4 or 6 plus a
		// small random part; 13 adds no effect.
		switch(attType){
		case 3:			// 기절
			UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
			break;
		case 4:			// 냉동
			UnitAction.IceEffect(ed, 120, Utils.rand(10000));
			break;
		case 6:			//넉백
			UnitAction.Knockback(ed, 2.0f + Utils.rand(5) * 0.1f);
			break;
		case 7:			//넉백
			UnitAction.Knockback(ed, 4.0f + Utils.rand(5) * 0.1f);
			break;
		case 8:			//넉백
			UnitAction.Knockback(ed, 6.0f + Utils.rand(5) * 0.1f);
			
			break;
			
		// Throw types roll the target's reg_airbone out of 10000 to resist; otherwise the target
		// goes airborne with a launch force that grows from type 10 to 12.
		case 9:			//날리기
			UnitAction.Knockback(ed, 20 + Utils.rand(5) * 0.1f);
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 150 + Utils.rand(50));
			break;
		case 10:			//띄우기
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 90 + Utils.rand(20));
			break;
		case 11:			//띄우기 강함
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 120 + Utils.rand(40));
			break;
		case 12:		
			if(Utils.rand(10000) < ed.reg_airbone )
				UnitAction.InsertOptStr(ed, 10);
			else
				SetState(ed, 6, 150 + Utils.rand(50));
			break;
			
		case 13:
			break;
		default:
			UnitAction.Knockback(ed, 0.8f + Utils.rand(3) * 0.1f);
			
			break;
		
	}
		
		// 대미지 계산
		float skill_armor = ed.skill_armor;
		
		// Guild skill 6 adds 100 armor points per level: 25 more skill armor points, 2500 in all,
		// cut 1000 damage to 750.
		if(GameMain.GameState == 70 && ed.isEnemy == false){
			skill_armor += GuildSkill.GetSkillStat(6) * 100;
		}
		// 대미지 계산
		dmg -= dmg * skill_armor / 10000;
		dmg -= ed.absolut_armor;
		if( GameMain.GameState == 70 && ed.isEnemy == false){
			dmg -= GuildSkill.GetSkillStat(7);
		}
		
		if(dmg < 1)
			dmg = 1;
		
		InsertUnitRandomEffect(ed);
		
		// Only normal battles credit sub mission 25 for a player general's skill kill.
		if( GameMain.GameState != 70){
			boolean isKill = UnitHPMinus(ed, dmg, 3);
			
			if( !ud.isEnemy && ud.isGeneral && isKill == true){	// 아군 장수가 적을 죽이면
				game.CheckSubMission( 25, 1);
			}
		}else
			game.gMain.war.uProc.UnitHPMinus(ed, dmg, 3);
	}
	////////////////////////////////////////////////////////////////////////////////////  
	
   public boolean DamageUnitByKingArrow(ArrowData ad, int target, float eff_x, float eff_y){
	   // Resolves the king's arrow on one unit and returns whether it died. Type 4 arrows add 8
	   // percent of the target's max HP, crit uses the king's crit chance, hits charge the musou
	   // gauge, and survivors may be stunned or frozen by relic options; in GameState 70 the war's
	   // unit process handles it.
	   boolean isKill;
		   
	   if( GameMain.GameState == 70){
		   isKill = game.gMain.war.uProc.DamageUnitByKingArrow(ad, target, eff_x, eff_y);
	   }else{
		   
		   UnitData ed = udat[target];
		   
		   UnitAction.Knockback(ed, ad.att_knockback);
		   
		   
		  float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);   
		   
		  if( ad.attType == 4 ){
			  dmg += ed.hp[1] * 0.08f;
		  }
		  
		  
		  // Crit chance is out of 10000 from the king, relics and pets, plus 1000 when KingChoice
		  // is 3; a crit multiplies by 2 plus RelicMainStat[1] / 10000, so 5000 gives 2.5.
		  int cri = (int)(UnitStat.KingCri + game.RelicOptStat[15] + game.kingCri_by_Pet);
		  if( GameMain.mydata.KingChoice  == 3){
			  cri += 1000;
		  }
		  
		  if( Utils.rand(10000) < cri ){
			  dmg *=  2 + (game.RelicMainStat[1] / 10000.f);
		  }
		  
		  
		  if(ed.shieldFrame <= 0){
			  game.gUI.InsertKillEffect(5, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg );
		  }
		  
		  isKill = UnitHPMinusByKing(ad, ed, dmg);
		  
		  
		  
		  game.gUI.InsertEffect(3, eff_x, eff_y, ad.angle, 0);
		  
		  if(ad.attType == 2){
			  UnitAction.IceEffect(ed, 90, Utils.rand(10000));
		  }
		  
		  // After tutorial step 30 the first king hit starts the musou gauge at frame 335, and
		  // until its state reaches 3 every hit drops a KingMuSSang effect.
		  if(game.gUI.MuSSangState == 0  && GameMain.mydata.Tutorial >= 30  ){
			  game.gUI.MuSSangState = 1;
			  game.gUI.MuSSangFrame = 335;
		  }
			  
		  if(game.gUI.MuSSangState != 3  && GameMain.mydata.Tutorial >= 30  )
			  game.gUI.InsertItemEffect(3, ed.hp_pos[0], ed.hp_pos[1] + 40, (int)game.KingMuSSang,-1);
		  
		  
		  // 사운드 처리
		  
		  if(isKill == true){
			  if(UnitAction.isBeTray(ed) )
					game.CheckSubMission(14, 1);
			  
			  
			  GameMain.CheckDailyMission(2, 1);
			  
			  if(ed.isGeneral)
				  Sound.PlayEffSnd(10);
			  else{
				  switch(ed.grade){
					  case 6:
					  case 7:
					  case 8:
					  case 9:
						  Sound.PlayEffSnd(39);
						  break;
						  
					default:
						 Sound.PlayEffSnd(10);
					 break;
				  
				  }
			  }
		  }else{
			  // Types 1 and 2 play their king-specific sound only once per arrow by clearing
			  // isSound; other types play one of two hit sounds.
			  if(ad.attType > 0 && ad.attType < 3 ){
				  
				  if(ad.isSound)
					  Sound.PlayEffSnd(40 + game.KingChoice);
				  ad.isSound = false;
			  }else
				  Sound.PlayEffSnd(8 + Utils.rand(2));
			  
			  
			  // Relic options 12 and 13 give chances out of 10000 to stun for 60 or freeze for 120
			  // frames.
			  if(Utils.rand(10000) < game.RelicOptStat[12] ){
					UnitAction.SturnEffect(ed, 60, 0);
				}
				
				if( Utils.rand(10000) < game.RelicOptStat[13] ){
					UnitAction.IceEffect(ed, 120, 0);
				}
			  
		  }
	  
	   
		  if(!Game.isHistoryMode){
			  GameMain.CheckMission(7, 1);
		  }
	   }
	   
	   return isKill;
   }
	   
   
   ///////////////////////////////////////////////////////////////////
	public void DamageUnitByPet(int target, float dmg, float KnockBack, int SturnPersent, int IcePersent){
		// Pet hit: spark, knockback, percent chances of a 120-frame stun and freeze, then HP loss
		// with death in place.
		UnitData ed = udat[target];
	
		InsertUnitRandomEffect(ed);
	
		UnitAction.Knockback(ed, KnockBack);
		if(Utils.rand(100) < SturnPersent){
			UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
		}
		if(Utils.rand(100) < IcePersent){
			UnitAction.IceEffect(ed, 120, Utils.rand(10000));
		}
		
		UnitHPMinus(ed, dmg, 3);
	}
		
	
		
	/////////////////////////////////////////////////////////////////////////////////////
	

	
	
	
	public void DrawUnitMent(UnitData ud){
		if(ud.mentState >= 0){
			// The bubble grows from the HP anchor by mentSize; for generals it sits 30 pixels
			// higher.
			float x = ud.hp_pos[0] - GameMain.CommonImg.si[ud.mentBox].wid / 2  * ud.mentSize;
			float y = ud.hp_pos[1] - GameMain.CommonImg.si[ud.mentBox].hei * ud.mentSize-5  ;
			
			
			if( ud.isGeneral){
				y -= 30;
			}
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, ud.mentBox , x,y , ud.mentSize);
			
			
			fm.SetFont(1, 32, 57, 46, 21, 255);
			fm.SetLinegap(-5);
			fm.DrawStrSize(ud.ment, ud.hp_pos[0], y + 29* ud.mentSize, 20 , -3, ud.mentSize, ud.mentSize);
			fm.SetLinegap(0);
		}
	}

	/**
	 * Draws one unit and its effects, and stores the HP bar anchor in hp_pos for the HP bar,
	 * speech bubbles and stun icon. Tints are set with ImageProcess.SetGLColor and later calls
	 * override earlier ones, so ice overrides the dying fade.
	 */
	public void DrawUnit(UnitData ud) {
		FXGStack fxg;
		int drawFrame;
		boolean isDir = false;
		// Units dying in place fade over their last 50 delay frames: delay 25 gives alpha 0.5.
		if (ud.state == 3) {
			if (ud.delay < 50) {
				float alp = 0.02f * ud.delay;
				ImageProcess.SetGLColor(alp, alp, alp, alp);
			}
		}
		if (ud.iceFrame[0] > 0) {
			ImageProcess.SetGLColor(0.5882353f, 0.5882353f, 1.0f, 1);
		} else if (ud.fireFrame > 0) {
			// Scorch darkens then recovers: fireFrame 100 draws black and 0 draws normal.
			float alp = 1.0f - 0.01f * ud.fireFrame;
			ImageProcess.SetGLColor(alp, alp, alp, 1.0f);
		}

		// Drop-in units brighten over their first 40 frames: delay 20 gives 0.5.
		if (ud.state == 7) {
			if (ud.delay <= 40) {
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

		// Player units are drawn mirrored; betray units face by their current move direction.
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

		// Units flying away in history mode fade as delay rises: delay 30 gives alpha 0.7.
		if (Game.isHistoryMode && ud.state == 4) {
			float alp = (100 - ud.delay) * 0.01f;
			ImageProcess.SetGLColor(alp, alp, alp, alp);
		}

		// 이미지 버전
		if (ud.isSprite) {
			ImgStack drawStack;
			// History enemies draw the stage's per-grade sprites; all others use the sprite of
			// their fxgnum.
			if (Game.isHistoryMode && ud.isEnemy)
				drawStack = SP_SoldierImg_History[ud.grade];
			else
				drawStack = SP_SoldierImg[ud.fxgnum];

			// 유닛 사망
			if (isDir) {
				// Frames past the end of a sprite set draw its last image rotated in 18-degree
				// steps: 10 images and frame 12 give -18 degrees.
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
							ud.unitSize);
				}
				// HP anchor uses the image's reference point, measured from the right edge for
				// mirrored images so it follows the flip.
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
				// While a unit grows, an additive glow copy is drawn at target plus the remaining
				// gap: target 1.5 at size 1.2 draws 1.8; normal blending is restored after.
				if(ud.unitTargetSize > ud.unitSize)
				{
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
			// Animation frames past the last are clamped to the last frame.
			if (ud.frame_show >= fxg.fxgcount)
				ud.frame_show = fxg.fxgcount - 1;
			if (isDir)
				im.DrawUnitDirFXG(fxg, ud, ud.x, ud.y
						+ GameInfo.GAME_UI_LINE_Y, ud.frame_show);
			else
				im.DrawUnitFXG(fxg, ud, ud.x, ud.y
						+ GameInfo.GAME_UI_LINE_Y, ud.frame_show);

			// Super units show an aura whose frames move 90 ahead at 5 super levels and 180 ahead
			// at 10.
			if (ud.SuperPower > 0) {
				int frame = ud.frame_super;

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
		// Lightning fades with the remaining jumps: 3 jumps draw at 0.3.
		if (ud.lightningFrame >= 0) {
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
			// The landing burst shows at the screen edge only once the unit reaches the ground.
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
			// Buff animations play backwards in a loop: 20 frames and 45 remaining frames show
			// frame 20 - 5 - 1 = 14.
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
			// Shield art is 1.2 times larger on generals.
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
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1);
			// Units flying away while frozen play the ice frames from 48 on by delay; others show
			// iceFrame[1], which Action_Default caps at 47.
			if (ud.state == 4) {
				im.DrawFXG(IceEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y,
						48 + ud.delay);
			} else {
				im.DrawFXG(IceEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y,
						ud.iceFrame[1]);
			}
		}

		if (ud.sturnFrame > 0) {
			im.DrawImgS(SturnEffect, (ud.sturnFrame % SturnEffect.count),
					ud.hp_pos[0] - SturnEffect.si[0].wid / 2, ud.hp_pos[1]
							- SturnEffect.si[0].hei / 2);
		}

		// Restores the default tint only for the cases that tinted above without resetting it.
		if ((ud.state == 3 && ud.delay < 50) || ud.fireFrame > 0) {
			ImageProcess.SetGLColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		if (ud.state == 5
				&& ud.skillEffectFrame <= SkillEffect.fxgcount - 1) {
			im.DrawFXG(SkillEffect, ud.x, ud.y + GameInfo.GAME_UI_LINE_Y - 50,
					ud.skillEffectFrame);
		}

		// Fallen generals play the revival effect if a pet revival is pending, otherwise the die
		// effect, over their last delay frames.
		if (ud.state == 3 && ud.isGeneral) {
			if (ud.Revival_HP > 0) {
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
			// Enemies darken from 0.4 right after a hit (darkframe 90) toward 0.1; player units
			// always use 0.4.
			float alp = 0.1f + 0.3f * ud.darkframe / 90.0f;
			game.SetDark(alp);
		} else {
			game.SetDark(0.4f);
		}
	}

	public void DrawUnits() {
		// Units are clipped to the ground line and drawn in three passes: units flying away at the
		// back, then all others, then skill and drop-in units on top.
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
		// Attack sounds are skipped in quick PvP; Action_Attack passes 0 when a ranged unit fires
		// and 1 when a melee hit lands.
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
				// ChungCha units make no sound for this type.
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

	/**
	 * Waiting state: counts the delay down by att_speed plus berserk and archer bonuses, then
	 * starts walking and searches for a target. Example: delay 60 with att_speed 1 under berserk
	 * drops by 5 each frame and ends in 12 frames.
	 */
	private void Action_Stay(int num) {
		UnitData ud = udat[num];

		float delayMinus = ud.att_speed;

		// 드롭
		if (ud.y < 0.0f) {
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			if (ud.y >= 0.0f) {
				ud.y = 0.0f;
			} else {
				// Falling units wait one frame longer per frame: att_speed 1 gives no countdown
				// until landing.
				delayMinus -= 1;
			}
		}
		UnitAction.NextFrame(ud, 1, true);
		// When UnitMove returns 0, ordinary units show their knockback frame instead of the
		// animation.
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

		// While units are held still the countdown pauses.
		if (game.DontMoveUnit > 0) {

		} else {
			ud.delay -= delayMinus;
		}

		if (ud.delay <= 0) {
			SetState(ud, 1, 0);
			FindEnemy(num);
		}
	}

	/**
	 * Walking state; returns true only when a betray unit finishes leaving, so ActionUnits deletes
	 * it. Falling units walk only after landing.
	 */
	private boolean Action_Run(int num) {
		boolean result = false;

		UnitData ud = udat[num];
		if (game.DontMoveUnit > 0) {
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

			// Walking animation speeds up with move speed: speed 10 advances 3 frames.
			UnitAction.NextFrame(ud, ud.move_speed / 5.0f + 1, true);

			// A betray unit that finishes leaving lowers the enemy counts and sub mission 19 even
			// though it did not die.
			if(UnitAction.isBeTray(ud))
			{
				if(UnitAction.BeTrayMove(ud))
				{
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
				// On a return of 1 from UnitMove, ChungCha and catapult units push back opponents
				// in front (220 or 90 pixels) before searching for targets.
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
			// Grades 3 and 4 cast their buff while walking and wait att_delay after a successful
			// cast.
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

	/**
	 * Attack state: healers play the animation, ranged units fire at their shot frames, melee
	 * units hit when the animation reports a hit frame. After the animation the unit waits
	 * att_delay minus the animation length, or not at all on an att_double roll.
	 */
	private void Action_Attack(int num) {
		UnitData ud = udat[num];
		float attSpeed = 1.0f;

		if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0)
			return;

		UnitAction.UnitMove(ud, false);

		// Relic option 10 speeds player attacks in normal battles: 2000 adds 0.2.
		if (GameMain.GameState == 30 && ud.isEnemy == false)
			attSpeed += game.RelicOptStat[10] / 10000.0f;

		if (ud.isGeneral == false && ud.grade == 5) {
			if (UnitAction.NextFrame(ud, attSpeed, false)) {
				SetState(ud, 0, ud.att_delay);
			}
		} else if (ud.atttype == 1) {
			// Up to three shots per swing at frames listed in arrow_frame; a negative entry ends
			// the list. Catapults fire type 2 shots, others type 0 with a sound.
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
				// Passive 27 may berserk the shooter for 120 frames; passive 30 may cut 60 frames
				// from its skill countdown.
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

			// A second queued attack plays the animation one step faster.
			if (ud.AttackCount > 1) {
				attSpeed += 1.0f;
			}

			if (UnitAction.NextFrame(ud, attSpeed, false)) {
				// A shot frame reached on the last step is still fired before the animation ends.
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

				// Repeating the animation resets the shot list so all shots fire again.
				if (ud.AttackCount > 1) // repeat the attack animation
				{
					ud.AttackCount--;
					ud.frame_now = ud.frame_start;
					ud.att_frame_now = 0;
				} else {
					if (Utils.rand(10000) < ud.att_double) {
						SetState(ud, 0, 0);
						UnitAction.InsertOptStr(ud, 5);
					} else {
						// Example: att_delay 90 with animation frames 100 to 130 gives a 60-frame
						// wait.
						SetState(ud, 0, ud.att_delay
								- (ud.frame_end - ud.frame_start));
					}
				}
			}
		} else // melee attack
		{
			// isAttack returns above 0 on the frame the swing connects; that value is passed on to
			// DamageUnit.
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
					// If no hit frame was reported during the swing, LastAttackCheck gets one
					// chance at its end.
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
				// Passive 1 having cancelled knockback on this swing skips the wait.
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

	/**
	 * Dying in place: falls to the ground, counts delay down, then either revives with Revival_HP
	 * percent of max HP and a 120-frame shield, or returns true for deletion.
	 */
	private boolean Action_Die(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.UnitMove(ud, false);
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
				// State is cleared first because SetState refuses to leave state 3.
				ud.state = 0;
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

	/**
	 * Flying away: moves by its velocity under gravity of 0.4 plus y_move_power per frame, and
	 * returns true for deletion once 100 pixels below the ground line.
	 */
	private boolean Action_DieByKing(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.NextFrame(ud, 1, true);

		ud.x += ud.x_move;
		ud.y += ud.y_move;

		ud.y_move += ud.y_move_power;
		ud.y_move += 0.4f;

		if (Game.isHistoryMode) {
			// History waves scroll the body left with the wave: delay 80 gives maxP 50 + 8 = 58.
			float maxP = ud.delay;

			if (ud.delay > 50)
				maxP = 50 + ud.delay / 10.0f;

			ud.x -= (WaveControl.historyWaveSpeed * (0.05f * maxP));

		}

		// Delay counts up to 100 for the history drift and fade.
		if (ud.delay < 100)
			ud.delay += 1.0f;

		if (ud.y >= GameInfo.GAME_UI_LINE_Y + 100) {
			isDelete = true;
		}

		return isDelete;
	}

	/**
	 * Skill state: stunned or frozen skills pause. Each hit window from GDataSkillFrame, indexed
	 * by kind alone, deals area damage; a window not reached during the animation gets one check
	 * at its end, then the general waits att_delay.
	 */
	private void Action_Skill(int num) {
		UnitData ud = udat[num];

		if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0)
			return;

		int attRet = UnitAction.isSkill(ud);
		float x, w;

		if (attRet >= 0) {
			w = GameMain.GDataSkillFrame[ud.kind][attRet][3];

			// Entries 1 to 3 of a window are attack type, offset and width; the area lies in
			// front: a player at x 500 with offset 20 and width 100 covers 380 to 480.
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

	/**
	 * Airborne: rises and falls under gravity 0.8; landing faster than 20 shakes the screen and
	 * bounces with a kick of speed * 4 / 10 (speed 30 bounces up at 12), otherwise the unit waits.
	 */
	private void Action_AirBone(int num) {
		UnitData ud = udat[num];

		ud.y += ud.y_move;
		ud.y_move += 0.8f;

		UnitAction.UnitMove(ud, false);

		if (ud.y >= 0) {
			ud.y = 0;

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

	/**
	 * Drop-in: fall speed grows by half each frame (5, 7.5, 11.25). On landing it shakes the
	 * screen and pushes back all opponents across the width once, then waits out the landing
	 * effect.
	 */
	private void Action_Sky_Insert(int num) {
		UnitData ud = udat[num];

		ud.y += ud.y_move;
		ud.y_move *= 1.5f;

		if (ud.y >= 0) {
			ud.y = 0;
			ud.y_move = 0;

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

	/**
	 * Leaving the field: flies left, and once past x -50 its data is saved into its history slot
	 * and it returns true for deletion.
	 */
	private boolean Action_Change(int num) {
		UnitData ud = udat[num];
		boolean isDelete = false;

		UnitAction.NextFrame(ud, 2, true);

		ud.x -= ud.x_move;
		ud.y += ud.y_move;

		ud.delay++;

		if (ud.x < -50) {

			UnitData.Copy(game.gMain.history.myGeneral[ud.slot_idx], ud);

			isDelete = true;
		}

		return isDelete;
	}

	/**
	 * Per-frame upkeep for every unit whatever its state: lightning ticks, timers, cooldowns,
	 * buffs, speech, size growth, timed passives and history auto swap.
	 */
	private void Action_Default(int num) {
		UnitData ud = udat[num];
		float pluspower = 0;

		// Stormlighting!!
		if (ud.lightningFrame >= 0) {
			// Lightning jumps on when ten frames have passed and jumps remain.
			if (--ud.lightningFrame == LightningEffect.fxgcount - 10
					&& ud.lightningCount > 0)
				NextLightningUnit(num);

			if (ud.lightningFrame % 6 == 0) {
				// Every sixth frame deals damage shrinking with the frames left: 60 frames with 54
				// left deal nine tenths.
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
			// Player units deep in the field speed up their side's spawn through game.plusDelay:
			// 0.3 at x 1000 or more, four times that for generals.
			if (ud.isEnemy == false) {
				if (ud.x >= 1000)
					pluspower = 0.3f;
				else if (ud.x >= 800)
					pluspower = 0.2f;
				else if (ud.x >= 600)
					pluspower = 0.1f;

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

			// Countdown continues below 0 down to -200; history player generals count down at 0.6,
			// so 600 takes 1000 frames.
			if (ud.isGeneral && ud.skillCool[0] > -200) // skill cooldown
			{
				if (Game.isHistoryMode && ud.isEnemy == false)
					ud.skillCool[0] -= 0.6f;
				else
					ud.skillCool[0] -= 1.0f;
			}

			if (ud.buffType != -1) {
				switch (ud.buffType) {
				// Attack buffs float up to 40 pixels, then bob between 40 and 44, and fade during
				// their last 10 frames.
				case 0:
				case 1:
					switch (ud.buffAniState) {
					case 0:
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
					// Heal buffs add buffDat each frame up to max HP.
					ud.hp[0] += ud.buffDat;

					if (ud.hp[0] > ud.hp[1])
						ud.hp[0] = ud.hp[1];

					ud.hp_displayTime = 120;
				}
			}

			// Death from any source not already handled, such as a heal that never came, lands
			// here.
			if (ud.hp[0] <= 0) {
				SetState(ud, 3, 100);
			}
		}

		// HP bars count down only when option 3 is off; otherwise they stay at their last value.
		if (GameMain.mydata.Opt[3] == 0 && ud.hp_displayTime > 0) {
			ud.hp_displayTime--;
		}

		if (ud.fireFrame > 0) {
			ud.fireFrame--;
		}

		if (ud.berserkFrame > 0) {
			// Relic option 9 slows berserk decay in normal battles: 2500 makes it last a third
			// longer.
			if (GameMain.GameState == 30) {
				ud.berserkFrame -= (1.0f - game.RelicOptStat[9] / 10000.0f);
			} else {
				ud.berserkFrame--;
			}
		}

		// Shield counts below 0 to -600; only positive values block damage.
		if (ud.shieldFrame > -600) {
			ud.shieldFrame--;
		}

		if (ud.slowFrame > 0) {
			ud.slowFrame--;
		}

		switch (ud.mentState) {
		case 0: // wait
			// Bubbles wait off the right edge, grow to full size, hold for mentDelay frames or
			// until the unit dies, then shrink away.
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

		// Size eases toward the target by a thirtieth of the gap per frame and snaps once within
		// 0.005.
		if (ud.unitSize < ud.unitTargetSize) {
			ud.unitSize += (ud.unitTargetSize - ud.unitSize) / 30.0f;

			if ((ud.unitTargetSize - ud.unitSize) < 0.005f)
				ud.unitSize = ud.unitTargetSize;
		}

		// passive abilities
		switch (ud.PassiveType) {
		case 3:
			// Passive 3 tries SizeUp every 600 - 60 * g_bonus frames and retries 60 frames later
			// if no soldier qualifies.
			if (++ud.PassiveCount >= 600
					- ud.g_bonus * 60) {
				if (SizeUp(ud.isEnemy, ud.PassiveValue)) {
					ud.PassiveCount = 0;
					UnitAction.PassiveUse(ud);
				} else {
					ud.PassiveCount -= 60;
				}
			}

			break;

		case 17:
			// Passives 17, 18 and 22 spawn a grade 1, 2 or 0 soldier every PassiveValue seconds at
			// 60 frames, 18 and 22 shortened by 30 frames per g_bonus.
			if (++ud.PassiveCount >= ud.PassiveValue * 60) {
				ud.PassiveCount = 0;
				int prevCount = unitcount;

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
				// The new soldier drops from above only if the pool had room.
				if (unitcount > prevCount) LastUnitisBonusUnit();
			}
			break;

		case 18:
			if (++ud.PassiveCount >= ud.PassiveValue * 60 - ud.g_bonus
					* 30) {
				ud.PassiveCount = 0;
				int prevCount = unitcount;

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
				if (unitcount > prevCount) LastUnitisBonusUnit();
			}
			break;

		case 22:
			if (++ud.PassiveCount >= ud.PassiveValue * 60 - ud.g_bonus
					* 30) {
				ud.PassiveCount = 0;
				int prevCount = unitcount;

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
				if (unitcount > prevCount) LastUnitisBonusUnit();
			}
			break;

		case 34:
			// Passive 34 runs two timers: one berserks a random unbuffed general of its side for
			// 180 frames, the other strips the shield of the first opposing general that has one.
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
					// idx is rand(100) % count, so the chosen general counts from 0 in pool order.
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
					// Nothing to strip retries 60 frames later.
					ud.PassiveCount1 -= 60;
				}
			}

			break;
		}

		UnitAction.OptStrPlay(ud);

		// automatic general swap in history mode
		if (Game.isHistoryMode) {
			// History auto play swaps a player general out when it drops below half HP, its
			// partner slot holds a general with HP left and the pair's cooldown has reached 540
			// frames.
			if (Game_History.isAutoHistory == 1 && ud.isEnemy == false
					&& UnitAction.isCanTarget(ud) && ud.state != 10
					&& ud.isGeneral && ud.slot_idx >= 0) {
				// slotPo names the benched slot of the pair: slot 3 with slotPo[1] 0 brings in
				// slot 2.
				int nextNum = ud.slot_idx / 2 * 2
						+ game.gMain.history.slotPo[ud.slot_idx / 2];

				if (Game_History.myHystoryInven[nextNum] != null) {
					if (game.gMain.history.myGeneral[nextNum].hp[0] > 0) {
						if (game.gMain.history.slotCool[ud.slot_idx / 2] >= 9 * 60) {
							if (ud.hp[0] < ud.hp[1] * 0.5f) {
								// The active slot is the other one of the pair; the cooldown
								// resets only if it was sent out.
								if (game.uProc.ChangeInUnit_HistoryMode(ud.slot_idx
										/ 2
										* 2
										+ (game.gMain.history.slotPo[ud.slot_idx / 2] + 1)
										% 2))
									game.gMain.history.slotCool[ud.slot_idx / 2] = 0;

								game.uProc.InsertUnit_In_HistoryMode(0, 0,
										false, true, nextNum, false);

								game.gMain.history.slotPo[ud.slot_idx / 2] = (game.gMain.history.slotPo[ud.slot_idx / 2] + 1) % 2;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Advances all live units one frame: upkeep first, then the handler for the state. Handlers
	 * returning true delete the unit, and the index steps back so the entry shifted into place is
	 * processed this frame.
	 */
	public void ActionUnits() {
		// In history mode the move limits are computed for all units before any moves.
		if (Game.isHistoryMode)
			UnitAction.getMoveMax(udat, unitcount);

		for (int i = 0; i < unitcount; i++) {
			UnitData ud = udat[i];

			Action_Default(i);

			switch (ud.state) {
			case 0:
				Action_Stay(i);
				break;
			case 1:
				if (Action_Run(i)) {
					DeleteUnit(i, false);
					i--;
				}
				break;
			case 2:
				Action_Attack(i);
				// Berserk units in attack state act twice per frame, so their animation and shots
				// run at double speed.
				if (ud.berserkFrame > 0 && ud.state == 2)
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
