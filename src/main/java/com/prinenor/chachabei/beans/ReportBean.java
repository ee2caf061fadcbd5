/*
 * Holds one annual-report entry, filled through setters after the no-argument constructor.
 */
package com.prinenor.chachabei.beans;

/**
 * 年报年份
 */
public class ReportBean {

	/**
	 * Written by setYear, but it has no getter.
	 */
	private String year;// 年报日期
	private String time_port;// 年份

	public ReportBean() {
	}

	public String getTime_port() {
		return time_port;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setTime_port(String time_port) {
		this.time_port = time_port;
	}
}
