package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : IResponses
 * </pre>
 * <br>
 * TODO:整个程序所有handler都继承这个接口
 */
public interface IResponses {
	/**
	 * 获取临时密钥失败
	 */
	public final static int TEMPORARY_ERROR = 257;
	
	/**
	 * 获取临时密钥成功
	 */
	public final static int TEMPORARY_KO = 256;
	/**
	 * 检查更新而需要更新
	 */
	public final static int VERSION_NEED_UPDATE = 304;
	/**
	 * 检查更新而无需更新
	 */
	public final static int VERSION_NO_NEED_UPDATE = 305;
	/**
	 * 检查更新出错
	 */
	public final static int  VERSION_CHECK_ERROR = 306;
	/**
	 * 检测数据需要更新
	 */
	public final static int DATA_NEED_UPDATE_OK = 288;
	/**
	 * 检测数据无需更新
	 */
	public final static int DATA_NEED_UPDATE_ERROR = 289;
	/**
	 * 注册、忘记密码获取验证码
	 */
	public final static int REGISTER_OR_FORGET_OK = 272;
	/**
	 * 注册、忘记密码获取验证码失败
	 */
	public final static int REGISTER_OR_FORGET_ERROR = 273;
	/**
	 * 登录获取验证码成功
	 */
	public final static int LOGIN_OK = 320;
	/**
	 * 登录获取验证码但网络不成功
	 */
	public final static int LOGIN_ERROR_INTERNET = 321;
	/**
	 * 获取验证码成功但账号密码错误
	 */
	public final static int LOGIN_ERROR_ACCOUNT = 322;
	/**
	 * 注册成功
	 */
	public final static int REGISTER_OK = 336;
	/**
	 * 注册且网络访问不成功
	 */
	public final static int REGISTER_ERROR_INTERNET = 337;
	/**
	 * 注册且获取验证码不成功
	 */
	public final static int REGISTER_ERROR_CODE = 338;
	/**
	 * 注册但帐号已存在
	 */
	public final static int REGISTER_ERROR_ACCOUNT = 339;
	/**
	 * 获取验证码成功
	 */
	public final static int GET_CODE_OK = 352;
	/**
	 * 获取验证码失败
	 */
	public final static int GET_CODE_ERROR = 353;
	/**
	 * 更换手机号获取验证码失败
	 */
	public final static int GET_CODE_TEL_ERROR = 354;
	/**
	 * 提交手机码成功
	 */
	public final static int SUBMIT_PHONE_CODE_OK = 368;
	/**
	 * 提交手机码失败
	 */
	public final static int SUBMIT_PHONE_CODE_ERROR = 369;
	/**
	 * 基本信息获取成功
	 */
	public final static int BASIC_INFORMATION_OK = 384;
	/**
	 * 基本信息获取失败
	 */
	public final static int BASIC_INFORMATION_ERROR = 385;
	/**
	 * 更换手机号成功
	 */
	public final static int TEL_CHANGE_OK = 400;
	/**
	 * 更换手机号失败
	 */
	public final static int TEL_CHANGE_ERROR = 401;
	/**
	 * 修改密码成功
	 */
	public final static int PASSWORD_CHANGE_OK = 416;
	/**
	 * 修改密码失败
	 */
	public final static int PASSWORD_CHANGE_ERROR = 417;
	/**
	 * 获取关注列表成功
	 */
	public final static int ATTENTION_GET_OK = 432;
	/**
	 * 获取关注列表失败
	 */
	public final static int ATTENTION_GET_ERROR = 433;
	/**
	 * 取消所有关注成功
	 */
	public final static int CANCEL_ALL_OK = 448;
	/**
	 * 取消所有关注失败
	 */
	public final static int CANCEL_ALL_ERROR = 449;
	/**
	 * 公司详情信息成功
	 */
	public final static int DETAIL_OK = 464;
	/**
	 * 公司详情信息失败
	 */
	public final static int DETAIL_ERROR = 465;
	/**
	 * 提示登录
	 */
	public final static int LOGIN_TIP = 466;
	/**
	 * 发送邮件成功
	 */
	public final static int SEND_EMAIL_OK = 496;
	/**
	 * 发送邮件失败
	 */
	public final static int SEND_EMAIL_ERROR = 497;
	/**
	 * 评论提交成功
	 */
	public final static int COMMENT_SUBMIT_OK = 480;
	/**
	 * 评论提交失败
	 */
	public final static int COMMENT_SUBMIT_ERROR = 481;
	/**
	 * 年报获取成功
	 */
	public final static int ANNUAL_REPORT_OK = 224;
	/**
	 * 年报获取失败
	 */
	public final static int ANNUAL_REPORT_ERROR = 225;
	/**
	 * 关注状态改变成功
	 */
	public final static int CHANGE_ATTENTION_STATE_OK = 240;
	/**
	 * 关注状态改变失败
	 */
	public final static int CHANGE_ATTENTION_STATE_ERROR = 241;
	/**
	 * 关注改变成功
	 */
	public final static int ATTENTION_CHANGE_OK = 512;
	/**
	 * 关注改变失败
	 */
	public final static int ATTENTION_CHANGE_ERROR = 513;
	/**
	 * 热门公司获取成功
	 */
	public final static int GET_HOT_OK = 528;
	/**
	 * 热门公司获取失败
	 */
	public final static int GET_HOT_ERROR = 529;
	/**
	 * 搜索成功
	 */
	public final static int SEARCH_OK = 544;
	/**
	 * 搜索失败
	 */
	public final static int SEARCH_ERROR = 545;
	/**
	 * 搜索结果为空
	 */
	public final static int SEARCH_RESULT_NULL = 547;
	/**
	 * 信用查询搜索
	 */
	public final static int SEARCH_VERIFICATION_CODE = 546;
	
	/**
	 * 信用查询成功
	 */
	public final static int VERIFICATION_OK = 548;
	/**
	 * 信用查询失败
	 */
	public final static int VERIFICATION_ERROR = 549;
	/**
	 * 消息列表获取成功
	 */
	public final static int MESSAGE_OK = 560;
	/**
	 * 消息列表获取失败
	 */
	public final static int MESSAGE_ERROR = 561;
	/**
	 * 提出问题成功
	 */
	public final static int SUGGEST_OK = 576;
	/**
	 * 提出问题失败
	 */
	public final static int SUGGEST_ERROR = 577;
	/**
	 * 获取协议成功
	 */
	public final static int AGREEMENT_OK = 592;
	/**
	 * 获取协议失败
	 */
	public final static int AGREEMENT_ERROR = 593;
	/**
	 * 周边企业获取成功
	 */
	public final static int NEAR_OK = 608;
	/**
	 * 周边企业获取失败
	 */
	public final static int NEAR_ERROR = 609;
	/**
	 * 公交地图成功
	 */
	public final static int BUSMAP_OK = 624;
	/**
	 * 公交地图失败
	 */
	public final static int BUSMAP_ERROR = 625;
}
