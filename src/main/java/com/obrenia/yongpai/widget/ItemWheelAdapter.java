/*
 * String wheel adapter for WheelPickerPopup that shows rows at text size 20 in sans-serif. It
 * colors the row at highlightIndex black. getItem stores the index it is building in selectedIndex
 * before delegating, and configureTextView compares that stored index with highlightIndex.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.yongpai.wheel.widget.adapters.ArrayWheelAdapter;

import io.dcloud.app.R;

class ItemWheelAdapter extends ArrayWheelAdapter<String>
{

	/**
	 * The position chosen when the list was loaded; it does not follow later wheel scrolling.
	 */
	int highlightIndex;
	/**
	 * Index of the most recent getItem call, not the wheel's current item.
	 */
	int selectedIndex;
	final WheelPickerPopup owner;

	public ItemWheelAdapter(WheelPickerPopup wheelgridfragment, Context context,
			String as[], int highlight)
	{
		super(context, as);
		owner = wheelgridfragment;
		highlightIndex = highlight;
		setTextSize(20);
	}

	@Override
	public View getItem(int i, View view, ViewGroup viewgroup)
	{
		selectedIndex = i;
		return super.getItem(i, view, viewgroup);
	}

	@Override
	protected void configureTextView(TextView textview)
	{
		super.configureTextView(textview);
		if (selectedIndex == highlightIndex)
		{
			textview.setTextColor(context.getResources().getColor(R.color.black));
		}
		textview.setTypeface(Typeface.SANS_SERIF);
	}
}
