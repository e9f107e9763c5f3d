/*
 * Puts the fragment's screenshot save behind the READ_EXTERNAL_STORAGE runtime permission.
 * viewCaptureWithCheck captures at once if access is already held. Otherwise it stores a pending
 * request and either shows the rationale or asks the system. onRequestPermissionsResult, called
 * from the fragment's callback, then grants that pending request or reports the denial, and clears
 * it. The pending request sits in one static slot, so a second check before the answer replaces
 * the first.
 */
package com.ms.smart.fragment.tab;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TabTwoFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_VIEWCAPTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Results with any other request code are ignored.
   */
  private static final int REQUEST_VIEWCAPTURE = 26;

  private static GrantableRequest PENDING_VIEWCAPTURE;

  private TabTwoFragmentPermissionsDispatcher() {
  }

  static void viewCaptureWithCheck(TabTwoFragment target, boolean silence) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
      target.viewCapture(silence);
    } else {
      PENDING_VIEWCAPTURE = new ViewCapturePermissionRequest(target, silence);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
        target.showRationaleForSD(PENDING_VIEWCAPTURE);
      } else {
        target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
      }
    }
  }


  static void onRequestPermissionsResult(TabTwoFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_VIEWCAPTURE:
        // For apps targeting below Android 6.0, the grant array is not consulted; the permission
        // is simply rechecked, and if it is missing the denial message is shown.
        if ((target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
              && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE))) {
          target.showDeniedForSD();
              } else {

          if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PENDING_VIEWCAPTURE != null){
              PENDING_VIEWCAPTURE.grant();
            }
          } else {
            // After a denial, if the system will no longer show a rationale, the user has chosen
            // "don't ask again".
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
              target.showNeverAskForSD();
            } else {
              target.showDeniedForSD();
            }
          }
              PENDING_VIEWCAPTURE = null;
        }
        break;
      default:
        break;
    }
  }

  private static final class ViewCapturePermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a destroyed fragment in memory; each
     * method does nothing once the fragment is gone.
     */
    private final WeakReference<TabTwoFragment> weakTarget;

    private final boolean silence;

    private ViewCapturePermissionRequest(TabTwoFragment target, boolean silence) {
      this.weakTarget = new WeakReference<>(target);
      this.silence = silence;
    }

    @Override
    public void proceed() {
      TabTwoFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
    }

    @Override
    public void cancel() {
      TabTwoFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }

    @Override
    public void grant() {
      TabTwoFragment target = weakTarget.get();
      if (target == null) return;
      target.viewCapture(silence);
    }
  }
}
