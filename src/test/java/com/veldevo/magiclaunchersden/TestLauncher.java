package com.veldevo.magiclaunchersden;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Drives the launcher as a user and Android would, and reads what it saves. */
final class TestLauncher {
	static final String REGISTERED = "1,0,en,19860101,0,0,,,,,0";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void writeData(String dat) throws IOException {
		try (FileOutputStream out = app().openFileOutput("data.txt", Context.MODE_PRIVATE)) {
			out.write(dat.getBytes());
		}
	}

	static String[] readData() throws IOException {
		try (FileInputStream in = app().openFileInput("data.txt")) {
			return new String(in.readAllBytes()).split(",", -1);
		}
	}

	/** Installs a launcher activity in Robolectric's package manager. */
	static ComponentName installApp(String pkg, String cls) throws Exception {
		ComponentName component = new ComponentName(pkg, cls);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
		return component;
	}

	/** Starts the launcher as a registered user, its GL surface 400 wide with four slots. */
	static ActivityController<MainActivity> start(String dat) throws IOException {
		writeData(dat);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().mView.onSurfaceChanged(null, 400, 800);
		main.get().mView.onDrawFrame(null);
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at x, then the frame that picks it up. */
	static void tap(MainActivity main, float x) {
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 100, 0));
		main.mView.onDrawFrame(null);
		idle();
	}

	/** The screen that the launcher started for a result, started as Android would. */
	static <T extends Activity> T screen(MainActivity main, int requestCode, Class<T> cls) {
		IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	static <T extends Activity> T openFromMenu(ActivityController<MainActivity> main, int itemId, int requestCode, Class<T> cls) {
		shadowOf(main.get()).clickMenuItem(itemId);
		idle();
		return screen(main.get(), requestCode, cls);
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** A finger held on the row past the long-press timeout, then lifted. */
	static void longClickRow(ListView list, int position) {
		View row = list.getChildAt(position);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** The ad banners that a screen's window shows. */
	static int banners(View view) {
		int n = view instanceof AdView ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			n += banners(((ViewGroup) view).getChildAt(i));
		}
		return n;
	}

	/** The screen's result goes back to the launcher that started it, which then resumes. */
	static void returnTo(ActivityController<MainActivity> main, Activity screen) {
		main.pause();
		shadowOf(main.get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		main.resume();
		idle();
	}
}
