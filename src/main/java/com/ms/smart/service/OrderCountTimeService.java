/*
 * Bound service that runs a one-shot countdown and reports each remaining second to a listener.
 * Binding with a "time" extra starts a CountDownTimer; the client gets the service from the
 * returned Binder and registers OnDataBackListen, which receives false with the seconds left on
 * each tick and true with "0" at the end. Destroying the service cancels the timer.
 */
package com.ms.smart.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * 订单倒计时服务
 */

public class OrderCountTimeService extends IntentService {

    public void setOnDataBackListen(OnDataBackListen onDataBackListen) {
        this.mOnDataBackListen = onDataBackListen;
    }
    public interface OnDataBackListen {
        void onDataBackListen(boolean isFinish, String time);
    }
    private OnDataBackListen mOnDataBackListen;
    private MyCountTimer myCountTimer;
    public OrderCountTimeService() {
        super("OrderCountTimeService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The extra is whole seconds: "90" becomes 90000 ms, counted down in 1000 ms steps.
        // Without it no timer starts, yet a Binder is still returned; a non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        String time = intent.getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            long mTotalTime = 1000 * Long.valueOf(time);
            myCountTimer = new MyCountTimer(mTotalTime, 1000);
            myCountTimer.start();
        }
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myCountTimer != null) {
            myCountTimer.cancel();
            myCountTimer = null;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }


    public class Binder extends android.os.Binder {
        public OrderCountTimeService getService() {
            return OrderCountTimeService.this;
        }
    }

    /**
     * 自定义倒计时类，如果不了解可以先看看 CountDownTimer类
     */
    public class MyCountTimer extends CountDownTimer {

        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive before a listener is set are dropped; the remaining milliseconds
            // are divided by 1000 and rounded down.
            if (mOnDataBackListen != null) {
                mOnDataBackListen.onDataBackListen(false, String.valueOf(millisUntilFinished / 1000));
            }

        }

        @Override
        public void onFinish() {
            if (mOnDataBackListen != null) {
                mOnDataBackListen.onDataBackListen(true, "0");
            }
        }
    }
}
