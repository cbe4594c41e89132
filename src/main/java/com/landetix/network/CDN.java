/*
 * Syncs game files from a CDN into app storage on a background thread. run polls every 100 ms
 * through CDNState: 1 downloads a binary index, 2 parses it and compares it with the index saved
 * from earlier runs, and 3 waits for 16 worker threads to finish. Each worker claims entries
 * through a synchronized counter, writes the file, and rewrites the saved index. The static
 * NowDownSize and TotalDownSize count bytes for progress. When BaseActivity.BuildConfig_RESALL is
 * set, isRun starts false and no workers are created.
 */
package com.landetix.network;

import android.content.Context;

import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CDN extends Thread{
	
	/**
	 * cFile holds the entries read from the CDN index, and saveFile holds what storage has for the
	 * same position i. getStorageFiles compares the two arrays entry by entry.
	 */
	CDNFile[] cFile;
	CDNFile[] saveFile;
	
	private String FileDir;
	/**
	 * Lock that serializes openFileOutput and write across the worker threads.
	 */
	private Object fileOuputSync;
	
	private int totalCDNFilesCount;
	private int totalStroageFilesCount;
	/**
	 * Byte size of the saved index: 4 for the count, plus len+24 for each entry (name length 4,
	 * name, size 4, version 4, save type 4, date 8). For example, a 10-byte name adds 34 bytes.
	 */
	private int saveStorageFileSize;
	final int DOWNLOAD_THREAD_COUNT = 16;
	
	public boolean isRun;
	public int  CDNState;
	/**
	 * Nonzero while a request is pending. run raises error 200 once 10 s pass with it still set,
	 * and getDownloadFileNum refreshes it on each claim.
	 */
	public long CDNStartTime;
	/**
	 * Selects the step within state 2: 0 parses the CDN index, 1 reads the stored index.
	 */
	private int analyzeState;
	Context mContext;
	/**
	 * Keeps GetCDNFileList to a single call. After a failure it stays true, so only the 10 s
	 * timeout in run reacts.
	 */
	private boolean requested;
	byte[] fileList;
	
	public static long NowDownSize;
	public static long TotalDownSize;
	
	// 다운로드 대상 리스트들.
	public int totalDownloadFilesCount;
	public int nowDownloadFileNum;
	/**
	 * Indices into cFile that need downloading; only the first totalDownloadFilesCount slots are
	 * filled.
	 */
	int[] DownloadFileList;
	
	private CDN_Download[] downThread;
	private long cdnCheckStartTime;

	
	public CDN(Context context) {
		mContext = context;
		totalCDNFilesCount = 0;
		CDNState			= 0;
		
		requested	= false;
		// run loops only while this is true; state 0 does nothing until CDNState is set to 1.
		isRun		= BaseActivity.BuildConfig_RESALL ? false : true;
		CDNStartTime= 0;
		FileDir		= mContext.getFilesDir().toString() + Messages.getString("CDN.0"); //$NON-NLS-1$
		fileOuputSync = new Object();
	}
	
	
	/**
	 * dthreadisRun is set before start so each worker's loop is entered; the state then moves to
	 * 3.
	 */
	private void SetDownloadThread(){
		if(BaseActivity.BuildConfig_RESALL)
			return;
		
		downThread = new CDN_Download[DOWNLOAD_THREAD_COUNT];
		for(int i=0; i<DOWNLOAD_THREAD_COUNT; i++) {
			downThread[i] = new CDN_Download(i);
			downThread[i].dthreadisRun = true;
			downThread[i].start();
		}
	
		CDNState = 3;
		cdnCheckStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Called only after checkAllDownloadThread reports that no worker is running, so dropping the
	 * references here stops nothing. Logs the elapsed milliseconds.
	 */
	private void EndCDN() {
		for(int i=0; i<DOWNLOAD_THREAD_COUNT; i++) {
			downThread[i] = null;
		}
		downThread = null;
		isRun = false;
		
		CDNStartTime = 0;
		
		NET.CDN_DEBUG(Messages.getString("CDN.1"), (System.currentTimeMillis() - cdnCheckStartTime) + Messages.getString("CDN.2")); //$NON-NLS-1$
	}
	
	public boolean isShowNetworkLoading() {
		return false;
	}
	
	/**
	 * Reads the whole response into fileList and moves to state 2 only on success. On an exception
	 * the state stays 1 with requested set, so the timeout in run fires.
	 */
	private void GetCDNFileList() {
		requested = true;
		
		CDNStartTime = System.currentTimeMillis();
		URL urlstr;
		HttpURLConnection urlConnection = null;
		BufferedInputStream bis = null;
		String url = NET.CDN_URL + Messages.getString("CDN.3"); //$NON-NLS-1$
		try {
			NET.CDN_DEBUG(Messages.getString("CDN.4"), url); //$NON-NLS-1$
			urlstr= new URL( url);
			urlConnection = (HttpURLConnection) urlstr.openConnection();
			bis = new BufferedInputStream( urlConnection.getInputStream(), 8192);

			byte[] loadbuff = new byte[8192];
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int len = 0;
			while((len=bis.read(loadbuff))!=-1){
				bos.write(loadbuff, 0, len);
			}
			fileList = bos.toByteArray();
			CDNState = 2;
			analyzeState = 0;
			CDNStartTime = 0;
							
		} catch (Exception e) {
			NET.CDN_DEBUG(Messages.getString("CDN.5"), Messages.getString("CDN.6")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally{
			if(bis != null){
				try {bis.close();} catch (IOException e) {}    
			}
			if(urlConnection != null){
				urlConnection.disconnect();
			}
		}	
		
	}

	/**
	 * Writes the whole index, not just one entry, so progress survives a stop part-way. The layout
	 * matches what getStorageFiles reads and the size saveStorageFileSize computes.
	 */
	private void saveStroageFileList() {
		int pos = 0;
		try {
			byte[] savedat = new byte[saveStorageFileSize];
			
			FileOutputStream fos = mContext.openFileOutput(Messages.getString("CDN.7"), 0); //$NON-NLS-1$
			DataOutputStream dos = new DataOutputStream(fos);
									
			pos = Utils.Int_Byte(savedat, totalCDNFilesCount, pos);			
			for(int i=0; i<totalCDNFilesCount; i++) {
				pos = Utils.Int_Byte(savedat, saveFile[i].FileName.length(), pos);
				System.arraycopy(saveFile[i].FileName.getBytes(), 0, savedat, pos, saveFile[i].FileName.length());
				pos += saveFile[i].FileName.length();
				pos = Utils.Int_Byte(savedat, saveFile[i].FileSize, pos);	
				pos = Utils.Int_Byte(savedat, saveFile[i].Version, pos);	
				pos = Utils.Int_Byte(savedat, saveFile[i].SaveType, pos);
				pos = Utils.Long_Byte(savedat, saveFile[i].ModifyDate, pos);
			}			
			dos.write(savedat);
			dos.close();
			fos.close();
		}
		catch(Exception e){
			NET.CDN_DEBUG(Messages.getString("CDN.8"), Messages.getString("CDN.9")); //$NON-NLS-1$ //$NON-NLS-2$
		}	
	}
	
	/**
	 * Parses the stored index and copies version, save type and date into the saveFile entry whose
	 * name matches. The size is taken from the file on disk instead of the record. A date mismatch
	 * or any error sets Version to -1, which forces a download.
	 */
	private void getStorageFiles(byte[] loadbuff) {
		int pos = 0;
		FileInputStream fis = null;
		
		totalStroageFilesCount = Utils.getInt(loadbuff, pos);
		pos += 4;
		
		for(int i=0; i<totalStroageFilesCount; i++) {
			int len = Utils.getInt(loadbuff, pos);
			pos+=4;
			String filename = new String(loadbuff, pos, len);
			pos+=len;
			for(int j=0; j<totalCDNFilesCount; j++) {
				if(filename.compareTo(saveFile[j].FileName) == 0) {
					
					try {
						// The offsets skip the stored size at pos: version is at +4, save type at
						// +8 and date at +12.
						saveFile[j].Version		= Utils.getInt(loadbuff, pos+4);	
						saveFile[j].SaveType	= Utils.getInt(loadbuff, pos+8);
						saveFile[j].ModifyDate	= Utils.getLong(loadbuff, pos+12);
						File file = new File(FileDir + saveFile[j].FileName);
						if(saveFile[j].ModifyDate != file.lastModified()) {
							saveFile[j].Version = -1;
						}
						else {
							fis = new FileInputStream(file);
							saveFile[j].FileSize	= fis.available();
							
							fis.close();
							fis = null;
						}
					}
					catch (Exception e) {
						saveFile[j].Version = -1;
					}
					finally {
						   if (fis != null)try {fis.close();} catch (Exception e) {}													
					}
					// Ends the inner search after the first name match.
					j = totalCDNFilesCount;
					fis = null;
				}
				
			}
			// Skips the 20 fixed bytes after the name (size 4, version 4, save type 4, date 8).
			pos+=20;
		}
		
		NowDownSize = 0;
		TotalDownSize = 0;
		for(int i=0; i<totalCDNFilesCount; i++) {
			// For example, a CDN entry with size 500 and version 3 against a stored entry with
			// size 500 and version 2 is queued and adds 500 to TotalDownSize. Names absent from
			// storage keep size 0 and version -1.
			if(cFile[i].FileSize != saveFile[i].FileSize || cFile[i].Version != saveFile[i].Version) {
				TotalDownSize += cFile[i].FileSize;
				DownloadFileList[totalDownloadFilesCount] = i;
				totalDownloadFilesCount++;
			}
		}
	}

	
	/**
	 * The CDN index holds a 4-byte count, then per entry a 4-byte name length, the name, and size,
	 * version and save type. There is no date. The stored side starts at size 0 and version -1,
	 * and this pass sizes the saved index.
	 */
	private void AnalyzeCDNFileList() {
		
		int len;
		int pos = 0;
		totalCDNFilesCount = Utils.getInt(fileList, pos);
		pos += 4;
		
		cFile = new CDNFile[totalCDNFilesCount];
		saveFile = new CDNFile[totalCDNFilesCount];
		DownloadFileList = new int[totalCDNFilesCount];
		CDNFile tmpFile;
		saveStorageFileSize = 4;

		for(int i=0; i<totalCDNFilesCount; i++) {
			tmpFile = new CDNFile();
			cFile[i] = tmpFile;
			tmpFile = new CDNFile();
			saveFile[i] = tmpFile;
			
			len = Utils.getInt(fileList, pos);
			pos += 4;
			
			saveFile[i].FileName = cFile[i].FileName	= new String(fileList, pos, len);
			pos += len;
			cFile[i].needDown	= true;
			cFile[i].FileSize	= Utils.getInt(fileList, pos);	
			pos+=4;
			cFile[i].Version	= Utils.getInt(fileList, pos);	
			pos+=4;
			cFile[i].SaveType	= Utils.getInt(fileList, pos);
			pos+=4;
			
			saveFile[i].FileSize 	= 0;
			saveFile[i].Version		= -1;
			saveStorageFileSize += (len+24);
		}
		// Frees the raw buffer and moves run to reading the stored index.
		fileList = null;
		analyzeState = 1;
	}

	/**
	 * If the stored index is missing or cannot be parsed, the catch rebuilds the list so every CDN
	 * entry is queued and TotalDownSize covers all of them.
	 */
	private void AnalyzeStorageFileList() {
		FileInputStream fis = null;
		
		try {
			fis = mContext.openFileInput(Messages.getString("CDN.10")); //$NON-NLS-1$
			
			byte[] loadbuff = new byte[fis.available()];

			BufferedInputStream bis = new BufferedInputStream(fis);
			bis.read(loadbuff);

			bis.close();
			fis.close();
			fis = null;
			
			totalDownloadFilesCount = 0;
			
			getStorageFiles(loadbuff);

		} catch (Exception e) {
			totalDownloadFilesCount = totalCDNFilesCount;
			TotalDownSize = 0;
			for(int i=0; i<totalCDNFilesCount; i++) {
				DownloadFileList[i] = i;
				TotalDownSize += cFile[i].FileSize;
			}
			System.err.println( Messages.getString("CDN.11")); //$NON-NLS-1$
		} finally {
		   if (fis != null)try {fis.close();} catch (Exception e) {}
		}		
		
		nowDownloadFileNum = 0;	
		
		// With nothing to download, clearing isRun ends run without starting any workers.
		if(totalDownloadFilesCount > 0) {
			SetDownloadThread();
		}
		else {
			isRun = false;
		}
		NET.CDN_DEBUG(Messages.getString("CDN.12"), totalDownloadFilesCount + Messages.getString("CDN.13")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	
	@Override
	public void run() {
		while(isRun) {
			switch(CDNState) {
			case 1:			
				if(!requested)
					GetCDNFileList();	
				else {
					if(CDNStartTime > 0 && (System.currentTimeMillis() - CDNStartTime) >= 10000L) {
						GameMain.SetError(200);
						CDNStartTime = 0;
					} 
				}
				break;
				
			case 2:
				switch(analyzeState) {
				case 0:
					AnalyzeCDNFileList();
					break;
				case 1:
					AnalyzeStorageFileList();
					break;
				}

				break;
				
			case 3:
				// An exhausted counter only means every entry has been claimed; workers may still
				// be downloading, so each one's flag is also checked.
				if(nowDownloadFileNum >= totalDownloadFilesCount && checkAllDownloadThread()) {
					EndCDN();
				}
				break;
			}
	
			try {
				Thread.sleep(100);
				Thread.yield();
			}
			catch (Exception e) {}			
		}
	}

	/**
	 * Logs each worker that is still running 3 s or more after its current download started.
	 */
	private void checkDownThreadDelayed() {
		
		for(int i=0; i<DOWNLOAD_THREAD_COUNT; i++) {
			if(downThread[i].dthreadisRun && (System.currentTimeMillis() - downThread[i].startTime) >= 3000L) {
				System.err.println(i + " Thread is Delayed. [" + (System.currentTimeMillis() - downThread[i].startTime) + "ms]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
	}


	/**
	 * Returns false at the first worker still running and logs it.
	 */
	private boolean checkAllDownloadThread() {
		for(int i=0; i<DOWNLOAD_THREAD_COUNT; i++) {
			if(downThread[i].dthreadisRun) {
				System.err.println(i + " Thread is Live. [" + (System.currentTimeMillis() - downThread[i].startTime) + "ms]"); //$NON-NLS-1$ //$NON-NLS-2$
				
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Synchronized on this CDN, as SaveFileSet is, so no two workers ever claim the same slot.
	 * Returns -1 once every slot is taken.
	 */
	private synchronized int getDownloadFileNum() {
		if(nowDownloadFileNum >= totalDownloadFilesCount)
			return -1;
		
		int num = DownloadFileList[nowDownloadFileNum];	
		nowDownloadFileNum++;
		
		CDNStartTime = System.currentTimeMillis();
		
		return num;
	}
	

	
	/**
	 * Updates the stored record for a finished file, persists the whole index and adds the file's
	 * bytes to NowDownSize.
	 */
	private synchronized void SaveFileSet(int num, CDNFile downFile) {
		saveFile[num].FileSize		= downFile.FileSize;
		saveFile[num].Version		= downFile.Version;
		saveFile[num].SaveType		= downFile.SaveType;
		saveFile[num].ModifyDate	= downFile.ModifyDate;
		
		saveStroageFileList();
		NowDownSize += downFile.FileSize;
		
	}
	

	/**
	 * A worker that repeatedly claims a cFile index and downloads it. It stops once
	 * getDownloadFileNum returns -1.
	 */
	class CDN_Download extends Thread{
		
		public boolean dthreadisRun = false;
		/**
		 * -1 means no file is claimed. A failed download leaves the index set, so the next loop
		 * pass retries the same file.
		 */
		private int SaveFileNum = -1;
		private int threadID;
		public long startTime;
		
		public CDN_Download(int id){
			threadID = id;
		}
		
		private void nextFileCheck(){
			SaveFileNum = getDownloadFileNum();
			if(SaveFileNum < 0) {
				dthreadisRun = false;
			}
			 
		}
		
		/**
		 * Buffers the whole body in memory, then writes it to storage under fileOuputSync.
		 * SaveFileSet is called only if nothing threw.
		 */
		private void DownLoad(){
			
			CDNFile dFile = cFile[SaveFileNum];
			HttpURLConnection urlConnection = null;
			BufferedOutputStream out = null;
			InputStream in = null;
			FileOutputStream fos = null;
			boolean suc = false;
			try{
				startTime  = System.currentTimeMillis();
				URL urlstr= new URL( NET.CDN_URL + dFile.FileName);
	            urlConnection = (HttpURLConnection) urlstr.openConnection();
	            // A stalled connect or read throws, which marks the attempt failed and leads to a
	            // retry.
	            urlConnection.setConnectTimeout(3000);
	            urlConnection.setReadTimeout(5000);
	           
	            ByteArrayOutputStream bos = new ByteArrayOutputStream();
	            in = new BufferedInputStream( urlConnection.getInputStream(), 8192);

	            // 버퍼에다 쓰기(버퍼 만들었으니까 한방에 바로)
	            int b;
	            while((b=in.read())!=-1){
	            	bos.write(b);
	            }
	            synchronized (fileOuputSync){
		            fos = mContext.openFileOutput(dFile.FileName, 0);  
		            fos.write(bos.toByteArray());
	            }
	            bos.close();
	            NET.CDN_DEBUG(Messages.getString("CDN.14") + threadID + Messages.getString("CDN.15") + (SaveFileNum+1) + Messages.getString("CDN.16") + totalDownloadFilesCount, dFile.FileName);	 //$NON-NLS-1$ //$NON-NLS-2$
	            suc = true;      
			}
			catch(Exception e){
				NET.CDN_DEBUG(Messages.getString("CDN.17"), Messages.getString("CDN.18") + dFile.FileName); //$NON-NLS-1$ //$NON-NLS-2$
				NET.CDN_DEBUG(Messages.getString("CDN.19"), e.toString()); //$NON-NLS-1$
				suc = false;
			}
			finally{ 
				if(urlConnection != null){
					urlConnection.disconnect();
				}
			    if(in != null){
			        try {in.close();}catch (IOException e) {}
			    }	
			    if(out != null){
			    	try {out.close();} catch (IOException e) {}
			    }
			    if (fos != null) try {fos.close();} catch (Exception e) {}
			}
			

			if(suc){
				
				File file = new File (FileDir + dFile.FileName);
				// Records the stored file's timestamp so a later run can spot changes by comparing
				// it in getStorageFiles.
				dFile.ModifyDate	= file.lastModified();
	            SaveFileSet(SaveFileNum, dFile);
	            SaveFileNum = -1;
	            
			}
			else{
				NET.CDN_DEBUG("THREAD ERROR", "" + threadID); //$NON-NLS-1$
			}
		}
		
		@Override
		public void run() {
			// Sleeps 10 ms between passes. The loop ends only through nextFileCheck clearing
			// dthreadisRun.
			while(dthreadisRun) {
				if(SaveFileNum < 0)
					nextFileCheck();			
				if(SaveFileNum >= 0)
					DownLoad();

				try {
					Thread.sleep(10);
					Thread.yield();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}		
	}
	
	/**
	 * One index entry. For saveFile, Version -1 marks a file that must be downloaded.
	 */
	class CDNFile{
		int FileSize;
		int Version;
		int SaveType;
		long ModifyDate;
		boolean needDown;
		String FileName;
	}
	
	
	
	}
