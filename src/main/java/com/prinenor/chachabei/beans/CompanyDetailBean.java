/*
 * Holds the basic registration details of one company as fifteen plain String fields, filled
 * either by the all-argument constructor or by the no-argument constructor followed by setters.
 * Nothing is parsed or validated: dates, the business term and the registered capital stay as the
 * text they were given, so any comparison or arithmetic on them is up to the caller. There is no
 * shared state and no required call order, but an unset field reads as null.
 */
package com.prinenor.chachabei.beans;

/**
 * 公司基本信息bean类
 * 
 */
public class CompanyDetailBean {
	private String companyName;//公司名称
	private String companyType;//公司类型
	private String registNo;//工商注册号
	private String credit;//统一社会信用代码
	private String address;//住所
	private String companyHost;//法人
	private String scope;//经营范围
	/**
	 * The issue date, like createTime and operatPeriod, is kept as raw text, and no date format is
	 * enforced here.
	 */
	private String dateIssue;//发照日期
	private String operatPeriod;//营业期限
	private String registDepartment;//登记机关
	private String registGovernment;//所属政府
	private String operatState;//经营状态
	/**
	 * Registered capital is a String, so any unit or currency text stays inside it, and it must be
	 * parsed before any numeric use.
	 */
	private String capital;//注册资本
	private String createTime;//成立时间
	private String legalPerson;//法人
	
	/**
	 * Takes fifteen positional String parameters in field declaration order, with capital,
	 * createTime and legalPerson last; because they share one type, a swapped argument compiles
	 * silently and lands in the wrong field.
	 */
	public CompanyDetailBean(String companyName, String companyType,
			String registNo, String credit, String address,
			String companyHost, String scope, String dateIssue,
			String operatPeriod, String registDepartment,
			String registGovernment, String operatState,String capital,String createTime,String legalPerson) {
		super();
		this.companyName = companyName;
		this.companyType = companyType;
		this.registNo = registNo;
		this.credit = credit;
		this.address = address;
		this.companyHost = companyHost;
		this.scope = scope;
		this.dateIssue = dateIssue;
		this.operatPeriod = operatPeriod;
		this.registDepartment = registDepartment;
		this.registGovernment = registGovernment;
		this.operatState = operatState;
		this.capital = capital;
		this.createTime = createTime;
		this.legalPerson = legalPerson;
	}
	
	

	/**
	 * Leaves every field null, so readers must handle null until the matching setter has been
	 * called.
	 */
	public CompanyDetailBean() {
		super();
	}


	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getCompanyType() {
		return companyType;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	public String getRegistNo() {
		return registNo;
	}
	public void setRegistNo(String registNo) {
		this.registNo = registNo;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCompanyHost() {
		return companyHost;
	}
	public void setCompanyHost(String companyHost) {
		this.companyHost = companyHost;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getDateIssue() {
		return dateIssue;
	}
	public void setDateIssue(String dateIssue) {
		this.dateIssue = dateIssue;
	}
	public String getOperatPeriod() {
		return operatPeriod;
	}
	public void setOperatPeriod(String operatPeriod) {
		this.operatPeriod = operatPeriod;
	}
	public String getRegistDepartment() {
		return registDepartment;
	}
	public void setRegistDepartment(String registDepartment) {
		this.registDepartment = registDepartment;
	}
	public String getRegistGovernment() {
		return registGovernment;
	}
	public void setRegistGovernment(String registGovernment) {
		this.registGovernment = registGovernment;
	}
	public String getOperatState() {
		return operatState;
	}
	public void setOperatState(String operatState) {
		this.operatState = operatState;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	
}
