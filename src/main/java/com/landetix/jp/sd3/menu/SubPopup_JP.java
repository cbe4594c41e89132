/*
 * Adds a payment popup to the base sub-popup, shown in sub-state 220. SetSub loads its image stack
 * from the CDN on first use, SubAction eases the horizontal scroll and runs the size change,
 * SubLoop draws it, and SubTouch turns presses on product buttons into button ids. PayScrollX
 * follows PayScroll_Target, which dragging moves and then snaps to an item, and PressChoice
 * carries a pressed item from touch-down to release. The image stack is freed in DeleteSubPopup
 * and when the popup returns to the NONE state, so the next SetSub(220) loads it again.
 */
package com.landetix.jp.sd3.menu;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.SubPopup;
import com.landetix.string.Messages;

public class SubPopup_JP extends SubPopup {
	ImgStack	PayPopup;
	/**
	 * Number of product buttons, laid out 357 units apart starting at offset 47.
	 */
	private int paycnt = 2;
	private float PayScrollX;
	private float PayScroll_Target;
	private boolean PayScrollOK;
	/**
	 * Index of the product pressed on touch-down, or -1. Release turns it into button 22001 +
	 * index, and a drag of more than 5 pixels cancels it.
	 */
	protected int PressChoice;

	public SubPopup_JP(Menu mEnu) {
		super(mEnu);
	}

	@Override
	public void LoadSubPopup() {
		super.LoadSubPopup();
	}
	
	@Override
	public void DeleteSubPopup() {
		super.DeleteSubPopup();
		if (PayPopup != null) {
			ImageLoader.DeleteImgStack(PayPopup);
			PayPopup	= null;
		}
	}

	@Override
	protected void OnStateNONE(int ps) {
		super.OnStateNONE(ps);
		if (PayPopup != null) {
			ImageLoader.DeleteImgStack(PayPopup);
			PayPopup	= null;
		}
	}

