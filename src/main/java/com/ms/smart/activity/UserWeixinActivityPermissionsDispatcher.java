/*
 * Gates the storage and camera permission checks for UserWeixinActivity. Each WithCheck method
 * runs the activity's action at once if the permission is already held. Otherwise it either hands
 * a request object to the activity's rationale method or asks the system directly. The activity
 * forwards onRequestPermissionsResult here, where the request code selects the grant, denial or
 * never-ask callback. For pictures, the pending request keeps the type, so a later grant can
 * replay takePic(type).
 */
package com.ms.smart.activity;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserWeixinActivityPermissionsDispatcher {

  /**
   * Request codes 5 and 6 tell the two permission flows apart in onRequestPermissionsResult.
   */
  private static final int REQUEST_GRANTSDPERMISSION = 5;

  private static final String[] PERMISSION_GRANTSDPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPIC = 6;

  private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA"};

  /**
   * Static slot for the single pending picture request. It is set before asking and cleared after
   * any REQUEST_TAKEPIC result, so a newer call overwrites an older one.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private UserWeixinActivityPermissionsDispatcher() {
  }

  static void grantSDPermissionWithCheck(UserWeixinActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSDPERMISSION)) {
      target.grantSDPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTSDPERMISSION)) {
        target.showRationaleForSD(new GrantSDPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
      }
    }
  }

  static void takePicWithCheck(UserWeixinActivity target, int type) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      // Saved before either branch, so the result handler can grant it after the system prompt.
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
        target.showRationaleForCamera(PENDING_TAKEPIC);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(UserWeixinActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GRANTSDPERMISSION:
        // For apps targeting below API 23 (M), the actual permission state is checked instead of
        // relying on grantResults.
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTSDPERMISSION)) {
          target.showDeniedForSD();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.grantSDPermission();
        } else  {
          // If no rationale is due after a denial, the user chose not to be asked again, so the
          // never-ask message is shown.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GRANTSDPERMISSION)) {
            target.showNeverAskForSD();
          } else {
            target.showDeniedForSD();
          }
        }
        break;
      case REQUEST_TAKEPIC:
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
          target.showDeniedForCamera();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The slot is null when nothing is pending, for example when a result arrives after the
          // slot was cleared.
          if (PENDING_TAKEPIC != null) {
            PENDING_TAKEPIC.grant();
          }
        } else  {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        // Cleared on every outcome, so a stale type is never replayed.
        PENDING_TAKEPIC = null;
        break;
      default:
        break;
    }
  }

  private static final class GrantSDPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive. Every method does
     * nothing once the activity has been collected.
     */
    private final WeakReference<UserWeixinActivity> weakTarget;

    private GrantSDPermissionPermissionRequest(UserWeixinActivity target) {
      this.weakTarget = new WeakReference<UserWeixinActivity>(target);
    }

    @Override
    public void proceed() {
      UserWeixinActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GRANTSDPERMISSION, REQUEST_GRANTSDPERMISSION);
    }

    @Override
    public void cancel() {
      UserWeixinActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    private final WeakReference<UserWeixinActivity> weakTarget;

    private final int type;

    private TakePicPermissionRequest(UserWeixinActivity target, int type) {
      this.weakTarget = new WeakReference<UserWeixinActivity>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      UserWeixinActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      UserWeixinActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      UserWeixinActivity target = weakTarget.get();
      if (target == null) return;
      // Replays the pick with the type saved when the check was made.
      target.takePic(type);
    }
  }
}
