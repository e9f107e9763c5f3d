/*
 * Wraps takePic in a camera permission check. When the permission is held, takePic runs at once.
 * Otherwise a pending request holding the type is stored and either the fragment's rationale
 * dialog or the system prompt is shown. The fragment must forward onRequestPermissionsResult here:
 * a granted result runs the pending request's grant (takePic with the saved type), and a refused
 * one calls onCallPhoneDenied.
 */
package com.ms.smart.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadBankPicFragmentPermissionsDispatcher {
  /**
   * The same code is used to ask for the permission and to pick out its result.
   */
  private static final int REQUEST_TAKEPIC = 22;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * Static and single-slot, so a newer request replaces an older one that is still pending; it is
   * cleared after each result.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private UploadBankPicFragmentPermissionsDispatcher() {
  }

  static void takePicWithCheck(UploadBankPicFragment target, int type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic(type);
    } else {
      PENDING_TAKEPIC = new TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForRecord(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }
  }

  static void onRequestPermissionsResult(UploadBankPicFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPIC:
      // When the app targets a version below M, the permission is checked directly instead of
      // trusting grantResults.
      if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.onCallPhoneDenied();
        break;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_TAKEPIC != null) {
          PENDING_TAKEPIC.grant();
        }
      } else {
        target.onCallPhoneDenied();
      }
        // Cleared on both grant and denial, so a later result cannot reuse the old type.
        PENDING_TAKEPIC = null;
        break;
      default:
        break;
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a stored request does not keep the fragment alive; once the fragment is collected,
     * each callback returns without doing anything.
     */
    private final WeakReference<UploadBankPicFragment> weakTarget;

    private final int type;

    private TakePicPermissionRequest(UploadBankPicFragment target, int type) {
      this.weakTarget = new WeakReference<UploadBankPicFragment>(target);
      this.type = type;
    }

    @Override
    public void proceed() {
      UploadBankPicFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }

    @Override
    public void cancel() {
      UploadBankPicFragment target = weakTarget.get();
      if (target == null) return;
      target.onCallPhoneDenied();
    }

    @Override
    public void grant() {
      UploadBankPicFragment target = weakTarget.get();
      if (target == null) return;
      target.takePic(type);
    }
  }
}
