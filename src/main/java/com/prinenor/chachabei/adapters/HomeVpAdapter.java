/*
 * List adapter for followed companies. It puts each company name in text_left of
 * layout_home_list_item, the same row layout that SearchHistoryAdapter uses.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.AttentionBean;

/**
 * 关注公司列表适配器
 */
public class HomeVpAdapter extends ListBaseAdapter<AttentionBean> {

	public HomeVpAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row only has text_left overwritten here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_home_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_left)).setText(getItem(position).getCompanyName());
		return convertView;
	}
}
