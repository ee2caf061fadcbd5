package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : AppUrl
 * </pre>
 */
public interface AppUrl {
	/**
	 * 登录。
	 */
	public static final int ACCOUNT_LOGIN = 0;
	/**
	 * 忘记密码。
	 */
	public static final int FORGET_PASSWORD = 1;
	/**
	 * 获取临时密钥
	 */
	public static final int GET_TEMPORARY_KEY = 2;
	/**
	 * 注册。
	 */
	public static final int ACCOUNT_REGISTERED = 3;
	/**
	 * 获取验证码。
	 */
	public static final int ACCOUNT_GET_CODE = 4;
	/**
	 * 提交手机码。
	 */
	public static final int ACCOUNT_SUBMIT_PHONE = 5;
	/**
	 * 版本检查。
	 */
	public static final int ACCOUNT_VERSION_CHECK = 6;
	/**
	 * 注册、忘记密码获取验证码
	 */
	public static final int REGISTER_OR_FORGET = 7;
	/**
	 * 热门公司
	 */
	public static final int HOME_HOT = 16;
	/**
	 * 企业搜索列表
	 */
	public static final int HOME_SEARCH = 17;
	/**
	 * 留言
	 */
	public static final int HOME_MESSAGE = 18;
	/**
	 * 建议
	 */
	public static final int HOME_SUGGEST = 19;
	/**
	 * 协议
	 */
	public static final int HOME_AGREEMENT = 20;
	/**
	 * 更新列表
	 */
	public static final int HOME_IS_UPDATE = 22;
	/**
	 * 周边地图
	 */
	public static final int HOME_NEAR = 21;
	/**
	 * 企业详情
	 */
	public static final int COMPANY_DETAIL = 32;
	/**
	 * 信用查询列表
	 */
	public static final int VERIFICATION_SEARCH = 33;
	/**
	 * 热门公司详情
	 */
	public static final int COMPANY_HOT_DETAIL = 34;
	/**
	 * 评论
	 */
	public static final int COMPANY_COMMENT = 35;
	/**
	 * 污染举报
	 */
	public static final int COMPANY_SEND = 36;
	/**
	 * 修改关注状态
	 */
	public static final int CHANGE_ATTENTION_STATE = 37;
	/**
	 * 年报
	 */
	public static final int ANNUAL_REPORT = 38;
	/**
	 * 更换手机号获取验证码
	 */
	public static final int CHANGE_TEL_GET_CODE = 48;
	/**
	 * 更改关注状态
	 */
	public static final int COMPANY_CHANGE_STATE = 49;
	/**
	 * 个人基本信息
	 */
	public static final int PERSONAL_BASIC = 50;
	/**
	 * 更换手机号
	 */
	public static final int PERSONAL_TEL = 51;
	/**
	 * 个人信息修改
	 */
	public static final int PERSONAL_UPDATE = 52;
	/**
	 * 关注列表
	 */
	public static final int PERSONAL_ATTENTION = 53;
	/**
	 * 取消关注
	 */
	public static final int PERSONAL_CANCEL_ATTENTION = 54;
}
