/*
 * Builds a single-line, centred TextView for each index and gets its text from getItemText.
 * Indexes outside the range return null. The TextView is styled through configureTextView after
 * the text is set, so subclasses can restyle each item as it is built.
 */
package com.obrenia.yongpai.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each wheel item as one centred line of text; subclasses give the text and may restyle the
 * TextView in configureTextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// A null here is what WheelView skips when drawing past the ends of the list.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A supplied TextView is reused; otherwise a new one is created for each call.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setText(getItemText(index));
		// Runs on every call, so a reused view is restyled as well and a changed text size takes
		// effect on the next draw.
		configureTextView(view);
		return view;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		// TextView.setTextSize with a plain number uses sp units.
		view.setTextSize(textSize);
		view.setSingleLine();
	}
}
