/*
 * Draws sprites and multi-layer animation frames with OpenGL ES 1.1 fixed-function calls, and
 * tests points against per-sprite collision bit masks. Each DrawImgS* helper writes one quad into
 * the stack's vertex array through Utils.insertArray8, sets the texture region, binds the stack's
 * texture and draws a four-vertex triangle strip; the rotating helpers wrap this in a pushed
 * translate and rotate. The FXG routines pick one frame, walk its visible layers, compute each
 * layer's position and pivot, apply any registered image swap and call those helpers, most of them
 * adding an additive tint pass. Static fields pass one-shot requests in and results out: callers
 * register swaps, TargetImgNum and CheckImgNum before a draw, and the draw writes the results and
 * clears the swaps, and the target request where it handles one.
 */
package com.landetix.image;

import android.opengl.GLES11;

import com.landetix.sd3.Utils;
import com.landetix.sd3.game.UnitData;

public class ImageDraw{

	/**
	 * TargetImgNum names a layer image that FXGDraw, FXGDrawDir, FXGDrawScale and FXGDrawDirScale
	 * record instead of drawing; each of those sets it to -1 at the end, so it must be set again
	 * before every draw. TargetImgCount is the number of positions recorded by the latest such
	 * draw.
	 */
	public static int TargetImgNum, TargetImgCount;
	/**
	 * Up to 20 recorded x,y positions; a frame with more than 20 visible matching layers would
	 * index past the end.
	 */
	public static float[][] TargetImgPos = new float[20][2];
	/**
	 * One-shot request: the first visible layer with this image number has its computed position
	 * copied to CheckX and CheckY, and the field becomes -1. If no layer matches, the request
	 * stays pending for the next draw that handles it.
	 */
	public static int CheckImgNum;
	public static float CheckX, CheckY;
	
	//Sprite 변경 처리
	static int FXGChangeCount;
	/**
	 * Replacement images are read from this stack when a swap matches, so it must be set through
	 * SetFXGChangeStack before a swap is used.
	 */
	private static ImgStack FXGChangeStack;
	/**
	 * Each row pairs an image number as it appears in a frame ([0]) with the replacement image
	 * number in FXGChangeStack ([1]); rows are filled from the front by SetFXGChange.
	 */
	private static int[][] FXGChangeImage = new int[10][2];
	public static void SetFXGChangeStack(ImgStack img){
		FXGChangeStack = img;
	}
	/**
	 * Appends one swap for the next FXG draw. Every FXG draw routine sets FXGChangeCount back to 0
	 * when it finishes, so a swap lasts one draw, and more than ten calls between draws would
	 * overrun FXGChangeImage.
	 */
	public static void SetFXGChange(int itemimgnum, int EquipNum){
		FXGChangeImage[FXGChangeCount][0] = itemimgnum;
		FXGChangeImage[FXGChangeCount][1] = EquipNum;
		FXGChangeCount ++;
	}

	/**
	 * The mask is a bit array packed row by row, wid bits per row, lowest bit of each byte first;
	 * e.g. wid 40, x 5, y 2 gives bit 85, which is bit 5 of byte 10. x and y must already lie
	 * inside the sprite.
	 */
	static boolean GetStackPix(ImgStack stack, int num, int x, int y){
		int po = x+stack.si[num].wid*y;
		int bytenum = po / 8;
		int bitnum = po%8;
		if((stack.si[num].collision[bytenum]>>bitnum&1) == 1)
			return true;
		else
			return false;
	}
	//방향에 따른 픽셀 찾기
	static boolean GetStackPixDir(ImgStack stack, int num, int x, int y){
		// The column is mirrored before the lookup, so x 0 reads column wid-1; this matches a
		// sprite drawn flipped horizontally.
		int po = (stack.si[num].wid-x-1)+stack.si[num].wid*y;
		int bytenum = po / 8;
		int bitnum = po%8;
		if((stack.si[num].collision[bytenum]>>bitnum&1) == 1)
			return true;
		else
			return false;
	}
	
