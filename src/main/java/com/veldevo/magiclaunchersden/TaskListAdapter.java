/*
 * Turns each launchable activity, given as a ResolveInfo, into a row showing its icon and label
 * from the package manager. The icon is first drawn at its intrinsic size into an ARGB_8888
 * bitmap. That bitmap is then scaled onto a 72x72 ARGB_4444 bitmap, which the row's ImageView
 * shows.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskListAdapter extends ArrayAdapter<Object> {
	public TaskListAdapter(Context context, int textViewResourceId, Object[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResolveInfo app;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View appThumb = inflater.inflate(R.layout.listcore, parent, false);
		app = (ResolveInfo)getItem(position);
		ImageView icon = appThumb.findViewById(R.id.icon);
		Drawable iconimg = app.loadIcon(getContext().getPackageManager());
		// With no callback, invalidation requests raised while drawing the icon reach no view.
		iconimg.setCallback(null);
		// The icon, a bitmap or an adaptive icon alike, is drawn into a bitmap of its intrinsic size.
		Bitmap bmp = Bitmap.createBitmap(iconimg.getIntrinsicWidth(), iconimg.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		iconimg.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
		iconimg.draw(new Canvas(bmp));
		// ARGB_4444 uses 2 bytes per pixel, so the 72x72 result takes 10368 bytes, half the
		// ARGB_8888 size, with 16 levels per channel.
		Bitmap sfbmp = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(sfbmp);
		canvas.drawColor(Color.TRANSPARENT);
		Paint pnt = new Paint();
		pnt.setAntiAlias(false);
		// Right and bottom are exclusive: the whole icon is scaled onto the whole 72x72.
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect dst = new Rect(0, 0, 72, 72);
		// The scale comes from the src and dst rectangles: a 144x144 icon is halved on each axis,
		// and a 48x48 one is enlarged 1.5 times.
		canvas.drawBitmap(bmp, src, dst, pnt);
		icon.setImageBitmap(sfbmp);
		TextView label = appThumb.findViewById(R.id.name);
		label.setText(app.loadLabel(getContext().getPackageManager()));
		return appThumb;
	}
}
