/*
 * Holds two resource IDs, one for an icon and one for a label string, both 0 until they are set.
 */
package com.veldevo.magiclaunchersden;

public class TaskAccessoryObject {

	private int iconid=0;
	private int textid=0;
	
	public void setIconID(int icon){
		iconid=icon;
	}

	public int getIconID(){
		return iconid;
	}
	
	public void setTextID(int text){
		textid=text;
	}

	public int getTextID(){
		return textid;
	}

}
