/*
 * Shows one recommendation, with its title, time, body, author and praise and comment counts, and
 * lets the user toggle a praise and post a comment. onCreate creates the dialog, HTTP client,
 * preferences and local database, then initData reads the item id from the intent. It then reads
 * the saved praise state and requests the detail, which showDetail renders. The praise flag is
 * kept both on the server and in a local Praise row keyed by user id and item id. togglePraise
 * updates the count and icon before its request is sent. The comment input replaces the bottom bar
 * while the user is typing.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.CommentV2Activity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.Model.GbRecomment;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.Praise;
import com.obrenia.yongpai.zhukun.adapter.CommentAdapter;
import com.obrenia.yongpai.zhukun.adapter.CommentViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GbxxWojianDetailActivity extends Activity implements View.OnClickListener{

    @ViewInject(R.id.sv_web_content)
    ScrollView contentScroll;
    /**
     * Shared by the detail load and comment submission; showDetail dismisses it once the detail is
     * shown.
     */
    CustomProgressDialog loadingDialog;
    /**
     * The key for every request and for the local praise row, also used to build the comment-list
     * key "wojian_comment" plus this id.
     */
    String newsId;
    private String userId;

    @ViewInject(R.id.tv_recommend_title)
    private TextView titleView;
    @ViewInject(R.id.tv_recommend_time)
    private TextView timeView;
    @ViewInject(R.id.tv_recommend_content)
    private TextView bodyView;
    @ViewInject(R.id.tv_recommend_nickname)
    private TextView nicknameView;

    //点赞
    private Praise praise;
    @ViewInject(R.id.img_news_dianzang)
    private ImageView praiseIcon;
    @ViewInject(R.id.tv_dianzang_count)
    private TextView praiseCountView;

    private HttpUtils httpUtils;
    private PrefsHelper prefs;
    private DbUtils dbUtils;

    @ViewInject(R.id.rl_bottom_layer)
    private RelativeLayout bottomLayer;
    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayer;
    @ViewInject(R.id.et_write_comment_content)
    private EditText commentEditor;
    private InputMethodManager inputMethod;

    @ViewInject(R.id.et_write_comment_content)
    private EditText commentInput;
    @ViewInject(R.id.news_tv_comment_count)
    private TextView commentCountView;
    @ViewInject(R.id.lv_newsdetail_comment)
    private ListView commentListView;
    /**
     * Starts from the local database row and is flipped by togglePraise before the server answers.
     */
    private boolean isPraised = false;
    /**
     * 评论列表
     */
    private List<ParentComment> parentComments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * 0 means fewer than three comments were shown, so the more-comments text opens the input; 1
     * means it opens the full comment list.
     */
    private int commentState = 0;
    /**
     * Comment and praise totals are cached from the detail response so togglePraise can adjust the
     * praise count locally.
     */
    private int commentTotal = 0;
    private int praiseCount;
    @ViewInject(R.id.tv_show_more_comment)
    private TextView moreCommentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_wojian_detail);

        ViewUtils.inject(this);
        loadingDialog = new CustomProgressDialog(this);
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
        prefs = PrefsHelper.getInstance(this);
        dbUtils = DbManager.getDbUtils(this);

        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    private void initData() {
        loadingDialog.show();
        // The id must be read before loadPraiseState and loadDetail, because both use it.
        newsId = getIntent().getStringExtra("wojian_id");
        loadPraiseState();
        loadDetail();
        commentAdapter = new CommentAdapter(this, R.layout.comment_item_v2,
                parentComments, userId, true);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * With no saved row, the item counts as not praised.
     */
    final void loadPraiseState() {
        findPraise();
        if(praise != null)
            isPraised = praise.is_praise();
        else
            isPraised = false;
    }

    @ViewInject(R.id.comment_item_biaoqian)
    private ImageView labelIcon;

    @OnClick({2131558680, 2131558681, 2131558595, 2131558582, 2131558581, 2131558580, 2131558594, 2131558550,
            2131558551, 2131558539, 2131559435, 2131558674})
    @Override
    public void onClick(View view) {
        // Ids not handled by a case fall through and nothing happens.
        switch (view.getId()) {
            case R.id.img_news_dianzang:
                togglePraise();
                break;
            case R.id.img_news_back:
                finish();
                break;
            case R.id.news_rl_comment:
                CommentV2Activity.launch(this, "wojian_comment" + newsId, true);
                break;
            case R.id.tv_show_more_comment:
                // In state 1 with a total of 0 only a toast appears; with a total above 0 the full
                // comment list opens.
                if (commentState == 0)
                    showCommentInput();
                else if (commentState == 1)
                    if (commentTotal == 0)
                        ToastUtils.showText(this, "无更多评论");
                    else
                        CommentV2Activity.launch(this, "wojian_comment" + newsId, true);
                break;
            case R.id.bt_news_write_comment:
                showCommentInput();
                break;
            case R.id.tv_write_comment_cancle:
                hideCommentInput();
                break;
            case R.id.tv_write_comment_commit:
                submitComment();
                break;
        }
    }

    /**
     * Binds with a new holder each time. Position 0 gets the new-comment tag, and every item
     * except the last shows its divider; with count 3, positions 0 and 1 show it.
     */
    private void bindCommentItem(View convertView, ParentComment parentComment, int position, int count) {
        CommentViewHolder holder = new CommentViewHolder(this);
        holder.bindViews(convertView);
        holder.bind(parentComment, false, true);
        if(position == 0){
            holder.showNewCommentTag();
        }
        if(position != count - 1)
            holder.bottomLine.setVisibility(View.VISIBLE);
        convertView.setOnClickListener(new WojianCommentClickListener(this));
    }

    final void loadDetail() {
        getMyUserId();
        getMyDeviceId();

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", newsId);
        httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/get_recommend_detail", params,
                new WojianRecommendCallback(this));
    }

    /**
     * Re-reads the row so an existing record gets only its is_praise column updated, while a
     * missing one is inserted. Database errors are printed and ignored, so the local state may not
     * be saved.
     */
    final void savePraise() {
        findPraise();
        if (praise == null) {
            praise = new Praise();
            praise.setNewsId(newsId);
            praise.setUserId(getMyUserId());
            praise.setIs_praise(isPraised);
            try {
                dbUtils.save(praise);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            praise.setIs_praise(isPraised);
            try {
                dbUtils.update(praise, "is_praise");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the stored user id, which is the empty string when none is saved, together with the
     * item id. findFirst gives null when no row matches. On an exception the field keeps its
     * previous value.
     */
    private void findPraise() {
        try {
            praise = dbUtils.findFirst(Selector.from(Praise.class)
                    .where("userId", "=", getMyUserId()).where("newsId", "=", newsId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void submitComment() {
        String content = commentInput.getText().toString();
        // Only a zero-length string is rejected, so text made only of spaces is sent.
        if (content.length() < 1) {
            ToastUtils.showText(this, "您还未填写评论");
            return;
        } else {
            String userId = getMyUserId();
            String deviceId = getMyDeviceId();
            Map<String, String> params = new HashMap<>();
            params.put("id", newsId);
            params.put("userId", userId);
            params.put("deviceId", deviceId);
            params.put("token", getToken());
            // Falls back to the device's current time in milliseconds when no server time is
            // stored.
            params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
            // The signature covers only the five values added so far; the comment text is added
            // after signing and is not part of it.
            String sign = SystemUtils.signParams(params);
            params.put("sign", sign);
            params.put("comment", content);
            loadingDialog.setMessage("正在提交");
            loadingDialog.show();
            httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh/save_recommend_comment",
                    HttpHelper.buildParams(params), new WojianCommentCallback(this));
        }
    }

    private String getToken(){
        return prefs.getString("token", "");
    }

    /**
     * Hides the bottom bar, shows the input layer, focuses the editor and clears any earlier text.
     */
    private void showCommentInput() {
        inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        bottomLayer.setVisibility(View.GONE);
        writeCommentLayer.setVisibility(View.VISIBLE);
        commentEditor.requestFocus();
        commentEditor.setText("");
    }

    final void hideCommentInput() {
        writeCommentLayer.setVisibility(View.GONE);
        bottomLayer.setVisibility(View.VISIBLE);
        commentEditor.setText("");
        // The keyboard is toggled only while the input method is active, so closing the input does
        // not pop the keyboard open.
        if (inputMethod.isActive())
            inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void showDetail(GbRecomment recommend) {
        // The totals are stored in fields before the views are set, so later praise toggles start
        // from the server values.
        commentTotal = recommend.getPinlun();
        praiseCount = recommend.getPraise();
        titleView.setText(recommend.getTitle() + "");
        timeView.setText(recommend.getAddtime() + "");
        bodyView.setText(recommend.getBody() + "");
        nicknameView.setText("发表: " + recommend.getNickname());
        commentCountView.setText(commentTotal + "");
        praiseCountView.setText(praiseCount + "");
        contentScroll.setVisibility(View.VISIBLE);
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Run last, so the icon matches the isPraised value loaded from the database.
        updatePraiseView();
    }

    final void openLogin(){
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        // Starts the login screen with request code 1213 and a boolean extra set to true.
        startActivityForResult(intent, 1213);
    }

    /**
     * Each comment is inflated and appended to the container. For example, 2 comments leave state
     * 0, while 3 or more set the "查看全部评论" text and state 1.
     */
    final void showComments(List<ParentComment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            View commentView = LayoutInflater.from(this).inflate(R.layout.comment_item_v2, null);
            bindCommentItem(commentView, comments.get(i), i, comments.size());
            commentContainer.addView(commentView);
            labelIcon.setVisibility(View.GONE);
        }
        if (comments.size() < 3) {
            commentState = 0;
        } else {
            moreCommentView.setText("查看全部评论");
            commentState = 1;
        }
    }

    int pendingCount = 0;

    private void togglePraise() {
        getMyUserId();

        RequestParams params = new RequestParams();
        params.addBodyParameter("deviceId", getMyDeviceId());
        params.addBodyParameter("id", newsId);

        String uri;
        // For example, when the item is praised with a count of 5, this picks the un-praise
        // endpoint, the count drops to 4 and the flag becomes false, all before the request
        // returns.
        if (isPraised) {
            uri = "/praise_recommend_none";
            praiseCount--;
        } else {
            uri = "/praise_recommend";
            praiseCount++;
        }
        isPraised = !isPraised;
        updatePraiseView();
        httpUtils.send(HttpMethod.POST, "http://api.example/yongpai_api/yh" + uri, params, new WojianPraiseCallback(this));
    }

    @ViewInject(R.id.ll_new_comment)private LinearLayout commentContainer;

    private void updatePraiseView() {
        if (isPraised) {
            praiseIcon.setImageResource(R.drawable.dianzan_p);
            // A praised item is never shown with a count of 0; the count is raised to 1.
            if (praiseCount == 0)
                praiseCount = 1;
        } else
            praiseIcon.setImageResource(R.drawable.dianzan_n);
        praiseCountView.setText(praiseCount + "");
    }

    private String getMyUserId() {
        // Returns the empty string when no user id is stored.
        return prefs.getString("user_id", "");
    }

    private String getMyDeviceId() {
        return SystemUtils.getDeviceId(this);
    }
}
