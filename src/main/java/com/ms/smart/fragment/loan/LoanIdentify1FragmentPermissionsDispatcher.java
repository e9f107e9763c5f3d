/*
 * Gates three fragment actions behind Android runtime permission checks: writing external storage,
 * taking a picture and picking a contact. Each *WithCheck method runs the action at once when the
 * permission is already held. Otherwise it either hands the fragment a request object so a
 * rationale can be shown first, or asks the system directly. The system's answer comes back
 * through onRequestPermissionsResult, matched by request code. Camera and contact flows keep their
 * argument in static pending request objects so the original type or reqCode can be replayed after
 * a grant, while the storage flow calls grantSDPermission directly.
 */
package com.ms.smart.fragment.loan;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoanIdentify1FragmentPermissionsDispatcher {
    /**
     * Request codes 13 to 15 tell the three flows apart in onRequestPermissionsResult, so the
     * fragment has to pass its results here with the code unchanged.
     */
    private static final int REQUEST_GRANTSDPERMISSION = 13;

    private static final int REQUEST_TAKEPIC = 14;

    private static final int REQUEST_PICKCONTACT = 15;

    private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_PICKCONTACT = new String[] {"android.permission.READ_CONTACTS"};

    /**
     * One slot shared by every fragment instance: a second takePicWithCheck before the result
     * arrives replaces the first pending type.
     */
    private static GrantableRequest PENDING_TAKEPIC;

    private static GrantableRequest PENDING_PICKCONTACT;

    private LoanIdentify1FragmentPermissionsDispatcher() {
    }

    /**
     * There are three outcomes: run the action now, show a rationale whose proceed() asks later,
     * or ask the system straight away.
     */
    static void grantSDPermissionWithCheck(LoanIdentify1Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            target.grantSDPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
            // No pending object is stored here because grantSDPermission takes no argument, so the
            // result handler can call it directly.
            target.showRationaleForSD(new LoanIdentify1FragmentPermissionsDispatcher.GrantSDPermissionPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }
    }

    static void takePicWithCheck(LoanIdentify1Fragment target, int type) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
            target.takePic(type);
        } else {
            // Stored before both branches, so the type survives whether the system is asked now or
            // after the rationale's proceed().
            PENDING_TAKEPIC = new LoanIdentify1FragmentPermissionsDispatcher.TakePicPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
                target.showRationaleForCamera(PENDING_TAKEPIC);
            } else {
                target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
            }
        }
    }

    static void pickContactWithCheck(LoanIdentify1Fragment target, int reqCode) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKCONTACT)) {
            target.pickContact(reqCode);
        } else {
            PENDING_PICKCONTACT = new LoanIdentify1FragmentPermissionsDispatcher.PickContactPermissionRequest(target, reqCode);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_PICKCONTACT)) {
                target.showRationaleForContact(PENDING_PICKCONTACT);
            } else {
                target.requestPermissions(PERMISSION_PICKCONTACT, REQUEST_PICKCONTACT);
            }
        }
    }

    /**
     * Dispatches the system's answer by request code; unknown codes fall to default and are
     * ignored.
     */
    static void onRequestPermissionsResult(LoanIdentify1Fragment target, int requestCode, int[]grantResults) {
        switch (requestCode) {
            case REQUEST_GRANTSDPERMISSION:
                // For apps targeting below API 23 the grant array is not consulted; a missing
                // permission is treated as a plain denial.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
                    target.showDeniedForSD();
                }
                else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantSDPermission();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again, so the never-ask callback is used instead of the normal denied one.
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
                    // On a grant the stored request replays takePic with the type saved when the
                    // request began.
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
                // Cleared after both grant and denial so a later result cannot replay an old
                // request.
                PENDING_TAKEPIC = null;
                break;
            case REQUEST_PICKCONTACT:
                if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKCONTACT)) {
                    target.showDeniedForContact();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_PICKCONTACT != null) {
                        PENDING_PICKCONTACT.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_PICKCONTACT)) {
                        target.showNeverAskForContact();
                    } else {
                        target.showDeniedForContact();
                    }
                }
                PENDING_PICKCONTACT = null;
                break;
            default:
                break;
        }
    }

    /**
     * Passed to the fragment's rationale UI. proceed() asks the system, cancel() reports denial,
     * and grant() runs pickContact with the saved reqCode.
     */
    private static final class PickContactPermissionRequest implements GrantableRequest {
        private final WeakReference<LoanIdentify1Fragment> weakTarget;

        private final int reqCode;

        private PickContactPermissionRequest(LoanIdentify1Fragment target, int reqCode) {
            // Held weakly because the static pending field can outlive the fragment; each callback
            // returns silently once the fragment is gone.
            this.weakTarget = new WeakReference<>(target);
            this.reqCode = reqCode;
        }

        @Override
        public void proceed() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_PICKCONTACT, REQUEST_PICKCONTACT);
        }

        @Override
        public void cancel() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForContact();
        }

        @Override
        public void grant() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.pickContact(reqCode);
        }
    }

    /**
     * Same roles as the contact request, but grant() replays takePic with the saved type.
     */
    private static final class TakePicPermissionRequest implements GrantableRequest {
        private final WeakReference<LoanIdentify1Fragment> weakTarget;

        private final int type;

        private TakePicPermissionRequest(LoanIdentify1Fragment target, int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.takePic(type);
        }
    }

    /**
     * Implements only PermissionRequest with no grant(), because the storage success path calls
     * grantSDPermission directly.
     */
    private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<LoanIdentify1Fragment> weakTarget;

        private GrantSDPermissionPermissionRequest(LoanIdentify1Fragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
        }

        @Override
        public void cancel() {
            LoanIdentify1Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForSD();
        }
    }
}
