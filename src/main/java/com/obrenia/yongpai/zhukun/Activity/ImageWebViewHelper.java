package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;

/**
 * Holds the demo and a context; it has no behavior of its own.
 */
public class ImageWebViewHelper {
    final ImageWebViewDemo demo;
    private Context context;

    public ImageWebViewHelper(ImageWebViewDemo demo, Context context) {
        this.demo = demo;
        this.context = context;
    }
}
