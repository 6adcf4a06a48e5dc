// Stand-in for the Baidu place search's detail result: never produced, as no detail search is asked for.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
