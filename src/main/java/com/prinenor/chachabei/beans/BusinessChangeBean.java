/*
 * Holds one business change record: its type, item, values before and after, and date.
 */
package com.prinenor.chachabei.beans;

/**
 * 工商变更记录
 */
public class BusinessChangeBean {

	/**
	 * Set by the constructor, but it has no getter.
	 */
	private String changeType;// 变更类型
	private String changeItem;// 变更事项
	private String beforeChange;// 变更前
	private String afterChange;// 变更后
	private String changeDate;// 变更日期

	public BusinessChangeBean(String changeType, String changeItem, String beforeChange, String afterChange, String changeDate) {
		this.changeType = changeType;
		this.changeItem = changeItem;
		this.beforeChange = beforeChange;
		this.afterChange = afterChange;
		this.changeDate = changeDate;
	}

	public String getChangeItem() {
		return changeItem;
	}

	public String getBeforeChange() {
		return beforeChange;
	}

	public String getAfterChange() {
		return afterChange;
	}

	public String getChangeDate() {
		return changeDate;
	}
}
