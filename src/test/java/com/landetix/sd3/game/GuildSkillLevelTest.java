package com.landetix.sd3.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.GuildData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guild skills outside battle: slot levels and next levels from the member's guild level, and slots waiting out their skill time. */
@RunWith(RobolectricTestRunner.class)
public class GuildSkillLevelTest {

	@Before
	public void guild()
	{
		GameMain.myGuild = new GuildData();
	}

	private static void slots(int... locals)
	{
		for( int i = 0 ; i < 5 ; i++ )
			GuildSkill.mySkillSlot[i] = new int[] { i < locals.length ? locals[i] : -1, 9 };
	}

	@Test
	public void slotLevelRisesEveryThreeGuildLevelsPastItsSkillUpToFour()
	{
		slots(0, 4, 8);
		GameMain.myGuild.myLevel = 7;
		GuildSkill.CheckMySkillLevel();
		// local 0: 7 levels past it, level 2; local 4: 3 past, 1; local 8 still locked and the empty slots read 0
		int[] levels = new int[5];
		for( int i = 0 ; i < 5 ; i++ )
			levels[i] = GuildSkill.mySkillSlot[i][1];
		assertArrayEquals(new int[] { 2, 1, 0, 0, 0 }, levels);
		GameMain.myGuild.myLevel = 30;
		GuildSkill.CheckMySkillLevel();
		assertEquals(3, GuildSkill.mySkillSlot[0][1]);
	}

	@Test
	public void nextLevelNamesTheGuildLevelThatOpensIt()
	{
		GameMain.myGuild.myLevel = 7;
		GuildSkill.GetNextLevel();
		assertArrayEquals(new int[] { 2, 9 }, GuildSkill.nextSkillLevel[0]);
		assertArrayEquals(new int[] { 1, 10 }, GuildSkill.nextSkillLevel[4]);
		assertArrayEquals(new int[] { -1, 8 }, GuildSkill.nextSkillLevel[8]);
		GameMain.myGuild.myLevel = 9;
		GuildSkill.GetNextLevel();
		assertArrayEquals(new int[] { 3, -1 }, GuildSkill.nextSkillLevel[0]);
	}

	@Test
	public void slotWaitingItsSkillTimeOrOfTheOtherModeIsNotUsable()
	{
		GuildSkill.countryNum = 0;
		GuildSkill.skillOpenCount = 4;
		slots(0, 1, 5, 3, 9);
		GameMain.ServerTime = 1000;
		GuildSkill.mySkillTime = new long[] { 1000, 1001, 0, 0, 0 };
		// war: slot 1 waits, local 5 works in the raid only, slot 4 is not open
		GuildSkill.GetNowCanSkill(1);
		assertEquals(2, GuildSkill.nowCanCount);
		assertArrayEquals(new int[] { 0, 3 }, new int[] { GuildSkill.nowCanUseSkill[0], GuildSkill.nowCanUseSkill[1] });
		GuildSkill.GetNowCanSkill(2);
		assertEquals(3, GuildSkill.nowCanCount);
		assertEquals(2, GuildSkill.nowCanUseSkill[1]);
		GameMain.ServerTime = 1001;
		GuildSkill.GetNowCanSkill(1);
		assertEquals(3, GuildSkill.nowCanCount);
		GuildSkill.countryNum = -1;
		GuildSkill.GetNowCanSkill(1);
		assertEquals(0, GuildSkill.nowCanCount);
	}
}
