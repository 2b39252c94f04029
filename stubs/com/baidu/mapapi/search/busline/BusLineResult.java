// Stand-in for the Baidu search SDK's BusLineResult: a bus or metro line with its stations in
// order and its path (one step whose way points run through the stations), for the app's bus line
// overlay.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {

    private String busLineName;
    private final List<BusStation> stations = new ArrayList<>();
    private final List<BusStep> steps = new ArrayList<>();

    BusLineResult(String busLineName) {
        this.busLineName = busLineName;
        if (busLineName == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    void addStation(String title, LatLng location) {
        stations.add(new BusStation(title, location));
        if (steps.isEmpty()) {
            steps.add(new BusStep());
        }
        steps.get(0).wayPoints.add(location);
    }

    public String getBusLineName() {
        return busLineName;
    }

    public List<BusStation> getStations() {
        return stations;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public static class BusStation {
        private final String title;
        private final LatLng location;

        BusStation(String title, LatLng location) {
            this.title = title;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public LatLng getLocation() {
            return location;
        }
    }

    public static class BusStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
