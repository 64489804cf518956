// Stand-in for UMeng social share and sign-in (not rebuilt): the WeChat handler, for chats or (setToCircle) moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private boolean circle;

    public UMWXHandler(Context context, String appId, String appSecret) { }

    public void setToCircle(boolean toCircle) { circle = toCircle; }

    /** This stand-in shows no toasts. */
    public void showCompressToast(boolean show) { }

    @Override
    public SHARE_MEDIA getTargetPlatform() { return circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN; }
}
