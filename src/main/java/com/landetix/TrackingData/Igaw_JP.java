package com.landetix.TrackingData;

import android.app.Activity;
import android.content.Context;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductAttrModel;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;

import java.util.HashMap;

public class Igaw_JP extends Igaw {

	public Igaw_JP(Activity activity, Context context) {
		super(activity, context);
	}

	@Override
	public void startApplication(Context context) {
	}

	@Override
	public void startSession() {
		// Session calls use the activity given at construction, not the current one.
		IgawCommon.startSession(mActivity);
	}

	@Override
	public void endSession() {
		IgawCommon.endSession();
	}

	@Override
	public void protectSessionTracking() {
		IgawCommon.protectSessionTracking(mActivity);
	}

	@Override
	public void setUserId(String uniqueId) {
		// setUserId uses the stored context rather than the activity.
		IgawCommon.setUserId(mContext, uniqueId);
	}

	@Override
	public void firstTimeExperience(String activityName) {
		IgawAdbrix.firstTimeExperience(activityName);
	}

	@Override
	public void retention(String eventName) {
		IgawAdbrix.retention(eventName);
	}
	
	@Override
	public void retention(String eventName, String value) {
		IgawAdbrix.retention(eventName, value);
	}
	@Override
	public void buy(String productKeyName, Double price, String orderID, String serverReceipt) {
		IgawCommerceProductModel product = null;
		HashMap<String, String> attr1 = new HashMap<String, String>();
		IgawCommerceProductAttrModel attrModel = new IgawCommerceProductAttrModel(attr1);
		// Each purchase is reported as a single unit. The key serves as both product id and name,
		// the discount is 0.0, the currency is yen, the category is "android" and the attribute
		// map is empty.
		product = IgawCommerceProductModel.create(productKeyName, productKeyName, price, 0.0, 1, IgawCommerce.Currency.JP_JPY, IgawCommerceProductCategoryModel.create("android"), attrModel);
	
		// The payment method is always reported as mobile payment.
		IgawAdbrix.purchase(mActivity, orderID, product, IgawCommerce.IgawPaymentMethod.MobilePayment);
	}
	@Override
	public void openOfferWall(Context context) {
		IgawAdpopcorn.openOfferWall(context);
	}

}
