/*
 * Unit-type code-name entry with AreaBean's layout, but kept in a separate table.
 */
package com.obrenia.yongpai.JobPart.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 单位类型（代码表R00046），缓存在数据库
 */
@Table(name = "CylxBean")
public class CylxBean extends CodeNameBean {
    @Id
    private int id;
}
