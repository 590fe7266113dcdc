/*
 * A list view holding two fixed wallpaper effect entries, shown through
 * TaskWallpaperEffectAdapter. The constructor calls update, which appends the entries and sets an
 * adapter over an array copy. Taps go to TaskWallpaperEffectClickListener.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public class TaskWallpaperEffectView extends ListView {
	List<TaskWallpaperEffectObject> effectList;
	public TaskWallpaperEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		effectList = new LinkedList<TaskWallpaperEffectObject>();
		update();
		this.setOnItemClickListener(new TaskWallpaperEffectClickListener());
	}

	/**
	 * Appends to effectList without clearing it, so each further update adds the same two entries
	 * again.
	 */
	public void populateWithTasks() {
		TaskWallpaperEffectObject tmp;
		tmp = new TaskWallpaperEffectObject();
		tmp.setIconID(R.drawable.icon_100);
		tmp.setTextID(R.string.m_wallpapereffect1);
		effectList.add(tmp);
		tmp = new TaskWallpaperEffectObject();
		tmp.setIconID(R.drawable.icon_31);
		tmp.setTextID(R.string.m_wallpapereffect2);
		effectList.add(tmp);
	}

	/**
	 * Positions match the adapter's rows only while effectList has not changed since the last
	 * update.
	 */
	public TaskWallpaperEffectObject getTask(int position) {
		return effectList.get(position);
	}

	public void update() {
		populateWithTasks();
		setAdapter(new TaskWallpaperEffectAdapter(getContext(), R.layout.wallpapereffectlistcore, effectList.toArray()));
	}
}
