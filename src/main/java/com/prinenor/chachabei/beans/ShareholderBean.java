/*
 * Holds one shareholder record as twelve String fields. The identity data are the name, type,
 * licence number and type, registration number and details. The capital data form two groups,
 * subscribed and paid-in, each with an amount, a mode and a date. The six-argument constructor
 * fills only the identity fields, and the capital groups are filled through setters afterwards.
 * Nothing is validated, and unset fields stay null.
 */
package com.prinenor.chachabei.beans;

/**
 * 股东信息bean类
 * 
 */
public class ShareholderBean {
	private String details;//注册资本明细
	private String license_no;//执照号码
	private String license_type;//证件类型
	private String regist_no;//工商注册号
	private String shareholder_name;//股东名称
	private String shareholder_type;//股东类型
	/**
	 * Both amounts are stored as text, so parse them before summing or comparing; for example,
	 * "50" in ten-thousand-yuan units means 500,000 yuan.
	 */
	private String sub_invest_capi;//认缴出资额（万元）
	private String sub_invest_mode;//认缴出资方式
	/**
	 * This date and real_invest_date are Strings with no enforced format.
	 */
	private String sub_invest_date;//认缴出资日期
	private String real_invest_capi;//实缴出资额（万元）
	private String real_invest_mode;//实缴出资方式
	private String real_invest_date;//实缴日期

	/**
	 * Leaves all twelve fields null until the setters fill them.
	 */
	public ShareholderBean() {
	}

	/**
	 * Sets only the fields from details through shareholder_type; the six sub_ and real_
	 * investment fields stay null until their setters run.
	 */
	public ShareholderBean(String details, String license_no,
			String license_type, String regist_no, String shareholder_name,
			String shareholder_type) {
		super();
		this.details = details;
		this.license_no = license_no;
		this.license_type = license_type;
		this.regist_no = regist_no;
		this.shareholder_name = shareholder_name;
		this.shareholder_type = shareholder_type;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getLicense_no() {
		return license_no;
	}

	public void setLicense_no(String license_no) {
		this.license_no = license_no;
	}

	public String getLicense_type() {
		return license_type;
	}

	public void setLicense_type(String license_type) {
		this.license_type = license_type;
	}

	public String getRegist_no() {
		return regist_no;
	}

	public void setRegist_no(String regist_no) {
		this.regist_no = regist_no;
	}

	public String getShareholder_name() {
		return shareholder_name;
	}

	public void setShareholder_name(String shareholder_name) {
		this.shareholder_name = shareholder_name;
	}

	public String getShareholder_type() {
		return shareholder_type;
	}

	public void setShareholder_type(String shareholder_type) {
		this.shareholder_type = shareholder_type;
	}

	public String getSub_invest_capi() {
		return sub_invest_capi;
	}

	public void setSub_invest_capi(String sub_invest_capi) {
		this.sub_invest_capi = sub_invest_capi;
	}

	public String getSub_invest_mode() {
		return sub_invest_mode;
	}

	public void setSub_invest_mode(String sub_invest_mode) {
		this.sub_invest_mode = sub_invest_mode;
	}

	public String getSub_invest_date() {
		return sub_invest_date;
	}

	public void setSub_invest_date(String sub_invest_date) {
		this.sub_invest_date = sub_invest_date;
	}

	public String getReal_invest_capi() {
		return real_invest_capi;
	}

	public void setReal_invest_capi(String real_invest_capi) {
		this.real_invest_capi = real_invest_capi;
	}

	public String getReal_invest_mode() {
		return real_invest_mode;
	}

	public void setReal_invest_mode(String real_invest_mode) {
		this.real_invest_mode = real_invest_mode;
	}

	public String getReal_invest_date() {
		return real_invest_date;
	}

	public void setReal_invest_date(String real_invest_date) {
		this.real_invest_date = real_invest_date;
	}

}
