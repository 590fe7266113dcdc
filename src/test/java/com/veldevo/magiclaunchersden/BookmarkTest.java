/*
 * Checks the bookmark screen that the launcher opens from its menu. Its rows come from the
 * browser's bookmark provider, a tap opens the bookmark's URL and finishes the screen, and a long
 * press hands the URL back to the launcher, which saves it in data.txt. Each test starts from two
 * inserted bookmarks and a launcher registered with four empty slots.
 */
package com.veldevo.magiclaunchersden;

import static com.veldevo.magiclaunchersden.TestLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.Browser;
import android.widget.ListView;
import android.widget.TextView;

import browserstub.BookmarkProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	private ActivityController<MainActivity> main;
	private TaskBookmarkActivity screen;
	private ListView list;

	/**
	 * Inserts one row through the content resolver at the platform's bookmarks URI, which the
	 * provider registered under the "browser" authority answers.
	 */
	private static void bookmark(String title, String url, byte[] thumbnail) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		values.put("thumbnail", thumbnail);
		app().getContentResolver().insert(Browser.BOOKMARKS_URI, values);
	}

	@Before
	public void openBookmarks() throws Exception {
		// The provider is registered before the screen opens, so the screen's query finds these
		// rows. One bookmark gets a 64 by 64 PNG thumbnail and the other gets none, so rows are
		// built both with and without an image.
		Robolectric.setupContentProvider(BookmarkProvider.class, "browser");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
		bookmark("News", "https://news.example.org/", png.toByteArray());
		bookmark("Weather", "https://weather.example.org/today", null);

		main = start(REGISTERED);
		// The bookmark menu item starts the screen for a result with request code 4.
		screen = openFromMenu(main, R.id.bookmark, 4, TaskBookmarkActivity.class);
		list = screen.findViewById(R.id.bookmarkview);
	}

	@Test
	public void listsBookmarksInOrder() {
		assertEquals(2, list.getChildCount());
		assertEquals("News", ((TextView) list.getChildAt(0).findViewById(R.id.bookmarkname)).getText().toString());
		assertEquals("Weather", ((TextView) list.getChildAt(1).findViewById(R.id.bookmarkname)).getText().toString());
	}

	@Test
	public void tapOpensTheBookmark() {
		clickRow(list, 1);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://weather.example.org/today", view.getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void longPressPutsTheBookmarkInTheFirstEmptySlot() throws Exception {
		// Clears what was started earlier, so the null check below sees only what the long press
		// starts: a long press must not open the bookmark.
		shadowOf(screen).clearNextStartedActivities();
		longClickRow(list, 0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		returnTo(main, screen);
		// REGISTERED leaves all four slots empty, so the first empty slot is field 6, right after
		// the six fixed fields.
		assertEquals("https://news.example.org/", readData()[6]);
	}
}
