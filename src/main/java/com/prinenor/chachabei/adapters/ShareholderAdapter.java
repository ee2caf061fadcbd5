/*
 * List adapter that shows each shareholder as name, type, then subscribed and paid-in capital with
 * their dates, in the shared TextListAdapter row.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;

import com.prinenor.chachabei.beans.ShareholderBean;

/**
 * 股东信息列表适配器
 */
public class ShareholderAdapter extends TextListAdapter<ShareholderBean> {

	public ShareholderAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(ShareholderBean bean) {
		return "股东：" + bean.getShareholder_name() + "\n类型：" + bean.getShareholder_type()
				+ "\n认缴出资：" + bean.getSub_invest_capi() + "万元 " + bean.getSub_invest_date()
				+ "\n实缴出资：" + bean.getReal_invest_capi() + "万元 " + bean.getReal_invest_date();
	}
}
