/*
 * Maps a fixed 1200×720 game coordinate space onto the device screen through OpenGL ES 1.1, and
 * forwards every sprite, FXG animation, fill and line draw to ImageDraw or GLDraw with the current
 * scroll offset, clip rectangle and draw scale added. The clip rectangle is kept in game
 * coordinates, and every change to it goes through SetClipGL, which rebuilds the projection and
 * the pixel viewport from the screen-to-game ratios. Those ratios, and any side margin from
 * SetBufferSize, must therefore be set before clipping. Tint is two static colours multiplied
 * together and shared by all instances. The number and money helpers lay out digit glyphs from one
 * shared scratch buffer, and ScreenCapture turns the framebuffer into a one-image stack.
 */
package com.landetix.image;

import android.graphics.Bitmap;
import android.opengl.GLES11;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.UnitData;

import java.nio.ByteBuffer;

public class ImageProcess {
	
	GameMain gMain         ;
	public ImageLoader image_loader;
	/**
	 * Scratch space for the glyph indices of one number. Every number method clears it with
	 * Utils.SetArray before filling it, so the methods share it and must not run concurrently. The
	 * digit loops write at most index 9 of its 20 bytes.
	 */
	byte[]  digitBuffer      ;
	
/**
 * Master tint set by SetGLMainColor. It is static, so one value serves every ImageProcess, and it
 * is multiplied into every colour that SetGLColor and Set_SubGLColor send to GL.
 */
private static float [] GLColor   = new float[4] ;
/**
 * Last colour passed to SetGLColor, kept so Set_SubGLColor can multiply a further factor on top of
 * it.
 */
private static float [] GL_SubColor   = new float[4] ;

/**
 * Fill colour that FillRect and DrawLine pass to GLDraw; it is separate from the GL tint colours.
 */
float [] colorset      ;
/**
 * Current clip area in game coordinates as x, y, width, height, with scroll already added by
 * SetClip. It is handed to every draw call and turned into the GL viewport by SetClipGL.
 */
int   [] clipRect      ;	
/**
 * Single saved copy of clipRect. A second SetSubClip before FreeSubClip overwrites it, so only one
 * level can be restored.
 */
int	  [] subclipRect      ;
/**
 * Game-coordinate offset added to every draw position and to the SetClip and SetSubClip origins,
 * but not to FreeClip or CheckCollision.
 */
public               float[] scrollpos    ;

/**
 * Pixel buffer of the last ScreenCapture. Each capture allocates a new direct buffer of 1200 × 720
 * × 4 = 3,456,000 bytes.
 */
private      ByteBuffer         bBuf      ;
/**
 * Horizontal margin in physical pixels on each side, set by SetBufferSize and added to the
 * viewport x.
 */
private float lastBuffX=0;
float widgob;//幅のゲーム画面と実画面の拡縮率
float heigob;//高さのゲーム画面と実画面の拡縮率

/**
 * Equals widgob until SetBufferSize runs; after that it covers only the width between the two
 * margins.
 */
private float widfixgob;//幅のゲーム画面と実画面の拡縮率

/**
 * Passed unchanged to every ImageDraw and GLDraw call; it is 1.0 after construction.
 */
float drawscale;

        /**
         * The ratios are computed before FreeClip and SetGLES11 because both end in SetClipGL,
         * which reads widgob, heigob, widfixgob and lastBuffX. With a 1920×1080 screen, widgob =
         * 1.6 and heigob = 1.5. The master colour and ImageDraw's static CheckImgNum, TargetImgNum
         * and FXGChangeCount are reset here, so a new instance also resets state that other
         * instances share.
         */
        public ImageProcess(GameMain gmain) {
    gMain			  = gmain              ;

	colorset          = new float[4]       ;
	clipRect          = new int[4]         ;
	subclipRect       = new int[4]         ;
	scrollpos         = new float[2]       ;
	digitBuffer		  = new byte[20]     ;
	this.widgob = this.widfixgob = gMain.LCD_WIDTH / 1200.0f;
	this.heigob = gMain.LCD_HEIGHT / 720.0f;
	this.FreeClip();//クリップエリアの領域指定
	this.SetGLES11();
	this.SetDrawScale(1.0f);
	this.SetScroll(0.0f, 0.0f);
	image_loader   = new ImageLoader(GameMain.mContext)     ;
	this.SetGLMainColor(1.0f, 1.0f, 1.0f, 1.0f);
	ImageDraw.CheckImgNum = -1;
	ImageDraw.TargetImgNum = -1;
	ImageDraw.FXGChangeCount = 0;

	GLDraw.Set();
  }
  
 	/**
 	 * Sets the GL state that all drawing here relies on: textured quads from client-side vertex
 	 * and texture-coordinate arrays, no depth test, and blending with source factor GL_ONE, which
 	 * expects colours with alpha already multiplied in. It then applies the current clipRect.
 	 */
 	private void SetGLES11(){
  	
  			
	 	GLES11.glMatrixMode(GLES11.GL_MODELVIEW);
		GLES11.glLoadIdentity();
		 //テクスチャの座標を渡す
        GLES11.glEnableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
        //頂点の座標を渡す
        GLES11.glEnableClientState(GLES11.GL_VERTEX_ARRAY);
        //テクスチャを割り当てる
        GLES11.glEnable(GLES11.GL_TEXTURE_2D); 
        //深度テストを切り、アルファブレンドする
		GLES11.glDisable(GLES11.GL_DEPTH_TEST);
        GLES11.glEnable(GLES11.GL_BLEND);
        GLES11.glBlendFunc(GLES11.GL_ONE , GLES11.GL_ONE_MINUS_SRC_ALPHA);
		SetClipGL(1.0f);
    
    
  	}
 	
