/*
 * Handles the storage and camera runtime permissions for AuthPicFragment and calls back into the
 * fragment for the action, the rationale and the denial messages. Each WithCheck method acts at
 * once when the permission is held; otherwise it prompts under request code 16 or 17. The
 * fragment's onRequestPermissionsResult passes results here so the code can be matched to the
 * right branch. The camera path keeps its request, together with the tile type, in a static field
 * until the answer arrives, then clears it.
 */
package com.ms.smart.fragment.auth;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthPicFragmentPermissionsDispatcher {

  /**
   * Codes 16 and 17 differ from the 14 and 15 used by AuthFlowZfbFragmentPermissionsDispatcher, so
   * each dispatcher's switch matches only its own prompts.
   */
  private static final int REQUEST_GRANTSDPERMISSION = 16;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 17;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * Static, so only one camera request can wait at a time; a new tap before the answer overwrites
   * the saved type.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private AuthPicFragmentPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(AuthPicFragment target) {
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

  static void takePicWithCheck(AuthPicFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      // Saved before prompting so the result handler can later run takePic with this tile's type.
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(AuthPicFragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
      // Apps targeting below API 23 have no runtime answer to read, so the permission held right
      // now decides the outcome.
      if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GRANTSDPERMISSION)) {
        	target.showDeniedForSD();
      return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantSDPermission();
      } else {
        // No rationale due after a denial means the user chose never to be asked again.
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
      // Cleared after every camera result, granted or denied, so a stale type cannot be used by a
      // later result.
      PENDING_TAKEPIC = null;
      break;
      default:
      break;
    }
  }

  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak reference: if the fragment is gone by the time the rationale is answered, proceed and
     * cancel do nothing.
     */
    private final WeakReference<AuthPicFragment> weakTarget;

    private GrantSDPermissionPermissionRequest(AuthPicFragment target) {
      this.weakTarget = new WeakReference<AuthPicFragment>(target);
    }

    @Override
    public void proceed() {
      AuthPicFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
      AuthPicFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    private final WeakReference<AuthPicFragment> weakTarget;

    private final int type;

    private TakePicPermissionRequest(AuthPicFragment target, int type) {
      this.weakTarget = new WeakReference<AuthPicFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      AuthPicFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      AuthPicFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      // Only grant runs the camera action; proceed just asks the system again.
      AuthPicFragment target = weakTarget.get();
      if (target == null) return;
      target.takePic(type);
    }
  }
}
