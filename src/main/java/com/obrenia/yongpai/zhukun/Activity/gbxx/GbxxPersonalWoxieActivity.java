/*
 * Lists a user's written entries by phone number, then adds praise and comment counts to them from
 * a second endpoint. A page of list entries goes through appendWoxies, which turns each into a
 * GbWoxieList, appends it to woxieList, sends the gids of the whole list to requestComments and
 * advances pageNo. The count records go to applyDetails, which finds each entry whose gid equals
 * the record's writeid. Refresh and reset empty the list and request from page one; load-more
 * requests the next page.
 */
package com.obrenia.yongpai.zhukun.Activity.gbxx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.widget.OnRefreshLoadListener;
import com.obrenia.yongpai.widget.XListView;
import com.obrenia.yongpai.zhukun.BeanJson.GbWoxieDetailJson;
import com.obrenia.yongpai.zhukun.BeanJson.PersonalWoxieJson;
import com.obrenia.yongpai.zhukun.Model.GbWoxieList;
import com.obrenia.yongpai.zhukun.adapter.GbWoxieAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我思列表
 */
public class GbxxPersonalWoxieActivity extends BaseActivity implements OnRefreshLoadListener {

    private int pageSize = 20;
    private ArrayList<GbWoxieList> woxieList = new ArrayList<GbWoxieList>();
    @ViewInject(R.id.xlv_woxie)
    XListView listView;
    private GbWoxieAdapter adapter;
    private Context context3;
    int pageNo  = 1;

    /**
     * The ids go in one comma-separated parameter, so one request covers every entry loaded so
     * far, not only the newest page.
     */
    private void requestComments(String writeIds) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("writeids", writeIds);
        params.addBodyParameter("android", "1");
        httpUtils.send(HttpMethod.POST,
                "http://api.news.example/yongpai_api/yh/get_write_prais_pinlun", params,
                new PersonalWoxieDetailCallback(this));
    }


    /**
     * Each entry's content is stored as the title shown in the list.
     */
    final void appendWoxies(List<PersonalWoxieJson.PersonalWoxieList> list) {
        for(int i=0; i<list.size(); i++){
            GbWoxieList gbWoxie = new GbWoxieList();
            gbWoxie.setTitle(list.get(i).getContent());
            gbWoxie.setArticletime(list.get(i).getArticletime());
            gbWoxie.setUrl(list.get(i).getUrl());
            gbWoxie.setGid(list.get(i).getGid());
            woxieList.add(gbWoxie);

        }
        // Counts are fetched for the whole list after every page, so entries from earlier pages
        // get fresh values too; this also runs when the page is empty.
        requestComments(getWriteIds());
        adapter.notifyDataSetChanged();
        // pageNo always names the next page to fetch: it starts at 1 and goes up by one for each
        // appended page.
        pageNo++;
    }


    final void applyDetails(List<GbWoxieDetailJson.DetailInfo> list) {
        for(int i=0; i<list.size(); i++){
            int j;
            // 查找 writeid 对应的条目
            for(j=0; j<woxieList.size() && !list.get(i).getWriteid().equals(woxieList.get(j).getGid()); j++){
            }
            // A record whose writeid matches no loaded entry, such as one arriving after a refresh
            // cleared the list, is skipped.
            if(j == woxieList.size()){
                continue;
            }
            woxieList.get(j).setPinlun(list.get(i).getPinlun());
            woxieList.get(j).setPraise(list.get(i).getPraise());
        }
        adapter.notifyDataSetChanged();
    }


    private void initList() {
        loadingDialog.show();
        adapter = new GbWoxieAdapter(this,R.layout.item_gbxx_jiaoliu, woxieList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(getRefreshTime());

        // The adapter is set before the first request, so results always have an adapter to
        // notify.
        reset();
    }
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getRefreshTime());
    }
    private String getRefreshTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return formatter.format(new Date());
    }

    private void reset() {
        woxieList.clear();
        requestList();
    }

    private void requestList() {
        RequestParams params = new RequestParams();
        // Entries are requested by the stored mobile number, an empty string when missing.
        params.addBodyParameter("phoneNum", prefs.getString("mobile", ""));
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("pageNo", "" + pageNo);
        httpUtils.send(HttpMethod.POST, "http://www.study.example/it/GET_DSJP.jsp?",
                params, new PersonalWoxieCallback(this));
    }


    private String getWriteIds() {
        StringBuilder writeIds = new StringBuilder();
        for (int i = 0; i < woxieList.size(); i++) {
            GbWoxieList personalWoxie = woxieList.get(i);
            // Example: gids a, b, c give "a,b,c"; an empty list gives an empty string.
            if (i == 0) {
                writeIds.append(personalWoxie.getGid());
            } else {
                writeIds.append("," + personalWoxie.getGid());
            }
        }
        return writeIds.toString();
    }


    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "我思";
    }

    @Override
    public void onRefresh() {
        int load = pageSize;
        // 刷新时按已加载的页数放大每页条数，从第一页重新取回已加载的条目
        if (pageNo != 1) {
            // Example: after two pages pageNo is 3, so 20 becomes 40 and the first request after
            // refresh returns both pages at once.
            pageSize *= pageNo - 1;
        }
        pageNo = 1;
        woxieList.clear();
        requestList();
    }

    @Override
    public void onLoadMore() {
        requestList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woxie_list);
        context3 = this;
        ViewUtils.inject(this);
        initList();
    }
}
