/*
 * Finds the province that a text mentions, using a map that one shared instance loads in the
 * background from the province.txt asset. getProvince returns null until that load has finished.
 * After that, it maps the first matching key to a province name through ProvincesContent.
 */
package com.prinenor.chachabei.contents;

import android.app.Activity;

import com.prinenor.chachabei.util.RegularUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 区域内容类 用于分析字符串中是否包含有本地内容
 * 
 */
public class CityContent {
	
	private static CityContent content;
	// 文件中是否读取完成
	private boolean isReady = false;
	public Map<String, String> map;
	private Activity act;
	private CityContent(Activity act) {
		this.act = act;
		map = new HashMap<String, String>();
		initMap();
	}
	
	/**
	 * Only the first call's Activity is used to read the asset; later calls return the existing
	 * instance and ignore their argument.
	 */
	public static CityContent getInstance(Activity act) {
		if (content == null) {
			content = new CityContent(act);
		}
		
		return content;
	}
	
	/**
	 * 根据字符串获取携带省份 若无携带 return null
	 * @param str 
	 * @return
	 */
	public String getProvince(String str) {
		if (isReady && map.size() != 0) {
			Set<Map.Entry<String, String>> set = map.entrySet();
			for (Map.Entry<String, String> s : set) {
				String key = s.getKey();
				int index = str.indexOf(key);
				if (index != -1) {
					// The value's first two characters plus four zeros form the lookup code, so a
					// value of "110105" gives "110000". HashMap order decides which contained key
					// is tried first, and the result is null if the code is not in
					// ProvincesContent.code. The argument str must not be null.
					String code = s.getValue().substring(0, 2);
					code = code + "0000";
					for (int i = 0; i < ProvincesContent.code.length; i ++) {
						if (ProvincesContent.code[i].equals(code)) {
							return ProvincesContent.province[i];
						}
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	private void initMap() {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try { 
					InputStreamReader ir = new InputStreamReader(act.getAssets().open("province.txt"));
					BufferedReader reader = new BufferedReader(ir);
					while (true) {
						String line = reader.readLine();
						if (line != null) {
							String[] content = RegularUtil.regexString(line);
							map.put(content[1], content[0]);
						} else {
							break;
						}
					}
					isReady = true;
					reader.close();
					ir.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		});
		thread.start();
	}

}
