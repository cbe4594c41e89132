/*
 * Handles friend responses exactly as the parent does and returns its result with no extra states.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

import org.json.JSONObject;

public class NR_FriendProcess_JP extends NR_FriendProcess {

	public NR_FriendProcess_JP(GameMain gmain) {
		super(gmain);
	}
	
	@Override
	public int Process(JSONObject jsonObj, Queue qd) {
		int retCode = super.Process(jsonObj, qd);
		
		return retCode;
	}
	
}