	//Draw ImgName 
	static void DrawImgS(ImgStack stack, int num, float x, float y, float w, float h, int[] cg, float drawscale){
		// The destination rectangle is shifted by cg in both axes, while the texture region is the
		// sprite's own stored coordinates, so the whole sprite is drawn at size w by h.
		Utils.insertArray8(stack.mTexture.ver, x-cg[0], y-cg[1], w, h, drawscale);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		
	}
	/**
	 * Draws only a w by h pixel window of the sprite, starting sx,sy pixels into it, at that same
	 * size on screen.
	 */
	static void DrawImgS(ImgStack stack, int num, float x, float y, float sx, float sy, float w, float h, int[] cg, float drawscale){
		Utils.insertArray8(stack.mTexture.ver, x-cg[0], y-cg[1], w, h, drawscale);
		float[] imgxy = stack.si[num].coordpointer;
		// RectVerticle is a shared static buffer overwritten by every call, laid out as four u,v
		// pairs in strip order: top-left, top-right, bottom-left, bottom-right. Pixel offsets
		// become texture units by dividing by the stack size; e.g. stack.width 512 and sx 64 add
		// 0.125 to the sprite's left u.
		RectVerticle[0] = RectVerticle[4] = imgxy[0]+sx/stack.width;
		RectVerticle[1] = RectVerticle[3] = imgxy[1]+sy/stack.height;
		RectVerticle[2] = RectVerticle[6] = RectVerticle[0]+w/stack.width;
		RectVerticle[5] = RectVerticle[7] = RectVerticle[1]+h/stack.height;
		stack.mTexture.setTextureRegion(RectVerticle);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		
	}
	/**
	 * As the previous overload, but the source window sw by sh may differ from the drawn size w by
	 * h, which stretches the window to fit.
	 */
	static void DrawImgS(ImgStack stack, int num, float x, float y, float sx, float sy, float sw, float sh, float w, float h, int[] cg, float drawscale){
		Utils.insertArray8(stack.mTexture.ver, x-cg[0], y-cg[1], w, h, drawscale);
		float[] imgxy = stack.si[num].coordpointer;
		RectVerticle[0] = RectVerticle[4] = imgxy[0]+sx/stack.width;
		RectVerticle[1] = RectVerticle[3] = imgxy[1]+sy/stack.height;
		RectVerticle[2] = RectVerticle[6] = RectVerticle[0]+sw/stack.width;
		RectVerticle[5] = RectVerticle[7] = RectVerticle[1]+sh/stack.height;
		stack.mTexture.setTextureRegion(RectVerticle);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		
	}

