/*
 * List adapter that shows each branch as its name, registration number and registering authority
 * in the shared TextListAdapter row.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;

import com.prinenor.chachabei.beans.BranchOrganizationBean;

/**
 * 分支机构列表适配器
 */
public class BranchAdapter extends TextListAdapter<BranchOrganizationBean> {

	public BranchAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(BranchOrganizationBean bean) {
		return bean.getCompany_name() + "\n注册号：" + bean.getBranch_regist_no()
				+ "\n登记机关：" + bean.getRegistdepartment();
	}
}
