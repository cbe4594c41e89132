// Stands in for com.google.android.gms.games.event.EventBuffer (Google Play Games).
package com.google.android.gms.games.event;

import java.util.List;

public class EventBuffer {
	private final List<Event> events;

	public EventBuffer(List<Event> events) {
		this.events = events;
	}

	public int getCount() {
		return events.size();
	}

	public Event get(int i) {
		return events.get(i);
	}

	public void release() {
	}
}
