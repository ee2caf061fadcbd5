/*
 * Takes feedback text and submits it through the manager when the user is logged in, showing a
 * loading dialog. The reply flag arrives in isDownload and is posted to the handler, which clears
 * the input on success and dismisses the dialog in both cases. When the user is not logged in, the
 * page shows the same thanks text and clears the input without sending anything.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

/**
 * 意见反馈和投诉页面
 */
@SuppressLint("HandlerLeak")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	// 顶部标题
	private TitleView title_feedback;
	// 提交按钮
	private Button btn_submit;
	// 输入反馈
	private EditText et_suggest;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 提交意见成功
			case SUGGEST_OK:
				// The input is cleared only on success; on error the text stays so the user can
				// resend it.
				et_suggest.setText("");
				dismissDownloadDialog();
				ToastInstence.makeText(FeedbackActivity.this, getString(R.string.suggest_text));
				break;
			// 提交意见失败
			case SUGGEST_ERROR:
				ToastInstence.makeText(FeedbackActivity.this, getString(R.string.submit_suggest_fail));
				dismissDownloadDialog();
				break;
			default:
				break;
			}
		};
	};

	// 实现父类的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		InitActivityViews.initActivityViews(this);
		init();
	}

	// 初始化数据和控件
	private void init() {
		// 顶部
		title_feedback.setMiddleText(getString(R.string.suggest_and_trouble));
		title_feedback.setRightImage(R.drawable.app_home);
		title_feedback.setRightVisibility(View.VISIBLE);
		title_feedback.setLeftImage(R.drawable.app_back);
		title_feedback.setListener(this);
		btn_submit.setOnClickListener(this);
		et_suggest.setHintTextColor(getResources().getColor(R.color.ash));
	}

	// 实现父类的方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submitText();
			break;
		case R.id.title_left:
			finish();
			break;
		// 主页按钮
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		default:
			break;
		}
	}

	// 提交意见
	private void submitText() {
		// Trimmed first, so input of only whitespace counts as empty.
		String suggest = et_suggest.getText().toString().trim();
		// 输入为空
		if (suggest.isEmpty()) {
			ToastInstence.makeText(this, getString(R.string.please_input_you_suggest));
			// 没有登录
		} else if (!isLogin) {
			ToastInstence.makeText(this, getString(R.string.suggest_text));
			et_suggest.setText("");
			// 已经登录正常提交
		} else {
			// The dialog stays up until SUGGEST_OK or SUGGEST_ERROR reaches the handler.
			manager.submitSuggestion(suggest, uid);
			// 显示dialog
			showDownloadDialog();
		}
	}

	// 实现父类的方法
	@Override
	public void isDownload(int downloadFlag) {
		handler.sendEmptyMessage(downloadFlag);

	}
}
