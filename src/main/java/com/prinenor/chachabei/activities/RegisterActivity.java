/*
 * Registration screen that collects phone, SMS code, password twice, email and nickname, checks
 * them in a fixed order, and then sends them through the inherited manager. Asking for a code
 * starts the ITimerRunnable countdown on tv_getCode and sends the code request. Results come back
 * through isDownload, which forwards each status to the handler. The handler stops the countdown,
 * closes the progress dialog, shows a toast or finishes.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.implclass.ITimerRunnable;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

/**
 * 注册界面
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private TitleView titleView_register;
	private EditText et_tel, et_code, et_password, et_second_pwd, et_email, et_nick;
	private TextView tv_getCode, tv_register;
	private CheckBox checkBox1;
	private TextView tv_submit;
	/**
	 * Shared by onClick, the handler and onDestroy. Its running flag blocks a second code request
	 * while a countdown is active.
	 */
	private ITimerRunnable timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Must come before init(), because nothing else here assigns the view fields that init()
		// uses.
		InitActivityViews.initActivityView(this);
		init();
	}

	private void init() {
		// Created only after the views are bound, because it needs tv_getCode.
		timer = new ITimerRunnable(handler, this, tv_getCode, this);
		titleView_register.setMiddleText(getString(R.string.register_));
		titleView_register.setLeftImage(R.drawable.app_back);
		titleView_register.setListener(this);
		tv_getCode.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getCode:// 获取验证码
			String phoneNum = et_tel.getText().toString().trim();
			// A request is refused if the countdown is running or the number fails the check. Both
			// cases show the same wrong-number toast.
			if (timer.isRun() || !RegularUtil.telNumberCheck(phoneNum)) {
				ToastInstence.makeText(this, getString(R.string.please_input_true_number));
				break;
			}
			// The flag is set before posting, so a quick second tap is rejected even before the
			// timer first runs.
			timer.isRun(true);
			handler.post(timer);
			// The outcome arrives in the handler as GET_CODE_OK, GET_CODE_ERROR or
			// GET_CODE_TEL_ERROR.
			manager.getMsgCode(phoneNum, "0");
			break;
		case R.id.tv_register:// 用户协议
			startActivity(AgreementActivity.class);
			break;
		case R.id.tv_submit:// 注册
			register();
			break;
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void register() {
		String phoneNum = et_tel.getText().toString().trim();
		String msgcode = et_code.getText().toString().trim();
		String pass = et_password.getText().toString().trim();
		String pass2 = et_second_pwd.getText().toString().trim();
		String email = et_email.getText().toString().trim();
		String nick = et_nick.getText().toString().trim();
		// Checks stop at the first failure, so only one toast shows. For example, a valid number
		// with an empty code reports only the missing code, even if the two passwords also differ.
		if (!RegularUtil.telNumberCheck(phoneNum)) {
			ToastInstence.makeText(this, getString(R.string.please_input_true_number));
		} else if (msgcode.isEmpty()) {
			ToastInstence.makeText(this, getString(R.string.please_input_msgCode));
		} else if (!RegularUtil.passCheck(pass)) {
			ToastInstence.makeText(this, getString(R.string.please_input_standard_password));
		} else if (!pass.equals(pass2)) {
			ToastInstence.makeText(this, getString(R.string.two_times_pass_error));
		} else if (!RegularUtil.emailCheck(email)) {
			ToastInstence.makeText(this, getString(R.string.input_email));
		} else if (nick.isEmpty()) {
			ToastInstence.makeText(this, getString(R.string.input_nick_mane));
		} else if (!checkBox1.isChecked()) {
			ToastInstence.makeText(this, getString(R.string.register_agreement));
		} else {
			// The dialog stays up until REGISTER_OK or REGISTER_ERROR_CODE reaches the handler.
			showDownloadDialog();
			// Argument order differs from the form order: phone, email, password, nickname, then
			// code.
			manager.userRegistered(phoneNum, email, pass, nick, msgcode);
		}
	}

	/**
	 * Created as a field while the activity is constructed, so it is bound to the main thread's
	 * looper. Status values posted from isDownload are therefore handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_CODE_OK:// 验证码已发送
				break;
			case GET_CODE_ERROR:// 验证码发送失败
				// Clearing the flag lets the user request a new code at once. The same happens
				// when the number is already registered.
				timer.isRun(false);
				ToastInstence.makeText(RegisterActivity.this, getString(R.string.msg_code_error));
				break;
			case GET_CODE_TEL_ERROR:// 号码已注册
				timer.isRun(false);
				ToastInstence.makeText(RegisterActivity.this, getString(R.string.tel_is_registed));
				break;
			case REGISTER_OK:// 注册成功
				dismissDownloadDialog();
				ToastInstence.makeText(RegisterActivity.this, getString(R.string.register_success));
				finish();
				break;
			case REGISTER_ERROR_CODE:// 注册失败
				dismissDownloadDialog();
				ToastInstence.makeText(RegisterActivity.this, getString(R.string.complate_regist));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void isDownload(int status) {
		// Forwards any status as an empty message. Codes not listed in the handler fall through to
		// default and are ignored.
		handler.sendEmptyMessage(status);
	}

	@Override
	protected void onDestroy() {
		// Clears the running flag before teardown. This is the only stop signal the activity gives
		// the timer.
		timer.isRun(false);
		super.onDestroy();
	}
}
