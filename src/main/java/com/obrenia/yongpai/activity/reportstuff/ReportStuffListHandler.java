/*
 * Runs ReportStuffListActivity's work on the handler's thread by mapping each Message.what code to
 * one activity method; unknown codes are dropped. Code 12 is the one
 * ReportStuffSubmitClickListener posts.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.os.Handler;
import android.os.Message;

class ReportStuffListHandler extends Handler {

	final ReportStuffListActivity activity;

	ReportStuffListHandler(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadReportedMaterials();
			break;
		case 2:
			activity.refreshList();
			break;
		case 4:
			activity.submitReport();
			break;
		case 3:
			// Code 3 expects the message's Bundle to hold the string extras point and flag.
			activity.onPhotoAction(msg.getData().getString("point"), (String) msg.getData().get("flag"));
			break;
		case 12:
			activity.submitWithImages();
			break;
		case 13:
			activity.handleSourceChoice(msg.getData().getString("type"));
			break;
		case 15:
			activity.restoreSystemUi();
			break;
		default:
			break;
		}
	}
}
