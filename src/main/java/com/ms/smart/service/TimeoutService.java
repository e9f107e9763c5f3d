/*
 * Started service that, on every start command, finishes all activities tracked by ScreenManager,
 * closing the app's screens. It cannot be bound, as onBind returns null, and it logs its lifecycle
 * steps under the TimeoutService tag.
 */
package com.ms.smart.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ms.smart.util.Logger;
import com.ms.smart.util.ScreenManager;

public class TimeoutService extends Service {

	private static final String TAG = "TimeoutService";
	boolean isrun = true;

	@Override
	public void onCreate() {
		Logger.d(TAG, "onCreate()");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG, "onStartCommand()");
		forceApplicationExit();
		return super.onStartCommand(intent, flags, startId);
	}

	private void forceApplicationExit() {
		ScreenManager.getScreenManager().finishAllActivity();
	}

	@Override
	public void onDestroy() {
		Logger.d(TAG, "onDestroy");
		super.onDestroy();
		isrun = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void resetAppData() {

	}
}
