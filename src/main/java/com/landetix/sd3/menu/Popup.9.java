package com.landetix.sd3.menu;

import android.opengl.GLES11;

import javax.microedition.khronos.opengles.GL10;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.game.KingStat;
import com.landetix.string.Messages;

public class Popup
{
	protected ImageProcess im;
    protected FontManager fm;
	protected Menu menu;
	
	public int Choice;
	public int KingChoice;
	
	public int PopMode;
	public int PopFrame;
	protected float PopAngle;
	protected float PopSize;
	protected float PopTargetSize;
	protected int PopEffectFrame;
	private int KingNum;

	ImgStack IconImg;	

	FXGStack PopupEffectFXG;
	FXGStack ChapterClearFXG = null;	
	
	private void DrawGameGeneralRevival()
	{
		// Fraction of the grow-in reached so far, 1 once PopSize hits PopTargetSize. For example,
		// 0.6/1.2 gives 0.5, so an offset of 234 lands 117 pixels in.
		float DSize = PopSize/PopTargetSize;
		// KingChoice and Choice must index a filled General_Slot entry for this lookup.
		GeneralInven gi = GameMain.mydata.gInven.get( GameMain.mydata.General_Slot[KingChoice][Choice] );
		
		PopupBackBlack();
		
		// The panel is centred horizontally, and vertically on y = 338, at its current PopSize.
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		menu.mUI.DrawGeneralIconButton(gi, x+234*DSize, y+60*DSize, 0.83f*DSize, -1, false, false, false, false, false, false, false);
		
		fm.SetFont( 1, 41, 255, 230, 169, 255 );
		fm.SetStrokeColor(0,0,0,255);		
		fm.DrawStrSize( Messages.getString("Popup.161"), x + 296*DSize, y + 219*DSize, 20, -4, DSize, DSize);
		
		// while the popup is still scaling in, buttons are drawn as plain images
		if( PopMode == 0 )
		{
			fm.SetFont( 1, 25, 255, 255, 255, 255 );
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+46*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.162"), x+170*DSize, y+302*DSize, 20, -2, DSize, DSize);
			
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+300*DSize, y+269*DSize, DSize);
			fm.SetStrokeColor(0,0,0,255);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.165"), x+410*DSize, y+(GameMain.CommonImg.si[10].hei/2+269)*DSize, 20, -2, DSize, DSize );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( String.format("%d", PRICE.GENERAL_REVIVAL_PRICE), x+475*DSize, y+(GameMain.CommonImg.si[10].hei/2+269)*DSize, 20, -2, DSize, DSize );
			// Unlike the other images here, this one takes an explicit 35 by 40 size, scaled by
			// DSize.
			im.DrawImgS(GameMain.CommonImg, 39, x+431*DSize, y+280*DSize, 35*DSize, 40*DSize);
		}
		else
		{
			fm.SetFont( 1, 25, 255, 255, 255, 255 );
			
			// The label after each DrawButton reads the btx, bty, btw, bth and btsize values that
			// call leaves in menu.mUI, so each label must follow its own button and come before
			// the next DrawButton call.
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+46, y+269, 50006, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.164"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+300, y+269, 50007, 0);
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.165"), menu.mUI.btx+110*menu.mUI.btsize, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( String.format("%d", PRICE.GENERAL_REVIVAL_PRICE), menu.mUI.btx+175*menu.mUI.btsize, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize );
			im.DrawImgS(GameMain.CommonImg, 39, menu.mUI.btx+131*menu.mUI.btsize, menu.mUI.bty+11*menu.mUI.btsize, 35*menu.mUI.btsize, 40*menu.mUI.btsize);
		}
	}
	
	private void DrawChapterClear()
	{
		PopupBackBlack();
		
		// The clear animation plays at the origin on PopFrame, and its button only appears once
		// PopMode is above 0.
		im.DrawFXG(ChapterClearFXG, 0, 0, PopFrame);
		
		if( PopMode > 0 )
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, 473-2, 480, 20040, 0);
			fm.SetFont( 1, 40, 255, 255, 255, 255 );
			fm.SetStrokeColor(0,0,0,255);
			fm.DrawStrSize( Messages.getString("Popup.166"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}	
	

	private void DrawKingLevelUp()
	{
		float DSize = PopSize/PopTargetSize;
		PopupBackBlack();
		
		float x = (Menu.WIDTH-GameMain.CommonImg.si[1].wid*PopSize)/2;
		float y = 338-GameMain.CommonImg.si[1].hei/2*PopSize;
		im.DrawImgSSizeNotCenter(GameMain.CommonImg, 1, x, y, PopSize);
		
		// rotating glow drawn with additive blending, then normal blending restored
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		// The pivot is half the image width and height, so it spins about its own centre at
		// PopAngle.
		im.DrawImgSRotateCenterSize(GameMain.CommonImg, 16, x+157*DSize, y+160*DSize, GameMain.CommonImg.si[16].wid/2, GameMain.CommonImg.si[16].hei/2, PopAngle, DSize);
		GLES11.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		im.DrawImgSDirCPSize(IconImg, 0, x+151*DSize, y+254*DSize, 0.69f*DSize);
		
		// Japan uses a 30-point title, and every other country uses 35.
		if( BaseActivity.THIS_COUNTRY == BaseActivity.COUNTRY.JP )
		{
			fm.SetFont(1, 30, 255, 237, 83, 255);
		}
		else
		{
			fm.SetFont(1, 35, 255, 237, 83, 255);
		}
		
		fm.SetStrokeColor(0,0,0,255);
		// The title message depends on whether the level is still within KING_LIMIT_LEVEL.
		if( GameMain.mydata.King_Level[KingNum] <= GameMain.KING_LIMIT_LEVEL )
		{
			fm.DrawStrSize( String.format(Messages.getString("Popup.167"), GameMain.KData[GameMain.mydata.KingChoice].Name), x+277*DSize, y+66*DSize, 0, -6, DSize, DSize);
		}
		else
		{
			fm.DrawStrSize( String.format(Messages.getString("Popup.168"), GameMain.KData[GameMain.mydata.KingChoice].Name), x+262*DSize, y+66*DSize, 0, -6, DSize, DSize);
		}
		
		fm.SetFont(2, 22, 255, 255, 255, 255);
		fm.SetStrokeColor(0,0,0,255);
		
		// stat lines show the value before and after the level up
		String str;
		// Each line formats the stat at the previous level, then at the current level, so
		// King_Level[KingNum] is expected to be at least 1.
		str = String.format(Messages.getString("Popup.170"), KingStat.ATT(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.ATT(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+132*DSize, 0, -1, DSize, DSize);
		
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.172"), KingStat.FOOD(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.FOOD(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+161*DSize, 0, -1, DSize, DSize);
		
		fm.SetStrokeColor(0,0,0,255);
		str = String.format(Messages.getString("Popup.174"), KingStat.GATEHP(KingNum,GameMain.mydata.King_Level[KingNum]-1), KingStat.GATEHP(KingNum,GameMain.mydata.King_Level[KingNum]));
		fm.DrawStrSize(str, x+282*DSize, y+190*DSize, 0, -1, DSize, DSize);
		

		// The burst effect waits until the panel reaches 80% of its target size, and a negative
		// PopEffectFrame suppresses it.
		if( DSize >= 0.8f && PopEffectFrame >= 0 )
			im.DrawFXG(PopupEffectFXG, 157+x, 160+y, PopEffectFrame);
		
		fm.SetFont( 1, 40, 255, 255, 255, 255 );
		fm.SetStrokeColor(0,0,0,255);
		if( PopMode == 0 )
		{
			im.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x+170*DSize, y+271*DSize, DSize);
			fm.DrawStrSize(Messages.getString("Popup.176"), x+294*DSize, y+304*DSize, 20, -2, DSize, DSize);
		}
		else
		{
			menu.mUI.DrawButton(GameMain.CommonImg, 10, x+170, y+271, 20052, 0);
			fm.DrawStrSize( Messages.getString("Popup.177"), menu.mUI.btx+menu.mUI.btw/2.0f, menu.mUI.bty+menu.mUI.bth/2.0f, 20, -2, menu.mUI.btsize, menu.mUI.btsize);
		}
	}	
}
