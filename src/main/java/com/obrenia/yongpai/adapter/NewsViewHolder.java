/*
 * Plain holder for one row's icon and its name, price, date and count texts, with no behaviour.
 */
package com.obrenia.yongpai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
	public ImageView icon;

	public TextView nameText;
	public TextView priceText;
	public TextView dateText;
	public TextView countText;

}
