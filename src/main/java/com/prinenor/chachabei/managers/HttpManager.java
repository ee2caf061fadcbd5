/*
 * Sends every network request of the app and keeps the data that comes back, as one shared
 * instance. Each public request method starts a background thread, builds form pairs (values are
 * often encrypted with one of three AES helpers), posts them through HttpUrlManager.getJson and
 * reads the JSON reply's status, response and result fields. It stores parsed data in fields and
 * reports an outcome code to the single DataDownloadListener. Most calls send the current request
 * token and replace it with the reply's "response" value, and most threads lock the shared
 * instance, so these token updates happen one at a time. Keys must be set up in order:
 * getTemporaryKey prepares the cipher for login, registration and password recovery; checkVersion
 * prepares the cipher for requests made before login; userLogin prepares the logged-in cipher and
 * sets isLogin. Callers read results through the getters after the listener fires, on the
 * request's background thread.
 */
package com.prinenor.chachabei.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AnnualReport;
import com.prinenor.chachabei.beans.AroundBean;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.beans.BranchOrganizationBean;
import com.prinenor.chachabei.beans.BusinessChangeBean;
import com.prinenor.chachabei.beans.CommentBean;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.beans.CompanyDetailBean;
import com.prinenor.chachabei.beans.HotCompanyBean;
import com.prinenor.chachabei.beans.LogJsonBean;
import com.prinenor.chachabei.beans.MessageBean;
import com.prinenor.chachabei.beans.PrimaryPartnerBean;
import com.prinenor.chachabei.beans.SearchCompanyBean;
import com.prinenor.chachabei.beans.ShareholderBean;
import com.prinenor.chachabei.http.HttpUrlManager;
import com.prinenor.chachabei.http.PostNameValueHandle;
import com.prinenor.chachabei.interfaces.AllAppUrl;
import com.prinenor.chachabei.interfaces.DataDownloadListener;
import com.prinenor.chachabei.interfaces.IInternetHandler;
import com.prinenor.chachabei.interfaces.IResponses;
import com.prinenor.chachabei.interfaces.InternetResultCheck;
import com.prinenor.chachabei.safety.AesCode;
import com.prinenor.chachabei.safety.Base64;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.LogUtil;
import com.prinenor.chachabei.util.SaveClazz;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//网络交易管理类
public class HttpManager implements AllAppUrl, IResponses, SaveClazz {

	/**
	 * The one instance, created by getInstance and dropped by clearManager. The synchronized
	 * request threads read this static field when they start, so its value at that moment is the
	 * lock they use.
	 */
	private static HttpManager manager;
	/**
	 * Context passed to the first getInstance call. Later calls with a different context do not
	 * replace it. It is used for SharedPreferences and for InternetManager during login.
	 */
	private Context context;
	/**
	 * Written by both getCompanyDetailData overloads on status 1. It stays unchanged when the
	 * reply's result is the text "null". It becomes null if the parser returns null.
	 */
	private CompanyBean companyBean;
	/**
	 * Text of the first element of the agreement array, written by getAgreement.
	 */
	private String agreement;
	/**
	 * Scores that the server echoes after submitCompanyComment succeeds.
	 */
	private CommentBean comment;
	/**
	 * In the code shown it is set only through setCompanyDetail.
	 */
	private CompanyDetailBean companyDetail;
	// 是否已登录
	private boolean isLogin = false;
	// 对称加密类
	public AesCode aes = null;
	// 实际的keycode
	private String keycode = null;
	// base64编码后的key
	public String baseKeycode = null;
	// 没有登入时的对称加密
	private AesCode noLoginAes = null;
	// 解码后的key
	public String noLoginKey = null;
	//base64编码后的key
	private String baseNoLoginKey = null;
	//没有登录时的临时对称加密类
	public AesCode temporaryAes = null;
	//解码后的临时key
	private String temporaryKey = null;
	//bace64编码后的key
	private String baseTemporaryKey = null;
	// 消息与协议是否有更新
	private int[] updateOrNot = new int[2];
	// 回调接口
	private DataDownloadListener listener;
	/**
	 * userLogin calls this directly when the login status is -1, -2, -4 or -5, passing the
	 * server's message. It must be assigned before a login can return one of those statuses.
	 */
	public InternetResultCheck check;
	//最新版本信息
	public String versionName;
	//请求码
	private String request;
	// 缓存类
	private SharedPreferences sp;
	// 热点公司列表
	private List<HotCompanyBean> hotCompanyList;
	// 普通搜索公司列表
	private List<SearchCompanyBean> searchCompanyList;
	// 主要成员列表
	private List<PrimaryPartnerBean> primaryPartnerList;
	// 股东信息列表
	private List<ShareholderBean> shareholderList;
	// 分支机构列表
	private List<BranchOrganizationBean> branchList;
	// 变更记录列表
	private List<BusinessChangeBean> changeList;
	// 信息推送列表
	private List<MessageBean> messageList;
	// 周边公司集合
	private List<AroundBean> nearList;
	// 关注集合
	private List<AttentionBean> attentionList;
	//验证码图片数组
	private byte[] bitmap;
	//年报数据
	private AnnualReport mAnnualReport;
	
	/**
	 * Private so that getInstance is the only way to create the object. All list fields start
	 * empty here, so the list getters return an empty list rather than null before the first
	 * fetch, unless a setter stores null.
	 */
	private HttpManager(Context context) {
		this.context = context;
		hotCompanyList = new ArrayList<HotCompanyBean>();
		searchCompanyList = new ArrayList<SearchCompanyBean>();
		primaryPartnerList = new ArrayList<PrimaryPartnerBean>();
		shareholderList = new ArrayList<ShareholderBean>();
		branchList = new ArrayList<BranchOrganizationBean>();
		changeList = new ArrayList<BusinessChangeBean>();
		attentionList = new ArrayList<AttentionBean>();
		messageList = new ArrayList<MessageBean>();
		nearList = new ArrayList<AroundBean>();
	}

	/**
	 * 通过上下文来获取单例对象
	 */
	public static HttpManager getInstance(Context context) {
		// Created on the first call only. After clearManager the next call builds a fresh
		// instance, which has empty lists, no keys and isLogin false.
		if (manager == null) {
			manager = new HttpManager(context);
		}
		return manager;
	}

