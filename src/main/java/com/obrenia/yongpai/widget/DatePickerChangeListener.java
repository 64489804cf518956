/*
 * Recomputes the day wheel of its DatePickerPopup whenever any of the three date wheels moves, so
 * the day range follows the chosen year and month.
 */
package com.obrenia.yongpai.widget;

import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

class DatePickerChangeListener implements OnWheelChangedListener
{

	final DatePickerPopup popup;

	DatePickerChangeListener(DatePickerPopup wheelpopup)
	{
		popup = wheelpopup;
	}

	@Override
	public void onChanged(WheelView wheelview, int oldValue, int newValue)
	{
		popup.updateDays(popup.yearWheel, popup.monthWheel, popup.dayWheel);
	}
}
