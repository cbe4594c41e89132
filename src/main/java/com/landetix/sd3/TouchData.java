/*
 * Holds one pointer's ID, current and last positions and action; Release sets act to TOUCH_MOVE
 * and raises ReleaseCheck.
 */
package com.landetix.sd3;

public class TouchData {
	
	public static final int TOUCH_NONE = -1;
	public static final int TOUCH_PRESS = 0;
	public static final int TOUCH_MOVE = 2;
	
	public int ID;
	public float x, y;
	public float lastx, lasty;
	int mode;
	float[] maxpower = new float[2];
	public int act = TOUCH_NONE;
	public boolean ReleaseCheck = false;
	
	public void Release(){
		act = TOUCH_MOVE;
		ReleaseCheck = true;
	}
}
