package com.landetix.sd3.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GuildSkillTest {

	@Before
	public void battle()
	{
		// country 1; slot 0 holds shared skill 1 (global 21) at level 2, slot 1 country skill 0
		// (global 20), slot 2 skill 1 again
		GuildSkill.countryNum = 1;
		GuildSkill.skillStat = new int[60][5];
		GuildSkill.skillStat[21] = new int[] { 30, 5, 10, 15, 20 };
		GuildSkill.skillStat[20] = new int[] { 30, 7, 8, 9, 10 };
		int[][] slot = { { 1, 2 }, { 0, 0 }, { 1, 2 }, { -1, 0 }, { -1, 0 } };
		for( int i = 0 ; i < 5 ; i++ )
		{
			GuildSkill.mySkillSlot[i] = slot[i];
			GuildSkill.guildSkillSend[i] = false;
			GuildSkill.nowCanUseSkill[i] = i;
		}
		GuildSkill.nowCanCount = 3;
		GuildSkill.usedCount = 0;
	}

	private static void frames(int n)
	{
		for( int i = 0 ; i < n ; i++ )
			GuildSkill.SkillProcess();
	}

	@Test
	public void runningSkillGivesItsLevelStatUntilItExpires()
	{
		assertEquals(15, GuildSkill.Stat(21));
		assertTrue(GuildSkill.UseSkill(0));
		assertEquals(15, GuildSkill.GetSkillStat(21));
		// the war code asks for shared skills by their country-0 number
		assertEquals(15, GuildSkill.GetSkillStat(1));
		frames(60 * 60 - 1);
		assertEquals(15, GuildSkill.GetSkillStat(1));
		frames(1);
		assertEquals(0, GuildSkill.GetSkillStat(21));
		assertEquals(0, GuildSkill.usedCount);
	}

	@Test
	public void countrySkillMatchesOnlyItsOwnNumber()
	{
		assertTrue(GuildSkill.UseSkill(1));
		assertEquals(7, GuildSkill.GetSkillStat(20));
		assertEquals(0, GuildSkill.GetSkillStat(0));
		assertEquals(0, GuildSkill.GetSkillStat(40));
		assertFalse(GuildSkill.CheckSkillUsed(1));
	}

	@Test
	public void usedEntriesBecomeMinusOneAndKeepTheirRow()
	{
		assertTrue(GuildSkill.UseSkill(0));
		GuildSkill.DeleteNowSkill(1);
		assertEquals(-1, GuildSkill.nowCanUseSkill[0]);
		assertEquals(-1, GuildSkill.nowCanUseSkill[1]);
		assertEquals(2, GuildSkill.nowCanUseSkill[2]);
		assertEquals(3, GuildSkill.nowCanCount);
		// only UseSkill starts a running skill; both uses wait to be reported
		assertEquals(1, GuildSkill.usedCount);
		assertTrue(GuildSkill.guildSkillSend[0] && GuildSkill.guildSkillSend[1]);
		assertFalse(GuildSkill.guildSkillSend[2]);
	}

	@Test
	public void sameSkillCannotRunTwice()
	{
		assertTrue(GuildSkill.UseSkill(0));
		assertTrue(GuildSkill.CheckSkillUsed(1));
		assertFalse(GuildSkill.UseSkill(2));
		assertEquals(2, GuildSkill.nowCanUseSkill[2]);
		assertEquals(1, GuildSkill.usedCount);
	}

	@Test
	public void expiringSkillLeavesTheLaterOneRunning()
	{
		assertTrue(GuildSkill.UseSkill(0));
		frames(100);
		assertTrue(GuildSkill.UseSkill(1));
		frames(60 * 60 - 100);
		assertEquals(0, GuildSkill.GetSkillStat(21));
		assertEquals(1, GuildSkill.usedCount);
		assertEquals(20, GuildSkill.usedSkill[0][0]);
		assertEquals(100, GuildSkill.usedSkill[0][3]);
		// the freed row is reused, not shared with the running one
		assertTrue(GuildSkill.UseSkill(2));
		assertEquals(100, GuildSkill.usedSkill[0][3]);
		assertEquals(15, GuildSkill.GetSkillStat(1));
	}

	@Test
	public void unansweredUseReportHoldsTheBattleEndThirtySecondsThenIsDropped()
	{
		// slot 0's use was reported one frame ago (the send itself goes out at delay 0) and no reply came
		GuildSkill.guildSkillSend[0] = true;
		GuildSkill.guildSkillSendDelay = 1;
		for( int i = 1 ; i < 60 * 30 - 1 ; i++ )
			assertFalse(GuildSkill.checkSendSkill());
		assertTrue(GuildSkill.guildSkillSend[0]);
		assertFalse(GuildSkill.checkSendSkill());
		assertFalse(GuildSkill.guildSkillSend[0]);
		assertEquals(0, GuildSkill.guildSkillSendDelay);
		assertTrue(GuildSkill.checkSendSkill());
	}
}
