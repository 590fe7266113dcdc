/*
 * Holds one bookmark's title, URL and thumbnail bitmap as plain mutable fields; each starts as
 * null, and the setters store whatever they are given, null included.
 */
package com.veldevo.magiclaunchersden;

import android.graphics.Bitmap;

public class BookmarkObject
{
	private String  	title;
	private String  	url;
	private Bitmap		thumbnail;

	public BookmarkObject()
	{
		title = null;
		url	  = null;
		thumbnail = null;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	public String getTitle()
	{
		return(this.title);
	}
	public void setURL(String url)
	{
		this.url = url;
	}
	public String getURL()
	{
		return(this.url);
	}
	public void setThumbnail(Bitmap tn)
	{
		this.thumbnail = tn;
	}
	public Bitmap getThumbnail()
	{
		return(this.thumbnail);
	}
}
