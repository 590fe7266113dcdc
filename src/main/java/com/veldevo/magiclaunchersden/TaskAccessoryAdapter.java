/*
 * Turns an array of accessory entries into list rows. Each row is inflated from the
 * accessorylistcore layout and filled with the entry's icon and label resources.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * アクセサリ一覧のリスト設定クラス
 */
public class TaskAccessoryAdapter extends ArrayAdapter<Object> {

	/**
	 * リストの設定
	 * @param context
	 * @param textViewResourceId
	 * @param objects
	 */
	public TaskAccessoryAdapter(Context context, int textViewResourceId,
			Object[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused; false lets the list
		// attach the row itself.
		View appThumb = inflater.inflate(R.layout.accessorylistcore, parent,
				false);
		// Items are typed as Object, so each element given to the constructor must be a
		// TaskAccessoryObject or this cast throws.
		TaskAccessoryObject obj = (TaskAccessoryObject) getItem(position);

		ImageView icon = appThumb.findViewById(R.id.accessoryicon);
		icon.setImageResource(obj.getIconID());

		TextView label = appThumb.findViewById(R.id.accessoryname);
		label.setText(obj.getTextID());

		return appThumb;
	}
}
