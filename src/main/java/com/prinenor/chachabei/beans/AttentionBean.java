package com.prinenor.chachabei.beans;

/**
 * Row state for a followed company. choice and eidt are selection and edit flags, and both start
 * false from the no-arg constructor.
 */
public class AttentionBean {

	private boolean choice;// 选中状态
	private String companyName;// 企业名称
	private boolean eidt;// 编辑状态
	private String companyNo;// 公司编码

	public AttentionBean(boolean choice, String companyName, boolean eidt,
			String companyNo) {
		this.choice = choice;
		this.companyName = companyName;
		this.eidt = eidt;
		this.companyNo = companyNo;
	}

	public AttentionBean() {
	}

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public boolean isEidt() {
		return eidt;
	}

	public void setEidt(boolean eidt) {
		this.eidt = eidt;
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

}
