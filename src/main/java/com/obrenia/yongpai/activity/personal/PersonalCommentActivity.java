/*
 * Lists the user's comments in a pull-to-refresh list that loads pages of 20. When the
 * is_gb_comment extra is true, it uses the get_my_gb_comments endpoint instead. Each reply goes to
 * CommentListCallback, which stops the indicators and then appends the page, shows a message or
 * opens login. A refresh restarts at page 1 and sets refreshing, so the next appended page
 * replaces the current rows.
 */
package com.obrenia.yongpai.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.adapter.PersonalCommentAdapter;
import com.obrenia.yongpai.bean.PersonalComment;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonalCommentActivity extends BaseActivity implements OnRefreshLoadListener {

    XListView listView;
    private PersonalCommentAdapter adapter;
    private List<PersonalComment> comments = new ArrayList<PersonalComment>();
    private String userId;
    private int pageSize = 20;
    /**
     * The 1-based page to request next. appendComments increments it, and onRefresh resets it to
     * 1.
     */
    int pageNo = 1;
    private HttpUtils httpUtils2;
    private boolean refreshEnabled = true;
    private boolean isGbComment = false;

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我的评论";
    }

    @Override
    public void onRefresh() {
        int oldPageSize = pageSize;
        // Reload all pages loaded so far as one first page
        if (pageNo != 1) {
            // pageNo is the next page to fetch, so pageNo - 1 pages have been loaded. For example,
            // after three pages pageNo is 4 and pageSize becomes 20 × 3 = 60.
            pageSize *= pageNo - 1;
        }
        pageNo = 1;
        loadComments();
        // Setting refreshing after sending is enough, because the reply arrives later.
        // appendComments then still sees the flag and clears the old rows.
        refreshing = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_comment);
        // A dedicated HttpUtils with a 10000 ms connection timeout and a user agent built from
        // system info.
        httpUtils2 = new HttpUtils(10000, SystemUtils.getSystemInfo(this));
        userId = prefs.getString("user_id", "");
        // Chooses the endpoint used by every loadComments call on this screen.
        isGbComment = getIntent().getBooleanExtra("is_gb_comment", false);
        initListView();
    }

    private Handler handler = new Handler();
    private boolean refreshing = false;

    private void initListView() {
        // CommentListCallback dismisses this dialog on both success and failure.
        loadingDialog.show();
        listView = (XListView) findViewById(R.id.listview_personal_comment);
        adapter = new PersonalCommentAdapter(this, R.layout.personal_comment_item, comments);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getCurrentTimeText());
        loadComments();
    }

    /**
     * CommentListCallback calls this before parsing. It stops both the header and footer spinners,
     * whichever one started the request, and stamps the refresh time.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getCurrentTimeText());
    }

    private String getCurrentTimeText() {
        // Month-day and hour:minute of the current time, shown as the last refresh time.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private List<String> seenIds = new ArrayList<String>();


    final void appendComments(List<PersonalComment> personalComments) {

        // Only the first page after a refresh replaces the existing rows; later pages append.
        if (refreshing) {
            comments.clear();
            seenIds.clear();
            refreshing = false;
        }
        comments.addAll(personalComments);

        adapter.notifyDataSetChanged();
        // pageNo advances only when a page is appended. An error or empty reply leaves it on the
        // same page for the next load.
        pageNo++;
    }

    private void loadComments() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("token", getToken());
        String action = "/get_my_comments";
        if (isGbComment) {
            action = "/get_my_gb_comments";
        }
        // The path under the yh API is chosen by isGbComment. The reply is handled by a new
        // CommentListCallback.
        httpUtils2.send(HttpRequest.HttpMethod.POST, "http://api.example/app_api/yh" + action, params, new CommentListCallback(this));
    }

    final void gotoLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        // Starts login for a result with request code 1213, with a flag saying it was opened from
        // another activity.
        startActivityForResult(intent, 1213);
        ToastUtils.showText(this, "请先登录");
    }

    private String getToken() {
        return prefs.getString("token", "");
    }

    @Override
    public void onLoadMore() {
        // Requests pageNo, the page after the last one appended, with the current pageSize.
        loadComments();
    }

}
