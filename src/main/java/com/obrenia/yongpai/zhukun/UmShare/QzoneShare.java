/*
 * Builds a QZoneShareContent from a UmShare, with the content text as body and title and the
 * target URL tagged type=qqzone, then registers it on the service.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import io.dcloud.H55BDF6BE.R;

public class QzoneShare extends UmShare{
    public QzoneShare(UmShare share) {
        super(share);
        setTargetUrl(getTargetUrl()+"&type=qqzone");
    }

    @Override
    public void setShareInfo(Activity activity, UMSocialService socialService){
        QZoneShareContent qzone = new QZoneShareContent();

        qzone.setShareContent(getContent());
        qzone.setTitle(getContent());
        qzone.setTargetUrl(getTargetUrl());

        //设置qzone分享内容
        if (getImageUrl() == null) {
            // Falls back to the share_logo drawable only when getImageUrl returns null; an empty
            // string still takes the URL branch.
            qzone.setShareImage(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo)));
        }else {
            qzone.setShareImage(new UMImage(activity, getImageUrl()));
        }
        socialService.setShareMedia(qzone);

    }
}
