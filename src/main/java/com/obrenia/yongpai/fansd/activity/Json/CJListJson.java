/*
 * Holds a list reply: a ret code, a lastModify value kept as a String, and a list of CJListData
 * that the getter returns by reference.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.CJListData;

import java.util.List;

public class CJListJson extends BaseBean {
    private List<CJListData> data;
    /**
     * Unlike JPMoreJson, lastModify here is text, not a number.
     */
    private String lastModify;
    private int ret;

    public List<CJListData> getData() {
        return this.data;
    }

    public String getLastModify() {
        return this.lastModify;
    }

    public int getRet() {
        return this.ret;
    }

    public void setData(List<CJListData> data) {
        this.data = data;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
