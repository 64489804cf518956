/*
 * Closes the order activity's shared dialog when clicked, without changing any order.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class OrderNewspaperCancelListener implements View.OnClickListener {
	OrderNewspaperCancelListener(OrderNewspaperMainActivity activity) {
		super();
		this.activity = activity;
	}

	final OrderNewspaperMainActivity activity;

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
	}
}
