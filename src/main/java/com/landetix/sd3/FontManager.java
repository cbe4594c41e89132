/*
 * Renders strings into textures, caches them and draws them. A string is rasterized by an Android
 * Canvas into a bitmap and uploaded through ImageProcess. Each line is recorded as one entry in
 * the per-frame cache (TextData/ImageData), or in the save cache (SaveTextData/SaveImageData)
 * while isUseSave is set. Wrapped or "$n"-split lines are chained through NextText, so a draw
 * walks the chain from the head entry. Per frame, SetNewFrame flags every slot, each draw clears
 * the flags of the entries it uses, and DeleteNowFrame frees the rest. Inline "$" codes change
 * color, size, spacing or vibration, and the width, height and truncation helpers honour these
 * codes too.
 */
package com.landetix.sd3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.image.Texture;

public class FontManager {
	
	public GameMain gMain;
	public ImageProcess im;
	
	/**
	 * An emoji advances FontSize times this factor instead of its measured width, e.g. 57.5 px at
	 * size 50.
	 */
	private static final float EMOJI_WID_GAP	= 1.15f;
	
	/*******************<< Font Draw >>*******************/
	
	public static final int POS_LEFT			= 0;
	/**
	 * Values are the cases of the switch in DrawStr and DrawStrSize; only POS_CENTER skips the
	 * half font_heigap shift.
	 */
	public static final int POS_RIGHT			= 10;
	public static final int POS_CENTER			= 20;
	
	/**
	 * Not static, but final with a constant initializer, so it is still a constant expression
	 * usable as a case label.
	 */
	public final int POS_BOTTOM_CENTER			= 30;
	
	public static final int POS_BOTTOM_LEFT		= 40;
	public static final int POS_BOTTOM_RIGHT	= 50;
	

	/**
	 * TextDrawCheck, TextData and ImageData are all sized by this, so at most this many per-frame
	 * line entries and textures exist.
	 */
	public final int MAX_TEXT_COUNT				= 200;
	public final int MAX_SAVE_TEXT_COUNT		= 400;
	
	/**
	 * Entries 0..TextCount-1 are occupied and kept packed, because DeleteText shifts later entries
	 * down.
	 */
	public int TextCount;				// 생성된 텍스트 갯수
	/**
	 * DrawStrWid sets this only for one call; it is stored in each entry and is part of the lookup
	 * key.
	 */
	public int FontMaxWid;				// 폰트 최대 가로길이	(0이면 줄바꿈 없음)
	public boolean NoChangeColor;		// $로 색변화 차단
	/**
	 * True means the entry has not been drawn since SetNewFrame.
	 */
	public boolean[] TextDrawCheck;		// Draw여부 확인
	/**
	 * Entries reach their image through imgnum; image slots are taken as the first one with
	 * Loading false, so the two arrays are not index-aligned.
	 */
	public FontManagerData[] TextData;		// 폰트 데이터
	public FontManagerImage[] ImageData;	// 이미지 데이터
	/**
	 * Counterparts used while isUseSave is set, with savecount playing the role of TextCount.
	 */
	FontManagerData[] SaveTextData;
	FontManagerImage[] SaveImageData;
	int savecount;

	/**
	 * Indices 0-2 are compared in lookups; alpha (index 3) is used for painting only.
	 */
	public int[] FontColor;				// 폰트 색(RGBA)
	/**
	 * A negative red component means no outline. SetFontColor and every draw reset it to -1, so an
	 * outline color must be set after SetFontColor and before each draw.
	 */
	public int[] StrokeColor;			// 외곽선 색(RGBA)
	/**
	 * Static and shared by all instances; it starts at -1 so that the first SetFontSize always
	 * reaches setTextSize.
	 */
	public static int FontSize = -1;		// 폰트 크기
	/**
	 * Private and assigned only here. It is added to texture heights and subtracted in line
	 * advance and bottom positioning.
	 */
	private float font_heigap = 0;		// 폰트 세로 보정값
	/**
	 * Last applied face index, which lets SetFontface skip repeated setTypeface calls.
	 */
	private static int LastFontType = -1;
	/**
	 * 0 advances by the line image height + 2; a negative value is added to that advance; a
	 * positive value replaces it.
	 */
	private float LineGap;				// 줄 간격값
	/**
	 * Static paint shared for rasterizing and measuring; "$" size codes change its text size
	 * temporarily, and it is restored afterwards to FontSize.
	 */
	public static Paint FontPaint;
	/**
	 * Separate paint and size for the _CheckMode measurers, so measuring through them leaves
	 * FontPaint alone.
	 */
	public static Paint CheckPaint;
	public static int checkSize;
	/**
	 * Rows are {r,g,b} and are selected by the two digits after '$' in MakeTexture.
	 */
	public int[][] FontChangeColor;
	
	/**
	 * Switches lookups, building and deleting to the Save arrays; SaveText and DeleteAllSaveText
	 * turn it on only around their work.
	 */
	public boolean isUseSave;
	
	/**
	 * When true, '$' is treated as a plain character everywhere.
	 */
	public static boolean nonCheckScript;
	
	/**
	 * Selected by face indices 1 and 2; both start null, and Android's setTypeface(null) falls
	 * back to the default typeface.
	 */
	protected static Typeface MPBFont = null;
	protected static Typeface NGEBFont = null;

	/***************<< 생성자 및 기본 함수 >>*****************/
	
