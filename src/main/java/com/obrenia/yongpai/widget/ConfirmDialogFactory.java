/*
 * Creates ConfirmDialog instances through a single static method that passes every argument
 * straight to the constructor.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;

/**
 * Builds the app's two-button confirm dialogs.
 */
public class ConfirmDialogFactory {

	public static ConfirmDialog create(Context context, String title, String message,
			String okText, String cancelText, DialogButtonListener listener) {
		return new ConfirmDialog(context, title, message, okText, cancelText, listener);
	}
}
