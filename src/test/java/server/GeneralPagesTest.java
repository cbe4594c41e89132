package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server's rules of generals: experience, level caps and the gold an upgrade takes. */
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
		GameServer.start();
		Pages.User u = new Pages.User(1);
		u.session = "s1";
		Pages.BY_TOKEN.put(u.session, u);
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

	private static int upgrade(Pages.User u, JSONObject g, String materials) throws Exception
	{
		Map<String, String> form = new HashMap<>();
		form.put(GameServer.name("MakeQueue.78"), g.get(L + 89).toString());
		form.put(GameServer.name("MakeQueue.83"), materials);
		form.put(GameServer.name("MakeQueue.84"), "0");
		form.put(GameServer.name("MakeQueue.86"), u.session);
		JSONObject reply = new JSONObject(Pages.reply(GameServer.name("MakeQueue.75"), form));
		return reply.getJSONArray(GameServer.name("NR_ItemProcess.122")).getJSONObject(0).getInt(GameServer.name("NR_ItemProcess.124"));
	}
}
