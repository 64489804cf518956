package com.obrenia.yongpai.wheel.widget;

/**
 * Told each time a wheel's current item changes, also while it is being turned.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
