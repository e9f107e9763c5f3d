/*
 * Handles the fine-location runtime permission, under request code 18, that gates
 * WelcomeFragment's checkLocationPersim step. checkLocationPersimWithCheck either runs the step at
 * once, goes through the fragment's rationale hook, or asks the system. onRequestPermissionsResult
 * then maps the answer to the step itself, showDeniedForSD or showNeverAskForSD. A private request
 * object lets the rationale hook proceed or cancel later without holding the fragment strongly.
 */
package com.ms.smart.fragment.login;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeFragmentPermissionsDispatcher {
  private static final int REQUEST_CHECKLOCATIONPERSIM = 18;

  private static final String[] PERMISSION_CHECKLOCATIONPERSIM = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private WelcomeFragmentPermissionsDispatcher() {
  }

  static void checkLocationPersimWithCheck(WelcomeFragment target) {
    // When the permission is already granted, the step runs synchronously with no prompt.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CHECKLOCATIONPERSIM)) {
      target.checkLocationPersim();
    } else {
      // After an earlier refusal the rationale hook decides; WelcomeFragment's hook proceeds at
      // once.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_CHECKLOCATIONPERSIM)) {
        target.showRationaleForSD(new CheckLocationPersimPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_CHECKLOCATIONPERSIM, REQUEST_CHECKLOCATIONPERSIM);
      }
    }
  }

  static void onRequestPermissionsResult(WelcomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKLOCATIONPERSIM:
        // For apps targeting below Android 6.0, the current permission state is checked instead of
        // grantResults, and an absent permission counts as denied.
        if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CHECKLOCATIONPERSIM)) {
          target.showDeniedForSD();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkLocationPersim();
        } else {
          // No rationale after a refusal means the user chose not to be asked again, so the answer
          // goes to showNeverAskForSD.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_CHECKLOCATIONPERSIM)) {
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

  private static final class CheckLocationPersimPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed fragment alive. proceed and
     * cancel do nothing once the fragment has been collected.
     */
    private final WeakReference<WelcomeFragment> weakTarget;

    private CheckLocationPersimPermissionRequest(WelcomeFragment target) {
      this.weakTarget = new WeakReference<WelcomeFragment>(target);
    }

    @Override
    public void proceed() {
      WelcomeFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_CHECKLOCATIONPERSIM, REQUEST_CHECKLOCATIONPERSIM);
    }

    @Override
    public void cancel() {
      WelcomeFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedForSD();
    }
  }
}
