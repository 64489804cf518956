package com.obrenia.yongpai.zhukun.Activity;

import android.content.Context;
import android.content.Intent;

public class NewsDetailActivity$JavascriptInterface {

        private Context context;
        final NewsDetailActivity activity;
        public NewsDetailActivity$JavascriptInterface(NewsDetailActivity activity,Context context) {
            this.activity=activity;
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String jsonData,String curimg) {
            Intent intent = new Intent();
            intent.putExtra("json",jsonData);
            intent.putExtra("curimg",curimg);
            intent.setClass(context,ShowWebImageActivity.class);
            context.startActivity(intent);
        }

}
