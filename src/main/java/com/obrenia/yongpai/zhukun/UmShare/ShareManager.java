/*
 * Configures one social SDK service with platform handlers in its constructor, fills it with
 * per-platform content through share, and sends to one platform through postShare. share wraps the
 * caller's UmShare in five platform subclasses, each adding its own type suffix to the target URL,
 * and each registers its content on the shared service. postShare then publishes to the chosen
 * platform and reports status 200 through PostCallback to callback. So share should run before
 * postShare, and setCallback before a post can succeed.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 *分享管理
 */
public class ShareManager {
    private final UMSocialService socialService;
    private Activity activity = null;
    ShareCallback callback;

    public ShareManager(Activity activity) {
        this.activity = activity;

        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        //sina
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        //去除多余平台
        socialService.getConfig().
                removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,
                        SHARE_MEDIA.TENCENT);
        //add微信

        configureWeixin(activity);
        configureQq(activity);
        //去除分享弹窗
        socialService.getConfig().closeToast();
    }

    private void configureWeixin(Activity activity) {
        String weixinKey = "YOUR_WEIXIN_APP_SECRET";
        String weixinId = "YOUR_WEIXIN_APP_ID";
        UMWXHandler weixin = new UMWXHandler(activity, weixinId, weixinKey);
        weixin.addToSocialSDK();
        weixin.showCompressToast(false);
        // A second handler with the same id and key is flagged with setToCircle, so the plain and
        // circle targets are registered as separate handlers.
        UMWXHandler weixinCircle = new UMWXHandler(activity, weixinId, weixinKey);
        weixinCircle.setToCircle(true);
        weixinCircle.addToSocialSDK();

    }


    private void configureQq(Activity activity) {
        String qqKey = "YOUR_QQ_APP_KEY";
        String qqId = "YOUR_QQ_APP_ID";
        UMQQSsoHandler qqsso = new UMQQSsoHandler(activity, qqId, qqKey);
        qqsso.addToSocialSDK();
        //add qzone
        QZoneSsoHandler qzone = new QZoneSsoHandler(activity, qqId, qqKey);
        qzone.addToSocialSDK();
    }


    public UMSocialService getSocialService() {
        return this.socialService;
    }

    public void postShare(Activity activity, SHARE_MEDIA share) {
        socialService.postShare(activity, share,
                new PostCallback(this)
        );
    }

    public void share(UmShare share) {
        // Every wrapper is given the caller's share, not the previous wrapper, and its constructor
        // appends one suffix: with a base ending ?id=5, this one gets &type=sina.
        UmShare weibo = new SinaShare(share);
        UmShare weixin = new WxShare(share);
        UmShare circle = new CircleShare(share);
        UmShare qq = new QqShare(share);
        UmShare qzone = new QzoneShare(share);

        weibo.setShareInfo(activity, this.socialService);
        weixin.setShareInfo(activity, this.socialService);
        circle.setShareInfo(activity, this.socialService);
        qq.setShareInfo(activity, this.socialService);
        qzone.setShareInfo(activity, this.socialService);
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }


}
