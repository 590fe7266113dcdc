package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press returns the chosen activity to the caller with RESULT_OK and then finishes.
 */
public class TaskListLongClickListener implements AdapterView.OnItemLongClickListener{

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(view.getContext(),MainActivity.class);
		String selectapp = ((TaskListView)view.getParent()).getTask(position).activityInfo.name;
		// This extra carries the activity class name, not a package name.
		intent.putExtra("addpackage", selectapp);
		((Activity) view.getContext()).setResult(Activity.RESULT_OK,intent);
		((Activity) view.getContext()).finish();
		// The long click is consumed, so the item click does not start the app as well.
		return true;
	}

}
