/*
 * Builds the life-services screen: a weather header and a list of categories, each with a grid of
 * menu entries. On first inflation setupAdapter binds the adapter to two parallel lists and sends
 * the weather and category requests; bindWeather and bindListData take the parsed responses, fill
 * the header views and the lists, and redraw. handleMenuClick routes a menu entry by its type to a
 * job activity, the login screen or an in-app browser. The cached root view is reused across
 * onCreateView calls.
 */
package com.obrenia.yongpai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obrenia.yongpai.JobPart.activity.JiuyeChuangyeActivity;
import com.obrenia.yongpai.JobPart.activity.JobQueryActivity;
import com.obrenia.yongpai.activity.life.LifeBrowseActivity;
import com.obrenia.yongpai.adapter.LifeCategoryAdapter;
import com.obrenia.yongpai.bean.Life.LifeGridBean;
import com.obrenia.yongpai.bean.Life.LifeListBean;
import com.obrenia.yongpai.bean.Life.LifeWeatherBean;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.beanJson.Life.LifeListJson;
import com.obrenia.yongpai.beanJson.Life.LifeWeatherJson;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.OtherListView;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeFragment extends BaseFragment {

	@ViewInject(R.id.itemListView) private OtherListView listView;
	@ViewInject(R.id.iv_life_weather) private ImageView weatherIcon;
	@ViewInject(R.id.tv_life_temperature) private TextView temperatureText;
	@ViewInject(R.id.tv_life_weather) private TextView weatherText;
	@ViewInject(R.id.tv_life_wind) private TextView windText;
	@ViewInject(R.id.tv_life_pm) private TextView pmText;
	@ViewInject(R.id.tv_life_airquality) private TextView airQualityText;
	@ViewInject(R.id.ll_life) private LinearLayout lifeLayout;

	private final int viewTypeHeader = 1;
	private final int viewTypeItem = 2;
	private final int viewTypeGrid = 3;

	/**
	 * listData and gridData are parallel: row i of the list holds a category name and entry i of
	 * the grid holds that category's child entries.
	 */
	private LifeCategoryAdapter adapter = null;
	private List<Map<String, Object>> listData = null;
	private List<List<Map<String, Object>>> gridData = null;
	private Handler handler;

	/**
	 * The lists and handler exist before any view does, since the adapter made in setupAdapter is
	 * given all three.
	 */
	public LifeFragment() {
		listData = new ArrayList<Map<String, Object>>();
		gridData = new ArrayList<List<Map<String, Object>>>();
		handler = new LifeMessageHandler(this);
	}

	void bindListData(LifeListJson json) {
		refreshAdapter();
		if (json != null) {
			json.setTotal(json.getData().size());
		}
		// Each category adds one name-only map to listData and, through addGridData, one list of
		// child maps to gridData, keeping both lists the same length.
		for (LifeListBean bean : json.getData()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", bean.getName());
			addGridData(bean.getChild());
			listData.add(map);
		}
		refreshView();
	}

	void bindWeather(LifeWeatherJson json) {
		if (json != null) {
			if (json.getData() != null) {
				json.setTotal(1);
			}
			else
			{
				json.setTotal(0);
			}
		}
		LifeWeatherBean bean = json.getData();
		if (bean != null) {
			bitmapUtils.display(weatherIcon, "assets/weather/" + bean.getImg());
			String temperature = "";
			// Either end of the range may be missing: low 12 and high 20 give 12°/20°, only high
			// 20 gives 20°, only low 12 gives 12°, and neither gives an empty string.
			if (bean.getlTmp() == null || bean.getlTmp().length() == 0) {
				if (bean.gethTmp() == null || bean.gethTmp().length() == 0) {
				} else {
					temperature = bean.gethTmp() + "°";
				}
			} else {
				if (bean.gethTmp() == null || bean.gethTmp().length() == 0) {
					temperature = bean.getlTmp() + "°";
				} else {
					temperature = bean.getlTmp() + "°/" + bean.gethTmp() + "°";
				}
			}

			temperatureText.setText(temperature);
			weatherText.setText(bean.getWeather());
			String wind = bean.getWD();

			// The speed is appended in parentheses only when present, so direction NE with speed 3
			// shows NE(3) and with no speed just NE.
			if (bean.getWS() != null && bean.getWS().length() > 0) {
				wind = wind + "(" + bean.getWS() + ")";
			}
			windText.setText(wind);
			pmText.setText("55");
			airQualityText.setText("空气良");
		}
	}

	final void openBrowser(String url, String title) {
		Intent intent = new Intent(getActivity(), LifeBrowseActivity.class);
		Bundle bundle = new Bundle();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("url", url);
		map.put("name", title);

		// The URL and title travel to LifeBrowseActivity inside a serializable NewspaperInfo map
		// under the lifebrowse extra.
		NewspaperInfo newspaper = new NewspaperInfo();
		newspaper.setMap(map);

		bundle.putSerializable("lifebrowse", newspaper);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	final void handleMenuClick(String type, String url, String title) {
		// Two entry types open job screens; every other type, including unknown ones, opens the
		// given URL in the browser.
		switch (type) {
		case "jycx":
			startActivity(new Intent(activity, JobQueryActivity.class));
			break;
		case "jycy":
			// This entry needs a stored logged-in flag; without it the user is told to log in and
			// sent to the login screen.
			if (preferences.getBoolean("isLogined", false)) {
				Intent intent = new Intent(activity, JiuyeChuangyeActivity.class);
				startActivity(intent);
			} else {
				ToastUtils.showText(activity, "请先登录后使用");
				startLogin();
			}
			break;
		default:
			openBrowser(url, title);
			break;
		}
	}

	private void addGridData(List<LifeGridBean> list) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (LifeGridBean bean : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", bean.getName());
			map.put("img", bean.getImg());
			map.put("type", bean.getType());
			map.put("url", bean.getUrl());
			map.put("category", bean.getCategory());
			data.add(map);
		}
		gridData.add(data);
	}

	private void setupAdapter() {
		adapter = new LifeCategoryAdapter(getActivity(), listData, gridData, handler, 3);
		listView.setAdapter(adapter);
		// The header text is blanked until the weather response arrives; both requests are sent
		// only here, so only on the first inflation.
		temperatureText.setText("");
		weatherText.setText("");
		windText.setText("");
		pmText.setText("55");
		airQualityText.setText("空气良");

		requestWeather();
		requestLifeTypes();
	}

	private void requestLifeTypes() {
		progressDialog.show();
		RequestParams params = new RequestParams("UTF-8");
		params.setHeader("Content-Type", "Content-Type:text/html;charset=utf-8");
		params.setHeader("Accept", "application/json");
		// Responses to this GET are cached for 20 * 1000 ms, that is 20 seconds.
		httpUtils.configCurrentHttpCacheExpiry(20 * 1000);
		httpUtils.send(HttpMethod.GET, "http://api.portal.example/app_api/yh/get_lift_type", params, new LifeListCallback(this));
	}

	private void requestWeather() {
		RequestParams params = new RequestParams("UTF-8");
		params.setHeader("Content-Type", "Content-Type:text/html;charset=utf-8");
		params.setHeader("Accept", "application/json");

		params.addQueryStringParameter("cityname", "ningbo");
		httpUtils.configCurrentHttpCacheExpiry(20 * 1000);
		httpUtils.send(HttpMethod.GET, "http://api.portal.example/app_api/yh/get_weather", params, new LifeWeatherCallback(this));
	}

	private void refreshAdapter() {
		adapter.clearItems();
		adapter.clearSubItems();
		adapter.notifyDataSetChanged();
		listView.postInvalidate();
	}

	@Override
	public void loadData() {

	}

	private void startLogin() {
		Intent intent = new Intent(activity, MyUserLoginActivity.class);
		intent.putExtra("invoke_by_other_activity", true);
		// The extra marks the login screen as opened from another screen, and 1213 is the request
		// code its result returns with.
		startActivityForResult(intent, 1213);
	}

	@Override
	public void refreshView() {
		// Only redraws; the data itself is filled by the bind methods.
		adapter.notifyDataSetChanged();
		listView.postInvalidate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 防止重复加载
		if (container == null) {
			return null;
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_life, container, false);
			ViewUtils.inject(this, rootView);

			setupAdapter();
		}
		// A reused root view must be detached from its old parent before it is returned for
		// attachment.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Status bar padding is applied on every call, not just the first.
		SystemUtils.setStatusBarPadding(activity, lifeLayout);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(activity, pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(activity, pageName);
	}

}
