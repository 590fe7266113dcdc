package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap returns the row's position, as a string under the key that MainActivity reads for this
 * screen's request code, to the caller with RESULT_OK and then finishes. The effect lists make the
 * same pick under their own keys.
 */
public class TaskAccessoryClickListener implements AdapterView.OnItemClickListener {
	private final String key;

	public TaskAccessoryClickListener() {
		this("chgaccessory");
	}

	protected TaskAccessoryClickListener(String key) {
		this.key = key;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(view.getContext(), MainActivity.class);
		intent.putExtra(key, String.valueOf(position));
		((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
		((Activity) view.getContext()).finish();
	}
}
