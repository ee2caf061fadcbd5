/*
 * Shows one message's title, time and content, taking the message from the static
 * MessageActivity.list at the index passed in the intent extra MessageActivity.INDEX. In the title
 * bar, the left image closes this screen and the right image opens HomeeActivity.
 */
package com.prinenor.chachabei.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.MessageBean;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.TitleView;

/**
 * 消息详情：标题、时间和内容
 */
public class MessageInfoActivity extends BaseActivity implements View.OnClickListener {
	private TitleView title_mssage_info;
	private TextView tv_title, tv_time, tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_info);
		// Must run before the title view and text views are used, because nothing else in this
		// class assigns those fields.
		InitActivityViews.initActivityViews(this);
		title_mssage_info.setMiddleText(getString(R.string.message_box));
		title_mssage_info.setLeftImage(R.drawable.app_back);
		title_mssage_info.setRightImage(R.drawable.app_home);
		title_mssage_info.setRightVisibility(View.VISIBLE);
		title_mssage_info.setListener(this);
		// Reads the list that MessageActivity holds. With no extra the index defaults to 0, and an
		// index outside the list throws.
		MessageBean bean = MessageActivity.list.get(getIntent().getIntExtra(MessageActivity.INDEX, 0));
		tv_title.setText(bean.getMessageTitle());
		tv_time.setText(bean.getMessageTime());
		tv_content.setText(bean.getMessageContent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		}
	}

	/**
	 * This screen starts no request, so status callbacks are ignored.
	 */
	@Override
	public void isDownload(int status) {
	}
}
