// Stands in for com.google.android.gms.games.EventsClient (Google Play Games).
package com.google.android.gms.games;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class EventsClient {
	/** Answers the events recorded for the player; the app records none (it never calls increment), so the buffer is empty. */
	public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
		return Tasks.forResult(new AnnotatedData<EventBuffer>(new EventBuffer(new ArrayList<Event>())));
	}
}
