// Stands in for com.google.android.gms.games.LeaderboardsClient (Google Play Games): keeps each account's best scores in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
	private static final Map<String, Long> BEST = new HashMap<String, Long>();
	private final String player;

	LeaderboardsClient(GoogleSignInAccount account) {
		player = account.getId() + "/";
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = BEST.get(player + leaderboardId);
		if (best == null || score > best) BEST.put(player + leaderboardId, score);
	}

	public Task<Intent> getAllLeaderboardsIntent() {
		return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
	}
}
