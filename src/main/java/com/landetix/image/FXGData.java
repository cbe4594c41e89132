package com.landetix.image;

public class FXGData {
	public int imgcount;
	public FXGImageData[] id;
	/**
	 * Set imgcount first. This replaces id with that many fresh entries.
	 */
	public void FXGImageDataSet(){
		id = new FXGImageData[imgcount];
		for(int i=0;i<id.length;i++){
			id[i] = new FXGImageData();
		}
	}
}
