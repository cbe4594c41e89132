/* libSDForKakaoNDKUtils: the value encodes and check values of com.landetix.nativeengine.NativeUtils.
 * Net_Encode and the SetEncode family are local mirrors that are compared long after they are made,
 * across reseeds (a daily-mission reply may reseed in the middle of a stage), so they do not use the
 * net seed. The one-shot check values posted with a request (stage, quest, thief, PVP ends, the
 * mission digest) mix in the seed the server last sent. Plain FNV-1a and multiply-xorshift mixing. */
#include <jni.h>
#include <stdint.h>

#define FNV_BASIS 2166136261u
#define FNV_PRIME 16777619u
#define K1 0x7feb352du
#define K2 0x846ca68bu
#define K0 0x5bd1e995u

static uint32_t seed = FNV_BASIS;	/* FNV-1a of the last seed string */
static uint32_t digest = FNV_BASIS;	/* mission-array digest since NET_SetArray */

static uint32_t mix(uint32_t h, uint32_t v)
{
	int i;
	for (i = 0; i < 4; i++, v >>= 8)
		h = (h ^ (v & 0xff)) * FNV_PRIME;
	return h;
}

static uint32_t mixStr(JNIEnv *env, uint32_t h, jstring s)
{
	const char *c, *p;
	if (s == NULL)
		return h;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	for (p = c; *p; p++)
		h = (h ^ (uint8_t)*p) * FNV_PRIME;
	(*env)->ReleaseStringUTFChars(env, s, c);
	return h;
}

/* a value in 1..0x7fffffff */
static jint pos(uint32_t h)
{
	return (jint)(h % 0x7fffffffu) + 1;
}

/* inverse of an odd number modulo 2^32 (Newton's iteration) */
static uint32_t inv(uint32_t a)
{
	uint32_t x = a;
	int i;
	for (i = 0; i < 5; i++)
		x *= 2 - a * x;
	return x;
}

JNIEXPORT void JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeSetNetEncode(JNIEnv *env, jclass c, jstring key)
{
	seed = mixStr(env, FNV_BASIS, key);
}

/* a bijection on 32-bit values */
JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetNetEncode(JNIEnv *env, jclass c, jint v)
{
	uint32_t x = (uint32_t)v ^ K0;
	x ^= x >> 16; x *= K1;
	x ^= x >> 16; x *= K2;
	x ^= x >> 16;
	return (jint)x;
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetNetDecode(JNIEnv *env, jclass c, jint v)
{
	uint32_t x = (uint32_t)v;
	x ^= x >> 16; x *= inv(K2);
	x ^= x >> 16; x *= inv(K1);
	x ^= x >> 16;
	return (jint)(x ^ K0);
}

JNIEXPORT void JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeSetNewArray(JNIEnv *env, jclass c)
{
	digest = FNV_BASIS;
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetEndArray(JNIEnv *env, jclass c)
{
	return pos(mix(digest, seed));
}

JNIEXPORT void JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeInsertNetMissionArray(JNIEnv *env, jclass c, jint idx, jint level, jint plus)
{
	digest = mix(mix(mix(mix(digest, 1), idx), level), plus);
}

JNIEXPORT void JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeInsertNetDailyMissionArray(JNIEnv *env, jclass c, jint idx, jint plus)
{
	digest = mix(mix(mix(digest, 2), idx), plus);
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetNetEncodeByEndPage(JNIEnv *env, jclass c,
		jint d0, jint d1, jint d2, jint d3, jint d4, jint d5, jint d6, jint d7, jint d8)
{
	return pos(mix(mix(mix(mix(mix(mix(mix(mix(mix(seed, d0), d1), d2), d3), d4), d5), d6), d7), d8));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetNetEncodeByQuestPage(JNIEnv *env, jclass c,
		jint s0, jint s1, jint d0, jint d1, jint idx, jint check)
{
	return pos(mix(mix(mix(mix(mix(mix(seed, s0), s1), d0), d1), idx), check));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetNetEncodeByThiefEnd(JNIEnv *env, jclass c, jint stage)
{
	return pos(mix(seed, stage));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetPVPEndPage(JNIEnv *env, jclass c,
		jint score, jint nSeed, jstring url, jstring name, jstring rand)
{
	return pos(mixStr(env, mixStr(env, mixStr(env, mix(mix(seed, score), nSeed), url), name), rand));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetEncode(JNIEnv *env, jclass c,
		jlong idx, jint num, jint level, jint exp)
{
	return pos(mix(mix(mix(mix(mix(FNV_BASIS, (uint32_t)idx), (uint32_t)((uint64_t)idx >> 32)), num), level), exp));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetEncode3(JNIEnv *env, jclass c, jint a, jint b, jint v)
{
	return pos(mix(mix(mix(FNV_BASIS, a), b), v));
}

JNIEXPORT jint JNICALL Java_com_landetix_nativeengine_NativeUtils_nativeGetItemEncode(JNIEnv *env, jclass c,
		jint count, jint type, jint itemType, jint item, jint nSeed, jint v)
{
	return pos(mix(mix(mix(mix(mix(mix(FNV_BASIS, count), type), itemType), item), nSeed), v));
}

/* nothing is decoded: the string comes back as it is */
JNIEXPORT jstring JNICALL Java_com_landetix_nativeengine_NativeUtils_nativegetStringTable(JNIEnv *env, jclass c, jstring str)
{
	return str;
}
