/*
 * When the last row scrolls into view and neither a load-more nor a pull refresh is running, shows
 * the footer, sets its state to 2 and calls loadMore.
 */
package com.obrenia.yongpai.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载更多监听器
 */
class PullUpLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final NewsChannelFragment2 fragment;

	PullUpLoadMoreListener(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.footerView.isLoading() && !fragment.pullRefreshList.isRefreshing()) {
			fragment.footerView.show();
			fragment.footerView.setState(2);
			fragment.loadMore();
		}
	}
}
