/*
 * An event node with its id, position and delay fields, and its scripts with a count.
 */
package com.landetix.sd3.game.gamedata;

public class SD_Event
{
	public int				num;
	public float			pos_delay;
	public int				pos_now;
	public SD_Script[]	script;

	public int script_count;
}
