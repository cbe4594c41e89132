/*
 * Simulates a two-sided battle in a pool of 120 preallocated UnitData slots. Live units fill
 * indices 0 to unitcount-1, and index 1 of each side array is the isEnemy side. InsertUnit builds
 * a unit from general or soldier data plus slot, over-power, item and passive bonuses. ActionUnits
 * advances every unit once per tick and alternates which side goes first. Each unit runs
 * Action_Default and then the handler for its state, and melee, arrow and skill hits all meet in
 * UnitHPMinus. DeleteUnit undoes side auras, compacts the pool and renumbers arrow and target
 * indices.
 */
package com.landetix.sd3.pvp;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralData;
import com.landetix.sd3.Menu;
import com.landetix.sd3.PVP;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.ArrowData;
import com.landetix.sd3.game.ArrowProcess;
import com.landetix.sd3.game.GameInfo;
import com.landetix.sd3.game.GameString;
import com.landetix.sd3.game.UnitAction;
import com.landetix.sd3.game.UnitData;
import com.landetix.sd3.game.UnitProcess;
import com.landetix.sd3.game.UnitStat;
import com.landetix.sound.Sound;
import com.landetix.string.Messages;

public class PVPUnitProcess {
    /**
     * pvp owns the armies, the UI, the random source and the battle state flags that every step
     * here reads.
     */
    PVP pvp;
    ImageProcess im;
    /**
     * uProc is the shared unit processor: LoadImg fills its image slots, and its drawing and its
     * own SetState are reused here. aProc holds the arrows, whose unitNum values index into udat.
     */
    UnitProcess uProc;
    ArrowProcess aProc;

    /**
     * Pool of unit records reused across battles. Only indices below unitcount are live, and a
     * deletion shifts later records down rather than nulling a slot.
     */
    public UnitData[] udat;
    public int unitcount;
    /**
     * Live unit count per side, [0] for the non-enemy side and [1] for the enemy side, summoned
     * units included. DeleteUnit uses it to decide when a side is wiped out.
     */
    private int[] unitRemainCount;
    /**
     * Side that ActionUnits processes first: true means the enemy side goes first. It flips every
     * tick.
     */
    private boolean firstAction;

    /**
     * Side-wide aura totals stored as fractions, so a PassiveValue of 20 adds 0.2. InsertUnit adds
     * a general's share and DeleteUnit subtracts the same amount, so the two passive switches must
     * stay matched.
     */
    private float[] ArcherAttackSpeed;
    private float[] SwordDefence;
    private float[] SpearAttackPower;
    public float[] SoldierAttack;

    /**
     * Per-battle flags marking which soldier sprite sets, general sounds and general FXG sets (by
     * grade, then general index) the two armies need.
     */
    boolean[] LoadSpCheck;
    boolean[][] LoadGeneralFXG;
    public boolean[] LoadGeneralSnd;

    /**
     * Caches the shared image processor and the game's unit and arrow processors, so the battle
     * reuses their image slots and arrow list. Every unit record is created once here and later
     * only overwritten.
     */
    public PVPUnitProcess(PVP p) {
        pvp = p;
        im = pvp.im;
        uProc = pvp.gMain.game.uProc;
        aProc = pvp.gMain.game.aProc;
        LoadSpCheck = new boolean[GameMain.totalSoldierCount];
        LoadGeneralSnd = new boolean[GameMain.totalGeneralCount];
        LoadGeneralFXG = new boolean[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
        ArcherAttackSpeed = new float[2];
        SpearAttackPower = new float[2];
        SwordDefence = new float[2];
        SoldierAttack = new float[2];
        unitRemainCount = new int[2];

        udat = new UnitData[120];
        for (int i = 0; i < udat.length; i++) {
            udat[i] = new UnitData();
        }
    }

    /**
     * Registers with GameMain's loader the images the two armies need. It reads pvp.army, so the
     * armies must be set before it runs.
     */
    public void LoadImg() {
        int i, k, j;
        // Soldier FXG sets live in a GameMain static and are created for every soldier kind only
        // the first time; later battles share them, and DeleteImg does not release them.
        if (GameMain.SoldierFXG == null) {
            GameMain.SoldierFXG = new FXGStack[GameMain.totalSoldierCount];
            for (i = 0; i < GameMain.totalSoldierCount; i++) {
                GameMain.SoldierFXG[i] = new FXGStack();
                GameMain.CN_InsertLoading(GameMain.SoldierFXG[i], String.format(Messages.getString("PVPUnitProcess.0"), i), false); //$NON-NLS-1$
            }
        }

        uProc.SoldierFXG = GameMain.SoldierFXG;
        // Flags left from a previous battle are cleared before this battle's needs are marked.
        Utils.SetArray(LoadSpCheck, false);
        Utils.SetArray(LoadGeneralSnd, false);
        Utils.SetArray(LoadGeneralFXG, false);

        for (i = 0; i < 2; i++) {
            ArmyData a = pvp.army[i];
            for (j = 0; j < 3; j++) {
                // k first holds the soldier data index for soldier kind j at the army's level.
                // Once LoadSpCheck has used it, k is reused as the loop counter over the two
                // general slots.
                k = UnitStat.KIND(j, a.SoldierLevel[j]);
                LoadSpCheck[GameMain.SData[k].FDANum] = true;
                for (k = 0; k < 2; k++) {
                    // General numbers pack grade and index as grade*1000+index, so 2015 is grade
                    // 2, general 15. A negative number marks an empty slot and loads nothing.
                    if (a.GeneralNum[j][k] >= 0) {
                        LoadGeneralSnd[a.GeneralNum[j][k] % 1000] = true;
                        LoadGeneralFXG[a.GeneralNum[j][k] / 1000][a.GeneralNum[j][k] % 1000] = true;
                    }
                }
            }
        }

        // A new grid is built on each load. Only flagged entries get an FXGStack, and every other
        // entry is set to null.
        uProc.GeneralFXG = new FXGStack[GameMain.MAX_GENERAL_GRADE][GameMain.totalGeneralCount];
        for (i = 0; i < GameMain.MAX_GENERAL_GRADE; i++) {
            for (j = 0; j < GameMain.totalGeneralCount; j++) {
                if (LoadGeneralFXG[i][j] == true) {
                    uProc.GeneralFXG[i][j] = new FXGStack();
                    GameMain.CN_InsertLoading(uProc.GeneralFXG[i][j], String.format(Messages.getString("PVPUnitProcess.1"), j, GameMain.GData[i][j].FDANum), false); //$NON-NLS-1$
                } else {
                    uProc.GeneralFXG[i][j] = null;
                }
            }
        }

        uProc.SP_SoldierImg = new ImgStack[GameMain.totalSoldierCount];
        for (i = 0; i < uProc.SP_SoldierImg.length; i++) {
            if (LoadSpCheck[i] == true) {
                uProc.SP_SoldierImg[i] = new ImgStack();
                // Soldier indices 25, 27, 28, 39, 40, 42 and every index above 42 use the first
                // format string; the rest use the second.
                if (i == 25 || i == 27 || i == 28 || i == 39 || i == 40 || i == 42 || i > 42) {
                    GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("PVPUnitProcess.2"), i), false); //$NON-NLS-1$
                } else {
                    GameMain.CN_InsertLoading(uProc.SP_SoldierImg[i], String.format(Messages.getString("PVPUnitProcess.3"), i), false); //$NON-NLS-1$
                }
            } else {
                uProc.SP_SoldierImg[i] = null;
            }
        }
        // The shared effect animations are loaded for every battle, whatever the armies contain,
        // and DeleteImg releases each one.
        uProc.General_Effect_Die = new FXGStack();
        GameMain.InsertLoading(uProc.General_Effect_Die, BaseActivity.getResourceID("raw.general_effect_die")); //$NON-NLS-1$
        uProc.IceEffect = new FXGStack();
        GameMain.InsertLoading(uProc.IceEffect, BaseActivity.getResourceID("raw.iceeffect")); //$NON-NLS-1$
        uProc.SkillEffect = new FXGStack();
        GameMain.InsertLoading(uProc.SkillEffect, BaseActivity.getResourceID("raw.skilleffect")); //$NON-NLS-1$
        uProc.SturnEffect = new ImgStack();
        GameMain.InsertLoading(uProc.SturnEffect, BaseActivity.getResourceID("raw.stunimg")); //$NON-NLS-1$

        uProc.GeneralInsertEffect = new FXGStack();
        GameMain.InsertLoading(uProc.GeneralInsertEffect, BaseActivity.getResourceID("raw.generalinsert")); //$NON-NLS-1$

