/*
 * Starts the server-time service and keeps the connection whose callback fills the binder field.
 * getInstance keeps the first manager and its Context. startTimeService binds and also starts the
 * same intent. Binding is asynchronous, so binder is still null right after the call returns.
 */
package com.obrenia.yongpai.zhukun.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.obrenia.yongpai.zhukun.Service.ServerTimeBinder;
import com.obrenia.yongpai.zhukun.Service.ServerTimeService;

public class TimeServiceManager {
	private Context context;
	private static TimeServiceManager instance;
	/**
	 * Created with this manager so the connection can write the binder back into this object.
	 */
	private ServiceConnection connection = new TimeServiceConnection(this);
	private Intent serviceIntent;
	ServerTimeBinder binder;

	public TimeServiceManager(Context context) {
		super();
		this.context = context;
	}

	public static TimeServiceManager getInstance(Context context) {
		if (instance == null) {
			instance = new TimeServiceManager(context);
		}
		return instance;
	}

	/**
	 * 启动服务
	 */
	public void startTimeService() {
		try {
			serviceIntent = new Intent(context, ServerTimeService.class);
			// BIND_AUTO_CREATE creates the service if it is not already running.
			context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
			context.startService(serviceIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
