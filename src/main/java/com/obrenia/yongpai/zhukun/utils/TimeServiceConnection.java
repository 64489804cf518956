/*
 * Receives the binder of the bound time service and stores it in the owning TimeServiceManager's
 * binder field, which stays null until Android calls onServiceConnected.
 */
package com.obrenia.yongpai.zhukun.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obrenia.yongpai.zhukun.Service.ServerTimeBinder;

class TimeServiceConnection implements ServiceConnection {

	final TimeServiceManager manager;

	TimeServiceConnection(TimeServiceManager manager) {
		this.manager = manager;
	}

	/**
	 * The cast works only if the service's onBind returns a ServerTimeBinder, and any other binder
	 * throws ClassCastException.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// 当用bindService启动服务时，service为转回的IBinder对象
		// 取得IBinder对象，并和服务建立“协议” （即类转），以方便日后访问TimeService
		manager.binder = (ServerTimeBinder)service;
	}

	/**
	 * Disconnection leaves the stored binder as it was.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