	public FontManager( GameMain gmain ) { 
		
		// Example: "$03" in a string selects row 3, (0,204,255), keeping the alpha from
		// FontColor[3].
		FontChangeColor = new int[][]{{0,0,0},		//0
				{255,255,255},	//1
				{255,247,207},	//2	-> #FFF7CF / (255.247.207)
				{0,204,255},	//3		//연파랑
				{0,98,143},		//4
				{255,221,101},	//5
				{236,202,42},	//6
				{222,255,134},	//7
				{255,247,207},	//8
				{29,223,166},	//9
				{247,209,6},	//10
				{255,210,0},	//11
				{226,234,7},	//12
				{255,234,0},	//13
				{143,0,114},	//14
				{255,180,0},	//15
				{240,232,192},	//16
				{255,211,6},	//17
				{220,202,153},	//18
				{255,240,0},	//19
				{40,32,22},		//20
				{0,107,138},	//21
				{55,49,31},		//22
				{98,0,134},		//23
				{255,255,0},	//24
				{246,255,0},	//25
				{255,216,0},	//26
				{250,62,93},	//27
				{0,210,255},	//28
				{255,222,13},	//29
				{255,228,0},	//30
				{192,226,33},	//31
				{207,232,67},	//32
				{228,40,255},	//33
				{255,192,0},	//34
				{252,197,30},	//35
				{247,203,0},	//36
				{0,255,132},//37
				{229,31,73}, //38
				{91,152,244}, //39
				{0,240,255}, //40
				{255,60,0}, //41
				{234,188,50}, //42
				{255,48,0}, //43
				{255,144,0}, //44
				{35,92,255}, //45
				{210,255,0}, //46
				{0,255,198}, //47
				{255,252,0}, //48
				{255,75,75}, //49
				{195,244,0}, //50
				{12,255,0}, //51
				{24,177,255}, //52
				{236,88,241}, //53
				{255,241,123}, //54
				{181,173,155}, //55
				{254,223,18}, //56
				{240,0,255}, //57
				{0,255,42}, //58
				{209,254,0}, //59
				{243,224,166}, //60
				{216,255,0}, //61
				{251,217,134}, //62
				{251,173,134}, //63
				{57,189,97}, //64
				{255,88,88}, //65
				{203,0,241}, //66
				{255,237,83}, //67
				{201,255,56}, //68
				{255,56,56}, //69
		};
		
		gMain = gmain;
		// ImageProcess draws the cached images and turns bitmaps into textures.
		im = gMain.im;
		
		TextCount	= 0;
		FontMaxWid	= 0;
		NoChangeColor = false;
		
		// Every slot is pre-allocated with its own ImgStack, so lookups and deletes never meet a
		// null entry.
		TextDrawCheck		= new boolean[MAX_TEXT_COUNT];
		TextData			= new FontManagerData[MAX_TEXT_COUNT];
		ImageData			= new FontManagerImage[MAX_TEXT_COUNT];
		for( int i=0; i<MAX_TEXT_COUNT; ++i ) {
			TextData[i]		= new FontManagerData();
			ImageData[i]	= new FontManagerImage();
			ImageData[i].img	= new ImgStack();
		}
		
		SaveTextData = new FontManagerData[MAX_SAVE_TEXT_COUNT];
		SaveImageData = new FontManagerImage[MAX_SAVE_TEXT_COUNT];
		for( int i=0; i<MAX_SAVE_TEXT_COUNT; ++i ) {
			SaveTextData[i] = new FontManagerData();
			SaveImageData[i] = new FontManagerImage();
			SaveImageData[i].img = new ImgStack();
		}
		savecount = 0;
		
		FontColor	= new int[ 4 ];
		StrokeColor = new int[ 4 ];

		// FontPaint is static, so creating another FontManager replaces the paint for every
		// instance; it must exist before the setters below write into it.
		FontPaint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
		SetFontSize( 50 );
		SetLinegap( 0 );
		SetFontColor( 0, 0, 0, 255 );
		SetStrokeColor( -1, -1, -1, 255 );
		FontPaint.setTypeface(null);
		
		// Has no typeface or size until SetCheckFont is called.
		CheckPaint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG );
		
		isUseSave = false;
		
