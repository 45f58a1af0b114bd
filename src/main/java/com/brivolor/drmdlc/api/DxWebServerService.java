/*
 * A bound service that starts the media server on the first bind and hands clients a LocalBinder,
 * through which they reach this service.
 */
package com.brivolor.drmdlc.api;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DxWebServerService extends Service {

	DxWebServer ser = null;
	private boolean mRunning = false;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {

	}

	public int onStartCommand(Intent intent, int flags, int startId) {

		return START_STICKY;

	}

	public class LocalBinder extends Binder {
		DxWebServerService getService() {
			return DxWebServerService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {

		// mRunning ensures only the first bind starts a server; nothing in this service resets it
		// or stops that thread.
		if (!mRunning) {
			ser = new DxWebServer();
			ser.startServer();
			mRunning = true;
		}

		return mBinder;
	}

}
