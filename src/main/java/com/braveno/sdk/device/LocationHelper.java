/*
 * Gets one network location fix for the host activity and hands it to a LocationCallback, with all
 * state in static fields shared across calls. init stores the activity and callback, replaces the
 * timer and fetches the LocationManager, then checkGps either shows a dialog leading to the
 * location settings or moves on to requestLocation. That method asks for permission when needed,
 * or starts updates with a 2.5 second fallback; a grant re-runs init. The listener stops updates
 * after the first fix.
 */
package com.braveno.sdk.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.braveno.sdk.callback.LocationCallback;

import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper {

    private static final String TAG = LocationHelper.class.getSimpleName();
    /**
     * Kept until the next init; checkGps and requestLocation must run after init has set these.
     */
    private static Activity activity;
    private static Timer timer;
    private static AlertDialog gpsDialog;
    private static LocationManager locationManager;
    private static LocationCallback callback;
    private static LocationListener locationListener = new LocationListener() {

        private int count = 0;

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "networkListener \n经度: " + location.getLongitude() + "\n纬度: "
                    + location.getLatitude() + "\n精度: " + location.getAccuracy()
                    + "\n海拔: " + location.getAltitude() + "\n方位: "
                    + location.getBearing() + "\n速度: " + location.getSpeed());
            Log.e(TAG, "count >>> " + count);

            // The first fix removes the updates, cancels the timeout and reports the location.
            // Cancelling the timer stops the fallback task from sending a second, empty result; a
            // cancelled Timer cannot be reused, so init creates a new one.
            if (++count != 0) {

                if (location != null) {
                    locationManager.removeUpdates(locationListener);
                    count = 0;
                }
                Log.e(TAG, "打印次数 》》》》" + count);
                if (timer != null) {
                    timer.cancel();
                }

                callback.onLocationReceived(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle arg2) {
            Log.e(TAG, "networkListener onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "networkListener onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "networkListener onProviderDisabled");
            // Turning the provider off while listening reports onNoLocation instead of a location.
            callback.onNoLocation();
        }
    };

    public static void init(Activity activity, LocationCallback callback) {
        LocationHelper.activity = activity;
        LocationHelper.callback = callback;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        checkGps();// 检查GPS是否开启
    }

    private static boolean isGpsEnabled() {
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void checkGps() {

        if (!isGpsEnabled()) {
            // The settings dialog appears only when UiUtil.initialized is already true; otherwise
            // only a log line is written and no callback is invoked from here.
            if(UiUtil.initialized) {
                UiUtil.initialized = true;
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        if (gpsDialog != null) {
                            gpsDialog.dismiss();// 关闭弹出框
                        }
                        // The settings screen is opened for result with request code 1003, which
                        // arrives in the activity's onActivityResult.
                        activity.startActivityForResult(i, 1003);
                        return;

                    }
                };
                gpsDialog = new AlertDialogHelper(activity).showAlertDialog("GPS未打开",
                        "为保护您的资金安全，应用需要您在系统设置中打开GPS设置方可使用", "去设置", listener);
            }else {
                Log.e(TAG, "不是第一次调用sdk");
            }
        } else {
            requestLocation();
        }

    }

    /**
     * Only request codes 5, 6 and 12 are handled: a grant restarts the whole flow through init, so
     * GPS and permission are checked again, and a denial only shows a short toast.
     */
    private static PermissionUtils2.PermissionCallback permissionCallback = new PermissionUtils2.PermissionCallback() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (requestCode == 5 || requestCode == 6 || requestCode == 12) {
                LocationHelper.init(activity, callback);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            if (requestCode ==5 || requestCode == 6 || requestCode == 12) {
                Toast.makeText(activity, "稍后再说", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private static void requestLocation() {
        // 检查版本是否是6.0以上，判断相应的权限是否已经授予！
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locationManager.requestLocationUpdates(
                    locationManager.NETWORK_PROVIDER, 100L, 100, locationListener);
        } else {
            // Permission is requested only when both coarse and fine are missing; either one alone
            // lets updates start.
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //未授予该权限，需要去申请权限
                PermissionUtils2.requestMultiPermissions(activity, permissionCallback);
            } else {
                // If no fix arrives within 2500 ms, updates stop and the callback gets an empty
                // network-provider Location with zero coordinates. This task runs on the Timer's
                // background thread, not the UI thread.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {

                        // 超时未收到定位时回调一个空的网络定位
                        locationManager.removeUpdates(locationListener);
                        Location location = new Location(locationManager.NETWORK_PROVIDER);
                        callback.onLocationReceived(location);

                    }
                }, 2500);
                // Network provider, at most every 100 ms and only after 100 m of movement.
                locationManager.requestLocationUpdates(
                        locationManager.NETWORK_PROVIDER, 100L, 100,
                        locationListener);
            }
        }
    }
}