 	public void SetDrawScale(float scale){
 		drawscale = scale;
 	}
 	
 	public void SetScroll(float x , float y){
 		scrollpos[0] = x;
 		scrollpos[1] = y;
 	}
 		
  	/**
  	 * Recomputes widfixgob from the width between the margins; for example, width 1920 and buffX
  	 * 60 give (1920 − 120) / 1200 = 1.5. widgob stays unchanged, and the viewport picks up the new
  	 * value only at the next SetClipGL.
  	 */
  	public void SetBufferSize(float buffX){
  		this.lastBuffX = buffX;
  		this.widfixgob = (gMain.LCD_WIDTH - this.lastBuffX * 2.0f) / 1200.0f;
  	}
  	
 	
   	/**
   	 * Loads an orthographic projection of clip width by clip height, with y pointing down, into
   	 * the model-view matrix, and sets a viewport in physical pixels. GL counts viewport y from the
   	 * bottom, so y is the screen height minus the clip's bottom edge. For 1920×1080, clip (100,
   	 * 50, 400, 300) and scale 1: x = 160, y = 1080 − 350 × 1.5 = 555, w = 640, h = 450.
   	 */
   	public void SetClipGL(float scale){
		GLES11.glMatrixMode(GLES11.GL_MODELVIEW);
		GLES11.glLoadIdentity();
		GLES11.glOrthof(0.0f, clipRect[2], clipRect[3], 0.0f, -1.0f, 1.0f);
    				
		int x=(int)(clipRect[0]*this.widgob*scale);
		int y=(int)((float)gMain.LCD_HEIGHT*scale-(float)(clipRect[1]+clipRect[3])*this.heigob*scale);
		int w=(int)(clipRect[2]*this.widgob*scale); 
		int h=(int)(clipRect[3]*this.heigob*scale);
		// x and w are rescaled to the margin-excluding ratio and x is shifted by the margin. With
		// a 60-pixel margin, the example gives x = 160 × 1.5 / 1.6 + 60 = 210 and w = 600; heights
		// are left as they are.
		GLES11.glViewport((int)(x*widfixgob/this.widgob+this.lastBuffX), y, (int)(w*widfixgob/this.widgob), h);
	
	}
   	
 	
   /**
    * Replaces the clip outright; scroll is truncated to int and applied to the origin only.
    */
   public void SetClip(int x , int y , int w , int h){
 
	   Utils.insertArray4(clipRect, x + (int)scrollpos[0], y + (int)scrollpos[1], w, h);
	   SetClipGL(1.0f);
   }
   
   /**
    * Saves the current clip into subclipRect before replacing it, so FreeSubClip can return to it.
    */
   public void SetSubClip(int x , int y , int w , int h){
	   System.arraycopy(clipRect, 0, subclipRect, 0, clipRect.length);
	   Utils.insertArray4(clipRect, x + (int)scrollpos[0], y + (int)scrollpos[1], w, h);
	   SetClipGL(1.0f);
   }
   
   /**
    * Restores the clip saved by the last SetSubClip. Before any SetSubClip, the saved copy is all
    * zeros.
    */
   public void FreeSubClip(){
	   System.arraycopy(subclipRect, 0, clipRect, 0, clipRect.length);
	   SetClipGL(1.0f);
   }
   
   /**
    * Resets the clip to the whole 1200×720 game area, ignoring scroll.
    */
   public void FreeClip(){
	   Utils.insertArray4(clipRect, 0, 0, 1200, 720);
	   SetClipGL(1.0f);
   }
   
   public void LCDCapture(){
   }
 
  /**
   * Only stores the master tint; nothing reaches GL until the next SetGLColor or Set_SubGLColor.
   */
  public static void SetGLMainColor(float r,float g,float b,float a) {
    
    GLColor[0]=r;
    GLColor[1]=g;
    GLColor[2]=b;
    GLColor[3]=a;
    
  }
  
  public static void SetGLColor(float r,float g,float b,float a) {
    
    GL_SubColor[0]=r;
    GL_SubColor[1]=g;
    GL_SubColor[2]=b;
    GL_SubColor[3]=a;
    // GL receives the product for each channel; for example, master alpha 0.5 with a = 0.8 gives
    // 0.4.
    GLES11.glColor4f(GLColor[0]*r,GLColor[1]*g,GLColor[2]*b,GLColor[3]*a);	    
  }
  
  /**
   * Multiplies master, last SetGLColor value and arguments per channel, so alphas 0.5, 0.8 and 0.5
   * give 0.2. GL_SubColor is not updated, so repeated calls do not compound.
   */
  static void Set_SubGLColor(float r,float g,float b,float a) {
    GLES11.glColor4f(GLColor[0]*GL_SubColor[0]*r,GLColor[1]*GL_SubColor[1]*g,GLColor[2]*GL_SubColor[2]*b,GLColor[3]*GL_SubColor[3]*a);	
  }
  
/**
 * Returns a new stack filled by the static ImageLoader.LoadImgStack; the image_loader field plays
 * no part.
 */
public ImgStack LoadImgStack(int ID){
	
	ImgStack stack = new ImgStack();
	
	ImageLoader.LoadImgStack(stack,ID);
	return stack;
	
}


public  FXGStack LoadFXGStack(int ID){
	
	FXGStack stack = new FXGStack();
	
	ImageLoader.LoadFXGStack(stack,ID);
	
	return stack;
}


public void CreateTextureFromBitmap(Texture tex,Bitmap bit){
	ImageLoader.CreateTextureFromBitmap(tex, bit);
}

