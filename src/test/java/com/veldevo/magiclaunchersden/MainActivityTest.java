/*
 * Checks the launcher's own screen: the first-start dialogs from the licence agreement through sex
 * and birthday to the saved registration, taps on slots, the gallery wallpaper, the settings item,
 * and the menu and back keys. Every test except the two first-start ones begins from a written
 * data.txt through TestLauncher.start.
 */
package com.veldevo.magiclaunchersden;

import static com.veldevo.magiclaunchersden.TestLauncher.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The dialog shown most recently; each answer replaces it with the next dialog in the chain.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	/**
	 * Presses the positive button, then runs the posted work that shows the next dialog.
	 */
	private static void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** From the agreement to the birthday dialog, answering woman. */
	private static void toBirthday() {
		// No data.txt is written first, so the launcher starts unregistered and opens the
		// agreement.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("■End User Licence Agreement■", title());
		ok();
		assertEquals("Sex(1/2)", title());
		// Item 1 of the sex list is the woman answer, which is saved as sex 1.
		shadowOf(dialog()).clickOnItem(1);
		ok();
		assertEquals("Birthday(2/2)", title());
	}

	@Test
	public void firstStartChainSavesRegistrationAndNextStartAsksNothing() throws Exception {
		toBirthday();
		// The prefilled birthday is accepted. The file then holds registered 1, sex 1, the living
		// and birthday answers, theme and swipe effect 0, four empty slots and wallpaper effect 0.
		ok();
		assertArrayEquals(new String[] {"1", "1", "en", "19860101", "0", "0", "", "", "", "", "0"}, readData());

		AlertDialog last = dialog();
		// A second start of a registered launcher opens no dialog, so the latest dialog is still
		// the same object.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(last, dialog());
	}

	@Test
	public void birthdayOfFourDigitsIsAskedAgain() throws Exception {
		toBirthday();
		((EditText) shadowOf(dialog()).getView()).setText("1986");
		// Four digits are refused: an Err dialog appears, then the birthday question comes back,
		// and the saved registered flag stays 0.
		ok();
		assertEquals("Err", title());
		ok();
		assertEquals("Birthday(2/2)", title());
		assertEquals("0", readData()[0]);
	}

	@Test
	public void tapOnSlotStartsItsAppOrFillsItFromTheAppList() throws Exception {
		ComponentName notes = installApp("com.example.notes", "com.example.notes.NotesActivity");
		ActivityController<MainActivity> main = start("1,0,en,19860101,0,0,com.example.notes.NotesActivity,,,,0");

		// A tap at x 50 hits the first slot, which holds the installed app, so that app starts.
		tap(main.get(), 50);
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(notes, started.getComponent());

		// A tap at x 350 hits the fourth slot, which is empty, so the app list opens with request
		// code 1.
		tap(main.get(), 350);
		screen(main.get(), 1, TaskApplistActivity.class);
	}

	@Test
	public void galleryWallpaperIsAppliedOnResumeUntilGoneOrOriginal() throws Exception {
		ActivityController<MainActivity> main = start(REGISTERED);
		File png = new File(app().getFilesDir(), "picked.png");
		// A 300 by 200 image on file; the launcher scales it to the background texture's size.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);

		shadowOf(main.get()).clickMenuItem(R.id.bgtheme);
		assertEquals("Select Wallpaper", title());
		// Item 0 picks from the gallery through a chooser started for a result.
		shadowOf(dialog()).clickOnItem(0);
		Intent chooser = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The result arrives while the launcher is paused, as Android delivers it, and the
		// following resume applies the picked image.
		main.pause();
		shadowOf(main.get()).receiveResult(chooser, MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		main.resume();
		// This frame runs the renderer setup, because the resume set the flag again.
		main.get().mView.onDrawFrame(null);
		assertNotNull(main.get().mView.wallpaper);

		// the picked image is gone by the next resume: the default wallpaper stands in.
		assertTrue(png.delete());
		// setWallpaper clears the wallpaper before opening the URI, so the failed open on this
		// resume leaves it null.
		main.pause().resume();
		assertNull(main.get().mView.wallpaper);

		shadowOf(main.get()).clickMenuItem(R.id.bgtheme);
		// Item 1 is the original wallpaper, which clears it without any URI.
		shadowOf(dialog()).clickOnItem(1);
		assertNull(main.get().mView.wallpaper);
	}

	@Test
	public void settingOpensSystemSettings() throws Exception {
		ActivityController<MainActivity> main = start(REGISTERED);
		shadowOf(main.get()).clickMenuItem(R.id.setting);
		// The settings item starts the system settings action.
		assertEquals("android.settings.SETTINGS", shadowOf(main.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void menuKeyIsPassedOnOnlyInMenuModesAndBackNeverFinishes() throws Exception {
		MainActivity main = start(REGISTERED).get();
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// onKeyDown returns false in action mode 0 and true in mode 3. Mode 0 is set back
		// afterwards, so the back-key check runs in the plain mode.
		GL2JNILib.setactionMode(0, 0);
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		GL2JNILib.setactionMode(3, 0);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
		GL2JNILib.setactionMode(0, 0);

		// Back is consumed, and the launcher stays open.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.isFinishing());
	}
}
