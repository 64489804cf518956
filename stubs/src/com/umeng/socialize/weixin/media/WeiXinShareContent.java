// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to WEIXIN.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
    public WeiXinShareContent() { super(SHARE_MEDIA.WEIXIN); }
}
