/*
 * Screen that shows one report item's text and its images. The text is first taken from the
 * "stuff" intent extra, and loadStuffDetail posts that item's "key" as bid, along with the saved
 * token and user id, under a loading dialog. showStuffList takes the parsed reply and refills
 * stuffInfo and imageList. It then sends a message so the handler runs showStuff, which sets the
 * text, inflates one row per image URL and scrolls back to the top.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.bean.reportstuff.StuffImageBean;
import com.obrenia.yongpai.bean.reportstuff.StuffListBean;
import com.obrenia.yongpai.beanJson.reportstuff.StuffListJson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportStuffBrowseActivity extends BaseActivity {

    private ScrollView scrollView;
    private LinearLayout imageGroup;
    private TextView contentView;
    /**
     * The map holds the item id under "key" and the text under "value", and onCreate replaces this
     * default with the extra.
     */
    private NewspaperInfo stuffInfo = new NewspaperInfo();
    private List<Map<String, Object>> imageList = new ArrayList<Map<String, Object>>();

    private final int modeOne = 1;
    private final int whatShowStuff = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here, and the extra must be a NewspaperInfo or the cast
        // throws.
        stuffInfo = (NewspaperInfo) getIntent().getExtras().get("stuff");
        darkTitleBar = false;
        setContentView(R.layout.activity_report_stuff_browse);
        initViews();
    }

    @Override
    protected String getTitleText() {
        return "报料详情";
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    private void initViews() {
        imageGroup = (LinearLayout) findViewById(R.id.ll_image_group);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        contentView = (TextView) findViewById(R.id.stuff_content);
        contentView.setText((String) stuffInfo.getMap().get("value"));
        loadStuffDetail();
    }

    final void loadStuffDetail(){
        loadingDialog.show();
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("token",prefs.getString("token",""));
        requestParams.addBodyParameter("userId",prefs.getString("user_id",""));
        // The id sent is the "key" of the item passed in, so the server returns that item's
        // details.
        requestParams.addBodyParameter("bid", (String) stuffInfo.getMap().get("key"));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/app_api/yh/reported_material_detail", requestParams, new ReportStuffBrowseCallback(this));
    }

    final void showStuff(){
        if(stuffInfo != null) {
            contentView.setText((String) stuffInfo.getMap().get("value"));
        }
        // With no images, the rows from an earlier showImages call are left in place.
        if(imageList != null && imageList.size() > 0) {
            showImages();
        }
        scrollView.scrollTo(0,0);
    }

    /**
     * A Handler built without a looper binds to the thread that creates this activity, so
     * showStuff runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case whatShowStuff:
                    showStuff();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    final void showStuffList(StuffListJson json) {
        clearContent();

        if (json != null) {
            // The total is set to the number of entries actually received.
            json.setTotal(json.getData().size());
        }
        for (StuffListBean b : json.getData()){
            // Each entry overwrites key and value, so with several entries only the last entry's
            // text is shown, while images from all entries are collected.
            stuffInfo.getMap().put("key", b.getId());
            stuffInfo.getMap().put("value", b.getData());
            if(b.getChild() != null && b.getChild().size() > 0) {
                for(StuffImageBean i : b.getChild()) {
                    Map<String,Object> map = new HashMap<String, Object>();
                    map.put("cid", i.getCid());
                    map.put("url", i.getUrl());
                    imageList.add(map);
                }
            }
        }

        Message msg = new Message();
        msg.what = whatShowStuff;
        handler.sendMessage(msg);
    }

    private void clearContent() {
        contentView.setText("");
        // Clearing the list keeps images from an earlier load from being added a second time.
        imageList.clear();
    }

    private void showImages(){
        // Old rows are removed first, so repeated calls do not duplicate images.
        imageGroup.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(ReportStuffBrowseActivity.this);
        for(Map<String,Object> map : imageList){
            // With a null root, the layout parameters in the item's root XML element are not
            // applied.
            View view = inflater.inflate(R.layout.reportstuff_image_item, null);
            ImageView img = (ImageView)view.findViewById(R.id.imageView);
            // Turning off original-size display lets the bitmap loader scale each image.
            bitmapUtils.configDefaultShowOriginal(false);
            bitmapUtils.display(img, (String) map.get("url"));
            imageGroup.addView(view);
        }
    }
}
