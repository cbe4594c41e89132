// Stands in for com.firebase.jobdispatcher.Job (Firebase JobDispatcher): a job description.
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
	private final Class<? extends JobService> service;
	private final String tag;

	private Job(Builder b) {
		service = b.service;
		tag = b.tag;
	}

	public static final class Builder {
		private Class<? extends JobService> service;
		private String tag;

		Builder() {
		}

		public Builder setService(Class<? extends JobService> service) {
			this.service = service;
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Job build() {
			return new Job(this);
		}
	}
}
