/*
 * Turns each TaskWallpaperEffectObject into a row from the wallpapereffectlistcore layout, filling
 * its icon and name from the object's resource IDs.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskWallpaperEffectAdapter extends ArrayAdapter<Object> {
	public TaskWallpaperEffectAdapter(Context context, int textViewResourceId, Object[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskWallpaperEffectObject obj;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row and never reuses convertView. Passing false applies the
		// parent's layout params without adding the row to the parent.
		View appThumb = inflater.inflate(R.layout.wallpapereffectlistcore, parent, false);
		// The cast requires every item to be a TaskWallpaperEffectObject.
		obj = (TaskWallpaperEffectObject)getItem(position);
		ImageView icon = appThumb.findViewById(R.id.wallpapereffecticon);
		icon.setImageResource(obj.getIconID());
		TextView label = appThumb.findViewById(R.id.wallpapereffectname);
		label.setText(obj.getTextID());
		return appThumb;
	}
}
