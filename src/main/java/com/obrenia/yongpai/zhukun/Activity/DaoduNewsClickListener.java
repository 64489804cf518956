/*
 * Opens the news detail screen for the Daodu entry at a fixed position, passing a News that
 * carries only that entry's id and title.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;

import com.obrenia.yongpai.bean.News;

class DaoduNewsClickListener implements View.OnClickListener {
    final DaoduActivity activity;
    final int position;

    DaoduNewsClickListener(DaoduActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        News news = new News();
        // The position is fixed when the listener is built, so it must still be a valid index into
        // daoduList when the click arrives.
        news.setNewsid(this.activity.daoduList.get(this.position).getNewsid());
        news.setTitle(this.activity.daoduList.get(this.position).getTitle());
        NewsDetailActivity.startNewsDetail(this.activity, news);
    }
}
