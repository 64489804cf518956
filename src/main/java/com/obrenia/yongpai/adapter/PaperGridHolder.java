/*
 * Caches the nine views of one grid cell; PaperGridAdapter stores it as the cell's tag so a
 * recycled cell skips the view lookups.
 */
package com.obrenia.yongpai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 报纸Grid的holder
 */
class PaperGridHolder {
	TextView titleText;
	ImageView checkedIcon;
	ImageView addIcon;
	ImageView paperIcon;
	TextView yearPriceText;
	TextView monthPriceText;
	TextView numText;
	TextView monthNumText;
	TextView priceSumText;
}
