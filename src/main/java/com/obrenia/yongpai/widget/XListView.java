/*
 * Header height drives the whole refresh display. setHeaderHeight clamps the height, toggles
 * visibility and picks the hint, and onTouchEvent feeds it damped finger movement. Upward drags at
 * the last row add up in pullUp and arm the footer. The release branch turns the header height or
 * pullUp into onRefresh or startLoadMore. The refreshing flag and the footer's loading state block
 * repeat callbacks until stopRefresh or stopLoadMore.
 */
package com.obrenia.yongpai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.util.DensityUtils;

import io.dcloud.H55BDF6BE.R;

/**
 * A ListView with a pull-down refresh header (row 0, so item positions start at 1) and a
 * load-more footer. Pulling the header past its height and releasing calls onRefresh; clicking
 * the footer, pulling up at the end, or (with auto-load) scrolling to the end calls onLoadMore.
 * Both stay in their busy state until stopRefresh/stopLoadMore. Both are enabled by default.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Divides finger travel: a 90px drag changes the header or pullUp by 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	/**
	 * Damped pixels of upward pull needed to arm load-more, about 90px of finger travel.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	private OnRefreshLoadListener listener;
	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerTime;
	/**
	 * 60dp in pixels. On release, a header taller than this starts a refresh, and the header is
	 * held at this height while refreshing.
	 */
	private final int headerContentHeight;
	private final XFooterView footer;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;
	private boolean enableAutoLoad = false;
	private boolean refreshing = false;
	private boolean footerAdded = false;
	/**
	 * -1 marks no previous touch point, so the first MOVE after it yields a delta of 0 instead of
	 * a jump.
	 */
	private float lastY = -1;
	/**
	 * Damped upward pull at the last row for the current gesture. It is zeroed on every release.
	 */
	private float pullUp = 0;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerContentHeight = DensityUtils.dpToPx(context, 60);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		headerHint = new TextView(context);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		header.addView(headerHint);
		headerTime = new TextView(context);
		header.addView(headerTime);
		// Stays invisible until setHeaderHeight gives it a height above 0.
		header.setVisibility(INVISIBLE);
		// a list measures a row of height 0 at its full height: the row wraps the header, which takes the height
		LinearLayout row = new LinearLayout(context);
		row.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so the header row ignores clicks. It still counts as position 0.
		addHeaderView(row, null, false);
		footer = new XFooterView(context);
		// Attaches the footer click listener now. The footer itself joins the list only in
		// setAdapter.
		setPullLoadEnable(true);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, here, so that it stays the last row
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(OnRefreshLoadListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			footer.show();
			footer.setState(XFooterView.STATE_NORMAL);
			footer.setOnClickListener(new XListViewClickListener(this));
		} else {
			footer.hide();
			footer.setOnClickListener(null);
		}
	}

	public void setAutoLoadEnable(boolean enable) {
		enableAutoLoad = enable;
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	public void stopRefresh() {
		// Only a running refresh collapses the header, so a header the user is dragging is left
		// alone.
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		// Only the loading state is reset, so a footer shown as READY keeps that state.
		if (footer.isLoading()) {
			footer.setState(XFooterView.STATE_NORMAL);
		}
	}

	public void startLoadMore() {
		// Without a listener nothing happens and the footer never enters loading. While loading,
		// repeat triggers are dropped.
		if (!enablePullLoad || footer.isLoading() || listener == null) {
			return;
		}
		// The state is set before the callback, so a stopLoadMore called inside onLoadMore is not
		// overwritten.
		footer.setState(XFooterView.STATE_LOADING);
		listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		// Upward drags can give negative heights. For example, 30 + (-90 / 1.8) = -20 is clamped
		// to 0.
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
		header.setVisibility(lp.height > 0 ? VISIBLE : INVISIBLE);
		// Refreshing wins. Otherwise READY shows only strictly above headerContentHeight, so
		// exactly 60dp still shows the normal text.
		headerHint.setText(refreshing ? R.string.xlistview_header_hint_loading
				: lp.height > headerContentHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves down.
			float deltaY = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = header.getLayoutParams().height;
			// At the top the header opens only on a downward move. Once open, moves in either
			// direction resize it, so the user can push it closed.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				setHeaderHeight((int) (height + deltaY / OFFSET_RADIO));
			} else if (enablePullLoad && !footer.isLoading() && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				pullUp -= deltaY / OFFSET_RADIO;
				footer.setState(pullUp > PULL_LOAD_MORE_DELTA ? XFooterView.STATE_READY : XFooterView.STATE_NORMAL);
			}
			break;
		default:
			// Covers UP, CANCEL and every other action that is not DOWN or MOVE.
			lastY = -1;
			if (!refreshing && header.getLayoutParams().height > 0) {
				// With no listener the header just collapses, and refreshing stays false.
				if (enablePullRefresh && header.getLayoutParams().height > headerContentHeight && listener != null) {
					refreshing = true;
					// refreshing is set first, so setHeaderHeight shows the loading hint.
					setHeaderHeight(headerContentHeight);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (pullUp > PULL_LOAD_MORE_DELTA) {
				// READY is cleared first, so if startLoadMore returns early the footer does not
				// stay armed.
				footer.setState(XFooterView.STATE_NORMAL);
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		// The event always reaches ListView as well, so normal scrolling carries on during pulls.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Auto-load fires only when scrolling settles with the last row, the footer, visible.
		if (scrollState == SCROLL_STATE_IDLE && enableAutoLoad && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
