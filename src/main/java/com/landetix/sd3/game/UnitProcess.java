package com.landetix.sd3.game;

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
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

/**
 * Loads, resets and frees the battle's unit sprites and effects, and holds the 120 preallocated
 * unit slots.
 */
public class UnitProcess {

	final static public int TEST_NUM = 10;
	final static public int TEST_LEVEL = 35;
	int WIDTH, HEIGHT;

	Game game;
	ImageProcess im;
	FontManager fm;

	public FXGStack IceEffect, SkillEffect, GeneralInsertEffect;
	public FXGStack[] SoldierFXG;
	public FXGStack[][] GeneralFXG;
	public ImgStack[] SP_SoldierImg;
	public ImgStack[] SP_SoldierImg_History;
	public ImgStack SturnEffect;
	public FXGStack LightningEffect, BerserkEffect, ShieldEffect, SlowEffect,
			General_Effect_Die;
	FXGStack General_Effect_Revival;
	private int talkCheckCount;
	private int[] talkCheck = new int[120];

	public int unitcount;
	public int enemyCount;
	public int EnemyHPPersent, EnemyATTPersent;
	public int EnemyUnitSize;
	public int EnemyGeneralInsertEvent;
	public int LastInsertGold;

	public UnitData[] udat;
	private boolean firstInsertCheck[];
	public boolean LoadSpCheck[];
	public boolean LoadGeneralSnd[];
	public boolean LoadGeneralFXG[][];

	private float ArcherAttackSpeed[];
	private float SpearAttackPower[];
	private float SwordDefence[];
	float[] SoldierAttack;

	private int CheckAutoBotPoint[] = new int[100];
	private float CheckAutoBotXMove[] = new float[120];
	private boolean CheckAutoBotNoneCheck[] = new boolean[120];

	InGameItem[] igItem;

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

	public void LoadUnit() {
		int i, j;
		GeneralInven gi;
		// Soldier FXG sets are created once into the static GameMain.SoldierFXG and reused by
		// later battles; DeleteUnit never frees them.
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

		// Flags are cleared before marking so that units from an earlier battle are not loaded
		// again.
		Utils.SetArray(LoadSpCheck, false);
		Utils.SetArray(LoadGeneralSnd, false);
		Utils.SetArray(LoadGeneralFXG, false);
		int kind;
		// Marks the three soldier slots and their generals for the current KingType.
		for (i = 0; i < 3; i++) {
			kind = UnitStat.KIND(i,
					GameMain.mydata.Soldier_Level[GameMain.mydata.KingType][i]);
			LoadSpCheck[GameMain.SData[kind].FDANum] = true;
			if (!Game.isHistoryMode
					&& GameMain.mydata.General_Slot[GameMain.mydata.KingType][i] >= 0) {
				gi = GameMain.mydata.gInven
						.get(GameMain.mydata.General_Slot[GameMain.mydata.KingType][i]);
				// gi.Num packs grade and index as grade * 1000 + index, so 2015 gives grade 2 and
				// general 15.
				LoadGeneralSnd[gi.Num % 1000] = true;
				LoadGeneralFXG[gi.Num / 1000][gi.Num % 1000] = true;
			}
		}

		// In history mode the generals come from up to six history inventory slots instead.
		if (Game.isHistoryMode) {
			for (i = 0; i < 6; i++) {
				if (Game_History.myHystoryInven[i] != null) {
					gi = Game_History.myHystoryInven[i];
					LoadGeneralSnd[gi.Num % 1000] = true;
					LoadGeneralFXG[gi.Num / 1000][gi.Num % 1000] = true;
				}
			}
		}

		// In GameMode 4 no general or soldier sprites are loaded, so GeneralFXG and SP_SoldierImg
		// keep their previous values.
		if (Game.GameMode != 4) {
			if (Game.isHistoryMode) {
				SP_SoldierImg_History = new ImgStack[3];
				for (i = 0; i < 3; i++) {
					SP_SoldierImg_History[i] = new ImgStack();
					// Name joins NowStage / 5 and the slot, so stage 12, slot 1 gives
					// history_soldier_21.ida.
					GameMain.CN_InsertLoading(SP_SoldierImg_History[i], String
							.format("history_soldier_%d%d.ida",
									Game_History.NowStage / 5, i), false);
				}
			} else {
				// Adds the wave's enemy soldiers and generals to the same flags, so it must run
				// before the loading loops below read them.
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
						// Null marks an unloaded general; DeleteUnit checks for it before freeing.
						GeneralFXG[i][j] = null;
					}
				}
			}

