/*
 * A Rect that also records how a screen element behaves and looks: type and click command as
 * numeric codes, colour, font size, text and alignment bits. The enums map each name to its
 * number, and two getters test the Align byte against the ALIGN_INDEX flags.
 */
package com.landetix.image;

public class ImageRect extends Rect
{
	public enum TYPE 
	{
		IMAGE (0),
		BUTTON (1),
		TEXT (2),
		PROGRESS(3),
		BIND_IMG (4),
		BIND_BTN (5);
		
		int Index;
		TYPE(int v)
		{
			Index = v;
		}
		
		/**
		 * Returns the number from the declaration, for example 4 for BIND_IMG.
		 */
		public int NUM()
		{
			return Index;
		}
	}
    public enum COMMAND
    {
        NONE (0),
        BUY (1),
        INTERNET (2),
        Action (3),
        NormalButton (4);

        int Index;
        COMMAND(int v)
        {
            Index = v;
        }

        public int NUM()
        {
            return Index;
        }
    }
    public enum ALIGN_INDEX
    {
        /**
         * Image alignment uses the low two bits and text alignment the next three, so Align can
         * hold one of each.
         */
        TOP_LEFT(0x0001),
        CENTER(0x0002),
        FONT_LEFT(0x0004),
        FONT_CENTER(0x0008),
        FONT_RIGHT(0x0010);
        public byte mflag;
        ALIGN_INDEX(int flag)
        {
            mflag = (byte)flag;
        }
    }
    /**
     * Checks TOP_LEFT before CENTER and returns the first one whose bit is set, or TOP_LEFT when
     * neither is. Align 0x0A gives CENTER.
     */
    public ALIGN_INDEX GetIMGAlign()
    {
        ALIGN_INDEX mAlign = ALIGN_INDEX.TOP_LEFT;
        for(ALIGN_INDEX e : ALIGN_INDEX.values())
        {
            switch(e)
            {
                case TOP_LEFT:
                case CENTER:
                    if((Align & e.mflag) == e.mflag)
                    {
                        mAlign = e;
                        return mAlign;
                    }
                    break;
            }
        }
        return mAlign;
    }
    /**
     * Same scan over the text flags, defaulting to FONT_LEFT. Align 0x14 sets both FONT_LEFT and
     * FONT_RIGHT and yields FONT_LEFT.
     */
    public ALIGN_INDEX GetTEXTAlign()
    {
        ALIGN_INDEX mAlign = ALIGN_INDEX.FONT_LEFT;
        for(ALIGN_INDEX e : ALIGN_INDEX.values())
        {
            switch(e)
            {
                case FONT_LEFT:
                case FONT_CENTER:
                case FONT_RIGHT:
                    if((Align & e.mflag) == e.mflag)
                    {
                        mAlign = e;
                        return mAlign;
                    }
                    break;
            }
        }
        return mAlign;
    }
	
	//status
	//0x01 top_left align
	//0x02 center align
	public ImageRect()
	{
		
	}
	public ImageRect(int X,int Y,int Wid,int Hei,int Action, ImgStack Stack,int ID)
	{
		super(X,Y,Wid,Hei,Action,Stack,ID);
	}
	public boolean enable = true;// 클릭 가능 여부나 이미지 출력 여부 등등의 중요한 이빈트를 처리
	public boolean BtnUse = true;
	public int type;// 이미지가 할 일에 대한 기록사항
	/**
	 * Java bytes are signed, so a stored 200 reads back as -56 unless masked with 0xFF.
	 */
	public byte r;// 0~255
	public byte g;// 0~255
	public byte b;// 0~255

	public byte Align;// 어떤 종류의 얼라인인가 최대 2개 까지를 조합해서 쓸 수 있다.
	public byte fontSize;

	public int idaTab;// 애니메션용 ida 테이블
	public int Command;//클릭 했을때 사용될 커멘드
	public int region;// 클릭 영역관리
	public String acString;// 출력 단어
}
