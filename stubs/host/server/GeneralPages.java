// Part of the stand-in game server: the pages of generals, king, soldiers, pets and the inventory
// (upgrades, equipment, sales, king change, remake, the general and item collections), answered from the user's record
// (the login reply's king and account rows, general rows L+87, collection rows L+102, pet rows L+118,
// item rows L+202) with the master-data prices, and kept there for the next login.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static server.Pages.a;
import static server.Pages.master;
import static server.Pages.o;
import static server.Pages.row;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;

final class GeneralPages {
	private static final String L = "NR_LoginProcess.", I = "NR_ItemProcess.", S = "Set_MasterDB.", M = "NR_MenuAndMapProcess.";
	/** Experience a material general gives per grade step, and a level of a general needs per grade step (MenuInfo.GENERAL_EXP_BY_GRADE). */
	static final int EXP_BY_GRADE = 100;
	/** Rubies for an item of the item collection, once: master data has no column for it (the client reads only the rubies after). */
	static final int ITEM_COLLECTION_RUBY = 10;
	private static final Random RANDOM = new Random();

	static void init() {
		Pages.page("MakeQueue.75", "100", false, GeneralPages::upgradeGeneral);
		Pages.page("MakeQueue.699", "10000", false, GeneralPages::equipItem);
		Pages.page("MakeQueue.932", "12019", false, GeneralPages::sellGenerals);
		Pages.page("MakeQueue.693", "145", false, GeneralPages::sellItem);
		Pages.page("MakeQueue.119", "130", false, GeneralPages::upgradeSoldier);
		Pages.page("MakeQueue.276", "6100", false, GeneralPages::upgradeArrow);
		Pages.page("MakeQueue.682", "360", false, GeneralPages::changeKing);
		Pages.page("MakeQueue.107", "120", false, GeneralPages::upgradePet);
		Pages.page("MakeQueue.282", "6200", false, GeneralPages::collectionReward);
		Pages.page("MakeQueue.87", "110", false, GeneralPages::overPower);
		Pages.page("MakeQueue.1052", "113", false, GeneralPages::superPower);
		Pages.page("MakeQueue.288", "7000", false, GeneralPages::openSlot);
		Pages.page("MakeQueue.296", "7001", false, GeneralPages::upgradeSlot);
		Pages.page("MakeQueue.270", "6000", false, GeneralPages::upgradeInven);
		Pages.page("MakeQueue.709", "10100", false, GeneralPages::upgradeItem);
		Pages.page("MakeQueue.740", "10500", false, GeneralPages::petEx);
		Pages.page("MakeQueue.719", "10200", false, GeneralPages::sumItems);
		Pages.page("MakeQueue.724", "10210", false, GeneralPages::resumItems);
		Pages.page("MakeQueue.1082", "115", false, GeneralPages::remakeGeneral);
		Pages.page("MakeQueue.734", "10300", false, GeneralPages::itemCollectionReward);
	}

	/** A new user's generals, one of each in the general collection of master data, and the first item of the item table. */
	static void starter(Pages.User u) throws JSONException {
		JSONArray dogam = GameServer.master == null ? null : GameServer.master.optJSONArray(S + 35);
		for (int i = 0; dogam != null && i < dogam.length(); i++)
			u.addGeneral(dogam.getJSONObject(i).getInt(S + 178));
		JSONArray items = GameServer.master == null ? null : GameServer.master.optJSONArray(S + 61);
		if (items != null && items.length() > 0)
			newItem(u, items.getJSONObject(0));
	}

	/** A new item of the master-data item row: its base stat first, then the row's first three options. */
	static JSONObject newItem(Pages.User u, JSONObject it) throws JSONException {
		int[][] stat = new int[4][];
		for (int i = 0; i < 4; i++)
			stat[i] = new int[] { it.getInt(S + (289 + 2 * i)), it.getInt(S + (290 + 2 * i)) };
		return u.addItem(it.getInt(S + 286), stat);
	}

