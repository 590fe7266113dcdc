/*
 * Stand-in for the native renderer library gl2jni. The real renderer is not rebuilt: this plain
 * stand-in holds only the native methods that the Java code calls, draws nothing, and keeps just
 * what it is given to hand it back: the action mode, the wallpaper-effect switch, and the slots
 * and touches from which a tap on a slot is worked out.
 */
#include <jni.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_veldevo_magiclaunchersden_GL2JNILib_##name

static int actionMode = 0;
static int useVfx = 0;
static int width = 0;
static int slotCount = 0;
static float downX = 0;
static int moved = 0;
static int selected = -1;

FN(void, init)(JNIEnv *env, jclass cls, jint w, jint h) { width = w; }

FN(void, setApplist)(JNIEnv *env, jclass cls, jintArray idx)
{
	slotCount = idx ? (*env)->GetArrayLength(env, idx) : 0;
}

/* A touch starts at its down (setTouchsx), is moved by setMoveFlag(true), and ends at its up
 * (setTouchEndx). An up with no move since the down is a tap on the column under the down's x. */
FN(void, setTouchsx)(JNIEnv *env, jclass cls, jfloat x) { downX = x; moved = 0; }
FN(void, setMoveFlag)(JNIEnv *env, jclass cls, jboolean flag) { if (flag) moved = 1; }
FN(void, setTouchEndx)(JNIEnv *env, jclass cls, jfloat x)
{
	if (!moved && width > 0 && slotCount > 0 && downX >= 0 && downX < width)
		selected = (int)(downX * slotCount / width);
}

/* The slot under the last tap, once; -1 when there is none. */
FN(jint, getSelectApp)(JNIEnv *env, jclass cls)
{
	int ret = selected;
	selected = -1;
	return ret;
}

FN(void, setactionMode)(JNIEnv *env, jclass cls, jint mode, jint idx) { actionMode = mode; }
FN(jint, getactionMode)(JNIEnv *env, jclass cls) { return actionMode; }
FN(void, useVFX)(JNIEnv *env, jclass cls) { useVfx = 1; }
FN(void, unuseVFX)(JNIEnv *env, jclass cls) { useVfx = 0; }
FN(jint, getuseVFX)(JNIEnv *env, jclass cls) { return useVfx; }

/* Nothing is ever captured. */
FN(jint, getCaptureW)(JNIEnv *env, jclass cls) { return 0; }
FN(jint, getCaptureH)(JNIEnv *env, jclass cls) { return 0; }
FN(jint, drawCapture)(JNIEnv *env, jclass cls, jobject bitmap) { return 0; }

/* These keep nothing. */
FN(void, release)(JNIEnv *env, jclass cls) {}
FN(void, step)(JNIEnv *env, jclass cls) {}
FN(void, createCapture)(JNIEnv *env, jclass cls) {}
FN(void, loadShader)(JNIEnv *env, jclass cls, jint n, jstring vss, jstring fss) {}
FN(void, loadTexturePNG)(JNIEnv *env, jclass cls, jint n, jbyteArray png, jint length, jint max) {}
FN(void, loadTexturePNGEx)(JNIEnv *env, jclass cls, jint n, jbyteArray png, jint length, jint max) {}
FN(void, setTouchsy)(JNIEnv *env, jclass cls, jfloat y) {}
FN(void, setTouchdx)(JNIEnv *env, jclass cls, jfloat x) {}
FN(void, setTouchdy)(JNIEnv *env, jclass cls, jfloat y) {}
FN(void, resetMoveX)(JNIEnv *env, jclass cls) {}
FN(void, setTouchEventtime)(JNIEnv *env, jclass cls, jlong ms) {}
FN(void, resetchangeApplication)(JNIEnv *env, jclass cls) {}
FN(void, changeSkin)(JNIEnv *env, jclass cls, jint idx) {}
FN(void, changeSwipeEffect)(JNIEnv *env, jclass cls, jint mode) {}
