/*
 * Adds no behaviour of its own; replies use the inherited handlers.
 */
package com.landetix.network;

import com.landetix.sd3.GameMain;

public class NR_HistoryRelicProcess_JP extends NR_HistoryRelicProcess
{
	// == Constructor
	public NR_HistoryRelicProcess_JP(GameMain gmain)
	{
		super(gmain);
	}
}
