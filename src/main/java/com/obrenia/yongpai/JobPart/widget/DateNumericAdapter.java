/*
 * Number wheel adapter that styles each item as it is built. getItem records the requested index
 * before delegating, so configureTextView can compare that index with the stored one while the
 * item's view is configured; a match is coloured black.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.yongpai.wheel.widget.adapters.NumericWheelAdapter;

import io.dcloud.H55BDF6BE.R;

//DatePickerPopup的数字adapter，从minValue到maxValue，下标current的一项用黑色
class DateNumericAdapter extends NumericWheelAdapter {
	/**
	 * Holds an item index, matched against currentIndex rather than against a number from the
	 * min-to-max range.
	 */
	int currentValue;
	/**
	 * Index of the item whose view getItem is producing; set before super.getItem runs.
	 */
	int currentIndex;
	public DateNumericAdapter(DatePickerPopup popup, Context context, int minValue, int maxValue, int current) {
		super(context, minValue, maxValue);
		currentValue = current;
		// Text size 20 applies to every item.
		setTextSize(20);
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		if (currentIndex == currentValue)
			view.setTextColor(context.getResources().getColor(R.color.black));
		// The typeface is set on every item, but the black colour only on the matching one.
		view.setTypeface(Typeface.SANS_SERIF);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		currentIndex = index;
		return super.getItem(index, cachedView, parent);
	}
}
