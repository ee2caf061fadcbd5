/*
 * Lets a logged-in user rate one company on six aspects and submit the ratings. Each aspect sits
 * in its own row container holding a SeekBar, a label showing the rating word and a label naming
 * the aspect. findViewById() looks these up inside each container. Each SeekBar gets a listener
 * that turns its progress into a word from progressTexts. On submit, the six progress values are
 * sent through manager if the user is logged in. Otherwise a dialog offers to log in. When manager
 * reports that the submission succeeded, handler opens CommentResultActivity.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.TitleView;

/**
 * 评论页面
 * 
 */
@SuppressLint("HandlerLeak")
public class CommentActivity extends BaseActivity implements View.OnClickListener {

	// 提交按钮
	private TextView tv_submit;

	// 页面布局容器
	private TitleView title_comment;
	private LinearLayout comment_platform; // 发展平台
	private LinearLayout comment_development; // 前景趋势
	private LinearLayout comment_honest; // 企业诚信
	private LinearLayout comment_culture; // 企业文化
	private LinearLayout comment_reputation; // 社会声誉
	private LinearLayout comment_environmental; // 工作环境

	// SeekBars
	private SeekBar platform; // 发展平台
	private SeekBar development; // 前景趋势
	private SeekBar culture; // 企业文化
	private SeekBar honest; // 企业诚信
	private SeekBar reputation; // 社会声誉
	private SeekBar environment; // 工作环境

	// SeekBars相对应的描写
	private TextView tv_platform; // 发展平台
	private TextView tv_development; // 前景趋势
	private TextView tv_culture; // 企业文化
	private TextView tv_honest; // 企业诚信
	private TextView tv_reputation; // 社会声誉
	private TextView tv_environment; // 工作环境

	// 对应的类型的显示
	private TextView tv_platform_type; // 发展平台
	private TextView tv_development_type; // 前景趋势
	private TextView tv_culture_type; // 企业文化
	private TextView tv_honest_type; // 企业诚信
	private TextView tv_reputation_type; // 社会声誉
	private TextView tv_environment_type; // 工作环境

	/**
	 * Progress is used directly as an index here, so only progress 0 to 5 has a word. For example,
	 * progress 2 shows R.string.general.
	 */
	private int[] progressTexts = { R.string.difference, R.string.range,
			R.string.general, R.string.preferably, R.string.good,
			R.string.perfect };

	// 评论企业的id
	private String cid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		InitActivityViews.initActivityView(this);
		init();
	}

	private void init() {
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		title_comment = (TitleView) findViewById(R.id.title_comment);
		title_comment.setListener(this);
		title_comment.setMiddleText("评论");
		title_comment.setLeftImage(R.drawable.app_back);
		title_comment.setRightVisibility(View.VISIBLE);
		title_comment.setRightImage(R.drawable.app_home);
		// Must run before the setText and listener calls below, which use the fields it fills.
		findViewById();
		// The company being rated comes from the starting intent. Without it cid is null and
		// submitting falls through to the login dialog.
		cid = getIntent().getStringExtra("company_id");
		tv_reputation_type.setText("社会声誉");
		tv_honest_type.setText("企业诚信");
		tv_culture_type.setText("企业文化");
		tv_development_type.setText("前景趋势");
		tv_environment_type.setText("工作环境");
		tv_platform_type.setText("发展平台");
		platform.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_platform));
		environment.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_environment));
		development.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_development));
		culture.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_culture));
		honest.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_honest));
		reputation.setOnSeekBarChangeListener(new CurrentSeekBarChangeListener(tv_reputation));
	}

	private void findViewById() {
		// All six rows reuse the same ids, so each lookup is scoped to its own container. An
		// activity-wide lookup would find only one of them.
		platform = (SeekBar) comment_platform.findViewById(R.id.sb_comment);
		environment = (SeekBar) comment_environmental
				.findViewById(R.id.sb_comment);
		development = (SeekBar) comment_development
				.findViewById(R.id.sb_comment);
		culture = (SeekBar) comment_culture.findViewById(R.id.sb_comment);
		honest = (SeekBar) comment_honest.findViewById(R.id.sb_comment);
		reputation = (SeekBar) comment_reputation.findViewById(R.id.sb_comment);
		tv_platform = (TextView) comment_platform.findViewById(R.id.tv_comment);
		tv_environment = (TextView) comment_environmental
				.findViewById(R.id.tv_comment);
		tv_development = (TextView) comment_development
				.findViewById(R.id.tv_comment);
		tv_culture = (TextView) comment_culture.findViewById(R.id.tv_comment);
		tv_honest = (TextView) comment_honest.findViewById(R.id.tv_comment);
		tv_reputation = (TextView) comment_reputation
				.findViewById(R.id.tv_comment);
		tv_platform_type = (TextView) comment_platform
				.findViewById(R.id.tv_comment_type);
		tv_environment_type = (TextView) comment_environmental
				.findViewById(R.id.tv_comment_type);
		tv_development_type = (TextView) comment_development
				.findViewById(R.id.tv_comment_type);
		tv_culture_type = (TextView) comment_culture
				.findViewById(R.id.tv_comment_type);
		tv_honest_type = (TextView) comment_honest
				.findViewById(R.id.tv_comment_type);
		tv_reputation_type = (TextView) comment_reputation
				.findViewById(R.id.tv_comment_type);
	}

	/**
	 * Keeps the rating label of one row and rewrites it whenever that row's SeekBar moves, whether
	 * the user moved it or not.
	 */
	class CurrentSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		
		TextView currentSeekBar;
		
		public CurrentSeekBarChangeListener(TextView currentSeekBar) {
			this.currentSeekBar = currentSeekBar;
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The entry is a string resource id, so setText loads the localized text.
			currentSeekBar.setText(progressTexts[progress]);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit: // 提交按钮
			Intent intent = new Intent(this, CommentResultActivity.class);
			// Fixed order: platform, environment, development, culture, honest, reputation. The
			// submit call below passes them as strings in the same order. For example, progress 4
			// on platform becomes "4" as the second argument.
			int[] appraises = new int[] {
					platform.getProgress(),
					environment.getProgress(),
					development.getProgress(), 
					culture.getProgress(),
					honest.getProgress(),
					reputation.getProgress() };
			intent.putExtra("appraises", appraises);
			// Submission needs a company id, a user id and the logged-in flag. Missing any of them
			// shows the login prompt instead.
			if (cid != null && uid != null && isLogin) {
				manager.submitCompanyComment(cid, appraises[0] + "",
						appraises[1] + "", appraises[2] + "", appraises[3]
								+ "", appraises[4] + "", appraises[5] + "", uid);
			} else {
				// The positive button opens LoginActivity with extra login set to 1. The negative
				// button has no listener, so it only closes the dialog.
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle("没有登陆？").setMessage("请登录后再进行评论")
						.setPositiveButton("登陆", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
								intent.putExtra("login", 1);
								startActivity(intent);
							}
						}).setNegativeButton("取消", null).create();
				dialog.show();
			}
			
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		}
	}

	@Override
	public void isDownload(int download_status) {
		handler.sendEmptyMessage(download_status);
	}
	
	// 刷新UI
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a successful submission is acted on. Any other status code is ignored, so a
			// failed submit leaves the user on this page.
			switch (msg.what) {
			case COMMENT_SUBMIT_OK: // 评论提交成功
				startActivity(CommentResultActivity.class);
				break;
			}
		}
	};

}
