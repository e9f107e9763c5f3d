// Stand-in for Baidu location's BDLocation: one fix taken from Android's LocationManager, or a failure type.
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Coordinates, accuracy, speed, altitude and time come straight from the Android Location, so they
 * stay in the provider's own datum and are not converted to the coordinate type Baidu's SDK would
 * report; any provider other than GPS counts as TypeNetWorkLocation.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location location;
    private final Address address;

    /** A null location gives TypeCriteriaException with no coordinates. */
    BDLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
        if (location == null) locType = TypeCriteriaException;
        else locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public int getLocType() { return locType; }

    public String getTime() {
        long time = location != null ? location.getTime() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public double getLatitude() { return location != null ? location.getLatitude() : Double.MIN_VALUE; }

    public double getLongitude() { return location != null ? location.getLongitude() : Double.MIN_VALUE; }

    public float getRadius() { return location != null ? location.getAccuracy() : 0f; }

    public float getSpeed() { return location != null ? location.getSpeed() : 0f; }

    public double getAltitude() { return location != null ? location.getAltitude() : 0d; }

    public int getSatelliteNumber() {
        return location != null && location.getExtras() != null ? location.getExtras().getInt("satellites", -1) : -1;
    }

    public String getProvince() { return address != null ? address.getAdminArea() : null; }

    public String getCity() { return address != null ? address.getLocality() : null; }

    public String getDistrict() { return address != null ? address.getSubLocality() : null; }

    public String getAddrStr() {
        return address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
    }
}
