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

/**
 * アクセサリ一覧を表示するActivity
 */
public class TaskAccessoryActivity extends Activity {
	/**
	 * AdMob
	 */
	private static LinearLayout m_AdLayout;
	/**
	 * Both fields are static, so one banner is shared by every instance of this screen.
	 */
	private static AdView m_AdView;
	final Handler mHandler = new Handler();

	/**
	 * 自身のインスタンス
	 */
	static TaskAccessoryActivity selfInstance;
	
	/**
	 * バナーの表示、非表示
	 */
	public Runnable m_AdMob = new Runnable() {
		@Override
		public synchronized void run() {
			// Requiring both null means a repeated post cannot add a second banner.
			if (m_AdLayout == null && m_AdView == null) {
				m_AdLayout = new LinearLayout(selfInstance);// 配置用LinearLayout
															// を定義
				m_AdView = new AdView(selfInstance, AdSize.BANNER,
						"YOUR_AD_UNIT_ID");
				m_AdView.loadAd(new AdRequest());// 広告を読み込む
				m_AdLayout.addView(m_AdView);
				m_AdLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 下段中央に配置
				// Adds a full-size layer over the accessorylist content; the gravity keeps the
				// banner at the bottom centre.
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
		setContentView(R.layout.accessorylist);

		// Set before posting m_AdMob, which builds the banner from selfInstance.
		selfInstance = this;

		if (m_AdLayout == null) {
			mHandler.post(m_AdMob);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Removal runs here, not posted, so a new instance built right after (as on rotation)
		// finds the fields clear and builds its own banner.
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
