/*
 * List adapter that shows each business change as item and date on one line, then the before and
 * after values on the next two lines.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;

import com.prinenor.chachabei.beans.BusinessChangeBean;

/**
 * 工商变更记录列表适配器
 */
public class UpdateRecordsAdapter extends TextListAdapter<BusinessChangeBean> {

	public UpdateRecordsAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getText(BusinessChangeBean bean) {
		return bean.getChangeItem() + "  " + bean.getChangeDate()
				+ "\n变更前：" + bean.getBeforeChange() + "\n变更后：" + bean.getAfterChange();
	}
}
