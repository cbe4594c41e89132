// Stands in for com.google.firebase.auth.AuthCredential (Firebase Auth): a token that names a Google account.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class AuthCredential {
	private final String token;

	AuthCredential(String token) {
		this.token = token;
	}

	/** The account name the sign-in stand-in put after the token's first '.' (base64url). */
	String accountName() {
		return new String(Base64.getUrlDecoder().decode(token.substring(token.indexOf('.') + 1)), StandardCharsets.UTF_8);
	}
}
