package com.landetix.image;

public class FXGStack {
	public FXGData[] fd;
	public ImgStack img;
	/**
	 * nowframe is a float, so it can advance by fractional steps.
	 */
	public float nowframe = 0; 
	public int fxgcount;
}
