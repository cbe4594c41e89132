/*
 * Manages the battle's units, which live in the shared UnitProcess array udat. It spawns soldiers
 * and generals with stats built from data tables, overpower, buffs, items and passives, then
 * advances every unit each tick through a state machine: stay, run, attack, skill, die,
 * knocked-away death, airborne and sky insert. Hits from melee, arrows, king arrows, area pushes
 * and guild lightning all end in UnitHPMinus, which starts death states and pays out enemy drops.
 * Loading must run before a battle and UnitSet before units are inserted; Deleteing releases what
 * Loading queued. Side-wide modifiers sit in two-slot arrays, index 0 for the player side and 1
 * for enemies, and are filled as passive generals are inserted.
 */
package com.landetix.sd3.war;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Game_War;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.ArrowData;
import com.landetix.sd3.game.ArrowProcess;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.sd3.game.UnitAction;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class WarUnitProcess 
{
	/**
	 * Owning war scene; the constructor and Loading read its width, image processor, shared unit
	 * and arrow processors, per-side soldier levels and general slots.
	 */
	Game_War game;
	
	private int WIDTH;
	ImageProcess im;
	/**
	 * uProc holds udat and unitcount, which every method here reads and writes; aProc receives the
	 * arrows launched by ranged attackers.
	 */
	UnitProcess uProc;
	ArrowProcess aProc;
	
	/**
	 * Per general kind (Num % 1000), true when either side fields that kind; filled by Loading and
	 * set to null by Deleteing.
	 */
	public boolean LoadGeneralSnd[];
	/**
	 * Indexed [grade][kind]; Loading queues a general animation stack only where this is true and
	 * leaves the other entries null.
	 */
	boolean LoadGeneralFXG[][];
	/**
	 * Indexed by a soldier data FDANum; marks the sheets needed by the three basic soldier grades
	 * at each side's levels.
	 */
	boolean LoadSpCheck[];
		
	/**
	 * Side modifier summed from passives at insert time and reset by UnitSet; Action_Stay adds it
	 * to the per-tick countdown of grade 1 soldiers.
	 */
	private float ArcherAttackSpeed[];
	/**
	 * Fraction added to damage dealt by grade 2 soldiers in the melee DamageUnit; 0.2 turns 100
	 * into 120.
	 */
	private float SpearAttackPower[];
	/**
	 * Fraction removed from damage taken by soldiers of grade below 3, in both the melee and the
	 * arrow path.
	 */
	private float SwordDefence[];
	
	/**
	 * Live player units: incremented when a player unit is inserted and decremented when it enters
	 * state 3 or 4.
	 */
	int myCount;
	/**
	 * Star values compared with a general's unitStar in CheckUnitBuff; slot 0 serves enemy
	 * generals and slots 1 to 3 player generals, and the matched value also indexes
	 * MenuCheck.GetWarGradeBuff.
	 */
	public static int WAR_BUFF_UNIT[] = new int[4];
	/**
	 * Fraction added to damage dealt by soldiers of grade below 3, fed by passives 26 and 39; it
	 * is applied after the spear bonus, so the two compound.
	 */
	float SoldierAttack[];
	/**
	 * Running power total per side kept by SetUnitPower; it rises on insert and falls by the same
	 * amount on death.
	 */
	int unitPowerCheck[];
	/**
	 * Per soldier grade 0 to 2, a multiplier added to the att and hp of enemy soldiers in
	 * InsertUnit.
	 */
	public float EnemySoldierPlus[];
	
	/**
	 * Resets per-battle counters. It must run before a new battle's units are inserted, because
	 * InsertUnit adds passive values onto the side modifiers instead of assigning them.
	 */
	public void UnitSet()
	{
	   UnitStat.EnemyMoveSpeed = 120;
	   UnitStat.OurMoveSpeed = 120;
	   myCount = 0;
	   
	   		
	   ArcherAttackSpeed[0] = 0;
	   ArcherAttackSpeed[1] = 0;
	   
	   SpearAttackPower[0] = 0;
	   SpearAttackPower[1] = 0;
	   
	   SwordDefence[0] = 0;
	   SwordDefence[1] = 0;
	   
	   SoldierAttack[0] = 0;
	   SoldierAttack[1] = 0;
	   
	   uProc.unitcount = 0;
	   
	   
	   unitPowerCheck[0] = 0;
	   unitPowerCheck[1] = 0;
	   
	   // Each level point gives 0.007, so level 10 yields 0.07, and enemy soldiers of that grade
	   // enter with 7% more att and hp. Rows equal to KingMaxSoldierIdx[0] are skipped, and each
	   // later qualifying row replaces the values set by an earlier one.
	   for(int i=0; i<Game_War.ENEMY_DEFENCE_USER_COUNT; i++)
	   {
		   if(i!=Game_War.KingMaxSoldierIdx[0])
		   {
			   EnemySoldierPlus[0] = Game_War.KingSoldierLevel[i][0]*0.007f;
			   EnemySoldierPlus[1] = Game_War.KingSoldierLevel[i][1]*0.007f;
			   EnemySoldierPlus[2] = Game_War.KingSoldierLevel[i][2]*0.007f;
		   }
	   }
	   
	   // Zero delays let the guild size-up and berserk skills fire on the first ActionUnits tick;
	   // -1 keeps DrawLightning idle.
	   checkBigUnitSkillDelay = checkBerserkSkillDelay = 0;
	   GuildSkill_LightningFrame = -1;
	}
	
	/**
	 * Caches references from the war scene. uProc and aProc are captured once here, so the parent
	 * game must already hold them. Array lengths follow the two-side layout, with three grades for
	 * EnemySoldierPlus.
	 */
	public WarUnitProcess(Game_War gWar)
	{
		game = gWar;
		WIDTH = game.WIDTH;
		im = game.im; 
		
		uProc = game.gMain.game.uProc;
		aProc = game.gMain.game.aProc;
		
		ArcherAttackSpeed = new float[2];
		SpearAttackPower = new float[2];
		SwordDefence = new float[2];
		
		SoldierAttack = new float[2];
		
		unitPowerCheck = new int[2];
		EnemySoldierPlus = new float[3];
	}
	
	/**
	 * Queues every resource a battle needs: the shared effect stacks, soldier sheets kept in
	 * GameMain, and special soldier images and general animations only for kinds present in this
	 * battle, plus the guild lightning sheet. Deleteing undoes all of it except the GameMain
	 * soldier sheets.
	 */
	public void Loading()
	{
		uProc.IceEffect = new FXGStack();
		GameMain.InsertLoading(uProc.IceEffect, BaseActivity.getResourceID("raw.iceeffect"));
		uProc.SkillEffect = new FXGStack();
		GameMain.InsertLoading(uProc.SkillEffect, BaseActivity.getResourceID("raw.skilleffect"));
		uProc.GeneralInsertEffect = new FXGStack();
		GameMain.InsertLoading(uProc.GeneralInsertEffect, BaseActivity.getResourceID("raw.generalinsert"));
		uProc.SturnEffect = new ImgStack();
		GameMain.InsertLoading(uProc.SturnEffect, BaseActivity.getResourceID("raw.stunimg"));
		uProc.LightningEffect = new FXGStack();
		GameMain.InsertLoading(uProc.LightningEffect, BaseActivity.getResourceID("raw.lightningeffect"));
		uProc.BerserkEffect = new FXGStack();
		GameMain.InsertLoading(uProc.BerserkEffect, BaseActivity.getResourceID("raw.buff_berserk"));
		uProc.ShieldEffect = new FXGStack();
		GameMain.InsertLoading(uProc.ShieldEffect, BaseActivity.getResourceID("raw.buff_shield"));
		uProc.SlowEffect = new FXGStack();
		GameMain.InsertLoading(uProc.SlowEffect, BaseActivity.getResourceID("raw.buff_slow"));
		uProc.General_Effect_Die = new FXGStack();
		GameMain.InsertLoading(uProc.General_Effect_Die, BaseActivity.getResourceID("raw.general_effect_die"));
		

		// Fresh flag arrays on each call, sized to the global soldier and general totals, so only
		// this battle's units get marked.
		LoadSpCheck = new boolean[GameMain.totalSoldierCount]; 
		LoadGeneralSnd = new boolean[GameMain.totalGeneralCount];
		LoadGeneralFXG = new boolean[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];

		// Soldier sheets live in a static GameMain array and are queued only the first time; later
		// battles reuse them, and Deleteing leaves them loaded.
		if(GameMain.SoldierFXG == null)
		{
			GameMain.SoldierFXG = new FXGStack[GameMain.totalSoldierCount];
			
			for(int i=0; i<GameMain.totalSoldierCount; i++)
			{
				GameMain.SoldierFXG[i] = new FXGStack();
				GameMain.CN_InsertLoading(GameMain.SoldierFXG[i], String.format(Messages.getString("WarUnitProcess.0"), i), false); //$NON-NLS-1$
			}
		}
		
		uProc.SoldierFXG = GameMain.SoldierFXG;
		
		Utils.SetArray(LoadSpCheck, false);
		Utils.SetArray(LoadGeneralSnd, false);
		Utils.SetArray(LoadGeneralFXG, false);
		
		int i;
		
		//check soldier
		for(i=0; i<2; i++)
		{
			for(int j=0; j<3; j++)
			{
				// For each side i and each basic grade j, KIND maps the grade and that side's
				// level to a soldier kind, whose FDANum marks the sheet to load.
				int kind = UnitStat.KIND(j, game.SoldierLevel[i][j]);
				LoadSpCheck[GameMain.SData[kind].FDANum] = true;
			}
		}
		
		//load special soldier images in use
		uProc.SP_SoldierImg = new ImgStack[GameMain.totalSoldierCount];
		for(i=0; i<uProc.SP_SoldierImg.length; i++)
		{
			if(LoadSpCheck[i]) {
				uProc.SP_SoldierImg[i] = new ImgStack();
				// Sheet indices 25, 27, 28, 39, 40, 42 and every index above 42 use the
				// WarUnitProcess.1 name pattern; the rest use WarUnitProcess.2.
				if(i==25 ||i==27 ||i==28 ||i==39 ||i==40 ||i==42 || i>42) {
					GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("WarUnitProcess.1"), i), false); //$NON-NLS-1$
				}
				else {
					GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("WarUnitProcess.2"), i), false); //$NON-NLS-1$
				}
			}
			else {
				// A null entry marks a sheet not used in this battle; Deleteing passes these
				// entries to DeleteImgStack as well.
				uProc.SP_SoldierImg[i] = null;
			}
		}
		
		//check generals (grade in the thousands, kind below)
		for(i=0; i<game.myGeneral.length; i++)
		{
			// Example: Num 2015 gives grade 2 and kind 15. A negative Num is an empty slot and is
			// skipped.
			int kind = game.myGeneral[i].Num;
			if(kind >=0 ) {
				LoadGeneralSnd[kind%1000] = true;
				LoadGeneralFXG[kind/1000][kind%1000] = true;
			}
		}
		for(i=0; i<game.enemyGeneral.length; i++)
		{
			int kind = game.enemyGeneral[i].Num;
			if(kind >=0 ) {
				LoadGeneralSnd[kind%1000] = true;
				LoadGeneralFXG[kind/1000][kind%1000] = true;
			}
		}
		
		// Rebuilt on each Loading; null entries are the kinds not fielded, and Deleteing checks
		// for null before freeing.
		uProc.GeneralFXG = new FXGStack[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
		
		for(i=0; i<GameMain.MAX_GENERAL_GRADE; i++)
		{
			for(int j=0; j<GameMain.totalGeneralCount; j++)
			{
				if(LoadGeneralFXG[i][j]) {
					uProc.GeneralFXG[i][j] =  new FXGStack();
					GameMain.CN_InsertLoading(uProc.GeneralFXG[i][j], String.format(Messages.getString("WarUnitProcess.3"), j, GameMain.GData[i][j].FDANum), false); //$NON-NLS-1$
				}
				else {
					uProc.GeneralFXG[i][j] =  null;
				}
			}
		}
		
		// Sheet for the guild lightning strike drawn by DrawLightning; unlike the others it is
		// loaded through the CDN path.
		GuildSkill08 = new FXGStack();
		GameMain.InsertLoadingCDN(GuildSkill08, Messages.getString("WarUnitProcess.4")); //$NON-NLS-1$
	}
	
	FXGStack GuildSkill08;
	
	/**
	 * Frees what Loading created and must follow it, since it walks uProc.SP_SoldierImg and
	 * uProc.GeneralFXG without checking the arrays themselves for null. GameMain.SoldierFXG stays
	 * loaded for the next battle.
	 */
	public void Deleteing()
	{
		ImageLoader.DeleteFXG(uProc.IceEffect);
		ImageLoader.DeleteFXG(uProc.SkillEffect);
		ImageLoader.DeleteFXG(uProc.GeneralInsertEffect);
		ImageLoader.DeleteImgStack(uProc.SturnEffect);
		
		ImageLoader.DeleteFXG(uProc.LightningEffect);
		ImageLoader.DeleteFXG(uProc.BerserkEffect);
		ImageLoader.DeleteFXG(uProc.ShieldEffect);
		ImageLoader.DeleteFXG(uProc.SlowEffect);
		ImageLoader.DeleteFXG(uProc.General_Effect_Die);
		
		LoadSpCheck= null;
		LoadGeneralSnd = null;
		LoadGeneralFXG = null;
		int i;
		
		for(i=0; i<uProc.SP_SoldierImg.length; i++)
		{	
			ImageLoader.DeleteImgStack(uProc.SP_SoldierImg[i]);
			uProc.SP_SoldierImg[i] = null;
		}
		uProc.SP_SoldierImg = null;
			
		for(i=0; i<GameMain.MAX_GENERAL_GRADE; i++)
		{
			for(int j=0; j<GameMain.totalGeneralCount; j++)
			{
				if(uProc.GeneralFXG[i][j] != null) 
					ImageLoader.DeleteFXG(uProc.GeneralFXG[i][j]);
				
				uProc.GeneralFXG[i][j] = null;
			}
		}
		
		uProc.GeneralFXG = null;
		
		ImageLoader.DeleteFXG(GuildSkill08);
	}
	
	/**
	 * Grade buff for generals only. The enemy side uses WAR_BUFF_UNIT[0]; the player side uses the
	 * first of slots 1 to 3 whose star matches. Example: a 20% buff on hp 1000 and att 50 gives
	 * max hp 1200, refilled to full, and att 60.
	 */
	private void CheckUnitBuff(UnitData ud)
	{
		if(ud.isGeneral)
		{
			if(ud.isEnemy)
			{
				if(ud.unitStar == WAR_BUFF_UNIT[0])
				{
					ud.hp[1] += (ud.hp[1]*MenuCheck.GetWarGradeBuff[WAR_BUFF_UNIT[0]])/100.0f;
					ud.hp[0] = ud.hp[1];
					
					ud.att += (ud.att*MenuCheck.GetWarGradeBuff[WAR_BUFF_UNIT[0]])/100.0f;
				}
			}
			else
			{
				for(int i=1; i<4; i++)
				{
					if(ud.unitStar == WAR_BUFF_UNIT[i])
					{
						ud.hp[1] += (ud.hp[1]*MenuCheck.GetWarGradeBuff[WAR_BUFF_UNIT[i]])/100.0f;
						ud.hp[0] = ud.hp[1];
						
						ud.att += (ud.att*MenuCheck.GetWarGradeBuff[WAR_BUFF_UNIT[i]])/100.0f;
						// Setting i past the bound ends the search, so one general takes at most
						// one slot's buff.
						i=4;
					}
				}
			}
		}
	}
	
	/**
	 * Fills the next udat slot with a new unit; calls made while 120 units are live are ignored.
	 * The order of the stat steps matters, because each compounds on the one before: base stats,
	 * overpower and superpower, CheckUnitBuff, the att_skill snapshot, item stats, the star
	 * cooldown cut, passives, siege overrides and finally the enemy soldier bonus.
	 */
	public void InsertUnit(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int slotIdx)
	{
		if(uProc.unitcount<120)
		{	
			int Star = 0;
			float SkillAttPlus = 0.0f;
			
			// Example: 3012 gives Star 3 and GradeOrKind 12; values under 1000 keep Star 0.
			if(GradeOrKind>=1000)//star grade is encoded in the thousands
			{
				Star = GradeOrKind/1000;
				GradeOrKind = GradeOrKind%1000;
			}
			
			// The udat entries are existing objects filled in place, so every field a unit depends
			// on is reset below rather than assumed to start clean.
			UnitData ud = uProc.udat[uProc.unitcount];
			
			if(isGeneral)
				ud.kind = GradeOrKind;//kind이 grade와 동일하게 설정됨
			else
				ud.kind = UnitStat.KIND(GradeOrKind, level);
				
			ud.isEnemy = isEnemy;
			ud.isGeneral = isGeneral;
			ud.grade = GradeOrKind;
			ud.level = level;
			ud.unitStar = Star;
			ud.slot_idx = slotIdx;
			ud.OverPower = 0;
			ud.SuperPower = 0;
			
			// move_speed starts at one tenth of the maximum computed for this star, kind, rank and
			// side.
			ud.move_maxspeed = UnitStat.MOVE_MAX(ud.unitStar, ud.kind, ud.isGeneral, ud.isEnemy);
			ud.move_speed = ud.move_maxspeed/10.0f;
			
			// Enemy generals appear at WIDTH-150 inside the field, enemy soldiers at WIDTH+150
			// past the right edge, and all player units at -150 past the left edge.
			if(isEnemy)
			{
				if(isGeneral)
					ud.x = WIDTH - 150;
				else
					ud.x = WIDTH + 150;
			}
			else ud.x = -150;
				
			ud.y = 0;
			
			GeneralData gdat;
			// Generals read GData by star and kind, soldiers read SData by kind; the per-unit
			// constants below are copied from it.
			if(ud.isGeneral)
				gdat = GameMain.GData[ud.unitStar][ud.kind];
			else
				gdat = GameMain.SData[ud.kind];
			
			if(ud.isGeneral)
			{
				// MakeGeneralName returns the index kept in general_name_num. The second call
				// registers a level label right after it, and its result is not stored. NameType 0
				// uses the raw name; any other value formats it with WarUnitProcess.6.
				if(GameMain.GData[ud.unitStar][ud.grade].NameType == 0) {
					ud.general_name_num = GameString.MakeGeneralName(GameMain.GData[ud.unitStar][ud.grade].Name);
					GameString.MakeGeneralName(Messages.getString("WarUnitProcess.5")+ud.level); //$NON-NLS-1$
				}
				else {
					ud.general_name_num = GameString.MakeGeneralName(String.format(Messages.getString("WarUnitProcess.6"), GameMain.GData[ud.unitStar][ud.grade].Name)); //$NON-NLS-1$
					GameString.MakeGeneralName(Messages.getString("WarUnitProcess.7")+ud.level); //$NON-NLS-1$
				}
			}
			else {
				ud.general_name_num = 0;
			}
			
			ud.Gender = gdat.Gender;
			ud.range = gdat.AttRange;
			ud.range_random = gdat.AttRangeRan;
			ud.headimgnum = gdat.HeadImgNum;
			ud.fxgnum = gdat.FDANum;
					
			// Knockback dealt is MoveSpeed[1] as a percentage, so 150 gives 1.5.
			ud.att_knockback = ((gdat.MoveSpeed[1]))/100.0f;
			
			ud.atttype = gdat.AttKind;
			
			ud.arrow_frame[0] = gdat.ShotFrame[0];
			ud.arrow_frame[1] = gdat.ShotFrame[1];
			ud.arrow_frame[2] = gdat.ShotFrame[2];
			
			ud.arrow_imgnum = gdat.MissileNum;
			
			ud.knockback_frame = gdat.DieStartFrame;
			
			ud.att_speed = 1.0f; //모든장군 공속 동일함
			ud.knockback_power = 0;
			if(ud.isGeneral)
			{
				// skillCool[1] holds the full cooldown and skillCool[0] the running counter that
				// Action_Default lowers. Copying the full value below means no general starts with
				// its skill ready. Soldiers get 0.
				ud.skillCool[1] = UnitStat.SKILL_COOLTIME_G(ud.unitStar, GradeOrKind, level, gdat.Style);
				if(isEnemy)
				{
					ud.skillCool[1] *= 1.0f;
				}
			}
			else
			{
				ud.skillCool[1] = 0;
			}
			ud.skillCool[0] = ud.skillCool[1];
			
			ud.att_delay = gdat.AttDelay;
			ud.cri = 0;
			ud.knockback_reg = gdat.KnockBackReg;
			// ATT_BY_ATTACKCOUNT is given the unit once att holds the base value, and its result
			// replaces att.
			ud.att = UnitStat.ATT(ud.unitStar,ud.kind,level, ud.isGeneral);
			ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);
			
			ud.hp[1] = UnitStat.HP(ud.unitStar,ud.kind,level, ud.isGeneral, ud.isEnemy);
			ud.plus_dmg = 0;
			
			ud.isSprite = false;
			ud.unitSize = 1.0f;
			// Soldiers whose sheet number is under 30 or at least 37 are flagged isSprite; sheets
			// 30 to 36 and all generals are not.
			if(!ud.isGeneral)
			{
				if(ud.fxgnum<30)
				{
					ud.isSprite = true;
				}
				else if(ud.fxgnum>=37)
				{
					ud.isSprite = true;
				}
			}
			// hp[0] is current and hp[1] maximum health. Each later boost raises hp[1] and then
			// refills hp[0], so the unit enters at full health.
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
			ud.isSeize = false;
			ud.dieEvent = -1;
			ud.firstDamageEvent = -1;
			
			ud.att_snd_type = gdat.SndNum;
			
			ud.state = 0;
			// The state is cleared first because SetState ignores requests while ud.state is 3 or
			// 4, which a reused slot may still hold. The 30 becomes the stay delay before the
			// first run.
			SetState(ud, 0, 30);
			
			ud.frame_now = ud.frame_start;
			
			ud.optStrCount = 0;
			
			// The count rises here, before the remaining fields are set. InsertUnitSet and the
			// passive spawns expect the new unit at unitcount-1.
			uProc.unitcount++;
			ud.slowFrame = 0;
			ud.berserkFrame = 0;
			ud.shieldFrame = 0;

			ud.Revival_HP = 0;
			
			if(isGeneral)
			{	
				// A negative slotIdx, as passed by InsertUnitSet and the passive spawns, skips all
				// per-slot bonuses and item stats.
				if(slotIdx >= 0)
				{
					GeneralInWar gi;
					if(isEnemy)
					{
						gi = game.enemyGeneral[slotIdx];	
					}
					else
					{
						gi = game.myGeneral[slotIdx];
					}
					
					// Five or more superpower steps add the data's SkillAttPlus to skillPower
					// further down.
					if(gi.superPowerCount >= 5)
						SkillAttPlus = gdat.SkillAttPlus;
					
					ud.OverPower = gi.overPowerCount;
					ud.SuperPower = gi.superPowerCount;
					
					// Percent boosts scaled by GameInfo.GeneralOverPowerPoint; with a point value
					// of 2 and overPowerAtt 3, att rises by 6%.
					if(gi.overPowerAtt > 0)
					{
						ud.att += (ud.att*(GameInfo.GeneralOverPowerPoint[0]*gi.overPowerAtt))/100.0f;
					}
					if(gi.overPowerHP > 0)
					{
						ud.hp[1] += (ud.hp[1]*(GameInfo.GeneralOverPowerPoint[1]*gi.overPowerHP))/100.0f;
						ud.hp[0] = ud.hp[1];
					}
					// Each superpower step adds 10% att and max hp on top of overpower; 2 steps
					// take att 110 to 132.
					if(ud.SuperPower > 0)
					{
						ud.att += (ud.att*ud.SuperPower*10)/100.0f;
						ud.hp[1] += (ud.hp[1]*ud.SuperPower*10)/100.0f;
						ud.hp[0] = ud.hp[1];
					}
					if(gi.overPowerSkill > 0)
					{
						// Overpower on skill shortens both the full cooldown and the running
						// counter by the same percent.
						ud.skillCool[1] -= (ud.skillCool[1]*(GameInfo.GeneralOverPowerPoint[2]*gi.overPowerSkill))/100.0f;
						ud.skillCool[0] = ud.skillCool[1];
					}
					
				}
			}
			
			// Example: SkillAtt 150 with no plus gives 3.0. SetState lets a general switch to its
			// skill only when this is positive.
			ud.skillPower = ((gdat.SkillAtt+SkillAttPlus)/100.0f)*2.0f;
				
			// A general without a passive level, and every soldier, gets type -1, which matches no
			// case in the passive switches.
			if(ud.isGeneral && gdat.PassiveLevel> 0)//패시브 있는 장군
			{
				ud.PassiveType = gdat.PassiveType;
				ud.PassiveValue = gdat.PassiveValue;
				ud.PassiveValue1 = gdat.PassiveValue1;
			}
			else
			{
				ud.PassiveType = -1;
				ud.PassiveValue = 0;
				ud.PassiveValue1 = 0;
			}
			
			ud.PassiveCount = 0;
			ud.PassiveCount1 = 0;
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
			ud.g_bonus  = 0;
			ud.y_move = 0;
			// Soldier grades 0 to 2 take an innate bonus from Passive[0]. Armor is in hundredths
			// of a percent, so Passive[0] 10 gives arrow_armor 1000, a 10% cut in arrow damage.
			// Grade 1 widens range by that percent; grade 2 keeps it as PassiveValue, which the
			// melee DamageUnit adds as a percent against generals.
			if(!ud.isGeneral)
			{
				switch(ud.grade)
				{
					case 0://arrow_armor
						ud.arrow_armor = gdat.Passive[0]*100;
					break;
					case 1://range
						ud.range += (ud.range*gdat.Passive[0])/100.0f;
					break;
					case 2:
						ud.PassiveValue = gdat.Passive[0];
					break;
				}
			}
			
			// The buff compounds on the overpower and superpower result; att_skill records att
			// before item stats are applied.
			CheckUnitBuff(ud);
			ud.att_skill = ud.att;
			if(slotIdx >= 0)
			{
				if(isEnemy)
					UnitStat.General_Stat_By_Item(ud, game.enemyGeneral[slotIdx].item);
				else
					UnitStat.General_Stat_By_Item(ud, game.myGeneral[slotIdx].item);
			}
			
			// Stars above 1 cut only the running counter, by 10% each, so star 4 cuts 30% and the
			// first skill comes sooner. Later resets in SetState refill from the unchanged
			// skillCool[1].
			if(ud.isGeneral && ud.unitStar>1)
			{
				ud.skillCool[0] -= (ud.skillCool[0]*(ud.unitStar-1)*10.0f)/100.0f;
			}
			
			// g_bonus was zeroed above, so any nonzero g_bonus here comes from
			// General_Stat_By_Item. Passives that affect a whole side add their value as a
			// fraction into that side's slot; PassiveValue 20 under type 2 adds 0.2 to
			// ArcherAttackSpeed.
			switch(ud.PassiveType)
			{
				
				case 2:
					if(ud.isEnemy)
						ArcherAttackSpeed[1] += (ud.PassiveValue/100.0f);
					else
						ArcherAttackSpeed[0] += (ud.PassiveValue/100.0f);
					
					UnitAction.PassiveUse(ud);
				break;
				case 4:
					if(ud.isEnemy)
						SpearAttackPower[1] += ((ud.PassiveValue/100.0f) + ud.g_bonus*0.1f);
					else
						SpearAttackPower[0] += ((ud.PassiveValue/100.0f) + ud.g_bonus*0.1f);
					
					UnitAction.PassiveUse(ud);
				break;
				case 5:
					ud.PassiveValue +=  ud.g_bonus*5;
					UnitAction.PassiveUse(ud);
				break;
				case 9:
					ud.PassiveValue +=  ud.g_bonus*1;
				break;
				case 10:
					ud.PassiveValue += ud.g_bonus*5;
				break;
				
				case 12:
					UnitAction.PassiveUse(ud);
					// PassiveValue is a percent, multiplied by 100 onto the armor's
					// hundredths-of-a-percent scale, so 15 gives 1500.
					ud.arrow_armor += (ud.PassiveValue*100);
				break;
				
				case 13:
					if(ud.isEnemy)
						SwordDefence[1] += (ud.PassiveValue/100.0f);
					else
						SwordDefence[0] += (ud.PassiveValue/100.0f);
					UnitAction.PassiveUse(ud);
				break;
				
				case 16:
					ud.PassiveValue += ud.g_bonus*10;
					UnitAction.PassiveUse(ud);
				break;
				
				case 25:
					UnitAction.PassiveUse(ud);
				break;
				case 26://공격력
					ud.PassiveValue += ud.g_bonus*5;
					if(ud.isEnemy)
						SoldierAttack[1] += (ud.PassiveValue/100.0f);
					else
						SoldierAttack[0] += (ud.PassiveValue/100.0f);
					
					UnitAction.PassiveUse(ud);
				break;			
				case 28:
					UnitAction.PassiveUse(ud);
				break;
				case 32:
					UnitAction.PassiveUseDouble(ud,1);
					ud.arrow_armor += (ud.PassiveValue1+ud.g_bonus*2)*100;
				break;
				case 33:
					ud.skill_armor += (ud.PassiveValue1+ud.g_bonus*3)*100;
				break;
				case 38:
					ud.PassiveValue1 += ud.g_bonus*10;
					UnitAction.PassiveUseDouble(ud,1);
				break;
				case 39://공격력
					ud.PassiveValue += ud.g_bonus*5;
					if(ud.isEnemy)
						SoldierAttack[1] += (ud.PassiveValue/100.0f);
					else
						SoldierAttack[0] += (ud.PassiveValue/100.0f);
					
					UnitAction.PassiveUseDouble(ud,1);
				break;
			}
			
			ud.unitTargetSize = ud.unitSize;
			
			// Siege units take hp and att straight from game.SiegeStat rows, replacing every bonus
			// applied above.
			if(UnitAction.isChungCha(ud))//for 중챠
			{
				ud.hp[0]=ud.hp[1] = game.SiegeStat[0][0]; ud.att = game.SiegeStat[0][1];
			}
			else if(UnitAction.isCatapult(ud))//for 투석기
			{
				ud.hp[0]=ud.hp[1] = game.SiegeStat[1][0]; ud.att = game.SiegeStat[1][1];
			}
			else if(UnitAction.isJungRan(ud))//for 정란
			{
				ud.hp[0]=ud.hp[1] = game.SiegeStat[2][0]; ud.att = game.SiegeStat[2][1];
			}
			
		
			// Applied after the siege override; a share of 0.07 on att 50 gives 53.5.
			if(ud.isEnemy && !ud.isGeneral && ud.grade<3)
			{
				ud.att += (ud.att*EnemySoldierPlus[ud.grade]);
				ud.hp[1] += (ud.hp[1]*EnemySoldierPlus[ud.grade]);
				ud.hp[0] = ud.hp[1];
			}
			
			// Only units admitted under the 120 cap reach this point, so power and myCount move
			// together with unitcount.
			SetUnitPower(ud, true);
			if(!ud.isEnemy) 
				myCount++;
		}
	}

	/**
	 * A general counts 40 per star, a grade 0 to 2 soldier twice its level, and any other soldier
	 * 300. Death calls this with isInsert false, so the same amount is removed; a star 3 general
	 * adds and later removes 120.
	 */
	private void SetUnitPower(UnitData ud, boolean isInsert)
	{
		int power;
		
		if(ud.isGeneral)
		{
			power = ud.unitStar*40;
		}
		else
		{
			if(ud.grade <= 2)
				power = ud.level * 2;
			else
				power = 300;
		}
		
		if(!isInsert)
		{
			power = -power;
		}
		
		if(ud.isEnemy)
		{
			unitPowerCheck[1] += power;
		}
		else
		{
			unitPowerCheck[0] += power;
		}
	}
	
	/**
	 * Spawns count identical units with no slot and staggers them so they do not overlap. Each
	 * unit is shifted a further Utils.rand(40)+40 from the spawn point InsertUnit chose, leftward
	 * for enemies and rightward for player units.
	 */
	public void InsertUnitSet(int GradeOrKind, int level, boolean isEnemy, boolean isGeneral, int count)
	{
		float plusX = 0;
		
		for(int i=0; i<count; i++)
		{
			InsertUnit(GradeOrKind, level, isEnemy, isGeneral, -1);
			uProc.udat[uProc.unitcount-1].x += plusX;
			
			if(isEnemy)
				plusX -= Utils.rand(40)+40;
			else
				plusX += Utils.rand(40)+40;
		}
	}
		
	/**
	 * Single entry point for state changes, which also loads the animation range of the new state.
	 * A unit in state 3 or 4 never leaves it through here, so Action_Die sets ud.state by hand
	 * before a revival. Siege units ignore state 6 and turn state 4 into state 3.
	 */
	public void SetState(UnitData ud, int State, int param)
	{
		if(((UnitAction.isChungCha(ud)||UnitAction.isCatapult(ud)||UnitAction.isJungRan(ud))&&State==6))
			return;
		
		if(ud.state == 3 || ud.state == 4)
		{
			return;
		}
		
		if(State == 4
				&&(UnitAction.isChungCha(ud)||UnitAction.isCatapult(ud)||UnitAction.isJungRan(ud)))
		{
			State = 3;
		}
		
		switch(State)
		{
			// Plain death: one held frame, a delay that Action_Die counts down before removal, ice
			// and stun cleared, and the unit's power and myCount released.
			case 3:
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;// die start frame
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;// die end frame 
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].DieOneFrame;// die start frame
					ud.frame_end = GameMain.SData[ud.kind].DieOneFrame;// die end frame 
				}
				ud.delay = param;
				ud.iceFrame[0] = 0; 
				ud.sturnFrame = 0;
				if(ud.isGeneral)
				{
					Sound.PlayEffSnd(67+GameMain.totalGeneralCount*2+ud.grade);
				}
				SetUnitPower(ud, false);
				
				if(!ud.isEnemy)
					myCount--;
				
				ud.berserkFrame = 0;
				
				// Passive 9 pays out on death, adding PassiveValue*15 to the side's
				// InsertUnitProcess value.
				if(ud.PassiveType == 9)
				{
					if(ud.isEnemy)
					{
						game.InsertUnitProcess[1] += ud.PassiveValue*15;
					}
					else
					{
						game.InsertUnitProcess[0] += ud.PassiveValue*15;
					}
					UnitAction.PassiveUse(ud);
				}
				ud.unitTargetSize = ud.unitSize;
			break;
			
			// Knocked-away death, flown by Action_DieByKing. With rand 0 for both draws the angle
			// is -80 degrees and the speed 20, giving x_move about 3.5 and y_move about -19.7, so
			// the unit starts mostly upward.
			case 4:
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame;// die start frame
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame;// die end frame 
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame;// die start frame
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame;// die end frame 				
				}
				ud.sturnFrame = 0;
				
				float angle = Utils.rand(30)+10-90;
				float speed = Utils.rand(20)+20;
				
				ud.x_move = (float)Math.cos(angle*Math.PI/180.0f)*speed;
				ud.y_move = (float)Math.sin(angle*Math.PI/180.0f)*speed;
				
				// y_move_power is a small force opposite the launch, added each tick on top of the
				// fixed gravity.
				ud.y_move_power = -ud.y_move*0.005f;
				ud.delay = 0;
				SetUnitPower(ud, false);
				
				if(!ud.isEnemy)
					myCount--;
				
				ud.berserkFrame = 0;
				
				if(ud.PassiveType == 9)
				{
					if(ud.isEnemy)
					{
						game.InsertUnitProcess[1] += ud.PassiveValue*15;
					}
					else
					{
						game.InsertUnitProcess[0] += ud.PassiveValue*15;
					}
					UnitAction.PassiveUse(ud);
				}
				
				ud.unitTargetSize = ud.unitSize;
			break;
			
			// Airborne tumble: it starts at a random die frame and runs two frames past the die
			// end. From Action_AirBone, param is 4*power and y_move is already 0, so a landing at
			// 25 relaunches at -10.
			case 6://airborne
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame+Utils.rand(
							GameMain.GData[ud.unitStar][ud.kind].DieEndFrame-GameMain.GData[ud.unitStar][ud.kind].DieStartFrame);
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieEndFrame+2;// die end frame 
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].DieStartFrame+Utils.rand(
							GameMain.SData[ud.kind].DieEndFrame-GameMain.SData[ud.kind].DieStartFrame);
					ud.frame_end = GameMain.SData[ud.kind].DieEndFrame+2;// die end frame
				}
				
				ud.y_move -= param/10.0f;
			break;
			
			case 1:
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;// walk start frame
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkEndFrame;// walk end frame 
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].WalkStartFrame;// walk start frame
					ud.frame_end = GameMain.SData[ud.kind].WalkEndFrame;// walk end frame 
				}
			break;
			
			case 2:

				// A general that counted enemies in FindEnemy uses its skill instead of attacking
				// when more than two were counted, when its counter has run 120 past ready, or
				// when its hp is under half. Enemy generals are held back while guild skill 47 is
				// active.
				if( ud.isGeneral && ud.skillCheckunitCount > 0 && ud.skillPower > 0 && (ud.y_move == 0))
				{
					if( (ud.skillCheckunitCount>2 || ud.skillCool[0] < -120.0f || ud.hp[0] < ud.hp[1]/2))
					{
						if(!ud.isEnemy || GuildSkill.GetSkillStat(47)<=0)
							State = 5;
					}
				}
				
				if(State == 2)
				{
					if(ud.isGeneral)
					{
						ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].AttStartFrame;// att start frame
						ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].AttEndFrame;// att end frame 
					}
					else
					{
						// Once a ChungCha has attacked, isSeize stays true, and its later attacks
						// start from frame 251 with sound 43.
						if(UnitAction.isChungCha(ud) && ud.isSeize)
						{
							ud.frame_start = 251;
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
							Sound.PlayEffSnd(43);
						}
						else
						{
							ud.frame_start = GameMain.SData[ud.kind].AttStartFrame;// att start frame
							ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;// att end frame 
						}
					}
					
					ud.isSeize = true;
					ud.att_target = param;
					ud.att_frame_now = 0;
					
					// AttackCount 2 makes Action_Attack replay the animation once; passive 20,
					// passive 31 and, for player units, guild skill 20 each give a chance of this.
					ud.AttackCount = 1;
					
					if(ud.PassiveType == 20 && Utils.rand(100)<ud.PassiveValue)
					{
						ud.AttackCount = 2;
						UnitAction.PassiveUse(ud);
					}
					else if(ud.PassiveType == 31 && Utils.rand(100)<(ud.PassiveValue1+ud.g_bonus*2))
					{
						ud.AttackCount = 2;
						UnitAction.PassiveUseDouble(ud,1);
					}
					else
					{
						if(!ud.isEnemy)
						{
							int stat = GuildSkill.GetSkillStat(20);
							if(Utils.rand(100)<stat)
							{
								ud.AttackCount = 2;
								if(ud.atttype==0)
									UnitAction.UnitMent(ud, Messages.getString("WarUnitProcess.8")); //$NON-NLS-1$
								else
									UnitAction.UnitMent(ud, Messages.getString("WarUnitProcess.9")); //$NON-NLS-1$
							}
						}
					}
					
				}
			break;		
			
			// Only generals have a skill; a soldier asking for state 5 returns with its state and
			// frames unchanged.
			case 5:
				if(!ud.isGeneral)
					return;
			break;
			
			// Standing still: Action_Stay counts the param delay down before the unit runs again.
			case 0:
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;// walk start frame
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;// walk start frame 
				}
				else if(UnitAction.isChungCha(ud) && ud.isSeize)
				{
					ud.frame_start = 251;
					ud.frame_end = 251;
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;
					ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;
				}
				ud.delay = param;
			break;
			
			// Drop from the sky: a fixed x, a start above the UI line, and a small y_move that
			// Action_Sky_Insert multiplies each tick.
			case 7:
				if(ud.isGeneral)
				{
					ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;// walk start frame
					ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;// walk end frame 
				}
				else
				{
					ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;// walk start frame
					ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;// walk end frame 
				}
				
				if(ud.isEnemy)
					ud.x = 1073;
				else
					ud.x =  200;
				
				ud.y = -(GameInfo.GAME_UI_LINE_Y+50);
				ud.y_move = 5;
				
				ud.delay = 0;
				ud.frame_show = ud.frame_start;
			break;
		}
			
		// Covers both a direct state 5 request and the upgrade from state 2 above; refilling the
		// cooldown counter starts the next wait.
		if(State == 5)
		{
			ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].SkillStartFrame;// skill start frame
			ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].SkillEndFrame;// skill end frame 
			
			ud.att_frame_now = 0;
					
			ud.skillEffectFrame = 0;
			ud.skillCool[0] = ud.skillCool[1];
			
			Sound.PlayEffSnd(ud.grade+67);
		}
		
		ud.state = State;
		
		// A frozen or stunned unit gets the new frame range, but its displayed frame jumps only
		// when it is dying.
		if(ud.iceFrame[0] > 0 || ud.sturnFrame > 0)
		{
			// frozen or stunned units keep their frame unless dying
			if(ud.state == 3 || ud.state == 4)
			{
				ud.frame_now = ud.frame_start;
			}
		}
		else
		{
			ud.frame_now = ud.frame_start;
		}
	}
	
	/**
	 * Chains lightning from unit num to another unit on its own side that is on screen and within
	 * 200 px. The lowest lightningPower wins, and a candidate within 60 of the current best also
	 * wins when it is closer. Each hop adds 120 to the target's lightningPower, which
	 * Action_Default lowers by one per tick, so later hops favour units not struck recently.
	 */
	public void NextLightningUnit(int num)
	{
		UnitData ud = uProc.udat[num];
		int MaxPoint = 9999999;
		int MaxUnit = -1;
		
		for(int i=0; i<uProc.unitcount; i++)
		{
			if(i!= num)
			{
				UnitData ed = uProc.udat[i];
				
				if(ed.isEnemy == ud.isEnemy)
				{
					// Units past the right edge are skipped.
					if(ed.x>WIDTH){;}
					else if(UnitAction.isCanTarget(ed))
					{
						float gap = Math.abs(ud.x - ed.x);
						
						if(gap < 200)
						{
							// Hops happen only while the source is no more than 200 above the
							// ground line.
							if(ud.y > -200) {
								if(MaxPoint > ed.lightningPower ||
										(MaxUnit>=0 && Math.abs(MaxPoint - ed.lightningPower)<=60
												&& Math.abs(uProc.udat[MaxUnit].x - ed.x)>gap))
								{
									MaxPoint = ed.lightningPower;
									MaxUnit = i;
								}
							}
						}
					}
				}
			}
		}
		
		if(MaxUnit >= 0)
		{
			UnitData ed = uProc.udat[MaxUnit];
			ed.lightningFrame = uProc.LightningEffect.fxgcount-1;
			ed.lightningPower += 120;
			// The hop count carries down by one each time, and Action_Default stops hopping once a
			// unit holds 0; a chain started at 3 therefore makes three hops.
			ed.lightningCount = ud.lightningCount-1;
			ed.fireFrame  = 80;
			ed.lightningDamage = ud.lightningDamage;
		}
	}
	
	/**
	 * Reports whether any living player unit stands right of targetX by at least ((WIDTH-125)/5) -
	 * targetX/5. The distance is divided by unitSize first, so enlarged units need a larger lead,
	 * and the threshold shrinks as targetX grows.
	 */
	boolean GetAutoBotThereUnit(float targetX)
	{
		for(int i=0; i<uProc.unitcount; i++)
		{
			if(uProc.udat[i].isEnemy == false
					&& uProc.udat[i].state != 3
					&& uProc.udat[i].state != 4)
			{
				float gap = uProc.udat[i].x - targetX;
				if(gap<0){;}
				else
				{
					gap/=uProc.udat[i].unitSize;
					
					if(gap >= ((WIDTH-125)/5) - targetX/5)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Places a hit spark near the struck unit. Jitter is wider for generals, is subtracted for
	 * enemies and added for player units, and siege units are shifted by the same 200 and 90
	 * offsets that FindEnemy adds to reach against them.
	 */
	private void InsertUnitRandomEffect(UnitData ed)
	{
		float x,y;
		
		if(ed.isGeneral)
		{
			if(ed.isEnemy) 
				x = ed.x - Utils.rand(30);
			else
				x = ed.x + Utils.rand(30);
			
			y = ed.y-10-Utils.rand(50);
		}
		else
		{
			if(ed.isEnemy) 
				x = ed.x - Utils.rand(15);
			else
				x = ed.x + Utils.rand(15);
			
			y = ed.y-10-Utils.rand(30);
			
			if(UnitAction.isChungCha(ed))
			{
				x +=200;
			}
			else if(UnitAction.isCatapult(ed))
			{
				x +=90;
			}
			else if(UnitAction.isJungRan(ed))
			{
				x +=90;
			}	
		}
		
		game.wUI.InsertEffect(0, x, GameInfo.GAME_UI_LINE_Y+y, 0, 0);
	}
	
	
	/**
	 * Pushes every targetable unit of the opposite side within range, except noneTargetNum and
	 * units for which isBeTray, isChungCha or isCatapult holds. The push falls with distance as
	 * (1000-gap)*power/1000, so power 22 at gap 300 gives 15.4.
	 */
	public void AllEnemyKnockBack(boolean isEnemy, float x, float power, int noneTargetNum, float damage, float range, int type)
	{
		for(int i=0; i<uProc.unitcount; i++)
		{
			if(i!= noneTargetNum)
			{
				UnitData ed = uProc.udat[i];
				if(ed.isEnemy != isEnemy &&
						UnitAction.isCanTarget(ed))
				{
					if(!UnitAction.isBeTray(ed))
					{
						if(!UnitAction.isChungCha(ed) &&
								!UnitAction.isCatapult(ed))
						{
							float gap = Math.abs(x - ed.x);
							
							if(gap < range)
							{
								UnitAction.Knockback(ed, Math.abs(((1000-gap)*power)/1000));
								
								// Optional damage: type 3 kills into a plain death and other types
								// into the knocked-away death of state 4; type 1 also sets the
								// fire timer.
								if(damage > 0)
								{
									if(type==3)//화공
									{
										UnitHPMinus(ed, damage, 3);
									}
									else
									{
										UnitHPMinus(ed, damage, 4);
									}
								}
								
								if(type==1)
								{
									ed.fireFrame  = 100;
								}
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Decides what unit num does next. A grade 5 soldier picks the most wounded ally ahead of it;
	 * other units pick the nearest opposite unit in reach or the gate, and SetState starts the
	 * attack. Units off screen, stunned or frozen are skipped. It also counts enemies for the
	 * general skill check in SetState.
	 */
	private void FindEnemy(int num)
	{
		float minLen = 99999;
		int minNum = -1;
		
		float healminLen = 99999;
		int healNum = -1;
		
		int plusRange;
		
		UnitData ud = uProc.udat[num];
		
		if(ud.x < -10 || ud.x>= WIDTH+20) return;
		if(ud.sturnFrame>0  || ud.iceFrame[0] > 0) return;
				
		// Reach gets a random extra from range_random; soldiers of grade 3 and up use its negative
		// instead, which shortens their reach.
		int ranRange = Utils.rand(ud.range_random);
		ud.skillCheckunitCount = 0;
		
		if(!ud.isGeneral && ud.grade>=3)
		{
			ranRange = -ud.range_random;
		}
		
		// ChungCha and Catapult do not search units here; they push through AllEnemyKnockBack in
		// Action_Run and can only pick the gate below.
		if(UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud)){
			;
		}
		else
		{
			int i;
			
			float gap;
			
			for(i=0; i<uProc.unitcount; i++)
			{
				if(i != num)
				{
					UnitData ed = uProc.udat[i];
					if(UnitAction.isCanTarget(ed))
					{
						// Siege targets count as reachable from further away, by their body
						// offsets.
						if(UnitAction.isChungCha(ed))
						{
							plusRange = 200;
						}
						else if(UnitAction.isCatapult(ed))
						{
							plusRange = 90;
						}
						else if(UnitAction.isJungRan(ed))
						{
							plusRange = 90;
						}
						else
							plusRange = 0;
						
							if(!ud.isGeneral && ud.grade == 5
									&& ed.isEnemy == ud.isEnemy 
									&& !UnitAction.isChungCha(ud)
									&& !UnitAction.isCatapult(ud)
									&& !UnitAction.isJungRan(ud)
									)//회복성직자
							{
								gap = Math.abs(ud.x - ed.x);
								// Only allies with ed.x below an enemy healer's x, or above a
								// player healer's x, and inside range qualify. The key is the hp
								// percent, so 30 of 100 wins over 60 of 120.
								if(((ud.isEnemy && ud.x > ed.x) || (!ud.isEnemy && ud.x < ed.x)) && gap < ud.range)
								{
									if(ed.hp[0] < ed.hp[1])
									{
										gap = 100*ed.hp[0]/ed.hp[1];
										if(gap<healminLen)
										{
											healNum = i;
											healminLen = gap;
										}
									}
								}
							}
						
							if(ed.isEnemy != ud.isEnemy)
							{
								gap = Math.abs(ud.x - ed.x);
								
								// Targets more than 50 above the ground line are ignored.
								if(ed.y>-50) {
									if(gap < ud.range+ranRange+plusRange && gap < minLen)
									{
										minNum = i;
										minLen = gap;
									}
									
									// Enemies count toward the skill check within 440 px or within
									// reach, but only once the cooldown counter has reached zero.
									if(ud.isGeneral && ud.skillCool[0] <= 0 && (gap < 440 || gap <ud.range+ranRange+plusRange))
									{
										ud.skillCheckunitCount++;
									}
								}
							}
						}
					}
				}
		}
		
		
		//회복성직자
		if(!ud.isGeneral && ud.grade == 5)
		{
			if(healNum >= 0) 
			{
				if(ud.sturnFrame <= 0 && ud.iceFrame[0] <= 0)
				{
					SetState(ud, 2, healNum);
					
					// Buff receives the healer's att divided by HealEffect's frame count minus
					// one; att 60 over 31 frames gives 2 per step.
					UnitAction.Buff(uProc.udat[healNum], 2, game.gMain.game.gUI.HealEffect.fxgcount-1, ud.att/(game.gMain.game.gUI.HealEffect.fxgcount-1));
					Sound.PlayEffSnd(36);
				}
			}
			else
			{
				// A healer with nobody to heal stops walking once an enemy is in reach.
				if(minNum >= 0)
				{
					ud.move_speed=0;
				}	
			}
		}
		else
		{
			if(minNum < 0)
			{
				if(!ud.isEnemy)
				{
					// With no unit target, a player unit whose reach plus a random extra passes
					// WIDTH minus the gate width minus 116 targets the gate, marked by index
					// 10000, which both DamageUnit overloads treat as the gate.
					if(ud.x + (ud.range+Utils.rand(ud.range_random)) > WIDTH-game.wUI.GateImg.si[0].wid-116)
					{
						minNum = 10000;
					}
				}
			}
					
			if(minNum >= 0)
			{
				if(ud.isGeneral)
				{
					
					if(ud.sturnFrame <= 0 && ud.iceFrame[0] <= 0)
						SetState(ud, 2, minNum);
				}
				else
				{
					switch(ud.grade)
					{
						// Grades 3 and 4 only stop walking; they never start an attack here.
						case 3:
						case 4:
							ud.move_speed=0;
						break;
						
						case 9:
							// Grade 9 aims its fire position 70 px past a unit target, or at a
							// random point near the gate.
							if(minNum < 10000)
							{
								ud.firePosX = uProc.udat[minNum].x+70;
							}
							else
							{
								ud.firePosX = WIDTH-116-5-Utils.rand(85)+50;
							}
							
							if(ud.sturnFrame <= 0 && ud.iceFrame[0] <= 0) SetState(ud, 2, minNum);
						break;
					
						default: // attack start
							if(ud.sturnFrame <= 0 && ud.iceFrame[0] <= 0) SetState(ud, 2, minNum);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Applies damage and reports whether it killed. An active shield blocks the whole hit and
	 * returns false before hp or the display timer change. Passives 21 and 29 fire at most once
	 * each, when hp drops under 20% of max.
	 */
	public boolean UnitHPMinus(UnitData ud, float damage, int  DIE_State)
	{
		if(ud.shieldFrame > 0) return false;
		
		ud.hp_displayTime = 120;
		ud.hp[0] -= damage;
		
		if(ud.PassiveType == 21 && ud.PassiveCount == 0) {
			if(ud.hp[0]<ud.hp[1]*0.2f) {
				ud.buffType = -1;
				// If the hit went below zero, the heal is reduced so the unit still ends at the
				// intended level: max 1000, PassiveValue 30 and hp -50 give plusHP 249 and hp 1,
				// finishing at 250.
				float plusHP = (ud.hp[1]*ud.PassiveValue)/100.0f;
				
				if(ud.hp[0] <= 0) {
					plusHP += (ud.hp[0]-1); //floor 방지
					ud.hp[0] = 1;
				}
				// Marks the passive as used, so it does not fire again for this unit.
				ud.PassiveCount = 1;
				UnitAction.Buff(ud, 2, game.gMain.game.gUI.HealEffect.fxgcount-1, plusHP/(game.gMain.game.gUI.HealEffect.fxgcount-1));
				UnitAction.PassiveUse(ud);
			}
		}
		else if(ud.PassiveType == 29 && ud.PassiveCount1 == 0) {
			if(ud.hp[0]<ud.hp[1]*0.2f) {
				ud.buffType = -1;
				float plusHP = (ud.hp[1]*(ud.PassiveValue1+ud.g_bonus*5))/100.0f;
				
				if(ud.hp[0] <= 0) {
					plusHP += (ud.hp[0]-1); //floor 방지
					ud.hp[0] = 1;
				}
				ud.PassiveCount1 = 1;
				UnitAction.Buff(ud, 2, game.gMain.game.gUI.HealEffect.fxgcount-1, plusHP/(game.gMain.game.gUI.HealEffect.fxgcount-1));
				UnitAction.PassiveUseDouble(ud,1);
			}
		}
		
		if(ud.hp[0] <= 0)
		{
			// Only enemy deaths drop rewards. Type 10 pays star*200+200 for a general (600 at star
			// 2) or level*4 for a soldier; type 0 pays star*40+40 or the level.
			if(ud.isEnemy)
			{
				int insertFood;
								
				if(ud.isGeneral)
				{
					insertFood = (ud.unitStar*200 + 200);
					game.wUI.InsertItemEffect(10, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, insertFood, -1);
				}
				else
				{
					insertFood = (ud.level*4);
					game.wUI.InsertItemEffect(10, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, insertFood, -1);
					
				}
				
				if(ud.isGeneral)
				{
					insertFood = (ud.unitStar*40 + 40);
				}
				else
				{
					insertFood = ud.level;
				}
				
				game.wUI.InsertItemEffect(0, ud.x, GameInfo.GAME_UI_LINE_Y+ud.y, insertFood, -1);
				
			}
		
			// DIE_State picks plain death (3) or the knocked-away death (4); the 100 is the
			// countdown Action_Die uses.
			SetState(ud, DIE_State, 100);
			
			return true;
		}
	
		return false;
	}
	
	/**
	 * Resolves a melee or direct hit on ud.att_target. Damage starts from GetRanDamage and passes,
	 * in order, through guild and berserk bonuses, attacker passives, side modifiers, gate or unit
	 * defences, criticals and armor, and then status and reactive effects.
	 */
	private void DamageUnit(UnitData ud, int attType)
	{
		if(ud.att_target < 0) return;
		
		float knockbackPower = ud.att_knockback;
		float dmg = UnitAction.GetRanDamage(ud.buffType, ud.buffDat, ud.att);
		float pDmg;
		
		int StunTime = 0;
		int IceTime = 0;
		int SlowTime = 0;
		
		boolean isBigGeneralEffect = false;
				
		if(!ud.isEnemy)
		{
			if(!ud.isGeneral)
			{
				int stat = GuildSkill.GetSkillStat(1); 
				dmg += (stat*dmg)/100.0f;
			}
			else
			{
				int stat = GuildSkill.GetSkillStat(3); 
				dmg += (stat*dmg)/100.0f;
			
			}
		}
		
		// Berserk doubles damage and raises knockback by half.
		if(ud.berserkFrame>0)
		{
			dmg *= 2;
			knockbackPower = (float)(knockbackPower*1.5);
			
			isBigGeneralEffect = true;
		}
		
		switch(ud.PassiveType)
		{
			case 0:
				// Every eighth hit deals PassiveValue percent more.
				if(++ud.PassiveCount>=8)
				{
					ud.PassiveCount=0;
					dmg += (dmg*ud.PassiveValue)/100.0f;

					UnitAction.PassiveUse(ud);
					isBigGeneralEffect = true;
				}
			break;
			// A hit that passes this chance deals no knockback and sets PassiveCount to 1, which
			// makes Action_Attack skip the post-attack wait.
			case 1:
				if(Utils.rand(100)< (ud.PassiveValue+ud.g_bonus*5))
				{
					ud.PassiveCount = 1;
					knockbackPower = 0; 
					UnitAction.PassiveUse(ud);
				}
				else
					ud.PassiveCount = 0;	
			break;
			case 6://기절
				if(Utils.rand(100)<ud.PassiveValue) 
				{
					StunTime = 180;
					UnitAction.PassiveUse(ud);
				}
			break;
			// Every third hit heals the attacker by PassiveValue percent of the damage as it
			// stands here, spread over the HealEffect frames.
			case 10:
				if(++ud.PassiveCount>= 3)
				{	 
					UnitAction.Buff(ud, 2, game.gMain.game.gUI.HealEffect.fxgcount-1, (ud.PassiveValue*dmg)/100.0f/(game.gMain.game.gUI.HealEffect.fxgcount-1));
					ud.PassiveCount = 0;
					UnitAction.PassiveUse(ud);
				}
			break;
			
			case 11://빙결
				if(Utils.rand(100)<ud.PassiveValue)
				{
					IceTime = 180;
					UnitAction.PassiveUse(ud);
				}
			break;
			case 39://빙결2
				if(Utils.rand(100)<ud.PassiveValue)
				{
					IceTime = 180;
					UnitAction.PassiveUseDouble(ud,0);
				}
			break;
		}
		
		// Chances are in hundredths of a percent, so att_sturn 500 means 5%. Each branch draws a
		// new number and only the first success counts; its effect lands later, if the target
		// survives.
		if(Utils.rand(10000) < ud.att_sturn)
		{
			StunTime = 120;
			UnitAction.InsertOptStr(ud, 1);
		}
		else if(Utils.rand(10000) < ud.att_ice)
		{
			IceTime = 120;
			UnitAction.InsertOptStr(ud, 4);
		}
		else if(Utils.rand(10000) < ud.att_slow)
		{
			SlowTime = 120;
			UnitAction.InsertOptStr(ud, 3);
		}
		
		// The spear and soldier bonuses compound: 100 with 0.2 and then 0.1 gives 132.
		if(!ud.isGeneral && ud.grade==2)
		{
			if(ud.isEnemy)
				dmg += ((SpearAttackPower[1]*dmg));
			else
				dmg += ((SpearAttackPower[0]*dmg));
		}
		
		if(!ud.isGeneral && ud.grade<3)
		{
			if(ud.isEnemy)
				dmg += ((SoldierAttack[1]*dmg));
			else
				dmg += ((SoldierAttack[0]*dmg));
		}
		
		int checkCri = ud.cri;
		
		// Gate branch for target 10000: damage goes to the gate, and a ChungCha is boosted by
		// guild skill 24.
		if(ud.att_target == 10000)
		{
			if(UnitAction.isChungCha(ud))
			{
				int g_buffSec = 24;
				int stat = GuildSkill.GetSkillStat(g_buffSec); 
				dmg += (stat*dmg)/100.0f;
			}
			
			float x = game.WIDTH-game.wUI.GateImg.si[0].wid-116+Utils.rand(15);
			float y = Utils.rand(30)+425;
			//일반장수의 크리티컬
			if(!ud.isEnemy && ud.isGeneral)
			{
				// Guild skill 0 adds 100 chance points, or 1%, per level, and only for player
				// generals.
				checkCri += GuildSkill.GetSkillStat(0)*100;
			}
		
			if(Utils.rand(10000) < checkCri)
			{
				dmg*=2;
				
				UnitAction.InsertOptStr(ud, 7);
			}
			
			// GateStat[2] reduces the hit in hundredths of a percent, and the floor of 1 keeps any
			// hit from being cancelled.
			dmg -= (Game_War.GateStat[2]*dmg)/10000.0f;	
			
			if(dmg < 1) {dmg = 1;}
			
			// GateStat[1] returns that share of the damage to the attacker; it is applied and
			// shown only when it reaches 1.
			if(Game_War.GateStat[1] > 0)//가시방책
			{
				pDmg = (Game_War.GateStat[1]*dmg)/10000.0f;
				
				if(pDmg >= 1) 
				{
					UnitHPMinus(ud, pDmg, 3);
					game.wUI.InsertKillEffect(7, ud.hp_pos[0], ud.hp_pos[1]-40, (int)pDmg); 
				}
			}
			
			// GateStat[3] is a chance to freeze the attacker for 180 frames.
			if(Utils.rand(10000)< Game_War.GateStat[3])
			{
				UnitAction.IceEffect(ud, 180, Utils.rand(10000));
			}
			
			game.GateDamage(dmg);
			game.wUI.InsertEffect(0, x, y, 0, 0);
			
			if(ud.isGeneral || UnitAction.isChungCha(ud))
			{
				game.wUI.InsertKillEffect(8, x, y-130, (int)dmg);
			}
		}
		else
		{
			UnitData ed = uProc.udat[ud.att_target];
			
			// Skipped when the target can no longer be targeted, for instance when it died before
			// this hit frame.
			if(UnitAction.isCanTarget(ed))
			{
				if(!ed.isGeneral && ed.grade < 3)//근접 피해 감소
				{
					if(ed.isEnemy)
						dmg -= ((SwordDefence[1]*dmg));
					else
						dmg -= ((SwordDefence[0]*dmg));
				}
				
				if(ud.PassiveType == 5 && ed.isGeneral)
				{
					dmg += (dmg*ud.PassiveValue)/100.0f;
					isBigGeneralEffect = true;
				}
				if(ud.PassiveType == 38 && ed.isGeneral)
				{
					dmg += (dmg*ud.PassiveValue1)/100.0f;
					isBigGeneralEffect = true;
				}
				
				// Soldiers deal half damage to generals, after passives 5 and 38 have boosted
				// damage against them.
				if(ed.isGeneral && !ud.isGeneral)//장군에게 병사가 공격할경우
				{
					dmg *= 0.5f;
				}
				
				if(ud.PassiveType == 16 && !ed.isGeneral)
				{
					dmg += (ud.PassiveValue*dmg)/100.0f;
					isBigGeneralEffect = true;
				}
				
				if(!ud.isGeneral && ed.isGeneral && ud.grade == 2)
				{
					dmg += (ud.PassiveValue*dmg)/100.0f;
				}
				
				// plusGeneral and plusSoldier are in hundredths of a percent.
				if(ed.isGeneral) dmg += ( (ud.plusGeneral*dmg)/10000.0f);
				else dmg += ( (ud.plusSoldier*dmg)/10000.0f);
				
				//일반장수의 크리티컬
				if(!ud.isEnemy && ud.isGeneral)
				{
					checkCri += GuildSkill.GetSkillStat(0)*100;
				}
				
				if(Utils.rand(10000) < checkCri)
				{
					dmg *= 2;
					isBigGeneralEffect = true;
					UnitAction.InsertOptStr(ud, 7);
				}
					
				// Percent armor comes before the flat deductions, and the result is floored at 1:
				// 200 with sword_armor 2500 and absolut_armor 20 gives 130.
				dmg -= (float)((ed.sword_armor*dmg)/10000.0f);
				dmg -= (float)((ed.absolut_armor));
				
				if(!ed.isEnemy)
				{
					dmg -= (float)(GuildSkill.GetSkillStat(7));
				}
				
				if(dmg < 1) dmg = 1;
				
				// Passive 30 on the target evades the whole hit: no damage, number, knockback,
				// status effect or lightning.
				if(ed.PassiveType == 30 && Utils.rand(100)<(ed.PassiveValue1+ed.g_bonus*3))
				{
					UnitAction.PassiveUseDouble(ed,1);
				}
				else
				{
					// Damage numbers appear only for general attackers against unshielded targets.
					// The effect type depends on the side and on whether berserk, a passive or a
					// critical made it a big hit.
					if(ud.isGeneral && ed.shieldFrame <= 0)/// attack effect
					{
						if(isBigGeneralEffect)
						{
							if(ud.isEnemy)
								game.wUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
							else
								game.wUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
						}
						else
						{
							if(ud.isEnemy)
								game.wUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
							else
								game.wUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
						}
					}
							
					UnitAction.Knockback(ed, knockbackPower);
					InsertUnitRandomEffect(ed);
					
					boolean isKill = UnitHPMinus(ed, dmg, 3);
					
					// Status and reactive effects apply only if the target survived; on a kill,
					// the attacker's own passive 24 or 29 may berserk it instead.
					if(isKill == false)
					{
									
						if(ud.PassiveType == 8)
						{
							if(Utils.rand(100)<ud.PassiveValue)
							{
								UnitAction.SlowEffect(ed, 360);
								UnitAction.PassiveUse(ud);
							}
						}
						else if(ud.PassiveType == 23)
						{
							if(ed.isGeneral && ed.Gender == 0)
							{
								if(Utils.rand(100)<ud.PassiveValue+ud.g_bonus*3)
								{
									UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
									UnitAction.PassiveUse(ud);
								}
							}
						}
						
												
						// Only the status rolled earlier is applied, with stun ranked over ice and
						// ice over slow.
						if(StunTime > 0)
						{
								UnitAction.SturnEffect(ed, StunTime, Utils.rand(10000));
						}
						else if(IceTime > 0)
						{
							UnitAction.IceEffect(ed, IceTime, Utils.rand(10000));
						}
						else if(SlowTime > 0)
						{
								UnitAction.SlowEffect(ed, SlowTime);
						}
							
						// Target passives 15, 32, 19 and 38 react to a hit only while the current
						// berserk or shield has fewer than 60 frames left, and at most one of them
						// per hit.
						if(ed.berserkFrame<60 && ed.PassiveType == 15)
						{
							if(Utils.rand(100) < ed.PassiveValue) 
							{
								if(UnitAction.BerserkEffect(ed, 120))
									UnitAction.PassiveUse(ed);
							}
						}
						else if(ed.berserkFrame<60 && ed.PassiveType == 32)
						{
							if(Utils.rand(100) < ed.PassiveValue)
							{
								if(UnitAction.BerserkEffect(ed, 120+ed.g_bonus*30))
									UnitAction.PassiveUseDouble(ed,0);
							}
						}
						else if(ed.shieldFrame<60 && ed.PassiveType == 19)
						{
							if(Utils.rand(100) < ed.PassiveValue+ud.g_bonus*2) 
							{
								if(UnitAction.ShieldEffect(ed, 240))
								{
									UnitAction.PassiveUse(ed);
								}
							}
						}
						else if(ed.shieldFrame<60 && ed.PassiveType == 38)
						{
							if(Utils.rand(100) < ed.PassiveValue + ud.g_bonus*3) 
							{
								if(UnitAction.ShieldEffect(ed, 240))
								{
									UnitAction.PassiveUseDouble(ed,0);
								}
							}
						}
						else
						{
							// Passive 7 freezes the attacker, not the target.
							if(ed.PassiveType == 7)
							{
								if(Utils.rand(100) < ed.PassiveValue+ud.g_bonus*3) 
								{
									UnitAction.IceEffect(ud, 240, Utils.rand(10000));
									UnitAction.PassiveUse(ed);
								}
							}
						}
						
						// def_shield and def_berserk are chances in hundredths of a percent; the
						// berserk chance is tried only when the shield roll fails.
						if(ed.shieldFrame<60 && Utils.rand(10000)< ed.def_shield) 
						{
							if(UnitAction.ShieldEffect(ed, 240))
								UnitAction.InsertOptStr(ed, 2);
						}
						else
						{
							if(ed.berserkFrame<60 && Utils.rand(10000)<ed.def_berserk) 
							{
								UnitAction.BerserkEffect(ed, 120);
								UnitAction.InsertOptStr(ed, 0);
							}
						}
					}
					else
					{
						if(ud.PassiveType == 24)
						{
							if(Utils.rand(100) < ud.PassiveValue)
							{
								if(UnitAction.BerserkEffect(ud, 120+ud.g_bonus*30))
									UnitAction.PassiveUse(ud);
							}
						}
						else if(ud.PassiveType == 29)
						{
							if(Utils.rand(100) < ud.PassiveValue)
							{
								if(UnitAction.BerserkEffect(ud, 120+ud.g_bonus*30))
									UnitAction.PassiveUseDouble(ud,0);
							}
						}
					
					}
					
					// Starts a chain on the target with 3 hops, whether or not it died. Chain
					// damage is PassiveValue*dmg/450, raised by g_bonus*10%; PassiveValue 45 and
					// dmg 200 give 20, which Action_Default deals in shrinking ticks.
					if(ud.PassiveType==25 || ud.PassiveType==33)//전격
					{
						ed.lightningFrame = uProc.LightningEffect.fxgcount-1;
						ed.lightningPower += 120;
						ed.lightningCount = 3;
						ed.fireFrame  = 80;
						
						ed.lightningDamage = ((ud.PassiveValue*dmg)/450.0f); 
						ed.lightningDamage += (ed.lightningDamage*(ud.g_bonus*10))/100.0f;
					}
				}
			}
		}
	}
	
	/**
	 * Resolves an arrow hit. The ArrowData carries its shooter's att, buff, passive and effect
	 * fields. Target 10000 is the gate; against a unit, knockback and a slow chance apply before
	 * damage. A passive 30 evade returns early and skips even the hit spark.
	 */
	public void DamageUnit(ArrowData ad, int target, float efx, float efy)
	{
		float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
		boolean isBigGeneralEffect = false;
		
		if(target == 10000)//GATE 화살 공격
		{
			// Passive 28 adds a flat PassiveValue*100+g_bonus*100 against the gate.
			if(ad.PassiveType == 28)
			{
				dmg += (ad.PassiveValue*100+ad.g_bonus*100);
			}
			
			if(ad.cri > 0) {dmg *=2;}
			
			// GateStat[0] reduces arrow damage in hundredths of a percent, and the floor keeps at
			// least 1.
			dmg -= (Game_War.GateStat[0]*dmg)/10000.0f;
			if(dmg < 1) {dmg = 1;}
			
			game.GateDamage(dmg);
			
			if(ad.isGeneral)
			{
				game.wUI.InsertKillEffect(8, efx, GameInfo.GAME_UI_LINE_Y+efy, (int)dmg);
			}
		}
		else
		{	
			UnitData ed = uProc.udat[target];
			UnitAction.Knockback(ed, ad.att_knockback);
			
			if(Utils.rand(100) < ad.SlowPersent)
			{
				UnitAction.SlowEffect(ed, 120);
			}
							
			if(!ed.isGeneral && ed.grade < 3)
			{
				if(ed.isEnemy)
					dmg -= ((SwordDefence[1]*dmg));
				else
					dmg -= ((SwordDefence[0]*dmg));
			}
				
			if(ad.PassiveType == 5 && ed.isGeneral)
			{
				dmg += (dmg*ad.PassiveValue)/100.0f;
				isBigGeneralEffect = true;
			}

			if(ed.isGeneral && !ad.isGeneral)
			{
				dmg *= 0.5f;
			}
			
			if(ed.isGeneral) dmg += ( (ad.plusGeneral*dmg)/10000.0f);
			else dmg += ( (ad.plusSoldier*dmg)/10000.0f);

			// Passive 28 adds a share of the target's max hp. PassiveValue 2 adds 2%, or 40 on a
			// 2000 hp unit, and siege targets take 30% of that.
			if(ad.PassiveType == 28)
			{
				float plusDmg = (ed.hp[1]*(ad.PassiveValue*100+ad.g_bonus*100))/10000.0f;
				
				if(UnitAction.isCatapult(ed) || UnitAction.isChungCha(ed) || UnitAction.isJungRan(ed))
				{
					plusDmg *= 0.3f;
				}
				
				dmg += plusDmg;
			}
				
			if(ad.cri > 0) {dmg *= 2; isBigGeneralEffect = true;}
				
			// arrow_armor, set from soldier data and passives 12 and 32, applies here in place of
			// sword_armor.
			dmg -= (float)((ed.arrow_armor*dmg)/10000.0f);
			dmg -= (float)(ed.absolut_armor);
			
			if(!ed.isEnemy)
			{
				dmg -= (float)(GuildSkill.GetSkillStat(7));
			}
			
			if(dmg < 1) {dmg = 1;}
				
			if(ed.PassiveType == 30 && Utils.rand(100)<(ed.PassiveValue1+ed.g_bonus*3))
			{
				UnitAction.PassiveUseDouble(ed,1);
				return;
			}
			
			if(ad.isGeneral && ed.shieldFrame <= 0)/// attack effect
			{
				if(isBigGeneralEffect)
				{
					if(ad.isEnemy)
						game.wUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
					else
						game.wUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
				}
				else
				{
					if(ad.isEnemy)
						game.wUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
					else
						game.wUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
				}
			}
		
			boolean isKill = UnitHPMinus(ed, dmg, 3);
			
			if(isKill == false)
			{
				if(ad.slowFrame > 0)
				{
					UnitAction.SlowEffect(ed, ad.slowFrame);
				}
				
				if(ad.sturnFrame > 0)
				{
					UnitAction.SturnEffect(ed, ad.sturnFrame, Utils.rand(10000));
				}
					
				if(ad.iceFrame > 0)
				{
					UnitAction.IceEffect(ed, ad.iceFrame, Utils.rand(10000));			
				}
				else
				{
					// The passive 23 stun is tried only when the arrow carries no freeze, and the
					// shooter is credited only if unitNum is non-negative.
					if(ad.PassiveType == 23)
					{
						if(ed.isGeneral && ed.Gender == 0)
						{
							if(Utils.rand(100)<ad.PassiveValue+ad.g_bonus*3)
							{
								UnitAction.SturnEffect(ed, 120, Utils.rand(10000));
							
								if(ad.unitNum >= 0)
									UnitAction.PassiveUse(uProc.udat[ad.unitNum]);
							}
						}
					}
				}	
				
				// Target passives react much as in the melee path.
				if(ed.PassiveType == 15)//광폭화
				{
					if(Utils.rand(100)<ed.PassiveValue) 
					{
						if(UnitAction.BerserkEffect(ed, 120))
						{
							UnitAction.PassiveUse(ed);
						}
					}
				}
				else if(ed.berserkFrame<60 && ed.PassiveType == 32)
				{
					if(Utils.rand(100) < ed.PassiveValue)
					{
						if(UnitAction.BerserkEffect(ed, 120+ed.g_bonus*30))
							UnitAction.PassiveUseDouble(ed,0);
					}
				}
				else if(ed.PassiveType == 19)//철벽
				{
					if(Utils.rand(100) < ed.PassiveValue+ad.g_bonus*2) 
					{
						if(UnitAction.ShieldEffect(ed, 240))
							UnitAction.PassiveUse(ed);
					}
				}
				else if(ed.shieldFrame<60 && ed.PassiveType == 38)
				{
					if(Utils.rand(100) < ed.PassiveValue+ad.g_bonus*3) 
					{
						if(UnitAction.ShieldEffect(ed, 240))
						{
							UnitAction.PassiveUseDouble(ed,0);
						}
					}
				}
				
				if(ed.shieldFrame<60 && Utils.rand(10000)< ed.def_shield) 
				{
					if(UnitAction.ShieldEffect(ed, 240))
						UnitAction.InsertOptStr(ed, 2);
				}
				else
				{
					if(ed.berserkFrame<60 && Utils.rand(10000)<ed.def_berserk) 
					{
						if(UnitAction.BerserkEffect(ed, 120))
							UnitAction.InsertOptStr(ed, 0);
					}
				}
				
			}
		}
		
		game.wUI.InsertEffect(0, efx, GameInfo.GAME_UI_LINE_Y+efy, 0, 0);
	}

	/**
	 * King arrow hit: basic soldiers take half damage, the unit falls into the knocked-away death,
	 * and KingMuSSang reward effects are added, with a second one at double value for generals.
	 * The method returns false in every case.
	 */
	public boolean DamageUnitByKingArrow(ArrowData ad, int target, float eff_x, float eff_y)
	{	
		UnitData ed = uProc.udat[target];
		UnitAction.Knockback(ed, ad.att_knockback);
		
		float dmg = UnitAction.GetRanDamage(ad.buffType, ad.buffDat, ad.att);
		if(!ed.isGeneral && ed.grade<=2) dmg /= 2.0f;
		
		
		if(ed.shieldFrame <= 0)/// attack effect
			game.wUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1]-40,  (int)dmg);
		
		UnitHPMinus(ed, dmg, 4);
		game.wUI.InsertEffect(0, eff_x, eff_y, ad.angle, 0);
		
		if(ed.isGeneral)
		{
			game.wUI.InsertItemEffect(3, ed.hp_pos[0],ed.hp_pos[1]+40, (int)game.wUI.KingMuSSang*2, -1);
		}
		game.wUI.InsertItemEffect(3, ed.hp_pos[0],ed.hp_pos[1]+40, (int)game.wUI.KingMuSSang, -1);
		
		return false;
	}
	
	/**
	 * Generic hit without any buff, for a raw amount at a point; target 10000 is the gate. Against
	 * an isBeTray target it also drops food: half of damage, or half of hp[0]+damage when the unit
	 * died. With dmg equal to damage, hp 30 hit for 50 ends at -20 and yields 15.
	 */
	public void DamageUnit(float x, float y, int target, float damage)
	{
		float dmg = UnitAction.GetRanDamage(-1, -1.0f, damage);
		
		if(target == 10000)//GATE 
		{
			game.GateDamage(dmg);
		}
		else
		{	
			UnitData ed = uProc.udat[target];
			UnitAction.Knockback(ed, 0.2f);
			
			UnitHPMinus(ed, dmg, 3);
		
			if(UnitAction.isBeTray(ed))
			{
				int insertFood;
				
				if(ed.hp[0]<=0)
				{
					insertFood = (int)(ed.hp[0]+damage)/2;
				}
				else
				{
					insertFood = (int)damage/2;
				}
				
				game.wUI.InsertItemEffect(0, x, GameInfo.GAME_UI_LINE_Y+y, insertFood, -1);
			}
		}
		
		game.wUI.InsertEffect(0, x, y, 0, 0);
	}
	
	/**
	 * -1 when idle; otherwise the current frame, 0 to 32, of the guild lightning animation.
	 */
	public int GuildSkill_LightningFrame;
	/**
	 * Slots 0 to 3 hold strike x positions, with -9999 meaning unused; slots 5 to 8 hold 0 or 1 to
	 * pick the animation half.
	 */
	public float GuildSkill_LightningData[] = new float[10];
	/**
	 * Scratch list of candidate unit indices for InsertLightning.
	 */
	public int randomData[] = new int[100];
	
	/**
	 * Draws up to four strikes and advances the shared frame once per call, returning to idle
	 * after 33 frames.
	 */
	private void DrawLightning()
	{
		if(GuildSkill_LightningFrame < 0) return;
		
		if(GuildSkill_LightningFrame < 33)
		{
			for(int i=0; i<4; i++)
			{
				if(GuildSkill_LightningData[i] > -9999)
				{
					// [i+5] picks one of the two bolt animations (frames 0~32 or 33~65)
					if(GuildSkill_LightningData[i+5] == 0)
					{
						im.DrawFXGScale(GuildSkill08, GuildSkill_LightningData[i], GameInfo.GAME_UI_LINE_Y+330, 1.5f, GuildSkill_LightningFrame);
					}
					else if(GuildSkill_LightningData[i+5] == 1)
					{
						im.DrawFXGScale(GuildSkill08, GuildSkill_LightningData[i], GameInfo.GAME_UI_LINE_Y+330, 1.5f, GuildSkill_LightningFrame+33);
					}
				}
			}
		}
		
		if(++GuildSkill_LightningFrame >= 33)
		{
			GuildSkill_LightningFrame = -1;
		}
	}
	
	/**
	 * Draws inside the battlefield above the UI line. Each pass draws the body, the HP bar and the
	 * speech bubble, and the guild lightning goes last, over all units.
	 */
	public void DrawUnits()
	{
		im.SetClip(0, 0, WIDTH, GameInfo.GAME_UI_LINE_Y);
		
		int i;
		
		// units knocked away by the king go behind, skill and sky insert units on top
		for(i=0; i<uProc.unitcount; i++)
		{
			if(uProc.udat[i].state == 4)
			{
				uProc.DrawUnit(uProc.udat[i]);
				game.wUI.DrawUnitHP(uProc.udat[i]);
				uProc.DrawUnitMent(uProc.udat[i]);
			}
		}
		
		for(i=0; i<uProc.unitcount; i++)
		{
			if(uProc.udat[i].state != 5 && uProc.udat[i].state != 7 && uProc.udat[i].state != 4)
			{
				uProc.DrawUnit(uProc.udat[i]);
				game.wUI.DrawUnitHP(uProc.udat[i]);
				uProc.DrawUnitMent(uProc.udat[i]);
			}
		}
		
		for(i=0; i<uProc.unitcount; i++)
		{
			if(uProc.udat[i].state == 5 || uProc.udat[i].state == 7)
			{
				uProc.DrawUnit(uProc.udat[i]);
				game.wUI.DrawUnitHP(uProc.udat[i]);
				uProc.DrawUnitMent(uProc.udat[i]);
			}
		}
		
		DrawLightning();
		im.FreeClip();
	}
	
	/**
	 * Type 0 is the shot sound and type 1 the hit sound, both chosen by att_snd_type. Types
	 * without a case play nothing, and ChungCha hits are silent here.
	 */
	public void AttSound(UnitData ud, int type)
	{
		switch(type)
		{
			case 0://shot
				switch(ud.att_snd_type)
				{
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
			
			case 1://hit
				if(!UnitAction.isChungCha(ud))
				{
					switch(ud.att_snd_type)
					{
						case 0:
							Sound.PlayEffSnd(Utils.rand(2)+22);
						break;
						case 2:
							Sound.PlayEffSnd(Utils.rand(3)+28);
						break;
						case 3:
							Sound.PlayEffSnd(31);
						break;
					}
				}
			break;
		}
	}
	
	/**
	 * Guild lightning: strikes up to four distinct targetable enemies between x 50 and Game.WIDTH,
	 * each for power damage. The animation and sound start even when there is no target; the
	 * return tells whether anything was hit.
	 */
	public boolean InsertLightning(int power)
	{
		int rancount = 0;
		int i;
		boolean ret = false;
		
		for(i=0; i<uProc.unitcount; i++)
		{
			UnitData ed = uProc.udat[i];
			
			if(ed.isEnemy && UnitAction.isCanTarget(ed) && !(ed.x < 50 || ed.x >= Game.WIDTH))
			{
				randomData[rancount] = i;
				rancount++; 
			}
		}
		
		if(rancount>0) {Game.VibPower += 120; ret = true;}
		
		for(i=0; i<4; i++) 
		{
			GuildSkill_LightningData[i] = -9999;
						
			if(rancount>0)
			{
				// Removing the picked index by shifting the rest down keeps a target from being
				// struck twice; with two candidates, only slots 0 and 1 get a strike.
				int ran = Utils.rand(rancount);
				UnitData ed = uProc.udat[randomData[ran]];
				
				GuildSkill_LightningData[i] = ed.hp_pos[0];
				GuildSkill_LightningData[i+5] = Utils.rand(2);
				
				ed.fireFrame  = 100;
				
				UnitHPMinus(ed, power, 3);
				game.wUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1]-40, power);
				for(int j=ran; j<rancount-1; j++)
				{
					randomData[j] = randomData[j+1];
				}
				
				rancount--;
			}
		}
		
		
		GuildSkill_LightningFrame = 0;
		Sound.PlayEffSnd(45);
		return ret;
	}
	
	 
	
	/**
	 * Berserks the first eligible player unit for 180 frames: on screen from x 50, targetable, not
	 * a siege unit and not already berserk. One unit per call.
	 */
	private boolean InsertBerserk()
	{
		for(int i=0; i<uProc.unitcount; i++)
		{
			UnitData ed = uProc.udat[i];
			
			if(!ed.isEnemy && !(ed.x < 50) && UnitAction.isCanTarget(ed))
			{
				if(!UnitAction.isChungCha(ed) && !UnitAction.isCatapult(ed) && !UnitAction.isJungRan(ed)
							&& !(ed.berserkFrame > 0))
				{
					UnitAction.BerserkEffect(ed, 180);
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Heals every targetable player unit from x 50 onward by persent of its max hp over the
	 * HealEffect frames. A unit at or below zero is set to 1 and the heal is reduced: max 500, 20%
	 * and hp -10 give plusHP 89, ending at 90.
	 */
	public void GuildSkill_Heal(int persent)
	{
		for(int i=0; i<uProc.unitcount; i++)
		{
			UnitData ud = uProc.udat[i];
			
			if(!ud.isEnemy && !(ud.x < 50) && UnitAction.isCanTarget(ud))
			{
				ud.buffType = -1;
				float plusHP = (ud.hp[1]*persent)/100.0f;
				
				if(ud.hp[0] <= 0) {
					plusHP += (ud.hp[0]-1); //floor 방지
					ud.hp[0] = 1;
				}
				
				UnitAction.Buff(ud, 2, game.gMain.game.gUI.HealEffect.fxgcount-1, plusHP/(game.gMain.game.gUI.HealEffect.fxgcount-1));
			}
		}
	}
	
	/**
	 * Tick counts between guild size-up and berserk attempts; set after a success and cleared by
	 * UnitSet.
	 */
	private int checkBigUnitSkillDelay, checkBerserkSkillDelay;
	/*********************************************
	 *                 Action
	 *********************************************/
	public void ActionUnits()
	{
		// One battle tick. Action_Default runs timers and effects for each unit, then the handler
		// for its state runs, and units finished by running off, dying or the knocked-away death
		// are removed. Guild size-up and berserk are tried afterwards, spaced 10 and 5 ticks apart
		// after each success.
		int i;
		boolean bret;
		UnitData ud;
		
		int bigStat = GuildSkill.GetSkillStat(4);
		int berserkStat = GuildSkill.GetSkillStat(9);
		
		for(i=0; i<uProc.unitcount; i++)
		{
			ud = uProc.udat[i];
			
			Action_Default(i);
			
			switch(ud.state)
			{
				case 0:
					Action_Stay(i);
					break;
				
				case 1:
					bret = Action_Run(i);
					
					// i is stepped back so the loop visits index i again after DeleteUnit.
					if(bret)
					{
						uProc.DeleteUnit(i, true);
						i--;
					}
					
					break;
					
				case 7:
					Action_Sky_Insert(i);
					break;
				
				case 6:
					Action_AirBone(i);
				
					break; 
					
				case 5:
					Action_Skill(i);
					break;
					
				case 2:
					Action_Attack(i);
				
					// A berserk unit that is still attacking gets a second attack step in the same
					// tick.
					if(ud.berserkFrame>0 && ud.state == 2)
					{
						Action_Attack(i);
					}
					break; 
	
				case 3:
					bret = Action_Die(i);
					
					if(bret)
					{
						uProc.DeleteUnit(i, true);
						i--;
					}
					break; 
				
				case 4:
					bret = Action_DieByKing(i);
					
					if(bret)
					{
						uProc.DeleteUnit(i, true);
						i--;
					}
					break; 
			}
		}
		
		if(checkBigUnitSkillDelay > 0)
		{
			checkBigUnitSkillDelay--;
		}
		else
		{
			if(bigStat > 0)
			{
				// false is passed in the place where passive 3 passes its own isEnemy.
				if(uProc.SizeUp(false, bigStat+100))
				{
					checkBigUnitSkillDelay = 10;
				}
			}
		}
		
		if(checkBerserkSkillDelay > 0)
		{
			checkBerserkSkillDelay--;
		}
		else
		{
			if(berserkStat > 0)
			{
				if(InsertBerserk())
				{
					checkBerserkSkillDelay = 5;
				}
			}
		}
	}
	
	
	/**
	 * Running step: lands airborne units with gravity 0.8, speeds the walk animation by move
	 * speed, moves, and looks for targets. It returns true once an enemy has walked past x -20;
	 * ActionUnits then removes it, and the battle timer is reduced.
	 */
	private boolean Action_Run(int num)
	{
		UnitData ud = uProc.udat[num];
		
		// Animation speed grows with move speed: move_speed 10 plays 3 frames per tick.
		float framePlus = 1+ud.move_speed/5;
		
		if(ud.y < 0)
		{
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			
			if(ud.y >= 0) {ud.y = 0;}
		}
		
		if(GameMain.GameState == 70 &&
				!ud.isEnemy)
		{
			// Guild skill 2 speeds up player animation by its percent, only while
			// GameMain.GameState is 70.
			framePlus += (framePlus*GuildSkill.GetSkillStat(2))/100.0f;
		}
		
		UnitAction.NextFrame(ud, framePlus, true);

		 
		 // When UnitMove reports 1, siege units push the opposite units ahead of them every tick
		 // and FindEnemy runs; otherwise siege units keep their frame and other units show the
		 // knockback frame.
		 if(UnitAction.UnitMove(ud, true) == 1)
		 {
			if(UnitAction.isChungCha(ud))
			{
				AllEnemyKnockBack(ud.isEnemy, ud.x, 5.0f, -1, 0, 220, 0);
			}
			else if(UnitAction.isCatapult(ud))
			{
				AllEnemyKnockBack(ud.isEnemy, ud.x, 4.0f, -1, 0, 90, 0);
			}	  
			
			FindEnemy(num);
		}
		else
		{
			if(UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud)
					|| UnitAction.isJungRan(ud))
				ud.frame_show = (int)ud.frame_now;
			else
				ud.frame_now = ud.knockback_frame;
		}
		
		boolean retBool = false;
		
		if(ud.isEnemy && ud.x < -20)
		{
			game.wUI.TimerMinus(ud.isGeneral);
			retBool = true;
		}
		
		return retBool;
	}
	
	/**
	 * Wait between attacks: ud.delay counts down, and then the unit runs and searches at once, so
	 * it can start its next attack in the same tick.
	 */
	private void Action_Stay(int num)
	{
		UnitData ud = uProc.udat[num];
		float delayMinus = 1;
		
		if(ud.y < 0)
		{
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			
			// While airborne the base step drops to 0, and only berserk and the speed bonuses keep
			// the wait shrinking.
			if(ud.y >= 0) {ud.y = 0;}
			else		  {delayMinus-=1;}
		}

		UnitAction.NextFrame(ud, 1, true);
		
		int mret = UnitAction.UnitMove(ud, false);
		
		if(mret==0 && (UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud)
				|| UnitAction.isJungRan(ud))) {
			ud.frame_show = (int)ud.frame_now;
		}
		else {
			if(mret != 0) ud.frame_show = (int)ud.frame_now;
			else ud.frame_show = ud.knockback_frame;
		}
		
		// Berserk adds 4; with base 1 the step becomes 5*1.5=7.5, so a delay of 60 ends after 8
		// ticks instead of 40.
		if(ud.berserkFrame>0)
		{
			delayMinus += 4;
		}
		
		if(!ud.isGeneral && ud.grade==1)
		{	
			if(ud.isEnemy)
				delayMinus += ArcherAttackSpeed[1];
			else
				delayMinus += ArcherAttackSpeed[0];
		}
		
		if(!ud.isGeneral && !ud.isEnemy && ud.grade <= 2)
		{
			int stat = GuildSkill.GetSkillStat(1); 
			delayMinus += (stat*delayMinus)/100.0f;
		}
		
		if(UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction.isJungRan(ud))
		{
			int g_buffSec = 24;
			int stat = GuildSkill.GetSkillStat(g_buffSec); 
			delayMinus += (stat*delayMinus)/100.0f;
		}
		
		ud.delay -= delayMinus*1.5f;
		
		if(ud.delay <= 0)
		{
			SetState(ud, 1, 0);
			FindEnemy(num);
		}
	}
	
	/**
	 * One attack tick; stun or freeze pauses it. Healers only play the animation, ranged units
	 * launch arrows at their shot frames, and melee units hit when isAttack reports a hit frame.
	 * After the animation, a pending second swing replays it; otherwise the unit waits in state 0.
	 */
	private void Action_Attack(int num)
	{
		float attSpeed = 1;
		UnitData ud = uProc.udat[num];
				
		if(ud.sturnFrame > 0 || ud.iceFrame[0]>0) return;
		
		UnitAction.UnitMove(ud, false);
		
		if(!ud.isGeneral && ud.grade == 5)
		{
			if(UnitAction.NextFrame(ud, ud.att_speed, false))
			{				
				SetState(ud, 0, ud.att_delay);
			}
			
		}
		else if(ud.atttype == 1) // ranged
		{
			// Up to three shot frames, and a negative entry ends the list. Catapults launch type 2
			// with no shot sound; others launch type 0 with one.
			if(ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now]>=0 && ud.frame_now >= ud.arrow_frame[ud.att_frame_now])
			{
				if(UnitAction.isCatapult(ud))
				{
					aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now]-1 , 2, num);
				}
				else
				{
					aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now]-1 , 0, num);
					AttSound(ud,0);
				}
				
				ud.att_frame_now++;
				
				if(ud.PassiveType == 27)
				{
					if(Utils.rand(100) < (ud.PassiveValue+ud.g_bonus*3))
					{
						UnitAction.BerserkEffect(ud, 120);
					}
				}
				else if(ud.PassiveType == 30 && Utils.rand(100)<(ud.PassiveValue+ud.g_bonus*2))
				{
					ud.skillCool[0] -= 60;
					UnitAction.PassiveUseDouble(ud,0);
				}
			}
			
			// A unit with a second swing pending plays the animation at double speed.
			if(ud.AttackCount > 1) attSpeed+=1;
			
			if(!ud.isEnemy) {
				
				if(!ud.isGeneral) {
					if(ud.grade<=2) {
						int stat = GuildSkill.GetSkillStat(1); 
						attSpeed += (stat*attSpeed)/100.0f;
					}
				}
				else {
					int stat = GuildSkill.GetSkillStat(3); 
					attSpeed += (stat*attSpeed)/100.0f;
				}
				
				if(UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction.isJungRan(ud))
				{
					int g_buffSec = 24;
					int stat = GuildSkill.GetSkillStat(g_buffSec); 
					attSpeed += (stat*attSpeed)/100.0f;
				}
			}
			
			if(UnitAction.NextFrame(ud, attSpeed, false))
			{
				// When NextFrame reports the animation done, a shot not yet fired is launched at
				// once, including when frame_now is negative.
				if(ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now]>=0 && (ud.frame_now >= ud.arrow_frame[ud.att_frame_now] || ud.frame_now < 0))
				{
					if(UnitAction.isCatapult(ud))
					{
						aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now]-1 , 2, num);
					}
					else
					{
						aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now]-1 , 0, num);
						AttSound(ud,0);
					}
					
					if(ud.PassiveType == 27)
					{
						if(Utils.rand(100) < (ud.PassiveValue+ud.g_bonus*3))
						{
							UnitAction.BerserkEffect(ud, 120);
						}
					}
					else if(ud.PassiveType == 30 && Utils.rand(100)<(ud.PassiveValue+ud.g_bonus*2))
					{
						ud.skillCool[0] -= 60;
						UnitAction.PassiveUseDouble(ud,0);
					}
				}		
				
				if(ud.AttackCount > 1)   
				{	
					ud.AttackCount--;
					ud.frame_now = (float)ud.frame_start;
					ud.att_frame_now = 0;
					
				}
				else
				{
					// att_double is a chance in hundredths of a percent to skip the wait.
					// Otherwise the wait is att_delay minus the animation length, so 90 with
					// frames 10 to 30 leaves 70.
					if(Utils.rand(10000)< ud.att_double)
					{
						SetState(ud, 0, 0);
						UnitAction.InsertOptStr(ud, 5);
					}
					else
					{
						SetState(ud, 0, ud.att_delay-(ud.frame_end-ud.frame_start));
					}
				}
			}
		}
		else 
		{
			// isAttack returns a positive value on a hit frame; if none came before the animation
			// ended, LastAttackCheck is tried once at the end.
			int attRet = UnitAction.isAttack(ud);
				
			if(attRet > 0)
			{
				DamageUnit(ud, attRet);
				AttSound(ud,1);
				
				if(ud.PassiveType == 27)
				{
					if(Utils.rand(100) < (ud.PassiveValue+ud.g_bonus*3))
					{
						UnitAction.BerserkEffect(ud, 120);
					}
				}
				else if(ud.PassiveType == 30 && Utils.rand(100)<(ud.PassiveValue+ud.g_bonus*2))
				{
					ud.skillCool[0] -= 60;
					UnitAction.PassiveUseDouble(ud,0);
				}
			}
			
			// Melee speed starts from att_speed, which InsertUnit sets to 1.0.
			attSpeed = ud.att_speed;
			
			if(!ud.isEnemy) {
				if(!ud.isGeneral) {
					int stat = GuildSkill.GetSkillStat(1); 
					attSpeed += (stat*attSpeed)/100.0f;
				}
				else {
					int stat = GuildSkill.GetSkillStat(3); 
					attSpeed += (stat*attSpeed)/100.0f;
				}
				
				if(UnitAction.isChungCha(ud) || UnitAction.isCatapult(ud) || UnitAction.isJungRan(ud))
					attSpeed += (GuildSkill.GetSkillStat(24)*attSpeed)/100.0f;
			}
			
			if(UnitAction.NextFrame(ud, attSpeed, false))
			{
				if(attRet==0)
				{
					attRet = UnitAction.LastAttackCheck(ud);
					 
					if(attRet > 0)
					{
						DamageUnit(ud, attRet);
						AttSound(ud,1);
						
						if(ud.PassiveType == 27)
						{
							if(Utils.rand(100) < (ud.PassiveValue+ud.g_bonus*3))
							{
								UnitAction.BerserkEffect(ud, 120);
							}
						}
						else if(ud.PassiveType == 30 && Utils.rand(100)<(ud.PassiveValue+ud.g_bonus*2))
						{
							ud.skillCool[0] -= 60;
							UnitAction.PassiveUseDouble(ud,0);
						}
					}
				}
				
				if(ud.AttackCount > 1)   
				{	
					ud.AttackCount--;
					ud.frame_now = (float)ud.frame_start;
					ud.att_frame_now = 0;
				}
				else
				{
					// Passive 1 that suppressed knockback also skips the wait.
					if(ud.PassiveType == 1 && ud.PassiveCount == 1)
					{
						SetState(ud, 0, 0);
					}
					else
					{
						if(Utils.rand(10000)< ud.att_double)
						{
							SetState(ud, 0, 0);
							UnitAction.InsertOptStr(ud, 6);
						}
						else
						{
							SetState(ud, 0, ud.att_delay-(ud.frame_end-ud.frame_start));
						}
					}
				}
			}
		}
	}
	 
	/**
	 * Death countdown from the delay set on entry; it returns true at zero. When Revival_HP is
	 * set, the unit instead comes back with that percent of max hp and a 120-frame shield; state
	 * is set to 0 first because SetState refuses to leave state 3.
	 */
	private boolean Action_Die(int num)
	{
		boolean retVar = false;
		UnitData ud = uProc.udat[num];
	
		UnitAction.UnitMove(ud, false);
		
		if(ud.y < 0)
		{
			ud.y += ud.y_move;
			ud.y_move += 0.8f;
			
			if(ud.y >= 0) {ud.y = 0;}
		}
		
		if(--ud.delay <= 0)
		{
			if(ud.Revival_HP > 0) {
				ud.state = 0;
				ud.hp[0] = (ud.hp[1]*ud.Revival_HP)/100.0f;
				ud.Revival_HP = 0;
				SetState(ud, 0, 0);
				UnitAction.ShieldEffect(ud, 120);
			}
			else {
				retVar = true;
			}
		}
		
		return retVar;
	}
	 
	
	/**
	 * Flies the unit along the launch set in SetState: x falls by x_move and y rises by y_move,
	 * which grows each tick by y_move_power plus 0.4 gravity. It returns true once the unit drops
	 * 100 below the UI line.
	 */
	private boolean Action_DieByKing(int num)
	{
		UnitData ud = uProc.udat[num];
		
		UnitAction.NextFrame(ud, 1, true);
		
		ud.x -= ud.x_move;
		ud.y += ud.y_move;
		ud.y_move += ud.y_move_power;
		ud.y_move += 0.4f;
	
		if(ud.delay < 100)
		{
			ud.delay++;
		}
		
		if(ud.y >= GameInfo.GAME_UI_LINE_Y +100)
		{
			return true;
		}
	
		return false;
	}
	
	 
	/**
	 * Skill tick for a general; stun or freeze pauses it. On a damage frame, isSkill gives an
	 * index into GDataSkillFrame[kind], whose entry 3 is the area width, entry 2 the offset and
	 * entry 1 the value passed to DamageAllEnemy. A player general at x 300 with offset 50 and
	 * width 200 covers x 50 to 250.
	 */
	private void Action_Skill(int num)
	{
		UnitData ud = uProc.udat[num];
		
		if(ud.sturnFrame > 0 || ud.iceFrame[0]>0) return;
		
		float w;
		int attRet = UnitAction.isSkill(ud);
		
		if(attRet >= 0)
		{	 
			w = GameMain.GDataSkillFrame[ud.kind][attRet][3];
			
			float x;
			
			if(ud.isEnemy)
			{
				x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
			}
			else
			{
				x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w ;
			}
			
			uProc.DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
		}
		
		ud.skillEffectFrame++;
		
		// At the end of the animation, LastSkillCheck gives a missed hit one more chance, and then
		// the unit waits for att_delay.
		if(UnitAction.NextFrame(ud, 1, true))
		{
			if(attRet < 0)
			{
				attRet = UnitAction.LastSkillCheck(ud);
				if(attRet >= 0) 
				{
					w = GameMain.GDataSkillFrame[ud.kind][attRet][3];

					float x;
			
					if(ud.isEnemy)
					{
						x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
					}
					else
					{
						x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w ;
					}

					uProc.DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
				}
			}

			SetState(ud, 0, ud.att_delay);// state 교체
		}
	}
	 
	 
	/**
	 * Falls with gravity 0.8 until it reaches the ground. A landing faster than 20 bounces: y_move
	 * 30 adds 15 to the screen shake and calls SetState(6,120), relaunching at -12. Slower
	 * landings stand still.
	 */
	private void Action_AirBone(int num)
	{
		UnitData ud = uProc.udat[num];
		
		ud.y += ud.y_move;
		ud.y_move += 0.8f;
		
		UnitAction.UnitMove(ud, false);
		
		if(ud.y >= 0)
		{
			ud.y = 0;
			
			if(ud.y_move > 20)
			{
				float power = ud.y_move;
				ud.y_move = 0;
				
				Game.VibPower += (power/2.0f);
				SetState(ud, 6, (int)(4*power));// state 교체
			}
			else
			{
				ud.y_move = 0;
				SetState(ud, 0, 0);// state 교체
			}
		}
	}
	
	 
	/**
	 * Falls from above the UI line, with y_move multiplied by 1.5 each tick (steps of 5, 7.5,
	 * 11.25 and so on). On the first landing tick it shakes the screen and pushes every opposite
	 * unit; delay then counts through the GeneralInsertEffect frames before the unit stands.
	 */
	private void Action_Sky_Insert(int num)
	{
		UnitData ud = uProc.udat[num];
		
		ud.y += ud.y_move;
		ud.y_move *= 1.5f;
	
		if(ud.y >= 0)
		{
			ud.y = 0;
			ud.y_move = 0;
			
			if(ud.delay == 0)
			{
				Sound.PlayEffSnd(18);
				Game.VibPower = 80;
				
				// Player generals push with 22. Enemy generals scale with star, scaled by 0.8
				// below 9, so star 5 gives 22*4/10=8.8.
				float knockPower=22;
				float checkLevel = ud.unitStar;
				if(checkLevel < 9) {checkLevel *=0.8f;}
				
				if(ud.isEnemy)
				{
					knockPower = (22*checkLevel)/10.0f;
				}
				
				AllEnemyKnockBack(ud.isEnemy, ud.x, knockPower, num, 0, WIDTH, 0);
			}
			
			if(++ud.delay>=uProc.GeneralInsertEffect.fxgcount)
			{
				SetState(ud, 0, 0);// state 교체
				
				Sound.PlayEffSnd(GameMain.totalGeneralCount+67+ud.grade);
			}
		}
	}
	 
	 
	/**
	 * Per-tick upkeep run before each state handler: lightning, timers, status, skill cooldown,
	 * heal over time, speech bubble, growth and the timed passives.
	 */
	private void Action_Default(int num)
	{	
		UnitData ud = uProc.udat[num];

		/***** (전기 fx)  electric fx -check kill *****/
		if(ud.lightningFrame >=0)
		{
			ud.lightningFrame--;
						
			// Nine ticks into the effect, the chain hops on while hops remain.
			if(ud.lightningFrame == ((int)uProc.LightningEffect.fxgcount-10)) 
			{
				if(ud.lightningCount>0)
				{
					NextLightningUnit(num);
				}	
			}
									
			// Every sixth frame deals damage scaled by the frames left, so the ticks shrink: with
			// 40 frames and 20 damage, frame 36 deals 18 and frame 30 deals 15. Units in state 3
			// are spared, and each tick darkens and nudges the unit.
			if(ud.lightningFrame%6==0)
			{
				int dmg = (int)((ud.lightningDamage * ud.lightningFrame)/uProc.LightningEffect.fxgcount);
				
				if(ud.state != 3) {
					UnitHPMinus(ud, dmg, 3);
					ud.darkframe = 90;
					UnitAction.Knockback(ud, 0.5f);
				}
			}
		}
		
		if(ud.lightningPower > 0)
			ud.lightningPower--;
		
		if(ud.darkframe > 0) 
			ud.darkframe--;
		
		/***** Die에는 작동하지 않도록 *****/
		if(ud.state != 3
				&& ud.state != 4)
		{
			/***** ICE *****/
			if(ud.iceFrame[0] > 0) 
			{
				ud.iceFrame[0]--;
				ud.iceFrame[1]++;
				
				// iceFrame[1] is an animation counter capped at 47, kept apart from the remaining
				// time in iceFrame[0].
				if(ud.iceFrame[1]>=47) ud.iceFrame[1] = 47;
			}
						
			/***** STURN *****/
			if(ud.sturnFrame > 0)		ud.sturnFrame--;
			
			/***** SKILL COOL *****/
			if(ud.isGeneral && ud.skillCool[0] > -200) {
				// The counter falls by 0.5 per tick, more with guild skill 44 for player generals,
				// and stops at -200; SetState treats values below -120 as overdue. A cooldown of
				// 300 is ready after 600 ticks.
				float plus = 0.5f;
				if(!ud.isEnemy)
				{
					plus += (plus*GuildSkill.GetSkillStat(44))/100.0f;
				}
				ud.skillCool[0]-= plus;
			}
			
			/***** BUFF *****/
			if(ud.buffType != -1)
			{
				if(++ud.buffFrame>= ud.buffEndFrame)
				{	
					ud.buffType = -1;
				}
				else
				{
					// Buff type 2 heals buffDat per tick, capped at max hp, until buffEndFrame.
					if(ud.buffType == 2)
					{
						ud.hp[0] += ud.buffDat;
						
						if(ud.hp[0] > ud.hp[1]) ud.hp[0] = ud.hp[1];
						ud.hp_displayTime = 120;
					}
				}
			}
			
			// Any unit not already dying whose hp sits at zero or below here enters a plain death
			// with a delay of 100.
			if(ud.hp[0] <= 0)
			{
				SetState(ud, 3, 100);
			}
		}
		
		/***** HIT HP display timer *****/
		if(GameMain.mydata.Opt[3]==0 && ud.hp_displayTime > 0) 		ud.hp_displayTime--;
		if(ud.fireFrame > 0)			ud.fireFrame--;
		if(ud.berserkFrame > 0)		ud.berserkFrame--;
		// shieldFrame keeps counting below zero, down to -600; only positive values block damage
		// in UnitHPMinus.
		if(ud.shieldFrame > -600)	ud.shieldFrame--;
		if(ud.slowFrame > 0)		ud.slowFrame--;
		
		/***** MENT bubble *****/
		switch(ud.mentState)
		{
			// The bubble grows by a fifth of the remaining gap per tick, but starts only once the
			// unit is left of WIDTH-100.
			case 0://grow
				if(ud.x < WIDTH-100 || ud.mentSize > 0)
				{
					ud.mentSize += (1.0f-ud.mentSize)/5.0f;
					
					if(ud.mentSize >= 0.99f) ud.mentState = 1;
				}
			break;
			case 1://hold
				// The hold ends early when the unit starts dying.
				if(--ud.mentDelay <= 0 || ud.state == 3 || ud.state == 4)
				{
					ud.mentState = 2;
				}
			break;
			case 2://shrink
				// Shrinks by a third per tick and is hidden at 0.3 or below.
				ud.mentSize -= ud.mentSize/3.0f;
				
				if(ud.mentSize <= 0.3f) ud.mentState = -1;
			break;
		}
			
		// Growth closes a thirtieth of the gap per tick and snaps to the target within 0.005; a
		// unit larger than its target is left as it is.
		if(ud.unitSize < ud.unitTargetSize)
		{
			ud.unitSize+=((ud.unitTargetSize-ud.unitSize)/30.0f);
			
			if(ud.unitTargetSize - ud.unitSize < 0.005f) 
				ud.unitSize = ud.unitTargetSize;
		}
		
		switch(ud.PassiveType)
		{
			case 3:
				// Passive 3 tries SizeUp for its own side every 600-g_bonus*60 ticks; after a
				// failure the counter drops by 60, so it retries 60 ticks later.
				if(++ud.PassiveCount >= 600-ud.g_bonus*60)
				{
					if(uProc.SizeUp(ud.isEnemy, ud.PassiveValue))
					{
						ud.PassiveCount = 0;
						UnitAction.PassiveUse(ud);
					}
					else
					{
						ud.PassiveCount -= 60;
					}
				}
				break;
			case 17:
				// Passives 17, 18 and 22 spawn a bonus soldier of grade 1, 2 or 0 at the side's
				// level every PassiveValue*60 ticks, shortened by g_bonus*30 for 18 and 22;
				// PassiveValue 10 gives 600. The new unit is marked as a bonus unit only if the
				// 120 cap let it in.
				if(++ud.PassiveCount >= ud.PassiveValue*60)
				{
					ud.PassiveCount = 0;
					int prevCount = uProc.unitcount;
					if(ud.isEnemy)
					{
						InsertUnit(1, game.SoldierLevel[1][1], true, false, -1);
					}
					else
					{
						InsertUnit(1, game.SoldierLevel[0][1], false, false, -1);
					}
					UnitAction.PassiveUse(ud);// passive 0
					if(uProc.unitcount > prevCount) uProc.LastUnitisBonusUnit();
				}
			break;
			case 18:
				if(++ud.PassiveCount >= ud.PassiveValue*60-ud.g_bonus*30)
				{
					ud.PassiveCount = 0;
					int prevCount = uProc.unitcount;
					if(ud.isEnemy)
					{
						InsertUnit(2, game.SoldierLevel[1][2], true, false, -1);
					}
					else
					{
						InsertUnit(2, game.SoldierLevel[0][2], false, false, -1);
					}
					UnitAction.PassiveUse(ud);// passive 0
					if(uProc.unitcount > prevCount) uProc.LastUnitisBonusUnit();
				}
			break;
			case 22:
				if(++ud.PassiveCount >= ud.PassiveValue*60-ud.g_bonus*30)
				{
					ud.PassiveCount = 0;
					int prevCount = uProc.unitcount;
					if(ud.isEnemy)
					{
						
						InsertUnit(0, game.SoldierLevel[1][0], true, false, -1);
						
					}
					else
					{
						InsertUnit(0, game.SoldierLevel[0][0], false, false, -1);
					}
					UnitAction.PassiveUse(ud);// passive 0
					if(uProc.unitcount > prevCount) uProc.LastUnitisBonusUnit();
				}
			break;
			
			case 34:
				// First timer: berserks a random general of its own side that is not already
				// berserk, possibly itself, with the index taken from rand(100)%count.
				if(++ud.PassiveCount >= ud.PassiveValue*60-ud.g_bonus*60)
				{
					ud.PassiveCount = 0;
					
					int count = 0;
					
					for(int i=0; i<uProc.unitcount; i++)
					{
						if(uProc.udat[i].isGeneral && ud.isEnemy == uProc.udat[i].isEnemy
								&& uProc.udat[i].berserkFrame <=0)
						{
							count++;
						}
					}
					
					if(count>0)
					{
						int idx = Utils.rand(100)%count;
						
						count = 0;
						for(int i=0; i<uProc.unitcount; i++)
						{
							if(uProc.udat[i].isGeneral && ud.isEnemy == uProc.udat[i].isEnemy
									&& uProc.udat[i].berserkFrame <=0)
							{
								if(idx == count)
								{
									UnitAction.BerserkEffect(uProc.udat[i], 180);
									UnitAction.PassiveUseDouble(ud, 0);
									
									i=uProc.unitcount;
								}
								
								count++;
							}
						}
					}
				}
				
				boolean useSkill = false;
				// Second timer: clears the shield of the first shielded general on the opposite
				// side; when there is none, it retries 60 ticks later.
				if(++ud.PassiveCount1 >= ud.PassiveValue1*60-ud.g_bonus*60)
				{
					for(int i=0; i<uProc.unitcount; i++)
					{
						if(uProc.udat[i].isGeneral && ud.isEnemy != uProc.udat[i].isEnemy
								&& uProc.udat[i].shieldFrame >0)
						{
							uProc.udat[i].shieldFrame = 0;
							UnitAction.PassiveUseDouble(ud, 1);
							i = uProc.unitcount;
							useSkill = true;
						}
					}
					
					if(useSkill)
					{
						ud.PassiveCount1 = 0;
					}
					else
					{
						ud.PassiveCount1 -= 60;
					}
				}
			break;
			
			
		}
		
		UnitAction.OptStrPlay(ud);
	}
}
