// Stands in for ddd.engine.PreferenceUtil (a preferences helper): the push registration id and app version, kept in SharedPreferences.
package ddd.engine;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	private final SharedPreferences prefs;

	private PreferenceUtil(Context context) {
		prefs = context.getSharedPreferences("ddd.engine.PreferenceUtil", Context.MODE_PRIVATE);
	}

	public static PreferenceUtil instance(Context context) {
		return new PreferenceUtil(context);
	}

	public String regId() {
		return prefs.getString("regId", "");
	}

	public void putRedId(String regId) {
		prefs.edit().putString("regId", regId).apply();
	}

	public int appVersion() {
		return prefs.getInt("appVersion", Integer.MIN_VALUE);
	}

	public void putAppVersion(int appVersion) {
		prefs.edit().putInt("appVersion", appVersion).apply();
	}
}
