/*
 * Holds a path as a point array, a count and a length.
 */
package com.landetix.sd3;

public class PathData {
	public PosData[] pos;
	public int count;
	public float length;
}