 //描画色のセット
  public void SetColor(float a,float b,float c,float d) {
    colorset[0]=a;
    colorset[1]=b;
    colorset[2]=c;
    colorset[3]=d;
   
  }


 public void FillRect(float x,float y,float wid,float hei){
	 GLDraw.FillRect(scrollpos[0]+x,scrollpos[1]+y,wid,hei,colorset,clipRect,drawscale);
 }
  
 public void DrawLine(float x1,float y1,float x2,float y2) {
	 
	 GLDraw.DrawLine(scrollpos[0]+x1,scrollpos[1]+y1,scrollpos[0]+x2,scrollpos[1]+y2,colorset,clipRect,drawscale);
        
 }
	

 /**
  * Draws at native size, taken from stack.si[num]; num must index stack.si.
  */
 public void DrawImgS(ImgStack stack,int num,float sx,float sy){
	 
	 ImageDraw.DrawImgS(stack,num,sx+scrollpos[0],sy+scrollpos[1],stack.si[num].wid,stack.si[num].hei,clipRect,drawscale);

 }
  
 public void DrawImgS(ImgStack stack,int num,float sx,float sy,float sw,float sh){
  
	 ImageDraw.DrawImgS(stack,num,sx+scrollpos[0],sy+scrollpos[1],sw,sh,clipRect,drawscale);

 }
 
 /**
  * Only x and y get the scroll offset; the other values go to ImageDraw unchanged.
  */
 public void DrawImgS(ImgStack stack,int num,float x,float y,float sx,float sy,float sw,float sh){
	 
	 ImageDraw.DrawImgS(stack,num,x+scrollpos[0],y+scrollpos[1],sx,sy,sw,sh,clipRect,drawscale);
  
 }
 
 public void DrawImgS(ImgStack stack,int num,float x,float y,float sx,float sy,float sw,float sh,float xx,float yy){
	 
	  ImageDraw.DrawImgS(stack,num,x+scrollpos[0],y+scrollpos[1],sx,sy,sw,sh,xx,yy,clipRect,drawscale);
 }
  
 /**
  * Scales by size and centres on (sx, sy): a 40-wide image at size 2 is 80 wide and starts at sx −
  * 40.
  */
 public void DrawImgSSizeCenter(ImgStack stack,int num,float sx,float sy,float size){
  
	 DrawImgS(stack,num,sx-(stack.si[num].wid*size)/2,sy-(stack.si[num].hei*size)/2,stack.si[num].wid*size,stack.si[num].hei*size);
 
 }

 public void DrawImgSSizeCenter(ImgStack stack,int num,float sx,float sy,float size_size_x,float size_size_y){
  
	 DrawImgS(stack,num,sx-(stack.si[num].wid*size_size_x)/2,sy-(stack.si[num].hei*size_size_y)/2,stack.si[num].wid*size_size_x,stack.si[num].hei*size_size_y);
 
 }
 
 /**
  * Keeps (sx, sy) as the top-left corner and scales only width and height.
  */
 public void DrawImgSSizeNotCenter(ImgStack stack,int num,float sx,float sy,float size){
  
	 DrawImgS(stack,num,sx,sy,stack.si[num].wid*size,stack.si[num].hei*size);
 
 }
 
 public void DrawImgSSizeNotCenter(ImgStack stack,int num,float sx,float sy,float size_x,float size_y){
  
	 DrawImgS(stack, num, sx, sy, stack.si[num].wid*size_x, stack.si[num].hei*size_y);
 
 }
 
 public void DrawImgSSizeNotCenterDir(ImgStack stack,int num,float sx,float sy,float size){
  
	 DrawImgSDir(stack,num,sx,sy,stack.si[num].wid*size,stack.si[num].hei*size);
 
 }
 
 /**
  * Scales about the centre the unscaled image would have at (sx, sy): a 40-wide image at size 0.5
  * is 20 wide, starts at sx + 10 and keeps its centre at sx + 20.
  */
 public void DrawImgSSize(ImgStack stack,int num,float sx,float sy,float size){
  
	 DrawImgS(stack,num,sx+(stack.si[num].wid-stack.si[num].wid*size)/2,sy+(stack.si[num].hei-stack.si[num].hei*size)/2,
			 stack.si[num].wid*size,stack.si[num].hei*size);

 }

 public void DrawImgSSize(ImgStack stack,int num,float sx,float sy,float sizex,float sizey){
  
	 DrawImgS(stack,num,sx+(stack.si[num].wid-stack.si[num].wid*sizex)/2,sy+(stack.si[num].hei-stack.si[num].hei*sizey)/2,
			 stack.si[num].wid*sizex,stack.si[num].hei*sizey);

 }
 
 
 /**
  * Places the image so that its anchor (cx, cy) from stack.si[num] lands on (sx, sy).
  */
 public void DrawImgSCP(ImgStack stack,int num,float sx,float sy){
	 
	 ImageDraw.DrawImgS(stack,num,sx-stack.si[num].cx+scrollpos[0],sy-stack.si[num].cy+scrollpos[1],stack.si[num].wid,stack.si[num].hei,clipRect,drawscale);
  
 }

 
 /**
  * The anchor is scaled with the image, so it still lands on (sx, sy) at any size.
  */
 public void DrawImgSCPSize(ImgStack stack,int num,float sx,float sy,float size){
	 
	 ImageDraw.DrawImgS(stack,num,sx-stack.si[num].cx*size+scrollpos[0],sy-stack.si[num].cy*size+scrollpos[1],
			 stack.si[num].wid*size,stack.si[num].hei*size,clipRect,drawscale);

 }

