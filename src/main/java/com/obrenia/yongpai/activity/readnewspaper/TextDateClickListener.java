/*
 * Opens the same date picker popup as PickDateClickListener, triggered by tapping the date text
 * and anchored to it at the bottom centre. It also hides the navigation bar.
 */
package com.obrenia.yongpai.activity.readnewspaper;

import android.view.Gravity;
import android.view.View;

import com.obrenia.yongpai.widget.DatePickerPopup;

import io.dcloud.H55BDF6BE.R;

class TextDateClickListener implements View.OnClickListener {

	final NewspaperListActivity activity;

	TextDateClickListener(NewspaperListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 10 and 11 match ListHandler's date-picked and popup-closed cases, and a new popup
		// replaces any earlier one held in datePopup.
		activity.datePopup = new DatePickerPopup(activity, activity.handler, 10, 11, activity.currentDate);
		activity.datePopup.showAtLocation(
				(View) activity.findViewById(R.id.text_date), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		activity.datePopup.setOutsideTouchable(true);
		// Hidden until ListHandler receives message 11 and calls restoreSystemUi.
		activity.hideSystemUi();
	}
}
