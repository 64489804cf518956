/*
 * Shows a string array on a wheel in size-20 sans-serif text and colours the item at the index
 * given at construction black. getItem stores the index before delegating to the base class, so
 * configureTextView can compare it with the selected index.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.yongpai.wheel.widget.adapters.ArrayWheelAdapter;

import io.dcloud.H55BDF6BE.R;

//外部的指向WheelPickerPopup的adapter
class WheelItemAdapter extends ArrayWheelAdapter<String> {
	final WheelPickerPopup owner;
	int selectedIndex;
	int currentIndex;
	public WheelItemAdapter(WheelPickerPopup popup, Context context, String[] items, int index) {
		super(context, items);
		owner = popup;
		selectedIndex = index;
		setTextSize(20);
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (currentIndex == selectedIndex)
			view.setTextColor(context.getResources().getColor(R.color.black));
		view.setTypeface(Typeface.SANS_SERIF);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		currentIndex = index;
		return super.getItem(index, cachedView, parent);
	}
}
