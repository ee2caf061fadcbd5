/*
 * Declares eight type codes, numbered 1 through 8, and one method, getState, through which each
 * implementer returns an int.
 */
package com.prinenor.chachabei.interfaces;

public interface ReportDataInterface {
	/**
	 * The codes run 1 to 8 with no gaps, so any new code must not reuse one of these values.
	 */
	public final static int TYPE_MONEY = 1; // 注册资本
	public final static int TYPE_WEB = 2; // 网站或网店信息
	public final static int TYPE_OUT_MONEY = 3; // 对外担保信息
	public final static int TYPE_MONEY_STATE = 4; // 出资认缴信息
	public final static int TYPE_CHANGE = 5; // 企业变更信息
	public final static int TYPE_UPDATE = 6; // 股权变更信息
	public final static int TYPE_PROMISE = 7; // 清算信息
	public final static int TYPE_LICENCE = 8; // 行政许可

	public int getState();

}