 public void DrawImgSDir(ImgStack stack,int num,float sx,float sy){
	 
	 ImageDraw.DrawImgSDir(stack,num,sx+scrollpos[0],sy+scrollpos[1],stack.si[num].wid,stack.si[num].hei,clipRect,drawscale);
  
 }
 

 
 /**
  * Starts at the bottom edge y + hei with a negative height, so the quad covers rows y to y + hei
  * with their vertical direction reversed.
  */
 public void DrawImgSHir(ImgStack stack,int num,float x,float y){
	 
	 ImageDraw.DrawImgS(stack,num,x+scrollpos[0],y+stack.si[num].hei+scrollpos[1],stack.si[num].wid,-stack.si[num].hei,clipRect,drawscale);
  
 }

 /**
  * Same vertical reversal as DrawImgSHir, drawn through ImageDraw.DrawImgSDir.
  */
 public void DrawImgSHDir(ImgStack stack,int num,float x,float y){
	 
	 ImageDraw.DrawImgSDir(stack,num,x+scrollpos[0],y+stack.si[num].hei+scrollpos[1],stack.si[num].wid,-stack.si[num].hei,clipRect,drawscale);
  
 }
 
 
 public void DrawImgSDir(ImgStack stack,int num,float sx,float sy,float sw,float sh){
  
	 ImageDraw.DrawImgSDir(stack,num,sx+scrollpos[0],sy+scrollpos[1],sw,sh,clipRect,drawscale);
 }
  
 /**
  * Mirrors horizontally about the anchor. The start reduces to sx + cx and the width is −wid, so
  * texture column t lands at sx + cx − t and column cx lands on sx. With wid 40 and cx 10, the
  * quad runs from sx + 10 back to sx − 30.
  */
 public void DrawImgSDirCP(ImgStack stack,int num,float sx,float sy){
	 
	 ImageDraw.DrawImgS(stack,num,sx+stack.si[num].wid-(stack.si[num].wid-stack.si[num].cx)+scrollpos[0],sy-stack.si[num].cy+scrollpos[1],
			 -stack.si[num].wid,stack.si[num].hei,clipRect,drawscale);

 }
 
 public void DrawImgSDirSize(ImgStack stack,int num,float sx,float sy,float size){
	 
	 ImageDraw.DrawImgSDir(stack,num,sx+scrollpos[0],sy+scrollpos[1],stack.si[num].wid*size,stack.si[num].hei*size,clipRect,drawscale);
  
 }

 
 /**
  * Same mirroring as DrawImgSDirCP with every length scaled; the start reduces to sx + cx × size.
  */
 public void DrawImgSDirCPSize(ImgStack stack,int num,float sx,float sy,float size){
	 
	 ImageDraw.DrawImgS(stack,num,sx+stack.si[num].wid*size-(stack.si[num].wid-stack.si[num].cx)*size+scrollpos[0],sy-stack.si[num].cy*size+scrollpos[1],
			 -stack.si[num].wid*size,stack.si[num].hei*size,clipRect,drawscale);
  
 }
 
public void DrawImgSRotate(ImgStack stack,int num,float x,float y,int cx,int cy,float angle){
	 
	 ImageDraw.DrawImgSRotate(stack,num,x+scrollpos[0],y+scrollpos[1],cx,cy,angle,clipRect,drawscale);
  
 }

public void DrawImgSRotateDir(ImgStack stack,int num,float x,float y,int cx,int cy,float angle){
	 
	 ImageDraw.DrawImgSRotateDir(stack,num,x+scrollpos[0],y+scrollpos[1],cx,cy,angle,clipRect,drawscale);
  
 }
 
 /**
  * Moves the origin back by the scaled anchor and passes that scaled anchor as ImageDraw's cx, cy.
  */
 public void DrawImgSRotateCenterSize(ImgStack stack,int num,float x,float y,float angle,float size){
	 
	 ImageDraw.DrawImgSRotate(stack,num,scrollpos[0]+x-stack.si[num].cx*size,scrollpos[1]+y-stack.si[num].cy*size,size,size,stack.si[num].cx*size,stack.si[num].cy*size,angle,clipRect,drawscale);
 }

 public void DrawImgSRotateCenterSize(ImgStack stack,int num,float x,float y,float angle,float sizex,float sizey){
	 
	 ImageDraw.DrawImgSRotate(stack,num,scrollpos[0]+x-stack.si[num].cx*sizex,scrollpos[1]+y-stack.si[num].cy*sizey,sizex,sizey,stack.si[num].cx*sizex,stack.si[num].cy*sizey,angle,clipRect,drawscale);
 }

 /**
  * Uses the caller's cx, cy instead of the stack's anchor.
  */
 public void DrawImgSRotateCenterSize(ImgStack stack,int num,float x,float y,float cx,float cy,float angle,float size){
	 
	 ImageDraw.DrawImgSRotate(stack,num,scrollpos[0]+x-cx*size,scrollpos[1]+y-cy*size,size,size,cx*size,cy*size,angle,clipRect,drawscale);
 }

 public void DrawImgSRotateCenterSizeDir(ImgStack stack,int num,float x,float y,float angle,float size){
	 
	 ImageDraw.DrawImgSRotateDir(stack,num,scrollpos[0]+x-stack.si[num].cx*size,scrollpos[1]+y-stack.si[num].cy*size,size,size,stack.si[num].cx*size,stack.si[num].cy*size,angle,clipRect,drawscale);
 }

