/*
 * Holds an NPCInfo array, with datcount as a separately kept element count.
 */
package com.landetix.sd3.game.gamedata;

public class NPCData
{
	public NPCInfo[] dat;
	public int			datcount;
}
