package com.landetix.image;

import android.opengl.GLES11;

public class ImageConfig {
	static void FXGSet(FXGImageData id){
		// Any multiplier below 1 tints by alpha-multiplied colour. Otherwise an alpha below 1 dims
		// all channels equally.
		if(id.multi[0]<1.0f||id.multi[1]<1.0f||id.multi[2]<1.0f){
			ImageProcess.Set_SubGLColor(id.multi[0]*id.alpha, id.multi[1]*id.alpha, id.multi[2]*id.alpha,id.alpha);
		}else if(id.alpha<1.0f){
			ImageProcess.Set_SubGLColor(id.alpha,id.alpha,id.alpha,id.alpha);
		}
		if(id.addmode){
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE);
		}
	}
	
	/**
	 * This undoes FXGSet, restoring white colour and ONE, ONE_MINUS_SRC_ALPHA blending. Any offset
	 * above zero also forces both resets.
	 */
	static void FXGReset(FXGImageData id){
		if(id.alpha<1.0f||id.multi[0]<1.0f||id.multi[1]<1.0f||id.multi[2]<1.0f||
		id.offset[0]>0||id.offset[1]>0||id.offset[2]>0){
			ImageProcess.Set_SubGLColor(1.0f, 1.0f, 1.0f,1.0f);
		}
		if(id.addmode||id.offset[0]>0||id.offset[1]>0||id.offset[2]>0){
			GLES11.glBlendFunc(GLES11.GL_ONE,GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	/**
	 * Returns true when the box overlaps clipRect (x, y, width, height). Touching edges count as
	 * inside.
	 */
	static boolean InClip(float x,float y,float w,float h,int[] clipRect){
		boolean xclip =	(x>clipRect[0]+clipRect[2])||(x+w<clipRect[0]);
		boolean yclip = (y>clipRect[1]+clipRect[3])||(y+h<clipRect[1]);
		return !(xclip||yclip);
	}
}
