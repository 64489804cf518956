/*
 * Shows one woxie entry: a WebView loads the page from the "woxie_url" extra while a POST fetches
 * its comment and praise counts. The "woxie_id" extra keys every request, the local praise row and
 * the comment-list key. onCreate wires views, the HTTP client, preferences and the database before
 * initViews, because initViews starts requests straight away. Callback classes in this package
 * reach into package-private members such as loadingDialog, handler, hideWriteComment and
 * gotoLogin. Praise is toggled in the UI before the server answers, and comments are written in a
 * panel that swaps places with the bottom bar.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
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
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieJson;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.Praise;
import com.obrenia.yongpai.zhukun.adapter.CommentAdapter;
import com.obrenia.yongpai.zhukun.adapter.CommentViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GbxxWoxieDetailActivity extends Activity implements View.OnClickListener{

    @ViewInject(R.id.rl_error_layer)
    RelativeLayout errorLayer;

    @ViewInject(R.id.sv_web_content)
    ScrollView webContentScroll;

    @ViewInject(R.id.webview_news)
    WebView webView;

    @ViewInject(R.id.news_rl_comment)
    RelativeLayout commentEntryLayer;

    @ViewInject(R.id.img_news_fontsize)
    ImageView fontSizeButton;

    @ViewInject(R.id.img_news_dianzang)
    private ImageView praiseButton;

    @ViewInject(R.id.tv_dianzang_count)
    private TextView praiseCountView;

    @ViewInject(R.id.rl_bottom_layer)
    RelativeLayout bottomLayer;

    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayer;

    @ViewInject(R.id.et_write_comment_content)
    private EditText commentEditor;

    @ViewInject(R.id.et_write_comment_content)
    private EditText commentEditorAlt;

    @ViewInject(R.id.news_tv_comment_count)
    private TextView commentCountView;

    @ViewInject(R.id.ll_news_detial_bottom_layer)
    LinearLayout bottomContainer;

    @ViewInject(R.id.lv_newsdetail_comment)
    private ListView commentListView;

    @ViewInject(R.id.tv_show_more_comment)
    private TextView showMoreView;

    @ViewInject(R.id.ll_new_comment)
    private LinearLayout  newCommentLayout;

    @ViewInject(R.id.comment_item_biaoqian)
    private ImageView tagView;

    String woxieUrl;
    /**
     * 0 while fewer than three comments are shown, when the show-more text opens the comment
     * writer; 1 once showComments has three or more, when it opens the full comment list instead.
     */
    private int commentState = 0;
    /**
     * Server comment total set by applyDetail; while it is 0 the show-more text only shows a toast
     * instead of opening the list.
     */
    private int commentCount = 0;
    private List<ParentComment> comments = new ArrayList<>();
    private  CommentAdapter commentAdapter;
    /**
     * Local praise row for this user and entry, reloaded by loadPraiseFromDb; null when no row is
     * stored.
     */
    private Praise praise;
    /**
     * Read by WoxieWebViewClient: only when true does a finished page reveal the web view and, a
     * second later, the bottom container.
     */
    boolean showBottomAfterLoad;
    boolean pageFinished;
    private int praiseCount;
    /**
     * Local praise state, flipped by togglePraise before the server replies and restored from the
     * database by refreshPraiseState.
     */
    private boolean isPraised = false;
    private DbUtils db;
    private PrefsHelper prefs;
    private HttpUtils httpUtils;
    CustomProgressDialog loadingDialog;
    private InputMethodManager inputMethodManager;
    private  String commentKey;
    int loadCount = 0;

    Context context;
    /**
     * WoxieWebViewClient posts DelayedShowBottomTask on this handler with a delay.
     */
    Handler handler = new WoxieDetailHandler(this);

    /**
     * Runs from onCreate after the helpers exist, since loadDetail needs httpUtils.
     */
    private void initViews(){
        loadDetail();
        woxieUrl = getIntent().getStringExtra("woxie_url");
        new Thread(new WoxieDetailLoadRunnable(this)).start();
        // Attached before loadUrl so that onPageFinished can dismiss the dialog shown below.
        webView.setWebViewClient(new WoxieWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(woxieUrl);
        loadingDialog.show();
        commentAdapter = new CommentAdapter(this, R.layout.comment_item_v2, comments, commentKey, true);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * The show-more text depends on commentState: with two comments shown (state 0) it opens the
     * writer, while in state 1 with commentCount 0 it only shows a toast.
     */
    @Override
    @OnClick({2131558680, 2131558681, 2131558595, 2131558582, 2131558581, 2131558580, 2131558594, 2131558550,
            2131558551, 2131558539, 2131559435, 2131558674})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_show_more_comment:
                if (commentState == 0){
                    showWriteComment();
                }else if (commentState == 1) {
                    if (commentCount == 0){
                        ToastUtils.showText(this, "无更多评论");
                    }else {
                        CommentV2Activity.launch(context, "woxie_comment" + getWoxieId(), true);
                    }
                }
                break;
            case R.id.bt_news_write_comment:
                showWriteComment();
                break;

            case R.id.tv_write_comment_cancle:
                hideWriteComment();
                break;

            case R.id.tv_write_comment_commit:
                submitComment();
                break;

            case R.id.img_news_back:
                finish();
                break;

            case R.id.news_rl_comment:
                CommentV2Activity.launch(context, "woxie_comment" + getWoxieId(), true);
                break;
            case R.id.img_news_dianzang:
                togglePraise();
                break;
            default:
                break;

        }
    }
    /**
     * 发布评论
     */
    private void submitComment() {
        // The text is read from commentEditorAlt; an empty string only shows a toast and nothing
        // is sent.
        String content = commentEditorAlt.getText().toString();
        if (content.length() < 1) {
            ToastUtils.showText(this, "您还未填写评论");
        } else {
            String userId = getMyUserId();
            String deviceId = getMyDeviceId();

            Map<String, String> rawParams = new HashMap<>();
            rawParams.put("id", getWoxieId());
            rawParams.put("userId", userId);
            rawParams.put("deviceId", deviceId);
            rawParams.put("token", getToken());
            // Falls back to the device clock in milliseconds when no "server_time" is stored.
            rawParams.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
            // The signature is computed over the five fields above. The comment is put in
            // afterwards, so it is not part of the signed input, and moving that line up would
            // change the signature.
            rawParams.put("sign", SystemUtils.signParams(rawParams));
            rawParams.put("comment", content);
            loadingDialog.setMessage("正在提交");
            loadingDialog.show();
            // WoxieCommentCallback dismisses the dialog shown here and routes on the server's ret
            // code.
            httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/yongpai_api/yh/save_write_comment", HttpHelper.buildParams(rawParams), new WoxieCommentCallback(this));
        }
    }

    /**
     * Returns an empty string when no token is stored.
     */
    private String getToken() {
        return prefs.getString("token", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_iread_detail);
        ViewUtils.inject(this);
        context = this;
        loadingDialog = new CustomProgressDialog(this);
        httpUtils = new HttpUtils(20000, SystemUtils.getSystemInfo(this));
        prefs = PrefsHelper.getInstance(this);
        db = DbManager.getDbUtils(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        context = this;
        initViews();
    }

    /**
     * 显示写评论
     */
    private void showWriteComment(){
        // toggleSoftInput flips the keyboard instead of forcing it open, so the keyboard shows
        // only if it was hidden when the panel opens.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        bottomLayer.setVisibility(View.GONE);
        writeCommentLayer.setVisibility(View.VISIBLE);
        commentEditor.requestFocus();
        commentEditor.setText("");
    }

    /**
     * Reverses showWriteComment. The keyboard is toggled only while the input method is active, so
     * an inactive one is left untouched.
     */
    final void hideWriteComment() {
        writeCommentLayer.setVisibility(View.GONE);
        bottomLayer.setVisibility(View.VISIBLE);
        commentEditor.setText("");
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copies the server counts into the fields and labels. updatePraiseView may then raise
     * praiseCount to 1: server praise 0 with isPraised true shows 1.
     */
    void applyDetail(GbWoxieJson.DetailInfo detail) {
        commentCount = detail.getPinlun();
        praiseCount = detail.getPraise();
        commentCountView.setText(commentCount + "");
        praiseCountView.setText(praiseCount + "");
        updatePraiseView();
    }
    /**
     * Each row gets its own CommentViewHolder. The first row carries the new-comment tag and every
     * row but the last gets a bottom divider, so with size 3 rows 0 and 1 get dividers and row 2
     * does not.
     */
    private void bindCommentView(View view, ParentComment parentComment, int position, int size) {
        final CommentViewHolder holder = new CommentViewHolder(this);
        holder.bindViews(view);
        holder.bind(parentComment, false, true);
        if (position == 0) {
            holder.showNewCommentTag();
        }
        if(position!=(size-1)){
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new WoxieCommentClickListener(this));
    }

    /**
     * Appends inflated rows to newCommentLayout, not to the list adapter, so calling it twice adds
     * the rows twice. Fewer than three comments leave commentState 0; three or more set it to 1
     * and show the see-all text.
     */
    void showComments(List<ParentComment> comments) {
        for (int i=0;i<comments.size();i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.comment_item_v2, null);
            bindCommentView(view, comments.get(i), i, comments.size());
            newCommentLayout.addView(view);
            // The placeholder tag is hidden once any row is added; with an empty list it keeps its
            // current visibility.
            tagView.setVisibility(View.GONE);
        }
        if (comments.size() < 3){
            commentState = 0;
        }else {
            showMoreView.setText("查看全部评论");
            commentState = 1;
        }
    }

    /**
     * Opens the login screen flagged as invoked by another activity, with 1213 as the request code
     * for the result.
     */
    final void gotoLogin() {
        Intent intent = new Intent(this, MyUserLoginActivity.class);
        intent.putExtra("invoke_by_other_activity", true);
        startActivityForResult(intent, 1213);
    }

    /**
     * Sets isPraised from the stored row's is_praise, or false when no row is found.
     */
    final void refreshPraiseState() {
        loadPraiseFromDb();
        if (praise != null){
            isPraised = praise.is_praise();
        }else {
            isPraised = false;
        }
    }

    /**
     * Optimistic toggle: the endpoint is chosen from the state before the flip, and the count and
     * icon change before the request is sent. Example: isPraised false and praiseCount 4 posts to
     * /praise_write and shows 5 at once.
     */
    private void togglePraise(){
        String userId = getMyUserId();
        RequestParams params = new RequestParams();
        params.addBodyParameter("deviceId", getMyDeviceId());
        params.addBodyParameter("id", getWoxieId());
        String url;
        if (isPraised){
            url = "/praise_write_none";
            praiseCount -- ;
        }else {
            url = "/praise_write";
            praiseCount ++;
        }
        isPraised =!isPraised;
        updatePraiseView();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/yongpai_api/yh" + url, params, new WoxiePraiseCallback(this));
    }
    /**
     * Upserts the local row for this user and entry. It inserts a new Praise, or else updates only
     * the is_praise column; database errors are printed and otherwise ignored.
     */
    final void savePraise(){
        loadPraiseFromDb();
        if (praise== null){
            praise = new Praise();
            praise.setNewsId(getWoxieId());
            praise.setUserId(getMyUserId());
            praise.setIs_praise(isPraised);
            try {
                db.save(praise);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            praise.setIs_praise(isPraised);
            try {
                db.update(praise, "is_praise");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Posts only the entry id; WoxieDetailCallback2 handles the reply.
     */
    final void loadDetail() {
        String userId = getMyUserId();
        String deviceId = getMyDeviceId();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", getWoxieId());
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.newsapp.example/yongpai_api/yh/get_write_detail?", params, new WoxieDetailCallback2(this));
    }

    /**
     * Read from the launching intent on each call. It keys every request, the praise row and the
     * comment-list key, so id 42 gives "woxie_comment42".
     */
    final String getWoxieId() {
        return getIntent().getStringExtra("woxie_id");
    }

    /**
     * Shows the pressed icon when praised and sets a floor of 1 on the count, so a praised entry
     * never shows 0. The label is always rewritten from praiseCount.
     */
    private void updatePraiseView() {
        if (isPraised){
            praiseButton.setImageResource(R.drawable.dianzan_p);
            if (praiseCount == 0){
                praiseCount = 1;
            }
        }else {
            praiseButton.setImageResource(R.drawable.dianzan_n);
        }
        praiseCountView.setText(praiseCount + "");
    }
    /**
     * Finds the first row that matches both userId and newsId. If the query throws, praise keeps
     * its previous value.
     */
    private void loadPraiseFromDb() {
        try {
            praise = db.findFirst(Selector.from(Praise.class)
                    .where("userId", "=", getMyUserId())
                    .where("newsId", "=", getWoxieId()));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private String getMyDeviceId() {
        return SystemUtils.getDeviceId(this);
    }
    /**
     * Returns an empty string when "user_id" is not stored.
     */
    private String getMyUserId() {
        return prefs.getString("user_id", "");
    }
    /**
     * Blocking POST through the underlying HttpClient, so it has to run off the UI thread. Returns
     * the status code, or -1 when execute throws an IOException.
     */
    int requestStatusCode(String url){
        HttpClient client = httpUtils.getHttpClient();
        int statusCode = -1;
        HttpResponse resp = null;
        try {
            resp = client.execute(new HttpRequest(HttpRequest.HttpMethod.POST, url));
            statusCode = resp.getStatusLine().getStatusCode();
        } catch (IOException ignored) {

        } finally {
            // Whenever a response arrived, its entity is consumed so the connection is released
            // even if reading the status failed.
            if (resp != null && resp.getEntity() != null) {
                try {
                    resp.getEntity().consumeContent();
                } catch (IOException ignored) {

                }
            }
        }
        return statusCode;
    }

}
