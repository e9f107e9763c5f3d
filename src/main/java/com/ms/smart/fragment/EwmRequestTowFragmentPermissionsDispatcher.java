/*
 * Routes the storage and camera permission checks of an EwmRequestTowFragment through the
 * PermissionsDispatcher helpers. Each WithCheck method does one of three things: it runs the
 * target action at once when the permission is held, it hands a request object to the fragment's
 * rationale hook, or it asks the system directly. The fragment must forward the system's answer to
 * onRequestPermissionsResult, which matches it by request code 9 (storage) or 10 (camera). The
 * camera path keeps its pending request in the static PENDING_TAKEPIC so the photo type survives
 * until the result arrives. The storage path keeps no such state.
 */
package com.ms.smart.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EwmRequestTowFragmentPermissionsDispatcher {

    /**
     * Request code for the storage permission. proceed() and the direct request pass the literal 9
     * rather than this constant, so the values must stay equal or results will not reach this
     * case.
     */
    private static final int REQUEST_GRANTSDPERMISSION = 9;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPIC = 10;

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    /**
     * Holds the camera request between takePicWithCheck and the result callback. Because it is
     * static, a second call before the result arrives replaces the first call's photo type.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private EwmRequestTowFragmentPermissionsDispatcher() {
    }

    /**
     * Request object handed to showRationaleForSD. proceed() asks the system again and cancel()
     * reports a denial. The target is weakly held so a pending request does not keep a destroyed
     * fragment alive; once the fragment is collected, both methods do nothing.
     */
    private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<EwmRequestTowFragment> weakTarget;

        private GrantSDPermissionPermissionRequest(EwmRequestTowFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            EwmRequestTowFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(EwmRequestTowFragmentPermissionsDispatcher.PERMISSION_GRANTSDPERMISSION, 9);
            }
        }

        public void cancel() {
            EwmRequestTowFragment target = this.weakTarget.get();
            if(target != null) {
                target.showDeniedForSD();
            }
        }
    }

    /**
     * Camera counterpart that also carries the photo type, so that grant() can call takePic(type)
     * once the system reports the permission granted.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {
        private final WeakReference<EwmRequestTowFragment> weakTarget;
        private final int type;
        private TakePicPermissionRequest(EwmRequestTowFragment target, int type) {
            this.weakTarget = new WeakReference(target);
            this.type = type;
        }

        public void proceed() {
            EwmRequestTowFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(EwmRequestTowFragmentPermissionsDispatcher.PERMISSION_TAKEPIC, 10);
            }
        }

        public void cancel() {
            EwmRequestTowFragment target = this.weakTarget.get();
            if(target != null) {
                target.showDeniedForCamera();
            }
        }

        public void grant() {
            EwmRequestTowFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.takePic(type);
        }
    }

    static void grantSDPermissionWithCheck(EwmRequestTowFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.showRationaleForSD(new EwmRequestTowFragmentPermissionsDispatcher.GrantSDPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, 9);
        }

    }

    static void takePicWithCheck(EwmRequestTowFragment target, int type) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored before either branch so onRequestPermissionsResult can later call grant() on
            // it. Example: type 2 with no permission and no rationale needed saves a request with
            // type 2 and asks with code 10. A granted result then runs takePic(2).
            PENDING_TAKEPIC = new EwmRequestTowFragmentPermissionsDispatcher.TakePicPermissionRequest(target, type);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, 10);
            }
        }
    }

    static void onRequestPermissionsResult(EwmRequestTowFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // requestCode = 9
            case REQUEST_GRANTSDPERMISSION:
                // For apps targeting below API 23 the result array is not relied on. The
                // permission is checked directly, and a missing permission counts as denied.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                    target.showDeniedForSD();//<23版本,动态未授权,失败回调
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();//成功回调
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                    target.showNeverAskForSD();
                } else {
                    target.showDeniedForSD();
                }
                break;

            //requestCode = 10
            case REQUEST_TAKEPIC:
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
                    target.showDeniedForCamera();//<23版本,动态未授权,失败回调
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                // Cleared on every camera outcome except the early pre-23 return, so a later
                // result cannot replay an old photo type.
                PENDING_TAKEPIC = null;
                break;
                
            default:
                break;
        }
    }
}
