/*
 * Runs CreditLoanActivity.takePic only when the camera permission is held. takePicWithCheck
 * captures at once if the permission is already granted. Otherwise it parks the request in a
 * static pending slot and either hands that request to the activity to show a rationale or asks
 * the system directly. onRequestPermissionsResult then grants the parked request or reports a
 * denial, and clears the slot. The grant path only runs if the activity passes its permission
 * result here. Only one request can wait at a time, so a second call before the result replaces
 * the first.
 */
package com.ms.smart.view.webview;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreditLoanActivityPermissionsDispatcher {
    /**
     * Request code checked in onRequestPermissionsResult; any other code goes to the default
     * branch and is ignored.
     */
    private static final int REQUEST_TAKEPIC = 23;

    private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA"};


    /**
     * Set between the request and its result, and shared by all activity instances because it is
     * static.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private CreditLoanActivityPermissionsDispatcher() {
    }

    static void takePicWithCheck(CreditLoanActivity target, int type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void onRequestPermissionsResult(CreditLoanActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPIC:
                // Apps targeting below API 23 get their permissions at install, so the live check
                // decides here rather than the grant array.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                PENDING_TAKEPIC = null;
                break;
            default:
                break;
        }
    }

    private static final class TakePicPermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps the static pending slot from holding a destroyed activity alive;
         * each callback does nothing once the activity is gone.
         */
        private final WeakReference<CreditLoanActivity> weakTarget;

        private final int type;

        private TakePicPermissionRequest(CreditLoanActivity target, int type) {
            this.weakTarget = new WeakReference<CreditLoanActivity>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            CreditLoanActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            CreditLoanActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            CreditLoanActivity target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }
}
