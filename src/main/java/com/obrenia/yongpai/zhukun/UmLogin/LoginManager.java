/*
 * Sets up the social SDK service and per-platform handlers once in the constructor, then
 * authorizes or removes authorization for one media per call. login hands an AuthCallback to
 * doOauthVerify, which leads on to DataCallback and loginListener. logout hands a DeleteCallback
 * to deleteOauth, which leads to logoutListener. Those callbacks read context, socialService, user
 * and the listeners directly, so the matching listener must be set before login or logout is
 * called.
 */
package com.obrenia.yongpai.zhukun.UmLogin;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 *登录管理器
 */
public class LoginManager {
    Context context;
    UMSocialService socialService;
    /**
     * AuthCallback replaces this on each successful authorization, and DataCallback reads it.
     */
    UmUser user = null;
    private UMWXHandler wxHandler;
    public LoginListener loginListener;
    public LogoutListener logoutListener;

    public LoginManager(Context context) {
        this.context = context;
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

        configureWeixin(context);
        configureQq(context);
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    private void configureQq(Context context) {
        String qqKey = "YOUR_QQ_APP_KEY";
        String qqId = "YOUR_QQ_APP_ID";
        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        UMQQSsoHandler qqsso = new UMQQSsoHandler((Activity) context, qqId, qqKey);
        qqsso.addToSocialSDK();

    }

    private void configureWeixin(Context context) {
        wxHandler = new UMWXHandler(context,
                "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
    }


    /**
     * @param listener LoginListener
     */
    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    /**
     * @param listener LogoutListener
     */
    public void setLogoutListener(LogoutListener listener) {
        this.logoutListener = listener;
    }

    public void login(SHARE_MEDIA media) {
        socialService.doOauthVerify(context, media,
                new AuthCallback(this, media)
        );
    }

    public void logout(SHARE_MEDIA media) {
        socialService.deleteOauth(context, media,
                new DeleteCallback(this, media)
        );
    }
}