 public void DrawImgSRotateCenterSizeDir(ImgStack stack,int num,float x,float y,float cx,float cy,float angle,float size){
	 
	 ImageDraw.DrawImgSRotateDir(stack,num,scrollpos[0]+x-cx*size,scrollpos[1]+y-cy*size,size,size,cx*size,cy*size,angle,clipRect,drawscale);
 }
 
 public void DrawImgSRotate(ImgStack stack,int num,float x,float y,float scalex,float scaley,float cx,float cy,float angle){
	 
	 ImageDraw.DrawImgSRotate(stack,num,x+scrollpos[0],y+scrollpos[1],scalex,scaley,cx,cy,angle,clipRect,drawscale);
 
 }
 
 public void DrawImgSRotateWH(ImgStack stack,int num,float x,float y,float w,float h,float scalex,float scaley,float cx,float cy,float angle){
	 
	 ImageDraw.DrawImgSRotateWH(stack,num,x+scrollpos[0],y+scrollpos[1],w,h,cx,cy,angle,clipRect,drawscale);
 
 }
 

 /**
  * Draws Num0 as plain digits from x, then Num1 in a fixed glyph layout after a 2-pixel gap.
  * Glyphs 0 to 9 are the digit values. The loop stores digits least significant first; once the
  * value drops below 10, it sets length to the top digit's index. For example, 305 gives [5, 0, 3]
  * with length 2, drawn from index 2 down so it reads left to right.
  */
 public void DrawRaidDamageNum(float x,float y,int Num0,int Num1,ImgStack stack,int Space){
	 
	 Utils.SetArray(digitBuffer, (byte)0);
     int DefNum  = 0;
     int StartX = 0;
     float drawx;
     int length = 0;
     int i,n;

     for(i = 0 ; i < 10 ; i ++){
       digitBuffer[length] = (byte)(Num0 % 10);
       length ++;
       if(Num0 >= 10){
         Num0 /= 10;
       }
       else {
           length = i;
           i = 10;
       }
     }
     n = 0;
     for(i = length ; i >= 0 ; i --){
       this.DrawImgS(stack,digitBuffer[i],x+n-StartX,y);
       n += stack.si[digitBuffer[i]].wid+Space;
     }
     // StartX becomes the width of the Num0 group plus 2, and drawx is where the second group
     // begins.
     StartX = n;
     StartX += 2;
     drawx = StartX+x;
	 Utils.SetArray(digitBuffer, (byte)0);
     length = 0;
     // Stored right to left: 12, 14, the units and tens digits, 13, the hundreds digit, thousands
     // and ten-thousands only when reached, then 11. For example, 1234 fills [12, 14, 4, 3, 13, 2,
     // 1, 11] and is drawn as 11, 1, 2, 13, 3, 4, 14, 12; values under 100 still show three
     // digits.
     digitBuffer[length] = 12;
     length ++;
     digitBuffer[length] = 14;
     length ++;
     digitBuffer[length] = (byte)(Num1 % 10);
     length ++;
     digitBuffer[length] = (byte)(Num1 % 100 / 10);
     length ++;
     digitBuffer[length] = 13;
     length ++;
     digitBuffer[length] = (byte)(Num1 % 1000 / 100);
     length ++;
     if(Num1 >= 1000){
       digitBuffer[length] = (byte)(Num1 % 10000 / 1000);
       length ++;
     }
     if(Num1 >= 10000){
       digitBuffer[length] = (byte)(Num1 % 100000 / 10000);
       length ++;
     }
     digitBuffer[length] = 11;
     StartX = 0;
     DefNum = 0;
     n = 0;
     for(i = length ; i >= DefNum ; i --){
	   this.DrawImgS(stack,digitBuffer[i],drawx+n-StartX,y);
	   n += stack.si[digitBuffer[i]].wid+Space;
    }
	 
 }

