/*
 * Starts the server, logs a user in by open id, then asks the ad page for the coupon twice through
 * coupon(). The first reply must report 1, add one to the account's coupon count and name a next
 * time at least master data's minutes from now. The immediate second reply must report -1 and
 * leave the count as it was.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDateTime;

/** The free general coupon of an ad is given once its time has come, and then not again until master data's make time has passed. */
public class AdPagesTest
{
	/**
	 * Looks up the user in Pages.BY_ID, so the login reply must come first. Otherwise the lookup
	 * is null and reading idx throws.
	 */
	static JSONObject coupon() throws Exception
	{
		return new JSONObject(Pages.reply(GameServer.name("MakeQueue.451"), BillingPagesTest.form("MakeQueue.452", Long.toString(Pages.BY_ID.get("ad-rules").idx))))
				.getJSONArray(GameServer.name("NR_ItemProcess.236")).getJSONObject(0);
	}

	@Test
	public void freeCouponOnceItsTimeHasCome() throws Exception
	{
		GameServer.start();
		Pages.reply(GameServer.name("MakeQueue.13"), BillingPagesTest.form("open_id", "ad-rules"));
		int coupons = Pages.BY_ID.get("ad-rules").acct.getInt("NR_LoginProcess.29");
		JSONObject first = coupon();
		assertEquals(1, first.getInt(GameServer.name("NR_ItemProcess.238")));
		assertEquals(coupons + 1, Pages.BY_ID.get("ad-rules").acct.getInt("NR_LoginProcess.29"));
		LocalDateTime next = LocalDateTime.parse(first.getString(GameServer.name("NR_ItemProcess.239")), Pages.TIME);
		// The minute taken off leaves slack for time passing between the server's clock reading
		// and this one.
		assertTrue(next.isAfter(LocalDateTime.now().plusMinutes(Pages.master("Set_MasterDB.45", "Set_MasterDB.222", null, 0) - 1)));
		assertEquals(-1, coupon().getInt(GameServer.name("NR_ItemProcess.238")));
		assertEquals(coupons + 1, Pages.BY_ID.get("ad-rules").acct.getInt("NR_LoginProcess.29"));
	}
}
