// Stand-in for Megvii's LivenessLicenseManager: the licence check always refuses.
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** 0: no valid licence. */
    public long checkCachedLicense() {
        return 0;
    }
}
