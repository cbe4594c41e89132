// Stands in for com.google.android.gms.games.event.Event (Google Play Games).
package com.google.android.gms.games.event;

public interface Event {
	String getName();

	long getValue();
}
