package com.cyrenor.jp.sd3.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The job that MyFirebaseMessagingService schedules for a data message when Job_Dispatcher is on:
 * the long-lived counterpart of its handleNow.
 */
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Long running task is done.");
        // Nothing is left running, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // No work to retry.
        return false;
    }
}
