package browserstub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the Browser's bookmark provider, authority "browser"; the Browser is another
 * program and is not rebuilt. It keeps bookmarks (title, url, thumbnail, bookmark flag) in SQLite
 * and answers query and insert on the bookmarks path. A test or the start example registers it as
 * the Browser would be installed on a device.
 */
public class BookmarkProvider extends ContentProvider {
	private static final String TABLE = "bookmarks";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " title TEXT, url TEXT, thumbnail BLOB, bookmark INTEGER NOT NULL DEFAULT 1)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		checkPath(uri);
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder == null ? "_id" : sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkPath(uri);
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insertOrThrow(TABLE, null, values));
	}

	private static void checkPath(Uri uri) {
		if (!TABLE.equals(uri.getPath().substring(1))) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
