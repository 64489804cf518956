/*
 * Shows a lucky-draw grid of nine cells for the activity id passed in the intent extra "id",
 * together with a winners list and a rules link. onCreate injects views, shows a loading dialog
 * and resets the static isDrawing flag. It then posts get_lucky_winning with id, token and userId
 * to ChouJiangLoadCallBack, and wires the listeners. Cells 1–4 and 6–9 share onClick, which starts
 * a draw only while ready is true and isDrawing is false; centre cell 5 has its own
 * ChouJiangDrawListener. A draw posts signed parameters to get_winning, and WinLoadCallBack
 * handles the reply.
 */
package com.obrenia.yongpai.fansd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.WinData;
import com.obrenia.yongpai.fansd.activity.dialog.PrizeResultDialog;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChouJiangActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to -1 in bindClickListeners before any cell is chosen.
	 */
	public int selectedIndex;
	int activityId;
	@ViewInject(R.id.choujiang_rule)
	private TextView ruleView;

	boolean ready;
	/**
	 * Static, so its value outlives a single activity instance; onCreate resets it to false, and
	 * onClick sets it to true when a draw starts.
	 */
	public static boolean isDrawing;
	public static boolean enabled = true;

	@ViewInject(R.id.choujiang_layout_1)
	private RelativeLayout prizeLayout1;

	@ViewInject(R.id.choujiang_layout_2)
	private RelativeLayout prizeLayout2;

	@ViewInject(R.id.choujiang_layout_3)
	private RelativeLayout prizeLayout3;

	@ViewInject(R.id.choujiang_layout_4)
	private RelativeLayout prizeLayout4;

	@ViewInject(R.id.choujiang_layout_5)
	private RelativeLayout prizeLayout5;

	@ViewInject(R.id.choujiang_layout_6)
	private RelativeLayout prizeLayout6;

	@ViewInject(R.id.choujiang_layout_7)
	private RelativeLayout prizeLayout7;

	@ViewInject(R.id.choujiang_layout_8)
	private RelativeLayout prizeLayout8;

	@ViewInject(R.id.choujiang_layout_9)
	private RelativeLayout prizeLayout9;

	@ViewInject(R.id.sv)
	ScrollView scrollView;

	@ViewInject(R.id.choujiang_myscore_show)
	TextView myScoreView;

	@ViewInject(R.id.choujiang_cost)
	TextView costView;

	@ViewInject(R.id.choujiang_img_1)
	ImageView prizeImage1;

	@ViewInject(R.id.choujiang_img_2)
	ImageView prizeImage2;

	@ViewInject(R.id.choujiang_img_3)
	ImageView prizeImage3;

	@ViewInject(R.id.choujiang_img_4)
	ImageView prizeImage4;

	@ViewInject(R.id.choujiang_img_5)
	ImageView prizeImage5;

	@ViewInject(R.id.choujiang_img_6)
	ImageView prizeImage6;

	@ViewInject(R.id.choujiang_img_7)
	ImageView prizeImage7;

	@ViewInject(R.id.choujiang_img_8)
	ImageView prizeImage8;

	@ViewInject(R.id.choujiang_img_9)
	ImageView prizeImage9;

	String pendingPrize = null;
	ArrayList<ImageView> prizeImages = new ArrayList<ImageView>();

	private void setDefaultPrizeImage(ImageView imageView) {
		imageView.setImageResource(R.drawable.jf_ask);
	}

	// 奖品图片地址，按加载顺序与prizeImages一一对应
	ArrayList<String> imageUrls = new ArrayList<String>();

	final void setDrawTaskToImgList(String imageUrl) {
		imageUrls.add(imageUrl);
	}

	// 首次点击中间按钮时显示奖品图片
	final void setPriceImageVisible(ImageView imageView) {
		imageView.setVisibility(View.VISIBLE);
	}

	@ViewInject(R.id.choujiang_zj)
	ListView winListView;

	/**
	 * Sizes the ListView to the full height of all its rows, so it can sit inside a ScrollView and
	 * show every row. For example, 3 rows of 60px with a 2px divider give 180 + 2×2 = 184px. A
	 * null list or a null adapter leaves the height unchanged.
	 */
	public static void setListViewHeight(ListView listView) {
		if (listView == null)
			return;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;
		int count = listAdapter.getCount();
		int tmp = 0;
		for (int i = 0; i < count; i++) {
			// Passing a null convertView builds a fresh row view for each position to measure.
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 is UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0);
			tmp += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = tmp
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	SimpleAdapter prizeAdapter;
	ArrayList<HashMap<String, Object>> dataList;

	@ViewInject(R.id.choujiang_choujiang)
	LinearLayout drawLayout;

	ArrayList<String> winnerList = new ArrayList<String>();

	private void addWinner(String winner) {
		winnerList.add(winner);
	}

	WinData winData = new WinData();

	PrizeResultDialog infoDialog;

	private void readActivityId() {
		// Falls back to 0 when the intent carries no "id".
		activityId = getIntent().getIntExtra("id", 0);
	}

	// 发起活动ID的HTTP获奖公告请求
	private void loadWinningList() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("id", "" + activityId);
		// Missing token or user_id are sent as empty strings.
		requestParams.addBodyParameter("token",
				prefs.getString("token", ""));
		requestParams.addBodyParameter("userId",
				prefs.getString("user_id", ""));

		Log.i("http",
				"http://api.news.example/yongpai_api/yh/get_lucky_winning");
		httpUtils.send(HttpMethod.POST,
				"http://api.news.example/yongpai_api/yh/get_lucky_winning", requestParams,
				new ChouJiangLoadCallBack(this));
	}

	// 初始化UI
	private void initViews() {
		continueButton.setOnClickListener(new JiangPingInfoListener(this));

		ruleView.setOnClickListener(new ChouJiangRuleListener(this));
		// Cell 9 shows the "more" image and centre cell 5 shows the draw button; the other cells
		// keep their layout images.
		prizeImage9.setImageResource(R.drawable.jf_more);
		prizeImage5.setImageResource(R.drawable.jf_choujiangbtn);

		dataList = new ArrayList<HashMap<String, Object>>();
		ready = false;

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		drawLayout.setMinimumHeight(drawLayout.getWidth());

		bindClickListeners();

	}

	private void bindClickListeners() {
		prizeLayout1.setOnClickListener(this);
		prizeLayout2.setOnClickListener(this);
		prizeLayout3.setOnClickListener(this);
		prizeLayout4.setOnClickListener(this);
		// Cell 5 is left out of the shared listener and gets ChouJiangDrawListener below.
		prizeLayout9.setOnClickListener(this);
		prizeLayout6.setOnClickListener(this);
		prizeLayout7.setOnClickListener(this);
		prizeLayout8.setOnClickListener(this);

		selectedIndex = -1;
		prizeLayout5.setOnClickListener(new ChouJiangDrawListener(this));
	}

	@Override
	public void onClick(View v) {
		// Setting isDrawing before the request blocks a second draw from a repeated tap while the
		// first request is in flight.
		if (ready && !isDrawing) {
			isDrawing = true;
			// A new result dialog is created for each draw, before the request is sent.
			infoDialog = new PrizeResultDialog(this,
					R.style.JiangPingInfoDialog);
			requestDraw();
		}
	}

	// 发起抽奖请求
	final void requestDraw() {

		Map<String, String> params = new HashMap<String, String>();

		// Each draw creates a new loading dialog and replaces the field's previous one.
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		params.put("id", "" + activityId);
		params.put("userId", prefs.getString("user_id", ""));
		params.put("token", prefs.getString("token", ""));
		// Uses the stored server_time; if none is saved, the device clock in milliseconds is sent
		// as a string.
		params.put("globalDateitem",
				prefs.getString("server_time", "" + System.currentTimeMillis()));
		// The signature covers only the four entries put above, so any parameter added after this
		// line would be sent unsigned.
		params.put("sign", SystemUtils.signParams(params));
		httpUtils
				.send(HttpMethod.POST,
						"http://api.news.example/yongpai_api/yh/get_winning",
						HttpHelper.buildParams(params),
						new WinLoadCallBack(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choujiang);
		Log.i("listener","choujiangactivity");
		ViewUtils.inject(this);
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.show();
		dataList = new ArrayList<HashMap<String, Object>>();
		// The static flag must be cleared here, or a draw left unfinished in an earlier instance
		// would block every click.
		isDrawing = false;
		readActivityId();
		// The request runs asynchronously, so initViews completes before ChouJiangLoadCallBack is
		// invoked.
		loadWinningList();
		initViews();

	}



	@ViewInject(R.id.jp_info)
	WebView jpInfoWebView;

	@ViewInject(R.id.jpinfo_button_continue)
	private TextView continueButton;

	int screenWidth;



	@Override
	protected View createLeftButton() {

		ImageView bt_left = new ImageView(this);
		// darkTitleBar comes from BaseActivity and selects the white or dark back arrow.
		if (darkTitleBar) {
			bt_left.setImageResource(R.drawable.back_white_n);
		} else {
			bt_left.setImageResource(R.drawable.detail_back_n);
		}
		bt_left.setScaleType(ImageView.ScaleType.CENTER);
		bt_left.setOnClickListener(new ChouJiangBackListener(this));
		return bt_left;
	}
	
	@Override
	protected View createRightButton() {
		return null;
	}
	@Override
	protected String getTitleText() {
		return "抽奖";
	}

}
