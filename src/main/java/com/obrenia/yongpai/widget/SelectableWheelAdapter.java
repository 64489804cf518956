/*
 * Wheel adapter over a string array that sets every item sans-serif and draws only the item at the
 * index fixed at construction in black. getItem records the index it is building so
 * configureTextView can compare it with that index. The highlight therefore stays on that index
 * while the wheel scrolls, until a new adapter is installed.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.yongpai.wheel.widget.adapters.ArrayWheelAdapter;

import io.dcloud.H55BDF6BE.R;

class SelectableWheelAdapter extends ArrayWheelAdapter<String> {
    int currentPosition, selectedIndex;
    final YearMonthPickerPopup owner;

    public SelectableWheelAdapter(YearMonthPickerPopup owner, Context context,
                                  String[] items, int currentSelected) {
        super(context, items);
        this.owner = owner;
        this.selectedIndex = currentSelected;
        this.setTextSize(20);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        if (this.currentPosition == this.selectedIndex) {
            view.setTextColor(this.context.getResources().getColor(
                    R.color.black));
        }
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        this.currentPosition = index;
        return super.getItem(index, cachedView, parent);
    }
}
