/*
 * Shows a web page inside the fragment: the first onCreateView inflates the layout, injects the
 * title view and sets up and loads the WebView once, and later calls hand back the same cached
 * view; resume and pause mark the page's start and end for statistics.
 */
package com.obrenia.yongpai.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class EFragment extends BaseFragment
{
	@ViewInject(R.id.ediantong_title) private TextView title;

	WebView webView;

	private void initWebView()
	{
		// The view starts hidden and is handed to EFragmentWebViewClient along with this fragment.
		webView.setVisibility(View.INVISIBLE);
		webView.setWebViewClient(new EFragmentWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true); // 设置支持Javascript
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		// Wide viewport plus overview mode fits the page to the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl("http://m.lifeservice.example");
		Log.d("EFragment", "onLoadUrl()");
	}

	@Override
	public void loadData()
	{
	}

	@Override
	public void refreshView()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 防止重复加载
		if (container == null)
		{
			return null;
		}
		if (rootView == null)
		{
			rootView = (LinearLayout) inflater.inflate(R.layout.fragment_ediantong, container, false);
			ViewUtils.inject(this, rootView);

			webView = (WebView) rootView.findViewById(R.id.webView_e_diantong);
			initWebView();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached view may still sit in its old parent, and a view that has a parent cannot be
		// added again.
		if (parent != null)
		{
			parent.removeView(rootView);
		}

		Log.d("EFragment", "onCreateView()");
		SystemUtils.showView(activity, title);
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPageEnd(activity, pageName);
		Log.d("EFragment", "onPause()");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onPageStart(activity, pageName);
		Log.d("EFragment", "onResume()");
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Log.d("EFragment", "onStart()");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.d("EFragment", "onStop()");
	}
}
