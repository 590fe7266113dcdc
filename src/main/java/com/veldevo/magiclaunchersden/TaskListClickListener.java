/*
 * On a tap, reads the activity class name of the tapped row from its TaskListView. It then
 * searches the launcher activities for that class to learn its package, and starts the activity in
 * a new task. The hosting activity finishes whether or not anything was launched.
 */
package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class TaskListClickListener implements AdapterView.OnItemClickListener {
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	// The row's parent must be the TaskListView, since the item is read from its list by
    	// position.
    	String selectapp = ((TaskListView)view.getParent()).getTask(position).activityInfo.name;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packname = getIntentParam(view.getContext(),selectapp);
		if (packname != null && selectapp != null) {
			intent.setComponent(new ComponentName(packname, selectapp));
			((Activity) view.getContext()).startActivity(intent);
		}
		((Activity) view.getContext()).finish();
	}
	/**
	 * Scans every launcher activity and returns the package of the last one whose class name
	 * equals src, or null when none matches or src is null.
	 */
	static String getIntentParam(Context context,String src){
    	Intent intent = new Intent(Intent.ACTION_MAIN, null);
    	intent.addCategory(Intent.CATEGORY_LAUNCHER);
    	List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
    	String ret = null;
		for (ResolveInfo app : appList) {
			if(app.activityInfo.name != null){
				// The class name must match whole, so "a.B" does not match "a.Bar".
				if(app.activityInfo.name.equals(src)){
					ret = app.activityInfo.packageName;
				}
			}
		}
		return ret;
	}
}
