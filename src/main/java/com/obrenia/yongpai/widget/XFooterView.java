/*
 * Builds a full-width footer row whose only child is a centred hint TextView, and switches that
 * hint's text and height. The padding comes from 12dp converted to pixels. XListView drives it
 * through setState, isLoading, hide and show.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.DensityUtils;

import io.dcloud.H55BDF6BE.R;

/**
 * The load-more row under a list: "more" (0), "release to load" (1) or "loading" (2). hide()
 * collapses it to no height, show() brings it back.
 */
public class XFooterView extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private int state = STATE_NORMAL;
	private final TextView hintView;

	public XFooterView(Context context) {
		super(context);
		int pad = DensityUtils.dpToPx(context, 12);
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setPadding(0, pad, 0, pad);
		addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Runs setState so the hint has text before the first layout.
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		this.state = state;
		// Any value other than READY or LOADING is stored as given but shows the normal text. The
		// loading text comes from the header's string, so header and footer read the same while
		// busy.
		hintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: state == STATE_LOADING ? R.string.xlistview_header_hint_loading : R.string.xlistview_footer_hint_normal);
	}

	public boolean isLoading() {
		return state == STATE_LOADING;
	}

	public void hide() {
		// Only the child's height changes. The footer wraps it, so at height 0 the row takes no
		// space but stays in the list.
		LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
		lp.height = 0;
		hintView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		hintView.setLayoutParams(lp);
	}
}
