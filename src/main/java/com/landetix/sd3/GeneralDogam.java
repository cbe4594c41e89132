/*
 * Four geted counters and a reward check, all zero after construction.
 */
package com.landetix.sd3;

public class GeneralDogam
{
	public int[] geted = new int[4];
	public int	rewardCheck;

	
	public GeneralDogam()
	{
		geted[0] = geted[1] = geted[2] = geted[3] = 0;
		
		rewardCheck = 0;		
	}
}
