/*
 * Handles a click on one order in the activity's dialog: it asks the activity to delete the order
 * identified by the stored position and value, then closes that dialog.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.view.View;

class OrderNewspaperItemClickListener implements View.OnClickListener {
	OrderNewspaperItemClickListener(OrderNewspaperMainActivity activity,
			int position, String value) {
		super();
		this.activity = activity;
		this.position = position;

		this.value = value;
	}

	final OrderNewspaperMainActivity activity;
	final int position;
	final String value;

	@Override
	public void onClick(View v) {
		activity.deleteOrder(position, value);
		activity.dialog.cancel();
	}
}
