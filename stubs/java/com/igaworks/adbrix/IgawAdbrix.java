// Stands in for com.igaworks.adbrix.IgawAdbrix (IGAWorks analytics): no analytics service here, so events are not sent.
package com.igaworks.adbrix;

import android.content.Context;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

public class IgawAdbrix {
	public static void firstTimeExperience(String name) {
	}

	public static void retention(String name) {
	}

	public static void retention(String name, String subName) {
	}

	public static void purchase(Context context, String orderId, IgawCommerceProductModel product, IgawCommerce.IgawPaymentMethod paymentMethod) {
	}
}
