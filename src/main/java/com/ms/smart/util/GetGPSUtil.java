package com.ms.smart.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known position, and the address it lies in. Callers ask for the location
 * permissions first.
 */
public class GetGPSUtil {

    private static final GetGPSUtil INSTANCE = new GetGPSUtil();

    public static GetGPSUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The freshest last known position of any enabled provider, or null.
     */
    public Location getLocality(Context context) {
        if (context == null) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /**
     * The address (province in adminArea, city in locality, district in subLocality) of the last
     * known position, or null when there is no position or no address for it.
     */
    public Address getLocalityCity(Context context) {
        Location location = getLocality(context);
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