	static void DrawImgSDir(ImgStack stack, int num, float x, float y, float w, float h, int[] cg, float drawscale){
		// Starting the quad at its right edge x+w with width -w flips it horizontally over the
		// same span; the texture region is unchanged.
		Utils.insertArray8(stack.mTexture.ver, (x+w)-cg[0], y-cg[1], -w, h, drawscale);	//방향 : -wid 
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	//Drawing Control
	static void DrawImgSRotate(ImgStack stack, int num, float x, float y, int cx, int cy, float angle, int[] cg, float drawscale){
		// Vertices are built relative to the pivot, with the quad's corner at -cx,-cy; the
		// modelview is then moved to x+cx, y+cy less cg and rotated by angle degrees about z, so
		// the sprite turns about the point cx,cy inside it. Push and pop keep the transform out of
		// later draws.
		Utils.insertArray8(stack.mTexture.ver, -cx, -cy, stack.si[num].wid, stack.si[num].hei, drawscale);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(cx+x-cg[0], cy+y-cg[1], 0);
		GLES11.glRotatef(angle, 0,0,1);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();
	}
	static void DrawImgSRotateDir(ImgStack stack, int num, float x, float y, int cx, int cy, float angle, int[] cg, float drawscale){
		// Mirrored form: the quad starts at +cx and spans -wid, so after the flip the pivot is
		// still cx pixels from the sprite's original left edge, which now lies on the right.
		Utils.insertArray8(stack.mTexture.ver, cx, -cy, -stack.si[num].wid, stack.si[num].hei, drawscale);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(cx+x-cg[0], cy+y-cg[1], 0);
		GLES11.glRotatef(angle, 0,0,1);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();
	}
	/**
	 * Same pivoted rotation with an explicit drawn size w,h and a float pivot.
	 */
	static void DrawImgSRotateWH(ImgStack stack, int num, float x, float y, float w, float h, float cx, float cy, float angle, int[] cg, float drawscale){
		Utils.insertArray8(stack.mTexture.ver, -cx, -cy, w, h, drawscale);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(x+cx-cg[0], y+cy-cg[1], 0);
		GLES11.glRotatef(angle, 0,0,1);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();
	}
	static void DrawImgSRotate(ImgStack stack, int num, float x, float y, float scalex, float scaley, float cx, float cy, float angle, int[] cg, float drawscale){
		// The quad is the sprite's pixel size times scalex and scaley; cx and cy are in already
		// scaled pixels, as the FXG routines pass them.
		Utils.insertArray8(stack.mTexture.ver, -cx, -cy, stack.si[num].wid*scalex, stack.si[num].hei*scaley, drawscale);
		GLES11.glPushMatrix();
		GLES11.glTranslatef(x+cx-cg[0], y+cy-cg[1], 0);
		GLES11.glRotatef(angle, 0,0,1);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();
	}
	static void DrawImgSRotateDir(ImgStack stack, int num, float x, float y, float scalex, float scaley, float cx, float cy, float angle, int[] cg, float drawscale){
		// Mirror of the scaled rotation: the quad runs leftward from +cx by the scaled width.
		Utils.insertArray8(stack.mTexture.ver, cx, -cy, -stack.si[num].wid*scalex, stack.si[num].hei*scaley, drawscale); //방향 : -wid
		GLES11.glPushMatrix();
		GLES11.glTranslatef(x+cx-cg[0], y+cy-cg[1], 0);
		GLES11.glRotatef(angle, 0,0,1);
		stack.mTexture.setTextureRegion(stack.si[num].coordpointer);
		GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fTexBuffer);
		stack.mTexture.resetTex();
		stack.mTexture.setVerticesRegion();
		GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, stack.mTexture.fVerBuffer);
		GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, stack.mTexture.ID[0]);
		GLES11.glDrawArrays(GLES11.GL_TRIANGLE_STRIP, 0, 4);
		GLES11.glPopMatrix();
	}

	//FXG Draw
	static void FXGDraw(FXGStack fxg, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		// Frames past the end are clamped to the last; e.g. fxgcount 5 and frame 7 draws frame 4.
		// A negative frame is not clamped.
		int g = frame>=fxg.fxgcount-1?fxg.fxgcount-1:frame;
		FXGData fd = fxg.fd[g];
		// Reset before the loop so TargetImgPos holds only this frame's matches.
		TargetImgCount = 0;
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			// Layers with alpha 0 or below are skipped entirely: not drawn and not compared with
			// CheckImgNum or TargetImgNum.
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				
				// FXGSet is paired with the FXGReset at the end of the drawing branch.
				ImageConfig.FXGSet(id);
				
				// x,y are the layer's anchor (id.x,id.y times DrawSize, plus sx,sy) plus its own
				// offset id.sx,id.sy times its scale and DrawSize; e.g. id.x 10, id.sx -4, scalex
				// 2, DrawSize 1, sx 100 gives x 102.
				x = id.x*DrawSize+sx+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				// The pivot later passed is ssx*scax*DrawSize, which in both branches equals
				// -id.sx*scalex*DrawSize (y likewise), so x plus the pivot lands back on the
				// anchor and the layer rotates about it. E.g. id.sx 10, scalex -2: ssx 10, scax 2,
				// pivot 20.
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				
				//CheckImgNum
				if(id.imgnum == CheckImgNum){
					CheckX = x;
					CheckY = y;
					CheckImgNum = -1;
				}
				
				//TargetImgNum
				if(id.imgnum == TargetImgNum){
					TargetImgPos[TargetImgCount][0] = x;
					TargetImgPos[TargetImgCount][1] = y;
					TargetImgCount++;
				}else{
					// Swaps match the frame's original image number; the first matching row wins,
					// as setting ii to FXGChangeCount ends the loop, and the replacement is drawn
					// from FXGChangeStack instead of fxg.img.
					ImgStack imgstack = fxg.img; 
					imgnum = id.imgnum;
					//ImageNum Change(Weapon Equipment);
					for(int ii = 0; ii < FXGChangeCount; ii ++)
						if(FXGChangeImage[ii][0] == imgnum){
							imgnum = FXGChangeImage[ii][1];
							imgstack = FXGChangeStack;
							ii = FXGChangeCount;
						}
						
					// A non-zero angle takes the pivoted rotation; otherwise a plain quad of the
					// sprite's pixel size times scale and DrawSize is drawn at x,y.
					if(id.angle != 0)
						DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
					else
						DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					
					// A positive offset in any channel adds a second pass of the same quad:
					// channels are scaled to 0..1 and alpha is their mean halved; e.g. offset
					// 255,0,0 gives colour 1,0,0 and alpha 255/765/2, about 0.167.
					if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
						ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f, id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
						
						// GL_ONE, GL_ONE adds the tinted copy onto what is already drawn; this
						// routine does not restore the blend function itself.
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	
						//Sub Blending
						if(id.angle != 0)
							DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
						else
							DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					}
					ImageConfig.FXGReset(id);
				}
				
			}
		}
		// Both one-shot inputs end here: the target request and the registered swaps apply to this
		// single draw.
		TargetImgNum = -1;
		FXGChangeCount = 0;
	}
	/**
	 * Horizontally mirrored counterpart of FXGDraw: the anchor x is subtracted from sx, angles are
	 * reflected, and the Dir helpers flip each sprite.
	 */
	static void FXGDrawDir(FXGStack fxg, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		int g = frame>=fxg.fxgcount-1?fxg.fxgcount-1:frame;
		FXGData fd = fxg.fd[g];
		TargetImgCount = 0;
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				
				ImageConfig.FXGSet(id);
				
				// Only id.x is mirrored about sx; with the pivot computed as in FXGDraw, x plus
				// the pivot again reduces to the mirrored anchor sx-id.x*DrawSize, about which the
				// layer turns.
				x = sx-id.x*DrawSize+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				
				//CheckImgNum
				if(id.imgnum == CheckImgNum){
					CheckX = x;
					CheckY = y;
					CheckImgNum = -1;
				}
				
				//TargetImgNum
				if(id.imgnum == TargetImgNum){
					TargetImgPos[TargetImgCount][0] = x;
					TargetImgPos[TargetImgCount][1] = y;
					TargetImgCount++;
				}else{
					ImgStack imgstack = fxg.img; 
					imgnum = id.imgnum;
					//ImageNum Change(Weapon Equipment);
					for(int ii = 0; ii < FXGChangeCount; ii ++)
						if(FXGChangeImage[ii][0] == imgnum){
							imgnum = FXGChangeImage[ii][1];
							imgstack = FXGChangeStack;
							ii = FXGChangeCount;
						}
						
					// 360-id.angle reflects the rotation to suit the flipped sprite; e.g. 30
					// degrees becomes 330.
					if(id.angle != 0)
						DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
					else
						DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					
					if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
						ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f,id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	//Sub Blending
						if(id.angle != 0)
							DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
						else
							DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					}
					ImageConfig.FXGReset(id);
				}
				
			}
		}
		TargetImgNum = -1;
		FXGChangeCount = 0;
	}
	/**
	 * Adds angle to each visible layer's own angle; each layer turns about its own anchor, not
	 * about sx,sy. Unlike FXGDraw it neither records nor skips target or check layers, leaves
	 * TargetImgNum and TargetImgCount as they are, and has no tint pass.
	 */
	static void FXGDrawRotate(FXGStack fxg, float sx, float sy, int frame, float angle, float DrawSize, int[] cg, float drawscale){
		int g = frame>=fxg.fxgcount-1?fxg.fxgcount-1:frame;
		FXGData fd = fxg.fd[g];
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				ImageConfig.FXGSet(id);

				x = id.x*DrawSize+sx+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				
				// This push and pop wraps the helper's own push and pop around each layer.
				GLES11.glPushMatrix();
				ImgStack imgstack = fxg.img; 
				imgnum = id.imgnum;
				//ImageNum Change(Weapon Equipment);
				for(int ii = 0; ii < FXGChangeCount; ii ++)
					if(FXGChangeImage[ii][0] == imgnum){
						imgnum = FXGChangeImage[ii][1];
						imgstack = FXGChangeStack;
						ii = FXGChangeCount;
					}
					
				// Both branches call the rotating helper, so a layer with id.angle 0 still turns
				// by the extra angle.
				if(id.angle != 0){
					ImageDraw.DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (id.angle+angle), cg, drawscale);
				}else{
					ImageDraw.DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (id.angle+angle), cg, drawscale);
				}
					
				ImageConfig.FXGReset(id);
				GLES11.glPopMatrix();
			}
		}
		// Only the swaps are cleared here.
		FXGChangeCount = 0;
	}
	/**
	 * Follows the same steps as FXGDraw: clamping, check and target handling, swaps, tint pass and
	 * clearing.
	 */
	static void FXGDrawScale(FXGStack fxg, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		int g = frame>=fxg.fxgcount-1?fxg.fxgcount-1:frame;
		FXGData fd = fxg.fd[g];
		TargetImgCount = 0;
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				
				ImageConfig.FXGSet(id);

				x = id.x*DrawSize+sx+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				
				//CheckImgNum
				if(id.imgnum == CheckImgNum){
					CheckX = x;
					CheckY = y;
					CheckImgNum = -1;
				}
				
				//TargetImgNum
				if(id.imgnum == TargetImgNum){
					TargetImgPos[TargetImgCount][0] = x;
					TargetImgPos[TargetImgCount][1] = y;
					TargetImgCount++;
				}else{
					ImgStack imgstack = fxg.img; 
					imgnum = id.imgnum;
					//ImageNum Change(Weapon Equipment);
					for(int ii = 0; ii < FXGChangeCount; ii ++)
						if(FXGChangeImage[ii][0] == imgnum){
							imgnum = FXGChangeImage[ii][1];
							imgstack = FXGChangeStack;
							ii = FXGChangeCount;
						}
						
					if(id.angle != 0)
						DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
					else
						DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					
					if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
						ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f, id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
						
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	
						//Sub Blending
						if(id.angle != 0)
							DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
						else
							DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					}

					ImageConfig.FXGReset(id);
				}
				
			}
		}
		TargetImgNum = -1;
		FXGChangeCount = 0;
	}
	/**
	 * Follows the same steps as FXGDrawDir, including its mirrored x and 360-angle reflection.
	 */
	static void FXGDrawDirScale(FXGStack fxg, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		int g = frame>=fxg.fxgcount-1?fxg.fxgcount-1:frame;
		FXGData fd = fxg.fd[g];
		TargetImgCount = 0;
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				
				ImageConfig.FXGSet(id);
				
				x = sx-id.x*DrawSize+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				
				//CheckImgNum
				if(id.imgnum == CheckImgNum){
					CheckX = x;
					CheckY = y;
					CheckImgNum = -1;
				}
				
				//TargetImgNum
				if(id.imgnum == TargetImgNum){
					TargetImgPos[TargetImgCount][0] = x;
					TargetImgPos[TargetImgCount][1] = y;
					TargetImgCount++;
				}else{
					ImgStack imgstack = fxg.img; 
					imgnum = id.imgnum;
					//ImageNum Change(Weapon Equipment);
					for(int ii = 0; ii < FXGChangeCount; ii ++)
						if(FXGChangeImage[ii][0] == imgnum){
							imgnum = FXGChangeImage[ii][1];
							imgstack = FXGChangeStack;
							ii = FXGChangeCount;
						}
						
					if(id.angle != 0)
						DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
					else
						DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					
					if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
						ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f,id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	//Sub Blending
						if(id.angle != 0)
							DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
						else
							DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
					}
					ImageConfig.FXGReset(id);
				}
				
			}
		}
		TargetImgNum = -1;
		FXGChangeCount = 0;
	}
	
	//FXG Unit
	static void FXGDrawUnit(FXGStack fxg, UnitData u, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		// frame indexes fxg.fd without clamping, so it must lie inside that array.
		FXGData fd = fxg.fd[frame];
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				ImageConfig.FXGSet(id);
				
				x = id.x*DrawSize+sx+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				//Hp Position
				if(id.imgnum == u.headimgnum){
					u.hp_pos[0] = x;
					u.hp_pos[1] = y;
				}
				
				ImgStack imgstack = fxg.img; 
				imgnum = id.imgnum;
				//ImageNum Change(Weapon Equipment);
				for(int ii = 0; ii < FXGChangeCount; ii ++)
					if(FXGChangeImage[ii][0] == imgnum){
						imgnum = FXGChangeImage[ii][1];
						imgstack = FXGChangeStack;
						ii = FXGChangeCount;
					}
					
				if(id.angle != 0)
					DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
				else
					DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
				
				if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
					ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f, id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
					
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	
					//Sub Blending
					if(id.angle != 0)
						DrawImgSRotate(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, id.angle, cg, drawscale);
					else
						DrawImgS(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
				}
				ImageConfig.FXGReset(id);
				
			}
		}
		// Swaps are cleared; TargetImgNum and CheckImgNum keep their values.
		FXGChangeCount = 0;
	}
	/**
	 * Mirrored counterpart of FXGDrawUnit, using FXGDrawDir's x reflection and 360-angle; u.hp_pos
	 * receives the mirrored position.
	 */
	static void FXGDrawUnitDir(FXGStack fxg, UnitData u, float sx, float sy, int frame, float DrawSize, int[] cg, float drawscale){
		FXGData fd = fxg.fd[frame];
		float x, y;
		float ssx, ssy, scax,scay;
		int imgnum;
		for(int i = 0; i < fd.imgcount; i ++){
			if(fd.id[i].alpha>0){
				//Set FXG Effect
				FXGImageData id = fd.id[i];
				
				ImageConfig.FXGSet(id);
				
				x = sx-id.x*DrawSize+id.sx*id.scalex*DrawSize;
				y = id.y*DrawSize+sy+id.sy*id.scaley*DrawSize;
				
				ssx = -id.sx;
				ssy = -id.sy;
				scax = id.scalex;
				scay = id.scaley;
				if(id.scalex<0){
					ssx = -ssx;
					ssy = id.sy;
					scax = -scax;
					scay = -scay;
				}
				//Hp Position
				if(id.imgnum == u.headimgnum){
					u.hp_pos[0] = x;
					u.hp_pos[1] = y;
				}

				ImgStack imgstack = fxg.img; 
				imgnum = id.imgnum;
				//ImageNum Change(Weapon Equipment);
				for(int ii = 0; ii < FXGChangeCount; ii ++)
					if(FXGChangeImage[ii][0] == imgnum){
						imgnum = FXGChangeImage[ii][1];
						imgstack = FXGChangeStack;
						ii = FXGChangeCount;
					}
					
				if(id.angle != 0)
					DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
				else
					DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
				
				if(id.offset[0]>0 || id.offset[1]>0 || id.offset[2]>0){
					ImageProcess.Set_SubGLColor(id.offset[0]/255.f, id.offset[1]/255.f,id.offset[2]/255.f, (id.offset[0]+id.offset[1]+id.offset[2]) /765.f/2);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE); 	//Sub Blending
					if(id.angle != 0)
						DrawImgSRotateDir(imgstack, imgnum, x, y, id.scalex*DrawSize, id.scaley*DrawSize, ssx*scax*DrawSize, ssy*scay*DrawSize, (360-id.angle), cg, drawscale);
					else
						DrawImgSDir(imgstack, imgnum, x, y, imgstack.si[imgnum].wid*id.scalex*DrawSize, imgstack.si[imgnum].hei*id.scaley*DrawSize, cg, drawscale);
				}
				ImageConfig.FXGReset(id);
				
			}
		}
		FXGChangeCount = 0;
	}


	//CheckCollision
	static float[] RectVerticle = new float[8];
	//ImgStack만 충돌검사
	public static boolean CheckCollision_ImgStack(ImgStack stack, int imgnum, int mobx, int moby, int x, int y, boolean Dir){
		int x1;
		// With Dir the left edge works out to mobx - (wid - cx), otherwise mobx - cx; e.g. wid 40,
		// cx 10, mobx 100 gives 70 or 90. Both range tests are half-open, so x1+wid and y1+hei are
		// outside.
		if(Dir)
			x1 = mobx - (stack.si[imgnum].wid-stack.si[imgnum].cx); 
		else 
			x1 = mobx - stack.si[imgnum].cx; 
		int y1 = moby - stack.si[imgnum].cy; 
		if(		x >= x1 && x < x1+stack.si[imgnum].wid
				&& y >= y1 && y < y1+stack.si[imgnum].hei
				){
			// The mirrored bit lookup pairs with the mirrored placement, so local column x-x1
			// reads mask column wid-1-(x-x1).
			if(Dir)
				return GetStackPixDir(stack, imgnum, x-x1, y-y1);
			else
				return GetStackPix(stack, imgnum, x-x1, y-y1);
		}
		return false;
	}
	
	/**
	 * Tests a point against each layer of one frame whose image has colsiz above 0, returning true
	 * at the first set mask bit. Each layer is tested in its own rotated frame; only fxg.img is
	 * consulted, swaps are ignored, and frame is not clamped.
	 */
	static boolean CheckCollision(FXGStack fxg, int mobx, int moby, int x, int y, int frame, boolean Dir, float size){
		int x1, returnAngle, len, sx, sy;

		FXGData fd = fxg.fd[frame];
		for(int i = 0; i < fd.imgcount; i ++){
			FXGImageData id = fd.id[i];
			if(fxg.img.si[id.imgnum].colsiz > 0){
				// x1,y1 use the draw routines' anchor-plus-offset formula, with only id.x mirrored
				// about mobx under Dir; results are truncated to int.
				if(Dir) 
					x1 = (int) (mobx - id.x * size + id.sx* id.scalex* size);	//이동좌표+원래 x의 절대값+자체중심 x
				else
					x1 = (int) (mobx + id.x * size + id.sx* id.scalex* size);	//이동좌표+원래 x의 절대값+자체중심 x
				int y1 = (int) (moby + id.y * size + id.sy *id.scaley* size);	//이동좌표+원래 y의 절대값+자체중심 y
				//////////////////////////////////////////
           		//비교할 이미지와 각도, 길이를 구한다.
				//기준점이 비교할 이미지의 중심점
           		//////////////////////////////////////////
				len = (int) Math.sqrt( (x-x1) * (x-x1) + (y-y1) * (y-y1) );
				// The (int) cast applies before %, and Java's % keeps the dividend's sign, hence
				// the +360 below; e.g. a raw -30 stays -30 and becomes 330.
				returnAngle = (int) (Utils.GetAngle(x1,y1, x, y) - (360-id.angle)) % 360;
				if(returnAngle < 0)
					returnAngle += 360;
            	
				// The point's offset is rebuilt in the layer's frame from the truncated length and
				// the adjusted angle, in integer arithmetic; each SIN or COS product is divided by
				// 10000, and sy takes the negated cosine.
				sx = Utils.SIN(returnAngle) * len / 10000;
				sy = -Utils.COS(returnAngle) * len / 10000;
				
				// Bounds are half-open in scaled pixels; dividing by size then gives the mask
				// pixel, e.g. size 2 and sx 30 read column 15.
				if(		sx >= 0 && sx < (fxg.img.si[id.imgnum].wid*size) 
						&& sy >= 0 && sy < (fxg.img.si[id.imgnum].hei*size)
				){
					sx = (int) (sx/size); sy = (int) (sy/size);
					if(Dir){
						if(GetStackPixDir(fxg.img, id.imgnum, sx, sy))
							return true;
					}
					else{
						if(GetStackPix(fxg.img, id.imgnum, sx, sy))
							return true;
					}
				}
			}
		}
		return false;
	}
	
}
