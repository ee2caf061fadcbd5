/*
 * Shows one company's details and its follow state. init reads the company name, id and source
 * from the launching Intent, asks the shared manager for the detail data and wires up the title
 * bar, the bottom share bar and the click targets. The reply comes back through isDownload, which
 * clears the loading flag and posts the flag to the handler; on DETAIL_OK the handler takes the
 * manager's CompanyBean and fills the views. currentAttention is kept in step with the bottom
 * share bar and with DetailInformationActivity, through request code 0 and the "current_attention"
 * extra.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.BottomShareView;
import com.prinenor.chachabei.views.HonestLevelView;
import com.prinenor.chachabei.views.SendDialog;
import com.prinenor.chachabei.views.TitleView;

import java.util.List;

/**
 * 公司详情页activity
 */
@SuppressLint("HandlerLeak")
public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener, SearchFlag {
	// 顶部标题
	private TitleView title_cdetail;
	/**
	 * Company name, filled from the Intent extra in init rather than from the loaded data.
	 */
	private TextView tv_companyname;
	// 诚信等级
	private TextView tv_level;
	// 公司类型
	private TextView tv_companytype;
	// 注册号
	private TextView tv_registercode;
	// 法定代表人
	private TextView tv_legal_person;
	// 成立时间
	private TextView tv_capital;
	// 注册资本
	private TextView tv_corporation;
	// 地址
	private TextView tv_address;
	// 公司官网
	private TextView tv_host;
	// 底部分享
	private BottomShareView bsv_company;
	// 详情
	private TextView detail_1;
	/**
	 * detail_1 through detail_12 all go to onClick; only detail_1, detail_10 and detail_11 open
	 * other screens, and the rest show a no-data toast.
	 */
	private TextView detail_2;
	private TextView detail_3;
	private TextView detail_4;
	private TextView detail_5;
	private TextView detail_6;
	private TextView detail_7;
	private TextView detail_8;
	private TextView detail_9;
	private TextView detail_10;
	private TextView detail_11;
	private TextView detail_12;
	// 诚信
	private HonestLevelView hlv_detail;
	// 发送邮箱dialog
	private Dialog dialog;
	// 是否正在下载数据
	private boolean isDownload = false;
	// 公司代码
	private String companyNo;
	/**
	 * When the Intent carries no name, init builds no SendDialog, so bsv_company is handed a null
	 * dialog.
	 */
	private String companyName;
	// 1: 已关注 2: 未关注
	public int currentAttention = BottomShareView.NOT_ATTENTION;
	/**
	 * Source of the request, defaulting to FROM_HOT; only FROM_VERIFICATION with a province code
	 * takes the longer detail request.
	 */
	private int from;
	/**
	 * Read from the "proviceCode" extra, with that spelling, so the sender must use the same key.
	 */
	private String provinceCode;
	// 公司基本信息
	private CompanyBean companyDetail;
	// Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each msg.what is the flag passed to isDownload, so these cases run on the thread
			// that created the handler, the main thread.
			switch (msg.what) {
			// 获取公司详情信息
			case DETAIL_OK:
				// Takes the loaded company before refreshViews and refreshDetailUI, because both
				// read companyDetail.
				companyDetail = manager.getCompanyBean();
				refreshViews();
				refreshDetailUI();
				// The loading dialog is dismissed only after the views are filled.
				dismissDownloadDialog();
				break;
			// 获取公司详情信息失败
			case DETAIL_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(CompanyDetailActivity.this, getString(R.string.get_companydata_fail));
				break;
			// 请先登陆
			case LOGIN_TIP:
				dismissDownloadDialog();
				ToastInstence.makeText(CompanyDetailActivity.this, getString(R.string.plese_landin));
				break;

			// No dismissDownloadDialog here: sending mail never raises the loading flag.
			case SEND_EMAIL_OK:
				ToastInstence.makeText(CompanyDetailActivity.this, getString(R.string.send_email));
				break;
			// 修改关注状态成功
			case CHANGE_ATTENTION_STATE_OK:
				// The server accepted the change, so the state flips between followed and not. The
				// attention list is then reloaded so it matches.
				currentAttention = currentAttention == BottomShareView.IS_ATTENTION ? BottomShareView.NOT_ATTENTION
						: BottomShareView.IS_ATTENTION;
				bsv_company.setCurrentAttention(currentAttention);
				manager.getAttentionCompanies(uid);
				break;
			// 修改关注状态失败
			case CHANGE_ATTENTION_STATE_ERROR:
				ToastInstence.makeText(CompanyDetailActivity.this, getString(R.string.change_attention_fail));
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
		setContentView(R.layout.activity_company_detail);
		// init uses the view fields such as tv_level and bsv_company right away, so this call must
		// come first.
		InitActivityViews.initActivityViews(this);
		init();
	}

	// 初始化数据和控件
	private void init() {
		Intent intent = getIntent();
		companyName = intent.getStringExtra("company_name");
		companyNo = intent.getStringExtra("company_id");
		from = intent.getIntExtra("detail_from", FROM_HOT);
		provinceCode = intent.getStringExtra("proviceCode");
		String url = intent.getStringExtra("url");
		// 判断数据来源
		if (from == FROM_VERIFICATION && provinceCode != null) {
			manager.getCompanyDetailData(companyNo, uid, imei, provinceCode, url);
			// Set so that onResume, which runs after onCreate, shows the loading dialog until
			// isDownload clears it.
			isDownload = true;
		} else {
			manager.getCompanyDetailData(companyNo, uid, imei);
			isDownload = true;
		}
		tv_level.setText(getString(R.string.honest_level));
		// A null name skips the mail dialog, the share name and both titles.
		if (companyName != null) {
			// 发送邮箱的dialog
			dialog = new SendDialog(this, companyName, companyNo);
			// 底部分享
			bsv_company.setCompanyName(companyName);
			tv_companyname.setText(companyName);
			title_cdetail.setMiddleText(companyName);
		}
		// 获取关注公司列表
		List<AttentionBean> attentionList = manager.getAttentionList();
		// Marks the company as followed if any saved entry has the same company number. Otherwise
		// the state stays NOT_ATTENTION.
		for (AttentionBean attentionBean : attentionList) {
			// 如果当前公司在列表中,设置关注状态
			if (attentionBean.getCompanyNo().equals(companyNo)) {
				currentAttention = BottomShareView.IS_ATTENTION;
			}
		}
		// Without a company id, the share bar keeps whatever id it had.
		if (companyNo != null) {
			bsv_company.setCompany_id(companyNo);
		}
		// The manager and dialog go to the share bar before its state, which init has already
		// worked out from the attention list.
		bsv_company.setManager(manager);
		bsv_company.setDialog(dialog);
		bsv_company.setCurrentAttention(currentAttention);
		// 顶部
		title_cdetail.setMiddleVisibility(View.INVISIBLE);
		title_cdetail.setLeftImage(R.drawable.app_back);
		title_cdetail.setRightImage(R.drawable.app_home);
		title_cdetail.setRightVisibility(View.VISIBLE);
		title_cdetail.setListener(this);
		// 设置点击事件
		tv_host.setOnClickListener(this);
		detail_1.setOnClickListener(this);
		detail_2.setOnClickListener(this);
		detail_3.setOnClickListener(this);
		detail_4.setOnClickListener(this);
		detail_5.setOnClickListener(this);
		detail_6.setOnClickListener(this);
		detail_7.setOnClickListener(this);
		detail_8.setOnClickListener(this);
		detail_9.setOnClickListener(this);
		detail_10.setOnClickListener(this);
		detail_11.setOnClickListener(this);
		detail_12.setOnClickListener(this);
	}

	// 实现父类的方法
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the page after the reply arrived does not reopen the dialog, because
		// isDownload has set the flag to false.
		if (isDownload) {
			showDownloadDialog();
		}
	}

	// 刷新UI布局
	private void refreshViews() {
		// Stays empty until DETAIL_OK has stored a bean.
		if (companyDetail != null) {
			// 公司的关注状态
			companyDetail.setIsConcern(String.valueOf(currentAttention));
			// 公司类型
			tv_companytype.setText(companyDetail.getCompany_type());
			// 注册号
			tv_registercode.setText("注册号:" + companyDetail.getRegist_no());
			// 法定代表人
			tv_legal_person.setText(companyDetail.getCorporation());
			// 注册资本
			tv_corporation.setText(companyDetail.getCapital());
			// 成立时间
			tv_capital.setText(companyDetail.getEstablishment_date());
			// 地址
			tv_address.setText(companyDetail.getAddress());
			// 公司官网
			tv_host.setText(companyDetail.getHost());
			// 诚信等级
			hlv_detail.setLevel(Integer.valueOf(companyDetail.getIsEvaluate()));
			// Redraws the level view with the new value.
			hlv_detail.invalidate();
		}

	}

	// 实现父类的方法
	@Override
	public void onClick(View v) {
		// 跳转页面所需要的意图
		Intent detailIntent = null;
		switch (v.getId()) {
		case R.id.tv_host:
			toCompanyHost();
			break;
		// 注册信息
		case R.id.detail_1:
			// The detail page reads the same bean from the manager, so it opens only after the
			// data has loaded.
			if (companyDetail == null) {
				ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
				break;
			}
			detailIntent = new Intent(this, DetailInformationActivity.class);
			// Sends the current follow state; the page returns its own state under the same key,
			// with request code 0.
			detailIntent.putExtra("current_attention", currentAttention);
			startActivityForResult(detailIntent, 0);
			break;
		case R.id.detail_2:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_3:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_4:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_5:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_6:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_7:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_8:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		case R.id.detail_9:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			break;
		// 财务数据
		case R.id.detail_10:
			// Opens with no check on the loaded data, unlike detail_1 and detail_11.
			startActivity(ReportListActivity.class);

			break;
		// 关系图谱
		case R.id.detail_11:
			// The relation graph needs loaded data and at least one stockholder.
			if (companyDetail != null && companyDetail.getStockholder().size() > 0) {
				startActivity(RelationActivity.class);
			} else {
				ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
			}
			break;
		case R.id.detail_12:
			ToastInstence.makeText(this, "没有数据哟!请看下其他的吧!");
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

	// 实现父类的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 请求码
		if (requestCode == 0) {
			// 结果码
			if (resultCode == RESULT_OK) {
				// Takes the attention state changed on the detail page, defaulting to not followed
				// when the extra is absent.
				currentAttention = data.getIntExtra("current_attention", BottomShareView.NOT_ATTENTION);

				// Keeps the share bar showing the state the detail page reported back.
				bsv_company.setCurrentAttention(currentAttention);
			}
		}
	}

	// 刷新每个页面的点击后的状态
	private void refreshDetailUI() {
		// 财务数据
		detail_10.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.detail_10, 0, 0);

	}



	/**
	 * Does nothing while the website text equals the defValue string resource. Otherwise it asks
	 * for confirmation and then opens that text as a URL.
	 */
	private void toCompanyHost() {
		if(!tv_host.getText().toString().trim().equals(getString(R.string.defValue))){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.open_host);
			builder.setMessage(getString(R.string.jump_tip) + companyName + getString(R.string.jump_host));
			// The negative button carries the sure_ label and opens the site; the positive one,
			// labelled cancel_, only closes the dialog.
			builder.setNegativeButton(getString(R.string.sure_), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(tv_host.getText().toString().trim());
					intent.setData(content_url);
					// First tries the stock browser activity; when it does not resolve, the
					// component is cleared so the system picks any app for the URL.
					intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					if (getPackageManager().resolveActivity(intent, 0) == null) intent.setComponent(null);// any browser
					startActivity(intent);
	
				}
			});
			builder.setPositiveButton(getString(R.string.cancel_), null);
			AlertDialog toHost = builder.create();
			toHost.show();
		}
	}

	// 实现父类的方法
	@Override
	public void isDownload(int downloadFlag) {
		// Cleared before posting, so a later onResume will not show the loading dialog again.
		isDownload = false;
		handler.sendEmptyMessage(downloadFlag);

	}
}
