/*
 * Parses company-detail and annual-report JSON strings into CompanyBean and AnnualReport objects
 * using org.json. Each method builds one root JSONObject and reads every section with getString,
 * so a missing section key throws and no bean is returned. Array sections are re-parsed with new
 * JSONArray, and each element is taken with getJSONObject. Scalar fields go through
 * CommonUtil.getJsonValue, and the results are gathered into locals. The beans are filled only
 * after all sections are read, and each finished bean and most list items are passed to
 * CommonUtil.checkAllStringIsEmpty. No state is shared between calls, so the four static methods
 * can be called in any order.
 */
package com.prinenor.chachabei.managers;

import com.prinenor.chachabei.beans.AnnualAssetsBean;
import com.prinenor.chachabei.beans.AnnualReport;
import com.prinenor.chachabei.beans.BranchOrganizationBean;
import com.prinenor.chachabei.beans.BusinessChangeBean;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.beans.PrimaryPartnerBean;
import com.prinenor.chachabei.beans.ReportBean;
import com.prinenor.chachabei.beans.ShareholderBean;
import com.prinenor.chachabei.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn company and annual-report JSON into CompanyBean and AnnualReport. There
 * are two pairs: analysisCompanyDetail and analysisAnnualReport read the older field names, and
 * anaCompanyData and anaAnnualReportData read the newer ones. Each pair fills the same bean types,
 * so callers can use either format.
 */
