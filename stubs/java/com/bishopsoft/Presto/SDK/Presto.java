// Stands in for com.bishopsoft.Presto.SDK.Presto (an app-protection SDK): no scanning, and getS decodes nothing.
package com.bishopsoft.Presto.SDK;

import android.content.Context;

public class Presto {
	private static final Presto INSTANCE = new Presto();
	private static Context context;

	public static Presto getInstance() {
		return INSTANCE;
	}

	public static void setInstance(Context c) {
		context = c;
	}

	/** Returns its argument unchanged: hidden strings are not decoded here. */
	public static String getS(String s) {
		return s;
	}

	public void Presto_Init(Context c) {
	}

	public void StopScan() {
	}
}
