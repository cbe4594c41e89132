// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Play services): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions("profile");
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions("https://www.googleapis.com/auth/games_lite");

	final Set<Scope> scopes = new HashSet<Scope>();
	boolean idToken, serverAuthCode;

	private GoogleSignInOptions(String scope) {
		if (scope != null) scopes.add(new Scope(scope));
	}

	public static final class Builder {
		private final GoogleSignInOptions o = new GoogleSignInOptions(null);

		public Builder(GoogleSignInOptions from) {
			o.scopes.addAll(from.scopes);
			o.idToken = from.idToken;
			o.serverAuthCode = from.serverAuthCode;
		}

		public Builder requestIdToken(String serverClientId) {
			o.idToken = true;
			return this;
		}

		public Builder requestServerAuthCode(String serverClientId) {
			o.serverAuthCode = true;
			return this;
		}

		public Builder requestEmail() {
			o.scopes.add(new Scope("email"));
			return this;
		}

		public GoogleSignInOptions build() {
			return o;
		}
	}
}
