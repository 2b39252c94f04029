// Stand-in for the Baidu search SDK's GeoCoder (a server, not rebuilt): finds an address from the
// stand-in's data file through SearchServer. An address naming the city gives the city's centre;
// otherwise the first place of that city whose name or address contains the address text;
// nothing gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchServer;

import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void geocode(GeoCodeOption option) {
        LatLng location = null;
        if (option.address != null && option.city != null) {
            if (SearchServer.sameCity(option.city, option.address)) {
                location = SearchServer.cityCenter(option.city);
            } else {
                List<PoiInfo> pois = SearchServer.pois(option.city, option.address);
                for (PoiInfo info : pois) {
                    if (info.name.contains(option.address) || info.address.contains(option.address)) {
                        location = info.location;
                        break;
                    }
                }
            }
        }
        final GeoCodeResult result = new GeoCodeResult(location);
        SearchServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }
}
