/* Stand-in for the Baidu SDK (a device and a renderer, not rebuilt here): just the members the app calls. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
