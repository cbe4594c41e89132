package com.landetix.TrackingData;

import com.landetix.sd3.platform.InApp.InApp;
import com.landetix.sd3.platform.PlatformManager;

import java.util.Map;

/**
 * These are analytics hooks for account, payment, item and mission events. Each subclass decides
 * what, if anything, is sent.
 */
abstract public class TalkingData {


	abstract public void onRegister(String name);

	abstract public void onLogin(String name);

	abstract public void onCreateRole(String string);

	abstract public void setAccount(String name);

	abstract public void setAccount(Integer uid);

	abstract public void setAccountType(PlatformManager.PLATFORM num);

	abstract public void setLevel(int lv);

	abstract public void setGameServer(String string);

	abstract public void setAccountName(String name);

	abstract public void setAge(int age);

	abstract public void setGender(boolean need_unsigned_gender);

    
	abstract public void onChargeRequest(String orderId, String iapId,
			double currencyAmount, double virtualCurrencyAmount,
			InApp.PAYMENT_PLATFORM paytype);

	abstract public void onChargeSuccess();

	abstract public void onChargeSuccess(String orderid);

	abstract public void onReward(double j, String reason);

	/**
	 * The subclass names these parameters orderId, item, currencyAmount, realCurrencyType and
	 * paymentType, and callers must pass them in that order.
	 */
	abstract public void onPay(String item, String string, int i, String jpy,
			InApp.PAYMENT_PLATFORM any);

	abstract public void onPurchase(String string, int i,
			double priceInVirtualCurrency);

	abstract public void onUse(String string, int i);

	abstract public void onBegin(String mission);

	abstract public void onCompleted(String mission);

	abstract public void onFailed(String mission, String cause);

	abstract public void onEvent(String eventId, Map<String, Object> eventData);

}
