/*
 * A plain record of a sub-mission's number, reward fields and count.
 */
package com.landetix.sd3.game.gamedata;

public class SD_SubMission
{
	public int num;
	public int reword_data;
	public int reword_type;
	public int count;
}
