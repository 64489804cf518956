/*
 * Channel entry persisted by xUtils' DbUtils in table ChannelItem, with columns named after its
 * public fields; id is the primary key and the database does not generate it. The fields are
 * public, so code may bypass the getters and setters, and orderno_local can only be reached that
 * way because it has no accessors.
 */
package com.obrenia.yongpai.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 频道管理频道类
 *
 */
@Table(name = "ChannelItem")
public class ChannelItem extends BaseBean {

    private static final transient long serialVersionUID = -6465237897027410019L;
    /**
     * 频道的ID
     */
    @Id
    @NoAutoIncrement
    public int id;
    /**
     * 频道名称
     */
    @Column(column = "name")
    public String name;

    /**
     * 频道顺序
     */
    @Column(column = "orderno")
    public int orderno;

    /**
     * 用户本地排序
     */
    @Column(column = "orderno_local")
    public int orderno_local;

    /**
     * 频道描述
     */
    @Column(column = "ad_detail")
    public String ad_detail;

    /**
     * 选中情况
     */
    @Column(column = "checked", defaultValue = "0")
    public int checked;

    /**
     * 是不是固定频道
     */
    @Column(column = "is_static")
    public int is_static;


    /**
     * Leaves every field at its Java default, 0 or null.
     */
    public ChannelItem() {
    }

    /**
     * Maps orderId to orderno, detail to ad_detail and static_fixation to is_static; orderno_local
     * is not a parameter, so new ChannelItem(3, "News", 1, null, 1, 0) leaves it at 0.
     */
    public ChannelItem(int id, String name, int orderId, String detail, int checked, int static_fixation) {
        super();
        this.id = id;
        this.name = name;
        this.orderno = orderId;
        this.ad_detail = detail;
        this.checked = checked;
        this.is_static = static_fixation;
    }

    public String getAd_detail() {
        return ad_detail;
    }

    public int getChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    public int getIs_static() {
        return is_static;
    }

    public String getName() {
        return name;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setAd_detail(String ad_detail) {
        this.ad_detail = ad_detail;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_static(int is_static) {
        this.is_static = is_static;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    /**
     * Builds a one-line dump that leaves out orderno_local, e.g. ChannelItem{id=3, name='News',
     * orderno=1, ad_detail='null', checked=1, is_static=0}; a null string prints as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChannelItem{");
        sb.append("id=").append(id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", orderno=").append(orderno);
        sb.append(", ad_detail='").append(ad_detail).append('\'');
        sb.append(", checked=").append(checked);
        sb.append(", is_static=").append(is_static);
        sb.append('}');
        return sb.toString();
    }
}