	/** A new item drawn from the master-data items of the group (number / 1000), as the item reply rows carry it. */
	static JSONObject drawItem(Pages.User u, int group) throws JSONException {
		JSONArray t = GameServer.master.getJSONArray(S + 61), in = a();
		for (int i = 0; i < t.length(); i++)
			if (t.getJSONObject(i).getInt(S + 286) / 1000 == group)
				in.put(t.getJSONObject(i));
		JSONObject it = newItem(u, in.getJSONObject(RANDOM.nextInt(in.length())));
		return o("idx", it.get(L + 204), "num", it.get(L + 205), "level", it.get(L + 206), "stat", a(it.get(L + 207), it.get(L + 208),
				it.get(L + 209), it.get(L + 210), it.get(L + 211), it.get(L + 212), it.get(L + 213), it.get(L + 214)));
	}

	/** The item reply row in the keys of the handler's rows, which start at first (idx, num, level, then the stats). */
	static JSONObject itemRow(JSONObject drawn, int first) throws JSONException {
		JSONObject row = o(I + first, drawn.get("idx"), I + (first + 1), drawn.get("num"), I + (first + 2), drawn.get("level"));
		for (int k = 0; k < 8; k++)
			row.put(I + (first + 3 + k), drawn.getJSONArray("stat").get(k));
		return row;
	}

	/** Marks the general number as owned in the user's collection row (one row per general, a flag per grade). */
	static void gained(Pages.User u, int num) throws JSONException {
		JSONObject row = row(u.table(L + 102), L + 105, num % 1000);
		if (row == null) {
			row = o(L + 105, num % 1000, L + 106, 0, L + 107, 0, L + 108, 0, L + 109, 0, L + 110, 0);
			u.table(L + 102).put(row);
		}
		row.put(L + (106 + num / 1000), 1);
	}

	/** Drops the row of the table whose field holds the value. */
	static void remove(JSONArray t, String field, long value) throws JSONException {
		for (int i = 0; i < t.length(); i++)
			if (t.getJSONObject(i).getLong(field) == value)
				t.remove(i--);
	}

	/**
	 * Experience of one upgrade: (grade + 1) per material, times 3 for a ruby upgrade of a general of grade 4
	 * or above (MenuCheck.GeneralExpUpPoint); levels up as the client counts it, one level per (grade + 1) steps,
	 * and at the level cap the rest is dropped. Returns {level, exp, gained exp}.
	 */
	static int[] levelUp(int num, int level, int exp, int cap, int[] materials, boolean power) {
		int gain = 0;
		for (int m : materials)
			gain += (m / 1000 + 1) * EXP_BY_GRADE;
		if (power && num >= 4000)
			gain *= 3;
		int max = (num / 1000 + 1) * EXP_BY_GRADE;
		exp += gain;
		if (level + exp / max >= cap)
			return new int[] { Math.max(level, cap), 0, gain };
		return new int[] { level + exp / max, exp % max, gain };
	}

