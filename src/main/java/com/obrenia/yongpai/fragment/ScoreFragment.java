/*
 * Shows the user's points screen: the total, today's and yesterday's scores at the top, and a
 * fixed three-row menu below. onCreateView inflates and caches the root view once and builds the
 * menu through initViews. Each onResume then calls refreshView. When logged in, it posts the
 * stored user id and token to the points endpoint, and ScoreRequestCallback fills the texts and
 * closes the progress dialog. Otherwise it shows a login prompt with zero scores. The listener and
 * callback classes reach back into the package-visible fields and goToLogin.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**积分*/
public class ScoreFragment extends BaseFragment {
	TextView totalScoreText;
	TextView todayScoreText;
	TextView yesterdayScoreText;
	private RelativeLayout todayScoreLayout;
	private RelativeLayout yesterdayScoreLayout;
	private FrameLayout totalScoreLayout;
	private ListView scoreListView;
	/**
	 * Parallel arrays: the icon at index i pairs with the title at index i. That index is the list
	 * position ScoreItemClickListener switches on, so reordering either array changes what a row
	 * opens.
	 */
	private int[] itemIcons={R.drawable.jf_choujiang,R.drawable.jf_jilu,R.drawable.jf_guize};
	private String[] itemTitles={
			"抽奖赢大礼",
			"中奖记录",
			"积分规则",
	};
	int currentIndex=0;

	/**
	 *初始化界面组件
	 */
	private void initViews(View view){
		totalScoreText =(TextView)view.findViewById(R.id.score_total_score);
		todayScoreText =(TextView)view.findViewById(R.id.today_score_show);
		yesterdayScoreText =(TextView)view.findViewById(R.id.yestoday_score_show);
		todayScoreLayout = (RelativeLayout)view.findViewById(R.id.today_score_layout);
		yesterdayScoreLayout = (RelativeLayout)view.findViewById(R.id.yestoday_score_layout);
		totalScoreLayout=(FrameLayout) view.findViewById(R.id.score_totalscore);
		TextView shadow = (TextView)view.findViewById(R.id.shadow);
		int color = Color.argb(25, 0, 0, 0);
		shadow.setBackgroundColor(color);
		TextView shadow_y=(TextView)view.findViewById(R.id.shadow_y);
		color = Color.argb(25, 0, 0, 0);
		shadow_y.setBackgroundColor(color);
		scoreListView=(ListView) view.findViewById(R.id.score_listview);
        List<Map<String,Object>> listitem;
		listitem=new ArrayList<>();
		// The loop is bounded by itemIcons.length, so itemTitles must be at least as long.
		for(int i=0;i<itemIcons.length;i++){
			Map<String,Object> map =new HashMap<>();
			map.put("Image",itemIcons[i]);
			map.put("Text",itemTitles[i]);
			listitem.add(map);
		}
		// Each row's map value under "Image" goes to score_listview_img and the value under "Text"
		// goes to score_listview_text, matched by position in the two arrays.
		SimpleAdapter simpleAdapter =new SimpleAdapter(getActivity(),listitem,
				R.layout.score_listview_item,
				new String[] {"Image","Text"},
				new int[]{R.id.score_listview_img,R.id.score_listview_text});
		scoreListView.setAdapter(simpleAdapter);
		// Sizing must come after setAdapter, because the height is measured from the adapter's
		// rows.
		setListViewHeight(scoreListView);
		scoreListView.setOnItemClickListener(new ScoreItemClickListener(this));
	}

	/**
	 * Fixes a ListView's height to the sum of all its rows plus the dividers between them. Each
	 * row is built through the adapter and measured with spec 0, which is an unspecified spec, so
	 * it reports its natural height. For example, three 120 px rows with a 2 px divider give 360 +
	 * 2 * 2 = 364 px. A null list or adapter leaves the layout untouched.
	 */
	public static void setListViewHeight(ListView listView) {
		if (listView == null)
			return;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
 	/**
	 * @说明 根据用户Id,token值从服务端获取用户的积分
	 */
	private void loadScore(String userId,String token){
		//显示加载框
		progressDialog.setMessage("正在获取数据...");
		// The dialog stays up until ScoreRequestCallback dismisses it. That happens on success, on
		// a parse failure, on an error code and on a network failure.
		progressDialog.show();

		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("token", token);
		this.httpUtils.send(
				HttpRequest.HttpMethod.POST,
				"http://api.news.example/yongpai_api/yh/get_my_integral",
				params,
				new ScoreRequestCallback(this)
		);
	}

	/**
	 * 设置其他按钮的监听器
	 */
	private void bindClickListeners(){
		// These listeners are attached only on refreshView's logged-in path.
		todayScoreLayout.setOnClickListener(new TodayScoreClickListener(this));
		yesterdayScoreLayout.setOnClickListener(new YesterdayScoreClickListener(this));
	}

	/**
	 * 跳转到登录界面
	 * 登录成功后,会返回到此界面
	 */
	final void goToLogin(){
		Intent intent=new Intent(getActivity(), MyUserLoginActivity.class);
		intent.putExtra("invoke_by_other_activity",true);
		// The extra marks that login was opened from another screen. The outcome returns through
		// onActivityResult.
		startActivityForResult(intent,1213);
	}
	/**
	 * 加载数据
	 *
	 */
	@Override
	public void loadData() {

	}

	@Override
	public void refreshView() {
		// Runs on every resume, so the score is re-requested each time the page comes back into
		// view.
		if (this.preferences.getBoolean("isLogined",false)){
			loadScore(
					this.preferences.getString("user_id",""),
					this.preferences.getString("token","")
			);
			bindClickListeners();
		}
		else{
			// In the logged-out state, the total text gets LoginCheckClickListener. Its 24 sp size
			// is smaller than the 36 that ScoreRequestCallback sets for a real score.
			this.totalScoreText.setOnClickListener(new LoginCheckClickListener(this));
			this.totalScoreText.setTextSize(24);
			this.totalScoreText.setText("请登录");
			this.todayScoreText.setText("0");
			this.yesterdayScoreText.setText("0");
		}
	}

	/**
	 * 登录成功之后
	 */
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Only this result code rebuilds the views. Android delivers onActivityResult before
		// onResume, so refreshView then loads the score for the new login.
		if(resultCode== 20151214){
			initViews(rootView);
		}
	}
	/**
	 * 重载onCreateView 方法
	 */
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		Log.i("java", "1");
		// With no container there is nothing to attach to, so no view is supplied.
		if (container == null) {
			return null;
		}

		//创建加载框
		this.progressDialog =new CustomProgressDialog(getActivity());

		// The root view is inflated, injected and wired only once, and it is kept across view
		// recreation.
		if (this.rootView==null){
			this.rootView = inflater.inflate(R.layout.fragment_score, container, false);
			ViewUtils.inject(this, this.rootView);	//将xUtils注解技术运用到Android的开发中

			//初始化界面组件
			initViews(this.rootView);
		}
		// A view can have only one parent, so the cached root is detached from its previous
		// container before it is returned.
		ViewGroup v=(ViewGroup)this.rootView.getParent();
		if (v != null) {
			v.removeView(this.rootView);
		}

		SystemUtils.setStatusBarPadding(this.activity,this.totalScoreLayout);

		return this.rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end here and page start in onResume use the same pageName, so the analytics service
		// can pair them.
		StatService.onPageEnd(activity, pageName);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, pageName);
		refreshView();
	}

}
