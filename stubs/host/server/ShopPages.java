// Part of the stand-in game server (Pages): spending rubies, gold and coupons. The shop (request 50, every
// item kind the client buys with it), tax, gold coupons, and the gambles that summon generals and items.
// Prices and what is drawn come from master data (stubs/cdn/masterdb.json) as the client reads it.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static server.Pages.a;
import static server.Pages.o;

final class ShopPages {
	private static final String L = "NR_LoginProcess.", S = "Set_MasterDB.", I = "NR_ItemProcess.", M = "NR_MenuAndMapProcess.";
	/** Too little to pay: a result the client's queue drops quietly (QueueManager.SetNextQueue), no error popup. */
	static final int SHORT = -24;
	/** The item gamble's prices (kind 0 and 1 in rubies, kind 2 in item points): master data has none, so the client's own PRICE.ITEM_GAMBLE_PRICE. */
	static final int[] ITEM_GAMBLE_PRICE = { 300, 60, 1000 };
	private static final Random RANDOM = new Random();
	/** Gold coupons (normal, premium, special) by user idx; nothing in the stand-in gives any yet. */
	private static final Map<Long, int[]> GOLD_COUPONS = new HashMap<>();

	static void init() {
		Pages.page("MakeQueue.57", "50", false, ShopPages::buyItem);
		Pages.page("MakeQueue.69", "60", false, ShopPages::generalGamble);
		Pages.page("MakeQueue.687", "70", false, ShopPages::itemGamble);
		Pages.page("tax_getTax.php", "9590", false, ShopPages::getTax);
		Pages.page("tax_upgrade.php", "9591", false, ShopPages::upgradeTax);
		Pages.page("shop_use_gold_coupon.php", "9592", false, ShopPages::goldCoupon);
		// No voucher event runs: none left, none taken.
		Pages.page("MakeQueue.1048", "9410", false, r -> o(M + 148, a(o(M + 150, 1, M + 151, 0, M + 152, 0))));
		// Request 10800: master data holds no season event to draw from: refused, with the draws left (item row L+227).
		Pages.page("MakeQueue.770", "10800", false, r -> o(I + 314, a(o(I + 316, r.result = SHORT, I + 317, r.user.item.get(L + 227)))));
		// Request 9420: coins (L+15) buy the coin event's prizes; with no coin event in master data the client's "too few coins" answer.
		Pages.page("MakeQueue.1062", "9420", false, r -> o(I + 330, a(o(I + 332, r.result = -171, I + 334, r.user.acct.get(L + 15)))));
	}

	/** The user's balance of a cash type as SetReturnCash counts them: 1 gold, 2 rubies, 3 candy, 4 trumpets, 9 level boosters. */
	static String cashKey(int cashType) {
		return L + (cashType == 1 ? 11 : cashType == 2 ? 12 : cashType == 3 ? 13 : cashType == 4 ? 18 : 24);
	}

	/** Takes price from the balance under key if it holds that much; false (and the result SHORT) if not. */
	static boolean pay(Pages.Req r, JSONObject row, String key, int price) throws JSONException {
		if (row.getInt(key) < price) {
			r.result = SHORT;
			return false;
		}
		row.put(key, row.getInt(key) - price);
		if (key.equals(L + 12))
			EventPages.add(r.user, "use_ruby", price);
		return true;
	}

	/** The field of the master-data row whose match field is value (the row numbers the client indexes by). */
	private static int price(String table, String match, int value, String field) {
		return Pages.master(S + table, S + field, S + match, value, 0);
	}

