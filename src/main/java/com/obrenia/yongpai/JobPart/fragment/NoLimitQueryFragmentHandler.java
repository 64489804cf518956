/*
 * Applies page results on its looper thread. Code 101 appends the page's items to the list, and
 * code 102 shows the error text as a toast.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class NoLimitQueryFragmentHandler extends Handler {
    final NoLimitQueryFragment fragment;

    NoLimitQueryFragmentHandler(NoLimitQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, success or failure, before the result
        // is handled.
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        switch (msg.what){
            case 101:
                fragment.appendItems((List<GanweiDetailBean>)msg.obj);
                break;
            case 102:
                ToastUtils.showText(fragment.queryActivity,msg.obj.toString());
                break;
        }
    }
}
