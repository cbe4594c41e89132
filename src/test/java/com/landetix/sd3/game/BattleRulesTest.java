package com.landetix.sd3.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.Game;
import com.landetix.sd3.game.gamedata.PETData;
import com.landetix.sd3.menu.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** The story battle's rules on the game's own units, pets and gate, with the game data loaded at the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleRulesTest
{
	/** One host per run (the game keeps its state in statics), so all the rules run in one test. */
	@Test
	public void battleRules() throws Exception
	{
		Host host = new Host("bob@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() >= MenuInfo.TITLE_SET_NICKNAME, 1500));
		Game game = host.g.game;
		game.CheckMode = -1;
		game.GamePoint = 0;
		game.GamePointEncode = NativeUtils.Net_Encode(0);
		game.gUI.YangGangFrame = -1;
		game.gUI.GateHP[0] = game.gUI.GateHP[1] = 1000;
		aHitTakesNinetyToHundredTenPercentAndKillsAtZero(game);
		aMeleePetHitsOncePerAttackFrame(game);
		theFallenGateLosesAndTheFirstOutcomeStands(game);
	}

	static void aHitTakesNinetyToHundredTenPercentAndKillsAtZero(Game game)
	{
		assertTrue(game.uProc.InsertUnit(0, 1, true, false, -1));
		UnitData enemy = game.uProc.udat[game.uProc.unitcount - 1];
		enemy.hp[0] = enemy.hp[1] = 1000;
		game.uProc.DamageUnit(new AData(), game.uProc.unitcount - 1, 100);
		assertTrue(enemy.hp[0] <= 910 && enemy.hp[0] > 890);
		assertTrue(enemy.state != UnitInfo.US_DIE);
		game.uProc.DamageUnit(new AData(), game.uProc.unitcount - 1, 1000);
		assertTrue(enemy.hp[0] <= 0);
		assertEquals(UnitInfo.US_DIE, enemy.state);
	}

	static void aMeleePetHitsOncePerAttackFrame(Game game)
	{
		assertTrue(game.uProc.InsertUnit(0, 1, true, false, -1));
		UnitData enemy = game.uProc.udat[game.uProc.unitcount - 1];
		enemy.hp[0] = enemy.hp[1] = 100000;
		enemy.x = 0;
		// A melee pet (AttInfo[0] 0) hitting one enemy, its hit frame 5 within its action frames 4 to 7.
		PETData pet = new PETData();
		pet.AttCount = 1;
		pet.AttRange = 300;
		pet.Frame = new int[][] { { 0, 3 }, { 4, 7 }, { 8, 11 }, { 5, 6 } };
		PetProcess pets = game.pProc;
		pets.PET[0] = pet;
		pets.PET[1] = null;
		pets.pdat[0].x = 260;
		pets.pdat[0].AttDamage = 50;
		pets.pdat[0].State = 1;
		pets.pdat[0].Frame = 4;
		pets.ActionPets();
		assertEquals(5, pets.pdat[0].Frame);
		assertEquals(100000 - 50, enemy.hp[0], 0);
	}

	static void theFallenGateLosesAndTheFirstOutcomeStands(Game game)
	{
		// The first stage's gate takes no damage.
		Game.NowStage = 0;
		game.GateDamage(5000);
		assertEquals(1000, game.gUI.GateHP[0], 0);
		assertEquals(-1, game.CheckMode);

		Game.NowStage = 1;
		game.GateDamage(500);
		assertTrue(game.gUI.GateHP[0] > 0);
		assertEquals(-1, game.CheckMode);
		game.GateDamage(1000);
		assertEquals(0, game.gUI.GateHP[0], 0);
		assertEquals(1, game.CheckMode);

		// A win asked for after the loss is ignored.
		game.CheckClearMode(0, 120);
		assertEquals(1, game.CheckMode);
	}
}
