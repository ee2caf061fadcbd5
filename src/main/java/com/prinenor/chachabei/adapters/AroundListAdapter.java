/*
 * List adapter for nearby companies. It fills the name, address and phone views of
 * layout_around_item, reusing a row view when the list supplies one.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.AroundBean;

/**
 * 周边公司列表适配器：名称、地址、电话
 */
public class AroundListAdapter extends ListBaseAdapter<AroundBean> {

	public AroundListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no view is recycled. A recycled row is overwritten below, so nothing
		// from its old item remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_around_item, parent, false);
		}
		AroundBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.around_name)).setText(bean.getCompanyName());
		((TextView) convertView.findViewById(R.id.around_address)).setText(bean.getAddress());
		((TextView) convertView.findViewById(R.id.around_tel)).setText(bean.getTel());
		return convertView;
	}
}
