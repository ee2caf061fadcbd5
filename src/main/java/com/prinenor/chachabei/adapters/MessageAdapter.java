/*
 * List adapter for messages. It fills the title and time, and shows the new-message marker only
 * when the bean's flag is 1.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.beans.MessageBean;

/**
 * 消息列表适配器：标题、时间，新消息带标记
 */
public class MessageAdapter extends ListBaseAdapter<MessageBean> {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_mssage_item, parent, false);
		}
		MessageBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getMessageTitle());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getMessageTime());
		// INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned. Any flag
		// other than 1 hides it.
		convertView.findViewById(R.id.im_new).setVisibility(bean.isNew() == 1 ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
