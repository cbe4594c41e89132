/*
 * Calls NativeUtils' static encoders directly. The two encode functions must give the same result
 * for the same arguments, and different results when certain arguments change. Net_Encode must
 * invert through NET_Decode and give the same value after a new seed. The mission digest must
 * depend only on what was inserted since the last NET_SetArray.
 */
package com.landetix.nativeengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The static wrappers, called before any NativeUtils is built. */
public class NativeUtilsTest {

	@Test
	public void encode3IsPositiveAndDeterministic()
	{
		assertTrue(NativeUtils.SetEncode3(0, 0, 0) > 0);
		assertTrue(NativeUtils.SetEncode3(7, 3, 120) > 0);
		assertEquals(NativeUtils.SetEncode3(7, 3, 120), NativeUtils.SetEncode3(7, 3, 120));
	}

	@Test
	public void generalsGetDifferentEncodes()
	{
		assertNotEquals(NativeUtils.SetEncode(1, 5, 1, 0), NativeUtils.SetEncode(2, 5, 1, 0));
		// The first and third arguments each change the result on their own; the second and fourth
		// are held fixed.
		assertNotEquals(NativeUtils.SetEncode(1, 5, 1, 0), NativeUtils.SetEncode(1, 5, 2, 0));
		assertEquals(NativeUtils.SetEncode(1, 5, 1, 0), NativeUtils.SetEncode(1, 5, 1, 0));
	}

	@Test
	public void netEncodeRoundTripsAndSurvivesReseed()
	{
		NativeUtils.SetNetEncodeSeed("a");
		int e = NativeUtils.Net_Encode(1234);
		assertEquals(1234, NativeUtils.NET_Decode(e));
		NativeUtils.SetNetEncodeSeed("b");
		// After reseeding with another string, 1234 still encodes to the same value, so a value
		// encoded earlier keeps decoding the same way.
		assertEquals(e, NativeUtils.Net_Encode(1234));
		assertNotEquals(e, NativeUtils.Net_Encode(1235));
	}

	@Test
	public void missionDigestFollowsInsertsAndResets()
	{
		NativeUtils.SetNetEncodeSeed("s");
		NativeUtils.NET_SetArray();
		int empty = NativeUtils.NET_GetArray();
		NativeUtils.NET_InsertMissionArray(3, 1, 5);
		int one = NativeUtils.NET_GetArray();
		assertNotEquals(empty, one);
		NativeUtils.NET_SetArray();
		NativeUtils.NET_InsertMissionArray(3, 1, 6);
		assertNotEquals(one, NativeUtils.NET_GetArray());
		NativeUtils.NET_SetArray();
		NativeUtils.NET_InsertMissionArray(3, 1, 5);
		// Inserting the same entry after a reset gives the earlier digest again, so nothing from
		// before the reset carries over.
		assertEquals(one, NativeUtils.NET_GetArray());
		NativeUtils.NET_SetArray();
		assertEquals(empty, NativeUtils.NET_GetArray());
	}
}
