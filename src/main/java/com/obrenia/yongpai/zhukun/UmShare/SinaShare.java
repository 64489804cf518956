/*
 * Wraps the target URL in a UMVideo with the image URL as its thumbnail, places it in a
 * SinaShareContent with the content text, and registers that on the service; the constructor first
 * tags the URL with type=sina.
 */
package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMVideo;

/**
 *新浪分享具体操作
 */
public class SinaShare extends UmShare {

    public SinaShare() {
        super();
    }

    public SinaShare(UmShare share) {
        super(share);
        setTargetUrl(getTargetUrl() + "&type=sina");
    }

    @Override
    public void setShareInfo(Activity activity, UMSocialService socialService) {
        //设置视频分享
        UMVideo video = new UMVideo(getTargetUrl());
        video.setThumb(getImageUrl());
        SinaShareContent sina = new SinaShareContent(video);
        sina.setShareContent(getContent());
        socialService.setShareMedia(sina);
    }
}
