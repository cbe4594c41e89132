/*
 * Acts as the Java side of a native ogg sound engine. The constructor loads the native libraries,
 * and SetSound initialises the engine once. Loaders read whole ogg files into byte arrays, from a
 * raw resource, an asset or an app file depending on build flags, and hand the bytes to native
 * code. Effect indices map to native ids in nativeNum. PlayEffSnd plays each index at most once
 * per frame until Loop clears the frame flags. The loaded flags let DeleteAllSound free only what
 * was loaded.
 */
package com.landetix.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class Sound 
{ 
	/**
	 * Set by the constructor and read by the raw-resource branches; the other branches use
	 * GameMain.mContext instead.
	 */
	static Context mContext;

	private static final int EFFECT_COUNT=250;

	/**
	 * Builds /data/data/<package>/lib/lib<name>.so; for example, "ogg" gives .../lib/libogg.so.
	 * Returns false if that file is absent or System.load throws UnsatisfiedLinkError.
	 */
	public static boolean LoadLibrary(Context context,String libraryname)
	{
	    StringBuilder strblibpath=new StringBuilder(128);
	    strblibpath.append("/data/data/").append(context.getPackageName()).append("/lib/lib").append(libraryname).append(".so");
	    String strlibpath=strblibpath.toString();
	    File f=new File(strlibpath);
	    if(f.exists()) {
	        try {
	            System.load(strlibpath);
	            return true;
	        } catch(UnsatisfiedLinkError ex) {
	            ex.printStackTrace();
	        }
	    }
	    return false;
	}
	
	private native static int nativeInit();

	private static native void nativePlayBackSound();
	
	private static native void nativePlayEffSound(int num);
	
	private static native void nativeStopBackSound();
	
	private static native void nativeStopEffSound(int num);
	
	private static native void nativeSetVolume(int sndvol, int effvol); // 전체 볼륨조절
	
	private static native void nativeSoundLoop();

	private static native void nativeLoadBackSound(byte[] wavdata); // 배경음 열기
	
	private static native int nativeLoadEffSound(byte[] wavdata, int oggnum); // 효과음 등록
	
	private static native void nativeFlashEffSound(byte[] wavdata); // 효과음 바로 재생
	
	private static native void nativeDeleteBackSound();
	
	private static native void nativeDeleteEffSound(int num);
	
	private static native void nativeAllPlayerStop(); // 모든 플레이어 멈춤

	private static native void nativeAllDeleteSound(); // 모든 플레이어 삭제

	private static native boolean nativeIsAllDestroy(); // 모든 플레이어가 소멸작업 완료상태인지 알아내는 함수
	
	/**
	 * Guards SetSound against initialising twice and keeps Loop from running before init succeeds.
	 */
	private static boolean setSoundOK=false;
	
	/**
	 * Maps a game effect index to the id returned by nativeLoadEffSound. Play, stop and delete
	 * pass this id, not the index.
	 */
	private static int[] nativeNum=new int[EFFECT_COUNT];
	/**
	 * True once an effect index has played in the current frame.
	 */
	private static boolean[] ThisFramePlay=new boolean[EFFECT_COUNT];
	/**
	 * Set by each load attempt; DeleteAllSound deletes only the indices flagged here.
	 */
	private static boolean[] LoadEffectSnd=new boolean[EFFECT_COUNT];
	private static boolean LoadBackSnd=false;
	
	private static MPlayer mPlayer;
	
	public Sound(Context mcontext)
	{
        mContext = mcontext;
        
    	// Return values are ignored, so a library that failed to load only shows up as an
    	// UnsatisfiedLinkError when a native method is called.
    	LoadLibrary(mcontext,"ogg");
    	LoadLibrary(mcontext,"vorbis");
    	LoadLibrary(mcontext,"SDForKakaoSound");

		LoadBackSnd=false;
		Utils.SetArray(ThisFramePlay, false);
		Utils.SetArray(LoadEffectSnd, false);
	}
	
	/**
	 * Returns 0 on success or if the engine is already initialised. A nonzero native code leaves
	 * setSoundOK false, so a later call tries nativeInit again.
	 */
	public static int SetSound()
	{
		int retcode=0;
		if(setSoundOK)
		{
			retcode=0;
		} 
		else 
		{		
			retcode=nativeInit();
			if(retcode!=0)
			{
				setSoundOK=false;
			}
			else
			{
				setSoundOK=true;
			}
		}
		
		return retcode;
	}
	
	
	/**
	 * The file descriptor is used only to size the buffer; the bytes come from a separate asset
	 * stream. Any exception is printed and nothing plays.
	 */
	public static void Asset_PlayFlashSnd(String filename)
	{
		AssetManager asset = GameMain.mContext.getAssets();
		try{
			AssetFileDescriptor afd = asset.openFd(filename+".ogg");
			byte[] buf;
			try {
				buf = new byte[(int) afd.getLength()];
			} finally {
				afd.close();
			}
			InputStream is = asset.open(filename+".ogg"); 
			try {
				is.read(buf);
			} finally {
				is.close();
			}

		 	nativeFlashEffSound(buf); 
		}catch(Exception e){ 
		 	System.err.println("ERROR : "+e); 
		}
	}
	
	
	/**
	 * Picks the source by flag: CN_100_MEGABYTE_VERSION reads raw resource "raw."+filename,
	 * BuildConfig_RESALL reads asset filename.ogg, and otherwise the app's private file
	 * filename.ogg is read. The buffer is sized by available().
	 */
	public static void PlayFlashEffect(String filename)
	{
		InputStream[] is=new InputStream[1];
		byte[] wavbuf=null;
		
		FileInputStream fis=null; 
		try { 
			if(VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				InputStream ris=mContext.getResources().openRawResource(BaseActivity.getResourceID("raw."+filename));
				
				wavbuf=new byte[ris.available()];
				ris.read(wavbuf);
				
				nativeFlashEffSound(wavbuf); 
				
				ris.close();
			}
			else if(BaseActivity.BuildConfig_RESALL)
			{
				is[0]=GameMain.mContext.getAssets().open(filename+".ogg");	
				wavbuf=new byte[is[0].available()];
				is[0].read(wavbuf);
				nativeFlashEffSound(wavbuf); 
				is[0].close();
			}
			else
			{			
				fis=GameMain.mContext.openFileInput(filename+".ogg"); 
				wavbuf=new byte[fis.available()];
				fis.read(wavbuf);
				
				nativeFlashEffSound(wavbuf); 
				
				fis.close();
				// Clearing fis stops the finally block from closing it a second time.
				fis=null;
			}
	    } catch (Exception e) { 
	    	System.err.println("ERROR : "+e); 
	    } finally { 
	        if (fis != null) 
	    		try { 
	    			fis.close(); 
	        }catch (Exception e) { 
	        }
	    }
	}
	
	
	 
	/**
	 * num indexes the 250-entry tables, so 0 to 249. Returns the native id, or -1 if reading or
	 * loading threw.
	 */
	public static int LoadEffSnd(int num, String filename)
	{
		// Reset first so a failed load leaves -1 rather than a stale id.
		nativeNum[num]=-1;
		InputStream[] is=new InputStream[1];
		byte[] wavbuf=null;
		
		FileInputStream fis=null; 
		try { 
			if(VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				InputStream ris=mContext.getResources().openRawResource(BaseActivity.getResourceID("raw."+filename));
				
				wavbuf=new byte[ris.available()];
				ris.read(wavbuf);
				ris.close();
				
				nativeNum[num]=nativeLoadEffSound(wavbuf,num); 
			}
			else if(BaseActivity.BuildConfig_RESALL)
			{
				is[0]=GameMain.mContext.getAssets().open(filename+".ogg");	
				wavbuf=new byte[is[0].available()];
				is[0].read(wavbuf);
				is[0].close();
				nativeNum[num]=nativeLoadEffSound(wavbuf, num); 
			}
			else
			{			
				fis=GameMain.mContext.openFileInput(filename+".ogg"); 
				wavbuf=new byte[fis.available()];
				fis.read(wavbuf);
				fis.close();
				fis=null;
				
				nativeNum[num]=nativeLoadEffSound(wavbuf, num); 
			}
	    } catch (Exception e) { 
	    	System.err.println("ERROR : "+e); 
	    } finally { 
	        if (fis != null) 
	    		try { 
	    			fis.close(); 
	        }catch (Exception e) { 
	        }
	    }
		
		// Flagged after the attempt whatever its outcome.
		LoadEffectSnd[num]=true;
		return nativeNum[num];
	}

	/**
	 * Always reads the raw resource, whatever the build flags, and returns nothing.
	 */
	public static void LoadEffSnd_By_NO_CDN(int num, String filename)
	{
		nativeNum[num]=-1;
		
		InputStream fis=null; 
		try { 
			
			fis=mContext.getResources().openRawResource(BaseActivity.getResourceID("raw."+filename));
			
			byte[] wavbuf=new byte[fis.available()];
			fis.read(wavbuf);
			fis.close();
			
			nativeNum[num]=nativeLoadEffSound(wavbuf, num); 
	    } catch (Exception e) { 
	    	System.err.println("ERROR : "+e); 
	    }
		
		LoadEffectSnd[num]=true;
	}	
	
	public static void DeleteEffSnd(int num)
	{
		nativeDeleteEffSound(nativeNum[num]);
	}

	/**
	 * Further calls for the same index in the same frame are ignored. For example, two hits on
	 * effect 5 in one frame play it once.
	 */
	public static void PlayEffSnd(int num)
	{
		if(ThisFramePlay[num]==false)
		{
			nativePlayEffSound(nativeNum[num]);
			ThisFramePlay[num]=true;
		}
	}
	public static void StopEffSnd(int num)
	{
		nativeStopEffSound(nativeNum[num]);
	}
    
	/**
	 * Uses the same three sources as the effect loaders, then starts background playback straight
	 * away.
	 */
	public static void LoadBackSnd(String filename)
	{
		InputStream[] is=new InputStream[1];
		byte[] wavbuf=null;
		FileInputStream fis=null; 
		try { 
			if(VER_CONFIG.CN_100_MEGABYTE_VERSION)
			{
				InputStream ris=mContext.getResources().openRawResource(BaseActivity.getResourceID("raw."+filename));
				
				wavbuf=new byte[ris.available()];
				ris.read(wavbuf);
				ris.close();
				
				nativeLoadBackSound(wavbuf); 
			}
			else if(BaseActivity.BuildConfig_RESALL)
			{
				is[0]=GameMain.mContext.getAssets().open(filename+".ogg");	
				wavbuf=new byte[is[0].available()];
				is[0].read(wavbuf);
				is[0].close();
				nativeLoadBackSound(wavbuf); 
			}
			else
			{
				fis=GameMain.mContext.openFileInput(filename+".ogg"); 
				wavbuf=new byte[fis.available()];
				fis.read(wavbuf);
				fis.close();
				fis=null;
				
				nativeLoadBackSound(wavbuf); 
			}
			
	    } catch (Exception e) { 
	    	System.err.println("ERROR : "+e); 
	    } finally { 
	        if (fis != null) 
	    		try { 
	    			fis.close(); 
	        }catch (Exception e) { 
	        }
	    }   
	    
	
		LoadBackSnd=true;
		PlayBackSnd();
	}
	
	public static void DeleteBackSnd()
	{
		nativeDeleteBackSound();
		LoadBackSnd=false;
	}
	public static void PlayBackSnd()
	{
		nativePlayBackSound();
	}
	
	public static void StopBackSnd()
	{
		nativeStopBackSound();
	}

	/**
	 * The native call takes background volume first. For example, SetVolume(80, 50) passes (50,
	 * 80).
	 */
	public static void SetVolume(int effVol,int backVol)
	{
		nativeSetVolume(backVol,effVol);
	}

	/**
	 * All players are stopped before anything is deleted. Each effect flag is cleared as its sound
	 * is freed.
	 */
	public static void DeleteAllSound()
	{
		nativeAllPlayerStop();
		
		if(LoadBackSnd==true)
			DeleteBackSnd();
		
		int i;
		for(i=0;i<EFFECT_COUNT;i++)
		{
			if(LoadEffectSnd[i]==true)
			{
				LoadEffectSnd[i]=false;
				DeleteEffSnd(i);
			}
		}
	}
	
	public static void DeleteAllSoundByEnd()
	{
		nativeAllDeleteSound();
	}
	
	/**
	 * Reports, from native code, whether every player has finished being destroyed after
	 * DeleteAllSoundByEnd.
	 */
	public static boolean isAllDestroy()
	{
		return nativeIsAllDestroy();
	}

	
	/**
	 * Does nothing until SetSound has succeeded. After the native loop runs, the frame flags are
	 * cleared so each effect can play again next frame.
	 */
	public static void Loop()
	{
		if(setSoundOK)
		{
			nativeSoundLoop();
			Utils.SetArray(ThisFramePlay, false);
		}
	}
}
