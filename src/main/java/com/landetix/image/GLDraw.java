package com.landetix.image;

import android.opengl.GLES11;

import com.landetix.sd3.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLDraw {
	private static float[] RectVerticle = new float[8];
	private static ByteBuffer byteRectBuffer;
	private static FloatBuffer floatRectBuffer;
	
	static void Set(){
		// The buffer holds 8 floats of 4 bytes each (32 bytes), the four 2D corners of one
		// rectangle. GL needs it in native byte order.
		byteRectBuffer = ByteBuffer.allocateDirect(16 * 2);
		byteRectBuffer.order(ByteOrder.nativeOrder());
		floatRectBuffer = byteRectBuffer.asFloatBuffer();
	}
	
	/**
	 * Coordinates are scaled by drawscale before the clip origin is subtracted. Texturing and
	 * white colour are restored afterwards so later textured draws are unaffected.
	 */
	static void DrawLine(float x,float y,float endx,float endy,float[] colorset,int[] clipRect,float drawscale){
		ImageProcess.SetGLColor(colorset[0],colorset[1],colorset[2],colorset[3]);
		GLES11.glDisable(GLES11.GL_TEXTURE_2D);
		float[] verts = {
				x*drawscale-clipRect[0],
				y*drawscale-clipRect[1],
				endx*drawscale-clipRect[0],
				endy*drawscale-clipRect[1]
		};
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0 , Utils.createFloatBuffer(verts));
		GLES11.glDrawArrays(GLES11.GL_LINES, 0, 2);
		GLES11.glEnable(GLES11.GL_TEXTURE_2D);
		ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
	}
	
	static void FillRect(float x,float y,float w,float h,float[] colorset,int[] clipRect,float drawscale){
		ImageProcess.SetGLColor(colorset[0],colorset[1],colorset[2],colorset[3]);
		GLES11.glDisable(GLES11.GL_TEXTURE_2D);
		Utils.insertArray8(RectVerticle, x-clipRect[0], y-clipRect[1], w, h,drawscale);
		// Set must have run first. The shared buffer is rewound before and after filling so GL
		// reads from index 0.
		floatRectBuffer.rewind();
		floatRectBuffer.put(RectVerticle);
		floatRectBuffer.rewind();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0 , floatRectBuffer);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glEnable(GLES11.GL_TEXTURE_2D);
		ImageProcess.SetGLColor(1.0f,1.0f,1.0f,1.0f);
	}
}