	/**
	 * Request 50: the price of the item kind in the posted cash type, from master data (gold: S+14, candy: S+15,
	 * pets: petPrice, the item shop's trumpets, boosters and timed items: S+17 by the posted index); a pet goes into
	 * the login's pet rows (L+118: king, pet, level 1); the count it gives is the
	 * row's amount, or for counted items (trumpets, PVP trumpets, level boosters) 5 per step of the index's tier
	 * (idx % 4), and for timed items one hour per step past the later of now and the time already bought.
	 */
	private static Object buyItem(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int type = Integer.parseInt(r.f("MakeQueue.64")), idx = Integer.parseInt(r.f("MakeQueue.66"));
		int cash = Integer.parseInt(r.f("MakeQueue.62")), tier = idx % 4 + 1;
		int cost = type == 1 ? price("14", "118", idx, "120") : type == 3 ? price("15", "122", idx, "125")
				: type == 8 ? petPrice(idx) : price("17", "127", idx, "128");
		JSONObject row = o(I + 2, 1, I + 3, 0, I + 5, 0, I + 6, u.acct.get(L + 20), I + 7, u.acct.get(L + 36),
				I + 12, u.acct.get(L + 37), I + 15, u.acct.get(L + 38), I + 39, Pages.time(0));
		if (!pay(r, u.acct, cashKey(cash), cost))
			return o(I + 0, a(row.put(I + 2, r.result).put(I + 4, u.acct.get(cashKey(cash)))));
		if (type == 8)
			u.table(L + 118).put(o(L + 120, Integer.parseInt(r.f("MakeQueue.60")), L + 121, idx, L + 122, 1));
		String count = type == 1 ? L + 11 : type == 3 ? L + 13 : type == 4 ? L + 18 : type == 9 ? L + 24 : null;
		if (type == 1 || type == 3)
			u.acct.put(count, u.acct.getInt(count) + price(type == 1 ? "14" : "15", type == 1 ? "118" : "122", idx, type == 1 ? "119" : "123"));
		else if (count != null)
			u.acct.put(count, u.acct.getInt(count) + 5 * tier);
		else if (type == 29)
			u.pvp.put(L + 150, u.pvp.getInt(L + 150) + 5 * tier);
		if (count != null)
			row.put(I + 3, u.acct.get(count));
		else if (type == 29)
			row.put(I + 3, u.pvp.get(L + 150));
		// Timed items: the speed-up (11), gold and exp boosters (14, 15), auto restart (40), kept as the login row's times.
		String[][] timed = { { "11", L + 39, I + 38 }, { "14", L + 42, I + 56 }, { "15", L + 41, I + 57 }, { "40", L + 40, I + 71 } };
		for (String[] t : timed) {
			if (type == Integer.parseInt(t[0]))
				u.acct.put(t[1], later(u.acct.getString(t[1])).plusHours(tier).format(Pages.TIME));
			row.put(t[2], u.acct.get(t[1]));
		}
		return o(I + 0, a(row.put(I + 4, u.acct.get(cashKey(cash))).put(I + 58, Pages.time(0)).put(I + 72, Pages.time(0))
				.put("useRubyMileage", EventPages.row(u).get("use_ruby_mileage"))));
	}

	/**
	 * A pet's price in candy, as the pet screen asks it: master data's pet upgrade price (S+10) for level 1 of the
	 * pet's grade (tab 0 pets: grade + 10), the grade read from the CDN's petdata.smd as LoadScpritData reads it.
	 */
	private static int petPrice(int pet) throws JSONException {
		byte[] d;
		try {
			d = java.nio.file.Files.readAllBytes(GameServer.file("stubs/cdn/files/petdata.smd").toPath());
		} catch (java.io.IOException e) {
			throw new JSONException(e.toString());
		}
		ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
		int pos = 4;
		for (int i = 0; i < pet; i++)
			pos += (i % 11 == 0 ? 4 : 0) + 96 + b.getInt(pos + (i % 11 == 0 ? 8 : 4));
		return GeneralPages.petPrice(b.getInt(pos + (pet % 11 == 0 ? 4 : 0)) + (pet / 11 == 0 ? 10 : 0), 0);
	}

	private static LocalDateTime later(String time) {
		LocalDateTime t = LocalDateTime.parse(time, Pages.TIME), now = LocalDateTime.now();
		return t.isAfter(now) ? t : now;
	}

