package com.prinenor.chachabei.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prinenor.chachabei.R;

/**
 * 检查网络状态，没有网络时提示用户
 */
public class CheckNetworkState {
	private Activity act;

	public CheckNetworkState(Activity act) {
		this.act = act;
	}

	public boolean checkNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected) {
			ToastInstence.makeText(act, act.getString(R.string.please_check_internet));
		}
		return connected;
	}
}
