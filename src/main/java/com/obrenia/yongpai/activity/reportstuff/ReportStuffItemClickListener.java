/*
 * Forwards a tap on a list row to ReportStuffListActivity.browseStuff with the row's position; the
 * view and id are not used.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.view.View;
import android.widget.AdapterView;

class ReportStuffItemClickListener implements AdapterView.OnItemClickListener {
	
	final ReportStuffListActivity activity;

	ReportStuffItemClickListener(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.browseStuff(position);
	}
}
