package com.obrenia.yongpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.SystemUtils;

/**
 * The screens' title bar, a twelfth of the screen high: a left button, a right button, a second
 * right button beside it, a centred title and one custom slot placed by the caller. Setting a
 * slot replaces what it held; null leaves it empty.
 */
public class CustomTitleBar extends RelativeLayout {
	private final int barHeight;
	private View bt_left;
	private View bt_right;
	private View bt_right2;
	private View bt_custom;
	private TextView tv_center;

	public CustomTitleBar(Context context) {
		this(context, null);
	}

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		barHeight = SystemUtils.getScreenHeight(context) / 12;
		setMinimumHeight(barHeight);
	}

	/**
	 * Removes the old view of a slot and adds the new one, if any, with the given rules.
	 */
	private View replace(View old, View view, LayoutParams params) {
		if (old != null) {
			removeView(old);
		}
		if (view != null) {
			addView(view, params);
		}
		return view;
	}

	private LayoutParams buttonParams(int verb, int rightMargin) {
		LayoutParams params = new LayoutParams(barHeight, barHeight);
		params.addRule(verb);
		params.rightMargin = rightMargin;
		return params;
	}

	public void setBt_left(View view) {
		bt_left = replace(bt_left, view, buttonParams(ALIGN_PARENT_LEFT, 0));
	}

	public void setBt_right(View view) {
		bt_right = replace(bt_right, view, buttonParams(ALIGN_PARENT_RIGHT, 0));
	}

	public void setBt_right2(View view) {
		bt_right2 = replace(bt_right2, view, buttonParams(ALIGN_PARENT_RIGHT, barHeight));
	}

	public void setBt_custom(View view, LayoutParams params) {
		bt_custom = replace(bt_custom, view, params);
	}

	public void setTv_center(TextView view) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		params.addRule(CENTER_HORIZONTAL);
		tv_center = (TextView) replace(tv_center, view, params);
	}

	public TextView getTv_center() {
		return tv_center;
	}
}
