// Stand-in for UMeng social share and sign-in (not rebuilt): a video to share, by url, with a thumbnail url.
package com.umeng.socialize.media;

public class UMVideo {
    public final String url;
    private String thumb;

    public UMVideo(String url) { this.url = url; }

    public void setThumb(String thumbUrl) { thumb = thumbUrl; }
}
