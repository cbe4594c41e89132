/*
 * One script step of three ints. InsertScript fills it from twelve consecutive bytes starting at
 * pos, read with Utils.getInt.
 */
package com.landetix.sd3.game.gamedata;

import com.landetix.sd3.Utils;

public class SD_Script
{
	public int	Act;
	public int	Value0;
	public int	Value1;


	public static void InsertScript(SD_Script script, byte[] mainDat, int pos)
	{
		int p = pos;

		script.Act		= Utils.getInt(mainDat, p);							p += 4;
		script.Value0	= Utils.getInt(mainDat, p);							p += 4;
		script.Value1	= Utils.getInt(mainDat, p);							p += 4;
		
	}
}
