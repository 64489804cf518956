/*
 * Shows the user's recommendations as a paged, pull-to-refresh XListView whose pages are requested
 * by POST with pageNo and pageSize and handled by WojianListCallback. The HTTP client and loading
 * dialog come from BaseActivity. A refresh empties the list at once, before the request is sent,
 * and later batches are appended by addItems.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;
import com.obrenia.yongpai.zhukun.adapter.GbRecommendAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GbxxWojianListActivity extends BaseActivity implements OnRefreshLoadListener {

    private Context context;

    @ViewInject(R.id.xlv_wojian)
    XListView listView;
    private GbRecommendAdapter adapter;
    private ArrayList<GbRecommentList> items = new ArrayList<>();
    protected int pageNo = 1;
    protected int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wojian_list);
        this.context = this;
        ViewUtils.inject(this);

        initList();
    }

    /**
     * The first request is sent before the adapter exists. The adapter wraps the same items list,
     * so rows added later appear once addItems notifies it.
     */
    private void initList() {
        listView = (XListView) findViewById(R.id.xlv_wojian);
        loadingDialog.show();
        reloadData();
        adapter = new GbRecommendAdapter(this, R.layout.item_gbxx_jiaoliu, items);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getRefreshTime());
    }

    private void reloadData() {
        // The list is emptied immediately, so old rows are gone before the new response arrives.
        items.clear();
        loadData();
    }

    private String getRefreshTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Appends the batch to the adapter's backing list and refreshes the view.
     */
    protected void addItems(List<GbRecommentList> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我荐";
    }

    @Override
    public void onRefresh() {
        // reload everything loaded so far in one page
        pageSize = pageNo == 1 ? pageSize : pageSize * (pageNo - 1);
        pageNo = 1;
        reloadData();
    }

    /**
     * Stops both the refresh and load-more indicators and updates the last-refresh label.
     */
    protected void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Unlike the read list, this request is sent without a network check.
     */
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("pageSize", pageSize + "");
        httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/get_recommend_list", params,
                new WojianListCallback(this));
    }
}
