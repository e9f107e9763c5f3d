/*
 * Gates three AuthTextNewFragment actions behind Android runtime permissions: the storage grant,
 * taking a picture and selecting a picture. Each *WithCheck method runs the fragment's action at
 * once when the permission is already held. Otherwise the camera paths first store a pending
 * request object in a static field, then either hand it to the fragment's rationale method or ask
 * the system directly. The fragment must forward its onRequestPermissionsResult here, where the
 * request code picks the flow; a grant replays the stored request and a refusal calls
 * onCallPhoneDenied. Both picture flows need only CAMERA, so taking and selecting differ only in
 * their request code and the action replayed.
 */
package com.ms.smart.fragment.auth;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthTextNewFragmentPermissionsDispatcher {
    private static final int REQUEST_GRANTSDPERMISSION = 18;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Keeps the camera request while the system dialog is open so that the chosen type can be
     * replayed after a grant; it is static so it outlives this call, and it is cleared once a
     * result is handled.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private static final int REQUEST_TAKEPIC = 19;

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    /**
     * Same role as PENDING_TAKEPIC, for the select flow and request code 20.
     */
    private static GrantableRequest PENDING_SELECTPIC;

    private static final int REQUEST_SELECTPIC = 20;

    /**
     * Selecting a picture is gated on CAMERA too, the same array contents as taking one.
     */
    private static final String[] PERMISSION_SELECTPIC = new String[] {"android.permission.CAMERA"};

    private AuthTextNewFragmentPermissionsDispatcher() {
    }

    /**
     * The storage flow has no rationale step and no pending object; on its result only a grant
     * leads anywhere, to grantSDPermission.
     */
    static void grantSDPermissionWithCheck(AuthTextNewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }
    }

    static void takePicWithCheck(AuthTextNewFragment target, final int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored before branching so that both routes end at this object: the rationale route
            // through proceed(), and the direct route through grant() in
            // onRequestPermissionsResult.
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForRecord(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void selectPicWithCheck(AuthTextNewFragment target, final int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SELECTPIC)) {
            target.selectPic(type);
        } else {
            // Replaces any earlier pending select request, so only the latest type is replayed.
            PENDING_SELECTPIC = new SelectPicPermissionRequest(target, type);            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SELECTPIC)) {
                target.showRationaleForRecord(PENDING_SELECTPIC);
            } else {
                target.requestPermissions(PERMISSION_SELECTPIC, REQUEST_SELECTPIC);
            }
        }
    }

    static void onRequestPermissionsResult(AuthTextNewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // Apps targeting below API level 23 get permissions at install time, so a failed
                // self-check here ends the storage flow with no callback and grantResults is not
                // read.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                        return;
                    }
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.grantSDPermission();
                    }
                    break;
            case REQUEST_TAKEPIC:
                // For the pre-23 case, denial is reported through onCallPhoneDenied and the method
                // returns before the pending request is cleared.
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
                    // Cleared after both a grant and a refusal, so a later result for this code
                    // cannot replay an old type.
                    PENDING_TAKEPIC = null;
                    break;
            case REQUEST_SELECTPIC:
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SELECTPIC)) {
                    target.onCallPhoneDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SELECTPIC != null) {
                        PENDING_SELECTPIC.grant();
                    }
                } else {
                    target.onCallPhoneDenied();
                    }
                    PENDING_SELECTPIC = null;
                    break;
            default:
                break;
        }
    }

    /**
     * Ties the fragment and the picture type to one camera request. The weak reference lets the
     * fragment be collected while the static pending field still points here; each method then
     * does nothing.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {

        private final WeakReference<AuthTextNewFragment> weakTarget;

        private final int type;

        private TakePicPermissionRequest(AuthTextNewFragment target, int type) {
            this.weakTarget = new WeakReference<AuthTextNewFragment>(target);
            this.type = type;
        }

        /**
         * Re-issues the system request with the same code, so the answer comes back through
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }

        /**
         * Runs the gated action with the type captured when the request was created.
         */
        @Override
        public void grant() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }

    /**
     * Mirrors TakePicPermissionRequest, but proceed uses request code 20 and grant calls
     * selectPic.
     */
    private static final class SelectPicPermissionRequest implements GrantableRequest {

        private final WeakReference<AuthTextNewFragment> weakTarget;

        private final int type;

        private SelectPicPermissionRequest(AuthTextNewFragment target, int type) {
            this.weakTarget = new WeakReference<AuthTextNewFragment>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SELECTPIC, REQUEST_SELECTPIC);
        }

        @Override
        public void cancel() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            AuthTextNewFragment target = weakTarget.get();
            if (target == null) return;
            target.selectPic(type);
        }
    }
}
