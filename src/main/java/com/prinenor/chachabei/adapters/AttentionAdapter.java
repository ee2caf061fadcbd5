package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.AttentionBean;

/**
 * 我的关注列表适配器，编辑状态时每行显示选择框
 */
public class AttentionAdapter extends ListBaseAdapter<AttentionBean> {

	public AttentionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_attention_item, parent, false);
		}
		// Declared final because the checkbox listener below writes back into this bean.
		final AttentionBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_companyname)).setText(bean.getCompanyName());
		CheckBox box = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// The old listener is removed before setChecked. Otherwise restoring a recycled row's
		// state would fire it and change the bean that row showed before.
		box.setOnCheckedChangeListener(null);
		box.setChecked(bean.isChoice());
		// The box shows only while the bean is in edit mode. Its checked state is still restored
		// either way.
		box.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The selection is stored on the bean itself, so it survives row recycling and can
				// be read from getList().
				bean.setChoice(isChecked);
			}
		});
		return convertView;
	}
}
