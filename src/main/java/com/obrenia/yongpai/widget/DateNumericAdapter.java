/*
 * Extends the numeric wheel adapter with a text size of 20 and a sans-serif font. getItem records
 * the index being built so that configureTextView, which the parent calls from inside getItem, can
 * colour one item black.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.yongpai.wheel.widget.adapters.NumericWheelAdapter;

import io.dcloud.app.R;

/**
 * Numeric wheel items from min to max; the item at index current is drawn in black.
 */
class DateNumericAdapter extends NumericWheelAdapter {
    /**
     * currentPosition is the index of the item being built right now; currentValue is the index to
     * highlight.
     */
    int currentPosition, currentValue;

    public DateNumericAdapter(DatePickerPopup owner, Context context,
                              int minValue, int maxValue, int current) {
        super(context, minValue, maxValue);
        // current is compared with item indexes, not item values. With min 1990 and current 5, the
        // item at index 5, which shows 1995, is drawn black.
        this.currentValue = current;
        this.setTextSize(20);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // Runs after the parent's styling, so black replaces the default grey for that one item.
        if (this.currentPosition == this.currentValue) {
            view.setTextColor(this.context.getResources().getColor(
                    R.color.black));
        }
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Must be set before super.getItem, which calls configureTextView during the same call.
        this.currentPosition = index;
        return super.getItem(index, cachedView, parent);
    }
}
