// Stand-in for the Baidu location SDK's LocationClientOption. The stand-in device gives one fix a
// request in bd09ll coordinates whatever is set here; the settings are only kept.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "bd09ll";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
