/*
 * Opens the news detail for a tapped row in TopicNewsListActivity.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;
import android.widget.AdapterView;


class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicNewsListActivity activity;

	TopicItemClickListener(TopicNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one, so row position 1 opens newsList.get(0).
		activity.openNewsDetail(this.activity, activity.newsList.get(position - 1));
	}
}
