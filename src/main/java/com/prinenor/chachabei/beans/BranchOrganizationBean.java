/*
 * A four-string holder for one branch organization row. The class comment pairs each field with
 * its label.
 */
package com.prinenor.chachabei.beans;

/**
 * 注册号	sequence	分支号	branch_regist_no	登记机关	registdepartment	企业名称company_name
 */
public class BranchOrganizationBean {
	/**
	 * The class comment labels this field as the registration number.
	 */
	private String sequence;
	private String branch_regist_no;
	private String registdepartment;
	private String company_name;
	
	
	/**
	 * Leaves every field null.
	 */
	public BranchOrganizationBean() {
		super();
	}
	
	
	/**
	 * The argument order is sequence, branch_regist_no, registdepartment, company_name. All four
	 * are Strings, so a swapped pair compiles unnoticed.
	 */
	public BranchOrganizationBean(String sequence, String branch_regist_no,
			String registdepartment, String company_name) {
		super();
		this.sequence = sequence;
		this.branch_regist_no = branch_regist_no;
		this.registdepartment = registdepartment;
		this.company_name = company_name;
	}


	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	public String getBranch_regist_no() {
		return branch_regist_no;
	}
	public void setBranch_regist_no(String branch_regist_no) {
		this.branch_regist_no = branch_regist_no;
	}
	public String getRegistdepartment() {
		return registdepartment;
	}
	public void setRegistdepartment(String registdepartment) {
		this.registdepartment = registdepartment;
	}
	public String getCompany_name() {
		return company_name;
	}
	/**
	 * No trimming or checks; the value is stored as given.
	 */
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	
	
}
