/*
 * Logs a user in and opens an order for one product, then sends purchase data to the billing
 * check. Data naming another product, or the receipt with a character added, must be refused with
 * the rubies unchanged. The exact order is credited once with master data's pack amount, and
 * sending it again is refused.
 */
package server;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The stand-in server credits a ruby pack only for purchase data that names an open order's product and receipt, and once. */
public class BillingPagesTest
{
	/**
	 * Pairs are read alternately, so an odd count throws on the last key. Only keys pass through
	 * GameServer.name; values are kept as given.
	 */
	static Map<String, String> form(String... kv)
	{
		Map<String, String> f = new HashMap<>();
		for(int i = 0; i < kv.length; i += 2)
			f.put(GameServer.name(kv[i]), kv[i + 1]);
		return f;
	}

	/**
	 * The purchase token is fixed, so only product and payload vary. The result is read from the
	 * reply's first row.
	 */
	static int check(String idx, String product, String payload) throws Exception
	{
		String data = new JSONObject().put("productId", product).put("developerPayload", payload).put("purchaseToken", "t").toString();
		JSONObject reply = new JSONObject(Pages.reply("checkBillingPage.php", form("userIdx", idx,
				"products", new JSONArray().put(new JSONObject().put("purchaseData", data)).toString())));
		return reply.getJSONObject("checkBilling").getJSONArray(GameServer.name("NR_ItemProcess.213")).getJSONObject(0)
				.getInt(GameServer.name("NR_ItemProcess.235"));
	}

	@Test
	public void onlyAnOpenOrderIsCreditedAndOnce() throws Exception
	{
		GameServer.start();
		Pages.reply(GameServer.name("MakeQueue.13"), form("open_id", "billing-rules"));
		Pages.User u = Pages.BY_ID.get("billing-rules");
		String idx = Long.toString(u.idx);
		JSONObject order = new JSONObject(Pages.reply(GameServer.name("MakeQueue.304"), form("MakeQueue.305", idx, "MakeQueue.307", idx,
				"MakeQueue.309", "ruby_1"))).getJSONArray(GameServer.name("NR_ItemProcess.203")).getJSONObject(0);
		String receipt = order.getString(GameServer.name("NR_ItemProcess.206"));
		int ruby = u.acct.getInt("NR_LoginProcess.12"), pack = Pages.master("Set_MasterDB.13", "Set_MasterDB.115", "Set_MasterDB.114", 0, 0);

		// A one-character change to the receipt is already refused.
		assertEquals(-1, check(idx, "ruby_2", receipt));
		assertEquals(-1, check(idx, "ruby_1", receipt + "x"));
		assertEquals(ruby, u.acct.getInt("NR_LoginProcess.12"));
		assertEquals(1, check(idx, "ruby_1", receipt));
		assertEquals(ruby + pack, u.acct.getInt("NR_LoginProcess.12"));
		assertEquals(-1, check(idx, "ruby_1", receipt));
		assertEquals(ruby + pack, u.acct.getInt("NR_LoginProcess.12"));
	}
}
