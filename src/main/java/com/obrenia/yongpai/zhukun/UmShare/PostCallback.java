/*
 * Forwards a finished post from ShareManager.postShare to the manager's callback, but only when
 * the status is 200. Other statuses and onStart do nothing, and the callback must be set before a
 * successful post arrives.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class PostCallback implements SocializeListeners.SnsPostListener {

    final ShareManager manager;

    PostCallback(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        if (status == 200) {
            manager.callback.onShared();
        }
    }
}
