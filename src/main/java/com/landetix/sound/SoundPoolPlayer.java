/*
 * Plays sounds through two Android SoundPools. One holds effects and background music; the other
 * holds one-shot flash sounds that play as soon as they finish loading. Flash sounds use a ring of
 * 10 sample slots, and a reused slot's old sample is unloaded first. SetSoundPool must run before
 * any other method, since it creates the pools and arrays.
 */
package com.landetix.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;

import java.io.IOException;

public class SoundPoolPlayer {
	private final int MAX_STREAM_COUNT=8;
	private final int MAX_EFFSND_COUNT=200;
	private final int MAX_FLASH_COUNT=10;

		private SoundPool soundPool;
		private SoundPool flashSp;
		/**
		 * Sample id of the background track, compared in the load listener to start it once ready.
		 */
		int backid;
		int spid[];
		int flashID[];
		/**
		 * Next slot in the flashID ring.
		 */
		int nowfalsh;
		int streamID[];
		/**
		 * Wraps at MAX_STREAM_COUNT, so only the first 8 entries of streamID are ever written.
		 */
		int streamCnt;
		
		public SoundPoolPlayer()
		{	
		}
		
		public void SetSoundPool()
		{
			soundPool=new SoundPool(MAX_STREAM_COUNT, AudioManager.STREAM_MUSIC,0);
			spid=new int[MAX_EFFSND_COUNT];
			streamID=new int[MAX_EFFSND_COUNT];
			Utils.SetArray(spid,-1);
			Utils.SetArray(streamID,-1);
			streamCnt=0;
			// Background music starts once its sample has finished loading.
			soundPool.setOnLoadCompleteListener( new SoundPool.OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool pool, int sampleId,
						int status) {
					// A status of 0 means the sample loaded successfully.
					if(status==0 && sampleId==backid)
						PlayBackSnd();
				}

			});

			flashSp=new SoundPool(MAX_STREAM_COUNT, AudioManager.STREAM_MUSIC,0);
			flashID=new int[MAX_FLASH_COUNT];
			Utils.SetArray(flashID,-1);
			nowfalsh=0;
			
			// 로드가 끝나면 바로 재생
			flashSp.setOnLoadCompleteListener( new SoundPool.OnLoadCompleteListener(){

				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,
						int status) {
					System.err.println("ID : "+sampleId);
					// Volumes 1 and 1, priority 0, loop 1; a SoundPool loop value of 1 repeats the
					// sound once.
					soundPool.play(sampleId, 1,1, 0, 1, 1f);
					
				}

			});
		}
		
		
		public void Asset_PlayFlashSnd(String filename)
		{
			System.err.println("pool");
			// Frees the slot's previous sample before reuse. For example, the 11th flash sound
			// goes back to slot 0.
			if(flashID[nowfalsh]>=0)
			{
				flashSp.unload(flashID[nowfalsh]);
				flashID[nowfalsh]=-1;
			}
			
			AssetManager asset = GameMain.mContext.getAssets();
			try {
				AssetFileDescriptor afd=asset.openFd(filename+".ogg");
				try {
					flashID[nowfalsh]=flashSp.load(afd, 1);
				} finally {
					afd.close();
				}
				// The ring advances only if openFd succeeded.
				nowfalsh=((nowfalsh+1)%MAX_FLASH_COUNT);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
		public void PlayFlashEffect(String filename)
		{
	        if(flashID[nowfalsh]>=0)
	        {
				flashSp.unload(flashID[nowfalsh]);
				flashID[nowfalsh]=-1;
			}
	        // This load overload takes a file path, not an asset name.
	        flashID[nowfalsh]=flashSp.load(filename+".ogg", 1);
	        nowfalsh=((nowfalsh+1)%MAX_FLASH_COUNT);
		}
		public void LoadEffSnd(int num, String filename)
		{
			spid[num]=soundPool.load(filename+".ogg", 1);
		}
		
		public void DeleteEffSnd(int num)
		{
			if(spid[num]>=0)
				soundPool.unload(spid[num]);
				
			spid[num]=-1;
		}

		public void PlayEffSnd(int num)
		{
			// Priority 1 with loop 0 plays the effect once.
			streamID[streamCnt]=soundPool.play(spid[num], 1, 1, 1, 0, 1f);
			streamCnt=((streamCnt+1)%MAX_STREAM_COUNT);
		}
		public void LoadBackSnd(String filename)
		{
			backid=soundPool.load(filename+".ogg", 1);
		}
		public void DeleteBackSnd()
		{

			if(backid>=0)
				soundPool.unload(backid);
			
			backid=-1;
		}
		public void PlayBackSnd()
		{
			streamID[streamCnt]=soundPool.play(backid, 1, 1, 1, 0, 1f);
			streamCnt=((streamCnt+1)%MAX_STREAM_COUNT);
		}
		
		public void SetVolume(int effVol,int backVol)
		{
		}
		
		public void DeleteAllSound()
		{
			// DeleteEffSnd skips slots still at -1, so every slot can be passed safely.
			DeleteBackSnd();
			
			for(int i=0;i<MAX_EFFSND_COUNT;i++)
			{
				DeleteEffSnd(i);
			}
		}
}
