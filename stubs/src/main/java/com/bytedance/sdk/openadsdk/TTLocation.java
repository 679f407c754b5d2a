// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): a location the app may
// hand to the SDK through TTCustomController.getTTLocation.
package com.bytedance.sdk.openadsdk;

public class TTLocation {

    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
