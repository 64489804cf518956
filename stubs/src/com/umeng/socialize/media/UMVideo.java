// Stand-in for UMeng social share and sign-in (not rebuilt): a video to share, by url, with a thumbnail url
// (neither kept: nothing is posted).
package com.umeng.socialize.media;

public class UMVideo {
    public UMVideo(String url) { }

    public void setThumb(String thumbUrl) { }
}
