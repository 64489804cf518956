// Replacement of xUtils 2 written for this project: a successful reply; result holds the body as a String.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
