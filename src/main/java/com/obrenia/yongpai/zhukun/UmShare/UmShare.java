package com.obrenia.yongpai.zhukun.UmShare;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;

/**
 * What is shared: link, image, title and text. Each platform subclass copies it and puts it on
 * the share service in setShareInfo; the base class puts nothing.
 */
public class UmShare implements Serializable {
    private String targetUrl;
    private String imageUrl;
    private String title;
    private String content;

    public UmShare() {
    }

    public UmShare(UmShare share) {
        targetUrl = share.targetUrl;
        imageUrl = share.imageUrl;
        title = share.title;
        content = share.content;
    }

    public void setShareInfo(Activity activity, UMSocialService socialService) {
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
