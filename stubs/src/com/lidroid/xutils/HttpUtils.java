// Replacement of xUtils 2 written for this project: asynchronous requests over HttpURLConnection on a thread pool, callbacks on the main thread; an apache client with the same settings.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private static final ThreadPoolExecutor EXECUTOR = pool("xUtils-http");

    /** Daemon threads (3 unless configured), ended after 10 s idle; also BitmapUtils' pool. */
    static ThreadPoolExecutor pool(String threadName) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, threadName);
            t.setDaemon(true);
            return t;
        });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private record Cached(long until, String body) {}

    private final String userAgent;
    private final Map<String, Cached> cache = new ConcurrentHashMap<>();
    /**
     * The retry count starts at 0 here, so a failed request is not retried until
     * configRequestRetryCount is called, unlike xUtils, which retries 3 times by default.
     */
    private int connTimeout, soTimeout, retryCount;
    /**
     * This starts at 0, so nothing is cached until configCurrentHttpCacheExpiry is called, unlike
     * xUtils, which caches GET replies for 60 seconds by default.
     */
    private long cacheExpiry;
    private DefaultHttpClient httpClient;

    public HttpUtils() {
        this(15000, null);
    }

    public HttpUtils(int timeout) {
        this(timeout, null);
    }

    public HttpUtils(int timeout, String userAgent) {
        this.connTimeout = this.soTimeout = timeout;
        this.userAgent = userAgent;
    }

    public HttpUtils configTimeout(int timeout) {
        connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /** The pool is shared by all HttpUtils. */
    public HttpUtils configRequestThreadPoolSize(int size) {
        EXECUTOR.setCorePoolSize(size);
        return this;
    }

    /** GET replies are then served from memory for this long. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        cacheExpiry = expiryMillis;
        return this;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        RequestParams p = params != null ? params : new RequestParams();
        return new HttpHandler<>(() -> request(method, url, p), callBack, EXECUTOR);
    }

    private String request(HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
        boolean get = method == HttpMethod.GET;
        String fullUrl = params.url(url, get);
        Cached hit = get ? cache.get(fullUrl) : null;
        if (hit != null && hit.until > System.currentTimeMillis()) return hit.body;
        for (int attempt = 0; ; attempt++) {
            try {
                String body = fetch(method, fullUrl, params);
                if (get && cacheExpiry > 0) cache.put(fullUrl, new Cached(System.currentTimeMillis() + cacheExpiry, body));
                return body;
            } catch (IOException e) { // a POST is retried only when it never reached the server
                if (attempt >= retryCount || !(get || e instanceof ConnectException)) throw e;
            }
        }
    }

    private String fetch(HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(soTimeout);
            conn.setRequestMethod(method.name());
            if (userAgent != null) conn.setRequestProperty("User-Agent", userAgent);
            params.writeTo(conn, method != HttpMethod.GET);
            int code = conn.getResponseCode();
            if (code >= 300) throw new HttpException(conn.getResponseMessage());
            String type = conn.getContentType();
            String charset = type != null && type.contains("charset=") ? type.replaceAll(".*charset=\"?([^\";]+).*", "$1") : "UTF-8";
            return new String(conn.getInputStream().readAllBytes(), charset.trim());
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Requests made by send go over HttpURLConnection and never use this client, unlike xUtils,
     * whose requests run on its DefaultHttpClient. Settings changed here therefore reach only code
     * that calls getHttpClient.
     */
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
            manager.setDefaultMaxPerRoute(10);
            httpClient = new DefaultHttpClient(manager);
        }
        HttpParams p = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(p, connTimeout);
        HttpConnectionParams.setSoTimeout(p, soTimeout);
        p.setLongParameter(ClientPNames.CONN_MANAGER_TIMEOUT, connTimeout);
        if (userAgent != null) HttpProtocolParams.setUserAgent(p, userAgent);
        return httpClient;
    }
}
