/*
 * Static helpers used across the app for time parsing and display, integer trigonometry, rectangle
 * vertex arrays, little-endian byte packing, bit access, delimited string conversion, reversible
 * number scrambling and a hashed device id. Time values are milliseconds measured against the SEC,
 * MIN, HOUR and DAY constants, and display text comes from Messages keys rather than literals.
 * Sine and cosine both read one 90-entry table and mirror it into the other quadrants, giving
 * integers where 10000 stands for 1. The bit setters and the encoders go through Int_Byte and
 * getInt and reuse static scratch arrays, so they share state between calls. Several methods are
 * instance methods and need a Utils object.
 */
package com.landetix.sd3;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.landetix.image.ImgStack;
import com.landetix.image.StackImage;
import com.landetix.string.Messages;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Utils {

	/**
	 * Single generator shared by every rand call, seeded once when the class loads.
	 */
	private static Random random = new Random() ;

	/**
	 * Four-byte scratch for the little-endian image of an int, written by Int_Byte and read back
	 * by getInt inside SetIntBit and SetArrayBit.
	 */
	private static byte[] bytedat = new byte[4] ;
	/**
	 * Holds the eight bits of one byte of bytedat, one bit per element, while SetIntBit or
	 * SetArrayBit replaces one of them.
	 */
	private static byte[] checkbyte = new byte[8] ;
	/**
	 * Scratch shared by GetEncodeData, GetDecodeData and GetClaInt; each call overwrites every
	 * slot it reads before reading it.
	 */
	private static byte[] bit = new byte[8] ;

	/**
	 * Quarter-wave table indexed by whole degrees 0 to 89; SIN and COS handle 90 and the other
	 * axis angles themselves and reflect this table for the other quadrants.
	 */
	private static short[] SINDAT = { 0,174,348,523,697,871,1044,1218,1391,1563,1735,1907,2078,2248,2418,2586,2755,2922,3088,3254,
			   3418,3581,3744,3905,4065,4224,4381,4537,4692,4845,4997,5148,5296,5443,5589,5733,5875,6015,6153,6290,
			   6425,6557,6688,6817,6943,7068,7190,7310,7428,7544,7657,7768,7877,7983,8087,8188,8287,8383,8477,8568,
			   8657,8743,8826,8907,8985,9060,9133,9202,9269,9333,9394,9453,9508,9561,9610,9657,9701,9742,9780,9814,
			   9846,9875,9901,9924,9944,9961,9975,9985,9993,9998 } ;

	/**
	 * Returns 0 for val of 1 or less, so nextInt never sees a non-positive bound; otherwise a
	 * uniform value in 0..val-1, e.g. rand(6) gives 0 to 5.
	 */
	public static int rand(int val){
		if ( val <= 1 ) return 0 ;
		return random.nextInt(val) ;
	}

	// 시간데이터 문자열의 millsecond 값을 획득한다.
	public static long getmillsecond(String format){
		// The string is read in the device's default time zone; a ParseException leaves time at 0,
		// so 0 also signals failure.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
		long time = 0 ;
		try {
			Date date = formatter.parse(format) ;
			time = date.getTime() ;
		}
		catch ( ParseException e ) {
			System.err.println(e) ;
		}
		return time ;
	}

	// 임의의 시간데이터 문자열을 millsecond의 Long값으로 변환한다.
	public static long GetTime_Long(String TimeStr){
		int year = 0 ;
		int mon = 0 ;
		int day = 0 ;
		int hour = 0 ;
		int min = 0 ;
		int sec = 0 ;
		long retLong = 0L ;
		int[] Days = { 31,28,31,30,31,30,31,31,30,31,30,31 } ;
		try {
			// Fields are read by fixed position, so the input must be laid out as year, month,
			// day, hour, minute, second at those offsets with any single character between them; a
			// short or non-numeric string throws and lands in the catch.
			year = Integer.parseInt(TimeStr.substring(0,4)) ;
			mon = Integer.parseInt(TimeStr.substring(5,7)) ;
			day = Integer.parseInt(TimeStr.substring(8,10)) ;
			hour = Integer.parseInt(TimeStr.substring(11,13)) ;
			min = Integer.parseInt(TimeStr.substring(14,16)) ;
			sec = Integer.parseInt(TimeStr.substring(17,19)) ;
			int YearDays = 0 ;
			// Sums the lengths of the months before mon, e.g. mon=3 adds 31+28 = 59 days.
			for ( int i = 0 ; i < mon - 1 ; ++i ){
				YearDays += Days[i] ;
			}
			// Adds the extra February day only once the date is past February in a leap year: a
			// year divisible by 400 qualifies, one divisible by 100 but not by 400 does not.
			if ( mon > 2 ){
				if ( year % 4 == 0 ){
					if ( year % 100 != 0 || year % 400 == 0 ){
						++YearDays ;
					}
				}
			}
			// Counts the leap days in the whole years since 1970, one per four years starting two
			// years after 1970: for the third year after 1970, (1970+3-1-1968)/4 = 1.
			int countAddDat = ( year - 1 - 1968 ) / 4 ;
			// No time-zone offset is applied, unlike getmillsecond. Example: day 2 of month 1 of
			// 1970 at midnight gives 0 + 0 + 1*86400 seconds, which becomes 86,400,000 ms below.
			retLong += ((year - 1970) * 365) * 86400L ;
			retLong += ( YearDays + countAddDat ) * 86400 ;
			retLong += (day - 1) * 86400 ;
			retLong += hour * 3600 ;
			retLong += min * 60 ;
			retLong += sec ;
			// Seconds are accumulated first and scaled to milliseconds once here.
			retLong *= 1000L ;
		}
		catch ( Exception e ){
			// Any exception, not only a parse error, is printed after the Messages text and yields
			// 0.
			System.err.println(Messages.getString("Utils.0") + e) ;
			retLong = 0 ;
		}
		return retLong ;
	}

	private static long SEC = 1000L ; // 1초를 밀리초로
	private static long MIN = SEC * 60 ; // 1분을 밀리초로
	private static long HOUR = MIN * 60 ; // 1시간을 밀리초로
	private static long DAY = HOUR * 24 ; // 1일을 밀리초로
	
	public static String GetTime_String_Day(long time){
		String str ;
		
		// Whole days, truncated toward zero and narrowed to int.
		int gap = (int)(time / DAY);
		
		
		str = Messages.getString("Utils.1") + gap + Messages.getString("Utils.2");
		
		
		return str ;
	}
	
	// 대략적인 시간표시
	public static String GetTime_String_Rough(long time){
		String type = Messages.getString("Utils.3") ;
		String str ;
		// Shows only the largest unit that fits: whole days, whole hours, a band of minutes, or a
		// fixed text when time is below MIN, negative values included.
		if ( time >= DAY ){
			// 1일 이상
			type = Messages.getString("Utils.4") ;
			str = String.format(type, time / DAY ) ;
		}
		else if ( time >= HOUR ){
			type = Messages.getString("Utils.5") ;
			str = String.format(type, time / HOUR ) ;
			// Leftover minutes pick a wrapper that takes the hour text as its argument, e.g. 2 h
			// 35 min formats 2 with Utils.5 and then wraps it with Utils.8 since 35 > 30; 10 or
			// fewer leftover minutes leave the hour text unwrapped.
			if ( time % HOUR / MIN > 50 ) str = String.format(Messages.getString("Utils.6"), str ) ;
			else if ( time % HOUR / MIN > 40 ) str = String.format(Messages.getString("Utils.7"), str ) ;
			else if ( time % HOUR / MIN > 30 ) str = String.format(Messages.getString("Utils.8"), str ) ;
			else if ( time % HOUR / MIN > 20 ) str = String.format(Messages.getString("Utils.9"), str ) ;
			else if ( time % HOUR / MIN > 10 ) str = String.format(Messages.getString("Utils.10"), str ) ;
		}
		else if ( time >= MIN ){
			// Below an hour no number is formatted; the minute count only selects one of six fixed
			// texts in steps of ten, so 25 and 29 minutes both give Utils.14.
			if ( time / MIN > 50 ) str = Messages.getString("Utils.11") ;
			else if ( time / MIN > 40 ) str = Messages.getString("Utils.12") ;
			else if ( time / MIN > 30 ) str = Messages.getString("Utils.13") ;
			else if ( time / MIN > 20 ) str = Messages.getString("Utils.14") ;
			else if ( time / MIN > 10 ) str = Messages.getString("Utils.15") ;
			else  str = Messages.getString("Utils.16") ;
		}
		else {
			str = Messages.getString("Utils.17") ;
		}

		return str ;
	}

	public static String GetTime_String(long time){
		String  type = Messages.getString("Utils.18") ;
		String str ;
		// Shows at most two units: the largest that fits plus the next non-zero one beneath it.
		if ( time >= DAY ){
			type = Messages.getString("Utils.19") ;
			str = String.format(type, time / DAY ) ;
			// Days pair with hours when the remainder has any, otherwise with minutes; seconds
			// never appear here. For 90,061,000 ms (1 d 1 h 1 m 1 s) the result formats 1 day and
			// 1 hour with Utils.21 and drops the minute, while 1 d 0 h 5 m uses Utils.23 with 5.
			if ( time % DAY / HOUR > 0 ){
				type = Messages.getString("Utils.21") ;
				str = String.format(type, str, time % DAY / HOUR) ;
			}
			else if ( time % HOUR / MIN > 0 ){
				type = Messages.getString("Utils.23") ;
				str = String.format(type, str, time % HOUR / MIN) ;
			}
		}
		else if ( time >= HOUR ){
			type = Messages.getString("Utils.24") ;
			str = String.format(type, time / HOUR ) ;
			if ( time % HOUR / MIN > 0 ){
				type = Messages.getString("Utils.26") ;
				str = String.format(type, str, time % HOUR / MIN) ;
			}
		}
		else if ( time >= MIN ){
			type = Messages.getString("Utils.27") ;
			str = String.format(type, time / MIN ) ;
			if ( time % MIN / SEC > 0 ){
				type = Messages.getString("Utils.29") ;
				str = String.format(type, str, time % MIN / SEC) ;
			}
		}
		else if ( time >= SEC ){
			type = Messages.getString("Utils.30") ;
			// Since time is under MIN here, time % MIN / SEC is simply the whole seconds, e.g.
			// 42,900 ms gives 42.
			str = String.format(type, time % MIN / SEC) ;
		}
		else {
			str = Messages.getString("Utils.31") ;
		}
		return str ;
	}
	
	// 초 단위를 제외한 시간표시
	public static String GetTime_String_Not_Seconds(long time){
		String  type = Messages.getString("Utils.32") ;
		String str ;
		// Same layering as GetTime_String but seconds never appear and days pair only with hours,
		// so 1 d 0 h 5 m prints the days alone.
		if ( time >= DAY ){
			type = Messages.getString("Utils.33") ;
			str = String.format(type, time / DAY ) ;
			if ( time % DAY / HOUR > 0 ){
				type = Messages.getString("Utils.35") ;
				str = String.format(type, str, time % DAY / HOUR) ;
			}
		}
		else if ( time >= HOUR ){
			type = Messages.getString("Utils.36") ;
			str = String.format(type, time / HOUR ) ;
			if ( time % HOUR / MIN > 0 ){
				type = Messages.getString("Utils.38") ;
				str = String.format(type, str, time % HOUR / MIN) ;
			}
		}
		else if ( time >= MIN ){
			type = Messages.getString("Utils.39") ;
			str = String.format(type, time / MIN ) ;
		}
		else {
			// Anything under a minute, including 0 and negative values, maps to the single text
			// Utils.40.
			str = Messages.getString("Utils.40") ;
		}
		return str ;
	}

	
	public static String GetTime_String_Simple(long time){
		String  type = Messages.getString("Utils.41") ;
		// Whole hours are discarded, so only minutes and seconds within the hour are formatted:
		// 3,725,000 ms (1 h 2 m 5 s) becomes 125,000 ms and formats 2 and 5.
		time = time % HOUR ;
		type = Messages.getString("Utils.42") ;
		return String.format(type, time / MIN, time % MIN / SEC ) ;
	}

	// 맨 뒤의 글자에 종성이 있으면 참을 리턴
	public static  boolean isJongSung(String str){
		// Precomposed Hangul syllables start at U+AC00 and each initial-plus-vowel pair spans 28
		// code points, the first without a final consonant, so the remainder mod 28 is the
		// final-consonant index: U+AC01 gives 1 (true), U+AC00 gives 0 (false). Only meaningful
		// when the last character is such a syllable; an empty string throws.
		char ch = (char)(str.charAt(str.length() - 1) - 0xAC00);
		char jongSung = (char)(ch % 28);
		boolean check = false ;
		if ( jongSung != 0 ) check = true ;
		return check ;
	}

	// Sine값 계산 0~360까지
	public static int SIN(int value){
		while ( value < 0 ) value += 360 ;
		// Negative angles are first lifted by whole turns, so -30 becomes 330, and the remainder
		// folds larger ones into 0..359.
		value = value % 360 ;
		if ( value % 180 == 0 ) return 0 ;
		if ( value == 90) return 10000;
		if ( value == 270) return -10000;

		// Reflects into the 0..89 table: 120 reads index 60, 200 reads minus index 20, 300 reads
		// minus index 60.
		if ((value > 90) && (value < 180)) return SINDAT[90-(value-90)];
		if ((value > 180) && (value < 270)) return -SINDAT[(value-180)];
		if ((value > 270) && (value < 360)) return -SINDAT[(90-(value-270))];
		return SINDAT[value];
	}

	/** value값에 대한 COS값을 얻는다.
	 * @param value COS값을 얻고자 하는 값
	 * @return 얻고자 하는 값의 COS
	 */
	public static int COS(int value)
	{
		while ( value < 0 ) value += 360 ;
		value = value % 360 ;

		if ( value == 0 ) return 10000 ;
		if ( value % 180 == 90 ) return 0 ;
		if ( value == 180 ) return -10000 ;

		// Cosine reads the sine table shifted by 90 degrees: 30 reads index 60, 120 minus index
		// 30, 200 minus index 70, 300 index 30; the axis angles return earlier, so no index
		// reaches 90.
		if ((value > 0) && (value < 90)) return SINDAT[90-value];
		if ((value > 90) && (value < 180)) return -SINDAT[value-90];
		if ((value > 180) && (value < 270)) return -SINDAT[(90-(value-180))];
		if ((value > 270) && (value < 360)) return SINDAT[value-270];

		return 0;
	}

	// 가변형 4덩어리 넣는거
	public static void insertArray4(int[] array , int x , int y , int w , int h ){
		array[0] = x ;
		array[1] = y ;
		array[2] = w ;
		array[3] = h ;
	}

	public static  void insertArray8(float[] array, float x , float y , float w , float h , float drawscale )
	{
		// Fills four scaled corners as x,y pairs in the order (x,y), (x+w,y), (x,y+h), (x+w,y+h),
		// copying repeated coordinates from earlier slots. Example x=1, y=2, w=3, h=4, drawscale=2
		// gives 2,4, 8,4, 2,12, 8,12.
		array[0] = x * drawscale ;
		array[1] = y * drawscale ;

		array[2] = (x + w) * drawscale ;
		array[3] = array[1] ;

		array[4] = array[0] ;
		array[5] = ( y + h ) * drawscale ;

		array[6] = array[2] ;
		array[7] = array[5] ;
	}

	public static  void insertArray8Buffer(float[] array, float x , float y , float w , float h , float drawscale )
	{
		// Same corners as insertArray8 but with the y+h row first; the same example gives 2,12,
		// 8,12, 2,4, 8,4.
		array[0] = x * drawscale ;
		array[1] = (y + h) * drawscale ;

		array[2] = (x + w) * drawscale ;
		array[3] = (y + h) * drawscale ;

		array[4] = x* drawscale ;
		array[5] = y* drawscale  ;

		array[6] = (x + w) * drawscale ;
		array[7] = y * drawscale ;
	}

	
	
    public static FloatBuffer createFloatBuffer(float[] coords)
    {
        	// (# of coordinate values * 4 bytes per float)
    		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coords.length * 4);
        	// A direct buffer sized at four bytes per float, using the platform's native byte
        	// order for the floats written through the view.
        	byteBuffer.order(ByteOrder.nativeOrder());
         	// float buffer reflecting the same memory as the byte buffer
    		FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
 
         	// load the memory with the given coordinates
    		floatBuffer.put(coords);
    		// put leaves the position at the end; rewinding to 0 lets the reader start at the
    		// first coordinate.
    		floatBuffer.position(0);
    		
    		return floatBuffer;
    }

	/**
	 * 각도 정의(0~359˚) :
	 *
	 */
	public static int GetAngle(int sx , int sy , int dx , int dy){

		float p = 0 ;

		// Angle of the offset measured clockwise from the negative y direction: an offset toward
		// -y gives 0, +x gives 90, +y gives 180, -x gives 270, and equal points give -1.
		int gx = dx - sx ;
		int gy = dy - sy ;

		// 1~4사분면 처리
		if (gx > 0) {
			if (gy < 0) {
				// 1사분면
				if (gx < (-gy)) {
					// Each octant interpolates linearly as 45 times the smaller offset over the
					// larger, in integer division before the float assignment: gx=10, gy=-10 gives
					// 90-45 = 45 and gx=5, gy=-10 gives 225/10 = 22, not a true arctangent.
					p = ((gx) * 45) / (-gy);
				} else {
					p = (90 - ((-gy) * 45) / (gx));
				}
			} else if (gy > 0) {
				// 4사분면
				if (gx < gy) {
					p = (180 - ((gx) * 45) / (gy));
				} else {
					// The two branches meet where gx equals gy, both giving 135, so the value is
					// continuous across the octant boundary.
					p = (90 + ((gy) * 45) / (gx));
				}
			} else {
				// 90도각
				p = 90;
			}
		} else if (gx < 0) {
			if (gy < 0) {
				// 2사분면
				if (-gx < (-gy)) {
					p = (360 - ((-gx) * 45) / (-gy));
				} else {
					p = (270 + ((-gy) * 45) / (-gx));
				}
			} else if (gy > 0) {
				// 3사분면
				if (-gx < (+gy)) {
					p = (180 + ((-gx) * 45) / (+gy));
				} else {
					p = (270 - ((gy) * 45) / (-gx));
				}
			} else {
				// 270도각
				p = 270;
			}
		} else {
			if (gy > 0)
				p = 180;
			else if (gy < 0)
				p = 0;
			else
				p = -1;
		}
		return (int)p;
	}

	// 스택이미지의 충돌테스트 픽셀이 set이 되어 있는지 검사한다.
	public boolean GetStackPix(ImgStack stack,int num,int x,int y){
		// Collision bits are row-major, si.wid pixels per row, eight pixels per byte with the
		// lowest bit first: wid=10, x=3, y=2 gives pixel 23, byte 2, bit 7.
		StackImage si = stack.si[num] ;
		int po = x + si.wid * y ;
		int bytenum = po / 8 ;
		int bitnum = po % 8 ;
		return (((si.collision[bytenum] >> bitnum) & 1) == 1) ;
	}

	// 주어진 값 이상인 가장 작은 2의 거듭제곱 얻어내기
	public static int Get2MultiPller(int num){
		int ret = 0 ;
		// Only bits 15 down to 0 are scanned, so inputs are expected in 1..65535 and 0 returns 0.
		// The highest set bit gives a power of two, doubled unless num equals it: 100 finds 64 and
		// returns 128, while 64 returns 64.
		for ( int i = 15 ; i >= 0 ; i--){
			if (  ((num >> i) & 1 ) == 1 ){
				ret = 1 << i ;
				if ( ret < num ) ret = ret << 1 ;
				break ;
			}
		}
		return ret ;
	}

	// Boolean to Byte
	public int Bool_Byte(byte[] src,boolean value,int offset){
		// Writes 1 or 0 and returns the next free offset so writes can be chained.
		if ( value == false ) src[offset] = 0 ;
		else  src[offset] = 1 ;
		return offset + 1 ;
	}

	public boolean getBoolean(byte[] dat,int offset){
		// Any non-zero byte reads as true, not only the 1 that Bool_Byte writes.
		if ( dat[offset] == 0 ) return false ;
		return true ;
	}

	// Int to Byte
	public static int Int_Byte(byte[] src,int value,int offset){
		// Little-endian: the lowest byte goes to offset, so 0x12345678 stores 78 56 34 12; returns
		// offset + 4 for chaining.
		src[offset + 3] = (byte)(( value >> 24) & 0xFF ) ;
		src[offset + 2] = (byte)(( value >> 16) & 0xFF ) ;
		src[offset + 1] = (byte)(( value >> 8) & 0xFF ) ;
		src[offset + 0] = (byte)( value & 0xFF ) ;
		return offset + 4 ;
	}

	// Byte to Int
	public static int getInt(byte[] buf,int pos){
		// Inverse of Int_Byte; masking each byte with 0xFF keeps a negative byte from
		// sign-extending over the higher bits.
		return  ( (buf[pos + 3] & 0xFF) << 24 ) | ( (buf[pos + 2] & 0xFF) << 16 ) | ( (buf[pos + 1] & 0xFF) << 8 ) | (buf[pos+0] & 0xFF) ;
	}

	// Long to Byte
	public static int Long_Byte(byte[] src,long value,int offset){
		// Little-endian like Int_Byte, eight bytes, returning offset + 8.
		src[offset + 7] = (byte)(( value >> 56) & 0xFF ) ;
		src[offset + 6] = (byte)(( value >> 48) & 0xFF ) ;
		src[offset + 5] = (byte)(( value >> 40) & 0xFF ) ;
		src[offset + 4] = (byte)(( value >> 32) & 0xFF ) ;
		src[offset + 3] = (byte)(( value >> 24) & 0xFF ) ;
		src[offset + 2] = (byte)(( value >> 16) & 0xFF ) ;
		src[offset + 1] = (byte)(( value >> 8) & 0xFF ) ;
		src[offset + 0] = (byte)( value & 0xFF ) ;
		return offset + 8 ;

	}

	// Byte to Long
	public static long getLong(byte[] buf,int pos){
		// Each byte is widened to long before shifting, because an int shift of 32 or more wraps
		// its count and would misplace the upper four bytes.
		return  ( (long)(buf[pos+7] & 0xFF) << 56 ) | ( (long)(buf[pos+6] & 0xFF) << 48 ) | ( (long)(buf[pos+5] & 0xFF) << 40 ) | ( (long)(buf[pos+4] & 0xFF) << 32 ) | ( (long)(buf[pos+3] & 0xFF) << 24 ) | ( (long)(buf[pos+2] & 0xFF) << 16 ) | ( (long)(buf[pos+1] & 0xFF) << 8 ) | (buf[pos + 0] & 0xFF);
	}
	

	
	// byte to float
	public static float getFloat(byte[] buf, int pos)
	{
		// Builds the same little-endian int as getInt, then Float.intBitsToFloat reinterprets
		// those bits as an IEEE 754 float without numeric conversion.
		int val = ((buf[pos+3] & 0xFF) << 24 ) | ((buf[pos+2] & 0xFF) << 16 ) | ((buf[pos+1] & 0xFF) << 8 ) | buf[pos]&0xFF ;
		float ret = Float.intBitsToFloat(val);
		return ret;
	}


	// 두점간의 길이 알아낸다.
	public static float GetLengthFloat(float sx, float sy, float dx, float dy){
		float xgap = Math.abs( sx - dx ) ;
		float ygap = Math.abs( sy - dy ) ;
		return (float)Math.sqrt( (xgap * xgap) + (ygap * ygap) ) ;
	}
	
	
	// 두점간의 Angle을 알아낸다.
	public static float GetAngleFloat(float sx, float sy, float dx, float dy){
		// atan2 gives -pi..pi with 0 along +x, converted here to -180..180 degrees; unlike
		// GetAngle, (0,0) to (0,1) gives 90 here but 180 there.
		float ang = (float)(Math.atan2(dy - sy, dx - sx ) * 180 / Math.PI) ;
		return ang ;
	}

	public static  void SetArray(String[] array,String value){
		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(byte[] array,byte value){
 		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(boolean[] array,boolean value){
		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(boolean[][] array,boolean value){
		for ( int i = 0 ; i < array.length ; i++ ){
			// Every row is taken to have the length of row 0: a shorter later row throws
			// ArrayIndexOutOfBoundsException and a longer one keeps its extra cells. An empty
			// outer array is fine because row 0 is never read.
			for ( int j = 0 ; j < array[0].length ; j++ ){
				array[i][j] = value ;
			}
		}
	}

	public static  void SetArray(int[] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(long[] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(int[][] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			for ( int j = 0 ; j < array[0].length ; j++ ){
				array[i][j] = value ;
			}
		}
	}

	public static  void SetArray(float[] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			array[i] = value ;
		}
	}

	public static  void SetArray(float[][] array,float value){
		for ( int i = 0 ; i < array.length ; i++ ){
			for ( int j = 0 ; j < array[0].length ; j++ ){
				array[i][j] = value ;
			}
		}
	}

	/**
	 * Unlike the other overloads this one needs an instance; it also takes each dimension's length
	 * from the first element, so the array must be rectangular.
	 */
	public  void SetArray(int[][][] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			for ( int j = 0 ; j < array[0].length ; j++ ){
				for ( int k = 0 ; k < array[0][0].length ; k++ ){
					array[i][j][k] = value ;
				}
			}
		}
	}

	public static  void SetArray(int[][][][] array,int value){
		for ( int i = 0 ; i < array.length ; i++ ){
			for ( int j = 0 ; j < array[0].length ; j++ ){
				for ( int k = 0 ; k < array[0][0].length ; k++ ){
					for ( int l = 0 ; l < array[0][0][0].length ; l++ ){
						array[i][j][k][l] = value ;
					}
				}
			}
		}
	}

	// 좌표가 사각형에 포함되는지 검사한다.
	public static boolean InRect(float rx,float ry,float rw,float rh,float point_x,float point_y){
		// Both edges are inclusive: a rectangle at 0,0 of size 10 by 10 contains (10,10) as well
		// as (0,0).
		return (point_x >= rx && point_x <= rx+rw && point_y >= ry && point_y <= ry+rh);
	}

	// 픽셀비트를 가져온다.
	public static boolean GetIntBit(int dat,int bitnum){
		return (((dat >> bitnum) & 1) == 1) ;
	}

	// 픽셀비트를 설정한다.1  0 만 쓸수있음
	public static int SetIntBit(int dat,int bitnum,int Set){
		// Finds the byte of the little-endian image (bitnum/8) and the bit within it (bitnum%8),
		// replaces that bit and reassembles the int, keeping only the low bit of Set. Example:
		// dat=0, bitnum=9, Set=1 sets bit 1 of byte 1, which becomes 2, so the result is 512.
		int bytenum = bitnum / 8 ;
		bitnum = bitnum % 8 ;
		Int_Byte(bytedat,dat,0) ;
		for ( int k = 0 ; k < 8 ; ++k ){
			checkbyte[k] = (byte)((bytedat[bytenum] >> k) & 1) ;
		}
		checkbyte[bitnum] = (byte)Set ;
		bytedat[bytenum] = (byte)(
				((checkbyte[7]&1) << 7) | ((checkbyte[6]&1) << 6) | ((checkbyte[5]&1) << 5) | ((checkbyte[4]&1) << 4)
						| ((checkbyte[3]&1) << 3) | ((checkbyte[2]&1) << 2) | ((checkbyte[1]&1) << 1) | (((byte)(checkbyte[0]&1)))  ) ;
		return getInt(bytedat , 0) ;
	}

	// 배열 비트를 구한다.
	public boolean GetArrayBit(int[] dat,int po,int gap){
		// The bit set starts at dat[gap] and packs 32 bits per int, lowest bit first: po=40, gap=2
		// reads bit 8 of dat[3].
		int intnum = (po / 32) + gap ;
		int bitnum = po % 32 ;
		return (((dat[intnum] >> bitnum) & 1) == 1) ;
	}

	public void SetArrayBit(int[] dat,int po,int gap,int pdat){
		// Same addressing as GetArrayBit, then the byte-level replacement of SetIntBit, written
		// back into dat[intnum]; only the low bit of pdat is kept.
		int intnum = (po / 32) + gap ;
		int bitnum = po % 32 ;
		int bytenum = bitnum / 8 ;
		bitnum = bitnum % 8 ;
		Int_Byte(bytedat,dat[intnum],0) ;
		for ( int k = 0 ; k < 8 ; ++k ){
			checkbyte[k] = (byte)((bytedat[bytenum] >> k) & 1) ;
		}
		checkbyte[bitnum] = (byte)pdat ;
		bytedat[bytenum] = (byte)(
				((checkbyte[7]&1) << 7) | ((checkbyte[6]&1) << 6) | ((checkbyte[5]&1) << 5) | ((checkbyte[4]&1) << 4)
						| ((checkbyte[3]&1) << 3) | ((checkbyte[2]&1) << 2) | ((checkbyte[1]&1) << 1) | (((byte)(checkbyte[0]&1)))  ) ;
		dat[intnum] = getInt(bytedat , 0) ;

	}

	// 돈단위 수를 반환한다.
	public static String GetMoneyNumber(int num){
		// The Utils.43 text is appended before grouping, so its characters count toward the
		// positions that decide where separators go.
		String mstr = num + Messages.getString("Utils.43") ;
		String str = Messages.getString("Utils.44") ;
		for ( int i = 0 ; i < mstr.length() ; i++ ){
			str += mstr.substring(i, i + 1) ;
			// 자릿수 구분이 들어가야하는 부분이면
			if ( ( i < mstr.length() - 1 ) && (mstr.length() - i)%3 == 1 ){
					str += Messages.getString("Utils.45") ;
			}
		}
		return str ;
	}

	// 문자열을 바이트데이터 배열으로 변환한다.
	public static void GetArrayByString(byte[] dat,String str,String del){
		int po = 0 ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			// Walks a single-character delimiter: the search starts one past po, and from the
			// second item on po skips the delimiter itself. For "3,15,7" with ",": item 0 is "3",
			// item 1 is "15", item 2 runs to the end as "7". Stops when the string or dat runs
			// out; unused slots keep their old values.
			int len = str.indexOf(del, po + 1) ;
			if ( len == -1 ) len = str.length() ;
			if ( i > 0 ) po += 1 ;
			// The parsed int is narrowed to a byte, so 300 is stored as 44; non-numeric text
			// throws NumberFormatException to the caller.
			dat[i] = (byte)Integer.parseInt(str.substring(po ,len)) ;
			po = len ;
			if ( po >= str.length() ) break ;
		}
	}

	// 문자열을 데이터 배열으로 변환한다.
	public static void GetArrayByString(int[] dat,String str,String del){
		int po = 0 ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			int len = str.indexOf(del, po + 1) ;
			if ( len == -1 ) len = str.length() ;
			if ( i > 0 ) po += 1 ;
			dat[i] = Integer.parseInt(str.substring(po ,len)) ;
			po = len ;
			if ( po >= str.length() ) break ;
		}
	}

	// 문자열을 데이터 배열으로 변환한다.
	public static int GetArrayByString(long[] dat,String str,String del){
		int po = 0 ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			int len = str.indexOf(del, po + 1) ;
			if ( len == -1 ) len = str.length() ;
			if ( i > 0 ) po += 1 ;
			dat[i] = Long.parseLong(str.substring(po ,len)) ;
			po = len ;
			// Returns how many values were stored, e.g. 3 for "3,15,7", or dat.length when the
			// array filled first.
			if ( po >= str.length() ) return i+1 ;
		}
		return dat.length ;
	}

	// 문자열을 데이터 배열으로 변환한다.
	public static int GetArrayByString(String[] dat,String str,String del){
		int po = 0 ;
		int count = 0 ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			int len = str.indexOf(del, po + 1) ;
			if ( len == -1 ) len = str.length() ;
			if ( i > 0 ) po += 1 ;
			// Tokens stay as text, so an empty token between adjacent delimiters becomes "" and is
			// counted.
			dat[i] = str.substring(po ,len) ;
			count++ ;
			po = len ;
			if ( po >= str.length() ) break ;
		}
		return count ;
	}

	// 데이터배열을 문자열로 변환한다.
	public static String GetStringByArray(byte[] dat,String del){
		// Starts from the Utils.46 text and puts del only between elements, never after the last;
		// an empty array returns just that starting text.
		String str = Messages.getString("Utils.46") ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			str += dat[i] ;
			if ( i < dat.length - 1 ) str += del ;
		}
		return str ;
	}

	// 데이터배열을 문자열로 변환한다.
	public static String GetStringByArray(int[] dat,String del){
		String str = Messages.getString("Utils.47") ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			str += dat[i] ;
			if ( i < dat.length - 1 ) str += del ;
		}
		return str ;
	}

	// 문자열배열을 문자열로 변환한다.
	public static String GetStringByArray(String[] dat,String del){
		String str = Messages.getString("Utils.48") ;
		for ( int i = 0 ; i < dat.length ; i++ ){
			str += dat[i] ;
			if ( i < dat.length - 1 ) str += del ;
		}
		return str ;
	}

	// 팬데이터 바이트값 인코딩한다.
	public static byte GetEncodeData(byte num){
		// A fixed permutation of the eight bits, each output bit taken from one input bit;
		// GetDecodeData applies the inverse, so decoding restores the byte: 1 encodes to 64 and 64
		// decodes back to 1.
		bit[0] = (byte)((num >> 5) & 1) ;
		bit[1] = (byte)((num >> 3) & 1) ;
		bit[2] = (byte)((num >> 7) & 1) ;
		bit[3] = (byte)((num >> 1) & 1) ;
		bit[4] = (byte)((num >> 4) & 1) ;
		bit[5] = (byte)((num >> 2) & 1) ;
		bit[6] = (byte)((num >> 0) & 1) ;
		bit[7] = (byte)((num >> 6) & 1) ;
		int ret = ((bit[7]&1) << 7) | ((bit[6]&1) << 6) | ((bit[5]&1) << 5) | ((bit[4]&1) << 4)
						| ((bit[3]&1) << 3) | ((bit[2]&1) << 2) | ((bit[1]&1) << 1) | (((byte)(bit[0]&1)))  ;
		return (byte)ret ;
	}

	// 팬데이터 바이트값 디코딩한다.
	public static byte GetDecodeData(byte num){
		// Inverse of GetEncodeData's permutation; both fill all eight slots of the shared bit
		// array before reading it.
		bit[0] = (byte)((num >> 6) & 1) ;
		bit[1] = (byte)((num >> 3) & 1) ;
		bit[2] = (byte)((num >> 5) & 1) ;
		bit[3] = (byte)((num >> 1) & 1) ;
		bit[4] = (byte)((num >> 4) & 1) ;
		bit[5] = (byte)((num >> 0) & 1) ;
		bit[6] = (byte)((num >> 7) & 1) ;
		bit[7] = (byte)((num >> 2) & 1) ;
		int ret = ((bit[7]&1) << 7) | ((bit[6]&1) << 6) | ((bit[5]&1) << 5) | ((bit[4]&1) << 4)
				| ((bit[3]&1) << 3) | ((bit[2]&1) << 2) | ((bit[1]&1) << 1) | (((byte)(bit[0]&1)))  ;
		return (byte)ret ;
	}

	// 4자리 숫자로 인코딩된값을 얻는다.
	public static int GetEncode(int num){
		byte[] dat = new byte[8] ;
		// Bytes are reordered as well as permuted: result byte 0 comes from input byte 1, byte 1
		// from byte 3, byte 2 from byte 0, byte 3 from byte 2. GetEncode(1) moves the 1 into byte
		// 2, encodes it to 64, and returns 64 << 16 = 4,194,304.
		dat[0] = (byte)((num >> 8) & 0xFF) ;
		dat[1] = (byte)((num >> 24) & 0xFF) ;
		dat[2] = (byte)((num >> 0) & 0xFF) ;
		dat[3] = (byte)((num >> 16) & 0xFF) ;
		dat[4] = GetEncodeData(dat[0]) ;
		dat[5] = GetEncodeData(dat[1]) ;
		dat[6] = GetEncodeData(dat[2]) ;
		dat[7] = GetEncodeData(dat[3]) ;
		int ret = getInt(dat , 4) ;
		return ret ;
	}

	// 4자리 숫자로 디코딩된값을 얻는다.
	public static int GetDecode(int num){
		byte[] dat = new byte[8] ;
		// Undoes GetEncode by decoding each byte from the position GetEncode moved it to:
		// GetDecode(4,194,304) takes byte 2 (64), decodes it to 1 and returns 1.
		dat[0] = (byte)((num >> 16) & 0xFF) ;
		dat[1] = (byte)((num >> 0) & 0xFF) ;
		dat[2] = (byte)((num >> 24) & 0xFF) ;
		dat[3] = (byte)((num >> 8) & 0xFF) ;
		dat[4] = GetDecodeData(dat[0]) ;
		dat[5] = GetDecodeData(dat[1]) ;
		dat[6] = GetDecodeData(dat[2]) ;
		dat[7] = GetDecodeData(dat[3]) ;
		int ret = getInt(dat , 4) ;
		return ret ;
	}

	// 년월일을 하나의 int값으로 묶는다.
	public int GetClaInt(short year,byte mon,byte day){
		// Packs year into the top 16 bits, month into bits 8 to 15 and day into the low byte via
		// the shared bit array: year 1, month 2, day 3 gives 0x00010203 = 66051.
		bit[3] = (byte)((year >> 8) & 0xFF) ;
		bit[2] = (byte)((year >> 0) & 0xFF) ;
		bit[1] = (byte)(mon & 0xFF) ;
		bit[0] = (byte)(day & 0xFF) ;
		return getInt(bit,0) ;
	}

	// 36개의 데이터를 9개의 int값 문자열로 인코딩한다.
	public String PanEncode(int[] dat){
		String val = Messages.getString("Utils.49") ;
		// Scatters the low 8 bits of 36 values into 9 ints, four per int, in a fixed index order
		// that PanDecode reverses; dat must hold at least 36 entries.
		int[] BlockState = {
				(((int)dat[8]&0xFF) << 24 ) | (((int)dat[24]&0xFF) << 16) | (((int)dat[0]&0xFF) << 8 ) | ((int)dat[14]&0xFF),
				(((int)dat[2]&0xFF) << 24 ) | (((int)dat[23]&0xFF) << 16) | (((int)dat[22]&0xFF) << 8 ) | ((int)dat[29]&0xFF),
				(((int)dat[31]&0xFF) << 24 ) | (((int)dat[21]&0xFF) << 16) | (((int)dat[1]&0xFF) << 8 ) | ((int)dat[16]&0xFF),
				(((int)dat[34]&0xFF) << 24 ) | (((int)dat[9]&0xFF) << 16) | (((int)dat[35]&0xFF) << 8 ) | ((int)dat[18]&0xFF),
				(((int)dat[10]&0xFF) << 24 ) | (((int)dat[4]&0xFF) << 16) | (((int)dat[17]&0xFF) << 8 ) | ((int)dat[11]&0xFF),
				(((int)dat[15]&0xFF) << 24 ) | (((int)dat[5]&0xFF) << 16) | (((int)dat[28]&0xFF) << 8 ) | ((int)dat[32]&0xFF),
				(((int)dat[20]&0xFF) << 24 ) | (((int)dat[12]&0xFF) << 16) | (((int)dat[33]&0xFF) << 8 ) | ((int)dat[6]&0xFF),
				(((int)dat[25]&0xFF) << 24 ) | (((int)dat[27]&0xFF) << 16) | (((int)dat[13]&0xFF) << 8 ) | ((int)dat[30]&0xFF),
				(((int)dat[7]&0xFF) << 24 ) | (((int)dat[26]&0xFF) << 16) | (((int)dat[19]&0xFF) << 8 ) | ((int)dat[3]&0xFF)
		} ;
		// An int whose top byte is 128 or more prints with a minus sign; Integer.parseInt in
		// PanDecode reads it back to the same bits.
		val = BlockState[0] + Messages.getString("Utils.50") + BlockState[1] + Messages.getString("Utils.51") + BlockState[2] + Messages.getString("Utils.52") + BlockState[3] + Messages.getString("Utils.53") + BlockState[4] + Messages.getString("Utils.54") + BlockState[5] + Messages.getString("Utils.55") + BlockState[6] + Messages.getString("Utils.56") + BlockState[7] + Messages.getString("Utils.57") + BlockState[8] ;
		return val ;
	}

	// 팬알고리즘을 복호화한다.
	public void PanDecode(int[] dat,String str,String del){
		int[] ndat = new int[9] ;
		int po = 0 ;
		// Reads exactly nine numbers with the single-character delimiter walk of GetArrayByString;
		// with fewer, po passes the end and substring throws.
		for ( int i = 0 ; i < ndat.length ; i++ ){
			int len = str.indexOf(del, po + 1) ;
			if ( len == -1 ) len = str.length() ;
			if ( i > 0 ) po += 1 ;
			ndat[i] = Integer.parseInt(str.substring(po ,len)) ;
			po = len ;
		}
		// Each unpacked value is 0..255, so values above 255 or negative before PanEncode come
		// back only as their low byte.
		dat[8] = (ndat[0] >> 24) & 0xFF ;
		dat[24] = (ndat[0] >> 16) & 0xFF ;
		dat[0] = (ndat[0] >> 8) & 0xFF ;
		dat[14] = (ndat[0] >> 0) & 0xFF ;
		dat[2] = (ndat[1] >> 24) & 0xFF ;
		dat[23] = (ndat[1] >> 16) & 0xFF ;
		dat[22] = (ndat[1] >> 8) & 0xFF ;
		dat[29] = (ndat[1] >> 0) & 0xFF ;
		dat[31] = (ndat[2] >> 24) & 0xFF ;
		dat[21] = (ndat[2] >> 16) & 0xFF ;
		dat[1] = (ndat[2] >> 8) & 0xFF ;
		dat[16] = (ndat[2] >> 0) & 0xFF ;
		dat[34] = (ndat[3] >> 24) & 0xFF ;
		dat[9] = (ndat[3] >> 16) & 0xFF ;
		dat[35] = (ndat[3] >> 8) & 0xFF ;
		dat[18] = (ndat[3] >> 0) & 0xFF ;
		dat[10] = (ndat[4] >> 24) & 0xFF ;
		dat[4] = (ndat[4] >> 16) & 0xFF ;
		dat[17] = (ndat[4] >> 8) & 0xFF ;
		dat[11] = (ndat[4] >> 0) & 0xFF ;
		dat[15] = (ndat[5] >> 24) & 0xFF ;
		dat[5] = (ndat[5] >> 16) & 0xFF ;
		dat[28] = (ndat[5] >> 8) & 0xFF ;
		dat[32] = (ndat[5] >> 0) & 0xFF ;
		dat[20] = (ndat[6] >> 24) & 0xFF ;
		dat[12] = (ndat[6] >> 16) & 0xFF ;
		dat[33] = (ndat[6] >> 8) & 0xFF ;
		dat[6] = (ndat[6] >> 0) & 0xFF ;
		dat[25] = (ndat[7] >> 24) & 0xFF ;
		dat[27] = (ndat[7] >> 16) & 0xFF ;
		dat[13] = (ndat[7] >> 8) & 0xFF ;
		dat[30] = (ndat[7] >> 0) & 0xFF ;
		dat[7] = (ndat[8] >> 24) & 0xFF ;
		dat[26] = (ndat[8] >> 16) & 0xFF ;
		dat[19] = (ndat[8] >> 8) & 0xFF ;
		dat[3] = (ndat[8] >> 0) & 0xFF ;
	}

	// 문자열의 숫자값을 더해서 반환시킨다.
	public int GetStringCount(String str){
		int ret = 0 ;
		for ( int i = 0 ; i < str.length() ; i++ ){
			// Adds the UTF-16 code of each character, e.g. "AB" gives 65 + 66 = 131; an empty
			// string gives 0.
			ret += str.charAt(i) ;
		}
		return ret ;
	}

	// 숫자의 끝자리 발음에 받침이 있으면 참을 리턴
	public static boolean GetLastNum_NextString(int num){
		
		boolean result = false ;
		
		// Only the last decimal digit decides: 0, 1, 3, 6, 7 and 8 give true, 2, 4, 5 and 9 false.
		// A negative num leaves a negative remainder that matches no case and returns false.
		switch (num % 10) {
		case 0:
		case 3:
		case 6:
		case 7:
		case 8:
		case 1:
			result = true ; 
			break;
		case 2:
		case 4:
		case 5:
		case 9:
			result = false ;
		default:
			break;
		}
		
		return result;
	}
	
	  // 대상이 되는 문자열에 매칭되는 글자열을 치환한다.
    public static String ChangeString(final String txt, String ch, String rch){
    	String rtxt = Messages.getString("Utils.58") ;
    	
    	int last = 0 ;
    	int po = txt.indexOf(ch);
    	
    	// Replaces every non-overlapping occurrence left to right, resuming after each match:
    	// "aXbXc" with ch "X" and rch "--" appends "a--b--c" to the Utils.58 text. ch must not be
    	// empty, because indexOf would keep matching at last without advancing.
    	while ( po >= 0 ){
    		rtxt += txt.substring(last, po) +rch ;
    		last = po + ch.length() ;
    		po = txt.indexOf(ch, last) ;
    	}
    	
    	// Copies whatever follows the final match; when the text ends in a match nothing remains.
    	if ( last < txt.length() ) {
    		rtxt += txt.substring(last, txt.length() );
    	}
    	
    	return rtxt;
    }

    public static String ParseDateTimeString(String s) {
        // Needs at least one space: splits on it, keeps only the first two pieces and turns dashes
        // in the second into colons, so "D 12-30-05" becomes "D 12:30:05".
        String[] temp = s.split(" ");
        if (temp.length >= 1) {
            temp[1] = temp[1].replace("-", ":");
        }

        return temp[0] + " " + temp[1];
    }

    public static long ParseDateTimeStringMillis(String s) {
        // Same parsing as getmillsecond: default time zone, and 0 when the text does not parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = 0L;
        try {
            Date d = sdf.parse(s);
            millis = d.getTime();
        } catch (ParseException ex) {
            System.err.println(ex);
        }
        return millis;
    }

    public static String getMD5Hash(String str){
		String hash = null;

		try {
			// Digests str's bytes in the platform default charset and renders the 16-byte digest
			// as an unsigned base-16 number; null is returned only if MD5 is unavailable.
			MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
			mMessageDigest.update(str.getBytes());
			hash = new BigInteger (1, mMessageDigest.digest()).toString(16);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hash;
	}

	public static String getUUID(Activity act){
		if(act == null)
			return "";

		// Joins the per-device ANDROID_ID and the build fingerprint with "_" and hashes them, so
		// the result stays the same for the same device and build.
		String androidId = Settings.Secure.getString(act.getContentResolver(),Settings.Secure.ANDROID_ID);

		String randombytes = androidId+"_"+Build.FINGERPRINT;

		return Utils.getMD5Hash(randombytes);
	}
}
