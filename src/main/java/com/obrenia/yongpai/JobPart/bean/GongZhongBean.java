/*
 * Job-type entry that can be stored as a table row and passed as a Serializable intent extra. The
 * code identifies the type, the title is what gets shown, and parentcode links the entry to its
 * parent; parentcode can be set but not read back here.
 */
package com.obrenia.yongpai.JobPart.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 工种（岗位类别）：代码、名称、下级工种数，按上级代码缓存在数据库
 */
@Table(name = "GongZhongBean")
public class GongZhongBean implements Serializable {
    @Id
    private int id;
    private String code;
    private String title;
    /**
     * Number of sub-types; GangweiQueryFragment sends 0 here when only the code is known.
     */
    private int count;
    private String parentcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }
}
