/*
 * A plain holder for one annual report's asset figures, keyed by report date and registration
 * number. Every amount is kept as a String, so callers must parse a value before any arithmetic
 * and handle text that is not a number. The no-arg constructor leaves every field null, and the
 * setters fill the fields one by one.
 */
package com.prinenor.chachabei.beans;

/**
 * 年报-资产状况信息
 */
public class AnnualAssetsBean {
	/**
	 * The fields have package access, so other classes in this package can read them without the
	 * getters.
	 */
	String report_date;// 报告日期：2012 eg:2012年
	String annConRegist_no;// 年报单位注册号
	String total_assets;// 总资产
	String total_liabilities;// 总负债
	String gross_revenue;// 销售主营业务总收入
	String main_business_income;// 主营业收入
	String total_profit;// 利润总额
	String retained_profits;// 净利润
	String total_ratepaying;// 纳税总金额

	/**
	 * All nine parameters are Strings in field order. Swapping two arguments still compiles and
	 * silently puts a figure in the wrong field.
	 */
	public AnnualAssetsBean(String report_date, String annConRegist_no,
			String total_assets, String total_liabilities,
			String gross_revenue, String main_business_income,
			String total_profit, String retained_profits,
			String total_ratepaying) {
		this.report_date = report_date;
		this.annConRegist_no = annConRegist_no;
		this.total_assets = total_assets;
		this.total_liabilities = total_liabilities;
		this.gross_revenue = gross_revenue;
		this.main_business_income = main_business_income;
		this.total_profit = total_profit;
		this.retained_profits = retained_profits;
		this.total_ratepaying = total_ratepaying;
	}

	/**
	 * Every field stays null until its setter is called.
	 */
	public AnnualAssetsBean() {
	}

	public String getReport_date() {
		return report_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	public String getAnnConRegist_no() {
		return annConRegist_no;
	}

	public void setAnnConRegist_no(String annConRegist_no) {
		this.annConRegist_no = annConRegist_no;
	}

	/**
	 * Returns the text as stored, with no number formatting or unit conversion.
	 */
	public String getTotal_assets() {
		return total_assets;
	}

	public void setTotal_assets(String total_assets) {
		this.total_assets = total_assets;
	}

	public String getTotal_liabilities() {
		return total_liabilities;
	}

	public void setTotal_liabilities(String total_liabilities) {
		this.total_liabilities = total_liabilities;
	}

	public String getGross_revenue() {
		return gross_revenue;
	}

	public void setGross_revenue(String gross_revenue) {
		this.gross_revenue = gross_revenue;
	}

	public String getMain_business_income() {
		return main_business_income;
	}

	public void setMain_business_income(String main_business_income) {
		this.main_business_income = main_business_income;
	}

	public String getTotal_profit() {
		return total_profit;
	}

	public void setTotal_profit(String total_profit) {
		this.total_profit = total_profit;
	}

	public String getRetained_profits() {
		return retained_profits;
	}

	public void setRetained_profits(String retained_profits) {
		this.retained_profits = retained_profits;
	}

	/**
	 * Null unless it was set by the long constructor or by the setter.
	 */
	public String getTotal_ratepaying() {
		return total_ratepaying;
	}

	public void setTotal_ratepaying(String total_ratepaying) {
		this.total_ratepaying = total_ratepaying;
	}

}
