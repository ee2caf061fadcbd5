/*
 * Base for adapters whose rows are one multi-line text. Each row inflates layout_detail_item, and
 * the subclass's getText supplies the string for tv_detail_item.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;

/**
 * 每行一段多行文字的列表适配器（详情各项、年报资产）
 */
public abstract class TextListAdapter<T> extends ListBaseAdapter<T> {

	public TextListAdapter(Context context) {
		super(context);
	}

	/**
	 * 一行要显示的文字
	 */
	protected abstract String getText(T bean);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_detail_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_detail_item);
		// The whole text is replaced on every call, so a recycled row keeps no old content.
		tv.setText(getText(getItem(position)));
		return convertView;
	}
}
