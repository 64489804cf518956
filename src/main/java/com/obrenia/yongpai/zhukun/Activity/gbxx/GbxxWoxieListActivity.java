/*
 * Shows a paged list of woxie entries, then fills in their comment and praise counts with a second
 * request. loadPage posts pageSize and pageNo, and WoxieListCallback passes the page to
 * appendItems. appendItems adds the page, asks for counts for every id loaded so far and advances
 * pageNo. WoxieDetailCallback then hands the counts to mergeDetails. Pull-to-refresh reloads
 * everything already shown as one larger page, and load-more requests the next page.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.obrenia.yongpai.zhukun.Model.GbWoxieList;
import com.obrenia.yongpai.zhukun.adapter.GbWoxieAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GbxxWoxieListActivity extends BaseActivity implements OnRefreshLoadListener {

	/**
	 * Items per request; onRefresh can enlarge it, and later load-more calls use the enlarged
	 * value.
	 */
	private int pageSize = 20;
	private GbWoxieAdapter adapter;
	@ViewInject(R.id.xlv_woxie)
	XListView listView;
	/**
	 * Next page to request, 1-based. Only appendItems advances it, and onRefresh resets it to 1.
	 */
	int pageNo = 1;
	private Context context5;
	private ArrayList<GbWoxieList> woxieItems = new ArrayList<>();

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woxie_list);
		this.context5 = this;
		ViewUtils.inject(this);
		initList();
	}

	@Override
	protected String getTitleText() {
		return "我思";
	}

	/**
	 * All ids go out as one comma-separated "writeids" value; WoxieDetailCallback handles the
	 * reply.
	 */
	private void loadPraiseAndComments(String pageString) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("writeids", pageString);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/yongpai_api/yh/get_write_prais_pinlun", params, new WoxieDetailCallback(this));
	}

	/**
	 * Counts are requested before pageNo advances. Each call resends the ids of every item loaded
	 * so far, not just the new page.
	 */
	void appendItems(List<GbWoxieList> woxieItems) {
		this.woxieItems.addAll(woxieItems);
		loadPraiseAndComments(joinWriteIds());
		adapter.notifyDataSetChanged();
		pageNo++;
	}

    /**
     * 合并评论
     * @param listJsonList 从网络加载的评论列表
     */
	final void mergeDetails(List<GbWoxieDetailJson.DetailInfo> listJsonList) {

		int detailIndex = 0;
		// Each detail is matched to an item by a linear search comparing writeid with gid, so cost
		// grows with details times items. Items that get no matching detail keep their old counts.
		for (int i = 0; i < listJsonList.size(); i++) {
			detailIndex = 0;
			while (detailIndex < woxieItems.size()
					&& !listJsonList.get(i).getWriteid().equals(woxieItems.get(detailIndex).getGid())){
				detailIndex++;
			}
			// the item is no longer in the list
			if (detailIndex == woxieItems.size()) {
				continue;
			}
			woxieItems.get(detailIndex).setPinlun(listJsonList.get(i).getPinlun());
			woxieItems.get(detailIndex).setPraise(listJsonList.get(i).getPraise());

		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the loading dialog that WoxieListCallback dismisses, then requests the first page.
	 */
	private void initList() {
		loadingDialog.show();
		adapter = new GbWoxieAdapter(this, R.layout.item_gbxx_jiaoliu, woxieItems);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(currentTime());
		resetAndLoad();
	}

	/**
	 * Reloads all pages seen so far in one request. After three pages pageNo is 4, so pageSize
	 * becomes 20 * 3 = 60 and pageNo becomes 1; on the first page pageSize is left alone. The list
	 * is cleared before the reply arrives.
	 */
	@Override
	public void onRefresh() {
		int lastSize = pageSize;
		if (pageNo != 1) {
			pageSize = pageSize * (pageNo - 1);
		}
		pageNo = 1;
		woxieItems.clear();
		loadPage();
	}

	/**
	 * Ends both pull indicators and stamps the refresh time; WoxieListCallback calls it on success
	 * and on failure.
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(currentTime());
	}

	/**
	 * Formats the current time as month-day and 24-hour hour:minute.
	 */
	private String currentTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return dateFormat.format(new Date());
	}

	@Override
	public void onLoadMore() {
		loadPage();
	}
	private void resetAndLoad() {
		woxieItems.clear();
		loadPage();
	}
	private void loadPage() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", "0030");
		params.addBodyParameter("pageSize", pageSize + "");
		params.addBodyParameter("pageNo", pageNo + "");
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.cadrestudy.example/it/news.jsp", params, new WoxieListCallback(this));
	}

	/**
	 * Joins gids with commas and no trailing comma, so items a, b, c give "a,b,c"; an empty list
	 * gives an empty string.
	 */
	private String joinWriteIds(){
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < woxieItems.size(); i++) {
			GbWoxieList item = woxieItems.get(i);
			if (i == 0) {
				stringBuilder.append(item.getGid());
			}else {
				stringBuilder.append("," + item.getGid());
			}
		}
		return stringBuilder.toString();
	}

}