		nonCheckScript = false;
	}

	/**
	 * Static, so it affects all instances. Only 0-2 change the typeface, but any value is recorded
	 * in LastFontType.
	 */
	public static void SetFontface( int fontface ) {
		if( LastFontType != fontface ) {
			switch( fontface ) {
				case 0:	FontPaint.setTypeface(Typeface.MONOSPACE);	break;	// 고정폭
				case 1:	FontPaint.setTypeface(MPBFont);		break;
				case 2:	FontPaint.setTypeface(NGEBFont);		break;
			}
			LastFontType = fontface;
		}
	}

	public void SetLinegap( float linegap ) {
		LineGap = linegap;
	}

	/**
	 * Call at frame start; draws then clear the flags of the entries they use, and DeleteNowFrame
	 * at frame end frees every entry still flagged.
	 */
	public void SetNewFrame() {
		for( int i=0; i<MAX_TEXT_COUNT; ++i )
			TextDrawCheck[ i ] = true;
	}

	
	/**
	 * The draw loop clears the flag of every chained line, so a multi-line text survives as a
	 * whole. After a delete, the next entry has shifted into slot i, hence --i.
	 */
	public void DeleteNowFrame() {
		for( int i=0; i<TextCount; ++i ) {
			if( TextDrawCheck[ i ] == true ) {
				DeleteText( i );
				--i;
			}
		}
	}

	// 텍스트 이미지 메모리에서삭제
	public void DeleteText( int Num ) {
		
		// Frees the entry's texture, releases its image slot and shifts later entries down one.
		// Each moved entry's NextText is decremented so chains follow their moved lines: if
		// entries 3→4 are chained and entry 1 is deleted, entry 3 moves to 2 with NextText 3.
		if( isUseSave ) {
			

			ImageLoader.DeleteImgStack( SaveImageData[ SaveTextData[ Num ].imgnum ].img );
			SaveImageData[ SaveTextData[ Num ].imgnum ].Loading = false;
			for( int i=Num ; i<savecount-1 ; ++i ) {
				
				// Each later entry moves down one slot through Set.
				SaveTextData[i].Set( SaveTextData[i+1] );
				if( SaveTextData[i].NextText >= 0 ) SaveTextData[i].NextText--;
			}
			--savecount;
			// The vacated last slot gets empty text and -1 colors so it holds no stale key.
			SaveTextData[ savecount ].Text = "";
			SaveTextData[ savecount ].Color[0] = -1;
			SaveTextData[ savecount ].Color[1] = -1;
			SaveTextData[ savecount ].Color[2] = -1;
		} else {
			ImageLoader.DeleteImgStack( ImageData[ TextData[ Num ].imgnum ].img );
			ImageData[ TextData[ Num ].imgnum ].Loading = false;
			for( int i=Num ; i<TextCount-1 ; ++i ) {
				TextData[i].Set( TextData[i+1] );
				if( TextData[i].NextText >= 0 ) TextData[i].NextText--;
				// Flags move with their entries so they stay aligned.
				TextDrawCheck[i] = TextDrawCheck[ i+1 ];
			}
			--TextCount;
			TextData[ TextCount ].Text = "";
			TextData[ TextCount ].Color[0] = -1;
			TextData[ TextCount ].Color[1] = -1;
			TextData[ TextCount ].Color[2] = -1;
		}
	}


	// 텍스트 이미지 텍스쳐에 생성열외
	public void SaveText( String str, int Space ) {
		// Builds a persistent texture only when the save cache has room and no head entry already
		// matches the string under the current font settings. Space is the extra letter spacing.
		if( savecount < MAX_SAVE_TEXT_COUNT ) {
			int num = GetSaveTextNum( str );
			if( num < 0 ) {
				isUseSave = true;
				MakeTextTexture( str, FontMaxWid, savecount, Space );
				isUseSave = false;
			}
		}
	}
	
	/**
	 * Always deletes index 0; each delete shifts the rest down, until savecount is 0.
	 */
	public void DeleteAllSaveText() {
		isUseSave = true;

		int num = 0;
		while( savecount > 0 ) {
			DeleteText( num );
			--num;
			++num;
		}
		isUseSave = false;
		
	}
	
	public void DeleteSaveText( String str ) {
	}


	/**
	 * Linear search for a head entry (isFirst) whose text, size, font and stroke RGB, and width
	 * limit equal the current state. Alpha and typeface are not compared. Returns -1 when none
	 * matches.
	 */
	private int GetTextNum( String str ) {
		FontManagerData td;
		for( int i=0; i<TextCount; ++i ) {
			td = TextData[ i ];
			if( td.isFirst 
			&& td.Text.compareTo( str ) == 0 
			&& FontSize == td.Size
			&& FontColor[0] == td.Color[0] 
			&& FontColor[1] == td.Color[1] 
			&& FontColor[2] == td.Color[2] 
			&& StrokeColor[0] == td.StrokeColor[0] 
			&& StrokeColor[1] == td.StrokeColor[1] 
			&& StrokeColor[2] == td.StrokeColor[2] 
			&& td.MaxFontWid == FontMaxWid ) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Same match as GetTextNum, over the save cache.
	 */
	private int GetSaveTextNum( String str ) {
		FontManagerData td;
		for( int i=0; i<savecount; ++i ) {
			td = SaveTextData[ i ];
			if( td.isFirst 
			&& td.Text.compareTo( str ) == 0 
			&& FontSize == td.Size
			&& FontColor[0] == td.Color[0] 
			&& FontColor[1] == td.Color[1] 
			&& FontColor[2] == td.Color[2] 
			&& StrokeColor[0] == td.StrokeColor[0] 
			&& StrokeColor[1] == td.StrokeColor[1] 
			&& StrokeColor[2] == td.StrokeColor[2]
			&& td.MaxFontWid == FontMaxWid ) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * SetFontColor resets the stroke, so an outline color must be set after this call.
	 */
	public void SetFont( int font, int size, int r, int g, int b, int a ) {
		SetFontface( font );
		SetFontSize( size );
		SetFontColor( r, g, b, a );
	}
	
	/**
	 * Configures only CheckPaint and checkSize, which the _CheckMode measurers read.
	 */
	public static void SetCheckFont( int font, int size ) {
		switch( font ) {
			case 0:	CheckPaint.setTypeface(Typeface.MONOSPACE);	break;	// 고정폭
			case 1:	CheckPaint.setTypeface(MPBFont);		break;
			case 2:	CheckPaint.setTypeface(NGEBFont);		break;
		}
		CheckPaint.setTextSize( size );
		checkSize = size;
	}
	
	/**
	 * Also clears any outline as a side effect.
	 */
	public void SetFontColor( int r, int g, int b, int a ) {
		FontColor[ 0 ] = r;
		FontColor[ 1 ] = g;
		FontColor[ 2 ] = b;
		FontColor[ 3 ] = a;
		
		SetStrokeColor( -1, -1, -1, 255 );
	}


	/**
	 * Static; the paint is touched only when the size changes.
	 */
	public static void SetFontSize( int size ) {
		if( FontSize != size ) FontPaint.setTextSize( size );
		FontSize = size;
	}


	/**
	 * Only the red component is tested for the no-outline case; alpha is used when painting the
	 * outline.
	 */
	public void SetStrokeColor( int r, int g, int b, int a ) {
		StrokeColor[ 0 ] = r;
		StrokeColor[ 1 ] = g;
		StrokeColor[ 2 ] = b;
		StrokeColor[ 3 ] = a;
	}


	// 문자열 그리기(너비지정)
	public float DrawStrWid( String str, float x, float y, int fontgap, int position, int Wid ) {
		// Wrapping applies only inside this call because FontMaxWid goes back to 0. The limit is
		// part of the key, so each width gets its own textures.
		FontMaxWid = Wid;
		float re = DrawStr( str, x, y, fontgap, position );
		FontMaxWid = 0;
		return re;
	}
	
	// 문자열 그리기(기본)
	public float DrawStr( String str, float x, float y, int fontgap, int position ) {

		// Returns the drawn height: each line's image height + 2, summed, e.g. two 40 px lines
		// return 84.
		float ReturnHei = 0;
		try{
		if( str == null || str.length() <=0 ) return ReturnHei;
		FontManagerData td;
		FontManagerImage id;
		int textnum;
		
		// On a miss, the texture is built at the end of the active cache, so its head lands at
		// index TextCount (or savecount).
		if( isUseSave ) textnum = GetSaveTextNum( str );
		else textnum = GetTextNum( str );

		if( textnum < 0 ) {
			if( isUseSave ) textnum = savecount;
			else textnum = TextCount;
			MakeTextTexture( str, FontMaxWid, textnum, fontgap );
		}
		
		// If building failed (no free slot, or an exception rolled back), the count did not grow
		// and nothing is drawn.
		if( textnum >= ( isUseSave ? savecount : TextCount ) ) return ReturnHei;
		if( position != POS_CENTER ) y -= font_heigap/2 * 1;
		
		
		while( true ) {
			if( isUseSave ) {
				
				td = SaveTextData[ textnum ];
				id = SaveImageData[ td.imgnum ];
			} else {
				// Marks this line as used this frame so DeleteNowFrame keeps it.
				TextDrawCheck[ textnum ] = false;
				td = TextData[ textnum ];
				id = ImageData[ td.imgnum ];
			}
			// Returns 0, not the height accumulated so far.
			if( id == null || id.img == null ) return 0;
			
			// Outlined textures have their fill stamped at (1,1) inside the bitmap, so drawing 1
			// px up-left lines the fill up with an unoutlined texture.
			if( td.isStroke ) { x -= 1;	 y -= 1; }
			
			// x,y is the anchor, e.g. POS_RIGHT at x=300 with a 120 px wide line draws from 180.
			// Bottom positions treat y as the lower edge plus font_heigap. An unknown code draws
			// nothing but still adds height.
			switch( position ) {
				case POS_LEFT:		im.DrawImgS( id.img, 0, x, 			y, 				id.img.si[0].wid, id.img.si[0].hei );	break;
				case POS_RIGHT:		im.DrawImgS( id.img, 0, x-id.img.si[0].wid,		y,				id.img.si[0].wid, id.img.si[0].hei );	break;
				case POS_CENTER:	im.DrawImgS( id.img, 0, x-id.img.si[0].wid/2,	y-id.img.si[0].hei/2,	id.img.si[0].wid, id.img.si[0].hei );	break;
				case POS_BOTTOM_CENTER:	im.DrawImgS( id.img, 0, x-id.img.si[0].wid/2,	y-id.img.si[0].hei+font_heigap,	id.img.si[0].wid, id.img.si[0].hei );		break;
				case POS_BOTTOM_LEFT:		im.DrawImgS( id.img, 0, x, 			y-id.img.si[0].hei+font_heigap, 				id.img.si[0].wid, id.img.si[0].hei );	break;
				case POS_BOTTOM_RIGHT:		im.DrawImgS( id.img, 0, x-id.img.si[0].wid,		y-id.img.si[0].hei+font_heigap,				id.img.si[0].wid, id.img.si[0].hei );		break;
			}
			
			
			if( td.isStroke ) { x += 1;	 y += 1; }
			
			
			
			ReturnHei += id.img.si[0].hei + 2;
			if( td.NextText < 0 ) break;
			
			textnum = td.NextText;
			// With font_heigap 0 and a 40 px line: LineGap 0 advances 42, LineGap -5 advances 37,
			// LineGap 30 advances 30.
			if( LineGap==0 ) 
				y += id.img.si[0].hei - font_heigap +2 ;
			else if( LineGap<0 ) 
				y += id.img.si[0].hei - font_heigap +2 + LineGap;
			else
				y += LineGap;
		}
		// Every draw clears the outline, so a stroke color applies to one draw only.
		SetStrokeColor( -1, -1, -1, 255 );
		}
		catch( Exception e ) { System.err.println( str ); }
		return ReturnHei;
	}
	
	// 문자열 그리기(너비지정, 확대축소)
	public float DrawStrWidSize( String str, float x, float y, int position, int fontgap, int Wid, float sizx, float sizy ) {
		FontMaxWid = Wid;
		float re = DrawStrSize( str, x, y, position, fontgap, sizx, sizy );
		FontMaxWid = 0;
		return re;
	}
	
	// 문자열 그리기(확대축소)
	public float DrawStrSize( String str, float x, float y, int position, int fontgap, float sizx, float sizy ) {
		
		// Same flow as DrawStr, with every width, height, outline offset and line advance scaled
		// by sizx/sizy. There is no try/catch here, so exceptions reach the caller. Example: a 40
		// px line at sizy 0.5 contributes 21.
		float ReturnHei = 0;
		if( str == null || str.length() <=0 ) return ReturnHei;
		FontManagerData td;
		FontManagerImage id;
		int textnum;
		
		if( isUseSave ) textnum = GetSaveTextNum( str );
		else textnum = GetTextNum( str );

		if( textnum < 0 ) {
			if( isUseSave ) textnum = savecount;
			else textnum = TextCount;
			MakeTextTexture( str, FontMaxWid, textnum, fontgap );
		}
		
		if( textnum >= ( isUseSave ? savecount : TextCount ) ) return ReturnHei;
		if( position != POS_CENTER ) y -= font_heigap/2 * sizy ;
		
		
		while( true ) {
			if( isUseSave ) {
				
				td = SaveTextData[ textnum ];
				id = SaveImageData[ td.imgnum ];
			} else {
				TextDrawCheck[ textnum ] = false;
				td = TextData[ textnum ];
				id = ImageData[ td.imgnum ];
			}
			if( id == null || id.img == null ) return 0;
			
			if( td.isStroke ) { x -= sizx;	 y -= sizy; }
			
			switch( position ) {
				case POS_LEFT:		im.DrawImgS( id.img, 0, x, 			y, 				id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );	break;
				case POS_RIGHT:		im.DrawImgS( id.img, 0, x-id.img.si[0].wid*sizx,		y,				id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );	break;
				case POS_CENTER:	im.DrawImgS( id.img, 0, x-(id.img.si[0].wid*sizx)/2,	y-(id.img.si[0].hei*sizy)/2,	id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );	break;
				// Bottom positions lift the image by its height minus font_heigap, scaled.
				case POS_BOTTOM_CENTER:	im.DrawImgS( id.img, 0, x-(id.img.si[0].wid*sizx)/2,	y-(id.img.si[0].hei-font_heigap)*sizy,	id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );	break;
				case POS_BOTTOM_LEFT:		im.DrawImgS( id.img, 0, x, 			y-(id.img.si[0].hei-font_heigap)*sizy, 			  	id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );	break;
				case POS_BOTTOM_RIGHT:		im.DrawImgS( id.img, 0, x-id.img.si[0].wid*sizx,		y-(id.img.si[0].hei-font_heigap)*sizy,			id.img.si[0].wid*sizx, id.img.si[0].hei*sizy );		break;
			}
			
			
			if( td.isStroke ) { x += sizx;	 y += sizy; }
			
			
			
			ReturnHei += (id.img.si[0].hei + 2) * sizy;
			if( td.NextText < 0 ) break;
			
			textnum = td.NextText;
			// Line advance follows the same LineGap rules as DrawStr, scaled by sizy.
			if( LineGap==0 ) y += (id.img.si[0].hei - font_heigap +2 )* sizy;
			if( LineGap<0 ) y += (id.img.si[0].hei - font_heigap +2 + LineGap) * sizy;
			else y += LineGap * sizy;
		}
		SetStrokeColor( -1, -1, -1, 255 );
		
		return ReturnHei;
	}
	
	// 텍스쳐 생성
	public void MakeTextTexture( String str, int Wid, int TextNum, int Space ) {
		// Splits str into lines, one texture each, appended from TextNum and chained by NextText.
		// FirstNum is remembered so that a failure deletes every entry appended by this call.
		int FirstNum = TextNum;
		try {
			int LastSx = 0;
			int i;
			// GetStrWidth returns -100 for text containing "$n", so such text never takes the
			// wrapping branch and is split at its breaks instead.
			int fontwid = (int)GetStrWidth( str , Space );
			
			if( Wid > 0 && fontwid > Wid ) {
				fontwid = 0;
				for( i=0 ; i<str.length() ; ++i ) {
					// In width counting, "$." and "$v" skip only the '$' and measure the next
					// character; other codes skip '$' plus two characters.
					if( nonCheckScript == false && str.charAt(i) == '$' && str.charAt(i+1) != '$' ) {
						if( str.charAt(i+1) != '.' && str.charAt(i+1)!='v' ) { i += 2; continue; }
						i++;
					}
					
					// Breaks before the character that would overflow: with Wid 100 and 30 px
					// characters, three fit (90) and the fourth (120) starts the next line.
					if( fontwid + GetFontWidth( str.substring( i, i+1  ) ) > Wid ) {
						if( LastSx>0 ) {
							
							if( isUseSave ) SaveTextData[ TextNum ].isFirst = false;
							else TextData[ TextNum ].isFirst = false;
							
						}
						// The end index reduces to i. The whole str is passed as realstr, so every
						// line records the full string as its Text.
						MakeTexture( str.substring( LastSx, i-LastSx+LastSx  ) , str, fontwid, TextNum, Space );
						
						// The next line will be appended at TextNum + 1, since MakeTexture has
						// just grown the count by one.
						if( isUseSave ) SaveTextData[ TextNum ].NextText = TextNum + 1;
						else TextData[ TextNum ].NextText = TextNum + 1;
						
						LastSx = i;
						
						if( isUseSave ) TextNum = savecount;
						else TextNum = TextCount;
						
						fontwid = 0;
					}
					fontwid += GetFontWidth( str.substring( i, i+1  ) );
					
					// An emoji occupies two chars, so its second char is skipped.
					if( isEmoji( str, i ) ) i++;
						
				}
				// The remainder after the loop becomes the last line.
				MakeTexture( str.substring( LastSx, i-LastSx+LastSx  ) , str, fontwid, TextNum, Space );
				
				// Ends the chain at the last line.
				if( isUseSave ) {
					SaveTextData[ TextNum ].isFirst = false;
					SaveTextData[ TextNum ].NextText = -1;
				} else {
					TextData[ TextNum ].isFirst = false;
					TextData[ TextNum ].NextText = -1;
				}
			}
			else {
				// Splits only at "$n"; "$$" is stepped over so its second '$' is not read as the
				// start of a code.
				for( i=0 ; i<str.length() ; ++i ) {
					if( nonCheckScript == false &&  str.charAt(i) == '$' ) {
						if(  str.charAt(i+1) == 'n' ) {
							if( LastSx>0 ) {
								
								if( isUseSave ) SaveTextData[ TextNum ].isFirst = false;
								else TextData[ TextNum ].isFirst = false;
							}
							MakeTexture( str.substring( LastSx, i-LastSx+LastSx ), str, fontwid, TextNum, Space );
							if( isUseSave ) SaveTextData[ TextNum ].NextText = TextNum + 1;
							else TextData[ TextNum ].NextText = TextNum + 1;
							// Skips "$n" together with the loop's ++i.
							i++;
							// The next line starts after the 'n', e.g. "AB$nCD" gives "AB" and
							// "CD".
							LastSx = i+1;
							
							if( isUseSave ) TextNum = savecount;
							else TextNum = TextCount;
							
							continue;
						} // /n  개행
						else if(  str.charAt(i+1) == '$' ) { i++; continue; }
					}
				}
				// A text without breaks becomes a single entry that keeps MakeTexture's head flag
				// and NextText -1.
				MakeTexture( str.substring( LastSx, i-LastSx+LastSx  ) , str, fontwid, TextNum, Space );
			}
		} catch( Exception e ) {
			// Each DeleteText shifts the next appended entry into FirstNum, so the loop removes
			// them one by one until the count is back to FirstNum.
			System.err.println( e );
			while( ( isUseSave ? savecount : TextCount ) > FirstNum ) DeleteText( FirstNum );
		}
	}

	// 텍스쳐 생성
	private void MakeTexture( String str, String realstr, int fontwid, int TextNum, float space ) {
		// An empty line, such as one before a leading "$n", is printed as "#####" and rendered as
		// a single space.
		if( str == null || str.length() <=0 ) {
			System.err.println("#####");
			str = " ";
		}
		float x = 0;
		float y;
		FontManagerData tdata;
		
		
		// Writes into slot TextNum, which must equal the current count because the count is
		// incremented only at the end.
		if( isUseSave ) tdata = SaveTextData[ TextNum ];
		else tdata = TextData[ TextNum ];
		
		// 텍스쳐 이미지 크기를 지정하기 위해 텍스트를 감싸는 Rect 얻기
		Rect bounds = new Rect();
		// The width honours "$" codes through GetStrWidth; the height comes from FontPaint's
		// bounds at the current paint size.
		int rwid = (int)GetStrWidth( str, (int)space );
		FontPaint.getTextBounds( str, 0, str.length(), bounds );// 텍스쳐 세로 길이
		int hei;
		// top is negative above the baseline: top -36 with bottom 9 gives 45; with bottom 0 it
		// gives 36.
		if( bounds.bottom>0 ) hei = Math.abs( bounds.top ) + Math.abs( bounds.bottom );
		else hei = Math.abs( bounds.top ) - Math.abs( bounds.bottom );
		
		hei += font_heigap;
		
		// An outline needs 3 px of padding for the offset copies; plain text gets 2.
		if( StrokeColor[0] >=0 ) { rwid += 3;	hei += 3; tdata.isStroke = true; }
		else { rwid += 2;	hei += 2; tdata.isStroke = false; }
		
		// The bitmap uses these sizes, while si[0] keeps rwid and hei and the texture coordinates
		// cover only that area.
		int texturewid = Utils.Get2MultiPller( rwid );
		int texturehei = Utils.Get2MultiPller( hei );

		//텍스쳐 만들기
		Bitmap tempBitmap = Bitmap.createBitmap(texturewid, texturehei, Bitmap.Config.ARGB_8888 );
		Canvas tempCanvas = new Canvas( tempBitmap );
		
		//외곽선 생성
		Bitmap StrokeBitmap = null;
		Canvas StrokeCanvas = null;
		Bitmap imsiBitmap = null;
		Canvas imsiCanvas = null;
		// Outlines use two layers: the glyphs in the stroke color and the fill, combined after the
		// loop.
		if( tdata.isStroke ) {
			StrokeBitmap = Bitmap.createBitmap(texturewid, texturehei, Bitmap.Config.ARGB_8888 );
			StrokeCanvas = new Canvas( StrokeBitmap );
			
			imsiBitmap = Bitmap.createBitmap(texturewid, texturehei, Bitmap.Config.ARGB_8888 );
			imsiCanvas = new Canvas( imsiBitmap );
		}
		
		// The baseline puts the glyph tops at half font_heigap from the top.
		FontPaint.setColor( Color.argb( FontColor[ 3 ], FontColor[ 0 ], FontColor[ 1 ], FontColor[ 2 ] ) );
		y = -bounds.top + font_heigap/2;
		// The key records the colors as they are before "$NN" codes run; those codes then
		// overwrite FontColor, which is not restored afterwards.
		tdata.Color[0] = FontColor[0]; tdata.Color[1] = FontColor[1]; tdata.Color[2] = FontColor[2];
		tdata.StrokeColor[0] = StrokeColor[0]; tdata.StrokeColor[1] = StrokeColor[1]; tdata.StrokeColor[2] = StrokeColor[2];
		
		for( int i=0; i<str.length(); ++i ) {
			// "$$" and "$." draw the second char; "$v" sets GameMain.TALK_VIB to 20; "$sNNN" sets
			// a 3-digit size and scales spacing (size 50 and spacing 5 with "$s030" give size 30
			// and spacing 3). "$fpNN" and "$fmNN" add to or subtract from FontSize, "$fsNN" sets
			// spacing, "$fNN" sets size and "$NN" picks a palette color.
			if( nonCheckScript == false &&  str.charAt(i) == '$' ) {
				if( str.charAt(i+1) == '$'|| str.charAt(i+1) == '.' ) { tempCanvas.drawText( str.substring( i+1, i+2 ), x, y, FontPaint );	x += GetFontWidth( str.substring( i+1, i+2 ) ) + space; i++; }
				else if( str.charAt(i+1) == 'v' ) {	GameMain.TALK_VIB = 20; i++; continue; }
				else if( str.charAt(i+1) == 's' ) { // $sXXX 폰트사이즈 변경
					int ColorNum = Integer.parseInt( str.substring( i+2, i+5 ) );
					FontPaint.setTextSize( ColorNum );
					space = ColorNum * space / FontSize;
					i+=4;
				}
				else if( str.charAt(i+1) == 'f' ) { // $fpXX 폰트사이즈 변경
					if( str.charAt(i+2) == 'p' ) {
						FontPaint.setTextSize( FontSize + Integer.parseInt( str.substring( i+3, i+5 ) ) );
						i += 4;
					}
					else if( str.charAt(i+2) == 'm' ) {
						FontPaint.setTextSize( FontSize - Integer.parseInt( str.substring( i+3, i+5 ) ) );
						i += 4;
					}
					else if( str.charAt(i+2) == 's' ) {
						space = Integer.parseInt( str.substring( i+3, i+5 ) );
						i += 4;
					}
					else {	
						FontPaint.setTextSize( Integer.parseInt( str.substring( i+2, i+4 ) ) );
						i += 3;
					}
				}
				else if( str.charAt(i+1) >= '0' && str.charAt(i+1) <='9' ) { // 색 변경
					int ColorNum = Integer.parseInt( str.substring( i+1, i+3 ) );
					// With NoChangeColor set, the color code is still consumed but the color
					// stays.
					if( NoChangeColor == false ) {
						FontColor[ 0 ] = FontChangeColor[ ColorNum ][ 0 ];
						FontColor[ 1 ] = FontChangeColor[ ColorNum ][ 1 ];
						FontColor[ 2 ] = FontChangeColor[ ColorNum ][ 2 ];
						FontPaint.setColor( Color.argb( FontColor[ 3 ], FontColor[ 0 ], FontColor[ 1 ], FontColor[ 2 ] ) );
					}
					i+=2;
				}
			} 
			else if( str.charAt(i) == ' ' && i == 0  ) {;}
			else { 
				int cou = 1;
				if( isEmoji( str, i ) ) { cou = 2; }
				
				// The paint color is swapped per glyph: the outline goes to one layer and the fill
				// to the other.
				if( tdata.isStroke ) {
					FontPaint.setColor( Color.argb( StrokeColor[ 3 ], StrokeColor[ 0 ], StrokeColor[ 1 ], StrokeColor[ 2 ] ) );
					StrokeCanvas.drawText( str.substring( i, i+cou ), x, y, FontPaint );

					FontPaint.setColor( Color.argb( FontColor[ 3 ], FontColor[ 0 ], FontColor[ 1 ], FontColor[ 2 ] ) );
					imsiCanvas.drawText( str.substring( i, i+cou ), x, y, FontPaint );
				}
				else tempCanvas.drawText( str.substring( i, i+cou ), x, y, FontPaint );
				
				// The advance uses the width at the paint's current size, which "$" codes may have
				// changed, plus spacing.
				if( cou > 1 ) { i++; x += FontSize * EMOJI_WID_GAP; }
				else x += GetFontWidth( str.substring( i, i+1 ) ) + space;
			}
		}
		
		// Restores the base size after any inline size codes.
		FontPaint.setTextSize( FontSize );
		
		if( tdata.isStroke ) {
			// The outline layer is stamped at eight offsets around (1,1), then the fill is drawn
			// at (1,1) on top; both temporary bitmaps are recycled.
			tempCanvas.drawBitmap( StrokeBitmap, 0, 1, null );
			tempCanvas.drawBitmap( StrokeBitmap, 3, 1, null );
			tempCanvas.drawBitmap( StrokeBitmap, 1, 0, null );
			tempCanvas.drawBitmap( StrokeBitmap, 1, 2, null );
			tempCanvas.drawBitmap( StrokeBitmap, 0, 0, null );
			tempCanvas.drawBitmap( StrokeBitmap, 2, 0, null );
			tempCanvas.drawBitmap( StrokeBitmap, 3, 3, null );
			tempCanvas.drawBitmap( StrokeBitmap, 0, 2, null );
			
			tempCanvas.drawBitmap( imsiBitmap, 1, 1, null );
			
			imsiBitmap.recycle();
			StrokeBitmap.recycle();
		}
		
		// Each line starts as a single-line head; MakeTextTexture adjusts the chain flags
		// afterwards.
		tdata.isFirst = true;
		tdata.NextText = -1;
		tdata.Text = realstr;
		tdata.Size = FontSize;
		tdata.MaxFontWid = FontMaxWid;
		
		
		int imgnum;
		
		if( isUseSave ) {
			// Takes the first free image slot of the active cache.
			imgnum = GetSaveImageNum();
			
		}
		else imgnum = GetImageNum();
		
		// -1 means no free slot; indexing with it then throws, and MakeTextTexture catches the
		// exception and rolls back.
		if( imgnum < 0 ) System.err.println( "??????????????????????" );
		
		tdata.imgnum = imgnum;
		
		FontManagerImage idata;
		if( isUseSave ) idata = SaveImageData[ tdata.imgnum ];
		else idata = ImageData[ tdata.imgnum ];
		
		// One sub-image whose corners, as coordpointer pairs, are (0,0), (u,0), (0,v) and (u,v).
		// For example, a 100x45 line in a 128x64 texture gives u=0.78125 and v=0.703125.
		idata.img.count	= 1;
		ImgStack.MakeStackImage( idata.img );
		idata.img.width	= texturewid;
		idata.img.height= texturehei;
		idata.img.si[0].wid	= rwid;
		idata.img.si[0].hei	= hei;
		idata.img.si[0].coordpointer[0] = idata.img.si[0].coordpointer[4] = 0;
		idata.img.si[0].coordpointer[1] = idata.img.si[0].coordpointer[3] = 0;
		idata.img.si[0].coordpointer[2] = idata.img.si[0].coordpointer[6] = (float)idata.img.si[0].wid / idata.img.width;
		idata.img.si[0].coordpointer[5] = idata.img.si[0].coordpointer[7] = (float)idata.img.si[0].hei / idata.img.height;
		
		idata.img.mTexture = new Texture();
		im.CreateTextureFromBitmap( idata.img.mTexture, tempBitmap );
		
		// Claims the slot; the bitmap is no longer needed once the texture exists.
		idata.Loading = true;
		tempBitmap.recycle();
		
		// The count grows last, so lookups see the entry only after it is complete.
		if( isUseSave ) ++savecount;
		else TextCount++;
	}
	
	/**
	 * Returns the first image slot not loading, or -1 when all are in use.
	 */
	private int GetImageNum() {
		for( int i=0; i<MAX_TEXT_COUNT; ++i ) {
			if( ImageData[ i ].Loading == false ) return i; 
		}
		return -1;
	}

	private int GetSaveImageNum() {
		for( int i=0; i<MAX_SAVE_TEXT_COUNT; ++i ) {
			if( SaveImageData[ i ].Loading == false ) return i; 
		}
		return -1;
	}
	
	
	/**
	 * Builds an uncached texture into the caller's ImgStack, in black and at size 17 when the text
	 * starts with a space, else 23. The static FontSize keeps that value afterwards. Markup
	 * affects only the width; the string is drawn as-is.
	 */
	public void GetImgStackByString( ImgStack im_out, String str, int space ) {
		
		if( str.substring( 0, 1 ).compareTo( " " ) == 0 ) SetFontSize( 17 );
		else SetFontSize( 23 );
		// 텍스쳐 이미지 크기를 지정하기 위해 텍스트를 감싸는 Rect 얻기
		Rect bounds = new Rect();
		FontPaint.getTextBounds( str, 0, str.length(), bounds );
		FontPaint.setColor( Color.BLACK );
		int rwid = (int)GetStrWidth( str, space );
		int hei;
		if( bounds.bottom>0 ) hei = Math.abs( bounds.top ) + Math.abs( bounds.bottom );
		else hei = Math.abs( bounds.top ) - Math.abs( bounds.bottom );
		// The height is at least 1 so the bitmap can be created.
		if( hei <= 0 ) hei = 1;
		
		float y = -bounds.top;
		
		
		int texturewid = Utils.Get2MultiPller( rwid );
		int texturehei = Utils.Get2MultiPller( hei );
		
		//텍스쳐 만들기
		Bitmap tempBitmap = Bitmap.createBitmap(texturewid, texturehei, Bitmap.Config.ARGB_8888 );
		Canvas tempCanvas = new Canvas( tempBitmap );
		tempCanvas.drawText( str, 0, y, FontPaint );
		
		
		im_out.count	= 1;
		ImgStack.MakeStackImage( im_out );
		im_out.width	= texturewid;
		im_out.height	= texturehei;
		im_out.si[0].wid	= rwid;
		im_out.si[0].hei	= hei;
		im_out.si[0].coordpointer[0] = im_out.si[0].coordpointer[4] = 0;
		im_out.si[0].coordpointer[1] = im_out.si[0].coordpointer[3] = 0;
		im_out.si[0].coordpointer[2] = im_out.si[0].coordpointer[6] = (float)im_out.si[0].wid / im_out.width;
		im_out.si[0].coordpointer[5] = im_out.si[0].coordpointer[7] = (float)im_out.si[0].hei / im_out.height;
		im_out.mTexture = new Texture();
		im.CreateTextureFromBitmap( im_out.mTexture, tempBitmap );
		tempBitmap.recycle();
	}

	
	/**
	 * Ignores markup except for "$n", which returns -100. Example: "abc" measuring 60 with spacing
	 * 2 gives 64.
	 */
	public static float GetStrWidth_NoneCheck( String str, float space ) {
		if( str == null || str.length() <=0 ) return 0;
		
		if( str.indexOf( "$n" ) >= 0 ) return -100;
		return GetFontWidth( str ) + space * (str.length()-1);
	}
	
	// 문자열 길이구하기
	public static float GetStrWidth( String str, float space ) {
		float wid = 0;
		if( str == null || str.length() <=0 ) return wid;
		
		// Paint size changes from inline codes are undone before returning.
		int LastFontSize=FontSize;
		int startFontSize = FontSize;
		for( int i=0; i<str.length(); ++i ) {
			if( nonCheckScript == false && str.charAt(i) == '$' ) {
				if( i+1 < str.length() ) {
					if( str.charAt(i+1) == '$' || str.charAt(i+1) == '.' ) { wid += GetFontWidth( str.substring( i+1, i+2 ) ) + space; i++; }
					else if( str.charAt(i+1) == 'v' ) { i++; continue; }
					
					else if( str.charAt( i+1 ) == 'n' ) { FontPaint.setTextSize( LastFontSize ); return -100; }
					
					else if( str.charAt(i+1) == 's' ) { // $sXXX 폰트사이즈 변경
						int num = Integer.parseInt( str.substring( i+2, i+5 ) );
						FontPaint.setTextSize( num );
						space = num * space / FontSize;
						i+=4;
					}
					else if( str.charAt(i+1) == 'f' ) { // $fpXX 폰트사이즈 변경
						if( str.charAt(i+2) == 'p' ) {
							FontPaint.setTextSize( FontSize + Integer.parseInt( str.substring( i+3, i+5 ) ) );
							i += 4;
						}
						else if( str.charAt(i+2) == 'm' ) {
							FontPaint.setTextSize( FontSize - Integer.parseInt( str.substring( i+3, i+5 ) ) );
							i += 4;
						}
						else if( str.charAt(i+2) == 's' ) {
							space = Integer.parseInt( str.substring( i+3, i+5 ) );
							i += 4;
						}
						else {	
							FontPaint.setTextSize( Integer.parseInt( str.substring( i+2, i+4 ) ) );
							i += 3;
						}
					}
					else i += 2;
				} else i += 2;
			} else if( isEmoji( str, i ) ) { i++; wid += FontSize * EMOJI_WID_GAP; }
			else wid += GetFontWidth( str.substring( i, i+1  ) ) + space;
		}
		
		if( FontPaint.getTextSize() != startFontSize ) FontPaint.setTextSize( LastFontSize );
		wid -= space;
		return wid;
	}
	
	/**
	 * Same rules on CheckPaint and checkSize, except that "$." is not special and "$$" measures
	 * '$'. CheckPaint's size is left as the last code set it.
	 */
	public static float GetStrWidth_CheckMode( String str, float space ) {
		float wid = 0;
		if( str == null || str.length() <=0 ) return wid;
		for( int i=0; i<str.length(); ++i ) {
			if( nonCheckScript == false && str.charAt(i) == '$' ) {
				if( i+1 < str.length() ) {
					if( str.charAt(i+1) == '$' ) { wid += GetFontWidth_CheckMode( str.substring( i, i+1 ) ) + space; i++; }
					else if( str.charAt(i+1) == 'v' ) { i++; continue; }
					
					else if( str.charAt( i+1 ) == 'n' ) return -100;
					
					else if( str.charAt(i+1) == 's' ) { // $sXXX 폰트사이즈 변경
						int num = Integer.parseInt( str.substring( i+2, i+5 ) );
						CheckPaint.setTextSize( num );
						space = num * space / checkSize;
						i+=4;
					}
					else if( str.charAt(i+1) == 'f' ) { // $fpXX 폰트사이즈 변경
						if( str.charAt(i+2) == 'p' ) {
							CheckPaint.setTextSize( checkSize + Integer.parseInt( str.substring( i+3, i+5 ) ) );
							i += 4;
						}
						else if( str.charAt(i+2) == 'm' ) {
							CheckPaint.setTextSize( checkSize - Integer.parseInt( str.substring( i+3, i+5 ) ) );
							i += 4;
						}
						else if( str.charAt(i+2) == 's' ) {
							space = Integer.parseInt( str.substring( i+3, i+5 ) );
							i += 4;
						}
						else {	
							CheckPaint.setTextSize( Integer.parseInt( str.substring( i+2, i+4 ) ) );
							i += 3;
						}
					}
					else i += 2;
				} else i += 2;
			} else if( isEmoji( str, i ) ) { i++; wid += checkSize * EMOJI_WID_GAP; }
			else wid += GetFontWidth_CheckMode( str.substring( i, i+1  ) ) + space;
		}
		wid -= space;
		return wid;
	}
	
	
	/**
	 * Starts at one line of font_hei and adds one per "$n" and per width overflow; with Wid ≤ 0 it
	 * returns font_hei. Example: Wid 100 and 30 px letters, seven plain letters give three lines.
	 */
	public static float getTextHei_CheckMode( String str, int Space, int Wid, float font_hei ) {
		float hei = font_hei;

		// 결과는 쓰지 않지만 글자 크기 설정이 바뀜
		GetStrWidth_CheckMode( str, Space );

		if( Wid > 0 ) {
			float fontwid = 0;
			
			for( int i=0; i<str.length(); ++i ) {
				// "$." and "$v" skip two characters and other codes three; after every '$' branch
				// the loop continues.
				if( nonCheckScript == false &&  str.charAt(i) == '$' && str.charAt(i+1) != '$'  ) {
					if( str.charAt(i+1) == 'n' ) { hei += font_hei; fontwid = 0; i++; }
					else if( str.charAt(i+1) == '.' || str.charAt(i+1)=='v' ) { i++; continue; }
					else i += 2; continue;
				} 
				else {
					
					if( fontwid + GetFontWidth_CheckMode( str.substring(i, i+1) ) > Wid ) {
						fontwid = 0;
						hei += font_hei;
					}
					fontwid += GetFontWidth_CheckMode( str.substring(i, i+1) );
					
					if( isEmoji( str, i ) ) i++;
				}
			}
		}
		
		return hei;
	}
	
	/**
	 * Counts "$n" breaks, i.e. lines minus one: "A$nB$nC" gives 2. "$$n" is not counted.
	 */
	public int GetLineCount( String str ) {
		int lineCnt = 0;
		for( int i=0; i<str.length(); ++i ) {
			if( nonCheckScript == false && str.charAt(i) == '$' ) {
				if( i+1 < str.length() ) {
					if( str.charAt(i+1) == '$' ) { i++; }
					else if( str.charAt(i+1) == 'v' ) { i++; continue; }
		
					else if( str.charAt( i+1 ) == 'n' ) { lineCnt++; i++; }
					else if( str.charAt(i+1) == 's' ) { i += 4; }
					else i += 2;
				} else i += 2;
			}
		}
		return lineCnt;
	}
	
	// 폰트 너비 도출
	private static float GetFontWidth( String str ) {
		
		// Measured at FontPaint's current size, so inline size codes affect it.
		return FontPaint.measureText( str );
	}
	
	private static float GetFontWidth_CheckMode( String str ) {
		return CheckPaint.measureText( str );
	}
	
	/**
	 * Sets the face and the static FontSize, then sums widths the way MakeTexture lays them out,
	 * keeping the trailing spacing. Only the first "$f" sets the base size, and it ignores size.
	 * Example: FontSize 50 with "$fp05" gives 55.
	 */
	public float GetFontWidGab( String str, int fontface, int size, int space ) {
		float gab = 0;
		
		SetFontface( fontface );
		if( str.indexOf( "$f" ) >=0 ) {
			int num = str.indexOf( "$f" );
			if( str.charAt(num+2) == 'p' ) SetFontSize( FontSize + Integer.parseInt( str.substring( num+3, num+5 ) ) );
			else if(  str.charAt(num+2) == 'm' ) SetFontSize( FontSize - Integer.parseInt( str.substring( num+3, num+5 ) ) );
			else SetFontSize( Integer.parseInt( str.substring( num+2, num+4 ) ) );
		}
		else SetFontSize(size);
		
		
		for( int i=0; i<str.length(); ++i ) {
			if( nonCheckScript == false && str.charAt(i) == '$' ) {
				if( str.charAt(i+1) == '$' || str.charAt(i+1) == '.') { 
					gab += GetFontWidth( str.substring( i+1, i+2 ) ) + space; 
					i++; 
				}
				else if( str.charAt(i+1) == 'v' ) { i++; }
				else if( str.charAt(i+1) == 's' ) { // $sXXX 폰트사이즈 변경
					FontPaint.setTextSize( Integer.parseInt( str.substring( i+2, i+5 ) ) );
					i += 4;
				}
				else if( str.charAt(i+1) == 'f' ) { // $fpXX 폰트사이즈 변경
					if( str.charAt(i+2) == 'p' ) {
						FontPaint.setTextSize( FontSize + Integer.parseInt( str.substring( i+3, i+5 ) ) );
						i += 4;
					}
					else if( str.charAt(i+2) == 'm' ) {
						FontPaint.setTextSize( FontSize - Integer.parseInt( str.substring( i+3, i+5 ) ) );
						i += 4;
					}
					else if( str.charAt(i+2) == 's' ) {
						space = Integer.parseInt( str.substring( i+3, i+5 ) );
						i += 4;
					}
					else {	
						FontPaint.setTextSize( Integer.parseInt( str.substring( i+2, i+4 ) ) );
						i += 3;
					}
					
				}
				else if( str.charAt(i+1) >= '0' && str.charAt(i+1) <='9' ) { i += 2; }
			} 
			else if( str.charAt(i) == ' ' && i == 0 ) {;}
			else {
				gab += GetFontWidth( str.substring( i, i+1 ) ) + space;
				if( isEmoji( str, i ) ) i++;
			}
		}
		
		return gab;
	}
	
	/**
	 * Needs a character after po, so the last character is never reported. Compares the code point
	 * at po with fixed ranges, and the code point after it with one more range. Callers then treat
	 * the match as two chars.
	 */
	public static boolean isEmoji( String str, int po ) {
		if( str.length() > po + 1) {
			int num = Integer.parseInt( String.format("%04x", str.codePointAt(po)), 16 );
			if( num >= 127744 && num <= 128511 ) return true;
			if( num >= 128513 && num <= 128591 ) return true;
			if( num >= 128640 && num <= 128704 ) return true;
			if( num >= 9984 && num <= 10175 ) return true;
			if( num >= 9312 && num <= 9471 ) return true;
			if( num >= 127232 && num <= 127487 ) return true;//따로정의되어있는 이모티콘
			if( num >= 127488 && num <= 127743 ) return true;//따로정의되어있는 이모티콘
			num = Integer.parseInt( String.format("%04x", str.codePointAt(po+1)), 16 );
			if( num >= 8400 && num <= 8447 ) return true;
		}
		return false;
	}
	
	
	/**
	 * Grows a prefix one char at a time until GetStrWidth reaches Wid, then returns the part
	 * before that char plus plusStr. Example: Wid 50, 20 px letters, no spacing: "abc" becomes
	 * "ab"+plusStr. A short string is returned unchanged.
	 */
	public static String GetWidInString( String str, int Wid, int Space, String plusStr ) {
		String savestr = "";
		String retstr = "";
		for( int i=0; i<str.length(); ++i ) {
			savestr += str.substring( i, i+1 );
			if( GetStrWidth( savestr, Space ) >= Wid ) {
				str = retstr + plusStr;
				return str;
			}
			retstr = savestr;
		}
		return str;
	}
	
	/**
	 * Null inputs become empty. Unlike GetWidInString, Space is subtracted per char, emoji add
	 * FontSize*1.15, and the char that crosses Wid is kept: in the same example, "abc"+plusStr.
	 */
	public static String GetWidInStringEmoji( String str, int Wid, int Space, String plusStr ) {
		String retstr = "";
		float fontwid = 0;
		
		if( str == null ) str = "";
		if( plusStr == null ) plusStr = "";
		
		for( int i=0; i<str.length(); ++i ) {
			String savestr = str.substring( i, i+1 );
			retstr += savestr;
			float addWid;
			if( isEmoji( str, i ) ) {
				if( i+2 >= str.length() )
					retstr += str.substring( i+1, i+2 );
				else 
					retstr += str.substring( i+1, i+2 );
				i++;
				addWid = FontSize * EMOJI_WID_GAP;
			} else {
				addWid = GetFontWidth( savestr ) - Space;
			}
			
			fontwid	+= addWid;
			
			if( fontwid >= Wid ) {
				str = retstr + plusStr;
				return str;
			}
		}
		return str;
	}
	
	/**
	 * Emoji are dropped from the result, so even text that fits comes back without them.
	 */
	public static String GetWidInStringNoneEmoji( String str, int Wid, int Space, String plusStr ) {
		String retstr = "";
		float fontwid = 0;
		
		for( int i=0; i<str.length(); ++i ) {
			if( isEmoji( str, i ) ) { i++; continue; }
			
			String savestr = str.substring( i, i+1 );
			retstr += savestr;
			float addWid = GetFontWidth( savestr ) - Space;
			
			fontwid	+= addWid;
			
			if( fontwid >= Wid ) {
				retstr += plusStr;
				return retstr;
			}
		}
		return retstr;
	}
	
	/**
	 * Cuts to Len chars plus plusStr, keeping one more when an emoji starts at Len-1 so its pair
	 * is not split.
	 */
	public static String GetLenInString( String str, int Len, String plusStr ) {
		if( str.length() > Len ) {
			if( isEmoji( str, Len-1 ) ) str = str.substring( 0, Len+1 ) + plusStr;
			else str = str.substring( 0, Len ) + plusStr;
		}
		
		return str;
	}
	
	/**
	 * Counts only non-emoji chars; at Len of them it appends plusStr and stops.
	 */
	public static String GetLenInStringEmojiNone( String str, int Len, String plusStr ) {
		String retstr = "";
		
		for( int i=0; i<str.length(); ++i ) {
			if( isEmoji( str, i ) ) { i++; continue; }
			
			String savestr = str.substring( i, i+1 );
			retstr += savestr;
			if( retstr.length() >= Len ) {
				retstr += plusStr;
				return retstr;
			}
		}
		
		return retstr;
	}
}
