/*
 * Posts the result of one page request to NoLimitQueryFragment's handler and updates the
 * fragment's paging state.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;

import java.util.List;

class ListLoadCallback implements ApiCallback<List<GanweiDetailBean>> {
    final  ListLoadRunnable loadRunnable;
    ListLoadCallback(ListLoadRunnable loadRunnable) {
        this.loadRunnable=loadRunnable;
    }

    @Override
    public void onFailure(int code, String msg) {
        Message   message=new Message();
        message.what=102;
        message.obj=msg;
        loadRunnable.fragment.handler.sendMessage(message);
        // After a failure, loading is true, so onLoadMore starts no further requests.
        loadRunnable.fragment.loading=true;
    }

    @Override
    public void onSuccess(List<GanweiDetailBean> result) {
        Message message=new Message();
        message.what=101;
        message.obj=result;
        loadRunnable.fragment.handler.sendMessage(message);
        // Advances the page only on success: the first load asks for page 1, and once it succeeds
        // the next request asks for page 2.
        loadRunnable.fragment.page++;
    }
}
