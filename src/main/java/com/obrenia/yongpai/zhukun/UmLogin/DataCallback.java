/*
 * Handles the platform-info reply that follows a successful authorization. It lets the manager's
 * current user parse the info map and then reports that user to loginListener, or reports the
 * status code instead.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class DataCallback implements SocializeListeners.UMDataListener {
    final AuthCallback authCallback;
    final SHARE_MEDIA media;

    DataCallback(AuthCallback authCallback, SHARE_MEDIA media) {
        this.authCallback = authCallback;
        this.media = media;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map counts as success; for example, 200 with null info
        // calls onError(200).
        if (status == 200 && info != null) {
            authCallback.manager.user.saveUserInfo(info);
            authCallback.manager.loginListener.onSuccess(authCallback.manager.user, media);
        } else {
            authCallback.manager.loginListener.onError(status);
        }
    }
}