 /**
  * Right-aligns three groups ending at x, built from right to left. Num2 uses the fixed layout of
  * DrawRaidDamageNum's second group. Each group is measured first and then drawn from its right
  * edge minus that width, so it ends exactly there, trailing Space included.
  */
 public void DrawRaidBossHPNum(float x,float y,int Num0,int Num1,int Num2,ImgStack stack,int Space){
	 
	 
       int length = 0;
       int i ,n,StartX;
       float drawx;
       Utils.SetArray(digitBuffer, (byte)0);
       digitBuffer[length] = 12;
       length ++;
       digitBuffer[length] = 14;
       length ++;
       digitBuffer[length] = (byte)(Num2 % 10);
       length ++;
       digitBuffer[length] = (byte)(Num2 % 100 / 10);
       length ++;
       digitBuffer[length] = 13;
       length ++;
       digitBuffer[length] = (byte)(Num2 % 1000 / 100);
       length ++;
       if(Num2 >= 1000){
         digitBuffer[length] = (byte)(Num2 % 10000 / 1000);
         length ++;
       }
       if(Num2 >= 10000){
         digitBuffer[length] = (byte)(Num2 % 100000 / 10000);
         length ++;
       }
       digitBuffer[length] = 11;
       StartX = 0;
       n = 0;
       for(i = length ; i >= 0 ; i --){
         StartX += stack.si[digitBuffer[i]].wid+Space;
       }
       n = 0;
       for(i = length ; i >= 0 ; i --){
           this.DrawImgS(stack,digitBuffer[i],x+n-StartX,y);
           n += stack.si[digitBuffer[i]].wid+Space;
       }
       
       // The next group ends 2 pixels left of the Num2 group.
       drawx = x - (StartX+2);
       Utils.SetArray(digitBuffer, (byte)0);
	   length = 0;
       for(i = 0 ; i < 10 ; i ++){
         digitBuffer[length] = (byte)(Num1 % 10);
         length ++;
         if(Num1 >= 10){
           Num1 /= 10;
         }
         else {
           length = i;
           i = 10;
         }
       }
       // Glyph 10 sits one slot above Num1's top digit, so it is drawn first, on the left; for
       // example, 42 becomes [2, 4, 10].
       length ++;
       digitBuffer[length] = 10;
       StartX = 0;
       n = 0;
       for(i = length ; i >= 0 ; i --){
         StartX += stack.si[digitBuffer[i]].wid+Space;
       }
       n = 0;
       for(i = length ; i >= 0 ; i --){
         this.DrawImgS(stack,digitBuffer[i],drawx+n-StartX,y);
         n += stack.si[digitBuffer[i]].wid+Space;
       }
       
       // n equals the width just measured, so drawx moves to the Num1 group's left edge and Num0
       // is drawn ending there with no gap.
       drawx-=n;
       
       length = 0;
       Utils.SetArray(digitBuffer, (byte)0);
       for(i = 0 ; i < 10 ; i ++){
         digitBuffer[length] = (byte)(Num0 % 10);
         length ++;
         if(Num0 >= 10){
           Num0 /= 10;
         }
         else {
           length = i;
           i = 10;
         }
       }
       StartX = 0;
       n = 0;
       for(i = length ; i >= 0 ; i --){
         StartX += stack.si[digitBuffer[i]].wid+Space;
       }
       n = 0;
       for(i = length ; i >= 0 ; i --){
         this.DrawImgS(stack,digitBuffer[i],drawx+n-StartX,y);
         n += stack.si[digitBuffer[i]].wid+Space;
       }
       
 }
 
 
 /**
  * Draws glyph imgsp + d for each digit d and returns the advance, which includes Space after
  * every glyph. length must not exceed 20, the size of digitBuffer, and imgsp + 9 must fit in a
  * byte so the indices stay non-negative.
  */
 public int DrawNum(float sx,float sy,int num,ImgStack stack,int Space,int length,int Position,int imgsp){
  int DrawStartX = 0;
    int front = 0;					//Position 10 = 右寄せ 20 = 中心
    int DaWid   = 0;
    int i ;

    Utils.SetArray(digitBuffer, (byte)0);
    int count = 0;
    for( i = 0 ; i < 10 ; i ++){
      digitBuffer[count]=(byte)(num%10+imgsp);
      count ++;
      if( num >= 10 ){
        num = num /10;
      }
      else {
        count = i;
        i = 10;
      }
    }
    // count holds the top digit's index, so padding fills count + 1 to length − 1; for example,
    // num 7 with length 3 and imgsp 0 draws 0, 0, 7.
    if(count <  length-1){
    	i = length-1;
		while( i > count ){
			digitBuffer[i] = (byte)imgsp;
			i --;
		}
		 count = length-1;
    }

    // Position 10 shifts left by the full width, 20 by half the width (truncated, so 45 becomes
    // 22), and any other value leaves DaWid at 0. Because the width includes the trailing Space,
    // right-aligned text ends Space pixels short of sx.
    if(Position == 20 || Position == 10){
      front = 0;
      DaWid = 0;
      for(i = count ; i >= front ; i --){
        DaWid += stack.si[digitBuffer[i]].wid+Space;
      }
      if(Position == 20){
        DaWid = DaWid/2;
      }
    }

    front = 0;
    for(i = count ; i >= front ; i --){
      this.DrawImgS(stack,digitBuffer[i],sx+DrawStartX-DaWid,sy);
      DrawStartX += stack.si[digitBuffer[i]].wid+Space;
    }
    
    return DrawStartX;

 }

 /**
  * Works like DrawNum, but draws each glyph at wid × size by hei × size and scales every advance,
  * Space included, by size.
  */
 public float DrawNumSize(float sx,float sy,int num,ImgStack stack,int Space,int length,int Position,int imgsp,float size){
	 float DrawStartX = 0;
	    int i=0;
	    float front;					
	    float DaWid;   

	    Utils.SetArray(digitBuffer, (byte)0);
	    int count = 0;
	    for(i = 0 ; i < 10 ; i ++){
	      digitBuffer[count]=(byte)(num%10+imgsp);
	      count ++;
	      if( num >= 10 ){
	        num = num /10;
	      }
	      else {
	        count = i;
	        i = 10;
	      }
	    }
	    // Raises count to the pad length and fills the padded slots with the imgsp glyph.
	    if(count < length-1){
	    	i = length-1;
			while( i > count ){
				digitBuffer[i] = (byte)imgsp;
				i --;
			}
	    	count = length-1;
	    }

	    if(Position == 20 || Position == 10){
	      front = 0;
	      DaWid = 0;
	      for(i = count ; i >= front ; i --){
	        DaWid += (stack.si[digitBuffer[i]].wid+Space)*size;
	      }
	      if(Position == 20){
	        DaWid = DaWid/2;
	      }
	    }
	    else {
	        DaWid = 0;
	    }

	    front = 0;
	    for(i = count ; i >= front ; i --){
	      this.DrawImgS(stack,digitBuffer[i],sx+DrawStartX-DaWid,sy,stack.si[digitBuffer[i]].wid*size,stack.si[digitBuffer[i]].hei*size);
	      DrawStartX += (stack.si[digitBuffer[i]].wid+Space)*size;
	    }
	    
	    return DrawStartX;

	 }
 
