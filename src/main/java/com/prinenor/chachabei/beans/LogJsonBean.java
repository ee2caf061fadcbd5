/*
 * Groups the values of a login request: an AesCode instance, two key strings and the user's id,
 * nickname, phone and email. Nothing is checked, so any field may be null.
 */
package com.prinenor.chachabei.beans;

import com.prinenor.chachabei.safety.AesCode;

/**
 * 登陆post数据封装类
 * 
 */
public class LogJsonBean {
	/**
	 * Holds the AesCode object itself rather than a key string, so the bean carries whichever
	 * instance its creator passed in.
	 */
	private AesCode aes;
	private String baseKeycode;
	private String keycode;
	private String uid;
	private String nickName;
	private String telephone;
	private String email;
	
	public LogJsonBean() {
		super();
	}
	
	public LogJsonBean(AesCode aes, String baseKeycode, String keycode,
			String uid, String nickName, String telephone, String email) {
		super();
		this.aes = aes;
		this.baseKeycode = baseKeycode;
		this.keycode = keycode;
		this.uid = uid;
		this.nickName = nickName;
		this.telephone = telephone;
		this.email = email;
	}

	public AesCode getAes() {
		return aes;
	}
	public void setAes(AesCode aes) {
		this.aes = aes;
	}
	public String getBaseKeycode() {
		return baseKeycode;
	}
	public void setBaseKeycode(String baseKeycode) {
		this.baseKeycode = baseKeycode;
	}
	public String getKeycode() {
		return keycode;
	}
	public void setKeycode(String keycode) {
		this.keycode = keycode;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * The accessor names use a lowercase t (gettelephone, settelephone), so callers and any
	 * name-based mapping must use exactly these names.
	 */
	public String gettelephone() {
		return telephone;
	}
	public void settelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	
}
