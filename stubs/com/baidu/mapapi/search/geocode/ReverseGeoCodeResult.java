// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: named by the listener interface with
// the members its implementations read; the app starts no reverse geocoding, so none is delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private LatLng location;
    private String address;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
