/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname, email, bound phone
 * number and password. Each row toggles an inline editor, and counts[] tracks by parity whether it
 * is open. Edits are sent through manager. Results come back through isDownload as status codes,
 * which the handler turns into toasts, stored preferences and closed editors on the thread that
 * created it. The avatar is decoded on a worker thread and shown through message 2. A gallery pick
 * saves the new image path and shows it at once.
 */
package com.prinenor.chachabei.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.implclass.ITimerRunnable;
import com.prinenor.chachabei.util.BitmapUtil;
import com.prinenor.chachabei.util.CreateCircleUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.SaveClazz;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.util.ToastUtil;
import com.prinenor.chachabei.views.TitleView;

import java.io.FileNotFoundException;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener, SaveClazz {

	private LinearLayout ll_edit_tel;
	private LinearLayout ll_telNo;
	private ImageView im_tel;
	private EditText et_tel;
	private EditText et_code;
	private TextView tv_telType;
	private TextView tv_suer_code;
	private EditText et_nick;
	private TextView tv_nickType;
	private ImageView im_nick;
	private RelativeLayout rl_nick_edit;
	private TextView tv_nickname;
	private LinearLayout ll_nickname;
	private TextView tv_telNo;
	private LinearLayout ll_setPhoto;
	private ImageView im_photo;
	private TextView tv_getcode;
	private TitleView title_personal;
	private TextView tv_sure_nick;
	/**
	 * The nickname, telephone and email fields hold the shown values after setPersonalData, but
	 * the update methods overwrite them with pending input before the server confirms.
	 */
	private String nickname = null;
	private String telephone = null;
	private String email = null;
	private LinearLayout ll_email;
	private ImageView im_email;
	private EditText et_email;
	private TextView tv_email;
	private View rl_email_edit;
	private TextView tv_emailType;
	private TextView tv_sure_email;
	private TextView tv_exitLogin;
	/**
	 * A per-account preferences file that the success handlers write confirmed profile values
	 * into.
	 */
	private SharedPreferences personSp;
	private String pathName;
	/**
	 * Screen size read in setPersonalData and passed to BitmapUtil to bound the decoded avatar.
	 */
	private int windowWidth;
	private int windowHeight;
	/**
	 * The current circular avatar. It is written from the loader thread and from onActivityResult,
	 * and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	private TextView tv_updatePass;
	private ImageView im_updatePass;
	private LinearLayout ll_pass_update;
	private TextView tv_safetyType;
	private EditText et_oldpass;
	private EditText et_newpass;
	private EditText et_secpass;
	private TextView tv_sure_pass;
	private LinearLayout ll_safety;
	/**
	 * Tap counters for the nickname, phone, email and password editors, in that order; an odd
	 * value means the editor is open.
	 */
	private int[] counts;
	/**
	 * Countdown runnable for the get-code button. isRun(true/false) starts or stops it, and
	 * onClick checks isRun() to refuse a second request while it runs.
	 */
	private ITimerRunnable timer;
	/**
	 * Receives status codes forwarded by isDownload plus message 2 from the avatar loader, so all
	 * view changes happen on the thread that created the handler.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_getcode.setBackgroundResource(R.drawable.personal_sure_selector);
				break;
			case 1:
				ToastInstence.makeText(PersonalCenterActivity.this, getString(R.string.not_get_message));
				tv_getcode.setBackgroundResource(R.drawable.personal_sure_selector);
				break;
			// Code requests that fail stop the countdown so the button can be used again;
			// GET_CODE_OK leaves it running.
			case GET_CODE_TEL_ERROR:
				ToastInstence.makeText(PersonalCenterActivity.this, "手机号被占用!请尝试用其他手机号!");
				timer.isRun(false);
				break;
			case GET_CODE_ERROR:
				ToastInstence.makeText(PersonalCenterActivity.this, "发送验证码失败,请重试");
				timer.isRun(false);
				break;
			case GET_CODE_OK:
				ToastInstence.makeText(PersonalCenterActivity.this, "验证码已经发送,请注意查收");
				break;
			case BASIC_INFORMATION_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "修改个人信息失败");
				break;
			// Only fields whose editor is open (odd counter) are stored and collapsed, because the
			// same status answers both nickname and email requests. Example: the email editor has
			// been tapped once, so counts[2] is 1 and 1 % 2 == 1; the email is saved and editEmail
			// closes the editor, making counts[2] 2.
			case BASIC_INFORMATION_OK:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "个人信息修改成功");
				SharedPreferences.Editor edit = personSp.edit();
				if (email!=null&&counts[2]%2==1) {//先修改email
					edit.putString("user_email", email);
					tv_email.setText(email);
					editEmail();
				}
				if (nickname!=null&&counts[0]%2==1) {
					edit.putString("usr_nick_name", nickname);
					tv_nickname.setText(nickname);
					editNick();
				}
				edit.commit();
				break;
			case TEL_CHANGE_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "修改绑定电话失败");
				break;
			case TEL_CHANGE_OK:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "修改绑定电话成功");
				// The new number is read before editTel, which clears the number field.
				telephone = et_tel.getText().toString().trim();
				tv_telNo.setText(telephone);
				personSp.edit().putString("user_mobile_phone", telephone).commit();
				editTel();
				break;
			case PASSWORD_CHANGE_OK:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "密码修改成功");
				// Stores the new password in the inherited password field before editPassword
				// clears the input fields.
				password = et_newpass.getText().toString().trim();
				editPassword();
				break;
			case PASSWORD_CHANGE_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(PersonalCenterActivity.this, "修改密码失败");
				break;
			case 2:
				if (bitmap!=null) {
					im_photo.setImageBitmap(bitmap);
				}
				break;
			// Any other code whose message carries a Runnable has that Runnable started on a new
			// thread.
			default:
				Runnable run = msg.getCallback();
				if (run!=null) {
					new Thread(run).start();
				}
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view fields are never assigned in this class, so initActivityViews must fill them
		// before init uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		InitActivityViews.initActivityViews(this);
		init();
	}
	private void init() {
		// The timer is built first because the handler's error cases call timer.isRun(false).
		timer = new ITimerRunnable(handler,this,tv_getcode,this);
		setPersonalData();
		counts = new int[4];
		title_personal.setMiddleText(getString(R.string.personal_center));
		title_personal.setLeftImage(R.drawable.app_back);
		title_personal.setRightVisibility(View.VISIBLE);
		title_personal.setRightImage(R.drawable.app_home);
		// Registers this activity so that manager reports results through isDownload.
		manager.setListener(this);
		tv_sure_nick.setOnClickListener(this);
		tv_getcode.setOnClickListener(this);
		tv_suer_code.setOnClickListener(this);
		tv_sure_email.setOnClickListener(this);
		tv_sure_pass.setOnClickListener(this);
		ll_nickname.setOnClickListener(this);
		ll_telNo.setOnClickListener(this);
		ll_email.setOnClickListener(this);
		ll_safety.setOnClickListener(this);
		ll_setPhoto.setOnClickListener(this);
		tv_exitLogin.setOnClickListener(this);
		title_personal.setListener(this);
	}
	/**
	 * Loads the profile and then starts the avatar decode. When isLogin is true, text values come
	 * from personSp and the avatar path comes from sp under the account key; otherwise all values
	 * come from sp.
	 */
	private void setPersonalData() {
		WindowManager wmanager = getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		wmanager.getDefaultDisplay().getMetrics(metrics);
		windowWidth = metrics.widthPixels;
		windowHeight = metrics.heightPixels;
		// The per-account file is named by account. When isLogin is false, the profile is read
		// from sp instead.
		personSp = getSharedPreferences(account, Activity.MODE_PRIVATE);
		if (isLogin) {
			nickname = personSp.getString("usr_nick_name", getString(R.string.defValue));
			telephone = personSp.getString("user_mobile_phone", getString(R.string.defValue));
			email = personSp.getString("user_email", getString(R.string.defValue));
			pathName = sp.getString(account, null);// the avatar path is saved under the account
		}else {
			nickname = sp.getString("usr_nick_name", getString(R.string.defValue));
			telephone = sp.getString("user_mobile_phone", getString(R.string.defValue));
			email = sp.getString("user_email", getString(R.string.defValue));
			pathName = sp.getString("user_icon", null);
		}
		// Decoding runs off the UI thread. A missing file or a failed decode leaves bitmap null,
		// and then no message is sent and the placeholder image stays.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (pathName!=null) {
					try {
						bitmap = BitmapUtil.getBitmapByPath(pathName, BitmapUtil.getOptions(pathName), windowWidth, windowHeight);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					if (bitmap!=null) {
						bitmap = CreateCircleUtil.getCircleBitmap(bitmap);
					}
					if (bitmap!=null) {
						handler.sendEmptyMessage(2);
					}
				}
			}
		}).start();
		tv_nickname.setText(nickname);
		tv_telNo.setText(telephone);
		tv_email.setText(email);
	}
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		// Request code 0 ties the gallery result to onActivityResult.
		case R.id.ll_setPhoto:
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent,0);
			break;
		case R.id.ll_nickname:
			editNick();
			break;
		case R.id.tv_sure_nick:
			updateNick();
			break;
		case R.id.ll_telNo:
			editTel();
			break;
		case R.id.tv_getcode:
			// The typed number replaces the telephone field even when it is then rejected. It must
			// pass the format check and differ from the number shown as bound.
			telephone = et_tel.getText().toString().trim();
			boolean realTel = RegularUtil.telNumberCheck(telephone);
			if (!realTel) {
				ToastInstence.makeText(this, getString(R.string.please_input_true_number));
				return;
			}
			if (telephone.equals(tv_telNo.getText().toString().trim())) {
				ToastInstence.makeText(this, getString(R.string.number_is_binding));
				return;
			}
			// The isRun guard means repeated taps during the countdown send no further requests.
			// Posting the timer starts it on the handler's thread.
			if (!timer.isRun()) {
				timer.isRun(true);
				handler.post(timer);
				manager.getMsgCodeForTel(telephone, uid);
			}
			break;
		case R.id.tv_suer_code:
			updateTel();
			break;
		case R.id.ll_email:
			editEmail();
			break;
		case R.id.tv_sure_email:
			updateEmail();
			break;
		case R.id.ll_safety:
			editPassword();
			break;
		case R.id.tv_sure_pass:
			updatePassword();
			break;
		case R.id.tv_exitLogin:
			// Asks for confirmation first; confirming calls exitApp and then opens MainActivity.
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setPositiveButton(getString(R.string.sure_), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					exitApp();
					startActivity(MainActivity.class);
				}
			})
			.setNegativeButton(getString(R.string.cancel_), null)
			.setTitle(getString(R.string.exit_)).create();
			dialog.show();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * A request is sent only when the new password equals the confirmation and both the old and
	 * new passwords are non-empty. Any failed condition, including a mismatch such as "abc"
	 * against "abd", goes to the else branch. A matching new password must also pass
	 * RegularUtil.passCheck.
	 */
	private void updatePassword() {
		String oldpass = et_oldpass.getText().toString().trim();
		String newpass = et_newpass.getText().toString().trim();
		String secpass = et_secpass.getText().toString().trim();
		if (newpass.equals(secpass)&&!oldpass.isEmpty()&&!newpass.isEmpty()) {
			boolean passCheck = RegularUtil.passCheck(newpass);
			if (!passCheck) {
				ToastUtil.makeText(this, getString(R.string.please_input_standard_password));
			}else {
				manager.updatePassword(newpass, oldpass, uid);
				showDownloadDialog();
			}
		}else {
			ToastInstence.makeText(this, "密码输入不能为空");
		}
	}
	/**
	 * The email field is set before validation, so it holds the pending value; a refused value is
	 * put back to the shown one. The current nickname is sent along because the request carries both.
	 */
	private void updateEmail() {
		email = et_email.getText().toString().trim();
		if (email.isEmpty()) {
			ToastInstence.makeText(this, "邮箱不能为空");
			email = tv_email.getText().toString();
		}else {
			boolean emailCheck = RegularUtil.emailCheck(email);
			if (!emailCheck) {
				ToastInstence.makeText(this, "请输入正确的邮箱");
				email = tv_email.getText().toString();
			}else {
				// Shows the progress dialog, which a BASIC_INFORMATION status closes.
				manager.updatePersonalInformation(nickname, email, uid);
				showDownloadDialog();
			}
		}
	}
	/**
	 * Stops the countdown before validating, so a rejected submit also frees the get-code button.
	 * The number and a non-empty code are sent together, and the result arrives as TEL_CHANGE_OK
	 * or TEL_CHANGE_ERROR.
	 */
	private void updateTel() {
		timer.isRun(false);
		String tel = et_tel.getText().toString().trim();
		boolean telNumberCheck = RegularUtil.telNumberCheck(tel);
		if (!telNumberCheck) {
			ToastInstence.makeText(this, "请输入正确的电话号码");
		}else {
			String verification_code = et_code.getText().toString().trim();
			if (verification_code.isEmpty()) {
				ToastInstence.makeText(this, "请输入验证码");
			}else {
				manager.updateTelephoneNumber(tel, verification_code, uid);
				showDownloadDialog();
			}
		}
	}
	/**
	 * The nickname field holds the pending value until status 384 confirms it; a refused value is
	 * put back to the shown one. The current email is sent along with it.
	 */
	private void updateNick() {
		nickname = et_nick.getText().toString().trim();
		if (nickname.isEmpty()) {
			ToastInstence.makeText(this, "昵称不能为空");
			nickname = tv_nickname.getText().toString();
		}else {
			manager.updatePersonalInformation(nickname, email, uid);
			showDownloadDialog();
		}
	}
	
	/**
	 * The four edit methods share one pattern. An even counter opens the editor: the arrow rotates
	 * to 90 degrees, the input shows, the value hides and the row is shaded. An odd counter closes
	 * it and clears the inputs. The increment at the end makes the next call do the opposite, so
	 * success handlers call these methods only while the editor is open.
	 */
	private void editPassword() {
		if (counts[3]%2==0) {
			startRightAnimation(im_updatePass);
			ll_pass_update.setVisibility(View.VISIBLE);
			tv_updatePass.setVisibility(View.INVISIBLE);
			tv_safetyType.setText(R.string.update_password);
			tv_safetyType.setTextColor(Color.BLACK);
			ll_safety.setBackgroundColor(getResources().getColor(R.color.shallowAsh));
		}else {
			startLeftAnimation(im_updatePass);
			ll_pass_update.setVisibility(View.GONE);
			tv_updatePass.setVisibility(View.VISIBLE);
			tv_safetyType.setText(R.string.safety_setting);
			tv_safetyType.setTextColor(getResources().getColor(R.color.ash));
			ll_safety.setBackgroundColor(Color.WHITE);
			et_oldpass.setText("");
			et_newpass.setText("");
			et_secpass.setText("");
		}
		counts[3]++;
	}
	private void editEmail() {
		if (counts[2]%2==0) {
			startRightAnimation(im_email);
			rl_email_edit.setVisibility(View.VISIBLE);
			tv_email.setVisibility(View.INVISIBLE);
			tv_emailType.setText(R.string.band_email);
			tv_emailType.setTextColor(Color.BLACK);
			ll_email.setBackgroundColor(getResources().getColor(R.color.shallowAsh));
		}else {
			startLeftAnimation(im_email);
			rl_email_edit.setVisibility(View.GONE);
			tv_email.setVisibility(View.VISIBLE);
			tv_emailType.setText(R.string.email_);
			tv_emailType.setTextColor(getResources().getColor(R.color.ash));
			ll_email.setBackgroundColor(Color.WHITE);
			et_email.setText("");
		}
		counts[2]++;
	}
	private void editTel() {
		if (counts[1]%2==0) {
			startRightAnimation(im_tel);
			ll_edit_tel.setVisibility(View.VISIBLE);
			tv_telNo.setVisibility(View.INVISIBLE);
			tv_telType.setText(R.string.update_band_tel);
			tv_telType.setTextColor(Color.BLACK);
			ll_telNo.setBackgroundColor(getResources().getColor(R.color.shallowAsh));
		}else {
			startLeftAnimation(im_tel);
			ll_edit_tel.setVisibility(View.GONE);
			tv_telNo.setVisibility(View.VISIBLE);
			tv_telType.setText(R.string.phone_number);
			tv_telType.setTextColor(getResources().getColor(R.color.ash));
			ll_telNo.setBackgroundColor(Color.WHITE);
			et_tel.setText("");
			et_code.setText("");
		}
		counts[1]++;
	}
	private void editNick() {
		if (counts[0]%2==0) {
			startRightAnimation(im_nick);
			rl_nick_edit.setVisibility(View.VISIBLE);
			tv_nickname.setVisibility(View.INVISIBLE);
			tv_nickType.setText(R.string.update_nuck);
			tv_nickType.setTextColor(Color.BLACK);
			ll_nickname.setBackgroundColor(getResources().getColor(R.color.shallowAsh));
		}else {
			startLeftAnimation(im_nick);
			rl_nick_edit.setVisibility(View.GONE);
			tv_nickname.setVisibility(View.VISIBLE);
			tv_nickType.setText(R.string.nick_name);
			tv_nickType.setTextColor(getResources().getColor(R.color.ash));
			ll_nickname.setBackgroundColor(Color.WHITE);
			et_nick.setText("");
		}
		counts[0]++;
	}
	/**
	 * @Description: 开始左转动画
	 * @param v
	 */
	public void startLeftAnimation(View v) {
		// Rotates the row arrow from 90 back to 0 degrees over 200 ms, matching
		// startRightAnimation in reverse.
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 90f,0f);
		animator.setDuration(200);
		animator.start();
	}
	/**
	 * @Description: 右转动画
	 * @param v
	 */
	public void startRightAnimation(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0f,90f);
		animator.setDuration(200);
		animator.start();
	}
	@Override
	protected void onDestroy() {
		// Stops the countdown and frees the avatar bitmap before the activity goes away.
		timer.isRun(false);
		if (bitmap!=null) {
			bitmap.recycle();
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the gallery pick started with request code 0. The image's file path is read
		// from the MediaStore DATA column.
		if (requestCode==0&&resultCode==Activity.RESULT_OK) {
			Uri uri = data.getData();
			String[] filePath = {MediaStore.Images.Media.DATA};
			Cursor query = getContentResolver().query(uri,filePath, null, null, null);
			if (query!=null&&query.moveToNext()) {
				int columnIndexOrThrow = query.getColumnIndexOrThrow(filePath[0]);
				String pathName = query.getString(columnIndexOrThrow);
				// Saves the path under the account key in sp, the key setPersonalData reads when
				// logged in, so the avatar persists for this account.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString(account, pathName);
				editor.commit();
				try {
					// Here decoding runs on the UI thread, and the result replaces bitmap
					// directly.
					bitmap = BitmapUtil.getBitmapByPath(pathName, BitmapUtil.getOptions(pathName), windowWidth, windowHeight);
					bitmap = CreateCircleUtil.getCircleBitmap(bitmap);
					im_photo.setImageBitmap(bitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			// The cursor is closed whether or not a row was found.
			if (query!=null) {
				query.close();
			}
		}
	}
	@Override
	public void isDownload(int status) {
		handler.sendEmptyMessage(status);
	}
}
