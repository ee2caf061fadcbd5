/*
 * Holds one company's annual report as scalar strings for contact details and totals, plus six
 * lists for the report's sections. Only annualAssetsCondition has typed elements
 * (AnnualAssetsBean). The other five lists carry raw strings that callers must interpret. Both the
 * constructor and the setters store the list references they are given, so later changes the
 * caller makes to those lists show through this object.
 */
package com.prinenor.chachabei.beans;

import java.util.List;

public class AnnualReport {

	List<AnnualAssetsBean> annualAssetsCondition;// 各个年报中的资产状况信息、年报主信息
	List<String> annualAssure;// 各个年报主信息中的对外提供担保信息
	List<String> annualInvestment;// 各个年报主信息中的对外投资信息
	List<String> annualModified;// 各个年报主信息中的股权变更信息
	/**
	 * One list covers two kinds of shareholder data, per its comment. Nothing in this class tells
	 * the entries apart.
	 */
	List<String> annualStockModified;// 各个年报主信息中的股东及出资信息 （有限责任公司）、各个年报主信息中的股东持股信息
	List<String> annualWebsites;// 各个年报主信息中的企业网站状况信息
	String company_adress;// 通信地址
	String company_name;// 企业名称
	String company_phone;// 企业联系电话
	String email;// 电子邮箱
	String investment;// 出资总额
	String management_forms;// 经营形式
	String number_of_employee;// 从业人数
	String postalcode;// 邮政编码
	String regist_no;// 注册号
	/**
	 * Held as free text, not as a date or a number.
	 */
	String report_date;// 报告时间：eg:2013年
	String trade_sale;// 经营总额
	String unified_code;// 统一社会信用代码
	String websites;// 公司网址

	/**
	 * The constructor takes nineteen positional arguments: six lists followed by thirteen Strings
	 * in field order. Because the Strings are indistinguishable to the compiler, a swapped pair
	 * goes unnoticed.
	 */
	public AnnualReport(List<AnnualAssetsBean> annualAssetsCondition,
			List<String> annualAssure, List<String> annualInvestment,
			List<String> annualModified, List<String> annualStockModified,
			List<String> annualWebsites, String company_adress,
			String company_name, String company_phone, String email,
			String investment, String management_forms,
			String number_of_employee, String postalcode, String regist_no,
			String report_date, String trade_sale, String unified_code,
			String websites) {
		// The reference is kept as given, with no copy and no null check.
		this.annualAssetsCondition = annualAssetsCondition;
		this.annualAssure = annualAssure;
		this.annualInvestment = annualInvestment;
		this.annualModified = annualModified;
		this.annualStockModified = annualStockModified;
		this.annualWebsites = annualWebsites;
		this.company_adress = company_adress;
		this.company_name = company_name;
		this.company_phone = company_phone;
		this.email = email;
		this.investment = investment;
		this.management_forms = management_forms;
		this.number_of_employee = number_of_employee;
		this.postalcode = postalcode;
		this.regist_no = regist_no;
		this.report_date = report_date;
		this.trade_sale = trade_sale;
		this.unified_code = unified_code;
		this.websites = websites;
	}

	/**
	 * All lists stay null here. Until a setter is called, the list getters return null, so callers
	 * must check before iterating.
	 */
	public AnnualReport() {
	}

	/**
	 * Returns the live list or null. Editing the returned list edits this report.
	 */
	public List<AnnualAssetsBean> getAnnualAssetsCondition() {
		return annualAssetsCondition;
	}

	/**
	 * Replaces the reference outright. This differs from CompanyBean's list setters, which copy
	 * into a held list.
	 */
	public void setAnnualAssetsCondition(
			List<AnnualAssetsBean> annualAssetsCondition) {
		this.annualAssetsCondition = annualAssetsCondition;
	}

	public List<String> getAnnualAssure() {
		return annualAssure;
	}

	public void setAnnualAssure(List<String> annualAssure) {
		this.annualAssure = annualAssure;
	}

	public List<String> getAnnualInvestment() {
		return annualInvestment;
	}

	public void setAnnualInvestment(List<String> annualInvestment) {
		this.annualInvestment = annualInvestment;
	}

	public List<String> getAnnualModified() {
		return annualModified;
	}

	public void setAnnualModified(List<String> annualModified) {
		this.annualModified = annualModified;
	}

	public List<String> getAnnualStockModified() {
		return annualStockModified;
	}

	public void setAnnualStockModified(List<String> annualStockModified) {
		this.annualStockModified = annualStockModified;
	}

	public List<String> getAnnualWebsites() {
		return annualWebsites;
	}

	public void setAnnualWebsites(List<String> annualWebsites) {
		this.annualWebsites = annualWebsites;
	}

	/**
	 * Returns the mailing-address text as stored.
	 */
	public String getCompany_adress() {
		return company_adress;
	}

	public void setCompany_adress(String company_adress) {
		this.company_adress = company_adress;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_phone() {
		return company_phone;
	}

	public void setCompany_phone(String company_phone) {
		this.company_phone = company_phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInvestment() {
		return investment;
	}

	public void setInvestment(String investment) {
		this.investment = investment;
	}

	public String getManagement_forms() {
		return management_forms;
	}

	public void setManagement_forms(String management_forms) {
		this.management_forms = management_forms;
	}

	/**
	 * A count held as text. Parse it before comparing or summing.
	 */
	public String getNumber_of_employee() {
		return number_of_employee;
	}

	public void setNumber_of_employee(String number_of_employee) {
		this.number_of_employee = number_of_employee;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getRegist_no() {
		return regist_no;
	}

	public void setRegist_no(String regist_no) {
		this.regist_no = regist_no;
	}

	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	public String getTrade_sale() {
		return trade_sale;
	}

	public void setTrade_sale(String trade_sale) {
		this.trade_sale = trade_sale;
	}

	public String getUnified_code() {
		return unified_code;
	}

	public void setUnified_code(String unified_code) {
		this.unified_code = unified_code;
	}

	/**
	 * A single website string, separate from the annualWebsites list.
	 */
	public String getWebsites() {
		return websites;
	}

	/**
	 * Setting this does not touch annualWebsites.
	 */
	public void setWebsites(String websites) {
		this.websites = websites;
	}

}
