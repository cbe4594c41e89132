/*
 * Owns one OpenGL texture and the StackImage regions cut from it. count sizes the array in
 * MakeStackImage and bounds the release loop in DeleteStack, which also frees the texture.
 */
package com.landetix.image;

import android.opengl.GLES11;

public class ImgStack {
	public Texture mTexture;//video memory index setting


	public StackImage [] si;
	
	public int count = 0;
	public int height = 0;// Stack Image 이미 사이즈.
	public int width = 0;
	public int filecount = 0;
	
	public static void DeleteStack(ImgStack is)
	{
		if(is.mTexture != null)
		{
			GLES11.glDeleteTextures( 1, is.mTexture.ID, 0 );
			is.mTexture.Delete();
			is.mTexture = null;
		}
		for(int i = 0;i < is.count;i++)
		{
			is.si[i].Delete();
			is.si[i] = null;
		}
		is.si = null;
		is.count = 0;
	}
	
	/**
	 * count must be set before this call, since it decides the new array length. Old regions are
	 * released first.
	 */
	public static void MakeStackImage(ImgStack is)
	{
	    // 기존 Stack Image가 있으면 먼저 지운다.
        if(is.si != null)
        {
            for(int i = 0;i < is.si.length;i++)
            {
                is.si[i].Delete();
                is.si[i] = null;
            }
            is.si = null;
        }
        
        is.si = new StackImage [is.count];
        for(int i = 0;i < is.count;i++)
            is.si[i] = new StackImage();
	}
}
