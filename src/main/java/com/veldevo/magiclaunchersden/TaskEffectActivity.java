/*
 * Shows the effect list screen and lays a banner ad over it at the bottom. The ad layout and ad
 * view are static, so every instance of this screen shares one pair. The handler posts m_AdMob to
 * build the pair in onCreate and onResume when it is absent. m_AdMobDel tears it down in onPause
 * and onDestroy. m_AdMob builds its views with selfInstance as the context, so onCreate sets that
 * field before it posts.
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

public class TaskEffectActivity extends Activity {
	final Handler mHandler = new Handler();
	/**
	 * Holds the most recently created instance; both runnables reach the activity only through
	 * this field.
	 */
	static TaskEffectActivity selfInstance;
	private static LinearLayout m_AdLayout = null;
	private static AdView m_AdView = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectlist);
        selfInstance = this;
        if(m_AdLayout == null){
        	// Posting defers the build to a later pass of the main thread's queue instead of doing
        	// it inside onCreate.
        	mHandler.post(m_AdMob);
        }
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Dropping the ad on pause means onResume always finds m_AdLayout null and rebuilds it.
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
	 		// The pair is set and cleared together, so both are null or both are set.
	 		if(m_AdLayout == null && m_AdView == null){
	 			m_AdLayout = new LinearLayout( selfInstance);
	 			m_AdView = new AdView( selfInstance , AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	 			m_AdView.loadAd(new AdRequest());
	 			m_AdLayout.addView(m_AdView);
	 			m_AdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	 			// The full-size overlay plus BOTTOM and CENTER_HORIZONTAL gravity puts the banner
	 			// at the bottom centre, above the list.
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
				// Clearing both fields is what lets the next m_AdMob run build a new pair.
				m_AdLayout = null;
				m_AdView = null;
			}
		}
	};
}
