/*
 * Maps index i to the number minValue + i, shown as text.
 */
package com.obrenia.yongpai.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel items minValue..maxValue, shown as numbers.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Index 0 gives minValue. For 1 to 12, index 11 gives "12".
		return Integer.toString(minValue + index);
	}

	@Override
	public int getItemsCount() {
		// Both ends are included: 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}
}
