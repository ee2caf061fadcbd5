/*
 * Login screen that runs a chain of asynchronous server requests through one Handler. The shared
 * manager reports each request's status code through isDownload, and the handler starts the next
 * step: the version check, then account login, the recommended list, the attention list and
 * finally the home screen. The login and try buttons are detached while a key request is pending.
 * They are reattached, or replaced by a ToastListener, when the version result arrives. Visitor
 * mode submits the device id instead of credentials, and while isLogin is false the chain ends
 * after the recommended list.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.implclass.ITextWatcher;
import com.prinenor.chachabei.interfaces.InternetResultCheck;
import com.prinenor.chachabei.threades.BitmapLoadThread;
import com.prinenor.chachabei.util.CheckNetworkState;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.CreateCircleUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.SaveClazz;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		InternetResultCheck,SaveClazz {
	private TitleView titleView_login;
	private EditText et_account, et_pwd;
	private ImageView im_photo;
	private TextView tv_forget, tv_register, tv_login, tv_try;
	/**
	 * Value of the "login" intent extra, 0 when absent. Only 0 lets startHomeActivity open the
	 * home screen; any other value just finishes back to the caller.
	 */
	private int startto;
	/**
	 * Captured by loginMethod when the request is sent and copied into account and password on
	 * LOGIN_OK, so they must still hold the submitted values when that message arrives.
	 */
	private String uAccount;
	private String uPass;
	// 第一步:获取当前版本号
	private String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Registers this activity as the manager's InternetResultCheck, whose responseResult turns
		// server text into a toast through message 0.
		manager.check = this;
		startto = getIntent().getIntExtra("login", 0);
		init();
	}

	private void init() {
		// 初始化view
		InitActivityViews.initActivityViews(this);

		// 检查网络
		CheckNetworkState c = new CheckNetworkState(this);
		c.checkNetworkState();
		// 设置标题栏
		titleView_login.setMiddleText(getString(R.string.login_));
		titleView_login.setLeftImage(R.drawable.app_back);
		titleView_login.setRightImage(R.drawable.app_back);
		// 设置点击事件
		setOnClickListener(this);
		// Index 0 of the version array is sent to the server at once, and the version result
		// decides which click listener every button ends up with.
		versionName = CommonUtil.getVersion(this)[0];
		manager.checkVersion(versionName);
		
		// On each change of the account text, the trimmed account is looked up as a key in the
		// "zdzx_sp" preferences. A stored icon value starts a BitmapLoadThread given this handler,
		// and the BITMAP_LOAD case draws the bitmap as a circle.
		et_account.addTextChangedListener(new ITextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String aco=s.toString().trim();
				SharedPreferences spm=getSharedPreferences("zdzx_sp", Context.MODE_PRIVATE);
				String icon=spm.getString(aco, null);
				if (icon!=null) {
					new Thread(new BitmapLoadThread(icon, handler, LoginActivity.this)).start();
				}
			}
		});
		// setText fires the watcher above, so a saved account also loads its avatar. LOGIN_OK
		// removes "user_pass", so after a login through this screen the password field starts
		// empty.
		String aco=sp.getString("user_mobile_phone", "");
		String pass=sp.getString("user_pass", "");
		et_account.setText(aco);
		et_pwd.setText(pass);
	}

	/**
	 * 设置点击事件
	 */
	private void setOnClickListener(View.OnClickListener l) {
		titleView_login.setListener(l);
		im_photo.setOnClickListener(l);
		tv_forget.setOnClickListener(l);
		tv_register.setOnClickListener(l);
		tv_login.setOnClickListener(l);
		tv_try.setOnClickListener(l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			startActivity(RegisterActivity.class);
			break;
		case R.id.tv_login:
			// Without a temporary key the tap only requests one, and nothing logs in yet. tv_login
			// stays detached so repeated taps send no duplicate requests, and it is reattached
			// only by a VERSION_* result, after which the user must tap again.
			if (manager.temporaryAes == null) {// 判断是否已获取临时密钥
				// 暂时移除监听，等服务器给出结果后再设置点击事件
				tv_login.setOnClickListener(null);
				// 第二步:获取临时密码
				manager.getTemporaryKey();
			} else {
				// 登录
				loginMethod();
			}
			break;
		case R.id.tv_forget:
			startActivity(ForgetActivity.class);
			break;
		case R.id.tv_try:
			// Same pattern for visitor mode: the visitor key is requested through the version
			// check, and tv_try stays detached until a version result reattaches it.
			if (manager.noLoginKey == null) {// 是否已获取访客密钥
				// 暂时移除监听，等服务器给出结果后再设置点击事件
				tv_try.setOnClickListener(null);
				// 第二步:检查软件版本更新
				manager.checkVersion(versionName);
			} else {
				// 访客登录
				submitMethod();
			}
			break;
		case R.id.title_left:
			finish();
			break;
		}
	}

	/**
	 * 提交访客信息
	 */
	private void submitMethod() {
		// The device id is fetched lazily when imei is still null. The progress dialog stays up
		// until the SUBMIT_PHONE_CODE result or the end of the chain dismisses it.
		if (imei!=null) {
			showDownloadDialog();
			manager.submitPhoneCode(imei);		
		} else {
			imei=CommonUtil.getPhoneID(this);
			showDownloadDialog();
			manager.submitPhoneCode(imei);
		}
	}

	/**
	 * 登录方法
	 */
	public void loginMethod() {
		uAccount = et_account.getText().toString().trim();
		uPass = et_pwd.getText().toString().trim();
		// The phone-format check runs first, so an empty account reaches the "please input user
		// name" toast only if telNumberCheck accepts an empty string. Otherwise it gets the
		// "standard user name" toast.
		if (RegularUtil.telNumberCheck(uAccount)) {
			if (uAccount.isEmpty()) {
				ToastInstence.makeText(this, getString(R.string.please_input_userName));
			} else if (uPass.isEmpty()) {
				ToastInstence.makeText(this, getString(R.string.please_input_password));
			} else {
				if (RegularUtil.passCheck(uPass)) {
					manager.userLogin(uAccount, uPass);
					showDownloadDialog();
				} else {
					ToastInstence.makeText(this, getString(R.string.please_input_standard_password));
				}
			}
		} else {
			ToastInstence.makeText(this, getString(R.string.please_input_standard_userName));
		}
	}

	/**
	 * Created without a Looper on the main thread, so every status code is handled on the UI
	 * thread regardless of which thread called isDownload.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The version check runs only while no visitor key exists. TEMPORARY_ERROR has no
			// retry count, so each failure immediately sends another key request.
			case TEMPORARY_KO:
				if (manager.noLoginKey == null) {
					// 检查版本更新
					manager.checkVersion(versionName);
				}
				break;
			case TEMPORARY_ERROR:
				// 获取临时密钥
				manager.getTemporaryKey();
				break;
			case VERSION_NEED_UPDATE:
				dismissDownloadDialog();
				downloadNewVersion();
				// All six views now only show the "please update" toast, so the screen stays
				// locked until the app is updated.
				setOnClickListener(new ToastListener(1));// 需要更新版本 提示需要更新
				break;
			case VERSION_NO_NEED_UPDATE:
				dismissDownloadDialog();
				setOnClickListener(LoginActivity.this);
				break;
			case VERSION_CHECK_ERROR:
				dismissDownloadDialog();
				// Flag 2 shows the system-update message now and again on every tap.
				setOnClickListener(new ToastListener(2));// 提示系统更新中
				showToast(2);
				break;
			case LOGIN_OK:// 登录成功
				isLogin = true;
				account = uAccount;
				password = uPass;
				try {
					// imei is replaced by its encryption under manager.aes. If encryption throws,
					// the stack trace is printed and imei keeps its previous value.
					imei=manager.aes.encrypt(imei);
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("user_mobile_phone", account);
				editor.remove("user_pass");// the password is not kept on the device
				editor.commit();
				// The uid is read from a preferences file named after the account, with "0" as the
				// default when nothing is stored.
				uid = getSharedPreferences(account,Context.MODE_PRIVATE).getString("user_uid", "0");
				// 获取推荐列表
				manager.getHotCompanyList(uid);
				break;
			case LOGIN_ERROR_INTERNET:// 网络连接失败
				ToastInstence.makeText(LoginActivity.this, getString(R.string.please_check_internet));
				dismissDownloadDialog();
				break;
			case LOGIN_ERROR_ACCOUNT:// 账号或密码错误
				ToastInstence.makeText(LoginActivity.this, getString(R.string.username_or_password_error));
				dismissDownloadDialog();
				break;
			case ATTENTION_GET_OK:
				dismissDownloadDialog();
				// 跳转界面，结束当前Activity
				startHomeActivity();
				finish();
				break;
			case ATTENTION_GET_ERROR:
				dismissDownloadDialog();
				startHomeActivity();
				finish();
				break;
			case SUBMIT_PHONE_CODE_OK:
				// Visitor flow: imei is reread from "zdzx_imei", falling back to the current
				// value, and is used as the id for the recommended list.
				imei=sp.getString("zdzx_imei",imei);
				manager.getHotCompanyList(imei);
				break;
			case SUBMIT_PHONE_CODE_ERROR:
				dismissDownloadDialog();
				break;
			// Success and failure of the recommended list take the same path: logged-in users go
			// on to the attention list, and visitors go straight to the home screen.
			case GET_HOT_OK:
				// 获取关注列表
				if (isLogin) {
					manager.getAttentionCompanies(uid);
				} else {
					dismissDownloadDialog();
					startHomeActivity();
					finish();
				}
				break;
			case GET_HOT_ERROR:
				if (isLogin) {
					// 获取关注列表
					manager.getAttentionCompanies(uid);
				} else {
					dismissDownloadDialog();
					startHomeActivity();
					finish();
				}
				break;
			case 0:
				String result = (String) msg.obj;
				ToastInstence.makeText(LoginActivity.this, result);
				break;
			case BITMAP_LOAD:
				Bitmap bm = (Bitmap) msg.obj;
				if (bm!=null) {
					im_photo.setImageBitmap(CreateCircleUtil.getCircleBitmap(bm));	
				}
				break;
			default:
				break;
			}
		}
	};

	// 提示有新版本，跳转应用市场更新
	private void downloadNewVersion() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.have_new_version);
		builder.setMessage(getString(R.string.have_new_version_soft)
				+ manager.versionName+ getString(R.string.please_click_update));
		// Neither the back key nor a tap outside can close the dialog, so the update button is the
		// only way out.
		builder.setCancelable(false);
		builder.setNeutralButton(R.string.update_,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						/*
						 * 从GooglePlay中获取新版本
						 */
						Uri uri = Uri.parse("market://details?id="+getPackageName());		
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is set again on every resume, so status codes return to this screen after
		// another screen has used the manager.
		manager.setListener(this);
	}

	@Override
	public void isDownload(int status) {
		// isDownload may be called off the main thread. The status code becomes the message's
		// what, so the handler's switch handles it.
		handler.sendEmptyMessage(status);
	}

	/**
	 * Flag 1 means an update is required; any other value shows the system-update message.
	 */
	private void showToast(int toastFlag) {
		if (toastFlag == 1) {
			ToastInstence.makeText(this, getString(R.string.have_new_version_please_update));
		} else {
			ToastInstence.makeText(this, getString(R.string.forgive_for_system_update));
		}
	}

	class ToastListener implements View.OnClickListener {
		int toastFlag;

		public ToastListener(int toastFlag) {
			this.toastFlag = toastFlag;
		}

		@Override
		public void onClick(View v) {
			showToast(toastFlag);
		}
	}

	/**
	 * 判断跳转主界面
	 */
	private void startHomeActivity() {
		// Every caller finishes this activity afterwards, so a nonzero startto simply returns to
		// whatever screen opened the login.
		if (startto==0) {
			startActivity(HomeeActivity.class);
		}
	}

	@Override
	public void responseResult(String result) {
		// Code 0 is kept for server text, and the handler's case 0 shows msg.obj as a toast.
		Message msg = handler.obtainMessage();
		msg.obj=result;
		msg.what=0;
		handler.sendMessage(msg);
	}

}
