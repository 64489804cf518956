// Replacement of xUtils 2 written for this project: loads images off the main thread into views, with a memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.download.DefaultDownloader;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class BitmapUtils {
    private static final ThreadPoolExecutor EXECUTOR = HttpUtils.pool("xUtils-bitmap");
    /**
     * There is only this memory cache, so a bitmap that has been evicted is downloaded again,
     * unlike xUtils, which also keeps a disk cache.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32 << 20)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The latest task of each view, so a recycled view shows only its latest image. Used on the main thread. */
    private static final Map<View, BitmapLoadTask<?>> TASKS = new WeakHashMap<>();

    private final Context context;
    private BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
    /** Shared by all BitmapUtils, as xUtils keeps it in the global config of their common disk cache. */
    private static DefaultDownloader downloader;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (downloader == null) configDownloader(null);
    }

    /** The pool is shared by all BitmapUtils. */
    public BitmapUtils configThreadPoolSize(int size) {
        EXECUTOR.setCorePoolSize(size);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId, null));
        return this;
    }

    public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
        defaultConfig.setShowOriginal(showOriginal);
        return this;
    }

    public BitmapUtils configDefaultDisplayConfig(BitmapDisplayConfig config) {
        defaultConfig = config;
        return this;
    }

    /** null restores the plain downloader. */
    public BitmapUtils configDownloader(DefaultDownloader downloader) {
        this.downloader = downloader != null ? downloader : new DefaultDownloader();
        this.downloader.setContext(context);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null, null);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, null, callBack);
    }

    private <T extends View> void display(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
        if (container == null) return;
        BitmapDisplayConfig c = config != null ? config : defaultConfig;
        BitmapLoadCallBack<T> cb = callBack != null ? callBack : new DefaultBitmapLoadCallBack<>();
        TASKS.remove(container);
        Bitmap cached = uri == null || uri.isEmpty() ? null : CACHE.get(uri);
        if (uri == null || uri.isEmpty()) {
            cb.onLoadFailed(container, uri, c.getLoadFailedDrawable());
        } else if (cached != null) {
            cb.onLoadCompleted(container, uri, cached, c, BitmapLoadFrom.MEMORY_CACHE);
        } else {
            cb.setDrawable(container, c.getLoadingDrawable());
            BitmapLoadTask<T> task = new BitmapLoadTask<>(container, uri, c, cb);
            TASKS.put(container, task);
            EXECUTOR.execute(task);
        }
    }

    public class BitmapLoadTask<T extends View> implements Runnable {
        private final T container;
        private final String uri;
        private final BitmapDisplayConfig config;
        private final BitmapLoadCallBack<T> callBack;

        BitmapLoadTask(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
            this.container = container;
            this.uri = uri;
            this.config = config;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap bitmap = downloader.downloadToStream(uri, out, this) < 0 ? null : decode(out.toByteArray());
            if (bitmap != null) CACHE.put(uri, bitmap);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (TASKS.get(container) != this) return;
                TASKS.remove(container);
                if (bitmap != null) callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
                else callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
            });
        }

        private Bitmap decode(byte[] data) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (!config.isShowOriginal()) { // halve until it fits the screen
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                DisplayMetrics screen = context.getResources().getDisplayMetrics();
                int size = 1, width = Math.max(1, screen.widthPixels), height = Math.max(1, screen.heightPixels);
                while (options.outWidth / (size * 2) >= width || options.outHeight / (size * 2) >= height) size *= 2;
                options.inJustDecodeBounds = false;
                options.inSampleSize = size;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
    }
}
