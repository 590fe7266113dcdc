/*
 * Each constant pairs a raw resource with a pixel width and height, 512 by 512 for both.
 * getTexturesStartIndex gives TXT_BG's ordinal, which is 0 because it is declared first.
 */
package com.veldevo.magiclaunchersden;

public enum Textures {
	TXT_BG(R.raw.bg,512,512),
	TXT_IF(R.raw.launcher,512,512);

	private int resID;
	private int width;
	private int height;

	public static int getTexturesStartIndex(){
		return TXT_BG.ordinal();
		}
	Textures(int ResID,int Width,int Height){
		this.setResID(ResID);
		this.setWidth(Width);
		this.setHeight(Height);
	}
	/**
	 * Enum constants are single shared instances, so a change made through a setter is seen by
	 * every user of that constant.
	 */
	public void setResID(int resID) {
		this.resID = resID;
	}
	public int getResID() {
		return resID;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getWidth() {
		return width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getHeight() {
		return height;
	}
}