	/**
	 * Request 60: gamble num (0-3) as master data's general shop row num gives it: gold (S+172) and ruby (S+173)
	 * prices, grades S+174 to S+175; rows 0 and 2 summon one general, 1 and 3 six. A gamble coupon (row 0: L+28,
	 * row 2: L+29, row 3: L+30) is spent before any price. Each general is a general of the dogam (S+35 rows)
	 * drawn at random, of a grade drawn within the row's and the general's grades; its number is grade*1000+general.
	 */
	private static Object generalGamble(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int num = Integer.parseInt(r.f("MakeQueue.72"));
		JSONObject shop = row(S + 32, num);
		JSONArray got = a();
		String coupon = num == 0 ? L + 28 : num == 2 ? L + 29 : num == 3 ? L + 30 : null;
		if (coupon != null && u.acct.getInt(coupon) > 0)
			u.acct.put(coupon, u.acct.getInt(coupon) - 1);
		else if (shop == null || u.acct.getInt(L + 11) < shop.getInt(S + 172) || !pay(r, u.acct, L + 12, shop.getInt(S + 173)))
			r.result = SHORT;
		else
			u.acct.put(L + 11, u.acct.getInt(L + 11) - shop.getInt(S + 172));
		JSONArray dogam = GameServer.master.optJSONArray(S + 35);
		for (int i = 0; r.result.equals(1) && i < (num % 2 == 0 ? 1 : 6); i++) {
			JSONObject g = dogam.getJSONObject(RANDOM.nextInt(dogam.length()));
			int low = Math.max(shop.getInt(S + 174), g.getInt(S + 179)), high = Math.min(shop.getInt(S + 175), g.getInt(S + 180));
			JSONObject added = u.addGeneral((low + RANDOM.nextInt(Math.max(high - low, 0) + 1)) * 1000 + g.getInt(S + 178));
			got.put(o(I + 85, added.get(L + 89), I + 86, added.get(L + 90)));
		}
		return o(I + 81, a(o(I + 83, r.result, I + 84, got, I + 87, u.acct.get(L + 28), I + 88, u.acct.get(L + 29), I + 89, u.acct.get(L + 30),
				I + 90, u.acct.get(L + 12), I + 91, u.acct.get(L + 11), "generalPosion", u.item.get("general_potion"),
				"gambleCount", u.item.get("gamble_count"), I + 99, 0, I + 100, 0)));
	}

	/** The master-data table's row at position i (a table the client reads by position), or null. */
	private static JSONObject row(String table, int i) {
		JSONArray t = GameServer.master.optJSONArray(table);
		return t == null ? null : t.optJSONObject(i);
	}

	/**
	 * Request 70: item gamble kind 0 (six items) and 1 (one) cost rubies unless an item coupon (kind 0: L+224,
	 * kind 1: L+223) is spent; kind 2 (one) costs item points (L+225). Each item is a row of master data's item
	 * table (S+61) drawn at random, level 1, its four stats the row's first four options (kind, value).
	 */
	private static Object itemGamble(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int kind = Integer.parseInt(r.f("MakeQueue.690"));
		String coupon = kind == 0 ? L + 224 : kind == 1 ? L + 223 : null;
		if (coupon != null && u.item.getInt(coupon) > 0)
			u.item.put(coupon, u.item.getInt(coupon) - 1);
		else if (kind < 0 || kind > 2)
			r.result = SHORT;
		else
			pay(r, kind == 2 ? u.item : u.acct, kind == 2 ? L + 225 : L + 12, ITEM_GAMBLE_PRICE[kind]);
		JSONArray items = GameServer.master.optJSONArray(S + 61), got = a();
		for (int i = 0; r.result.equals(1) && i < (kind == 0 ? 6 : 1); i++) {
			JSONObject m = items.getJSONObject(RANDOM.nextInt(items.length()));
			int[][] stat = new int[4][2];
			for (int k = 0; k < 4; k++)
				stat[k] = new int[] { m.getInt(S + (291 + 2 * k)), m.getInt(S + (292 + 2 * k)) };
			JSONObject it = u.addItem(m.getInt(S + 286), stat), row = o(I + 107, it.get(L + 204), I + 108, it.get(L + 205), I + 109, 1);
			for (int k = 0; k < 8; k++)
				row.put(I + (110 + k), stat[k / 2][k % 2]);
			got.put(row);
		}
		return o(I + 103, a(o(I + 105, r.result, I + 106, got, I + 118, u.acct.get(L + 12), I + 119, u.item.get(L + 225),
				I + 120, u.item.get(L + 223), I + 121, u.item.get(L + 224), "itemPosion", u.item.get("item_potion"),
				"itemGambleCount", u.item.get("item_gamble_count"))));
	}

