/*
 * Loads the bundled gothic font from the app assets into both font fields of the base font manager
 * and makes it the drawing paint's typeface.
 */
package com.landetix.jp.sd3;

import android.graphics.Typeface;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;

public class FontManager_JP extends FontManager {

	public FontManager_JP(GameMain xMain) {
		super(xMain);
		
		MPBFont = Typeface.createFromAsset(GameMain.mContext.getAssets(), "font/GenJyuuGothic.ttf");
		NGEBFont = Typeface.createFromAsset(GameMain.mContext.getAssets(), "font/GenJyuuGothic.ttf");

		FontPaint.setTypeface(MPBFont);		
	}

}
