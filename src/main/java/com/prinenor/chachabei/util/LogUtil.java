/*
 * Wraps android.util.Log behind a static flag, which is false here, so every call is a no-op
 * unless the flag is changed.
 */
package com.prinenor.chachabei.util;

import android.util.Log;

/**
 * 类清单：LogUtil <br/>
 */
public class LogUtil {
	static boolean flag=false;//设置开关，true打开日志功能，false关闭
	public static void d(String type,String msg) {
		if (flag) {
			Log.d(type, msg);
		}
	}
	public static void e(String type,String msg){
		if (flag) {
			Log.e(type, msg);
		}
	}
	public static void d(Class cls,String logFlag,String msg){
		if (flag) {
			if (logFlag!=null) {
				// The tag becomes the class's simple name followed by ">" and logFlag. For
				// example, MainActivity with logFlag "net" gives "MainActivity>net".
				Log.d(cls.getSimpleName()+">"+logFlag,msg);
			}else{
				Log.d(cls.getSimpleName(),msg);
			}
		}
	}
}
