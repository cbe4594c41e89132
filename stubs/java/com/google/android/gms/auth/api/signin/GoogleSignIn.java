// Stands in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services): sign-in answered like the OS account picker.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

/**
 * The sign-in answer protocol. GoogleSignInClient.getSignInIntent() returns
 * {@code new Intent(ACTION_SIGN_IN)}, which the app starts for a result. Nothing here answers it:
 * whoever starts the app answers it the way the OS account picker would, with RESULT_OK and a data
 * Intent whose string extra EXTRA_ACCOUNT_NAME (AccountManager.KEY_ACCOUNT_NAME, "authAccount") is
 * the account name, or with RESULT_CANCELED and null data. getSignedInAccountFromIntent makes the
 * account from that answer, with what the last client that gave out the intent asked for; an answer
 * without an account name gives a failed task whose ApiException has status SIGN_IN_CANCELLED.
 * The signed-in account is kept in memory until a client signs out.
 */
public final class GoogleSignIn {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
	public static final String EXTRA_ACCOUNT_NAME = AccountManager.KEY_ACCOUNT_NAME;
	/** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
	public static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInOptions asked = GoogleSignInOptions.DEFAULT_SIGN_IN;
	static volatile GoogleSignInAccount last;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(options);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return last;
	}

	public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
		return account != null && account.scopes.containsAll(Arrays.asList(scopes));
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
		if (name == null) return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
		last = new GoogleSignInAccount(name, asked);
		return Tasks.forResult(last);
	}
}
