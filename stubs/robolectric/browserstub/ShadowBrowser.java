package browserstub;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.Browser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Browser's side of android.provider.Browser, registered in
 * robolectric.properties. As Android did before 6, getAllBookmarks returns the url of every row
 * whose bookmark flag is 1, in the provider's order.
 */
@Implements(Browser.class)
public class ShadowBrowser {
	@Implementation
	protected static Cursor getAllBookmarks(ContentResolver cr) {
		return cr.query(Browser.BOOKMARKS_URI, new String[] {"url"}, "bookmark = ?", new String[] {"1"}, null);
	}
}
