/*
 * Adds nothing to NR_PVPProcess; the constructor only passes GameMain to the base class.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class NR_PVPProcess_JP extends NR_PVPProcess {

	public NR_PVPProcess_JP(GameMain gmain) {
		super(gmain);
	}
}
