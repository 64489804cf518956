/*
 * Shows one news article in a WebView and surrounds it with a bottom bar for praise, collect,
 * share, font size and comments, plus a random ad, hot comments, related topic news and an
 * optional vote box. onCreate reads the article identity from the launching Intent, sets the text
 * zoom and calls loadContent, which starts the page load, a background task, the ad request, the
 * detail request and, for topic articles, the topic request. Package-visible methods such as
 * applyDetail, applyTopicNews, addHotComments, addVoteBox and saveAds take parsed server results
 * and update the views. Praise and collect flip their local state and icons as soon as the request
 * is sent, without waiting for the reply. The praise state is kept per user and article in the
 * local database.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrenia.yongpai.activity.CommonWebViewActivity;
import com.obrenia.yongpai.analytics.UserStatistics;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.CustomProgressDialog;
import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.obrenia.yongpai.zhukun.BeanJson.NewsDetialJson;
import com.obrenia.yongpai.zhukun.BeanJson.TopicNewsDetailJson;
import com.obrenia.yongpai.zhukun.BeanJson.VoteBean;
import com.obrenia.yongpai.zhukun.Model.DetailADS;
import com.obrenia.yongpai.zhukun.Model.ParentComment;
import com.obrenia.yongpai.zhukun.Model.Praise;
import com.obrenia.yongpai.zhukun.UmShare.UmShare;
import com.obrenia.yongpai.zhukun.api.NewsApi;
import com.obrenia.yongpai.zhukun.adapter.CommentViewHolder;
import com.obrenia.yongpai.zhukun.adapter.NewsListAdapter;
import com.obrenia.yongpai.zhukun.widget.MyVoteBox;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import org.apache.http.HttpResponse;

import io.dcloud.H55BDF6BE.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NewsDetailActivity extends Activity implements View.OnClickListener {

    String newsId;
    private String newsTitle;
    String newsUrl;
    private String newsImage;
    private int topicNewsId;
    WebView webView;
    PrefsHelper prefs;
    private HttpUtils httpUtils;
    private DbUtils dbUtils;
    CustomProgressDialog loadingDialog;
    private BitmapUtils bitmapUtils;
    private InputMethodManager inputMethodManager;
    private WebSettings webSettings;
    private List<DetailADS> adList = new ArrayList<>();
    private DetailADS currentAd;
    /**
     * WebView text zoom in percent; onCreate reads it from prefs with a default of 110, replacing
     * this initial 100.
     */
    private int fontSize = 100;
    private int praiseCount = 0;
    private int commentCount = 0;
    int isVote = 0;
    /**
     * 0 means the "show more" control opens the comment input, and 1 means it opens the full
     * comment list; addHotComments sets it from the number of hot comments.
     */
    private int commentMode = 0;
    boolean pageFinished = false;


    private boolean downloadImageOnlyWifi = false;
    boolean urlReachable = false;
    boolean urlChecked = false;
    private boolean initialFlag = true;
    private boolean loggedIn = false;

    /**
     * Set while a praise request is in flight; togglePraise ignores taps and shows a toast while
     * it is true.
     */
    boolean praiseBusy = false;
    boolean collected = false;
    private boolean praised = false;
    private NewsApi newsApi;
    private News news;
    private Praise praise;
    private NewsListAdapter topicNewsAdapter;
    private List<News> topicNewsList;
    private TopicNewsDetailJson topicNewsDetail;
    /**
     * Umeng share controller; onActivityResult uses its SSO handler, and the listener registered
     * here is removed in onDestroy.
     */
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private ShareResultListener shareListener;
    /**
     * True only for an article with a topic id that was not opened from the topic list; it decides
     * whether loadContent also requests the topic block.
     */
    boolean fromTopicNews = false;

    Handler handler = new NewsDetailHandler(this);



    @ViewInject(R.id.tv_show_more_comment)
    private TextView showMoreCommentText;


    @ViewInject(R.id.ad_shuoming_tv)
    private TextView adDescText;

    @ViewInject(R.id.news_tv_comment_count)
    private TextView commentCountText;

    @ViewInject(R.id.tv_dianzang_count)
    private TextView praiseCountText;

    @ViewInject(R.id.img_news_fontsize)
    ImageView fontSizeButton;

    @ViewInject(R.id.img_news_dianzang)
    private ImageView praiseIcon;

    @ViewInject(R.id.img_news_shoucang)
    private ImageView collectIcon;

    @ViewInject(R.id.img_newsdetail_tuiguang)
    private ImageView adImage;

    @ViewInject(R.id.comment_item_biaoqian)
    private ImageView commentTagImage;

    @ViewInject(R.id.et_write_comment_content)
    private EditText commentInput;

    @ViewInject(R.id.et_write_comment_content)
    private EditText commentInputAlt;

    @ViewInject(R.id.lv_topic_news)
    private ListView topicNewsListView;

    @ViewInject(R.id.news_rl_comment)
    RelativeLayout commentEntryLayout;

    @ViewInject(R.id.rl_bottom_layer)
    RelativeLayout bottomLayer;

    @ViewInject(R.id.ll_write_comment)
    private LinearLayout writeCommentLayer;

    @ViewInject(R.id.ll_news_detial_bottom_layer)
    LinearLayout bottomBarLayout;

    @ViewInject(R.id.ll_news_adv)
    private LinearLayout adLayout;

    @ViewInject(R.id.ll_topic_news_layer)
    LinearLayout topicNewsLayer;

    @ViewInject(R.id.rl_topic_news_more)
    private RelativeLayout topicNewsMoreLayer;

    @ViewInject(R.id.iv_topic_news)
    private ImageView topicNewsImage;

    @ViewInject(R.id.ll_hot_comment)
    private LinearLayout hotCommentLayer;


    @ViewInject(R.id.tv_webview_error)
    TextView webErrorText;


    @ViewInject(R.id.rl_error_layer)
    RelativeLayout errorLayer;

    @ViewInject(R.id.new_vote_layer)
    LinearLayout voteLayer;

    @ViewInject(R.id.sv_web_content)
    ScrollView contentScrollView;

    private WebChromeClient chromeClient = new NewsDetailChromeClient(this);

    /**
     * Result code returned to the caller, together with the newsId extra, when leaving through the
     * back icon or the back key.
     */
    public static int resultCodeBack = 120601;

    /**
     * Asks the ad endpoint for the full list, with lastModify "0"; the reply goes to
     * NewsDetailAdsCallback.
     */
    private void loadAdList() {
        com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
        rp.addBodyParameter("lastModify", "0");
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/get_ad_list", rp, new NewsDetailAdsCallback(this));
    }

   final void openLogin() {
        // The extra tells the login screen that another screen started it; request code 1213 marks
        // the result as coming from this login.
        Intent loginIntent = new Intent(this, MyUserLoginActivity.class);
        loginIntent.putExtra("invoke_by_other_activity", true);
        startActivityForResult(loginIntent, 1213);
    }

    /**
     * Returns the HTTP status of a POST to serverUrl, or -1 when the request throws IOException.
     * The call blocks until the server answers, so it must run off the main thread.
     */
    int requestStatusCode(String serverUrl) {
        int httpStatusCode = -1;
        try {
            HttpRequest httpRequest = new HttpRequest(HttpRequest.HttpMethod.POST, serverUrl);

            HttpResponse response = httpUtils.getHttpClient().execute(httpRequest);
            httpStatusCode = response.getStatusLine().getStatusCode();
            if (response.getEntity() != null) {
                // Draining the entity releases the connection back to the shared HttpClient so
                // later requests can reuse it.
                response.getEntity().consumeContent();
            }
        } catch (IOException e) {
        }
        return httpStatusCode;
    }

    /**
     * Packs the fields that onCreate reads, plus the whole News as a Serializable, and starts a
     * new detail screen. FLAG_ACTIVITY_NEW_TASK allows a Context that is not an Activity to start
     * it.
     */
    public static void startNewsDetail(Context context, News news) {
        Intent detailIntent = new Intent(context, NewsDetailActivity.class);
        detailIntent.putExtra("news_id", news.getNewsid());
        detailIntent.putExtra("news_title", news.getTitle());
        detailIntent.putExtra("news_img", news.getTb1());
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detailIntent.putExtra("topic_news_id", news.getTopicid());
        Bundle b = new Bundle();
        b.putSerializable("news", news);
        detailIntent.putExtras(b);
        context.startActivity(detailIntent);
    }

    /**
     * Fills one inflated comment row. Only the first row gets the hot tag, and every row except
     * the last gets a divider line; with 3 comments, indexes 0 and 1 show the line and index 2
     * does not.
     */
    private void bindCommentView(View commentView, ParentComment comment, int index, int totalCount) {
        CommentViewHolder holder = new CommentViewHolder(this);
        holder.bindViews(commentView);
        holder.bind(comment,false,false);
        if (index == 0) {
            holder.showHotCommentTag();
        }
        if (index != (totalCount - 1)) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        commentView.setOnClickListener(new NewsDetailCommentClickListener(this));
    }

    void applyDetail(NewsDetialJson detailJson) {

        this.praiseCount = detailJson.getPraiseNumber();
        this.commentCount = detailJson.getCommentsNumber();
        // The server reports collection as an int, and only 1 counts as collected.
        this.collected = detailJson.getIsCollection() == 1;

        updateCollectView();
        updatePraiseView();

        praiseCountText.setText("" + praiseCount);

        commentCountText.setText("" + commentCount);


    }

    /**
     * Turns each server topic entry into a News that carries this article's topic id, so tapping
     * it opens a detail screen in the same topic. A null detail leaves the list empty and changes
     * no views.
     */
    void applyTopicNews(TopicNewsDetailJson topicNewsDetailJson) {
        topicNewsDetail = topicNewsDetailJson;
        topicNewsList = new ArrayList<News>();
        if (topicNewsDetail != null) {

            TopicNewsDetailJson.TopicNews news;
            News n;
            if (topicNewsDetail.getData() != null && topicNewsDetail.getData().size() > 0) {
                for (int i = 0; i < topicNewsDetail.getData().size(); i++) {
                    news = topicNewsDetail.getData().get(i);
                    n = new News();
                    n.setNewsid(news.getNewsid());
                    n.setTitle(news.getTitle());
                    n.setTb1(news.getTb1());
                    n.setTopicid(topicNewsId);
                    topicNewsList.add(n);
                }
            }

            topicNewsAdapter = new NewsListAdapter(this, R.layout.topic_news_item, topicNewsList);
            topicNewsListView.setAdapter(topicNewsAdapter);
            // The list is sized to the full height of its rows, so every row shows without the
            // list scrolling on its own.
            setListViewHeight(topicNewsListView, topicNewsAdapter);
            //显示查看更多
            if (topicNewsList.size() < 3) {
                topicNewsMoreLayer.setVisibility(View.GONE);
            } else {
                topicNewsMoreLayer.setVisibility(View.VISIBLE);
            }
            topicNewsListView.setOnItemClickListener(new NewsDetailItemClickListener(this));
            long screenWidth = SystemUtils.getScreenWidth(this);
            // The topic banner is fixed at 30% of the screen width; for example a 1080 px wide
            // screen gives 324 px.
            topicNewsImage.setMaxHeight((int) (screenWidth * 0.3));
            topicNewsImage.setMinimumHeight((int) (screenWidth*0.3));
            if (topicNewsDetail.getImg() != null && !StringUtils.isEmpty(topicNewsDetail.getImg())) {
                bitmapUtils.display(topicNewsImage, topicNewsDetail.getImg());
            } else {
                // Without a topic image the whole topic block is hidden, including the related
                // list that was filled above.
                topicNewsLayer.setVisibility(View.GONE);
            }

        }
    }

    void addVoteBox(VoteBean voteBean) {
        MyVoteBox voteBox = new MyVoteBox(this,null,voteBean);
        voteLayer.addView(voteBox);

    }

    /**
     * Inflates and adds one row for each hot comment. When there is at least one comment, the
     * placeholder tag image is hidden.
     */
    void addHotComments(List<ParentComment> hotComments) {

        for (int i = 0; i < hotComments.size(); i++) {
            View commentView = LayoutInflater.from(this).inflate(R.layout.comment_item_v2, null);
            bindCommentView(commentView, hotComments.get(i), i, hotComments.size());
            hotCommentLayer.addView(commentView);
            commentTagImage.setVisibility(View.GONE);
        }

        //显示查看更多
        if (hotComments.size() < 3) {
            commentMode = 0;
        } else {
            showMoreCommentText.setText("查看全部评论");
            commentMode = 1;
        }

    }



   /**
    * Passes the already loaded topic detail and the topic id, so the list screen can show what
    * this screen received.
    */
   final void openTopicNewsList() {
        Intent intent = new Intent(this, TopicNewsListActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("topic_news_bean", topicNewsDetail);

        b.putInt("topic_id", topicNewsId);
        intent.putExtras(b);
        startActivity(intent);
    }

   /**
    * Replaces the current ad list with the server list, shows one ad at random, then stores every
    * ad in the database. A failed save is logged and the loop goes on to the next ad, and a null
    * list skips both steps.
    */
   final void saveAds(List<DetailADS> ads) {
        adList = ads;
        if (adList != null && adList.size() > 0) {
            showRandomAd();
        }
        for (int i = 0; adList != null && i < adList.size(); i++) {
            try {
                dbUtils.save(adList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the article URL from newsId. When the user allows images only on Wi-Fi and the device
     * is not on Wi-Fi, it adds isImgShow=0 so the page is served without images.
     */
    private void loadContent() {
        newsUrl = "http://api.example/yongpai_api/get_news_detail_html?newsId=" + newsId + "&topicImg=1";

        downloadImageOnlyWifi = prefs.getBoolean("down_img_without_wifi", false);
        if (downloadImageOnlyWifi && !SystemUtils.isWifiConnected(this)) {
            newsUrl = newsUrl + "&isImgShow=0";

        }


        webView.setWebViewClient(new NewsDetailWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // Below API 17 a page's script could run any Java code through the bridge's getClass(); from 17 on it reaches openImage alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JavascriptInterface(this, this), "imagelistner");
        }
        webView.setWebChromeClient(chromeClient);
        // Before KitKat, images start with automatic loading turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //加载新闻正文
        webView.loadUrl(newsUrl);
        new Thread(new NewsDetailPostTask(this)).start();

        // show() can throw if the window can no longer display the dialog; the load goes on
        // without it.
        try {
            loadingDialog.show();
            loadingDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
        }

        loadAdList();


        loadComments();
        if (fromTopicNews) {
            loadVoteResult();
        }


    }

   /**
    * Runs script in the loaded page that collects every img carrying an xSrc attribute into a JSON
    * string of the form {"urls":[{"url":...},...]}. On a click it swaps src for xSrc and passes
    * the list and the clicked URL to openImage through the "imagelistner" bridge. Images without
    * xSrc are skipped in both loops.
    */
   final void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var urls = \"{ \\\"urls\\\" : [\";var isfirst = true;for(var i=0;i<objs.length;i++)  { if(!objs[i].getAttribute(\"xSrc\")) continue;if(isfirst)  {isfirst = false;urls = urls + \"{\\\"url\\\":\\\"\" + objs[i].getAttribute(\"xSrc\") + \"\\\"}\" ;} else {urls = urls + \",{\\\"url\\\":\\\"\" + objs[i].getAttribute(\"xSrc\") + \"\\\"}\" ;}}urls = urls + \"]}\"    ;for(var i=0;i<objs.length;i++)  { if(!objs[i].getAttribute(\"xSrc\")) continue;    objs[i].onclick=function()      {          var src=this.getAttribute(\"xSrc\");        if(src) this.setAttribute(\"src\",src);        window.imagelistner.openImage(urls, this.src);      }  }})()");
    }


    /**
     * Request code 1202; the screen reports a new size with result code 2015110201, which
     * onActivityResult handles by restarting this screen.
     */
    private void openFontSizeSettings() {
        Intent settingFont = new Intent(this, FontSizeActivity.class);
        startActivityForResult(settingFont, 1202);
    }

    private void showMoreComments() {
        if (commentMode == 0) {
            showCommentInput();
        } else if (commentMode == 1) {
            // In mode 1 with a comment count of 0, it shows a toast instead of opening an empty
            // list.
            if (commentCount == 0) {
                ToastUtils.showText(NewsDetailActivity.this, "无更多评论");
            } else {
                CommentV2Activity.launch(NewsDetailActivity.this, newsId, false);
            }
        }


    }

    private void finishWithResult() {
        Intent it=new Intent();
        it.putExtra("newsId", newsId);
        setResult(resultCodeBack, it);
        this.finish();
    }

    /**
     * A user who is not logged in is sent to login. Otherwise the keyboard is toggled open and the
     * bottom bar is swapped for the comment input, which is cleared.
     */
    private void showCommentInput() {
        if (!loggedIn) {
            openLogin();
        } else {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            bottomLayer.setVisibility(View.GONE);
            writeCommentLayer.setVisibility(View.VISIBLE);
            commentInput.requestFocus();
            commentInput.setText("");
        }
    }

    private void toggleCollect() {
        if (!loggedIn) {
            ToastUtils.showText(NewsDetailActivity.this, "请先登录后收藏");
            openLogin();
        } else {
            // The server receives the state from before the tap; the local flag and icon flip
            // right away, whatever the reply.
            newsApi.setCollect(newsId, collected, new NewsDetailCollectCallback(this));
            collected = !collected;
            updateCollectView();
        }
    }

    /**
     * Sends the current praise state, then moves the count and flag at once. For example, not
     * praised with count 10 sends false, shows 11 and marks praised. The busy flag blocks further
     * taps, and a task is scheduled 3 seconds later.
     */
    private void togglePraise() {
        if (praiseBusy) {
            ToastUtils.showText(NewsDetailActivity.this, "请不要点击太快");
        } else {
            praiseBusy = true;
            handler.postDelayed(new ClearFlagTask(this), 3000);
            newsApi.setPraise(newsId,praised,new NewsDetailLoginCallback(this));

            if (praised) {
                praiseCount--;
            } else {
                praiseCount++;
            }
            praised = !praised;
            updatePraiseView();

        }
    }

    private void openAd() {
        String urlString = currentAd.getUrl();
        if (!TextUtils.isEmpty(currentAd.getAdid())) {

            UserStatistics userStatistics = UserStatistics.getInstance(this);
            userStatistics.reportEvent(currentAd.getAdid(), "新闻详情");//广告统计
        }

        if (urlString.startsWith("http") || urlString.startsWith("www")) {    //网站
            if (urlString.startsWith("www")) {
                urlString = "http://" + urlString;
            }
            Intent intent = new Intent(this, CommonWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urlString);
            bundle.putString("title", "");
            bundle.putString("type", "ad");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {

            if (urlString.startsWith("local")) {  //内部新闻
                urlString = urlString.substring(5);
            }
            News news = new News();
            news.setNewsid(urlString);
            NewsDetailActivity.startNewsDetail(this, news);
        }
    }

    private void loadVoteResult() {
        newsApi.loadTopicDetail(topicNewsId,newsId,new TopicDetailCallback(this));
    }

    private void loadComments() {
        newsApi.loadNewsDetail(newsId,new NewsDetailCallback(this));

    }

    /**
     * Registers the share listener once, then hands the share screen the article URL, image and
     * title along with newsId.
     */
    private void shareNews() {
        // Turns on the Umeng library's logging.
        Log.LOG = true;
        registerShareListener();
        UmShare share = new UmShare();
        share.setTargetUrl(newsUrl);
        share.setImageUrl(newsImage);
        share.setTitle("甬派新闻");
        share.setContent(newsTitle);
        MyShareActivity.start(this,share,newsId);

    }

    private String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * Needs a non-empty adList, because nextInt(0) throws. Both callers check the size first.
     */
    private void showRandomAd() {
        Random r = new Random();
        int ranIndex = r.nextInt(adList.size());
        currentAd = adList.get(ranIndex);
        bitmapUtils.display(adImage, currentAd.getImage());
        adDescText.setText(adList.get(ranIndex).getTitle());
        adLayout.setVisibility(View.VISIBLE);
    }



    private String getLocalDeviceId() {
        return SystemUtils.getDeviceId(this);
    }



    private String getLocalUserId() {
        return prefs.getString("user_id", "");
    }

   /**
    * Restores the bottom bar and clears the input. The keyboard is toggled only when the input
    * method is active, so it is not opened by mistake.
    */
   final void hideCommentInput() {
        writeCommentLayer.setVisibility(View.GONE);
        bottomLayer.setVisibility(View.VISIBLE);
        commentInput.setText("");
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

   /**
    * Reads the stored praise record for this user and article; with no record the article counts
    * as not praised.
    */
   final void refreshPraiseState() {
        loadPraise();
        if (praise != null) {
            praised = praise.is_praise();
        } else {
            praised = false;
        }
    }

    private void updatePraiseView() {
        if (praised) {
            praiseIcon.setImageResource(R.drawable.dianzan_p);
        } else {
            praiseIcon.setImageResource(R.drawable.dianzan_n);
        }
        praiseCountText.setText("" + praiseCount);
    }

   /**
    * Inserts a record on the first praise change for this user and article; otherwise it updates
    * only the is_praise column of the existing record.
    */
   final void savePraise() {
        loadPraise();
        if (praise == null) {  //本地无记录
            praise = new Praise();
            praise.setNewsId(newsId);
            praise.setUserId(getLocalUserId());
            praise.setIs_praise(praised);
            try {

                dbUtils.save(praise);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            praise.setIs_praise(praised);
            try {
                dbUtils.update(praise, "is_praise");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

   final void updateCollectView() {
        if (collected) {
            collectIcon.setImageResource(R.drawable.shoucang_p);
        } else {
            collectIcon.setImageResource(R.drawable.shoucang_n);
        }
    }

    private void loadPraise() {
        try {
            // Matches on both userId and newsId; if the query throws, praise keeps whatever value
            // it had before.
            praise = dbUtils.findFirst(Selector.from(Praise.class).where("userId", "=", getLocalUserId()).where("newsId", "=", newsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
    * Appends every stored ad to the current list instead of replacing it, then shows a random ad
    * if any exist.
    */
   final void loadAdsFromDb() {

        List<DetailADS> listAds = null;

        try {
            listAds = dbUtils.findAll(DetailADS.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; listAds != null && i < listAds.size(); i++) {
            DetailADS ad = listAds.get(i);
            adList.add(ad);
        }
        if (adList.size() > 0) {
            showRandomAd();
        }
    }

    /**
     * Rejects empty text, then posts the comment with the device and user identity and the token.
     */
    private void submitComment() {
        String comment = commentInputAlt.getText().toString();
        if (comment.length() < 1) {
            ToastUtils.showText(NewsDetailActivity.this, "您还未填写评论");
        } else {

            String userId = getLocalUserId();
            String deviceId = getLocalDeviceId();
            final Map<String, String> params = new HashMap<String, String>();
            params.put("newsId", newsId);
            params.put("userId", userId);
            params.put("deviceId", deviceId);
            params.put("token", getToken());
            // Uses the stored server time when present, otherwise the device clock in
            // milliseconds.
            params.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
            // The signature covers the fields added so far; content is added after signing, so it
            // is not part of the sign.
            params.put("sign", SystemUtils.signParams(params));
            params.put("content", comment);

            loadingDialog.setMessage("正在提交");
            loadingDialog.show();
            httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/add_comments", HttpHelper.buildParams(params), new NewsDetailCommentCallback(this)
            );
        }
    }

    protected void registerShareListener() {
        if (shareListener == null) {
            shareListener = new ShareResultListener(this);
            shareService.registerListener(shareListener);
        }
    }

    /**
     * Sets the list height to the sum of its rows' measured heights plus one divider between each
     * pair of rows. For example, 4 rows of 100 px with 2 px dividers give 400 + 3 × 2 = 406 px.
     * measure(0, 0) measures each row with no size limit.
     */
    public void setListViewHeight(ListView listView, ArrayAdapter arrayAdapter) {
        if (listView == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < arrayAdapter.getCount(); i++) {
            View listItem = arrayAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, arrayAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng returns a handler only for request codes used by its own sign-in flows, and the
        // authorization result is forwarded to it.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Result code sent after a font size change. The screen restarts with the same News so the
        // new zoom is applied from onCreate.
        if (resultCode == 2015110201) {

            fontSize = prefs.getInt("fontSize", 100);
            // one opened from the topic list shows no topic block after the restart either
            if (!fromTopicNews) {
                news.setTopicid(0);
            }
            startNewsDetail(this, news);
            finish();
        }
        // Result code sent after login; the login state is read again so comment and collect work
        // without a restart.
        if (resultCode == 20151214) {
            loggedIn = SystemUtils.isLogined(this);
        }
    }

    @Override
    public void onBackPressed() {

        // Returns the same result as the back icon before finishing.
        Intent intentR = new Intent();
        intentR.putExtra("newsId", newsId);
        setResult(resultCodeBack, intentR);
        this.finish();


        super.onBackPressed();
    }

    /**
     * ViewUtils.inject in onCreate binds clicks on each listed id to this method.
     */
    @OnClick({R.id.tv_show_more_comment, R.id.tv_write_comment_cancle, R.id.tv_write_comment_commit, R.id.img_news_back, R.id.img_news_fontsize, R.id.news_rl_comment, R.id.bt_news_write_comment, R.id.img_news_dianzang, R.id.rl_topic_news_more, R.id.ll_news_adv, R.id.img_news_shoucang, R.id.img_news_fenxiang})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_news_back:
                finishWithResult();
                break;
            case R.id.img_news_fontsize:
                openFontSizeSettings();
                break;
            case R.id.tv_show_more_comment:
                showMoreComments();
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
            case R.id.news_rl_comment:
                CommentV2Activity.launch(NewsDetailActivity.this,newsId,false);
                break;
            case R.id.rl_topic_news_more:
                openTopicNewsList();
                break;
            case R.id.ll_news_adv:
                openAd();
                break;
            case R.id.img_news_shoucang:
                toggleCollect();
                break;
            case R.id.img_news_fenxiang:
                shareNews();
                break;
        }
    }

    /**
     * The annotation covers setTextZoom; the runtime check below skips it on older systems.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Fills the @ViewInject fields and click bindings; everything after this may use those
        // views.
        ViewUtils.inject(this);

        newsApi = new NewsApi(this);
        prefs = PrefsHelper.getInstance(this);
        loadingDialog = new CustomProgressDialog(this);
        httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(this));
        bitmapUtils = new BitmapUtils(this);
        dbUtils = DbManager.getDbUtils(this);
        inputMethodManager = (InputMethodManager) getSystemService(NewsDetailActivity.INPUT_METHOD_SERVICE);
        webView = (WebView) findViewById(R.id.webview_news);
        webSettings = webView.getSettings();
        fontSize = prefs.getInt("fontSize", 110);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(fontSize);
        }
        Intent intent = getIntent();
        newsId = intent.getStringExtra("news_id");
        newsTitle = intent.getStringExtra("news_title");
        newsImage = intent.getStringExtra("news_img");
        topicNewsId = intent.getIntExtra("topic_news_id", 0);
        news = new News();
        news.setNewsid(newsId);
        news.setTitle(newsTitle);
        news.setTb1(newsImage);
        news.setTopicid(topicNewsId);

        // An article opened from the topic list carries from_topic_list and so does not request
        // the topic block again.
        if (topicNewsId != 0 && !getIntent().getBooleanExtra("from_topic_list", false)) {
            fromTopicNews = true;
        }

        loggedIn = SystemUtils.isLogined(this);
        // Runs last, since it needs the newsId, prefs, network and database helpers and the web
        // settings set above.
        loadContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed from the share controller before the WebView is destroyed.
        if (shareListener != null) {
            shareService.unregisterListener(shareListener);
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Bridge object exposed to page script as "imagelistner". Only the method marked with the
     * WebKit annotation below can be called from the page on API 17 and later.
     */
    public static class JavascriptInterface {

        private Context context;
        final NewsDetailActivity activity;
        public JavascriptInterface(NewsDetailActivity activity,Context context) {
            this.activity=activity;
            this.context = context;
        }

        /**
         * Called from page script on the WebView's bridge thread rather than the UI thread. It
         * starts the image viewer with the JSON list of image URLs and the URL of the image that
         * was clicked.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String jsonData,String curimg) {
            Intent intent = new Intent();
            intent.putExtra("json",jsonData);
            intent.putExtra("curimg",curimg);
            intent.setClass(context,ShowWebImageActivity.class);
            context.startActivity(intent);
        }

    }
}
