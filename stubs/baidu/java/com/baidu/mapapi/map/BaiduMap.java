/* Stand-in for the Baidu SDK (a device and a renderer, not rebuilt here): just the members the app calls. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app gives the map (overlays and location data) so a run can read it back. */
public class BaiduMap {
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private MyLocationData locationData;

	public void setMaxAndMinZoomLevel(float max, float min) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public void clear() {
		overlays.clear();
	}

	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}
}
