// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Play services): an account made from its name.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Set;

/**
 * Everything derives from the account name, so the same name gives the same account in every run:
 * the id is 21 decimal digits of its SHA-256; the id token is "gsi." and the server auth code
 * "gsc." followed by the base64url name (present only when the options asked for them), which is
 * how the Firebase Auth stand-in learns whom a credential is for.
 */
public class GoogleSignInAccount {
	private final String id, idToken, serverAuthCode, displayName;
	final Set<Scope> scopes;

	GoogleSignInAccount(String name, GoogleSignInOptions options) {
		byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
		try {
			id = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)).toString().substring(0, 21);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		String carried = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
		idToken = options.idToken ? "gsi." + carried : null;
		serverAuthCode = options.serverAuthCode ? "gsc." + carried : null;
		displayName = name.indexOf('@') < 0 ? name : name.substring(0, name.indexOf('@'));
		scopes = options.scopes;
	}

	public String getId() {
		return id;
	}

	public String getIdToken() {
		return idToken;
	}

	public String getServerAuthCode() {
		return serverAuthCode;
	}

	public String getDisplayName() {
		return displayName;
	}
}
