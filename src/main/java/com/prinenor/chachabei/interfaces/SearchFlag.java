package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : SearchFlag
 * </pre>
 * <br>
 * TODO:搜索和详情关联的表示常量
 */
public interface SearchFlag {
	/**
	 * 从首页进入详情
	 */
	public static final int FROM_HOT = 1;
	/**
	 * 从搜索进入详情
	 */
	public static final int FROM_SEARCH = 2;
	/**
	 * 从服务号码进入详情
	 */
	public static final int FROM_VERIFICATION = 3;
	/**
	 * 从关注进入详情
	 */
	public static final int FROM_ATTENTION = 4;
	/**
	 * 查询的关联key，公司名称。
	 */
	public static final String COMPANY_NAME = "company_name";
	
	/**
	 * 查询的关联key，公司ID。
	 */
	public static final String COMPANY_ID = "company_id";
	/**
	 * 进入详情方式的关联key
	 */
	public static final String FROM = "detail_from";
	/**
	 * 网站访问地址
	 */
	public static final String URL_ = "url";
	
	/**
	 * 省份或直辖市代码
	 */
	public static final String PROVINCE_CODE = "proviceCode";
}
