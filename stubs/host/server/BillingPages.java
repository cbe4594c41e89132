// Part of the stand-in server: buying with real money. Request 9000 (PURCHASE_REQUEST) opens an order for a store
// product (android_billing.ini's, or a king's code from master data) and gives its receipt, which the client hands
// to the billing service as the developer payload; request 9011 (checkBillingPage.php, PURCHASE_SUCCESS) takes the
// store's purchase data, checks it against an open order and credits a ruby pack's rubies (master data's shop ruby
// table) to the user the order was for.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

final class BillingPages {
	private static final String I = "NR_ItemProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";
	/** Store product id to its billing key (PRICE.n), from android_billing.ini; a king's code (master data's kings) to that table. */
	private static final Map<String, String> PRODUCTS = new HashMap<>();
	/** Billing keys of the ruby packs (PRICE.Shop_PID, then the month's first-purchase doubles PRICE.Shop_PID_Double) to {pack, times}. */
	private static final Map<String, int[]> RUBY_PACKS = new HashMap<>();
	/** Open orders by receipt: the product id and the user it is for. */
	private static final Map<String, Object[]> ORDERS = new HashMap<>();
	private static int nextOrder = 1;

	static void init() {
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(GameServer.file("src/main/assets/android_billing.ini")), StandardCharsets.UTF_8)) {
			p.load(r);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String k : p.stringPropertyNames())
			PRODUCTS.put(p.getProperty(k), k);
		JSONArray kings = GameServer.master == null ? null : GameServer.master.optJSONArray(S + 58);
		for (int i = 0; kings != null && i < kings.length(); i++)
			PRODUCTS.put(kings.optJSONObject(i).optString(S + 268), S + 58);
		for (int i = 0; i < 6; i++)
			RUBY_PACKS.put("PRICE." + (3 + i), new int[] { i, 1 });
		RUBY_PACKS.put("PRICE.25", new int[] { 3, 2 });
		RUBY_PACKS.put("PRICE.26", new int[] { 4, 2 });
		Pages.page("MakeQueue.304", "9000", false, BillingPages::request);
		Pages.page("checkBillingPage.php", "9011", false, BillingPages::success);
	}

	/** Request 9000: a store product gets an order (1 and its receipt); a product the store does not sell, -1. */
	private static Object request(Pages.Req r) throws JSONException {
		String pid = r.f("MakeQueue.309"), receipt = "";
		Pages.User to = Pages.BY_TOKEN.get(r.f("MakeQueue.307"));
		if (PRODUCTS.containsKey(pid) && to != null) {
			receipt = r.user.idx + "-" + nextOrder++;
			ORDERS.put(receipt, new Object[] { pid, to });
		} else
			r.result = -1;
		return Pages.o(I + 203, Pages.a(Pages.o(I + 205, r.result, I + 206, receipt)));
	}

	/**
	 * Request 9011: each product's purchase data must name an open order's product with its receipt as the
	 * developer payload and be a ruby pack (the one product this server credits); the order is then closed and its
	 * rubies credited (retCode 1), else the product gets -1.
	 */
	private static Object success(Pages.Req r) throws JSONException {
		JSONArray sent = new JSONArray(r.f("products")), rows = Pages.a();
		JSONObject u = r.user.acct;
		r.result = -1;
		for (int i = 0; i < sent.length(); i++) {
			JSONObject data = new JSONObject(sent.getJSONObject(i).getString("purchaseData"));
			String pid = data.optString("productId"), receipt = data.optString("developerPayload");
			Object[] order = ORDERS.get(receipt);
			int[] pack = RUBY_PACKS.get(PRODUCTS.get(pid));
			int ret = -1;
			JSONArray items = Pages.a();
			if (order != null && order[0].equals(pid) && pack != null) {
				ORDERS.remove(receipt);
				ret = 1;
				r.result = 1;
				JSONObject to = ((Pages.User) order[1]).acct;
				int rubies = pack[1] * Pages.master(S + 13, S + 115, S + 114, pack[0], 0);
				to.put(L + 12, to.getInt(L + 12) + rubies);
				EventPages.add((Pages.User) order[1], "billing", rubies);
				items.put(Pages.o(I + 218, 2, I + 220, to.get(L + 12), I + 221, Pages.time(0), I + 222, 0));
				u.put(L + 32, LocalDate.now().getMonthValue());
			}
			rows.put(Pages.o(I + 214, order == null ? r.user.idx : ((Pages.User) order[1]).idx, I + 215, GameServer.name(I + 224),
					I + 216, data.optString("purchaseToken"), I + 217, items, I + 228, pid, "serverReceipt", receipt,
					"order_id", data.optString("orderId"), I + 235, ret));
		}
		return Pages.o("checkBilling", Pages.o(I + 209, u.get(L + 37), I + 210, u.get(L + 34), I + 211, 0, I + 212, u.get(L + 32),
				I + 213, rows, I + 229, Pages.time(0), I + 230, 0, I + 231, 0, I + 232, 0, I + 233, u.get(L + 35)));
	}
}
