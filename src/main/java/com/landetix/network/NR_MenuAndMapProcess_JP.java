/*
 * Adds nothing to NR_MenuAndMapProcess; the constructor only passes GameMain to the base class.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class NR_MenuAndMapProcess_JP extends NR_MenuAndMapProcess {

	public NR_MenuAndMapProcess_JP(GameMain gmain) {
		super(gmain);
	}
}
