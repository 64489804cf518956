/*
 * Converts dp values to pixels and reads the screen width, both from the context's display
 * metrics.
 */
package com.obrenia.yongpai.util;

import android.content.Context;

/**
 * Screen-density helpers.
 */
public class DensityUtils {

	/**
	 * dp to whole pixels, rounded.
	 */
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel. At density 1.5, 10dp gives
		// 15.0 + 0.5, which is 15; at density 2.625, 3dp gives 7.875 + 0.5 = 8.375, which is 8.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
