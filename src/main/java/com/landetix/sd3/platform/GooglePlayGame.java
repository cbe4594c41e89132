/*
 * Keeps the context and activity it was built with and offers achievement, leaderboard and display
 * calls whose bodies are empty here, so each call returns without effect.
 */
package com.landetix.sd3.platform;

import android.app.Activity;
import android.content.Context;

public class GooglePlayGame
{
	protected Context mContext;
	protected Activity mAct;
	
	public GooglePlayGame(Context c, Activity a)
	{
		mAct = a;
		mContext = c;
	}
	
	public void Achievement_unlock(String achievID)
	{
	}
	public void Achievement_increment(String achievID, int value)
	{
	}
	public void Leaderboard_submitScore(String lID, long score)
	{
	}
	public void ShowAchievementsRequested()
	{
	}
	public void ShowLeaderboardsRequested()
	{
	}
}
