// Stands in for com.google.firebase.auth.FirebaseAuth (Firebase Auth): signs in the user a credential names, in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
	private static final FirebaseAuth INSTANCE = new FirebaseAuth();
	private volatile FirebaseUser currentUser;

	public static FirebaseAuth getInstance() {
		return INSTANCE;
	}

	public Task<AuthResult> signInWithCredential(AuthCredential credential) {
		currentUser = new FirebaseUser(credential.accountName());
		return Tasks.forResult(new AuthResult());
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public void signOut() {
		currentUser = null;
	}
}
