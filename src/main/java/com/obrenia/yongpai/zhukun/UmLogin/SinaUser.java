/*
 * Fills nickname, the open id from uid, and the avatar from the info map; there is no catch, so a
 * missing key throws into DataCallback.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import java.util.Map;

/**
 *新浪用户信息
 */
public class SinaUser extends UmUser {


    @Override
    public void saveUserInfo(Map<String, Object> info) {
        setNickname(info.get("screen_name").toString());
        setOpenId(info.get("uid").toString());
        setImge_url(info.get("profile_image_url").toString());

    }
}
