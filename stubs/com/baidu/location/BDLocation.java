// Stand-in for the Baidu location SDK's BDLocation: one position fix delivered by LocationClient.
package com.baidu.location;

public class BDLocation {

    /** 卫星定位结果 */
    public static final int TypeGpsLocation = 1;
    /** 网络定位结果 */
    public static final int TypeNetWorkLocation = 2;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
