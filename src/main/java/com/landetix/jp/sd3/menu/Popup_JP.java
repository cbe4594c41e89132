/*
 * Adds three popups to the base Popup. State 220 is a payment dialog whose product buttons scroll
 * sideways. State 221 is an event shop with a scrolling tab list on the left and the selected
 * tab's content on the right. State 222 is a single-image notice with two buttons. For each state
 * SetPopup loads images and builds panels, PopupAction runs the open step, PopupLoop draws and
 * PopupTouch hit-tests, and each of these calls the base class first. Event data, images and the
 * selected tab live in GameMain.EventGPop, which both drawing and touch code read. Drawing and
 * touch code recompute the same popup origin and offsets, so a layout change must be made in both.
 */
package com.landetix.jp.sd3.menu;

import android.content.Intent;
import android.net.Uri;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImageRect;
import com.landetix.image.ImgStack;
import com.landetix.image.Rect;
import com.landetix.image.StackImage;
import com.landetix.network.NET;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ScrollPanelListener;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.ActionItemRect;
import com.landetix.sd3.menu.EventGroupPopup;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.MenuUI;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.Popup;
import com.landetix.sd3.menu.ScrollPanel;
import com.landetix.string.Billing;
import com.landetix.string.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Popup_JP extends Popup{
	/**
	 * Number of product buttons in the payment popup. The drag-scroll checks in PopupTouch compare
	 * it with 2, and the draw and hit loops step through it at a 357-pixel pitch.
	 */
	private int paycnt = 2;
	
	/**
	 * Images for popup 220, loaded from the CDN on first use and freed when the popup returns to
	 * no state or is deleted.
	 */
	ImgStack  PayPopup;
	
	public Popup_JP( Menu main ) {
		super( main );
		// The listener and panel replace the base ones so that touches on panel group 221 reach
		// cnScrollListener below.
		mScrollListener = new cnScrollListener();
		scrollPanel     = new ScrollPanel( main , mScrollListener);
	}
	
	@Override
	public void LoadPopup() {
		super.LoadPopup();
	}

	@Override
	public void DeletePopup() {
		// EventShop is released only here, so it survives closing popup 221 and is reused when it
		// opens again.
		super.DeletePopup();
		if( PayPopup != null ){
			ImageLoader.DeleteImgStack( PayPopup );
			PayPopup = null;
		}
		if( EventShop != null ){
			ImageLoader.DeleteImgStack( EventShop );
			EventShop = null;
		}
	}
	
	@Override
	protected void OnStateNONE( int cur ){
		// Only PayPopup is dropped on return to no popup; EventShop stays loaded until
		// DeletePopup.
		super.OnStateNONE( cur );
			if( PayPopup != null ){
				ImageLoader.DeleteImgStack( PayPopup );
				PayPopup = null;
			}
	}
	
	@Override
	public void SetPopup( int ps ){
		super.SetPopup( ps );
		
 		switch( PopupState ){
 			case 220:
 				PopTargetSize = 1.0f;

 				// Loaded once; reopening the popup while the stack is still held skips the
 				// download.
 				if( PayPopup == null ){
 					PayPopup = new ImgStack();
 					ImageLoader.LoadImgStack_By_CDN( PayPopup , "pay_popup.ida" );	
 				}
 				break;
 			case 221:
 				PopTargetSize = 1.0f;
 				if( EventShop == null ){
 					EventShop = new ImgStack();
 					ImageLoader.LoadImgStack_By_CDN( EventShop , "chpopup_bg.ida" );
 				}
 				
 				// Event images and data are loaded and bound before the tab list is built, because
 				// the loop below reads each tab's Enable after Process().
 				GameMain.EventGPop.LoadImg();
 				GameMain.EventGPop.BindData();
 				
				// Popup origin at full size: centred horizontally and vertically on y=400.
				// DrawEventShop and PopupTouch use the same formula scaled by PopSize, which is 1
				// once this popup is open.
				int x = (Menu.WIDTH-EventShop.si[0].wid)/2;
				int y = 400 - EventShop.si[0].hei/2;
				//
				ScrollPanel.Panel scrollPanel = this.scrollPanel.new Panel(x, y, 
						16,128,186,404); 
				int h = GameMain.EventGPop.tab.size()-5;
				scrollPanel.setTarget(5, 82f, 10);
				ActionItemRect item[] = new ActionItemRect[GameMain.EventGPop.tab.values().size()];
				for( int i = 0 ; i < GameMain.EventGPop.tab.size() ; i ++ ){
					EventGroupPopup.GroupTab tab = GameMain.EventGPop.tab.get(GameMain.EventGPop.GetCurrentTab(i));
					tab.Process();
					// Row i sits at y = 128 + 82*i with action id 23000+i; for example, the third
					// tab (i=2) spans y 292 to 374.
					item[i] =new ActionItemRect(16,128+i*82,186,82, 23000+i );
					item[i].enable = tab.Enable;
				}
				scrollPanel.max_wid = 186;
				// Content height is the row count times 82. Drawing applies the scroll offset only
				// when this exceeds the clip height of 404, so 5 tabs (410) already scroll.
				scrollPanel.max_hei = GameMain.EventGPop.tab.values().size()*82;
				scrollPanel.set( item );
				//
				LinkedList<ScrollPanel.Panel> list = new LinkedList<ScrollPanel.Panel>();
				list.add( scrollPanel );
				// The tab list is panel 0 of group 221. SetEventPopTab adds the content panel as
				// panel 1, and the draw code looks both up by these positions.
				this.scrollPanel.SetPanel( 221 , list );
				
				// A negative currentTab means no tab has been chosen yet, so the first tab from
				// FirstTab() is selected.
				if( GameMain.EventGPop.currentTab < 0 ){
					GameMain.EventGPop.currentTab=GameMain.EventGPop.FirstTab();
				}
				this.SetEventPopTab(GameMain.EventGPop.currentTab);
 				break;
 			case 222:
 				PopTargetSize = 1.0f;
 				break;
 		}	
	}

	
	@Override
	public void PopupLoop() {
		super.PopupLoop();
		switch( PopupState ){
 			case 220:
 				DrawPayPopup();
 				break;
 			case 221:
 				DrawEventShop();
 				break;
 			case 222:
 				DrawJustOne();
 				break;
		}	
	}
	
	@Override
	public void PopupAction(){
		super.PopupAction();
		
		switch( PopupState ){
 			case 220:
 				// Eases the pixel offset PayScrollX toward PayScroll_Target, passing 357 (the
 				// button pitch) and 5 to MenuCheck.GetTargetScroll.
 				PayScrollX = MenuCheck.GetTargetScroll( PayScrollX , PayScroll_Target ,
									357 , 5 );
 				switch( PopMode ){
 					case 0:
 						// Mode 0 is the opening step; DrawPayPopup draws the contents only once
 						// PopMode is above 0.
 						SizeChangePopup( 1 );
 						break;
 				}
 				break;
 			case 221:
 				switch( PopMode ){
 					case 0:
 						// Popups 221 and 222 skip the grow step and open at full size in one
 						// frame.
 						PopSize = 1.0f;
 						PopMode = 1;
 						break;
 				}
 				break;
 			case 222:
 				switch( PopMode ){
 					case 0:
 						PopSize = 1.0f;
 						PopMode = 1;
 						break;
 				}
 				break;
		}	
	}
	
	@Override
	public void PopupTouch( TouchData td ){
		super.PopupTouch( td );
		
		// act 0 is the first press; other values carry drag and release data and are handled in
		// the else branch.
		if( td.act == 0 ){
			switch( PopupState ){
	 			case 220:
	 				// Same origin as DrawPayPopup: centred on y=338 and scaled by PopSize.
	 				float x = ( Menu.WIDTH-PayPopup.si[0].wid*PopSize )/2;
	 				float y = 338 - PayPopup.si[0].hei/2*PopSize;
	 				if( PopMode == 1 ){
		 				PressChoice = GetPaymentTouch( x , y , td.x , td.y );
		 				PayScrollOK = false;
		 				menu.mUI.CheckButtonGap( PayPopup , 1 , 20+x , 20+y , 22000 , td , 20 );
		 				// Dragging is allowed only when no UI button took the touch, there are at
		 				// least two products, and the press lands in the 708 by 356 area starting
		 				// at (6,221) from the popup corner.
		 				if( menu.mUI.butNum == -1 &&
		 				paycnt >= 2 &&
		 				td.x >= x+6 && td.x <= x+6+708 && td.y >= y+221 && td.y <= y+221+356 ){ 	
		 					PayScrollOK = true;
	    				}
	 				}
	 				break;
	 			case 221:
	 				x = ( Menu.WIDTH-EventShop.si[0].wid*PopSize )/2;
	 				y = 400 - EventShop.si[0].hei/2*PopSize;
	 				// These four hit areas mirror the buttons DrawEventShop draws: two close
	 				// buttons and the two arrows. Moving one means moving it there too.
	 				menu.mUI.CheckButton( EventShop , 9 , x+9 , y+8  , 24012 , td );
	 				menu.mUI.CheckButton( EventShop , 8 , x+956 , y+15  , 24011 , td );	
	 				menu.mUI.CheckButton( EventShop , 3 , x+36 , y+85  , 24014 , td );
	 				menu.mUI.CheckButton( EventShop , 4 , x+36 , y+537  , 24015 , td );
	 				//
	 				EventGroupTouch( td );
	 				break;
	 			case 222:
	 				x = ( Menu.WIDTH-menu.mUI.justOneImg.si[3].wid*PopSize )/2;
	 				y = 400 - menu.mUI.justOneImg.si[3].hei/2*PopSize;	
	 				// Offsets must match DrawJustOne; button 5 is centred on (17,488) by
	 				// subtracting half its size.
	 				menu.mUI.CheckButton( menu.mUI.justOneImg , 4 , x+610 , y+420  , 5000 , td );
	 				menu.mUI.CheckButton( menu.mUI.justOneImg , 5 , x+17-menu.mUI.justOneImg.si[5].wid/2 , y+488-menu.mUI.justOneImg.si[5].hei/2  , 20050 , td );
	 				break;
			}
		}else{
			switch( PopupState ){
	 			case 220:
	 				float x = ( Menu.WIDTH-PayPopup.si[0].wid*PopSize )/2;
	 				float y = 338 - PayPopup.si[0].hei/2*PopSize;
	 				// A release while a product is still chosen fires 22001 plus its index, the
	 				// same id the product button is drawn with.
	 				if( td.ReleaseCheck == true ){
	 					if( PressChoice >= 0 ){
	 						menu.mUI.SetBut( 22001 + PressChoice );
	 					}
	 					PressChoice = -1;
	 				}
	 				if( PayScrollOK == true ){
	 					// Moving more than 5 pixels horizontally turns the press into a drag and
	 					// cancels the product choice.
	 					if( Math.abs( td.lastx - td.x ) > 5 ){
	 						PressChoice = -1;
	 					}
	 					if( PressChoice == -1 ){
		 					// The target moves one unit per 50 pixels of drag; dragging left by
		 					// 100 pixels adds 2.
		 					PayScroll_Target += ( td.lastx - td.x )/50f;
	 					}
	 					// With paycnt at 2 this test never passes. Each drag event therefore
	 					// clears PayScrollOK and passes the target to GetTargetScrollTarget as if
	 					// released.
	 					if( paycnt > 2 && 
	 					td.x >= x+6 && td.x <= x+6+708 && td.y >= y+221 && td.y <= y+221+356 ){ 	
	 						PayScroll_Target = MenuCheck.GetTargetScrollTarget( PayScroll_Target , 2 , paycnt , td.ReleaseCheck );
	 					}else{
	 						PayScrollOK = false;
	 						PayScroll_Target = MenuCheck.GetTargetScrollTarget( PayScroll_Target , 2 , paycnt , true );
	 					}
	 				}
	 				break;
	 			case 221:
	 				break;		
			}
		}
	}
	
	/**
	 * Images for popup 221, kept after closing and freed in DeletePopup.
	 */
	ImgStack EventShop;
	/**
	 * Page counter drawn as "[PageNow / PageMax]". SetEventPopTab sets both from the selected
	 * tab's visible index and the enabled tab count.
	 */
	private int PageMax;
	private int PageNow;
	/**
	 * Handles touches on the 221 panels and hands every other id to the base listener.
	 */
	public class cnScrollListener extends Popup.baseScrollListener implements ScrollPanelListener{
		@Override
		public int GetTouch( int id , ScrollPanel.Panel scrollPanel , TouchData td ){
			switch( id ){
				case 221:
					// 触れていた
					for( int i = 0 ; i < scrollPanel.button.length ; i ++ ){
						if( scrollPanel.button[i].enable && (scrollPanel.button[i].BtnUse ) &&
								(ImageRect.TYPE.values()[scrollPanel.button[i].type] 
								== ImageRect.TYPE.BUTTON ||
								ImageRect.TYPE.values()[scrollPanel.button[i].type] 
								== ImageRect.TYPE.BIND_BTN)){
							ActionItemRect	item = (ActionItemRect)(scrollPanel.button[i]);
							// Screen position is panel origin plus item offset minus scroll; an
							// origin of 100, item y of 292 and scroll of 82 give 310.
							float sx = scrollPanel.popX+item.x-scrollPanel.CheckScrollX[0];
							float sy = scrollPanel.popY+item.y-scrollPanel.CheckScrollY[0];
							if( sx >= scrollPanel.Clip.x  && sx <= scrollPanel.Clip.x +scrollPanel.Clip.wid &&
								sy >= scrollPanel.Clip.y && sy <= scrollPanel.Clip.y +scrollPanel.Clip.hei &&
								Utils.InRect(sx , sy , 
									scrollPanel.button[i].wid,
									scrollPanel.button[i].hei,
									td.x, td.y )){
								return i;
							}
						}
					}
				default:
					return super.GetTouch( id , scrollPanel , td );
			}
		}
		@Override
		public void TouchAction(int id , ScrollPanel.Panel scrollPanel , TouchData td ){
			switch( id ){
				case 221:
					// PressChoice is the index GetTouch returned for this panel.
					ActionItemRect item = (ActionItemRect)(scrollPanel.button[scrollPanel.PressChoice]);
					switch( ImageRect.COMMAND.values()[item.Command]){
					case NormalButton:
						menu.mUI.SetBut( scrollPanel.button[scrollPanel.PressChoice].action );
						NET.DEBUG("PS_EVENT_SHOP_TAB", "CLICK");
						break;
					case BUY:
						// MenuUI.PID is set before SetBut, so it already holds this item's product
						// id when the action is raised.
						MenuUI.PID =(Billing.getString(item.acString));
						menu.mUI.SetBut( scrollPanel.button[scrollPanel.PressChoice].action );
						break;	
					case Action:
						EventGroupPopup.CurrentAction = item.acString;
						// The action id is the number before the first slash: "1200/shop" gives
						// 1200, while the whole string stays in CurrentAction. A non-numeric first
						// field makes parseInt throw NumberFormatException.
						String[] ac = item.acString.split("/");
						if(ac.length >= 1 && (!ac[0].isEmpty())){
							int action = Integer.parseInt(ac[0]);
							menu.mUI.SetBut( action );
						}
						break;	
					default:
						break;	
					}
					break;
				default:
					super.TouchAction( id , scrollPanel , td );
					break;
			}
		}
	}
	/**
	 * Builds panel 1 of group 221 from the tab's Main items, then scrolls the tab list so the tab
	 * is visible and updates the page counter; a negative tab changes nothing.
	 */
	public void SetEventPopTab(int tab){
		if(tab >= 0){
			EventGroupPopup.GroupTab cTab = GameMain.EventGPop.tab.get(tab);
			int x = (Menu.WIDTH-EventShop.si[0].wid)/2;
			int y = 400 - EventShop.si[0].hei/2;
			// The content origin is 209 right and 81 down from the popup corner, the same offset
			// DrawEventShop and EventGroupTouch use.
			int sx = x +209;
			int sy = y +81;
			Rect rect = cTab.Region.get( EventGroupPopup.POPUP_REGION.Main );
			ScrollPanel.Panel scrollPanel = this.scrollPanel.new Panel(sx, sy, 
					rect.x, rect.y,rect.wid,rect.hei); 
			ActionItemRect item[] = new ActionItemRect[cTab.Main.size()];
			ActionItemRect item1[] = cTab.Main.toArray(item);
			scrollPanel.set( item1 );
			this.scrollPanel.AddAtPanel( 221 , 1 , scrollPanel );
			// スクロールの位置を設定する
			ScrollPanel.Panel Spnael = this.scrollPanel.GetPanel(221).get(0);
			int idx = GameMain.EventGPop.GetIndex_See(tab);
			// Keeps the tab's row inside the window of checkCount visible rows. A row above the
			// window becomes its first row; a row below becomes its last. With checkCount 5 and
			// Scroll_Target 0, index 7 sets the target to 3, showing rows 3 to 7.
			if( idx < Spnael.Scroll_Target ){
				if( idx < 0 ){
					idx = 0;
				}
				Spnael.Scroll_Target = idx;
			}else if( idx >= Spnael.Scroll_Target + Spnael.checkCount ){
				Spnael.Scroll_Target = idx -(Spnael.checkCount-1);
			}
			// Pages count from 1, so visible index 0 shows as page 1.
			PageNow = idx+1;
			PageMax = GameMain.EventGPop.GetEnableTabCount();
		}
	}
	/**
	 * Draws the frame, arrows, close buttons, page counter, the clipped tab list and then the
	 * selected tab's content.
	 */
	public void DrawEventShop(){
		float dSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = ( Menu.WIDTH-EventShop.si[0].wid*PopSize )/2;
		float y = 400 - EventShop.si[0].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter( EventShop ,0 , x , y , PopSize );
		im.DrawImgSSizeCenter( EventShop ,10 , x+EventShop.si[0].wid/2 , y , PopSize );
		im.DrawImgSSizeNotCenter( EventShop ,1 , x+16 , y+81 , PopSize );
				
		//jiantou
		menu.mUI.DrawButton( EventShop , 3 , x+36 , y+85  , 24014 , 8 );
		menu.mUI.DrawButton( EventShop , 4 , x+36 , y+537  , 24015 , 9 );
		//cha
		menu.mUI.DrawButton( EventShop , 9 , x+9 , y+8  , 24012 , 0 );	
		menu.mUI.DrawButton( EventShop , 8 , x+956 , y+15  , 24011 , 0 );	
		//ページ[]
		fm.SetFont( 2 , 20 , 255 , 255 , 255 , 255 );
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr( "[" + PageNow +" / "+PageMax + "]" , x+105 , y+54 , 0 , 20 );
		List<ScrollPanel.Panel> list = scrollPanel.GetPanel(221);
		// Until SetPopup(221) has registered the panels there is no list, so only the frame and
		// counter are drawn.
		if(list == null||list.size()<1){
			return;
		}else{
			ScrollPanel.Panel scrollPanel = list.get(0);
			im.SetClip( scrollPanel.Clip.x,scrollPanel.Clip.y,
					scrollPanel.Clip.wid,scrollPanel.Clip.hei );
			Collection<EventGroupPopup.GroupTab> c = GameMain.EventGPop.tab.values() ;
			List<EventGroupPopup.GroupTab> listGroup = new ArrayList<EventGroupPopup.GroupTab>(c);

			// Data is rebound and each tab reprocessed every frame, so a tab's Enable can change
			// while the popup is open.
			GameMain.EventGPop.BindData();
			for( int i = 0 ; i < listGroup.size() ; i ++ ){
				EventGroupPopup.GroupTab cTab = listGroup.get(i);
				cTab.Process();
				// Row i of the panel is paired with the i-th tab in map order. A change in Enable
				// is copied to the row and the panel is rebuilt.
				if(scrollPanel.button[i].enable != cTab.Enable){
					scrollPanel.button[i].enable = cTab.Enable;
					scrollPanel.reBuild();
				}
				if( cTab.Enable ){
					ActionItemRect item =(ActionItemRect)( scrollPanel.button[i]);
					float sx = scrollPanel.popX+scrollPanel.button[i].x;
	    			float sy = scrollPanel.popY+scrollPanel.button[i].y;
					// The scroll offset applies only when content is larger than the clip. Rows
					// before the visible area are skipped, and the first row past it ends the
					// loop, which relies on rows being stored in screen order.
					if( scrollPanel.max_wid > scrollPanel.Clip.wid ){
		    			sx = scrollPanel.popX+scrollPanel.button[i].x-scrollPanel.sx;
						if( sx+scrollPanel.button[i].wid <= scrollPanel.Clip.x ){
							continue;
						}else if( sx >= scrollPanel.Clip.x +scrollPanel.Clip.wid ){
							break;
						}
					}
					if( scrollPanel.max_hei > scrollPanel.Clip.hei ){
		    			sy = scrollPanel.popY+scrollPanel.button[i].y-scrollPanel.sy;
						if( sy+scrollPanel.button[i].hei <= scrollPanel.Clip.y ){
							continue;
						}else if( sy >= scrollPanel.Clip.y +scrollPanel.Clip.hei ){
							break;
						}
					}
					// The selected tab is drawn as static image 6; the others are drawn as
					// pressable buttons carrying their row action.
					if(GameMain.EventGPop.currentTab == cTab.EventNum){
						im.DrawImgSSizeNotCenter( EventShop , 6 , sx , sy , PopSize );
					}else{
						menu.mUI.DrawButton( EventShop,5,
								sx , sy , item.action , 4 );
					}
					//text
					fm.SetFont( 2 , 25, 255 , 255 , 255 , 255 );
					fm.SetStrokeColor(0, 0, 0, 255);
					// A name containing the literal "$n" marker is drawn 12 pixels higher (y+30
					// instead of y+42). In both cases the whole string goes to DrawStr.
					String tabName[] = cTab.tabName.split( "\\$n" );
					if( tabName.length > 1 ){
						fm.DrawStr( cTab.tabName , sx + 94, sy + 30 , -1, 20);
					}else{
						fm.DrawStr( cTab.tabName , sx +94, sy + 42  , -1, 20);
					}
					//highlight
					if( cTab.HighLight){
						// Image 7 is drawn near the row's right edge (x+166) for tabs flagged
						// HighLight.
						im.DrawImgS(EventShop, 7, sx + 166, sy + 2);
					}
				}
			}
			im.FreeClip();
			// The content is not drawn while EventGPop is loading.
			if(GameMain.EventGPop.currentTab>=0 && !GameMain.EventGPop.isLoading){
				DrawEventGroup(GameMain.EventGPop.tab.get(GameMain.EventGPop.currentTab),(int)x+209,(int)y+81);
			}
		}
	}
	/**
	 * Running number for BUY buttons drawn by DrawEventItem; DrawEventGroup resets it to 0 before
	 * its item loop.
	 */
	private int eventItemIndex;
	/**
	 * Draws the scroll panel of Main items first. Then every enabled item of any other region is
	 * drawn directly at the content origin (sx, sy).
	 */
	public void DrawEventGroup(EventGroupPopup.GroupTab Tab,float sx ,float sy ){
		DrawEventScrollItem();
		eventItemIndex = 0;
		for( ImageRect item :Tab.ListGroup ){
			if(item.enable == true){
				switch(EventGroupPopup.POPUP_REGION.values()[item.region]){
				case Main:
					break;
				case Custom:
					DrawEventItem(item,sx,sy);
					break;
				default:
					DrawEventItem(item,sx,sy);
					break;
				}
			}
		}
	}
	/**
	 * Draws panel 1 of group 221, the selected tab's Main items, with each item offset by the
	 * current scroll and clipped to the panel, then the scroll bars.
	 */
	public void DrawEventScrollItem(){
		List<ScrollPanel.Panel> list =scrollPanel.GetPanel(221); 
		if( list == null || list.size() < 2 ){
			return;
		}else{
			ScrollPanel.Panel scrollPanel = list.get(1);
			// BUY buttons here get action ids from 600003 upward in button order, written back
			// into item.action on every frame.
			int aciton_index = 3;
			// The cast needs the panel's button array to be an ActionItemRect array at runtime, as
			// SetEventPopTab builds it.
			for( ActionItemRect item : (ActionItemRect[])scrollPanel.button ){
				float sx = scrollPanel.popX+item.x-scrollPanel.CheckScrollX[0];
				float sy = scrollPanel.popY+item.y-scrollPanel.CheckScrollY[0];
				if( scrollPanel.CheckScrollX[1] > 0 ){
				}
				im.SetClip( scrollPanel.Clip.x,scrollPanel.Clip.y,
						scrollPanel.Clip.wid,scrollPanel.Clip.hei );
				switch( ImageRect.TYPE.values()[item.type] ){
					case IMAGE:
						if( item.enable )
							im.DrawImgS( item.stack, item.id, sx, sy, item.wid, item.hei );
					break;
					case BUTTON:
						if( item.enable ){
							switch( ImageRect.COMMAND.values()[item.Command] ){
							case INTERNET:
								im.DrawImgS( item.stack, item.id, sx, sy, item.wid, item.hei );
								break;
							case BUY:
								item.action = (600000 + aciton_index);
								menu.mUI.DrawButton( item.stack , item.id , sx , sy , item.action , 1);
								aciton_index++;
								break;
							case Action:
								menu.mUI.DrawButton( item.stack , item.id , sx , sy , item.action , 1);
								break;
							default:
								break;
							}
						}
						break;
					case TEXT:
						if( item.enable ){
							fm.SetFont( 2 , item.fontSize , item.r , item.g , item.b , 255 );
							int MessageAlign = 0;
							switch( item.GetTEXTAlign() ){
							case FONT_LEFT:
								MessageAlign = 0;
								break;
							case FONT_CENTER:
								MessageAlign = 20;
								break;
							case FONT_RIGHT:
								MessageAlign = 10;
								break;
							}
							fm.DrawStr( item.acString , sx , sy  , -1 , MessageAlign);
						}
						break;
					case BIND_BTN:
						{
                            int bid = item.id;
                            if( item.enable ){
								// When the first DataStack entry has Term 4, the image id comes
								// from EventGroupPopup.ListData at index Cur instead of from
								// item.id.
								if( item.DataStack.size() > 0 && item.DataStack.get(0).Term == 4 ){
									int id= item.DataStack.get(0).Cur;
									bid = EventGroupPopup.ListData.get(id).getIntValue();
								}
								switch( ImageRect.COMMAND.values()[item.Command] ){
								case BUY:
									item.action = (600000 + aciton_index);
									menu.mUI.DrawButton( item.stack , bid , sx , sy , item.action , 1);
									aciton_index++;
									break;
								case Action: 
									menu.mUI.DrawButton( item.stack , bid , sx , sy , item.action , 1);
									break;	
								default:
									break;		
								}
	                        }
						}
                        break;
					case BIND_IMG:
						if( item.DataStack.size() >0 ){
	                        int id = item.id;
	                        if( item.DataStack.get(0).Term == 4 ){
								id = item.DataStack.get(0).Cur;
								id = EventGroupPopup.ListData.get(id).getIntValue();	                        	
	                        }
	                        if( item.enable ){
								im.DrawImgS( item.stack, id, sx, sy, item.wid, item.hei );
	                        }
	                    }
						break;
					case PROGRESS:
						// The image is cropped to item.Size times the item width; a Size of 0.5 on
						// a 200-pixel item draws the left 100 pixels.
						if( item.enable ){
							im.DrawImgS( item.stack, item.id, sx, sy , 0, 0 , item.wid*item.Size , item.hei , 
									item.wid*item.Size, item.hei);
						}
						break;		
				}
				im.FreeClip();
				// Thumb position is the track start plus the free track length times the scroll
				// fraction: with track 200, thumb 40 and scroll 30 of 60, the thumb sits 80 pixels
				// in. Both bars are drawn inside the item loop.
				if( scrollPanel.CheckScrollX[1] > 0 ){
					im.DrawImgS( EventShop,11 , scrollPanel.popX+33 , scrollPanel.popY+488 , EventShop.si[11].wid , EventShop.si[11].hei);
					sx = scrollPanel.popX+33+(EventShop.si[11].wid-EventShop.si[12].wid)*scrollPanel.CheckScrollX[0]/scrollPanel.CheckScrollX[1];
					im.DrawImgS( EventShop,12 , sx , scrollPanel.popY+488 );
				}
				if( scrollPanel.CheckScrollY[1] > 0 ){
					im.DrawImgS( EventShop,13 , scrollPanel.popX+33 , scrollPanel.popY+100 , EventShop.si[13].wid , EventShop.si[13].hei);
					sy = scrollPanel.popY+100+(EventShop.si[13].hei-EventShop.si[14].hei)*scrollPanel.CheckScrollY[0]/scrollPanel.CheckScrollY[1];
					im.DrawImgS( EventShop,14 , scrollPanel.popX+33 , sy );
				}
			}
		}
	}
	/**
	 * Draws one non-Main item relative to the content origin, using the image stack that idaTab
	 * selects in EventGPop.img.
	 */
	public void DrawEventItem(ImageRect item,float x, float y){
		// This index continues across calls in one frame, so BUY buttons drawn here are numbered from 600000.
		int aciton_index = eventItemIndex;
		switch( ImageRect.TYPE.values()[item.type] ){
			case IMAGE:
				switch(item.GetIMGAlign()){
				case TOP_LEFT:
					im.DrawImgSSizeNotCenter( GameMain.EventGPop.img.get(item.idaTab) ,item.id , item.x +x , item.y+ y , 1.0f,1.0f);
					break;
				case CENTER:
					im.DrawImgSSizeCenter( GameMain.EventGPop.img.get(item.idaTab) ,item.id , item.x +x , item.y+ y , 1.0f,1.0f);
					break;
				}
			break;
			case BUTTON:
				switch( ImageRect.COMMAND.values()[item.Command] ){
					case INTERNET:
						switch(item.GetIMGAlign()){
						case TOP_LEFT:
							im.DrawImgSSizeNotCenter( GameMain.EventGPop.img.get(item.idaTab) ,item.id , x+item.x , y+ item.y , 1.0f,1.0f);
							break;
						case CENTER:
							im.DrawImgSSizeCenter( GameMain.EventGPop.img.get(item.idaTab) ,item.id , x + item.x, y + item.y , 1.0f,1.0f);
							break;
						}
						break;
					case BUY:
						int action = 600000 + aciton_index;
						switch( item.GetIMGAlign() ){
						case TOP_LEFT:
							menu.mUI.DrawButton( GameMain.EventGPop.img.get(item.idaTab) , item.id , 
									item.x+x , item.y+y , action , 1 );
							break;
						case CENTER:
							// DrawButton takes a top-left corner, so CENTER items subtract half
							// the image size; a 100 by 40 image at (300,200) is drawn from
							// (250,180).
							int btx = item.x - GameMain.EventGPop.img.get(item.idaTab).si[item.id].wid/2;
							int bty = item.y - GameMain.EventGPop.img.get(item.idaTab).si[item.id].hei/2;
							menu.mUI.DrawButton( GameMain.EventGPop.img.get(item.idaTab) , item.id , 
									btx+x , bty+y , action , 1 );
							break;
						}
						aciton_index++;
						eventItemIndex = aciton_index;
						break;
					case Action:
						if( item.acString != null ){
							// Each drawn Action item overwrites the shared CurrentAction, so after
							// a frame it holds the last one drawn.
							EventGroupPopup.CurrentAction = item.acString;
							String[] ac = item.acString.split("/");
							if(ac.length >= 1 && (!ac[0].isEmpty())){
								// When acString is null or its first field is empty, nothing is
								// drawn and control falls into the default case.
								action = Integer.parseInt(ac[0]);
								switch( item.GetIMGAlign() ){
								case TOP_LEFT:
									menu.mUI.DrawButton( GameMain.EventGPop.img.get(item.idaTab) , item.id , 
											item.x+x , item.y+y , action , 1 );
									break;
								case CENTER:
									int btx = item.x - GameMain.EventGPop.img.get(item.idaTab).si[item.id].wid/2;
									int bty = item.y - GameMain.EventGPop.img.get(item.idaTab).si[item.id].hei/2;
									menu.mUI.DrawButton( GameMain.EventGPop.img.get(item.idaTab) , item.id , 
											btx+x , bty+y , action , 1 );
									break;
								}
								break;
							}
						}
					default:
						break;
				}
				break;
			case TEXT:
				fm.SetFont( 2 , item.fontSize , item.r , item.g , item.b , 255 );
				// Text is drawn with a black stroke at the item offset from the content origin.
				fm.SetStrokeColor(0, 0, 0, 255);
				int MessageAlign = 0;
				switch( item.GetTEXTAlign() ){
				case FONT_LEFT:
					MessageAlign = 0;
					break;
				case FONT_CENTER:
					MessageAlign = 20;
					break;
				case FONT_RIGHT:
					MessageAlign = 10;
					break;
				}
				fm.DrawStr( item.acString , x+item.x , y+item.y  , -1 , MessageAlign);
				break;
			case PROGRESS:
				ImgStack stack = GameMain.EventGPop.img.get(item.idaTab);
				StackImage si = stack.si[item.id];
				int wid = si.wid;
				int hei = si.hei;
				// Here the crop width comes from the image's own size rather than the item's, and
				// the item must be an ActionItemRect for the Size cast.
				im.DrawImgS( stack, item.id, x+item.x, y+item.y,0, 0 , wid*((ActionItemRect)item).Size , hei , wid*((ActionItemRect)item).Size, hei );
				break;
			default:
				break;
		}
	}
	/**
	 * Hit-tests the selected tab's enabled, usable non-Main buttons at the content origin
	 * DrawEventShop uses, 209 right and 81 down from the popup corner.
	 */
	public void EventGroupTouch(TouchData td){
		float x = ( Menu.WIDTH-EventShop.si[0].wid*PopSize )/2;
		float y = 400 - EventShop.si[0].hei/2*PopSize;
		x += 209;
		y += 81;
		// BUY ids are counted from 600000 in ListGroup order, the numbering DrawEventItem uses
		// when drawing.
		int aciton_index = 0;
		if(GameMain.EventGPop.currentTab>=0){
			EventGroupPopup.GroupTab Tab = GameMain.EventGPop.tab.get(GameMain.EventGPop.currentTab);
			for( ImageRect item :Tab.ListGroup ){
				if(item.enable == true && item.BtnUse){
					switch(EventGroupPopup.POPUP_REGION.values()[item.region]){
					case Main:
						break;
					default:
						switch( ImageRect.TYPE.values()[item.type] ){
							case BUTTON:
							switch( ImageRect.COMMAND.values()[item.Command] ){
								case BUY:
									// PID is assigned for each BUY item visited, before that
									// item's own hit test.
									MenuUI.PID = Billing.getString(item.acString);
									switch( item.GetIMGAlign() ){
									case TOP_LEFT:
										menu.mUI.CheckButton( GameMain.EventGPop.img.get(item.idaTab) ,item.id , item.x +x , item.y+ y , 600000+aciton_index , td );
										break;
									case CENTER:
										int btx = item.x - GameMain.EventGPop.img.get(item.idaTab).si[item.id].wid/2;
										int bty = item.y - GameMain.EventGPop.img.get(item.idaTab).si[item.id].hei/2;
										menu.mUI.CheckButton( GameMain.EventGPop.img.get(item.idaTab) ,item.id , btx +x , bty+ y , 600000+aciton_index , td );
										break;
									}
									aciton_index++;
									break;
								case Action:
									if( item.acString != null ){
										EventGroupPopup.CurrentAction = item.acString;
										String[] ac = item.acString.split("/");
										if(ac.length >= 1 && (!ac[0].isEmpty())){
											// Same parse as in drawing: the first "/" field is the
											// action id, and non-numeric text throws
											// NumberFormatException.
											int action = Integer.parseInt(ac[0]);
											switch( item.GetIMGAlign() ){
											case TOP_LEFT:
												menu.mUI.CheckButton( GameMain.EventGPop.img.get(item.idaTab) ,item.id , item.x +x , item.y+ y , action , td );
												break;
											case CENTER:
												int btx = item.x - GameMain.EventGPop.img.get(item.idaTab).si[item.id].wid/2;
												int bty = item.y - GameMain.EventGPop.img.get(item.idaTab).si[item.id].hei/2;
												menu.mUI.CheckButton( GameMain.EventGPop.img.get(item.idaTab) ,item.id , btx +x , bty+ y , action , td );
												break;
											}
										}
									}
									break;
								case INTERNET:
									ImgStack img = GameMain.EventGPop.img.get(item.idaTab);
									int wid = img.si[item.id].wid;
									int hei = img.si[item.id].hei;
									switch(item.GetIMGAlign()){
									case TOP_LEFT:
										// A press inside the image opens acString with an
										// ACTION_VIEW intent from the main activity.
										if( Utils.InRect( item.x+x , item.y+y ,wid,hei , td.x , td.y ) == true ){
											Uri uri = Uri.parse(item.acString);
											Intent intent = new Intent(Intent.ACTION_VIEW,uri);
											GameMain.MainActivity.startActivity(intent);
										}
										break;
									case CENTER:
										int btx = item.x - GameMain.EventGPop.img.get(item.idaTab).si[item.id].wid/2;
										int bty = item.y - GameMain.EventGPop.img.get(item.idaTab).si[item.id].hei/2;
										if( Utils.InRect( btx+x , bty+y ,wid,hei , td.x , td.y ) == true ){
											Uri uri = Uri.parse(item.acString);
											Intent intent = new Intent(Intent.ACTION_VIEW,uri);
											GameMain.MainActivity.startActivity(intent);
										}
										break;
									}
									break;
								default:
									break;
								}//end switch command
								break;
							default:
								break;
						}//end switch type
						break;
					}//end switch region
				}//end if enable,BtnUse
			}//end for
		}//end if tab >= 0
	}
	
	//
	public void DrawJustOne(){
		// Draws notice image 3 centred on y=400 with button 4 (action 5000) and button 5 (action
		// 20050); these positions must match PopupTouch case 222.
		float dSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = ( Menu.WIDTH-menu.mUI.justOneImg.si[3].wid*PopSize )/2;
		float y = 400 - menu.mUI.justOneImg.si[3].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter( menu.mUI.justOneImg ,3 , x , y , PopSize );
				
		menu.mUI.DrawButton(menu.mUI.justOneImg, 4, x + 610, y + 420,
				5000, 1);
		menu.mUI.DrawButton(menu.mUI.justOneImg, 5, x + 17 - menu.mUI.justOneImg.si[5].wid/2 , y + 488 - menu.mUI.justOneImg.si[5].hei/2,
				20050, 1);	
	}
	//
	
	public void DrawPayPopup(){
		// dSize scales the product offsets while the popup grows; the contents wait until the
		// opening step has set PopMode above 0.
		float dSize = PopSize/PopTargetSize;
		
		PopupBackBlack();
		
		float x = ( Menu.WIDTH-PayPopup.si[0].wid*PopSize )/2;
		float y = 338 - PayPopup.si[0].hei/2*PopSize;
		
		im.DrawImgSSizeNotCenter( PayPopup ,0 , x , y , PopSize );
		
		//文字列ボタンその他
		if( PopMode > 0 ){
			// Products are clipped to a 703 by 137 strip, 6 right and 221 down from the popup
			// corner.
			im.SetClip( (int)(x+6) , (int)(y+221) , 703 , 137 );
			for( int i = 0 ; i < paycnt ; i ++ ){
				// Button i starts at 47 + 357*i minus the scroll. With PayScrollX 0 the two
				// buttons start at 47 and 404, and the first one starting at or past 709 ends the
				// loop.
				float px = 47-PayScrollX+(357*i);
	    		if( px+357 > 6 && px < 709 ){
	    			px = x+px*dSize;
					menu.mUI.DrawButton( PayPopup , 31+i , px , y+245 , 22001+i , 1 );
	    		}
				else if( px >= 709  )  break;
			}
			im.FreeClip();
			
			menu.mUI.DrawButton( PayPopup , 1 , x+20 , y+20  , 22000 , 1 );

     	    fm.SetFont( 2 , 30 , 0 , 0 , 0 , 255 );
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr( Messages.getString("billing.0")  , Menu.WIDTH/2 , y+28 , -1 , 20);
			
			fm.SetFont( 2 , 30 , 0 , 0 , 0 , 255 );
			fm.SetStrokeColor(0, 0, 0, 255);
     	    // The product name and the price below are both looked up by MenuUI_JP.PID.
     	    fm.DrawStr(  Messages.getString( MenuUI_JP.PID ), Menu.WIDTH/2, y+90, -1, 20);
			
			fm.SetFont( 2 , 72 , 255 , 255 , 255 , 255 );
			fm.SetStrokeColor(0, 0, 0, 255);
			// Without a price entry for the product, the price line is not drawn.
			if(PRICE.PIDToPrice == null || PRICE.PIDToPrice.get(MenuUI_JP.PID) == null){
				return;
			}
			// Prices are stored in hundredths: 12000 becomes 120.00, drawn after a currency sign
			// with two decimals.
			float price = (PRICE.PIDToPrice.get(MenuUI_JP.PID).intValue()/100f);
			String str = String.format("\uffe5%.2f",price);
			fm.DrawStr( str , Menu.WIDTH/2 , y+183  , -1 , 20);
			
			
		}
	}
	/**
	 * Returns the index of the product button under (tx,ty), or -1 if there is none or a UI button
	 * already holds the touch. Every button is tested with image 31's size.
	 */
	private int GetPaymentTouch( float x , float y , float tx , float ty ){
		if( menu.mUI.butNum != -1 ) return -1;
		
    	float DSize = PopSize/PopTargetSize;
    	
    	for( int i = 0 ; i < paycnt ; i ++ ){
			float px = 47-PayScrollX+(357*i);
	    		// Uses the same 357-pixel pitch as DrawPayPopup and scales the offset by the
	    		// popup's growth, so hits follow the drawn buttons.
	    		if( px+357 > 6 && px < 714 ){
					px = x+px*DSize;
					if( Utils.InRect( px , y+245 , PayPopup.si[31].wid , PayPopup.si[31].hei , tx , ty ) == true )
						return i;
	    		}
				else if( px >= 714  )  break;
		}
    	return -1;
	}
	
	/**
	 * Current horizontal pixel offset of the product strip, eased each frame toward
	 * PayScroll_Target by PopupAction.
	 */
	private float PayScrollX;
	/**
	 * Scroll target changed by drags in PopupTouch and passed through
	 * MenuCheck.GetTargetScrollTarget.
	 */
	private float PayScroll_Target;
	/**
	 * True while the current press may drag the product strip; set on press and cleared when a
	 * drag ends outside the allowed case.
	 */
	private boolean PayScrollOK;

}
