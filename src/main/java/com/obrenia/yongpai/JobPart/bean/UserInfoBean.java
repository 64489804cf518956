/*
 * Applicant entry whose name and ic can be read, but nothing here sets them.
 */
package com.obrenia.yongpai.JobPart.bean;

/**
 * 申报人：姓名和身份证号（JSON name, ic）
 */
public class UserInfoBean {
    private String name;
    private String ic;

    public String getName() {
        return name;
    }

    public String getIc() {
        return ic;
    }
}
