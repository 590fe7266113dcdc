package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TaskApplistActivity  extends Activity{
	
	/**
	 * AdMob
	 */
	private static LinearLayout m_AdLayout;
	/**
	 * Static, like m_AdLayout, so all instances share one banner.
	 */
	private static AdView m_AdView;

	final Handler mHandler = new Handler();

	static TaskApplistActivity selfInstance;

	public Runnable m_AdMob = new Runnable() {
		@Override
		public synchronized void run() {
			// With either field still set, the banner already exists and nothing is added.
			if (m_AdLayout == null && m_AdView == null) {
				m_AdLayout = new LinearLayout(selfInstance);// 配置用LinearLayout
															// を定義
				m_AdView = new AdView(selfInstance, AdSize.BANNER,
						"YOUR_AD_UNIT_ID");
				m_AdView.loadAd(new AdRequest());// 広告を読み込む
				m_AdLayout.addView(m_AdView);
				m_AdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 下段中央に配置
				// Overlays a full-size layout on the applist content; the banner sits at its
				// bottom centre.
				selfInstance.addContentView(m_AdLayout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT));// 当該画面に紐づけ
			}
		}
	};

	public Runnable m_AdMobDel = new Runnable() {
		@Override
		public synchronized void run() {
			if (m_AdLayout != null && m_AdView != null) {
				m_AdLayout.removeView(m_AdView);
				m_AdView.destroy();
				((ViewGroup) m_AdLayout.getParent()).removeView(m_AdLayout);
				m_AdLayout = null;
				m_AdView = null;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applist);
		// m_AdMob reads selfInstance, so this must be assigned before the post below.
		selfInstance = this;

		if (m_AdLayout == null) {
			mHandler.post(m_AdMob);
		}
	}
	@Override
	public void onPause() {
		super.onPause();

		// Run here rather than posted, so a new instance built right after (as on rotation) finds
		// the fields clear and builds its own banner.
		if (m_AdLayout != null) {
			m_AdMobDel.run();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (m_AdLayout == null) {
			mHandler.post(m_AdMob);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The finished screen is let go, unless a newer one has already taken its place.
		if (selfInstance == this) {
			selfInstance = null;
		}

		if (m_AdLayout != null) {
			m_AdMobDel.run();
		}
	}
}
