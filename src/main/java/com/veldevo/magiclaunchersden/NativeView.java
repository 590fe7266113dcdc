/*
 * Shows the native frame capture as an overlay view: the bitmap is sized once from the capture
 * dimensions when the view is built, refilled by drawCapture on each draw, and painted against the
 * left edge and bottom.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class NativeView extends View
{
	private Bitmap bitmap = null;
	private boolean drawflag = false;
	
	public NativeView(Context context)
	{
		super(context);
		
		int w = GL2JNILib.getCaptureW();
		int h = GL2JNILib.getCaptureH();
		
		if( w > 0 && h > 0 )
			bitmap = Bitmap.createBitmap( w, h, Bitmap.Config.RGB_565 );
	}
	
	@Override protected void onDraw(Canvas canvas)
	{
		// Set before any check, so getdrawFlag becomes true after the first draw even when nothing
		// is painted.
		drawflag = true;
		
		if( bitmap != null )
		{
			//write the bitmap here...
			int ret = GL2JNILib.drawCapture( bitmap );
			if( ret != 0 )
			{
				// Bottom-aligns the image: with a view 800 high and a capture 600 high, it is
				// drawn at y = 200.
				canvas.drawBitmap( bitmap, 0, this.getHeight() - GL2JNILib.getCaptureH(), null );
			}
		}
	}
	
	public boolean getdrawFlag()
	{
		return( drawflag );
	}
}
