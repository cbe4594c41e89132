// Stands in for com.firebase.jobdispatcher.FirebaseJobDispatcher (Firebase JobDispatcher): no scheduler here, so scheduling starts nothing.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
	public static final int SCHEDULE_RESULT_SUCCESS = 0;

	public FirebaseJobDispatcher(Driver driver) {
	}

	public Job.Builder newJobBuilder() {
		return new Job.Builder();
	}

	public int schedule(Job job) {
		return SCHEDULE_RESULT_SUCCESS;
	}
}
