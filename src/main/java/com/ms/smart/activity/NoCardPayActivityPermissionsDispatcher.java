/*
 * Checks and requests the fine-location runtime permission for NoCardPayActivity, then routes each
 * outcome back to that activity. showCameraWithCheck calls showCamera at once when the permission
 * is held. Otherwise it either hands a ShowCameraPermissionRequest to showRationaleForSD or asks
 * the system directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which maps the outcome to showCamera, showDeniedForSD or
 * showNeverAskForSD.
 */
package com.ms.smart.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NoCardPayActivityPermissionsDispatcher {
    /**
     * The same request code is used by the direct request, the rationale's proceed path and the
     * result switch; any other code falls to the no-op default.
     */
    private static final int REQUEST_SHOWCAMERA = 0;

    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private NoCardPayActivityPermissionsDispatcher() {
    }

    static void showCameraWithCheck(NoCardPayActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                target.showRationaleForSD(new ShowCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(NoCardPayActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // When the app targets below API 23, the grant array is not relied on: the current
                // permission state decides, and a missing permission goes straight to the denied
                // callback.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
                    target.showDeniedForSD();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // A denial with no rationale left to show is treated as the user having chosen
                    // never to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForSD();
                    } else {
                        target.showDeniedForSD();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ShowCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel
         * do nothing once it has been collected.
         */
        private final WeakReference<NoCardPayActivity> weakTarget;

        private ShowCameraPermissionRequest(NoCardPayActivity target) {
            this.weakTarget = new WeakReference<NoCardPayActivity>(target);
        }

        @Override
        public void proceed() {
            NoCardPayActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
            NoCardPayActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForSD();
        }
    }
}