        uProc.BerserkEffect = new FXGStack();
        GameMain.InsertLoading(uProc.BerserkEffect, BaseActivity.getResourceID("raw.buff_berserk")); //$NON-NLS-1$
        uProc.ShieldEffect = new FXGStack();
        GameMain.InsertLoading(uProc.ShieldEffect, BaseActivity.getResourceID("raw.buff_shield")); //$NON-NLS-1$
        uProc.SlowEffect = new FXGStack();
        GameMain.InsertLoading(uProc.SlowEffect, BaseActivity.getResourceID("raw.buff_slow")); //$NON-NLS-1$
        uProc.LightningEffect = new FXGStack();
        GameMain.InsertLoading(uProc.LightningEffect, BaseActivity.getResourceID("raw.lightningeffect")); //$NON-NLS-1$
    }

    /**
     * Releases what LoadImg created. GeneralFXG is indexed without a null check, so LoadImg must
     * have run first. Every slot is nulled after release, so uProc keeps no stale reference.
     */
    public void DeleteImg() {
        int i, j;
        for (i = 0; i < GameMain.MAX_GENERAL_GRADE; i++) {
            for (j = 0; j < GameMain.totalGeneralCount; j++) {
                if (uProc.GeneralFXG[i][j] != null) {
                    ImageLoader.DeleteFXG(uProc.GeneralFXG[i][j]);
                }
                uProc.GeneralFXG[i][j] = null;
            }
        }
        uProc.GeneralFXG = null;

        // SP_SoldierImg is checked first because it may already be null.
        if (uProc.SP_SoldierImg != null) {
            for (i = 0; i < uProc.SP_SoldierImg.length; i++) {
                ImageLoader.DeleteImgStack(uProc.SP_SoldierImg[i]);
                uProc.SP_SoldierImg[i] = null;
            }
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
    }

    /**
     * Resets the per-battle totals before any InsertUnit. Setting unitcount to 0 lets InsertUnit
     * overwrite old records from index 0, and f sets which side acts first on the first
     * ActionUnits call.
     */
    public void NewSet(boolean f) {
        UnitStat.EnemyMoveSpeed = 100;
        UnitStat.OurMoveSpeed = 100;
        ArcherAttackSpeed[0] = ArcherAttackSpeed[1] = 0;
        SpearAttackPower[0] = SpearAttackPower[1] = 0;
        SwordDefence[0] = SwordDefence[1] = 0;
        SoldierAttack[0] = SoldierAttack[1] = 0;
        unitcount = 0;
        firstAction = f;
        unitRemainCount[0] = unitRemainCount[1] = 0;
    }

    /**
     * Fills the next free record, and returns without effect when all 120 are in use. GradeOrKind
     * may carry a star count in its thousands. overcount to overskill and superpowercount apply
     * only to generals. slot_idx and slotnum select the slot-level and item bonuses, and -1 skips
     * them. Stats are layered in this order: base data, slot level, over-power, super power,
     * items, passives, then the star cooldown cut.
     */
    public void InsertUnit(int GradeOrKind, int Level, boolean Enemy, boolean General, float x, int slot_idx, int slotnum,
                           int overcount, int overatt, int overhp, int overskill, int superpowercount) {
        if (unitcount >= 120) {
            return;
        }
        int Star = 0;
        float SkillAttPlus = 0;
        // 3007 splits into Star 3 and a grade or kind of 7. Values below 1000 keep star 0.
        if (GradeOrKind >= 1000) {
            Star = GradeOrKind / 1000;
            GradeOrKind = GradeOrKind % 1000;
        }
        UnitData ud = udat[unitcount];
        // Generals use the number as their kind directly, while soldiers look up their kind from
        // grade and level. grade keeps the number as it is after the star split.
        if (General) {
            ud.kind = GradeOrKind;
        } else {
            ud.kind = UnitStat.KIND(GradeOrKind, Level);
        }
        ud.isEnemy = Enemy;
        ud.isGeneral = General;
        ud.grade = GradeOrKind;
        ud.level = Level;
        ud.unitStar = Star;
        ud.slot_idx = slot_idx;
        // The maximum speed from UnitStat is scaled 2.5x for generals and 2x for soldiers, and the
        // unit starts at rest.
        ud.move_maxspeed = UnitStat.MOVE_MAX(ud.unitStar, ud.kind, ud.isGeneral, ud.isEnemy);
        if (General) {
            ud.move_maxspeed *= 2.5f;
        } else {
            ud.move_maxspeed *= 2.0f;
        }
        ud.move_speed = 0;
        ud.x = x;
        ud.y = 0;
        ud.y_move = 0;

        GeneralData gdat;
        if (ud.isGeneral) {
            gdat = GameMain.GData[ud.unitStar][ud.kind];
        } else {
            gdat = GameMain.SData[ud.kind];
        }

        // Name strings are only built outside quick mode. NameType 0 passes the name unchanged;
        // any other type wraps it in a format string.
        if (pvp.isQuickMode == false) {
            if (ud.isGeneral) {
                if (GameMain.GData[ud.unitStar][ud.grade].NameType == 0) {
                    ud.general_name_num = GameString.MakeGeneralName(GameMain.GData[ud.unitStar][ud.grade].Name);
                    GameString.MakeGeneralName(Messages.getString("PVPUnitProcess.4") + ud.level); //$NON-NLS-1$
                } else {
                    ud.general_name_num = GameString.MakeGeneralName(String.format(Messages.getString("PVPUnitProcess.5"), GameMain.GData[ud.unitStar][ud.grade].Name)); //$NON-NLS-1$
                    GameString.MakeGeneralName(Messages.getString("PVPUnitProcess.6") + ud.level); //$NON-NLS-1$
                }
            } else {
                ud.general_name_num = 0;
            }
        }

        ud.Gender = gdat.Gender;

        ud.range = gdat.AttRange;
        ud.range_random = gdat.AttRangeRan;
        ud.headimgnum = gdat.HeadImgNum;
        ud.fxgnum = gdat.FDANum;
        // Knockback strength comes from the second MoveSpeed entry as a fraction, and is scaled
        // again further down by attack type.
        ud.att_knockback = gdat.MoveSpeed[1] / 100f;
        ud.atttype = gdat.AttKind;
        ud.arrow_frame[0] = gdat.ShotFrame[0];
        ud.arrow_frame[1] = gdat.ShotFrame[1];
        ud.arrow_frame[2] = gdat.ShotFrame[2];
        ud.arrow_imgnum = gdat.MissileNum;
        ud.knockback_frame = gdat.DieStartFrame;
        // The extra skill attack applies only at a superpowercount of 5 or more.
        if (superpowercount >= 5) {
            SkillAttPlus = gdat.SkillAttPlus;
        }
        // skillPower is a multiplier: SkillAtt 150 with no bonus gives 150/100*2 = 3.0.
        // DamageAllEnemy multiplies it into att_skill, and DamageBySkill then halves the result.
        ud.skillPower = (gdat.SkillAtt + SkillAttPlus) / 100f * 2;
        ud.att_speed = 1;
        ud.knockback_power = 0;
        ud.buffType = -1;
        if (ud.isGeneral) {
            // Only generals get a cooldown; soldiers keep 0, and SetState only switches generals
            // into the skill state. The current cooldown starts at the maximum.
            ud.skillCool[1] = UnitStat.SKILL_COOLTIME_G(ud.unitStar, GradeOrKind, Level, gdat.Style);
        } else {
            ud.skillCool[1] = 0;
        }
        ud.skillCool[0] = ud.skillCool[1];

        ud.att_delay = gdat.AttDelay;
        ud.cri = 0;
        ud.knockback_reg = gdat.KnockBackReg;

        // ATT_BY_ATTACKCOUNT reads the unit's own fields, so it runs after those fields have been
        // set above.
        ud.att = UnitStat.ATT(ud.unitStar, ud.kind, Level, ud.isGeneral);
        ud.att = UnitStat.ATT_BY_ATTACKCOUNT(ud);
        ud.hp[1] = UnitStat.HP(ud.unitStar, ud.kind, Level, ud.isGeneral, ud.isEnemy);

        ud.isSprite = false;
        ud.unitSize = 1;
        int lev;
        // Soldiers bound to an army slot get a slot-level bonus: each stat grows by lev percent,
        // with at least +1. With att 50 and lev 10, att becomes 55. With att 5 and lev 10, the 0.5
        // truncates to 0 and the floor raises att to 6. Even lev 0 adds 1.
        if (!General && !(slot_idx < 0)) {
            if (Enemy) {
                lev = pvp.army[1].SlotLevel[slot_idx];
            } else {
                lev = pvp.army[0].SlotLevel[slot_idx];
            }

            int plusdata = (int) (ud.att * lev / 100f);
            if (plusdata < 1) {
                plusdata = 1;
            }
            ud.att = ud.att + plusdata;
            plusdata = (int) (ud.hp[1] * lev / 100f);
            if (plusdata < 1) {
                plusdata = 1;
            }
            ud.hp[1] = ud.hp[1] + plusdata;
        }

        // Soldiers with an fxgnum below 30 or from 37 up are flagged as sprites; those from 30 to
        // 36 and all generals are not.
        if (!ud.isGeneral) {
            if (ud.fxgnum < 30) {
                ud.isSprite = true;
            } else if (ud.fxgnum >= 37) {
                ud.isSprite = true;
            }
        }
        // Current HP starts full, and is refilled again after the over-power and super-power
        // bonuses below.
        ud.hp[0] = ud.hp[1];

        ud.noneTargetArrowCount = 0;
        ud.iceFrame[0] = ud.iceFrame[1] = 0;
        ud.sturnFrame = 0;
        ud.fireFrame = 0;
        ud.lightningFrame = -1;
        ud.lightningPower = 0;
        ud.lightningCount = 0;
        ud.lightningDamage = 0;
        ud.mentState = -1;
        ud.dieEvent = -1;
        ud.firstDamageEvent = -1;

        ud.slowFrame = 0;
        ud.berserkFrame = 0;
        ud.shieldFrame = 0;

        ud.Revival_HP = 0;

        ud.att_snd_type = gdat.SndNum;
        // state is forced to 0 before SetState because a reused record may still hold state 3 from
        // an earlier unit, and SetState ignores every change once a unit is in state 3. The unit
        // then waits in state 0 with a delay of 30.
        ud.state = 0;
        ud.optStrCount = 0;
        SetState(ud, 0, 30);
        // unitcount grows here, so the record is already live while the rest of its setup runs.
        unitcount++;

        // Only generals with a PassiveLevel above 0 get a passive. Every other unit gets type -1,
        // which matches none of the passive checks in this class.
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
        // All item and option bonuses are cleared, so that General_Stat_By_Item below starts from
        // zero on a reused record.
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

        // Arrow shooters (atttype 1) get double knockback and all others triple: a MoveSpeed[1] of
        // 50 gives 0.5, then 1.0 or 1.5.
        if (ud.atttype != 1) {
            ud.att_knockback = ud.att_knockback * 3f;
        } else {
            ud.att_knockback = ud.att_knockback * 2f;
        }

        // Soldier grade passives come from Passive[0]. Grade 0 gains arrow armor in 1/10000 units,
        // so 15 becomes 1500 and cuts arrow damage by 15%. Grade 1 gains range and loses attack
        // delay by that percent, so range 300 with 20 becomes 360. Grade 2 stores the value in
        // PassiveValue, which DamageUnit adds as a bonus against generals.
        if (ud.isGeneral == false) {
            switch (ud.grade) {
                case 0:
                    ud.arrow_armor = gdat.Passive[0] * 100;
                    break;
                case 1:
                    ud.range = ud.range + (ud.range * gdat.Passive[0] / 100f);
                    ud.att_delay = ud.att_delay - (ud.att_delay * gdat.Passive[0] / 100);
                    break;
                case 2:
                    ud.PassiveValue = gdat.Passive[0];
                    break;
            }
        }

        // Over-power and super power scale generals only. Each over-power attack or HP point adds
        // GeneralOverPowerPoint percent. Each super power adds 10% to att and HP, so a
        // superpowercount of 3 multiplies both by 1.3. overskill shortens the cooldown in the same
        // percentage way.
        ud.OverPower = 0;
        ud.SuperPower = 0;
        if (General) {
            ud.OverPower = overcount;
            ud.SuperPower = superpowercount;
            if (overatt > 0) {
                ud.att = ud.att + (ud.att * (GameInfo.GeneralOverPowerPoint[0] * overatt) / 100f);
            }
            if (overhp > 0) {
                ud.hp[1] = ud.hp[1] + (ud.hp[1] * (GameInfo.GeneralOverPowerPoint[1] * overhp) / 100f);
                ud.hp[0] = ud.hp[1];
            }
            if (ud.SuperPower > 0) {
                ud.att = ud.att + (ud.att * ud.SuperPower * 10f) / 100f;
                ud.hp[1] = ud.hp[1] + (ud.hp[1] * ud.SuperPower * 10f) / 100f;
                ud.hp[0] = ud.hp[1];
            }
            if (overskill > 0) {
                ud.skillCool[1] = ud.skillCool[1] - (ud.skillCool[1] * (GameInfo.GeneralOverPowerPoint[2] * overskill) / 100f);
                ud.skillCool[0] = ud.skillCool[1];
            }
        }

        // HP is truncated to whole numbers after the percentage bonuses.
        ud.hp[1] = (int) ud.hp[1];
        ud.hp[0] = (int) ud.hp[0];
        // att_skill copies att at this point. Skill hits read att_skill, while normal hits read
        // att.
        ud.att_skill = ud.att;
        // Item bonuses need both a slot and an item index. Summoned units pass -1 for slotnum and
        // get none.
        if (slot_idx >= 0 && slotnum >= 0) {
            if (Enemy) {
                UnitStat.General_Stat_By_Item(ud, pvp.army[1].item[slot_idx][slotnum]);
            } else {
                UnitStat.General_Stat_By_Item(ud, pvp.army[0].item[slot_idx][slotnum]);
            }
        }

        // Aura types add the general's share to its side's totals; other types fold g_bonus into
        // their values or into armor. Types 2, 4, 13, 26 and 39 must be undone with the same
        // amounts in DeleteUnit.
        switch (ud.PassiveType) {
            case 2://궁병
                if (ud.isEnemy) {
                    ArcherAttackSpeed[1] += ud.PassiveValue / 100f;
                } else {
                    ArcherAttackSpeed[0] += ud.PassiveValue / 100f;
                }
                UnitAction.PassiveUse(ud);
                break;
            case 4://창병
                if (ud.isEnemy) {
                    SpearAttackPower[1] += 0.1f * ud.g_bonus + ud.PassiveValue / 100f;
                } else {
                    SpearAttackPower[0] += 0.1f * ud.g_bonus + ud.PassiveValue / 100f;
                }
                UnitAction.PassiveUse(ud);
                break;
            case 5:
                ud.PassiveValue = ud.PassiveValue + ud.g_bonus * 5;
                UnitAction.PassiveUse(ud);
                break;
            case 9:
                ud.PassiveValue = ud.PassiveValue + ud.g_bonus;
                break;
            case 10:
                ud.PassiveValue = ud.PassiveValue + ud.g_bonus * 5;
                break;
            case 12:
                UnitAction.PassiveUse(ud);
                ud.arrow_armor += ud.PassiveValue * 100;
                break;
            case 25:
                UnitAction.PassiveUse(ud);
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
                ud.PassiveValue = ud.PassiveValue + ud.g_bonus * 10;
                UnitAction.PassiveUse(ud);
                break;
            case 26:
            case 39:
                // The value with g_bonus added stays in PassiveValue, so DeleteUnit's
                // PassiveValue/100 removes exactly what was added. Value 10 with a g_bonus of 2
                // gives 20, which adds 0.2.
                ud.PassiveValue = ud.PassiveValue + ud.g_bonus * 5;
                if (ud.isEnemy) {
                    SoldierAttack[1] += ud.PassiveValue / 100f;
                } else {
                    SoldierAttack[0] += ud.PassiveValue / 100f;
                }
                if (ud.PassiveType == 39) UnitAction.PassiveUseDouble(ud, 1);
                else UnitAction.PassiveUse(ud);
                break;
            case 28:
                UnitAction.PassiveUse(ud);
                break;
            case 33:
                // Armor is counted in 1/10000 units: PassiveValue1 10 with a g_bonus of 1 gives
                // 1300, a 13% cut to skill damage.
                ud.skill_armor += (ud.PassiveValue1 + ud.g_bonus * 3) * 100;
                break;
            case 38:
                ud.PassiveValue1 = ud.PassiveValue1 + ud.g_bonus * 10;
                UnitAction.PassiveUseDouble(ud, 1);
                break;
            case 32:
                UnitAction.PassiveUseDouble(ud, 1);
                ud.arrow_armor += (ud.PassiveValue1 + ud.g_bonus * 2) * 100;
                break;
        }

        // Each star above 1 cuts only the first cooldown, by 10%. Star 3 cuts 20%, so 500 becomes
        // 400. SetState later refills the cooldown from the unchanged maximum.
        if (ud.isGeneral && ud.unitStar > 1) {
            ud.skillCool[0] = ud.skillCool[0] - (ud.skillCool[0] * ((ud.unitStar - 1) * 10) / 100f);
        }

        // The target size equals the current size, so the unit does not grow until SizeUp raises
        // the target.
        ud.unitTargetSize = ud.unitSize;

        if (Enemy) {
            unitRemainCount[1]++;
        } else {
            unitRemainCount[0]++;
        }
        // pUI.SetHP receives the whole pool and its count after each insert.
        pvp.pUI.SetHP(udat, unitcount, Enemy);
    }


    /**
     * Changes the state of the most recently inserted unit, with a zero timer. At least one unit
     * must exist.
     */
    public void LastUnitStateChange(int n) {
        SetState(udat[unitcount - 1], n, 0);
    }

    /**
     * Places the most recently inserted unit at height a and starts an airborne fall. SetState's
     * state 6 hands a time of -100 to Airbone_PVP and leaves the unit in state 0.
     */
    public void LastYChange(int a) {
        udat[unitcount - 1].y = a;
        SetState(udat[unitcount - 1], 6, -100);
    }

    /**
     * Removes the unit at num while keeping every index into the pool valid. Side auras are
     * subtracted first. Arrows fired by the unit lose their owner, and arrows with later owners
     * shift down by one. Attack targets are cleared or shifted the same way, and then later
     * records move down one place. The caller must step its loop index back. Unless the battle is
     * already over, it also checks whether the unit's side has been wiped out.
     */
    private void DeleteUnit(int num) {
        boolean isEnemy = udat[num].isEnemy;

        switch (udat[num].PassiveType) {
            case 2://궁병
                if (udat[num].isEnemy) {
                    ArcherAttackSpeed[1] -= udat[num].PassiveValue / 100f;
                } else {
                    ArcherAttackSpeed[0] -= udat[num].PassiveValue / 100f;
                }
                break;
            case 4://창병
                if (udat[num].isEnemy) {
                    SpearAttackPower[1] -= udat[num].PassiveValue / 100f + 0.1f * udat[num].g_bonus;
                } else {
                    SpearAttackPower[0] -= udat[num].PassiveValue / 100f + 0.1f * udat[num].g_bonus;
                }
                break;
            case 13:
                if (udat[num].isEnemy) {
                    SwordDefence[1] -= udat[num].PassiveValue / 100f;
                } else {
                    SwordDefence[0] -= udat[num].PassiveValue / 100f;
                }
                break;
            case 26:
            case 39:
                if (udat[num].isEnemy) {
                    SoldierAttack[1] -= udat[num].PassiveValue / 100f;
                } else {
                    SoldierAttack[0] -= udat[num].PassiveValue / 100f;
                }
                break;
        }

        for (int i = 0; i < aProc.arrowcount; i++) {
            if (aProc.adat[i].unitNum == num) {
                aProc.adat[i].unitNum = -1;
            } else if (aProc.adat[i].unitNum > num) {
                aProc.adat[i].unitNum--;
            }
        }
        for (int i = 0; i < unitcount; i++) {
            // An att_target of 10000 is left untouched by the renumbering; -1 marks a lost target.
            if (i != num && udat[i].att_target != 10000) {
                if (udat[i].att_target == num) {
                    udat[i].att_target = -1;
                } else if (udat[i].att_target > num) {
                    udat[i].att_target--;
                }
            }
        }

        // Records shift by having their contents copied down. The UnitData objects stay in place,
        // and the last live record becomes the new free slot.
        for (int i = num; i < unitcount - 1; i++) {
            UnitData.Copy(udat[i], udat[i + 1]);
        }
        unitcount--;
        // A side loses once its remaining count reaches 0 and its ArmyNum has reached ArmyMaxNum.
        // winMode and the sign of winEncode (1 to 100, negated when winMode is 0) depend on which
        // side fell and on isDefence. Setting state 2 stops further checks, and StateDelay
        // restarts.
        if (PVP.PVPState != 2) {
            if (isEnemy) {
                unitRemainCount[1]--;
                if (unitRemainCount[1] <= 0 && pvp.ArmyNum[1] >= pvp.ArmyMaxNum[1]) {
                    if (PVP.isDefence) {
                        PVP.winMode = 1;
                        PVP.winEncode = Utils.rand(100) + 1;
                    } else {
                        PVP.winMode = 0;
                        PVP.winEncode = -(Utils.rand(100) + 1);
                    }
                    PVP.PVPState = 2;
                    pvp.StateDelay = 0;
                }
            } else {
                unitRemainCount[0]--;
                if (unitRemainCount[0] <= 0 && pvp.ArmyNum[0] >= pvp.ArmyMaxNum[0]) {
                    if (PVP.isDefence) {
                        PVP.winMode = 0;
                        PVP.winEncode = -(Utils.rand(100) + 1);
                    } else {
                        PVP.winMode = 1;
                        PVP.winEncode = Utils.rand(100) + 1;
                    }
                    PVP.PVPState = 2;
                    pvp.StateDelay = 0;
                }
            }
        }
    }

    /**
     * Switches a unit's animation range and state. State 3 is final: once it is set, later calls
     * return at once. State 2 can become skill state 5 for a ready general, state 6 starts an
     * airborne fall and ends as state 0, and state 7 drops a general in from above. time is a wait
     * for states 0 and 3 and the airborne time for state 6.
     */
    private void SetState(UnitData ud, int State, int time) {
        if (ud.state == 3) {
            return;
        }

        switch (State) {
            case 0:
                // Waiting generals stand on a single walk frame, while waiting soldiers loop their
                // skill frames.
                if (ud.isGeneral) {
                    ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
                    ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
                } else {
                    ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;
                    ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;
                }
                ud.delay = time;
                break;
            case 1:
                if (ud.isGeneral) {
                    ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
                    ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkEndFrame;
                } else {
                    ud.frame_start = GameMain.SData[ud.kind].WalkStartFrame;
                    ud.frame_end = GameMain.SData[ud.kind].WalkEndFrame;
                }
                break;
            case 2:
                // A general uses its skill instead of attacking when it has skill power, its
                // cooldown has reached 0 and it is not moving vertically. The skill branch below
                // then resets the cooldown.
                if (ud.isGeneral && ud.skillPower > 0 && ud.skillCool[0] <= 0 && ud.y_move == 0) {
                    State = 5;
                }
                if (State == 2) {
                    if (ud.isGeneral) {
                        ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].AttStartFrame;
                        ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].AttEndFrame;
                    } else {
                        ud.frame_start = GameMain.SData[ud.kind].AttStartFrame;
                        ud.frame_end = GameMain.SData[ud.kind].AttEndFrame;
                    }
                    ud.att_frame_now = 0;
                    ud.AttackCount = 1;

                    // Double-attack passives: type 20 rolls PassiveValue percent, and type 31
                    // rolls PassiveValue1 plus 2 per g_bonus. An AttackCount of 2 makes the arrow
                    // branch of ActionAttack replay the animation once.
                    if (ud.PassiveType == 20 && pvp.getPVPRand(100) < ud.PassiveValue) {
                        ud.AttackCount = 2;
                        UnitAction.PassiveUse(ud);
                    } else if (ud.PassiveType == 31 && pvp.getPVPRand(100) < ud.PassiveValue1 + ud.g_bonus * 2) {
                        ud.AttackCount = 2;
                        UnitAction.PassiveUseDouble(ud, 1);
                    }
                }
                break;
            // Death shows a single frame and clears ice, stun and berserk. The unit then waits
            // time ticks before ActionDie lets DeleteUnit remove it. Type 9 feeds PassiveValue*15
            // into its side's InsertUnitProcess.
            case 3:
                if (ud.isGeneral) {
                    ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;
                    ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].DieOneFrame;
                } else {
                    ud.frame_start = GameMain.SData[ud.kind].DieOneFrame;
                    ud.frame_end = GameMain.SData[ud.kind].DieOneFrame;
                }
                ud.delay = time;
                ud.iceFrame[0] = 0;
                ud.sturnFrame = 0;
                if (ud.isGeneral && pvp.isQuickMode == false)
                    Sound.PlayEffSnd(67 + GameMain.totalGeneralCount * 2 + ud.grade);
                ud.berserkFrame = 0;
                if (ud.PassiveType == 9) {
                    if (ud.isEnemy) {
                        pvp.InsertUnitProcess[1] += ud.PassiveValue * 15;
                    } else {
                        pvp.InsertUnitProcess[0] += ud.PassiveValue * 15;
                    }
                    UnitAction.PassiveUse(ud);
                }
                ud.unitTargetSize = ud.unitSize;
                break;
            case 6:
                if (ud.isGeneral) {
                    // Airborne: a random frame between die start and die end is shown. Forward
                    // speed is dropped but backward knockback is kept, then Airbone_PVP gets time.
                    // The state becomes 0, so the unit waits while it flies.
                    ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].DieStartFrame + pvp.getPVPRand(GameMain.GData[ud.unitStar][ud.kind].DieEndFrame - GameMain.GData[ud.unitStar][ud.kind].DieStartFrame);
                } else {
                    ud.frame_start = GameMain.SData[ud.kind].DieStartFrame + pvp.getPVPRand(GameMain.SData[ud.kind].DieEndFrame - GameMain.SData[ud.kind].DieStartFrame);
                }
                ud.frame_end = ud.frame_start;
                if (ud.move_speed > 0) {
                    ud.move_speed = 0;
                }
                UnitAction.Airbone_PVP(ud, time);
                State = 0;
                break;
            case 7:
                if (ud.isGeneral) {
                    ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
                    ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].WalkStartFrame;
                } else {
                    ud.frame_start = GameMain.SData[ud.kind].SkillStartFrame;
                    ud.frame_end = GameMain.SData[ud.kind].SkillEndFrame;
                }
                // The drop-in starts 1073 from the side's edge and above the UI line, falling at 5
                // and accelerating in Action_Sky_Insert. A delay of 0 lets the landing effects
                // fire once.
                if (ud.isEnemy) {
                    ud.x = 1073;
                } else {
                    ud.x = PVP.WIDTH - 1073;
                }
                ud.y = -(GameInfo.GAME_UI_LINE_Y + 50);
                ud.y_move = 5;
                ud.delay = 0;
                ud.frame_show = ud.frame_start;
                break;
        }

        // The skill state resets the skill animation, the effect counter and the cooldown to its
        // maximum. Outside quick mode it also plays the general's skill sound.
        if (State == 5) {
            ud.frame_start = GameMain.GData[ud.unitStar][ud.kind].SkillStartFrame;
            ud.frame_end = GameMain.GData[ud.unitStar][ud.kind].SkillEndFrame;
            ud.att_frame_now = 0;
            ud.skillEffectFrame = 0;
            ud.skillCool[0] = ud.skillCool[1];
            if (pvp.isQuickMode == false) Sound.PlayEffSnd(67 + ud.grade);
        }
        ud.state = State;

        // The animation restarts at the new first frame unless the unit is frozen or stunned, in
        // which case it keeps its frame. States 3 and 4 always restart.
        if (ud.iceFrame[0] <= 0 && ud.sturnFrame <= 0) {
            ud.frame_now = ud.frame_start;
        } else {
            if (ud.state == 3 || ud.state == 4) {
                ud.frame_now = ud.frame_start;
            }
        }
    }

    /**
     * Draws in three passes so the layers stay fixed: generals not casting, then soldiers, then
     * casting generals on top. Each pass also draws the unit's HP bar and speech, and everything
     * is clipped above the UI line.
     */
    public void DrawUnits() {
        im.SetClip(0, 0, PVP.WIDTH, GameInfo.GAME_UI_LINE_Y);
        int i;
        for (i = 0; i < unitcount; i++) {
            if (udat[i].isGeneral && udat[i].state != 5) {
                uProc.DrawUnit(udat[i]);

                pvp.pUI.DrawUnitHP(udat[i]);
                uProc.DrawUnitMent(udat[i]);
            }
        }

        for (i = 0; i < unitcount; i++) {
            if (udat[i].isGeneral == false) {
                uProc.DrawUnit(udat[i]);

                pvp.pUI.DrawUnitHP(udat[i]);
                uProc.DrawUnitMent(udat[i]);
            }
        }

        for (i = 0; i < unitcount; i++) {
            if (udat[i].isGeneral && udat[i].state == 5) {
                uProc.DrawUnit(udat[i]);

                pvp.pUI.DrawUnitHP(udat[i]);
                uProc.DrawUnitMent(udat[i]);
            }
        }
        im.FreeClip();
    }

    /**
     * Grows the healthiest ordinary unit of a side by power percent, and returns whether one was
     * found. Generals, dying units and units already above size 1 are skipped, and equal
     * percentages are swapped on a 50% roll. With power 130 and HP 200/400, HP gains 260 and 520
     * to reach 460/920. att is multiplied by 1.3 and the target size becomes 1.4, capped at 1.5.
     * The side's HP manager gets both gains.
     */
    private boolean SizeUp(boolean enemy, int power) {
        int maxHPNum = -1;
        float nowgap, totalgap;
        UnitData ud;
        float maxpersent = 0, persent;
        for (int i = 0; i < unitcount; i++) {
            ud = udat[i];
            if (ud.isEnemy != enemy) {
                continue;
            }
            if (ud.isGeneral || ud.unitSize > 1 || ud.state == 3) {
                continue;
            }
            persent = 100f * ud.hp[0] / ud.hp[1];
            if (persent > maxpersent || (persent == maxpersent && pvp.getPVPRand(100) < 50)) {
                maxpersent = persent;
                maxHPNum = i;
            }
        }
        if (maxHPNum >= 0) {
            ud = udat[maxHPNum];
            nowgap = (int) (ud.hp[0] * power / 100f);
            ud.hp[0] += nowgap;
            totalgap = (int) (ud.hp[1] * power / 100f);
            ud.hp[1] += totalgap;
            if (ud.isEnemy) {
                HPManager.SizeUpHPChange(pvp.pUI.hpmanager[1], (int) nowgap, (int) totalgap);
            } else {
                HPManager.SizeUpHPChange(pvp.pUI.hpmanager[0], (int) nowgap, (int) totalgap);
            }
            ud.att = ud.att * power / 100f;
            ud.unitTargetSize = power / 100f + 0.1f;
            if (ud.unitTargetSize >= 1.5f) {
                ud.unitTargetSize = 1.5f;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first opposing unit in pool order within ud.range and stores it as att_target,
     * or returns -1. Units that are off screen, stunned or frozen do not search. Dying units,
     * units in state 7 and units at y -50 or above the ground beyond that are skipped. The first
     * match wins even when a closer one comes later.
     */
    private int FindEnemy(int num) {
        UnitData ud = udat[num];
        if (ud.x < 0 || ud.x > PVP.WIDTH) {
            return -1;
        }

        if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0) {
            return -1;
        }

        int i;
        UnitData ed;
        ud.skillCheckunitCount = 0;
        for (i = 0; i < unitcount; i++) {
            if (i == num) {
                continue;
            }
            ed = udat[i];

            if (ed.state == 3 || ed.state == 7) {
                continue;
            }

            if (ud.isEnemy != ed.isEnemy) {
                if (ed.y > -50) {
                    if (Math.abs(ud.x - ed.x) < ud.range) {
                        ud.att_target = i;
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Splash damage: every opposing unit other than the main target within range plus range_random
     * takes dmg through UnitHPMinus. Dying units and units with y below -50 are skipped, and no
     * armor is applied here.
     */
    public void ManyAttack(UnitData ud, float dmg) {
        int i;
        UnitData ed;
        float gap;
        for (i = 0; i < unitcount; i++) {
            if (i == ud.att_target) {
                continue;
            }
            ed = udat[i];
            if (ud.isEnemy == ed.isEnemy) {
                continue;
            }
            if (ed.y < -50 || ed.state == 3) {
                continue;
            }

            gap = Math.abs(ud.x - ed.x);
            if (gap < ud.range + ud.range_random) {
                UnitHPMinus(ed, dmg, 3);
            }
        }
    }

    /**
     * Hits every targetable opposing unit whose x lies in [x, x+width] and whose y is above -300.
     * Each takes att_skill times skillPower through DamageBySkill, which applies the AttType
     * effect.
     */
    private void DamageAllEnemy(int num, float x, float width, int AttType) {
        int i;
        UnitData ud = udat[num];
        UnitData ed;

        for (i = 0; i < unitcount; i++) {
            if (i == num) {
                continue;
            }
            ed = udat[i];
            if (ud.isEnemy == ed.isEnemy) {
                continue;
            }
            if (UnitAction.isCanTarget(ed) == false) {
                continue;
            }
            if (ed.y > -300 && ed.x >= x && ed.x <= x + width) {
                DamageBySkill(ud, ed, ud.att_skill * ud.skillPower, AttType);
            }
        }
    }

    /**
     * Halves the skill damage, adds the type 16 bonus against soldiers and applies the control
     * effect for AttType. Skill armor and flat armor come next, with at least 1 damage. Damage 400
     * becomes 200; skill_armor 2500 leaves 150, and absolut_armor 20 leaves 130.
     */
    public void DamageBySkill(UnitData ud, UnitData ed, float damage, int AttType) {
        float dmg = damage / 2f;
        if (ud.PassiveType == 16 && ed.isGeneral == false) {
            dmg += ud.PassiveValue * dmg / 100f;
        }
        switch (AttType) {
            case 3:
                // Types 3 and 4 stun or freeze for 120 ticks, and types 6 to 8 and the default
                // knock back with a small random addition. Types 9 to 12 launch the target unless
                // a 1/10000 roll falls under reg_airbone, which shows option string 10 instead.
                // Type 13 has no effect.
                UnitAction.SturnEffect(ed, 120, pvp.getPVPRand(10000));
                break;
            case 4:
                UnitAction.IceEffect(ed, 120, pvp.getPVPRand(10000));
                break;
            case 6:
                UnitAction.Knockback_PVP(ed, (2f + pvp.getPVPRand(5) * 0.1f) * 3f);
                break;
            case 7:
                UnitAction.Knockback_PVP(ed, (4f + pvp.getPVPRand(5) * 0.1f) * 3f);
                break;
            case 8:
                UnitAction.Knockback_PVP(ed, (6f + pvp.getPVPRand(5) * 0.1f) * 3f);
                break;
            case 9:
                UnitAction.Knockback_PVP(ed, (15f + pvp.getPVPRand(10) * 0.1f) * 3f);
                if (pvp.getPVPRand(10000) >= ed.reg_airbone) {
                    SetState(ed, 6, pvp.getPVPRand(50) + 150);
                } else {
                    UnitAction.InsertOptStr(ed, 10);
                }
                break;
            case 10:
                if (pvp.getPVPRand(10000) >= ed.reg_airbone) {
                    SetState(ed, 6, pvp.getPVPRand(20) + 90);
                } else {
                    UnitAction.InsertOptStr(ed, 10);
                }
                break;
            case 11:
                if (pvp.getPVPRand(10000) >= ed.reg_airbone) {
                    SetState(ed, 6, pvp.getPVPRand(40) + 120);
                } else {
                    UnitAction.InsertOptStr(ed, 10);
                }
                break;
            case 12:
                if (pvp.getPVPRand(10000) >= ed.reg_airbone) {
                    SetState(ed, 6, pvp.getPVPRand(50) + 150);
                } else {
                    UnitAction.InsertOptStr(ed, 10);
                }
                break;
            case 13:
                break;
            default:
                UnitAction.Knockback_PVP(ed, (0.5f + pvp.getPVPRand(5) * 0.1f) * 3f);
                break;
        }

        //방어력
        dmg = dmg - (ed.skill_armor * dmg) / 10000f;
        dmg = dmg - ed.absolut_armor;
        //1보장
        if (dmg < 1) {
            dmg = 1;
        }

        InsertUnitRandomEffect(ed);

        UnitHPMinus(ed, dmg, 3);
    }

    /**
     * Places a hit spark at a random offset above the unit, wider for generals. The offset shifts
     * toward smaller x for enemy units and toward larger x for allies, and the UI line moves it
     * into screen space.
     */
    private void InsertUnitRandomEffect(UnitData ed) {
        float x, y;
        if (ed.isGeneral) {
            if (ed.isEnemy) {
                x = ed.x - pvp.getPVPRand(30);
            } else {
                x = ed.x + pvp.getPVPRand(30);
            }
            y = ed.y - 20 - pvp.getPVPRand(30);
        } else {
            if (ed.isEnemy) {
                x = ed.x - pvp.getPVPRand(15);
            } else {
                x = ed.x + pvp.getPVPRand(15);
            }
            y = ed.y - 15 - pvp.getPVPRand(20);
        }
        pvp.pUI.InsertEffect(0, x, y + GameInfo.GAME_UI_LINE_Y, 0, 0);
    }

    /**
     * Applies damage and returns true when it kills. A unit with a shieldFrame above 0 takes
     * nothing and returns false. Damage is capped at current HP and truncated. DIE_State is the
     * state set on death, with a 100-tick wait.
     */
    private boolean UnitHPMinus(UnitData ud, float damage, int DIE_State) {
        if (ud.shieldFrame > 0) {
            return false;
        }
        float realdmg = damage;
        if (realdmg >= ud.hp[0]) {
            realdmg = ud.hp[0];
        }
        ud.hp[0] -= (int) realdmg;
        // Types 21 and 29 trigger once, below 20% HP. A lethal hit leaves 1 HP, and the heal
        // shrinks by the overkill. With max HP 1000 and value 30 the heal is 300; after a hit down
        // to 0 it is 299. A heal buff spreads it over all HealEffect frames but one, and realdmg
        // drops by 1 so the UI change matches.
        if (ud.PassiveType == 21 && ud.PassiveCount == 0 && ud.hp[0] < ud.hp[1] * 0.2f) {
            float plushp = ud.hp[1] * ud.PassiveValue / 100f;
            if (ud.hp[0] <= 0) {
                plushp += (ud.hp[0] - 1);
                ud.hp[0] = 1;
                realdmg -= 1;
            }
            ud.PassiveCount = 1;
            ud.buffType = -1;

            UnitAction.Buff(ud, 2, pvp.pUI.HealEffect.fxgcount - 1, plushp / (pvp.pUI.HealEffect.fxgcount - 1));
            UnitAction.PassiveUse(ud);
        } else if (ud.PassiveType == 29 && ud.PassiveCount1 == 0 && ud.hp[0] < ud.hp[1] * 0.2f) {
            float plushp = ud.hp[1] * (ud.PassiveValue1 + ud.g_bonus * 5) / 100f;
            if (ud.hp[0] <= 0) {
                plushp += (ud.hp[0] - 1);
                ud.hp[0] = 1;
                realdmg -= 1;
            }
            ud.PassiveCount1 = 1;
            ud.buffType = -1;

            UnitAction.Buff(ud, 2, pvp.pUI.HealEffect.fxgcount - 1, plushp / (pvp.pUI.HealEffect.fxgcount - 1));
            UnitAction.PassiveUseDouble(ud, 1);
        }

        pvp.pUI.HPChange(-(int) realdmg, ud.isEnemy);


        // The death check follows the rescue, so a rescued unit survives.
        if (ud.hp[0] < 1) {
            SetState(ud, DIE_State, 100);
            return true;
        }
        return false;
    }

    /**
     * Resolves one melee hit from ud on its att_target. pvp.pvpRandomDamage rolls the damage,
     * which is then modified in order: berserk, attacker passives, side auras, defender aura,
     * general and soldier bonuses, a crit roll, then sword armor and flat armor with at least 1.
     * Effects on the target follow only when it survives.
     */
    private void DamageUnit(UnitData ud, int attackType) {
        if (ud.att_target < 0) {
            return;
        }
        float dmg;
        float knockbackpower = ud.att_knockback;
        dmg = pvp.pvpRandomDamage(ud.att);
        int StunTime = 0;
        int IceTime = 0;
        int SlowTime = 0;
        boolean isBigGeneralEffect = false;

        // Berserk doubles damage and raises knockback by half.
        if (ud.berserkFrame > 0) {
            dmg = dmg * 2;
            knockbackpower = (float) (knockbackpower * 1.5);
            isBigGeneralEffect = true;
        }

        // Attacker passives: type 0 adds PassiveValue percent on every 8th hit. Type 1 may cancel
        // knockback, marking PassiveCount 1 so ActionAttack skips the attack delay. Types 6, 11
        // and 39 set stun or ice times, and type 10 heals a share of the damage every 3rd hit.
        switch (ud.PassiveType) {
            case 0:
                ud.PassiveCount++;
                if (ud.PassiveCount >= 8) {
                    ud.PassiveCount = 0;
                    dmg = dmg + ud.PassiveValue * dmg / 100;
                    UnitAction.PassiveUse(ud);
                    isBigGeneralEffect = true;
                }
                break;
            case 1:
                if (pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 5) {
                    ud.PassiveCount = 1;
                    knockbackpower = 0;
                    UnitAction.PassiveUse(ud);
                } else {
                    ud.PassiveCount = 0;
                }
                break;
            case 6:
                if (pvp.getPVPRand(100) < ud.PassiveValue) {
                    StunTime = 180;
                    UnitAction.PassiveUse(ud);
                }
                break;
            case 10:
                ud.PassiveCount++;
                if (ud.PassiveCount >= 3) {
                    UnitAction.Buff(ud, 2, pvp.pUI.HealEffect.fxgcount - 1, ud.PassiveValue * dmg / 100 / (pvp.pUI.HealEffect.fxgcount - 1));
                    ud.PassiveCount = 0;
                    UnitAction.PassiveUse(ud);
                }
                break;
            case 11:
                if (pvp.getPVPRand(100) < ud.PassiveValue) {
                    IceTime = 180;
                    UnitAction.PassiveUse(ud);
                }
                break;
            case 39:
                if (pvp.getPVPRand(100) < ud.PassiveValue) {
                    IceTime = 180;
                    UnitAction.PassiveUseDouble(ud, 0);
                }
                break;
        }


        // Item procs use separate 1/10000 rolls in the order stun, ice, slow. Only the first
        // success counts, and the effect lands only when the target survives.
        if (pvp.getPVPRand(10000) < ud.att_sturn) {
            StunTime = 120;
            UnitAction.InsertOptStr(ud, 1);
        } else if (pvp.getPVPRand(10000) < ud.att_ice) {
            IceTime = 120;
            UnitAction.InsertOptStr(ud, 4);
        } else if (pvp.getPVPRand(10000) < ud.att_slow) {
            SlowTime = 120;
            UnitAction.InsertOptStr(ud, 3);
        }

        // Soldier auras: grade 2 gets the side's spear bonus, and grades 0 to 2 get the soldier
        // attack bonus, both as fractions of the current damage. With 100 damage, spear 0.2 and
        // soldier attack 0.1, it becomes 120 and then 132.
        if (ud.isGeneral == false) {
            if (ud.grade == 2) {
                if (ud.isEnemy) {
                    dmg = dmg + SpearAttackPower[1] * dmg;
                } else {
                    dmg = dmg + SpearAttackPower[0] * dmg;
                }
            }
            if (ud.grade < 3) {
                if (ud.isEnemy) {
                    dmg = dmg + SoldierAttack[1] * dmg;
                } else {
                    dmg = dmg + SoldierAttack[0] * dmg;
                }
            }
        }
        UnitData ed = udat[ud.att_target];
        if (UnitAction.isCanTarget(ed)) {
            // Soldier defenders of grades 0 to 2 subtract their side's sword defence fraction, and
            // a soldier hitting a general does half damage. Continuing with 132 against a general
            // and no passive bonuses: halved to 66, sword_armor 1000 leaves 59.4, and
            // absolut_armor 10 leaves 49.4.
            if (ed.isGeneral == false) {
                if (ed.grade < 3) {
                    if (ed.isEnemy) {
                        dmg = dmg - SwordDefence[1] * dmg;
                    } else {
                        dmg = dmg - SwordDefence[0] * dmg;
                    }
                }
            }
            if (ud.PassiveType == 5 && ed.isGeneral) {
                dmg = dmg + ud.PassiveValue * dmg / 100;
                isBigGeneralEffect = true;
            }
            if (ud.PassiveType == 38 && ed.isGeneral) {
                dmg = dmg + ud.PassiveValue1 * dmg / 100;
                isBigGeneralEffect = true;
            }

            if (ed.isGeneral == true && ud.isGeneral == false) {
                dmg = dmg * 0.5f;
            }

            if (ud.PassiveType == 16 && ed.isGeneral == false) {
                dmg += ud.PassiveValue * dmg / 100f;
                isBigGeneralEffect = true;
            }
            // Grade 2 soldiers add their Passive[0] share, stored in PassiveValue at insert,
            // against generals.
            if (ud.isGeneral == false && ed.isGeneral == true && ud.grade == 2) {
                dmg += ud.PassiveValue * dmg / 100f;
            }

            if (ed.isGeneral) {
                dmg = dmg + (ud.plusGeneral * dmg / 10000f);
            } else dmg = dmg + (ud.plusSoldier * dmg / 10000f);

            // A crit roll under cri out of 10000 doubles the damage. The test knockback flag also
            // multiplies knockback by 5 and shows a toast.
            if (pvp.getPVPRand(10000) < ud.cri) {
                dmg = dmg * 2;
                isBigGeneralEffect = true;
                UnitAction.InsertOptStr(ud, 7);
                if (GameMain.TEST_KNOCKBACK) {
                    knockbackpower = knockbackpower * 5f;
                    Menu.InsertToast(Messages.getString("PVPUnitProcess.7") + knockbackpower, 1); //$NON-NLS-1$
                }
            }

            dmg = dmg - (ed.sword_armor * dmg) / 10000f;
            dmg = dmg - ed.absolut_armor;
            if (dmg < 1) {
                dmg = 1;
            }

            // Type 30 defenders dodge: the hit is dropped before knockback, damage and every
            // effect.
            if (ed.PassiveType == 30 && pvp.getPVPRand(100) < ed.PassiveValue1 + ed.g_bonus * 3) {
                UnitAction.PassiveUseDouble(ed, 1);
                return;
            }

            // A general's hit shows a damage number unless the target is shielded. The big or
            // small style and the side color pick effect 6 to 9, with the sides swapped in defence
            // mode.
            if (ud.isGeneral && ed.shieldFrame <= 0) {
                boolean isEffectEnemy = ud.isEnemy;
                if (PVP.isDefence) {
                    if (isEffectEnemy == false) isEffectEnemy = true;
                    else isEffectEnemy = false;
                }

                if (isBigGeneralEffect) {
                    if (isEffectEnemy) {
                        pvp.pUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                    } else {
                        pvp.pUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                    }
                } else {
                    if (isEffectEnemy) {
                        pvp.pUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                    } else {
                        pvp.pUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                    }
                }
            }

            // Knockback lands before HP loss, so even a killing hit pushes the target.
            UnitAction.Knockback_PVP(ed, knockbackpower);
            InsertUnitRandomEffect(ed);

            boolean isKill = UnitHPMinus(ed, dmg, 3);
            // These effects need a living target: attacker slow or stun passives and item procs
            // come first. Then one defender passive fires in priority order (berserk, shield, or a
            // counter-freeze on the attacker), and finally one defender option roll.
            if (isKill == false) {
                if (ud.PassiveType == 8 && pvp.getPVPRand(100) < ud.PassiveValue) {
                    UnitAction.SlowEffect(ed, 360);
                    UnitAction.PassiveUse(ud);
                }
                //장군기절
                else if (ud.PassiveType == 23 && ed.isGeneral && ed.Gender == 0 && pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 3) {
                    UnitAction.SturnEffect(ed, 120, pvp.getPVPRand(10000));
                    UnitAction.PassiveUse(ud);
                }

                if (StunTime > 0) {
                    UnitAction.SturnEffect(ed, StunTime, pvp.getPVPRand(10000));
                } else if (IceTime > 0) {
                    UnitAction.IceEffect(ed, IceTime, pvp.getPVPRand(10000));
                } else if (SlowTime > 0) {
                    UnitAction.SlowEffect(ed, SlowTime);
                }
                if (ed.PassiveType == 15 && pvp.getPVPRand(100) < ed.PassiveValue) {
                    if (UnitAction.BerserkEffect(ed, 120)) {
                        UnitAction.PassiveUse(ed);
                    }
                } else if (ed.berserkFrame < 60 && ed.PassiveType == 32 && pvp.getPVPRand(100) < ed.PassiveValue) {
                    if (UnitAction.BerserkEffect(ed, 120 + ed.g_bonus * 30)) {
                        UnitAction.PassiveUseDouble(ed, 0);
                    }
                } else if (ed.PassiveType == 19 && pvp.getPVPRand(100) < ed.PassiveValue + ud.g_bonus * 2) {
                    if (UnitAction.ShieldEffect(ed, 240)) {
                        UnitAction.PassiveUse(ed);
                    }
                } else if (ed.shieldFrame < 60 && ed.PassiveType == 38 && pvp.getPVPRand(100) < ed.PassiveValue + ud.g_bonus * 3) {
                    if (UnitAction.ShieldEffect(ed, 240)) {
                        UnitAction.PassiveUseDouble(ed, 0);
                    }
                }//카운터
                else if (ed.PassiveType == 7 && pvp.getPVPRand(100) < ed.PassiveValue + ud.g_bonus * 3) {
                    UnitAction.IceEffect(ud, 240, pvp.getPVPRand(10000));
                    UnitAction.PassiveUse(ed);
                }
                //방어옵션
                if (ed.shieldFrame < 60 && pvp.getPVPRand(10000) < ed.def_shield) {
                    if (UnitAction.ShieldEffect(ed, 240)) {
                        UnitAction.InsertOptStr(ed, 2);
                    }
                } else if (ed.berserkFrame < 60 && pvp.getPVPRand(10000) < ed.def_berserk) {
                    if (UnitAction.BerserkEffect(ed, 120)) {
                        UnitAction.InsertOptStr(ed, 0);
                    }
                }
            } else if (ud.PassiveType == 24 && pvp.getPVPRand(100) < ud.PassiveValue) {
                if (UnitAction.BerserkEffect(ud, 120 + ud.g_bonus * 30)) {
                    UnitAction.PassiveUse(ud);
                }
            } else if (ud.PassiveType == 29 && pvp.getPVPRand(100) < ud.PassiveValue) {
                if (UnitAction.BerserkEffect(ud, 120 + ud.g_bonus * 30)) {
                    UnitAction.PassiveUseDouble(ud, 0);
                }
            }
            // Lightning passives mark the target for a chain. With value 30 and dmg 900,
            // lightningDamage is 60, and a g_bonus of 1 adds 10% to make 66. Action_Default deals
            // it in steps over the effect's frames and passes it on three times.
            if (ud.PassiveType == 25 || ud.PassiveType == 33) {
                ed.lightningFrame = uProc.LightningEffect.fxgcount - 1;
                ed.lightningPower += 120;
                ed.lightningCount = 3;
                ed.fireFrame = 80;
                ed.lightningDamage = (int) (ud.PassiveValue * dmg / 450);
                ed.lightningDamage += ed.lightningDamage * (ud.g_bonus * 10) / 100f;
            }
        }
    }

    /**
     * Resolves an arrow hit on udat[target] with the arrow's stored stats; efx and efy place the
     * hit spark. Knockback and the SlowPersent roll happen first, so they apply even when a type
     * 30 defender dodges. Arrow hits use arrow armor and get no side attack auras. A cri on the
     * arrow doubles the damage with no roll made here.
     */
    public void DamageUnit(ArrowData ad, int target, float efx, float efy) {
        float dmg;
        dmg = pvp.pvpRandomDamage(ad.att);
        boolean isBigGeneralEffect = false;
        UnitData ed;
        ed = udat[target];

        UnitAction.Knockback_PVP(ed, ad.att_knockback);

        if (pvp.getPVPRand(100) < ad.SlowPersent) {
            UnitAction.SlowEffect(ed, 120);
        }

        if (ed.isGeneral == false) {
            if (ed.grade < 3) {
                if (ed.isEnemy) {
                    dmg = dmg - SwordDefence[1] * dmg;
                } else {
                    dmg = dmg - SwordDefence[0] * dmg;
                }
            }
        }

        if (ad.PassiveType == 5 && ed.isGeneral) {
            dmg = dmg + ad.PassiveValue * dmg / 100;
            isBigGeneralEffect = true;
        }
        if (ed.isGeneral == true && ad.isGeneral == false) {
            dmg = dmg * 0.5f;
        }

        if (ed.isGeneral) {
            dmg = dmg + (ad.plusGeneral * dmg / 10000f);
        } else dmg = dmg + (ad.plusSoldier * dmg / 10000f);

        // Type 28 adds a share of the target's max HP: 2000 HP, value 5 and a g_bonus of 1 give
        // 2000*600/10000 = 120. The bonus is cut to 36 against catapults, ChungCha and JungRan.
        if (ad.PassiveType == 28) {
            float plusDmg = ed.hp[1] * (ad.PassiveValue * 100 + ad.g_bonus * 100) / 10000f;
            if (UnitAction.isCatapult(ed) || UnitAction.isChungCha(ed) || UnitAction.isJungRan(ed)) {
                plusDmg = plusDmg * 0.3f;
            }
            dmg += plusDmg;
        }

        if (ad.cri > 0) {
            dmg = dmg * 2;
            isBigGeneralEffect = true;
        }

        //방어력
        dmg = dmg - (ed.arrow_armor * dmg) / 10000f;
        dmg = dmg - ed.absolut_armor;
        //1보장

        if (dmg < 1) {
            dmg = 1;
        }

        if (ed.PassiveType == 30 && pvp.getPVPRand(100) < ed.PassiveValue1 + ed.g_bonus * 3) {
            UnitAction.PassiveUseDouble(ed, 1);
            return;
        }

        if (ad.isGeneral && ed.shieldFrame <= 0) {
            boolean isEffectEnemy = ad.isEnemy;
            if (PVP.isDefence) {
                if (isEffectEnemy == false) isEffectEnemy = true;
                else isEffectEnemy = false;
            }

            if (isBigGeneralEffect) {
                if (isEffectEnemy) {
                    pvp.pUI.InsertKillEffect(9, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                } else {
                    pvp.pUI.InsertKillEffect(8, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                }
            } else {
                if (isEffectEnemy) {
                    pvp.pUI.InsertKillEffect(7, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                } else {
                    pvp.pUI.InsertKillEffect(6, ed.hp_pos[0], ed.hp_pos[1] - 40, (int) dmg);
                }
            }

        }
        boolean isKill = UnitHPMinus(ed, dmg, 3);
        if (isKill == false) {
            if (ad.slowFrame > 0) {
                UnitAction.SlowEffect(ed, ad.slowFrame);
            }
            if (ad.sturnFrame > 0) {
                UnitAction.SturnEffect(ed, ad.sturnFrame, pvp.getPVPRand(10000));
            }
            if (ad.iceFrame > 0) {
                UnitAction.IceEffect(ed, ad.iceFrame, pvp.getPVPRand(10000));
            } else if (ad.PassiveType == 23 && ed.isGeneral && ed.Gender == 0 && pvp.getPVPRand(100) < ad.PassiveValue + ad.g_bonus * 3) {
                UnitAction.SturnEffect(ed, 120, pvp.getPVPRand(10000));
                // The shooter is credited only while it is still alive, because DeleteUnit sets
                // unitNum to -1 when the shooter is removed.
                if (ad.unitNum >= 0) UnitAction.PassiveUse(udat[ad.unitNum]);
            }

            if (ed.PassiveType == 15 && pvp.getPVPRand(100) < ed.PassiveValue) {
                if (UnitAction.BerserkEffect(ed, 120)) {
                    UnitAction.PassiveUse(ed);
                }
            } else if (ed.berserkFrame < 60 && ed.PassiveType == 32 && pvp.getPVPRand(100) < ed.PassiveValue) {
                if (UnitAction.BerserkEffect(ed, 120 + ed.g_bonus * 30)) {
                    UnitAction.PassiveUseDouble(ed, 0);
                }
            } else if (ed.PassiveType == 19 && pvp.getPVPRand(100) < ed.PassiveValue + ad.g_bonus * 2) {
                if (UnitAction.ShieldEffect(ed, 240)) {
                    UnitAction.PassiveUse(ed);
                }
            } else if (ed.shieldFrame < 60 && ed.PassiveType == 38 && pvp.getPVPRand(100) < ed.PassiveValue + ad.g_bonus * 3) {
                if (UnitAction.ShieldEffect(ed, 240)) {
                    UnitAction.PassiveUseDouble(ed, 0);
                }
            }
            if (ed.shieldFrame < 60 && pvp.getPVPRand(10000) < ed.def_shield) {
                if (UnitAction.ShieldEffect(ed, 240)) {
                    UnitAction.InsertOptStr(ed, 2);
                }
            } else if (ed.berserkFrame < 60 && pvp.getPVPRand(10000) < ed.def_berserk) {
                UnitAction.BerserkEffect(ed, 120);
                UnitAction.InsertOptStr(ed, 0);
            }
        }

        // The spark appears for every hit that was not dodged, whether it kills or not.
        pvp.pUI.InsertEffect(0, efx, efy + GameInfo.GAME_UI_LINE_Y, 0, 0);
    }

    /**
     * Pushes every targetable unit not on side isEnemy within width of x, except noneTargetNum.
     * The force is (1000 - gap) * knockback / 400: at gap 200 and knockback 20 that is 40, so
     * closer units fly farther.
     */
    public void AllEnemyKnockBack(boolean isEnemy, float x, float knockback, int noneTargetNum, float minus, float width, int type) {
        int i;
        UnitData ed;
        float gap;
        for (i = 0; i < unitcount; i++) {
            if (i == noneTargetNum) {
                continue;
            }
            ed = udat[i];
            if (ed.isEnemy == isEnemy) {
                continue;
            }
            if (UnitAction.isCanTarget(ed) == false) {
                continue;
            }
            gap = Math.abs(x - ed.x);
            if (gap < width) {
                UnitAction.Knockback_PVP(ed, (1000 - gap) * knockback / 400f);
            }
        }
    }

    /**
     * Passes a lightning chain from udat[num] to a unit on its own side that is within 200 in x,
     * on screen and targetable, and only while the source is above y -200. The lowest
     * lightningPower wins. A candidate within 60 of the best also wins when it lies closer to the
     * source than to the current best. The first eligible unit is always taken. The new unit gets
     * one fewer remaining jump and the same damage, and its lightningPower rises by 120, so it is
     * avoided while that decays.
     */
    public void NextLightningUnit(int num) {
        UnitData ud = udat[num];
        int i;
        UnitData ed;
        int MaxPoint = 9999999;
        int MaxUnit = -1;
        float gap;
        for (i = 0; i < unitcount; i++) {
            if (i == num) {
                continue;
            }
            ed = udat[i];
            if (ed.isEnemy != ud.isEnemy) {
                continue;
            }
            if (ed.x > PVP.WIDTH) {
                continue;
            }
            if (UnitAction.isCanTarget(ed) == false) {
                continue;
            }

            gap = Math.abs(ud.x - ed.x);
            if (gap < 200 && ud.y > -200) {
                if (MaxPoint > ed.lightningPower ||
                        (MaxUnit >= 0 && Math.abs(MaxPoint - ed.lightningPower) <= 60 && Math.abs(udat[MaxUnit].x - ed.x) > gap)) {
                    MaxPoint = ed.lightningPower;
                    MaxUnit = i;
                }
            }
        }

        if (MaxUnit >= 0) {
            ed = udat[MaxUnit];
            ed.lightningFrame = uProc.LightningEffect.fxgcount - 1;
            ed.lightningPower += 120;
            ed.lightningCount = ud.lightningCount - 1;
            ed.fireFrame = 80;
            ed.lightningDamage = ud.lightningDamage;
        }
    }

    /**
     * Waiting only counts down in battle state 1, on the ground and when not knocked back. Arrow
     * shooters count 1.5 per tick and others 2, doubled in berserk. Grade 1 soldiers (archers) add
     * their side's archer aura total.
     */
    private void ActionStay(int num) {
        UnitData ud = udat[num];
        UnitAction.NextFrame(ud, 1, true);
        if (PVP.PVPState == 1) {
            // During knockback the unit shows its knockback frame.
            if (ud.move_speed < 0) {
                ud.frame_show = ud.knockback_frame;
            }
            if (ud.move_speed >= 0 && ud.y == 0) {
                // A berserk general that does not shoot counts 4 per tick, so a delay of 100 ends
                // in 25 ticks. A grade 1 arrow soldier with a 0.5 aura counts 2.
                float delay = 0;
                if (ud.atttype == 1) {
                    delay = 1.5f;
                } else {
                    delay = 2;
                }
                if (ud.berserkFrame > 0) delay = delay * 2;
                if (ud.isGeneral == false && ud.grade == 1) {
                    if (ud.isEnemy) {
                        delay += ArcherAttackSpeed[1];
                    } else {
                        delay += ArcherAttackSpeed[0];
                    }
                }
                ud.delay = ud.delay - delay;
                if (ud.delay <= 0) {
                    // Once the wait is over the unit starts running, which hands it to ActionRun.
                    SetState(ud, 1, 0);
                }
            }
        }

    }

    /**
     * Animates faster as forward speed grows: a move_speed of 10 gives 3 frames per tick. Finding
     * an enemy in range stops forward motion, keeping backward knockback, and switches to attack.
     */
    private void ActionRun(int num) {
        UnitData ud = udat[num];
        float frame = 1;

        if (ud.move_speed > 0) {
            frame += ud.move_speed / 5f;
        }

        UnitAction.NextFrame(ud, frame, true);
        if (ud.move_speed < 0) {
            ud.frame_show = ud.knockback_frame;
        }

        if (FindEnemy(num) >= 0) {
            if (ud.move_speed > 0) ud.move_speed = 0;
            SetState(ud, 2, 0);
        }
    }

    /**
     * Stunned or frozen units neither animate nor attack, and attack speed is twice att_speed.
     * Arrow shooters fire at up to three frames listed in arrow_frame, checked before and after
     * advancing the animation; a negative entry stops shooting. Melee units hit when isAttack
     * reports a hit, or at the last frame through LastAttackCheck. Types 27 and 30 roll on every
     * shot or hit.
     */
    private void ActionAttack(int num) {
        UnitData ud = udat[num];

        float attSpeed = ud.att_speed * 2f;
        if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0) {
            return;
        }

        int attRet;
        if (ud.atttype == 1) {
            if (ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now] >= 0 && ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
                aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now] - 1, 6, num);
                uProc.AttSound(ud, 0);
                ud.att_frame_now++;

                if (ud.PassiveType == 27) {
                    if (pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 3)
                        UnitAction.BerserkEffect(ud, 120);
                } else if (ud.PassiveType == 30 && pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 2) {
                    // Type 30 takes 60 ticks off the skill cooldown.
                    ud.skillCool[0] -= 60;
                    UnitAction.PassiveUseDouble(ud, 0);
                }
            }
            // A replayed attack runs 2 frames per tick faster.
            if (ud.AttackCount > 1) {
                attSpeed += 2;
            }

            if (UnitAction.NextFrame(ud, attSpeed, false)) {
                if (ud.att_frame_now < 3 && ud.arrow_frame[ud.att_frame_now] >= 0 && ud.frame_now >= ud.arrow_frame[ud.att_frame_now]) {
                    aProc.InsertArrow(ud, ud.arrow_frame[ud.att_frame_now] - 1, 6, num);
                    uProc.AttSound(ud, 0);

                    if (ud.PassiveType == 27) {
                        if (pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 3)
                            UnitAction.BerserkEffect(ud, 120);
                    } else if (ud.PassiveType == 30 && pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 2) {
                        ud.skillCool[0] -= 60;
                        UnitAction.PassiveUseDouble(ud, 0);
                    }
                }
                // With attacks left, the animation restarts. Otherwise an att_double roll out of
                // 10000 skips the wait through uProc's SetState, or the unit waits att_delay minus
                // the animation length: att_delay 90 with frames 20 to 40 waits 70.
                if (ud.AttackCount > 1) {
                    ud.AttackCount--;
                    ud.frame_now = ud.frame_start;
                    ud.att_frame_now = 0;
                } else {
                    if (pvp.getPVPRand(10000) < ud.att_double) {
                        uProc.SetState(ud, 0, 0);
                        UnitAction.InsertOptStr(ud, 5);
                    } else {
                        SetState(ud, 0, (int) (ud.att_delay - (ud.frame_end - ud.frame_start)));
                    }
                }
            }
        } else {
            attRet = UnitAction.isAttack(ud);
            if (attRet > 0) {
                DamageUnit(ud, attRet);
                uProc.AttSound(ud, 1);

                if (ud.PassiveType == 27) {
                    if (pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 3)
                        UnitAction.BerserkEffect(ud, 120);
                } else if (ud.PassiveType == 30 && pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 2) {
                    ud.skillCool[0] -= 60;
                    UnitAction.PassiveUseDouble(ud, 0);
                }
            }
            if (UnitAction.NextFrame(ud, attSpeed, false)) {
                if (attRet == 0) {
                    attRet = UnitAction.LastAttackCheck(ud);
                    if (attRet > 0) {
                        DamageUnit(ud, attRet);
                        uProc.AttSound(ud, 1);

                        if (ud.PassiveType == 27) {
                            if (pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 3)
                                UnitAction.BerserkEffect(ud, 120);
                        } else if (ud.PassiveType == 30 && pvp.getPVPRand(100) < ud.PassiveValue + ud.g_bonus * 2) {
                            ud.skillCool[0] -= 60;
                            UnitAction.PassiveUseDouble(ud, 0);
                        }
                    }
                }

                // A type 1 unit that has cancelled knockback attacks again with no wait.
                if (ud.PassiveType == 1 && ud.PassiveCount == 1) {
                    SetState(ud, 0, 0);
                } else {
                    if (pvp.getPVPRand(10000) < ud.att_double) {
                        uProc.SetState(ud, 0, 0);
                        UnitAction.InsertOptStr(ud, 6);
                    } else {
                        SetState(ud, 0, (int) (ud.att_delay - (ud.frame_end - ud.frame_start)));
                    }
                }
            }
        }
    }

    /**
     * Counts the death wait down by one per tick and reports true at 0, when ActionDetail deletes
     * the unit.
     */
    private boolean ActionDie(int n) {
        UnitData ud = udat[n];
        ud.delay--;
        return ud.delay <= 0 ? true : false;
    }

    /**
     * Frozen or stunned generals pause their skill. Each hit frame reported by isSkill reads a
     * GDataSkillFrame row: [1] is the attack type, [2] the offset and [3] the width. With x 500,
     * offset 40 and width 200, an enemy unit hits 540 to 740 and an allied one 260 to 460. At the
     * animation's end, LastSkillCheck catches a missed frame and the unit waits att_delay.
     */
    private void ActionSkill(int num) {
        UnitData ud = udat[num];

        if (ud.sturnFrame > 0 || ud.iceFrame[0] > 0) {
            return;
        }

        int attRet = UnitAction.isSkill(ud);
        float w, x;
        if (attRet >= 0) {
            w = GameMain.GDataSkillFrame[ud.kind][attRet][3];
            if (ud.isEnemy) {
                x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
            } else {
                x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w;
            }
            DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
        }
        ud.skillEffectFrame++;

        if (UnitAction.NextFrame(ud, 1, true)) {
            if (attRet < 0) {
                attRet = UnitAction.LastSkillCheck(ud);
                if (attRet >= 0) {
                    w = GameMain.GDataSkillFrame[ud.kind][attRet][3];
                    if (ud.isEnemy) {
                        x = ud.x + GameMain.GDataSkillFrame[ud.kind][attRet][2];
                    } else {
                        x = ud.x - GameMain.GDataSkillFrame[ud.kind][attRet][2] - w;
                    }
                    DamageAllEnemy(num, x, w, GameMain.GDataSkillFrame[ud.kind][attRet][1]);
                }
            }
            SetState(ud, 0, (int) ud.att_delay);
        }
    }

    /**
     * Falling speed grows 1.5 times per tick: 5, 7.5, 11.25. On the first landing tick, with delay
     * 0, the sound plays outside quick mode, the screen shakes and every enemy across the full
     * width is knocked back. delay then counts the landing effect's frames before the unit waits
     * in state 0.
     */
    private void Action_Sky_Insert(int num) {
        UnitData ud = udat[num];
        ud.y = ud.y + ud.y_move;
        ud.y_move = ud.y_move * 1.5f;
        if (ud.y >= 0) {
            ud.y = 0;
            ud.y_move = 0;
            if (ud.delay == 0) {
                if (pvp.isQuickMode == false) Sound.PlayEffSnd(18);
                PVP.VibPower = 80;

                AllEnemyKnockBack(ud.isEnemy, ud.x, 20f, num, 0, PVP.WIDTH, 0);
            }
            ud.delay++;
            if (ud.delay >= uProc.GeneralInsertEffect.fxgcount) {
                SetState(ud, 0, 0);
                if (pvp.isQuickMode == false) Sound.PlayEffSnd(67 + GameMain.totalGeneralCount + ud.grade);
            }
        }
    }

    /**
     * Per-tick work for every unit before its state handler: movement, gravity, timers, the heal
     * buff, lightning, the speech bubble, size easing and timed passives. Timers stop while
     * PVPState is 0.
     */
    private void Action_Default(int num) {
        UnitData ud = udat[num];
        // After the battle ends, runners that have stopped are put to wait instead of being moved.
        if (PVP.PVPState == 2 && ud.state == 1 && ud.move_speed >= 0 && ud.move_speed <= 0.1f) {
            SetState(ud, 0, 100);
            ud.move_speed = 0;
        } else {
            UnitAction.UnitMove_PVP(ud);
        }

        // Gravity adds 0.8 per tick; state 7 units fall in Action_Sky_Insert instead. Landing
        // faster than 20 starts another airborne phase with a time of 4 per unit of speed and
        // shakes the screen by half the speed. A slower landing just waits out the remaining
        // delay.
        if (ud.state != 7 && (ud.y_move != 0 || ud.y != 0)) {
            ud.y = ud.y + ud.y_move;
            ud.y_move = ud.y_move + 0.8f;
            if (ud.y >= 0) {
                ud.y = 0;
                if (ud.y_move > 20) {
                    float power = ud.y_move;
                    ud.y_move = 0;
                    if (PVP.PVPState != 0) {
                        PVP.VibPower = PVP.VibPower + power / 2f;
                    }
                    SetState(ud, 6, (int) (4f * power));
                } else {
                    ud.y_move = 0;
                    SetState(ud, 0, (int) ud.delay);
                }
            }
        }
        if (PVP.PVPState == 0) return;
        if (ud.state != 3 && ud.state != 4) {
            // Ice and stun count down, and iceFrame[1] counts up to at most 47.
            if (ud.iceFrame[0] > 0) {
                ud.iceFrame[0]--;
                ud.iceFrame[1]++;
                if (ud.iceFrame[1] >= 47) ud.iceFrame[1] = 47;
            }
            if (ud.sturnFrame > 0) {
                ud.sturnFrame--;
            }
            // General cooldowns fall by 0.7 per tick and stop near -200, so a cooldown of 350 is
            // ready after 500 ticks.
            if (ud.isGeneral && ud.skillCool[0] > -200) {
                ud.skillCool[0] -= 0.7f;
            }
            // Buff type 2 heals buffDat per tick until buffEndFrame. When that would overfill,
            // only the missing HP is added, yet at least 1 is reported to the UI.
            if (ud.buffType != -1) {
                ud.buffFrame++;
                if (ud.buffFrame >= ud.buffEndFrame) {
                    ud.buffType = -1;
                } else {
                    // heal buff
                    if (ud.buffType == 2) {
                        int pluspower;
                        if (ud.hp[0] + ud.buffDat >= ud.hp[1]) {
                            pluspower = (int) (ud.hp[1] - ud.hp[0]);
                            if (pluspower < 1) {
                                pluspower = 1;
                            }
                        } else pluspower = (int) (ud.buffDat);
                        ud.hp[0] += pluspower;
                        if (ud.hp[0] >= ud.hp[1]) {
                            ud.hp[0] = ud.hp[1];
                        }
                        pvp.pUI.HPChange((int) (pluspower), ud.isEnemy);
                    }
                }
            }
            // Any unit at 0 HP that is not already dying is put into state 3 here.
            if (ud.hp[0] <= 0) {
                SetState(ud, 3, 100);
            }
        }

        if (ud.lightningFrame >= 0) {
            ud.lightningFrame--;
            // The chain jumps 9 ticks after a strike, since lightningFrame starts at fxgcount-1,
            // as long as jumps remain.
            if (ud.lightningFrame == uProc.LightningEffect.fxgcount - 10 && ud.lightningCount > 0) {
                NextLightningUnit(num);
            }

            // Damage lands every 6 frames, scaled by the frames left: a lightningDamage of 66 at
            // frame 30 of 60 deals 33, along with a light knockback.
            if (ud.lightningFrame % 6 == 0) {
                int dmg = (int) (ud.lightningDamage * ud.lightningFrame / uProc.LightningEffect.fxgcount);
                UnitHPMinus(ud, dmg, 3);
                UnitAction.Knockback(ud, 0.5f);
                if (GameMain.mydata.Opt[3] == 1) {
                    ud.hp_displayTime = 120;
                }
            }
        }

        if (ud.lightningPower > 0) {
            ud.lightningPower--;
        }
        if (ud.fireFrame > 0) ud.fireFrame--;

        if (ud.berserkFrame > 0) ud.berserkFrame--;
        // shieldFrame keeps counting down to -600 even without a shield.
        if (ud.shieldFrame > -600) ud.shieldFrame--;

        if (ud.slowFrame > 0) {
            ud.slowFrame--;
        }

        // Speech bubble: state 0 grows it by a fifth of the gap to 1 while the unit is on screen.
        // State 1 holds it until mentDelay runs out or the unit dies. State 2 shrinks it by a
        // third per tick until 0.3, then hides it.
        switch (ud.mentState) {
            case 0:
                if ((ud.x > 0 && ud.x < PVP.WIDTH) || ud.mentSize > 0) {
                    ud.mentSize += (1 - ud.mentSize) / 5f;
                    if (ud.mentSize >= 0.99f) {
                        ud.mentState = 1;
                    }
                }
                break;
            case 1:
                ud.mentDelay--;
                if (ud.mentDelay <= 0 || (ud.state == 3 || ud.state == 4)) {
                    ud.mentState = 2;
                }
                break;
            case 2:
                ud.mentSize -= ud.mentSize / 3f;
                if (ud.mentSize <= 0.3f) {
                    ud.mentState = -1;
                }
                break;
        }

        // Size eases toward the target by 1/30 of the gap per tick and snaps to it within 0.005;
        // it only grows.
        if (ud.unitSize < ud.unitTargetSize) {
            ud.unitSize += (ud.unitTargetSize - ud.unitSize) / 30f;
            if (ud.unitTargetSize - ud.unitSize < 0.005f) {
                ud.unitSize = ud.unitTargetSize;
            }
        }
        int i;
        UnitData g_ud;
        boolean useSkill;
        if (ud.state != 3) {
            switch (ud.PassiveType) {
                // Type 3 tries SizeUp every 600 ticks, 60 fewer per g_bonus. With no candidate it
                // retries 60 ticks later.
                case 3:
                    ud.PassiveCount++;
                    if (ud.PassiveCount >= 600 - ud.g_bonus * 60) {
                        if (SizeUp(ud.isEnemy, ud.PassiveValue)) {
                            ud.PassiveCount = 0;
                            UnitAction.PassiveUse(ud);
                        } else ud.PassiveCount -= 60;
                    }
                    break;
                // Summon passives 17, 18 and 22 count 2 per tick, so a PassiveValue of 4 summons
                // every 180 ticks, sooner with g_bonus for 18 and 22. The soldier enters off
                // screen at -50 or WIDTH+50 with the general's slot level and no items. It joins
                // the end of the pool, so ActionDetail reaches it in the same loop when it belongs
                // to the side being processed. When the pool is full the unit is dropped, but the
                // timer still resets.
                case 17:
                    ud.PassiveCount += 2;
                    if (ud.PassiveCount >= ud.PassiveValue * 90) {
                        ud.PassiveCount = 0;
                        if (ud.isEnemy) {
                            InsertUnit(1, pvp.army[1].SoldierLevel[1], true, false, PVP.WIDTH + 50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        } else {
                            InsertUnit(1, pvp.army[0].SoldierLevel[1], false, false, -50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        }
                        UnitAction.PassiveUse(ud);
                    }
                    break;
                case 18:
                    ud.PassiveCount += 2;
                    if (ud.PassiveCount >= ud.PassiveValue * 90 - ud.g_bonus * 45) {
                        ud.PassiveCount = 0;
                        if (ud.isEnemy) {
                            InsertUnit(2, pvp.army[1].SoldierLevel[2], true, false, PVP.WIDTH + 50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        } else {
                            InsertUnit(2, pvp.army[0].SoldierLevel[2], false, false, -50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        }
                        UnitAction.PassiveUse(ud);
                    }
                    break;
                case 22:
                    ud.PassiveCount += 2;
                    if (ud.PassiveCount >= ud.PassiveValue * 90 - ud.g_bonus * 45) {
                        ud.PassiveCount = 0;
                        if (ud.isEnemy) {
                            InsertUnit(0, pvp.army[1].SoldierLevel[0], true, false, PVP.WIDTH + 50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        } else {
                            InsertUnit(0, pvp.army[0].SoldierLevel[0], false, false, -50, ud.slot_idx, -1, 0, 0, 0, 0, 0);
                        }
                        UnitAction.PassiveUse(ud);
                    }
                    break;
                // Type 34 first berserks one random allied general that is not already berserk,
                // the unit itself included, for 180 ticks. pvp.getPVPRand(100) modulo the count
                // picks it, and setting i to unitcount ends the scan.
                case 34:
                    ud.PassiveCount += 2;
                    if (ud.PassiveCount >= ud.PassiveValue * 90 - ud.g_bonus * 90) {
                        ud.PassiveCount = 0;
                        int count = 0;
                        UnitData gud;
                        for (i = 0; i < unitcount; i++) {
                            gud = udat[i];
                            if (gud.isGeneral == false) continue;
                            if (ud.isEnemy != gud.isEnemy) continue;
                            if (gud.berserkFrame > 0) continue;
                            count++;
                        }
                        if (count > 0) {
                            // berserk one random allied general that is not already berserk
                            count = pvp.getPVPRand(100) % count;
                            int count2 = 0;
                            for (i = 0; i < unitcount; i++) {
                                gud = udat[i];
                                if (gud.isGeneral == false) continue;
                                if (ud.isEnemy != gud.isEnemy) continue;
                                if (gud.berserkFrame > 0) continue;
                                if (count == count2) {
                                    UnitAction.BerserkEffect(gud, 180);
                                    UnitAction.PassiveUseDouble(ud, 0);
                                    i = unitcount;
                                }
                                count2++;
                            }
                        }
                    }

                    // Its second timer strips the shield from the first shielded opposing general.
                    // With none found, it retries 30 ticks later.
                    useSkill = false;
                    ud.PassiveCount1 += 2;
                    if (ud.PassiveCount1 >= ud.PassiveValue1 * 90 - ud.g_bonus * 90) {
                        for (i = 0; i < unitcount; i++) {
                            g_ud = udat[i];
                            if (g_ud.isGeneral == false) continue;
                            if (ud.isEnemy == g_ud.isEnemy) continue;
                            if (g_ud.shieldFrame <= 0) continue;

                            g_ud.shieldFrame = 0;
                            UnitAction.PassiveUseDouble(ud, 1);
                            i = unitcount;
                            useSkill = true;
                        }
                        if (useSkill) {
                            ud.PassiveCount1 = 0;
                        } else ud.PassiveCount1 -= 60;
                    }
                    break;
            }
            // Option strings play every tick for units that are not dying.
            UnitAction.OptStrPlay(ud);
        }
    }

    /**
     * Advances all units of one side. Action_Default runs first and may change the state that the
     * switch then reads. Berserk units in attack act twice per tick. When a unit's death wait ends
     * it is deleted and i steps back, because the next unit has shifted into slot i.
     */
    private void ActionDetail(boolean enemy) {
        int i;
        UnitData ud;
        for (i = 0; i < unitcount; i++) {
            ud = udat[i];
            if (ud.isEnemy != enemy) continue;
            Action_Default(i);

            switch (ud.state) {
                case 0:
                    ActionStay(i);
                    break;
                case 1:
                    ActionRun(i);
                    break;
                case 2:
                    ActionAttack(i);
                    if (ud.berserkFrame > 0 && ud.state == 2) {
                        ActionAttack(i);
                    }
                    break;
                case 3:
                    if (ActionDie(i)) {
                        DeleteUnit(i);
                        i--;
                        continue;
                    }
                    break;
                case 5:
                    ActionSkill(i);
                    break;
                case 7:
                    Action_Sky_Insert(i);
                    break;
            }
        }
    }

    /**
     * One battle tick: move maxima are recomputed over the pool, both sides act, and the order
     * flips so that neither side always resolves first.
     */
    public void ActionUnits() {
        UnitAction.getMoveMax(udat, unitcount);
        ActionDetail(firstAction);
        ActionDetail(!firstAction);
        firstAction = !firstAction;
    }
}