public class CompanyDataManager {
	
	
	/**
	 * 解析企业详情（旧字段格式）
	 * @param result
	 * @return
	 * @throws JSONException
	 */
	public static CompanyBean analysisCompanyDetail(String result)throws JSONException{
		// The input must be a JSON object text, or this constructor throws JSONException before
		// any section is read. Every later getString call names a required key, so the first
		// absent key, in the order the sections appear below, aborts the whole parse.
		JSONObject js=new JSONObject(result);
		
		// report_date holds the list of report years. It is read as a string and then parsed again
		// as an array, so its value must be valid array text.
		JSONArray annualArr=new JSONArray(js.getString("report_date"));
		List<ReportBean> annualList=new ArrayList<>();
		for (int i = 0; i < annualArr.length(); i++) {
			// optString yields an empty string for a null or missing element instead of throwing.
			// That empty string then reaches the substring call below.
			String annualYear=annualArr.optString(i);
			ReportBean bean=new ReportBean();
			bean.setYear(annualYear);
			// The first four characters become time_port, for example "2016-12-31" gives "2016".
			// Any entry shorter than four characters throws StringIndexOutOfBoundsException, which
			// is not a JSONException and is not covered by the declared throws clause.
			bean.setTime_port(annualYear.substring(0, 4));
			annualList.add(bean);
		}
		
		// basicInfo is a nested object of scalar fields. These fields are fetched through the
		// shared helper rather than getString, so how an absent key is handled is decided in
		// CommonUtil and not by org.json.
		JSONObject basicInfo=new JSONObject(js.getString("basicInfo"));
		
		String address=CommonUtil.getJsonValue(basicInfo, "address");//地址
		String approval_time=CommonUtil.getJsonValue(basicInfo, "approval_time");//核准日期
		String busniss_alloted_time_later=CommonUtil.getJsonValue(basicInfo, "busniss_alloted_time_later");
		String busniss_alloted_time_start=CommonUtil.getJsonValue(basicInfo, "busniss_alloted_time_start");
		
		String capital=CommonUtil.getJsonValue(basicInfo, "capital");//注册资本
		String company_name=CommonUtil.getJsonValue(basicInfo, "company_name");//企业名称
		String company_type=CommonUtil.getJsonValue(basicInfo, "company_type");//企业或机构类型
		String composing_form=CommonUtil.getJsonValue(basicInfo, "composing_form");//组成形式
		String corporation=CommonUtil.getJsonValue(basicInfo, "corporation");//法人
		String data_time=CommonUtil.getJsonValue(basicInfo, "data_time");//数据创建时间
		String establishment_date=CommonUtil.getJsonValue(basicInfo, "establishment_date");//成立日期
		String manager_abnormal=CommonUtil.getJsonValue(basicInfo, "manager_abnormal");//经营异常名录
		
		// regist_no is taken from basicInfo here and reused below as the registration number of
		// every member and shareholder bean. basicInfo must therefore be parsed before those
		// loops.
		String regist_no=CommonUtil.getJsonValue(basicInfo, "regist_no");//注册号码
		String registdepartment=CommonUtil.getJsonValue(basicInfo, "registdepartment");//注册地
		String registration_starus=CommonUtil.getJsonValue(basicInfo, "registration_starus");//登记状态
		String registration_time=CommonUtil.getJsonValue(basicInfo, "registration_time");//登记时间
		String revoke_time=CommonUtil.getJsonValue(basicInfo, "revoke_time");//吊销日期
		String scope=CommonUtil.getJsonValue(basicInfo, "scope");//经营范围
		String unified_code=CommonUtil.getJsonValue(basicInfo, "unified_code");//社会统一信用代码

		// The list starts as null but is replaced by an empty ArrayList before the loop. The
		// company bean therefore always gets a non-null branch list, which is empty when the
		// branch array has no elements.
		List<BranchOrganizationBean> branchList = null;
		String branchArr= js.getString("branch");
		JSONArray branch=new JSONArray(branchArr);
		branchList=new ArrayList<>();
		for (int i = 0; i < branch.length(); i++) {
			// getJSONObject throws JSONException if an element is not an object, so one malformed
			// branch entry fails the whole company parse.
			JSONObject obj=branch.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
			String branch_regist_no=CommonUtil.getJsonValue(obj, "branch_regist_no");
			String branch_registdepartment=CommonUtil.getJsonValue(obj, "branch_registdepartment");
			String branch_company_name=CommonUtil.getJsonValue(obj, "branch_company_name");

			// The constructor takes sequence, registration number, registering department and name
			// in that order. anaCompanyData builds the same bean with the same argument order from
			// different keys.
			BranchOrganizationBean bean=new BranchOrganizationBean(sequence, branch_regist_no, branch_registdepartment, branch_company_name);
			CommonUtil.checkAllStringIsEmpty(bean);
			branchList.add(bean);
		}
		
		// The exception key is required even though this loop builds no bean. A missing key or a
		// non-object element still throws here.
		JSONArray exception=new JSONArray(js.getString("exception"));
		
		for (int i = 0; i < exception.length(); i++) {
			JSONObject obj=exception.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");

			String exception_rank_reason=CommonUtil.getJsonValue(obj, "exception_rank_reason");

			String exception_rank_date=CommonUtil.getJsonValue(obj, "exception_rank_date");
			String exception_remove_reason=CommonUtil.getJsonValue(obj, "exception_remove_reason");
			String exception_remove_date=CommonUtil.getJsonValue(obj, "exception_remove_date");
			String exception_public_date=CommonUtil.getJsonValue(obj, "exception_public_date");

			String exception_organ=CommonUtil.getJsonValue(obj, "exception_organ");
		}
		
		// inspect is required in the same way. Each element must be a JSON object for
		// getJSONObject to succeed.
		JSONArray inspect=new JSONArray(js.getString("inspect"));
		for (int i = 0; i < inspect.length(); i++) {
			JSONObject obj=inspect.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");

			String check_organ=CommonUtil.getJsonValue(obj, "check_organ");

			String check_type=CommonUtil.getJsonValue(obj, "check_type");
			String exception_organ=CommonUtil.getJsonValue(obj, "exception_organ");
			String check_public_date=CommonUtil.getJsonValue(obj, "check_public_date");
			String check_result=CommonUtil.getJsonValue(obj, "check_result");

		}
		List<PrimaryPartnerBean> memberList=null;
		// member must be present and must parse as an array. An empty array leaves memberList
		// empty but non-null.
		JSONArray member=new JSONArray(js.getString("member"));
		memberList=new ArrayList<>();
		for (int i = 0; i < member.length(); i++) {
			JSONObject obj=member.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
			String surname=CommonUtil.getJsonValue(obj, "surname");
			String position=CommonUtil.getJsonValue(obj, "position");
			
			// The constructor order is name, position, registration number, sequence. The
			// registration number is the company-level regist_no, so every member of one company
			// carries the same value.
			PrimaryPartnerBean bean = new PrimaryPartnerBean(surname, position, regist_no, sequence);
			CommonUtil.checkAllStringIsEmpty(bean);
			memberList.add(bean);
			
		}
		
		List<BusinessChangeBean> modifyList=null;
		JSONArray modify=new JSONArray(js.getString("modify"));
		modifyList=new ArrayList<>();
		for (int i = 0; i < modify.length(); i++) {
			JSONObject obj=modify.getJSONObject(i);
			String changecompany_type=CommonUtil.getJsonValue(obj, "changecompany_type");
			String change_item=CommonUtil.getJsonValue(obj, "change_item");
			String before_change=CommonUtil.getJsonValue(obj, "before_change");
			String after_change=CommonUtil.getJsonValue(obj, "after_change");
			String change_date=CommonUtil.getJsonValue(obj, "change_date");
			
			// The argument order follows the five values read above: type, item, before, after,
			// date.
			BusinessChangeBean bean=new BusinessChangeBean(changecompany_type, change_item, before_change, after_change, change_date);
			CommonUtil.checkAllStringIsEmpty(bean);
			modifyList.add(bean);
		}
		
		List<ShareholderBean> stockholderList=null;
		JSONArray stockholder=new JSONArray(js.getString("stockholder"));
		stockholderList=new ArrayList<>();
		for (int i = 0; i < stockholder.length(); i++) {
			JSONObject obj=stockholder.getJSONObject(i);
			String shareholder_type=CommonUtil.getJsonValue(obj, "shareholder_type");
			String shareholder_name=CommonUtil.getJsonValue(obj, "shareholder_name");
			String license_type=CommonUtil.getJsonValue(obj, "license_type");
			String license_no=CommonUtil.getJsonValue(obj, "license_no");
			String details=CommonUtil.getJsonValue(obj, "details");
			
			// The argument order here (details, license number, license type, registration number,
			// name, type) differs from the order the keys are read. Keep this order in mind when
			// editing the line, because all six are Strings and a swap would still compile.
			ShareholderBean bean=new ShareholderBean(details, license_no, license_type, regist_no, shareholder_name, shareholder_type);
			CommonUtil.checkAllStringIsEmpty(bean);
			stockholderList.add(bean);
		}
		
		// stockholderDetails is a required key and is validated as an array of objects like the
		// other sections.
		JSONArray stockholderDetails=new JSONArray(js.getString("stockholderDetails"));
		
		for (int i = 0; i < stockholderDetails.length(); i++) {
			JSONObject obj=stockholderDetails.getJSONObject(i);
			String shareholder_name=CommonUtil.getJsonValue(obj, "shareholder_name");
			String shareholder_type=CommonUtil.getJsonValue(obj, "shareholder_type");
			
			String subcribe_contributive_limit=CommonUtil.getJsonValue(obj, "subcribe_contributive_limit");//认缴额
			String subcribe_contributive_mode=CommonUtil.getJsonValue(obj, "subcribe_contributive_mode");//出资方式
			String subcribe_contributive_time=CommonUtil.getJsonValue(obj, "subcribe_contributive_time");//出资时间
			String paid_contributive_limit=CommonUtil.getJsonValue(obj, "paid_contributive_limit");//实缴额
			String paid_contributive_mode=CommonUtil.getJsonValue(obj, "paid_contributive_mode");//出资方式
			String paid_contributive_time=CommonUtil.getJsonValue(obj, "paid_contributive_time");//出资时间
		}
		
		// These two flags are read from the top-level object, not from basicInfo.
		String isConcern=CommonUtil.getJsonValue(js, "isConcern");//是否关注
		String isEvaluate=CommonUtil.getJsonValue(js, "isEvaluate");//是否评估
		
		
		
		isEvaluate="1";
		// The bean is assembled only after every section has parsed. Any earlier exception
		// therefore leaves no partly built bean.
		CompanyBean b=new CompanyBean();
		b.setAddress(address);
		// annualList comes from report_date and gives the bean its list of report years with their
		// four-character prefixes.
		b.setAnnualArr(annualList);
		b.setApproval_time(approval_time);
		b.setBusniss_alloted_time_later(busniss_alloted_time_later);
		b.setBusniss_alloted_time_start(busniss_alloted_time_start);
		b.setBranch(branchList);
		
		b.setCapital(capital);
		b.setCompany_name(company_name);
		b.setCompany_type(company_type);
		b.setComposing_form(composing_form);
		b.setCorporation(corporation);
		b.setData_time(data_time);
		b.setEstablishment_date(establishment_date);
		// host is never read from the input. Both company parsers set it to the literal "---".
		b.setHost("---");
		b.setIsConcern(isConcern);
		b.setIsEvaluate(isEvaluate);
		b.setManager_abnormal(manager_abnormal);
		b.setMember(memberList);
		b.setModify(modifyList);
		b.setRegist_no(regist_no);
		b.setRegistdepartment(registdepartment);
		b.setRegistration_starus(registration_starus);
		b.setRegistration_time(registration_time);
		b.setRevoke_time(revoke_time);
		
		b.setScope(scope);
		b.setStockholder(stockholderList);
		b.setUnified_code(unified_code);
		// The helper is called after every setter, including the list setters, so it sees the
		// complete bean.
		CommonUtil.checkAllStringIsEmpty(b);
		
		return b;
		
	}

	
	/**
	 * 解析年报具体内容
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static AnnualReport analysisAnnualReport(String json)throws JSONException{
		// The root must be a JSON object whose array sections are each stored as parseable array
		// text. annualAssetsCondition, annualAssure, annualInvestment, annualModified,
		// annualStockModified, annualWebsites, annualBasicInfo and annualContributive are all
		// required keys.
		JSONObject mObj=new JSONObject(json);
		
		// Each element of this array becomes one AnnualAssetsBean. An empty array gives an empty
		// list rather than null.
		JSONArray annualAssetsCondition=new JSONArray(mObj.getString("annualAssetsCondition"));//企业资产状况信息
		List<AnnualAssetsBean> annualAssetsConditionList=new ArrayList<>();
		for (int i = 0; i < annualAssetsCondition.length(); i++) {
			JSONObject obj=annualAssetsCondition.getJSONObject(i);
			
			
			String report_date=CommonUtil.getJsonValue(obj, "report_date");//年报年份
			// The row's own regist_no is stored as annConRegist_no. It is kept apart from the
			// report-level regist_no read from annualBasicInfo.
			String annConRegist_no=CommonUtil.getJsonValue(obj, "regist_no");
			String total_assets=CommonUtil.getJsonValue(obj, "total_assets");//资产总额
			String total_liabilities=CommonUtil.getJsonValue(obj, "total_liabilities");//负债总额
			String gross_revenue=CommonUtil.getJsonValue(obj, "gross_revenue");//营业总收入
			String main_business_income=CommonUtil.getJsonValue(obj, "main_business_income");//主营业务
			String total_profit=CommonUtil.getJsonValue(obj, "total_profit");//利润总额
			String retained_profits=CommonUtil.getJsonValue(obj, "retained_profits");//留存
			String total_ratepaying=CommonUtil.getJsonValue(obj, "total_ratepaying");//纳税总额
			
			// The bean is filled through setters in alphabetical order, not in the order the keys
			// were read. Every key above maps to the setter with the matching name.
			AnnualAssetsBean bean=new AnnualAssetsBean();
			bean.setAnnConRegist_no(annConRegist_no);
			bean.setGross_revenue(gross_revenue);
			bean.setMain_business_income(main_business_income);
			bean.setReport_date(report_date);
			bean.setRetained_profits(retained_profits);
			bean.setTotal_assets(total_assets);
			bean.setTotal_liabilities(total_liabilities);
			bean.setTotal_profit(total_profit);
			bean.setTotal_ratepaying(total_ratepaying);
			// Each asset row goes through the helper before it is added. The finished report goes
			// through it again at the end.
			CommonUtil.checkAllStringIsEmpty(bean);
			annualAssetsConditionList.add(bean);
		}
		
		// annualAssure must exist and contain only objects, or getJSONObject throws.
		JSONArray annualAssure=new JSONArray(mObj.getString("annualAssure"));//对外提供保证-信息
		List<String> annualAssureList=new ArrayList<>();
		for (int i = 0; i < annualAssure.length(); i++) {
			JSONObject obj=annualAssure.getJSONObject(i);

			String report_date=CommonUtil.getJsonValue(obj, "report_date");
			String creditor=CommonUtil.getJsonValue(obj, "creditor");
			String debtor=CommonUtil.getJsonValue(obj, "debtor");
			String principal_claim_types=CommonUtil.getJsonValue(obj, "principal_claim_types");
			String principal_claim_amount=CommonUtil.getJsonValue(obj, "principal_claim_amount");
			String perform_obligations_time=CommonUtil.getJsonValue(obj, "perform_obligations_time");
			String assure_course=CommonUtil.getJsonValue(obj, "assure_course");
			String assure_mode=CommonUtil.getJsonValue(obj, "assure_mode");
			String warrandice_scope=CommonUtil.getJsonValue(obj, "warrandice_scope");
		}
		
		// annualInvestment is required and is checked element by element in the same way.
		JSONArray annualInvestment=new JSONArray(mObj.getString("annualInvestment"));//对外投资信息
		List<String> annualInvestmentList=new ArrayList<>();
		for (int i = 0; i < annualInvestment.length(); i++) {
			JSONObject obj=annualInvestment.getJSONObject(i);

			String report_date=CommonUtil.getJsonValue(obj, "report_date");
			String investment_company_name=CommonUtil.getJsonValue(obj, "investment_company_name");
			String investment_regist_no=CommonUtil.getJsonValue(obj, "investment_regist_no");
		}
		
		// The annualModified rows are read with their own report_date and sequence keys, and each
		// element must be an object.
		JSONArray annualModified=new JSONArray(mObj.getString("annualModified"));//股权变更
		List<String> annualModifiedList=new ArrayList<>();
		for (int i = 0; i < annualModified.length(); i++) {
			JSONObject obj=annualModified.getJSONObject(i);


			String report_date=CommonUtil.getJsonValue(obj, "report_date");
			String shareholder_name=CommonUtil.getJsonValue(obj, "shareholder_name");
			String before_modify=CommonUtil.getJsonValue(obj, "before_modify");
			String after_modify=CommonUtil.getJsonValue(obj, "after_modify");
			String modify_date=CommonUtil.getJsonValue(obj, "modify_date");
			String modify_items=CommonUtil.getJsonValue(obj, "modify_items");
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
		}
		
		// This array is parsed without a loop. The key must still be present and hold valid array
		// text, or the parse fails here.
		JSONArray annualStockModified=new JSONArray(mObj.getString("annualStockModified"));//修改记录
		List<String> annualStockModifiedList=new ArrayList<>();
		
		// Each website entry must be a JSON object.
		JSONArray annualWebsites=new JSONArray(mObj.getString("annualWebsites"));//网站或网店
		List<String> annualWebsitesList=new ArrayList<>();
		for (int i = 0; i < annualWebsites.length(); i++) {
			JSONObject obj=annualWebsites.getJSONObject(i);


			String report_date=CommonUtil.getJsonValue(obj, "report_date");
			String websites_type=CommonUtil.getJsonValue(obj, "websites_type");
			String websites_name=CommonUtil.getJsonValue(obj, "websites_name");
			String websites_url=CommonUtil.getJsonValue(obj, "websites_url");
		}
		
		// annualBasicInfo supplies the scalar fields of the report. It is read after all the
		// arrays, so an error in any array aborts the parse before this point.
		String basicInfo=mObj.getString("annualBasicInfo");//基本信息
		JSONObject basic=new JSONObject(basicInfo);
		String company_adress=CommonUtil.getJsonValue(basic, "company_adress");
		String company_name=CommonUtil.getJsonValue(basic, "company_name");
		String company_phone=CommonUtil.getJsonValue(basic, "company_phone");
		String email=CommonUtil.getJsonValue(basic, "email");
		String investment=CommonUtil.getJsonValue(basic, "investment");
		String management_forms=CommonUtil.getJsonValue(basic, "management_forms");
		String number_of_employee=CommonUtil.getJsonValue(basic, "number_of_employee");
		String postalcode=CommonUtil.getJsonValue(basic, "postalcode");
		String regist_no=CommonUtil.getJsonValue(basic, "regist_no");
		String report_date=CommonUtil.getJsonValue(basic, "report_date");
		String trade_sale=CommonUtil.getJsonValue(basic, "trade_sale");
		String unified_code=CommonUtil.getJsonValue(basic, "unified_code");
		String websites=CommonUtil.getJsonValue(basic, "websites");
		
		mObj.getString("annualContributive");//出资信息，缺失时抛出异常
		
		// The six list setters receive the lists built above. The remaining setters take the
		// basic-info values one to one by name.
		AnnualReport bean=new AnnualReport();
		bean.setAnnualAssetsCondition(annualAssetsConditionList);
		bean.setAnnualAssure(annualAssureList);
		bean.setAnnualInvestment(annualInvestmentList);
		bean.setAnnualModified(annualModifiedList);
		bean.setAnnualStockModified(annualStockModifiedList);
		bean.setAnnualWebsites(annualWebsitesList);
		bean.setCompany_adress(company_adress);
		bean.setCompany_name(company_name);
		bean.setCompany_phone(company_phone);
		bean.setEmail(email);
		bean.setInvestment(investment);
		bean.setManagement_forms(management_forms);
		bean.setNumber_of_employee(number_of_employee);
		bean.setPostalcode(postalcode);
		bean.setRegist_no(regist_no);
		bean.setReport_date(report_date);
		bean.setTrade_sale(trade_sale);
		bean.setUnified_code(unified_code);
		bean.setWebsites(websites);
		
		// This final helper call runs after all the setters, so it covers the whole report bean.
		CommonUtil.checkAllStringIsEmpty(bean);
		return bean;
	}
	
	/**
	 * 解析企业信息
	 * @param json
	 * @return
	 * @throws Exception
	 */
	public static CompanyBean anaCompanyData(String json)throws Exception{
		// This parser has the same structure as analysisCompanyDetail but reads the newer key set:
		// annualYear, basicInfo, branchInfo, changeInfo, checkInfo, employeeInfo, exceptInfo and
		// stockInfo, all of them required. It declares throws Exception, so callers must handle
		// the broader type.
		JSONObject js=new JSONObject(json);
		
		JSONArray annualArr=new JSONArray(js.getString("annualYear"));
		List<ReportBean> annualList=new ArrayList<>();
		for (int i = 0; i < annualArr.length(); i++) {
			// As in the older parser, a missing element gives an empty string, and the
			// four-character substring below then throws.
			String annualYear=annualArr.optString(i);
			ReportBean bean=new ReportBean();
			bean.setYear(annualYear);
			bean.setTime_port(annualYear.substring(0, 4));
			// Here each ReportBean passes through the helper before it is added to the list.
			CommonUtil.checkAllStringIsEmpty(bean);
			annualList.add(bean);
		}
		
		JSONObject basicInfo=new JSONObject(js.getString("basicInfo"));
		
		String address=CommonUtil.getJsonValue(basicInfo, "address");//地址
		// The newer key names are mapped onto the same CompanyBean fields as the older format, for
		// example reg_capital to capital, ent_name to company_name and credit_code to
		// unified_code. The bean's consumers therefore see one shape whichever parser produced it.
		String approval_time=CommonUtil.getJsonValue(basicInfo, "check_date");//核准日期
		String busniss_alloted_time_later=CommonUtil.getJsonValue(basicInfo, "busniss_alloted_time_later");
		// The term value is stored as the start of the business period.
		String busniss_alloted_time_start=CommonUtil.getJsonValue(basicInfo, "term");
		
		String capital=CommonUtil.getJsonValue(basicInfo, "reg_capital");//注册资本
		String company_name=CommonUtil.getJsonValue(basicInfo, "ent_name");//企业名称
		String company_type=CommonUtil.getJsonValue(basicInfo, "ent_type");//企业或机构类型
		String composing_form=CommonUtil.getJsonValue(basicInfo, "composing_form");//组成形式
		String corporation=CommonUtil.getJsonValue(basicInfo, "legal_person");//法人
		String data_time=CommonUtil.getJsonValue(basicInfo, "create_time");//数据创建时间
		String establishment_date=CommonUtil.getJsonValue(basicInfo, "start_date");//成立日期
		String manager_abnormal=CommonUtil.getJsonValue(basicInfo, "statu");//状态
		
		// reg_no fills regist_no. That value is reused for every employee and shareholder bean
		// below, so this line must stay before those loops.
		String regist_no=CommonUtil.getJsonValue(basicInfo, "reg_no");//注册号码
		String registdepartment=CommonUtil.getJsonValue(basicInfo, "reg_dept");//注册地
		String registration_starus=CommonUtil.getJsonValue(basicInfo, "registration_starus");//登记状态
		String registration_time=CommonUtil.getJsonValue(basicInfo, "start_date");//登记时间
		String revoke_time=CommonUtil.getJsonValue(basicInfo, "revoke_time");//吊销日期
		String scope=CommonUtil.getJsonValue(basicInfo, "scope");//经营范围
		String unified_code=CommonUtil.getJsonValue(basicInfo, "credit_code");//社会统一信用代码

		// branchInfo uses the branch_reg_no, branch_reg_dept and branch_name keys, but they feed
		// the same four-argument constructor as the older format.
		JSONArray branch=new JSONArray(js.getString("branchInfo"));
		List<BranchOrganizationBean> branchList=new ArrayList<>();
		for (int i = 0; i < branch.length(); i++) {
			JSONObject obj=branch.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
			String branch_regist_no=CommonUtil.getJsonValue(obj, "branch_reg_no");
			String branch_registdepartment=CommonUtil.getJsonValue(obj, "branch_reg_dept");
			String branch_company_name=CommonUtil.getJsonValue(obj, "branch_name");

			BranchOrganizationBean bean=new BranchOrganizationBean(sequence, branch_regist_no, branch_registdepartment, branch_company_name);
			CommonUtil.checkAllStringIsEmpty(bean);
			branchList.add(bean);
		}
		
		// Unlike the older parser, changes are parsed before inspections. When several keys are
		// missing, the first one in this order is the one that stops parsing.
		JSONArray modify=new JSONArray(js.getString("changeInfo"));
		List<BusinessChangeBean> modifyList=new ArrayList<>();
		for (int i = 0; i < modify.length(); i++) {
			JSONObject obj=modify.getJSONObject(i);
			String changecompany_type=CommonUtil.getJsonValue(obj, "change_item");
			String change_item=CommonUtil.getJsonValue(obj, "change_item");
			String before_change=CommonUtil.getJsonValue(obj, "change_before");
			String after_change=CommonUtil.getJsonValue(obj, "change_after");
			String change_date=CommonUtil.getJsonValue(obj, "change_date");
			
			BusinessChangeBean bean=new BusinessChangeBean(changecompany_type, change_item, before_change, after_change, change_date);
			CommonUtil.checkAllStringIsEmpty(bean);
			modifyList.add(bean);
		}
		
		// checkInfo must be present and must be an array of objects.
		JSONArray inspect=new JSONArray(js.getString("checkInfo"));
		for (int i = 0; i < inspect.length(); i++) {
			JSONObject obj=inspect.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");

			String check_organ=CommonUtil.getJsonValue(obj, "check_dept");
			String check_type=CommonUtil.getJsonValue(obj, "check_type");
			String exception_organ=CommonUtil.getJsonValue(obj, "check_date");
			String check_public_date=CommonUtil.getJsonValue(obj, "public_date");
			String check_result=CommonUtil.getJsonValue(obj, "check_result");
		}
		
		List<PrimaryPartnerBean> memberList=null;
		// employeeInfo takes the place of member. emp_name and emp_job map to the name and
		// position arguments.
		JSONArray member=new JSONArray(js.getString("employeeInfo"));
		memberList=new ArrayList<>();
		for (int i = 0; i < member.length(); i++) {
			JSONObject obj=member.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
			String surname=CommonUtil.getJsonValue(obj, "emp_name");
			String position=CommonUtil.getJsonValue(obj, "emp_job");
			
			// Every employee is tagged with the company-level regist_no.
			PrimaryPartnerBean bean = new PrimaryPartnerBean(surname, position, regist_no, sequence);
			CommonUtil.checkAllStringIsEmpty(bean);
			memberList.add(bean);
			
		}
		
		// exceptInfo is required and each element must be an object, as with the older exception
		// section.
		JSONArray exception=new JSONArray(js.getString("exceptInfo"));
		for (int i = 0; i < exception.length(); i++) {
			JSONObject obj=exception.getJSONObject(i);
			String sequence=CommonUtil.getJsonValue(obj, "sequence");

			String exception_rank_reason=CommonUtil.getJsonValue(obj, "on_except_reason");

			String exception_rank_date=CommonUtil.getJsonValue(obj, "on_except_date");
			String exception_remove_reason=CommonUtil.getJsonValue(obj, "off_except_reason");
			String exception_remove_date=CommonUtil.getJsonValue(obj, "off_except_date");
			String exception_public_date=CommonUtil.getJsonValue(obj, "public_date");

			String exception_organ=CommonUtil.getJsonValue(obj, "dept");
		}
		
		// The shareholder list is built from the stock array, which carries both subscribed and
		// paid contribution details. In the older format these details come from a separate
		// section.
		JSONArray stockholderDetails=new JSONArray(js.getString("stockInfo"));
		List<ShareholderBean> holderList=new ArrayList<>();
		for (int i = 0; i < stockholderDetails.length(); i++) {
			JSONObject obj=stockholderDetails.getJSONObject(i);
			String shareholder_name=CommonUtil.getJsonValue(obj, "stock_name");
			String shareholder_type=CommonUtil.getJsonValue(obj, "stock_type");
			
			String subcribe_contributive_limit=CommonUtil.getJsonValue(obj, "sub_invest_capi");//认缴额
			String subcribe_contributive_mode=CommonUtil.getJsonValue(obj, "sub_invest_mode");//出资方式
			String subcribe_contributive_time=CommonUtil.getJsonValue(obj, "sub_invest_date");//出资时间
			String paid_contributive_limit=CommonUtil.getJsonValue(obj, "real_invest_capi");//实缴额
			String paid_contributive_mode=CommonUtil.getJsonValue(obj, "real_invest_mode");//出资方式
			String paid_contributive_time=CommonUtil.getJsonValue(obj, "real_invest_date");//出资时间
			
			String license_type=CommonUtil.getJsonValue(obj, "identify_type");
			String license_no=CommonUtil.getJsonValue(obj, "identify_no");
			
			// The no-argument constructor and setters are used here, so only the fields set below
			// are filled. For example, details is not set from this format.
			ShareholderBean bean = new ShareholderBean();
			bean.setLicense_no(license_no);
			bean.setLicense_type(license_type);
			bean.setReal_invest_capi(paid_contributive_limit);
			bean.setReal_invest_date(paid_contributive_time);
			bean.setReal_invest_mode(paid_contributive_mode);
			// Each shareholder gets the company's regist_no from basicInfo.
			bean.setRegist_no(regist_no);
			bean.setShareholder_name(shareholder_name);
			bean.setShareholder_type(shareholder_type);
			bean.setSub_invest_capi(subcribe_contributive_limit);
			bean.setSub_invest_date(subcribe_contributive_time);
			bean.setSub_invest_mode(subcribe_contributive_mode);
			
			holderList.add(bean);
		}
		
		String isConcern=CommonUtil.getJsonValue(js, "isConcern");//是否关注
		String isEvaluate=CommonUtil.getJsonValue(js, "isEvaluate");//是否评估
		isEvaluate="0";
		isConcern="0";
		
		// Assembly mirrors the older parser, and holderList fills the stockholder field.
		CompanyBean cBean=new CompanyBean();
		cBean.setAddress(address);
		cBean.setAnnualArr(annualList);
		cBean.setApproval_time(approval_time);
		cBean.setBusniss_alloted_time_later(busniss_alloted_time_later);
		cBean.setBusniss_alloted_time_start(busniss_alloted_time_start);
		cBean.setBranch(branchList);
		
		cBean.setCapital(capital);
		cBean.setCompany_name(company_name);
		cBean.setCompany_type(company_type);
		cBean.setComposing_form(composing_form);
		cBean.setCorporation(corporation);
		cBean.setData_time(data_time);
		cBean.setEstablishment_date(establishment_date);
		cBean.setHost("---");
		cBean.setIsConcern(isConcern);
		cBean.setIsEvaluate(isEvaluate);
		cBean.setManager_abnormal(manager_abnormal);
		cBean.setMember(memberList);
		cBean.setModify(modifyList);
		cBean.setRegist_no(regist_no);
		cBean.setRegistdepartment(registdepartment);
		cBean.setRegistration_starus(registration_starus);
		cBean.setRegistration_time(registration_time);
		cBean.setRevoke_time(revoke_time);
		
		cBean.setScope(scope);
		cBean.setStockholder(holderList);
		cBean.setUnified_code(unified_code);
		
		// The helper runs on the complete company bean after every setter.
		CommonUtil.checkAllStringIsEmpty(cBean);
		return cBean;
	}
	
	
	/**
	 * 解析年报具体内容
	 * @param json
	 * @return
	 * @throws Exception
	 */
	public static AnnualReport anaAnnualReportData(String json)throws Exception{
		// This parser is the newer-format counterpart of analysisAnnualReport. It requires
		// annual_asset_info, annual_external_assure_info, annual_external_invest_info,
		// annual_equity_change_info, annual_modify_info, annual_website_info and
		// annual_basic_info, and it makes no separate presence check for a contribution section.
		JSONObject mObj=new JSONObject(json);
		
		// The asset rows map the *_sum keys onto the same AnnualAssetsBean fields as the older
		// format, for example asset_sum to total_assets and tax_sum to total_ratepaying.
		JSONArray annualAssetsCondition=new JSONArray(mObj.getString("annual_asset_info"));//企业资产状况信息
		List<AnnualAssetsBean> annualAssetsConditionList=new ArrayList<>();
		for (int i = 0; i < annualAssetsCondition.length(); i++) {
			JSONObject obj=annualAssetsCondition.getJSONObject(i);
			
			String report_date=CommonUtil.getJsonValue(obj, "annual_year");//年报年份
			// Each row's eid is stored in annConRegist_no, the field that holds regist_no in the
			// older format.
			String annConRegist_no=CommonUtil.getJsonValue(obj, "eid");
			String total_assets=CommonUtil.getJsonValue(obj, "asset_sum");//资产总额
			String total_liabilities=CommonUtil.getJsonValue(obj, "debt_sum");//负债总额
			String gross_revenue=CommonUtil.getJsonValue(obj, "income_sum");//营业总收入
			String main_business_income=CommonUtil.getJsonValue(obj, "main_busniess_income_sum");//主营业务
			String total_profit=CommonUtil.getJsonValue(obj, "profit_sum");//利润总额
			String retained_profits=CommonUtil.getJsonValue(obj, "net_profit_sum");//留存
			String total_ratepaying=CommonUtil.getJsonValue(obj, "tax_sum");//纳税总额
			
			AnnualAssetsBean bean=new AnnualAssetsBean();
			bean.setAnnConRegist_no(annConRegist_no);
			bean.setGross_revenue(gross_revenue);
			bean.setMain_business_income(main_business_income);
			bean.setReport_date(report_date);
			bean.setRetained_profits(retained_profits);
			bean.setTotal_assets(total_assets);
			bean.setTotal_liabilities(total_liabilities);
			bean.setTotal_profit(total_profit);
			bean.setTotal_ratepaying(total_ratepaying);
			CommonUtil.checkAllStringIsEmpty(bean);
			annualAssetsConditionList.add(bean);
		}
		
		// annual_external_assure_info must exist and contain only objects.
		JSONArray annualAssure=new JSONArray(mObj.getString("annual_external_assure_info"));//对外提供保证-信息
		List<String> annualAssureList=new ArrayList<>();
		for (int i = 0; i < annualAssure.length(); i++) {
			JSONObject obj=annualAssure.getJSONObject(i);

			String report_date=CommonUtil.getJsonValue(obj, "annual_year");
			String creditor=CommonUtil.getJsonValue(obj, "creditor");
			String debtor=CommonUtil.getJsonValue(obj, "debtor");
			String principal_claim_types=CommonUtil.getJsonValue(obj, "credit_cate");
			String principal_claim_amount=CommonUtil.getJsonValue(obj, "credit_amount");
			String perform_obligations_time=CommonUtil.getJsonValue(obj, "debt_term");
			String assure_course=CommonUtil.getJsonValue(obj, "ensure_peroid");
			String assure_mode=CommonUtil.getJsonValue(obj, "ensure_mode");
			String warrandice_scope=CommonUtil.getJsonValue(obj, "assure_scope");
		}
		
		// Each investment entry must be a JSON object.
		JSONArray annualInvestment=new JSONArray(mObj.getString("annual_external_invest_info"));//对外投资信息
		List<String> annualInvestmentList=new ArrayList<>();
		for (int i = 0; i < annualInvestment.length(); i++) {
			JSONObject obj=annualInvestment.getJSONObject(i);

			String report_date=CommonUtil.getJsonValue(obj, "annual_year");
			String investment_company_name=CommonUtil.getJsonValue(obj, "invest_ent_name");
			String investment_regist_no=CommonUtil.getJsonValue(obj, "invest_reg_no");
		}
		
		// The equity-change entries use change_before_ratio and change_after_ratio for the before
		// and after values.
		JSONArray annualModified=new JSONArray(mObj.getString("annual_equity_change_info"));//股权变更
		List<String> annualModifiedList=new ArrayList<>();
		for (int i = 0; i < annualModified.length(); i++) {
			JSONObject obj=annualModified.getJSONObject(i);


			String report_date=CommonUtil.getJsonValue(obj, "annual_year");
			String shareholder_name=CommonUtil.getJsonValue(obj, "stock_name");
			String before_modify=CommonUtil.getJsonValue(obj, "change_before_ratio");
			String after_modify=CommonUtil.getJsonValue(obj, "change_after_ratio");
			String modify_date=CommonUtil.getJsonValue(obj, "change_date");
			String modify_items=CommonUtil.getJsonValue(obj, "modify_items");
			String sequence=CommonUtil.getJsonValue(obj, "sequence");
		}
		
		// In this format the modification array is iterated, so each element must be a JSON
		// object, not merely valid array text.
		JSONArray annualStockModified=new JSONArray(mObj.getString("annual_modify_info"));//修改记录
		List<String> annualStockModifiedList=new ArrayList<>();
		for (int i = 0; i < annualStockModified.length(); i++) {
			JSONObject obj=annualStockModified.getJSONObject(i);

			String sequence=CommonUtil.getJsonValue(obj, "sequence");
			String report_date=CommonUtil.getJsonValue(obj, "annual_year");
			String modify_item=CommonUtil.getJsonValue(obj, "modify_item");
			String modify_before=CommonUtil.getJsonValue(obj, "modify_before");
			String modify_after=CommonUtil.getJsonValue(obj, "modify_after");
			String modify_date=CommonUtil.getJsonValue(obj, "modify_date");
		}
		
		// annual_website_info is required and each element must be an object.
		JSONArray annualWebsites=new JSONArray(mObj.getString("annual_website_info"));//网站或网店
		List<String> annualWebsitesList=new ArrayList<>();
		for (int i = 0; i < annualWebsites.length(); i++) {
			JSONObject obj=annualWebsites.getJSONObject(i);


			String report_date=CommonUtil.getJsonValue(obj, "report_date");
			String websites_type=CommonUtil.getJsonValue(obj, "websites_type");
			String websites_name=CommonUtil.getJsonValue(obj, "websites_name");
			String websites_url=CommonUtil.getJsonValue(obj, "websites_url");
		}
		
		// The report-level scalar fields are read from annual_basic_info using the same inner key
		// names as the older format.
		String basicInfo=mObj.getString("annual_basic_info");//基本信息
		JSONObject basic=new JSONObject(basicInfo);
		String company_adress=CommonUtil.getJsonValue(basic, "company_adress");
		String company_name=CommonUtil.getJsonValue(basic, "company_name");
		String company_phone=CommonUtil.getJsonValue(basic, "company_phone");
		String email=CommonUtil.getJsonValue(basic, "email");
		String investment=CommonUtil.getJsonValue(basic, "investment");
		String management_forms=CommonUtil.getJsonValue(basic, "management_forms");
		String number_of_employee=CommonUtil.getJsonValue(basic, "number_of_employee");
		String postalcode=CommonUtil.getJsonValue(basic, "postalcode");
		String regist_no=CommonUtil.getJsonValue(basic, "regist_no");
		String report_date=CommonUtil.getJsonValue(basic, "report_date");
		String trade_sale=CommonUtil.getJsonValue(basic, "trade_sale");
		String unified_code=CommonUtil.getJsonValue(basic, "unified_code");
		String websites=CommonUtil.getJsonValue(basic, "websites");
		
		// The assembly is the same as analysisAnnualReport, so both parsers yield AnnualReport
		// objects with identical fields.
		AnnualReport bean=new AnnualReport();
		bean.setAnnualAssetsCondition(annualAssetsConditionList);
		bean.setAnnualAssure(annualAssureList);
		bean.setAnnualInvestment(annualInvestmentList);
		bean.setAnnualModified(annualModifiedList);
		bean.setAnnualStockModified(annualStockModifiedList);
		bean.setAnnualWebsites(annualWebsitesList);
		bean.setCompany_adress(company_adress);
		bean.setCompany_name(company_name);
		bean.setCompany_phone(company_phone);
		bean.setEmail(email);
		bean.setInvestment(investment);
		bean.setManagement_forms(management_forms);
		bean.setNumber_of_employee(number_of_employee);
		bean.setPostalcode(postalcode);
		bean.setRegist_no(regist_no);
		bean.setReport_date(report_date);
		bean.setTrade_sale(trade_sale);
		bean.setUnified_code(unified_code);
		bean.setWebsites(websites);
		
		// The whole report goes through the helper once, after all the setters have run.
		CommonUtil.checkAllStringIsEmpty(bean);
		return bean;
	}
	
}
