/*
 * Dialog that shows the fixed signup-success text. Its one button goes to
 * SignupSuccessClickListener, which uses the activity passed to the constructor to return a result
 * and finish.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

public class SignupSuccessDialog extends Dialog {
	private String text = "报名成功";
	private TextView contentView;
	Activity activity;

	public SignupSuccessDialog(Context context, int theme, Activity activity) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_suc);
		// Back presses do not close the dialog, which leaves the button as the way out, and the
		// button sets the activity's result.
		setCancelable(false);
		contentView = (TextView) findViewById(R.id.succontent);
		contentView.setText(text);
		TextView actionButton = (TextView) findViewById(R.id.more_suc);
		actionButton.setOnClickListener(new SignupSuccessClickListener(this));
	}

}
