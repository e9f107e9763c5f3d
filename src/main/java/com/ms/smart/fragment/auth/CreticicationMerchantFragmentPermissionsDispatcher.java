/*
 * Runs the same permission gating as AuthTextNewFragment's dispatcher, but for
 * CreticicationMerchantFragment, with request codes 21 for storage and 22 for camera. Unlike that
 * class, storage also has a rationale step, through a PermissionRequest that is built on demand
 * and not stored. A refusal is split into "denied" and "never ask again" by asking afterwards
 * whether a rationale would still be shown. The camera request is kept in a static pending field
 * until onRequestPermissionsResult, which the fragment forwards here, replays or drops it.
 */
package com.ms.smart.fragment.auth;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CreticicationMerchantFragmentPermissionsDispatcher {
    private static final int REQUEST_GRANTSDPERMISSION = 21;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_TAKEPIC;

    private static final int REQUEST_TAKEPIC = 22;

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    private CreticicationMerchantFragmentPermissionsDispatcher() {
    }

    static void grantSDPermissionWithCheck(CreticicationMerchantFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            // This rationale object is not stored. After a storage grant the result handler calls
            // grantSDPermission directly instead of going through a pending request.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
            }
        }
    }

    static void takePicWithCheck(CreticicationMerchantFragment target, final int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored first so that both the rationale route and the direct request end at the same
            // replayable object.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void onRequestPermissionsResult(CreticicationMerchantFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // For apps targeting below API level 23 a failed self-check counts as plain
                // denial, and the never-ask check is skipped.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                        target.showDeniedForSD();
                        return;
                    }
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.grantSDPermission();
                    } else {
                        // Once the user has refused, Android stops offering a rationale only if
                        // "don't ask again" was chosen, so false here picks the never-ask message.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                            target.showNeverAskForSD();
                        } else {
                            target.showDeniedForSD();
                        }
                    }
                    break;
            case REQUEST_TAKEPIC:
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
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
                    // Cleared after a grant or a refusal; the pre-23 return above leaves it set.
                    PENDING_TAKEPIC = null;
                    break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so the static pending field does not keep it alive; each method
     * does nothing once the fragment is gone. grant() replays takePic with the stored type.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {

        private final WeakReference<CreticicationMerchantFragment> weakTarget;

        private final int type;

        private TakePicPermissionRequest(CreticicationMerchantFragment target, int type) {
            this.weakTarget = new WeakReference<CreticicationMerchantFragment>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            CreticicationMerchantFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            CreticicationMerchantFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            CreticicationMerchantFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }

    /**
     * Implements only proceed and cancel because the storage action takes no arguments to replay;
     * proceed re-asks with code 21, and cancel reports denial.
     */
    private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {

        private final WeakReference<CreticicationMerchantFragment> weakTarget;

        private GrantSDPermissionPermissionRequest(CreticicationMerchantFragment target) {
            this.weakTarget = new WeakReference<CreticicationMerchantFragment>(target);
        }

        @Override
        public void proceed() {
            CreticicationMerchantFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }

        @Override
        public void cancel() {
            CreticicationMerchantFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForSD();
        }
    }
}
