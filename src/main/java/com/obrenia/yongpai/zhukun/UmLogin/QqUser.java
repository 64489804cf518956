/*
 * Reads nickname and avatar from the info map; a missing key ends the copy silently and keeps the
 * fields already set.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import java.util.Map;

/**
 *qq用户信息
 */
public class QqUser extends UmUser {
    public QqUser() {}

    @Override
    public void saveUserInfo(Map<String, Object> info) {
        try {
            setNickname(info.get("screen_name").toString());
            setImge_url(info.get("profile_image_url").toString());

        } catch (Exception e) {

        }
    }
}
