/*
 * Static screen, package and bitmap helpers used across the app. They cover display metrics,
 * version info, province-code lookup, bitmap scaling and decoding, and null-to-placeholder string
 * replacement. Two methods work together through reflection: checkAllStringIsEmpty runs isNull
 * over an object's String fields. isNotificationEnabled reads AppOpsManager members reflectively.
 */
package com.prinenor.chachabei.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.prinenor.chachabei.contents.ProvincesContent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类清单：CommonUtil <br/>
 * 类描述： 公共类的方法<br/>
 */
public class CommonUtil {

	/**
	 * 方法描述：获取手机屏幕的分辨率<br/>
	 * 方法名：getPhoneSize<br/>
	 * 入参：Activity a<br/>
	 * 返回值：int[] phone_screen_size<br/>
	 */
	public static int[] getPhoneSize(Activity a) {
		WindowManager wmanager = a.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		wmanager.getDefaultDisplay().getMetrics(metrics);
		// The pixel values follow the current display orientation, so width and height swap when
		// the device rotates.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
	
	/**方法描述：得到屏幕密度值<br/> 
	* 方法名：getPhoneDensityDpi<br/> 
	* 入参：Activity act<br/> 
	* 返回值：int<br/> 
	 */
	public static int getPhoneDensityDpi(Activity act){
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.densityDpi;
	};	
	
	/**方法描述：得到屏幕密度<br/> 
	* 方法名：getPhoneDensity<br/> 
	* 入参：Activity act<br/> 
	* 返回值：float<br/> 
	 */
	public static float getPhoneDensity(Activity act){
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	/***
	 * 方法描述：获取设备ID<br/>
	 * 方法名：getPhoneID<br/>
	 * 入参：Context context <br/>
	 * 返回值：String<br/>
	 */
	public static String getPhoneID(Context context) {
		return Installation.id(context);
	}

	public static String[] getVersion(Activity a) {
		String versionName = null;
		String versionCode = null;
		try {
			PackageManager pm = a.getPackageManager();
			PackageInfo info = pm.getPackageInfo(a.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Both elements stay null if the package lookup fails.
		return new String[] { versionName, versionCode };
	}

	public static String getProvinceCode(String province) {
		// Returns null for a name that is not a key in provinceMap.
		return ProvincesContent.provinceMap.get(province);
	}

	/**
	 * A zero-sized source returns null. Non-positive factors are replaced by 1 before the overall
	 * scale is applied. With scale 2, scaleWidth 0.5 and scaleHeight 0, the factors become 1.0 and
	 * 2.0.
	 */
	public static Bitmap bitmapScale(Bitmap bm, float scale, float scaleWidth,
			float scaleHeight) {
		Bitmap bitmap = null;
		int bmpWidth = bm.getWidth();
		int bmpHeight = bm.getHeight();
		if (bmpHeight > 0 && bmpWidth > 0) {
			if (scale <= 0) {
				scale = 1;
			}
			if (scaleWidth <= 0) {
				scaleWidth = 1;
			}
			if (scaleHeight <= 0) {
				scaleHeight = 1;
			}
			scaleWidth *= scale;
			scaleHeight *= scale;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight,
					matrix, true);
		}
		return bitmap;
	}

	/**
	 * 方法描述：逐个检查字符串是否非空<br/>
	 * 返回值：boolean[]，非null且非空为true<br/>
	 */
	public boolean[] checkStringNullOrNot(String... str) {
		boolean[] check = new boolean[str.length];
		for (int i = 0; i < str.length; i++) {
			if (str[i] == null || str[i].isEmpty()) {
				check[i] = false;
			} else {
				check[i] = true;
			}
		}
		return check;
	}

	public static Bitmap getBitmap(byte[] bitmap) {
		Bitmap bm=null;
		if (bitmap!=null) {
			bm = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
		}
		return bm;
	}

	public static String[] getSignData() {
		String[] sign=new String[2];
		// nextInt(1000000) gives 0 to 999999, so num runs from 100000 to 1099999 and has six or
		// seven digits.
		long num = 100000+ new Random().nextInt(1000000);
		long timeSign = System.currentTimeMillis();
		sign[0]=String.valueOf(num);
		sign[1]=String.valueOf(timeSign);
		return sign;
	}
	/**方法描述：将null、"null"或空字符串替换为"---"<br/> 
	* 方法名：isNull<br/> 
	* 入参：String<br/> 
	* 返回值：String<br/>
	 */
	public static String isNull(String text) {
		// The literal text "null" is treated like a missing value, which covers strings built from
		// JSON nulls.
		if (text==null||text.equals("null")||text.equals("")) {
			text = "---";
		}
		return text;
	}
	/**
	 * 方法描述：检查所有String<br/>
	 * 方法名：checkAllStringIsEmpty<br/> 
	 * 入参：Object<br/> 
	 * 返回值：void<br/>
	 */
	public static void checkAllStringIsEmpty(Object obj) {
		try {
			Class<?> cls = obj.getClass();
			Class ccls = CommonUtil.class;
			Class<?> superC = String.class;
			// Only fields declared on obj's own class are visited, not inherited ones.
			Field[] fields = cls.getDeclaredFields();
			for (Field field : fields) { // 遍历所有的成员变量
				if (superC.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					Object value = field.get(obj);
					Method method = ccls.getMethod("isNull", String.class);
					// isNull is static, so the obj passed as receiver is ignored. Any exception,
					// for example on a final field, ends the loop and leaves the remaining fields
					// unchanged.
					value = method.invoke(obj, value);
					field.set(obj, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getJsonValue(JSONObject obj,String name) throws JSONException {
		String value=null;
		 // An absent key yields null instead of the JSONException that getString raises.
		 if (obj.has(name)) {
			 value = obj.getString(name);
		}
		return value;
	}
	/** 监测是否开启了通知
	    * @param context
	    * @return
	    */
	   @SuppressLint({ "InlinedApi", "NewApi" })
	   public static boolean isNotificationEnabled(Context context) {

	       String CHECK_OP_NO_THROW = "checkOpNoThrow";
	       String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

	       AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
	       ApplicationInfo appInfo = context.getApplicationInfo();
	       String pkg = context.getApplicationContext().getPackageName();
	       int uid = appInfo.uid;

	       Class appOpsClass = null;
	       try {
	           appOpsClass = Class.forName(AppOpsManager.class.getName());
	           Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
	                   String.class);
	           Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

	           // The field is static, so the Integer.class argument is ignored as a receiver.
	           int value = (Integer) opPostNotificationValue.get(Integer.class);
	           return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
	       } catch (Exception e) {
	    	   e.printStackTrace();
	       }
	       // Reached only when the reflective lookup or call fails, so notifications are then
	       // reported as enabled.
	       return true;
	   }
	
}
