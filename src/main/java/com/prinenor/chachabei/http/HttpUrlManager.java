/*
 * Makes HTTP requests. getJson posts URL-encoded form fields and returns the response text, and
 * loadingBitmap downloads and decodes an image. Both read the whole body through readAll, use a
 * 10-second connect and read timeout, and return null on any failure.
 */
package com.prinenor.chachabei.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinenor.chachabei.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * http请求管理类
 */
public class HttpUrlManager {

	/**
	 * In milliseconds, used for both the connect and read timeouts.
	 */
	private static final int TIME_OUT = 10 * 1000;

	/**
	 * 以表单形式(UTF-8)POST参数，返回响应内容，请求失败时返回null
	 */
	public static String getJson(String url, List<NameValuePair> pairs) {
		try {
			StringBuilder body = new StringBuilder();
			// Each name and value is encoded as UTF-8, and pairs are joined with '&'. For example,
			// (q, "a b") and (p, null) give "q=a+b&p=". An empty list sends an empty body.
			for (NameValuePair pair : pairs) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				// A null value still sends its name with an empty value.
				if (pair.getValue() != null) {
					body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The body is decoded as UTF-8, whatever charset the server declares.
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			// Any exception, including timeouts and encoding errors, is logged and turned into
			// null, so callers cannot tell failures apart.
			LogUtil.d("http", String.valueOf(e));
			return null;
		}
	}

	/**
	 * 下载网络图片，失败时返回null
	 */
	public static Bitmap loadingBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			// No status check is made here, and an error status makes getInputStream throw, which
			// is caught below. decodeByteArray returns null for data it cannot decode.
			byte[] data = readAll(conn.getInputStream());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			LogUtil.d("http", String.valueOf(e));
			return null;
		}
	}

	/**
	 * Reads the stream to its end in 4096-byte chunks and closes it. Errors go to the caller.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toByteArray();
	}
}
