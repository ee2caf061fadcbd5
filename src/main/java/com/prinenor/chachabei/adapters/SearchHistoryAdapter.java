/*
 * List adapter for search history. It puts the keyword in text_left and the area in text_right of
 * layout_home_list_item.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.HestoryKeywordBean;

/**
 * 搜索历史列表适配器：关键字和地区
 */
public class SearchHistoryAdapter extends ListBaseAdapter<HestoryKeywordBean> {

	public SearchHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_home_list_item, parent, false);
		}
		// Both text views are set on every call, so a recycled row never keeps an old keyword or
		// area.
		HestoryKeywordBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.text_left)).setText(bean.getKeyword());
		((TextView) convertView.findViewById(R.id.text_right)).setText(bean.getArea());
		return convertView;
	}
}
