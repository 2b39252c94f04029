// Stand-in for the Baidu search SDK's BusLineSearch (a server, not rebuilt): looks a line up by
// uid and city in the stand-in's data file through SearchServer; an unknown line gives
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchServer;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusLineSearch {

    private OnGetBusLineSearchResultListener listener;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void searchBusLine(BusLineSearchOption option) {
        JSONObject line = SearchServer.line(option.city, option.uid);
        final BusLineResult result = new BusLineResult(line == null ? null : line.optString("name"));
        JSONArray stations = line == null ? null : line.optJSONArray("stations");
        for (int i = 0; stations != null && i < stations.length(); i++) {
            JSONObject s = stations.optJSONObject(i);
            result.addStation(s.optString("name"), new LatLng(s.optDouble("lat"), s.optDouble("lng")));
        }
        SearchServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBusLineResult(result);
                }
            }
        });
    }
}
