package com.obrenia.yongpai.JobPart.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 地区（代码表NACB217），缓存在数据库
 */
@Table(name = "AreaBean")
public class AreaBean {
    @Id
    private int id;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
