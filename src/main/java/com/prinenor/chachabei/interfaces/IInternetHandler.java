package com.prinenor.chachabei.interfaces;

import java.util.List;

/**
 * 
 * <pre>
 * interface_name : IInternetHandler
 * </pre>
 * <br>
 * TODO:于网络访问有关接口
 */
public interface IInternetHandler {
	/**
	 * 获取临时密钥
	 */
	public void getTemporaryKey();
	/**
	 * 用户登录
	 * 
	 * @param tel
	 * @param password
	 */
	public void userLogin(String tel, String password, String imei);

	/**
	 * 忘记密码
	 * 
	 * @param tel
	 * @param password
	 * @param code
	 */
	public void forgetPassword(String tel, String password, String code);

	/**
	 * 用户注册
	 * 
	 * @param phone
	 * @param password
	 * @param msgCode
	 * @param invitation
	 */
	public void userRegistered(String phone, String password, String msgCode,
			String invitation, String imei);

	/**
	 * 更换手机号
	 * 
	 * @param userId
	 * @param phone
	 * @param yzm
	 */
	public void updateTelephoneNumber(String userId, String phone, String yzm);

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 * @param imei
	 */
	public void getMsgCode(String phone, String imei);

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 * @param imei
	 */
	public void getMsgCodeForTel(String phone, String imei);

	/**
	 * 提交手机码
	 * 
	 * @param imei
	 */
	public void submitPhoneCode(String imei);

	/**
	 * 检查更新
	 */
	public void checkVersion(String userId);

	/**
	 * 获取热门公司数据
	 */
	public void getHotCompanyList(String page);

	/**
	 * 获取搜索公司数据
	 */
	public void getSearchCompanyList(String searchName, String city,
			String catalog, String page, String goModel, String netType);

	/**
	 * 提出建议
	 */
	public void submitSuggestion(String userId, String token);

	/**
	 * 获取协议
	 */
	public void getAgreement(String id, String name);

	/**
	 * 检测数据是否需要更新
	 */
	public void checkDataNeedUpdate(String update);

	/**
	 * 得到附近公司
	 */
	public void getNearCompany(String x, String y, String layer,
			String netType, String netSpeed);

	/**
	 * 获取公司详情
	 */
	public void getCompanyDetailData(String companyId, String goModel,
			String netType);

	/**
	 * 提交公司评论
	 */
	public void submitCompanyComment(String ID, String keyID, String companyId,
			String content, String remarkType, String remark1,
			String Concentration, String Noise);

	/**
	 * 发送邮件
	 * 
	 * @param company_id
	 * @param type
	 */
	public void sendReport(String company_id, String type);

	/**
	 * 得到年报
	 * 
	 * @param companyId
	 * @param year
	 */
	public void getAnnualReportData(String companyId, String year,
			String userId, String token);

	/**
	 * 个人资料更改
	 * 
	 * @param id
	 * @param name
	 * @param usingTime
	 */
	public void updatePersonalInformation(String id, String name,
			String usingTime);

	/**
	 * 修改密码
	 * 
	 * @param id
	 * @param password
	 * @param new_password
	 */
	public void updatePassword(String id, String password, String new_password);

	/**
	 * 获取关注列表
	 * 
	 * @param id
	 */
	public void getAttentionCompanies(String id);

	/**
	 * 取消关注公司
	 * 
	 * @param id
	 * @param ids
	 */
	public void cancelAllCompanies(String id, List<String> ids);

	/**
	 * 关注公司
	 * @param cardNo
	 * @param checkType
	 * @param rempNo
	 * @param changeFlag
	 */
	public void attentionCompany(String cardNo, String checkType, String rempNo, String changeFlag);

	/**
	 * 消息列表
	 * @param userId
	 */
	public void getMessages(String userId);

	/**
	 * 获取详情
	 * @param company_id
	 * @param goModel
	 * @param userId
	 * @param token
	 * @param netType
	 */
	public void getCompanyDetailData(String company_id, String goModel,
			String userId, String token, String netType);

	/**
	 * 
	 * @param keyword
	 * @param provinceCode
	 * @param page
	 * @param userId
	 * @param token
	 */
	public void getSearchCompanyList(String keyword, String provinceCode,
			String catalog, String page, String userId, String token,
			String go_model);
}
