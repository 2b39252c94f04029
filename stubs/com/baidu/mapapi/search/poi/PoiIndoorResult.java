// Stand-in for the Baidu search SDK's PoiIndoorResult: named by the listener interface; the app
// makes no indoor search, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
