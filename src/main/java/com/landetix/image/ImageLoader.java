/*
 * Turns packed image data into ImgStack objects. The bytes come from raw resources, assets or
 * private files. Sub-image records are parsed into texture coordinates and optional collision
 * bytes, and the trailing encoded image is decoded and uploaded as an OpenGL texture. FXG data
 * puts per-frame drawing records in front of an embedded stack: LoadFXGData reads the records,
 * then LoadImgStackArray reads the rest. The static loaders read through mContext, so an
 * ImageLoader must be constructed first. NoneMakeBitmap lets callers fill geometry without
 * creating textures.
 */
package com.landetix.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLES11;
import android.opengl.GLUtils;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.Utils;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ImageLoader {

	/**
	 * Sets the static context used by every static loader, so the most recently built loader
	 * decides where they read, and clears NoneMakeBitmap for all callers.
	 */
	public ImageLoader(Context context)
	{
		mContext = context;
		PalletCount = 0;
		ChangePallet = new int [50][6];
		NoneMakeBitmap = false;
	}
	
	public static boolean NoneMakeBitmap;
	static public Context mContext = null;
	static android.graphics.Rect[] BitmapRect;

	int[][] ChangePallet;
	int PalletCount;
	public void CheckPalletEnd()
	{
		PalletCount = 0;
	}
	
	/**
	 * Each row holds rr, gg, bb, then cr, cg, cb. The table has 50 rows, so a 51st insert without
	 * CheckPalletEnd resetting the count throws ArrayIndexOutOfBoundsException.
	 */
	public void InsertPallet(int rr,int gg,int bb,int cr,int cg,int cb)
	{
		ChangePallet[PalletCount][0] = rr;
		ChangePallet[PalletCount][1] = gg;
		ChangePallet[PalletCount][2] = bb;
		ChangePallet[PalletCount][3] = cr;
		ChangePallet[PalletCount][4] = cg;
		ChangePallet[PalletCount][5] = cb;
		PalletCount++;
	}
	
	public static void DeleteImgStack(ImgStack i)
	{// 이미지 삭제(모든 텍스쳐, 스트링,메모리를 삭제하며 변수값들을 초기화 한다.)
		if(i != null)
			ImgStack.DeleteStack(i);
	}
	
	/**
	 * The first int is a part count. With more than one part, the second int is the joined data
	 * size and the parts sit under consecutive resource IDs, each with an 8-byte header that is
	 * skipped. For example, a count of 3 at ID n reads n, n+1 and n+2.
	 */
	public static void LoadImgStack(ImgStack i,int ID)
	{
		try
		{
			if(i.count > 0)
				DeleteImgStack(i);
			InputStream in = mContext.getResources().openRawResource(ID);    
			byte[] loadbuff = new byte[in.available()]; 
			in.read(loadbuff);
			in.close();
			
			int FileCount = Utils.getInt(loadbuff, 0);
			// With a single part, the stack header follows the 8-byte file header, so parsing
			// starts at offset 8 in the buffer as read.
			if(FileCount > 1)
			{
				int IDATotalSize = Utils.getInt(loadbuff, 4);
				byte[] databuf = new byte[IDATotalSize];
				int NowSize = 0;
				
				// The joined buffer carries no file header, so parsing later starts at 0. If the
				// parts exceed IDATotalSize, arraycopy throws and the catch ends the load with
				// only a printed message.
				System.arraycopy(loadbuff, 8, databuf, 0, loadbuff.length-8);
				NowSize+=loadbuff.length-8;
				for(int l = 1;l < (int)FileCount;l++)
				{
                    ID+=1;
					in = mContext.getResources().openRawResource(ID);
					loadbuff = new byte[in.available()];
					in.read(loadbuff);
					in.close();
					
			        System.arraycopy(loadbuff, 8, databuf, NowSize, loadbuff.length-8);
			        NowSize+=loadbuff.length-8;
				}
				LoadImgStackArray(i,databuf,0);
			}
			else
				LoadImgStackArray(i,loadbuff,8);
		}
		catch( Exception e0 )
		{
			System.err.println("Error : " + e0);
		}
	}
    /**
     * Same layout as LoadImgStack, but ID is a file name. It is read from assets when
     * BaseActivity.BuildConfig_RESALL is set and from the app's private files otherwise.
     */
    public static void LoadImgStack_By_CDN(ImgStack i,String ID)
    {// 리소스 대신 assets 또는 내부 저장 파일에서 읽는다.
        try
        {
            if(i.count > 0)
                DeleteImgStack(i);

            byte[] loadbuff;
            if(BaseActivity.BuildConfig_RESALL)
            {
                InputStream in = mContext.getAssets().open(ID);
                loadbuff = new byte[in.available()];
                in = new BufferedInputStream(in);
                in.read(loadbuff);
                in.close();
            }
            else
            {
                InputStream in = mContext.openFileInput(ID);
                loadbuff = new byte[in.available()];
                in = new BufferedInputStream(in);
                in.read(loadbuff);
                in.close();
            }

            int FileCount = Utils.getInt(loadbuff, 0);

            if(FileCount > 1)
            {
                int IDATotalSize = Utils.getInt(loadbuff, 4);
                byte[] databuf = new byte[IDATotalSize];
                int NowSize = 0;

                System.arraycopy(loadbuff, 8, databuf, 0, loadbuff.length-8);
                NowSize+=loadbuff.length-8;
                for(int l = 1;l < (int)FileCount;l++)
                {
                    // Part names replace the two characters before the four-character extension
                    // with the part number, so map00.bin becomes map01.bin for part 1. Names
                    // shorter than six characters throw, which ends the load.
                    String newFileName = ID.substring(0,ID.length()-6) + String.format("%02d", l) + ID.substring(ID.length()-4,ID.length());
                    if(BaseActivity.BuildConfig_RESALL) {
                        InputStream in = mContext.getAssets().open(newFileName);
                        loadbuff = new byte[in.available()];
                        in = new BufferedInputStream(in);
                        in.read(loadbuff);
                        in.close();
                    }
                    else {
                        InputStream in = mContext.openFileInput(newFileName);
                        loadbuff = new byte[in.available()];
                        in = new BufferedInputStream(in);
                        in.read(loadbuff);
                        in.close();
                    }
                    System.arraycopy(loadbuff, 8, databuf, NowSize, loadbuff.length-8);
                    NowSize+=loadbuff.length-8;
                }

                LoadImgStackArray(i,databuf,0);
            }
            else LoadImgStackArray(i,loadbuff,8);
        }
        catch( Exception e0 )
        {
            System.err.println("Error : " + e0);
        }
    }
	
	/**
	 * Frees the embedded stack's texture and drops every frame record. Nothing happens when fs or
	 * fs.img is null, and the loop relies on fxgcount matching the fd array.
	 */
	public static void DeleteFXG(FXGStack fs)
	{
		if(fs != null && fs.img != null)
		{
			DeleteImgStack(fs.img);
			for(int i = 0; i < fs.fxgcount;i++)
			{
				for(int j = 0;j < fs.fd[i].imgcount;j++)
					fs.fd[i].id[j] = null;
				fs.fd[i].id = null;
				fs.fd[i] = null;
			}
			fs.fd = null;
			fs.img = null;
		}
	}
	
	
	public static void LoadFXGStack(FXGStack fs,int ID)
	{// FDA 파일을 읽는다.
		int pos;
		try
		{
			InputStream in = mContext.getResources().openRawResource(ID);
			
			byte[] loadbuff = new byte[in.available()]; 
			in.read(loadbuff);
			in.close();

			// The frame records open the buffer. LoadFXGData returns the offset just past them,
			// and the image stack header starts 8 bytes after that.
			pos = LoadFXGData(fs,loadbuff);
			
			// A new ImgStack replaces fs.img without deleting the old one, so call DeleteFXG first
			// to release an earlier texture.
			fs.img = new ImgStack();
			LoadImgStackArray(fs.img,loadbuff,pos + 8);
		}
		catch( Exception e0 )
		{
			System.err.println("ID : " + ID + " FDA Load Error");
		}
	}
	
	public static void LoadFXGStack_By_CDN(FXGStack fs,String ID)
	{// FDA 파일을 읽는다.
		int pos;
		byte[] loadbuff;
		try
		{
            if(BaseActivity.BuildConfig_RESALL)
            {
                InputStream in = mContext.getAssets().open(ID);
                loadbuff = new byte[in.available()];
                in = new BufferedInputStream(in);
                in.read(loadbuff);
                in.close();
            }
            else
            {
                InputStream in = mContext.openFileInput(ID);
                loadbuff = new byte[in.available()];
                in = new BufferedInputStream(in);
                in.read(loadbuff);
                in.close();
            }

			pos = LoadFXGData(fs,loadbuff);

			fs.img = new ImgStack();
			LoadImgStackArray(fs.img,loadbuff,pos + 8);
		}
		catch( Exception e0 )
		{
			System.err.println("ID : " + ID + " FDA Load Error");
            System.err.println(e0);
		}
	}
	
	/**
	 * Reads an int frame count. Each frame then has an int record count followed by that many
	 * 65-byte records: eight floats, the int imgnum, four multi floats, three offset ints and an
	 * addmode byte that is on only when it equals 1. For two frames of 3 and 1 records, it returns
	 * 4 + (4 + 195) + (4 + 65) = 272.
	 */
	public static int LoadFXGData(FXGStack fs, byte[] loadbuff)
	{
		int pos = 0;
		fs.fxgcount = Utils.getInt(loadbuff, pos);
		pos+=4;
		fs.fd = new FXGData[fs.fxgcount];
			
		for(int i = 0; i < fs.fxgcount;i++)
		{
			fs.fd[i] = new FXGData();
			fs.fd[i].imgcount = Utils.getInt(loadbuff, pos);
			pos+=4;

			FXGImageDataSet(fs.fd[i]);
			
			for(int j = 0; j < fs.fd[i].imgcount;j++)
			{
				fs.fd[i].id[j].x = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].y = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].sx = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].sy = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].angle = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].scalex = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].scaley = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].alpha = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].imgnum = Utils.getInt(loadbuff, pos);
				pos+=4;
				
				fs.fd[i].id[j].multi[0] = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].multi[1] = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].multi[2] = Utils.getFloat(loadbuff, pos);
				pos+=4;
				fs.fd[i].id[j].multi[3] = Utils.getFloat(loadbuff, pos);
				pos+=4;

				fs.fd[i].id[j].offset[0] = Utils.getInt(loadbuff,pos);
				pos+= 4;
				fs.fd[i].id[j].offset[1] = Utils.getInt(loadbuff,pos);
				pos+= 4;
				fs.fd[i].id[j].offset[2] = Utils.getInt(loadbuff,pos);
				pos+= 4;
			
				if(loadbuff[pos] == 1)
					fs.fd[i].id[j].addmode = true;
				else
					fs.fd[i].id[j].addmode = false;			
				pos++;
			}
		}
		
		return pos;
	}
	
	public static void LoadImgStackByBitmap(ImgStack is,Bitmap bit)
	{
		
	    is.width = Utils.Get2MultiPller(bit.getWidth());
		is.height = Utils.Get2MultiPller(bit.getHeight());
		is.count = 1;
		ImgStack.MakeStackImage(is);
		
		is.si[0].wid = bit.getWidth();
		is.si[0].hei = bit.getHeight();
		is.si[0].cx = 0;
		is.si[0].cy = 0;
		is.si[0].rx = 0;
		is.si[0].ry = 0;
        is.si[0].colsiz = 0;
        
        // Coordinates are inset by one pixel on every side. With a 100x50 bitmap in a 128x64
        // texture, u runs from 1/128 to 99/128 and v from 1/64 to 49/64. The checks turn the
        // infinity from a zero size into 0.
        float x = 1.0f / (float)is.width;
        float y = 1.0f / (float)is.height;
        if(x > 1.0f) x = 0;
        if(y > 1.0f) y = 0;
		// The eight values are four corner pairs ordered u0v0, u1v0, u0v1, u1v1, which is why each
		// of u0, v0, u1 and v1 is written twice.
		is.si[0].coordpointer[0] = is.si[0].coordpointer[4] = x;
		is.si[0].coordpointer[1] = is.si[0].coordpointer[3] = y;
		is.si[0].coordpointer[2] = is.si[0].coordpointer[6] = (float)(is.si[0].wid-1) / is.width;
		is.si[0].coordpointer[5] = is.si[0].coordpointer[7] = (float)(is.si[0].hei-1) / is.height;
		if(!NoneMakeBitmap)
		{
		    is.mTexture = new Texture();
		    // Drawing into a fresh bitmap of texture size keeps the source at its own pixel scale
		    // and leaves the uncovered area transparent. Only this copy is recycled.
		    Bitmap map = Bitmap.createBitmap(is.width, is.height, Bitmap.Config.ARGB_8888);
		    new Canvas(map).drawBitmap(bit, 0, 0, null);
		    CreateTextureFromBitmap(is.mTexture,map);
		    map.recycle();
		}
	}
	
	public static void FXGImageDataSet(FXGData fd)
	{
		fd.id = new FXGImageData[fd.imgcount];
		for(int i = 0; i < fd.id.length;i++)
		{
			fd.id[i] = new FXGImageData();
		}
	}
	
	/**
	 * Starting at pos, reads three ints: width, height and count. Each sub-image then has a
	 * skipped 4-byte field, the ints x, y, wid, hei, cx, cy, rx, ry and colsiz, and colsiz
	 * collision bytes when colsiz is positive. Everything after that is an encoded image, and the
	 * returned offset is where it begins.
	 */
	static public int LoadImgStackArray(ImgStack i,byte[] loadbuff,int pos)
	{// i는 저장될 이미지 스택 loadbuff는 데이터 pos는 읽기 시작할 위치	
		int x,y;
		Bitmap bit;
		
		i.width = Utils.getInt(loadbuff, pos);
		pos+=4;
		i.height = Utils.getInt(loadbuff, pos);
		pos+=4;
		i.count = Utils.getInt(loadbuff, pos);	
		pos+=4;
		
		// 각 sub 이미지 수만큼 Stack Image를 만든다.
		ImgStack.MakeStackImage(i);
		
		for(int l = 0;l < i.count;l++)
		{
			pos+=4;
			x = Utils.getInt(loadbuff, pos);
			pos+=4;
			y = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].wid = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].hei = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].cx = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].cy = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].rx = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].ry = Utils.getInt(loadbuff, pos);
			pos+=4;
			i.si[l].colsiz = Utils.getInt(loadbuff, pos);
			pos+=4;
			if(i.si[l].colsiz > 0)
			{
				// 충돌 데이터 만들기.
                i.si[l].MakeCollision();
                for(int ii = 0;ii < i.si[l].colsiz;ii++)
                {
                    i.si[l].collision[ii] = loadbuff[pos];
                    pos++;
                }
			}
			
			// For x 64, y 0, wid 32 and hei 16 in a 256x128 texture, u runs from 0.25 to 0.375 and
			// v from 0 to 0.125.
			i.si[l].coordpointer[0] = i.si[l].coordpointer[4] = (float)x / i.width;
			i.si[l].coordpointer[1] = i.si[l].coordpointer[3] = (float)y / i.height;
			i.si[l].coordpointer[2] = i.si[l].coordpointer[6] = (float)(i.si[l].wid+x)  / i.width;
			i.si[l].coordpointer[5] = i.si[l].coordpointer[7] = (float)(i.si[l].hei+y)  / i.height;
		}
		if(!NoneMakeBitmap)
		{
		    i.mTexture = new Texture();
		    bit = BitmapFactory.decodeByteArray(loadbuff, pos, loadbuff.length - pos);
		    CreateTextureFromBitmap(i.mTexture,bit);
		}
		return pos;
	}
	
	/**
	 * Unlike LoadImgStackByBitmap, there is no inset: u runs from 0 to wid/width, for example 0 to
	 * 100/128. The bitmap is copied unscaled to the top-left corner of a texture-sized bitmap.
	 */
	public static void CreateOneStackByBitmap(ImgStack i, Bitmap bit)
	{
		i.count = 1;
		// 각 sub 이미지 수만큼 Stack Image를 만든다.
		ImgStack.MakeStackImage(i);
		
		int texturewid = Utils.Get2MultiPller(bit.getWidth());
		int texturehei = Utils.Get2MultiPller(bit.getHeight());
		
		i.width = texturewid;
		i.height = texturehei;
		i.si[0].wid = bit.getWidth();
		i.si[0].hei = bit.getHeight();
		// 텍스쳐 위치 좌표를 불러온다.
		i.si[0].coordpointer[0] = i.si[0].coordpointer[4] = 0.0f;
		i.si[0].coordpointer[1] = i.si[0].coordpointer[3] = 0.0f;
		i.si[0].coordpointer[2] = i.si[0].coordpointer[6] = (float)i.si[0].wid  / i.width;
		i.si[0].coordpointer[5] = i.si[0].coordpointer[7] = (float)i.si[0].hei  / i.height;

		if(!NoneMakeBitmap)
		{
		    i.mTexture = new Texture();

		    Bitmap map = Bitmap.createBitmap(texturewid, texturehei, Bitmap.Config.ARGB_8888);
		    Canvas can = new Canvas(map);

		    android.graphics.Rect BitmapRect = new android.graphics.Rect(0, 0, bit.getWidth(), bit.getHeight());
		    RectF StackRect = new RectF(0, 0, i.si[0].wid, i.si[0].hei);
		    can.drawBitmap(bit, BitmapRect, StackRect, null);

		    CreateTextureFromBitmap(i.mTexture,map);
		    map.recycle();
		}
	}

	
	/**
	 * Generates a GL texture name into tex.ID[0], binds it and uploads bit at level 0 with linear
	 * filtering, so it needs the thread that holds the GL context. tex.tex must be filled before
	 * setCreateTextureRegion copies it.
	 */
	public static void CreateTextureFromBitmap(Texture tex, Bitmap bit)
	{
		// 테스쳐를 생성한다.
		GLES11.glGenTextures( 1, tex.ID, 0 );
		GLES11.glBindTexture( GLES11.GL_TEXTURE_2D, tex.ID[0] );
		GLES11.glTexParameterf( GLES11.GL_TEXTURE_2D,GLES11.GL_TEXTURE_MAG_FILTER, GLES11.GL_LINEAR );// scale linearly when image bigger than texture
        GLES11.glTexParameterf( GLES11.GL_TEXTURE_2D,GLES11.GL_TEXTURE_MIN_FILTER, GLES11.GL_LINEAR );// scale linearly when image smaller than texture
		
		GLUtils.texImage2D( GLES11.GL_TEXTURE_2D, 0, bit, 0);

		Utils.insertArray8(tex.tex, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		
		tex.x = 0;
		tex.y = 0;
		tex.w = bit.getWidth();
		tex.h = bit.getHeight();
		tex.setCreateTextureRegion();
	}
}
