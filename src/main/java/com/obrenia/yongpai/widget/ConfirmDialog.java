/*
 * Builds the whole dialog in code, with no layout resource: a vertical column holding an optional
 * title, the message and a right-aligned button row with cancel followed by OK. One click handler
 * serves both buttons and tells them apart by comparing the view with okButton.
 */
package com.obrenia.yongpai.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.DensityUtils;

/**
 * A title (left out when empty), a message and two buttons. OK dismisses the dialog and reports
 * 1; cancel only reports 2, and the listener decides whether to cancel.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final DialogButtonListener listener;
	private final Button okButton;

	public ConfirmDialog(Context context, String title, String message, String okText,
			String cancelText, DialogButtonListener listener) {
		super(context);
		this.listener = listener;
		// Must be called before setContentView; a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = DensityUtils.dpToPx(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp of padding on three sides and 8dp at the bottom, since the buttons bring their own
		// spacing.
		root.setPadding(pad, pad, pad, pad / 2);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			root.addView(titleView);
		}
		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setPadding(0, pad / 2, 0, pad);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		// Cancel is added before OK, so in the right-aligned row OK sits at the far end.
		buttons.setGravity(Gravity.END);
		Button cancelButton = new Button(context);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton);
		okButton = new Button(context);
		okButton.setText(okText);
		okButton.setOnClickListener(this);
		buttons.addView(okButton);
		root.addView(buttons);
		setContentView(root);
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			// OK closes the dialog before the listener runs, so the listener sees it already
			// dismissed.
			dismiss();
		}
		// A null listener is allowed; clicks then only do the OK dismissal.
		if (listener != null) {
			listener.onButtonClick(view == okButton ? 1 : 2);
		}
	}
}
