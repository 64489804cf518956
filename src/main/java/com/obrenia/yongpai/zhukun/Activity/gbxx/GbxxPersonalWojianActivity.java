/*
 * Shows the signed-in user's recommendation list in a pull-to-refresh XListView, paging through a
 * POST endpoint with pageNo and pageSize. initList opens the loading dialog, sends the first
 * request and wires the adapter and listener. Each response goes to PersonalWojianCallback, and
 * appendItems adds parsed rows to recommendList, the list behind the adapter. Refresh clears that
 * list and requests again from page one, while load-more requests the current pageNo.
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

/**
 * 我的推荐列表
 */
public class GbxxPersonalWojianActivity extends BaseActivity implements OnRefreshLoadListener {
    @ViewInject(R.id.xlv_wojian)
    XListView listView;

    private GbRecommendAdapter adapter;
    /**
     * The adapter is given this list, so it is changed in place by reload and appendItems and
     * never replaced.
     */
    private ArrayList<GbRecommentList> recommendList = new ArrayList<GbRecommentList>();
    protected int pageNo = 1;
    protected int pageSize = 20;
    private Context context2;

    private void initList() {
        loadingDialog.show();
        // The request goes out before the adapter exists; httpUtils.send returns before the
        // response arrives, so the adapter below is set by the time rows reach appendItems.
        reload();
        adapter = new GbRecommendAdapter(this, R.layout.item_gbxx_jiaoliu, recommendList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getRefreshTime());
    }

    private void reload() {
        recommendList.clear();
        requestList();
    }

    private void requestList() {
        RequestParams params = new RequestParams();
        // A missing user id or token falls back to an empty string and is sent as that.
        params.addBodyParameter("userId", getMyUserId());
        params.addBodyParameter("token", getToken());
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("pageSize", "" + pageSize);
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_my_recommend_list", params, new PersonalWojianCallback(this));
    }

    private String getToken() {
        return prefs.getString("token", "");
    }

    private String getMyUserId() {
        return prefs.getString("user_id", "");
    }

    private String getRefreshTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return formatter.format(new Date());
    }

    protected void appendItems(List<GbRecommentList> list) {
        recommendList.addAll(list);
        // Rows are appended, not replaced; only reload and onRefresh empty the list first.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我的推荐";
    }

    @Override
    public void onRefresh() {
        int load = pageSize;
        // 刷新时按已加载的页数放大每页条数，从第一页重新取回已加载的条目
        if (pageNo != 1) {
            // Example: with pageSize 20 and pageNo 3, pageSize becomes 40 and pageNo 1, so one
            // request fetches the first 40 rows again.
            pageSize *= pageNo - 1;
        }
        pageNo = 1;
        reload();
    }

    @Override
    public void onLoadMore() {
        requestList();
    }

    protected void stopRefresh() {
        // Both animations are stopped, whichever one started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wojian_list);
        context2 = this;
        ViewUtils.inject(this);
        initList();
    }

}
