/*
 * Groups a bitmap with its url, Num and Mode values.
 */
package com.landetix.sd3.platform.country_kr.kakao;

import android.graphics.Bitmap;

public class KakaoBitmapSet {
	int Num;
	String url;
	int Mode;
	Bitmap bitmap;
}
