/*
 * A list view that fills itself with three fixed effect entries and shows them through
 * TaskEffectAdapter. The constructor calls update, which appends the entries and sets a new
 * adapter. Taps go to TaskEffectClickListener.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public class TaskEffectView extends ListView {
	List<TaskEffectObject> effectList;
	public TaskEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		effectList = new LinkedList<TaskEffectObject>();
		update();
		this.setOnItemClickListener(new TaskEffectClickListener());
	}
	/**
	 * Appends without clearing the list, so a second update call leaves six entries, the same
	 * three twice.
	 */
	public void populateWithTasks() {
		TaskEffectObject tmp;
		tmp = new TaskEffectObject();
		tmp.setIconID(R.drawable.icon_100);
		tmp.setTextID(R.string.m_effect1);
		effectList.add(tmp);
		tmp = new TaskEffectObject();
		tmp.setIconID(R.drawable.icon_21);
		tmp.setTextID(R.string.m_effect2);
		effectList.add(tmp);
		tmp = new TaskEffectObject();
		tmp.setIconID(R.drawable.icon_22);
		tmp.setTextID(R.string.m_effect3);
		effectList.add(tmp);
	}

	/**
	 * Indexes effectList directly, which lines up with the adapter's rows only while the list is
	 * unchanged since the last update.
	 */
	public TaskEffectObject getTask(int position) {
		return effectList.get(position);
	}

	public void update() {
		populateWithTasks();
		// The adapter gets an array copy, so later changes to effectList show only after update
		// runs again.
		setAdapter(new TaskEffectAdapter(getContext(), R.layout.effectlistcore, effectList.toArray()));
	}
}
