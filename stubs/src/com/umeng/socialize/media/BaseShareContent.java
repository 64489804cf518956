// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to one platform. Nothing is
// posted, so only the platform is kept; the text, title, link and image are not.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
    private final SHARE_MEDIA platform;

    protected BaseShareContent(SHARE_MEDIA platform) { this.platform = platform; }

    public SHARE_MEDIA getTargetPlatform() { return platform; }

    public void setShareContent(String content) { }

    public void setTitle(String title) { }

    public void setTargetUrl(String targetUrl) { }

    public void setShareImage(UMImage image) { }
}
