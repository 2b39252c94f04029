// Stand-in for the Baidu search SDK's PoiSearch (a server, not rebuilt): answers from the
// stand-in's data file through SearchServer. Nearby search: keyword match, places within the
// radius (DistanceUtil), optionally sorted by distance, pages of 10. City search: keyword match
// in the city. Detail search: by uid. Nothing found gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchServer;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    /**
     * Fixed here, whereas the SDK's search options let the caller set the page size.
     */
    private static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, whose search methods return a boolean saying whether the request was sent,
     * these return nothing.
     */
    public void searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        if (option.location != null) {
            for (PoiInfo info : SearchServer.pois(null, option.keyword)) {
                double distance = DistanceUtil.getDistance(option.location, info.location);
                if (distance <= option.radius) {
                    info.distance = (int) Math.round(distance);
                    found.add(info);
                }
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, (a, b) -> Integer.compare(a.distance, b.distance));
        }
        deliver(new PoiResult(page(found, option.pageNum)));
    }

    public void searchInCity(PoiCitySearchOption option) {
        deliver(new PoiResult(page(SearchServer.pois(option.city, option.keyword), 0)));
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult(SearchServer.poi(option.poiUid));
        SearchServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private static List<PoiInfo> page(List<PoiInfo> all, int pageNum) {
        int from = Math.max(0, pageNum) * PAGE_CAPACITY;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_CAPACITY)));
    }

    private void deliver(final PoiResult result) {
        SearchServer.answer(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
