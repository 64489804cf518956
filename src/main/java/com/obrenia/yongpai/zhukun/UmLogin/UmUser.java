/*
 * Holds the nickname, avatar URL and open id that the login callbacks fill. Subclasses override
 * saveUserInfo to map each platform's info keys onto these setters.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.Map;

/**
 * 友盟用户信息
 */
public class UmUser extends BaseBean {
    private String imge_url;
    /**
     * Nickname starts as an empty string, while the other two fields start as null.
     */
    private String nickname ="";
    private String openId;

    public String getImge_url() {
        return imge_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void saveUserInfo(Map<String, Object> info) { }

    public void setImge_url(String url) {
        this.imge_url = url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
