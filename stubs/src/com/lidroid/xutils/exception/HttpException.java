// Replacement of xUtils 2 written for this project: a failed request: the server's error status message, or the cause when no response came.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
