/* Stand-in for the Baidu SDK (a device and a renderer, not rebuilt here): just the members the app calls. */
package com.baidu.location;

/** The client's settings; the stand-in uses the scan span and whether to look up the address. */
public class LocationClientOption {
	int scanSpan = 1000;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
