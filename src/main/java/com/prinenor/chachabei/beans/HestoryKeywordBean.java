/*
 * Holds one search-history entry: the keyword and the area it was searched in.
 */
package com.prinenor.chachabei.beans;

/**
 * 搜索历史关键字
 */
public class HestoryKeywordBean {

	private String keyword;// 关键字
	private String area;// 搜索地区

	public HestoryKeywordBean(String keyword, String area) {
		this.keyword = keyword;
		this.area = area;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getArea() {
		return area;
	}
}
