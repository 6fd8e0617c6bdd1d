/*
 * Base for wheel adapters: it holds a context and an item list, and leaves the item count and each
 * item's display text to subclasses.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;

import java.util.List;

public abstract class BaseWheelAdapter<T> {

	protected Context context;
	protected List<T> items;

	public BaseWheelAdapter(Context c,List<T> items){
		this.context = c;
		this.items = items;
	}
	
	public void setItems(List<T> items){
		this.items = items;
	}
	
	protected abstract int getItemCount();

	protected abstract String getItemText(int position);
}
