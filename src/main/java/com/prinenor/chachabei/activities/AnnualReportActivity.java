/*
 * Displays one company annual report held by the shared manager. Nine label/value strips show the
 * basic facts, and eight expandable sections show lists. onCreate binds the views, creates the
 * handler, then init() reads the report and fills every view. Each section calls back onExpanded
 * when it opens, and the page scrolls so the opened section comes into view.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.AnnualAssetsAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AnnualAssetsBean;
import com.prinenor.chachabei.beans.AnnualReport;
import com.prinenor.chachabei.interfaces.OnExpandListener;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.ExpandView;
import com.prinenor.chachabei.views.InformationStripView;
import com.prinenor.chachabei.views.TitleView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AnnualReportActivity extends BaseActivity implements View.OnClickListener, OnExpandListener {
	private TitleView mTitle;
	private ExpandView mev_money, mev_web, mev_out_money, mev_money_state,
					   mev_change, mev_update, mev_promise, mev_licence;
	private InformationStripView registNoStrip, operateStateStrip, peopleCountStrip,
								 transferStrip, purchaseStrip, cPhoneStrip, cEmailStrip,
								 cZipCode, cAddressStrip;
	private ScrollView scroll;
	private AnnualReport mAnnualReport;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_annual_report);
		InitActivityViews.initActivityViews(this);
		// The handler is created before init(), so it already exists when an isDownload callback
		// posts to it.
		initHandler();
		init();
	}
	
	private void init() {
		// init() reads fields from the report straight away, so the manager must already hold a
		// loaded report when this screen starts.
		mAnnualReport = manager.getmReportBean();
		
		mTitle.setMiddleText(getString(R.string.annual_report));
		mTitle.setLeftImage(R.drawable.app_back);
		mTitle.setRightVisibility(View.VISIBLE);
		mTitle.setRightImage(R.drawable.app_home);
		mTitle.setListener(this);
		
		//基础信息
		registNoStrip.setLeftText("注册号");
		registNoStrip.setImageVisibility(View.GONE);
		registNoStrip.setRightText(mAnnualReport.getRegist_no());
		
		operateStateStrip.setLeftText("企业经营状态");
		operateStateStrip.setImageVisibility(View.GONE);
		operateStateStrip.setRightText(mAnnualReport.getManagement_forms());
		
		peopleCountStrip.setLeftText("企业人数");
		peopleCountStrip.setImageVisibility(View.GONE);
		peopleCountStrip.setRightText(mAnnualReport.getNumber_of_employee());
		
		transferStrip.setLeftText("本年度是否发生股东股权转让");
		transferStrip.setImageVisibility(View.GONE);
		transferStrip.setRightText(mAnnualReport.getTrade_sale());
		
		purchaseStrip.setLeftText("企业是否有投资信息或购买其他公司股权");
		purchaseStrip.setImageVisibility(View.GONE);
		purchaseStrip.setRightText(mAnnualReport.getInvestment());
		
		cPhoneStrip.setLeftText("企业联系电话");
		cPhoneStrip.setImageVisibility(View.GONE);
		cPhoneStrip.setRightText(mAnnualReport.getCompany_phone());
		
		cEmailStrip.setLeftText("电子邮箱");
		cEmailStrip.setImageVisibility(View.GONE);
		// The email strip shows the fixed text "无" instead of a value from the report.
		cEmailStrip.setRightText("无");
		
		// The postal code goes into this strip's label, and the address becomes the label of the
		// next strip, so both lines use left text only.
		cZipCode.setLeftText("企业通讯地址("+mAnnualReport.getPostalcode()+")");
		cZipCode.setImageVisibility(View.GONE);
		
		cAddressStrip.setLeftText(mAnnualReport.getCompany_adress());
		cAddressStrip.setImageVisibility(View.GONE);
		
		//列表信息
		mev_money.setText("股东（发起人）及出资信息", "");
		mev_web.setText("网站或网店信息", "");
		mev_out_money.setText("对外投资信息", "");
		mev_money_state.setText("企业资产状况信息", "");
		mev_change.setText("股权变更信息", "");
		mev_update.setText("修改记录", "");
		mev_promise.setText("对外提供保证担保信息", "");
		mev_licence.setText("行政许可证", "");
		
		List<String> list = new ArrayList<String>();
		// One empty list and its adapter are shared by seven sections; only the asset section gets
		// an adapter of its own, filled from the report's asset list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, list);
		
		List<AnnualAssetsBean> assetsList = mAnnualReport.getAnnualAssetsCondition();
		AnnualAssetsAdapter assetsAdapter = new AnnualAssetsAdapter(this);
		assetsAdapter.setList(assetsList);
		
		mev_money.setListAdapter(adapter);
		mev_web.setListAdapter(adapter);
		mev_out_money.setListAdapter(adapter);
		mev_money_state.setListAdapter(assetsAdapter);
		mev_change.setListAdapter(adapter);
		mev_update.setListAdapter(adapter);
		mev_promise.setListAdapter(adapter);
		mev_licence.setListAdapter(adapter);
		
		// All eight sections register this activity as their expand listener, so any of them can
		// trigger the scroll in onExpanded.
		mev_money.setListener(this);
		mev_web.setListener(this);
		mev_out_money.setListener(this);
		mev_money_state.setListener(this);
		mev_change.setListener(this);
		mev_update.setListener(this);
		mev_promise.setListener(this);
		mev_licence.setListener(this);
	}
	
	@Override
	public void isDownload(int condition) {
		// Forwards the download condition to the handler as the message what.
		handler.sendEmptyMessage(condition);
	}
	
	private Handler handler;
	
	private void initHandler() {
		handler = new Handler() {
			
		};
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
	
	@Override
	public void onExpanded(int[] pos) {
		// The scroll target is nine strip heights (one per basic-info strip, each taken to be as
		// tall as registNoStrip), plus 60dp in pixels, plus pos[1] from the opened section. For
		// example, density 2.0, a strip height of 100px and pos[1] of 300 give 900 + 120 + 300 =
		// 1320.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float mDensity = dm.density;
		int dp = (int)(60*mDensity);
		
		int len = registNoStrip.getHeight()*9;
		
		len += dp;
		len += pos[1];
		scroll.smoothScrollTo(0, len);
	}
	
	
}