	/**
	 * 获取未登录时的key
	 */
	public void getTemporaryKey() {
		// Runs without taking the manager lock, unlike the other request methods. It sends no
		// parameters and no request token.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 请求路径
					String url = "http://api.server.example/auth/cryptkeywithoutuid/";
					// 请求参数
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					// 发送并获得返回json字符串
					String result = HttpUrlManager.getJson(url, pairs);
					// When the response is null or empty, this only logs. The listener gets no
					// code, so a screen waiting for TEMPORARY_KO or TEMPORARY_ERROR is never told.
					if (result != null && !result.isEmpty()) {
						JSONObject js = new JSONObject(result);
						int status;
						// Only server status 1 maps to TEMPORARY_KO. Any other status maps to
						// TEMPORARY_ERROR and leaves the temporary cipher unchanged.
						if(js.getInt("status") == 1){
							status = TEMPORARY_KO;
							JSONObject base = new JSONObject(js.getString("result"));
							// The Base64 form is kept because it is sent as the "keycode" pair
							// with every request that uses the temporary cipher.
							baseTemporaryKey = base.getString("keycode");
							byte[] keycodes = Base64.decode(baseTemporaryKey);
							String keys = "";
							// Each decoded byte is cast straight to a char, and Java sign-extends
							// the byte. Byte 0x41 becomes 'A'. Byte 0xC3 (value -61) becomes char
							// 0xFFC3. checkVersion instead builds its key with new String(bytes).
							for(int i = 0; i<keycodes.length; i++){
								char a = (char)keycodes[i];
								keys += a;
							}
							temporaryKey = keys;
							// getMsgCode, forgetPassword, userLogin and userRegistered all encrypt
							// with this cipher. Until this line runs, temporaryAes is null.
							temporaryAes = new AesCode(temporaryKey);
							LogUtil.e("temporary", "ok");
						}else{
							status = TEMPORARY_ERROR;
							LogUtil.e("temporary", "error");
						}
						if(listener != null){
							listener.isDownload(status);
						}
					} else {
						LogUtil.d("temporary", "null");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 检查数据更新
	 * @param uid 用户uid
	 */
	public void checkDataNeedUpdate(final String uid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locks the shared instance so that each thread reads and replaces the request
				// token without overlapping another. If clearManager has set the field to null
				// before this line runs, the synchronized statement throws NullPointerException
				// and nothing is sent.
				synchronized (manager) {
					try {
						// 请求路径
						String url = "http://api.server.example/person/home_is_update/";
						// 请求参数
						List<NameValuePair> pairs = new ArrayList<NameValuePair>();
						pairs.add(new BasicNameValuePair("uid",uid));
						// Sends the token from the previous reply. Before any reply arrives it is
						// null.
						pairs.add(new BasicNameValuePair("request",request));
						// 发送并获得返回json字符串
						String result = HttpUrlManager.getJson(url, pairs);
						if (result != null && !result.isEmpty()) {
							LogUtil.d("check", result);
							// 拆解出json文件，status码与响应对象
							JSONObject js = new JSONObject(result);
							// The token is replaced before the status is checked, so a failed call
							// still moves the chain on.
							request = js.getString("response");
							int status = js.getInt("status");
							int messageUp,agreementUp;
							if(status == 1){
								status = DATA_NEED_UPDATE_OK;
								JSONObject obj = new JSONObject(js.getString("result"));
								messageUp = obj.getInt("message_is_update");
								agreementUp = obj.getInt("agreement_is_update");
								// Index 0 holds the message-update flag and index 1 the
								// agreement-update flag, both as ints from the server. On any
								// other status the values from an earlier call remain.
								updateOrNot[0] = messageUp;
								updateOrNot[1] = agreementUp;
							}else{
								status = DATA_NEED_UPDATE_ERROR;
							}
							if(listener != null){
								listener.isDownload(status);
							}
						} else {
							LogUtil.d("data update", "null");
							// The listener is called here without the null guard used above, so it
							// must have been set before this method runs.
							listener.isDownload(DATA_NEED_UPDATE_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 获取忘记密码短信验证码
	 * @param tel  手机号码
	 * @param forget 是否需要忘记密码
	 */
	public void getMsgCode(final String tel,final String forget){
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (manager) {
					try{
						//手机号码
						String enTel = temporaryAes.encrypt(tel);
						String[] keys = {"telno","is_forgetpass","keycode"};
						// The values follow the order of keys. The temporary key goes out in its
						// Base64 form as "keycode", and the flag is sent without encryption.
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, enTel,forget,baseTemporaryKey);
						String result = HttpUrlManager.getJson("http://api.server.example/person/account_getRegCode/",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("MsgCode", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							// Server 1 maps to GET_CODE_OK and -3 to GET_CODE_TEL_ERROR. Every
							// other status maps to GET_CODE_ERROR and the server's message is
							// logged.
							if(status == 1){
								status = GET_CODE_OK;
							}else if(status == -3){
								status = GET_CODE_TEL_ERROR;
							}else{
								status = GET_CODE_ERROR;
								LogUtil.d("msgCode", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("msgCode", "null");
						}
					}catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	/**
	 * 重置密码
	 * @param tel 手机号码
	 * @param password 密码
	 * @param msgcode 短信验证码
	 */
	public void forgetPassword(final String tel, final String password, final String msgcode){
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (manager) {
					try{
						//手机号码
						String enTel = temporaryAes.encrypt(tel);
						String enPass = temporaryAes.encrypt(password);
						String enCode = temporaryAes.encrypt(msgcode);
						String[] keys = {"telno","newpass","msgcode","keycode"};
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, enTel,enPass,enCode,baseTemporaryKey);
						String result = HttpUrlManager.getJson("http://api.server.example/person/account_password_update/",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("forget pass", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							// Statuses -3 and any other non-1 value both give
							// PASSWORD_CHANGE_ERROR. Only the final branch logs the server's
							// message.
							if(status == 1){
								status = PASSWORD_CHANGE_OK;
							}else if(status == -3){
								status = PASSWORD_CHANGE_ERROR;
							}else{
								status = PASSWORD_CHANGE_ERROR;
								LogUtil.d("forget pass", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("forget pass", "null");
						}
					}catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 重置手机号码
	 * @param tel 用户想要修改的新的手机号
	 * @param uid 用户uid
	 */
	public void getMsgCodeForTel(final String tel, final String uid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (manager) {
					try{
						//手机号码
						String enTel = aes.encrypt(tel);
						String[] keys = {"telno","uid","request"};
						// The uid and the token go out unencrypted. Only the new phone number is
						// encrypted.
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, enTel,uid,request);
						String result = HttpUrlManager.getJson("http://api.server.example/person/account_getUpdateCode",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("msgCodeForTel", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							if(status == 1){
								status = GET_CODE_OK;
							}else if(status == -3){
								status = GET_CODE_TEL_ERROR;
							}else{
								status = GET_CODE_ERROR;
								LogUtil.d("msgCodeForTel", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("msgCodeForTel", "null");
							// A missing response is reported as GET_CODE_TEL_ERROR, the same code
							// as server status -3.
							listener.isDownload(GET_CODE_TEL_ERROR);
						}
					}catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 获取热点公司列表
	 * @param uid 用户uid
	 */
	public void getHotCompanyList(final String uid) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// 请求参数
						List<NameValuePair> pairs = null;
						// 已经登入
						if (isLogin) {
							String[] paras = { "uid", "request" };
							pairs = PostNameValueHandle.getNameValueList(paras, uid,request);
						}else{
							String[] paras = { "imei", "keycode", "request" };
							pairs = PostNameValueHandle.getNameValueList(paras, uid,baseNoLoginKey,request);
						}
						// Adds a second "request" pair after the one built from the key list, so
						// the token appears twice in the posted form.
						pairs.add(new BasicNameValuePair("request",request));
						String response = HttpUrlManager.getJson("http://api.server.example/company/home_hot/", pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("hot result", response);
							JSONObject js = new JSONObject(response);
							request = js.getString("response");
							int flag = js.getInt("status");
							int status;
							// status==1
							if (flag == 1) {
								status = GET_HOT_OK;
								// The list is cleared only on status 1. After a failed status the
								// previous hot list remains visible.
								hotCompanyList.clear();
								// 现在拆 解返回result字符串状态码
								String data = js.getString("result");
								// result中有null关键字
								if (data.equals("null")) {
									LogUtil.d("hot result", "null");
									listener.isDownload(status);
									return;
								}
								// 获得字符串data数组
								data = new JSONObject(data).getString("data");
								//没有登入
								if(!isLogin){
									data = new JSONObject(data).getString("data");
								}
								// HomeDataManager.anaHotList turns the array text into beans,
								// which are appended to the list that was just cleared.
								hotCompanyList.addAll(HomeDataManager.anaHotList(data));
							} else {
								status = GET_HOT_ERROR;
								LogUtil.d("hotresult", js.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(status);
							}
						} else {
							LogUtil.d("hot response", "null");
							// A missing response still reports GET_HOT_OK, with the list
							// unchanged.
							listener.isDownload(GET_HOT_OK);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		}).start();
	}

	/**
	 * 搜索公司列表
	 * 
	 * @param keyword
	 * @param timestamp
	 * @param nonce
	 */
	public void getSearchCompanyList(final String keyword, final String province,
			final String uid, final String timestamp, final String nonce,
			final String imei) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						List<NameValuePair> pairs = null;
						// Keyword, province, timestamp and nonce are encrypted, and uid, imei and
						// token are sent in plain form. The timestamp and nonce come from the
						// caller here, while the detail and annual-report calls create their own.
						if (isLogin) {
							String[] patas = { "keyword", "province", "uid","timestamp", "nonce", "imei" ,"request"};
							pairs = PostNameValueHandle.getNameValueList(
									patas, aes.encrypt(keyword), aes.encrypt(province),uid,
									aes.encrypt(timestamp), aes.encrypt(nonce),
									imei,request);
						} else {
							String[] patas = { "keyword", "province", "keycode",
									"timestamp", "nonce", "imei","request" };
							pairs = PostNameValueHandle.getNameValueList(patas,noLoginAes.encrypt(keyword),noLoginAes.encrypt(province),
									baseNoLoginKey, noLoginAes.encrypt(timestamp),noLoginAes.encrypt(nonce), imei,request);
						}
						//获得响应字符列表
						String response = HttpUrlManager.getJson("http://api.server.example/company/home_search/", pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("search", response);
							// 切割获得json
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							LogUtil.d("search", request);
							// Starts as success. It switches to the captcha code or SEARCH_ERROR
							// below.
							int code = SEARCH_OK;
							
							if (status == 1) {
								// Searches the raw response text for the substring "image". Any
								// reply containing that word anywhere is treated as a captcha
								// challenge.
								if (response.indexOf("image") != -1) {
									code = SEARCH_VERIFICATION_CODE;
									// 获得字符串
									js = new JSONObject(js.getString("result"));
									// The challenge image is read from result -> data -> image and
									// decoded into bitmap for getBitmap. The method returns early
									// and leaves the previous search list as it was.
									String bm = new JSONObject(js.getString("data")).getString("image");
									bitmap = Base64.decode(bm);
									listener.isDownload(code);
									return;
								}
								searchCompanyList.clear();
								// 现在拆 解返回result字符串状态码
								String data = js.getString("result");
								// 获得字符串data数组
								data = new JSONObject(data).getString("data");
								//没有登入
								if(!isLogin){
									data = new JSONObject(data).getString("data");
								}
								// The "null" check runs only after the unwrapping above, so result
								// -> data must already be an object at this point. On "null" the
								// list has been cleared and stays empty.
								if (data.equals("null")) {
									LogUtil.d("search", "result is null");
									listener.isDownload(code);
									return;
								}
								// Appends the results parsed by HomeDataManager.anaSearchList.
								searchCompanyList.addAll(HomeDataManager.anaSearchList(data));
							} else {
								code = SEARCH_ERROR;
								LogUtil.d("search", js.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("search", "null");
							listener.isDownload(SEARCH_ERROR);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 带验证码搜索公司列表
	 * 
	 * @param keyword
	 * @param timestamp
	 * @param nonce
	 */
	public void getSearchCompanyList(final String keyword,
			final String province, final String verificationCodeUserInput,
			final String uid, final String timestamp, final String nonce,
			final String imei) {
		// Same flow as the search without a captcha, but it also sends the user's typed captcha as
		// "verifyCode" in plain form and posts to a different endpoint.
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						List<NameValuePair> pairs = null;
						if (isLogin) {
							String[] keys = { "keyword", "province", "verifyCode", "uid",
									"timestamp", "nonce", "imei", "request" };
							pairs = PostNameValueHandle.getNameValueList(keys, aes
									.encrypt(keyword), aes.encrypt(province),verificationCodeUserInput, uid,
									aes.encrypt(timestamp), aes.encrypt(nonce),
									imei, request);
						} else {
							String[] patas = { "keyword", "province", "verifyCode",
									"keycode", "timestamp", "nonce", "imei",
									"request" };
							pairs = PostNameValueHandle.getNameValueList(
									patas, noLoginAes.encrypt(keyword),
									noLoginAes.encrypt(province),verificationCodeUserInput,
									baseNoLoginKey, noLoginAes
											.encrypt(timestamp), noLoginAes
											.encrypt(nonce), imei, request);
						}
						// 获得字符串列表
						String response = HttpUrlManager.getJson("http://api.server.example/company/home_fetchlist/",pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("verification", response);
							// 切割获得json
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							// Starts as failure and becomes VERIFICATION_OK only on status 1. A
							// reply containing "image" overrides this with the captcha code again.
							int code = VERIFICATION_ERROR;
							if (status == 1) {
								code = VERIFICATION_OK;
								//包含图片
								if(response.indexOf("image") != -1){
									code = SEARCH_VERIFICATION_CODE;
									js = new JSONObject(js.getString("result"));
									// 获得字符串
									if(!BaseActivity.isLogin){
										js = new JSONObject(js.getString("data"));
									}
									String bm = js.getString("image");
									bitmap = Base64.decode(bm);
									listener.isDownload(code);
									return;
								}
								searchCompanyList.clear();
								// 现在拆 解返回result字符串状态码
								String data = js.getString("result");
								// 获得字符串data数组
								data = new JSONObject(data).getString("data");
								//没有登入
								if(!isLogin){
									data = new JSONObject(data).getString("data");
								}
								if (data.equals("null")) {
									LogUtil.d("verification", "result is null");
									listener.isDownload(code);
									return;
								}
								// The province is passed to HomeDataManager.anaVerSearchList
								// together with the data text.
								searchCompanyList
										.addAll(HomeDataManager
												.anaVerSearchList(data, province));
							} else {
							   code = VERIFICATION_ERROR;
							   LogUtil.d("verification", js.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("verification", "null");
							listener.isDownload(VERIFICATION_ERROR);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 获得公司详情内容
	 * @param company_id
	 * @param uid
	 * @param imei
	 */
	public void getCompanyDetailData(final String company_id, final String uid,
			final String imei) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// 获取签名用的nonce与timestamp
						String[] signData = CommonUtil.getSignData();
						String nonce = signData[0];
						String timestamp = signData[1];
						List<NameValuePair> pairs = null;
						// This overload identifies the company under the key "eid". The other
						// overload uses "registNo".
						if (!isLogin) {
							String[] keys = { "imei", "eid", "keycode", "nonce", "timestamp" ,"request"};
							pairs = PostNameValueHandle.getNameValueList(keys, imei,noLoginAes.encrypt(company_id), 
								baseNoLoginKey,noLoginAes.encrypt(nonce),noLoginAes.encrypt(timestamp),request);
						} else {
							String[] keys = { "uid", "imei", "eid", "nonce", "timestamp" ,"request"};
							pairs = PostNameValueHandle.getNameValueList(keys, uid,imei, aes.encrypt(company_id), 
								aes.encrypt(nonce),aes.encrypt(timestamp),request);
						}
						// 获得json字符串
						String response = HttpUrlManager.getJson("http://api.server.example//company/hot_detail/",pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("datail", String.valueOf(response));
							// 切割获得json
							JSONObject maxjs = new JSONObject(response);
							int status = maxjs.getInt("status");
							request = maxjs.getString("response");
							if (status == 1) {
								status = DETAIL_OK;
								// 现在拆 解返回result字符串状态码
								String result = maxjs.getString("result");
								// 结果为null
								if (result.equals("null")) {
									listener.isDownload(status);
									return;
								}
								// 获得字符串data数组
								result = new JSONObject(result).getString("data");
								//没有登入
								if(!isLogin){
									result = new JSONObject(result).getString("data");
								}
								// A null bean from the parser is only logged. Status DETAIL_OK is
								// still reported, so callers must check getCompanyBean for null.
								companyBean = CompanyDataManager.anaCompanyData(result);
								if(companyBean == null){
									LogUtil.d("companyBean", "null");
								}else{
									LogUtil.d("companyBean", "ok");
								}
							} else {
								status = DETAIL_ERROR;
								LogUtil.d("datail", maxjs.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(status);
							}
						} else {
							LogUtil.d("company detail", "null");
							listener.isDownload(DETAIL_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 获得公司详情内容
	 * @param company_id  公司注册号
	 * @param uid  用户uid
	 * @param imei  手机识别码
	 * @param province 省份
	 * @param url
	 */
	public void getCompanyDetailData(final String company_id, final String uid,
			final String imei,final String province,final String url) {
		// Besides the registration number, it sends the province (encrypted) and a caller-given
		// url (plain), and it parses with CompanyDataManager.analysisCompanyDetail instead of
		// anaCompanyData.
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// 获取签名用的nonce与timestamp
						String[] signData = CommonUtil.getSignData();
						String nonce = signData[0];
						String timestamp = signData[1];
						List<NameValuePair> pairs = null;
						if (!isLogin) {
							String[] keys = { "imei", "registNo", "keycode", "nonce", "timestamp" ,"province" ,"url" ,"request"};
							pairs = PostNameValueHandle.getNameValueList(keys, imei,noLoginAes.encrypt(company_id), 
								baseNoLoginKey,noLoginAes.encrypt(nonce),noLoginAes.encrypt(timestamp),noLoginAes.encrypt(province),url,request);
						} else {
							String[] keys = { "uid", "imei", "registNo", "nonce", "timestamp","province" ,"url","request" };
							pairs = PostNameValueHandle.getNameValueList(keys, uid,imei, aes.encrypt(company_id), 
								aes.encrypt(nonce),aes.encrypt(timestamp),aes.encrypt(province),url,request);
						}
						// 获得json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/company/company_detail/",pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("datail", String.valueOf(response));
							// 切割获得json
							JSONObject maxjs = new JSONObject(response);
							int status = maxjs.getInt("status");
							request = maxjs.getString("response");
							if (status == 1) {
								status = DETAIL_OK;
								// 现在拆 解返回result字符串状态码
								String result = maxjs.getString("result");
								// 结果为null
								if (result.equals("null")) {
									listener.isDownload(status);
									return;
								}
								// 获得字符串data数组
								result = new JSONObject(result).getString("data");
								//没有登入
								if(!isLogin){
									result = new JSONObject(result).getString("data");
								}
								// Replaces companyBean. The previous detail is lost even when the
								// parser returns null.
								companyBean = CompanyDataManager.analysisCompanyDetail(result);
								if(companyBean == null){
									LogUtil.d("companyBean", "null");
								}else{
									LogUtil.d("companyBean", "ok");
								}
							} else {
								status = DETAIL_ERROR;
								LogUtil.d("datail", maxjs.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(status);
							}
						} else {
							LogUtil.d("companyBean", "null");
							listener.isDownload(DETAIL_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 提交公司评论
	 * 
	 * @param company_id
	 *            公司Id
	 * @param uid
	 *            用户id
	 */
	public void submitCompanyComment(final String company_id,
			final String platform, final String environment,
			final String development, final String culture,
			final String honest, final String reputation, final String uid) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// 公司ID
						String encompanyId = aes.encrypt(company_id);
						// The parameter names must match what the server reads. The request sends
						// "enviroment", while the reply below is read under "environment" and
						// "honesty".
						String[] paras = { "cid", "platform", "enviroment",
								"development", "culture", "honest",
								"reputation", "uid", "request" };
						List<NameValuePair> pairs = PostNameValueHandle.getNameValueList(
										paras, encompanyId, platform,
										environment, development, culture,
										honest, reputation, uid, request);
						// 获得json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/company_comment/",pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("comment", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code;
							// Statuses 1 and -2 are both treated as success, and both must carry
							// the score object. For example, a platform value of 4.5 is read with
							// getDouble and stored as 4.5f in the new CommentBean.
							if (status == 1 || status == -2) {
								code = COMMENT_SUBMIT_OK;
								JSONObject obj = new JSONObject(js.getString("result"));
								float backPlatform = (float) obj.getDouble("platform");
								float backEnvironment = (float) obj.getDouble("environment");
								float backDevelopment = (float) obj.getDouble("development");
								float backCulture = (float) obj.getDouble("culture");
								float backHonest = (float) obj.getDouble("honesty");
								float backReputation = (float) obj.getDouble("reputation");
								comment = new CommentBean(backPlatform,backEnvironment, backDevelopment,
												backCulture, backHonest, backReputation);
							} else {
								code = COMMENT_SUBMIT_ERROR;
								LogUtil.d("comment", js.getString("result"));
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("comment", "null");
							listener.isDownload(COMMENT_SUBMIT_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 请求登入
	 * @param account 账号
	 * @param password 密码
	 */
	public void userLogin(final String account, final String password) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// A null temporary cipher means getTemporaryKey has not succeeded yet.
						// This is reported as LOGIN_ERROR_INTERNET and nothing is sent.
						if(temporaryAes == null){
							if(listener != null){
								listener.isDownload(LOGIN_ERROR_INTERNET);
							}
							return;
						}
						String enAccount = temporaryAes.encrypt(account);
						String enPass = temporaryAes.encrypt(password);
						// The encrypted account and password are handed to the IInternetHandler
						// from InternetManager and are then also posted by this method.
						IInternetHandler iNetHand = InternetManager.getInternetHandler(context);
						iNetHand.userLogin(enAccount, enPass,baseTemporaryKey);
						String[] paras = { "keycode", "password", "telno" };
						// Login sends no request token, only the temporary key in Base64 form and
						// the two encrypted fields.
						List<NameValuePair> pairs = PostNameValueHandle.getNameValueList(paras,baseTemporaryKey,enPass,enAccount);
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/account_login/",pairs);
						if (response != null && !response.isEmpty()) {
							LogUtil.e("loginJson", "received");
							JSONObject js = new JSONObject(response);
							request = js.getString("response");
							int status = js.getInt("status");
							int code;
							// 账号、密码相对应
							if (status == 1) {
								code = LOGIN_OK;
								// 有用的数据结果
								LogJsonBean bean = AccountManager.handleLoginJson(js.getString("result"));
								if(bean != null){
									baseKeycode = bean.getBaseKeycode();
									keycode = bean.getKeycode();
									aes = bean.getAes();
									// The preferences file is named after the account string. Each
									// account therefore keeps its own uid, nickname, phone and
									// email, which commit writes before the method continues.
									sp = context.getSharedPreferences(account, Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("user_uid",bean.getUid());
									editor.putString("usr_nick_name", bean.getNickName());
									editor.putString("user_mobile_phone", bean.gettelephone());
									editor.putString("user_email", bean.getEmail());
									editor.commit();
									// Set only after the keys are stored. From now on, the
									// requests that branch on isLogin use aes and uid instead of
									// the no-login key.
									isLogin = true;
								}
							} else if(status == -1){
								LogUtil.e("loginJson", js.getString("result"));
								check.responseResult(js.getString("result"));
								code = LOGIN_ERROR_ACCOUNT;
							}else if(status == -2){
								code = LOGIN_ERROR_ACCOUNT;
								check.responseResult(js.getString("result"));
							}else if(status == -4){
								code = LOGIN_ERROR_ACCOUNT;
								check.responseResult(js.getString("result"));
							}else if(status == -5){
								code = LOGIN_ERROR_ACCOUNT;
								check.responseResult(js.getString("result"));
							}else{
								// Any other server status is passed to the listener unchanged. For
								// example, a status of -3 reaches isDownload as -3.
								code = status;
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.e("loginJson", "null");
							// Called without a null check, so the listener must be set before
							// logging in.
							listener.isDownload(LOGIN_ERROR_INTERNET);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 用户注册
	 * @param tel 电话号码
	 * @param email 电子邮箱
	 * @param password 密码
	 * @param nick 昵称
	 * @param msgCode 短信验证码
	 */
	public void userRegistered(final String tel,final String email,final String password,final String nick,final String msgCode){
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// Returns without any callback when the temporary key is missing. A caller
						// waiting for REGISTER_OK or REGISTER_ERROR_CODE then gets nothing.
						if(temporaryKey == null){
							return;
						}
						String enTel = temporaryAes.encrypt(tel);
						String enEmail = temporaryAes.encrypt(email);
						String enPass = temporaryAes.encrypt(password);
						String enNick = temporaryAes.encrypt(nick);
						String enMsg = temporaryAes.encrypt(msgCode);
						String[] keys = { "telno" , "email" ,"password","nickname" ,"msgcode","keycode"};
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys,enTel,enEmail,
																					enPass,enNick,enMsg,
																					baseTemporaryKey);
						// 得到json字符串
						String result = HttpUrlManager.getJson("http://api.server.example/person/account_register/",data);
						if (result != null && !result.isEmpty()) {
							LogUtil.d("regist", result);
							// Registration does not read or replace the request token. Any status
							// other than 1 becomes REGISTER_ERROR_CODE.
							JSONObject js = new JSONObject(result);
							int status;
							if (js.getInt("status") == 1) {
								status = REGISTER_OK;
							} else {
								status = REGISTER_ERROR_CODE;
								LogUtil.d("regist", js.getString("result"));
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(status);
							}
						} else {
							LogUtil.d("regist", "null");
							listener.isDownload(REGISTER_ERROR_CODE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 修改用户的基本信息
	 * @param nick 
	 * @param email
	 * @param uid
	 */
	public void updatePersonalInformation(final String nick,final String email,final String uid){
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						String enNick = null;
						String enEmail = null;
						String enUid = uid;
						// An empty or null nickname or email is left null and passed as the value
						// for its key. Only non-empty values are encrypted.
						if(nick != null && !nick.isEmpty()){
							enNick = aes.encrypt(nick);
							LogUtil.d("enNick", enNick);
						}
						if(email != null && !email.isEmpty()){
							enEmail = aes.encrypt(email);
							LogUtil.d("enEmail", enEmail);
						}
						LogUtil.d("enuid", enUid);
						// The uid is sent in plain form even though it is held in a variable named
						// as if encrypted.
						String[] keys = { "nick" , "email" ,"uid","request"};
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys,enNick,enEmail,enUid, request);
						// 得到json字符串
						String result = HttpUrlManager.getJson("http://api.server.example/person/personal_basic/",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("personal basic", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							if(status == 1){
								status = BASIC_INFORMATION_OK;
							}else{
								status = BASIC_INFORMATION_ERROR;
								LogUtil.d("personal basic", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("personal basic", "null");
							listener.isDownload(BASIC_INFORMATION_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 修改用户手机号码
	 * @param tel 手机号码
	 * @param verification_code  短信验证码
	 * @param uid
	 */
	public void updateTelephoneNumber(final String tel, final String verification_code,final String uid){
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// A null keycode means no successful login. The method returns with no
						// request and no callback.
						if(keycode == null){
							return;
						}
						String enTel = aes.encrypt(tel);
						String enVerificationCode = aes.encrypt(verification_code);
						// The phone number and the SMS code are encrypted with the logged-in
						// cipher. The uid and the token are not.
						String[] keys = { "tel" , "verification_code" ,"uid","request"};
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys,enTel,enVerificationCode,uid,request);
						// 得到json字符串
						String result = HttpUrlManager.getJson("http://api.server.example/person/personal_tel/",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("update pass", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							if(status == 1){
								status = TEL_CHANGE_OK;
							}else{
								status = TEL_CHANGE_ERROR;
								LogUtil.d("update pass", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("update telephone", "null");
							listener.isDownload(TEL_CHANGE_ERROR);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 修改用户密码
	 * @param newpass 新密码
	 * @param oldpass 老密码
	 * @param uid
	 */
	public void updatePassword(final String newpass, final String oldpass,final String uid){
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// Same login guard as updateTelephoneNumber. Without the logged-in keycode
						// the method ends silently.
						if(keycode == null){
							return;
						}
						// Both the old and the new password are encrypted with the session cipher
						// from login.
						String enNewPass = aes.encrypt(newpass);
						String enOldPass = aes.encrypt(oldpass);
						String[] keys = { "newpass" , "oldpass" ,"uid","request"};
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys,enNewPass,enOldPass,uid,request);
						// 得到json字符串
						String result = HttpUrlManager.getJson("http://api.server.example/person/personal_pass/",data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("update pass", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							if(status == 1){
								status = PASSWORD_CHANGE_OK;
							}else{
								status = PASSWORD_CHANGE_ERROR;
								LogUtil.d("update pass", js.getString("result"));
							}
							if(listener != null){
								listener.isDownload(status);
							}
						}else{
							LogUtil.d("update telephone", "null");
							listener.isDownload(PASSWORD_CHANGE_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	/**
	 * 发送邮件
	 * @param email
	 * @param companyid
	 */
	public void sendReport(final String email,final String companyid){
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (manager) {
					try{
						// Guarded by the static BaseActivity.isLogin, not by this class's isLogin.
						// If that flag is false, no request is made and no callback fires.
						if(!BaseActivity.isLogin){
							return;
						}
						List<NameValuePair> data = new ArrayList<NameValuePair>();
						String enEmail = aes.encrypt(email);
						String enCompanyId = aes.encrypt(companyid);
						data.add(new BasicNameValuePair("email",enEmail));
						data.add(new BasicNameValuePair("companyid",enCompanyId));
						data.add(new BasicNameValuePair("request",request));
						// The response is not checked for null or empty text here. Parsing then
						// throws, the catch blocks swallow the exception, and the listener gets no
						// code.
						String result = HttpUrlManager.getJson("http://api.server.example/company/company_sendcreditreport", data);
						JSONObject js = new JSONObject(result);
						int status = js.getInt("status");
						request = js.getString("response");
						if(status == 1){
							status = SEND_EMAIL_OK;
						}else{
							status = SEND_EMAIL_ERROR;
						}
						if(listener != null){
							listener.isDownload(status);
						}
					}catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	/**
	 * 提交手机码
	 * 
	 * @param imei
	 *            手机特征码
	 */
	public void submitPhoneCode(final String imei) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//手机特征码加密
						String enImei = noLoginAes.encrypt(imei);
						String[] paras = { "imei", "keycode" };
						List<NameValuePair> pair = PostNameValueHandle.getNameValueList(paras, enImei,baseNoLoginKey);
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/app/account_submitimei/",pair);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("phoneCode", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code;
							if (status == 1) {
								code = SUBMIT_PHONE_CODE_OK;
								// On success the encrypted imei is saved in a private preferences
								// file, so it is kept across restarts.
								SharedPreferences sp = context.getSharedPreferences("zdzx_sp",Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("zdzx_imei", enImei);
								editor.commit();
							} else {
								code = SUBMIT_PHONE_CODE_ERROR;
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("phone code", "null");
							listener.isDownload(SUBMIT_PHONE_CODE_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	/**
	 * 检查版本
	 * @param versionName
	 */
	public void checkVersion(final String versionName){
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						List<NameValuePair> data = new ArrayList<NameValuePair>();
						data.add(new BasicNameValuePair("version", versionName));
						// The version and system type are sent unencrypted, with no key and no
						// token.
						data.add(new BasicNameValuePair("systype", "1"));
						String response = HttpUrlManager.getJson("http://api.server.example/app/account_version/",data);
						if (response != null && !response.isEmpty()) {
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							LogUtil.d("checkVersion", String.valueOf(status));
							int code;
							// Status 2 means no update is needed, and the reply carries the key
							// used before login. Status 1 means an update is needed and only the
							// new version text is stored. In that case noLoginAes stays unset.
							if (status == 2) {
								code = VERSION_NO_NEED_UPDATE;
								JSONObject job = new JSONObject(js.getString("result"));
								baseNoLoginKey = job.getString("keycode");
								// The key text is built with new String(bytes), which uses the
								// platform default charset. getTemporaryKey converts its bytes one
								// by one instead.
								noLoginKey = new String(Base64.decode(baseNoLoginKey));
								noLoginAes = new AesCode(noLoginKey);
							}else if(status == 1){
								code = VERSION_NEED_UPDATE;
								JSONObject job = new JSONObject(js.getString("result"));
								// The class name is written out because the parameter has the same
								// name as this field.
								HttpManager.this.versionName = job.getString("version");
							} else {
								code = VERSION_CHECK_ERROR;
							}
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("checkVersion", "null");
							// A missing response is reported as no update needed, but no key is
							// set in that case.
							listener.isDownload(VERSION_NO_NEED_UPDATE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}

	/**
	 * 获取推送消息
	 * @param uid
	 */
	public void getMessages(final String uid){
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (manager) {
					try{
						if(!BaseActivity.isLogin){
							return;
						}
						List<NameValuePair> data = new ArrayList<NameValuePair>();
						data.add(new BasicNameValuePair("uid",uid));
						data.add(new BasicNameValuePair("request",request));
						String result = HttpUrlManager.getJson("http://api.server.example/person/home_message", data);
						if(result != null && !result.isEmpty()){
							LogUtil.d("message", result);
							JSONObject js = new JSONObject(result);
							int status = js.getInt("status");
							request = js.getString("response");
							LogUtil.d("message", js.getString("result"));
							int code ;
							if(status == 1){
								code = MESSAGE_OK;
								messageList.clear();
								// The result must be a JSON array of objects with title, content
								// and msgtime. Every bean gets an empty id and isNew set to 1.
								JSONArray array = new JSONArray(js.getString("result"));
								for(int i = 0;i<array.length();i++){
									JSONObject obj = array.getJSONObject(i);
									String messageTitle = obj.getString("title");
									String messageContent = obj.getString("content");
									String messageTime = obj.getString("msgtime");
									String messageId = "";
									int isNew = 1;
									MessageBean bean = new MessageBean(messageTitle, isNew, messageContent, messageTime, messageId);
									messageList.add(bean);
								}
							}else{
								code = MESSAGE_ERROR;
							}
							if(listener != null){
								listener.isDownload(code);
							}
						}else{
							LogUtil.d("message", "null");
							// A missing response is reported as MESSAGE_OK, with the previous
							// messages still in the list.
							listener.isDownload(MESSAGE_OK);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 意见反馈
	 * 
	 * @param suggestContent
	 * @param uid
	 */
	public void submitSuggestion(final String suggestContent, final String uid) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//内容也做aes处理
						String enSuggestContent = aes.encrypt(suggestContent);
						String[] paras = { "uid", "content", "request" };
						List<NameValuePair> params = PostNameValueHandle.getNameValueList(paras, uid, enSuggestContent,request);
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/home_suggest/",params);
						if (response != null && !response.isEmpty()) {
							LogUtil.e("suggest", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code;
							if (status == 1) {
								code = SUGGEST_OK;
							} else {
								code = SUGGEST_ERROR;
								LogUtil.d("SuggestError", js.getString("result"));
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("suggest", "null");
							listener.isDownload(SUGGEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 用户协议
	 */
	public void getAgreement(final String uid,final String imei) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//对参数进行分组
						String[] keys = { "uid", "imei", "keycode", "request" };
						List<NameValuePair> data;
						//已经登入
						if(isLogin){
							// When logged in, the uid and token are sent and the imei and keycode
							// are passed as null. When logged out, the uid is null and the imei
							// and no-login key are sent instead.
							data = PostNameValueHandle.getNameValueList(keys, uid, null,null ,request);
						}else{
							data = PostNameValueHandle.getNameValueList(keys, null, imei, baseNoLoginKey,request);
						}
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/home_agreement",data);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("agreement", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code ;
							if (status == 1) {
								code = AGREEMENT_OK;
								String result;
								// A logged-in reply holds the array directly in result, and a
								// logged-out reply holds it in result -> data. Only the first
								// element's content is kept, and an empty array makes
								// getJSONObject(0) throw with no callback.
								if(isLogin){
									result = js.getString("result");
								}else{
									result = new JSONObject(js.getString("result")).getString("data");
								}
								JSONObject obj = new JSONArray(result).getJSONObject(0);
								agreement = obj.getString("content");
							} else {
								code = AGREEMENT_ERROR;
							}
							// 回调函数
							if (listener != null) {
								LogUtil.d("agreement", agreement);
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("agreement", "null");
							listener.isDownload(AGREEMENT_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 获得周边公司地图列表
	 * 
	 * @param imei
	 * @param uid
	 * @param latitude
	 * @param longitude
	 * @param address
	 */
	public void getNearCompany(final String imei, final String uid,
			final String latitude, final String longitude,
			final String address) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//对参数分组
						String[] keys = { "uid", "imei", "address",
								"latitude", "longitude", "request","keycode"};
						List<NameValuePair> data;
						//已经登入
						if(isLogin){
							// Uses the same key list for both states. The side that does not apply
							// gets null: imei and keycode when logged in, uid when logged out.
							data = PostNameValueHandle.getNameValueList(keys, uid,
									null, address, latitude, longitude, request, null);
						}else{
							data = PostNameValueHandle.getNameValueList(keys, null,
									imei, address, latitude, longitude, request, baseNoLoginKey);
						}
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/company/home_nearmap",data);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("near", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							LogUtil.d("near", response);
							// Starts as success and changes only when the status is not 1.
							int code = NEAR_OK;
							if (status == 1) {
								String result = js.getString("result");
								// A logged-out reply wraps the list in one extra data level before
								// it is handed to the parser.
								if(!isLogin){
									result = new JSONObject(result).getString("data");
								}
								nearList.clear();
								// HomeDataManager.analysisAroundJson fills nearList in place after
								// it is cleared. Earlier references to the list therefore see the
								// new entries.
								HomeDataManager.analysisAroundJson(result, nearList);
							} else {
								code = NEAR_ERROR;
							}
							// 回调函数
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("near", "null");
							listener.isDownload(NEAR_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 获取用户关注的公司
	 * 
	 * @param uid
	 */
	public void getAttentionCompanies(final String uid) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//对参数分组
						String[] keys = { "uid", "request" };
						// Sends only the uid and token, with no encryption.
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, uid, request);
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/personal_attention",data);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("attention", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code;
							LogUtil.d("attention", "ok");
							if (status == 1) {
								code = ATTENTION_GET_OK;
								attentionList.clear();
								// Unlike most replies, result is read here as a JSON array already
								// in the envelope, not as a string that is parsed again.
								JSONArray array = js.getJSONArray("result");
								for(int i = 0;i < array.length();i++){
									JSONObject obj = array.getJSONObject(i);
									String cName = obj.getString("cname");
									String cID = obj.getString("cid");
									// Each bean starts with both boolean flags false and carries
									// the company name and id from the reply.
									AttentionBean bean = new AttentionBean(false,cName,false,cID);
									attentionList.add(bean);
								}
							} else if(status == 2){
								// 没有关注的公司
								attentionList.clear();
								code = ATTENTION_GET_OK;
							}else{
								code = ATTENTION_GET_ERROR;
								LogUtil.d("attention", js.getString("result"));
							}
							// 回调
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("attention", "null");
							// A missing response is reported as ATTENTION_GET_OK with the old list
							// unchanged.
							listener.isDownload(ATTENTION_GET_OK);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 关注或者取消关注该公司
	 * 
	 * @param uid
	 * @param cid
	 * @param cname
	 * @param focus_state 
	 */
	public void attentionCompany(final String uid, final String cid,
			final String cname, final String focus_state) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//对参数进行分组
						String[] keys = { "uid", "cid", "cname",
								"focus_state", "request" };
						// The company id and name are encrypted with the session cipher. The
						// focus_state value is sent as given by the caller.
						List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, uid,
										aes.encrypt(cid),
										aes.encrypt(cname),
										focus_state, request);
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/changeattentionstate",data);
						if (response != null && !response.isEmpty()) {
							LogUtil.d("attention state", response);
							JSONObject js = new JSONObject(response);
							int status = js.getInt("status");
							request = js.getString("response");
							int code;
							if (status == 1) {
								LogUtil.d("attention state", "ok");
								code = CHANGE_ATTENTION_STATE_OK;
							} else {
								LogUtil.d("attention state", js.getString("result"));
								code = CHANGE_ATTENTION_STATE_ERROR;
							}
							// 回调
							if (listener != null) {
								listener.isDownload(code);
							}
						} else {
							LogUtil.d("attention state", "null");
							listener.isDownload(CHANGE_ATTENTION_STATE_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 批量取消关注公司
	 * 
	 * @param uid
	 * @param cids
	 */
	public void cancelAllCompanies(final String uid, final List<String> cids) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						//对参数进行分组
						List<NameValuePair> data = new ArrayList<NameValuePair>();
						data.add(new BasicNameValuePair("uid", uid));
						// The ids are joined into one JSON array string and are not encrypted. For
						// example, ids a and b become ["a","b"], and an empty list becomes [].
						JSONArray arr = new JSONArray();
						for (String string : cids) {
							arr.put(string);
						}
						// This local variable hides the cids parameter for the rest of the method.
						String cids = arr.toString();
						data.add(new BasicNameValuePair("cids", cids));
						data.add(new BasicNameValuePair("request", request));
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/person/cancel_attentions/",data);
						// There is no null or empty check. A missing response makes parsing throw,
						// which is caught without a callback.
						LogUtil.d("attention cancle", response);
						JSONObject js = new JSONObject(response);
						int status = js.getInt("status");
						request = js.getString("response");
						int code;
						if (status == 1) {
							LogUtil.d("attention cancle", "ok");
							code = CANCEL_ALL_OK;
						} else {
							LogUtil.d("attention cancle", js.getString("result"));
							code = CANCEL_ALL_ERROR;
						}
						// 回调
						if (listener != null) {
							listener.isDownload(code);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 获取公司年报
	 * 
	 * @param uid
	 * @param registNo
	 * @param year
	 * @param imei
	 */
	public void getAnnualReportData(final String uid, final String registNo,
			final String year, final String imei) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (manager) {
					try {
						// 获取签名用的nonce与timestamp
						String[] signData = CommonUtil.getSignData();
						String nonce = signData[0];
						String timestamp = signData[1];
						List<NameValuePair> data = null;
						if (isLogin) {
							String[] paras = { "uid", "nonce", "timestamp",
									"registNo", "year", "request" };
							data = PostNameValueHandle.getNameValueList(paras, uid, aes.encrypt(nonce), aes.encrypt(timestamp),
											aes.encrypt(registNo), aes.encrypt(year), request);
						} else {
							String[] paras = { "imei", "nonce", "timestamp",
									"registNo", "year", "keycode", "request" };
							data = PostNameValueHandle.getNameValueList(paras,imei,
											noLoginAes.encrypt(nonce), noLoginAes.encrypt(timestamp),
											noLoginAes.encrypt(registNo),
											noLoginAes.encrypt(year),
											baseNoLoginKey, request);
						}
						// 得到json字符串
						String response = HttpUrlManager.getJson("http://api.server.example/company/annual/",data);
						// Only null is handled here. An empty string reaches the JSON parser,
						// which throws, and the listener gets no code.
						if (response == null) {
							LogUtil.d("annual report", "null");
							listener.isDownload(ANNUAL_REPORT_ERROR);
							return;
						}
						LogUtil.d("annual report", response);
						JSONObject js = new JSONObject(response);
						int status = js.getInt("status");
						request = js.getString("response");
						int code;
						if (status == 1) {
							LogUtil.d("annurl report", "ok");
							code = ANNUAL_REPORT_OK;
							// 现在拆 解返回result字符串
							String data1;
							// A logged-in reply has the report directly in result, and a
							// logged-out reply has it in result -> data.
							if (isLogin) {
								data1 = js.getString("result");
							} else {
								data1 = new JSONObject(js.getString("result"))
										.getString("data");
							}
							// Replaces the stored report, which callers read through
							// getmReportBean.
							mAnnualReport = CompanyDataManager.analysisAnnualReport(data1);
						} else {
							LogUtil.d("annurl report", js.getString("result"));
							code = ANNUAL_REPORT_ERROR;
						}
						// 回调
						if (listener != null) {
							listener.isDownload(code);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	public DataDownloadListener getListener() {
		return listener;
	}

	public CompanyBean getCompanyBean() {
		return companyBean;
	}

	public void setCompanyBean(CompanyBean companyBean) {
		this.companyBean = companyBean;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	/**
	 * Returns the live list that getNearCompany clears and refills on a background thread.
	 */
	public List<AroundBean> getNearList() {
		return nearList;
	}

	public void setNearList(List<AroundBean> nearList) {
		this.nearList = nearList;
	}

	/**
	 * Returns the array itself, not a copy, so later checkDataNeedUpdate calls write into the same
	 * array the caller holds.
	 */
	public int[] getUpdateOrNot() {
		return updateOrNot;
	}

	public void setUpdateOrNot(int[] updateOrNot) {
		this.updateOrNot = updateOrNot;
	}

	/**
	 * Holds the decoded bytes of the last captcha image from either search method.
	 */
	public byte[] getBitmap() {
		return bitmap;
	}

	public void setBitmap(byte[] bitmap) {
		this.bitmap = bitmap;
	}

	public List<MessageBean> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageBean> messageList) {
		this.messageList = messageList;
	}

	/**
	 * The new list replaces the field. Later getHotCompanyList calls clear and fill this
	 * replacement.
	 */
	public void setHotCompanyList(List<HotCompanyBean> hotCompanyList) {
		this.hotCompanyList = hotCompanyList;
	}

	public List<HotCompanyBean> getHotCompanyList() {
		return hotCompanyList;
	}

	/**
	 * There is only one listener, and setting it replaces the previous one. Every request method
	 * reports its outcome code here, on the request's background thread.
	 */
	public void setListener(DataDownloadListener listener) {
		this.listener = listener;
	}

	public List<SearchCompanyBean> getSearchCompanyList() {
		return searchCompanyList;
	}

	/**
	 * Both search methods clear and fill whatever list is stored here when they succeed.
	 */
	public void setSearchCompanyList(List<SearchCompanyBean> searchCompanyList) {
		this.searchCompanyList = searchCompanyList;
	}

	public List<PrimaryPartnerBean> getPrimaryPartnerList() {
		return primaryPartnerList;
	}

	public void setPrimaryPartnerList(
			List<PrimaryPartnerBean> primaryPartnerList) {
		this.primaryPartnerList = primaryPartnerList;
	}

	public List<ShareholderBean> getShareholderList() {
		return shareholderList;
	}

	public void setShareholderList(List<ShareholderBean> shareholderList) {
		this.shareholderList = shareholderList;
	}

	public List<BranchOrganizationBean> getBranchList() {
		return branchList;
	}

	public void setBranchList(List<BranchOrganizationBean> branchList) {
		this.branchList = branchList;
	}

	public List<BusinessChangeBean> getChangeList() {
		return changeList;
	}

	public void setChangeList(List<BusinessChangeBean> changeList) {
		this.changeList = changeList;
	}

	public CommentBean getComment() {
		return comment;
	}

	public void setComment(CommentBean comment) {
		this.comment = comment;
	}

	public CompanyDetailBean getCompanyDetail() {
		return companyDetail;
	}

	public void setCompanyDetail(CompanyDetailBean companyDetail) {
		this.companyDetail = companyDetail;
	}

	public List<AttentionBean> getAttentionList() {
		return attentionList;
	}

	public void setAttentionList(List<AttentionBean> attentionList) {
		this.attentionList = attentionList;
	}

	/**
	 * 关闭对象
	 */
	public void clearManager() {
		// Only drops the static reference. Threads that are already running keep this object, and
		// the next getInstance builds a new one without keys or login state.
		manager = null;
	}

	/**
	 * Returns the report parsed by getAnnualReportData, or null before the first successful fetch.
	 */
	public AnnualReport getmReportBean() {
		return mAnnualReport;
	}

	public void setmReportBean(AnnualReport mReportBean) {
		this.mAnnualReport = mReportBean;
	}
}
