/*
 * Builds list rows for bookmarks. Each row is inflated from bookmarkcore, gets the bookmark's
 * title, and shows its thumbnail redrawn at a fixed 96x96 size.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskBookmarkAdapter extends ArrayAdapter<Object> {
	public TaskBookmarkAdapter(Context context, int textViewResourceId,
			Object[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//能率化されていない、一部処理構造見直し必要
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View appThumb = inflater.inflate(R.layout.bookmarkcore, parent, false);
		// Items must be BookmarkObject instances, as TaskBookmarkView.update() supplies them.
		BookmarkObject bookmark = (BookmarkObject) getItem(position);

		ImageView icon = appThumb.findViewById(R.id.bookmarkicon);
		Bitmap bmp=bookmark.getThumbnail();
		// Every icon is redrawn into a 96x96 ARGB_4444 bitmap.
		Bitmap sfbmp=Bitmap.createBitmap(96,96, Bitmap.Config.ARGB_4444);
		
		Canvas canvas=new Canvas(sfbmp);
		canvas.drawColor(Color.TRANSPARENT);
		Paint pnt=new Paint();
		pnt.setAntiAlias(false);
		// Without a thumbnail only a warning is logged; the blank bitmap is not set, so the
		// ImageView keeps what the layout gives it.
		if(bmp==null){
			Log.w("bm","getview");
		}else{
			// Right and bottom are exclusive: the whole thumbnail is scaled onto the whole 96x96.
			Rect src=new Rect(0,0,bmp.getWidth(),bmp.getHeight());
			Rect dst=new Rect(0,0,96,96);
			// The source is stretched to fill the target, so a 200x100 thumbnail becomes 96x96 and
			// its aspect ratio is lost.
			canvas.drawBitmap(bmp,src , dst,pnt);
			icon.setImageBitmap(sfbmp);
		}

		TextView label = appThumb.findViewById(R.id.bookmarkname);
		label.setText(bookmark.getTitle());

		return appThumb;
	}

}
