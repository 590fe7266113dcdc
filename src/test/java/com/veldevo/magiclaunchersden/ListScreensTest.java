/*
 * Opens each list screen that the launcher starts for a result, taps a row and returns the result
 * to the launcher. It then checks the field that data.txt gains: theme at 4, swipe effect at 5, a
 * slot from 6 on, and wallpaper effect last. It also checks that every list screen shows one
 * banner after being recreated, and that an SD-card broadcast is taken up by the launcher's next
 * resume.
 */
package com.veldevo.magiclaunchersden;

import static com.veldevo.magiclaunchersden.TestLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import browserstub.BookmarkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/** Opens a list screen from the menu, taps a row and returns to the launcher. */
	private static String[] pick(int itemId, int requestCode, Class<? extends Activity> cls, int listId, int row) throws Exception {
		ActivityController<MainActivity> main = start(REGISTERED);
		Activity screen = openFromMenu(main, itemId, requestCode, cls);
		clickRow(screen.findViewById(listId), row);
		// The row's listener sets the result and finishes. returnTo then pauses the launcher,
		// delivers the result and resumes it, so readData sees what the launcher saved.
		assertTrue(screen.isFinishing());
		returnTo(main, screen);
		return readData();
	}

	@Test
	public void accessoryPickIsSavedAsTheme() throws Exception {
		// Row 2 of the accessory list comes back as "2" under chgaccessory and is saved as the
		// theme index, field 4.
		assertEquals("2", pick(R.id.accessory, 2, TaskAccessoryActivity.class, R.id.accessoryview, 2)[4]);
	}

	@Test
	public void effectPickIsSavedAsSwipeEffect() throws Exception {
		// The effect list is opened by the applist menu item, with request code 3.
		assertEquals("1", pick(R.id.applist, 3, TaskEffectActivity.class, R.id.effectview, 1)[5]);
	}

	@Test
	public void wallpaperEffectPickIsSavedLastAndTurnsTheEffectOn() throws Exception {
		// A wallpaper-effect pick of 1 makes the launcher turn the native wallpaper effect on,
		// which getuseVFX reports as 1.
		String[] dat = pick(R.id.wallpapereffect, 5, TaskWallpaperEffectActivity.class, R.id.wallpapereffectview, 1);
		assertEquals("1", dat[dat.length - 1]);
		assertEquals(1, GL2JNILib.getuseVFX());
	}

	@Test
	public void appListPutsSlottedAppsLastAndStartsOrAddsTheTappedOne() throws Exception {
		ComponentName notes = installApp("com.example.notes", "com.example.notes.NotesActivity");
		ComponentName maps = installApp("com.example.maps", "com.example.maps.MapsActivity");
		// Only the first slot holds an app, so a tap at x 150 hits an empty slot and the app list
		// opens with request code 1.
		ActivityController<MainActivity> main = start("1,0,en,19860101,0,0,com.example.notes.NotesActivity,,,,0");

		tap(main.get(), 150);
		TaskApplistActivity list = screen(main.get(), 1, TaskApplistActivity.class);
		TaskListView view = list.findViewById(R.id.applistview);
		// Both apps are listed, but notes, which is already in a slot, comes after maps.
		assertEquals(2, view.getAdapter().getCount());
		assertEquals(maps.getClassName(), ((ResolveInfo) view.getAdapter().getItem(0)).activityInfo.name);
		assertEquals(notes.getClassName(), ((ResolveInfo) view.getAdapter().getItem(1)).activityInfo.name);

		// A plain tap starts the app itself and finishes the list without filling a slot.
		clickRow(view, 0);
		assertEquals(maps, shadowOf(list).getNextStartedActivity().getComponent());
		assertTrue(list.isFinishing());

		// The first list has finished, so a fresh one is built from the same intent. A long press
		// on it must start nothing and return the app to the launcher instead.
		list = Robolectric.buildActivity(TaskApplistActivity.class, list.getIntent()).setup().get();
		shadowOf(list).clearNextStartedActivities();
		longClickRow(list.findViewById(R.id.applistview), 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		returnTo(main, list);
		// Field 6 still holds notes, so maps goes to the next empty slot, field 7.
		assertEquals(maps.getClassName(), readData()[7]);
	}

	@Test
	public void listScreensShowTheirBannerAgainWhenRecreated() {
		// The bookmark screen queries this provider when it is built.
		Robolectric.setupContentProvider(BookmarkProvider.class, "browser");
		for (Class<? extends Activity> cls : Arrays.asList(TaskAccessoryActivity.class, TaskApplistActivity.class,
				TaskBookmarkActivity.class, TaskEffectActivity.class, TaskWallpaperEffectActivity.class)) {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
			// idle runs the work posted to the main looper, so the banners are attached before
			// recreate and again before counting. The count must be exactly one, not one for each
			// creation.
			idle();
			screen.recreate();
			idle();
			assertEquals(cls.getSimpleName(), 1, banners(screen.get().getWindow().getDecorView()));
		}
	}

	@Test
	public void sdCardBroadcastIsTakenUpByTheNextResume() throws Exception {
		ActivityController<MainActivity> main = start(REGISTERED);
		// SDReceiver holds the package list from this broadcast until the launcher takes it.
		app().sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)
				.putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, new String[] {"com.example.notes"}));
		idle();
		assertNotNull(SDReceiver.getupdatelist());
		// The resume reloads the icons of the named packages and clears the held list, so it is
		// null afterwards.
		main.pause().resume();
		assertNull(SDReceiver.getupdatelist());
	}
}
