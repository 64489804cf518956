// Replacement of xUtils 2 written for this project: an org.apache.http request for HttpUtils.getHttpClient(), and the HTTP methods send() takes.
package com.lidroid.xutils.http.client;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

public class HttpRequest extends HttpEntityEnclosingRequestBase {
    private final HttpMethod method;

    public HttpRequest(HttpMethod method, String uri) {
        this.method = method;
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return method.name();
    }

    public enum HttpMethod { GET, POST }
}
