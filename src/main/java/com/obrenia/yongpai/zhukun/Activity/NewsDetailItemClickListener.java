/*
 * Item click handler that opens the topic news list for any tapped row, ignoring its position, id
 * and view.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;
import android.widget.AdapterView;

class NewsDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsDetailItemClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.openTopicNewsList();
    }
}
