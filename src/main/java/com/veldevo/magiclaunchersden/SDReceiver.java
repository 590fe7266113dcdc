/*
 * Keeps the package list from the most recent broadcast in a static field, which other code reads
 * through getupdatelist and clears through deleatelist.
 */
package com.veldevo.magiclaunchersden;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SDReceiver extends BroadcastReceiver {
	static String updatelist[]=null;
	public static String[] getupdatelist(){
		return updatelist;
	}
	public static void deleatelist(){
		updatelist=null;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast replaces the previous list, and the field becomes null when the intent
		// has no such extra.
		updatelist=intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
		if(updatelist!=null&&updatelist.length==0){
			
		}
	}
}
