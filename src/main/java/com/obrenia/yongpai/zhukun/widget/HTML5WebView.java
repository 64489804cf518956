/*
 * A WebView with JavaScript, DOM storage, built-in zoom and wide-viewport layout turned on, which
 * places itself inside a layout inflated from custom_screen. init wraps that layout in a root
 * FrameLayout and then adds this view to its main content frame, so callers display getLayout()
 * rather than the view itself. An HTML5ChromeClient built with this view serves as the chrome
 * client. customView, fullscreenContainer and customViewCallback are package-visible fields it can
 * reach. The back key steps back through history only while no custom view is set.
 */
package com.obrenia.yongpai.zhukun.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import io.dcloud.H55BDF6BE.R;

public class HTML5WebView extends WebView {

    Context context;
    View customView;
    FrameLayout fullscreenContainer;
    /**
     * One shared match-parent params instance, used when the inflated layout is added to the root.
     */
    static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    WebChromeClient.CustomViewCallback customViewCallback;

    private FrameLayout rootLayout;
    private FrameLayout customScreenLayout;
    private FrameLayout contentLayout;
    private HTML5ChromeClient chromeClient;

    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException during construction.
        Activity activity = (Activity) this.context;
        rootLayout = new FrameLayout(context);
        customScreenLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.custom_screen, null);
        contentLayout = (FrameLayout) customScreenLayout.findViewById(R.id.main_content);
        fullscreenContainer = (FrameLayout) customScreenLayout.findViewById(R.id.fullscreen_custom_content);
        rootLayout.addView(customScreenLayout, fullScreenParams);
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        chromeClient = new HTML5ChromeClient(this);
        setWebChromeClient(chromeClient);
        setWebViewClient(new WebViewClient());
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDomStorageEnabled(true);
        // This gives the view a parent, so it cannot be added to another parent unless it is first
        // removed.
        contentLayout.addView(this);
    }

    /**
     * Reports whether customView is set; this class only reads that field and never assigns it.
     */
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * Delegates to the chrome client's onHideCustomView.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public FrameLayout getLayout() {
        return rootLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only when no custom view is set and there is history to
        // go back to. Otherwise the default WebView key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && customView == null && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
