/*
 * Gates DealResultFragment.doShare behind the WRITE_EXTERNAL_STORAGE permission. doShareWithCheck
 * runs doShare at once when the permission is held; otherwise it offers a rationale or asks the
 * system with request code 8. The fragment forwards onRequestPermissionsResult here, where that
 * code leads to doShare or a denial message. A rationale request keeps only a weak reference to
 * the fragment.
 */
package com.ms.smart.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DealResultFragmentPermissionsDispatcher {
  /**
   * This code must match between requestPermissions and the result switch; any other code is
   * ignored.
   */
  private static final int REQUEST_DOSHARE = 8;

  private static final String[] PERMISSION_DOSHARE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private DealResultFragmentPermissionsDispatcher() {
  }

  static void doShareWithCheck(DealResultFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOSHARE)) {
      target.doShare();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_DOSHARE)) {
        target.showRationaleForSD(new DoSharePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOSHARE, REQUEST_DOSHARE);
      }
    }
  }

  static void onRequestPermissionsResult(DealResultFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSHARE:
        // With a target SDK below 23 the grant array is not relied on; the permission is checked
        // directly and, if it is missing, only the denial message is shown.
        if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOSHARE))) {
          target.showDeniedForSD();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doShare();
        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_DOSHARE)) {
            target.showNeverAskForSD();
          } else {
            target.showDeniedForSD();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class DoSharePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed and
     * cancel do nothing once it is collected.
     */
    private final WeakReference<DealResultFragment> weakTarget;

    private DoSharePermissionRequest(DealResultFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      DealResultFragment target = weakTarget.get();
      if (target == null){
        return ;
      }
      target.requestPermissions(PERMISSION_DOSHARE, REQUEST_DOSHARE);
    }

    @Override
    public void cancel() {
      DealResultFragment target = weakTarget.get();
      if (target == null){
        return ;
      }
      target.showDeniedForSD();
    }
  }
}
