/*
 * Returns the first province name, in ProvincesContent.province array order, that appears anywhere
 * in the text, or null if none does.
 */
package com.prinenor.chachabei.util;

import com.prinenor.chachabei.contents.ProvincesContent;

public class ProvinceAutoUtil {

	public static String checkProvinceAuto(String text) {
		String[] province = ProvincesContent.province;
		String pro=null;
		for (String p : province) {
			// Array order decides ties. A text containing two province names yields the one listed
			// earlier.
			if (text.indexOf(p)!=-1) {
				pro=p;
				break;
			}
		}
		if (pro!=null) {
			LogUtil.e("province", pro);
		}
		return pro;
	}
}
