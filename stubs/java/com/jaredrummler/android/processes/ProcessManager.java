// Stands in for com.jaredrummler.android.processes.ProcessManager (a process-list library): lists running processes through ActivityManager.
package com.jaredrummler.android.processes;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {
	/** A list the caller may change; empty when ActivityManager reports none (it answers null then). */
	public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
		List<ActivityManager.RunningAppProcessInfo> running = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		return running == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : new ArrayList<ActivityManager.RunningAppProcessInfo>(running);
	}
}
