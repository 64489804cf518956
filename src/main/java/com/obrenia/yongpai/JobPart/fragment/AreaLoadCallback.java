/*
 * Turns the result of the area request into a Handler message for DiquQueryFragment, so that the
 * fragment deals with it on the handler's looper thread. On failure, what 102 carries the error
 * text. On success, what 101 carries the area list.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Message;

import com.obrenia.yongpai.JobPart.Apis.ApiCallback;
import com.obrenia.yongpai.JobPart.bean.AreaBean;

import java.util.List;

class AreaLoadCallback implements ApiCallback<List<AreaBean>> {
    final AreaLoadRunnable   loadRunnable;
    AreaLoadCallback(AreaLoadRunnable loadRunnable) {
        this.loadRunnable=loadRunnable;
    }

    @Override
    public void onFailure(int code, String msg) {
        Message   message=new Message();
        message.what=102;
        // The handler calls toString on this text, so it must not be null.
        message.obj=msg;
        loadRunnable.fragment.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(List<AreaBean> result) {
        Message message=new Message();
        // Code 101 means success, and DiquQueryFragmentHandler casts obj back to List<AreaBean>.
        message.what=101;
        message.obj=result;
        loadRunnable.fragment.handler.sendMessage(message);
    }
}
