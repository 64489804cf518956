// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
    private final SHARE_MEDIA platform;
    private String content, title, targetUrl;
    private Object media;

    protected BaseShareContent(SHARE_MEDIA platform, Object media) {
        this.platform = platform;
        this.media = media;
    }

    public SHARE_MEDIA getTargetPlatform() { return platform; }

    public void setShareContent(String content) { this.content = content; }

    public void setTitle(String title) { this.title = title; }

    public String getTitle() { return title; }

    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }

    public String getTargetUrl() { return targetUrl; }

    public void setShareImage(UMImage image) { media = image; }

    /** The UMImage or UMVideo shared, or null. */
    public Object getShareMedia() { return media; }
}
