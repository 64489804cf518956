/*
 * Plain holder for one row's image and text views, with public fields and no behaviour.
 */
package com.obrenia.yongpai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsItemViewHolder {
	public ImageView checkIcon;
	public ImageView icon;
	public ImageView payIcon;
	public TextView actionText;
	public TextView titleText;
	public ImageView arrowIcon;
	public TextView orderIdText;
	public TextView moneyText;
}
