// Part of the stand-in server: the rewards of a watched ad. Requests 9700 (FREE_COUPON) and 9701
// (gamble_freeTimeItemCoupon.php, FREE_ITEM_COUPON) hand out the free general or item coupon once its time has
// come, and set the next time by master data's free make times; the client then draws with it at once (request 60
// gamble 2, which spends the coupon L+29, and request 70 kind 1, which spends L+223: ShopPages).
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;

final class AdPages {
	private static final String I = "NR_ItemProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";

	static void init() {
		Pages.page("MakeQueue.451", "9700", false, r -> Pages.o(I + 236, Pages.a(Pages.o(I + 238, coupon(r, L + 44, S + 222, r.user.acct, L + 29), I + 239, r.user.acct.get(L + 44)))));
		Pages.page("gamble_freeTimeItemCoupon.php", "9701", false, r -> Pages.o("freeItemCoupon",
				Pages.a(Pages.o("retCode", coupon(r, "freeItemCouponTime", "free_itemcoupon_make_time", r.user.item, L + 223),
				"freeItemCouponTime", r.user.acct.get("freeItemCouponTime")))));
	}

	/** 1 when the user's coupon time (the account field) has come: one coupon more, the time moved on by the master-data minutes; else -1. */
	private static int coupon(Pages.Req r, String field, String minutes, JSONObject record, String coupon) throws JSONException {
		LocalDateTime now = LocalDateTime.now();
		if (LocalDateTime.parse(r.user.acct.getString(field), Pages.TIME).isAfter(now))
			r.result = -1;
		else {
			r.user.acct.put(field, now.plusMinutes(Pages.master(S + 45, minutes, null, 1440)).format(Pages.TIME));
			record.put(coupon, record.getInt(coupon) + 1);
		}
		return (Integer) r.result;
	}
}
