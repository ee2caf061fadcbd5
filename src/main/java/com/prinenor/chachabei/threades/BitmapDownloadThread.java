/*
 * Downloads an image from a URL on whatever thread runs it and stretches it by density-dependent
 * factors. The result is posted to the given Handler. The constructor fixes the scale from the
 * activity's screen density, and run() fetches, scales and posts the bitmap. A failed download or
 * an empty bitmap sends nothing.
 */
package com.prinenor.chachabei.threades;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.prinenor.chachabei.http.HttpUrlManager;

/**
 * 加载网络大图
 */
public class BitmapDownloadThread implements Runnable {
	private String url;
	private Handler handler;
	private Bitmap bm;
	/**
	 * Starts at 1.5, and the constructor multiplies it by densityDpi / DENSITY_XXHIGH (480). A 480
	 * dpi screen keeps 1.5 and a 320 dpi screen gets 1.0.
	 */
	float scale = 1.5f;

	public BitmapDownloadThread(String url, Handler handler,Activity act) {
		this.url = url;
		this.handler = handler;
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		scale *= ((float) densityDpi / DisplayMetrics.DENSITY_XXHIGH);
	}

	@Override
	public void run() {
		bm = HttpUrlManager.loadingBitmap(url);
		if (bm != null) {
			int bmpWidth = bm.getWidth();
			int bmpHeight = bm.getHeight();
			if (bmpHeight > 0 && bmpWidth > 0) {
				// Width and height get different base factors, so the bitmap is not scaled
				// uniformly. At scale 1.5 the width grows by 2.25 and the height by 3.0.
				float scaleWidth = 1.5f;
				float scaleHeight = 2f;
				scaleWidth *= scale;
				scaleHeight *= scale;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				// Filtering is enabled so the enlarged bitmap is smoothed rather than
				// pixel-doubled.
				bm = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, matrix,
						true);
				Message msg = handler.obtainMessage();
				msg.obj = bm;
				// The receiving handler must check for what == 2 to pick up the scaled bitmap from
				// obj.
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
	}
}
