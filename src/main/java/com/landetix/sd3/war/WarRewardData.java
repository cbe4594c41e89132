/*
 * Holds one war group point reward. Each field starts at -1 until it is set.
 */
package com.landetix.sd3.war;

public class WarRewardData
{
	public int warGroupPointRewardIndex;
	public int warGroupPointRewardType;
	public int warGroupPointRewardAmount;
	
	public WarRewardData()
	{
		warGroupPointRewardIndex=-1;
		warGroupPointRewardType=-1;
		warGroupPointRewardAmount=-1;
	}
}
