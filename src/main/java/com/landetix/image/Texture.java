/*
 * Holds a GL texture name and vertex and texture coordinates, mirrored into direct native-order
 * float buffers for drawing. The vertex buffer exists from construction, but the texture buffer
 * exists only after setCreateTextureRegion, so the other texture-buffer methods must follow that
 * call.
 */
package com.landetix.image;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Texture {

    public float[] ver = new float[8];// 버텍스 좌표
    public float[] tex = new float[8];// 텍스쳐 좌표

    /**
     * Eight floats of four bytes each, one x,y pair per corner.
     */
    public ByteBuffer  bVerBuffer = ByteBuffer.allocateDirect(8 * 4);
    public ByteBuffer  bTexBuffer;
    public FloatBuffer fVerBuffer;
    public FloatBuffer fTexBuffer;

	public Texture()
	{
		 bVerBuffer.order(ByteOrder.nativeOrder());
		 fVerBuffer = bVerBuffer.asFloatBuffer();
		 ID[0] = -1;// Video memory Texture index
	}
    public int[] ID = new int[1];// Texture pointer index
	public float x,y;// texture to image pos
	public float w,h;//texture to image wid,hei
	
	public float texw,texh;// OpenGL Texture Image Width,Height

	public void Delete()
	{
		bVerBuffer = null;
		bTexBuffer = null;

		fTexBuffer = null;
		fVerBuffer = null;
		
		ver = null;
		tex = null;
	}
	public void setCreateTextureRegion ()
    {
		bTexBuffer = ByteBuffer.allocateDirect(8 * 4);
		bTexBuffer.order(ByteOrder.nativeOrder());
		fTexBuffer = bTexBuffer.asFloatBuffer();
		fTexBuffer.put(tex);
		fTexBuffer.position(0);
	}
    public void resetTex()
    {
    	fTexBuffer.rewind();
    }

	/**
	 * More than eight values overflow the buffer and throw BufferOverflowException.
	 */
	public void setTextureRegion(float[] tmpTexVer)
	{
		fTexBuffer.rewind();
	    fTexBuffer.put(tmpTexVer);
	    fTexBuffer.rewind();
	}

	public void setVerticesRegion()
	{
	    fVerBuffer.rewind();
	    fVerBuffer.put(ver);
	    fVerBuffer.rewind();
	}
	
	/**
	 * Restores the saved tex coordinates after setTextureRegion has overwritten the buffer.
	 */
	public void resetTextureRegion()
	{
		fTexBuffer.rewind();
		fTexBuffer.put(tex);
		fTexBuffer.rewind();
	}
}
