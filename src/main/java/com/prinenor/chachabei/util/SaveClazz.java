/*
 * Shared constants: preference key names and the message code that BitmapLoadThread sends.
 * Interface fields are implicitly public static final, so implementing or referencing SaveClazz
 * gives access to all of them.
 */
package com.prinenor.chachabei.util;

/**
 * 类清单：SaveClazz <br/>
 */
public interface SaveClazz {
	static final String APP_SP = "zdzx_sp";//数据存储文件名
	
	static final String APP_IMEI = "zdzx_imei";//app_imei
	
	static final String APP_IMEI_SEARCH = "search_in_imei";//app_imei_search验证搜索页是否显示用户指南
	
	static final String APP_IMEI_ENTRY = "entry_in_imei";//app_imei_entry//验证进入页是否显示用户指南
	
	static final String USR_NICK_NAME="usr_nick_name";//用户昵称
	
	static final String USR_EMAIL="user_email";//用户邮箱
	
	static final String USR_UID="user_uid";//用户ID
	
	static final String USR_MOBILE_PHONE="user_mobile_phone";//登录电话号码
	
	static final String USR_ICON="user_icon";//用户icon

	static final String USR_LOGIN_COUNT = "user_login_count";//用户登录次数
	
	static final String USR_ENTER_COUNT = "user_enter_count";//用户进入进入页次数
	
	static final String CURRENT_ATT="current_attention";//当前所在搜索条件	
	
	/**
	 * Used as Message.what by BitmapLoadThread, so handlers compare against this value to receive
	 * the loaded bitmap.
	 */
	static final int BITMAP_LOAD=15;//图片加载，handler用
	
	static final String USR_PASS = "user_pass";
	
	static final String D3_IS_COPY = "d3_is_copy";//D3选中项
}
