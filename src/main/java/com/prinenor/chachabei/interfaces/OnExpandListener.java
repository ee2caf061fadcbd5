package com.prinenor.chachabei.interfaces;

/**
 * 
 * <pre>
 * interface_name : OnExpandListener
 * </pre>
 * <br>
 * TODO:搜索添加此监听
 */
public interface OnExpandListener {
	/**
	 * 监听点击展开
	 * @param groupPositions
	 */
	public void onExpanded(int[] groupPositions);
}
