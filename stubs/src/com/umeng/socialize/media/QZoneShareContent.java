// Stand-in for UMeng social share and sign-in (not rebuilt): what is shared to QZONE.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends BaseShareContent {
    public QZoneShareContent() { super(SHARE_MEDIA.QZONE); }
}
