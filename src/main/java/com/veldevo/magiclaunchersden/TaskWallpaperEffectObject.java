/*
 * Pairs a drawable resource ID with a string resource ID for one wallpaper effect row; both are
 * zero until set.
 */
package com.veldevo.magiclaunchersden;

public class TaskWallpaperEffectObject {
	private int iconid = 0;
	private int textid = 0;
	
	public void setIconID(int iconid){
		this.iconid = iconid;
	}
	public int getIconID(){
		return this.iconid;
	}
	public void setTextID(int textid){
		this.textid = textid;
	}
	public int getTextID(){
		return this.textid;
	}
}
