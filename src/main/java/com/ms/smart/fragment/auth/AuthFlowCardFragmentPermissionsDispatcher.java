/*
 * Runs takePic only once the CAMERA permission is held. If it is already held, takePicWithCheck
 * calls takePic straight away. Otherwise it saves a pending request in the static PENDING_TAKEPIC
 * and either shows the fragment's rationale or asks the system with code 11.
 * onRequestPermissionsResult then either grants the pending request, which calls takePic with the
 * saved type, or reports denial.
 */
package com.ms.smart.fragment.auth;

import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AuthFlowCardFragmentPermissionsDispatcher {

  /**
   * Must match the case in onRequestPermissionsResult, or results would be ignored.
   */
  private static final int REQUEST_TAKEPIC = 11;

  private static final String[] PERMISSION_TAKEPIC = new String[] {"android.permission.CAMERA"};

  /**
   * One static slot, so a second check before a result arrives replaces the first pending request.
   */
  private static GrantableRequest PENDING_TAKEPIC;

  private AuthFlowCardFragmentPermissionsDispatcher() {
  }

  static void takePicWithCheck(final AuthFlowCardFragment target, int type) {
    Context context = target.getActivity();
    if (PermissionUtils.hasSelfPermissions(context, PERMISSION_TAKEPIC)) {
      target.takePic(type);
    }else {
      PENDING_TAKEPIC = new AuthFlowCardFragmentPermissionsDispatcher.TakePicPermissionRequest(target, type);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
        target.showRationaleForRecord(PENDING_TAKEPIC);
      } else {
        target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
      }
    }

  }

  static void onRequestPermissionsResult(final AuthFlowCardFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPIC:
        // For apps targeting below Android M, the actual permission state is checked instead of
        // trusting grantResults.
        if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M &&
            !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
          target.onCallPhoneDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result arriving when no request is pending.
          if (PENDING_TAKEPIC != null) {
            PENDING_TAKEPIC.grant();
          }
        } else {
          target.onCallPhoneDenied();
        }
        // Reached on both branches of the grant check, so a finished request is not granted twice.
        PENDING_TAKEPIC = null;
        break;
      default:
        break;
    }
  }

  private static final class TakePicPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a pending request does not keep a destroyed fragment in memory.
     */
    private final WeakReference<AuthFlowCardFragment> weakTarget;
    private final int type;
    private TakePicPermissionRequest(AuthFlowCardFragment target, int type) {
      this.weakTarget = new WeakReference<>(target);
      this.type = type;
    }

    @Override
        public void proceed() {
            AuthFlowCardFragment target = weakTarget.get();
            // If the fragment has been collected, each callback does nothing.
            if (target == null) return;
            target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }

        @Override
        public void cancel() {
            AuthFlowCardFragment target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }

        @Override
        public void grant() {
            AuthFlowCardFragment target = weakTarget.get();
            if (target == null) return;
            target.takePic(type);
        }
  }
}
