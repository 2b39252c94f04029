// Stand-in for the Baidu map SDK's MapPoi (a place label of the base map). The stand-in map draws
// no base map, so it has no such labels and never reports one.
package com.baidu.mapapi.map;

public class MapPoi {
}
