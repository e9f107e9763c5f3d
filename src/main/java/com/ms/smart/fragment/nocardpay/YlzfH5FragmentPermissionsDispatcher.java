package com.ms.smart.fragment.nocardpay;

import permissions.dispatcher.PermissionUtils;

/**
 * Builds and checks the camera permission request for YlzfH5Fragment; the request code used must
 * match the case handled in onRequestPermissionsResult.
 */
final class YlzfH5FragmentPermissionsDispatcher {
    private static final int REQUEST_OPENCAMERA = 20;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private YlzfH5FragmentPermissionsDispatcher() {
    }

    static void openCameraWithCheck(YlzfH5Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            target.requestPermissions(PERMISSION_OPENCAMERA, 20);
        }
    }

    static void onRequestPermissionsResult(YlzfH5Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 20:
                // Opens the camera only if every grant result is granted; below target SDK 23 the
                // permission must also be held now. Otherwise the page's file input is answered.
                if ((target.getActivity().getApplicationInfo().targetSdkVersion >= 23 || PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) && PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                    return;
                }
                target.onCameraDenied();
                return;
            default:
        }
    }
}
