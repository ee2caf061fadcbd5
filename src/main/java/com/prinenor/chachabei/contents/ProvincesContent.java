/*
 * Maps province names to codes. The two arrays are parallel by index, and provinceMap is filled
 * from them once when the class loads.
 */
package com.prinenor.chachabei.contents;

import java.util.HashMap;
import java.util.Map;

/**
 * 省份内容类：省份名称（与地区选择框中的名称一致）和它们的行政区划代码
 */
public class ProvincesContent {

	/**
	 * Position i matches position i in province.
	 */
	public static final String[] code = { "110000", "120000", "130000", "140000", "150000",
			"210000", "220000", "230000", "310000", "320000", "330000", "340000", "350000",
			"360000", "370000", "410000", "420000", "430000", "440000", "450000", "460000",
			"500000", "510000", "520000", "530000", "540000", "610000", "620000", "630000",
			"640000", "650000", "100000" };

	public static final String[] province = { "北京", "天津", "河北", "山西", "内蒙古",
			"辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江", "安徽", "福建",
			"江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南",
			"重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海",
			"宁夏", "新疆", "总局" };

	// 省份名称 -> 代码
	public static final Map<String, String> provinceMap = new HashMap<String, String>();

	static {
		// Loops over code's length, so province must be at least as long. A name that appears
		// twice would keep only the later code.
		for (int i = 0; i < code.length; i++) {
			provinceMap.put(province[i], code[i]);
		}
	}
}
