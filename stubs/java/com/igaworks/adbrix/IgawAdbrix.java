// Stands in for com.igaworks.adbrix.IgawAdbrix (IGAWorks analytics): no analytics service here, so the events are
// kept in memory (EVENTS, one "name" or "name/value" line each) instead of being sent.
package com.igaworks.adbrix;

import android.content.Context;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IgawAdbrix {
	public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

	public static void firstTimeExperience(String name) {
		EVENTS.add(name);
	}

	public static void retention(String name) {
		EVENTS.add(name);
	}

	public static void retention(String name, String subName) {
		EVENTS.add(name + "/" + subName);
	}

	public static void purchase(Context context, String orderId, IgawCommerceProductModel product, IgawCommerce.IgawPaymentMethod paymentMethod) {
		EVENTS.add("purchase/" + orderId);
	}
}
