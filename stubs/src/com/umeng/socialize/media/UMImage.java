// Stand-in for UMeng social share and sign-in (not rebuilt): an image to share, a Bitmap or a url (not kept:
// nothing is posted).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) { }

    public UMImage(Context context, String url) { }
}
