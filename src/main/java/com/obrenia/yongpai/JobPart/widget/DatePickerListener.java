/*
 * Rebuilds the popup's day wheel whenever a watched wheel moves; the positions passed in are
 * ignored because updateDays rereads all three wheels.
 */
package com.obrenia.yongpai.JobPart.widget;

import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

class DatePickerListener implements OnWheelChangedListener{
	final DatePickerPopup picker;
	
	DatePickerListener(DatePickerPopup picker){
		this.picker=picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		this.picker.updateDays(picker.yearWheel, picker.monthWheel, picker.dayWheel);
	}
	
}
