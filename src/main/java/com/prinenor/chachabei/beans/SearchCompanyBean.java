/*
 * Holds one company in the search results. It can be built with the five display fields, or empty
 * and then filled through setters.
 */
package com.prinenor.chachabei.beans;

/**
 * 搜索结果中的公司
 */
public class SearchCompanyBean {

	private String companyName;// 企业名称
	private String capital;// 注册资本
	private String corporation;// 法人
	private String establishmentDate;// 成立日期
	/**
	 * Has a setter but no getter, so it is written only.
	 */
	private String cid;// 公司编码
	private String companyId;// 公司ID或注册号
	private String provinceCode;// 省份代码
	private String url;// 工商网站地址
	/**
	 * An int that stays 0 until setFrom is called.
	 */
	private int from;// 数据来源

	/**
	 * Leaves companyId, provinceCode and url null and from 0. Those are set only through their
	 * setters.
	 */
	public SearchCompanyBean(String companyName, String capital, String corporation, String establishmentDate, String cid) {
		this.companyName = companyName;
		this.capital = capital;
		this.corporation = corporation;
		this.establishmentDate = establishmentDate;
		this.cid = cid;
	}

	public SearchCompanyBean() {
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCapital() {
		return capital;
	}

	public String getCorporation() {
		return corporation;
	}

	public String getEstablishmentDate() {
		return establishmentDate;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getUrl() {
		return url;
	}

	public int getFrom() {
		return from;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	public void setEstablishmentDate(String establishmentDate) {
		this.establishmentDate = establishmentDate;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFrom(int from) {
		this.from = from;
	}
}
