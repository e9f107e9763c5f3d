/*
 * Runs the fragment's viewCapture only once READ_EXTERNAL_STORAGE is held. viewCaptureWithCheck
 * captures at once if the permission is granted. Otherwise it stores a pending request and either
 * lets the fragment show a rationale or asks the system directly. onRequestPermissionsResult,
 * called from the fragment, then grants the pending capture or reports the denial, and clears it.
 */
package com.ms.smart.fragment.tab;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopFragmentPermissionsDispatcher {

  /**
   * The same code is passed to requestPermissions and matched in onRequestPermissionsResult; other
   * codes are ignored.
   */
  private static final int REQUEST_VIEWCAPTURE = 24;

  private static final String[] PERMISSION_VIEWCAPTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Static single slot, so a second check made before a result arrives replaces the first.
   */
  private static GrantableRequest PENDING_VIEWCAPTURE;

  private ShopFragmentPermissionsDispatcher() {
  }

  static void viewCaptureWithCheck(ShopFragment target, boolean slient) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
      target.viewCapture(slient);
    } else {
      PENDING_VIEWCAPTURE = new ViewCapturePermissionRequest(target, slient);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
              PERMISSION_VIEWCAPTURE)) {
        target.showRationaleForSD(PENDING_VIEWCAPTURE);
      } else {
        target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
      }
    }
  }

  static void onRequestPermissionsResult(ShopFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_VIEWCAPTURE:
        // Below target SDK 23 there is no runtime grant result to trust, so the permission is
        // checked directly.
        if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils
            .hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE))) {
          target.showDeniedForSD();
          return;
        } else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PENDING_VIEWCAPTURE != null) {
              PENDING_VIEWCAPTURE.grant();
            }
          } else {
            // If no rationale is offered after a denial, the user chose not to be asked again.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
                PERMISSION_VIEWCAPTURE)) {
              target.showNeverAskForSD();
            } else {
              target.showDeniedForSD();
            }
          }
        }
        PENDING_VIEWCAPTURE = null;
        break;
      default:
        break;
    }
  }

  private static final class ViewCapturePermissionRequest implements GrantableRequest {

    private final boolean slient;

    /**
     * A weak reference, so the pending request does not keep a destroyed fragment alive; each
     * method does nothing once the fragment is gone.
     */
    private final WeakReference<ShopFragment> weakTarget;

    private ViewCapturePermissionRequest(ShopFragment target, boolean slient) {
      this.weakTarget = new WeakReference<ShopFragment>(target);
      this.slient = slient;
    }

    @Override
    public void proceed() {
      ShopFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
    }

    @Override
    public void cancel() {
      ShopFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForSD();
    }

    @Override
    public void grant() {
      ShopFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.viewCapture(slient);
    }
  }
}
