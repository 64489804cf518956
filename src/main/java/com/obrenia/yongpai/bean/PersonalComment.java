/*
 * Holds one comment entry, with a getter and setter per field and no logic. The unprefixed fields
 * (icon, nickname, comment, updatetime) form one set, and the c_-prefixed fields (c_icon,
 * c_nickname, c_comment, c_updatetime, c_type) form a second, paired set. By its own comment,
 * c_nickname belongs to the person being commented on.
 */
package com.obrenia.yongpai.bean;

public class PersonalComment extends BaseBean {
    // 个人的Id
    private String id;
    private String icon;
    private String nickname;
    // 点赞次数
    private int praiseNumber;
    /**
     * leixing, type and c_type are three separate strings, each set on its own; none is derived
     * here from another.
     */
    private String leixing;
    /**
     * updatetime and time are kept as raw strings, with no parsing.
     */
    private String updatetime;
    private String title;
    private String time;
    // 需要替换的类型
    private String tb1;
    /**
     * newsid and title are stored as given; no lookup against News happens here.
     */
    private String newsid;
    private String c_type;
    /**
     * comment and c_comment hold the two texts separately, and setting one never changes the
     * other.
     */
    private String comment;
    private String c_updatetime;
    private String c_icon;
    private String c_comment;
    // 被评论人的昵称
    private String c_nickname;
    // 评论的类型
    private String type;
    // 是不是废评
    private int sign;
    // 是不是置顶
    private int is_top;

    public String getC_comment() {
        return c_comment;
    }

    public String getC_icon() {
        return c_icon;
    }

    public String getC_nickname() {
        return c_nickname;
    }

    public String getC_type() {
        return c_type;
    }

    public String getC_updatetime() {
        return c_updatetime;
    }

    public String getComment() {
        return comment;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * is_top is an int here, whereas News keeps istop as a nullable Integer.
     */
    public int getIs_top() {
        return is_top;
    }

    public String getLeixing() {
        return leixing;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * praiseNumber, sign and is_top are primitive ints, so each reads 0 until set and is never
     * null.
     */
    public int getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * sign is returned as a raw int; this class does not limit it to any set of values.
     */
    public int getSign() {
        return sign;
    }

    public String getTb1() {
        return tb1;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setC_comment(String c_comment) {
        this.c_comment = c_comment;
    }

    public void setC_icon(String c_icon) {
        this.c_icon = c_icon;
    }

    public void setC_nickname(String c_nickname) {
        this.c_nickname = c_nickname;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setC_updatetime(String c_updatetime) {
        this.c_updatetime = c_updatetime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setTb1(String tb1) {
        this.tb1 = tb1;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

}
