/*
 * Runs once through CustomProgressDialog.show's 50 ms delayed post. It reads the dialog's
 * package-private fields and starts whichever of its frame animation and view animation exist.
 */
package com.obrenia.yongpai.widget;

class DialogStartRunnable implements Runnable
{

	final CustomProgressDialog dialog;

	DialogStartRunnable(CustomProgressDialog customprogressdialog)
	{
		dialog = customprogressdialog;
	}

	public void run()
	{
		if (dialog.loadingDrawable != null)
		{
			dialog.loadingDrawable.start();
		}
		if (dialog.loadingAnimation != null)
		{
			dialog.loadingImage.startAnimation(dialog.loadingAnimation);
		}
	}
}
