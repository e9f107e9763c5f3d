/*
 * Gates RequestActivity.doShare behind the storage write permission, following the
 * PermissionsDispatcher pattern. doShareWithCheck either shares right away, routes through the
 * activity's rationale handler, or asks the system. onRequestPermissionsResult, called from the
 * activity, turns the system's answer into a share, a denial message or a never-ask message,
 * matched by REQUEST_DOSHARE.
 */
package com.ms.smart.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RequestActivityPermissionsDispatcher {
    private static final String[] PERMISSION_DOSHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_DOSHARE = 1;

    private RequestActivityPermissionsDispatcher() {
    }

    static void doShareWithCheck(RequestActivity target) {
        // If permission is already held, sharing starts at once; the rationale branch runs only
        // when the system reports that the user denied the permission before.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) {
            target.doShare();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSHARE)) {
                target.showRationaleForSD(new DoSharePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE);
            }
        }
    }

    /**
     * Any request code other than REQUEST_DOSHARE is ignored.
     */
    static void onRequestPermissionsResult(RequestActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOSHARE:
                // Before API 23 permissions were granted at install time, so a missing permission
                // there can only be reported as denied, whatever grantResults holds.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils
                        .hasSelfPermissions(target, PERMISSION_DOSHARE)) {
                    target.showDeniedForSD();
                    return;
                }
                // All entries must be granted for the share to run.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doShare();
                } else {
                    // A denial with no rationale flag means the user chose not to be asked again,
                    // which calls for a different message than a plain denial.
                    if (!PermissionUtils
                            .shouldShowRequestPermissionRationale(target, PERMISSION_DOSHARE)) {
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

    private static final class DoSharePermissionRequest implements PermissionRequest {
        /**
         * The weak reference keeps a pending request from holding the activity in memory; proceed
         * and cancel do nothing once it has been collected.
         */
        private final WeakReference<RequestActivity> weakTarget;

        private DoSharePermissionRequest(RequestActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            RequestActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, RequestActivityPermissionsDispatcher.PERMISSION_DOSHARE, RequestActivityPermissionsDispatcher.REQUEST_DOSHARE);
        }

        @Override
        public void cancel() {
            RequestActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForSD();
        }
    }
}
