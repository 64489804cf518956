/*
 * Lists parties page by page in a pull-to-refresh XListView and requires a logged-in user. Each
 * onResume rebinds the views, configures the list and calls onRefresh, which empties the data,
 * resets PageCounter and loads. onLoadMore advances PageCounter and loads. loadData either posts
 * the page request, whose reply goes to PartyListCallback, or sends the user to the login screen.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PartyListActivity extends BaseActivity implements OnRefreshLoadListener {
    @ViewInject(R.id.lv_baoming)
    XListView listView;
    private PartyListAdapter adapter;
    /**
     * Rows as maps. The list is cleared on refresh and kept across load-more.
     */
    ArrayList<HashMap<String, Object>> dataList;

    private void requestList(String userId, String token, String pageNo, String pageSize) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("pageNo", pageNo);
        params.addBodyParameter("pageSize", pageSize);
        // Sends the page number and size as form body fields, and PartyListCallback receives this
        // activity to handle the reply.
        this.httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/party_list", params,
                new PartyListCallback(this));
    }

    private void setupListView() {
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setAutoLoadEnable(true);
        this.listView.setXListViewListener(this);
        this.listView.setRefreshTime("5");
    }

    private void loadData() {
        // The dialog is shown before the login check, so it is also up when the login screen
        // opens.
        this.showLoading();
        if (!this.prefs.getBoolean("isLogined", false)) {
            this.openLogin();
        } else {
            // Page size is fixed at 10, and the page number is whatever PageCounter holds after
            // reset or increment.
            this.requestList(this.prefs.getString("user_id", ""), this.prefs.getString("token", ""), PageCounter.stringValue(PageCounter.currentPage), PageCounter.stringValue(10));
        }
    }

    final void openLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        ToastUtils.showText(this, "请您先登录");
        // Request 1213 marks the login screen so onActivityResult can tell it apart.
        this.startActivityForResult(intent, 1213);
    }

    final void setupAdapter() {
        this.adapter = new PartyListAdapter(this, this.dataList, R.layout.listview_baoming_item,
                null, null, this.bitmapUtils);
        this.listView.setAdapter(this.adapter);
        this.finishRefresh();
    }

    private void showLoading() {
        this.prepareLoadingDialog();
        this.loadingDialog.show();
    }

    private void prepareLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new CustomProgressDialog(this);
        } else if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        this.loadingDialog.setMessage("正在加载报名列表...");
    }

    final void hideLoading() {
        if ((this.loadingDialog != null) && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    final void finishRefresh() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        // The adapter may not exist yet on the first refresh, hence the null check.
        if (null != this.adapter) {
            this.adapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "报名";
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more because a refresh starts the paging over.
        this.listView.setPullLoadEnable(true);
        if (this.dataList == null) {
            this.dataList = new ArrayList<HashMap<String, Object>>();
        } else {
            this.dataList.clear();
        }
        // Reset must come before loadData so the request uses the restarted page number.
        PageCounter.reset();
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        PageCounter.increment();
        this.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a login left without logging in closes the list
        switch (resultCode) {
            // Results 20151214 and 19982 are ignored here, and onResume refreshes the list
            // afterwards anyway.
            case 20151214:
            case 19982:
                break;
            default:
                // Any other result from login, such as RESULT_CANCELED (0) when the user backs
                // out, closes the list.
                if (requestCode == 1213) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_baoming);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are injected in onResume rather than onCreate, so they are bound again each time
        // the screen returns to the front before onRefresh reloads.
        ViewUtils.inject(this);
        this.setupListView();
        this.onRefresh();
    }
}