	/**
	 * The tax gold due now, as the client's tax popup counts it: whole minutes since tax_time, at most master
	 * data's tax_time_limit, times (tax_default + tax_chapter per 7 stages cleared in each mode) plus 10% a level.
	 */
	static int taxDue(long minutes, int[] cleared, int level) {
		int min = (int) Math.min(minutes, Pages.master("config_Tax", "tax_time_limit", null, 60));
		int chapter = 0;
		for (int c : cleared)
			chapter += c / 7;
		int perMin = Pages.master("config_Tax", "tax_default", null, 10) + Pages.master("config_Tax", "tax_chapter", null, 1) * chapter;
		return (perMin + level * perMin * 10 / 100) * min;
	}

	/** Request 9590: adds the tax due to the gold and starts the tax time again now; under a minute gets -1. */
	private static Object getTax(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		long minutes = java.time.Duration.between(LocalDateTime.parse(u.acct.getString("tax_time"), Pages.TIME), LocalDateTime.now()).toMinutes();
		int[] cleared = new int[3];
		for (int[] best : u.stages.values())
			for (int m = 0; m < 3; m++)
				cleared[m] += best[m] > 0 ? 1 : 0;
		int gold = taxDue(minutes, cleared, u.acct.getInt("tax_level"));
		if (minutes < 1)
			r.result = -1;
		else
			u.acct.put(L + 11, u.acct.getInt(L + 11) + gold).put("tax_time", Pages.time(0));
		return o("getTax", a(o("retCode", r.result, "getGold", gold, "remainGold", u.acct.get(L + 11), "tax_time", u.acct.get("tax_time"))));
	}

	/** Request 9591: the next tax level for master data's rubies (static_tbl_tax), up to tax_upgrade_max. */
	private static Object upgradeTax(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int level = u.acct.getInt("tax_level");
		if (level >= Pages.master("config_Tax", "tax_upgrade_max", null, 0))
			r.result = -1;
		else if (pay(r, u.acct, L + 12, Pages.master("static_tbl_tax", "use_ruby", "level", level + 1, 0)))
			u.acct.put("tax_level", ++level);
		return o("upgradeTax", a(o("retCode", r.result, "tax_level", level, "remainRuby", u.acct.get(L + 12))));
	}

	/** Request 9592: a gold coupon of the posted kind (74 + kind) gives the gold of master data's gold shop row of that kind. */
	private static Object goldCoupon(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int id = Integer.parseInt(r.f("useCoupon")), kind = id - 74;
		int[] left = GOLD_COUPONS.computeIfAbsent(u.idx, k -> new int[3]);
		if (kind < 0 || kind > 2 || left[kind] <= 0)
			return o("useGoldCoupon", a(o("retCode", r.result = -615)));
		left[kind]--;
		u.acct.put(L + 11, u.acct.getInt(L + 11) + price("14", "118", kind, "119"));
		return o("useGoldCoupon", a(o("retCode", 1, "remainGold", u.acct.get(L + 11), "useCoupon", id, "remainCoupon", left[kind])));
	}
}
