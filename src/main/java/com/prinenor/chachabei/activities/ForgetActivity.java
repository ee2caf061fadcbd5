/*
 * Lets a user reset a password using a phone number and an SMS verification code. Clicks send
 * requests through the inherited manager. Replies come back in isDownload as status codes and are
 * posted to the handler, so their toasts and finish() run on the main thread. The countdown timer
 * is posted to the same handler, and its isRun flag decides whether a new code may be requested.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.implclass.ITimerRunnable;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.util.ToastUtil;
import com.prinenor.chachabei.views.TitleView;

/**
 * 忘记密码界面
 */
@SuppressLint("HandlerLeak")
public class ForgetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These view fields are not found by ID here; InitActivityViews.initActivityView in onCreate
	 * must fill them before init reads titleView and tv_getCode.
	 */
	private EditText et_tel, et_code, et_password, et_second_pwd;
	private TextView tv_getCode, tv_submit;
	private TitleView titleView;
	/**
	 * Countdown for the get-code button; its isRun flag tells whether a countdown is active.
	 */
	private ITimerRunnable timer;
	// 忘记密码发送短信时的标识：1
	private String forget = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		// View binding has to come before init(), because init dereferences titleView and hands
		// tv_getCode to the timer.
		InitActivityViews.initActivityView(this);
		init();
	}

	private void init() {
		InitActivityViews.setOnClickListeners(this, this);
		timer = new ITimerRunnable(handler, this, tv_getCode, this);
		titleView.setMiddleText(getString(R.string.back_password));
		titleView.setLeftImage(R.drawable.app_back);
	}

	@Override
	public void isDownload(int status) {
		// Forwards the manager's status code to the handler; for example, PASSWORD_CHANGE_OK ends
		// up finishing this screen.
		handler.sendEmptyMessage(status);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:// 重置密码
			// Any running countdown is stopped before validation, even when validation then fails.
			timer.isRun(false);
			getNewPassword();
			break;
		case R.id.tv_getCode:// 点击获取获取验证码
			String phoneNum = et_tel.getText().toString().trim();
			// A tap during a countdown gets the same invalid-number toast as a malformed number,
			// and no request is sent.
			if (timer.isRun() || !RegularUtil.telNumberCheck(phoneNum)) {
				ToastInstence.makeText(this,
						getString(R.string.please_input_true_number));
				break;
			}
			// The flag is set before posting, so a quick second tap is rejected by the check
			// above.
			timer.isRun(true);
			handler.post(timer);
			manager.getMsgCode(phoneNum, forget);
			break;
		case R.id.title_left:
			this.finish();
			break;

		default:
			break;
		}
	}

	// 忘记密码
	private void getNewPassword() {
		String phoneNum = et_tel.getText().toString().trim();
		String msgcode = et_code.getText().toString().trim();
		String pass = et_password.getText().toString().trim();
		String pass2 = et_second_pwd.getText().toString().trim();
		// Checks run in order and stop at the first failure with its own toast. Example: a valid
		// number, code "1234" and passwords "abc" and "abd" stop at the mismatch toast. Because of
		// trim(), input that is only whitespace counts as empty.
		if (!RegularUtil.telNumberCheck(phoneNum)) {
			ToastInstence
					.makeText(this, getString(R.string.please_input_true_number));
		} else if (msgcode == null || msgcode.isEmpty()) {
			ToastInstence.makeText(this,
					getString(R.string.please_input_verification));
		} else if(pass == null || pass.isEmpty()){
			ToastInstence.makeText(this, getString(R.string.input_new_password));
		} else if(!pass.equals(pass2)){
			ToastInstence.makeText(this, getString(R.string.two_times_pass_error));
		} else if(!RegularUtil.passCheck(pass)){
			ToastUtil.makeText(this, getString(R.string.please_input_standard_password));
		}else{
			// Reached only when every check passes; the outcome returns through isDownload.
			manager.forgetPassword(phoneNum, pass, msgcode);
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success the screen closes; on failure it stays open so the user can retry.
			case PASSWORD_CHANGE_OK:// 更新密码成功
				ToastInstence.makeText(ForgetActivity.this, getString(R.string.update_pass_success));
				ForgetActivity.this.finish();
				break;
			case PASSWORD_CHANGE_ERROR:// 更新密码失败
				ToastInstence.makeText(ForgetActivity.this, getString(R.string.update_pass_fail));
				break;
			default:
				Runnable callback = msg.getCallback();
				if (callback != null) {
					callback.run();
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Clears the timer flag so the countdown stops once the screen is gone.
		timer.isRun(false);
		tv_submit.getText();
		super.onDestroy();
	}
}
