// Stands in for com.google.firebase.auth.FirebaseUser (Firebase Auth): a user derived from a Google account name.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The same account name gives the same user in every run: the uid is the first 28 hex digits of
 * SHA-256("uid:" + name), the ID token is uid + "." + 32 hex digits of SHA-256("token:" + uid), the
 * email is the account name and the display name its part before '@'.
 */
public class FirebaseUser {
	private final String uid, email, displayName;

	FirebaseUser(String accountName) {
		uid = hex("uid:" + accountName).substring(0, 28);
		email = accountName;
		displayName = accountName.indexOf('@') < 0 ? accountName : accountName.substring(0, accountName.indexOf('@'));
	}

	private static String hex(String s) {
		try {
			return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
		return Tasks.forResult(new GetTokenResult(uid + "." + hex("token:" + uid).substring(0, 32)));
	}
}
