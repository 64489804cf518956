/*
 * Shows a block with two lists fetched over HTTP: recommendation rows drawn into wojianLayout and
 * article rows drawn into woxieLayout, plus a button that opens an action sheet. On each onStart,
 * and whenever the sheet reports done, initContent binds the views and sends the recommendation
 * and news requests. NewsCallback hands the article list to setWoxieList, which draws it and sends
 * a second request with the joined ids. WoxieDetailCallback then merges comment and praise counts
 * through applyWoxieDetails and draws the rows again.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrenia.yongpai.fansd.activity.fragment.MyBaseFragment;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWojianListActivity;
import com.obrenia.yongpai.zhukun.Activity.gbxx.GbxxWoxieListActivity;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.obrenia.yongpai.zhukun.Model.GbRecommentList;
import com.obrenia.yongpai.zhukun.Model.GbWoxieList;
import com.obrenia.yongpai.zhukun.adapter.RecommendViewHolder;
import com.obrenia.yongpai.zhukun.widget.ActionSheetCallback;
import com.obrenia.yongpai.zhukun.widget.ActionSheetDialog;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class CadreEachBlockFragment extends MyBaseFragment implements
        View.OnClickListener, ActionSheetCallback {

    /**
     * Set by bindViews, so every render step and every callback that writes into these layouts
     * depends on initContent having run first.
     */
    LinearLayout woxieLayout, wojianLayout, wytjLayout;
    LinearLayout moreWojianLayout, moreWoxieLayout;
    /**
     * The setters clear and refill these lists in place, so the references never change and
     * rendering always reads the current contents.
     */
    private ArrayList<GbRecommentList> recommendList = new ArrayList<GbRecommentList>();
    private ArrayList<GbWoxieList> woxieList = new ArrayList<GbWoxieList>();
    /**
     * Only applyWoxieDetails sets this flag; while it is false, bindWoxie leaves the comment and
     * praise views with the layout's own text.
     */
    private boolean detailLoaded = false;

    private void setupView(View view) {
    }

    /**
     * The order matters: bindViews must come first because the render call and the later callbacks
     * write into the bound layouts. renderWoxieList here redraws whatever woxieList already holds,
     * so rows from an earlier load stay visible until new data arrives.
     */
    private void initContent(View view) {
        bindViews(view);
        loadInteraction();
        loadNews();
        renderWoxieList();
    }

    private void bindViews(View view) {
        wojianLayout = (LinearLayout) view.findViewById(R.id.ll_wojian);
        woxieLayout = (LinearLayout) view.findViewById(R.id.ll_woxie);

        moreWojianLayout = (LinearLayout) view
                .findViewById(R.id.ll_recomment_more_wojian);
        moreWoxieLayout = (LinearLayout) view
                .findViewById(R.id.ll_recomment_more_woxie);
        wytjLayout = (LinearLayout) view.findViewById(R.id.ll_recomment_wytj);

        moreWojianLayout.setOnClickListener(this);
        moreWoxieLayout.setOnClickListener(this);
        wytjLayout.setOnClickListener(this);
    }

    /**
     * Replaces the recommendation rows: the container is emptied, then one item view is inflated,
     * filled and given a click listener carrying that entry's recommendid. Three entries give
     * three child views, and an empty list leaves the container empty.
     */
    void setRecommendList(List<GbRecommentList> data) {
        recommendList.clear();
        recommendList.addAll(data);
        wojianLayout.removeAllViews();
        for (int i = 0; i < recommendList.size(); i++) {
            View wrapper = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_gbxx_jiaoliu, null);
            RecommendViewHolder holder = new RecommendViewHolder(getActivity(),
                    wrapper, 0);
            bindRecommend(holder, recommendList.get(i));
            wojianLayout.addView(wrapper);
            wrapper.setOnClickListener(new WojianClickListener(this,
                    recommendList.get(i).getRecommendid()));
        }
    }

    private void bindRecommend(RecommendViewHolder holder,
                               GbRecommentList recommend) {
        // Concatenating with an empty string turns any getter value into text, so a null field is
        // shown as the word null.
        holder.getPersonNameView().setText(
                "推荐人:" + recommend.getNickname());
        holder.getTitleView().setText(recommend.getTitle() + "");
        holder.getTimeView().setText(recommend.getAddtime() + "");
        holder.getCommentView().setText(recommend.getPinlun() + "");
        holder.getPraiseCountView().setText(recommend.getPraise() + "");
    }

    /**
     * Stores the article list and draws it at once without counts, then requests comment and
     * praise counts for all ids; those counts arrive later through applyWoxieDetails.
     */
    void setWoxieList(List<GbWoxieList> data) {
        woxieList.clear();
        woxieList.addAll(data);
        renderWoxieList();
        String join = joinWriteIds();
        loadPraiseComments(join);
    }

    /**
     * Skips any returned writeid that matches no gid in woxieList. The scan starts at index 0 for
     * each entry and stops at the first match, so duplicate gids only update the first one.
     */
    void applyWoxieDetails(List<GbWoxieDetailJson.DetailInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            // find the list entry with the same id
            int target = 0;
            while (target < woxieList.size()
                    && !data.get(i).getWriteid().equals(woxieList.get(target).getGid())) {
                target++;
            }
            // If the scan reached the end of the list, no gid matched this writeid.
            if (target == woxieList.size()) {
                continue;
            }
            woxieList.get(target).setPinlun(data.get(i).getPinlun());
            woxieList.get(target).setPraise(data.get(i).getPraise());
        }
        // The flag is set even when no id matched, so from now on every row shows the counts its
        // item holds.
        detailLoaded = true;
        renderWoxieList();
    }

    private void bindWoxie(RecommendViewHolder holder, GbWoxieList woxie) {
        // Counts are written only after a details response has arrived; until then the row keeps
        // the text from its layout.
        if (detailLoaded) {
            holder.getCommentView().setText(woxie.getPinlun() + "");
            holder.getPraiseCountView().setText(woxie.getPraise() + "");
        }
        holder.getTitleView().setText(woxie.getTitle() + "");
        holder.getTimeView().setText(woxie.getArticletime() + "");
    }

    private void loadInteraction() {
        RequestParams params = new RequestParams();
        // The interaction request sends order 3, and RecommendCallback handles the response.
        params.addBodyParameter("order", "3");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://news-api.example/yongpai_api/yh/interaction",
                params, new RecommendCallback(this));
    }

    /**
     * Shared with NewsCallback, which raises it after each failed news request and stops resending
     * once it reaches 3; nothing here resets it.
     */
    int retryCount = 0;

    /**
     * Asks for the first page of three news items; NewsCallback also calls this method to retry.
     */
    final void loadNews() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", "0030");
        params.addBodyParameter("pageSize", "3");
        params.addBodyParameter("pageNo", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://www.nbstudy.gov.cn/it/news.jsp", params,
                new NewsCallback(this));
    }

    private void loadPraiseComments(String join) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("writeids", join);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://news-api.example/yongpai_api/yh/get_write_prais_pinlun",
                params, new WoxieDetailCallback(this));
    }

    /**
     * Builds a comma-separated id list with no trailing comma: gids 7, 8 and 9 give "7,8,9", and a
     * single item gives just its gid.
     */
    private String joinWriteIds() {
        StringBuilder idsBuilder = new StringBuilder();
        for (int i = 0; i < woxieList.size(); i++) {
            GbWoxieList item = woxieList.get(i);
            if (i == 0) {
                idsBuilder.append(item.getGid());
            } else {
                idsBuilder.append("," + item.getGid());
            }
        }
        return idsBuilder.toString();
    }

    /**
     * Redraws the article rows from woxieList; each row's click listener captures that row's url
     * and gid.
     */
    private void renderWoxieList() {
        woxieLayout.removeAllViews();
        for (int i = 0; i < woxieList.size(); i++) {
            GbWoxieList woxie = woxieList.get(i);
            View wrapper = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_gbxx_jiaoliu, null);
            RecommendViewHolder holder = new RecommendViewHolder(getActivity(),
                    wrapper, 1);
            bindWoxie(holder, woxie);
            woxieLayout.addView(wrapper);
            wrapper.setOnClickListener(new WoxieClickListener(this, woxie
                    .getUrl(), woxie.getGid()));
        }
    }

    private void showDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.setCallback(this);
        dialog.show();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onShown() {
    }

    /**
     * The sheet's callback reloads the whole block, rebinding the views and sending both first
     * requests again.
     */
    @Override
    public void onActionDone() {
        initContent(rootView);
    }

    @Override
    public void onClick(View v) {
        // Each of the three bound buttons is told apart by its view id; other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_recomment_more_woxie:
                startActivity(new Intent(getActivity(),
                        GbxxWoxieListActivity.class));
                break;
            case R.id.ll_recomment_more_wojian:
                startActivity(new Intent(getActivity(),
                        GbxxWojianListActivity.class));
                break;
            case R.id.ll_recomment_wytj:
                showDialog();
                break;

        }
    }

    /**
     * The layout is inflated only once and kept in rootView. Later calls return the same view
     * after detaching it from its old parent, because an Android view can have only one parent. A
     * null container returns null, so no view is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_eachlock, container,
                    false);
            setupView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment sends both requests again and rebuilds
        // the lists.
        initContent(rootView);
    }

}
