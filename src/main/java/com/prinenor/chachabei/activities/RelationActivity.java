/*
 * Shows the current company's name and a plain-text list of its shareholders, both read from
 * manager.getCompanyBean(). In the title bar, the left image closes this screen and the right
 * image opens HomeeActivity.
 */
package com.prinenor.chachabei.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.beans.ShareholderBean;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.TitleView;

/**
 * 关系图谱：公司与它的各个股东
 */
public class RelationActivity extends BaseActivity implements View.OnClickListener {
	private TitleView mTitle;
	private TextView tv_companyName;
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relation);
		InitActivityViews.initActivityViews(this);
		mTitle.setMiddleText(getString(R.string.detail_11));
		mTitle.setLeftImage(R.drawable.app_back);
		mTitle.setRightImage(R.drawable.app_home);
		mTitle.setRightVisibility(View.VISIBLE);
		mTitle.setListener(this);
		// The company is read once from the manager when the screen is created. Later changes are
		// not reflected here.
		CompanyBean company = manager.getCompanyBean();
		tv_companyName.setText(company.getCompany_name());
		StringBuilder relation = new StringBuilder();
		// Each shareholder becomes one line. For example, a holder named A of type T that
		// subscribed 50 gives "└─ A（T，认缴50万元）". An empty list leaves the text blank.
		for (ShareholderBean bean : company.getStockholder()) {
			relation.append("└─ ").append(bean.getShareholder_name()).append("（")
					.append(bean.getShareholder_type()).append("，认缴")
					.append(bean.getSub_invest_capi()).append("万元）\n");
		}
		tv_content.setText(relation.toString());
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

	/**
	 * This screen starts no request, so status callbacks are ignored.
	 */
	@Override
	public void isDownload(int status) {
	}
}
