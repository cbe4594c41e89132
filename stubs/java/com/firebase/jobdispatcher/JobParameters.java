// Stands in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher): what a JobService is started with.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
