/*
 * Applies the same permission flow to AuthenticationNewFragment, using request codes 4 and 5
 * instead of 2 and 3. Storage and camera checks either run the fragment action immediately, offer
 * a rationale object, or open the system dialog. onRequestPermissionsResult must be called from
 * the fragment to finish the flow. The picture type of a blocked camera request waits in the
 * static PENDING_TAKEPIC, so only one camera request can be outstanding across all instances of
 * this fragment.
 */
package com.ms.smart.fragment.auth;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthenticationNewFragmentPermissionsDispatcher {
    /**
     * Codes 4 and 5 do not overlap with the other dispatcher's 2 and 3, so results routed by
     * request code reach the right branch.
     */
    private static final int REQUEST_GRANTSDPERMISSION = 4;
    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_TAKEPIC = 5;
    private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA"};
    /**
     * Shared by every AuthenticationNewFragment instance. A second blocked takePicWithCheck
     * overwrites the first, so only the later type is taken when the camera is granted.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private AuthenticationNewFragmentPermissionsDispatcher() {
    }

    static void grantSDPermissionWithCheck(AuthenticationNewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            // When the system advises a rationale, the fragment decides when to continue by
            // calling proceed, which reopens the dialog, or cancel, which reports a denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
            }
        }
    }
    static void takePicWithCheck(AuthenticationNewFragment target, int type) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Saved ahead of both branches, so a direct dialog and one reached through the
            // rationale's proceed are granted through the same stored type.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }
    /**
     * An unrecognised request code leaves every state untouched, including PENDING_TAKEPIC.
     */
    static void onRequestPermissionsResult(AuthenticationNewFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // When the app targets an API level below 23, the live permission state decides
                // instead of grantResults, and a missing permission ends as a plain denial.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                    target.showDeniedForSD();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();
                } else {
                    // A refusal where no rationale is advised is treated as never-ask-again, and
                    // showNeverAskForSD is used so the fragment can respond differently.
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
                // On a grant, the stored request's grant calls takePic with its saved type. If the
                // fragment has already been collected, it does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                // Reached after both grant and denial, so a later result cannot reuse this
                // request. The early return for old target SDKs skips this line.
                PENDING_TAKEPIC = null;
        }
    }
    /**
     * Captures the fragment weakly along with the picture type, so takePic can be replayed after
     * the permission dialog without pinning the fragment.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {
        private final WeakReference<AuthenticationNewFragment> weakTarget;

        private final int type;

        private TakePicPermissionRequest(AuthenticationNewFragment target, int type) {
            this.weakTarget = new WeakReference(target);
            this.type = type;
        }

        public void proceed() {
            AuthenticationNewFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        public void cancel() {
            AuthenticationNewFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForCamera();
        }

        public void grant() {
            AuthenticationNewFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.takePic(type);
        }
    }

    /**
     * Only proceed and cancel are needed here, because a storage grant in the result handler calls
     * grantSDPermission without any saved request.
     */
    private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<AuthenticationNewFragment> weakTarget;

        private GrantSDPermissionPermissionRequest(AuthenticationNewFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            AuthenticationNewFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }

        public void cancel() {
            AuthenticationNewFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForSD();
        }
    }

}
