package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's rules of generals: experience, level caps and the gold an upgrade takes; the remake and the item collection's reward. */
public class GeneralPagesTest
{
	private static final String L = "NR_LoginProcess.";

	@Test
	public void experienceLevelsUpToTheCap()
	{
		// Materials give (grade + 1) * 100; a ruby upgrade of grade 4 and above triples it; a level takes (grade + 1) * 100.
		assertArrayEquals(new int[] { 2, 100, 600 }, GeneralPages.levelUp(4000, 1, 0, 50, new int[] { 1000 }, true));
		assertArrayEquals(new int[] { 1, 200, 200 }, GeneralPages.levelUp(3000, 1, 0, 40, new int[] { 1000 }, true));
		assertArrayEquals(new int[] { 10, 0, 200 }, GeneralPages.levelUp(2, 9, 50, 10, new int[] { 0, 0 }, false));
		assertEquals(10, GeneralPages.maxLevel(2));
		assertEquals(40, GeneralPages.maxLevel(3001));
	}

	@Test
	public void upgradeWithoutEnoughGoldChangesNothing() throws Exception
	{
		Pages.User u = user();
		JSONObject g = u.table(L + 87).getJSONObject(0);
		String ids = u.table(L + 87).getJSONObject(1).get(L + 89) + "," + u.table(L + 87).getJSONObject(2).get(L + 89);

		// Two grade-0 materials cost 2 * 100 gold of master data; a new user has 100.
		assertEquals(-1, upgrade(u, g, ids));
		assertEquals(3, u.table(L + 87).length());
		assertEquals(100, u.acct.getInt(L + 11));

		assertEquals(1, upgrade(u, g, ids.substring(0, ids.indexOf(','))));
		assertEquals(2, u.table(L + 87).length());
		assertEquals(2, g.getInt(L + 91));
		assertEquals(0, u.acct.getInt(L + 11));
	}

	@Test
	public void remakeDrawsAnotherGeneralOfTheGradeForItsGold() throws Exception
	{
		Pages.User u = user();
		JSONObject g = u.table(L + 87).getJSONObject(0).put(L + 91, 10).put(L + 94, 3);
		// Master data's remake gold for grade 0 is 10000; a new user has 100.
		assertEquals(-1, post(u, "MakeQueue.1082", "NR_ItemProcess.152", "NR_ItemProcess.154", "MakeQueue.1085", g.get(L + 89), "MakeQueue.1087", 0));
		u.acct.put(L + 11, 10000);
		assertEquals(1, post(u, "MakeQueue.1082", "NR_ItemProcess.152", "NR_ItemProcess.154", "MakeQueue.1085", g.get(L + 89), "MakeQueue.1087", 0));
		assertTrue(g.getInt(L + 90) == 1 || g.getInt(L + 90) == 2);
		assertEquals(1, g.getInt(L + 91));
		assertEquals(0, g.getInt(L + 94));
		assertEquals(0, u.acct.getInt(L + 11));
	}

	@Test
	public void itemCollectionRewardIsGivenOnce() throws Exception
	{
		Pages.User u = user();
		Object num = u.table(L + 237).getJSONObject(0).get(L + 239);
		assertEquals(1, post(u, "MakeQueue.734", "NR_ItemProcess.303", "NR_ItemProcess.305", "MakeQueue.737", num));
		assertEquals(-1, post(u, "MakeQueue.734", "NR_ItemProcess.303", "NR_ItemProcess.305", "MakeQueue.737", num));
		assertEquals(GeneralPages.ITEM_COLLECTION_RUBY, u.acct.getInt(L + 12));
	}

	private static Pages.User user() throws Exception
	{
		GameServer.start();
		Pages.User u = new Pages.User(1);
		u.session = "s1";
		Pages.BY_TOKEN.put(u.session, u);
		return u;
	}

	private static int upgrade(Pages.User u, JSONObject g, String materials) throws Exception
	{
		return post(u, "MakeQueue.75", "NR_ItemProcess.122", "NR_ItemProcess.124", "MakeQueue.78", g.get(L + 89), "MakeQueue.83", materials, "MakeQueue.84", 0);
	}

	/** The result of a page's reply to the form (Messages keys and values) with the user's session. */
	private static int post(Pages.User u, String page, String rows, String result, Object... kv) throws Exception
	{
		Map<String, String> form = new HashMap<>();
		for(int i = 0; i < kv.length; i += 2)
			form.put(GameServer.name((String) kv[i]), kv[i + 1].toString());
		form.put("session", u.session);
		JSONObject reply = new JSONObject(Pages.reply(GameServer.name(page), form));
		return reply.getJSONArray(GameServer.name(rows)).getJSONObject(0).getInt(GameServer.name(result));
	}
}
