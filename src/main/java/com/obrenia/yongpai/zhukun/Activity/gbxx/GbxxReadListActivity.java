/*
 * Shows the user's read items as a paged, pull-to-refresh XListView filled by POST requests that
 * carry pageNo and pageSize. The HTTP client is built in onCreate, and setupList starts the first
 * request. Responses go to a ReadListCallback; addItems and stopLoading are package-visible so
 * code outside this class can feed results back. The refreshing flag links onRefresh and addItems,
 * so the first batch after a refresh replaces the list instead of being appended.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.Model.GbRead;
import com.obrenia.yongpai.zhukun.adapter.GbReadAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GbxxReadListActivity extends BaseActivity implements OnRefreshLoadListener{

    private GbReadAdapter adapter;
    XListView listView;
    List<GbRead> readItems = new ArrayList<>();
    private int pageSize = 20;
    int pageNo = 1;
    private boolean refreshing = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_iread_list);
        ViewUtils.inject(this);

        // The first HttpUtils argument is the connection timeout in milliseconds, here 8 seconds.
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
        setupList();
    }

    /**
     * Clears the list only for the first batch after a refresh, then resets the flag. For example,
     * with 40 rows shown, a refresh response of 40 rows leaves 40 rows, not 80, while a later
     * load-more batch appends.
     */
    final void addItems(List<GbRead> items) {
        if (refreshing) {
            readItems.clear();
            refreshing = false;
        }
        readItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        // The dialog is shown before the first request and is dismissed in the offline branch of
        // loadData.
        loadingDialog.show();
        listView = (XListView) findViewById(R.id.xlv_iread);
        adapter = new GbReadAdapter(this, R.layout.item_gbxx_iread, readItems);
        listView.setOnItemClickListener(new ReadListItemClickListener(this));
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The label shows month-day and hour:minute.
        listView.setRefreshTime(getRefreshTime());
        loadData();
    }

    final void stopLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }

    private String getRefreshTime(){
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    private void loadData() {
        if(SystemUtils.isNetworkAvailable(this)){
            RequestParams params = new RequestParams();
            params.addBodyParameter("pageNo", pageNo + "");
            params.addBodyParameter("pageSize", pageSize + "");
            httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/get_read_news_list", params,
                    new ReadListCallback(this));
        }else{
            // Offline, the dialog is closed and both list spinners are stopped so the list does
            // not stay stuck in a loading state.
            if(loadingDialog != null)
                loadingDialog.dismiss();
            stopLoading();
            ToastUtils.showText(this,"网络连接异常，请重新检查");
        }
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我读";
    }

    @Override
    public void onRefresh() {
        // reload everything loaded so far in one page
        pageSize = pageNo == 1 ? pageSize : pageSize * (pageNo - 1);
        pageNo = 1;
        // The flag must be set before the request so that the response clears the old rows.
        refreshing = true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

}
