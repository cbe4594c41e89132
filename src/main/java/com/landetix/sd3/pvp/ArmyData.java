/*
 * Holds one side of a PvP match as fixed-size arrays. There are three slots with two generals
 * each, per-general Over* and superCount values, and one InGameItem per general holding three item
 * positions. SetNew resets a lineup to -1 general and item numbers. MakeReplayArmyData turns a
 * lineup into a JSON string and SetArmyInReplay fills an ArmyData back from one, so the Messages
 * keys used on both sides must resolve to the same names. SoldierInfo, SoldierCount, GeneralCount
 * and PointString are neither written nor read here.
 */
package com.landetix.sd3.pvp;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.InGameItem;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArmyData {
	public String Name;
	public String GuildName;
	public int tier;
	public int rankPoint;


	/**
	 * The first index of every per-slot array is the slot, 0 to 2, matching the i < 3 loops below.
	 */
	public int[] SlotLevel = new int[3];
	/**
	 * The second index is the general within the slot, 0 or 1; SetNew fills these with -1.
	 */
	public int[][] GeneralNum = new int[3][ 2];
	public int[][] GeneralLevel = new int[3][ 2];
	public int[] GeneralCount = new int[3];

	public int[] SoldierLevel = new int[3];
	public int[][] SoldierInfo = new int[3][20];
	public int[] SoldierCount = new int[3];

	public int[][] OverCount = new int[3][2];
	public int[][] OverAtt = new int[3][2];
	public int[][] OverHP = new int[3][2];
	public int[][] OverSkill = new int[3][2];
	public int[][] superCount = new int[3][2];

	// 장비 3*2개
	public InGameItem[][] item = new InGameItem[3][2]; // 아이템 보관

	public String PointString;	// 스트링 형태로 저장

	/**
	 * Java leaves object array cells null, so each InGameItem is created here. SetNew,
	 * SetItemBy_GeneralInven and SetArmyInReplay all write into item cells without null checks.
	 */
	public ArmyData() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				item[i][j] = new InGameItem();
			}
		}
	}

	/**
	 * Resets in place: GeneralNum to -1, GeneralLevel to 1, and SlotLevel, SoldierCount, Over* and
	 * superCount to 0. The three item nums of every general become -1, so MakeReplayArmyData then
	 * writes no items. Name, GuildName, tier, rankPoint, SoldierLevel and item levels, stats and
	 * bonuses are left as they were.
	 */
	public static void SetNew(ArmyData army) {
		Utils.SetArray(army.GeneralNum, -1);
		Utils.SetArray(army.GeneralLevel, 1);
		Utils.SetArray(army.SlotLevel, 0);
		Utils.SetArray(army.SoldierCount, 0);
		Utils.SetArray(army.OverCount, 0);
		Utils.SetArray(army.OverAtt, 0);
		Utils.SetArray(army.OverHP, 0);
		Utils.SetArray(army.OverSkill, 0);
		Utils.SetArray(army.superCount, 0);
		for (int i = 0; i < 3; i++) for (int j = 0; j < 2; j++) army.item[i][j].num[0] = army.item[i][j].num[1] = army.item[i][j].num[2] = -1;
	}

	/**
	 * slotIdx must be 0 to 2 and generalIdx 0 or 1, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void SetItemBy_GeneralInven(ArmyData army, int slotIdx, int generalIdx, GeneralInven gi) {
		InGameItem.InsertData_By_GeneralInven(army.item[slotIdx][generalIdx], gi);
	}

	// 리플레이 데이터를 서버에 json 형태로 형식을 맞춰서 올리기 위한 문자열을 만든다
	public static String MakeReplayArmyData(ArmyData army) {
		JSONObject camp_info = new JSONObject();

		try {
			// org.json drops a key whose value is null. A null Name or GuildName is therefore
			// absent from the output, and SetArmyInReplay's getString on it would throw and end
			// that read.
			camp_info.put(Messages.getString("ArmyData.0"), army.Name); //$NON-NLS-1$
			camp_info.put(Messages.getString("ArmyData.1"), army.GuildName); //$NON-NLS-1$
			camp_info.put(Messages.getString("ArmyData.2"), army.tier); //$NON-NLS-1$
			camp_info.put(Messages.getString("ArmyData.3"), army.rankPoint); //$NON-NLS-1$

			JSONObject soldier = new JSONObject();
			soldier.put(Messages.getString("ArmyData.4"), army.SoldierLevel[0]); //$NON-NLS-1$
			soldier.put(Messages.getString("ArmyData.5"), army.SoldierLevel[1]); //$NON-NLS-1$
			soldier.put(Messages.getString("ArmyData.6"), army.SoldierLevel[2]); //$NON-NLS-1$

			camp_info.put(Messages.getString("ArmyData.7"), soldier); //$NON-NLS-1$

			// Always three objects in slot order; the reader takes each object's array position as
			// its slot index.
			JSONArray slot_info = new JSONArray();
			for (int i = 0; i < 3; i++) {
				JSONObject slot = new JSONObject();
				slot.put(Messages.getString("ArmyData.8"), army.SlotLevel[i]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.9"), army.GeneralNum[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.10"), army.GeneralNum[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.11"), army.GeneralLevel[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.12"), army.GeneralLevel[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.13"), army.OverCount[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.14"), army.OverAtt[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.15"), army.OverHP[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.16"), army.OverSkill[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.17"), army.superCount[i][0]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.18"), army.OverCount[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.19"), army.OverAtt[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.20"), army.OverHP[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.21"), army.OverSkill[i][1]); //$NON-NLS-1$
				slot.put(Messages.getString("ArmyData.22"), army.superCount[i][1]); //$NON-NLS-1$

				slot_info.put(slot);
			}
			camp_info.put(Messages.getString("ArmyData.23"), slot_info); //$NON-NLS-1$


			JSONArray item_info = new JSONArray();

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 2; j++) {
					for (int k = 0; k < 3; k++) {
						// Only item positions with num >= 0 are written, each tagged with its
						// slot, general and position. An army whose only item is item[1][0].num[2]
						// = 5 yields one entry tagged 1, 0, 2.
						if (army.item[i][j].num[k] < 0) continue;
						JSONObject item = new JSONObject();
						item.put(Messages.getString("ArmyData.24"), i); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.25"), j); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.26"), k); //$NON-NLS-1$

						item.put(Messages.getString("ArmyData.27"), army.item[i][j].num[k]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.28"), army.item[i][j].level[k]); //$NON-NLS-1$
						// The four stat pairs of position k are flattened into eight keys, row by
						// row.
						item.put(Messages.getString("ArmyData.29"), army.item[i][j].stat[k][0][0]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.30"), army.item[i][j].stat[k][0][1]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.31"), army.item[i][j].stat[k][1][0]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.32"), army.item[i][j].stat[k][1][1]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.33"), army.item[i][j].stat[k][2][0]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.34"), army.item[i][j].stat[k][2][1]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.35"), army.item[i][j].stat[k][3][0]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.36"), army.item[i][j].stat[k][3][1]); //$NON-NLS-1$
						item.put(Messages.getString("ArmyData.37"), army.item[i][j].g_bonus[k]); //$NON-NLS-1$
						item_info.put(item);
					}
				}
			}
			camp_info.put(Messages.getString("ArmyData.38"), item_info); //$NON-NLS-1$

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return camp_info.toString();
	}


	// 아래는 스타트 캠프용 데이터 만들기
	public static String MakeStartCampData(ArmyData army) {
		// Holds just name, tier and rank point. None of these is a nested object, so
		// SetArmyInReplay's getJSONObject call would throw on this string.
		JSONObject camp_info = new JSONObject();

		try {
			camp_info.put(Messages.getString("ArmyData.39"), army.Name); //$NON-NLS-1$
			camp_info.put(Messages.getString("ArmyData.40"), army.tier); //$NON-NLS-1$
			camp_info.put(Messages.getString("ArmyData.41"), army.rankPoint); //$NON-NLS-1$
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return camp_info.toString();
	}


	/**
	 * Fills re with the enemy's name, tier and rank point text. MyCampString is parsed instead of
	 * EnemycampString when the replay's enemyIdx is the local user's userIdx.
	 */
	public static void GetEnemyDefaultInfo(ReplayData re, String MyCampString, String EnemycampString) {
		try {
			JSONObject camp_info;
			if (re.enemyIdx == GameMain.mydata.userIdx) camp_info = new JSONObject(MyCampString);
			else camp_info = new JSONObject(EnemycampString);

			re.__enemyName = camp_info.getString(Messages.getString("ArmyData.42")); //$NON-NLS-1$
			re.__enemyTier = camp_info.getInt(Messages.getString("ArmyData.43")); //$NON-NLS-1$
			// The text depends only on re.getRankPoint: above 0 uses ArmyData.45 (15 takes it),
			// and 0 or below uses ArmyData.46 (-3 takes it). A parse failure above skips this and
			// leaves the old text.
			if (re.getRankPoint > 0) {
				re.__rankPointString = String.format(Messages.getString("ArmyData.45"), re.getRankPoint); //$NON-NLS-1$
			}
			else {
				re.__rankPointString = String.format(Messages.getString("ArmyData.46"), re.getRankPoint); //$NON-NLS-1$
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes into the given army without clearing it first. Keys never reached keep prior values,
	 * and item positions absent from the item list keep their old num, so a clean result needs a
	 * reset such as SetNew beforehand.
	 */
	public static void SetArmyInReplay(ArmyData army, String campString) {
		try {
			JSONObject camp_info = new JSONObject(campString);

			army.Name = camp_info.getString(Messages.getString("ArmyData.47")); //$NON-NLS-1$
			army.GuildName = camp_info.getString(Messages.getString("ArmyData.48")); //$NON-NLS-1$
			army.tier = camp_info.getInt(Messages.getString("ArmyData.49")); //$NON-NLS-1$
			army.rankPoint = camp_info.getInt(Messages.getString("ArmyData.50")); //$NON-NLS-1$

			JSONObject soldier = camp_info.getJSONObject(Messages.getString("ArmyData.51")); //$NON-NLS-1$
			army.SoldierLevel[0] = soldier.getInt(Messages.getString("ArmyData.52")); //$NON-NLS-1$
			army.SoldierLevel[1] = soldier.getInt(Messages.getString("ArmyData.53")); //$NON-NLS-1$
			army.SoldierLevel[2] = soldier.getInt(Messages.getString("ArmyData.54")); //$NON-NLS-1$

			JSONArray slot_info = camp_info.getJSONArray(Messages.getString("ArmyData.55")); //$NON-NLS-1$
			// Takes the slot count from the array. Fewer than three leaves the other slots
			// untouched, and a fourth throws ArrayIndexOutOfBoundsException, which the
			// JSONException catch does not handle.
			for (int i = 0; i < slot_info.length(); i++) {
				JSONObject slot = slot_info.getJSONObject(i);
				army.SlotLevel[i] = slot.getInt(Messages.getString("ArmyData.56")); //$NON-NLS-1$
				army.GeneralNum[i][0] = slot.getInt(Messages.getString("ArmyData.57")); //$NON-NLS-1$
				army.GeneralNum[i][1] = slot.getInt(Messages.getString("ArmyData.58")); //$NON-NLS-1$
				army.GeneralLevel[i][0] = slot.getInt(Messages.getString("ArmyData.59")); //$NON-NLS-1$
				army.GeneralLevel[i][1] = slot.getInt(Messages.getString("ArmyData.60")); //$NON-NLS-1$
				army.OverCount[i][0] = slot.getInt(Messages.getString("ArmyData.61")); //$NON-NLS-1$
				army.OverAtt[i][0] = slot.getInt(Messages.getString("ArmyData.62")); //$NON-NLS-1$
				army.OverHP[i][0] = slot.getInt(Messages.getString("ArmyData.63")); //$NON-NLS-1$
				army.OverSkill[i][0] = slot.getInt(Messages.getString("ArmyData.64")); //$NON-NLS-1$
				// A missing or unreadable superCount is only printed to stderr and keeps its
				// previous value, so the rest of the slot still loads. Any other missing key
				// aborts the whole read through the outer catch.
				try {
					army.superCount[i][0] = slot.getInt(Messages.getString("ArmyData.65")); //$NON-NLS-1$
				} catch(Exception e) {
					System.err.println(Messages.getString("ArmyData.66") + e); //$NON-NLS-1$
				}
				army.OverCount[i][1] = slot.getInt(Messages.getString("ArmyData.67")); //$NON-NLS-1$
				army.OverAtt[i][1] = slot.getInt(Messages.getString("ArmyData.68")); //$NON-NLS-1$
				army.OverHP[i][1] = slot.getInt(Messages.getString("ArmyData.69")); //$NON-NLS-1$
				army.OverSkill[i][1] = slot.getInt(Messages.getString("ArmyData.70")); //$NON-NLS-1$
				try {
					army.superCount[i][1] = slot.getInt(Messages.getString("ArmyData.71")); //$NON-NLS-1$
				} catch(Exception e) {
					System.err.println(Messages.getString("ArmyData.72") + e); //$NON-NLS-1$
				}
			}

			// 장비 설정
			JSONArray item_info = camp_info.getJSONArray(Messages.getString("ArmyData.73")); //$NON-NLS-1$
			// Each entry places itself by its own slot, general and position tags, so array order
			// does not matter. A tag out of range throws ArrayIndexOutOfBoundsException past the
			// JSONException catch.
			for (int i = 0; i < item_info.length(); i++) {
				JSONObject item = item_info.getJSONObject(i);
				int idx = item.getInt(Messages.getString("ArmyData.74")); //$NON-NLS-1$
				int generalIdx = item.getInt(Messages.getString("ArmyData.75")); //$NON-NLS-1$
				int itemIdx = item.getInt(Messages.getString("ArmyData.76")); //$NON-NLS-1$
				army.item[idx][generalIdx].num[itemIdx] = item.getInt(Messages.getString("ArmyData.77")); //$NON-NLS-1$
				army.item[idx][generalIdx].level[itemIdx] = item.getInt(Messages.getString("ArmyData.78")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][0][0] = item.getInt(Messages.getString("ArmyData.79")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][0][1] = item.getInt(Messages.getString("ArmyData.80")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][1][0] = item.getInt(Messages.getString("ArmyData.81")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][1][1] = item.getInt(Messages.getString("ArmyData.82")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][2][0] = item.getInt(Messages.getString("ArmyData.83")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][2][1] = item.getInt(Messages.getString("ArmyData.84")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][3][0] = item.getInt(Messages.getString("ArmyData.85")); //$NON-NLS-1$
				army.item[idx][generalIdx].stat[itemIdx][3][1] = item.getInt(Messages.getString("ArmyData.86")); //$NON-NLS-1$

				army.item[idx][generalIdx].g_bonus[itemIdx] = item.getInt(Messages.getString("ArmyData.87")); //$NON-NLS-1$
			}
		} catch (JSONException e) {
			// On a JSON error, fields read so far stay set and the rest keep their earlier values.
			e.printStackTrace();
		}
	}
}
