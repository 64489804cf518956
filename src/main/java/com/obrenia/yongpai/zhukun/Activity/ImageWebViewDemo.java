/*
 * Loads a fixed news page into a WebView with JavaScript on, and on API 17 and up exposes an
 * ImageWebViewHelper to the page as "imagelistner". An ImageWebViewClient, given this activity, is
 * set as the WebView client. injectImageClickListener runs a script that gathers every img src
 * into a JSON string and makes each image call openImage(urls, src) when clicked. Two images a and
 * b give { "urls" : [{"url":"a"},{"url":"b"}]}. The script only finds the images once the page has
 * finished loading.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.dcloud.H55BDF6BE.R;

@SuppressLint("SetJavaScriptEnabled")
public class ImageWebViewDemo extends Activity {
	
	private WebView webView = null;
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//实例化H5页面和图片
		setContentView(R.layout.activity_imagewebview);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
	    // JavaScript must be on both for the page itself and for the click script injected later
	    // through a javascript: URL.
	    webSettings.setJavaScriptEnabled(true);
	    webView.loadUrl("http://api.news.example/yongpai_api/get_news_detail_html?newsId=2015122410052709800053&type=copy");
		//连接H5页面和Android打开图片
		// Below API 17 a page's script could run any Java code through the bridge's getClass(); from 17 on it reaches openImage alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new ImageWebViewHelper(this, this), "imagelistner");// 这是为js点击后加载大图模式用的
		}
		//将APP和H5页面连接一起。
		webView.setWebViewClient(new ImageWebViewClient(this));
	}
	//添加点击监听器，注当H5加载结束后再引入此函数，否则监听不到。
	final void injectImageClickListener() {
		// 这段js函数的功能就是，遍历所有的img节点，把所有图片地址拼成json格式字符串urls，并添加onclick函数，
		// 函数的功能是在图片点击的时候调用本地java接口openImage()并传递urls和当前图片的url过去
		webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var urls = \"{ \\\"urls\\\" : [\";for(var i=0;i<objs.length;i++)  {if(i==0)  {urls = urls + \"{\\\"url\\\":\\\"\" + objs[i].src + \"\\\"}\" ;} else {urls = urls + \",{\\\"url\\\":\\\"\" + objs[i].src + \"\\\"}\" ;}}urls = urls + \"]}\"    ;for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(urls, this.src);      }  }})()");
	}
}
