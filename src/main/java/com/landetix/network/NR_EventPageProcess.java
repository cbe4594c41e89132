/*
 * Holds the game and the player's data for event page responses; Process reads the entry's state
 * and returns -1 for every entry.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.UserData;

import org.json.JSONObject;

public class NR_EventPageProcess {
	protected GameMain gMain;
	protected UserData ud;

	public NR_EventPageProcess(GameMain gmain) {
		gMain = gmain;
		ud = GameMain.mydata;
	}

	@SuppressWarnings("unused")
	public int Process(JSONObject jsonObj, Queue qd) {		
		int retCode = -1;
		int state = qd.State;
		return retCode;
	}
}
