/*
 * Shows the wallpaper effect list screen with a banner ad laid over its bottom. One static layout
 * and ad view pair is shared by every instance of this screen. m_AdMob builds the pair when it is
 * absent; the handler posts it from onCreate and onResume. m_AdMobDel removes and destroys the
 * pair in onPause and onDestroy. m_AdMob uses selfInstance as its context, so onCreate sets that
 * field before posting.
 */
package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TaskWallpaperEffectActivity extends Activity {
	final Handler mHandler = new Handler();
	/**
	 * Points at the newest instance; the runnables use it as the context and as the activity to
	 * add the ad to.
	 */
	static TaskWallpaperEffectActivity selfInstance;
	private static LinearLayout m_AdLayout = null;
	private static AdView m_AdView = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpapereffectlist);
        selfInstance = this;
        if(m_AdLayout == null){
        	// The post runs the build later on the main thread, after onCreate has returned.
        	mHandler.post(m_AdMob);
        }
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Removing the ad here means every resume rebuilds it, since onResume then sees m_AdLayout
		// as null.
		if(m_AdLayout != null){
			m_AdMobDel.run();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(m_AdLayout == null){
			mHandler.post(m_AdMob);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The finished screen is let go, unless a newer one has already taken its place.
		if(selfInstance == this){
			selfInstance = null;
		}
		if(m_AdLayout != null){
			m_AdMobDel.run();
		}
	}
	public Runnable m_AdMob = new Runnable() {
	 	public synchronized void run() {
	 		// Both fields change together, so this check passes only when no ad pair exists.
	 		if(m_AdLayout == null && m_AdView == null){
	 			m_AdLayout = new LinearLayout( selfInstance);
	 			m_AdView = new AdView( selfInstance , AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	 			m_AdView.loadAd(new AdRequest());
	 			m_AdLayout.addView(m_AdView);
	 			m_AdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	 			// A full-size overlay whose gravity keeps the banner at the bottom centre of the
	 			// screen.
	 			selfInstance.addContentView(m_AdLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	 		}
	 	}
	};

	public Runnable m_AdMobDel = new Runnable() {
		public synchronized void run() {
			if(m_AdLayout != null && m_AdView != null){
				m_AdLayout.removeView(m_AdView);
				m_AdView.destroy();
				((ViewGroup) m_AdLayout.getParent()).removeView(m_AdLayout);
				// Nulling both fields lets the next m_AdMob run create a fresh pair.
				m_AdLayout = null;
				m_AdView = null;
			}
		}
	};
}
