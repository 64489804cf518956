/*
 * Reports the result of LoginManager.logout to the manager's logoutListener: status 200 passes the
 * media's string form to onDeleted, and any other status passes the raw code to onError.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class DeleteCallback implements SocializeListeners.SocializeClientListener {
    final LoginManager manager;
    final SHARE_MEDIA media;

    DeleteCallback(LoginManager manager, SHARE_MEDIA media) {
        this.manager = manager;
        this.media = media;
    }

    @Override
    public void onStart() {
    }
    @Override
    public void onComplete(int status, SocializeEntity entity) {
        if (status == 200) {
            manager.logoutListener.onDeleted(media.toString());
        } else {
            manager.logoutListener.onError(status);
        }
    }
}
