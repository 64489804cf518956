/*
 * Provides wheel items from a fixed array; the item count is the array length.
 */
package com.obrenia.yongpai.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel items from an array, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		T item = items[index];
		// CharSequence items are returned unchanged, so styled text keeps its spans. Anything else
		// goes through String.valueOf, so a null element shows as "null".
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
