// Stand-in for the Baidu search SDK's PoiDetailSearchResult: named by the listener interface; the
// stand-in answers detail searches with PoiDetailResult only.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
