/*
 * A point with x, y, sx, sy and an image index.
 */
package com.landetix.sd3;

public class PosData {
	public float x;
	public float y;
	
	public float sx;
	public float sy;
	
	public int imgnum;
	
	public static void MakeClass(PosData[] pd){
		for(int i=0;i<pd.length;i++)	pd[i] = new PosData();
	}
}
