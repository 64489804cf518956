/*
 * Pages a topic's news into an XListView. initViews reads the topic bean and topic id from the
 * intent, builds the adapter over the shared newsList and sends the first request. requestNews
 * posts pageNo, pageSize, topicId and newsId, and TopicNewsListCallback is given this activity.
 * appendNews and finishRefresh are package-visible for that use. Pull-to-refresh reloads
 * everything loaded so far as a single page, and sets refreshing so that the next appendNews
 * clears the list first.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsDetailJson;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsListJson;
import com.obrenia.yongpai.zhukun.adapter.TopicNewsListAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 专题新闻列表页面，XList方式
 *
 */
public class TopicNewsListActivity extends BaseActivity implements OnRefreshLoadListener{

	@ViewInject (R.id.lv_topic_news)
	XListView listView;
	private TopicNewsListAdapter adapter;
	List<TopicNewsListJson.TopicNews> newsList=new ArrayList<TopicNewsListJson.TopicNews>();
	private int pageSize = 20;
	int pageNo=1;
	private boolean refreshing;
	private TopicNewsDetailJson topicDetail;
	private String newsId;
	private int topicId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_news_list);
		ViewUtils.inject(this);
		httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
		initViews();
		
	}
	private void initViews(){
		topicDetail=(TopicNewsDetailJson)getIntent().getSerializableExtra("topic_news_bean");
		topicId=getIntent().getIntExtra("topic_id", 0);
		// The intent must carry the topic bean; its news id is sent with every request.
		newsId=topicDetail.getNewsId();
		loadingDialog.show();
		listView = (XListView) findViewById(R.id.xlv_iread);
		adapter=new TopicNewsListAdapter(this, R.layout.item_gbxx_iread,newsList,topicDetail.getImg());
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(currentTimeText());	
		requestNews();
	}
	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return "专题新闻";
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(currentTimeText());
	}
	final void appendNews(List<TopicNewsListJson.TopicNews> list){
		// Clearing only when the refreshed data arrives keeps the old rows on screen while the
		// request runs.
		if (refreshing == true) {// 当前正在刷新，设置为false，并清空后台数据
			newsList.clear();
			refreshing = false;
		}
		newsList.addAll(list);
		// On page one, the batch's first item is inserted again at index 0, so n items give n+1
		// rows; list.get(0) needs a non-empty batch.
		if(pageNo==1){
			TopicNewsListJson.TopicNews news=list.get(0);
			newsList.add(0, news);
		}
		adapter.notifyDataSetChanged();
	}
	private String currentTimeText() {
		// Month-day and 24-hour time, used as the list's last-refresh label.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	public void openNewsDetail(Context context, TopicNewsListJson.TopicNews bean){
		Intent intent=new Intent(context,NewsDetailActivity.class);
		intent.putExtra("news_id",bean.getNewsid());
		intent.putExtra("news_title", bean.getTitle());
		intent.putExtra("news_img", bean.getTb1());
		intent.putExtra("topic_news_id", topicId);
		intent.putExtra("from_topic_list", true);
		context.startActivity(intent);
	}
	@Override
	 public void onRefresh() {
		int tmp = pageSize;
		// pageNo above 1 means the pages before it are loaded; at pageNo 3 and pageSize 20, one
		// request for 40 items replaces them.
		if (pageNo != 1) {//判断当前是否是第一页，刷新时一次取回已加载的条数
			pageSize = pageSize * (pageNo - 1);
		}
		pageNo = 1;
		refreshing = true;
		requestNews();

	 }
	
	@Override
	public void onLoadMore() {
		  // Sends the current pageNo; nothing in this class changes it between loads.
		  requestNews();

	}
	public void requestNews(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("pageSize", "" + pageSize);
		params.addBodyParameter("topicId", "" + topicId);
		params.addBodyParameter("newsId", newsId);
		httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_project_list",
				params, new TopicNewsListCallback(this));
	}
}
