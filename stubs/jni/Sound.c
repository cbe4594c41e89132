/* Stands in for libSDForKakaoSound, the device's sound library behind com.landetix.sound.Sound: it plays
 * nothing, and keeps the state Sound asks for (init, loaded and playing sounds, volumes, all destroyed). */
#include <jni.h>
#include <string.h>

#define SLOTS 256

static int backLoad, effLoad[SLOTS];
static int backPlay, effPlay[SLOTS];
static int backVol, effVol;

JNIEXPORT jint JNICALL Java_com_landetix_sound_Sound_nativeInit(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeSetVolume(JNIEnv *env, jclass c, jint snd, jint eff)
{
	backVol = snd;
	effVol = eff;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeLoadBackSound(JNIEnv *env, jclass c, jbyteArray data)
{
	backLoad = 1;
	backPlay = 0;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativePlayBackSound(JNIEnv *env, jclass c)
{
	backPlay = backLoad;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeStopBackSound(JNIEnv *env, jclass c)
{
	backPlay = 0;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeDeleteBackSound(JNIEnv *env, jclass c)
{
	backLoad = backPlay = 0;
}

/* the handle is the effect number; -1 when it has no slot */
JNIEXPORT jint JNICALL Java_com_landetix_sound_Sound_nativeLoadEffSound(JNIEnv *env, jclass c, jbyteArray data, jint num)
{
	if (num < 0 || num >= SLOTS)
		return -1;
	effLoad[num] = 1;
	effPlay[num] = 0;
	return num;
}

/* Sound passes -1 for an effect whose load failed */
JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativePlayEffSound(JNIEnv *env, jclass c, jint h)
{
	if (h >= 0 && h < SLOTS)
		effPlay[h] = effLoad[h];
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeStopEffSound(JNIEnv *env, jclass c, jint h)
{
	if (h >= 0 && h < SLOTS)
		effPlay[h] = 0;
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeDeleteEffSound(JNIEnv *env, jclass c, jint h)
{
	if (h >= 0 && h < SLOTS)
		effLoad[h] = effPlay[h] = 0;
}

/* a flash effect is played once without being kept */
JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeFlashEffSound(JNIEnv *env, jclass c, jbyteArray data)
{
}

/* with no output an effect is over by the next frame; the back sound loops */
JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeSoundLoop(JNIEnv *env, jclass c)
{
	memset(effPlay, 0, sizeof effPlay);
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeAllPlayerStop(JNIEnv *env, jclass c)
{
	backPlay = 0;
	memset(effPlay, 0, sizeof effPlay);
}

JNIEXPORT void JNICALL Java_com_landetix_sound_Sound_nativeAllDeleteSound(JNIEnv *env, jclass c)
{
	backLoad = backPlay = 0;
	memset(effLoad, 0, sizeof effLoad);
	memset(effPlay, 0, sizeof effPlay);
}

JNIEXPORT jboolean JNICALL Java_com_landetix_sound_Sound_nativeIsAllDestroy(JNIEnv *env, jclass c)
{
	int i;
	for (i = 0; i < SLOTS; i++)
		if (effLoad[i])
			return JNI_FALSE;
	return backLoad == 0;
}
