/*
 * Turns each TaskEffectObject into a row from the effectlistcore layout, with an icon and a label
 * taken from its resource IDs.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class TaskEffectAdapter extends ArrayAdapter<Object> {
	public TaskEffectAdapter(Context context, int textViewResourceId, Object[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskEffectObject obj;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is ignored. Passing false inflates with
		// the parent's layout params without attaching the row to the parent.
		View appThumb = inflater.inflate(R.layout.effectlistcore, parent, false);
		// Every item must be a TaskEffectObject, or this cast throws.
		obj = (TaskEffectObject)getItem(position);
		ImageView icon = appThumb.findViewById(R.id.effecticon);
		icon.setImageResource(obj.getIconID());
		TextView label = appThumb.findViewById(R.id.effectname);
		label.setText(obj.getTextID());
		return appThumb;
	}
}
