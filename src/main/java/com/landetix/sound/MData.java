/*
 * Wraps a single MediaPlayer for playing an ogg asset. PlayFlashAsset reuses the wrapped player,
 * resetting it before each new source.
 */
package com.landetix.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.landetix.sd3.GameMain;

import java.io.IOException;

public class MData
{
	boolean Loaded=false;
	MediaPlayer mediaPlayer=new MediaPlayer();
	
	MData()
	{
	}
	
	static void PlayFlashAsset(MData md,String filename)
	{
		AssetManager asset=GameMain.mContext.getAssets();
		
		try{
			AssetFileDescriptor afd=asset.openFd(filename+".ogg");

		    // MediaPlayer needs reset before setDataSource can be called again on a player that
		    // has already been used.
		    md.mediaPlayer.reset();
		    md.mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
		    md.mediaPlayer.prepare();
		    md.mediaPlayer.start(); 
		    afd.close();
		} catch (IOException e) {
    		e.printStackTrace();
    	}
	}
}
