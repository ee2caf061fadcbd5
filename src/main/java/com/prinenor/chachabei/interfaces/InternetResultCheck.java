package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : InternetResultCheck
 * </pre>
 * <br>
 * TODO:检查网络访问是否成功
 */
public interface InternetResultCheck {
	public void responseResult(String result);
}
