package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;
import android.content.Intent;

/**
 * The demo page's "imagelistner": a tapped image opens the viewer with the page's image list.
 */
public class ImageWebViewHelper {
    final ImageWebViewDemo demo;
    private Context context;

    public ImageWebViewHelper(ImageWebViewDemo demo, Context context) {
        this.demo = demo;
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String json, String curimg) {
        Intent intent = new Intent();
        intent.putExtra("json", json);
        intent.putExtra("curimg", curimg);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
    }
}
