/*
 * Runs MainActivity's share action only when WRITE_EXTERNAL_STORAGE is held. It calls doShare
 * directly if the permission is held. It shows a rationale holding a pending request object if
 * Android advises one. Otherwise it requests the permission with code 44. MainActivity must pass
 * its permission results to onRequestPermissionsResult, which matches that code and calls the
 * share, denied or never-ask callbacks.
 */
package com.ms.smart.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_DOSHARE = 44;

    private static final String[] PERMISSION_DOSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {

    }

    static void doShareWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) {
            target.doShare();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSHARE)) {
            target.showRationaleForSD(new MainActivityDoSharePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE);
        }
    }

    /**
     * Codes other than 44 are ignored, so results from MainActivity's other requests pass through
     * without effect.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOSHARE:
                // Apps targeting below 23 may get grant results that do not match the real state,
                // so the permission is checked again directly.
                if(target.getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) {
                            target.showDeniedForSD();
                            return;
                        }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doShare();
                } else if (!PermissionUtils
                        .shouldShowRequestPermissionRationale(target, PERMISSION_DOSHARE)) {
                    target.showNeverAskForSD();
                } else {
                    target.showDeniedForSD();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending rationale does not keep it alive. If
     * the activity has been collected, proceed and cancel do nothing.
     */
    private static final class MainActivityDoSharePermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityDoSharePermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForSD();
        }
    }
}
