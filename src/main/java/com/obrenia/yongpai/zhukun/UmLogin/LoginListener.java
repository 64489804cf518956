/*
 * Receives the filled user and its media after login, or the failing status code.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录回调接口
 */
public interface LoginListener {
    public void onSuccess(UmUser user, SHARE_MEDIA media);

    public void onError(final int state);
}
