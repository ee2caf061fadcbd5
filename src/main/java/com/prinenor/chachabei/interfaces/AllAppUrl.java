package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * class_name : AllAppUrl
 * </pre>
 * <br>
 * TODO:程序内所有接口调用
 */
public interface AllAppUrl {
	/**
	 * URL路径。
	 */
	public static final String path = "http://api.example/";
	/**
	 * 获取临时密钥
	 */
	public static final String GET_TEMPORARY_KEY = path+"auth/cryptkeywithoutuid/";
	
	/**
	 * 检查更新
	 */
	public static final String ACCOUNT_VERSION_CHECK = path+"app/account_version/";
	/**
	 * 提交手机码
	 */
	public static final String ACCOUNT_SUBMIT_PHONE = path+"app/account_submitimei/";
	/**
	 * 注册获取验证码
	 */
	public static final String ACCOUNT_GET_CODE = path+"person/account_getRegCode/";
	/**
	 * 登录
	 */
	public static final String ACCOUNT_LOGIN = path+"person/account_login/";
	/**
	 * 注册
	 */
	public static final String ACCOUNT_REGISTERED = path+"person/account_register/";
	/**
	 * 注册或忘记密码获取验证码
	 */
	public static final String REGISTER_RO_FORGET = path+"person/account_getRegCode/";
	/**
	 * 忘记密码
	 */
	public static final String FORGET_PASSWORD = path+"person/account_password_update/";
	/**
	 * 更换手机号获取验证码
	 */
	public static final String CHANGE_TEL_GET_CODE = path+"person/account_getUpdateCode";
	/**
	 * 热门公司列表
	 */
	public static final String HOME_HOT = path + "company/home_hot/";
	/**
	 * 企业搜索列表
	 */
	public static final String HOME_SEARCH = path + "company/home_search/";
	/**
	 * 首页信用查询列表
	 */
	public static final String VERIFICATION_SEARCH = path + "company/home_fetchlist/";
	/**
	 * 留言
	 */
	public static final String HOME_MESSAGE = path + "person/home_message";
	/**
	 * 建议
	 */
	public static final String HOME_SUGGEST = path + "person/home_suggest/";
	/**
	 * 协议
	 */
	public static final String HOME_AGREEMENT = path + "person/home_agreement";
	/**
	 * 更新列表
	 */
	public static final String HOME_IS_UPDATE = path + "person/home_is_update/";
	/**
	 * 周边企业
	 */
	public static final String HOME_NEAR = path + "company/home_nearmap";
	/**
	 * 公司详情
	 */
	public static final String COMPANY_DETAIL = path + "company/company_detail/";
	/**
	 * 首页热门公司详情信息
	 */
	public static final String COMPANY_HOT_DETAIL = path + "/company/hot_detail/";
	/**
	 * 公司评论
	 */
	public static final String COMPANY_COMMENT = path + "person/company_comment/";
	/**
	 * 污染报告
	 */
	public static final String COMPANY_SEND = path + "company/company_sendcreditreport";
	/**
	 * 年报
	 */
	public static final String ANNUAL_REPORT = path + "company/annual/";
	/**
	 * 个人基本信息
	 */
	public static final String PERSONAL_BASIC = path + "person/personal_basic/";
	/**
	 * 更换手机号
	 */
	public static final String PERSONAL_TEL = path + "person/personal_tel/";
	/**
	 * 个人修改
	 */
	public static final String PERSONAL_UPDATE = path + "person/personal_pass/";
	/**
	 * 获取关注列表
	 */
	public static final String PERSONAL_ATTENTION = path + "person/personal_attention";
	/**
	 * 取消关注
	 */
	public static final String PERSONAL_CANCEL_ATTENTION = path + "person/cancel_attentions/";
	/**
	 * 改变关注状态
	 */
	public static final String CHANGE_ATTENTION_STATE = path + "person/changeattentionstate";
	/**
	 * 改变公司关注状态
	 */
	public static final String COMPANY_CHANG_STATE = path + "person/changeattentionstate/";
}
