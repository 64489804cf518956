/*
 * Reply model with a status code ret and a numeric id, both read-only.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;

public class JoinJson extends BaseBean {
    private int ret;
    private int id;

    public int getRet() {
        return this.ret;
    }

    public int getId() {
        return this.id;
    }
}
