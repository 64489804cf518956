/*
 * Shows a web page inside the app: the address comes from the "url" intent extra and is loaded
 * into the layout's WebView, using BrowseWebViewClient so that links open in this view. The
 * loading dialog is shown once the load begins, and the title bar gets an empty title and no
 * right-hand button.
 */
package com.obrenia.yongpai.zhukun.Activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.activity.readnewspaper.BrowseWebViewClient;

import io.dcloud.H55BDF6BE.R;

public class AdvActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_activity);
        WebView mWebView = (WebView) findViewById(R.id.webview_adv);
        // No default is given, so a missing "url" extra reaches loadUrl as null.
        String url = getIntent().getStringExtra("url");

        // 设置为WebViewClient对象,防止网页点击链接跳转到系统浏览器
        mWebView.setWebViewClient(new BrowseWebViewClient(this));

        // 加载显示网页
        mWebView.loadUrl(url);

        loadingDialog.show();

    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "";
    }
}
