/*
 * Lists the report years of the current company, taken from manager.getCompanyBean(). Tapping a
 * year shows the progress dialog and requests that year's annual report. The result comes back
 * through isDownload to the handler, which opens AnnualReportActivity on success or shows a toast
 * on failure.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.beans.ReportBean;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务数据：年报年份列表，点击打开该年的年报
 */
@SuppressLint("HandlerLeak")
public class ReportListActivity extends BaseActivity implements View.OnClickListener {
	private TitleView mTitle;
	private ListView lv_report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_list);
		InitActivityViews.initActivityViews(this);
		mTitle.setMiddleText(getString(R.string.detail_10));
		mTitle.setLeftImage(R.drawable.app_back);
		mTitle.setRightImage(R.drawable.app_home);
		mTitle.setRightVisibility(View.VISIBLE);
		mTitle.setListener(this);
		final CompanyBean company = manager.getCompanyBean();
		// Declared final because the click listener reads it later.
		final List<String> years = new ArrayList<String>();
		// A null company leaves the list empty, and the toast below then reports that no data was
		// found.
		if (company != null) {
			for (ReportBean bean : company.getAnnualArr()) {
				years.add(bean.getTime_port());
			}
		}
		if (years.isEmpty()) {
			ToastInstence.makeText(this, getString(R.string.not_get_data));
		}
		// Each row inflates layout_report_year and shows the year string in tv_year.
		lv_report.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_report_year, R.id.tv_year, years));
		lv_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDownloadDialog();
				// The company cannot be null here: a null company gives an empty list, so there is
				// no row to click. The year is taken by the same position, and uid and imei are
				// inherited fields.
				manager.getAnnualReportData(uid, company.getRegist_no(), years.get(position), imei);
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ANNUAL_REPORT_OK:// 年报获取成功
				dismissDownloadDialog();
				// The dialog is dismissed before the new screen is started.
				startActivity(AnnualReportActivity.class);
				break;
			case ANNUAL_REPORT_ERROR:// 年报获取失败
				dismissDownloadDialog();
				ToastInstence.makeText(ReportListActivity.this, getString(R.string.get_companydata_fail));
				break;
			default:
				break;
			}
		}
	};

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

	@Override
	public void isDownload(int status) {
		// Runs the status on the handler. Codes other than the two annual-report ones are ignored.
		handler.sendEmptyMessage(status);
	}
}
