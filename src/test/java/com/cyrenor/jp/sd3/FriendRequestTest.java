/*
 * Logs in a returning player, and a second account asks that player to be friends. The test opens
 * the friend list, checks that the request is waiting and that the asker is not yet a friend, and
 * accepts it. It then confirms that the friendship appears on both sides.
 */
package com.cyrenor.jp.sd3;

import static com.cyrenor.jp.sd3.Players.name;
import static com.cyrenor.jp.sd3.Players.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.platform.country_kr.Band.BANDManager;
import com.landetix.sd3.platform.country_kr.kakao.KaKaoProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** A friend request waits for the player in the program until they accept it; then both are friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendRequestTest
{
	@Test
	public void aRequestWaitsUntilItIsAccepted() throws Exception
	{
		Host host = Players.returning("erin@example.com", "Erin");
		// Called after returning() so that mydata.userIdx already holds the player's index, which
		// is the request's target.
		long frank = Players.asking("frank-open-id", "Frank", GameMain.mydata.userIdx);

		// The friend panel, its friend button (popup 200): the request waits in the list; its OK.
		host.tap(1262, 198);
		host.frames(90);
		host.tap(1145, 102);
		host.frames(60);
		assertTrue(host.runUntil(() -> BANDManager.requestMeFDat.size() == 1, 300));
		assertEquals(frank, BANDManager.requestMeFDat.get(0).userIdx);
		// A negative friend number means the asker is not in the friend list yet.
		assertTrue(KaKaoProcess.getFriendNumByFriendIdx(frank) < 0);
		// The request's OK button, which accepts it.
		host.tap(1035, 256);
		assertTrue(host.runUntil(() -> KaKaoProcess.getFriendNumByFriendIdx(frank) >= 0, 300));
		assertTrue(host.runUntil(() -> BANDManager.requestMeFDat.isEmpty(), 300));
		// Queries the server on frank's behalf. The first entry there must be the player's index,
		// which shows the friendship was stored for the asker too.
		assertEquals(GameMain.mydata.userIdx, post("MakeQueue.40", "MakeQueue.41", frank).getJSONArray(name("NR_FriendProcess.46")).getJSONObject(0)
				.getLong(name("NR_FriendProcess.50")));
	}
}
