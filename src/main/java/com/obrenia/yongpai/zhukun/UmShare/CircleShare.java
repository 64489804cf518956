/*
 * Turns a UmShare into a CircleShareContent and registers it on the service. It tags the target
 * URL with type=wxfs and falls back to the bundled share_logo drawable when no image URL is set.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

import io.dcloud.H55BDF6BE.R;

public class CircleShare extends UmShare {

    public CircleShare() {
        super();
    }

    public CircleShare(UmShare share) {
        super(share);
        // The suffix begins with an ampersand, so the base URL is expected to carry a query
        // already: a URL ending ?id=5 becomes ?id=5&type=wxfs.
        setTargetUrl(getTargetUrl() + "&type=wxfs");
    }

    @Override
    public void setShareInfo(Activity activity, UMSocialService socialService) {
        CircleShareContent rcontent = new CircleShareContent();
        rcontent.setShareContent(getContent());//内容
        rcontent.setTitle(getContent());//标题
        rcontent.setTargetUrl(getTargetUrl());//url链接
        if (getImageUrl() == null) {
            rcontent.setShareImage(new UMImage(activity, BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.share_logo)));
        } else {
            rcontent.setShareImage(new UMImage(activity, getImageUrl()));
        }
        //设置好友圈内容
        socialService.setShareMedia(rcontent);
    }
}
