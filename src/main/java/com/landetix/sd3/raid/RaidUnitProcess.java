/*
 * Runs a guild raid battle: it queues loads for the sprites and effects the chosen generals,
 * soldiers and boss need, keeps a fixed pool of 120 UnitData slots, and steps one boss and all
 * live units once per tick. ActionUnits is the per-tick entry: it first advances the boss state
 * machine, whose attack animations fire BossAttackData hits on fixed frames, then runs each unit's
 * shared timers and its state handler, and compacts dead units out of the pool. Damage travels
 * through DamageUnit, the arrow and king-arrow callbacks, DamageBySkill and BossDamage, and ends
 * in UnitHPMinus or in the boss HP held on Game_Raid. Side-wide passive totals (archer speed,
 * spear power, sword defence, soldier attack) are added in InsertUnit and removed in DeleteUnit.
 * Loading must run before any drawing or BossDamageCheck, since those index the boss stacks it
 * creates, and DeleteImg nulls them again.
 */
package com.landetix.sd3.raid;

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
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.ArrowData;
import com.landetix.sd3.game.ArrowProcess;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.InGameItem;
import com.landetix.sd3.game.UnitAction;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.menu.GuildData;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class RaidUnitProcess {
	/**
	 * Owning raid game; supplies the image processor, the shared unit and arrow processors, the
	 * raid general slots, the raid UI and the vibration power that the boss attacks set.
	 */
	Game_Raid game;
	
	ImageProcess im;
	UnitProcess uProc;
	ArrowProcess aProc;
	
	/**
	 * Six animation stacks for the current BossKind; RaidData.GetFXGNum picks one from bossState.
	 * Created in Loading and nulled in DeleteImg.
	 */
	FXGStack[] Boss;
	
	/**
	 * Per soldier-sprite flags that decide which SP_SoldierImg entries Loading creates; cleared
	 * and rebuilt on every Loading.
	 */
	boolean[] LoadSpCheck;
	/**
	 * Loading sets one flag per raid general kind (Num % 1000); nothing in this class reads it
	 * back.
	 */
	public boolean[] LoadGeneralSnd;
	/**
	 * Indexed [grade][kind], from Num / 1000 and Num % 1000 of each raid general; only flagged
	 * entries get a GeneralFXG stack.
	 */
	boolean[][] LoadGeneralFXG;
	
	/**
	 * Live units per side, kept in step by InsertUnit and DeleteUnit; myUnitCount also speeds up
	 * the cooldown of boss skill slot 3 in ActionBoss.
	 */
	public int myUnitCount;
	public int enemyUnitCount;
	/**
	 * Fixed pool: only indices below unitcount are live. InsertUnit overwrites udat[unitcount] and
	 * DeleteUnit shifts later entries down, so a unit's index changes whenever an earlier unit
	 * dies.
	 */
	public UnitData[] udat;	
	public int unitcount;
	
	/**
	 * Base damage that each boss hit multiplies by its own factor; it is not assigned in this
	 * class.
	 */
	public float bossAttDamage;
	/**
	 * Boss position: it starts at the right edge minus the scaled boss width, drops by
	 * BOSS_MOVE_SPEED each moving tick, and BossDamage clamps it to bossMaxX.
	 */
	public float bossX;
	
	/**
	 * Rage built up by time (20 per boss tick) and by every point of damage the boss takes;
	 * BossAttack compares it with each skill's threshold. Only NewSet lowers it.
	 */
	float RageGage;
	
	/**
	 * States as the code uses them: 0 idle, 1 moving, 2 dying, 3 basic attack, 4 to 7 skill slots
	 * 0 to 3, and 10 gone, which is neither drawn nor damaged.
	 */
	public int bossState;
	/**
	 * Current and last animation frame of bossState, from RaidData.RAID_FRAME; ActionBoss steps
	 * bossFrame and changes state once it passes bossFrameEnd.
	 */
	int bossFrame;
	int bossFrameEnd;
	/**
	 * Box origin captured from ImageDraw after each DrawBoss; RangeAttackBoss measures unit
	 * positions against it, so box hits use the last drawn frame. Y is kept relative to the UI
	 * line so it compares with unit y.
	 */
	float bossCheckX;
	float bossCheckY;
	float bossMaxX;
	/**
	 * Idle loops left before the boss starts to move; reset from BOSS_STAY_COUNT in NewSet and
	 * when an attack ends in idle.
	 */
	int bossStayCount;
	
	private boolean playedStartSnd;
    /**
     * Ticks left before the guild berserk skill may grant another berserk.
     */
    private int checkBerserkSkillDelay;
	
	/**
	 * Cooldown per boss skill slot, set when the skill starts and counted down every boss tick.
	 */
	public int[] bossSkillDelay;
	
	/**
	 * Item data per raid slot, applied to a unit through General_Stat_By_Item when it is inserted
	 * with that slot index.
	 */
	public InGameItem[] igItem;
	
	/**
	 * The 120-slot pool and the nine item slots match the limits InsertUnit and Loading use; each
	 * two-entry passive array holds the player side at [0] and the enemy side at [1].
	 */
	public RaidUnitProcess(Game_Raid game) {
		this.game = game;
		this.im = this.game.im;
		this.uProc = this.game.gMain.game.uProc;
		this.aProc = this.game.gMain.game.aProc;
		
		LoadSpCheck = new boolean[GameMain.totalSoldierCount];
		LoadGeneralSnd = new boolean[GameMain.totalGeneralCount];
		LoadGeneralFXG = new boolean[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
		
		
		udat = new UnitData[120];
		for(int i = 0; i < 120; i++) udat[i] = new UnitData();
		
		ArcherAttackSpeed = new float[2];
		SpearAttackPower = new float[2];
		SwordDefence = new float[2];
		SoldierAttack = new float[2];
		
		bossAttack = new BossAttackData();
		
		bossSkillDelay = new int[4];
		
		igItem = new InGameItem[9];
		for(int i = 0; i < 9; i++) igItem[i] = new InGameItem();
	}

	/**
	 * Queues loads (CN_InsertLoading, InsertLoading) for everything one raid needs: shared soldier
	 * stacks, general stacks for the chosen slots, soldier sprites for the player's three soldier
	 * types and the boss's own soldier, common effects, and the six boss stacks.
	 */
	public void Loading() {
		// Soldier stacks live on GameMain and are built only once; later raids reuse them, and
		// DeleteImg leaves them alone.
		if(GameMain.SoldierFXG == null) {
			GameMain.SoldierFXG = new FXGStack[GameMain.totalSoldierCount];
			for(int i = 0; i < GameMain.totalSoldierCount; i++) {
				GameMain.SoldierFXG[i] = new FXGStack();
				GameMain.CN_InsertLoading(GameMain.SoldierFXG[i], String.format(Messages.getString("RaidUnitProcess.0"), i), false); //$NON-NLS-1$
			}
		}
		this.uProc.SoldierFXG = GameMain.SoldierFXG;
		
		// Flags are cleared first so that sprites picked for an earlier raid are not loaded again.
		Utils.SetArray(LoadSpCheck, false);
		Utils.SetArray(LoadGeneralSnd, false);
		Utils.SetArray(LoadGeneralFXG, false);
		int i;
		// Nine raid slots; a negative Num is an empty slot. Num packs grade times 1000 plus kind,
		// so 2015 flags grade 2, kind 15.
		for(i = 0; i < 9; i++)
			if(game.raidGeneral[i].Num >= 0) {
				LoadGeneralSnd[game.raidGeneral[i].Num % 1000] = true;
				LoadGeneralFXG[game.raidGeneral[i].Num / 1000][game.raidGeneral[i].Num % 1000] = true;
			}
		
		// Entries that are not flagged stay null; DeleteImg checks for null before deleting a
		// general stack.
		uProc.GeneralFXG = new FXGStack[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
		for(i = 0; i < GameMain.MAX_GENERAL_GRADE; i++)
			for(int j = 0; j < GameMain.totalGeneralCount; j++)
				if(LoadGeneralFXG[i][j]) {
					uProc.GeneralFXG[i][j] = new FXGStack();
					GameMain.CN_InsertLoading(uProc.GeneralFXG[i][j], String.format(Messages.getString("RaidUnitProcess.1"), j, GameMain.GData[i][j].FDANum), false); //$NON-NLS-1$
				}
				else uProc.GeneralFXG[i][j] = null;
		
		// One soldier per type 0 to 2 at the level the player has for the current KingType;
		// UnitStat.KIND turns type and level into the soldier data index, whose FDANum is the
		// sprite to load.
		for(i = 0; i < 3; i++) {
			int kind = UnitStat.KIND(i, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
			LoadSpCheck[GameMain.SData[kind].FDANum] = true;
		}
		
		// The boss's own soldier sprite. This mapping is the same one InsertUnit uses to replace
		// soldier kind 46, so the two must change together: BossKind 1 gives 47 and BossKind 4
		// gives 4 + 55 - 3 = 56.
		if(Game_Raid.BossKind < 3) 
			LoadSpCheck[Game_Raid.BossKind + 46] = true;
		else
			if(Game_Raid.BossKind == 6)
				LoadSpCheck[64] = true;
			else
				if(Game_Raid.BossKind == 7)
					LoadSpCheck[74] = true;
				else 
					LoadSpCheck[Game_Raid.BossKind + 55 - 3] = true;
		
		uProc.SP_SoldierImg = new ImgStack[GameMain.totalSoldierCount];
		for(i = 0; i < uProc.SP_SoldierImg.length; i++) {
			if(LoadSpCheck[i]) {
				uProc.SP_SoldierImg[i] = new ImgStack();
				// The indices listed here, and every index above 42, load with one resource-name
				// pattern; the rest use the other.
				if(i==25 || i==27 || i==28 || i==39 || i==40 || i==42 || i > 42) {
					GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("RaidUnitProcess.2"), i), false); //$NON-NLS-1$
				} else {
					GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("RaidUnitProcess.3"), i), false); //$NON-NLS-1$
				}
			}
			else
				uProc.SP_SoldierImg[i] = null;
		}
		
		// Common effect stacks are rebuilt on each Loading and released in DeleteImg.
		uProc.General_Effect_Die	= new FXGStack();
		GameMain.InsertLoading(uProc.General_Effect_Die, BaseActivity.getResourceID("raw.general_effect_die"));
		uProc.IceEffect = new FXGStack();
		GameMain.InsertLoading(uProc.IceEffect, BaseActivity.getResourceID("raw.iceeffect"));
		uProc.SkillEffect = new FXGStack();
		GameMain.InsertLoading(uProc.SkillEffect, BaseActivity.getResourceID("raw.skilleffect"));
		uProc.SturnEffect = new ImgStack();
		GameMain.InsertLoading(uProc.SturnEffect, BaseActivity.getResourceID("raw.stunimg"));
		uProc.BerserkEffect = new FXGStack();
		GameMain.InsertLoading(uProc.BerserkEffect, BaseActivity.getResourceID("raw.buff_berserk"));
		uProc.ShieldEffect = new FXGStack();
		GameMain.InsertLoading(uProc.ShieldEffect, BaseActivity.getResourceID("raw.buff_shield"));
		uProc.SlowEffect = new FXGStack();
		GameMain.InsertLoading(uProc.SlowEffect, BaseActivity.getResourceID("raw.buff_slow"));
		uProc.LightningEffect = new FXGStack();
		GameMain.InsertLoading(uProc.LightningEffect, BaseActivity.getResourceID("raw.lightningeffect"));
		uProc.GeneralInsertEffect = new FXGStack();
		GameMain.InsertLoading(uProc.GeneralInsertEffect, BaseActivity.getResourceID("raw.generalinsert"));
		
		// Six stacks, each named from BossKind and its index.
		Boss = new FXGStack[6];
		for(i = 0; i < 6; i++) {
			Boss[i] = new FXGStack();
			GameMain.CN_InsertLoading(Boss[i], String.format(Messages.getString("RaidUnitProcess.4"), Game_Raid.BossKind, i), false); //$NON-NLS-1$
		}
	}
	
	/**
	 * Releases what Loading created for this raid and nulls the references. It iterates
	 * uProc.GeneralFXG and SP_SoldierImg directly, so it expects Loading to have run first.
	 */
	public void DeleteImg() {
		int i;
		for(i = 0; i < GameMain.MAX_GENERAL_GRADE; i++)
			for(int j = 0; j < GameMain.totalGeneralCount; j++) {
				if(uProc.GeneralFXG[i][j] != null)
					ImageLoader.DeleteFXG(uProc.GeneralFXG[i][j]);
				uProc.GeneralFXG[i][j] = null;
			}
		uProc.GeneralFXG = null;
			
			
		for(i = 0; i < uProc.SP_SoldierImg.length; i++) {
			ImageLoader.DeleteImgStack(uProc.SP_SoldierImg[i]);
			uProc.SP_SoldierImg[i] = null;
		}
		uProc.SP_SoldierImg = null;
		ImageLoader.DeleteFXG(uProc.General_Effect_Die);
		ImageLoader.DeleteFXG(uProc.IceEffect);
		ImageLoader.DeleteFXG(uProc.SkillEffect);
		ImageLoader.DeleteImgStack(uProc.SturnEffect);
		ImageLoader.DeleteFXG(uProc.BerserkEffect);
		ImageLoader.DeleteFXG(uProc.ShieldEffect);
		ImageLoader.DeleteFXG(uProc.SlowEffect);
		ImageLoader.DeleteFXG(uProc.LightningEffect);
		ImageLoader.DeleteFXG(uProc.GeneralInsertEffect);
		
		
		for(i = 0; i < 6; i++)
			ImageLoader.DeleteFXG(Boss[i]);
		Boss = null;
		
	}
	
	/**
	 * Resets the per-battle state. Old udat slots are left as they are; setting unitcount to 0 is
	 * enough to drop them, since every loop stops at unitcount.
	 */
	public void NewSet() {
		this.unitcount = 0;
		UnitStat.EnemyMoveSpeed = 100;
		UnitStat.OurMoveSpeed = 100;
		
		SetBossState(0);
		// Boss start and maximum x: the screen width minus the boss width scaled by its size. For
		// example, width 1280, boss width 300 and size 1.2 give 1280 - 360 = 920.
		bossMaxX = bossX = (Game.WIDTH - RaidData.RAID_BOSS_WID[Game_Raid.BossKind] * RaidData.BOSS_SIZE[Game_Raid.BossKind]);
		bossStayCount = RaidData.BOSS_STAY_COUNT[Game_Raid.BossKind];
		
		Utils.SetArray(bossSkillDelay, 0);
		RageGage = 0;
		
		myUnitCount = 0;
		enemyUnitCount = 0;
		playedStartSnd = false;
		// Base index for boss sounds: the start sound plays at this index, and SetBossState plays
		// the others at fixed offsets above it.
		sndSt = GameMain.totalGeneralCount * 3 + 67;
		checkBerserkSkillDelay = 0;
	}
	
	/**
	 * Fills the next free pool slot with a fully computed unit; when all 120 slots are in use it
	 * does nothing, and callers detect that by comparing unitcount before and after. For generals
	 * GradeOrKind is the kind, with the star in the thousands; for soldiers it is the type index
	 * passed to UnitStat.KIND.
	 */
	public void InsertUnit(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx) {
		if(unitcount < 120) {
			if(isEnemy == false) myUnitCount++;
			else enemyUnitCount++;
			
			int Star = 0;
			float SkillAttPlus = 0.0f;
			
			// Splits the packed star: 3012 gives Star 3 and GradeOrKind 12.
			if(GradeOrKind >= 1000) {
				Star = GradeOrKind / 1000;
				GradeOrKind %= 1000;
			}
			
			UnitData ud = udat[unitcount];
			
			if(isGeneral) {
				ud.kind = GradeOrKind;
			}
			else {
				ud.kind = UnitStat.KIND(GradeOrKind, level);
				// Soldier kind 46 becomes the boss-specific soldier kind, by the same mapping
				// Loading uses to flag its sprite.
				if(ud.kind == 46) {
					if(Game_Raid.BossKind < 3) 
						ud.kind += Game_Raid.BossKind;
					else {
						if(Game_Raid.BossKind == 6) 
							ud.kind = 64;
						else {
							if(Game_Raid.BossKind == 7) 
								ud.kind = 74;
							else 
								ud.kind = Game_Raid.BossKind + 55 - 3;
						}
					}
				}
			}
			
			

			ud.isEnemy = isEnemy;
			ud.isGeneral = isGeneral;
			
			
			// grade keeps the raw type or kind number. For soldiers, the checks grade < 3, grade
			// == 1 and grade == 2 in the combat code rely on it being the type index, not the data
			// kind.
			ud.grade = GradeOrKind;
			ud.level = level;
			ud.unitStar = Star;
			ud.slot_idx = slotIdx;
			ud.OverPower = 0;
			ud.SuperPower = 0;
			
			
			
			
			
			// Generals get 1.5 times the table speed; the unit starts at one tenth of its maximum
			// speed.
			ud.move_maxspeed = UnitStat.MOVE_MAX(ud.unitStar, ud.kind, ud.isGeneral, ud.isEnemy);
			
			if(ud.isGeneral == true)
				ud.move_maxspeed *= 1.5f;
			
			
			ud.move_speed = ud.move_maxspeed / 10.0f;
			
			// Enemies appear 150 px past the right edge of the screen; player units start at x
			// 200.
			if(isEnemy)
				ud.x = Game.WIDTH + 150;
			else
				ud.x = 200;
			ud.y = 0;
			
			GeneralData gdat;
			if(ud.isGeneral) gdat = GameMain.GData[ud.unitStar][ud.kind];
			else 			 gdat = GameMain.SData[ud.kind];
			
			if(ud.isGeneral) {
				// NameType 0 registers the raw name; other types register it through a format
				// string.
				if(GameMain.GData[ud.unitStar][ud.grade].NameType == 0) {
					ud.general_name_num = GameString.MakeGeneralName(GameMain.GData[ud.unitStar][ud.grade].Name);
					GameString.MakeGeneralName(Messages.getString("RaidUnitProcess.5") + ud.level); //$NON-NLS-1$
				}
				else {
					ud.general_name_num = GameString.MakeGeneralName(String.format(Messages.getString("RaidUnitProcess.6"),  //$NON-NLS-1$
							GameMain.GData[ud.unitStar][ud.grade].Name));
					GameString.MakeGeneralName(Messages.getString("RaidUnitProcess.7") + ud.level); //$NON-NLS-1$
				}
			}
			else 
				ud.general_name_num = 0;
			
			ud.Gender = gdat.Gender;
			ud.range = gdat.AttRange;
			ud.range_random = gdat.AttRangeRan;
			ud.headimgnum = gdat.HeadImgNum;
			ud.fxgnum = gdat.FDANum;
			
			// Attack knockback comes from the second MoveSpeed entry as a fraction, raised by 30%
			// for player units: 50 gives 0.5, or 0.65 on the player side.
			ud.att_knockback = gdat.MoveSpeed[1] / 100.0f;
			
			if(ud.isEnemy == false)
				ud.att_knockback *= 1.3f;
			
			
			ud.atttype = gdat.AttKind;
			
			ud.arrow_frame[0] = gdat.ShotFrame[0];
			ud.arrow_frame[1] = gdat.ShotFrame[1];
			ud.arrow_frame[2] = gdat.ShotFrame[2];
			
			
			ud.arrow_imgnum = gdat.MissileNum;
			
			ud.knockback_frame = gdat.DieStartFrame;
			ud.att_speed = 1.0f;
			ud.knockback_power = 0.0f;
			
			
			// skillCool[1] is the full cooldown and skillCool[0] the running countdown; soldiers
			// have no skill and get 0.
			if(ud.isGeneral)
				ud.skillCool[1] = UnitStat.SKILL_COOLTIME_G(ud.unitStar, GradeOrKind, level, gdat.Style);
			else
				ud.skillCool[1] = 0;
			ud.skillCool[0] = ud.skillCool[1];
			ud.att_delay = gdat.AttDelay;
			
			ud.cri = 0;
			ud.knockback_reg = gdat.KnockBackReg;
			
			
			
			// ATT_BY_ATTACKCOUNT receives the whole unit, so it runs after att and the fields
			// above it are filled in.
			ud.att = UnitStat.ATT(ud.unitStar, ud.kind, level, ud.isGeneral);
			ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);
			ud.hp[1] = UnitStat.HP(ud.unitStar, ud.kind, level, ud.isGeneral, ud.isEnemy);
			
			
			ud.isSprite = false;
			ud.unitSize = 1.0f;
			// Soldiers whose fxgnum is below 30 or at least 37 are drawn as sprites; fxgnum 30 to
			// 36 and every general use FXG stacks.
			if(ud.isGeneral == false) {
				if(ud.fxgnum < 30)
					ud.isSprite = true;
				else
					if(ud.fxgnum >= 37)
						ud.isSprite = true;
			}
			
			// hp[0] is current HP and hp[1] maximum HP; the unit starts at full HP with its bar
			// shown for 120 ticks.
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
			
			ud.dieEvent = -1;
			ud.firstDamageEvent = -1;
			
			
			ud.att_snd_type = gdat.SndNum;
			ud.state = 0;
			// New units start in state 0, which Action_Stay handles.
			uProc.SetState(ud, 0, 30);
			ud.frame_now = ud.frame_start;
			ud.optStrCount = 0;
			
			// unitcount is raised here, before the slot bonuses, so LastUnitStateChange and
			// LastUnitisBonusUnit can reach the new unit as unitcount - 1.
			unitcount++;
			
			
			ud.slowFrame = 0;
			ud.berserkFrame = 0;
			ud.shieldFrame = 0;
			
			// Only generals placed from a raid slot get slot bonuses; bonus soldiers spawned by
			// passives pass slotIdx -1.
			if(isGeneral == true && slotIdx >= 0) {
				GeneralInven gi = game.raidGeneral[slotIdx];
				// Five or more super upgrades unlock the data's extra skill attack, which is added
				// into skillPower below.
				if(gi.superCount >= 5) {
					SkillAttPlus = gdat.SkillAttPlus;
				}
				
				
				
				
				ud.OverPower = gi.overPowerCount;
				ud.SuperPower = gi.superCount;
				
				// Over-power raises attack by point times count percent: point 2 and count 3 give
				// +6%.
				if(gi.overPowerAtt > 0)
					ud.att = ud.att + ((ud.att * (GameInfo.GeneralOverPowerPoint[0] * gi.overPowerAtt)) / 100);
				
				if(gi.overPowerHP > 0) {
					ud.hp[1] = ud.hp[1] + ((ud.hp[1] * (GameInfo.GeneralOverPowerPoint[1] * gi.overPowerHP)) / 100);
					ud.hp[0] = ud.hp[1];
				}
				
				// Each super upgrade adds 10% attack and HP, so three give +30%; current HP is
				// reset to the new maximum.
				if(gi.superCount > 0) {
					ud.att = ud.att + ((ud.att * gi.superCount * 10) / 100);
					ud.hp[1] = ud.hp[1] + ((ud.hp[1] * gi.superCount * 10) / 100);
					ud.hp[0] = ud.hp[1];
				}
				
				
				// Over-power on the skill lowers the cooldown by point times count percent, and
				// the countdown restarts from the new value.
				if(gi.overPowerSkill > 0) {
					ud.skillCool[1] = ud.skillCool[1] - (ud.skillCool[1] * (GameInfo.GeneralOverPowerPoint[2] * gi.overPowerSkill)) / 100;
					ud.skillCool[0] = ud.skillCool[1];
				}
				
				// Slots share a level in groups of three (slotIdx / 3), and level L multiplies
				// attack and HP by 1 + (L + 1)%: slot 5 at level 2 gives 1.03.
				float bonusPersent = 1.0f;
				bonusPersent += 0.01f * (GameMain.mydata.raidSlotLevel[slotIdx / 3] + 1);
				ud.att *= bonusPersent;
				ud.hp[1] *= bonusPersent;
				ud.hp[0] = ud.hp[1];
			}
			
			// Skill multiplier: (SkillAtt + plus) / 100 * 2, so 150 gives 3.0; DamageAllEnemy
			// multiplies att_skill by it.
			ud.skillPower = ((gdat.SkillAtt + SkillAttPlus) / 100.0f) * 2; 
			
			// Only generals whose passive level is above 0 get a passive; every other unit has
			// PassiveType -1, though soldiers of type 2 still get a PassiveValue below.
			if(ud.isGeneral == true && gdat.PassiveLevel > 0) {
				ud.PassiveType = gdat.PassiveType;
				ud.PassiveValue = gdat.PassiveValue;
				ud.PassiveValue1 = gdat.PassiveValue1;
			}
			else{
				ud.PassiveType = -1;
				ud.PassiveValue = 0;
				ud.PassiveValue1 = 0;
			}
			ud.PassiveCount = 0;
			ud.PassiveCount1 = 0;
			
			
			// All modifiers are reset before the item stats are applied. Sword and skill armour
			// and the plus bonuses are per 10000 in the damage code, while arrow_armor is a
			// percent.
			ud.absolut_armor = 0;
			ud.sword_armor = 0;
			ud.skill_armor = 0;
			ud.arrow_armor = 0;
			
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
			
			// Skill damage base is copied from att before the item stats are applied.
			ud.att_skill = ud.att;
			
			// The slot index also picks the item entry; igItem has nine entries, one per slot.
			if(slotIdx >= 0)
				UnitStat.General_Stat_By_Item(ud, igItem[slotIdx]);
			
			
			
			if(ud.isGeneral == true) {
				// Each star above 1 cuts the running countdown by 10% but leaves the full cooldown
				// as it is: star 3 turns 600 into 600 - 120 = 480.
				if(ud.unitStar > 1) ud.skillCool[0] -= ((ud.skillCool[0] * (ud.unitStar - 1) * 10) / 100.0f);
				
				
			}
			
			
			
			// Soldier type passives come from Passive[0]: type 0 gets arrow armour, type 1 gets
			// extra range in percent, and type 2 gets a PassiveValue that DamageUnit adds against
			// generals.
			if(ud.isGeneral == false) {
				switch(ud.grade) {
				case 0: ud.arrow_armor = gdat.Passive[0]; break;
				case 1: ud.range += (ud.range * gdat.Passive[0]) / 100.0f; break;
				case 2: ud.PassiveValue = gdat.Passive[0]; break;
				}
			}
			
			// Side-wide totals use [1] for enemies and [0] for the player; types 2, 4, 13, 26 and
			// 39 must subtract exactly the same amounts in DeleteUnit. The other cases fold
			// g_bonus (possibly raised by items) into the unit's own values.
			switch(ud.PassiveType) {
			case 2: if(ud.isEnemy == true)	ArcherAttackSpeed[1] += (ud.PassiveValue / 100.0f); 
				    else       	 			ArcherAttackSpeed[0] += (ud.PassiveValue / 100.0f); 
			UnitAction.PassiveUse(ud); break;
			case 4: if(ud.isEnemy == true)	SpearAttackPower[1] += (ud.PassiveValue / 100.0f) + (ud.g_bonus * 0.1f); 
					else					SpearAttackPower[0] += (ud.PassiveValue / 100.0f) + (ud.g_bonus * 0.1f); 
			UnitAction.PassiveUse(ud); break;
			case 5: ud.PassiveValue += ud.g_bonus * 5;
			UnitAction.PassiveUse(ud); break;
			case 9 : ud.PassiveValue += ud.g_bonus; break;
			case 10 : ud.PassiveValue += ud.g_bonus * 5; break;
			case 12: UnitAction.PassiveUse(ud); ud.arrow_armor += ud.PassiveValue;  break;
			case 13: if(ud.isEnemy == true) SwordDefence[1] += (ud.PassiveValue / 100.0f);
				     else               	SwordDefence[0] += (ud.PassiveValue / 100.0f); 
			UnitAction.PassiveUse(ud); break;
			case 16: ud.PassiveValue += ud.g_bonus * 10;
			UnitAction.PassiveUse(ud); break;
			case 25: UnitAction.PassiveUse(ud); break;
			case 26: ud.PassiveValue += ud.g_bonus * 5;
				     if(ud.isEnemy == true)	SoldierAttack[1] += (ud.PassiveValue / 100.0f); 
				     else               	SoldierAttack[0] += (ud.PassiveValue / 100.0f); 
			UnitAction.PassiveUse(ud); break;
			case 28: UnitAction.PassiveUse(ud); break;
			case 32: UnitAction.PassiveUseDouble(ud, 1); ud.arrow_armor += (ud.PassiveValue1 + (ud.g_bonus * 2)); break;
			case 33: ud.skill_armor += ((ud.PassiveValue1 + (ud.g_bonus * 3)) * 100); break;
			case 38: ud.PassiveValue1 += ud.g_bonus * 10;
			UnitAction.PassiveUseDouble(ud, 1); break;
			case 39: 
				ud.PassiveValue += ud.g_bonus * 5;
				     if(ud.isEnemy == true)	SoldierAttack[1] += (ud.PassiveValue / 100.0f); 
				     else               	SoldierAttack[0] += (ud.PassiveValue / 100.0f); 
			UnitAction.PassiveUseDouble(ud, 1); 
			break;
			}
			
			// Target size equals current size, so there is no growth animation until SizeUp raises
			// the target.
			ud.unitTargetSize = ud.unitSize;
		}
	}
	
	/**
	 * Forces a state on the most recently inserted unit; call it only after an InsertUnit that
	 * actually added one.
	 */
	public void LastUnitStateChange(int state) {
		uProc.SetState(udat[unitcount - 1], state, 0);
	}
	
	/**
	 * Drops the newest unit from y -600 at a random x between 30 and the midpoint before the boss:
	 * bossX 850 gives 30 + Utils.rand(400). State 6 is set and then state is put back to 0 with a
	 * downward y_move of 10, so Action_Default makes it fall under gravity.
	 */
	public void LastUnitisBonusUnit() {
		float maxX = (bossX - 50) / 2.0f;
		udat[unitcount - 1].x = 30 + Utils.rand((int)maxX);
		udat[unitcount - 1].y = -600;
		uProc.SetState(udat[unitcount-1], 6, 1);
		udat[unitcount-1].state = 0;
		udat[unitcount-1].y_move = 10;
	}
	
	/**
	 * Removes live unit num and compacts the pool. Passive totals are subtracted from the unit
	 * before its slot is overwritten, and every stored index that points at a later unit is
	 * lowered by one.
	 */
	private void DeleteUnit(int num) {
		int i;
		
		if(udat[num].isEnemy == false) myUnitCount--;
		else                           enemyUnitCount--;
		
		switch(udat[num].PassiveType) {
		case 2: if(udat[num].isEnemy == true) ArcherAttackSpeed[1] -= udat[num].PassiveValue / 100.0f;
		else								  ArcherAttackSpeed[0] -= udat[num].PassiveValue / 100.0f; break;
		case 4: if(udat[num].isEnemy == true) SpearAttackPower[1] -= (udat[num].PassiveValue / 100.0f) + (udat[num].g_bonus * 0.1f);
		else								  SpearAttackPower[0] -= (udat[num].PassiveValue / 100.0f) + (udat[num].g_bonus * 0.1f); break;
		case 13: if(udat[num].isEnemy == true) SwordDefence[1] -= udat[num].PassiveValue / 100.0f;
		else							       SwordDefence[0] -= udat[num].PassiveValue / 100.0f; break;
		case 26: case 39: if(udat[num].isEnemy == true) SoldierAttack[1] -= udat[num].PassiveValue / 100.0f;
		else							       SoldierAttack[0] -= udat[num].PassiveValue / 100.0f; break;
		}
		
		
		// Arrows refer to their shooter by index: an arrow from this unit loses its shooter (-1),
		// and arrows from later units are renumbered.
		for(i = 0; i < aProc.arrowcount; i++)
			if(aProc.adat[i].unitNum == num)	aProc.adat[i].unitNum = -1;
			else if(aProc.adat[i].unitNum > num) aProc.adat[i].unitNum--;
		
		// 10000 marks the boss as the attack target
		for(i = 0; i < unitcount; i++)
			if(i != num && udat[i].att_target != 10000)
				if(udat[i].att_target == num) udat[i].att_target = -1;
				else
					if(udat[i].att_target > num) udat[i].att_target--;
		// Later units move down one slot through UnitData.Copy; the last slot keeps a stale copy,
		// which the lowered unitcount hides.
		for(i = num; i < unitcount - 1; i++)
			UnitData.Copy(udat[i], udat[i+1]);
		
		unitcount--;
		
		for(i = 0; i < unitcount; i++)
			if(udat[i].isEnemy == true)
				break;
		
		
	}
	
	/**
	 * Parameters of one boss hit. A single instance, bossAttack, is cleared and refilled before
	 * each hit. range is the horizontal distance from bossX, persentDmg is a percent of the
	 * victim's maximum HP, and isMustKnockBack adds knockback directly instead of through
	 * UnitAction.Knockback.
	 */
	public class BossAttackData {
		float range;
		float att;
		boolean isAllAtack;
		float knockbackPower;
		float airbonePower;
		int sturnFrame;
		int iceFrame;
		int persentDmg;
		boolean isMustKnockBack;
		
		public void Clear() {
			this.range = 0;
			this.att = 0;
			this.isAllAtack = false;
			this.knockbackPower = 0;
			this.airbonePower = 0;
			this.sturnFrame = 0;
			this.iceFrame = 0;
			this.persentDmg = 0;
			this.isMustKnockBack = false;
		}
	}
	
	/**
	 * Sets the boss state, loads its frame range for the current BossKind, and plays its sound:
	 * dying plays sndSt + 7, and states 3 to 7 play sndSt + 2 to sndSt + 6 (state 5 gives sndSt +
	 * 4).
	 */
	private void SetBossState(int state) {
		bossState = state;
		bossFrame = RaidData.RAID_FRAME[Game_Raid.BossKind][state][0];
		bossFrameEnd = RaidData.RAID_FRAME[Game_Raid.BossKind][state][1];
		
		switch(state) {
		case 2: Sound.PlayEffSnd(sndSt + 7); break;
		case 3: case 4: case 5: case 6: case 7: Sound.PlayEffSnd(sndSt + 2 + (state - 3)); break;
		}
	}
	
	/**
	 * Draws the current boss frame scaled at bossX on the UI line, then keeps the collision point
	 * ImageDraw reports for the box attacks; CheckImgNum is set first for kinds 0, 1, 3 and 4 in
	 * state 7.
	 */
	public void DrawBoss() {
		if(bossState != 10) {
			int imgnum = RaidData.GetFXGNum(bossState);
			if((Game_Raid.BossKind == 0 || Game_Raid.BossKind == 3) && bossState == 7)
				ImageDraw.CheckImgNum = 1;
			else if((Game_Raid.BossKind == 1 || Game_Raid.BossKind == 4) && bossState == 7)
				ImageDraw.CheckImgNum = 0;
			im.DrawFXGScale(Boss[imgnum], bossX, GameInfo.GAME_UI_LINE_Y, RaidData.BOSS_SIZE[Game_Raid.BossKind], bossFrame);
			bossCheckX = ImageDraw.CheckX;
			bossCheckY = (ImageDraw.CheckY) - GameInfo.GAME_UI_LINE_Y;
		}
	}
	
	/**
	 * Draws player units clipped above the UI line: generals not in skill state in forward order,
	 * then soldiers in reverse order. Generals in skill state 5 are drawn by DrawUnitsStateSkill,
	 * and enemies by DrawEnemyUnits.
	 */
	public void DrawUnits() {
		im.SetClip(0, 0, PVP.WIDTH, GameInfo.GAME_UI_LINE_Y);
		int i;
		for(i = 0; i < unitcount; i++) {
			if(udat[i].isEnemy == false && udat[i].isGeneral == true && udat[i].state != 5) {
				uProc.DrawUnit(udat[i]);
				game.rUI.DrawUnitHP(udat[i]);
				uProc.DrawUnitMent(udat[i]);
			}
		}
		for(i = unitcount - 1; i >= 0; i--) {
			if(udat[i].isEnemy == false && udat[i].isGeneral == false) {
				uProc.DrawUnit(udat[i]);
				game.rUI.DrawUnitHP(udat[i]);
				uProc.DrawUnitMent(udat[i]);
			}
		}
		im.FreeClip();
	}
	
	public void DrawUnitsStateSkill() {
		im.SetClip(0, 0, PVP.WIDTH, GameInfo.GAME_UI_LINE_Y);
		for(int i = unitcount - 1; i >= 0; i--) {
			if(udat[i].isEnemy == false && udat[i].isGeneral == true && udat[i].state == 5) {
				uProc.DrawUnit(udat[i]);
				game.rUI.DrawUnitHP(udat[i]);
				uProc.DrawUnitMent(udat[i]);
			}
		}
		im.FreeClip();
	}
	
	public void DrawEnemyUnits() {
		im.SetClip(0, 0, PVP.WIDTH, GameInfo.GAME_UI_LINE_Y);
		for(int i = unitcount - 1; i >= 0; i--) {
			if(udat[i].isEnemy == true) {
				uProc.DrawUnit(udat[i]);
				game.rUI.DrawUnitHP(udat[i]);
			}
		}
		im.FreeClip();
	}
	
	/**
	 * A king arrow counts as hitting the boss once its target x is at least 100 past bossX.
	 */
	public boolean KingArrowTargetBoss(float targetX) {
		if(targetX >=  bossX + 100) return true;
		return false;
	}
	
	/**
	 * Picks an attack target for unit num. For player units the boss (index 10000) comes first if
	 * its front edge is within reach; an opposing unit replaces it only if it is closer. Along the
	 * way it counts skill candidates for a general whose skill is ready. A stunned or frozen unit
	 * gets no target.
	 */
	private void FindEnemy(int num) {
		float gap, minLen = 99999;
		int i, minNum = -1;
		UnitData ud = udat[num], ed;
		
		// One random range bonus per call, shared by the boss check and every unit check.
		int ranRange = Utils.rand(ud.range_random);
		
		ud.skillCheckunitCount = 0;
		if(ud.sturnFrame > 0 || ud.iceFrame[0] > 0) return;
		
		if(ud.isEnemy == false) {
			// The boss front edge is bossX minus the unscaled boss width: bossX 900, width 200 and
			// unit x 650 give gap 50.
			gap = Math.abs(ud.x - (bossX - RaidData.RAID_BOSS_WID[Game_Raid.BossKind]));
			if(gap < ud.range + ranRange) {
				minNum = 10000;
				minLen = gap;
				if(ud.isGeneral == true && ud.skillCool[0] <= 0)
					ud.skillCheckunitCount++;
			}
		}
		
		for(i = 0; i < unitcount; i++) {
			if(i == num) continue;
			ed = udat[i];
			if(UnitAction.isCanTarget(ed) == false) continue;
			if(ed.isEnemy == ud.isEnemy)    continue;
			gap = Math.abs(ud.x - ed.x);
			
			// Units higher than 50 px above the ground can be neither targeted nor counted.
			if(ed.y > -50) {
				if(gap < ud.range + ranRange && gap < minLen) {
					minNum = i;
					minLen = gap;
				}
			
				if(ud.isGeneral == true && ud.skillCool[0] <= 0) {
					// A ready general counts opposing units within 440 px or within its attack
					// range.
					if(gap < 440.0f || gap < ud.range + ranRange)
						ud.skillCheckunitCount++;
				}
			}
		}
		// A found target starts the attack state, with the target index (or 10000) passed on.
		if(minNum >= 0) uProc.SetState(ud, 2, minNum);
		
	}
	
	BossAttackData bossAttack;
	
	/**
	 * Applies one boss hit to one unit: knockback, stun, freeze, percent damage, flat damage and
	 * airborne launch, in that order. Dead units (state 3) and units in state 7 are skipped.
	 */
	private void DmgUnitByBoss(BossAttackData bad, UnitData ud) {
		if(ud.state == 3 || ud.state == 7) return; 
		
		// A forced knockback adds straight to knockback_power and is capped at 30; otherwise
		// Knockback gets the power plus up to 20% at random.
		if(bad.isMustKnockBack == true) {
			ud.knockback_power += bad.knockbackPower;
			if(ud.knockback_power > 30)
				ud.knockback_power = 30;
		}
		else
			UnitAction.Knockback(ud, (bad.knockbackPower + (bad.knockbackPower * Utils.rand(200) / 1000.0f)));
		
		if(bad.sturnFrame > 0) 
			UnitAction.SturnEffect(ud, bad.sturnFrame, Utils.rand(10000));
		
		if(bad.iceFrame > 0) 
			UnitAction.IceEffect(ud, bad.iceFrame, Utils.rand(10000));
		
		// Adds persentDmg percent of the victim's maximum HP to the attack value: 40 on 5000 HP
		// adds 2000.
		if(bad.persentDmg > 0)
			bad.att += ud.hp[1] * bad.persentDmg / 100;
		
		if(bad.att > 0) {
			float dmg = UnitAction.GetRanDamage(-1, 0, bad.att);
			// Soldiers take the boss kind's soldier damage factor.
			if(ud.isGeneral == false)
				dmg *= RaidData.BOSS_ATT_SOLDIER_PERSENT[Game_Raid.BossKind];
			
			
			// The number popup is skipped while shielded; UnitHPMinus takes no damage then either.
			if(ud.shieldFrame <= 0)
				game.gMain.game.gUI.InsertKillEffect(9, ud.hp_pos[0], ud.hp_pos[1] - 40, (int)dmg);
			
			UnitHPMinus(ud, dmg, 3);
			
		}
		
		// reg_airbone is a resist chance out of 10000. A unit that is not rising gets launched
		// with state 6 and the power plus up to 19%; a unit already rising gets a tenth of that
		// power added to its upward speed.
		if(bad.airbonePower > 0) {
			if(Utils.rand(10000) >= ud.reg_airbone) {
				if(ud.y_move >= 0) {
					ud.y_move = 0;
					uProc.SetState(ud, 6, (int)(bad.airbonePower + (bad.airbonePower * Utils.rand(20)) / 100.0f));
					ud.state = 0;
				}
				else {
					ud.state = 0;
					ud.y_move -= ((bad.airbonePower + (bad.airbonePower * Utils.rand(20)) / 100.0f) / 10.0f);
				}
					
			}
			else { 
				UnitAction.InsertOptStr(ud, 10);
			}
		}
	}
	
	/**
	 * Pushes every player unit within 600 px of bossX with linear falloff and clears its target:
	 * power 20 at a distance of 150 gives 20 * 450 / 600 = 15.
	 */
	private void KnockBackByBoss(float power) {
		float gap;
		for(int i = 0; i < unitcount; i++) {
			if(udat[i].isEnemy == true) continue;
			gap = 600 - Math.abs(bossX - udat[i].x);
			if(gap > 0) {
				UnitAction.Knockback(udat[i], (power * gap / 600.0f));
				udat[i].att_target = -1;
			}
		}
	}
	
	/**
	 * Probe mode (isRealAttack false) returns true as soon as a player unit is within range. Real
	 * mode hits every unit in range when isAllAtack is set, otherwise only the nearest, and then
	 * returns false. Dead units and units above y -500 are ignored.
	 */
	private boolean FindBossTarget(BossAttackData bad, boolean isRealAttack) {
		int minNum = -1;
		float minGap = 9999;
		float gap;
		for(int i = 0; i < unitcount; i++) {
			if(udat[i].isEnemy == true || udat[i].state == 3 || udat[i].y < -500) continue;
			gap = Math.abs(bossX - udat[i].x);
			if(gap < bad.range) {
				if(isRealAttack == false) return true;
				
				if(bad.isAllAtack == true)
					DmgUnitByBoss(bad, udat[i]);
				else {
					if(gap < minGap) {
						minGap = gap;
						minNum = i;
					}
				}
			}
		}
		if(isRealAttack == true && minNum >= 0)
			DmgUnitByBoss(bad, udat[minNum]);
		
		return false;
	}
	
	/**
	 * Hits every living player unit whose position lies in the box from bossCheckX/Y with the
	 * given width and height, so it depends on DrawBoss having recorded that point.
	 */
	private void RangeAttackBoss(BossAttackData bad, float wid, float hei) {
		for(int i = 0; i < unitcount; i++) {
			if(udat[i].isEnemy == true || udat[i].state == 3) continue;
			if(udat[i].x >= bossCheckX && udat[i].x <= bossCheckX + wid &&
					udat[i].y >= bossCheckY && udat[i].y <= bossCheckY + hei)
			{
				DmgUnitByBoss(bad, udat[i]);
			}
		}
	}
	
	/**
	 * Passes chain lightning from unit num to another unit on the same side within 200 px. The
	 * lowest lightningPower wins; a unit within 60 of the current best also wins if it is nearer
	 * than that best. The chosen unit gets the full effect, one fewer jump and 120 extra power,
	 * which makes it less likely to be picked again.
	 */
	private void NextLightningUnit(int num) {
		UnitData ud = udat[num], ed;
		int MaxPoint = 9999999;
		int MaxUnit = -1;
		float gap;
		
		for(int i = 0; i < unitcount; i++) {
			if(i == num) continue;
			ed = udat[i];
			if(ed.isEnemy != ud.isEnemy) continue;
			if(ed.x > PVP.WIDTH) continue;
			if(UnitAction.isCanTarget(ed) == false) continue;
			gap = Math.abs(ud.x - ed.x);
			if(gap < 200 && ud.y > -200) {
				if((MaxPoint > ed.lightningPower) || (MaxUnit >= 0 && Math.abs(MaxPoint - ed.lightningPower) <= 60 && Math.abs(udat[MaxUnit].x - ed.x) > gap)) {
					MaxPoint = ed.lightningPower;
					MaxUnit = i;	
				}
			}
		}

		if(MaxUnit >= 0) {
			ed = udat[MaxUnit];
			ed.lightningFrame = uProc.LightningEffect.fxgcount - 1;
			ed.lightningPower += 120;
			ed.lightningCount = ud.lightningCount - 1;
			ed.fireFrame = 80;
			ed.lightningDamage = ud.lightningDamage;
		}
		
	}

	/**
	 * Hit schedule for boss kinds 0 and 3; type 0 is the basic attack and types 1 to 4 are skill
	 * slots 0 to 3. Each hit fires only on its exact frame, so a change to the animation frame
	 * tables must be matched here.
	 */
	private void BossAttack_0_3(int type) {
		switch(type) {
		case 0:				
			if(bossFrame == 78) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.0f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0];
				bossAttack.knockbackPower = 20;
				FindBossTarget(bossAttack, true);
				game.VibPower = 30;
			}
			break;
		case 1:
			if(bossFrame == 131) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.2f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][1];
				bossAttack.knockbackPower = 12;
				bossAttack.isAllAtack = true;
				bossAttack.sturnFrame = 240;
				FindBossTarget(bossAttack, true);
				game.VibPower = 80;
			}
			break;
		case 2:
			if(bossFrame == 35) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.8f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2];
				bossAttack.knockbackPower = 15;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
				game.VibPower = 40;
			}
			break;
		case 3:
			if(bossFrame == 68) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.5f;
				// The hits of this skill use fixed radii scaled by the size of boss kind 0,
				// growing over three frames: 260, 426 and 614.
				bossAttack.range = 260 * RaidData.BOSS_SIZE[0];
				bossAttack.knockbackPower = 25;
				bossAttack.airbonePower = 100;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
				game.VibPower = 150;
			}
			else if(bossFrame == 75) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.8f;
				bossAttack.range = 426 * RaidData.BOSS_SIZE[0];
				bossAttack.knockbackPower = 15;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
			}
			else if(bossFrame == 83) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.6f;
				bossAttack.range = 614 * RaidData.BOSS_SIZE[0];
				bossAttack.knockbackPower = 10;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 4:
			if(bossFrame == 62) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.8f;
				bossAttack.range = 300 * RaidData.BOSS_SIZE[0];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 10;
				bossAttack.airbonePower = 50;
				bossAttack.isMustKnockBack = true;
				FindBossTarget(bossAttack, true);
				game.VibPower = 50;
			}
			else if(bossFrame >= 65 && bossFrame <= 94){
				// Every fourth frame from 65 to 94 hits the drawn box, 8 hits in all (65, 69, ...
				// 93).
				if((bossFrame - 65) % 4 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.2f;
					bossAttack.airbonePower = 50;
					bossAttack.knockbackPower = 7;
					bossAttack.isAllAtack = true;
					RangeAttackBoss(bossAttack, 360, 360);
					game.VibPower = 20;
				}
			}
			else if(bossFrame >= 125 && bossFrame <= 154){
				// Frames 125 to 154 repeat the box hit 8 times, with airborne power but no
				// knockback.
				if((bossFrame - 125) % 4 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.2f;
					bossAttack.airbonePower = 70;
					bossAttack.isAllAtack = true;
					RangeAttackBoss(bossAttack, 360, 360);
					game.VibPower = 20;
				}
			}
			break;
		}
	}
	
	/**
	 * Hit schedule for boss kinds 1 and 4, by the same type numbering.
	 */
	private void BossAttack_1_4(int type) {
		switch(type) {
		case 0:
			if(bossFrame == 16) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.9f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0];
				bossAttack.knockbackPower = 8;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 1:
			if(bossFrame == 20)  {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.7f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0];
				bossAttack.knockbackPower = 4;
				FindBossTarget(bossAttack, true);
			}
			else if(bossFrame == 30) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.7f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][1];
				bossAttack.knockbackPower = 10;
				bossAttack.sturnFrame = 90;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 2:
			if(bossFrame == 40) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.4f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2];
				bossAttack.knockbackPower = 10;
				bossAttack.persentDmg = 40;
				bossAttack.iceFrame = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 30;				
			}
			break;
		case 3:
			if(bossFrame >= 50 && bossFrame <= 84){
				// Frames 50 to 84 in steps of 6 give 6 hits at 50, 56, 62, 68, 74 and 80.
				if((bossFrame - 50) % 6 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.3f;
					bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][3];
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 5;
					FindBossTarget(bossAttack, true);
					game.VibPower = 20;
				}
			}
			else if(bossFrame >= 94 && bossFrame <= 124){
				if(bossFrame == 94)
					game.VibPower = 80;
				// Frames 94 to 124 in steps of 6 give 6 airborne hits, and frame 94 also starts a
				// stronger shake.
				if((bossFrame - 94) % 6 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.5f;
					bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][4];
					bossAttack.isAllAtack = true;
					bossAttack.airbonePower = 80;
					FindBossTarget(bossAttack, true);
				}
			}
			else if(bossFrame == 139)
				game.VibPower = 60;
			break;
		case 4:
			if(bossFrame == 76) {
				bossAttack.Clear();
				// A zero-damage freeze over 400 px; with att left at 0, DmgUnitByBoss skips the
				// damage step.
				bossAttack.range = 400;
				bossAttack.isAllAtack = true;
				bossAttack.iceFrame = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 50;
			}
			else if(bossFrame >= 115 && bossFrame <= 164){
				// Frames 115 to 164 in steps of 3 give 17 box hits. The box origin is first moved
				// left by its own scaled width, and this moves bossCheckX itself.
				if((bossFrame - 115) % 3 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.6f;
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 8;
					bossCheckX -= (388 * RaidData.BOSS_SIZE[1]);
					RangeAttackBoss(bossAttack, 388 * RaidData.BOSS_SIZE[1], 482 * RaidData.BOSS_SIZE[1]);
				}
			}
			break;
		}
	}
	
	/**
	 * Hit schedule for boss kinds 2 and 5.
	 */
	private void BossAttack_2_5(int type) {
		switch(type) {
		case 0:
			if(bossFrame == 23) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0];
				bossAttack.knockbackPower = 14;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 1:
			if(bossFrame == 44) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.5f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][1];
				bossAttack.knockbackPower = 10;
				bossAttack.persentDmg = 40;
				bossAttack.sturnFrame = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 80;				
			}
			break;
		case 2:
			if(bossFrame == 29) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.5f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2];
				bossAttack.knockbackPower = 2;
				bossAttack.airbonePower = 40;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
				game.VibPower = 20;				
			}
			else if(bossFrame == 39) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.3f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][3];
				bossAttack.knockbackPower = 2;
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 70;
				bossAttack.sturnFrame = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 20;				
			}
			else if(bossFrame == 49) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.5f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][4];
				bossAttack.knockbackPower = 2;
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 70;
				FindBossTarget(bossAttack, true);
				game.VibPower = 20;				
			}
			else if(bossFrame == 58) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.3f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][5];
				bossAttack.knockbackPower = 3;
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 20;				
			}
			else if(bossFrame == 67) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.5f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][6];
				bossAttack.knockbackPower = 10;
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 100;
				FindBossTarget(bossAttack, true);
				game.VibPower = 20;				
			}
			break;
		case 3:
			if(bossFrame == 27) {
				bossAttack.Clear();
				bossAttack.range = 600;
				bossAttack.isAllAtack = true;
				bossAttack.sturnFrame = 90;
				FindBossTarget(bossAttack, true);
				// After the stun pulse, the three KnockBackByBoss calls push player units away
				// from bossX with distance falloff and clear their targets.
				KnockBackByBoss(20);
				game.VibPower = 20;				
			}
			else if(bossFrame == 49) {
				KnockBackByBoss(20);
				game.VibPower = 20;				
				
			}			
			else if(bossFrame == 72) {
				KnockBackByBoss(20);
				game.VibPower = 20;				
			}				
			else if(bossFrame == 120) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				// Frames 120 to 155 fire eight low hits whose radius grows from 440 to 925 times
				// the size of boss kind 2, switching between airborne and knockback.
				bossAttack.range = 440 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 30;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 125) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 615 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 3;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 130) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 675 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 30;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 135) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 715 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 3;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 140) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 760 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 30;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 145) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 810 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 3;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 150) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 880 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 30;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame == 155) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.15f;
				bossAttack.range = 925 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 3;
				FindBossTarget(bossAttack, true);
				game.VibPower = 5;				
			}			
			else if(bossFrame >= 160 && bossFrame <= 195){
				// Frames 160 to 195 in steps of 5 give 8 hits; even steps launch units and odd
				// steps knock them back.
				if((bossFrame - 160) % 5 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.15f;
					bossAttack.range = 960 * RaidData.BOSS_SIZE[2];
					bossAttack.isAllAtack = true;
					if((bossFrame - 160) / 5 % 2 == 0)
						bossAttack.airbonePower = 30;
					else
						bossAttack.knockbackPower = 3;
					FindBossTarget(bossAttack, true);
					game.VibPower = 5;
				}
			}
			else if(bossFrame == 229)
				game.VibPower = 50;
			break;
		case 4:
			if(bossFrame == 71) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.5f;
				bossAttack.range = 470 * RaidData.BOSS_SIZE[2];
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 10;
				bossAttack.airbonePower = 90;
				bossAttack.isMustKnockBack = true;
				FindBossTarget(bossAttack, true);
				game.VibPower = 150;
			}
			else if(bossFrame >= 73 && bossFrame <= 162){
				// Frames 73 to 162 in steps of 4 give 23 screen-wide hits with a short stun and
				// forced knockback each.
				if((bossFrame - 73) % 4 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.12f;
					bossAttack.range = Game.WIDTH;
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 0.7f;
					bossAttack.isMustKnockBack = true;
					bossAttack.sturnFrame = 30;
					FindBossTarget(bossAttack, true);
				}
			}
			break;
		}
	}
	
	/**
	 * Hit schedule for boss kind 6.
	 */
	private void BossAttack_6(int type) {
		switch(type) {
		case 0:
			if(bossFrame == 34) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0] + 20;
				bossAttack.knockbackPower = 10;
				bossAttack.airbonePower = 170;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 1:
			if(bossFrame == 41) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.5f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][1] + 20;
				bossAttack.knockbackPower = 20;
				bossAttack.isAllAtack = true;
				bossAttack.sturnFrame = 120;
				FindBossTarget(bossAttack, true);
				game.VibPower = 80;				
			}
			break;
		case 2:
			if(bossFrame == 71) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 2.0f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2];
				bossAttack.knockbackPower = 22;
				bossAttack.isAllAtack = true;
				bossAttack.sturnFrame = 180;
				bossAttack.airbonePower = 260;
				FindBossTarget(bossAttack, true);
				game.VibPower = 80;				
			}
			break;
		case 3:
			if(bossFrame >= 90 && bossFrame <= 220){
				// Frames 90 to 220 in steps of 20 give 7 screen-wide hits at 90, 110, ... 210.
				if((bossFrame - 90) % 20 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.4f;
					bossAttack.range = Game.WIDTH;
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 3;
					bossAttack.isMustKnockBack = true;
					FindBossTarget(bossAttack, true);
				}
			}
			break;
		case 4:
			if(bossFrame == 29) {
				bossAttack.Clear();
				bossAttack.range = 600;
				bossAttack.isAllAtack = true;
				bossAttack.sturnFrame = 90;
				FindBossTarget(bossAttack, true);
				KnockBackByBoss(20);
				game.VibPower = 20;				
			}
			else if(bossFrame == 51) {
				KnockBackByBoss(20);
				game.VibPower = 20;				
				
			}			
			else if(bossFrame == 78) {
				KnockBackByBoss(20);
				game.VibPower = 20;				
			}				
			else if(bossFrame == 140 || bossFrame == 199) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 3.0f;
				bossAttack.range = Game.WIDTH;
				bossAttack.knockbackPower = 0;
				bossAttack.isAllAtack = true;
				bossAttack.airbonePower = 220;
				FindBossTarget(bossAttack, true);
				game.VibPower = 80;
			}			
			break;
		}
	}
	
	/**
	 * Hit schedule for boss kind 7.
	 */
	private void BossAttack_7(int type) {
		switch(type) {
		case 0:
			if(bossFrame == 39) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0] + 20;
				bossAttack.knockbackPower = 12;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 1:
			if(bossFrame == 44) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 1.2f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][1] + 20;
				bossAttack.persentDmg = 50;
				bossAttack.knockbackPower = 15;
				bossAttack.sturnFrame = 120;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 2:
			if(bossFrame == 41) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 0.9f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2] + 50;
				bossAttack.knockbackPower = 3;
				bossAttack.airbonePower = 220;
				bossAttack.isAllAtack = true;
				FindBossTarget(bossAttack, true);
			}
			else if(bossFrame == 81) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 2.0f;
				bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][2] + 50;
				bossAttack.knockbackPower = 30;
				bossAttack.isAllAtack = true;
				bossAttack.isMustKnockBack = true;
				FindBossTarget(bossAttack, true);
			}
			break;
		case 3:
			if(bossFrame == 62) {
				bossAttack.Clear();
				bossAttack.range = 600;
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 15;
				bossAttack.airbonePower = 120;
				bossAttack.isMustKnockBack = true;
				FindBossTarget(bossAttack, true);
			}
			// Not an else-if: after the opening hit at 62, frames 64 to 154 in steps of 4 add 23
			// screen-wide hits.
			if(bossFrame >= 64 && bossFrame <= 154){
				if((bossFrame - 64) % 4 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.15f;
					bossAttack.range = Game.WIDTH;
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 0.7f;
					FindBossTarget(bossAttack, true);
				}
			}
			break;
		case 4:
			if(bossFrame >= 32 && bossFrame <= 114){
				// Frames 32 to 112 in steps of 4 give 21 small hits, then frame 116 ends with a
				// five-times hit.
				if((bossFrame - 32) % 4 == 0) {
					bossAttack.Clear();
					bossAttack.att = bossAttDamage * 0.12f;
					bossAttack.range = Game.WIDTH;
					bossAttack.isAllAtack = true;
					bossAttack.knockbackPower = 0.7f;
					FindBossTarget(bossAttack, true);
				}
			}
			else if(bossFrame == 116) {
				bossAttack.Clear();
				bossAttack.att = bossAttDamage * 5.0f;
				bossAttack.range = Game.WIDTH;
				bossAttack.isAllAtack = true;
				bossAttack.knockbackPower = 20;
				bossAttack.airbonePower = 140;
				bossAttack.isMustKnockBack = true;
				FindBossTarget(bossAttack, true);
			}
			break;
		}
	}
	
	/**
	 * Sends the attack type to the schedule of the current boss kind; kinds 0 and 3, 1 and 4, and
	 * 2 and 5 share schedules, and any other kind deals no damage.
	 */
	private void CheckBossAtt(int type) {
		switch(Game_Raid.BossKind) {
		case 0:
		case 3:
			BossAttack_0_3(type);
			break;
		case 1:
		case 4:
			BossAttack_1_4(type);
			break;
		case 2:
		case 5:
			BossAttack_2_5(type);
			break;
		case 6:
			BossAttack_6(type);
			break;
		case 7:
			BossAttack_7(type);
			break;
		}
	}
	
	/**
	 * Chooses the boss's next action, checking skill slots from 3 down to 0. A slot starts when
	 * rage reaches its threshold, its cooldown is over and a player unit is within its range.
	 * Failing that, the basic attack starts if a unit is within basic range; otherwise the state
	 * stays as it is.
	 */
	private void BossAttack() {
		int i;
		for(i = 3; i >= 0; i--) {
			if(RageGage >= RaidData.BOSS_SKILL_TERMS[Game_Raid.BossKind][i][0] && bossSkillDelay[i] <= 0) {
				bossAttack.Clear();
				bossAttack.range = RaidData.BOSS_SKILL_TERMS[Game_Raid.BossKind][i][2];
				if(FindBossTarget(bossAttack, false) == true) {
					SetBossState(4 + i);
					bossSkillDelay[i] = (int)RaidData.BOSS_SKILL_TERMS[Game_Raid.BossKind][i][1];
					return;
				}
			}
		}
		
		bossAttack.Clear();
		bossAttack.range = RaidData.BOSS_ATT_RANGE[Game_Raid.BossKind][0];
		if(FindBossTarget(bossAttack, false) == true) {
			SetBossState(3);
		}
	}
	
	private int sndSt;
	
	/**
	 * One boss tick: run the current state's effect, step the frame, change state at the end of
	 * the animation, add rage, try a new attack when moving or just finished, and count down the
	 * skill cooldowns.
	 */
	private void ActionBoss() {
		boolean isCheckAttack = false;
		
		switch(bossState) {
		case 0: if(playedStartSnd == false) {
					Sound.PlayEffSnd(sndSt);
					playedStartSnd = true;
				}
				break;
		case 1: bossX -= RaidData.BOSS_MOVE_SPEED[Game_Raid.BossKind];
				isCheckAttack = true;
				break;
		case 3: CheckBossAtt(0); break;
		case 4: CheckBossAtt(1); break;
		case 5: CheckBossAtt(2); break;
		case 6: CheckBossAtt(3); break;
		case 7: CheckBossAtt(4); break;
		}
		
		// End of animation. Idle repeats until the raid is running (RaidState 1) and the stay
		// count runs out. Moving loops until RaidState 2. Dying becomes state 10 and ends the
		// raid. After an attack there is a 20% chance of idling with a fresh stay count, otherwise
		// the boss moves, and either way it looks for a new attack.
		if(++bossFrame > bossFrameEnd) {
			switch(bossState) {
			case 0:
				if(Game_Raid.RaidState != 1) SetBossState(0); 
				else {
					if(--bossStayCount <= 0)
						SetBossState(1);
					else
						SetBossState(0);
				}
				break;
			case 1:
				if(Game_Raid.RaidState == 2) SetBossState(0);
				else SetBossState(1);
				break;
			case 2:	bossState = 10; 
					Game_Raid.RaidState = 2; break;
			case 3: case 4: case 5: case 6: case 7: 
				if(Utils.rand(100) < 20) {
					bossStayCount = RaidData.BOSS_STAY_COUNT[Game_Raid.BossKind];
					SetBossState(0);
				}
				else SetBossState(1);
				isCheckAttack = true;
				break;

			}
		}
		// Time-based rage: 60 ticks add 1200, whatever damage is dealt.
		RageGage += 20;
		if(isCheckAttack)
			BossAttack();
		
		// Skill slot 3 cools faster with a large player army: 45 units give pcount 2, so 3 ticks a
		// tick counting the normal decrement.
		int pcount = myUnitCount / 20;
		
		for(int i = 0; i < 4; i++)
			if(bossSkillDelay[i] > 0) bossSkillDelay[i]--;
		
		if(bossSkillDelay[3] > 0) bossSkillDelay[3] -= pcount;
		
		
	}
	
	/**
	 * Adds a hit spark near the unit, spread wider for generals; player units shift right and
	 * enemies left, and the ChungCha, catapult and JungRan checks move the spark further left.
	 */
	private void InsertUnitRandomEffect(UnitData ed) {
		float x, y;
		if(ed.isGeneral == true) {
			if(ed.isEnemy == true) x = ed.x - Utils.rand(30);
			else                   x = ed.x + Utils.rand(30);
			y = ed.y - 10 - Utils.rand(50);
		}
		else {
			if(ed.isEnemy == true) x = ed.x - Utils.rand(15);
			else                   x = ed.x + Utils.rand(15);
			y = ed.y - 10 - Utils.rand(30);
			if(UnitAction.isChungCha(ed))	x -= 200; 
			else
				if(UnitAction.isCatapult(ed))    x -= 90;
				else 
					if(UnitAction.isJungRan(ed))		  x -= 90;
		}
		
		game.rUI.InsertEffect(0, x, GameInfo.GAME_UI_LINE_Y + y, 0, 0);
	}
	
	/**
	 * Tests a box against the boss's current frame, drawn at its scaled size, at bossX.
	 */
	public boolean BossDamageCheck(float ax, float ay, int colwid, int colhei) {
		int imgnum = RaidData.GetFXGNum(bossState);
		return im.CheckCollision(Boss[imgnum], (int)bossX, 0, (int)ax + colwid, (int)ay + colhei, bossFrame, false, RaidData.BOSS_SIZE[Game_Raid.BossKind]);
	}
	
	/**
	 * Applies damage to the shared boss HP. The stage total is mirrored in an encoded value, and a
	 * mismatch stops the raid. Dying or removed bosses ignore damage.
	 */
	public void BossDamage(float dmg, float knockback, float ex, float ey, boolean isShowDamage) {
		if(bossState == 2 || bossState == 10) return;
		
		// A boss pushed back past its start point is put back at bossMaxX.
		if(bossX >= bossMaxX)
			bossX = bossMaxX;
		float efx, efy;
		// A negative ex places the effect at the scaled front edge of the boss at a random height;
		// otherwise ex and ey are used relative to the UI line.
		if(ex < 0) {
			efx = bossX - RaidData.RAID_BOSS_WID[Game_Raid.BossKind] * RaidData.BOSS_SIZE[Game_Raid.BossKind];
			efy = GameInfo.GAME_UI_LINE_Y - 10 - Utils.rand(100);
		}
		else {
			efx = ex;
			efy = GameInfo.GAME_UI_LINE_Y + ey;
		}
		
		game.rUI.InsertEffect(0, efx, efy, 0, 0);
		UnitAction.GetRanDamage(-1, 0, dmg);
		
		// damageEncode must equal Net_Encode of the current stage damage; on a mismatch the code
		// raises error 700 and sends the game to the menu. Every change below encodes again so the
		// two stay equal.
		if(game.damageEncode != NativeUtils.Net_Encode((int)game.thisStageDamage)) {
			GameMain.SetError(700);
			Game_Raid.GoMenu = true;
		}
		
		// Damage is capped at the HP that is left, so the stage total cannot pass the boss HP: 300
		// HP left and a hit of 500 count as 300.
		if(dmg > Game_Raid.bossNowHP) dmg = Game_Raid.bossNowHP;
		
		if(dmg > 0) {
			game.thisStageDamage += dmg;
			RageGage += dmg;
			Game_Raid.bossNowHP -= dmg;
			game.damageEncode = NativeUtils.Net_Encode((int)game.thisStageDamage);
		}
		
		// On the kill, the stage total is set to the guild's full raid boss HP.
		if(Game_Raid.bossNowHP <= 0) {
			Game_Raid.bossNowHP = 0;
			SetBossState(2);
			game.thisStageDamage = GameMain.myGuild.raid_bossHP;
			game.damageEncode = NativeUtils.Net_Encode((int)game.thisStageDamage);
		}
		
		// The guild ranking by raid damage is updated on every hit.
		GuildData.SortGuildMemberByRaidDamage_CheckMy(GameMain.myGuild, (int)game.thisStageDamage);
		
		if(isShowDamage) game.gMain.game.gUI.InsertKillEffect(6, efx, efy - 40, (int)dmg);
	}
	
	/**
	 * Takes HP from a unit and returns true if this puts it at or below 0, after switching it to
	 * DIE_State. A shielded unit takes nothing and returns false. Passives 21 and 29 each fire
	 * once, when HP falls below 20% of maximum.
	 */
	private boolean UnitHPMinus(UnitData ud, float damage, int DIE_State) {
		boolean res = false;
		if(ud.shieldFrame > 0) return false; 
		
		ud.hp_displayTime = 120;
		ud.hp[0] -= damage;
		
		if(ud.PassiveType == 21 && ud.PassiveCount == 0 && ud.hp[0] < (ud.hp[1] * 0.2f)) {
			ud.buffType = -1;
			// Emergency heal: maximum 1000 and value 30 give 300. If HP had gone to -50, the heal
			// becomes 300 - 51 = 249 and HP is set to 1, so the unit survives. The heal arrives
			// over the heal effect's frames as buff 2.
			float plusHP = ud.hp[1] * ud.PassiveValue / 100;
			if(ud.hp[0] <= 0) {
				plusHP += (ud.hp[0] - 1);
				ud.hp[0] = 1;
			}
			ud.PassiveCount = 1;
			UnitAction.Buff(ud, 2, game.rUI.HealEffect.fxgcount - 1, plusHP / (game.rUI.HealEffect.fxgcount - 1));
			UnitAction.PassiveUse(ud);
		}
		else {
			if(ud.PassiveType == 29 && ud.PassiveCount1 == 0 && ud.hp[0] < (ud.hp[1] * 0.2f)) {
				ud.buffType = -1;
				float plusHP = ud.hp[1] * (ud.PassiveValue1 + (5 * ud.g_bonus)) / 100;
				if(ud.hp[0] <= 0) {
					plusHP += (ud.hp[0] - 1);
					ud.hp[0] = 1;
				}
				ud.PassiveCount1 = 1;
				UnitAction.Buff(ud, 2, game.rUI.HealEffect.fxgcount - 1, plusHP / (game.rUI.HealEffect.fxgcount - 1));
				UnitAction.PassiveUseDouble(ud, 1);
			}
		}
		if(ud.hp[0] <= 0) {
			uProc.SetState(ud, DIE_State, 100);
			res = true;
		}
		return res;
	}

	/**
	 * Melee hit from ud on its current target, with attType as returned by the attack check.
	 * Multipliers are applied in a fixed order, and the boss target (10000) and unit targets then
	 * take separate paths.
	 */
	private void DamageUnit(UnitData ud, int attType) {
		// DeleteUnit and KnockBackByBoss set the target to -1.
		if(ud.att_target < 0) return;
		int StunTime = 0;
		int IceTime = 0;
		int SlowTime = 0;
		
		float knockbackPower = ud.att_knockback;
		boolean isBigGeneralEffect = false;
		UnitData ed;
		float dmg = UnitAction.GetRanDamage(ud.buffType, ud.buffDat, ud.att);
		// Player-side guild skills add a percentage: stat 1 for soldiers, stat 3 for generals.
		if(ud.isEnemy == false) { 
			if(ud.isGeneral == false)
				dmg += ((dmg * GuildSkill.GetSkillStat(1)) / 100.0f);
			else
				dmg += ((dmg * GuildSkill.GetSkillStat(3)) / 100.0f);
		}
			
			

		if(ud.berserkFrame > 0) {
			dmg *= 2.0f;
			knockbackPower = (float)(knockbackPower * 1.5); 
			isBigGeneralEffect = true;
		}
		
		// Attacker passives: 0 adds a bonus on every eighth hit, 1 may cancel knockback and set a
		// flag that Action_Attack reads to skip its delay, 6 may stun, 10 heals on every third hit
		// in proportion to the damage, and 11 and 39 may freeze.
		switch(ud.PassiveType) {
		case 0: ud.PassiveCount++; 
				if(ud.PassiveCount >= 8) {
					ud.PassiveCount = 0;
					dmg += (dmg * ud.PassiveValue) / 100.0f;
					UnitAction.PassiveUse(ud); 
					isBigGeneralEffect = true;
				}
		break;
		case 1: if(Utils.rand(100) < ud.PassiveValue + (ud.g_bonus * 5)) { ud.PassiveCount = 1; knockbackPower = 0;
				UnitAction.PassiveUse(ud); } 
				else ud.PassiveCount = 0;
		break;
		case 6: if(Utils.rand(100) < ud.PassiveValue) { StunTime = 180; UnitAction.PassiveUse(ud); } break;
		case 10: ud.PassiveCount++; if(ud.PassiveCount >= 3) { 
					UnitAction.Buff(ud, 2, game.rUI.HealEffect.fxgcount - 1, (dmg * ud.PassiveValue / 100.0f) / (game.rUI.HealEffect.fxgcount - 1)); 
					ud.PassiveCount = 0; UnitAction.PassiveUse(ud); } break;
		case 11: if(Utils.rand(100) < ud.PassiveValue) { IceTime = 180; UnitAction.PassiveUse(ud); } break;
		case 39: if(Utils.rand(100) < ud.PassiveValue) { IceTime = 180; UnitAction.PassiveUseDouble(ud, 0); } break;
		}
		
		// At most one item effect per hit, each rolled out of 10000: stun first, then freeze, then
		// slow.
		if(Utils.rand(10000) < ud.att_sturn) {
			StunTime = 120;
			UnitAction.InsertOptStr(ud, 1);
		}
		else if(Utils.rand(10000) < ud.att_ice) {
			IceTime = 120;
			UnitAction.InsertOptStr(ud, 4);
		}
		else if(Utils.rand(10000) < ud.att_slow) {
			SlowTime = 120;
			UnitAction.InsertOptStr(ud, 3);
		}
			
		if(ud.isGeneral == false) {
			if(ud.grade == 2)
				if(ud.isEnemy == true)
					dmg += (SpearAttackPower[1] * dmg);
				else
					dmg += (SpearAttackPower[0] * dmg);
		}

		if(ud.isGeneral == false && ud.grade < 3) { // for SoldierAttack
			if(ud.isEnemy == true)
				dmg += (SoldierAttack[1] * dmg);
			else
				dmg += (SoldierAttack[0] * dmg);
		}

		// Hitting the boss: kinds 1 and 4 send 20% and 25% of the damage back to the attacker, and
		// for kind 2 generals deal 1.3 times.
		if(ud.att_target == 10000) {
			if(Game_Raid.BossKind == 1) {
				UnitHPMinus(ud, (0.2f * dmg), 3);
				game.gMain.game.gUI.InsertKillEffect(7, ud.hp_pos[0], ud.hp_pos[1] - 40, (int)(0.2f * dmg));
			}
			else 
				if(Game_Raid.BossKind == 4) {
					UnitHPMinus(ud, (0.25f * dmg), 3);
					game.gMain.game.gUI.InsertKillEffect(7, ud.hp_pos[0], ud.hp_pos[1] - 40, (int)(0.25f * dmg));
				}
				else
					if(Game_Raid.BossKind == 2 && ud.isGeneral == true)
						dmg *= 1.3f;
			if(ud.isGeneral == false) 
				dmg *= RaidData.BOSS_DAMAGE_BY_SOLDIER_PERSENT[Game_Raid.BossKind];
			
			// plusBoss is per 10000: 500 adds 5%.
			dmg += ((dmg * ud.plusBoss) / 10000.0f);
			int checkCri = ud.cri;

			if(ud.isEnemy == false && ud.isGeneral == true) 
				checkCri += (GuildSkill.GetSkillStat(0) * 100);

			// Crit chance is out of 10000, and the guild stat adds 100 per point for player
			// generals; a crit doubles the damage.
			if(Utils.rand(10000) < checkCri) {
				dmg *= 2.0f;
				UnitAction.InsertOptStr(ud, 7);
			}

			// The damage number is shown only for generals.
			BossDamage(dmg, 0.1f, -1, -1, ud.isGeneral);
		}
		else {
			ed = udat[ud.att_target];
			
			// An untargetable target ends the attack with no damage at all.
			if(UnitAction.isCanTarget(ed) == false) {
				return;
			}
			
			if(ed.isGeneral == false && ed.grade < 3) {
				if(ed.isEnemy == true)
					dmg -= (SwordDefence[1] * dmg);
				else
					dmg -= (SwordDefence[0] * dmg);
			}
			
			if(ud.PassiveType == 5 && ed.isGeneral == true) {
				dmg += (dmg * ud.PassiveValue) / 100.0f;
				isBigGeneralEffect = true;
			}
			
			if(ud.PassiveType == 38 && ed.isGeneral == true) {
				dmg += (dmg * ud.PassiveValue1) / 100.0f;
				isBigGeneralEffect = true;
			}
			
			// Soldiers deal half damage to generals.
			if(ed.isGeneral == true && ud.isGeneral == false) {
				dmg *= 0.5f;
			}
			
			if(ud.PassiveType == 16 && ed.isGeneral == false) {
				dmg += (dmg  * ud.PassiveValue) / 100.0f;
				isBigGeneralEffect = true;
			}
			
			// A spear soldier (type 2) adds its Passive[0] value from InsertUnit as a percent
			// against generals.
			if(ud.isGeneral == false && ed.isGeneral == true && ud.grade == 2) {
				dmg += (dmg  * ud.PassiveValue) / 100.0f;
			}
			
			if(ed.isGeneral == true) 
				dmg += ((dmg * ud.plusGeneral) / 10000.0f);
			else
				dmg += ((dmg * ud.plusSoldier) / 10000.0f);
			
			int checkCri = ud.cri;
				
			if(ud.isEnemy == false && ud.isGeneral == true) 
				checkCri += (GuildSkill.GetSkillStat(0) * 100);
			
			if(Utils.rand(10000) < checkCri) {
				dmg *= 2.0f;
				isBigGeneralEffect = true;
				UnitAction.InsertOptStr(ud, 7);
			}
			
			// Sword armour per 10000, then flat armour, with a floor of 1: 200 with armour 2500
			// gives 150, and a flat 20 then gives 130.
			dmg -= ((dmg * ed.sword_armor) / 10000.0f);

			dmg -= ed.absolut_armor;
			
			
			if(dmg < 1) dmg = 1;
			
			// When the target's passive 30 fires, only PassiveUseDouble runs; the hit deals no
			// damage, knockback or effects.
			if(ed.PassiveType == 30 && Utils.rand(100) < (ed.PassiveValue1 + (ed.g_bonus * 3)))
				UnitAction.PassiveUseDouble(ed, 1);
			else {
			
			// Popup codes 6 to 9 depend on the side and on the big effect; they are shown only for
			// general attackers against unshielded targets.
			if(ud.isGeneral == true && ed.shieldFrame <= 0) 
				if(isBigGeneralEffect) {
					if(ud.isEnemy == true)
						game.gMain.game.gUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
					else
						game.gMain.game.gUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
				}
					
				else
					if(ud.isEnemy == true) 
						game.gMain.game.gUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
					else 
						game.gMain.game.gUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
					
			UnitAction.Knockback(ed, knockbackPower);
			InsertUnitRandomEffect(ed);
			
							
				boolean res = UnitHPMinus(ed, dmg, 3);
				
				if(res == false) {
				
					// A surviving target gets the on-hit effects: the attacker's slow or stun
					// passives, then the stun, freeze or slow rolled above.
					if(ud.PassiveType == 8 && Utils.rand(100) < ud.PassiveValue) {
						UnitAction.SlowEffect(ed, 360);
						UnitAction.PassiveUse(ud);
					}
					else 
						if(ud.PassiveType == 23 && ed.isGeneral == true && ed.Gender == 0 && Utils.rand(100) < ud.PassiveValue + (ud.g_bonus * 3)) {
							UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
							UnitAction.PassiveUse(ud);
                            
						}
					
					if(StunTime > 0) 
						UnitAction.SturnEffect(ed, StunTime, Utils.rand(10000));
					else
						if(IceTime > 0) 
							UnitAction.IceEffect(ed, IceTime, Utils.rand(10000));
						else if(SlowTime > 0)
							UnitAction.SlowEffect(ed, SlowTime);
				
				
					// At most one of the target's reaction passives (berserk 15 or 32, shield 19
					// or 38, or 7, which freezes the attacker) fires per hit, and each one skips a
					// buff with 60 or more ticks left.
					if(ed.berserkFrame < 60 && ed.PassiveType == 15 && Utils.rand(100) < ed.PassiveValue) {
						if(UnitAction.BerserkEffect(ed, 120))
							UnitAction.PassiveUse(ed);
					}
					else
					if(ed.berserkFrame < 60 && ed.PassiveType == 32 && Utils.rand(100) < ed.PassiveValue) {
						if(UnitAction.BerserkEffect(ed, 120 + (ed.g_bonus * 30)))
							UnitAction.PassiveUseDouble(ed, 0);
					}
					else 
						if(ed.shieldFrame < 60 && ed.PassiveType == 19 && Utils.rand(100) < (ed.PassiveValue + (ud.g_bonus * 2))) {
							if(UnitAction.ShieldEffect(ed, 240))
								UnitAction.PassiveUse(ed);
						}					
						else 
							if(ed.shieldFrame < 60 && ed.PassiveType == 38 && Utils.rand(100) < (ed.PassiveValue + (ud.g_bonus * 3))) {
								if(UnitAction.ShieldEffect(ed, 240))
									UnitAction.PassiveUseDouble(ed, 0);
							}
					else 
						if(ed.PassiveType == 7 && Utils.rand(100) < (ed.PassiveValue + (ud.g_bonus * 3))) {
							UnitAction.IceEffect(ud, 240, Utils.rand(10000));
							UnitAction.PassiveUse(ed);
                            
						}	
				
					// Item shield and berserk chances are out of 10000; only one of them can fire
					// per hit.
					if(ed.shieldFrame < 60 && Utils.rand(10000) < ed.def_shield) {
						if(UnitAction.ShieldEffect(ed, 240)) UnitAction.InsertOptStr(ed, 2);
					}
					else if(ed.berserkFrame < 60 && Utils.rand(10000) < ed.def_berserk) {
						if(UnitAction.BerserkEffect(ed, 120)) UnitAction.InsertOptStr(ed, 0);
					}
				}
				else 
					if(ud.PassiveType == 24 && Utils.rand(100) < ud.PassiveValue) {
						if(UnitAction.BerserkEffect(ud, 120 + (ud.g_bonus * 30)))
							UnitAction.PassiveUse(ud);
					}
					else 
					if(ud.PassiveType == 29 && Utils.rand(100) < ud.PassiveValue) {
						if(UnitAction.BerserkEffect(ud, 120 + (ud.g_bonus * 30)))
							UnitAction.PassiveUseDouble(ud, 0);
					}
				
				
				// Passives 25 and 33 start chain lightning on the target with 3 more jumps: value
				// 90 and damage 500 give 90 * 500 / 450 = 100, plus 10% for each g_bonus.
				if(ud.PassiveType == 25 || ud.PassiveType == 33) {
					ed.lightningFrame = uProc.LightningEffect.fxgcount - 1;
					ed.lightningPower += 120;
					ed.lightningCount = 3;
					ed.fireFrame = 80;
					ed.lightningDamage = ud.PassiveValue * dmg / 450.0f;
					ed.lightningDamage += ((ed.lightningDamage * (ud.g_bonus * 10)) / 100.0f);
				}
				
			}
		}
	}
	
	/**
	 * Arrow hit on unit target; the ArrowData holds the shooter's stats, so the shooter may
	 * already have died. It follows the melee order, with arrow armour in place of sword armour
	 * and a crit already rolled on the arrow.
	 */
	public void DamageUnit(ArrowData ad, int target, float efx,  float efy) {
		float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
		boolean isBigGeneralEffect = false;
		UnitData ed = udat[target];
		
		UnitAction.Knockback(ed, ad.att_knockback);
		
		if(Utils.rand(100) < ad.SlowPersent)
			UnitAction.SlowEffect(ed, 120);
		
		if(ed.isGeneral == false && ed.grade < 3) { // for SwordDefence
			if(ed.isEnemy == true)
				dmg -= (SwordDefence[1] * dmg);
			else
				dmg -= (SwordDefence[0] * dmg);
		}
		
		if(ad.PassiveType == 5 && ed.isGeneral == true) {
			dmg += (dmg * ad.PassiveValue) / 100.0f;
			isBigGeneralEffect = true;
		}
		
		if(ed.isGeneral == true && ad.isGeneral == false) {
			dmg *= 0.5f;
		}
		
		if(ed.isGeneral == true) 
			dmg += ((dmg * ad.plusGeneral) / 10000.0f);
		else
			dmg += ((dmg * ad.plusSoldier) / 10000.0f);
		
		// 데미지 계산
		if(ad.PassiveType == 28) {
			// Percent-of-maximum-HP bonus: (value + g_bonus)% of hp[1], so value 3 and g_bonus 1
			// on 10000 HP give 400, cut to 120 for the ChungCha, catapult and JungRan types.
			float plusDmg = ed.hp[1] * (ad.PassiveValue * 100 + ad.g_bonus * 100) / 10000.0f;
			if(UnitAction.isCatapult(ed) || UnitAction.isChungCha(ed) || UnitAction.isJungRan(ed)) plusDmg *= 0.3f;
			dmg += plusDmg;
		}
		// A positive cri on the arrow means it already rolled a crit, so damage doubles.
		if(ad.cri > 0) {
			dmg *= 2.0f;
			isBigGeneralEffect = true;
		}
		
		// Arrow armour is a plain percent, unlike the per-10000 sword and skill armour.
		dmg -= (dmg * ed.arrow_armor / 100.0f);
		dmg -= ed.absolut_armor;
		
		if(dmg < 1) dmg = 1;
		
		
		if(ed.PassiveType == 30 && Utils.rand(100) < (ed.PassiveValue1 + (ed.g_bonus * 3))) 
			UnitAction.PassiveUseDouble(ed, 1);
		else {
			if(ad.isGeneral == true) 					
				if(ed.shieldFrame <= 0) {
					if(isBigGeneralEffect) {
						if(ad.isEnemy == true)
							game.gMain.game.gUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
						else
							game.gMain.game.gUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
					}
						
					else
						if(ad.isEnemy == true) 
							game.gMain.game.gUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
						else 
							game.gMain.game.gUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
				}
			boolean res = UnitHPMinus(ed, dmg, 3);
			if(res == false) {
				if(ad.slowFrame > 0)
					UnitAction.SlowEffect(ed, ad.slowFrame);
				if(ad.sturnFrame > 0)
					UnitAction.SturnEffect(ed, ad.sturnFrame, Utils.rand(10000));
				
				if(ad.iceFrame > 0)
					UnitAction.IceEffect(ed, ad.iceFrame, Utils.rand(10000));
				else 
					if(ad.PassiveType == 23 && ed.isGeneral == true && ed.Gender == 0 && Utils.rand(100) < ad.PassiveValue + (ad.g_bonus * 3)) {
						UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
						// The shooter's passive is credited only while its index is valid;
						// DeleteUnit sets it to -1 when the shooter dies.
						if(ad.unitNum >= 0)
							UnitAction.PassiveUse(udat[ad.unitNum]);
						
		                    
					}
				if(ed.PassiveType == 15 && Utils.rand(100) < ed.PassiveValue) {
					if(UnitAction.BerserkEffect(ed, 120))
						UnitAction.PassiveUse(ed);
				}
				else 
					if(ed.berserkFrame < 60 && ed.PassiveType == 32 && Utils.rand(100) < ed.PassiveValue) {
						if(UnitAction.BerserkEffect(ed, 120 + (ed.g_bonus * 30)))
							UnitAction.PassiveUseDouble(ed, 0);
					}
					else {
						if(ed.PassiveType == 19 && Utils.rand(100) < (ed.PassiveValue + (ad.g_bonus * 2))) {
							if(UnitAction.ShieldEffect(ed, 240))
								UnitAction.PassiveUse(ed);
						}
						else 
						if(ed.shieldFrame < 60 && ed.PassiveType == 38 && Utils.rand(100) < (ed.PassiveValue + (ad.g_bonus * 3))) {
							if(UnitAction.ShieldEffect(ed, 240))
								UnitAction.PassiveUseDouble(ed, 0);
						}
					}
				
				if(ed.shieldFrame < 60 && Utils.rand(10000) < ed.def_shield) {
					if(UnitAction.ShieldEffect(ed, 240)) UnitAction.InsertOptStr(ed, 2);
				}
				else if(ed.berserkFrame < 60 && Utils.rand(10000) < ed.def_berserk) {
					UnitAction.BerserkEffect(ed, 120); 
					UnitAction.InsertOptStr(ed, 0);
				}
			}
			
			// The impact effect is skipped when the target's passive 30 fires.
			game.rUI.InsertEffect(0, efx, GameInfo.GAME_UI_LINE_Y + efy, 0, 0);
		}
	}
	
	/**
	 * Hit from the king's arrow; returns whether the target died. Type 4 adds 8% of maximum HP,
	 * crit chance is KingCri out of 10000 plus 1000 for KingChoice 3, and type 2 freezes for 90
	 * ticks.
	 */
	public boolean DamageUnitByKingArrow(ArrowData ad, int target, float eff_x,  float eff_y) {
		UnitData ed = udat[target];
		UnitAction.Knockback(ed, ad.att_knockback);
		float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
		if(ad.attType == 4) dmg += ed.hp[1] * 0.08f;
		int cri = UnitStat.KingCri;
		if(GameMain.mydata.KingChoice == 3) cri += 1000;
		if(Utils.rand(10000) < cri) dmg *= 2.0f;
		if(ad.attType == 2)
			UnitAction.IceEffect(ed, 90, Utils.rand(10000));
		
		if(ed.shieldFrame <= 0)
			game.gMain.game.gUI.InsertKillEffect(5, ed.hp_pos[0], ed.hp_pos[1] - 40, (int)dmg);
		
		boolean isKill = UnitHPMinus(ed, dmg, 3);
		
		game.gMain.game.gUI.InsertEffect(3, eff_x, eff_y, ad.angle, 0);
		game.rUI.InsertItemEffect(3, ed.hp_pos[0], ed.hp_pos[1] + 40, game.KingMuSSang, -1);
		
		// On a kill, soldier grades 6 to 9 play sound 39 and all other units play sound 10.
		if(isKill) { 
			if(ed.isGeneral)
				Sound.PlayEffSnd(10);
			else
				switch(ed.grade) {
				case 6: case 7: case 8: case 9:	Sound.PlayEffSnd(39); break;
				default: Sound.PlayEffSnd(10);
				}
		}
		else
			if(ad.attType > 0 && ad.attType < 3) {
				if(ad.isSound) Sound.PlayEffSnd(GameMain.mydata.KingChoice + 40);
				ad.isSound = false;
			}
			else {
				Sound.PlayEffSnd(8 + Utils.rand(2));
			}
		return isKill;
	}
	
	/**
	 * Skill hit on one unit. attType, from the skill frame table, picks the effect: 3 stuns, 4
	 * freezes, 6 to 9 knock back harder and harder, 9 to 12 launch unless reg_airbone resists, 13
	 * does nothing extra, and any other value gives a light knockback.
	 */
	public void DamageBySkill(UnitData ud, UnitData ed, float damage, int attType) {
		float dmg = UnitAction.GetRanDamage(ud.buffType, ud.buffDat, damage);
		
		if(ud.PassiveType == 16 && ed.isGeneral == false)
			dmg += (ud.PassiveValue * dmg) / 100.0f;
		
		
		switch(attType) {
		case 3: UnitAction.SturnEffect(ed, 120, Utils.rand(10000));     break;
		case 4: UnitAction.IceEffect(ed, 120, Utils.rand(10000));       break; 
		case 6: UnitAction.Knockback(ed, 2.0f + Utils.rand(5) * 0.1f); break;
		case 7: UnitAction.Knockback(ed, 4.0f + Utils.rand(5) * 0.1f); break;
		case 8: UnitAction.Knockback(ed, 6.0f + Utils.rand(5) * 0.1f); break;
		case 9: UnitAction.Knockback(ed, 20.0f + Utils.rand(5) * 0.1f);
		if(Utils.rand(10000) >= ed.reg_airbone) uProc.SetState(ed, 6, Utils.rand(50) + 150); 
		else UnitAction.InsertOptStr(ed, 10);
		break;
		case 10: 
			if(Utils.rand(10000) >= ed.reg_airbone) uProc.SetState(ed, 6, Utils.rand(20) + 90); 
			else UnitAction.InsertOptStr(ed, 10);
			break;
		case 11: 
			if(Utils.rand(10000) >= ed.reg_airbone) uProc.SetState(ed, 6, Utils.rand(40) + 120); 
			else UnitAction.InsertOptStr(ed, 10);
			break;
		case 12: 
			if(Utils.rand(10000) >= ed.reg_airbone) uProc.SetState(ed, 6, Utils.rand(50) + 150); 
			else UnitAction.InsertOptStr(ed, 10);
			break;
		case 13: break;	
		default: UnitAction.Knockback(ed, 0.8f + Utils.rand(3) * 0.1f); break;
		}
		
		InsertUnitRandomEffect(ed);
		
		// Skill armour per 10000, then flat armour, with a floor of 1.
		dmg -= ((dmg * ed.skill_armor) / 10000.0f);
		dmg -= ed.absolut_armor;
		if(dmg < 1) dmg = 1;
		if(ed.state == 6) ed.state = 0;
		
		UnitHPMinus(ed, dmg, 3);
	}
	
	/**
	 * Skill area [x, x + w] from unit num. The boss is hit when its span bossX plus or minus its
	 * width overlaps the area, with 1.5 times damage for kind 6. Opposing units lower than 300 px
	 * above the ground and inside the area take DamageBySkill. Damage is att_skill times
	 * skillPower: 1000 times 3.0 gives 3000.
	 */
	private void DamageAllEnemy(int num, float x, float w, int attType) {
		UnitData ud = udat[num], ed;
		float dmg = ud.att_skill * ud.skillPower;
		
		if(bossX - RaidData.RAID_BOSS_WID[Game_Raid.BossKind] < x + w && bossX + RaidData.RAID_BOSS_WID[Game_Raid.BossKind] > x) {
			if(Game_Raid.BossKind == 6)
				BossDamage(dmg * 1.5f, 0.1f, -1, -1, false);
			else
				BossDamage(dmg, 0.1f, -1, -1, false);
		}
		
		for(int i = 0; i < unitcount; i++) {
			if(i == num) continue;
			ed = udat[i];
			if(ed.isEnemy == ud.isEnemy) continue;
			if(ed.y > -300)
				if(ed.x >= x && ed.x <= x + w)
					DamageBySkill(ud, ed, dmg, attType);
		}
		
	}
	
	/**
	 * Damages and pushes opposing units within range of x, skipping noneTargetNum. Knockback falls
	 * off over 1000 px: power 20 at a distance of 400 gives 12. Damage uses die state 4.
	 */
	public void AllEnemyKnockBack(boolean isEnemy, float x, float power, int noneTargetNum, float damage, float range, int type) {
		UnitData ed;
		float gap;
		for(int i = 0; i < unitcount; i++) {
			if(i == noneTargetNum) continue;
			ed = udat[i];
			if(ed.isEnemy == isEnemy) continue;
			gap = Math.abs(x - ed.x);
			if(gap < range) {
				if(damage > 0) UnitHPMinus(ed, damage, 4);
				UnitAction.Knockback(ed, ((1000 - gap) * power) / 1000.0f);
			}
		}
	}
	
	/**
	 * Grows the healthiest soldier of types 0 to 2 on a side, by HP percent, that is still at
	 * normal size; ties go either way with a coin flip. HP, maximum HP and attack scale by power
	 * percent, and the size target is power / 100 + 0.1 up to 1.5 (130 gives 1.4). Returns false
	 * if no unit qualifies.
	 */
	private boolean SizeUp(boolean isEnemy, int power) {
		int maxHPNum = -1;
		float persent, maxPersent = 0;
		UnitData ud;
		for(int i = 0; i < unitcount; i++) {
			ud = udat[i];
			if(ud.isEnemy != isEnemy)      continue;
			if(ud.isGeneral == true)       continue;
			if(ud.unitSize > 1)    		   continue;
			if(ud.grade >= 3)			   continue;
			if(UnitAction.isCanTarget(ud) == false) continue;
			persent = (ud.hp[0] * 100.0f) / ud.hp[1];
			
			if(persent > maxPersent || (persent == maxPersent && Utils.rand(100) < 50)) {
				maxPersent = persent;
				maxHPNum = i;
			}
		}
		if(maxHPNum >= 0) {
			ud = udat[maxHPNum];
			ud.hp[0] = (ud.hp[0] * power) / 100;
			ud.hp[1] = (ud.hp[1] * power) / 100;
			ud.att = (ud.att * power) / 100;
			ud.unitTargetSize = (power / 100.0f) + 0.1f;
			if(ud.unitTargetSize >= 1.5f) ud.unitTargetSize = 1.5f;
			return true;
		}
		return false;
	}
	
	/**
	 * Idle unit: plays the idle or knockback frame, counts its delay down while the raid is
	 * running, and starts running and looking for a target once it is on the ground and the delay
	 * is over.
	 */
	private void Action_Stay(int num) {
		UnitData ud = udat[num];
		
		float delayMinus = 1;
		
		if(ud.y == 0) {
			UnitAction.NextFrame(ud, 1, true);
			// When UnitMove returns 0, the knockback frame is shown instead of the animation
			// frame.
			if(UnitAction.UnitMove(ud, false) == 0)  ud.frame_show = ud.knockback_frame;
			else		                             ud.frame_show = (int)ud.frame_now;			
		}
		else {
			UnitAction.UnitMove(ud, false);
			ud.frame_show = (int)ud.frame_now;	
		}
		
		// Berserk counts the delay down five times as fast; archers (type 1) add their side's
		// archer speed total.
		if(ud.berserkFrame > 0) delayMinus += 4;
		
		if(ud.isGeneral == false && ud.grade == 1) {
			if(ud.isEnemy == true) delayMinus += ArcherAttackSpeed[1];
			else        	       delayMinus += ArcherAttackSpeed[0];
		}
		
		if(Game_Raid.RaidState == 1) ud.delay -= delayMinus;
		
		if(ud.y == 0 && ud.delay <= 0) {
			uProc.SetState(ud, 1, 0);
			FindEnemy(num);
		}
	}
	
	/**
	 * Running unit: animation speed follows move speed. After the raid ends (RaidState 2) it slows
	 * by a fifteenth per tick, 10 becoming about 9.33, until it stops below 1.
	 */
	private void Action_Run(int num) {
		UnitData ud = udat[num];
		
		if(ud.y != 0) UnitAction.UnitMove(ud, false);
		else {
			UnitAction.NextFrame(ud, ((ud.move_speed) / 5.0f + 1), true);
			
			if(Game_Raid.RaidState == 2) {
				ud.move_speed -= ud.move_speed/15.0f;
				if(ud.move_speed < 1) {
					uProc.SetState(ud, 0, 1);
					return;
				}
			}
			
			// When UnitMove returns 1, the unit looks for a target at once; otherwise the
			// knockback frame is shown.
			if(UnitAction.UnitMove(ud, true) == 1)		    FindEnemy(num);
			else ud.frame_now = ud.knockback_frame;
			ud.frame_show = (int)ud.frame_now;
		}
	}
	
	/**
	 * Attack animation. Ranged units (atttype 1) fire arrows at up to three shot frames, and melee
	 * units hit through isAttack, with LastAttackCheck as a last chance at the end. AttackCount
	 * replays the animation. Afterwards the unit waits att_delay minus the animation length, so 90
	 * with 40 frames leaves 50, unless att_double or passive 1 removes the wait.
	 */
	private void Action_Attack(int num) {
		float attSpeed = 1;
		UnitData ud = udat[num];
		
		if(ud.sturnFrame > 0 || ud.iceFrame[0] > 0) return;

		UnitAction.UnitMove(ud, false);
		int attRet;
		
		if(ud.atttype == 1) {	
			// The shot frame is checked before the frame step, and again when the animation ends,
			// so a shot frame reached on the last step still fires.
			if (ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now] >= 0 && ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
				aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now] - 1, 8, num);
				uProc.AttSound(ud, 0);
				ud.att_frame_now++;
				
				if(ud.PassiveType == 27) {
					if(Utils.rand(100) < ud.PassiveValue + (ud.g_bonus * 3))
						UnitAction.BerserkEffect(ud, 120);
				}
				else
					if(ud.PassiveType == 30 && Utils.rand(100) < (ud.PassiveValue + (ud.g_bonus * 2))) {
						ud.skillCool[0] -= 60; 
						UnitAction.PassiveUseDouble(ud, 0);
					}
			}

			// Repeat attacks make ranged animations play twice as fast; player units also get the
			// guild speed stat.
			if (ud.AttackCount > 1) 
				attSpeed += 1;
			
			if(ud.isEnemy == false) { 
				if(ud.isGeneral == false) { if(ud.grade <= 2) attSpeed += ((attSpeed * GuildSkill.GetSkillStat(1)) / 100.0f); }
				else attSpeed += ((attSpeed * GuildSkill.GetSkillStat(3)) / 100.0f);
			}
				
			if(UnitAction.NextFrame(ud, attSpeed, false)  == true) {
				if (ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now] >= 0 && ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
					aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now] - 1, 8, num);
					uProc.AttSound(ud, 0);
					
					if(ud.PassiveType == 27) {
						if(Utils.rand(100) < ud.PassiveValue +  (ud.g_bonus * 3)) 
							UnitAction.BerserkEffect(ud, 120);
					}
					else
						if(ud.PassiveType == 30 && Utils.rand(100) < (ud.PassiveValue + (ud.g_bonus * 2))) {
							ud.skillCool[0] -= 60; 
							UnitAction.PassiveUseDouble(ud, 0);
						}
				}
				
				if (ud.AttackCount > 1) {
					ud.AttackCount--;
					ud.frame_now = ud.frame_start;
					ud.att_frame_now = 0;
				}
				else {
					if(Utils.rand(10000) < ud.att_double) {
						uProc.SetState(ud, 0, 0);
						UnitAction.InsertOptStr(ud, 5);
					}
					else uProc.SetState(ud, 0, ud.att_delay - (ud.frame_end - ud.frame_start));
				}
			}
			
		}
		else {
			attRet = UnitAction.isAttack(ud);
			if(attRet > 0) {
				DamageUnit(ud, attRet);
				uProc.AttSound(ud, 1);
				
				if(ud.PassiveType == 27) {
					if(Utils.rand(100) < ud.PassiveValue + (ud.g_bonus * 3))
						UnitAction.BerserkEffect(ud, 120);
				}
				else
					if(ud.PassiveType == 30 && Utils.rand(100) < (ud.PassiveValue + (ud.g_bonus * 2))) {
						ud.skillCool[0] -= 60; 
						UnitAction.PassiveUseDouble(ud, 0);
					}
			}
			
			attSpeed = ud.att_speed;
			if(ud.isEnemy == false) { 
				if(ud.isGeneral == false) attSpeed += ((attSpeed * GuildSkill.GetSkillStat(1)) / 100.0f);
				else attSpeed += ((attSpeed * GuildSkill.GetSkillStat(3)) / 100.0f);
			}
			
			if(UnitAction.NextFrame(ud, attSpeed, false)  == true) {
				// If no hit landed during the swing, LastAttackCheck gets one more chance at the
				// end.
				if (attRet == 0) {
					attRet = UnitAction.LastAttackCheck(ud);
					if (attRet > 0) {
						DamageUnit(ud, attRet);
						uProc.AttSound(ud, 1);
						
						if(ud.PassiveType == 27) {
							if(Utils.rand(100) < ud.PassiveValue +  (ud.g_bonus * 3)) 
								UnitAction.BerserkEffect(ud, 120);
						}
						else
							if(ud.PassiveType == 30 && Utils.rand(100) < (ud.PassiveValue + (ud.g_bonus * 2))) {
								ud.skillCool[0] -= 60;  
								UnitAction.PassiveUseDouble(ud, 0);
							}
					}
				}
				
				if (ud.AttackCount > 1) {
					ud.AttackCount--;
					ud.frame_now = ud.frame_start;
					ud.att_frame_now = 0;
				}
				else {
					if(ud.PassiveType == 1 && ud.PassiveCount == 1)  uProc.SetState(ud, 0, 0);
					else 
						if(Utils.rand(10000) < (ud.att_double)) {
							uProc.SetState(ud, 0, 0);
							UnitAction.InsertOptStr(ud, 6);
						}
						else uProc.SetState(ud, 0, ud.att_delay - (ud.frame_end - ud.frame_start));
				}	
			}
		}
	}
	
	/**
	 * Counts down the death delay; a unit with Revival_HP comes back with that percent of maximum
	 * HP and a 120-tick shield. Returns true when the unit can be removed, and ActionUnits then
	 * deletes it.
	 */
	private boolean Action_Die(int num) {
		boolean res = false;
		UnitData ud = udat[num];

		UnitAction.UnitMove(ud, false);
		
		ud.delay -= 1.0f;
		if(ud.delay <= 0) {
			if(ud.Revival_HP > 0) {
				ud.state = 0;
				ud.hp[0] = (ud.hp[1] * ud.Revival_HP) / 100;
				ud.Revival_HP = 0;
				uProc.SetState(ud, 0, 0);
				UnitAction.ShieldEffect(ud, 120);
			}
			else {
				res = true;
			}
		}
		return res;
	}
	
	/**
	 * Skill animation. Each hit frame from GDataSkillFrame gives attType in [1], offset in [2] and
	 * width in [3]. A player unit at x 500 with offset 50 and width 300 hits [150, 450], and an
	 * enemy hits [550, 850]. At the end the unit goes back to idle with att_delay.
	 */
	private void Action_Skill(int num) {
		UnitData ud = udat[num];
		if(ud.sturnFrame > 0 || ud.iceFrame[0] > 0) return;
		int attRet = UnitAction.isSkill(ud);
		float x, w;
		if(attRet >= 0) {
			w = GameMain.GDataSkillFrame[ud.kind][attRet][3];
			if(ud.isEnemy == true) 
				x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
			else
				x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w;
			DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
		}
		
		ud.skillEffectFrame++;
		
		
		if(UnitAction.NextFrame(ud, 1, true)  == true) {
			if(attRet < 0) {
				attRet = UnitAction.LastSkillCheck(ud);
				if(attRet >= 0) {
					w = GameMain.GDataSkillFrame[ud.kind][attRet][3];
					if(ud.isEnemy == true) 
						x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
					else
						x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w;
					DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
				}
			}
			uProc.SetState(ud, 0, ud.att_delay);
		}
	}
	
	/**
	 * Drop-in entry of a general (state 7), falling at a speed that grows by 1.5 times each tick.
	 * On the first landed tick it plays a sound, shakes the screen and knocks back every opposing
	 * unit. It stays for as many ticks as the insert effect has frames, then goes idle and plays
	 * the general's own sound.
	 */
	private void Action_Sky_Insert(int num) {
		UnitData ud = udat[num];
		ud.y += ud.y_move;
		ud.y_move *= 1.5f;
		if(ud.y >= 0) {
			ud.y = 0;
			ud.y_move = 0;
			
			if(ud.delay == 0) {
				Sound.PlayEffSnd(18);
				game.VibPower = 80;
				AllEnemyKnockBack(ud.isEnemy, ud.x, 20, num, 0, Game.WIDTH, 0);
			}
			
			ud.delay++;
			if(ud.delay >= uProc.GeneralInsertEffect.fxgcount) {
				uProc.SetState(ud, 0, 1);
				Sound.PlayEffSnd(GameMain.totalGeneralCount + 67 + ud.grade);
			}
		}
	}
	
	/**
	 * Gives a 180-tick berserk to the first targetable player unit at x 50 or more that is not
	 * already berserk; returns true if it found one.
	 */
	private boolean InsertBerserk() {
		UnitData ed;
		for (int i = 0; i < unitcount; i++) {
            ed = udat[i];
            if (ed.isEnemy != true && ed.x >= 50 && UnitAction.isCanTarget(ed) == true && (ed.berserkFrame > 0) == false) {
            	UnitAction.BerserkEffect(ed, 180);
            	return true;
            }
        }
		return false;
	}
	
	/**
	 * Heals every targetable player unit at x 50 or more by persent of its maximum HP, spread over
	 * the heal effect's frames and replacing any other buff: 20% of 3000 over 30 frames is 20 per
	 * tick.
	 */
	public void GuildSkill_Heal(int persent) {
		UnitData ud;
		for (int i = 0; i < unitcount; i++) {
            ud = udat[i];
            if (ud.isEnemy != true && ud.x >= 50 && UnitAction.isCanTarget(ud) == true) {
            	ud.buffType = -1;
    			float plusHP = ud.hp[1] * persent / 100;
    			if(ud.hp[0] <= 0) {
    				plusHP += (ud.hp[0] - 1);
    				ud.hp[0] = 1;
    			}
    			
    			UnitAction.Buff(ud, 2, game.rUI.HealEffect.fxgcount - 1, plusHP / (game.rUI.HealEffect.fxgcount - 1));
            }
        }
	}
	
	/**
	 * Per-tick upkeep that runs for every unit before its state handler: gravity, lightning,
	 * status timers, heal buff, speech bubble, size easing and timed passives.
	 */
	private void Action_Default(int num) {
		UnitData ud = udat[num];
		// Gravity adds 0.8 per tick. Landing faster than 20 stuns through state 6 for 4 times that
		// speed (25 gives 100) while keeping a dead unit dead; a soft landing returns to idle.
		if(ud.state != 7 && (ud.y_move != 0 || ud.y != 0)) {
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			if(ud.y >= 0) {
				ud.y = 0;
				if(ud.y_move > 20) {
					float power = ud.y_move;
					ud.y_move = 0;
					uProc.SetState(ud, 6, (int)(4.0f * power));
					if(ud.state != 3) ud.state = 0;
				}
				else {
					ud.y_move = 0;
					uProc.SetState(ud, 0, (int)ud.delay);
				}
			}
			
		}
		
		if(ud.lightningFrame >= 0) {
			ud.lightningFrame--;
			// Ten frames into the lightning effect, it jumps on if jumps remain. Every sixth frame
			// it deals damage that fades with the frame: 100 damage, 40 effect frames and frame 30
			// give 75.
			if(ud.lightningFrame == uProc.LightningEffect.fxgcount - 10 && ud.lightningCount > 0) NextLightningUnit(num);
			if(ud.lightningFrame % 6 == 0) {
				int dmg = (int)(ud.lightningDamage * ud.lightningFrame / uProc.LightningEffect.fxgcount);
				UnitHPMinus(ud, dmg, 3);
				
				ud.darkframe = 90;
				UnitAction.Knockback(ud, 0.5f);
			}
		}
		
		if(ud.lightningPower > 0) ud.lightningPower--;
		if(ud.darkframe > 0) 	  ud.darkframe--;
		
		// Status timers, cooldown and buffs pause while the unit is in state 3 or 4.
		if(ud.state != 3 && ud.state != 4) { 
			if(ud.iceFrame[0] > 0) {
				ud.iceFrame[0]--;
				ud.iceFrame[1]++;
				// The second ice counter climbs by 1 per frozen tick and stops at 47.
				if(ud.iceFrame[1] >= 47) ud.iceFrame[1] = 47;
			}
			if(ud.sturnFrame > 0)
				ud.sturnFrame--;
			
			// The skill countdown keeps going below 0, down to -200.
			if(ud.isGeneral == true && ud.skillCool[0] > -200)
				ud.skillCool[0]--;
			
			if(ud.buffType != -1) {
				ud.buffFrame++;
				if(ud.buffFrame >= ud.buffEndFrame)
					ud.buffType = -1;
				else 
					if(ud.buffType == 2){
					ud.hp[0] += ud.buffDat;
					if(ud.hp[0] > ud.hp[1])
						ud.hp[0] = ud.hp[1];
					ud.hp_displayTime = 120;
				}
			}
			
			// Catches deaths from lightning ticks or other HP changes outside UnitHPMinus.
			if(ud.hp[0] <= 0) uProc.SetState(ud, 3, 100);
		}
		
		// The HP bar timer counts down only while option 3 is 0.
		if(GameMain.mydata.Opt[3] == 0 && ud.hp_displayTime > 0)  ud.hp_displayTime--;
		if(ud.fireFrame > 0) ud.fireFrame--;
		if(ud.berserkFrame > 0) ud.berserkFrame--;
		// The shield counter keeps running down to -600 after the shield ends.
		if(ud.shieldFrame > -600) ud.shieldFrame--;
		if(ud.slowFrame > 0) ud.slowFrame--;
		
		// Speech bubble: it grows a fifth of the way to full size each tick once on screen, holds
		// for mentDelay or until death, then shrinks by a third each tick until 0.3 or less.
		switch(ud.mentState) {
		case 0: if(ud.x < Game.WIDTH - 100 || ud.mentSize > 0) {
					ud.mentSize += (1 - ud.mentSize) / 5.0f;
					if(ud.mentSize >= 0.99f) ud.mentState = 1;
				}
				break;
		case 1: if(--ud.mentDelay <= 0 || ud.state == 3 || ud.state == 4)  ud.mentState = 2;
				break;
		case 2: ud.mentSize -= ud.mentSize / 3.0f;
			if(ud.mentSize <= 0.3f) ud.mentState = -1;
			break;
		}
		
		// Size moves a thirtieth of the way to its target each tick and snaps to it within 0.005.
		if(ud.unitSize < ud.unitTargetSize) {
			ud.unitSize += (ud.unitTargetSize - ud.unitSize) / 30.0f;
			if(ud.unitTargetSize - ud.unitSize < 0.005f) ud.unitSize = ud.unitTargetSize;
		}
		
		// Timed passives run only while the raid is in progress. Type 3 tries SizeUp every 600 -
		// 60 * g_bonus ticks and, if nothing grows, tries again 60 ticks later.
		if(Game_Raid.RaidState == 1) {
			switch(ud.PassiveType) {
			case 3: if(++ud.PassiveCount >= 600 - (ud.g_bonus * 60)) {
				if(SizeUp(ud.isEnemy, ud.PassiveValue)) {
					ud.PassiveCount = 0; UnitAction.PassiveUse(ud); 
				} else ud.PassiveCount -= 60;
			} break;
			// Types 17, 18 and 22 spawn a player soldier of type 1, 2 or 0 at the player's level
			// and drop it in. The unitcount check keeps a full pool from moving an existing unit.
			case 17: if(++ud.PassiveCount >= ud.PassiveValue * 60) { 
				ud.PassiveCount = 0; int prevCount = unitcount; InsertUnit(1, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][1], false, false, -1); 
				UnitAction.PassiveUse(ud); if(unitcount > prevCount) LastUnitisBonusUnit(); 
			} break;
			case 18: if(++ud.PassiveCount >= ud.PassiveValue * 60 - (ud.g_bonus * 30)) { 
				ud.PassiveCount = 0; int prevCount = unitcount; InsertUnit(2, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][2], false, false, -1); 
				UnitAction.PassiveUse(ud); if(unitcount > prevCount) LastUnitisBonusUnit(); 
			} break;
			case 22: if(++ud.PassiveCount >= ud.PassiveValue * 60 - (ud.g_bonus * 30)) { 
				ud.PassiveCount = 0; int prevCount = unitcount; InsertUnit(0, GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][0], false, false, -1); 
				UnitAction.PassiveUse(ud); if(unitcount > prevCount) LastUnitisBonusUnit(); 
			} break;
			// Type 34 puts a random general on the same side, one not already berserk, into
			// berserk: with 3 candidates, Utils.rand(100) = 50 gives index 2. Setting i to
			// unitcount ends the search.
			case 34: if(++ud.PassiveCount >= ud.PassiveValue * 60 - (ud.g_bonus * 60)) { 
					ud.PassiveCount = 0; int idx = 0;
					int count = 0;
					for(int i = 0; i < unitcount; i++)
						if(udat[i].isGeneral == true && (ud.isEnemy == udat[i].isEnemy) && udat[i].berserkFrame <= 0) count++;
					if(count <= 0) break;
					idx = Utils.rand(100) % count;
					count = 0;
					for(int i = 0; i < unitcount; i++)
						if(udat[i].isGeneral == true && (ud.isEnemy == udat[i].isEnemy) && udat[i].berserkFrame <= 0) {
							if(idx == count) {
								UnitAction.BerserkEffect(udat[i], 180);
								UnitAction.PassiveUseDouble(ud, 0);
								i = unitcount;
							}
							count++;
						}
			} break;
			}
		}
		
		UnitAction.OptStrPlay(ud);
	}
	
	/**
	 * One battle tick. The boss acts first, then every live unit runs its upkeep and its state
	 * handler. A removed unit moves the next one into index i, so i steps back to process it.
	 * Last, the guild berserk skill grants one berserk at most every sixth tick.
	 */
	public void ActionUnits() {
		int i;
		ActionBoss();
		int berserkStat = GuildSkill.GetSkillStat(9); 
		for(i = 0; i < unitcount; i++) {
			Action_Default(i);
			
			switch(udat[i].state) {
			case 0: 	Action_Stay(i); break;
			case 1: 	Action_Run(i); break;
			case 2: 	Action_Attack(i);
						// A berserk unit runs a second attack step in the same tick if it is still
						// attacking.
						if(udat[i].berserkFrame > 0 && udat[i].state == 2) Action_Attack(i);
						break; 
			case 3: 	if(Action_Die(i)) { DeleteUnit(i); i--; } break;
			case 5: 	Action_Skill(i); break;
			case 7: 	Action_Sky_Insert(i); break;
			}
		}
		if(checkBerserkSkillDelay > 0)
            --checkBerserkSkillDelay;
        else
            if (berserkStat > 0 && InsertBerserk())
                checkBerserkSkillDelay = 5;
	}

	/**
	 * Side-wide passive totals: [0] for player units and [1] for enemy units; InsertUnit adds each
	 * unit's share and DeleteUnit removes it.
	 */
	private float[] ArcherAttackSpeed, SpearAttackPower, SwordDefence;
	public float[] SoldierAttack;
	
}
