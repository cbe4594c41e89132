package com.landetix.sd3.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.nativeengine.NativeUtils;
import com.landetix.sd3.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** The story battle's rules on the game's own units and gate, with the game data loaded at the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleRulesTest
{
	/** One host per run (the game keeps its state in statics), so both rules run in one test. */
	@Test
	public void battleRules() throws Exception
	{
		Host host = new Host("bob@example.com", null);
		assertTrue(host.runUntil(() -> Host.titleState() >= 7, 1500));
		Game game = host.g.game;
		game.CheckMode = -1;
		game.GamePoint = 0;
		game.GamePointEncode = NativeUtils.Net_Encode(0);
		game.gUI.YangGangFrame = -1;
		game.gUI.GateHP[0] = game.gUI.GateHP[1] = 1000;
		aHitTakesNinetyToHundredTenPercentAndKillsAtZero(game);
		theFallenGateLosesAndTheFirstOutcomeStands(game);
	}

	static void aHitTakesNinetyToHundredTenPercentAndKillsAtZero(Game game)
	{
		assertTrue(game.uProc.InsertUnit(0, 1, true, false, -1));
		UnitData enemy = game.uProc.udat[game.uProc.unitcount - 1];
		enemy.hp[0] = enemy.hp[1] = 1000;
		game.uProc.DamageUnit(new AData(), game.uProc.unitcount - 1, 100);
		assertTrue(enemy.hp[0] <= 910 && enemy.hp[0] > 890);
		assertTrue(enemy.state != 3);
		game.uProc.DamageUnit(new AData(), game.uProc.unitcount - 1, 1000);
		assertTrue(enemy.hp[0] <= 0);
		assertEquals(3, enemy.state);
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
