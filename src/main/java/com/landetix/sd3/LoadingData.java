/*
 * Describes one resource to load: its id, its name, an effect number, image or FXG stacks, and a
 * type code taken from the constants below.
 */
package com.landetix.sd3;

import com.landetix.image.FXGStack;
import com.landetix.image.ImgStack;

public class LoadingData {
	int resID;
	int effNum;
	int type;
	ImgStack imgstack;
	FXGStack fxgstack;
	String resName;
	static final int TYPE_IMG = 0;
	static final int TYPE_FXG = 1;
	static final int TYPE_BACK_SND = 2;
	static final int TYPE_EFF_SND = 3;
	
	
	/**
	 * The second group starts at 10, and each value is ten above the matching code in the first
	 * group.
	 */
	static final int TYPE_CDN_IMG = 10;
	static final int TYPE_CDN_FXG = 11;
	static final int TYPE_CDN_BACK_SND = 12;
	static final int TYPE_NO_CDN_EFF_SND = 13;
	
}
