/*
 * Read-only view of the applicant-list response: ret and msg describe the outcome, and data holds
 * one UserInfoBean per applicant. Absent fields read as 0 or null.
 */
package com.obrenia.yongpai.JobPart.JsonBean;

import com.obrenia.yongpai.JobPart.bean.UserInfoBean;

import java.util.List;

/**
 * getSubsidys接口返回：{"ret":0,"msg":"","data":[{"name":"","ic":""}]}
 */
public class UserInfoJson {
    private int ret;
    private String msg;
    private List<UserInfoBean> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserInfoBean> getData() {
        return data;
    }
}
