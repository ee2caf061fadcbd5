/*
 * Decodes a local image file, sized against the screen's pixel dimensions, and posts the bitmap to
 * a Handler with what set to SaveClazz.BITMAP_LOAD. A null path, a null decode result or a missing
 * file means no message is sent.
 */
package com.prinenor.chachabei.threades;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.prinenor.chachabei.util.BitmapUtil;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.SaveClazz;

import java.io.FileNotFoundException;

/**
 * 加载本地大图
 */
public class BitmapLoadThread implements Runnable {
	private String icon;
	private Handler handler;
	private Bitmap bm;
	private Activity act;

	public BitmapLoadThread(String icon, Handler handler,Activity act) {
		this.icon = icon;
		this.handler = handler;
		this.act=act;
	}

	@Override
	public void run() {
		try {
			if (icon != null) {
				// Screen width and height in pixels come from CommonUtil.getPhoneSize, in [width,
				// height] order.
				int[] phoneSize = CommonUtil.getPhoneSize(act);
				int width = phoneSize[0];
				int height = phoneSize[1];
				bm = BitmapUtil.getBitmapByPath(icon,BitmapUtil.getOptions(icon), width, height);
				if (bm != null) {
					// obtainMessage(what, obj) sets both fields, so the receiver reads the bitmap
					// from msg.obj under BITMAP_LOAD.
					Message msg = handler.obtainMessage(SaveClazz.BITMAP_LOAD, bm);
					handler.sendMessage(msg);
				}
			}

		} catch (FileNotFoundException e) {
			// The error is only printed, so the handler gets no message on this path.
			e.printStackTrace();
		}
	}
}
