/*
 * Gates CardModifyFragment.takePic behind the camera permission. If the permission is already
 * held, takePic runs at once. Otherwise a pending request carrying the picture type is stored, and
 * either a rationale is shown or the system is asked. The fragment must forward its permission
 * result to onRequestPermissionsResult, which either grants the stored request or reports denial.
 */
package com.ms.smart.fragment.cardmodify;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CardModifyFragmentPermissionsDispatcher {

    private static final int REQUEST_TAKEPIC = 25;

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    /**
     * This static field holds only the latest pending request. A second check made before the
     * result arrives replaces the first request and its type.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private CardModifyFragmentPermissionsDispatcher() {
    }

    static void takePicWithCheck(CardModifyFragment target,int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // The request is stored before branching, so both the rationale path and the direct
            // request can later resume takePic with the same type.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target,type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForRecord(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void onRequestPermissionsResult(CardModifyFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPIC:
                // Apps that target below API 23 receive permissions at install time, so this check
                // reads the actual permission state rather than grantResults.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
                    target.onCallPhoneDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // grant() calls takePic with the stored type only if the fragment has not been
                    // collected.
                    if (PENDING_TAKEPIC != null) PENDING_TAKEPIC.grant();
                } else {
                    target.onCallPhoneDenied();
                }
                // After either verification outcome the pending request is cleared, so a later
                // result cannot reuse it.
                PENDING_TAKEPIC = null;

                break;
            default:
                break;
        }
    }

    private static final class TakePicPermissionRequest implements GrantableRequest {

        /**
         * The weak reference lets the fragment be collected while a request is pending; each
         * method then returns without doing anything.
         */
        private final WeakReference<CardModifyFragment> weakTarget;
        private final int type;
        private TakePicPermissionRequest(CardModifyFragment target,int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            CardModifyFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            CardModifyFragment target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            CardModifyFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }
}
