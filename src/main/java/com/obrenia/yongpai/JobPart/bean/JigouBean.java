/*
 * Handling-agency entry that adds a parent code to the inherited code and name, stored in the
 * column parentcode; here it can be set but not read.
 */
package com.obrenia.yongpai.JobPart.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 经办机构（申报地点），按上级机构代码缓存在数据库
 */
@Table(name = "JigouBean")
public class JigouBean extends CodeNameBean {
    @Id
    private int id;
    @Column(column = "parentcode")
    private String parentCode;

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
