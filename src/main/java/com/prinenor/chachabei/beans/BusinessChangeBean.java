package com.prinenor.chachabei.beans;

/**
 * 工商变更记录
 */
public class BusinessChangeBean {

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

	public BusinessChangeBean() {
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getChangeItem() {
		return changeItem;
	}

	public void setChangeItem(String changeItem) {
		this.changeItem = changeItem;
	}

	public String getBeforeChange() {
		return beforeChange;
	}

	public void setBeforeChange(String beforeChange) {
		this.beforeChange = beforeChange;
	}

	public String getAfterChange() {
		return afterChange;
	}

	public void setAfterChange(String afterChange) {
		this.afterChange = afterChange;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}
}
