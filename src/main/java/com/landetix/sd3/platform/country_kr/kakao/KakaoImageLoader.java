/*
 * Declares a Thread subclass that holds per-profile image state in parallel arrays: URL, ImgStack,
 * load flag, frame counter and bitmap. It also keeps a list of failing profile URLs and a run
 * flag. As shown, the constructor and methods leave this state untouched, so the arrays stay null,
 * lookups answer -1 and image fetches answer null.
 */
package com.landetix.sd3.platform.country_kr.kakao;

import android.content.Context;
import android.graphics.Bitmap;

import com.landetix.image.ImgStack;

import java.io.File;
import java.util.ArrayList;

public class KakaoImageLoader extends Thread {

	private final int MAX_IMAGE_COUNT = 50;
	private final int PIMG_NONE = 0;
	private final int PIMG_STAY = 1;
	private final int PIMG_BITMAP_READY = 2;
	private final int PIMG_LOADED = 3;
	private static final String IMAGE_CACHE_DIR = "thumbnail";
	/**
	 * 1024 * 1024 * 10 = 10,485,760 bytes.
	 */
	private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
	/**
	 * 1024 * 1024 * 5 = 5,242,880 bytes.
	 */
	private static final int MEM_CACHE_SIZE = 1024 * 1024 * 5;	// 5MB
	private final int IMAGE_DELETE_FRAME = 10;

	String[] ProfileURL;
	ImgStack[] ProfileImg;
	int[] ProfileLoaded;
	int[] ProfileFrame;
	Bitmap[] ProfileBitmap;
	private final int MAX_ERROR_SAVED_COUNT = 200;
	ArrayList<String> errorUserProfile;

	int NowLoadingNum;	// 프로필 이름 로딩중!!

	boolean mRun = true;

	KaKaoProcess kp;

	public KakaoImageLoader(KaKaoProcess kp) {
	}
	public void Init() {
	}
	private int SameURLCheck(String url) {
		return -1;
	}

	
	private int GetStayStackNum() {
		return -1;
	}

	private void SetNewProfileImage(String url) {
	}

	public int GetImageNum(String url) {
		return -1;
	}
	private void CheckBitmapSet() {
	}

	public void run() {
	}

	public void CheckReadyImage() {
	}

	private Bitmap GetImage(String url) {
		return null;
	}

	private Bitmap processBitmap(String url) {
		return null;
	}

	private File downloadBitmap(Context context, String urlString) {
		return null;
	}

	private void insertError(String url) {
	}


}
