/*
 * Holds a ret code, a list of JPMoreData and a numeric lastModify, with plain accessors.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.JPMoreData;

import java.util.List;

public class JPMoreJson extends BaseBean {
    private List<JPMoreData> data;
    private long lastModify;
    private int ret;

    public List<JPMoreData> getData() {
        return this.data;
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public int getRet() {
        return this.ret;
    }

    public void setData(List<JPMoreData> data) {
        this.data = data;
    }

    /**
     * The int parameter is widened to the long field, so values set through this method stay
     * within the int range even though getLastModify returns a long.
     */
    public void setLastModify(int lastModify) {
        this.lastModify = lastModify;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
