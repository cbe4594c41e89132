/*
 * Handles the server reply for purchase state 9011 in PurchaseSuccess, after the base class has
 * processed the same reply. If "checkBilling" is an array, it is read as an error report. If it is
 * a single object, the cast fails and the catch block runs the success path. That path updates
 * user data, credits each purchased item, consumes each purchase token through gMain.inApp and
 * reports to Adbrix when enabled. Both success and failure of that path end by scheduling a
 * message refresh and a provider check.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.Popup;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;

public class NR_ItemProcess_JP extends NR_ItemProcess {

	public NR_ItemProcess_JP(GameMain gmain) {
		super(gmain);
	}

	@Override
	public int Process(JSONObject jsonObj, Queue qd) {
		// The base result is kept for every other state and is replaced only for 9011.
		int retCode = super.Process(jsonObj, qd);
		switch (qd.State) {
		case 9011:
			retCode = PurchaseSuccess(jsonObj);
			break;
		}

		return retCode;
	}

	/**
	 * Returns 1 for a handled error reply or when at least one product reached InAppConsume, and
	 * -1 when "checkBilling" is absent or no product got that far.
	 */
	protected int PurchaseSuccess(JSONObject jsonObj) {
		int retCode = -1;

		boolean isSuccessed = false;
		boolean needPlusRubyMileage = false;
		// Snapshot used to show how many rubies a purchase added. It is refreshed per item when
		// the product text matches key 219 and the item type is 2.
		int preRubyCount = ud.Ruby;
		try {
			JSONArray checkBilling = (JSONArray) jsonObj.get("checkBilling");
			JSONObject json = checkBilling.getJSONObject(0);
			retCode = json.getInt("retCode");

			NET.DEBUG("PURCHASE_CONSUME", "ERROR [" + retCode + "]");
			// Codes -71 and -73 hand control to the in-app error handler; other error codes are
			// only logged.
			if (retCode == -71 || retCode == -73) {
				gMain.inApp.InAppErrorProcess();
			}
			// Any parsed error reply is reported to the caller as handled (1).
			retCode = 1;
		} catch (Exception ee) {
			try {
				System.err.println(ee);
				// A missing or null "checkBilling" returns -1 at once, skipping the refresh below.
				if (jsonObj.isNull("checkBilling"))
					return retCode;
				JSONObject json = jsonObj.getJSONObject("checkBilling");
				NET.DEBUG("PurchaseSuccess", json.toString());
				NR_EventPageProcess_JP.UserEventGet(json);
				
				if (!json.isNull("mileage")) {
					int mileage = json.getInt("mileage");
					Menu.InsertToast(String.format(Messages.getString("billing.1"), mileage), 2);
				}

				ud.RubyMileage = json.getInt(Messages.getString("NR_ItemProcess.209"));
				ud.purchaseEventCheck = json.getInt(Messages.getString("NR_ItemProcess.210"));
				// A positive value opens mileage popup 2 and arms a ruby bonus. The bonus is
				// disarmed by any type 2 item, so it is paid only if that product carries none.
				if (json.getInt(Messages.getString("NR_ItemProcess.211")) > 0) {
					GameMain.menu.subpop.MileageNum = 2;
					GameMain.menu.subpop.SetSub(-1);
					needPlusRubyMileage = true;
				}
				
				ud.LastPurchaseMonth = json.getInt(Messages.getString("NR_ItemProcess.212"));
				if (!json.isNull("retGeneralCoupon1"))
					ud.GambleCupon[3] = json.getInt("retGeneralCoupon1");
                              
				JSONArray productArray = (JSONArray) json.get(Messages.getString("NR_ItemProcess.213"));
				for (int i = 0; i < productArray.length(); i++) {
					JSONObject product = productArray.getJSONObject(i);

					long receiveIdx = product.getLong(Messages.getString("NR_ItemProcess.214"));
					String product_explan = product.getString(Messages.getString("NR_ItemProcess.215"));
					String purchaseToken = product.getString(Messages.getString("NR_ItemProcess.216"));
					JSONArray itemArray = (JSONArray) product.get(Messages.getString("NR_ItemProcess.217"));
					for (int j = 0; j < itemArray.length(); j++) {
						JSONObject item = itemArray.getJSONObject(j);
						int type = item.getInt(Messages.getString("NR_ItemProcess.218"));

						if (product_explan.equals(Messages.getString("NR_ItemProcess.219")) && type == 2)
							preRubyCount = ud.Ruby;
						if (type == 2)
							needPlusRubyMileage = false;

						if (type != 0) {
							int remainCount = item.getInt(Messages.getString("NR_ItemProcess.220"));
							long remainTime = Utils.GetTime_Long(item.getString(Messages.getString("NR_ItemProcess.221")));
							// Timed items are credited with their expiry time and also mirrored
							// into GameMain timers; types 11 and 16 share AutoBotTime. Other items
							// are credited by count.
							if (Net_ReceiveProcess.isTimeCheckItem(type)) {
								Net_ReceiveProcess.SetReturnCash(ud, type, remainTime, 1);
								switch (type) {
									case 38 : GameMain.PowerBoosterTime = remainTime; break;
									case 40 : GameMain.AutoRestartTime = remainTime; break;
	
									case 15 : GameMain.ExpBoosterTime = remainTime; break;
									case 14 : GameMain.GoldBoosterTime = remainTime; break;
	
									case 11 : GameMain.AutoBotTime = remainTime; break;
									case 16 : GameMain.AutoBotTime = remainTime; break;
									
									case 30 : GameMain.GeneralBoosterTime[0] = remainTime; break;
									case 47 : GameMain.GeneralBoosterTime[2] = remainTime; break;
									case 36 : GameMain.GeneralBoosterTime[1] = remainTime; break;
								}
							} else {
								Net_ReceiveProcess.SetReturnCash(ud, type, remainCount, 1);
							}
							
							int monthEvent = item.getInt(Messages.getString("NR_ItemProcess.222"));
							if (monthEvent == 1)
								Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.223"), ud.LastPurchaseMonth), 2);
						}

						// For ruby items the toast shows ud.Ruby minus the snapshot. For example,
						// a snapshot of 100 and a balance of 150 shows 50.
						if (product_explan.equals(Messages.getString("NR_ItemProcess.224"))) {
							if (type == 2) // 루비일경우 수량표시
								Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.226"), Messages.getString(NET.ITEM_NAME[type]), ud.Ruby - preRubyCount), 2);
							else // 아닐때는 아이템 이름만
								Menu.InsertToast(String.format(Messages.getString("NR_ItemProcess.227"), Messages.getString(NET.ITEM_NAME[type])), 2);
						}
					}
					// The flag is cleared after paying, so the bonus is paid at most once per
					// reply, after the first product.
					if (needPlusRubyMileage) {
						ud.Ruby += PRICE.MILEAGE_REWORD_RUBY;
						needPlusRubyMileage = false;
					}
					
					String pid = product.getString(Messages.getString("NR_ItemProcess.228"));
					// A matching gold gamble index k sets the popup frame to k*200, for example
					// k=2 gives 400; a later match overwrites an earlier one.
					for (int k = 0; k < PRICE.GOLD_GAMBLE.length; k++) {
						if (pid.compareTo(Billing.getString(Messages.getString(PRICE.GOLD_GAMBLE[k]))) == 0)
							Popup.frameGoldGambleFXG = k * 200;
					}
					
					// These fields are read from the top-level object, not the product, so every
					// product writes the same values again.
					ud.monthCashTime = Utils.GetTime_Long(json.getString(Messages.getString("NR_ItemProcess.229")));
					ud.monthCashTodayGet = json.getInt(Messages.getString("NR_ItemProcess.230"));
					ud.monthCashBig = json.getInt(Messages.getString("NR_ItemProcess.231"));
					ud.randomBox = json.getInt(Messages.getString("NR_ItemProcess.232"));// 랜덤박스 정보
					ud.rellayPurchase = json.getInt(Messages.getString("NR_ItemProcess.233"));
					if (VER_CONFIG.ADBRIX) {
						Double price = 0.0;
						String serverReceipt = "";
						String order_id = "";
						
						// Missing fields fall back to price 0.0 and empty strings.
						if (!product.isNull("price"))
							price = Double.parseDouble(product.getString("price"));
						if (!product.isNull("serverReceipt"))
							serverReceipt = product.getString("serverReceipt");
						if (!product.isNull("order_id"))
							order_id = product.getString("order_id");
						
						GameMain.Platform.Adbrix.buy(pid, price, order_id, serverReceipt);
						GameMain.Platform.Adbrix.retention(Messages.getString("NR_ItemProcess.234"), pid);
					}
					
					// Every branch consumes the token and marks success; only the flag passed to
					// InAppConsume differs, and it is true only for retCode 1.
					retCode = product.getInt(Messages.getString("NR_ItemProcess.235"));
					if (retCode == 1) {
						gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, true);
						isSuccessed = true;
					} else if (retCode == -73) {
						gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, false);
						isSuccessed = true;
					} else {
						gMain.inApp.InAppConsume(purchaseToken, receiveIdx, product_explan, false);
						isSuccessed = true;
					}
				}
			} catch (Exception e) {
				System.err.println(e);
			}
			
			// The message refresh is set for 30000 ms after the current server time.
			MenuUI.MessageReflashTime = GameMain.ServerTime + 30000;
			MenuUI.MessageReflash = true;
			MainNetwork.BACK_CheckProvider();
			
			if (isSuccessed)
				retCode = 1;
			else
				retCode = -1;
		}

		return retCode;
	}
}
