/*
 * Settings screen that offers a text-size choice, app sharing, and navigation to the feedback,
 * agreement, about and home screens. The activity is the one click listener for the setting rows,
 * the title bar and both options in the text-size dialog, and `onClick` dispatches on view id. The
 * current size label is read from preferences at start. Picking an option applies mode 10 (large)
 * or 0 (base) through `CrashTextView.setAllCrashTextSize` and updates the label.
 */
package com.prinenor.chachabei.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.CrashTextView;
import com.prinenor.chachabei.views.TitleView;

/**
 * 通用设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_text_size;
	private RelativeLayout rl_share;
	private RelativeLayout rl_trouble_suggest;
	private RelativeLayout rl_protocol;
	private RelativeLayout rl_about_us;

	private ImageView im_text_size;
	private ImageView im_share;
	private ImageView im_trouble_suggest; // 故障反馈和意见反馈
	private ImageView im_protocol;
	private ImageView im_about_us;

	private TitleView title_setting;
	private TextView size_of_text;

	/**
	 * 屏幕的宽度
	 */
	private int windowWidth;

	/**
	 * 该Dialog是用于用户选择文字的大小。分大、小号选择。
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		init();
	}

	private void init() {

		InitActivityViews.initActivityViews(this);

		// 获取屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wmanager = getWindowManager();
		wmanager.getDefaultDisplay().getMetrics(dm);
		windowWidth = dm.widthPixels;

		title_setting.setMiddleText(getString(R.string.setting_));
		title_setting.setLeftImage(R.drawable.app_back);
		title_setting.setRightVisibility(View.VISIBLE);
		title_setting.setRightImage(R.drawable.app_home);

		// 读取配置文件中的所保存的字体大小信息
		SharedPreferences sp = getSharedPreferences(
				"text_size_sp", 0);

		// If no size was ever saved, the label falls back to the base-size string.
		String textSizeType = sp.getString("textSizeType", getString(R.string.text_size_base));
		size_of_text.setText(textSizeType);

		setListener(this);
		setImageView();
	}

	/**
	 * 操作根据区域来分配，一个区域代表一个操作细节
	 */
	private void setListener(View.OnClickListener l) {
		rl_text_size.setOnClickListener(l);
		rl_share.setOnClickListener(l);
		rl_trouble_suggest.setOnClickListener(l);
		rl_protocol.setOnClickListener(l);
		rl_about_us.setOnClickListener(l);
		// The title bar gets the same listener, which is why `onClick` also handles `title_left`
		// and `title_right`.
		title_setting.setListener(l);
	}

	/**
	 * Hides the icon on every setting row.
	 */
	private void setImageView() {
		im_text_size.setVisibility(View.GONE);
		im_share.setVisibility(View.GONE);
		im_trouble_suggest.setVisibility(View.GONE);
		im_protocol.setVisibility(View.GONE);
		im_about_us.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_text_size:
			showDialog();
			break;
		case R.id.rl_share:
			share();
			break;
		case R.id.rl_trouble_suggest:
			startActivity(FeedbackActivity.class);
			break;
		case R.id.rl_protocol:
			startActivity(AgreementActivity.class);
			break;
		case R.id.rl_about_us:
			startActivity(AboutUsActivity.class);
			break;

		// 以下是字体选择大小
		case R.id.tv_text_large:
			// Choosing the mode already in effect just closes the dialog without reapplying the
			// size or touching the label.
			if (CrashTextView.currentMode == 10) {
				dismissDialog();
				return;
			} else {
				CrashTextView.setAllCrashTextSize(10);
				size_of_text.setText(getString(R.string.large_text_size));
				dismissDialog();
			}
			break;

		case R.id.tv_text_small:
			if (CrashTextView.currentMode == 0) {
				dismissDialog();
				return;
			} else {
				CrashTextView.setAllCrashTextSize(0);
				size_of_text.setText(getString(R.string.text_size_base));
				dismissDialog();
			}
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
	 * 取消显示的Dialog
	 */
	private void dismissDialog() {
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * 显示点击文字大小改变界面Dialog
	 */
	private void showDialog() {

		// A fresh dialog is built on each tap, with its two options wired to this activity's
		// `onClick`.
		dialog = new Dialog(this, R.style.tramsparamentwindow);

		// 获取布局管理器
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.layout_dialog_text_size, null);
		// 获取字体大小选项
		TextView tv_small = (TextView) view.findViewById(R.id.tv_text_small);
		TextView tv_large = (TextView) view.findViewById(R.id.tv_text_large);
		// 设置监听
		tv_small.setOnClickListener(this);
		tv_large.setOnClickListener(this);
		// 把view的View设置到Dialog
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		// 设置窗口的宽度和高度
		WindowManager.LayoutParams wl = window.getAttributes();
		// Zero offsets keep the dialog at the window's default gravity position.
		wl.x = 0;
		// 重新设置坐标和设置属性
		wl.y = 0;
		// Width is 90% of the screen width and height wraps the content.
		wl.width = (int) (windowWidth * 0.9F);
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.show();
	}

	/**
	 * 分享程序
	 */
	private void share() {
		Intent intent= new Intent(Intent.ACTION_SEND); 
		intent.setType("text/plain"); 
		intent.putExtra(Intent.EXTRA_SUBJECT, "share message"); 
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)); 
		// The new-task flag goes on the inner send intent, which the chooser then wraps.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser makes the user pick the target app every time instead of reusing a default.
		startActivity(Intent.createChooser(intent, "分享APP")); 
	}

	@Override
	public void isDownload(int status) {
		
	}
}
