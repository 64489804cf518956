/*
 * Builds the learning screen: four video blocks and a short reading list. onCreateView inflates
 * the layout once and keeps it in rootView. initBlockViews binds each BlockViewHolder and posts
 * the learning request that VideoListCallBack answers. initListView runs on every onCreateView and
 * binds GbReadAdapter to readItems, then requests the first three reading items.
 * requestVideoCounts joins the four entries of videoIds for the comment count request, and
 * loadVideoLog reads saved playback data for a base URL into currentId, seekPosition and
 * recordedTime.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.Json.VideoLog;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.zhukun.Model.GbRead;
import com.obrenia.yongpai.zhukun.adapter.GbReadAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class CadreLearnBlockFragment extends MyBaseFragment {
	// 我读学习列表
	List<GbRead> readItems = new ArrayList<GbRead>();

	/**
	 * The four video button layouts are bound in initBlockViews, one per block, in the same suffix
	 * order as the block holders.
	 */
	LinearLayout videoButton;

	LinearLayout videoButton1;

	LinearLayout videoButton2;

	LinearLayout videoButton3;

	// 我读的ListView
	ListView listView;

	// GB学习的不同栏目视图
	BlockViewHolder firstBlock, secondBlock, thirdBlock, fourthBlock;

	// 我读的适配器
	GbReadAdapter adapter;

	// 视频日志表的id
	int currentId;

	// 视频日志表的返回的时间
	int seekPosition;

	// 视频日志表的返回的视频在列表中的位置
	int recordedTime;

	int pageNo = 1;

	boolean loaded = false;

	/**
	 * Four slots, one per block, joined in order by requestVideoCounts. While all are empty that
	 * join gives ",,,".
	 */
	String[] videoIds = { "", "", "", "" };

	/**
	 * Builds a new adapter and new click listeners each time it runs, and sends a fresh read list
	 * request.
	 */
	private void initListView(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv_gbread);
		adapter = new GbReadAdapter(getActivity(), R.layout.item_gbxx_iread,
				readItems);
		listView.setOnItemClickListener(new ReadItemClickListener(this));
		listView.setAdapter(adapter);
		requestReadNews();
		RelativeLayout show_more_block = (RelativeLayout) rootView
				.findViewById(R.id.rl_gbread_showmore);
		show_more_block.setOnClickListener(new ReadListClickListener(this));
	}

	/**
	 * Resets the three playback fields to 0 and then fills them from the first VideoLog row whose
	 * baseUrl matches. With no match, or on a DbException, all three stay 0. It also replaces the
	 * dbUtils set in MyBaseFragment.onCreate with one built from a DaoConfig with transactions
	 * allowed.
	 */
	void loadVideoLog(String baseUrl) {
		dbUtils = DbUtils.create(new DaoConfig(getActivity()));
		dbUtils.configAllowTransaction(true);
		currentId = 0;
		seekPosition = 0;
		recordedTime = 0;
		try {
			List<VideoLog> videoLogs = dbUtils.findAll(Selector
					.from(VideoLog.class).where("baseUrl", "=", baseUrl));
			// Only the first matching row is read. currentId comes from getCurrentId, seekPosition
			// from getSeekto and recordedTime from getRec.
			if (videoLogs != null && videoLogs.size() > 0) {
				// 读取上次播放id
				currentId = videoLogs.get(0).getCurrentId();
				// 读取上次播放时间
				seekPosition = videoLogs.get(0).getSeekto();
				// 读取上次列表播放视频在列表中位置
				recordedTime = videoLogs.get(0).getRec();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.i("vjj", "" + currentId);
	}

	private void initOptionalViews(View rootView) {
	}

	/**
	 * Shows the loading dialog and posts a request with no body parameters to the portal page; the
	 * url query parameter names the learning endpoint. VideoListCallBack handles the reply.
	 * onActivityResult calls this again for request code 130.
	 */
	private void requestLearningData() {
		loadingDialog.setMessage("正在加载...");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		httpUtils.send(
				HttpMethod.POST,
				"http://portal.example/it/Json.jsp?"
						+ "url=http://portal.example/it/GET_LEARNING.jsp",
				params, new VideoListCallBack(this));

	}

	/**
	 * Runs only when rootView is first built. The first block takes the ids with no suffix and the
	 * second, third and fourth take suffixes 1, 2 and 3, and the method ends by requesting the
	 * learning data.
	 */
	private void initBlockViews(View rootView) {

		RelativeLayout learnisee = (RelativeLayout) rootView
				.findViewById(R.id.learnisee);
		learnisee.setOnClickListener(new LearnISeeClickListener(this));

		// Each holder gets this fragment, and its image, title, subtitle, value and detail views
		// are set just below.
		firstBlock = new BlockViewHolder(this);
		secondBlock = new BlockViewHolder(this);
		thirdBlock = new BlockViewHolder(this);
		fourthBlock = new BlockViewHolder(this);
		
		// 小图片框的id
		firstBlock.image = (ImageView) rootView.findViewById(R.id.img_sy_wk);
		secondBlock.image = (ImageView) rootView.findViewById(R.id.img_sy_wk1);
		thirdBlock.image = (ImageView) rootView.findViewById(R.id.img_sy_wk2);
		fourthBlock.image = (ImageView) rootView.findViewById(R.id.img_sy_wk3);
		firstBlock.title = (TextView) rootView.findViewById(R.id.learnblock_title);
		secondBlock.title = (TextView) rootView.findViewById(R.id.learnblock_title1);
		thirdBlock.title = (TextView) rootView.findViewById(R.id.learnblock_title2);
		fourthBlock.title = (TextView) rootView.findViewById(R.id.learnblock_title3);
		firstBlock.subtitle = (TextView) rootView.findViewById(R.id.dianzhan_show);
		secondBlock.subtitle = (TextView) rootView.findViewById(R.id.dianzhan_show1);
		thirdBlock.subtitle = (TextView) rootView.findViewById(R.id.dianzhan_show2);
		fourthBlock.subtitle = (TextView) rootView.findViewById(R.id.dianzhan_show3);
		firstBlock.value = (TextView) rootView.findViewById(R.id.pinglun_show);
		secondBlock.value = (TextView) rootView.findViewById(R.id.pinglun_show1);
		thirdBlock.value = (TextView) rootView.findViewById(R.id.pinglun_show2);
		fourthBlock.value = (TextView) rootView.findViewById(R.id.pinglun_show3);
		// 时间播放描述
		firstBlock.detail = (TextView) rootView.findViewById(R.id.howlong);
		secondBlock.detail = (TextView) rootView.findViewById(R.id.howlong1);
		thirdBlock.detail = (TextView) rootView.findViewById(R.id.howlong2);
		fourthBlock.detail = (TextView) rootView.findViewById(R.id.howlong3);
		// 视频按钮
		videoButton = (LinearLayout) rootView.findViewById(R.id.videobtn);
		videoButton1 = (LinearLayout) rootView.findViewById(R.id.videobtn_1);
		videoButton2 = (LinearLayout) rootView.findViewById(R.id.videobtn_2);
		videoButton3 = (LinearLayout) rootView.findViewById(R.id.videobtn_3);
		requestLearningData();
	}

	/**
	 * Does nothing once the fragment is detached or when the dialog is not showing, so a late
	 * callback can call it at no risk of touching a closed screen.
	 */
	final void dismissLoading() {
		if (getActivity() != null && loadingDialog != null
				&& loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * Joins the four videoIds with commas and posts them as videoIds. For example "12", "34", "56"
	 * and "78" give "12,34,56,78". CommentCountCallBack handles the reply.
	 */
	final void requestVideoCounts() {
		RequestParams params = new RequestParams();
		String ids = videoIds[0];
		System.out.print("time----" + videoIds[0]);
		// Index 0 seeds the string, so the loop starts at 1 and no leading comma appears.
		for (int i = 1; i < 4; i++) {
			ids += "," + videoIds[i];
			System.out.print("time----" + videoIds[i]);
		}
		params.addBodyParameter("videoIds", ids);
		httpUtils.send(HttpMethod.POST,
				"http://api.example/yongpai_api/yh/get_vedio_number",
				params, new CommentCountCallBack(this));
	}

	/**
	 * Sends nothing when no network is available. Otherwise it always asks for page 1 with page
	 * size 3. It also replaces the shared httpUtils with a client built with 18000 and the system
	 * info, so later requests through httpUtils use that client.
	 */
	final void requestReadNews() {
		if (SystemUtils.isNetworkAvailable(getActivity())) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("pageNo", "1");
			params.addBodyParameter("pageSize", "3");
			httpUtils = new HttpUtils(18000, SystemUtils
					.getSystemInfo(getActivity()));
			httpUtils.send(HttpMethod.POST,
					"http://api.example/yongpai_api/yh/get_read_news_list",
					params, new LearnBlockLoadCallback(this));
		}
	}

	@Override
	public void refreshData() {
	}

	/**
	 * Sets the list height to the sum of its rows plus dividers, so the list itself need not
	 * scroll. Example: 3 rows of 120 px with 2 px dividers give 360 + 2*2 = 364. With no rows the
	 * result is 0.
	 */
	public void setListViewHeight(ListView listView, ArrayAdapter adapter) {
		// adapter must be non-null whenever listView is, since its count is read in the loop.
		if (listView != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listView);
				// Zero specs mean UNSPECIFIED, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onShown() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 130 reloads the learning blocks; other codes are ignored.
		if (requestCode == 130) {
			requestLearningData();
			Log.i("fuck", "ok");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("java", "fuck");
		// With no container nothing is inflated and null is returned.
		if (container == null) {
			return null;
		}
		// The inflated view is kept and reused, so blocks are bound and the learning request sent
		// only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_learnblock, container,
					false);
			ViewUtils.inject(this, rootView);
			initBlockViews(rootView);
			initOptionalViews(rootView);
		}
		// A reused view may still sit in its old parent. It is detached before return, because a
		// view can have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Outside the rootView check, so the read list is rebound and refetched on every call.
		initListView(rootView);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing CadreLearnBlockFragment instance.
	 * It holds a ret code and a list of TmpJsonData.
	 */
	public class TmpJson extends BaseBean {
		List<TmpJsonData> data;
		int ret;

		public List<TmpJsonData> getData() {
			return data;
		}

		public int getRet() {
			return ret;
		}

		public void setData(List<TmpJsonData> data) {
			this.data = data;
		}

		public void setRet(int ret) {
			this.ret = ret;
		}
	}

	/**
	 * Holds the count_pinlun and count_praise values for the video named by video_id. Like
	 * TmpJson, it needs an enclosing fragment instance.
	 */
	public class TmpJsonData extends BaseBean {
		int count_pinlun;
		int count_praise;
		String video_id;

		public int getCount_pinlun() {
			return count_pinlun;
		}

		public int getCount_praise() {
			return count_praise;
		}

		public String getVideo_id() {
			return video_id;
		}

		public void setCount_pinlun(int count_pinlun) {
			this.count_pinlun = count_pinlun;
		}

		public void setCount_praise(int count_praise) {
			this.count_praise = count_praise;
		}

		public void setVideo_id(String video_id) {
			this.video_id = video_id;
		}
	}
}
