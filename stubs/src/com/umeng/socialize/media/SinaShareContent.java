// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to SINA (Weibo).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends BaseShareContent {
    public SinaShareContent(UMVideo video) { super(SHARE_MEDIA.SINA); }
}
