/*
 * Maps the integer request constants from AppUrl to full request URLs. A static block joins the
 * shared base path with each relative path, group by group (account, home, personal, company). It
 * pairs keys and values by array index and stores the results in a static SparseArray that getUrl
 * reads.
 */
package com.prinenor.chachabei.contents;

import android.util.SparseArray;

import com.prinenor.chachabei.interfaces.AppUrl;

/**
 * 各功能模块url 键值对
 * 
 */
public class URLContent implements AppUrl {
	
	private static SparseArray<String> map = new SparseArray<String>();
	
	private static final Integer[] accountKeys = new Integer[] {
		ACCOUNT_LOGIN, FORGET_PASSWORD, GET_TEMPORARY_KEY, ACCOUNT_REGISTERED, ACCOUNT_GET_CODE,
		ACCOUNT_SUBMIT_PHONE, ACCOUNT_VERSION_CHECK, REGISTER_OR_FORGET};
	private static final String[] accountValues = new String[] {
		"account_login/", "account_password_update/", "cryptkeywithoutuid/", "account_register/", "account_getRegCode/",
		"account_submitimei/", "account_version/", "account_getRegCode/"};
	
	private static final Integer[] homeKeys = new Integer[] {
		HOME_HOT, HOME_SEARCH, HOME_MESSAGE, HOME_SUGGEST, HOME_AGREEMENT, HOME_NEAR, HOME_IS_UPDATE
	};
	
	private static final String[] homeValues = new String[] {
		"home_hot/", "home_search/", "home_message/", "home_suggest/", "home_agreement/", "home_nearmap/", "home_is_update/"
	};
	
	private static final Integer[] personalKeys = new Integer[] {
		CHANGE_TEL_GET_CODE, COMPANY_CHANGE_STATE, PERSONAL_BASIC, PERSONAL_TEL, PERSONAL_UPDATE,
		PERSONAL_ATTENTION, PERSONAL_CANCEL_ATTENTION
	};
	
	private static final String[] personalValues = new String[] {
		"account_getUpdateCode/", "changeattentionstate/", "personal_basic/", "personal_tel/", "personal_pass/",
		"personal_attention/", "cancel_attentions/"
	};
	
	private static final Integer[] companyKeys = new Integer[] {
		COMPANY_DETAIL, VERIFICATION_SEARCH, COMPANY_HOT_DETAIL, COMPANY_COMMENT, COMPANY_SEND,
		CHANGE_ATTENTION_STATE, ANNUAL_REPORT
	};
	
	private static final String[] companyValues = new String[] {
		"company_detail/", "home_fetchlist/", "hot_detail/", "company_comment/", "company_sendcreditreport/",
		"changeattentionstate/", "annual/"
	};
	
	private static final String PATH = "http://api.service.example:8085/ccbapi/";
	static {
		// Only the summed lengths of all key and value arrays are compared; on a mismatch, the
		// exception is caught and printed, and loading continues.
		int keyLen = accountKeys.length + homeKeys.length + personalKeys.length + companyKeys.length;
		int valueLen = accountValues.length + homeValues.length + personalValues.length + companyValues.length;
		if (keyLen != valueLen) {
			try {
				throw new Exception("URL key和value映射不正确");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each loop runs over the key array and reads the value array at the same index. Every
		// value array must therefore be at least as long as its key array, or the static
		// initializer fails.
		for (int i = 0; i < accountKeys.length; i ++) {
			map.put(accountKeys[i], PATH + accountValues[i]);
		}
		
		for (int i = 0; i < homeKeys.length; i ++) {
			map.put(homeKeys[i], PATH + homeValues[i]);
		}
		
		for (int i = 0; i < personalKeys.length; i ++) {
			map.put(personalKeys[i], PATH + personalValues[i]);
		}
		
		// SparseArray.put replaces an existing entry, so if two groups share a constant, the later
		// group's URL wins. The same path under different keys is simply stored twice.
		for (int i = 0; i < companyKeys.length; i ++) {
			map.put(companyKeys[i], PATH + companyValues[i]);
		}
	}
	
	/**
	 * 根据int值提供对应url
	 * @param mapKey
	 * @return
	 */
	public static String getUrl(int mapKey) {
		// Returns null for a key that was never registered.
		return map.get(mapKey);
	}
}
