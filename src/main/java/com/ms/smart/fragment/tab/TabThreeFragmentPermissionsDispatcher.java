/*
 * Gates the screenshot in TabThreeFragment behind the read-external-storage permission.
 * viewCaptureWithCheck captures at once when the permission is held. Otherwise it parks a request
 * in a static field and asks the system, directly or through the fragment's rationale hook. The
 * fragment forwards results here: request code 25 either grants the parked request, running the
 * capture with its original silence flag, or shows a denial message.
 */
package com.ms.smart.fragment.tab;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TabThreeFragmentPermissionsDispatcher {

  private static final int REQUEST_VIEWCAPTURE = 25;

  private static final String[] PERMISSION_VIEWCAPTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * One pending request shared by all fragment instances. A newer check replaces an older one, so
   * only the latest silence flag survives.
   */
  private static GrantableRequest PENDING_VIEWCAPTURE;

  private TabThreeFragmentPermissionsDispatcher() {
  }

  static void viewCaptureWithCheck(TabThreeFragment target, boolean silence) {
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

  static void onRequestPermissionsResult(TabThreeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_VIEWCAPTURE:
        // For a target SDK below 23, the grant array is not consulted and the permission is
        // checked directly. When it is missing, denial is shown and the method returns without
        // clearing the pending request.
        if ((target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE))) {
          target.showDeniedForSD();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if(PENDING_VIEWCAPTURE != null)
            PENDING_VIEWCAPTURE.grant();
        } else {
          // After a denial, no rationale being wanted means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
            target.showNeverAskForSD();
          } else {
            target.showDeniedForSD();
          }
        }
        // Cleared after every handled result, so a later result with no new check grants nothing.
        PENDING_VIEWCAPTURE = null;
        break;
      default:
        break;
    }
  }

  private static final class ViewCapturePermissionRequest implements GrantableRequest {

    /**
     * Held weakly so the static pending request does not keep a destroyed fragment alive. Each
     * callback does nothing once the fragment is gone.
     */
    private final WeakReference<TabThreeFragment> weakTarget;
    private final boolean silence;//是否静默
    private ViewCapturePermissionRequest(TabThreeFragment target, boolean silence) {
      this.weakTarget = new WeakReference<TabThreeFragment>(target);
      this.silence = silence;
    }

    @Override
    public void proceed() {
      TabThreeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
    }

    @Override
    public void cancel() {
      TabThreeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForSD();
    }

    @Override
    public void grant() {
      TabThreeFragment target = weakTarget.get();
      if (target == null) return;
      target.viewCapture(silence);
    }
  }
}
