/*
 * Holds one key person of a company: the name, position, registration number and a sequence value,
 * all as unchecked Strings set by the constructor or by setters.
 */
package com.prinenor.chachabei.beans;

/**
 * 主要人员Bean类
 * 
 */
public class PrimaryPartnerBean {
	private String surname;//姓名
	private String position;//职位
	private String regist_no;//工商注册号
	/**
	 * The sequence is text, so ordering by it as a number needs parsing first; compared as
	 * strings, "10" sorts before "9".
	 */
	private String sequence;//排序号
	
	
	
	public PrimaryPartnerBean() {
		super();
	}
	
	public PrimaryPartnerBean(String surname, String position,
			String regist_no, String sequence) {
		super();
		this.surname = surname;
		this.position = position;
		this.regist_no = regist_no;
		this.sequence = sequence;
	}

	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getRegist_no() {
		return regist_no;
	}
	public void setRegist_no(String regist_no) {
		this.regist_no = regist_no;
	}
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	
	
}
