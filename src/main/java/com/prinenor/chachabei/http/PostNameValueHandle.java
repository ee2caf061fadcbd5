package com.prinenor.chachabei.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 将参数名与参数值组成post参数列表
 */
public class PostNameValueHandle {

	public static List<NameValuePair> getNameValueList(String[] keys, String... values) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < keys.length && i < values.length; i++) {
			list.add(new BasicNameValuePair(keys[i], values[i]));
		}
		return list;
	}
}
