/*
 * While the list is being pulled but not yet released, sets the refresh header's label to the
 * relative time of the channel's last local cache save, the value CacheSaveCallBack stores under
 * the same key.
 */
package com.obrenia.yongpai.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.obrenia.yongpai.util.TimeUtils;

/**
 * 获取最后更新时间回调
 */
class LastUpdateListener implements PullToRefreshBase.OnPullEventListener<ListView> {
	final NewsChannelFragment2 fragment;

	LastUpdateListener(NewsChannelFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state,
			Mode direction) {
		if (State.PULL_TO_REFRESH == state) {
			// A channel that has never been saved has no stored value, so 0 is passed to the
			// formatter.
			long lastUpdate = fragment.preferences.getLong("news_local_lastmodify_" + fragment.channel.getId(), 0L);
			fragment.pullRefreshList.getLoadingLayoutProxy()
					.setLastUpdatedLabel(TimeUtils.formatRelativeTime(lastUpdate) + "刷新");
		}
	}
}
