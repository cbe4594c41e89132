package com.landetix.image;

public class FXGImageData {
	public int imgnum;
	public float x;
	public float y;
	public float w;
	public float h;
	public float sx;
	public float sy;
	public float angle;
	public float alpha;
	/**
	 * These are four multipliers, but ImageConfig reads only the first three.
	 */
	public float[] multi = new float[4];
	public boolean addmode;
	public float scalex;
	public float scaley;
	public int[] offset = new int[3];
}
