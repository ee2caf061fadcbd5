package com.prinenor.chachabei.interfaces;

import com.prinenor.chachabei.beans.HestoryKeywordBean;

/**
 * 
 * <pre>
 * interface_name : OnFragmentLink
 * </pre>
 * <br>
 * TODO:MainActivity中fragment相互链接的回调方法
 */
public interface OnFragmentLink {
	/**
	 * 处理相应的数据
	 * @param bean
	 */
	public void handleData(HestoryKeywordBean bean);
}