 /**
  * Returns what DrawNumSize would return for the same arguments, without drawing; the same digit,
  * padding and byte rules apply.
  */
 public float GetNumSizeWid(int num,ImgStack stack,int Space,int length,int imgsp,float size){
	 int i=0;
	    float DaWid   = 0;
	    Utils.SetArray(digitBuffer, (byte)0);
	    int count = 0;
	    for(i = 0 ; i < 10 ; i ++){
	      digitBuffer[count]=(byte)(num%10+imgsp);
	      count ++;
	      if( num >= 10 ){
	        num = num /10;
	      }
	      else {
	        count = i;
	        i = 10;
	      }
	    }
	    if(count < length-1){
	    	i = length-1;
			while( i > count ){
				digitBuffer[i] = (byte)imgsp;
				i --;
			}
	    	count = length-1;
	    }

	    DaWid = 0;
	    for(i = count ; i >= 0 ; i --){
	      DaWid += (stack.si[digitBuffer[i]].wid+Space)*size;
	    }
	    
	    return DaWid;
	 }
 
 /**
  * Adds one comma advance per count / 3, where count is the top digit's index: 999 gives none,
  * 1000 gives one and 1234567 gives two. Padded digits count as well, and the whole sum is scaled
  * by size.
  */
 public float GetNumMoneyWid(int num,ImgStack stack,int Space,int length,int imgsp,int comma ,float size){
	 int i=0;
	    float DaWid   = 0;
	    Utils.SetArray(digitBuffer, (byte)0);
	    int count = 0;
	    for(i = 0 ; i < 10 ; i ++){
	      digitBuffer[count]=(byte)(num%10+imgsp);
	      count ++;
	      if( num >= 10 ){
	        num = num /10;
	      }
	      else {
	        count = i;
	        i = 10;
	      }
	    }
	    if(count < length-1){
	    	i = length-1;
			while( i > count ){
				digitBuffer[i] = (byte)imgsp;
				i --;
			}
			 count = length-1;
	    }

	    DaWid = 0;
	    for(i = count ; i >= 0 ; i --){
	      DaWid += (stack.si[digitBuffer[i]].wid+Space);
	    }
	    DaWid += (stack.si[comma].wid+Space)*(count/3);
	    
	    return DaWid*size;
	 }
 
 /**
  * Widths and advances scale by size_x and heights by size_y. Alignment works as in DrawNum, and
  * the measured width matches GetNumMoneyWid at size_x.
  */
 public float DrawNumMoney(float sx,float sy,int num,ImgStack stack,int Space,int length,int Position,int imgsp,int comma,float size_x,float size_y){
	 float DrawStartX = 0;
	    int i=0;
	    float front;					
	    float DaWid   = 0;   

	    Utils.SetArray(digitBuffer, (byte)0);
	    int count = 0;
	    for(i = 0 ; i < 10 ; i ++){
	      digitBuffer[count]=(byte)(num%10+imgsp);
	      count ++;
	      if( num >= 10 ){
	        num = num /10;
	      }
	      else {
	        count = i;
	        i = 10;
	      }
	    }
	    if(count < length-1){
	    	i = length-1;
			while( i > count ){
				digitBuffer[i] = (byte)imgsp;
				i --;
			}
			 count = length-1;
	    }
	    
	    boolean commapo;
	    
	    // Commas need four or more digits, padding included.
	    if(count<3){
	    	commapo=false;
	    }else{
	    	commapo=true;
	    }

	    if(Position == 20 || Position == 10){
	      front = 0;
	      DaWid = 0;
	      for(i = count ; i >= front ; i --){
	        DaWid += (stack.si[digitBuffer[i]].wid+Space)*size_x;
	      }
	      DaWid += (stack.si[comma].wid+Space)*(count/3)*size_x;
	      if(Position == 20){
	        DaWid = DaWid/2;
	      }
	    }

	    front = 0;
	    for(i = count ; i >= front ; i --){
	      this.DrawImgSSizeNotCenter(stack,digitBuffer[i],sx+DrawStartX-DaWid,sy,size_x,size_y);
	      DrawStartX += (stack.si[digitBuffer[i]].wid+Space)*size_x;
	      // A comma follows the digit at index i when i is a positive multiple of 3, so 12345 is
	      // drawn as 1, 2, comma, 3, 4, 5.
	      if(commapo){
	    	  if(i>0){
	    		  if(i%3==0){
	  		      this.DrawImgSSizeNotCenter(stack,comma,sx+DrawStartX-DaWid,sy,size_x,size_y);
	  			  DrawStartX += (stack.si[comma].wid+Space)*size_x;
	    		  }
	    	  }
	      }
	    }
	    
	    return DrawStartX;

	 }
 
 
 public void DrawFXG(FXGStack stack,float x,float y,float frame){
	 
	 // The frame is truncated to int, and the scale is fixed at 1.0.
	 ImageDraw.FXGDraw(stack,x+scrollpos[0],y+scrollpos[1],(int)frame,1.0f,clipRect,drawscale);
 
 }

 
 public void DrawFXGScale(FXGStack stack,float x,float y,float Scale,float frame){
	 
	 ImageDraw.FXGDrawScale(stack,x+scrollpos[0],y+scrollpos[1],(int)frame,Scale,clipRect,drawscale);
 
 }

