/*
 * Runs the fragment's storage start-up call and its camera launch only after runtime permission
 * checks. Each WithCheck method calls the target directly when the permission is held. Otherwise
 * it either passes a request object to the fragment's rationale hook or asks the system, using
 * request code 16 for storage and 17 for the camera. The fragment forwards its permission results
 * here, and they are routed to the granted, denied or never-ask handlers. A camera request waiting
 * on the system dialog is kept in a static field, so its slot type is still known when the result
 * arrives.
 */
package com.ms.smart.fragment.loan;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoanImproveFragmentPermissionsDispatcher {
  /**
   * The two request codes must differ and must match the cases in onRequestPermissionsResult.
   */
  private static final int REQUEST_GRANTSDPERMISSION = 16;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 17;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * Holds at most one pending camera request; a second click before the result arrives replaces
   * it.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private LoanImproveFragmentPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(LoanImproveFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
      target.grantSDPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
        target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
      }
    }
  }

  static void takePicWithCheck(LoanImproveFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      // Stored before either branch, so the result handler can grant it later with the original
      // slot type.
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(LoanImproveFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
      // For apps targeting below API 23 the result array is not used; the current permission state
      // decides, and a missing permission goes straight to the denied handler.
      if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
          target.showDeniedForSD();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantSDPermission();
        } else {
          // A refusal after which the system no longer offers a rationale means the user chose not
          // to be asked again.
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
        // Cleared after every camera result, so a later result cannot reuse an old slot type.
        PENDING_TAKEPIC = null;
      break;
      default:
      break;
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    /**
     * Weak reference, so a pending request does not keep a destroyed fragment alive; each method
     * returns quietly if the fragment is gone.
     */
    private final WeakReference<LoanImproveFragment> weakTarget;

    private final int type;

    private TakePicPermissionRequest(LoanImproveFragment target, int type) {
      this.weakTarget = new WeakReference<LoanImproveFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      LoanImproveFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      LoanImproveFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      LoanImproveFragment target = weakTarget.get();
      if (target == null) return;
      target.takePic(type);
    }
  }

  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<LoanImproveFragment> weakTarget;

    private  GrantSDPermissionPermissionRequest(LoanImproveFragment target) {
      this.weakTarget = new WeakReference<LoanImproveFragment>(target);
    }

    @Override
    public void proceed() {
      LoanImproveFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
      LoanImproveFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }
  }
}
