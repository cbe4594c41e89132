/*
 * Copies the three equipped items of a general into fixed per-slot arrays. The data comes either
 * from the local inventory or from a JSON array. Slot i of num, level, stat and g_bonus describes
 * the same item.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.ItemInven;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InGameItem {
	public int num[] = new int[3];
	public int level[] = new int[3];
	public int stat[][][] = new int[3][4][2]; // 0장 00= 왼스텟종류 : 5,6,7,8,10,11,15,16, 01 = 왼스텟양 02 오가데 00라데 01오른양
	public int g_bonus[] = new int[3]; // 지력 정지->빙결 보너스.

	public static void InsertData_By_GeneralInven(InGameItem item, GeneralInven gi) {
		for (int i = 0; i < 3; i++) {
			// Each slot starts at -1. If a slot is empty or its item is not found, num stays -1,
			// but level, stat and g_bonus keep their previous values.
			item.num[i] = -1;

			if (gi.equipItems[i] < 0)
				continue; // 장착 안한 곳 제외

			// equipItems holds an item id that must be looked up. A negative result means the item
			// is missing from mydata.items.
			int pos = ItemInven.FindIdx(GameMain.mydata, gi.equipItems[i]);
			if (pos >= 0) {
				ItemInven iv = GameMain.mydata.items.get(pos);

				item.num[i] = iv.num;
				item.level[i] = iv.level;
				for (int j = 0; j < 4; j++) {
					item.stat[i][j][0] = iv.stat[j][0];
					item.stat[i][j][1] = iv.stat[j][1];
				}
				// Taken from the item's info table entry, not from the inventory entry.
				item.g_bonus[i] = GameMain.itemInfo[iv.No].g_bonus;
			}
		}
	}

	/**
	 * Fills slots in array order and expects at most three entries. It never sets g_bonus, and
	 * slots past the array's length keep their old values.
	 */
	public static void InsertData_By_JSONArray(InGameItem item, JSONArray jsonArray){
		try{
			for (int i=0; i<jsonArray.length(); i++){
				JSONObject json = jsonArray.getJSONObject(i);

				item.num[i] = json.getInt(Messages.getString("InGameItem.0"));
				item.level[i] = json.getInt(Messages.getString("InGameItem.1"));

				item.stat[i][0][0] = json.getInt(Messages.getString("InGameItem.2"));
				item.stat[i][0][1] = json.getInt(Messages.getString("InGameItem.3"));

				item.stat[i][1][0] = json.getInt(Messages.getString("InGameItem.4"));
				item.stat[i][1][1] = json.getInt(Messages.getString("InGameItem.5"));

				item.stat[i][2][0] = json.getInt(Messages.getString("InGameItem.6"));
				item.stat[i][2][1] = json.getInt(Messages.getString("InGameItem.7"));

				item.stat[i][3][0] = json.getInt(Messages.getString("InGameItem.8"));
				item.stat[i][3][1] = json.getInt(Messages.getString("InGameItem.9"));
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
	}
}
