package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.sd3.game.InGameItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** Generals and the inventory: a general upgraded with another as material, then an item equipped on it and the item collection's reward taken. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneralsTest
{
	@Test
	public void generalUpgradedAndItemEquipped() throws Exception
	{
		Host host = new Host("erin@example.com", null);
		// The generals and items menus open after the tutorials that follow stages 4 and 7
		// (Menu.CheckTutorials); the player here is past the first tutorials.
		NewPlayer.toMenu(host, () -> GameMain.mydata.Tutorial = 0xfff);
		assertEquals(3, GameMain.mydata.gInven.size());

		// Generals, upgrade, the first material, upgrade.
		for(float[] t : new float[][] { { 449, 664 }, { 714, 520 }, { 882, 150 }, { 289, 566 } })
		{
			host.tap(t[0], t[1]);
			host.frames(60);
		}
		// The material leaves and the upgraded general's level rises as its experience is counted in.
		assertTrue(host.runUntil(() -> GameMain.mydata.gInven.size() == 2, 600));
		GeneralInven gi = GameMain.mydata.gInven.get(0).Level > 1 ? GameMain.mydata.gInven.get(0) : GameMain.mydata.gInven.get(1);
		assertEquals(2, gi.Level);

		// Items, the upgraded general, the item, its first slot.
		for(float[] t : new float[][] { { 628, 664 }, { 103, 151 }, { 935, 152 }, { 463, 320 } })
		{
			host.tap(t[0], t[1]);
			host.frames(60);
		}
		ItemInven iv = GameMain.mydata.items.get(0);
		assertTrue(iv.isEquip);
		assertEquals(iv.idx, gi.equipItems[0]);
		InGameItem stats = new InGameItem();
		InGameItem.InsertData_By_GeneralInven(stats, gi);
		assertEquals(iv.stat[0][1], stats.stat[0][0][1]);
		assertTrue(GeneralInven.checkGeneralEncode(gi) && ItemInven.checkItemEncode(iv));

		// The item collection, the item: its reward (the stand-in's 10 rubies).
		for(float[] t : new float[][] { { 730, 75 }, { 640, 160 } })
		{
			host.tap(t[0], t[1]);
			host.frames(60);
		}
		assertTrue(host.runUntil(() -> GameMain.itemInfo[0].reward, 120));
		assertEquals(10, GameMain.mydata.Ruby);
	}
}
