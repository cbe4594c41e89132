/*
 * A talk node: its text, two parameters, timing fields, and its script steps with a count.
 */
package com.landetix.sd3.game.gamedata;

public class SD_Talk
{
	public int		num;
	public float	pos_delay;
	public int		pos_now;

	public String		talk;
	public int		param0;
	public int		param1;
	public SD_Script[]	script;

	public int script_count;
}
