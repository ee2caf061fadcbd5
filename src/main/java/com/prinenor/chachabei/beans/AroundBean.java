/*
 * Holds one nearby company: its map position, name, address, phone and rating level.
 */
package com.prinenor.chachabei.beans;

import com.baidu.mapapi.model.LatLng;

/**
 * 周边公司
 */
public class AroundBean {

	/**
	 * Stored only. Of the fields, only name, address and phone have getters.
	 */
	private LatLng latLng;// 坐标
	private String companyName;// 企业名称
	private String address;// 地址
	private String tel;// 电话
	private int level;// 评价等级

	public AroundBean(LatLng latLng, String companyName, String address, String tel, int level) {
		this.latLng = latLng;
		this.companyName = companyName;
		this.address = address;
		this.tel = tel;
		this.level = level;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}
}
