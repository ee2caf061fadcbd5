package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : DataDownloadListener
 * </pre>
 * <br>
 * TODO:SplashActivity中用来监听数据下载的回调方法，0代表下载失败
 */
public interface DataDownloadListener {
	/**
	 * 是否成功下载。0代表下载失败，1代表成功下载。
	 * 
	 * @param i
	 */
	public void isDownload(int i);
}
