// Stands in for com.google.android.gms.games.AchievementsClient (Google Play Games): keeps each account's achievements in memory,
// tells of each one it is given, and tells what it holds when the achievements screen is asked for.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
	private static final Set<String> UNLOCKED = new HashSet<String>();
	private static final Map<String, Integer> STEPS = new HashMap<String, Integer>();
	private final String player;

	AchievementsClient(GoogleSignInAccount account) {
		player = account.getId() + "/";
	}

	public void unlock(String id) {
		UNLOCKED.add(player + id);
		System.out.println("play games: " + player + id + " unlocked");
	}

	public void increment(String id, int numSteps) {
		Integer steps = STEPS.get(player + id);
		STEPS.put(player + id, (steps == null ? 0 : steps) + numSteps);
		System.out.println("play games: " + player + id + " at " + STEPS.get(player + id) + " steps");
	}

	public Task<Intent> getAchievementsIntent() {
		System.out.println("play games: achievements screen: unlocked " + UNLOCKED + ", steps " + STEPS);
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
	}
}
