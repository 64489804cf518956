/*
 * Displays one news item in a WebView with a bottom bar for praise, comments and writing a
 * comment. onCreate reads the GbRead passed by start, builds the helpers and calls initWebView,
 * which requests the counts, loads the article HTML and registers a script bridge that lets a
 * tapped image open a viewer. Praise state lives in isPraised and praiseCount; it is flipped
 * before the server call and kept in a local Praise row keyed by user and news id. Comment rows
 * are inflated into newCommentLayout, and how many there are sets commentMode, which decides what
 * the "more" link does.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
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
import com.obrenia.yongpai.zhukun.Activity.ShowWebImageActivity;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.obrenia.yongpai.zhukun.Model.GbRead;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读详情页面
 */
public class GbxxReadDetailActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.webview_news)
    WebView webView;

    @ViewInject(R.id.news_rl_comment)
    RelativeLayout commentEntry;

    @ViewInject(R.id.img_news_fontsize)
    ImageView fontSizeButton;

    @ViewInject(R.id.img_news_dianzang)
    private ImageView praiseButton;

    @ViewInject(R.id.tv_dianzang_count)
    private TextView praiseCountText;

    @ViewInject(R.id.rl_bottom_layer)
    RelativeLayout bottomLayer;

    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayout;

    @ViewInject(R.id.et_write_comment_content)
    private EditText writeCommentEdit;

    /**
     * Same view id as writeCommentEdit, so both fields point to one EditText; submitComment reads
     * it through this name.
     */
    @ViewInject(R.id.et_write_comment_content)
    private EditText commentContentEdit;

    @ViewInject(R.id.news_tv_comment_count)
    private TextView commentCountText;

    @ViewInject(R.id.ll_news_detial_bottom_layer)
    LinearLayout bottomContainer;

    @ViewInject(R.id.lv_newsdetail_comment)
    private ListView commentListView;

    @ViewInject(R.id.tv_show_more_comment)
    private TextView moreCommentText;

    @ViewInject(R.id.ll_new_comment)
    private LinearLayout newCommentLayout;

    @ViewInject(R.id.comment_item_biaoqian)
    private ImageView commentTagImage;


    private int commentMode = 0; //0:开启评论， 1：浏览评论


    private int praiseCount;
    /**
     * Total comment count from the detail response; at zero the "more" link shows a toast instead
     * of opening the comment list.
     */
    private int commentsNumber = 0;
    private HttpUtils httpUtils;
    private PrefsHelper prefs;
    private DbUtils dbUtils;
    private InputMethodManager inputMethodManager;
    /**
     * Stored praise row for this user and news item, or null when none exists; only queryPraise
     * assigns it.
     */
    private Praise praise;
    private CommentAdapter commentAdapter;
    private List<ParentComment> comments = new ArrayList<ParentComment>();

    /**
     * Praise state shown by the button; togglePraise flips it before the server replies.
     */
    private boolean isPraised = false;

    CustomProgressDialog loadingDialog;
    int pendingCount = 0;
    boolean reachable = false;
    boolean finished = false;
    String newsId;
    private boolean downImgWithoutWifi = false;
    String detailUrl;
    WebSettings webSettings;

    @ViewInject(R.id.tv_webview_error)
    TextView webErrorText;

    @ViewInject(R.id.rl_error_layer)
    RelativeLayout errorLayer;

    @ViewInject(R.id.sv_web_content)
    ScrollView webScrollView;

    private GbRead gbRead;


    Handler handler = new ReadDetailHandler(this);

    boolean loaded;

    @Override
    @OnClick({2131558680, 2131558681, 2131558595, 2131558582, 2131558581, 2131558580, 2131558594, 2131558550,
            2131558551, 2131558539, 2131559435, 2131558674})
    public void onClick(View v) {
        switch (v.getId()) {
            //更多评论
            case R.id.tv_show_more_comment:
                // Mode 0 (fewer than three comments shown) makes the link open the comment input;
                // mode 1 opens the full comment list.
                if (commentMode == 0) {
                    showCommentInput();
                } else if (commentMode == 1) {
                    if (commentsNumber == 0) {
                        ToastUtils.showText(this, "无更多评论");
                        break;
                    }
                    CommentV2Activity.launch(this, newsId, true);
                }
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
            case R.id.img_news_dianzang:
                togglePraise();
                break;
            case R.id.img_news_back:
                finish();
                break;
            case R.id.news_rl_comment:
                CommentV2Activity.launch(this, newsId, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a blocking POST and returns its HTTP status, or -1 if it throws IOException; because
     * it waits for the reply, it must run off the main thread.
     */
    int requestStatusCode(String url) {
        int status = -1;
        try {
            HttpResponse response = httpUtils.getHttpClient().execute(
                    new HttpRequest(HttpMethod.POST, url));
            status = response.getStatusLine().getStatusCode();
            if (response.getEntity() != null) {
                // Consuming the body frees the connection for the shared client.
                response.getEntity().consumeContent();
            }
        } catch (IOException ex) {
        }
        return status;
    }

    private void showCommentInput() {
        // Toggles the keyboard open here; hideCommentInput toggles it back.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        bottomLayer.setVisibility(View.GONE);
        writeCommentLayout.setVisibility(View.VISIBLE);
        writeCommentEdit.requestFocus();
        writeCommentEdit.setText("");
    }




    public static void start(Context context, GbRead gbRead) {
        Intent intent = new Intent(context, GbxxReadDetailActivity.class);
        Bundle b = new Bundle();
        // onCreate reads this same "gbread" key, so the two must match.
        b.putSerializable("gbread", gbRead);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    private void bindCommentView(View parentView, ParentComment pinlun,
                                 int position, int length) {
        CommentViewHolder holder = new CommentViewHolder(this);
        holder.bindViews(parentView);
        holder.bind(pinlun, false, true);
        // Example: with three comments, only position 0 gets the new tag, and positions 0 and 1
        // get a bottom divider while the last gets none.
        if (position == 0) {
            holder.showNewCommentTag();
        }
        if (position != length - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        parentView.setOnClickListener(new ReadCommentClickListener(this));
    }

    final void bindNewsDetail(NewsDetialJson json) {
        praiseCount = json.getPraiseNumber();
        commentsNumber = json.getCommentsNumber();
        updatePraiseView();
        praiseCountText.setText("" + praiseCount);
        commentCountText.setText("" + commentsNumber);
    }

    final void addComments(List<ParentComment> pinlun) {
        for (int i = 0; i < pinlun.size(); i++) {
            // Inflated with no parent, then added to newCommentLayout in order, so rows appear in
            // list order.
            View parentView = LayoutInflater.from(this).inflate(R.layout.comment_item_v2, null);
            bindCommentView(parentView, pinlun.get(i), i, pinlun.size());
            newCommentLayout.addView(parentView);
            // The placeholder tag is hidden once a comment is added; with an empty list it keeps
            // its visibility.
            commentTagImage.setVisibility(View.GONE);
        }

        //评论数少于3评论为0 ， 评论数大于等于3时，评论为1
        if (pinlun.size() < 3) {
            // Example: 2 comments keep mode 0; 3 or more switch to mode 1 and relabel the link.
            commentMode = 0;
        } else {
            moreCommentText.setText("查看全部评论");
            commentMode = 1;
        }
    }


    final void hideCommentInput() {
        writeCommentLayout.setVisibility(View.GONE);
        bottomLayer.setVisibility(View.VISIBLE);
        writeCommentEdit.setText("");
        // The keyboard is toggled only while the input method is active for a view.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void initWebView() {
        // The counts are requested first, so they load alongside the page.
        requestDetail();
        detailUrl = "http://api.news.example/yongpai_api/get_gb_news_detail_html?newsId=" + newsId;
        downImgWithoutWifi = prefs.getBoolean("down_img_without_wifi", false);
        if (downImgWithoutWifi && !SystemUtils.isWifiConnected(this)) {
            // With the image preference on and no Wi-Fi, the server is asked to leave images out.
            detailUrl += "&isImgShow=0";
        }

        new Thread(new ReadDetailLoadRunnable(this)).start();

        webView.setWebViewClient(new ReadWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView fetches no images on its own; the injected script copies xSrc into src when
        // an image is tapped.
        webSettings.setLoadsImagesAutomatically(false);
        // Below API 17 a page's script could run any Java code through the bridge's getClass(); from 17 on it reaches openImage alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The name "imagelistner" must match the window.imagelistner call in
            // injectImageClickScript.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        }
        webView.loadUrl(detailUrl);
        loadingDialog.show();

        // commentListView and newCommentLayout are separate views; addComments fills only
        // newCommentLayout.
        commentAdapter = new CommentAdapter(this, R.layout.comment_item_v2, comments, newsId, true);
        commentListView.setAdapter(commentAdapter);
    }

    final void injectImageClickScript() {
        //JS注入，每个图片加上点击方法
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var urls = \"{ \\\"urls\\\" : [\";"
                + "var isfirst = true;"
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + " if(!objs[i].getAttribute(\"xSrc\")) continue;"
                + "if(isfirst) "
                + " {"
                + "isfirst = false;"
                + "urls = urls + \"{\\\"url\\\":\\\"\" + objs[i].getAttribute(\"xSrc\") + \"\\\"}\" ;"
                + "} "
                + "else "
                + "{"
                + "urls = urls + \",{\\\"url\\\":\\\"\" + objs[i].getAttribute(\"xSrc\") + \"\\\"}\" ;"
                + "}"

                + "}"
                + "urls = urls + \"]}\"    ;"
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + " if(!objs[i].getAttribute(\"xSrc\")) continue;"
                + "    objs[i].onclick=function() "
                + "     { "
                + "         var src=this.getAttribute(\"xSrc\"); "
                + "       if(src) this.setAttribute(\"src\",src); "
                + "       window.imagelistner.openImage(urls, this.src); "
                + "     }  }"
                + "})()");
    }


    final void loadPraise() {
        queryPraise();
        // No stored row means the item counts as not praised.
        if (praise != null) {
            isPraised = praise.is_praise();
        } else {
            isPraised = false;
        }
    }

    private void togglePraise() {
        String userId = getMyUserId();
        RequestParams params = new RequestParams();
        params.addBodyParameter("deviceId", getMyDeviceId());
        params.addBodyParameter("newsId", newsId);
        String url;
        // Example: praised with count 5 sends the delete call and shows 4; not praised with 5
        // sends the add call and shows 6, all before the response arrives.
        if (isPraised) {
            url = "/cadre_delete_praise";
            praiseCount--;
        } else {
            url = "/cadre_add_praise";
            praiseCount++;
        }
        isPraised = !isPraised;
        updatePraiseView();
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh" + url, params, new ReadPraiseCallback(this));
    }

    final void savePraise() {
        queryPraise();
        // The first praise for this user and news id inserts a row; later calls update only the
        // is_praise column. Failures are printed and ignored.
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

    final void requestDetail() {
        String userId = getMyUserId();
        String deviceId = getMyDeviceId();
        RequestParams params = new RequestParams();
        params.addBodyParameter("newsId", newsId);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("deviceId", deviceId);
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/get_red_news_detail", params, new ReadDetailNewsCallback(this));
    }

    private void updatePraiseView() {
        if (isPraised) {
            praiseButton.setImageResource(R.drawable.dianzan_p);
            // A praised item never shows zero: a count of 0 is raised to 1 in the field as well as
            // on screen.
            if (praiseCount == 0) {
                praiseCount = 1;
            }
        } else {
            praiseButton.setImageResource(R.drawable.dianzan_n);
        }
        praiseCountText.setText(praiseCount + "");
    }

    private void queryPraise() {
        try {
            // If the query throws, praise keeps its previous value rather than becoming null. With
            // an empty user id the lookup matches rows saved with an empty user id.
            praise = dbUtils.findFirst(Selector.from(Praise.class).where("userId", "=", getMyUserId()).where("newsId", "=", newsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMyDeviceId() {
        return SystemUtils.getDeviceId(this);
    }

    private String getMyUserId() {
        return prefs.getString("user_id", "");
    }

    private void submitComment() {
        String content = commentContentEdit.getText().toString();
        // Only an empty string is refused; text of spaces alone is sent.
        if (content.length() < 1) {
            ToastUtils.showText(this, "您还未填写评论");
            return;
        }
        String userId = getMyUserId();
        String deviceId = getMyDeviceId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("newsId", newsId);
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("token", getToken());
        // Falls back to the device clock in milliseconds when no server time is stored.
        params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
        // The signature covers newsId, userId, deviceId, token and globalDateitem; content is
        // added afterwards, so it is not in the signed set.
        params.put("sign", SystemUtils.signParams(params));
        params.put("content", content);
        loadingDialog.setMessage("正在提交");
        loadingDialog.show();
        httpUtils.send(HttpMethod.POST, "http://api.news.example/yongpai_api/yh/add_read_comments", HttpHelper.buildParams(params), new ReadCommentCallback(this));
    }

    final void openLogin() {
        Intent i = new Intent(this, MyUserLoginActivity.class);
        i.putExtra("invoke_by_other_activity", true);
        // The result of the login screen comes back to this activity under request code 1213.
        startActivityForResult(i, 1213);
    }

    private String getToken() {
        return prefs.getString("token", "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_iread_detail);
        ViewUtils.inject(this);
        loadingDialog = new CustomProgressDialog(this);
        // Connection timeout of 8000 ms, with a user agent string built from system info.
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
        prefs = PrefsHelper.getInstance(this);
        dbUtils = DbManager.getDbUtils(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        gbRead = (GbRead) getIntent().getSerializableExtra("gbread");
        // The "gbread" extra is required: without it gbRead is null and this line throws.
        newsId = gbRead.getNewsid();
        webView = (WebView) findViewById(R.id.webview_news);
        // webSettings must be set before initWebView, which uses it to turn off automatic image
        // loading.
        webSettings = webView.getSettings();
        // Text zoom in percent, 110 when never set; setTextZoom exists only from API 14 on.
        int fontSize = prefs.getInt("fontSize", 110);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(fontSize);
        }

        // Must come last, since it uses prefs, httpUtils, loadingDialog and webSettings set above.
        initWebView();
    }

    /**
     * Bridge that page scripts reach as imagelistner; its one method starts the image viewer.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String urls, String url) {
            Intent i = new Intent();
            i.putExtra("json", urls);
            i.putExtra("curimg", url);
            // 下面这句指定调用哪个类
            i.setClass(context, ShowWebImageActivity.class);
            // 启动
            context.startActivity(i);

        }
    }

}
