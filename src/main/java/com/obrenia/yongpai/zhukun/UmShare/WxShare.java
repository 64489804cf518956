/*
 * Builds a WeiXinShareContent from a UmShare and registers it on the service. Unlike the QQ, Qzone
 * and circle wrappers, it takes the title from getTitle rather than from the content text.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import io.dcloud.H55BDF6BE.R;

/**
 *微信分享具体操作
 */
public class WxShare extends UmShare {


    public WxShare() {
        super();
    }

    public WxShare(UmShare share) {
        super(share);
        // The type=wx tag keeps this target distinct from the circle wrapper's type=wxfs, which is
        // built from the same share.
        setTargetUrl(getTargetUrl() + "&type=wx");
    }

    @Override
    public void setShareInfo(Activity activity, UMSocialService socialService) {

        //微信分享设置
        WeiXinShareContent weixin = new WeiXinShareContent();
        //设置分享文字
        weixin.setShareContent(getContent());
        //设置title
        weixin.setTitle(getTitle());
        // 设置分享内容跳转URL
        weixin.setTargetUrl(getTargetUrl());
        //设置分享图片
        if (getImageUrl() == null) {
            // A null image URL falls back to the bundled share_logo drawable.
            weixin.setShareImage(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo)));
        }else {
            weixin.setShareImage(new UMImage(activity, getImageUrl()));
        }
        //设置微信内容
        socialService.setShareMedia(weixin);
    }
}
