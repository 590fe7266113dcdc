package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class TaskBookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(view.getContext(),MainActivity.class);
		String selurl=((TaskBookmarkView)view.getParent()).getTask(position).getURL();//url
		// Sends the URL back under the key addbookmark with RESULT_OK, then closes this screen.
		intent.putExtra("addbookmark",selurl);
		((Activity) view.getContext()).setResult(Activity.RESULT_OK,intent);
		((Activity)view.getContext()).finish();
		// The long click is consumed, so the item click does not open the URL as well.
		return true;
	}
}
