/*
 * Pairs a font image stack with a flag that starts false until it is set to loaded.
 */
package com.landetix.sd3;

import com.landetix.image.ImgStack;

public class FontManagerImage {

	boolean Loading;   //로딩되었는가?
	ImgStack img;

	public FontManagerImage()
	{
		Loading = false;
	}
}
