// Stand-in for UMeng social share and sign-in (not rebuilt): the Weibo sign-in handler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public SHARE_MEDIA getTargetPlatform() { return SHARE_MEDIA.SINA; }
}
