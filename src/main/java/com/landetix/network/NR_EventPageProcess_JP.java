/*
 * Adds three request states to the event-page response handling. Each of these states reads the
 * first object of a named JSON array. When that object's retCode is 1, the handler copies mileage,
 * comma-separated reward lists and the ruby balance into ud. Process always runs the parent
 * handler first, and a matched state then replaces its return code. UserEventGet fills the same
 * kind of values into GameMain.mydata from a flat object whose keys may each be absent.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_EventPageProcess_JP extends NR_EventPageProcess {

	public NR_EventPageProcess_JP(GameMain gmain) {
		super(gmain);
	}

	@Override
	public int Process(JSONObject jsonObj, Queue qd) {
		// The parent handler runs for every state, including the three matched below, and any
		// other state returns its code unchanged.
		int retCode = super.Process(jsonObj, qd);

		switch (qd.State) {
		case 200000:
			retCode = Use_Ruby_Event(jsonObj);
			break;
		case 200001:
			retCode = billing_reward(jsonObj);
			break;
		case 200002:
			retCode = growth_reward(jsonObj);
			break;
		}
		return retCode;
	}
	
	/**
	 * Returns -1 if the array or retCode cannot be read; otherwise it returns the server's
	 * retCode, even when a later step throws after ud was partly updated.
	 */
	private int billing_reward(JSONObject jsonObj) {
		int retCode = -1;

		try {
			// Only element 0 is read; a missing key or an empty array throws and the method
			// returns -1.
			JSONObject json = (JSONObject)((JSONArray)jsonObj.get("billing_reward")).getJSONObject(0);

			NET.DEBUG("billing_reward", json.toString());
			// Every update below runs only for retCode 1, so any other server code passes through
			// with ud unchanged.
			retCode = (int) json.getInt("retCode");

			if (retCode == 1) {
				ud.billing_mileage = (int) json.getInt("remain_mileage");

				/* ud.billing_reward取得 */
				String[] strArray = (json.getString("billing_reward")).split(",");

				// Splitting an empty string gives one empty element, so this check passes and
				// parseInt throws into the catch; for "2,0,1" the array becomes {2, 0, 1}.
				if (strArray.length > 0) {
					// A new array replaces the old one, so its length always follows the server
					// list.
					ud.billing_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						ud.billing_reward[i] = Integer.parseInt(strArray[i]);
					}
				}

				/* ルビーの絶対量更新 */
				int type = (int) json.getInt("type");
				// type, amount and remainAmount must all be present, because getInt throws on a
				// missing key.
				int amount = (int) json.getInt("amount");
				int remainAmount = (int) json.getInt("remainAmount");
				// remainAmount is an absolute balance that overwrites ud.Ruby only for type 2; any
				// other type leaves it as it was.
				switch (type) {
				case 2:
					ud.Ruby = remainAmount;
					break;
			}
				
				// Runs only on success and after ud is updated; neither of the other two handlers
				// calls it.
				MainNetwork.BACK_CheckProvider();
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}

	/**
	 * Same steps as billing_reward, applied to the use_ruby_reward array and the use_ruby fields
	 * of ud, with no provider call at the end.
	 */
	private int Use_Ruby_Event(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = (JSONObject)((JSONArray)jsonObj.get("use_ruby_reward")).getJSONObject(0);

			NET.DEBUG("USE_RUBY_EVENT", json.toString());
			retCode = (int) json.getInt("retCode");

			if (retCode == 1) {
				ud.use_ruby_mileage = (int) json.getInt("remain_mileage");

				/* ud.use_ruby_reward取得 */
				String[] strArray = (json.getString("use_ruby_reward")).split(",");

				if (strArray.length > 0) {
					ud.use_ruby_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						ud.use_ruby_reward[i] = Integer.parseInt(strArray[i]);
					}
				}

				/* ルビーの絶対量更新 */
				int type = (int) json.getInt("type");
				int amount = (int) json.getInt("amount");
				int remainAmount = (int) json.getInt("remainAmount");
				switch (type) {
				case 2:
					ud.Ruby = remainAmount;
					break;
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}
	
	/**
	 * Same as the other handlers but with no mileage. It fills growth_reward and then
	 * growth_bonus_reward, so a bad value in the first list leaves the second list and the ruby
	 * balance untouched.
	 */
	private int growth_reward(JSONObject jsonObj) {
		int retCode = -1;

		try {
			JSONObject json = (JSONObject)((JSONArray)jsonObj.get("growth_reward")).getJSONObject(0);

			NET.DEBUG("growth_reward", json.toString());
			retCode = (int) json.getInt("retCode");

			if (retCode == 1) {

				/* ud.growth_reward取得 */
				String[] strArray = (json.getString("growth_reward")).split(",");

				if (strArray.length > 0) {
					ud.growth_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						ud.growth_reward[i] = Integer.parseInt(strArray[i]);
					}
				}


				/* ud.growth_bonus_reward取得 */
				strArray = (json.getString("growth_bonus_reward")).split(",");

				// This list is split and parsed on its own, so it may have a different length from
				// growth_reward.
				if (strArray.length > 0) {
					
					ud.growth_bonus_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						ud.growth_bonus_reward[i] = Integer.parseInt(strArray[i]);
					}
				}

				/* ルビーの絶対量更新 */
				int type = (int) json.getInt("type");
				int amount = (int) json.getInt("amount");
				int remainAmount = (int) json.getInt("remainAmount");
				switch (type) {
				case 2:
					ud.Ruby = remainAmount;
					break;
				}
			}
			
			
			
			}
		catch (Exception e) {
			System.err.println(e);
		}
		return retCode;
	}


	//ユーザのイベント所持しているデータを更新
	public static void UserEventGet(JSONObject json){
		// Writes GameMain.mydata rather than ud. isNull skips keys that are missing or JSON null,
		// and the first bad value ends the method silently, leaving every later field in this
		// order untouched.
		try {
			String[] strArray;
			
		
			if (!json.isNull("billing_mileage")) {
				GameMain.mydata.billing_mileage = (int)json.getInt("billing_mileage");
			}
			
			if (!json.isNull("billing_reward")) {
				strArray = (json.getString("billing_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.billing_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.billing_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			
			if (!json.isNull("use_ruby_mileage")) {
				GameMain.mydata.use_ruby_mileage = (int)json.getInt("use_ruby_mileage");
			}
			
			if (!json.isNull("use_ruby_reward")) {
				strArray = (json.getString("use_ruby_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.use_ruby_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.use_ruby_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			if (!json.isNull("growth_package")) {
				GameMain.mydata.growth_package = (int)json.getInt("growth_package");
			}
			
			if (!json.isNull("growth_reward")) {
				strArray = (json.getString("growth_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.growth_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.growth_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			if (!json.isNull("growth_bonus_reward")) {
				strArray = (json.getString("growth_bonus_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.growth_bonus_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.growth_bonus_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			if (!json.isNull("user_package_reward")) {
				strArray = (json.getString("user_package_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.user_package_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.user_package_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			if (!json.isNull("level_package_reward")) {
				strArray = (json.getString("level_package_reward")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.level_package_reward = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.level_package_reward[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
			// event_ruby is parsed like the reward lists into an int array, not into a single
			// count.
			if (!json.isNull("event_ruby")) {
				strArray = (json.getString("event_ruby")).split(",");

				if (strArray.length > 0) {
					GameMain.mydata.event_ruby = new int[(int) strArray.length];

					for (int i = 0; i < strArray.length; i++) {
						GameMain.mydata.event_ruby[i] = Integer.parseInt(strArray[i]);
					}
				}
			}
			
		} catch (Exception e) {
			
		}
	}
	
}
