/*
 * Guards two fragment actions with Android runtime permissions: storage when the fragment is
 * created, and the camera before each photo. Each WithCheck method runs the action directly if the
 * permission is already held. Otherwise it hands a request object to the fragment's rationale
 * callback, or requests the permission with code 12 (storage) or 13 (camera).
 * onRequestPermissionsResult routes by that code to the action, the denied callback or the
 * never-ask callback. Between request and result, a pending camera request holding the photo type
 * is kept in a static field, so a grant resumes capture for the right tile.
 */
package com.ms.smart.fragment.auth;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthFlowCardZfbFragmentPermissionsDispatcher {
  private static final int REQUEST_GRANTSDPERMISSION = 12;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 13;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * One slot shared by every fragment instance. A newer camera request replaces an older pending
   * one, and the slot is cleared after each camera result.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private AuthFlowCardZfbFragmentPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(AuthFlowCardZfbFragment target) {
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

  static void takePicWithCheck(AuthFlowCardZfbFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      // Stored before the branch so that both the rationale path and the direct request path can
      // resume takePic with this type.
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(AuthFlowCardZfbFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
      // For apps targeting below API 23, grantResults is not relied on; the actual permission
      // state is rechecked, and if it is missing the denial is shown without reading the results.
      if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
        target.showDeniedForSD();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.grantSDPermission();
      } else {
        // A denial with no rationale requested means the user chose "don't ask again", so the
        // never-ask dialog is shown instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
          target.showNeverAskForSD();
        } else {
          target.showDeniedForSD();
        }
      }
      break;
      case REQUEST_TAKEPIC:
      if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showDeniedForCamera();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Resumes takePic with the stored type; nothing happens when no camera request is pending.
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
      // Cleared after grant and denial alike, so a stale type cannot be reused by a later result.
      PENDING_TAKEPIC = null;
      break;
      default:
      break;
    }
  }

  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a held request does not keep the fragment alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<AuthFlowCardZfbFragment> weakTarget;

    private GrantSDPermissionPermissionRequest(AuthFlowCardZfbFragment target) {
      this.weakTarget = new WeakReference<AuthFlowCardZfbFragment>(target);
    }

    @Override
    public void proceed() {
      AuthFlowCardZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
      AuthFlowCardZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }
  }

  /**
   * Adds grant, which runs takePic with the type captured when the camera permission was first
   * requested.
   */
  private static final class TakePicPermissionRequest implements GrantableRequest {
    private final WeakReference<AuthFlowCardZfbFragment> weakTarget;

    private final int type;

    private TakePicPermissionRequest(AuthFlowCardZfbFragment target, int type) {
      this.weakTarget = new WeakReference<AuthFlowCardZfbFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      AuthFlowCardZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      AuthFlowCardZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      AuthFlowCardZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.takePic(type);
    }
  }
}
