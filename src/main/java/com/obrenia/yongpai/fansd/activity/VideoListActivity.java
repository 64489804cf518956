/*
 * Shows a paged, pull-to-refresh list of videos for one column. The column id and title arrive as
 * intent extras in onCreate, and initView requests page 1. Refresh clears the rows and starts
 * again at page 1, while load-more advances pageNo before requesting. Replies go to
 * VideoListLoadCallBack, and onLoadFinished stops both list indicators. restoreProgress separately
 * reads a saved playback record from the local database into currentId, seekTo and rec.
 */
package com.obrenia.yongpai.fansd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SimpleAdapter;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.fansd.activity.Json.VideoLJson;
import com.obrenia.yongpai.fansd.activity.Json.VideoLog;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BaseActivity implements OnRefreshLoadListener {

	@ViewInject(R.id.videoXlistView)
	XListView videoListView;
	/**
	 * Playback record filled by restoreProgress. All three are zero when nothing is stored.
	 */
	int rec, currentId, seekTo;
	SimpleAdapter adapter;
	ArrayList<HashMap<String, Object>> dataList;
	VideoLJson videoJson;
	/**
	 * Current 1-based page number, advanced by onLoadMore and reset by onRefresh.
	 */
	int pageNo;
	private int columnId;
	private final int pageSize = 10;
	private String title;

	/**
	 * The paging parameters are joined with %26, the encoded ampersand, so they stay inside the
	 * nested url parameter. For example, columnId 5 and page 2 give
	 * "columnId=5%26pageSize=10%26pageNo=2". The loading dialog is shown before the request is
	 * sent.
	 */
	private void loadPage(int Size, int pageNo) {
		RequestParams params = new RequestParams();
		Log.i("javahttp", "http://www.nbstudy.gov.cn/it/Json.jsp?url=http://www.nbstudy.gov.cn/it/GET_DIRECTORY_LIST.jsp?" + "columnId="
				+ columnId + "%26pageSize=" + Size + "%26pageNo=" + pageNo);
		loadingDialog.show();
		httpUtils.send(HttpMethod.POST, "http://www.nbstudy.gov.cn/it/Json.jsp?url=http://www.nbstudy.gov.cn/it/GET_DIRECTORY_LIST.jsp?"
				+ "columnId=" + columnId + "%26pageSize=" + Size + "%26pageNo=" + pageNo, params, new VideoListLoadCallBack(this));
	}

	// Reads the stored playback position for the given video URL.
	final void restoreProgress(String vie) {
		// A new DbUtils instance is created on every call.
		dbUtils = DbUtils.create(new DaoConfig(this));
		dbUtils.configAllowTransaction(true);
		// The fields are zeroed first, so a missing record or a DbException leaves them at 0
		// rather than at values from an earlier call.
		currentId = 0;
		seekTo = 0;
		rec = 0;
		try {
			List<VideoLog> temp = dbUtils.findAll(Selector.from(VideoLog.class).where("baseUrl", "=", vie));
			// When several rows share the same baseUrl, only the first one is used.
			if (temp != null && temp.size() > 0) {
				currentId = temp.get(0).getCurrentId();
				seekTo = temp.get(0).getSeekto();
				rec = temp.get(0).getRec();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		videoListView.setPullRefreshEnable(true);
		videoListView.setPullLoadEnable(true);
		videoListView.setAutoLoadEnable(true);
		videoListView.setXListViewListener(this);
		videoListView.setRefreshTime("2");
		dataList = new ArrayList<HashMap<String, Object>>();
		pageNo = 1;
		loadPage(pageSize, pageNo);
	}

	private String readIntentExtras() {
		Intent intent = getIntent();
		String tit = intent.getStringExtra("title");
		// columnId defaults to 0 when the extra is absent.
		columnId = intent.getIntExtra("columnId", 0);
		return tit;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read first so that title and columnId are set before initView sends the first
		// request.
		title=readIntentExtras();
		loadingDialog=new CustomProgressDialog(VideoListActivity.this);
		setContentView(R.layout.activity_vediolist);
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		initView();
	}

	final void onLoadFinished() {
		videoListView.stopRefresh();
		videoListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Load-more is re-enabled and the rows are cleared before page 1 is fetched again.
		// Notifying the adapter draws the emptied list in the meantime.
		videoListView.setPullLoadEnable(true);
		dataList.clear();
		if (adapter != null) adapter.notifyDataSetChanged();
		pageNo = 1;
		loadPage(pageSize,pageNo);
	}

	@Override
	public void onLoadMore() {
		// pageNo is advanced before the request, for example from 1 to 2 for the second page.
		pageNo++;
		loadPage(pageSize,pageNo);
	}

	@Override
	protected View createRightButton() {
		return null;
	}

	@Override
	protected String getTitleText() {
		return title;
	}
}
