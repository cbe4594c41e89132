// Stands in for com.google.android.gms.games.Player (Google Play Games).
package com.google.android.gms.games;

public class Player {
	private final String displayName;

	Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
