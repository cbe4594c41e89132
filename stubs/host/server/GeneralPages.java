// Part of the stand-in game server: the pages of generals, king, soldiers, pets and the inventory
// (upgrades, equipment, sales, king change, the general collection), answered from the user's record
// (the login reply's king and account rows, general rows L+87, collection rows L+102, pet rows L+118,
// item rows L+202) with the master-data prices, and kept there for the next login.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static server.Pages.a;
import static server.Pages.master;
import static server.Pages.o;

final class GeneralPages {
	private static final String L = "NR_LoginProcess.", I = "NR_ItemProcess.", S = "Set_MasterDB.", M = "NR_MenuAndMapProcess.";
	/** Experience a material general gives per grade step, and a level of a general needs per grade step (MenuInfo.GENERAL_EXP_BY_GRADE). */
	static final int EXP_BY_GRADE = 100;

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
	}

	/** A new user's generals, one of each in the general collection of master data, and the first item of the item table. */
	static void starter(Pages.User u) throws JSONException {
		JSONArray dogam = GameServer.master == null ? null : GameServer.master.optJSONArray(S + 35);
		for (int i = 0; dogam != null && i < dogam.length(); i++)
			gained(u, u.addGeneral(dogam.getJSONObject(i).getInt(S + 178)).getInt(L + 90));
		JSONArray items = GameServer.master == null ? null : GameServer.master.optJSONArray(S + 61);
		if (items != null && items.length() > 0) {
			JSONObject it = items.getJSONObject(0);
			int[][] stat = new int[4][];
			stat[0] = new int[] { it.getInt(S + 289), it.getInt(S + 290) };
			for (int i = 1; i < 4; i++)
				stat[i] = new int[] { it.getInt(S + (289 + 2 * i)), it.getInt(S + (290 + 2 * i)) };
			u.addItem(it.getInt(S + 286), stat);
		}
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

	/** The row of the table whose field holds the value, or null. */
	static JSONObject row(JSONArray t, String field, long value) throws JSONException {
		for (int i = 0; i < t.length(); i++)
			if (t.getJSONObject(i).getLong(field) == value)
				return t.getJSONObject(i);
		return null;
	}

	/** Drops the row of the table whose field holds the value. */
	static void remove(JSONArray t, String field, long value) throws JSONException {
		for (int i = 0; i < t.length(); i++)
			if (t.getJSONObject(i).getLong(field) == value)
				t.remove(i--);
	}

	/**
	 * Experience of one upgrade: (grade + 1) per material, times 3 for a ruby upgrade of a general of grade 4
	 * or above (MenuCheck.GeneralExpUpPoint); levels up as the client counts it, one level per (grade + 1) steps.
	 * Returns {level, exp}.
	 */
	static int[] levelUp(int num, int level, int exp, int[] materials, boolean power) {
		int gain = 0;
		for (int m : materials)
			gain += (m / 1000 + 1) * EXP_BY_GRADE;
		if (power && num >= 4000)
			gain *= 3;
		int max = (num / 1000 + 1) * EXP_BY_GRADE;
		exp += gain;
		return new int[] { level + exp / max, exp % max, gain };
	}

	/** Price of an upgrade with the given count of materials: gold (column 0) or rubies (column 4) per material of the grade. */
	static int upgradePrice(int num, int count, boolean ruby) {
		return master(S + 8, S + (ruby ? 106 : 102), S + 101, num / 1000, 0) * count;
	}

	/**
	 * Request 100: the posted general gains the materials' experience (they leave the record) for gold or
	 * rubies by master data; without enough, result -1 and nothing changes.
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
		int price = g == null ? 0 : upgradePrice(g.getInt(L + 90), nums.length, ruby), have = u.acct.getInt(cash);
		if (g == null || nums.length == 0 || have < price)
			r.result = -1;
		else {
			int[] up = levelUp(g.getInt(L + 90), g.getInt(L + 91), g.getInt(L + 92), nums, ruby);
			g.put(L + 91, up[0]).put(L + 92, up[1]);
			u.acct.put(cash, have - price);
			for (int i = 0; i < used.length(); i++)
				remove(gens, L + 89, used.getJSONObject(i).getLong(L + 89));
			return o(I + 122, a(o(I + 124, 1, I + 125, ruby ? 1 : 0, I + 126, u.acct.get(L + 11), I + 127, u.acct.get(L + 12),
					I + 130, up[2])));
		}
		return o(I + 122, a(o(I + 124, r.result)));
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

	/** The candy price of a pet of the grade (PetInfo.PetUpgradePrice row) at the level, from master data (1-based there). */
	static int petPrice(int grade, int level) throws JSONException {
		JSONArray t = GameServer.master.getJSONArray(S + 10);
		for (int i = 0; i < t.length(); i++) {
			JSONObject p = t.getJSONObject(i);
			if (p.getInt(S + 109) == grade + 1 && p.getInt(S + 110) == level + 1)
				return p.getInt(S + 111);
		}
		return Integer.MAX_VALUE;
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
}
