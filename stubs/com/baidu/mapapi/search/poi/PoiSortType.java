// Stand-in for the Baidu search SDK's PoiSortType: order of a nearby search's answer
// (comprehensive keeps the data file's order).
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
