/*
 * Detailed company record built from scalar strings plus eight lists. The no-arg constructor
 * creates every list empty. The long constructor keeps the caller's seven list references and
 * creates only annualArr afresh. Every list setter clears the held list and copies the argument
 * into it rather than replacing the reference, so it needs both the held list and the argument to
 * be non-null.
 */
package com.prinenor.chachabei.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司详细信息
 */
public class CompanyBean {

	String regist_no;// 注册号
	String unified_code;// 纳税人识别号
	String address;// 经营场所
	String approval_time;// 核准日期：eg:2014-07-18
	String busniss_alloted_time_later;
	String busniss_alloted_time_start;
	String capital;// 注册资本
	String company_name;// 公司名称
	String company_type;// 企业类型：eg:有限责任公司
	String composing_form;// 组成形式
	String corporation;// 法定代表人
	String data_time;// 数据更新时间
	String establishment_date;// 成立年份
	/**
	 * A flag held as a String. Compare it with equals, not as a number.
	 */
	String manager_abnormal;// 法人异常标记：eg:1
	String registdepartment;// 登记机关
	String registration_starus;// 登记状态：eg:开业
	String registration_time;// 登记时间：eg:2014-07-18 10:24:15
	String revoke_time;// 吊销日期
	String scope;// 经营范围
	/**
	 * Held as text, so test it with "0".equals(...) or "-1".equals(...).
	 */
	String isConcern;// 0表示购买过，-1表示没有购买
	String isEvaluate;// true表示可以投诉
	String host;// 图片服务器地址
	List<BranchOrganizationBean> branch;// 分支机构信息
	List<String> exception;// 经营异常信息
	List<String> inspect;// 抽查检查信息
	List<PrimaryPartnerBean> member;// 主要人员信息
	List<BusinessChangeBean> modify;// 工商变更信息
	List<ShareholderBean> stockholder;// 股东股份信息
	List<String> stockholderDetails;// 股东股份详细信息
	/**
	 * Both constructors create this list empty, so getAnnualArr never returns null.
	 */
	List<ReportBean> annualArr;//年报

	/**
	 * Positional arguments; the stored values map to fields by name. Seven list fields keep the
	 * references passed here, and null is kept as null.
	 */
	public CompanyBean(List<String> annualAssetsCondition,
			List<String> annualAssure, List<String> annualInvestment,
			List<String> annualModified, List<String> annualStockModified,
			List<String> annualWebsites, String annualBasicInfoOBJ,
			String annualContributiveOBJ, String address, String approval_time,
			String busniss_alloted_time_later,
			String busniss_alloted_time_start, String capital,
			String company_name, String company_type, String composing_form,
			String corporation, String data_time, String establishment_date,
			String manager_abnormal, String regist_no,
			String registdepartment, String registration_starus,
			String registration_time, String revoke_time, String scope,
			String unified_code, List<BranchOrganizationBean> branch,
			List<String> exception, List<String> inspect,
			List<PrimaryPartnerBean> member, List<BusinessChangeBean> modify,
			List<ShareholderBean> stockholder,
			List<String> stockholderDetails, String isConcern,
			String isEvaluate, String host) {
		super();
		this.address = address;
		this.approval_time = approval_time;
		this.busniss_alloted_time_later = busniss_alloted_time_later;
		this.busniss_alloted_time_start = busniss_alloted_time_start;
		this.capital = capital;
		this.company_name = company_name;
		this.company_type = company_type;
		this.composing_form = composing_form;
		this.corporation = corporation;
		this.data_time = data_time;
		this.establishment_date = establishment_date;
		this.manager_abnormal = manager_abnormal;
		this.regist_no = regist_no;
		this.registdepartment = registdepartment;
		this.registration_starus = registration_starus;
		this.registration_time = registration_time;
		this.revoke_time = revoke_time;
		this.scope = scope;
		this.unified_code = unified_code;
		// Shares the caller's list. A later setBranch clears and refills this same object, which
		// also changes the caller's copy.
		this.branch = branch;
		this.exception = exception;
		this.inspect = inspect;
		this.member = member;
		this.modify = modify;
		this.stockholder = stockholder;
		this.stockholderDetails = stockholderDetails;
		this.isConcern = isConcern;
		this.isEvaluate = isEvaluate;
		this.host = host;
		// annualArr is not a constructor argument, so it always starts empty here.
		this.annualArr = new ArrayList<ReportBean>();
	}
	
	

	/**
	 * All eight lists start as empty ArrayLists and every String field starts null, so the list
	 * getters never return null on this path.
	 */
	public CompanyBean() {
		super();
		branch = new ArrayList<BranchOrganizationBean>();
		exception = new ArrayList<String>();
		inspect = new ArrayList<String>();
		member = new ArrayList<PrimaryPartnerBean>();
		modify = new ArrayList<BusinessChangeBean>();
		stockholder = new ArrayList<ShareholderBean>();
		stockholderDetails = new ArrayList<String>();
		annualArr = new ArrayList<ReportBean>();
	}



	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(String approval_time) {
		this.approval_time = approval_time;
	}

	public String getBusniss_alloted_time_later() {
		return busniss_alloted_time_later;
	}

