/*
 * Routes the storage and camera permission checks for AuthFlowZfbFragment through the runtime
 * permission flow and back into the fragment. Each entry method runs the action at once when the
 * permission is already held. Otherwise it either hands the fragment a request object for a
 * rationale or asks the system directly under its own request code. The fragment passes its
 * permission results to onRequestPermissionsResult, where the request code picks the branch and
 * the outcome leads to the action, a denied message or a never-ask message. The camera path keeps
 * its request in a static field so the photo type survives until the answer arrives.
 */
package com.ms.smart.fragment.auth;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthFlowZfbFragmentPermissionsDispatcher {

  /**
   * Codes 14 and 15 must differ from each other so onRequestPermissionsResult can tell which
   * prompt produced the result.
   */
  private static final int REQUEST_GRANTSDPERMISSION = 14;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 15;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * Shared across calls: set before a camera prompt and read then cleared when its result comes
   * in, so a second prompt before the first is answered replaces the saved type.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private AuthFlowZfbFragmentPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(AuthFlowZfbFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
      target.grantSDPermission();
    } else {
      // A rationale is due when the user has denied before; the fragment then decides whether to
      // call proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
        target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
      }
    }
  }

  static void takePicWithCheck(AuthFlowZfbFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(AuthFlowZfbFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
      // Apps targeting below API 23 have no runtime answer to read, so the permission held right
      // now decides the outcome, and a missing one counts as denied.
      if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
        	target.showDeniedForSD();
      return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantSDPermission();
      } else {
        // A denial with no rationale due means the user chose not to be asked again, so the
        // never-ask message is shown instead of the plain denied one.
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
          // A grant runs takePic with the type saved when the prompt began; the null check skips
          // this when no camera request is pending.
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
      PENDING_TAKEPIC = null;
      break;
      default:
      break;
    }
  }

  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale still waiting for the user does not keep the fragment alive;
     * proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<AuthFlowZfbFragment> weakTarget;

    private GrantSDPermissionPermissionRequest(AuthFlowZfbFragment target) {
      this.weakTarget = new WeakReference<AuthFlowZfbFragment>(target);
    }

    @Override
    public void proceed() {
      AuthFlowZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
      AuthFlowZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    private final WeakReference<AuthFlowZfbFragment> weakTarget;

    /**
     * Photo type handed back to takePic when the permission is granted.
     */
    private final int type;

    private TakePicPermissionRequest(AuthFlowZfbFragment target, int type) {
      this.weakTarget = new WeakReference<AuthFlowZfbFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      AuthFlowZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      AuthFlowZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      AuthFlowZfbFragment target = weakTarget.get();
      if (target == null) return;
      target.takePic(type);
    }
  }
}
