/*
 * Plain record pairing a league's point and reward values with display strings.
 */
package com.landetix.sd3.pvp;

public class LEAGE_INFO {
	public int point;
	public int reward;
	public String name;
	public String rewardString;
	public String pointString;
}
