/*
 * Payment info reply holding a return_code and the payInfo string, both text, both exposed by
 * getters only.
 */
package com.obrenia.yongpai.fansd.activity;

import com.obrenia.yongpai.bean.BaseBean;

public class PayNewJson extends BaseBean {
    private String return_code;
    private String payInfo;

    public String getReturn_code() {
        return this.return_code;
    }

    public String getPayInfo() {
        return this.payInfo;
    }
}
