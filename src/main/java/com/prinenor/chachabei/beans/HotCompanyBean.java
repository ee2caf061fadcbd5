/*
 * Holds one hot company: name, id, founding date, registered capital and legal person. All fields
 * are set once in the constructor and read only through getters.
 */
package com.prinenor.chachabei.beans;

/**
 * 热点公司
 */
public class HotCompanyBean {

	private String companyName;// 企业名称
	private String companyId;// 公司ID
	private String establishment;// 成立日期
	private String capital;// 注册资本
	private String corporation;// 法人

	/**
	 * Note the parameter order: founding date comes before capital and legal person.
	 */
	public HotCompanyBean(String companyName, String companyId, String establishment, String capital, String corporation) {
		this.companyName = companyName;
		this.companyId = companyId;
		this.establishment = establishment;
		this.capital = capital;
		this.corporation = corporation;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getEstablishment() {
		return establishment;
	}

	public String getCapital() {
		return capital;
	}

	public String getCorporation() {
		return corporation;
	}
}
