package com.landetix.sd3;

import com.landetix.sd3.menu.ScrollPanel;

/**
 * Callbacks from ScrollPanel that pass the touched panel and its touch data.
 */
public interface ScrollPanelListener {
	// 스크롤패널에서 터치 이벤트가 발생하면 알려주는 부분 	
	public void TouchAction(int action, ScrollPanel.Panel panel, TouchData tt);
	
	//panel에서 정보를 얻기 위해 사용됨
	public int GetTouch(int action,ScrollPanel.Panel panel,TouchData tt);
}
