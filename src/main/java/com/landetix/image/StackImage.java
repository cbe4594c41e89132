package com.landetix.image;

public class StackImage {
	public float[] coordpointer = new float[8];// 텍스처 매핑 좌표
	public byte[] collision;// 충돌을 체크할 수 있는 비트마스크이다.
	public int colsiz = 0;// 충돌 데이터 사이즈
	public int ry = 0;
	public int rx = 0;
	public int cy = 0;
	public int cx = 0;
	public int hei = 0;
	public int wid = 0;
	
	public StackImage()
	{

	}
	/**
	 * After this, coordpointer is null and the image can't be drawn or reloaded without
	 * replacement.
	 */
	public void Delete()
	{
		coordpointer = null;
		collision = null;
	}
	/**
	 * Sized from the current colsiz, so colsiz must be set first.
	 */
	public void MakeCollision()
	{
	    collision = null;
		collision = new byte[colsiz];
	}
}
