/*
 * List adapter for hot companies. It also provides getCompanyView, the static helper that
 * SearchResultAdapter uses to build the same four-field row. The row shows name, legal person,
 * registered capital and founding date in layout_search_result_item.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.HotCompanyBean;

/**
 * 热点公司列表适配器：名称、法人、注册资本、成立日期
 */
public class HomeVpHotAdapter extends ListBaseAdapter<HotCompanyBean> {

	public HomeVpHotAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotCompanyBean bean = getItem(position);
		// The founding date goes in the fourth, create-time field.
		return getCompanyView(inflater, convertView, parent, bean.getCompanyName(),
				bean.getCorporation(), bean.getCapital(), bean.getEstablishment());
	}

	/**
	 * 公司列表的一行（热点公司与搜索结果共用）
	 */
	static View getCompanyView(LayoutInflater inflater, View convertView, ViewGroup parent,
			String name, String corporation, String capital, String createTime) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_search_result_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_result_companyName)).setText(name);
		((TextView) convertView.findViewById(R.id.tv_result_corporation)).setText(corporation);
		((TextView) convertView.findViewById(R.id.tv_result_capital)).setText(capital);
		((TextView) convertView.findViewById(R.id.tv_result_createTime)).setText(createTime);
		return convertView;
	}
}
