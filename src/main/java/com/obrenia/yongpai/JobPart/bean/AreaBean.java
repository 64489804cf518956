/*
 * Area code-name entry stored in its own table, keyed by an int id.
 */
package com.obrenia.yongpai.JobPart.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 地区（代码表NACB217），缓存在数据库
 */
@Table(name = "AreaBean")
public class AreaBean extends CodeNameBean {
    @Id
    private int id;
}
