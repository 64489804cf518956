/*
 * On the success dialog's button it sets result code 19982 on the owning activity, finishes the
 * activity and closes the dialog.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.view.View;

class SignupSuccessClickListener implements View.OnClickListener {

	final SignupSuccessDialog dialog;

	SignupSuccessClickListener(SignupSuccessDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.activity.setResult(19982);
		dialog.activity.finish();
		dialog.cancel();
	}

}
