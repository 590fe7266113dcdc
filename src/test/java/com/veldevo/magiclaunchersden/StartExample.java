package com.veldevo.magiclaunchersden;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import browserstub.BookmarkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the launcher in its host, Robolectric, as Android starts it, and prints what it shows.
 * Run only when named: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	private static void answer(String what) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " -> " + what);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() {
		// The Browser, as it would be installed beside the launcher.
		Robolectric.setupContentProvider(BookmarkProvider.class, "browser");

		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		answer("Yes");
		answer("OK");
		answer("OK");

		Menu menu = new PopupMenu(launcher, launcher.mView).getMenu();
		launcher.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
	}
}
