/*
 * Holds a map's two images, its paths, and fixed arrays of road, castle and flag positions, each
 * with a count.
 */
package com.landetix.sd3;

import com.landetix.image.ImgStack;

public class MapData {

	public ImgStack img[] = new ImgStack[2];
	public PathData[] path;
	public int pathcount;
	
	static final int MAX_EMPTY_COUNT = 100;
	public PosData road[] = new PosData[100];
	public int roadcount;

	public PosData castle[];
	public int castlecount;
	public PosData flag[];
	public int flagcount;
	
	
	public MapData(){
		PosData.MakeClass(road);
		// castle and flag get 100 slots here, the same size road gets from its initializer, while
		// path stays null and every count starts at 0.
		castle = new PosData[100];
		PosData.MakeClass(castle);
		flag = new PosData[100];
		PosData.MakeClass(flag);
		pathcount = 0;
		flagcount = 0;
		castlecount = 0;
		roadcount = 0;
	}
}
