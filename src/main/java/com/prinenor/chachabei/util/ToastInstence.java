package com.prinenor.chachabei.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 类清单：ToastInstence <br/>
 * 类描述：复用的单个toast，每次都显示<br/>
 */
public class ToastInstence {
	private static Toast toast;
	private static Context appContext;

	/**
	 * 程序启动时调用一次，之后的toast都挂在应用的上下文上
	 */
	public static void setFlag(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void makeText(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(appContext != null ? appContext : context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.show();
	}
}
