// Part of the stand-in server: the rewards of a watched ad. Requests 9700 (FREE_COUPON) and 9701
// (gamble_freeTimeItemCoupon.php, FREE_ITEM_COUPON) hand out the free general or item coupon once its time has
// come, and set the next time by master data's free make times; the client then draws with it (requests 60 type 2
// and 70 type 1, the gacha pages).
package server;

import org.json.JSONException;

import java.time.LocalDateTime;

final class AdPages {
	private static final String I = "NR_ItemProcess.", L = "NR_LoginProcess.", S = "Set_MasterDB.";

	static void init() {
		Pages.page("MakeQueue.451", "9700", false, r -> Pages.o(I + 236, Pages.a(Pages.o(I + 238, coupon(r, L + 44, S + 222), I + 239, r.user.acct.get(L + 44)))));
		Pages.page("gamble_freeTimeItemCoupon.php", "9701", false, r -> Pages.o("freeItemCoupon",
				Pages.a(Pages.o("retCode", coupon(r, "freeItemCouponTime", "free_itemcoupon_make_time"), "freeItemCouponTime", r.user.acct.get("freeItemCouponTime")))));
	}

	/** 1 when the user's coupon time (the account field) has come, moving it on by the master-data minutes; else -1. */
	private static int coupon(Pages.Req r, String field, String minutes) throws JSONException {
		LocalDateTime now = LocalDateTime.now();
		if (LocalDateTime.parse(r.user.acct.getString(field), Pages.TIME).isAfter(now))
			r.result = -1;
		else
			r.user.acct.put(field, now.plusMinutes(Pages.master(S + 45, minutes, null, 1440)).format(Pages.TIME));
		return (Integer) r.result;
	}
}
