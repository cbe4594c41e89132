// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Play services).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	private final GoogleSignInOptions options;

	GoogleSignInClient(GoogleSignInOptions options) {
		this.options = options;
	}

	/** See GoogleSignIn for who answers this intent and how. */
	public Intent getSignInIntent() {
		GoogleSignIn.asked = options;
		return new Intent(GoogleSignIn.ACTION_SIGN_IN);
	}

	/** Succeeds with the signed-in account, or fails with SIGN_IN_REQUIRED (4). */
	public Task<GoogleSignInAccount> silentSignIn() {
		GoogleSignInAccount account = GoogleSignIn.last;
		return account != null ? Tasks.forResult(account) : Tasks.<GoogleSignInAccount>forException(new ApiException(4));
	}

	public Task<Void> signOut() {
		GoogleSignIn.last = null;
		return Tasks.forResult(null);
	}
}
