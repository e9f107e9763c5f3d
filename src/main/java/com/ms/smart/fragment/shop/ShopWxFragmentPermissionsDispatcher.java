/*
 * Gates ShopWxFragment.viewCapture behind the storage permission. viewCaptureWithCheck captures at
 * once when the permission is held. Otherwise it saves the call and its needShare flag in the
 * static PENDING_VIEWCAPTURE, then either asks the fragment for a rationale or requests the
 * permission with code 21. onRequestPermissionsResult, fed by the fragment, grants the pending
 * request on success or reports the denial, then clears the pending slot except on the pre-23
 * branch.
 */
package com.ms.smart.fragment.shop;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopWxFragmentPermissionsDispatcher {
  private static final int REQUEST_VIEWCAPTURE = 21;

  private static final String[] PERMISSION_VIEWCAPTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Holds a single pending request; a second check made before the result arrives replaces the
   * first.
   */
  private static GrantableRequest PENDING_VIEWCAPTURE;

  private ShopWxFragmentPermissionsDispatcher() {
  }

  static void viewCaptureWithCheck(ShopWxFragment target, boolean needShare) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
      target.viewCapture(needShare);
    } else {
      PENDING_VIEWCAPTURE = new ViewCapturePermissionRequest(target,needShare);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
        target.showRationaleForSD(PENDING_VIEWCAPTURE);
      } else {
        target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
      }
    }
  }

  static void onRequestPermissionsResult(ShopWxFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_VIEWCAPTURE:
        // Below target SDK 23 the grant array is not consulted; the permission is checked
        // directly, and a missing permission is reported as denied.
        if (target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
          target.showDeniedForSD();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_VIEWCAPTURE != null) {
            PENDING_VIEWCAPTURE.grant();
          }
        } else {
          // No rationale after a denial means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
            target.showNeverAskForSD();
          } else {
            target.showDeniedForSD();
          }
        }
        PENDING_VIEWCAPTURE = null;
        break;
      default:
        break;
    }
  }

  private static final class ViewCapturePermissionRequest implements GrantableRequest {
    /**
     * A weak reference so a pending request does not keep the fragment alive; each callback does
     * nothing once the fragment has been collected.
     */
    private final WeakReference<ShopWxFragment> weakTarget;
    private final boolean needShare;
    private ViewCapturePermissionRequest(ShopWxFragment target,boolean needShare) {
      this.weakTarget = new WeakReference<ShopWxFragment>(target);
      this.needShare = needShare;
    }

    @Override
    public void proceed() {
      ShopWxFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
    }

    @Override
    public void cancel() {
      ShopWxFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForSD();
    }

    @Override
    public void grant() {
      ShopWxFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.viewCapture(needShare);
    }
  }
}
