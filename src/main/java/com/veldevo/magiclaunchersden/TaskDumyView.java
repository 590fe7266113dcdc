/*
 * An empty ListView subclass that adds nothing beyond the constructor used when it is inflated
 * from layout XML.
 */
package com.veldevo.magiclaunchersden;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//ダミービュー
public class TaskDumyView extends ListView {

	public TaskDumyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
