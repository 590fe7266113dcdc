/*
 * Declares the Java entry points into the native gl2jni library, so every call here runs native
 * code. The static block loads that library when the class is first initialized. The methods fall
 * into surface setup, texture loading, frame capture, and scene state such as positions, textures,
 * touch coordinates and the action mode. MainActivity pushes raw touch positions and press
 * duration through the setters and reads back the action mode. NativeView sizes a bitmap from the
 * capture width and height and fills it with drawCapture.
 */
package com.veldevo.magiclaunchersden;

import android.graphics.Bitmap;

public class GL2JNILib
{
	// create
	public static native void paramInit();
	public static native void init(int width, int height);
	public static native void loadShader(int n, String vss, String fss);
	public static native void step();
	public static native void clearSurface();
	public static native void release();
	
	// create texture
	public static native void createTexture(int n, int length, int max);
	public static native void clearTexture(int x, int y, int w, int h, int format);
	public static native void loadTexture(int n, byte[] texdat, int length, int max );
	public static native void loadTextureEx(int n, int[] dat, int length, int max, int size );
	public static native void loadTexturePNG(int n, byte[] pngdat, int length, int max );
	public static native void loadTexturePNGEx(int n, byte[] pngdat, int length, int max );
	public static native void uploadTexture(int n, int[] dat, int x, int y, int w, int h, int size );
	public static native void loadBgVFXTexture(int n);
	
	// capture
	public static native void createCapture();
	/**
	 * Fills the given bitmap from the native capture; NativeView paints the bitmap only when the
	 * returned value is non-zero.
	 */
	public static native int drawCapture(Bitmap bitmap);
	/**
	 * Capture size reported by native code; NativeView creates its bitmap only when both values
	 * are above zero, and it uses the height to bottom-align the drawn image.
	 */
	public static native int getCaptureW();
	public static native int getCaptureH();
	
	// draw
	public static native int getactionMode();
	public static native void setCubePosition(int stg, float x, float y, float z);
	public static native void setPageidxPosition(int stg, float x, float y, float z);
	public static native void setBgPosition(float x, float y, float z);
	public static native void setBoardPosition(float x, float y, float z);
	public static native void setSelecterPosition(float x, float y, float z);
	public static native void setDustPosition(float x, float y, float z);
	public static native void setTouchsx(float x);
	public static native void setTouchsy(float y);
	public static native void setTouchdx(float x);
	public static native void setTouchdy(float y);
	public static native void setTouchSize(float x);
	public static native void setTouchEndx(float x);
	/**
	 * Set true on ACTION_MOVE and false on ACTION_DOWN and ACTION_UP, so native code can tell a
	 * drag in progress from a tap.
	 */
	public static native void setMoveFlag(boolean flag);
	public static native void setCubeTexture(int n);
	public static native void setBoardTexture(int n);
	public static native int moveAction();
	public static native void resetMoveX();
	public static native void setactionMode(int mode, int idx);
	public static native void setBgTexture(int n);
	public static native void setSelecterTexture(int n);
	public static native void setDustTexture(int n);
	public static native void setApplist(int[] idx);
	/**
	 * Receives the milliseconds between touch down and touch up, as measured in
	 * MainActivity.onTouchEvent.
	 */
	public static native void setTouchEventtime(long ms);
	public static native void Clearstep();
	public static native void changeSkin(int idx);
	public static native void setPageidxTexture(int n);
	public static native void setMode(int n);
	public static native void setBgUV(int n);
	public static native void setBgUVEx(int n, float u, float v);
	public static native void setBgVertex(int n);
	public static native int getSelectApp();
	public static native void createClearicon(byte[] pngdat);
	public static native void uploadClearicon(int n, int width, int height);
	public static native void setkeepbasex();
	public static native void setBgVFXTexture(int n);
	public static native void fileop(String name);
	public static native void useVFX();
	public static native int getuseVFX();
	public static native void unuseVFX();
	public static native void resetchangeApplication();
	public static native void changeSwipeEffect(int mode);
	
	static
	{
		// Runs once, on first use of the class, so the native methods are bound before any of them
		// is called; if the library cannot be loaded, the class fails to initialize.
		System.loadLibrary("gl2jni");
	}
}
