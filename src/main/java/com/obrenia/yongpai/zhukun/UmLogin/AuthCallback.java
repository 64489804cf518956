/*
 * Receives the result of the authorization step started by LoginManager.login. It creates the
 * UmUser subclass matching the media given at construction and stores it on the shared manager. On
 * success it then requests platform info with a DataCallback, which reads that same manager user,
 * so the user is set here before the info request is made.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import android.os.Bundle;

import com.obrenia.yongpai.zhukun.Activity.user.MyUserLoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class AuthCallback implements SocializeListeners.UMAuthListener {
    final LoginManager manager;
    final SHARE_MEDIA media;

    AuthCallback(LoginManager manager, SHARE_MEDIA media) {
        this.manager = manager;
        this.media = media;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancelling only clears the static flag on the login activity; no LoginListener method is
        // called on this path.
        MyUserLoginActivity.isThirdPartyLogin = false;
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        if (media == SHARE_MEDIA.WEIXIN) {
            manager.user = new WxUser();
            manager.user.setOpenId(bundle.getString("openid"));
        } else if (media == SHARE_MEDIA.SINA) {
            manager.user = new SinaUser();
        } else if (media == SHARE_MEDIA.QQ) {
            manager.user = new QqUser();
            manager.user.setOpenId(bundle.getString("openid"));
        }
        manager.socialService.getPlatformInfo(manager.context, platform,
                new DataCallback(this, platform)
        );
    }

    @Override
    public void onError(SocializeException exception, SHARE_MEDIA platform) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }
}