	/** The level cap of a general number (MaxLevel of the CDN's general_info file of its grade, read as LoadScpritData.LoadGeneral reads it). */
	static int maxLevel(int num) {
		ByteBuffer b;
		try {
			b = ByteBuffer.wrap(Files.readAllBytes(GameServer.file(String.format("stubs/cdn/files/general_info_%02d.sgd", num / 1000)).toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		b.order(ByteOrder.LITTLE_ENDIAN);
		int count = b.getInt();
		for (int i = 0; i < count; i++) {
			skip(b, b.getInt());
			skip(b, b.getInt() + 12);
			int max = b.getInt();
			if (i == num % 1000)
				return max;
			skip(b, 36 * 4);
			skip(b, b.getInt() + 9 * 4);
			skip(b, b.getInt() * 12);
			skip(b, b.getInt() + 20);
		}
		return 1;
	}

	private static void skip(ByteBuffer b, int n) {
		b.position(b.position() + n);
	}

	/** Price of an upgrade with the given count of materials: gold (column 0) or rubies (column 4) per material of the grade. */
	static int upgradePrice(int num, int count, boolean ruby) {
		return master(S + 8, S + (ruby ? 106 : 102), S + 101, num / 1000, 0) * count;
	}

	/**
	 * Request 100: the posted general gains the materials' experience (they leave the record) for gold or
	 * rubies by master data; at its level cap, one material of the same grade also at its cap promotes it
	 * to the next grade (upgrade type 100) for the grade's promotion gold. Without enough, result -1.
	 */
	private static Object upgradeGeneral(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONArray gens = u.table(L + 87);
		JSONObject g = row(gens, L + 89, Long.parseLong(r.f("MakeQueue.78")));
		boolean ruby = "1".equals(r.f("MakeQueue.84"));
		String none = GameServer.name("MakeQueue.81");
		JSONArray used = a();
		for (String s : r.f("MakeQueue.83").split(GameServer.name("MakeQueue.82")))
			if (!s.isEmpty() && !s.equals(none) && row(gens, L + 89, Long.parseLong(s)) != null)
				used.put(row(gens, L + 89, Long.parseLong(s)));
		int[] nums = new int[used.length()];
		for (int i = 0; i < nums.length; i++)
			nums[i] = used.getJSONObject(i).getInt(L + 90);
		String cash = L + (ruby ? 12 : 11);
		int num = g == null ? 0 : g.getInt(L + 90), cap = g == null ? 0 : maxLevel(num) + g.getInt(L + 101);
		boolean promote = g != null && g.getInt(L + 91) >= cap && nums.length == 1 && nums[0] / 1000 == num / 1000
				&& used.getJSONObject(0).getInt(L + 91) >= maxLevel(nums[0]) + used.getJSONObject(0).getInt(L + 101);
		int price = promote ? master(S + 8, S + 103, S + 101, num / 1000, 0) : g == null ? 0 : upgradePrice(num, nums.length, ruby);
		if (g == null || nums.length == 0 || u.acct.getInt(cash) < price || !promote && g.getInt(L + 91) >= cap) {
			r.result = -1;
			return o(I + 122, a(o(I + 124, -1)));
		}
		int[] up = promote ? new int[] { 1, 0, 0 } : levelUp(num, g.getInt(L + 91), g.getInt(L + 92), cap, nums, ruby);
		g.put(L + 91, up[0]).put(L + 92, up[1]);
		if (promote) {
			g.put(L + 90, num + 1000);
			gained(u, num + 1000);
		}
		u.acct.put(cash, u.acct.getInt(cash) - price);
		for (int i = 0; i < used.length(); i++)
			remove(gens, L + 89, used.getJSONObject(i).getLong(L + 89));
		return o(I + 122, a(o(I + 124, 1, I + 125, promote ? 100 : ruby ? 1 : 0, I + 126, u.acct.get(L + 11), I + 127, u.acct.get(L + 12),
				I + 130, up[2], "generalPosion", u.item.get("general_potion"))));
	}

	/** Request 10000: puts the posted item in the general's slot (posted slot 0-2), or empties the slot for item -1. */
	private static Object equipItem(Pages.Req r) throws JSONException {
		JSONObject g = row(r.user.table(L + 87), L + 89, Long.parseLong(r.f("MakeQueue.702")));
		long item = Long.parseLong(r.f("MakeQueue.704"));
		int slot = Integer.parseInt(r.f("MakeQueue.706"));
		if (g == null || slot < 0 || slot > 2 || item >= 0 && row(r.user.table(L + 202), L + 204, item) == null)
			r.result = -1;
		else
			g.put(L + (98 + slot), item);
		return o(I + 250, a(o(I + 252, r.result)));
	}

	/** Request 12019: the posted generals leave the record for the master-data sale price of their grade (column 3) each. */
	private static Object sellGenerals(Pages.Req r) throws JSONException {
		JSONArray gens = r.user.table(L + 87);
		String[] parts = r.f("MakeQueue.935").split(GameServer.name("MenuUI.940"));
		int gold = r.user.acct.getInt(L + 11);
		for (int i = 1; i < parts.length; i++) {
			long idx = Long.parseLong(parts[i].replaceAll("^(-?\\d+).*$", "$1"));
			JSONObject g = row(gens, L + 89, idx);
			if (g != null) {
				gold += master(S + 8, S + 105, S + 101, g.getInt(L + 90) / 1000, 0);
				remove(gens, L + 89, idx);
			}
		}
		r.user.acct.put(L + 11, gold);
		return o(I + 320, a(o(I + 322, 1, I + 323, gold)));
	}

	/** Request 145: the posted item leaves the record (and its general's slot) for the master-data price of its group (column 0). */
	private static Object sellItem(Pages.Req r) throws JSONException {
		long idx = Long.parseLong(r.f("MakeQueue.696"));
		JSONObject it = row(r.user.table(L + 202), L + 204, idx);
		if (it == null) {
			r.result = -1;
			return o(I + 175, a(o(I + 177, -1)));
		}
		remove(r.user.table(L + 202), L + 204, idx);
		JSONArray gens = r.user.table(L + 87);
		for (int i = 0; i < gens.length(); i++)
			for (int k = 98; k <= 100; k++)
				if (gens.getJSONObject(i).getLong(L + k) == idx)
					gens.getJSONObject(i).put(L + k, -1);
		int gold = r.user.acct.getInt(L + 11) + master(S + 63, S + 302, S + 301, it.getInt(L + 205) / 1000, 0);
		r.user.acct.put(L + 11, gold);
		return o(I + 175, a(o(I + 177, 1, I + 178, gold)));
	}

	/** Request 130: the soldier rises a level for the master-data gold price of its level; the reply carries the gold either way. */
	private static Object upgradeSoldier(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		String field = L + (57 + Integer.parseInt(r.f("MakeQueue.124")));
		int level = u.king.getInt(field), price = master(S + 9, S + 108, S + 107, level - 1, Integer.MAX_VALUE);
		int gold = u.acct.getInt(L + 11);
		if (level >= u.king.getInt(L + 54) || gold < price)
			r.result = -1;
		else {
			u.king.put(field, level + 1);
			u.acct.put(L + 11, gold -= price);
		}
		return o(I + 163, a(o(I + 165, r.result, I + 166, gold)));
	}

	/** Request 6100: the king's arrow rises a level for the master-data ruby price of its level. */
	private static Object upgradeArrow(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int level = u.king.getInt(L + 68), price = master(S + 33, S + 177, S + 176, level, Integer.MAX_VALUE);
		int ruby = u.acct.getInt(L + 12);
		if (ruby < price)
			r.result = -1;
		else {
			u.king.put(L + 68, level + 1);
			u.acct.put(L + 12, ruby -= price);
		}
		return o(I + 189, a(o(I + 191, r.result, I + 192, ruby)));
	}

	/** Request 360: the posted king (the action row's king) becomes the chosen one, if the user has it (king 0 always). */
	private static Object changeKing(Pages.Req r) throws JSONException {
		JSONObject act = new JSONArray(r.f("MakeQueue.685")).getJSONObject(0);
		int king = act.getInt(GameServer.name("MakeQueue.1"));
		if (king < 0 || king > 3 || king > 0 && r.user.acct.getInt(L + (7 + king)) != 1)
			r.result = -1;
		else
			r.user.acct.put(L + 7, king);
		return o(I + 247, a(o(I + 249, r.result)));
	}

	/**
	 * Request 120: the user's pet (posted king and pet, rows of 11 by grade) rises a level for the candy price of
	 * master data by its grade and level (the posted item: grade * 30 + level, 210 more for the first row).
	 */
	private static Object upgradePet(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int king = Integer.parseInt(r.f("MakeQueue.112")), pet = Integer.parseInt(r.f("MakeQueue.114"));
		int item = Integer.parseInt(r.f("MakeQueue.110")) - (pet < 11 ? 210 : 0);
		JSONObject row = null;
		for (int i = 0; i < u.table(L + 118).length(); i++) {
			JSONObject p = u.table(L + 118).getJSONObject(i);
			if (p.getInt(L + 120) == king && p.getInt(L + 121) == pet)
				row = p;
		}
		int candy = u.acct.getInt(L + 13), price = petPrice(item / 30 + (pet < 11 ? 10 : 0), item % 30);
		if (row == null || row.getInt(L + 122) != item % 30 || candy < price)
			r.result = -1;
		else {
			row.put(L + 122, item % 30 + 1);
			u.acct.put(L + 13, candy -= price);
		}
		return o(I + 159, a(o(I + 161, r.result, I + 162, candy)));
	}

	/** The candy price of a pet of the grade (PetInfo.PetUpgradePrice row) at the level, from master data (1-based there); 0 where it has none, as the client's table holds. */
	static int petPrice(int grade, int level) throws JSONException {
		JSONArray t = GameServer.master.getJSONArray(S + 10);
		for (int i = 0; i < t.length(); i++) {
			JSONObject p = t.getJSONObject(i);
			if (p.getInt(S + 109) == grade + 1 && p.getInt(S + 110) == level + 1)
				return p.getInt(S + 111);
		}
		return 0;
	}

	/** Request 6200: the rubies of master data for a general collected in all four grades, once. */
	private static Object collectionReward(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int idx = Integer.parseInt(r.f("MakeQueue.285"));
		JSONObject row = row(u.table(L + 102), L + 105, idx);
		boolean all = row != null && row.getInt(L + 110) == 0;
		for (int k = 106; all && k <= 109; k++)
			all = row.getInt(L + k) > 0;
		if (!all)
			r.result = -1;
		else {
			row.put(L + 110, 1);
			u.acct.put(L + 12, u.acct.getInt(L + 12) + master(S + 35, S + 181, S + 178, idx, 0));
		}
		return o(M + 113, a(o(M + 115, r.result, M + 116, u.acct.get(L + 12))));
	}

	/**
	 * Request 15000's rows other than the tutorial's (MainNetwork.INSERT_ACTION: type, king, slot, value): 1 puts a
	 * general (idx, or -1) in the king's slot, 2 a pet (or -1) in the king's pet slot, 5 and 7 lock a general or an item.
	 */
	static void action(Pages.User u, int type, int king, long slot, long value) throws JSONException {
		if (king != 0)
			return;
		if (type == 1)
			u.king.put(L + (60 + slot), value);
		else if (type == 2)
			u.king.put(L + (66 + slot), value);
		else if (type == 5 && row(u.table(L + 87), L + 89, slot) != null)
			row(u.table(L + 87), L + 89, slot).put(L + 93, value);
		else if (type == 7 && row(u.table(L + 202), L + 204, slot) != null)
			row(u.table(L + 202), L + 204, slot).put(L + 215, value);
	}

	/**
	 * Request 110: a general of grade 3 or above gains an over-power count and a point of attack, HP or skill
	 * (drawn), for the master-data price of its grade and count: rubies without a material, gold with one (it leaves).
	 */
	private static Object overPower(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONObject g = row(u.table(L + 87), L + 89, Long.parseLong(r.f("MakeQueue.90")));
		long use = Long.parseLong(r.f("MakeQueue.92"));
		String cash = L + (use == 0 ? 12 : 11);
		int count = g == null ? 0 : g.getInt(L + 94), max = master(S + 51, S + 232, null, 0);
		int price = g == null ? 0 : overPowerPrice(g.getInt(L + 90) / 1000, count, use == 0);
		if (g == null || count >= max || u.acct.getInt(cash) < price || use != 0 && row(u.table(L + 87), L + 89, use) == null) {
			r.result = -1;
			return o(I + 133, a(o(I + 135, -1)));
		}
		int type = RANDOM.nextInt(3);
		g.put(L + 94, count + 1).put(L + (95 + type), g.getInt(L + (95 + type)) + 1);
		u.acct.put(cash, u.acct.getInt(cash) - price);
		if (use != 0)
			remove(u.table(L + 87), L + 89, use);
		return o(I + 133, a(o(I + 135, 1, I + 136, count + 1, I + 137, g.get(L + 95), I + 138, g.get(L + 96), I + 139, g.get(L + 97),
				I + 140, type, I + 141, u.acct.get(L + 11), I + 142, u.acct.get(L + 12))));
	}

	/** The over-power price of master data for the grade and count: rubies or gold. */
	static int overPowerPrice(int grade, int count, boolean ruby) throws JSONException {
		JSONArray t = GameServer.master.getJSONArray(S + 52);
		for (int i = 0; i < t.length(); i++) {
			JSONObject p = t.getJSONObject(i);
			if (p.getInt(S + 236) == grade && p.getInt(S + 237) == count)
				return p.getInt(S + (ruby ? 239 : 238));
		}
		return Integer.MAX_VALUE;
	}

	/** Request 113: a general of grade 8 or above gains a super count for the gold and super stones of master data. */
	private static Object superPower(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONObject g = row(u.table(L + 87), L + 89, Long.parseLong(r.f("MakeQueue.1055")));
		int count = g == null ? 0 : g.getInt(L + 101), gold = Integer.MAX_VALUE, stones = Integer.MAX_VALUE;
		JSONArray t = GameServer.master.getJSONArray(S + 85);
		for (int i = 0; g != null && i < t.length(); i++) {
			JSONObject p = t.getJSONObject(i);
			if (p.getInt(S + 240) == g.getInt(L + 90) / 1000 && p.getInt(S + 241) == count) {
				gold = p.getInt(S + 242);
				stones = p.getInt(S + 243);
			}
		}
		if (g == null || u.acct.getInt(L + 11) < gold || u.acct.getInt(L + 16) < stones) {
			r.result = -1;
			return o(I + 145, a(o(I + 147, -1)));
		}
		g.put(L + 101, count + 1);
		u.acct.put(L + 11, u.acct.getInt(L + 11) - gold).put(L + 16, u.acct.getInt(L + 16) - stones);
		return o(I + 145, a(o(I + 147, 1, I + 148, u.acct.get(L + 16), I + 149, u.acct.get(L + 11))));
	}

	/** Request 7000: opens a locked general slot of the king, for candy at the master-data king level or rubies below it. */
	private static Object openSlot(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int slot = Integer.parseInt(r.f("MakeQueue.293"));
		String field = L + (60 + slot);
		boolean candy = u.king.getInt(L + 54) >= master(S + 37, S + 185, S + 184, slot, Integer.MAX_VALUE);
		String cash = L + (candy ? 13 : 12);
		int price = master(S + 37, S + (candy ? 186 : 187), S + 184, slot, Integer.MAX_VALUE);
		if (u.king.getLong(field) != -100 || u.acct.getInt(cash) < price)
			r.result = -1;
		else {
			u.king.put(field, -1);
			u.acct.put(cash, u.acct.getInt(cash) - price);
		}
		return o(I + 193, a(o(I + 195, r.result, I + 196, u.acct.get(L + 13), I + 197, u.acct.get(L + 12))));
	}

	/** Request 7001: a general slot of the king rises a level for the candy of master data by its level. */
	private static Object upgradeSlot(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		String field = L + (63 + Integer.parseInt(r.f("MakeQueue.301")));
		int level = u.king.getInt(field), price = master(S + 36, S + 183, S + 182, level + 1, Integer.MAX_VALUE);
		if (u.acct.getInt(L + 13) < price)
			r.result = -1;
		else {
			u.king.put(field, level + 1);
			u.acct.put(L + 13, u.acct.getInt(L + 13) - price);
		}
		return o(I + 199, a(o(I + 201, r.result, I + 202, u.acct.get(L + 13))));
	}

	/**
	 * Request 6000: the general (0), item (1) or relic (2) inventory grows by the master-data step, for rubies: the
	 * default price plus the step price per step already taken, up to the master-data maximum.
	 */
	private static Object upgradeInven(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int kind = Integer.parseInt(r.f("MakeQueue.273"));
		JSONObject rec = kind == 0 ? u.acct : u.item;
		String field = L + (kind == 0 ? 31 : kind == 1 ? 226 : 236);
		int have = rec.getInt(field), step = master(S + 29, S + 166, null, 1);
		int price = master(S + 29, S + 163, null, 0) + master(S + 29, S + 164, null, 0) * ((have - master(S + 29, S + 167, null, 0)) / step);
		if (have >= master(S + 29, S + 165, null, 0) || u.acct.getInt(L + 12) < price)
			r.result = -1;
		else {
			rec.put(field, have + step);
			u.acct.put(L + 12, u.acct.getInt(L + 12) - price);
		}
		return o(I + 179, a(o(I + 181, r.result, I + 182, u.acct.get(L + 31), I + 184, u.item.get(L + 226), I + 186, u.item.get(L + 236),
				I + 188, u.acct.get(L + 12))));
	}

	/**
	 * Request 10100: the item rises a level (up to 5) for the master-data gold (column 1) or candy (column 3) of its
	 * group; its first stat grows by the item's base value of master data.
	 */
	private static Object upgradeItem(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONObject it = row(u.table(L + 202), L + 204, Long.parseLong(r.f("MakeQueue.712")));
		boolean candy = "1".equals(r.f("MakeQueue.716"));
		String cash = L + (candy ? 13 : 11);
		int price = it == null ? 0 : master(S + 63, S + (candy ? 305 : 303), S + 301, it.getInt(L + 205) / 1000, Integer.MAX_VALUE);
		if (it == null || it.getInt(L + 206) >= 5 || u.acct.getInt(cash) < price) {
			r.result = -1;
			return o(I + 253, a(o(I + 255, -1)));
		}
		it.put(L + 206, it.getInt(L + 206) + 1).put(L + 208, it.getInt(L + 208) + master(S + 61, S + 290, S + 286, it.getInt(L + 205), 0));
		u.acct.put(cash, u.acct.getInt(cash) - price);
		JSONObject row = o(I + 257, it.get(L + 204), I + 258, it.get(L + 205), I + 259, it.get(L + 206));
		for (int k = 0; k < 8; k++)
			row.put(I + (260 + k), it.get(L + (207 + k)));
		return o(I + 253, a(o(I + 255, 1, I + 256, a(row), I + 268, u.acct.get(L + 11), I + 269, u.acct.get(L + 13))));
	}

	/**
	 * Request 10500: the pet evolution of the tab (posted 1 for tab 0, 0 for tab 1) takes the posted type, or levels up
	 * when the type stays, for the master-data candy of its level and type (half on tab 1); type 0 resets it free.
	 */
	private static Object petEx(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		int tab = Integer.parseInt(r.f("MakeQueue.743")), type = Integer.parseInt(r.f("MakeQueue.745"));
		JSONObject row = null;
		for (int i = 0; i < u.table(L + 241).length(); i++)
			if (u.table(L + 241).getJSONObject(i).getInt(L + 243) == tab)
				row = u.table(L + 241).getJSONObject(i);
		if (row == null)
			u.table(L + 241).put(row = o(L + 243, tab, L + 244, 0, L + 245, 0));
		boolean same = row.getInt(L + 244) == type;
		int level = same ? row.getInt(L + 245) : 0;
		int price = type == 0 ? 0 : master(S + 65, S + (308 + type), S + 308, level, Integer.MAX_VALUE) / (tab == 0 ? 2 : 1);
		if (u.acct.getInt(L + 13) < price)
			r.result = -1;
		else {
			row.put(L + 244, type).put(L + 245, type == 0 ? 0 : level + (same ? 1 : 0));
			u.acct.put(L + 13, u.acct.getInt(L + 13) - price);
		}
		return o(I + 309, a(o(I + 311, r.result, I + 312, u.acct.get(L + 13), I + 313, row.get(L + 245))));
	}

	/** The posted items (idx, each after a separator of the given Messages keys) that the user has, or null if one is missing. */
	static JSONArray posted(Pages.User u, String list, String... separators) throws JSONException {
		for (String sep : separators)
			list = list.replace(GameServer.name(sep), ",");
		JSONArray out = a();
		for (String s : list.split(",")) {
			JSONObject it = row(u.table(L + 202), L + 204, Long.parseLong(s));
			if (it == null)
				return null;
			out.put(it);
		}
		return out;
	}

	/** Removes the items from the record and takes the gold or rubies; the new item's reply row. */
	static JSONObject spend(Pages.User u, JSONArray items, String cash, int price) throws JSONException {
		for (int i = 0; i < items.length(); i++)
			remove(u.table(L + 202), L + 204, items.getJSONObject(i).getLong(L + 204));
		u.acct.put(cash, u.acct.getInt(cash) - price);
		return drawItem(u, items.getJSONObject(0).getInt(L + 205) / 1000);
	}

	/** Request 10200: five of the user's items become a new item of the first one's group, for the master-data gold (column 2) of the group. */
	private static Object sumItems(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONArray items = posted(u, r.f("MakeQueue.722"), "MenuUI.900", "MenuUI.901", "MenuUI.902", "MenuUI.903");
		int price = items == null ? 0 : master(S + 63, S + 304, S + 301, items.getJSONObject(0).getInt(L + 205) / 1000, Integer.MAX_VALUE);
		if (items == null || items.length() != 5 || u.acct.getInt(L + 11) < price) {
			r.result = -1;
			return o(I + 270, a(o(I + 272, -1)));
		}
		JSONObject made = itemRow(spend(u, items, L + 11, price), 274);
		return o(I + 270, a(o(I + 272, 1, I + 273, a(made), I + 285, u.acct.get(L + 11))));
	}

	/** Request 10210: two items for the master-data gold, or one (second idx -1) for its rubies, become a new item of the first one's group. */
	private static Object resumItems(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		boolean ruby = "1".equals(r.f("MakeQueue.727"));
		String list = r.f("MakeQueue.729") + (ruby ? "" : "," + r.f("MakeQueue.731"));
		JSONArray items = posted(u, list);
		String cash = L + (ruby ? 12 : 11);
		int price = master(S + 73, S + (ruby ? 322 : 321), null, Integer.MAX_VALUE);
		if (items == null || u.acct.getInt(cash) < price) {
			r.result = -1;
			return o(I + 286, a(o(I + 288, -1)));
		}
		JSONObject made = itemRow(spend(u, items, cash, price), 290);
		return o(I + 286, a(o(I + 288, 1, I + 289, a(made), I + 301, u.acct.get(L + 11), I + 302, u.acct.get(L + 12))));
	}

	/**
	 * Request 115 (REMAKE_GENERAL_NEW): for the remake gold of master data by its grade, the general becomes another
	 * general drawn among those whose master-data collection row spans its grade, at level 1 with no over-power or
	 * super count. The posted choice (popup 210's two options) names nothing the stand-in can tell apart; both draw alike.
	 */
	private static Object remakeGeneral(Pages.Req r) throws JSONException {
		Pages.User u = r.user;
		JSONObject g = row(u.table(L + 87), L + 89, Long.parseLong(r.f("MakeQueue.1085")));
		int grade = g == null ? 0 : g.getInt(L + 90) / 1000, price = master(S + 66, S + 312, S + 311, grade, Integer.MAX_VALUE);
		JSONArray dogam = GameServer.master.getJSONArray(S + 35), in = a();
		for (int i = 0; g != null && i < dogam.length(); i++) {
			JSONObject d = dogam.getJSONObject(i);
			if (d.getInt(S + 179) <= grade && grade <= d.getInt(S + 180) && d.getInt(S + 178) != g.getInt(L + 90) % 1000)
				in.put(d.getInt(S + 178));
		}
		if (g == null || in.length() == 0 || u.acct.getInt(L + 11) < price) {
			r.result = -1;
			return o(I + 152, a(o(I + 154, -1)));
		}
		int num = grade * 1000 + in.getInt(RANDOM.nextInt(in.length()));
		g.put(L + 90, num).put(L + 91, 1).put(L + 92, 0).put(L + 101, 0);
		for (int k = 94; k <= 97; k++)
			g.put(L + k, 0);
		gained(u, num);
		u.acct.put(L + 11, u.acct.getInt(L + 11) - price);
		return o(I + 152, a(o(I + 154, 1, I + 155, num, I + 156, u.acct.get(L + 11))));
	}

	/** Request 10300: the rubies of an item of the item collection (login rows L+237) the user has got, once. */
	private static Object itemCollectionReward(Pages.Req r) throws JSONException {
		JSONObject row = row(r.user.table(L + 237), L + 239, Long.parseLong(r.f("MakeQueue.737")));
		if (row == null || row.getInt(L + 240) != 0)
			r.result = -1;
		else {
			row.put(L + 240, 1);
			r.user.acct.put(L + 12, r.user.acct.getInt(L + 12) + ITEM_COLLECTION_RUBY);
		}
		return o(I + 303, a(o(I + 305, r.result, I + 306, r.user.acct.get(L + 12))));
	}
}
