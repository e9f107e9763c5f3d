/*
 * Gates AccountFragment.jumpAuthAty behind the fine-location permission. If the permission is
 * held, it jumps at once. If a rationale is due, it passes a request object to showRationaleForSD.
 * Otherwise it asks the system directly. The fragment forwards results to
 * onRequestPermissionsResult, which either jumps or picks between the denied and never-ask
 * callbacks.
 */
package com.ms.smart.fragment.tab;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountFragmentPermissionsDispatcher {

    private static final int REQUEST_JUMPAUTHATY = 45;

    private static final String[] PERMISSION_JUMPAUTHATY = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private AccountFragmentPermissionsDispatcher() {
    }

    static void jumpAuthAtyWithCheck(AccountFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_JUMPAUTHATY)) {
            target.jumpAuthAty();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_JUMPAUTHATY)) {
            // A new request is built on each call and is not stored here; the fragment later calls
            // proceed or cancel on it.
            target.showRationaleForSD(new JumpAuthAtyPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_JUMPAUTHATY, REQUEST_JUMPAUTHATY);
        }
    }

    static void onRequestPermissionsResult(AccountFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_JUMPAUTHATY:
                // Below target API 23, permissions are granted at install time, so the real
                // permission state decides the outcome instead of grantResults.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_JUMPAUTHATY)) {
                    target.showDeniedForSD();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.jumpAuthAty();
                } else {
                    // After a denial, a missing rationale means the system will no longer prompt,
                    // so showNeverAskForSD is called; if a rationale is still due, showDeniedForSD
                    // is called instead.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_JUMPAUTHATY)) {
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

    private static final class JumpAuthAtyPermissionRequest implements PermissionRequest {

        /**
         * The weak reference lets the fragment be collected while the rationale is showing;
         * proceed and cancel then do nothing.
         */
        private final WeakReference<AccountFragment> weakTarget;

        private JumpAuthAtyPermissionRequest(AccountFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AccountFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_JUMPAUTHATY, REQUEST_JUMPAUTHATY);
        }

        @Override
        public void cancel() {
            AccountFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForSD();
        }
    }
}
