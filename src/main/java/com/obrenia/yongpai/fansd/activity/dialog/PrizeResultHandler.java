package com.obrenia.yongpai.fansd.activity.dialog;

import android.os.Handler;

/**
 * Handler of the prize result dialog, bound to the thread that builds the dialog.
 */
class PrizeResultHandler extends Handler {
	final PrizeResultDialog dialog;

	PrizeResultHandler(PrizeResultDialog dialog) {
		this.dialog = dialog;
	}
}
