/*
 * Builds the game-process handler with the parent's behaviour left unchanged.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class NR_GameProcess_JP extends NR_GameProcess {

	public NR_GameProcess_JP(GameMain gmain) {
		super(gmain);
	}
	
}