 public void DrawFXGDir(FXGStack stack,float x,float y,float frame){
	 
	 ImageDraw.FXGDrawDir(stack,x+scrollpos[0],y+scrollpos[1],(int)frame,1.0f,clipRect,drawscale);
 
 }
 
 public void DrawFXGRotate(FXGStack fxg,float sx,float sy,float frame,float angle){
	 
	 ImageDraw.FXGDrawRotate(fxg,sx+scrollpos[0],sy+scrollpos[1], (int)frame, angle, 1.0f, clipRect,drawscale);
 }

 
 public void DrawFXGDirScale(FXGStack stack,float x,float y,float Scale,float frame){
	 
	 ImageDraw.FXGDrawDir(stack,x+scrollpos[0],y+scrollpos[1],(int)frame,Scale,clipRect,drawscale);
 
 }
 
 public void DrawUnitFXG(FXGStack stack,UnitData u,float x,float y,float frame){
	
	 // hp_pos is reset to −999 on every call before the unit reaches ImageDraw, so no value from
	 // an earlier draw remains unless this draw writes it again.
	 u.hp_pos[0] = -999;
	 u.hp_pos[1] = -999;
	 ImageDraw.FXGDrawUnit(stack,u,x+scrollpos[0],y+scrollpos[1],(int)frame,1.0f,clipRect,drawscale);
	  
 }
 
 public void DrawUnitDirFXG(FXGStack stack,UnitData u,float x,float y,float frame){
	 
	 u.hp_pos[0] = -999;
	 u.hp_pos[1] = -999;
	 ImageDraw.FXGDrawUnitDir(stack,u,x+scrollpos[0],y+scrollpos[1],(int)frame,1.0f,clipRect,drawscale);
	  
 }
 
 
 public boolean CheckCollision(FXGStack fxg,int mobx,int moby,int x,int y,int frame,boolean Dir,float size){
	 // Frames at or past fxgcount are clamped to fxgcount − 1, while smaller and negative values
	 // pass unchanged. Unlike drawing, no scroll is added.
	 return ImageDraw.CheckCollision(fxg,mobx,moby,x,y,frame>=fxg.fxgcount?fxg.fxgcount-1:frame,Dir,size);
 }
 
 
 /**
  * Copies a 1200×720 block of the framebuffer into a new texture and wraps it in a one-image stack
  * whose only entry is 1200×720. Each call generates a new texture name.
  */
 public ImgStack ScreenCapture(){

	ImgStack stack = new ImgStack();
	
		 
	stack.count = 1;
	ImgStack.MakeStackImage(stack);
	
	stack.width  		 = Utils.Get2MultiPller(1200);
	stack.height 		 = Utils.Get2MultiPller(720);
	stack.si[0].wid      = 1200;
	stack.si[0].hei      = 720;
	// glReadPixels returns rows bottom-up, so the captured top lies at the largest v, which is
	// stored in coordpointer[1] and [3], with 0 in [5] and [7].
	stack.si[0].coordpointer[1] = stack.si[0].coordpointer[3] = ((float)stack.si[0].hei / stack.height)*this.heigob;
	stack.si[0].coordpointer[4] = stack.si[0].coordpointer[0] = 0;
	stack.si[0].coordpointer[2] = stack.si[0].coordpointer[6] = ((float)stack.si[0].wid / stack.width)*this.widgob;
	stack.si[0].coordpointer[7] = stack.si[0].coordpointer[5] = 0;
	bBuf = ByteBuffer.allocateDirect(stack.si[0].wid* stack.si[0].hei* 4);
	// Reads RGBA bytes from the framebuffer origin, which is the bottom-left corner in GL.
	GLES11.glReadPixels(0, 0, stack.si[0].wid, stack.si[0].hei, GLES11.GL_RGBA, GLES11.GL_UNSIGNED_BYTE, bBuf);
	
	stack.mTexture = new Texture();
	GLES11.glGenTextures(1, stack.mTexture.ID, 0);
    GLES11.glBindTexture(GLES11.GL_TEXTURE_2D , stack.mTexture.ID[0]);
		
	//テクスチャを拡大縮小する方法を指定する。GLES11.GL_TEXTURE_MAG_FILTERは拡大時、GLES11.GL_TEXTURE_MIN_FILTERは縮小時。
	GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MAG_FILTER,
			GLES11.GL_LINEAR);
	GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MIN_FILTER,
			GLES11.GL_LINEAR);

	// 読み取ったピクセルをテクスチャ化
	GLES11.glTexImage2D(GLES11.GL_TEXTURE_2D, 0, GLES11.GL_RGBA, stack.width,
			stack.height, 0, GLES11.GL_RGBA, GLES11.GL_UNSIGNED_BYTE,null);
	// glTexImage2D above only allocated stack.width × stack.height storage with no pixels; this
	// call fills the 1200×720 region at the origin.
	GLES11.glTexSubImage2D(GLES11.GL_TEXTURE_2D, 0, 0, 0, stack.si[0].wid,
			stack.si[0].hei, GLES11.GL_RGBA, GLES11.GL_UNSIGNED_BYTE,bBuf);
			
		// UV座標の設定
	Utils.insertArray8(stack.mTexture.tex, 0, 0, 1, 1, 1);
		
	// テクスチャのX,Y座標とW,Hを格納
	stack.mTexture.x = 0;
	stack.mTexture.y = 0;
	stack.mTexture.w =  Utils.Get2MultiPller(1200);
	stack.mTexture.h =  Utils.Get2MultiPller(720);
		
		stack.mTexture.setCreateTextureRegion();
		return stack;
	 
 }
  
}
