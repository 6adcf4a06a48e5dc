// Stand-in for the Baidu place search's sort order: the one order the app asks for.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
