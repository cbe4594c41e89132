// Stands in for com.igaworks.adpopcorn.IgawAdpopcorn (IGAWorks offer wall): no ad service here, so no wall opens.
package com.igaworks.adpopcorn;

import android.content.Context;

public class IgawAdpopcorn {
	public static void openOfferWall(Context context) {
	}
}
