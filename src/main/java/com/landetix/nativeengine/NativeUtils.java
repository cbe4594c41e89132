/*
 * Static wrappers over native methods from a library loaded when the class initializes. Every
 * public method makes exactly one native call inside a synchronized block on one shared lock, so
 * only one of these calls runs at a time, across all threads. The lock covers each call on its
 * own, not a series of them. A caller that needs two calls to run back to back, such as
 * NET_SetArray followed by insert methods, must serialize them itself. Arguments and results pass
 * through unchanged.
 */
package com.landetix.nativeengine;

public class NativeUtils {


	/**
	 * The lock is private, so no outside code can synchronize on it and block these calls.
	 */
	private static final Object sync = new Object();
	static
	{
	
		// If loading fails, the UnsatisfiedLinkError escapes class initialization and leaves the
		// class unusable; any later use throws NoClassDefFoundError.
		System.loadLibrary("SDForKakaoNDKUtils");
	}

	/**
	 * All members are static, so an instance carries no state.
	 */
	public NativeUtils()
	{
	}


	public static void SetNetEncodeSeed(String key_)
	{
		// The void methods return nothing to Java, so any effect they have is held on the native
		// side.
		synchronized (sync) {
			nativeSetNetEncode(key_);
		}
	}
	public static int Net_Encode(int dat0_)
	{
		synchronized (sync) {
			return nativeGetNetEncode(dat0_);
		}
	}
	public static int NET_Decode(int dat0_)
	{
		synchronized (sync) {
			return nativeGetNetDecode(dat0_);
		}
	}

	public static void NET_SetArray()
	{
		synchronized (sync) {
			 nativeSetNewArray();
		}
	}

	public static int NET_GetArray()
	{
		synchronized (sync) {
			return nativeGetEndArray();
		}
	}
	
	/**
	 * The nine ints are passed in the same order to the native method.
	 */
	public static int NET_EndGamePage(int dat0_, int dat1_, int dat2_, int dat3_, int dat4_, int dat5_, int dat6_, int dat7_,int dat8_)
	{
		synchronized (sync) {
			return nativeGetNetEncodeByEndPage(dat0_, dat1_, dat2_, dat3_, dat4_,  dat5_, dat6_, dat7_, dat8_);
		}
	}
	
	public static int NET_ThiefEnd(int stage_)
	{
		synchronized (sync) {
			return nativeGetNetEncodeByThiefEnd(stage_);
		}
	}
	
	public static int NET_QuestPage(int srcData0, int srcData1, int dat0_, int dat1_, int dataIdx_, int srcCheckData)
	{
		synchronized (sync) {
			return nativeGetNetEncodeByQuestPage(srcData0, srcData1, dat0_, dat1_, dataIdx_, srcCheckData);
		}
	}
	
	/**
	 * The three strings go to native code as Java strings; this wrapper does not check them.
	 */
	public static int NET_PvpEndPage(int score_, int nSeed, String strURL_, String strName_, String rand_)
	{
		synchronized (sync) {
			return nativeGetPVPEndPage(score_, nSeed, strURL_, strName_, rand_);
		}
	}
	
	public static void NET_InsertMissionArray(int idx,int dat0_, int dat1_)
	{
		synchronized (sync) {
			nativeInsertNetMissionArray(idx,dat0_, dat1_);
		}
	}
	
	public static void NET_InsertDailyMissionArray(int idx,int dat0_)
	{
		synchronized (sync) {
			nativeInsertNetDailyMissionArray(idx,dat0_);
		}
	}
	
	
	/**
	 * Despite the Set prefix, this returns the native result, and it takes the time as a long
	 * where SetEncode3 takes an int.
	 */
	public static int SetEncode(long nTime_, int nSeed, int nStTime, int nEndTime)
	{
		synchronized (sync) {
			return nativeGetEncode(nTime_, nSeed, nStTime, nEndTime);
		}
	}

	public static int SetEncode3(int nTime_, int nSeed, int nValue)
	{
		synchronized (sync) {
			return nativeGetEncode3(nTime_, nSeed, nValue);
		}
	}

	public static int SetItemEncode(int nCount_, int nType, int nItemType, int nItem, int nSeed, int nValue)
	{
		synchronized (sync) {
			return nativeGetItemEncode(nCount_, nType, nItemType, nItem, nSeed, nValue);
		}
	}

	/**
	 * This is the only wrapper that returns a String.
	 */
	public static String getStringTable(String str)
	{
		synchronized (sync) {
			return nativegetStringTable(str);
		}
	}


	/**
	 * These natives are private, so Java code reaches them only through the locked wrappers above,
	 * and each binds to the loaded library by its JNI name.
	 */
	private static native void nativeSetNetEncode(String key_);

	private static native int nativeGetNetEncode(int dat0_);
	private static native int nativeGetNetDecode(int dat0_);

	private static native void nativeSetNewArray();
	private static native int nativeGetEndArray();

	private static native int nativeGetNetEncodeByEndPage(int dat0_, int dat1_, int dat2_, int dat3_, int dat4_, int dat5_, int dat6_, int dat7_,int dat8_);
	private static native int nativeGetNetEncodeByQuestPage(int srcData0, int srcData1, int dat0_, int dat1_, int dataIdx_, int srcCheckData);
	private static native int nativeGetNetEncodeByThiefEnd(int stage_);
	private static native int nativeGetPVPEndPage(int score_, int nSeed, String strURL_, String strName_, String rand_);
	
	private static native void nativeInsertNetMissionArray(int idx,int dat0_, int dat1_);
	private static native void nativeInsertNetDailyMissionArray(int idx,int dat0_);
 
	
	private static native int nativeGetEncode(long nTime_, int nSeed, int nStTime, int nEndTime);
	private static native int nativeGetEncode3(int nTime_, int nSeed, int nValue);

	private static native int nativeGetItemEncode(int nCount, int nType, int nItemType, int nItem, int nSeed, int nValue);

	private static native String nativegetStringTable(String str);
}
