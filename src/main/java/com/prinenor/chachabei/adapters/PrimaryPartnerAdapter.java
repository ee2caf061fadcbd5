/*
 * List adapter that shows each key person as the name, then the position on a second line.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;

import com.prinenor.chachabei.beans.PrimaryPartnerBean;

/**
 * 主要人员列表适配器
 */
public class PrimaryPartnerAdapter extends TextListAdapter<PrimaryPartnerBean> {

	public PrimaryPartnerAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(PrimaryPartnerBean bean) {
		return bean.getSurname() + "\n" + bean.getPosition();
	}
}
