/*
 * Builds the guild-process handler with the parent's behaviour left unchanged.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class NR_GuildProcess_JP extends NR_GuildProcess {

	public NR_GuildProcess_JP(GameMain gmain) {
		super(gmain);
	}
	
}
