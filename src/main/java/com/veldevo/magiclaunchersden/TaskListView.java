/*
 * A list view of launcher activities. update queries the package manager and drops entries whose
 * class name contains "magiclauncher". It then moves the activities named in data.txt to the end
 * and sets a TaskListAdapter over an array snapshot of the list. Taps launch an app and long
 * presses return it to MainActivity, so getTask positions must match the adapter's rows.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class TaskListView extends ListView {	
	List<ResolveInfo> appList;
	public TaskListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appList = null;
		update();
		this.setOnItemClickListener(new TaskListClickListener());
		this.setOnItemLongClickListener(new TaskListLongClickListener());
	}
	
	public void populateWithTasks() {
    	Intent intent = new Intent(Intent.ACTION_MAIN, null);
    	intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Each query replaces appList whole, so repeated update calls do not pile up entries.
		appList = getContext().getPackageManager().queryIntentActivities(intent, 0);
	}

	public ResolveInfo getTask(int position) {
		return appList.get(position);
	}

	public void update() {
		populateWithTasks();
		delList();
		try {
			sortList();
		} catch (IOException e) {
			// On a read error the list is shown in whatever order sortList had reached.
			e.printStackTrace();
		}
		setAdapter(new TaskListAdapter(getContext(), R.layout.listcore, appList.toArray()));
	}
	private void delList(){
		int i = 0;
		ResolveInfo tmp;
		if(appList != null){
			while(i < appList.size()){
				tmp = appList.get(i);
				// A case-sensitive substring match anywhere in the class name.
				if(tmp.activityInfo.name.indexOf("magiclauncher") != -1){
					// i is not advanced after a removal, because the next element shifts into slot
					// i.
					appList.remove(i);
				}else{
				i++;
				}
			}
		}
	}
	/** Moves the activities listed in data.txt (from the seventh entry on) to the end of the list. */
	private void sortList() throws IOException{
		int i;
		int j;
		ResolveInfo tmp;
		int searchindex;
		boolean searchflag;
		ResolveInfo dsttmp;
		String path = "data.txt";
		j = 0;
		searchindex = 1;
		if(appList != null){
			String tmpdat[];
			File file = getContext().getFileStreamPath(path);
			if(file.exists()){
				FileInputStream input = getContext().openFileInput(path);
				// The bytes available are taken as the file size; an empty file is closed and the
				// order is left as it is.
				if(input.available() > 0){
					byte[] buffer = new byte[input.available()];
					input.read(buffer);
					input.close();
					// Entries are split on commas only; spaces around a name stay and stop it from
					// matching.
					tmpdat = new String(buffer).trim().split(",");
						// The last searchindex-1 slots already hold moved items, so j stops before
						// them. For example, with [A,B,C] and A listed, A swaps with C to give
						// [C,B,A], and then j<2 is checked against C.
						while(j < appList.size() - (searchindex - 1)){
							tmp = appList.get(j);
							searchflag = false;
							// Checks indices 6 through length-2. For "a,b,c,d,e,f,X,Y,Z" that is X
							// and Y, not Z.
							for(i = 6;i < tmpdat.length - 1;i++){
								if (tmpdat[i] != null && !tmpdat[i].equals("") && tmp.activityInfo.name.equals(tmpdat[i])) {
									searchflag = true;
									break;
								}
							}
							if(searchflag){
								dsttmp = appList.get(appList.size() - searchindex);
								appList.set(j,dsttmp);
								appList.set(appList.size() - searchindex, tmp);
								searchindex++;
							}else{
								// j stays put after a swap, so the element brought in from the
								// tail is checked next.
								j++;
							}
				}
				}else{
					input.close();
				}
			}
		}
	}
}
