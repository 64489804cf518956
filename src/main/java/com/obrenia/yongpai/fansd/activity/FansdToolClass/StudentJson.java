package com.obrenia.yongpai.fansd.activity.FansdToolClass;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

/**
 * Holds a ret code and msg text, several user fields, and two lists, one of StudentData and one of
 * StudentNews. Setters store the given reference as is, so a list passed to setData or setNews is
 * shared with the caller. Every getter returns null, or 0 for ret, until its setter has run.
 */
public class StudentJson extends BaseBean {
    private String cardNo;

    /**
     * Stays null unless setData is called, so readers must handle a missing list as well as an
     * empty one.
     */
    private List<StudentData> data;

    private String department;

    private String msg;

    private List<StudentNews> news;

    private String position;

    private int ret;

    private String userName;

    public String getCardNo() {
        return this.cardNo;
    }

    public List<StudentData> getData() {
        return this.data;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<StudentNews> getNews() {
        return this.news;
    }

    public String getPosition() {
        return this.position;
    }

    public int getRet() {
        return this.ret;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setData(List<StudentData> data) {
        this.data = data;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNews(List<StudentNews> news) {
        this.news = news;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
