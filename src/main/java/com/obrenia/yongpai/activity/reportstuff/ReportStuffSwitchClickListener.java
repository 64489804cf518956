/*
 * Flips useOriginalImage on each tap, swaps the icon to match, then calls updateFileSize so the
 * shown size follows the new choice.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.view.View;

import io.dcloud.H55BDF6BE.R;

class ReportStuffSwitchClickListener implements View.OnClickListener {
	
	final ReportStuffListActivity activity;

	ReportStuffSwitchClickListener(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The icon is picked from the old value: true selects fontset_n, which matches the flag's
		// new value of false.
		if (this.activity.useOriginalImage){
			this.activity.checkedIcon.setImageResource(R.drawable.fontset_n);
		}else{
			this.activity.checkedIcon.setImageResource(R.drawable.fontset_p);
		}
		this.activity.useOriginalImage = !this.activity.useOriginalImage;
		this.activity.updateFileSize();
	}
}
