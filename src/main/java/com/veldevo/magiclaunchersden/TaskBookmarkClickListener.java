/*
 * Opens a tapped bookmark's URL with an ACTION_VIEW intent in a new task, then finishes the
 * hosting activity.
 */
package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

public class TaskBookmarkClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
		// The row's parent is cast to TaskBookmarkView, and position indexes its bmList, which
		// matches the adapter's array built from that list.
		String selurl=((TaskBookmarkView)view.getParent()).getTask(position).getURL();//url
		Uri uri = Uri.parse(selurl);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		((Activity)view.getContext()).startActivity(i);
		((Activity)view.getContext()).finish();
		
	}

}
