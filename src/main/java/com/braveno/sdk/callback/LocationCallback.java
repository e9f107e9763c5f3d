/*
 * LocationHelper sends a Location here, or reports that none is available.
 */
package com.braveno.sdk.callback;

import android.location.Location;

public interface LocationCallback {
    void onLocationReceived(Location location);

    void onNoLocation();
}
