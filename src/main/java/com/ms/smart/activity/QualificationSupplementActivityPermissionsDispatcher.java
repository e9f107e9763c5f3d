/*
 * Puts three QualificationSupplementActivity actions behind runtime permission checks: storage
 * access, taking a picture and selecting a picture, the last two both needing CAMERA. Each
 * WithCheck method runs the action at once if the permission is held. Otherwise it asks the
 * system; the camera paths first store a pending request and may show the activity's rationale
 * prompt. The answer arrives only through onRequestPermissionsResult, which the activity must
 * forward; it matches the request code, grants or denies the pending action, then clears it.
 */
package com.ms.smart.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class QualificationSupplementActivityPermissionsDispatcher {
    /**
     * The codes 1, 2 and 3 differ so the switch can route results. Take and select ask for the
     * same CAMERA permission, so only the code tells them apart.
     */
    private static final int REQUEST_GRANTSDPERMISSION = 1;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};


    /**
     * The class holds only static helpers and is never instantiated.
     */
    private QualificationSupplementActivityPermissionsDispatcher() {
    }

    /**
     * The storage path has no rationale step and no pending object; its result case calls the
     * no-argument grantSDPermission directly.
     */
    static void grantSDPermissionWithCheck(QualificationSupplementActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }
    }

    private static final int REQUEST_TAKEPIC = 2;

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    /**
     * Static slot for the one outstanding take-picture request; a second call before the result
     * arrives replaces the first. Example: takePicWithCheck(activity, 2) without camera permission
     * stores a request holding type 2, and a later grant runs activity.takePic(2).
     */
    private static GrantableRequest PENDING_TAKEPIC;

    static void takePicWithCheck(QualificationSupplementActivity target, int type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
            // When Android reports that a rationale should be shown, typically after an earlier
            // denial, the pending request goes to showRationaleForRecord, which continues through
            // proceed or cancel. Otherwise the system dialog opens directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
                target.showRationaleForRecord(PENDING_TAKEPIC);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    private static final int REQUEST_SELECTPIC = 3;

    private static final String[] PERMISSION_SELECTPIC = new String[] {"android.permission.CAMERA"};

    private static GrantableRequest PENDING_SELECTPIC;

    static void selectPicWithCheck(QualificationSupplementActivity target, int type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPIC)) {
            target.selectPic(type);
        } else {
            PENDING_SELECTPIC = new SelectPicPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPIC)) {
                target.showRationaleForRecord(PENDING_SELECTPIC);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SELECTPIC, REQUEST_SELECTPIC);
            }
        }
    }

    /**
     * Results come back here by request code; an unknown code is ignored.
     */
    static void onRequestPermissionsResult(QualificationSupplementActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // Apps targeting below API 23 receive permissions at install time, so grantResults
                // is not trusted and the real state is rechecked. For storage, a missing
                // permission just ends here.
                if(target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSDPERMISSION)){
                    return;
                }
                // verifyPermissions passes only when every result is granted; a storage denial
                // triggers nothing further.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();
                }
                break;
            case REQUEST_TAKEPIC:
                if(target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)){
                    target.onCallPhoneDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_TAKEPIC != null) {
                        PENDING_TAKEPIC.grant();
                    }
                } else {
                    target.onCallPhoneDenied();
                }
                // Cleared after both grant and denial, so a later result cannot run an old action.
                PENDING_TAKEPIC = null;
                break;
            case REQUEST_SELECTPIC:
                if(target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPIC)){
                    target.onCallPhoneDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_SELECTPIC != null) {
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
     * Holds a WeakReference because the request sits in a static field, where a strong reference
     * would keep a destroyed activity reachable. Each callback returns silently once the activity
     * is gone.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {
        private final WeakReference<QualificationSupplementActivity> weakTarget;

        private final int type;

        private TakePicPermissionRequest(QualificationSupplementActivity target, int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            // Issues the system request again with the same code, so the answer lands in the
            // REQUEST_TAKEPIC case.
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale reports a denial through the same callback a refused dialog
            // uses.
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
    }

    /**
     * Same shape as TakePicPermissionRequest, but tied to PENDING_SELECTPIC, REQUEST_SELECTPIC and
     * selectPic.
     */
    private static final class SelectPicPermissionRequest implements GrantableRequest {
        private final WeakReference<QualificationSupplementActivity> weakTarget;

        private final int type;

        private SelectPicPermissionRequest(QualificationSupplementActivity target, int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPIC, REQUEST_SELECTPIC);
        }

        @Override
        public void cancel() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            QualificationSupplementActivity target = weakTarget.get();
            if (target == null) return;
            target.selectPic(type);
        }
    }
}
