/*
 * Gates CompanyRegFragment's storage and camera actions behind runtime permissions using the
 * PermissionsDispatcher library. Each WithCheck method acts directly when the permission is held.
 * Otherwise it either gives a request object to the fragment's rationale method or asks the system
 * itself. The fragment forwards the system's answer to onRequestPermissionsResult, which tells the
 * two flows apart by request code (40 for storage, 41 for camera). The camera flow parks its slot
 * type in the static PENDING_TAKEPIC, so that an approval later can still open the camera for the
 * slot that was tapped.
 */
package com.ms.smart.fragment.upgrade;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompanyRegFragmentPermissionsDispatcher {
  private static final int REQUEST_GRANTSDPERMISSION = 40;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 41;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * Holds at most one outstanding camera request. A second tap before the result arrives
   * overwrites it, so only the latest slot type is granted.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private CompanyRegFragmentPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(CompanyRegFragment target) {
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

  static void takePicWithCheck(CompanyRegFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      // Stored before asking, so that grant() after approval can call takePic with this type.
      PENDING_TAKEPIC = new TakePicPermissionRequest(target,type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(CompanyRegFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
      // When the app targets an SDK below 23, the outcome is judged by an actual permission check
      // rather than by grantResults.
      if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION))) {
          target.showDeniedForSD();
      }
      // BEGIN_INCLUDE(grantResults)
      else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantSDPermission();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
          target.showNeverAskForSD();
        } else {
          target.showDeniedForSD();
        }
      }
      // END_INCLUDE(grantResults)
      break;
      case REQUEST_TAKEPIC:
      if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC))) {
          target.showDeniedForCamera();
          // This break skips the reset below, so PENDING_TAKEPIC keeps its value on this path.
          break;
      }
      // BEGIN_INCLUDE(grantResults)
      else if (PermissionUtils.verifyPermissions(grantResults)) {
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
      // Cleared after an approval or a denial, so a later result cannot replay an old request.
      PENDING_TAKEPIC = null;
      // END_INCLUDE(grantResults)
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment only weakly, so a pending request cannot keep a destroyed fragment alive.
   * Once the fragment is collected, proceed and cancel do nothing.
   */
  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<CompanyRegFragment> weakTarget;

     private GrantSDPermissionPermissionRequest(CompanyRegFragment target) {
      this.weakTarget = new WeakReference<CompanyRegFragment>(target);
     }

    @Override
    public void proceed() {
    CompanyRegFragment target = weakTarget.get();
    if (target == null) return;
    target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
    CompanyRegFragment target = weakTarget.get();
    if (target == null) return;
    target.showDeniedForSD();
    }
  }

  /**
   * Carries the slot type alongside the weak fragment reference. grant() opens the camera for that
   * slot, and proceed() asks for the camera permission again.
   */
  private static final class TakePicPermissionRequest implements GrantableRequest {
    private final WeakReference<CompanyRegFragment> weakTarget;
    private final int type;

    private TakePicPermissionRequest(com.ms.smart.fragment.upgrade.CompanyRegFragment target, int type) {
      this.weakTarget = new WeakReference<CompanyRegFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
    com.ms.smart.fragment.upgrade.CompanyRegFragment target = weakTarget.get();
    if (target == null) return;
    target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
    com.ms.smart.fragment.upgrade.CompanyRegFragment target = weakTarget.get();
    if (target == null) return;
    target.showDeniedForCamera();
    }

    @Override
    public void grant() {
    CompanyRegFragment target = weakTarget.get();
    if (target == null) return;
    // Runs the capture that was blocked, using the type stored when the slot was tapped.
    target.takePic(type);
    }
  }
}
