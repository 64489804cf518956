/*
 * Guards the submit button. A tap that isDoubleClick rejects is ignored, and a tap while
 * submitting is true shows a cannot-resubmit toast. Otherwise submitting is set and message 12 is
 * posted to the activity's handler, which calls submitWithImages.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.os.Message;
import android.view.View;

import com.obrenia.yongpai.util.ToastUtils;

class ReportStuffSubmitClickListener implements View.OnClickListener {
	
	final ReportStuffListActivity activity;

	ReportStuffSubmitClickListener(ReportStuffListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.isDoubleClick()){
			if (!this.activity.submitting) {
				this.activity.submitting = true;
				Message submit = new Message();
				submit.what = 12;
				this.activity.handler.sendMessage(submit);
			} else {
				ToastUtils.showText(this.activity, "不能重复提交");
			}
		}
	}
}
