package com.landetix.TrackingData;

import android.content.Context;

import com.landetix.sd3.platform.InApp.InApp;
import com.landetix.sd3.platform.PlatformManager;

import java.util.Map;

/**
 * Every override has an empty body, so calls here send nothing. The constructor keeps none of its
 * arguments, and OrderId is never assigned.
 */
public class TalkingData_JP extends TalkingData {
	/**
	 * USE is a final constant. Setting it to false makes each guarded method return at once.
	 * setAccountName and onEvent have no guard.
	 */
	protected final boolean USE = true;
	protected String OrderId;

	public TalkingData_JP(Context context, String AD_Id, String Game_Id,
			String channel) {
		if (!USE)
			return;
	}

	@Override
	public void onRegister(String name) {
		if (!USE)
			return;

	}

	@Override
	public void onLogin(String name) {
		if (!USE)
			return;
	}

	@Override
	public void onCreateRole(String string) {
		if (!USE)
			return;
	}

	@Override
	public void setAccount(String name) {
		if (!USE)
			return;
	}

	@Override
	public void setAccount(Integer uid) {
		if (!USE)
			return;
	}


	@Override
	public void setAccountType(PlatformManager.PLATFORM platform) {
		if (!USE)
			return;
	}


	@Override
	public void setLevel(int lv) {
		if (!USE)
			return;
	}


	@Override
	public void setGameServer(String server) {
		if (!USE)
			return;
	}

	@Override
	public void setAccountName(String name) {
	}

	@Override
	public void setAge(int age) {
		if (!USE)
			return;
	}

	@Override
	public void setGender(boolean gender) {
		if (!USE)
			return;
	}

	@Override
	public void onChargeRequest(String orderId, String iapId,
			double currencyAmount, double virtualCurrencyAmount,
			InApp.PAYMENT_PLATFORM paytype) {
		if (!USE)
			return;

	}

	@Override
	public void onChargeSuccess() {
		if (!USE)
			return;
	}

	@Override
	public void onChargeSuccess(String orderid) {
		if (!USE)
			return;
	}

	@Override
	public void onReward(double j, String reason) {
		if (!USE)
			return;
	}

	/**
	 * Here the amount is an int, while onChargeRequest takes double amounts.
	 */
	@Override
	public void onPay(String orderId, String item, int currencyAmount,
			String realCurrencyType, InApp.PAYMENT_PLATFORM paymentType) {
		if (!USE)
			return;
	}

	@Override
	public void onPurchase(String item, int itemNumber,
			double priceInVirtualCurrency) {
		if (!USE)
			return;
	}

	@Override
	public void onUse(String item, int itemNumber) {
		if (!USE)
			return;
	}

	@Override
	public void onBegin(String mission) {
		if (!USE)
			return;
	}

	@Override
	public void onCompleted(String mission) {
		if (!USE)
			return;
	}

	@Override
	public void onFailed(String mission, String cause) {
		if (!USE)
			return;
	}

	@Override
	public void onEvent(String eventId, Map<String, Object> eventData) {
	}
}
