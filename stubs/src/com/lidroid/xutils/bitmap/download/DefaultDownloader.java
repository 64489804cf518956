// Replacement of xUtils 2 written for this project: copies an image from http(s), assets/... or a file path into a stream.
package com.lidroid.xutils.bitmap.download;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils.BitmapLoadTask;
import com.lidroid.xutils.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DefaultDownloader {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /** Returns the bytes copied, or -1 when the image could not be had. */
    public long downloadToStream(String uri, OutputStream out, BitmapLoadTask<?> task) {
        try (InputStream in = open(uri)) {
            return in.transferTo(out);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("image " + uri + ": " + e);
            return -1;
        }
    }

    private InputStream open(String uri) throws IOException {
        if (uri.startsWith("assets/")) return context.getAssets().open(uri.substring("assets/".length()));
        if (uri.startsWith("/")) return new FileInputStream(uri);
        URLConnection conn = new URL(uri).openConnection(); // http(s) and file: URLs
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        return conn.getInputStream();
    }
}