	@Override
	public void SetSub(int ss) {
		super.SetSub(ss);
		switch (ss) {
		case 220:
			SubTargetSize			= 1.0f;
			// Loaded only while the field is null, so repeated SetSub(220) calls reuse the held
			// stack.
			if (PayPopup == null) {
				PayPopup	= new ImgStack();
				ImageLoader.LoadImgStack_By_CDN(PayPopup, "pay_popup.ida");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void SubLoop() {
		super.SubLoop();
		switch (SubState) {
		case 220:
			DrawPayPopup();
			break;

		default:
			break;
		}
	}

	@Override
	public void SubAction() {
		super.SubAction();
		switch (SubState) {
		case 220:
			// Eases PayScrollX toward the target, passing 357, the item spacing used by the
			// drawing and hit-test loops.
			PayScrollX	= MenuCheck.GetTargetScroll(PayScrollX, PayScroll_Target, 357.0f, 5);
			switch (SubMode) {
			case 0:
				// Product buttons are drawn only while SubMode is above 0 and touched only while
				// it is 1, so they wait until this size change has moved on.
				SizeChangeSubPopup(1);
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void SubTouch(TouchData td) {
		super.SubTouch(td);
		if (td.act == 0) {
			switch (SubState) {
			case 220:
			{
				// Same top-left corner as in DrawPayPopup, centred horizontally and vertically
				// around y = 338 and scaled by SubSize. For example, an image 400 high at SubSize
				// 1 gives y = 338 - 200 = 138. The hit tests only match the drawing while both
				// formulas agree.
				float	x	= (Menu.WIDTH - PayPopup.si[0].wid * SubSize) / 2.0f;
				float	y	= 338.0f - ((PayPopup.si[0].hei / 2) * SubSize);
				if (SubMode == 1) {
					// Products are hit-tested before the close button check, and GetPaymentTouch
					// returns -1 whenever mUI.butNum is not -1.
					PressChoice	= GetPaymentTouch(x, y, td.x, td.y);
					PayScrollOK	= false;
					menu.mUI.CheckButtonGap(PayPopup, 1, x + 20, y + 20, 22000, td, 20f);
					if (menu.mUI.butNum == -1) {
						// Scrolling starts only inside the product list area
						if (paycnt > 2 && td.x >= x + 6 && td.x <= x + 6 + 708 && td.y >= y + 221 && td.y <= y + 221 + 356)
							PayScrollOK	= true;
					}
				}
			}
				break;

			default:
				break;
			}
		} else {
			switch (SubState) {
			case 220:
			{
				float	x	= (Menu.WIDTH - PayPopup.si[0].wid * SubSize) / 2.0f;
				float	y	= 338.0f - ((PayPopup.si[0].hei / 2) * SubSize);
				// On release a press that is still held fires button 22001 + index, so item 0
				// gives 22001. PressChoice is then reset, so one release fires only once.
				if (td.ReleaseCheck) {
					if (PressChoice >= 0)
						menu.mUI.SetBut(PressChoice + 22001);
					PressChoice	= -1;
				}
				if (PayScrollOK) {
					// A move of more than 5 pixels turns the press into a drag, and only then is
					// the movement, divided by 50, added to the scroll target.
					if (Math.abs(td.lastx - td.x) > 5f)
						PressChoice	= -1;
					if (PressChoice == -1)
						PayScroll_Target	+= (td.lastx - td.x) / 50.0f;
					// While the finger stays inside the list, the target snaps according to the
					// release flag. Leaving the area ends the drag and snaps as if the finger had
					// been released.
					if (paycnt >= 2 && td.x >= x + 6 && td.x <= x + 6 + 708 && td.y >= y + 221 && td.y <= y + 221 + 356) {
						PayScroll_Target	= MenuCheck.GetTargetScrollTarget(PayScroll_Target, 2, paycnt, td.ReleaseCheck);
					} else {
						PayScrollOK			= false;
						PayScroll_Target	= MenuCheck.GetTargetScrollTarget(PayScroll_Target, 2, paycnt, true);
					}
				}
			}
				break;

			default:
				break;
			}
		}
	}
	
	public void DrawPayPopup() {
		float	DSize	= SubSize / SubTargetSize;
		im.SetColor(0.0f, 0.0f, 0.0f, 0.7f);
		im.FillRect(0.0f, 0.0f, Menu.WIDTH, Menu.HEIGHT);
		float	x	= (Menu.WIDTH - PayPopup.si[0].wid * SubSize) / 2.0f;
		float	y	= 338.0f - ((PayPopup.si[0].hei / 2) * SubSize);
		im.DrawImgSSizeNotCenter(PayPopup, 0, x, y, SubSize);
		if (SubMode > 0) {
			// Clips to the list area, so buttons that are partly scrolled out are cut off at its
			// edges.
			im.SetClip((int)(x + 6), (int)(y + 221), 703, 137);
			for (int i = 0; i < paycnt; i ++) {
				// Item i sits at 47 + 357·i minus the scroll. With PayScrollX at 0, item 1 is at
				// 404. Items that end at or left of 6, or that start at 714 or beyond, are not
				// drawn.
				float	px	= 47 + (i * 357) - PayScrollX;
				if (px + 357 <= 6)
					continue;
				if (px >= 714)
					break;
				// The offset is scaled by SubSize / SubTargetSize, so the row follows the popup
				// while it resizes.
				float	sx	= x + (px * DSize);
				menu.mUI.DrawButton(PayPopup, 31 + i, sx, y + 245, 22001 + i, 1);
			}
			
			im.FreeClip();
			menu.mUI.DrawButton(PayPopup, 1, x + 20, y + 20, 22000, 1);
			fm.SetFont(2, 30, 0, 0, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("billing.0"), Menu.WIDTH / 2, y + 28, -1, 20);
			
			fm.SetFont(2, 30, 0, 0, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString(MenuUI_JP.PID), Menu.WIDTH / 2, y + 90, -1, 20);
			
			fm.SetFont(2, 72, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			
			if (PRICE.PIDToPrice != null) {
				if (PRICE.PIDToPrice.get(MenuUI_JP.PID) != null) {
					// Prices are stored in hundredths: 12000 is drawn as a fullwidth yen sign
					// followed by 120.00. Nothing is drawn when the map or the entry is missing.
					float price = PRICE.PIDToPrice.get(MenuUI_JP.PID).intValue() / 100.0f;
					String str = String.format("\uffe5%.2f", price);
					fm.DrawStr(str, Menu.WIDTH / 2, y + 183, -1, 20);
				}
			}
		}
	}
	
	/**
	 * Repeats the layout loop of DrawPayPopup and tests each visible button against the size of
	 * image 31, so a returned index i matches button 22001 + i.
	 */
	private int GetPaymentTouch(float x, float y, float tx, float ty) {
		if (menu.mUI.butNum == -1) {
			float	DSize	= SubSize / SubTargetSize;
			for (int i = 0; i < paycnt; i ++) {
				float	px	= 47 + (i * 357) - PayScrollX;
				if (px + 357 <= 6)
					continue;
				if (px >= 714)
					break;
				float	sx	= x + (px * DSize);
				if (Utils.InRect(sx, y + 245, PayPopup.si[31].wid, PayPopup.si[31].hei, tx, ty))
					return i;
			}
		}
		return -1;
	}
	
}
