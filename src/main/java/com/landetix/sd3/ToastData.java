/*
 * Holds one toast's fields; Copy overwrites each of dst's five fields with src's values.
 */
package com.landetix.sd3;

public class ToastData
{
	String ment;
	int type;
	int delay;
	boolean isOn = false;
	float plusY ;
	
	public static void Copy(ToastData dst, ToastData src){
		dst.ment = src.ment;
		dst.type = src.type;
		dst.delay = src.delay;
		dst.isOn = src.isOn;
		dst.plusY = src.plusY;
	}
	
}
