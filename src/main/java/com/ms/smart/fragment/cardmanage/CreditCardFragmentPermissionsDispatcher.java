/*
 * Gates two CreditCardFragment actions behind Android runtime permissions: writing external
 * storage and taking a picture with the camera. Each *WithCheck method runs the action at once
 * when the permission is already held, and otherwise has the fragment request it. The fragment
 * must pass its permission result to onRequestPermissionsResult, which uses the request code to
 * run the action or report denial. On the camera path, the pending call and its type argument wait
 * in the static PENDING_TAKEPIC between request and result, and are cleared once the result
 * arrives.
 */
package com.ms.smart.fragment.cardmanage;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreditCardFragmentPermissionsDispatcher {
    private static final int REQUEST_GRANTSDPERMISSION = 6;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPIC = 7;

    private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA"};

    /**
     * Camera action waiting on a permission answer. Because it is static, only one picture request
     * is pending at a time, and a newer takePicWithCheck call replaces an older one.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private CreditCardFragmentPermissionsDispatcher() {
    }

    static void grantSDPermissionWithCheck(CreditCardFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }
    }

    static void takePicWithCheck(CreditCardFragment target, int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored before the rationale or request, so that proceed, cancel and the later result
            // handling can all reach it.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
            // When a rationale applies, the fragment decides what happens next: proceed on the
            // pending request issues the system request, and cancel reports denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForRecord(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void onRequestPermissionsResult(CreditCardFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // For apps targeting below API 23, the actual permission state is checked instead
                // of the grant results. Without the permission, the storage action is dropped
                // silently.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();
                }
                break;
            case REQUEST_TAKEPIC:
                // Same legacy-target check as for storage, but here the fragment is told of the
                // denial.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
                    target.onCallPhoneDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else {
                    target.onCallPhoneDenied();
                }
                // Cleared after both grant and denial, so a later result finds nothing left to
                // run.
                PENDING_TAKEPIC = null;
                break;

            default:
                break;
        }
    }

    private static final class TakePicPermissionRequest implements GrantableRequest {

        /**
         * Weak, so a request left pending does not keep the fragment reachable. Each callback
         * returns quietly once the fragment has been collected.
         */
        private final WeakReference<CreditCardFragment> weakTarget;
        private final int type;

        private TakePicPermissionRequest(CreditCardFragment target, int type) {
            this.weakTarget = new WeakReference<CreditCardFragment>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            CreditCardFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            CreditCardFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            CreditCardFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }
}
