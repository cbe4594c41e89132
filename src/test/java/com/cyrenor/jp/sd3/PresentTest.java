/*
 * Signs a returning player in up to the menu, then posts to the test server as a second player, so
 * a present is waiting before the client looks. It then opens the mailbox, takes the one entry and
 * checks three things: the trumpet count rose by one, the entry is marked taken, and the server
 * lists nothing for the player afterwards.
 */
package com.cyrenor.jp.sd3;

import static com.cyrenor.jp.sd3.Players.name;
import static com.cyrenor.jp.sd3.Players.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** A trumpet a friend sends becomes a present in the player's mailbox; taking it adds to the player's trumpets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PresentTest
{
	@Test
	public void aTrumpetFromAFriendIsTakenFromTheMailbox() throws Exception
	{
		Host host = Players.returning("gina@example.com", "Gina");
		int trumpets = GameMain.mydata.TrumpetCount;
		// The second player's asking call names the player's idx, so it can only run after the
		// sign-in above has set userIdx.
		long me = GameMain.mydata.userIdx, hal = Players.asking("hal-open-id", "Hal", me);
		post("MakeQueue.833", "MakeQueue.834", me, "MakeQueue.836", hal);
		// Both posts run before the mailbox is opened, so its refresh finds the entry already
		// there.
		post("MakeQueue.213", "MakeQueue.217", hal, "MakeQueue.219", me, "MakeQueue.222", "Hal");

		// The mailbox button, the mailbox's refresh, the present.
		host.tap(187, 646);
		host.frames(60);
		host.tap(1052, 519);
		// The wait needs exactly one entry; runUntil's second argument bounds how long it is
		// given.
		assertTrue(host.runUntil(() -> KaKaoProcess.mdatcount == 1, 300));
		host.tap(186, 155);
		assertTrue(host.runUntil(() -> GameMain.mydata.TrumpetCount == trumpets + 1, 300));
		assertTrue(KaKaoProcess.mdat.get(0).isGeted);
		// After the present is taken, the player's post answers an empty array under this key.
		assertEquals(0, post("MakeQueue.49", "MakeQueue.50", me).getJSONArray(name("NR_FriendProcess.91")).length());
	}
}
