/*
 * Each tap shows or hides reportStuffLayout and then inverts hasPendingUpload. The layout becomes
 * visible when the flag was true, so after a tap the flag holds the opposite of the layout's
 * visibility.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.view.View;

class ReportStuffToggleClickListener implements View.OnClickListener {
	
	final ReportStuffListActivity activity;

	ReportStuffToggleClickListener(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.hasPendingUpload){
			this.activity.reportStuffLayout.setVisibility(View.VISIBLE);
		}else{
			this.activity.reportStuffLayout.setVisibility(View.GONE);
		}
		this.activity.hasPendingUpload = !this.activity.hasPendingUpload;
	}
}
