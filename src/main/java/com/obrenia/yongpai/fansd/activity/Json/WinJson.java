/*
 * Reply model with a status code ret, a message text msg and a single WinData payload.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.WinData;

public class WinJson extends BaseBean {
    private int ret;
    private String msg;
    private WinData data;

    public int getRet() {
        return this.ret;
    }

    public String getMsg() {
        return this.msg;
    }

    public WinData getData() {
        return this.data;
    }
}
