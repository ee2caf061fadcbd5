/*
 * List adapter that turns each annual-report asset record into one block of labelled lines, using
 * the shared TextListAdapter row.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;

import com.prinenor.chachabei.beans.AnnualAssetsBean;

/**
 * 年报资产状况列表适配器
 */
public class AnnualAssetsAdapter extends TextListAdapter<AnnualAssetsBean> {

	public AnnualAssetsAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(AnnualAssetsBean bean) {
		// Builds seven labelled lines, one per figure. Values are joined as they are, so a null
		// figure shows as "null".
		return "资产总额：" + bean.getTotal_assets() + "\n负债总额：" + bean.getTotal_liabilities()
				+ "\n营业总收入：" + bean.getGross_revenue() + "\n主营业务收入：" + bean.getMain_business_income()
				+ "\n利润总额：" + bean.getTotal_profit() + "\n净利润：" + bean.getRetained_profits()
				+ "\n纳税总额：" + bean.getTotal_ratepaying();
	}
}
