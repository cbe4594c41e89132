/*
 * Holds an AttType plus floats w and x; GeneralData.GFrame stores these.
 */
package com.landetix.sd3;

public class GeneralFrame
{
	public int		AttType;
	public float	w;
	public float	x;
}
