/*
 * Holds one stage's loaded data (missions, events, talks, script, playback position and ranking
 * cache) along with static helpers that work on it. MakeClass must fill an array with fresh
 * instances first. StageInit then rewinds the stage and its events and talks for a new run, and
 * GetStageUnitCount derives unit_count from the main script.
 */
package com.landetix.sd3.game;

import com.landetix.sd3.game.gamedata.SD_Event;
import com.landetix.sd3.game.gamedata.SD_Script;
import com.landetix.sd3.game.gamedata.SD_SubMission;
import com.landetix.sd3.game.gamedata.SD_Talk;

public class StageData
{
	public String name;
	public int main_mission, main_mission_count, main_mission_time, sub_mission_count, pos_now,
	event_count, talk_0_count, talk_1_count, environment, s_main_count, clear_gold, clear_exp, unit_count;

	public SD_SubMission[] sub_mission;
	public SD_Event[] event;
	public SD_Talk[] talk_0, talk_1;
	public SD_Script[] s_main;
	
	// Time 메카닉 체크용
	public boolean TimerStop;
	
	public float    pos_delay;
	
	public long rankGetTime;
	public int needRankLoad;
	public boolean isRankLoaded;
	/**
	 * The table is [2][5][3]; MakeClass sets element 0 of each of the five rows in both halves to
	 * -1.
	 */
	public int Ranker[][][] = new int[2][5][3];
	
	/**
	 * Rewinds playback positions only; counts, arrays and rank data stay as loaded. Each loop is
	 * bounded by its count field, so each array needs at least that many non-null entries.
	 */
	public static void StageInit(StageData sd)
	{
		sd.pos_now = 0;
		sd.pos_delay = 0.0f;
		
		sd.TimerStop = false;

		for (int i = 0; i < sd.event_count; i++)
		{
			sd.event[i].pos_now = 0;
			sd.event[i].pos_delay = 0.0f;
		}
		
		for (int i = 0; i < sd.talk_0_count; i++)
		{
			sd.talk_0[i].pos_now = 0;
			sd.talk_0[i].pos_delay = 0.0f;
		}
		for (int i = 0; i < sd.talk_1_count; i++)
		{
			sd.talk_1[i].pos_now = 0;
			sd.talk_1[i].pos_delay = 0.0f;
		}
	}
	
	public static void GetStageUnitCount(StageData sd)
	{		
		sd.unit_count = 0;
		
		// Counts script entries whose Act is below 100; e.g. Acts 5, 120, 40 give unit_count 2.
		for(int i=0; i<sd.s_main_count; i++)
			if(sd.s_main[i].Act < 100)
				sd.unit_count++;
	}
	
	/**
	 * Replaces every slot with a new instance, discarding any existing entries.
	 */
	public static void MakeClass(StageData[] sd)
	{
		for(int i=0; i<sd.length; i++)
		{
			sd[i] = new StageData();
			
			sd[i].rankGetTime = 0;
			sd[i].needRankLoad = -1;
			sd[i].isRankLoaded = false;			
			
			for(int j=0; j<5; j++)
			{
				sd[i].Ranker[0][j][0] = -1;
				sd[i].Ranker[1][j][0] = -1;
			}
		}
	}
}