			SP_SoldierImg = new ImgStack[GameMain.totalSoldierCount];
			for (i = 0; i < SP_SoldierImg.length; i++) {
				if (LoadSpCheck[i]) {
					SP_SoldierImg[i] = new ImgStack();
					// These soldier indices load with the UnitProcess.2 format and all others with
					// UnitProcess.3.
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

		General_Effect_Die = new FXGStack();
		GameMain.InsertLoading(General_Effect_Die, BaseActivity
				.getResourceID("raw.general_effect_die"));
		General_Effect_Revival = new FXGStack();
		GameMain.InsertLoading(General_Effect_Revival, BaseActivity
				.getResourceID("raw.general_effect_revival"));

	}

	public void UnitSet() {

		// Only the first TEST_NUM entries are reset, which covers the whole 10-entry array.
		for (int k = 0; k < TEST_NUM; k++)
			firstInsertCheck[k] = true;
		EnemyGeneralInsertEvent = -1;
		enemyCount = 0;
		// Chained assignments zero both entries of each two-entry bonus array.
		ArcherAttackSpeed[1] = ArcherAttackSpeed[0] = SpearAttackPower[1] = SpearAttackPower[0] = 0;
		SwordDefence[1] = SwordDefence[0] = SoldierAttack[1] = SoldierAttack[0] = 0;
		unitcount = 0;

		// Unlike HistoryUnitSet, the normal setup also runs CheckMyGeneral.
		CheckMyGeneral();
	}

	public void HistoryUnitSet() {
		for (int k = 0; k < TEST_NUM; k++)
			firstInsertCheck[k] = true;
		EnemyGeneralInsertEvent = -1;
		enemyCount = 0;
		ArcherAttackSpeed[1] = ArcherAttackSpeed[0] = SpearAttackPower[1] = SpearAttackPower[0] = 0;
		SwordDefence[1] = SwordDefence[0] = SoldierAttack[1] = SoldierAttack[0] = 0;
		unitcount = 0;
	}

	public void DeleteUnit() {
		ImageLoader.DeleteFXG(IceEffect);
		ImageLoader.DeleteFXG(SkillEffect);
		ImageLoader.DeleteFXG(GeneralInsertEffect);
		ImageLoader.DeleteImgStack(SturnEffect);
		ImageLoader.DeleteFXG(LightningEffect);
		ImageLoader.DeleteFXG(BerserkEffect);
		ImageLoader.DeleteFXG(ShieldEffect);
		ImageLoader.DeleteFXG(SlowEffect);

		for (int i = 0; i < GameMain.MAX_GENERAL_GRADE; i++) {

			for (int j = 0; j < GameMain.totalGeneralCount; j++) {
				if (GeneralFXG[i][j] != null)
					ImageLoader.DeleteFXG(GeneralFXG[i][j]);

				GeneralFXG[i][j] = null;
			}

		}
		GeneralFXG = null;

		for (int i = 0; i < SP_SoldierImg.length; i++) {
			ImageLoader.DeleteImgStack(SP_SoldierImg[i]);
			SP_SoldierImg[i] = null;
		}
		SP_SoldierImg = null;
		// SP_SoldierImg_History exists only in history mode, so it is freed only then.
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
}
