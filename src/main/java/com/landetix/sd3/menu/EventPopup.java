/*
 * Holds a popup's image stack, button positions, action types and action strings. Delete frees the
 * image through ImageLoader, drops the button arrays and resets showLimitTime to -1.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;

public class EventPopup {
	public ImgStack img;
	public long showLimitTime=-1;
	
	public float[][] butXY;
	public int[] butActionType;
	
	public String[] butAction;
	
	public int showType; //표시 방식
	public int showTerm; //표시 억제 단위
	
	public int butCount;
	
	public static void Delete(EventPopup epop)
	{
		epop.showLimitTime=-1;
	
		ImageLoader.DeleteImgStack(epop.img);
		
		epop.butXY=null;
		epop.butAction=null;
		epop.butActionType=null;
		
	}

}
