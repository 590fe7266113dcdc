/*
 * A ListView that loads the browser's bookmarks when it is created. populateWithTasks reads them
 * into bmList, update passes an array of them to TaskBookmarkAdapter, and the click and long-click
 * listeners look entries up through getTask.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.Browser;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public class TaskBookmarkView extends ListView {
	List<BookmarkObject> bmList = null;

	public TaskBookmarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list must exist before update() runs, because populateWithTasks adds to it.
		bmList = new LinkedList<BookmarkObject>();
		update();
		this.setOnItemClickListener(new TaskBookmarkClickListener());
		this.setOnItemLongClickListener(new TaskBookmarkLongClickListener());
	}

	public void populateWithTasks() {
		String[] projection=new String[]{"title","url","thumbnail"};
		List <String> baseurl=new LinkedList<String>();
		
		Cursor c=Browser.getAllBookmarks(getContext().getContentResolver());
		// First pass: collect each bookmark URL in the order getAllBookmarks returns them.
		if(c.moveToFirst()){
			do{
				baseurl.add(c.getString(c.getColumnIndex("url")));
			}while(c.moveToNext());
		}
		c.close();
		c = getContext().getContentResolver().query(Browser.BOOKMARKS_URI, projection, null, null, null);
		// ブックマーク一覧の順にサムネイル付きのレコードを探す
		for(int i=0;i<baseurl.size();i++){
			if(c.moveToFirst()){
				do{
					// For each collected URL the second cursor is scanned from its start, and the
					// first row with an equal URL becomes the entry. A URL collected twice
					// therefore yields two identical entries.
					if((c.getString(c.getColumnIndex("url"))).equals(baseurl.get(i))){
						BookmarkObject tmpbm=new BookmarkObject();
						tmpbm.setTitle(c.getString(c.getColumnIndex("title")));
						tmpbm.setURL(c.getString(c.getColumnIndex("url")));
						byte[] thumbbin=c.getBlob(c.getColumnIndex("thumbnail"));
						// When the blob is null, no thumbnail is set on the object.
						if(thumbbin!=null)tmpbm.setThumbnail(BitmapFactory.decodeByteArray(thumbbin,0,thumbbin.length));
						bmList.add(tmpbm);
						break;
					}
				}while(c.moveToNext());
			}
		}
		c.close();
	}

	public BookmarkObject getTask(int position) {
		return bmList.get(position);
	}

	public void update() {
		populateWithTasks();
		TaskBookmarkAdapter aa = new TaskBookmarkAdapter(getContext(),R.layout.bookmarkcore, bmList.toArray());
		setAdapter(aa);
	}
}
