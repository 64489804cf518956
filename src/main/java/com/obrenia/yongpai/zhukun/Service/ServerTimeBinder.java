/*
 * Binder handed to clients of ServerTimeService; it holds the service and adds no methods.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.os.Binder;

public class ServerTimeBinder extends Binder {
    final ServerTimeService service;

    public ServerTimeBinder(ServerTimeService service) {
        this.service = service;
    }
}
