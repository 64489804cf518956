/*
 * Shows the user's saved news in a swipe list. It loads pages of 20 from the server and appends
 * each page to the adapter's backing list. Paging state in pageNo and lastPage is advanced by
 * CollectListCallback, and the adapter calls onLoadMore to fetch further pages. Rows are removed
 * either by swipe-dismiss or by a long press followed by confirmation; both paths call
 * deleteCollect and then drop the row from collections. Tapping a row opens NewsDetailActivity.
 */
package com.obrenia.yongpai.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.Collection;
import com.obrenia.yongpai.bean.News;
import com.obrenia.yongpai.beanJson.CollectionJson;
import com.obrenia.yongpai.widget.ConfirmDialog;
import com.obrenia.yongpai.widget.ConfirmDialogFactory;
import com.obrenia.yongpai.zhukun.Activity.NewsDetailActivity;
import com.obrenia.yongpai.zhukun.adapter.CollectionAdapter;
import com.obrenia.yongpai.zhukun.adapter.OnLoadMoreListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalCollectActivity extends BaseActivity implements OnLoadMoreListener {
    SwipeListView swipeListView;
    /**
     * The adapter and listeners share this list by reference. After changing it, call
     * adapter.notifyDataSetChanged.
     */
    List<Collection> collections = new ArrayList<>();
    private int pageSize = 20;
    /**
     * The 1-based page to request next. CollectListCallback increments it after each page it adds.
     */
    int pageNo = 1;
    /**
     * Starts true, so onLoadMore requests nothing until the first reply reports that more pages
     * exist.
     */
    boolean lastPage = true;
    CollectionAdapter adapter;
    /**
     * Holds the latest delete confirmation and is replaced on each long press.
     * DeleteDialogListener cancels it.
     */
    ConfirmDialog confirmDialog;
    private String userId;

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "个人收藏";
    }

    @Override
    public void onLoadMore() {
        // The first page is requested by initList, so this only fetches later pages.
        if (!lastPage) {
            loadCollections();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_collect);
        swipeListView = (SwipeListView) findViewById(R.id.swipe_list);
        adapter = new CollectionAdapter(this, R.layout.collection_swipe_item, collections, swipeListView);
        adapter.setOnLoadMoreListener(this);
        swipeListView.setAdapter(adapter);
        swipeListView.setSwipeListViewListener(new CollectSwipeListener(this));
        // user_id must be read before initList, because loadCollections sends it. A missing id
        // becomes an empty string.
        userId = prefs.getString("user_id", "");
        initList();
    }

    /**
     * The position is captured in the dialog's listener. It indexes collections as they are when
     * the button is pressed.
     */
    void deleteConfirm(final int position) {
        confirmDialog = ConfirmDialogFactory.create(this,
                "", "是否删除此项？", "确定", "取消", new DeleteDialogListener(this, position));
        confirmDialog.show();
    }

    /**
     * Appends rows without clearing. initList clears the list before the first page.
     */
    void addCollections(CollectionJson collectionJson) {
        List<Collection> data = collectionJson.getData();
        for (Collection collection : data) {
            collections.add(collection);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Reads user_id again rather than using the cached field. Unlike list loads, it also sends the
     * token. The reply goes to DeleteCollectCallback, which leaves the list alone.
     */
    void deleteCollect(String newsId) {
        String userId = prefs.getString("user_id", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("newsId", newsId);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("token", getToken());
        String url = "http://api.example/app_api/yh/delete_collect";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new DeleteCollectCallback(this));
    }

    private void initList() {
        // Old rows are cleared before the request, so a restart never mixes in stale data.
        collections.clear();
        loadCollections();
        // The request is asynchronous, so hiding the list now still comes before the callback that
        // shows it again.
        swipeListView.setVisibility(View.INVISIBLE);
        swipeListView.setOnItemLongClickListener(new CollectLongClickListener(this));
    }

    private String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * pageNo is sent as it stands. It advances only in the success callback, so a failed request
     * is retried with the same page next time.
     */
    private void loadCollections() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("pageNo", "" + pageNo);
        String url = "http://api.example/app_api/yh/get_my_collect";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new CollectListCallback(this));
    }

    public void openNews(News news) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("news_id", news.getNewsid());
        intent.putExtra("news_title", news.getTitle());
        intent.putExtra("news_img", news.getTb1());
        // NEW_TASK is added before starting. The topic id is forwarded even when the caller left
        // it unset.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic_news_id", news.getTopicid());
        this.startActivity(intent);
    }

    private int pageOffset = 0;

}
