/*
 * Copies nickname, openid and headimgurl from the info map, replacing the open id taken from the
 * bundle; a missing key silently ends the copy.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import java.util.Map;

/**
 *微信用户信息
 */
public class WxUser extends UmUser {
    @Override
    public void saveUserInfo(Map<String, Object> info) {
        try {
            setNickname(info.get("nickname").toString());
            setOpenId(info.get("openid").toString());
            setImge_url(info.get("headimgurl").toString());
        } catch (Exception e) { }
    }
}
