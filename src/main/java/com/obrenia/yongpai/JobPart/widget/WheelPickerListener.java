/*
 * Rebuilds the popup's second wheel whenever the first wheel moves; the positions passed in are
 * ignored because refreshSubItems rereads the wheels.
 */
package com.obrenia.yongpai.JobPart.widget;

import com.obrenia.yongpai.wheel.widget.OnWheelChangedListener;
import com.obrenia.yongpai.wheel.widget.WheelView;

class WheelPickerListener implements OnWheelChangedListener{
	final WheelPickerPopup popup;	
	WheelPickerListener(WheelPickerPopup popup){
		this.popup=popup;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		this.popup.refreshSubItems(this.popup.dateWheel, this.popup.subWheel);
	}
}
