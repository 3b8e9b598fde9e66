// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. The places found at a
 * point, or RESULT_NOT_FOUND and no list.
 */
public class ReverseGeoCodeResult extends SearchResult {

	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(List<PoiInfo> poiList) {
		this.poiList = poiList == null || poiList.isEmpty() ? null : poiList;
		error = this.poiList != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
