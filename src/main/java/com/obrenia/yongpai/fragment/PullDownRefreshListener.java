/*
 * Pull-down handler that reloads the channel's news through loadChannelNews. It is the refresh
 * counterpart of PullUpLoadMoreListener.
 */
package com.obrenia.yongpai.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 *
 */
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NewsChannelFragment2 fragment;

	PullDownRefreshListener(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 正在加载更多则取消刷新
		if (!fragment.footerView.isLoading()) {
			fragment.loadChannelNews();
		}
	}
}
