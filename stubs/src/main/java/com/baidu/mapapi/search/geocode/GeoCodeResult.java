// Stand-in for the Baidu geocoder's forward result: never produced, as only reverse geocoding is asked for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
