// Stand-in for UMeng social share and sign-in (not rebuilt): the QQ sign-in handler.
package com.umeng.socialize.sso;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) { }

    @Override
    public SHARE_MEDIA getTargetPlatform() { return SHARE_MEDIA.QQ; }
}
