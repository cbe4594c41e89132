/*
 * Holds the text settings for one font entry, and Set copies every field from another entry into
 * this one.
 */
package com.landetix.sd3;

public class FontManagerData {

    int[] Color = new int[3];	//글자 컬러
	int[] StrokeColor= new int[3]; //외곽선 컬러
	boolean isFirst;
	int imgnum;
	int Size;	//사이즈
	int NextText; // 다음 줄글과 떨어질 간격.
	String Text;
	int MaxFontWid;
	boolean isStroke;	//외곽선?
	
	/**
	 * Colors are copied element by element, so the two entries never share arrays. A null Text
	 * from the source becomes the string "null" here, because it is joined onto "".
	 */
	public void Set(FontManagerData fd)
	{
		isFirst = fd.isFirst;
		Text = ""+fd.Text;
		
		imgnum = fd.imgnum;
		Color[0] = fd.Color[0];
		Color[1] = fd.Color[1];
		Color[2] = fd.Color[2];
		StrokeColor[0] = fd.StrokeColor[0];
		StrokeColor[1] = fd.StrokeColor[1];
		StrokeColor[2] = fd.StrokeColor[2];
		Size = fd.Size;
		NextText = fd.NextText;
		MaxFontWid = fd.MaxFontWid;
		isStroke = fd.isStroke;
	}
}
