package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public class TaskAccessoryView extends ListView {
	List<TaskAccessoryObject> accessoryList = new LinkedList<TaskAccessoryObject>();

	public TaskAccessoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		update();
		this.setOnItemClickListener(new TaskAccessoryClickListener());
	}

	/**
	 * accessoryList is never cleared here, so each call appends the same three entries again.
	 */
	public void populateWithTasks() {
		TaskAccessoryObject tmp = new TaskAccessoryObject();
		tmp.setIconID(R.drawable.icon_10);
		tmp.setTextID(R.string.m_accessory1);
		accessoryList.add(tmp);
		
		TaskAccessoryObject tmp1 = new TaskAccessoryObject();
		tmp1.setIconID(R.drawable.icon_11);
		tmp1.setTextID(R.string.m_accessory2);
		accessoryList.add(tmp1);
		
		TaskAccessoryObject tmp2 = new TaskAccessoryObject();
		tmp2.setIconID(R.drawable.icon_12);
		tmp2.setTextID(R.string.m_accessory3);
		accessoryList.add(tmp2);
		
	}

	/**
	 * Positions follow insertion order, which matches the adapter order.
	 */
	public TaskAccessoryObject getTask(int position) {
		return accessoryList.get(position);
	}

	public void update() {
		populateWithTasks();
		// The adapter gets a copied array, so later changes to accessoryList need another update().
		TaskAccessoryAdapter aa = new TaskAccessoryAdapter(getContext(),
				R.layout.accessorylistcore, accessoryList.toArray());
		setAdapter(aa);
	}
}
