/*
 * Receives the area request results on its looper thread. Code 101 hands the list to setAreas,
 * which builds the buttons, and code 102 shows the error text as a toast.
 */
package com.obrenia.yongpai.JobPart.fragment;

import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.AreaBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class DiquQueryFragmentHandler extends Handler {
    final DiquQueryFragment fragment;

    DiquQueryFragmentHandler(DiquQueryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 101:
                fragment.setAreas((List<AreaBean>)msg.obj);
                break;
            case 102:
                // obj must be non-null here, since toString is called on it.
                ToastUtils.showText(fragment.queryActivity,msg.obj.toString());
                break;
        }
    }
}
