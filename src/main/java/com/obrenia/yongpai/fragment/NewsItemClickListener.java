/*
 * Opens the news item behind a tapped list row and marks it read. The row position becomes a
 * newsList index by skipping the list's header views, plus one more row when lead news exist. The
 * item's id then chooses between the in-app detail page and a web page. The read flag is set on
 * the item, added to newsStatusList and saved to the database, and the row's title turns grey at
 * once.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.WebViewActivity;
import com.obrenia.yongpai.analytics.UserStatistics;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.bean.NewsStatus;
import com.lidroid.xutils.exception.DbException;

import io.dcloud.H55BDF6BE.R;

/**
 * 新闻列表项点击事件监听器
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsChannelFragment2 fragment;
	final ListView listView;

	NewsItemClickListener(NewsChannelFragment2 fragment, ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on row 0 do nothing.
		if (position == 0) {
			return;
		}
		int headerViewsCount = listView.getHeaderViewsCount();
		// 头条新闻是否存在
		boolean isFirstNewsExist = !fragment.daoduNewsList.isEmpty();
		// Example: with 2 header views and lead news present, position 5 maps to 5 - 2 - 1 = 2.
		// Results outside newsList's range are ignored.
		int newsPosition = isFirstNewsExist ? position - headerViewsCount - 1
				: position - headerViewsCount;
		if (newsPosition >= 0 && newsPosition < fragment.newsList.size()) {
			News news = null;
			if (!isFirstNewsExist) {
				news = fragment.newsList.get(position - headerViewsCount);
			} else {
				news = fragment.newsList.get(position - headerViewsCount - 1);
			}
			String newsid = news.getNewsid();
			// The id stored on the item loses its first six characters before the detail opens, so
			// later uses such as the status record see the shortened id.
			if (newsid.startsWith("local")) { // 本地新闻
				news.setNewsid(newsid.substring(6));
				fragment.openNewsDetail(news); // 打开本地新闻详情
			} else if (newsid.startsWith("http")) { // 打开远程地址
				Intent intent = new Intent(fragment.activity, WebViewActivity.class);
				intent.putExtra("title", news.getTitle());
				intent.putExtra("url", news.getNewsid());
				fragment.startActivity(intent);
			} else { // 本地新闻
				fragment.openNewsDetail(news);
			}
			// 广告统计
			if (!TextUtils.isEmpty(news.getAdid())) {
				UserStatistics.getInstance(fragment.activity).reportEvent(
						news.getAdid(), "新闻列表");
			}
			news.setStatus_read(1);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_news_title);
			tvTitle.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
			NewsStatus status = new NewsStatus();
			status.setNewsid(news.getNewsid());
			status.setStatus_read(1);
			fragment.newsStatusList.add(status);
			try {
				fragment.dbUtils.saveOrUpdate(status);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