	public void setBusniss_alloted_time_later(String busniss_alloted_time_later) {
		this.busniss_alloted_time_later = busniss_alloted_time_later;
	}

	public String getBusniss_alloted_time_start() {
		return busniss_alloted_time_start;
	}

	public void setBusniss_alloted_time_start(String busniss_alloted_time_start) {
		this.busniss_alloted_time_start = busniss_alloted_time_start;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_type() {
		return company_type;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public String getComposing_form() {
		return composing_form;
	}

	public void setComposing_form(String composing_form) {
		this.composing_form = composing_form;
	}

	public String getCorporation() {
		return corporation;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	public String getData_time() {
		return data_time;
	}

	public void setData_time(String data_time) {
		this.data_time = data_time;
	}

	public String getEstablishment_date() {
		return establishment_date;
	}

	public void setEstablishment_date(String establishment_date) {
		this.establishment_date = establishment_date;
	}

	public String getManager_abnormal() {
		return manager_abnormal;
	}

	public void setManager_abnormal(String manager_abnormal) {
		this.manager_abnormal = manager_abnormal;
	}

	public String getRegist_no() {
		return regist_no;
	}

	public void setRegist_no(String regist_no) {
		this.regist_no = regist_no;
	}

	public String getRegistdepartment() {
		return registdepartment;
	}

	public void setRegistdepartment(String registdepartment) {
		this.registdepartment = registdepartment;
	}

	public String getRegistration_starus() {
		return registration_starus;
	}

	public void setRegistration_starus(String registration_starus) {
		this.registration_starus = registration_starus;
	}

	public String getRegistration_time() {
		return registration_time;
	}

	public void setRegistration_time(String registration_time) {
		this.registration_time = registration_time;
	}

	public String getRevoke_time() {
		return revoke_time;
	}

	public void setRevoke_time(String revoke_time) {
		this.revoke_time = revoke_time;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getUnified_code() {
		return unified_code;
	}

	public void setUnified_code(String unified_code) {
		this.unified_code = unified_code;
	}

	/**
	 * Returns the live list. Changes made by the caller change this bean.
	 */
	public List<BranchOrganizationBean> getBranch() {
		return branch;
	}

	/**
	 * Clears the held list, then adds every item of the argument to it. Later changes to the
	 * argument do not show here. A null argument makes addAll throw a NullPointerException. If the
	 * held list is null, which happens only when the long constructor received null, clear throws
	 * instead. Passing getBranch() itself empties the list first, so addAll then adds nothing and
	 * the list ends empty.
	 */
	public void setBranch(List<BranchOrganizationBean> branch) {
		this.branch.clear();
		this.branch.addAll(branch);
	}

	public List<String> getException() {
		return exception;
	}

	/**
	 * Same clear-then-copy rule as setBranch, including the failure on null and the emptying when
	 * the held list is passed back in.
	 */
	public void setException(List<String> exception) {
		this.exception.clear();
		this.exception.addAll(exception);
	}

	public List<String> getInspect() {
		return inspect;
	}

	/**
	 * Clear-then-copy, as in setBranch.
	 */
	public void setInspect(List<String> inspect) {
		this.inspect.clear();
		this.inspect.addAll(inspect);
	}

	public List<PrimaryPartnerBean> getMember() {
		return member;
	}

	/**
	 * Clear-then-copy, as in setBranch.
	 */
	public void setMember(List<PrimaryPartnerBean> member) {
		this.member.clear();
		this.member.addAll(member);
	}

	public List<BusinessChangeBean> getModify() {
		return modify;
	}

	/**
	 * Clear-then-copy, as in setBranch.
	 */
	public void setModify(List<BusinessChangeBean> modify) {
		this.modify.clear();
		this.modify.addAll(modify);
	}

	public List<ShareholderBean> getStockholder() {
		return stockholder;
	}

	/**
	 * Clear-then-copy, as in setBranch.
	 */
	public void setStockholder(List<ShareholderBean> stockholder) {
		this.stockholder.clear();
		this.stockholder.addAll(stockholder);
	}

	public List<String> getStockholderDetails() {
		return stockholderDetails;
	}

	/**
	 * Clear-then-copy, as in setBranch.
	 */
	public void setStockholderDetails(List<String> stockholderDetails) {
		this.stockholderDetails.clear();
		this.stockholderDetails.addAll(stockholderDetails);
	}

	public String getIsConcern() {
		return isConcern;
	}

	public void setIsConcern(String isConcern) {
		this.isConcern = isConcern;
	}

	/**
	 * Held as text, so compare it with "true".equals(...).
	 */
	public String getIsEvaluate() {
		return isEvaluate;
	}

	public void setIsEvaluate(String isEvaluate) {
		this.isEvaluate = isEvaluate;
	}



	public List<ReportBean> getAnnualArr() {
		return annualArr;
	}



	/**
	 * Clear-then-copy, as in setBranch. annualArr is never null after either constructor, so only
	 * a null argument fails here.
	 */
	public void setAnnualArr(List<ReportBean> annualArr) {
		this.annualArr.clear();
		this.annualArr.addAll(annualArr);
	}
	

}
