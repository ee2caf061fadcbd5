/* Stand-in for the Baidu SDK (a device and a renderer, not rebuilt here): just the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/** Nothing to set up: the stand-in map draws nothing. */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
