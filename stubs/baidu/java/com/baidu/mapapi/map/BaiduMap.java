/* Stand-in for the Baidu SDK (a device and a renderer, not rebuilt here): just the members the app calls. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app gives the map (overlays, location data, zoom limits) so a run can read it back. */
public class BaiduMap {
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private MyLocationData locationData;
	private MyLocationConfiguration configuration;
	private boolean myLocationEnabled;
	private float maxZoomLevel;
	private float minZoomLevel;

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoomLevel = max;
		minZoomLevel = min;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.configuration = configuration;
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

	public MyLocationConfiguration getLocationConfiguration() {
		return configuration;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public float getMaxZoomLevel() {
		return maxZoomLevel;
	}

	public float getMinZoomLevel() {
		return minZoomLevel;
	}
}
