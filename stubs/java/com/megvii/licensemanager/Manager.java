// Stand-in for Megvii's licence Manager: no licence server is reachable, so no licence is ever granted.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {
    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
    }

    /** Always refused: nothing is fetched and the registered managers stay unlicensed. */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
