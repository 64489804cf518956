/*
 * Shows the comment list for one item in one of five modes and lets a logged-in user post a new
 * comment. onCreate reads the mode from the launch intent flags. onRefresh then resets paging,
 * rebuilds the list and calls requestComments, which posts a page request whose callback is built
 * with this activity and the page number. handleCommentJson appends each response to three source
 * lists, and mergeComments rebuilds the shown list as hot, then own, then ordinary comments.
 * submitComment picks its endpoint and body keys from the same mode and signs the request.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.BeanJson.CommentJson;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.adapter.CommentAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class display comments of a news or video.<br>
 * Show hot comments first, then my comments, then the other comments.
 */
public class CommentV2Activity extends Activity implements View.OnClickListener,
        OnRefreshLoadListener {

    /**
     * CommentType defines the type of the comment.
     */
    enum CommentType {
        /**
         * Each constant selects its own list path in requestComments and its own submit path and
         * id key in submitComment.
         */
        NEWS, GBNEWS, GBVIDEO, WOJIAN, WOXIE
    }

    /**
     * Created in onCreate with a 20000 timeout and used for both list requests and comment posts.
     */
    private HttpUtils httpUtils;
    private BitmapUtils bitmapUtils;
    /**
     * Source of token, user_id and server_time, and where mergeComments stores hotCommentCount.
     */
    private PrefsHelper preferences;
    /**
     * Shown in onCreate and again before each comment post.
     */
    CustomProgressDialog loadingDialog;
    private InputMethodManager inputMethodManager;
    XListView listView;
    private Handler handler;
    private CommentAdapter commentAdapter;

    @ViewInject(R.id.rl_bottom_layer)
    private RelativeLayout bottomLayer;
    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayout;
    @ViewInject(R.id.et_write_comment_content)
    private EditText writeCommentEdit;
    /**
     * Bound to the same view id as writeCommentEdit, so both names refer to one input box:
     * submitComment reads through this one while hideWriteComment and showWriteComment clear
     * through the other.
     */
    @ViewInject(R.id.et_write_comment_content)
    private EditText commentInput;

    private boolean loggedIn;
    /**
     * Handed to each new CommentAdapter; mergeComments empties and refills this same list object
     * in place and then notifies the adapter.
     */
    List<ParentComment> comments = new ArrayList<ParentComment>();
    /**
     * Hot, own and ordinary comments are kept apart so mergeComments can join them in a fixed
     * order.
     */
    private List<ParentComment> hotComments = new ArrayList<ParentComment>();
    private List<ParentComment> newsComments = new ArrayList<ParentComment>();
    private List<ParentComment> myComments = new ArrayList<ParentComment>();
    boolean initialized = true;
    /**
     * Page size sent with requests; onRefresh can raise it, see there.
     */
    private int pageSize = 20;
    /**
     * Page number sent by the next load-more request; refresh sets it back to 1.
     */
    int pageNo = 1;
    private boolean isGbxxComment = false;
    private boolean isVideoComment = false;
    CommentType commentType;
    private boolean isWojianComment = false;
    private boolean isWoxieComment = false;

    /**
     * When gbxx_comment is false the mode is NEWS whatever the other flags say; otherwise video
     * wins over wojian, wojian over woxie, and no extra flag gives GBNEWS. Example: a video
     * launched with isGBComment false becomes NEWS, not GBVIDEO.
     */
    private void initCommentType() {
        isGbxxComment = getIntent().getBooleanExtra("gbxx_comment", false);
        isVideoComment = getIntent().getBooleanExtra("is_video_comment", false);
        isWojianComment = getIntent().getBooleanExtra("is_wojian_comment",
                false);
        isWoxieComment = getIntent().getBooleanExtra("is_woxie_comment", false);
        if (!isGbxxComment) {
            commentType = CommentType.NEWS;
        } else if (isVideoComment) {
            commentType = CommentType.GBVIDEO;
        } else if (isWojianComment) {
            commentType = CommentType.WOJIAN;
        } else if (isWoxieComment) {
            commentType = CommentType.WOXIE;
        } else {
            commentType = CommentType.GBNEWS;
        }
        // The input hint is changed only in the gbxx modes.
        if (isGbxxComment)
            writeCommentEdit.setHint("10字以上的评论,可以获取到学分");
    }

    /**
     * Request comments from server.<br>
     * The callback will refresh listview
     */
    private void requestComments(int fetchLimit, int pageNo) {
        // All three parameter sets are built on every call and the switch keeps the one for the
        // mode; WOJIAN and WOXIE send only id and paging, without token or user id.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("newsId", getNewsId());
        requestParams.addBodyParameter("pageSize", "" + fetchLimit);
        requestParams.addBodyParameter("pageNo", "" + pageNo);
        requestParams.addBodyParameter("token", getToken());
        requestParams.addBodyParameter("userid", getLocalUserId());
        RequestParams WojianParams = new RequestParams();
        WojianParams.addBodyParameter("id", this.getWojianId());
        WojianParams.addBodyParameter("pageSize", fetchLimit + "");
        WojianParams.addBodyParameter("pageNo", pageNo + "");
        RequestParams WoxieParams = new RequestParams();
        WoxieParams.addBodyParameter("id", this.getWoxieId());
        WoxieParams.addBodyParameter("pageSize", fetchLimit + "");
        WoxieParams.addBodyParameter("pageNo", pageNo + "");
        String path = null;
        // commentType must already be set by initCommentType, since a switch on a null enum throws
        // NullPointerException.
        switch (commentType) {
        case NEWS:
            path = "/comments_list";
            break;
        case GBNEWS:
            path = "/read_comments_list";
            break;
        case GBVIDEO:
            path = "/look_comments_list";
            break;
        case WOJIAN:
            path = "/get_recommend_comment_list";
            requestParams = WojianParams;
            break;
        case WOXIE:
            path = "/get_write_comment_list";
            requestParams = WoxieParams;
            break;
        default:
            requestParams = null;
            break;
        }
        // The mode's path is appended to a fixed API base.
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh" + path, requestParams,
                new CommentLoadCallback(this, pageNo));
    }

    /**
     * 实例化 Comment 对象
     * 
     * @param context
     * @param newsId
     *            : 新闻ID 或者 "video_title简介video_idnbnb10000"
     * @param isGBComment
     *            : 是否是固本强基评论
     */
    public static void launch(Context context, String newsId,
            boolean isGBComment) {
        Intent intent = new Intent();
        intent.setClass(context, CommentV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // NEW_TASK lets launch be called from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 视频评论 先以这种方法判别 视频评论
        if (newsId.startsWith("video_title")) {
            String videoTitle;
            String videoId;
            int index = newsId.indexOf("video_id");// 分割
            videoTitle = newsId.substring("video_title".length(), index);
            videoId = newsId.substring(index + "video_id".length());
            intent.putExtra("is_video_comment", true);
            intent.putExtra("news_id", videoId);
            intent.putExtra("video_title", videoTitle);
        }
        // 我荐评论
        else if (newsId.startsWith("wojian_comment")) {
            // Everything after the prefix becomes the id, so "wojian_comment17" gives wojian_id
            // "17".
            intent.putExtra("wojian_id",
                    newsId.substring("wojian_comment".length()));
            intent.putExtra("is_wojian_comment", true);
        }
        // 我写评论
        else if (newsId.startsWith("woxie_comment")) {
            intent.putExtra("woxie_id",
                    newsId.substring("woxie_comment".length()));
            intent.putExtra("is_woxie_comment", true);
        }
        // 新闻与固本强基评论
        else {
            intent.putExtra("news_id", newsId);
        }
        // Added for every launch, so initCommentType can tell NEWS from the gbxx modes.
        intent.putExtra("gbxx_comment", isGBComment);
        context.startActivity(intent);
    }

    /**
     * handler Comment json object
     * 
     * @param commentJson
     */
    final void handleCommentJson(CommentJson commentJson) {
        // Add news comments
        List<ParentComment> comments = commentJson.getData();
        // Ordinary comments are appended, so earlier pages stay in the list; a null data list adds
        // nothing.
        if (comments != null) {
            for (int j = 0; j < comments.size(); j++)
                newsComments.add(comments.get(j));
        }
        // Hot and own comments are taken from the response only when the pageNo field is 2 at
        // handling time, so they are not added again for later pages.
        if (pageNo == 2) {
            // Add hot comments
            List<ParentComment> hcomments = commentJson.getHot();
            if (hcomments != null) {
                for (int i = 0; i < hcomments.size(); i++) {
                    hotComments.add(hcomments.get(i));
                }
            }
            // Add my comments
            List<ParentComment> mcomments = commentJson.getMy();
            if (mcomments != null) {
                for (int i = 0; i < mcomments.size(); i++) {
                    myComments.add(mcomments.get(i));
                }
            }
        }
        // The shown list is rebuilt after every response, even one that added nothing.
        mergeComments();
    }

    final void refreshComments() {
        // Starts over at page 1. The request goes out before initListView clears the source lists,
        // and the lists are refilled only when the response arrives later.
        pageNo = 1;
        requestComments(pageSize, pageNo);
        initListView();
    }

    final String getNewsId() {
        return getIntent().getStringExtra("news_id");
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // Clears the three source lists and installs a new adapter over comments; the shown rows
        // change only at the next mergeComments.
        handler = new Handler();
        hotComments.clear();
        newsComments.clear();
        myComments.clear();
        listView = (XListView) findViewById(R.id.listview_comment);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getRefreshTime());
        commentAdapter = new CommentAdapter(this, R.layout.comment_item_v2,
                comments, getNewsId(), isGbxxComment);
        listView.setAdapter(commentAdapter);
        // 预留评论item点击的监听器
        if (!isGbxxComment) {
            listView.setOnItemClickListener(new CommentItemClickListener(this));
        }
    }

    final void finishRefresh() {
        // Ends both the pull-to-refresh and the load-more indicators, then updates the shown time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }

    /**
     * get current refresh time like this format:03-25 19:23
     */
    private String getRefreshTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    /**
     * 前往登录页面
     */
    final void goToLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        // onActivityResult does not check this request code 1213; it checks the result code
        // instead.
        startActivityForResult(intent, 1213);
    }

    /**
     * Submit comment to back end server.
     */
    private void submitComment() {
        // The text is trimmed, so input of only spaces counts as empty and just shows a toast.
        String comment = commentInput.getText().toString().trim();
        if (comment.length() < 1) {
            ToastUtils.showText(CommentV2Activity.this, "您还未填写评论");
            return;
        }
        String newsId = getNewsId();
        String uid = getLocalUserId();
        String deviceId = getLocalDeviceId();
        String path = null;
        Map<String, String> bodyMap = new HashMap<String, String>();
        switch (commentType) {
        case NEWS:
            path = "/add_comments";
            bodyMap.put("newsId", newsId);
            break;
        case GBNEWS:
            path = "/add_read_comments";
            bodyMap.put("newsId", newsId);
            break;
        case GBVIDEO:
            path = "/add_video_comments";
            bodyMap.put("newsId", newsId);
            break;
        case WOJIAN:
            path = "/save_recommend_comment";
            bodyMap.put("id", getWojianId());
            break;
        case WOXIE:
            path = "/save_write_comment";
            bodyMap.put("id", getWoxieId());
            break;
        default:
            break;
        }
        bodyMap.put("userId", uid);
        bodyMap.put("deviceId", deviceId);
        bodyMap.put("token", this.getToken());
        // Falls back to the current time in milliseconds when no server_time is stored.
        bodyMap.put("globalDateitem",
                preferences.getString("server_time", "" + System.currentTimeMillis()));
        // The sign covers only the keys present at this point: the mode's id key, userId,
        // deviceId, token and globalDateitem. The comment text and video title are put afterwards
        // and are not signed, so moving those puts above this line changes the sign.
        bodyMap.put("sign", SystemUtils.signParams(bodyMap));
        // WOJIAN and WOXIE send the text as "comment"; the other modes send "content", and GBVIDEO
        // also sends the video title from the launch intent.
        if (commentType == CommentType.WOXIE || commentType == CommentType.WOJIAN) {
            bodyMap.put("comment", comment);
        } else {
            if (commentType == CommentType.GBVIDEO)
                bodyMap.put("title", getIntent().getStringExtra("video_title"));
            bodyMap.put("content", comment);
        }
        loadingDialog.setMessage("正在提交");
        loadingDialog.show();
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh" + path,
                HttpHelper.buildParams(bodyMap),
                new CommentPostCallback(this));
    }

    private String getWoxieId() {
        return getIntent().getStringExtra("woxie_id");
    }

    private String getToken() {
        return preferences.getString("token", "");
    }

    final void hideWriteComment() {
        writeCommentLayout.setVisibility(View.GONE);
        bottomLayer.setVisibility(View.VISIBLE);
        writeCommentEdit.setText("");
        // The keyboard is toggled only when the input method reports itself active.
        if (inputMethodManager.isActive())
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showWriteComment() {
        // toggleSoftInput flips the keyboard state, here bringing it up as the input box appears.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        bottomLayer.setVisibility(View.GONE);
        writeCommentLayout.setVisibility(View.VISIBLE);
        writeCommentEdit.requestFocus();
        writeCommentEdit.setText("");
    }

    private String getLocalDeviceId() {
        return SystemUtils.getDeviceId(this);
    }

    private String getLocalUserId() {
        return preferences.getString("user_id", "");
    }

    private String getWojianId() {
        return getIntent().getStringExtra("wojian_id");
    }

    /**
     * merge hotComments myComments newsComments to comments list,then notify
     * the listAdapter
     */
    private void mergeComments() {
        // Example: 2 hot, 1 own and 20 ordinary comments give 23 rows, with hot at 0–1, own at 2
        // and ordinary from 3.
        comments.clear();
        for (int i = 0; i < hotComments.size(); i++) {
            comments.add(hotComments.get(i));
        }
        // Stores how many leading rows are hot comments.
        preferences.put("hotCommentCount", hotComments.size());

        for (int j = 0; j < myComments.size(); j++) {
            comments.add(myComments.get(j));
        }
        for (int i = 0; i < newsComments.size(); i++) {
            comments.add(newsComments.get(i));
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // After pages have been loaded, a refresh fetches all of them in one page-1 request.
        // Example: pageNo 3 and pageSize 20 give fetchLimit 40. pageSize then stays 40, so later
        // load-more requests ask for 40 items.
        int fetchLimit = pageSize;
        if (pageNo != 1) {
            fetchLimit = pageSize * (pageNo - 1);
            pageSize = fetchLimit;
        }

        pageNo = 1;
        initListView();
        requestComments(fetchLimit, pageNo);
    }

    @Override
    public void onLoadMore() {
        // Requests page pageNo at the current pageSize; pageNo itself is not changed here.
        requestComments(pageSize, pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20151214 re-reads the login state, so the next tap on the write button
        // opens the input box.
        switch (resultCode) {
        case 20151214:
            loggedIn = SystemUtils.isLogined(this);
            break;
        }
    }

    @Override
    @OnClick({ R.id.img_comment_back,
            R.id.btn_commentlayout_write_comment, R.id.rl_write_comment_cancle,
            R.id.rl_write_comment_commit })
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
        case R.id.img_comment_back:
            finish();
            break;
        // 显示发表评论输入框
        case R.id.btn_commentlayout_write_comment:
            // A user who is not logged in is sent to the login screen instead.
            if (loggedIn) {
                showWriteComment();
            } else {
                goToLogin();
            }
            break;
        // 取消评论
        case R.id.rl_write_comment_cancle:
            hideWriteComment();
            break;
        // 发表评论
        case R.id.rl_write_comment_commit:
            submitComment();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_v2);
        // Must come before initCommentType, which sets the hint on the injected edit text.
        ViewUtils.inject(this);
        httpUtils = new HttpUtils(20000, SystemUtils.getSystemInfo(this));
        bitmapUtils = new BitmapUtils(this);
        preferences = PrefsHelper.getInstance(this);
        loadingDialog = new CustomProgressDialog(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // commentType is set here, before onRefresh sends the first request.
        initCommentType();
        onRefresh();
        // The login state is read after the first request has gone out; only the write button uses
        // it.
        loggedIn = SystemUtils.isLogined(this);
        initListView();
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && initialized == true) {
        }
    }

}
