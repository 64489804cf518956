/*
 * Shows an unfiltered, paged job list that grows page by page when its adapter asks for more.
 * initList resets to page 1 and loads the first page on a worker thread. ListLoadCallback posts
 * each page to NoLimitQueryFragmentHandler, which appends it, and then raises page. Further pages
 * load through onLoadMore unless a failure has set loading.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrenia.yongpai.JobPart.adapter.GanweiAdapter;
import com.obrenia.yongpai.JobPart.adapter.OnLoadMoreListener;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class NoLimitQueryFragment extends JobBaseFragment implements  OnLoadMoreListener{

    @ViewInject(R.id.lv_job_no_limit)
    private ListView listView;

    GanweiAdapter   adapter;
    List<GanweiDetailBean> items=new ArrayList<GanweiDetailBean>();
    /**
     * Next page to request, starting at 1; ListLoadCallback raises it after each success.
     */
    int    page=1;
    Handler handler=new NoLimitQueryFragmentHandler(this);
    /**
     * When true, onLoadMore starts no request; only a failed load sets it.
     */
    boolean   loading=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // Without a container, nothing is inflated and no page is requested.
        if (container == null) {
            return null;
        }
        view = (LinearLayout) inflater.inflate(R.layout.fragment_job_no_limit, container, false);
        ViewUtils.inject(this, view);
        initList();

        return view;

    }

   /**
    * Called on the handler's thread; items is the list given to the adapter in initList, so the
    * adapter is notified after the new rows are added to it.
    */
   final void   appendItems(List<GanweiDetailBean> items){
        this.items.addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    private void initList(){
        items.clear();
        page=1;
        adapter=new GanweiAdapter(queryActivity,R.layout.item_query_list,items);
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);
        loadPage();
    }

    private void   loadPage(){
        new   Thread(new ListLoadRunnable(this)).start();
    }



    //可自定义该方法实现懒加载
    @Override
    public void loadData() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onLoadMore() {
        // Starts another page request on a new thread unless a failure has set loading.
        if(!loading)
            loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
