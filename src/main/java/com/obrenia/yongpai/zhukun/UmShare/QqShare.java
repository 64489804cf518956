/*
 * Builds a QQShareContent from a UmShare, using the content text as both body and title and
 * tagging the target URL with type=qq, then registers it on the service.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;

import io.dcloud.H55BDF6BE.R;

/**
 *qq分享具体操作
 */
public class QqShare extends UmShare {


    public QqShare(UmShare share) {
        super(share);
        setTargetUrl(getTargetUrl() + "&type=qq");
    }

    @Override
    public void setShareInfo(Activity activity, UMSocialService socialService) {
        QQShareContent qcontent = new QQShareContent();
        qcontent.setShareContent(getContent());
        qcontent.setTitle(getContent());
        qcontent.setTargetUrl(getTargetUrl());
        //设置分享图片
        if (getImageUrl() == null) {
            // With no image URL, the bundled share_logo drawable is decoded into a bitmap, so the
            // content always carries an image.
            qcontent.setShareImage(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo)));
        }else {
            qcontent.setShareImage(new UMImage(activity, getImageUrl()));
        }
        socialService.setShareMedia(qcontent);
    }
}
