/*
 * Gates the fragment's view capture behind the external-storage read permission using the
 * permissions.dispatcher helpers. viewCaptureWithCheck runs the capture at once if the permission
 * is already held. Otherwise it stores a pending request in a static field and asks the system,
 * optionally after a rationale. onRequestPermissionsResult later grants the request or reports the
 * denial, then clears that field. The pending request holds the fragment weakly, so once the
 * fragment is collected its callbacks do nothing.
 */
package com.ms.smart.fragment.nocardpay;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TdCodeFragmentPermissionsDispatcher {
  /**
   * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
   * result carries this same code.
   */
  private static final int REQUEST_VIEWCAPTURE = 19;

  private static final String[] PERMISSION_VIEWCAPTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Shared between the check and the result callback. It is set before asking, so a grant can
   * replay the capture with its original flag, and it is cleared after each runtime-permission
   * result.
   */
  private static GrantableRequest PENDING_VIEWCAPTURE;

  private TdCodeFragmentPermissionsDispatcher() {
  }

  static void viewCaptureWithCheck(TdCodeFragment target, boolean isSaveOrSharecode) {
    /*已有权限则直接执行，否则进入权限申请流程*/
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
      target.viewCapture(isSaveOrSharecode);
    } else {
      // Stored even when the rationale is shown, because the rationale UI calls proceed or cancel
      // on this object.
      TdCodeFragmentPermissionsDispatcher.PENDING_VIEWCAPTURE = new ViewCapturePermissionRequest(target, isSaveOrSharecode);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
        /*是否显示对话框*/
        target.showRationaleForSD(TdCodeFragmentPermissionsDispatcher.PENDING_VIEWCAPTURE);
      } else {
        target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
      }
    }
  }

  static void onRequestPermissionsResult(TdCodeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_VIEWCAPTURE:
        // For apps targeting below API 23, grantResults is not used; the real permission state is
        // read instead, and a missing permission is reported as denied.
        if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23) && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
          target.showDeniedForSD();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (TdCodeFragmentPermissionsDispatcher.PENDING_VIEWCAPTURE != null) TdCodeFragmentPermissionsDispatcher.PENDING_VIEWCAPTURE.grant();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_VIEWCAPTURE)) {
          target.showNeverAskForSD();
        } else {
          target.showDeniedForSD();
        }
        TdCodeFragmentPermissionsDispatcher.PENDING_VIEWCAPTURE = null;
        break;
      default:
            break;

    }
  }

  private static final class ViewCapturePermissionRequest implements GrantableRequest {
    private final WeakReference<TdCodeFragment> weakTarget;

    /**
     * Holds the isSaveOrSharecode flag so grant can pass it back to viewCapture.
     */
    private final boolean silence;

    private ViewCapturePermissionRequest(TdCodeFragment target, boolean isSaveOrSharecode) {
      this.weakTarget = new WeakReference<TdCodeFragment>(target);
      this.silence = isSaveOrSharecode;
    }

    @Override
    public void proceed() {
      TdCodeFragment target = this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_VIEWCAPTURE, REQUEST_VIEWCAPTURE);
    }

    @Override
    public void cancel() {
      TdCodeFragment target = this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForSD();
    }

    @Override
    public void grant() {
      TdCodeFragment target = this.weakTarget.get();
      if (target == null) {
        return;
      }
      target.viewCapture(this.silence);
    }
  }
}
