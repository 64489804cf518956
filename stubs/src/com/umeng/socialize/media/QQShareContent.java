// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to QQ.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends BaseShareContent {
    public QQShareContent() { super(SHARE_MEDIA.QQ); }
}
