/*
 * Screen that shows one parent comment, the replies to it and a box for posting a new reply.
 * start() passes the ParentComment and the news id as extras. onCreate injects the views, creates
 * the HTTP, image and preference helpers, binds the parent comment and requests the first page of
 * replies. A page handed to addCommentsFromJson is appended to childComments, and rows are
 * inflated only for the new entries. Tapping the bottom bar opens login when loggedIn is false and
 * the write box otherwise, and submitComment posts a signed reply request.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.BeanJson.ChildCommentJson;
import com.obrenia.yongpai.zhukun.Model.ChildComment;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.UserTypeMap;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChildCommentActivity extends Activity implements View.OnClickListener {
    private HttpUtils httpUtils;
    private BitmapUtils bitmapUtils;
    private PrefsHelper sharedPrefs;
    private BitmapDisplayConfig displayConfig;
    private UserTypeMap userTypeMap;
    private String newsId;

    @ViewInject(R.id.tv_comment_item_user_name)
    private TextView userNameView;
    @ViewInject(R.id.img_comment_user)
    private ImageView userAvatarView;
    @ViewInject(R.id.tv_comment_item_login_from)
    private TextView loginFromView;
    @ViewInject(R.id.tv_comment_item_login_time)
    private TextView loginTimeView;
    @ViewInject(R.id.tv_comment_item_dianzang_count)
    private TextView praiseCountView;
    @ViewInject(R.id.tv_comment_item_comment)
    private TextView commentView;

    @ViewInject(R.id.rl_bottom_layer)
    private RelativeLayout bottomLayer;

    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayout;
    @ViewInject(R.id.et_write_comment_content)
    private EditText writeCommentEdit;
    @ViewInject(R.id.et_write_comment_content)
    private EditText writeCommentInput;
    private InputMethodManager inputMethodManager;

    @ViewInject(R.id.tv_show_more_comment)
    TextView showMoreView;
    @ViewInject(R.id.ll_child_comment)
    private LinearLayout childCommentContainer;
    @ViewInject(R.id.ll_show_more)
    LinearLayout showMoreLayout;
    /**
     * Id of the parent comment, sent as commentsId when loading replies.
     */
    private int commentId;
    /**
     * All replies loaded so far, in display order. childCommentContainer holds one row per entry.
     */
    private ArrayList<ChildComment> childComments = new ArrayList<ChildComment>();

    /**
     * Page requested by loadComments, which refresh resets to 1. It is package-visible, so other
     * classes in the package can change it.
     */
    int pageNo = 1;
    private int pageSize = 20;

    CustomProgressDialog loadingDialog;

    /**
     * Read on create and after a login result. It decides whether tapping the bottom bar opens
     * login or the write box.
     */
    private boolean loggedIn = false;
    private ParentComment parentComment;
    /**
     * Set by refresh so the next addCommentsFromJson clears the existing rows before appending.
     */
    private boolean refreshing = false;


    /**
     * Opens the login screen for a result with request code 1213 and sets the boolean extra
     * invoke_by_other_activity.
     */
    final void openLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        startActivityForResult(intent, 1213);
    }

    /**
     * Inflates one child_comment_item row per comment from initialPosition to the end of
     * childComments, filling in nickname and text, then makes the container visible. Passing the
     * list size taken before an append renders only the new entries.
     */
    private void appendChildComments(int initialPosition) {
        while (initialPosition < childComments.size()) {
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.child_comment_item, null);
            TextView userNameView = (TextView) itemLayout.findViewById(R.id.tv_child_comment_username);
            TextView contentView = (TextView) itemLayout.findViewById(R.id.tv_child_comment_content);
            userNameView.setText(childComments.get(initialPosition).getNickname());
            contentView.setText(childComments.get(initialPosition).getComment());
            childCommentContainer.addView(itemLayout);
            ++initialPosition;
        }
        this.childCommentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. The extra
     * keys match those read in onCreate.
     */
    public static void start(Context context, ParentComment comment, String newsId) {
        Intent intent = new Intent(context, ChildCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent_comment", comment);
        intent.putExtras(bundle);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    void addCommentsFromJson(ChildCommentJson json) {
        int index = 0;
        // After refresh, the old rows are dropped here once, before the new page is added.
        // childComments was already cleared by refresh.
        if (refreshing) {
            this.childCommentContainer.removeAllViews();
            refreshing = false;
        }
        // index is taken before appending, so appendChildComments inflates only this response.
        // With 20 entries present and a response of 2 "my" items and 20 others, rows 20 to 41 are
        // added.
        index = childComments.size();
        // The "my" list is optional and, when present, goes before the other data items.
        if (json.getMy() != null) {
            childComments.addAll(json.getMy());
        }
        childComments.addAll(json.getData());
        appendChildComments(index);
    }

    private void bindParentComment() {
        this.userNameView.setText(parentComment.getNickname());
        this.commentView.setText(parentComment.getComment());

        String type = parentComment.getType();
        // A null type shows the fixed label "甬派用户". Otherwise the label comes from UserTypeMap.
        String loginFrom = type != null ? userTypeMap.get(type) : "甬派用户";
        this.loginFromView.setText(loginFrom);
        this.praiseCountView.setText(parentComment.getPraiseNumeber());
        this.loginTimeView.setText(parentComment.getTime());
        // Without an icon URL the avatar view is left untouched. A failed load shows the user
        // drawable set in displayConfig.
        if (parentComment.getIcon() != null) {
            this.bitmapUtils.display(this.userAvatarView, parentComment.getIcon(), this.displayConfig);
        }


    }




    /**
     * Posts the parent id, page size, current page and stored user id, which is an empty string
     * when none is stored, and shows the loading dialog. The show-more row calls this directly
     * with the current pageNo.
     */
    private void loadComments() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("commentsId", "" + commentId);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("userId", this.sharedPrefs.getString("user_id", ""));
        this.loadingDialog.show();
        this.httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://api.example/news_api/yh/comments_again_list",
                params,
                new ChildCommentLoadCallback(this));
    }

    /**
     * Clears the list, flags the rows for removal and reloads from page 1. It is package-visible
     * for callers outside the class.
     */
    final void refresh() {
        this.childComments.clear();
        refreshing = true;
        pageNo = 1;
        loadComments();
    }


    /**
     * toggleSoftInput flips the keyboard state, so this method and hideWriteComment pair up: one
     * toggle opens the keyboard, the other closes it. The bottom bar is swapped for an emptied,
     * focused write box.
     */
    private void showWriteComment() {
        this.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.bottomLayer.setVisibility(View.GONE);
        this.writeCommentLayout.setVisibility(View.VISIBLE);
        this.writeCommentEdit.requestFocus();
        this.writeCommentEdit.setText("");
        writeCommentInput.requestFocus();
    }


    final void hideWriteComment() {
        this.writeCommentLayout.setVisibility(View.GONE);
        this.bottomLayer.setVisibility(View.VISIBLE);
        this.writeCommentEdit.setText("");
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // The keyboard is toggled only while the input method is active, undoing the toggle made
        // in showWriteComment.
        if(this.inputMethodManager.isActive()) {
            this.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * An empty reply only shows a toast. Otherwise the fields are signed by SystemUtils.signParams
     * before content is put in, so the signature covers newsId, commentsId, userId, deviceId,
     * token and globalDateitem but not the text.
     */
    private void submitComment() {
        final Intent intent = getIntent();
        String comment = writeCommentInput.getText().toString();
        if (comment.length() < 1) {
            ToastUtils.showText(this, "您还未填写评论");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("newsId", newsId);
            params.put("commentsId", ""+parentComment.getId());
            params.put("userId", sharedPrefs.getString("user_id", ""));
            params.put("deviceId", getLocalDeviceId());
            params.put("token", getToken());
            // The stored server time is used when present, otherwise the device clock in
            // milliseconds.
            String server_time = sharedPrefs.getString("server_time", "" + System.currentTimeMillis());
            params.put("globalDateitem", server_time);
            params.put("sign", SystemUtils.signParams(params));
            params.put("content", comment);
            this.loadingDialog.setMessage("正在提交");
            this.loadingDialog.show();
            this.httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://api.example/news_api/yh/to_comments",
                    HttpHelper.buildParams(params),
                    new ChildCommentPostCallback(this));
        }
    }

    private String getLocalDeviceId() {
        return SystemUtils.getDeviceId(this);
    }

    private String getToken() {
        return this.sharedPrefs.getString("token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 20151214 re-reads the login state. Any other result leaves
        // loggedIn as it was.
        if (resultCode == 20151214) {
            this.loggedIn = SystemUtils.isLogined(this);
        }
    }

    @Override
    @OnClick({R.id.rl_write_comment_cancle,
            R.id.rl_write_comment_commit,
            R.id.rl_bottom_layer,
            R.id.ll_show_more,
            R.id.img_comment_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_write_comment_cancle:
                this.hideWriteComment();
                break;
            case R.id.rl_write_comment_commit:
                this.submitComment();
                break;
            case R.id.rl_bottom_layer:
                // Logged-out users are sent to login first, and loggedIn is refreshed in
                // onActivityResult.
                if(!loggedIn) {
                    this.openLogin();
                } else {
                    this.showWriteComment();
                }
                break;
            // Requests the current pageNo again with the same page size.
            case R.id.ll_show_more:
                this.loadComments();
                break;
            case R.id.img_comment_back:
                this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_comment);
        // Injection must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ViewUtils.inject(this);
        // 8000 ms connection timeout, with the system info string as the user agent.
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
        bitmapUtils = new BitmapUtils(this);
        loadingDialog = new CustomProgressDialog(this);
        sharedPrefs = PrefsHelper.getInstance(this);

        displayConfig = new BitmapDisplayConfig();
        Drawable drawable = getResources().getDrawable(R.drawable.user);
        displayConfig.setLoadFailedDrawable(drawable);
        displayConfig.setLoadFailedDrawable(drawable);
        userTypeMap = UserTypeMap.getInstance();

        // The dialog shows from creation, and loadComments shows it again.
        this.loadingDialog.show();

        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        final Intent intent = this.getIntent();
        newsId = intent.getStringExtra("newsId");
        parentComment = (ParentComment) intent.getSerializableExtra("parent_comment");
        // bindParentComment needs userTypeMap, bitmapUtils and displayConfig, all created above.
        // commentId must also be set before loadComments sends it.
        bindParentComment();
        commentId = parentComment.getId();
        this.loadComments();

        // Login state is read after the request is sent, and the bottom bar checks it on each tap.
        this.loggedIn = SystemUtils.isLogined(this);
    }
}
