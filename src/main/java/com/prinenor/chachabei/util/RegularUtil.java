package com.prinenor.chachabei.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类清单：RegularUtil <br/>
 * 类描述：正则校验<br/>
 */
public class RegularUtil {

	// 大陆手机号码
	private static final Pattern TEL = Pattern.compile("^1[3-9]\\d{9}$");
	// 6到16位字母、数字或下划线
	private static final Pattern PASS = Pattern.compile("^\\w{6,16}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	// 公司名称可含的字符：汉字、字母、数字、括号、·、&、-和空格
	private static final Pattern KEYWORD = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9（）()·&\\- ]*$");
	// province.txt的一行：6位行政区划代码和名称
	private static final Pattern AREA = Pattern.compile("^\\s*(\\d{6})\\s+(\\S+)\\s*$");

	public static boolean telNumberCheck(String tel) {
		return tel != null && TEL.matcher(tel).matches();
	}

	public static boolean passCheck(String pass) {
		return pass != null && PASS.matcher(pass).matches();
	}

	public static boolean emailCheck(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean inputKeyword(String keyword) {
		return keyword != null && KEYWORD.matcher(keyword).matches();
	}

	/**
	 * 拆分province.txt的一行
	 * @return {代码, 名称}
	 */
	public static String[] regexString(String line) {
		Matcher m = AREA.matcher(line);
		if (m.matches()) {
			return new String[] { m.group(1), m.group(2) };
		}
		return new String[] { "", line.trim() };
	}
}
