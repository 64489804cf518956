// Stand-in for UMeng social share and sign-in (not rebuilt): a platform's sign-in handler. Sign-in answers without an activity round trip, so authorizeCallBack has
// nothing to finish.
package com.umeng.socialize.sso;

import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    public abstract SHARE_MEDIA getTargetPlatform();

    public int getRequestCode() { return 5650 + getTargetPlatform().ordinal(); }

    /** Registers this handler in the configuration all services share. */
    public void addToSocialSDK() { SocializeConfig.getSocializeConfig().setSsoHandler(this); }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) { }
}
