/*
 * Routes the fragment's storage-write and camera permission needs through a check, rationale and
 * request cycle, then back into the fragment's callbacks. Each WithCheck method calls the
 * fragment's action at once when the permission is held. Otherwise it either hands a request
 * object to the fragment's rationale callback or calls requestPermissions with a fixed request
 * code. The fragment must forward its permission results to onRequestPermissionsResult, which
 * picks the grant, denied or never-ask callback for that request code. A static pending camera
 * request carries the picture type from takePicWithCheck to the result, so the picture call can be
 * replayed after a grant.
 */
package com.ms.smart.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EwmRequestTowNewFragmentPermissionsDispatcher {

    /**
     * Codes 11 and 12 must differ, because onRequestPermissionsResult tells the two flows apart
     * only by request code.
     */
    private static final int REQUEST_GRANTSDPERMISSION = 11;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the request built by the last takePicWithCheck that lacked the camera permission. It
     * is read and reset to null in the REQUEST_TAKEPIC branch.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private static final int REQUEST_TAKEPIC = 12;

    private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA"};

    private EwmRequestTowNewFragmentPermissionsDispatcher() {
    }

    static void grantSDPermissionWithCheck(EwmRequestTowNewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            // True when the user denied before without choosing never-ask; the fragment then shows
            // its rationale and later calls proceed or cancel on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),PERMISSION_GRANTSDPERMISSION)) {
                target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
            }
        }
    }

    static void takePicWithCheck(EwmRequestTowNewFragment target, int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored before either branch, so that both the rationale path and a direct request
            // end at the same object, which calls takePic with the original type.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }


    static void onRequestPermissionsResult(EwmRequestTowNewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // Apps targeting below API 23 get permissions at install, so grantResults is not
                // used here and the current permission state decides; a missing permission counts
                // as denied.
                if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION))) {
                    target.showDeniedForSD();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();
                } else {
                    // After a denial Android reports that no rationale is needed when the user
                    // chose not to be asked again, so that case gets the never-ask callback
                    // instead of the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                        target.showNeverAskForSD();
                    } else {
                        target.showDeniedForSD();
                    }
                }
                break;
            case REQUEST_TAKEPIC:
                if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC))) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Null when no request was stored for this result; the grant is then dropped
                    // without calling takePic.
                    if (PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                // Reset after every camera result, granted or not, so a later result cannot replay
                // an old picture type.
                PENDING_TAKEPIC = null;
                break;
        }
    }

    private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {

        /**
         * A weak reference lets the fragment be collected while a rationale is showing; each
         * method does nothing once the fragment is gone.
         */
        private final WeakReference<EwmRequestTowNewFragment> weakTarget;

        private GrantSDPermissionPermissionRequest(EwmRequestTowNewFragment target) {
            this.weakTarget = new WeakReference<EwmRequestTowNewFragment>(target);
        }

        @Override
        public void proceed() {
            EwmRequestTowNewFragment target = weakTarget.get();
            if (target == null) return;
            // Reuses the same request code, so the answer arrives in the REQUEST_GRANTSDPERMISSION
            // branch of onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }

        @Override
        public void cancel() {
            EwmRequestTowNewFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForSD();
        }
    }

    private static final class TakePicPermissionRequest implements GrantableRequest {

        private final WeakReference<EwmRequestTowNewFragment> weakTarget;
        /**
         * Picture type saved at check time and passed unchanged to takePic when grant runs.
         */
        private final int type;

        private TakePicPermissionRequest(EwmRequestTowNewFragment target, int type) {
            this.weakTarget = new WeakReference<EwmRequestTowNewFragment>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            EwmRequestTowNewFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            EwmRequestTowNewFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            EwmRequestTowNewFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }
}
