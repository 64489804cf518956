// Replacement of xUtils 2 written for this project: one request of HttpUtils.send, run on a worker thread; its callback is posted to the main looper unless cancelled.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class HttpHandler<T> implements Runnable {
    private final Callable<String> request;
    private final RequestCallBack<T> callBack;
    private final Future<?> future;
    private volatile boolean cancelled;

    public HttpHandler(Callable<String> request, RequestCallBack<T> callBack, ExecutorService executor) {
        this.request = request;
        this.callBack = callBack;
        this.future = executor.submit(this);
    }

    @Override
    public void run() {
        String body = null;
        HttpException error = null;
        try {
            body = request.call();
        } catch (HttpException e) {
            error = e;
        } catch (Exception e) {
            error = new HttpException(e);
        }
        String result = body;
        HttpException failure = error;
        if (callBack != null && !cancelled) new Handler(Looper.getMainLooper()).post(() -> deliver(result, failure));
    }

    @SuppressWarnings("unchecked")
    private void deliver(String body, HttpException error) {
        if (cancelled) return;
        if (error == null) callBack.onSuccess(new ResponseInfo<>((T) body));
        else callBack.onFailure(error, error.getMessage());
    }

    /**
     * Here cancelling only drops the result and no callback runs, whereas xUtils also calls the
     * callback's onCancelled.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        future.cancel(mayInterruptIfRunning);
    }
}
