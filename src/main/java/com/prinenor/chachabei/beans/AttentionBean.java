package com.prinenor.chachabei.beans;

/**
 * Row state for a followed company. choice and edit are selection and edit flags, and both start
 * false from the no-arg constructor.
 */
public class AttentionBean {

	private boolean choice;// 选中状态
	private String companyName;// 企业名称
	private boolean edit;// 编辑状态
	private String companyNo;// 公司编码

	public AttentionBean(boolean choice, String companyName, boolean edit,
			String companyNo) {
		this.choice = choice;
		this.companyName = companyName;
		this.edit = edit;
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

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

}
